/*
 * Picks pictures through a grid whose selection lives in the static
 * LoadImageAdapter.mSelectedImage, so the calling screen and this one read and write the same
 * list. onCreate builds the title bar and an empty grid, then either queries MediaStore at once or
 * asks for the read permission, and onRequestPermissionsResult finishes that path. Both paths end
 * in showImages, which refills list in place and notifies the adapter. Each grid tap goes through
 * adapter.select and then redraws the count in the title. cancel is the only path here that
 * empties the selection.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.imageselect.LoadImageAdapter;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own picture picker. Screens open it for a result with the extra "size" (the most
 * pictures to pick, also set in LoadImageAdapter.imagesize) after putting their current pictures
 * in LoadImageAdapter.mSelectedImage. It shows the device's pictures, newest first, after those
 * of the handed-in pictures that are not on the device, so they can be unpicked too. "完成"
 * returns RESULT_OK with the picks in LoadImageAdapter.mSelectedImage; leaving otherwise returns
 * RESULT_CANCELED and empties it, as the calling screens only clear it on RESULT_OK.
 */
public class CommonImageSelectedActivity extends AppCompatActivity {

    /**
     * Request code matched in onRequestPermissionsResult; results for any other code are passed
     * over there.
     */
    private static final int REQUEST_READ_IMAGES = 1;

    private TitleView titleview;
    private GridView image_gv;
    private LoadImageAdapter adapter;
    /**
     * The grid's backing list, handed to the adapter by reference, so showImages edits it in place
     * instead of replacing it.
     */
    private List<String> list = new ArrayList<String>();
    /**
     * The cap on picks, used both for the title counter and for the over-limit toast.
     */
    private int size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_image_selected);

        // Without the extra the adapter's current cap is kept. Writing the value back makes the
        // adapter work with the same cap the toast reports, e.g. size 3 gives "完成(0/3)".
        size = getIntent().getIntExtra("size", LoadImageAdapter.imagesize);
        LoadImageAdapter.imagesize = size;

        titleview = (TitleView) findViewById(R.id.common_image_selected_titleview);
        titleview.setTitleText("选择图片");
        titleview.showText(true);
        titleview.setLeftIvListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        titleview.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result carries no data; the caller reads the picks from
                // LoadImageAdapter.mSelectedImage.
                setResult(RESULT_OK);
                finish();
            }
        });
        // Runs before the grid exists, so the counter first shows the handed-in count, e.g. 2
        // pictures kept from the caller with size 9 show "完成(2/9)".
        showCount();

        image_gv = (GridView) findViewById(R.id.common_image_selected_gv);
        adapter = new LoadImageAdapter(this, list);
        image_gv.setAdapter(adapter);
        image_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When select returns false the toast names the cap; the counter is redrawn either
                // way.
                if (!adapter.select(position)) {
                    ToastUtil.showToast(CommonImageSelectedActivity.this, "最多只能选择" + size + "张图片");
                }
                showCount();
            }
        });

        // Android 13 (TIRAMISU) and later read images through READ_MEDIA_IMAGES; older versions
        // use READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            showImages(queryImages());
        } else {
            // The grid stays empty until onRequestPermissionsResult runs.
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ_IMAGES);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_IMAGES) {
            // An empty grantResults, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showImages(queryImages());
            } else {
                ToastUtil.showToast(this, "需要存储权限");
                // On denial an empty device list is passed, so the handed-in pictures still show
                // and can be unpicked.
                showImages(new ArrayList<String>());
            }
        }
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    private void cancel() {
        // Clearing before setResult means the caller sees an empty selection on RESULT_CANCELED,
        // whatever was tapped here.
        LoadImageAdapter.mSelectedImage.clear();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The text reads the shared selection's size each time, so it must be called after every
     * change to that list.
     */
    private void showCount() {
        titleview.setRightText("完成(" + LoadImageAdapter.mSelectedImage.size() + "/" + size + ")");
    }

    /**
     * The handed-in pictures that are not among the device's ones, then the device's.
     */
    private void showImages(List<String> device) {
        // Example: selection [a, b] with device [b, c] gives [a, b, c]; a comes first because it
        // is not on the device, and b appears once, in its device position.
        list.clear();
        for (String path : LoadImageAdapter.mSelectedImage) {
            if (!device.contains(path)) {
                list.add(path);
            }
        }
        list.addAll(device);
        adapter.notifyDataSetChanged();
    }

    /**
     * The file paths of the device's pictures, newest first.
     */
    private List<String> queryImages() {
        List<String> paths = new ArrayList<String>();
        // Only the DATA column is fetched, so getString(0) is the file path; a null cursor leaves
        // the result empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows without a path are skipped, so the grid never gets a null entry.
                    if (path != null) {
                        paths.add(path);
                    }
                }
            } finally {
                // The finally block closes the cursor even when reading a row throws.
                cursor.close();
            }
        }
        return paths;
    }
}
