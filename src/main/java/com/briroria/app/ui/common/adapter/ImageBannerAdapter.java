/*
 * Banner adapter over plain image URL strings. Each page inflates the shared rounded banner layout
 * into an ImageHolder. Glide then loads the URL, first passed through ImageLoadUtils.getImageUrl,
 * into that holder and shows the default image if loading fails. The context given at construction
 * is the one Glide loads with.
 */
package com.briroria.app.ui.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.briroria.app.R;
import com.briroria.app.ui.common.adapter.viewholder.ImageHolder;
import com.briroria.app.utils.ImageLoadUtils;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<String, ImageHolder> {

    private Context context;

    public ImageBannerAdapter(Context context, List<String> imgUrl) {
        super(imgUrl);
        this.context = context;
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The layout's root must be a RoundedImageView, or this cast throws.
        RoundedImageView imageView = (RoundedImageView) BannerUtils.getView(parent, R.layout.banner_home_view);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {
        String imgUrl = data;
        Glide.with(context)
                .load(ImageLoadUtils.getImageUrl(imgUrl))
                .error(R.drawable.default_image)
                .into(holder.imageView);
    }
}
