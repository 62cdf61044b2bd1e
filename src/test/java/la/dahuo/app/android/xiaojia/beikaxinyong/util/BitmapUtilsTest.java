package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @Test
    public void largePicturesAreScaledToTheLimitAndEncodedAsJpegData() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File wide = new File(context.getCacheDir(), "wide.png");
        ImageIO.write(new BufferedImage(2560, 1280, BufferedImage.TYPE_INT_RGB), "png", wide);

        Bitmap scaled = BitmapUtils.loadScaledBitmap(context, Uri.fromFile(wide));
        assertEquals(1280, scaled.getWidth());
        assertEquals(640, scaled.getHeight());

        assertTrue(BitmapUtils.encodeToBase64(scaled).startsWith("data:image/jpeg;base64,"));
        assertEquals("", BitmapUtils.encodeToBase64(null));
    }
}
