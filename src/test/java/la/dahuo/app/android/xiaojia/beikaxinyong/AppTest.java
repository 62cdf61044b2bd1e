package la.dahuo.app.android.xiaojia.beikaxinyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceKey;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startSetsDefaultsAndHost() throws Exception {
        App app = App.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        SharedPreferences prefs = PreferenceStore.getPreferences();
        assertTrue(prefs.getBoolean(PreferenceKey.SETTINGS_FIRST_USE.getKey(), false));
        assertEquals(1, prefs.getInt(PreferenceKey.ROLE_STATUS.getKey(), 0));
        assertSame(app, app.getAppComponent().getContext());
        assertEquals("http://localhost:8080/", app.getNativeHost());

        PreferenceStore.put(PreferenceKey.CUSTOM_HOST, "http://127.0.0.1:9000");
        assertEquals("http://127.0.0.1:9000/", app.getNativeHost());
        assertEquals("http://127.0.0.1:9000", app.getServerHost());
    }
}
