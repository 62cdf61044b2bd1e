package la.dahuo.app.android.xiaojia.xianjinniu.library.util.glide;

import c.ac;
import c.ae;
import c.af;
import c.z;

import com.bumptech.glide.load.c.d_2;
import com.bumptech.glide.p;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * One fetcher serves one model; stream and response are set by fetch and released by a().
 */
public class OkHttpStreamFetcher implements com.bumptech.glide.load.a.c_2<InputStream> {
    private final z client;
    private final d_2 model;
    private InputStream stream;
    private af response;

    @Override
    public InputStream a(p priority) throws Exception {
        return fetch(priority);
    }

    public OkHttpStreamFetcher(z client, d_2 model) {
        this.client = client;
        this.model = model;
    }

    public InputStream fetch(p priority) throws Exception {
        ac.a_2 requestBuilder = new ac.a_2().a(model.b());
        // Every entry of model.c() is added as a request header.
        for (Map.Entry<String, String> headerEntry : model.c().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.b(key, headerEntry.getValue());
        }
        ac request = requestBuilder.d();
        ae response = client.a(request).b();
        // Stored before the status check so a() can still close it when the request fails.
        this.response = response.h();
        if (!response.d()) {
            throw new IOException("Request failed with code: " + response.c());
        }

        long contentLength = this.response.b();
        stream = com.bumptech.glide.i.b_2.a(this.response.d(), contentLength);
        return stream;
    }

    @Override
    public void a() {
        // A failing stream close is ignored so the response below is still closed.
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (response != null) {
            response.close();
        }
    }

    @Override
    public String b() {
        return model.d();
    }

    @Override
    public void c() {
    }
}
