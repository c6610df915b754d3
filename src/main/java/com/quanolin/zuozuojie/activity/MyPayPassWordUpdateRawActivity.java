/*
 * First step of changing the pay password: it checks the entered old password locally and then
 * verifies it with the server on a background thread. On success, the result's msg field is
 * forwarded as the "uuid" extra to MyPayPassWordUpdateConfirmActivity, which sends it back along
 * with the new password. On failure, the server's msg, or a fixed network-error text when no
 * result came back, is toasted. The next button stays unclickable from the tap until handler
 * receives a result.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.util.DesUtil;
import com.quanolin.zuozuojie.util.EditTextFilter;
import com.quanolin.zuozuojie.util.StringUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

//我记得原支付密码，验证原支付密码
public class MyPayPassWordUpdateRawActivity extends CommonActivity {
	
	private TitleView titleview;
	
	private ClearEditText password_et;
	
	private TextView next_tv;
	
	private String password;

	private String verifypay_msg;
	
	private MyData myData;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_pay_pass_word_raw_update);
		
		myData = new MyData();
		
		initView();
		
	}

	private void initView() {
		titleview = (TitleView) findViewById(R.id.pay_password_raw_titleview);
		titleview.setTitleText("修改支付密码");
		
		password_et = (ClearEditText) findViewById(R.id.pay_password_raw_password_et);
		password_et.setFilters(new InputFilter[] { EditTextFilter.noChinesefilter });
		
		next_tv = (TextView) findViewById(R.id.pay_password_raw_password_next_tv);
		next_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				password = password_et.getText().toString().trim();
				// Empty input is rejected first; a value StringUtil.isNumeric accepts is rejected
				// next, and only then is a request sent.
				if (password.equals("")) {
					ToastUtil.showToast(MyPayPassWordUpdateRawActivity.this, "请输入原支付密码");
				} else {
					if (StringUtil.isNumeric(password)) {
						ToastUtil.showToast(MyPayPassWordUpdateRawActivity.this, "原支付密码不能为纯数字");
					} else {
						// Blocks repeat taps while the verification thread runs; both handler
						// branches turn it back on.
						next_tv.setClickable(false);
						new Thread(verifyPaypasswrodRunnable).start();
					}
				}
			}
		});
		
		
	}
	
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case HandlerKeys.COMMON_REQUEST_SUCCESS:
					next_tv.setClickable(true);
					Intent intent = new Intent(MyPayPassWordUpdateRawActivity.this, MyPayPassWordUpdateConfirmActivity.class);
					// On success, msg carries the token for the next step rather than text for the
					// user, so it is passed on and not shown.
					intent.putExtra("uuid", verifypay_msg);
					startActivity(intent);
					
					break;
				case HandlerKeys.COMMON_REQUEST_FAILD:
					next_tv.setClickable(true);
					ToastUtil.showToast(MyPayPassWordUpdateRawActivity.this, verifypay_msg);
					break;

				}

			} catch (Exception e) {
				Log.v("handler异常提示", e.toString());
			}
		}

	};
	
	Runnable verifyPaypasswrodRunnable = new Runnable() {

		@Override
		public void run() {

			// Only a non-null result whose success field is "Y" counts as verified.
			CommonJsonResult result = myData.verifyPaypasswrod(DesUtil.encrypt(password));
			if (result != null && result.getSuccess().equals("Y")) {
				verifypay_msg = result.getMsg();
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);

			} else {
				if (result != null) {
					verifypay_msg = result.getMsg();
				} else {
					// A null result is reported as a network failure with this fixed message.
					verifypay_msg = "网络异常";
				}
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
			}

		}
	};
	
	private void showShort(CharSequence msg) {
		Toast.makeText(MyPayPassWordUpdateRawActivity.this, msg, Toast.LENGTH_SHORT).show();
	}
	

}
