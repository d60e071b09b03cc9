/*
 * Holds four Strings (UploadAddress, VideoId, RequestId and UploadAuth) as private fields whose
 * plain get/set pairs store and return values unchanged, null included.
 */
package com.briroria.app.bean;

public class UploadVideoInfo {

    /**
     * Field names start with a capital letter, unlike the snake_case fields of the other beans,
     * and the accessors keep that spelling.
     */
    private String UploadAddress;
    private String VideoId;
    private String RequestId;
    private String UploadAuth;

    public String getUploadAddress() {
        return UploadAddress;
    }

    public void setUploadAddress(String UploadAddress) {
        this.UploadAddress = UploadAddress;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String VideoId) {
        this.VideoId = VideoId;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }

    public String getUploadAuth() {
        return UploadAuth;
    }

    public void setUploadAuth(String UploadAuth) {
        this.UploadAuth = UploadAuth;
    }
}
