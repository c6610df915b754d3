/*
 * Success page shown after a bank card is added. The message depends on
 * GlobalParams.SYS_BANK_ISJKYZ: "Y" gives a short confirmation, and any other value tells the user
 * to enter the small amount deposited into the card to finish verification. The button broadcasts
 * ACTION_ADDBACKCARD_REFRESH and closes the page.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * 添加银行卡成功页面
 */
public class MyAddBackCardSuccessActivity extends CommonActivity {

    private TitleView titleview;
    private TextView content_tv;
    private TextView button_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_success);
        initView();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.common_success_titleview);
        titleview.setTitleText("添加银行卡");

        content_tv = ((TextView) findViewById(R.id.common_success_content_tv));
        button_tv = ((TextView) findViewById(R.id.common_success_button_tv));

        // Only the exact value "Y" skips the deposit-verification instructions.
        if(GlobalParams.SYS_BANK_ISJKYZ.equals("Y")){
            content_tv.setText("添加成功!");
        }else{
            content_tv.setText("添加银行卡成功，需完成验证，银行卡才\n可使用！系统将在48小时内转入您银行卡\n0.01-1.00元，请收到金额后，输入验\n证金额，完成验证！");
        }
        content_tv.setGravity(Gravity.CENTER);
        button_tv.setText("查看银行卡");

        button_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The broadcast notifies any receiver registered for this action before this page
                // finishes, so the listing screen can reload.
                Intent intent = new Intent(GlobalParams.ACTION_ADDBACKCARD_REFRESH);
                sendBroadcast(intent);
                finish();
            }
        });
    }
}
