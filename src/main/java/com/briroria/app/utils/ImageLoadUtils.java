/*
 * Builds full image addresses from the paths the server returns.
 */
package com.briroria.app.utils;

import com.briroria.app.net.API;

public class ImageLoadUtils {

    /**
     * Full address of an image: server paths are relative to API.IMAGE_BOOT, full URLs are kept.
     */
    public static String getImageUrl(String path) {
        // Null passes through unchanged; any text starting with "http", https included, is taken
        // as already complete.
        if (path == null || path.startsWith("http")) {
            return path;
        }
        return API.IMAGE_BOOT + path;
    }
}
