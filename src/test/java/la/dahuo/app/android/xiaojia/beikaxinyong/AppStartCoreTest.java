package la.dahuo.app.android.xiaojia.beikaxinyong;

import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import com.qiyukf.unicorn.api.Unicorn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog.QiyuImageLoader;

@RunWith(RobolectricTestRunner.class)
public class AppStartCoreTest {

    @Test
    public void startAcceptsCookiesAndSetsUpCustomerService() {
        assertTrue(CookieManager.getInstance().acceptCookie());
        assertTrue(Unicorn.getImageLoader() instanceof QiyuImageLoader);
    }
}
