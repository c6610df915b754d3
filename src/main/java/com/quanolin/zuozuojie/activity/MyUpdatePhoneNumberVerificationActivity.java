/*
 * Runs the first step of changing the account phone number: it shows the stored number masked,
 * sends an SMS code to the number the user types, and checks that code against that number. Button
 * presses start Threads running Runnables that call MyData and post message codes to handler,
 * which updates the UI on the main thread; the fields phone, code, getcode_msg and
 * verificationcode_msg carry data between those threads. A successful send starts a 60-second
 * countdown driven by a Timer and records GlobalParams.CODE_TIME. A successful check opens
 * MyUpdatePhoneNumberActivity and passes it the returned message as "uuid".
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

import androidx.appcompat.app.AppCompatActivity;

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

public class MyUpdatePhoneNumberVerificationActivity extends AppCompatActivity implements View.OnClickListener {
    //修改手机号码页
    private TitleView titleview;
    private ClearEditText phone_number_et;//输入手机号
    private ClearEditText code_et;//验证码输入框
    /**
     * number_tv shows the masked stored number; code_tv is the send-code button and also shows the
     * countdown.
     */
    private TextView number_tv,code_tv;//手机号以及验证码
    private TextView nex_tv;//下一步
    private MyData myData;
    private PopupWindow pw_error;
    private View v_error;
    private TextView error_iknow, error_content;//错误提示框
    /**
     * overtime is the number of seconds left on the countdown; setTime sets it and the SET_TIME
     * case decrements it.
     */
    private int overtime,time;//获取验证码倒计时
    private String phone;//原手机号
    private String code;//收到的验证码
    /**
     * verificationcode_msg holds either the server message or "网络异常"; on success it is the value
     * passed on as "uuid". getcode_msg is "Y" when the send worked, and otherwise holds the error
     * text.
     */
    private String verificationcode_msg,getcode_msg;//验证码验证信息
    private Timer timer;
    //handler处理key
    public static final int MY_VREIFYCODE_SUCCESS = 1;//验证原手机号成功
    public static final int MY_VREIFYCODE_FAILD = 2;//验证原手机号失败
    public static final int TIME_OUT = 3;//倒计时时间到
    public static final int SET_TIME = 4;//同步设置时间
    public static final int MY_JUDGEPHONE_SUCCESS = 5;//手机号判断正常
    public static final int MY_JUDGEPHONE_FAILD = 6;//手机号判断已被绑定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_update_phone_number_verification);
        myData=new MyData();
        initView();
        initPwError();
        Utils.init(getApplication());//初始化工具类
    }

    @Override
    protected void onDestroy() {
        if (null != timer) {
            timer.cancel();
        }
        // Drops messages still in the queue, so no tick or reply touches views after destroy.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView(){
        titleview=findViewById(R.id.update_phone_number_verification_titleview);
        titleview.setTitleText("修改手机号码");
        number_tv=findViewById(R.id.update_phone_number_verification_phone_number_tv);
        phone_number_et=findViewById(R.id.update_phone_number_verification_phone_number_et);
        code_et=findViewById(R.id.update_phone_number_verification_code_et);
        code_tv=findViewById(R.id.update_phone_number_verification_code_tv);
        nex_tv=findViewById(R.id.update_phone_number_verification_nex_tv);

        // Keeps the first 3 characters, adds "****", then adds everything from index 7, e.g.
        // "13812345678" becomes "138****5678". This needs personInfo to be set and the stored
        // number to have at least 7 characters.
        number_tv.setText(GlobalParams.personInfo.getSphone().substring(0,3)+"****"+GlobalParams.personInfo.getSphone().substring(7));
        code_tv.setOnClickListener(this);
        nex_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.update_phone_number_verification_code_tv) {//获取验证码
            // The code is sent straight away, after a check that the field is not empty.
            phone = phone_number_et.getText().toString().trim();
            if (!phone.equals("")) {
                getCode();
            } else {
                ToastUtil.showToast(MyUpdatePhoneNumberVerificationActivity.this,"请输入手机号码");
            }
        } else if (id == R.id.update_phone_number_verification_nex_tv) {//下一步
            phone = phone_number_et.getText().toString().trim();//原手机号
            code = code_et.getText().toString().trim();
            if (phone.equals("")) {
                ToastUtil.showToast(MyUpdatePhoneNumberVerificationActivity.this,"请输入手机号码");
                return;
            }
            // The same checks as on the new-number screen: at least 11 characters, and the first
            // character must be "1".
            if (phone.length() < 11) {
                ToastUtil.showToast(MyUpdatePhoneNumberVerificationActivity.this,"请输入11位数字手机号码");
                return;
            }
            String str = phone.substring(0, 1);
            if (!str.equals("1")) {
                ToastUtil.showToast(MyUpdatePhoneNumberVerificationActivity.this,"手机号码格式有误，请重新输入");
                return;
            }
            if (code.equals("")) {
                ToastUtil.showToast(MyUpdatePhoneNumberVerificationActivity.this,"请输入短信验证码");
                return;
            }
           //进行验证码验证
            new Thread(verifyPhoneRunnable).start();
        }
    }

    //Handler
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // Runs on the main thread, where the field initializer created handler; any exception is
        // logged and the message is dropped.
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
                        // With setTime(60), the first tick shows 59 at once; the tick after
                        // overtime reaches 0 sends TIME_OUT.
                        overtime--;
                        code_tv.setTextColor(getResources().getColor(R.color.common_nine));
                        code_tv.setText(overtime + "s" + "后重新获取");
                        break;
                    // MyUpdatePhoneNumberActivity.onCreate reads this CODE_TIME. If the user moves
                    // on within a minute, e.g. 15 s after sending, that screen locks its button
                    // and counts down from 45.
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                         ToastUtil.showToast(MyUpdatePhoneNumberVerificationActivity.this,"获取验证码成功");
                        //记录当前获取到验证码的时间
                        GlobalParams.CODE_TIME = DateUtil.now();
                        //获取验证码成功
                        setTime(60);//开始倒计时
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        // Unlocks the button that getCode locked, then shows the server text in
                        // the popup without a toast.
                        code_tv.setClickable(true);
                        code_tv.setTextColor(getResources().getColor(R.color.common_tone));
                        error_content.setText(getcode_msg);
                        pw_error.showAtLocation(code_tv, Gravity.CENTER, 0, 0);
                        //获取验证码失败
                        break;
                    case MY_JUDGEPHONE_SUCCESS:
                        //手机号验证成功，发短信
                        getCode();
                        break;
                    case MY_JUDGEPHONE_FAILD:
                        ToastUtil.showToast(MyUpdatePhoneNumberVerificationActivity.this,"该手机已被绑定,请重新输入");
                        break;
                    // Sent by verifyPhoneRunnable.
                    case MY_VREIFYCODE_SUCCESS:
                    {
                        // The message from verifyOldPhone becomes the next screen's "uuid", which
                        // it sends with modifyPhone.
                        ToastUtil.showToast(MyUpdatePhoneNumberVerificationActivity.this,"验证成功");
                        Intent intent = new Intent(MyUpdatePhoneNumberVerificationActivity.this,MyUpdatePhoneNumberActivity.class);
                        intent.putExtra("uuid",verificationcode_msg);
                        startActivity(intent);
                    }
                    break;
                    case MY_VREIFYCODE_FAILD:
                    {
                        // Shows the server message, or "网络异常" when verifyOldPhone returned null.
                        error_content.setText(verificationcode_msg);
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
            // Uses getCode for the old number, while the new-number screen uses newPhonegetCode.
            getcode_msg = myData.getCode(phone);
            if (getcode_msg.equals("Y")) {
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);//验证码获取成功
            } else {
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);//验证码获取失败
            }
        }
    };
    /* 验证原手机号 */
    Runnable verifyPhoneRunnable = new Runnable() {
        @Override
        public void run() {
            // The arguments go in the order code, then phone; a null result is treated as a
            // network failure below.
            CommonJsonResult result = myData.verifyOldPhone(code, phone);
            // The null check comes first, so getSuccess is never called on a null result.
            if (result != null && result.getSuccess().equals("Y")) {
                verificationcode_msg = result.getMsg();
                handler.sendEmptyMessage(MY_VREIFYCODE_SUCCESS);
            } else {
                if (result != null) {
                    verificationcode_msg = result.getMsg();
                } else {
                    verificationcode_msg = "网络异常";
                }
                handler.sendEmptyMessage(MY_VREIFYCODE_FAILD);
            }
        }
    };
    /* 获取验证码弹出框初始化 */
    private void initPwError() {
        v_error = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        // A focusable full-screen popup with outside touches off, closed through error_iknow.
        // Every display in this file sets its text first.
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
     * The button stays locked until the failure case or TIME_OUT unlocks it, so a second tap
     * cannot start a parallel send.
     */
    private void getCode() {
        code_tv.setClickable(false);
        new Thread(getCodeNologinRunnable).start();
    }
    /**
     * Cancels any earlier timer so only one countdown ticks, then posts at once and every 1000 ms.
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


                    // Stops the ticks once the countdown is spent; TIME_OUT then restores the
                    // button.
                    timer.cancel();
                    handler.sendEmptyMessage(MyUpdatePhoneNumberVerificationActivity.TIME_OUT);

                } else {

                    handler.sendEmptyMessage(MyUpdatePhoneNumberVerificationActivity.SET_TIME);
                }

            }
        }, 0, 1000);
    }
}
