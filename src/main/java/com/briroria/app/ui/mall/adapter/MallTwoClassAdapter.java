/*
 * Shows the mall's category menu as one vlayout row that holds a nested RecyclerView. Binding
 * builds a BaseQuickAdapter over the whole category list, where each cell shows a name and a
 * Glide-loaded icon. A tap on a cell is passed to the outer OnItemClickListener with the cell's
 * index in the category list.
 */
package com.briroria.app.ui.mall.adapter;

import android.content.Context;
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
import com.briroria.app.bean.MallTypeBean;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;

import java.util.List;

/**
 * @Description: 分类菜单Adapter
 */
public class MallTwoClassAdapter extends DelegateAdapter.Adapter<MallTwoClassAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    private Context context;
    private List<MallTypeBean> data;
    /**
     * Read when a tap happens, not when the row is bound, so the listener may be set before or
     * after binding; while it is null, taps do nothing.
     */
    OnItemClickListener myItemClickListener;

    public MallTwoClassAdapter(LayoutHelper layoutHelper, Context context, List<MallTypeBean> data) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.data = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.mall_two_class_menu_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MallTwoClassAdapter.ViewHolder holder, int position) {
        // A fresh inner adapter is built on every bind, and every one shares the same data list
        // held by this adapter.
        MyAdapter adapter = new MyAdapter(R.layout.mall_two_item_menu_icon, data);
        holder.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This position is the category's index inside the nested list; the outer row
                // position is always 0.
                if (myItemClickListener != null) myItemClickListener.onItemClick(view, position);
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }
    @Override
    public int getItemCount() {
        // Always exactly one row, whatever the list size; an empty list still gives one row whose
        // nested list is empty.
        return 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.home_menu_recycler);

        }
    }

    class MyAdapter extends BaseQuickAdapter<MallTypeBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<MallTypeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MallTypeBean item) {

            helper.setText(R.id.tv_name, item.getClassify_name());

            ImageView iv_icon = helper.getView(R.id.iv_icon);

            // The icon path is appended to API.IMAGE_BOOT unchanged; the default image shows while
            // loading and when loading fails.
            String url = API.IMAGE_BOOT + item.getClassify_ico();
            Glide.with(mContext)
                    .load(url)
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .into(iv_icon);

        }
    }
}
