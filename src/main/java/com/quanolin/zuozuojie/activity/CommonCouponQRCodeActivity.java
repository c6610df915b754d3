/*
 * Shows a coupon QR code image from the "pic" URL, with title and help text picked by the "state"
 * extra, and saves the image to storage when the button is tapped. A tap runs the storage
 * permission check in applySq, which starts the download thread, requests the permission, or sends
 * the user to the app settings; the permission reply returns through onRequestPermissionsResult
 * with code 1. The download Runnable derives a file name into filenName, fetches the file with
 * OkHttpUtils into GlobalParams.PHOTO_SAVE_PATHsS, and reports the outcome to the handler, which
 * shows a toast and on success asks the media scanner to index the saved file.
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

public class CommonCouponQRCodeActivity extends CommonActivity implements View.OnClickListener {

    /**
     * Message codes the download code sends to the handler to report failure or success.
     */
    private static final int DOWLOADPHOTO_FALL = 1;
    private static final int DOWLOADPHOTO_SUCCESS = 2;

    private TitleView titleview;
    private ImageView qrcode_iv;//二维码
    private TextView qrcode_tv, click_tv;//使用说明，点击

    private String pic = "";   //二维码图片
    private String state = ""; //打开的二维码种类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_coupon_qrcode);
        pic = getIntent().getStringExtra("pic");
        state = getIntent().getStringExtra("state");
        Log.i("pic", pic);
        Log.i("state", state);
        initView();
        showInfo();
    }

    private void initView() {

        titleview = findViewById(R.id.common_coupon_qrcode_titleview);
        qrcode_iv = findViewById(R.id.common_coupon_qrcode_iv);
        qrcode_tv = findViewById(R.id.common_coupon_qrcode_tv);
        click_tv = findViewById(R.id.common_coupon_qrcode_click_tv);

        click_tv.setOnClickListener(this);
    }

    private void showInfo() {
        // Three state keys set title and help text; an unknown key keeps the layout's text, but
        // the image still loads below.
        switch (state) {
            case "taobao1"://淘宝优惠券
                titleview.setTitleText("淘宝优惠券二维码");
                qrcode_tv.setText("请点击\"保存二维码\"按钮，二维码保存到手机相册成功后，打开手机淘宝App二维码识别即可领取优惠券");
                break;
            case "jindong1"://京东优惠券
                titleview.setTitleText("京东优惠券二维码");
                qrcode_tv.setText("请点击\"保存二维码\"按钮，二维码保存到手机相册成功后，打开手机京东App二维码识别即可领取优惠券");
                break;
            case "pinduoduo1"://拼多多优惠券
                titleview.setTitleText("拼多多优惠券二维码");
                qrcode_tv.setText("请点击\"保存二维码\"按钮，二维码保存到手机相册成功后，打开手机微信App二维码识别即可领取优惠券");
                break;
        }
        // The image is requested only for a non-empty URL; an empty one leaves the image view as
        // laid out.
        if (!pic.equals("")) {
            LoadImageUtils.loadImage(this, pic, qrcode_iv);
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.common_coupon_qrcode_click_tv) {
            // Saving needs a URL; with an empty one no permission is requested and an error toast
            // is shown.
            if (!pic.equals("")) {
                applySq();
            } else {
                ToastUtil.showToast(this, "图片异常，保存二维码失败");
            }
        }
    }

    /**
     * Shared between the download Runnable, which sets it, and the handler, which rebuilds the
     * saved file's path from it.
     */
    private String filenName = "";

    /**
     * Created along with the activity, so its messages are handled on that thread; this lets the
     * toasts and broadcast run there rather than on the download thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DOWLOADPHOTO_FALL) {
                ToastUtil.showToast(CommonCouponQRCodeActivity.this, "下载二维码失败");
            } else if (msg.what == DOWLOADPHOTO_SUCCESS) {
                ToastUtil.showToast(CommonCouponQRCodeActivity.this, "下载二维码成功");
                // The path is the save directory and file name joined directly, the same two parts
                // the file callback was given.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + GlobalParams.PHOTO_SAVE_PATHsS + filenName));
                sendBroadcast(intent);
                Log.i("url:", GlobalParams.PHOTO_SAVE_PATHsS + filenName);
            }
        }
    };

    /**
     * Runs on a new thread started by applySq or by the permission reply.
     */
    Runnable getdowload = new Runnable() {
        @Override
        public void run() {
            try {
                Log.i("path:", pic);
                // The file name is the text after the last '/' of the part before any '?'. For
                // example, ".../img/qr.png" gives "qr.png", and a URL without '/' gives the whole
                // string, because -1 + 1 = 0. The field is set before the request so the handler
                // builds the same path.
                String picPath = pic.contains("?") ? pic.substring(0, pic.indexOf("?")) : pic;
                filenName = picPath.substring(picPath.lastIndexOf("/") + 1);
                OkHttpUtils.get().url(pic).build().execute(new FileCallBack(GlobalParams.PHOTO_SAVE_PATHsS, filenName) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("onError:", "!!!!!!!!!");
                        handler.sendEmptyMessage(DOWLOADPHOTO_FALL);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        Log.i("onResponse:", "!!!!!!!!!");
                        Log.i("fileName:", filenName);
                        handler.sendEmptyMessage(DOWLOADPHOTO_SUCCESS);
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while building the request are logged and reported as a
                // failed download.
                Log.i("error:", "" + e);
                handler.sendEmptyMessage(DOWLOADPHOTO_FALL);
            }
        }
    };

    /**
     * 申请权限，开启存储权限，
     */
    private void applySq() {
        // Runtime permission checks exist only from API 23; older versions download at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Must equal the case value in onRequestPermissionsResult so the reply to this request
            // starts the download.
            int REQUEST_CODE_CONTACT = 1;
            String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            //验证是否许可权限
            for (int i = 0; i < PERMISSIONS.length; i++) {
                if (ContextCompat.checkSelfPermission(this, PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED) {
                    // If the user has denied before, the settings screen opens with a toast
                    // instead of asking again; on a first request the system dialog is shown and
                    // its answer handled in onRequestPermissionsResult.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, PERMISSIONS[i])) {
                        //如果之前禁止了，那么就直接打开app详情
                        setPerssion();
                        Toast.makeText(this, "请开启存储空间权限，才能保存图片", Toast.LENGTH_LONG).show();
                    } else {
                        //这里就是用户第一次之进入，还没拒绝
                        ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE_CONTACT);
                    }
                } else {
                    // Permission already granted, so the download starts straight away; the array
                    // holds one permission, so this runs once per tap.
                    new Thread(getdowload).start();
                }
            }

        } else {
            new Thread(getdowload).start();
        }
    }

    private void setPerssion() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // First targets the system settings app's details screen explicitly, for this package.
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
        intent.setData(Uri.parse("package:" + getPackageName()));
        try {
            startActivity(intent);
        } catch (Exception e) {
            // If the explicit component can't be started, the component is cleared so the action
            // alone picks the settings screen.
            intent.setComponent(null);
            startActivity(intent);
        }
    }

    /**
     * 申请结果
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1://存储权限
                // An empty result array counts as a denial, as does a refused grant; both open the
                // settings screen with a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //申请成功
                    Log.i("申请成功", "申请成功");
                    new Thread(getdowload).start();
                } else {
                    setPerssion();
                    Toast.makeText(this, "请开启存储空间权限，才能保存图片", Toast.LENGTH_LONG).show();
                }
                // Request code 1 is fully handled here, so only other codes reach the superclass.
                return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
