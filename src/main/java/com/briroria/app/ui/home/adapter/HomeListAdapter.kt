/*
 * Binds each HomeGoodsItem into a goods row: a label on one row only, the picture, and the title
 * through TextUtil.setTextStr. product_cxmoney and product_money are both shown via
 * MoneyUtils.getYMoney, with MoneyUtils.setLine applied to the second, followed by a sales count.
 */
package com.briroria.app.ui.home.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briroria.app.R
import com.briroria.app.bean.HomeGoodsItem
import com.briroria.app.utils.ImageLoadUtils
import com.briroria.app.utils.MoneyUtils
import com.briroria.app.utils.TextUtil

/**
 * 首页商品列表
 */
class HomeListAdapter(data: List<HomeGoodsItem>) : BaseQuickAdapter<HomeGoodsItem, BaseViewHolder>(R.layout.item_home_goods_view, data) {
    override fun convert(helper: BaseViewHolder, item: HomeGoodsItem) {
        // The label is visible only at adapter position 1, the second item counting any header,
        // and gone on every other row.
        helper.setGone(R.id.top_name_tv,helper.adapterPosition == 1)

                Glide.with(mContext)
                .load(ImageLoadUtils.getImageUrl(item.product_picture))
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .into(helper.getView<ImageView>(R.id.item_goods_img))


        helper.setText(R.id.item_goods_title_tv, TextUtil.setTextStr(item.product_title))
        helper.setText(R.id.item_goods_price_tv, MoneyUtils.getYMoney(item.product_cxmoney))
        helper.setText(R.id.item_goods_price_tv2, MoneyUtils.getYMoney(item.product_money))
        // product_volume 25 shows as "25人购买".
        helper.setText(R.id.item_goods_sale_tv, "${item.product_volume}人购买")

        MoneyUtils.setLine(helper.getView<TextView>(R.id.item_goods_price_tv2))

    }
}
