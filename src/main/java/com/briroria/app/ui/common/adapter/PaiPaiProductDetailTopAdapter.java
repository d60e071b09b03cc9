/*
 * Supplies the single top block of a product detail page inside a vlayout DelegateAdapter: an
 * image banner with a page counter, title, current and struck-through prices, the lirun text, the
 * num count and a buy button. Only the first ProductDetailBean in the list is shown. Its image
 * list is converted into HomeBannerItems and handed to an ImageNetAdapter on the banner. The buy
 * button opens one of four detail activities chosen by the product type. The LayoutHelper passed
 * in is handed back unchanged to the DelegateAdapter.
 */
package com.briroria.app.ui.common.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.briroria.app.R;
import com.briroria.app.bean.HomeBannerItem;
import com.briroria.app.bean.ProductDetailBean;
import com.briroria.app.interfaces.OnChildClickListener;
import com.briroria.app.ui.home.activity.FlashSaleDetailActivity;
import com.briroria.app.ui.home.activity.PtProductDetailActivity;
import com.briroria.app.ui.home.activity.ZeroTiYanProductDetailActivity;
import com.briroria.app.ui.mall.activity.MallProductDetailActivity;
import com.briroria.app.utils.PriceUtils;
import com.briroria.app.utils.SpannableStringUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class PaiPaiProductDetailTopAdapter extends DelegateAdapter.Adapter<PaiPaiProductDetailTopAdapter.ViewHolder> {

    private Context context;
    private List<ProductDetailBean> data;
    OnChildClickListener onChildClickListener;
    private int num;
    private String lirun;

    private LayoutHelper layoutHelper;

    /**
     * The list is kept by reference, so later changes to it show only on the next bind.
     */
    public PaiPaiProductDetailTopAdapter(LayoutHelper layoutHelper, Context context, List<ProductDetailBean> data,String lirun,int num) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.data = data;
        this.lirun = lirun;
        this.num = num;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public PaiPaiProductDetailTopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaiPaiProductDetailTopAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.pai_pai_product_detail_top_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(PaiPaiProductDetailTopAdapter.ViewHolder holder, int position) {
        // With no data or a null first entry, the view is left as inflated: no banner adapter and
        // text views with their layout defaults.
        if (data == null || data.size() <= 0) {
            return;
        }
        ProductDetailBean detail = data.get(0);
        if (detail == null) {
            return;
        }
        List<ProductDetailBean.ImageBean> image = detail.getImage();
        // Each image becomes a banner item with its id and URL copied across; a null image list
        // gives an empty banner and an indicator reading 1/0.
        List<HomeBannerItem> imgUrl = new ArrayList<>();
        if (image != null) {
            for (ProductDetailBean.ImageBean imageBean : image) {
                HomeBannerItem homeBannerItem = new HomeBannerItem();
                homeBannerItem.advert_id = imageBean.getImage_id();
                homeBannerItem.advert_img = imageBean.getImage_url();
                imgUrl.add(homeBannerItem);

            }
        }
        initBanner(holder, holder.banner, imgUrl);
        holder.setData(detail);
    }

    /**
     * Sets the indicator to page 1 of N, then attaches the adapter and turns on auto looping; the
     * listener keeps the indicator in step as pages change.
     */
    private void initBanner(ViewHolder holder, Banner banner, List<HomeBannerItem> imgUrl) {
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so with 5 images the third page shows 3/5.
                holder.tv_indicator.setText(PriceUtils.displayBannerNumIndicator((position + 1) + "/" + imgUrl.size(),
                        20));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Initial text for the first page, for example 1/5 for five images, since the listener
        // only updates on page changes.
        holder.tv_indicator.setText(PriceUtils.displayBannerNumIndicator(1 + "/" + imgUrl.size(), 10));
        banner.setAdapter(new ImageNetAdapter(context, imgUrl));
        banner.isAutoLoop(true);
    }

    /**
     * Looks up every child view once. setData reads the outer adapter's lirun and num, which is
     * why this is an inner, non-static class.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_product_title;
        TextView tv_money;
        TextView tv_task_num;
        TextView tv_old_money;
        TextView tv_got_to_buy;
        TextView tv_indicator;
        TextView tv_task_money;
        Banner banner;

        public ViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
            tv_product_title = itemView.findViewById(R.id.tv_product_title);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_old_money = itemView.findViewById(R.id.tv_old_money);
            tv_got_to_buy = itemView.findViewById(R.id.tv_got_to_buy);
            tv_task_money = itemView.findViewById(R.id.tv_task_money);
            tv_task_num = itemView.findViewById(R.id.tv_task_num);
            tv_indicator = itemView.findViewById(R.id.tv_indicator);
        }

        private void setData(ProductDetailBean detail) {

            tv_task_money.setText(lirun);
            // num is turned into text by string concatenation, so 3 shows as "3".
            tv_task_num.setText(num+"");

            tv_product_title.setText(detail.getProduct_title());
            tv_money.setText(detail.getProduct_cxmoney());

            // Builds the old price as a yuan sign followed by the product money, marked with
            // strikethrough.
            SpannableStringBuilder builder = SpannableStringUtils.getBuilder("￥ ")
                    .append(detail.getProduct_money() + "").setStrikethrough().create();

            tv_old_money.setText(builder);

            // Product type values outside 0 to 3 do nothing on click; types 2 and 3 also pass the
            // type as a string to their activity.
            tv_got_to_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //0 商城 1拼拼 2福利购 3零体验
                    int product_type = detail.getProduct_type();
                    int product_id = detail.getProduct_id();
                    if (product_type == 0) {
                        MallProductDetailActivity.actionActivity(context, product_id);
                    } else if (1 == product_type) {
                        PtProductDetailActivity.actionActivity(context, product_id);
                    } else if (2 == product_type) {
                        FlashSaleDetailActivity.actionActivity(context, product_id, "2");
                    } else if (3 == product_type) {
                        ZeroTiYanProductDetailActivity.actionActivity(context, product_id, "3");

                    }
                }
            });

        }

    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public int getItemCount() {
        // Always one item: the whole detail header is one row whatever the list size, even when
        // the list is empty.
        return 1;
    }

}
