// Stands in for OkGo (com.lzy.okgo, not served here):
// one OkHttp call and the converter its reply goes through.
package com.lzy.okgo.adapter;

import com.lzy.okgo.convert.Converter;

public class Call<T> {
    private final okhttp3.Call rawCall;
    private final Converter<T> converter;

    public Call(okhttp3.Call rawCall, Converter<T> converter) {
        this.rawCall = rawCall;
        this.converter = converter;
    }

    /** Sends the request on this thread and gives the converted reply. */
    public T execute() throws Throwable {
        try (okhttp3.Response response = rawCall.execute()) {
            return converter.convertResponse(response);
        }
    }

    /** The same request again, to be sent once more. */
    public Call<T> copy() {
        return new Call<>(rawCall.clone(), converter);
    }

    public void cancel() {
        rawCall.cancel();
    }
}
