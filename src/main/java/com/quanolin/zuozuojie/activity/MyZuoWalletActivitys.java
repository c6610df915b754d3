/*
 * Shows two deposit balances, each with its own withdraw button, plus an explanation link in the
 * title bar. onCreate and onRestart start getUserInfoRunnable on a worker thread. That runnable
 * fetches user info through MyData and posts a result code to handler, which formats both balances
 * on the main thread. A second runnable, getBuyingshowMoneyRunnable, follows the same pattern for
 * a separate amount, which overwrites the second balance with the server's message text. Each
 * runnable writes its result field before posting the code the handler reads it by.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.ZuoWalletLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.PersonInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

public class MyZuoWalletActivitys extends CommonActivity implements View.OnClickListener {
    private TitleView titleview;

    /**
     * money_tv1 and out_tv1 belong to the first fund; money_tv2 and out_tv2 belong to the
     * buyer-show fund.
     */
    private TextView money_tv1,money_tv2;
    private TextView out_tv1,out_tv2;

    private ZuoWalletLvAdapter adapter;
    private MyData myData;
    private PersonInfo personInfo;
    /**
     * Holds the buyer-show response; the handler reads only its message text, and only after
     * GET_BUYINGSHOWMONEY_SUCCESS.
     */
    private CommonJsonResult buyingshowMoney;

    /**
     * All four codes share one switch with HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, so each must
     * have its own value to compile.
     */
    private static final int GET_USERINFO_SUCCESS = 1;
    private static final int GET_USERINFO_FALL = 2;
    private static final int GET_BUYINGSHOWMONEY_SUCCESS = 3;
    private static final int GET_BUYINGSHOWMONEY_FALL = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zuo_wallets);
        myData = new MyData();
        initView();

        initTips();
        ll_load.setVisibility(View.VISIBLE);
        // The loader is shown first so the wait is covered; every code in the handler's switch
        // hides it again.
        new Thread(getUserInfoRunnable).start();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.zuo_wallet_titleviews);

        money_tv1 = (TextView) findViewById(R.id.zuo_wallet_money_tv1);
        out_tv1 = (TextView) findViewById(R.id.zuo_wallet_out_tv1);
        money_tv2 = (TextView) findViewById(R.id.zuo_wallet_money_tv2);
        out_tv2 = (TextView) findViewById(R.id.zuo_wallet_out_tv2);


        titleview.setTitleText("左钱包保证金");
        titleview.showText(true);
        titleview.setRightText("说明");
        titleview.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyZuoWalletActivitys.this,
                        MyZuoWalletExplainActivity.class));
            }
        });

        out_tv1.setOnClickListener(this);
        out_tv2.setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        // Reloads both balances on return, for example after a withdrawal in MyToMoneyActivity,
        // without showing the loader again.
        new Thread(getUserInfoRunnable).start();
        super.onRestart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zuo_wallet_out_tv1:
                Intent intents = new Intent(this, MyToMoneyActivity.class);
                // Both buttons open the same withdrawal screen and differ only in the "type"
                // extra, "试用资金" here and "买家秀试用资金" below, so the value must match what
                // MyToMoneyActivity expects.
                intents.putExtra("type", "试用资金");
                startActivity(intents);
                break;
            case R.id.zuo_wallet_out_tv2:
                Intent intents1 = new Intent(this, MyToMoneyActivity.class);
                intents1.putExtra("type", "买家秀试用资金");
                startActivity(intents1);
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_USERINFO_SUCCESS:
                    // Double.valueOf accepts a double or a numeric string, and "%.2f" rounds to
                    // two decimals, e.g. "12.5" shows as "12.50"; String.format uses the default
                    // locale, so the decimal separator follows the device.
                    money_tv1.setText(String.format("%.2f",Double.valueOf(GlobalParams.personInfo.getNinfo1())));
                    money_tv2.setText(String.format("%.2f",Double.valueOf(GlobalParams.personInfo.getNinfo5())));

                    ll_load.setVisibility(View.GONE);

                    break;
                case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                case GET_USERINFO_FALL:
                    ll_load.setVisibility(View.GONE);
                    break;
                // Shows the server's message text as-is, replacing the two-decimal figure that a
                // user-info load may have put there.
                case GET_BUYINGSHOWMONEY_SUCCESS:
                    money_tv2.setText(buyingshowMoney.getMsg());
                    ll_load.setVisibility(View.GONE);
                    break;
                // Failure leaves money_tv2 with whatever value it already shows.
                case GET_BUYINGSHOWMONEY_FALL:
                    ll_load.setVisibility(View.GONE);
                    break;
            }
        }
    };

    Runnable getUserInfoRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyZuoWalletActivitys.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else{
                    personInfo = myData.getUserInfo();
                    if (personInfo!=null){
                        handler.sendEmptyMessage(GET_USERINFO_SUCCESS);
                    }else{
                        handler.sendEmptyMessage(GET_USERINFO_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("获取用户信息", e.toString());
                handler.sendEmptyMessage(GET_USERINFO_FALL);
            }
        }
    };

    /**
     * Same flow as getUserInfoRunnable but with its own pair of codes, so its outcome never
     * changes the first balance.
     */
    Runnable getBuyingshowMoneyRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyZuoWalletActivitys.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else{
                    // Blocking network call; a null result is treated as failure.
                    buyingshowMoney = myData.getBuyingShowmoney();
                    if (buyingshowMoney!=null){
                        handler.sendEmptyMessage(GET_BUYINGSHOWMONEY_SUCCESS);
                    }else{
                        handler.sendEmptyMessage(GET_BUYINGSHOWMONEY_FALL);
                    }
                }
            } catch (Exception e) {
                // Exceptions from the check or the request end in GET_BUYINGSHOWMONEY_FALL, which
                // still hides the loader.
                Log.v("获取买家秀金额", e.toString());
                handler.sendEmptyMessage(GET_BUYINGSHOWMONEY_FALL);
            }
        }
    };
}
