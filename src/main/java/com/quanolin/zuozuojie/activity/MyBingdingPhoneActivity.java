/*
 * Binds a phone number to the account. Tapping the code button checks on a worker thread whether
 * the number is already bound. If it is free, an SMS code is requested, and confirm sends the
 * number and code to bind them. Worker threads read the fields set in onClick, store the server
 * reply, and post a message code, and the handler acts on each code on the main thread. A Timer
 * drives the 60-second resend countdown, and GlobalParams.CODE_TIME keeps the send time so that
 * reopening the screen resumes the countdown.
 */
package com.quanolin.zuozuojie.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.Timer;
import java.util.TimerTask;

public class MyBingdingPhoneActivity extends CommonActivity implements View.OnClickListener {
	private TitleView titleview;
	private TextView code_tv, confirm_tv;
	private ClearEditText phone_et, code_et;
	
	private MyData myData;
	
	//定时器
	private Timer timer;
	/**
	 * Seconds left on the countdown. The handler decrements it on each SET_TIME, and the timer
	 * task reads it to decide when to stop.
	 */
	private int overtime; 
	/**
	 * Seconds since the last code request, computed in onCreate from GlobalParams.CODE_TIME.
	 */
	private int time;
	/**
	 * Message codes for this screen. The handler also receives the HandlerKeys codes for the code
	 * request.
	 */
	public static final int	 SET_TIME = 4;//设置时间
	public static final int	 TIME_OUT = 3;//倒计时结束
	public static final int	 MY_VREIFYCODE_FAILD = 2;//手机验证码失败
	public static final int	 MY_VREIFYCODE_SUCCESS = 1;//手机验证码完成	
	public static final int	 MY_JUDGEPHONE_FAILD = 6;//判断手机失败
	public static final int	 MY_JUDGEPHONE_SUCCESS = 5;//判断手机成功
	private String phoneNumber;
	
	private String phoneCode;
	
	/**
	 * Server replies. "Y" means success, and any other text is shown to the user in a failure
	 * toast.
	 */
	private String getcode_msg, vreifycode_msg;
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				// The value is decremented before it is shown, so with setTime(60) the first tick
				// shows "59s" in grey.
				case SET_TIME:
					overtime--;
					code_tv.setTextColor(getResources().getColor(R.color.common_nine));
					code_tv.setText(overtime+"s后重新获取");
					break;
				case TIME_OUT:
					code_tv.setClickable(true);
					code_tv.setText("获取验证码");
					code_tv.setTextColor(getResources().getColor(R.color.common_tone));
					break;
				case MY_VREIFYCODE_SUCCESS:
					ToastUtil.showToast(MyBingdingPhoneActivity.this, "验证成功");
					
					Intent intent = new Intent(MyBingdingPhoneActivity.this, MyBingdingPhoneSuccessActivity.class);
					intent.putExtra("bingding", "bingding");
					startActivity(intent);
					
					break;
					
				case MY_VREIFYCODE_FAILD:
					ToastUtil.showToast(MyBingdingPhoneActivity.this, vreifycode_msg);
					break;
				// The code is only requested after the number passes the bound check, so a number
				// that is already bound gets no SMS.
				case MY_JUDGEPHONE_SUCCESS:
					//判断成功后，获取验证码
					getCode();
					break;
				case MY_JUDGEPHONE_FAILD:
					ToastUtil.showToast(MyBingdingPhoneActivity.this, "该手机已被绑定,请重新输入");
					break;
				// Stores the send time so the screen can resume the countdown if it is reopened
				// within a minute.
				case HandlerKeys.COMMON_REQUEST_SUCCESS:
					ToastUtil.showToast(MyBingdingPhoneActivity.this, "获取验证码成功");
					GlobalParams.CODE_TIME = DateUtil.now();
					setTime(60);
					break;
				// getCode disabled the button, so it is re-enabled here. No countdown starts.
				case HandlerKeys.COMMON_REQUEST_FAILD:
					Toast.makeText(MyBingdingPhoneActivity.this, getcode_msg, Toast.LENGTH_SHORT).show();
					code_tv.setClickable(true);
					code_tv.setTextColor(getResources().getColor(R.color.common_tone));
					break;	
				}
			} catch (Exception e) {
				Log.v("handler异常提示", e.toString());
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_bingding_phone);
		
		myData = new MyData();
		
		initView();
		
		// Resumes a countdown that is still running. If the difference is 20 seconds, setTime(40)
		// runs. Outside the 1 to 59 second range the button is left as it is.
		if (!(GlobalParams.CODE_TIME == null || GlobalParams.CODE_TIME.equals(""))) {
			time = (int)DateUtil.getSeconds(DateUtil.now(), GlobalParams.CODE_TIME);
			if (time > 0 && time < 60) {
				code_tv.setClickable(false);
				//上次获取验证码不足60秒，继续剩余的倒计时
				setTime(60 - time);
			}
		}
		
	}

	private void initView() {
		// 标题栏
		titleview = (TitleView) findViewById(R.id.bingding_phone_titleview);
		titleview.setTitleText("绑定手机号码");
		
		phone_et = (ClearEditText) findViewById(R.id.bingding_phone_phone_et);
		code_et = (ClearEditText) findViewById(R.id.bingding_phone_code_et);
		
		code_tv = (TextView) findViewById(R.id.bingding_phone_code_tv);
		confirm_tv = (TextView) findViewById(R.id.bingding_phone_confirm_tv);
		
		code_tv.setOnClickListener(this);
		confirm_tv.setOnClickListener(this);
		
		// Initialises the utilcode library with the application context.
		Utils.init(getApplication());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bingding_phone_code_tv:
			// The code button only checks that the number is not empty. The length and first-digit
			// checks run only on confirm.
			phoneNumber = phone_et.getText().toString().trim();
			if (!(phoneNumber.equals(""))) {
				new Thread(judgePhoneRunnable).start();
			} else {
				ToastUtil.showToast(this, "请输入手机号码");
			}
			break;
		case R.id.bingding_phone_confirm_tv:
			phoneNumber = phone_et.getText().toString().trim();
			phoneCode = code_et.getText().toString().trim();
			if (phoneNumber.equals("")) {
				ToastUtil.showToast(this, "请输入手机号码");
			} else if(phoneNumber.length()<11){
				ToastUtil.showToast(this, "请输入11位数字手机号码");
			}else if(!phoneNumber.substring(0,1).equals("1")){
				ToastUtil.showToast(this, "手机号码格式有误，请重新输入");
			} else if (phoneCode.equals("")) {
				ToastUtil.showToast(this, "请输入短信验证码");
			} else {
				new Thread(bindPhoneRunnable).start();
			}
			break;
		default:
			break;
		}
	}
	

	/**
	 * Runs on a worker thread and reads the phoneNumber that onClick stored before starting it.
	 */
	Runnable judgePhoneRunnable = new Runnable() {
		public void run() {
			if(myData.judgePhone(phoneNumber)){
				handler.sendEmptyMessage(MY_JUDGEPHONE_SUCCESS);
			}else{
				handler.sendEmptyMessage(MY_JUDGEPHONE_FAILD);
			}
		}
	};
	

	
	/**
	 * Disables the button before the request so repeated taps cannot start a second one. It
	 * becomes clickable again on failure or at TIME_OUT.
	 */
	private void getCode(){
		code_tv.setClickable(false);
		new Thread(getCodeRunnable).start();
	}
	
	Runnable getCodeRunnable = new Runnable() {
		public void run() {
			
			// The reply is kept in a field so the failure case on the main thread can show it.
			getcode_msg = myData.getCode(phoneNumber);
			if (getcode_msg.equals("Y")) {
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
			} else {
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
			}
				
		}
	};
	
	Runnable bindPhoneRunnable = new Runnable() {
		public void run() {
			
			// Sends the number and code together, and stores the reply for the failure toast.
			vreifycode_msg = myData.bindPhone(phoneNumber,phoneCode);
			if (vreifycode_msg.equals("Y")) {
				handler.sendEmptyMessage(MY_VREIFYCODE_SUCCESS);
			} else {
				handler.sendEmptyMessage(MY_VREIFYCODE_FAILD);
			}
				
		}
	};
	
	
	/**
	 * 设置获取验证码按钮倒计时的时间
	 * 
	 * @param time
	 *            time秒
	 */
	private void setTime(int time) {
		// Cancels any running timer so two timers never decrement overtime together.
		if (timer != null) {
			timer.cancel();
		}
		overtime = time;
		timer = new Timer();
		// Ticks at 0 ms and then every 1000 ms. The task only posts messages, and the decrement
		// happens on the main thread. With setTime(3), the ticks show 2, 1 and 0, and the fourth
		// tick sees 0, stops the timer and posts TIME_OUT.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (overtime <= 0) {
					timer.cancel();
					handler.sendEmptyMessage(TIME_OUT);
				} else {
					handler.sendEmptyMessage(SET_TIME);
				}
			}
		}, 0, 1000);
	}

	@Override
	protected void onDestroy() {
		// Stops the timer and drops queued messages so nothing touches the views after the
		// activity is destroyed.
		if (timer != null) {
			timer.cancel();
		}
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
