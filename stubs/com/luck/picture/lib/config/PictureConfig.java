// Stands in for com.luck.picture.lib.config.PictureConfig of PictureSelector v2, which no Maven
// registry serves. Only the members the app calls, plus the keys the stand-in passes between
// PictureSelectionModel, PictureSelectorActivity and PictureSelector.obtainMultipleResult.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** selectionMode: one item (the app also passes the literal 1). */
    public static final int SINGLE = 1;
    /** selectionMode: up to maxSelectNum items. */
    public static final int MULTIPLE = 2;

    static final int TYPE_IMAGE = 1;
    static final int TYPE_VIDEO = 2;

    /** Result extra: the ArrayList of LocalMedia handed back to the caller. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
    public static final String EXTRA_CHOOSE_MODE = "extra_choose_mode";
    public static final String EXTRA_CAMERA = "extra_camera";
    public static final String EXTRA_SELECTION_MODE = "extra_selection_mode";
    public static final String EXTRA_MAX_SELECT_NUM = "extra_max_select_num";
    public static final String EXTRA_ENABLE_CROP = "extra_enable_crop";
    public static final String EXTRA_ASPECT_RATIO_X = "extra_aspect_ratio_x";
    public static final String EXTRA_ASPECT_RATIO_Y = "extra_aspect_ratio_y";
    public static final String EXTRA_ANDROID_Q_TRANSFORM = "extra_android_q_transform";

    public static boolean isVideo(int chooseMode) {
        return chooseMode == TYPE_VIDEO;
    }
}
