package la.dahuo.app.android.xiaojia.xianjinniu.library.util.glide;

import android.content.Context;

import okhttp3.OkHttpClient;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

public class OkHttpModelLoader implements ModelLoader<GlideUrl, InputStream> {
    private final OkHttpClient client;

    public OkHttpModelLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public com.bumptech.glide.load.data.DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        return new OkHttpStreamFetcher(client, model);
    }

    /**
     * The default factory for {@link OkHttpModelLoader}s.
     */
    public static class OkHttpModelLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private static volatile OkHttpClient sharedClient;
        private OkHttpClient client;

        private static OkHttpClient getSharedClient() {
            // Double-checked locking: volatile makes the client built by one thread visible to
            // others, and only one is ever created.
            if (sharedClient == null) {
                synchronized (OkHttpModelLoaderFactory.class) {
                    if (sharedClient == null) {
                        sharedClient = new OkHttpClient();
                    }
                }
            }
            return sharedClient;
        }

        /**
         * Constructor for a new Factory that runs requests using an internal shared {@link OkHttpClient} with default
         * options.
         */
        public OkHttpModelLoaderFactory() {
            // Only this constructor uses the shared client; OkHttpGlideModule passes its own.
            this(getSharedClient());
        }

        /**
         * Constructor for a new Factory that runs requests using a given {@link OkHttpClient} client.
         *
         * @param client An {@link OkHttpClient} client.
         */
        public OkHttpModelLoaderFactory(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, com.bumptech.glide.load.model.GenericLoaderFactory multiFactory) {
            return new OkHttpModelLoader(client);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
