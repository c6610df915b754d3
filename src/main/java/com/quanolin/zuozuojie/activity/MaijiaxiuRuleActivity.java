/*
 * Shows a rule page in a WebView for the rule type passed as the "type" extra. onCreate stores the
 * extra and initView sets a fallback title, builds the page address and loads it. Once the page
 * reports its own title, that title replaces the fallback. onDestroy releases the WebView.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * 买家秀规则
 */
public class MaijiaxiuRuleActivity extends CommonActivity {

	private TitleView titleview;
	private WebView user_greement_wb;
	private String url = "";
	private String type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maijiaxiu_rule);
		// The extra is both the title selector and the page id, so it must be set by the caller.
		type = getIntent().getStringExtra("type");
		initView();
	}

	private void initView() {
		titleview = (TitleView) findViewById(R.id.maijiaxiu_rule_titleview);
		user_greement_wb = (WebView) findViewById(R.id.maijiaxiu_rule_wb);
		// Only "7" and "8" get a fallback title. Any other value leaves the layout's title until
		// the page title arrives.
		switch (type){
			case "7":titleview.setTitleText("参加试用规则");break;
			case "8":titleview.setTitleText("参加买家秀规则");break;
         	}

		// For example, type "8" gives Urls.PAGE_URL + "help/detail.aspx?id=8".
		url = Urls.PAGE_URL + "help/detail.aspx?id="+type;
		Log.i("url",url);
		// 重写WebChromeClient
		final WebChromeClient wcc = new WebChromeClient() {


			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				Log.d("ANDROID_LAB", "TITLE=" + title);
				// The page's own title overwrites the title chosen in the switch above.
				titleview.setTitleText(title);
			}
		};
		// 设置WebChromeClient
		user_greement_wb.setWebChromeClient(wcc);
		user_greement_wb.loadUrl(url);
		user_greement_wb.getSettings().setJavaScriptEnabled(true);
		// Returning true after loading the link in the same view keeps clicked links inside this
		// WebView rather than handing them to another app.
		user_greement_wb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	protected void onDestroy(){
		super.onDestroy();
		// The field is cleared after destroy so the WebView is not used again once it is released.
		if (user_greement_wb != null) {
			user_greement_wb.setVisibility(View.GONE);
			user_greement_wb.destroy();
			user_greement_wb = null;
		}

	}
}
