/*
 * Collects sign-up details, validates them on the main thread, then registers and logs in on
 * background threads, passing each result back through handler. onCreate reads the stored referral
 * values before initView, because initView uses them to show a locked referrer field and
 * registerRunnable uses them to choose a registration call. A tap on register starts
 * registerRunnable. A "Y" reply makes handler start loginRunnable, and its outcome, success or
 * not, opens RegisterSuccessActivity and closes this screen. The input strings and reply messages
 * are fields written on one thread and read on another, so these steps must happen in this order.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import com.quanolin.zuozuojie.util.SPUtils;
import com.quanolin.zuozuojie.util.StringUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * 注册页面
 */
public class RegisterActivity extends CommonActivity implements View.OnClickListener {
    // 顶部标题栏
    private TitleView title_view;
    // 用户名的输入
    private ClearEditText register_username_et;
    // qq号码的输入
    private ClearEditText register_qq_et;
    // 密码
    private ClearEditText register_password_et;
    // 确认密码输入框
    private ClearEditText register_passwordagain_et;
    /**
     * Row holding the referrer ID. initView changes its visibility only when user_id or tuijianId
     * is non-empty.
     */
    private LinearLayout register_userId_ll;
    // 推荐人ID
    private ClearEditText register_userId_et;
    // 是否同意用户协议
    private CheckBox register_agreement_cb;
    // 《左左街用户协议》
    private TextView register_agreement_tv;
    // 隐私政策
    private TextView register_agreement_tvs;
    // 注册
    private TextView register_register_tv;
    // 加qq   qq
    private TextView register_addqq_tv;
    // qq登录
    private LinearLayout register_qqlogin_ll;
    // 注册按钮
    private LinearLayout register_ll;
    // 加QQ按钮
    private LinearLayout addqq_ll;
    // 服务器获取返回数据对象
    private MyData myData;
    // 用户名
    private String username;
    // qq
    private String qq;
    // 密码和确认密码
    private String password;
    /**
     * Compared with password after both are trimmed, and must match exactly before registration
     * starts.
     */
    private String comfirmPassword;
    // 是否同意协议
    private boolean isConsent = false;
    // 注册信息
    private String register_msg;
    // 登录信息
    private String login_msg;
    // 本地保存的注册参数
    private String cmd_id = null;
    /**
     * Referrer ID. It takes precedence over tuijianId both for the displayed field and when
     * choosing the registration call.
     */
    private String user_id = null;
    /**
     * Sent only with cmd_id, in the six-argument registerS call.
     */
    private String cmd_type = null;
    // 获取邀请ID
    private String tuijianId = null;
    
    /**
     * Codes sent by loginRunnable to handler. They share handler's switch with the HandlerKeys
     * codes, so their values must differ from those.
     */
    public static final int LOGIN_SUCCESS = 1;
    public static final int LOGIN_FAILD = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载注册布局
        setContentView(R.layout.activity_register);
        // 获取本地保存的参数数据
        cmd_id = (String) SPUtils.get(this,"cmd_id","");
        user_id = (String) SPUtils.get(this,"user_id","");
        cmd_type = (String) SPUtils.get(this,"cmd_type","");
        tuijianId = (String) SPUtils.get(this,"tuijianId","");

        // The trailing dots make an empty value visible in the log.
        Log.i("cmd_id","" + cmd_id+"...");
        Log.i("user_id","" + user_id+"...");
        Log.i("cmd_type","" + cmd_type+"...");
        Log.i("tuijianId","" + tuijianId+"...");
        // Created before any click so both background runnables can use it.
        myData = new MyData();
        // 初始化布局
        initView();
        // 初始化提示信息
        initTips();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        title_view = (TitleView) findViewById(R.id.register_title_view);
        title_view.setTitleText("注册");
        title_view.showText(true);
        title_view.setRightText("登录");
        // The right-hand title text opens LoginActivity without finishing this screen.
        title_view.setRightTextListener(rightOnlick);

        register_username_et = (ClearEditText) findViewById(R.id.register_username_et);
        register_qq_et = (ClearEditText) findViewById(R.id.register_qq_et);
        register_password_et = (ClearEditText) findViewById(R.id.register_password_et);
        register_passwordagain_et = (ClearEditText) findViewById(R.id.register_passwordagain_et);
        register_userId_ll = (LinearLayout) findViewById(R.id.register_userId_ll);
        register_userId_et = (ClearEditText) findViewById(R.id.register_userId_et);
        // setFilters replaces any filters these fields already had. Both password fields get the
        // same filter, so their texts can be compared directly.
        register_password_et.setFilters(new InputFilter[]{EditTextFilter.noChinesefilter});
        register_passwordagain_et.setFilters(new InputFilter[]{EditTextFilter.noChinesefilter});

        register_agreement_cb = (CheckBox) findViewById(R.id.register_agreement_cb);
        register_agreement_tv = (TextView) findViewById(R.id.register_agreement_tv);
        register_agreement_tvs = (TextView) findViewById(R.id.register_agreement_tvs);
        register_register_tv = (TextView) findViewById(R.id.register_register_tv);
        register_addqq_tv = (TextView) findViewById(R.id.register_addqq_tv);
        register_qqlogin_ll = (LinearLayout) findViewById(R.id.register_qqlogin_ll);
        register_ll = (LinearLayout) findViewById(R.id.register_register_ll);
        addqq_ll = (LinearLayout) findViewById(R.id.register_addqq_ll);

        register_agreement_tv.setOnClickListener(this);
        register_agreement_tvs.setOnClickListener(this);
        register_ll.setOnClickListener(this);
        addqq_ll.setOnClickListener(this);
        register_qqlogin_ll.setOnClickListener(this);
        // The checkbox state is mirrored into isConsent, which the register branch checks last.
        register_agreement_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isConsent = isChecked;
            }
        });

        // user_id is checked first, so when both IDs are stored the field shows user_id. The field
        // is disabled so the prefilled text cannot be edited. Its text carries a label prefix and
        // is never read back, because registration uses the stored strings instead.
        if(user_id != null && !user_id.equals("")){
            register_userId_ll.setVisibility(View.VISIBLE);
            register_userId_et.setText("推荐人ID："+user_id);
            register_userId_et.setEnabled(false);
        } else if(tuijianId != null && !tuijianId.equals("")){
            register_userId_ll.setVisibility(View.VISIBLE);
            register_userId_et.setText("推荐人ID："+tuijianId);
            register_userId_et.setEnabled(false);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 用户协议
            case R.id.register_agreement_tv:
                Intent intent = new Intent(this, MyUsergreementActivity.class);
                // The type extra tells MyUsergreementActivity which document to show: "3" here for
                // the user agreement and "6" below for the privacy policy.
                intent.putExtra("type", "3");
                startActivity(intent);
                break;

            // 隐私政策
            case R.id.register_agreement_tvs:
                Intent intents = new Intent(this,MyUsergreementActivity.class);
                intents.putExtra("type","6");
                startActivity(intents);
                break;
            // 注册
            case R.id.register_register_ll:
                // 获取用户名
                username = register_username_et.getText().toString().trim();
                // 获取qq号码
                qq = register_qq_et.getText().toString().trim();
                // 获取密码
                password = register_password_et.getText().toString().trim();
                // 获取确认输入的密码
                comfirmPassword = register_passwordagain_et.getText().toString().trim();

                // 输入用户名
                if (username.equals("")) {
                    // 提示请输入用户名
                    ToastUtil.showToast(this, "请输入用户名");
                } else if (username.length() < 6 || username.length() > 20 || !StringUtil.isNumeric_Letter(username)) {
                    // 提示用户名必须为6-20位数字和字母的混合
                    ToastUtil.showToast(this, "用户名必须为6-20位数字和字母的混合");
                } else if (qq.equals("")) {
                    // 提示输入qq 号码
                    ToastUtil.showToast(this, "请输入QQ号码");
                } else if (password.equals("")) {
                    // 提示请输入密码
                    ToastUtil.showToast(this, "请输入密码");
                } else if (password.length() < 6 || password.length() > 16 || StringUtil.isNumeric(password)) {
                    // The length must be 6 to 16 after trimming, and a password accepted by
                    // StringUtil.isNumeric is refused. Because the checks form one else-if chain,
                    // only the first failure is reported. A 5-character username, for example,
                    // shows the username message even when the QQ and password fields are empty.
                    ToastUtil.showToast(this, "密码必须为6-16位不纯数字的混合");
                } else if (comfirmPassword.equals("")) {
                    // 请再次输入密码
                    ToastUtil.showToast(this, "请再次输入密码");
                } else if (!comfirmPassword.equals(password)) {
                    // 密码和确认密码不一致
                    ToastUtil.showToast(this, "密码和确认密码不一致，请重新输入");
                } else if (!isConsent) {
                    // 请阅读并同意《左左街用户协议》和《隐私权政策》
                    ToastUtil.showToast(this, "请阅读并同意《左左街用户协议》和《隐私权政策》");
                } else {
                    // 注册并登陆
                    ll_load.setVisibility(View.VISIBLE);
                    // The loading view is shown before the thread starts and is hidden again only
                    // by handler, on the login outcome or on a registration failure. Each tap that
                    // passes validation starts a new thread, which reads the fields set just above
                    // on this thread.
                    new Thread(registerRunnable).start();
                }
                break;
            // 加qq
            case R.id.register_addqq_ll:
                // 判断是否安装QQ
                if (isApkInstalled(this, "com.tencent.mobileqq")) {
                    // A null or empty GlobalParams.QQ falls back to a fixed uin in the chat URI.
                    // Otherwise the configured value is inserted into the same URI pattern.
                    if(GlobalParams.QQ == null || GlobalParams.QQ.equals("")){
                        Intent intentDefault = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=" + "800000000" + "&version=1&src_type=web&web_src=http://wpa.b.qq.com"));
                        startActivity(intentDefault);
                    }else {
                        String url = "mqqwpa://im/chat?chat_type=crm&uin=" + GlobalParams.QQ + "&version=1&src_type=web&web_src=http://wpa.b.qq.com";
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent1);
                    }
                } else {
                    Toast.makeText(this, "请安装QQ", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    // 判断是否安装腾讯QQ
    public static final boolean isApkInstalled(Context context, String name) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, and that
            // exception is the only signal used; the returned info is discarded. The
            // GET_UNINSTALLED_PACKAGES flag also matches packages that were removed but kept their
            // data.
            pm.getApplicationInfo(name, PackageManager.GET_UNINSTALLED_PACKAGES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

    // 登陆
    Runnable loginRunnable = new Runnable() {
        @Override
        public void run() {
            // 登陆
            login_msg = myData.login(username, DesUtil.encrypt(password));
            // 登陆成功
            if (login_msg.equals("Y")) {
                // On a "Y" reply, the username and the encrypted password are stored in the
                // "login" preferences. commit writes synchronously, here on the worker thread. Any
                // other reply is reported as LOGIN_FAILD.
                SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("username", username);
                editor.putString("password", DesUtil.encrypt(password));
                editor.commit();
                handler.sendEmptyMessage(LOGIN_SUCCESS);
            } else {
                handler.sendEmptyMessage(LOGIN_FAILD);
            }
        }
    };
    // 注册后自动登陆
    Runnable registerRunnable = new Runnable() {
        // The call is chosen in priority order. A non-empty cmd_id sends cmd_id, user_id and
        // cmd_type. Otherwise user_id, or failing that tuijianId, is sent alone as the referrer.
        // With none of them set, the plain register call is used. For example, with cmd_id and
        // user_id empty and tuijianId "77", the four-argument registerS receives "77".
        @Override
        public void run() {
            // 根据保存的参数选择注册接口
            if(cmd_id != null && !cmd_id.equals("")){
                Log.i("111","1111");
                register_msg = myData.registerS(username, qq, DesUtil.encrypt(password),cmd_id,user_id,cmd_type);
            }else if(user_id != null && !user_id.equals("")){
                Log.i("222","222");
                register_msg = myData.registerS(username, qq, DesUtil.encrypt(password),user_id);
            }else if(tuijianId != null && !tuijianId.equals("")){
                Log.i("333","333");
                Log.i("username",username);
                Log.i("qq",qq);
                Log.i("tuijianId",tuijianId);
                register_msg = myData.registerS(username,qq,DesUtil.encrypt(password),tuijianId);
            }else {
                Log.i("444","444");
                register_msg = myData.register(username, qq, DesUtil.encrypt(password));
            }
            // Only the exact string "Y" counts as success. Any other reply stays in register_msg
            // and becomes the toast text on failure.
            if (register_msg.equals("Y")) {
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
            } else {
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread building the activity, the main
     * thread, so UI changes driven by worker results are made here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Registration has already succeeded here, so a failed automatic login still leads
                // to the success page. The only difference is whether the credentials were saved.
                case LOGIN_SUCCESS:
                case LOGIN_FAILD:
                    ll_load.setVisibility(View.GONE);
                    Intent intent = new Intent(RegisterActivity.this,RegisterSuccessActivity.class);
                    // This value selects the sign-up text in RegisterSuccessActivity; any other
                    // value there shows the password-reset text.
                    intent.putExtra("register_success","register_success");
                    startActivity(intent);
                    finish();
                    break;
                case HandlerKeys.COMMON_REQUEST_SUCCESS:
                    // Login starts only after the register reply is handled, using the same
                    // username and password fields read at click time.
                    Thread thread = new Thread(loginRunnable);
                    thread.start();
                    break;
                case HandlerKeys.COMMON_REQUEST_FAILD:
                    ll_load.setVisibility(View.GONE);
                    ToastUtil.showToast(RegisterActivity.this, register_msg);
                    break;
            }
        }
    };
    // 右侧登陆
    View.OnClickListener rightOnlick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This screen is not finished, so returning from LoginActivity comes back here.
            startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
        }
    };
}
