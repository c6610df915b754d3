/*
 * Shows the result screen after a withdrawal request, with a message passed in the intent and a
 * button leading to the withdrawal record list. The button opens MyWithdrawRecordActivity and
 * finishes this screen, so Back from the list does not return here.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * @Description: 提现成功
 */
public class MyWithdrawSuccessActivity extends CommonActivity {
    private TitleView titleview;
    private TextView content_tv, button_tv;

    private String isZfb = "", Msg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_success);

        // Both extras come from the launching intent: isZfb picks the branch in initView and Msg
        // becomes the body text.
        this.isZfb = this.getIntent().getStringExtra("isZfb");
        this.Msg = this.getIntent().getStringExtra("Msg");

        initView();
    }

    private void initView() {
        this.titleview = findViewById(R.id.common_success_titleview);
        this.titleview.setTitleText("我要提现");

        this.content_tv = findViewById(R.id.common_success_content_tv);
        this.button_tv = findViewById(R.id.common_success_button_tv);

        // The two branches set the same text, button label and click action, so the screen looks
        // the same whatever isZfb holds.
        if (isZfb.equals("是")) {
            content_tv.setText(Msg);
            button_tv.setText("查看提现记录");
            button_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyWithdrawSuccessActivity.this, MyWithdrawRecordActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            content_tv.setText(Msg);
            button_tv.setText("查看提现记录");
            button_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(MyWithdrawSuccessActivity.this, MyWithdrawRecordActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }
}
