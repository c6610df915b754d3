/*
 * Shows a shopping-platform QR code image from a URL and saves it to the phone's photo folder.
 * onCreate reads the "state" and "pic" extras, then showInfo picks the title and instructions from
 * state and loads pic into the image view. A tap on the save button goes through applySq, which
 * may ask for storage permission (answered in onRequestPermissionsResult) and then starts
 * getdowload on a new thread. The download callbacks post a message to handler, which shows the
 * result and asks the media scanner to index the saved file. The thread sets filenName and the
 * handler reads it.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class CommonQRCodeActivity extends CommonActivity implements View.OnClickListener {
    private TitleView titleview;
    private ImageView common_qcode_iv;
    private TextView common_qcode_tv;
    private TextView common_qcode_click_tv;
    /**
     * One of "taobao1", "jindong1" or "pinduoduo1" selects the texts; any other value leaves the
     * title and instructions untouched.
     */
    private String state = "";
    private String pic = "";
    /**
     * Message codes the download sends to handler: 1 means failure and 2 means success.
     */
    private static final int DOWLOADPHOTO_FALL = 0x0001;
    private static final int DOWLOADPHOTO_SUCCESS = 0x0002;
    /**
     * Name of the saved file, taken from the URL in getdowload and reused by handler to build the
     * path to scan.
     */
    private String filenName = "";

    /**
     * Created while the activity is constructed on the main thread, so it binds to that looper.
     * Its toasts and broadcast therefore run on the UI thread, even though the download reports
     * from elsewhere.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWLOADPHOTO_FALL:
                    ToastUtil.showToast(CommonQRCodeActivity.this, "下载二维码失败");
                    break;
                case DOWLOADPHOTO_SUCCESS:
                    ToastUtil.showToast(CommonQRCodeActivity.this, "下载二维码成功");
                    // 最后通知图库更新
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + GlobalParams.PHOTO_SAVE_PATHsS + filenName)));
                    Log.i("url:", GlobalParams.PHOTO_SAVE_PATHsS + filenName);
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_qrcode);
        state = getIntent().getStringExtra("state");
        pic = getIntent().getStringExtra("pic");
        Log.i("state", state);
        Log.i("pic", pic);
        initView();
        showInfo();
    }

    private void initView() {
        titleview = findViewById(R.id.common_qccode_titleview);
        common_qcode_iv = findViewById(R.id.common_qcode_iv);
        common_qcode_tv = findViewById(R.id.common_qcode_tv);
        common_qcode_click_tv = findViewById(R.id.common_qcode_click_tv);
        common_qcode_click_tv.setOnClickListener(this);
    }


    private void showInfo() {
        // Switching on a String needs state to be non-null.
        switch (state) {
            case "taobao1"://淘宝

                titleview.setTitleText("淘宝二维码");
                common_qcode_tv.setText("请点击\"保存二维码\"按钮，二维码保存到手机相册成功后，打开手机淘宝App二维码识别即可购买商品");
                break;

            case "jindong1"://京东
                titleview.setTitleText("京东二维码");
                common_qcode_tv.setText("请点击\"保存二维码\"按钮，二维码保存到手机相册成功后，打开手机京东App二维码识别即可购买商品");
                break;

            case "pinduoduo1"://拼多多
                titleview.setTitleText("拼多多二维码");
                common_qcode_tv.setText("请点击\"保存二维码\"按钮，二维码保存到手机相册成功后，打开手机微信App二维码识别即可购买商品");
                break;

        }
        // An empty pic skips loading, and onClick then refuses to save.
        if (!pic.equals("")) {
            Log.i("===", "====");
            LoadImageUtils.loadImage(CommonQRCodeActivity.this,pic, common_qcode_iv);
        }
    }

    /**
     * 处理按钮点击事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_qcode_click_tv) {
            if (!pic.equals("")) {
                applySq();
            } else {
                ToastUtil.showToast(CommonQRCodeActivity.this, "图片异常，保存二维码失败");
            }
        }
    }


    /**
     * 申请权限
     */
    private void applySq() {
        // Before API 23 (6.0), storage permission is granted at install time, so the download
        // starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以上
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                // When the user has already refused once, the app opens its settings page and
                // explains with a long toast instead of asking again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    setPerssion();
                    Toast.makeText(CommonQRCodeActivity.this, "请开启存储空间权限，才能保存图片", Toast.LENGTH_LONG).show();
                } else {
                    // Request code 1 is the one onRequestPermissionsResult checks.
                    ActivityCompat.requestPermissions(CommonQRCodeActivity.this, new String[]{Manifest
                            .permission.WRITE_EXTERNAL_STORAGE}, 1);
                }

            } else {
                new Thread(getdowload).start();
            }
        } else {
            new Thread(getdowload).start();

        }
    }

    /**
     * 跳到应用详情页
     */
    private void setPerssion() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Targets the stock settings app's details screen first.
        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings" +
                ".applications.InstalledAppDetails");
        intent.setComponent(comp);
        intent.setData(Uri.parse("package:" + getPackageName()));
        try {
            startActivity(intent);
        } catch (Exception e) {
            // If that component cannot be started, clearing it lets the system resolve the
            // settings action on its own.
            intent.setComponent(null);
            startActivity(intent);
        }

    }

    /**
     * 下载图片线程
     */
    Runnable getdowload = new Runnable() {
        @Override
        public void run() {
            try {
                Log.i("path:", pic);
                // The file name is the text after the last '/' of the part before any '?'. For
                // example, ".../img/qr.png" gives "qr.png", and a URL that ends in '/' gives an
                // empty name.
                String picPath = pic.contains("?") ? pic.substring(0, pic.indexOf("?")) : pic;
                filenName = picPath.substring(picPath.lastIndexOf("/") + 1);
                // The request runs asynchronously; the callbacks, not this thread, report the
                // outcome through handler.
                OkHttpUtils
                        .get()
                        .url(pic)
                        .build()
                        .execute(new FileCallBack(GlobalParams.PHOTO_SAVE_PATHsS, filenName) {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.i("onError:", "!!!!!!!!!");
                                handler.sendEmptyMessage(DOWLOADPHOTO_FALL);
                            }

                            @Override
                            public void onResponse(File response, int id) {
                                Log.i("onResponse:", "!!!!!!!!!");
                                Log.i("fileName:", "" + filenName);
                                handler.sendEmptyMessage(DOWLOADPHOTO_SUCCESS);

                            }
                        });
            } catch (Exception e) {
                // Failures while building the request are logged and reported as a failed
                // download.
                Log.i("error:", "" + e);
                handler.sendEmptyMessage(DOWLOADPHOTO_FALL);
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Granted starts the download, and denied sends the user to settings. An empty result
            // array, as when the request is interrupted, does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("申请成功", "申请成功");
                new Thread(getdowload).start();
            } else if (grantResults.length > 0) {
                setPerssion();
                Toast.makeText(CommonQRCodeActivity.this, "请开启存储空间权限，才能保存图片", Toast.LENGTH_LONG).show();

            }
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
}
