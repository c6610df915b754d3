package com.quanolin.zuozuojie.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The picture carousel of the detail screens; it is ImageCycleView (those screens turn the
 * pages by hand, so they do not start the cycle).
 */
public class ImageCycleView1 extends ImageCycleView {

    public ImageCycleView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
