/*
 * Renders each red pocket in one of three states: unexpired and used (checkinfo "1"), unexpired
 * and usable, or expired. Only the usable state attaches a click handler to tv_use. The other two
 * clear it, so a recycled row cannot keep a handler from an item it showed earlier. The fromMine
 * flag given at construction decides what a tap does. Either a RedPocketUseEvent is posted and
 * MainActivity is started, or the item itself is posted on EventBus and the hosting
 * RedPocketActivity finishes.
 */
package com.briroria.app.ui.mine.adapter

import android.content.Intent
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briroria.app.R
import com.briroria.app.bean.RedPocketListBean
import com.briroria.app.bean.RedPocketUseEvent
import com.briroria.app.ui.common.activity.MainActivity
import com.briroria.app.ui.mine.activity.RedPocketActivity
import com.briroria.app.utils.PriceUtils
import com.briroria.app.utils.RxTimeTool

import org.greenrobot.eventbus.EventBus

class RedPocketAdapter(layoutResId: Int, data: List<RedPocketListBean>?, fromMine: Boolean?) :
    BaseQuickAdapter<RedPocketListBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Read with !! when tv_use is tapped, so constructing with null fails only on the first tap of
     * a usable pocket.
     */
    private var from: Boolean? = fromMine

    override fun convert(helper: BaseViewHolder?, item: RedPocketListBean?) {
        helper?.run {
            this.setText(R.id.tv_money, PriceUtils.displayPrice(item!!.summoney, 25))

            val cl = this.getView<ConstraintLayout>(R.id.cl)
            // An endtime equal to or earlier than the current time falls into the expired branch.
            if (RxTimeTool.string2Milliseconds2(item.endtime) > System.currentTimeMillis()) {
                if (item.checkinfo == "1") {
                    this.setText(R.id.tv_use, "已使用")
                    this.setText(R.id.tv_date, "已使用")
                    this.getView<TextView>(R.id.tv_use).setOnClickListener(null)
                    this.setBackgroundRes(R.id.tv_use, R.drawable.shape_use_out_of_date)
                    this.setTextColor(R.id.tv_use, mContext.resources.getColor(R.color.gray))
                    cl.setBackgroundResource(R.drawable.bg_redpocket_gray)
                } else {
                    cl.setBackgroundResource(R.drawable.bg_redpocket)
                    this.setTextColor(R.id.tv_use, mContext.resources.getColor(R.color.main_color_red))
                    this.setBackgroundRes(R.id.tv_use, R.drawable.circle_bg_white)
                    this.setText(R.id.tv_use, "立即使用")
                    this.setText(
                        R.id.tv_date,
                        item.posttime.split(" ".toRegex()).toTypedArray()[0] + "至" + item.endtime.split(
                            " ".toRegex()
                        ).toTypedArray()[0]
                    )

                    this.getView<TextView>(R.id.tv_use).setOnClickListener {
                        if (from!!) {
                            EventBus.getDefault().post(RedPocketUseEvent())
                            val intent = Intent(mContext, MainActivity::class.java)
                            // Setting flags to 0 starts MainActivity with no launch flags.
                            intent.flags = 0
                            mContext.startActivity(intent)
                        } else {
                            // Posting the item itself lets the subscriber receive the chosen
                            // pocket. The cast on the next line requires the adapter's context to
                            // be a RedPocketActivity, or the tap throws.
                            EventBus.getDefault().post(item)
                            (mContext as RedPocketActivity).finish()
                        }
                    }
                }
            } else {
                this.setBackgroundRes(R.id.tv_use, R.drawable.shape_use_out_of_date)
                this.setTextColor(R.id.tv_use, mContext.resources.getColor(R.color.gray))
                this.setText(R.id.tv_use, "已过期")
                this.setText(R.id.tv_date, "已过期")
                cl.setBackgroundResource(R.drawable.bg_redpocket_gray)
                this.getView<TextView>(R.id.tv_use).setOnClickListener(null)
            }
        }

    }

}
