/*
 * Shows the details of one activity order, identified by the pkid intent extra, and lets the user
 * act on it. Loading is a chain of steps. A background thread fetches the activity order into
 * info. The handler then starts a second thread that fetches the linked product order into
 * orderInfo using info.getSext1(), and only after that does setData fill the screen. setData
 * chooses the action buttons from the status string and may start more background fetches (the
 * seller cancel reason and the rights details) and a one-second countdown timer. Background
 * threads never touch views: they store results in fields and post message codes, which
 * handleMessage turns into view changes on the UI thread.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.adapter.RightsDetailsPictureInfo;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.ActivityOrderDetailsInfo;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.OrderDetailInfo;
import com.quanolin.zuozuojie.photoview.ImagePagerActivity;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能描述: 订单详情
 */
public class MyOrderParticularsActivityManagementActivity extends CommonActivity implements View.OnClickListener {
    private TitleView titleview;//标题
    /**
     * Text views for the order fields, the five action buttons that setData shows or hides by
     * status, and the content, cancel and confirm texts inside the three confirmation popups.
     */
    private TextView number_tv,// 活动编号
            state_tv, // 订单状态
            cause_tv, //原因
            time_tv,// 申请时间
            causes_tvs,
            buyer_tv,//顾客旺旺
            seller_tv,//商家旺旺
            copy_tv,//复制活动订单编号
            //倒计时与驳回原因
            countdown_tv,//倒计时
            dispose_tv,//采购员处理结果
            shokey_apply_tv,
            title_tv,//标题
            award_tv,//奖励金额
            look_tv,
            confirm_tv,
            delect_tv,
            refuse_tv,
            consent_tv,
            //弹框
            confirm_cancel,
            confirm_confirm,
            confirm_content,
            delect_cancel,
            delect_confirm,
            delect_content,
            consent_cancel,
            consent_confirm,
            consent_content;
    /**
     * Tapping body_ll opens the product details. The other four layouts are made visible only when
     * there is something to show: a seller cancel reason, a running countdown, a rights handling
     * result or a rights application.
     */
    private LinearLayout body_ll,
            cause_ll,
            countdown_ll,
            dispose_ll,
            shokey_apply_ll;
    /**
     * apply_iv1 to apply_iv3 show at most the first three pictures of a rights application. The
     * other icons are switched on or off by setData from flags in orderInfo.
     */
    private ImageView order_iv, // 宝贝图片
            phone_iv, // 手机单
            computer_iv, // 电脑单
            roll_iv,
            straight_iv, // 直接搜索
            search_iv, // 关键词搜索
            support_iv1,
            support_iv2,
            apply_iv1,
            apply_iv2,
            apply_iv3;

    /**
     * Each popup is inflated from the same layout, so each has its own cancel and confirm views
     * and its own listener.
     */
    private PopupWindow pw_confirm, pw_delect, pw_consent;
    private View v_confirm, v_delect, v_consent;
    /**
     * Written by the timer thread on each tick and read by handleMessage when the matching update
     * message arrives. The string "0" means the countdown has run out.
     */
    private String ctime;//时间段
    /**
     * Set by Reminder. It is cancelled when the countdown reaches "0" or when the activity is
     * destroyed.
     */
    private Timer timer;

    /**
     * 确定标记
     */
    private static final int GETDATA_SUCCESS = 1;//获取订单详情成功
    private static final int GETDATA_FALL = 2;//获取订单详情失败
    private static final int CANCEL_CAUSE_SUCCESS = 3;//获取取消订单原因成功
    private static final int CANCEL_CAUSE_FALL = 4;//获取取消订单原因失败
    /**
     * The runnables also send the HandlerKeys codes 100, 101 and 102. New message codes must avoid
     * them as well as the constants declared here.
     */
    private static final int QX_TIME_UPDATE = 20;// 取消倒计时
    private static final int WC_TIME_UPDATE = 21;// 完成倒计时
    private static final int YCJ_TIME_UPDATE = 22;// 关闭活动倒计时


    /**
     * Results of the three confirmation actions. Each success closes the screen, and each failure
     * shows the server reply as a toast.
     */
    private static final int CONFIRM_SUCCESS = 6;//确认完成任务单成功
    private static final int CONFIRM_FAILD = 7;//确认确认完成任务单失败
    private static final int DELECT_SUCCESS = 8;//删除活动订单成功
    private static final int DELECT_FAILD = 9;//删除活动订单失败
    private static final int CONSENT_SUCCESS = 10;//同意取消
    private static final int CONSENT_FAILD = 11;//同意失败取消
    private static final int SELLER_CANCEL_SUCCESS = 23;//获取原因成功
    private static final int SELLER_CANCEL_FALL = 24;//获取原因失败
    /**
     * Sent by rightsDetailsRunnable. Success means at least one of the four rights queries
     * answered Y.
     */
    private static final int RIGHTS_SUCCESS = 12;//获取维权详情成功
    private static final int RIGHTS_FAILD = 13;//获取维权详情失败
    /**
     * Makes the blocking server calls. It is called only from the background runnables in this
     * class, never from the UI thread.
     */
    private MyData myData;
    /**
     * Replaced in onCreate by the intent extra. Every request except the product order lookup is
     * keyed by it.
     */
    private String pkid = "";// 任务订单id(传递参数)
    /**
     * Set by the first background fetch and read by setData, the click handlers and the three
     * timer tasks.
     */
    private ActivityOrderDetailsInfo info;
    /**
     * Set by the second background fetch. It stays null until that fetch succeeds, which the
     * body_ll click checks.
     */
    private OrderDetailInfo orderInfo;
    /**
     * Holds the full reply of the matching request. Y means success, and any other value becomes
     * the failure toast text.
     */
    private String confirm_msg = ""; //确认任务单返回参数
    private String delect_msg = ""; //删除任务单返回参数
    private String consent_msg = ""; //同意取消任务单返回参数
    /**
     * Reply of the seller cancel query. A non-empty msg is the reason shown in cause_ll.
     */
    private CommonJsonResult cancel_msg;//获取原因和备注
    /**
     * Replies of the four rights queries, keyed by the letters passed to zprightsDetails. Only B
     * and A are shown on screen; R and S count only toward the success check.
     */
    private CommonJsonResult rightsResultR;//维权详情 R
    private CommonJsonResult rightsResultS;//维权详情 S
    private CommonJsonResult rightsResultB;//维权类型 提交申请 B
    private CommonJsonResult rightsResultA;//维权类型 采购员处理结果 A
    /**
     * Picture names from the B reply, in the order the server listed them. They are handed to
     * ImagePagerActivity so that a tap opens the full set at the tapped position.
     */
    private ArrayList<String> apply_picture;

    /**
     * Used only to parse the picture list in the content of the B reply.
     */
    Gson gson = new Gson();//json解析

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_particulars_management);
        // Must be read before any request starts, because every runnable except the product order
        // lookup sends pkid.
        pkid = getIntent().getStringExtra("pkid");
        Log.i("pkid", pkid);
        // Created before the first thread starts, so the runnables always find it set.
        myData = new MyData();
        initTips();
        initView();
        // The popups are built up front so that the button clicks can show them immediately.
        initPwConfirm();
        initPwDelect();
        initPwConsent();
        // The loading overlay stays visible until setData finishes or a load step fails.
        ll_load.setVisibility(View.VISIBLE);
        // Starts the load chain off the UI thread. Its result comes back as a handler message.
        new Thread(getAdditionalOrderRunnable).start();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Binds every view once. The other methods assume these fields are already set.
        titleview = (TitleView) findViewById(R.id.order_particulars_management_titleview);
        titleview.setTitleText("订单详情");

        number_tv = (TextView) findViewById(R.id.order_particulars_management_activity_number_tv);
        state_tv = (TextView) findViewById(R.id.order_particulars_management_state_tv);
        time_tv = (TextView) findViewById(R.id.order_particulars_management_time_tv);
        cause_tv = (TextView) findViewById(R.id.order_particulars_management_cause_tv);
        cause_ll = (LinearLayout) findViewById(R.id.order_particulars_management_cause_ll);
        causes_tvs = (TextView) findViewById(R.id.order_particulars_management_causes_tvs);
        countdown_ll = (LinearLayout) findViewById(R.id.order_particulars_management_countdown_ll);
        countdown_tv = (TextView) findViewById(R.id.order_particulars_management_countdown_tv);
        dispose_ll = (LinearLayout) findViewById(R.id.order_particulars_management_dispose_ll);
        dispose_tv = (TextView) findViewById(R.id.order_particulars_management_dispose_tv);
        shokey_apply_ll = (LinearLayout) findViewById(R.id.order_particulars_management_shokey_apply_ll);
        shokey_apply_tv = (TextView) findViewById(R.id.order_particulars_management_shokey_apply_tv);
        apply_iv1 = (ImageView) findViewById(R.id.order_particulars_management_shokey_apply_iv1);
        apply_iv2 = (ImageView) findViewById(R.id.order_particulars_management_shokey_apply_iv2);
        apply_iv3 = (ImageView) findViewById(R.id.order_particulars_management_shokey_apply_iv3);


        body_ll = (LinearLayout) findViewById(R.id.order_particulars_management_body_ll);
        order_iv = (ImageView) findViewById(R.id.order_particulars_management_order_iv);
        title_tv = (TextView) findViewById(R.id.order_particulars_management_title_tv);
        award_tv = (TextView) findViewById(R.id.order_particulars_management_award_tv);
        phone_iv = (ImageView) findViewById(R.id.order_particulars_management_phone_iv);
        computer_iv = (ImageView) findViewById(R.id.order_particulars_management_computer_iv);
        roll_iv = (ImageView) findViewById(R.id.order_particulars_management_roll_iv);
        straight_iv = (ImageView) findViewById(R.id.order_particulars_management_straight_iv);
        search_iv = (ImageView) findViewById(R.id.order_particulars_management_search_iv);
        support_iv1 = (ImageView) findViewById(R.id.order_particulars_management_support1_iv);
        support_iv2 = (ImageView) findViewById(R.id.order_particulars_management_support2_iv);
        buyer_tv = (TextView) findViewById(R.id.order_particulars_management_buyer_tv);
        seller_tv = (TextView) findViewById(R.id.order_particulars_management_seller_tv);

        look_tv = (TextView) findViewById(R.id.order_particulars_management_look_tv);
        confirm_tv = (TextView) findViewById(R.id.order_particulars_management_confirm_tv);
        delect_tv = (TextView) findViewById(R.id.order_particulars_management_delect_tv);
        refuse_tv = (TextView) findViewById(R.id.order_particulars_management_refuse_tv);
        consent_tv = (TextView) findViewById(R.id.order_particulars_management_consent_tv);
        copy_tv = (TextView) findViewById(R.id.order_particulars_management_activity_copy_tv);

        // The five action buttons, the product block and the copy link share onClick. The buyer
        // and seller name labels get their own listeners below.
        look_tv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
        delect_tv.setOnClickListener(this);
        refuse_tv.setOnClickListener(this);
        consent_tv.setOnClickListener(this);
        body_ll.setOnClickListener(this);
        copy_tv.setOnClickListener(this);
        // Tapping the buyer name copies it to the clipboard and confirms with a toast. The seller
        // label works the same way.
        buyer_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // info is only set after the first load, so both copy listeners do nothing until it
                // has arrived.
                if (info == null) return;
                ClipboardUtil.copy(info.getSbuyer_taobao_name(), MyOrderParticularsActivityManagementActivity.this);
                ToastUtil.showToast(MyOrderParticularsActivityManagementActivity.this, "复制买家旺旺成功");
            }
        });
        seller_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (info == null) return;
                ClipboardUtil.copy(info.getSsaller_tabao_name(), MyOrderParticularsActivityManagementActivity.this);
                ToastUtil.showToast(MyOrderParticularsActivityManagementActivity.this, "复制卖家旺旺成功");
            }
        });

    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id. The confirm, delete and consent buttons only open a popup; the
        // server request starts from that popup's confirm view.
        switch (v.getId()) {
            case R.id.order_particulars_management_look_tv:
                // Passes the pkid and ntemp_id taken from info, not the pkid intent extra.
                Intent intent = new Intent(this, MyLookAddActivity.class);
                intent.putExtra("pkid", info.getPkid());//订单pkid
                intent.putExtra("ntemp_id", info.getNtemp_id());//活动id
                startActivity(intent);
                break;
            case R.id.order_particulars_management_confirm_tv:
                // The full-screen popup is anchored to the tapped view and centered.
                pw_confirm.showAtLocation(v, Gravity.CENTER, -2, -2);
                break;
            case R.id.order_particulars_management_delect_tv:
                pw_delect.showAtLocation(v, Gravity.CENTER, -2, -2);
                break;
            case R.id.order_particulars_management_refuse_tv:
                // Refusing the cancel is handled on another screen, which receives the pkid extra.
                startActivity(new Intent(this, MyRefuseCancelActivity.class).putExtra("pkid", pkid));
                break;
            case R.id.order_particulars_management_consent_tv:
                pw_consent.showAtLocation(v, Gravity.CENTER, -2, -2);
                break;
            case R.id.order_particulars_management_body_ll:
                // orderInfo arrives with the second load, so a tap before then does nothing.
                if (orderInfo == null) break;
                intent = new Intent(this, CommoditydDetailsActivity.class);
                // The product page is keyed by the task id from the product order.
                intent.putExtra("pkid", orderInfo.getNtask_id());//原始订单id
                startActivity(intent);
                break;
            case R.id.order_particulars_management_activity_copy_tv:
                if (info == null) break;
                // Copies the activity order number to the clipboard.
                ClipboardUtil.copy(info.getSorder_num(), this);
                ToastUtil.showToast(this, "复制活动编号成功");
                break;
        }
    }

    /**
     * handler接收消息
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created while the activity is being built on the main thread, so
            // handleMessage runs there and may touch views. Any exception thrown while handling a
            // message is logged and swallowed. Work later in the same branch is then skipped, but
            // other messages are still handled.
            try {
                switch (msg.what) {
                    case GETDATA_SUCCESS: // 获取商品订单详情成功
                        setData();
                        break;
                    case GETDATA_FALL: // 获取商品订单详情失败
                        ll_load.setVisibility(View.GONE);
                        break;
                    case CANCEL_CAUSE_SUCCESS:
                        setData();
                        break;
                    case CANCEL_CAUSE_FALL:
                        break;
                    // info.getSext1() keys the second request, so that request cannot start before
                    // info is set here.
                    case HandlerKeys.COMMON_REQUEST_SUCCESS: // 活动订单详情获取成功，再获取商品订单详情
                        new Thread(getOrderDetailsRunnable).start();
                        break;
                    // Every runnable sends the network-failure code when it finds no connection.
                    // In each case only the overlay is hidden.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case HandlerKeys.COMMON_REQUEST_FAILD: // 活动订单详情获取失败
                        ll_load.setVisibility(View.GONE);
                        break;
                    case CONFIRM_SUCCESS:
                        ll_load.setVisibility(View.GONE);
                        ToastUtil.showToast(MyOrderParticularsActivityManagementActivity.this, "确认完成活动订单成功");
                        // Broadcasts GlobalParams.ACTION_INTENT_REFRESH before finishing, so that
                        // any registered receiver can reload. The delete and consent successes do
                        // the same.
                        Intent intent = new Intent();
                        intent.setAction(GlobalParams.ACTION_INTENT_REFRESH);
                        MyOrderParticularsActivityManagementActivity.this.sendBroadcast(intent);
                        finish();
                        break;
                    case CONFIRM_FAILD:
                        // The toast text is the raw server reply. If the call threw before
                        // assigning it, the value left from an earlier call is shown instead.
                        ToastUtil.showToast(MyOrderParticularsActivityManagementActivity.this, confirm_msg);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case DELECT_SUCCESS:
                        ll_load.setVisibility(View.GONE);
                        ToastUtil.showToast(MyOrderParticularsActivityManagementActivity.this, "删除活动订单成功");
                        intent = new Intent();
                        intent.setAction(GlobalParams.ACTION_INTENT_REFRESH);
                        MyOrderParticularsActivityManagementActivity.this.sendBroadcast(intent);
                        finish();
                        break;
                    case DELECT_FAILD:
                        ToastUtil.showToast(MyOrderParticularsActivityManagementActivity.this, delect_msg);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case CONSENT_SUCCESS:
                        ll_load.setVisibility(View.GONE);
                        ToastUtil.showToast(MyOrderParticularsActivityManagementActivity.this, "同意取消活动订单成功");
                        intent = new Intent();
                        intent.setAction(GlobalParams.ACTION_INTENT_REFRESH);
                        MyOrderParticularsActivityManagementActivity.this.sendBroadcast(intent);
                        finish();
                        break;
                    case CONSENT_FAILD:
                        ToastUtil.showToast(MyOrderParticularsActivityManagementActivity.this, consent_msg);
                        ll_load.setVisibility(View.GONE);
                        break;
                    // On each tick, while ctime is not "0" the remaining time is shown. Once it is
                    // "0", the order is reloaded through the full chain so the new status is
                    // displayed, and the timer stops. The two cases that follow differ only in the
                    // message text.
                    case QX_TIME_UPDATE://取消倒计时
                        Log.v("ctime", ctime);
                        if (ctime.equals("0")) {
                            new Thread(getAdditionalOrderRunnable).start();
                            // The reload started just above ends in setData, which may start a new
                            // countdown for the new status.
                            countdown_ll.setVisibility(View.GONE);
                            if (timer != null) {
                                timer.cancel();
                            }
                        } else {
                            countdown_ll.setVisibility(View.VISIBLE);
                            countdown_tv.setText("还剩" + ctime + "自动同意取消");
                        }
                        break;
                    case WC_TIME_UPDATE://确认完成倒计时
                        Log.v("ctime", ctime);
                        if (ctime.equals("0")) {
                            new Thread(getAdditionalOrderRunnable).start();
                            countdown_ll.setVisibility(View.GONE);
                            if (timer != null) {
                                timer.cancel();
                            }
                        } else {
                            countdown_ll.setVisibility(View.VISIBLE);
                            countdown_tv.setText("还剩" + ctime + "自动确认完成");
                        }
                        break;
                    case YCJ_TIME_UPDATE://关闭活动倒计时
                        Log.v("ctime", ctime);
                        if (ctime.equals("0")) {
                            new Thread(getAdditionalOrderRunnable).start();
                            countdown_ll.setVisibility(View.GONE);
                            if (timer != null) {
                                timer.cancel();
                            }
                        } else {
                            countdown_ll.setVisibility(View.VISIBLE);
                            countdown_tv.setText("还剩" + ctime + "自动关闭活动");
                        }
                        break;
                    case SELLER_CANCEL_SUCCESS:
                        cause_ll.setVisibility(View.VISIBLE);
                        // The label and the reason are wrapped in two font colors, grey for the
                        // label and dark grey for the text, and the result is rendered with
                        // Html.fromHtml.
                        String string = "<font color=\"#999999\">商家取消活动订单原因：</font>" + "<font color=\"#333333\">" + cancel_msg.getMsg() + "</font>";
                        causes_tvs.setText(Html.fromHtml(string));
                        break;
                    case SELLER_CANCEL_FALL:
                        Log.i("fall", "fall");
                        break;
                    case RIGHTS_SUCCESS:
                        // B holds the rights application: msg is its text and content is a JSON
                        // list of pictures.
                        if (rightsResultB.getSuccess().equals("Y")) {
                            shokey_apply_ll.setVisibility(View.VISIBLE);
                            shokey_apply_tv.setText(rightsResultB.getMsg());
                            List<RightsDetailsPictureInfo> pictureList_information = gson.fromJson(rightsResultB.getContent(), new TypeToken<List<RightsDetailsPictureInfo>>() {
                            }.getType());
                            // Up to three thumbnails are filled in, one per slot. For example, a
                            // list of two pictures shows apply_iv1 and apply_iv2 and leaves
                            // apply_iv3 as it was.
                            if (pictureList_information.size() > 0) {
                                apply_iv1.setVisibility(View.VISIBLE);
                                LoadImageUtils.loadImage(MyOrderParticularsActivityManagementActivity.this, Urls.PICTURE_URL + pictureList_information.get(0).getSpic_name(), apply_iv1);
                            }
                            if (pictureList_information.size() > 1) {
                                apply_iv2.setVisibility(View.VISIBLE);
                                LoadImageUtils.loadImage(MyOrderParticularsActivityManagementActivity.this, Urls.PICTURE_URL + pictureList_information.get(1).getSpic_name(), apply_iv2);
                            }
                            if (pictureList_information.size() > 2) {
                                apply_iv3.setVisibility(View.VISIBLE);
                                LoadImageUtils.loadImage(MyOrderParticularsActivityManagementActivity.this, Urls.PICTURE_URL + pictureList_information.get(2).getSpic_name(), apply_iv3);
                            }
                            // Keeps every picture name for the pager, including any beyond the
                            // three that fit on screen.
                            apply_picture = new ArrayList<>();
                            for (int i = 0; i < pictureList_information.size(); i++) {
                                apply_picture.add(pictureList_information.get(i).getSpic_name());
                            }
                            // All three slots get the listener, whatever the number of pictures.
                            apply_iv1.setOnClickListener(applytOnclick);
                            apply_iv2.setOnClickListener(applytOnclick);
                            apply_iv3.setOnClickListener(applytOnclick);
                        }
                        // A is shown only when it answered Y and its msg is non-empty.
                        if (rightsResultA.getSuccess().equals("Y") && !rightsResultA.getMsg().equals("")) {
                            dispose_ll.setVisibility(View.VISIBLE);
                            dispose_tv.setText(rightsResultA.getMsg());
                        }

                        break;
                    case RIGHTS_FAILD:
                        Log.i("faild", "faild");
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };


    /**
     * 初始化提示pw
     */
    private void initPwConfirm() {
        // A full-screen, focusable popup. Outside touches are not set to dismiss it, so the user
        // closes it through the cancel or confirm view handled by confirmOnclick.
        v_confirm = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_confirm = new PopupWindow(v_confirm, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_confirm.setFocusable(true);
        pw_confirm.setOutsideTouchable(false);
        pw_confirm.setBackgroundDrawable(new BitmapDrawable());
        confirm_content = (TextView) v_confirm.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        confirm_content.setText("确定要确认完成活动订单吗？");
        confirm_cancel = (TextView) v_confirm.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        confirm_confirm = (TextView) v_confirm.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        confirm_cancel.setOnClickListener(confirmOnclick);
        confirm_confirm.setOnClickListener(confirmOnclick);
    }

    /**
     * Built the same way as initPwConfirm, with the delete warning text and delectOnclick.
     */
    private void initPwDelect() {
        v_delect = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_delect = new PopupWindow(v_delect, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_delect.setFocusable(true);
        pw_delect.setOutsideTouchable(false);
        pw_delect.setBackgroundDrawable(new BitmapDrawable());
        delect_content = (TextView) v_delect.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        delect_content.setText("确定要删除活动订单吗？\n" + "删除后不可恢复，请谨慎操作！");
        delect_cancel = (TextView) v_delect.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        delect_confirm = (TextView) v_delect.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        delect_cancel.setOnClickListener(delectOnclick);
        delect_confirm.setOnClickListener(delectOnclick);
    }

    /**
     * Built the same way as initPwConfirm, with the cancel-consent warning text and
     * consentOnclick.
     */
    private void initPwConsent() {
        v_consent = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_consent = new PopupWindow(v_consent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_consent.setFocusable(true);
        pw_consent.setOutsideTouchable(false);
        pw_consent.setBackgroundDrawable(new BitmapDrawable());
        consent_content = (TextView) v_consent.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        consent_content.setText("确定要同意取消活动订单吗？\n" + "取消后此活动将关闭，请谨慎操作！");
        consent_cancel = (TextView) v_consent.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        consent_confirm = (TextView) v_consent.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        consent_cancel.setOnClickListener(consentOnclick);
        consent_confirm.setOnClickListener(consentOnclick);
    }


    /**
     * Needs both info and orderInfo. It is reached through GETDATA_SUCCESS, which is only sent
     * after both loads have finished. Buttons are hidden first and then shown for the current
     * status.
     */
    private void setData() {
        number_tv.setText("活动编号:  " + info.getSorder_num());
        time_tv.setText("申请时间:  " + info.getDjoin_time());
        // The status has the form main|detail, and split separates the two parts. For example,
        // "已参加|(已确认完成)" gives 已参加 and (已确认完成). "已完成|" gives a single element because split drops
        // the trailing empty string, so cause_tv is cleared.
        String[] stations = info.getSstatus().split("\\|");
        state_tv.setText(stations[0]);
        if (stations.length > 1) {
            cause_tv.setText(stations[1]);
        } else {
            cause_tv.setText("");
        }
        buyer_tv.setText(info.getSbuyer_taobao_name());
        seller_tv.setText(info.getSsaller_tabao_name());
        // Hiding all five buttons first means a status with no matching case shows none of them.
        // It also means a reload after a status change drops buttons left over from the old
        // status.
        look_tv.setVisibility(View.GONE);
        confirm_tv.setVisibility(View.GONE);
        delect_tv.setVisibility(View.GONE);
        refuse_tv.setVisibility(View.GONE);
        consent_tv.setVisibility(View.GONE);
        // Matches the whole status string, detail included, so each variant needs its own case.
        // Reminder 3, 2 and 1 select the close, confirm-complete and cancel countdowns.
        switch (info.getSstatus()) {
            case "已参加|":
                look_tv.setVisibility(View.VISIBLE);
                confirm_tv.setVisibility(View.VISIBLE);
                Reminder(3);//关闭活动倒计时
                break;
            case "已参加|(已操作，等待商家核实)":
                look_tv.setVisibility(View.VISIBLE);
                Reminder(2);//确认完成活动倒计时
                break;
            case "已参加|(已确认完成)":
                look_tv.setVisibility(View.VISIBLE);
                Reminder(2);//确认完成活动倒计时
                break;
            case "已完成|":
                look_tv.setVisibility(View.VISIBLE);
                delect_tv.setVisibility(View.VISIBLE);
                break;
            case "已关闭|":
                look_tv.setVisibility(View.VISIBLE);
                delect_tv.setVisibility(View.VISIBLE);
                // The seller cancel reason is fetched in the background. Its result arrives later
                // as SELLER_CANCEL_SUCCESS or SELLER_CANCEL_FALL.
                new Thread(SellerCancelSRunnable).start();
                break;
            case "已关闭|(维权成功)":
                look_tv.setVisibility(View.VISIBLE);
                delect_tv.setVisibility(View.VISIBLE);
                break;
            // While a cancel is pending, the user can refuse or agree, and the cancel countdown
            // runs.
            case "取消中|":
                look_tv.setVisibility(View.VISIBLE);
                refuse_tv.setVisibility(View.VISIBLE);
                consent_tv.setVisibility(View.VISIBLE);
                new Thread(SellerCancelSRunnable).start();
                Reminder(1);//取消定单倒计时
                break;
            case "取消中|(商家取消)":
                look_tv.setVisibility(View.VISIBLE);
                refuse_tv.setVisibility(View.VISIBLE);
                consent_tv.setVisibility(View.VISIBLE);
                new Thread(SellerCancelSRunnable).start();
                Reminder(1);//取消定单倒计时
                break;
            // In this state only look_tv is shown, and the rights details are loaded alongside the
            // cancel reason.
            case "取消中|(已要求客服介入)":
                look_tv.setVisibility(View.VISIBLE);
                new Thread(SellerCancelSRunnable).start();
                new Thread(rightsDetailsRunnable).start();
                break;
            case "已关闭|(同意商家取消)":
                look_tv.setVisibility(View.VISIBLE);
                delect_tv.setVisibility(View.VISIBLE);
                new Thread(SellerCancelSRunnable).start();
                break;
            case "已完成|(维权成功)":
                look_tv.setVisibility(View.VISIBLE);
                delect_tv.setVisibility(View.VISIBLE);
                new Thread(SellerCancelSRunnable).start();
                new Thread(rightsDetailsRunnable).start();
                break;
            case "已关闭|(维权失败)":
                look_tv.setVisibility(View.VISIBLE);
                delect_tv.setVisibility(View.VISIBLE);
                new Thread(SellerCancelSRunnable).start();
                new Thread(rightsDetailsRunnable).start();
                break;
        }
        // The product picture path is appended to Urls.PICTURE_URL.
        LoadImageUtils.loadImage(this, Urls.PICTURE_URL + orderInfo.getSproduct_pic(), order_iv);
        title_tv.setText(orderInfo.getSproduct_name());
        award_tv.setText("￥" + info.getNprice());
        // The phone and computer icons are tested separately, so a buy way that matches neither
        // hides both.
        if (orderInfo.getSbuy_way().equals("手机单")) {
            phone_iv.setVisibility(View.VISIBLE);
        } else {
            phone_iv.setVisibility(View.GONE);
        }
        if (orderInfo.getSbuy_way().equals("电脑单")) {
            computer_iv.setVisibility(View.VISIBLE);
        } else {
            computer_iv.setVisibility(View.GONE);
        }
        // Any value other than 否 shows the coupon icon.
        if (orderInfo.getIs_coupon().equals("否")) {
            roll_iv.setVisibility(View.GONE);
        } else {
            roll_iv.setVisibility(View.VISIBLE);
        }
        // The two search icons are exclusive: keyword search shows search_iv, and any other value
        // shows straight_iv.
        if (orderInfo.getSsearch_way().equals("关键词搜索")) {
            search_iv.setVisibility(View.VISIBLE);
            straight_iv.setVisibility(View.GONE);
        } else {
            search_iv.setVisibility(View.GONE);
            straight_iv.setVisibility(View.VISIBLE);

        }
        // A Y flag turns on each support icon, and anything else hides it.
        if (orderInfo.getIs_pay_hb().equals("Y")) {
            support_iv1.setVisibility(View.VISIBLE);
        } else {
            support_iv1.setVisibility(View.GONE);
        }
        if (orderInfo.getIs_pay_card().equals("Y")) {
            support_iv2.setVisibility(View.VISIBLE);
        } else {
            support_iv2.setVisibility(View.GONE);
        }
        // The overlay is hidden only after every view has been filled.
        ll_load.setVisibility(View.GONE);
    }

    /**
     * 监听器
     */
    View.OnClickListener applytOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the pager on the full picture list. image_index is the tapped slot, from 0 to
            // 2.
            Intent intent = new Intent(MyOrderParticularsActivityManagementActivity.this, ImagePagerActivity.class);
            intent.putStringArrayListExtra("image_urls", apply_picture);
            switch (v.getId()) {
                case R.id.order_particulars_management_shokey_apply_iv1:
                    intent.putExtra("image_index", 0);
                    break;
                case R.id.order_particulars_management_shokey_apply_iv2:
                    intent.putExtra("image_index", 1);
                    break;
                case R.id.order_particulars_management_shokey_apply_iv3:
                    intent.putExtra("image_index", 2);
                    break;

            }
            startActivity(intent);

        }
    };
    /**
     * Cancel only closes the popup. Confirm shows the overlay and starts the request before
     * closing the popup, and the result comes back through the handler.
     */
    View.OnClickListener confirmOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pw_confirm.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    ll_load.setVisibility(View.VISIBLE);
                    new Thread(confirmActivityRunnable).start();
                    pw_confirm.dismiss();
                    break;
            }
        }
    };
    /**
     * Same pattern as confirmOnclick, for deleting the order.
     */
    View.OnClickListener delectOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pw_delect.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    ll_load.setVisibility(View.VISIBLE);
                    new Thread(delectActivityRunnable).start();
                    pw_delect.dismiss();
                    break;
            }
        }
    };

    /**
     * Same pattern as confirmOnclick, for agreeing to the cancel through takebackActivity.
     */
    View.OnClickListener consentOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pw_consent.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    ll_load.setVisibility(View.VISIBLE);
                    new Thread(takebackActivityRunnable).start();
                    pw_consent.dismiss();
                    break;
            }
        }
    };


    /**
     * 获取订单详情
     */
    Runnable getAdditionalOrderRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Each runnable checks connectivity first. When offline, it reports
                // COMMON_CONNECT_NETWORK_FAILD without making a request.
                if (!NetWorkHelper.isNetworkAvailable(MyOrderParticularsActivityManagementActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // info is assigned before the message is sent, so the handler sees the new
                    // value. A null reply counts as failure. The countdown expiry also reruns this
                    // runnable to refresh the status.
                    info = myData.getActivityOrderDetails(pkid);
                    if (info != null) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                // Any exception is reported the same way as a null result.
                Log.v("追评订单详情", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };
    /**
     * 获取商品订单详情
     */
    Runnable getOrderDetailsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyOrderParticularsActivityManagementActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Keyed by info.getSext1() with an empty second argument, so it depends on
                    // info from the first load.
                    orderInfo = myData.getOrderDetails(info.getSext1(), "");
                    if (orderInfo != null) {
                        handler.sendEmptyMessage(GETDATA_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GETDATA_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("商品订单详情", e.toString());
                handler.sendEmptyMessage(GETDATA_FALL);
            }
        }
    };

    /**
     * 确认完成活动订单
     */
    Runnable confirmActivityRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyOrderParticularsActivityManagementActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Y is the success reply. The whole string is kept so that a failure reply can
                    // be shown as the toast.
                    confirm_msg = myData.confirmActivity(pkid);
                    if (confirm_msg.equals("Y")) {
                        handler.sendEmptyMessage(CONFIRM_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CONFIRM_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("确认活动", e.toString());
                handler.sendEmptyMessage(CONFIRM_FAILD);
            }
        }
    };
    /**
     * 删除活动订单
     */
    Runnable delectActivityRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyOrderParticularsActivityManagementActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Same reply convention as confirmActivity: Y means success, and anything else
                    // is shown as the failure toast.
                    delect_msg = myData.delectActivity(pkid);
                    if (delect_msg.equals("Y")) {
                        handler.sendEmptyMessage(DELECT_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(DELECT_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("删除活动", e.toString());
                handler.sendEmptyMessage(DELECT_FAILD);
            }
        }
    };
    /**
     * 同意取消活动订单
     */
    Runnable takebackActivityRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyOrderParticularsActivityManagementActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Same reply convention: Y means success, and any other reply is shown as the
                    // failure toast.
                    consent_msg = myData.takebackActivity(pkid);
                    if (consent_msg.equals("Y")) {
                        handler.sendEmptyMessage(CONSENT_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CONSENT_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("同意取消活动", e.toString());
                handler.sendEmptyMessage(CONSENT_FAILD);
            }
        }
    };
    /**
     * 获取卖家取消原因
     */
    Runnable SellerCancelSRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyOrderParticularsActivityManagementActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Only an empty msg counts as having no reason. A non-empty msg is shown
                    // without looking at any success flag.
                    cancel_msg = myData.getSellerCancel(pkid);
                    if (!cancel_msg.getMsg().equals("")) {
                        handler.sendEmptyMessage(SELLER_CANCEL_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(SELLER_CANCEL_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("获取卖家取消原因", e.toString());
                handler.sendEmptyMessage(SELLER_CANCEL_FALL);
            }
        }
    };

    /**
     * Runs the four rights queries one after another on this thread and reports success if any of
     * them answered Y. All four fields are set before the message is sent, and the handler relies
     * on this when it reads B and A.
     */
    Runnable rightsDetailsRunnable = new Runnable() {
        @Override
        public void run() {

            try {
                if (!NetWorkHelper.isNetworkAvailable(MyOrderParticularsActivityManagementActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // If any of the four calls throws, the calls after it are skipped and
                    // RIGHTS_FAILD is reported.
                    rightsResultR = myData.zprightsDetails(pkid, "R");//获取维权详情 R
                    rightsResultS = myData.zprightsDetails(pkid, "S");//获取维权详情 S
                    rightsResultB = myData.zprightsDetails(pkid, "B");//获取维权申请及图片 B
                    rightsResultA = myData.zprightsDetails(pkid, "A");//获取采购员处理结果 A
                    if (rightsResultR.getSuccess().equals("Y") || rightsResultS.getSuccess().equals("Y") || rightsResultB.getSuccess().equals("Y") || rightsResultA.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(RIGHTS_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(RIGHTS_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("获取维权信息详情", e.toString());
                handler.sendEmptyMessage(RIGHTS_FAILD);
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticking so that no more update messages are posted after the screen has
        // closed.
        if (timer != null) timer.cancel();
    }


    /**
     * 提示定时器
     */
    public void Reminder(int number) {
        // setData can run from a message that arrives after the screen is gone; this check stops a
        // timer from being started then.
        if (isDestroyed()) return;
        try {
            // Each call makes a new Timer and stores it in timer. The expiry branch in the handler
            // and onDestroy cancel it there.
            timer = new Timer();
            switch (number) {
                case 1://取消定单提示时间
                    // Zero delay and a period of 1000 ms: the first tick runs at once, then once a
                    // second. A number other than 1, 2 or 3 schedules nothing.
                    timer.schedule(new qxTask(), 0, 1000); // 每隔1秒执行任务
                    break;
                case 2://确认完成活动订单提示时间
                    timer.schedule(new wcTask(), 0, 1000); // 每隔1秒执行任务
                    break;
                case 3://关闭活动订单提示时间
                    timer.schedule(new ycjTask(), 0, 1000); // 每隔1秒执行任务
                    break;
            }
        } catch (Exception e) {
        }
    }

    // 定时器 定时执行
    class qxTask extends TimerTask {
        /**
         * Counts the ticks since this task started: 0 on the first run, then 1, 2 and so on, once
         * a second.
         */
        long l = 0;

        @Override
        public void run() {

            Log.i("time:", GlobalParams.TIME + "    " + info.getQxtime());
            // The remaining time comes from DateUtil.getTime with the deadline info.getQxtime(),
            // GlobalParams.TIME and the tick count. It is stored in ctime before the message is
            // sent, so the handler reads this tick's value.
            ctime = DateUtil.getTime(info.getQxtime(), GlobalParams.TIME, 0, l);
            l++;
            handler.sendEmptyMessage(QX_TIME_UPDATE); // 更新时间

        }
    }

    /**
     * Same as qxTask, but it counts toward info.getWctime() and posts WC_TIME_UPDATE. It is
     * started by Reminder(2).
     */
    class wcTask extends TimerTask {
        long l = 0;

        @Override
        public void run() {

            Log.i("wc_time:", GlobalParams.TIME + "    " + info.getWctime());
            ctime = DateUtil.getTime(info.getWctime(), GlobalParams.TIME, 0, l);
            l++;
            handler.sendEmptyMessage(WC_TIME_UPDATE); // 更新时间
        }
    }

    /**
     * Same as qxTask, but it counts toward info.getCswwctime() and posts YCJ_TIME_UPDATE. It is
     * started by Reminder(3).
     */
    class ycjTask extends TimerTask {
        long l = 0;

        @Override
        public void run() {

            Log.i("ycj_time:", GlobalParams.TIME + "    " + info.getCswwctime());
            ctime = DateUtil.getTime(info.getCswwctime(), GlobalParams.TIME, 0, l);
            l++;
            handler.sendEmptyMessage(YCJ_TIME_UPDATE); // 更新时间
        }
    }
}
