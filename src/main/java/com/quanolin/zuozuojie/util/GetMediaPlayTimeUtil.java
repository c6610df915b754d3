package com.quanolin.zuozuojie.util;

import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;

/**
 * Duration and size of a picked or compressed video.
 */
public class GetMediaPlayTimeUtil {

    /** Duration of the video at path in milliseconds, 0 when it cannot be read. */
    public static long getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Size of the file, or of everything in the folder, at filePath as text in the largest
     * fitting unit: "0B", "512B", "1.50KB", "3.25MB", "1.00GB".
     */
    public static String getAutoFileOrFilesSize(String filePath) {
        return formatFileSize(getSize(new File(filePath)));
    }

    /** Number of bytes in the file; throws when it cannot be opened. */
    public static long getFileByteSize(File file) throws Exception {
        FileInputStream fis = new FileInputStream(file);
        try {
            return fis.getChannel().size();
        } finally {
            fis.close();
        }
    }

    private static long getSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getSize(f);
            }
        }
        return size;
    }

    private static String formatFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return twoDecimals(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return twoDecimals(size / (1024.0 * 1024)) + "MB";
        }
        return twoDecimals(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    private static String twoDecimals(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
