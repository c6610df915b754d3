/*
 * Registers a new account for a user who arrived through QQ sign-in, then logs into that account
 * and binds the QQ identity to it. onCreate copies the QQ nickname, openid and avatar URL from
 * GlobalParams, and the header shows them. A click on the register row checks the form on the UI
 * thread and then starts a chain. registerRunnable posts to the handler, whose success case starts
 * loginRunnable, whose success case starts bindQQ, whose success case opens
 * RegisterSuccessActivity and closes this screen. The username and password fields are shared
 * across threads: onClick writes them and the background runnables read them.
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
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.StringUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.CircleImageView;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * qq注册页面
 *
 */
public class QQRegisterActivity extends CommonActivity implements View.OnClickListener {

    private TitleView title_view;
    /**
     * Copied from GlobalParams in onCreate; bindQQ later sends openid and nickname to the server.
     */
    private String nickname,openid,figureurl_qq_2;
    private CircleImageView qqregister_head_iv;
    private TextView qqregister_name_tv;
    private ClearEditText qqregister_username_et,qqregister_qq_et,qqregister_password_et,
    qqregister_againpassword_et;
    private CheckBox qqregister_agreement_cb;
    private TextView qqregister_agreement_tv,qqregister_agreement_tvs;
    private LinearLayout qqregister_register_ll,qqregister_addqq_ll;
    private TextView qqregister_bind_tv;
    private MyData myData;
    /**
     * Written by onClick from the trimmed form text, and read afterwards by the register and login
     * runnables on worker threads.
     */
    private String username,qq,password,againpassword;
    /**
     * Server replies stored by the worker threads before they post, so the handler can show them
     * in a failure toast; the exact reply "Y" means success.
     */
    private String register_msg,login_msg;
	public static final int LOGIN_SUCCESS = 1;
	public static final int LOGIN_FAILD = 2;
	/**
	 * Mirrors the agreement checkbox and starts false, so registration is refused until the user
	 * ticks it.
	 */
	private boolean isConsent = false;
	private String bindqq_msg;
	public static final int BINDQQ_SUCCESS = 3;
	public static final int BINDQQ_FAILD = 4;
	
	/**
	 * Created in a field initializer on the main thread, so it binds to the main looper and can
	 * touch views and start activities. Each success case starts the next step on a fresh thread,
	 * which fixes the order as register, then login, then bind. A failure at any step stops the
	 * chain with a toast.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case BINDQQ_SUCCESS:
				Intent intent = new Intent(QQRegisterActivity.this,RegisterSuccessActivity.class);
				intent.putExtra("register_success", "register_success");
				startActivity(intent);
				finish();
				break;
			case BINDQQ_FAILD:
				Toast.makeText(QQRegisterActivity.this, bindqq_msg, Toast.LENGTH_SHORT).show();
				break;
			case LOGIN_SUCCESS:
				// The new account is now logged in, so the QQ openid can be bound to it.
				new Thread(bindQQ).start();
				break;
			case LOGIN_FAILD:
				Toast.makeText(QQRegisterActivity.this, login_msg, Toast.LENGTH_SHORT).show();
				break;
			case HandlerKeys.COMMON_REQUEST_SUCCESS:
				// registration succeeded, log in next
				new Thread(loginRunnable).start();
				break;
			case HandlerKeys.COMMON_REQUEST_FAILD:
				Toast.makeText(QQRegisterActivity.this, register_msg, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qqregister);
		myData = new MyData();
		nickname = GlobalParams.nickname;
		openid = GlobalParams.openid;
		figureurl_qq_2 = GlobalParams.figureurl_qq_2;
		initView();
	}
    
    private void initView() {
		title_view = (TitleView) findViewById(R.id.qqregister_titleview);
		title_view.setTitleText("QQ注册");
		qqregister_head_iv = (CircleImageView) findViewById(R.id.qqregister_head_iv);
		LoadImageUtils.loadImage(this, figureurl_qq_2, qqregister_head_iv);
		qqregister_name_tv = (TextView) findViewById(R.id.qqregister_name_tv);
		qqregister_name_tv.setText(nickname);
		qqregister_username_et = (ClearEditText) findViewById(R.id.qqregister_username_et);
		qqregister_qq_et = (ClearEditText) findViewById(R.id.qqregister_qq_et);
		qqregister_password_et = (ClearEditText) findViewById(R.id.qqregister_password_et);
		qqregister_againpassword_et = (ClearEditText) findViewById(R.id.qqregister_againpassword_et);
		// Both password fields get only the no-Chinese filter; setFilters replaces any filters set
		// before.
		qqregister_password_et.setFilters(new InputFilter[]{EditTextFilter.noChinesefilter});
		qqregister_againpassword_et.setFilters(new InputFilter[]{EditTextFilter.noChinesefilter});
		qqregister_agreement_cb = (CheckBox) findViewById(R.id.qqregister_agreement_cb);
		qqregister_agreement_tv = (TextView) findViewById(R.id.qqregister_agreement_tv);
		qqregister_agreement_tvs = (TextView) findViewById(R.id.qqregister_agreement_tvs);
		qqregister_register_ll = (LinearLayout) findViewById(R.id.qqregister_register_ll);
		qqregister_addqq_ll = (LinearLayout) findViewById(R.id.qqregister_addqq_ll);
		qqregister_bind_tv = (TextView) findViewById(R.id.qqregister_bind_tv);
		LoadImageUtils.loadImage(this, figureurl_qq_2, qqregister_head_iv);
		
		qqregister_register_ll.setOnClickListener(this);
		qqregister_bind_tv.setOnClickListener(this);
		qqregister_agreement_tv.setOnClickListener(this);
		qqregister_agreement_tvs.setOnClickListener(this);
		qqregister_agreement_cb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						isConsent = isChecked;
					}
				});
	}
    
    Runnable registerRunnable = new Runnable() {
        @Override
        public void run() {
            // The password is encrypted with DesUtil here and again in loginRunnable, so both
            // requests send the same form. A null reply or anything other than "Y" is reported as
            // a failure.
            register_msg = myData.register(username, qq,DesUtil.encrypt(password));
            if (register_msg != null && register_msg.equals("Y")) {
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
            } else {
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };
    Runnable loginRunnable = new Runnable() {
  		@Override
  		public void run() {
  			login_msg = myData.login(username, DesUtil.encrypt(password));
  			if(login_msg.equals("Y")){
  				handler.sendEmptyMessage(LOGIN_SUCCESS);
  			}else{
  				handler.sendEmptyMessage(LOGIN_FAILD);
  			}
  		}
  	};
  	Runnable bindQQ = new Runnable() {
		
		@Override
		public void run() {
			try {
				// Without a network nothing is posted, so the chain ends with no message to the
				// user.
				if (NetWorkHelper.isNetworkAvailable(QQRegisterActivity.this)) {
					bindqq_msg = myData.bindQQ(openid, nickname);
					Log.v("bindqq_msg", bindqq_msg);
					if(bindqq_msg.equals("Y")){
						handler.sendEmptyMessage(BINDQQ_SUCCESS);
					}else{
						handler.sendEmptyMessage(BINDQQ_FAILD);
					}
				}
			} catch (Exception e) {
				// Any exception, including a null bindqq_msg reaching equals, is only logged and
				// no message is posted.
				Log.v("绑定QQ", e.toString());
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qqregister_register_ll:
			// Values are trimmed, so a field holding only spaces counts as empty.
			username = qqregister_username_et.getText().toString().trim();
			qq = qqregister_qq_et.getText().toString().trim();
			password = qqregister_password_et.getText().toString().trim();
			againpassword = qqregister_againpassword_et.getText().toString().trim();
			// The checks run in order and each failure returns after one toast, so the user sees
			// only the first problem.
			if(username.equals("")){
				ToastUtil.showToast(QQRegisterActivity.this, "请输入用户名");
				return;
			}
			// The username must be 6 to 20 characters long and pass StringUtil.isNumeric_Letter;
			// for example, "abc12" has 5 characters and is rejected.
			if(username.length() < 6 || username.length() > 20 || 
	    	        !StringUtil.isNumeric_Letter(username)) {
	    	        ToastUtil.showToast(this, "用户名必须为6-20位数字和字母的混合");
	    	        return;
	    	    } 
			if(qq.equals("")){
				ToastUtil.showToast(QQRegisterActivity.this, "请输入QQ");
				return;
			}
			if(password.equals("")){
				ToastUtil.showToast(QQRegisterActivity.this, "请输入密码");
				return;
			}
			// The password must be 6 to 16 characters long and is rejected when
			// StringUtil.isNumeric returns true; for example, a 17-character password fails the
			// length check.
			if(password.length() < 6 || password.length() > 16 ||
	            StringUtil.isNumeric(password)) {
	            ToastUtil.showToast(this, "密码必须为6-16位不纯数字的混合");
	            return;
	        }
			if(againpassword.equals("")){
				ToastUtil.showToast(QQRegisterActivity.this, "请再次输入密码");
				return;
			}
			// Both values are trimmed before they are compared, so a difference only in leading or
			// trailing spaces still counts as a match.
			if(!password.equals(againpassword)){
				ToastUtil.showToast(QQRegisterActivity.this, "密码不一致");
				return;
			}
			if (isConsent == false) {
	            ToastUtil.showToast(QQRegisterActivity.this, "请阅读并同意《左左街用户协议》和《隐私权政策》");
	            return;
	        }
			
			// The network request runs off the main thread; its result comes back through the
			// handler.
			new Thread(registerRunnable).start();
			break;
		case R.id.qqregister_bind_tv:
			// For users who already have an account and want to sign in with QQ instead of
			// registering.
			openNewActivity(QQLoginActivity.class);
			break;
		case R.id.qqregister_agreement_tv:
			Intent intentbook = new Intent(QQRegisterActivity.this,MyUsergreementActivity.class);
			// Both agreement links open MyUsergreementActivity; they differ only in the "type"
			// extra, "3" here and "6" below.
			intentbook.putExtra("type", "3");
			startActivity(intentbook);
			break;
		case R.id.qqregister_agreement_tvs:
			Intent intentbooks = new Intent(QQRegisterActivity.this,MyUsergreementActivity.class);
			intentbooks.putExtra("type", "6");
			startActivity(intentbooks);
			break;
		default:
			break;
		}
	}

}
