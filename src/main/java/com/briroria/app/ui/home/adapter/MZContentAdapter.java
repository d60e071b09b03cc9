/*
 * Lists content categories as vlayout rows, one per ClassContentBean, each with a title, a
 * see-more link and a nested RecyclerView of that category's entries. ketclass_istype picks the
 * inner presentation: 1 gives a horizontal row of image cards, 0 a vertical list of titles.
 * Tapping an entry opens MzArticleDetailActivity with its ketang_id, and tapping see-more opens
 * MeiZhuanMoreActivity with the category id and name.
 */
package com.briroria.app.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.app.R;
import com.briroria.app.bean.ClassContentBean;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;
import com.briroria.app.ui.home.activity.MeiZhuanMoreActivity;
import com.briroria.app.ui.home.activity.MzArticleDetailActivity;

import java.util.List;

public class MZContentAdapter extends DelegateAdapter.Adapter<MZContentAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    private Context context;
    private List<ClassContentBean> data;

    public MZContentAdapter(LayoutHelper layoutHelper, Context context, List<ClassContentBean> data) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.meizhuan_item_video_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A null list or a position past its end stops the bind and leaves the row as it was.
        if (data == null || data.size() <= position) {
            return;
        }

        ClassContentBean bean = data.get(position);
        // A null bean likewise stops the bind.
        if (bean == null) {
            return;
        }

        holder.tv_video_title.setText(bean.getKetclass_name());
        int ketclass_istype = bean.getKetclass_istype();

        // A new manager is built per bind but attached only inside a branch below, so types other
        // than 0 and 1 keep whatever manager the recycled view already had.
        LinearLayoutManager manager = new LinearLayoutManager(context);


        List<ClassContentBean.ListBean> list = bean.getList();

        // The inner adapter is cleared first, so an empty or null item list shows no items.
        holder.recyclerView.setAdapter(null);
        if (list != null && list.size() > 0) {
            // Type 1: horizontal list through VideoListAdapter, which shows each entry's image and
            // title.
            if (1 == ketclass_istype) {
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                VideoListAdapter adapter = new VideoListAdapter(R.layout.mei_zhuan_item_video_list, list);
                holder.recyclerView.setLayoutManager(manager);
                holder.recyclerView.setAdapter(adapter);

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {

                        // pos indexes this category's list, which the closure captured for this
                        // bind, so it maps straight to the tapped entry.
                        int ketang_id = list.get(pos).getKetang_id();
                        MzArticleDetailActivity.actionActivity(context,ketang_id);
                    }
                });

            } else if (0 == ketclass_istype) {
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                ArticleListAdapter adapter = new ArticleListAdapter(R.layout.mei_zhuan_item_article_list, list);
                holder.recyclerView.setLayoutManager(manager);
                holder.recyclerView.setAdapter(adapter);

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                        int ketang_id = list.get(pos).getKetang_id();
                        MzArticleDetailActivity.actionActivity(context,ketang_id);
                    }
                });
            }

        }

        // The see-more click is set even when the category has no entries, so the link still works
        // for an empty category.
        holder.tv_see_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int ketclass_id = bean.getKetclass_id();
                String ketclass_name = bean.getKetclass_name();
                MeiZhuanMoreActivity.actionActivity(context,ketclass_id,ketclass_name);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One outer row per category.
        return data.size();
    }

    OnItemClickListener myItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_video_title;
        TextView tv_see_more;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_video_title = itemView.findViewById(R.id.tv_video_title);
            tv_see_more = itemView.findViewById(R.id.tv_see_more);
            recyclerView = itemView.findViewById(R.id.recyclerview);
        }
    }

    /**
     * Cells for type-1 categories: a title plus an image from API.IMAGE_BOOT and the entry's image
     * path, with default_image shown while loading and on failure.
     */
    class VideoListAdapter extends BaseQuickAdapter<ClassContentBean.ListBean, BaseViewHolder> {

        public VideoListAdapter(int layoutResId, List<ClassContentBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassContentBean.ListBean item) {
            helper.setText(R.id.tv_item_title, item.getKetang_title());
            ImageView ivIcon = helper.getView(R.id.iv_icon);

            String url = API.IMAGE_BOOT + item.getKetang_image();

            // Loads through the outer adapter's context rather than the inner adapter's own.
            Glide.with(MZContentAdapter.this.context)
                    .load(url)
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .into(ivIcon);
        }
    }

    /**
     * Cells for type-0 categories, showing only the entry title.
     */
    class ArticleListAdapter extends BaseQuickAdapter<ClassContentBean.ListBean, BaseViewHolder> {

        public ArticleListAdapter(int layoutResId, List<ClassContentBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassContentBean.ListBean item) {
            helper.setText(R.id.tv_article_title, item.getKetang_title());
        }
    }

}
