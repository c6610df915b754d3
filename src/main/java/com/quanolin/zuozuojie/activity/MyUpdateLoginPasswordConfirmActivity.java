/*
 * Changes the login password in its second step: the user types a new password twice, and the
 * checks run on the click. A valid value is encrypted with DesUtil and sent with the uuid from the
 * previous screen to MyData.modifyLoginPassword on a background thread. The worker stores the
 * reply in setpassword_msg and posts a success or failure code to handler, which runs on the main
 * thread and opens the success screen or shows the reply. The click must fill new_password before
 * it starts the thread, because the worker reads it from that shared field.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.util.DesUtil;
import com.quanolin.zuozuojie.util.EditTextFilter;
import com.quanolin.zuozuojie.util.StringUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

public class MyUpdateLoginPasswordConfirmActivity extends CommonActivity implements View.OnClickListener{

    private TitleView titleview;
    private ClearEditText new_password_et,comfirm_password_et;
    private TextView comfirm_tv;

    /**
     * uuid is the message MyUpdateLoginPasswordRawActivity got back from verifying the old
     * password; setpassword_msg holds the raw server reply so the handler can show it on failure.
     */
    private String uuid,new_password,confirm_newpassword,setpassword_msg;
    private MyData myData;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_update_login_password_confirm);
        myData = new MyData();
        // It is read once here and passed unchanged to modifyLoginPassword.
        uuid = getIntent().getStringExtra("uuid");
        initView();
    }


    private void initView(){
        titleview = (TitleView) findViewById(R.id.update_login_password_comfirm_titleview);
        titleview.setTitleText("修改登录密码");

        new_password_et = (ClearEditText) findViewById(R.id.update_login_password_comfirm_new_password_et);
        comfirm_password_et = (ClearEditText) findViewById(R.id.update_login_password_comfirm_comfirm_password_et);
        // Both fields get the same filter, so the equality check below compares like with like.
        new_password_et.setFilters(new InputFilter[]{EditTextFilter.noChinesefilter});
        comfirm_password_et.setFilters(new InputFilter[]{EditTextFilter.noChinesefilter});

        comfirm_tv = (TextView) findViewById(R.id.update_login_password_comfirm_tv);
        comfirm_tv.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.update_login_password_comfirm_tv:
                // Both values are trimmed, so input made only of spaces counts as empty, and
                // surrounding spaces are never part of the password.
                new_password = new_password_et.getText().toString().trim();
                confirm_newpassword = comfirm_password_et.getText().toString().trim();

                if(new_password.equals("")){
                    ToastUtil.showToast(MyUpdateLoginPasswordConfirmActivity.this, "请输入新密码");
                }else if(new_password.length()<6||StringUtil.isNumeric(new_password)){
                    ToastUtil.showToast(MyUpdateLoginPasswordConfirmActivity.this, "密码必须为6-16位不纯数字的混合");
                }else if(confirm_newpassword.equals("")){
                    ToastUtil.showToast(MyUpdateLoginPasswordConfirmActivity.this, "请输入确认新密码");
                }else if(!new_password.equals(confirm_newpassword)){
                    ToastUtil.showToast(MyUpdateLoginPasswordConfirmActivity.this, "新密码和确认新密码不一致，请重新输入");
                }else{
                    // The network call runs off the main thread, and each valid click starts a new
                    // thread.
                    new Thread(findpasswordSetPasswordRunnable).start();
                }

                break;
        }
    }


//new Thread
    Runnable findpasswordSetPasswordRunnable = new Runnable() {

        @Override
        public void run() {
            // The reply "Y" means success. Any other string is treated as an error text and is
            // later shown to the user as it is.
            setpassword_msg = myData.modifyLoginPassword(uuid,DesUtil.encrypt(new_password));//加密后提交
            if(setpassword_msg.equals("Y")){

                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
            }else{
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };


    /**
     * The handler is created with the activity on the main thread, so its messages can start
     * activities and show toasts that the worker thread cannot.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            try{
                switch (msg.what) {

                    case HandlerKeys.COMMON_REQUEST_SUCCESS:


                        Intent intent = new Intent(MyUpdateLoginPasswordConfirmActivity.this, MyUpdateLoginPassWordSuccessActivity.class);
                        // The success screen receives an empty "pay_password" extra.
                        intent.putExtra("pay_password", "");//修改成功后传空密码到成功页
                        startActivity(intent);

                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:

                        ToastUtil.showToast(MyUpdateLoginPasswordConfirmActivity.this, setpassword_msg);


                        break;
                }
            }catch (Exception ex){
                Log.v("handler异常提示", ex.toString());
            }
        }
    };


    @Override
    protected void onRestart() {
        // Both fields are cleared when the user comes back to this screen, so the old entries are
        // never resubmitted.
        super.onRestart();
        new_password_et.setText("");
        comfirm_password_et.setText("");
    }
}
