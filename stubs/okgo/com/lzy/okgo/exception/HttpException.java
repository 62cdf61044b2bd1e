// Stands in for OkGo (com.lzy.okgo, not served here): a reply the HTTP layer refuses.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    public HttpException(String message) {
        super(message);
    }
}
