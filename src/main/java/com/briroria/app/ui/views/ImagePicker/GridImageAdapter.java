/*
 * Adapter for a RecyclerView grid of picked LocalMedia, with tiles built in code rather than from
 * a layout. The list given to setList is shared state: the adapter reads it for the tile count and
 * images, and removes from it when a delete mark is tapped. A tap on the add tile only calls
 * onAddPicClickListener, so adding media and notifying the adapter are up to the caller.
 * createHolder is package-visible so that ImagePickerAdapter can reuse the same tile and holder.
 */
package com.briroria.app.ui.views.ImagePicker;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.briroria.app.R;
import com.briroria.app.ui.views.nicedialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked media with a "+" tile after them while fewer than selectMax are picked. Each
 * picked tile has a "×" that removes it from the list given to setList.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private final Context context;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to nine. Once the list holds selectMax or more items the add tile is dropped and
     * every item gets a tile.
     */
    private int selectMax = 9;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    /**
     * Neither this setter nor setList notifies the adapter, so the grid changes only after the
     * caller calls a notify method.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * The list is kept, not copied, so a removal here also removes the item from the caller's list.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: with selectMax 9, three items give four tiles, the last being the add tile at
        // position 3; nine items give nine tiles and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(context);
    }

    /**
     * A 100dp high tile: the image, a "+" over it for the add tile and a "×" in its top corner.
     * Also used by ImagePickerAdapter.
     */
    static ViewHolder createHolder(Context context) {
        int margin = DialogUtils.dp2px(context, 4);
        FrameLayout item = new FrameLayout(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DialogUtils.dp2px(context, 100));
        // The same margin on all four sides leaves neighbouring tiles twice that distance apart.
        params.setMargins(margin, margin, margin, margin);
        item.setLayoutParams(params);
        item.setBackgroundColor(Color.parseColor("#F5F5F5"));
        ViewHolder holder = new ViewHolder(item);

        holder.image = new ImageView(context);
        holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(holder.image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        holder.add = new TextView(context);
        holder.add.setText("+");
        holder.add.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40);
        holder.add.setTextColor(Color.parseColor("#999999"));
        holder.add.setGravity(Gravity.CENTER);
        item.addView(holder.add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        int size = DialogUtils.dp2px(context, 20);
        holder.delete = new TextView(context);
        holder.delete.setText("×");
        holder.delete.setTextColor(Color.WHITE);
        holder.delete.setGravity(Gravity.CENTER);
        holder.delete.setBackgroundColor(0x99000000);
        // The delete mark is added last, so it is drawn above the image and the "+" and takes
        // touches in its corner first.
        item.addView(holder.delete, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // A position equal to list.size() can only be the add tile, because getItemCount adds that
        // extra tile only while the list is below selectMax.
        if (position == list.size()) {
            // 添加图片
            holder.image.setImageDrawable(null);
            // A holder is reused for both kinds of tile, so each branch sets both overlays'
            // visibility, and this branch also clears any image left from a picked tile.
            holder.add.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.GONE);
            // This replaces any item click listener left on a recycled holder, so tapping the add
            // tile never reports an item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        holder.add.setVisibility(View.GONE);
        holder.delete.setVisibility(View.VISIBLE);
        Glide.with(context).load(list.get(position).getPath()).placeholder(R.drawable.default_image)
                .error(R.drawable.default_image).into(holder.image);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because earlier removals shift items, which
                // would leave the bound position stale.
                int index = holder.getAdapterPosition();
                // NO_POSITION, or an index past the end of the list, means the holder is leaving
                // the grid, so the tap is ignored.
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // Everything is rebound because every later tile moves, and the add tile may
                    // come back once the count drops below selectMax.
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Reports the current adapter position, which can be NO_POSITION while the
                    // holder is being removed.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    /**
     * The three views are assigned in createHolder, not in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView add;
        TextView delete;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
