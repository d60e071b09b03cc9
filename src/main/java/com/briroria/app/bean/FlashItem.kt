/*
 * Holds one product entry with picture, title, two prices, volume, stock and id.
 */
package com.briroria.app.bean

class FlashItem(val product_picture: String,
                val product_title: String,
                val product_cxmoney: String,
                val product_money: String,
                val product_volume: String,
                val product_stock: Int,
                val product_id: Int)
