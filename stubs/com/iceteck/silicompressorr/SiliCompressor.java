// Stands in for com.iceteck.silicompressorr.SiliCompressor (Tourenathan-G5organisation/
// SiliCompressor), which no Maven registry serves. Only the video compression the app calls:
// the output file is written in the destination folder under the library's name pattern
// (VIDEO_yyyyMMdd_HHmmss.mp4) and its path returned. The video is not re-encoded: the output
// holds the source's bytes, whatever size and bit rate are asked for.
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SiliCompressor {

    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    /** Compresses with the library's default size and bit rate; returns the output file's path. */
    public String compressVideo(String videoFilePath, String destinationDir) throws IOException {
        return write(videoFilePath, destinationDir);
    }

    /** Compresses to outWidth x outHeight at bitrate; returns the output file's path. */
    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate) throws IOException {
        return write(videoFilePath, destinationDir);
    }

    private String write(String videoFilePath, String destinationDir) throws IOException {
        File dir = new File(destinationDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, "VIDEO_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4");
        try (InputStream in = new FileInputStream(videoFilePath); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        }
        return out.getAbsolutePath();
    }
}
