/*
 * Robolectric tests drive LoginInActivity against the server returned by StandInHost.server().
 * They cover asking for a code, submitting a wrong code and then the right one, the code button's
 * enable rules and 60-second countdown, the agreement link, and the BackDoorActivity gesture. Each
 * test builds the activity with setup(), feeds input through setText and performClick, then polls
 * with Wait.until, which idles the main looper until the network result shows. Static state a test
 * changes, App.deviceToken or the RxJava computation scheduler, is put back in a finally block so
 * later tests in the process start from defaults.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.message.PushAgent;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInHost;
import la.dahuo.app.android.xiaojia.beikaxinyong.WebViewActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.loan.activity.HomeActivity;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceKey;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceStore;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginInActivityTest {

    @Test
    public void theSentCodeLogsInAndAWrongOneGetsTheServersMessage() throws Exception {
        StandInServer server = StandInHost.server();
        String phone = "13800000020";
        // Set before the activity is built and cleared in the finally block, since a static value
        // would otherwise carry into later tests.
        App.deviceToken = "device-token";
        try {
            LoginInActivity activity = Robolectric.buildActivity(LoginInActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
            TextView getCode = activity.findViewById(R.id.tv_get_yzm);
            getCode.performClick();
            // The countdown label appears once the send request has been handled, and
            // server.lastCode is read only after that point.
            Wait.until(() -> getCode.getText().toString().endsWith("s后重新获取"));
            String code = server.lastCode(phone);

            EditText codeField = activity.findViewById(R.id.et_yzm);
            // Always enters a code unlike the one sent: a sent "0000" gets "1111", and any other
            // code, such as "4821", gets "0000".
            codeField.setText("0000".equals(code) ? "1111" : "0000");
            activity.findViewById(R.id.tv_submit).performClick();
            // A wrong code must surface the server's message as a toast and leave IS_Login false.
            Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
            SharedPreferences preferences = PreferenceStore.getPreferences();
            assertFalse(preferences.getBoolean(PreferenceKey.IS_Login.getKey(), false));

            codeField.setText(code);
            activity.findViewById(R.id.tv_submit).performClick();
            // Finishing is the sign that login completed; the assertions below then check the
            // result code, saved preferences, the server log, the token's "U" prefix and the push
            // alias.
            Wait.until(activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertTrue(preferences.getBoolean(PreferenceKey.IS_Login.getKey(), false));
            assertEquals(phone, preferences.getString(PreferenceKey.LOGIN_PHONE.getKey(), ""));
            String userId = preferences.getString(PreferenceKey.LOGIN_USER_ID.getKey(), "");
            // The user id saved in preferences must match the one the server logged, which ties
            // the stored session to the server's own record.
            assertTrue(new String(Files.readAllBytes(server.logFile())).contains("user " + userId + " logged in"));
            assertTrue(preferences.getString(PreferenceKey.TOKEN.getKey(), "").startsWith("U"));
            assertEquals(userId, PushAgent.getInstance(activity).aliases.get("user_id"));
            // Login also starts HomeActivity with the city list (8 entries from the server) and
            // tab_show "1".
            Intent home = shadowOf(activity).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            assertEquals(8, home.getParcelableArrayListExtra("server_city_data").size());
            assertEquals("1", home.getStringExtra("tab_show"));
        } finally {
            App.deviceToken = null;
        }
    }

    @Test
    public void theCodeButtonTakesAPhoneNumberAndComesBackAfter60s() throws Exception {
        StandInServer server = StandInHost.server();
        // A TestScheduler stands in as the computation scheduler, so countdown ticks happen only
        // when the test moves this virtual clock; it is installed before the activity is built.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            LoginInActivity activity = Robolectric.buildActivity(LoginInActivity.class).setup().get();
            EditText phone = activity.findViewById(R.id.et_phone);
            TextView getCode = activity.findViewById(R.id.tv_get_yzm);
            // With an empty phone field, neither the code button nor submit can be used.
            assertFalse(getCode.isEnabled());
            assertFalse(activity.findViewById(R.id.tv_submit).isClickable());
            // Ten digits are one short, so the button stays disabled.
            phone.setText("1380000002");
            assertFalse(getCode.isEnabled());
            // Eleven digits starting with "12" fail the format check on click, and assertNull
            // below confirms no code request reached the server.
            phone.setText("12800000021");
            getCode.performClick();
            assertEquals("请输入正确格式的手机号码!", ShadowToast.getTextOfLatestToast());
            assertNull(server.lastCode("12800000021"));

            // A valid eleven-digit number enables the button.
            phone.setText("13800000021");
            assertTrue(getCode.isEnabled());
            shadowOf(Looper.getMainLooper()).idle();
            getCode.performClick();
            Wait.until(() -> {
                // triggerActions runs only work already due without moving time, so the first tick
                // ("60s") shows once the request returns.
                clock.triggerActions();
                return "60s后重新获取".equals(getCode.getText().toString());
            });
            assertNotNull(server.lastCode("13800000021"));
            assertFalse(getCode.isEnabled());
            // After 59 more virtual seconds the label reads "1s"; idling the main looper lets the
            // posted label update run before the assertion.
            clock.advanceTimeBy(59, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("1s后重新获取", getCode.getText().toString());
            // The final second restores the default text from R.string.tv_get_code and re-enables
            // the button.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(activity.getString(R.string.tv_get_code), getCode.getText().toString());
            assertTrue(getCode.isEnabled());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void theAgreementLinkAndTheBackDoor() throws Exception {
        StandInServer server = StandInHost.server();
        LoginInActivity activity = Robolectric.buildActivity(LoginInActivity.class).setup().get();
        activity.findViewById(R.id.tv_login_agreement).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The agreement URL is built from the server's base URL plus "agreement".
        assertEquals(server.baseUrl() + "agreement", page.getStringExtra("url"));

        // "119" in the code field and five taps on the photo open the server choice.
        ((EditText) activity.findViewById(R.id.et_yzm)).setText("119");
        for (int tap = 1; tap <= 5; tap++) {
            // Asserting that nothing started before each tap shows that the fifth tap alone opens
            // BackDoorActivity.
            assertNull(shadowOf(activity).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.iv_login_photo).performClick();
        }
        assertEquals(BackDoorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
