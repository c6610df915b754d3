/*
 * Shows a result page whose message and two buttons depend on the "register_success" intent extra.
 * The exact value "register_success" gives the sign-up message; any other value gives the
 * password-reset message. In the sign-up case both buttons go through onClick. In the reset case
 * the first button uses loginOnClick instead. Each button finishes this screen when it opens the
 * next one.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * 注册成功
 */
public class RegisterSuccessActivity extends CommonActivity implements View.OnClickListener{
    // 注册成功 还是 修改密码
    private String register_success = "";
    // 顶部标题栏
    private TitleView titleview;
    // 提示文字
    private TextView content_tv;
    // 完成按钮
    private TextView button_tv;
    // 底部两个按钮的父布局
    private LinearLayout two_button_ll;
    // 底部第一个按钮
    private TextView one_button_tv;
    // 底部第二个按钮
    private TextView two_button_tv;
    // 成功页面的父布局
    private LinearLayout success_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 加载布局
        setContentView(R.layout.common_success);
        // 获取intent的参数
        register_success = getIntent().getStringExtra("register_success");
        // 初始化布局
        initView();
    }

    /**
     * 初始化布局
     */
        private void initView() {
        titleview = (TitleView) findViewById(R.id.common_success_titleview);
        success_ll = (LinearLayout) findViewById(R.id.common_success_ll);
        // setBackgroundResource replaces whatever background the layout gave this container.
        success_ll.setBackgroundResource(R.color.common_white);

        content_tv = (TextView) findViewById(R.id.common_success_content_tv);
        button_tv = (TextView) findViewById(R.id.common_success_button_tv);
        two_button_ll = (LinearLayout) findViewById(R.id.common_success_two_button_ll);
        one_button_tv = (TextView) findViewById(R.id.common_success_one_button_tv);
        two_button_tv = (TextView) findViewById(R.id.common_success_two_button_tv);
        // This compares the extra read in onCreate, so initView must run after that read.
        if (register_success.equals("register_success")) {
            titleview.setTitleText("注册");
            content_tv.setText("恭喜您,成功注册成为左左街用户!\n新用户必须完善资料才能有更多的操作权限!");
            content_tv.setGravity(Gravity.CENTER);
            // Both branches hide the single button and show the two-button row, so only the row is
            // ever visible.
            button_tv.setVisibility(View.GONE);
            two_button_ll.setVisibility(View.VISIBLE);
            one_button_tv.setText("立即完善资料");
            two_button_tv.setText("去首页看看");
            one_button_tv.setOnClickListener(this);
            two_button_tv.setOnClickListener(this);
        } else {
            titleview.setTitleText("找回密码");
            content_tv.setText("恭喜您,密码重置成功！");
            content_tv.setGravity(Gravity.CENTER);
            button_tv.setVisibility(View.GONE);
            two_button_ll.setVisibility(View.VISIBLE);
            one_button_tv.setText("立即登录");
            two_button_tv.setText("去首页看看");
            // loginOnClick replaces onClick for this button, so on the reset page it opens
            // LoginActivity without checking the token.
            one_button_tv.setOnClickListener(loginOnClick);
            two_button_tv.setOnClickListener(this);


        }
    }

    /**
     * 立即登录
     */
    View.OnClickListener loginOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // finish only takes effect after this callback returns, so the following startActivity
            // still launches LoginActivity.
            finish();
            startActivity(new Intent(RegisterSuccessActivity.this, LoginActivity.class));
        }
    };

    View.OnClickListener rightOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
            startActivity(new Intent(RegisterSuccessActivity.this, LoginActivity.class));

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 完善资料
            case R.id.common_success_one_button_tv:
                // 已登录时进入主页面，否则去登录
                if(GlobalParams.TOKEN != null){
                    // Any non-null token counts as logged in; its value is not checked further.
                    // fragment_id 101 is passed here, while the second button passes 1.
                    Intent intentsuccessperfecter = new Intent(RegisterSuccessActivity.this, MainTabActivity.class);
                    intentsuccessperfecter.putExtra("fragment_id",101);
                    startActivity(intentsuccessperfecter);
                    finish();
                }else {
                    openNewActivity(LoginActivity.class);
                    finish();
                }
                break;
            case R.id.common_success_two_button_tv:
                // This route opens MainTabActivity whether or not a token exists.
                Intent intent = new Intent(RegisterSuccessActivity.this,MainTabActivity.class);
                intent.putExtra("fragment_id",1);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


}
