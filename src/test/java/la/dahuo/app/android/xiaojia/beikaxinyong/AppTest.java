/*
 * Checks, under Robolectric, the state the application leaves once it is created: preference
 * defaults written, native host set, cookies accepted and a customer-service image loader
 * installed.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.webkit.CookieManager;

import com.qiyukf.unicorn.api.Unicorn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog.QiyuImageLoader;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceKey;
import la.dahuo.app.android.xiaojia.beikaxinyong.preference.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startSetsDefaultsHostCookiesAndCustomerService() throws Exception {
        SharedPreferences prefs = PreferenceStore.getPreferences();
        // With a fallback of false, the assertion passes only if the flag was stored as true.
        assertTrue(prefs.getBoolean(PreferenceKey.SETTINGS_FIRST_USE.getKey(), false));
        // The fallback of 0 separates a stored 1 from a missing key.
        assertEquals(1, prefs.getInt(PreferenceKey.ROLE_STATUS.getKey(), 0));
        assertEquals("http://localhost:8080/", App.getInstance().getNativeHost());
        assertTrue(CookieManager.getInstance().acceptCookie());
        assertTrue(Unicorn.getImageLoader() instanceof QiyuImageLoader);
    }
}
