/*
 * Shows the top banner block of a vlayout page as a single row holding an image carousel and a
 * search entry. On each bind the advert beans are turned into full image URLs, the Banner gets a
 * circle indicator and an ImageBannerAdapter over those URLs, and banner taps are forwarded to the
 * listener set through setOnItemClickListener. Tapping the search text opens SearchActivity with
 * an empty query.
 */
package com.briroria.app.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.briroria.app.R;
import com.briroria.app.bean.HomeImageResult;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;
import com.briroria.app.ui.common.adapter.ImageBannerAdapter;
import com.briroria.app.ui.home.activity.SearchActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MZBannerAdapter extends DelegateAdapter.Adapter<MZBannerAdapter.ViewHolder> {

    private LayoutHelper layoutHelper;
    private Context context;
    private List<HomeImageResult.ListBean> data;

    public MZBannerAdapter(LayoutHelper layoutHelper, Context context, List<HomeImageResult.ListBean> data) {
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
        View view = LayoutInflater.from(context).inflate(R.layout.meizhuan_item_banner_layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // A null data list leaves this empty, so the banner is given an adapter with no images
        // instead of failing.
        List<String> mDatas = new ArrayList<>();

        if (data != null) {
            for (HomeImageResult.ListBean item : data) {
                // Each URL is API.IMAGE_BOOT followed by the advert image path, in data order, so
                // banner position i matches data.get(i).
                mDatas.add(API.IMAGE_BOOT + item.getAdvert_img());
            }
        }

        initBanner(holder.banner, mDatas);

        holder.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (myItemClickListener != null) {
                    // No view is passed, only the banner position; receivers must look up the
                    // advert by that index.
                    myItemClickListener.onItemClick(null, position);
                }
            }
        });



        holder.tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.actionActivity(context,"");

            }
        });

    }

    /**
     * Sets a fresh indicator and adapter each time it runs, replacing whatever the banner showed
     * before.
     */
    private void initBanner(Banner banner, List<String> dataList) {
        banner.setIndicator(new CircleIndicator(context));
        ImageBannerAdapter adapter = new ImageBannerAdapter(context, dataList);
        banner.setAdapter(adapter);
    }

    OnItemClickListener myItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The whole banner block is one outer row.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        Banner banner;
        TextView tv_search;

        public ViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            tv_search = itemView.findViewById(R.id.tv_search);
        }
    }

}
