/* Stand-in for PictureSelector 2.2's LocalMedia (not served): one picked image, video or audio
   file, handed back to the caller in the picker's result. */
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * A local media file. mimeType is the kind (1 image, 2 video, 3 audio, as PictureMimeType);
 * pictureType the MIME type string ("image/jpeg"). compressPath is set when the pick asked for
 * compression; cutPath would be set by cropping, which this stand-in does not offer.
 */
public class LocalMedia implements Serializable {
    private final String path;
    private final long duration;
    private final int mimeType;
    private final String pictureType;
    private String compressPath;
    private String cutPath;
    private boolean compressed;

    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    /** Play time of a video or audio file, in milliseconds. */
    public long getDuration() {
        return duration;
    }

    public int getMimeType() {
        return mimeType;
    }

    public String getPictureType() {
        return pictureType;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
