/*
 * Screen for writing a message of up to 200 characters, attaching photos from the camera or a
 * local picker, and submitting both for the record whose id comes in the "pkid" extra. Photo paths
 * live in piclist, where the marker "add" stands for the add tile in the grid. Camera and picker
 * results rewrite piclist and rebuild the grid adapter. Submitting checks the text, shows a
 * loading popup and runs updateEvaluatePicRunnable on a new thread, which reports back through
 * handler; on success that broadcasts a refresh and finishes.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import android.provider.Settings;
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
import android.widget.LinearLayout;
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

/**
 * One onClick serves both the screen's own buttons and the three options inside the picker popup,
 * told apart by view id.
 */
public class MyReceiveMessagDeliveredActivity extends CommonActivity implements View.OnClickListener {

    private TitleView titleview;

    private EditText message_et;//留言内容
    private TextView font_number_tv;//文字字数
    private ImageView select_iv;//添加图片控件
    private GridView select_gv;//添加图片之后显示gridview
    private TextView confirm_tv;//提交

    /**
     * Set on the main thread when submit is tapped, then read by the upload runnable on its worker
     * thread.
     */
    private String message;

    /**
     * Passed unchanged to addReceiveComplaintMessage; it is null if the starting intent carried no
     * "pkid" extra.
     */
    private String pkid;

    /**
     * Shown on submit; each of the three handler outcomes dismisses it, so the spinner goes away
     * whatever the upload result.
     */
    private PopupWindow loading;
    private PopupWindow pw_select;//选择图片弹框
    private View v_select;
    private TextView select_take;//拍照
    private TextView select_picture;//相册
    private TextView select_cancel;//取消

    private MyData myData;
    /**
     * Server reply written by the worker thread; "Y" counts as success, and any other value is
     * shown as the failure toast text.
     */
    private String add_msg;

    /**
     * Reassigned later in onCreate, so the loading popup belongs to the first instance and the
     * later dismiss calls go through the second.
     */
    private PopupWindowUtil pu;

    /**
     * Grid order equals list order, and the same list goes to the adapter, the image viewer and
     * the upload.
     */
    public ArrayList<String> piclist;//装选择的照片地址
    /**
     * Request code of useCamera, matched by the first case in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 7;
    public String mCameraFilePath;//拍照的图片的路径
    /**
     * Target file of the latest useCamera capture; onActivityResult reads it after the camera
     * returns, and it is saved in the instance state so it survives the activity being recreated
     * while the camera is in front.
     */
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_receive_messag_delivered);
        pu = new PopupWindowUtil(MyReceiveMessagDeliveredActivity.this);
        // Built before initView so it exists by the time the user can tap submit.
        loading=pu.uploading();

        initView();
        myData=new MyData();
        pkid=getIntent().getStringExtra("pkid");
        // Without this restore, file would be null when the camera result reaches a recreated
        // activity.
        if (savedInstanceState != null) {
            file = (File) savedInstanceState.getSerializable("camera_file");
        }

        /**弹框**/
        pu = new PopupWindowUtil(this);
        // Assigns pw_select, which the grid listener and onClick use; it runs here before any tap
        // can reach them.
        initPwSelect();
        setEditextListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("camera_file", file);
    }

    private void initView(){
        Log.i("111","111");
        titleview= (TitleView) findViewById(R.id.message_delivered_titleview);
        titleview.setTitleText("发表留言");

        message_et=(EditText) findViewById(R.id.message_delivered_message_et);
        font_number_tv=(TextView) findViewById(R.id.message_delivered_font_number_tv);
        select_iv=(ImageView) findViewById(R.id.message_delivered_select_iv);
        select_gv=(GridView) findViewById(R.id.message_delivered_select_gv);
        confirm_tv=(TextView) findViewById(R.id.message_delivered_confirm_tv);

        select_iv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);

        // Starts as ["add"], so the grid first shows only the add tile.
        piclist = new ArrayList<>();//用来装选择的照片地址
        piclist.add(0, "add");//0位置添加加号

        setAdapter();

        // A tap on the add tile opens the picker popup; a tap on a photo opens the full-screen
        // viewer.
        select_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(piclist.get(position).equals("add")){
                    pu.OpenNewPopWindow(pw_select,font_number_tv);
                }else{
                    // The viewer gets only real paths, so "add" is filtered out here.
                    ArrayList<String> newlist = new ArrayList<String>();//新建要查看的图片地址集合（除去add项）
                    for(int i=0;i<piclist.size();i++){
                        if(!piclist.get(i).equals("add")){
                            newlist.add(piclist.get(i));
                        }

                    }

                    Intent intent = new Intent(MyReceiveMessagDeliveredActivity.this, ImagePagerActivity.class);
                    // The piclist position is passed as is; it matches the index in newlist
                    // because the lists built in onActivityResult only keep "add" when no photo is
                    // present.
                    intent.putExtra("image_index", position);
                    intent.putExtra("nohttp", "nohttp");
                    intent.putStringArrayListExtra("image_urls", newlist);
                    startActivity(intent);

                }

            }
        });


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.message_delivered_select_iv:
                pw_select.showAtLocation(view, Gravity.CENTER, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.message_delivered_confirm_tv:
                // Trimmed, so text made only of spaces is treated as empty and nothing is sent.
                message=message_et.getText().toString().trim();
                if(message.equals("")){
                    ToastUtil.showToast(MyReceiveMessagDeliveredActivity.this,"请输入留言内容");
                }else{
                    pu.OpenNewPopWindow(loading,confirm_tv);
                    // The network call runs off the main thread; all UI changes come back through
                    // handler.
                    new Thread(updateEvaluatePicRunnable).start();
                }
                break;
            case R.id.pw_select_picture_take_tv://拍照
                // On API 23 and up both storage and camera must already be granted; otherwise
                // request code 1 is used and onRequestPermissionsResult opens the camera once both
                // are granted.
                String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permit1 = ContextCompat.checkSelfPermission(MyReceiveMessagDeliveredActivity.this, mPermissionList[0]);
                    int permit2 = ContextCompat.checkSelfPermission(MyReceiveMessagDeliveredActivity.this, mPermissionList[1]);
                    if (permit1 == PackageManager.PERMISSION_GRANTED && permit2 == PackageManager.PERMISSION_GRANTED) {
                        useCamera();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    }
                } else {
                    useCamera();
                }
                // The popup closes at once, even while a permission dialog is still pending.
                pw_select.dismiss();
                break;
            case R.id.pw_select_picture_select_tv://本地
                getLocalpic();
                pw_select.dismiss();
                break;
            case R.id.pw_select_picture_cancel_tv:
                pw_select.dismiss();
                break;
            case R.id.pw_iknow_tv:
                // Receivers of ACTION_PICTURE_REFRESH are notified before the screen closes.
                sendBroadcast(new Intent(GlobalParams.ACTION_PICTURE_REFRESH));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化弹框
     **/
    private void initPwSelect() {
        // Built once and reused; its three option views route their clicks back to this activity's
        // onClick.
        v_select = getLayoutInflater().inflate(R.layout.pw_select_picture, null, false);
        // MATCH_PARENT, so the popup covers the whole window.
        pw_select = new PopupWindow(v_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // While focusable, the popup holds focus instead of the activity.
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

    private void setEditextListener(){
         /*
        *为edittext添加监听事件，然后获取里边的字数
         */
        message_et.addTextChangedListener(new TextWatcher() {
            // Holds the whole text as it stands after each change; afterTextChanged measures its
            // length.
            private CharSequence temp;//监听前的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                //得到光标开始和结束位置，超过最大数后记录刚超出的数字索引进行控制
                editStart = message_et.getSelectionStart();
                editEnd = message_et.getSelectionEnd();
                // The count is shown before trimming, so it can briefly read 201.
                font_number_tv.setText(""+temp.length());
                // Example: typing a 201st character at the end gives editStart = editEnd = 201, so
                // delete(200, 201) removes just that character; the removal happens at the cursor,
                // not at the end of the text.
                if(temp.length()>200){
                    s.delete(editStart-1, editEnd);
                    // The delete runs this watcher again, which sets editStart to the cursor after
                    // the delete (200), so it is already in range here.
                    int tempSelection = editStart;
                    // setText moves the cursor to the start, so the saved position is put back
                    // afterwards.
                    message_et.setText(s);
                    message_et.setSelection(tempSelection);
                }

            }
        });

    }

    /**
     * Asks for storage permission with request code 2. If the user has already refused once, it
     * opens the app's settings page with a toast instead. If the permission is already granted, it
     * does nothing.
     */
    private void applySq(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                //用户已经拒绝过一次，再次弹出权限申请对话框需要给用户一个解释
                if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    setPerssion();
                    Toast.makeText(MyReceiveMessagDeliveredActivity.this, "请开启存储空间权限，才能保存图片", Toast.LENGTH_LONG).show();
                }else{
                    //申请权限，字符串数组内是一个或多个要申请的权限，2是申请的requestCode
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                }
            }else{
                return;
            }
        }
    }

    /**
     * 跳到权限设置界面
     */
    private  void setPerssion(){
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // This targets the system Settings component explicitly; where that component does not
        // exist, the plain details intent is used instead.
        ComponentName comp = new ComponentName("com.android.settings","com.android.settings.applications.InstalledAppDetails");
        intent.setComponent(comp);
        // The package: URI points the details page at this app.
        intent.setData(Uri.parse("package:" + getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setComponent(null);
            startActivity(intent);
        }
    }


    /**
     * gv设置适配器
     **/
    private void setAdapter(){
        // A new adapter is made on each call over the same piclist, so every change to piclist
        // needs a call here to show up.
        CommonImageGridViewAdapter adapter = new CommonImageGridViewAdapter(MyReceiveMessagDeliveredActivity.this, piclist,1);
        select_gv.setAdapter(adapter);
        ViewGroup.LayoutParams params = select_gv.getLayoutParams();
    }

    /**
     * 调用相机
     **/
    private void getCameraPic() {
        //获取绝对路径(不是摄像头的拍照路径,需要自己定义,在开头定义)
        //mCameraFilePath是一个成员变量String
        mCameraFilePath = GlobalParams.LOCAL_SAVE_PATH1+"/" + System.currentTimeMillis() + ".jpg";

        //调用系统相机
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE,null);
        //将拍照结果保存至photo_file的Uri中，不保留在相册中
        Uri uri = Uri.fromFile(new File(mCameraFilePath));
        // The camera writes the full image to this file Uri, and the result comes back under
        // request code 1001.
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT,uri);

        Log.i("摄像头输出图片地址:", "" + uri);
        //启动摄像头
        startActivityForResult(intentCamera, 1001);
    }

    private void useCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file name comes from the current millisecond time, so each capture gets a new file.
        file = new File(GlobalParams.PHOTO_SAVE_PATHsS+"/" + System.currentTimeMillis() + ".jpg");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        // The authority is the package name plus ".fileProvider" and must match the provider
        // declared for the app, or this call fails.
        Uri imageUri = FileProvider.getUriForFile(
                MyReceiveMessagDeliveredActivity.this,
                getApplicationContext().getPackageName() + ".fileProvider",
                file);
        // From API 24 the camera gets a content Uri with a read grant; older versions get a plain
        // file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
       Log.i("uri:","" + imageUri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 本地相册
     */
    private void getLocalpic(){
        // Copies current photos into the picker's shared static selection so it opens with them
        // already ticked; the picker's result is read back from that same list in the 1002 case.
        for (int i = 0; i < piclist.size(); i++) {
            if (!piclist.get(i).equals("add")) {
                LoadImageAdapter.mSelectedImage.add(piclist.get(i));
            }
        }

        Intent intent = new Intent(MyReceiveMessagDeliveredActivity.this, CommonImageSelectedActivity.class);
        intent.putExtra("size", 1);
        LoadImageAdapter.imagesize = 1;
        startActivityForResult(intent, 1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any exception while handling a result is only logged, so a failure can leave piclist
        // changed only partway.
        try{
            Log.i("resultCode",""+resultCode);
            // Cancelled or failed results change nothing.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_CAMERA:
                        // Example: ["add"] becomes [path]. [path1] gains a second photo, becoming
                        // [path1, path2]. With two entries or more the list is left as it is.
                        if (piclist.size() > 0 && piclist.size() <= 1) {
                            if(piclist.get(piclist.size()-1).equals("add")){
                                piclist.remove(piclist.size() - 1);
                            }
                            piclist.add(file.getAbsolutePath());
                            if(piclist.size()<1){
                                piclist.add("add");
                            }
                            setAdapter();//更新界面
                            pu.DismissPopWindow(pw_select);
                        }
                        // The media scan broadcast is sent even when the list was not changed, so
                        // the saved photo still reaches the media store.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(file));
                        sendBroadcast(intent);
                        break;
                    // Result of getCameraPic's request code 1001.
                    case 1001://拍照的回调
                        Log.v("提示", "拍照的回调");

                        if (piclist.size() > 0 && piclist.size() < 1) {
                            if(piclist.get(piclist.size()-1).equals("add")){
                                piclist.remove(piclist.size() - 1);
                            }
                            Uri uri = Uri.fromFile(file);
                            piclist.add(uri.toString());
                            if(piclist.size()<1){
                                piclist.add("add");
                            }
                            setAdapter();//更新界面
                            pu.DismissPopWindow(pw_select);
                        }
                        break;
                    case 1002://本地相册的回调

                        Log.v("提示", "相册的回调");

                        //清空集合内容，重新加数据
                        piclist.clear();
                        List<String> ls = LoadImageAdapter.mSelectedImage;
                        if (piclist.size() > 0 && piclist.size() <= 1) {
                            if(piclist.get(piclist.size()-1).equals("add")){//最后一项的add
                                piclist.remove(piclist.size() - 1);
                            }


                        }
                        // The list is rebuilt from the picker's selection. If that is empty, "add"
                        // comes back so the grid still offers the add tile.
                        piclist.addAll(ls);
                        if(piclist.size()<1){
                            piclist.add("add");
                        }
                        setAdapter();//更新界面
                        // Cleared after copying, so the next picker launch starts only from what
                        // getLocalpic puts in.
                        LoadImageAdapter.mSelectedImage.clear();
                        pu.DismissPopWindow(pw_select);
                        break;
                }

            }
        }catch (Exception e){
            Log.v("提示",e.toString());
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both results, storage and camera, are checked before the camera opens. Code 2 from applySq,
        // or any denial, ends in the toast.
        if (requestCode == 1 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            useCamera();
        } else {
           Toast.makeText(MyReceiveMessagDeliveredActivity.this, "需要存储权限", Toast.LENGTH_SHORT).show();
        }
    }

    //留言提交结果处理
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Network failure only hides the spinner. Success shows a toast, broadcasts
            // ACTION_INTENT_REFRESH and finishes. Request failure shows add_msg.
            switch (msg.what) {
                case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    pu.DismissPopWindow(loading);
                    break;
                case HandlerKeys.COMMON_REQUEST_SUCCESS:
                    pu.DismissPopWindow(loading);
                    ToastUtil.showToast(MyReceiveMessagDeliveredActivity.this,"留言提交成功");
                    Intent intent =new Intent(GlobalParams.ACTION_INTENT_REFRESH);
                    sendBroadcast(intent);
                    finish();

                    break;
                case HandlerKeys.COMMON_REQUEST_FAILD:
                    pu.DismissPopWindow(loading);
                    // add_msg is whatever addReceiveComplaintMessage returned, or its earlier
                    // value if that call threw.
                    ToastUtil.showToast(MyReceiveMessagDeliveredActivity.this,add_msg);
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Posts to handler, which was built on the main thread as a field of the activity, so
     * handleMessage runs there.
     */
    Runnable updateEvaluatePicRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyReceiveMessagDeliveredActivity.this)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else{
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        Log.i("Exception", e.getMessage());
                    }
                    // When no photo is attached, piclist still holds the "add" marker, and the
                    // list is passed as it is.
                    add_msg = myData.addReceiveComplaintMessage(pkid,message,piclist);
                    Log.v("***", add_msg);

                    // Only the exact reply "Y" counts as success; null or any other text leads to
                    // the failure branch.
                    if (add_msg != null && add_msg.equals("Y")) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                // Any exception still sends COMMON_REQUEST_FAILD, so the loading popup is
                // dismissed either way.
                Log.v("添加投诉留言", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };
}
