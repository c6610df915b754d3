/*
 * Builds a shareable poster for one product and hands either the poster or the product's text
 * command to WeChat or QQ. Loading runs as a chain of worker threads that report back through one
 * Handler. A system-parameter fetch supplies the QR link, a share-info fetch fills list, a
 * storage-permission check gates the image download, and initPic draws the product picture, name,
 * a currency mark, QR code and logo onto a bitmap shown in share_iv. Copying the command or saving
 * the poster sets coentType and opens a full-screen popup, whose buttons send text or the image by
 * that mode. Each text share starts a thread that records the share with shareType.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.zxing.WriterException;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.MaijiaxiuShareInfo;
import com.quanolin.zuozuojie.simcpux.Util;
import com.quanolin.zuozuojie.util.ClipeBoardUtil;
import com.quanolin.zuozuojie.util.DataCleanManager;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PlatformUtil;
import com.quanolin.zuozuojie.util.ScreenUtils;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @Description: 商品分享
 */

public class CommondityDetailsShareActivity extends CommonActivity implements View.OnClickListener {

    private TitleView titleview;                   //头部
    private LinearLayout hint_ll, kl_ll, sava_ll;  //分享消息 口令 保存图片
    private TextView hint_tv, text_tv;        //分享消息 口令
    private ImageView share_iv;

    private static final int THUMB_SIZE = 150;
    /**
     * Share info filled on a worker thread before the fetch posts its success message; every use
     * reads only index 0.
     */
    private List<MaijiaxiuShareInfo> list;
    /**
     * Product id from the launching Intent's "id" extra, passed to the share-info fetch; null when
     * the extra is absent.
     */
    private String id = "";
    private int Screenwidth, Screenheight; //屏幕宽度 高度
    private MyData myData;
    private String maijiaxiuShareSuccess = "";//分享成功记录结果
    /**
     * Local paths of downloaded images. applySq starts a download only while this is empty, so
     * repeated applySq calls from onResume or a recorded share don't download again once a path is
     * stored.
     */
    private List<String> downloadlist = new ArrayList<>();
    /**
     * Path of the first downloaded image. initPic decodes it, and savePic and the QQ image share
     * both use it plus the suffix "template.jpg" as the poster file path.
     */
    private String name = "";
    /**
     * Set before each text share: "1" WeChat timeline, "2" WeChat chat, "3" QQ; image shares leave
     * it unchanged.
     */
    private String shareType = "";//分享类型，提交分享记录时使用
    /**
     * "Text" is set by copying the command and "Pic" by saving the poster; any value other than
     * "Text" makes the popup take its image branch.
     */
    private String coentType = "";//分享内容   Text文字   Pic图片
    /**
     * Prefix for the QR content; when null or empty, initPic draws no QR code and shows a toast
     * instead.
     */
    private String dowloadPath = "";//下载地址
    /**
     * Becomes true once the app settings page has been opened; it stops applySq from reopening
     * settings and lets onResume retry the load.
     */
    private boolean isApplyQx;
    ////// 分享弹出层//////////
    private PopupWindow pw_share;
    private View v_share;
    private LinearLayout weixin, weixin_f, qq_f, pw_share_ll;
    private IWXAPI wxApi;
    /**
     * Composed poster bitmap; null until initPic has run.
     */
    private Bitmap newb;
    /**
     * Local message keys that go through the same handler as the HandlerKeys codes.
     */
    private static final int DOWLOADPHOTO_SUCCESS = 1;
    private static final int GET_SYSTEMPARAMETER_SUCCESS = 2;
    private static final int GET_SYSTEMPARAMETER_FAILD = 3;

    /**
     * Views and the share popup are set up before the loading view is shown and the parameter
     * fetch starts. The handler and runnables are instance fields, so they already exist when that
     * thread runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commondity_details_share);

        id = getIntent().getStringExtra("id");
        wxApi = WXAPIFactory.createWXAPI(CommondityDetailsShareActivity.this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
        myData = new MyData();
        initView();
        initShareView();
        initTips();
        ll_load.setVisibility(View.VISIBLE);

        // Starts the load chain on a worker thread so the network call stays off the UI thread;
        // each later step is started from handler.
        new Thread(getSystemParameterRunnable).start();
    }

    /**
     * Binds views and routes the three action rows to onClick; initPic makes hint_ll visible later
     * only when the item has a notice remark.
     */
    private void initView() {

        titleview = findViewById(R.id.commodity_share_titleview);
        titleview.setTitleText("分享");
        hint_ll = findViewById(R.id.commodity_share_hint_ll);
        hint_tv = findViewById(R.id.commodity_share_hint_tv);
        kl_ll = findViewById(R.id.commodity_share_kl_ll);
        text_tv = findViewById(R.id.commodity_share_text_tv);
        sava_ll = findViewById(R.id.commodity_share_sava_ll);
        share_iv = findViewById(R.id.commodity_qrcode_share_iv);

        hint_ll.setOnClickListener(this);
        kl_ll.setOnClickListener(this);
        sava_ll.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int viewId = v.getId();
        if (viewId == R.id.commodity_share_hint_ll) {  //通知公告
            intent = new Intent(CommondityDetailsShareActivity.this, NoticeDetailsActivity.class);
            // Passes the first item's notice id, product name and creation time to the notice
            // screen.
            intent.putExtra("pkid", list.get(0).getNews_id());
            intent.putExtra("name", list.get(0).getSproduct_name());
            intent.putExtra("time", list.get(0).getDcrate_time());
            startActivity(intent);
        } else if (viewId == R.id.commodity_share_kl_ll) {  //口令
            // Needs a loaded, non-empty list with a command string; otherwise only a toast is
            // shown and the popup stays closed.
            if (list != null && !list.isEmpty() && list.get(0).getCmd_str() != null) {
                // The command is stored in GlobalParams as well as on the clipboard, and coentType
                // "Text" then makes the popup's buttons share text.
                GlobalParams.MAIJIAXIUSHARE_TEXT = list.get(0).getCmd_str();
                ClipeBoardUtil.setClipeBoardContent(this, list.get(0).getCmd_str());
                coentType = "Text";
                pw_share.showAtLocation(v_share, Gravity.CENTER, -1, -1);
            } else {
                ToastUtil.showToast(this, "左口令为空，分享失败");
            }
        } else if (viewId == R.id.commodity_share_sava_ll) {  //保存图片
            // Writes the poster next to the downloaded image, e.g. a download at /x/b.png gives
            // /x/b.pngtemplate.jpg, which is also the path shareImageToQQ reads.
            savePic(newb, name + "template.jpg");
        }
    }

    //保存文件
    public void savePic(Bitmap bm, String fileName) {
        File f = new File(fileName);
        FileOutputStream fOut = null;
        try {
            f.createNewFile();
            fOut = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            // Set only after the bytes are flushed, so a failed write leaves the previous mode in
            // place.
            coentType = "Pic";
            pw_share.showAtLocation(v_share, Gravity.CENTER, -1, -1);
            // 通知媒体库扫描新生成的图片，使其出现在相册中
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(f));
            sendBroadcast(intent);
            //删除文件
            DataCleanManager.deleteFolderFile(name, true);

        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.showToast(this, "保存失败");
        } finally {
            try {
                if (fOut != null) {
                    fOut.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //分享弹出层
    private void initShareView() {
        v_share = getLayoutInflater().inflate(R.layout.pw_share, null, false);
        // Both sizes are MATCH_PARENT, so the popup covers the whole window.
        pw_share = new PopupWindow(v_share, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so it takes key input. Outside touches don't close it, so it closes through
        // pwbuyOnclick, which dismisses after every click, including one on pw_share_ll.
        pw_share.setFocusable(true);
        pw_share.setOutsideTouchable(false);
        pw_share.setBackgroundDrawable(new BitmapDrawable());
        pw_share_ll = v_share.findViewById(R.id.pw_share_ll);
        weixin = v_share.findViewById(R.id.pw_share_weixin);
        weixin_f = v_share.findViewById(R.id.pw_share_weixin_f);
        qq_f = v_share.findViewById(R.id.pw_share_qq);
        weixin.setOnClickListener(pwbuyOnclick);
        weixin_f.setOnClickListener(pwbuyOnclick);
        qq_f.setOnClickListener(pwbuyOnclick);
        pw_share_ll.setOnClickListener(pwbuyOnclick);

    }

    /**
     * Each of the three share buttons sends text when coentType is "Text" and the poster
     * otherwise. Only text shares set shareType and start the share-record thread. A click on
     * pw_share_ll shares nothing and just reaches the final dismiss.
     */
    View.OnClickListener pwbuyOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int viewId = v.getId();
            if (viewId == R.id.pw_share_weixin) {//微信好友
                // Both WeChat buttons check for the WeChat package here; the QQ paths do their own
                // install check inside shareQQ and shareImageToQQ.
                if (isWeixinAvilible(CommondityDetailsShareActivity.this)) {
                    if (coentType.equals("Text")) {//文字分享
                        shareTextToWX(CommondityDetailsShareActivity.this, true);
                        shareType = "2";
                        new Thread(getMaijiaxiuShareSuccessRunnable).start();
                    } else {//图片分享
                        // true picks a WeChat chat; the timeline button passes false to the same
                        // method.
                        WXsharePic("1", true, newb);
                    }
                } else {
                    Toast.makeText(CommondityDetailsShareActivity.this, "您还没有安装微信，请先安装微信客户端", Toast.LENGTH_SHORT).show();
                }
            } else if (viewId == R.id.pw_share_weixin_f) {//微信朋友圈
                if (isWeixinAvilible(CommondityDetailsShareActivity.this)) {
                    if (coentType.equals("Text")) {//文字分享
                        shareType = "1";
                        showShareWeixin();
                        new Thread(getMaijiaxiuShareSuccessRunnable).start();
                    } else {//图片分享
                        WXsharePic("1", false, newb);
                    }
                } else {
                    Toast.makeText(CommondityDetailsShareActivity.this, "您还没有安装微信，请先安装微信客户端", Toast.LENGTH_SHORT).show();
                }
            } else if (viewId == R.id.pw_share_qq) {//QQ
                if (coentType.equals("Text")) {//文字分享
                    shareType = "3";
                    shareQQ(CommondityDetailsShareActivity.this, list.get(0).getCmd_str());
                    new Thread(getMaijiaxiuShareSuccessRunnable).start();
                } else {//图片分享
                    // Reads the file savePic wrote; image mode is entered only from savePic after
                    // a successful write, so the file is there.
                    shareImageToQQ(CommondityDetailsShareActivity.this, name + "template.jpg");
                }
            }

            pw_share.dismiss();
        }
    };

    /**
     * 调我们自带的分享到朋友圈
     */
    private void showShareWeixinF() {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, list.get(0).getCmd_str());
        intent.putExtra("Kdescription", "shareTextToWechatFriend");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 通过微信SDK分享文字到朋友圈
     */
    private void showShareWeixin() {
        WXTextObject textObj = new WXTextObject();
        textObj.text = list.get(0).getCmd_str();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = list.get(0).getCmd_str();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }


    /**
     * Static, so it needs only a Context; the new-task flag lets a non-Activity context start QQ's
     * JumpActivity with the text as EXTRA_TEXT. Without QQ installed it shows only a long toast.
     */
    public static void shareQQ(Context context, String shareText) {
        if (PlatformUtil.isInstallApp(context, "com.tencent.mobileqq")) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cop = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
            intent.setComponent(cop);
            context.startActivity(intent);
        } else {
            Toast.makeText(context, "您需要安装QQ客户端", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Created while the activity is built, so it handles on the UI thread every message the worker
     * runnables post. Loading runs as a chain: message 2 starts the share-info fetch, that fetch
     * sends 101 to applySq, applySq starts the image download, and the download sends 1 to
     * initPic. Any exception thrown here is logged and hides the loading view.
     */
    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Hides the loading view and tells the user the network is unavailable.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:// 网络未连接
                        ll_load.setVisibility(View.GONE);
                        ToastUtil.showToast(CommondityDetailsShareActivity.this, "网络未连接");
                        break;
                    // The link is copied before the share-info fetch starts, so initPic finds it
                    // later when it builds the QR code.
                    case GET_SYSTEMPARAMETER_SUCCESS:
                        dowloadPath = GlobalParams.SYS_SHARE_DROWLOAD;
                        new Thread(getMaijiaxiuShareRunnable).start();
                        break;
                    // Failure only hides the loading view; nothing later in the chain is started.
                    case GET_SYSTEMPARAMETER_FAILD:
                        ll_load.setVisibility(View.GONE);
                        break;
                    case DOWLOADPHOTO_SUCCESS:
                        initPic();//合成图片
                        break;
                    // Also posted when a text share is recorded, so applySq runs again; its
                    // empty-downloadlist check keeps that from starting a second download.
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        applySq();
                        break;
                    // Also posted when recording a share fails; it only hides the loading view.
                    case HandlerKeys.COMMON_REQUEST_FAILD://获取失败
                        ll_load.setVisibility(View.GONE);
                        break;
                }
            } catch (Exception e) {
                // A step that throws, such as initPic with an undecodable image, is logged and
                // ends the chain with the loading view hidden instead of crashing.
                Log.i("Exception", "handleMessage: " + e.toString());
                ll_load.setVisibility(View.GONE);
            }

        }

    };

    //下载图片
    Runnable getdowload = new Runnable() {
        @Override
        public void run() {
            try {
                String fileName, path;
                // Uses the text after the last '/' as the file name, e.g. "goods/2/b.png" gives
                // "b.png"; with no slash, lastIndexOf returns -1, so the whole string is kept.
                fileName = list.get(0).getSproduct_pic().substring(list.get(0).getSproduct_pic().lastIndexOf("/") + 1);
                path = GlobalParams.PHOTO_SAVE_PATHsS;

                // The stored picture path is relative and is appended to Urls.PICTURE_URL.
                String url = Urls.PICTURE_URL + list.get(0).getSproduct_pic();
                OkHttpUtils//
                        .get()//
                        .url(url)//
                        .build()//
                        .execute(new FileCallBack(path, fileName)//
                        {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.i("onError:", "!!!!!!!!!");
                                ToastUtil.showToast(CommondityDetailsShareActivity.this, e.toString());
                                ll_load.setVisibility(View.GONE);
                            }

                            @Override
                            public void onResponse(File file, int id) {
                                Log.i("onResponse:", "!!!!!!!!!");
                                Log.i("file.getPath():", "" + file.getPath());
                                // Appends the saved path, takes the first entry as name, then
                                // posts the key that runs initPic.
                                downloadlist.add(file.getPath());
                                name = downloadlist.get(0).toString();
                                Log.i("name:", "" + name);
                                handler.sendEmptyMessage(DOWLOADPHOTO_SUCCESS);
                            }
                        });
            } catch (Exception e) {
                Log.i("error:", "" + e);
            }
        }
    };

    /**
     * 获取商品分享信息
     */
    Runnable getMaijiaxiuShareRunnable = new Runnable() {

        // Checks the network, then fetches the item's share info on this worker thread and stores
        // it in list before posting success. A null or empty result, or any exception, posts the
        // failure key.
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(CommondityDetailsShareActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    list = myData.getCommodityShareInfo(id);
                    if (list != null && !list.isEmpty()) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("买家秀分享", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };

    /**
     * 获取系统参数
     */
    Runnable getSystemParameterRunnable = new Runnable() {

        // Asks for the download-link setting; on success the handler reads the value from
        // GlobalParams.SYS_SHARE_DROWLOAD. An exception posts GET_SYSTEMPARAMETER_FAILD, which
        // ends the load.
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(CommondityDetailsShareActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    myData.getSystemDeployNew("SYS_SHARE_DROWLOAD");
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

    /**
     * 提交商品分享成功记录
     */
    Runnable getMaijiaxiuShareSuccessRunnable = new Runnable() {

        // Records a text share for the first item's command id with the current shareType. Only a
        // reply of exactly "Y" posts success; null or any other reply posts the failure key.
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(CommondityDetailsShareActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    maijiaxiuShareSuccess = myData.shareSuccesRecordS(list.get(0).getCmd_id(), shareType);
                    if (maijiaxiuShareSuccess != null) {
                        if (maijiaxiuShareSuccess.equals("Y")) {
                            handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                        }
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("买家秀分享成功记录", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };

    /**
     * 分享图片
     **/
    public void WXsharePic(String transaction, boolean is, Bitmap bitmap) {

        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        msg.thumbData = Util.bmpToByteArraySSS(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction + Long.toString(System.currentTimeMillis());
        req.message = msg;
        req.scene = is ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    //发送图片到QQ好友
    public static void shareImageToQQ(Context context, String fileName) {
        if (!isAppInstall(context, "com.tencent.mobileqq")) {
            ToastUtil.showToast((Activity) context, "您还没有安装QQ");
            return;
        }
        String pkg = "com.tencent.mobileqq";
        String clazz = "com.tencent.mobileqq.activity.JumpActivity";
        shareImage(context, fileName, null, pkg, clazz);
    }

    /**
     * 分享文字
     **/
    public void shareTextToWX(Context context, boolean isSession) {

        WXTextObject textObj = new WXTextObject();
        textObj.text = list.get(0).getCmd_str();
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = list.get(0).getCmd_str();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * Returns type followed by the current millis, or the millis alone when type is null; two
     * calls in the same millisecond get the same id.
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    //合成图片
    private void initPic() {

        // The hint row is made visible only when the item has a notice remark; otherwise it stays
        // as the layout set it.
        if (list.get(0).getNews_reamrk() != null) {
            hint_ll.setVisibility(View.VISIBLE);
            hint_tv.setText(list.get(0).getNews_reamrk());
        }

        text_tv.setText(list.get(0).getCmd_str());

        Screenwidth = ScreenUtils.getScreenWidth(this);
        Screenheight = ScreenUtils.getScreenHeight(this);
        Log.i("Screenwidth", "" + Screenwidth);
        Log.i("Screenheight", "" + Screenheight);

        // If the file can't be decoded this is null and getNewBitmap throws, which the handler's
        // catch turns into a hidden loading view.
        Bitmap b1 = BitmapFactory.decodeFile(name);
        // For W=1080 the canvas is 1080 by 1680.
        newb = Bitmap.createBitmap(Screenwidth, Screenwidth + 600, Bitmap.Config.ARGB_8888);//分享图画布：宽为屏宽，高为屏宽加600
        Canvas cv = new Canvas(newb);
        cv.drawColor(getResources().getColor(R.color.common_white));
        cv.drawBitmap(getNewBitmap(b1, Screenwidth, Screenwidth), 0, 0, null);//在 0，0坐标开始画入商品图

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.common_three));
        paint.setTextSize(50);
        // Text size 50 with its baseline 100 px below the product image, e.g. y=820 for W=720.
        cv.drawText(list.get(0).getSproduct_name(), 50, Screenwidth + 100, paint);

        Paint paintx = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint paintx1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintx1.setColor(getResources().getColor(R.color.common_esix));
        paintx1.setTextSize(150);


        //画线
        cv.drawLine(Screenwidth - 300, Screenwidth + 60, Screenwidth - 300, Screenwidth + 230, paintx);

        Paint paintj = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintj.setColor(getResources().getColor(R.color.common_orange));
        paintj.setTextSize(50);
        // The currency mark starts at W-220 and the 0 at W-180, both on baseline W+200.
        cv.drawText("¥", Screenwidth - 300 + 80, Screenwidth + 200, paintj);

        Paint paintshu = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintx.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        paintshu.setColor(getResources().getColor(R.color.common_orange));
        paintshu.setTextSize(100);
        cv.drawText("0", Screenwidth - 300 + 120, Screenwidth + 200, paintshu);

        // Widths from 541 to 720 get a 180 px QR code at (20, W+320), 20 px hint text and a 100 px
        // logo at W-150. For W=720 the code spans y 1040 to 1220 and the logo covers x 570 to 670, y
        // 1100 to 1200, inside the 1320 px canvas.
        if (Screenwidth > 540 && Screenwidth <= 720) {
            // Without a link only a toast is shown; the hint lines and the logo are still drawn.
            if (dowloadPath != null && !dowloadPath.equals("")) {
                // Joins the link, '?' and the command id, e.g. base P and id 7 give P?7.
                String code = dowloadPath + "?" + list.get(0).getCmd_id();  //二维码内容
                try {
                    Log.i("code", code);
                    Bitmap codebm = EncodingHandler.createQRCode(code, 180);
                    cv.drawBitmap(codebm, 20, Screenwidth + 320, null);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showToast(this, "当前获取不到二维码链接，请退出页面重试");
            }

            Paint paintss = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintss.setColor(getResources().getColor(R.color.common_nine));
            paintss.setTextSize(20);
            cv.drawText("①下载《左左街》APP", 200, Screenwidth + 390, paintss);

            Paint paintms = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintms.setColor(getResources().getColor(R.color.common_nine));
            paintms.setTextSize(20);
            cv.drawText("②使用《左左街》APP扫码识别", 200, Screenwidth + 450, paintms);


            Bitmap b2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.share_logo);
            cv.drawBitmap(Bitmap.createBitmap(getNewBitmap(b2,100,100)), Screenwidth - 150, Screenwidth + 380, null);
        } else if (Screenwidth <= 540) {
            if (dowloadPath != null && !dowloadPath.equals("")) {
                String code = dowloadPath + "?" + list.get(0).getCmd_id();  //二维码内容
                try {
                    Log.i("code", code);
                    Bitmap codebm = EncodingHandler.createQRCode(code, 80);
                    cv.drawBitmap(codebm, 10, Screenwidth + 320, null);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showToast(this, "当前获取不到二维码链接，请退出页面重试");
            }

            Paint paintss = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintss.setColor(getResources().getColor(R.color.common_nine));
            paintss.setTextSize(10);
            cv.drawText("①下载《左左街》APP", 100, Screenwidth + 350, paintss);

            Paint paintms = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintms.setColor(getResources().getColor(R.color.common_nine));
            paintms.setTextSize(10);
            cv.drawText("②使用《左左街》APP扫码识别", 100, Screenwidth + 410, paintms);

            Bitmap b2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.share_logo);
            cv.drawBitmap(Bitmap.createBitmap(getNewBitmap(b2,50,50)), Screenwidth - 120, Screenwidth + 380, null);
        } else {
            if (dowloadPath != null && !dowloadPath.equals("")) {
                String code = dowloadPath + "?" + list.get(0).getCmd_id();  //二维码内容
                try {
                    Log.i("code", code);
                    Bitmap codebm = EncodingHandler.createQRCode(code, 250);
                    cv.drawBitmap(codebm, 20, Screenwidth + 320, null);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.showToast(this, "当前获取不到二维码链接，请退出页面重试");
            }

            Paint paintss = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintss.setColor(getResources().getColor(R.color.common_nine));
            paintss.setTextSize(30);
            cv.drawText("①下载《左左街》APP", 300, Screenwidth + 420, paintss);

            Paint paintms = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintms.setColor(getResources().getColor(R.color.common_nine));
            paintms.setTextSize(30);
            cv.drawText("②使用《左左街》APP扫码识别", 300, Screenwidth + 490, paintms);

            Bitmap b2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.share_logo);
            cv.drawBitmap(Bitmap.createBitmap(getNewBitmap(b2,170,170)), Screenwidth - 250, Screenwidth + 380, null);
        }


        cv.save();
        cv.restore();

        // 显示
        share_iv.setImageBitmap(newb);
        // Last step of the load chain.
        ll_load.setVisibility(View.GONE);
    }

    /**
     * 缩放图片
     *
     * @param bitmap
     * @param w
     * @param h
     * @return
     */
    public Bitmap getNewBitmap(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Log.e("width", "" + width);
        Log.e("height", "" + height);

        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从设置页返回后重新检查权限并加载图片
        if (isApplyQx && list != null && !list.isEmpty()) {
            applySq();
        }
    }

    //申请权限
    private void applySq() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                // Keeps settings from reopening on every onResume retry while the permission is
                // still missing.
                if (!isApplyQx) {
                    setPerssion();
                }
                Toast.makeText(this, "请开启存储空间权限，才能显示图片", Toast.LENGTH_LONG).show();
            } else {
                if (downloadlist.size() <= 0) {
                    new Thread(getdowload).start();//加载图片
                }
            }
        } else {
            if (downloadlist.size() <= 0) {
                new Thread(getdowload).start();//加载图片
            }
        }
    }

    //启动应用的设置
    private void setPerssion() {
        isApplyQx = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
        intent.setData(Uri.parse("package:" + getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setComponent(null);
            startActivity(intent);
        }
    }

    //回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // Check if the only required permission has been granted
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("申请成功", "申请成功");
                new Thread(getdowload).start();

            } else {
                setPerssion();
                Toast.makeText(this, "请开启存储空间权限，才能显示图片", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * 判断微信是否安装
     *
     * @param context
     * @return
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 分享图片行为
     *
     * @param packageName：包名
     * @param className：类名
     * @param filePath：图片的路径
     * @param paths：图片路径的列表
     */
    private static void shareImage(Context context, String filePath, List<String> paths, String packageName, String className) {
        if (filePath == null && paths == null) {
            ToastUtil.showToast((Activity) context, "找不到您要分享的图片文件");
            return;
        }
        checkFileUriExposure();
        try {
            if (filePath != null) {
                Intent intent = new Intent();
                if (packageName != null && className != null) {
                    if (packageName.equals("com.sina.weibo")) {//微博只按包名启动
                        intent.setPackage(packageName);
                    } else {
                        intent.setComponent(new ComponentName(packageName, className));
                    }
                }
                intent.setAction(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
                intent.setType("image/*");
                context.startActivity(Intent.createChooser(intent, "分享"));
            } else {
                ArrayList<Uri> imageUris = new ArrayList<Uri>();
                for (int i = 0; i < paths.size(); i++) {
                    imageUris.add(Uri.fromFile(new File(paths.get(i))));
                }
                Intent intent = new Intent();
                if (packageName != null && className != null) {
                    if (packageName.equals("com.sina.weibo")) {//微博只按包名启动
                        intent.setPackage(packageName);
                    } else {
                        intent.setComponent(new ComponentName(packageName, className));
                    }
                }
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("image/*");
                context.startActivity(Intent.createChooser(intent, "分享"));
            }

        } catch (Exception e) {
            ToastUtil.showToast((Activity) context, "分享失败，未知错误");
        }

    }

    /**
     * 重置VM策略，使 file:// Uri 分享不被拦截
     */
    private static void checkFileUriExposure() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    /**
     * 检测app 是否安装
     *
     * @param context
     * @param pkgName
     * @return
     */
    public static boolean isAppInstall(Context context, String pkgName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pkgName.equals(pn)) {
                    return true;
                }
            }
        }
        return false;
    }
}
