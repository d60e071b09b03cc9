/*
 * BaseQuickAdapter that fills one product row per LiveDetailBean.ProductBean. It loads the picture
 * with Glide from API.IMAGE_BOOT joined to the bean's picture path, falling back to a default
 * drawable on error. It then shows the title and a price string.
 */
package com.briroria.app.live.liveplayer;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.app.R;
import com.briroria.app.bean.LiveDetailBean;
import com.briroria.app.net.API;

import java.util.List;

public class LivePlayShowProductAdpter extends BaseQuickAdapter<LiveDetailBean.ProductBean, BaseViewHolder> {

    public LivePlayShowProductAdpter(int layoutResId, List<LiveDetailBean.ProductBean> data) {

        super(layoutResId, data);

    }


    @Override

    protected void convert(BaseViewHolder helper, LiveDetailBean.ProductBean bean) {
        // A null bean leaves the row untouched, so a recycled holder keeps whatever it last
        // showed.
        if (bean != null) {
            ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
            TextView tvTitle = (TextView) helper.getView(R.id.tv_product_title);
            TextView tvPrice = (TextView) helper.getView(R.id.tv_product_price);
            ((RequestBuilder) Glide.with(mContext).load(API.IMAGE_BOOT +bean.getProduct_picture()).error(R.drawable.default_image)).
                    into(ivIcon);
            tvTitle.setText(bean.getProduct_title());
            // Prefixes a currency sign; the price value is joined as returned, with no number
            // formatting.
            tvPrice.setText("\uffe5" + bean.getProduct_cxmoney());
        }

    }

}
