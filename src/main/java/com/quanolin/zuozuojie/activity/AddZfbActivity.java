/*
 * Lets the user bind a payment account. The screen masks the stored real name and ID number, takes
 * a collection-code image from the gallery, and takes an account (email or mobile number) and a
 * payment password. Network calls run on plain threads inside the Runnable fields. Each one stores
 * its result in an instance field and posts a message code to handler, which updates the views on
 * the main thread. Submitting takes two steps: getYanzhengInfo checks first, and its success code
 * decides whether submit runs at once, a notice is shown, or the popupWindowMerchant dialog asks
 * the user to confirm. After a successful add, that dialog's button sends the
 * GlobalParams.ADD_ZFB_ACCOUNT broadcast and closes the screen.
 */
package com.quanolin.zuozuojie.activity;

import android.annotation.SuppressLint;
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
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.JiaoyiPeizhiInfo;
import com.quanolin.zuozuojie.model.ZfbCardInfo;
import com.quanolin.zuozuojie.util.DesUtil;
import com.quanolin.zuozuojie.util.GlideEngine;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class AddZfbActivity extends CommonActivity implements View.OnClickListener {
    /**
     * Message codes 1 to 6 are private to handler. They must not clash with the HandlerKeys codes
     * that the same handler also switches on.
     */
    private static final int GET_ZFB_YANZHENG_SUCCESS = 1;// 获取支付宝验证成功
    private static final int GET_ZFB_YANZHENG_FALL = 2;// 获取支付宝验证失败
    private static final int ADD_ZFB_YANZHENG_SUCCESS = 3;//添加支付宝成功
    private static final int ADD_ZFB_YANZHENG_FALL = 4;//添加支付失败
    private static final int ZFB_LIST_SUCCESS = 5;//获取支付宝列表
    private static final int ZFB_LIST_FALL = 6;//获取支付宝列表失败
    private TitleView titleview;
    private ImageView pic_iv, close_pic_iv;
    /**
     * Request code passed to PictureSelector.forResult and matched again in onActivityResult.
     */
    private static final int SELECT_PIC_FMZ_SUCCESS = 101;//选择封面照成功
    /**
     * Set to true only when a non-empty image path comes back. The confirm button and the image
     * click both branch on it, and the close icon resets it to false.
     */
    private boolean isSelectPic = false;
    /**
     * Holds the chosen image path. Index 0 is the image that is previewed and sent to addZfb.
     */
    private List<String> fmz_piclist = new ArrayList<>();
    private TextView name_tv, icard_tv, zfbzhanghao_tv, confirm_tv, shibai_tv, top_tv, qukuanma_tv;//提现信息，验证成功提示
    private ClearEditText add_zfb_et, add_zfb_paypassword_et;//支付宝账号、支付密码
    private MyData myData;
    private PopupWindowUtil pu;
    private PopupWindow loading;
    private List<ZfbCardInfo> zfb_list;
    private CommonJsonResult zfbYanzhen;//支付宝验证请求结果
    private CommonJsonResult zfbAdd;//添加支付宝请求结果
    private CommonJsonResult shoukuanma;//收款码
    private List<JiaoyiPeizhiInfo> list;
    private String account = "";//支付宝账号
    private String password = "";//支付密码
    /**
     * Popup state read by the iknow_tv button. "S" means the user still has to confirm before
     * submit runs, and "Y" means the add succeeded and the screen should close. Any other value
     * only dismisses the popup.
     */
    private String isAdd = "";
    private PopupWindow popupWindowMerchant;
    private TextView content_tvs, content_tv, iknow_tv;
    private View inflateMerchant;
    /**
     * Comes from the launching intent. The value "是" also loads the existing record, so that its
     * rejection remark can be shown in shibai_tv.
     */
    private String isChongxintijiao = "";
    /**
     * Makes sure the app-settings page is opened at most once per screen instance, even if
     * permission is still missing on later taps.
     */
    private boolean isApplyQx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_zfb);
        // The extra must be present, because the equals call below and in ZFB_LIST_SUCCESS is made
        // on this value.
        isChongxintijiao = getIntent().getStringExtra("isChongxintijiao");
        myData = new MyData();
        // pu, loading, and the popup views built by PwMerchant must exist before any thread
        // starts, because handler can use them as soon as a reply arrives.
        pu = new PopupWindowUtil(this);
        loading = pu.uploading();
        initView();
        initTips();
        PwMerchant();
        ll_load.setVisibility(View.VISIBLE);
        // Loads the trading configuration into list. Both help links and the top remark read
        // list.get(0) once COMMON_REQUEST_SUCCESS arrives.
        new Thread(getJiaoyiPeizhi).start();
        if (isChongxintijiao.equals("是")) {
            new Thread(getBingdingBackcardRunnable).start();
        }
        Utils.init(getApplication());
    }

    /**
     * Binds the views and click listeners, then fills name_tv and icard_tv with masked copies of
     * the profile held in GlobalParams.personInfo.
     */
    private void initView() {
        titleview = (TitleView) findViewById(R.id.add_zfb_titleview);
        titleview.setTitleText("添加支付宝");
        shibai_tv = findViewById(R.id.add_zfb_shenheshibai_tv);
        top_tv = findViewById(R.id.add_zfb_top_tv);
        name_tv = findViewById(R.id.add_zfb_name_tv);
        icard_tv = findViewById(R.id.add_zfb_icard_tv);
        qukuanma_tv = findViewById(R.id.add_zfb_look_qukuanma_tv);
        pic_iv = (ImageView) findViewById(R.id.add_zfb_pic_iv);
        close_pic_iv = (ImageView) findViewById(R.id.add_zfb_close_pic_iv);
        zfbzhanghao_tv = (TextView) findViewById(R.id.add_zfb_look_zfbzhanghao_tv);
        add_zfb_et = (ClearEditText) findViewById(R.id.add_zfb_et);
        add_zfb_paypassword_et = (ClearEditText) findViewById(R.id.add_zfb_paypassword_et);
        confirm_tv = (TextView) findViewById(R.id.maijiaxiu_submit_evaluation_confirm_tv);
        qukuanma_tv.setOnClickListener(this);
        pic_iv.setOnClickListener(this);
        close_pic_iv.setOnClickListener(this);
        zfbzhanghao_tv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
        // A name of length 1 or 2 shows as "*" plus its last character, so "AB" becomes "*B". A
        // longer name keeps its first and last characters with a star for each character between,
        // so "ABCD" becomes "A**D". An empty name leaves the view unchanged.
        if (GlobalParams.personInfo.getSreal_name().length() > 0) {
            if (GlobalParams.personInfo.getSreal_name().length() <= 2) {
                name_tv.setText("*" + GlobalParams.personInfo.getSreal_name().substring(GlobalParams.personInfo.getSreal_name().length() - 1));
            } else {
                String start = "";
                for (int i = 0; i < GlobalParams.personInfo.getSreal_name().length() - 2; i++) {
                    start += "*";
                }
                name_tv.setText(GlobalParams.personInfo.getSreal_name().substring(0, 1) + start + GlobalParams.personInfo.getSreal_name().substring(GlobalParams.personInfo.getSreal_name().length() - 1));
            }
        }
        if (GlobalParams.personInfo.getSid_code().length() > 0) {
            // An ID number of at most 2 characters is shown unmasked. A longer one keeps only its
            // first and last characters, so "123456" becomes "1****6".
            if (GlobalParams.personInfo.getSid_code().length() <= 2) {
                icard_tv.setText(GlobalParams.personInfo.getSid_code());
            } else {
                String start = "";
                for (int i = 0; i < GlobalParams.personInfo.getSid_code().length() - 2; i++) {
                    start += "*";
                }
                icard_tv.setText(GlobalParams.personInfo.getSid_code().substring(0, 1) + start + GlobalParams.personInfo.getSid_code().substring(GlobalParams.personInfo.getSid_code().length() - 1));
            }
        }
    }

    /**
     * Handles the five views registered in initView. The help entries open
     * HelpCenterDetailsActivity with a page id taken from the first configuration entry, and only
     * when that id is non-empty.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_zfb_look_qukuanma_tv:
                // The fetch runs in the background while the help page opens, without waiting for
                // it to finish.
                new Thread(getShoukuanMa).start();
                if (list != null && !list.isEmpty() && list.get(0).getSalipay_code_help().length() > 0) {
                    Intent intent = new Intent(this, HelpCenterDetailsActivity.class);
                    intent.putExtra("pkid", list.get(0).getSalipay_code_help());
                    intent.putExtra("name", "");
                    startActivity(intent);
                }
                break;
            case R.id.add_zfb_look_zfbzhanghao_tv://支付宝账号帮助中心
                if (list != null && !list.isEmpty() && list.get(0).getSalipay_account_help().length() > 0) {
                    Intent intent = new Intent(this, HelpCenterDetailsActivity.class);
                    intent.putExtra("pkid", list.get(0).getSalipay_account_help());
                    intent.putExtra("name", "");
                    startActivity(intent);
                }
                break;
            // Removing the image empties the path list, so a later pick starts again from index 0,
            // and the placeholder drawable comes back.
            case R.id.add_zfb_close_pic_iv://删除照片
                fmz_piclist.clear();
                isSelectPic = false;
                close_pic_iv.setVisibility(View.GONE);
                pic_iv.setImageResource(R.drawable.zfb_shoukuanma);
                break;
            case R.id.add_zfb_pic_iv://支付宝商户收款码
                Log.i("12333333", "1233333333");
                // With no image yet, a tap starts the permission check and the gallery. With an
                // image, a tap shows that one path in ZfbLookCodeActivity, and the "nohttp" extra
                // marks it as a local file.
                if (!isSelectPic) {
                    applySq();
                } else {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(fmz_piclist.get(0).toString());
                    Intent intent = new Intent(this, ZfbLookCodeActivity.class);
                    intent.putExtra("image_index", 0);
                    intent.putExtra("nohttp", "nohttp");
                    intent.putStringArrayListExtra("image_urls", list);
                    startActivity(intent);
                }
                break;
            case R.id.maijiaxiu_submit_evaluation_confirm_tv:
                account = add_zfb_et.getText().toString().trim();
                password = add_zfb_paypassword_et.getText().toString().trim();
                // The checks run in order and stop at the first failure: image, non-empty account,
                // email or mobile format, non-empty password. For example, "abc" fails the format
                // check, so the password is never looked at.
                if (!isSelectPic) {
                    ToastUtil.showToast(this, "请选择支付宝商户收款码");
                } else if (account.equals("")) {
                    ToastUtil.showToast(this, "请输入支付宝账号");
                } else if (!(RegexUtils.isEmail(account) || RegexUtils.isMobileSimple(account))) {
                    ToastUtil.showToast(this, "支付宝账号只能输入手机号码以及邮箱格式的账号");
                } else if (password.equals("")) {
                    ToastUtil.showToast(this, "请输入左左街支付密码");
                } else {
                    // Only starts verification. The actual add is started later from handler,
                    // depending on the server's reply.
                    new Thread(getYanzhengInfo).start();
                }
                break;
        }
    }
    /**
     * Created on the main thread, so handleMessage runs there. The worker threads only write
     * fields and send empty messages, and this switch then reads those fields.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GET_ZFB_YANZHENG_SUCCESS://支付宝验证结果
                    // "Y" submits straight away behind the loading popup. "L" only shows the
                    // server message. "S" sets isAdd so that the dialog's button submits after the
                    // user confirms. Any other code does nothing.
                    switch (zfbYanzhen.getSuccess()) {
                        case "Y":
                            pu.OpenNewPopWindow(loading, name_tv);
                            new Thread(submit).start();
                            break;
                        case "L":
                            content_tv.setText(zfbYanzhen.getMsg());
                            popupWindowMerchant.showAtLocation(iknow_tv, Gravity.CENTER, -1, -1);
                            break;
                        case "S":
                            isAdd = "S";
                            content_tvs.setVisibility(View.VISIBLE);
                            content_tvs.setText("您确定要添加支付宝吗?");
                            content_tv.setTextColor(getResources().getColor(R.color.common_start_activty));
                            content_tv.setText(zfbYanzhen.getMsg());
                            popupWindowMerchant.showAtLocation(iknow_tv, Gravity.CENTER, -1, -1);
                            break;
                    }
                    break;
                case GET_ZFB_YANZHENG_FALL:
                    ToastUtil.showToast(AddZfbActivity.this, "支付宝验证失败，请稍后重试");
                    break;
                case ADD_ZFB_YANZHENG_SUCCESS:
                    switch (zfbAdd.getSuccess()) {
                        // On success, isAdd becomes "Y", so the dialog's button will broadcast and
                        // close the screen. Any other code only shows the server message as a
                        // toast.
                        case "Y":
                            isAdd = "Y";
                            pu.DismissPopWindow(loading);
                            content_tvs.setVisibility(View.GONE);
                            content_tv.setText(zfbAdd.getMsg());
                            content_tv.setTextColor(getResources().getColor(R.color.common_three));
                            popupWindowMerchant.showAtLocation(iknow_tv, Gravity.CENTER, -1, -1);
                            break;
                        default:
                            pu.DismissPopWindow(loading);
                            ToastUtil.showToast(AddZfbActivity.this, zfbAdd.getMsg());
                            break;
                    }
                    break;
                case ADD_ZFB_YANZHENG_FALL:
                    // This message is also sent when addZfb threw an exception, and then zfbAdd
                    // can still hold an older reply or be null. Hence the null check before the
                    // toast.
                    pu.DismissPopWindow(loading);
                    if (zfbAdd != null) {
                        ToastUtil.showToast(AddZfbActivity.this, zfbAdd.getMsg());
                    }
                    break;
                case ZFB_LIST_SUCCESS:
                    // Reached only when at least one record came back. The rejection remark of the
                    // first record is shown.
                    if (isChongxintijiao.equals("是")) {
                        shibai_tv.setVisibility(View.VISIBLE);
                        shibai_tv.setText(zfb_list.get(0).getSremark());
                    }
                    break;
                case ZFB_LIST_FALL:
                    break;
                case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    pu.DismissPopWindow(loading);
                    ll_load.setVisibility(View.GONE);
                    ToastUtil.showToast(AddZfbActivity.this, "网络不可用，请检查网络连接");
                    break;
                case HandlerKeys.COMMON_REQUEST_SUCCESS:
                    // The list is non-empty here, because getJiaoyiPeizhi only sends this code in
                    // that case.
                    if (list.get(0).getSalipay_add_remark().length() > 0) {
                        top_tv.setVisibility(View.VISIBLE);
                        top_tv.setText(list.get(0).getSalipay_add_remark());
                    }
                    ll_load.setVisibility(View.GONE);
                    break;
                case HandlerKeys.COMMON_REQUEST_FAILD:
                    ll_load.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * From Android M onward, the gallery opens only when the storage permission is already
     * granted. Otherwise the user is sent to the app's settings page, only on the first try, and a
     * toast is shown each time.
     */
    private void applySq() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(AddZfbActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (!isApplyQx) {
                    setPerssion();
                }
                Toast.makeText(this, "请开启存储空间权限，才能显示图片", Toast.LENGTH_LONG).show();
            } else {
                selectPicFmz();
            }
        } else {
            selectPicFmz();
        }
    }

    private void setPerssion() {
        isApplyQx = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Aims first at the system settings component for installed app details. If that component
        // is missing, the component is cleared and the intent resolves through its action alone.
        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
        intent.setComponent(comp);
        intent.setData(Uri.parse("package:" + getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setComponent(null);
            startActivity(intent);
        }
    }

    /**
     * Builds the full-screen dialog once. The handler reuses it for notices, for the "S"
     * confirmation, and for the success message, changing the text, color and visibility of
     * content_tvs each time.
     */
    private void PwMerchant() {
        inflateMerchant = this.getLayoutInflater().inflate(R.layout.pw_iknow_out, null, false);
        popupWindowMerchant = new PopupWindow(inflateMerchant, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowMerchant.setFocusable(true);
        popupWindowMerchant.setOutsideTouchable(false);
        // A non-null background drawable lets the focusable popup receive touches.
        popupWindowMerchant.setBackgroundDrawable(new BitmapDrawable());
        content_tvs = (TextView) inflateMerchant.findViewById(R.id.pw_iknow_content_tvss);
        content_tv = (TextView) inflateMerchant.findViewById(R.id.pw_iknow_content_tv);
        iknow_tv = (TextView) inflateMerchant.findViewById(R.id.pw_iknow_tv);
        iknow_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the "S" case the confirm tap starts the add. In the "Y" case it broadcasts
                // GlobalParams.ADD_ZFB_ACCOUNT and finishes. The dialog is dismissed in every
                // case.
                if (isAdd.equals("S")) {
                    pu.OpenNewPopWindow(loading, name_tv);
                    new Thread(submit).start();
                } else if (isAdd.equals("Y")) {
                    Intent intent = new Intent(GlobalParams.ADD_ZFB_ACCOUNT);
                    sendBroadcast(intent);
                    finish();
                }
                popupWindowMerchant.dismiss();
            }
        });
    }

    //选择封面照图片
    private void selectPicFmz() {
        // Both branches open the same single-image gallery without a camera. From Android Q
        // onward, isAndroidQTransform is also set, so the result carries the path read through
        // getAndroidQToPath.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(false)
                    .isZoomAnim(true)
                    .sizeMultiplier(0.5f)
                    .isAndroidQTransform(true)
                    .compress(false)
                    .forResult(SELECT_PIC_FMZ_SUCCESS);
        }else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(false)
                    .isZoomAnim(true)
                    .sizeMultiplier(0.5f)
                    .compress(false)
                    .forResult(SELECT_PIC_FMZ_SUCCESS);
        }
    }
    /**
     * Only a RESULT_OK reply to SELECT_PIC_FMZ_SUCCESS is handled. Any exception is logged and
     * swallowed, so a bad result leaves the current image state as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Log.i("resultCode", resultCode + "");
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case SELECT_PIC_FMZ_SUCCESS:
                        Log.v("提示", "选择封面照图片的回调");
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // The path is read with the same version check used when the gallery was
                        // opened. The image counts as selected only if the path is non-empty.
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                            fmz_piclist.add(selectList.get(0).getAndroidQToPath());
                            if (!selectList.get(0).getAndroidQToPath().equals("")) {
                                isSelectPic = true;
                                LoadImageUtils.loadImage(this, selectList.get(0).getAndroidQToPath(), pic_iv);
                                close_pic_iv.setVisibility(View.VISIBLE);
                            }
                        }else {
                            fmz_piclist.add(selectList.get(0).getPath());
                            if (!selectList.get(0).getPath().equals("")) {
                                isSelectPic = true;
                                LoadImageUtils.loadImage(this, selectList.get(0).getPath(), pic_iv);
                                close_pic_iv.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
            }
        } catch (Exception e) {
            Log.v("提示", e.toString());
        }
    }
    /**
     * Loads the existing records. Null, empty or a thrown exception all end up as ZFB_LIST_FALL,
     * which the handler ignores.
     */
    Runnable getBingdingBackcardRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(AddZfbActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    zfb_list = myData.getZfbCardInfo();
                    if (zfb_list == null || zfb_list.isEmpty()) {
                        handler.sendEmptyMessage(ZFB_LIST_FALL);
                    } else {
                        handler.sendEmptyMessage(ZFB_LIST_SUCCESS);
                    }
                }
            } catch (Exception e) {
                Log.v("获取支付宝卡列表", e.toString());
                handler.sendEmptyMessage(ZFB_LIST_FALL);
            }
        }
    };
    /**
     * Fills list with the trading configuration. Null or empty gives COMMON_REQUEST_FAILD, and
     * both outcomes hide the loading view ll_load.
     */
    Runnable getJiaoyiPeizhi = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(AddZfbActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    list = myData.getJiaoyiPeizhiInfo();
                    if (list == null || list.isEmpty()) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    }
                }
            } catch (Exception e) {
                Log.v("获取交易系统配置", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };
    /**
     * Only a non-null reply sends GET_ZFB_YANZHENG_SUCCESS. The handler then switches on its
     * success code.
     */
    Runnable getYanzhengInfo = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(AddZfbActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    zfbYanzhen = myData.getZfbYanzheng();
                    if (zfbYanzhen != null) {
                        handler.sendEmptyMessage(GET_ZFB_YANZHENG_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_ZFB_YANZHENG_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("获取支付宝验证", e.toString());
                handler.sendEmptyMessage(GET_ZFB_YANZHENG_FALL);
            }
        }
    };
    /**
     * Stores the reply in shoukuanma without sending a success message. Only a network failure or
     * an exception reaches the handler.
     */
    Runnable getShoukuanMa = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(AddZfbActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    shoukuanma = myData.getShoukuanma();
                }
            } catch (Exception e) {
                Log.v("获取支付宝验证", e.toString());
                handler.sendEmptyMessage(GET_ZFB_YANZHENG_FALL);
            }
        }
    };
    /**
     * Sends the account, the image path list and the password after DesUtil.encrypt. It reads
     * account and password as they were saved by the last confirm tap.
     */
    Runnable submit = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(AddZfbActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    zfbAdd = myData.addZfb(account, fmz_piclist, DesUtil.encrypt(password));
                    if (zfbAdd != null) {
                        handler.sendEmptyMessage(ADD_ZFB_YANZHENG_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(ADD_ZFB_YANZHENG_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("添加支付宝", e.toString());
                handler.sendEmptyMessage(ADD_ZFB_YANZHENG_FALL);
            }
        }
    };
}
