/*
 * Binds each reply comment (MtPingLun) to one item_reply_mei row, showing the avatar, nickname,
 * time, text and like count, with a like icon chosen from the item's is_zan flag. Only the
 * like-count view is registered as a child click target, so the hosting screen handles likes
 * through the adapter's child-click listener.
 */
package com.briroria.app.ui.home.adapter

import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briroria.app.R
import com.briroria.app.bean.MtPingLun
import de.hdodenhof.circleimageview.CircleImageView

class MeitiReplyListAdapter(data: List<MtPingLun>) :
    BaseQuickAdapter<MtPingLun, BaseViewHolder>(R.layout.item_reply_mei, data) {


    override fun convert(helper: BaseViewHolder?, item: MtPingLun?) {
        helper?.run {

            // The like count is drawn with a left compound drawable: the dianzan icon when is_zan
            // equals 1, otherwise dianzan_un.
            val view = getView<TextView>(R.id.tv_zan_count)
            view.setCompoundDrawablesWithIntrinsicBounds(
                if (item!!.is_zan == 1) mContext.resources.getDrawable(R.drawable.dianzan)
            else mContext.resources.getDrawable(R.drawable.dianzan_un), null, null, null)

            val iv_header  = getView<CircleImageView>(R.id.iv_header)
            Glide.with(itemView.context).load(item.user_portrait).placeholder(R.drawable.default_image).into(iv_header)

            // The add time is scaled by 1000, treating it as seconds; for example 1500 becomes
            // 1500000 ms before formatting.
            val time: Long = item.mtsxinfopj_addtime * 1_000L
            setText(R.id.tv_username, item.user_nickname)
                .setText(R.id.tv_time, TimeUtils.millis2String(time))

            setText(R.id.tv_content, item.mtsxinfopj_text)

            setText(R.id.tv_zan_count, item.mtsxinfopj_zan.toString())

            // Taps on the like count are sent to the adapter's child-click listener, not the row
            // click.
            addOnClickListener(R.id.tv_zan_count)
        }
    }
}
