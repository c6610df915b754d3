// Stands in for com.luck.picture.lib.engine.ImageEngine of PictureSelector v2, which no Maven
// registry serves: the image loader a selection is given (the app passes util.GlideEngine).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {

    /** Loads the picture at url (a file path or an address) into imageView. */
    void loadImage(Context context, String url, ImageView imageView);
}
