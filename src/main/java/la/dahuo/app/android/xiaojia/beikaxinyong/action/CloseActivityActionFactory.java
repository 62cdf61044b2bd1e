/*
 * Builds the exitWebView command, which finishes the context CommandRouter holds when the command
 * runs.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.action;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import la.dahuo.app.android.xiaojia.beikaxinyong.util.CommandRouter;
import la.dahuo.command.Command;
import la.dahuo.command.CommandFactory;

/**
 * exitWebView: closes the activity the command came from (the web page's activity).
 */
public class CloseActivityActionFactory implements CommandFactory {

    @Override
    public Command create(Map<String, Object> values) {
        return new Command() {
            @Override
            public void execute() {
                Context context = CommandRouter.getContext();
                // A context that is not an Activity, such as the application, cannot be finished,
                // so the command then does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        };
    }
}
