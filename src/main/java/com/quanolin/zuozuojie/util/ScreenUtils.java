package com.quanolin.zuozuojie.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Screen sizes in pixels and sizing of views from the screen width.
 */
public class ScreenUtils {

    /** Width of the app's display area in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Height of the app's display area in pixels, without the navigation bar. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Full physical width of the screen in pixels. */
    public static int getScreenWidthPX(Context context) {
        return getRealMetrics(context).widthPixels;
    }

    /** Full physical height of the screen in pixels, bars included. */
    public static int getScreenHeightPX(Context context) {
        return getRealMetrics(context).heightPixels;
    }

    /** Height of the bottom navigation bar in pixels, 0 where the system names none. */
    public static int getDaoHangHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Sets the view's height to the screen width divided by n (a 2 makes a 2:1 banner). */
    public static void setView(View view, Context context, int n) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = getScreenWidth(context) / n;
        view.setLayoutParams(lp);
    }

    /** Makes the view a square whose side is the screen width divided by n. */
    public static void setView1(View view, Context context, int n) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = getScreenWidth(context) / n;
        lp.height = lp.width;
        view.setLayoutParams(lp);
    }

    /**
     * Shows the drawable resId in the image view at the full screen width, with the height that
     * keeps the picture's aspect ratio.
     */
    public static void setWrapImage(ImageView imageView, Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);
        imageView.setImageResource(resId);
        if (options.outWidth > 0 && options.outHeight > 0) {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.width = getScreenWidth(context);
            lp.height = (int) ((long) lp.width * options.outHeight / options.outWidth);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    private static DisplayMetrics getRealMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
