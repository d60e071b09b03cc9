/*
 * Holds one video_ record as private fields with plain get/set pairs and no defaulting, so unset
 * Strings read as null and unset ints as 0. It implements Serializable, and every field is an int
 * or a String, both of which Java serialization can write.
 */
package com.briroria.app.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization identity is computed from the class's
 * structure; adding, removing or retyping a field changes it, and forms written before the change
 * will no longer read back.
 */
public class VideoListBean implements Serializable{

    private int video_id;
    private String video_title;
    private String video_fengmian;
    private int video_type;
    private int video_userid;
    private String video_info;
    private String video_url;
    private int video_num;
    /**
     * video_num and video_dzcount change only through their setters; no method here increments
     * them.
     */
    private int video_dzcount;
    private int video_addtime;
    /**
     * video_product holds an int, not a product object from this package.
     */
    private int video_product;

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getVideo_fengmian() {
        return video_fengmian;
    }

    public void setVideo_fengmian(String video_fengmian) {
        this.video_fengmian = video_fengmian;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public int getVideo_userid() {
        return video_userid;
    }

    public void setVideo_userid(int video_userid) {
        this.video_userid = video_userid;
    }

    public String getVideo_info() {
        return video_info;
    }

    public void setVideo_info(String video_info) {
        this.video_info = video_info;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getVideo_num() {
        return video_num;
    }

    public void setVideo_num(int video_num) {
        this.video_num = video_num;
    }

    public int getVideo_dzcount() {
        return video_dzcount;
    }

    public void setVideo_dzcount(int video_dzcount) {
        this.video_dzcount = video_dzcount;
    }

    public int getVideo_addtime() {
        return video_addtime;
    }

    public void setVideo_addtime(int video_addtime) {
        this.video_addtime = video_addtime;
    }

    public int getVideo_product() {
        return video_product;
    }

    public void setVideo_product(int video_product) {
        this.video_product = video_product;
    }
}
