/*
 * Second step of changing the pay password with the old one. It receives a uuid from
 * MyPayPassWordUpdateRawActivity, checks the new password and its confirmation locally, then sends
 * the uuid and the new password, encrypted with DesUtil.encrypt, on a background thread. The
 * worker stores the server reply in setpassword_msg and posts a result code to handler, which runs
 * on the main thread, re-enables the confirm button, and then either opens the success screen or
 * toasts the reply.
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

public class MyPayPassWordUpdateConfirmActivity extends CommonActivity {

	private TitleView titleview;

	private String newpassword;

	private ClearEditText new_password_et;

	private ClearEditText comfirm_new_password_et;

	private TextView confirm_tv;

	private String confirmNewPassword;

	private MyData myData;

	private String uuid;

	private String setpassword_msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_pay_pass_word_update_confirm);
		myData = new MyData();
		// The token MyPayPassWordUpdateRawActivity puts under "uuid" after the old password is
		// verified; it is sent back unchanged with the new password.
		uuid = getIntent().getStringExtra("uuid");
		initView();

	}

	private void initView() {
		titleview = (TitleView) findViewById(R.id.my_pay_password_update_confirm_titleview);
		titleview.setTitleText("修改支付密码");

		new_password_et = (ClearEditText) findViewById(R.id.my_pay_password_update_confirm_new_password_et);
		comfirm_new_password_et = (ClearEditText) findViewById(R.id.my_pay_password_update_confirm_comfirm_new_password_et);

		new_password_et.setFilters(new InputFilter[] { EditTextFilter.noChinesefilter });
		comfirm_new_password_et.setFilters(new InputFilter[] { EditTextFilter.noChinesefilter });

		confirm_tv = (TextView) findViewById(R.id.my_pay_password_update_confirm_confirm_tv);

		confirm_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both inputs are trimmed, so leading and trailing spaces never count toward the
				// length limits or the match.
				newpassword = new_password_et.getText().toString().trim();
				confirmNewPassword = comfirm_new_password_et.getText().toString().trim();
				if (newpassword.equals("")) {
					ToastUtil.showToast(MyPayPassWordUpdateConfirmActivity.this, "请输入新支付密码");
				} else {
					// Checks run in a fixed order and only the first failure is toasted; for
					// example, "abc12" (5 chars) fails here, and a 17-char value fails the next
					// check, before the confirmation is looked at.
					if (newpassword.length() < 6 || StringUtil.isNumeric(newpassword)) {
						ToastUtil.showToast(MyPayPassWordUpdateConfirmActivity.this, "必须为6-16位不纯数字的组合");
					} else {
						if (newpassword.length() > 16) {
							ToastUtil.showToast(MyPayPassWordUpdateConfirmActivity.this, "支付密码最大为16位，当前已经超过16位");
						} else {
							if (confirmNewPassword.equals("")) {
								ToastUtil.showToast(MyPayPassWordUpdateConfirmActivity.this, "请再次输入新支付密码");
							} else {
								if (!confirmNewPassword.equals(newpassword)) {
									ToastUtil.showToast(MyPayPassWordUpdateConfirmActivity.this, "新支付密码和确认新支付密码不一致");
								} else {
									// Disabled until handler receives a reply, so a second tap
									// cannot start another request in the meantime.
									confirm_tv.setClickable(false);
									// Thread.start makes the newpassword value written above
									// visible to the worker thread.
									new Thread(modifyPaypasswrodRunnable).start();
								}
							}
						}
					}
				}

			}
		});

	}

	/**
	 * Created while the activity is being constructed on the main thread, so it binds to the main
	 * looper and may touch views.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case HandlerKeys.COMMON_REQUEST_SUCCESS:
					confirm_tv.setClickable(true);
					Intent intent = new Intent(
							MyPayPassWordUpdateConfirmActivity.this, MyUpdateLoginPassWordSuccessActivity.class);
					intent.putExtra("pay_password", "pay_password");
					startActivity(intent);

					break;
				case HandlerKeys.COMMON_REQUEST_FAILD:
					confirm_tv.setClickable(true);
					// Any reply other than "Y" is shown to the user as is.
					ToastUtil.showToast(MyPayPassWordUpdateConfirmActivity.this, setpassword_msg);
					break;

				}

			} catch (Exception e) {
				Log.v("handler异常提示", e.toString());
			}
		}

	};

	Runnable modifyPaypasswrodRunnable = new Runnable() {

		@Override
		public void run() {
			Log.v("uuid", uuid);

			// A reply of exactly "Y" means success; any other text is treated as the server's
			// error message.
			setpassword_msg = myData.modifyPaypasswrod(uuid, DesUtil.encrypt(newpassword));
			if (setpassword_msg.equals("Y")) {
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);

			} else {
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
			}

		}
	};

}
