package la.dahuo.app.android.xiaojia.beikaxinyong.action;

import java.util.Map;

import la.dahuo.app.android.xiaojia.beikaxinyong.WebViewFragment;
import la.dahuo.command.Command;
import la.dahuo.command.CommandFactory;
import la.dahuo.command.Values;

/**
 * openUrlWithReload: loads the argument url in the current web page, in place of what it shows.
 */
public class OpenWebViewReloadActionFactory implements CommandFactory {

    @Override
    public Command create(Map<String, Object> values) {
        return new Command() {
            @Override
            public void execute() {
                WebViewFragment.getCurrentFragment().loadUrl(Values.asString(values.get("url")));
            }
        };
    }
}
