package com.quanolin.zuozuojie.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Loads pictures from a URL (or a local path) into image views with Glide. A load for an
 * activity that is already destroyed is skipped, since Glide refuses it.
 */
public class LoadImageUtils {

    /** Plain load; the view's own scale type applies. */
    public static void loadImage(Context context, String url, ImageView imageView) {
        RequestBuilder<Drawable> request = request(context, url);
        if (request != null) {
            request.into(imageView);
        }
    }

    /** Plain load of a local picture file (a photo just taken or picked). */
    public static void loadImage(Context context, File file, ImageView imageView) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(file).into(imageView);
    }

    /** Fills the view, cropping the picture's overflow. */
    public static void loadImageCenter(Context context, String url, ImageView imageView) {
        RequestBuilder<Drawable> request = request(context, url);
        if (request != null) {
            request.centerCrop().into(imageView);
        }
    }

    /** Shows the whole picture inside the view. */
    public static void loadImageCenterInside(Context context, String url, ImageView imageView) {
        RequestBuilder<Drawable> request = request(context, url);
        if (request != null) {
            request.centerInside().into(imageView);
        }
    }

    /** Whole picture at its original resolution, for the zoomable picture viewer. */
    public static void loadImageCenterInsideS(Context context, String url, ImageView imageView) {
        RequestBuilder<Drawable> request = request(context, url);
        if (request != null) {
            request.centerInside().override(Target.SIZE_ORIGINAL).into(imageView);
        }
    }

    /**
     * Head pictures in round image views: without the cross-fade, which those views do not draw
     * correctly.
     */
    public static void loadImageS(Context context, String url, ImageView imageView) {
        RequestBuilder<Drawable> request = request(context, url);
        if (request != null) {
            request.dontAnimate().into(imageView);
        }
    }

    /**
     * The "add member" cell of the member grid: its url is not a picture, so the platform's add
     * icon shows in its place.
     */
    public static void loadImageSS(Context context, String url, ImageView imageView) {
        RequestBuilder<Drawable> request = request(context, url);
        if (request != null) {
            request.dontAnimate().placeholder(android.R.drawable.ic_input_add)
                    .error(android.R.drawable.ic_input_add).into(imageView);
        }
    }

    /** A member's head picture on the profile screen, as loadImageS. */
    public static void loadImageSSSS(Context context, String url, ImageView imageView) {
        loadImageS(context, url, imageView);
    }

    private static RequestBuilder<Drawable> request(Context context, String url) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return null;
        }
        return Glide.with(context).load(url);
    }
}
