/*
 * Binds a list of stores into a vlayout section, one card per store with its logo, name, address,
 * a nested horizontal list of at most three products, and a button to the store page. Each bind
 * reads the store at the position and loads the logo through Glide from API.IMAGE_BOOT plus the
 * stored path. It also builds a fresh MyAdapter for that store's products. A tap on a product
 * opens a detail screen chosen by its product_type, and a tap on the button opens
 * StoreDetailActivity with the shop id. The LayoutHelper given to the constructor decides where
 * the section sits in the DelegateAdapter.
 */
package com.briroria.app.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.app.R;
import com.briroria.app.bean.StoreListBean;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;
import com.briroria.app.ui.home.activity.FlashSaleDetailActivity;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.home.activity.StoreDetailActivity;
import com.briroria.app.ui.home.activity.ZeroTiYanProductDetailActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;

import java.util.List;

public class HaoDianStoreAdapter extends DelegateAdapter.Adapter<HaoDianStoreAdapter.ViewHolder> {
    private Context context;
    private List<StoreListBean> data;
    /**
     * Returned unchanged from onCreateLayoutHelper, so the caller that builds the adapter controls
     * how this section is laid out.
     */
    private LayoutHelper layoutHelper;
    OnItemClickListener myItemClickListener;

    public HaoDianStoreAdapter(LayoutHelper layoutHelper, Context context, List<StoreListBean> data) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.data = data;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.haodian_item_store_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding is skipped when the list is null or shorter than the position, and the holder's
        // views keep whatever they showed before.
        if (data != null && data.size() > position) {
            final StoreListBean storeListBean = data.get(position);
            if (storeListBean != null) {
                holder.tv_store_name.setText(storeListBean.getShop_name());
                holder.tv_store_address.setText(storeListBean.getShop_address());
                // Placeholder and error both use default_image, so a slow load and a failed load
                // show the same picture.
                Glide.with(context)
                        .load(API.IMAGE_BOOT + storeListBean.getShop_portrait())
                        .error(R.drawable.default_image)
                        .placeholder(R.drawable.default_image)
                        .into(holder.iv_store_logo);

                final List<StoreListBean.ProductBean> product = storeListBean.getProduct();
                if (product != null) {
                    if (product.size() > 3) {
                        // keep only the first three products
                        for (int i = product.size() - 1; i >= 3; i--) {
                            product.remove(i);
                        }
                    }
                    // A new adapter is made on every bind, so a recycled holder shows this store's
                    // products rather than a previous store's. The listener below reads the same
                    // trimmed list, so index i matches the tapped row.
                    MyAdapter  adapter = new MyAdapter(R.layout.item_store_list_item2, product);
                    holder.recyclerview.setAdapter(adapter);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                            StoreListBean.ProductBean productBean = product.get(i);
                            int product_type = productBean.getProduct_type();
                            int product_id = productBean.getProduct_id();

                            // Types 0 to 3 each open their own detail activity with the product
                            // id, and types 2 and 3 also pass their type as a string. Any other
                            // type makes the tap do nothing.
                            if (product_type == 0) {
                                //跳转去商城商品详情
                                MallProductDetailActivity.actionActivity(context, product_id);
                            } else if (1 == product_type) {

                                //拼团
                                PtProductDetailActivity.actionActivity(context, product_id);
                            } else if (2 == product_type) {
                                //限时抢购
                                FlashSaleDetailActivity.actionActivity(context, product_id, "2");
                            } else if (3 == product_type) {
                                //零体验
                                ZeroTiYanProductDetailActivity.actionActivity(context, product_id, "3");
                            }
                        }
                    });
                } else {
                    // Clears the nested list so that a recycled holder stops showing the products
                    // of the store it last displayed.
                    holder.recyclerview.setAdapter(null);
                }

                // The listener is replaced on every bind and captures this store, so the button
                // opens the store now shown on the card.
                holder.btn_goto_store.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转去店铺详情
                        StoreDetailActivity.actionActivity(context, storeListBean.getShop_id());
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    /**
     * Looks up the card's views once when the holder is created; binding only fills them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_store_logo;
        TextView tv_store_name, btn_goto_store;
        RecyclerView recyclerview;
        TextView tv_store_address;

        public ViewHolder(final View itemView) {
            super(itemView);
            iv_store_logo = (ImageView) itemView.findViewById(R.id.iv_store_logo);
            tv_store_name = (TextView) itemView.findViewById(R.id.tv_store_name);
            tv_store_address = (TextView) itemView.findViewById(R.id.tv_store_address);
            btn_goto_store = (TextView) itemView.findViewById(R.id.btn_goto_store);
            recyclerview = (RecyclerView) itemView.findViewById(R.id.recyclerview);


        }

    }

    /**
     * Renders each product with its title and a Glide-loaded picture whose URL is API.IMAGE_BOOT
     * followed by the product's picture path, with default_image as placeholder and error image.
     */
    class MyAdapter extends BaseQuickAdapter<StoreListBean.ProductBean, BaseViewHolder> {
        public MyAdapter(int layoutResId, List<StoreListBean.ProductBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreListBean.ProductBean item) {
            helper.setText(R.id.tv_product_name, item.getProduct_title());
            ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);
            Glide.with(mContext).load(API.IMAGE_BOOT + item.getProduct_picture())
                    .placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image)
                    .into(iv_icon);

        }
    }
}
