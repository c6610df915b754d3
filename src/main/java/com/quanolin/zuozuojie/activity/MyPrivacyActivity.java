/*
 * Shows the privacy settings screen: it sets the title and looks up privacy_tv from
 * activity_my_privacy.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

public class MyPrivacyActivity extends CommonActivity {
	
	private TitleView titleView;
	private TextView tv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_privacy);
		
		initView();
	}
	
	private void initView(){
		titleView = (TitleView) findViewById(R.id.privacy_titleview);
		titleView.setTitleText("隐私权限");
		tv = (TextView) findViewById(R.id.privacy_tv);
	}

}
