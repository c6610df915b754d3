/*
 * Drives the first step of resetting the login password: the user types a phone number, requests
 * an SMS code, enters it, and the server checks the pair before the next screen opens. Network
 * calls run on plain background threads. They store their text results in fields and report back
 * to a main-thread Handler by message code, and the Handler then reads those fields. A
 * java.util.Timer ticks once a second to drive a 60-second resend countdown. The time of the last
 * successful request is kept in GlobalParams.CODE_TIME, so a reopened screen resumes the
 * countdown.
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
import android.view.ViewGroup;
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

public class MyForgetUpdateLoginPassWordActivity extends CommonActivity implements android.view.View.OnClickListener {

    /**
     * 验证手机和验证码失败
     */
    public static final int MY_VREIFYCODE_FAILD = 2;
    /**
     * 验证手机和验证码成功
     */
    public static final int MY_VREIFYCODE_SUCCESS = 1;
    private TitleView titleview;
    private TextView number_tv;
    private ClearEditText phone_number_et;
    private ClearEditText code_et;
    private TextView code_tv;
    private TextView nex_tv;
    private MyData myData;
    private String phone;
    private String code;

    private PopupWindow pw_error;
    private View v_error;
    private String getcode_msg;            // 获取验证码返回的信息
    private TextView error_content;
    private TextView error_iknow;
    /**
     * Seconds elapsed since GlobalParams.CODE_TIME as computed in onCreate; it is only used there
     * to size a resumed countdown.
     */
    private int time; // 刚进来应该减去的时间
    /**
     * Only one Timer is kept at a time; setTime cancels the previous one before replacing it.
     */
    private Timer timer;
    /**
     * Written by setTime and decremented by the Handler on the main thread, but read on the Timer
     * thread, hence volatile.
     */
    private volatile int overtime; // 重新获取验证码剩余的时间
    private String verificationcode_msg; // 验证手机返回的信息

    /**
     * These codes sit as case labels in one switch with the HandlerKeys codes, so the compiler
     * requires all of them to be distinct.
     */
    public static final int TIME_OUT = 3;// 重新获取验证码时间到
    public static final int SET_TIME = 4;// 设置重新获取验证码时间


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_forget_update_login_password);
        myData = new MyData();
        initView();
        initPwError();

        Utils.init(getApplication());
        // CODE_TIME is static and outlives this activity, so a request made less than 60 seconds
        // ago keeps the code button locked. Example: 20 seconds elapsed gives setTime(40), and the
        // button shows 39s, 38s and so on until it is re-enabled. Outside 1..59 seconds nothing is
        // restored and the button starts clickable.
        if (GlobalParams.CODE_TIME != null && !GlobalParams.CODE_TIME.equals("")) {
            time = (int) (DateUtil.getSeconds(DateUtil.now(), GlobalParams.CODE_TIME));
            if (time > 0 && time < 60) {
                code_tv.setClickable(false);
                setTime(60 - time);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ticking so that no more TIME_OUT or SET_TIME messages are posted once the
        // screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.forget_update_login_password_titleview);
        titleview.setTitleText("修改登录密码");
        number_tv = (TextView) findViewById(R.id.forget_update_login_password_phone_number_tv);
        phone_number_et = (ClearEditText) findViewById(R.id.forget_update_login_password_phone_number_et);
        code_et = (ClearEditText) findViewById(R.id.forget_update_login_password_code_et);
        code_tv = (TextView) findViewById(R.id.forget_update_login_password_code_tv);
        nex_tv = (TextView) findViewById(R.id.forget_update_login_password_nex_tv);

        // Masks the stored phone number for display, keeping the first three characters and
        // everything from index 7; 13812345678 shows as 138****5678. The stored number must be at
        // least 7 characters long or substring throws.
        String first_phone_number = GlobalParams.personInfo.getSphone().substring(0, 3);
        String last_phone_number = GlobalParams.personInfo.getSphone().substring(7);
        number_tv.setText(first_phone_number + "****" + last_phone_number);
        code_tv.setOnClickListener(this);
        nex_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_update_login_password_code_tv:
                // Requesting a code only requires a non-empty number; the format checks apply only
                // when verifying.
                phone = phone_number_et.getText().toString().trim();
                if (!phone.equals("")) {
                    getCode();
                } else {
                    ToastUtil.showToast(MyForgetUpdateLoginPassWordActivity.this, "请输入手机号码");
                }
                break;
            case R.id.forget_update_login_password_nex_tv:
                phone = phone_number_et.getText().toString().trim();
                code = code_et.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty number, fewer than 11
                // characters, not starting with 1, then empty code. For example, 1381234 fails the
                // length check before its first digit is looked at.
                if (phone.equals("")) {
                    ToastUtil.showToast(MyForgetUpdateLoginPassWordActivity.this, "请输入手机号码");
                } else if (phone.length() < 11) {
                    ToastUtil.showToast(MyForgetUpdateLoginPassWordActivity.this, "请输入11位数字手机号码");
                } else if (!phone.substring(0, 1).equals("1")) {
                    ToastUtil.showToast(MyForgetUpdateLoginPassWordActivity.this, "手机号码格式有误，请重新输入");
                } else if (code.equals("")) {
                    ToastUtil.showToast(MyForgetUpdateLoginPassWordActivity.this, "请输入短信验证码");
                } else {
                    code = code_et.getText().toString().trim();
                    if (code.equals("")) {
                        ToastUtil.showToast(MyForgetUpdateLoginPassWordActivity.this, "请获取短信验证码");
                    } else {
                        // 验证手机
                        Thread verifyPhoneThread = new Thread(verifyPhoneRunnable);
                        // The server call runs off the main thread, and its outcome comes back to
                        // handler as MY_VREIFYCODE_SUCCESS or MY_VREIFYCODE_FAILD.
                        verifyPhoneThread.start();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void initPwError() {
        // Builds the error popup once and reuses it; the fixed text set here is replaced with the
        // server message each time the Handler shows the popup.
        v_error = this.getLayoutInflater().inflate(R.layout.pw_iknow, null,
                false);
        pw_error = new PopupWindow(v_error, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable and not closed by touching outside, so the error stays up until the button
        // wired below dismisses it.
        pw_error.setFocusable(true);
        pw_error.setOutsideTouchable(false);
        pw_error.setBackgroundDrawable(new BitmapDrawable());// 设置背景为空
        error_content = (TextView) v_error.findViewById(R.id.pw_iknow_content_tv);
        error_content.setText("多次操作错误，为了账户安全，请明天再尝试！");
        error_iknow = (TextView) v_error.findViewById(R.id.pw_iknow_tv);

        error_iknow.setOnClickListener(errorOnClick);
    }

    View.OnClickListener errorOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            pw_error.dismiss();
        }
    };

    /*
     * 获取验证码
     */
    private void getCode() {
        // Locked before the request starts so repeated taps cannot fire parallel requests; a
        // failed request or the end of the countdown unlocks it again.
        code_tv.setClickable(false);
        Thread getcodeThread = new Thread(getCodeNologinRunnable);
        getcodeThread.start();
    }

    /*
     * 得到验证码
     */
    Runnable getCodeNologinRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on a worker thread and uses the phone value set from the input just before the
            // thread started.
            getcode_msg = myData.getCode(phone);
            // The server answers Y on success; any other string is kept as the error text, which
            // the Handler shows in the popup.
            if (getcode_msg.equals("Y")) {
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
            } else{
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };

    /*
     * 验证手机任务
     */
    Runnable verifyPhoneRunnable = new Runnable() {

        @Override
        public void run() {
            // A null result is reported as a network error; on success the returned message is
            // kept as the token forwarded to the next screen.
            CommonJsonResult model = myData.verifyPhone(code, phone);
            if (model != null && model.getSuccess().equals("Y")) {
                verificationcode_msg = model.getMsg();
                handler.sendEmptyMessage(MY_VREIFYCODE_SUCCESS);
            } else{
                if (model != null) {
                    verificationcode_msg = model.getMsg();
                } else
                    verificationcode_msg = "网络异常";
                handler.sendEmptyMessage(MY_VREIFYCODE_FAILD);
            }

        }
    };

    /*
     * 处理验证结果和倒计时
     */
    Handler handler = new Handler() {

        // Created on the main thread, so every case runs there and may touch the views; any
        // exception is only logged.
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MY_VREIFYCODE_FAILD:
                        error_content.setText(verificationcode_msg);
                        pw_error.showAtLocation(code_tv, Gravity.CENTER, 0, 0);
                        break;
                    case MY_VREIFYCODE_SUCCESS:
                        Toast.makeText(MyForgetUpdateLoginPassWordActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(MyForgetUpdateLoginPassWordActivity.this, MyUpdateLoginPasswordConfirmActivity.class);
                        // The success message from verifyPhone travels on as the uuid extra.
                        intent.putExtra("uuid", verificationcode_msg);
                        startActivity(intent);
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        Toast.makeText(MyForgetUpdateLoginPassWordActivity.this, "获取验证码成功", Toast.LENGTH_SHORT).show();
                        // Recording the time here lets a later visit to this screen resume the
                        // countdown in onCreate.
                        GlobalParams.CODE_TIME = DateUtil.now();
                        setTime(60);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        code_tv.setClickable(true);
                        code_tv.setTextColor(getResources().getColor(R.color.common_tone));
                        error_content.setText(getcode_msg);
                        pw_error.showAtLocation(code_tv, Gravity.CENTER, 0, 0);
                        break;
                    case TIME_OUT:
                        code_tv.setClickable(true);
                        code_tv.setText("获取验证码");
                        code_tv.setTextColor(getResources().getColor(R.color.common_tone));
                        break;
                    case SET_TIME:
                        // Counts down on the main thread; the first tick after setTime(60) shows
                        // 59s.
                        overtime--;
                        code_tv.setTextColor(getResources().getColor(R.color.common_nine));
                        code_tv.setText(overtime + "s后重新获取");
                        break;
                }
            } catch (Exception e) {
                Log.v("handler异常提示", e.toString());
            }
        }
    };

    /**
     * 设置验证码获取时间
     *
     * @param overtime 剩余秒数
     */
    private void setTime(int overtime) {
        // Restarting replaces any running countdown, so two timers never run against the same
        // counter.
        if (timer != null) {
            timer.cancel();
        }
        this.overtime = overtime;
        timer = new Timer();
        // Fires immediately and then every 1000 ms. While overtime is positive, each tick asks the
        // Handler to decrement and redraw. Once overtime reaches 0, the timer cancels itself and
        // posts TIME_OUT to restore the button.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (MyForgetUpdateLoginPassWordActivity.this.overtime <= 0) {
                    timer.cancel();
                    handler.sendEmptyMessage(TIME_OUT);
                } else {
                    handler.sendEmptyMessage(SET_TIME);
                }
            }
        }, 0, 1000);
    }
}
