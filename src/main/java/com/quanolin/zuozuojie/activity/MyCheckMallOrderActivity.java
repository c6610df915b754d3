/*
 * Lets the user enter a mall order number to check; submit trims the input, stores it in order and
 * shows a prompt when it is empty.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * 我的-核对信息-商城订单编号
 */
public class MyCheckMallOrderActivity extends CommonActivity implements View.OnClickListener{

    private TitleView titleview;//标题栏
    private ClearEditText order_et;//需核对的订单编号
    private LinearLayout submit_ll;//确认按钮
    private String order="";//需核对的订单编号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_check_mall_order);
        initView();
    }

    private void initView() {
        titleview=(TitleView)findViewById(R.id.check_mall_order_titleview);
        titleview.setTitleText("商城订单编号");
        order_et=(ClearEditText)findViewById(R.id.check_mall_order_et);
        submit_ll=(LinearLayout)findViewById(R.id.check_mall_order_submit_ll);
        submit_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.check_mall_order_submit_ll) {//确认按钮
            // Because of the trim, input of only spaces counts as empty and brings up the prompt.
            order=order_et.getText().toString().trim();
            if (order.equals("")){
                ToastUtil.showToast(this,"请输入商城订单编号");
            }
        }
    }
}
