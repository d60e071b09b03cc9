/* Stand-in for lzy ImagePicker's ImageItem (not served): one picked image, passed between the
   picker screens and the app as a Serializable list. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * A local image file. Two items are equal when their paths are.
 */
public class ImageItem implements Serializable {
    public String name;
    public String path;
    public long size;
    public int width;
    public int height;
    public String mimeType;
    /** Time the image was added, in milliseconds. */
    public long addTime;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && path != null && path.equals(((ImageItem) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
