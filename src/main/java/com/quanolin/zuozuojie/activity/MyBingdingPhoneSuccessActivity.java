/*
 * Shows the success page after a phone number is bound or changed. The wording depends on the
 * "bingding" extra, and the button leaves for the account security screen.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

public class MyBingdingPhoneSuccessActivity extends CommonActivity {
	private TitleView titleview;
	private TextView content_tv, button_tv;
	
	private String bingding = "";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_success);
		
		// A missing extra becomes "", so the equals check in initView cannot fail on null and
		// falls through to the change wording.
		bingding = getIntent().getStringExtra("bingding") == null ? "" : getIntent().getStringExtra("bingding");
		
		initView();
	}
	
	private void initView() {
		// 标题栏
		titleview = (TitleView) findViewById(R.id.common_success_titleview);
		content_tv = (TextView) findViewById(R.id.common_success_content_tv);
		// Only the exact value "bingding" selects the binding text, and every other value shows
		// the change text.
		if (bingding.equals("bingding")) {
			titleview.setTitleText("绑定手机号码");
			content_tv.setText("恭喜您，绑定手机号码成功!");
		} else {
			titleview.setTitleText("修改手机号码");
			content_tv.setText("恭喜您，修改手机号码成功!");
		}
		
		button_tv = (TextView) findViewById(R.id.common_success_button_tv);
		button_tv.setText("更多账户安全");
		button_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishes before starting the next screen so this page does not stay on the back
				// stack.
				finish();
				Intent intent = new Intent(MyBingdingPhoneSuccessActivity.this, MyAccountSecurityActivity.class);
				startActivity(intent);
			}
		});
	}

}
