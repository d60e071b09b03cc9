/* Stand-in for OkGo 3.x Response (not served): carries the converted body. */
package com.lzy.okgo.model;

/**
 * A successful answer with its converted body.
 */
public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
