// Stands in for OkGo (com.lzy.okgo, not served here): the reply's text as it came.
package com.lzy.okgo.convert;

import okhttp3.Response;

public class StringConvert implements Converter<String> {
    @Override
    public String convertResponse(Response response) throws Throwable {
        return response.body().string();
    }
}
