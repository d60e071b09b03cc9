/*
 * Binds each FlashItem into item_flash_layout. The picture path is appended to API.IMAGE_BOOT and
 * loaded with Glide, and the row shows the title and the cx price formatted by
 * PriceUtils.displayPrice2. The market price is prefixed with ¥ and struck through.
 */
package com.briroria.app.ui.home.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briroria.app.R
import com.briroria.app.bean.FlashItem
import com.briroria.app.net.API
import com.briroria.app.utils.PriceUtils

class FlashAdapter(data: List<FlashItem>) :
    BaseQuickAdapter<FlashItem, BaseViewHolder>(R.layout.item_flash_layout, data) {

    override fun convert(helper: BaseViewHolder?, item: FlashItem?) {

        helper?.let {
            val imageView = it.getView<ImageView>(R.id.iv)
            Glide.with(mContext).load(API.IMAGE_BOOT + item!!.product_picture).error(R.drawable.default_image).into(imageView)
            it.setText(R.id.tv_title, item.product_title)
            it.setText(R.id.tv_price, PriceUtils.displayPrice2(item.product_cxmoney, 9))
            it.setText(R.id.tv_market_price, "¥${item.product_money}")
            // Assigning flags replaces every paint flag with strike-through plus anti-aliasing;
            // setting it on each bind keeps recycled rows consistent.
            it.getView<TextView>(R.id.tv_market_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }
    }
}
