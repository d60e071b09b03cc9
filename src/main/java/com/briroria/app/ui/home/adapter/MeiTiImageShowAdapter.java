/*
 * Shows one image block inside a vlayout DelegateAdapter section. The caller supplies the layout
 * helper and the list. The adapter always reports a single item, and binding loads the first
 * entry's advert image into it with Glide; any later entries are ignored.
 */
package com.briroria.app.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.briroria.app.R;
import com.briroria.app.bean.CommonIconBean;
import com.briroria.app.net.API;

import java.util.List;

public class MeiTiImageShowAdapter extends DelegateAdapter.Adapter<MeiTiImageShowAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private Context context;
    private List<CommonIconBean> data;


    public MeiTiImageShowAdapter(LayoutHelper layoutHelper, Context context, List<CommonIconBean> data) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.data = data;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor, so the caller decides where this block is
        // placed and how it is spaced.
        return layoutHelper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.meiti_image_show_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With a null or empty list nothing is loaded, and the image view keeps whatever the
        // layout gives it.
        if(data!=null&&data.size()>0) {
            CommonIconBean bean = data.get(0);
            // The bean holds a relative path, which is joined onto the API.IMAGE_BOOT prefix to
            // form the full URL.
            String url = API.IMAGE_BOOT + bean.getAdvert_img();
            Glide.with(context).load(url).error(R.drawable.default_image).placeholder(R.drawable.default_image)
                    .into(holder.iv_show);
        }

    }

    @Override
    public int getItemCount() {
        // Fixed at one whatever the list size, so the row is laid out even when there is no data.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_show;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_show = itemView.findViewById(R.id.iv_show);
        }
    }
}
