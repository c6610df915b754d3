/*
 * Lets the user write a message of up to 200 characters, attach one picture and submit both for
 * the "pkid" passed in the Intent. piclist holds the picture paths. The string "add" in it stands
 * for the add tile, and the grid adapter is rebuilt from the list after each change. A picture
 * comes either from the camera, after a runtime permission check, or from
 * CommonImageSelectedActivity, which hands its choice back through the static
 * LoadImageAdapter.mSelectedImage. Confirm starts updateEvaluatePicRunnable on a new thread. The
 * runnable reports back only through handler codes, and the handler then dismisses the loading
 * popup, shows a toast and, on success, broadcasts a refresh and finishes.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.CommonImageGridViewAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.imageselect.LoadImageAdapter;
import com.quanolin.zuozuojie.photoview.ImagePagerActivity;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MaijiaxiuPublishedCommentsActivity extends CommonActivity implements View.OnClickListener {

    private TitleView titleview;

    private EditText message_et;// 内容
    private TextView font_number_tv;// 字数
    private TextView confirm_tv;

    private ImageView select_iv;// add图片
    private GridView select_gv;// 图片

    /**
     * Built from the first PopupWindowUtil in onCreate, before pu is replaced.
     */
    private PopupWindow loading;// 正在提交反馈
    private PopupWindowUtil pu;

    private MyData myData;
    private String message;
    /**
     * Id from the launching Intent, sent with every submit.
     */
    private String pkid;
    /**
     * Server reply to the last submit. The worker thread writes it and the handler shows it as the
     * failure toast text.
     */
    private String add_msg;

    private View v_select;
    private PopupWindow pw_select;
    private TextView select_take, select_picture, select_cancel;// 拍照、相册、取消按钮
    /**
     * Picture paths shown by the grid and sent on submit. It starts as ["add"], and
     * onActivityResult puts "add" back whenever the list would otherwise be empty.
     */
    public ArrayList<String> piclist;

    /**
     * Written only by getCameraPic.
     */
    public String mCameraFilePath;
    /**
     * Request code that onActivityResult uses to tell the useCamera result apart from 1001 and
     * 1002.
     */
    private final static int REQUEST_CAMERA = 7;
    /**
     * Target file of the current camera capture. It is saved in the instance state so the result
     * can still be found if the activity is recreated while the camera is open.
     */
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maijiaxiu_published_comments);

        pu = new PopupWindowUtil(this);
        loading = pu.uploading();

        initView();

        myData = new MyData();

        pkid = getIntent().getStringExtra("pkid");
        if (savedInstanceState != null) {
            // Restores the capture target, so a REQUEST_CAMERA result that arrives after
            // recreation still has a file to add and scan.
            file = (File) savedInstanceState.getSerializable("camera_file");
        }
        pu = new PopupWindowUtil(this);

        // Must run before the first grid or button click, because those clicks show pw_select.
        initPwSelect();
        setEditextListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("camera_file", file);
    }


    private void initView() {
        titleview = (TitleView) findViewById(R.id.message_delivered_titleview);
        titleview.setTitleText("发表留言");

        message_et = (EditText) findViewById(R.id.message_delivered_message_et);
        font_number_tv = (TextView) findViewById(R.id.message_delivered_font_number_tv);
        select_iv = (ImageView) findViewById(R.id.message_delivered_select_iv);
        select_gv = (GridView) findViewById(R.id.message_delivered_select_gv);
        confirm_tv = (TextView) findViewById(R.id.message_delivered_confirm_tv);

        select_iv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);

        piclist = new ArrayList<String>();
        // Sentinel entry that makes the grid show the add tile; it is replaced when a picture is
        // chosen.
        piclist.add(0, "add");
        setAdapter();

        select_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping the add tile opens the picture source chooser; tapping any other cell
                // opens the pager on the real pictures.
                if (piclist.get(position).equals("add")) {
                    pu.OpenNewPopWindow(pw_select, font_number_tv);

                } else {

                    // Copies only real paths, leaving out the "add" sentinel, e.g. ["/a.jpg"] at
                    // position 0 gives image_urls ["/a.jpg"] and image_index 0.
                    ArrayList<String> img_path = new ArrayList<>();
                    for (int j = 0; j < piclist.size(); j++) {
                        if (!piclist.get(j).equals("add")) {

                            img_path.add(piclist.get(j));

                        }
                    }

                    Intent in = new Intent(MaijiaxiuPublishedCommentsActivity.this, ImagePagerActivity.class);
                    in.putExtra("image_index", position);
                    in.putExtra("nohttp", "nohttp");
                    in.putStringArrayListExtra("image_urls", img_path);

                    startActivity(in);
                }


            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.message_delivered_select_iv) {
            pw_select.showAtLocation(v, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        } else if (i == R.id.message_delivered_confirm_tv) {

            // Trimmed so that a message of only spaces counts as empty and is not submitted.
            message = message_et.getText().toString().trim();

            if (message.equals("")) {
                ToastUtil.showToast(this, "请输入留言内容");
                return;
            }

            // The loading popup is dismissed only by the 100, 101 and 102 handler messages.
            pu.OpenNewPopWindow(loading, confirm_tv);
            // The upload runs off the main thread because it does network I/O; its outcome comes
            // back only through handler.
            new Thread(updateEvaluatePicRunnable).start();

        } else if (i == R.id.pw_select_picture_take_tv) {

            //申请SD卡和相机权限
            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

            // Runtime permissions exist only from API 23. Below that, the camera opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int hasWriteStoragePermission = ContextCompat.checkSelfPermission(MaijiaxiuPublishedCommentsActivity.this, mPermissionList[0]);
                int hasCameraPermission = ContextCompat.checkSelfPermission(MaijiaxiuPublishedCommentsActivity.this, mPermissionList[1]);

                if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED && hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
                    useCamera();

                } else {
                    // Request code 1 is the one onRequestPermissionsResult answers by opening the
                    // camera once both permissions are granted.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                }
            }else {
                useCamera();
            }

            // The chooser is closed right away, whether the camera opened or a permission request
            // is pending.
            pw_select.dismiss();

        } else if (i == R.id.pw_select_picture_select_tv) {

            getLocalpic();

            pw_select.dismiss();

        } else if (i == R.id.pw_select_picture_cancel_tv) {
            pw_select.dismiss();

        } else if (i == R.id.pw_iknow_tv) {
            // Asks other screens to reload their pictures before this one closes.
            sendBroadcast(new Intent(GlobalParams.ACTION_PICTURE_REFRESH));
            finish();

        }
    }

    /**
     * Created during construction on the main thread, so the no-argument Handler binds to the main
     * Looper and these cases may touch views.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD://网络不可用
                    pu.DismissPopWindow(loading);
                    ToastUtil.showToast(MaijiaxiuPublishedCommentsActivity.this, "网络不可用，请检查网络连接");

                    break;
                case HandlerKeys.COMMON_REQUEST_SUCCESS://提交成功
                    pu.DismissPopWindow(loading);

                    ToastUtil.showToast(MaijiaxiuPublishedCommentsActivity.this, "留言提交成功");

                    Intent intent = new Intent(GlobalParams.ACTION_INTENT_REFRESH);
                    sendBroadcast(intent);
                    finish();

                    break;
                case HandlerKeys.COMMON_REQUEST_FAILD://提交失败
                    pu.DismissPopWindow(loading);
                    // Shows the server's own reply text as the failure reason.
                    ToastUtil.showToast(MaijiaxiuPublishedCommentsActivity.this, add_msg);

                    break;
            }
        }
    };

    private void initPwSelect() {
        v_select = getLayoutInflater().inflate(R.layout.pw_select_picture, null, false);
        // Both sizes are MATCH_PARENT, so the picker covers the whole window.
        pw_select = new PopupWindow(v_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_select.setFocusable(true);
        pw_select.setOutsideTouchable(false);// 弹窗外不可点击
        // A background drawable is set, which PopupWindow needs for focus and back-key handling to
        // work.
        pw_select.setBackgroundDrawable(new BitmapDrawable());// 空白背景
        select_take = (TextView) v_select.findViewById(R.id.pw_select_picture_take_tv);
        select_picture = (TextView) v_select.findViewById(R.id.pw_select_picture_select_tv);
        select_cancel = (TextView) v_select.findViewById(R.id.pw_select_picture_cancel_tv);
        select_take.setOnClickListener(this);
        select_picture.setOnClickListener(this);
        select_cancel.setOnClickListener(this);
    }

    /**
     * Keeps the message at no more than 200 characters and mirrors the current length in
     * font_number_tv.
     */
    private void setEditextListener() {
        message_et.addTextChangedListener(new TextWatcher() {


            private int editStart;
            private int editEnd;
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the full new text so afterTextChanged can measure it.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = message_et.getSelectionStart();
                editEnd = message_et.getSelectionEnd();
                // Shows the length before any trimming below.
                font_number_tv.setText("" + temp.length());

                int length =  200 ;
                // 判断限制字数，超过指定字数 不能在输入
                if (temp.length() > length ) {
                    // Removes the range from one before the cursor start to the cursor end, which
                    // on plain typing is the character just entered, e.g. a 201st character typed
                    // at the end is removed. Calling setText fires this watcher again, which
                    // refreshes the counter.
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    message_et.setText(s);
                    message_et.setSelection(tempSelection);

                }
            }
        });
    }

    /**
     * Checks only the storage permission. When a rationale is due, it opens this app's settings
     * page; otherwise it requests with code 2, which onRequestPermissionsResult answers with the
     * "需要存储权限" toast.
     */
    private void applySq() {//申请权限适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    setPerssion();
                    Toast.makeText(MaijiaxiuPublishedCommentsActivity.this, "请开启存储空间权限，才能保存图片", Toast.LENGTH_LONG).show();

                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            2);
                }
            }
        }

    }

    /**
     * 打开Settings
     */
    private void setPerssion() {
        // Targets the system Settings app's installed-app details screen explicitly, with this
        // app's package as data.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        ComponentName comp = new ComponentName("com.android.settings",
                "com.android.settings.applications.InstalledAppDetails");
        intent.setComponent(comp);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    private void setAdapter() {

        // A fresh adapter is built each time, so every change to piclist must be followed by this
        // call for the grid to show it.
        select_gv.setAdapter(new CommonImageGridViewAdapter(this, piclist, 1));


        select_gv.getLayoutParams();

    }

    /* 打开相机 */
    private void getCameraPic() {

        // Names the file by the current time in milliseconds, so each capture gets a new file
        // name.
        mCameraFilePath = GlobalParams.LOCAL_SAVE_PATH1 + "/" + System.currentTimeMillis() + ".jpg";

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
        Log.i("摄像头输出图片地址:", "" + Uri.fromFile(new File(mCameraFilePath)));
        startActivityForResult(intent, 1001);

    }

    private void useCamera(){

        // 激活相机
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Each capture uses a new time-stamped file under PHOTO_SAVE_PATHsS.
        file = new File(GlobalParams.PHOTO_SAVE_PATHsS + "/"
                + System.currentTimeMillis() + ".jpg");
        if (!file.exists()) {// 文件不存在就创建父类文件夹
            // Creates the folder so the camera app can write the picture there.
            file.getParentFile().mkdirs();
        }

        // getUriForFile runs on every API level, so the provider with authority
        // "<package>.fileProvider" must cover this folder even on devices that use the file Uri
        // below; otherwise it throws IllegalArgumentException.
        Uri imageUri = FileProvider.getUriForFile(MaijiaxiuPublishedCommentsActivity.this,
                getApplicationContext().getPackageName() + ".fileProvider", file);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }

        Log.i("uri:", "" + imageUri);
        startActivityForResult(intent, REQUEST_CAMERA);

    }

    /* 打开图库 */
    private void getLocalpic() {

        for (int i = 0; i < piclist.size(); i++) {
            if (!piclist.get(i).equals("add")) {
                // Seeds the picker's shared selection with the pictures already attached.
                LoadImageAdapter.mSelectedImage.add(piclist.get(i));
            }
        }
        Intent intent = new Intent(this,
                CommonImageSelectedActivity.class);

        intent.putExtra("size", 1);
        LoadImageAdapter.imagesize = 1;

        // The result returns under 1002, where the picker's choice replaces piclist.
        startActivityForResult(intent, 1002);
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any exception while handling a result is only logged, and the list stays as it was.
        try {
            Log.i("resultCode", "" + resultCode);
            // A cancelled or failed pick or capture changes nothing.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_CAMERA:

                       // Acts only when the list holds one entry. That entry, "add" or an earlier
                       // picture, is replaced by the new photo path, e.g. ["add"] becomes
                       // ["/.../1700000000000.jpg"].
                       if (piclist.size() > 0) {
                            if (piclist.size() <= 1) {
                                piclist.clear();
                                piclist.add(file.getAbsolutePath());
                                if (piclist.size() < 1) {
                                    piclist.add("add");
                                }
                                setAdapter();
                                pu.DismissPopWindow(pw_select);
                            }
                        }

                        // 通知图库扫描新拍的照片
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        // Runs even when the list was not updated, so the gallery still picks up
                        // the new photo file.
                        MaijiaxiuPublishedCommentsActivity.this.sendBroadcast(intent);
                        break;

                    case 1001:
                        Log.v("提示", "拍照的回调");

                        if (piclist.size() > 0) {
                            if (piclist.size() < 1) {
                                int p = 0;
                                if (piclist.get(piclist.size() - 1).equals("add")) {
                                    p = piclist.size() - 1;
                                    piclist.remove(p);
                                }
                                piclist.add(Uri.fromFile(file).toString());
                                if (piclist.size() < 1) {
                                    piclist.add("add");
                                }
                                setAdapter();
                                pu.DismissPopWindow(pw_select);
                            }
                        }
                        break;
                    case 1002:
                        Log.v("提示", "相册的回调");
                        // The picker's selection replaces the whole list, e.g. a return of
                        // ["/b.jpg"] gives ["/b.jpg"] and an empty return gives ["add"].
                        piclist.clear();
                        List<String> list = LoadImageAdapter.mSelectedImage;

                        if (piclist.size() > 0 && piclist.size() <= 1
                                && piclist.get(piclist.size() - 1).equals("add")) {
                            piclist.remove(piclist.size() - 1);
                        }
                        // Copies the shared list into piclist; this must happen before
                        // mSelectedImage is cleared, since list is that same object.
                        piclist.addAll(list);
                        if (piclist.size() < 1) {
                            piclist.add("add");
                        }
                        setAdapter();
                        // Empties the shared selection so it does not carry over into the next
                        // pick.
                        LoadImageAdapter.mSelectedImage.clear();
                        pu.DismissPopWindow(pw_select);

                        break;
                }
            }

        } catch (Exception e) {
            Log.v("提示", e.toString());
        }
    }

    /**
     * @param requestCode  请求权限时的请求码
     * @param permissions  请求的权限名称数组
     * @param grantResults 返回结果的数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The length check guards against the empty result arrays Android delivers when a request
        // is interrupted. Any other request code or any denial falls through to the toast.
        if (requestCode == 1 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            useCamera();
        } else {
            Toast.makeText(MaijiaxiuPublishedCommentsActivity.this, "需要存储权限", Toast.LENGTH_SHORT).show();
        }
    }


    /* 上传投诉与留言(带图片) */
    Runnable updateEvaluatePicRunnable = new Runnable() {
        public void run() {
            try {

                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuPublishedCommentsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);

                } else {
                    try {
                        // Waits one second before the request is sent.
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        Log.i("Exception", e.getMessage());
                    }

                    add_msg = myData.addComplaintMessage(pkid, message, piclist);

                    Log.v("***", add_msg);

                    // Only the exact reply "Y" counts as success; null or any other text is a
                    // failure.
                    if (add_msg == null || !add_msg.equals("Y")) {

                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    } else {

                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    }
                }
            } catch (Exception e) {
                Log.v("添加投诉留言", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };

}
