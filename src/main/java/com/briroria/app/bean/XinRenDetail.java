/*
 * Detail of a gift pack: a title, money and volume held as strings, and a list of image addresses.
 * image is null when its key is absent.
 */
package com.briroria.app.bean;

import java.util.List;

/**
 * A new-user gift pack with its images.
 */
public class XinRenDetail {

    private String new_title;
    private String new_money;
    private String new_volume;
    private List<ImageBean> image;

    public String getNew_title() {
        return new_title;
    }

    public String getNew_money() {
        return new_money;
    }

    public String getNew_volume() {
        return new_volume;
    }

    public List<ImageBean> getImage() {
        return image;
    }

    public static class ImageBean {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }
    }
}
