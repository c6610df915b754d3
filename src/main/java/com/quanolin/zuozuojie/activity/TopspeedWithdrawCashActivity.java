/*
 * Shows the withdrawal screen, whose content comes entirely from the
 * activity_topspeed_withdraw_cash layout set in onCreate, which adds no data or listeners.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.TopspeedWithdrawCashAdapter;

/**
 * 提现
 */
public class TopspeedWithdrawCashActivity extends CommonActivity {

    private TopspeedWithdrawCashAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topspeed_withdraw_cash);
    }
}
