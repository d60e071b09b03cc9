/*
 * Binds string items to the given layout, but convert writes nothing into the row, so each row
 * shows the layout exactly as inflated.
 */
package com.briroria.app.ui.home.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VipShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public VipShowAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
