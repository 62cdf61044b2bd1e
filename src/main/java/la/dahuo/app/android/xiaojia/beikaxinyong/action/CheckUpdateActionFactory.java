package la.dahuo.app.android.xiaojia.beikaxinyong.action;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.CommandRouter;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.ToastUtil;
import la.dahuo.command.Command;
import la.dahuo.command.CommandFactory;
import la.dahuo.command.Values;

/**
 * upgrade: the page offers the latest version code ("version") and its download link ("url"). A
 * newer version is downloaded by the browser, as the web page's downloads are; otherwise the user is
 * told the app is up to date.
 */
public class CheckUpdateActionFactory implements CommandFactory {

    @Override
    public Command create(Map<String, Object> values) {
        return new Command() {
            @Override
            public void execute() {
                String url = Values.asString(values.get("url"));
                if (Values.asInt(values.get("version")) > App.getInstance().getVersionCode() && !TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    CommandRouter.getContext().startActivity(intent);
                } else {
                    ToastUtil.showToast("已是最新版本");
                }
            }
        };
    }
}
