/*
 * Verifies the user's identity before the security question can be changed. It asks the server for
 * an SMS code for the typed phone number, then checks that code, and on success opens the next
 * screen carrying the uuid the server returned. Both network calls run on new threads and leave
 * their results in shared fields (getcode_msg, verificationcode_msg), then post a what code to the
 * handler, which does all UI work. A Timer drives a 60-second resend countdown.
 * GlobalParams.CODE_TIME records when the last code was sent, so a reopened screen can resume the
 * remaining countdown.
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

/**
 * 描述:修改密保问题-验证身份页面,获取验证码,验证验证码
 */

public class MyUpdatePassWordIssueVerificationdActivity extends CommonActivity implements View.OnClickListener {

    private TitleView titleview;
    private TextView number_tv,code_tv,nex_tv;
    private ClearEditText phone_number_et,code_et;

    private MyData myData;
    private String phone,code,verificationcode_msg,getcode_msg;
    public static final int MY_VREIFYCODE_SUCCESS = 1;
    public static final int MY_VREIFYCODE_FAILD = 2;
    public static final int TIME_OUT = 3;
    public static final int SET_TIME = 4;
    /**
     * time holds the seconds elapsed since the last code request, and overtime holds the countdown
     * seconds still to show; only the handler decrements overtime.
     */
    private int time,overtime;//倒计时

    /**
     * A single error popup is built once and reused for every failure, and its text is replaced
     * before each show.
     */
    private PopupWindow pw_error;
    private View v_error;
    private TextView error_content;
    private TextView error_iknow;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_update_password_issue_verification);
        myData = new MyData();
        initView();
        initPwError();
        Utils.init(getApplication());
        //输出日志，供比较
        Log.i("1",DateUtil.now());
        Log.i("2",GlobalParams.TIME);
        //上次获取验证码不足60秒时，继续剩余的倒计时
        if(GlobalParams.CODE_TIME!=null && !GlobalParams.CODE_TIME.equals("")){
            // Resumes only when between 1 and 59 seconds have passed; for example, 20 elapsed
            // seconds restart the countdown at 40, while 60 or more leave the button active.
            time = (int) DateUtil.getSeconds(DateUtil.now(),GlobalParams.CODE_TIME);
            if(time>0&&time<60){
                //点击无效
                code_tv.setClickable(false);
                setTime(60-time);
            }
        }
    }
    private void initView() {
        titleview = (TitleView) findViewById(R.id.update_password_issue_titleview);
        titleview.setTitleText("修改密保问题");
        number_tv = (TextView) findViewById(R.id.update_password_issue_phone_number_tv);
        phone_number_et = (ClearEditText) findViewById(R.id.update_password_issue_phone_number_et);
        code_et = (ClearEditText) findViewById(R.id.update_password_issue_code_et);
        code_tv = (TextView) findViewById(R.id.update_password_issue_code_tv);
        nex_tv = (TextView) findViewById(R.id.update_password_issue_nex_tv);

        // Masks the number by keeping the first three characters and everything from index 7 on,
        // so an 11-digit number shows as 3 digits, four stars and the last 4; it needs at least 7
        // characters or substring throws.
        number_tv.setText(GlobalParams.personInfo.getSphone().substring(0,3)+"****"+
                GlobalParams.personInfo.getSphone().substring(7));

        code_tv.setOnClickListener(this);
        nex_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.update_password_issue_code_tv://获取验证码
                phone = phone_number_et.getText().toString().trim();
                // Requesting a code only checks that the field is not empty; the length and
                // leading-1 checks apply only to the next-step button.
                if(!phone.equals("")){
                    getCode();
                }else{
                    ToastUtil.showToast(this,"请输入手机号码");
                }
                break;
            case R.id.update_password_issue_nex_tv://下一步
                phone = phone_number_et.getText().toString().trim();
                code = code_et.getText().toString().trim();
                if(phone.equals("")){
                    ToastUtil.showToast(this,"请输入手机号码");
                }else if(phone.length()<11){
                    ToastUtil.showToast(this,"请输入11位数字手机号码");
                }else if(!phone.substring(0,1).equals("1")){
                    ToastUtil.showToast(this,"手机号码格式有误，请重新输入");
                }else if(code.equals("")){
                    ToastUtil.showToast(this,"请输入短信验证码");
                }else{
                    //验证验证码
                    new Thread(verifyPhoneRunnable).start();
                }
                break;
            default:
                break;
        }
    }

    //初始化检测不通过的弹出框
    private void initPwError() {
        v_error = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_error = new PopupWindow(v_error,  ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT);
        pw_error.setFocusable(true);//响应手机键
        pw_error.setOutsideTouchable(false);//点击外部不关闭窗口
        pw_error.setBackgroundDrawable(new BitmapDrawable());
        error_content = (TextView) v_error.findViewById(R.id.pw_iknow_content_tv);
        error_content.setText("多次操作错误，为了账户安全，请明天再尝试！");
        error_iknow = (TextView) v_error.findViewById(R.id.pw_iknow_tv);
        error_iknow.setOnClickListener(errorOnClick);
    }

    //获取短信验证码
    private void getCode() {
        //点击无效
        code_tv.setClickable(false);
        new Thread(getCodeNologinRunnable).start();
    }
    //弹框监听
    View.OnClickListener errorOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.pw_iknow_tv:
                    pw_error.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
    //发送验证码
    Runnable getCodeNologinRunnable = new Runnable() {
        @Override
        public void run() {
            getcode_msg = myData.getCode(phone);
            // "Y" means the code was sent; any other reply is kept in getcode_msg and shown as the
            // popup text.
            if(getcode_msg.equals("Y")){
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
            }else{
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };
    //验证手机号码和验证码,得到uuid
    Runnable verifyPhoneRunnable = new Runnable() {
        @Override
        public void run() {
            CommonJsonResult jsonResult = myData.verifyPhone(code,phone);
            // On success the message field carries the uuid, and on failure it carries the error
            // text, or a fixed network-error text when no result came back.
            if(jsonResult!=null && jsonResult.getSuccess().equals("Y")){
                //返回uuid到下一页面，成功时msg即为uuid
                verificationcode_msg = jsonResult.getMsg();
                handler.sendEmptyMessage(MY_VREIFYCODE_SUCCESS);
            }else{
                if(jsonResult!=null){
                    verificationcode_msg = jsonResult.getMsg();
                }else{
                    verificationcode_msg = "网络异常";
                }
                handler.sendEmptyMessage(MY_VREIFYCODE_FAILD);
            }
        }
    };

    /**
     * The handler is created with the activity on the main thread, so every case runs on the UI
     * thread; any exception while handling a message is logged and swallowed.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try{
                switch (msg.what){
                    case MY_VREIFYCODE_SUCCESS://验证成功，跳转到下一页面
                        Toast.makeText(MyUpdatePassWordIssueVerificationdActivity.this,"验证成功",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(MyUpdatePassWordIssueVerificationdActivity.this,MyUpdatePassWordIssueActivity.class);
                        intent.putExtra("uuid",verificationcode_msg);
                        startActivity(intent);
                        break;
                    case MY_VREIFYCODE_FAILD://验证失败
                        error_content.setText(verificationcode_msg);
                        pw_error.showAtLocation(code_tv, Gravity.CENTER,0,0);
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS://获取验证码成功
                        Toast.makeText(MyUpdatePassWordIssueVerificationdActivity.this, "获取验证码成功", Toast.LENGTH_SHORT).show();
                        // Storing the send time lets onCreate resume the countdown if the screen
                        // is reopened within 60 seconds.
                        GlobalParams.CODE_TIME = DateUtil.now();
                        setTime(60);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD://获取验证码失败
                        // Restores clickability and the active colour so the user can retry after
                        // a failed send.
                        code_tv.setClickable(true);
                        code_tv.setTextColor(getResources().getColor(R.color.common_tone));
                        error_content.setText(getcode_msg);
                        pw_error.showAtLocation(code_tv, Gravity.CENTER,0,0);
                        break;
                    case TIME_OUT:
                        code_tv.setClickable(true);
                        code_tv.setText("获取验证码");
                        code_tv.setTextColor(getResources().getColor(R.color.common_tone));
                        break;
                    case SET_TIME://定时
                        // The decrement happens here rather than in the timer task; with
                        // setTime(60) the first tick shows "59s", and when overtime reaches 0 the
                        // next tick posts TIME_OUT instead.
                        overtime--;
                        code_tv.setTextColor(getResources().getColor(R.color.common_nine));
                        code_tv.setText(overtime+"s后重新获取");
                        break;
                    default:
                        break;
                }
            }catch(Exception e){
                Log.v("handler异常提示",e.toString());
            }

        }
    };
    //设置倒计时
    private void setTime(int s) {
        //清除原有的倒计时
        if(timer!=null)
            timer.cancel();//先清一遍保证第一次点击的时候可以让它停止再重新开始
        // Any earlier timer is cancelled first so only one countdown posts messages; the new task
        // fires immediately and then every 1000 ms.
        overtime = s;
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                if (overtime <= 0) {
                    // The timer stops itself once the count is used up, and TIME_OUT resets the
                    // button text and colour.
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
        super.onDestroy();
        // Cancels the countdown and drops queued messages so nothing touches the views after the
        // activity is gone.
        if(timer!=null)
            timer.cancel();
        handler.removeCallbacksAndMessages(null);
    }
}
