/*
 * Creates a new account tied to the weixin profile held in GlobalParams. It collects a username,
 * QQ number and password (typed twice), together with consent to the agreements. onCreate reads
 * any stored referral values (cmd_id, user_id, cmd_type) once. Then onClick validates the input in
 * a fixed order, disables the register row, and runs weixinregisteredRunnable on a new thread. The
 * runnable chooses the referral or plain registration call based on cmd_id, stores the reply in
 * register_msg, and posts to handler. On failure, handler shows that reply and re-enables the row.
 * Other taps open the agreement pages or switch to WeixinLoginActivity.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.util.DesUtil;
import com.quanolin.zuozuojie.util.EditTextFilter;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.SPUtils;
import com.quanolin.zuozuojie.util.StringUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.CircleImageView;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

public class WeixinRegisterActivity extends CommonActivity implements View.OnClickListener {
    private TitleView title_view;
    private CircleImageView wxregister_head_iv;
    private TextView wxregister_name_tv, wxregister_bind_tv, wxregister_agreement_tv,
            wxregister_agreement_tvs;
    private CheckBox wxregister_agreement_cb;
    private ClearEditText wxregister_username_et, wxregister_qq_et, wxregister_password_et,
            wxregister_againpassword_et;
    private LinearLayout wxregister_register_ll, wxregister_addqq_ll;
    /**
     * Mirrors the agreement checkbox through its change listener; it starts false, so the user
     * must tick the box before registering.
     */
    private boolean isConsent = false;
    private MyData myData;

    private String username, qq, password, againpassword, register_msg, nickname;
    /**
     * These three referral fields stay null until onCreate reads them. SPUtils is given "" as the
     * default, so a missing key becomes an empty string.
     */
    private String cmd_id = null;
    private String user_id = null;
    private String cmd_type = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_register);
        // The referral values are read only here, so any change to the stored values after this
        // screen opens is not seen by the runnable.
        cmd_id = (String) SPUtils.get(this, "cmd_id", "");
        user_id = (String) SPUtils.get(this, "user_id", "");
        cmd_type = (String) SPUtils.get(this, "cmd_type", "");
        Log.i("cmd_id", cmd_id + "...");
        Log.i("user_id", user_id + "...");
        Log.i("cmd_type", cmd_type + "...");
        myData = new MyData();

        initView();

    }

    private void initView() {
        title_view = (TitleView) findViewById(R.id.wxregister_titleview);
        title_view.setTitleText("微信注册");
        wxregister_head_iv = (CircleImageView) findViewById(R.id.wxregister_head_iv);
        wxregister_name_tv = (TextView) findViewById(R.id.wxregister_name_tv);
        LoadImageUtils.loadImage(WeixinRegisterActivity.this, GlobalParams.weixin_head, wxregister_head_iv);
        wxregister_name_tv.setText(GlobalParams.weixin_nickname);
        wxregister_username_et = (ClearEditText) findViewById(R.id.wxregister_username_et);
        wxregister_qq_et = (ClearEditText) findViewById(R.id.wxregister_qq_et);
        wxregister_password_et = (ClearEditText) findViewById(R.id.wxregister_password_et);
        wxregister_againpassword_et = (ClearEditText) findViewById(R.id.wxregister_againpassword_et);
        wxregister_password_et.setFilters(new InputFilter[]{EditTextFilter.noChinesefilter});
        wxregister_againpassword_et.setFilters(new InputFilter[]{EditTextFilter.noChinesefilter});
        wxregister_agreement_cb = (CheckBox) findViewById(R.id.wxregister_agreement_cb);
        wxregister_agreement_tv = (TextView) findViewById(R.id.wxregister_agreement_tv);
        wxregister_agreement_tvs = (TextView) findViewById(R.id.wxregister_agreement_tvs);
        wxregister_register_ll = (LinearLayout) findViewById(R.id.wxregister_register_ll);
        wxregister_addqq_ll = (LinearLayout) findViewById(R.id.wxregister_addqq_ll);
        wxregister_bind_tv = (TextView) findViewById(R.id.wxregister_bind_tv);

        // The head image is loaded a second time into the same view, with the same arguments as
        // above.
        LoadImageUtils.loadImage(WeixinRegisterActivity.this, GlobalParams.weixin_head, wxregister_head_iv);

        wxregister_register_ll.setOnClickListener(this);
        wxregister_bind_tv.setOnClickListener(this);
        wxregister_agreement_tv.setOnClickListener(this);
        wxregister_agreement_tvs.setOnClickListener(this);
        wxregister_agreement_cb
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        isConsent = isChecked;
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wxregister_register_ll:
                // All four inputs are trimmed before the checks, so spaces alone count as empty.
                username = wxregister_username_et.getText().toString().trim();
                qq = wxregister_qq_et.getText().toString().trim();
                password = wxregister_password_et.getText().toString().trim();
                againpassword = wxregister_againpassword_et.getText().toString().trim();
                if (username.equals("")) {
                    ToastUtil.showToast(WeixinRegisterActivity.this, "请输入用户名");
                    return;
                }
                // The username must be 6 to 20 characters and must pass
                // StringUtil.isNumeric_Letter. For example, "abc12" has length 5, 5 < 6, so it is
                // rejected here even before the character check.
                if (username.length() < 6 || username.length() > 20 || !StringUtil.isNumeric_Letter(username)) {
                    ToastUtil.showToast(WeixinRegisterActivity.this, "用户名必须为6-20位数字和字母的混合");
                    return;
                }
                if (qq.equals("")) {
                    ToastUtil.showToast(WeixinRegisterActivity.this, "请输入QQ");
                    return;
                }
                if (password.equals("")) {
                    ToastUtil.showToast(WeixinRegisterActivity.this, "请输入密码");
                    return;
                }
                // The password must be 6 to 16 characters, and it is rejected when
                // StringUtil.isNumeric accepts it. For example, "pass1" has length 5 and fails on
                // length alone.
                if (password.length() < 6 || password.length() > 16 || StringUtil.isNumeric(password)) {
                    ToastUtil.showToast(WeixinRegisterActivity.this, "密码必须为6-16位不纯数字的混合");
                    return;
                }
                if (againpassword.equals("")) {
                    ToastUtil.showToast(WeixinRegisterActivity.this, "请再次输入密码");
                    return;
                }
                // The comparison uses the trimmed values, so "secret1 " and "secret1" count as the
                // same.
                if (!password.equals(againpassword)) {
                    ToastUtil.showToast(WeixinRegisterActivity.this, "密码不一致");
                    return;
                }
                if (!isConsent) {//如果用户未同意电子协议
                    ToastUtil.showToast(WeixinRegisterActivity.this, "请阅读并同意《左左街用户协议》和《隐私权政策》");
                    return;
                }
                // The row is disabled before the thread starts, so repeated taps cannot launch a
                // second registration while one is running. It is turned back on only in the
                // failure branch of handler.
                wxregister_register_ll.setEnabled(false);
                new Thread(weixinregisteredRunnable).start();

                break;
            case R.id.wxregister_bind_tv:
                openNewActivity(WeixinLoginActivity.class);
                break;
            case R.id.wxregister_agreement_tv:// 用户协议
                // Both agreement links open MyUsergreementActivity, and only the "type" extra
                // differs between them ("3" here, "6" below).
                Intent agreementIntent = new Intent(this, MyUsergreementActivity.class);
                agreementIntent.putExtra("type", "3");
                startActivity(agreementIntent);
                break;
            case R.id.wxregister_agreement_tvs:
                Intent policyIntent = new Intent(this, MyUsergreementActivity.class);
                policyIntent.putExtra("type", "6");
                startActivity(policyIntent);
                break;
            default:
                break;
        }
    }

    private Runnable weixinregisteredRunnable = new Runnable() {

        @Override
        public void run() {
            Log.v("weixin_openid", GlobalParams.weixin_openid);
            Log.v("weixin_unionid", GlobalParams.weixin_unionid);
            Log.v("weixin_nickname", GlobalParams.weixin_nickname);
            Log.v("weixin_head", GlobalParams.weixin_head);
            Log.v("userName", username);

            Log.v("qq", qq);

            // The null check covers the case where onCreate has not set cmd_id. Any non-empty
            // stored cmd_id selects weixinregisteredS, which also sends user_id and cmd_type.
            if (cmd_id == null || cmd_id.equals("")) {
                Log.v("22", "22");
                //推荐人不存在
                register_msg = myData.weixinregistered(GlobalParams.weixin_openid, GlobalParams.weixin_unionid, GlobalParams.weixin_nickname,
                        GlobalParams.weixin_head, username, DesUtil.encrypt(password), qq);
            } else {
                Log.v("11", "11");
                //推荐人存在
                register_msg = myData.weixinregisteredS(GlobalParams.weixin_openid, GlobalParams.weixin_unionid, GlobalParams.weixin_nickname,
                        GlobalParams.weixin_head, username, DesUtil.encrypt(password), qq, cmd_id, user_id, cmd_type);


            }


            // As on the login screen, only the exact reply "Y" is treated as success. Any other
            // text is shown to the user by handler.
            if (register_msg.equals("Y")) {
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
            } else {
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }


        }
    };
    /**
     * Created on the main thread, so its cases run there. They read register_msg, which the
     * runnable set before posting.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerKeys.COMMON_REQUEST_SUCCESS:
                    ToastUtil.showToast(WeixinRegisterActivity.this, "注册成功");
                    Intent intent = new Intent(WeixinRegisterActivity.this, MainTabActivity.class);
                    // On success the row stays disabled, and MainTabActivity is started with
                    // fragment_id 1.
                    intent.putExtra("fragment_id", 1);
                    startActivity(intent);
                    break;
                case HandlerKeys.COMMON_REQUEST_FAILD:
                    Toast.makeText(WeixinRegisterActivity.this, register_msg, Toast.LENGTH_SHORT).show();
                    // Re-enabling the row lets the user correct the input and submit again after a
                    // failed reply.
                    wxregister_register_ll.setEnabled(true);
                    break;

                default:
                    break;
            }
        }


    ;
};

}
