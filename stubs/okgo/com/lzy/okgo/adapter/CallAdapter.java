// Stands in for OkGo (com.lzy.okgo, not served here): turns a call into what the caller works with.
package com.lzy.okgo.adapter;

public interface CallAdapter<T, R> {
    R adapt(Call<T> call);
}
