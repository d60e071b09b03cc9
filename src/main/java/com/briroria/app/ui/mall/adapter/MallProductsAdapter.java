/*
 * Supplies a vlayout DelegateAdapter section with one outer row per product, unlike the single-row
 * nested sections in this package. Each row binds a picture, title, brief, current price and
 * struck-through original price from data, and only the row at position 0 shows the title view. A
 * row tap goes to the listener from setOnItemClickListener with the row view and the row's
 * position.
 */
package com.briroria.app.ui.mall.adapter;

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
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;
import com.briroria.app.utils.SpannableStringUtils;

import java.util.List;

public class MallProductsAdapter extends DelegateAdapter.Adapter<MallProductsAdapter.ViewHolder> {


    private LayoutHelper layoutHelper;
    private Context context;
    /**
     * getItemCount reads data.size(), so this list must be non-null whenever the layout asks for a
     * count. onBindViewHolder also guards against null and short lists.
     */
    private List<ProductBean> data;

    public MallProductsAdapter(LayoutHelper layoutHelper, Context context, List<ProductBean> data) {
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
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.mall_item_products_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // only the first item shows the section title
        if (position == 0) {
            holder.tv_title.setVisibility(View.VISIBLE);
        } else {
            // Needed because holders are recycled: a holder first bound at position 0 would keep
            // showing the title at later positions.
            holder.tv_title.setVisibility(View.GONE);
        }

        // Skips content when data is null or too short, e.g. size 3 and position 3. The row then
        // keeps whatever a recycled holder showed before.
        if (data != null && data.size() > position) {
            ProductBean item = data.get(position);
            // A null entry is skipped the same way, leaving the row's old content in place.
            if (item != null) {
                // The URL is API.IMAGE_BOOT followed by product_picture. default_image covers both
                // loading and failure.
                Glide.with(context).load(API.IMAGE_BOOT + item.getProduct_picture()).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(holder.iv_icon);
                holder.tv_name.setText(item.getProduct_title());
                holder.tv_desc.setText(item.getProduct_brief());
                holder.tv_price_now.setText("￥" + item.getProduct_cxmoney());
                // "￥ " with a space, then product_money as text, struck through by
                // SpannableStringUtils. The current price above has no space after the sign.
                SpannableStringBuilder po = SpannableStringUtils.getBuilder("￥ ").append(item.getProduct_money() + "").setStrikethrough().create();
                holder.tv_price_old.setText(po);
            }
        }

        // Reattached on every bind, so a recycled holder always reports the position from its
        // latest bind.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClickListener != null) {
                    // The position is the one passed to onBindViewHolder, e.g. the fourth row
                    // passes 3.
                    myItemClickListener.onItemClick(v, position);
                }
            }
        });

    }


    OnItemClickListener myItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.myItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // One row per product; changes to the list need a notify call before the layout sees them.
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tv_title;
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_desc;
        TextView tv_price_now;
        TextView tv_price_old;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The whole row view is stored so the entire row can take clicks.
            view = itemView;
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_price_now = itemView.findViewById(R.id.tv_price_now);
            tv_price_old = itemView.findViewById(R.id.tv_price_old);
        }
    }
}
