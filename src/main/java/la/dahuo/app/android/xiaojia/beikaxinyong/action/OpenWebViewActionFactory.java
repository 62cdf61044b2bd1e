/*
 * Builds the openUrl command. The url argument is read when execute runs, not when the command is
 * created, and passed to WebViewActivity.openFromContext with CommandRouter's context.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.action;

import java.util.Map;

import la.dahuo.app.android.xiaojia.beikaxinyong.WebViewActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.CommandRouter;
import la.dahuo.command.Command;
import la.dahuo.command.CommandFactory;
import la.dahuo.command.Values;

/**
 * openUrl: opens the argument url in a new web page screen.
 */
public class OpenWebViewActionFactory implements CommandFactory {

    @Override
    public Command create(Map<String, Object> values) {
        return new Command() {
            @Override
            public void execute() {
                // openFromContext adds NEW_TASK, so this works even when the router's context is
                // not an activity.
                WebViewActivity.openFromContext(CommandRouter.getContext(), Values.asString(values.get("url")));
            }
        };
    }
}
