/*
 * Binds each QuanBean coupon into an item_coupon_layout row with its expiry date, face amount,
 * spending threshold and title. It registers tv_use as a child-click target so the owner of the
 * list handles "use" taps.
 */
package com.briroria.app.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briroria.app.R
import com.briroria.app.bean.QuanBean

import java.text.SimpleDateFormat
import java.util.Date

class CouponAdapter(data: List<QuanBean>?) : BaseQuickAdapter<QuanBean, BaseViewHolder>(R.layout.item_coupon_layout, data) {

    override fun convert(helper: BaseViewHolder?, item: QuanBean?) {

        val time = item!!.usercoupon_time

        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // usercoupon_time is in seconds; multiplying by 1000L gives Long milliseconds for Date,
        // e.g. 1500 seconds becomes 1500000 ms.
        val d = Date(time * 1000L)
        val s = sdf.format(d)

        helper?.run {
            setText(R.id.tv_date, "有效期至$s")
            setText(R.id.tv_money, item.usercoupon_mian)
            setText(R.id.tv_option, "满" + item.usercoupon_man + "元可用")
            setText(R.id.tv_title, item.usercoupon_title)
            addOnClickListener(R.id.tv_use)
        }
    }
}
