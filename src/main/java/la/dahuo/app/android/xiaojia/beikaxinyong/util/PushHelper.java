/*
 * Ties the logged-in user's id to the device's push registrations. bindAccount reads the session
 * and adds the id as an alias on each service that already has a device token or registration id.
 * It then reports each binding to the server through report. unbindUmengAlias removes the
 * PushAgent alias of the current session user. registerMiPushIfMain registers MiPush, and
 * bindAccount binds only those services whose registration has already produced an id.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.umeng.message.PushAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.api.MineApi;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.UserInfo;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.RxSchedulers;

/**
 * Binds the logged-in user to the push services (Umeng and MiPush) and tells the server.
 */
public class PushHelper {
    /**
     * The same alias type goes to PushAgent and into every report, so the server and PushAgent use
     * one alias type.
     */
    public static final String ALIAS_TYPE = "user_id";
    /**
     * Platform codes sent in report to tell the server which kind of token it receives.
     */
    public static final int PLATFORM_UMENG = 1;
    public static final int PLATFORM_MIPUSH = 2;
    private static final String MIPUSH_APP_ID = "";
    private static final String MIPUSH_APP_KEY = "";

    /**
     * With a logged-in user, binds the user id as the alias of each registered push service and
     * reports it with the device token to api/v2/setPushConfig.
     */
    public static void bindAccount() {
        UserInfo user = UserSession.getInstance().getUserInfo();
        // No binding happens without a login and a user id, because the alias is the user id.
        if (!user.isLogin() || TextUtil.isEmptyOrNull(user.getUser_id())) {
            return;
        }
        Context context = App.getInstance().getApplicationContext();
        String alias = user.getUser_id();
        // While App.deviceToken is empty, neither the PushAgent alias nor its report is sent.
        if (!TextUtil.isEmptyOrNull(App.deviceToken)) {
            PushAgent.getInstance(context).addAlias(alias, ALIAS_TYPE,
                    (isSuccess, message) -> Logger.log("友盟别名绑定 " + isSuccess));
            report(PLATFORM_UMENG, alias, App.deviceToken);
        }
        String regId = MiPushClient.getRegId(context);
        // An empty regId means MiPush has no registration here yet, and binding is skipped for it.
        if (!TextUtil.isEmptyOrNull(regId)) {
            MiPushClient.setAlias(context, alias, null);
            report(PLATFORM_MIPUSH, alias, regId);
        }
    }

    public static void unbindUmengAlias() {
        Context context = App.getInstance().getApplicationContext();
        // The user id is read from the session at call time, so this removes the alias of whoever
        // the session holds at that moment.
        PushAgent.getInstance(context).deleteAlias(UserSession.getInstance().getUserInfo().getUser_id(), ALIAS_TYPE,
                (isSuccess, message) -> Logger.log("友盟别名解绑 " + isSuccess));
    }

    /**
     * Registers MiPush, in the app's main process only.
     */
    public static void registerMiPushIfMain(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            // The main process is the one whose name equals the package name. Other processes of
            // the app have different names and are skipped, and other apps' entries fail the pid
            // check.
            if (info.pid == Process.myPid() && context.getPackageName().equals(info.processName)) {
                MiPushClient.registerPush(context, MIPUSH_APP_ID, MIPUSH_APP_KEY);
            }
        }
    }

    private static void report(int platform, String alias, String deviceToken) {
        // The call runs on the io scheduler and delivers its result on the main thread. Success is
        // only logged and errors only printed, so a failed report is not retried.
        MineApi.setPushConfig(platform, ALIAS_TYPE, alias, deviceToken)
                .compose(RxSchedulers.ioToMain())
                .subscribe(result -> Logger.log("推送配置已上报"), Throwable::printStackTrace);
    }
}
