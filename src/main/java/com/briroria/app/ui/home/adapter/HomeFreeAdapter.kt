/*
 * Binds each HomeFreePackItem into a free-area row: a label on the first row only, the image, the
 * title through TextUtil.setTextStr, new_money via MoneyUtils.getYMoney with MoneyUtils.setLine
 * applied, and the distance.
 */
package com.briroria.app.ui.home.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briroria.app.R
import com.briroria.app.bean.HomeFreePackItem
import com.briroria.app.utils.ImageLoadUtils
import com.briroria.app.utils.MoneyUtils
import com.briroria.app.utils.TextUtil

/**
 * 首页免费区
 */
class HomeFreeAdapter(data: List<HomeFreePackItem>) : BaseQuickAdapter<HomeFreePackItem, BaseViewHolder>(R.layout.item_home_free_goods_view, data) {
    override fun convert(helper: BaseViewHolder, item: HomeFreePackItem) {
        // setGone shows the label when the condition is true and hides it otherwise, so only
        // adapter position 0 shows it; positions count any header views the adapter holds.
        helper.setGone(R.id.top_free_name_tv,helper.adapterPosition == 0)

        Glide.with(mContext)
                .load(ImageLoadUtils.getImageUrl(item.new_img))
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .into(helper.getView<ImageView>(R.id.item_free_goods_img))


        helper.setText(R.id.item_free_goods_title_tv, TextUtil.setTextStr(item.new_title))
        helper.setText(R.id.item_free_goods_price_tv, MoneyUtils.getYMoney(item.new_money))
        // distance is printed as is with a km suffix, e.g. 1.5 becomes "1.5km".
        helper.setText(R.id.item_free_distance_tv, "${item.distance}km")

        MoneyUtils.setLine(helper.getView<TextView>(R.id.item_free_goods_price_tv))


    }
}
