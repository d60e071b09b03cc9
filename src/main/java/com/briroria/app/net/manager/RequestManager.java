/*
 * Sends GET, form POST and multipart POST requests through one shared OkHttp client and reports
 * each outcome to an IRequestCallback on the main thread. Every public method builds a Request and
 * hands it to enqueue, and every outcome, including an exception thrown while building, flows
 * through deliver. The page's lifecycle is checked once before the call starts and again just
 * before the callback runs.
 */
package com.briroria.app.net.manager;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import com.briroria.app.net.interfaces.IRequestCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 基于 OkHttp 的请求管理器：请求在后台线程执行，结果（原始响应字符串）在主线程回调；
 * 所属页面已销毁（DESTROYED）时丢弃结果。HTTP 非 2xx 和网络异常都回调 onFailure。
 */
public class RequestManager {

    /**
     * Static, so every manager shares one connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Lifecycle lifecycle;

    /**
     * Package-private, so code elsewhere gets managers from RequestFactory.
     */
    RequestManager(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void get(String url, IRequestCallback callback) {
        get(url, null, callback);
    }

    /**
     * GET 请求，参数拼在地址后
     */
    public void get(String url, Map<String, String> params, IRequestCallback callback) {
        // A malformed url makes HttpUrl.get throw, and the catch below turns that into onFailure
        // instead of an exception at the caller.
        try {
            HttpUrl httpUrl = HttpUrl.get(url);
            if (params != null) {
                HttpUrl.Builder builder = httpUrl.newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // Null values are left out: {a=1, b=null} on .../x gives .../x?a=1. The
                    // builder percent-encodes keys and values.
                    if (e.getValue() != null) {
                        builder.addQueryParameter(e.getKey(), e.getValue());
                    }
                }
                httpUrl = builder.build();
            }
            enqueue(new Request.Builder().url(httpUrl).build(), callback);
        } catch (RuntimeException e) {
            deliver(callback, null, e);
        }
    }

    /**
     * POST 表单请求
     */
    public void post(String url, Map<String, String> params, IRequestCallback callback) {
        try {
            FormBody.Builder body = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getValue() != null) {
                        body.add(e.getKey(), e.getValue());
                    }
                }
            }
            enqueue(new Request.Builder().url(url).post(body.build()).build(), callback);
        } catch (RuntimeException e) {
            deliver(callback, null, e);
        }
    }

    /**
     * POST multipart 上传：参数（可为 null）加上文件，每个文件都用 fileKey 作字段名
     */
    public void post(String url, Map<String, String> params, String fileKey, List<File> files,
                     IRequestCallback callback) {
        try {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (e.getValue() != null) {
                        body.addFormDataPart(e.getKey(), e.getValue());
                    }
                }
            }
            if (files != null) {
                for (File file : files) {
                    // The type is guessed from the file extension, with application/octet-stream
                    // when it is unknown. The file itself is read only while the body is being
                    // sent.
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                    body.addFormDataPart(fileKey, file.getName(), RequestBody.create(mediaType, file));
                }
            }
            enqueue(new Request.Builder().url(url).post(body.build()).build(), callback);
        } catch (RuntimeException e) {
            deliver(callback, null, e);
        }
    }

    private void enqueue(Request request, final IRequestCallback callback) {
        // A request from a destroyed page is dropped with no callback at all, neither success nor
        // failure.
        if (lifecycle != null && lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body even if string() throws. The whole body is
                // read before the status is checked.
                try (ResponseBody body = response.body()) {
                    String text = body != null ? body.string() : "";
                    if (response.isSuccessful()) {
                        deliver(callback, text, null);
                    } else {
                        // A non-2xx status becomes an IOException such as "HTTP 404 Not Found",
                        // and the body text is discarded.
                        deliver(callback, null, new IOException("HTTP " + response.code() + " " + response.message()));
                    }
                } catch (IOException e) {
                    deliver(callback, null, e);
                }
            }
        });
    }

    private void deliver(final IRequestCallback callback, final String text, final Throwable error) {
        // OkHttp calls back on worker threads, so results are posted to the main looper, which
        // lets callbacks touch views.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Rechecked because the page may be destroyed while the request is in flight. A
                // null callback makes the request fire-and-forget.
                if (callback == null || lifecycle != null && lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                // Success carries the text as it was read, which is "" when the response had no
                // body.
                if (error == null) {
                    callback.onSuccess(text);
                } else {
                    callback.onFailure(error);
                }
            }
        });
    }
}
