/*
 * Runs the SMS step of password recovery for the username and phone that GlobalParams holds from
 * the previous screen. The code button requests a code on a background thread. On success it
 * records the send time globally and starts a 60-second countdown: a Timer ticks once a second and
 * posts to the main-thread Handler, which decrements and redraws the button until it re-enables
 * it. If the screen is reopened within that minute, onCreate resumes the countdown from the stored
 * time. The Next button sends the entered code with the username. On success the returned message
 * goes to the set-password screen as uuid; otherwise it is shown in a popup.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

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

public class FindPasswordPhoneActivity extends CommonActivity implements OnClickListener {
    private TitleView title_view;

    private TextView find_password_phone_phone_tv;
    private TextView find_password_phone_code_tv;
    private ClearEditText find_password_phone_code_et;
    private LinearLayout find_password_phone_next_ll;
    /**
     * Message codes for handler; they share one switch with the HandlerKeys codes, so their values
     * must differ from those or the switch would not compile.
     */
    public static final int MY_VREIFYCODE_SUCCESS = 0x1;//验证码 0x1:成功 0x2:失败
    public static final int MY_VREIFYCODE_FAILD = 0x2;
    public static final int TIME_OUT = 0x3;//重新获取验证码
    public static final int SET_TIME = 0x4;// 倒计时

    private Timer timer;
    /**
     * Seconds left in the countdown; only the SET_TIME handler case decrements it, and the timer
     * thread reads it to decide when to stop.
     */
    private int overtime;

    private String code;

    private MyData myData;
    private String verificationcode_msg;//掉接口返回的字符串
    /**
     * Result of the code request: "Y" means sent, and any other value is the error text shown to
     * the user.
     */
    private String getcode_msg;
    private PopupWindow pw_error;//总错误的
    private PopupWindow pw_ten;//超10次
    private View v_ten;
    private View v_error;
    private TextView error_iknow;
    private TextView error_content;
    private TextView ten_iknow;
    private TextView ten_content;
    private String phone;
    /**
     * Seconds since the last code was sent, as computed in onCreate.
     */
    private int time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password_phone);
        myData = new MyData();
        initView();
        initPwError();
        initPwTen();

        // GlobalParams.CODE_TIME outlives this activity, so reopening the screen keeps the
        // 60-second limit: if the code was sent 20 seconds ago, time is 20 and the countdown
        // resumes at 40 with the button disabled. Values outside 1..59 leave the button active.
        if (GlobalParams.CODE_TIME != null && !GlobalParams.CODE_TIME.equals("")) {
            time = (int) DateUtil.getSeconds(DateUtil.now(), GlobalParams.CODE_TIME);
            if (time > 0 && time < 60) {
                find_password_phone_code_tv.setClickable(false);
                setTime(60 - time);
            }
        }

    }

    private void initView() {

        title_view = (TitleView) findViewById(R.id.find_password_phone_title_view);
        title_view.setTitleText("找回密码");
        find_password_phone_phone_tv = (TextView) findViewById(R.id.find_password_phone_phone_tv);
        // Masks the phone as its first three characters, four stars and everything from index 7;
        // an 11-character value "abcdefghijk" shows as "abc****hijk". The phone must have at least
        // 7 characters or substring throws.
        find_password_phone_phone_tv.setText(GlobalParams.FIND_PWD_PHONE.substring(0, 3) + "****" +
                GlobalParams.FIND_PWD_PHONE.substring(7, GlobalParams.FIND_PWD_PHONE.length()));
        find_password_phone_code_tv = (TextView) findViewById(R.id.find_password_phone_code_tv);
        find_password_phone_code_et = (ClearEditText) findViewById(R.id.find_password_phone_code_et);
        find_password_phone_next_ll = (LinearLayout) findViewById(R.id.find_password_phone_next_ll);

        find_password_phone_code_tv.setOnClickListener(this);
        find_password_phone_next_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_password_phone_code_tv:
                if (!GlobalParams.FIND_PWD_PHONE.equals("")) {
                    getCode();
                } else {
                    ToastUtil.showToast(this, "请输入手机号码");
                }
                break;
            case R.id.find_password_phone_next_ll:
                // Only emptiness is checked here; the server decides whether the code is valid.
                code = find_password_phone_code_et.getText().toString().trim();
                if (code.equals("")) {
                    ToastUtil.showToast(this, "请获取短信验证码");
                } else {
                    new Thread(findpasswordVerificationCodeRunnable).start();
                }
                break;
            default:
                break;
        }

    }

    View.OnClickListener errorOnClick = new OnClickListener() {//错误我知道了
        @Override
        public void onClick(View v) {
            pw_error.dismiss();
        }
    };
    View.OnClickListener tenOnclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            pw_ten.dismiss();
        }
    };

    private void initPwError() {//错误提示 我知道了
        v_error = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_error = new PopupWindow(v_error,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_error.setFocusable(true);
        pw_error.setOutsideTouchable(false);
        pw_error.setBackgroundDrawable(new BitmapDrawable());
        error_content = (TextView) v_error.findViewById(R.id.pw_iknow_content_tv);
        error_content.setText("多次操作错误，为了账户安全，请明天再尝试！");
        error_iknow = (TextView) v_error.findViewById(R.id.pw_iknow_tv);
        error_iknow.setOnClickListener(errorOnClick);
    }

    private void initPwTen() {//超过了10次提示  我知道了
        v_ten = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_ten = new PopupWindow(v_ten,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_ten.setFocusable(true);
        pw_ten.setOutsideTouchable(false);
        pw_ten.setBackgroundDrawable(new BitmapDrawable());
        ten_content = (TextView) v_ten.findViewById(R.id.pw_iknow_content_tv);
        ten_content.setText("您今天获取验证码超过10次，请明天再尝试！");
        error_iknow = (TextView) v_ten.findViewById(R.id.pw_iknow_tv);
        error_iknow.setOnClickListener(tenOnclick);
    }

    private void getCode() {
        // Disabled before the request starts so repeated taps cannot send more requests while one
        // is pending; the failure case re-enables it, and the success case keeps it off through
        // the countdown.
        find_password_phone_code_tv.setClickable(false);
        new Thread(getCodeNologinRunnable).start();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case MY_VREIFYCODE_SUCCESS:
                        Toast.makeText(FindPasswordPhoneActivity.this, "验证成功", Toast.LENGTH_SHORT).show();
                        Intent it = new Intent(FindPasswordPhoneActivity.this, FindPasswordSetpasswordActivity.class);
                        // The success message of the verification call is passed on as the uuid
                        // for the set-password screen.
                        it.putExtra("uuid", verificationcode_msg);
                        startActivity(it);
                        break;
                    case MY_VREIFYCODE_FAILD:
                        error_content.setText(verificationcode_msg);
                        pw_error.showAtLocation(find_password_phone_code_tv, Gravity.CENTER, 0, 0);
                        break;
                    case TIME_OUT:
                        find_password_phone_code_tv.setClickable(true);
                        find_password_phone_code_tv.setText("获取验证码");
                        find_password_phone_code_tv.setTextColor(getResources().getColor(
                                R.color.common_tone));
                        break;
                    case SET_TIME:
                        // Decremented here on the main thread rather than in the timer task; after
                        // setTime(60) the first tick shows 59, and once the value reaches 0 the
                        // timer's next check posts TIME_OUT.
                        overtime--;
                        find_password_phone_code_tv.setTextColor(getResources().getColor(
                                R.color.common_nine));
                        find_password_phone_code_tv.setText(overtime + "s后重新获取");
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        Toast.makeText(FindPasswordPhoneActivity.this, "获取验证码成功", Toast.LENGTH_SHORT)
                                .show();
                        // Stored globally before the countdown starts so onCreate can resume it if
                        // the activity is opened again within the minute.
                        GlobalParams.CODE_TIME = DateUtil.now();
                        setTime(60);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        Toast.makeText(FindPasswordPhoneActivity.this, getcode_msg, Toast.LENGTH_SHORT)
                                .show();
                        // Re-enabled so the user can retry after a failed request; the popup
                        // repeats the message the toast shows.
                        find_password_phone_code_tv.setClickable(true);
                        find_password_phone_code_tv.setTextColor(getResources().getColor(
                                R.color.common_tone));
                        error_content.setText(getcode_msg);
                        pw_error.showAtLocation(find_password_phone_code_tv, Gravity.CENTER, 0, 0);
                        break;
                }
            } catch (Exception e) {
                Log.v("handler异常提示", e.toString());
            }
        }
    };


    Runnable getCodeNologinRunnable = new Runnable() {//找回密码获取验证码

        @Override
        public void run() {
            Log.v("msg", GlobalParams.FIND_PWD_USERNAME + "******");
            getcode_msg = myData.getCodeNologin(
                    GlobalParams.FIND_PWD_USERNAME, "");
            // "Y" is the only success value; any other returned string is routed to the failure
            // case and shown as its message.
            if (getcode_msg.equals("Y")) {
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
            } else {
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };

    Runnable findpasswordVerificationCodeRunnable = new Runnable() {//找回密码验证 传手机验证码和用户名，返回uuid
        public void run() {
            CommonJsonResult jresult = myData.findpasswordVerificationCode(code, GlobalParams.FIND_PWD_USERNAME);
            // A null result gets a fixed network-error message; otherwise the server's message is
            // kept for the handler to show or pass on.
            if (jresult == null || !jresult.getSuccess().equals("Y")) {
                if (jresult != null) {
                    verificationcode_msg = jresult.getMsg();
                } else {
                    verificationcode_msg = "网络异常";
                }
                handler.sendEmptyMessage(MY_VREIFYCODE_FAILD);
            } else {
                verificationcode_msg = jresult.getMsg();
                handler.sendEmptyMessage(MY_VREIFYCODE_SUCCESS);
            }

        }

    };

    private void setTime(int time) {
        // Cancels any earlier countdown so two timers never post ticks together.
        if (timer != null) {
            timer.cancel();
        }
        overtime = time;
        timer = new Timer();
        // Runs once at once and then every 1000 ms on the timer's own thread; it only posts
        // messages, leaving all view changes to handler on the main thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (overtime <= 0) {
                    // The task cancels its own timer once overtime reaches zero, so TIME_OUT is
                    // posted only once per countdown.
                    timer.cancel();
                    handler.sendEmptyMessage(TIME_OUT);
                } else
                    handler.sendEmptyMessage(SET_TIME);
            }

        }, 0, 1000);

    }

    @Override
    protected void onDestroy() {
        // Stops the timer and clears messages already queued, so no pending tick or result reaches
        // the views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
