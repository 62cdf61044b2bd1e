package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInHost;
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
        LoginInActivity activity = Robolectric.buildActivity(LoginInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        TextView getCode = activity.findViewById(R.id.tv_get_yzm);
        getCode.performClick();
        Wait.until(() -> getCode.getText().toString().endsWith("s后重新获取"));
        String code = server.lastCode(phone);

        EditText codeField = activity.findViewById(R.id.et_yzm);
        codeField.setText("0000".equals(code) ? "1111" : "0000");
        activity.findViewById(R.id.tv_submit).performClick();
        Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        SharedPreferences preferences = PreferenceStore.getPreferences();
        assertFalse(preferences.getBoolean(PreferenceKey.IS_Login.getKey(), false));

        codeField.setText(code);
        activity.findViewById(R.id.tv_submit).performClick();
        Wait.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(preferences.getBoolean(PreferenceKey.IS_Login.getKey(), false));
        assertEquals(phone, preferences.getString(PreferenceKey.LOGIN_PHONE.getKey(), ""));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(8, home.getParcelableArrayListExtra("server_city_data").size());
    }
}
