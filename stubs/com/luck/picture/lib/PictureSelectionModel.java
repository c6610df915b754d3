// Stands in for com.luck.picture.lib.PictureSelectionModel of PictureSelector v2, which no Maven
// registry serves. The builder the app chains after openGallery/openCamera. The options of the
// library's own grid (theme, span count, preview, zoom, thumbnail size, camera tile, image
// engine, compression) have no screen here to act on: the system's picker replaces that grid.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.engine.ImageEngine;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int chooseMode;
    private final boolean camera;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private boolean enableCrop;
    private int aspectRatioX;
    private int aspectRatioY;
    private boolean androidQTransform;

    PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        this.selector = selector;
        this.chooseMode = chooseMode;
        this.camera = camera;
    }

    public PictureSelectionModel loadImageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    /** Crops each picked picture to the aspect ratio; the crop comes back as getCutPath. */
    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        return this;
    }

    /** Also hands back the copy in the app's own storage as getAndroidQToPath. */
    public PictureSelectionModel isAndroidQTransform(boolean androidQTransform) {
        this.androidQTransform = androidQTransform;
        return this;
    }

    /** Opens the selection; the result comes to the caller's onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(selector.getActivity(), PictureSelectorActivity.class)
                .putExtra(PictureConfig.EXTRA_CHOOSE_MODE, chooseMode)
                .putExtra(PictureConfig.EXTRA_CAMERA, camera)
                .putExtra(PictureConfig.EXTRA_SELECTION_MODE, selectionMode)
                .putExtra(PictureConfig.EXTRA_MAX_SELECT_NUM, maxSelectNum)
                .putExtra(PictureConfig.EXTRA_ENABLE_CROP, enableCrop)
                .putExtra(PictureConfig.EXTRA_ASPECT_RATIO_X, aspectRatioX)
                .putExtra(PictureConfig.EXTRA_ASPECT_RATIO_Y, aspectRatioY)
                .putExtra(PictureConfig.EXTRA_ANDROID_Q_TRANSFORM, androidQTransform);
        selector.startForResult(intent, requestCode);
    }
}
