/*
 * Binds one super prize item per list row. Glide loads the product picture from the API image root
 * joined with the item's picture path. A level badge is picked from the item's make text, and the
 * price, remaining count and title are filled in. The caller supplies the layout id, and that
 * layout must contain every view looked up by id here.
 */
package com.briroria.app.ui.common.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.app.R;
import com.briroria.app.bean.SuperPrizeBean;
import com.briroria.app.net.API;
import com.briroria.app.utils.PriceUtils;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class PaiPaiSuperPrizeAdapter extends BaseQuickAdapter<SuperPrizeBean, BaseViewHolder> {
    public PaiPaiSuperPrizeAdapter(int layoutResId, List<SuperPrizeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperPrizeBean item) {
        RoundImageView iv_icon = (RoundImageView) helper.getView(R.id.iv_icon);
        ImageView iv_leavel = (ImageView) helper.getView(R.id.iv_leavel);
        Glide.with(mContext)
                .load(API.IMAGE_BOOT + item.getProduct_picture())
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .into(iv_icon);
        String make = item.getMake();
        // Only these three exact make labels set a badge; any other value, including null, leaves
        // the badge view unchanged.
        if ("黄金任务".equals(make)) {
            iv_leavel.setImageResource(R.drawable.hj_icon);
        } else if ("白银任务".equals(make)) {
            iv_leavel.setImageResource(R.drawable.by_icon);
        } else if ("钻石任务".equals(make)) {
            iv_leavel.setImageResource(R.drawable.zs_icon);
        }
        // The lirun value is formatted by PriceUtils.displayPrice with 8 as its second argument.
        helper.setText(R.id.tv_price_money, PriceUtils.displayPrice(item.getProduct_lirun(), 8));
        TextView tv_sheng_yu = (TextView) helper.getView(R.id.tv_sheng_yu);
        int product_volume = item.getProduct_volume();
        // Remaining equals stock minus volume: stock 50 and volume 12 shows 38 between the fixed
        // prefix and suffix text.
        tv_sheng_yu.setText("剩" + (item.getProduct_stock() - product_volume) + "单");
        helper.setText(R.id.tv_name, item.getProduct_title());
    }
}
