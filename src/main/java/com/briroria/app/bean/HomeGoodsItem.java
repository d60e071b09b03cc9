package com.briroria.app.bean;

/**
 * 精选(商品)实体类
 *
 * 1。product_money原价
 * 2。product_cxmoney现价
 * 3。product_type类型
 */

public class HomeGoodsItem {

	/**
	 * Prices and sales volume are kept as strings, so any arithmetic or sorting on them needs
	 * parsing first.
	 */
	public String product_picture;
	public int product_id;// id
	public String product_title;// 标题
	public int product_type;// 类型
	public String product_money;// 原价
	public String product_cxmoney;// 现价
	public String product_volume;// 销量
    
}
