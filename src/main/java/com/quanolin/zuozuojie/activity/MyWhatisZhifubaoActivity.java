package com.quanolin.zuozuojie.activity;

import android.os.Bundle;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * Static page opened by the "什么是支付宝" help of the complete-data forms: it sets the title, and
 * the explanation comes from the layout. No data is loaded.
 */
public class MyWhatisZhifubaoActivity extends CommonActivity {

    private TitleView titleview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_whatis_zhifubao);
        initView();
        initTips();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.whatis_zhifubao_titleview);
        titleview.setTitleText("什么是支付宝账号");
    }
}
