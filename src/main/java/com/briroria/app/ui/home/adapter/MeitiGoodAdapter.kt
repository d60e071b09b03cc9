/*
 * Shows products as a two-column vlayout grid of image-and-title cards, each opening
 * MeitiGoodDetailActivity with the product id; setData swaps the list and redraws every row.
 */
package com.briroria.app.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bumptech.glide.Glide
import com.briroria.app.R
import com.briroria.app.bean.ProductBean
import com.briroria.app.net.API
import com.briroria.app.ui.home.activity.MeitiGoodDetailActivity
import com.briroria.app.ui.views.nicedialog.DialogUtils

import org.raphets.roundimageview.RoundImageView

class MeitiGoodAdapter(
    var list: List<ProductBean>,
    val context: Context
) :
    DelegateAdapter.Adapter<MeitiGoodAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.item_meiti_good, parent, false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // Two columns with a 14 dp gap between cells; the count is the list size at the time the
        // helper is made, e.g. five products give three rows.
        val layoutHelper = GridLayoutHelper(2, list.size, DialogUtils.dp2px(context, 14f))
        // With auto-expand off, a lone item in the last row keeps single-column width rather than
        // stretching across.
        layoutHelper.setAutoExpand(false)
        // A 14 dp margin on every side matches the gap between cells.
        layoutHelper.setMargin(
            DialogUtils.dp2px(context, 14f),
            DialogUtils.dp2px(context, 14f),
            DialogUtils.dp2px(context, 14f),
            DialogUtils.dp2px(context, 14f)
        )
        return layoutHelper
    }

    /**
     * Looks up the two views once per holder so binding does not search the layout each time.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val riv = itemView.findViewById<RoundImageView>(R.id.riv)
        val tv_name = itemView.findViewById<TextView>(R.id.tv_name)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The detail screen reads the product id under the key "id".
        holder.itemView.setOnClickListener {
            holder.itemView.context.startActivity(
                Intent(
                    holder.itemView.context,
                    MeitiGoodDetailActivity::class.java
                ).putExtra(
                    "id", list[position].product_id
                )
            )
        }
        // Picture paths are relative and are prefixed with API.IMAGE_BOOT.
        Glide.with(context).load(API.IMAGE_BOOT + list[position].product_picture)
            .into(holder.riv)
        holder.tv_name.text = list[position].product_title
    }

    /**
     * Replaces the whole list and refreshes every row; there is no per-item diff.
     */
    fun setData(goodList: List<ProductBean>) {
        this.list = goodList
        notifyDataSetChanged()
    }

}
