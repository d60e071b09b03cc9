/*
 * Supplies a vlayout DelegateAdapter section that is one row holding a nested RecyclerView of
 * brands. Each bind builds a BrandListAdapter over the caller's list, which shows each
 * BrandListBean's icon and name. A tap on an inner row goes to the listener from
 * setOnItemClickListener, with the tapped view and that row's index within the brand list.
 */
package com.briroria.app.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.app.R;
import com.briroria.app.bean.BrandListBean;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;

import java.util.List;

public class MallBrandAdapter extends DelegateAdapter.Adapter<MallBrandAdapter.ViewHolder> {


    /**
     * Returned unchanged from onCreateLayoutHelper, so placement is set by whoever builds this
     * adapter.
     */
    private LayoutHelper layoutHelper;
    private Context context;
    /**
     * Shared by reference with the inner adapter, which is built from it on each bind.
     */
    private List<BrandListBean> data;


    public MallBrandAdapter(LayoutHelper layoutHelper, Context context, List<BrandListBean> data) {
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
    public MallBrandAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MallBrandAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.mall_item_brand_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MallBrandAdapter.ViewHolder holder, int position) {

        // A new inner adapter is made on every bind over the same list, so the inner rows show the
        // list as it is at bind time.
        BrandListAdapter adapter = new BrandListAdapter(R.layout.mall_item_brand_item, data);
        holder.recyclerView.setAdapter(adapter);

        // Here position is the index inside the brand list, not this section's outer position. For
        // example, tapping the third brand passes 2.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(view, position);
                }
            }
        });


    }


    /**
     * May be null; the forwarding code checks it before each call.
     */
    OnItemClickListener myItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.myItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The brand strip takes exactly one outer row, however many brands data holds.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.recycle);
        }
    }

    /**
     * Not static, so convert can use the outer context for Glide.
     */
    class BrandListAdapter extends BaseQuickAdapter<BrandListBean, BaseViewHolder> {

        public BrandListAdapter(int layoutResId, @Nullable List<BrandListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BrandListBean item) {

            ImageView imageView = helper.getView(R.id.iv_icon);
            // The URL is API.IMAGE_BOOT followed by brand_icon. default_image shows while the
            // image loads and if the load fails.
            Glide.with(context).load(API.IMAGE_BOOT + item.getBrand_icon()).error(R.drawable.default_image).placeholder(R.drawable.default_image).into(imageView);
            helper.setText(R.id.tv_name, item.getBrand_name());
        }

    }
}
