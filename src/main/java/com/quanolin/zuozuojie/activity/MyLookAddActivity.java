/*
 * Shows the additional review content for one order (its text, picture grid and video) and lets
 * the user copy the text or save the pictures and video to local storage. onCreate reads the order
 * and template ids and starts a background fetch of the order. When that fetch succeeds, the
 * handler starts three more background fetches for pictures, video and display labels. Each worker
 * thread stores its result in a field and posts a message code, and the main-thread handler reads
 * that field to update the views. Downloads go through applySq, which checks storage permission
 * and either starts a download thread or requests the permission under code 1 (pictures) or 2
 * (video); onRequestPermissionsResult then resumes the matching download.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.adapter.LookAddGvAdapter;
import com.quanolin.zuozuojie.adapter.RightsDetailsPictureInfo;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.AdditionalreviewOrderInfo;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.RightsDetailsVideoInfo;
import com.quanolin.zuozuojie.photoview.ImagePagerActivity;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.DataCleanManager;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.MyGridView;
import com.quanolin.zuozuojie.view.TitleView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 追加模板查看
 *
 */
public class MyLookAddActivity extends CommonActivity implements View.OnClickListener {

    /**
     * Message codes 11 and 12 share the handler's what values with the codes 1 to 10 declared
     * further down, so they must stay distinct from them.
     */
    private static final int GET_SYSTEMPARAMETER_SUCCESS = 11;
    private static final int GET_SYSTEMPARAMETER_FAILD = 12;
    private static final String TAG = "MyLookAddActivity";
    /**
     * Order id passed to the first fetch; onCreate replaces the empty default with the intent
     * extra, which is null when the extra is absent.
     */
    private String pkid = "";
    /**
     * Template id used by both the picture fetch and the video fetch, not by the order fetch.
     */
    private String ntemp_id = "";

    private MyData myData;// 数据获取类
    private AdditionalreviewOrderInfo orderInfo;// 追评订单信息
    private TitleView titleview;// 标题栏
    private TextView tips_tv;// 提示
    private LinearLayout content_ll;// 文字
    private TextView content_tvs;// 追加文字内容
    private TextView content_tv;// 文字内容
    private TextView copy_tv;// 复制
    private LinearLayout picture_ll;// 图片
    private TextView picture_tv;// 追加图片内容
    private MyGridView picture_gv;// 图片列表
    private ImageView picture_iv1;//图片追加
    private ImageView picture_iv2;//图片追加
    private ImageView picture_iv3;//图片追加
    private TextView download_tv;// 下载图片
    private LinearLayout video_ll;// 视频追加
    private TextView video_tv;// 追加视频内容
    private ImageView video_iv1;// 视频截图
    private TextView downloadvideo_tv;// 下载视频
    private ProgressBar video_pb; // 视频下载进度
    private LookAddGvAdapter addGvAdapter;// 图片列表适配器

    private String content;//文字内容
    private List<String> piclist;
    private List<String> picSave_list;
    /**
     * Filled from JSON in the GET_PICTURE_SUCCESS case; the picture download thread and the grid
     * click listener both read it, so downloads only have items after pictures have loaded.
     */
    private List<RightsDetailsPictureInfo> list;//图片集合
    private List<RightsDetailsVideoInfo> rightsDetailsVideoInfoList;//视频
    private Gson gson = new Gson();
    /**
     * Written by the picture worker thread and read by the handler only after GET_PICTURE_SUCCESS
     * arrives.
     */
    private CommonJsonResult pictureResult;
    private PopupWindow popupWindowload;
    private View inflateload;
    private ProgressBar pw_loadimage_pb;//加载动画
    private TextView pw_loadimage_tv;//加载文字显示
  /**
   * Shared by the video click check, both download threads and the video-saved media scan; the
   * picture loop overwrites it on every item, so after the loop it holds the last picture's name.
   */
  private String filenName = "";
    private CommonJsonResult videoResult;
  /**
   * Bare file names of the current picture batch, cleared at the start of each batch and used
   * afterwards to ask the media scanner to index every saved picture.
   */
  private List<String> filel_list = new ArrayList<>();
  private int dowloadPc = 0;
    /**
     * Labels copied from GlobalParams when the system parameter fetch succeeds, then shown above
     * the text, picture and video sections.
     */
    private String ZJcontent = "";
    private String ZJpicture = "";
    private String ZJvideo = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_look_add);
        // 获取intent
        pkid = getIntent().getStringExtra("pkid");
        ntemp_id = getIntent().getStringExtra("ntemp_id");
        myData = new MyData();

        initTips();
        // initView must run before the thread starts, because the handler cases touch these views
        // as soon as messages arrive.
        initView();
        // The loading indicator stays visible until a handler case hides it; some login-timeout
        // paths never hide it.
        ll_load.setVisibility(View.VISIBLE);
        // Only this fetch starts here. The picture, video and parameter fetches start only after
        // it posts COMMON_REQUEST_SUCCESS.
        new Thread(getAdditionalreviewOrderRunnable).start();
    }

    /**
     * 初始化View
     */
    private void initView() {
        titleview = (TitleView) findViewById(R.id.look_add_titleview);
        titleview.setTitleText("查看追加内容");
        tips_tv = (TextView) findViewById(R.id.look_add_body_tips_tv);
        content_ll = (LinearLayout) findViewById(R.id.look_add_body_content_ll);
        content_tvs = findViewById(R.id.look_add_body_content_tvs);
        content_tv = (TextView) findViewById(R.id.look_add_body_content_tv);
        copy_tv = (TextView) findViewById(R.id.look_add_body_copy_tv);
        picture_ll = (LinearLayout) findViewById(R.id.look_add_body_picture_ll);
        picture_tv = findViewById(R.id.look_add_body_picture_tv);
        picture_gv = (MyGridView) findViewById(R.id.look_add_body_picture_gv);
        picture_iv1 = (ImageView) findViewById(R.id.look_add_body_picture_iv1);
        picture_iv2 = (ImageView) findViewById(R.id.look_add_body_picture_iv2);
        picture_iv3 = (ImageView) findViewById(R.id.look_add_body_picture_iv3);
        download_tv = (TextView) findViewById(R.id.look_add_body_download_tv);
        video_ll = (LinearLayout) findViewById(R.id.look_add_body_video_ll);
        video_tv = (TextView) findViewById(R.id.look_add_body_video_tv);
        video_iv1 = (ImageView) findViewById(R.id.look_add_body_video_iv);
        downloadvideo_tv = (TextView) findViewById(R.id.look_add_body_downloadvideo_tv);
        video_pb = (ProgressBar) findViewById(R.id.look_add_body_video_pb);

        copy_tv.setOnClickListener(this);
        download_tv.setOnClickListener(this);
        downloadvideo_tv.setOnClickListener(this);
        // The video thumbnail and the video download text share one onClick branch, so tapping
        // either one starts the same download.
        video_iv1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 复制文字
            case R.id.look_add_body_copy_tv:
                // Copying needs the order to have loaded and its text to be non-empty; otherwise
                // only the failure toast is shown.
                if (orderInfo != null && !orderInfo.getScontent().equals("")) {
                    ClipboardUtil.copy(orderInfo.getScontent(), this);
                    Log.i(TAG, orderInfo.getScontent());
                    ToastUtil.showToast(this, "复制内容成功");
                } else {
                    ToastUtil.showToast(this, "复制内容失败");
                }
                break;
            // 下载图片
            case R.id.look_add_body_download_tv:
                // Request code 1 marks a picture download and is matched again in
                // onRequestPermissionsResult.
                applySq(1);
                break;
            // 下载视频
            case R.id.look_add_body_downloadvideo_tv:
            case R.id.look_add_body_video_iv:
                if (rightsDetailsVideoInfoList!=null&&!rightsDetailsVideoInfoList.isEmpty()) {
                    // Keeps the part after the last slash, e.g. "a/b/v.mp4" gives "v.mp4"; with no
                    // slash, lastIndexOf returns -1 and the whole name is kept. Only the first
                    // video entry is used.
                    filenName = rightsDetailsVideoInfoList.get(0).getSvideo_name().substring(rightsDetailsVideoInfoList.get(0).getSvideo_name().lastIndexOf("/") + 1);
                    // When a file of that name already exists in the save folder, the method
                    // returns before the button is disabled or a download begins.
                    if (DataCleanManager.fileIsExists(GlobalParams.PHOTO_SAVE_PATHsS + filenName)) {
                        Toast.makeText(this, "视频已存在", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Disabled here and enabled again when the download ends or storage
                    // permission is refused.
                    downloadvideo_tv.setClickable(false);
                    applySq(2);
                }
                break;
        }
    }

    /**
     * 申请权限
     */
    private void applySq(int i) {
        // Runtime permission checks only exist from Android M on. Below that, storage permission
        // comes with installation, so the download thread starts right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(MyLookAddActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // A rationale means the user has refused before. Instead of asking again, this
                // branch opens the app's settings page, and for video it re-enables the button
                // because no download will start.
                if (ActivityCompat.shouldShowRequestPermissionRationale(MyLookAddActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (i == 2) {
                        downloadvideo_tv.setClickable(true);
                    }
                    setPerssion();
                    Toast.makeText(MyLookAddActivity.this, "请开启存储空间权限，才能保存文件", Toast.LENGTH_LONG).show();
                } else {
                    // The request code is i itself, 1 or 2, so the permission result can tell
                    // which download to resume.
                    ActivityCompat.requestPermissions(MyLookAddActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, i);
                }
            } else {
                 if (i == 1) {
                    new Thread(getdowload).start();
                } else if (i == 2) {
                    new Thread(getdowloadvideo).start();
                }
            }
        } else {
            if (i == 1) {
                new Thread(getdowload).start();
            } else if (i == 2) {
                new Thread(getdowloadvideo).start();
            }
        }
    }

    /**
     * Handler message codes for the picture and video fetches and downloads, values 1 to 10.
     */
    private static final int GET_PICTURE_SUCCESS = 1;
    private static final int GET_PICTURE_FALL = 2;
    //下载图片
    private static final int DOWLOADPHOTO_SUCCESS = 3;
    private static final int DOWLOADPHOTO_FALL = 4;
    private static final int DOWLOADPHOTO_SUCCESS_S = 5;
    //下载视频
    private static final int GET_VIDEO_SUCCESS = 6;
    private static final int GET_VIDEO_FALL = 7;
    private static final int DOWLOAD_VIDEO_FALL = 8;
    private static final int DOWLOAD_VIDEO_SUCCESS_S = 9;
    private static final int DOWLOAD_VIDEO_PROGRESS = 10;

    /**
     * Created while the activity is being built on the main thread, so handleMessage runs on the
     * UI thread where views may be changed. Any exception inside a case is caught and logged, and
     * the remaining steps of that case are skipped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // 获取追评订单信息成功
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        // The three fetches run in parallel and their messages can arrive in any
                        // order, so each result case hides the loading indicator and sets the tips
                        // on its own.
                        new Thread(getAdditionalreviewOrderPictureRunnable).start();
                        new Thread(getAdditionalreviewOrderVideoRunnable).start();
                        new Thread(getSystemParameterRunnable).start();
                        break;
                    // 获取追评订单信息失败
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        // A null token counts as a timed-out login; that case shows a toast and
                        // leaves the loading indicator visible.
                        if (GlobalParams.TOKEN == null) {
                            ToastUtil.showToast(MyLookAddActivity.this, "登录超时");
                        } else {
                            ll_load.setVisibility(View.GONE);
                        }

                        break;
                    // 获取图片成功
                    case GET_PICTURE_SUCCESS:
                        // 获取订单图片成功
                        if (!orderInfo.getScontent().equals("")) {
                            content_ll.setVisibility(View.VISIBLE);
                            content_tv.setText(orderInfo.getScontent());
                        } else {
                            content_ll.setVisibility(View.GONE);
                        }
                        // A message of "0" is taken to mean there are no pictures, so the JSON
                        // content is not parsed and list keeps its previous value.
                        if (pictureResult.getMsg().equals("0")) {
                            picture_ll.setVisibility(View.GONE);
                        } else {
                            picture_ll.setVisibility(View.VISIBLE);
                            // Replaces the list field that both the picture download and the item
                            // click read.
                            list=gson.fromJson(pictureResult.getContent(),new TypeToken<List<RightsDetailsPictureInfo>>(){}.getType());
                            picture_gv.setVisibility(View.VISIBLE);
                            // A new adapter is built on every picture success, so items from an
                            // earlier result are not kept.
                            addGvAdapter = new LookAddGvAdapter(MyLookAddActivity.this);
                            picture_gv.setAdapter(addGvAdapter);
                            addGvAdapter.addSubList(list);
                            addGvAdapter.notifyDataSetChanged();
                            picture_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Builds the full list of picture paths so the pager can swipe
                                    // through all pictures, starting at the tapped position.
                                    List<String> list1=new ArrayList<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        list1.add(list.get(i).getSpic_name());
                                    }
                                    Intent intent = new Intent(MyLookAddActivity.this, ImagePagerActivity.class);
                                    intent.putExtra("image_index",position);
                                    intent.putStringArrayListExtra("image_urls", (ArrayList<String>) list1);
                                    startActivity(intent);

                                }
                            });


                        }
                        ll_load.setVisibility(View.GONE);
                        setTips();
                        break;
                    // Picture and video fetch failures share this case; with a null token it
                    // returns before hiding the loading indicator.
                    case GET_PICTURE_FALL:
                    case GET_VIDEO_FALL:
                        // 获取图片失败
                        if (GlobalParams.TOKEN == null) {
                            ToastUtil.showToast(MyLookAddActivity.this, "登录超时");
                            return;
                        }
                        ll_load.setVisibility(View.GONE);
                        setTips();
                        break;

                    case GET_SYSTEMPARAMETER_SUCCESS:
                        // Reads the GlobalParams fields whose names match the keys requested in
                        // getSystemParameterRunnable.
                        ZJcontent=GlobalParams.NAME_EVEL_ZJNR;
                        ZJpicture=GlobalParams.NAME_ORDER_ZJTP;
                        ZJvideo=GlobalParams.NAME_EVEL_ZJSP;
                        content_tvs.setText(ZJcontent);//文字
                        picture_tv.setText(ZJpicture);//图片
                        video_tv.setText(ZJvideo);//视频
                        ll_load.setVisibility(View.GONE);
                        break;

                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case GET_SYSTEMPARAMETER_FAILD:
                        ll_load.setVisibility(View.GONE);
                        break;
                    //图片下载完成
                    case DOWLOADPHOTO_SUCCESS:
                        ToastUtil.showToast(MyLookAddActivity.this, "下载图片成功");
                        break;
                    //图片下载失败
                    case DOWLOADPHOTO_FALL:
                        ToastUtil.showToast(MyLookAddActivity.this, "下载图片失败");
                        break;
                    case DOWLOAD_VIDEO_SUCCESS_S:
                        downloadvideo_tv.setClickable(true);
                        video_pb.setVisibility(View.GONE);
                        ToastUtil.showToast(MyLookAddActivity.this, "下载视频成功");
                        // Asks the media scanner to index the saved video through a file URI built
                        // from the save folder and the current filenName, so the video appears in
                        // the gallery.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + GlobalParams.PHOTO_SAVE_PATHsS + filenName)));
                        break;
                    case DOWLOAD_VIDEO_FALL:
                        ToastUtil.showToast(MyLookAddActivity.this, "下载视频失败");
                        downloadvideo_tv.setClickable(true);
                        break;
                    //图片下载完成
                    case DOWLOADPHOTO_SUCCESS_S:
                        // Sent once per batch, after the last picture response; it scans every
                        // name collected in filel_list.
                        for (int i = 0; i < filel_list.size(); i++) {
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.parse("file://" + GlobalParams.PHOTO_SAVE_PATHsS + filel_list.get(i))));
                        }
                        break;
                    case GET_VIDEO_SUCCESS:
                        // 获取订单视频成功
                        rightsDetailsVideoInfoList = gson.fromJson(videoResult.getContent(), new TypeToken<List<RightsDetailsVideoInfo>>() {
                        }.getType());
                        if (rightsDetailsVideoInfoList != null && !rightsDetailsVideoInfoList.isEmpty()) {
                            video_ll.setVisibility(View.VISIBLE);
                            // The thumbnail URL is VIDEO_URLS followed by the first video's
                            // picture name; its video name is used only when downloading.
                            LoadImageUtils.loadImage(MyLookAddActivity.this, Urls.VIDEO_URLS + rightsDetailsVideoInfoList.get(0).getSpic_name(), video_iv1);
                        } else {
                            video_ll.setVisibility(View.GONE);
                        }

                        ll_load.setVisibility(View.GONE);
                        setTips();
                        break;
                    case DOWLOAD_VIDEO_PROGRESS:
                        video_pb.setVisibility(View.VISIBLE);
                        int pro = msg.arg1;
                        // msg.arg1 carries the percentage, 1 to 100, computed in the download's
                        // inProgress callback.
                        video_pb.setProgress(msg.arg1);//设置进度条的进度

                        break;

                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    /**
     * Checks the network first. A null order result and any exception both become
     * COMMON_REQUEST_FAILD, while a missing network becomes COMMON_CONNECT_NETWORK_FAILD.
     */
    Runnable getAdditionalreviewOrderRunnable = new Runnable() {
        @Override
        public void run() {

            try {
                if (!NetWorkHelper.isNetworkAvailable(MyLookAddActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // orderInfo is assigned on this worker thread and read by the handler only
                    // after the success message.
                    orderInfo = myData.getAdditionalreviewOrder(pkid);
                    if (orderInfo != null) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v(" 追评订单模板", e.toString());

                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);

            }
        }
    };


    /**
     * 获取追评订单图片
     */
    Runnable getAdditionalreviewOrderPictureRunnable = new Runnable() {
        @Override
        public void run() {

            try {
                if (!NetWorkHelper.isNetworkAvailable(MyLookAddActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("ntemp_id",ntemp_id);
                    // A null result posts GET_PICTURE_FALL; a non-null result posts
                    // GET_PICTURE_SUCCESS, and the handler then decides from its message whether
                    // any pictures exist.
                    pictureResult = myData.getAdditionalreviewOrderPicture(ntemp_id);
                    if (pictureResult != null) {
                        handler.sendEmptyMessage(GET_PICTURE_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_PICTURE_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("追评订单模板中图片", e.toString());

                handler.sendEmptyMessage(GET_PICTURE_FALL);

            }
        }
    };

    /**
     * 获取追评订单视频
     */
    Runnable getAdditionalreviewOrderVideoRunnable = new Runnable() {
        @Override
        public void run() {

            try {
                if (!NetWorkHelper.isNetworkAvailable(MyLookAddActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("ntemp_id",ntemp_id);
                    // Stored for the handler, which parses its JSON content in the
                    // GET_VIDEO_SUCCESS case.
                    videoResult = myData.getAdditionalreviewOrderVideo(ntemp_id);
                    if (videoResult != null) {
                        handler.sendEmptyMessage(GET_VIDEO_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_VIDEO_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("追评订单模板中图片", e.toString());

                // Posting GET_PICTURE_FALL here has the same effect as GET_VIDEO_FALL, because the
                // handler treats both codes in one case.
                handler.sendEmptyMessage(GET_PICTURE_FALL);

            }
        }
    };

    Runnable getSystemParameterRunnable = new Runnable() {
        @Override
        public void run() {

            try {
                if (!NetWorkHelper.isNetworkAvailable(MyLookAddActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Keys are joined with "|" into one request, and the return value is not kept.
                    myData.getSystemDeployNew("NAME_EVEL_ZJNR|NAME_ORDER_ZJTP|NAME_EVEL_ZJSP|SM_EVEL_TEMP_LOOK");
                    // myData is assigned in onCreate before any thread starts, so success is
                    // posted whenever the call returns without throwing.
                    if (myData != null) {
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);
                    }
                }
            } catch (Exception e) {
             Log.v("获取系统参数", e.toString());

                handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);

            }
        }
    };
    //下载图片
	Runnable getdowload = new Runnable() {
        @Override
        public void run() {
            try {
                // Resets the response counter and the name list so that each tap starts a fresh
                // batch count.
                downloadedCount = 0;
                filel_list.clear();
                for (int i = 0; i < list.size(); i++) {
                    Log.i("path:", list.get(i).getSpic_name());
                    // Same naming rule as for the video: the name after the last slash becomes the
                    // file name inside PHOTO_SAVE_PATHsS.
                    filenName = list.get(i).getSpic_name().substring(list.get(i).getSpic_name().lastIndexOf("/") + 1);
                    filel_list.add(filenName);
                    OkHttpUtils//
                            .get()//
                            .url(Urls.PICTURE_URL + list.get(i).getSpic_name()) //图片的网络地址
                            .build()//
                            .execute(new FileCallBack(GlobalParams.PHOTO_SAVE_PATHsS, filenName) {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    Log.i("onError:", "!!!!!!!!!");
                                    handler.sendEmptyMessage(DOWLOADPHOTO_FALL);
                                }

                                @Override
                                public void onResponse(File response, int id) {
                                    Log.i("onResponse:", "!!!!!!!!!");
                                    Log.i("filenName:", MyLookAddActivity.this.filenName.toString());
                                    // The counter is compared before it is incremented. With 3
                                    // pictures, the third response sees 2 >= 2 and posts the
                                    // batch-complete message, then the counter becomes 3. Errors
                                    // never increment the counter, so one failed picture stops the
                                    // batch-complete message.
                                    if (downloadedCount >= list.size() - 1) {
                                        //下载完成
                                        handler.sendEmptyMessage(DOWLOADPHOTO_SUCCESS_S);
                                    }
                                    downloadedCount++;
                                    // Posts a success toast for every picture that arrives, not
                                    // just once per batch.
                                    handler.sendEmptyMessage(DOWLOADPHOTO_SUCCESS);

                                }

                            });
                }
            } catch (Exception e) {
                Log.i("error:", "" + e);
            }


        }
    };
    /**
     * Counts successful picture responses in the current batch; getdowload resets it to 0 at the
     * start of each batch.
     */
    int downloadedCount = 0;


	//下载视频
    Runnable getdowloadvideo = new Runnable() {
        @Override
        public void run() {
            try {
                // Recomputes the file name from the first video entry, overwriting any value the
                // picture loop left in filenName.
                filenName = rightsDetailsVideoInfoList.get(0).getSvideo_name().substring(rightsDetailsVideoInfoList.get(0).getSvideo_name().lastIndexOf("/") + 1);
                OkHttpUtils//
                        .get()//
                        .url(Urls.VIDEO_URLS + rightsDetailsVideoInfoList.get(0).getSvideo_name()) //视频的网络地址
                        .build()//
                        .execute(new FileCallBack(GlobalParams.PHOTO_SAVE_PATHsS, filenName) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.i("onError:", "!!!!!!!!!");
                                handler.sendEmptyMessage(DOWLOAD_VIDEO_FALL);
                            }

                            @Override
                            public void onResponse(File response, int id) {
                                Log.i("onResponse:", "!!!!!!!!!");
                                Log.i("filenName:", MyLookAddActivity.this.filenName.toString());

                                //下载完成
                                handler.sendEmptyMessage(DOWLOAD_VIDEO_SUCCESS_S);

                            }

                            // 下载进度
                            @Override
                            public void inProgress(float progress, long tatal, int id) {
                                super.inProgress(progress, tatal, id);
                                // Progress arrives as a fraction and is scaled to a percent, e.g.
                                // 0.425 becomes 42. Only values from 1 to 100 are forwarded, so
                                // zero and anything above 100 send no message.
                                int pro = (int) (progress * 100);
                                if (pro > 0 && pro <= 100) {
                                    Log.v("pro", pro + "******************************************");
                                    Message msg = new Message();
                                    msg.what = DOWLOAD_VIDEO_PROGRESS;
                                    msg.arg1 = pro;
                                    handler.sendMessage(msg);
                                }


                            }

                        });

            } catch (Exception e) {
                Log.i("error:", "" + e);
                // An exception before the request is sent also reports failure, and that message
                // re-enables the video button.
                handler.sendEmptyMessage(DOWLOAD_VIDEO_FALL);
            }


        }
    };

    /**
     * 加载图片提示
     */
    private void initPwLoad() {
        // Full-screen popup for load progress. It takes focus and ignores touches outside itself,
        // and its progress bar and text are kept in fields for later updates.
        inflateload = getLayoutInflater().inflate(R.layout.pw_loadimages, null, false);
        popupWindowload = new PopupWindow(inflateload, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowload.setFocusable(true);
        // 不允许在外点击消失
        popupWindowload.setOutsideTouchable(false);
        popupWindowload.setBackgroundDrawable(new BitmapDrawable());
        pw_loadimage_pb = (ProgressBar) inflateload.findViewById(R.id.pw_loadimage_pb);
        pw_loadimage_tv = (TextView) inflateload.findViewById(R.id.pw_loadimage_tv);
    }
    //  打开应用详情设置页
    private void setPerssion() {
        // Tries the settings app's app-details screen by explicit component first. If no such
        // activity exists, it clears the component so the system resolves the app-details action
        // for this package URI instead.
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
    /**
     * 提示
     */
    private void setTips() {
        // Shows the tip only when it is non-empty; otherwise tips_tv keeps whatever text it
        // already had.
        if (GlobalParams.SM_EVEL_TEMP_LOOK != null && !GlobalParams.SM_EVEL_TEMP_LOOK.equals("")) {
            tips_tv.setText(GlobalParams.SM_EVEL_TEMP_LOOK);
        }
    }
    /**
     * 申请权限结果判断
     **/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] grantResults, int[] results) {
        //图片下载
        if(requestCode==1){
            // Despite their names, the second parameter holds the requested permissions and
            // results holds the grant results. A grant resumes the picture download; a refusal
            // opens the app's settings page.
            if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("申请成功","申请成功");
                new Thread(getdowload).start();
            } else {
                setPerssion();
                Toast.makeText(MyLookAddActivity.this, "请开启存储空间权限，才能保存文件", Toast.LENGTH_LONG).show();

            }
            return;
        }

        //视频下载
        if (requestCode == 2) {
            // For request code 2, a grant starts the video download thread.
            if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("申请成功","申请成功");
                new Thread(getdowloadvideo).start();
            } else {
                // onClick disabled the video button before asking, so a refusal must re-enable it.
                downloadvideo_tv.setClickable(true);
                setPerssion();
                Toast.makeText(MyLookAddActivity.this, "请开启存储空间权限，才能保存文件", Toast.LENGTH_LONG).show();

            }
            return;
        }

                // Request codes other than 1 and 2 are passed on to the superclass.
                super.onRequestPermissionsResult(requestCode, grantResults, results);
    }
}
