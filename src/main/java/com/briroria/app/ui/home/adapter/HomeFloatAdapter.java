/*
 * Shows one floating image in a vlayout FloatLayoutHelper section, loaded with Glide from
 * API.IMAGE_BOOT plus the yqbd path of the current HomeImageResult. A tap on the whole item goes
 * to the listener set through setOnItemClickListener. refreshData swaps the result that the next
 * bind reads.
 */
package com.briroria.app.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.FloatLayoutHelper;
import com.bumptech.glide.Glide;
import com.briroria.app.R;
import com.briroria.app.bean.HomeImageResult;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;

public class HomeFloatAdapter extends DelegateAdapter.Adapter<HomeFloatAdapter.ViewHolder> {
    private Context context;
    private HomeImageResult data;
    private FloatLayoutHelper layoutHelper;
    OnItemClickListener myItemClickListener;

    public HomeFloatAdapter(FloatLayoutHelper layoutHelper, Context context, HomeImageResult data) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.data = data;
    }

    /**
     * Only replaces the field. Nothing is redrawn until the adapter is bound again, for example
     * after the caller issues a notify call.
     */
    public void refreshData(HomeImageResult data) {
        this.data = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.home_item_float_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Replaces the params the item was inflated with, so both the width and the height of the
        // floating view follow its content.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(lp);
        holder.itemView.setLongClickable(false);
        // The section has a single row, so position is 0 here. Until a listener is set, a tap does
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(myItemClickListener!=null){
                    myItemClickListener.onItemClick(holder.itemView,position);
                }
            }
        });
        // With null data no image load is started, and the view keeps its current content.
        if (data != null ) {
            String imagePath = data.getYqbd();
            Glide.with(context)
                    .load(API.IMAGE_BOOT+imagePath)
                    .into(holder.iv_float);
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_share;
        ImageView iv_float;
        View itemView;
        public ViewHolder( final View itemView) {
            super(itemView);
            this.itemView=itemView;
            iv_float=(ImageView) itemView.findViewById(R.id.iv_float);
            ll_share = (LinearLayout) itemView.findViewById(R.id.ll_share);
        }
    }
}
