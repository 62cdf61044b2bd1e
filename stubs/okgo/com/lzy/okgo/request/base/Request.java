// Stands in for OkGo (com.lzy.okgo, not served here):
// the request its PostRequest and GetRequest share.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

import java.io.IOException;


public abstract class Request<T, R extends Request> {
    protected final String url;
    private Converter<T> converter;

    protected Request(String url) {
        this.url = url;
    }

    /** The OkHttp request this one sends. */
    protected abstract okhttp3.Request buildRequest();

    @SuppressWarnings("unchecked")
    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    /** Hands the call, run through the converter given, to the adapter (e.g. an Observable). */
    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(new Call<>(OkGo.getOkHttpClient().newCall(buildRequest()), converter));
    }

    /**
     * Runs the call in the background; the callback converts the reply and hears of it on the main
     * thread.
     */
    public void execute(Callback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        OkGo.getOkHttpClient().newCall(buildRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                main.post(() -> callback.onError(Response.<T>error()));
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response raw) {
                try {
                    T body = callback.convertResponse(raw);
                    main.post(() -> callback.onSuccess(Response.success(body)));
                } catch (Throwable t) {
                    main.post(() -> callback.onError(Response.<T>error()));
                } finally {
                    raw.close();
                }
            }
        });
    }
}
