/*
 * Screen for entering account details plus two photographed ID card images, either as a first
 * submission or as a resubmission. In resubmission mode (is_afresh), a background thread loads the
 * stored record and the main-thread handler fills the form. The handler then starts a second
 * thread that fetches the two stored picture names; once storage permission is granted, the two
 * pictures are downloaded one after the other and shown. Otherwise the user taps an image slot to
 * capture a photo with the camera app, and the returned file path becomes idCard1 or idCard2.
 * Background threads report to the UI mainly through handler messages, sharing data through the
 * activity's fields.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.Utils;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.EvaluatePicInfo;
import com.quanolin.zuozuojie.model.TaobaoDataInfo;
import com.quanolin.zuozuojie.util.EditTextFilter;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 补全资料页面
 */

public class MyCompletiondataActivity extends CommonActivity implements View.OnClickListener {

    /**
     * Handler message codes and the request codes for startActivityForResult and permission
     * results share this one numbering; REQUEST_CAMERA and REQUEST_CAMERA2 also appear as handler
     * cases that do nothing.
     */
    private static final int GET_DATA_SUCCESS    = 1;
    private static final int GET_DATA_FAILD      = 2;
    private static final int REQUEST_CAMERA      = 3;
    private static final int REQUEST_CAMERA2     = 4;
    private static final int GET_PIC_SUCCESS     = 5;
    private static final int GET_PIC_FAILD       = 6;
    private static final int DOWLOADPHOTO_SUCCESS  =7;
    private static final int DOWLOADPHOTO_SUCCESS1  =8;
    private static final int RESULT_WRITE_EXTERNAL  =9;
    private static final int RESULT_TAKE_PHOTO  =10;
    private TitleView titleview;
    /**
     * 淘宝号
     */
    private ClearEditText taobao_et;
    /**
     * 真实姓名
     */
    private ClearEditText name_et;
    /**
     * 支付宝号
     */
    private ClearEditText zhifubao_et;
    /**
     * 身份证号码
     */
    private ClearEditText icard_et;
    /**
     * 什么是支付宝号
     */
    private TextView help_tv;
    /**
     * 确认绑定
     */
    private TextView confirm_tv;
    /**
     * 提示语
     */
    private LinearLayout tips_ll;
    private TextView tips_tv;
    private ImageView ic1_iv,ic2_iv;
    /**
     * 身份证图片
     */
    private String idCard1="",idCard2="";
    private ImageView close1_iv,close2_iv;
    private LinearLayout look_ll;
    /**
     * bidCard1 records which slot was tapped last: true for the first image, false for the second.
     * useCamera reads it to choose REQUEST_CAMERA or REQUEST_CAMERA2.
     */
    private boolean bidCard1=false,bidCard2=false;
    private View v_tips;
    private PopupWindow pw_tips;
    private TextView iknows_tv;
    private PopupWindowUtil pu;
    private PopupWindow loading;
    private MyData myData;
    /**
     * pkid and taobao_name come from the starting intent, while real_name and icard start from
     * GlobalParams.personInfo. On confirm, icard is overwritten with the trimmed field text.
     */
    private String taobao_name, real_name, icard, pkid;
    private TaobaoDataInfo data_msg;
    /**
     * Stored picture names from the server: index 0 is shown in ic1_iv and index 1 in ic2_iv.
     * getcompletePicRunnable fills the list and the close buttons blank its entries.
     */
    private List<String> icardpic=new ArrayList<>();
    private TextView contents_tv;
    /**
     * isApplyQx becomes true once the settings screen has been opened, so applySq opens it at most
     * once per activity instance.
     */
    private boolean is_afresh, isApplyQx;
    private String taobao, name, zhifubao;
    private String bing_msg;
    /**
     * Target file of the current camera capture; onActivityResult reads its path.
     */
    private File file;
    /**
     * Local paths of the downloaded pictures, in completion order. applySq starts downloading only
     * while this list is empty, so the pictures are not fetched twice.
     */
    private List<String>  downloadlist =new ArrayList<>();
    int downloadCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_completiondata);
        pu = new PopupWindowUtil(this);
        loading = pu.uploading();
        myData = new MyData();
        if (savedInstanceState != null) {
            // Restores the pending capture target, so a photo taken while the activity was
            // recreated can still be read in onActivityResult.
            file = (File) savedInstanceState.getSerializable("camera_file");
        }
        pkid = getIntent().getStringExtra("pkid");
        is_afresh = getIntent().getBooleanExtra("is_afresh", false);
        taobao_name=getIntent().getStringExtra("taobao_name");
        real_name = GlobalParams.personInfo.getSreal_name();
        icard = GlobalParams.personInfo.getSid_code();
        // initView reads is_afresh, taobao_name, real_name and icard, so those must be set first.
        initView();
        initPwTips();
        Utils.init(getApplication());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("camera_file", file);
    }

    private void initView() {
        titleview = findViewById(R.id.completiondata_titleview);
        taobao_et = findViewById(R.id.completiondata_taobao_et);
        name_et = findViewById(R.id.completiondata_name_et);
        zhifubao_et = findViewById(R.id.completiondata_zhifubao_et);
        zhifubao_et.setFilters(new InputFilter[]{EditTextFilter.noChinesefilter});
        icard_et = findViewById(R.id.completiondata_icard_et);
        help_tv = findViewById(R.id.completiondata_help_tv);
        confirm_tv = findViewById(R.id.completiondata_confirm_tv);
        tips_ll = findViewById(R.id.completiondata_tips_ll);
        tips_tv = findViewById(R.id.completiondata_tips_tv);
        ic1_iv = findViewById(R.id.completiondata_ic1_iv);
        ic2_iv = findViewById(R.id.completiondata_ic2_iv);
        close1_iv=findViewById(R.id.completiondata_close1_iv);
        close2_iv=findViewById(R.id.completiondata_close2_iv);

        taobao_et.setText(taobao_name);
        // Prefilled fields are made non-focusable so they cannot be typed into; zhifubao_et stays
        // editable.
        taobao_et.setFocusable(false);
        name_et.setFocusable(false);
        icard_et.setFocusable(false);

        if (is_afresh) {
            titleview.setTitleText("重新提交资料");
            tips_ll.setVisibility(View.VISIBLE);
            // Resubmission starts the load chain: the record first, then the picture names, then
            // the downloads, each next step started from the handler.
            new Thread(getcompleteDataRunnable).start();
        }
        else {
            titleview.setTitleText("补全资料");
            tips_ll.setVisibility(View.GONE);
        }
        if (!real_name.equals("")) {
            name_et.setText(real_name);
        }
        if (!icard.equals("")) {
            icard_et.setText(icard);
        }
        help_tv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
        ic1_iv.setOnClickListener(this);
        ic2_iv.setOnClickListener(this);
        close1_iv.setOnClickListener(this);
        close2_iv.setOnClickListener(this);
        // look_ll is never looked up in the layout
        if (look_ll != null) {
            look_ll.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.completiondata_help_tv) {
            startActivity(new Intent(MyCompletiondataActivity.this, MyWhatisZhifubaoActivity.class));
        } else if (id == R.id.completiondata_confirm_tv) {
            // Checks run in order and stop at the first failure with a toast: both images first,
            // then the account, which must pass RegexUtils' email or simple mobile check, then the
            // ID number.
            taobao = taobao_et.getText().toString().trim();
            name = name_et.getText().toString().trim();
            zhifubao = zhifubao_et.getText().toString().trim();
            icard = icard_et.getText().toString().trim();
            if (idCard1 == null || idCard1.equals("") || idCard2 == null || idCard2.equals("")) {
                ToastUtil.showToast(this, "请拍摄身份证");
                return;
            }
            else if (zhifubao.equals("")) {
                ToastUtil.showToast(this, "请输入支付宝账号");
                return;
            }
            else if (RegexUtils.isEmail(zhifubao) || RegexUtils.isMobileSimple(zhifubao)) {
            }
            else {
                ToastUtil.showToast(this, "请输入有效支付宝账号");
                return;
            }
            if (icard.equals("")) {
                ToastUtil.showToast(this, "请输入身份证号码");
                return;
            }
            else if (icard.length() < 18) {
                ToastUtil.showToast(this, "请输入18位数字身份证号码");
                return;
            }
            else if (RegexUtils.isIDCard18(icard)) {
            }
            else {
                ToastUtil.showToast(this, "请输入有效身份证号码");
                return;
            }
            // Disabling the button blocks repeat taps while the loading popup is up;
            // COMMON_REQUEST_FAILD makes it clickable again.
            confirm_tv.setClickable(false);
            pu.OpenNewPopWindow(loading, confirm_tv);
        } else if (id == R.id.completiondata_ic1_iv) {
            bidCard1=true;
            // Only an empty slot opens the camera, so to replace a photo the user first taps
            // close1_iv.
            if(idCard1.equals("")) {
                takePhoto();
            }
        } else if (id == R.id.completiondata_ic2_iv) {
            bidCard1=false;
            if(idCard2.equals("")) {
                takePhoto();
            }
        } else if (id == R.id.completiondata_close1_iv) {
            // The size guard keeps set() from throwing when no picture names were loaded.
            if (icardpic.size() > 0) {
                icardpic.set(0,"");
            }
            idCard1="";
            close1_iv.setVisibility(View.GONE);
            ic1_iv.setImageResource(R.drawable.icard);
        } else if (id == R.id.completiondata_close2_iv) {
            if (icardpic.size() > 1) {
                icardpic.set(1,"");
            }
            idCard2="";
            close2_iv.setVisibility(View.GONE);
            ic2_iv.setImageResource(R.drawable.icard);
        }
    }
    private void initPwTips() {
        v_tips = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        // MATCH_PARENT for both width and height, so the tip covers the whole window. The
        // button inside dismisses it.
        pw_tips = new PopupWindow(v_tips, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_tips.setFocusable(true);
        pw_tips.setOutsideTouchable(false);
        pw_tips.setBackgroundDrawable(new BitmapDrawable());
        contents_tv = (TextView) v_tips.findViewById(R.id.pw_iknow_content_tv);
        iknows_tv = (TextView) v_tips.findViewById(R.id.pw_iknow_tv);
        iknows_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw_tips.dismiss();
            }
        });
    }

    Runnable getcompleteDataRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Without a network, only COMMON_CONNECT_NETWORK_FAILD is sent and no request is
                // made.
                if (!NetWorkHelper.isNetworkAvailable(MyCompletiondataActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                    return;
                }
                Log.i("pkid", pkid);
                // A null result and any exception both end in GET_DATA_FAILD, which leaves the
                // screen unchanged.
                data_msg = myData.getcompleteData(pkid);
                if (data_msg != null) {
                    handler.sendEmptyMessage(GET_DATA_SUCCESS);
                } else {
                    handler.sendEmptyMessage(GET_DATA_FAILD);
                }
            } catch (Exception e) {
                Log.v("补全资料", e.toString());
                handler.sendEmptyMessage(GET_DATA_FAILD);
            }
        }

    };

    Runnable getcompletePicRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyCompletiondataActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                    return;
                }
                Log.i("pkid", pkid);
                // Reads data_msg, so this runnable is started only from the GET_DATA_SUCCESS case.
                // Only the first entry of each lookup is used, and if either lookup is null or
                // empty nothing is added.
                List<EvaluatePicInfo> frontPics = myData.getuPic(data_msg.getPkid(), "9001");
                List<EvaluatePicInfo> backPics = myData.getuPic(data_msg.getPkid(), "9002");
                if (frontPics != null && !frontPics.isEmpty()&&backPics != null && !backPics.isEmpty()) {
                    // Appended: the first lookup's name lands at index 0 and the second's at index
                    // 1 when the list starts empty.
                    icardpic.add(frontPics.get(0).getSpic_name());
                    icardpic.add(backPics.get(0).getSpic_name());
                    handler.sendEmptyMessage(GET_PIC_SUCCESS);
                } else {
                    handler.sendEmptyMessage(GET_PIC_FAILD);
                }
            } catch (Exception e) {
                Log.v("补全资料", e.toString());
                handler.sendEmptyMessage(GET_DATA_FAILD);
            }
        }

    };

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case GET_DATA_SUCCESS:
                        // A non-empty remark is shown as the rejection reason; an empty one hides
                        // the tip area.
                        if (!data_msg.getSremark().equals("")) {
                            tips_ll.setVisibility(View.VISIBLE);
                            tips_tv.setText("您的资料审核不通过，请重新提交，原因:" + data_msg.getSremark() + "!");
                        }
                        else {
                            tips_ll.setVisibility(View.GONE);
                        }
                        if(!data_msg.getSzfb_name().equals("")){
                            zhifubao_et.setText(data_msg.getSzfb_name());
                        }
                        if(!data_msg.getSid_code().equals("")){
                            icard_et.setText(data_msg.getSid_code());
                        }
                        // The picture lookup starts only after the record is stored in data_msg.
                        new Thread(getcompletePicRunnable).start();
                        break;
                    case GET_PIC_SUCCESS:
                        applySq();
                        break;
                    case GET_PIC_FAILD:

                        break;

                    case GET_DATA_FAILD:

                        break;

                    case REQUEST_CAMERA:
                        break;
                    case REQUEST_CAMERA2:
                        break;
                    case DOWLOADPHOTO_SUCCESS:
                        // The second download starts only after the first has finished, which
                        // keeps the first picture at index 0 of downloadlist.
                        new Thread(getdowload1).start();
                        break;
                    case DOWLOADPHOTO_SUCCESS1:
                            // Both slots are filled together and their close buttons shown, so
                            // tapping either slot will not open the camera until it is cleared.
                            idCard1=downloadlist.get(0);
                            idCard2=downloadlist.get(1);
                        LoadImageUtils.loadImage(MyCompletiondataActivity.this, new File(idCard1), ic1_iv);
                        LoadImageUtils.loadImage(MyCompletiondataActivity.this, new File(idCard2), ic2_iv);
                        close1_iv.setVisibility(View.VISIBLE);
                        close2_iv.setVisibility(View.VISIBLE);
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        pu.DismissPopWindow(loading);
                        Intent it1 = new Intent(MyCompletiondataActivity.this, MyCompletiondataSuccess.class);
                        it1.putExtra("completiondata", "completiondata");
                        startActivity(it1);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        pu.DismissPopWindow(loading);
                        confirm_tv.setClickable(true);
                        // bing_msg is shown in the full-window tip popup, anchored on tips_ll.
                        contents_tv.setText(bing_msg);
                        pu.OpenNewPopWindow(pw_tips, tips_ll);
                        break;
                    default:
                        break;

                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: "+e.toString());
            }

        }
    };
    private void applySq() {
        // From API 23, storage permission is checked at runtime. If it is missing, the settings
        // page opens only the first time, but the toast appears on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if(!isApplyQx) {
                    setPerssion();
                }
                Toast.makeText(this, "请开启存储空间权限，才能保存图片", Toast.LENGTH_LONG).show();
            }
            else if(downloadlist.size()<=0){
                new Thread(getdowload).start();

            }
        }
        else if(downloadlist.size()<=0){
                  new Thread(getdowload).start();
        }
    }
    private void takePhoto(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both storage and camera permission are required. If either is missing, the user is
            // sent to the app settings page and the camera does not open.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                useCamera();
            } else {
                setPerssion();
                Toast.makeText(this, "请开启拍照权限和储存权限，才能操作", Toast.LENGTH_LONG).show();
            }
        } else {
            useCamera();
        }

    }
    private void useCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name is the current millisecond count plus .jpg, for example 1234567.jpg, so each
        // capture gets a new file under PHOTO_SAVE_PATHsS.
        file = new File(GlobalParams.PHOTO_SAVE_PATHsS + "/" + System.currentTimeMillis() + ".jpg");

        if (!file.exists()) {
            // Only the parent directories are created here; the camera app writes the file itself.
            file.getParentFile().mkdirs();
        }
        Uri uri = null;
        // FileProvider.getUriForFile throws unless a provider with this authority, packageName +
        // ".fileProvider", is configured for the path.
        uri = FileProvider.getUriForFile(this, this.getApplicationContext()
                .getPackageName() + ".fileProvider", file);
        // From API 24 the camera app receives the content URI with read permission; older versions
        // receive a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        Log.i("uri:",""+uri);
        if(bidCard1) {
            startActivityForResult(cameraIntent, REQUEST_CAMERA);
        }
        else {
            startActivityForResult(cameraIntent, REQUEST_CAMERA2);
        }
    }
    /**
     * Opens this app's details page in system settings. The explicit settings component is tried
     * first; if it is absent, the intent is retried without a component so the system resolves it.
     */
    private void setPerssion(){
        isApplyQx=true;
        Intent intent =new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
        intent.setData(Uri.parse("package:" + this.getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setComponent(null);
            startActivity(intent);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Log.i("resultCode", "" + resultCode);
            // Cancelled captures are ignored, leaving the slot and its stored path unchanged.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_CAMERA://身份证正面图片
                        LoadImageUtils.loadImage(MyCompletiondataActivity.this, file, ic1_iv);
                        close1_iv.setVisibility(View.VISIBLE);
                        idCard1 = file.getPath();
                        Log.i("idCard1", idCard1);

                        // The media-scan broadcast asks the system to index the new photo file.
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(file));
                        sendBroadcast(intent);
                        break;
                    case REQUEST_CAMERA2://身份证反面图片
                        LoadImageUtils.loadImage(MyCompletiondataActivity.this, file, ic2_iv);
                        close2_iv.setVisibility(View.VISIBLE);
                        idCard2 = file.getPath();
                        Log.i("idCard2", idCard2);

                        Intent mediaScanIntent2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        mediaScanIntent2.setData(Uri.fromFile(file));
                        sendBroadcast(mediaScanIntent2);
                        break;
                }
            }
        }
        catch (Exception e){
            Log.v("提示",e.toString());
        }
    }
    /*
   下载图
 */
    Runnable getdowload = new Runnable() {
        @Override
        public void run() {
            try {
                // Keeps the text after the last '/': "a/b/c.jpg" gives "c.jpg". With no '/',
                // lastIndexOf returns -1, so +1 gives 0 and the whole name is kept.
                String fileName1 = icardpic.get(0).substring(icardpic.get(0).lastIndexOf("/")+1);
                OkHttpUtils.get().url(Urls.PICTURE_URL + icardpic.get(0)).build()
                        .execute(new FileCallBack(GlobalParams.PHOTO_SAVE_PATHsS, fileName1) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.i("onError:", "!!!!!!!!!" + e);
                                ToastUtil.showToast(MyCompletiondataActivity.this, "身份证图片加载失败，请重新拍摄");

                            }

                            @Override
                            public void onResponse(File file, int id) {
                                Log.i("onResponse:", "!!!!!!!!!");
                                Log.i("file.getPath():", "" + file.getPath());
                                // Only a successful download moves the chain on; after onError the
                                // second download never starts and both slots stay empty.
                                downloadlist.add(file.getPath());
                                handler.sendEmptyMessage(DOWLOADPHOTO_SUCCESS);
                                downloadCount++;
                            }

                        });
            } catch (Exception e) {
                Log.i("error:",""+e);
            }


        }
    };
    /*
        下载图
      */
    Runnable getdowload1 = new Runnable() {
        @Override
        public void run() {
            try {
                // Same file naming as the first download, applied to the name at index 1.
                String fileName2 = icardpic.get(1).substring(icardpic.get(1).lastIndexOf("/")+1);
                OkHttpUtils.get().url(Urls.PICTURE_URL + icardpic.get(1)).build()
                        .execute(new FileCallBack(GlobalParams.PHOTO_SAVE_PATHsS, fileName2) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.i("onError:", "!!!!!!!!!");

                            }

                            @Override
                            public void onResponse(File file, int id) {
                                Log.i("onResponse:", "!!!!!!!!!");
                                Log.i("file.getPath():", "" + file.getPath());
                                downloadlist.add(file.getPath());
                                handler.sendEmptyMessage(DOWLOADPHOTO_SUCCESS1);
                                downloadCount++;
                            }

                        });
            } catch (Exception e) {
                Log.i("error:",""+e);
            }


        }
    };
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RESULT_TAKE_PHOTO:
                // Only the first grant result is checked.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("申请成功","申请成功");
                   useCamera();
                } else {
                    setPerssion();
                    Toast.makeText(this, "请开启拍照权限，才能操作相机", Toast.LENGTH_LONG).show();
                }
                break;
            case RESULT_WRITE_EXTERNAL:

                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("申请成功","申请成功");
                    new Thread(getdowload).start();

                }
                else {
                    setPerssion();
                    Toast.makeText(this, "请开启存储空间权限，才能查看身份证图片", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
