// Stands in for OkGo (com.lzy.okgo, not served here):
// turns the raw OkHttp reply into the value a call gives.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    T convertResponse(Response response) throws Throwable;
}
