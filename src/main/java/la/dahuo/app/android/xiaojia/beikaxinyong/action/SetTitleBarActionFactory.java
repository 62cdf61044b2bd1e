/*
 * Builds the initTitle command. It turns its argument map into a WebTitleEntity and hands it to
 * the web page fragment that is current when execute runs.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.action;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import la.dahuo.app.android.xiaojia.beikaxinyong.WebViewFragment;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity.WebTitleEntity;
import la.dahuo.command.Command;
import la.dahuo.command.CommandFactory;

/**
 * initTitle: sets the current web page's title bar from the arguments {title, state, icon}.
 */
public class SetTitleBarActionFactory implements CommandFactory {

    @Override
    public Command create(Map<String, Object> values) {
        return new Command() {
            @Override
            public void execute() {
                // The map is wrapped in a fastjson JSONObject so that its title, state and icon
                // keys bind to the entity by name, as JsBridge.setWebTitle does with its JSON.
                WebTitleEntity title = new JSONObject(values).toJavaObject(WebTitleEntity.class);
                WebViewFragment.getCurrentFragment().setWebTitle(title);
            }
        };
    }
}
