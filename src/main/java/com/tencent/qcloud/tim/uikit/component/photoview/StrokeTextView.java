/*
 * Draws the text twice: an inner TextView built from the same attributes paints the glyphs as
 * black 4-pixel strokes, then this view paints them normally on top. The outline copies the text
 * and layout params in onMeasure and is measured, laid out and drawn in step with this view, so
 * both line up.
 */
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text with a black outline, so that it reads on any picture. A second text view behind draws the outline.
 */
public class StrokeTextView extends TextView {
    private final TextView mOutline;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOutline = new TextView(context, attrs);
        Paint paint = mOutline.getPaint();
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is in pixels, not dp, and half of it falls outside each glyph's edge.
        paint.setStrokeWidth(4);
        mOutline.setTextColor(Color.BLACK);
        mOutline.setGravity(getGravity());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mOutline.setText(getText());
        mOutline.setLayoutParams(getLayoutParams());
        mOutline.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        mOutline.layout(left, top, right, bottom);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mOutline.draw(canvas);
        super.onDraw(canvas);
    }
}
