/*
 * Drives the MiPush broadcast receiver by sending MiPush's broadcast actions with a serialized
 * message extra, then idling the main looper so the receiver has run before the asserts. A
 * register result with a non-zero code leaves topics and alias as they were. A code of 0 replaces
 * the subscribed topics with "dev", sets the logged-in user's id as the alias and reports the
 * registration id to the server. A second test checks the log lines written for a command result
 * and for a clicked notification. tearDown resets the static MiPushClient fields, App.deviceToken
 * and the session, because every test shares them.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInHost;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInLogin;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.Wait;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.ResponseLoginEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    private final Context context = App.getInstance();

    @After
    public void tearDown() {
        MiPushClient.regId = null;
        MiPushClient.alias = null;
        App.deviceToken = null;
        UserSession.getInstance().logout();
    }

    /** Hands a message to the receiver as MiPush's broadcast does. */
    private void deliver(String action, Serializable message) {
        // The receiver reads the message from the "key_message" extra.
        context.sendBroadcast(new Intent(action)
                .putExtra("key_message", message));
        // Idling runs the queued broadcast, so the receiver has finished before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerResultSyncsTopicsAndBindsAccount() throws Exception {
        ResponseLoginEntity login = StandInLogin.logInAndSave("13800000021");
        App.deviceToken = null;
        // Two topics are subscribed first, so the replacement done on a successful register can be
        // seen.
        MiPushClient.subscribe(context, "prod", null);
        MiPushClient.subscribe(context, "old", null);
        // This is the registration id that the success path reports to the server.
        MiPushClient.regId = "mi-reg-21";

        // A non-zero result code means registration failed: the topics are untouched and no alias
        // is set.
        deliver("com.xiaomi.mipush.RECEIVE_MESSAGE", new MiPushCommandMessage("register", 70000001));
        assertTrue(MiPushClient.getAllTopic(context).contains("prod"));
        assertNull(MiPushClient.alias);

        deliver("com.xiaomi.mipush.RECEIVE_MESSAGE", new MiPushCommandMessage("register", 0));
        // Both earlier topics are gone and only "dev" remains.
        assertEquals(Arrays.asList("dev"), MiPushClient.getAllTopic(context));
        assertEquals(login.getUser_id(), MiPushClient.alias);
        // The server report is asynchronous, so Wait.until polls for it. This path logs the value
        // 2 with the MiPush id, while the Umeng path in PushRegisterCallbackTest logs 1 with its
        // token.
        Wait.until(() -> StandInHost.server().pushConfigLogged(login.getUser_id(), 2, "mi-reg-21"));
    }

    @Test
    public void aCommandResultAndAClickAreLogged() {
        // A set-alias result with code 0 on the ERROR action still logs the alias success line.
        deliver("com.xiaomi.mipush.ERROR", new MiPushCommandMessage("set-alias", 0));
        MiPushMessage click = new MiPushMessage("账单", true);
        click.getExtra().put("extras", "msg_category=2");
        deliver("com.xiaomi.mipush.RECEIVE_MESSAGE", click);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("xiaojia");
        List<String> last = new ArrayList<>();
        // Only the last three lines under the "xiaojia" tag are checked, one for each of the two
        // deliveries plus the extras line.
        for (ShadowLog.LogItem item : logs.subList(logs.size() - 3, logs.size())) {
            // Each message is cut where "MiPush" starts, so whatever follows that word is not
            // compared. Messages that lack the word are kept whole.
            last.add(item.msg.substring(0, item.msg.indexOf("MiPush") < 0 ? item.msg.length() : item.msg.indexOf("MiPush")));
        }
        // The order is the alias result, then the notification, then its extras.
        assertEquals(Arrays.asList("增加用户别名成功", "接受到小米推送的通知消息是：", "接收到的附加消息是：msg_category=2"), last);
    }
}
