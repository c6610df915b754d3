/*
 * Drives a form for a child model profile. On start a worker thread loads any existing record, and
 * the Handler sets up the screen from its status: in review (read-only), rejected or approved
 * (editable and prefilled), or never applied. Having no record at all counts as a first
 * application. Cover and life photos picked with PictureSelector, and ID-card photos shot with the
 * system camera, reach fmz_piclist, shz_piclist, newPic1 and newPic2 through onActivityResult.
 * Submit validates on the main thread, copies the inputs into fields and runs
 * ImproveModelInformationRunnable. That runnable picks a MyData call by comparing against values
 * snapshotted at load, then reports through the Handler to a result dialog.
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
import com.quanolin.zuozuojie.photoview.ImagePagerActivity;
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
 * Implements View.OnClickListener so that one onClick serves the form views registered in initView
 * and the three buttons of the picture-source popup registered in initPwSelect.
 */
public class MyisChildrenMoteActivity extends CommonActivity implements View.OnClickListener{

    private TitleView titleview;
    private TextView title_tv, tv1, tv2, tv3, sex_tv, content_tv, contents_tv;
    private LinearLayout tab1, tab2, tab3, hint_ll, myis_mote_hint_ll, myis_mote_icardz_ll, myis_mote_icardf_ll;
    private TextView hint_tv;
    private ResizableImageView myis_mote_fmz_ivs;
    private ImageView myis_mote_fmz_iv, myis_mote_icardz_fmz_iv;
    private ClearEditTextS name_et;
    private ClearEditText cm_et, tizhong_et, age_et;
    private ClearEditTextSS xuanyan_et;
    private ListView selectSex_lv;
    private PwModeSelectLvAdapter selectSexAdapter = null;
    private PopupWindow pw_select_sex, pw_loading;
    /**
     * Holds the choice made in the sex popup. It stays empty until a row is tapped, and the popup
     * only copies it into sex_tv when it is non-empty.
     */
    private String selectSexType = "";
    private List<String> sex = new ArrayList<>();
    private PopupWindow pw_refuse, pw_buys;
    private View v_select_sex, v_refuse, v_buys;
    private TextView refuse_cancel, refuse_confirm, iknows_tv;
    /**
     * Load outcome flag. It is "" until getziliaoRunnable reports, "Y" when the server returned at
     * least one record, and "N" when the list was null or empty or the request threw. Many click
     * branches test for "N" first and otherwise read infolist.get(0), so they assume a loaded
     * record whenever the flag is not "N".
     */
    private String isGetSuccess="";
    /**
     * Profile records from the server. Element 0 is the record the screen edits; only the cover
     * preview loops over every entry.
     */
    private List<MotexiuInfo> infolist;
    private MyData myData;
    /**
     * Snapshot of the form taken on the main thread when submit is tapped. The worker thread reads
     * these instead of the views, and they are compared against the old* values to detect edits.
     */
    private String snick_name="", sheight="", sweight="", sage="", ssex="", smanifesto="";
    /**
     * Cover photo paths. Picks append a cropped local path, auditYes and auditNo add the server
     * path, and deleting the cover clears the list so the next pick starts fresh.
     */
    private List<String> fmz_piclist = new ArrayList<>();
    /**
     * Life photo paths shown in shz_gv. While fewer than five photos are held, the list ends with
     * the sentinel "add", which the grid shows as the add tile. The list is null until the load
     * result arrives, and several handlers replace it with a new list.
     */
    private ArrayList<String> shz_piclist;
    private GridView fmz_gv, shz_gv;
    /**
     * ID-card front and back images. "" means none is set, so tapping the image starts the camera.
     * Otherwise the value is a local file path after shooting, or the server path copied from
     * infolist, and tapping opens a viewer.
     */
    private String newPic1 = "", newPic2 = "";
    /**
     * Which photo the picture-source popup is serving: 1 for the cover, 2 for a life photo. It is
     * read when the popup's camera or gallery button is tapped, and again when a camera permission
     * grant resumes the flow.
     */
    private int pic_type = 1;
    /**
     * Set to "正面" before shooting the front of the ID card and to "反面" for the back. useCamera
     * maps "正面" to ICARD_PLAYPHOTO_SUCCESSS and any other value to ICARD_PLAYPHOTO_FALL.
     */
    private String bidCardTye = "";
    /**
     * Submit refuses to proceed while this is false. It becomes true once a cover is picked or a
     * server cover is loaded, and false when the cover is deleted.
     */
    private boolean isSelectPic = false;
    private ImageView icardz_iv, icardz_close_iv, icardf_iv, icardf_close_iv, join_iv;
    private TextView submit_tv;
    /**
     * iCard_file is the target the camera writes an ID-card photo into. It is saved in
     * onSaveInstanceState, so the result can still find the file if the activity is recreated
     * while the camera is open.
     */
    private File fmz_file, shz_file, iCard_file;
    private List<String> fmz_look = new ArrayList<>();
    private View v_select;
    private PopupWindow pw_select;
    private PopupWindowUtil pu;
    private String old_path = "";
    private TextView select_take, select_picture, select_cancel;
    /**
     * Server reply from a submit: index 0 is "Y" on success, and index 1 is the message shown in
     * the result dialog.
     */
    private String[] submit_msg;
    ArrayList<String> pic=new ArrayList<>();
    private boolean isSubmitSuccess = false;
    /**
     * Values 1 to 6 and 103 are request codes checked in onActivityResult. 7, 8, 11 to 14, 102 and
     * 111 are message codes handled in the Handler. The two groups go to separate switches, so a
     * value only needs to be unique within its own switch.
     */
    private static final int ICARD_PLAYPHOTO_SUCCESSS = 5,  ICARD_PLAYPHOTO_FALL = 6, SUBMIT_SUCCESS = 7, SUBMIT_FALL = 8,
            SELECT_PIC_SHZ_SUCCESS = 4, FMZ_PLAYPHOTO_SUCCESSS = 1, SHZ_PLAYPHOTO_SUCCESSS = 2,SELECT_PIC_FMZ_SUCCESS=3,HAVA_ZILIAO_SUCCESS = 9, HAVA_ZILIAO_FALL = 10,
            GET_MOTEINFO_SUCCESS = 11, GET_MOTEINFO_FALL = 12, GET_AGE_AND_SEX_SUCCESS = 13, GET_AGE_AND_SEX_FALL = 14;
    /**
     * The old* fields hold the loaded record's values, captured in GET_MOTEINFO_SUCCESS.
     * ImproveModelInformationRunnable compares them with the submitted values to decide whether
     * anything changed.
     */
    private String oldName = "";
    private String oldShneggao = "";
    private String oldTizhong = "";
    private String oldSex = "";
    private String oldAge = "";
    private String oldXuanYan = "";
    /**
     * Raw life-photo string from the server. When the life photos were not edited, it is sent back
     * unchanged through ImproveModelInformationSChild instead of uploading shz_piclist.
     */
    private String shz_old = "";
    /**
     * isEditFmz is set when the cover is deleted. isEditShz is set when life photos are picked
     * from the gallery or the grid adapter reports a change. Either flag counts as an edit at
     * submit.
     */
    private boolean isEditFmz = false, isEditShz = false;
    /**
     * isIcard1 and isIcard2 are set when the front or back ID image is cleared, so the submit
     * comparison treats the ID cards as changed.
     */
    private boolean isIcard1 = false;
    private boolean isIcard2=false;
    /**
     * mCutUri is the output location handed to the system crop activity in cropPhoto.
     */
    private Uri uri,mCutUri;
    private static final int SHZ_PLAYPHOTO_CUT_SUCCESSS = 103;
    private CommonJsonResult havaziliao;
    //适配器
    private MyisMoteShenghuozhaoGvAdapter gvAdapter;

    private ArrayList<String> shz_piclistold = new ArrayList<>();
    private boolean  isApplyQx;
    /**
     * Relative server paths split from the record's slife_pic string. The download loop appends to
     * this list and iterates over it.
     */
    private List<String> download_shz_listss=new ArrayList<>();
    /**
     * Maximum number of life photos the gallery picker may return. setAdapter2 recomputes it from
     * the grid's list size, and SELECT_PIC_LOOK recomputes it from the count sent by the grid
     * adapter.
     */
    private int shzNumber = 5;
    private int delectLastshzNumber = 0;
    private int result = 0;
    private List<LocalMedia> selectshzLists = new ArrayList<>();
    private String age_and_sex;
    private static final int DOWLOADPHOTO_TRIALREPORT_SUCCESS = 102;
    private static final int SELECT_PIC_LOOK = 111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MyData and the popups must exist before the load thread starts, because its Handler
        // messages show and dismiss popups and fill views. The thread is therefore started last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myis_children_mote);
        myData = new MyData();
        // Restores the pending ID-card camera file after recreation, so ICARD_PLAYPHOTO_* results
        // can load the image the camera wrote.
        if (savedInstanceState != null) {
            iCard_file = (File) savedInstanceState.getSerializable("camera_file");
        }
        pu = new PopupWindowUtil(this);
        pw_loading = pu.uploading();
        initView();
        initTips();
        initPwRefuse();
        initPwBuys();
        initPwSelectSex();
        initPwSelect();
        // The loading overlay stays visible until one of the Handler's load-result branches hides
        // it.
        ll_load.setVisibility(View.VISIBLE);
        new Thread(getziliaoRunnable).start();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate. Without it, a recreated activity would have no file
        // for the camera result.
        outState.putSerializable("camera_file", iCard_file);
    }
    /**
     * Binds the form views and routes their clicks to onClick. shz_gv starts with gvAdapter, which
     * stopIn fills for the in-review state; the other states replace it through setAdapter2.
     */
    private void initView() {
        titleview = findViewById(R.id.myis_children_mote_titleview);
        titleview.setTitleText("完善儿童模特资料");
        title_tv = findViewById(R.id.myis_children_mote_title_tv);
        tab1 = findViewById(R.id.myis_children_mote_tab1);
        tv1 = findViewById(R.id.myis_children_mote_tv1);
        tab2 = findViewById(R.id.myis_children_mote_tab2);
        tv2 = findViewById(R.id.myis_children_mote_tv2);
        tab3 = findViewById(R.id.myis_children_mote_tab3);
        tv3 = findViewById(R.id.myis_children_mote_tv3);
        hint_ll = findViewById(R.id.myis_children_mote_hint_ll);
        hint_tv = findViewById(R.id.myis_children_mote_hint_tv);
        name_et = findViewById(R.id.myis_children_mote_name_et);
        cm_et = findViewById(R.id.myis_children_mote_cm_et);
        tizhong_et = findViewById(R.id.myis_children_mote_tizhong_et);
        sex_tv = findViewById(R.id.myis_children_mote_sex_tv);
        age_et = findViewById(R.id.myis_children_mote_age_et);
        xuanyan_et = findViewById(R.id.myis_children_mote_xuanyan_et);
        fmz_gv = findViewById(R.id.myis_children_mote_fmz_gv);
        shz_gv = findViewById(R.id.myis_children_mote_shz_gv);
        icardz_iv = findViewById(R.id.myis_children_mote_icardz_iv);
        icardz_close_iv = findViewById(R.id.myis_children_mote_icardz_close_iv);
        icardf_iv = findViewById(R.id.myis_children_mote_icardf_iv);
        icardf_close_iv = findViewById(R.id.myis_children_mote_icardf_close_iv);
        join_iv = findViewById(R.id.myis_mote_join_iv);
        submit_tv = findViewById(R.id.myis_children_submit_tv);
        myis_mote_fmz_ivs = findViewById(R.id.myis_children_mote_fmz_ivs);
        myis_mote_fmz_iv = findViewById(R.id.myis_children_mote_fmz_iv);
        myis_mote_icardz_fmz_iv = findViewById(R.id.myis_children_mote_icardz_fmz_iv);
        myis_mote_icardz_ll = findViewById(R.id.myis_children_mote_icardz_ll);
        myis_mote_icardf_ll = findViewById(R.id.myis_children_mote_icardf_ll);
        sex_tv.setOnClickListener(this);
        icardz_iv.setOnClickListener(this);
        icardf_iv.setOnClickListener(this);
        icardz_close_iv.setOnClickListener(this);
        icardf_close_iv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        myis_mote_fmz_ivs.setOnClickListener(this);
        myis_mote_fmz_iv.setOnClickListener(this);
        myis_mote_icardz_fmz_iv.setOnClickListener(this);
        gvAdapter = new MyisMoteShenghuozhaoGvAdapter(this);
        shz_gv.setAdapter(gvAdapter);
    }
    /**
     * 生成禁止Emoji的过滤器
     */
    public InputFilter getInputFilterProhibitEmoji() {
        // Builds an InputFilter that rebuilds each input chunk without the characters getIsEmoji
        // flags. Spans are copied over when the source is styled text.
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (getIsEmoji(codePoint)) {
                        // Skips the flagged char and the one after it. A supplementary character
                        // such as U+1F600 arrives as the two chars 0xD83D 0xDE00. The first is a
                        // surrogate, so getIsEmoji flags it, and this extra step drops its low
                        // half too.
                        i++;
                        continue;
                    }
                    buffer.append(codePoint);
                }
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    return sp;
                } else {
                    return buffer;
                }
            }
        };
        return filter;
    }
    /**
     * 生成禁止特殊字符的过滤器
     */
    public InputFilter getInputFilterProhibitSP() {
        // Builds an InputFilter that drops every char getIsSp flags, one at a time, keeping the
        // rest in order.
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuffer buffer = new StringBuffer();
                for (int i = start; i < end; i++) {
                    char codePoint = source.charAt(i);
                    if (getIsSp(codePoint)) {
                        continue;
                    }
                    buffer.append(codePoint);
                }
                if (source instanceof Spanned) {
                    SpannableString sp = new SpannableString(buffer);
                    TextUtils.copySpansFrom((Spanned) source, start, end, null, sp, 0);
                    return sp;
                } else {
                    return buffer;
                }
            }
        };
        return filter;
    }
    /**
     * Flags chars whose Character.getType is above LETTER_NUMBER (10): spaces, controls,
     * punctuation, symbols, surrogates and private-use chars. Letters, marks and digits pass. For
     * example 'a' (type 2), '5' (9) and '中' (5) are kept, while ' ' (12) and '!' (24) are flagged.
     */
    public boolean getIsSp(char codePoint) {
        int type = Character.getType(codePoint);
        if (type > 10) {
            return true;
        }
        return false;
    }
    /**
     * Returns false for chars inside the listed ranges: tab, newline, carriage return, and 0x20 to
     * 0xD7FF and 0xE000 to 0xFFFD. Everything else returns true, which covers other control chars,
     * the surrogate halves 0xD800 to 0xDFFF and 0xFFFE/0xFFFF. Supplementary characters such as
     * emoji are therefore caught through their surrogate pair.
     */
    public boolean getIsEmoji(char codePoint) {
        if ((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF))) {
            return false;
        }
        return true;
    }
    /**
     * Only RESULT_OK results are handled; a cancelled picker or camera changes nothing. The whole
     * switch sits in a try, so an exception, for example while shz_piclist is still null, is only
     * logged and may leave the lists partly updated.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<LocalMedia> selectList;
        try {
            Log.i("resultCode",""+resultCode);
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case FMZ_PLAYPHOTO_SUCCESSS:// 封面拍照回调
                        Log.v("提示", "提交封面照拍照的回调");
                        isSelectPic = true;
                        selectList = PictureSelector.obtainMultipleResult(data);
                        // getCutPath is read because every cover pick has cropping enabled. The
                        // path is appended, so fmz_piclist holds one cover only when the delete
                        // button has cleared it first.
                        fmz_piclist.add(selectList.get(0).getCutPath());
                        Log.i("fmz_piclist",selectList.get(0).getCutPath());

                        if (!selectList.get(0).getPath().equals("")) {
                            LoadImageUtils.loadImage(MyisChildrenMoteActivity.this, selectList.get(0).getCutPath(), myis_mote_fmz_ivs);
                            myis_mote_fmz_iv.setVisibility(View.GONE);
                            myis_mote_fmz_ivs.setVisibility(View.VISIBLE);
                            myis_mote_icardz_fmz_iv.setVisibility(View.VISIBLE);
                        }
                        pu.DismissPopWindow(pw_select);

                        // Points fmz_file at the cropped image and broadcasts a media scan, so the
                        // file appears in the device gallery.
                        fmz_file = new File(selectList.get(0).getCutPath());
                        Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);// 刷新文件视图
                        intent1.setData(Uri.fromFile(fmz_file));
                        sendBroadcast(intent1);
                        break;
                    case SHZ_PLAYPHOTO_CUT_SUCCESSS:// 生活照拍照（裁剪）回调
                        Log.v("提示", "提交生活照图拍照的回调");
                        List<LocalMedia> shzlist = PictureSelector.obtainMultipleResult(data);
                        isSelectPic = true;
                        // Appends a camera life photo only when the list holds 1 to 5 entries. The
                        // trailing "add" is removed, the new path appended, and "add" restored
                        // while under five. For example ["a","add"] becomes ["a","b","add"], and
                        // ["a","b","c","d","add"] becomes five photos with no add tile.
                        if (shz_piclist.size() > 0 && shz_piclist.size() <= 5) {
                            if (shz_piclist.get(shz_piclist.size() - 1).equals("add")) {
                                shz_piclist.remove(shz_piclist.size() - 1);
                            }
                            shz_piclist.add(shzlist.get(0).getCutPath());
                            if (shz_piclist.size() < 5) {
                                shz_piclist.add("add");
                            }
                            setAdapter2();
                            pu.DismissPopWindow(pw_select);
                        }
                        break;
                    case SELECT_PIC_FMZ_SUCCESS:// 封面相册回调
                        Log.v("提示", "选择封面照图片的回调");
                        isSelectPic = true;
                        selectList = PictureSelector.obtainMultipleResult(data);
                        fmz_piclist.add(selectList.get(0).getCutPath());
                        Log.i("selectPath",selectList.get(0).getCutPath());
                        if (!selectList.get(0).getCutPath().equals("")) {
                            LoadImageUtils.loadImage(MyisChildrenMoteActivity.this, selectList.get(0).getCutPath(), myis_mote_fmz_ivs);
                            myis_mote_fmz_iv.setVisibility(View.GONE);
                            myis_mote_fmz_ivs.setVisibility(View.VISIBLE);
                            myis_mote_icardz_fmz_iv.setVisibility(View.VISIBLE);
                        }
                        pu.DismissPopWindow(pw_select);
                        break;
                    case SELECT_PIC_SHZ_SUCCESS:// 生活照相册回调
                        Log.v("提示", "选择生活照图片的回调");
                        isEditShz = true;
                        selectshzLists = PictureSelector.obtainMultipleResult(data);
                        // Appends each cropped pick, then copies every non-"add" entry into the
                        // shared LoadImageAdapter.mSelectedImage list. shz_piclist is then rebuilt
                        // from that list. For example ["a","add"] plus picks b and c gives
                        // ["a","add","b","c"]. The copy yields [a,b,c], and the rebuild gives
                        // ["a","b","c","add"].
                        for (int k = 0; k < selectshzLists.size(); k++) {
                            shz_piclist.add(selectshzLists.get(k).getCutPath());
                        }
                        if (shz_piclist != null) {
                            for (int m = 0; m < shz_piclist.size(); m++) {
                                if (!shz_piclist.get(m).equals("add")) {
                                    Log.i("shz_piclist", shz_piclist.get(m));
                                    LoadImageAdapter.mSelectedImage.add(shz_piclist.get(m));
                                    if (shz_piclist.size() > 0 && shz_piclist.size() <= 5
                                            && shz_piclist.get(shz_piclist.size() - 1).equals("add")) {
                                        shz_piclist.remove(shz_piclist.size() - 1);
                                        Log.i("shz_piclist---", shz_piclist.get(m));
                                    }
                                }
                            }
                        }
                        shz_piclist.clear();
                        List<String> mSelectedImage = LoadImageAdapter.mSelectedImage;
                        if (shz_piclist.size() > 0 && shz_piclist.size() <= 5
                                && shz_piclist.get(shz_piclist.size() - 1).equals("add")) {
                            shz_piclist.remove(shz_piclist.size() - 1);
                        }
                        shz_piclist.addAll(mSelectedImage);
                        if (shz_piclist.size() < 5) {
                            shz_piclist.add("add");
                        }
                        setAdapter2();
                        // The static selection list is shared with getLocalpic1 and getLocalpic2.
                        // Clearing it keeps this pick from leaking into the next selection.
                        LoadImageAdapter.mSelectedImage.clear();
                        pu.DismissPopWindow(pw_select);
                        break;
                    case ICARD_PLAYPHOTO_SUCCESSS:// 身份证正面
                        Log.v("提示", "身份证正面");
                        // The camera wrote into iCard_file through EXTRA_OUTPUT, so the file
                        // itself, not the result intent, holds the image. Storing its local path
                        // in newPic1 makes later taps open the viewer on the file, since it has no
                        // "/upload" segment. The scan broadcast adds it to the gallery.
                        LoadImageUtils.loadImage(this, iCard_file, icardz_iv);
                        icardz_close_iv.setVisibility(View.VISIBLE);
                        newPic1 = iCard_file.getPath();
                        Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);// 刷新文件视图
                        i.setData(Uri.fromFile(iCard_file));
                        sendBroadcast(i);
                        break;
                    case ICARD_PLAYPHOTO_FALL:// 身份证拍照反面
                        Log.v("提示", "身份证反面");
                        LoadImageUtils.loadImage(this, iCard_file, icardf_iv);
                        icardf_close_iv.setVisibility(View.VISIBLE);
                        newPic2 = iCard_file.getPath();
                        Intent j = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);// 刷新文件视图
                        j.setData(Uri.fromFile(iCard_file));
                        sendBroadcast(j);
                        break;
                    case SHZ_PLAYPHOTO_SUCCESSS:// 生活照拍照裁剪
                        Log.v("提示", "提交生活照图拍照裁剪的回调");
                        // Passes the uri field to the system crop activity. Its result comes back
                        // as SHZ_PLAYPHOTO_CUT_SUCCESSS, the branch that adds a life photo.
                        cropPhoto(uri, true);
                        break;
                }
            }
        } catch (Exception e) {
            Log.v("提示", e.toString());
        }
    }
    /**
     * Starts the system crop action at a 3:4 aspect with JPEG output. return-data false makes the
     * cropper write to mCutUri instead of returning a bitmap in the intent. isFile true writes
     * into shz_file. Otherwise a new file "photo_" plus a yyyyMMddHHmmss stamp plus ".jpeg" is
     * created under LOCAL_SAVE_PATH1, with its folders made first.
     */
    private void cropPhoto(Uri data, boolean isFile) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(data, "image/*");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 4);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        if (isFile) {
            mCutUri = Uri.fromFile(shz_file);//截取图保存路径
            Log.i("mCutUri", mCutUri.toString());
        } else {// 用于裁剪相册
            String imagename = "photo_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            File f = new File(GlobalParams.LOCAL_SAVE_PATH1, imagename + ".jpeg");
            if (!f.getParentFile().exists()) {
                f.getParentFile().mkdirs();
            }
            mCutUri = Uri.fromFile(f);//截取图保存路径
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
        startActivityForResult(intent, SHZ_PLAYPHOTO_CUT_SUCCESSS);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both results must be granted, and the resumed flow follows pic_type: 1 is the cover,
        // 2 a life photo.
        if (requestCode == 1 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            Log.i("pic_type", pic_type + "...");
            switch (pic_type) {
                case 1:// 封面
                    takePicFmz();
                    break;
                case 2:// 活动照
                    takePicShz();
                    break;
            }
        } else {
            Toast.makeText(this, "需要存储权限", Toast.LENGTH_SHORT).show();
        }
        // For request code 2 (storage), a denial sends the user to the app's settings page with a
        // longer explanation.
        if (requestCode == 2) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("申请成功", "申请成功");
            } else {
                setPerssion();
                Toast.makeText(this, "请开启存储空间权限，才能保存图片", Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Opens the app-details settings page for this package. It first targets the settings app's
     * InstalledAppDetails component by name. If that component is missing, the component is
     * cleared so the system resolves ACTION_APPLICATION_DETAILS_SETTINGS itself.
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.myis_children_mote_sex_tv) {
            pw_select_sex.showAtLocation(v_select_sex, Gravity.CENTER, -1, -1);
        } else if (id == R.id.myis_children_mote_icardz_iv) {
            // With no front image yet, shooting is allowed on a first application, or when the
            // loaded record is not in review (status "N"). With an image set, the branches below
            // only choose which path and which viewer activity to open.
            if (newPic1.equals("")) {
                if (isGetSuccess.equals("N")) {
                    bidCardTye = "正面";
                    takePhoto();
                } else {
                    if (!infolist.get(0).getSstatus().equals("N")) {
                        bidCardTye = "正面";
                        takePhoto();
                    }
                }
            } else {
                if (isGetSuccess.equals("N")) {
                    pic.clear();
                    pic.add(newPic1);
                    Intent intent = new Intent(this, ImagePagerActivitys.class);
                    intent.putExtra("image_index", 2);
                    intent.putExtra("nohttp", "nohttp");
                    intent.putStringArrayListExtra("image_urls", pic);
                    startActivity(intent);
                }else {
                    // A path without "/upload" is taken as a local camera file. Otherwise the
                    // server path is used: status "R" gets the Urls.PICTURE_URL prefix and opens
                    // ImagePagerActivity, "Y" opens ImagePagerActivity with the raw path, and "N"
                    // or any other status opens ImagePagerActivitys.
                    if (newPic1.indexOf("/upload") == -1){
                        Log.i("内存卡", "内存卡");
                        pic.clear();
                        pic.add(newPic1);
                        Intent intent = new Intent(this, ImagePagerActivitys.class);
                        intent.putExtra("image_index", 2);
                        intent.putExtra("nohttp", "nohttp");
                        intent.putStringArrayListExtra("image_urls", pic);
                        startActivity(intent);
                    }else {
                        Log.i("服务器", "服务器");
                        if (infolist.get(0).getSstatus().equals("N")) {
                            pic.clear();
                            pic.add(infolist.get(0).getSidcard_pic1());
                            Intent intent = new Intent(this, ImagePagerActivitys.class);
                            intent.putExtra("image_index", 2);
                            intent.putExtra("nohttp", "nohttp");
                            intent.putStringArrayListExtra("image_urls", pic);
                            startActivity(intent);
                        }else if (infolist.get(0).getSstatus().equals("Y")) {
                            pic.clear();
                            pic.add(infolist.get(0).getSidcard_pic1());
                            Intent intent = new Intent(this, ImagePagerActivity.class);
                            intent.putExtra("image_index", 2);
                            intent.putExtra("nohttp", "nohttp");
                            intent.putStringArrayListExtra("image_urls", pic);
                            startActivity(intent);
                        }else if(infolist.get(0).getSstatus().equals("R")){
                            pic.clear();
                            pic.add(Urls.PICTURE_URL+infolist.get(0).getSidcard_pic1());
                            Intent intent = new Intent(this, ImagePagerActivity.class);
                            intent.putExtra("image_index", 2);
                            intent.putExtra("nohttp", "nohttp");
                            intent.putStringArrayListExtra("image_urls", pic);
                            startActivity(intent);
                        }else {
                            pic.clear();
                            pic.add(infolist.get(0).getSidcard_pic1());
                            Intent intent = new Intent(this, ImagePagerActivitys.class);
                            intent.putExtra("image_index", 2);
                            intent.putExtra("nohttp", "nohttp");
                            intent.putStringArrayListExtra("image_urls", pic);
                            startActivity(intent);
                        }
                    }
                }
            }
        } else if (id == R.id.myis_children_mote_icardf_iv) {
            // Mirrors the front-side branch for the back of the ID card, using newPic2 and
            // getSidcard_pic2 with the same status rules.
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
            }else {
                if (isGetSuccess.equals("N")) {
                    pic.clear();
                    pic.add(newPic2);
                    Intent intent = new Intent(this, ImagePagerActivitys.class);
                    intent.putExtra("image_index", 2);
                    intent.putExtra("nohttp", "nohttp");
                    intent.putStringArrayListExtra("image_urls", pic);
                    startActivity(intent);
                }else {
                    if (newPic2.indexOf("/upload") == -1){
                        Log.i("内存卡", "内存卡");
                        pic.clear();
                        pic.add(newPic2);
                        Intent intent = new Intent(this, ImagePagerActivitys.class);
                        intent.putExtra("image_index", 2);
                        intent.putExtra("nohttp", "nohttp");
                        intent.putStringArrayListExtra("image_urls", pic);
                        startActivity(intent);
                    }else {
                        Log.i("服务器", "服务器");
                        if (infolist.get(0).getSstatus().equals("N")) {
                            pic.clear();
                            pic.add(infolist.get(0).getSidcard_pic2());
                            Intent intent = new Intent(this, ImagePagerActivitys.class);
                            intent.putExtra("image_index", 2);
                            intent.putExtra("nohttp", "nohttp");
                            intent.putStringArrayListExtra("image_urls", pic);
                            startActivity(intent);
                        }else if (infolist.get(0).getSstatus().equals("Y")) {
                            pic.clear();
                            pic.add(infolist.get(0).getSidcard_pic2());
                            Intent intent = new Intent(this, ImagePagerActivity.class);
                            intent.putExtra("image_index", 2);
                            intent.putExtra("nohttp", "nohttp");
                            intent.putStringArrayListExtra("image_urls", pic);
                            startActivity(intent);
                        }else if(infolist.get(0).getSstatus().equals("R")){
                            pic.clear();
                            pic.add(Urls.PICTURE_URL+infolist.get(0).getSidcard_pic2());
                            Intent intent = new Intent(this, ImagePagerActivity.class);
                            intent.putExtra("image_index", 2);
                            intent.putExtra("nohttp", "nohttp");
                            intent.putStringArrayListExtra("image_urls", pic);
                            startActivity(intent);
                        }else {
                            pic.clear();
                            pic.add(infolist.get(0).getSidcard_pic2());
                            Intent intent = new Intent(this, ImagePagerActivitys.class);
                            intent.putExtra("image_index", 2);
                            intent.putExtra("nohttp", "nohttp");
                            intent.putStringArrayListExtra("image_urls", pic);
                            startActivity(intent);
                        }
                    }
                }
            }
        } else if (id == R.id.myis_children_mote_icardz_close_iv) {
            // Clearing newPic1 makes the next tap start the camera, and isIcard1 marks the ID
            // cards as changed for the submit check.
            newPic1 = "";
            isIcard1=true;
            icardz_close_iv.setVisibility(View.GONE);
            icardz_iv.setImageResource(R.drawable.motexiu_icard);
        } else if (id == R.id.myis_children_mote_icardf_close_iv) {
            newPic2 = "";
            isIcard2=true;
            icardf_close_iv.setVisibility(View.GONE);
            icardf_iv.setImageResource(R.drawable.motexiu_icard);
        } else if (id == R.id.myis_children_mote_fmz_iv) {
            // Opens the picture-source popup for the cover (pic_type 1), except when a loaded
            // record is in review (status "N").
            if (isGetSuccess.equals("Y")) {
                if (!infolist.get(0).getSstatus().equals("N")) {
                    pic_type = 1;
                    pu.OpenNewPopWindow(pw_select, title_tv);
                }
            } else {
                pic_type = 1;
                pu.OpenNewPopWindow(pw_select, title_tv);
            }
        } else if (id == R.id.myis_children_mote_icardz_fmz_iv) {
            // Deleting the cover empties fmz_piclist and clears isSelectPic, so submit demands a
            // new cover. It also sets isEditFmz and switches back to the placeholder view.
            isEditFmz = true;
            isSelectPic = false;
            fmz_piclist.clear();
            old_path = "";
            myis_mote_icardz_fmz_iv.setVisibility(View.GONE);
            myis_mote_fmz_ivs.setVisibility(View.GONE);
            myis_mote_fmz_iv.setVisibility(View.VISIBLE);
        } else if (id == R.id.myis_children_mote_fmz_ivs) {
            // Picks the preview list by state. A first application shows fmz_piclist. A record in
            // review collects the face picture of every infolist entry. Rejected or approved
            // records show fmz_piclist again. The "Y" test in the second condition stands outside
            // the parentheses, so it matches whatever isGetSuccess holds.
            if (isGetSuccess.equals("N")) {
                pic.clear();
                for (int k=0;k<fmz_piclist.size();k++){
                    pic.add(fmz_piclist.get(k));
                }
                Intent intent = new Intent(this, ImagePagerActivitys.class);
                intent.putExtra("image_index", 2);
                intent.putExtra("nohttp", "nohttp");
                intent.putStringArrayListExtra("image_urls", pic);
                startActivity(intent);
            } else if (isGetSuccess.equals("Y")&&infolist.get(0).getSstatus().equals("N")){
                pic.clear();
                for (int i=0;i<infolist.size();i++){
                    pic.add(infolist.get(i).getSface_pic());
                }
                Intent intent = new Intent(this, ImagePagerActivitysssss.class);
                intent.putExtra("image_index", 2);
                intent.putExtra("nohttp", "nohttp");
                intent.putStringArrayListExtra("image_urls", pic);
                startActivity(intent);

            }else if ((isGetSuccess.equals("Y")&&infolist.get(0).getSstatus().equals("R"))
                    ||infolist.get(0).getSstatus().equals("Y")){
                pic.clear();
                for (int m=0;m< fmz_piclist.size();m++){
                    pic.add(fmz_piclist.get(m));
                }
                Log.i("pic",pic.get(0).toString());
                Intent intent = new Intent(this, ImagePagerActivitysssss.class);
                intent.putExtra("image_index", 2);
                intent.putExtra("nohttp", "nohttp");
                intent.putStringArrayListExtra("image_urls", pic);
                startActivity(intent);

            } else {
                pic.clear();
                for (int i=0;i<fmz_piclist.size();i++){
                    pic.add(fmz_piclist.get(i));
                }
                Intent intent = new Intent(this, ImagePagerActivitysssss.class);
                intent.putExtra("image_index", 2);
                intent.putExtra("nohttp", "nohttp");
                intent.putStringArrayListExtra("image_urls", pic);
                startActivity(intent);

            }
        } else if (id == R.id.myis_children_submit_tv) {
            // Copies the inputs into fields on the main thread, so the worker thread submits this
            // snapshot and never reads views.
            snick_name = name_et.getText().toString();
            sheight = cm_et.getText().toString();
            sweight = tizhong_et.getText().toString();
            sage = age_et.getText().toString();
            ssex = sex_tv.getText().toString();
            smanifesto = xuanyan_et.getText().toString();

            if (snick_name.equals("")) {
                ToastUtil.showToast(this, "请输入儿童昵称");
            } else if (!snick_name.matches("[a-zA-Z\u4e00-\u9fa5]+$")){
                ToastUtil.showToast(this, "当前儿童昵称只能输入中英文");
            }else if (sheight.equals("")) {
                ToastUtil.showToast(this, "请输入儿童身高");
            }  else if (sweight.equals("")) {
                ToastUtil.showToast(this, "请输入儿童体重");
            }  else if (ssex.equals("")) {
                ToastUtil.showToast(this, "请选择性别");
            }  else if (sage.equals("")) {
                ToastUtil.showToast(this, "请输入年龄");
            }else if (smanifesto.equals("")) {
                ToastUtil.showToast(this, "请输入个人宣言");
            }else if (!smanifesto.matches("[a-zA-Z\u4e00-\u9fa50-9]+$")){
                ToastUtil.showToast(this, "当前个人宣言只能输入中英文数字");
            }else if (!isSelectPic) {
                ToastUtil.showToast(this, "请选择封面照");
            } else if (shz_piclist == null || shz_piclist.size() < 2) {
                ToastUtil.showToast(this, "请选择生活照");
            } else {
                // For an approved record, a confirmation popup comes first. Its text warns of
                // re-review when the cover or life photos were edited, the name or manifesto
                // changed, or an ID image was cleared. Other loaded states and first applications
                // go straight to the loading popup and the submit thread.
                if (isGetSuccess.equals("Y")) {
                    if (infolist.get(0).getSstatus().equals("Y")) {
                        if (isEditFmz || isEditShz || !oldXuanYan.equals(smanifesto) || !oldName.equals
                                (snick_name) || isIcard1||isIcard2) {
                            Log.i("修改过", "修改过");
                            content_tv.setText("确定要修改模特资料吗？\n" +
                                    "修改后将再次进行审核，请谨慎操作！");
                            pu.OpenNewPopWindow(pw_refuse, sex_tv);
                        } else {
                            Log.i("没修改过", "没修改过");
                            content_tv.setText("确定要修改模特资料吗？");
                            pu.OpenNewPopWindow(pw_refuse, sex_tv);
                        }
                    } else {
                        content_tv.setText("确定要修改模特资料吗？\n" +
                                "修改后将再次进行审核，请谨慎操作！");
                        pu.OpenNewPopWindow(pw_loading, submit_tv);
                        new Thread(ImproveModelInformationRunnable).start();
                    }
                } else {
                    pu.OpenNewPopWindow(pw_loading, submit_tv);
                    new Thread(ImproveModelInformationRunnable).start();
                }
            }
        } else if (id == R.id.pw_select_picture_take_tv) {// 拍照
            // On Android 6.0 and later, both storage and camera permissions are needed. If either
            // is missing, request code 1 is sent and onRequestPermissionsResult resumes the cover
            // or life-photo capture by pic_type. The popup is dismissed whatever the outcome.
            String[] permisions=new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
            // 1、判断Android版本是否大于6.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 大于或等于6.0，动态申请权限
                // 2、判断是否授予权限
                int per0 = ContextCompat.checkSelfPermission(this, permisions[0]);
                int per1 = ContextCompat.checkSelfPermission(this, permisions[1]);
                if (per0 != PackageManager.PERMISSION_GRANTED || per1 != PackageManager.PERMISSION_GRANTED) {
                    // 3、申请权限，
                    // 3.1、第一个参数：Activity
                    // 3.2、第二个参数：String数组类型，需要申请的权限列表
                    // 3.3、第三个参数：请求码
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA},1);
                } else {
                    switch (pic_type) {
                        case 1:// 封面
                            takePicFmz();
                            break;
                        case 2:// 活动照
                            takePicShz();
                            break;
                    }
                }
            } else {// 小于6.0，直接拍照
                switch (pic_type) {
                    case 1:// 封面
                        takePicFmz();
                        break;
                    case 2:// 活动照
                        takePicShz();
                        break;
                }
            }
            pw_select.dismiss();
        } else if (id == R.id.pw_select_picture_select_tv) {// 从相册中选取
            // The gallery path runs without a permission check and routes by pic_type, as the
            // camera path does.
            switch (pic_type) {
                case 1:// 封面
                    selectPicFmz();
                    break;
                case 2:// 活动照
                    selectPicShz();
                    break;
            }
            pw_select.dismiss();
        } else if (id == R.id.pw_select_picture_cancel_tv) {// 取消
            pw_select.dismiss();
        }
    }
    /**
     * 选择封面照
     */
    private void selectPicFmz() {
        // Single-image gallery pick for the cover, cropped to 3:4 without compression. The camera
        // tile is off, since shooting has its own button. The result returns as
        // SELECT_PIC_FMZ_SUCCESS, which reads getCutPath.
        PictureSelector.create(MyisChildrenMoteActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)//PictureConfig.MULTIPLE or SINGLE
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)// 是否裁剪
                .withAspectRatio(3, 4)//裁剪比例3:4
                .compress(false)
                .forResult(SELECT_PIC_FMZ_SUCCESS);
    }

    /**
     * 选择活动照
     */
    private void selectPicShz() {
        // Multi-image gallery pick for life photos, capped at shzNumber so the grid never exceeds
        // five. For example, with two photos held, the list is [a,b,add], setAdapter2 sets
        // shzNumber to 3, and up to three more can be picked.
        PictureSelector.create(MyisChildrenMoteActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .maxSelectNum(shzNumber)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)// 是否裁剪
                .withAspectRatio(3, 4)//裁剪比例3:4
                .compress(false)
                .forResult(SELECT_PIC_SHZ_SUCCESS);
    }
    /**
     * 初始化修改提示框
     */
    private void initPwRefuse() {
        // Builds the full-screen cancel/confirm popup. onClick sets content_tv before showing it,
        // and both buttons go to pwOnclick.
        v_refuse = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_refuse = new PopupWindow(v_refuse, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_refuse.setFocusable(true);
        pw_refuse.setOutsideTouchable(false);
        pw_refuse.setBackgroundDrawable(new BitmapDrawable());
        content_tv = v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        refuse_cancel = v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        refuse_confirm = v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        refuse_cancel.setOnClickListener(pwOnclick);
        refuse_confirm.setOnClickListener(pwOnclick);
    }
    /**
     * 初始化提交结果提示框
     */
    private void initPwBuys() {
        // Builds the submit-result popup. Its button finishes the activity only after a successful
        // submit; after a failure it just closes, so the user can correct the form and retry.
        v_buys = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_buys = new PopupWindow(v_buys, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_buys.setFocusable(true);
        pw_buys.setOutsideTouchable(false);
        pw_buys.setBackgroundDrawable(new BitmapDrawable());
        contents_tv = v_buys.findViewById(R.id.pw_iknow_content_tv);
        iknows_tv = v_buys.findViewById(R.id.pw_iknow_tv);
        iknows_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Camera entry for ID-card photos. Unlike the popup's camera button, a missing permission
        // sends the user to the settings page instead of requesting it in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                useCamera();
            } else {
                setPerssion();
                Toast.makeText(this, "请开启拍照权限和储存权限，才能操作", Toast.LENGTH_LONG).show();
            }
        } else {
            useCamera();
        }
    }
    /**
     * Creates a new millisecond-stamped .jpg under PHOTO_SAVE_PATHsS, making its folders first. On
     * Android 7.0 and later the camera gets a FileProvider content URI with read permission
     * granted; earlier versions get a file URI. The provider authority is the package name plus
     * ".fileProvider", and getUriForFile throws unless a provider with that authority is
     * configured for the folder.
     */
    private void useCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        iCard_file = new File(GlobalParams.PHOTO_SAVE_PATHsS + "/" + System.currentTimeMillis() + ".jpg");
        if (!iCard_file.exists()) {
            iCard_file.getParentFile().mkdirs();
        }
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", iCard_file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {//否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(iCard_file));
        }
        Log.i("uri:", uri + "");
        if (bidCardTye.equals("正面")) {
            startActivityForResult(intent, ICARD_PLAYPHOTO_SUCCESSS);
        } else {
            startActivityForResult(intent, ICARD_PLAYPHOTO_FALL);
        }
    }
    /**
     * 封面照
     */
    private void setAdapter1() {
        // Binds the cover grid to fmz_piclist with a cap of one image, passing the Handler for the
        // adapter's messages.
        fmz_gv.setAdapter(new CommonImageGridViewAdapterss(this, fmz_piclist, 1, handler));
        fmz_gv.getLayoutParams();
    }
    /**
     * 封面拍照
     */
    private void takePicFmz() {
        // Opens the camera through PictureSelector with 3:4 cropping. The result returns as
        // FMZ_PLAYPHOTO_SUCCESSS, which reads getCutPath.
        PictureSelector.create(MyisChildrenMoteActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .withAspectRatio(3, 4)//裁剪比例3:4
                .forResult(FMZ_PLAYPHOTO_SUCCESSS);
    }

    /**
     * 初始化选择图片弹窗
     */
    private void initPwSelect() {
        // Builds the popup offering camera, gallery or cancel. Its buttons go to this activity's
        // onClick, which reads pic_type to decide what is being picked.
        v_select = getLayoutInflater().inflate(R.layout.pw_select_picture, null, false);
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

    /**
     * 活动照拍照
     */
    private void takePicShz() {
        // Camera capture of a life photo with 3:4 cropping. The result goes straight to
        // SHZ_PLAYPHOTO_CUT_SUCCESSS, which appends the cropped path to shz_piclist.
        PictureSelector.create(MyisChildrenMoteActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .withAspectRatio(3, 4)//裁剪比例3:4
                .forResult(SHZ_PLAYPHOTO_CUT_SUCCESSS);
    }
    /**
     * 初始化性别选择弹窗
     */
    private void initPwSelectSex() {
        // The list is cleared before filling, so it always holds exactly "男" and "女". Row 0 maps
        // to the first and row 1 to the second. A choice also switches sex_tv from the hint colour
        // to the normal text colour.
        sex.clear();
        sex.add("男");
        sex.add("女");
        v_select_sex = getLayoutInflater().inflate(R.layout.pw_bankcard_select, null, false);
        pw_select_sex = new PopupWindow(v_select_sex, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_select_sex.setFocusable(true);
        pw_select_sex.setOutsideTouchable(false);
        pw_select_sex.setBackgroundDrawable(new BitmapDrawable());
        selectSex_lv = v_select_sex.findViewById(R.id.pw_bankcard_select_lv);
        selectSexAdapter = new PwModeSelectLvAdapter(this, sex);
        selectSex_lv.setAdapter(selectSexAdapter);
        selectSex_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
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
                if (!selectSexType.equals("")) {
                    sex_tv.setText(selectSexType);
                    sex_tv.setTextColor(getResources().getColor(R.color.common_three));
                }
            }
        });
    }
    /**
     * 从本地图库选择封面照
     */
    private void getLocalpic1() {
        // Preloads the shared static selection list with the current non-"add" paths and a size
        // cap of 1 before opening the image selector. The selector can then show what is already
        // chosen.
        for (int i = 0; i < fmz_piclist.size(); i++) {
            if (!fmz_piclist.get(i).equals("add")) {
                LoadImageAdapter.mSelectedImage.add(fmz_piclist.get(i));
            }
        }
        Intent intent = new Intent(this, CommonImageSelectedActivity.class);
        intent.putExtra("size", 1);
        LoadImageAdapter.imagesize = 1;
        startActivityForResult(intent, FMZ_SELECTPHOTO_SUCCESSS);
    }
    /**
     * 从本地图库选择生活照
     */
    private void getLocalpic2() {
        // Same preload as getLocalpic1 for life photos, with a cap of 5. The result code
        // SELECT_PIC_SHZ_SUCCESS is the one the gallery path also uses.
        for (int i = 0; i < shz_piclist.size(); i++) {
            if (!shz_piclist.get(i).equals("add")) {
                LoadImageAdapter.mSelectedImage.add(shz_piclist.get(i));
            }
        }
        Intent intent = new Intent(this, CommonImageSelectedActivity.class);
        intent.putExtra("size", 5);
        LoadImageAdapter.imagesize = 5;
        startActivityForResult(intent, SELECT_PIC_SHZ_SUCCESS);
    }
    /**
     * Confirm starts the submit thread when no record was loaded, or when the loaded status is "Y"
     * or "". For any other status the popup stays open, and cancel only dismisses it.
     */
    View.OnClickListener pwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pw_cancel_and_confirm_cancel_tv) {
                pu.DismissPopWindow(pw_refuse);
            } else if (id == R.id.pw_cancel_and_confirm_confirm_tv) {
                if (isGetSuccess.equals("Y")) {
                    if (infolist.get(0).getSstatus().equals("Y")) {
                        pu.DismissPopWindow(pw_refuse);
                        pu.OpenNewPopWindow(pw_loading, submit_tv);
                        new Thread(ImproveModelInformationRunnable).start();
                    } else if (infolist.get(0).getSstatus().equals("")) {
                        pu.DismissPopWindow(pw_refuse);
                        pu.OpenNewPopWindow(pw_loading, submit_tv);
                        new Thread(ImproveModelInformationRunnable).start();
                    }
                } else {
                    pu.DismissPopWindow(pw_refuse);
                    pu.OpenNewPopWindow(pw_loading, submit_tv);
                    new Thread(ImproveModelInformationRunnable).start();
                }
            }
        }
    };
    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity, the
     * main thread. Worker threads therefore post their results here, where views can be touched.
     * Each case runs inside a try that only logs failures.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Sent by all three network runnables when no connection is available. It
                    // hides both the overlay and the loading popup, and leaves isGetSuccess
                    // unchanged.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:// 网络不可用
                        ll_load.setVisibility(View.GONE);
                        pu.DismissPopWindow(pw_loading);
                        break;
                    case SUBMIT_SUCCESS:
                        isSubmitSuccess = true;
                        pu.DismissPopWindow(pw_loading);
                        // Shows the server's message; isSubmitSuccess makes the popup's button
                        // close the activity.
                        contents_tv.setText(submit_msg[1] + "");
                        pu.OpenNewPopWindow(pw_buys, sex_tv);
                        break;
                    case SUBMIT_FALL:
                        isSubmitSuccess = false;
                        pu.DismissPopWindow(pw_loading);
                        // submit_msg stays null when MyData returned null, or when the worker
                        // threw before assigning it, so a fixed failure text is shown instead.
                        contents_tv.setText(submit_msg != null ? submit_msg[1] + "" : "提交失败");
                        pu.OpenNewPopWindow(pw_buys, sex_tv);
                        break;
                    case GET_MOTEINFO_SUCCESS:
                        Log.i("获取我的模特信息", "获取我的模特信息");
                        isGetSuccess = "Y";
                        // Snapshots the loaded values before the status switch, so the submit
                        // thread can later detect edits against them.
                        oldName = infolist.get(0).getSnick_name();
                        oldShneggao = infolist.get(0).getSheight();
                        oldTizhong = infolist.get(0).getSweight();
                        oldSex = infolist.get(0).getSex();
                        oldAge = infolist.get(0).getSage();
                        oldXuanYan = infolist.get(0).getSmanifesto();
                        shz_old = infolist.get(0).getSlife_pic();
                        // "Y" and "R" start the life-photo download through applySq1, and their
                        // audit methods hide the overlay. "" and "N" set up the grid through
                        // shzPic. Any other status leaves the overlay showing. A null status makes
                        // the String switch throw a NullPointerException, which the surrounding
                        // catch logs.
                        switch (infolist.get(0).getSstatus()) {
                            case "Y":// 审核通过
                                applySq1();
                                auditYes();
                                break;
                            case "R"://审核未通过
                                applySq1();
                                auditNo();
                                ll_load.setVisibility(View.GONE);
                                break;
                            case "":// 没有申请过儿童模特
                                shzPic();
                                ll_load.setVisibility(View.GONE);
                                break;
                            case "N":// 审核中
                                stopIn();
                                shzPic();
                                ll_load.setVisibility(View.GONE);
                                break;
                        }
                        //如果审核中的话，不可编辑，隐藏修改按钮，下面显示审核中的图片，点击的时候缩放图片
                        //如果审核未通过的话，可以编辑，按钮变为提交审核，生活照添加到后面
                        //如果审核通过的话，可以编辑，按钮为"修改"
                        break;
                    case GET_MOTEINFO_FALL:
                        // First application: the grid holds only the add tile. Tapping "add" opens
                        // the picture-source popup as a life photo. Tapping a photo opens the
                        // viewer on the list minus "add", at the tapped position.
                        isGetSuccess = "N";
                        Log.i("第一次", "第一次");
                        shz_piclist = new ArrayList<>();
                        shz_piclist.add(0, "add");
                        setAdapter2();
                        shz_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                pic_type = 2;
                                if (shz_piclist.get(position).equals("add")) {
                                    pu.OpenNewPopWindow(pw_select, title_tv);
                                } else {
                                    ArrayList<String> pic = new ArrayList<>();
                                    for (int i = 0; i < shz_piclist.size(); i++) {
                                        if (!shz_piclist.get(i).equals("add")) {
                                            pic.add(shz_piclist.get(i));
                                        }
                                    }
                                    Intent in = new Intent(MyisChildrenMoteActivity.this, ImagePagerActivitys.class);
                                    in.putExtra("image_index", position);
                                    in.putExtra("nohttp", "nohttp");
                                    in.putStringArrayListExtra("image_urls", pic);
                                    startActivity(in);
                                }
                            }
                        });
                        ll_load.setVisibility(View.GONE);
                        //页面是空的未申请过儿童模特的话，直接点击提交
                        break;
                    case GET_AGE_AND_SEX_SUCCESS: {
                        // Parses the age/sex JSON stored by getAgeandSexRunnable. Both fields are
                        // then locked and greyed, since these values come from the server. A
                        // missing key makes getString throw, and the catch below logs it.
                        JSONObject object = new JSONObject(age_and_sex);
                        String ageStr = object.getString("age");
                        String sexStr = object.getString("sex");
                        sex_tv.setEnabled(false);
                        age_et.setEnabled(false);
                        sex_tv.setText(sexStr);
                        age_et.setText(ageStr);
                        sex_tv.setTextColor(getResources().getColor(R.color.common_nine));
                        age_et.setTextColor(getResources().getColor(R.color.common_nine));
                        break;
                    }
                    case DOWLOADPHOTO_TRIALREPORT_SUCCESS:
                        shz_piclist = new ArrayList<>();
                        // shz_piclist becomes the same list object as download_shz_list, not a
                        // copy, so the "add" appended next also lands in download_shz_list. For
                        // example, three downloaded files give [p1,p2,p3,"add"].
                        shz_piclist = download_shz_list;
                        if (shz_piclist.size() < 5) {
                            shz_piclist.add("add");
                        }
                        Log.v("piclist11", shz_piclist.size() + "****************");
                        setAdapter2();
                        shz_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                pic_type = 2;
                                if (shz_piclist.get(position).equals("add")) {
                                    pu.OpenNewPopWindow(pw_select, title_tv);
                                } else {
                                    ArrayList<String> pic = new ArrayList<>();
                                    for (int i = 0; i < shz_piclist.size(); i++) {
                                        if (!shz_piclist.get(i).equals("add")) {
                                            pic.add(shz_piclist.get(i));
                                        }
                                    }
                                    Intent in = new Intent(MyisChildrenMoteActivity.this, ImagePagerActivitys.class);
                                    in.putExtra("image_index", position);
                                    in.putExtra("nohttp", "nohttp");
                                    in.putStringArrayListExtra("image_urls", pic);
                                    startActivity(in);
                                }
                            }
                        });

                        ll_load.setVisibility(View.GONE);
                        break;
                    case SELECT_PIC_LOOK: {
                        String smallPath = (String) msg.obj;
                        // Expects "imagePathSize" in the message data, defaulting to 0. Remaining
                        // slots are 5 minus that count: 3 images give shzNumber 2, and 0 gives 5.
                        // A result outside 0 to 5 leaves shzNumber unchanged. The local result
                        // hides the field of the same name.
                        int imagePathSize = msg.getData().getInt("imagePathSize",0);
                        Log.i("delectnumber", imagePathSize+"");
                        int result = (5 - imagePathSize)  ;
                        Log.i("result", result + "");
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
                        Log.i("shzNumber", shzNumber + "");
                        break;
                    }

                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }

        }
    };
    /**
     * 活动照
     */
    private void setAdapter2() {
        // Rebinds the life-photo grid to shz_piclist with a cap of 5, then sets shzNumber to 6
        // minus the list size for sizes 1 to 5. For example, [a,b,add] has size 3 and gives 3
        // remaining picks. Other sizes leave shzNumber unchanged.
        shz_gv.setAdapter(new CommonImageGridViewAdapterss(this, shz_piclist,5,handler));
        shz_gv.getLayoutParams();
        Log.i("setAdapter2", "" + shz_piclist.size());
        int maxPic = shz_piclist.size();
        Log.i("maxPic", "" + maxPic);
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
        Log.i("shzNumber", shzNumber + "");
    }

    /**
     * 获取性别、年龄
     */
    Runnable getAgeandSexRunnable = new Runnable() {
        // Fetches the age/sex JSON on a worker thread. The string is stored in age_and_sex before
        // the message is sent, so the Handler parses a value already set.
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyisChildrenMoteActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);// 网络不可用
                } else {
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
    /**
     * 获取儿童模特信息
     */
    Runnable getziliaoRunnable = new Runnable() {
        // infolist is assigned on this worker thread before the message is sent, so the Handler
        // reads it after the fetch completes. An exception is reported as GET_MOTEINFO_FALL too,
        // which the screen treats as a first application.
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyisChildrenMoteActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);// 网络不可用
                } else {
                    infolist = myData.getMotexiuInfoList("Y");
                    if (infolist != null && !infolist.isEmpty()) {
                        handler.sendEmptyMessage(GET_MOTEINFO_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_MOTEINFO_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 获取模特秀资料", e.toString());
                handler.sendEmptyMessage(GET_MOTEINFO_FALL);
            }
        }
    };
    /**
     * 完善模特资料
     */
    Runnable ImproveModelInformationRunnable = new Runnable() {
        // Waits one second before submitting, and an interrupt is only logged. It then chooses an
        // upload. A first application or empty status sends shz_piclist through
        // ImproveModelInformationChild. Otherwise shz_piclist is sent only when the life photos
        // were edited; every other case sends the server string shz_old through
        // ImproveModelInformationSChild. A reply with index 0 "Y" counts as success.
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyisChildrenMoteActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);// 网络不可用
                } else {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        Log.i("Exception", e.getMessage());
                    }
                    if (isGetSuccess != null && isGetSuccess.equals("N")) {
                        Log.i("第一次申请,就传新图片", "第一次申请,就传新图片");
                        submit_msg = myData.ImproveModelInformationChild(snick_name, sheight, sweight,
                                sage, ssex, smanifesto, fmz_piclist, shz_piclist, newPic1, newPic2, "Y");
                        if (submit_msg != null && submit_msg[0].equals("Y")) {
                            handler.sendEmptyMessage(SUBMIT_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(SUBMIT_FALL);
                        }
                    } else {
                        if (infolist.get(0).getSstatus().equals("")) {
                            Log.i("第一次申请,就传新图片", "第一次申请,就传新图片");
                            submit_msg = myData.ImproveModelInformationChild(snick_name, sheight, sweight,
                                    sage, ssex, smanifesto, fmz_piclist, shz_piclist, newPic1, newPic2, "Y");
                            if (submit_msg != null && submit_msg[0].equals("Y")) {
                                handler.sendEmptyMessage(SUBMIT_SUCCESS);
                            } else {
                                handler.sendEmptyMessage(SUBMIT_FALL);
                            }

                        } else {
                            // Every field and edit flag must match the loaded snapshot for the
                            // no-change branch. Changing only the height, for example, falls to
                            // the else branch, but without life-photo edits it still calls
                            // ImproveModelInformationSChild with shz_old.
                            if (!isEditFmz && !isEditShz && oldXuanYan.equals(smanifesto) && oldName.equals
                                    (snick_name) && oldShneggao.equals(sheight) && oldTizhong.equals(sweight)
                                    && oldSex.equals(ssex) && oldAge.equals(sage) && !isIcard1  && !isIcard2) {
                                Log.i("没修改", "没修改");
                                submit_msg = myData.ImproveModelInformationSChild(snick_name, sheight, sweight,
                                        sage, ssex, smanifesto, fmz_piclist, shz_old, newPic1, newPic2, "Y");

                                if (submit_msg != null && submit_msg[0].equals("Y")) {
                                    handler.sendEmptyMessage(SUBMIT_SUCCESS);
                                } else {
                                    handler.sendEmptyMessage(SUBMIT_FALL);
                                }
                            } else {
                                Log.i("有修改11", "有修改11");
                                if (isEditShz) {
                                    submit_msg = myData.ImproveModelInformationChild(snick_name, sheight, sweight,
                                            sage, ssex, smanifesto, fmz_piclist, shz_piclist, newPic1, newPic2, "Y");
                                    if (submit_msg != null && submit_msg[0].equals("Y")) {
                                        handler.sendEmptyMessage(SUBMIT_SUCCESS);
                                    } else {
                                        handler.sendEmptyMessage(SUBMIT_FALL);
                                    }
                                } else {
                                    submit_msg = myData.ImproveModelInformationSChild(snick_name, sheight, sweight,
                                            sage, ssex, smanifesto, fmz_piclist, shz_old, newPic1, newPic2, "Y");
                                    if (submit_msg != null && submit_msg[0].equals("Y")) {
                                        handler.sendEmptyMessage(SUBMIT_SUCCESS);
                                    } else {
                                        handler.sendEmptyMessage(SUBMIT_FALL);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.v("完善资料", e.toString());
                handler.sendEmptyMessage(SUBMIT_FALL);
            }
        }
    };
    /**
     * Splits slife_pic on "|", escaped because split takes a regex. For example "a.jpg|b.jpg"
     * yields two paths. Each path is downloaded from Urls.PICTURE_URL plus the path into
     * PHOTO_SAVE_PATHsS, named by its last segment, so "/upload/x/abc.jpg" is saved as "abc.jpg".
     */
    Runnable get_shz_dowload = new Runnable() {
        @Override
        public void run() {
            try {
                //显示多张生活照
                String[] ss = infolist.get(0).getSlife_pic().split("\\|");
                if (ss[0] != null) {
                    for (int i = 0; i < ss.length; i++) {
                        download_shz_listss.add(ss[i]);
                    }
                }
                for (int i = 0; i < download_shz_listss.size(); i++) {
                    Log.i("生活照path:", download_shz_listss.get(i));
                    final String fileName = download_shz_listss.get(i).substring(download_shz_listss.get(i).lastIndexOf("/") + 1);
                    Log.i("生活照filenName:", fileName);
                    shz_piclistold.add(download_shz_listss.get(i));
                    OkHttpUtils.get()
                            .url(Urls.PICTURE_URL + download_shz_listss.get(i))
                            .build()
                            .execute(new FileCallBack(GlobalParams.PHOTO_SAVE_PATHsS, fileName) {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.i("onError:", e.toString());
                                    Log.i("onError:", "" + e.getMessage());
                                    if (ti >= (download_shz_listss.size() - 1)) {
                                        handler.sendEmptyMessage(DOWLOADPHOTO_TRIALREPORT_SUCCESS);
                                    }
                                    ti++;
                                }

                                @Override
                                public void onResponse(File response, int id) {
                                    Log.i("onResponse:", "!!!!!!!!!");
                                    download_shz_list.add(response.getPath());
                                    Log.i("onResponse---", response.getPath());
                                    // ti counts finished downloads, and the list is handed to the
                                    // main thread only when the last one arrives. With 3 files, ti
                                    // is 0 and 1 on the first two responses, then 2 on the third,
                                    // which sends the message. Each error counts toward ti in
                                    // the same way.
                                    if (ti >= (download_shz_listss.size() - 1)) {
                                        //跳到主线程显示
                                        handler.sendEmptyMessage(DOWLOADPHOTO_TRIALREPORT_SUCCESS);
                                    }
                                    ti++;

                                }

                            });
                }

            } catch (Exception e) {
                Log.i("error:", "" + e);

            }
        }
    };
    /**
     * Local paths of the finished downloads. The DOWLOADPHOTO_TRIALREPORT_SUCCESS message adopts
     * this list as shz_piclist, and applySq1 skips downloading while it is non-empty.
     */
    private ArrayList<String> download_shz_list = new ArrayList<>();

    List<String> oldlist = new ArrayList<>();

    /**
     * Count of finished downloads, successes and failures both. The callbacks compare it with the
     * path count to send the done message once.
     */
    private int ti = 0;

    /**
     * On Android 6.0 and later, the download thread starts only with storage permission. Without
     * it, a toast shows and settings opens unless isApplyQx is set. The empty-list check keeps a
     * repeated status message from downloading the photos again.
     */
    private void applySq1() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int per2 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (per2 == PackageManager.PERMISSION_GRANTED) {
                // 有读写权限，处理正常业务
                if (download_shz_list.size() <= 0) {
                    new Thread(get_shz_dowload).start();
                }
            } else {
                if (!isApplyQx) {
                    setPerssion();
                }
                Toast.makeText(this, "请开启存储空间权限，才能保存图片", Toast.LENGTH_LONG).show();
            }
        } else {
            if (download_shz_list.size() <= 0) {
                new Thread(get_shz_dowload).start();
            }
        }
    }
    /**
     * 生活照列表的点击事件，审核中时只能查看
     */
    private void shzPic() {
        // In review ("N") the grid is view-only: a tap opens the server paths split from slife_pic
        // at the tapped position. Any other status gets a fresh list with just the add tile and
        // the editable listener, which rechecks the status on each tap.
        if (infolist.get(0).getSstatus()!=null&&infolist.get(0).getSstatus().equals("N")){
            shz_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<String> pic = new ArrayList<>();
                    String[] ss = infolist.get(0).getSlife_pic().split("\\|");
                    if (ss != null) {
                        for (int j = 0; j < ss.length; j++) {
                            pic.add(ss[j]);
                        }
                        Intent intent = new Intent(MyisChildrenMoteActivity.this, ImagePagerActivitys.class);
                        intent.putExtra("image_index", position);
                        intent.putExtra("nohttp", "nohttp");
                        intent.putStringArrayListExtra("image_urls", pic);
                        startActivity(intent);
                    }
                }
            });
        }else {
            shz_piclist = new ArrayList<>();
            shz_piclist.add(0, "add");
            setAdapter2();
            shz_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (infolist.get(0).getSstatus() == null ||!infolist.get(0).getSstatus().equals("N")) {
                        pic_type = 2;
                        if (shz_piclist.get(position).equals("add")) {
                            pu.OpenNewPopWindow(pw_select, title_tv);
                        } else {
                            ArrayList<String> pic = new ArrayList<>();
                            for (int i = 0; i < shz_piclist.size(); i++) {
                                if (!shz_piclist.get(i).equals("add")) {
                                    pic.add(shz_piclist.get(i));
                                }
                            }
                            Intent in = new Intent(MyisChildrenMoteActivity.this, ImagePagerActivitys.class);
                            in.putExtra("image_index", position);
                            in.putExtra("nohttp", "nohttp");
                            in.putStringArrayListExtra("image_urls", pic);
                            startActivity(in);
                        }
                    }
                }
            });
        }
    }

    /**
     * 审核进行中的状态信息，所有控件都不可编辑
     */
    private void stopIn() {
        // Read-only layout for a record in review. It shows the remark if any, highlights the
        // second step tab, disables and greys every field and fills it from the record. It also
        // loads the server cover and ID images and hides the cover delete and submit buttons.
        // newPic1 and newPic2 take the server paths, so tapping the ID images opens a viewer.
        title_tv.setText("您提交的模特秀资料会在48小时内审核！可关注【左左街】公众号！账号绑定成功，审核进度将第一时间推送给您！");
        if (infolist.get(0).getSremark() != null && !infolist.get(0).getSremark().equals("")) {
            hint_ll.setVisibility(View.VISIBLE);
            hint_tv.setText(infolist.get(0).getSremark());
        }
        tab1.setBackgroundResource(R.drawable.common_leftt_and_leftb_f9);
        tv1.setTextColor(getResources().getColor(R.color.common_tone));
        tab2.setBackgroundColor(getResources().getColor(R.color.common_blue));
        tv2.setTextColor(getResources().getColor(R.color.common_white));
        name_et.setEnabled(false);
        cm_et.setEnabled(false);
        tizhong_et.setEnabled(false);
        sex_tv.setEnabled(false);
        age_et.setEnabled(false);
        xuanyan_et.setEnabled(false);
        name_et.setTextColor(getResources().getColor(R.color.common_nine));
        cm_et.setTextColor(getResources().getColor(R.color.common_nine));
        tizhong_et.setTextColor(getResources().getColor(R.color.common_nine));
        sex_tv.setTextColor(getResources().getColor(R.color.common_nine));
        age_et.setTextColor(getResources().getColor(R.color.common_nine));
        xuanyan_et.setTextColor(getResources().getColor(R.color.common_nine));
        name_et.setText(infolist.get(0).getSnick_name());
        cm_et.setText(infolist.get(0).getSheight());
        tizhong_et.setText(infolist.get(0).getSweight());
        sex_tv.setText(infolist.get(0).getSex());
        age_et.setText(infolist.get(0).getSage());
        xuanyan_et.setText(infolist.get(0).getSmanifesto());
        LoadImageUtils.loadImage(MyisChildrenMoteActivity.this, Urls.PICTURE_URL +
                infolist.get(0).getSface_pic(), myis_mote_fmz_ivs);
        myis_mote_fmz_iv.setVisibility(View.GONE);
        myis_mote_fmz_ivs.setVisibility(View.VISIBLE);
        myis_mote_icardz_fmz_iv.setVisibility(View.GONE);
        newPic1 = infolist.get(0).getSidcard_pic1();
        newPic2 = infolist.get(0).getSidcard_pic2();
        //显示多张生活照
        String[] ss = infolist.get(0).getSlife_pic().split("\\|");
        if (ss[0] != null) {
            List<String> list_photo = new ArrayList<>();
            for (int i = 0; i < ss.length; i++) {
                list_photo.add(ss[i]);
            }
            gvAdapter.addSubList(list_photo);
            gvAdapter.notifyDataSetChanged();
        }
        LoadImageUtils.loadImage(MyisChildrenMoteActivity.this, Urls.PICTURE_URL +
                infolist.get(0).getSidcard_pic1(), icardz_iv);
        LoadImageUtils.loadImage(MyisChildrenMoteActivity.this, Urls.PICTURE_URL +
                infolist.get(0).getSidcard_pic2(), icardf_iv);
        submit_tv.setVisibility(View.GONE);
    }

    /**
     * 审核不通过状态
     */
    private void auditNo() {
        // Rejected record: the reason line is shown even when the remark is empty. Setting
        // isSelectPic and adding the server cover to fmz_piclist lets submit pass without a new
        // cover pick. The ID paths come from the server, so taps route through the "/upload" test.
        // Both ID delete buttons are shown.
        if (infolist.get(0).getSremark() != null && !infolist.get(0).getSremark().equals("")) {
            hint_ll.setVisibility(View.VISIBLE);
            hint_tv.setText("审核不通过原因：" + infolist.get(0).getSremark());
        } else {
            hint_ll.setVisibility(View.VISIBLE);
            hint_tv.setText("审核不通过原因：");
        }
        isSelectPic = true;
        fmz_piclist.add(infolist.get(0).getSface_pic());
        newPic1 = infolist.get(0).getSidcard_pic1();
        newPic2 = infolist.get(0).getSidcard_pic2();
        name_et.setEnabled(true);
        cm_et.setEnabled(true);
        tizhong_et.setEnabled(true);
        sex_tv.setEnabled(true);
        age_et.setEnabled(true);
        xuanyan_et.setEnabled(true);
        name_et.setTextColor(getResources().getColor(R.color.common_three));
        cm_et.setTextColor(getResources().getColor(R.color.common_three));
        tizhong_et.setTextColor(getResources().getColor(R.color.common_three));
        sex_tv.setTextColor(getResources().getColor(R.color.common_three));
        age_et.setTextColor(getResources().getColor(R.color.common_three));
        xuanyan_et.setTextColor(getResources().getColor(R.color.common_three));
        name_et.setText(infolist.get(0).getSnick_name());
        cm_et.setText(infolist.get(0).getSheight());
        tizhong_et.setText(infolist.get(0).getSweight());
        sex_tv.setText(infolist.get(0).getSex());
        age_et.setText(infolist.get(0).getSage());
        xuanyan_et.setText(infolist.get(0).getSmanifesto());
        LoadImageUtils.loadImage(MyisChildrenMoteActivity.this, Urls.PICTURE_URL +
                infolist.get(0).getSface_pic(), myis_mote_fmz_ivs);
        myis_mote_fmz_iv.setVisibility(View.GONE);
        myis_mote_fmz_ivs.setVisibility(View.VISIBLE);
        myis_mote_icardz_fmz_iv.setVisibility(View.VISIBLE);
        LoadImageUtils.loadImage(MyisChildrenMoteActivity.this, Urls.PICTURE_URL +
                infolist.get(0).getSidcard_pic1(), icardz_iv);
        LoadImageUtils.loadImage(MyisChildrenMoteActivity.this, Urls.PICTURE_URL +
                infolist.get(0).getSidcard_pic2(), icardf_iv);
        icardz_close_iv.setVisibility(View.VISIBLE);
        icardf_close_iv.setVisibility(View.VISIBLE);
        submit_tv.setText("提交审核");
        ll_load.setVisibility(View.GONE);
    }

    /**
     * 审核通过选项
     */
    private void auditYes() {
        // Approved record: prefills the fields as auditNo does, but highlights the third step tab
        // and labels the button "修改". Submitting then goes through the confirmation popup in
        // onClick.
        isSelectPic = true;
        fmz_piclist.add(infolist.get(0).getSface_pic());
        newPic1 = infolist.get(0).getSidcard_pic1();
        newPic2 = infolist.get(0).getSidcard_pic2();
        tab1.setBackgroundResource(R.drawable.common_leftt_and_leftb_f9);
        tv1.setTextColor(getResources().getColor(R.color.common_tone));
        tab2.setBackgroundResource(R.drawable.common_leftt_and_leftb_f9);
        tv2.setTextColor(getResources().getColor(R.color.common_tone));
        tab3.setBackgroundResource(R.drawable.common_rightt_and_rightb_f9);
        tv3.setTextColor(getResources().getColor(R.color.common_white));
        name_et.setEnabled(true);
        cm_et.setEnabled(true);
        tizhong_et.setEnabled(true);
        sex_tv.setEnabled(true);
        age_et.setEnabled(true);
        xuanyan_et.setEnabled(true);
        name_et.setTextColor(getResources().getColor(R.color.common_three));
        cm_et.setTextColor(getResources().getColor(R.color.common_three));
        tizhong_et.setTextColor(getResources().getColor(R.color.common_three));
        sex_tv.setTextColor(getResources().getColor(R.color.common_three));
        age_et.setTextColor(getResources().getColor(R.color.common_three));
        xuanyan_et.setTextColor(getResources().getColor(R.color.common_three));
        name_et.setText(infolist.get(0).getSnick_name());
        cm_et.setText(infolist.get(0).getSheight());
        tizhong_et.setText(infolist.get(0).getSweight());
        sex_tv.setText(infolist.get(0).getSex());
        age_et.setText(infolist.get(0).getSage());
        xuanyan_et.setText(infolist.get(0).getSmanifesto());
        LoadImageUtils.loadImage(MyisChildrenMoteActivity.this, Urls.PICTURE_URL +
                infolist.get(0).getSface_pic(), myis_mote_fmz_ivs);
        myis_mote_fmz_iv.setVisibility(View.GONE);
        myis_mote_fmz_ivs.setVisibility(View.VISIBLE);
        myis_mote_icardz_fmz_iv.setVisibility(View.VISIBLE);
        LoadImageUtils.loadImage(MyisChildrenMoteActivity.this, Urls.PICTURE_URL +
                infolist.get(0).getSidcard_pic1(), icardz_iv);
        LoadImageUtils.loadImage(MyisChildrenMoteActivity.this, Urls.PICTURE_URL +
                infolist.get(0).getSidcard_pic2(), icardf_iv);
        newPic1 = infolist.get(0).getSidcard_pic1();
        newPic2 = infolist.get(0).getSidcard_pic2();
        icardz_close_iv.setVisibility(View.VISIBLE);
        icardf_close_iv.setVisibility(View.VISIBLE);
        submit_tv.setText("修改");
        ll_load.setVisibility(View.GONE);
    }
    /**
     * 将集合元素用逗号拼接成字符串
     */
    private String toStringsss(Collection uris) {
        // Joins the elements' String.valueOf forms with commas and no trailing separator. For
        // example ["a","b"] gives "a,b", and an empty collection gives "".
        StringBuffer buffer = new StringBuffer();
        Iterator it = uris.iterator();
        boolean hasNext = it.hasNext();
        while (hasNext) {
            Object s = it.next();
            buffer.append(s != this ? String.valueOf(s) : "(this Collection)");
            hasNext = it.hasNext();
            if (hasNext) {
                buffer.append(",");
            }
        }
        return buffer.toString();
    }


    /**
     * Request code passed by getLocalpic1 when opening the image selector for the cover.
     */
    private static final int FMZ_SELECTPHOTO_SUCCESSS = 101;
}
