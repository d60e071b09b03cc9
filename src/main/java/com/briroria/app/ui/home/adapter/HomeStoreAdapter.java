/*
 * Shows the home page's store strip as one vlayout row: a header with two fixed drawables and a
 * nested RecyclerView of store cards. On each bind the store list is doubled into a new list for
 * the inner adapter, while click handling and edge spacing still index the original list. A shared
 * ItemDecoration adds horizontal padding around the cards, and tapping a card opens
 * StoreDetailActivity for that store's shop id.
 */
package com.briroria.app.ui.home.adapter;

import android.content.Context;
import android.graphics.Rect;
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
import com.briroria.app.bean.StoreListBean;
import com.briroria.app.net.API;
import com.briroria.app.ui.home.activity.StoreDetailActivity;
import com.briroria.app.ui.views.nicedialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeStoreAdapter extends DelegateAdapter.Adapter<HomeStoreAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    private Context context;
    private List<StoreListBean> data;
    /**
     * Created once per adapter so the same instance can be removed and re-added on each bind.
     */
    private RecyclerView.ItemDecoration decoration;

    public HomeStoreAdapter(LayoutHelper layoutHelper, Context context, List<StoreListBean> data) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.data = data;
        decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Left padding of 15dp is applied only to the child at adapter position 0.
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition == 0) {
                    outRect.left = DialogUtils.dp2px(view.getContext(), 15);
                }
                // lastPosition is the size of the constructor's list minus one; with 3 stores, the
                // card at position 2 gets 15dp on its right and every other card 10dp.
                int lastPosition = data.size() - 1;
                outRect.right = itemPosition == lastPosition ? DialogUtils.dp2px(view.getContext(), 15) : DialogUtils.dp2px(view.getContext(), 10);

            }
        };
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_store_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The two header images load before the data check, so they show even when there are no
        // stores.
        Glide.with(context).load(R.drawable.jingtiao).into(holder.iv_tag);
        Glide.with(context).load(R.drawable.jtxx).into(holder.iv_title);

        // With no data, or a position past the list, the bind stops after the header images and
        // the inner RecyclerView gets no new adapter.
        if (data == null || data.size() <= position) {
            return;
        }

        // The stores are shown twice in a row; clicks map back to the original entry
        List<StoreListBean> mData = new ArrayList<>();
        mData.addAll(data);
        mData.addAll(data);

        MyAdapter adapter = new MyAdapter(R.layout.item_home_store_list, mData);

        // Removing first keeps repeated binds from stacking the same decoration, which would
        // otherwise apply its offsets once per add.
        holder.recyclerview.removeItemDecoration(decoration);
        holder.recyclerview.addItemDecoration(decoration);

        holder.recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Modulo folds a doubled index back into the original list: with 3 stores, tapping
                // position 4 gives 4 % 3 = 1, the second store.
                StoreDetailActivity.actionActivity(context, data.get(position % (data.size())).getShop_id());

            }
        });
    }

    @Override
    public int getItemCount() {
        // A single outer row; the store cards live in the inner RecyclerView.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerview;
        ImageView iv_tag;
        ImageView iv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerview = itemView.findViewById(R.id.recyclerview);
            iv_tag = itemView.findViewById(R.id.iv_tag);
            iv_title = itemView.findViewById(R.id.iv_title);
        }
    }


    class MyAdapter extends BaseQuickAdapter<StoreListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, List<StoreListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreListBean item) {
            helper.setText(R.id.tv_shop_name, item.getShop_name());
            helper.setText(R.id.tv_address, item.getShop_address());

            ImageView iv = helper.getView(R.id.riv);

            // The portrait path is appended to API.IMAGE_BOOT; default_image shows both while
            // loading and on failure.
            Glide.with(mContext)
                    .load(API.IMAGE_BOOT + item.getShop_portrait())
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .into(iv);
        }
    }
}
