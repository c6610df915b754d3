/*
 * Shows the detail screen of an order under a rights claim. It binds the layout's text, image,
 * grid and button views and wires five buttons to this activity's click handler. Three
 * confirmation popups are built in onCreate from the same pw_cancel_and_confirm layout, each
 * inflated separately and given its own message and its own click listener. The refuse, confirm
 * and delete buttons show the matching popup, both buttons inside a popup close it, and the submit
 * button opens MySubmitDocuments.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.view.TitleView;

public class MyOrderParticularsRightsActivity extends CommonActivity implements View.OnClickListener{
    /*** 标题 */
    private TitleView titleview;
    /** 订单编号 */
    private TextView number_tv;
    /** 处理状态 */
    private TextView state_tv;
    /** 日期 */
    private TextView time_tv;
    /** 标题语 */
    private TextView cause_tv;
    /** 维权原因 */
    private TextView apply_causes_tv;
    /** 倒计时 */
    private LinearLayout countdown_ll;
    /** 处理剩余时间 */
    private TextView countdown_tv;
    /** 申请退款 */
    private LinearLayout shokey_apply_ll;
    /** 文字 */
    private TextView shokey_apply_tv;
    /** 图片 */
    private GridView shokey_apply_gv;
    /** 确认收到部分货物 */
    private LinearLayout submit_documents_ll;
    /** 文字 */
    private TextView submit_documents_tv;
    /** 图片 */
    private GridView submit_documents_gv;
    /** 货物未收到 */
    private LinearLayout apply_service_ll;
    /** 文字 */
    private TextView apply_service_tv;
    /** 图片 */
    private GridView apply_service_gv;
    /** 商家处理 */
    private LinearLayout dispose_ll;
    /** 文字 */
    private TextView dispose_tv;
    /** 申请客服加入 */
    private LinearLayout shokey_submit_ll;
    /** 文字 */
    private TextView shokey_submit_tv;
    /** 图片 */
    private GridView shokey_submit_gv;
    /** 订单图片 */
    private ImageView order_iv;
    /** 标题 */
    private TextView title_tv;
    /** 付款 */
    private TextView payment_tv;
    /** 退款 */
    private TextView return_money_tv;
    private ImageView phone_iv;
    private ImageView computer_iv;
    private ImageView roll_iv;
    private ImageView straight_iv;
    private ImageView search_iv;
    private TextView buyer_tv;
    private TextView seller_tv;
    private TextView demand_tv;
    private TextView expressage_tv;
    /** 维权中 */
    private LinearLayout await_ll;
    /**
     * repulse_tv opens the refuse popup and confirm_tv opens the confirm popup.
     */
    private TextView repulse_tv;
    private TextView confirm_tv;
    /** 被拒绝 */
    private LinearLayout refuse_ll;
    private TextView server_tv;
    /** 被取消 */
    private LinearLayout no_ll;
    /** 客服介入 */
    private LinearLayout service_ll;
    /**
     * Opens MySubmitDocuments.
     */
    private TextView submit_tv;
    /** 被确认 */
    private LinearLayout acknowledged_ll;
    /**
     * Opens the delete popup.
     */
    private TextView delect_tv;
    /**
     * Root view, window and views of the confirm popup; set by initPwConfirm and used by onClick
     * and confirmOnclick.
     */
    private View v_confirm;
    private PopupWindow pw_confirm;
    private TextView confirm_content;
    private TextView confirm_cancel;
    private TextView confirm_confirm;
    /**
     * Root view, window and views of the refuse popup; set by initPwRefuse and used by onClick and
     * refuseOnclick.
     */
    private View v_refuse;
    private PopupWindow pw_refuse;
    private TextView refuse_content;
    private TextView refuse_cancel;
    private TextView refuse_confirm;
    /**
     * Root view, window and views of the delete popup; set by initPwDelect and used by onClick and
     * delectOnclick.
     */
    private View v_delect;
    private PopupWindow pw_delect;
    private TextView delect_content;
    private TextView delect_cancel;
    private TextView delect_confirm;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order_particulars_rights);
		// All the initPw calls must finish before any click, since onClick calls showAtLocation on
		// pw_refuse, pw_confirm and pw_delect with no null check.
		initView();
		// The order of the three calls does not matter: each inflates its own copy of the layout,
		// and the listener fields they attach are set when the activity object is built, before
		// onCreate runs.
		initPwRefuse();
		initPwConfirm();
		initPwDelect();
	}
	private void initView(){
        // Every view is looked up in the activity's own layout, so each id must exist in
        // activity_my_order_particulars_rights; otherwise findViewById returns null and the later
        // calls on that view fail.
        titleview=(TitleView)findViewById(R.id.order_particulars_rights_titleview);
        titleview.setTitleText("订单详情");
        number_tv=(TextView)findViewById(R.id.order_particulars_rights_body_number_tv);
        state_tv=(TextView)findViewById(R.id.order_particulars_rights_body_state_tv);
        time_tv=(TextView)findViewById(R.id.order_particulars_rights_body_time_tv);
        cause_tv=(TextView)findViewById(R.id.order_particulars_rights_body_cause_tv);
        apply_causes_tv=(TextView)findViewById(R.id.order_particulars_rights_body_causes_tv);
        countdown_ll=(LinearLayout)findViewById(R.id.order_particulars_rights_body_countdown_ll);
        countdown_tv=(TextView)findViewById(R.id.order_particulars_countdown_tv);
        shokey_apply_ll=(LinearLayout)findViewById(R.id.order_particulars_rights_body_shokey_apply_ll);
        shokey_apply_tv=(TextView)findViewById(R.id.order_particulars_rights_body_shokey_apply_tv);
        shokey_apply_gv=(GridView)findViewById(R.id.order_particulars_rights_body_shokey_apply_gv);
        submit_documents_ll=(LinearLayout)findViewById(R.id.order_particulars_rights_body_submit_documents_ll);
        submit_documents_tv=(TextView)findViewById(R.id.order_particulars_rights_body_submit_documents_tv);
        submit_documents_gv=(GridView)findViewById(R.id.order_particulars_rights_body_submit_documents_gv);
        apply_service_ll=(LinearLayout)findViewById(R.id.order_particulars_rights_body_apply_service_ll);
        apply_service_tv=(TextView)findViewById(R.id.order_particulars_rights_body_apply_service_tv);
        apply_service_gv=(GridView)findViewById(R.id.order_particulars_rights_body_apply_service_gv);
        dispose_ll=(LinearLayout)findViewById(R.id.order_particulars_rights_body_dispose_ll);
        dispose_tv=(TextView)findViewById(R.id.order_particulars_rights_body_dispose_tv);
        shokey_submit_ll=(LinearLayout)findViewById(R.id.order_particulars_rights_body_shokey_submit_ll);
        shokey_submit_tv=(TextView)findViewById(R.id.order_particulars_rights_body_shokey_submit_tv);
        shokey_submit_gv=(GridView)findViewById(R.id.order_particulars_rights_body_shokey_submit_gv);
        order_iv=(ImageView)findViewById(R.id.order_particulars_rights_body_order_iv);
        title_tv=(TextView)findViewById(R.id.order_particulars_rights_body_title_tv);
        payment_tv=(TextView)findViewById(R.id.order_particulars_rights_body_payment_tv);
        return_money_tv=(TextView)findViewById(R.id.order_particulars_rights_body_return_money_tv);
        phone_iv=(ImageView)findViewById(R.id.order_particulars_rights_body_phone_iv);
        computer_iv=(ImageView)findViewById(R.id.order_particulars_rights_body_computer_iv);
        roll_iv=(ImageView)findViewById(R.id.order_particulars_rights_body_roll_iv);
        straight_iv=(ImageView)findViewById(R.id.order_particulars_rights_body_straight_iv);
        search_iv=(ImageView)findViewById(R.id.order_particulars_rights_body_search_iv);
        buyer_tv=(TextView)findViewById(R.id.order_particulars_rights_body_buyer_tv);
        seller_tv=(TextView)findViewById(R.id.order_particulars_rights_body_seller_tv);
        demand_tv=(TextView)findViewById(R.id.order_particulars_rights_body_demand_tv);
        expressage_tv=(TextView)findViewById(R.id.order_particulars_rights_body_expressage_tv);
        await_ll=(LinearLayout)findViewById(R.id.order_particulars_rights_await_ll);
        repulse_tv=(TextView)findViewById(R.id.order_particulars_rights_repulse_tv);
        confirm_tv=(TextView)findViewById(R.id.order_particulars_rights_confirm_tv);
        refuse_ll=(LinearLayout)findViewById(R.id.order_particulars_rights_refuse_ll);
        server_tv=(TextView)findViewById(R.id.order_particulars_rights_server_tv);
        no_ll=(LinearLayout)findViewById(R.id.order_particulars_rights_no_ll);
        service_ll=(LinearLayout)findViewById(R.id.order_particulars_rights_service_ll);
        submit_tv=(TextView)findViewById(R.id.order_particulars_rights_submit_tv);
        acknowledged_ll=(LinearLayout)findViewById(R.id.order_particulars_rights_acknowledged_ll);
        delect_tv=(TextView)findViewById(R.id.order_particulars_rights_delect_tv);
        // Only these five views get this activity as listener, and onClick tells them apart by id.
        repulse_tv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
        server_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        delect_tv.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.order_particulars_rights_repulse_tv:
                // The popup is centred in the window that holds the clicked view; since it is
                // MATCH_PARENT, it covers that window.
                pw_refuse.showAtLocation(v, Gravity.CENTER, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                break;
            case R.id.order_particulars_rights_confirm_tv:
                pw_confirm.showAtLocation(v, Gravity.CENTER, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                break;
            case R.id.order_particulars_rights_server_tv:
                break;
            case R.id.order_particulars_rights_submit_tv:
                // Started with no extras, so the next screen gets no order data from here.
                startActivity(new Intent(MyOrderParticularsRightsActivity.this,MySubmitDocuments.class));
                break;
            case R.id.order_particulars_rights_delect_tv:
                pw_delect.showAtLocation(v, Gravity.CENTER, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                break;
        }
    }
    /**拒绝弹出窗点击事件*/
    View.OnClickListener refuseOnclick =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Either button only closes the popup and changes nothing else on the screen.
            switch (v.getId()){
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pw_refuse.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    pw_refuse.dismiss();
                    break;
            }
        }
    };
    /**拒绝弹出窗*/
    private void initPwRefuse() {
        // Inflated with no parent, because the PopupWindow becomes its container.
        v_refuse = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm,null,false);
        // MATCH_PARENT in both directions makes the popup cover the whole window, so touches
        // around the dialog land on the popup's root view instead of the screen behind it.
        pw_refuse = new PopupWindow(v_refuse, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        //设置系统退出键
        pw_refuse.setFocusable(true);
        // Outside touches do not dismiss it, so it closes only through its two buttons or the back
        // key.
        pw_refuse.setOutsideTouchable(false);
        // A background drawable is set because, on older platform versions, PopupWindow handles
        // the back key only when it has one.
        pw_refuse.setBackgroundDrawable(new BitmapDrawable());

        refuse_content=(TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        // The message is set on this copy only, so the other two popups keep their own text.
        refuse_content.setText("确定要拒绝维权此订单吗?拒绝后,您可以申请客服介入处理!");
        refuse_cancel=(TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        refuse_confirm=(TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);

        refuse_cancel.setOnClickListener(refuseOnclick);
        refuse_confirm.setOnClickListener(refuseOnclick);

    }
    /**确定弹出窗点击事件*/
    View.OnClickListener confirmOnclick =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same ids as in refuseOnclick, but here they belong to the confirm popup, and both
            // just close it.
            switch (v.getId()){
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pw_confirm.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    pw_confirm.dismiss();
                    break;
            }
        }
    };
    /**确定弹出窗*/
    private void initPwConfirm() {
        // A separate inflation from the refuse popup, so changing this text or listener leaves
        // that popup untouched.
        v_confirm = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm,null,false);
        pw_confirm = new PopupWindow(v_confirm, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        //设置系统退出键
        pw_confirm.setFocusable(true);
        pw_confirm.setOutsideTouchable(false);
        pw_confirm.setBackgroundDrawable(new BitmapDrawable());

        confirm_content=(TextView) v_confirm.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        // The \n puts the second sentence on its own line in the popup.
        confirm_content.setText("确定要确认维权此订单吗?\n确认后,此订单将维权成功!");
        confirm_cancel=(TextView) v_confirm.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        confirm_confirm=(TextView) v_confirm.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);

        confirm_cancel.setOnClickListener(confirmOnclick);
        confirm_confirm.setOnClickListener(confirmOnclick);
    }
    /**删除弹出窗点击事件*/
    View.OnClickListener delectOnclick =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Bound only to the delete popup's buttons; either one closes it.
            switch (v.getId()){
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pw_delect.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    pw_delect.dismiss();
                    break;
            }
        }
    };
    /**删除弹出窗*/
    private void initPwDelect() {
        // Third separate copy of the same layout, so the cancel and confirm ids here belong to the
        // delete popup alone.
        v_delect = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm,null,false);
        pw_delect = new PopupWindow(v_delect, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        //设置系统退出键
        pw_delect.setFocusable(true);
        pw_delect.setOutsideTouchable(false);
        pw_delect.setBackgroundDrawable(new BitmapDrawable());

        delect_content=(TextView) v_delect.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        // A two-line warning split by \n, set on this copy only.
        delect_content.setText("确定要删除订单吗?\n确认后不可恢复,请谨慎操作!");
        delect_cancel=(TextView) v_delect.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        delect_confirm=(TextView) v_delect.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);

        delect_cancel.setOnClickListener(delectOnclick);
        delect_confirm.setOnClickListener(delectOnclick);
    }
}
