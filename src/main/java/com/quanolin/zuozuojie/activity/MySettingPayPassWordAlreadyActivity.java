/*
 * Shows the pay-password menu with two rows. One row opens the screen for a user who remembers the
 * current pay password, the other opens the forgotten-password flow. The activity itself handles
 * clicks for both rows and tells them apart by view id.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

public class MySettingPayPassWordAlreadyActivity extends CommonActivity implements View.OnClickListener{
	private TitleView titleview;
	private LinearLayout forget_ll,remenber_ll;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_setting_pay_pass_word_already);
		initView();
	}
	private void initView() {
		titleview=(TitleView)findViewById(R.id.setting_pay_password_already_titleview);
		titleview.setTitleText("支付密码");
		remenber_ll=(LinearLayout)findViewById(R.id.setting_pay_password_already_remenber_ll);
		forget_ll=(LinearLayout)findViewById(R.id.setting_pay_password_already_forget_ll);
		// Both rows share one listener, so each row's layout id must match one of the cases in
		// onClick or the tap does nothing.
		remenber_ll.setOnClickListener(this);
		forget_ll.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Neither branch finishes this activity, so Back from either flow returns to this menu.
		switch (v.getId()) {
		case R.id.setting_pay_password_already_remenber_ll:
			startActivity(new Intent(MySettingPayPassWordAlreadyActivity.this, MyPayPassWordRememberActivity.class));
			break;
		case R.id.setting_pay_password_already_forget_ll:
			startActivity(new Intent(MySettingPayPassWordAlreadyActivity.this, MyPayPassWordForgetActivity.class));

			break;
		default:
			break;
		}
		
	}
}
