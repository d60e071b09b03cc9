/*
 * Feeds a vlayout DelegateAdapter a two-column grid of products from a list it shares with the
 * caller. Each bind loads the picture with Glide, fills in the title and price, and sets a click
 * listener that opens the detail screen chosen by product_type. The adapter holds the same list
 * object, so the caller must call a notify method after changing it.
 */
package com.briroria.app.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.Glide;
import com.briroria.app.R;
import com.briroria.app.bean.ProductBean;
import com.briroria.app.net.API;
import com.briroria.app.ui.home.activity.FlashSaleDetailActivity;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.home.activity.ZeroTiYanProductDetailActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;

import java.util.List;

/**
 * @Description: 秒杀商品详情 推荐商品, two per row; the list is the caller's and grows with each
 * page it loads.
 */
public class FlashSaleDetailMidAdapter extends DelegateAdapter.Adapter<FlashSaleDetailMidAdapter.ViewHolder> {
    private Context context;
    /**
     * Not copied; getItemCount and onBindViewHolder read the caller's list directly.
     */
    private List<ProductBean> data;

    public FlashSaleDetailMidAdapter(Context context, List<ProductBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two spans per row: positions 0 and 1 share the first row, and positions 2 and 3 the
        // second.
        GridLayoutHelper helper = new GridLayoutHelper(2);
        // With auto expand off, a short last row is not stretched. For example, with 5 items, item
        // 4 sits alone at half width.
        helper.setAutoExpand(false);
        return helper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the item's layout params apply
        // without the view being added twice.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_flash_sale_detail_mid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ProductBean item = data.get(position);
        // The picture path is appended to API.IMAGE_BOOT, and the default image shows while
        // loading and on failure.
        Glide.with(context).load(API.IMAGE_BOOT + item.getProduct_picture())
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .into(holder.iv_icon);
        holder.tv_title.setText(item.getProduct_title());
        // The price gets a yuan sign in front and is shown as returned, with no formatting.
        holder.tv_price.setText("￥" + item.getProduct_cxmoney());
        // product_type picks the detail screen: 0 mall, 1 group buy, 2 flash sale, 3 zero-cost
        // trial.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any other product_type matches no case, so a tap does nothing.
                switch (item.getProduct_type()) {
                    case 0:
                        MallProductDetailActivity.actionActivity(context, item.getProduct_id());
                        break;
                    case 1:
                        PtProductDetailActivity.actionActivity(context, item.getProduct_id());
                        break;
                    case 2:
                        // The trailing argument passes the product type again as a string.
                        FlashSaleDetailActivity.actionActivity(context, item.getProduct_id(), "2");
                        break;
                    case 3:
                        ZeroTiYanProductDetailActivity.actionActivity(context, item.getProduct_id(), "3");
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    /**
     * Holds the three views so that each bind does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_title;
        TextView tv_price;

        ViewHolder(View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
        }
    }
}
