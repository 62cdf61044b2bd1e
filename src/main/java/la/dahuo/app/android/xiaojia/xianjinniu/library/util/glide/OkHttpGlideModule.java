/*
 * Glide module that sends every GlideUrl-to-InputStream load through OkHttp, using a client that
 * trusts the platform certificate store; applyOptions leaves Glide's defaults unchanged.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.GlideBuilder;

import java.io.InputStream;

public class OkHttpGlideModule implements com.bumptech.glide.module.GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }

    @Override
    public void registerComponents(Context context, Glide registry) {
        // A new OkHttpClientFactory, and so a new client, is built each time this runs.
        registry.register(GlideUrl.class, InputStream.class,
                new OkHttpModelLoader.OkHttpModelLoaderFactory(new OkHttpClientFactory(context).getClient()));
    }
}
