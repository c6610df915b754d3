/*
 * Tints a drawable by applying the color to a separate mutated copy, so the caller's drawable and
 * any others sharing its constant state keep their look. Both tint methods prepare the copy
 * through getCanTintDrawable and then set either one color or a color state list.
 */
package com.quanolin.zuozuojie.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class SkxDrawableHelper {

    /**
         * 改变一个Drawable的颜色
         *
         * @param drawable
         * @param color
         * @return
         */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        Drawable canTintDrawable = getCanTintDrawable(drawable);
        DrawableCompat.setTint(canTintDrawable, color);
        return canTintDrawable;
    }

    public static Drawable tintListDrawable(Drawable drawable, int color) {
        // A single color becomes a state list with that color for every state.
        return tintListDrawable(drawable, ColorStateList.valueOf(color));
    }

    /**
        * 改变一个Drawable的颜色
     *
     * @param drawable
     * @param colorStateList
     * @return
     */
    public static Drawable tintListDrawable(Drawable drawable, ColorStateList colorStateList) {
        Drawable canTintDrawable = getCanTintDrawable(drawable);
        DrawableCompat.setTintList(canTintDrawable, colorStateList);
        return canTintDrawable;
    }

    /**
     * newDrawable builds a fresh instance from the shared state. When there is no constant state,
     * the original object itself is wrapped and mutated, so the tint then shows on the caller's
     * drawable.
     */
    private static Drawable getCanTintDrawable(Drawable drawable) {
        Drawable.ConstantState drawableConstantState = drawable.getConstantState();
        drawable = drawableConstantState == null
                ? drawable
                : drawableConstantState.newDrawable();
        return DrawableCompat.wrap(drawable).mutate();
    }
}
