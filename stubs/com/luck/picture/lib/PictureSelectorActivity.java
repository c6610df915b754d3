// Stands in for the picking screens of PictureSelector v2 (PictureSelectorActivity and its camera
// screen), which no Maven registry serves. It has no screen of its own: it opens the system's
// picker (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE), copies what comes back into the
// app's storage (folder "PictureSelector"), crops it to the asked aspect ratio when the selection
// asked for cropping, and returns the files as LocalMedia (PictureSelector.obtainMultipleResult).
// The camera writes through the app's FileProvider, authority "<package>.fileProvider".
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    private static final String TAG = "PictureSelector";
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final String STATE_CAMERA_FILE = "camera_file";
    /** Longest side a picture is decoded at for cropping. */
    private static final int MAX_CROP_SIDE = 2048;

    private String cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraFile = savedInstanceState.getString(STATE_CAMERA_FILE);
            return;
        }
        try {
            if (getIntent().getBooleanExtra(PictureConfig.EXTRA_CAMERA, false)) {
                openCamera();
            } else {
                openPicker();
            }
        } catch (ActivityNotFoundException | IOException | IllegalArgumentException e) {
            Log.e(TAG, "cannot open the picker", e);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CAMERA_FILE, cameraFile);
    }

    private boolean isVideo() {
        return PictureConfig.isVideo(getIntent().getIntExtra(PictureConfig.EXTRA_CHOOSE_MODE, 0));
    }

    private void openPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(isVideo() ? "video/*" : "image/*");
        if (getIntent().getIntExtra(PictureConfig.EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.MULTIPLE) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        startActivityForResult(intent, REQUEST_PICK);
    }

    private void openCamera() throws IOException {
        File file = newFile("IMG_", "jpg");
        cameraFile = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<LocalMedia> result = new ArrayList<>();
        try {
            List<String> paths = new ArrayList<>();
            if (requestCode == REQUEST_CAMERA) {
                paths.add(cameraFile);
            } else {
                for (Uri uri : pickedUris(data)) {
                    paths.add(copyToFile(uri));
                }
            }
            boolean crop = getIntent().getBooleanExtra(PictureConfig.EXTRA_ENABLE_CROP, false) && !isVideo();
            boolean qTransform = getIntent().getBooleanExtra(PictureConfig.EXTRA_ANDROID_Q_TRANSFORM, false)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
            for (String path : paths) {
                String cutPath = crop ? crop(path) : null;
                result.add(new LocalMedia(path, cutPath, qTransform ? path : null));
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot read the picked file", e);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setResult(RESULT_OK, PictureSelector.putIntentResult(result));
        finish();
    }

    /** The picker's answer, as many as the selection allows. */
    private List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = getIntent().getIntExtra(PictureConfig.EXTRA_SELECTION_MODE, PictureConfig.MULTIPLE) == PictureConfig.MULTIPLE
                ? getIntent().getIntExtra(PictureConfig.EXTRA_MAX_SELECT_NUM, 9) : 1;
        // The library's own grid stops the user at maxSelectNum. The system picker sets no such
        // limit, so here any extra picks are dropped silently and the first ones, in the picker's
        // order, are kept. A single selection keeps only one.
        return uris.size() > max ? uris.subList(0, max) : uris;
    }

    private String copyToFile(Uri uri) throws IOException {
        String type = getContentResolver().getType(uri);
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        if (ext == null) {
            ext = isVideo() ? "mp4" : "jpg";
        }
        File file = newFile(isVideo() ? "VID_" : "IMG_", ext);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("no content at " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    /** Cuts the largest centred part of the given aspect ratio out of the picture. */
    private String crop(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_CROP_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int x = getIntent().getIntExtra(PictureConfig.EXTRA_ASPECT_RATIO_X, 0);
        int y = getIntent().getIntExtra(PictureConfig.EXTRA_ASPECT_RATIO_Y, 0);
        if (x > 0 && y > 0) {
            if ((long) width * y > (long) height * x) {
                width = height * x / y;
            } else {
                height = width * y / x;
            }
        }
        // The library sends an enabled crop to its uCrop screen, where the user frames the cut.
        // Here there is no screen: the cut is always the centred one. For example, a 4000x3000
        // picture is sampled down to 2000x1500, and a 1:1 ratio then cuts out the middle
        // 1500x1500.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
        File file = newFile("CROP_", "jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    private File newFile(String prefix, String ext) throws IOException {
        File base = getExternalFilesDir(null);
        File dir = new File(base != null ? base : getFilesDir(), "PictureSelector");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return File.createTempFile(prefix + System.currentTimeMillis() + "_", "." + ext, dir);
    }
}
