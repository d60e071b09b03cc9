/*
 * Wraps PictureSelector setup in a small per-activity object. init creates it, the optional
 * setters change the selection limit and theme, and a select call launches the picker. All three
 * select methods go through open, which picks the camera or the gallery from type and applies the
 * same theme, limit, compression and preselected list. Settings are read only at launch, so they
 * must be set before the select call to have an effect.
 */
package com.briroria.app.ui.views.ImagePicker;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.briroria.app.R;

import java.util.List;

/**
 * Opens PictureSelector's camera or album for an activity. Every pick returns to the activity's
 * onActivityResult with PictureConfig.CHOOSE_REQUEST, read with PictureSelector.obtainMultipleResult.
 */
public class SelectPickerUtils {
    /**
     * open compares type against this value; every other type, including 0, opens the gallery.
     */
    private static final int CAMERA = 1;    //拍摄
    private final Activity activity;
    /**
     * Default limit passed to maxSelectNum when setMaxSelectNum is never called.
     */
    private int maxSelectNum = 9;
    private int themeId = R.style.picture_default_style;

    private SelectPickerUtils(Activity activity) {
        this.activity = activity;
    }

    public static SelectPickerUtils init(Activity activity) {
        return new SelectPickerUtils(activity);
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    /**
     * type 1 takes a photo, any other value opens the album; selectList is shown as already picked.
     */
    public void selectPhoto(int type, List<LocalMedia> selectList) {
        open(type, PictureMimeType.ofImage(), selectList);
    }

    /**
     * type 1 records a video, any other value opens the album's videos.
     */
    public void selectVideo(int type, List<LocalMedia> selectList) {
        open(type, PictureMimeType.ofVideo(), selectList);
    }

    /**
     * Album with both images and videos.
     */
    public void selectPhotoVideo(List<LocalMedia> selectList) {
        // The hard-coded 0 always opens the gallery, so mixed media has no camera path.
        open(0, PictureMimeType.ofAll(), selectList);
    }

    /**
     * Compression is always on. selectionMedia marks the entries of selectList as already picked
     * when the picker opens.
     */
    private void open(int type, int mimeType, List<LocalMedia> selectList) {
        PictureSelector selector = PictureSelector.create(activity);
        (type == CAMERA ? selector.openCamera(mimeType) : selector.openGallery(mimeType))
                .theme(themeId)
                .maxSelectNum(maxSelectNum)
                .compress(true)
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
