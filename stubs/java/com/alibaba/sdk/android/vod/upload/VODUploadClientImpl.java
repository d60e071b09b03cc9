/* Stand-in for Aliyun VOD upload SDK VODUploadClientImpl (not served; the VOD storage is not
 * rebuilt): uploads the listed files one after another to the address each one is given in
 * onUploadStarted, as one HTTP request per file:
 *   PUT <uploadAddress>
 *   Authorization: <uploadAuth>
 *   X-File-Name: <file name, URL-encoded UTF-8>
 *   Content-Type: application/octet-stream
 *   Content-Length: <file size>
 *   body: the file's bytes, written in parts of setPartSize (progress is reported after each part).
 * A 2xx answer is a success; 401 or 403 means the auth expired (onUploadTokenExpired, then the
 * same request again after resumeWithAuth); any other answer fails with code "HTTP <status>" and
 * the answer's body as message. pause() holds the upload between parts, resume() goes on, stop()
 * drops the running upload (start() sends that file again). Callbacks run on the main thread. */
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl implements VODUploadClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;
    private long partSize = 1024 * 1024;
    /** The file being sent (main thread only). */
    private UploadFileInfo current;
    /** Changed by stop(): a worker of an older run stops and reports nothing. */
    private int runId;
    private boolean paused;
    private boolean authExpired;
    private String uploadAuth;
    private String uploadAddress;

    /**
     * The context is not kept in this stub, which has no storage client or network state to set up
     * with it, unlike the SDK's client, which keeps it for its uploads.
     */
    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public void start() {
        synchronized (this) {
            paused = false;
            notifyAll();
        }
        startNext();
    }

    @Override
    public synchronized void pause() {
        paused = true;
    }

    @Override
    public synchronized void resume() {
        paused = false;
        notifyAll();
    }

    @Override
    public synchronized void stop() {
        runId++;
        current = null;
        notifyAll();
    }

    @Override
    public synchronized void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        if (info == current) {
            this.uploadAuth = uploadAuth;
            this.uploadAddress = uploadAddress;
        }
    }

    @Override
    public synchronized void resumeWithAuth(String uploadAuth) {
        this.uploadAuth = uploadAuth;
        authExpired = false;
        notifyAll();
    }

    private void startNext() {
        if (current != null || files.isEmpty()) {
            return;
        }
        final UploadFileInfo info = files.get(0);
        final int id;
        synchronized (this) {
            current = info;
            id = runId;
            uploadAuth = null;
            uploadAddress = null;
        }
        post(id, new Runnable() {
            @Override
            public void run() {
                callback.onUploadStarted(info);
                if (uploadAddress == null) {
                    finish(id, info, "NoUploadAddress", "no upload auth and address were given");
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        send(id, info);
                    }
                }, "vod-upload").start();
            }
        });
    }

    /** Worker thread: sends the file, again with a new auth after a refusal. */
    private void send(int id, UploadFileInfo info) {
        File file = new File(info.getFilePath());
        if (!file.isFile()) {
            finish(id, info, "FileNotExist", "file not found: " + info.getFilePath());
            return;
        }
        try {
            while (true) {
                HttpURLConnection connection;
                synchronized (this) {
                    connection = (HttpURLConnection) new URL(uploadAddress).openConnection();
                    connection.setRequestProperty("Authorization", uploadAuth);
                }
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(30000);
                connection.setRequestProperty("X-File-Name", URLEncoder.encode(file.getName(), "UTF-8"));
                connection.setRequestProperty("Content-Type", "application/octet-stream");
                connection.setFixedLengthStreamingMode(file.length());
                if (!write(id, info, file, connection)) {
                    connection.disconnect();
                    return;
                }
                int status = connection.getResponseCode();
                if (status == 401 || status == 403) {
                    connection.disconnect();
                    if (!awaitNewAuth(id)) {
                        return;
                    }
                    continue;
                }
                String body = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
                connection.disconnect();
                if (status / 100 == 2) {
                    finish(id, info, null, null);
                } else {
                    finish(id, info, "HTTP " + status, body);
                }
                return;
            }
        } catch (IOException e) {
            finish(id, info, "UploadFailed", String.valueOf(e));
        }
    }

    /** Writes the file part by part, reporting progress; false when stopped meanwhile. */
    private boolean write(int id, final UploadFileInfo info, File file, HttpURLConnection connection) throws IOException {
        final long total = file.length();
        long sent = 0;
        byte[] part = new byte[(int) Math.min(partSize, Integer.MAX_VALUE)];
        try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
            int n;
            while ((n = in.read(part)) > 0) {
                if (!awaitRunning(id)) {
                    return false;
                }
                out.write(part, 0, n);
                sent += n;
                final long uploaded = sent;
                post(id, new Runnable() {
                    @Override
                    public void run() {
                        callback.onUploadProgress(info, uploaded, total);
                    }
                });
            }
        }
        return true;
    }

    private synchronized boolean awaitRunning(int id) {
        while (paused && id == runId) {
            waitQuietly();
        }
        return id == runId;
    }

    private synchronized boolean awaitNewAuth(int id) {
        authExpired = true;
        post(id, new Runnable() {
            @Override
            public void run() {
                callback.onUploadTokenExpired();
            }
        });
        while (authExpired && id == runId) {
            waitQuietly();
        }
        return id == runId;
    }

    private void waitQuietly() {
        try {
            wait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private synchronized boolean isRun(int id) {
        return id == runId;
    }

    /** Reports the end of a file (code null = success) and starts the next one. */
    private void finish(int id, final UploadFileInfo info, final String code, final String message) {
        post(id, new Runnable() {
            @Override
            public void run() {
                files.remove(info);
                current = null;
                if (code == null) {
                    callback.onUploadSucceed(info);
                } else {
                    callback.onUploadFailed(info, code, message);
                }
                startNext();
            }
        });
    }

    /** Runs on the main thread unless stop() came in between. */
    private void post(final int id, final Runnable runnable) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (isRun(id)) {
                    runnable.run();
                }
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        try (InputStream input = in) {
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return out.toString("UTF-8");
    }
}
