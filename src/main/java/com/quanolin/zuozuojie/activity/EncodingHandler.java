/*
 * Turns text into QR code bitmaps with the ZXing encoder. Both createQRCode overloads encode the
 * text to a BitMatrix, copy it into an ARGB pixel array with BLACK for set modules, and wrap that
 * array in a Bitmap. The four-argument overload also paints a white background, uses high error
 * correction and can add a centered logo through addLogo.
 */
package com.quanolin.zuozuojie.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * 此类是用于生成二维码图片的
 */
public class EncodingHandler {

    /**
     * Opaque black in ARGB, with alpha 0xff.
     */
    private static final int BLACK =0xff000000;

    /**
     * Pixels for unset modules stay 0, which is fully transparent in ARGB_8888, so whatever lies
     * behind the bitmap shows through. Encoding errors go to the caller.
     */
    public static Bitmap createQRCode(String str,int widthAndHeight)
            throws WriterException {
        // hints is passed to encode, so the content is encoded as UTF-8.
        Hashtable<EncodeHintType,String> hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = new MultiFormatWriter().encode(str,
                BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if(matrix.get(x, y)){
                    pixels[y * width + x] = BLACK;
                }

            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**生成二维码
     * @Param str 二维码内容
     * @Param width 二维码的宽
     * @Param height 二维码的高
     * @Param logo 二维码中间的logo
     */
    public static Bitmap createQRCode(String str, int width, int height, Bitmap logo) {
        try {
            // Null or empty content returns null without calling the encoder.
            if (str == null || "".equals(str)) {
                return null;
            }
            //配置参数
            Map map = new HashMap();
            //设置字符集
            map.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //设置容错级别
            map.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            //生成矩阵对象
            BitMatrix bitMatrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, width, height, map);
            // Uses the matrix size rather than the requested size, so the pixel indexing matches
            // what the encoder produced.
            width = bitMatrix.getWidth();
            height = bitMatrix.getHeight();
            //构建一个像素集合
            int[] pixels = new int[width * height];
            //循环获得矩阵中的值
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (bitMatrix.get(j, i)) {
                        pixels[i * width + j] = BLACK;
                    } else {
                        // Unset modules become opaque white, unlike in the two-argument overload.
                        pixels[i * width + j] = 0xFFFFFFFF;
                    }

                }
            }
            //使用像素集合创建一个Bitmap
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                bitmap = addLogo(bitmap, logo);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Reached only when encoding throws WriterException.
        return null;
    }

    //给二维码添加logo图标
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBm) {
        Bitmap bitmap = null;
        // A null or zero-size QR bitmap gives null. A null or zero-size logo returns the QR bitmap
        // unchanged.
        if (qrBitmap == null) {
            return null;
        }
        if (logoBm == null) {
            return qrBitmap;
        }
        //二维码和logo的宽高
        int qrBitmapWidth = qrBitmap.getWidth();
        int qrBitmapHeight = qrBitmap.getHeight();
        int logoWidth = logoBm.getWidth();
        int logoHeight = logoBm.getHeight();
        //二维码宽高为0返回null，logo宽高为0返回二维码图片
        if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return qrBitmap;
        }
        //计算缩放比例
        float scaleFactor = qrBitmapWidth * 1.0f / 5 / logoWidth;
        bitmap = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            //定义画布
            Canvas canvas = new Canvas(bitmap);
            //向画布中放二维码图片
            canvas.drawBitmap(qrBitmap, 0f, 0f, null);
            //将logo图片按比例缩放
            canvas.scale(scaleFactor, scaleFactor, qrBitmapWidth / 2, qrBitmapHeight / 2);
            //向画布中放logo图片
            canvas.drawBitmap(logoBm, (qrBitmapWidth - logoWidth) / 2, (qrBitmapHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing failure returns null, not the plain QR bitmap.
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }
}
