/*
 * Collects an evaluation for one item and uploads it: up to 400 characters of text, three photo
 * groups capped at 5, 3 and 3 images, and an optional short video. The intent extras "id",
 * "is_video" and "is_up_pic" pick the item and decide whether the video and first photo sections
 * are shown and required. Photos come from the camera through a FileProvider or from an in-app
 * selector that shares the static LoadImageAdapter.mSelectedImage list. A video comes from
 * PictureSelector and is then compressed. Network work runs on plain threads that post message
 * codes to the handler, which updates the views on the main thread.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.CommonImageGridViewAdaptersss;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.imageselect.LoadImageAdapter;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.GetMediaPlayTimeUtil;
import com.quanolin.zuozuojie.util.GlideEngine;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.videocompressor.Util;
import com.quanolin.zuozuojie.videocompressor.VideoCompress;
import com.quanolin.zuozuojie.view.MyGridView;
import com.quanolin.zuozuojie.view.TitleView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 买家秀提交评价
 */
public class MaijiaxiuSubmitEvaluationActivityS extends CommonActivity implements View.OnClickListener, View.OnLayoutChangeListener {


    private TitleView titleview;
    private TextView evaluation_tv, confirm_pic_tv, confirm_tv, hint_tv, ruhe_tv, number_tv, niantie_tv, evaluation_pic_tv;
    private EditText evaluation_et;
    private GridView pic_gv, confirm_pic_gv;
    /**
     * Paths of the product photos shown in pic_gv. The grid shows an "add" tile only while this
     * entry is at the end of the list. Each add path puts it back while the list holds fewer than
     * 5 entries.
     */
    public ArrayList<String> piclist;
    /**
     * Paths for confirm_pic_gv, kept like piclist but capped at 3 entries. So 2 photos plus "add"
     * is full size, and 3 photos leave no add tile.
     */
    public ArrayList<String> piclist_2;
    /**
     * Paths for confirm_pic_gvs, kept with the same "add" rule and 3-entry cap as piclist_2.
     */
    public ArrayList<String> piclist_3;
    private LinearLayout paizhao_ll;
    private TextView confirm_pic_tvs;
    private MyGridView confirm_pic_gvs;
    private ImageView video_iv, delete_video_iv;
    private LinearLayout video_ll;

    private View v_selectp;
    private PopupWindow pw_selectp;
    private TextView selectp_take, selectp_picture, selectp_cancel;
    private View v_success;
    private PopupWindow pw_success;
    private TextView success_content, success_ok;

    private MyData myData;
    /**
     * Result of myData.submitEvaluate. Index 0 is compared with "Y" to decide success, and index 1
     * is shown as the failure toast text.
     */
    private String evaluate_msg[];
    /**
     * is_video and is_up_pic are compared with equals in initView and onClick, so the launching
     * intent must supply both extras.
     */
    private String id, is_video = "", is_up_pic = "";
    /**
     * The REQUEST_ values are startActivityForResult codes matched in onActivityResult.
     * SUBMIT_EVALUATE_ values are handler message codes. Within each group every value is
     * distinct, so a switch case never matches the wrong source.
     */
    private static final int SUBMIT_EVALUATE_SUCCESS = 1, SUBMIT_EVALUATE_FALL = 2, REQUEST_CAMERA = 7, REQUEST_CAMERA_2 = 8,
            REQUEST_CODE_LOCAL = 3, REQUEST_CODE_LOCAL_2 = 4;
    private PopupWindow loading;
    private PopupWindowUtil pu;
    /**
     * Says which photo group the shared select-picture popup feeds: 1 for piclist, 2 for
     * piclist_2, any other value for piclist_3. A grid tap sets it before the popup opens.
     */
    private int pic_type = 1;
    private String complaint_id = "", complaint_pic = "", complaint_id_2 = "", complaint_pic_2 = "";
    private static final int GET_SYSTEMPARAMETER_SUCCESS1 = 13;
    private static final int GET_SYSTEMPARAMETER_FAILD1 = 14;
    private static final int YASUO_VIDEO_SUCCESS = 9;
    private static final int YASUO_VIDEO_FALL = 10;
    private static final int SELECT_PIC = 11;
    private static final int REQUEST_CAMERA_3 = 15;
    private static final int REQUEST_CODE_LOCAL_3 = 16;

    /**
     * Measurements of the video as picked. videoDuration is compared with 15 and shown followed by
     * 秒. videoByteSize is compared with the 20 MB byte limit.
     */
    private String video_path = "";
    private long videoDuration = 0;
    private String videoSize = "";
    private long videoByteSize = 0;

    /**
     * Output path and measurements of the compressed copy. They are only filled after a
     * compression succeeds, and the submit checks read them.
     */
    private String compressionPath = "";
    private long compressionDuration = 0;
    private String compressionSize = "";
    private long compressionByteSize = 0;

    private String SystemDeploy1;
    private String mediaWidth = "";
    private String mediaHeight = "";
    private int DaoHangHeight = 0, screenWidth = 0, screenHeights = 0;
    private boolean lenTips = true;
    /**
     * Counter limit used by initTips and mTextWatcher. onClick checks the literal 400 on its own,
     * so both must be changed together.
     */
    private int MAX_LENGTH = 400;
    /**
     * Evaluated once when the activity object is built. It is the folder that receives the
     * time-stamped compressed video files.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.
            DIRECTORY_DOWNLOADS).getAbsolutePath();
    private long startTime, endTime;
    private float percenst;
    private File file, file_2, file_3;
    private String inputPath;
    private String ouputPath;
    private String evaluation = null;
    private View rootView;        //最外层布局，需要调整的布局
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    private int mHeight;//布局高度
    private int maxHeight;//EditText最大高度
    private int middleHeight;//EditText中间高度


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maijiaxiu_submit_evaluation);
        myData = new MyData();
        // The extras are read before initView, because initView uses is_video and is_up_pic to
        // show or hide the video and photo sections.
        id = getIntent().getStringExtra("id");
        is_video = getIntent().getStringExtra("is_video");
        is_up_pic = getIntent().getStringExtra("is_up_pic");
        /**
         * 添加popupwindow加载框
         */
        pu = new PopupWindowUtil(this);
        // The loading popup is built once here and reused for every submit. It is opened in
        // onClick and closed by the handler on both success and failure.
        loading = pu.uploading();
        initPwSelectPicture();
        initView();
        initTips();
        initPwSuccess();

        // Each list starts as just the "add" entry, so every grid first shows a single add tile.
        // The adapter must be set after the list exists because it is handed the list object.
        piclist = new ArrayList<String>();
        piclist.add(0, "add");
        setAdapter();

        piclist_2 = new ArrayList<String>();
        piclist_2.add(0, "add");
        setAdapter_2();

        piclist_3 = new ArrayList<String>();
        piclist_3.add(0, "add");
        setAdapter_3();
        // The hint text is fetched off the main thread. Its result reaches hint_tv through the
        // handler as GET_SYSTEMPARAMETER_SUCCESS1.
        new Thread(getSystemParameterRunnable1).start();

    }

    /**
     * 初始化控件
     */
    private void initView() {
        rootView = (View) findViewById(R.id.root_layout);
        // The screen height feeds keyHeight, which onLayoutChange uses to detect the keyboard. For
        // example, 1920 px gives a threshold of 640 px.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度

        keyHeight = screenHeight / 3;//阀值设置为屏幕高度的1/3

        titleview = (TitleView) findViewById(R.id.maijiaxiu_submit_evaluation_titleview);
        titleview.setTitleText("提交评价");

        titleview.setLeftIvListener(leftOnclick);

        evaluation_tv = (TextView) findViewById(R.id.maijiaxiu_submit_evaluation_tv);

        pic_gv = (GridView) findViewById(R.id.maijiaxiu_submit_evaluation_pic_gv);
        evaluation_pic_tv = (TextView) findViewById(R.id.maijiaxiu_submit_evaluation_pic_tv);


        video_ll = (LinearLayout) findViewById(R.id.maijiaxiu_submit_evaluation_video_ll);
        video_iv = (ImageView) findViewById(R.id.maijiaxiu_submit_evaluation_video_iv);
        delete_video_iv = (ImageView) findViewById(R.id.maijiaxiu_submit_evaluation_video_delete_iv);

        confirm_pic_gv = (GridView) findViewById(R.id.maijiaxiu_submit_evaluation_confirm_pic_gv);
        confirm_pic_tv = (TextView) findViewById(R.id.maijiaxiu_submit_evaluation_confirm_pic_tv);


        confirm_tv = (TextView) findViewById(R.id.maijiaxiu_submit_evaluation_confirm_tv);


        hint_tv = (TextView) findViewById(R.id.maijiaxiu_submit_evaluation_hint_tv);
        ruhe_tv = (TextView) findViewById(R.id.maijiaxiu_submit_evaluation_ruhe_tv);
        evaluation_et = (EditText) findViewById(R.id.maijiaxiu_submit_evaluation_et);


        niantie_tv = (TextView) findViewById(R.id.maijiaxiu_submit_evaluation_niantie_tv);
        number_tv = (TextView) findViewById(R.id.maijiaxiu_submit_evaluation_textnumber_tv);


        confirm_pic_tvs = (TextView) findViewById(R.id.maijiaxiu_submit_evaluation_confirm_pic_tvs);
        confirm_pic_gvs = (MyGridView) findViewById(R.id.maijiaxiu_submit_evaluation_confirm_pic_gvs);

        paizhao_ll = (LinearLayout) findViewById(R.id.maijiaxiu_submit_evaluation_paizhao_ll);


        video_iv.setOnClickListener(this);
        delete_video_iv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);

        evaluation_pic_tv.setOnClickListener(this);
        confirm_pic_tv.setOnClickListener(this);
        ruhe_tv.setOnClickListener(this);
        niantie_tv.setOnClickListener(this);
        confirm_pic_tvs.setOnClickListener(this);

        // This only affects visibility here. The same flag also makes a video mandatory in the
        // submit checks.
        if (is_video.equals("Y")) {

            video_ll.setVisibility(View.VISIBLE);


        } else {

            video_ll.setVisibility(View.GONE);

        }
        // When is_up_pic is not "Y" the product photo section is hidden, and the submit check on
        // piclist is skipped as well.
        if (is_up_pic.equals("Y")) {

            paizhao_ll.setVisibility(View.VISIBLE);

        } else {

            paizhao_ll.setVisibility(View.GONE);

        }

        // A tap on "add" opens the picture source popup for group 1. A tap on "look" opens the
        // example screen. Any other tap opens a viewer over the real photos.
        pic_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {

                Log.i("kkkkk", "" + piclist.get(position));
                if (piclist.get(position).equals("add")) {
                    pic_type = 1;
                    pw_selectp.showAtLocation(v_selectp, Gravity.CENTER, -1, -1);
                } else if (piclist.get(position).equals("look")) {
                    Intent intent = new Intent(MaijiaxiuSubmitEvaluationActivityS.this, MaijiaxiuFigureZoomActivity.class);
                    intent.putExtra("type", "1005");
                    startActivity(intent);

                } else {
                    // Only real paths go to the viewer. The "add" entry is always appended after
                    // the photos, so a photo's grid position equals its index in pic_list and can
                    // be passed as image_index.
                    ArrayList<String> pic_list = new ArrayList<String>();
                    for (int i = 0; i < piclist.size(); i++) {
                        if (!piclist.get(i).equals("add") && !piclist.get(i).equals("look")) {
                            pic_list.add(piclist.get(i));
                            Log.i("pic*****************", "" + pic_list.get(i));
                        }
                    }

                    Intent intent = new Intent(MaijiaxiuSubmitEvaluationActivityS.this, ImagePagerActivitys.class);
                    intent.putExtra("image_index", position);
                    intent.putExtra("nohttp", "nohttp");
                    intent.putStringArrayListExtra("image_urls", pic_list);
                    startActivity(intent);


                }
            }

        });
        confirm_pic_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {

                // pic_type is set before the branch here, so even a photo tap marks group 2. The
                // first grid sets it only on the add tile.
                pic_type = 2;
                if (piclist_2.get(position).equals("add")) {
                    pw_selectp.showAtLocation(v_selectp, Gravity.CENTER, -1, -1);
                } else if (piclist_2.get(position).equals("look")) {
                    Intent intent = new Intent(MaijiaxiuSubmitEvaluationActivityS.this, MaijiaxiuFigureZoomActivity.class);
                    intent.putExtra("type", "1006");
                    startActivity(intent);

                } else {
                    ArrayList<String> pic_list = new ArrayList<String>();
                    for (int i = 0; i < piclist_2.size(); i++) {
                        if (!piclist_2.get(i).equals("add") && !piclist_2.get(i).equals("look")) {
                            pic_list.add(piclist_2.get(i));
                            Log.i("pic*****************", "" + pic_list.get(i));
                        }
                    }

                    Intent intent = new Intent(MaijiaxiuSubmitEvaluationActivityS.this, ImagePagerActivitys.class);
                    intent.putExtra("image_index", position);
                    intent.putExtra("nohttp", "nohttp");
                    intent.putStringArrayListExtra("image_urls", pic_list);
                    startActivity(intent);

                }

            }

        });

        confirm_pic_gvs.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {

                pic_type = 3;
                if (piclist_3.get(position).equals("add")) {
                    pw_selectp.showAtLocation(v_selectp, Gravity.CENTER, -1, -1);
                } else if (piclist_3.get(position).equals("look")) {
                    Intent intent = new Intent(MaijiaxiuSubmitEvaluationActivityS.this, MaijiaxiuFigureZoomActivity.class);
                    intent.putExtra("type", "1009");
                    startActivity(intent);

                } else {
                    ArrayList<String> pic_list = new ArrayList<String>();
                    for (int i = 0; i < piclist_3.size(); i++) {
                        if (!piclist_3.get(i).equals("add") && !piclist_3.get(i).equals("look")) {
                            pic_list.add(piclist_3.get(i));
                            Log.i("pic*****************", "" + pic_list.get(i));
                        }
                    }

                    Intent intent = new Intent(MaijiaxiuSubmitEvaluationActivityS.this, ImagePagerActivitys.class);
                    intent.putExtra("image_index", position);
                    intent.putExtra("nohttp", "nohttp");
                    intent.putStringArrayListExtra("image_urls", pic_list);
                    startActivity(intent);

                }

            }

        });
        evaluation_et.addTextChangedListener(mTextWatcher);
        // Returning false lets every key continue to the EditText's normal handling.
        evaluation_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int i, KeyEvent keyEvent) {
                return false;
            }
        });
        // The listener removes itself on first layout, so the heights are measured once. For
        // example, a 200 px field gives middleHeight 320 and maxHeight 420, from the 8/5 and 21/10
        // ratios.
        evaluation_et.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {


                evaluation_et.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mHeight = evaluation_et.getHeight();
                middleHeight = mHeight * 8 / 5;
                maxHeight = mHeight * 21 / 10;
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // The layout change listener is attached on every resume, so onLayoutChange also runs
        // after returning from the camera or a picker.
        rootView.addOnLayoutChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.maijiaxiu_submit_evaluation_confirm_tv://确认

                // The checks run in order and the first failing one shows its message and stops.
                // The upload only starts when all of them pass.
                evaluation = evaluation_et.getText().toString().trim();
                // An empty trimmed text uses the full-screen notice popup instead of a toast, so
                // the longer guidance stays visible until dismissed.
                if (evaluation.equals("")) {
                    success_content.setText("请对产品进行文字描述(建议复制自己在商城的评价进来，描述详细的将有助于提升参加概率");
                    pw_success.showAtLocation(v_success, Gravity.CENTER, -1, -1);
                } else if (evaluation.length() > 400) {
                    ToastUtil.showToast(MaijiaxiuSubmitEvaluationActivityS.this, "当前评价内容最多可输入400个字");
                } else if (piclist.size() < 3 && is_up_pic.equals("Y")) {
                    ToastUtil.showToast(MaijiaxiuSubmitEvaluationActivityS.this, "请至少选择两张宝贝拍照图");
                } else if (piclist_2.size() < 2) {
                    ToastUtil.showToast(MaijiaxiuSubmitEvaluationActivityS.this, "请至少选择一张物流签收图");
                } else if (piclist_3.size() < 2) {
                    ToastUtil.showToast(MaijiaxiuSubmitEvaluationActivityS.this, "请至少选择一张评价确认图");
                } else if ((is_video.equals("Y") && video_path.equals(""))) {
                    ToastUtil.showToast(MaijiaxiuSubmitEvaluationActivityS.this, "请选择视频");
                } else if ((is_video.equals("Y") && compressionDuration > 15 || compressionByteSize > 20971520)) {
                    success_content.setText("视频时长不能超过15秒，大小不能超过20MB\n当前视频时长为" + compressionDuration + "秒\n大小为" + compressionSize
                            + "\n请重新拍摄或选择视频");
                    pw_success.showAtLocation(v_success, Gravity.CENTER, -1, -1);
                } else if ((is_video.equals("Y") && videoDuration > 15 || videoByteSize > 20971520)) {
                    success_content.setText("视频时长不能超过15秒，大小不能超过20MB\n当前视频时长为" + videoDuration + "秒\n大小为" + videoSize
                            + "\n请重新拍摄或选择视频");
                    pw_success.showAtLocation(v_success, Gravity.CENTER, -1, -1);
                } else {
                    // The button stays disabled until the handler receives SUBMIT_EVALUATE_SUCCESS
                    // or SUBMIT_EVALUATE_FALL. The runnable posts one of these on every path, so a
                    // second tap cannot start a parallel upload.
                    confirm_tv.setEnabled(false);
                    pu.OpenNewPopWindow(loading, confirm_tv);
                    new Thread(submitEvaluateRunnable).start();
                }
                break;

            case R.id.maijiaxiu_submit_evaluation_video_iv://无视频时选择视频，有视频时播放

                // The same image view picks a video when none is set. Once a video is set, it
                // plays that video from the local path instead.
                if (video_path.equals("")) {
                    selectPic();
                } else {
                    Intent intent = new Intent(this, VideoActivity.class);
                    intent.putExtra("video_url", video_path);
                    intent.putExtra("url_type", "本地");
                    startActivity(intent);
                }
                break;

            case R.id.maijiaxiu_submit_evaluation_pic_tv://宝贝实拍图示例

                Intent intent = new Intent(this, MaijiaxiuFigureZoomActivity.class);
                intent.putExtra("type", "1005");
                startActivity(intent);

                break;
            case R.id.maijiaxiu_submit_evaluation_confirm_pic_tv://物流签收图示例

                Intent intent2 = new Intent(this, MaijiaxiuFigureZoomActivity.class);
                intent2.putExtra("type", "1006");
                startActivity(intent2);

                break;
            case R.id.maijiaxiu_submit_evaluation_confirm_pic_tvs://确认评价图示例

                Intent intent4 = new Intent(this, MaijiaxiuFigureZoomActivity.class);
                intent4.putExtra("type", "1009");
                startActivity(intent4);

                break;

            case R.id.maijiaxiu_submit_evaluation_video_delete_iv://删除视频

                // The delete action clears the thumbnail and the duration and size fields for both
                // the picked and the compressed video. An empty video_path then makes the submit
                // check ask for a new video when one is required.
                video_iv.setImageResource(0);
                video_path = "";
                videoDuration = 0;
                videoSize = "";
                videoByteSize = 0;
                video_path = "";
                compressionDuration = 0;
                compressionSize = "";
                compressionByteSize = 0;
                delete_video_iv.setVisibility(View.GONE);

                break;


            case R.id.maijiaxiu_submit_evaluation_ruhe_tv://如何提交评价

                Intent it2 = new Intent(MaijiaxiuSubmitEvaluationActivityS.this, HelpCenterDetailsActivity.class);
                it2.putExtra("pkid", "2144");
                it2.putExtra("name", "如何提交评价");
                startActivity(it2);
                break;
            case R.id.maijiaxiu_submit_evaluation_niantie_tv:
                //读取剪切板内容
                String content = ClipboardUtil.paste(this);
                // A missing or empty clipboard only shows a hint. Otherwise setText replaces the
                // whole field, which also fires mTextWatcher and updates the counter.
                if (content == null || content.equals("")) {
                    ToastUtil.showToast(this, "请将您提交商城的评价内容复制后在乐享汇活动上粘贴一并提交！");

                } else {
                    evaluation_et.setText(content);
                }
                break;
            default:
                break;
        }
    }


    /**
     * The title bar's left icon closes the screen without saving anything.
     */
    View.OnClickListener leftOnclick = new View.OnClickListener() {//左x点击

        @Override
        public void onClick(View v) {
            finish();
        }
    };

    /**
     * A fresh adapter is built on every call over the current piclist object, so the grid reflects
     * list changes made just before. The 5 passed in matches the group's cap.
     */
    private void setAdapter() {
        Log.i("trialreport_piclist", "" + piclist.toString());
        CommonImageGridViewAdaptersss commonImageGridViewAdapter = new CommonImageGridViewAdaptersss(this, piclist, 5);
        pic_gv.setAdapter(commonImageGridViewAdapter);

        pic_gv.getLayoutParams();

    }

    /**
     * Same refresh for piclist_2, with a cap of 3.
     */
    private void setAdapter_2() {
        Log.i("trialreport_piclist", "" + piclist_2.toString());
        CommonImageGridViewAdaptersss commonImageGridViewAdapter = new CommonImageGridViewAdaptersss(this, piclist_2, 3);
        confirm_pic_gv.setAdapter(commonImageGridViewAdapter);

        confirm_pic_gv.getLayoutParams();

    }

    /**
     * Same refresh for piclist_3, with a cap of 3.
     */
    private void setAdapter_3() {
        Log.i("trialreport_piclist", "" + piclist_3.toString());
        CommonImageGridViewAdaptersss commonImageGridViewAdapter = new CommonImageGridViewAdaptersss(this, piclist_3, 3);
        confirm_pic_gvs.setAdapter(commonImageGridViewAdapter);

        confirm_pic_gvs.getLayoutParams();

    }

    /**
     * 初始化从相册选择 相机拍照pw
     */
    private void initPwSelectPicture() {
        // One full-screen popup serves all three photo groups. Its buttons read pic_type to decide
        // which camera or gallery method to run.
        v_selectp = getLayoutInflater().inflate(R.layout.pw_select_picture, null, false);
        pw_selectp = new PopupWindow(v_selectp, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_selectp.setFocusable(true);
        pw_selectp.setOutsideTouchable(false);
        pw_selectp.setBackgroundDrawable(new BitmapDrawable());
        selectp_take = (TextView) v_selectp.findViewById(R.id.pw_select_picture_take_tv);
        selectp_picture = (TextView) v_selectp.findViewById(R.id.pw_select_picture_select_tv);
        selectp_cancel = (TextView) v_selectp.findViewById(R.id.pw_select_picture_cancel_tv);

        selectp_take.setOnClickListener(selectPictureOnclick);
        selectp_picture.setOnClickListener(selectPictureOnclick);
        selectp_cancel.setOnClickListener(selectPictureOnclick);
    }

    View.OnClickListener selectPictureOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Routes the chosen source to the method for the current pic_type. The popup is
            // dismissed after the camera and gallery choices as well as on cancel.
            switch (v.getId()) {
                case R.id.pw_select_picture_take_tv://相机
                    String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
                    // Runtime permission checks exist only from API 23. Older devices go straight
                    // to the camera.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int writePermission = ContextCompat.checkSelfPermission(MaijiaxiuSubmitEvaluationActivityS.this, permissions[0]);
                        int cameraPermission = ContextCompat.checkSelfPermission(MaijiaxiuSubmitEvaluationActivityS.this, permissions[1]);
                        if (writePermission == PackageManager.PERMISSION_GRANTED && cameraPermission == PackageManager.PERMISSION_GRANTED) {
                            if (pic_type == 1) {
                                useCamera();
                            } else if (pic_type == 2) {
                                useCamera2();
                            } else {
                                useCamera3();
                            }
                        } else {
                            // If either permission is missing, both are requested with request
                            // code 1 and no camera is opened on this tap.
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                    1);
                        }
                    } else {
                        if (pic_type == 1) {
                            useCamera();
                        } else if (pic_type == 2) {
                            useCamera2();
                        } else {
                            useCamera3();
                        }
                    }
                    pw_selectp.dismiss();

                    break;
                case R.id.pw_select_picture_select_tv://相册
                    if (pic_type == 1) {
                        getLocalpic();
                    } else if (pic_type == 2) {
                        getLocalpic2();
                    } else {
                        getLocalpic3();
                    }
                    pw_selectp.dismiss();

                    break;
                case R.id.pw_select_picture_cancel_tv://取消
                    pw_selectp.dismiss();

                    break;
            }

        }
    };

    /**
     * 初始化提示pw
     */
    private void initPwSuccess() {
        // One notice popup is shared by every validation message. Callers set success_content
        // first and then show it.
        v_success = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_success = new PopupWindow(v_success, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_success.setFocusable(true);
        pw_success.setOutsideTouchable(false);
        pw_success.setBackgroundDrawable(new BitmapDrawable());
        success_content = (TextView) v_success.findViewById(R.id.pw_iknow_content_tv);

        success_ok = (TextView) v_success.findViewById(R.id.pw_iknow_tv);
        success_ok.setOnClickListener(pwOnclick);
    }

    View.OnClickListener pwOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_iknow_tv:
                    pw_success.dismiss();

                    break;

                default:
                    break;
            }
        }
    };

    /**
     * This handler is created while the activity is constructed, so it is bound to the main looper
     * and its cases may touch views. The surrounding try/catch logs any exception instead of
     * letting it escape the message loop.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case SUBMIT_EVALUATE_SUCCESS:

                        // On success the button is enabled, the loading popup closed, and a
                        // GlobalParams.MAIJIAXIU_LIST_REFRESH broadcast sent. Then the screen
                        // finishes.
                        confirm_tv.setEnabled(true);
                        ToastUtil.showToast(MaijiaxiuSubmitEvaluationActivityS.this, "提交评价成功");
                        pu.DismissPopWindow(loading);
                        Intent intent = new Intent(GlobalParams.MAIJIAXIU_LIST_REFRESH);
                        sendBroadcast(intent);
                        finish();
                        break;

                    case SUBMIT_EVALUATE_FALL:
                        confirm_tv.setEnabled(true);
                        // evaluate_msg is null offline or when no response was read; a general
                        // failure text is shown then.
                        ToastUtil.showToast(MaijiaxiuSubmitEvaluationActivityS.this, evaluate_msg != null ? evaluate_msg[1] : "提交评价失败，请检查网络");
                        pu.DismissPopWindow(loading);

                        break;
                    case GET_SYSTEMPARAMETER_SUCCESS1:
                        // The server text is shown in hint_tv. If SystemDeploy1 is null the hint
                        // is hidden.
                        if (SystemDeploy1 != null) {
                            hint_tv.setVisibility(View.VISIBLE);
                            hint_tv.setText(SystemDeploy1);
                        } else {
                            hint_tv.setVisibility(View.GONE);
                        }

                        break;
                    // On failure hint_tv keeps the visibility it already has.
                    case GET_SYSTEMPARAMETER_FAILD1:

                        break;
                    case YASUO_VIDEO_SUCCESS:

                        // Posted by yasuoVideo. It measures the compressed file, shows the delete
                        // icon and a thumbnail of the compressed video, and hides ll_load. An
                        // empty compressionPath changes nothing.
                        if (!compressionPath.equals("")) {
                            Log.i("测试", "视频压缩成功啊");
                            compressionDuration = DateUtil.formatDuring(GetMediaPlayTimeUtil.getVideoDuration(compressionPath));
                            compressionSize = GetMediaPlayTimeUtil.getAutoFileOrFilesSize(compressionPath);
                            File file = new File(compressionPath);
                            try {
                                // A failure to read the byte size is only printed, so
                                // compressionByteSize keeps its previous value.
                                compressionByteSize = GetMediaPlayTimeUtil.getFileByteSize(file);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                            Log.i("测试", "压缩视频路径后:" + compressionPath);
                            Log.i("测试", "压缩视频时长后:" + compressionDuration + "秒");
                            Log.i("测试", "压缩视频大小后:" + compressionSize);
                            Log.i("测试", "压缩视频byte后:" + compressionByteSize);

                            delete_video_iv.setVisibility(View.VISIBLE);
                            LoadImageUtils.loadImage(MaijiaxiuSubmitEvaluationActivityS.this, compressionPath, video_iv);
                            ll_load.setVisibility(View.GONE);
                        }


                        break;

                    case YASUO_VIDEO_FALL:

                        Log.i("测试", "失败");
                        // ll_load is hidden so a failed compression does not leave the progress
                        // view on screen. The previously chosen video fields are left as they
                        // were.
                        ll_load.setVisibility(View.GONE);

                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }


        }
    };
    /**
     * Runs on its own thread. It reads evaluation, the three lists and video_path as onClick left
     * them, and reports only through the handler.
     */
    Runnable submitEvaluateRunnable = new Runnable() {

        @Override
        public void run() {
            // Cleared first so a failure toast never shows the message from an earlier attempt.
            evaluate_msg = null;
            // 获取网络数据
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuSubmitEvaluationActivityS.this)) {
                    // A missing network is reported as a failure, so the handler closes the loading
                    // popup and enables the button again.
                    handler.sendEmptyMessage(SUBMIT_EVALUATE_FALL);

                } else {
                    Log.i("compressionPathsss", video_path);
                    try {
                        // Waits one second before the request. An interrupt only logs and the
                        // upload still goes ahead.
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        Log.i("Exception", e.getMessage());
                    }

                    // The lists are passed as they are, including any "add" entry. The picked
                    // video path is sent, not compressionPath.
                    evaluate_msg = myData.submitEvaluate(id, piclist, piclist_2, piclist_3, video_path, evaluation);
                    // A null result or any status other than "Y" counts as failure. The handler
                    // then shows evaluate_msg[1] or the general message.
                    if (evaluate_msg != null && evaluate_msg[0].equals("Y")) {// 提交成功
                        handler.sendEmptyMessage(SUBMIT_EVALUATE_SUCCESS);
                    } else {// 提交失败
                        handler.sendEmptyMessage(SUBMIT_EVALUATE_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("提交评价", e.toString());
                // Any exception during the request is reported as a failure, so the loading popup
                // never stays open.
                handler.sendEmptyMessage(SUBMIT_EVALUATE_FALL);
            }
        }
    };


    /**
     * 调用相机
     */
    private void useCamera() {

        // Each shot gets a new file named by the current millisecond time under
        // GlobalParams.PHOTO_SAVE_PATHsS. The file field must keep this value until the
        // REQUEST_CAMERA result is handled.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");// 调用android自带的照相机
        // 指定存放摄像头拍下来的图片的路径和名称
        file = new File(GlobalParams.PHOTO_SAVE_PATHsS + "/" + System.currentTimeMillis() + ".jpg");

        if (!file.exists()) {
            // The camera app writes into this folder, so the parent directories are created before
            // the URI is handed over.
            file.getParentFile().mkdirs();
        }
        // The URI is built before the version check, so a provider with the authority package name
        // + ".fileProvider" must be declared in the manifest even on older devices.
        Uri photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//Uri读取权限
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        } else {
            // Below API 24 a plain file URI is passed.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Same as useCamera, but the file goes into file_2 and the result comes back as
     * REQUEST_CAMERA_2 for piclist_2.
     */
    private void useCamera2() {

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");// 调用android自带的照相机
        // 指定存放摄像头拍下来的图片的路径和名称
        file_2 = new File(GlobalParams.PHOTO_SAVE_PATHsS + "/" + System.currentTimeMillis() + ".jpg");

        if (!file_2.exists()) {
            file_2.getParentFile().mkdirs();
        }
        Uri photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", file_2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//Uri读取权限
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file_2));
        }
        startActivityForResult(intent, REQUEST_CAMERA_2);
    }

    /**
     * 调用相机
     */
    private void useCamera3() {

        // Same as useCamera, but the file goes into file_3 and the result comes back as
        // REQUEST_CAMERA_3 for piclist_3.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");// 调用android自带的照相机
        // 指定存放摄像头拍下来的图片的路径和名称
        file_3 = new File(GlobalParams.PHOTO_SAVE_PATHsS + "/" + System.currentTimeMillis() + ".jpg");

        if (!file_3.exists()) {
            file_3.getParentFile().mkdirs();
        }
        Uri photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", file_3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//Uri读取权限
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file_3));
        }
        startActivityForResult(intent, REQUEST_CAMERA_3);
    }

    /**
     * 从相册选择视频
     */
    private void selectPic() {
        // Opens the video-only gallery for exactly one item, with no in-picker camera or
        // compression. The API 29 branch also asks for isAndroidQTransform, and onActivityResult
        // then reads getAndroidQToPath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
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
                    .isAndroidQTransform(true)
                    .forResult(SELECT_PIC);
        } else {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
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
                    .forResult(SELECT_PIC);
        }
    }

    /**
     * Compresses video_path with SiliCompressor off the main thread and posts YASUO_VIDEO_SUCCESS
     * or YASUO_VIDEO_FALL. An offline device posts HandlerKeys.COMMON_CONNECT_NETWORK_FAILD
     * instead.
     */
    Runnable yasuoVideo = new Runnable() {

        @Override
        public void run() {
            // 获取网络数据
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuSubmitEvaluationActivityS.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);

                } else {

                    // A null or empty video_path posts nothing, so the handler leaves ll_load as
                    // it is.
                    if (video_path != null && !video_path.equals("")) {
                        Log.i("video_path", video_path);


                        // Paths containing neither "DCIM" nor "PictureSelector" are compressed at
                        // mediaWidth × mediaHeight with a bitrate argument of 450000.
                        // Integer.parseInt on an empty size string throws NumberFormatException,
                        // which the catch turns into YASUO_VIDEO_FALL.
                        if (video_path.indexOf("DCIM") == -1 && video_path.indexOf("PictureSelector") == -1) {
                            //压缩
                            Log.i("测试", "非本机");
                            compressionPath = SiliCompressor.with(MaijiaxiuSubmitEvaluationActivityS.this).
                                    compressVideo(video_path.toString(), GlobalParams.LOCAL_SAVE_PATH1, Integer.parseInt(mediaWidth), Integer.parseInt(mediaHeight), 450000);
                            if (compressionPath != null && !compressionPath.equals("")) {
                                Log.i("测试", "111");
                                handler.sendEmptyMessage(YASUO_VIDEO_SUCCESS);

                            } else {
                                Log.i("测试", "222");
                                handler.sendEmptyMessage(YASUO_VIDEO_FALL);
                            }
                        } else {
                            Log.i("测试", "本机");
                            // For the other paths, the explicit size is used only when mediaHeight
                            // equals screenHeights. Otherwise the two-argument compressVideo
                            // overload is used.
                            if (screenHeights == Integer.parseInt(mediaHeight)) {
                                Log.i("测试", "1");
                                compressionPath = SiliCompressor.with(MaijiaxiuSubmitEvaluationActivityS.this).
                                        compressVideo(video_path.toString(), GlobalParams.LOCAL_SAVE_PATH1, Integer.parseInt(mediaWidth), Integer.parseInt(mediaHeight), 450000);
                                if (compressionPath != null && !compressionPath.equals("")) {
                                    Log.i("测试", "111");
                                    handler.sendEmptyMessage(YASUO_VIDEO_SUCCESS);

                                } else {
                                    Log.i("测试", "222");
                                    handler.sendEmptyMessage(YASUO_VIDEO_FALL);
                                }
                            } else {
                                Log.i("测试", "2");

                                compressionPath = SiliCompressor.with(MaijiaxiuSubmitEvaluationActivityS.this).
                                        compressVideo(video_path.toString(), GlobalParams.LOCAL_SAVE_PATH1);

                                if (compressionPath != null && !compressionPath.equals("")) {
                                    Log.i("测试", "111");
                                    handler.sendEmptyMessage(YASUO_VIDEO_SUCCESS);

                                } else {
                                    Log.i("测试", "222");
                                    handler.sendEmptyMessage(YASUO_VIDEO_FALL);
                                }
                            }
                        }


                    }

                }
            } catch (Exception e) {
                Log.v("压缩视频", e.toString());
                handler.sendEmptyMessage(YASUO_VIDEO_FALL);
            }
        }
    };

    /**
     * 获取相册图片
     */
    private void getLocalpic() {
        // Fills the selector's static list with the current real photos, so they come up already
        // selected. The "add" and "look" entries are skipped.
        for (int i = 0; i < piclist.size(); i++) {
            if (!(piclist.get(i).equals("add"))&&!(piclist.get(i).equals("look"))) {
                LoadImageAdapter.mSelectedImage.add(piclist.get(i));
            }
        }
        //相册选择器
        Intent intent = new Intent(this, CommonImageSelectedActivity.class);
        intent.putExtra("size", 5);
        // The limit is set both as an extra and on the static field. The selector sees 5 for this
        // group either way.
        LoadImageAdapter.imagesize = 5;
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    /**
     * Same hand-off for piclist_2 with a limit of 3 and result code REQUEST_CODE_LOCAL_2.
     */
    private void getLocalpic2() {
        for (int i = 0; i < piclist_2.size(); i++) {
            if (!(piclist_2.get(i).equals("add"))&&!(piclist_2.get(i).equals("look"))) {
                LoadImageAdapter.mSelectedImage.add(piclist_2.get(i));
            }
        }
        Intent intent = new Intent(this, CommonImageSelectedActivity.class);
        intent.putExtra("size", 3);
        LoadImageAdapter.imagesize = 3;
        startActivityForResult(intent, REQUEST_CODE_LOCAL_2);
    }

    /**
     * Same hand-off for piclist_3 with a limit of 3 and result code REQUEST_CODE_LOCAL_3.
     */
    private void getLocalpic3() {
        for (int i = 0; i < piclist_3.size(); i++) {
            if (!(piclist_3.get(i).equals("add"))&&!(piclist_3.get(i).equals("look"))) {
                LoadImageAdapter.mSelectedImage.add(piclist_3.get(i));
            }
        }
        Intent intent = new Intent(this, CommonImageSelectedActivity.class);
        intent.putExtra("size", 3);
        LoadImageAdapter.imagesize = 3;
        startActivityForResult(intent, REQUEST_CODE_LOCAL_3);
    }

    /**
     * Fetches the server text stored under "SHOW_SM_ORDER_COMMENT". A null value or any exception
     * posts GET_SYSTEMPARAMETER_FAILD1.
     */
    Runnable getSystemParameterRunnable1 = new Runnable() {

        @Override
        public void run() {

            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuSubmitEvaluationActivityS.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    SystemDeploy1 = myData.getSystemDeploy1("SHOW_SM_ORDER_COMMENT");

                    if (SystemDeploy1 != null) {
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_SUCCESS1);
                    } else {
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD1);
                    }
                }
            } catch (Exception e) {
                Log.v("获取系统参数", e.toString());
                handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD1);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so a cancelled camera or picker leaves the
        // lists unchanged.
        if (resultCode == RESULT_OK) {
            try {
                switch (requestCode) {
                    case REQUEST_CODE_LOCAL://本地相册返回
                        Log.v("提示11111", "相册的回调");
                        // The gallery result replaces the group entirely, because the selector was
                        // seeded with the current photos. For example, 3 selected paths become
                        // [p1, p2, p3, "add"], and 5 give five paths with no add tile.
                        piclist.clear();
                        List<String> mSelectedImage = LoadImageAdapter.mSelectedImage;
                        Log.i("提示11111", "" + mSelectedImage.size());
                        piclist.addAll(mSelectedImage);
                        if (piclist.size() < 5) {
                            piclist.add("add");
                        }
                        setAdapter();
                        // mSelectedImage is the static list object itself. addAll has already
                        // copied its entries, so clearing it here leaves piclist intact and starts
                        // the next pick from an empty selection.
                        LoadImageAdapter.mSelectedImage.clear();
                        pu.DismissPopWindow(pw_selectp);

                        break;
                    case REQUEST_CODE_LOCAL_2:
                        Log.v("提示", "相册的回调");
                        piclist_2.clear();
                        List<String> mSelectedImage2 = LoadImageAdapter.mSelectedImage;
                        piclist_2.addAll(mSelectedImage2);
                        if (piclist_2.size() < 3) {
                            piclist_2.add("add");
                        }
                        setAdapter_2();
                        LoadImageAdapter.mSelectedImage.clear();
                        pu.DismissPopWindow(pw_selectp);

                        break;
                    case REQUEST_CODE_LOCAL_3:
                        Log.v("提示", "相册的回调");
                        piclist_3.clear();
                        List<String> mSelectedImage3 = LoadImageAdapter.mSelectedImage;
                        piclist_3.addAll(mSelectedImage3);
                        if (piclist_3.size() < 3) {
                            piclist_3.add("add");
                        }
                        setAdapter_3();
                        LoadImageAdapter.mSelectedImage.clear();
                        pu.DismissPopWindow(pw_selectp);

                        break;
                    case REQUEST_CAMERA://相机返回
                        // The camera path removes the "add" tile, appends the new photo, and
                        // re-adds the tile while the list holds fewer than 5 entries. For example,
                        // 3 photos plus "add" (size 4) become 4 photos plus "add" (size 5).
                        if (piclist.size() > 0 && piclist.size() <= 5) {
                            piclist.remove("add");
                            piclist.add(file.getAbsolutePath());
                            if (piclist.size() < 5) {
                                piclist.add("add");
                            }
                            setAdapter();
                            pu.DismissPopWindow(pw_selectp);

                        }
                        // The scan broadcast runs even when the size check above skips the list.
                        // This lets the gallery index the new photo file.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(file));
                        sendBroadcast(intent);
                        break;
                    case REQUEST_CAMERA_2:
                        // These are the same steps with a limit of 3 entries. For example, 1
                        // photo plus "add" (size 2) become 2 photos plus "add" (size 3).
                        if (piclist_2.size() > 0 && piclist_2.size() <= 3) {
                            piclist_2.remove("add");
                            piclist_2.add(file_2.getAbsolutePath());
                            if (piclist_2.size() < 3) {
                                piclist_2.add("add");
                            }
                            setAdapter_2();
                            pu.DismissPopWindow(pw_selectp);

                        }
                        Intent intent2 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent2.setData(Uri.fromFile(file_2));
                        sendBroadcast(intent2);
                        break;

                    case REQUEST_CAMERA_3://相机返回
                        // With two photos plus "add" (size 3), removing "add" and appending gives
                        // three photos. Nothing is re-added, so the grid is full.
                        if (piclist_3.size() > 0 && piclist_3.size() <= 3) {
                            piclist_3.remove("add");
                            piclist_3.add(file_3.getAbsolutePath());
                            if (piclist_3.size() < 3) {
                                piclist_3.add("add");
                            }
                            setAdapter_3();
                            pu.DismissPopWindow(pw_selectp);

                        }
                        Intent intent3 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent3.setData(Uri.fromFile(file_3));
                        sendBroadcast(intent3);
                        break;
                    // maxSelectNum(1) in selectPic means only the first entry of the result is
                    // read.
                    case SELECT_PIC:

                        // 视频回调
                        List<LocalMedia> selectListSpecification = PictureSelector.obtainMultipleResult(data);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            video_path = selectListSpecification.get(0).getAndroidQToPath();
                            Log.v("选择后图片路径为10版本以上", selectListSpecification.get(0).getAndroidQToPath());
                        } else {
                            // 不管是什么格式，这里直接传个路径字符串过去即可
                            video_path = selectListSpecification.get(0).getPath();
                            Log.v("选择后图片路径为10版本以下", selectListSpecification.get(0).getPath());
                        }

                        // inputPath keeps the picked file for the compressor, while video_path may
                        // later be cleared by the limit check.
                        if (video_path != null && !video_path.equals("")) {
                            inputPath = video_path;
                            Log.i("inputPath", inputPath);

                            videoDuration = DateUtil.formatDuring(GetMediaPlayTimeUtil.getVideoDuration(video_path));
                            videoSize = GetMediaPlayTimeUtil.getAutoFileOrFilesSize(video_path);
                            File file1 = new File(video_path);
                            try {
                                videoByteSize = GetMediaPlayTimeUtil.getFileByteSize(file1);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }


                            Log.i("压缩视频前路径", "" + video_path);
                            Log.i("压缩视频前时长", "" + videoDuration + "秒");
                            Log.i("压缩视频前大小", "" + videoSize);
                            Log.i("压缩视频前byte", "" + videoByteSize);


                            // The picked file is rejected before compression when it is over 15 or
                            // over 20971520 bytes (20 MB). For example, an 18-second clip clears
                            // video_path and shows the notice, so submit will ask for a video
                            // again.
                            if (videoDuration > 15 || videoByteSize > 20971520) {
                                video_path = "";
                                success_content.setText("视频时长不能超过15秒，大小不能超过20MB\n当前视频时长为" + videoDuration + "秒\n大小为" + videoSize
                                        + "\n请重新拍摄或选择视频");
                                pw_success.showAtLocation(v_success, Gravity.CENTER, -1, -1);
                            } else {
                                /**
                                 * 单个视频压缩
                                 */
                                compressionPath = outputDir.toString() + File.separator +
                                        "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale())
                                                .format(new Date()) + ".mp4";

                                // The compression reports back through these callbacks. onStart
                                // shows ll_load with a progress text and records startTime for the
                                // timing log.
                                VideoCompress.compressVideoLow(inputPath.toString(),
                                        compressionPath, new VideoCompress.CompressListener() {
                                            @Override
                                            public void onStart() {
                                                ll_load.setVisibility(View.VISIBLE);
                                                ll_load_tv.setText("视频压缩中...");
                                                startTime = System.currentTimeMillis();
                                                Util.writeFile(MaijiaxiuSubmitEvaluationActivityS.this,
                                                        "Start at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).
                                                                format(new Date()) + "\n");
                                            }

                                            @Override
                                            public void onSuccess() {
                                                ll_load.setVisibility(View.GONE);
                                                delete_video_iv.setVisibility(View.VISIBLE);
                                                if (!isFinishing()) {
                                                    LoadImageUtils.loadImage(MaijiaxiuSubmitEvaluationActivityS.this, video_path, video_iv);
                                                }
                                                if (compressionPath != null) {
                                                    try {
                                                        compressionDuration = DateUtil.formatDuring(GetMediaPlayTimeUtil.getVideoDuration(compressionPath));
                                                        compressionSize = GetMediaPlayTimeUtil.getAutoFileOrFilesSize(compressionPath);
                                                        File file = new File(compressionPath);
                                                        compressionByteSize = GetMediaPlayTimeUtil.getFileByteSize(file);

                                                    } catch (Throwable e) {
                                                        Log.i("no", "no");
                                                    }
                                                    Log.i("测试", "压缩视频路径后:" + compressionPath);
                                                    Log.i("测试", "压缩视频时长后:" + compressionDuration + "秒");
                                                    Log.i("测试", "压缩视频大小后:" + compressionSize);
                                                    Log.i("测试", "压缩视频byte后:" + compressionByteSize);

                                                    endTime = System.currentTimeMillis();
                                                    Util.writeFile(MaijiaxiuSubmitEvaluationActivityS.this, "End at: " + new SimpleDateFormat("HH:mm:ss", getLocale()).format(new Date()) + "\n");
                                                    // Elapsed time uses integer division. For example,
                                                    // 4500 ms is written as "4s".
                                                    Util.writeFile(MaijiaxiuSubmitEvaluationActivityS.this, "Total: " + (endTime - startTime) / 1000 + "s" + "\n");
                                                    Util.writeFile(MaijiaxiuSubmitEvaluationActivityS.this);
                                                }
                                            }

                                            @Override
                                            public void onFail() {
                                                ll_load.setVisibility(View.GONE);
                                                ToastUtil.showToast(MaijiaxiuSubmitEvaluationActivityS.this, "视频压缩失败");
                                            }


                                            @Override
                                            public void onProgress(float percent) {
                                                // Only the latest percentage is kept; no view shows
                                                // it.
                                                percenst = percent;
                                                Log.i("percenst", "" + percenst + "%");
                                                Log.i("percenstssss", "" + percenst);
                                            }
                                        });

                            }


                        }

                        break;
                }
            } catch (Exception e) {
                // Any exception while handling a result, such as an empty selection list, is
                // logged and the screen keeps its previous state.
                Log.v("提示", e.toString());
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * textview 输入文字数量提示
     */
    protected void initTips() {
        // Sets the counter to the full allowance before any text is typed.
        lenTips = true;
        MAX_LENGTH = 400;
        number_tv.setText("还可以输入" + MAX_LENGTH + "字");
    }

    /**
     * Counts trimmed characters. onTextChanged stores the trimmed text in temp and
     * afterTextChanged reads it, so that order is needed. For example, 390 characters show
     * "还可以输入10字". Exactly 400 leaves the counter as it was, and over 400 shows a toast without
     * cutting the text.
     */
    TextWatcher mTextWatcher = new TextWatcher() {

        private CharSequence temp;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s.toString().trim();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int len = temp.length();
            evaluation_et.getLineCount();
            if (len != 0) {
                number_tv.setVisibility(View.VISIBLE);

                if (len < MAX_LENGTH) {
                    number_tv.setText("还可以输入"
                            + (MAX_LENGTH - temp.length()) + "字");

                } else if (len > MAX_LENGTH) {
                    ToastUtil.showToast(MaijiaxiuSubmitEvaluationActivityS.this, "当前最多可输入400个字符");

                }
            } else {
                // Empty or all-space text resets the counter to the full 400.
                number_tv.setText("还可以输入" + MAX_LENGTH + "字");

            }

        }
    };


    /**
     * Returns the first configured locale from API 24, or the older single locale field below
     * that. It is used to format the compressed file name and the timing log.
     */
    private Locale getLocale() {
        Configuration config = getResources().getConfiguration();
        Locale sysLocale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sysLocale = getSystemLocale(config);
        } else {
            sysLocale = getSystemLocaleLegacy(config);
        }

        return sysLocale;
    }


    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    /**
     * A bottom edge moving by more than keyHeight counts as the keyboard opening or closing. For
     * example, with a 640 px threshold, a drop from 1800 to 1000 (800 px) is treated as the
     * keyboard showing.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            Log.i("kkkkkk", "" + piclist.size());

            if (piclist.size() == 0) {

                // On either keyboard change, an empty piclist is replaced by a new list holding
                // only "add", and a fresh adapter is set so the add tile comes back.
                piclist = new ArrayList<String>();
                piclist.add(0, "add");
                setAdapter();
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {

            Log.i("kkkkkk", "" + piclist.size());

            if (piclist.size() == 0) {

                piclist = new ArrayList<String>();
                piclist.add(0, "add");
                setAdapter();
            }
        }

    }

}
