package com.quanolin.zuozuojie.videocompressor;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends lines to the compression log, a text file in the app's external files folder (the
 * internal one where external storage is missing).
 */
public class Util {

    private static final String LOG_NAME = "video_compress_log.txt";

    /** Appends content as it is (callers end their lines with "\n"). */
    public static void writeFile(Context context, String content) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(dir, LOG_NAME), true);
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Ends one compression's entry in the log with a separator line. */
    public static void writeFile(Context context) {
        writeFile(context, "------------------------------\n");
    }
}
