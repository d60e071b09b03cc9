/*
 * Supplies a vlayout DelegateAdapter section that is one row holding an image carousel. Each bind
 * pulls advert_img from every bean in data into a string list and gives it to a Banner with a
 * circle indicator. Banner page clicks go to the listener from setOnItemClickListener, which gets
 * a null view.
 */
package com.briroria.app.ui.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.briroria.app.R;
import com.briroria.app.bean.HomeImageResult;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.ui.common.adapter.ImageBannerAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MallBannerAdapter extends DelegateAdapter.Adapter<MallBannerAdapter.ViewHolder> {


    /**
     * Returned as is from onCreateLayoutHelper, so the caller decides how the section is placed.
     */
    private LayoutHelper layoutHelper;
    private Context context;
    /**
     * Kept by reference and read on every bind. Null gives an empty image list rather than an
     * error.
     */
    private List<HomeImageResult.ListBean> data;

    public MallBannerAdapter(LayoutHelper layoutHelper, Context context, List<HomeImageResult.ListBean> data) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.data = data;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public MallBannerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MallBannerAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.mall_item_banner_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MallBannerAdapter.ViewHolder holder, int position) {

        // Rebuilt on each bind in the same order as data, so a banner page index is also an index
        // into data.
        List<String> list = new ArrayList<>();
        if (data!=null){
            for (HomeImageResult.ListBean homeImage: data){
                list.add(homeImage.getAdvert_img());
            }
        }

        initBanner(holder.banner,list);

        // The callback's data and position parameters hide the outer ones. The forwarded position
        // is the page index, e.g. the second image passes 1.
        holder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (myItemClickListener != null) {
                    myItemClickListener.onItemClick(null, position);
                }
            }
        });

    }

    /**
     * A new indicator and ImageBannerAdapter replace the Banner's previous ones on every bind.
     */
    private void initBanner(Banner banner, List<String> list) {
        banner.setIndicator(new CircleIndicator(context));
        banner.setAdapter(new ImageBannerAdapter(context, list));
    }


    OnItemClickListener myItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.myItemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The whole carousel is one outer row, whatever the size of data.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        Banner banner;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            banner = itemView.findViewById(R.id.banner);
        }
    }
}
