/*
 * Thin wrappers over java.io.File: exists checks a path, and delete hands the file's path string
 * to AppUtils.deleteFile.
 */
package common.util;

import java.io.File;

/**
 * File checks and removal by path or File.
 */
public final class FileOps {

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void delete(File file) {
        AppUtils.deleteFile(file.getPath());
    }
}
