/*
 * Second password-reset screen: collects a new password twice, validates the pair locally and
 * opens the success screen when it passes. Both fields are cleared whenever the activity restarts,
 * so returning to it shows empty inputs.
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

public class MyForgetUpdateLoginPasswordConfirmActivity extends CommonActivity implements android.view.View.OnClickListener{
    private TitleView titleview;
    private ClearEditText new_password_et;
    private ClearEditText comfirm_password_et;
    private TextView comfirm_tv;
    private String new_password;
    private String confirm_newpassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_forget_update_login_password_confirm);

        initView();
    }

    private void initView() {
        this.titleview=(TitleView)this.findViewById(R.id.forget_update_login_password_comfirm_titleview);
        this.titleview.setTitleText("修改登录密码");

        this.new_password_et=(ClearEditText)this.findViewById(R.id.forget_update_login_password_comfirm_new_password_et);
        this.comfirm_password_et=(ClearEditText)this.findViewById(R.id.forget_update_login_password_comfirm_comfirm_password_et);
        this.comfirm_tv=(TextView)this.findViewById(R.id.forget_update_login_password_comfirm_tv);

        this.comfirm_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.forget_update_login_password_comfirm_tv:
                new_password=this.new_password_et.getText().toString().trim();
                confirm_newpassword=this.comfirm_password_et.getText().toString().trim();
                // Both inputs are trimmed, then checked in order: empty new password, confirmation
                // shorter than 6 characters, empty confirmation, then mismatch. Only the first
                // failing rule is toasted. Example: new password abcdef with confirmation abcdeg
                // passes the length check and fails on mismatch.
                if (new_password.equals(""))
                    ToastUtil.showToast(this,"请输入新密码");
                else if (confirm_newpassword.length()<6)
                    ToastUtil.showToast(this,"密码不能小于6位，请重新输入");
                else if (confirm_newpassword.equals(""))
                    ToastUtil.showToast(this,"请输入确认新密码");
                else if (!new_password.equals(confirm_newpassword))
                    ToastUtil.showToast(this,"新密码和确认新密码不一致，请重新输入");
                else {
                    // Nothing is sent from this screen; passing validation only starts the success
                    // activity.
                    Intent intent=new Intent(this,MyUpdateLoginPassWordSuccessActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Clears both passwords when this activity comes back from another one, such as after
        // pressing back on the success screen, so earlier entries are not left visible.
        this.new_password_et.setText("");
        this.comfirm_password_et.setText("");
    }
}
