/*
 * Supplies one fixed row for a vlayout DelegateAdapter list. It reports a single item laid out by
 * a LinearLayoutHelper and inflates item_cart_empty without binding any data, so the row shows
 * only what that layout holds.
 */
package com.briroria.app.ui.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.briroria.app.R

class CartEmptyAdapter : DelegateAdapter.Adapter<CartEmptyAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cart_empty, parent, false))
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getItemCount(): Int {
        // The count is fixed at one whatever the data, so the row appears exactly once while this
        // adapter is in the list.
        return 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<TextView>(R.id.tv_go_shop).setOnClickListener {
            }
        }
    }
}
