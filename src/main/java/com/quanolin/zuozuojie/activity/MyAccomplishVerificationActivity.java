/*
 * Lets the user confirm a bank card by typing in the amount they received. Tapping confirm checks
 * the input and runs verifyBankCards on a new thread. That thread calls MyData.verifyBankCards and
 * posts a result code to handler. handler runs on the main thread and either opens the success
 * screen, opens the failure screen, or shows a toast. The request result is kept in
 * verifyBankCardsInfo so the failure branch can read its message.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * 完成验证
 */
public class MyAccomplishVerificationActivity extends CommonActivity implements View.OnClickListener {

    private MyData myData;
    /**
     * verifyBankCardsInfo is written by the worker thread before it posts COMMON_REQUEST_FAILD,
     * and only then read by handler to pick the toast and next screen.
     */
    private CommonJsonResult applyVerifyInfo,verifyBankCardsInfo;
    //头部
    private TitleView titleview;
    private boolean isfirst = true;
    //收到的金额
    private ClearEditText money_et;
    private TextView confirm_tv;
    private String verifyAction;

    /**
     * money holds the trimmed input captured on the main thread at click time and is read later by
     * verifyBankCards on the worker thread.
     */
    private String money;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_accomplish_verification);
        myData = new MyData();
        initView();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.accomplish_verfication_titleview);
        titleview.setTitleText("完成验证");

        money_et = (ClearEditText) findViewById(R.id.accomplish_verfication_money_et);
        confirm_tv = (TextView) findViewById(R.id.accomplish_verfication_confirm_tv);
        confirm_tv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.accomplish_verfication_confirm_tv) {
            // Trimming makes input of only spaces count as empty, so it gets the prompt toast
            // instead of a request.
            money = money_et.getText().toString().trim();
            if (money.equals("")){
                ToastUtil.showToast(this, "请输入收到的金额");
            }else {
                // The network call runs off the main thread, and each tap that passes the empty
                // check starts its own thread.
                new Thread(verifyBankCards).start();
            }
        }
    }
    private final int APPLYVERIFY_FAILD = 1;// 用户功能申请提交失败
    private final int APPLYVERIFY_SUCCESS = 2;// 用户功能申请提交成功
    private final int CHECKVERIFY_FAILD = 3;// 校验信息
    private final int CHECKVERIFY_SUCCESS = 4;// 校验信息
    /**
     * A Handler built with no Looper binds to the thread that creates this activity, so
     * handleMessage and every UI change in it run on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerKeys.COMMON_REQUEST_SUCCESS:
                    VerficationSuccess();
                    break;
                case HandlerKeys.COMMON_REQUEST_FAILD:
                    // The first character of the failure message is a code, and the text from
                    // index 2 onward is what gets shown. For example, "3,xxx" toasts "xxx" and
                    // then opens the failure screen. Codes 1, 2 and 5 only toast, 4 opens the
                    // failure screen with no toast, and any other first character does nothing.
                    if(verifyBankCardsInfo.getMsg().substring(0, 1).equals("1")){
                        Toast.makeText(MyAccomplishVerificationActivity.this, verifyBankCardsInfo.getMsg().substring(2), Toast.LENGTH_SHORT).show();
                    }
                    if(verifyBankCardsInfo.getMsg().substring(0, 1).equals("2")){
                        Toast.makeText(MyAccomplishVerificationActivity.this, verifyBankCardsInfo.getMsg().substring(2), Toast.LENGTH_SHORT).show();
                    }
                    if(verifyBankCardsInfo.getMsg().substring(0, 1).equals("5")){
                        Toast.makeText(MyAccomplishVerificationActivity.this, verifyBankCardsInfo.getMsg().substring(2), Toast.LENGTH_SHORT).show();
                    }
                    if(verifyBankCardsInfo.getMsg().substring(0, 1).equals("3")){
                        Toast.makeText(MyAccomplishVerificationActivity.this, verifyBankCardsInfo.getMsg().substring(2), Toast.LENGTH_SHORT).show();
                        VerficationdDefeated(); //验证失败
                    }
                    if(verifyBankCardsInfo.getMsg().substring(0, 1).equals("4")){
                        VerficationdDefeated(); //验证失败
                    }
                    break;
                case HandlerKeys.COMMON_REQUEST_EXCEPTION:
                    // Reached when the request or reading its result throws; the user can tap
                    // confirm again afterwards.
                    ToastUtil.showToast(MyAccomplishVerificationActivity.this, "验证失败，请稍后重试");
                    break;
                default:
                    break;
            }
        }
    };

    // 验证银行卡
    Runnable verifyBankCards = new Runnable() {
        @Override
        public void run() {

            try {
                // With no network nothing is posted to the handler, so the screen stays unchanged.
                // Exceptions below are logged and reported through handler.
                if (!NetWorkHelper.isNetworkAvailable(MyAccomplishVerificationActivity.this)) {
                } else {
                    // Only a success value of exactly "Y" counts as verified; any other value
                    // takes the failure path that reads the message code.
                    verifyBankCardsInfo = myData.verifyBankCards(money);
                    if (verifyBankCardsInfo.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("验证银行卡", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_EXCEPTION);
            }
        }
    };



    //申请接口
    Runnable applyVerify = new Runnable() {
        @Override
        public void run() {

            try {
                if (!NetWorkHelper.isNetworkAvailable(MyAccomplishVerificationActivity.this)) {
                } else {
                    applyVerifyInfo = myData.applyVerify(verifyAction);
                    if (verifyAction.equals("check")) {
                        if (applyVerifyInfo.getSuccess().equals("Y")) {
                            handler.sendEmptyMessage(CHECKVERIFY_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(CHECKVERIFY_FAILD);
                        }
                    } else {
                        if (applyVerifyInfo.getSuccess().equals("Y")) {
                            handler.sendEmptyMessage(APPLYVERIFY_SUCCESS);
                        } else {
                            handler.sendEmptyMessage(APPLYVERIFY_FAILD);
                        }
                    }
                }
            } catch (Exception e) {
                Log.v("申请验证", e.toString());
            }
        }
    };

    // 验证成功
    private void VerficationSuccess() {
        // finish() removes this screen, so pressing back from the success screen does not return
        // to the amount form.
        Intent intent = new Intent(this, MyVerificationSuccess.class);
        startActivity(intent);
        finish();
    }
    // 验证失败
    private void VerficationdDefeated() {
        // Also finishes, so a failed attempt restarts from whatever screen opened this one.
        Intent intent = new Intent(this, VerficationdDefeated.class);
        startActivity(intent);
        finish();
    }
}
