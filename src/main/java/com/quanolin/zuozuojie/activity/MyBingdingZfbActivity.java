/*
 * Lists the accounts from myData.getZfbCardInfo. When there are none or the fetch fails, the list
 * is hidden and the backcard_ll entry is shown instead, and tapping that entry opens
 * AddZfbActivity. Reloads come from three sources: onCreate, a broadcast with action
 * GlobalParams.ADD_ZFB_ACCOUNT, and message 111 from the adapter. A worker thread fills the shared
 * list and posts a result, and the handler switches views on the main thread. ll_load from
 * CommonActivity is shown while loading and hidden on each result.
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
import com.quanolin.zuozuojie.adapter.BindinZfbCardLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.PersonInfo;
import com.quanolin.zuozuojie.model.ZfbCardInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

public class MyBingdingZfbActivity extends CommonActivity implements View.OnClickListener {
	private TitleView titleview;
	private LinearLayout backcard_ll;
	private ListView bindin_backcard_lv;
	
	
	private MyData myData;
	
	private BindinZfbCardLvAdapter lvAdapter;
	
	private List<ZfbCardInfo> list;
	
	private String pkid = "";
	
	private PersonInfo person_Info;
	
	//define a const value describes get the user info successfully
	public static final int GET_USERINFO_SUCCESS=3;
	//define a const value describes get the user info failed
	public static final int GET_USERINFO_FALL=4;

	/**
	 * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
	 */
	private refreshBroad broadcastReceiver;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			try {
				switch (msg.what) {
				// Only hides the loading view. The list and the add entry keep whatever visibility
				// they had before.
				case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
					ll_load.setVisibility(View.GONE);
					break;
				case HandlerKeys.COMMON_REQUEST_SUCCESS:
					// A non-empty list shows the account rows. Otherwise the add entry replaces
					// the list.
					if (list == null || list.isEmpty()) {
						backcard_ll.setVisibility(View.VISIBLE);
						bindin_backcard_lv.setVisibility(View.GONE);
					} else {
						backcard_ll.setVisibility(View.GONE);
						bindin_backcard_lv.setVisibility(View.VISIBLE);
					}	
					lvAdapter.addSubList(list);
					lvAdapter.notifyDataSetChanged();
					ll_load.setVisibility(View.GONE);
					break;
				// This case covers both a failed fetch and an empty result, and shows the add
				// entry in either case.
				case HandlerKeys.COMMON_REQUEST_FAILD:
					backcard_ll.setVisibility(View.VISIBLE);
					bindin_backcard_lv.setVisibility(View.GONE);
					ll_load.setVisibility(View.GONE);
					break;
					
				// The adapter holds this handler and posts 111 to ask for a reload.
				case 111:
					refresh();
				}

			} catch (Exception e) {
				Log.i("Exception", "handleMessage: "+e.toString());
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_bingding_zfb);

		myData = new MyData();
		
		/** 注册广播 添加支付宝帐号后刷新列表 */

		broadcastReceiver = new refreshBroad();
		// 创建IntentFilter
		IntentFilter filter = new IntentFilter();
		// 指定BroadcastReceiver监听的Action
		filter.addAction(GlobalParams.ADD_ZFB_ACCOUNT);
		// 注册BroadcastReceiver
		registerReceiver(broadcastReceiver, filter);

		initTips();
		initView();
		// refresh uses lvAdapter, which initView creates, and ll_load, so it has to run after both
		// setup calls.
		refresh();
	}
	
	@Override
	protected void onDestroy() {
		
		if (broadcastReceiver != null) {
			// Pairs with registerReceiver in onCreate. The receiver has to be unregistered before
			// the activity is gone.
			unregisterReceiver(broadcastReceiver);
		}
		
		super.onDestroy();
	}

	private void refresh() {
		// Shows the loading view and invalidates the cleared adapter so old rows vanish at once.
		// Then the fetch starts on a worker thread.
		ll_load.setVisibility(View.VISIBLE);
		lvAdapter.clear();
		lvAdapter.notifyDataSetInvalidated();
		new Thread(getBingdingBackcardRunnable).start();
	}

	private void initView() {
		// 标题栏
		titleview = (TitleView) findViewById(R.id.bindin_zfb_titleview);
		titleview.setTitleText("绑定支付宝");

		backcard_ll = (LinearLayout) findViewById(R.id.bindin_zfb_ll);

		bindin_backcard_lv = (ListView) findViewById(R.id.bindin_zfb_lv);

		lvAdapter = new BindinZfbCardLvAdapter(this, handler);
		bindin_backcard_lv.setAdapter(lvAdapter);

		backcard_ll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bindin_zfb_ll:
			Intent intent = new Intent(MyBingdingZfbActivity.this, AddZfbActivity.class);
			// Opens the add screen with isChongxintijiao set to "否".
			intent.putExtra("isChongxintijiao", "否");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	Runnable getBingdingBackcardRunnable = new Runnable() {
		public void run() {
			try {
				// Same flow as the load check: no network posts the network failure, and any
				// exception posts the request failure.
				if (!NetWorkHelper.isNetworkAvailable(MyBingdingZfbActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {

					list = myData.getZfbCardInfo();
					Log.v("evaluation_list", (list == null) + "");
					if (list == null || list.isEmpty()) {
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);// 没有数据，显示添加入口
					} else {// 加载成功，会进行数据渲染
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
					}
				}
			} catch (Exception e) {
				Log.v("获取支付宝卡列表", e.toString());
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
			}

		}
	};
	
	/**
	 * Registered without a handler, so onReceive runs on the main thread and can call refresh,
	 * which touches views, directly.
	 */
	private class refreshBroad extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i("onReceive", "onReceive");
			refresh();
		}

	}
}
