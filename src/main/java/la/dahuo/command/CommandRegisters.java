/*
 * Fills a given map with the fixed table of command names and the action factories that build
 * them. CommandRegistry calls register by reflection on its own new, empty map.
 */
package la.dahuo.command;

import java.util.Map;

import la.dahuo.app.android.xiaojia.beikaxinyong.action.CheckUpdateActionFactory;
import la.dahuo.app.android.xiaojia.beikaxinyong.action.ClearCookieActionFactory;
import la.dahuo.app.android.xiaojia.beikaxinyong.action.CloseActivityActionFactory;
import la.dahuo.app.android.xiaojia.beikaxinyong.action.OpenWebViewActionFactory;
import la.dahuo.app.android.xiaojia.beikaxinyong.action.OpenWebViewReloadActionFactory;
import la.dahuo.app.android.xiaojia.beikaxinyong.action.SetTitleBarActionFactory;

/**
 * Declaration of custom commands, will be generated automatically in build phase.
 */
public class CommandRegisters {

    /**
     * Each put replaces any factory already stored under the same key, so a repeated name keeps
     * only its last entry. The map is not cleared first, so other entries already in it stay.
     */
    public static void register(Map<String, CommandFactory> commands) {
        commands.put("exitWebView", new CloseActivityActionFactory());
        commands.put("initTitle", new SetTitleBarActionFactory());
        commands.put("openUrl", new OpenWebViewActionFactory());
        commands.put("openUrlWithReload", new OpenWebViewReloadActionFactory());
        commands.put("syncCookie", new ClearCookieActionFactory());
        commands.put("upgrade", new CheckUpdateActionFactory());
    }

}
