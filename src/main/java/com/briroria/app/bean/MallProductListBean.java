/*
 * Holds one product entry: an int iamge value plus name, price and old-price strings. The
 * constructor sets all four, and each has a setter.
 */
package com.briroria.app.bean;

public class MallProductListBean {

	private int iamge;
	private String name, price, oldPrice;

	public MallProductListBean(int iamge, String name, String price, String oldPrice) {
		this.iamge = iamge;
		this.name = name;
		this.price = price;
		this.oldPrice = oldPrice;
	}

	public int getIamge() {
		return iamge;
	}

	public void setIamge(int iamge) {
		this.iamge = iamge;
	}

	public String getName() {
		// A null name comes back as an empty string. getPrice and getOldPrice do the same, so none
		// of the three string getters returns null.
		return null == name ? "" : name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return null == price ? "" : price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getOldPrice() {
		return null == oldPrice ? "" : oldPrice;
	}

	public void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}
}
