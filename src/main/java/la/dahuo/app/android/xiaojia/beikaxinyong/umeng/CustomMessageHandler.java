/*
 * Handles custom push messages that arrive without a notification. It posts work that records the
 * message as clicked and opens MainActivity with the message's custom payload.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.umeng;

import android.content.Context;
import android.os.Handler;

import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.MainActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.util.Logger;

public class CustomMessageHandler extends UmengMessageHandler {
    /**
     * 自定义消息的回调方法
     */
    @Override
    public void dealWithCustomMessage(final Context context, final UMessage uMessage) {
        // new Handler() uses the calling thread's Looper, so this callback must arrive on a thread
        // that has one; the posted work runs later on that same thread.
        new Handler().post(new Runnable() {

            @Override
            public void run() {
                // 记为点击，并交给主页处理
                UTrack.getInstance(App.getInstance().getApplicationContext()).trackMsgClick(uMessage);
                Logger.log("友盟推送的自定义消息是:" + uMessage.custom);
                // The custom string is passed on unparsed.
                MainActivity.startWithPushMessage(context, uMessage.custom);
            }
        });
    }
}
