/*
 * Implements the image picker's ImageLoader with Glide, turning each local path into a file Uri.
 * Thumbnails show a default image while loading and on failure, while previews load the file
 * alone. Glide.with ties each load to the activity's lifecycle.
 */
package com.briroria.app.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.briroria.app.R;
import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Image loader of the picker: loads local image files with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The width and height arguments are not used here; Glide sizes the image to the
        // ImageView.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .placeholder(R.drawable.default_image)
                .error(R.drawable.default_image)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .into(imageView);
    }

    /**
     * Nothing to do: Glide keeps and trims its own memory cache.
     */
    @Override
    public void clearMemoryCache() {
    }
}
