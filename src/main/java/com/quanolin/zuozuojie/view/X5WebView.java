package com.quanolin.zuozuojie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view of the game screen. (The app used Tencent's X5 engine here, which is not part of
 * this build; this is the platform WebView.) Pages run with JavaScript and DOM storage, and links
 * open inside the view.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a client set, links load in this view instead of a browser.
        setWebViewClient(new WebViewClient());
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
