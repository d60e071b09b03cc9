/*
 * Shows one product card per list entry in a vlayout section. Each card has a picture loaded from
 * API.IMAGE_BOOT plus its path, the title, the current price, the original price after ￥ with
 * strikethrough, and a sales count. addData appends further pages into the same list and redraws
 * everything. A tap on a card reports the card's bound position to the outer OnItemClickListener.
 */
package com.briroria.app.ui.mall.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.briroria.app.R;
import com.briroria.app.bean.ProductBean;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;
import com.briroria.app.utils.SpannableStringUtils;

import java.util.List;

/**
 * @Description: 商品
 */
public class MallTwoProductsAdapter extends DelegateAdapter.Adapter<MallTwoProductsAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    private Context context;
    /**
     * addData appends to this list in place, so a list supplied by the caller grows as well;
     * getItemCount reads its size, so it must not be null.
     */
    private List<ProductBean> data;
    OnItemClickListener myItemClickListener;

    public MallTwoProductsAdapter(LayoutHelper layoutHelper, Context context, List<ProductBean> data) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.data = data;
    }

    /**
     * Appends in place and then calls notifyDataSetChanged, which rebinds every card rather than
     * only the new range; an empty page still triggers that full refresh.
     */
    public void addData(List<ProductBean> data){
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_classify_third_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MallTwoProductsAdapter.ViewHolder holder, int position) {

        // Views are filled only when the position exists in the list and its entry is non-null.
        if (data != null && data.size() > position) {
            final ProductBean bean = data.get(position);
            if (bean != null) {
                Glide.with(context)
                        .load(API.IMAGE_BOOT + bean.getProduct_picture())
                        .error(R.drawable.default_image)
                        .placeholder(R.drawable.default_image)
                        .into(holder.tv_product_icon);
                holder.tv_product_name.setText(bean.getProduct_title());
                holder.tv_price.setText(bean.getProduct_cxmoney());
                // Appending "" turns the value into text whatever its type; for a money of 99 the
                // text reads ￥99, marked with strikethrough.
                SpannableStringBuilder builder = SpannableStringUtils.getBuilder("￥")
                        .append(bean.getProduct_money() + "")
                        .setStrikethrough()
                        .create();
                holder.tv_old_price.setText(builder);
                // For a volume of 12 the text reads "12人购买".
                holder.tv_num.setText(bean.getProduct_volume()+"人购买");
            }
        }

        // The position is captured when the card is bound, and the listener is read when the tap
        // happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClickListener != null) myItemClickListener.onItemClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One card per product, so an empty list shows no cards.
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView tv_product_icon;
        TextView tv_product_name;
        TextView tv_price;
        TextView tv_old_price;
        TextView tv_num;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_product_icon = itemView.findViewById(R.id.tv_product_icon);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_old_price = itemView.findViewById(R.id.tv_old_price);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }

}
