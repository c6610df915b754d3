package com.quanolin.zuozuojie.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Deletes the app's cache folders and single saved files.
 */
public class DataCleanManager {

    /** Deletes everything under /data/data/(package)/cache, Glide's disk cache included. */
    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    /** Deletes everything under the app's cache folder on external storage, when it is mounted. */
    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes what is inside filePath when it is a folder, and then filePath itself when
     * deleteThisPath is true (a single file is deleted only then). An empty path does nothing.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        if (filePath == null || filePath.isEmpty()) {
            return;
        }
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFolderFile(f.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath && file.exists()) {
            file.delete();
        }
    }

    /** True when a file or folder exists at strFile. */
    public static boolean fileIsExists(String strFile) {
        return strFile != null && new File(strFile).exists();
    }

    private static void deleteFilesByDirectory(File directory) {
        if (directory != null && directory.isDirectory()) {
            deleteFolderFile(directory.getAbsolutePath(), false);
        }
    }
}
