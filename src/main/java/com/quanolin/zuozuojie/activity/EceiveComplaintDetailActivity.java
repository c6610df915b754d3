/*
 * Shows one received complaint, looked up by the "pkid" intent extra, and lets the seller confirm
 * handling it, delete it or open its message board. onCreate starts two worker threads that fetch
 * the details and the pictures. Each thread stores its result in a field and posts a code to the
 * main-thread handler, which fills the views. Showing the details starts a request for the linked
 * order, which needs the details to be loaded first, and for status 4102 it also starts a
 * one-second timer that posts the remaining time. Confirm and delete share one popup: the tapped
 * button sets confirm_type, and the popup's confirm button runs the matching request.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.EvaluatePicInfo;
import com.quanolin.zuozuojie.model.OrderDetailInfo;
import com.quanolin.zuozuojie.model.ReceiveComplaintDetailsInfo;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.DateUtil;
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
 *接收的投诉详情
 */
public class EceiveComplaintDetailActivity extends CommonActivity implements View.OnClickListener{

    /**
     * Source of every network call below; created in onCreate before any worker thread starts.
     */
    private MyData myData;
    /**
     * Codes 1 to 8 pair a success and a failure code for the details, pictures, confirm and delete
     * requests, in that order.
     */
    private static final int GET_DETAILS_SUCCESS = 1;
    private static final int GET_DETAILS_FALL = 2;
    private static final int GET_PIC_SUCCESS = 3;
    private static final int GET_PIC_FALL = 4;
    private static final int CANCEL_COMPLAIN_SUCCESS = 5;
    private static final int CANCEL_COMPLAIN_FALL = 6;
    private static final int DELECT_COMPLAIN_SUCCESS = 7;
    private static final int DELECT_COMPLAIN_FALL = 8;
    /**
     * Posted by fxTask once per tick while the countdown runs.
     */
    private static final int FX_TIME_UPDATE = 17;// 风险时间

    /**
     * Picture records from getComplaintPicRunnable; it posts success only when the list is
     * non-null and non-empty, so GET_PIC_SUCCESS always sees at least one entry.
     */
    private List<EvaluatePicInfo> list;
    /**
     * Complaint key read from the intent in onCreate and passed to every request and to the
     * message board screen.
     */
    private String pkid = "";
    /**
     * Written by the details worker thread and read on the main thread after GET_DETAILS_SUCCESS;
     * the order request and the countdown task also read it.
     */
    private ReceiveComplaintDetailsInfo info;
    /**
     * Reply of the confirm request; its message is toasted on both success and failure.
     */
    private CommonJsonResult cancel_msg;
    /**
     * Full image names of every picture, in list order, handed to the image viewer; the thumbnails
     * use a different name field of the same records.
     */
    private ArrayList<String> picture;              //图片链接
    /**
     * Linked order, fetched only after the details arrive because the request needs the details'
     * order id.
     */
    private OrderDetailInfo orderInfo;

    /**
     * Remaining time text written by the timer thread and shown by FX_TIME_UPDATE; the value "0"
     * ends the countdown.
     */
    private String ctime;
    /**
     * Only one countdown timer is kept: Reminder cancels the old one before making a new one.
     */
    private Timer timer ;
    private int confirm_type = 0;//1留言 3确认处理 4删除
    /**
     * Result of the delete request: "Y" means success, and any other value is toasted as the
     * failure message.
     */
    private String delect_msg = "";

    private TitleView titleview;
    private TextView number_tv;
    private TextView content_tv;
    private TextView copy_tv;
    private TextView state_tv;
    private TextView apply_time_tv;
    private TextView cause_tv;
    private TextView board_tv;
    private TextView anew_tv;
    private TextView cancel_tv;
    private TextView delect_tv;
    private LinearLayout causes_ll;
    private TextView causes_tv;
    private LinearLayout complaint_ll;
    private LinearLayout countdown_ll;
    private TextView countdown_tv;
    private TextView complaint_tv;
    private ImageView complaint_iv1;
    private ImageView complaint_iv2;
    private ImageView commodity_iv;
    private TextView commodity_title_tv;
    private TextView payment_tv;
    private TextView return_money_tv;
    private ImageView phone_iv;
    private ImageView computer_iv;
    private ImageView roll_iv;
    private ImageView straight_iv;
    private ImageView search_iv;
    private ImageView support1_iv;
    private ImageView support2_iv;
    private TextView order_number_tv;
    private TextView order_time_tv;
    private TextView buyer_tv;
    private TextView seller_tv;
    private TextView demand_tv;
    private TextView expressage_tv;
    private LinearLayout taobao_ll;
    private TextView taobao_tv;
    private TextView taobaofl_tv;

    /**
     * One popup shared by the confirm and delete actions; its text and confirm_type are set just
     * before it opens.
     */
    private PopupWindow pw_refuse;
    private View v_refuse;
    private TextView refuse_cancel;
    private TextView refuse_confirm;

    /** 确认取消浮动界面点击事件监听*/
    View.OnClickListener pwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both buttons dismiss the popup first. Confirm then runs the request chosen by
            // confirm_type on a new thread; for type 0 or 1 it starts nothing.
            switch (v.getId()){
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pu.DismissPopWindow(pw_refuse);
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    pu.DismissPopWindow(pw_refuse);
                    switch (confirm_type){
                        case 3:
                            new Thread(confirmReceiveComplaintRunnable).start();
                            break;
                        case 4:
                            new Thread(delectComplainRunnable).start();
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Created on the main thread, so every case here may touch views. Any exception thrown while
     * applying a result is only logged, and the screen keeps what it already shows. Code 100,
     * which the workers post when offline, hides the loading view and shows a network notice.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // A details success does not hide the loading view; setDetailsData starts the
                    // order request, and that request's result hides it.
                    case GET_DETAILS_SUCCESS:
                        //显示数据
                        setDetailsData();
                        break;
                    case GET_DETAILS_FALL:
                        // A failed details fetch only hides the loading view; no action buttons
                        // appear, since only setDetailsData makes them visible.
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_PIC_SUCCESS:
                        // Up to two thumbnails are shown, from the small image names. With three
                        // pictures, the first two appear as thumbnails and the third is reached
                        // only by paging in the viewer.
                        if (list.size() > 0) {
                            complaint_iv1.setVisibility(View.VISIBLE);
                            LoadImageUtils.loadImage(EceiveComplaintDetailActivity.this, Urls.PICTURE_URL + list.get(0).getSpic_name_s(), complaint_iv1);
                        }
                        if (list.size() > 1) {
                            complaint_iv2.setVisibility(View.VISIBLE);
                            LoadImageUtils.loadImage(EceiveComplaintDetailActivity.this, Urls.PICTURE_URL + list.get(1).getSpic_name_s(), complaint_iv2);
                        }

                        // Rebuilt on each success, so a re-fetch after confirming replaces the old
                        // names instead of appending to them.
                        picture = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            picture.add(list.get(i).getSpic_name());
                        }
                        // Both thumbnails get the listener even when one stays hidden; picOnclick
                        // maps each one to index 0 or 1 of picture.
                        complaint_iv1.setOnClickListener(picOnclick);
                        complaint_iv2.setOnClickListener(picOnclick);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_PIC_FALL:
                        ll_load.setVisibility(View.GONE);
                        break;
                    case CANCEL_COMPLAIN_SUCCESS:
                        ToastUtil.showToast(EceiveComplaintDetailActivity.this, cancel_msg.getMsg());
                        // Lets other screens listening for the refresh action reload. The confirm
                        // button and countdown are cleared, then the details and pictures are
                        // fetched again so the new status sets the buttons.
                        if (timer != null) {
                            timer.cancel();
                        }
                        handler.removeMessages(FX_TIME_UPDATE);
                        anew_tv.setVisibility(View.GONE);
                        countdown_ll.setVisibility(View.GONE);
                        Intent intent = new Intent(GlobalParams.ACTION_INTENT_REFRESH);
                        sendBroadcast(intent);
                        new Thread(getComplaintDetailsRunnable).start();
                        new Thread(getComplaintPicRunnable).start();
                        break;
                    case CANCEL_COMPLAIN_FALL:
                        // A failed confirm leaves the countdown and confirm button as they were.
                        ToastUtil.showToast(EceiveComplaintDetailActivity.this, cancel_msg.getMsg());
                        break;
                    case DELECT_COMPLAIN_SUCCESS:
                        ToastUtil.showToast(EceiveComplaintDetailActivity.this, "删除投诉信息成功");
                        // Other screens listening for the refresh action reload, then this screen
                        // closes because the complaint was deleted.
                        Intent intent_2 = new Intent(GlobalParams.ACTION_INTENT_REFRESH);
                        sendBroadcast(intent_2);
                        finish();
                        break;
                    case DELECT_COMPLAIN_FALL:
                        ToastUtil.showToast(EceiveComplaintDetailActivity.this, delect_msg);
                        break;
                    case FX_TIME_UPDATE:
                        Log.v("time", ctime);
                        // ctime comes from the timer thread. "0" hides the countdown and stops the
                        // timer, while any other value is shown as the remaining time.
                        if (ctime.equals("0")) {
                            countdown_ll.setVisibility(View.GONE);
                            if(timer != null){
                                timer.cancel();
                            }
                        }else {
                            countdown_ll.setVisibility(View.VISIBLE);
                            countdown_tv.setText("还剩" + ctime + "自动处理");
                        }
                        // The first tick is scheduled with no delay, so for status 4102 the
                        // loading view is hidden right away, even before the order arrives.
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS: //订单信息获取成功
                        setOrderData();
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD: //订单信息获取失败
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD: //网络不可用
                        ll_load.setVisibility(View.GONE);
                        ToastUtil.showToast(EceiveComplaintDetailActivity.this, "网络不可用，请检查网络");
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception","handleMessage: " + e.toString());
            }
        }
    };

    /** 点击查看图片*/
    View.OnClickListener picOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every thumbnail opens the viewer with the whole picture list; the tapped view
            // decides the starting page.
            Intent intent = new Intent(EceiveComplaintDetailActivity.this, com.quanolin.zuozuojie.photoview.ImagePagerActivity.class);
            intent.putStringArrayListExtra("image_urls", picture);
            switch (v.getId()){
                case R.id.complaint_particulars_complaint_iv1:
                    intent.putExtra("image_index", 0);
                    break;
                case R.id.complaint_particulars_complaint_iv2:
                    intent.putExtra("image_index", 1);
                    break;
            }
            startActivity(intent);
        }
    };

    /** 获取投诉详情*/
    Runnable getComplaintDetailsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // When offline, no request is made and the shared network-failure code is posted
                // instead; any exception during the request counts as a failed fetch.
                if (!NetWorkHelper.isNetworkAvailable(EceiveComplaintDetailActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // The field is set before the message is posted, so the handler reads the new
                    // details when it runs.
                    info = myData.getReceiveComplaintDetailsInfo(pkid);
                    if (info != null) {
                        handler.sendEmptyMessage(GET_DETAILS_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_DETAILS_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("投诉详情",e.toString());
                handler.sendEmptyMessage(GET_DETAILS_FALL);
            }
        }
    };

    /** 获取订单信息*/
    Runnable getOrderDetailsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Reads info.getNorder_id(), so this runnable must only start after the details
                // have loaded, which setDetailsData ensures.
                if (NetWorkHelper.isNetworkAvailable(EceiveComplaintDetailActivity.this)) {
                    orderInfo = myData.getOrderDetails(info.getNorder_id(), "");
                    if (orderInfo != null) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("获取订单信息",e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };

    /** 获取图片*/
    Runnable getComplaintPicRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(EceiveComplaintDetailActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Fetches with pkid and the fixed code passed here; a null or empty list
                    // counts as failure.
                    list = myData.getuPic(pkid, "4101");
                    if (list != null && !list.isEmpty()) {
                        handler.sendEmptyMessage(GET_PIC_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_PIC_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("获取投诉信息图片",e.toString());
                handler.sendEmptyMessage(GET_PIC_FALL);
            }
        }
    };

    /** 卖家确认处理此投诉*/
    Runnable confirmReceiveComplaintRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(EceiveComplaintDetailActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("pkid",pkid);
                    // Success needs a non-null reply whose success flag equals "Y"; a null reply
                    // or any other flag posts the failure code.
                    cancel_msg = myData.confirmReceiveComplaint(pkid);
                    if (cancel_msg != null && cancel_msg.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(CANCEL_COMPLAIN_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CANCEL_COMPLAIN_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("确认投诉",e.toString());
                handler.sendEmptyMessage(CANCEL_COMPLAIN_FALL);
            }
        }
    };

    /** 删除投诉信息*/
    Runnable delectComplainRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(EceiveComplaintDetailActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("pkid",pkid);
                    // Success is posted only for exactly "Y"; null or any other text posts the
                    // failure code.
                    delect_msg = myData.delectComplain(pkid);
                    if (delect_msg != null && delect_msg.equals("Y")) {
                        handler.sendEmptyMessage(DELECT_COMPLAIN_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(DELECT_COMPLAIN_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("删除投诉",e.toString());
                handler.sendEmptyMessage(DELECT_COMPLAIN_FALL);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eceive_complaint_detail);

        pkid = getIntent().getStringExtra("pkid");
        myData = new MyData();
        // pu and pw_loading are set before the popup is built, because the popup listener
        // dismisses through pu.
        pu = new PopupWindowUtil(EceiveComplaintDetailActivity.this);
        pw_loading = pu.loading();
        // All views and the popup exist before the worker threads start, since their results
        // arrive on the handler, which writes to those views.
        initTips();
        initView();
        initPwRefuse();

        ll_load.setVisibility(View.VISIBLE);
        // The two fetches run in parallel and may finish in either order; each one hides the
        // loading view on its own failure path.
        new Thread(getComplaintDetailsRunnable).start(); //获取投诉详情
        new Thread(getComplaintPicRunnable).start();     //获取投诉图片
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown ticks so the timer thread stops posting updates once the screen is
        // gone.
        if (timer != null){
            timer.cancel();
        }
    }

    private void initView() {
        Log.i("11", "111");
        titleview = (TitleView) findViewById(R.id.complaint_particulars_titleview);
        titleview.setTitleText("投诉详情");
        number_tv = (TextView) findViewById(R.id.complaint_particulars_number_tv);
        copy_tv = (TextView) findViewById(R.id.complaint_particulars_copy_tv);
        state_tv = (TextView) findViewById(R.id.complaint_particulars_state_tv);
        apply_time_tv = (TextView) findViewById(R.id.complaint_particulars_apply_time_tv);
        cause_tv = (TextView) findViewById(R.id.complaint_particulars_cause_tv);
        causes_ll = (LinearLayout) findViewById(R.id.complaint_particulars_causes_ll);
        causes_tv = (TextView) findViewById(R.id.complaint_particulars_causes_tv);
        countdown_ll = (LinearLayout) findViewById(R.id.complaint_particulars_countdown_ll);
        countdown_tv = (TextView) findViewById(R.id.complaint_particulars_countdown_tv);
        complaint_ll = (LinearLayout) findViewById(R.id.complaint_particulars_complaint_ll);
        complaint_tv = (TextView) findViewById(R.id.complaint_particulars_complaint_tv);
        complaint_iv1 = (ImageView) findViewById(R.id.complaint_particulars_complaint_iv1);
        complaint_iv2 = (ImageView) findViewById(R.id.complaint_particulars_complaint_iv2);
        commodity_iv = (ImageView) findViewById(R.id.complaint_particulars_commodity_iv);
        commodity_title_tv = (TextView) findViewById(R.id.complaint_particulars_commodity_title_tv);
        payment_tv = (TextView) findViewById(R.id.complaint_particulars_payment_tv);
        return_money_tv = (TextView) findViewById(R.id.complaint_particulars_return_money_tv);
        phone_iv = (ImageView) findViewById(R.id.complaint_particulars_phone_iv);
        computer_iv = (ImageView) findViewById(R.id.complaint_particulars_computer_iv);
        roll_iv = (ImageView) findViewById(R.id.complaint_particulars_roll_iv);
        straight_iv = (ImageView) findViewById(R.id.complaint_particulars_straight_iv);
        search_iv = (ImageView) findViewById(R.id.complaint_particulars_search_ivssss);
        support1_iv = (ImageView) findViewById(R.id.complaint_particulars_support1_iv);
        support2_iv = (ImageView) findViewById(R.id.complaint_particulars_support2_iv);
        order_number_tv = (TextView) findViewById(R.id.complaint_particulars_order_number_tv);
        order_time_tv = (TextView) findViewById(R.id.complaint_particulars_order_time_tv);
        buyer_tv = (TextView) findViewById(R.id.complaint_particulars_buyer_tv);
        seller_tv = (TextView) findViewById(R.id.complaint_particulars_seller_tv);
        demand_tv = (TextView) findViewById(R.id.complaint_particulars_demand_tv);
        expressage_tv = (TextView) findViewById(R.id.complaint_particulars_expressage_tv);
        taobao_ll = (LinearLayout) findViewById(R.id.complaint_particulars_taobao_ll);
        taobao_tv = (TextView) findViewById(R.id.complaint_particulars_taobao_tv);
        taobaofl_tv = (TextView) findViewById(R.id.complaint_particulars_taobaofl_tv);
        board_tv = (TextView) findViewById(R.id.complaint_particulars_board_tv);
        anew_tv = (TextView) findViewById(R.id.complaint_particulars_anew_tv);
        cancel_tv = (TextView) findViewById(R.id.complaint_particulars_cancel_tv);
        delect_tv = (TextView) findViewById(R.id.complaint_particulars_delect_tv);

        // These five views share the activity's onClick; the copy views below have their own
        // listeners.
        board_tv.setOnClickListener(this);
        anew_tv.setOnClickListener(this);
        cancel_tv.setOnClickListener(this);
        delect_tv.setOnClickListener(this);
        copy_tv.setOnClickListener(this);

        /** 复制试客旺旺*/
        buyer_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtil.copy(info.getSbuyer_taobao_name(), EceiveComplaintDetailActivity.this);
                ToastUtil.showToast(EceiveComplaintDetailActivity.this, "复制试客旺旺成功");
            }
        });

        // Same as the buyer view, for the seller name taken from the complaint details.
        seller_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtil.copy(info.getSsaller_tabao_name(), EceiveComplaintDetailActivity.this);
                ToastUtil.showToast(EceiveComplaintDetailActivity.this, "复制卖家旺旺成功");
            }
        });

        // Copies from the order record, which setOrderData also uses for the text shown here.
        order_number_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtil.copy(orderInfo.getSorder_num(), EceiveComplaintDetailActivity.this);
                ToastUtil.showToast(EceiveComplaintDetailActivity.this, "复制订单编号成功");
            }
        });

        // Copies the second order number, the same value that setOrderData shows in this view.
        taobao_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtil.copy(orderInfo.getStaobao_order_num(), EceiveComplaintDetailActivity.this);
                ToastUtil.showToast(EceiveComplaintDetailActivity.this, "复制淘宝订单成功");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.complaint_particulars_board_tv:
                // Type 1 is recorded, but the popup's confirm button starts nothing for it; the
                // message board screen gets pkid.
                confirm_type = 1;
                Intent intent_msg = new Intent(EceiveComplaintDetailActivity.this, MyReceiveMessageBoardActivity.class);
                intent_msg.putExtra("pkid",pkid);
                startActivity(intent_msg);
                break;
            case R.id.complaint_particulars_anew_tv:
                // Confirm and delete each set confirm_type and the popup text before opening it,
                // because the popup's confirm button reads confirm_type to pick the request.
                confirm_type = 3;
                content_tv.setText("您确认已处理此投诉吗?");
                pu.OpenNewPopWindow(pw_refuse, v);
                break;
            case R.id.complaint_particulars_delect_tv:
                confirm_type = 4;
                content_tv.setText("确定要删除投诉信息吗?\n删除后不可恢复,请谨慎操作!");
                pu.OpenNewPopWindow(pw_refuse, v);
                break;
            case R.id.complaint_particulars_copy_tv:
                // The complaint number is copied only when the details are loaded and it is
                // non-empty. Otherwise, a failure toast is shown.
                if (info != null && !info.getScomplain_num().equals("")){
                    ClipboardUtil.copy(info.getScomplain_num(), EceiveComplaintDetailActivity.this);
                    ToastUtil.showToast(EceiveComplaintDetailActivity.this, "复制投诉编号成功");
                }else {
                    ToastUtil.showToast(EceiveComplaintDetailActivity.this, "复制投诉编号失败");
                }
                break;
            // This view only gets its listener in setOrderData, so orderInfo is already loaded
            // when a tap arrives; the single product picture opens in the viewer at index 0.
            case R.id.complaint_particulars_commodity_iv:
                if (orderInfo.getSproduct_pic() != null){
                    ArrayList<String> mlist = new ArrayList<String>();
                    mlist.add(orderInfo.getSproduct_pic());
                    Intent intent = new Intent(EceiveComplaintDetailActivity.this, com.quanolin.zuozuojie.photoview.ImagePagerActivity.class);
                    intent.putExtra("image_index", 0);
                    intent.putStringArrayListExtra("image_urls", mlist);
                    startActivity(intent);
                }
                break;
        }
    }

    /** 确认取消浮动界面*/
    private void initPwRefuse() {
        v_refuse = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        // The popup fills the screen and takes focus; outside touches are not set to dismiss it.
        pw_refuse = new PopupWindow(v_refuse, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_refuse.setFocusable(true);
        pw_refuse.setOutsideTouchable(false);
        pw_refuse.setBackgroundDrawable(new BitmapDrawable());

        // content_tv lives in the popup layout; onClick rewrites it before each opening.
        content_tv = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        refuse_cancel = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        refuse_confirm = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        refuse_cancel.setOnClickListener(pwOnclick);
        refuse_confirm.setOnClickListener(pwOnclick);
    }

    /** 显示投诉详情 */
    private void setDetailsData(){
        number_tv.setText("投诉编号: " + info.getScomplain_num());
        apply_time_tv.setText("申请时间: " + info.getDcomplain_time());
        // The status field holds the status text and an optional cause joined by a pipe, escaped
        // because split takes a regex. For example, "A|B" shows A with cause B, while "A" alone
        // shows A and clears the cause.
        String[] state = info.getSext1().split("\\|");
        state_tv.setText(state[0]);
        if(state.length>1){
            cause_tv.setText(state[1]);
        }else {
            cause_tv.setText("");
        }
        // The message board button is offered for every status.
        board_tv.setVisibility(View.VISIBLE); //留言显示
        // Status 4102 is the only one that offers confirm and starts the countdown. 4105, 4106,
        // 4195 and 4197 offer delete, while 4104 and any other value add no button. Buttons are
        // only made visible here; CANCEL_COMPLAIN_SUCCESS hides the confirm button again.
        switch (info.getNstatus()){
            case "4102": //待卖家确认
                anew_tv.setVisibility(View.VISIBLE);
                Reminder();
                break;
            case "4104":
                break;
            case "4105":
                delect_tv.setVisibility(View.VISIBLE);
                break;
            case "4106":
                delect_tv.setVisibility(View.VISIBLE);
                break;
            case "4195":
                delect_tv.setVisibility(View.VISIBLE);
                break;
            case "4197":
                delect_tv.setVisibility(View.VISIBLE);
                break;
        }
        // The reason and remark sections are made visible only when their text is non-empty;
        // nothing here hides them again on a later re-fetch.
        if(!info.getScomplain_reason().equals("")) {
            causes_ll.setVisibility(View.VISIBLE);
            causes_tv.setText(info.getScomplain_reason());
        }
        if (!info.getScomplain_rrmark().equals("")) {
            complaint_ll.setVisibility(View.VISIBLE);
            complaint_tv.setText(info.getScomplain_rrmark());
        }
        // Started on every details load, including the re-fetch after confirming, so the order
        // views are refreshed too.
        new Thread(getOrderDetailsRunnable).start();
    }

    /** 显示订单详情*/
    private void setOrderData(){
        // Runs on the main thread after the order fetch succeeds; it also enables the product
        // image tap, which needs orderInfo.
        LoadImageUtils.loadImage(this,Urls.PICTURE_URL + orderInfo.getSproduct_pic(),commodity_iv);
        commodity_iv.setOnClickListener(this);
        commodity_title_tv.setText(orderInfo.getSproduct_name());
        payment_tv.setText("￥" + orderInfo.getNpay_amount());
        return_money_tv.setText("￥" + orderInfo.getNreturn_amount());
        // The phone icon and the computer icon each show only for their own buy-way value, so any
        // other value hides both.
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
        // The coupon icon shows for any value except the explicit no value.
        if (orderInfo.getIs_coupon().equals("否")) {
            roll_iv.setVisibility(View.GONE);
        } else {
            roll_iv.setVisibility(View.VISIBLE);
        }
        // Exactly one of the search and direct icons is visible: keyword search shows the search
        // icon, and any other value shows the direct one.
        if (orderInfo.getSsearch_way().equals("关键词搜索")) {
            search_iv.setVisibility(View.VISIBLE);
            straight_iv.setVisibility(View.GONE);
        } else {
            search_iv.setVisibility(View.GONE);
            straight_iv.setVisibility(View.VISIBLE);
        }
        // Each support icon shows only when its flag is "Y".
        if (orderInfo.getIs_pay_hb().equals("Y")) {
            support1_iv.setVisibility(View.VISIBLE);
        } else {
            support1_iv.setVisibility(View.GONE);
        }
        if (orderInfo.getIs_pay_card().equals("Y")) {
            support2_iv.setVisibility(View.VISIBLE);
        } else {
            support2_iv.setVisibility(View.GONE);
        }
        order_number_tv.setText(orderInfo.getSorder_num());
        order_time_tv.setText(orderInfo.getDcreate_time());
        buyer_tv.setText(orderInfo.getSbuyer_taobao_name());
        seller_tv.setText(orderInfo.getSsaller_tabao_name());
        demand_tv.setText(orderInfo.getSreputation());
        expressage_tv.setText(orderInfo.getSexpress_com());
        taobao_ll.setVisibility(View.VISIBLE);
        taobao_tv.setText(orderInfo.getStaobao_order_num());

        // When the second order number is non-empty, the extra label also appears if the push
        // remark is "Y".
        if (!orderInfo.getStaobao_order_num().equals("")){
            taobao_ll.setVisibility(View.VISIBLE);
            taobao_tv.setText(orderInfo.getStaobao_order_num());
            if (!orderInfo.getSpush_remark().equals("") && orderInfo.getSpush_remark().equals("Y")) {
                taobaofl_tv.setVisibility(View.VISIBLE);
            }
        }
        // Hides the loading view once the order is shown.
        ll_load.setVisibility(View.GONE);
    }

// 订单风险定时器
    public void Reminder() {
        try {
            // Cancelling first keeps a single countdown when the details load again after
            // confirming.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // The first tick runs at once and then every 1000 ms, on the timer's own thread.
            timer.schedule(new fxTask(), 0, 1000);

        } catch (Exception e) {
        }
    }

    /**
     * Counts ticks in elapsed, turns the end time into the remaining text through DateUtil, then
     * posts the update for the main thread to show.
     */
    class fxTask extends TimerTask {
        long elapsed = 0;

        @Override
        public void run() {
            Log.i("time:", GlobalParams.TIME + "    " + info.getCheckendtime());
            // elapsed is the number of earlier ticks: 0 on the first run, 1 a second later and 60
            // one minute in. It is passed along with GlobalParams.TIME and the complaint's end
            // time.
            ctime = DateUtil.getTime(info.getCheckendtime(), GlobalParams.TIME, 0, elapsed);
            elapsed++;
            // ctime is written before posting, so the handler shows this tick's value.
            handler.sendEmptyMessage(FX_TIME_UPDATE);
        }
    }
}
