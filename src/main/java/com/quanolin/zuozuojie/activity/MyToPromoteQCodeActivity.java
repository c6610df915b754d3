/*
 * Shows a grid of promotion QR-code templates fetched on a worker thread and handed to the adapter
 * through handler. Tapping a template stores its picture path and takes the file name from the
 * last path segment. It then checks write-storage permission, asking for it at runtime on Android
 * M and later. Once permission is granted, an AsyncTask downloads the picture through Glide and
 * copies it into the photo save path. After a successful copy it opens MyShareQRCode with the file
 * name.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.adapter.ToPromoteQcodeGvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.ExtensionTemplateInfo;
import com.quanolin.zuozuojie.util.CopyUtil;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

import java.io.File;
import java.util.List;

public class MyToPromoteQCodeActivity extends CommonActivity {
    private TitleView titleview;
    private GridView qcode_gv;
    private ToPromoteQcodeGvAdapter gvAdapter;
    private List<ExtensionTemplateInfo> list;
    private MyData myData;
    private String pic = "";
    /**
     * Static, and set on each tap. download reads it when its AsyncTask is created, so the share
     * screen gets the name of the tap that started that download.
     */
    private static String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myData = new MyData();
        setContentView(R.layout.activity_my_to_promote_qcode);
        initView();
        new Thread(getExtensionTemplateRunnable).start();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.to_promote_qcode_titleview);
        titleview.setTitleText("推广二维码");
        qcode_gv = (GridView) findViewById(R.id.to_promote_qcode_gv);
        gvAdapter = new ToPromoteQcodeGvAdapter(this);
        qcode_gv.setAdapter(gvAdapter);
        qcode_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                pic = list.get(position).getSpic_name();
                // For example, "img/qr/a1.png" gives "a1.png". A path with no "/" gives
                // lastIndexOf -1, which becomes index 0, so name is the whole string.
                name=pic.substring(pic.lastIndexOf("/")+1);
                Log.v("name",name);
                checkPermission();
            }
        });
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // Only success changes the screen. Failure and no-network codes are ignored, so
                // the grid stays empty with no message.
                if (msg.what == HandlerKeys.COMMON_REQUEST_SUCCESS) {
                    gvAdapter.addSubList(list);
                    gvAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    Runnable getExtensionTemplateRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper
                        .isNetworkAvailable(MyToPromoteQCodeActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    list = myData.getExtensionTemplate();
                    // An empty list is treated as a failure, so the adapter only ever receives a
                    // non-empty list.
                    if (list != null&&!list.isEmpty()) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("维权的订单列表", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };

    /**
     * The download URL is PICTURE_URL plus the stored path, and the copy goes to PHOTO_SAVE_PATHsS
     * plus the bare file name.
     */
    private void dowload() {
        download(Urls.PICTURE_URL+pic,
                GlobalParams.PHOTO_SAVE_PATHsS+name,this);
    }

    /**
     * Glide's downloadOnly().get() blocks, so it has to run inside doInBackground. Any exception
     * is caught there, and the share screen is opened only when the copy finished.
     */
    public static void download(final String urlString, final String filename,
                                final Activity act) {
        new AsyncTask<Void, Integer, File>() {
            // The file name comes from the static field and not from the filename parameter. That
            // parameter is the full destination path, while the share screen only needs the bare
            // name.
            private final String fileName = name;

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected File doInBackground(Void... voids) {
                File sd = null;
                try {
                    // 同步下载
                    FutureTarget<File> futureTarget = Glide.with(act)
                            .load(urlString)
                            .downloadOnly(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL);
                    // 获取下载的文件
                    sd = futureTarget.get();
                    // If the copy reports false, the result is cleared so onPostExecute shows the
                    // failure toast and does not open the share screen.
                    if (!CopyUtil.copyFile(sd.getAbsolutePath(), filename, true)) {
                        sd = null;
                    }
                } catch (Exception e) {
                    Log.e("download", e.toString());
                    sd = null;
                }
                // Returns Glide's downloaded file and not the copy. Only non-null versus null
                // matters to onPostExecute.
                return sd;
            }

            @Override
            protected void onPostExecute(File file) {
                if (file == null) {
                    Toast.makeText(act, "下载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(act, MyShareQRCode.class);
                intent.putExtra("name",fileName);
                act.startActivity(intent);
            }
        }.execute();
    }
    private void checkPermission() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Before Android M, storage permission is granted at install time, so the download starts
        // at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, permissions[0])
                    == PackageManager.PERMISSION_GRANTED) {
              dowload();
            } else {
                // Request code 1 is what onRequestPermissionsResult checks before it starts the
                // download.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        } else {
            dowload();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty when the request is interrupted, so the length check comes
        // before index 0 is read. Any other outcome shows the permission toast.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            dowload();
        } else {
            // Permission Denied
            Toast.makeText(this, "需要存储权限", Toast.LENGTH_SHORT).show();
        }
    }
}
