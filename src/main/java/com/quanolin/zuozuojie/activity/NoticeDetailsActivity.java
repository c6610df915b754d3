/*
 * Shows one notice as a web page: the pkid passed by NoticeActivity is added to Urls.PAGE_URL to
 * form the address that a WebView loads with JavaScript on. The page's own title, reported through
 * the WebChromeClient, fills both title views, while the time view shows the time extra. The
 * on-screen back area and the back key both step back through the WebView's history first and
 * close the screen only when there is none. onDestroy tears the WebView down.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;

/**
 * 公告详情
 */
public class NoticeDetailsActivity extends CommonActivity{
    private LinearLayout notice_details_left;
    private TextView details_title;
    private WebView details_wb;
    private String pkid = "";
    private String title = "";
    private String time = "";
    private TextView title_tv,time_tv;
    private String url = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_details);
        pkid = getIntent().getStringExtra("pkid");
        title=getIntent().getStringExtra("title");
        time=getIntent().getStringExtra("time");
        url = Urls.PAGE_URL + "newsdetail.aspx?pkid="+pkid;
        if(pkid == null){
            pkid = "";
        }

        if(title == null){
            title = "";
        }
        // A missing time extra is shown as an empty time view.
        if(time == null){
            time = "";
        }

        initTips();
        initView();
    }

    private void initView() {
        notice_details_left = (LinearLayout) findViewById(R.id.notice_details_left);
        details_title = (TextView) findViewById(R.id.notice_details_title);
        title_tv = (TextView) findViewById(R.id.notice_details_title_tv);
        time_tv = (TextView) findViewById(R.id.notice_details_time_tv);
        details_wb = (WebView) findViewById(R.id.notice_details_wb);
        ll_load.setVisibility(View.VISIBLE);
        time_tv.setText(time);
        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("ANDROID_LAB", "TITLE=" + title);
                details_title.setText(title);
                title_tv.setText(title);
            }
        };
        details_wb.setWebChromeClient(mWebChromeClient);
        details_wb.loadUrl(url);
        details_wb.getSettings().setJavaScriptEnabled(true);
        details_wb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        ll_load.setVisibility(View.GONE);
        notice_details_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (details_wb.canGoBack()) {
                    // LOAD_NO_CACHE makes the previous page be fetched again rather than taken
                    // from the cache.
                    details_wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    details_wb.goBack();// 返回前一个页面
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is hidden, destroyed and cleared so the closed activity keeps no live
        // WebView.
        if (details_wb != null) {
            details_wb.setVisibility(View.GONE);
            details_wb.destroy();
            details_wb = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //设置回退键
        // The back key is consumed only while the WebView has history; otherwise the activity's
        // normal back handling runs.
        if((keyCode == KeyEvent.KEYCODE_BACK)&&details_wb.canGoBack())
        {
            details_wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            details_wb.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
