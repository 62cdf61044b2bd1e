/*
 * Turns each incoming push message into a system notification. onMessage reads the JSON payload
 * from the "body" extra, parses it into a UMessage and logs its fields. showNotification then
 * posts it through a notification channel on Android 8.0 and up, or through NotificationCompat
 * below that. Both paths attach a click intent and a dismiss intent that broadcast the raw message
 * JSON and an action code to NotificationBroadcast, which does the tracking and navigation.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.umeng;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.umeng.message.UmengMessageService;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;

import org.json.JSONObject;

public class UmengPushIntentService extends UmengMessageService {
    private static final String TAG = UmengPushIntentService.class.getName();

    @Override
    public void onMessage(Context context, Intent intent) {
        // A missing or malformed body throws while parsing; the error is logged and no
        // notification is shown.
        try {
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));
            UmLog.d(TAG, "message=" + message);
            UmLog.d(TAG, "custom=" + msg.custom);
            UmLog.d(TAG, "title=" + msg.title);
            UmLog.d(TAG, "text=" + msg.text);
            showNotification(context, msg);
        } catch (Exception e) {
            UmLog.e(TAG, e.getMessage());
            e.printStackTrace();
        }
    }

    private void showNotification(Context context, UMessage message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset that channel's settings,
            // so repeating this for every message keeps them. IMPORTANCE_LOW posts without sound.
            NotificationChannel channel = new NotificationChannel("beikaxinyong_notification", "beikaxinyong", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(context, "beikaxinyong_notification")
                    .setContentTitle(message.title)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentTitle(message.title)
                    .setContentText(message.text)
                    .setAutoCancel(true)
                    .setContentIntent(createClickIntent(context, message))
                    .setDeleteIntent(createDismissIntent(context, message))
                    .build();
            // Both paths use the fixed id 1, so each new notification replaces the one still
            // showing rather than stacking.
            notificationManager.notify(1, notification);
        } else {
            showLegacyNotification(context, message);
        }
    }

    /**
     * 只在8.0以下系统使用
     */
    private void showLegacyNotification(Context context, UMessage message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Below 8.0 there are no channels, so vibration and lights are set on the notification
        // itself.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // The vibration array is in milliseconds and alternates wait and vibrate, starting with a
        // wait; the light blinks red 1000 ms on and 1000 ms off.
        Notification notificationLow = builder.setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentTitle(message.title)
                .setContentText(message.text)
                .setTicker(message.title)
                .setAutoCancel(true)
                .setContentIntent(createClickIntent(context, message))
                .setDeleteIntent(createDismissIntent(context, message))
                .setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                .setLights(Color.RED, 1000, 1000)
                .build();


        notificationManager.notify(1, notificationLow);
    }


    private PendingIntent createClickIntent(Context context, UMessage message) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        // The full raw message JSON travels in the intent so NotificationBroadcast can rebuild the
        // same UMessage.
        intent.putExtra(NotificationBroadcast.MSG_KEY, message.getRaw().toString());
        intent.putExtra(NotificationBroadcast.ACTION_KEY, NotificationBroadcast.CLICK_ACTION);

        // Intents differing only in extras count as the same PendingIntent, so the request code is
        // the current time cut to int and the dismiss intent adds one. Even if both calls read the
        // same millisecond, the codes differ. FLAG_CANCEL_CURRENT replaces any earlier intent with
        // an equal code.
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Same as createClickIntent except for DISMISS_ACTION and the +1 request code; it fires when
     * the notification is cleared without being tapped.
     */
    public PendingIntent createDismissIntent(Context context, UMessage message) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationBroadcast.class);
        intent.putExtra(NotificationBroadcast.MSG_KEY, message.getRaw().toString());
        intent.putExtra(NotificationBroadcast.ACTION_KEY, NotificationBroadcast.DISMISS_ACTION);

        return PendingIntent.getBroadcast(context, (int) (System.currentTimeMillis() + 1), intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
    }
}
