/*
 * The activity lifecycle drives the camera: onResume checks the permission and either opens the
 * camera or waits for surfaceCreated, and onPause releases it. Each frame comes from a one-shot
 * callback and is decoded on one worker thread. The UI thread then either finishes with the text
 * or asks for the next frame. handleDecode is the only place that sets a result, for camera frames
 * and scanBitmap alike.
 */
package com.quanolin.zuozuojie.zxing.android;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.quanolin.zuozuojie.util.ToastUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * QR scanner, opened for result by HomeFragment. The camera preview (android.hardware.Camera)
 * shows full screen and its frames are decoded one at a time with zxing on a worker thread until
 * one holds a QR code; the screen then ends with RESULT_OK and the code's text as extra
 * "codedContent". A picture can be scanned the same way through scanBitmap. Without the camera
 * permission the screen closes. The UI is built in code.
 */
public class CaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /** Result extra: the text of the scanned code. */
    public static final String CODED_CONTENT = "codedContent";
    private static final String TAG = "CaptureActivity";
    private static final int REQUEST_CAMERA_PERMISSION = 1;

    private SurfaceView surfaceView;
    /**
     * Tells onResume whether to open the camera at once or leave it to surfaceCreated;
     * surfaceDestroyed clears it.
     */
    private boolean hasSurface;
    private Camera camera;
    /**
     * A single worker thread, so frames are decoded in order and never two at once; onDestroy
     * shuts it down.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tips = new TextView(this);
        tips.setText("将二维码放入框内，即可自动扫描");
        tips.setTextColor(Color.WHITE);
        tips.setGravity(Gravity.CENTER);
        int pad = (int) (30 * getResources().getDisplayMetrics().density);
        tips.setPadding(pad, pad, pad, pad);
        root.addView(tips, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without the permission the camera is left alone here, and the permission result decides
        // whether the screen stays.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        if (hasSurface) {
            openCamera(surfaceView.getHolder());
        } else {
            surfaceView.getHolder().addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Releasing here frees the camera while the screen is in the background and stops the
        // frame callbacks.
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow drops queued frames. A decode already running still posts to the UI thread,
        // where a null camera keeps it from asking for more.
        decoder.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When granted, onResume runs again and opens the camera.
        if (requestCode == REQUEST_CAMERA_PERMISSION
                && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            ToastUtil.showToast(this, "请开启相机权限");
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() takes the first back-facing camera and returns null when there is
            // none, which the next check sends down the failure path.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no back camera");
            }
            // Turns only the preview on screen to portrait; the bytes given to onPreviewFrame keep
            // the sensor's orientation.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only where the camera lists it; elsewhere the default focus
            // mode stays.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // A one-shot callback delivers a single frame; the next one is requested only after
            // that frame's decode finds nothing.
            camera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot open the camera", e);
            // Releasing on any failure keeps a half-opened camera from staying locked once the
            // screen has finished.
            closeCamera();
            ToastUtil.showToast(this, "相机打开失败");
            finish();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** A preview frame (NV21): decoded on the worker; without a code the next frame is asked for. */
    @Override
    public void onPreviewFrame(final byte[] data, Camera frameCamera) {
        // The preview size is read here while the camera is open; the worker reads only this Size
        // object.
        final Camera.Size size = frameCamera.getParameters().getPreviewSize();
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                // The crop is the whole frame, so a code anywhere in the preview can be found; the
                // source reads NV21's leading Y plane as luminance.
                final String text = decode(new PlanarYUVLuminanceSource(data, size.width, size.height,
                        0, 0, size.width, size.height, false));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Back on the UI thread camera is null once onPause has closed it, so a
                        // frame that finishes late requests nothing more.
                        if (text != null) {
                            handleDecode(text);
                        } else if (camera != null) {
                            camera.setOneShotPreviewCallback(CaptureActivity.this);
                        }
                    }
                });
            }
        });
    }

    /**
     * Scans a picture: when it holds a QR code the screen ends with its text, as for a camera
     * frame. Answers whether a code was found.
     */
    public boolean scanBitmap(Bitmap bitmap) {
        // Unlike camera frames, this decodes on the calling thread and blocks it for the whole
        // scan.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel: a 1080 by 1920 picture takes 2,073,600 ints, about 8 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        String text = decode(new RGBLuminanceSource(width, height, pixels));
        if (text == null) {
            return false;
        }
        handleDecode(text);
        return true;
    }

    /** The text of the QR code in source, or null when it holds none. */
    static String decode(LuminanceSource source) {
        // Limiting the formats to QR_CODE keeps the reader from trying other symbologies;
        // TRY_HARDER spends more time per image to find more codes.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            // A new reader on each call shares no state, so the worker and scanBitmap can both
            // call decode.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private void handleDecode(String text) {
        // The camera is released before finish, so no frame arrives while the screen closes.
        closeCamera();
        setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, text));
        finish();
    }
}
