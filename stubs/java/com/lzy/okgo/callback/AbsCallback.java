/* Stand-in for OkGo 3.x AbsCallback (not served): the callback shape the app overrides. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Converts a raw OkHttp response (on a background thread) and receives the result on the main
 * thread.
 */
public abstract class AbsCallback<T> {

    /** Turns the response body into {@code T}; runs off the main thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    /** Called on the main thread with the converted body. */
    public abstract void onSuccess(Response<T> response);

    /** Called on the main thread when the request is over, after success or failure. */
    public void onFinish() {
    }
}
