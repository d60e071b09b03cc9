/*
 * Binds search-result products, one row each, inside a vlayout delegate. Each row shows the
 * picture, the title, the current price and the original price struck through. Tapping a row opens
 * a detail screen chosen by product_type and passes it product_id.
 */
package com.briroria.app.ui.home.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.briroria.app.R;
import com.briroria.app.bean.ProductBean;
import com.briroria.app.net.API;
import com.briroria.app.ui.home.activity.FlashSaleDetailActivity;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.home.activity.ZeroTiYanProductDetailActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.utils.SpannableStringUtils;

import java.util.List;

/**
 * @Description: 搜索商品结果适配器
 */
public class SearchProductAdapter extends DelegateAdapter.Adapter<SearchProductAdapter.ViewHolder> {
    private Context context;
    private List<ProductBean> data;
    /**
     * Supplied by the caller and returned unchanged from onCreateLayoutHelper.
     */
    private LayoutHelper layoutHelper;

    public SearchProductAdapter(LayoutHelper layoutHelper, Context context, List<ProductBean> data) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.data = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.search_item_product_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A position beyond the end of data leaves the row unbound instead of reading past the
        // list.
        if (data != null && data.size() > position) {
            final ProductBean productBean = data.get(position);
            // The stored picture path is appended to API.IMAGE_BOOT to build the load address, and
            // a failed load shows default_image.
            Glide.with(context)
                    .load(API.IMAGE_BOOT + productBean.getProduct_picture())
                    .error(R.drawable.default_image)
                    .into(holder.iv_icon);
            holder.tv_title.setText(productBean.getProduct_title());
            holder.tv_price_now.setText("￥" + productBean.getProduct_cxmoney());
            // The old price is built as "￥ " followed by product_money, with strikethrough applied
            // through SpannableStringUtils.
            SpannableStringBuilder priceOld = SpannableStringUtils.getBuilder("￥" + " ")
                    .append("" + productBean.getProduct_money())
                    .setStrikethrough()
                    .create();
            holder.tv_price_old.setText(priceOld);//商品原价格
            // The listener is set again on every bind so it captures the product at the current
            // position.
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int product_type = productBean.getProduct_type();
                    final int product_id = productBean.getProduct_id();
                    // Type 0 opens MallProductDetailActivity and type 1 opens
                    // PtProductDetailActivity. Type 2 opens FlashSaleDetailActivity with "2", and
                    // type 3 opens ZeroTiYanProductDetailActivity with "3". Any other type does
                    // nothing.
                    if (product_type == 0) {
                        MallProductDetailActivity.actionActivity(context, product_id);
                    } else if (1 == product_type) {
                        PtProductDetailActivity.actionActivity(context, product_id);
                    } else if (2 == product_type) {
                        FlashSaleDetailActivity.actionActivity(context, product_id, "2");
                    } else if (3 == product_type) {
                        ZeroTiYanProductDetailActivity.actionActivity(context, product_id, "3");
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per product in data.
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_title, tv_price_now, tv_price_old, tv_allready_num;
        /**
         * The whole row view, used as the tap target.
         */
        View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price_now = itemView.findViewById(R.id.tv_price_now);
            tv_price_old = itemView.findViewById(R.id.tv_price_old);
            tv_allready_num = itemView.findViewById(R.id.tv_allready_num);
        }
    }
}
