/*
 * Receives the broadcasts fired by the notifications that UmengPushIntentService posts. Each
 * carries the raw message JSON under MSG_KEY and CLICK_ACTION or DISMISS_ACTION under ACTION_KEY.
 * It rebuilds the UMessage and reports the click or dismissal to the push SDK. On a click it picks
 * the screen to open from the message's extra fields.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.umeng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.UTrack;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import la.dahuo.app.android.xiaojia.beikaxinyong.WebViewActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.MessageActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.MessageListActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationBroadcast extends BroadcastReceiver {

    public static final String MSG_KEY = "MSG";
    public static final String ACTION_KEY = "ACTION";
    /**
     * Action codes shared with UmengPushIntentService; NO_ACTION is the default when the intent
     * carries no action extra.
     */
    public static final int CLICK_ACTION = 10;
    public static final int DISMISS_ACTION = 11;
    public static final int NO_ACTION = -1;
    private static final String TAG = NotificationBroadcast.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg = intent.getStringExtra(MSG_KEY);
        int action = intent.getIntExtra(ACTION_KEY, NO_ACTION);
        try {
            // Parsing comes before the switch, so even a NO_ACTION intent is parsed. Bad JSON and
            // any other exception in the body are caught and only printed, so nothing propagates
            // out of onReceive.
            UMessage message = new UMessage(new JSONObject(msg));
            switch (action) {
                case CLICK_ACTION:
                    UmLog.d(TAG, "click notification");
                    UTrack.getInstance(context).setClearPrevMessage(true);
                    UTrack.getInstance(context).trackMsgClick(message);
                    // Routing by msg_category: "1" or "2" opens the message list for that
                    // category. "3" opens msg_url in the web view if it is non-empty, or else the
                    // list for "3". Any other value, including none, opens MessageActivity.
                    String msgCategory = message.extra.get("msg_category");
                    if ("1".equals(msgCategory)) {
                        MessageListActivity.start(context,msgCategory);
                    }else if ("2".equals(msgCategory)) {
                        MessageListActivity.start(context,msgCategory);
                    }else if ("3".equals(msgCategory)) {
                        String url = message.extra.get("msg_url");
                        if (!TextUtils.isEmpty(url)) {
                            WebViewActivity.openFromContext(context, url);
                        } else {
                            MessageListActivity.start(context,msgCategory);
                        }
                    }else {
                        MessageActivity.start(context);
                    }

                    break;
                case DISMISS_ACTION:
                    UmLog.d(TAG, "dismiss notification");
                    UTrack.getInstance(context).setClearPrevMessage(true);
                    UTrack.getInstance(context).trackMsgDismissed(message);
                    break;
                case NO_ACTION:
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
