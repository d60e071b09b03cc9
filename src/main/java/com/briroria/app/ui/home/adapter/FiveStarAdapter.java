/*
 * Supplies a single vlayout row that contains a nested RecyclerView listing MtArticleBean
 * articles, each showing a title and a remote image. On bind, the outer adapter builds an
 * ArticleListAdapter over the same data list it was given. It routes that inner adapter's item
 * clicks to the listener registered through setOnItemClickListener, passing the tapped item's view
 * and its index in the list.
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
import com.briroria.app.bean.MtArticleBean;
import com.briroria.app.net.API;

import java.util.List;

public class FiveStarAdapter extends DelegateAdapter.Adapter<FiveStarAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private Context context;
    private List<MtArticleBean> data;
    com.briroria.app.interfaces.OnItemClickListener myItemClickListener;
    public FiveStarAdapter(LayoutHelper layoutHelper, Context context, List<MtArticleBean> data) {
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
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_meiti_filve_star_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // A fresh inner adapter is made on every bind but shares the data reference, so changes
        // the owner makes to that list show after the next bind.
        ArticleListAdapter adapter = new ArticleListAdapter(R.layout.item_five_star_article_item, data);
        viewHolder.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(myItemClickListener!=null){
                    // position is the article's index within the nested list, not this adapter's
                    // row position, which is always 0.
                    myItemClickListener.onItemClick(view,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row holds the entire article list, and the nested RecyclerView displays each
        // article.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerview);
        }
    }

    /**
     * Inner class, so each instance is tied to the FiveStarAdapter that created it.
     */
    class ArticleListAdapter extends BaseQuickAdapter<MtArticleBean, BaseViewHolder> {

        public ArticleListAdapter(int layoutResId, List<MtArticleBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MtArticleBean item) {
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            helper.setText(R.id.tv_title, item.getMtsxinfo_title());
            // The URL is API.IMAGE_BOOT followed directly by the article's image path, with no
            // separator added; default_image shows while loading and if loading fails.
            Glide.with(mContext).load(API.IMAGE_BOOT +item.getMtsxinfo_image()).error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .into(ivIcon);
        }
    }
    public void setOnItemClickListener(com.briroria.app.interfaces.OnItemClickListener listener){
        myItemClickListener=listener;
    }
}
