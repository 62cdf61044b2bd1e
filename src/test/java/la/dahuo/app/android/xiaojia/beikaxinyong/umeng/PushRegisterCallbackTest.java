/*
 * Exercises the callbacks the app installs on Umeng's PushAgent. A successful register keeps the
 * token in App.deviceToken, binds the logged-in user's id as the "user_id" alias and reports it to
 * the server, and logout clears the aliases. A failed register falls back to MiPush registration.
 * The test also checks that the tag "dev" is set and that the notification click handler logs the
 * message's extras. tearDown clears App.deviceToken, which other tests share.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInHost;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInLogin;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.Wait;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.ResponseLoginEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class PushRegisterCallbackTest {
    /**
     * The callbacks and handlers used below are fields the app sets on this agent. They are called
     * directly and not through Umeng.
     */
    private final PushAgent agent = PushAgent.getInstance(App.getInstance());

    @After
    public void tearDown() {
        App.deviceToken = null;
    }

    @Test
    public void deviceTokenIsKeptAndBoundUntilLogout() throws Exception {
        ResponseLoginEntity login = StandInLogin.logInAndSave("13800000022");

        agent.registerCallback.onSuccess("umeng-token-22");
        assertEquals("umeng-token-22", App.deviceToken);
        // The alias is keyed by "user_id" and holds the logged-in user's id.
        assertEquals(login.getUser_id(), agent.aliases.get("user_id"));
        // The report is asynchronous, so Wait.until polls. The Umeng token is logged with 1, where
        // the MiPush path logs 2.
        Wait.until(() -> StandInHost.server().pushConfigLogged(login.getUser_id(), 1, "umeng-token-22"));

        UserSession.getInstance().logout();
        assertTrue(agent.aliases.isEmpty());
    }

    @Test
    public void failureRegistersMiPushAndSetUpIsInPlace() throws Exception {
        // The field is cleared first, so a non-null value afterwards shows that the failure
        // callback registered MiPush.
        MiPushClient.registeredAppId = null;
        agent.registerCallback.onFailure("-1", "no push service");
        assertNotNull(MiPushClient.registeredAppId);

        assertEquals(Collections.singleton("dev"), agent.getTagManager().tags);
        agent.notificationClickHandler.dealWithCustomAction(App.getInstance(),
                new UMessage(new JSONObject("{\"body\":{\"title\":\"t\"},\"extra\":{\"extras\":\"open-bill\"}}")));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("xiaojia");
        // The handler's line is the last one logged under "xiaojia".
        assertEquals("友盟推送过来的附加消息：open-bill", logs.get(logs.size() - 1).msg);
    }
}
