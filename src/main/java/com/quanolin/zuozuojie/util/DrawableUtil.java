package com.quanolin.zuozuojie.util;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Reports taps on the left and right compound drawables of a TextView. A tap that lifts inside a
 * drawable's area is consumed and goes to the listener; any other touch goes on to the view, so
 * its own click listener still works.
 */
public class DrawableUtil {

    private static final int LEFT = 0;
    private static final int RIGHT = 2;

    private final OnDrawableListener listener;

    public interface OnDrawableListener {
        void onLeft(View v, Drawable left);

        void onRight(View v, Drawable right);
    }

    public DrawableUtil(final TextView view, OnDrawableListener l) {
        this.listener = l;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable[] drawables = view.getCompoundDrawables();
                Drawable left = drawables[LEFT];
                Drawable right = drawables[RIGHT];
                boolean onLeft = left != null
                        && event.getX() <= view.getPaddingLeft() + left.getBounds().width();
                boolean onRight = right != null
                        && event.getX() >= view.getWidth() - view.getPaddingRight() - right.getBounds().width();
                if (!onLeft && !onRight) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                    if (onLeft) {
                        listener.onLeft(v, left);
                    } else {
                        listener.onRight(v, right);
                    }
                }
                return true;
            }
        });
    }
}
