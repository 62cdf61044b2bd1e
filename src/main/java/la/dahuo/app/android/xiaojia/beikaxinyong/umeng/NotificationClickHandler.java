/*
 * Handles clicks on custom-action notifications by reading the "extras" entry of the message's
 * extra map and logging it.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.umeng;

import android.content.Context;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import la.dahuo.app.android.xiaojia.beikaxinyong.util.Logger;

public class NotificationClickHandler extends UmengNotificationClickHandler {
    /**
     * 记录自定义动作通知附带的消息
     */
    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        String msg = uMessage.extra.get("extras");
        Logger.log("友盟推送过来的附加消息：" + msg);
        String msgType = uMessage.extra.get("extras");
    }
}
