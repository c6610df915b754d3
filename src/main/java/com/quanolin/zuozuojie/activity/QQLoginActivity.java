/*
 * Logs into an app account by user name and password and then links the QQ identity read from
 * GlobalParams to that account. A tap on the login row checks the input and runs loginRunnable on
 * a new thread. That runnable posts success or failure to the main-thread handler, and on success
 * the handler starts bindQQ on another thread. bindQQ posts its own result codes, and on success
 * the handler opens MainTabActivity with fragment_id 1. The server replies reach the handler
 * through the fields loginMsg and bindqq_msg, which the worker threads write.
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
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.CircleImageView;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

public class QQLoginActivity extends CommonActivity implements View.OnClickListener{

    private TitleView title_view;
    private CircleImageView qqlogin_head_iv;
    private TextView qqlogin_name_tv;
    private ClearEditText qqlogin_username_et;
    private ClearEditText qqlogin_password_et;
    private LinearLayout qqlogin_login_ll;
    private TextView qqlogin_register_tv;
    /**
     * These codes share one switch with the HandlerKeys constants, and Java rejects duplicate case
     * labels, so the values must differ from those constants.
     */
    public static final int BINDQQ_SUCCESS = 1;
    public static final int BINDQQ_FAILD = 2;

    private MyData mData;

    private String loginMsg;
    private String bindqq_msg;

    private String userName;
    private String password;
    private String openid;
    private String figureurl_qq_2;
    private String nickname;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mData = new MyData();
        setContentView(R.layout.activity_qqlogin);
        // The QQ nickname, openid and avatar URL are copied once at creation, so later changes to
        // GlobalParams are not seen here.
        nickname = GlobalParams.nickname;
        openid=GlobalParams.openid;
        figureurl_qq_2=GlobalParams.figureurl_qq_2;
        initView();
    }


    /**
     * Created on the main thread without a Looper argument, so its messages run on the UI thread,
     * where the toasts and startActivity calls are allowed.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerKeys.COMMON_REQUEST_SUCCESS:
                    Thread thread = new Thread(bindQQ);
                    thread.start();
                    break;
                case HandlerKeys.COMMON_REQUEST_FAILD:
                    Toast.makeText(QQLoginActivity.this,loginMsg,Toast.LENGTH_SHORT).show();
                    break;
                case BINDQQ_SUCCESS:
                    Toast.makeText(QQLoginActivity.this,"登录并绑定QQ成功",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(QQLoginActivity.this, MainTabActivity.class).putExtra("fragment_id",1));
                    break;
                case BINDQQ_FAILD:
                    Toast.makeText(QQLoginActivity.this,bindqq_msg,Toast.LENGTH_SHORT).show();
                    break;
            }
        };
    };

    Runnable loginRunnable = new Runnable() {
        @Override
        public void run() {
            // The password is encrypted with DesUtil before it is sent. Only the exact reply "Y"
            // counts as success, and any other reply is shown to the user as the failure toast.
            loginMsg = mData.login(userName, DesUtil.encrypt(password));
            if(loginMsg.equals("Y")){
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
            }else{
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };

    Runnable bindQQ = new Runnable() {
        @Override
        public void run() {
            try{
                // When no network is available no message is posted, so the screen shows nothing.
                if (NetWorkHelper.isNetworkAvailable(QQLoginActivity.this)) {
                    bindqq_msg = mData.bindQQ(openid,nickname);
                    Log.v("bindqq_msg",bindqq_msg);
                    // As with login, only "Y" means the bind worked; any other reply becomes the
                    // toast text.
                    if(bindqq_msg.equals("Y")){
                        handler.sendEmptyMessage(BINDQQ_SUCCESS);
                    }else{
                        handler.sendEmptyMessage(BINDQQ_FAILD);
                    }
                }
            }catch (Exception e){
                Log.v("绑定QQ",e.toString());
            }
        }
    };

    private void initView() {
        title_view = (TitleView) findViewById(R.id.qqlogin_title_view);
        title_view.setTitleText("QQ登录");
        qqlogin_head_iv = (CircleImageView) findViewById(R.id.qqlogin_head_iv);
        qqlogin_name_tv = (TextView) findViewById(R.id.qqlogin_name_tv);
        LoadImageUtils.loadImage(this,figureurl_qq_2,qqlogin_head_iv);
        qqlogin_name_tv.setText(nickname);
        qqlogin_username_et = (ClearEditText) findViewById(R.id.qqlogin_username_et);
        qqlogin_password_et = (ClearEditText) findViewById(R.id.qqlogin_password_et);
        // setFilters replaces every filter already on the field, including any set in the layout,
        // with this single one.
        qqlogin_password_et.setFilters(new InputFilter[]{EditTextFilter.noChinesefilter});
        qqlogin_login_ll = (LinearLayout) findViewById(R.id.qqlogin_login_ll);
        qqlogin_register_tv = (TextView) findViewById(R.id.qqlogin_register_tv);
        qqlogin_login_ll.setOnClickListener(this);
        qqlogin_register_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qqlogin_login_ll:
                // Both values are trimmed, so input made only of spaces counts as empty. The user
                // name is checked before the password, so only one prompt appears at a time.
                userName = qqlogin_username_et.getText().toString().trim();
                password = qqlogin_password_et.getText().toString().trim();
                if(userName.equals("")){
                    ToastUtil.showToast(this,"请输入用户名");
                }else if(password.equals("")){
                    ToastUtil.showToast(this,"请输入密码");
                }else{
                    Thread loginThread = new Thread(loginRunnable);
                    loginThread.start();
                }
                break;
            case R.id.qqlogin_register_tv:
                startActivity(new Intent(this, QQRegisterActivity.class));
                break;
        }
    }
}
