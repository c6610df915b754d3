package com.quanolin.zuozuojie.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyUtil {

    /**
     * Copies the file at oldPath to newPath, creating the target's folder. An existing target is
     * replaced only when overwrite is true. Returns false when the source is missing, the target
     * exists and may not be replaced, or the copy fails.
     */
    public static boolean copyFile(String oldPath, String newPath, boolean overwrite) {
        File src = new File(oldPath);
        if (!src.isFile()) {
            return false;
        }
        File dest = new File(newPath);
        if (dest.exists() && !overwrite) {
            return false;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
