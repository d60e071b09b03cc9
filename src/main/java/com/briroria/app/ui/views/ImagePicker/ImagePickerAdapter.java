/*
 * Adapter for picked ImageItems that reuses GridImageAdapter's tile and holder. It keeps its own
 * copy of the images and, while there is room, adds an empty ImageItem at the end that stands for
 * the add tile. setImages replaces that copy as a whole, getImages reads it back, and taps go to
 * one listener that can tell the two kinds of tile apart.
 */
package com.briroria.app.ui.views.ImagePicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.briroria.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked images with a "+" tile after them while fewer than maxImgCount are picked. A tap
 * reports the image's index, or ImagePickerView.IMAGE_ITEM_ADD for the "+" tile.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private final Context context;
    private final int maxImgCount;
    private List<ImageItem> mData;
    private boolean isAdded;    //最后一项是否为添加按钮
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.context = context;
        this.maxImgCount = maxImgCount;
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a copy of the images, so the caller's list is never changed here.
     */
    public void setImages(List<ImageItem> data) {
        mData = new ArrayList<>(data);
        // Example: with maxImgCount 9, three images give four entries, the last being an empty
        // placeholder; nine images give no placeholder and no add tile.
        isAdded = mData.size() < maxImgCount;
        if (isAdded) {
            mData.add(new ImageItem());
        }
        notifyDataSetChanged();
    }

    /**
     * The picked images, without the "+" tile, as a new ArrayList.
     */
    public List<ImageItem> getImages() {
        // subList drops only the placeholder, and copying the result keeps callers from changing
        // mData through it.
        return new ArrayList<>(isAdded ? mData.subList(0, mData.size() - 1) : mData);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public GridImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GridImageAdapter.ViewHolder holder = GridImageAdapter.createHolder(context);
        // Images are removed on the preview screen, not here.
        holder.delete.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final GridImageAdapter.ViewHolder holder, int position) {
        // Only the last entry is the add tile, and only while isAdded is set; the flag is captured
        // here for the click listener below.
        final boolean isAdd = isAdded && position == mData.size() - 1;
        if (isAdd) {
            // Clears any image this recycled holder showed for a picked tile.
            holder.image.setImageDrawable(null);
            holder.add.setVisibility(View.VISIBLE);
        } else {
            holder.add.setVisibility(View.GONE);
            // path is loaded with the same placeholder and error image that GridImageAdapter uses.
            Glide.with(context).load(mData.get(position).path).placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image).into(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Picked images report their current position, which can be NO_POSITION while
                    // the holder is being removed.
                    listener.onItemClick(v, isAdd ? ImagePickerView.IMAGE_ITEM_ADD : holder.getAdapterPosition());
                }
            }
        });
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
