/*
 * Tests UserSession's persistence. After StandInLogin, the session reports logged in and the token
 * is stored in preferences. Blanking the in-memory UserInfo and running UserSession's private
 * constructor must refill it from preferences. logout then clears the status and writes "" under
 * the token, user id and phone keys.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import la.dahuo.app.android.xiaojia.beikaxinyong.StandInLogin;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.ResponseLoginEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.UserInfo;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceKey;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void theSessionIsKeptInPreferencesUntilLogout() throws Exception {
        ResponseLoginEntity login = StandInLogin.logInAndSave("13800000070");
        UserSession session = UserSession.getInstance();
        SharedPreferences preferences = PreferenceStore.getPreferences();
        assertTrue(session.observeLoginStatus().blockingFirst());
        assertEquals(login.getToken(), preferences.getString(PreferenceKey.TOKEN.getKey(), ""));

        // A new process starts with nothing in memory: the session comes back from preferences.
        UserInfo user = session.getUserInfo();
        user.setLogin(false);
        user.setPhone(null);
        user.setToken(null);
        user.setUser_id(null);
        // The private constructor is run by reflection as a new process would run it; the
        // assertions read the user object fetched earlier, so they pass only if construction
        // refills that shared instance.
        Constructor<UserSession> newProcess = UserSession.class.getDeclaredConstructor();
        newProcess.setAccessible(true);
        newProcess.newInstance();
        assertTrue(user.isLogin());
        assertEquals("13800000070", user.getPhone());
        assertEquals(login.getToken(), user.getToken());
        assertEquals(login.getUser_id(), user.getUser_id());

        session.logout();
        assertFalse(session.observeLoginStatus().blockingFirst());
        assertFalse(user.isLogin());
        for (PreferenceKey key : new PreferenceKey[]{PreferenceKey.TOKEN, PreferenceKey.LOGIN_USER_ID, PreferenceKey.LOGIN_PHONE}) {
            // The default null makes a missing key fail, so each key must hold "" after logout.
            assertEquals("", preferences.getString(key.getKey(), null));
        }
    }
}
