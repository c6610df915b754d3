// Stands in for com.luck.picture.lib.config.PictureMimeType of PictureSelector v2
// (com.github.LuckSiege.PictureSelector), which no Maven registry serves. Only the members the
// app calls: the media kinds a selection opens with.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return PictureConfig.TYPE_VIDEO;
    }
}
