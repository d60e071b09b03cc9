/* Stand-in for PictureSelector 2.2's PictureMimeType (not served): the media kinds a picker is
   opened for, and the kind of a MIME type string. */
package com.luck.picture.lib.config;

/**
 * Media kinds: 0 all (images and videos), 1 image, 2 video, 3 audio. LocalMedia.getMimeType()
 * uses the same numbers.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /** Kind of a MIME type such as "video/mp4": 2 for video, 3 for audio, otherwise 1 (image). */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return ofVideo();
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return ofAudio();
        }
        return ofImage();
    }
}
