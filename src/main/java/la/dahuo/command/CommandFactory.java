/*
 * Builds one Command from the parameter map given to Command.create.
 */
package la.dahuo.command;

import java.util.Map;

public interface CommandFactory {

    Command create(Map<String, Object> values);
}
