/*
 * Holds one evaluation record and its attached images as a mutable bean: sixteen data fields, a
 * boolean, and a static nested ImageBean for each image entry. Getters return fields unchanged, so
 * text fields and the image list may be null when never set. The list getter hands back the stored
 * list itself rather than a copy. The boolean isZan sits apart from the evaluate_ fields and is
 * read and written through isZan() and setZan().
 */
package com.briroria.app.bean;

import java.util.List;

public class PinglunListBean {

    private int evaluate_id;
    private int evaluate_userid;
    private int evaluate_orderid;
    private int evaluate_productid;
    private String evaluate_user;
    private String evaluate_photo;
    private String evaluate_text;
    private int evaluate_score;
    private int evaluate_taidu;
    private int evaluate_sudu;
    private int evaluate_miaoshu;
    /**
     * evaluate_addtime is a long, unlike the int time fields in PaiPaiProductBean, so values
     * beyond int range fit here.
     */
    private long evaluate_addtime;
    /**
     * evaluate_anonymous is an int, so any whole number, not only 0 or 1, passes through
     * unchanged.
     */
    private int evaluate_anonymous;
    private int evaluate_click;
    private String evaluate_huifu;
    /**
     * image stays null until setImage is called. Callers that iterate it need a null check, and a
     * null list and an empty list are different states.
     */
    private List<ImageBean> image;

    /**
     * The field is named isZan, but by JavaBeans naming its accessors isZan() and setZan() form a
     * property called "zan". Tools that map by field name see "isZan" and tools that map by
     * accessor see "zan", so the two views use different keys.
     */
    private boolean isZan;

    public boolean isZan() {
        return isZan;
    }

    public void setZan(boolean zan) {
        isZan = zan;
    }

    public int getEvaluate_id() {
        return evaluate_id;
    }

    public void setEvaluate_id(int evaluate_id) {
        this.evaluate_id = evaluate_id;
    }

    public int getEvaluate_userid() {
        return evaluate_userid;
    }

    public void setEvaluate_userid(int evaluate_userid) {
        this.evaluate_userid = evaluate_userid;
    }

    public int getEvaluate_orderid() {
        return evaluate_orderid;
    }

    public void setEvaluate_orderid(int evaluate_orderid) {
        this.evaluate_orderid = evaluate_orderid;
    }

    public int getEvaluate_productid() {
        return evaluate_productid;
    }

    public void setEvaluate_productid(int evaluate_productid) {
        this.evaluate_productid = evaluate_productid;
    }

    public String getEvaluate_user() {
        return evaluate_user;
    }

    public void setEvaluate_user(String evaluate_user) {
        this.evaluate_user = evaluate_user;
    }

    public String getEvaluate_photo() {
        return evaluate_photo;
    }

    public void setEvaluate_photo(String evaluate_photo) {
        this.evaluate_photo = evaluate_photo;
    }

    public String getEvaluate_text() {
        return evaluate_text;
    }

    public void setEvaluate_text(String evaluate_text) {
        this.evaluate_text = evaluate_text;
    }

    public int getEvaluate_score() {
        return evaluate_score;
    }

    public void setEvaluate_score(int evaluate_score) {
        this.evaluate_score = evaluate_score;
    }

    public int getEvaluate_taidu() {
        return evaluate_taidu;
    }

    public void setEvaluate_taidu(int evaluate_taidu) {
        this.evaluate_taidu = evaluate_taidu;
    }

    public int getEvaluate_sudu() {
        return evaluate_sudu;
    }

    public void setEvaluate_sudu(int evaluate_sudu) {
        this.evaluate_sudu = evaluate_sudu;
    }

    public int getEvaluate_miaoshu() {
        return evaluate_miaoshu;
    }

    public void setEvaluate_miaoshu(int evaluate_miaoshu) {
        this.evaluate_miaoshu = evaluate_miaoshu;
    }

    public long getEvaluate_addtime() {
        return evaluate_addtime;
    }

    public void setEvaluate_addtime(long evaluate_addtime) {
        this.evaluate_addtime = evaluate_addtime;
    }

    public int getEvaluate_anonymous() {
        return evaluate_anonymous;
    }

    public void setEvaluate_anonymous(int evaluate_anonymous) {
        this.evaluate_anonymous = evaluate_anonymous;
    }

    public int getEvaluate_click() {
        return evaluate_click;
    }

    public void setEvaluate_click(int evaluate_click) {
        this.evaluate_click = evaluate_click;
    }

    public String getEvaluate_huifu() {
        return evaluate_huifu;
    }

    public void setEvaluate_huifu(String evaluate_huifu) {
        this.evaluate_huifu = evaluate_huifu;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean.
     */
    public List<ImageBean> getImage() {
        return image;
    }

    public void setImage(List<ImageBean> image) {
        this.image = image;
    }

    /**
     * ImageBean is a static nested class, so it can be created without a PinglunListBean instance.
     * Each one holds two ints and one text field, and the text is null until set.
     */
    public static class ImageBean {

        private int fspingjia_id;
        private int fspingjia_evaluate;
        private String fspingjia_url;

        public int getFspingjia_id() {
            return fspingjia_id;
        }

        public void setFspingjia_id(int fspingjia_id) {
            this.fspingjia_id = fspingjia_id;
        }

        public int getFspingjia_evaluate() {
            return fspingjia_evaluate;
        }

        public void setFspingjia_evaluate(int fspingjia_evaluate) {
            this.fspingjia_evaluate = fspingjia_evaluate;
        }

        public String getFspingjia_url() {
            return fspingjia_url;
        }

        public void setFspingjia_url(String fspingjia_url) {
            this.fspingjia_url = fspingjia_url;
        }
    }
}
