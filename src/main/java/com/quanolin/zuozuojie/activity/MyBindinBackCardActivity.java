/*
 * Shows the user's bound bank cards, with an entry for adding a new card. refresh() shows the
 * loading view, clears the list adapter and starts two worker threads, one fetching the card list
 * and one the user info. Both report only by posting message codes to handler. A receiver
 * registered in onCreate and removed in onDestroy calls refresh whenever
 * ACTION_ADDBACKCARD_REFRESH is broadcast. When GlobalParams.SYS_BANK_ISJKYZ is "Y", cards are
 * listed only if the first card has status "9" and is not deleted; otherwise the add entry is
 * shown.
 */
package com.quanolin.zuozuojie.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.BindinBackCardLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.BankCardInfo;
import com.quanolin.zuozuojie.model.PersonInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

/**
 * 绑定银行卡
 */

public class MyBindinBackCardActivity extends CommonActivity implements View.OnClickListener {

    private LinearLayout backcard_ll;//添加银行卡
    private ListView bindin_backcard_lv;
    private TitleView titleview;

    /**
     * Written by getBingdingBackcardRunnable on a worker thread and read by handler on the main
     * thread after the success message.
     */
    private List<BankCardInfo> list;
    private BindinBackCardLvAdapter lvAdapter;
    /**
     * Filled by getUserInfoRunnable; the message it posts tells whether the fetch returned a
     * value.
     */
    private PersonInfo person_Info;
    private AddBackCardBroad broadcastReceiver;
    private MyData myData;
    /**
     * Message codes posted by getUserInfoRunnable for a present or missing user record.
     */
    public static final int GET_USERINFO_SUCCESS = 3;
    public static final int GET_USERINFO_FALL = 4;
    private String pkid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bindin_back_card);
        myData = new MyData();
        // Registered before the first refresh and unregistered in onDestroy, so
        // broadcast-triggered reloads happen only while this activity exists.
        broadcastReceiver = new AddBackCardBroad();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GlobalParams.ACTION_ADDBACKCARD_REFRESH);
        registerReceiver(broadcastReceiver, intentFilter);
        initTips();
        initView();
        refresh();

    }

    private void refresh() {
        ll_load.setVisibility(View.VISIBLE);
        // The adapter is emptied first because the success branch appends with addSubList. Without
        // clearing, a second refresh would list the cards twice.
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        // The two fetches run independently, and their results may arrive in either order.
        new Thread(getBingdingBackcardRunnable).start();
        new Thread(getUserInfoRunnable).start();
    }

    private void initView() {
        titleview = findViewById(R.id.bindin_backcard_titleview);
        titleview.setTitleText("绑定银行卡");

        backcard_ll = findViewById(R.id.bindin_backcard_ll);//添加银行卡

        bindin_backcard_lv = findViewById(R.id.bindin_backcard_lv);
        backcard_ll.setOnClickListener(this);

        // The adapter gets this handler; a message with code 111 posted to it reloads the whole
        // screen.
        lvAdapter = new BindinBackCardLvAdapter(this, handler);
        bindin_backcard_lv.setAdapter(lvAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bindin_backcard_ll) {
            Intent intent = new Intent(MyBindinBackCardActivity.this, MyAddBankCardActivity.class);
            startActivity(intent);
        }
    }

    // 获取绑定银行卡列表
    Runnable getBingdingBackcardRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyBindinBackCardActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                    return;
                } else {
                    list = myData.getBankCardInfo();
                    Log.v("evaluation_list", (list == null) + "");
                    // A null or empty card list is reported as a failure, not as success.
                    if (list != null && !list.isEmpty()) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("获取绑定银行卡列表", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        ll_load.setVisibility(View.GONE);
                        ToastUtil.showToast(MyBindinBackCardActivity.this, "网络不可用");
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        if (list == null || list.isEmpty()) {
                            Log.i("evaluation_list", (list == null) + "");
                            backcard_ll.setVisibility(View.VISIBLE);
                        } else {
                            // With at least one card the add entry is hidden, although the check
                            // below may show it again.
                            backcard_ll.setVisibility(View.GONE);
                        }
                        Log.i("G1", GlobalParams.SYS_BANK_ISJKYZ.toString());
                        if (GlobalParams.SYS_BANK_ISJKYZ.toString().equals("Y")) { //系统变量需要交易验证
                            //获取绑定的状态，如果为9则成功，再判断是否被删除
                            if (list == null || list.isEmpty() || !list.get(0).getNstatus().equals("9") || !list.get(0).getIs_delete().equals("N")) {
                                backcard_ll.setVisibility(View.VISIBLE);
                            }else {
                                backcard_ll.setVisibility(View.GONE);
                                lvAdapter.addSubList(list);
                            }
                        } else { //否则显示所有
                            // Without the validation flag, every returned card is listed.
                            lvAdapter.addSubList(list);
                        }
                        lvAdapter.notifyDataSetChanged();
                        ll_load.setVisibility(View.GONE);
                        bindin_backcard_lv.setVisibility(View.VISIBLE);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        // With no token, a login-timeout toast is shown and the loading view stays
                        // visible. Otherwise only the loading view is hidden.
                        if (GlobalParams.TOKEN == null) {
                            ToastUtil.showToast(MyBindinBackCardActivity.this, "登录超时");
                        } else {
                            ll_load.setVisibility(View.GONE);
                        }
                        break;
                    // Reloads both the cards and the user info.
                    case 111:
                       refresh();
                        break;
                }
            } catch (Exception e) {
                // Exceptions while updating views are only logged, so a failing branch can leave
                // the loading view showing.
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };
    // 获取用户信息
    Runnable getUserInfoRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyBindinBackCardActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                    return;
                } else {
                    person_Info = myData.getUserInfo();
                    if (person_Info != null) {
                        handler.sendEmptyMessage(GET_USERINFO_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_USERINFO_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("获取用户信息", e.toString());
                handler.sendEmptyMessage(GET_USERINFO_FALL);
            }
        }
    };

    private class AddBackCardBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive", "onReceive");
           // Runs on the main thread, so refresh can clear the adapter and show the loading view
           // directly.
           refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy; the null check covers it never
        // having been created.
        if(broadcastReceiver != null){
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }
}
