/*
 * Shows a home-screen row of videos: the delegate adapter always contributes a single row whose
 * nested horizontal RecyclerView lists every VideoListBean through the inner VideoListAdapter.
 * Each bind loads the tag and title images, builds a fresh inner adapter over the shared data list
 * and attaches one edge-spacing decoration. Taps on a video card go to the listener set with
 * setOnItemClickListener, while a tap on the row itself opens VideoActivity.
 */
package com.briroria.app.ui.home.adapter;

import android.content.Context;
import android.graphics.Rect;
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
import com.briroria.app.bean.VideoListBean;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;
import com.briroria.app.ui.common.activity.VideoActivity;
import com.briroria.app.ui.views.nicedialog.DialogUtils;

import java.util.List;

public class VideoLiveAdapter extends DelegateAdapter.Adapter<VideoLiveAdapter.ViewHolder> {


    private LayoutHelper layoutHelper;
    private Context context;
    private List<VideoListBean> data;
    /**
     * One decoration instance is created in the constructor and reused on every bind, so it can be
     * removed and re-added by identity.
     */
    private RecyclerView.ItemDecoration decoration;
    OnItemClickListener myItemClickListener;

    public VideoLiveAdapter(LayoutHelper helper, Context context, List<VideoListBean> data) {
        this.layoutHelper = helper;
        this.context = context;
        this.data = data;
        decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                // Spacing example for three videos: lastPosition is 2, so card 0 gets 15dp left
                // and 10dp right, card 1 gets 10dp right, and card 2 gets 15dp right; a single
                // video gets 15dp on both sides.
                if (position == 0) {
                    //最左
                    outRect.left = DialogUtils.dp2px(view.getContext(), 15);
                }
                //最后一个
                int lastPosition = data.size() - 1;
                Context context = view.getContext();
                outRect.right = position == lastPosition ? DialogUtils.dp2px(context, 15) : DialogUtils.dp2px(context, 10);
            }
        };
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.home_item_video_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        int shipin = R.drawable.shipin;
        Glide.with(context).load(shipin).into(holder.iv_tag);
        int sprz= R.drawable.sprz;
        Glide.with(context).load(sprz).into(holder.iv_title);

        // A new inner adapter is made on every bind, always over the whole data list and not over
        // the item at position.
        VideoListAdapter videoListAdapter = new VideoListAdapter(R.layout.home_item_videos_video, data);
        // Removing before adding keeps the decoration attached once; adding it again on a rebind
        // would apply its offsets twice.
        holder.recyclerView.removeItemDecoration(decoration);
        holder.recyclerView.addItemDecoration(decoration);
        holder.recyclerView.setAdapter(videoListAdapter);
        videoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (null != myItemClickListener) {
                    myItemClickListener.onItemClick(view, position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoActivity.actionActivity(context);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.myItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // Fixed at one row: the videos are scrolled inside it, not laid out as separate outer
        // rows.
        return 1;
    }

    class VideoListAdapter extends BaseQuickAdapter<VideoListBean, BaseViewHolder> {

        public VideoListAdapter(int layoutResId, @Nullable List<VideoListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoListBean item) {
            ImageView iv_bg_image = helper.getView(R.id.iv_bg_image);
            helper.setText(R.id.tv_video_duration, item.getVideo_info());
            helper.setText(R.id.tv_video_title, item.getVideo_title());
            String video_fengmian = item.getVideo_fengmian();
            Glide.with(context)
                    .load(API.IMAGE_BOOT + video_fengmian)
                    .error(R.drawable.default_image)
                    .placeholder(R.drawable.default_image)
                    .into(iv_bg_image);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        ImageView iv_tag;
        ImageView iv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            iv_tag = itemView.findViewById(R.id.iv_tag);
            iv_title = itemView.findViewById(R.id.iv_title);
        }
    }

}
