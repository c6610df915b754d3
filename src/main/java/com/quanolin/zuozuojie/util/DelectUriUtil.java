package com.quanolin.zuozuojie.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class DelectUriUtil {

    /**
     * Deletes the picture or video that uri names. A content uri is deleted through the content
     * resolver. Anything else (a plain path such as Uri.parse("/sdcard/a.mp4"), or a file uri) is
     * taken as a file path: the file is deleted and its rows are removed from the media store, so
     * the gallery no longer lists it.
     */
    public static void deleteUri(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        try {
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                resolver.delete(uri, null, null);
                return;
            }
            String path = uri.getPath();
            if (path == null || path.isEmpty()) {
                return;
            }
            new File(path).delete();
            String[] args = new String[]{path};
            resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", args);
            resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
