package la.dahuo.app.android.xiaojia.xianjinniu.library.util.glide;

import android.content.Context;

import com.bumptech.glide.l;
import com.bumptech.glide.load.c.d_2;
import com.bumptech.glide.m;

import java.io.InputStream;

public class OkHttpGlideModule implements com.bumptech.glide.e.a_2 {
    @Override
    public void a(Context context, m builder) {

    }

    @Override
    public void a(Context context, l registry) {
        // Each call builds a new OkHttpClientFactory, so the registered factory gets its own
        // system-trust client, not the shared one.
        registry.a(d_2.class, InputStream.class,
                new OkHttpModelLoader.OkHttpModelLoaderFactory(new OkHttpClientFactory(context).getClient()));
    }
}
