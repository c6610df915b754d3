/*
 * Shows the failure page after bank-card verification has been tried too many times, reusing the
 * common_success layout. initView swaps in the failure icon and text, hides the single button and
 * shows a two-button row. onClick routes the two buttons.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * 银行卡验证失败提示页面
 */
public class VerficationdDefeated extends CommonActivity implements
		View.OnClickListener {

	private TitleView titleview;
	private ImageView success_iv;
	private TextView content_tv;
	private TextView button_tv;
	private LinearLayout button_ll;
	private TextView one_button_tv,two_button_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_success);
		initView();
	}

	private void initView() {
		titleview = (TitleView)findViewById(R.id.common_success_titleview);
		titleview.setTitleText("完成验证");
		success_iv = (ImageView)findViewById(R.id.common_success_iv);
		content_tv = (TextView)findViewById(R.id.common_success_content_tv);
		button_tv = (TextView)findViewById(R.id.common_success_button_tv);
		button_ll = (LinearLayout)findViewById(R.id.common_success_two_button_ll);
		one_button_tv = (TextView)findViewById(R.id.common_success_one_button_tv);
		two_button_tv = (TextView)findViewById(R.id.common_success_two_button_tv);
		success_iv.setImageResource(R.drawable.common_be_defeated);
		content_tv.setText("验证超过2次，需重新验证才能使用银行卡！");
		// Hides the layout's single button and shows its two-button row, because this page offers
		// two actions.
		button_tv.setVisibility(View.GONE);
		button_ll.setVisibility(View.VISIBLE);
		one_button_tv.setText("重新验证");
		two_button_tv.setText("查看银行卡");
		one_button_tv.setOnClickListener(this);
		two_button_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_success_one_button_tv:
			// Retry opens the add-card screen with isagain set to true, then closes this page so
			// that Back does not return to it.
			Intent intent = new Intent(this,MyAddBankCardActivity.class);
			intent.putExtra("isagain", true);
			startActivity(intent);
			finish();
			break;
		case R.id.common_success_two_button_tv:
			// View card only closes this page, returning to the screen that opened it.
			finish();
			break;
		}
	}
}
