/*
 * Collects an account from zhifubao_et, an ID card number, front and back ID card photos and, when
 * tb_level is "3", an evaluation image, then submits them on a background thread. When is_afresh
 * is set, getcompleteDataRunnable first loads the saved record. The handler then fills the form
 * and starts getcompletePicRunnable, whose results put saved picture names into oldPic_list and
 * newPic1..3. Camera and gallery results arrive in onActivityResult and replace those fields with
 * local paths. On confirm, onClick validates the form and starts bindTaobaoRunnable, which calls
 * myData.completeData with the new and old picture lists. Every worker result returns as a Message
 * to handler, the only place that changes views after a network call.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.EvaluatePicInfo;
import com.quanolin.zuozuojie.model.TaobaoDataInfo;
import com.quanolin.zuozuojie.model.TaobaoInfo;
import com.quanolin.zuozuojie.util.EditTextFilter;
import com.quanolin.zuozuojie.util.GlideEngine;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ScreenUtils;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName MyCompletiondataActivitys
 * @Describe 补全资料
 */
@SuppressLint("NonConstantResourceId")
public class MyCompletiondataActivitys extends CommonActivity implements View.OnClickListener {
    private TitleView titleview;
    private ScrollView completiondata_sc;
    private ClearEditText taobao_et, name_et, zhifubao_et, icard_et;
    private TextView help_tv, confirm_tv, tips_tv;
    private LinearLayout tips_ll;
    private ImageView ic1_iv, ic2_iv, close1_iv, close2_iv, syz_iv, syf_iv;
    private TextView look_tv, evaluation_look_tv;

    private ImageView add_iv,pic_iv,close_iv; //新提交的上传评价图
    private LinearLayout evaluation_ll,evaluation_line_ll;


    /**
     * Saved record loaded by getcompleteDataRunnable. The handler reads it on GET_DATA_SUCCESS,
     * and its getPkid() drives the picture lookups, so it must be set before
     * getcompletePicRunnable runs.
     */
    private TaobaoDataInfo data_msg;
    private List<TaobaoInfo> taobao_list;

    /**
     * pw_tips shows the reply text after a failed submit. loading is shown while the submit thread
     * runs and is dismissed on each of the three messages bindTaobaoRunnable can send.
     */
    private PopupWindow pw_tips,loading;
    private TextView iknows_tv,contents_tv;
    private View v_tips;
    private MyData myData;
    private PopupWindowUtil pu;

    /**
     * bing_msg holds the raw reply of completeData. Only "Y" counts as success; any other value is
     * shown as the failure text.
     */
    private String pkid, real_name, zhifubao, icard, taobao, name, bing_msg, tb_level, taobao_name;
    /**
     * True on resubmission. It shows the tip area and triggers loading the saved record and
     * pictures.
     */
    private boolean is_afresh;

    /**
     * Each holds either a local file path from the camera or gallery, or a saved picture name from
     * GET_PIC_SUCCESS. An empty string means no picture and blocks submit.
     */
    private String newPic1 = "",newPic2 = "",newPic3="";//修改过后的正反面图片
    /**
     * Set by the tapped ID card slot before takePhoto. useCamera reads it to choose REQUEST_CAMERA
     * for the front or REQUEST_CAMERA2 for the back.
     */
    private boolean bidCard1 = false;
    private boolean bidCard2 = false;
    /**
     * Saved picture names in fixed order: front, back, then the evaluation image only when one
     * exists. A cleared picture leaves an empty string in its slot, so the positions stay aligned
     * with newPic_list at submit.
     */
    private List<String> oldPic_list = new ArrayList<>();
    /**
     * Target file written by the system camera in evaluationUseCamera.
     */
    private File file;
    private boolean isApplyQx;

    /**
     * These are message codes for the handler. The runnables also send the HandlerKeys codes 100,
     * 101 and 102, so new codes must stay clear of those. Request codes 3, 4 and 12 come back
     * through onActivityResult.
     */
    private static final int GET_DATA_SUCCESS = 1;                          //验证成功
    private static final int GET_DATA_FAILD = 2;                           //验证失败
    private static final int REQUEST_CAMERA = 3;                           //上传身份证正面
    private static final int REQUEST_CAMERA2 = 4;                          //上传身份证反面
    private static final int GET_PIC_SUCCESS = 5;                          //查询身份证成功
    private static final int GET_PIC_FAILD = 6;                            //查询身份证失败
    private static final int DOWLOADPHOTO_SUCCESS = 7;                     //下载成功
    private static final int DOWLOADPHOTO_SUCCESS1 = 8;

    private static final int RESULT_WRITE_EXTERNAL = 9;
    private static final int RESULT_TAKE_PHOTO = 10;
    private static final int TAKE_PIC = 11;
    private static final int SELECT_PIC = 12;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_completiondata);

        pu = new PopupWindowUtil(this);
        // Created once and reused for every submit, so the same popup can be shown in onClick and
        // dismissed later by the handler.
        loading = pu.uploading();

        myData = new MyData();

        pkid = getIntent().getStringExtra("pkid");
        is_afresh = getIntent().getBooleanExtra("is_afresh", false);
        taobao_name = getIntent().getStringExtra("taobao_name");

        // Compared with "3" in several places by calling equals on it directly, so the extra must
        // be supplied.
        tb_level = getIntent().getStringExtra("tb_level");  //判断有没有评价图

        // Name and ID number prefill read-only fields from GlobalParams.personInfo. The ID number
        // is replaced later if the saved record has one.
        real_name = GlobalParams.personInfo.getSreal_name();
        icard = GlobalParams.personInfo.getSid_code();

        initView();
        initPwTips();
        // Initializes the utilcode library with the application before any RegexUtils check runs
        // in onClick.
        Utils.init(getApplication());
    }

    /**
     * 获取控件
     */
    private void initView() {
        titleview = (TitleView) findViewById(R.id.completiondata_titleview);
        completiondata_sc = (ScrollView) findViewById(R.id.completiondata_sc);
        taobao_et = (ClearEditText) findViewById(R.id.completiondata_taobao_et);
        name_et = (ClearEditText) findViewById(R.id.completiondata_name_et);
        zhifubao_et = (ClearEditText) findViewById(R.id.completiondata_zhifubao_et);

        //输入框设置不允许输入中文
        zhifubao_et.setFilters(new InputFilter[]{EditTextFilter.noChinesefilter});

        icard_et = (ClearEditText) findViewById(R.id.completiondata_icard_et);
        help_tv = (TextView) findViewById(R.id.completiondata_help_tv);
        confirm_tv = (TextView) findViewById(R.id.completiondata_confirm_tv);
        tips_ll = (LinearLayout) findViewById(R.id.completiondata_tips_ll);
        tips_tv = (TextView) findViewById(R.id.completiondata_tips_tv);
        ic1_iv = (ImageView) findViewById(R.id.completiondata_ic1_iv);
        ic2_iv = (ImageView) findViewById(R.id.completiondata_ic2_iv);
        close1_iv = (ImageView) findViewById(R.id.completiondata_close1_iv);
        close2_iv = (ImageView) findViewById(R.id.completiondata_close2_iv);
        look_tv = (TextView) findViewById(R.id.completiondata_look_tv);
        evaluation_ll=(LinearLayout)findViewById(R.id.completiondata_evaluation_ll);  //评价布局
        evaluation_look_tv=(TextView)findViewById(R.id.completiondata_evaluation_look_tv);  //评价查看案例

        add_iv=(ImageView)findViewById(R.id.license_add_iv);  //添加评价图

        pic_iv=(ImageView)findViewById(R.id.license_pic_iv);   //评价图片
        close_iv=(ImageView)findViewById(R.id.license_close_iv); //清除评价图


        evaluation_line_ll=(LinearLayout)findViewById(R.id.completiondata_evaluation_line_ll);  //评价也要上传的行
        syz_iv = (ImageView) findViewById(R.id.completiondata_syz_iv);
        syf_iv = (ImageView) findViewById(R.id.completiondata_syf_iv);
        taobao_et.setText(taobao_name);

        // These three fields cannot be focused, so only the zhifubao field is editable. Their text
        // is still read back on submit.
        taobao_et.setFocusable(false);
        name_et.setFocusable(false);
        icard_et.setFocusable(false);

        // On resubmission the tip area shows and the saved record starts loading. A first fill
        // hides the tip area and starts empty.
        if (is_afresh) {
            titleview.setTitleText("重新提交资料");
            tips_ll.setVisibility(View.VISIBLE);
            new Thread(getcompleteDataRunnable).start();
        } else {
            titleview.setTitleText("补全资料");
            tips_ll.setVisibility(View.GONE);
        }
        // An empty profile value leaves the field blank rather than writing an empty string.
        if (real_name != null && !real_name.equals("")) {
            name_et.setText(real_name);
        }
        if (icard != null && !icard.equals("")) {
            icard_et.setText(icard);
        }
        //是否显示评价号
        if(tb_level.equals("3")){
            evaluation_ll.setVisibility(View.VISIBLE);   //评价布局
            evaluation_line_ll.setVisibility(View.VISIBLE);  //评价上传问题
        }



        // Every clickable view routes to onClick, which dispatches on the view id.
        help_tv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
        ic1_iv.setOnClickListener(this);
        ic2_iv.setOnClickListener(this);
        close1_iv.setOnClickListener(this);
        close2_iv.setOnClickListener(this);
        look_tv.setOnClickListener(this);
        evaluation_look_tv.setOnClickListener(this);

        add_iv.setOnClickListener(this);
        pic_iv.setOnClickListener(this);
        close_iv.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After the activity comes back from a stopped state, such as returning from the camera or
        // a help screen, the form scrolls back to the top.
        completiondata_sc.smoothScrollTo(0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.completiondata_help_tv:    //什么是支付宝帮助上传
                startActivity(new Intent(this, MyWhatisZhifubaoActivity.class));
                break;
            case R.id.completiondata_confirm_tv:   //提交
                // Values are copied into fields at submit time. bindTaobaoRunnable later reads
                // them on its worker thread.
                taobao = taobao_et.getText().toString().trim();
                name = name_et.getText().toString().trim();
                zhifubao = zhifubao_et.getText().toString().trim();
                icard = icard_et.getText().toString().trim();
                // Checks run in a fixed order: photos, account, account format, ID number, then
                // the evaluation image. The first failure shows its toast and returns.
                if (newPic1 == null || newPic1.equals("") || newPic2 == null || newPic2.equals("")) {
                    ToastUtil.showToast(this, "请拍摄身份证");
                    return;
                } else if (zhifubao.equals("")) {
                    ToastUtil.showToast(this, "请输入支付宝账号");
                    return;
                }else{
                    // The account passes if RegexUtils accepts it as an email or a simple mobile
                    // number. For example, "abc" fails both tests and is rejected.
                    if(!RegexUtils.isEmail(zhifubao)&&!RegexUtils.isMobileSimple(zhifubao)){
                        ToastUtil.showToast(this, "请输入有效支付宝账号");
                        return;
                    }

                } if (icard.equals("")) {
                    ToastUtil.showToast(this, "请输入身份证号码");
                    return;
                } else if (icard.length() < 18) {
                    ToastUtil.showToast(this, "请输入18位数字身份证号码");
                    return;
                } else if (!RegexUtils.isIDCard18(icard)) {   //判断身份证是否是18位
                    ToastUtil.showToast(this, "请输入有效身份证号码");
                    return;
                }
                //如果需要评价号
                if (tb_level.equals("3")){
                    //如果没有上传评价图
                    if(newPic3.equals("")){
                        ToastUtil.showToast(this, "请提交评价图");
                        return;
                    }
                }

                // The button is disabled before the thread starts, so a second tap cannot start
                // another submit. The handler re-enables it on failure or network error.
                confirm_tv.setClickable(false);
                pu.OpenNewPopWindow(loading, confirm_tv);
                new Thread(bindTaobaoRunnable).start();
                break;
            case R.id.completiondata_ic1_iv:  //上传身份证照（正面）
                // The flag must be set before takePhoto, because useCamera picks the result code
                // from it.
                bidCard1 = true;


                // A slot that already holds a picture ignores taps. The user must clear it with
                // its close icon first.
                if (newPic1.equals("")) {
                    takePhoto();  //先判断权限（看有没有允许调用相机）


                }
                break;
            case R.id.completiondata_ic2_iv:  //上传身份证照（反面）
                bidCard1 = false;
                if (newPic2.equals("")) {
                    takePhoto();
                }
                break;
            case R.id.completiondata_close1_iv:  //清空身份证照（正面）
                // Slot 0 is blanked rather than removed, so the back picture keeps index 1. A
                // non-empty list always has both ID entries, because GET_PIC_SUCCESS adds them
                // together.
                if (oldPic_list.size() != 0) {
                    oldPic_list.set(0, "");
                }
                newPic1 = "";
                close1_iv.setVisibility(View.GONE);
                // Restores the placeholder and hides the overlay and close icon, returning the
                // slot to the state that accepts taps.
                ic1_iv.setImageResource(R.drawable.icard);
                syz_iv.setVisibility(View.GONE);
                break;
            case R.id.completiondata_close2_iv:    //清空身份证照（反面）
                if (oldPic_list.size() != 0) {
                    // Blanking index 1 keeps the list length, so an evaluation entry at index 2
                    // stays in place.
                    oldPic_list.set(1, "");
                }
                newPic2 = "";
                close2_iv.setVisibility(View.GONE);
                ic2_iv.setImageResource(R.drawable.icard);
                syf_iv.setVisibility(View.GONE);
                break;
            case R.id.completiondata_look_tv:
                startActivity(new Intent(this, MyLookIcardActivity.class));  //查看身份证照片案例
                break;
            case R.id.completiondata_evaluation_look_tv:   //查看评价图案例
                Intent ca=new Intent(this, MyLookEvaluationActivity.class);
                ca.putExtra("type","评价中心图");
                ca.putExtra("isShowDowload","是");
                startActivity(ca);
                break;

            case R.id.license_add_iv:   //上传评价图
                selectPic();
                break;

            case R.id.license_close_iv:   //清空评价图
                //旧评价图只在有旧评价图时占第三位
                if (oldPic_list.size() > 2) {
                    oldPic_list.set(2, "");
                }
                // With newPic3 empty, submit is rejected when tb_level is "3" until a new image is
                // chosen.
                newPic3 = "";
                close_iv.setVisibility(View.GONE);
                pic_iv.setVisibility(View.GONE);
                add_iv.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * 选择多媒体(图片)
     */
    private void selectPic(){
        // Both branches open the same single-image gallery. On Q and above, isAndroidQTransform
        // makes the library copy the pick into app storage, and onActivityResult then reads
        // getAndroidQToPath instead of getPath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(1)//  单选 or 多选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(false)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .sizeMultiplier(0.5f)
                    .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(false); && enableCrop(false);有效,默认处理
                    .compress(false)// 是否压缩
                    .forResult(SELECT_PIC);//结果回调onActivityResult
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(1)// 单选 or 多选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(false)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                    .compress(false)// 是否压缩
                    .forResult(SELECT_PIC);//结果回调onActivityResult
        }
    }

    /**
     * 初始化提示框
     */
    private void initPwTips() {
        // Full-screen popup reused for failure text. The handler fills contents_tv before showing
        // it.
        v_tips = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_tips = new PopupWindow(v_tips, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        pw_tips.setFocusable(true);
        pw_tips.setOutsideTouchable(false);
        pw_tips.setBackgroundDrawable(new BitmapDrawable());
        contents_tv = (TextView) v_tips.findViewById(R.id.pw_iknow_content_tv);
        iknows_tv = (TextView) v_tips.findViewById(R.id.pw_iknow_tv);
        // The confirm button inside the popup is its dismiss control.
        iknows_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw_tips.dismiss();
            }
        });
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // 在申请运行时权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On M and above, storage and camera permissions must both already be granted. If
            // either is missing, the app details settings screen opens instead of a runtime
            // request, and nothing is captured on this tap.
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                useCamera();
            } else {
                setPerssion();
                Toast.makeText(this, "请开启拍照权限和储存权限，才能操作", Toast.LENGTH_LONG).show();
            }
        } else {
            // Below M, permissions are granted at install time, so the camera opens directly.
            useCamera();
        }
    }

    private void useCamera() {//使用系统相机
        // The request code decides which slot onActivityResult fills. On Q and above, the
        // transform flag makes getAndroidQToPath the path read back there.
        if (bidCard1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PictureSelector.create(MyCompletiondataActivitys.this)
                        .openCamera(PictureMimeType.ofImage())
                        .isAndroidQTransform(true)   //需要设置  选择或相册处理
                        // 需要配合LoadImageEngine 中的 loadImage 方法
                        // 设置压缩方法，或者直接将loadImage方法中的图片路径
                        // 转化为Bitmap返回方便开发者使用，默认false
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(REQUEST_CAMERA);
            } else {
                PictureSelector.create(MyCompletiondataActivitys.this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(REQUEST_CAMERA);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                PictureSelector.create(MyCompletiondataActivitys.this)
                        .openCamera(PictureMimeType.ofImage())
                        .isAndroidQTransform(true)   //需要设置  选择或相册处理
                        // 需要配合LoadImageEngine 中的 loadImage 方法
                        // 设置压缩方法，或者直接将loadImage方法中的图片路径
                        // 转化为Bitmap返回方便开发者使用，默认false
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(REQUEST_CAMERA2);
            } else {
                PictureSelector.create(MyCompletiondataActivitys.this)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .forResult(REQUEST_CAMERA2);
            }
        }
    }

    /**
     * Builds a system camera intent that writes to a jpg named by the current millisecond under
     * GlobalParams.PHOTO_SAVE_PATHsS.
     */
    private void evaluationUseCamera() {  //评价中心改用系统的拍照
        //使用系统相机拍照
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //创建拍照存储的图片文件
        file = new File(GlobalParams.PHOTO_SAVE_PATHsS + "/" + System.currentTimeMillis() + ".jpg");
        if (!file.exists()) {
            // Creates the parent folder so the camera app has a place to write the file.
            file.getParentFile().mkdirs();
        }
        //设置7.0中共享文件
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", file);
        // From N on, a content Uri with a read grant is passed; older versions get a plain file
        // Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            Uri uri1 = Uri.fromFile(file);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri1);
        }
        Log.i("uri:", uri + "");
        // REQUEST_CAMERA is reused here, so the result arrives in the front-card branch of
        // onActivityResult.
        startActivityForResult(openCameraIntent, REQUEST_CAMERA);
    }

    private void setPerssion() {
        isApplyQx = true;
        // Tries the settings app's installed-app-details screen first. If that component is not
        // found, clearing it lets the system resolve the details action by itself.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
        intent.setData(Uri.parse("package:" + this.getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setComponent(null);
            startActivity(intent);
        }
    }

    /**
     * 拍照获取缩略图
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理你自己的逻辑 ,返回到该方法的回调处理
        try {
            Log.i("resultCode", "" + resultCode);
            // A cancelled or failed result is ignored, leaving the slot as it was.
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case REQUEST_CAMERA:  //正面身份证
                        // Only the first item is used. Camera captures and the one-image gallery
                        // limit give one item here.
                        List<LocalMedia> selectList3 = PictureSelector.obtainMultipleResult(data);
                        String video_path3;
                        // The path getter must match how the picture was opened: getAndroidQToPath
                        // on Q and above, getPath below.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            video_path3 = selectList3.get(0).getAndroidQToPath();
                            Log.i("video_path1", selectList3.get(0).getAndroidQToPath());
                        } else {
                            video_path3 = selectList3.get(0).getPath();
                            Log.i("video_path2", selectList3.get(0).getPath());
                        }
                        // A non-empty path fills the front slot with a preview, close icon and
                        // overlay. newPic1 is set so submit sees it.
                        if (!video_path3.equals("")) {
                            LoadImageUtils.loadImage(this, video_path3, ic1_iv);
                            close1_iv.setVisibility(View.VISIBLE);
                            newPic1 = video_path3;
                            syz_iv.setVisibility(View.VISIBLE);
                        }
                        break;
                    case REQUEST_CAMERA2:  //反面身份证
                        List<LocalMedia> selectList2 = PictureSelector.obtainMultipleResult(data);
                        String video_path2;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            video_path2 = selectList2.get(0).getAndroidQToPath();
                            Log.i("video_path1", selectList2.get(0).getAndroidQToPath());
                        } else {
                            video_path2 = selectList2.get(0).getPath();
                            Log.i("video_path2", selectList2.get(0).getPath());
                        }
                        // Same steps as the front slot, applied to the back slot and newPic2.
                        if (!video_path2.equals("")) {
                            LoadImageUtils.loadImage(this, video_path2, ic2_iv);
                            close2_iv.setVisibility(View.VISIBLE);
                            newPic2 = video_path2;
                            syf_iv.setVisibility(View.VISIBLE);
                        }
                        break;
                    case SELECT_PIC:  // 选择多媒体(图片)

                        List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // newPic3 is stored before the empty check. An empty path therefore
                            // still leaves newPic3 empty, and submit keeps rejecting.
                            newPic3 = selectList1.get(0).getAndroidQToPath();
                            Log.i("video_path1", selectList1.get(0).getAndroidQToPath());
                            if (!selectList1.get(0).getAndroidQToPath().equals("")) {
                                LoadImageUtils.loadImage(this, selectList1.get(0).getAndroidQToPath(), pic_iv);
                                add_iv.setVisibility(View.GONE);
                                pic_iv.setVisibility(View.VISIBLE);
                                close_iv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            newPic3 = selectList1.get(0).getPath();
                            Log.i("video_path2", selectList1.get(0).getPath());
                            if (!selectList1.get(0).getPath().equals("")) {
                                LoadImageUtils.loadImage(this, selectList1.get(0).getPath(), pic_iv);
                                add_iv.setVisibility(View.GONE);
                                pic_iv.setVisibility(View.VISIBLE);
                                close_iv.setVisibility(View.VISIBLE);
                            }
                        }
                        break;

                }
            }
        } catch (
                Exception e) {
            // Any exception here, such as an empty result list, is logged, and the slot stays
            // unchanged.
            Log.v("提示", e.toString());
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case RESULT_TAKE_PHOTO:  //拍照方法的回调
                // Only the first grant result is checked. A denial sends the user to app settings
                // instead of opening the camera.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("申请成功", "申请成功");
                    useCamera();
                } else {
                    setPerssion();
                    Toast.makeText(this, "请开启拍照权限，才能操作相机", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                // Request codes not handled here go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * 绑定淘宝（补全资料）
     */
    Runnable bindTaobaoRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Runs on a worker thread. Each path posts exactly one message, so the handler can
                // always dismiss loading and restore the button.
                if (!NetWorkHelper.isNetworkAvailable(MyCompletiondataActivitys.this)) {   //判断网络状态
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);                    //没有网络
                } else {
                    // New pictures are sent in the same order as oldPic_list: front, back, then
                    // the evaluation image only when tb_level is "3".
                    List<String> newPic_list = new ArrayList<>();  //上传新打开的图片
                    newPic_list.add(newPic1);
                    newPic_list.add(newPic2);

                    //如果需要评价图
                    if (tb_level.equals("3")){
                        newPic_list.add(newPic3);
                        Log.i("上传时图片评价ssss", newPic_list.get(2));
                    }
                    Log.i("pkid", pkid);
                    Log.i("zhifubao", zhifubao);
                    Log.i("icard", icard);
                    int navigationBarHeight = ScreenUtils.getDaoHangHeight(MyCompletiondataActivitys.this); //获取导航栏高度
                    int screenWidth = ScreenUtils.getScreenWidth(MyCompletiondataActivitys.this);            //获取宽度
                    int navigationBarHeight1 = ScreenUtils.getScreenHeight(MyCompletiondataActivitys.this); //获取屏幕高度
                    // Full height is screen height plus navigation bar height. For example, 2160
                    // plus 120 sends 2280, along with the width.
                    int screenHeight = navigationBarHeight1 + navigationBarHeight; //屏幕高度加导航栏高度

                    try {
                        // Waits one second before the request. An interrupt is only logged, and
                        // the submit continues.
                        Thread.sleep(1000);

                    } catch (Exception e){
                        Log.i("Exception",e.getMessage());
                    }

                    // Blocking network call. Its reply is kept in bing_msg so the failure popup
                    // can show it.
                    bing_msg = myData.completeData(pkid, zhifubao, icard, newPic_list, oldPic_list,screenWidth,screenHeight);
                    if (bing_msg != null && bing_msg.equals("Y")) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);  //Y
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);  //返回N或者bing_msg为空
                    }
                }
            } catch (Exception e) {
                Log.v("补全资料", e.toString());
                // Any exception is reported the same way as a non-"Y" reply.
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);  //异常
            }
        }
    };


    /**
     * 获取资料（补全资料）
     */
    Runnable getcompleteDataRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyCompletiondataActivitys.this)) {   //判断网络状态
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);                    //没有网络
                } else {
                    Log.i("pkid", pkid);
                    // The record is stored in data_msg before the message is posted, so the
                    // handler reads a filled field.
                    data_msg = myData.getcompleteData(pkid);
                    if (data_msg != null) {
                        handler.sendEmptyMessage(GET_DATA_SUCCESS);
                    } else {
                        // A null record and any exception both post GET_DATA_FAILD. The handler
                        // does nothing for it, so the form keeps its prefilled values.
                        handler.sendEmptyMessage(GET_DATA_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("补全资料", e.toString());
                handler.sendEmptyMessage(GET_DATA_FAILD);
            }
        }
    };

    /**
     * 查询身份证照片（补全资料）
     */
    Runnable getcompletePicRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyCompletiondataActivitys.this)) {   //判断网络状态
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);                    //没有网络
                } else {
                    Log.i("pkid--------", pkid);
                    // Three lookups use the saved record's pkid, one per picture code as given.
                    // The results are kept for the handler to read on GET_PIC_SUCCESS.
                    list0 = myData.getuPic(data_msg.getPkid(), "9001");
                    list1 = myData.getuPic(data_msg.getPkid(), "9002");
                    list2 = myData.getuPic(data_msg.getPkid(), "9003");

                    // Success needs pictures for both ID sides. If either is missing, nothing is
                    // prefilled, and the slots stay empty for new photos.
                    if (list0 != null && !list0.isEmpty() && list1 != null && !list1.isEmpty()) {
                        handler.sendEmptyMessage(GET_PIC_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_PIC_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("补全资料", e.toString());
                handler.sendEmptyMessage(GET_DATA_FAILD);
            }
        }
    };

    /**
     * Written by the picture worker thread and read by the handler after GET_PIC_SUCCESS.
     */
    List<EvaluatePicInfo> list0, list1,list2;//判断身份证是否有图片

    /**
     * Created with the activity, so handleMessage runs on that thread and every view change
     * happens there. An exception inside is logged, and the message is dropped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case GET_DATA_FAILD:    //验证失败
                        break;
                    case GET_DATA_SUCCESS:   //验证成功
                        Log.i("11111111","1111");
                        //判断最近是否别拒绝
                        if (data_msg.getSremark() == null || data_msg.getSremark().equals("")) {  //判断是否有提示信息
                            tips_ll.setVisibility(View.GONE);
                        } else {
                            tips_ll.setVisibility(View.VISIBLE);
                            tips_tv.setText("您的资料审核不通过，请重新提交，原因:" + data_msg.getSremark() + "!");
                        }
                        // Saved values overwrite the prefilled fields only when present.
                        if (data_msg.getSzfb_name() != null && !data_msg.getSzfb_name().equals("")) {
                            zhifubao_et.setText(data_msg.getSzfb_name());
                        }

                        if (data_msg.getSid_code() != null && !data_msg.getSid_code().equals("")) {
                                icard_et.setText(data_msg.getSid_code());

                        }

                        // Pictures are fetched only after data_msg is set, because the lookups use
                        // its pkid.
                        new Thread(getcompletePicRunnable).start();
                        break;
                    case GET_PIC_SUCCESS:
                        Log.i("获取身份证图片", "获取身份证图片");
                        // Saved names go into oldPic_list at indexes 0 and 1 and also into newPic1
                        // and newPic2. An untouched slot therefore passes validation and is
                        // submitted under its saved name.
                        oldPic_list.add(list0.get(0).getSpic_name());
                        oldPic_list.add(list1.get(0).getSpic_name());
                        newPic1 = list0.get(0).getSpic_name();
                        newPic2 = list1.get(0).getSpic_name();
                        // Previews load getSpic_name_s appended to Urls.PICTURE_URL. The
                        // getSpic_name value is what is stored and submitted.
                        LoadImageUtils.loadImage(MyCompletiondataActivitys.this, Urls.PICTURE_URL + list0.get(0).getSpic_name_s(),ic1_iv);
                        LoadImageUtils.loadImage(MyCompletiondataActivitys.this, Urls.PICTURE_URL + list1.get(0).getSpic_name_s(),ic2_iv);
                        syz_iv.setVisibility(View.VISIBLE);
                        syf_iv.setVisibility(View.VISIBLE);
                        close1_iv.setVisibility(View.VISIBLE);
                        close2_iv.setVisibility(View.VISIBLE);


                        //处理评价图片(如果需要)
                        if(tb_level.equals("3")){
                            // newPic3 takes the saved name even when it is empty. Only a non-empty
                            // name shows the preview and close icon and takes index 2 of
                            // oldPic_list.
                            newPic3=list2.get(0).getSpic_name();  //获取评价图
                            if(!newPic3.equals("")) {  //判断是否有图片
                                LoadImageUtils.loadImage(MyCompletiondataActivitys.this, Urls.PICTURE_URL + list2.get(0).getSpic_name_s(),pic_iv);
                                add_iv.setVisibility(View.GONE);
                                pic_iv.setVisibility(View.VISIBLE);
                                close_iv.setVisibility(View.VISIBLE);
                                oldPic_list.add(list2.get(0).getSpic_name());  //添加到旧集合里面
                            }
                        }

                        Log.i("正面图片", newPic1);
                        Log.i("反面图片", newPic2);
                        Log.i("评价图片", newPic3);
                        break;
                    case GET_PIC_FAILD:
                        break;
                    case DOWLOADPHOTO_SUCCESS1:   //图片下载成功
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:   //没有网络
                        // All three runnables can send this message. The same cleanup runs whether
                        // or not a submit was in progress.
                        pu.DismissPopWindow(loading);
                        confirm_tv.setClickable(true);
                        ToastUtil.showToast(MyCompletiondataActivitys.this, "网络连接失败，请检查网络");
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:   //补全资料成功
                        pu.DismissPopWindow(loading);
                        // On success the success screen opens and this activity finishes, so Back
                        // does not return to the form.
                        Intent intent = new Intent(MyCompletiondataActivitys.this, MyCompletiondataSuccess.class);
                        intent.putExtra("completiondata", "completiondata");
                        startActivity(intent);
                        finish();
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:   //补全资料失败
                        pu.DismissPopWindow(loading);
                        confirm_tv.setClickable(true);
                        // The reply text fills the popup before it opens over tips_ll. The button
                        // is re-enabled so the user can correct the form and retry.
                        contents_tv.setText(bing_msg);
                        pu.OpenNewPopWindow(pw_tips, tips_ll);
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }

        }
    };


}
