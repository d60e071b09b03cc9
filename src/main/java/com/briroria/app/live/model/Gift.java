/*
 * Holds one gift's data (id, name, count, a local image resource id and an image URL), each set
 * through a plain setter. The count and URL getters turn null into an empty string, but the name
 * and id getters may return null.
 */
package com.briroria.app.live.model;

//礼物类
public class Gift {
    private String giftId;//礼物的id
    private String giftName;//礼物的名字

    private String giftNum;//礼物数量
    /**
     * Stays 0 until set, since it is a primitive int.
     */
    private int giftRes;//礼物图片的资源

    private String giftResUrl;//礼物图片的url

    public String getGiftNum() {
        // An empty string instead of null lets callers display or compare the count without a null
        // check.
        return giftNum == null ? "" : giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftResUrl() {
        return giftResUrl == null ? "" : giftResUrl;
    }

    public void setGiftResUrl(String giftResUrl) {
        this.giftResUrl = giftResUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public int getGiftRes() {
        return giftRes;
    }

    public void setGiftRes(int giftRes) {
        this.giftRes = giftRes;
    }
}
