/*
 * Shows one help page in a WebView, titled by the "name" extra until the page reports its own
 * title. It works like HelpCenterDetailsActivity except for the address, which Urls.PAGE_URL and
 * the "pkid" extra build under the help/index.aspx path with an "id" parameter. Clicked links stay
 * in the same WebView, and both back paths step through web history before closing. The WebView is
 * torn down in onDestroy.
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

public class HelpCenterDetailsActivitys extends CommonActivity implements View.OnClickListener{
    private LinearLayout details_left;
    private TextView details_title;
    private WebView details_wb;
    private String pkid = "";
    private String name = "";
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center_details);
        pkid = getIntent().getStringExtra("pkid");
        name = getIntent().getStringExtra("name");
        // Missing extras become empty strings, so neither the URL nor the title contains the text
        // "null".
        if (pkid == null) {
            pkid = "";
        }
        if (name == null) {
            name = "";
        }
        // For example, pkid "12" gives PAGE_URL followed by "help/index.aspx?id=12"; an empty pkid
        // leaves the id empty.
        url = Urls.PAGE_URL + "help/index.aspx?id=" + pkid;
        Log.i("url", url);
        initView();
    }

    private void initView(){
        details_left = (LinearLayout) findViewById(R.id.help_center_details_left);
        details_title = (TextView) findViewById(R.id.help_center_details_title);
        details_wb = (WebView) findViewById(R.id.help_center_details_wb);
        details_left.setOnClickListener(this);
        details_title.setText(name);

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("ANDROID_LAB", "TITLE=" + title);
                // Each title the page reports replaces the name passed in the intent.
                details_title.setText(title);
            }
        };
        details_wb.setWebChromeClient(webChromeClient);
        details_wb.loadUrl(url);
        details_wb.getSettings().setJavaScriptEnabled(true);
        details_wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                view.loadUrl(url);
                // Returning true after loading the link here keeps navigation inside this WebView
                // instead of handing it to a browser.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.help_center_details_left:
                if (details_wb.canGoBack()) {
                    // The mode stays set for every later load in this WebView, not only this back
                    // step.
                    details_wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE ); //不使用缓存
                    details_wb.goBack(); // goBack()表示返回WebView的上一页面
                } else {
                    // With no web history left, the control closes the screen.
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (details_wb != null) {
            // Hidden before destroy; the field is then cleared so that this null check prevents a
            // second teardown.
            details_wb.setVisibility(View.GONE);
            details_wb.destroy();
            details_wb = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only while web history remains; otherwise the default handling
        // closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && details_wb.canGoBack()) { // Check if the
            // key event was the Back button and if there's history
            details_wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE ); //不使用缓存
            details_wb.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
