/*
 * Shows one home section holding a title image, a tag image and a horizontal list of live rooms
 * built from the HomeLiveListBean list. Each bind creates a VideoListAdapter over that list and
 * attaches a single, reused ItemDecoration that spaces the rows. A tap on a room goes to the
 * listener set through setOnItemClickListener along with the room's index. A tap on the section's
 * item view opens LiveActivity.
 */
package com.briroria.app.ui.home.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briroria.app.R;
import com.briroria.app.bean.HomeLiveListBean;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;
import com.briroria.app.ui.common.activity.LiveActivity;
import com.briroria.app.ui.views.nicedialog.DialogUtils;

import java.util.List;

public class HomeLiveAdapter extends DelegateAdapter.Adapter<HomeLiveAdapter.ViewHolder> {
    private Context context;
    private List<HomeLiveListBean> data;
    private LayoutHelper layoutHelper;
    OnItemClickListener myItemClickListener;
    /**
     * Created once in the constructor, so that each bind can remove and re-add the same instance.
     */
    private RecyclerView.ItemDecoration decoration ;
    public HomeLiveAdapter(LayoutHelper layoutHelper, Context context, final List<HomeLiveListBean> data) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.data = data;
        // The decoration keeps the constructor's list and reads its size on each layout pass. If
        // that same list changes size, the wider right margin moves to the new last row.
        this.decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Offsets are in dp: row 0 gets 15 on the left, the last row gets 15 on the right,
                // and every other row gets 10 on the right. With three rooms, row 0 gets 15 left
                // and 10 right, row 1 gets 10 right and row 2 gets 15 right. A single room gets 15
                // on both sides.
                int position = parent.getChildAdapterPosition(view);

                if (position == 0) {
                    outRect.left = DialogUtils.dp2px(view.getContext(), 15);
                }

                int lastIndex = data.size() - 1;
                Context itemContext = view.getContext();

                if (position == lastIndex) {

                    outRect.right = DialogUtils.dp2px(itemContext, 15);
                }else {

                    outRect.right = DialogUtils.dp2px(itemContext, 10);
                }
            }

        };
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.home_item_live_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(R.drawable.zhibo).into(holder.iv_tag);
        Glide.with(context).load(R.drawable.zbhd).into(holder.iv_title);
        VideoListAdapter adapter = new VideoListAdapter(R.layout.home_item_live_video, data);
        // Removing before adding leaves one copy of the decoration on a rebound RecyclerView, so
        // offsets do not add up across binds.
        holder.recyclerView.removeItemDecoration(decoration);
        holder.recyclerView.addItemDecoration(decoration);
        holder.recyclerView.setAdapter(adapter);
        // The inner position is the room's index in data, and it is passed on together with the
        // tapped view.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(view, position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveActivity.actionActivity(context);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // One section row; the rooms are rows of the nested list.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView tv_live_subtitle;
        ImageView iv_tag, iv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
            tv_live_subtitle = (TextView) itemView.findViewById(R.id.tv_live_subtitle);
            iv_tag = (ImageView) itemView.findViewById(R.id.iv_tag);
            iv_title = (ImageView) itemView.findViewById(R.id.iv_title);
        }


    }

    class VideoListAdapter extends BaseQuickAdapter<HomeLiveListBean, BaseViewHolder> {
        public VideoListAdapter(int layoutResId, List<HomeLiveListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, HomeLiveListBean item) {
            ImageView iv_bg_image = holder.getView(R.id.iv_bg_image);

            holder.setText(R.id.tv_video_title, item.getLive_name());
            // An empty or null subtitle is shown as an empty string.
            holder.setText(R.id.tv_video_title2, TextUtils.isEmpty(item.getLivelist_retitle()) ? "" : item.getLivelist_retitle());
            String live_fengmian = item.getLive_fengmian();

            Glide.with(context)
                    .load(API.IMAGE_BOOT + live_fengmian)
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .into(iv_bg_image);
        }
    }
}
