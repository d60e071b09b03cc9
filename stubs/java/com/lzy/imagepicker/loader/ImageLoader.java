/* Stand-in for lzy ImagePicker's ImageLoader (not served): the image-loading hook the picker's
   screens call; the app supplies it (utils.GlideImageLoader) through ImagePicker.setImageLoader. */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Loads a local image file into an ImageView for the picker's grid and preview screens.
 */
public interface ImageLoader {

    /** Loads a thumbnail of {@code path} into {@code imageView}, sized {@code width} x {@code height}. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /** Loads {@code path} at full size for a preview, within {@code width} x {@code height}. */
    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    /** Drops the loader's in-memory cache. */
    void clearMemoryCache();
}
