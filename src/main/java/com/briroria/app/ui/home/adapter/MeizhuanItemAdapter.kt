/*
 * Lists article items (MeiZhuanResponse.Item) as linear rows in a vlayout DelegateAdapter, each
 * showing a title, a cover image and a description. A tap opens MzArticleDetailActivity for that
 * item's ketang_id. Rows are bound straight from the list given to the constructor, and the
 * ViewHolder keeps no view references, so views are looked up on each bind.
 */
package com.briroria.app.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.Glide
import com.briroria.app.R
import com.briroria.app.bean.MeiZhuanResponse
import com.briroria.app.net.API
import com.briroria.app.ui.home.activity.MzArticleDetailActivity
import org.raphets.roundimageview.RoundImageView

class MeizhuanItemAdapter(list: List<MeiZhuanResponse.Item>) : DelegateAdapter.Adapter<MeizhuanItemAdapter.ViewHolder>() {

    /**
     * Row count and binding both read this list, so its size must match what the layout manager
     * was told.
     */
    private var _list = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_meizhuan_passage, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return _list.size
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_title).setText(_list[position].ketang_title)

        val riv = holder.itemView.findViewById<RoundImageView>(R.id.riv)
        // ketang_image is appended to API.IMAGE_BOOT to form the full URL, and default_image shows
        // while loading and on error.
        Glide.with(holder.itemView.context).load(API.IMAGE_BOOT + _list[position].ketang_image)
            .placeholder(R.drawable.default_image)
            .error(R.drawable.default_image)
            .into(riv)

        holder.itemView.findViewById<TextView>(R.id.tv_content).setText(_list[position].ketang_describe)

        holder.itemView.setOnClickListener {
            // ketang_id is converted with toInt() and uses the position given to this bind.
            MzArticleDetailActivity.actionActivity(holder.itemView.context, _list[position].ketang_id.toInt())
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
