/*
 * Shows the success screen at the end of the security-question flow. The "update" intent extra
 * picks the title and message. The single button closes this screen and opens the account security
 * screen.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

public class MySettingPassWordIssusSuccessActivity extends CommonActivity{
	private TitleView titleview;
	private TextView content_tv,button_tv;
	private String update="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_success);
		update=this.getIntent().getStringExtra("update");
		initView();
	}
	private void initView() {
		titleview=(TitleView)findViewById(R.id.common_success_titleview);
		content_tv=(TextView)findViewById(R.id.common_success_content_tv);
		// Only the exact value "update" selects the "change" wording; any other value falls
		// through to the "set" wording.
		if(update.equals("update")){
		titleview.setTitleText("修改密保问题");
		content_tv.setText("恭喜您，修改密保问题成功!");
		}else{
			titleview.setTitleText("设置密保问题");
		content_tv.setText("恭喜您，设置密保问题成功!");	
		}
		button_tv=(TextView)findViewById(R.id.common_success_button_tv);
		button_tv.setText("更多账户安全");
		button_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing first keeps this success screen off the back stack, so Back from the
				// account security screen does not return here.
				finish();
				startActivity(new Intent(MySettingPassWordIssusSuccessActivity.this,MyAccountSecurityActivity.class));
			}
		});
	}
}
