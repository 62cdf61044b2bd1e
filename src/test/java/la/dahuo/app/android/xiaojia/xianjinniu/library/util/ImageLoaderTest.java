/*
 * Checks that ImageLoader fetches icons from the test server through Glide's OkHttp-backed loader
 * and sizes them to the view. It also checks that a shown icon survives a failed load's retry
 * finishing later, and that an empty address falls back to the place holder. Glide delivers on the
 * main looper, which Robolectric pauses, so each wait loop sleeps and then drains the looper by
 * hand.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.Request;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import la.dahuo.app.android.xiaojia.beikaxinyong.StandInHost;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.activity.Wait;
import la.dahuo.app.android.xiaojia.xianjinniu.library.R;
import la.dahuo.app.android.xiaojia.xianjinniu.library.util.glide.OkHttpModelLoader;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    /**
     * Bitmap the view shows now, or null when its drawable is absent or not a bitmap.
     */
    private static Bitmap shown(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void iconsComeThroughTheManifestsGlideModuleAndItsOkHttpClient() throws Exception {
        String base = StandInHost.server().baseUrl();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The stream loader for GlideUrl must be the OkHttp one, so image traffic goes through
        // OkHttp rather than Glide's default stack.
        assertTrue(Glide.buildStreamModelLoader(GlideUrl.class, activity) instanceof OkHttpModelLoader);

        ImageView icon = new ImageView(activity);
        // A 24 by 16 layout fixes the target size the decoded bitmap is expected to match.
        activity.setContentView(icon, new ViewGroup.LayoutParams(24, 16));
        ImageLoader.loadImage(base + "images/bank.png", icon);
        // Polls for at most 100 rounds of 50 ms, about five seconds, idling the main looper each
        // round so the result gets posted.
        for (int i = 0; i < 100 && (shown(icon) == null || shown(icon).getWidth() != 24); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(24, shown(icon).getWidth());
        assertEquals(16, shown(icon).getHeight());

        // Glide fails on an address and OkGo tries it again; an icon shown meanwhile stays.
        ImageLoader.loadImage(base + "images/none.gif", icon);
        // Glide keeps the running request in the view's tag; reading it now lets the loop below
        // wait for this request and not a later one.
        Request failing = (Request) icon.getTag();
        for (int i = 0; i < 500 && !failing.isFailed(); i++) {
            Thread.sleep(10);
            // Runs one task at a time, so the loop stops as soon as the failure lands instead of
            // also running later work.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        ImageLoader.loadImage(base + "images/bank.png", icon);
        // The second load of the same address must show at once, with no looper work in between.
        Bitmap bank = shown(icon);
        assertEquals(24, bank.getWidth());
        // Waits until OkGo's client has no call running, then drains what it posted; the same
        // bitmap instance must still be shown.
        Wait.until(() -> OkGo.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(bank, shown(icon));

        // No address: the place holder at once.
        ImageLoader.loadImage("", icon);
        // The drawable must come from the place holder resource, set without any wait.
        assertEquals(R.mipmap.place_holder, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
