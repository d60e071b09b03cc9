/*
 * Plain RecyclerView adapter listing stores, one row each, with portrait, name and address. Rows
 * get their views through ButterKnife bindings made in the ViewHolder constructor, and tapping a
 * row opens StoreDetailActivity with that store's shop id.
 */
package com.briroria.app.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.briroria.app.R;
import com.briroria.app.bean.StoreListBean;
import com.briroria.app.net.API;
import com.briroria.app.ui.home.activity.StoreDetailActivity;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class MeiRongStoreAdapter extends RecyclerView.Adapter<MeiRongStoreAdapter.ViewHolder> {

    private Context context;
    private List<StoreListBean> data;

    public MeiRongStoreAdapter(Context context, List<StoreListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.meirong_item_store_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // A null list or an out-of-range position ends the bind without touching the row.
        if (data == null || data.size() <= position) {
            return;
        }

        StoreListBean item = data.get(position);

        // A null entry is skipped the same way.
        if (null == item) {
            return;
        }

        holder.tv_shop_name.setText(item.getShop_name());
        holder.tv_address.setText(item.getShop_address());

        // The portrait URL is API.IMAGE_BOOT plus the store's portrait path; default_image covers
        // both loading and failure.
        Glide.with(context)
                .load(API.IMAGE_BOOT + item.getShop_portrait())
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .into(holder.riv);

        // The listener is replaced on every bind and captures this bind's item, so a recycled row
        // opens the store it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreDetailActivity.actionActivity(context,item.getShop_id());
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.riv)
        RoundImageView riv;

        @BindView(R.id.tv_shop_name)
        TextView tv_shop_name;

        @BindView(R.id.tv_address)
        TextView tv_address;

        @BindView(R.id.tv_go_shop)
        TextView tv_go_shop;

        public ViewHolder(View itemView) {
            super(itemView);

            // Binding must happen here, before onBindViewHolder reads the annotated fields, which
            // stay null until then.
            ButterKnife.bind(this, itemView);
        }
    }
}
