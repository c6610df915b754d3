/*
 * Shows one message's title and time from the intent and its body as a web page addressed by pkid,
 * and lets the user delete it. onCreate reads the four extras, builds the page address, sets up
 * the views and prepares the confirm popup. The title bar's right text opens the popup. Confirming
 * starts clearInfoListRunnable on a new thread, which sends type and pkid to the server and posts
 * the outcome to handler. On success the page shows a toast and finishes; otherwise it shows a
 * toast and stays open.
 */
package com.quanolin.zuozuojie.activity;

import android.graphics.drawable.BitmapDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * 消息详情页面
 */
public class MyInfoParticularsActivity extends CommonActivity {
    private TitleView titleview;//标题
    private TextView title_tv, time_tv;
    private WebView particulars_wb;
    private MyData myData;
    /**
     * Server reply from the delete call: "Y" means success, and any other text becomes the failure
     * toast. The worker writes it before sending the message that reads it.
     */
    private String clearInfo_msg = "";
    private String pkid = "", title = "", time = "", type = "", url = "";

    //pw_删除信息
    private View v_delect;
    private PopupWindow pw_delect;
    private TextView delect_content, delect_cancel, delect_confirm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_particulars);
        pkid = getIntent().getStringExtra("pkid");
        title = getIntent().getStringExtra("title");
        time = getIntent().getStringExtra("time");
        type = getIntent().getStringExtra("type");

        // Only pkid goes into the address; title and time come from the list row, not the page.
        url = Urls.PAGE_URL + "noticedetail.aspx?pkid=" + pkid;

        myData = new MyData();
        initTips();
        initView();
        initPwDelect();
        Log.i("****", pkid + "--" + title + "--" + time + "--" + type);
    }

    private void initView(){
        titleview = (TitleView) findViewById(R.id.info_particulars_titleview);
        titleview.setTitleText("消息详情");//标题
        titleview.showText(true);
        titleview.setRightText("删除");
        titleview.setRightTextListener(rightOnclick);

        title_tv = (TextView) findViewById(R.id.info_particulars_title_tv);
        time_tv = (TextView) findViewById(R.id.info_particulars_time_tv);
        particulars_wb = (WebView) findViewById(R.id.info_particulars_wb);//详情
        ll_load.setVisibility(View.VISIBLE);
        // If pkid, title or time is empty, the page is not loaded and a failure toast shows; type
        // is not checked here.
        if (pkid.equals("") || title.equals("") || time.equals("")){
            title_tv.setText("");
            time_tv.setText("");
            ll_load.setVisibility(View.GONE);
            ToastUtil.showToast(this, "加载失败");
        }else {
            title_tv.setText(title);
            time_tv.setText(time);
            particulars_wb.loadUrl(url);
            Log.i("url:", url);
            particulars_wb.getSettings().setJavaScriptEnabled(true);
            particulars_wb.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Every link opens inside this WebView; returning true keeps the WebView from
                    // also loading it by itself.
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view,SslErrorHandler handler, SslError error) {
                    // Leaves certificate errors to WebViewClient's default handling.
                    super.onReceivedSslError(view, handler, error);
                }
            });
            // Hidden as soon as the load is requested, not when the page finishes.
            ll_load.setVisibility(View.GONE);
        }
    }

    /**
     * 打开删除框
     */
    View.OnClickListener rightOnclick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            pw_delect.showAtLocation(v, Gravity.CENTER, -2, -2);
        }
    };
    /**
     * pw_删除信息
     */
    private void initPwDelect() {
        v_delect = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        // MATCH_PARENT, so the popup covers the whole window as a dimmed dialog.
        pw_delect = new PopupWindow(v_delect, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so it takes input while shown, and touches outside it do not close it.
        pw_delect.setFocusable(true);
        pw_delect.setOutsideTouchable(false);
        pw_delect.setBackgroundDrawable(new BitmapDrawable());
        delect_content = (TextView) v_delect.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        delect_content.setText("确定要删除此信息吗?");
        delect_cancel = (TextView) v_delect.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        delect_confirm = (TextView) v_delect.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        delect_cancel.setOnClickListener(delectOnclick);
        delect_confirm.setOnClickListener(delectOnclick);
    }

    View.OnClickListener delectOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pw_delect.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    // The popup closes at once; the result arrives later through handler.
                    new Thread(clearInfoListRunnable).start();
                    pw_delect.dismiss();
                    break;
            }
        }
    };

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what){
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        ToastUtil.showToast(MyInfoParticularsActivity.this, "删除消息成功");
                        // Finishing returns to the list, whose onRestart reloads it.
                        finish();
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        ToastUtil.showToast(MyInfoParticularsActivity.this, "网络不可用，请检查网络连接");
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        // Shows the server's reply. After an exception it shows whatever the field
                        // held before, which is empty at first.
                        ToastUtil.showToast(MyInfoParticularsActivity.this, clearInfo_msg);
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    Runnable clearInfoListRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyInfoParticularsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    clearInfo_msg = myData.clearInfoList(type, pkid);
                    // The null check comes before equals, so a null reply counts as a failure.
                    if (clearInfo_msg == null || !clearInfo_msg.equals("Y")) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    }
                }
            } catch (Exception e) {
                Log.v("清空消息列表", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (particulars_wb != null){
            particulars_wb.setVisibility(View.GONE);
            // The WebView is hidden and destroyed after the activity's own teardown, and the field
            // is cleared so the view is not used again.
            particulars_wb.destroy();
            particulars_wb = null;
        }
    }
}
