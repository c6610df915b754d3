/*
 * Final step of password recovery: it takes the uuid passed in by FindPasswordQuestionActivity,
 * checks the new password against its confirmation, and sends the uuid with the DES-encrypted
 * password on a background thread. The worker stores the reply in setpassword_msg and posts to
 * handler. On "Y", handler opens RegisterSuccessActivity; otherwise it shows the reply as a toast.
 */
package com.quanolin.zuozuojie.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.util.DesUtil;
import com.quanolin.zuozuojie.util.EditTextFilter;
import com.quanolin.zuozuojie.util.StringUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * 找回密码
 *
 */
@SuppressLint("HandlerLeak") 
public class FindPasswordSetpasswordActivity extends CommonActivity implements OnClickListener{
	private TitleView title_view;
	private ClearEditText find_password_setpassword_newpassword_et,find_password_setpassword_newpasswordagain_et;
	private LinearLayout find_password_setpassword_submit_ll;
	
	private MyData myData;
	/**
	 * Read once in onCreate from the uuid extra and sent unchanged with the new password.
	 */
	private String uuid;
	private String password,confrimPassword;
	
	
	/**
	 * Shared between the worker and handler: "Y" on success, otherwise the text shown in the
	 * failure toast.
	 */
	private String setpassword_msg;
	
	
	Handler handler = new Handler() {
		@Override 
		public void handleMessage(Message msg) {
			try{
				switch (msg.what) {
				case HandlerKeys.COMMON_REQUEST_SUCCESS:
					
					Intent intent=new Intent(FindPasswordSetpasswordActivity.this,RegisterSuccessActivity.class);
					intent.putExtra("register_success", "");
					startActivity(intent);
					break;
				case HandlerKeys.COMMON_REQUEST_FAILD:
					
					ToastUtil.showToast(FindPasswordSetpasswordActivity.this, setpassword_msg);
					break;
				}
			}catch (Exception e) {
				Log.v("handler异常提示", e.toString());
			}
		}
	};
	
	
	Runnable findpasswordSetPasswordRunnable = new Runnable() {
		@Override
		public void run() {

			// The password is encrypted with DesUtil before it is handed to the request.
			setpassword_msg=myData.findpasswordSetPassword(uuid, DesUtil.encrypt(password));   
			if(setpassword_msg.equals("Y")){
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
			}else {
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
			}

		}
	};
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password_setpassword);
		myData=new MyData();
		uuid=getIntent().getStringExtra("uuid");
		initView();
	}
	private void initView() {
		title_view=(TitleView)findViewById(R.id.find_password_setpassword_titie_view);
		title_view.setTitleText("找回密码");
		find_password_setpassword_newpassword_et=(ClearEditText)findViewById(R.id.find_password_setpassword_newpassword_et);
		find_password_setpassword_newpasswordagain_et=(ClearEditText)findViewById(R.id.find_password_setpassword_newpasswordagain_et);
		// Both fields get the same input filter, so the confirmation accepts exactly what the
		// first field accepts.
		find_password_setpassword_newpassword_et.setFilters(new InputFilter[]{EditTextFilter.noChinesefilter});
		find_password_setpassword_newpasswordagain_et.setFilters(new InputFilter[]{EditTextFilter.noChinesefilter});
		find_password_setpassword_submit_ll=(LinearLayout)findViewById(R.id.find_password_setpassword_submit_ll);
		find_password_setpassword_submit_ll.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.find_password_setpassword_submit_ll:
			password = find_password_setpassword_newpassword_et.getText().toString().trim();
			confrimPassword = find_password_setpassword_newpasswordagain_et.getText().toString().trim();
			// The rules are checked in order and only the first failure is shown. Length must be 6
			// to 16 after trimming, so "abcde" fails, and StringUtil.isNumeric must be false. Then
			// the confirmation must be present and equal to the password.
			if(password.equals("")){
				ToastUtil.showToast(FindPasswordSetpasswordActivity.this, "请输入新密码");
			}else if(password.length()<6||password.length()>16||StringUtil.isNumeric(password)){
				ToastUtil.showToast(FindPasswordSetpasswordActivity.this, "密码必须为6-16位不纯数字的混合");

			}else if(confrimPassword.equals("")){
				ToastUtil.showToast(FindPasswordSetpasswordActivity.this, "请再次输入新密码");
			}else if(!confrimPassword.equals(password)){
				ToastUtil.showToast(FindPasswordSetpasswordActivity.this, "新密码和确认新密码不一致，请重新输入");
			}else {
				// The request runs on a new thread for each valid tap, and handler receives the
				// outcome.
				new Thread(findpasswordSetPasswordRunnable).start();
			}
			break;
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		find_password_setpassword_newpassword_et.setText("");
		find_password_setpassword_newpasswordagain_et.setText("");
	}
	
}
