/*
 * Same page handling as the string-based banner adapter, but over HomeBannerItem objects, reading
 * each item's advert_img as the image address; advert_id is not read here. Each page inflates the
 * rounded banner layout, and Glide loads the resolved URL, showing the default image if loading
 * fails.
 */
package com.briroria.app.ui.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.briroria.app.R;
import com.briroria.app.bean.HomeBannerItem;
import com.briroria.app.ui.common.adapter.viewholder.ImageHolder;
import com.briroria.app.utils.ImageLoadUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageNetAdapter extends BannerAdapter<HomeBannerItem, ImageHolder> {

    private Context context;

    public ImageNetAdapter(Context context, List<HomeBannerItem> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        RoundedImageView imageView = (RoundedImageView) BannerUtils.getView(parent, R.layout.banner_home_view);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, HomeBannerItem data, int position, int size) {
        // The item must not be null, since its image field is read directly.
        String imgUrl = data.advert_img;
        Glide.with(context)
                .load(ImageLoadUtils.getImageUrl(imgUrl))
                .error(R.drawable.default_image)
                .into(holder.imageView);
    }
}
