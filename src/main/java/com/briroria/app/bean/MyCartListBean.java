/*
 * Serves as one row of a cart list that is either a shop header or a product line. isGroup marks
 * the kind, isSelect the checked state, and parent links the row to another MyCartListBean. The
 * row also carries cart, shop and product int ids and counts, display strings, a float kuaidifei,
 * an int product_integral, a buyRemark and a shop_hbrain string. The string getters for shop and
 * product text, specs, attribute and buyRemark return an empty string instead of null, but
 * getShop_hbrain does not.
 */
package com.briroria.app.bean;

public class MyCartListBean {
	/**
	 * All these ids and counts are ints that default to 0, and product_more is an int here as
	 * well.
	 */
	private int cart_id, shop_id, cart_userid, cart_pid, cart_specs, cart_attrid, cart_shopid, cart_count, cart_isdel, product_id, product_more;
	private String shop_name, shop_portrait; // 当前店铺信息
	private String product_title, product_picture, product_cxmoney; // 商品信息
	private int product_stock; // 商品库存
	private String attribute_name, specs_name; //商品规格
	/**
	 * Both flags start false, so a new row is neither a group row nor selected until setGroup or
	 * setSelect changes it.
	 */
	private boolean isGroup, isSelect; // 是否店铺视图
	/**
	 * Holds a reference, not a copy, so changes made through it show on the shared object. It
	 * stays null until setParent is called.
	 */
	private MyCartListBean parent; // 当前是否是商品视图所在的父布局

	private String buyRemark;

	public String getBuyRemark() {
		// A null remark reads as empty, so it can be shown or concatenated without a null check.
		return null == buyRemark ? "" : buyRemark;
	}

	public void setBuyRemark(String buyRemark) {
		this.buyRemark = buyRemark;
	}

	/**
	 * A float, while product_cxmoney is a String, so combining fee and price needs the price
	 * parsed first.
	 */
	private float kuaidifei; // 快递费用
	private int product_integral; // 每个多少积分
	private String shop_hbrain; // 红包消息

	public String getShop_hbrain() {
		// Unlike most string getters here, this one returns null when unset.
		return shop_hbrain;
	}

	public void setShop_hbrain(String shop_hbrain) {
		this.shop_hbrain = shop_hbrain;
	}

	public int getProduct_integral() {
		return product_integral;
	}

	public void setProduct_integral(int product_integral) {
		this.product_integral = product_integral;
	}

	public float getKuaidifei() {
		return kuaidifei;
	}

	public void setKuaidifei(float kuaidifei) {
		this.kuaidifei = kuaidifei;
	}

	public MyCartListBean getParent() {
		return parent;
	}

	public void setParent(MyCartListBean parent) {
		this.parent = parent;
	}

	/**
	 * The isGroup and setGroup pair follows boolean bean naming, so bean tools see a property
	 * named group. isSelect and setSelect likewise give select.
	 */
	public boolean isGroup() {
		return isGroup;
	}

	public void setGroup(boolean group) {
		isGroup = group;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean select) {
		isSelect = select;
	}

	public int getCart_id() {
		return cart_id;
	}

	public void setCart_id(int cart_id) {
		this.cart_id = cart_id;
	}

	public int getShop_id() {
		return shop_id;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}

	public String getShop_name() {
		return null == shop_name ? "" : shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getShop_portrait() {
		return null == shop_portrait ? "" : shop_portrait;
	}

	public void setShop_portrait(String shop_portrait) {
		this.shop_portrait = shop_portrait;
	}

	public int getCart_userid() {
		return cart_userid;
	}

	public void setCart_userid(int cart_userid) {
		this.cart_userid = cart_userid;
	}

	public int getCart_pid() {
		return cart_pid;
	}

	public void setCart_pid(int cart_pid) {
		this.cart_pid = cart_pid;
	}

	public int getCart_specs() {
		return cart_specs;
	}

	public void setCart_specs(int cart_specs) {
		this.cart_specs = cart_specs;
	}

	public int getCart_attrid() {
		return cart_attrid;
	}

	public void setCart_attrid(int cart_attrid) {
		this.cart_attrid = cart_attrid;
	}

	public int getCart_shopid() {
		return cart_shopid;
	}

	public void setCart_shopid(int cart_shopid) {
		this.cart_shopid = cart_shopid;
	}

	public int getCart_count() {
		return cart_count;
	}

	public void setCart_count(int cart_count) {
		// Stored as given, with no check against product_stock or against zero or negative values.
		this.cart_count = cart_count;
	}

	public int getCart_isdel() {
		return cart_isdel;
	}

	public void setCart_isdel(int cart_isdel) {
		this.cart_isdel = cart_isdel;
	}

	public int getProduct_id() {
		return product_id;
	}

	public void setProduct_id(int product_id) {
		this.product_id = product_id;
	}

	public String getProduct_title() {
		return null == product_title ? "" : product_title;
	}

	public void setProduct_title(String product_title) {
		this.product_title = product_title;
	}

	public String getProduct_picture() {
		return null == product_picture ? "" : product_picture;
	}

	public void setProduct_picture(String product_picture) {
		this.product_picture = product_picture;
	}

	public int getProduct_more() {
		return product_more;
	}

	public void setProduct_more(int product_more) {
		this.product_more = product_more;
	}

	public String getProduct_cxmoney() {
		// The price stays a string and reads as empty when unset, so numeric use needs a parse
		// that handles the empty case.
		return null == product_cxmoney ? "" : product_cxmoney;
	}

	public void setProduct_cxmoney(String product_cxmoney) {
		this.product_cxmoney = product_cxmoney;
	}

	public int getProduct_stock() {
		// Stock is an int, unlike the string price, and defaults to 0.
		return product_stock;
	}

	public void setProduct_stock(int product_stock) {
		this.product_stock = product_stock;
	}

	public String getSpecs_name() {
		// Both specs_name and attribute_name read as empty when unset, so concatenating them never
		// yields the text null.
		return null == specs_name ? "" : specs_name;
	}

	public void setSpecs_name(String specs_name) {
		this.specs_name = specs_name;
	}

	public String getAttribute_name() {
		return null == attribute_name ? "" : attribute_name;
	}

	public void setAttribute_name(String attribute_name) {
		this.attribute_name = attribute_name;
	}
}
