/*
 * Command.create turns a command name and its parameter map into a runnable Command by asking
 * CommandRegistry for that name's factory.
 */
package la.dahuo.command;

import java.util.Map;

public abstract class Command {

    public abstract void execute();

    /**
     * Create a command instance
     *
     * @param name command name
     * @param values command params
     */
    public static Command create(String name, Map<String, Object> values) {
        CommandFactory factory = CommandRegistry.getInstance().get(name);
        if (factory != null) {
            return factory.create(values);
        }
        // Unknown names get the shared no-op command instead of null, so callers can always call
        // execute.
        return EmptyCommand.INSTANCE;
    }

    public static class EmptyCommand extends Command {
        public static final EmptyCommand INSTANCE = new EmptyCommand();

        private EmptyCommand() {
        }

        @Override
        public void execute() {
        }
    }
}
