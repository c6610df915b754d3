// Stands in for com.luck.picture.lib.entity.LocalMedia of PictureSelector v2, which no Maven
// registry serves. One picked or photographed file, with the paths the app reads.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private final String path;
    private final String cutPath;
    private final String androidQToPath;

    /**
     * @param path           the picked file, copied into the app's own storage
     * @param cutPath        the cropped copy when the selection asked for cropping, else null
     * @param androidQToPath the sandbox copy when the selection asked for the Android Q transform,
     *                       else null
     */
    public LocalMedia(String path, String cutPath, String androidQToPath) {
        this.path = path;
        this.cutPath = cutPath;
        this.androidQToPath = androidQToPath;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }
}
