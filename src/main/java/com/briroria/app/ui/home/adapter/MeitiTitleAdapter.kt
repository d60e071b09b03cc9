/*
 * Shows a single title row in a vlayout DelegateAdapter list, with a thin underline view sized to
 * the title text. It reports a tap on the row through the callback given to the constructor. The
 * underline is placed only after the title has been laid out, because its width comes from the
 * title's measured width.
 */
package com.briroria.app.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.briroria.app.R
import com.briroria.app.ui.views.nicedialog.DialogUtils

class MeitiTitleAdapter(val title:String, private var callback:()->Unit) : DelegateAdapter.Adapter<MeitiTitleAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_meiti_title, parent, false)

        return ViewHolder(view)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getItemCount(): Int {
        // Always exactly one row, the section title.
        return 1
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_title?.setText(title)

        // Runs after layout, so measuredWidth holds the real text width and is not 0 as it would
        // be during bind.
        holder.tv_title?.post{
            val width = holder.tv_title!!.measuredWidth

            // The underline is 4dp high, converted to pixels for the current screen density.
            val height = DialogUtils.dp2px(holder.tv_title!!.context, 4F)
            val layoutParams = RelativeLayout.LayoutParams(width, height)

            // The underline is pinned to the bottom and left edges of the title, so it sits under
            // the text and spans the same width.
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, io.rong.imkit.R.id.tv_title)
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, io.rong.imkit.R.id.tv_title)

            holder.view!!.layoutParams = layoutParams
        }

        // Each bind sets a new listener, and it only calls the constructor's callback.
        holder.itemView.setOnClickListener {
            callback.invoke()
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var tv_title: TextView? = null
        var view:View? = null

        init {
            // The title id is taken from io.rong.imkit.R, and the underline id from this app's R.
            tv_title = itemView.findViewById(io.rong.imkit.R.id.tv_title)
            view = itemView.findViewById(R.id.view)
        }
    }
}
