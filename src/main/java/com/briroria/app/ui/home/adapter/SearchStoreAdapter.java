/*
 * Shows store search results in a two-column grid inside a vlayout delegate. Each cell holds the
 * store's portrait, name and address. A button in the cell opens StoreDetailActivity for that
 * store's shop_id.
 */
package com.briroria.app.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.Glide;
import com.briroria.app.R;
import com.briroria.app.bean.StoreListBean;
import com.briroria.app.net.API;
import com.briroria.app.ui.home.activity.StoreDetailActivity;
import com.briroria.app.ui.views.nicedialog.DialogUtils;

import java.util.List;

import org.raphets.roundimageview.RoundImageView;

/**
 * @Description: 搜索商家结果适配器
 */
public class SearchStoreAdapter extends DelegateAdapter.Adapter<SearchStoreAdapter.ViewHolder> {
    private Context context;
    private List<StoreListBean> data;

    public SearchStoreAdapter(Context context, List<StoreListBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Builds its own grid helper instead of taking one from the caller. It uses two columns, 14dp
     * converted to pixels for both the gap and all four margins, and auto-expand switched off, so
     * a last row with a single store is not stretched across both columns.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper gridHelper = new GridLayoutHelper(2);
        gridHelper.setGap(DialogUtils.dp2px(context, 14));
        gridHelper.setMargin(DialogUtils.dp2px(context, 14), DialogUtils.dp2px(context, 14), DialogUtils.dp2px(context, 14), DialogUtils.dp2px(context, 14));
        gridHelper.setAutoExpand(false);
        return gridHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.search_item_store_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Positions outside data and null entries are skipped, leaving the cell unbound.
        if (data != null && data.size() > position) {
            final StoreListBean storeListBean = data.get(position);
            if (storeListBean != null) {
                holder.tv_shop_name.setText(storeListBean.getShop_name());
                holder.tv_address.setText(storeListBean.getShop_address());
                // The portrait path is joined to API.IMAGE_BOOT, and default_image shows both
                // while loading and on failure.
                Glide.with(context)
                        .load(API.IMAGE_BOOT + storeListBean.getShop_portrait())
                        .error(R.drawable.default_image)
                        .placeholder(R.drawable.default_image)
                        .into(holder.riv);
                // Only the go-to-shop button opens the store, not the whole cell. The listener is
                // set on each bind so it captures the current store.
                holder.tv_go_shop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StoreDetailActivity.actionActivity(context, storeListBean.getShop_id());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // One grid cell per store in data.
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView riv;
        TextView tv_shop_name, tv_address, tv_go_shop;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            riv = itemView.findViewById(R.id.riv);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_go_shop = itemView.findViewById(R.id.tv_go_shop);
        }
    }
}
