/* Stand-in for lzy ImagePicker's CropImageView (not served): only its Style enum, the crop-frame
   shape given to ImagePicker.setStyle. The stand-in picker has no crop screen (the app turns
   cropping off), so the cropping view itself is not here. */
package com.lzy.imagepicker.view;

/**
 * Holder of the crop-frame shapes.
 */
public final class CropImageView {

    /** Shape of the crop frame. */
    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
