package la.dahuo.app.android.xiaojia.xianjinniu.library.util.glide;

import android.content.Context;

import c.z;

import com.bumptech.glide.load.c.d_2;
import com.bumptech.glide.load.c.l;
import com.bumptech.glide.load.c.m;

import java.io.InputStream;

public class OkHttpModelLoader implements l<d_2, InputStream> {
    private final z client;

    public OkHttpModelLoader(z client) {
        this.client = client;
    }

    @Override
    public com.bumptech.glide.load.a.c_2<InputStream> a(d_2 model, int width, int height) {
        return new OkHttpStreamFetcher(client, model);
    }

    /**
     * The default factory for {@link OkHttpModelLoader}s.
     */
    public static class OkHttpModelLoaderFactory implements m<d_2, InputStream> {
        private static volatile z sharedClient;
        private z client;

        private static z getSharedClient() {
            // Double-checked locking: volatile makes the client built by one thread visible to
            // others, and only one is ever created.
            if (sharedClient == null) {
                synchronized (OkHttpModelLoaderFactory.class) {
                    if (sharedClient == null) {
                        sharedClient = new z();
                    }
                }
            }
            return sharedClient;
        }

        /**
         * Constructor for a new Factory that runs requests using an internal shared {@link z} with default
         * options.
         */
        public OkHttpModelLoaderFactory() {
            // Only this constructor uses the shared client; OkHttpGlideModule passes its own.
            this(getSharedClient());
        }

        /**
         * Constructor for a new Factory that runs requests using a given {@link z} client.
         *
         * @param client An {@link z} client.
         */
        public OkHttpModelLoaderFactory(z client) {
            this.client = client;
        }

        @Override
        public l<d_2, InputStream> a(Context context, com.bumptech.glide.load.c.c_2 multiFactory) {
            return new OkHttpModelLoader(client);
        }

        @Override
        public void a() {
            // Do nothing.
        }
    }
}
