/*
 * Receives the result of push registration. On success it stores the device token in
 * App.deviceToken and then calls PushHelper.bindAccount. On failure it logs the code and message
 * and calls PushHelper.registerMiPushIfMain with the application context.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.umeng;

import com.umeng.message.IUmengRegisterCallback;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.Logger;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.PushHelper;

public class PushRegisterCallback implements IUmengRegisterCallback {
    /**
     * 获得注册device token，通过此token用于控制台可以定向推送消息到这个设备上
     */

    @Override
    public void onSuccess(String deviceToken) {
        Logger.log("友盟推送注册的deviceToken是:" + deviceToken);
        // Stored before bindAccount runs, so the token is in place during that call.
        App.deviceToken = deviceToken;
        PushHelper.bindAccount();
    }

    @Override
    public void onFailure(String code, String message) {
        Logger.log("友盟推送注册失败; code:" + code + ";message:" + message);
        PushHelper.registerMiPushIfMain(App.getInstance().getApplicationContext());

    }
}
