/*
 * Only sets the activity_maijiaxiu_apply_order layout on top of CommonActivity's setup and has no
 * handlers or state of its own.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;

import com.quanolin.zuozuojie.R;

/**
 * @ClassName: MaijiaxiuApplyOrderActivity
 * @Description: 买家秀申请段单
 */
public class MaijiaxiuApplyOrderActivity extends CommonActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maijiaxiu_apply_order);
    }
}
