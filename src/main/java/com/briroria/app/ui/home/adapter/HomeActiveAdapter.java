/*
 * Fills a one-row home section with three fixed promotional tiles, three server-driven advert
 * images and a scrolling headline switcher. The tiles get their click handlers once, in the
 * ViewHolder, and each handler is guarded by RxTool.isFastClick(500). Each bind reads only the
 * first HomeImageResult in the list. Its tiyan, bipin and xinren adverts fill the right and left
 * images, and its manage entries become JDAdvert items for the AdvertSwitcher. The switcher starts
 * scrolling only while the hosting Activity is not finishing, and the headline list is a field
 * that is cleared and refilled on each bind.
 */
package com.briroria.app.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.briroria.app.R;
import com.briroria.app.bean.HomeImageResult;
import com.briroria.app.interfaces.OnItemClickListener;
import com.briroria.app.net.API;
import com.briroria.app.ui.home.activity.FlashSaleActivity;
import com.briroria.app.ui.home.activity.InviteGetActivity;
import com.briroria.app.ui.home.activity.PingtuanActivity;
import com.briroria.app.ui.home.activity.ProductListActivity;
import com.briroria.app.ui.home.activity.XinRenActivity;
import com.briroria.app.ui.home.activity.ZeroTiYanListActivity;
import com.briroria.app.ui.views.advertswitcher.AdvertSwitcher;
import com.briroria.app.ui.views.advertswitcher.jd.JDAdvert;
import com.briroria.app.ui.views.advertswitcher.jd.JDAdvertAdapter;
import com.briroria.app.utils.RxTool;

import java.util.ArrayList;
import java.util.List;

public class HomeActiveAdapter extends DelegateAdapter.Adapter<HomeActiveAdapter.ViewHolder> {
    private Context context;
    private List<HomeImageResult> data;
    private LayoutHelper layoutHelper;
    OnItemClickListener myItemClickListener;

    /**
     * Reused across binds; onBindViewHolder clears it before refilling it, so a rebind does not
     * duplicate headlines.
     */
    List<JDAdvert> jdAdverts = new ArrayList<>();

    public HomeActiveAdapter(LayoutHelper layoutHelper, Context context, List<HomeImageResult> data) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.data = data;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.home_item_active_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // These three backgrounds load on every bind whatever the data holds, so the fixed tiles
        // show even when the list is null or empty.
        Glide.with(context).load(R.drawable.group_bg).into(holder.iv_group);
        Glide.with(context).load(R.drawable.limit_bg).into(holder.iv_limit);
        Glide.with(context).load(R.drawable.newest_bg).into(holder.iv_newest);
        // With a null or empty list, the advert images, the switcher and their click handlers are
        // left as they were. When several results are present, only element 0 is used.
        if (data != null && data.size() > 0) {
            HomeImageResult viewBean = data.get(0);
            HomeImageResult.TiyanBean tiyan = viewBean.getTiyan();
            HomeImageResult.BipinBean bipin = viewBean.getBipin();
            HomeImageResult.XinrenBean xinren = viewBean.getXinren();
            // Each advert slot is filled on its own, so a missing entry leaves only that one image
            // unchanged.
            if (tiyan != null) {
                showDataView(API.IMAGE_BOOT + tiyan.getAdvert_img(), tiyan.getAdvert_title(), holder.iv_right0);
            }
            if (bipin != null) {
                showDataView(API.IMAGE_BOOT + bipin.getAdvert_img(), bipin.getAdvert_title(), holder.iv_right1);
            }

            if (xinren != null) {
                showDataView(API.IMAGE_BOOT + xinren.getAdvert_img(), xinren.getAdvert_title(), holder.iv_left);
            }

            // These handlers are set only when data is present. They do not depend on the advert
            // contents and each opens a fixed screen.
            holder.iv_right0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到零体验列表
                    ZeroTiYanListActivity.actionActivity(context);
                }
            });

            holder.iv_right1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转邀请页面
                    InviteGetActivity.actionActivity(context);
                }
            });
            holder.iv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转新人专区
                    XinRenActivity.actionActivity(context);
                }
            });

            List<HomeImageResult.ManageBean> manage = viewBean.getManage();
            jdAdverts.clear();
            // A result missing that list is treated as having no headlines.
            for (HomeImageResult.ManageBean manageBean : manage != null ? manage : new ArrayList<HomeImageResult.ManageBean>()) {
                // Each headline carries its entry's id and title. For example, two manage entries
                // give the switcher two JDAdvert items in the same order.
                JDAdvert jdAdvert = new JDAdvert();
                jdAdvert.setId(manageBean.getNew_id());
                jdAdvert.setContent(manageBean.getNew_title());
                jdAdverts.add(jdAdvert);
            }

            // A new JDAdvertAdapter is set over the shared jdAdverts list on each bind.
            holder.mJDAdvert.setAdapter(new JDAdvertAdapter(context, jdAdverts));
            //只在页面未关闭时开始滚动
            if(!((Activity) context).isFinishing()) {
                holder.mJDAdvert.start();
            }
            holder.mJDAdvert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转新人专区
                    XinRenActivity.actionActivity(context);
                }
            });
        }
    }

    /**
     * Loads the URL into the given image and shows default_image if loading fails.
     */
    public void showDataView(String url, String title, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .error(R.drawable.default_image)
                .into(imageView);
    }


    /**
     * The section has exactly one row, whatever the size of data.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_right0, iv_left, iv_right1;
        ImageView iv_group, iv_limit, iv_newest;
        AdvertSwitcher mJDAdvert;

        public ViewHolder(final View itemView) {
            super(itemView);

            iv_left = (ImageView) itemView.findViewById(R.id.iv_left);

            iv_right0 = (ImageView) itemView.findViewById(R.id.iv_right0);
            iv_right1 = (ImageView) itemView.findViewById(R.id.iv_right1);

            iv_group = (ImageView) itemView.findViewById(R.id.iv_group);
            iv_limit = (ImageView) itemView.findViewById(R.id.iv_limit);
            iv_newest = (ImageView) itemView.findViewById(R.id.iv_newest);

            mJDAdvert = (AdvertSwitcher) itemView.findViewById(R.id.advert_switcher_jd);

            // The fixed-tile handlers are set once per holder here, not on each bind. Each one
            // does nothing when RxTool.isFastClick(500) returns true.
            iv_group.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!RxTool.isFastClick(500)) {
                        PingtuanActivity.action(context, 0);
                    }
                }
            });

            iv_limit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!RxTool.isFastClick(500)) {
                        context.startActivity(new Intent(context, FlashSaleActivity.class));
                    }
                }
            });

            iv_newest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!RxTool.isFastClick(500)) {
                        ProductListActivity.actionActivity(context, "3");
                    }
                }
            });

        }

    }


}
