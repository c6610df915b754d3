/*
 * Lets the user set a pay password by typing it twice. A tap on the confirm button runs the local
 * checks in order and stops at the first failure with a toast. It then hands the encrypted
 * password to MyData on a worker thread. The worker stores the server's reply in setpassword_msg
 * and posts a success or failure code to the handler on the main thread. The handler then either
 * opens the shared success screen or toasts that stored reply.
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

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.util.DesUtil;
import com.quanolin.zuozuojie.util.EditTextFilter;
import com.quanolin.zuozuojie.util.StringUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

public class MySettingPayPassWordNotActivity extends CommonActivity implements
		View.OnClickListener {
	private TitleView titleview;
	private ClearEditText pay_password_et, comfirm_pay_password_et;
	private TextView comfrim_tv;
	/**
	 * Written by the confirm click and the worker thread, read by the handler; setpassword_msg
	 * must be set before the failure message is posted.
	 */
	private String password, confrim_password,setpassword_msg;
	private MyData myData;
	/**
	 * Runs on the main thread, so the UI work for the worker's result happens here rather than in
	 * the Runnable.
	 */
	Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case HandlerKeys.COMMON_REQUEST_SUCCESS:
					// The "pay_password" extra tells the shared success screen which flow
					// finished; this activity is not finished and stays under it.
					Intent intent=new Intent(MySettingPayPassWordNotActivity.this, MyUpdateLoginPassWordSuccessActivity.class);
					intent.putExtra("pay_password", "pay_password");

					startActivity(intent);
					break;
				case HandlerKeys.COMMON_REQUEST_FAILD:
					// Shows the server's reply text as-is, since anything other than "Y" counts as
					// failure.
					ToastUtil.showToast(MySettingPayPassWordNotActivity.this, setpassword_msg);
					break;

				default:
					break;
				}
			}
			catch(Exception ex){
			Log.v("handler异常提示", ex.toString());
			}
			
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_setting_pay_pass_word);
		 myData=new MyData();
		initView();
	}

	private void initView() {
		titleview = (TitleView) findViewById(R.id.setting_pay_password_titleview);
		titleview.setTitleText("设置支付密码");
		pay_password_et = (ClearEditText) findViewById(R.id.setting_pay_password_pay_password_et);
		comfirm_pay_password_et = (ClearEditText) findViewById(R.id.setting_pay_password_comfirm_pay_password_et);
		// Both fields get the same filter so the two entries are restricted alike and can still
		// match.
		pay_password_et.setFilters(new InputFilter[] { EditTextFilter.noChinesefilter });
		comfirm_pay_password_et.setFilters(new InputFilter[] { EditTextFilter.noChinesefilter });
		comfrim_tv = (TextView) findViewById(R.id.setting_pay_password_comfirm_comfrim_tv);
		comfrim_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_pay_password_comfirm_comfrim_tv:

			// Input is trimmed, so leading or trailing spaces never count toward the 6–16 length.
			password = pay_password_et.getText().toString().trim();
			confrim_password = comfirm_pay_password_et.getText().toString()
					.trim();
			if (password.equals("")) {
				ToastUtil.showToast(this, "请输入支付密码");
				return;
			}
			// A value of length 5 such as "abc12", or one that StringUtil.isNumeric accepts such
			// as "123456", gets the format message; the upper length is checked separately next.
			if (password.length() < 6
					|| StringUtil.isNumeric(password)) {
				ToastUtil
						.showToast(this, "必须为6-16位不纯数字的组合");
				return;
			}
			if (password.length()>16
					) {
				ToastUtil
						.showToast(this, "支付密码最大为16位，当前已经超过16位");
				return;
			}
			if (confrim_password.equals("")) {
				ToastUtil.showToast(this, "请再次输入支付密码");
				return;
			}
			// The confirmation is compared exactly after trimming, so "abc123 " matches "abc123".
			if (!confrim_password.equals(password)) {
				ToastUtil.showToast(this, "支付密码和确认支付密码不一致，请重新输入");
				return;
			}
			// The network call runs off the main thread; each valid tap starts a new thread.
			new Thread(setPaypasswrodRunnable).start();

			break;

		default:
			break;
		}
	}
	Runnable setPaypasswrodRunnable=new Runnable() {
		@Override
		public void run() {
			// Only the DesUtil-encrypted form of the password is passed to MyData.
			setpassword_msg=myData.setPaypasswrod(DesUtil.encrypt(password));
			// The literal "Y" is the only success reply; every other string goes to the failure
			// path.
			if(setpassword_msg.equals("Y")){
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
			}else {
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
			}
			
		}
	};
}
