/*
 * Lists stores, one cell each, inside a vlayout delegate. Each cell has a logo, name, address, a
 * button into the store and a nested list of the store's products. onBindViewHolder trims each
 * store's product list to its first three entries and hands it to the inner MyAdapter. A product
 * tap opens a detail screen chosen by product_type, and the store button opens StoreDetailActivity
 * with shop_id.
 */
package com.briroria.app.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.app.R;
import com.briroria.app.bean.StoreListBean;
import com.briroria.app.net.API;
import com.briroria.app.ui.home.activity.FlashSaleDetailActivity;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.home.activity.StoreDetailActivity;
import com.briroria.app.ui.home.activity.ZeroTiYanProductDetailActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;

import java.util.List;

/**
 * @Description: 商家列表适配器
 */
public class StoreListAdapter extends DelegateAdapter.Adapter<StoreListAdapter.ViewHolder> {
    private Context context;
    private List<StoreListBean> data;
    /**
     * Supplied by the caller and returned unchanged from onCreateLayoutHelper.
     */
    private LayoutHelper layoutHelper;

    public StoreListAdapter(LayoutHelper layoutHelper, Context context, List<StoreListBean> data) {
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
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_list_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Out-of-range positions and null stores leave the cell unbound.
        if (data != null && data.size() > position) {
            final StoreListBean storeListBean = data.get(position);
            if (storeListBean != null) {
                holder.tv_store_name.setText(storeListBean.getShop_name());
                holder.tv_store_address.setText(storeListBean.getShop_address());
                Glide.with(context)
                        .load(API.IMAGE_BOOT + storeListBean.getShop_portrait())
                        .error(R.drawable.default_image)
                        .into(holder.iv_store_logo);

                // A null product list skips the nested list, so no inner adapter is set on that
                // bind.
                final List<StoreListBean.ProductBean> product = storeListBean.getProduct();
                if (product != null) {
                    // Removes items from the last index down to index 3, so the earlier indices
                    // never shift and indices 0 to 2 survive. For example, five products lose
                    // index 4 and then index 3. This edits the list returned by getProduct in
                    // place.
                    if (product.size() > 3) {
                        // 只保留前三个商品
                        for (int i = product.size() - 1; i >= 3; i--) {
                            product.remove(i);
                        }
                    }
                    // A new inner adapter is built on every bind over the trimmed list.
                    MyAdapter adapter = new MyAdapter(R.layout.item_store_list_item2, product);
                    holder.recyclerview.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            final StoreListBean.ProductBean productBean = product.get(position);
                            int product_type = productBean.getProduct_type();
                            int product_id = productBean.getProduct_id();
                            // Type 0 opens MallProductDetailActivity and type 1 opens
                            // PtProductDetailActivity. Type 2 opens FlashSaleDetailActivity with
                            // "2", and type 3 opens ZeroTiYanProductDetailActivity with "3". Any
                            // other type is ignored.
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
                // Set on every bind so the button opens the store of the current position.
                holder.btn_goto_store.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StoreDetailActivity.actionActivity(context, storeListBean.getShop_id());
                    }
                });
            }
        }
    }

    /**
     * Inner adapter for one store's products; each item shows the product title and picture.
     */
    class MyAdapter extends BaseQuickAdapter<StoreListBean.ProductBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<StoreListBean.ProductBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, StoreListBean.ProductBean item) {
            helper.setText(R.id.tv_product_name, item.getProduct_title());
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            // mContext comes from the base adapter, and the picture path is joined to
            // API.IMAGE_BOOT, with default_image shown on failure.
            Glide.with(mContext)
                    .load(API.IMAGE_BOOT + item.getProduct_picture())
                    .error(R.drawable.default_image)
                    .into(iv_icon);
        }
    }

    @Override
    public int getItemCount() {
        // One cell per store in data.
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_store_logo;
        TextView tv_store_name, tv_store_address, btn_goto_store;
        /**
         * Shows at most three products, because the list is trimmed before it is bound.
         */
        RecyclerView recyclerview;
        View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
            iv_store_logo = itemView.findViewById(R.id.iv_store_logo);
            tv_store_name = itemView.findViewById(R.id.tv_store_name);
            tv_store_address = itemView.findViewById(R.id.tv_store_address);
            btn_goto_store = itemView.findViewById(R.id.btn_goto_store);
            recyclerview = itemView.findViewById(R.id.recyclerview);
        }
    }
}
