/* Stand-in for Aliyun VOD upload SDK VodInfo (not served): title, description and category of a
 * video to upload. The backend stand-in already has the video's data from the upload-info request,
 * so these are kept but not sent. */
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
    private String title;
    private String desc;
    private Integer cateId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCateId(Integer cateId) {
        this.cateId = cateId;
    }
}
