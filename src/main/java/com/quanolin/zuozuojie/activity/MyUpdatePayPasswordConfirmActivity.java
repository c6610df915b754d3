/*
 * Collects a new pay password twice and checks it before opening the success screen. The checks
 * run in order: not empty, at least 6 characters, confirmation not empty, then both entries equal;
 * the first failing check shows a toast and stops. When all checks pass, only a fixed
 * "pay_password" extra is put in the intent, so neither password leaves this screen in the shown
 * code.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * 描述:忘记修改支付密码-输入新密码
 */

public class MyUpdatePayPasswordConfirmActivity extends CommonActivity implements View.OnClickListener {

    private TitleView titleview;
    private ClearEditText new_password_et,comfirm_password_et;
    private TextView comfirm_tv;
    private String new_password,confirm_newpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_forget_update_pay_password_confirm);
        initView();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.forget_update_pay_password_comfirm_titleview);
        titleview.setTitleText("修改支付密码");

        new_password_et = (ClearEditText) findViewById(R.id.forget_update_pay_password_comfirm_new_password_et);
        comfirm_password_et = (ClearEditText) findViewById(R.id.forget_update_pay_password_comfirm_comfirm_password_et);
        comfirm_tv = (TextView) findViewById(R.id.forget_update_pay_password_comfirm_tv);
        comfirm_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.forget_update_pay_password_comfirm_tv:
                // Both entries are trimmed, so spaces at either end do not count toward the length
                // or the comparison.
                new_password = new_password_et.getText().toString().trim();
                confirm_newpassword = comfirm_password_et.getText().toString().trim();
                if(new_password.equals("")){
                    ToastUtil.showToast(this,"请输入新支付密码");
                }else if(new_password.length()<6){
                    ToastUtil.showToast(this,"新支付密码不能小于6位，请重新输入");
                }else if(confirm_newpassword.equals("")){
                    ToastUtil.showToast(this,"请再次输入新支付密码");
                }else if(!new_password.equals(confirm_newpassword)){
                    ToastUtil.showToast(this,"新密码和确认新密码不一致，请重新输入");
                }else{
                    Intent intent = new Intent(this,MyUpdateLoginPassWordSuccessActivity.class);
                    // The extra's value equals its key and acts only as a marker for the success
                    // screen.
                    intent.putExtra("pay_password","pay_password");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        new_password_et.setText("");
        comfirm_password_et.setText("");
    }
}
