/*
 * Screen shown to a user who remembers the current login password; its single row opens
 * MyUpdateLoginPasswordRawActivity, where that password is changed.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

public class MyRememberPasswordActivity extends CommonActivity implements View.OnClickListener{

    private TitleView titleview;    // 标题view
    private LinearLayout remeber_password_ll;    // 记得原密码
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_remember_password);
        initView();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.remeber_password_titleview);
        titleview.setTitleText("我记得原登录密码");
        remeber_password_ll = (LinearLayout) findViewById(R.id.remeber_password_ll);
        remeber_password_ll.setOnClickListener(this);
    }

    /**
     * Only the remember-password row is registered with this listener, so no other view reaches
     * this switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.remeber_password_ll:      // 修改原登陆密码
                Intent intent1 = new Intent(this, MyUpdateLoginPasswordRawActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
