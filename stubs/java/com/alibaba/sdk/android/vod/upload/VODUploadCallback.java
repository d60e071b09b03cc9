/* Stand-in for Aliyun VOD upload SDK VODUploadCallback (not served): upload events, delivered on
 * the main thread. */
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

public interface VODUploadCallback {
    /** The file is about to be sent: give it its upload auth and address now. */
    void onUploadStarted(UploadFileInfo info);

    void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize);

    void onUploadSucceed(UploadFileInfo info);

    void onUploadFailed(UploadFileInfo info, String code, String message);

    /** The auth was refused: call resumeWithAuth with a new one to go on. */
    void onUploadTokenExpired();

    /** Never called: a failed upload is not retried. */
    void onUploadRetry(String code, String message);

    /** Never called: a failed upload is not retried. */
    void onUploadRetryResume();
}
