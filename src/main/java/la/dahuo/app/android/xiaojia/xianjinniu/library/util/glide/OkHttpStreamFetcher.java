/*
 * Downloads one GlideUrl with OkHttp and gives Glide the response body as an InputStream. loadData
 * delegates to fetch, which copies the model's headers onto a request, runs it synchronously on
 * the calling thread and wraps the body stream with its reported length. getId supplies the
 * model's cache key. cancel does nothing, so this class never interrupts a call that has started.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.util.glide;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.Priority;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * One fetcher serves one model; stream and responseBody are set by fetch, released by cleanup().
 */
public class OkHttpStreamFetcher implements com.bumptech.glide.load.data.DataFetcher<InputStream> {
    private final OkHttpClient client;
    private final GlideUrl model;
    private InputStream stream;
    private ResponseBody responseBody;

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        return fetch(priority);
    }

    public OkHttpStreamFetcher(OkHttpClient client, GlideUrl model) {
        this.client = client;
        this.model = model;
    }

    public InputStream fetch(Priority priority) throws Exception {
        // No method is set, so the builder sends a GET.
        Request.Builder requestBuilder = new Request.Builder().url(model.toStringUrl());
        // Every entry of model.getHeaders() is added as a request header.
        for (Map.Entry<String, String> headerEntry : model.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // Blocks until the response headers arrive; network errors propagate to Glide as
        // IOException.
        Response response = client.newCall(request).execute();
        // Stored before the status check so cleanup() can still close it when the request fails.
        responseBody = response.body();
        if (!response.isSuccessful()) {
            throw new IOException("Request failed with code: " + response.code());
        }

        // OkHttp reports -1 when the length is unknown, and that value is passed on as is.
        long contentLength = responseBody.contentLength();
        stream = com.bumptech.glide.util.ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
        return stream;
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                // A failure closing the stream is ignored so the body below is still closed.
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public String getId() {
        // The model's cache key, so identical URLs give identical ids.
        return model.getCacheKey();
    }

    @Override
    public void cancel() {
    }
}
