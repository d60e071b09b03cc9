/*
 * Holds the full record for one order: top-level order fields plus a nested AddressBean, a nested
 * ShopBean and a list of ListBean rows, all as getter and setter pairs over private fields. Each
 * String getter in the file turns a null field into "", int and long fields read 0 until set, and
 * getAddress, getShop and getList return the stored object or null. The accessors are independent,
 * so no call order applies. The outer class, its three nested classes and the List implementation
 * passed to setList must stay Serializable for Java serialization of the whole object.
 */
package com.briroria.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Shares most field names with MyOrderListBean but is an unrelated class. It adds address and
 * order_mold, lacks pintuan_status and stores order_paytime as long, so neither class can be cast
 * to the other. With no serialVersionUID declared, any field change alters the computed
 * identifier, and bytes written before the change no longer deserialize.
 */
public class OrderDetailBean implements Serializable{

	/**
	 * Null until setAddress runs, and getAddress has no null guard, so callers reading
	 * province_name or any other part of the address must check it first.
	 */
	private AddressBean address;
	private String order_code;
	private int order_userid;
	private int order_type;
	private int order_shopid;
	private int order_hostorder;
	private String order_yfmoney;
	/**
	 * Independent of order_kuaidi further down; the two never share a value, because each is read
	 * and written only through its own getter and setter.
	 */
	private String order_kuidi;
	private String order_youhui;
	private int order_isquan;
	private int order_quan;
	private String order_sfmoney;
	private int order_qudao;
	private String order_liushui;
	/**
	 * Declared long, wider than the int used for order_time in this class and for order_paytime in
	 * MyOrderListBean, so assigning it into either needs an explicit cast that drops the high 32
	 * bits.
	 */
	private long order_paytime;
	/**
	 * Has no counterpart in MyOrderListBean; unless setOrder_mold is called it reads 0, the same
	 * as an explicitly stored 0.
	 */
	private int order_mold;
	private int order_state;
	private int order_tuan;
	private String order_tkliushui;
	private String order_tkmoney;
	private int order_isfahuo;
	private String order_kuaidi;
	private String order_danhao;
	private int order_time;
	private int order_address;
	private int order_pingjia;
	private int order_id;
	private String order_liuyan;
	private ShopBean shop;
	private List<ListBean> list;

	public int getOrder_mold() {
		return order_mold;
	}

	public void setOrder_mold(int order_mold) {
		this.order_mold = order_mold;
	}

	public int getOrder_id() {
		return order_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public String getOrder_code() {
		return order_code==null?"":order_code;
	}

	public void setOrder_code(String order_code) {
		this.order_code = order_code;
	}

	public int getOrder_userid() {
		return order_userid;
	}

	public void setOrder_userid(int order_userid) {
		this.order_userid = order_userid;
	}

	public int getOrder_type() {
		return order_type;
	}

	public void setOrder_type(int order_type) {
		this.order_type = order_type;
	}

	public int getOrder_shopid() {
		return order_shopid;
	}

	public void setOrder_shopid(int order_shopid) {
		this.order_shopid = order_shopid;
	}

	public int getOrder_hostorder() {
		return order_hostorder;
	}

	public void setOrder_hostorder(int order_hostorder) {
		this.order_hostorder = order_hostorder;
	}

	/**
	 * Like the other amount-style Strings here, an unset value reads as "". A numeric parse of the
	 * result then fails with NumberFormatException, so callers that convert it must handle the
	 * empty case.
	 */
	public String getOrder_yfmoney() {
		return order_yfmoney==null?"":order_yfmoney;
	}

	public void setOrder_yfmoney(String order_yfmoney) {
		this.order_yfmoney = order_yfmoney;
	}

	public String getOrder_kuidi() {
		return order_kuidi==null?"":order_kuidi;
	}

	public void setOrder_kuidi(String order_kuidi) {
		this.order_kuidi = order_kuidi;
	}

	public String getOrder_youhui() {
		return order_youhui==null?"":order_youhui;
	}

	public void setOrder_youhui(String order_youhui) {
		this.order_youhui = order_youhui;
	}

	public int getOrder_isquan() {
		return order_isquan;
	}

	public void setOrder_isquan(int order_isquan) {
		this.order_isquan = order_isquan;
	}

	public int getOrder_quan() {
		return order_quan;
	}

	public void setOrder_quan(int order_quan) {
		this.order_quan = order_quan;
	}

	public String getOrder_sfmoney() {
		return order_sfmoney==null?"":order_sfmoney;
	}

	public void setOrder_sfmoney(String order_sfmoney) {
		this.order_sfmoney = order_sfmoney;
	}

	public int getOrder_qudao() {
		return order_qudao;
	}

	public void setOrder_qudao(int order_qudao) {
		this.order_qudao = order_qudao;
	}

	public String getOrder_liushui() {
		return order_liushui==null?"":order_liushui;
	}

	public void setOrder_liushui(String order_liushui) {
		this.order_liushui = order_liushui;
	}

	/**
	 * Returns 0 for a bean never given a value, which cannot be told apart from an explicitly
	 * stored 0.
	 */
	public long getOrder_paytime() {
		return order_paytime;
	}

	public void setOrder_paytime(long order_paytime) {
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

	public String getOrder_tkliushui() {
		return order_tkliushui==null?"":order_tkliushui;
	}

	public void setOrder_tkliushui(String order_tkliushui) {
		this.order_tkliushui = order_tkliushui;
	}

	public String getOrder_tkmoney() {
		return order_tkmoney==null?"":order_tkmoney;
	}

	public void setOrder_tkmoney(String order_tkmoney) {
		this.order_tkmoney = order_tkmoney;
	}

	public int getOrder_isfahuo() {
		return order_isfahuo;
	}

	public void setOrder_isfahuo(int order_isfahuo) {
		this.order_isfahuo = order_isfahuo;
	}

	public String getOrder_kuaidi() {
		return order_kuaidi==null?"":order_kuaidi;
	}

	public void setOrder_kuaidi(String order_kuaidi) {
		this.order_kuaidi = order_kuaidi;
	}

	public String getOrder_danhao() {
		return order_danhao==null?"":order_danhao;
	}

	public void setOrder_danhao(String order_danhao) {
		this.order_danhao = order_danhao;
	}

	public int getOrder_time() {
		return order_time;
	}

	public void setOrder_time(int order_time) {
		this.order_time = order_time;
	}

	public int getOrder_address() {
		return order_address;
	}

	public void setOrder_address(int order_address) {
		this.order_address = order_address;
	}

	public int getOrder_pingjia() {
		return order_pingjia;
	}

	public void setOrder_pingjia(int order_pingjia) {
		this.order_pingjia = order_pingjia;
	}

	public String getOrder_liuyan() {
		return order_liuyan==null?"":order_liuyan;
	}

	public void setOrder_liuyan(String order_liuyan) {
		this.order_liuyan = order_liuyan;
	}

	/**
	 * Returns the stored AddressBean or null; nothing here creates a default address.
	 */
	public AddressBean getAddress() {
		return address;
	}

	public void setAddress(AddressBean address) {
		this.address = address;
	}

	public ShopBean getShop() {
		return shop;
	}

	public void setShop(ShopBean shop) {
		this.shop = shop;
	}

	/**
	 * Hands out the live list rather than a copy, so edits made through it change this bean. It is
	 * null if setList was never called.
	 */
	public List<ListBean> getList() {
		return list;
	}

	public void setList(List<ListBean> list) {
		this.list = list;
	}

	/**
	 * Static nested class, so it holds no reference to an enclosing OrderDetailBean, can be
	 * created on its own and serializes without dragging an outer object along.
	 */
	public static class AddressBean implements Serializable{

		private int address_id;
		private int address_userid;
		private String address_username;
		private String address_mobile;
		/**
		 * The int fields address_pro, address_city and address_area sit beside the String fields
		 * province_name, city_name and country_name; no method here keeps them in step, so setting
		 * one kind leaves the other unchanged.
		 */
		private int address_pro;
		private int address_city;
		private int address_area;
		private String address_info;
		/**
		 * Held as int rather than boolean, and no setter limits the range, so any int can be
		 * stored; each reads 0 until set.
		 */
		private int address_isdef;
		private int address_isdel;
		private String province_name;
		private String city_name;
		private String country_name;

		public int getAddress_id() {
			return address_id;
		}

		public void setAddress_id(int address_id) {
			this.address_id = address_id;
		}

		public int getAddress_userid() {
			return address_userid;
		}

		public void setAddress_userid(int address_userid) {
			this.address_userid = address_userid;
		}

		public String getAddress_username() {
			return address_username==null?"":address_username;
		}

		public void setAddress_username(String address_username) {
			this.address_username = address_username;
		}

		/**
		 * Returns "" when unset, so a single isEmpty() check covers both an unset and an
		 * explicitly empty value.
		 */
		public String getAddress_mobile() {
			return address_mobile==null?"":address_mobile;
		}

		public void setAddress_mobile(String address_mobile) {
			this.address_mobile = address_mobile;
		}

		public int getAddress_pro() {
			return address_pro;
		}

		public void setAddress_pro(int address_pro) {
			this.address_pro = address_pro;
		}

		public int getAddress_city() {
			return address_city;
		}

		public void setAddress_city(int address_city) {
			this.address_city = address_city;
		}

		public int getAddress_area() {
			return address_area;
		}

		public void setAddress_area(int address_area) {
			this.address_area = address_area;
		}

		public String getAddress_info() {
			return address_info==null?"":address_info;
		}

		public void setAddress_info(String address_info) {
			this.address_info = address_info;
		}

		public int getAddress_isdef() {
			return address_isdef;
		}

		public void setAddress_isdef(int address_isdef) {
			this.address_isdef = address_isdef;
		}

		public int getAddress_isdel() {
			return address_isdel;
		}

		public void setAddress_isdel(int address_isdel) {
			this.address_isdel = address_isdel;
		}

		public String getProvince_name() {
			return province_name==null?"":province_name;
		}

		public void setProvince_name(String province_name) {
			this.province_name = province_name;
		}

		public String getCity_name() {
			return city_name==null?"":city_name;
		}

		public void setCity_name(String city_name) {
			this.city_name = city_name;
		}

		/**
		 * Null becomes "", so joining getProvince_name(), getCity_name() and this value always
		 * yields text, never the word "null", even when some parts are unset.
		 */
		public String getCountry_name() {
			return country_name==null?"":country_name;
		}

		public void setCountry_name(String country_name) {
			this.country_name = country_name;
		}
	}

	/**
	 * Same fields as MyOrderListBean.ShopBean but a distinct type, so values move between them
	 * only by copying each field through its accessors.
	 */
	public static class ShopBean implements Serializable{

		private int shop_id;
		private String shop_name;
		private int shop_user;
		private String shop_portrait;

		public int getShop_id() {
			return shop_id;
		}

		public void setShop_id(int shop_id) {
			this.shop_id = shop_id;
		}

		public String getShop_name() {
			return shop_name==null?"":shop_name;
		}

		public void setShop_name(String shop_name) {
			this.shop_name = shop_name;
		}

		public int getShop_user() {
			return shop_user;
		}

		public void setShop_user(int shop_user) {
			this.shop_user = shop_user;
		}

		public String getShop_portrait() {
			return shop_portrait==null?"":shop_portrait;
		}

		public void setShop_portrait(String shop_portrait) {
			this.shop_portrait = shop_portrait;
		}
	}

	/**
	 * One element of list. It must stay Serializable, since serializing the outer bean writes each
	 * element, and being static means it can be created without an OrderDetailBean.
	 */
	public static class ListBean implements Serializable{

		private int orderpro_id;
		private int orderpro_orderid;
		private int orderpro_product;
		private int orderpro_specs;
		private int orderpro_attrid;
		/**
		 * Stored as text beside the int orderpro_count, so arithmetic across the two needs parsing
		 * first. The getter's "" for an unset value must be handled before that parse.
		 */
		private String orderpro_money;
		private int orderpro_count;
		private int orderpro_pingjia;
		private int orderpro_tuikuan;
		private int orderpro_tcode;
		private int product_id;
		private String product_title;
		private String product_picture;
		private String specs_name;
		private String attribute_name;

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
			return orderpro_money==null?"":orderpro_money;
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

		public int getOrderpro_tcode() {
			return orderpro_tcode;
		}

		public void setOrderpro_tcode(int orderpro_tcode) {
			this.orderpro_tcode = orderpro_tcode;
		}

		public int getProduct_id() {
			return product_id;
		}

		public void setProduct_id(int product_id) {
			this.product_id = product_id;
		}

		public String getProduct_title() {
			return product_title==null?"":product_title;
		}

		public void setProduct_title(String product_title) {
			this.product_title = product_title;
		}

		/**
		 * An unset picture yields "" rather than null, so a test such as picture == null never
		 * succeeds on the getter's result; isEmpty() is the check that matches.
		 */
		public String getProduct_picture() {
			return product_picture==null?"":product_picture;
		}

		public void setProduct_picture(String product_picture) {
			this.product_picture = product_picture;
		}

		public String getSpecs_name() {
			return specs_name==null?"":specs_name;
		}

		public void setSpecs_name(String specs_name) {
			this.specs_name = specs_name;
		}

		/**
		 * Returns "" for a row with no attribute name, so concatenating it after getSpecs_name()
		 * for specs "M" gives "M", not "Mnull".
		 */
		public String getAttribute_name() {
			return attribute_name==null?"":attribute_name;
		}

		public void setAttribute_name(String attribute_name) {
			this.attribute_name = attribute_name;
		}
	}
}
