/*
 * Checks the current login password as the first step of changing it. The typed value is encrypted
 * with DesUtil and sent to MyData.verifyLoginPassword on a background thread. The worker stores
 * the result's message in verifyLogin_msg and posts a success or failure code to handler on the
 * main thread. On success that message is forwarded as the "uuid" extra to
 * MyUpdateLoginPasswordConfirmActivity; on failure it is shown as a toast.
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
import android.widget.Toast;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.util.DesUtil;
import com.quanolin.zuozuojie.util.EditTextFilter;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

public class MyUpdateLoginPasswordRawActivity extends CommonActivity implements View.OnClickListener{

    private TitleView titleview;
    private ClearEditText password_et;
    private TextView nex_tv;

    /**
     * verifyLogin_msg is written by the worker thread and read by the handler after the message
     * arrives.
     */
    private String password,verifyLogin_msg;

    private MyData myData;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_update_login_password_raw);
        myData = new MyData();
        initView();
    }

    private void initView(){
        titleview = (TitleView) findViewById(R.id.update_login_password_raw_titleview);
        titleview.setTitleText("修改登录密码");

        password_et = (ClearEditText) findViewById(R.id.update_login_password_raw_password_et);
        // Chinese characters are blocked from being typed at all.
        password_et.setFilters(new InputFilter[]{EditTextFilter.noChinesefilter});//过滤汉字

        nex_tv = (TextView) findViewById(R.id.update_login_password_raw_nex_tv);
        nex_tv.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.update_login_password_raw_nex_tv:
                // The value is trimmed, so input made only of spaces counts as empty and no
                // request is sent.
                password = password_et.getText().toString().trim();

                if(password.equals("")){
                    ToastUtil.showToast(MyUpdateLoginPasswordRawActivity.this, "请输入原密码");
                }else{

                    // The verify request runs off the main thread, and each click with non-empty
                    // input starts a new thread.
                    new Thread(verifyLoginPasswordRunnable).start();


                }

                break;
        }

    }


    //new Thread
    Runnable verifyLoginPasswordRunnable = new Runnable() {

        @Override
        public void run() {
            CommonJsonResult json = myData.verifyLoginPassword(DesUtil.encrypt(password));
            // The null check comes first so that getSuccess is never called on a missing result.
            if(json!=null && json.getSuccess().equals("Y")){
                // On success the message field carries the value the confirm screen reads as its
                // uuid.
                verifyLogin_msg = json.getMsg();
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
            }else{
                if (json!=null) {
                    verifyLogin_msg = json.getMsg();
                } else {
                    // A null result gets a fixed network-error text, so the failure toast always
                    // has something to show.
                    verifyLogin_msg = "网络异常";
                }
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };



    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            try{
                switch (msg.what) {

                    case HandlerKeys.COMMON_REQUEST_SUCCESS:


                        Intent intent = new Intent(MyUpdateLoginPasswordRawActivity.this, MyUpdateLoginPasswordConfirmActivity.class);
                        // verifyLogin_msg is passed on unchanged as the "uuid" extra.
                        intent.putExtra("uuid", verifyLogin_msg);
                        startActivity(intent);

                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:

                        ToastUtil.showToast(MyUpdateLoginPasswordRawActivity.this, verifyLogin_msg);


                        break;
                }
            }catch (Exception ex){
                Log.v("handler异常提示", ex.toString());
            }
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        // The field is cleared when the user returns from the confirm screen, so the old password
        // must be typed again.
        password_et.setText("");
    }

    /**
     * Shows the text as a short toast through Toast directly, while the rest of this screen uses
     * ToastUtil.
     */
    private void showShort(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
