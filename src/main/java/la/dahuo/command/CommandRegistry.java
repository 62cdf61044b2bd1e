/*
 * Holds one process-wide name-to-factory map, filled eagerly when the class loads by calling
 * CommandRegisters.register through reflection.
 */
package la.dahuo.command;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class CommandRegistry {

    private static CommandRegistry instance = new CommandRegistry();

    private Map<String, CommandFactory> commands;

    private CommandRegistry() {
        commands = new HashMap<>();
        try {
            Class<?> clazz = Class.forName("la.dahuo.command.CommandRegisters");
            Method method = clazz.getMethod("register", Map.class);
            method.invoke(null, commands);
        } catch (Exception e) {
            // The constructor runs in the static initializer, so this surfaces as an
            // ExceptionInInitializerError and leaves the registry class unusable.
            throw new RuntimeException("There is something wrong with command codegen", e);
        }
    }

    public static CommandRegistry getInstance() {
        return instance;
    }

    public CommandFactory get(String name) {
        // Returns null for an unregistered name.
        return commands.get(name);
    }
}
