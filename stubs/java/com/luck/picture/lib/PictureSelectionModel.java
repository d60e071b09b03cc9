/* Stand-in for PictureSelector 2.2's PictureSelectionModel (not served): the fluent settings of
   one pick, sent whole to PictureSelectorActivity. */
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings of a pick; {@link #forResult(int)} starts it.
 */
public class PictureSelectionModel implements Serializable {
    private final transient PictureSelector selector;
    final int mimeType;
    final boolean camera;
    int theme;
    int maxSelectNum = 9;
    boolean compress;
    ArrayList<LocalMedia> selection = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    /** Theme (a style resource) of the picker screen; 0 keeps the activity's own. */
    public PictureSelectionModel theme(int themeStyleId) {
        this.theme = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Gives each returned item a compress path (the stand-in keeps the original file). */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** Items shown as already picked. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selection = selectionMedia == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selectionMedia);
        return this;
    }

    /** Opens the picker (or camera); its result comes back with {@code requestCode}. */
    public void forResult(int requestCode) {
        selector.startForResult(new Intent().putExtra(PictureConfig.EXTRA_CONFIG, this), requestCode);
    }
}
