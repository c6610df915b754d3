package com.quanolin.zuozuojie.view;

import android.graphics.drawable.Drawable;

import com.quanolin.zuozuojie.util.VerticalImageSpan;

/**
 * An image span centred on the text line; VerticalImageSpan does the drawing.
 */
public class CenterAlignImageSpan extends VerticalImageSpan {

    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }
}
