/*
 * Binds each ShopDataItem into item_shop_view: the portrait URL built by
 * ImageLoadUtils.getImageUrl, the shop name, and new_title as the description. new_money is
 * formatted by MoneyUtils.getYMoney into a price view that MoneyUtils.setLine is applied to.
 */
package com.briroria.app.ui.home.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briroria.app.R
import com.briroria.app.bean.ShopDataItem
import com.briroria.app.utils.ImageLoadUtils
import com.briroria.app.utils.MoneyUtils

class FreeShopListAdapter(data: List<ShopDataItem>) : BaseQuickAdapter<ShopDataItem, BaseViewHolder>(R.layout.item_shop_view, data) {
    override fun convert(helper: BaseViewHolder, item: ShopDataItem) {

        // default_image shows while the image loads and stays if loading fails.
        Glide.with(mContext)
                .load(ImageLoadUtils.getImageUrl(item.shop_portrait))
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .into(helper.getView<ImageView>(R.id.item_shop_img))

        helper.setText(R.id.item_shop_name,item.shop_name)
        helper.setText(R.id.item_shop_describtion,item.new_title)
        val priceTv = helper.getView<TextView>(R.id.item_shop_price_tv)
        MoneyUtils.setLine(priceTv)
        priceTv.text = MoneyUtils.getYMoney(item.new_money)

    }
}
