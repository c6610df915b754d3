/*
 * Shows a success message after a password change, with payment-password wording when the
 * "pay_password" extra equals "pay_password" and login-password wording otherwise. Both the
 * title's back icon and the button open MyAccountSecurityActivity, but only the button also
 * finishes this screen.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

public class MyUpdateLoginPassWordSuccessActivity extends CommonActivity {

    private TitleView titleview;
    private TextView content_tv,button_tv;

    private String pay_passwords = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_success);
        // The extra must be present, because initView calls equals on this value.
        pay_passwords = getIntent().getStringExtra("pay_password");
       initView();
    }

    //初始化
    private void initView(){

        titleview = findViewById(R.id.common_success_titleview);
        titleview.setLeftIvListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This opens the account security screen without finishing this one, so this
                // screen stays on the back stack.
                startActivity(new Intent(MyUpdateLoginPassWordSuccessActivity.this,MyAccountSecurityActivity.class));
            }
        });
        content_tv = findViewById(R.id.common_success_content_tv);

        if(pay_passwords.equals("pay_password")){
            titleview.setTitleText("修改支付密码");
            content_tv.setText("恭喜您，修改支付密码成功!");
        }else{
            titleview.setTitleText("修改登录密码");
            content_tv.setText("恭喜您，修改登录密码成功!");
        }

        button_tv = findViewById(R.id.common_success_button_tv);
        button_tv.setText("更多账户安全");

        button_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button, unlike the back icon, removes this screen before opening account
                // security.
                finish();
                startActivity(new Intent(MyUpdateLoginPassWordSuccessActivity.this,MyAccountSecurityActivity.class));

            }
        });

    }
}
