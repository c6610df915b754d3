/*
 * Shows a share page for one item: it loads a server parameter, fetches the item's share info by
 * the intent's id, downloads the product image and draws a poster bitmap holding the image, name,
 * price, a QR code and a logo. Each step starts on its own thread and reports back through handler
 * messages, so the steps run in order: system parameter, share info, storage permission, download,
 * then initPic. Button clicks copy the command string or link, or save the poster, and then open a
 * popup. The popup's WeChat and QQ targets pick text or image sharing from coentType and Type.
 * Text shares also post a success record to the server.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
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
 * 买家秀分享页面
 */
public class MaijiaxiuShareActivity extends CommonActivity implements View.OnClickListener
{
    private TitleView titleview;
    /**
     * Item id read from the launching intent in onCreate and passed to getMaijiaxiuShareInfo;
     * getStringExtra leaves it null when the intent has no "id" extra.
     */
    private String id = "";
    private LinearLayout hint_ll;
    private TextView hint_tv;
    private LinearLayout kl_ll;
    private TextView text_tv;
    private LinearLayout kl_lls;
    private TextView text_tvs;
    private LinearLayout sava_ll;
    private ImageView share_iv;
    /**
     * Reply to the last share record request; only the exact string "Y" counts as success.
     */
    private String maijiaxiuShareSuccess = "";
    private MyData myData;
    /**
     * Paths of downloaded product images. applySq starts a download only while this is empty, so
     * repeated success messages do not download again once a file has arrived.
     */
    private List<String> downloadlist = new ArrayList<>();
    /**
     * Path of the first downloaded image. initPic decodes it, and it is also the prefix of the
     * saved poster path and of the QQ image share path.
     */
    private String name = "";
    private PopupWindow pw_share;
    private View v_share;
    private LinearLayout pw_share_ll;
    private LinearLayout weixin;//微信好友
    private LinearLayout weixin_f;//微信朋友圈
    private LinearLayout qq_f;//qq好友
    private IWXAPI wxApi;
    private static final int THUMB_SIZE = 150;
    /**
     * Channel code sent with the success record: "2" for a WeChat chat, "1" for the WeChat
     * timeline, "3" for QQ. It is set just before the record thread starts.
     */
    private String shareType = "";
    /**
     * Either "Text", set by the two copy buttons, or "Pic", set by savePic; the popup's share
     * branches choose text or image from it.
     */
    private String coentType = "";
    /**
     * Either "文字" to share the command string or "网址" to share the show URL; the copy buttons set
     * it together with coentType.
     */
    private String Type = "";
    /**
     * Poster bitmap drawn by initPic. It stays null until the download finishes, and savePic and
     * the WeChat image shares read it.
     */
    private Bitmap newb;
    /**
     * Set once the app settings screen has been opened; it blocks a second redirect and makes
     * onResume rerun applySq.
     */
    private boolean isApplyQx;
    /**
     * Share info from the server, assigned on a worker thread; only element 0 is read anywhere in
     * this class.
     */
    private List<MaijiaxiuShareInfo> list;
    /**
     * QR code prefix copied from GlobalParams.SYS_SHARE_DROWLOAD when the system parameter request
     * succeeds; when it is empty, initPic draws no QR code.
     */
    private String dowloadPath = "";
    private int Screenwidth;
    private int Screenheight;
    //下载图片成功
    private static final int DOWLOADPHOTO_SUCCESS = 1;
    //获取系统参数成功
    private static final int GET_SYSTEMPARAMETER_SUCCESS = 2;
    //获取系统参数失败
    private static final int GET_SYSTEMPARAMETER_FAILD = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maijiaxiu_share);
        id = getIntent().getStringExtra("id");
        //微信
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The same app id creates and registers the API object that every WeChat send below goes
        // through.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        myData = new MyData();
        initView();
        initShareView();
        initTips();
        // The loading view stays up until initPic finishes or a failure message arrives; an
        // exception inside the handler leaves it showing.
        ll_load.setVisibility(View.VISIBLE);
        // Starts the chain. The handler starts each next step only when the previous one reports
        // success.
        new Thread(getSystemParameterRunnable).start();
    }

    private void initView()
    {
        titleview = (TitleView) findViewById(R.id.maijiaxiu_share_titleview);
        titleview.setTitleText("分享");
        hint_ll = (LinearLayout) findViewById(R.id.maijiaxiu_share_hint_ll);
        hint_tv = (TextView) findViewById(R.id.maijiaxiu_share_hint_tv);
        kl_ll = (LinearLayout) findViewById(R.id.maijiaxiu_share_kl_ll);
        text_tv = (TextView) findViewById(R.id.maijiaxiu_share_text_tv);
        kl_lls = (LinearLayout) findViewById(R.id.maijiaxiu_share_kls_ll);
        text_tvs = (TextView) findViewById(R.id.maijiaxiu_share_text_tvs);
        sava_ll = (LinearLayout) findViewById(R.id.maijiaxiu_share_sava_ll);
        share_iv = (ImageView) findViewById(R.id.share_qrcode_share_iv);
        hint_ll.setOnClickListener(this);
        kl_ll.setOnClickListener(this);
        kl_lls.setOnClickListener(this);
        sava_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        int viewId = v.getId();
        if (viewId == R.id.maijiaxiu_share_hint_ll)
        {
            // Only initPic makes the notice row visible, when the news remark is non-null, so list
            // is already filled by the time it can be tapped.
            Intent intent = new Intent(this, NoticeDetailsActivity.class);
            intent.putExtra("pkid", list.get(0).getNews_id());
            intent.putExtra("name", list.get(0).getSproduct_name());
            intent.putExtra("time", list.get(0).getDcrate_time());
            startActivity(intent);
        }
        else if (viewId == R.id.maijiaxiu_share_kl_ll)
        {
            // Needs a non-empty list and a non-null command string. The string is stored globally
            // and copied to the clipboard, and the share mode is set to text before the popup
            // opens.
            if (list != null && !list.isEmpty() && list.get(0).getCmd_str() != null)
            {
                GlobalParams.MAIJIAXIUSHARE_TEXT = list.get(0).getCmd_str();
                ClipeBoardUtil.setClipeBoardContent(this, list.get(0).getCmd_str());
                coentType = "Text";
                Type = "文字";
                pw_share.showAtLocation(v_share, Gravity.CENTER, -1, -1);
            }
            else
            {
                ToastUtil.showToast(this, "左口令为空，分享失败");
            }
        }
        else if (viewId == R.id.maijiaxiu_share_kls_ll)
        {
            // Unlike the command branch, this checks only the URL, so list must already hold an
            // element; a null URL shows the same toast as the command branch.
            if (list.get(0).getShow_url() != null)
            {
                GlobalParams.MAIJIAXIUSHARE_TEXTURL = list.get(0).getShow_url();
                ClipeBoardUtil.setClipeBoardContent(this, list.get(0).getShow_url());
                coentType = "Text";
                Type = "网址";
                pw_share.showAtLocation(v_share, Gravity.CENTER, -1, -1);
            }
            else
            {
                ToastUtil.showToast(this, "左口令为空，分享失败");
            }
        }
        else if (viewId == R.id.maijiaxiu_share_sava_ll)
        {
            // The poster is written next to the downloaded image: a name of ".../1000abc.jpg"
            // gives ".../1000abc.jpgtemplate.jpg".
            savePic(newb, name + "template.jpg");
        }
    }
    private void initShareView()
    {
        // Inflated once and reused; each popup open shows this full-screen view centred.
        v_share = getLayoutInflater().inflate(R.layout.pw_share, null, false);
        // Both sizes are MATCH_PARENT, so the popup covers the whole screen.
        pw_share = new PopupWindow(v_share, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup is focusable but ignores outside touches, so it closes through the dismiss at
        // the end of pwbuyOnclick, which a tap on pw_share_ll also reaches.
        pw_share.setFocusable(true);
        pw_share.setOutsideTouchable(false);
        pw_share.setBackgroundDrawable(new BitmapDrawable());
        pw_share_ll = (LinearLayout) v_share.findViewById(R.id.pw_share_ll);
        weixin = (LinearLayout) v_share.findViewById(R.id.pw_share_weixin);
        weixin_f = (LinearLayout) v_share.findViewById(R.id.pw_share_weixin_f);
        qq_f = (LinearLayout) v_share.findViewById(R.id.pw_share_qq);
        weixin.setOnClickListener(pwbuyOnclick);
        weixin_f.setOnClickListener(pwbuyOnclick);
        qq_f.setOnClickListener(pwbuyOnclick);
        pw_share_ll.setOnClickListener(pwbuyOnclick);
    }

    //pop 事件监听
    View.OnClickListener pwbuyOnclick = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            int viewId = v.getId();
            if (viewId == R.id.pw_share_weixin)//微信
            {
                // WeChat chat: text mode sends the command string or URL as a text message, and
                // picture mode sends the poster bitmap to the chat scene.
                if (isWeixinAvilible(MaijiaxiuShareActivity.this))
                {
                    if (coentType.equals("Text"))
                    {
                        shareTextToWX(MaijiaxiuShareActivity.this, true);
                        // shareType is assigned before the record thread starts, so the thread
                        // reads "2".
                        shareType = "2";
                        new Thread(getMaijiaxiuShareSuccessRunnable).start();
                    }
                    else
                    {
                        WXsharePic("1", true, newb);
                    }
                }
                else
                {
                    Toast.makeText(MaijiaxiuShareActivity.this, "您还没有安装微信，请先安装微信客户端", Toast.LENGTH_SHORT).show();
                }
            }
            else if (viewId == R.id.pw_share_weixin_f)//微信朋友圈
            {
                // In text mode the timeline gets a webpage link that carries the text as its
                // title, not a plain text message.
                if (isWeixinAvilible(MaijiaxiuShareActivity.this))
                {
                    if (coentType.equals("Text"))
                    {
                        shareType = "1";
                        showShareWeixin();
                        new Thread(getMaijiaxiuShareSuccessRunnable).start();
                    }
                    else
                    {
                        // false selects the timeline scene in WXsharePic.
                        WXsharePic("1", false, newb);
                    }
                }
                else
                {
                    Toast.makeText(MaijiaxiuShareActivity.this, "您还没有安装微信，请先安装微信客户端", Toast.LENGTH_SHORT).show();
                }
            }
            else if (viewId == R.id.pw_share_qq)
            {
                // QQ skips the WeChat check because shareQQ and shareImageToQQ each do their own
                // install check.
                if (coentType.equals("Text"))
                {
                    shareType = "3";
                    if (Type.equals("文字"))
                    {
                        Log.i("111", "111");
                        shareQQ(MaijiaxiuShareActivity.this, list.get(0).getCmd_str());
                    }
                    else
                    {
                        Log.i("222", "222");
                        Log.i("sss", list.get(0).getShow_url());
                        shareQQ(MaijiaxiuShareActivity.this, list.get(0).getShow_url());
                    }

                    // The record is posted as soon as the share intent fires, without waiting for
                    // any result from QQ; the WeChat text branches do the same.
                    new Thread(getMaijiaxiuShareSuccessRunnable).start();
                }
                else
                {
                    Log.i("333", "333");
                    // Picture mode is only reached after savePic, which wrote the poster to this
                    // same path.
                    shareImageToQQ(MaijiaxiuShareActivity.this, name + "template.jpg");
                }
            }
            // Runs after every click, so a tap on the background row pw_share_ll just closes the
            // popup.
            pw_share.dismiss();
        }

    };

    /**
     * Built with the no-argument constructor while the activity is constructed, so it handles
     * messages on the main thread. All view updates and the next step's thread start happen here.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            try
            {
                switch (msg.what)
                {
                    //下载图片成功，绘制分享图
                    case DOWLOADPHOTO_SUCCESS:
                        initPic();
                        break;
                    //申请权限并下载图片
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        // Both the share info fetch and a successful share record post this
                        // message; applySq downloads only while downloadlist is empty.
                        applySq();
                        break;
                    //更新系统参数
                    case GET_SYSTEMPARAMETER_SUCCESS:
                        // The parameter is copied before the share info is fetched because
                        // initPic, reached later in the chain, builds the QR code from it.
                        dowloadPath = GlobalParams.SYS_SHARE_DROWLOAD;
                        new Thread(getMaijiaxiuShareRunnable).start();
                        break;
                    // All failures only hide the loading view; nothing is retried.
                    case GET_SYSTEMPARAMETER_FAILD:
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        ll_load.setVisibility(View.GONE);
                        break;

                }
            }
            catch (Exception error)
            {
                // Any exception from a step is logged and swallowed, for example a failed image
                // decode in initPic, and the loading view stays visible.
                Log.i("Exception", "handleMessage: " + error.toString());
            }
        }
    };
    //下载
    Runnable getdowload = new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                // File name is the current time in ms plus the last path segment of the image URL:
                // "/p/abc.jpg" at 1000 ms gives "1000abc.jpg", so repeated downloads do not
                // collide.
                String fileName = String.valueOf(System.currentTimeMillis()) + list.get(0).getSproduct_pic().substring(list.get(0).getSproduct_pic().lastIndexOf("/") + 1);
                String url;
                String urls = list.get(0).getSproduct_pic();
                // URLs that contain "https" or "http" are used unchanged; anything else, such as a
                // value starting with "//", gets "http:" put in front.
                if(urls.contains("https")){
                    if (urls.indexOf("https") == -1)
                    {
                        url = "http:" + list.get(0).getSproduct_pic();
                    }
                    else
                    {
                        url = list.get(0).getSproduct_pic();
                    }
                }
                else if(urls.contains("http"))
                {
                    url = list.get(0).getSproduct_pic();
                }
                else
                {
                    url = "http:" + list.get(0).getSproduct_pic();
                }

                Log.i("url", url);
                Log.i("filenName", fileName);

                // FileCallBack saves the response into GlobalParams.PHOTO_SAVE_PATHsS under
                // fileName and hands the result to the callbacks below.
                OkHttpUtils
                        .get()
                        .url(url)
                        .build()
                        .execute(new FileCallBack(GlobalParams.PHOTO_SAVE_PATHsS, fileName)
                        {
                            @Override
                            public void onError(Call call, Exception e, int id)
                            {
                                Log.i("onError:", "!!!!!!!!!");
                                ToastUtil.showToast(MaijiaxiuShareActivity.this, e.toString());
                                // A download error hides the loader here, without posting a
                                // failure message.
                                ll_load.setVisibility(View.GONE);
                            }

                            @Override
                            public void onResponse(File file, int id)
                            {
                                Log.i("onResponse:", "!!!!!!!!!");
                                Log.i("file.getPath():", "" + file.getPath());
                                downloadlist.add(file.getPath());
                                // name always points at the first path in the list, even if a
                                // later download adds more.
                                name = downloadlist.get(0).toString();
                                Log.i("name:", "" + name);
                                // Drawing is requested through the handler rather than done in the
                                // callback.
                                handler.sendEmptyMessage(DOWLOADPHOTO_SUCCESS);
                            }
                        });

            }
            catch (Exception e)
            {
                Log.i("error:", "" + e);
                // Covers failures while building the request, such as a null picture URL.
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };
    //买家秀分享
    Runnable getMaijiaxiuShareRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                // With no network the request is skipped and the handler only hides the loader.
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuShareActivity.this))
                {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
                else
                {
                    // list is written here on the worker thread. The main thread reads it only
                    // after the success message, which orders the two.
                    list = myData.getMaijiaxiuShareInfo(id);
                    if (list != null && !list.isEmpty())
                    {
                        // A null or empty list counts as a failure, so every later list.get(0) in
                        // the chain finds an element.
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    }
                    else
                    {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            }
            catch (Exception e)
            {
                Log.v("买家秀分享", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }

        }
    };
    //获取系统参数
    Runnable getSystemParameterRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            try
            {

                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuShareActivity.this))
                {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
                else
                {
                    // The return value is discarded; the handler reads the download path from
                    // GlobalParams.SYS_SHARE_DROWLOAD afterwards.
                    myData.getSystemDeployNew("SYS_SHARE_DROWLOAD");
                    if (myData != null)
                    {
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_SUCCESS);
                    }
                    else
                    {
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);
                    }
                }
            }
            catch (Exception e)
            {
                Log.v("获取系统参数", e.toString());
                // An exception hides the loader through GET_SYSTEMPARAMETER_FAILD, and no share
                // info is fetched.
                handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);
            }
        }
    };
    //买家秀分享成功记录
    Runnable getMaijiaxiuShareSuccessRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuShareActivity.this))
                {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
                else
                {
                    // Sends the command id with the channel code chosen in the popup. list is
                    // already filled here because the popup only opens after a copy button or a
                    // save.
                    maijiaxiuShareSuccess = myData.shareSuccesRecord(list.get(0).getCmd_id(), shareType);
                    if (maijiaxiuShareSuccess != null && maijiaxiuShareSuccess.equals("Y"))
                    {
                        // Success re-enters applySq through the handler; once the image is
                        // downloaded, that call only repeats the permission check.
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    }
                    else
                    {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            }
            catch (Exception e)
            {
                Log.v("买家秀分享成功记录", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }

        }
    };

    //初始化图片
    private void initPic()
    {
        //公告
        if(list.get(0).getNews_reamrk()!=null)
        {
            // The notice row is shown only when the remark exists; otherwise it stays hidden and
            // cannot be tapped.
            hint_ll.setVisibility(View.VISIBLE);
            hint_tv.setText(list.get(0).getNews_reamrk());
        }

        text_tv.setText(list.get(0).getCmd_str());
        text_tvs.setText(list.get(0).getShow_url());
        Screenwidth = ScreenUtils.getScreenWidth(MaijiaxiuShareActivity.this);
        Screenheight = ScreenUtils.getScreenHeight(MaijiaxiuShareActivity.this);
        Log.i("Screenwidth", "" + Screenwidth);
        Log.i("Screenheight", "" + Screenheight);
        // name is the file path set in onResponse; if the decode fails, getNewBitmap throws and
        // the handler's catch logs it.
        Bitmap bmps = BitmapFactory.decodeFile(name);
        // 创建一个bitmap，宽为屏幕宽，高为屏幕宽加600
        newb = Bitmap.createBitmap(Screenwidth, Screenwidth+600, Bitmap.Config.ARGB_8888);
        // On a 720 px wide screen the poster is 720 × 1320: the square product image fills the top
        // 720 rows and the text, lines, QR code and logo sit in the 600 rows below. Screenheight
        // is only logged.
        Canvas canvas = new Canvas(newb);
        canvas.drawColor(getResources().getColor(R.color.common_white));
        // The product image is stretched to a Screenwidth square whatever its aspect ratio.
        canvas.drawBitmap(getNewBitmap(bmps,Screenwidth, Screenwidth), 0, 0, null);//在 0，0坐标开始画入src
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(getResources().getColor(R.color.common_three));
        mPaint.setTextSize(50);
        // Below the image, the name baseline is at Screenwidth + 100 and the price baseline at +
        // 180, both at x = 50.
        canvas.drawText(list.get(0).getSproduct_name(), 50, Screenwidth + 100, mPaint);
        Paint nPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        nPaint.setColor(getResources().getColor(R.color.common_nine));
        nPaint.setTextSize(50);
        canvas.drawText("¥" + list.get(0).getSpay_amount(), 50, Screenwidth + 180, nPaint);
        Paint xPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        xPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        xPaint.setColor(getResources().getColor(R.color.common_nine));
        xPaint.setTextSize(150);
        // A horizontal stroke at y = Screenwidth + 160 from x 50 to 200 crosses the price text
        // drawn above it.
        canvas.drawLine(50, Screenwidth + 160, 200, Screenwidth + 160, xPaint);//画线
        Log.i("画线位置",""+(Screenwidth-200));
        Paint zPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        zPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        zPaint.setColor(getResources().getColor(R.color.common_esix));
        zPaint.setTextSize(150);
        // A vertical divider at x = Screenwidth − 300 spans rows + 60 to + 230 and separates the
        // price block from the "¥0" block on its right.
        canvas.drawLine(Screenwidth-300, Screenwidth + 60, Screenwidth-300, Screenwidth + 230, xPaint);//画线
        Paint YPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        YPaint.setColor(getResources().getColor(R.color.common_orange));
        YPaint.setTextSize(50);
        // The "¥" and the large "0" share the baseline Screenwidth + 200, at 80 and 120 px right
        // of the divider.
        canvas.drawText("¥", Screenwidth-300+80, Screenwidth + 200, YPaint);
        Paint OPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        OPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF,Typeface.BOLD));
        OPaint.setColor(getResources().getColor(R.color.common_orange));
        OPaint.setTextSize(100);
        canvas.drawText("0", Screenwidth-300+120, Screenwidth + 200, OPaint);
        // Three width tiers size the QR code, the instruction text and the logo. Widths over 540
        // and up to 720 px use 180/20/100, 540 px or less uses 80/10/50, and wider screens use
        // 250/30/170.
        if(Screenwidth>540 && Screenwidth<=720)
        {
            if (dowloadPath != null && !dowloadPath.equals(""))
            {
                // QR content is the download path, a "?" and the command id: path P and id 7 give
                // "P?7".
                String code = dowloadPath + "?" + list.get(0).getCmd_id();
                try
                {
                    Log.i("code", code);
                    // At 720 px the 180 px code spans rows 1040 to 1220 of the 1320 px poster.
                    canvas.drawBitmap(EncodingHandler.createQRCode(code, 180), 20, Screenwidth + 320, null);
                }
                catch (WriterException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                // Without a path only the QR code is left out; the rest of the poster is still
                // drawn.
                ToastUtil.showToast(MaijiaxiuShareActivity.this, "当前获取不到二维码链接，请退出页面重试");
            }
            Paint aPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            aPaint.setColor(getResources().getColor(R.color.common_nine));
            aPaint.setTextSize(20);
            canvas.drawText("①下载《示例商城》APP", 200, Screenwidth + 390, aPaint);
            Paint bPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bPaint.setColor(getResources().getColor(R.color.common_nine));
            bPaint.setTextSize(20);
            canvas.drawText("②使用《示例商城》APP扫码识别", 200, Screenwidth + 450, bPaint);
            Bitmap bitmap = Bitmap.createBitmap(getNewBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_logo), 100, 100));
            // The logo starts 150 px from the right edge, so its 100 px width ends 50 px before
            // that edge.
            canvas.drawBitmap(bitmap, Screenwidth - 150, Screenwidth + 380, null);
        }
      else if(Screenwidth<=540)
        {
            if (dowloadPath != null && !dowloadPath.equals(""))
            {
                String code = dowloadPath + "?" + list.get(0).getCmd_id();
                try
                {
                    Log.i("code", code);
                    // At 540 px the 80 px code spans rows 860 to 940 of the 1140 px poster.
                    canvas.drawBitmap(EncodingHandler.createQRCode(code, 80), 10, Screenwidth + 320, null);
                }
                catch (WriterException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                ToastUtil.showToast(MaijiaxiuShareActivity.this, "当前获取不到二维码链接，请退出页面重试");
            }
            Paint aPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            aPaint.setColor(getResources().getColor(R.color.common_nine));
            aPaint.setTextSize(10);
            canvas.drawText("①下载《示例商城》APP", 100, Screenwidth + 350, aPaint);
            Paint bPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bPaint.setColor(getResources().getColor(R.color.common_nine));
            bPaint.setTextSize(10);
            canvas.drawText("②使用《示例商城》APP扫码识别", 100, Screenwidth + 410, bPaint);
            Bitmap bitmap = Bitmap.createBitmap(getNewBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_logo), 50, 50));
            canvas.drawBitmap(bitmap, Screenwidth - 120, Screenwidth + 380, null);
        }
        else
        {
            if (dowloadPath != null && !dowloadPath.equals(""))
            {
                String code = dowloadPath + "?" + list.get(0).getCmd_id();
                try
                {
                    Log.i("code", code);
                    // At 1080 px the 250 px code spans rows 1400 to 1650 of the 1680 px poster.
                    canvas.drawBitmap(EncodingHandler.createQRCode(code, 250), 20, Screenwidth + 320, null);
                }
                catch (WriterException e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                ToastUtil.showToast(MaijiaxiuShareActivity.this, "当前获取不到二维码链接，请退出页面重试");
            }
            Paint aPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            aPaint.setColor(getResources().getColor(R.color.common_nine));
            aPaint.setTextSize(30);
            canvas.drawText("①下载《示例商城》APP", 300, Screenwidth + 420, aPaint);
            Paint bPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bPaint.setColor(getResources().getColor(R.color.common_nine));
            bPaint.setTextSize(30);
            canvas.drawText("②使用《示例商城》APP扫码识别", 300, Screenwidth + 490, bPaint);
            Bitmap bitmap = Bitmap.createBitmap(getNewBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.share_logo), 170, 170));
            canvas.drawBitmap(bitmap, Screenwidth - 250, Screenwidth + 380, null);

        }
        canvas.save();
        canvas.restore();
        // Only at this point are the poster shown and the loader hidden; savePic and the image
        // shares rely on the newb set here.
        share_iv.setImageBitmap(newb);
        ll_load.setVisibility(View.GONE);
    }

    /**
     * 把一张Bitmap图片缩放
     *
     * @param bitmap 要处理的图片
     * @param newWidth 新的宽
     * @param newHeight 新的高
     * @return 缩放后的图片
     */
    public Bitmap getNewBitmap(Bitmap bitmap, int newWidth,int newHeight) {
        //获取这个图片的宽和高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Log.e("width",""+width);
        Log.e("height",""+height);
        //创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        //计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        // Each axis is scaled on its own, so aspect ratio is not kept: a 1080 × 720 source scaled
        // to 720 × 720 gives factors 0.667 and 1.0.
        float scaleHeight = ((float) newHeight) / height;
        //设置缩放比例
        matrix.postScale(scaleWidth, scaleHeight);
        //建立新的bitmap，其内容是对原bitmap的缩放后的图
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        return newbmp;
    }

    //处理权限申请
    private void applySq()
    {
        // Below Android M, storage permission is granted at install, so the download can start
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            int check = ContextCompat.checkSelfPermission(MaijiaxiuShareActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝

            if (check != PackageManager.PERMISSION_GRANTED)
            {
                // The settings screen opens only once per activity instance; later calls just
                // repeat the toast.
                if (!isApplyQx)
                {
                    setPerssion();
                }
                Toast.makeText(MaijiaxiuShareActivity.this, "请开启存储空间权限，才能显示图片",Toast.LENGTH_LONG).show();
            }
            else
            {
                // 执行方法
                if (downloadlist.size() <= 0)
                {
                    // The empty check stops a second success message from downloading the image
                    // again.
                    new Thread(getdowload).start();//下载商品图片
                }

            }
        }
        else
        {
            // 执行方法
            if (downloadlist.size() <= 0)
            {
                new Thread(getdowload).start();//下载商品图片
            }
        }
    }

    /**
     * 设置权限
     */
    private void setPerssion()
    {
        // Set before leaving, so that onResume reruns applySq when the user comes back.
        isApplyQx = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // First targets the settings app's details screen by explicit component. If that activity
        // is missing, the component is cleared and the action with the package URI resolves
        // normally.
        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
        intent.setComponent(comp);
        intent.setData(Uri.parse("package:" + getPackageName()));
        try
        {
            startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            intent.setComponent(null);
            startActivity(intent);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Returning from the settings page retries the permission check and download.
        if (isApplyQx && list != null && !list.isEmpty())
        {
            applySq();
        }
    }

    //权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only request code 1 is handled. A grant starts the download without checking
        // downloadlist, and a denial sends the user to settings.
        if (requestCode == 1)
        {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                Log.i("申请成功", "申请成功");
                new Thread(getdowload).start();
            }
            else
            {
                setPerssion();
                Toast.makeText(MaijiaxiuShareActivity.this, "请开启存储空间权限，才能显示图片",Toast.LENGTH_LONG).show();
            }
        }
    }

    //分享微信好友
    private void showShareWeixinF()
    {
        // Sends the command string or URL, chosen by Type, through a plain ACTION_SEND intent
        // aimed at WeChat's share screen rather than through the SDK.
        Intent intent = new Intent();
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        if (Type.equals("文字"))
        {
            intent.putExtra(Intent.EXTRA_TEXT, list.get(0).getCmd_str());
        }
        else
        {
            intent.putExtra(Intent.EXTRA_TEXT, list.get(0).getShow_url());
        }
        intent.putExtra("Kdescription", "shareTextToWechatFriend");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    //分享微信朋友圈
    private void showShareWeixin() {
        WXWebpageObject webpage = new WXWebpageObject();
        // The link page is built from the logged-in user's pkid, so GlobalParams.personInfo must
        // be set; the shared title is the command string or the URL.
        webpage.webpageUrl = "http://m.shop-sample.example/r/" + GlobalParams.personInfo.getPkid() + ".html";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (Type.equals("文字"))
        {
            msg.title = list.get(0).getCmd_str();
        }
        else
        {
            msg.title = list.get(0).getShow_url();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in ms, so each request gets a new one.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }
    /**
     * 检查是否安装微信
     */
    public static boolean isWeixinAvilible(Context context)
    {
        // Scans every installed package for WeChat's package name; a null package list counts as
        // not installed.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null)
        {
            for (int i = 0; i < pinfo.size(); i++)
            {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm"))
                {
                    return true;
                }
            }
        }
        return false;
    }

    public static void shareQQ(Context context, String str){
        if (PlatformUtil.isInstallApp(context, "com.tencent.mobileqq")) {
            // Text goes out as a text/plain ACTION_SEND aimed at QQ's JumpActivity by explicit
            // component.
            Intent qqIntent = new Intent(Intent.ACTION_SEND);
            ComponentName comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
            qqIntent.setType("text/plain");
            qqIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
            qqIntent.putExtra(Intent.EXTRA_TEXT, str);
            // NEW_TASK is set because the method is static and may be given a context that is not
            // an Activity.
            qqIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
            qqIntent.setComponent(comp);
            context.startActivity(qqIntent);
        } else {
            Toast.makeText(context, "您需要安装QQ客户端" , Toast.LENGTH_LONG).show();
        }
    }



    public void savePic(Bitmap bitmap, String file)
    {
        // Expects newb to be already drawn by initPic; only IOException is caught here.
        FileOutputStream fos = null;
        File outputFile = new File(file);
        try
        {
            // createNewFile returns false for an existing file, and FileOutputStream then
            // overwrites it, so a second save replaces the poster.
            outputFile.createNewFile();
            fos = new FileOutputStream(outputFile);
            // PNG is lossless, so the quality argument has no effect, and the file named .jpg
            // holds PNG data.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);//100为压缩质量
            fos.flush();
            coentType = "Pic";
            // The popup opens in picture mode only after the write and flush succeed, so its
            // targets share the saved poster.
            pw_share.showAtLocation(v_share, Gravity.CENTER, -1, -1);
            // The media scan broadcast makes the new file visible to gallery apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(outputFile);
            intent.setData(uri);
            sendBroadcast(intent);
            // The downloaded source image path is passed for deletion. The name field keeps its
            // value, and the popup's QQ branch still builds the poster path from it.
            DataCleanManager.deleteFolderFile(name, true);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            ToastUtil.showToast(this, "保存失败");
        }
        finally
        {
            try
            {
                if (fos != null)
                {
                    fos.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void WXsharePic(String transaction, boolean flag, Bitmap bmp){
        // Sends the full poster as an image message with a 100 × 100 thumbnail; the thumbnail is
        // squeezed to a square whatever the poster's shape.
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100, true);
        msg.thumbData = Util.bmpToByteArraySSS(thumbBmp, true);//设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the given prefix plus the current ms: "1" at 1000 ms gives "11000".
        req.transaction =  transaction+ String.valueOf(Long.toString(System.currentTimeMillis()));
        req.message = msg;
        // true sends to a chat session and false to the timeline.
        req.scene = flag ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }
    public static void shareImageToQQ(Context context, String imgPath){
        // context is cast to Activity for the toasts, so callers must pass an Activity.
        if(!isAppInstall(context,"com.tencent.mobileqq")){
            ToastUtil.showToast((Activity) context, "您还没有安装QQ");
            return;
        }
        // Shares the single poster path with no list, aimed at QQ's JumpActivity.
        shareImage(context, imgPath, null, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
    }
    private static void shareImage(Context context, String imgPath, List<String> imgPathLit, String packageName, String activityName){
        // Needs at least one of imgPath and imgPathLit; when both are given, the single path wins.
        if(imgPath == null && imgPathLit == null){
            ToastUtil.showToast((Activity) context, "找不到您要分享的图片文件");
            return;
        }
        checkFileUriExposure();
        try {
            if(imgPath != null){
                Intent intent=new Intent();
                if(packageName!=null&&activityName!=null){
                    // For one package the intent is only pinned by package name and left to
                    // resolve its own activity; every other target gets the explicit component.
                    if(packageName.equals("com.sina.weibo"))
                    {
                        intent.setPackage(packageName);
                    }
                    else {
                        intent.setComponent(new ComponentName(packageName,activityName));
                    }
                }
                intent.setAction(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri imageUri = Uri.fromFile(new File(imgPath));
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("image/*");
                // The targeted intent is wrapped in a chooser titled "分享".
                context.startActivity(Intent.createChooser(intent,"分享"));

            }else{
                ArrayList<Uri> imageUrisList = new ArrayList<>();
                for (int i = 0; i < imgPathLit.size(); i++) {
                    imageUrisList.add(Uri.fromFile(new File(imgPathLit.get(i))));
                }

                Intent intent=new Intent();
                if(packageName!=null&&activityName!=null){
                    if(packageName.equals("com.sina.weibo"))
                    {
                        intent.setPackage(packageName);
                    }
                    else {
                        intent.setComponent(new ComponentName(packageName,activityName));
                    }
                }
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUrisList);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("image/*");
                context.startActivity(Intent.createChooser(intent,"分享"));
            }
        } catch (Exception e) {
            // Any failure to start the share comes down to one toast.
            ToastUtil.showToast((Activity) context, "分享失败，未知错误");
        }
    }
    private static void checkFileUriExposure() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }
    public static boolean isAppInstall(Context context, String checkPackageName){
        // Same linear scan as isWeixinAvilible, but for any package name; checkPackageName must
        // not be null.
        PackageManager manager=context.getPackageManager();
        List<PackageInfo> installedPackages = manager.getInstalledPackages(0);
        if(installedPackages!=null){
            for (int i = 0; i <installedPackages.size() ; i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                if(checkPackageName.equals(packageInfo.packageName)){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 分享文字给微信好友
     */
    public void shareTextToWX(Context context, boolean flag) {
        //初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        // Text and description both come from Type: the command string for "文字", otherwise the
        // URL.
        if (Type.equals("文字"))
        {
            textObj.text = list.get(0).getCmd_str();
        }
        else
        {
            textObj.text = list.get(0).getShow_url();
        }


        //用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        //发送文本类型的消息时，title字段不起作用
        if (Type.equals("文字"))
        {
            msg.description = list.get(0).getCmd_str();
        }
        else
        {
            msg.description = list.get(0).getShow_url() ;
        }


        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text"); //transaction字段用于唯一标识一个请求
        req.message = msg;
        // This class only calls it with true, so text always goes to a chat session.
        req.scene = flag ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        //调用api接口，发送数据到微信
        wxApi.sendReq(req);
    }
    private String buildTransaction(final String type) {
        // Puts type in front of the current ms: "text" at 1000 ms gives "text1000", and a null
        // type gives only the ms.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
