/*
 * Builds the syncCookie command. Each execute empties the cookie store, then calls initCookies
 * with the context CommandRouter holds at that moment.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.action;

import java.util.Map;

import la.dahuo.app.android.xiaojia.beikaxinyong.util.CommandRouter;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.CookieUtils;
import la.dahuo.command.Command;
import la.dahuo.command.CommandFactory;

/**
 * syncCookie: clears the web pages' cookies and syncs the cleared store.
 */
public class ClearCookieActionFactory implements CommandFactory {

    @Override
    public Command create(Map<String, Object> values) {
        return new Command() {
            @Override
            public void execute() {
                // Clearing comes first, so that initCookies sets up an already empty store.
                CookieUtils.clearCookies();
                CookieUtils.initCookies(CommandRouter.getContext());
            }
        };
    }
}
