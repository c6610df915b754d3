/*
 * Shows a shared success screen after a profile-completion submit. The title and message change
 * only when the launching intent's "completiondata" extra matches. The single visible button
 * closes this screen and opens MyBingdingTaobaoActivity.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

public class MyCompletiondataSuccess extends CommonActivity {

    private TitleView titleview;
    private TextView content_tv;
    private TextView button_tv;
    private TextView buttons_tv;
    private String completiondata = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_success);

        completiondata = getIntent().getStringExtra("completiondata");//补全资料
        initView();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.common_success_titleview);
        content_tv = (TextView) findViewById(R.id.common_success_content_tv);
        // Only the exact "completiondata" extra changes the title and text; any other value keeps
        // the layout defaults. A missing extra leaves the field null, which also keeps the defaults.
        if ("completiondata".equals(completiondata)) {
            titleview.setTitleText("补全资料");
            content_tv.setText("资料提交成功，请等待客服审核!");
        }
        button_tv = (TextView) findViewById(R.id.common_success_button_tv);
        // The layout has two buttons: the first is hidden and the second is shown as the "完成"
        // action.
        button_tv.setVisibility(View.GONE);
        buttons_tv = (TextView) findViewById(R.id.common_success_buttons_tv);
        buttons_tv.setVisibility(View.VISIBLE);
        buttons_tv.setText("完成");
        buttons_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() only asks for the activity to close, so the startActivity call below
                // still runs from this context. This screen is then no longer on the back stack
                // beneath the next one.
                finish();
                startActivity(new Intent(MyCompletiondataSuccess.this, MyBingdingTaobaoActivity.class));
            }
        });
    }

}
