/*
 * Shows the spread rules: the text from GlobalParams.SM_SPREAD_RULE goes into a TextView, and a
 * WebView is set up to prefer cached pages, run JavaScript and keep followed links inside itself,
 * then is destroyed in onDestroy.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

public class MyGeneralizeRuleActivity extends CommonActivity {
    private TitleView titleview;
    private TextView rule_tv;
    private WebView wb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_generalize_rule);
        initrView();
    }
    private  void initrView(){
        titleview=(TitleView)findViewById(R.id.generalize_rule_titleview);
        titleview.setTitleText("推广规则");
        rule_tv=(TextView)findViewById(R.id.generalize_rule_tv);
        rule_tv.setText(GlobalParams.SM_SPREAD_RULE);
        wb=(WebView) findViewById(R.id.generalize_rule_wb);
        //设置缓存模式
        wb.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //通过WebViewClient监听，以下方法表示点击WebView中的链接在本WebView内加载
        wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here stops the system from opening another
                // app for the link.
                view.loadUrl(url);
                return true;
            }
        });
        //支持js
        wb.getSettings().setJavaScriptEnabled(true);
    }
    //在Activity销毁时销毁WebView并将它对象置空
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is hidden and destroyed once and then set to null, so a later onDestroy
        // skips it.
        if (wb != null) {
            wb.setVisibility(View.GONE);
            wb.destroy();
            wb = null;
        }
    }
}
