/*
 * Confirms an order for one item: it loads the user's address list, picks an address, fetches the
 * item and address details for that choice, and on a tap places the order and opens the payment
 * page. Each network call runs on a plain thread started by the activity and reports back by
 * sending a code to the main-thread handler, which updates the views and starts the next step.
 * add_id carries the chosen address between these steps. The workers write addressInfos, info and
 * sorder_num before sending their code, and the handler reads them. The pay tap does nothing until
 * the item has loaded, and the back row asks for confirmation in a popup.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.LuckDrawData;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.AddressInfo;
import com.quanolin.zuozuojie.model.ConfirmPaymentInfo;
import com.quanolin.zuozuojie.model.ConfirmPayment_npd_xqing;
import com.quanolin.zuozuojie.model.ConfirmPayment_user_address;
import com.quanolin.zuozuojie.simcpux.PayActivity;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;

import java.util.List;

public class MyLotteryConfirmPayActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set by the handler's default pick or by the selection screen's result. It is sent to both
     * confirmPayment and fightGroups and passed to the selection screen. It starts empty until one
     * of those sets it.
     */
    private String add_id = "";//地址id

    /**
     * Matched by case 1 in onActivityResult, so changing one needs the other changed too.
     */
    private int select_requestCode = 1;// 选择地址的requestCode;
    private int add_requestCode = 2;// 增加地址的requestCode

    private LinearLayout return_ll;// 顶部返回布局

    private LinearLayout null_address_ll;// 无收货地址布局

    private LinearLayout address_ll;// 收货地址布局

    private TextView name_tv; //收货人名字
    private TextView phone_tv; //电话
    private TextView address_tv;// 收货地址

    private ImageView pay_iv;//商品图标
    private TextView title_tv;//标题
    private TextView specification_tv;//规格
    private TextView money_tv;//商品价格
    private TextView number_tv;//商品数量
    private TextView payment_tv;//实付款
    private TextView freight_tv;//运费  （免运费）

    private TextView pay_tv;//付款

    /**
     * These three are read once from the launching Intent in onCreate and passed unchanged to both
     * confirmPayment and fightGroups.
     */
    private String nproduct_id;//拼团商品id
    private String nactive_id;//拼团活动id
    private String sproperty_id;//选择的属性id

    private LuckDrawData luckDrawData;
    private ConfirmPaymentInfo info;//获取拼团信息初始信息

    /**
     * Stays null until setData runs, and the pay tap is ignored while it is null.
     */
    private ConfirmPayment_npd_xqing npd_xqing;//商品
    private ConfirmPayment_user_address user_address;//地址
    /**
     * The worker sets this before it sends the success code, and the handler reads it to build the
     * payment page extras.
     */
    private String sorder_num;//订单号

    /**
     * Replaced on each fetch by getAddressInfoRunnable and read only by the handler's
     * GET_ADDRESS_SUCCESS case.
     */
    private List<AddressInfo> addressInfos;// 这个用来获取默认地址和地址数量
    private MyData myData;

    private View v_cancel;
    private PopupWindow pw_cancel;
    private TextView cancel_content, cancel_cancel, cancel_confirm;

    /**
     * These codes share one switch with the HandlerKeys codes, so any new code must differ from
     * those.
     */
    public static final int GET_INFO_SUCCESS = 3;// 获取拼团信息成功
    public static final int GET_INFO_FAILD = 4;// 获取拼团信息失败

    public static final int GET_ADDRESS_SUCCESS = 5;// 获取收货地址成功
    public static final int GET_ADDRESS_FAILD = 6;// 获取收货地址失败

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_confirm_pay);

        luckDrawData = new LuckDrawData();
        myData = new MyData();

        // getStringExtra returns null for a missing extra, and the values are passed on as they
        // are.
        nproduct_id = getIntent().getStringExtra("nproduct_id");
        nactive_id = getIntent().getStringExtra("nactive_id");
        sproperty_id = getIntent().getStringExtra("sproperty_id");

        // Views and the popup are built before the first fetch starts, because the handler writes
        // to them when results arrive.
        initView();
        initPwCancel();

        new Thread(getAddressInfoRunnable).start();
    }

    private void initView() {
        return_ll = (LinearLayout) findViewById(R.id.ottery_confirm_pay_return_ll);
        null_address_ll = (LinearLayout) findViewById(R.id.ottery_confirm_pay_null_address_ll);
        address_ll = (LinearLayout) findViewById(R.id.ottery_confirm_pay_address_ll);

        name_tv = (TextView) findViewById(R.id.ottery_confirm_pay_name_tv);
        phone_tv = (TextView) findViewById(R.id.ottery_confirm_pay_phone_tv);
        address_tv = (TextView) findViewById(R.id.ottery_confirm_pay_address_tv);

        pay_iv = (ImageView) findViewById(R.id.ottery_confirm_pay_iv);
        title_tv = (TextView) findViewById(R.id.ottery_confirm_pay_title_tv);
        specification_tv = (TextView) findViewById(R.id.ottery_confirm_pay_specification_tv);
        money_tv = (TextView) findViewById(R.id.ottery_confirm_pay_money_tv);
        number_tv = (TextView) findViewById(R.id.ottery_confirm_pay_number_tv);
        payment_tv = (TextView) findViewById(R.id.ottery_confirm_pay_actual_payment_tv);
        freight_tv = (TextView) findViewById(R.id.ottery_confirm_pay_freight_tv);

        pay_tv = (TextView) findViewById(R.id.ottery_confirm_pay_tv);

        return_ll.setOnClickListener(this);
        null_address_ll.setOnClickListener(this);
        address_ll.setOnClickListener(this);
        pay_tv.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, so returning from the add or selection
        // screen fetches the list again and reruns the address pick.
        new Thread(getAddressInfoRunnable).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ottery_confirm_pay_return_ll:
                // The back row does not close the screen; it shows the confirmation popup over the
                // window.
                pw_cancel.showAtLocation(v, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.ottery_confirm_pay_null_address_ll:
                // Started without a request code, so a newly added address is picked up by the
                // fetch in onStart when this screen shows again.
                Intent add = new Intent(MyLotteryConfirmPayActivity.this, MyAddNewAddressActivity.class);
                startActivity(add);
                break;
            case R.id.ottery_confirm_pay_address_ll:
                Intent select = new Intent(MyLotteryConfirmPayActivity.this, LuckyDrawSelectAddressActivity.class);
                // The current id goes along, and the chosen one comes back through
                // onActivityResult under request code 1.
                select.putExtra("add_id", add_id);
                startActivityForResult(select, select_requestCode);
                break;
            // Once the goods have loaded, a tap starts an order request and the button stays
            // disabled until it ends. A result of 101 opens the payment page.
            case R.id.ottery_confirm_pay_tv:
                if (npd_xqing == null) {
                    break;
                }
                pay_tv.setEnabled(false);
                new Thread(fightGroupsRunnable).start();
                break;
            default:
                break;
        }
    }

    private void initPwCancel() {
        v_cancel = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);

        // The popup fills the window, so its layout covers the whole order screen while it is
        // shown.
        pw_cancel = new PopupWindow(v_cancel, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        // Being focusable, the popup takes key input while open instead of the activity.
        pw_cancel.setFocusable(true);
        pw_cancel.setOutsideTouchable(false);
        pw_cancel.setBackgroundDrawable(new BitmapDrawable());

        cancel_content = (TextView) v_cancel.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        cancel_content.setText("确定要放弃付款吗?\n您尚未完成支付，喜欢的商品\n可能会被抢空哦~");
        cancel_cancel = (TextView) v_cancel.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        cancel_confirm = (TextView) v_cancel.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        cancel_cancel.setText("暂时放弃");
        cancel_confirm.setText("继续支付");
        cancel_confirm.setTextColor(getResources().getColor(R.color.common_tone));

        cancel_cancel.setOnClickListener(cancelOnclick);
        cancel_confirm.setOnClickListener(cancelOnclick);
    }

    View.OnClickListener cancelOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    // Giving up opens the details screen with the current address id; finish is
                    // not called, so this screen stays beneath it.
                    Intent intent = new Intent(MyLotteryConfirmPayActivity.this, MyLotteryCommodityDetailsActivity.class);
                    intent.putExtra("add_id", add_id);
                    startActivity(intent);
                    pw_cancel.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    // Continuing only closes the popup and leaves the order screen as it was.
                    pw_cancel.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Created during construction on the main thread, so worker messages are handled on that
     * thread, where touching views is allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any exception while handling a message, such as from a null field in an address or
            // in the loaded data, is logged and the message dropped, so the screen keeps its last
            // state.
            try {
                switch (msg.what) {
                    case GET_INFO_SUCCESS:
                        setData();
                        break;
                    case GET_ADDRESS_SUCCESS:
                        // The worker sends this code only for a non-empty list. An address already
                        // chosen that is still in the list is kept.
                        for (int i = 0; i < addressInfos.size(); i++) {
                            // Example: the selection screen set add_id to B's pkid and the fresh
                            // list is [A, B], so this matches B and reloads the goods without
                            // changing add_id.
                            if (addressInfos.get(i).getPkid().equals(add_id)) {
                                new Thread(collectCommodityRunnable).start();
                                address_ll.setVisibility(View.VISIBLE);
                                null_address_ll.setVisibility(View.GONE);
                                return;
                            }
                        }
                        // Otherwise the first entry whose getSext2() is "Y" is taken as the
                        // default, and the return skips the fallback below.
                        for (int i = 0; i < addressInfos.size(); i++) {
                            // Example: for [A with sext2 N, B with sext2 Y] and no earlier match,
                            // add_id becomes B's pkid.
                            if (addressInfos.get(i).getSext2().equals("Y")) {
                                add_id = addressInfos.get(i).getPkid();
                                new Thread(collectCommodityRunnable).start();
                                address_ll.setVisibility(View.VISIBLE);
                                null_address_ll.setVisibility(View.GONE);
                                return;
                            }
                        }
                        // No entry is marked Y, so the first in list order is used; index 0 exists
                        // because the worker sends this code only for a non-empty list.
                        add_id = addressInfos.get(0).getPkid();
                        new Thread(collectCommodityRunnable).start();
                        address_ll.setVisibility(View.VISIBLE);
                        null_address_ll.setVisibility(View.GONE);
                        break;
                    case GET_ADDRESS_FAILD:
                        Log.v("****", "*******");
                        // The goods still load with whatever add_id holds, so the item shows even
                        // without an address, and the empty-address row offers to add one.
                        new Thread(collectCommodityRunnable).start();
                        address_ll.setVisibility(View.GONE);
                        null_address_ll.setVisibility(View.VISIBLE);
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS: {
                        //拼团成功，跳向支付
                        Intent intent = new Intent(MyLotteryConfirmPayActivity.this, PayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("sorder_number", sorder_num);
                        bundle.putString("sproduct_name", npd_xqing.getSproduct_title());
                        bundle.putString("sproduct_id", nproduct_id);
                        bundle.putString("sumprice", npd_xqing.getNactive_price());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    }
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD: // 网络不可用
                        // Shared by all three workers; each sends this code without calling the
                        // server.
                        ToastUtil.showToast(MyLotteryConfirmPayActivity.this, "网络不可用，请检查网络");
                        break;
                    // Codes 102 and GET_INFO_FAILD have no case and end here, leaving the screen
                    // unchanged.
                    default:
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    /**
     * 获取拼团商品和收货地址信息
     */
    Runnable collectCommodityRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyLotteryConfirmPayActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.v("nproduct_id", nproduct_id);
                    Log.v("nactive_id", nactive_id);
                    Log.v("sproperty_id", sproperty_id);
                    Log.v("add_id", add_id);
                    // Blocking call on this worker thread. The result goes into the shared field
                    // before the success code is sent, so setData sees it.
                    info = luckDrawData.confirmPayment(nproduct_id, nactive_id, sproperty_id, add_id);

                    if (info != null) {
                        handler.sendEmptyMessage(GET_INFO_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_INFO_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v(" 开团商品和收货地址", e.toString());
                handler.sendEmptyMessage(GET_INFO_FAILD);
            }
        }
    };

    /**
     * 自动获取地址信息，获取默认地址
     */
    Runnable getAddressInfoRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyLotteryConfirmPayActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Called with 1 and 100. The returned list replaces any earlier one before the
                    // handler reads it.
                    addressInfos = myData.getAddressInfo(1, 100);

                    // Null and empty lists both count as failure, which lets the handler's
                    // fallback read entry 0 without a size check.
                    if (addressInfos != null && !addressInfos.isEmpty()) {
                        handler.sendEmptyMessage(GET_ADDRESS_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_ADDRESS_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v(" 开团商品和收货地址", e.toString());
                handler.sendEmptyMessage(GET_ADDRESS_FAILD);
            }
        }
    };


    private void setData() {

        // Storing the item here is what lets the pay tap go ahead.
        npd_xqing = info.getNpd_xqing();

        // Only the first address in the reply is shown. When the reply has none, the address views
        // keep their earlier text.
        if (info.getUser_address() != null && !info.getUser_address().isEmpty()) {
            user_address = info.getUser_address().get(0);

            name_tv.setText(user_address.getSperson());
            phone_tv.setText(user_address.getStelphone());
            address_tv.setText(user_address.getSaddress());
        }

        LoadImageUtils.loadImage(this, npd_xqing.getSproduct_url(), pay_iv);
        title_tv.setText(npd_xqing.getSproduct_title());
        specification_tv.setText(npd_xqing.getSproperty_text());
        money_tv.setText("¥" + npd_xqing.getNactive_price());
        // Quantity is always one, so the amount due equals the item price: a price of 9.9 shows
        // ¥9.9 on both lines.
        number_tv.setText("x" + "1");
        payment_tv.setText("¥" + npd_xqing.getNactive_price());
        freight_tv.setText("(免运费)");
    }

    //选择地址返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results are ignored, keeping the current address.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The selection screen returns the chosen id under pkid, and the goods reload
                    // for it. The list fetch in onStart keeps this id as long as it is in the
                    // list.
                    add_id = data.getStringExtra("pkid");
                    new Thread(collectCommodityRunnable).start();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 拼团
     */
    Runnable fightGroupsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyLotteryConfirmPayActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.v("nproduct_id", nproduct_id);
                    Log.v("nactive_id", nactive_id);
                    Log.v("sproperty_id", sproperty_id);
                    Log.v("add_id", add_id);
                    // Blocking order request; the string N is treated as failure and anything else
                    // as the order number.
                    sorder_num = luckDrawData.fightGroups(nproduct_id, nactive_id, sproperty_id, add_id);

                    // A null result throws here and is caught below, which sends the same failure
                    // code as N.
                    if (!sorder_num.equals("N")) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v(" 拼团", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            } finally {
                // The re-enable is posted because views must not be touched from this worker. It
                // is queued after the result message, so the payment page starts first, and it
                // runs on every path, including the network and exception ones.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pay_tv.setEnabled(true);
                    }
                });
            }
        }
    };
}
