/*
 * Binds menu categories to cells of icon and title, coloring the title by selection state. The
 * icon URL is API.IMAGE_BOOT plus the category's icon path, falling back to ic_default_image on
 * failure and showing default_image while loading.
 */
package com.briroria.app.ui.home.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.app.R;
import com.briroria.app.bean.HomeMenuBean;
import com.briroria.app.net.API;

import java.util.List;

public class MeiRongMenuAdapter extends BaseQuickAdapter<HomeMenuBean, BaseViewHolder> {

    public MeiRongMenuAdapter(int layoutResId, List<HomeMenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuBean item) {
        ImageView iv = helper.getView(R.id.iv);

        String url = API.IMAGE_BOOT + item.getClassify_ico();

        Glide.with(mContext)
                .load(url)
                .error(R.drawable.ic_default_image)
                .placeholder(R.drawable.default_image)
                .into(iv);

        helper.setText(R.id.tv_title,item.getClassify_name());
        // Selected entries get #171717 text, the rest the txt_999999 color resource.
        helper.setTextColor(R.id.tv_title,item.isSelect()?Color.parseColor("#171717"):mContext.getResources().getColor(R.color.txt_999999));
    }
}
