/*
 * Builds the review-and-shop block on the product detail page as one vlayout row, filled only from
 * the first ProductDetailBean in the list. The row shows a review count header, a nested vertical
 * list of reviews, and a shop card with the shop's portrait, name and location. "See all" and
 * "enter shop" both call the same OnChildClickListener with the tapped view, so the receiver has
 * to tell them apart by the view.
 */
package com.briroria.app.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.app.R;
import com.briroria.app.bean.ProductDetailBean;
import com.briroria.app.interfaces.OnChildClickListener;
import com.briroria.app.net.API;
import com.briroria.app.ui.views.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * @Description: 商品详情 评价列表
 */
public class ProductDetailPingJiaAdapter extends DelegateAdapter.Adapter<ProductDetailPingJiaAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    private Context context;
    /**
     * Only element 0 of this list is ever read.
     */
    private List<ProductDetailBean> data;
    /**
     * Read when a tap happens, so it may be set after binding.
     */
    OnChildClickListener onChildClickListener;

    public ProductDetailPingJiaAdapter(LayoutHelper layoutHelper, Context context, List<ProductDetailBean> data) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.data = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(
                R.layout.product_detail_pingjia_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductDetailPingJiaAdapter.ViewHolder holder, int position) {
        // With a null or empty list, or a null first entry, nothing is bound and the row keeps its
        // previous or layout contents.
        if (data != null && data.size() > 0) {
            ProductDetailBean bean = data.get(0);
            if (bean != null) {

                List<ProductDetailBean.PjlistBean> list = bean.getPjlist();

                // Each bind installs a new LinearLayoutManager and a new adapter, replacing the
                // ones from the previous bind.
                holder.recycler_view.setLayoutManager(new LinearLayoutManager(context));
                MyAdapter adapter = new MyAdapter(R.layout.product_detail_item_pinglun, list);
                holder.recycler_view.setAdapter(adapter);

                // For a count of 12 the header reads "宝贝评价(12)".
                holder.tv_ping_num.setText("宝贝评价(" + bean.getPjcount() + ")");
                holder.tv_see_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onChildClickListener != null) onChildClickListener.onChildClick(v);
                    }
                });

                // getShop() must return a shop here, because its fields are read without a null
                // check.
                ProductDetailBean.ShopBean shopBean = bean.getShop();
                String url = API.IMAGE_BOOT + shopBean.getShop_portrait();
                Glide.with(context)
                        .load(url)
                        .error(R.drawable.default_image)
                        .placeholder(R.drawable.default_image)
                        .into(holder.iv_shop_icon);

                holder.tv_shop_name.setText(shopBean.getShop_name());
                // Province and city are joined with no separator.
                holder.tv_address.setText(shopBean.getProvince_name() + shopBean.getCity_name());
                // This uses the same listener as "see all"; the view passed to it is the only way
                // to tell which was tapped.
                holder.tv_jindian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onChildClickListener != null) onChildClickListener.onChildClick(v);
                    }
                });
            }

        }

    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public int getItemCount() {
        // Always one row; the reviews themselves live in the nested list.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_ping_num;
        TextView tv_see_all;
        RecyclerView recycler_view;
        ImageView iv_shop_icon;
        TextView tv_shop_name;
        TextView tv_address;
        TextView tv_jindian;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_ping_num = itemView.findViewById(R.id.tv_ping_num);
            tv_see_all = itemView.findViewById(R.id.tv_see_all);
            recycler_view = itemView.findViewById(R.id.recycler_view);

            iv_shop_icon = itemView.findViewById(R.id.iv_shop_icon);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_jindian = itemView.findViewById(R.id.tv_jindian);
        }
    }

    /**
     * Builds one row per review from the first bean's review list.
     */
    class MyAdapter extends BaseQuickAdapter<ProductDetailBean.PjlistBean, BaseViewHolder> {
        public MyAdapter(int layoutResId, @Nullable List<ProductDetailBean.PjlistBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductDetailBean.PjlistBean item) {

            CircleImageView iv = helper.getView(R.id.iv_circle_icon);
            // The avatar is loaded from the photo value as given, without the API.IMAGE_BOOT
            // prefix, and has an error image but no placeholder.
            Glide.with(context).load(item.getEvaluate_photo())
                    .error(R.drawable.default_image)
                    .into(iv);
            // Only the value 1 shows the fixed anonymous label; any other value shows the
            // reviewer's name.
            String user = item.getEvaluate_anonymous() == 1 ? "匿名用户" : item.getEvaluate_user();
            helper.setText(R.id.tv_user_name, user);
            helper.setText(R.id.tv_pl_content, item.getEvaluate_text());
            // The add time is in seconds and is converted to milliseconds as a long before
            // formatting.
            String time = TimeUtils.millis2String(item.getEvaluate_addtime() * 1000L);
            helper.setText(R.id.tv_time, time);

            RatingBar rating = helper.getView(R.id.rating_bar);
            // The raw score is handed to the custom RatingBar unchanged.
            rating.setStar(item.getEvaluate_score());
        }
    }
}
