/*
 * Shows a server page in a WebView, chosen by the "type" intent extra. The title bar is first set
 * from that type and then replaced by the page's own title. Links open inside the same WebView,
 * and both the title bar's back icon and the back key step back through its history before closing
 * the activity.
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

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.view.TitleView;

public class MyUsergreementActivity extends CommonActivity {

    private TitleView titleview;
    private WebView user_greement_wb;
    private String type = "";
    private String url = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_usergreement);

        type = getIntent().getStringExtra("type");
        titleview = (TitleView) findViewById(R.id.user_greement_titleview);
        titleview.setLeftIvListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back with the cache off loads the previous page from the network rather
                // than from a cached copy; with no history the screen closes.
                if (user_greement_wb.canGoBack()) {
                    user_greement_wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
                    user_greement_wb.goBack();
                } else {
                    finish();
                }
            }
        });
        user_greement_wb = (WebView) findViewById(R.id.user_greement_wb);
        // Types other than these five leave the title unset until onReceivedTitle fills it.
        switch (type) {
            case "1":
                titleview.setTitleText("公司介绍");
                break;
            case "3":
                titleview.setTitleText("用户协议");
                break;
            case "6":
                titleview.setTitleText("隐私权政策");
                break;
            case "7":
                titleview.setTitleText("参加试用规则");
                break;
            case "8":
                titleview.setTitleText("参加买家秀规则");
                break;
        }

        // e.g. type "3" gives PAGE_URL + "aboutdetail.aspx?type=3&token=&code=ios".
        url = Urls.PAGE_URL + "aboutdetail.aspx?type=" + this.type + "&token=&code=ios";
        Log.i("url", url);
        WebChromeClient wcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("ANDROID_LAB", "TITLE=" + title);
                // Overwrites the title that was set from type with the page's own title.
                titleview.setTitleText(title);
            }
        };
        //将WebChromeClient对象传递给WebView
        user_greement_wb.setWebChromeClient(wcc);
        user_greement_wb.loadUrl(url);
        WebSettings webSettings = user_greement_wb.getSettings();
        webSettings.setJavaScriptEnabled(true);//打开JS功能
        //重写WebViewClient，防止点击其他连接跳出自带的浏览器
        user_greement_wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hidden and destroyed after super.onDestroy(), then set to null so the field no longer
        // holds the view.
        if (user_greement_wb != null) {
            user_greement_wb.setVisibility(View.GONE);
            user_greement_wb.destroy();
            user_greement_wb = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //判断是否按了键盘中的返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && user_greement_wb.canGoBack()) {
            user_greement_wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
            user_greement_wb.goBack();
            // Returning true consumes the key so the activity stays open; with no history left,
            // the default handling runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
