/*
 * Shows recommended products as a single vlayout row that holds its own two-column grid. The outer
 * adapter always reports one item. Binding that item creates an inner quick adapter over the
 * shared product list, which fills each cell with picture, title, promotion price and
 * struck-through original price. Cell taps go to the listener set through setOnItemClickListener.
 * That field is read only when a cell is tapped, so the listener can be set before or after
 * binding.
 */
package com.briroria.app.ui.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.briroria.app.R;
import com.briroria.app.bean.ProductBean;
import com.briroria.app.net.API;
import com.briroria.app.ui.views.nicedialog.DialogUtils;
import com.briroria.app.utils.PriceUtils;
import com.briroria.app.utils.SpannableStringUtils;

import java.util.List;

public class CartRecommendAdapter extends DelegateAdapter.Adapter<CartRecommendAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so the inner adapter built on each bind reads the caller's current list.
     */
    private List<ProductBean> data;
    com.briroria.app.interfaces.OnItemClickListener myItemClickListener;
    /**
     * Created once per outer adapter and reused, so the same instance can be removed and re-added
     * on every bind.
     */
    RecyclerView.ItemDecoration decoration;

    public CartRecommendAdapter(Context context, List<ProductBean> data) {
        this.context = context;
        this.data = data;
        // Two columns with 4dp spacing, converted to pixels for this context's density.
        decoration = new GridSpacingItemDecoration(2, DialogUtils.dp2px(context, 4), true);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A plain linear helper is enough, because the grid layout happens inside the nested
        // RecyclerView, not in vlayout.
        return new LinearLayoutHelper();
    }

    @Override
    public CartRecommendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cart_item_recom_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A fresh inner adapter is created on every bind, so the layout manager and click wiring
        // below are redone each time too.
        PriductListAdapter myAdapter = new PriductListAdapter(R.layout.cart_item_recom_item, data);
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        //间距
        holder.recyclerView.removeItemDecoration(decoration);
        holder.recyclerView.addItemDecoration(decoration);
        holder.recyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (myItemClickListener != null) {
                    // This position shadows the outer one: it is the index of the tapped product
                    // in data, and that is what the listener receives.
                    myItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row only; every product lives inside the nested grid of that row.
        return 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public ViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.rv);
        }
    }

    class PriductListAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {


        public PriductListAdapter(int layoutResId, @Nullable List<ProductBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductBean item) {
            ImageView imageView = helper.getView(R.id.iv_icon);
            // A missing or failed picture falls back to the default image.
            Glide.with(mContext).load(API.IMAGE_BOOT + item.getProduct_picture()).error(R.drawable.default_image).into(imageView);
            helper.setText(R.id.tv_produt_title, item.getProduct_title());
            helper.setText(R.id.tv_price_now, PriceUtils.displayPrice2(item.getProduct_cxmoney(), 10));

            TextView tv_old = helper.getView(R.id.tv_price_old);
            // The original price gets a currency prefix and a strike through it, marking it as the
            // old price next to the promotion price.
            tv_old.setText(SpannableStringUtils.getBuilder("￥ ").append("" + item.getProduct_money())
                    .setStrikethrough()
                    .create());
        }
    }

    public void setOnItemClickListener(com.briroria.app.interfaces.OnItemClickListener itemClickListener) {
        this.myItemClickListener = itemClickListener;
    }
}
