/*
 * Shows the withdraw-cash entry screen with two choice rows sharing one click listener. The
 * listener dispatches on the tapped view's id; the top-speed row opens
 * TopspeedWithdrawCashActivity.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * @说明 资金管理页面-提现路由Activity
 */
public class WithdrawCashActivity extends CommonActivity {

    private LinearLayout withdraw_cash_common_ll;//普通提现
    private LinearLayout withdraw_cash_topspeed_ll;//极速提现
    private TitleView titleview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_withdraw_cash);

        initView();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.funds_management_titleview);
        titleview.setTitleText("我要提现");
        withdraw_cash_common_ll = (LinearLayout) findViewById(R.id.withdraw_cash_common_ll);
        withdraw_cash_topspeed_ll = (LinearLayout) findViewById(R.id.withdraw_cash_topspeed_ll);

        withdraw_cash_common_ll.setOnClickListener(onClickListener);
        withdraw_cash_topspeed_ll.setOnClickListener(onClickListener);

    }

    /**
     * One listener instance serves both rows and picks the action from v.getId(); ids other than
     * the two rows fall through the switch and do nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.withdraw_cash_common_ll://普通提现
                    break;
                case R.id.withdraw_cash_topspeed_ll://极速提现
                    // The inherited openNewActivity helper opens the next screen by class.
                    openNewActivity(TopspeedWithdrawCashActivity.class);

                    break;
            }
        }
    };


}
