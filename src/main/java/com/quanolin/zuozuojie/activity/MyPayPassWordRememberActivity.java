package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

// 我记得原支付密码
public class MyPayPassWordRememberActivity extends CommonActivity {

	private TitleView titleview;

	private LinearLayout remenber_ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_pay_pass_word_remember);

		titleview = (TitleView) findViewById(R.id.pay_password_remenber_titleview);
		titleview.setTitleText("我记得原支付密码");

		remenber_ll = (LinearLayout) findViewById(R.id.pay_password_remenber_ll);
		// The row has no checks of its own; all validation happens on the next screen.
		remenber_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyPayPassWordRememberActivity.this, MyPayPassWordUpdateRawActivity.class));

			}
		});

	}

}
