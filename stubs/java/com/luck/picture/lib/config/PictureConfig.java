/* Stand-in for PictureSelector 2.2's PictureConfig (not served): the request code, selection
   modes and intent extra names of the picker. */
package com.luck.picture.lib.config;

/**
 * Constants shared by the picker and its callers.
 */
public final class PictureConfig {
    /** Request code callers use for a pick and check in onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;
    /** Result extra: ArrayList&lt;LocalMedia&gt; of the picked items. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    /** Picker settings (the PictureSelectionModel). */
    public static final String EXTRA_CONFIG = "PictureSelectorConfig";
    /** ArrayList&lt;LocalMedia&gt; shown by the external preview. */
    public static final String EXTRA_PREVIEW_SELECT_LIST = "previewSelectList";
    /** Index the external preview opens on. */
    public static final String EXTRA_POSITION = "position";
    /** File path played by the video/audio screen. */
    public static final String EXTRA_MEDIA_PATH = "media_path";
    /** Theme of the preview and play screens. */
    public static final String EXTRA_THEME = "theme";

    private PictureConfig() {
    }
}
