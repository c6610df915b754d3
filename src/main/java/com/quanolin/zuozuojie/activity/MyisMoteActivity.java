/*
 * Drives the model profile form: nickname, height, weight, sex, age, manifesto, one cover photo,
 * up to five life photos, and the front and back of an ID card. onCreate builds the views and
 * popups, then starts two worker threads, one loading any existing profile and one loading age and
 * sex. Both report back through the main-thread handler, which fills the form by the profile's
 * status: "R" (rejected) and "Y" (approved) are editable and download the stored life photos, and
 * "N" (under review) is read-only. Pickers, the camera and the crop screen return through
 * onActivityResult, which updates fmz_piclist, shz_piclist (whose trailing "add" entry is the plus
 * tile), newPic1 and newPic2. The submit button validates the fields, may ask for confirmation,
 * and then runs a worker whose outcome comes back through the handler as a result popup.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.adapter.CommonImageGridViewAdapterss;
import com.quanolin.zuozuojie.adapter.MyisMoteShenghuozhaoGvAdapter;
import com.quanolin.zuozuojie.adapter.PwModeSelectLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.imageselect.LoadImageAdapter;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.MotexiuInfo;
import com.quanolin.zuozuojie.util.GlideEngine;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.ClearEditTextS;
import com.quanolin.zuozuojie.view.ClearEditTextSS;
import com.quanolin.zuozuojie.view.ResizableImageView;
import com.quanolin.zuozuojie.view.TitleView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 完善模特资料页面
 */

public class MyisMoteActivity extends CommonActivity implements View.OnClickListener {

    private TitleView titleview;

    //tab条
    private TextView title_tv,tv1,tv2,tv3;
    /**
     * stopIn and auditYes restyle these tabs and their labels so the highlighted one shows the
     * profile's stage: tab2 while under review, tab3 once approved.
     */
    private LinearLayout tab1,tab2,tab3;//提交资料，审核中，微信订阅
    /**
     * Hidden until a profile with a remark (under review) or a rejection (always, even with an
     * empty reason) is loaded.
     */
    private LinearLayout hint_ll;//提示文字整体
    private TextView hint_tv;//提示

    //提交资料
    private ClearEditTextS name_et;//昵称
    /**
     * Enabled and shown in dark text for rejected or approved profiles, disabled and grey while
     * under review; age_et is also locked once age and sex arrive from the server.
     */
    private ClearEditText cm_et,tizhong_et,age_et;//身高，体重,年龄
    private ClearEditTextSS xuanyan_et;//个人宣言
    /**
     * fmz_gv only gets content through setAdapter1; shz_gv first holds gvAdapter and is rebound by
     * setAdapter2 each time the life-photo list changes.
     */
    private GridView fmz_gv,shz_gv;//封面照，生活照
    private ImageView join_iv,icardz_iv,icardf_iv;
    /**
     * Visible only while the matching ID photo is set; tapping one clears newPic1 or newPic2 and
     * marks the ID photo as edited.
     */
    private ImageView icardz_close_iv,icardf_close_iv;//关闭
    /**
     * Shown on top of an ID card image whenever one is present, and hidden again when that photo
     * is deleted.
     */
    private ImageView icardz_sy_iv, icardf_sy_iv;
    /**
     * myis_mote_fmz_iv is the upload button for the cover, and myis_mote_icardz_fmz_iv is the
     * change-cover button that clears the current cover and brings the upload button back.
     */
    private ImageView myis_mote_fmz_iv, myis_mote_icardz_fmz_iv;
    /**
     * Preview of the current cover; tapping it opens a full-screen pager over the cover paths.
     */
    private ResizableImageView myis_mote_fmz_ivs;
    private TextView sex_tv;//性别
    /**
     * iCard_file is the file the camera writes an ID photo into; it is saved in
     * onSaveInstanceState so the path survives if the activity is recreated while the camera is
     * open. fmz_file is set after a cover capture so the media scanner can be told about it.
     */
    private File fmz_file,iCard_file;
    private TextView submit_tv;//提交资料
    private LinearLayout myis_mote_hint_ll,myis_mote_icardz_ll,myis_mote_icardf_ll;

    //生活照数据
    private MyisMoteShenghuozhaoGvAdapter gvAdapter;

    //个人资料
    private List<MotexiuInfo> infolist;
    private CommonJsonResult havaziliao;

    //选择性别
    private PwModeSelectLvAdapter selectSexAdapter = null;
    /**
     * Sex picker popup; selectSexType holds the last pick and is copied into sex_tv when the popup
     * closes.
     */
    private ListView selectSex_lv;
    private View v_select_sex;
    private PopupWindow pw_select_sex;
    private String selectSexType = "";
    /**
     * Two choices; their order must match the positions 0 and 1 handled in the picker's item-click
     * switch.
     */
    private List<String> sex = new ArrayList<>();

    /**
     * Read only in applySq1: while false, a missing storage permission also opens the app's
     * settings screen.
     */
    private boolean isApplyQx;
    /**
     * Raw JSON from the age and sex request, written on a worker thread and parsed on the main
     * thread for the "age" and "sex" keys.
     */
    private String age_and_sex;

    /**
     * Network layer; its calls block and are only made from the worker Runnables at the end of
     * this class.
     */
    private MyData myData;
    /**
     * "" until the profile request finishes, then "Y" when a profile exists or "N" when none was
     * found or the request failed; most click paths branch on it before reading infolist.
     */
    private String isGetSuccess = "";

    /**
     * snick_name through smanifesto are copied from the views when submit is tapped and then read
     * by the submit worker; starting the thread after the writes makes them visible to it.
     */
    private String snick_name = "";
    private String sheight = "";
    private String sweight = "";
    private String sage = "";
    private String ssex = "";
    private String smanifesto = "";
    /**
     * Cover photo paths: a local cropped path after a pick or capture, or the server path added by
     * auditNo or auditYes; the change-cover button clears it.
     */
    private List<String> fmz_piclist = new ArrayList<>();
    /**
     * Server paths of the life photos, filled by the download worker as each request is issued.
     */
    private ArrayList<String> shz_piclistold = new ArrayList<>();
    /**
     * Life-photo grid data, null until the profile request finishes. A trailing "add" entry stands
     * for the plus tile and is kept only while there are fewer than five photos; for example two
     * photos give [p1, p2, "add"].
     */
    private ArrayList<String> shz_piclist;

    /**
     * ID card front and back: a local file path after a capture, the server path after a profile
     * loads, or "" after deletion. Tapping a card opens the camera only while its value is "", and
     * submit needs both to be non-empty.
     */
    private String newPic1 = "";
    private String newPic2 = "";

    private PopupWindowUtil pu;
    /**
     * Loading popup shown while the submit worker runs; it is dismissed on a submit result or a
     * network failure.
     */
    private PopupWindow pw_loading;

    /**
     * Photo source chooser (camera, gallery, cancel); its three buttons are handled in the
     * activity's onClick.
     */
    private TextView select_take, select_picture, select_cancel;
    private View v_select;
    private PopupWindow pw_select;

    /**
     * Decides whether the chooser feeds the cover (1) or the life photos (2); it must still hold
     * the choice when a permission prompt returns, because onRequestPermissionsResult reads it.
     */
    private int pic_type = 1;//1:封面照  2：生活照
    private File shz_file;
    /**
     * mCutUri is where cropPhoto asks the crop screen to write its output.
     */
    private Uri mCutUri,uri;
    /**
     * "正面" (front) or "反面" (back), set just before takePhoto; useCamera turns it into the request
     * code that tells onActivityResult which side was captured.
     */
    private String bidCardTye = "";//身份证  证照类型
    /**
     * True once a cover is present (picked, captured or loaded from the server); submit refuses
     * while it is false, and the change-cover button resets it.
     */
    private boolean isSelectPic=false;
    private List<String> fmz_look = new ArrayList<>();
    private String old_path = "";
    /**
     * Scratch list handed to the image pager; it is cleared before each fill so earlier paths do
     * not carry over.
     */
    ArrayList<String> pic = new ArrayList<>();
    /**
     * Items returned by the last multi-select life-photo pick.
     */
    private List<LocalMedia> selectshzLists = new ArrayList<>();

    /**
     * Set by the submit result messages; when true, the result popup's button also closes the
     * activity.
     */
    private boolean isSubmitSuccess = false;//是否申请成功

    /**
     * Confirmation popup (pw_refuse) whose text content_tv changes with whether the profile was
     * edited; contents_tv shows the submit result in pw_buys.
     */
    private TextView refuse_cancel, refuse_confirm;
    private View v_refuse;
    private PopupWindow pw_refuse;
    private TextView content_tv;
    private TextView contents_tv;

    private PopupWindow pw_buys;
    private View v_buys;
    private TextView iknows_tv;

    /**
     * oldName through oldXuanYan hold the profile as loaded; submit compares them with the form to
     * decide whether anything changed.
     */
    private String oldName = "";
    private String oldShneggao = "";
    private String oldTizhong = "";
    private String oldSex = "";
    private String oldAge = "";
    private String oldXuanYan = "";
    /**
     * The server's pipe-separated life-photo string, sent back unchanged by
     * ImproveModelInformationS when the life photos were not edited.
     */
    private String shz_old = "";
    /**
     * isEditFmz, isEditShz, isIcard1 and isIcard2 mark edits that cannot be seen by comparing
     * text: cover changed, life photos changed, ID front or back deleted.
     */
    private boolean isEditFmz = false;
    private boolean isEditShz = false;
    private boolean isIcard1 = false;
    private boolean isIcard2 = false;
    /**
     * Local paths of downloaded life photos in the order their downloads finish; applySq1 starts a
     * download only while it is empty, and the finished list becomes shz_piclist itself.
     */
    private ArrayList<String> download_shz_list = new ArrayList<>();
    List<String> oldlist = new ArrayList<>();
    /**
     * Number of download callbacks seen so far, successes and failures alike, used to detect the
     * last one.
     */
    private int downloadedCount = 0;
    /**
     * Relative server paths split from the profile's life-photo string, one per download.
     */
    private List<String> download_shz_listss = new ArrayList<>();
    /**
     * Result of the submit call: element 0 equal to "Y" means success, and element 1 is the
     * message shown in the result popup.
     */
    private String[] submit_msg;
    /**
     * How many more life photos may be picked, passed to the picker as its maximum; setAdapter2
     * and handler message 111 recompute it.
     */
    private int shzNumber = 5;
    private int delectLastshzNumber = 0;
    /**
     * 提交资料成功
     */
    private static final int SUBMIT_SUCCESS = 7;
    /**
     * 提交资料失败
     */
    private static final int SUBMIT_FALL = 8;
    /**
     * 有资料
     */
    private static final int HAVA_ZILIAO_SUCCESS = 9;
    /**
     * 没有资料
     */
    private static final int HAVA_ZILIAO_FALL = 10;
    /**
     * 获取我的模特信息成功
     */
    private static final int GET_MOTEINFO_SUCCESS = 11;
    /**
     * 获取我的模特信息失败
     */
    private static final int GET_MOTEINFO_FALL = 12;
    /**
     * 选择封面照成功
     */
    private static final int SELECT_PIC_FMZ_SUCCESS = 3;
    /**
     * 选择生活照相册成功
     */
    private static final int SELECT_PIC_SHZ_SUCCESS = 4;
    /**
     * 身份证拍照成功,选择正面
     */
    private static final int ICARD_PLAYPHOTO_SUCCESSS = 5;
    /**
     * 生活照拍照成功
     */
    private static final int SHZ_PLAYPHOTO_SUCCESSS = 2;
    /**
     * 封面照拍照成功,
     */
    private static final int FMZ_PLAYPHOTO_SUCCESSS = 1;

    /**
     * 封面照选择成功
     */
    private static final int FMZ_SELECTPHOTO_SUCCESSS = 101;
    /**
     * 生活照拍照成功
     */
    private static final int SHZ_PLAYPHOTO_CUT_SUCCESSS = 103;

    /**
     * 身份证反面拍照
     */
    private static final int ICARD_PLAYPHOTO_FALL = 6;
    /**
     * 下载生活照成功
     */
    private static final int DOWLOADPHOTO_TRIALREPORT_SUCCESS = 102;
    /**
     * The handler has a case only for the success code, so a failed age and sex lookup changes
     * nothing and both fields stay editable.
     */
    private static final int GET_AGE_AND_SEX_SUCCESS = 13;
    private static final int GET_AGE_AND_SEX_FALL = 14;


    private int result =  0;

    /**
     * Views and popups are created before the two worker threads start, because every handler
     * message they trigger touches those objects.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myis_mote);
        myData = new MyData();
        // Restores the ID capture target so an ID photo result arriving after recreation still
        // finds its file.
        if (savedInstanceState != null) {
            iCard_file = (File) savedInstanceState.getSerializable("camera_file");
        }
        pu= new PopupWindowUtil(this);
        // One loading popup is built here and reused for every submit.
        pw_loading=pu.uploading();
        initView();
        initTips();
        initPwRefuse();
        initPwBuys();
        initPwSelectSex();
        initPwSelect();
        // ll_load comes from CommonActivity; it stays visible until the profile request's handler
        // message hides it.
        ll_load.setVisibility(View.VISIBLE);
        // The two requests run in parallel, so their handler messages can arrive in either order.
        new Thread(getziliaoRunnable).start();
        new Thread(getAgeandSexRunnable).start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path across recreation; read back in onCreate.
        outState.putSerializable("camera_file", iCard_file);
    }

    /**
     * Binds every view and wires the clickable ones to this activity's onClick.
     */
    private void initView() {
        titleview = (TitleView) findViewById(R.id.myis_mote_titleview);
        titleview.setTitleText("完善模特资料");
        title_tv = (TextView) findViewById(R.id.myis_mote_title_tv);
        tab1 = (LinearLayout) findViewById(R.id.myis_mote_tab1);
        tv1 = (TextView) findViewById(R.id.myis_mote_tv1);
        tab2 = (LinearLayout) findViewById(R.id.myis_mote_tab2);
        tv2 = (TextView) findViewById(R.id.myis_mote_tv2);
        tab3 = (LinearLayout) findViewById(R.id.myis_mote_tab3);
        tv3 = (TextView) findViewById(R.id.myis_mote_tv3);
        hint_ll = (LinearLayout) findViewById(R.id.myis_mote_hint_ll);
        hint_tv = (TextView) findViewById(R.id.myis_mote_hint_tv);
        name_et = (ClearEditTextS) findViewById(R.id.myis_mote_name_et);
        cm_et = (ClearEditText) findViewById(R.id.myis_mote_cm_et);
        tizhong_et = (ClearEditText) findViewById(R.id.myis_mote_tizhong_et);
        sex_tv = (TextView) findViewById(R.id.myis_mote_sex_tv);
        age_et = (ClearEditText) findViewById(R.id.myis_mote_age_et);
        xuanyan_et = (ClearEditTextSS) findViewById(R.id.myis_mote_xuanyan_et);
        fmz_gv = (GridView) findViewById(R.id.myis_mote_fmz_gv);
        shz_gv = (GridView) findViewById(R.id.myis_mote_shz_gv);
        icardz_iv = (ImageView) findViewById(R.id.myis_mote_icardz_iv);
        icardz_close_iv = (ImageView) findViewById(R.id.myis_mote_icardz_close_iv);
        icardz_sy_iv = (ImageView) findViewById(R.id.myis_mote_icardz_sy_iv);
        icardf_iv = (ImageView) findViewById(R.id.myis_mote_icardf_iv);
        icardf_close_iv = (ImageView) findViewById(R.id.myis_mote_icardf_close_iv);
        icardf_sy_iv = (ImageView) findViewById(R.id.myis_mote_icardf_sy_iv);
        join_iv = (ImageView) findViewById(R.id.myis_mote_join_iv);
        submit_tv = (TextView) findViewById(R.id.mote_submit_tv);
        myis_mote_fmz_ivs = (ResizableImageView) findViewById(R.id.myis_mote_fmz_ivs);

        myis_mote_fmz_iv = (ImageView) findViewById(R.id.myis_mote_fmz_iv);
        myis_mote_icardz_fmz_iv = (ImageView) findViewById(R.id.myis_mote_icardz_fmz_iv);
        myis_mote_icardz_ll=(LinearLayout) findViewById(R.id.myis_mote_icardz_ll);
        myis_mote_icardf_ll=(LinearLayout) findViewById(R.id.myis_mote_icardf_ll);

        sex_tv.setOnClickListener(this);
        icardz_iv.setOnClickListener(this);
        icardf_iv.setOnClickListener(this);
        icardz_close_iv.setOnClickListener(this);
        icardf_close_iv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        myis_mote_fmz_ivs.setOnClickListener(this);
        myis_mote_fmz_iv.setOnClickListener(this);//封面上传
        myis_mote_icardz_fmz_iv.setOnClickListener(this);//修改封面按钮
        // gvAdapter only shows the read-only photos of a profile under review (stopIn);
        // setAdapter2 later replaces the grid's adapter for editable states.
        gvAdapter = new MyisMoteShenghuozhaoGvAdapter(MyisMoteActivity.this);//生活照
        shz_gv.setAdapter(gvAdapter);

    }

    //禁止输入Emoji表情符， 优化EditText，去除 emoji输入
    public InputFilter getInputFilterProhibitEmoji() {
        // For each char in src from start to end, keeps those getIsEmoji rejects as false. After a
        // rejected char the loop also skips the next char, so both halves of a surrogate pair go:
        // "a😀b" is a, high surrogate, low surrogate, b; the high surrogate fails, the low one is
        // skipped, and "ab" remains.
        InputFilter filter = new InputFilter() {  //实例化一个过滤器
            @Override
            public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codeP = src.charAt(i);
                    if (!getIsEmoji(codeP)) {
                        buffer.append(codeP);
                    } else {  //如果包含emoji会进入这个判断
                        i = i + 1;
                    }
                }
                // Spanned input is returned as a SpannableString carrying the source's spans, so
                // styled or composing text keeps its spans after filtering.
                if (src instanceof Spanned) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) src, start, end, null, sp, 0);
                    return sp;
                } else {
                    return buffer;
                }
            }
        };
        return filter;
    }

    //禁止特殊符号
    public InputFilter getInputFilterProhibitSP() {
        // Same loop as the emoji filter, using getIsSp as the test; a rejected char also drops the
        // char after it, so typing "a,b" in one batch leaves "a".
        InputFilter filter = new InputFilter() {  //实例化一个过滤器
            @Override
            public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codeP = src.charAt(i);
                    if (!getIsSp(codeP)) {
                        buffer.append(codeP);
                    } else {  //如果包含特殊符号会进入这个判断
                        i = i + 1;
                    }
                }
                if (src instanceof Spanned) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) src, start, end, null, sp, 0);
                    return sp;
                } else {
                    return buffer;
                }
            }
        };
        return filter;
    }

    //判断是否包含特殊符号
    public boolean getIsSp(char codePoint) {
        // 判断字符是否在范围内
        int type = Character.getType(codePoint);//java api 获得这个字符的unicode类型
        // Character.getType values 1 to 10 are letters, marks, decimal digits and letter numbers,
        // and 0 is unassigned; those pass. Anything above 10 (spaces, controls, punctuation,
        // symbols, surrogates) counts as special.
        if (type > 10) return true;
        return false;
    }

    /*******
     * 确认弹窗按钮点击
     */
    View.OnClickListener pwOnclick = new View.OnClickListener() {
        // Handles the confirmation popup: cancel just closes it, and confirm starts the submit
        // worker.
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv://弹窗取消
                    pu.DismissPopWindow(pw_refuse);
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv://弹窗确定
                    // With a loaded profile, only status "Y" or "" starts the submit; any other
                    // status leaves the popup open.
                    if (isGetSuccess.equals("Y")) {
                        String sstatus = infolist.get(0).getSstatus();
                        switch (sstatus) {
                            case "Y"://审核通过
                                pu.DismissPopWindow(pw_refuse);
                                pu.OpenNewPopWindow(pw_loading, submit_tv);
                                new Thread(ImproveModelInformationRunnable).start();
                                break;
                            case "":
                                pu.DismissPopWindow(pw_refuse);
                                pu.OpenNewPopWindow(pw_loading, submit_tv);
                                new Thread(ImproveModelInformationRunnable).start();
                                break;
                        }
                    } else {
                        pu.DismissPopWindow(pw_refuse);
                        pu.OpenNewPopWindow(pw_loading, submit_tv);
                        new Thread(ImproveModelInformationRunnable).start();
                    }
                    break;
            }

        }
    };

    /**
     * Returns true for any char outside tab, line feed, carriage return, 0x0, 0x20 to 0xD7FF and
     * 0xE000 to 0xFFFD. That covers surrogate halves, other control chars and 0xFFFE/0xFFFF; the
     * 0x10000 range can never hold a Java char.
     */
    public boolean getIsEmoji(char codePoint) {
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Capture the ID front only while none is set, and not while the profile is under
            // review ("N").
            case R.id.myis_mote_icardz_iv://选择身份证 正面
                if (newPic1.equals("")) {
                    if (isGetSuccess.equals("N")) {
                        bidCardTye = "正面";
                        takePhoto();
                    } else if (!infolist.get(0).getSstatus().equals("N")) {
                        bidCardTye = "正面";
                        takePhoto();
                    }
                }
                break;
            // Deleting the front counts as an edit (isIcard1), so submit treats the profile as
            // changed and requires a new capture.
            case R.id.myis_mote_icardz_close_iv://选择身份证 正面  删除
                newPic1 = "";
                isIcard1 = true;
                icardz_close_iv.setVisibility(View.GONE);
                icardz_iv.setImageResource(R.drawable.motexiu_icard);
                icardz_sy_iv.setVisibility(View.GONE);
                break;
            // Same rules as the front: capture only when empty, and not while under review.
            case R.id.myis_mote_icardf_iv://选择身份证 反面
                if (newPic2.equals("")) {
                    if (isGetSuccess.equals("N")) {
                        bidCardTye = "反面";
                        takePhoto();
                    } else {
                        if (!infolist.get(0).getSstatus().equals("N")) {
                            bidCardTye = "反面";
                            takePhoto();
                        }
                    }
                }
                break;
            // Clears the back photo and marks it edited through isIcard2, mirroring the front.
            case R.id.myis_mote_icardf_close_iv://选择身份证 反面  删除
                newPic2 = "";
                isIcard2 = true;
                icardf_close_iv.setVisibility(View.GONE);
                icardf_iv.setImageResource(R.drawable.motexiu_icard);
                icardf_sy_iv.setVisibility(View.GONE);
                break;
            // Cover upload is blocked while a profile is under review; otherwise the chooser opens
            // with pic_type 1 so its result goes to the cover.
            case R.id.myis_mote_fmz_iv://封面照片
            {
                if ((isGetSuccess.equals("Y") && infolist.get(0).getSstatus().equals("N"))) {
                } else {
                    pic_type = 1;
                    pu.OpenNewPopWindow(pw_select, title_tv);
                }
                break;
            }
            // First applications show the local cover paths in ImagePagerActivitys; every other
            // case uses ImagePagerActivitysssss.
            case R.id.myis_mote_fmz_ivs://查看封面照片
                if (isGetSuccess.equals("N")) {
                    pic.clear();
                    for (int i = 0; i < fmz_piclist.size(); i++) {
                        pic.add(fmz_piclist.get(i));
                    }
                    Intent intent = new Intent(MyisMoteActivity.this, ImagePagerActivitys.class);
                    intent.putExtra("image_index", 2);
                    intent.putExtra("nohttp", "nohttp");
                    intent.putStringArrayListExtra("image_urls", pic);
                    startActivity(intent);
                } else {
                    // Under review, the pager gets each profile entry's server cover path instead
                    // of the local list.
                    if (isGetSuccess.equals("Y") && infolist.get(0).getSstatus().equals("N")) {
                        pic.clear();
                        for (int i = 0; i < infolist.size(); i++) {
                            pic.add(infolist.get(i).getSface_pic());
                        }
                        Intent intent = new Intent(MyisMoteActivity.this, ImagePagerActivitysssss.class);
                        intent.putExtra("image_index", 2);
                        intent.putExtra("nohttp", "nohttp");
                        intent.putStringArrayListExtra("image_urls", pic);
                        startActivity(intent);
                    } else if (isGetSuccess.equals("Y") && infolist.get(0).getSstatus().equals("R") || (infolist.get(0).getSstatus().equals("Y"))) {
                        pic.clear();
                        for (int i = 0; i < fmz_piclist.size(); i++) {
                            pic.add(fmz_piclist.get(i));
                        }
                        Log.i("pic", pic.get(0).toString());
                        Intent intent = new Intent(MyisMoteActivity.this, ImagePagerActivitysssss.class);//直接加载图片
                        intent.putExtra("image_index", 2);
                        intent.putExtra("nohttp", "nohttp");
                        intent.putStringArrayListExtra("image_urls", pic);
                        startActivity(intent);
                    } else {
                        pic.clear();
                        for (int i = 0; i < fmz_piclist.size(); i++) {
                            pic.add(fmz_piclist.get(i));
                        }
                        Intent intent = new Intent(MyisMoteActivity.this, ImagePagerActivitysssss.class);//直接加载图片
                        intent.putExtra("image_index", 2);
                        intent.putExtra("nohttp", "nohttp");
                        intent.putStringArrayListExtra("image_urls", pic);
                        startActivity(intent);
                    }
                }
                break;
            // Drops the current cover and resets isSelectPic, so submit demands a new one;
            // isEditFmz marks the profile as changed.
            case R.id.myis_mote_icardz_fmz_iv://修改封面照片
                isEditFmz = true;
                isSelectPic = false;
                fmz_piclist.clear();
                old_path = "";
                myis_mote_icardz_fmz_iv.setVisibility(View.GONE);//删除
                myis_mote_fmz_ivs.setVisibility(View.GONE);//查看
                myis_mote_fmz_iv.setVisibility(View.VISIBLE);
                break;
            // On API 23 and up both storage and camera must already be granted; otherwise request
            // code 1 asks for them and onRequestPermissionsResult resumes the capture. The chooser
            // is dismissed in every case.
            case R.id.pw_select_picture_take_tv:
                //拍照
                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int check1 = ContextCompat.checkSelfPermission(this, permissions[0]);
                    int check2 = ContextCompat.checkSelfPermission(this, permissions[1]);
                    if (check1 != PackageManager.PERMISSION_GRANTED || check2 != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    } else {
                        if (pic_type == 1) {
                            takePicFmz();
                        } else if (pic_type == 2) {
                            takePicShz();
                        }
                    }
                } else {
                    if (pic_type == 1) {
                        takePicFmz();
                    } else if (pic_type == 2) {
                        takePicShz();
                    }
                }
                pw_select.dismiss();
                break;
            // Gallery pick for whichever target pic_type names; the result comes back through
            // onActivityResult.
            case R.id.pw_select_picture_select_tv:
                //从相册中选择
                if (pic_type == 1) {
                    selectPicFmz();
                } else if (pic_type == 2) {
                    selectPicShz();
                }
                pw_select.dismiss();
                break;
            case R.id.pw_select_picture_cancel_tv:
                pw_select.dismiss();
                break;
            // Validation runs in order and stops at the first failure with a toast; only when all
            // checks pass does anything get submitted.
            case R.id.mote_submit_tv:
                snick_name = name_et.getText().toString();
                sheight = cm_et.getText().toString();
                sweight = tizhong_et.getText().toString();
                sage = age_et.getText().toString();
                ssex = sex_tv.getText().toString();
                smanifesto = xuanyan_et.getText().toString();

                if (snick_name.equals("")) {
                    ToastUtil.showToast(MyisMoteActivity.this, "请输入昵称");
                } else if (!snick_name.matches("[a-zA-Z\u4E00-\u9FA5]+$")) {
                    ToastUtil.showToast(MyisMoteActivity.this, "当前昵称只能输入中英文");
                }else if (sheight.equals("")) {
                    ToastUtil.showToast(MyisMoteActivity.this, "请输入身高");
                } else if (sweight.equals("")) {
                    ToastUtil.showToast(this, "请输入体重");
                } else if (ssex.equals("")) {
                    ToastUtil.showToast(MyisMoteActivity.this, "请选择性别");
                } else if (sage.equals("")) {
                    ToastUtil.showToast(MyisMoteActivity.this, "请输入年龄");
                } else if (smanifesto.equals("")) {
                    ToastUtil.showToast(MyisMoteActivity.this, "请输入个人宣言");
                } else if (!smanifesto.matches("[a-zA-Z\u4E00-\u9FA50-9]+$")) {
                    ToastUtil.showToast(this,"当前个人宣言只能输入中英文数字");
                }else if (isSelectPic == false) {
                    ToastUtil.showToast(MyisMoteActivity.this, "请选择封面照");
                } else if (shz_piclist == null || shz_piclist.size() < 2) {
                    ToastUtil.showToast(MyisMoteActivity.this, "请选择生活照");
                } else if (newPic1.equals("")) {
                    ToastUtil.showToast(MyisMoteActivity.this, "请上传个人身份证正面");
                } else if (newPic2.equals("")) {
                    ToastUtil.showToast(MyisMoteActivity.this, "请上传个人身份证反面");
                } else {
                    // Approved profiles confirm first, with a stronger warning when cover, life
                    // photos, manifesto, nickname or ID photos changed. Any other loaded status
                    // sets the warning text but submits at once.
                    if (isGetSuccess.equals("Y")) {
                        String sstatus = infolist.get(0).getSstatus();
                        switch (sstatus) {
                            case "Y"://审核通过
                                if (isEditFmz || isEditShz || !oldXuanYan.equals(smanifesto) || !oldName.equals(snick_name) || isIcard1 || isIcard2) {//有修改
                                    Log.i("修改过", "修改过");
                                    content_tv.setText("确定要修改模特资料吗？\n修改后将再次进行审核，请谨慎操作！");
                                    pu.OpenNewPopWindow(pw_refuse, sex_tv);
                                } else {
                                    Log.i("没修改过", "没修改过");
                                    content_tv.setText("确定要修改模特资料吗？");
                                    pu.OpenNewPopWindow(pw_refuse, sex_tv);
                                }
                                break;
                            default:
                                content_tv.setText("确定要修改模特资料吗？\n修改后将再次进行审核，请谨慎操作！");
                                pu.OpenNewPopWindow(pw_loading, submit_tv);
                                new Thread(ImproveModelInformationRunnable).start();
                                break;
                        }
                    } else {//第一次申请
                        pu.OpenNewPopWindow(pw_loading, submit_tv);
                        new Thread(ImproveModelInformationRunnable).start();
                    }
                }
                break;
            // Once age and sex arrive from the server sex_tv is disabled, and a disabled view no
            // longer delivers this click.
            case R.id.myis_mote_sex_tv:
                pw_select_sex.showAtLocation(v_select_sex, Gravity.CENTER, -1, -1);
                break;
        }
    }

    /**
     * 选择封面照片
     */
    private void selectPicFmz() {
        // Single-image pick cropped to 3:4; with enableCrop the chosen file is read back through
        // getCutPath.
        Log.i("selectPicFmz", "selectPicFmz");
        // From API 29 the picked file is copied into app storage (isAndroidQTransform). The result
        // arrives as SELECT_PIC_FMZ_SUCCESS.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            //选择单张照片
            PictureSelector.create(MyisMoteActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)// 单选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(false)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .sizeMultiplier(0.5f)// glide 加载图片大小
                    .enableCrop(true)
                    .withAspectRatio(3,4)
                    .compress(false)// 是否压缩
                    .isAndroidQTransform(true)// 处理Android Q 沙盒拷贝
                    .forResult(SELECT_PIC_FMZ_SUCCESS);//结果回调onActivityResult code
        }else{
            // Same picker without the Android Q copy step, for platforms below API 29.
            PictureSelector.create(MyisMoteActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.SINGLE)// 单选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(false)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .sizeMultiplier(0.5f)// glide 加载图片大小
                    .enableCrop(true)
                    .withAspectRatio(3,4)
                    .compress(false)// 是否压缩
                    .forResult(SELECT_PIC_FMZ_SUCCESS);//结果回调onActivityResult code
        }
    }

    /**
     * 生活照选择后申请裁剪
     */
    private void selectPicShz() {
        // Multi-select pick of up to shzNumber images, each cropped to 3:4.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // At most shzNumber photos can be picked, the slots still free in the grid. The result
            // arrives as SELECT_PIC_SHZ_SUCCESS.
            PictureSelector.create(MyisMoteActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(shzNumber)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(false)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .sizeMultiplier(0.5f)// glide 加载图片大小
                    .enableCrop(true)
                    .compress(false)// 是否压缩
                    .withAspectRatio(3,4)
                    .isAndroidQTransform(true)
                    .forResult(SELECT_PIC_SHZ_SUCCESS);//结果回调onActivityResult code
        }else{
            // Same settings without the Android Q copy step, for platforms below API 29.
            PictureSelector.create(MyisMoteActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .theme(R.style.picture_default_style)
                    .maxSelectNum(shzNumber)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(false)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .sizeMultiplier(0.5f)// glide 加载图片大小
                    .enableCrop(true)
                    .compress(false)// 是否压缩
                    .withAspectRatio(3,4)
                    .forResult(SELECT_PIC_SHZ_SUCCESS);//结果回调onActivityResult code
        }

    }

    /**
     * 确认修改的popwindow
     */
    private void initPwRefuse() {
        v_refuse = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        // Width and height are both MATCH_PARENT, so the popup covers the whole window.
        pw_refuse = new PopupWindow(v_refuse, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes input itself; a non-null background lets it be dismissed
        // with the back key on older platform versions.
        pw_refuse.setFocusable(true);
        pw_refuse.setOutsideTouchable(false);
        pw_refuse.setBackgroundDrawable(new BitmapDrawable());
        content_tv = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        refuse_cancel = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        refuse_confirm = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        // Both buttons share pwOnclick, which switches on the view id.
        refuse_cancel.setOnClickListener(pwOnclick);
        refuse_confirm.setOnClickListener(pwOnclick);
    }

    /**
     * 资料提交结果
     */
    private void initPwBuys() {
        // Result popup shown after a submit; contents_tv holds the server message.
        v_buys = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_buys = new PopupWindow(v_buys, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_buys.setFocusable(true);
        pw_buys.setOutsideTouchable(false);
        pw_buys.setBackgroundDrawable(new BitmapDrawable());
        contents_tv = (TextView) v_buys.findViewById(R.id.pw_iknow_content_tv);
        iknows_tv = (TextView) v_buys.findViewById(R.id.pw_iknow_tv);
        iknows_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After a successful submit the button closes the activity; after a failure it
                // only closes the popup so the user can retry.
                if (isSubmitSuccess) {
                    finish();
                }
                pw_buys.dismiss();
            }
        });
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // 激活相机
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Needs both storage and camera. When either is missing, this opens the app's settings
            // page instead of asking at runtime, and no capture happens on that tap.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                setPerssion();
                Toast.makeText(MyisMoteActivity.this, "请开启拍照权限和储存权限，才能操作", Toast.LENGTH_LONG).show();
            } else {
                useCamera();
            }
        } else {
            useCamera();
        }

    }

    /**
     * Captures an ID photo into a new timestamp-named file, so every capture gets a fresh path in
     * iCard_file.
     */
    private void useCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        iCard_file = new File(GlobalParams.PHOTO_SAVE_PATHsS+"/" + System.currentTimeMillis()  + ".jpg");
        // The file is new, so its folder is created before the camera writes to it.
        if (!iCard_file.exists()) {
            iCard_file.getParentFile().mkdirs();
        }
        // The authority, package name plus ".fileProvider", must match a FileProvider declared for
        // the app, or getUriForFile throws; it is called on every platform version.
        Uri uri = FileProvider.getUriForFile(MyisMoteActivity.this, getApplicationContext().getPackageName() + ".fileProvider", iCard_file);
        // 适配android 7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(iCard_file));
        }
        Log.i("uri:", uri + "");
        // ICARD_PLAYPHOTO_SUCCESSS returns the front of the ID card and ICARD_PLAYPHOTO_FALL the back.
        // bidCardTye must be set before this call.
        if (bidCardTye.equals("正面")) {
            startActivityForResult(intent, ICARD_PLAYPHOTO_SUCCESSS);
        } else {
            startActivityForResult(intent, ICARD_PLAYPHOTO_FALL);
        }

    }

    /**
     * Binds fmz_piclist to the cover grid through CommonImageGridViewAdapterss, passing 1 and this
     * activity's handler.
     */
    private void setAdapter1() {
        fmz_gv.setAdapter(new CommonImageGridViewAdapterss(
                MyisMoteActivity.this, fmz_piclist, 1, handler));
        fmz_gv.getLayoutParams();
    }

    /**
     * Rebinds the life-photo grid and recomputes shzNumber from the list size, counting the "add"
     * tile: three photos plus "add" is size 4, so two more may be picked. Sizes outside 1 to 5
     * leave shzNumber unchanged.
     */
    private void setAdapter2() {
        shz_gv.setAdapter(new CommonImageGridViewAdapterss(
                MyisMoteActivity.this, shz_piclist, 5, handler));
        shz_gv.getLayoutParams();
        Log.i("setAdapter2", "" + shz_piclist.size());
        int maxPic = shz_piclist.size();
        Log.i("maxPic", "" + maxPic);
        //根据已有数量计算还能选择的生活照数量
        switch (maxPic) {
            case 1:
                shzNumber = 5;
                break;
            case 2:
                shzNumber = 4;
                break;
            case 3:
                shzNumber = 3;
                break;
            case 4:
                shzNumber = 2;
                break;
            case 5:
                shzNumber = 1;
                break;
        }
        Log.i("shzNumber", "" + shzNumber);
    }

    /**
     * Created on the main thread, so every message runs there; worker threads use it for all UI
     * updates. Exceptions in any case are caught and logged, so a missing key or empty list does
     * not crash the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Sent by the grid adapter, which receives this handler in setAdapter2.
                    // shzNumber becomes 5 minus the "imagePathSize" value, for example 5 - 3 = 2,
                    // and values outside 0 to 5 leave it unchanged. The message also marks the
                    // life photos as edited.
                    case 111:
                        String imagePath = (String) msg.obj;
                        Bundle bundle = msg.getData();
                        int delectnumber = bundle.getInt("imagePathSize", 0);
                        Log.i("delectnumber", "" + delectnumber);
                        int result = 5 - delectnumber;
                        Log.i("result", "" + result);
                        isEditShz = true;
                        switch (result) {
                            case 0:
                                shzNumber = 0;
                                break;
                            case 1:
                                shzNumber = 1;
                                break;
                            case 2:
                                shzNumber = 2;
                                break;
                            case 3:
                                shzNumber = 3;
                                break;
                            case 4:
                                shzNumber = 4;
                                break;
                            case 5:
                                shzNumber = 5;
                                break;
                        }
                        Log.i("shzNumber", "" + shzNumber);
                        break;
                    // shz_piclist now refers to the same list object as download_shz_list, so
                    // edits to the grid also change the download list. An "add" tile is appended
                    // while there are fewer than five photos.
                    case DOWLOADPHOTO_TRIALREPORT_SUCCESS://下载生活照成功
                        shz_piclist = new ArrayList<String>();
                        shz_piclist = download_shz_list;
                        if (shz_piclist.size() < 5) {
                            shz_piclist.add("add");
                        }
                        Log.v("piclist11", shz_piclist.size()+"****************");
                        setAdapter2();//加号
                        // Tapping "add" opens the chooser for life photos; tapping a photo opens
                        // the pager over all real photos, starting at the tapped position.
                        shz_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                pic_type = 2;
                                if (shz_piclist.get(position).equals("add")) {
                                    pu.OpenNewPopWindow(pw_select, title_tv);
                                } else {
                                    //加载不同数量的图片
                                    ArrayList<String> piclist1 = new ArrayList<String>();
                                    for (int i = 0; i < shz_piclist.size(); i++) {
                                        if (!shz_piclist.get(i).equals("add")) {
                                            piclist1.add(shz_piclist.get(i));
                                        }
                                    }
                                    Intent intent = new Intent(MyisMoteActivity.this, ImagePagerActivitys.class);
                                    intent.putExtra("image_index", position);
                                    intent.putExtra("nohttp", "nohttp");
                                    intent.putStringArrayListExtra("image_urls", piclist1);
                                    startActivity(intent);
                                }
                            }
                        });
                        ll_load.setVisibility(View.GONE);
                        break;
                    // getString throws when a key is missing, and the outer catch then only logs,
                    // leaving sex and age editable. On success both are filled in and locked in
                    // grey.
                    case GET_AGE_AND_SEX_SUCCESS:
                        JSONObject jsonObject = new JSONObject(age_and_sex);
                        String age = jsonObject.getString("age");
                        String sex = jsonObject.getString("sex");
                        //年龄和性别不可以编辑
                        sex_tv.setEnabled(false);
                        age_et.setEnabled(false);
                        sex_tv.setText(sex);
                        age_et.setText(age);
                        sex_tv.setTextColor(getResources().getColor(R.color.common_nine));//文字颜色
                        age_et.setTextColor(getResources().getColor(R.color.common_nine));//文字颜色
                        break;
                    // Shows the server's message and arms the result button to close the activity.
                    case SUBMIT_SUCCESS:
                        isSubmitSuccess = true;
                        pu.DismissPopWindow(pw_loading);
                        contents_tv.setText("" + submit_msg[1]);
                        pu.OpenNewPopWindow(pw_buys, sex_tv);
                        break;
                    case SUBMIT_FALL://提交资料失败
                        isSubmitSuccess = false;
                        pu.DismissPopWindow(pw_loading);
                        // submit_msg is null when the worker failed before a reply, so a fixed
                        // failure text is shown instead.
                        contents_tv.setText(submit_msg != null ? "" + submit_msg[1] : "提交失败");
                        pu.OpenNewPopWindow(pw_buys, sex_tv);
                        break;
                    // Stores the loaded values for later change detection, then lays out the form
                    // by status. Rejected and approved profiles become editable and download their
                    // life photos; under review stays read-only. A status matching none of these
                    // cases changes nothing more here.
                    case GET_MOTEINFO_SUCCESS://获取模特资料成功
                        Log.i("获取我的模特信息", "获取我的模特信息");
                        isGetSuccess = "Y";
                        oldName = infolist.get(0).getSnick_name();
                        oldShneggao = infolist.get(0).getSheight();
                        oldTizhong = infolist.get(0).getSweight();
                        oldSex = infolist.get(0).getSex();
                        oldAge = infolist.get(0).getSage();
                        oldXuanYan = infolist.get(0).getSmanifesto();
                        shz_old = infolist.get(0).getSlife_pic();
                        switch (infolist.get(0).getSstatus()) {
                            case "R"://审核不通过
                                applySq1();
                                auditNo();
                                ll_load.setVisibility(View.GONE);
                                break;
                            case "Y"://审核通过
                                applySq1();
                                auditYes();
                                break;
                            case "N"://审核中
                                stopIn();
                                shzPic();
                                ll_load.setVisibility(View.GONE);
                                break;
                        }
                        break;
                    // No profile was found or the request failed: start a first application with
                    // an empty grid holding only the "add" tile.
                    case GET_MOTEINFO_FALL://获取我的模特信息失败
                        isGetSuccess = "N";
                        Log.i("第一次", "第一次");
                        shz_piclist = new ArrayList<String>();
                        shz_piclist.add(0, "add");
                        setAdapter2();//加号
                        shz_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view,
                                                    int position, long id) {
                                pic_type = 2;
                                if (shz_piclist.get(position).equals("add")) {
                                    pu.OpenNewPopWindow(pw_select, title_tv);
                                } else {
                                    //加载不同数量的图片
                                    ArrayList<String> piclist1 = new ArrayList<String>();
                                    for (int i = 0; i < shz_piclist.size(); i++) {
                                        if (!shz_piclist.get(i).equals("add")) {
                                            piclist1.add(shz_piclist.get(i));
                                        }
                                    }
                                    Intent intent = new Intent(MyisMoteActivity.this, ImagePagerActivitys.class);
                                    intent.putExtra("image_index", position);
                                    intent.putExtra("nohttp", "nohttp");
                                    intent.putStringArrayListExtra("image_urls", piclist1);
                                    startActivity(intent);
                                }
                            }
                        });
                        ll_load.setVisibility(View.GONE);
                        break;
                    // Sent by any worker when the network is unavailable; hides both loading
                    // indicators so the screen is usable again.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        ll_load.setVisibility(View.GONE);
                        pu.DismissPopWindow(pw_loading);
                        break;

                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    /**
     * 检查存储权限，有权限时下载生活照
     */
    private void applySq1() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (isApplyQx == false) {
                    setPerssion();
                }
                Toast.makeText(MyisMoteActivity.this, "请开启存储空间权限，才能保存图片", Toast.LENGTH_LONG).show();
            } else {
                if (download_shz_list.size() <= 0) {
                    new Thread(get_shz_dowload).start();
                }
            }
        } else {
            if (download_shz_list.size() <= 0) {
                new Thread(get_shz_dowload).start();
            }
        }
    }

    /**
     * 生活照
     */
    private void shzPic() {
        // Under review the grid is read-only: a tap splits the server's life-photo string on "|"
        // (escaped, since split takes a regex) and opens the pager at the tapped position.
        if (infolist.get(0).getSstatus() != null && infolist.get(0).getSstatus().equals("N")) {
            shz_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    ArrayList<String> piclist = new ArrayList<String>();
                    String[] strs = infolist.get(0).getSlife_pic().split("\\|");
                    if (strs != null) {
                        for (int i = 0; i < strs.length; i++) {
                            piclist.add(strs[i]);
                        }
                        Intent intent = new Intent(MyisMoteActivity.this, ImagePagerActivitysssss.class);
                        intent.putExtra("image_index", position);
                        intent.putExtra("nohttp", "nohttp");
                        intent.putStringArrayListExtra("image_urls", piclist);
                        startActivity(intent);
                    }
                }
            });
        } else {
            // Any other status gets an editable grid that starts with only the "add" tile.
            shz_piclist = new ArrayList<String>();
            shz_piclist.add(0, "add");
            setAdapter2();//加号
            shz_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    if (infolist.get(0).getSstatus() == null || !infolist.get(0).getSstatus().equals("N")) {
                        pic_type = 2;
                        if (shz_piclist.get(position).equals("add")) {
                            pu.OpenNewPopWindow(pw_select, title_tv);
                        } else {
                            ArrayList<String> piclist1 = new ArrayList<String>();
                            for (int i = 0; i < shz_piclist.size(); i++) {
                                if (!shz_piclist.get(i).equals("add")) {
                                    piclist1.add(shz_piclist.get(i));
                                }
                            }
                            Intent intent = new Intent(MyisMoteActivity.this, ImagePagerActivitys.class);
                            intent.putExtra("image_index", position);
                            intent.putExtra("nohttp", "nohttp");
                            intent.putStringArrayListExtra("image_urls", piclist1);
                            startActivity(intent);
                        }
                    }
                }
            });
        }

    }


    /**
     * 审核中
     */
    private void stopIn() {
        // Under-review layout: fields locked, cover and ID images loaded from the server, and the
        // submit button hidden.
        title_tv.setText("您提交的模特秀资料会在48小时内审核！可关注【示例商城】公众号！账号绑定成功，审核进度将第一时间推送给您！");
        if (infolist.get(0).getSremark() != null && !infolist.get(0).getSremark().equals("")) {
            hint_ll.setVisibility(View.VISIBLE);
            hint_tv.setText(infolist.get(0).getSremark());
        }
        tab1.setBackgroundResource(R.drawable.common_leftt_and_leftb_f9);
        tv1.setTextColor(getResources().getColor(R.color.common_tone));//灰字
        tab2.setBackgroundColor(getResources().getColor(R.color.common_blue));
        tv2.setTextColor(getResources().getColor(R.color.white));

        name_et.setEnabled(false);
        cm_et.setEnabled(false);
        tizhong_et.setEnabled(false);
        xuanyan_et.setEnabled(false);
        name_et.setTextColor(getResources().getColor(R.color.common_nine));//文字颜色
        cm_et.setTextColor(getResources().getColor(R.color.common_nine));//文字颜色
        tizhong_et.setTextColor(getResources().getColor(R.color.common_nine));//文字颜色
        xuanyan_et.setTextColor(getResources().getColor(R.color.common_nine));//文字颜色

        name_et.setText(infolist.get(0).getSnick_name());
        cm_et.setText(infolist.get(0).getSheight());
        tizhong_et.setText(infolist.get(0).getSweight());
        xuanyan_et.setText(infolist.get(0).getSmanifesto());

        //封面照片s
        LoadImageUtils.loadImage(this, Urls.PICTURE_URL + infolist.get(0).getSface_pic(), myis_mote_fmz_ivs);

        myis_mote_fmz_iv.setVisibility(View.GONE);//选择
        myis_mote_fmz_ivs.setVisibility(View.VISIBLE);//查看
        //删除
        myis_mote_icardz_fmz_iv.setVisibility(View.GONE);

        // Non-empty ID values make the ID card taps do nothing while under review.
        newPic1 = infolist.get(0).getSidcard_pic1();
        newPic2 = infolist.get(0).getSidcard_pic2();
        //生活照片信息
        List<String> shz_piclist = new ArrayList<>();
        // "a.jpg|b.jpg" splits into two entries, which go to gvAdapter for read-only display.
        String[] strs = infolist.get(0).getSlife_pic().split("\\|");
        if (strs[0] != null) {
            for (int i = 0; i < strs.length; i++) {
                shz_piclist.add(strs[i]);
            }
            gvAdapter.addSubList(shz_piclist);
            gvAdapter.notifyDataSetChanged();
        }

        // Server images are relative paths joined to Urls.PICTURE_URL before loading.
        LoadImageUtils.loadImage(this, Urls.PICTURE_URL + infolist.get(0).getSidcard_pic1(), icardz_iv);
        icardz_sy_iv.setVisibility(View.VISIBLE);
        LoadImageUtils.loadImage(this, Urls.PICTURE_URL + infolist.get(0).getSidcard_pic2(), icardf_iv);
        icardf_sy_iv.setVisibility(View.VISIBLE);

        submit_tv.setVisibility(View.GONE);
    }

    /**
     * 审核不通过
     */
    private void auditNo() {

        // The reason label is shown even when the server gives no reason.
        if (infolist.get(0).getSremark() != null && !infolist.get(0).getSremark().equals("")) {
            hint_ll.setVisibility(View.VISIBLE);
            hint_tv.setText("审核不通过原因：" + infolist.get(0).getSremark());
        } else {
            hint_ll.setVisibility(View.VISIBLE);
            hint_tv.setText("审核不通过原因：");
        }

        // Reuses the stored cover and ID photos so a resubmission passes validation without
        // re-picking them.
        isSelectPic = true;
        fmz_piclist.add(infolist.get(0).getSface_pic());
        newPic1 = infolist.get(0).getSidcard_pic1();
        newPic2 = infolist.get(0).getSidcard_pic2();

        name_et.setEnabled(true);
        cm_et.setEnabled(true);
        tizhong_et.setEnabled(true);
        xuanyan_et.setEnabled(true);
        name_et.setTextColor(getResources().getColor(R.color.common_three));//文字颜色
        cm_et.setTextColor(getResources().getColor(R.color.common_three));//文字颜色
        tizhong_et.setTextColor(getResources().getColor(R.color.common_three));//文字颜色
        xuanyan_et.setTextColor(getResources().getColor(R.color.common_three));//文字颜色

        name_et.setText(infolist.get(0).getSnick_name());
        cm_et.setText(infolist.get(0).getSheight());
        tizhong_et.setText(infolist.get(0).getSweight());
        xuanyan_et.setText(infolist.get(0).getSmanifesto());

        //封面照片s
        LoadImageUtils.loadImage(this, Urls.PICTURE_URL + infolist.get(0).getSface_pic(), myis_mote_fmz_ivs);
        myis_mote_fmz_iv.setVisibility(View.GONE);//上传
        myis_mote_fmz_ivs.setVisibility(View.VISIBLE);//查看
        //删除
        myis_mote_icardz_fmz_iv.setVisibility(View.VISIBLE);

        LoadImageUtils.loadImage(this, Urls.PICTURE_URL + infolist.get(0).getSidcard_pic1(), icardz_iv);
        icardz_sy_iv.setVisibility(View.VISIBLE);
        LoadImageUtils.loadImage(this, Urls.PICTURE_URL + infolist.get(0).getSidcard_pic2(), icardf_iv);
        icardf_sy_iv.setVisibility(View.VISIBLE);

        // Delete buttons let the user replace either ID photo before resubmitting.
        icardz_close_iv.setVisibility(View.VISIBLE);
        icardf_close_iv.setVisibility(View.VISIBLE);
        submit_tv.setText("提交审核");
        ll_load.setVisibility(View.GONE);
    }

    /**
     * 审核通过
     */
    private void auditYes() {
        // Like auditNo, preloads the stored cover and ID paths so an unchanged profile still
        // passes validation.
        isSelectPic = true;
        fmz_piclist.add(infolist.get(0).getSface_pic());
        newPic1 = infolist.get(0).getSidcard_pic1();
        newPic2 = infolist.get(0).getSidcard_pic2();

        // All tabs greyed except tab3, whose label turns white, marking the approved stage.
        tab1.setBackgroundResource(R.drawable.common_leftt_and_leftb_f9);
        tv1.setTextColor(getResources().getColor(R.color.common_tone));//灰字
        tab2.setBackgroundResource(R.drawable.common_leftt_and_leftb_f9);
        tv2.setTextColor(getResources().getColor(R.color.common_tone));
        tab3.setBackgroundResource(R.drawable.common_rightt_and_rightb_f9);
        tv3.setTextColor(getResources().getColor(R.color.white));

        name_et.setEnabled(true);
        cm_et.setEnabled(true);
        tizhong_et.setEnabled(true);
        xuanyan_et.setEnabled(true);
        name_et.setTextColor(getResources().getColor(R.color.common_three));//文字颜色
        cm_et.setTextColor(getResources().getColor(R.color.common_three));//文字颜色
        tizhong_et.setTextColor(getResources().getColor(R.color.common_three));//文字颜色
        xuanyan_et.setTextColor(getResources().getColor(R.color.common_three));//文字颜色

        name_et.setText(infolist.get(0).getSnick_name());
        cm_et.setText(infolist.get(0).getSheight());
        tizhong_et.setText(infolist.get(0).getSweight());
        xuanyan_et.setText(infolist.get(0).getSmanifesto());

        //封面照片s
        LoadImageUtils.loadImage(this, Urls.PICTURE_URL + infolist.get(0).getSface_pic(), myis_mote_fmz_ivs);
        myis_mote_fmz_iv.setVisibility(View.GONE);//上传
        myis_mote_fmz_ivs.setVisibility(View.VISIBLE);//查看
        //删除
        myis_mote_icardz_fmz_iv.setVisibility(View.VISIBLE);

        LoadImageUtils.loadImage(this, Urls.PICTURE_URL + infolist.get(0).getSidcard_pic1(), icardz_iv);
        icardz_sy_iv.setVisibility(View.VISIBLE);
        LoadImageUtils.loadImage(this, Urls.PICTURE_URL + infolist.get(0).getSidcard_pic2(), icardf_iv);
        icardf_sy_iv.setVisibility(View.VISIBLE);
        newPic1 = infolist.get(0).getSidcard_pic1();
        newPic2 = infolist.get(0).getSidcard_pic2();
        icardz_close_iv.setVisibility(View.VISIBLE);
        icardf_close_iv.setVisibility(View.VISIBLE);
        // The submit button becomes an edit button; tapping it leads to the confirmation popup.
        submit_tv.setText("修改");
        ll_load.setVisibility(View.GONE);
    }

    /**
     * Joins the items' String.valueOf forms with commas and no brackets, so a list of "a" and "b"
     * gives "a,b" and an empty collection gives "".
     */
    private String toStringsss(Collection collection) {
        StringBuffer sb = new StringBuffer();
        for (Iterator it = collection.iterator(); it.hasNext(); ) {
            Object o = it.next();
            sb.append(o == this ? "(this Collection)" : String.valueOf(o));
            if (it.hasNext())
                sb.append(",");
        }
        return sb.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled picker or camera changes nothing. Any
        // exception while reading a result is logged and dropped.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Log.i("resultCode", resultCode + "");
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    // Result of takePicFmz (camera plus crop): the cropped path becomes the cover,
                    // and the preview replaces the upload button.
                    case FMZ_PLAYPHOTO_SUCCESSS:
                        //封面照 提交在拍摄之后的回调
                        Log.v("提示", "提交封面照拍照的回调");
                        isSelectPic = true;
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        fmz_piclist.add(selectList.get(0).getCutPath());
                        Log.i("fmz_piclist", selectList.get(0).getCutPath());
                        if (!selectList.get(0).getPath().equals("")) {
                            LoadImageUtils.loadImage(this, selectList.get(0).getCutPath(), myis_mote_fmz_ivs);
                            myis_mote_fmz_iv.setVisibility(View.GONE);//上传
                            myis_mote_fmz_ivs.setVisibility(View.VISIBLE);//查看
                            //删除
                            myis_mote_icardz_fmz_iv.setVisibility(View.VISIBLE);
                        }
                        pu.DismissPopWindow(pw_select);
                        fmz_file = new File(selectList.get(0).getCutPath());
                        // Tells the media scanner about the new file so it appears in the device
                        // gallery.
                        Intent intentx = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intentx.setData(Uri.fromFile(fmz_file));
                        sendBroadcast(intentx);
                        break;
                    case SHZ_PLAYPHOTO_SUCCESSS:
                        Log.v("提示", "提交生活照图拍照裁剪的回调");
                        // Passes the uri field to the crop screen for a life photo; the crop
                        // result comes back as SHZ_PLAYPHOTO_CUT_SUCCESSS.
                        cropPhoto(uri, true);
                        break;
                    // Gallery cover pick: the cropped path is added to fmz_piclist and shown in
                    // the preview.
                    case SELECT_PIC_FMZ_SUCCESS:
                        //选择封面照 在选择照片后回调
                        Log.v("提示", "选择封面照图片的回调");
                        isSelectPic = true;
                        List<LocalMedia> selectmcmediaLists = PictureSelector.obtainMultipleResult(data);
                        fmz_piclist.add(selectmcmediaLists.get(0).getCutPath());
                        Log.i("selectPath", selectmcmediaLists.get(0).getCutPath()+"...");
                        if (!selectmcmediaLists.get(0).getCutPath().equals("")) {
                            LoadImageUtils.loadImage(this, selectmcmediaLists.get(0).getCutPath(), myis_mote_fmz_ivs);
                            myis_mote_fmz_iv.setVisibility(View.GONE);//上传
                            myis_mote_fmz_ivs.setVisibility(View.VISIBLE);//查看
                            //删除
                            myis_mote_icardz_fmz_iv.setVisibility(View.VISIBLE);
                        }
                        pu.DismissPopWindow(pw_select);
                        break;
                    // Merges newly picked life photos into the grid.
                    // LoadImageAdapter.mSelectedImage is shared static state: it collects every
                    // real path and is cleared at the end, and anything already in it is included.
                    // For example [p1, "add"] plus picks q1, q2 becomes [p1, "add", q1, q2], then
                    // [p1, q1, q2], then [p1, q1, q2, "add"], and shzNumber becomes 2.
                    case SELECT_PIC_SHZ_SUCCESS:
                        //选择生活照 在选择照片后回调
                        Log.v("提示", "选择生活照图片的回调");
                        isEditShz = true;
                        selectshzLists = PictureSelector.obtainMultipleResult(data);
                        for (int j = 0; j < selectshzLists.size(); j++) {
                            shz_piclist.add(selectshzLists.get(j).getCutPath());
                        }
                        if(shz_piclist != null){
                            for (int a = 0; a < shz_piclist.size(); a++) {
                                if (!shz_piclist.get(a).equals("add")) {
                                    Log.i("shz_piclist", shz_piclist.get(a));
                                    LoadImageAdapter.mSelectedImage.add(shz_piclist.get(a));
                                    if (shz_piclist.size() > 0 && shz_piclist.size() <= 5) {
                                        if (shz_piclist.get(shz_piclist.size() - 1).equals("add")) {
                                            shz_piclist.remove(shz_piclist.size() - 1);
                                            Log.i("shz_piclist---", shz_piclist.get(a));
                                        }
                                    }
                                }
                            }
                        }
                        shz_piclist.clear();
                        List<String> lists = LoadImageAdapter.mSelectedImage;
                        if (shz_piclist.size() > 0 && shz_piclist.size() <= 5) {
                            if (shz_piclist.get(shz_piclist.size() - 1).equals("add")) {
                                shz_piclist.remove(shz_piclist.size() - 1);
                            }
                        }
                        // The rebuilt list is the collected paths, with "add" appended again only
                        // while there are fewer than five.
                        shz_piclist.addAll(lists);
                        if (shz_piclist.size() < 5) {
                            shz_piclist.add("add");
                        }
                        setAdapter2();
                        LoadImageAdapter.mSelectedImage.clear();
                        pu.DismissPopWindow(pw_select);
                        break;
                    // Single captured or cropped life photo: drop the trailing "add", append the
                    // new path, then add "add" back while under five, so [p1, "add"] becomes [p1,
                    // p2, "add"]. Lists outside sizes 1 to 5 are left alone.
                    case SHZ_PLAYPHOTO_CUT_SUCCESSS:
                        //提交生活照 拍照的回调
                        Log.v("提示", "提交生活照图拍照的回调");
                        List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);//照片地址
                        isSelectPic = true;
                        if (shz_piclist.size() > 0 && shz_piclist.size() <= 5) {
                            if (shz_piclist.get(shz_piclist.size() - 1).equals("add")) {
                                shz_piclist.remove(shz_piclist.size() - 1);
                            }
                            shz_piclist.add(selectList1.get(0).getCutPath());
                            if (shz_piclist.size() < 5) {
                                shz_piclist.add("add");
                            }
                            setAdapter2();
                            pu.DismissPopWindow(pw_select);
                        }
                        break;
                    // Front of the ID card: the photo is in iCard_file, restored from saved state
                    // if the activity was recreated, and its local path becomes newPic1.
                    case ICARD_PLAYPHOTO_SUCCESSS:
                        //身份证正面照
                        Log.v("提示", "身份证正面");
                        LoadImageUtils.loadImage(this, iCard_file, icardz_iv);
                        icardz_close_iv.setVisibility(View.VISIBLE);
                        newPic1 = iCard_file.getPath();
                        icardz_sy_iv.setVisibility(View.VISIBLE);
                        // 通知图库更新
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(iCard_file);
                        intent.setData(uri);
                        sendBroadcast(intent);
                        break;
                    // Back of the ID card: same handling as the front, storing the path in
                    // newPic2.
                    case ICARD_PLAYPHOTO_FALL:
                        //身份证反面照
                        Log.v("提示", "身份证反面");
                        LoadImageUtils.loadImage(this, iCard_file, icardf_iv);
                        icardf_close_iv.setVisibility(View.VISIBLE);
                        newPic2 = iCard_file.getPath();
                        icardf_sy_iv.setVisibility(View.VISIBLE);
                        // 通知图库更新
                        Intent intents = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uris = Uri.fromFile(iCard_file);
                        intents.setData(uris);
                        sendBroadcast(intents);
                        break;

                }
            }
        } catch (Exception e) {
            Log.v("提示", e.toString());
        }
    }

    /**
     * Opens the system crop screen for uri at 3:4 and writes a JPEG to mCutUri instead of
     * returning a bitmap. With the flag set the output goes to shz_file; otherwise it goes to a
     * new file named "photo_" plus a yyyyMMddHHmmss timestamp and ".jpeg" under LOCAL_SAVE_PATH1.
     */
    private void cropPhoto(Uri uri, boolean shzbaike_photos) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        //uri代表拍照后的照片
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 3);// 裁剪比例
        intent.putExtra("aspectY", 4);// 裁剪比例
        intent.putExtra("noFaceDetection", true);//去除人脸识别
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());// 返回格式
        intent.putExtra("return-data", false); // 是否返回bitmap对象
        if (shzbaike_photos) {
            Log.i("mCutUri", Uri.fromFile(shz_file) + "");
            mCutUri = Uri.fromFile(shz_file);
        } else {
            String photoName = "photo_" + new SimpleDateFormat(
                    "yyyyMMddHHmmss", Locale.CHINA)
                    .format(new Date());
            File nomedia = new File(GlobalParams.LOCAL_SAVE_PATH1, photoName + ".jpeg");
            if (!nomedia.getParentFile().exists()) {
                nomedia.getParentFile().mkdirs();
            }
            mCutUri = Uri.fromFile(nomedia);
        }
        intent.putExtra("output", mCutUri); //裁剪后图片的保存路径
        startActivityForResult(intent, SHZ_PLAYPHOTO_CUT_SUCCESSS);
    }

    /**
     * Seeds the shared selection with the current cover paths, skipping "add", and opens
     * CommonImageSelectedActivity limited to one image.
     */
    private void getLocalpic1() {
        for (int i = 0; i < fmz_piclist.size(); i++) {
            if (!fmz_piclist.get(i).equals("add")) {
                LoadImageAdapter.mSelectedImage.add(fmz_piclist.get(i));
            }
        }
        Intent intent = new Intent(this, CommonImageSelectedActivity.class);
        intent.putExtra("size", 1);
        LoadImageAdapter.imagesize = 1;
        startActivityForResult(intent,
                FMZ_SELECTPHOTO_SUCCESSS);
    }

    /**
     * Seeds the shared selection with the current life photos and allows up to five. The result
     * comes back as SELECT_PIC_SHZ_SUCCESS, whose merge reads that same shared list.
     */
    private void getLocalpic2() {
        for (int i = 0; i < shz_piclist.size(); i++) {
            if (!shz_piclist.get(i).equals("add")) {
                LoadImageAdapter.mSelectedImage.add(shz_piclist.get(i));
            }
        }
        Intent intent = new Intent(this, CommonImageSelectedActivity.class);
        intent.putExtra("size", 5);
        LoadImageAdapter.imagesize = 5;

        startActivityForResult(intent,
                SELECT_PIC_SHZ_SUCCESS);
    }

    /*
     * 拍照
     */
    private void takePicFmz() {
        //封面照拍照
        PictureSelector.create(MyisMoteActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .withAspectRatio(3,4)
                .forResult(FMZ_PLAYPHOTO_SUCCESSS);
    }

    /**
     * Camera capture with a 3:4 crop; the result is appended to the life-photo grid as
     * SHZ_PLAYPHOTO_CUT_SUCCESSS.
     */
    private void takePicShz() {
        //生活照照拍照 + 剪切
        PictureSelector.create(MyisMoteActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .withAspectRatio(3,4)
                .forResult(SHZ_PLAYPHOTO_CUT_SUCCESSS);
    }

    /**
     * 选择照片/拍照 的popwindow
     */
    private void initPwSelect() {
        // Full-screen chooser; which target it feeds depends on pic_type at the moment a button is
        // tapped.
        v_select = getLayoutInflater().inflate(R.layout.pw_select_picture, null, false);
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

    /*****************************
     * 选择性别
     *********************************************/
    private void initPwSelectSex() {
        // Cleared first so the list holds exactly the two choices whose positions the item-click
        // switch maps.
        sex.clear();
        sex.add("男");
        sex.add("女");

        v_select_sex = getLayoutInflater().inflate(R.layout.pw_bankcard_select, null, false);
        pw_select_sex = new PopupWindow(v_select_sex, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_select_sex.setFocusable(true);
        pw_select_sex.setOutsideTouchable(false);
        pw_select_sex.setBackgroundDrawable(new BitmapDrawable());

        selectSex_lv = (ListView) v_select_sex.findViewById(R.id.pw_bankcard_select_lv);
        selectSexAdapter = new PwModeSelectLvAdapter(MyisMoteActivity.this, sex);
        selectSex_lv.setAdapter(selectSexAdapter);
        selectSex_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectSexAdapter.setSelectItem(position);
                switch (position) {
                    case 0:
                        selectSexType = "男";
                        break;
                    case 1:
                        selectSexType = "女";
                        break;
                }

                pw_select_sex.dismiss();
                // Any pick sets selectSexType, so after the first choice the label and its darker
                // color always update.
                if (!selectSexType.equals("")) {
                    sex_tv.setText(selectSexType);
                    sex_tv.setTextColor(getResources().getColor(R.color.common_three));//文字颜色
                }
            }
        });
    }

    /*
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 resumes the capture chosen before the prompt, so pic_type must still hold that
        // choice. Both results (storage and camera) must be granted.
        if (requestCode == 1 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            Log.i("pic_type",pic_type+"...");
            if (pic_type == 1) {
                takePicFmz();
            } else if (pic_type == 2) {
                takePicShz();
            }
        } else {
            // Shown whenever the code-1 check fails, including when the request code is 2.
            Toast.makeText(MyisMoteActivity.this, "需要存储权限", Toast.LENGTH_SHORT).show();
        }
        // Code 2 reopens the app's settings page when its first permission is denied.
        if (requestCode == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("申请成功", "申请成功");
            } else {
                setPerssion();
                Toast.makeText(MyisMoteActivity.this, "请开启存储空间权限，才能保存图片", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Targets the settings app's app-details screen for this package. If that component does not
     * exist, it falls back to the plain ACTION_APPLICATION_DETAILS_SETTINGS intent with the same
     * package URI.
     */
    private void setPerssion() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
        intent.setComponent(cn);
        intent.setData(Uri.parse("package:" + getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setComponent(null);
            startActivity(intent);
        }
    }


    /***
     * 下载生活照
     */
    Runnable get_shz_dowload = new Runnable() {
        // Runs on a worker thread: splits the stored life-photo string and downloads each image
        // into PHOTO_SAVE_PATHsS under its last path segment, so "a/b/c.jpg" is saved as "c.jpg".
        @Override
        public void run() {
            try {
                String[] strs = infolist
                        .get(0).getSlife_pic().split("\\|");
                if (strs[0] != null) {
                    for (int j = 0; j < strs.length; j++) {
                        download_shz_listss.add(strs[j]);
                    }

                }
                //获取网络资源
                for (int i = 0; i < download_shz_listss.size(); i++) {
                    Log.i("生活照path:", download_shz_listss.get(i));
                    int lastIndexOf = download_shz_listss.get(i).lastIndexOf("/");
                    String filenName = download_shz_listss.get(i)
                            .substring(lastIndexOf + 1);
                    Log.i("生活照filenName:", filenName);
                    shz_piclistold.add(download_shz_listss.get(i));
                    // Requests are issued one after another without waiting, so callbacks can
                    // finish in any order.
                    OkHttpUtils
                            .get()
                            .url(Urls.PICTURE_URL
                                    + download_shz_listss.get(i))
                            .build()
                            .execute(
                                    new FileCallBack(
                                            GlobalParams.PHOTO_SAVE_PATHsS, filenName) {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            Log.i("onError:", e.toString());
                                            Log.i("onError:", "" + e.getMessage());
                                            // A failed download counts toward the finish like a
                                            // response, so the message goes out once.
                                            if (downloadedCount >= download_shz_listss.size() - 1) {
                                                handler.sendEmptyMessage(DOWLOADPHOTO_TRIALREPORT_SUCCESS);
                                            }
                                            downloadedCount++;
                                        }

                                        @Override
                                        public void onResponse(final File response, int id) {
                                            Log.i("onResponse:", "!!!!!!!!!");
                                            // Only successful downloads reach download_shz_list,
                                            // in the order they finish.
                                            download_shz_list.add(response.getPath());
                                            Log.i("onResponse---", response.getPath());
                                            // The message goes out on the last callback: with
                                            // three photos the counter reads 0, 1 and 2, and only
                                            // the third call meets 2 >= 3 - 1.
                                            if (downloadedCount >= download_shz_listss.size() - 1) {
                                                handler.sendEmptyMessage(DOWLOADPHOTO_TRIALREPORT_SUCCESS);
                                            }
                                            downloadedCount++;
                                        }
                                    });
                }
            } catch (Exception e) {
                Log.i("error:", "" + e);
            }
        }
    };

    /**
     * 完善模特技师信息和模特秀
     */
    Runnable ImproveModelInformationRunnable = new Runnable() {
        // Runs off the main thread; every outcome, including exceptions, ends in a handler message
        // so the loading popup gets dismissed.
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyisMoteActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    try {
                        // Waits one second before sending the request.
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        Log.i("Exception", e.getMessage());
                    }
                    // First application: sends the form with the local cover, life-photo and ID
                    // paths.
                    if (isGetSuccess != null && isGetSuccess.equals("N")) {//第一次申请,就传新图片
                        Log.i("第一次申请,就传新图片", "第一次申请,就传新图片");
                        submit_msg = myData.ImproveModelInformation(snick_name, sheight, sweight, sage,
                                ssex, smanifesto, fmz_piclist, shz_piclist, newPic1, newPic2);
                        if (submit_msg != null && submit_msg[0].equals("Y")) {
                            handler.sendEmptyMessage(SUBMIT_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(SUBMIT_FALL);
                        }

                    } else {

                        // A loaded profile with an empty status is sent the same way as a first
                        // application.
                        if (infolist.get(0).getSstatus().equals("")) {//第一次申请,就传新图片
                            Log.i("第一次申请,就传新图片", "第一次申请,就传新图片");
                            submit_msg = myData.ImproveModelInformation(snick_name, sheight, sweight, sage, ssex,
                                    smanifesto, fmz_piclist, shz_piclist, newPic1, newPic2);
                            if (submit_msg != null && submit_msg[0].equals("Y")) {
                                handler.sendEmptyMessage(SUBMIT_SUCCESS);
                            } else {
                                handler.sendEmptyMessage(SUBMIT_FALL);
                            }
                        } else {
                            //如果是审核通过状态和审核不通过状态，再次修改跟删除封面照和生活照都属于修改资料
                            if (isEditFmz || isEditShz || !oldXuanYan.equals(smanifesto) || !oldName.equals(snick_name)
                                    || !oldShneggao.equals(sheight) || !oldTizhong.equals(sweight) || !oldSex.equals(ssex)
                                    || !oldAge.equals(sage) || isIcard1 || isIcard2) {//有修改
                                Log.i("有修改11", "有修改11");
                                // Edited life photos send the local list; otherwise
                                // ImproveModelInformationS sends the server's unchanged life-photo
                                // string shz_old.
                                if (isEditShz) {
                                    submit_msg = myData.ImproveModelInformation(snick_name, sheight, sweight, sage, ssex,
                                            smanifesto, fmz_piclist, shz_piclist, newPic1, newPic2);
                                    if (submit_msg != null && submit_msg[0].equals("Y")) {
                                        handler.sendEmptyMessage(SUBMIT_SUCCESS);
                                    } else {
                                        handler.sendEmptyMessage(SUBMIT_FALL);
                                    }

                                } else {
                                    submit_msg = myData.ImproveModelInformationS(snick_name, sheight, sweight, sage, ssex,
                                            smanifesto, fmz_piclist, shz_old, newPic1, newPic2);
                                    if (submit_msg != null && submit_msg[0].equals("Y")) {
                                        handler.sendEmptyMessage(SUBMIT_SUCCESS);
                                    } else {
                                        handler.sendEmptyMessage(SUBMIT_FALL);
                                    }
                                }
                            } else {
                                // Nothing changed: resend the form with the stored life-photo
                                // string.
                                Log.i("没修改", "没修改");
                                submit_msg = myData.ImproveModelInformationS(snick_name, sheight, sweight, sage, ssex,
                                        smanifesto, fmz_piclist, shz_old, newPic1, newPic2);
                                if (submit_msg != null && submit_msg[0].equals("Y")) {
                                    handler.sendEmptyMessage(SUBMIT_SUCCESS);
                                } else {
                                    handler.sendEmptyMessage(SUBMIT_FALL);
                                }
                            }
                        }
                    }
                }


            } catch (Exception e) {
                Log.v("完善资料", e.toString());
                // On an exception submit_msg may still be null, which the failure case covers with
                // its fixed text.
                handler.sendEmptyMessage(SUBMIT_FALL);
            }
        }
    };

    /**
     * 获取模特秀资料
     */
    Runnable getziliaoRunnable = new Runnable() {

        // Runs on a worker thread; infolist is written here and only read on the main thread after
        // the handler message it triggers.
        @Override
        public void run() {

            try {
                if (!NetWorkHelper.isNetworkAvailable(MyisMoteActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // 获取模特秀资料
                    infolist = myData.getMotexiuInfoList("");
                    // An empty answer and an exception both report GET_MOTEINFO_FALL, so a failed
                    // request is shown as a first application.
                    if (infolist == null || infolist.isEmpty()) {
                        handler.sendEmptyMessage(GET_MOTEINFO_FALL);
                    } else {
                        handler.sendEmptyMessage(GET_MOTEINFO_SUCCESS);
                    }
                }
            } catch (Exception e) {
                Log.v(" 获取模特秀资料", e.toString());
                handler.sendEmptyMessage(GET_MOTEINFO_FALL);
            }
        }
    };

    /**
     * 获取年龄和性别
     */
    Runnable getAgeandSexRunnable = new Runnable() {

        // Runs on a worker thread; a null reply or an exception sends GET_AGE_AND_SEX_FALL, which
        // the handler does not act on.
        @Override
        public void run() {

            try {
                if (!NetWorkHelper.isNetworkAvailable(MyisMoteActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // 获取年龄和性别
                    age_and_sex = myData.getAgeAndSex();
                    if (age_and_sex != null) {
                        handler.sendEmptyMessage(GET_AGE_AND_SEX_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_AGE_AND_SEX_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 获取年龄和性别", e.toString());
                handler.sendEmptyMessage(GET_AGE_AND_SEX_FALL);
            }
        }
    };

}
