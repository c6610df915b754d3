/*
 * Shows the details of one buyer-show order, loaded by the "id" extra, and offers the actions its
 * current status allows. Each network call runs as a Runnable on a new Thread, stores its result
 * in a field and posts a message code to the single handler. The handler updates views on the main
 * thread. After completeOperationRunnable loads info, the handler calls setData, which fills the
 * views, chooses buttons and a countdown from nstatus, and starts the return-express and
 * return-address fetches. A java.util.Timer task writes the countdown text into ctime once a
 * second. Cancel and delete successes broadcast a list refresh and finish the screen; a time
 * extension reloads the detail.
 */
package com.quanolin.zuozuojie.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.BuyingShowOrderDetailInfo;
import com.quanolin.zuozuojie.model.RetungoodsExpressInfo;
import com.quanolin.zuozuojie.model.ReturngoodsAddressInfo;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.DesUtil;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述：订单详情
 */
public class BuyShowOrderDetailActivity extends CommonActivity {
    /**
     * Message codes for the single handler switch. Every value must differ from the others and
     * from the HandlerKeys codes 100, 101 and 102 used by the runnables, or two results would share one
     * case.
     */
    public static final int REMINDER_CHECKED_SUCCESS = 3;
    public static final int REMINDER_CHECKED_FAILD = 4;
    public static final int DELETE_ORDER_SUCCESS = 5;
    public static final int DELETE__ORDER_FAILD = 6;
    public static final int CANCEL_ORDER_SUCCESS = 1;
    public static final int CANCEL_ORDER_FAILD = 2;
    public static final int GET_EXPRESSAGE_SUCCESS = 30;
    public static final int GET_EXPRESSAGE_FALL = 31;
    public static final int EXPRESS_SUCCESS = 32;
    public static final int EXPRESS_FAILD = 33;
    public static final int GET_SYSTEMPARAMETER_SUCCESS = 34;
    public static final int GET_SYSTEMPARAMETER_FAILD = 35;
    /**
     * Countdown text written by the running TimerTask on the timer's thread and read by the
     * handler on the main thread when the matching *_TIME_UPDATE message arrives. The handler
     * treats the exact string "0" as expired.
     */
    private String ctime;
    /**
     * Countdown codes, one per TimerTask class. Each code selects the suffix the handler appends
     * after the remaining time, for example KJ_TIME_UPDATE appends the announce-result text and
     * CZ_TIME_UPDATE the auto-cancel text.
     */
    public static final int KJ_TIME_UPDATE = 29;
    public static final int QRTH_TIME_UPDATE = 28;
    public static final int TJTH_TIME_UPDATE = 25;
    public static final int PJQRFH_TIME_UPDATE = 26;
    public static final int TJPJ_TIME_UPDATE = 27;
    public static final int QRPJ_TIME_UPDATE = 24;
    public static final int CZ_TIME_UPDATE = 23;
    public static final int CANCEL_WINALOTTERY_ORDER_SUCCESS = 19;
    public static final int CANCEL_WINALOTTERY_ORDER_FAILD = 20;
    public static final int CANCEL_EVALUATE_ORDER_SUCCESS = 21;
    public static final int CANCEL_EVALUATE_ORDER_FAILD = 22;
    public static final int YANCHANG_SUCCESS = 36;
    public static final int YANCHANG_FAILD = 37;
    public static final int KJ_TIME_UPDATES = 38;

    /**
     * Raw reply of myData.yanchang. The success check compares it with "Y"; any other value is
     * toasted as the failure text.
     */
    private String yanchang_msg = "";
    /**
     * The one active countdown timer. Reminder cancels it before creating a new one, and onDestroy
     * cancels it so no ticks post after the screen is gone.
     */
    private Timer timer;
    /**
     * Reply shared by all three cancel runnables. "Y" means success; any other value is shown as
     * the error text in a toast and, for the password popups, in their tips line.
     */
    private String cancel_msg = "";

    private int select_tag;
    private PopupWindow pw_cancel;
    private View v_cancel;
    private TextView tv_pw_cancel_content;
    private TextView tv_pw_cancel_cancel;
    private TextView tv_pw_cancel_confirm;
    private PopupWindow pw_cancel_winalottery;
    private View v_cancel_winalottery;
    private PopupWindow pw_cancel_evaluate;
    private View v_cancel_evaluate;
    private TextView tv_pw_cancel_winalottery_content;
    private ClearEditText tv_pw_cancel_winalottery_pwd;
    private TextView tv_pw_cancel_winalottery_cancel;
    private TextView tv_pw_cancel_winalottery_confirm;
    private TextView tv_pw_cancel_winalottery_tips;
    private TextView tv_pw_cancel_evaluate_content;
    private ClearEditText tv_pw_cancel_evaluate_pwd;
    private TextView tv_pw_cancel_evaluate_cancel;
    private TextView tv_pw_cancel_evaluate_confirm;
    private TextView tv_pw_cancel_evaluate_tips;
    private PopupWindow pw_delete;
    private View v_delete;
    private TextView tv_pw_delete_content;
    private TextView tv_pw_delete_cancel;
    private TextView tv_pw_delete_confirm;
    /**
     * Reply of the delete call. It is toasted when it is not "Y".
     */
    private String confirmDelete_msg = "";
    /**
     * Popup helper created in onCreate. The popup fields are opened and dismissed through it by
     * the click listeners and the handler.
     */
    private PopupWindowUtil pu;
    private View v_success;
    private PopupWindow pw_success;
    private TextView success_content;
    private TextView success_ok;
    private PopupWindow pw_more;
    private View v_more;
    /**
     * Loading popup built by pu.loading(). The cancel result cases dismiss it; the shown code has
     * no place that opens it.
     */
    private PopupWindow pw_load;
    private TitleView titleView;
    private TextView type_tv;
    private TextView number_tv;
    private TextView state_tv;
    private TextView time_tv;
    private TextView cause_tv;
    private LinearLayout close_ll;
    private LinearLayout countdown_ll;
    private TextView countdown_tv;
    private TextView copy_tv;
    private ImageView order_iv;
    private TextView title_tv;
    private TextView payment_tv;
    private TextView return_money_tv;
    private ImageView taobao_iv;
    private ImageView tianmao_iv;
    private ImageView jingdong_iv;
    private ImageView pinduoduo_iv;
    private ImageView shipin_iv;
    private ImageView roll_iv;
    private ImageView support1_iv;
    private ImageView support2_iv;
    private TextView platform_tv;
    private LinearLayout huodongfangshi_ll;
    private TextView huodongfangshi_tv;
    private LinearLayout shendu_ll;
    private TextView shendu_tv;
    private TextView returngoods_tv;
    private LinearLayout refuse_expressage_ll;
    private TextView refuse_expressage_tv;
    private TextView evaluate;
    private TextView activitymode_tv;
    private LinearLayout activitymode_ll;
    private TextView style_tv;
    private TextView huabei_tv;
    private TextView xinyongka_tv;
    private TextView issaitu_tv;
    private TextView lingquan_tv;
    private TextView lingquanlianjie_tv;
    private LinearLayout taobaoorder_number_ll;
    private TextView taobaoorder_number_tv;
    private TextView taobaoorder_number_fl_tv;
    private TextView taobaoorder_copy_tv;
    private RetungoodsExpressInfo retungoodSexpress;
    private LinearLayout tuihuikuaidi_ll;
    private TextView tuihuikuaidi_tv;
    private TextView tuihuidanhao_tv;
    private TextView tuihuikuaidi_tvs;
    private TextView move_tv;
    private TextView type_tvs;
    private TextView requirement_tv;
    private TextView submitevaluation_tv;
    private TextView lookvaluation_tv;
    private TextView submitreturngoods_tv;
    private TextView modifyreturngoods_tv;
    private TextView report_tv;
    private TextView resubmit_tv;
    private TextView returngoodsaddress_tv;
    private TextView cancal_tv;
    private TextView cancalapply_tv;
    private TextView delete_tv;
    private TextView returnInfo_tv;
    /**
     * Password typed into the lottery cancel popup. It is read on the main thread at confirm and
     * encrypted with DesUtil in the background runnable.
     */
    private String winalottery_pwd;
    private MyData myData;
    /**
     * Both values come from the launching Intent. id keys every MyData call and every screen
     * started from here. type is compared with fixed labels to decide copy and menu options.
     */
    private String id, type;
    private ImageView iv_more_triangle;
    private ImageView iv_more_triangle1;
    private TextView tv_more_complaint;
    private TextView tv_more_flag;
    private TextView tv_more_time;
    /**
     * Current order detail. completeOperationRunnable replaces it only when the fetch returns
     * non-null, so a failed reload keeps the previous values. Nearly every listener and the
     * handler dereference it, so they assume a first load has succeeded.
     */
    private BuyingShowOrderDetailInfo info;
    private refreshBroad broadcastReceiver;
    private LinearLayout body_ll;
    private LinearLayout bseller_ll;
    private TextView bseller_tv;
    private TextView seller_tv;
    /**
     * Result of returngoodsAddressRunnable. GET_EXPRESSAGE_SUCCESS reads its refuse-express list
     * from here.
     */
    private ReturngoodsAddressInfo returngoodsAddressInfo;
    private String evaluate_pwd;
    /**
     * System parameter text fetched for child-model orders. It becomes the message of the success
     * popup before the evaluation screen opens.
     */
    private String childMsg = null;
    /**
     * Chooses what pw_success's OK button does after dismissing the popup. Both places in the
     * shown code that open that popup set it to 4, which opens the evaluation screen.
     */
    private int confirm_type;
    private LinearLayout lingquanlianjie_ll;
    private TextView toushutips_tv;
    private TextView close_tv2;
    /**
     * Reloads the detail and the return express whenever a MAIJIAXIU_LIST_REFRESH broadcast
     * arrives. It is registered in onCreate and unregistered in onDestroy.
     */
    private class refreshBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive", "onReceive");
            // The load indicator is shown first; whichever result message arrives hides it again.
            ll_load.setVisibility(View.VISIBLE);
            new Thread(completeOperationRunnable).start();
            // The detail reload leads to setData, which starts a second express fetch. After a
            // broadcast, the express data is therefore requested twice.
            new Thread(returngoodsExpressRunnable).start();
        }
    }

    /**
     * Reads the order id and screen type, registers the refresh receiver, then builds the views
     * and all popups before starting the first detail fetch. That order matters because setData,
     * reached from the handler, writes into these views and popups.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_show_order_detail);
        myData = new MyData();
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        broadcastReceiver = new refreshBroad();
        IntentFilter filter = new IntentFilter();
        filter.addAction(GlobalParams.MAIJIAXIU_LIST_REFRESH);
        registerReceiver(broadcastReceiver,filter);
        initView();
        initTips();
        pu = new PopupWindowUtil(this);
        // pu must exist before this call, so the helper is created first.
        pw_load = pu.loading();
        initPwCancel();
        initPwWinalotteryCancel();
        initPwEvaluateCancel();
        initPwDelete();
        initMore();
        initPwSuccess();
        ll_load.setVisibility(View.VISIBLE);
        // Only the detail is fetched here. The express and address fetches start from setData once
        // info is available, because their handlers read info.
        new Thread(completeOperationRunnable).start();
    }

    /**
     * Stops the countdown so its timer thread cannot keep posting messages after the activity
     * ends, then releases the receiver registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(timer!=null){
            timer.cancel();
        }
        if(broadcastReceiver!=null){
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Reloads the detail whenever the activity comes back after being stopped, for example on
     * return from a screen started by the click handlers. Views then reflect any status change
     * made there.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        refresh();
    }

    /**
     * Binds every view by id and sends all clickable ones to the single onClickListener, which
     * tells them apart by view id.
     */
    private void initView() {
        titleView = (TitleView) findViewById(R.id.buyingshow_order_detail_titleView);
        titleView.setTitleText("订单详情");
        type_tv = (TextView) findViewById(R.id.buyingshow_order_detail_type_tv);
        type_tvs = (TextView) findViewById(R.id.buyingshow_order_detail_types_tv);
        number_tv = (TextView) findViewById(R.id.buyingshow_order_detail_number_tv);
        state_tv = (TextView) findViewById(R.id.buyingshow_order_detail_state_tv);
        time_tv = (TextView) findViewById(R.id.buyingshow_order_detail_time_tv);
        cause_tv = (TextView) findViewById(R.id.buyingshow_order_detail_cause_tv);
        close_ll = (LinearLayout) findViewById(R.id.buyingshow_order_detail_close_ll);
        close_tv2 = (TextView) findViewById(R.id.buyingshow_order_detail_close_tv2);
        countdown_ll = (LinearLayout) findViewById(R.id.buyingshow_order_detail_countdown_ll);
        countdown_tv = (TextView) findViewById(R.id.buyingshow_order_detail_countdown_tv);
        copy_tv = (TextView) findViewById(R.id.buyingshow_order_detail_copy_tv);
        body_ll=(LinearLayout)findViewById(R.id.buyingshow_order_detail_body_ll);
        order_iv = (ImageView) findViewById(R.id.buyingshow_order_detail_order_iv);
        title_tv = (TextView) findViewById(R.id.buyingshow_order_detail_title_tv);
        payment_tv = (TextView) findViewById(R.id.buyingshow_order_detail_payment_tv);
        return_money_tv = (TextView) findViewById(R.id.buyingshow_order_detail_return_money_tv);
        taobao_iv = (ImageView) findViewById(R.id.buyingshow_order_detail_taobao_iv);
        tianmao_iv = (ImageView) findViewById(R.id.buyingshow_order_detail_tianmao_iv);
        jingdong_iv = (ImageView) findViewById(R.id.buyingshow_order_detail_jingdong_iv);
        pinduoduo_iv = (ImageView) findViewById(R.id.buyingshow_order_detail_pinduoduo_iv);
        shipin_iv = (ImageView) findViewById(R.id.buyingshow_order_detail_shipin_iv);
        roll_iv = (ImageView) findViewById(R.id.buyingshow_order_detail_roll_iv);
        support1_iv = (ImageView) findViewById(R.id.buyingshow_order_detail_support1_iv);
        support2_iv = (ImageView) findViewById(R.id.buyingshow_order_detail_support2_iv);
        platform_tv = (TextView) findViewById(R.id.buyingshow_order_detail_platform_tv);
        huodongfangshi_ll = (LinearLayout) findViewById(R.id.buyingshow_order_detail_huodongfangshi_ll);
        huodongfangshi_tv = (TextView) findViewById(R.id.buyingshow_order_detail_huodongfangshi_tv);
        shendu_ll = (LinearLayout) findViewById(R.id.buyingshow_order_detail_shendu_ll);
        shendu_tv = (TextView) findViewById(R.id.buyingshow_order_detail_shendu_tv);
        returngoods_tv = (TextView) findViewById(R.id.buyingshow_order_detail_returngoods_tv);
        refuse_expressage_ll = (LinearLayout) findViewById(R.id.buyingshow_order_detail_refuse_expressage_ll);
        refuse_expressage_tv = (TextView) findViewById(R.id.buyingshow_order_detail_refuse_expressage_tv);
        evaluate = (TextView) findViewById(R.id.buyingshow_order_detail_evaluate_tv);
        seller_tv = (TextView) findViewById(R.id.buyingshow_order_detail_seller_tv);
        bseller_ll = (LinearLayout) findViewById(R.id.buyingshow_order_detail_bseller_ll);
        bseller_tv = (TextView) findViewById(R.id.buyingshow_order_detail_bseller_tv);
        activitymode_tv = (TextView) findViewById(R.id.buyingshow_order_detail_activitymode_tv);
        activitymode_ll = (LinearLayout) findViewById(R.id.buyingshow_order_detail_activitymode_ll);
        style_tv = (TextView) findViewById(R.id.buyingshow_order_detail_style_tv);
        huabei_tv = (TextView) findViewById(R.id.buyingshow_order_detail_huabei_tv);
        xinyongka_tv = (TextView) findViewById(R.id.buyingshow_order_detail_xinyongka_tv);
        issaitu_tv = (TextView) findViewById(R.id.buyingshow_order_detail_issaitu_tv);
        lingquan_tv = (TextView) findViewById(R.id.buyingshow_order_detail_lingquan_tv);
        lingquanlianjie_tv = (TextView) findViewById(R.id.buyingshow_order_detail_lingquanlianjie_tv);
        lingquanlianjie_ll = (LinearLayout) findViewById(R.id.buyingshow_order_detail_lingquanlianjie_ll);
        taobaoorder_number_ll = (LinearLayout) findViewById(R.id.buyingshow_taobaoorder_detail_number_ll);
        taobaoorder_number_tv = (TextView) findViewById(R.id.buyingshow_taobaoorder_detail_number_tv);
        taobaoorder_number_fl_tv = (TextView) findViewById(R.id.buyingshow_taobaoorder_detail_number_fl_tv);
        taobaoorder_copy_tv = (TextView) findViewById(R.id.buyingshow_taobaoorder_detail_copy_tv);
        tuihuikuaidi_ll = (LinearLayout) findViewById(R.id.buyingshow_order_detail_tuihuikuaidi_ll);
        tuihuikuaidi_tv = (TextView) findViewById(R.id.buyingshow_order_detail_tuihuikuaidi_tv);
        tuihuidanhao_tv = (TextView) findViewById(R.id.buyingshow_order_detail_tuihuidanhao_tv);
        move_tv = (TextView) findViewById(R.id.item_hava_bought_order_move_tv);
        tuihuikuaidi_tvs = (TextView) findViewById(R.id.buyingshow_order_detail_tuihuikuaidi_tvs);
        requirement_tv = (TextView) findViewById(R.id.item_buyingshow_apply_requirement_tvs);
        submitevaluation_tv = (TextView) findViewById(R.id.item_buyingshow_apply_submitevaluation_tv);
        lookvaluation_tv = (TextView) findViewById(R.id.item_buyingshow_apply_lookvaluation_tv);
        submitreturngoods_tv = (TextView) findViewById(R.id.item_buyingshow_apply_submitreturngoods_tv);
        modifyreturngoods_tv = (TextView) findViewById(R.id.item_buyingshow_apply_modifyreturngoods_tv);
        report_tv = (TextView) findViewById(R.id.item_buyingshow_apply_repport_tv);
        resubmit_tv = (TextView) findViewById(R.id.item_buyingshow_apply_resubmit_tv);
        returngoodsaddress_tv = (TextView) findViewById(R.id.item_buyingshow_apply_returngoodsaddress_tv);
        cancal_tv = (TextView) findViewById(R.id.item_buyingshow_apply_cancal_tv);
        cancalapply_tv = (TextView) findViewById(R.id.item_buyingshow_apply_cancalapply_tv);
        delete_tv = (TextView) findViewById(R.id.item_buyingshow_apply_delete_tv);
        returnInfo_tv = (TextView) findViewById(R.id.item_buyingshow_apply_returninfo_tv);
        cancal_tv.setOnClickListener(onClickListener);
        delete_tv.setOnClickListener(onClickListener);
        requirement_tv.setOnClickListener(onClickListener);
        submitevaluation_tv.setOnClickListener(onClickListener);
        lookvaluation_tv.setOnClickListener(onClickListener);
        submitreturngoods_tv.setOnClickListener(onClickListener);
        modifyreturngoods_tv.setOnClickListener(onClickListener);
        report_tv.setOnClickListener(onClickListener);
        resubmit_tv.setOnClickListener(onClickListener);
        returngoodsaddress_tv.setOnClickListener(onClickListener);
        copy_tv.setOnClickListener(onClickListener);
        taobaoorder_copy_tv.setOnClickListener(onClickListener);
        lingquanlianjie_ll.setOnClickListener(onClickListener);
        order_iv.setOnClickListener(onClickListener);
        move_tv.setOnClickListener(onClickListener);
        tuihuikuaidi_tvs.setOnClickListener(onClickListener);
        returnInfo_tv.setOnClickListener(onClickListener);
        cancalapply_tv.setOnClickListener(onClickListener);
        seller_tv.setOnClickListener(onClickListener);
        bseller_tv.setOnClickListener(onClickListener);
    }

    /**
     * Starts only the detail fetch, without showing the load indicator. setData then restarts the
     * countdown and the express and address fetches.
     */
    private void refresh() {
        new Thread(completeOperationRunnable).start();
    }

    /**
     * Builds the informational popup shared by the model-show notice and the child-model parameter
     * text. Its OK button goes to pwOnclick, which acts on confirm_type.
     */
    private void initPwSuccess() {
        v_success = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        // Both sizes are MATCH_PARENT, so this popup covers the whole window. setFocusable(true) lets it
        // take touches and the back key.
        pw_success = new PopupWindow(v_success, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_success.setFocusable(true);
        // With the focusable flag, outside touches are not passed through. The background drawable
        // makes the back key dismiss the popup.
        pw_success.setOutsideTouchable(false);
        pw_success.setBackgroundDrawable(new BitmapDrawable());
        success_content = (TextView) v_success.findViewById(R.id.pw_iknow_content_tv);
        success_ok = (TextView) v_success.findViewById(R.id.pw_iknow_tv);
        success_ok.setOnClickListener(pwOnclick);
    }

    /**
     * Builds the "more" menu opened from move_tv. It has complaint, flag and extend-time entries,
     * and the flag entry is hidden from the start.
     */
    private void initMore() {
        v_more = getLayoutInflater().inflate(R.layout.pw_more,null,false);
        // Both sizes are WRAP_CONTENT, so the menu is only as large as its content.
        pw_more = new PopupWindow(v_more,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        pw_more.setFocusable(true);
        pw_more.setOutsideTouchable(false);
        iv_more_triangle = (ImageView)v_more.findViewById(R.id.pw_more_triangle_iv);
        iv_more_triangle1 = (ImageView)v_more.findViewById(R.id.pw_more_triangle1_iv);
        tv_more_complaint = (TextView)v_more.findViewById(R.id.pw_more_complaint_tv);
        tv_more_complaint.setOnClickListener(moreOnclickListener);
        tv_more_flag = (TextView)v_more.findViewById(R.id.pw_more_flag_tv);
        tv_more_time = (TextView)v_more.findViewById(R.id.pw_more_time_tv);
        tv_more_flag.setVisibility(View.GONE);
        tv_more_flag.setOnClickListener(moreOnclickListener);
        tv_more_time.setOnClickListener(moreOnclickListener);
        pw_more.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Gets a screen position for the menu from PopupWindowUtil and moves it 50 pixels left. The
     * third element of the returned array chooses which of the two pointer triangles is shown: 0
     * shows iv_more_triangle1, any other value shows iv_more_triangle.
     */
    private void showPopupWindow(View anchorView) {
        int[] location = PopupWindowUtil.calculatePopWindowPos(anchorView, v_more);
        location[0] -= 50;
        location[1]+=0;
        if (location[2] == 0){
            iv_more_triangle.setVisibility(View.GONE);
            iv_more_triangle1.setVisibility(View.VISIBLE);
        }else{
            iv_more_triangle.setVisibility(View.VISIBLE);
            iv_more_triangle1.setVisibility(View.GONE);
        }
        pw_more.showAtLocation(anchorView, Gravity.TOP|Gravity.START, location[0], location[1]);
    }

    /**
     * Plain confirm popup used both for cancelling a status-2001 order and for withdrawing a
     * status-2101 application. Both paths end in cancelOrderRunnable.
     */
    private void initPwCancel() {
        v_cancel = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_cancel = new PopupWindow(v_cancel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_cancel.setFocusable(true);
        pw_cancel.setOutsideTouchable(false);
        pw_cancel.setBackgroundDrawable(new BitmapDrawable());
        tv_pw_cancel_content = (TextView) v_cancel.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        tv_pw_cancel_content.setText("您确定要取消申请吗? \n取消后订单将关闭,请谨慎操作。");
        tv_pw_cancel_cancel = (TextView) v_cancel.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        tv_pw_cancel_confirm = (TextView) v_cancel.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        tv_pw_cancel_cancel.setOnClickListener(pwcancelOnclick);
        tv_pw_cancel_confirm.setOnClickListener(pwcancelOnclick);
    }

    /**
     * Password-confirmed cancel popup for status 2002. It is built from the same pw_pwd layout as
     * the evaluate popup, but as a separate instance with its own listener and runnable.
     */
    private void initPwWinalotteryCancel() {
        v_cancel_winalottery = getLayoutInflater().inflate(R.layout.pw_pwd, null, false);
        pw_cancel_winalottery = new PopupWindow(v_cancel_winalottery, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_cancel_winalottery.setFocusable(true);
        pw_cancel_winalottery.setOutsideTouchable(false);
        pw_cancel_winalottery.setBackgroundDrawable(new BitmapDrawable());
        tv_pw_cancel_winalottery_content = (TextView) v_cancel_winalottery.findViewById(R.id.pw_check_tv);
        tv_pw_cancel_winalottery_tips = (TextView) v_cancel_winalottery.findViewById(R.id.pw_tips_tv);
        tv_pw_cancel_winalottery_content.setText("您确定要取消此订单吗? \n取消后订单将关闭,若在商城已付款也不返回资金。");
        tv_pw_cancel_winalottery_pwd = (ClearEditText) v_cancel_winalottery.findViewById(R.id.pw_ppwd_et);
        tv_pw_cancel_winalottery_cancel = (TextView) v_cancel_winalottery.findViewById(R.id.pw_ppwd_cancel_tv);
        tv_pw_cancel_winalottery_confirm = (TextView) v_cancel_winalottery.findViewById(R.id.pw_ppwd_confirm_tv);
        tv_pw_cancel_winalottery_cancel.setOnClickListener(pwcancelwinalotteryOnclick);
        tv_pw_cancel_winalottery_confirm.setOnClickListener(pwcancelwinalotteryOnclick);
    }

    /**
     * Password-confirmed cancel popup for status 2003. Its confirm goes to
     * BuyingShowEvaluatecancelOrderRunnable instead of the lottery variant.
     */
    private void initPwEvaluateCancel() {
        v_cancel_evaluate = getLayoutInflater().inflate(R.layout.pw_pwd, null, false);
        pw_cancel_evaluate = new PopupWindow(v_cancel_evaluate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_cancel_evaluate.setFocusable(true);
        pw_cancel_evaluate.setOutsideTouchable(false);
        pw_cancel_evaluate.setBackgroundDrawable(new BitmapDrawable());
        tv_pw_cancel_evaluate_content = (TextView) v_cancel_evaluate.findViewById(R.id.pw_check_tv);
        tv_pw_cancel_evaluate_tips = (TextView) v_cancel_evaluate.findViewById(R.id.pw_tips_tv);
        tv_pw_cancel_evaluate_content.setText("您确定要取消此订单吗? \n取消后订单将关闭,若在商城已付款也不返回资金。");
        tv_pw_cancel_evaluate_pwd = (ClearEditText) v_cancel_evaluate.findViewById(R.id.pw_ppwd_et);
        tv_pw_cancel_evaluate_cancel = (TextView) v_cancel_evaluate.findViewById(R.id.pw_ppwd_cancel_tv);
        tv_pw_cancel_evaluate_confirm = (TextView) v_cancel_evaluate.findViewById(R.id.pw_ppwd_confirm_tv);
        tv_pw_cancel_evaluate_cancel.setOnClickListener(pwcancelevaluateOnclick);
        tv_pw_cancel_evaluate_confirm.setOnClickListener(pwcancelevaluateOnclick);
    }

    /**
     * Delete confirm popup. It reuses the cancel-and-confirm layout with its own text and
     * pwdeleteOnclick.
     */
    private void initPwDelete() {
        v_delete = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_delete = new PopupWindow(v_delete, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_delete.setFocusable(true);
        pw_delete.setOutsideTouchable(false);
        pw_delete.setBackgroundDrawable(new BitmapDrawable());
        tv_pw_delete_content = (TextView) v_delete.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        tv_pw_delete_content.setText("您确定要删除此订单吗? \n删除后不可恢复,请谨慎操作。");
        tv_pw_delete_cancel = (TextView) v_delete.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        tv_pw_delete_confirm = (TextView) v_delete.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        tv_pw_delete_cancel.setOnClickListener(pwdeleteOnclick);
        tv_pw_delete_confirm.setOnClickListener(pwdeleteOnclick);
    }

    /**
     * Fills every view from info and runs again on each reload, so conditional views are reset
     * before being shown. It runs inside the handler's try block: a null field such as is_video
     * makes equals throw, the rest of the method is skipped, and the exception is only logged.
     */
    private void setData() {
        if (info.getIs_model() != null && info.getIs_model().equals("Y")) {
            type_tv.setText("订单类型:  " + "模特秀");
            // type_tvs is only set here and never cleared. A non-child order keeps whatever text
            // the layout gives it.
            if(info.getModel_type() != null && info.getModel_type().equals("Y")){
                type_tvs.setText("(儿童模特)");
            }
        } else {
            type_tv.setText("订单类型:  " + "买家秀");
        }
        number_tv.setText("订单编号:  " + info.getSorder_num());
        // status_str carries the state and an optional reason split by "|". For "X|Y", state_tv
        // shows X and cause_tv shows "(Y)"; without a "|", cause_tv is cleared.
        String state[] = info.getStatus_str().split("\\|");
        state_tv.setText(state[0]);
        if (state.length > 1) {
            cause_tv.setText("("+state[1]+")");
        } else {
            cause_tv.setText("");
        }
        time_tv.setText("下单时间:  " + info.getDcreate_time());
        // URL normalisation for the product picture. A value starting with "https" is loaded as
        // is. A value containing "https" elsewhere, or containing neither "http" nor "https", gets
        // "http:" prepended. A value containing "http" but not "https" is loaded as is.
        if(info.getSproduct_pic().indexOf("https")!=-1){
            Log.i("前5位",info.getSproduct_pic().substring(0, 5));
            if(info.getSproduct_pic().substring(0, 5).equals("https")){
                Log.i("前5位有https的",info.getSproduct_name());
                info.getSproduct_pic().replace("https","http");
                LoadImageUtils.loadImage(this,info.getSproduct_pic(),order_iv);
            }
            else{
                Log.i("前5位没https的",info.getSproduct_name());
                LoadImageUtils.loadImage(this,"http:"+info.getSproduct_pic(),order_iv);
            }
        }else if(info.getSproduct_pic().indexOf("https")== -1&&info.getSproduct_pic().indexOf("http")== -1){
            LoadImageUtils.loadImage(this,"http:"+info.getSproduct_pic(),order_iv);
        }else{
            LoadImageUtils.loadImage(this,info.getSproduct_pic(),order_iv);
        }
        title_tv.setText(info.getSproduct_name());
        payment_tv.setText("¥" + info.getSpay_amount());
        return_money_tv.setText("¥" + info.getSreturn_amount());
        // All platform icons are hidden first, so that after a reload only the icon matching the
        // current platform name is visible. An unlisted name leaves all four hidden.
        taobao_iv.setVisibility(View.GONE);
        tianmao_iv.setVisibility(View.GONE);
        jingdong_iv.setVisibility(View.GONE);
        pinduoduo_iv.setVisibility(View.GONE);
        // A switch on a String calls hashCode on it, so a null platform throws here and is caught
        // by the handler.
        switch (info.getSact_platform()) {
            case "淘宝":
                taobao_iv.setVisibility(View.VISIBLE);
                break;
            case "天猫":
                tianmao_iv.setVisibility(View.VISIBLE);
                break;
            case "京东":
                jingdong_iv.setVisibility(View.VISIBLE);
                break;
            case "拼多多":
                pinduoduo_iv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        if (info.getIs_video().equals("Y")) {
            shipin_iv.setVisibility(View.VISIBLE);
        } else {
            shipin_iv.setVisibility(View.GONE);
        }
        if (info.getIs_coupon().equals("否")) {
            roll_iv.setVisibility(View.GONE);
        } else {
            roll_iv.setVisibility(View.VISIBLE);
        }
        if (info.getIs_pay_hb().equals("Y")) {
            support1_iv.setVisibility(View.VISIBLE);
        } else {
            support1_iv.setVisibility(View.GONE);
        }
        if (info.getIs_pay_card().equals("Y")) {
            support2_iv.setVisibility(View.VISIBLE);
        } else {
            support2_iv.setVisibility(View.GONE);
        }
        platform_tv.setText(info.getSact_platform());
        // The null and empty checks are covered by the equals("Y") test. The effect is that
        // move_tv shows only for "Y".
        if(info.getIstousu()!=null && !info.getIstousu().equals("") && info.getIstousu().equals("Y")){
            move_tv.setVisibility(View.VISIBLE);
        }else{
            move_tv.setVisibility(View.GONE);
        }
        if (info.getIs_return().equals("N")) {
            returngoods_tv.setText("否");
        } else {
            returngoods_tv.setText("是");
        }
        if (info.getIs_video().equals("N")) {
            evaluate.setText("否");
        } else {
            evaluate.setText("是");
        }
        seller_tv.setText(info.getSsaller_tabao_name());
        activitymode_tv.setText(info.getSact_mode_str());
        style_tv.setText(info.getSact_style());
        if (info.getIs_pay_hb().equals("Y")) {
            huabei_tv.setText("是");
        } else {
            huabei_tv.setText("否");
        }
        if (info.getIs_pay_card().equals("Y")) {
            xinyongka_tv.setText("是");
        } else {
            xinyongka_tv.setText("否");
        }
        lingquan_tv.setText(info.getIs_coupon());
        // The coupon link row shows only when the coupon flag is exactly "是" and is_show_coupon is
        // anything other than "N".
        if(!info.getIs_show_coupon().equals("N") && info.getIs_coupon().equals("是")){
            lingquanlianjie_ll.setVisibility(View.VISIBLE);
            lingquanlianjie_tv.setText(info.getScoupon_url());
        }else{
            lingquanlianjie_ll.setVisibility(View.GONE);
        }
        // An empty taobao order number hides the whole row. Otherwise the number is shown, and the
        // extra label appears when spush_remark is "Y".
        if(info.getStaobao_order_num().equals("")){
            taobaoorder_number_ll.setVisibility(View.GONE);
        }else{
            taobaoorder_number_ll.setVisibility(View.VISIBLE);
            taobaoorder_number_tv.setText(info.getStaobao_order_num());
            if(!info.getSpush_remark().equals("")&& info.getSpush_remark().equals("Y")){
                taobaoorder_number_fl_tv.setVisibility(View.VISIBLE);
            }
        }
        // The button reset further down hides report_tv again. Its final state is decided only in
        // the status switch.
        if (info.getReport()!=null&&info.getReport().equals("N")) {
            report_tv.setVisibility(View.VISIBLE);
        } else {
            report_tv.setVisibility(View.GONE);
        }
        // "A" means lottery verification. Any other value switches to the merchant-review wording,
        // hides the activity-mode row and shows the buyer's account row when that name is
        // non-empty.
        if (info.getSact_verify().equals("A")) {
            huodongfangshi_tv.setText("中奖方式");
        } else {
            huodongfangshi_tv.setText("商家自主审核");
            activitymode_ll.setVisibility(View.GONE);
            if(!info.getSbuyer_taobao_name().equals("")){
                bseller_ll.setVisibility(View.VISIBLE);
                bseller_tv.setText(info.getSbuyer_taobao_name());
            }
        }
        if (info.getIs_up_pic().equals("Y")) {
            issaitu_tv.setText("是");
        } else {
            issaitu_tv.setText("否");
        }
        double cash = info.getNdeep_recommand_cash();
        Log.i("cash",cash+"");
        // Cash of at least one cent counts as deep recommendation. For example, 0.01 gives 是 and
        // 0.005 gives 否, and the small margin absorbs floating-point error near zero.
        if (cash > 0.009) {
            shendu_tv.setText("是");
        } else {
            shendu_tv.setText("否");
        }
        // Every action button is hidden before the status switch. Without this, buttons from the
        // previous status would stay visible after a reload.
        requirement_tv.setVisibility(View.GONE);
        submitevaluation_tv.setVisibility(View.GONE);
        lookvaluation_tv.setVisibility(View.GONE);
        submitreturngoods_tv.setVisibility(View.GONE);
        report_tv.setVisibility(View.GONE);

        modifyreturngoods_tv.setVisibility(View.GONE);
        resubmit_tv.setVisibility(View.GONE);
        returngoodsaddress_tv.setVisibility(View.GONE);
        cancal_tv.setVisibility(View.GONE);
        cancalapply_tv.setVisibility(View.GONE);
        delete_tv.setVisibility(View.GONE);
        returnInfo_tv.setVisibility(View.GONE);
        // Each known status shows its buttons and starts one countdown kind. For example, 2004
        // with is_return "Y" runs qrpjTask, and with any other is_return value runs pjqrfhTask.
        // Unlisted statuses show no action buttons and keep any previous timer.
        switch (info.getNstatus()) {
            case "2001":
                cancal_tv.setVisibility(View.VISIBLE);
                Reminder(0);
                break;
            case "2002":
                cancal_tv.setVisibility(View.VISIBLE);
                requirement_tv.setVisibility(View.VISIBLE);
                // For status 2002 the report button shows when the report field is non-empty,
                // whatever its value.
                if(info.getReport().equals("")){
                    report_tv.setVisibility(View.GONE);
                }else{
                    report_tv.setVisibility(View.VISIBLE);
                }
                Reminder(1);
                break;
            case "2003":
                cancal_tv.setVisibility(View.VISIBLE);
                // If the buyer's evaluation has not been uploaded ("N"), the submit button
                // appears; otherwise the view button appears instead.
                if (info.getDbuyer_evel_up_stataus().equals("N")) {
                    submitevaluation_tv.setVisibility(View.VISIBLE);
                } else {
                    lookvaluation_tv.setVisibility(View.VISIBLE);
                }
                Reminder(5);
                break;
            case "2004":
                lookvaluation_tv.setVisibility(View.VISIBLE);
                if (info.getIs_return().equals("Y")) {
                    Reminder(2);
                } else {
                    Reminder(4);
                }
                break;
            case "2005":
                returngoodsaddress_tv.setVisibility(View.VISIBLE);
                if (info.getDbuyer_return_up_stataus().equals("N")) {
                    submitreturngoods_tv.setVisibility(View.VISIBLE);
                } else {
                    resubmit_tv.setVisibility(View.VISIBLE);
                }
                Reminder(3);
                break;
            case "2006":
                returngoodsaddress_tv.setVisibility(View.VISIBLE);
                modifyreturngoods_tv.setVisibility(View.VISIBLE);
                returnInfo_tv.setVisibility(View.VISIBLE);
                Reminder(6);
                break;
            case "2101":
                cancalapply_tv.setVisibility(View.VISIBLE);
                Reminder(7);
                break;
            default:
                break;
        }
        // Both fetches depend on id alone. They are started here so their results arrive after
        // info is set, which GET_EXPRESSAGE_SUCCESS reads.
        new Thread(returngoodsExpressRunnable).start();
        new Thread(returngoodsAddressRunnable).start();
    }
    /**
     * Replaces any running countdown with a new Timer. A cancelled java.util.Timer cannot take new
     * tasks, so a fresh one is needed each time. Kind 0 to 7 picks the task, each scheduled with
     * no delay and a one-second period; an unknown kind leaves an idle timer. Exceptions are
     * swallowed, so a failed schedule only means no countdown.
     */
    public void Reminder(int kind) {
        try {
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            switch (kind) {
                case 0:
                    timer.schedule(new kjTask(), 0, 1000);
                    break;
                case 1:
                    timer.schedule(new czTask(), 0, 1000);
                    break;
                case 2:
                    timer.schedule(new qrpjTask(), 0, 1000);
                    break;
                case 3:
                    timer.schedule(new tjthTask(), 0, 1000);
                    break;
                case 4:
                    timer.schedule(new pjqrfhTask(), 0, 1000);
                    break;
                case 5:
                    timer.schedule(new tjpjTask(), 0, 1000);
                    break;
                case 6:
                    timer.schedule(new qrthTask(), 0, 1000);
                    break;
                case 7:
                    timer.schedule(new kjTasks(), 0, 1000);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {

        }
    }

    /**
     * Used for status 2101. It counts down from shqx_time and posts KJ_TIME_UPDATES, whose text
     * says the order closes automatically.
     */
    class kjTasks extends TimerTask {
        /**
         * Tick count since this task started. On tick n (about n seconds in), DateUtil.getTime
         * receives n along with the end time and GlobalParams.TIME, and returns the text shown
         * after 还剩.
         */
        long elapsed = 0;
        @Override
        public void run() { Log.v("info.getShqx_time()",info.getShqx_time());
            Log.v("GlobalParams.TIME",GlobalParams.TIME);
            // ctime is overwritten before the message is sent, so the handler shows the newest
            // value even if an earlier message is still queued.
            ctime = DateUtil.getTime(info.getShqx_time(), GlobalParams.TIME, 0, elapsed);
            elapsed++;
            handler.sendEmptyMessage(KJ_TIME_UPDATES);
        }
    }
    /**
     * Used for status 2001. It counts toward kj_time and posts KJ_TIME_UPDATE, whose text says the
     * result will be announced.
     */
    class kjTask extends TimerTask {
        long elapsed = 0;
        @Override
        public void run() { Log.v("info.getKj_time()",info.getKj_time());
            Log.v("GlobalParams.TIME",GlobalParams.TIME);
            ctime = DateUtil.getTime(info.getKj_time(), GlobalParams.TIME, 0, elapsed);
            elapsed++;
            handler.sendEmptyMessage(KJ_TIME_UPDATE);
        }
    }

    /**
     * Used for status 2002. It counts toward cz_time and posts CZ_TIME_UPDATE with the auto-cancel
     * text.
     */
    class czTask extends TimerTask {
        long elapsed = 0;
        @Override
        public void run() {
            ctime = DateUtil.getTime(info.getCz_time(), GlobalParams.TIME, 0, elapsed);
            elapsed++;
            handler.sendEmptyMessage(CZ_TIME_UPDATE);
        }
    }

    /**
     * Used for status 2004 when goods are returned. It counts toward qrpj_time and posts
     * QRPJ_TIME_UPDATE with the auto-confirm-evaluation text.
     */
    class qrpjTask extends TimerTask {
        long elapsed = 0;
        @Override
        public void run() {
            ctime = DateUtil.getTime(info.getQrpj_time(), GlobalParams.TIME, 0, elapsed);
            elapsed++;
            handler.sendEmptyMessage(QRPJ_TIME_UPDATE);
        }
    }

    /**
     * Used for status 2005. It counts toward tjth_time and posts TJTH_TIME_UPDATE with the
     * auto-cancel text.
     */
    class tjthTask extends TimerTask {
        long elapsed = 0;
        @Override
        public void run() {
            ctime = DateUtil.getTime(info.getTjth_time(), GlobalParams.TIME, 0,  elapsed);
            elapsed++;
            handler.sendEmptyMessage(TJTH_TIME_UPDATE);
        }
    }

    /**
     * Used for status 2004 when is_return is not "Y". It counts toward pjqrfh_time and posts
     * PJQRFH_TIME_UPDATE with the auto-refund text.
     */
    class pjqrfhTask extends TimerTask {
        long elapsed = 0;
        @Override
        public void run() {
            ctime = DateUtil.getTime(info.getPjqrfh_time(), GlobalParams.TIME, 0, elapsed);
            elapsed++;
            handler.sendEmptyMessage(PJQRFH_TIME_UPDATE);
        }
    }

    /**
     * Used for status 2003. It counts toward tjpj_time and posts TJPJ_TIME_UPDATE with the
     * auto-cancel text.
     */
    class tjpjTask extends TimerTask {
        long elapsed = 0;
        @Override
        public void run() {
            ctime = DateUtil.getTime(info.getTjpj_time(), GlobalParams.TIME, 0, elapsed);
            elapsed++;
            handler.sendEmptyMessage(TJPJ_TIME_UPDATE);
        }
    }

    /**
     * Used for status 2006. It counts toward qrth_time and posts QRTH_TIME_UPDATE with the
     * auto-refund text.
     */
    class qrthTask extends TimerTask {
        long elapsed = 0;
        @Override
        public void run() {
            ctime = DateUtil.getTime(info.getQrth_time(), GlobalParams.TIME, 0, elapsed);
            elapsed++;
            handler.sendEmptyMessage(QRTH_TIME_UPDATE);
        }
    }

    /**
     * One listener for all views bound in initView, dispatched by view id. Copy cases put a field
     * on the clipboard and toast; navigation cases start another activity with id and the flags it
     * needs. Every case except the menu reads info, so clicks before the first load succeeds would
     * dereference null.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.buyingshow_order_detail_copy_tv://复制订单编号
                            if(!info.getSorder_num().equals("")){
                                ClipboardUtil.copy(info.getSorder_num(),BuyShowOrderDetailActivity.this);
                                ToastUtil.showToast(BuyShowOrderDetailActivity.this,"复制订单编号成功");
                            }else{
                                ToastUtil.showToast(BuyShowOrderDetailActivity.this,"订单编号为空，复制订单编号失败");
                            }
                            break;
                        case R.id.buyingshow_order_detail_seller_tv:
                            // Copying the seller name is skipped on the two listed screen types
                            // and when the name is empty. No toast is shown in that case.
                            if(!type.equals("已申请的订单")&&!type.equals("已抽中的订单")&&!info.getSsaller_tabao_name().equals("")){
                                ClipboardUtil.copy(info.getSsaller_tabao_name(),BuyShowOrderDetailActivity.this);
                                ToastUtil.showToast(BuyShowOrderDetailActivity.this,"复制成功");
                            }
                            break;
                        case R.id.buyingshow_order_detail_bseller_tv:
                            if(!info.getSbuyer_taobao_name().equals("")){
                                ClipboardUtil.copy(info.getSbuyer_taobao_name(),BuyShowOrderDetailActivity.this);
                                ToastUtil.showToast(BuyShowOrderDetailActivity.this,"复制成功");
                            }
                            break;
                        case R.id.buyingshow_taobaoorder_detail_copy_tv://复制淘宝单号
                            if(!info.getStaobao_order_num().equals("")){
                                ClipboardUtil.copy(info.getStaobao_order_num(),BuyShowOrderDetailActivity.this);
                                ToastUtil.showToast(BuyShowOrderDetailActivity.this,"复制淘宝单号成功");
                            }else{
                                ToastUtil.showToast(BuyShowOrderDetailActivity.this,"淘宝单号为空，复制淘宝单号失败");
                            }
                            break;
                        case R.id.buyingshow_order_detail_lingquanlianjie_ll://复制领券链接
                            if(!info.getScoupon_url().equals("")){
                                ClipboardUtil.copy(info.getScoupon_url(),BuyShowOrderDetailActivity.this);
                                ToastUtil.showToast(BuyShowOrderDetailActivity.this,"复制领券链接成功");
                            }else{
                                ToastUtil.showToast(BuyShowOrderDetailActivity.this,"领券链接为空，复制领券链接失败");
                            }
                            break;
                        case R.id.item_buyingshow_apply_cancal_tv://取消订单
                            // The cancel dialog depends on status. 2001 uses the plain confirm;
                            // 2002 and 2003 use their own password popups, cleared of old input
                            // and tips as they open. Other statuses open nothing.
                            switch (info.getNstatus()) {
                                case "2001":
                                    pu.OpenNewPopWindow(pw_cancel,v);
                                    break;
                                case "2002":
                                    pu.OpenNewPopWindow(pw_cancel_winalottery,v);
                                    tv_pw_cancel_winalottery_pwd.setText("");
                                    tv_pw_cancel_winalottery_tips.setText("");
                                    break;
                                case "2003":
                                    pu.OpenNewPopWindow(pw_cancel_evaluate,v);
                                    tv_pw_cancel_evaluate_pwd.setText("");
                                    tv_pw_cancel_evaluate_tips.setText("");
                                    break;
                            }


                            break;
                        case R.id.item_buyingshow_apply_delete_tv://删除订单

                            pu.OpenNewPopWindow(pw_delete,v);
                            break;
                        case R.id.item_buyingshow_apply_cancalapply_tv:

                            // Withdrawing an application reuses the plain cancel popup, so it also
                            // ends in cancelOrderRunnable.
                            pu.OpenNewPopWindow(pw_cancel,v);
                            break;
                        case R.id.item_buyingshow_apply_requirement_tvs://操作要求
                            Intent requirement_intent=new Intent(BuyShowOrderDetailActivity.this,MaijiaxiuOperationRequirementsActivity.class);
                            requirement_intent.putExtra("id", id);
                            startActivity(requirement_intent);
                            break;
                        case R.id.item_buyingshow_apply_submitevaluation_tv://提交评价
                            // Model-show orders pass through a notice first, and both notice paths
                            // set confirm_type 4 so OK opens the evaluation screen. Child-model
                            // orders fetch the notice text from the server. Adult-model orders use
                            // the fixed text here. Ordinary orders open the evaluation screen at
                            // once.
                            if(info.getIs_model().equals("Y")){
                               if(info.getModel_type().equals("Y")){
                                   new Thread(getSystemParameterRunnable).start();
                               }
                                else{
                                   confirm_type=4;
                                   success_content.setText("该活动为模特秀活动，需本人出镜穿着或者手持佩戴商品。\n提交照片视频也请保护好个人隐私！");
                                   success_content.setTextColor(getResources().getColor(R.color.common_three));
                                   pu.OpenNewPopWindow(pw_success,v_success);
                               }
                            }
                            else{
                                Intent evaluation_intent=new Intent(BuyShowOrderDetailActivity.this,MaijiaxiuSubmitEvaluationActivityS.class);
                                evaluation_intent.putExtra("id", id);
                                evaluation_intent.putExtra("is_video", info.getIs_video());
                                evaluation_intent.putExtra("is_up_pic", info.getIs_up_pic());
                                startActivity(evaluation_intent);
                            }
                            break;
                        case R.id.item_buyingshow_apply_lookvaluation_tv://查看评价
                            Intent check_intent=new Intent(BuyShowOrderDetailActivity.this,MaijiaxiuCheckEvaluationActivity.class);
                            check_intent.putExtra("id", id);
                            check_intent.putExtra("type", info.getDbuyer_evel_up_stataus());
                            check_intent.putExtra("is_video", info.getIs_video());
                            check_intent.putExtra("is_Mote", info.getIs_model());
                            check_intent.putExtra("is_up_pic", info.getIs_up_pic());
                            startActivity(check_intent);
                            break;
                        case R.id.item_buyingshow_apply_submitreturngoods_tv://提交退单
                            Intent submitreturngoods_intent=new Intent(BuyShowOrderDetailActivity.this,MaijiaxiuSubmitToReturnActivity.class);
                            submitreturngoods_intent.putExtra("id", id);
                            // The integer "type" extra tells MaijiaxiuSubmitToReturnActivity which
                            // mode to use: 1 here for a first submission, 2 for resubmit, 3 for
                            // modify.
                            submitreturngoods_intent.putExtra("type", 1);
                            startActivity(submitreturngoods_intent);
                            break;
                        case R.id.item_buyingshow_apply_resubmit_tv://重新提交退单
                            Intent resubmit_intent=new Intent(BuyShowOrderDetailActivity.this,MaijiaxiuSubmitToReturnActivity.class);
                            resubmit_intent.putExtra("id", id);
                            resubmit_intent.putExtra("type", 2);
                            startActivity(resubmit_intent);
                            break;
                        case R.id.item_buyingshow_apply_modifyreturngoods_tv://修改退单
                            Intent modifyreturngoods_intent=new Intent(BuyShowOrderDetailActivity.this,MaijiaxiuSubmitToReturnActivity.class);
                            modifyreturngoods_intent.putExtra("id", id);
                            modifyreturngoods_intent.putExtra("type", 3);
                            startActivity(modifyreturngoods_intent);
                            break;
                        case R.id.item_buyingshow_apply_returngoodsaddress_tv://退货地址
                            Intent returngoodsaddress_intent=new Intent(BuyShowOrderDetailActivity.this,MaijiaxiuReturnAddressActivity.class);
                            returngoodsaddress_intent.putExtra("id", id);
                            startActivity(returngoodsaddress_intent);
                            break;
                        case R.id.item_buyingshow_apply_returninfo_tv://退货信息
                            Intent returnInfo_intent=new Intent(BuyShowOrderDetailActivity.this,BuyingShowReturngoodInfoActivitys.class);
                            returnInfo_intent.putExtra("id", id);
                            startActivity(returnInfo_intent);
                            break;
                        case R.id.buyingshow_order_detail_tuihuikuaidi_tvs://复制退回单号
                            // retungoodSexpress is set by returngoodsExpressRunnable. If that
                            // fetch returned null or has not finished, this dereference throws
                            // inside the click.
                            if(!retungoodSexpress.getSexpress_num().equals("")){
                                ClipboardUtil.copy(retungoodSexpress.getSexpress_num(),BuyShowOrderDetailActivity.this);
                                ToastUtil.showToast(BuyShowOrderDetailActivity.this,"复制退回单号成功");
                            }else{
                                ToastUtil.showToast(BuyShowOrderDetailActivity.this,"退回单号为空，复制退回单号失败");
                            }
                            break;
                        case R.id.item_buyingshow_apply_repport_tv://举报商品
                            // The report branch only runs for "N". "M" and "F" toast that a report
                            // is pending, and other values do nothing. The "type" extra tells the
                            // report screen which payment flags apply.
                            switch (info.getReport()) {
                                case "N":
                                    if(info.getIs_coupon().equals("否")){
                                        if(!info.getIs_pay_hb().equals("Y")&&!info.getIs_pay_card().equals("Y")){
                                            Intent intent=new Intent(BuyShowOrderDetailActivity.this,MaijiaxiuCommodityReportActivity.class);
                                            intent.putExtra("id", id);
                                            intent.putExtra("type", "买家秀订单列表");
                                            startActivity(intent);
                                        }else{
                                            Intent intent=new Intent(BuyShowOrderDetailActivity.this,MaijiaxiuCommodityReportActivity.class);
                                            intent.putExtra("id", id);
                                            intent.putExtra("type", "买家秀订单列表花呗或者信用卡");
                                            startActivity(intent);
                                        }
                                    }
                                    else if(info.getIs_coupon().equals("是")&&info.getIs_pay_hb().equals("Y")|| info.getIs_pay_card().equals("Y")){
                                        Intent intent=new Intent(BuyShowOrderDetailActivity.this,MaijiaxiuCommodityReportActivity.class);
                                        intent.putExtra("id", id);
                                        intent.putExtra("type", "买家秀订单列表花呗或者信用卡和优惠券");
                                        startActivity(intent);
                                    }
                                    else if(!info.getIs_pay_hb().equals("Y")&&!info.getIs_pay_card().equals("Y")){
                                        Intent intent=new Intent(BuyShowOrderDetailActivity.this,MaijiaxiuCommodityReportActivity.class);
                                        intent.putExtra("id", id);
                                        intent.putExtra("type", "买家秀订单列表优惠券");
                                        startActivity(intent);
                                    }
                                    else{
                                        Intent intent=new Intent(BuyShowOrderDetailActivity.this,MaijiaxiuCommodityReportActivity.class);
                                        intent.putExtra("id", id);
                                        intent.putExtra("type", "买家秀订单列表花呗或者信用卡");
                                        startActivity(intent);
                                    }

                                    break;
                                case "M":
                                    ToastUtil.showToast(BuyShowOrderDetailActivity.this,"您已举报，等待客服验证中！");
                                    break;
                                case "F":
                                    ToastUtil.showToast(BuyShowOrderDetailActivity.this, "该产品已有会员进行举报，等待客服验证中！");
                                    break;
                            }
                            break;
                        case R.id.buyingshow_order_detail_order_iv:
                            // The viewer gets a one-element list. A URL containing "https" or
                            // "http" is passed as is; otherwise "http:" is prepended, matching the
                            // image loading in setData.
                            if(info.getSproduct_pic()!=null){
                                Log.i("sproduct_pic",info.getSproduct_pic());
                                ArrayList<String>imageUrls=new ArrayList<String>();
                                String img= info.getSproduct_pic();
                                if(img.contains("https")){
                                    imageUrls.add(img);
                                }
                                else if(img.contains("http")){
                                    imageUrls.add(img);
                                }
                                else{
                                    imageUrls.add("http:"+img);
                                }
                                Intent intent1=new Intent(BuyShowOrderDetailActivity.this,MaijiaxiuImagePagerActivity.class);
                                intent1.putExtra("image_index", 0);
                                intent1.putExtra("PICTURE_URL","PICTURE_URL_NOT");
                                intent1.putStringArrayListExtra("image_urls", imageUrls);
                                startActivity(intent1);
                            }
                            break;
                        case R.id.item_hava_bought_order_move_tv:
                            // The menu entries are set each time it opens. Complaint shows when
                            // istousu is "Y". Extend-time shows only on the submitted-evaluation
                            // screen type with iseveltime "Y".
                            if (info.getIstousu() != null && !info.getIstousu().equals("") && info.getIstousu().equals("Y")) {
                                tv_more_complaint.setVisibility(View.VISIBLE);
                            } else {
                                tv_more_complaint.setVisibility(View.GONE);
                            }
                            if (type.equals("提交评价的订单") && !info.getIseveltime().equals("") && info.getIseveltime().equals("Y")) {
                                tv_more_time.setVisibility(View.VISIBLE);
                            } else {
                                tv_more_time.setVisibility(View.GONE);
                            }
                            showPopupWindow(v);
                            break;
                        default:
                            break;
                    }
                }
            };

    /**
     * OK of the informational popup. It dismisses first, then opens the screen chosen by
     * confirm_type: 4 opens evaluation, 5 opens return resubmission.
     */
    View.OnClickListener pwOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pu.DismissPopWindow(pw_success);
            switch (confirm_type) {
                case 4://提交评价
                    Intent evaluation_intent=new Intent(BuyShowOrderDetailActivity.this,MaijiaxiuSubmitEvaluationActivityS.class);
                    evaluation_intent.putExtra("id", id);
                    evaluation_intent.putExtra("is_video", info.getIs_video());
                    evaluation_intent.putExtra("is_up_pic", info.getIs_up_pic());
                    startActivity(evaluation_intent);
                    break;
                case 5://重新提交退单
                    Intent modifyreturngoods_intent=new Intent(BuyShowOrderDetailActivity.this,MaijiaxiuSubmitToReturnActivity.class);
                    modifyreturngoods_intent.putExtra("id", id);
                    modifyreturngoods_intent.putExtra("type", 2);
                    startActivity(modifyreturngoods_intent);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Menu entries. Complaint passes pkid under both the pkid and orderid extras with
     * again_complaint false. The flag entry does nothing. Extend-time starts yanchangRunnable,
     * whose success reloads the detail.
     */
    private View.OnClickListener moreOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_more_complaint_tv:
                    pw_more.dismiss();
                    Intent intent = new Intent(BuyShowOrderDetailActivity.this, MaijiaxiuComplaintMerchantActivity.class);
                    intent.putExtra("pkid", info.getPkid());
                    intent.putExtra("orderid", info.getPkid());
                    intent.putExtra("again_complaint", false);
                    startActivity(intent);
                    Log.i("pkid",info.getPkid());
                    Log.i("orderid",info.getPkid());
                    break;
                case R.id.pw_more_flag_tv:

                    break;
                case R.id.pw_more_time_tv:
                    pw_more.dismiss();
                    Log.i("pkid",info.getPkid());
                    new Thread(yanchangRunnable).start();
                    break;
                default:
                    break;
            }
        }

    };
    View.OnClickListener pwcancelOnclick=new View.OnClickListener() {//取消申请
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv://取消
                    pu.DismissPopWindow(pw_cancel);
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv://确定
                    // The popup is dismissed right after the request starts. The handler's result
                    // case only toasts and, on success, finishes.
                    new Thread(cancelOrderRunnable).start();
                    pu.DismissPopWindow(pw_cancel);
                    break;
                default:
                    break;
            }
        }
    };
    View.OnClickListener pwcancelwinalotteryOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_ppwd_cancel_tv://取消
                    pu.DismissPopWindow(pw_cancel_winalottery);
                    break;
                // The popup stays open on confirm so a failure can show cancel_msg in its tips
                // line. An empty password is refused with a toast and no request.
                case R.id.pw_ppwd_confirm_tv://确定
                    winalottery_pwd=tv_pw_cancel_winalottery_pwd.getText().toString();
                    if(winalottery_pwd.equals("")){
                        ToastUtil.showToast(BuyShowOrderDetailActivity.this,"密码不能为空");
                        return;
                    }
                    // winalottery_pwd is a field written just above on the main thread. The
                    // runnable reads it later, so a second confirm before the first request
                    // finishes can change what is sent.
                    new Thread(BuyingShowWinalotterycancelOrderRunnable).start();
                    break;
                default:
                    break;
            }
        }
    };
    View.OnClickListener pwcancelevaluateOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_ppwd_cancel_tv://取消
                    pu.DismissPopWindow(pw_cancel_evaluate);
                    break;
                // Same flow as the lottery cancel, using the evaluate popup's own password field
                // and tips.
                case R.id.pw_ppwd_confirm_tv://确定
                    evaluate_pwd=tv_pw_cancel_evaluate_pwd.getText().toString();
                    if(evaluate_pwd.equals("")){
                        ToastUtil.showToast(BuyShowOrderDetailActivity.this,"密码不能为空");
                        return;
                    }
                    new Thread(BuyingShowEvaluatecancelOrderRunnable).start();
                    break;
                default:
                    break;
            }
        }
    };
    View.OnClickListener pwdeleteOnclick=new View.OnClickListener() {//删除订单
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv://取消
                    pu.DismissPopWindow(pw_delete);
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv://确定
                    new Thread(deleteOrderRunnable).start();
                    pu.DismissPopWindow(pw_delete);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Created with no Looper argument while the activity is constructed on the main thread, so
     * messages from every background runnable and timer task are handled on that thread. The whole
     * switch sits in a try, so any exception while updating views is logged and that message is
     * dropped.
     */
    Handler handler=new Handler(){
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Lottery cancel succeeded: close the loading and password popups, clear their
                    // fields, tell list screens to refresh through the broadcast, and close this
                    // screen.
                    case CANCEL_WINALOTTERY_ORDER_SUCCESS:
                        pu.DismissPopWindow(pw_load);
                        pu.DismissPopWindow(pw_cancel_winalottery);
                        tv_pw_cancel_winalottery_tips.setText("");
                        tv_pw_cancel_winalottery_pwd.setText("");
                        ToastUtil.showToast(BuyShowOrderDetailActivity.this,"取消订单成功!");
                        Intent intent1 = new Intent(GlobalParams.MAIJIAXIU_LIST_REFRESH);
                        sendBroadcast(intent1);
                        finish();
                        break;
                    case CANCEL_WINALOTTERY_ORDER_FAILD:
                        pu.DismissPopWindow(pw_load);
                        // Failure keeps the password popup open and shows the server message both
                        // in its tips line and as a toast.
                        tv_pw_cancel_winalottery_tips.setText(cancel_msg);
                        ToastUtil.showToast(BuyShowOrderDetailActivity.this,cancel_msg);
                        break;
                    case CANCEL_EVALUATE_ORDER_SUCCESS:
                        pu.DismissPopWindow(pw_load);
                        pu.DismissPopWindow(pw_cancel_evaluate);
                        tv_pw_cancel_evaluate_tips.setText("");
                        tv_pw_cancel_evaluate_pwd.setText("");
                        ToastUtil.showToast(BuyShowOrderDetailActivity.this,"取消订单成功!");
                        Intent intent2 = new Intent(GlobalParams.MAIJIAXIU_LIST_REFRESH);
                        sendBroadcast(intent2);
                        finish();
                        break;
                    case CANCEL_EVALUATE_ORDER_FAILD:
                        pu.DismissPopWindow(pw_load);
                        tv_pw_cancel_evaluate_tips.setText(cancel_msg);
                        ToastUtil.showToast(BuyShowOrderDetailActivity.this,cancel_msg);
                        break;
                    case CANCEL_ORDER_SUCCESS:
                        pu.DismissPopWindow(pw_load);
                        ToastUtil.showToast(BuyShowOrderDetailActivity.this,"取消订单成功!");
                        Intent intent3 = new Intent(GlobalParams.MAIJIAXIU_LIST_REFRESH);
                        sendBroadcast(intent3);
                        finish();
                        break;
                    case CANCEL_ORDER_FAILD:
                        pu.DismissPopWindow(pw_load);
                        ToastUtil.showToast(BuyShowOrderDetailActivity.this, cancel_msg);
                        break;
                    // Delete success does not touch pw_load; it toasts, broadcasts the list
                    // refresh and finishes.
                    case DELETE_ORDER_SUCCESS:
                        ToastUtil.showToast(BuyShowOrderDetailActivity.this,"删除订单成功!");
                        Intent intent = new Intent(GlobalParams.MAIJIAXIU_LIST_REFRESH);
                        sendBroadcast(intent);
                        finish();
                        break;
                    case DELETE__ORDER_FAILD:
                        ToastUtil.showToast(BuyShowOrderDetailActivity.this,confirmDelete_msg);
                        break;
                    // Any runnable that finds no network posts this code. It hides the load
                    // indicator and toasts.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        ll_load.setVisibility(View.GONE);
                        ToastUtil.showToast(BuyShowOrderDetailActivity.this,"网络不可用");
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS://订单详情获取成功
                        // info has already been replaced by the runnable before this message was
                        // sent, so setData reads the new detail.
                        setData();
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD://订单详情获取失败
                        ll_load.setVisibility(View.GONE);
                        break;
                    // Each countdown case follows the same rule. When ctime is "0", the row is
                    // hidden and the timer cancelled. Otherwise the row shows 还剩 plus ctime plus
                    // the suffix for that kind. The load indicator is hidden on every tick, so the
                    // first tick also ends loading.
                    case QRTH_TIME_UPDATE:
                        if (ctime.equals("0")) {
                            countdown_ll.setVisibility(View.GONE);
                            if (timer != null) {
                                timer.cancel();
                            }
                        } else {
                            countdown_ll.setVisibility(View.VISIBLE);
                            countdown_tv.setText("还剩" + ctime + "自动返还金额");
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    case TJPJ_TIME_UPDATE:
                        if (ctime.equals("0")) {
                            countdown_ll.setVisibility(View.GONE);
                            if (timer != null) {
                                timer.cancel();
                            }
                        } else {
                            countdown_ll.setVisibility(View.VISIBLE);
                            countdown_tv.setText("还剩" + ctime + "自动取消");
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    case PJQRFH_TIME_UPDATE:
                        if (ctime.equals("0")) {
                            countdown_ll.setVisibility(View.GONE);
                            if (timer != null) {
                                timer.cancel();
                            }
                        } else {
                            countdown_ll.setVisibility(View.VISIBLE);
                            countdown_tv.setText("还剩" + ctime + "自动返还金额");
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    case TJTH_TIME_UPDATE:
                        if (ctime.equals("0")) {
                            countdown_ll.setVisibility(View.GONE);
                            if (timer != null) {
                                timer.cancel();
                            }
                        } else {
                            countdown_ll.setVisibility(View.VISIBLE);
                            countdown_tv.setText("还剩" + ctime + "自动取消");
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    case QRPJ_TIME_UPDATE:
                        if (ctime.equals("0")) {
                            countdown_ll.setVisibility(View.GONE);
                            if (timer != null) {
                                timer.cancel();
                            }
                        } else {
                            countdown_ll.setVisibility(View.VISIBLE);
                            countdown_tv.setText("还剩" + ctime + "自动确认评价");
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    case CZ_TIME_UPDATE:
                        if (ctime.equals("0")) {
                            countdown_ll.setVisibility(View.GONE);
                            if (timer != null) {
                                timer.cancel();
                            }
                        } else {
                            countdown_ll.setVisibility(View.VISIBLE);
                            countdown_tv.setText("还剩" + ctime + "自动取消");
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    case KJ_TIME_UPDATE:
                        Log.v("kj_time", ctime);
                        if (ctime.equals("0")) {
                            countdown_ll.setVisibility(View.GONE);
                            if (timer != null) {
                                timer.cancel();
                            }
                        } else {
                            countdown_ll.setVisibility(View.VISIBLE);
                            countdown_tv.setText("还剩" + ctime + "公布结果");
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    case KJ_TIME_UPDATES:
                        Log.v("kj_time", ctime);
                        if (ctime.equals("0")) {
                            countdown_ll.setVisibility(View.GONE);
                            if (timer != null) {
                                timer.cancel();
                            }
                        } else {
                            countdown_ll.setVisibility(View.VISIBLE);
                            countdown_tv.setText("还剩" + ctime + "自动关闭");
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_EXPRESSAGE_SUCCESS:
                        if(info.getIs_return().equals("N")){
                            refuse_expressage_ll.setVisibility(View.GONE);
                        }else{
                            // The refuse list is split on "|" and joined with full-width commas,
                            // minus the last one: "A|B" gives "A，B". A value made only of
                            // separators splits to zero parts, so the length check skips
                            // substring(-1) and the row is left as it was. An empty value shows 无.
                            if(!returngoodsAddressInfo.getSrefuse_express().equals("")){
                                String refuse_expressage_msg="";
                                String []refuse_expressage = returngoodsAddressInfo.getSrefuse_express().split("\\|");
                                if (refuse_expressage.length > 0) {
                                    for (int i = 0; i < refuse_expressage.length; i++) {
                                        refuse_expressage_msg += refuse_expressage[i] + "，";
                                    }
                                    refuse_expressage_ll.setVisibility(View.VISIBLE);
                                    refuse_expressage_tv.setText(refuse_expressage_msg.substring(0,refuse_expressage_msg.length()-1));
                                }
                            }else {
                                refuse_expressage_ll .setVisibility(View.VISIBLE);
                                refuse_expressage_tv.setText("无");
                            }
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_EXPRESSAGE_FALL:
                        refuse_expressage_ll .setVisibility(View.GONE);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case EXPRESS_SUCCESS:
                        // The return courier row appears only when a company name exists; it is
                        // never hidden again on later reloads.
                        if(!retungoodSexpress.getSexpress_com().equals("")){
                            tuihuikuaidi_ll.setVisibility(View.VISIBLE);
                            tuihuikuaidi_tv.setText(retungoodSexpress.getSexpress_com());
                            tuihuidanhao_tv.setText(retungoodSexpress.getSexpress_num());
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    case EXPRESS_FAILD:
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_SYSTEMPARAMETER_SUCCESS:
                        confirm_type=4;
                        success_content.setText(childMsg);
                        success_content.setTextColor(getResources().getColor(R.color.common_three));
                        // The notice popup opens directly here, without pu, centered on the
                        // window, after its text is set to the fetched parameter.
                        pw_success.showAtLocation(v_success, Gravity.CENTER,-1,-1);
                        break;
                    case GET_SYSTEMPARAMETER_FAILD:
                        ToastUtil.showToast(BuyShowOrderDetailActivity.this,"获取参数失败");
                        break;
                    case YANCHANG_SUCCESS:
                        // A successful time extension reloads the detail so the menu flag and
                        // countdown reflect the new deadline.
                        refresh();
                        ToastUtil.showToast(BuyShowOrderDetailActivity.this, "操作成功");
                        break;
                    case YANCHANG_FAILD:
                        ToastUtil.showToast(BuyShowOrderDetailActivity.this, yanchang_msg);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: "+e.toString());
            }
        }

    };
    /**
     * Requests a time extension for the order by pkid. A reply of "Y" counts as success, and
     * anything else, including null or an exception, posts the failure code with yanchang_msg as
     * the text.
     */
    Runnable yanchangRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(BuyShowOrderDetailActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    yanchang_msg = myData.yanchang(info.getPkid());
                    if (yanchang_msg != null && yanchang_msg.equals("Y")) {
                        handler.sendEmptyMessage(YANCHANG_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(YANCHANG_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("延长评价", e.toString());
                handler.sendEmptyMessage(YANCHANG_FAILD);
            }
        }
    };
    /**
     * Detail loader used at start, on refresh broadcasts, on restart and after a time extension. A
     * null detail or an exception posts COMMON_REQUEST_FAILD, which only hides the loader.
     */
    Runnable completeOperationRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(BuyShowOrderDetailActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("11",id);
                    BuyingShowOrderDetailInfo detail = myData.getBuyingShowApplyOrderDetail(id);
                    if (detail != null) {
                        // info is assigned on this background thread before the message is sent.
                        // The handler therefore sees the new object when it runs setData.
                        info = detail;
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("获取详情", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };
    /**
     * Loads the return shipment into retungoodSexpress. A null result leaves the field null and
     * posts EXPRESS_FAILD, which only hides the loader.
     */
    Runnable returngoodsExpressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(BuyShowOrderDetailActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    retungoodSexpress = myData.returngoodsExpress(id);
                    if (retungoodSexpress !=null) {
                        handler.sendEmptyMessage(EXPRESS_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(EXPRESS_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("获取快递", e.toString());
                handler.sendEmptyMessage(EXPRESS_FAILD);
            }
        }
    };
    /**
     * Plain cancel by id, shared by status 2001 cancel and status 2101 withdrawal. Success is a
     * "Y" reply; any other reply becomes the toast text.
     */
    Runnable cancelOrderRunnable = new Runnable() {//取消订单
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(BuyShowOrderDetailActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    cancel_msg = myData.BuyingShowcancelOrder(id);
                    if (cancel_msg != null && cancel_msg.equals("Y")) {
                        handler.sendEmptyMessage(CANCEL_ORDER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CANCEL_ORDER_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("取消订单", e.toString());
                handler.sendEmptyMessage(CANCEL_ORDER_FAILD);
            }
        }
    };
    Runnable BuyingShowWinalotterycancelOrderRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(BuyShowOrderDetailActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // The password is encrypted with DesUtil on this thread before being sent with
                    // the order id.
                    cancel_msg = myData.BuyingShowWinalotterycancelOrder(id, DesUtil.encrypt(winalottery_pwd));
                    if (cancel_msg != null && cancel_msg.equals("Y")) {
                        handler.sendEmptyMessage(CANCEL_WINALOTTERY_ORDER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CANCEL_WINALOTTERY_ORDER_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("取消订单", e.toString());
                // An exception here posts the generic CANCEL_ORDER_FAILD code, so the handler only
                // dismisses pw_load and toasts cancel_msg, without writing the popup's tips line.
                handler.sendEmptyMessage(CANCEL_ORDER_FAILD);
            }
        }
    };
    Runnable BuyingShowEvaluatecancelOrderRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(BuyShowOrderDetailActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Same as the lottery cancel, but calls the evaluate-stage cancel with the
                    // evaluate popup's password.
                    cancel_msg = myData.BuyingShowEvaluatecancelOrder(id, DesUtil.encrypt(evaluate_pwd));
                    if (cancel_msg != null && cancel_msg.equals("Y")) {
                        handler.sendEmptyMessage(CANCEL_EVALUATE_ORDER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CANCEL_EVALUATE_ORDER_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("取消订单", e.toString());
                // Exceptions also fall back to the generic cancel-failure case here.
                handler.sendEmptyMessage(CANCEL_ORDER_FAILD);
            }
        }
    };
    /**
     * Deletes the order by id. "Y" means success; any other reply, or the value left from an
     * earlier attempt if an exception is thrown, is toasted.
     */
    Runnable deleteOrderRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(BuyShowOrderDetailActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    confirmDelete_msg = myData.BuyingShowdeleteOrder(id);
                    if (confirmDelete_msg != null && confirmDelete_msg.equals("Y")) {
                        handler.sendEmptyMessage(DELETE_ORDER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(DELETE__ORDER_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("删除订单", e.toString());
                handler.sendEmptyMessage(DELETE__ORDER_FAILD);
            }
        }
    };
    /**
     * Loads the return address, whose refuse-express list the handler formats. A null result or an
     * exception hides that row.
     */
    Runnable returngoodsAddressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(BuyShowOrderDetailActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    returngoodsAddressInfo = myData.returngoodsAddress(id);
                    if (returngoodsAddressInfo != null) {
                        handler.sendEmptyMessage(GET_EXPRESSAGE_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_EXPRESSAGE_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("获取地址", e.toString());
                handler.sendEmptyMessage(GET_EXPRESSAGE_FALL);
            }
        }
    };
    /**
     * Fetches the server text for child-model evaluation under the fixed key
     * SHOW_SM_CHILD_ADD_ORDER. Any non-null reply, even an empty one, is treated as success and
     * shown in the notice popup.
     */
    Runnable getSystemParameterRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(BuyShowOrderDetailActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    childMsg = myData.getSystemDeploy1("SHOW_SM_CHILD_ADD_ORDER");
                    if(childMsg!=null){
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_SUCCESS);
                    }
                    else{
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("获取系统参数", e.toString());
                handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);
            }
        }
    };
}
