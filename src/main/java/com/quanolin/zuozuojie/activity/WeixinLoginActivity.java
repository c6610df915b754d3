/*
 * Links a weixin profile already held in GlobalParams to an existing account, using a username and
 * password the user types in. initView shows the stored head image and nickname. A tap on the
 * login row checks the two fields and starts weixinbindRunnable on a new thread. The runnable
 * stores the server reply in login_msg before posting to handler, which reads that reply on the
 * main thread. A second tap target opens WeixinRegisterActivity instead.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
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
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.CircleImageView;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

public class WeixinLoginActivity extends CommonActivity implements View.OnClickListener {
    private TitleView title_view;
    private CircleImageView wxlogin_head_iv;
    private TextView wxlogin_name_tv, wxlogin_register_tv;
    private ClearEditText wxlogin_username_et, wxlogin_password_et;
    private LinearLayout wxlogin_login_ll;

    private MyData myData;
    /**
     * userName and password are written by onClick before the thread starts; login_msg is written
     * by the runnable, and handler reads it only after the runnable has posted.
     */
    private String login_msg, userName, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wenxin_login);
        myData = new MyData();
        initView();

    }

    private void initView() {
        title_view = (TitleView) findViewById(R.id.wxlogin_title_view);
        title_view.setTitleText("微信登录");
        wxlogin_head_iv = (CircleImageView) findViewById(R.id.wxlogin_head_iv);
        wxlogin_name_tv = (TextView) findViewById(R.id.wxlogin_name_tv);
        LoadImageUtils.loadImage(WeixinLoginActivity.this, GlobalParams.weixin_head, wxlogin_head_iv);
        wxlogin_name_tv.setText(GlobalParams.weixin_nickname);
        wxlogin_username_et = (ClearEditText) findViewById(R.id.wxlogin_username_et);
        wxlogin_password_et = (ClearEditText) findViewById(R.id.wxlogin_password_et);
        // Only the password field gets EditTextFilter.noChinesefilter; the username field keeps
        // its default input handling.
        wxlogin_password_et.setFilters(new InputFilter[]{EditTextFilter.noChinesefilter});
        wxlogin_login_ll = (LinearLayout) findViewById(R.id.wxlogin_login_ll);
        wxlogin_register_tv = (TextView) findViewById(R.id.wxlogin_register_tv);
        wxlogin_login_ll.setOnClickListener(this);
        wxlogin_register_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wxlogin_login_ll:
                // Both values are trimmed, so a field holding only spaces counts as empty and is
                // rejected by the checks below.
                userName = wxlogin_username_et.getText().toString().trim();
                password = wxlogin_password_et.getText().toString().trim();
                if (userName.equals("")) {
                    ToastUtil.showToast(WeixinLoginActivity.this, "请输入用户名");
                    return;
                }
                if (password.equals("")) {
                    ToastUtil.showToast(WeixinLoginActivity.this, "请输入密码");
                    return;
                }
                // The bind request blocks, so it runs on a new thread for each accepted tap, and
                // its outcome returns through handler.
                new Thread(weixinbindRunnable).start();

                break;
            case R.id.wxlogin_register_tv:
                startActivity(new Intent(this, WeixinRegisterActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Built as a field while the activity is constructed on the main thread, so handleMessage also
     * runs there and may show toasts and start activities.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerKeys.COMMON_REQUEST_SUCCESS:
                    ToastUtil.showToast(WeixinLoginActivity.this, "登录成功");
                    Intent intent = new Intent(WeixinLoginActivity.this, MainTabActivity.class);
                    intent.putExtra("fragment_id", 1);
                    startActivity(intent);
                    break;
                case HandlerKeys.COMMON_REQUEST_FAILD:
                    // The failure toast shows whatever non-"Y" text weixinbind returned,
                    // unchanged.
                    Toast.makeText(WeixinLoginActivity.this, login_msg, Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }


    ;
};
    private Runnable weixinbindRunnable = new Runnable() {

        @Override
        public void run() {
            Log.v("weixin_openid", GlobalParams.weixin_openid);
            Log.v("weixin_unionid", GlobalParams.weixin_unionid);
            Log.v("weixin_nickname", GlobalParams.weixin_nickname);
            Log.v("weixin_head", GlobalParams.weixin_head);
            Log.v("userName", userName);
            // Sends the four stored weixin profile values and the typed username; the password
            // goes through DesUtil.encrypt before it is passed.
            login_msg = myData.weixinbind(GlobalParams.weixin_openid, GlobalParams.weixin_unionid,
                    GlobalParams.weixin_nickname, GlobalParams.weixin_head,
                    userName, DesUtil.encrypt(password));

            // Only the exact string "Y" counts as success; String.equals is case-sensitive, so "y"
            // or "Y " takes the failure branch.
            if (login_msg.equals("Y")) {
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
            } else {
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }


        }
    };
}
