/*
 * Tests the host settings screen: it lists server hosts from resources as radio buttons, shows the
 * channel and version, and on submit saves a host under CUSTOM_HOST. A typed host is trimmed and
 * used ahead of the chosen one; with neither, a toast asks for a choice and the saved host stays.
 * The looper is idled between clicks so each click is accepted.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;
import la.dahuo.app.android.xiaojia.beikaxinyong.R;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceKey;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class BackDoorActivityTest {

    private static String customHost() {
        // The saved host, or "" when none is stored.
        return PreferenceStore.getPreferences().getString(PreferenceKey.CUSTOM_HOST.getKey(), "");
    }

    @Test
    public void hostsFromResourcesAndATypedHostWins() {
        BackDoorActivity activity = Robolectric.buildActivity(BackDoorActivity.class).setup().get();
        RadioGroup group = activity.findViewById(R.id.radio_group);
        // The test resources hold one host, 本机, whose address shows as the detail.
        assertEquals(1, group.getChildCount());
        assertEquals("本机", ((RadioButton) group.getChildAt(0)).getText().toString());
        assertEquals("http://localhost:8080/", ((TextView) activity.findViewById(R.id.tv_setting_host_detail)).getText().toString());
        assertEquals("渠道信息：apk_test", ((TextView) activity.findViewById(R.id.tv_qudao)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_verision_info)).getText().toString().contains("贝卡信用-1.0.0-1"));

        // With nothing typed, the chosen host's detail text is saved as it is, trailing slash
        // included.
        activity.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://localhost:8080/", customHost());

        ((EditText) activity.findViewById(R.id.et_diy)).setText(" http://127.0.0.1:9000 ");
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("http://127.0.0.1:9000", customHost());
        assertEquals("http://127.0.0.1:9000/", App.getInstance().getNativeHost());

        // Neither typed nor chosen: the prompt, and the host stays.
        ((EditText) activity.findViewById(R.id.et_diy)).setText("");
        ((TextView) activity.findViewById(R.id.tv_setting_host_detail)).setText("");
        // Runs the post from the previous click, which re-enables clicks, so the next click is not
        // dropped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择服务器地址！", ShadowToast.getTextOfLatestToast());
        assertEquals("http://127.0.0.1:9000", customHost());
        // ButterKnife's click debounce is re-enabled by a post: run it, or later tests' clicks are lost.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
