/*
 * Binds each HomeKingkongItem to an icon loaded from ImageLoadUtils.getImageUrl(classify_ico),
 * with default_image as placeholder and error image. classify_name is its caption.
 */
package com.briroria.app.ui.home.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briroria.app.R
import com.briroria.app.bean.HomeKingkongItem
import com.briroria.app.utils.ImageLoadUtils

/**
 * 首页金刚区
 */
class HomeKingkongAdapter(data: List<HomeKingkongItem>) : BaseQuickAdapter<HomeKingkongItem, BaseViewHolder>(R.layout.item_home_kingkong_view, data) {
    override fun convert(helper: BaseViewHolder, item: HomeKingkongItem) {

        Glide.with(mContext)
                .load(ImageLoadUtils.getImageUrl(item.classify_ico))
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .into(helper.getView<ImageView>(R.id.item_top_img))

        helper.setText(R.id.item_top_title_tv,item.classify_name)

    }
}
