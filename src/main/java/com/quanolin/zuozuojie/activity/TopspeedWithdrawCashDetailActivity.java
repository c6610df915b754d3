/*
 * Shows the details of a withdrawal. onCreate sets the layout, then initView looks up the name,
 * amount, bank, number, time and voucher views, and initPwConfirm builds a full-screen confirm
 * popup from pw_cancel_and_confirm. The popup is built once up front and is not shown by onCreate.
 * Its cancel and confirm buttons both route to the shared pwOnclick listener.
 */
package com.quanolin.zuozuojie.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;

/**
 * 提现详情
 */
public class TopspeedWithdrawCashDetailActivity extends CommonActivity {

    /**
     * The first six views belong to the activity layout and are filled by initView. The confirm_
     * views live inside the popup and are filled by initPwConfirm.
     */
    private TextView name_tv,bank_tv,number_tv,putforward_time_tv,makemoney_time_tv,confirm_content,confirm_cancel,confirm_confirm,amount_tv;
    private ImageView voucher_iv;

    private View v_confirm;
    private PopupWindow pw_confirm;
    private String confirmDelete_msg="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topspeed_withdraw_cash_detail);
        initView();

        initPwConfirm();
    }

    private void initView() {
        name_tv=(TextView)findViewById(R.id.topspeed_withdraw_cash_detail_name_tv);
        amount_tv=(TextView)findViewById(R.id.topspeed_withdraw_cash_detail_amount_tv);
        bank_tv=(TextView)findViewById(R.id.topspeed_withdraw_cash_detail_bank_tv);
        number_tv=(TextView)findViewById(R.id.topspeed_withdraw_cash_detail_number_tv);
        putforward_time_tv=(TextView)findViewById(R.id.topspeed_withdraw_cash_detail_putforward_time_tv);
        makemoney_time_tv=(TextView)findViewById(R.id.topspeed_withdraw_cash_detail_makemoney_time_tv);

        voucher_iv=(ImageView)findViewById(R.id.topspeed_withdraw_cash_detail_voucher_iv);
    }

    /**
     * 初始化确认的popupWindow
     */
    private void initPwConfirm() {

        v_confirm = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        // MATCH_PARENT in both directions makes the popup cover the whole window. Being focusable
        // lets it receive key input such as back, and with outside touches off it closes only
        // through its own views or keys.
        pw_confirm = new PopupWindow(v_confirm, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_confirm.setFocusable(true);
        pw_confirm.setOutsideTouchable(false);
        pw_confirm.setBackgroundDrawable(new BitmapDrawable());

        confirm_content = (TextView)v_confirm.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        confirm_cancel = (TextView)v_confirm.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        confirm_confirm = (TextView)v_confirm.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);

        confirm_cancel.setOnClickListener(pwOnclick);
        confirm_confirm.setOnClickListener(pwOnclick);

    }

    private View.OnClickListener pwOnclick = new View.OnClickListener() {
        public void onClick(View v) {

        }
    };

}
