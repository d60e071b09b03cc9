/*
 * File path helpers.
 */
package com.briroria.app.utils;

import java.io.File;

public class RxFileTool {

    /**
     * Name of the file at the end of a path, e.g. "/sdcard/a/b.mp4" gives "b.mp4".
     */
    public static String getFileName(String filePath) {
        // With no separator, lastIndexOf gives -1 and the whole path comes back; a path ending in
        // a separator gives empty text.
        return filePath.substring(filePath.lastIndexOf(File.separatorChar) + 1);
    }

    public static File getFileByPath(String filePath) {
        return new File(filePath);
    }
}
