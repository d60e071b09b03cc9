/* Stand-in for OkGo 3.x GetRequest (not served): runs the GET on OkHttp's threads, converts the
 * body there and answers on the main thread. */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

/**
 * A GET request for {@code T}.
 */
public class GetRequest<T> {

    private final String url;
    private Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    /** Tag used by {@link OkGo#cancelTag(Object)}. */
    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Sends the request. On a 2xx answer that converts, {@code onSuccess} runs; {@code onFinish}
     * always follows on the main thread unless the call was cancelled.
     */
    public void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).build();
        } catch (IllegalArgumentException e) {
            post(okGo, callback, null, false);
            return;
        }
        okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(okGo, callback, null, call.isCanceled());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                T body = null;
                try {
                    if (response.isSuccessful()) {
                        body = callback.convertResponse(response);
                    }
                } catch (Throwable ignored) {
                    // a body that does not convert is reported as no success
                } finally {
                    response.close();
                }
                post(okGo, callback, body, call.isCanceled());
            }
        });
    }

    private void post(OkGo okGo, final AbsCallback<T> callback, final T body, boolean canceled) {
        if (canceled) {
            return;
        }
        okGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (body != null) {
                    callback.onSuccess(new Response<>(body));
                }
                callback.onFinish();
            }
        });
    }
}
