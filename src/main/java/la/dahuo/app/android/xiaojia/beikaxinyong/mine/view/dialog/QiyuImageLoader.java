/*
 * Loads images for the Unicorn customer-service SDK using Glide. Only asynchronous loading is
 * provided: the synchronous variant returns null. loadImage decodes the URI as a bitmap at the
 * requested size and reports the outcome to the SDK's listener.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class QiyuImageLoader implements UnicornImageLoader {

    private Context appContext;

    public QiyuImageLoader(Context context) {
        // The application context is kept, so the loader does not hold on to an activity passed
        // in.
        appContext = context.getApplicationContext();
    }

    @Nullable
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        try {
            // SimpleTarget asks Glide for a bitmap of width by height. An exception thrown while
            // starting the request is caught and dropped, and the listener then gets no callback.
            Glide.with(appContext).load(uri).asBitmap().into(new SimpleTarget<Bitmap>(width, height) {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                    if (listener != null) {
                        listener.onLoadComplete(resource);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    if (listener != null) {
                        listener.onLoadFailed(e);
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
