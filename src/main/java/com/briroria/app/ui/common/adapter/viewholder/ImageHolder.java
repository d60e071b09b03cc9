/*
 * Holds a RecyclerView row whose root view must itself be an ImageView, cast once here so binding
 * code can set its image directly.
 */
package com.briroria.app.ui.common.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView;
    }
}
