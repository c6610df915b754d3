/*
 * Screen where the user writes a voucher description of up to 200 characters, attaches up to three
 * pictures from the camera or a gallery picker, and submits them with the pkid from the launching
 * intent. Picture paths live in piclist, which ends with an "add" entry while fewer than three
 * pictures are attached, and the grid adapter is rebuilt from that list after every change.
 * Submission runs MyData.submitVoucher on a worker thread, which reports back through handler
 * messages. Those messages close the loading popup and show either a toast or the success popup.
 * Confirming the success popup broadcasts a refresh action and closes the screen.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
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

import androidx.annotation.NonNull;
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
 * 提交凭证主界面
 */
public class MySubmitDocuments extends CommonActivity implements View.OnClickListener {
    private MyData myData;
    /**
     * Read from the launching intent's "pkid" extra and sent with every submission; it is null if
     * the extra is absent.
     */
    private String pkid;
    private TitleView titleview;
    private EditText content_et;
    private TextView number_tv;
    private ImageView select_iv;
    private GridView select_gv;
    private TextView confirm_tv;
    /**
     * Attached picture paths in grid order, plus the literal "add" as the last entry while fewer
     * than three paths are held; clicking the grid cell whose entry is "add" opens the picture
     * source popup.
     */
    public List<String> piclist;
    private View v_select;
    private PopupWindow pw_select;
    private TextView select_take;
    private TextView select_picture;
    private TextView select_cancel;
    public String mCameraFilePath;
    /**
     * Target file of the latest camera capture; it is saved in the instance state so the camera
     * result can still find it if the activity is recreated while the camera app is in front.
     */
    private File file;
    /**
     * Trimmed text taken when confirm is pressed, then read by the worker thread during
     * submission.
     */
    private String content;


    private static final int MY_PERMISSIONS_CAMERA=0x04;//手机相机权限申请的结果
    private static final int REQUEST_CAMERA = 0x07;//相机拍照页面的回调
    private PopupWindow pw_success;
    private View v_success;
    private TextView success_content;
    private TextView success_ok;
    private String apply_msg;
    private static final int UPDATE_PIC_SUCCESS = 0x03;
    private static final int UPDATE_PIC_FAILD = 0x04;
    private String pic_msg;
    /**
     * Created as an activity field on the main thread, so handleMessage runs there and can touch
     * popups and toasts for results posted from the worker thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_PIC_SUCCESS:
                    // Starts the submission on a new worker thread; the loading popup stays open
                    // until a later result message closes it.
                    new Thread(submitVoucherRunnable).start();
                    break;
                case UPDATE_PIC_FAILD:
                    pu.DismissPopWindow(pw_loading);
                    ToastUtil.showToast(MySubmitDocuments.this, "上传图片失败");
                    break;
                case HandlerKeys.COMMON_REQUEST_SUCCESS:
                    //提交凭证成功
                    pu.DismissPopWindow(pw_loading);
                    pw_success.showAtLocation(content_et, Gravity.CENTER, -2, -2);
                    break;
                // A missing network and a failed or thrown request end in the same toast.
                case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                case HandlerKeys.COMMON_REQUEST_FAILD:
                    pu.DismissPopWindow(pw_loading);
                    ToastUtil.showToast(MySubmitDocuments.this, "申请失败");
                    break;
            }
        }

    };

    /**
     * Runs off the main thread, and each path sends exactly one result message to handler: no
     * network, success, or failure.
     */
    Runnable submitVoucherRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MySubmitDocuments.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Boolean b = myData.submitVoucher(pkid,content, piclist);
                    // A null result from submitVoucher throws a NullPointerException when unboxed
                    // here, which the catch turns into a request failure.
                    if (b) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("提交凭证", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_submit_documents);
        myData=new MyData();
        pkid=getIntent().getStringExtra("pkid");
        // Restores the pending camera target after recreation; without it the camera result would
        // hit a null file, which the catch there only logs.
        if (savedInstanceState != null) {
            file = (File) savedInstanceState.getSerializable("camera_file");
        }
        // The loading, picture and success popups are all built here, before any click can reach
        // onClick, which uses them.
        pu=new PopupWindowUtil(this);
        pw_loading=pu.loading();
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
        titleview=(TitleView)findViewById(R.id.submit_documents_titleview);
        titleview.setTitleText("提交凭证");
        content_et=(EditText) findViewById(R.id.submit_documents_content_et);
        number_tv=(TextView) findViewById(R.id.submit_documents_number_tv);
        select_iv = (ImageView) findViewById(R.id.submit_documents_select_iv);
        select_gv = (GridView) findViewById(R.id.submit_documents_select_gv);
        confirm_tv = (TextView) findViewById(R.id.submit_documents_confirm_tv);
        // The list starts as just the "add" entry, so the grid first shows a single cell that
        // opens the picture source popup.
        piclist=new ArrayList<String>();
        piclist.add(0,"add");
        setAdapter();
        select_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the "add" cell reacts; cells holding picture paths ignore clicks.
                if(piclist.get(position).equals("add")){
                    pu.OpenNewPopWindow(pw_select,content_et);
                }
            }
        });
        select_iv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the page buttons and the buttons inside both popups, told apart by
        // view id.
        int id = v.getId();
        if (id == R.id.submit_documents_select_iv) {
            pw_select.showAtLocation(v, Gravity.CENTER, -2, -2);
        } else if (id == R.id.submit_documents_confirm_tv) {
            //提交凭证
            content=content_et.getText().toString().trim();
            // Content is trimmed first, so input of only spaces counts as empty and is rejected.
            if(content.equals("")){
                ToastUtil.showToast(MySubmitDocuments.this,"请输入凭证说明内容");
            }else{
                // The worker thread starts before the loading popup opens; whichever result
                // message handler receives closes that popup.
                new Thread(submitVoucherRunnable).start();
                pu.OpenNewPopWindow(pw_loading, v);//显示加载动画的提示窗
            }
        } else if (id == R.id.pw_select_picture_take_tv) {
            String[] permission_ask={Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
            // From API 23 both storage write and camera must be granted at runtime; below that the
            // camera opens directly.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                int permission1 = ContextCompat.checkSelfPermission(MySubmitDocuments.this, permission_ask[0]);
                int permission2 = ContextCompat.checkSelfPermission(MySubmitDocuments.this, permission_ask[1]);
                if (permission1==PackageManager.PERMISSION_GRANTED&&permission2==PackageManager.PERMISSION_GRANTED){
                    //有相机权限
                    useCamera();
                }else{
                    //动态申请相机权限和读写存储的权限 再运行时申请权限的回调是  onRequestPermissionsResult
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},1);
                }
            }else {
                //低于23版本
                useCamera();
            }
            // The source popup closes in every branch, including while a permission request is
            // still pending.
            pw_select.dismiss();
        } else if (id == R.id.pw_select_picture_select_tv) {
            //进入相册选择图片
            getLocalpic();
            pw_select.dismiss();
        } else if (id == R.id.pw_select_picture_cancel_tv) {
            pw_select.dismiss();
        } else if (id == R.id.pw_iknow_tv) {
            pw_success.dismiss();
            // Sends the refresh action as a broadcast, then closes this screen.
            Intent intent = new Intent(GlobalParams.ACTION_INTENT_REFRESH);
            sendBroadcast(intent);
            finish();
        }
    }

    private void initPwSelect() {
        v_select = getLayoutInflater().inflate(R.layout.pw_select_picture, null, false);
        // MATCH_PARENT for both sides. The background drawable lets the focusable popup
        // close on the back key on older platform versions.
        pw_select = new PopupWindow(v_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_select.setFocusable(true);
        pw_select.setOutsideTouchable(false);
        pw_select.setBackgroundDrawable(new BitmapDrawable());
        select_take = (TextView) v_select.findViewById(R.id.pw_select_picture_take_tv);
        select_picture = (TextView) v_select.findViewById(R.id.pw_select_picture_select_tv);
        select_cancel = (TextView) v_select.findViewById(R.id.pw_select_picture_cancel_tv);
        select_take.setOnClickListener(this);
        select_picture.setOnClickListener(this);
        select_cancel.setOnClickListener(this);
    }

    /**
     * Built like the picture popup: full screen and focusable; its button id pw_iknow_tv routes to
     * onClick.
     */
    private void initPwSuccess() {
        v_success = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_success = new PopupWindow(v_success, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_success.setFocusable(true);
        pw_success.setOutsideTouchable(false);
        pw_success.setBackgroundDrawable(new BitmapDrawable());
        success_content = (TextView) v_success.findViewById(R.id.pw_iknow_content_tv);
        success_content.setText("提交凭证成功，请等待客服处理！");
        success_ok = (TextView) v_success.findViewById(R.id.pw_iknow_tv);
        success_ok.setOnClickListener(this);
    }
    //监听输入框输入的个数
    private void setEditextListener() {
        // Keeps number_tv equal to the current length and caps the text at 200 characters by
        // removing the character just before the cursor.
        content_et.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//变化后的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = content_et.getSelectionStart();
                editEnd = content_et.getSelectionEnd();
                // temp is the whole text s from onTextChanged, so this is the full field length,
                // not the size of the change.
                number_tv.setText(temp.length() + "");
                // Example: with 200 characters and the cursor at the end, typing one more gives
                // length 201 and cursor 201, so delete(200, 201) removes it. Each delete re-enters
                // this watcher, so a paste that overshoots is trimmed one character at a time
                // until the length is back to 200.
                if (temp.length() > 200) {
                    s.delete(editStart - 1, editEnd);
                    // The delete re-runs this watcher, which sets editStart to the cursor after it.
                    int tempSelection = editStart;
                    // Setting the text moves the cursor, so the saved position is restored right
                    // after.
                    content_et.setText(s);
                    content_et.setSelection(tempSelection);
                }

            }
        });


    }

    private void setAdapter(){
        //添加图片的适配器
        CommonImageGridViewAdapter commonImageGridViewAdapter = new CommonImageGridViewAdapter(MySubmitDocuments.this, piclist, 3);
        select_gv.setAdapter(commonImageGridViewAdapter);
        select_gv.getLayoutParams();
    }

    //调用相机
    private void useCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 创建File对象,用于存储拍照后的图片
        file = new File(GlobalParams.PHOTO_SAVE_PATHsS + "/" + System.currentTimeMillis() + ".jpg");
        if (!file.exists()) {
            // 要保存的路径
            file.getParentFile().mkdirs();
        }
        Uri uri;
        // The authority must match the FileProvider declared as package name plus ".fileProvider",
        // or getUriForFile throws IllegalArgumentException; this runs on every API level, though
        // the content URI is passed on only from N.
        uri=FileProvider.getUriForFile(this,getApplicationContext().getPackageName()+".fileProvider",file);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }else{
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        Log.i("uri:",""+uri);
        startActivityForResult(intent,REQUEST_CAMERA);
    }
    //获取本地相册图片
    private void getLocalpic() {
        // Seeds the shared selection with the pictures already attached, skipping "add", so the
        // selection the picker returns includes them; the result handler replaces piclist with
        // that selection.
        for(int m=0;m<piclist.size();m++){
            if(!piclist.get(m).equals("add")){
                LoadImageAdapter.mSelectedImage.add(piclist.get(m));
            }
        }
        Intent mIntent=new Intent(MySubmitDocuments.this,CommonImageSelectedActivity.class);
        // Both the extra and the static imagesize carry the three-picture cap to the picker.
        mIntent.putExtra("size",3);
        LoadImageAdapter.imagesize=3;
        startActivityForResult(mIntent,1002);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving piclist unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    //拍照界面进入的回调
                    try {
                        // The photo goes in only when the last entry is "add", meaning a slot is
                        // free. Example: [a, add] becomes [a, photo, add]; [a, b, add] becomes [a,
                        // b, photo] with no new "add", since the size is already 3.
                        if (piclist.size() > 0 && piclist.get(piclist.size() - 1).equals("add")) {
                            piclist.remove(piclist.size() - 1);
                            piclist.add(file.getAbsolutePath());
                            if (piclist.size() < 3){
                                piclist.add("add");
                            }
                            setAdapter();
                            pu.DismissPopWindow(pw_select);
                        }
                        // The media scanner broadcast runs even when the list was full, so the
                        // saved photo is still indexed.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent.setData(uri);
                        sendBroadcast(intent);
                    }catch (Exception e){
                        // Any failure here is only logged, and piclist keeps whatever state it
                        // reached.
                        Log.v("提示",e.toString());
                    }
                     break;
                case 1002:
                    try {
                        Log.v("提示","相册的回调");
                        // The list is rebuilt from the picker selection alone, which already holds
                        // the earlier pictures seeded by getLocalpic.
                        piclist.clear();
                        List<String> set= LoadImageAdapter.mSelectedImage;
                        if (piclist.size()>0&piclist.size()<=3) {
                            if (piclist.get(piclist.size()-1).equals("add")) {
                                piclist.remove(piclist.size() - 1);
                            }
                        }
                        piclist.addAll(set);
                        // Example: two selected paths give [p1, p2, add]; three give [p1, p2, p3].
                        if (piclist.size() < 3){
                            piclist.add("add");
                        }
                        Log.v("trialreport_piclist",""+piclist.size());
                        setAdapter();
                        // The static selection is emptied so the next getLocalpic seeds it afresh
                        // from piclist instead of adding to old entries.
                        LoadImageAdapter.mSelectedImage.clear();
                        pu.DismissPopWindow(pw_select);
                    }catch (Exception e){
                        Log.v("提示",e.toString());
                    }
                    break;
            }

        }
    }
    //手机需要申请权限的结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 is the one passed to requestPermissions in onClick.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // useCamera runs only for request 1 with both results, storage and camera, granted. Anything
        // else shows the toast.
        if (requestCode == 1 && grantResults.length > 1 && grantResults[0]== PackageManager.PERMISSION_GRANTED
                && grantResults[1]== PackageManager.PERMISSION_GRANTED){
            useCamera();
        }else{
            Toast.makeText(this,"需要存储权限",Toast.LENGTH_SHORT).show();
        }
    }



}
