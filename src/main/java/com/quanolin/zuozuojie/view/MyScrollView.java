/*
 * Forwards only the vertical offset from ScrollView's onScrollChanged to one listener; the
 * horizontal offset and the old positions are dropped, and nothing is reported until
 * setOnScrollListener is called.
 */
package com.quanolin.zuozuojie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its vertical scroll position to its OnScrollListener whenever it
 * changes.
 */
public class MyScrollView extends ScrollView {

    /**
     * Only one listener is held: a later setOnScrollListener replaces it, and null stops the
     * reports.
     */
    private OnScrollListener onScrollListener;

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }
}
