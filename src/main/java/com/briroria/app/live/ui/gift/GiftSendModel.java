/*
 * Plain holder for one gift display, filled in by the caller and read by GiftView once a row is
 * free. Only the count is fixed at construction; the other fields stay null until they are set.
 * GiftView prefixes giftResUrl with IMAGE_BOOT, so it must hold a path relative to the image root.
 */
package com.briroria.app.live.ui.gift;

import android.net.Uri;

/**
 * One received gift for GiftView: how many, the gift's image and caption, and the sender.
 */
public class GiftSendModel {
    private int giftCount;
    private String giftResUrl;
    private String sig;
    private Uri portraitUri;
    private String nickname;

    /**
     * The count cannot change afterwards; GiftView shows it as "x" followed by the number, so 3
     * becomes "x3".
     */
    public GiftSendModel(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getGiftResUrl() {
        return giftResUrl;
    }

    public void setGiftResUrl(String giftResUrl) {
        this.giftResUrl = giftResUrl;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(Uri portraitUri) {
        this.portraitUri = portraitUri;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
