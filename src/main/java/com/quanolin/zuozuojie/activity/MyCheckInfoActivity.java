/*
 * Menu screen with two rows, each opening its own check screen: one for the shopkeeper number and
 * one for the mall order number.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * 我的-核对信息
 */
public class MyCheckInfoActivity extends CommonActivity implements View.OnClickListener{

    private TitleView titleview;//标题栏
    private LinearLayout shopkeeper_ll;//店镖编号
    private LinearLayout mall_order_ll;//商城订单编码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_check_info);
        initView();
    }

    private void initView() {
        titleview=(TitleView)findViewById(R.id.check_info_titleview);
        titleview.setTitleText("核对信息");
        // Both rows use this activity as their click listener, and onClick tells them apart by
        // view id.
        shopkeeper_ll=(LinearLayout)findViewById(R.id.check_info_shopkeeper_ll);
        mall_order_ll=(LinearLayout)findViewById(R.id.check_info_mall_order_ll);
        shopkeeper_ll.setOnClickListener(this);
        mall_order_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tap starts a new screen on top of this one; taps from any other view are ignored.
        int id = v.getId();
        if (id == R.id.check_info_shopkeeper_ll) {//店镖编号
            startActivity(new Intent(MyCheckInfoActivity.this,MyCheckShopkeeperActivity.class));
        } else if (id == R.id.check_info_mall_order_ll) {//商城订单编号
            startActivity(new Intent(MyCheckInfoActivity.this,MyCheckMallOrderActivity.class));
        }
    }
}
