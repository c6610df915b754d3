/*
 * Shows the wallet balance and links to withdrawal, earnings and an explanation screen. onCreate
 * shows the loading panel and starts getUserInfoRunnable on a worker thread. That runnable checks
 * the network, asks MyData for the user info and posts a result code to handler. The handler runs
 * on the main thread, where it writes the balance and hides the loader. onRestart starts the same
 * runnable again, so returning from a screen opened here reloads the balance.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.ZuoWalletLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.PersonInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

public class MyZuoWalletActivity extends CommonActivity implements View.OnClickListener {
    private TitleView titleview;

    private TextView state_tv;
    private TextView money_tv;
    private LinearLayout in_money_ll;
    private LinearLayout earnings_ll;
    private LinearLayout to_money_ll;
    private ListView interest_lv;
    private ZuoWalletLvAdapter adapter;
    private MyData myData;
    /**
     * Written by the worker thread and only tested for null; the handler takes the balance from
     * GlobalParams.personInfo instead.
     */
    private PersonInfo personInfo;

    /**
     * These must differ from HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, since all three are case
     * labels in one switch.
     */
    private static final int GET_USERINFO_SUCCESS = 1;
    private static final int GET_USERINFO_FALL = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zuo_wallet);
        myData = new MyData();
        initView();

        initTips();
        ll_load.setVisibility(View.VISIBLE);
        new Thread(getUserInfoRunnable).start();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.zuo_wallet_titleview);

        state_tv = (TextView) findViewById(R.id.zuo_wallet_state_tv);
        money_tv = (TextView) findViewById(R.id.zuo_wallet_money_tv);
        in_money_ll = (LinearLayout) findViewById(R.id.zuo_wallet_in_money_ll);
        earnings_ll = (LinearLayout) findViewById(R.id.zuo_wallet_my_earnings_ll);
        to_money_ll = (LinearLayout) findViewById(R.id.zuo_wallet_to_money_ll);
        interest_lv = (ListView) findViewById(R.id.zuo_wallet_interest_lv);


        titleview.setTitleText("左钱包");
        titleview.showText(true);
        titleview.setRightText("说明");
        // The "说明" text on the title bar opens the explanation screen; it is wired here because
        // TitleView takes its own listener rather than this activity's onClick.
        titleview.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyZuoWalletActivity.this,
                        MyZuoWalletExplainActivity.class));
            }
        });

        in_money_ll.setOnClickListener(this);
        to_money_ll.setOnClickListener(this);
        earnings_ll.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        // The loader is not shown again here, so a reload after returning happens silently and the
        // balance text just updates when the message arrives.
        new Thread(getUserInfoRunnable).start();
        super.onRestart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zuo_wallet_in_money_ll:
                // Transfer-in has no action beyond this toast.
                ToastUtil.showToast(this,"无法手动转入资金,功能暂未开放");
                break;
            case R.id.zuo_wallet_to_money_ll:
                startActivity(new Intent(this,MyToMoneyActivity.class));
                break;
            case R.id.zuo_wallet_my_earnings_ll:
                startActivity(new Intent(this,MyEarningsActivity.class));
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_USERINFO_SUCCESS:
                    // Concatenating with "" turns whatever getNinfo1 returns into text without
                    // needing a format.
                    money_tv.setText("" + GlobalParams.personInfo.getNinfo1());

                    ll_load.setVisibility(View.GONE);

                    break;
                // Offline and failed fetches only hide the loader, so money_tv keeps its previous
                // text, such as the balance from an earlier load after onRestart.
                case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                case GET_USERINFO_FALL:
                    ll_load.setVisibility(View.GONE);
                    break;
            }
        }
    };

    Runnable getUserInfoRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyZuoWalletActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else{
                    // Blocking network call, which is why this runs on the worker thread.
                    personInfo = myData.getUserInfo();
                    if (personInfo!=null){
                        handler.sendEmptyMessage(GET_USERINFO_SUCCESS);
                    }else{
                        handler.sendEmptyMessage(GET_USERINFO_FALL);
                    }
                }
            } catch (Exception e) {
                // Any exception from the check or the request is reported as GET_USERINFO_FALL, so
                // the loader is still hidden.
                Log.v("获取用户信息", e.toString());
                handler.sendEmptyMessage(GET_USERINFO_FALL);
            }
        }
    };
}
