// Stands in for OkGo (com.lzy.okgo, not served here):
// converts a reply and hears the outcome on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

public interface Callback<T> extends Converter<T> {
    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
