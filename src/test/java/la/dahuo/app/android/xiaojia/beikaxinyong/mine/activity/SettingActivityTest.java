/*
 * A single test drives SettingActivity for a logged-in user: the cache size label and clearing the
 * cache, the version label, the tap gesture that opens BackDoorActivity, and a logout dialog that
 * is cancelled and then confirmed. App.deviceToken and ANDROID_ID are set before
 * StandInLogin.logInAndSave, which also registers the user_id push alias; deviceToken is cleared
 * in finally. A 2048-byte file written into the cache directory gives the size label a known
 * value.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInLogin;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.session.UserSession;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceKey;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void cacheSizeVersionAndLogOut() throws Exception {
        App.deviceToken = "device-token";
        Settings.Secure.putString(App.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
        try {
            String userId = StandInLogin.logInAndSave("13800000030").getUser_id();
            assertEquals(userId, PushAgent.getInstance(App.getInstance()).aliases.get("user_id"));
            // 2048 bytes / 1024 = 2.00, hence "2.00KB", on the basis that this file is all the
            // cache holds.
            try (FileOutputStream out = new FileOutputStream(new File(App.getInstance().getCacheDir(), "page"))) {
                out.write(new byte[2048]);
            }

            SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
            TextView cache = activity.findViewById(R.id.tv_cache);
            assertEquals("2.00KB", cache.getText().toString());
            assertEquals("v1.0.0", ((TextView) activity.findViewById(R.id.tv_app_version)).getText().toString());
            activity.findViewById(R.id.rl_cache).performClick();
            // The clearing click is tap 1 of the gesture's count.
            assertEquals("0.00B", cache.getText().toString());
            // More than ten taps on the cache row open the server choice.
            for (int tap = 2; tap <= 11; tap++) {
                assertNull(shadowOf(activity).getNextStartedActivity());
                shadowOf(Looper.getMainLooper()).idle();
                activity.findViewById(R.id.rl_cache).performClick();
            }
            assertEquals(BackDoorActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

            View logout = activity.findViewById(R.id.tv_submit);
            assertEquals(View.VISIBLE, logout.getVisibility());
            shadowOf(Looper.getMainLooper()).idle();
            logout.performClick();
            // Cancel closes the dialog and leaves the user logged in.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertTrue(UserSession.getInstance().getUserInfo().isLogin());
            logout.performClick();
            // Confirming clears the login in memory and in preferences, removes the push aliases,
            // finishes the screen and starts LoginInActivity.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_login_out).performClick();
            Wait.until(activity::isFinishing);
            assertFalse(UserSession.getInstance().getUserInfo().isLogin());
            assertFalse(PreferenceStore.getPreferences().getBoolean(PreferenceKey.IS_Login.getKey(), true));
            assertTrue(PushAgent.getInstance(activity).aliases.isEmpty());
            assertEquals(LoginInActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            App.deviceToken = null;
        }
    }
}
