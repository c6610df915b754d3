package com.quanolin.zuozuojie.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rounded-corner image view as the list rows name it; it is OvalImageView.
 */
public class OvalImageViews extends OvalImageView {

    public OvalImageViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
