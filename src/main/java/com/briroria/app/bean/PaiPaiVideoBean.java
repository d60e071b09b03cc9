/*
 * Holds one video record as a Serializable bean whose text getters never return null. Each of the
 * five String getters turns a null field into an empty string, while the setters still store null
 * as given. The seven int fields default to 0 and are returned unchanged. Because the class is
 * Serializable, all twelve fields, including any null strings, travel with a serialized instance.
 */
package com.briroria.app.bean;

import java.io.Serializable;

public class PaiPaiVideoBean implements Serializable {
    private int video_id;
    private String video_title;
    private String video_fengmian;
    private int video_type;
    private int video_userid;
    private String video_info;
    private String video_url;
    private int video_num;
    private int video_dzcount;
    private int video_addtime;
    /**
     * video_product is a plain int, not a ProductBean reference.
     */
    private int video_product;
    private String liveclass_name;

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public String getVideo_title() {
        // A null title comes back as "", so callers can use String methods on the result without a
        // null check. The field itself still holds null, so code that reads the field directly
        // sees null.
        return video_title != null ? video_title : "";
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getVideo_fengmian() {
        return video_fengmian != null ? video_fengmian : "";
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
        return video_info != null ? video_info : "";
    }

    public void setVideo_info(String video_info) {
        this.video_info = video_info;
    }

    public String getVideo_url() {
        return video_url != null ? video_url : "";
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

    public String getLiveclass_name() {
        return liveclass_name != null ? liveclass_name : "";
    }

    public void setLiveclass_name(String liveclass_name) {
        this.liveclass_name = liveclass_name;
    }
}
