/*
 * Renders the home page's category menu as one block inside a vlayout DelegateAdapter:
 * getItemCount always reports a single row, and that row holds a nested RecyclerView. Each bind
 * builds a fresh inner MyAdapter over the whole menu list, so every category appears as an icon
 * and title cell. Taps on a cell are passed outward through the listener set by
 * setOnItemClickListener, carrying the cell's index in the menu list rather than the outer
 * position.
 */
package com.briroria.app.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.app.R;
import com.briroria.app.bean.HomeMenuBean;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;

import java.util.List;

public class HomeMenuAdapter extends DelegateAdapter.Adapter<HomeMenuAdapter.ViewHolder> {

    /**
     * Supplied by the caller and returned unchanged from onCreateLayoutHelper, so vlayout decides
     * how this block is placed.
     */
    private LayoutHelper layoutHelper;
    private Context context;
    private List<HomeMenuBean> data;

    public HomeMenuAdapter(LayoutHelper layoutHelper, Context context, List<HomeMenuBean> data) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_menu_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A new inner adapter is created on every bind and given the same data list this adapter
        // holds.
        MyAdapter adapter = new MyAdapter(R.layout.home_item_menu_icon, data);
        holder.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is optional; without one the tap is ignored. position is the inner
                // index, so tapping the third icon passes 2.
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    OnItemClickListener myItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The whole menu lives in one outer row; the inner RecyclerView supplies the per-category
        // cells.
        return 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.home_menu_recycler);
        }
    }

    class MyAdapter extends BaseQuickAdapter<HomeMenuBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<HomeMenuBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeMenuBean item) {
            helper.setText(R.id.tv_title, item.getClassify_name());
            ImageView ivIcon = helper.getView(R.id.iv_icon);

            // The icon path is appended to API.IMAGE_BOOT; a failed load shows ic_default_image,
            // while default_image shows during loading.
            String url = API.IMAGE_BOOT + item.getClassify_ico();

            Glide.with(mContext)
                    .load(url)
                    .error(R.drawable.ic_default_image)
                    .placeholder(R.drawable.default_image)
                    .into(ivIcon);

        }
    }
}
