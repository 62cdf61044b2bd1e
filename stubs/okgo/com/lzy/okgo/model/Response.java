// Stands in for OkGo (com.lzy.okgo, not served here):
// what a callback hears, the converted body (none on failure).
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    private Response(T body) {
        this.body = body;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body);
    }

    public static <T> Response<T> error() {
        return new Response<>(null);
    }

    public T body() {
        return body;
    }
}
