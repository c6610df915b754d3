/*
 * Shows one game page in an X5WebView, built from the url, title and pkid extras plus the login
 * token in GlobalParams. initView sets the header, builds path and loads it, and initPwRefuse
 * builds a confirm popup for the refresh button. Confirming the popup applies the web settings and
 * loads path again, so those settings take effect from that reload onward.
 */
package com.quanolin.zuozuojie.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.X5WebView;

/**
 * 游戏
 */
public class YouxiActivity extends AppCompatActivity {
    private TextView details_title,youxi_shuaxin_tv,content_tv,content_tvs;
    private LinearLayout details_left;
    private X5WebView help_center_details_wb;
    private LinearLayout linWeb;

    private String title = "";
    private String url = "";
    private String pkid = "";
    /**
     * Game address with the token and game id appended; it stays empty until initView builds it,
     * and both refresh checks do nothing while it is empty.
     */
    private String path = "";

    /**
     * Full-screen confirm dialog for the refresh button; its two buttons both go through
     * pwOnclick.
     */
    private PopupWindow pw_refuse;
    private View v_refuse;
    private TextView refuse_cancel,refuse_confirm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youxi);
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        pkid = getIntent().getStringExtra("pkid");
        Log.i("url",url);
        initView();
        initPwRefuse();
    }
    private void initPwRefuse() {
        v_refuse = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_refuse = new PopupWindow(v_refuse, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes input while shown; touches outside it do not dismiss it,
        // which leaves the two buttons to close it.
        pw_refuse.setFocusable(true);
        pw_refuse.setOutsideTouchable(false);
        pw_refuse.setBackgroundDrawable(new BitmapDrawable());
        content_tv = (TextView)v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        content_tv.setText("确定要刷新吗");
        content_tvs = (TextView)v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tvs);
        refuse_cancel = (TextView)v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        refuse_confirm = (TextView)v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        refuse_cancel.setOnClickListener(pwOnclick);
        refuse_confirm.setOnClickListener(pwOnclick);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        details_left = (LinearLayout)findViewById(R.id.help_center_details_left);
        details_title = (TextView)findViewById(R.id.help_center_details_title);
        details_title.setText(title);
        youxi_shuaxin_tv = (TextView)findViewById(R.id.youxi_shuaxin_tv);
        help_center_details_wb = (X5WebView) findViewById(R.id.help_center_detailssdwe);
        youxi_shuaxin_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers the reload only once path has been built.
                if (!path.equals("")){
                    pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, -1, -1);
                }
            }
        });
        // Example: url "u", TOKEN "t" and pkid "7" give "u?token=t&ngame_id=7". A null extra is
        // joined in as the text null, by Java string concatenation.
        path  = url+"?token=" + GlobalParams.TOKEN + "&ngame_id=" + pkid;
        // 日志中不输出token
        Log.i("path",url + "?token=***&ngame_id=" + pkid);
        // This first load runs with the view's current settings; the settings block in pwOnclick
        // is applied only on a confirmed refresh.
        help_center_details_wb.loadUrl(path);

        details_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    //PopupWindow点击事件
    View.OnClickListener pwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both buttons dismiss the popup first; only confirm goes on to reload.
            switch (v.getId()){
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pw_refuse.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    pw_refuse.dismiss();
                    if (!path.equals("")){
                        WebSettings webSettings = help_center_details_wb.getSettings();
                        webSettings.setJavaScriptEnabled(true);//运行执行js脚本
                        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//可以在JavaScript中打开window
                        webSettings.setAllowFileAccess(true);//可以访问文件
                        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
                        webSettings.setSupportZoom(true);//支持缩放
                        webSettings.setBuiltInZoomControls(true);//启用内置缩放控件
                        webSettings.setUseWideViewPort(true);//与SetLoadWithOverviewMode配合使用
                        webSettings.setSupportMultipleWindows(true);//支持多窗口
                        webSettings.setAppCacheEnabled(true);//应用缓存
                        webSettings.setDomStorageEnabled(true);//开启DOM storage API 功能
                        webSettings.setGeolocationEnabled(true);//开启地理定位
                        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);//应用缓存最大空间
                        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);//启用插件
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存模式：不使用缓存

                        // Reloads the same path built in initView, now with the settings above in
                        // force.
                        help_center_details_wb.loadUrl(path);
                    }
                    break;
            }
        }
    };
}
