/*
 * Lets the user file a request for customer-service intervention on the item whose pkid arrives in
 * the launching intent. The request carries a description of up to 200 characters and up to three
 * proof images. Images come from the camera, after a runtime permission check, or from the in-app
 * picker, and are kept as paths in piclist, where the literal "add" marks the trailing add tile of
 * the grid. Submitting runs applyServiceRunnable on a new thread, which reports back only through
 * handler. On the main thread the handler closes the loading popup and shows either the success
 * popup or a toast. Confirming the success popup broadcasts a refresh action and closes the
 * activity.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.CommonImageGridViewAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.imageselect.LoadImageAdapter;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请客服介入
 */

public class MyApplyForServiceActivity extends CommonActivity implements View.OnClickListener {

    private TitleView titleview;
    private EditText describe_et;//描述内容
    private TextView number_tv;//数量
    private ImageView select_iv;//凭证图片
    private GridView select_gv;
    private TextView confirm_tv;//提交

    private MyData myData;


    private PopupWindow pw_select;
    private View v_select;
    private TextView select_take;
    private TextView select_picture;
    private TextView select_cancel;

    private PopupWindow pw_success;
    private View v_success;
    private TextView success_content;
    private TextView success_ok;

    private String pkid;
    private String describeContent;
    /**
     * Holds image paths, followed by the "add" placeholder while there are fewer than three. Both
     * the grid adapter and applyService receive this same list, placeholder included.
     */
    public List<String> piclist;
    /*** 相机拍照的请求码 */
    private static final int REQUEST_CAMERA = 6;
    public String mCameraFilePath;
    /**
     * Camera output file created by useCamera and read in onActivityResult. It is saved to the
     * instance state so the path survives if the activity is recreated while the camera app is in
     * front.
     */
    private File file;
    /**
     * In handler, UPDATE_PIC_SUCCESS restarts the apply request.
     */
    private static final int UPDATE_PIC_SUCCESS = 3;
    /**
     * Handled by hiding the loading popup and showing an upload-failure toast.
     */
    private static final int UPDATE_PIC_FAILD = 4;
    private String pic_msg;

    private static final int MY_PERMISSIONS_CAMERA = 5;

    private String apply_msg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_apply_for_service);
        myData = new MyData();
        pu = new PopupWindowUtil(MyApplyForServiceActivity.this);
        pw_loading = pu.loading();
        // Passed unchanged to applyService; it is null if the caller did not supply the extra.
        pkid = getIntent().getStringExtra("pkid");
        // Restores the pending camera file saved in onSaveInstanceState, so a camera result
        // delivered after recreation still has a path.
        if (savedInstanceState != null) {
            file = (File) savedInstanceState.getSerializable("camera_file");
        }
        initView();
        setEditextListener();
        initPwSelect();
        initPwSuccess();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("camera_file", file);
    }

    private void initView() {
        titleview = findViewById(R.id.apply_for_service_titleview);
        titleview.setTitleText("申请客服介入");

        describe_et = findViewById(R.id.apply_for_service_describe_et);//描述内容
        number_tv = findViewById(R.id.apply_for_service_number_tv);//数量
        select_iv = findViewById(R.id.apply_for_service_select_iv);//凭证图片
        select_gv = findViewById(R.id.apply_for_service_select_gv);
        confirm_tv = findViewById(R.id.apply_for_service_confirm_tv);//确认

        // The list starts as just ["add"], so the grid first shows a single add tile.
        piclist = new ArrayList<String>();
        piclist.add(0, "add");
        setAdapter();
        //图片网格点击事件
        select_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add tile reacts; tapping an already chosen image does nothing.
                if (piclist.get(position).equals("add")) {
                    pu.OpenNewPopWindow(pw_select, describe_et);
                }
            }
        });

        select_iv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.apply_for_service_select_iv) {
            pw_select.showAtLocation(v, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (id == R.id.apply_for_service_confirm_tv) {
            // The text is trimmed first, so a whitespace-only description counts as empty and is
            // rejected.
            describeContent = describe_et.getText().toString().trim();
            if (describeContent.equals("")) {
                ToastUtil.showToast(MyApplyForServiceActivity.this, "请输入维权内容描述");
            } else {
                // The request runs off the main thread. Every outcome it posts to handler
                // dismisses pw_loading again.
                new Thread(applyServiceRunnable).start();
                pu.OpenNewPopWindow(pw_loading, v);
            }

        } else if (id == R.id.pw_select_picture_take_tv) {
            final String[] PERMISSIONS_STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
            // 6.0以上手机运行时权限
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                int permission = ContextCompat.checkSelfPermission(this,
                        PERMISSIONS_STORAGE[0]);
                int per2 = ContextCompat.checkSelfPermission(this,
                        PERMISSIONS_STORAGE[1]);
                // If either permission is missing, both are requested under request code 1, which
                // onRequestPermissionsResult checks. The camera is then started only from that
                // callback.
                if (permission != PackageManager.PERMISSION_GRANTED || per2 != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"},
                            1);
                } else {
                    useCamera();
                }
            } else {
                useCamera();
            }
            // The picker popup is closed on every path, whether or not the camera actually starts.
            pw_select.dismiss();
        } else if (id == R.id.pw_select_picture_select_tv) {
            getLocalpic();
            pw_select.dismiss();
        } else if (id == R.id.pw_select_picture_cancel_tv) {
            pw_select.dismiss();
        } else if (id == R.id.pw_iknow_tv) {
            pw_success.dismiss();
            // Tells listeners of ACTION_INTENT_REFRESH to reload before this screen closes.
            sendBroadcast(new Intent(GlobalParams.ACTION_INTENT_REFRESH));
            finish();
        }
    }

    // 选择图片（拍照或相册）弹窗
    private void initPwSelect() {
        v_select = getLayoutInflater().inflate(R.layout.pw_select_picture, null, false);
        // The popup is full screen and focusable with outside touches disabled, so it takes all
        // input until one of its three buttons dismisses it.
        pw_select = new PopupWindow(v_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_select.setFocusable(true);
        pw_select.setOutsideTouchable(false);
        pw_select.setBackgroundDrawable(new BitmapDrawable());

        select_take = v_select.findViewById(R.id.pw_select_picture_take_tv);
        select_picture = v_select.findViewById(R.id.pw_select_picture_select_tv);
        select_cancel = v_select.findViewById(R.id.pw_select_picture_cancel_tv);

        select_take.setOnClickListener(this);
        select_picture.setOnClickListener(this);
        select_cancel.setOnClickListener(this);
    }

    // 提示申请客服介入成功
    private void initPwSuccess() {
        v_success = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_success = new PopupWindow(v_success, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_success.setFocusable(true);
        pw_success.setOutsideTouchable(false);
        pw_success.setBackgroundDrawable(new BitmapDrawable());

        success_content = v_success.findViewById(R.id.pw_iknow_content_tv);
        success_content.setText("申请客服介入成功，请等待客服处理！");

        success_ok = v_success.findViewById(R.id.pw_iknow_tv);
        success_ok.setOnClickListener(this);
    }

    //限制输入框输入内容
    private void setEditextListener() {
        describe_et.addTextChangedListener(new TextWatcher() {
            // Latest text captured in onTextChanged and read in afterTextChanged to get the
            // length.
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = describe_et.getSelectionStart();
                editEnd = describe_et.getSelectionEnd();
                //当文本框里面的字数大于200时激活
                number_tv.setText(temp.length() + "");
                // Past 200 characters, the character just before the cursor is deleted and the
                // text is set again. Example: a 201st character typed at the end is removed,
                // leaving 200.
                if (temp.length() > 200) {
                    // 使游标前移一位
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    describe_et.setText(s);
                    describe_et.setSelection(tempSelection);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    try {
                        // The camera result is only added when the list has 1 to 3 entries. The
                        // trailing "add" is removed, the new path appended, and "add" put back
                        // while below three. Example: ["a","add"] becomes ["a","b","add"], while
                        // ["a","b","add"] becomes ["a","b","c"] with no add tile.
                        if (piclist.size() > 0 && piclist.size() <= 3) {
                            if (piclist.get(piclist.size() - 1).equals("add")) {
                                piclist.remove(piclist.size() - 1);
                            }
                            piclist.add(file.getAbsolutePath());
                            if (piclist.size() < 3) {
                                piclist.add("add");
                            }
                            setAdapter();
                            pu.DismissPopWindow(pw_select);
                        }

                        //更新相册：通过广播方式
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        mediaScanIntent.setData(uri);
                        sendBroadcast(mediaScanIntent);
                    } catch (Exception e) {
                        Log.v("提示", e.toString());
                    }
                    break;

                case 1002://相册
                    try {
                        Log.v("提示", "相册的回调");
                        // The album result replaces the whole list with the picker's shared static
                        // selection. getLocalpic pre-filled that selection with the current
                        // images, so earlier picks survive.
                        piclist.clear();
                        List<String> mSelectedImage = LoadImageAdapter.mSelectedImage;
                        //再次添加之前移出“add”
                        if (piclist.size() > 0 && piclist.size() <= 3) {
                            if (piclist.get(piclist.size() - 1).equals("add")) {
                                piclist.remove(piclist.size() - 1);
                            }
                        }
                        //追加列表
                        piclist.addAll(mSelectedImage);
                        // Example: two selected images give ["x","y","add"]; three give no add
                        // tile.
                        if (piclist.size() < 3) {
                            piclist.add("add");
                        }
                        setAdapter();
                        //置空动态链表
                        LoadImageAdapter.mSelectedImage.clear();
                        pu.DismissPopWindow(pw_select);
                    } catch (Exception e) {
                        Log.v("提示", e.toString());
                    }

                    break;
            }
        }
    }

    private void setAdapter() {
        // A new adapter is built on every change, with 3 passed as the image limit.
        select_gv.setAdapter(new CommonImageGridViewAdapter(this, piclist, 3));
        select_gv.getLayoutParams();
    }


    /*** 拍照 */
    private void useCamera() {
        // 调用相机拍照
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name is the current time in milliseconds under GlobalParams.PHOTO_SAVE_PATHsS.
        // Missing parent folders are created before the camera writes to it.
        file = new File(GlobalParams.PHOTO_SAVE_PATHsS + "/" + System.currentTimeMillis() + ".jpg");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        // FileProvider needs the authority packageName + ".fileProvider" to be declared in the
        // manifest. From Android N on, the content URI plus a read grant is handed to the camera;
        // earlier versions get a plain file URI.
        Uri uri = FileProvider.getUriForFile(MyApplyForServiceActivity.this,
                getApplicationContext().getPackageName() + ".fileProvider", file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        Log.i("uri:", uri + "");
        startActivityForResult(intentCamera, REQUEST_CAMERA);
    }

    /**
     * 获取本地图片
     */
    private void getLocalpic() {
        // Copies the current real paths, skipping "add", into the picker's shared static selection
        // so they appear already selected.
        for (int i = 0; i < piclist.size(); i++) {
            if (!piclist.get(i).equals("add")) {
                LoadImageAdapter.mSelectedImage.add(piclist.get(i));
            }
        }
        // 打开照片选择
        Intent intent = new Intent(MyApplyForServiceActivity.this, CommonImageSelectedActivity.class);
        // The limit of three is passed both through the intent extra and the static imagesize
        // field.
        intent.putExtra("size", 3);
        LoadImageAdapter.imagesize = 3;
        startActivityForResult(intent, 1002);
    }

    // 申请客服介入
    Runnable applyServiceRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // When offline, nothing is sent and only the network-failure message is posted.
                if (!NetWorkHelper.isNetworkAvailable(MyApplyForServiceActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                    return;
                }

                // The worker thread touches no views; the result reaches the UI only as a message
                // code.
                if (myData.applyService(pkid, describeContent,piclist)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                } else {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                }
            } catch (Exception e) {
                Log.v("申请客服介入", e.toString());
                // Any exception, for example from the network call, is reported the same as a
                // rejected request.
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };

    //拍照权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both results are checked: storage first and camera second, in the order of the request.
        if (requestCode == 1 && grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
            useCamera();
        } else {
            // Shown for a denial of either permission and for any other request code.
            Toast.makeText(MyApplyForServiceActivity.this, "需要存储权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Built with the no-argument constructor during activity construction, so it is bound to the
     * main thread's looper. Its messages can therefore update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_PIC_SUCCESS:
                    new Thread(applyServiceRunnable).start();
                    break;
                case UPDATE_PIC_FAILD:
                    pu.DismissPopWindow(pw_loading);
                    ToastUtil.showToast(MyApplyForServiceActivity.this, "上传图片失败");
                    break;
                case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    pu.DismissPopWindow(pw_loading);
                    ToastUtil.showToast(MyApplyForServiceActivity.this, "网络不可用，请检查网络");
                    break;
                case HandlerKeys.COMMON_REQUEST_SUCCESS:
                    pu.DismissPopWindow(pw_loading);
                    // The success popup's button dismisses it, broadcasts the refresh and finishes
                    // the activity.
                    pw_success.showAtLocation(describe_et,Gravity.CENTER,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    break;
                case HandlerKeys.COMMON_REQUEST_FAILD:
                    pu.DismissPopWindow(pw_loading);
                    ToastUtil.showToast(MyApplyForServiceActivity.this, "申请失败");
                    break;
            }
        }
    };
}
