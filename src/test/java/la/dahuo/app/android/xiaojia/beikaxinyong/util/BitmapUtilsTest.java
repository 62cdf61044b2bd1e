/*
 * Checks BitmapUtils.loadScaledBitmap for a file URI and for a content URI, and checks
 * encodeToBase64. A 2560x1280 picture comes back halved to 1280x640 and encodes to a JPEG data
 * URI, while null encodes to "". For a content URI the file path is read from the cursor's data
 * column, and the cursor is closed afterwards.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    @Test
    public void largePicturesAreScaledToTheLimitAndEncodedAsJpegData() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File wide = new File(context.getCacheDir(), "wide.png");
        // ImageIO writes a real PNG on the JVM, which the Robolectric bitmap decoding then reads
        // back.
        ImageIO.write(new BufferedImage(2560, 1280, BufferedImage.TYPE_INT_RGB), "png", wide);

        Bitmap scaled = BitmapUtils.loadScaledBitmap(context, Uri.fromFile(wide));
        // The wider side, 2560, is brought down to 1280. The height is scaled by the same factor
        // of one half, from 1280 to 640, so the aspect ratio is kept.
        assertEquals(1280, scaled.getWidth());
        assertEquals(640, scaled.getHeight());

        assertTrue(BitmapUtils.encodeToBase64(scaled).startsWith("data:image/jpeg;base64,"));
        assertEquals("", BitmapUtils.encodeToBase64(null));
    }

    @Test
    public void aContentPictureIsReadFromItsDataColumnAndItsCursorClosed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File picture = new File(context.getCacheDir(), "picture.png");
        ImageIO.write(new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB), "png", picture);
        Uri uri = Uri.parse("content://pictures/1");
        boolean[] closed = {false};
        // The cursor has a first row, maps every column name to index 0 and returns the picture's
        // path from that column. close() sets a flag the test checks.
        shadowOf(context.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return picture.getPath();
            }

            @Override
            public void close() {
                closed[0] = true;
            }
        });

        // A 64-pixel-wide picture is under the limit and keeps its width.
        assertEquals(64, BitmapUtils.loadScaledBitmap(context, uri).getWidth());
        // The cursor was closed after the path was read.
        assertTrue(closed[0]);
    }
}
