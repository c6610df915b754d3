/*
 * Shows the login password menu, whose two rows open MyRememberPasswordActivity and
 * MyForgetLoginPassWordActivity.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

public class MyLoginPasswordActivity extends CommonActivity implements View.OnClickListener {
    private TitleView titleview;//标题
    private LinearLayout remember_ll, forget_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_login_password);
        initView();
    }

    /**
     * Only wires the title and the two rows; this screen loads no data.
     */
    private void initView() {
        titleview = (TitleView) findViewById(R.id.login_password_titleview);
        titleview.setTitleText("登录密码");//标题

        remember_ll = (LinearLayout) findViewById(R.id.login_password_remember_ll);
        forget_ll = (LinearLayout) findViewById(R.id.login_password_forget_ll);

        remember_ll.setOnClickListener(this);
        forget_ll.setOnClickListener(this);
    }

    /**
     * Each row starts its screen on top of this one, which stays in the back stack; clicks from
     * any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login_password_remember_ll:
                startActivity(new Intent(MyLoginPasswordActivity.this, MyRememberPasswordActivity.class));
                break;
            case R.id.login_password_forget_ll:
                startActivity(new Intent(MyLoginPasswordActivity.this, MyForgetLoginPassWordActivity.class));
                break;
        }
    }
}
