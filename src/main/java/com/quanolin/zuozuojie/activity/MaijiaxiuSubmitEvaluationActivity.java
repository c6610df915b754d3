/*
 * Collects the material for one buyer evaluation: photos for two grids, plus one video when the
 * "is_video" extra is "Y". Each grid is backed by a string list that mixes picture paths with the
 * sentinel entries "add" and "look", and both grids share one picker popup. The pic_type field
 * tells that popup which grid to fill. Camera, gallery and video picks return through
 * onActivityResult, and a selected video is compressed on a worker thread that reports back to the
 * main-thread handler. The compressed copy is deleted when the screen is left or a submission
 * result arrives.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.quanolin.zuozuojie.adapter.CommonImageGridViewAdapters;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.imageselect.LoadImageAdapter;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.DelectUriUtil;
import com.quanolin.zuozuojie.util.GetMediaPlayTimeUtil;
import com.quanolin.zuozuojie.util.GlideEngine;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ScreenUtils;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *  买家秀系统--提交评价页面
 */
public class MaijiaxiuSubmitEvaluationActivity extends CommonActivity implements View.OnClickListener{
    private TitleView titleview;
    private TextView evaluation_tv;
    /**
     * pic_gv shows the item photos backed by piclist, and confirm_pic_gv shows the confirmation
     * photos backed by piclist_2; each grid's click listener sets pic_type before the shared popup
     * opens.
     */
    private GridView pic_gv,confirm_pic_gv;
    private LinearLayout video_ll;
    private ImageView video_iv,delete_video_iv;
    private TextView confirm_tv;
    private int pic_type=1;//图片的类型(1宝贝拍照图 2买家试用确认图)
    /**
     * Only is_video is read here. "Y" shows the video section and makes a compressed video
     * mandatory on submit.
     */
    private String is_video="",complaint_id="",complaint_pic="",complaint_id_2="",complaint_pic_2="";
    /**
     * onActivityResult switches on these codes together with SELECT_PIC, so all five values must
     * stay distinct.
     */
    private static final int REQUEST_CAMERA = 0x07,REQUEST_CODE_LOCAL = 3,REQUEST_CAMERA_2 = 0x08,REQUEST_CODE_LOCAL_2 = 4;
    /**
     * After setAdapter, each list holds the real paths first, then an optional "add" tile, and
     * always ends with exactly one "look" tile. So ["add","look"] means no pictures and
     * [p1,p2,p3,"look"] means the grid is full.
     */
    public  ArrayList<String> piclist,piclist_2;//用来装载图片的路径
    /**
     * Target files for the two camera captures. They are kept in the saved-instance bundle because
     * onActivityResult needs them even if the activity was recreated while the camera app was
     * open.
     */
    private File file,file_2;
    private MyData myData;
    private PopupWindowUtil pu;
    private View v_selectp,v_success;
    private PopupWindow pw_selectp,pw_success,loading;
    private TextView selectp_take,selectp_picture,selectp_cancel;
    private TextView success_content,success_ok;
    /**
     * id is the order id from the intent. video_path is the raw path returned by the video picker,
     * before compression.
     */
    private String id,video_path="";
    private static final int SELECT_PIC = 11;
    /**
     * These metrics describe the picked video before compression; the compression* fields below
     * describe the copy made by the compressor. Both sets are checked against the 15-second and 20
     * MB limits on submit.
     */
    private long videoDuration=0;
    private String videoSize="";
    private long videoByteSize=0;
    private String compressionPath="";
    private long compressionDuration=0;
    private String compressionSize="";
    private long compressionByteSize=0;
    /**
     * Frame dimensions of the picked video, stored as strings and parsed back with
     * Integer.parseInt when the compressor is called.
     */
    private String mediaWidth="",mediaHeight="";
    /**
     * Screen metrics taken just before compression. screenHeight includes the navigation bar
     * height so it can be compared with a full-height video frame.
     */
    private int DaoHangHeight = 0, screenWidth = 0,screenHeight = 0;
    /**
     * Message codes that the compression runnable posts to the handler.
     */
    private static final int YASUO_VIDEO_SUCCESS = 9, YASUO_VIDEO_FALL = 10;
    //提交评价成功或失败
    private static final int SUBMIT_EVALUATE_SUCCESS=1;
    private static final int SUBMIT_EVALUATE_FALL=2;
    private String[] evaluate_msg;//评价失败时提示的文字
    /**
     * Reads the order id and the video flag before initView, because initView uses is_video to
     * show or hide the video section. Each list is then seeded with "add", and its setAdapter call
     * appends "look", so each grid starts as ["add","look"]: an add tile and a sample tile.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maijiaxiu_submit_evaluation);
        myData = new MyData();
        id = getIntent().getStringExtra("id");//订单id
        is_video = getIntent().getStringExtra("is_video");//是否上传视频
        Log.i("is_video",is_video);
        // Restores the pending camera target files so a capture that finishes after process or
        // activity recreation can still be added to its grid.
        if (savedInstanceState != null) {
            file = (File) savedInstanceState.getSerializable("camera_file");
            file_2 = (File) savedInstanceState.getSerializable("camera_file_2");
        }
        // The upload popup is built once here and opened later by the submit button.
        pu = new PopupWindowUtil(this);
        loading = pu.uploading();
        initView();
        initTips();
        initPwSuccess();
        initPwSelectPicture();
        piclist = new ArrayList<String>();
        piclist.add(0,"add");
        setAdapter();
        piclist_2 = new ArrayList<String>();
        piclist_2.add(0,"add");
        setAdapter_2();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("camera_file", file);
        outState.putSerializable("camera_file_2", file_2);
    }

    /**
     * Binds the views, wires the title back button and click handlers, and sets up the tap
     * behaviour of both photo grids.
     */
    private void initView() {
        titleview = findViewById(R.id.maijiaxiu_submit_evaluation_titleview);
        titleview.setTitleText("提交评价");
        titleview.setLeftIvListener(leftOnclick);
        evaluation_tv = findViewById(R.id.maijiaxiu_submit_evaluation_tv);
        pic_gv = findViewById(R.id.maijiaxiu_submit_evaluation_pic_gv);
        video_ll = findViewById(R.id.maijiaxiu_submit_evaluation_video_ll);
        video_iv = findViewById(R.id.maijiaxiu_submit_evaluation_video_iv);
        delete_video_iv = findViewById(R.id.maijiaxiu_submit_evaluation_video_delete_iv);
        confirm_pic_gv = findViewById(R.id.maijiaxiu_submit_evaluation_confirm_pic_gv);
        confirm_tv = findViewById(R.id.maijiaxiu_submit_evaluation_confirm_tv);
        video_iv.setOnClickListener(this);
        delete_video_iv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
        if(is_video.equals("Y")){
            video_ll.setVisibility(View.VISIBLE);
        }else{
            video_ll.setVisibility(View.GONE);
        }
        // Tapping "add" selects grid 1 and opens the picker popup. Tapping "look" opens the zoom
        // screen with type "1005". Tapping a photo opens the pager on every real path in the grid.
        pic_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(piclist.get(position).equals("add")) {
                    pic_type = 1;
                    pu.OpenNewPopWindow(pw_selectp, evaluation_tv);
                }else if(piclist.get(position).equals("look")){
                    Intent intent=new Intent(MaijiaxiuSubmitEvaluationActivity.this,MaijiaxiuFigureZoomActivity.class);
                    intent.putExtra("type","1005");
                    startActivity(intent);
                }else {
                    // Real paths always come before "add" and "look" after setAdapter, so the
                    // clicked position is also that photo's index in urls.
                    ArrayList<String> urls = new ArrayList<>();
                    for(int i=0;i<piclist.size();i++) {
                        if(!piclist.get(i).equals("add")&&!piclist.get(i).equals("look")) {
                            urls.add(piclist.get(i));
                            Log.i("pic*****************", urls.get(i));
                        }
                    }
                    Intent intent = new Intent(MaijiaxiuSubmitEvaluationActivity.this, ImagePagerActivitys.class);
                    intent.putExtra("image_index", position);
                    intent.putExtra("nohttp","nohttp");
                    intent.putStringArrayListExtra("image_urls", urls);
                    startActivity(intent);
                }
            }
        });
        // Same behaviour for the confirmation grid, using zoom type "1006". pic_type is set to 2
        // for every tap here, including taps on a photo or the sample tile.
        confirm_pic_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pic_type = 2;
                if(piclist_2.get(position).equals("add")) {
                    pu.OpenNewPopWindow(pw_selectp, evaluation_tv);
                }else if(piclist_2.get(position).equals("look")){
                    Intent intent=new Intent(MaijiaxiuSubmitEvaluationActivity.this,MaijiaxiuFigureZoomActivity.class);
                    intent.putExtra("type","1006");
                    startActivity(intent);
                }else {
                    ArrayList<String> urls = new ArrayList<>();
                    for(int i=0;i<piclist_2.size();i++) {
                        if(!piclist_2.get(i).equals("add")&&!piclist_2.get(i).equals("look")) {
                            urls.add(piclist_2.get(i));
                            Log.i("pic*****************", urls.get(i));
                        }
                    }
                    Intent intent = new Intent(MaijiaxiuSubmitEvaluationActivity.this, ImagePagerActivitys.class);
                    intent.putExtra("image_index", position);
                    intent.putExtra("nohttp","nohttp");
                    intent.putStringArrayListExtra("image_urls", urls);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * The title back arrow deletes the compressed video copy, if one exists, before closing, so a
     * temporary file is not left behind.
     */
    View.OnClickListener leftOnclick=new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            if(compressionPath!=null&&!compressionPath.equals("")) {
                DelectUriUtil.deleteUri(MaijiaxiuSubmitEvaluationActivity.this, Uri.parse(compressionPath));
            }
            MaijiaxiuSubmitEvaluationActivity.this.finish();
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.maijiaxiu_submit_evaluation_confirm_tv:
                // A list of size 2 is ["add","look"], which means no photo was picked. One photo
                // gives [p,"add","look"], which has size 3.
                if(piclist.size()<3) {
                    ToastUtil.showToast(this, "请至少选择一张宝贝拍照图");
                }else if(piclist_2.size()<3){
                    ToastUtil.showToast(this, "请至少选择一张评价确认图");
                }else if(is_video.equals("Y")&&compressionDuration>15||compressionByteSize>20971520){
                    success_content.setText("视频时长不能超过15秒，大小不能超过20MB\n当前视频时长为"+compressionDuration+"秒\n大小为"+compressionSize+"\n请重新拍摄或选择视频");
                    pw_success.showAtLocation(evaluation_tv, Gravity.CENTER,-1,-1);
                }else if(is_video.equals("Y")&&videoDuration>15||videoByteSize>20971520){
                    success_content.setText("视频时长不能超过15秒，大小不能超过20MB\n当前视频时长为"+videoDuration+"秒\n大小为"+videoSize+"\n请重新拍摄或选择视频");
                    pw_success.showAtLocation(evaluation_tv, Gravity.CENTER,-1,-1);
                }else if(is_video.equals("Y")&&compressionPath.equals("")){
                    ToastUtil.showToast(this,"请选择视频");
                }else{
                    pu.OpenNewPopWindow(loading, confirm_tv);
                }
                break;
            // With no compressed video yet, a tap opens the video picker. Otherwise it plays the
            // compressed local file.
            case R.id.maijiaxiu_submit_evaluation_video_iv:
                if(compressionPath.equals("")){
                    selectPic();
                }else{
                    Intent intent = new Intent(MaijiaxiuSubmitEvaluationActivity.this, VideoActivity.class);
                    intent.putExtra("video_url", compressionPath);
                    intent.putExtra("url_type", "本地");
                    startActivity(intent);
                }
                break;
            // Deletes the compressed copy and resets every raw and compressed video field. The
            // submit checks and the video tap then behave as if no video had ever been picked.
            case R.id.maijiaxiu_submit_evaluation_video_delete_iv:
                if(compressionPath!=null&&!compressionPath.equals("")){
                    DelectUriUtil.deleteUri(this, Uri.parse(compressionPath));
                }
                video_iv.setImageResource(0);
                video_path="";
                videoDuration=0;
                videoSize="";
                videoByteSize=0;
                compressionPath="";
                compressionDuration=0;
                compressionSize="";
                compressionByteSize=0;
                delete_video_iv.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * 图片选择完成后，把选择好的图片显示的布局中
     */
    private void setAdapter() {
        // List.remove(Object) drops the first "look" and the next line appends it again, so "look"
        // ends up last however the list was changed. A new adapter is built on every call.
        piclist.remove("look");
        piclist.add("look");
        Log.i("trialreport_piclist", "" + piclist.toString());
        // 使用Adapter
        CommonImageGridViewAdapters adapterss = new CommonImageGridViewAdapters(this, piclist,4);
        pic_gv.setAdapter(adapterss);
        pic_gv.getLayoutParams();
    }
    /**
     * 图片选择完成后，把选择好的图片显示的布局中
     */
    private void setAdapter_2() {
        // Same rebuild for the confirmation grid: "look" is moved to the end and a new adapter is
        // attached.
        piclist_2.remove("look");
        piclist_2.add("look");
        Log.i("trialreport_piclist", "" + piclist_2.toString());
        // 使用Adapter
        CommonImageGridViewAdapters adapterss = new CommonImageGridViewAdapters(this, piclist_2,4);
        confirm_pic_gv.setAdapter(adapterss);
        confirm_pic_gv.getLayoutParams();
    }
    /**
     * Builds the full-screen popup with the take-photo, pick-from-gallery and cancel options. Both
     * grids share it, and pic_type decides which grid it fills.
     */
    private void initPwSelectPicture(){
        v_selectp = getLayoutInflater().inflate(R.layout.pw_select_picture, null, false);
        pw_selectp = new PopupWindow(v_selectp, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_selectp.setFocusable(true);
        pw_selectp.setOutsideTouchable(false);
        // A non-null background lets the popup react to the back key and to dismissal on older
        // platform versions. Outside touches are disabled, so only the buttons close it.
        pw_selectp.setBackgroundDrawable(new BitmapDrawable());
        selectp_take=v_selectp.findViewById(R.id.pw_select_picture_take_tv);
        selectp_picture=v_selectp.findViewById(R.id.pw_select_picture_select_tv);
        selectp_cancel=v_selectp.findViewById(R.id.pw_select_picture_cancel_tv);

        selectp_take.setOnClickListener(selectPictureOnclick);
        selectp_picture.setOnClickListener(selectPictureOnclick);
        selectp_cancel.setOnClickListener(selectPictureOnclick);
    }
    /**
     * Builds the full-screen notice popup that submit and video selection use to report the
     * duration and size limits. Its single button only dismisses it.
     */
    private void initPwSuccess(){
        v_success = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_success = new PopupWindow(v_success, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_success.setFocusable(true);
        pw_success.setOutsideTouchable(false);
        pw_success.setBackgroundDrawable(new BitmapDrawable());
        success_content=v_success.findViewById(R.id.pw_iknow_content_tv);
        success_ok=v_success.findViewById(R.id.pw_iknow_tv);

        success_ok.setOnClickListener(pwOnclick);
    }
    View.OnClickListener pwOnclick=new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.pw_iknow_tv:
                    pw_success.dismiss();
                    break;
            }
        }
    };
    /**
     * Routes each popup button to the camera or gallery helper of the grid chosen by pic_type,
     * then closes the popup.
     */
    View.OnClickListener selectPictureOnclick=new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.pw_select_picture_take_tv:
                    String[] mPermissionList = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
                    // From Marshmallow on, the camera opens only if both storage and camera
                    // permissions are already granted. Otherwise they are requested with code 1,
                    // the camera is not opened, and the user has to tap again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int check=ContextCompat.checkSelfPermission(MaijiaxiuSubmitEvaluationActivity.this,mPermissionList[0]);
                        int check2=ContextCompat.checkSelfPermission(MaijiaxiuSubmitEvaluationActivity.this,mPermissionList[1]);
                        if(check== PackageManager.PERMISSION_GRANTED&&check2== PackageManager.PERMISSION_GRANTED) {
                            if (pic_type == 1) {
                                useCamera();
                            } else {
                                useCamera2();
                            }
                        } else {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, 1);
                        }
                    } else {
                        if (pic_type == 1) {
                            useCamera();
                        } else {
                            useCamera2();
                        }
                    }
                    // The popup closes in both cases, including right after a permission request.
                    pw_selectp.dismiss();
                    break;
                case R.id.pw_select_picture_select_tv:
                    if (pic_type == 1) {
                        getLocalpic();
                    } else {
                        getLocalpic2();
                    }
                    pw_selectp.dismiss();
                    break;
                case R.id.pw_select_picture_cancel_tv:
                    pw_selectp.dismiss();
                    break;
            }
        }
    };
    /***
     * 从本地相册获取图片
     */
    private void getLocalpic() {
        // Puts the grid's current real paths into the picker's shared static selection, so the
        // picker opens with them already checked.
        for(int i=0;i<piclist.size();i++){
            if(!piclist.get(i).equals("add")&&!piclist.get(i).equals("look")){
                LoadImageAdapter.mSelectedImage.add(piclist.get(i));
            }
        }
        Intent intent = new Intent(MaijiaxiuSubmitEvaluationActivity.this,CommonImageSelectedActivity.class);
        intent.putExtra("size",3);
        // The limit of 3 is set both as an intent extra and on the static LoadImageAdapter field.
        LoadImageAdapter.imagesize=3;
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }
    /**
     * Same as getLocalpic, but the result comes back under REQUEST_CODE_LOCAL_2 and fills
     * piclist_2.
     */
    private void getLocalpic2() {
        for(int i=0;i<piclist_2.size();i++){
            if(!piclist_2.get(i).equals("add")&&!piclist_2.get(i).equals("look")){
                LoadImageAdapter.mSelectedImage.add(piclist_2.get(i));
            }
        }
        Intent intent = new Intent(MaijiaxiuSubmitEvaluationActivity.this,CommonImageSelectedActivity.class);
        intent.putExtra("size",3);
        LoadImageAdapter.imagesize=3;
        startActivityForResult(intent, REQUEST_CODE_LOCAL_2);
    }
    /**
     * 调用摄像头获取照片
     */
    private void useCamera() {
        // Creates a millisecond-timestamped .jpg path in the photo folder and creates its parent
        // directories. The camera app writes the image there through EXTRA_OUTPUT.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        file = new File(GlobalParams.PHOTO_SAVE_PATHsS+"/"+System.currentTimeMillis()+".jpg");
        if(!file.exists()){
            file.getParentFile().mkdirs();
        }
        // The authority must match a FileProvider declared as the package name plus
        // ".fileProvider"; otherwise getUriForFile throws. The call runs on every API level, even
        // though the content URI is only used from Nougat on.
        Uri uri = FileProvider.getUriForFile(MaijiaxiuSubmitEvaluationActivity.this, getApplicationContext().getPackageName()+ ".fileProvider", file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else
            intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(file));
        startActivityForResult(intent, REQUEST_CAMERA);
    }
    /**
     * 调用摄像头获取照片
     */
    private void useCamera2() {
        // Same as useCamera, but the capture target is file_2 and the result code is
        // REQUEST_CAMERA_2.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        file_2 = new File(GlobalParams.PHOTO_SAVE_PATHsS+"/"+System.currentTimeMillis()+".jpg");
        if(!file_2.exists()){
            file_2.getParentFile().mkdirs();
        }
        Uri uri = FileProvider.getUriForFile(MaijiaxiuSubmitEvaluationActivity.this, getApplicationContext().getPackageName()+ ".fileProvider", file_2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else
            intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(file_2));
        startActivityForResult(intent, REQUEST_CAMERA_2);
    }
    /**
     * 选择视频的方法
     */
    private void selectPic() {
        // 进入相册 以下是例子：不需要的api可以不写
        PictureSelector.create(MaijiaxiuSubmitEvaluationActivity.this)
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .theme(R.style.picture_default_style)// 主题样式设置 具体参考 values/styles
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效 影响列表图片质量
                .compress(false)// 是否压缩 true or false
                .forResult(SELECT_PIC);//结果回调onActivityResult code
    }
    /**
     * Any non-OK result, such as a cancelled camera or picker, returns at once and leaves both
     * lists and all video fields unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case SELECT_PIC://选择视频
                try {
                    // The picker allows exactly one video, so only the first entry is used.
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    video_path = list.get(0).getPath();
                    Log.i("video_path",list.get(0).getPath());
                    if (video_path!=null&&!video_path.equals("")) {
                        // The raw video's duration, readable size and byte count are measured
                        // first. The byte count falls back to its previous value if reading it
                        // throws.
                        videoDuration = DateUtil.formatDuring(GetMediaPlayTimeUtil.getVideoDuration(video_path));
                        videoSize = GetMediaPlayTimeUtil.getAutoFileOrFilesSize(video_path);
                        File file = new File(video_path);
                        try {
                            videoByteSize = GetMediaPlayTimeUtil.getFileByteSize(file);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        Log.i("压缩视频前路径",""+video_path);
                        Log.i("压缩视频前时长",videoDuration+"秒");
                        Log.i("压缩视频前大小",""+videoSize);
                        Log.i("压缩视频前byte",""+videoByteSize);
                        // Compression starts only if the raw video is at most 15 seconds and at
                        // most 20971520 bytes. Otherwise the limit notice shows the measured
                        // values.
                        if(videoDuration<=15&&videoByteSize<=20971520){
                            ll_load.setVisibility(View.VISIBLE);
                            // One frame is grabbed to learn the video's pixel size, which is
                            // passed to the compressor. The retriever is released even if reading
                            // fails.
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            Bitmap bitmap;
                            try {
                                media.setDataSource(video_path);
                                bitmap = media.getFrameAtTime();
                            } finally {
                                media.release();
                            }
                            mediaWidth = String.valueOf(bitmap.getWidth());
                            mediaHeight = String.valueOf(bitmap.getHeight());
                            Log.i("测试", "视频宽度" + mediaWidth);
                            Log.i("测试", "视频高度" + mediaHeight);
                            DaoHangHeight = ScreenUtils.getDaoHangHeight(this);//获取底部导航的高度
                            screenWidth = ScreenUtils.getScreenWidth(this);//获取屏幕宽
                            // Adds the navigation bar height so that a video recorded at full
                            // screen height can match screenHeight in the runnable.
                            screenHeight = ScreenUtils.getScreenHeight(this) + DaoHangHeight;//获取屏幕高
                            Log.i("测试", "屏幕宽" + String.valueOf(screenWidth));
                            Log.i("测试", "屏幕高" + String.valueOf(screenHeight));
                            // Compression runs off the main thread. The result comes back as a
                            // YASUO_VIDEO_SUCCESS or YASUO_VIDEO_FALL message to the handler.
                            new Thread(yasuoVideo).start();
                        }else{
                            success_content.setText("视频时长不能超过15秒，大小不能超过20MB\n当前视频时长为"+videoDuration+"秒\n大小为"+videoSize+"\n请重新拍摄或选择视频");
                            pw_success.showAtLocation(evaluation_tv, Gravity.CENTER,-1,-1);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading the picked video hides the loading view and is
                    // only logged.
                    Log.v("提示",e.toString());
                    ll_load.setVisibility(View.GONE);
                }
                break;
            case REQUEST_CAMERA://拍照的回调
                try {
                    Log.e("TAG","---------"+FileProvider.getUriForFile(MaijiaxiuSubmitEvaluationActivity.this, getApplicationContext().getPackageName()+ ".fileProvider", file));
                    // Example starting from ["add","look"]: removing "add" gives ["look"], adding
                    // the photo gives ["look",p], and size 2 < 4 adds "add". setAdapter then
                    // reorders this to [p,"add","look"]. After the third photo the list is
                    // [p1,p2,p3,"look"] with no add tile.
                    if (piclist.size() > 0 && piclist.size() <= 4) {
                        piclist.remove("add");
                        piclist.add(file.getAbsolutePath());
                        if (piclist.size() < 4) {
                            piclist.add("add");
                        }
                        setAdapter();
                        pu.DismissPopWindow(pw_selectp);
                    }
                    // Broadcasts the new file to the media scanner so the gallery picker can list
                    // it. If file is null, the exception is caught and logged.
                    Intent intent= new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri2 = Uri.fromFile(file);
                    intent.setData(uri2);
                    sendBroadcast(intent);
                } catch (Exception e) {
                    Log.v("提示",e.toString());
                }
                break;
            case REQUEST_CAMERA_2://拍照的回调
                try {
                    Log.e("TAG","---------"+FileProvider.getUriForFile(MaijiaxiuSubmitEvaluationActivity.this, getApplicationContext().getPackageName()+ ".fileProvider", file_2));
                    Log.v("提示","拍照的回调");
                    // Same insertion steps as the first camera branch, applied to piclist_2.
                    if (piclist_2.size() > 0 && piclist_2.size() <= 4) {
                        piclist_2.remove("add");
                        piclist_2.add(file_2.getAbsolutePath());
                        if (piclist_2.size() < 4) {
                            piclist_2.add("add");
                        }
                        setAdapter_2();
                        pu.DismissPopWindow(pw_selectp);
                    }
                    Intent intent= new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri2 = Uri.fromFile(file_2);
                    intent.setData(uri2);
                    sendBroadcast(intent);
                } catch (Exception e) {
                    Log.v("提示",e.toString());
                }
                break;
            // The picker's shared selection replaces the grid's contents. With 2 picks, the list
            // becomes [p1,p2], then "add" is added because the size is below 3, then "look":
            // [p1,p2,"add","look"].
            case REQUEST_CODE_LOCAL:
                try {
                    Log.v("提示11111","相册的回调");
                    piclist.clear();
                    List<String> list1 = LoadImageAdapter.mSelectedImage;//拿到
                    Log.i("提示11111",""+list1.size());
                    piclist.addAll(list1);
                    if (piclist.size() <3) {
                        piclist.add("add");
                    }
                    setAdapter();
                    // The static selection is cleared only after it has been copied, so the next
                    // picker launch starts from what getLocalpic loads into it.
                    LoadImageAdapter.mSelectedImage.clear();
                    pu.DismissPopWindow(pw_selectp);
                } catch (Exception e) {
                    Log.v("提示",e.toString());
                }
                break;
            case REQUEST_CODE_LOCAL_2:
                try {
                    Log.v("提示","相册的回调");
                    // Same replacement steps as the first gallery branch, applied to piclist_2.
                    piclist_2.clear();
                    List<String> list1 = LoadImageAdapter.mSelectedImage;//拿到
                    piclist_2.addAll(list1);
                    if (piclist_2.size() <3) {
                        piclist_2.add("add");
                    }
                    setAdapter_2();
                    LoadImageAdapter.mSelectedImage.clear();
                    pu.DismissPopWindow(pw_selectp);
                } catch (Exception e) {
                    Log.v("提示",e.toString());
                }
                break;
        }
    }

    /**
     * Runs on the main thread and applies results posted by the compression runnable and by
     * submission. Any exception raised inside is logged and swallowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case YASUO_VIDEO_SUCCESS:
                        // compressionPath was set by the worker before it sent this message.
                        // Duration and size are measured again on the compressed file, because the
                        // submit check reads these compressed values first.
                        if (!compressionPath.equals("")) {
                            Log.i("测试", "视频压缩成功啊");
                            compressionDuration = DateUtil.formatDuring(GetMediaPlayTimeUtil.getVideoDuration(compressionPath));
                            compressionSize = GetMediaPlayTimeUtil.getAutoFileOrFilesSize(compressionPath);
                            File file = new File(compressionPath);
                            try {
                                compressionByteSize = GetMediaPlayTimeUtil.getFileByteSize(file);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            Log.i("测试", "压缩视频路径后:" + compressionPath);
                            Log.i("测试", "压缩视频时长后:" + compressionDuration + "秒");
                            Log.i("测试", "压缩视频大小后:" + compressionSize);
                            Log.i("测试", "压缩视频byte后:" + compressionByteSize);
                            delete_video_iv.setVisibility(View.VISIBLE);
                            LoadImageUtils.loadImage(MaijiaxiuSubmitEvaluationActivity.this, compressionPath, video_iv);
                            ll_load.setVisibility(View.GONE);
                        }
                        break;
                    // A missing network and a failed compression are handled the same way: the
                    // loading view is hidden and the video fields stay unchanged.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case YASUO_VIDEO_FALL:
                        Log.i("测试", "失败");
                        ll_load.setVisibility(View.GONE);
                        break;
                    // After success, the compressed copy is deleted, the upload popup is closed,
                    // and the MAIJIAXIU_LIST_REFRESH action is broadcast so any registered
                    // receiver can reload its list before this screen finishes.
                    case SUBMIT_EVALUATE_SUCCESS:
                        DelectUriUtil.deleteUri(MaijiaxiuSubmitEvaluationActivity.this, Uri.parse(compressionPath));
                        ToastUtil.showToast(MaijiaxiuSubmitEvaluationActivity.this,"提交评价成功");
                        pu.DismissPopWindow(loading);
                        Intent intent =new Intent(GlobalParams.MAIJIAXIU_LIST_REFRESH);
                        sendBroadcast(intent);
                        MaijiaxiuSubmitEvaluationActivity.this.finish();
                        break;
                    // On failure, the second entry of evaluate_msg is shown. The compressed copy
                    // is deleted here too, and the screen stays open.
                    case SUBMIT_EVALUATE_FALL:
                        DelectUriUtil.deleteUri(MaijiaxiuSubmitEvaluationActivity.this, Uri.parse(compressionPath));
                        ToastUtil.showToast(MaijiaxiuSubmitEvaluationActivity.this,evaluate_msg[1]);
                        pu.DismissPopWindow(loading);
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };
    /**
     * Runs on a plain thread started from onActivityResult. It chooses the compressor call, stores
     * the output path in compressionPath, and reports the outcome to the handler.
     */
    Runnable yasuoVideo = new Runnable() {
        @Override
        public void run() {
            try {
                // Compression is not started without a network connection.
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuSubmitEvaluationActivity.this)) {//去检查是否有网络
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    if (video_path != null && !video_path.equals("")) {
                        Log.i("video_path",""+video_path);
                        // Paths containing neither "DCIM" nor "PictureSelector" go through the
                        // branch labelled as not from this device. They are compressed to the
                        // frame's own size at bitrate 450000.
                        if(video_path.indexOf("DCIM")==-1&& video_path.indexOf("PictureSelector")==-1){//非本机
                            Log.i("测试","非本机");
                            compressionPath = SiliCompressor.with(MaijiaxiuSubmitEvaluationActivity.this).compressVideo(video_path.toString(), GlobalParams.LOCAL_SAVE_PATH1, Integer.parseInt(mediaWidth), Integer.parseInt(mediaHeight),450000);
                        }else{//本机
                            Log.i("测试","本机");
                            // A video whose frame height equals the screen height including the
                            // navigation bar gets the explicit size and bitrate. Any other video
                            // uses the compressor's defaults.
                            if(screenHeight == Integer.parseInt(mediaHeight)){
                                Log.i("测试","1");
                                compressionPath = SiliCompressor.with(MaijiaxiuSubmitEvaluationActivity.this).compressVideo(video_path.toString(), GlobalParams.LOCAL_SAVE_PATH1, Integer.parseInt(mediaWidth), Integer.parseInt(mediaHeight),450000);
                            }else{
                                Log.i("测试","2");
                                compressionPath = SiliCompressor.with(MaijiaxiuSubmitEvaluationActivity.this).compressVideo(video_path.toString(), GlobalParams.LOCAL_SAVE_PATH1);//不传码率
                            }
                        }
                        // A null or empty path counts as failure. The handler's success branch
                        // also checks compressionPath for emptiness.
                        if (compressionPath!=null&&!compressionPath.equals("")) {//成功
                            Log.i("测试","111");
                            handler.sendEmptyMessage(YASUO_VIDEO_SUCCESS);
                        } else {//失败
                            Log.i("测试","222");
                            handler.sendEmptyMessage(YASUO_VIDEO_FALL);
                        }
                    }
                }
            } catch (Exception e) {
                // A parse error in mediaWidth or mediaHeight, or a compressor exception, is
                // reported as a compression failure.
                Log.v("压缩视频", e.toString());
                handler.sendEmptyMessage(YASUO_VIDEO_FALL);
            }
        }
    };
    /**
     * The system back key removes the compressed video copy, just as the title back arrow does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(compressionPath!=null&&!compressionPath.equals("")) {
            DelectUriUtil.deleteUri(MaijiaxiuSubmitEvaluationActivity.this, Uri.parse(compressionPath));
        }
    }

}
