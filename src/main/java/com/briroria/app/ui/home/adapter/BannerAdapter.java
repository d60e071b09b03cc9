/*
 * Supplies a single vlayout row holding a rotating image banner for the home page. The owner
 * passes in a layout helper and a list of ad entries. Each bind copies the id and image of every
 * entry into HomeBannerItem objects and hands them to an ImageNetAdapter on the banner. It also
 * installs a click handler that forwards the tapped page index to the listener set through
 * setOnItemClickListener.
 */
package com.briroria.app.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.briroria.app.R;
import com.briroria.app.bean.HomeBannerItem;
import com.briroria.app.bean.HomeImageResult;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.ui.common.adapter.ImageNetAdapter;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends DelegateAdapter.Adapter<BannerAdapter.ViewHolder> {
    private LayoutHelper layoutHelper;
    private Context context;
    private List<HomeImageResult.ListBean> data;
    /**
     * Read when a banner page is tapped, not when binding, so a listener set after the row is
     * bound still receives clicks.
     */
    OnItemClickListener myItemClickListener;
    public BannerAdapter(LayoutHelper layoutHelper, Context context, List<HomeImageResult.ListBean> data) {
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
                .inflate(R.layout.home_item_banner_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Rebuilt on every bind from the current contents of data; a null list yields an empty
        // banner rather than an error.
        List<HomeBannerItem> list=new ArrayList<>();
        if(data!=null) {
            for (HomeImageResult.ListBean item : data) {
                HomeBannerItem bannerItem=new HomeBannerItem();
                bannerItem.advert_id=item.getAdvert_id();
                bannerItem.advert_img=item.getAdvert_img();
                list.add(bannerItem);
            }
        }
        initBanner(viewHolder.banner,list);
        viewHolder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position here is the banner page index and shadows the row position; the
                // listener is passed a null view, so it must not rely on one.
                if(myItemClickListener!=null){
                    myItemClickListener.onItemClick(null,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The whole banner is one row, however many ads data holds.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        Banner banner;
        public ViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }
    }

    private void initBanner(Banner banner, List<HomeBannerItem> list){
        // A new indicator and a new image adapter are created on each call, so every bind gives
        // the banner fresh ones.
        banner.setIndicator(new CircleIndicator(context));
        banner.setAdapter(new ImageNetAdapter(context, list));
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        myItemClickListener=listener;
    }
}
