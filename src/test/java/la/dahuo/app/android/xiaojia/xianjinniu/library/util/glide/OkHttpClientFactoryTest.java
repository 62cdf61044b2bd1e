package la.dahuo.app.android.xiaojia.xianjinniu.library.util.glide;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OkHttpClientFactoryTest {

    @Test
    public void pinnedClientIsBuiltFromTheBundledCertificate() {
        assertNotNull(OkHttpClientFactory.createPinnedClient(RuntimeEnvironment.getApplication()));
    }
}
