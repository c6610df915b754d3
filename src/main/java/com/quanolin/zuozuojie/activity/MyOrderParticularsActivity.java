/*
 * Shows one order's details and drives the actions a user can take on it from this screen.
 * onCreate binds the views and builds the popups and dialogs, then refresh() loads the order on a
 * worker thread. The result reaches setData() through the main-thread handler, and setData() fills
 * the page and picks which action buttons appear from the status text in getSext1() and the code
 * in getNstatus(). Button taps open popups or dialogs whose confirm buttons start more worker
 * runnables; each runnable stores its server reply in a field and posts a message id so the
 * handler can update the UI. Countdown timers tick once a second on a Timer thread through the
 * shared ctime field, and a broadcast or a finished countdown triggers another refresh.
 */
package com.quanolin.zuozuojie.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.adapter.CancelPwLvAdapter;
import com.quanolin.zuozuojie.adapter.OrderParticularsPicAdapter;
import com.quanolin.zuozuojie.adapter.RightsDetailsPictureInfo;
import com.quanolin.zuozuojie.http.CommodityDetailsData;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.OrderDetailInfo;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.DialogFragmentUtil;
import com.quanolin.zuozuojie.util.DialogFragmentUtil1;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Most state lives in fields shared by the main thread and worker threads: info is replaced by
 * each load, and the *_msg and CommonJsonResult fields hold the latest reply for the handler to
 * read. The handler reads those fields only after its message arrives, so a second request of the
 * same kind, started before the first message is handled, overwrites the value that message will
 * show.
 */
public class MyOrderParticularsActivity extends CommonActivity implements View.OnClickListener {
    /**
     * Order key read from the launching intent; it goes to most server calls here and to every
     * child screen opened from this page.
     */
    private String pkid;
    private MyData myData;
    /**
     * Order loaded by getOrderDetailsRunnable; null until a load returns. It is reassigned on
     * every load attempt that reaches the server call, including to null when that call returns
     * null, so click handlers and timer tasks read whatever load finished last.
     */
    private OrderDetailInfo info;
    private TitleView titleView;
    private TextView number_tv;
    private TextView state_tv;
    private TextView time_tv;
    private TextView cause_tv;
    private LinearLayout close_ll;
    private TextView close_tv2;
    private LinearLayout countdown_ll;
    private TextView countdown_tv;
    private TextView toushutips_tv;
    private TextView copy_tv;
    private LinearLayout taobao_ll;
    private TextView taobao_tv;
    private TextView taobaofl_tv;
    private LinearLayout body_ll;
    private ImageView order_iv;
    private TextView title_tv;
    private TextView payment_tv;
    private TextView return_money_tv;
    private ImageView phone_iv;
    private ImageView computer_iv;
    private ImageView roll_iv;
    private ImageView straight_iv;
    private ImageView search_iv;
    private ImageView support1_iv;
    private ImageView support2_iv;
    private TextView buyer_tv;
    private TextView seller_tv;
    private TextView demand_tv;
    private TextView expressage_tv;
    private TextView lj_link_tv;
    private LinearLayout operational_requirement_ll;
    private TextView operational_requirement_tv;
    private ImageView operational_requirement_iv1, operational_requirement_iv2, operational_requirement_iv3;
    private LinearLayout gift_ll;
    private LinearLayout main_ll;
    private LinearLayout code_ll;
    private GridView gift_gv;
    private GridView main_gv;
    private GridView code_gv;
    private TextView express_tv;
    private TextView taobaodingdan_tv;
    private TextView model_taobaofl_tv;
    private TextView zhangui_tv;
    private TextView taobaohao_tv;
    private TextView reputation_tv;
    private LinearLayout zhi_ll;
    private TextView zhi_tv;
    private LinearLayout coupon_ll;
    private TextView coupon_tv;
    private TextView getcoupon_tv;
    private TextView caozuo_tv;
    private TextView xinyongka_tv;
    private TextView huabei_tv;
    private LinearLayout key1_ll;
    private LinearLayout keys1_ll;
    private LinearLayout key2_ll;
    private LinearLayout keys2_ll;
    private LinearLayout key3_ll;
    private LinearLayout keys3_ll;
    private TextView key1_tv;
    private TextView keys1_tv;
    private TextView key2_tv;
    private TextView keys2_tv;
    private TextView key3_tv;
    private TextView keys3_tv;
    private LinearLayout dispose_ll;
    private TextView dispose_tv;
    private LinearLayout shokey_apply_ll;
    private TextView shokey_apply_tvs;
    private TextView shokey_apply_tv;
    private ImageView apply_iv1, apply_iv2, apply_iv3;
    private LinearLayout merchant_voucher_ll;
    private TextView merchant_voucher_tvs;
    private TextView merchant_voucher_tv;
    private ImageView merchant_voucher_iv1, merchant_voucher_iv2, merchant_voucher_iv3;
    private TextView wancheng_tv;
    private TextView check_tv;
    private TextView cancel_tv;
    private TextView server_tv;
    private TextView submit_tv;
    private TextView update_tv;
    private TextView refuse_tv;
    private TextView confirm_tv;
    private TextView applyservice_tv;
    private TextView submitvoucher_tv;
    private TextView complaint_tv;
    private TextView pic_tv;
    private TextView looks_tv;
    private TextView delect_tv;
    private TextView looktoushu_tv;
    private TextView more_tv;
    private ImageView flag_iv;
    /**
     * Popups are built once in onCreate and reused; callers change their text, such as
     * pw_success's message and pw_confirm's question, before each opening.
     */
    private PopupWindow pw_success, pw_confirm, pw_load, pw_cancel, pw_more, pw_update;
    private View v_success, v_confirm, v_cancel, v_more, v_update;
    private TextView success_content, success_ok;
    private TextView confirm_content, confirm_cancel, confirm_confirm;
    private TextView tv_pw_cancel_confirm, tv_pw_cancel_cancel;
    private ListView cancel_lv;
    private TextView tv_more_complaint;
    private TextView tv_more_flag;
    private ImageView iv_more_triangle, iv_more_triangle1;
    private TextView v_update_tv;
    private TextView update_submit_tv;
    private ImageView update_close_iv;
    private String pw_getlink = "";
    /**
     * Reply strings of the cancel, remind, delete, confirm-rights and refuse-rights calls; "Y"
     * means success, and any other text is shown to the user as the failure message.
     */
    private String cancel_msg = "";
    private String remindercheck_msg = "";
    /**
     * Read from the launching intent and matched in deleteOrderRunnable to choose the delete
     * endpoint; values outside its four cases make no call.
     */
    private String deleState = "";
    /**
     * Order kind from the launching intent, sent with the detail request. The value "10" masks the
     * seller name in setData and leaves the buyer and seller name views without copy listeners in
     * initView.
     */
    private String type;
    private CancelPwLvAdapter cancelAdapter = null;
    /**
     * Reason code sent with the cancel request, one more than the adapter's selected row; computed
     * in pwOnclick.
     */
    private String cancelType = "";
    /**
     * Selects the action the pw_confirm confirm button starts: 1 confirms rights, 2 refuses
     * rights, 3 deletes the order. onClick sets it just before opening pw_confirm, so it matches
     * the question on screen.
     */
    private int confirm_type = 0;
    private String confirmDelete_msg = "";
    private String confirmRights_msg = "";
    private String refuseRights_msg = "";
    private CommodityDetailsData cdData;
    private String taobaoNumber = "";
    private DialogFragmentUtil1 dialog1;
    /**
     * Full reply of the complete-operation call; its success code decides whether
     * COMPLETE_OPERATION_FALL shows the message in a popup or a toast.
     */
    private CommonJsonResult ompleteOperation_msg;
    private CommonJsonResult isCheckShopkeeper;
    private CommodityDetailsData cddata;
    private CommonJsonResult buyer_cancel_cause;
    private CommonJsonResult seller_cancel_cause;
    private CommonJsonResult system_cancel_cause;
    /**
     * Private message ids for the handler. With the public ids declared beside their runnables
     * they take the values 1 to 8 and 11 to 28.
     */
    private final static int CANCEL_ORDERCAUSE_SUCCESS = 19;
    private final static int CANCEL_ORDERCAUSE_FAILD = 20;
    private final static int WQ_TIME_UPDATE = 18;
    private final static int FX_TIME_UPDATE = 17;
    private final static int HD_TIME_UPDATES = 28;
    public static final int COMPLETE_OPERATION_SUCCESS = 21;
    public static final int COMPLETE_OPERATION_FALL = 22;
    /**
     * Remaining-time text written by the current timer task on the Timer thread and read by the
     * handler on the main thread; the exact string "0" ends the countdown.
     */
    private String ctime;
    /**
     * Name typed into a check dialog, stored before the check runnable starts and sent with its
     * request.
     */
    private String checkName = "";
    /**
     * Chooses between the two pairs of check runnables in checkDialogListener: true uses the
     * cdData pair keyed by task id, false uses the myData pair keyed by pkid. Reset to false when
     * that dialog is cancelled.
     */
    private boolean isDetail = false;
    private static final int GET_ISCHECK_SHOPKEEPER_SUCCESS = 25;
    private static final int GET_ISCHECK_SHOPKEEPER_FALL = 26;
    private static final int FX_TIME_UPDATES = 27;
    private static final int RIGHTS_SUCCESS = 15;
    private static final int RIGHTS_FAILD = 16;
    private refreshBroad broadcastReceiver;
    /**
     * Latch that lets a countdown reaching "0" trigger at most one refresh for the life of this
     * activity; the first such refresh clears it and nothing sets it again.
     */
    private boolean isCountdown = true;
    /**
     * Parses the JSON picture lists carried in the rights-detail replies.
     */
    Gson gson = new Gson();

    /**
     * Reloads the order whenever a broadcast with action GlobalParams.ORDER_DETAILS arrives.
     * onReceive runs on the main thread, where refresh() can change ll_load directly.
     */
    private class refreshBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive", "onReceive");
            refresh();
        }
    }

    /**
     * Setup order matters: intent extras are read first because initView tests type, the popups
     * exist before the first load so setData and the click handlers find their views, and each
     * dialog gets its listener before any tap can show it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_particulars);
        // pkid, type and deleState come from the caller; type must be present because initView
        // calls type.equals on it.
        pkid = getIntent().getStringExtra("pkid");
        Log.i("pkid", pkid);
        type = getIntent().getStringExtra("type");
        deleState = getIntent().getStringExtra("deleState");
        myData = new MyData();
        cdData = new CommodityDetailsData();
        // pu opens and closes the popups on this screen; pw_load is the loading popup opened while
        // a cancel request runs and closed by several handler cases.
        pu = new PopupWindowUtil(this);
        pw_load = pu.loading();
        // The receiver lets other screens ask this page to reload by sending
        // GlobalParams.ORDER_DETAILS.
        broadcastReceiver = new refreshBroad();
        IntentFilter filter = new IntentFilter();
        filter.addAction(GlobalParams.ORDER_DETAILS);
        registerReceiver(broadcastReceiver, filter);
        initTips();
        initView();
        initPwSuccess();
        initPwConfirm();
        initPwCancel();
        initPwUpdate();
        initMore();
        dialog1 = new DialogFragmentUtil1();
        dialog1.setDialogOnclick(taobaoNumberDialogListener);
        // dialog serves the check button and dialog2 the get-coupon link; dialog2 is put in link
        // mode, and each reports through its own DialogOnclick listener declared near the end of
        // the class.
        dialog = new DialogFragmentUtil();
        dialog.setDialogOnclick(checkDialogListener);
        dialog2 = new DialogFragmentUtil();
        dialog2.setDialogOnclick(checkShopDialogListener);
        dialog2.setIs_link(true);
        // First load; the page stays behind the loading view until the handler receives the
        // result.
        refresh();
    }

    /**
     * Shows the loading view and fetches the order on a new thread. Each call starts its own
     * thread, so two quick refreshes run two requests and the one that finishes later sets info
     * last.
     */
    private void refresh() {
        ll_load.setVisibility(View.VISIBLE);
        new Thread(getOrderDetailsRunnable).start();
    }

    /**
     * Binds every view once and wires taps. Most clickable views share this activity's onClick,
     * which dispatches on view id; the three picture grids use their own item listeners, and the
     * name views get inline listeners.
     */
    private void initView() {
        // 标题
        titleView = (TitleView) findViewById(R.id.order_particulars_titleView);
        titleView.setTitleText("订单详情");
        number_tv = (TextView) findViewById(R.id.order_particulars_number_tv);
        state_tv = (TextView) findViewById(R.id.order_particulars_state_tv);
        time_tv = (TextView) findViewById(R.id.order_particulars_time_tv);
        cause_tv = (TextView) findViewById(R.id.order_particulars_cause_tv);
        close_ll = (LinearLayout) findViewById(R.id.order_particulars_close_ll);
        close_tv2 = (TextView) findViewById(R.id.order_particulars_close_tv2);
        countdown_ll = (LinearLayout) findViewById(R.id.order_particulars_countdown_ll);
        countdown_tv = (TextView) findViewById(R.id.order_particulars_countdown_tv);
        toushutips_tv = (TextView) findViewById(R.id.order_particulars_toushutips_tv);
        copy_tv = (TextView) findViewById(R.id.order_particulars_copy_tv);
        taobao_ll = (LinearLayout) findViewById(R.id.order_particulars_taobao_ll);
        taobao_tv = (TextView) findViewById(R.id.order_particulars_taobao_tv);
        taobaofl_tv = (TextView) findViewById(R.id.order_particulars_taobaofl_tv);
        body_ll = (LinearLayout) findViewById(R.id.order_particulars_body_ll);
        order_iv = (ImageView) findViewById(R.id.order_particulars_order_iv);
        title_tv = (TextView) findViewById(R.id.order_particulars_title_tv);
        payment_tv = (TextView) findViewById(R.id.order_particulars_payment_tv);
        return_money_tv = (TextView) findViewById(R.id.order_particulars_return_money_tv);
        phone_iv = (ImageView) findViewById(R.id.order_particulars_phone_iv);
        computer_iv = (ImageView) findViewById(R.id.order_particulars_computer_iv);
        roll_iv = (ImageView) findViewById(R.id.order_particulars_roll_iv);
        straight_iv = (ImageView) findViewById(R.id.order_particulars_straight_iv);
        search_iv = (ImageView) findViewById(R.id.order_particulars_search_iv);
        support1_iv = (ImageView) findViewById(R.id.order_particulars_support1_iv);
        support2_iv = (ImageView) findViewById(R.id.order_particulars_support2_iv);
        buyer_tv = (TextView) findViewById(R.id.order_particulars_buyer_tv);
        seller_tv = (TextView) findViewById(R.id.order_particulars_seller_tv);
        demand_tv = (TextView) findViewById(R.id.order_particulars_demand_tv);
        expressage_tv = (TextView) findViewById(R.id.order_particulars_expressage_tv);
        lj_link_tv = (TextView) findViewById(R.id.order_particulars_lj_link_tv);
        operational_requirement_ll = (LinearLayout) findViewById(R.id.order_particulars_operational_requirement_ll);
        operational_requirement_tv = (TextView) findViewById(R.id.order_particulars_operational_requirement_tv);
        operational_requirement_iv1 = (ImageView) findViewById(R.id.order_particulars_operational_requirement_iv1);
        operational_requirement_iv2 = (ImageView) findViewById(R.id.order_particulars_operational_requirement_iv2);
        operational_requirement_iv3 = (ImageView) findViewById(R.id.order_particulars_operational_requirement_iv3);
        gift_ll = (LinearLayout) findViewById(R.id.order_particulars_model_gift_ll);
        main_ll = (LinearLayout) findViewById(R.id.order_particulars_model_main_ll);
        code_ll = (LinearLayout) findViewById(R.id.order_particulars_model_code_ll);
        gift_gv = (GridView) findViewById(R.id.order_particulars_model_gift_gv);
        main_gv = (GridView) findViewById(R.id.order_particulars_model_main_gv);
        code_gv = (GridView) findViewById(R.id.order_particulars_model_code_gv);
        express_tv = (TextView) findViewById(R.id.order_particulars_model_express_tv);
        taobaodingdan_tv = (TextView) findViewById(R.id.order_particulars_model_taobaodingdan_tv);
        model_taobaofl_tv = (TextView) findViewById(R.id.order_particulars_model_taobaofl_tv);
        zhangui_tv = (TextView) findViewById(R.id.order_particulars_model_zhangui_tv);
        taobaohao_tv = (TextView) findViewById(R.id.order_particulars_model_taobaohao_tv);
        reputation_tv = (TextView) findViewById(R.id.order_particulars_model_reputation_tv);
        zhi_ll = (LinearLayout) findViewById(R.id.order_particulars_model_zhi_ll);
        zhi_tv = (TextView) findViewById(R.id.order_particulars_model_zhi_tv);
        coupon_ll = (LinearLayout) findViewById(R.id.order_particulars_model_coupon_ll);
        coupon_tv = (TextView) findViewById(R.id.order_particulars_model_coupon_tv);
        getcoupon_tv = (TextView) findViewById(R.id.order_particulars_model_getcoupon_tv);
        caozuo_tv = (TextView) findViewById(R.id.order_particulars_model_caozuo_tv);
        xinyongka_tv = (TextView) findViewById(R.id.order_particulars_model_xinyongka_tv);
        huabei_tv = (TextView) findViewById(R.id.order_particulars_model_huabei_tv);
        key1_ll = (LinearLayout) findViewById(R.id.order_particulars_model_key1_ll);
        keys1_ll = (LinearLayout) findViewById(R.id.order_particulars_model_keys1_ll);
        key2_ll = (LinearLayout) findViewById(R.id.order_particulars_model_key2_ll);
        keys2_ll = (LinearLayout) findViewById(R.id.order_particulars_model_keys2_ll);
        key3_ll = (LinearLayout) findViewById(R.id.order_particulars_model_key3_ll);
        keys3_ll = (LinearLayout) findViewById(R.id.order_particulars_model_keys3_ll);
        key1_tv = (TextView) findViewById(R.id.order_particulars_model_key1_tv);
        keys1_tv = (TextView) findViewById(R.id.order_particulars_model_keys1_tv);
        key2_tv = (TextView) findViewById(R.id.order_particulars_model_key2_tv);
        keys2_tv = (TextView) findViewById(R.id.order_particulars_model_keys2_tv);
        key3_tv = (TextView) findViewById(R.id.order_particulars_model_key3_tv);
        keys3_tv = (TextView) findViewById(R.id.order_particulars_model_keys3_tv);
        dispose_ll = (LinearLayout) findViewById(R.id.order_particulars_dispose_ll);
        dispose_tv = (TextView) findViewById(R.id.order_particulars_dispose_tv);
        shokey_apply_ll = (LinearLayout) findViewById(R.id.order_particulars_shokey_apply_ll);
        shokey_apply_tvs = (TextView) findViewById(R.id.order_particulars_rights_body_shokey_apply_tvs);
        shokey_apply_tv = (TextView) findViewById(R.id.order_particulars_shokey_apply_tv);
        apply_iv1 = (ImageView) findViewById(R.id.order_particulars_shokey_apply_iv1);
        apply_iv2 = (ImageView) findViewById(R.id.order_particulars_shokey_apply_iv2);
        apply_iv3 = (ImageView) findViewById(R.id.order_particulars_shokey_apply_iv3);
        merchant_voucher_ll = (LinearLayout) findViewById(R.id.order_particulars_merchant_voucher_ll);
        merchant_voucher_tvs = (TextView) findViewById(R.id.order_particulars_merchant_voucher_tvs);
        merchant_voucher_tv = (TextView) findViewById(R.id.order_particulars_merchant_voucher_tv);
        merchant_voucher_iv1 = (ImageView) findViewById(R.id.order_particulars_merchant_voucher_iv1);
        merchant_voucher_iv2 = (ImageView) findViewById(R.id.order_particulars_merchant_voucher_iv2);
        merchant_voucher_iv3 = (ImageView) findViewById(R.id.order_particulars_merchant_voucher_iv3);
        wancheng_tv = (TextView) findViewById(R.id.item_order_wancheng_tv);
        check_tv = (TextView) findViewById(R.id.item_order_check_tv);
        cancel_tv = (TextView) findViewById(R.id.item_order_cancal_tv);
        server_tv = (TextView) findViewById(R.id.item_order_server_tv);
        submit_tv = (TextView) findViewById(R.id.item_order_submit_tv);
        submit_tv.setText("提交" + GlobalParams.NAME_ORDER_SHPJT1);
        update_tv = (TextView) findViewById(R.id.item_order_update_tv);
        update_tv.setText("修改" + GlobalParams.NAME_ORDER_SHPJT1);
        refuse_tv = (TextView) findViewById(R.id.item_order_refuse_tv);
        confirm_tv = (TextView) findViewById(R.id.item_order_confirm_tv);
        applyservice_tv = (TextView) findViewById(R.id.item_order_applyservice_tv);
        submitvoucher_tv = (TextView) findViewById(R.id.item_order_submitvoucher_tv);
        complaint_tv = (TextView) findViewById(R.id.item_order_complaint_tv);
        pic_tv = (TextView) findViewById(R.id.item_order_pic_tv);
        pic_tv.setText("查看" + GlobalParams.NAME_ORDER_SHPJT2);
        looks_tv = (TextView) findViewById(R.id.item_order_looks_tv);
        delect_tv = (TextView) findViewById(R.id.item_order_delect_tv);
        looktoushu_tv = (TextView) findViewById(R.id.item_order_looktoushu_tv);
        more_tv = (TextView) findViewById(R.id.item_order_more_tv);
        flag_iv = (ImageView) findViewById(R.id.item_hava_bought_order_flag_iv);
        cancel_tv.setOnClickListener(this);
        wancheng_tv.setOnClickListener(this);
        check_tv.setOnClickListener(this);
        server_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        update_tv.setOnClickListener(this);
        refuse_tv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
        applyservice_tv.setOnClickListener(this);
        submitvoucher_tv.setOnClickListener(this);
        pic_tv.setOnClickListener(this);
        looks_tv.setOnClickListener(this);
        delect_tv.setOnClickListener(this);
        looktoushu_tv.setOnClickListener(this);
        complaint_tv.setOnClickListener(this);
        more_tv.setOnClickListener(this);
        flag_iv.setOnClickListener(this);
        body_ll.setOnClickListener(this);
        copy_tv.setOnClickListener(this);
        getcoupon_tv.setOnClickListener(this);
        order_iv.setOnClickListener(this);
        taobaodingdan_tv.setOnClickListener(this);
        taobaohao_tv.setOnClickListener(this);
        zhi_tv.setOnClickListener(this);
        coupon_tv.setOnClickListener(this);
        key1_ll.setOnClickListener(this);
        keys1_ll.setOnClickListener(this);
        key2_ll.setOnClickListener(this);
        keys2_ll.setOnClickListener(this);
        key3_ll.setOnClickListener(this);
        keys3_ll.setOnClickListener(this);
        // Each grid opens the full-screen viewer at the tapped position over all pictures of that
        // grid.
        gift_gv.setOnItemClickListener(giftOnItemClickListener);
        main_gv.setOnItemClickListener(mainOnItemClickListener);
        code_gv.setOnItemClickListener(codeOnItemClickListener);
        // Copies the marketplace order number shown in taobao_ll; an empty number shows a failure
        // toast instead of copying.
        taobao_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!info.getStaobao_order_num().equals("")) {
                    // 复制淘宝订单号
                    ClipboardUtil.copy(info.getStaobao_order_num(), MyOrderParticularsActivity.this);
                    ToastUtil.showToast(MyOrderParticularsActivity.this, "复制淘宝订单号成功");
                } else {
                    ToastUtil.showToast(MyOrderParticularsActivity.this, "淘宝订单号为空，复制淘宝订单号失败");
                }
            }
        });

        // For order type "10" the buyer and seller names get no copy listener, so tapping them
        // does nothing; setData masks the seller name for the same type.
        if (!type.equals("10")) {
            Log.i("longclcik", "longclcik");
            buyer_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //复制买家旺旺
                    ClipboardUtil.copy(info.getSbuyer_taobao_name(), MyOrderParticularsActivity.this);
                    ToastUtil.showToast(MyOrderParticularsActivity.this, "复制买家旺旺成功");
                }
            });
            seller_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //复制卖家旺旺
                    ClipboardUtil.copy(info.getSsaller_tabao_name(), MyOrderParticularsActivity.this);
                    ToastUtil.showToast(MyOrderParticularsActivity.this, "复制卖家旺旺成功");
                }
            });
        } else {
            Log.i("no_longclcik","no_longclcik");
        }
    }

    /**
     * Cancelling the Timer stops its thread from posting more ticks to the handler after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Dispatches every tap that initView registered with this activity, by view id. Most branches
     * read info, so they assume a load has finished; copy branches put one field on the clipboard
     * and toast, and the rest open popups, dialogs or child screens that receive pkid.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The viewer takes a list of picture names plus a start index, so the single product
        // picture is passed as a one-element list at index 0.
        if (id == R.id.order_particulars_order_iv) {
            ArrayList<String> list = new ArrayList<String>();
            list.add(info.getSproduct_pic());
            Intent urlIntent = new Intent(this, com.quanolin.zuozuojie.photoview.ImagePagerActivity.class);
            urlIntent.putExtra("image_index", 0);
            urlIntent.putStringArrayListExtra("image_urls", list);
            startActivity(urlIntent);
        } else if (id == R.id.order_particulars_copy_tv) {
            //复制订单号
            ClipboardUtil.copy(info.getSorder_num(), MyOrderParticularsActivity.this);
            ToastUtil.showToast(this, "复制订单编号成功");
        } else if (id == R.id.item_order_cancal_tv) {
            //取消
            pu.OpenNewPopWindow(pw_cancel, v);
        } else if (id == R.id.item_order_wancheng_tv) {
            // Without a marketplace order number the input dialog asks for one; with one, the
            // update popup shows it, and that popup's submit button reopens the same dialog to
            // replace it.
            if (info.getStaobao_order_num().equals("")) {
                dialog1.show(getFragmentManager(), "dialog1");
            } else {
                v_update_tv.setText(info.getStaobao_order_num() + "如输入有误，请点击修改");
                pu.OpenNewPopWindow(pw_update, v);
            }
        } else if (id == R.id.order_particulars_model_getcoupon_tv) {
            // dialog2 submits through checkShopDialogListener, which uses only the cdData check
            // runnables.
            dialog2.show(getFragmentManager(), "dialog");
        } else if (id == R.id.item_order_check_tv) {
            // dialog submits through checkDialogListener.
            dialog.show(getFragmentManager(), "dialog");
        } else if (id == R.id.item_order_confirm_tv) {
            // confirm_type is set before the popup opens; pwOnclick reads it when confirm is
            // tapped and starts confirmRightsRunnable for 1.
            confirm_type = 1;
            confirm_content.setText("确定要确认维权此订单吗?\n确认后,此订单将维权成功!");
            pu.OpenNewPopWindow(pw_confirm, v);
        } else if (id == R.id.item_order_refuse_tv) {
            // Same popup with a different question; confirm_type 2 makes the confirm tap start
            // refuseRightsRunnable.
            confirm_type = 2;
            confirm_content.setText("确定要拒绝维权此订单吗?\n拒绝后,您可以申请客服介入处理!");
            pu.OpenNewPopWindow(pw_confirm, v);
        } else if (id == R.id.item_order_applyservice_tv) {
            Intent applyIntent = new Intent(this, MyApplyForServiceActivity.class);
            applyIntent.putExtra("pkid", pkid);
            startActivity(applyIntent);
        } else if (id == R.id.item_order_submitvoucher_tv) {
            Intent submitIntent = new Intent(this, MySubmitDocuments.class);
            submitIntent.putExtra("pkid", pkid);
            startActivity(submitIntent);
        } else if (id == R.id.item_order_submit_tv) {
            Intent intent1 = new Intent(this, MySubmitReceivingPictuerActivity.class);
            intent1.putExtra("pkid", pkid);
            // Submit and update open the same screen, told apart only by the isupdate extra.
            intent1.putExtra("isupdate", false);
            startActivity(intent1);
        } else if (id == R.id.item_order_update_tv) {
            Intent intent2 = new Intent(this, MySubmitReceivingPictuerActivity.class);
            intent2.putExtra("pkid", pkid);
            intent2.putExtra("isupdate", true);
            startActivity(intent2);
        } else if (id == R.id.item_order_pic_tv) {
            // The picture screen gets the same evaluation status that setData compares against N,
            // F and Y.
            Intent intent3 = new Intent(this, MyViewImagectivity.class);
            intent3.putExtra("pkid", pkid);
            intent3.putExtra("type", info.getSevel_up_stataus());
            startActivity(intent3);
        } else if (id == R.id.item_order_server_tv) {//联系客服
            // Opens a QQ chat through the mqqwpa scheme only when the QQ package is found.
            // GlobalParams.QQ supplies the account, and a fixed account is used when it is null or
            // empty.
            if (isApkInstalled(this,"com.tencent.mobileqq")) {
                if (GlobalParams.QQ == null || GlobalParams.QQ.equals("")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=" + "100000001" + "&version=1&src_type=web&web_src=http://wpa.b.qq.com"));
                    startActivity(i);
                } else {
                    String url = "mqqwpa://im/chat?chat_type=crm&uin=" + GlobalParams.QQ + "&version=1&src_type=web&web_src=http://wpa.b.qq.com";
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                }
            } else {
                Toast.makeText(this, "请安装QQ", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.item_order_complaint_tv) {
            // An empty pkid with again_complaint false starts a new complaint for this order; the
            // complaint entry of the more popup sends the same extras.
            Intent intent4 = new Intent(this, MyComplaintMerchantActivity.class);
            intent4.putExtra("pkid", "");
            intent4.putExtra("order_pkid", pkid);
            intent4.putExtra("again_complaint", false);
            startActivity(intent4);
        } else if (id == R.id.item_order_more_tv) {
            // The complaint entry is shown only when getIstousu() equals "Y"; the note entry is
            // shown every time the popup opens.
            if (!info.getIstousu().equals("") && info.getIstousu().equals("Y")) {
                tv_more_complaint.setVisibility(View.VISIBLE);
            } else {
                tv_more_complaint.setVisibility(View.GONE);
            }
            tv_more_flag.setVisibility(View.VISIBLE);
            showPopupWindow(v);
        } else if (id == R.id.item_order_delect_tv) {
            // confirm_type 3 routes the confirm tap to deleteOrderRunnable, whose endpoint depends
            // on deleState.
            confirm_type = 3;
            confirm_content.setText("确定删除订单吗?\n删除后不可恢复,请谨慎操作!");
            pu.OpenNewPopWindow(pw_confirm, v);
        } else if (id == R.id.item_hava_bought_order_skdelect_tv) {
            // 此处不做处理
        } else if (id == R.id.order_particulars_body_ll) {
            // 商品详情区域点击不做处理
        } else if (id == R.id.item_hava_bought_order_flag_iv) {//查看买号笔记
            // Passes the current buyer comment and its level along with pkid; the more popup's
            // note entry sends the same extras.
            Intent intent5 = new Intent(this, MyEditorsNoteActivity.class);
            intent5.putExtra("pkid", pkid);
            intent5.putExtra("type", info.getNbuyer_comment_level());
            intent5.putExtra("comment", info.getSbuyer_comment());
            startActivity(intent5);
        } else if (id == R.id.order_particulars_model_taobaodingdan_tv) {
            ClipboardUtil.copy(info.getStaobao_order_num(), this);
            ToastUtil.showToast(this, "复制淘宝订单成功");
        } else if (id == R.id.order_particulars_model_taobaohao_tv) {
            ClipboardUtil.copy(info.getSbuyer_taobao_name(), this);
            ToastUtil.showToast(this, "复制淘宝号成功");
        } else if (id == R.id.order_particulars_model_zhi_tv) {
            ClipboardUtil.copy(info.getSproduct_url(), this);
            ToastUtil.showToast(this, "复制直拍链接成功");
        } else if (id == R.id.order_particulars_model_coupon_tv) {
            ClipboardUtil.copy(info.getScoupon_url(), this);
            ToastUtil.showToast(this, "复制优惠券链接成功");
        } else if (id == R.id.order_particulars_model_key1_ll) {
            // Unlike the other copy rows, keyword 1 is copied one second after the tap, on the
            // main thread, through a Handler created here.
            final Handler handler1 = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    ClipboardUtil.copy(info.getSsearch_word1(), MyOrderParticularsActivity.this);
                    ToastUtil.showToast(MyOrderParticularsActivity.this, "复制关键词1成功");
                }
            };
            handler1.postDelayed(runnable, 1000);
        } else if (id == R.id.order_particulars_model_keys1_ll) {
            ClipboardUtil.copy(info.getSsearch_remark1(), this);
            ToastUtil.showToast(this, "复制关键词1备注成功");
        } else if (id == R.id.order_particulars_model_key2_ll) {
            ClipboardUtil.copy(info.getSsearch_word2(), this);
            ToastUtil.showToast(this, "复制关键词2成功");
        } else if (id == R.id.order_particulars_model_keys2_ll) {
            ClipboardUtil.copy(info.getSsearch_remark2(), this);
            ToastUtil.showToast(this, "复制关键词2备注成功");
        } else if (id == R.id.order_particulars_model_key3_ll) {
            ClipboardUtil.copy(info.getSsearch_word3(), this);
            ToastUtil.showToast(this, "复制关键词3成功");
        } else if (id == R.id.order_particulars_model_keys3_ll) {
            ClipboardUtil.copy(info.getSsearch_remark3(), this);
            ToastUtil.showToast(this, "复制关键词3备注成功");
        } else if (id == R.id.item_order_looktoushu_tv) {
            // Opens the complaint detail by complaint id rather than order key; setData shows this
            // button only when getComplainId() is not "0".
            Intent toushuIntent = new Intent(this, EceiveComplaintDetailActivity.class);
            toushuIntent.putExtra("pkid",info.getComplainId());
            startActivity(toushuIntent);
        }
    }

    /**
     * Runs on the main thread after each successful load. It first hides every action button, then
     * turns some back on in two passes: one keyed on the status text before the first pipe of
     * getSext1(), one keyed on getNstatus(). The passes run in that order, so the second can hide
     * a button the first showed. It also starts the cancel-cause or rights-detail fetch and the
     * countdown timer that the status calls for.
     */
    private void setData() {
        number_tv.setText("订单编号:  " + info.getSorder_num());
        time_tv.setText("下单时间:  " + info.getDcreate_time());
        final String expl = info.getSext1();
        // split takes a regex, so the pipe is escaped. Example: "待返现|(未提交评价图)" gives ss[0] "待返现"
        // and ss[1] "(未提交评价图)"; a text with no pipe gives one element, and an empty text gives one
        // empty element, which reaches case "" below.
        final String[] ss = expl.split("\\|");
        state_tv.setText(ss[0]);
        if (ss.length > 1) {
            cause_tv.setText(ss[1]);
        } else {
            cause_tv.setText("");
        }
        buyer_tv.setText(info.getSbuyer_taobao_name());
        // For type "10" the seller name is masked: names under three characters are shown as they
        // are, longer ones keep the first and last character and star the rest. Example: "abcde"
        // has length 5, the loop adds 3 stars, and the result is "a***e".
        if (type.equals("10")) {
            String name = info.getSsaller_tabao_name();
            if (name.length() < 3) {
                seller_tv.setText(name);
            } else {
                String name_ = "";
                for (int i = 0; i < name.length() - 2; i++) {
                    name_ = name_ + "*";
                }
                String result = name.substring(0, 1) + name_ + name.substring(name.length() - 1);
                seller_tv.setText(result);
            }
        } else {
            seller_tv.setText(info.getSsaller_tabao_name());
        }
        demand_tv.setText(info.getSreputation());
        expressage_tv.setText(info.getSexpress_com());
        // Every action button is reset to hidden because setData runs again on each refresh and
        // the order's state may have changed since the last load.
        wancheng_tv.setVisibility(View.GONE);
        check_tv.setVisibility(View.GONE);
        cancel_tv.setVisibility(View.GONE);
        server_tv.setVisibility(View.GONE);
        submit_tv.setVisibility(View.GONE);
        update_tv.setVisibility(View.GONE);
        refuse_tv.setVisibility(View.GONE);
        confirm_tv.setVisibility(View.GONE);
        applyservice_tv.setVisibility(View.GONE);
        submitvoucher_tv.setVisibility(View.GONE);
        complaint_tv.setVisibility(View.GONE);
        pic_tv.setVisibility(View.GONE);
        looks_tv.setVisibility(View.GONE);
        delect_tv.setVisibility(View.GONE);
        more_tv.setVisibility(View.GONE);
        // The more button is turned on only when getIstousu() equals "Y".
        if (!info.getIstousu().equals("") && info.getIstousu().equals("Y")) {
            more_tv.setVisibility(View.VISIBLE);
        }
        // A non-empty buyer comment shows the note flag, which opens MyEditorsNoteActivity in
        // onClick.
        if (!info.getSbuyer_comment().equals("")) {
            flag_iv.setVisibility(View.VISIBLE);
        }
        // The marketplace order row appears once a number exists, with the extra marker when
        // getSpush_remark() equals "Y".
        if (!info.getStaobao_order_num().equals("")) {
            taobao_ll.setVisibility(View.VISIBLE);
            taobao_tv.setText(info.getStaobao_order_num());
            if (!info.getSpush_remark().equals("") && info.getSpush_remark().equals("Y")) {
                taobaofl_tv.setVisibility(View.VISIBLE);
            }
        }

        // First pass, keyed on the status text. The Chinese labels must match the server text
        // exactly; unmatched text changes nothing here.
        switch (ss[0]) {
            case "等待核对":
                check_tv.setVisibility(View.VISIBLE);
                cancel_tv.setVisibility(View.VISIBLE);
                wancheng_tv.setVisibility(View.VISIBLE);
                // With a number already entered, the complete button becomes a view-number button,
                // and onClick then opens the update popup instead of the input dialog.
                if (!info.getStaobao_order_num().equals("")) {
                    wancheng_tv.setText("查看淘单");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        wancheng_tv.setBackgroundResource(R.drawable.order_bt_wancheng);
                    }
                } else {
                    wancheng_tv.setText("完成操作");
                    Log.i("完成操作", "完成操作");
                }
                if (ss.length > 1 && ss[1].equals("(48小时未核对)")) {
                }
                break;
            case "订单关闭":

                delect_tv.setVisibility(View.VISIBLE);
                // The close-reason prefix set here is read by the CANCEL_ORDERCAUSE_SUCCESS case,
                // so it is assigned before the cause thread starts. A seller cancel also offers
                // the customer-service button.
                if (ss.length > 1 && ss[1].equals("(商家取消)")) {
                    orderCancel = "商家取消订单原因：";
                    server_tv.setVisibility(View.VISIBLE);
                }
                if (ss.length > 1 && ss[1].equals("(试客取消)")) {
                    orderCancel = "试客取消订单原因：";
                }
                if (ss.length > 1 && ss[1].equals("(系统取消)")) {
                    orderCancel = "系统取消订单原因：";
                }
                // Fetches up to three cancel reasons in the background; the handler writes them
                // into close_tv2.
                new Thread(cancalCauseRunnable).start();
                break;
            // The second segment picks the evaluation-picture buttons: not submitted offers
            // submit, mismatched offers update and view, submitted offers view.
            case "待返现":
                if (ss.length > 1 && ss[1].equals("(未提交评价图)")) {
                    submit_tv.setVisibility(View.VISIBLE);
                }
                if (ss.length > 1 && ss[1].equals("(图片不符)")) {
                    update_tv.setVisibility(View.VISIBLE);
                    pic_tv.setVisibility(View.VISIBLE);
                }
                if (ss.length > 1 && ss[1].equals("(已提交评价图)")) {
                    pic_tv.setVisibility(View.VISIBLE);
                }
                break;
            // The second segment picks the reply buttons for an open claim, and each rights state,
            // open, won or lost, loads the rights detail section.
            case "维权中":
                if (ss.length > 1 && ss[1].equals("(等待确认)")) {
                    refuse_tv.setVisibility(View.VISIBLE);
                    confirm_tv.setVisibility(View.VISIBLE);
                }
                if (ss.length > 1 && ss[1].equals("(已拒绝)")) {
                    applyservice_tv.setVisibility(View.VISIBLE);
                }
                if (ss.length > 1 && ss[1].equals("(已申请客服介入)")) {
                }
                if (ss.length > 1 && ss[1].equals("(商家申请客服介入)")) {
                    submitvoucher_tv.setVisibility(View.VISIBLE);
                }
                if (ss.length > 1 && ss[1].equals("(已提交凭证)")) {

                }
                new Thread(rightsDetailsRunnable).start();// 获取维权信息详情
                break;
            case "维权成功":
                delect_tv.setVisibility(View.VISIBLE);
                new Thread(rightsDetailsRunnable).start();// 获取维权信息详情
                break;
            case "维权失败":
                delect_tv.setVisibility(View.VISIBLE);
                new Thread(rightsDetailsRunnable).start();// 获取维权信息详情
                break;
            // An empty status text, which includes an empty getSext1(), only offers delete.
            case "":
                delect_tv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Second pass, keyed on the status code, compared as strings. It repeats some choices of
        // the first pass and adds the countdowns through Reminder.
        switch (info.getNstatus()) {
            case "2001":
                // Code "2001" starts countdown kind 3, which runs fxTasks and counts from
                // getGbtime().
                Reminder(3);
                check_tv.setVisibility(View.VISIBLE);
                cancel_tv.setVisibility(View.VISIBLE);
                wancheng_tv.setVisibility(View.VISIBLE);
                if (!info.getStaobao_order_num().equals("")) {
                    wancheng_tv.setText("查看淘单");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        wancheng_tv.setBackgroundResource(R.drawable.order_bt_wancheng);
                    }
                } else {
                    wancheng_tv.setText("完成操作");
                }
                if (ss.length > 1 && ss[1].equals("(48小时未核对)")) {
                }
                break;
            case "2006":
                delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2002":
                // Evaluation status N offers submit; F offers update and view, and Y offers view,
                // but only while getComplainId() is "0", since a complaint id hides them again.
                if (info.getSevel_up_stataus().equals("N")) {
                    submit_tv.setVisibility(View.VISIBLE);
                }
                if (info.getSevel_up_stataus().equals("F")) {
                    update_tv.setVisibility(View.VISIBLE);
                    pic_tv.setVisibility(View.VISIBLE);
                    if (info.getComplainId().equals("0")) {
                        update_tv.setVisibility(View.VISIBLE);
                        pic_tv.setVisibility(View.VISIBLE);
                    } else {
                        update_tv.setVisibility(View.GONE);
                        pic_tv.setVisibility(View.GONE);
                    }
                }
                if (info.getSevel_up_stataus().equals("Y")) {
                    pic_tv.setVisibility(View.VISIBLE);
                    if (info.getComplainId().equals("0")) {
                        pic_tv.setVisibility(View.VISIBLE);
                    } else {
                        pic_tv.setVisibility(View.GONE);
                    }
                }
                // With no complaint the cashback countdown, kind 1, runs; otherwise the complaint
                // notice is shown and no countdown starts.
                if (info.getComplainId().equals("0")) {
                    Reminder(1);

                } else {
                    toushutips_tv.setVisibility(View.VISIBLE);
                }
                break;
            // Codes "2004" and "2005" both start countdown kind 2 unless a complaint exists.
            case "2004":
                refuse_tv.setVisibility(View.VISIBLE);
                confirm_tv.setVisibility(View.VISIBLE);
                if (info.getComplainId().equals("0")) {
                    Reminder(2);
                } else {
                    toushutips_tv.setVisibility(View.VISIBLE);
                }
                break;
            case "2005":
                // Picks one reply for code "2005": nothing when the buyer flag is "Y",
                // submit-voucher when the seller flag is "Y", otherwise apply-for-service.
                if (info.getIs_right_buyer().equals("Y")) {
                } else if (info.getIs_right_saller().equals("Y")) {
                    submitvoucher_tv.setVisibility(View.VISIBLE);
                } else {
                    applyservice_tv.setVisibility(View.VISIBLE);
                }
                if (info.getComplainId().equals("0")) {
                    Reminder(2);
                } else {
                    toushutips_tv.setVisibility(View.VISIBLE);
                }
                break;
            case "2003":
                if (info.getIs_saller_success().equals("N")) {
                    delect_tv.setVisibility(View.VISIBLE);
                } else {
                    delect_tv.setVisibility(View.VISIBLE);
                }
                break;
            case "2050":
                delect_tv.setVisibility(View.VISIBLE);
                break;
            // Of the codes that only offer delete, "2051" is the one that also shows the
            // customer-service button.
            case "2051":
                delect_tv.setVisibility(View.VISIBLE);
                server_tv.setVisibility(View.VISIBLE);
                break;
            case "2096":
                delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2097":
                delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2093":
                delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2090":
                delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2092":
                delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2098":
                delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2095":
                delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2091":
                delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2099":
                delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2094":
                delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2089":
                delect_tv.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Unlike the action buttons above, this one is set both ways on every load.
        if (info.getComplainId().equals("0")) {
            looktoushu_tv.setVisibility(View.GONE);
        } else {
            looktoushu_tv.setVisibility(View.VISIBLE);
        }
        // Pictures are stored by name and loaded from Urls.PICTURE_URL plus that name; the rights
        // pictures in the handler use the same prefix.
        LoadImageUtils.loadImage(this, Urls.PICTURE_URL + info.getSproduct_pic(), order_iv);
        title_tv.setText(info.getSproduct_name());
        payment_tv.setText("￥" + info.getNpay_amount());
        return_money_tv.setText("￥" + info.getNreturn_amount());
        // The two order-way icons depend on exact text; a way other than these two values hides
        // both.
        if (info.getSbuy_way().equals("手机单")) {
            phone_iv.setVisibility(View.VISIBLE);
        } else {
            phone_iv.setVisibility(View.GONE);
        }
        if (info.getSbuy_way().equals("电脑单")) {
            computer_iv.setVisibility(View.VISIBLE);
        } else {
            computer_iv.setVisibility(View.GONE);
        }
        // Any value other than "否" counts as having a coupon, here and for coupon_ll below.
        if (info.getIs_coupon().equals("否")) {
            roll_iv.setVisibility(View.GONE);
        } else {
            roll_iv.setVisibility(View.VISIBLE);
        }
        // indexOf matches any search way containing "搜索", so "关键词搜索" and "直通车搜索" both show the
        // search icon and every other way shows the direct icon.
        if (info.getSsearch_way().indexOf("搜索") != -1) {
            search_iv.setVisibility(View.VISIBLE);
            straight_iv.setVisibility(View.GONE);
        } else {
            search_iv.setVisibility(View.GONE);
            straight_iv.setVisibility(View.VISIBLE);
        }
        // Html.fromHtml greys the label and leaves the answer in the default colour; the labelled
        // rows below use the same pattern.
        if (info.getIs_pay_hb().equals("Y")) {
            support1_iv.setVisibility(View.VISIBLE);
            Spanned huabei = Html.fromHtml("<font color=\"#999999\">" + "是否支持花呗: " + "</font>" + "是");
            huabei_tv.setText(huabei);
        } else {
            support1_iv.setVisibility(View.GONE);
            Spanned huabei = Html.fromHtml("<font color=\"#999999\">" + "是否支持花呗: " + "</font>" + "禁止");
            huabei_tv.setText(huabei);
        }
        if (info.getIs_pay_card().equals("Y")) {
            support2_iv.setVisibility(View.VISIBLE);
            Spanned kongjian = Html.fromHtml("<font color=\"#999999\">" + "是否支持信用卡: " + "</font>" + "是");
            xinyongka_tv.setText(kongjian);
        } else {
            support2_iv.setVisibility(View.GONE);
            Spanned kongjian = Html.fromHtml("<font color=\"#999999\">" + "是否支持信用卡: " + "</font>" + "禁止");
            xinyongka_tv.setText(kongjian);
        }

        // Because the loading view is hidden here, an exception later in setData, caught in
        // handleMessage, still leaves the page uncovered, while one earlier leaves the loading
        // view up.
        ll_load.setVisibility(View.GONE);
        // Turns the order way into its trial label by replacing "单" with "试用"; for example "手机单"
        // becomes "手机试用".
        String s2 = info.getSbuy_way().replace("单", "试用");
        express_tv.setText(s2);
        taobaodingdan_tv.setText(info.getStaobao_order_num());
        // The model copy of the marker needs both a non-empty number and getSpush_remark() equal
        // to "Y".
        if (!info.getStaobao_order_num().equals("") && !info.getSpush_remark().equals("") && info.getSpush_remark().equals("Y")) {
            model_taobaofl_tv.setVisibility(View.VISIBLE);
        }
        // Same masking as the seller row above, applied to the shopkeeper row.
        if (type.equals("10")) {
            String name = info.getSsaller_tabao_name();
            if (name.length() < 3) {
                zhangui_tv.setText(name);
            } else {
                String name_ = "";
                for (int i = 0; i < name.length() - 2; i++) {
                    name_ = name_ + "*";
                }
                String result = name.substring(0, 1) + name_ + name.substring(name.length() - 1);
                zhangui_tv.setText(result);
            }
        } else {
            zhangui_tv.setText(info.getSsaller_tabao_name());
        }
        taobaohao_tv.setText(info.getSbuyer_taobao_name());
        reputation_tv.setText(info.getSreputation());
        Spanned zhilink = Html
                .fromHtml("<font color=\"#999999\">" + "直拍链接: " + "</font>" + info.getSproduct_url());
        zhi_tv.setText(zhilink);
        // This text is set raw, without fromHtml. Whenever coupon_ll is visible the branch below
        // replaces it, so it remains only while the row is hidden.
        String coupon = "<font color=\"#999999\">优惠券链接:</font>" + info.getScoupon_url();
        coupon_tv.setText(coupon);

        // Without the replacements, a requirement text such as "<b>x" would be read as markup by
        // fromHtml and the tag would vanish; escaped, it is shown literally.
        Spanned getcaozuo = Html.fromHtml(
                "<font color=\"#999999\">" + "试用要求: " + "</font>" + info.getSproduct_detail().replace("<", "&lt;").replace(">", "&gt;"));
        caozuo_tv.setText(getcaozuo);// 转义尖括号

        if (info.getIs_coupon().equals("否")) {
            coupon_ll.setVisibility(View.GONE);
        } else {
            coupon_ll.setVisibility(View.VISIBLE);
            // When getIs_look_coupon() is "N" the link is withheld: only the label shows, and
            // getcoupon_tv offers dialog2, whose successful check reloads the page.
            if (info.getIs_look_coupon().equals("N")) {
                Spanned getcoupon = Html
                        .fromHtml("<font color=\"#999999\">" + "优惠券链接: " + "</font>");
                coupon_tv.setText(getcoupon);
                getcoupon_tv.setVisibility(View.VISIBLE);
            } else {
                coupon_tv.setVisibility(View.VISIBLE);
                Spanned getcoupon = Html
                        .fromHtml("<font color=\"#999999\">" + "优惠券链接: " + "</font>" + info.getScoupon_url());
                if (!info.getScoupon_url().equals("")) {
                    coupon_tv.setText(getcoupon);
                } else {
                    coupon_tv.setText(getcoupon);
                }
                getcoupon_tv.setVisibility(View.GONE);
            }
        }
        // Each picture field is a pipe-separated list of names. Example: "a.jpg|b.jpg" gives two
        // grid cells, while an empty field gives one empty name, because split returns a
        // one-element array for an empty string.
        gift_list = info.getSact_picsStr().split("\\|");
        main_list = info.getSsearch_picStr().split("\\|");
        code_list = info.getSsearch_ewm().split("\\|");

        // New adapters are built on every load, so a refresh replaces the grids' content rather
        // than adding to it.
        giftAdapter = new OrderParticularsPicAdapter(this, gift_list);
        mainAdapter = new OrderParticularsPicAdapter(this, main_list);
        codeAdapter = new OrderParticularsPicAdapter(this, code_list);

        gift_gv.setAdapter(giftAdapter);
        main_gv.setAdapter(mainAdapter);
        code_gv.setAdapter(codeAdapter);

        // Gift pictures are always shown; the search and QR grids start hidden and are turned on
        // below by search way.
        gift_ll.setVisibility(View.VISIBLE);
        main_ll.setVisibility(View.GONE);
        code_ll.setVisibility(View.GONE);

        // Exact names are compared here, unlike the substring test for the icons. Each keyword row
        // pair is shown only when its keyword is non-empty.
        if (info.getSsearch_way().equals("关键词搜索") || info.getSsearch_way().equals("直通车搜索")) {
            main_ll.setVisibility(View.VISIBLE);
            if (!info.getSsearch_word1().equals("")) {
                Spanned key1_ = Html
                        .fromHtml("<font color=\"#999999\">" + "关键词1: " + "</font>" + info.getSsearch_word1());
                Spanned keys1_ = Html
                        .fromHtml("<font color=\"#999999\">" + "其他说明: " + "</font>" + info.getSsearch_remark1());

                key1_ll.setVisibility(View.VISIBLE);
                key1_tv.setText(key1_);

                keys1_ll.setVisibility(View.VISIBLE);
                keys1_tv.setText(keys1_);
            }
            if (!info.getSsearch_word2().equals("")) {
                Spanned key1_ = Html
                        .fromHtml("<font color=\"#999999\">" + "关键词2: " + "</font>" + info.getSsearch_word2());
                Spanned keys1_ = Html
                        .fromHtml("<font color=\"#999999\">" + "其他说明: " + "</font>" + info.getSsearch_remark2());

                key2_ll.setVisibility(View.VISIBLE);
                key2_tv.setText(key1_);

                keys2_ll.setVisibility(View.VISIBLE);
                keys2_tv.setText(keys1_);
            }
            if (!info.getSsearch_word3().equals("")) {
                Spanned key1_ = Html
                        .fromHtml("<font color=\"#999999\">" + "关键词3: " + "</font>" + info.getSsearch_word3());
                Spanned keys1_ = Html
                        .fromHtml("<font color=\"#999999\">" + "其他说明: " + "</font>" + info.getSsearch_remark3());

                key3_ll.setVisibility(View.VISIBLE);
                key3_tv.setText(key1_);

                keys3_ll.setVisibility(View.VISIBLE);
                keys3_tv.setText(keys1_);
            }

        }
        // QR orders show the QR grid and direct-link orders show the link row.
        if (info.getSsearch_way().equals("二维码下单")) {
            code_ll.setVisibility(View.VISIBLE);
        }
        if (info.getSsearch_way().equals("链接直拍")) {
            zhi_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化提示弹窗
     */
    private void initPwSuccess() {
        // Full-screen popup reused for every one-line result message; each caller sets its text
        // before opening it, so the text set here is only the initial value. The empty
        // BitmapDrawable background is the common PopupWindow idiom that lets the back key and
        // focus handling dismiss it on older platform versions.
        v_success = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_success = new PopupWindow(v_success, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        pw_success.setFocusable(true);
        pw_success.setOutsideTouchable(false);
        pw_success.setBackgroundDrawable(new BitmapDrawable());
        success_content = (TextView) v_success.findViewById(R.id.pw_iknow_content_tv);
        success_content.setText("拒绝取消活动维权成功，请等待客服处理！");
        success_ok = (TextView) v_success.findViewById(R.id.pw_iknow_tv);
        success_ok.setOnClickListener(pwOnclick);
    }

    /**
     * 初始化确认弹窗
     */
    private void initPwConfirm() {
        // Shared yes/no popup; onClick sets its question and confirm_type before opening it, and
        // pwOnclick runs the chosen action.
        v_confirm = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_confirm = new PopupWindow(v_confirm, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        pw_confirm.setFocusable(true);
        pw_confirm.setOutsideTouchable(false);
        pw_confirm.setBackgroundDrawable(new BitmapDrawable());
        confirm_content = (TextView) v_confirm.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        confirm_content.setText("确定要确认完成活动订单吗？");
        confirm_cancel = (TextView) v_confirm.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        confirm_confirm = (TextView) v_confirm.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        confirm_cancel.setOnClickListener(pwOnclick);
        confirm_confirm.setOnClickListener(pwOnclick);
    }

    /**
     * 初始化取消
     */
    private void initPwCancel() {
        // Cancel-reason picker. The adapter tracks the selected row, and the confirm button turns
        // that row into the reason code sent to the server.
        v_cancel = getLayoutInflater().inflate(R.layout.pw_order_cancel_rg, null, false);
        pw_cancel = new PopupWindow(v_cancel, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        pw_cancel.setFocusable(true);
        pw_cancel.setOutsideTouchable(false);
        pw_cancel.setBackgroundDrawable(new BitmapDrawable());
        tv_pw_cancel_cancel = (TextView) v_cancel.findViewById(R.id.pw_order_cancel_rg_cancel_tv);
        tv_pw_cancel_confirm = (TextView) v_cancel.findViewById(R.id.pw_order_cancel_rg_confirm_tv);
        cancel_lv = (ListView) v_cancel.findViewById(R.id.pw_order_cancel_rglv);
        cancelAdapter = new CancelPwLvAdapter(this);
        cancel_lv.setAdapter(cancelAdapter);

        cancel_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // cancelType is only logged here; pwOnclick computes it from the selected row when
                // confirm is tapped.
                Log.i("cancelType", cancelType);
                cancelAdapter.setSelectItem(position);
                cancelAdapter.notifyDataSetChanged();
                cancelAdapter.setSelectItem(position);
            }
        });
        tv_pw_cancel_cancel.setOnClickListener(pwOnclick);
        tv_pw_cancel_confirm.setOnClickListener(pwOnclick);
    }

    /**
     * Popup shown when a marketplace order number already exists: it displays the number, submit
     * reopens the input dialog and the close icon only dismisses.
     */
    private void initPwUpdate() {
        v_update = getLayoutInflater().inflate(R.layout.pw_tb_update, null, false);
        pw_update = new PopupWindow(v_update, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        pw_update.setFocusable(true);
        pw_update.setOutsideTouchable(false);
        pw_update.setBackgroundDrawable(new BitmapDrawable());
        v_update_tv = (TextView) v_update.findViewById(R.id.pw_tv_update_tv);
        update_submit_tv = (TextView) v_update.findViewById(R.id.pw_tv_update_submit_tv);
        update_close_iv = (ImageView) v_update.findViewById(R.id.pw_tv_update_close_iv);
        update_submit_tv.setOnClickListener(pwOnclick);
        update_close_iv.setOnClickListener(pwOnclick);
    }

    /**
     * 初始化弹出更多
     **/
    private void initMore() {
        // Small popup shown next to the more button with two entries, complaint and note; it holds
        // two pointer images, and showPopupWindow shows one of them depending on where the popup
        // lands.
        v_more = getLayoutInflater().inflate(R.layout.pw_more, null, false);
        pw_more = new PopupWindow(v_more, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        pw_more.setFocusable(true);
        pw_more.setOutsideTouchable(false);
        iv_more_triangle = (ImageView) v_more.findViewById(R.id.pw_more_triangle_iv);
        iv_more_triangle1 = (ImageView) v_more.findViewById(R.id.pw_more_triangle1_iv);
        tv_more_complaint = (TextView) v_more.findViewById(R.id.pw_more_complaint_tv);
        tv_more_complaint.setOnClickListener(moreOnclickListener);
        tv_more_flag = (TextView) v_more.findViewById(R.id.pw_more_flag_tv);
        tv_more_flag.setOnClickListener(moreOnclickListener);
        pw_more.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 显示popupWindow
     **/
    private void showPopupWindow(View v) {
        // calculatePopWindowPos returns x, y and a third value; a third value of 0 selects the
        // first pointer layout and any other value the second. x is moved 50 pixels left before
        // the popup is shown at that absolute window position.
        int[] pos = PopupWindowUtil.calculatePopWindowPos(v, v_more);
        pos[0] = pos[0] - 50;
        pos[1] = pos[1] + 0;
        if (pos[2] == 0) {
            // 上
            iv_more_triangle.setVisibility(View.GONE);
            iv_more_triangle1.setVisibility(View.VISIBLE);
        } else {
            // 下
            iv_more_triangle.setVisibility(View.VISIBLE);
            iv_more_triangle1.setVisibility(View.GONE);
        }
        pw_more.showAtLocation(v, Gravity.TOP | Gravity.START, pos[0], pos[1]);
    }

    /**
     * Handles the two entries of the more popup; each closes the popup first and then opens the
     * same screen as the matching control in onClick.
     */
    private View.OnClickListener moreOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pw_more_complaint_tv) {
                pw_more.dismiss();
                Intent intent = new Intent(MyOrderParticularsActivity.this, MyComplaintMerchantActivity.class);
                intent.putExtra("pkid", "");
                intent.putExtra("order_pkid", pkid);
                intent.putExtra("again_complaint", false);
                startActivity(intent);
            } else if (id == R.id.pw_more_flag_tv) {
                pw_more.dismiss();
                Intent intent1 = new Intent(MyOrderParticularsActivity.this, MyEditorsNoteActivity.class);
                intent1.putExtra("pkid", pkid);
                intent1.putExtra("type", info.getNbuyer_comment_level());
                intent1.putExtra("comment", info.getSbuyer_comment());
                startActivity(intent1);
            }
        }
    };
    /**
     * Label prefix for the close reason, set in setData from the second status segment before the
     * cause fetch starts; it keeps its earlier value when none of the three labels match.
     */
    private String orderCancel = "";

    /**
     * This handler is created on the main thread during construction, so it runs on the main
     * looper. Worker threads and timer tasks only post message ids, and every view change happens
     * here. Ids must stay distinct. 101 and 102 come from the order load, and 100 is posted when
     * offline and only closes the loading popup. The named constants cover the rest.
     */
    Handler handler = new Handler() {
        // The try around the switch logs and drops any exception, so a reply field that is null or
        // malformed leaves the page as it was instead of ending the activity.
        @Override
        public void handleMessage(Message msg) {
            try {// 做异常捕获
                switch (msg.what) {
                    // A successful load fills the page; setData may in turn start more threads
                    // whose replies come back here.
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:// 成功获取数据
                        setData();
                        break;
                    // A null order only hides the loading view, and the content of the previous
                    // load, if any, stays on screen.
                    case HandlerKeys.COMMON_REQUEST_FAILD:// 未获取到数据
                        ll_load.setVisibility(View.GONE);
                        break;
                    // Countdown tick, one per second. At "0" the row hides, the timer stops and,
                    // the first time only, the order reloads to show its new status; otherwise the
                    // row shows the remaining time with the cashback wording.
                    case FX_TIME_UPDATE:
                        Log.v("time", ctime);
                        if (ctime.equals("0")) {
                            countdown_ll.setVisibility(View.GONE);
                            if (isCountdown) {
                                refresh();
                                isCountdown = false;
                            }
                            if (timer != null) {
                                timer.cancel();
                            }
                        } else {
                            countdown_ll.setVisibility(View.VISIBLE);
                            countdown_tv.setText("还剩" + ctime + "自动确认返还");
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    // Same tick handling for countdown kind 2, with the automatic rights-agreement
                    // wording.
                    case WQ_TIME_UPDATE:
                        Log.v("time", ctime);
                        if (ctime.equals("0")) {
                            if (isCountdown) {
                                refresh();
                                isCountdown = false;
                            }
                            countdown_ll.setVisibility(View.GONE);
                            if (timer != null) {
                                timer.cancel();
                            }
                        } else {
                            countdown_ll.setVisibility(View.VISIBLE);
                            countdown_tv.setText("还剩" + ctime + "自动同意维权");
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    // Same tick handling for countdown kind 3, with the automatic close wording.
                    case FX_TIME_UPDATES:
                        Log.v("time", ctime);
                        if (ctime.equals("0")) {
                            if (isCountdown) {
                                refresh();
                                isCountdown = false;
                            }
                            countdown_ll.setVisibility(View.GONE);
                            if (timer != null) {
                                timer.cancel();
                            }
                        } else {
                            countdown_ll.setVisibility(View.VISIBLE);
                            countdown_tv.setText("还剩" + ctime + "自动关闭活动");
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    // Same tick handling and wording as FX_TIME_UPDATES, for countdown kind 4.
                    case HD_TIME_UPDATES:
                        Log.v("time", ctime);
                        if (ctime.equals("0")) {
                            if (isCountdown) {
                                refresh();
                                isCountdown = false;
                            }
                            countdown_ll.setVisibility(View.GONE);
                            if (timer != null) {
                                timer.cancel();
                            }
                        } else {
                            countdown_ll.setVisibility(View.VISIBLE);
                            countdown_tv.setText("还剩" + ctime + "自动关闭活动");
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    // Offline replies only close the loading popup; buttons and dialogs stay as
                    // they were.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:// 无网络
                        pu.DismissPopWindow(pw_load);
                        break;
                    // A successful cancel tells other screens through
                    // GlobalParams.ACTION_INTENT_REFRESH and reloads this page to show the closed
                    // state.
                    case CANCEL_ORDER_SUCCESS:
                        pu.DismissPopWindow(pw_load);
                        success_content.setText("取消订单成功!");
                        pu.OpenNewPopWindow(pw_success, buyer_tv);
                        Intent cancelOKIntent = new Intent(GlobalParams.ACTION_INTENT_REFRESH);
                        sendBroadcast(cancelOKIntent);
                        refresh();
                        break;
                    // The failure popup shows cancel_msg, which holds the server's reply text when
                    // the call returned.
                    case CANCEL_ORDER_FAILD:
                        pu.DismissPopWindow(pw_load);
                        success_content.setText(cancel_msg);
                        pu.OpenNewPopWindow(pw_success, buyer_tv);
                        break;
                    case DELETE_ORDER_SUCCESS:
                        ToastUtil.showToast(MyOrderParticularsActivity.this, "删除订单成功!");
                        Intent deleteOKIntent = new Intent(GlobalParams.ACTION_INTENT_REFRESH);
                        sendBroadcast(deleteOKIntent);
                        // After a delete there is no order left to show, so the page broadcasts a
                        // refresh and closes.
                        finish();
                        break;
                    case DELETE__ORDER_FAILD:
                        ToastUtil.showToast(MyOrderParticularsActivity.this, confirmDelete_msg);
                        break;
                    case REMINDER_CHECKED_SUCCESS:
                        pu.DismissPopWindow(pw_load);
                        success_content.setText("提醒商家核对订单成功!");
                        pu.OpenNewPopWindow(pw_success, buyer_tv);
                        Intent checkedOKIntent = new Intent(GlobalParams.ACTION_INTENT_REFRESH);
                        sendBroadcast(checkedOKIntent);
                        break;
                    case REMINDER_CHECKED_FAILD:
                        pu.DismissPopWindow(pw_load);
                        success_content.setText(remindercheck_msg);
                        pu.OpenNewPopWindow(pw_success, buyer_tv);
                        break;
                    // Result of the myData check path for both check runnables. The result popup
                    // is placed using the dialog's root view as anchor; success also broadcasts
                    // and reloads.
                    case CHECK_MANAGER_SUCCESS:
                        dialog.dismiss();
                        pu.DismissPopWindow(pw_load);
                        success_content.setText("核对成功!");
                        pw_success.showAtLocation(dialog.getView().getRootView(), Gravity.CENTER, 0, 0);
                        Intent broadIntent = new Intent(GlobalParams.ACTION_INTENT_REFRESH);
                        sendBroadcast(broadIntent);
                        refresh();
                        break;
                    case CHECK_MANAGER_FAILD:
                        pu.DismissPopWindow(pw_load);
                        success_content.setText(checkNameMsg);
                        pw_success.showAtLocation(dialog.getView().getRootView(), Gravity.CENTER, 0, 0);
                        break;
                    case CONFIRM_RIGHTS_SUCCESS:
                        ToastUtil.showToast(MyOrderParticularsActivity.this, "确认维权成功!");
                        Intent confirmRightsIntent = new Intent(GlobalParams.ACTION_INTENT_REFRESH);
                        sendBroadcast(confirmRightsIntent);
                        refresh();
                        break;
                    case CONFIRM_RIGHTS_FAILD:
                        ToastUtil.showToast(MyOrderParticularsActivity.this, confirmRights_msg);
                        break;
                    case REFUSE_RIGHTS_SUCCESS:
                        ToastUtil.showToast(MyOrderParticularsActivity.this, "拒绝维权成功!");
                        Intent refuseRightsIntent = new Intent(GlobalParams.ACTION_INTENT_REFRESH);
                        sendBroadcast(refuseRightsIntent);
                        refresh();
                        break;
                    case REFUSE_RIGHTS_FAILD:
                        ToastUtil.showToast(MyOrderParticularsActivity.this, refuseRights_msg);
                        break;
                    // Builds the rights section from the four replies fetched together. Each block
                    // appears only when its own reply succeeded; at most three pictures are shown
                    // per side, while the viewer receives all of them.
                    case RIGHTS_SUCCESS:// 获取维权信息详情成功
                        if (buyerApplyResult.getSuccess().equals("Y")) {
                            shokey_apply_ll.setVisibility(View.VISIBLE);
                            // The buyer block's heading depends on getIs_right_buyer(): "Y" gives
                            // the service-request heading, anything else the voucher heading.
                            if(info.getIs_right_buyer().equals("Y")){
                                shokey_apply_tvs.setText("试客申请客服介入");
                                shokey_apply_tv.setText(buyerApplyResult.getMsg());
                            }else{
                                shokey_apply_tvs.setText("试客提交凭证");
                                shokey_apply_tv.setText(buyerApplyResult.getMsg());
                            }
                            // getContent() carries a JSON array of picture records; the anonymous
                            // TypeToken keeps the List element type for Gson.
                            List<RightsDetailsPictureInfo> applypictureInfos = gson.fromJson(
                                    buyerApplyResult.getContent(),
                                    new TypeToken<List<RightsDetailsPictureInfo>>() {
                                    }.getType());
                            if (applypictureInfos.size() > 0) {
                                apply_iv1.setVisibility(View.VISIBLE);
                                LoadImageUtils.loadImage(MyOrderParticularsActivity.this,
                                        Urls.PICTURE_URL + applypictureInfos.get(0).getSpic_name(), apply_iv1);
                            }
                            if (applypictureInfos.size() > 1) {
                                apply_iv2.setVisibility(View.VISIBLE);
                                LoadImageUtils.loadImage(MyOrderParticularsActivity.this,
                                        Urls.PICTURE_URL + applypictureInfos.get(1).getSpic_name(), apply_iv2);
                            }
                            if (applypictureInfos.size() > 2) {
                                apply_iv3.setVisibility(View.VISIBLE);
                                LoadImageUtils.loadImage(MyOrderParticularsActivity.this,
                                        Urls.PICTURE_URL + applypictureInfos.get(2).getSpic_name(), apply_iv3);
                            }

                            // The full name list backs the viewer, so opening any of the three
                            // shown images lets the user page on to later pictures.
                            apply_picture = new ArrayList<String>();
                            for (int i = 0; i < applypictureInfos.size(); i++) {
                                apply_picture.add(applypictureInfos.get(i).getSpic_name());
                            }
                            apply_iv1.setOnClickListener(applytOnclick);
                            apply_iv2.setOnClickListener(applytOnclick);
                            apply_iv3.setOnClickListener(applytOnclick);
                        }

                        // The handling result is shown only when it succeeded and carries a
                        // non-empty message.
                        if (disposeResult.getSuccess().equals("Y") && !disposeResult.getMsg().equals("")) {
                            Log.i("a", disposeResult.getMsg() );
                            dispose_ll.setVisibility(View.VISIBLE);
                            dispose_tv.setText(disposeResult.getMsg());
                        }
                        // The seller's reason is written into close_ll, the same row the close
                        // reason uses; the two do not meet because setData starts only one of the
                        // two fetches for a given status text.
                        if (merchantReasonResult.getSuccess().equals("Y")) {
                            close_ll.setVisibility(View.VISIBLE);
                            String merchant_getReasonResult = "<font color=\"#999999\">"
                                    + "商家申请维权原因：" + "</font><font color=\"#333333\">"
                                    + merchantReasonResult.getMsg() + "</font>";// 商家申请维权原因
                            close_tv2.setText(Html.fromHtml(merchant_getReasonResult));
                        }
                        if (merchantVoucherResult.getSuccess().equals("Y")) {
                            merchant_voucher_ll.setVisibility(View.VISIBLE);
                            if(info.getIs_right_saller().equals("Y")){
                                merchant_voucher_tvs.setText("商家申请客服介入");
                                merchant_voucher_tv.setText(merchantVoucherResult.getMsg());
                            }else{
                                merchant_voucher_tvs.setText("商家提交凭证");
                                merchant_voucher_tv.setText(merchantVoucherResult.getMsg());
                            }
                            List<RightsDetailsPictureInfo> merchantpictureInfos = gson.fromJson(
                                    merchantVoucherResult.getContent(),
                                    new TypeToken<List<RightsDetailsPictureInfo>>() {
                                    }.getType());
                            if (merchantpictureInfos.size() > 0) {
                                merchant_voucher_iv1.setVisibility(View.VISIBLE);
                                LoadImageUtils.loadImage(MyOrderParticularsActivity.this,
                                        Urls.PICTURE_URL + merchantpictureInfos.get(0).getSpic_name(),
                                        merchant_voucher_iv1);
                            }
                            if (merchantpictureInfos.size() > 1) {
                                merchant_voucher_iv2.setVisibility(View.VISIBLE);
                                LoadImageUtils.loadImage(MyOrderParticularsActivity.this,
                                        Urls.PICTURE_URL + merchantpictureInfos.get(1).getSpic_name(),
                                        merchant_voucher_iv2);
                            }
                            if (merchantpictureInfos.size() > 2) {
                                merchant_voucher_iv3.setVisibility(View.VISIBLE);
                                LoadImageUtils.loadImage(MyOrderParticularsActivity.this,
                                        Urls.PICTURE_URL + merchantpictureInfos.get(2).getSpic_name(),
                                        merchant_voucher_iv3);
                            }

                            merchant_picture = new ArrayList<String>();
                            for (int i = 0; i < merchantpictureInfos.size(); i++) {
                                merchant_picture.add(merchantpictureInfos.get(i).getSpic_name());
                            }
                            merchant_voucher_iv1.setOnClickListener(merchantOnclick);
                            merchant_voucher_iv2.setOnClickListener(merchantOnclick);
                            merchant_voucher_iv3.setOnClickListener(merchantOnclick);
                        }
                        break;
                    // Up to three reasons may succeed; they are written to close_tv2 in the order
                    // buyer, seller, system, so the last successful one is what stays visible.
                    case CANCEL_ORDERCAUSE_SUCCESS:// 获取订单取消原因成功
                        if (buyer_cancel_cause.getSuccess().equals("Y")) {
                            close_ll.setVisibility(View.VISIBLE);
                            String buyer_getReasonResult = "<font color=\"#999999\">" + orderCancel
                                    + "</font><font color=\"#333333\">" + buyer_cancel_cause.getMsg() + "</font>";
                            close_tv2.setText(Html.fromHtml(buyer_getReasonResult));
                        }
                        if (seller_cancel_cause.getSuccess().equals("Y")) {
                            close_ll.setVisibility(View.VISIBLE);
                            String merchant_getReasonResult = "<font color=\"#999999\">" + orderCancel
                                    + "</font><font color=\"#333333\">" + seller_cancel_cause.getMsg() + "</font>";
                            close_tv2.setText(Html.fromHtml(merchant_getReasonResult));
                        }
                        // The system reason also needs a non-empty message.
                        if (system_cancel_cause.getSuccess().equals("Y") && !system_cancel_cause.getMsg().equals("")) {
                            close_ll.setVisibility(View.VISIBLE);
                            String system_getReasonResult = "<font color=\"#999999\">" + orderCancel
                                    + "</font><font color=\"#333333\">" + system_cancel_cause.getMsg() + "</font>";
                            close_tv2.setText(Html.fromHtml(system_getReasonResult));
                        }
                        break;
                    case CANCEL_ORDERCAUSE_FAILD:// 获取订单取消原因失败
                        break;
                    // On success the input dialog closes, other screens get the refresh broadcast
                    // and this page reloads.
                    case COMPLETE_OPERATION_SUCCESS:// 淘宝订单号提交成功
                        ToastUtil.showToast(MyOrderParticularsActivity.this, "提交淘宝订单号成功!");
                        if (dialog1 != null) {
                            dialog1.dismiss();
                        }
                        Intent completeOperation_OKIntent = new Intent(GlobalParams.ACTION_INTENT_REFRESH);
                        sendBroadcast(completeOperation_OKIntent);
                        refresh();
                        break;
                    case COMPLETE_OPERATION_FALL:
                        // Server codes "O" and "S" show the message in the result popup, and any
                        // other code shows it as a toast; the input dialog closes in every case.
                        if (ompleteOperation_msg.getSuccess().equals("O")) {
                            success_content.setText(ompleteOperation_msg.getMsg());
                            pu.OpenNewPopWindow(pw_success, title_tv);
                        } else if (ompleteOperation_msg.getSuccess().equals("S")) {
                            success_content.setText(ompleteOperation_msg.getMsg());
                            pu.OpenNewPopWindow(pw_success, title_tv);
                        } else {
                            ToastUtil.showToast(MyOrderParticularsActivity.this, ompleteOperation_msg.getMsg());
                        }
                        if (dialog1 != null) {
                            dialog1.dismiss();
                        }
                        break;
                    // Result of the cdData check path. Success reloads this page but, unlike
                    // CHECK_MANAGER_SUCCESS, sends no refresh broadcast.
                    case GET_CHECK_SHOPKEEPER_SUCCESS:
                        dialog2.dismiss();
                        pu.DismissPopWindow(pw_load);
                        success_content.setText("核对成功!");
                        pw_success.showAtLocation(dialog2.getView().getRootView(), Gravity.CENTER, 0, 0);
                        refresh();
                        break;
                    case GET_CHECK_SHOPKEEPER_FALL:
                        pu.DismissPopWindow(pw_load);
                        success_content.setText(checkShopkeeper.getMsg());
                        pw_success.showAtLocation(dialog2.getView().getRootView(), Gravity.CENTER, 0, 0);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    /**
     * Handles the buttons inside the result, confirm, cancel and update popups.
     */
    View.OnClickListener pwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pw_iknow_tv) {
                pu.DismissPopWindow(pw_success);
            } else if (id == R.id.pw_cancel_and_confirm_cancel_tv) {
                pu.DismissPopWindow(pw_confirm);
            } else if (id == R.id.pw_cancel_and_confirm_confirm_tv) {
                // The confirm popup closes before its action thread starts; the action's result
                // arrives later as a toast through the handler.
                pu.DismissPopWindow(pw_confirm);
                switch (confirm_type) {
                    case 1:
                        new Thread(confirmRightsRunnable).start();// 确认维权
                        break;
                    case 2:
                        new Thread(refuseRightsRunnable).start();// 拒绝维权
                        break;
                    case 3:
                        new Thread(deleteOrderRunnable).start();// 删除订单
                        break;
                    default:
                        break;
                }
            } else if (id == R.id.pw_order_cancel_rg_cancel_tv) {
                pu.DismissPopWindow(pw_cancel);
            } else if (id == R.id.pw_order_cancel_rg_confirm_tv) { // 取消订单
                // The reason code is the selected row plus one, sent as text: row 0 becomes "1"
                // and row 2 becomes "3". It is "0" only when getSelectItem() returns -1, which is
                // treated as no choice.
                cancelType = (cancelAdapter.getSelectItem() + 1) + "";
                if (cancelType.equals("0")) {
                    ToastUtil.showToast(MyOrderParticularsActivity.this, "请选择取消订单的理由");
                } else {
                    new Thread(cancelOrderRunnable).start();// 取消订单
                    pu.DismissPopWindow(pw_cancel);
                    // The loading popup opens after the request thread starts; the handler closes
                    // it when the reply or the offline message arrives.
                    pu.OpenNewPopWindow(pw_load, buyer_tv);
                }
            } else if (id == R.id.pw_tv_update_submit_tv) {
                // Submit closes the update popup and reopens the number input dialog so a new
                // number can be entered.
                pw_update.dismiss();
                dialog1.show(getFragmentManager(), "dialog1");
            } else if (id == R.id.pw_tv_update_close_iv) {
                pw_update.dismiss();
            }
        }
    };

    /** 获取订单详情 */
    Runnable getOrderDetailsRunnable = new Runnable() {
        // Runs off the main thread and only writes info before posting. Without a network it posts
        // nothing, so the loading view shown by refresh stays up; an exception is only logged.
        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(MyOrderParticularsActivity.this)) {
                    info = myData.getOrderDetails(pkid, type);
                    // A null reply counts as failure, and info has already been overwritten with
                    // that null.
                    if (info != null) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("获取银行卡列表", e.toString());
            }
        }
    };

    /**
     * Message ids for the cancel call; each runnable's ids are declared next to it.
     */
    public static final int CANCEL_ORDER_SUCCESS = 1;// 取消订单成功
    public static final int CANCEL_ORDER_FAILD = 2;// 取消订单失败
    /**
     * Sends the cancel with pkid and cancelType. "Y" means success; any other text, including
     * null, posts failure, and the handler shows cancel_msg as the reason.
     */
    Runnable cancelOrderRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(MyOrderParticularsActivity.this)) {
                    cancel_msg = myData.cancelOrder(pkid, cancelType);
                    if (cancel_msg != null && cancel_msg.equals("Y")) {
                        handler.sendEmptyMessage(CANCEL_ORDER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CANCEL_ORDER_FAILD);
                    }
                } else {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
            } catch (Exception e) {
                Log.v("取消订单", e.toString());
                // An exception also posts failure, but cancel_msg then keeps whatever it held
                // before, because the assignment never ran.
                handler.sendEmptyMessage(CANCEL_ORDER_FAILD);
            }
        }
    };

    /** 取消订单原因 */
    Runnable cancalCauseRunnable = new Runnable() {
        // Fetches the three cancel reasons with one call each, passing a different fixed code per
        // reason, one after another on this thread, and reports success if any of them succeeded.
        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(MyOrderParticularsActivity.this)) {
                    buyer_cancel_cause = myData.cancalCause(pkid, "200102");
                    seller_cancel_cause = myData.cancalCause(pkid, "200104");
                    system_cancel_cause = myData.cancalCause(pkid, "200105");

                    // A null reply makes getSuccess throw, and the catch posts the failure id,
                    // whose handler case does nothing.
                    if (buyer_cancel_cause.getSuccess().equals("Y") || seller_cancel_cause.getSuccess().equals("Y")
                            || system_cancel_cause.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(CANCEL_ORDERCAUSE_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CANCEL_ORDERCAUSE_FAILD);
                    }
                } else {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
            } catch (Exception e) {
                Log.v("获取订单取消原因", e.toString());
                handler.sendEmptyMessage(CANCEL_ORDERCAUSE_FAILD);
            }
        }
    };

    /** 获取维权信息详情 */
    Runnable rightsDetailsRunnable = new Runnable() {
        // Fetches the four rights parts with the letters R, S, B and A into the fields
        // RIGHTS_SUCCESS reads: seller reason, seller voucher, buyer request and handling result.
        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(MyOrderParticularsActivity.this)) {
                    merchantReasonResult = myData.rightsDetails(pkid, "R");
                    merchantVoucherResult = myData.rightsDetails(pkid, "S");
                    buyerApplyResult = myData.rightsDetails(pkid, "B");
                    disposeResult = myData.rightsDetails(pkid, "A");
                    Log.i("a", disposeResult.getMsg() + "**");
                    // One success is enough to post RIGHTS_SUCCESS, and that case then tests each
                    // reply on its own. RIGHTS_FAILD has no case in the handler, so it leaves the
                    // section hidden.
                    if (merchantReasonResult.getSuccess().equals("Y") || merchantVoucherResult.getSuccess().equals("Y")
                            || buyerApplyResult.getSuccess().equals("Y") || disposeResult.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(RIGHTS_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(RIGHTS_FAILD);
                    }
                } else {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
            } catch (Exception e) {
                Log.v("获取维权信息详情", e.toString());
                handler.sendEmptyMessage(RIGHTS_FAILD);
            }
        }
    };

    /**
     * Message ids for the remind call.
     */
    public static final int REMINDER_CHECKED_SUCCESS = 3;// 提醒核对成功
    public static final int REMINDER_CHECKED_FAILD = 4;// 提醒核对失败

    /** 调用提醒核对Runnable */
    Runnable remindedCheckedRunnable = new Runnable() {
        // Sends the remind request for pkid; "Y" is success, and any other reply is shown as the
        // failure text in the result popup.
        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(MyOrderParticularsActivity.this)) {
                    remindercheck_msg = myData.remindedChecked(pkid);
                    if (remindercheck_msg != null && remindercheck_msg.equals("Y")) {
                        handler.sendEmptyMessage(REMINDER_CHECKED_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(REMINDER_CHECKED_FAILD);
                    }
                } else {
                    // 无网络连接
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
            } catch (Exception e) {
                Log.v("提醒核对", e.toString());
                handler.sendEmptyMessage(REMINDER_CHECKED_FAILD);
            }
        }
    };

    /**
     * Message ids for the delete call.
     */
    public static final int DELETE_ORDER_SUCCESS = 5;// 删除订单成功
    public static final int DELETE__ORDER_FAILD = 6;// 删除订单失败
    Runnable deleteOrderRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(MyOrderParticularsActivity.this)) {
                    // deleState "已购买" calls deleteOrder, and "已核对", "已返现" or "维权" call
                    // deleteReturnOrder. Any other value makes no call, so confirmDelete_msg keeps
                    // its earlier value, "" at first, and failure is posted.
                    switch (deleState) {
                        case "已购买":
                            confirmDelete_msg = myData.deleteOrder(pkid);
                            break;
                        case "已核对":
                        case "已返现":
                        case "维权":
                            Log.i("88", "88");
                            Log.i("confirmDelete_msg", confirmDelete_msg);
                            confirmDelete_msg = myData.deleteReturnOrder(pkid);

                            break;
                        default:
                            break;
                    }

                    // Only the exact reply "Y" counts as deleted; the failure toast shows the
                    // reply text.
                    if (confirmDelete_msg != null && confirmDelete_msg.equals("Y")) {
                        handler.sendEmptyMessage(DELETE_ORDER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(DELETE__ORDER_FAILD);
                    }
                } else {
                    // 无网络连接
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
            } catch (Exception e) {
                Log.v("删除订单", e.toString());
                handler.sendEmptyMessage(DELETE__ORDER_FAILD);
            }
        }
    };

    /**
     * Message ids shared by the two pkid check runnables.
     */
    public static final int CHECK_MANAGER_SUCCESS = 7;// 核对掌柜成功
    public static final int CHECK_MANAGER_FAILD = 8;// 核对掌柜失败

    /**
     * Built in onCreate; handler cases dismiss them and use their root views to place the result
     * popup.
     */
    private DialogFragmentUtil dialog;
    private DialogFragmentUtil dialog2;
    /**
     * Reply text shared by both pkid check runnables; shown as the failure message in the result
     * popup.
     */
    private String checkNameMsg = "";
    /**
     * Checks the typed name as the shopkeeper of order pkid through myData; checkShopRunnable
     * below checks the shop name the same way and posts the same ids.
     */
    Runnable checkManagerRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(MyOrderParticularsActivity.this)) {
                    checkNameMsg = myData.checkManager(pkid, checkName);
                    if (checkNameMsg != null && checkNameMsg.equals("Y")) {
                        handler.sendEmptyMessage(CHECK_MANAGER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CHECK_MANAGER_FAILD);
                    }
                } else {
                    // 无网络连接
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
            } catch (Exception e) {
                Log.v("核对掌柜", e.toString());
                handler.sendEmptyMessage(CHECK_MANAGER_FAILD);
            }
        }
    };

    /** 核对店铺 */
    Runnable checkShopRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(MyOrderParticularsActivity.this)) {
                    checkNameMsg = myData.checkShopname(pkid, checkName);
                    if (checkNameMsg != null && checkNameMsg.equals("Y")) {
                        handler.sendEmptyMessage(CHECK_MANAGER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CHECK_MANAGER_FAILD);
                    }
                } else {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
            } catch (Exception e) {
                Log.v("核对掌柜", e.toString());
                handler.sendEmptyMessage(CHECK_MANAGER_FAILD);
            }
        }
    };

    /** 核对掌柜 */
    Runnable checkManagerRunnable1 = new Runnable() {
        // Task-level check through cdData, keyed by info's task id instead of pkid, so info must
        // already be loaded. The reply's success code "Y" picks the success id.
        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(MyOrderParticularsActivity.this)) {
                    checkShopkeeper = cdData.checkShopkeeper(info.getNtask_id(), checkName);
                    if (checkShopkeeper.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(GET_CHECK_SHOPKEEPER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_CHECK_SHOPKEEPER_FALL);
                    }
                } else {
                    // 无网络连接
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
            } catch (Exception e) {
                Log.v("核对掌柜", e.toString());
                handler.sendEmptyMessage(CHECK_MANAGER_FAILD);
            }
        }
    };

    /** 核对店铺 */
    Runnable checkShopRunnable1 = new Runnable() {
        // Same as checkManagerRunnable1, but checks the shop name through cdData.checkShop.
        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(MyOrderParticularsActivity.this)) {
                    checkShopkeeper = cdData.checkShop(info.getNtask_id(), checkName);
                    if (checkShopkeeper.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(GET_CHECK_SHOPKEEPER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_CHECK_SHOPKEEPER_FALL);
                    }
                } else {
                    // 无网络连接
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
            } catch (Exception e) {
                Log.v("核对掌柜", e.toString());
                handler.sendEmptyMessage(CHECK_MANAGER_FAILD);
            }
        }
    };
    /**
     * Message ids for confirming a rights claim.
     */
    public static final int CONFIRM_RIGHTS_SUCCESS = 11;// 确认维权成功
    public static final int CONFIRM_RIGHTS_FAILD = 12;// 确认维权失败
    /**
     * Confirms the rights claim for pkid; "Y" reloads the page, and any other reply is shown as a
     * toast.
     */
    Runnable confirmRightsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(MyOrderParticularsActivity.this)) {
                    confirmRights_msg = myData.confirmRights(pkid);
                    if (confirmRights_msg != null && confirmRights_msg.equals("Y")) {
                        handler.sendEmptyMessage(CONFIRM_RIGHTS_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CONFIRM_RIGHTS_FAILD);
                    }
                } else {
                    // 无网络连接
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
            } catch (Exception e) {
                Log.v("确认维权", e.toString());
                handler.sendEmptyMessage(CONFIRM_RIGHTS_FAILD);
            }
        }
    };
    /**
     * Message ids for refusing a rights claim.
     */
    public static final int REFUSE_RIGHTS_SUCCESS = 13;// 拒绝维权成功
    public static final int REFUSE_RIGHTS_FAILD = 14;// 拒绝维权失败
    /**
     * Refuses the rights claim for pkid; "Y" reloads the page, and any other reply is shown as a
     * toast.
     */
    Runnable refuseRightsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(MyOrderParticularsActivity.this)) {
                    refuseRights_msg = myData.refuseRights(pkid);
                    if (refuseRights_msg != null && refuseRights_msg.equals("Y")) {
                        handler.sendEmptyMessage(REFUSE_RIGHTS_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(REFUSE_RIGHTS_FAILD);
                    }
                } else {
                    // 无网络连接
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
            } catch (Exception e) {
                Log.v("拒绝维权", e.toString());
                handler.sendEmptyMessage(REFUSE_RIGHTS_FAILD);
            }
        }
    };
    /**
     * Reply fields of the rights fetch, written by rightsDetailsRunnable and read by the
     * RIGHTS_SUCCESS case.
     */
    private CommonJsonResult buyerApplyResult;

    /**
     * Names of every buyer voucher picture, rebuilt on each RIGHTS_SUCCESS and handed to the
     * viewer by applytOnclick.
     */
    private ArrayList<String> apply_picture;
    private CommonJsonResult disposeResult;

    /**
     * Ids for the cdData check path, distinct from the 7 and 8 used by the pkid path.
     */
    private static final int GET_CHECK_SHOPKEEPER_FALL = 24;
    private static final int GET_CHECK_SHOPKEEPER_SUCCESS = 23;
    /**
     * Reply of the cdData check; its message is shown when that check fails.
     */
    private CommonJsonResult checkShopkeeper;

    /**
     * Opens the viewer on the full buyer picture list, starting at the tapped image's position 0,
     * 1 or 2.
     */
    View.OnClickListener applytOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MyOrderParticularsActivity.this,
                    com.quanolin.zuozuojie.photoview.ImagePagerActivity.class);
            intent.putStringArrayListExtra("image_urls", apply_picture);
            int id = v.getId();
            if (id == R.id.order_particulars_shokey_apply_iv1) {
                intent.putExtra("image_index", 0);
            } else if (id == R.id.order_particulars_shokey_apply_iv2) {
                intent.putExtra("image_index", 1);
            } else if (id == R.id.order_particulars_shokey_apply_iv3) {
                intent.putExtra("image_index", 2);
            }
            startActivity(intent);
        }
    };

    /**
     * Seller reason reply; its message fills close_tv2 in the rights section.
     */
    private CommonJsonResult merchantReasonResult;

    /**
     * Names of every seller voucher picture, rebuilt on each RIGHTS_SUCCESS and handed to the
     * viewer by merchantOnclick.
     */
    private ArrayList<String> merchant_picture;

    /**
     * Seller voucher reply; its JSON content lists the seller's pictures.
     */
    private CommonJsonResult merchantVoucherResult;

    /**
     * Opens the viewer on the full seller picture list, starting at the tapped image's position 0,
     * 1 or 2.
     */
    View.OnClickListener merchantOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MyOrderParticularsActivity.this,
                    com.quanolin.zuozuojie.photoview.ImagePagerActivity.class);
            intent.putStringArrayListExtra("image_urls", merchant_picture);
            int id = v.getId();
            if (id == R.id.order_particulars_merchant_voucher_iv1) {
                intent.putExtra("image_index", 0);
            } else if (id == R.id.order_particulars_merchant_voucher_iv2) {
                intent.putExtra("image_index", 1);
            } else if (id == R.id.order_particulars_merchant_voucher_iv3) {
                intent.putExtra("image_index", 2);
            }
            startActivity(intent);
        }
    };

    /* 赠品 */
    String gift_list[];
    /**
     * gift_list, main_list and code_list hold the split picture names of the last load; the
     * adapters and item listeners read the same arrays.
     */
    private OrderParticularsPicAdapter giftAdapter;

    /**
     * The array is copied into an ArrayList because the intent extra takes ArrayList<String>; the
     * tapped position maps straight to the array index.
     */
    AdapterView.OnItemClickListener giftOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
            ArrayList<String> list = new ArrayList<String>();
            for (int j = 0; j < gift_list.length; j++) {
                list.add(gift_list[j]);
            }
            Intent urlIntent = new Intent(MyOrderParticularsActivity.this,
                    com.quanolin.zuozuojie.photoview.ImagePagerActivity.class);
            urlIntent.putExtra("image_index", position);
            urlIntent.putStringArrayListExtra("image_urls", list);
            startActivity(urlIntent);
        }
    };

    /* 主搜图 */
    String main_list[];
    private OrderParticularsPicAdapter mainAdapter;

    /**
     * Same as the gift grid, over the search pictures.
     */
    AdapterView.OnItemClickListener mainOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
            ArrayList<String> list = new ArrayList<String>();
            for (int j = 0; j < main_list.length; j++) {
                list.add(main_list[j]);
            }
            Intent urlIntent = new Intent(MyOrderParticularsActivity.this,
                    com.quanolin.zuozuojie.photoview.ImagePagerActivity.class);
            urlIntent.putExtra("image_index", position);
            urlIntent.putStringArrayListExtra("image_urls", list);
            startActivity(urlIntent);
        }
    };

    /* 二维码 */
    String code_list[];
    private OrderParticularsPicAdapter codeAdapter;

    /**
     * Same as the gift grid, over the QR pictures.
     */
    AdapterView.OnItemClickListener codeOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
            ArrayList<String> list = new ArrayList<String>();
            for (int j = 0; j < code_list.length; j++) {
                list.add(code_list[j]);
            }
            Intent urlIntent = new Intent(MyOrderParticularsActivity.this,
                    com.quanolin.zuozuojie.photoview.ImagePagerActivity.class);
            urlIntent.putExtra("image_index", position);
            urlIntent.putStringArrayListExtra("image_urls", list);
            startActivity(urlIntent);
        }
    };

    /**
     * Handles the marketplace order number dialog. Confirm with text closes it and submits;
     * confirm with empty text shows a toast and keeps it open; cancel only closes it.
     */
    DialogFragmentUtil1.DialogOnclick taobaoNumberDialogListener = new DialogFragmentUtil1.DialogOnclick() {

        @Override
        public void dialog(boolean confirm, String string) {
            // Stored before the checks, so taobaoNumber holds the last typed value even when the
            // input is rejected.
            taobaoNumber = string;
            if (confirm) {
                if (!string.equals("")) {
                    dialog1.dismiss();
                    new Thread(completeOperationRunnable).start();
                } else {
                    ToastUtil.showToast(MyOrderParticularsActivity.this, "请输入淘宝订单号");
                }
            } else {
                dialog1.dismiss();
            }
        }
    };

    /** 完成操作 */
    Runnable completeOperationRunnable = new Runnable() {
        // Submits pkid with the typed number. Success needs a non-null reply whose code is "Y"; a
        // null reply posts the failure id as well.
        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(MyOrderParticularsActivity.this)) {
                    Log.i("pkid", pkid);
                    Log.i("taobaoNumber", taobaoNumber);
                    ompleteOperation_msg = myData.completeOperation(pkid, taobaoNumber);
                    if (ompleteOperation_msg != null && ompleteOperation_msg.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(COMPLETE_OPERATION_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(COMPLETE_OPERATION_FALL);
                    }
                } else {
                    // 无网络连接
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
            } catch (Exception e) {
                Log.v("完成操作", e.toString());
                handler.sendEmptyMessage(COMPLETE_OPERATION_FALL);
            }
        }
    };

    //核对掌柜对话框
    DialogFragmentUtil.DialogOnclick checkDialogListener = new DialogFragmentUtil.DialogOnclick() {
        // Handles the check dialog opened by check_tv. With a non-empty name, isDetail picks the
        // cdData pair or the myData pair, and get_is_manager() picks the shopkeeper or the shop
        // check within it. Cancel closes the dialog and resets isDetail.
        @Override
        public void dialog(boolean confirm, String string) {
            checkName = string;
            if (confirm) {
                if (!string.equals("")) {
                    if (isDetail) {
                        if (dialog.get_is_manager()) {
                            new Thread(checkManagerRunnable1).start();// 核对掌柜
                        } else {
                            new Thread(checkShopRunnable1).start();// 核对店铺
                        }
                    } else {
                        if (dialog.get_is_manager()) {
                            new Thread(checkManagerRunnable).start();// 核对掌柜
                        } else {
                            new Thread(checkShopRunnable).start();// 核对店铺
                        }
                    }
                } else {
                    ToastUtil.showToast(MyOrderParticularsActivity.this, "请输入掌柜名称");
                }
            } else {
                dialog.dismiss();
                isDetail = false;
            }
        }
    };
    /**
     * Handles dialog2 from the coupon row; it uses the cdData pair, chosen by get_is_manager(),
     * and cancel only closes the dialog.
     */
    DialogFragmentUtil.DialogOnclick checkShopDialogListener = new DialogFragmentUtil.DialogOnclick() {
        @Override
        public void dialog(boolean confirm, String string) {
            checkName = string;
            if (confirm) {
                if (!string.equals("")) {
                    if (dialog2.get_is_manager()) {
                        new Thread(checkManagerRunnable1).start();// 核对掌柜
                    } else {
                        new Thread(checkShopRunnable1).start();// 核对店铺
                    }
                } else {
                    ToastUtil.showToast(MyOrderParticularsActivity.this, "请输入掌柜名称");
                }
            } else {
                dialog2.dismiss();
            }
        }
    };

    /**
     * 倒计时定时器
     */
    private Timer timer;

    /**
     * Starts a one-second countdown of kind 1 to 4 on a new Timer. A cancelled java.util.Timer
     * cannot schedule again, so any running timer is cancelled and replaced, which keeps one
     * countdown at a time. Each task starts at tick 0 with no delay, so the first tick arrives at
     * once; any other kind leaves the new timer idle.
     */
    public void Reminder(int type) {
        try {
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            switch (type) {
                case 1:
                    timer.schedule(new fxTask(), 0, 1000);
                    break;
                case 2:
                    timer.schedule(new wqTask(), 0, 1000);
                    break;
                case 3:
                    timer.schedule(new fxTasks(), 0, 1000);
                    break;
                case 4:
                    timer.schedule(new hdTasks(), 0, 1000);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**判断QQ、mobileQQ等 应用是否安装**/
    public static final boolean isApkInstalled(Context context, String packageName) {
        // getApplicationInfo throws NameNotFoundException when the package is unknown, and that is
        // the only path to false. The flag also counts packages removed with their data kept.
        PackageManager pm = context.getPackageManager();
        boolean installed =false;
        try {
            pm.getApplicationInfo(packageName,PackageManager.GET_UNINSTALLED_PACKAGES);
            installed =true;
        } catch(PackageManager.NameNotFoundException e) {
            installed =false;
        }
        return installed;
    }

    /**
     * Countdown kind 4. Each run computes the remaining text from getGbtime(), GlobalParams.TIME
     * and the ticks so far, stores it in ctime and posts HD_TIME_UPDATES.
     */
    class hdTasks extends TimerTask {
        /**
         * Ticks since this task started; passed to DateUtil.getTime and then incremented, so the
         * first run passes 0, the second 1, and so on.
         */
        long elapsedSeconds = 0;

        @Override
        public void run() {
            // A tick is produced only while getGbtime() is non-empty; otherwise the run does
            // nothing and the countdown row keeps its state.
            if (info.getGbtime().length() > 0 && info.getGbtime() != null) {
                Log.i("time:", GlobalParams.TIME + "    " + info.getGbtime());
                ctime = DateUtil.getTime(info.getGbtime(), GlobalParams.TIME, 0, elapsedSeconds);
                elapsedSeconds++;
                handler.sendEmptyMessage(HD_TIME_UPDATES);
            }
        }
    }

    /**
     * Countdown kind 3, started for status code "2001"; same as hdTasks but posts FX_TIME_UPDATES.
     */
    class fxTasks extends TimerTask {
        long elapsedSeconds = 0;

        @Override
        public void run() {
            if (info.getGbtime().length() > 0 && info.getGbtime() != null) {
                Log.i("time:", GlobalParams.TIME + "    " + info.getGbtime());
                ctime = DateUtil.getTime(info.getGbtime(), GlobalParams.TIME, 0, elapsedSeconds);
                elapsedSeconds++;
                handler.sendEmptyMessage(FX_TIME_UPDATES);
            }
        }
    }

    /**
     * Countdown kind 2, started for codes "2004" and "2005". Ticks are produced only while
     * getDremind_time() is non-empty, and the remaining time is computed from getWqtime().
     */
    class wqTask extends TimerTask {
        long elapsedSeconds = 0;

        @Override
        public void run() {
            if (info.getDremind_time().length() > 0 && info.getDremind_time() != null) {
                Log.i("time:", GlobalParams.TIME + "    " + info.getDremind_time());
                ctime = DateUtil.getTime(info.getWqtime(), GlobalParams.TIME, 0, elapsedSeconds);
                elapsedSeconds++;
                handler.sendEmptyMessage(WQ_TIME_UPDATE);
            }
        }
    }

    /**
     * 返现
     */
    class fxTask extends TimerTask {
        /**
         * Ticks since this task started, counted the same way as in the other tasks.
         */
        long elapsedSeconds = 0;

        @Override
        public void run() {
            // Countdown kind 1, started for code "2002" when no complaint exists; gated on
            // getDremind_time(), it counts from getFxtime() and posts FX_TIME_UPDATE.
            if (info.getDremind_time().length() > 0 && info.getDremind_time() != null) {
                Log.i("time:", GlobalParams.TIME + "    " + info.getDremind_time());
                ctime = DateUtil.getTime(info.getFxtime(), GlobalParams.TIME, 0, elapsedSeconds);
                elapsedSeconds++;
                handler.sendEmptyMessage(FX_TIME_UPDATE);
            }
        }
    }

}
