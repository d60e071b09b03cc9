/*
 * Holds one livelist_ record together with the live_ fields of its owner in one flat, Serializable
 * object. Each accessor reads or writes only its field. Unset ints read 0 and unset Strings read
 * null.
 */
package com.briroria.app.bean;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so default Java serialization writes them all. With no
 * explicit serialVersionUID, the JVM derives one from the class shape, so adding or removing
 * fields breaks the reading of instances stored before.
 */
public class LiveListBean  implements Serializable{

    /**
     * The livelist_ fields come first and the four live_ fields are at the end. Code that fills
     * this bean from a LiveShapBean must copy both groups.
     */
    private int livelist_id;
    private int livelist_liveid;
    private int livelist_type;
    private int livelist_start;
    private int livelist_end;
    private int livelist_state;
    private int livelist_num;
    private String livelist_videoid;
    private String livelist_title;
    private String livelist_fengmian;
    private int livelist_overt;
    /**
     * Stored and returned as the same String, and written out with the rest of the object when it
     * is serialized.
     */
    private String livelist_password;
    private String live_name;
    private String live_portrait;
    private String live_fengmian;
    private int live_state;

    public int getLivelist_id() {
        return livelist_id;
    }

    public void setLivelist_id(int livelist_id) {
        this.livelist_id = livelist_id;
    }

    public int getLivelist_liveid() {
        return livelist_liveid;
    }

    public void setLivelist_liveid(int livelist_liveid) {
        this.livelist_liveid = livelist_liveid;
    }

    public int getLivelist_type() {
        return livelist_type;
    }

    public void setLivelist_type(int livelist_type) {
        this.livelist_type = livelist_type;
    }

    public int getLivelist_start() {
        return livelist_start;
    }

    public void setLivelist_start(int livelist_start) {
        this.livelist_start = livelist_start;
    }

    public int getLivelist_end() {
        return livelist_end;
    }

    public void setLivelist_end(int livelist_end) {
        this.livelist_end = livelist_end;
    }

    public int getLivelist_state() {
        return livelist_state;
    }

    public void setLivelist_state(int livelist_state) {
        this.livelist_state = livelist_state;
    }

    public int getLivelist_num() {
        return livelist_num;
    }

    public void setLivelist_num(int livelist_num) {
        this.livelist_num = livelist_num;
    }

    public String getLivelist_videoid() {
        return livelist_videoid;
    }

    public void setLivelist_videoid(String livelist_videoid) {
        this.livelist_videoid = livelist_videoid;
    }

    public String getLivelist_title() {
        return livelist_title;
    }

    public void setLivelist_title(String livelist_title) {
        this.livelist_title = livelist_title;
    }

    public String getLivelist_fengmian() {
        return livelist_fengmian;
    }

    public void setLivelist_fengmian(String livelist_fengmian) {
        this.livelist_fengmian = livelist_fengmian;
    }

    public int getLivelist_overt() {
        return livelist_overt;
    }

    public void setLivelist_overt(int livelist_overt) {
        this.livelist_overt = livelist_overt;
    }

    /**
     * Returns null when no value was set, so callers that compare it must handle null.
     */
    public String getLivelist_password() {
        return livelist_password;
    }

    public void setLivelist_password(String livelist_password) {
        this.livelist_password = livelist_password;
    }

    public String getLive_name() {
        return live_name;
    }

    public void setLive_name(String live_name) {
        this.live_name = live_name;
    }

    public String getLive_portrait() {
        return live_portrait;
    }

    public void setLive_portrait(String live_portrait) {
        this.live_portrait = live_portrait;
    }

    public String getLive_fengmian() {
        return live_fengmian;
    }

    public void setLive_fengmian(String live_fengmian) {
        this.live_fengmian = live_fengmian;
    }

    /**
     * Gives the owner's live_state, which is separate from livelist_state. The two ints are set on
     * their own and are never reconciled.
     */
    public int getLive_state() {
        return live_state;
    }

    public void setLive_state(int live_state) {
        this.live_state = live_state;
    }
}
