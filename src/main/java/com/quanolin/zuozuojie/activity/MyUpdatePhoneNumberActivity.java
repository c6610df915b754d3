/*
 * Runs the second step of changing the account phone number: it checks that a new number is not
 * already bound, sends it an SMS code, and submits the new number with that code and the uuid
 * received from the previous screen. Each button press starts a plain Thread that runs a Runnable
 * calling MyData; the Runnable stores the server reply in a field and posts a message code to
 * handler, which updates the UI on the main thread. The fields phone, code, getcode_msg and
 * modifyPhone_msg are shared between those worker threads and handler. After a code is sent, a
 * Timer posts a tick every second and handler shows a 60-second countdown on the code button.
 * GlobalParams.CODE_TIME keeps the send time across screens, so onCreate can resume a countdown
 * that is still running.
 */
package com.quanolin.zuozuojie.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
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

public class MyUpdatePhoneNumberActivity extends CommonActivity implements View.OnClickListener {
    //修改手机号码页
    private TitleView titleview;
    private ClearEditText phone_number_et;//输入手机号
    private ClearEditText code_et;//验证码输入框
    private TextView code_tv;//验证码
    private TextView confirm_tv;//确认修改
    /**
     * Seconds left on the countdown; setTime sets it, only the SET_TIME case decrements it, and
     * the timer task reads it to decide when to stop.
     */
    private int overtime;//获取验证码倒计时
    private String phone;//新手机号
    private String code;//收到的验证码
    private String uuid;
    private Timer timer;
    /**
     * Value DateUtil.getSeconds gives for now against CODE_TIME; onCreate treats it as seconds
     * already elapsed since the last code was sent.
     */
    private int  time;//获得剩余多少时间可以点击/秒
    /**
     * Reply from newPhonegetCode, written on a worker thread; "Y" means sent, and any other text
     * is shown to the user as the error.
     */
    private String getcode_msg;
    /**
     * Reply from modifyPhone; "Y" means changed, and any other text fills the error popup.
     */
    private String modifyPhone_msg;
    private MyData myData;
    private PopupWindow pw_error;
    private View v_error;
    private TextView error_iknow, error_content;//错误提示框
    //handler处理key
    public static final int MY_VREIFYCODE_SUCCESS = 1;//修改手机号成功
    /**
     * These message codes share one switch with HandlerKeys.COMMON_REQUEST_SUCCESS and
     * COMMON_REQUEST_FAILD, so their values must stay distinct from those.
     */
    public static final int MY_VREIFYCODE_FAILD = 2;//修改手机号失败
    public static final int TIME_OUT = 3;//倒计时时间到
    public static final int SET_TIME = 4;//同步设置时间
    public static final int MY_JUDGEPHONE_SUCCESS = 5;//手机号判断正常
    public static final int MY_JUDGEPHONE_FAILD = 6;//手机号判断已被绑定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_update_phone_number);
        myData=new MyData();
        initView();
        initPwError();
        // MyUpdatePhoneNumberVerificationActivity puts the message from a successful old-phone
        // check under this key, and modifyPhoneRunnable passes it to modifyPhone unchanged.
        uuid=getIntent().getStringExtra("uuid");//获取最初的uuid
        Utils.init(getApplication());//初始化工具类
        //判断现在距离上次是否已经过去60s
        if (GlobalParams.CODE_TIME == null || GlobalParams.CODE_TIME.equals("")) {
        } else {
            // Resumes a countdown still running from an earlier screen. For example, a code sent
            // 20 s ago gives time = 20, so the button is locked and counts down from 40; 0 or 60
            // and above leaves the button clickable.
            time = (int) DateUtil.getSeconds(DateUtil.now(), GlobalParams.CODE_TIME);
            if (time > 0 && time < 60) {
                // Locked before the countdown starts; only the TIME_OUT case makes it clickable
                // again.
                code_tv.setClickable(false);
                setTime(60 - time);
            }
        }
    }

    private void initView(){
        titleview=findViewById(R.id.update_phone_number_titleview);
        titleview.setTitleText("修改手机号码");
        phone_number_et=findViewById(R.id.update_phone_number_phone_number_et);
        code_et=findViewById(R.id.update_phone_number_code_et);
        code_tv=findViewById(R.id.update_phone_number_code_tv);
        confirm_tv=findViewById(R.id.update_phone_number_confirm_tv);

        code_tv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.update_phone_number_code_tv) {//获取验证码
            // Requesting a code checks only that the field is not empty; the length and
            // leading-"1" checks run on confirm only.
            phone = phone_number_et.getText().toString().trim();
            if (!phone.equals("")) {
                //判断手机号是否被绑定
                new Thread(judgePhoneRunnable).start();
            } else {
                ToastUtil.showToast(MyUpdatePhoneNumberActivity.this,"请输入手机号码");
            }
        } else if (id == R.id.update_phone_number_confirm_tv) {//确认修改
            phone = phone_number_et.getText().toString().trim();//新的手机号
            code = code_et.getText().toString().trim();
            if (phone.equals("")) {
                ToastUtil.showToast(MyUpdatePhoneNumberActivity.this,"请输入新手机号码");
                return;
            }
            // Only a minimum of 11 characters is checked here, e.g. a 10-character entry is
            // rejected.
            if (phone.length() < 11) {
                ToastUtil.showToast(MyUpdatePhoneNumberActivity.this,"请输入11位数字新手机号码");
                return;
            }
            String str = phone.substring(0, 1);
            if (!str.equals("1")) {
                ToastUtil.showToast(MyUpdatePhoneNumberActivity.this,"新手机号码格式有误，请重新输入");
                return;
            }
            if (code.equals("")) {
                ToastUtil.showToast(MyUpdatePhoneNumberActivity.this,"请输入短信验证码");
                return;
            }
            // The worker thread reads the phone and code fields that were set just above.
            new Thread(modifyPhoneRunnable).start();
        }
    }

    //Handler
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // handler is created in a field initializer while the activity is constructed on the main
        // thread, so this runs there; any exception is logged and swallowed instead of crashing
        // the screen.
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case TIME_OUT:
                        code_tv.setClickable(true);
                        code_tv.setText("获取验证码");
                        code_tv.setTextColor(getResources().getColor(R.color.common_tone));
                        break;
                    case SET_TIME:
                        // The decrement happens here, not in the timer task. With setTime(60), the
                        // first tick comes at once and shows 59; once overtime reaches 0, the next
                        // tick sends TIME_OUT.
                        overtime--;
                        code_tv.setTextColor(getResources().getColor(R.color.common_nine));
                        code_tv.setText(overtime + "s" + "后重新获取");
                        break;
                    // Saving CODE_TIME lets a later instance of this screen resume the countdown
                    // in onCreate.
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        Toast.makeText(MyUpdatePhoneNumberActivity.this, "获取验证码成功", Toast.LENGTH_SHORT).show();
                        //记录当前获取到验证码的时间
                        GlobalParams.CODE_TIME = DateUtil.now();
                        //获取验证码成功

                        setTime(60);//开始倒计时
                        break;
                    // getCode locked the button, so a failed send unlocks it and shows the server
                    // text in both a toast and the popup.
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                         Toast.makeText(MyUpdatePhoneNumberActivity.this, getcode_msg, Toast.LENGTH_SHORT).show();
                        code_tv.setClickable(true);
                        code_tv.setTextColor(getResources().getColor(R.color.common_tone));
                        error_content.setText(getcode_msg);
                        pw_error.showAtLocation(code_tv, Gravity.CENTER, 0, 0);
                        //获取验证码失败
                        break;
                    // An SMS is sent only after judgePhone has approved the number.
                    case MY_JUDGEPHONE_SUCCESS:
                        //手机号验证成功，发短信
                        getCode();
                        break;
                    case MY_JUDGEPHONE_FAILD:
                        ToastUtil.showToast(MyUpdatePhoneNumberActivity.this,"该手机已被绑定,请重新输入");
                        break;
                    case MY_VREIFYCODE_SUCCESS:
                    {
                        // The success screen is opened on top of this one; this activity is not
                        // finished.
                        Intent intent = new Intent(MyUpdatePhoneNumberActivity.this, MyBingdingPhoneSuccessActivity.class);
                        intent.putExtra("bingding", "");
                        startActivity(intent);
                    }
                    break;
                    case MY_VREIFYCODE_FAILD:
                    {
                        // The popup's default text is replaced by the server message before every
                        // display.
                        error_content.setText(modifyPhone_msg);
                        pw_error.showAtLocation(code_tv, Gravity.CENTER, 0, 0);
                    }
                    break;
                }
            } catch (Exception e) {
                Log.v("handler异常提示", e.toString());
            }
        }
    };

    /* 判断手机号是否正常 */
    Runnable judgePhoneRunnable = new Runnable() {
        @Override
        public void run() {
            // A blocking network call on the worker thread; the only reply it uses is success or
            // failure.
            boolean success = myData.judgePhone(phone);
            if (success) {
                handler.sendEmptyMessage(MY_JUDGEPHONE_SUCCESS);
            } else {
                handler.sendEmptyMessage(MY_JUDGEPHONE_FAILD);
            }
        }
    };
    /**
     * 发送短信
     */
    Runnable getCodeNologinRunnable = new Runnable() {
        @Override
        public void run() {
            getcode_msg = myData.newPhonegetCode(phone);
            if (getcode_msg.equals("Y")) {
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);//验证码获取成功
            } else {
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);//验证码获取失败
            }
        }
    };

    /**
     * 修改手机号
     */
    Runnable modifyPhoneRunnable = new Runnable() {
        @Override
        public void run() {
            Log.v("phone",phone+"***************************************");
            // Sends the new number, the SMS code and the uuid from the previous step in one
            // request.
            modifyPhone_msg = myData.modifyPhone(phone, code,uuid);
            if (modifyPhone_msg.equals("Y")) {
                handler.sendEmptyMessage(MY_VREIFYCODE_SUCCESS);
            } else {
                handler.sendEmptyMessage(MY_VREIFYCODE_FAILD);
            }
        }
    };

    /* 获取验证码弹出框初始化 */
    private void initPwError() {
        v_error = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        // A focusable full-screen popup with outside touches off; it is closed only through
        // error_iknow.
        pw_error = new PopupWindow(v_error, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        pw_error.setFocusable(true);
        pw_error.setOutsideTouchable(false);
        pw_error.setBackgroundDrawable(new BitmapDrawable());
        error_content = v_error.findViewById(R.id.pw_iknow_content_tv);
        error_content.setText("多次操作错误，为了账户安全，请明天再尝试！");
        error_iknow = v_error.findViewById(R.id.pw_iknow_tv);
        error_iknow.setOnClickListener(errorOnClick);
    }

    View.OnClickListener errorOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pw_error.dismiss();
        }
    };

    /**
     * Locking the button before the thread starts keeps repeated taps from sending parallel
     * requests; the failure and TIME_OUT cases unlock it.
     */
    private void getCode() {
        code_tv.setClickable(false);
        new Thread(getCodeNologinRunnable).start();
    }

    /**
     * Any running timer is cancelled first, so only one countdown posts ticks. The task runs
     * immediately and then every 1000 ms.
     */
    private void setTime(int times) {
        if (null != timer) {
            timer.cancel();
        }
        overtime = times;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //实现倒计时
                if (overtime <= 0) {


                    // Cancelling from inside the task stops further ticks, and TIME_OUT then
                    // restores the button.
                    timer.cancel();
                    handler.sendEmptyMessage(MyUpdatePhoneNumberActivity.TIME_OUT);

                } else {

                    handler.sendEmptyMessage(MyUpdatePhoneNumberActivity.SET_TIME);
                }

            }
        }, 0, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it posts no new ticks after the screen is destroyed.
        if (null != timer) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
