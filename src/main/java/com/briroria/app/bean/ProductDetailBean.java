/*
 * Holds the detail data for one product as a mutable, serializable value object. It has flat
 * scalar fields, one nested ShopBean, and lists of nested ImageBean, PjlistBean and PtlistBean
 * records. Its methods only store and return fields; none computes, converts or validates
 * anything, so the bean holds exactly what it is given. Some top-level String getters replace null
 * with an empty string, while others, and every getter in the nested classes, return null as it
 * is. Each nested type also implements Serializable, so the whole object graph can go through Java
 * serialization.
 */
package com.briroria.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change then
 * fail to deserialize with InvalidClassException.
 */
public class ProductDetailBean implements Serializable {

    /**
     * Integer fields start at 0 until a setter runs, so a getter returning 0 looks the same
     * whether the value was set to 0 or never set.
     */
    private int product_fuwutype;
    private int product_mold;
    private int product_integral;
    /**
     * Reading this through getVideo never yields null, but the field itself can still hold null,
     * because setVideo stores whatever it receives.
     */
    private String video;
    private int product_id;
    private int product_type;
    private int product_class;
    private int product_shopid;
    private String product_title;
    private String product_identifier;
    private String product_brief;
    private String product_picture;
    private int product_pinpai;
    /**
     * The three money fields are kept as text and are never parsed here. A caller doing arithmetic
     * must convert them. An unset value reads back as "", and Double.parseDouble or new BigDecimal
     * rejects that with NumberFormatException.
     */
    private String product_money;
    private String product_cxmoney;
    private String product_dmoney;
    private int product_more;
    private int product_stock;
    private int product_tuijian;
    private int product_volume;
    /**
     * Start and end times are plain longs with no unit or time zone applied in this class. Both
     * default to 0, and the bean does not check their order.
     */
    private long product_starttime;
    private long product_endtime;
    private int product_baoyou;
    private String product_info;
    private int product_qitian;
    private int product_click;
    private int product_isdel;
    private int product_xiajia;
    private int product_istc;
    /**
     * Kept as a String like the money fields, and read through a getter that maps null to "".
     */
    private String product_lirun;
    private long product_addtime;
    /**
     * This count is held separately from pjlist, and nothing ties the two together: a pjcount of
     * 12 with a pjlist of 3 entries is stored and returned as given. ptcount and ptlist have the
     * same relationship.
     */
    private int pjcount;
    /**
     * Stays null until setShop is called, and getShop returns that null, so callers must check it
     * before reading any shop field.
     */
    private ShopBean shop;
    private int ptcount;
    private String kuaidi;
    /**
     * Defaults to false. Its getter uses the is-prefix bean convention instead of get.
     */
    private boolean shoucang;
    /**
     * Unlike video or product_title, this String gets no null-to-empty mapping in its getter, so
     * an unset value reads back as null.
     */
    private String shengtime;
    /**
     * All three lists start as null and are never created here, so reading one from a new bean
     * gives null, not an empty list. For Java serialization to succeed, the list object stored
     * here must itself be serializable at runtime; ArrayList, for example, is.
     */
    private List<ImageBean> image;
    private List<PjlistBean> pjlist;
    private List<PtlistBean> ptlist;

    public int getProduct_fuwutype() {
        return product_fuwutype;
    }

    public void setProduct_fuwutype(int product_fuwutype) {
        this.product_fuwutype = product_fuwutype;
    }

    public int getProduct_mold() {
        return product_mold;
    }

    public void setProduct_mold(int product_mold) {
        this.product_mold = product_mold;
    }

    public int getProduct_integral() {
        return product_integral;
    }

    public void setProduct_integral(int product_integral) {
        this.product_integral = product_integral;
    }

    /**
     * Returns the field unchanged. A bean whose shengtime was never set returns null here, while
     * getVideo returns "" in the same situation.
     */
    public String getShengtime() {
        return shengtime;
    }

    public void setShengtime(String shengtime) {
        this.shengtime = shengtime;
    }

    /**
     * Although declared among the methods, this is an ordinary instance field. It belongs to the
     * serialized state just like the fields at the top of the class.
     */
    private String product_ptnum;

    /**
     * Passes null through, like getShengtime, rather than substituting "".
     */
    public String getProduct_ptnum() {
        return product_ptnum;
    }

    public void setProduct_ptnum(String product_ptnum) {
        this.product_ptnum = product_ptnum;
    }


    public String getVideo() {
        // Maps null to an empty string: an unset video returns "", and a stored value is returned
        // unchanged. Callers can therefore call isEmpty() without a null check.
        return video == null ? "" : video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public int getProduct_class() {
        return product_class;
    }

    public void setProduct_class(int product_class) {
        this.product_class = product_class;
    }

    public int getProduct_shopid() {
        return product_shopid;
    }

    public void setProduct_shopid(int product_shopid) {
        this.product_shopid = product_shopid;
    }

    public String getProduct_title() {
        // Uses the same null-to-"" mapping as getVideo. The identifier, brief, picture, money,
        // info, lirun and kuaidi getters repeat this pattern.
        return product_title == null ? "" : product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public String getProduct_identifier() {
        return product_identifier == null ? "" : product_identifier;
    }

    public void setProduct_identifier(String product_identifier) {
        this.product_identifier = product_identifier;
    }

    public String getProduct_brief() {
        return product_brief == null ? "" : product_brief;
    }

    public void setProduct_brief(String product_brief) {
        this.product_brief = product_brief;
    }

    public String getProduct_picture() {
        return product_picture == null ? "" : product_picture;
    }

    public void setProduct_picture(String product_picture) {
        this.product_picture = product_picture;
    }

    public int getProduct_pinpai() {
        return product_pinpai;
    }

    public void setProduct_pinpai(int product_pinpai) {
        this.product_pinpai = product_pinpai;
    }

    public String getProduct_money() {
        // Returns "" when unset. Code that parses this result as a number must handle the empty
        // string as a separate case.
        return product_money == null ? "" : product_money;
    }

    public void setProduct_money(String product_money) {
        this.product_money = product_money;
    }

    public String getProduct_cxmoney() {
        return product_cxmoney == null ? "" : product_cxmoney;
    }

    public void setProduct_cxmoney(String product_cxmoney) {
        this.product_cxmoney = product_cxmoney;
    }

    public String getProduct_dmoney() {
        return product_dmoney == null ? "" : product_dmoney;
    }

    public void setProduct_dmoney(String product_dmoney) {
        this.product_dmoney = product_dmoney;
    }

    public int getProduct_more() {
        return product_more;
    }

    public void setProduct_more(int product_more) {
        this.product_more = product_more;
    }

    public int getProduct_stock() {
        return product_stock;
    }

    public void setProduct_stock(int product_stock) {
        this.product_stock = product_stock;
    }

    public int getProduct_volume() {
        return product_volume;
    }

    public void setProduct_volume(int product_volume) {
        this.product_volume = product_volume;
    }

    /**
     * Returns the raw stored long. A start time that was never set comes back as 0.
     */
    public long getProduct_starttime() {
        return product_starttime;
    }

    public void setProduct_starttime(long product_starttime) {
        this.product_starttime = product_starttime;
    }

    public long getProduct_endtime() {
        return product_endtime;
    }

    public void setProduct_endtime(long product_endtime) {
        this.product_endtime = product_endtime;
    }

    public int getProduct_baoyou() {
        return product_baoyou;
    }

    public void setProduct_baoyou(int product_baoyou) {
        this.product_baoyou = product_baoyou;
    }

    public String getProduct_info() {
        return product_info == null ? "" : product_info;
    }

    public void setProduct_info(String product_info) {
        this.product_info = product_info;
    }

    public int getProduct_qitian() {
        return product_qitian;
    }

    public void setProduct_qitian(int product_qitian) {
        this.product_qitian = product_qitian;
    }

    public int getProduct_click() {
        return product_click;
    }

    public void setProduct_click(int product_click) {
        this.product_click = product_click;
    }

    public int getProduct_isdel() {
        return product_isdel;
    }

    public void setProduct_isdel(int product_isdel) {
        this.product_isdel = product_isdel;
    }

    public int getProduct_xiajia() {
        return product_xiajia;
    }

    public void setProduct_xiajia(int product_xiajia) {
        this.product_xiajia = product_xiajia;
    }

    public int getProduct_istc() {
        return product_istc;
    }

    public void setProduct_istc(int product_istc) {
        this.product_istc = product_istc;
    }

    public String getProduct_lirun() {
        return product_lirun == null ? "" : product_lirun;
    }

    public void setProduct_lirun(String product_lirun) {
        this.product_lirun = product_lirun;
    }

    public long getProduct_addtime() {
        return product_addtime;
    }

    public void setProduct_addtime(long product_addtime) {
        this.product_addtime = product_addtime;
    }


    public int getProduct_tuijian() {
        return product_tuijian;
    }

    public void setProduct_tuijian(int product_tuijian) {
        this.product_tuijian = product_tuijian;
    }

    public int getPjcount() {
        return pjcount;
    }

    public void setPjcount(int pjcount) {
        this.pjcount = pjcount;
    }

    /**
     * Returns the stored ShopBean reference itself, so changes made through it show up in this
     * bean.
     */
    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public int getPtcount() {
        return ptcount;
    }

    public void setPtcount(int ptcount) {
        this.ptcount = ptcount;
    }

    public String getKuaidi() {
        // Uses the same null-to-"" mapping. A stored empty string and a never-set value both come
        // back as "".
        return kuaidi == null ? "" : kuaidi;
    }

    public void setKuaidi(String kuaidi) {
        this.kuaidi = kuaidi;
    }

    public boolean isShoucang() {
        return shoucang;
    }

    public void setShoucang(boolean shoucang) {
        this.shoucang = shoucang;
    }

    /**
     * Returns the stored list reference, not a copy, so adding to or removing from the result
     * changes the list held by this bean.
     */
    public List<ImageBean> getImage() {
        return image;
    }

    /**
     * Stores the caller's list reference without copying it. Later changes the caller makes to
     * that list show up through getImage. The Pjlist and Ptlist setters behave the same way.
     */
    public void setImage(List<ImageBean> image) {
        this.image = image;
    }

    public List<PjlistBean> getPjlist() {
        return pjlist;
    }

    public void setPjlist(List<PjlistBean> pjlist) {
        this.pjlist = pjlist;
    }

    public List<PtlistBean> getPtlist() {
        return ptlist;
    }

    public void setPtlist(List<PtlistBean> ptlist) {
        this.ptlist = ptlist;
    }

    /**
     * Declared static, so an instance holds no hidden reference to an enclosing ProductDetailBean
     * and can be created and serialized on its own. Its String getters return stored values
     * unchanged, null included, unlike the top-level getters that map null to "".
     */
    public static class ShopBean implements Serializable {

        private int shop_id;
        private int shop_user;
        private String shop_name;
        private String shop_portrait;
        /**
         * The numeric province and city fields are stored separately from province_name and
         * city_name. Nothing keeps the ids and names consistent with each other.
         */
        private int shop_province;
        private int shop_city;
        private String province_name;
        private String city_name;
        /**
         * These three ints default to 0. Any range they are meant to have is neither enforced nor
         * clamped in this class.
         */
        private int taidu;
        private int baobei;
        private int sudu;
        private String shop_hbrain;


        /**
         * Returns null when unset; there is no empty-string substitution here.
         */
        public String getShop_hbrain() {
            return shop_hbrain;
        }

        public void setShop_hbrain(String shop_hbrain) {
            this.shop_hbrain = shop_hbrain;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public int getShop_user() {
            return shop_user;
        }

        public void setShop_user(int shop_user) {
            this.shop_user = shop_user;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_portrait() {
            return shop_portrait;
        }

        public void setShop_portrait(String shop_portrait) {
            this.shop_portrait = shop_portrait;
        }

        public int getShop_province() {
            return shop_province;
        }

        public void setShop_province(int shop_province) {
            this.shop_province = shop_province;
        }

        public int getShop_city() {
            return shop_city;
        }

        public void setShop_city(int shop_city) {
            this.shop_city = shop_city;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public int getTaidu() {
            return taidu;
        }

        public void setTaidu(int taidu) {
            this.taidu = taidu;
        }

        public int getBaobei() {
            return baobei;
        }

        public void setBaobei(int baobei) {
            this.baobei = baobei;
        }

        public int getSudu() {
            return sudu;
        }

        public void setSudu(int sudu) {
            this.sudu = sudu;
        }
    }

    /**
     * image_productid is stored independently of the parent bean's product_id, and nothing checks
     * that the two match.
     */
    public static class ImageBean implements Serializable{

        private int image_id;
        private int image_productid;
        private String image_url;

        public int getImage_id() {
            return image_id;
        }

        public void setImage_id(int image_id) {
            this.image_id = image_id;
        }

        public int getImage_productid() {
            return image_productid;
        }

        public void setImage_productid(int image_productid) {
            this.image_productid = image_productid;
        }

        public String getImage_url() {
            // Returns null when unset, so an image entry without a URL must be handled by the
            // caller.
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }

    /**
     * Static nested and Serializable, so list entries serialize together with the parent bean's
     * pjlist.
     */
    public static class PjlistBean implements Serializable {

        private int evaluate_id;
        private int evaluate_userid;
        private int evaluate_orderid;
        private int evaluate_productid;
        private String evaluate_user;
        private String evaluate_photo;
        private String evaluate_text;
        /**
         * The score and the three rating ints all default to 0. No range is checked when they are
         * set.
         */
        private int evaluate_score;
        private int evaluate_taidu;
        private int evaluate_sudu;
        private int evaluate_miaoshu;
        /**
         * A long like the product timestamps. This class applies no unit to it.
         */
        private long evaluate_addtime;
        private int evaluate_anonymous;
        private int evaluate_click;
        /**
         * Declared as Object, so any value can be stored. For the parent bean to serialize, the
         * object stored here must itself implement Serializable at runtime, or writing fails with
         * NotSerializableException.
         */
        private Object evaluate_huifu;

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

        /**
         * Returns the value typed as Object. Callers must check or cast it to whatever type the
         * stored value actually has.
         */
        public Object getEvaluate_huifu() {
            return evaluate_huifu;
        }

        public void setEvaluate_huifu(Object evaluate_huifu) {
            this.evaluate_huifu = evaluate_huifu;
        }
    }

    /**
     * Static nested and Serializable, so ptlist entries serialize together with the parent bean.
     * Its ids mix String and int types, so a caller comparing them must convert one side first.
     */
    public static class PtlistBean implements Serializable {

        /**
         * pintuan_id, pintuan_orderid and pintuan_pid are Strings, while pintuan_pintuanid and the
         * orderpro ids are ints. Values of different types are not compared or converted anywhere
         * in this class.
         */
        private String pintuan_id;
        private String pintuan_orderid;
        private String pintuan_pid;
        private String pintuan_uavatar;
        private String pintuan_uname;
        private String pintuan_uid;
        /**
         * pintuan_addtime is a long, but order_paytime is an int, which holds values only up to
         * 2147483647. Changing either type also changes the class's serialized form.
         */
        private long pintuan_addtime;
        private int pintuan_pintuanid;
        private String pintuan_pnum;
        private String pintuan_status;
        private String pintuan_istz;
        private int orderpro_id;
        private int orderpro_orderid;
        private int orderpro_product;
        private int orderpro_specs;
        private int orderpro_attrid;
        /**
         * Text like the product money fields. This getter passes null through instead of returning
         * "".
         */
        private String orderpro_money;
        private int orderpro_count;
        private int orderpro_pingjia;
        private int orderpro_tuikuan;
        private int order_tuan;
        private int order_paytime;
        private int order_state;
        private String order_code;
        private String user_nickname;
        private String user_portrait;
        /**
         * A long here, whereas the top-level shengtime is a String, so code that reads both has to
         * handle two different types.
         */
        private long pintuan_shengtime;
        /**
         * Kept as a String and returned unchanged, including null.
         */
        private String pintuan_shengnum;

        public String getPintuan_shengnum() {
            return pintuan_shengnum;
        }

        public void setPintuan_shengnum(String pintuan_shengnum) {
            this.pintuan_shengnum = pintuan_shengnum;
        }

        public long getPintuan_shengtime() {
            return pintuan_shengtime;
        }

        public void setPintuan_shengtime(long pintuan_shengtime) {
            this.pintuan_shengtime = pintuan_shengtime;
        }

        public String getPintuan_id() {
            return pintuan_id;
        }

        public void setPintuan_id(String pintuan_id) {
            this.pintuan_id = pintuan_id;
        }

        public String getPintuan_orderid() {
            return pintuan_orderid;
        }

        public void setPintuan_orderid(String pintuan_orderid) {
            this.pintuan_orderid = pintuan_orderid;
        }

        public String getPintuan_pid() {
            return pintuan_pid;
        }

        public void setPintuan_pid(String pintuan_pid) {
            this.pintuan_pid = pintuan_pid;
        }

        public String getPintuan_uavatar() {
            return pintuan_uavatar;
        }

        public void setPintuan_uavatar(String pintuan_uavatar) {
            this.pintuan_uavatar = pintuan_uavatar;
        }

        public String getPintuan_uname() {
            return pintuan_uname;
        }

        public void setPintuan_uname(String pintuan_uname) {
            this.pintuan_uname = pintuan_uname;
        }

        public String getPintuan_uid() {
            return pintuan_uid;
        }

        public void setPintuan_uid(String pintuan_uid) {
            this.pintuan_uid = pintuan_uid;
        }

        public long getPintuan_addtime() {
            return pintuan_addtime;
        }

        public void setPintuan_addtime(long pintuan_addtime) {
            this.pintuan_addtime = pintuan_addtime;
        }

        public int getPintuan_pintuanid() {
            return pintuan_pintuanid;
        }

        public void setPintuan_pintuanid(int pintuan_pintuanid) {
            this.pintuan_pintuanid = pintuan_pintuanid;
        }

        public String getPintuan_pnum() {
            return pintuan_pnum;
        }

        public void setPintuan_pnum(String pintuan_pnum) {
            this.pintuan_pnum = pintuan_pnum;
        }

        public String getPintuan_status() {
            return pintuan_status;
        }

        public void setPintuan_status(String pintuan_status) {
            this.pintuan_status = pintuan_status;
        }

        public String getPintuan_istz() {
            return pintuan_istz;
        }

        public void setPintuan_istz(String pintuan_istz) {
            this.pintuan_istz = pintuan_istz;
        }

        public int getOrderpro_id() {
            return orderpro_id;
        }

        public void setOrderpro_id(int orderpro_id) {
            this.orderpro_id = orderpro_id;
        }

        public int getOrderpro_orderid() {
            return orderpro_orderid;
        }

        public void setOrderpro_orderid(int orderpro_orderid) {
            this.orderpro_orderid = orderpro_orderid;
        }

        public int getOrderpro_product() {
            return orderpro_product;
        }

        public void setOrderpro_product(int orderpro_product) {
            this.orderpro_product = orderpro_product;
        }

        public int getOrderpro_specs() {
            return orderpro_specs;
        }

        public void setOrderpro_specs(int orderpro_specs) {
            this.orderpro_specs = orderpro_specs;
        }

        public int getOrderpro_attrid() {
            return orderpro_attrid;
        }

        public void setOrderpro_attrid(int orderpro_attrid) {
            this.orderpro_attrid = orderpro_attrid;
        }

        public String getOrderpro_money() {
            return orderpro_money;
        }

        public void setOrderpro_money(String orderpro_money) {
            this.orderpro_money = orderpro_money;
        }

        public int getOrderpro_count() {
            return orderpro_count;
        }

        public void setOrderpro_count(int orderpro_count) {
            this.orderpro_count = orderpro_count;
        }

        public int getOrderpro_pingjia() {
            return orderpro_pingjia;
        }

        public void setOrderpro_pingjia(int orderpro_pingjia) {
            this.orderpro_pingjia = orderpro_pingjia;
        }

        public int getOrderpro_tuikuan() {
            return orderpro_tuikuan;
        }

        public void setOrderpro_tuikuan(int orderpro_tuikuan) {
            this.orderpro_tuikuan = orderpro_tuikuan;
        }

        public String getOrder_code() {
            return order_code;
        }

        public void setOrder_code(String order_code) {
            this.order_code = order_code;
        }

        public int getOrder_paytime() {
            return order_paytime;
        }

        public void setOrder_paytime(int order_paytime) {
            this.order_paytime = order_paytime;
        }

        public int getOrder_state() {
            return order_state;
        }

        public void setOrder_state(int order_state) {
            this.order_state = order_state;
        }

        public int getOrder_tuan() {
            return order_tuan;
        }

        public void setOrder_tuan(int order_tuan) {
            this.order_tuan = order_tuan;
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
}
