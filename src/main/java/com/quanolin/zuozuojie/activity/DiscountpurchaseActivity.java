/*
 * Shows one discounted product, found by the pkid extra, and lists the ways to buy it in three
 * sections. onCreate binds the views, shows the loading layout and starts getDicountRunnable on a
 * new thread. That worker fills the shared info field and posts a what-code to handler. On
 * success, handler fills the product views, reveals each section header that has at least one
 * non-empty value, and calls addLvList to build the three lists. A header click shows or hides its
 * list, and an item click opens a QR, password or link screen with the matching info value.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.CommonDiscountLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.DiscountInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 折扣购买商品
 */

public class DiscountpurchaseActivity extends CommonActivity implements View.OnClickListener {

    /**
     * Message codes sent from getDicountRunnable to handler. The network failure code comes from
     * HandlerKeys and shares the GET_DISCOUNT_FALL branch.
     */
    private final static int GET_DISCOUNT_SUCCESS = 1;
    private final static int GET_DISCOUNT_FALL = 2;

    private TitleView titleview;
    private ImageView commodity_iv;//商品图片
    private TextView commodity_name_tv;//商品名
    private TextView commodity_money_tv;//商品价格
    private TextView shop_name_tv;//店铺名
    private LinearLayout taobao_ll;
    private ImageView taobao_iv;
    private LinearLayout jindong_ll;
    private ImageView jindong_iv;
    private LinearLayout pinduoduo_ll;
    private ImageView pinduoduo_iv;
    private MyListView taobao_lv;
    private MyListView jindong_lv;
    private MyListView pinduoduo_lv;

    private CommonDiscountLvAdapter lvAdapter;

    /**
     * Label of the item last clicked in each list. Only the item listeners set and read these
     * values, to choose the screen to open.
     */
    private String taobao_select = "";
    private String jindong_select = "";
    private String pinduoduo_select = "";
    /**
     * Labels shown in each list, rebuilt by addLvList. The item listeners read them by position,
     * so they must stay the same lists the adapters were given.
     */
    private List<String> taobao_list = null;
    private List<String> jindong_list = null;
    private List<String> pinduoduo_list = null;

    /**
     * true means the next header click expands the list. Each starts true, so the first click
     * shows the list with the common_top arrow and sets false, and the second click hides it with
     * common_bottom and sets true again.
     */
    private boolean taobaoState = true;         //展开淘宝
    private boolean jindongState = true;        //展开京东
    private boolean pinduoduoState = true;      //展开拼多多

    /**
     * Written by the worker thread in getDicountRunnable and read on the handler's thread after
     * GET_DISCOUNT_SUCCESS. It is null until then, so nothing may read it before that message.
     */
    private DiscountInfo info;
    /**
     * Product key from the launching intent. getStringExtra gives null when the extra is absent,
     * and the value goes unchanged to getDiscountInfo.
     */
    private String pkid = "";
    private MyData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discountpurchase);
        Intent intent = getIntent();
        pkid = intent.getStringExtra("pkid");
        data = new MyData();
        initTips();
        // initView must run before the thread starts, because the handler writes into the views it
        // binds.
        initView();
        // The loading layout stays shown until handler receives a success or failure code.
        ll_load.setVisibility(View.VISIBLE);
        new Thread(getDicountRunnable).start();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.discount_purchase_titleview);
        titleview.setTitleText("折扣购买商品");
        commodity_iv = (ImageView) findViewById(R.id.discount_purchase_commodity_iv);
        commodity_name_tv = (TextView) findViewById(R.id.discount_purchase_commodity_name_tv);
        commodity_money_tv = (TextView) findViewById(R.id.discount_purchase_commodity_money_tv);
        shop_name_tv = (TextView) findViewById(R.id.discount_purchase_shop_name_tv);
        taobao_ll = (LinearLayout) findViewById(R.id.discount_purchase_taobao_ll);
        taobao_iv = (ImageView) findViewById(R.id.discount_purchase_taobao_iv);
        jindong_ll = (LinearLayout) findViewById(R.id.discount_purchase_jindong_ll);
        jindong_iv = (ImageView) findViewById(R.id.discount_purchase_jindong_iv);
        pinduoduo_ll = (LinearLayout) findViewById(R.id.discount_purchase_pinduoduo_ll);
        pinduoduo_iv = (ImageView) findViewById(R.id.discount_purchase_pinduoduo_iv);
        taobao_lv = (MyListView) findViewById(R.id.discount_purchase_taobao_lv);
        jindong_lv = (MyListView) findViewById(R.id.discount_purchase_jindong_lv);
        pinduoduo_lv = (MyListView) findViewById(R.id.discount_purchase_pinduoduo_lv);

        // Only the three headers get click listeners, and onClick tells them apart by view id.
        taobao_ll.setOnClickListener(this);
        jindong_ll.setOnClickListener(this);
        pinduoduo_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Each case flips one section on its own; the three sections share no state.
        switch (v.getId()) {
            case R.id.discount_purchase_taobao_ll:
                if (taobaoState) {
                    taobao_iv.setImageResource(R.drawable.common_top);
                    taobao_lv.setVisibility(View.VISIBLE);
                    taobaoState = false;
                } else {
                    taobao_iv.setImageResource(R.drawable.common_bottom);
                    taobao_lv.setVisibility(View.GONE);
                    taobaoState = true;
                }
                break;
            case R.id.discount_purchase_jindong_ll:
                if (jindongState) {
                    jindong_iv.setImageResource(R.drawable.common_top);
                    jindong_lv.setVisibility(View.VISIBLE);
                    jindongState = false;
                } else {
                    jindong_iv.setImageResource(R.drawable.common_bottom);
                    jindong_lv.setVisibility(View.GONE);
                    jindongState = true;
                }
                break;
            case R.id.discount_purchase_pinduoduo_ll:
                if (pinduoduoState) {
                    pinduoduo_iv.setImageResource(R.drawable.common_top);
                    pinduoduo_lv.setVisibility(View.VISIBLE);
                    pinduoduoState = false;
                } else {
                    pinduoduo_iv.setImageResource(R.drawable.common_bottom);
                    pinduoduo_lv.setVisibility(View.GONE);
                    pinduoduoState = true;
                }
                break;
        }
    }

    //动态添加列表项
    private void addLvList() {

        // Each list holds only the options whose info value is non-empty, in a fixed order, so
        // positions shift when an option is missing. The check compares against the blank string,
        // so a null getter result would throw here; handleMessage catches that and skips the rest
        // of its success case.
        taobao_list = new ArrayList<String>();
        if (!info.getStaobao_ewm().equals("")) {
            taobao_list.add("淘宝二维码");
        }
        if (!info.getStaobao_kl().equals("")) {
            taobao_list.add("淘口令");
        }
        if (!info.getStaobao_yhqewm().equals("")) {
            taobao_list.add("淘宝优惠券二维码");
        }
        if (!info.getStaobao_yhqkl().equals("")) {
            taobao_list.add("淘口令优惠券");
        }
        // lvAdapter is reassigned for each section, and each list view keeps the adapter instance
        // it was given.
        lvAdapter = new CommonDiscountLvAdapter(this, taobao_list);
        taobao_lv.setAdapter(lvAdapter);
        lvAdapter.notifyDataSetChanged();
        taobao_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label, not the position, picks the action, because positions shift. For
                // example, if getStaobao_ewm() is empty and getStaobao_kl() is not, position 0
                // holds 淘口令 and maps to selecPosition 1. An unknown label leaves -1, and nothing
                // opens.
                taobao_select = taobao_list.get(position);
                int selecPosition = -1;
                switch (taobao_select) {
                    case "淘宝二维码":
                        selecPosition = 0;
                        break;
                    case "淘口令":
                        selecPosition = 1;
                        break;
                    case "淘宝优惠券二维码":
                        selecPosition = 2;
                        break;
                    case "淘口令优惠券":
                        selecPosition = 3;
                        break;
                    default:
                        break;
                }
                // QR options pass the image value as pic along with a state tag. Password options
                // pass only kl.
                switch (selecPosition) {
                    case 0:
                        Intent intent = new Intent(DiscountpurchaseActivity.this, CommonQRCodeActivity.class);
                        intent.putExtra("pic", info.getStaobao_ewm());
                        intent.putExtra("state", "taobao1");
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(DiscountpurchaseActivity.this, CommonNewPasswordCouponActivity.class);
                        intent.putExtra("kl", info.getStaobao_kl());
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(DiscountpurchaseActivity.this, CommonCouponQRCodeActivity.class);
                        intent.putExtra("pic", info.getStaobao_yhqewm());
                        intent.putExtra("state", "taobao1");
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(DiscountpurchaseActivity.this, CommonNewpassword.class);
                        intent.putExtra("kl", info.getStaobao_yhqkl());
                        startActivity(intent);
                        break;
                }
            }
        });


        // Built the same way as the taobao section. Its link options open CommonCopyLinkActivity
        // with lj and a state tag.
        jindong_list = new ArrayList<String>();
        if (!info.getSjd_ewm().equals("")) {
            jindong_list.add("京东二维码");
        }
        if (!info.getSjd_lj().equals("")) {
            jindong_list.add("京东链接");
        }
        if (!info.getSjd_yhqewm().equals("")) {
            jindong_list.add("京东优惠券二维码");
        }
        if (!info.getSjd_yhqlj().equals("")) {
            jindong_list.add("京东优惠券链接");
        }
        lvAdapter = new CommonDiscountLvAdapter(this, jindong_list);
        jindong_lv.setAdapter(lvAdapter);
        lvAdapter.notifyDataSetChanged();
        jindong_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                jindong_select = jindong_list.get(position);
                int selecPosition = -1;
                switch (jindong_select) {
                    case "京东二维码":
                        selecPosition = 0;
                        break;
                    case "京东链接":
                        selecPosition = 1;
                        break;
                    case "京东优惠券二维码":
                        selecPosition = 2;
                        break;
                    case "京东优惠券链接":
                        selecPosition = 3;
                        break;
                    default:
                        break;
                }
                switch (selecPosition) {
                    case 0:
                        Intent intent = new Intent(DiscountpurchaseActivity.this, CommonQRCodeActivity.class);
                        intent.putExtra("pic", info.getSjd_ewm());
                        intent.putExtra("state", "jindong1");
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(DiscountpurchaseActivity.this, CommonCopyLinkActivity.class);
                        intent.putExtra("lj", info.getSjd_lj());
                        intent.putExtra("state", "jindong1");
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(DiscountpurchaseActivity.this, CommonCouponQRCodeActivity.class);
                        intent.putExtra("pic", info.getSjd_yhqewm());
                        intent.putExtra("state", "jindong1");
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(DiscountpurchaseActivity.this, CommonCopyLinkActivity.class);
                        intent.putExtra("lj", info.getSjd_yhqlj());
                        // The state tag separates the coupon link (jindong2) from the plain link
                        // (jindong1), which go to the same target screen.
                        intent.putExtra("state", "jindong2");
                        startActivity(intent);
                        break;
                }
            }
        });

        // Built the same way again. The labels added here must match the switch cases below
        // exactly, or a click opens nothing.
        pinduoduo_list = new ArrayList<String>();
        if (!info.getSpdd_ewm().equals("")) {
            pinduoduo_list.add("拼多多二维码");
        }
        if (!info.getSpdd_lj().equals("")) {
            pinduoduo_list.add("拼多多链接");
        }
        if (!info.getSpdd_yhqewm().equals("")) {
            pinduoduo_list.add("拼多多优惠券二维码");
        }
        if (!info.getSpdd_yhqlj().equals("")) {
            pinduoduo_list.add("拼多多优惠券链接");
        }
        lvAdapter = new CommonDiscountLvAdapter(this, pinduoduo_list);
        pinduoduo_lv.setAdapter(lvAdapter);
        lvAdapter.notifyDataSetChanged();
        pinduoduo_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pinduoduo_select = pinduoduo_list.get(position);
                int selecPosition = -1;
                switch (pinduoduo_select) {
                    case "拼多多二维码":
                        selecPosition = 0;
                        break;
                    case "拼多多链接":
                        selecPosition = 1;
                        break;
                    case "拼多多优惠券二维码":
                        selecPosition = 2;
                        break;
                    case "拼多多优惠券链接":
                        selecPosition = 3;
                        break;
                    default:
                        break;
                }
                switch (selecPosition) {
                    case 0:
                        Intent intent = new Intent(DiscountpurchaseActivity.this, CommonQRCodeActivity.class);
                        intent.putExtra("pic", info.getSpdd_ewm());
                        intent.putExtra("state", "pinduoduo1");
                        startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(DiscountpurchaseActivity.this, CommonCopyLinkActivity.class);
                        intent.putExtra("lj", info.getSpdd_lj());
                        intent.putExtra("state", "pinduoduo1");
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(DiscountpurchaseActivity.this, CommonCouponQRCodeActivity.class);
                        intent.putExtra("pic", info.getSpdd_yhqewm());
                        intent.putExtra("state", "pinduoduo1");
                        startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(DiscountpurchaseActivity.this, CommonCopyLinkActivity.class);
                        intent.putExtra("lj", info.getSpdd_yhqlj());
                        // pinduoduo2 marks the coupon link, and pinduoduo1 marks the other three
                        // options.
                        intent.putExtra("state", "pinduoduo2");
                        startActivity(intent);
                        break;
                }
            }
        });

    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it is bound
     * to the main thread's Looper. That lets it update views that the worker thread must not
     * touch.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {

                    case GET_DISCOUNT_SUCCESS:
                        //商品信息
                        LoadImageUtils.loadImage(DiscountpurchaseActivity.this, info.getSproduct_url(), commodity_iv);
                        // Product fields come straight from info. The price is shown with a ¥
                        // prefix.
                        commodity_name_tv.setText(info.getSproduct_title());
                        commodity_money_tv.setText(info.getNprice());
                        commodity_money_tv.setText("¥" + info.getNprice());
                        shop_name_tv.setText(info.getSshop_name());
                        //判断是否显示
                        if (!info.getStaobao_ewm().equals("") || !info.getStaobao_kl().equals("") || !info.getStaobao_yhqewm().equals("") || !info.getStaobao_yhqkl().equals("")) {
                            // Reached when at least one of the four taobao values is non-empty.
                            // Otherwise the header keeps the visibility its layout gives it.
                            taobao_ll.setVisibility(View.VISIBLE);
                        }
                        if (!info.getSjd_ewm().equals("") || !info.getSjd_lj().equals("") || !info.getSjd_yhqewm().equals("") || !info.getSjd_yhqlj().equals("")) {
                            jindong_ll.setVisibility(View.VISIBLE);
                        }
                        if (!info.getSpdd_ewm().equals("") || !info.getSpdd_lj().equals("") || !info.getSpdd_yhqewm().equals("") || !info.getSpdd_yhqlj().equals("")) {
                            pinduoduo_ll.setVisibility(View.VISIBLE);
                        }
                        // The lists are built only after the headers are set. ll_load is hidden
                        // only if addLvList returns normally.
                        addLvList();
                        ll_load.setVisibility(View.GONE);
                        break;
                    // Both failure codes only hide the loader, leaving the product views empty.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case GET_DISCOUNT_FALL:
                        ll_load.setVisibility(View.GONE);
                        break;
                }
            } catch (Exception e) {
                // An exception from any case is logged here and goes no further.
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    //请求网络data线程类
    Runnable getDicountRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Runs on the background thread started in onCreate, so the network check and the
                // data.getDiscountInfo call stay off the UI thread.
                boolean isNetworkAvailable = NetWorkHelper.isNetworkAvailable(DiscountpurchaseActivity.this);
                if (!isNetworkAvailable) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);//网络异常
                } else {
                    // info is assigned before the message is sent, so the handler sees the new
                    // value. A null result counts as a failed fetch.
                    info = data.getDiscountInfo(pkid);
                    if (info != null) {
                        handler.sendEmptyMessage(GET_DISCOUNT_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_DISCOUNT_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 折扣购买商品", e.toString());
                // Any exception during the fetch, including one from getDiscountInfo, is reported
                // as GET_DISCOUNT_FALL.
                handler.sendEmptyMessage(GET_DISCOUNT_FALL);
            }
        }
    };
}
