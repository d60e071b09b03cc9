/*
 * Shows each String as an image whose URL is API.IMAGE_BOOT followed by that string, loaded by
 * Glide with no placeholder or error drawable.
 */
package com.briroria.app.ui.home.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briroria.app.R
import com.briroria.app.net.API

class ImageAdapter(data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image, data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        // A null holder skips binding.
        helper?.let {
            val imageView = it.getView<ImageView>(R.id.iv)
            Glide.with(mContext).load(API.IMAGE_BOOT + item).into(imageView)
        }
    }

}
