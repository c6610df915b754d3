package com.quanolin.zuozuojie.activity;

import android.os.Bundle;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * Static page opened by "说明" on the 左钱包 screens: it sets the title, and the explanation comes
 * from the layout. No data is loaded.
 */
public class MyZuoWalletExplainActivity extends CommonActivity {

    private TitleView titleview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zuo_wallet_explain);
        initView();
        initTips();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.zuo_wallet_explain_titleview);
        titleview.setTitleText("左钱包说明");
    }
}
