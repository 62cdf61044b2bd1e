/*
 * Follows an Umeng push through the app. The push intent service class set on PushAgent turns a
 * message body into a notification. Its content and delete intents reach NotificationBroadcast,
 * which records the click or dismissal in UTrack and opens a screen chosen from the msg_category
 * and msg_url extras. A custom message is recorded and handed to MainActivity, which opens
 * WebViewActivity with the decoded url. The helpers build the message JSON and read the next
 * activity start after idling the main looper.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.MainActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.WebViewActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.MessageActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.MessageListActivity;

@RunWith(RobolectricTestRunner.class)
public class UmengPushIntentServiceTest {
    private final App app = App.getInstance();
    private final PushAgent agent = PushAgent.getInstance(app);
    private final UTrack track = UTrack.getInstance(app);

    /**
     * Builds a message with msg_id "m1", the given title, a fixed text and CUSTOM as body.custom.
     * The extra argument is pasted inside "extra":{...} verbatim, so an empty string gives an
     * empty extra object.
     */
    private static String message(String title, String extra) {
        return "{\"msg_id\":\"m1\",\"body\":{\"title\":\"" + title + "\",\"text\":\"明天还款\",\"custom\":\"" + CUSTOM + "\"},"
                + "\"extra\":{" + extra + "}}";
    }

    /** A custom message: a command for the main screen. */
    private static final String CUSTOM = "xiaojia://openUrl?url=http%3A%2F%2F127.0.0.1%2Fbill";

    /** The last start. */
    private Intent start() {
        // Idling lets queued broadcasts and starts run first.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the start out of the shadow's queue, so each call returns a
        // later start, or null when there is none.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The screen the last start opened. */
    private String started() {
        return start().getComponent().getClassName();
    }

    @Test
    public void messageShowsNotificationWhoseClickAndDismissReachTheBroadcast() throws Exception {
        Intent push = new Intent().putExtra("body", message("还款提醒", "\"msg_category\":\"2\""));
        // The intent carries the JSON under "body". The service is created and started with start
        // id 1.
        Robolectric.buildService(agent.pushIntentServiceClass, push).create().startCommand(0, 1);
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1);
        // The title and text come from body.title and body.text of the message.
        assertEquals("还款提醒", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("明天还款", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sending the content intent reaches NotificationBroadcast, which opens
        // MessageListActivity with the msg_category value "2" as "category".
        notification.contentIntent.send();
        Intent list = start();
        assertEquals(MessageListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("category"));
        // The click was recorded in UTrack under this message's title.
        assertEquals("还款提醒", track.clicked.get(track.clicked.size() - 1).title);
        notification.deleteIntent.send();
        // The delete intent is a broadcast too, so the looper is idled before checking the
        // dismissal.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("还款提醒", track.dismissed.get(track.dismissed.size() - 1).title);
        assertTrue(track.clearPrevMessage);
    }

    @Test
    public void clickOpensTheScreenOfItsCategory() {
        // Three cases in order: category 3 with a url, category 3 without a url, and no extras at
        // all.
        String[] extras = {"\"msg_category\":\"3\",\"msg_url\":\"http://127.0.0.1/bill\"", "\"msg_category\":\"3\"",
                ""};
        // The screens in matching order: the url goes to WebViewActivity, the category alone to
        // MessageListActivity, and neither to MessageActivity.
        String[] screens = {WebViewActivity.class.getName(), MessageListActivity.class.getName(),
                MessageActivity.class.getName()};
        for (int i = 0; i < extras.length; i++) {
            // This is an explicit broadcast to NotificationBroadcast carrying the message JSON and
            // the click action, as the notification's content intent does.
            app.sendBroadcast(new Intent(app, NotificationBroadcast.class)
                    .putExtra(NotificationBroadcast.MSG_KEY, message("t" + i, extras[i]))
                    .putExtra(NotificationBroadcast.ACTION_KEY, NotificationBroadcast.CLICK_ACTION));
            assertEquals(screens[i], started());
        }
    }

    @Test
    public void customMessageIsTrackedAndHandedToTheMainScreen() throws Exception {
        // The custom message uses an empty extra, so no category is involved.
        agent.messageHandler.dealWithCustomMessage(app, new UMessage(new JSONObject(message("自定义", ""))));
        Intent launch = start();
        // The recorded click keeps the message's custom command unchanged.
        assertEquals(CUSTOM, track.clicked.get(track.clicked.size() - 1).custom);
        // MainActivity is built from the launch intent. setup() runs its lifecycle, during which
        // it runs the command and starts the next screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/bill", web.getStringExtra("url"));
    }
}
