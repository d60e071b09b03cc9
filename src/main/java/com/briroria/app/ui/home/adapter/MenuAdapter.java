/*
 * Renders a menu grid as a single vlayout row that holds a nested RecyclerView. Each bind builds a
 * fresh inner BaseQuickAdapter over the given list and a GridLayoutManager with spanCount columns.
 * Clicks on inner items are passed on to the OnItemClickListener stored by setOnItemClickListener.
 * That field is read when a click happens, so the listener can be set before or after binding.
 */
package com.briroria.app.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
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

public class MenuAdapter extends DelegateAdapter.Adapter<MenuAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private Context context;
    private List<HomeMenuBean> data;
    OnItemClickListener myItemClickListener;
    /**
     * Column count used when the constructor receives 0.
     */
    private int spanCount = 4;

    public MenuAdapter(LayoutHelper layoutHelper, Context context, List<HomeMenuBean> data,
                       int spanCount) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.data = data;
        // A spanCount of 0 keeps the default of 4; any other value, for example 5, replaces it.
        if (spanCount != 0) {
            this.spanCount = spanCount;
        }

    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.common_item_menu_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new inner adapter and layout manager are created on every bind of the outer row, and
        // each is handed this adapter's data list.
        MyAdapter adapter = new MyAdapter(R.layout.meirong_item_menu_icon, data);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        holder.recyclerView.setLayoutManager(gridLayoutManager);
        holder.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicks are dropped until a listener is set. The position passed on is the index
                // inside the inner grid, which is the index into data.
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // One outer row only; every menu entry lives inside its nested grid.
        return 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;


        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Binds each HomeMenuBean's classify name to tv_name and its icon to iv_icon, inside the item
     * layout id given by MenuAdapter.
     */
    class MyAdapter extends BaseQuickAdapter<HomeMenuBean, BaseViewHolder> {


        public MyAdapter(int layoutId, List<HomeMenuBean> data) {
            super(layoutId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeMenuBean item) {
            helper.setText(R.id.tv_name, item.getClassify_name());
            ImageView iv_icon = helper.getView(R.id.iv_icon);
            String uri = API.IMAGE_BOOT + item.getClassify_ico();
            // mContext is the context held by BaseQuickAdapter. default_image is shown while the
            // icon loads and again if the load fails.
            Glide.with(mContext).load(uri).error(R.drawable.default_image).placeholder(R.drawable.default_image)
                    .into(iv_icon);
        }
    }


}
