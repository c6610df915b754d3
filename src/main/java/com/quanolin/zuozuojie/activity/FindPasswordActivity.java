/*
 * Starts password recovery from a username. The Next button trims the entered name and, if it is
 * non-empty, runs a background lookup through MyData. The lookup thread stores the server's
 * message in a shared field, then posts a success or failure code to a main-thread Handler, which
 * reads that field only after the post. On success the handler splits the pipe-separated reply,
 * copies the phone number and security questions into GlobalParams, and opens the
 * verification-mode screen. On failure it shows the server text in a dismissable popup.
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

import com.blankj.utilcode.util.Utils;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

public class FindPasswordActivity extends CommonActivity implements OnClickListener {
    private TitleView title_view;
    private ClearEditText username_et;

    private LinearLayout next_ll;
    private PopupWindow pw_faultiness;//资料残缺的
    private PopupWindow pw_unregistered;//未注册的
    private TextView faultiness_content;
    private TextView faultiness_ok;
    private View v_faultiness;
    private TextView unregistered_content;
    private TextView unregistered_ok;
    private View v_unregistered;
    /**
     * Fields of the last successful reply after splitting on '|'; index 0 is the mode code passed
     * on to the next screen.
     */
    private String[] str;

    private String username;
    private MyData myData;
    /**
     * Written by the lookup thread before it posts to handler and read only in handleMessage;
     * holds the server message, or the local network-error text when no result came back.
     */
    private String verificationUsername_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        myData = new MyData();
        initView();
        initPwFaultiness();
        initPwUnregistered();
        Utils.init(getApplication());
    }

    private void initView() {

        title_view = (TitleView) findViewById(R.id.find_password_titleview);
        title_view.setTitleText("找回密码");
        username_et = (ClearEditText) findViewById(R.id.find_password_username_et);

        next_ll = (LinearLayout) findViewById(R.id.find_password_next_ll);

        next_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_password_next_ll:
                // Leading and trailing spaces are stripped, so an all-blank entry counts as empty
                // and triggers the toast instead of a request.
                username = username_et.getText().toString().trim();
                if (username.equals("")) {
                    ToastUtil.showToast(this, "请输入用户名");
                } else {
                    // The lookup runs off the main thread, and a new thread is started per click,
                    // so repeated taps send repeated lookups.
                    new Thread(getCodeRunnable).start();
                }

                break;
            default:
                break;
        }
    }


    View.OnClickListener faultinessOnclick = new OnClickListener() {//我知道了

        @Override
        public void onClick(View v) {
            pw_faultiness.dismiss();
        }
    };

    View.OnClickListener unregisteredOnclcik = new OnClickListener() {

        @Override
        public void onClick(View v) {
            pw_unregistered.dismiss();

        }
    };

    private void initPwFaultiness() {//资料残缺 我知道了
        // Both popups inflate the same pw_iknow layout and fill the screen; only their content
        // text and dismiss listener differ.
        v_faultiness = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_faultiness = new PopupWindow(v_faultiness,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable with outside touches disabled, so the popup keeps input until its button
        // dismisses it.
        pw_faultiness.setFocusable(true);
        pw_faultiness.setOutsideTouchable(false);
        pw_faultiness.setBackgroundDrawable(new BitmapDrawable());
        faultiness_content = (TextView) v_faultiness.findViewById(R.id.pw_iknow_content_tv);
        faultiness_content.setText("此用户未完善资料，无法使用此功能，请重新注册！");
        faultiness_ok = (TextView) v_faultiness.findViewById(R.id.pw_iknow_tv);
        faultiness_ok.setOnClickListener(faultinessOnclick);
    }

    private void initPwUnregistered() {//未注册的我知道了
        v_unregistered = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_unregistered = new PopupWindow(v_unregistered,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_unregistered.setFocusable(true);
        pw_unregistered.setOutsideTouchable(false);
        pw_unregistered.setBackgroundDrawable(new BitmapDrawable());
        unregistered_content = (TextView) v_unregistered.findViewById(R.id.pw_iknow_content_tv);
        unregistered_content.setText("此用户尚未注册左左街！");
        unregistered_ok = (TextView) v_unregistered.findViewById(R.id.pw_iknow_tv);
        unregistered_ok.setOnClickListener(unregisteredOnclcik);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {

                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        // split takes a regex, so the pipe is escaped; e.g. "1|x|p|q1@q2" gives
                        // str = {"1","x","p","q1@q2"}, so FIND_PWD_PHONE becomes "p" and
                        // FIND_PWD_QUESTION {"q1","q2"}.
                        str = verificationUsername_msg.split("\\|");
                        // Codes 0 and 1 carry a phone in field 2 and, if a fourth field exists,
                        // '@'-separated questions; code 2 carries only questions, in field 2. A
                        // reply with too few fields throws here, and the catch below logs it
                        // without navigating.
                        if (str[0].equals("0") || str[0].equals("1")) {
                            GlobalParams.FIND_PWD_PHONE = str[2];
                            if (str.length > 3) {
                                GlobalParams.FIND_PWD_QUESTION = str[3].split("@");
                            }
                        }

                        if (str[0].equals("2")) {
                            GlobalParams.FIND_PWD_QUESTION = str[2].split("@");
                        }

                        // Saved globally so the later recovery screens can send the username with
                        // their requests.
                        GlobalParams.FIND_PWD_USERNAME = username;
                        Intent intent = new Intent(FindPasswordActivity.this, FindPasswordVerificationModeActivity.class);
                        intent.putExtra("msg", str[0]);
                        startActivity(intent);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        // Replaces the popup's default text, so this and any later display of the
                        // popup show the server message.
                        faultiness_content.setText(verificationUsername_msg);
                        pw_faultiness.showAtLocation(username_et, Gravity.CENTER, 0, 0);
                        break;

                }
            } catch (Exception e) {
                Log.v("handler异常提示", e.toString());
            }
        }
    };

    Runnable getCodeRunnable = new Runnable() {
        public void run() {
            CommonJsonResult jresult = myData
                    .verificationUsername(username);
            // A null result is treated as a failure with a fixed network-error message; a non-null
            // result succeeds only when its success flag is exactly "Y".
            if (jresult == null || !jresult.getSuccess().equals("Y")) {
                if (jresult != null) {
                    verificationUsername_msg = jresult.getMsg();
                } else {
                    verificationUsername_msg = "网络异常";
                }
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            } else {
                // On success the message carries the pipe-separated reply that the handler parses.
                verificationUsername_msg = jresult.getMsg();
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
            }
        }
    };

}
