package com.dalrito.model.http.net;

/**
 * Reply of one request, delivered on the main thread: the HTTP status (-1 when no reply was
 * read or its body was not the expected JSON), the body parsed into the caller's class (only on
 * 200, else null) and the raw body.
 */
public class RequestDataCallback<T> {
    public void dataCallback(int status, T data, byte[] body) {
    }
}
