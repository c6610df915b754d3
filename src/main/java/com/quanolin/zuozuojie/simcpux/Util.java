package com.quanolin.zuozuojie.simcpux;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Byte work for the WeChat share calls: a share's thumbnail goes to WeChat as image bytes
 * (WXMediaMessage.thumbData), which WeChat takes only up to 32 KB.
 */
public class Util {

    /** WeChat's limit for thumbData. */
    private static final int THUMB_LIMIT = 32 * 1024;

    /** The web-page shares' 150 x 150 thumbnail as bytes; see bmpToByteArray. */
    public static byte[] bmpToByteArrayS(Bitmap bmp, boolean needRecycle) {
        return bmpToByteArray(bmp, needRecycle);
    }

    /** The picture shares' 100 x 100 thumbnail as bytes; see bmpToByteArray. */
    public static byte[] bmpToByteArraySSS(Bitmap bmp, boolean needRecycle) {
        return bmpToByteArray(bmp, needRecycle);
    }

    /**
     * The bitmap as JPEG bytes within WeChat's thumbnail limit: the quality is lowered in steps
     * of 10 until the bytes fit (or it reaches 10). With needRecycle the bitmap is recycled
     * afterwards.
     */
    private static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        while (output.size() > THUMB_LIMIT && quality > 10) {
            output.reset();
            quality -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
