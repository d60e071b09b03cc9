/*
 * Binds each PaiPaiBigLeavel row of a quick-adapter list. Glide loads its task icon from the API
 * image root joined with the item's icon path, with the default image as placeholder and on error.
 * The task name becomes the row title.
 */
package com.briroria.app.ui.common.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.app.R;
import com.briroria.app.bean.PaiPaiBigLeavel;
import com.briroria.app.net.API;

import java.util.List;

public class PaiPaiTopAdapter extends BaseQuickAdapter<PaiPaiBigLeavel, BaseViewHolder> {

    public PaiPaiTopAdapter(int layoutResId, List<PaiPaiBigLeavel> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PaiPaiBigLeavel item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        Glide.with(mContext).load(API.IMAGE_BOOT + item.getTask_icon()).placeholder(R.drawable.default_image).error(R.drawable.default_image).into(iv_icon);
        helper.setText(R.id.tv_name, item.getTask_name());


    }

}
