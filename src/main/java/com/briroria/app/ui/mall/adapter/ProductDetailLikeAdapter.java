/*
 * Shows "similar products" on the product detail page as one vlayout row containing a nested
 * RecyclerView of product cards. A single ItemDecoration created in the constructor spaces the
 * cards, and every bind reattaches it and builds a new inner adapter. refreshData swaps the list
 * and rebinds the row. A tap on a card is passed to the outer listener with the card's index.
 */
package com.briroria.app.ui.mall.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.app.R;
import com.briroria.app.bean.ProductBean;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;
import com.briroria.app.ui.views.nicedialog.DialogUtils;
import com.briroria.app.utils.SpannableStringUtils;

import java.util.List;

/**
 * @Description: 商品详情 相似宝贝
 */
public class ProductDetailLikeAdapter extends DelegateAdapter.Adapter<ProductDetailLikeAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    private Context context;
    private List<ProductBean> data;
    OnItemClickListener myItemClickListener;
    /**
     * One instance is shared by every bind, which is why binding can remove it first and re-add
     * the same object.
     */
    private RecyclerView.ItemDecoration decoration;

    public ProductDetailLikeAdapter(LayoutHelper layoutHelper, Context context, List<ProductBean> data) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.data = data;

        decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every card gets 13dp on its right, and only the card at adapter position 0 also
                // gets 13dp on its left. For three cards this gives 13dp before the first card,
                // 13dp between each pair and 13dp after the last.
                outRect.right = DialogUtils.dp2px(context, 13);
                // For a view with no adapter position, getChildAdapterPosition returns -1, so such
                // a view gets only the right offset.
                int p = parent.getChildAdapterPosition(view);
                if (p == 0) {
                    outRect.left = DialogUtils.dp2px(context, 13);
                }
            }
        };
    }

    /**
     * Keeps the given list reference instead of copying it; the full refresh rebinds the single
     * row, which builds a new inner adapter over the new list.
     */
    public void refreshData(List<ProductBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_detail_like_wrapper_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductDetailLikeAdapter.ViewHolder holder, int position) {
        // With position always 0, this test only checks that the list is non-null and non-empty;
        // otherwise the row stays in place with its nested list left as it was.
        if (data != null && data.size() > position) {
            ProductAdapter adapter = new ProductAdapter(data);
            // Binding can run many times on the same holder. Removing the decoration before adding
            // it keeps a single copy, so the offsets are not doubled.
            holder.recyclerView.removeItemDecoration(decoration);
            holder.recyclerView.addItemDecoration(decoration);
            holder.recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // This position is the card's index in the product list, not the outer row
                    // position.
                    if (myItemClickListener != null) myItemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Always one row; the products are shown inside it.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View myView;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.myView = itemView;
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        }
    }

    /**
     * 商品Adapter
     */
    class ProductAdapter extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

        public ProductAdapter(@Nullable List<ProductBean> data) {
            super(R.layout.product_detail_like_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductBean item) {

            ImageView iv_icon = helper.getView(R.id.iv_icon);
            String url = API.IMAGE_BOOT + item.getProduct_picture();

            Glide.with(context).load(url)
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .into(iv_icon);
            helper.setText(R.id.tv_title, item.getProduct_title())
                    .setText(R.id.tv_content, item.getProduct_brief())
                    .setText(R.id.tv_price_now, "￥" + item.getProduct_cxmoney());

            // The original price has a space after ￥: for a money of 99 it reads "￥ 99", with
            // strikethrough.
            SpannableStringBuilder builder = SpannableStringUtils.getBuilder("￥ ")
                    .append(item.getProduct_money() + "")
                    .setStrikethrough()
                    .create();
            helper.setText(R.id.tv_price_old, builder);


        }
    }

}
