package com.quanolin.zuozuojie.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.quanolin.zuozuojie.GlobalParams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A watermark: a drawable that writes one line of grey text centred across its bounds, offer
 * pixels above the bottom edge. The static helpers capture a view, stamp the watermark on the
 * capture and save the result; they keep no state, so the screenshot handler may call them
 * through a field it never assigned.
 */
public class WaterMarkBg extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int offer;

    public WaterMarkBg(String text, int offer) {
        this.text = text;
        this.offer = offer;
        paint.setColor(Color.argb(160, 153, 153, 153));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        paint.setTextSize(bounds.width() / 18f);
        canvas.drawText(text, bounds.exactCenterX(), bounds.bottom - offer, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** What the view shows now as a bitmap, or null when it has not been laid out. */
    public static Bitmap getBitmapByView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A width x height copy of bitmap (scaled to fill) with text drawn on it as a watermark; the
     * larger offer is, the higher the text sits.
     */
    public static Bitmap drawTextToBitmap(Bitmap bitmap, String text, int width, int height, int offer) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        WaterMarkBg mark = new WaterMarkBg(text, offer);
        mark.setBounds(0, 0, width, height);
        mark.draw(canvas);
        return result;
    }

    /** Saves the bitmap as a JPEG in the app's save folder (GlobalParams.LOCAL_SAVE_PATH2). */
    public static void saveCroppedImage(Bitmap bitmap) {
        File dir = new File(GlobalParams.LOCAL_SAVE_PATH2);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
