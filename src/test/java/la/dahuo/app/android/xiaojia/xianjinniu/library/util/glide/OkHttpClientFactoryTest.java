/*
 * Checks that the client from createPinnedClient, built for the application context, completes a
 * request to the test server and gets the icon back as a PNG. A call refused by the client's
 * certificate check would throw from execute instead of returning a status. try-with-resources
 * closes the response.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util.glide;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import la.dahuo.app.android.xiaojia.beikaxinyong.StandInHost;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class OkHttpClientFactoryTest {

    @Test
    public void theClientPinnedToTheBundledCertificateFetchesAnIcon() throws Exception {
        String base = StandInHost.server().baseUrl();
        try (Response response = OkHttpClientFactory.createPinnedClient(RuntimeEnvironment.getApplication())
                .newCall(new Request.Builder().url(base + "images/bank.png").build()).execute()) {
            assertEquals(200, response.code());
            assertEquals("image/png", response.header("Content-Type"));
        }
    }
}
