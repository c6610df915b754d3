/*
 * Shows the shared success layout with fixed texts for a completed bank card check, and its single
 * button only closes this screen with finish().
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

public class MyVerificationSuccess extends CommonActivity {

    private TitleView titleview;
    private TextView content_tv, button_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_success);


        initView();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.common_success_titleview);
        titleview.setTitleText("完成验证");
        content_tv = (TextView) findViewById(R.id.common_success_content_tv);
        button_tv = (TextView) findViewById(R.id.common_success_button_tv);
        // The texts are fixed, and nothing is read from the intent.
        content_tv.setText("恭喜您，您的银行卡验证成功！");
        button_tv.setText("查看银行卡");

        button_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
