/*
 * Holds one order as a plain data object: top-level order fields, one nested ShopBean and a list
 * of nested ListBean rows, each exposed through a getter and setter pair. Every String getter
 * except getPintuan_status turns a null field into "", int fields read 0 until set, and getShop
 * and getList hand back the stored object or null. The accessors are independent of one another,
 * so no call order applies. The outer class, both nested classes and whatever List implementation
 * is passed to setList must stay Serializable so the whole object graph can go through Java
 * serialization.
 */
package com.briroria.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping any field changes that value, and bytes serialized before such a change then fail to
 * deserialize with InvalidClassException. Only the implicit no-argument constructor exists, so a
 * new instance starts with every field at its default.
 */
public class MyOrderListBean implements Serializable {

	private String order_code;
	private int order_userid;
	private int order_type;
	private int order_shopid;
	private int order_hostorder;
	/**
	 * Held as text rather than a number, so callers parse it themselves. Because the getter turns
	 * null into "", parsing an unset value with Double.parseDouble throws NumberFormatException
	 * rather than the NullPointerException a raw null would cause.
	 */
	private String order_yfmoney;
	/**
	 * A separate field from order_kuaidi below, each with its own accessor pair, so a value set
	 * through one is never seen through the other.
	 */
	private String order_kuidi;
	private String order_youhui;
	private int order_isquan;
	private int order_quan;
	private String order_sfmoney;
	private int order_qudao;
	private String order_liushui;
	/**
	 * Declared int here but long in OrderDetailBean, so moving a value from that class into this
	 * one needs an explicit cast. The cast keeps only the low 32 bits, so anything above
	 * Integer.MAX_VALUE (2147483647) comes out changed.
	 */
	private int order_paytime;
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
	private String pintuan_status;
	/**
	 * Typed as the nested MyOrderListBean.ShopBean, which is a different class from
	 * OrderDetailBean.ShopBean even though their fields match, so an instance of one cannot be
	 * assigned to the other without copying field by field.
	 */
	private ShopBean shop;
	private List<ListBean> list;

	/**
	 * Unlike the other String getters in this class, it returns the field unchanged, so a bean
	 * never given this value yields null here.
	 */
	public String getPintuan_status() {
		return pintuan_status;
	}

	public void setPintuan_status(String pintuan_status) {
		this.pintuan_status = pintuan_status;
	}

	public int getOrder_id() {
		return order_id;
	}

	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}

	public String getOrder_code() {
		// For a bean built with the default constructor and never given a code, this returns "",
		// so a call such as length() on the result gives 0 instead of throwing.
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
	 * Has no null guard: returns null until setShop is called, so callers must check before
	 * reading shop fields.
	 */
	public ShopBean getShop() {
		return shop;
	}

	public void setShop(ShopBean shop) {
		this.shop = shop;
	}

	/**
	 * Returns the stored reference itself, so adding or removing rows through the returned list
	 * changes this bean's contents. It is null until setList runs.
	 */
	public List<ListBean> getList() {
		return list;
	}

	/**
	 * Keeps the caller's list object rather than a copy; later changes the caller makes to that
	 * list show through getList.
	 */
	public void setList(List<ListBean> list) {
		this.list = list;
	}

	/**
	 * Declared static, so it carries no hidden reference to an enclosing MyOrderListBean and can
	 * be built alone as new MyOrderListBean.ShopBean(); that also keeps serialization of a shop
	 * from pulling in an outer object.
	 */
	public static class ShopBean implements Serializable {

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
			// A null name comes back as "", so the result can go straight into string
			// concatenation without producing the text "null".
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
	 * One element of the outer list. It is static for the same reason as ShopBean, and it must
	 * remain Serializable because serializing the outer bean writes every element of list.
	 */
	public static class ListBean implements Serializable {

		private int orderpro_id;
		private int orderpro_orderid;
		private int orderpro_product;
		private int orderpro_specs;
		private int orderpro_attrid;
		/**
		 * Kept as a String while orderpro_count is an int, so combining the two numerically needs
		 * parsing first, and an unset value reaches the parser as "".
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
		 * Returns "" for a row with no attribute name, so getSpecs_name() + getAttribute_name() on
		 * a row with specs "S" and no attribute gives "S" rather than "Snull".
		 */
		public String getAttribute_name() {
			return attribute_name==null?"":attribute_name;
		}

		public void setAttribute_name(String attribute_name) {
			this.attribute_name = attribute_name;
		}
	}
}
