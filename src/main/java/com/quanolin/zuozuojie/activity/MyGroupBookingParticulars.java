/*
 * Shows the details of one group-buying order, whose order number comes in the intent extra
 * "sorder_num". onCreate runs getGruopBookOrderDetailsRunnable on a new thread. The runnable
 * stores the response in info and posts GET_INFO_SUCCESS, GET_INFO_FALL or the no-network code to
 * handler. On success, setData fills every view from info and picks which action buttons to show
 * from the order and activity status. onClick opens the win and group screens or copies the order
 * number, reading the info that the request stored.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.MyGroupBookParticularInfo;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * 我的拼团详细信息界面
 * ClassName: MyGroupBookingParticulars
 */
public class MyGroupBookingParticulars extends CommonActivity implements View.OnClickListener {

    private MyData myData;
    // 标题栏
    private TitleView titleview;
    // 第一行文字说明 一
    private TextView one_tv;
    // 第一行文字说明 二
    private TextView two_tv;
    // 成团状态图片
    private ImageView state_iv;
    // 收货人 用户名
    private TextView name_tv;
    // 收货人 联系电话
    private TextView phone_tv;
    // 收货人 收货地址
    private TextView address_tv;
    // 拼团信息 状态
    private TextView state_tv;
    // 拼团信息 主图
    private ImageView order_iv;
    // 拼团信息 活动名称
    private TextView title_tv;
    // 拼团信息 活动价格
    private TextView after_money_tv;
    // 拼团信息 原价
    private TextView money_tv;
    // 拼团信息 商品规格
    private TextView rule_tv;
    // 拼团信息 商品数量
    private TextView number_tv;
    // 查看邀请 按钮
    private TextView invitation_tv;
    // 查看中奖 按钮
    private TextView winning_tv;
    // 查看详情
    private TextView look_tv;
    // 实付金额
    private TextView actually_paid_tv;
    // 邀请好友 按钮
    private TextView invite_tv;
    // 订单编号：（流水号）
    private TextView order_number_tv;
    // 复制订单编号
    private TextView copy_tv;
    // 支付方式
    private TextView pay_mode_tv;
    // 支付交易号
    private TextView transaction_number_tv;
    // 下单时间
    private TextView order_time_tv;
    // 成团时间
    private TextView clustering_time_tv;
    // 退款时间
    private TextView refund_time_tv;

    /**
     * Filled from the intent in onCreate and sent as the only argument of the details request.
     */
    private String sorder_num = "";
    /**
     * Set by the worker thread and stays null until a response arrives; onClick and setData read
     * it on the UI thread.
     */
    private MyGroupBookParticularInfo info;

    /**
     * Handler codes. The worker thread sends them for the outcome of the details request.
     */
    private static final int GET_INFO_SUCCESS = 1;
    private static final int GET_INFO_FALL = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group_booking_particulars);
        // getStringExtra returns null when the intent has no such extra; that value is then passed
        // to the request as is.
        sorder_num = getIntent().getStringExtra("sorder_num");
        myData = new MyData();
        initTips();
        initView();
        ll_load.setVisibility(View.VISIBLE);
        // Details load off the UI thread. ll_load stays visible until the handler gets
        // 100 (no network), GET_INFO_FALL or setData finishes.
        new Thread(getGruopBookOrderDetailsRunnable).start();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.group_booking_particulars_titleview);
        titleview.setTitleText("订单详情");
        one_tv = (TextView) findViewById(R.id.group_booking_particulars_one_tv);
        two_tv = (TextView) findViewById(R.id.group_booking_particulars_two_tv);
        state_iv = (ImageView) findViewById(R.id.group_booking_particulars_state_iv);
        name_tv = (TextView) findViewById(R.id.group_booking_particulars_name_tv);
        phone_tv = (TextView) findViewById(R.id.group_booking_particulars_phone_tv);
        address_tv = (TextView) findViewById(R.id.group_booking_particulars_address_tv);
        state_tv = (TextView) findViewById(R.id.group_booking_particulars_state_tv);
        order_iv = (ImageView) findViewById(R.id.group_booking_particulars_order_iv);
        title_tv = (TextView) findViewById(R.id.group_booking_particulars_title_tv);
        after_money_tv = (TextView) findViewById(R.id.group_booking_particulars_after_money_tv);
        money_tv = (TextView) findViewById(R.id.group_booking_particulars_money_tv);
        rule_tv = (TextView) findViewById(R.id.group_booking_particulars_rule_tv);
        number_tv = (TextView) findViewById(R.id.group_booking_particulars_number_tv);
        invitation_tv = (TextView) findViewById(R.id.group_booking_particulars_invitation_tv);
        winning_tv = (TextView) findViewById(R.id.group_booking_particulars_winning_tv);
        look_tv = (TextView) findViewById(R.id.group_booking_particulars_look_tv);
        actually_paid_tv = (TextView) findViewById(R.id.group_booking_particulars_actually_paid_tv);
        invite_tv = (TextView) findViewById(R.id.group_booking_particulars_invite_tv);
        order_number_tv = (TextView) findViewById(R.id.group_booking_particulars_order_number_tv);
        copy_tv = (TextView) findViewById(R.id.group_booking_particulars_copy_tv);
        pay_mode_tv = (TextView) findViewById(R.id.group_booking_particulars_pay_mode_tv);
        transaction_number_tv = (TextView) findViewById(R.id.group_booking_particulars_transaction_number_tv);
        order_time_tv = (TextView) findViewById(R.id.group_booking_particulars_order_time_tv);
        clustering_time_tv = (TextView) findViewById(R.id.group_booking_particulars_clustering_time_tv);
        refund_time_tv = (TextView) findViewById(R.id.group_booking_particulars_refund_time_tv);
        // Only these five views react to taps, and each one's id picks a branch in onClick.
        invitation_tv.setOnClickListener(this);
        winning_tv.setOnClickListener(this);
        look_tv.setOnClickListener(this);
        invite_tv.setOnClickListener(this);
        copy_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_booking_particulars_invitation_tv:
                // This button and the invite-friends button only show a toast.
                ToastUtil.showToast(MyGroupBookingParticulars.this, "该功能正在开发中");
                break;
            case R.id.group_booking_particulars_winning_tv:
                Intent intent = new Intent(MyGroupBookingParticulars.this, MyWinningParticularsActivity.class);
                // Passes on the order number from the loaded details, under the same key the list
                // screen uses to open this screen.
                intent.putExtra("sorder_num", info.getSorder_num());
                startActivity(intent);
                break;
            case R.id.group_booking_particulars_look_tv:
                Intent intent2 = new Intent(MyGroupBookingParticulars.this, WaitingforthecloudsActivity.class);
                // The group screen gets the group id and the order's group status, not the order
                // number.
                intent2.putExtra("ntuan_id", info.getNtuan_id());
                intent2.putExtra("pin_sstatus", info.getPin_sstatus());
                startActivity(intent2);
                break;
            case R.id.group_booking_particulars_invite_tv:
                ToastUtil.showToast(MyGroupBookingParticulars.this, "该功能正在开发中");
                break;
            case R.id.group_booking_particulars_copy_tv:
                // The copy fails with a toast when the details have not loaded yet or the order
                // number is empty.
                if (info != null && !info.getSorder_num().equals("")) {
                    ClipboardUtil.copy(info.getSorder_num(), MyGroupBookingParticulars.this);
                    ToastUtil.showToast(MyGroupBookingParticulars.this, "复制订单编号成功");
                }else{
                    ToastUtil.showToast(MyGroupBookingParticulars.this, "复制订单编号失败");
                }
                break;
        }
    }

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case GET_INFO_SUCCESS:
                        // setData hides the loading view itself after the last field is set.
                        setData();
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case GET_INFO_FALL:
                        // On failure only the loading view is hidden; the detail views keep
                        // whatever the layout gives them.
                        ll_load.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    Runnable getGruopBookOrderDetailsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyGroupBookingParticulars.this)) {
                    // No request is made without a network; the handler just hides the loading
                    // view.
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // info is written on this thread and read by setData on the UI thread after
                    // GET_INFO_SUCCESS.
                    info = myData.getGroupBookOrderPaticularInfo(sorder_num);
                    // A null response counts as a failure; an exception goes the same way through
                    // the catch below.
                    if (info != null) {
                        handler.sendEmptyMessage(GET_INFO_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_INFO_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 获取拼团订单详情", e.toString());
                handler.sendEmptyMessage(GET_INFO_FALL);
            }
        }
    };

    private void setData() {
        // Any status other than these three leaves the header texts and image as the layout sets
        // them.
        switch (info.getPin_sstatus()) {
            case "待成团":
                one_tv.setText("拼团还未成功");
                two_tv.setText("让小伙伴们都来拼团吧~");
                state_iv.setImageResource(R.drawable.group_booking_one);
                break;
            case "已成团":
                one_tv.setText("拼团成功，已经抽奖");
                // The two finished states have no second line, so two_tv is hidden rather than
                // left with layout text.
                two_tv.setVisibility(View.GONE);
                state_iv.setImageResource(R.drawable.group_booking_three);
                break;
            case "拼团失败":
                one_tv.setText("拼团未成功，退款成功");
                two_tv.setVisibility(View.GONE);
                state_iv.setImageResource(R.drawable.group_booking_four);
                break;
        }
        name_tv.setText(info.getScontact_name());
        phone_tv.setText(info.getScontact_phone());
        address_tv.setText(info.getScontact_address());

        //拼团状态
        state_tv.setText(info.getPin_zhuangtai());

        LoadImageUtils.loadImage(this, info.getSproduct_url(), order_iv);//主图
        title_tv.setText(info.getSproduct_title());//主图标题
        // Prices are shown as received, with only a ¥ sign in front; no formatting or rounding.
        after_money_tv.setText("¥"+info.getAcvitr_nprice());//活动价
        money_tv.setText("¥"+info.getNprice());//原价
        // The OR keeps the existing paint flags and adds strike-through, so the original price is
        // crossed out next to the activity price.
        money_tv.getPaint().setFlags(money_tv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        rule_tv.setText(info.getSproperty_text());//规格

        // The quantity is shown as ×1 for every order, whatever the details say.
        number_tv.setText("×1");

        // Buttons are only ever made visible here, never hidden. With act status "进行中", "待成团"
        // shows invite and look, and "拼团失败" shows look only. "已抽奖" shows winning and look, and any
        // other activity status shows look.
        switch (info.getAct_sstatus()) {
            case "进行中":
                if(info.getPin_sstatus().equals("待成团")){
                    invite_tv.setVisibility(View.VISIBLE);
                    look_tv.setVisibility(View.VISIBLE);
                }
                if(info.getPin_sstatus().equals("拼团失败")){
                    look_tv.setVisibility(View.VISIBLE);
                }
                break;
            case "已抽奖":
                winning_tv.setVisibility(View.VISIBLE);
                look_tv.setVisibility(View.VISIBLE);
                break;
            default:
                look_tv.setVisibility(View.VISIBLE);
                break;
        }
        // The amount paid is shown as the activity price, the same value as after_money_tv.
        actually_paid_tv.setText("¥"+info.getAcvitr_nprice());
        order_number_tv.setText("订单编号:"+info.getSorder_num());
        pay_mode_tv.setText("支付方式:"+info.getSpay_way());
        transaction_number_tv.setText("支付交易号:"+info.getSpay_no());
        order_time_tv.setText("下单时间:"+info.getDtime());
        // The group-success time row appears only when the server sends a non-empty time.
        if(!info.getDsucc_time().equals("")){
            clustering_time_tv.setVisibility(View.VISIBLE);
            clustering_time_tv.setText("成团时间:"+info.getDsucc_time());
        }
        // sext1 is shown as the refund time and, like the row above, only when it is non-empty.
        if(!info.getSext1().equals("")){
            refund_time_tv.setVisibility(View.VISIBLE);
            refund_time_tv.setText("退款时间:"+info.getSext1());
        }
        // Hidden last, so the loading view covers the screen until every field above is filled.
        ll_load.setVisibility(View.GONE);
    }
}
