/*
 * Holds one integral product with its owning shop and its image list, as private fields behind
 * getters and setters. The outer object links to two nested types: a single ShopBean and a List of
 * ImageBean, both null until their setters run. The outer String getters return null when unset,
 * whereas ShopBean's String getters fall back to an empty string, so null handling depends on
 * which level a caller reads. Setters accept any value without checks.
 */
package com.briroria.app.bean;

import java.util.List;

public class IntegralProduct {

	private int integral_id;
	private int integral_shopid;
	private String integral_title;
	private String integral_image;
	private String integral_text;
	private int integral_count;
	/**
	 * The price is kept as a String, so any arithmetic needs the caller to parse it first.
	 */
	private String integral_money;
	private int integral_kucun;
	private int integral_isdel;
	private int integral_xiajia;
	/**
	 * Null until setShop is called, so calling getShop().getShop_name() on a fresh instance throws
	 * NullPointerException.
	 */
	private ShopBean shop;
	/**
	 * setImage stores the caller's list reference itself, so later changes to that list are
	 * visible through getImage.
	 */
	private List<ImageBean> image;

	public int getIntegral_id() {
		return integral_id;
	}

	public void setIntegral_id(int integral_id) {
		this.integral_id = integral_id;
	}

	public int getIntegral_shopid() {
		return integral_shopid;
	}

	public void setIntegral_shopid(int integral_shopid) {
		this.integral_shopid = integral_shopid;
	}

	public String getIntegral_title() {
		return integral_title;
	}

	public void setIntegral_title(String integral_title) {
		this.integral_title = integral_title;
	}

	public String getIntegral_image() {
		return integral_image;
	}

	public void setIntegral_image(String integral_image) {
		this.integral_image = integral_image;
	}

	public String getIntegral_text() {
		return integral_text;
	}

	public void setIntegral_text(String integral_text) {
		this.integral_text = integral_text;
	}

	public int getIntegral_count() {
		return integral_count;
	}

	public void setIntegral_count(int integral_count) {
		this.integral_count = integral_count;
	}

	public String getIntegral_money() {
		return integral_money;
	}

	public void setIntegral_money(String integral_money) {
		this.integral_money = integral_money;
	}

	public int getIntegral_kucun() {
		return integral_kucun;
	}

	public void setIntegral_kucun(int integral_kucun) {
		this.integral_kucun = integral_kucun;
	}

	public int getIntegral_isdel() {
		return integral_isdel;
	}

	public void setIntegral_isdel(int integral_isdel) {
		this.integral_isdel = integral_isdel;
	}

	public int getIntegral_xiajia() {
		return integral_xiajia;
	}

	public void setIntegral_xiajia(int integral_xiajia) {
		this.integral_xiajia = integral_xiajia;
	}

	public ShopBean getShop() {
		return shop;
	}

	public void setShop(ShopBean shop) {
		this.shop = shop;
	}

	/**
	 * Returns the same list object held in the field, or null if setImage was never called.
	 */
	public List<ImageBean> getImage() {
		return image;
	}

	public void setImage(List<ImageBean> image) {
		this.image = image;
	}

	/**
	 * Static nested type, so it can be created without an IntegralProduct instance.
	 */
	public static class ShopBean {

		private int shop_id;
		private int shop_user;
		private String shop_name;
		private String shop_portrait;
		private int shop_province;
		private int shop_city;
		private String province_name;
		private String city_name;
		/**
		 * taidu, baobei and sudu are plain ints with no range check in their setters.
		 */
		private int taidu;
		private int baobei;
		private int sudu;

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
			// Example: an unset shop_name yields "" rather than null, while a value that has been
			// set, including "", is returned as stored.
			if (shop_name == null) {
				return "";
			}
			return shop_name;
		}

		public void setShop_name(String shop_name) {
			this.shop_name = shop_name;
		}

		public String getShop_portrait() {
			if (shop_portrait == null) {
				return "";
			}
			return shop_portrait;
		}

		public void setShop_portrait(String shop_portrait) {
			this.shop_portrait = shop_portrait;
		}

		/**
		 * shop_province and shop_city are ints, while province_name and city_name are Strings set
		 * separately; nothing here derives one from the other.
		 */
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
			if (province_name == null) {
				return "";
			}
			return province_name;
		}

		public void setProvince_name(String province_name) {
			this.province_name = province_name;
		}

		public String getCity_name() {
			if (city_name == null) {
				return "";
			}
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
	 * Static nested type holding one image row. All three getters return raw values, so
	 * inteimg_url is null when unset.
	 */
	public static class ImageBean {

		private int inteimg_id;
		private int inteimg_gratisid;
		private String inteimg_url;

		public int getInteimg_id() {
			return inteimg_id;
		}

		public void setInteimg_id(int inteimg_id) {
			this.inteimg_id = inteimg_id;
		}

		public int getInteimg_gratisid() {
			return inteimg_gratisid;
		}

		public void setInteimg_gratisid(int inteimg_gratisid) {
			this.inteimg_gratisid = inteimg_gratisid;
		}

		public String getInteimg_url() {
			return inteimg_url;
		}

		public void setInteimg_url(String inteimg_url) {
			this.inteimg_url = inteimg_url;
		}
	}
}
