/*
 * Draws an image span centred on the text line's vertical middle instead of resting on the
 * baseline. The draw override measures font metrics from the paint, moves the canvas, draws the
 * span's drawable, and restores the canvas.
 */
package com.quanolin.zuozuojie.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
         * 使ImageSpan基于中轴线对齐 而非ImageSpan默认的基于文字底部对齐
 *
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    public VerticalImageSpan(Bitmap bitmap) {
        super(bitmap);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable mImageDrawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The midpoint of ascent and descent around baseline y, minus half the image height. For
        // example, with y = 100, ascent −30 and descent 10, the text middle is (110 + 70) / 2 =
        // 90. A 40 px image then gets transY = 90 − 20 = 70, spanning 70 to 110.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - mImageDrawable.getBounds().bottom / 2;
        canvas.translate(x, transY);
        mImageDrawable.draw(canvas);
        // Restoring the canvas keeps the translation from affecting spans drawn after this one.
        canvas.restore();
    }
}
