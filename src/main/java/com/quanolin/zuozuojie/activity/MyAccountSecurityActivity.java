/*
 * Shows whether each account security item is set up and routes taps to the screen that sets or
 * changes it. Each onStart shows ll_load and fetches user info on a worker thread. On success,
 * handler calls initData, which fills the status labels from GlobalParams.personInfo and then
 * starts a second worker thread that fetches the bank card count. That result sets the bank label
 * and hides ll_load. pw_refuse is a full-window prompt offering phone binding when the
 * password-question row is tapped with no phone bound.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.PersonInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * 账户安全
 */
public class MyAccountSecurityActivity extends CommonActivity implements View.OnClickListener {

    private TitleView titleview;//头部布局
    //登录密码
    private LinearLayout login_password_ll;
    //支付密码
    private LinearLayout pay_password_ll;
    //密码问题
    private LinearLayout password_issue_ll;
    //手机绑定
    private LinearLayout phone_binding_ll;
    //银行卡绑定
    private LinearLayout back_binding_ll;
    //淘宝绑定
    private LinearLayout taobao_binding_ll;

    //支付密码提示
    private TextView pay_password_tv;
    //密码问题提示
    private TextView password_issue_tv;
    //手机绑定提示
    private TextView phone_binding_tv;
    //银行卡绑定提示
    private TextView back_binding_tv;
    //淘宝绑定提示
    private TextView taobao_binding_tv;

    private View v_refuse;
    private PopupWindow pw_refuse;
    private TextView refuse_cancel, refuse_confirm, content_tv;

    /**
     * Message codes 1 to 4 are posted by the two runnables and handled in the same switch as
     * HandlerKeys.COMMON_CONNECT_NETWORK_FAILD.
     */
    public static final int GET_USERINFO_SUCCESS = 1;
    public static final int GET_USERINFO_FALL = 2;
    private static final int GET_BACKCARD_SUCCESS = 3;
    private static final int GET_BACKCARD_FALL = 4;

    /**
     * person_Info is only checked for null to decide success; the labels and click routing read
     * GlobalParams.personInfo instead.
     */
    private PersonInfo person_Info;
    /**
     * Its msg carries the bank card count as a decimal string, which handler parses.
     */
    private CommonJsonResult backcard_number;

    private MyData myData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account_security);
        myData = new MyData();
        initTips();
        initView();
        initPwRefuse();
    }

    @Override
    protected void onStart() {
        // Loading in onStart rather than onCreate refreshes the labels each time the screen
        // becomes visible again, such as after returning from a binding screen.
        super.onStart();
        Log.i("onStart", "onStart");
        ll_load.setVisibility(View.VISIBLE);
        new Thread(getUserInfoRunnable).start();
    }

    /**
     * Created on the main thread, so the label and loading-view updates in handleMessage run
     * there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any exception inside a case is logged and the rest of that case is skipped, instead
            // of crashing the activity.
            try {
                switch (msg.what) {
                    case GET_USERINFO_SUCCESS:
                        // ll_load stays visible here; it is hidden only once the bank card request
                        // answers.
                        initData();
                        break;
                    // Network failure from either runnable lands here and only hides the loading
                    // view, leaving the labels as they were.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case GET_USERINFO_FALL:
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_BACKCARD_FALL:
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_BACKCARD_SUCCESS:
                        // For example, msg "2" shows 已绑定 and "0" shows 未绑定; a non-numeric msg
                        // throws NumberFormatException, which the surrounding catch logs.
                        if (Integer.parseInt(backcard_number.getMsg()) > 0) {
                            back_binding_tv.setText("已绑定");
                        } else {
                            back_binding_tv.setText("未绑定");
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    private void initView() {
        //初始化头部布局
        titleview = (TitleView) findViewById(R.id.account_security_titleview);
        titleview.setTitleText("账户安全");
        //登录密码
        login_password_ll = (LinearLayout) findViewById(R.id.account_security_login_password_ll);
        //支付密码
        pay_password_ll = (LinearLayout) findViewById(R.id.account_security_pay_password_ll);
        //密码问题
        password_issue_ll = (LinearLayout) findViewById(R.id.account_security_password_issue_ll);
        //手机绑定
        phone_binding_ll = (LinearLayout) findViewById(R.id.account_security_phone_binding_ll);
        //银行卡绑定
        back_binding_ll = (LinearLayout) findViewById(R.id.account_security_back_binding_ll);
        //淘宝绑定
        taobao_binding_ll = (LinearLayout) findViewById(R.id.account_security_taobao_binding_ll);
        //支付密码提示
        pay_password_tv = (TextView) findViewById(R.id.account_security_pay_password_tv);
        //密码问题提示
        password_issue_tv = (TextView) findViewById(R.id.account_security_password_issue_tv);
        //手机绑定提示
        phone_binding_tv = (TextView) findViewById(R.id.account_security_phone_binding_tv);
        //银行卡绑定提示
        back_binding_tv = (TextView) findViewById(R.id.account_security_back_binding_tv);
        //淘宝绑定提示
        taobao_binding_tv = (TextView) findViewById(R.id.account_security_taobao_binding_tv);

        login_password_ll.setOnClickListener(this);
        pay_password_ll.setOnClickListener(this);
        password_issue_ll.setOnClickListener(this);
        phone_binding_ll.setOnClickListener(this);
        back_binding_ll.setOnClickListener(this);
        taobao_binding_ll.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 登录密码
        if (id == R.id.account_security_login_password_ll) {
            Intent loginpassword_intent = new Intent(this, MyLoginPasswordActivity.class);
            startActivity(loginpassword_intent);

        }
        // 支付密码
        else if (id == R.id.account_security_pay_password_ll) {
            // If personInfo is still null, the condition is false and the "already set" screen
            // opens.
            if (GlobalParams.personInfo != null && GlobalParams.personInfo.getSpay_pwd().equals("N")) {
                Intent paypassword_intent = new Intent(this, MySettingPayPassWordNotActivity.class);
                startActivity(paypassword_intent);

            } else {

                Intent paypassword_intent = new Intent(this, MySettingPayPassWordAlreadyActivity.class);
                startActivity(paypassword_intent);

            }

        }
        // 密码问题
        else if (id == R.id.account_security_password_issue_ll) {
            // With personInfo null, both this check and the phone check below are false, so the
            // verification screen opens.
            if (GlobalParams.personInfo != null && GlobalParams.personInfo.getNsecret_question1().equals("")) {
                //未设置密码问题，跳转到设置密码问题页面
                Intent passwordissue_intent = new Intent(this, MySettingPassWordIssueActivity.class);
                startActivity(passwordissue_intent);

            } else {
                //未绑定手机号码时提示绑定
                if (GlobalParams.personInfo != null && GlobalParams.personInfo.getSphone().equals("")) {
                    content_tv.setText("还未绑定手机号码，无法使用该功能！");
                    // Instead of navigating, the full-window popup is shown; its confirm button
                    // leads to phone binding.
                    pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, -1, -1);
                } else {
                    //跳转到验证找回密码问题页面
                    Intent passwordissue_intent = new Intent(this, MyUpdatePassWordIssueVerificationdActivity.class);
                    startActivity(passwordissue_intent);
                }

            }

        }
        // 手机绑定
        else if (id == R.id.account_security_phone_binding_ll) {
            // An exception here, for example a null phone value, is shown as a toast with the
            // exception text instead of crashing.
            try {
                if (GlobalParams.personInfo != null && GlobalParams.personInfo.getSphone().equals("")) {
                    //未绑定手机
                    Intent phone_intent = new Intent(this, MyBingdingPhoneActivity.class);
                    startActivity(phone_intent);
                } else {
                    //修改手机验证
                    Intent phone_intent = new Intent(this, MyUpdatePhoneNumberVerificationActivity.class);
                    startActivity(phone_intent);
                }
            } catch (Exception ex) {
                ToastUtil.showToast(MyAccountSecurityActivity.this, ex.toString());
            }
        }
        // 淘宝绑定
        else if (id == R.id.account_security_taobao_binding_ll) {
            Intent taobao_intent = new Intent(this, MyBingdingTaobaoActivity.class);
            startActivity(taobao_intent);
        }
        // 银行卡绑定
        else if (id == R.id.account_security_back_binding_ll) {
            Intent back_intent = new Intent(this, MyBindinBackCardActivity.class);
            startActivity(back_intent);

        }
    }

    //获取信息
    Runnable getUserInfoRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                // 网络不可用
                if (!NetWorkHelper.isNetworkAvailable(MyAccountSecurityActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // A null result is treated as failure; any thrown exception is also reported
                    // as GET_USERINFO_FALL below.
                    person_Info = myData.getUserInfo();
                    if (person_Info != null) { // 获取成功
                        handler.sendEmptyMessage(GET_USERINFO_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_USERINFO_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("获取用户信息", e.toString());
                handler.sendEmptyMessage(GET_USERINFO_FALL);
            }
        }
    };

    //显示数据
    private void initData() {
        // Relies on GlobalParams.personInfo being non-null; otherwise the NullPointerException is
        // caught in handler and the labels stay unchanged.
        if (GlobalParams.personInfo.getSpay_pwd().equals("N")) {
            pay_password_tv.setText("未设置");
        } else {
            pay_password_tv.setText("已设置");
        }
        if (GlobalParams.personInfo.getNsecret_question1().equals("")) {
            password_issue_tv.setText("未设置");
        } else {
            password_issue_tv.setText("已设置");
        }
        if (GlobalParams.personInfo.getSphone().equals("")) {
            phone_binding_tv.setText("未绑定");
        } else {
            phone_binding_tv.setText("已绑定");
        }
        // The Taobao count is compared as the string "0", so any other string, including an empty
        // one, shows 已绑定.
        if (GlobalParams.personInfo.getTaobaocount().equals("0")) {
            taobao_binding_tv.setText("未绑定");
        } else {
            taobao_binding_tv.setText("已绑定");
        }
        // The bank card request is chained here, so it only runs after user info loaded
        // successfully.
        new Thread(getBackCardNumberRunnable).start();
    }

    //获取银行卡数目
    Runnable getBackCardNumberRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                // 网络不可用
                if (!NetWorkHelper.isNetworkAvailable(MyAccountSecurityActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // The argument "1" is passed through to MyData unchanged.
                    backcard_number = myData.getBackCardNumber("1");
                    if (backcard_number.getSuccess().equals("Y")) { // 获取成功
                        handler.sendEmptyMessage(GET_BACKCARD_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_BACKCARD_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("获取当前银行卡数目", e.toString());
                handler.sendEmptyMessage(GET_BACKCARD_FALL);
            }
        }
    };


    /**
     * One listener serves both popup buttons and tells them apart by view id.
     */
    View.OnClickListener pwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pw_cancel_and_confirm_cancel_tv) {
                pw_refuse.dismiss();
            } else if (id == R.id.pw_cancel_and_confirm_confirm_tv) {
                Intent phone_intent = new Intent(MyAccountSecurityActivity.this, MyBingdingPhoneActivity.class);
                startActivity(phone_intent);
                pw_refuse.dismiss();
            }
        }
    };

    private void initPwRefuse() {
        v_refuse = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        // Width and height are both MATCH_PARENT, so the popup covers the whole window.
        pw_refuse = new PopupWindow(v_refuse, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes key input. A background drawable is set, which older
        // PopupWindow versions need before the back key dismisses it.
        pw_refuse.setFocusable(true);
        pw_refuse.setOutsideTouchable(false);
        pw_refuse.setBackgroundDrawable(new BitmapDrawable());

        content_tv = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        refuse_cancel = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        refuse_confirm = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        // The confirm button is relabelled because in this screen it always leads to phone
        // binding.
        refuse_confirm.setText("立即绑定");

        refuse_cancel.setOnClickListener(pwOnclick);
        refuse_confirm.setOnClickListener(pwOnclick);
    }
}
