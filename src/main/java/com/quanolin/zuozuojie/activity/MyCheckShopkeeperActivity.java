/*
 * Shows a form where the user enters a shopkeeper name. The submit row's click handler trims the
 * text and shows a toast when the result is empty.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

public class MyCheckShopkeeperActivity extends CommonActivity implements View.OnClickListener {
	
	private TitleView titleview;
	private ClearEditText shopkeeper_et;
	private LinearLayout submit_ll;
	/**
	 * Holds the trimmed input from the last submit tap. It starts as an empty string, so it is
	 * never null.
	 */
	private String shopkeeper = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_check_shopkeeper);
		initView();
	}
	
	private void initView() {
		titleview = (TitleView) findViewById(R.id.check_shopkeeper_titleview);
		titleview.setTitleText("核对掌柜名称");
		shopkeeper_et = (ClearEditText) findViewById(R.id.check_shopkeeper_et);
		submit_ll = (LinearLayout) findViewById(R.id.check_shopkeeper_submit_ll);
		submit_ll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.check_shopkeeper_submit_ll:
			// Trimming first means input of only spaces, such as "   ", becomes "" and is rejected
			// by the check below.
			shopkeeper = shopkeeper_et.getText().toString().trim();
			if (shopkeeper.equals("")) {
				ToastUtil.showToast(MyCheckShopkeeperActivity.this, "请输入掌柜名称");
			}
			
			break;

		default:
			break;
		}
		
	}
}
