/*
 * Holds one reward_ record: int reward_ fields together with user_id, user_nickname, user_portrait
 * and gift_name. Each field is mutable behind a getter and setter. Only getGift_name turns null
 * into an empty string; the other String getters return null when the field was never set.
 */
package com.briroria.app.bean;

public class DaShangList {

    private int reward_id;
    /**
     * reward_livelist, reward_gift, reward_userid and reward_buserid are plain ints with no object
     * references. Any related record must be fetched outside this class.
     */
    private int reward_livelist;
    private int reward_gift;

    private int reward_num;
    private int reward_userid;
    private int reward_buserid;
    /**
     * An int that reads 0 when never set, so an unset value and a real 0 look the same.
     */
    private int reward_addtime;
    /**
     * user_id is stored separately from reward_userid and reward_buserid, and nothing here derives
     * one from another.
     */
    private int user_id;
    private String user_nickname;
    private String user_portrait;
    private String gift_name;

    public String getGift_name() {
        // This is the only null-safe getter in the class. user_nickname and user_portrait can
        // still come back as null.
        return gift_name == null ? "" : gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public int getReward_id() {
        return reward_id;
    }

    public void setReward_id(int reward_id) {
        this.reward_id = reward_id;
    }

    public int getReward_livelist() {
        return reward_livelist;
    }

    public void setReward_livelist(int reward_livelist) {
        this.reward_livelist = reward_livelist;
    }

    public int getReward_gift() {
        return reward_gift;
    }

    public void setReward_gift(int reward_gift) {
        this.reward_gift = reward_gift;
    }

    public int getReward_num() {
        return reward_num;
    }

    public void setReward_num(int reward_num) {
        this.reward_num = reward_num;
    }

    public int getReward_userid() {
        return reward_userid;
    }

    public void setReward_userid(int reward_userid) {
        this.reward_userid = reward_userid;
    }

    public int getReward_buserid() {
        return reward_buserid;
    }

    public void setReward_buserid(int reward_buserid) {
        this.reward_buserid = reward_buserid;
    }

    public int getReward_addtime() {
        return reward_addtime;
    }

    public void setReward_addtime(int reward_addtime) {
        this.reward_addtime = reward_addtime;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_portrait() {
        return user_portrait;
    }

    public void setUser_portrait(String user_portrait) {
        this.user_portrait = user_portrait;
    }


}
