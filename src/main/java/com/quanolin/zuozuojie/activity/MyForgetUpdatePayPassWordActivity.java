/*
 * Lets the user request an SMS code for a typed phone number and verify it, then opens
 * MyPayPassWordUpdateConfirmActivity. Each button click starts a worker thread that calls MyData.
 * The worker stores its result in a shared field (getcode_msg or verificationcode_msg) and posts a
 * message code to the handler. The handler, on the main thread, updates the views, runs a
 * 60-second resend countdown or shows the error popup. The buttons are disabled while a request
 * runs, and the handler re-enables them.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 忘记/修改支付密码界面
 *
 */
public class MyForgetUpdatePayPassWordActivity extends CommonActivity implements OnClickListener {

	/** 验证码成功 **/
	public final static int MY_VREIFYCODE_SUCCESS = 1;
	/** 验证码失败 **/
	public final static int MY_VREIFYCODE_FAILD = 2;
	/** 倒计时结束 **/
	public final static int TIME_OUT = 3;
	/** 设置倒计时 **/
	public final static int SET_TIME = 4;

	private TitleView titleview;
	/** 下一步按钮**/
	private TextView nex_tv;;

	/** 手机号码文字 **/
	private TextView number_tv;
	/** 输入手机号码的输入框 **/
	private ClearEditText phone_number_et;
	/** 输入验证码控件 **/
	private ClearEditText code_et;
	/** 获取验证码 **/
	private TextView code_tv;
	/** 手机号码 **/
	private String phone;
	/** 验证码 **/
	private String code;
	/** 业务处理 **/
	private MyData myData;
	/** 获取验证码时提示信息 **/
	private String getcode_msg;

	/** 多次点击操作错误弹窗布局 **/
	private View v_error;
	/** 错误提示弹窗 **/
	private PopupWindow pw_error;
	/** 获取验证码多次操作错误提示文字 **/
	private TextView error_content;
	/** 我知道了按钮 **/
	private TextView error_iknow;
	private int time;
	/** 验证码倒计时 **/
	private Timer timer;

	/**
	 * Seconds left in the resend countdown. setTime sets it, the handler decrements it on each
	 * SET_TIME, and the timer thread reads it to decide when to send TIME_OUT.
	 */
	private int overtime;
	/** 验证码验证接口提示信息 */
	private String verificationcode_msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// myData must exist before any click starts a worker, and initPwError must run before the
		// handler can fill or show the popup.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_forget_update_pay_password);
		myData = new MyData();
		initView();
		initPwError();
		Utils.init(this.getApplication());
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so no more SET_TIME or TIME_OUT messages are posted once the
		// activity is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	/** 初始化控件 **/
	private void initView() {
		titleview = findViewById(R.id.forget_update_pay_password_titleview);
		titleview.setTitleText("修改支付密码");
		number_tv = findViewById(R.id.forget_update_pay_password_phone_number_tv);
		phone_number_et = findViewById(R.id.forget_update_pay_password_phone_number_et);
		code_et = findViewById(R.id.forget_update_pay_password_code_et);
		code_tv = findViewById(R.id.forget_update_pay_password_code_tv);
		nex_tv =findViewById(R.id.forget_update_pay_password_nex_tv);
		// Masks the stored phone as its first three characters, four asterisks, then everything
		// from index 7; for example 12345678901 becomes 123****8901.
		number_tv.setText(GlobalParams.personInfo.getSphone().substring(0, 3)+"****"+GlobalParams.personInfo.getSphone().substring(7));
		code_tv.setOnClickListener(this);
		nex_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			//获取验证码
			case R.id.forget_update_pay_password_code_tv:
				// The trimmed text is kept in the phone field because getCodeNologinRunnable reads
				// that field on its own thread.
				phone =phone_number_et.getText().toString().trim();
				if (!phone.equals("")) {
					getCode();
				} else {
					ToastUtil.showToast(MyForgetUpdatePayPassWordActivity.this, "请输入手机号码");
				}
				break;
			//下一步
			case R.id.forget_update_pay_password_nex_tv:
				phone =phone_number_et.getText().toString().trim();
				code = code_et.getText().toString().trim();
				// Checks run in order: empty phone, fewer than 11 characters, first character not
				// "1", then empty code; only the first failing check shows a toast.
				if (phone.equals("")) {
					ToastUtil.showToast(MyForgetUpdatePayPassWordActivity.this, "请输入手机号码");
				} else if (phone.length()<11) {
					ToastUtil.showToast(MyForgetUpdatePayPassWordActivity.this, "请输入11位数字手机号码");
				} else if (!phone.substring(0,1).equals("1")) {
					ToastUtil.showToast(MyForgetUpdatePayPassWordActivity.this, "手机号码格式有误，请重新输入");
				} else if (code.equals("")) {
					ToastUtil.showToast(MyForgetUpdatePayPassWordActivity.this, "请输入短信验证码");
				} else {
					code = code_et.getText().toString().trim();
					//检查输入内容是否正确并进行下一步
					if (code.equals("")) {
						ToastUtil.showToast(MyForgetUpdatePayPassWordActivity.this, "请获取短信验证码");
					} else {
						//---------------网络请求
						nex_tv.setClickable(false);
						new Thread(verifyPhoneRunnable).start();
					}
				}
				break;
			default:
				break;
		}
	}

	/** 初始化错误提示弹窗 **/
	private void initPwError() {
		v_error = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
		// Full-screen, focusable popup. Its text starts as a fixed warning but is replaced with
		// the server message before each show.
		pw_error = new PopupWindow(v_error, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pw_error.setFocusable(true);
		pw_error.setOutsideTouchable(false);
		pw_error.setBackgroundDrawable(new BitmapDrawable());
		error_content = v_error.findViewById(R.id.pw_iknow_content_tv);
		error_content.setText("多次操作错误，为了账户安全，请明天再尝试！");
		error_iknow = v_error.findViewById(R.id.pw_iknow_tv);
		error_iknow.setOnClickListener(errorOnClick);
	}

	/**
	 * 多次点击操作错误 我知道了操作
	 */
	OnClickListener errorOnClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			pw_error.dismiss();
		}
	};
	/** 获取验证码 **/
	private void getCode() {
				// Re-enabled only by a failed request or by the end of the countdown.
				code_tv.setClickable(false);
				new Thread(getCodeNologinRunnable).start();
	}

	/** 设置倒计时 **/
	private void setTime(int num) {
		// Cancels any earlier countdown so that only one timer posts ticks.
		if (timer != null) {
			timer.cancel();
		}
		overtime = num;
		timer = new Timer();
		// First tick fires at once, then every 1000 ms. With setTime(60), each SET_TIME lowers
		// overtime by one (60 to 59, and so on), assuming each tick is handled before the next.
		// Once it reaches 0, the following tick posts TIME_OUT and cancels the timer.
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

	/** 处理handler消息 **/
	Handler handler = new Handler() {
		// Created as a field with the no-argument Handler constructor, so it runs on the thread
		// that builds the activity. Any exception in a case is logged and not rethrown.
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {

					case HandlerKeys.COMMON_REQUEST_SUCCESS:
						//获取验证码成功
						Toast.makeText(MyForgetUpdatePayPassWordActivity.this, "获取验证码成功", Toast.LENGTH_SHORT).show();
						// Records when the code was sent, in the shared GlobalParams.CODE_TIME.
						GlobalParams.CODE_TIME = DateUtil.now();
						setTime(60);
						break;

					case HandlerKeys.COMMON_REQUEST_FAILD:
						//获取验证码失败
						code_tv.setClickable(true);
						code_tv.setTextColor( getResources().getColor(R.color.common_tone));
						// getcode_msg holds whatever string MyData.getCode returned other than
						// "Y", and it is shown as the popup text.
						error_content.setText(getcode_msg);
						pw_error.showAtLocation(code_tv, Gravity.CENTER, 0, 0);
						break;

					case TIME_OUT:
						//倒计时结束,显示获取验证码
						code_tv.setClickable(true);
						code_tv.setText("获取验证码");
						code_tv.setTextColor( getResources().getColor(R.color.common_tone));
						break;

					case SET_TIME://倒计时
						overtime=overtime-1;
						code_tv.setTextColor( getResources().getColor(R.color.common_nine));
						code_tv.setText(""+overtime+"s后重新获取");
						break;

					case MY_VREIFYCODE_SUCCESS://验证码成功
						nex_tv.setClickable(true);
						Toast.makeText(MyForgetUpdatePayPassWordActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
						Intent intent =new Intent(MyForgetUpdatePayPassWordActivity.this, MyPayPassWordUpdateConfirmActivity.class);
						// On success the server message is passed to the next screen as the "uuid"
						// extra.
						intent.putExtra("uuid", verificationcode_msg);
						startActivity(intent);
						break;

					case MY_VREIFYCODE_FAILD://验证码失败
						nex_tv.setClickable(true);
						error_content.setText(verificationcode_msg);
						pw_error.showAtLocation(code_tv, Gravity.CENTER, 0, 0);
						break;

				}
			} catch (Exception e) {
				Log.v("handler异常提示", e.toString());
			}
		}
	};

	/** 异步获取验证码 **/
	Runnable getCodeNologinRunnable = new Runnable() {
		@Override
		public void run() {

			// Only the exact string "Y" counts as success; any other returned string is treated as
			// error text.
			getcode_msg = myData.getCode(phone);
			if (getcode_msg.equals("Y")) {
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
			} else {
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
			}
		}
	};

	/** 异步校验手机验证码 **/
	Runnable verifyPhoneRunnable = new Runnable() {
		@Override
		public void run() {
			CommonJsonResult cinfo = myData.verifyPhone(code, phone);
			// Success needs a non-null result whose success flag is "Y". A null result is reported
			// with the fixed text "网络异常", and any other result with its own msg.
			if (cinfo != null && cinfo.getSuccess().equals("Y")) {
				verificationcode_msg = cinfo.getMsg();
				handler.sendEmptyMessage(MY_VREIFYCODE_SUCCESS);
			} else {
				if (cinfo != null) {
					verificationcode_msg = cinfo.getMsg();
				} else {
					verificationcode_msg ="网络异常";
				}
				handler.sendEmptyMessage(MY_VREIFYCODE_FAILD);
			}
		}
	};
}
