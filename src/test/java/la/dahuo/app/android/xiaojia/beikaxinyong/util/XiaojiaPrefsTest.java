package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import la.dahuo.app.android.xiaojia.beikaxinyong.App;

@RunWith(RobolectricTestRunner.class)
public class XiaojiaPrefsTest {

    @Test
    public void appStartOpensTheXiaojiaFileAndInitReplacesTheInstance() {
        XiaojiaPrefs prefs = XiaojiaPrefs.getInstance();
        prefs.preferences.edit().putString("k", "v").commit();
        assertEquals("v", App.getInstance().getSharedPreferences("xiaojia", Context.MODE_PRIVATE).getString("k", null));

        XiaojiaPrefs.init(App.getInstance());
        assertNotSame(prefs, XiaojiaPrefs.getInstance());
    }
}
