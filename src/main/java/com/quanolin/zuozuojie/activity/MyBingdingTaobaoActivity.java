/*
 * Lists the accounts from myData.getTaobaoList and adds an "add" row when fewer than two come
 * back. Tapping the header opens the authorize page in the browser, passing the app id and user
 * token. isclick makes onStart reload the list when the user comes back. A worker thread fetches
 * into the shared list field and posts a result code. The handler then fills the adapter on the
 * main thread, and the adapter can post 111 to trigger a reload.
 */
package com.quanolin.zuozuojie.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.BingdingTaobaoLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.TaobaoInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MyBingdingTaobaoActivity extends CommonActivity implements View.OnClickListener {
	private TitleView titleview;
	private TextView taobao_tv;
	private LinearLayout taobao_ll;
	
	private MyListView taobao_lv;
	private BingdingTaobaoLvAdapter lvAdapter;
	//数据源
	private List<TaobaoInfo> list;

	private MyData myData;
	/**
	 * Set on the first header tap and never reset, so every later onStart reloads the list.
	 */
	private boolean isclick = false;
	@SuppressLint("HandlerLeak") 
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
					ToastUtil.showToast(MyBingdingTaobaoActivity.this, "网络不可用，请检查网络连接");
					break;
				// Adds a synthetic row with pkid "add" and is_more "Y". With one bound account the
				// add row follows it, and with two accounts no add row is shown.
				case HandlerKeys.COMMON_REQUEST_SUCCESS:
					if (list.size() < 2) {
						TaobaoInfo aInfo = new TaobaoInfo();
						aInfo.setPkid("add");
						aInfo.setIs_more("Y");
						list.add(aInfo);
					}
					lvAdapter.addSubList(list);
					lvAdapter.notifyDataSetChanged();
					break;
				case HandlerKeys.COMMON_REQUEST_FAILD:
					// A null token only shows a login-timeout toast and leaves the list empty.
					// Otherwise the failure case shows just the add row.
					if(GlobalParams.TOKEN == null){
						ToastUtil.showToast(MyBingdingTaobaoActivity.this, "登录超时");
						return;
					}	
					list = new ArrayList<TaobaoInfo>();
					TaobaoInfo aInfo = new TaobaoInfo();
					aInfo.setPkid("add");
					aInfo.setIs_more("Y");
					list.add(aInfo);
					lvAdapter.addSubList(list);
					lvAdapter.notifyDataSetChanged();
					break;	
				// No code in this class posts 111. The adapter receives this handler in initView
				// and can use it to request a reload.
				case 111:
					refresh();
					break;
				}
				
			} catch (Exception e) {
				Log.i("Exception", "handleMessage: "+e.toString());
			}
			}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_bingding_taobao);
		myData = new MyData();
		
		initView();
		// onStart also runs after this first load, but isclick is still false then, so the list is
		// not fetched twice.
		refresh();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Log.i("onStart", "onStart");
		Log.i("SYS_TAOBAO_APPID", GlobalParams.SYS_TAOBAO_APPID);
		if (isclick) {
			refresh();
		}
	}
	
	private void initView() {
		// 标题栏
		titleview = (TitleView) findViewById(R.id.bingding_taobao_titleview);
		titleview.setTitleText("绑定淘宝");
		
		taobao_tv = (TextView) findViewById(R.id.bingding_taobao_tv);
		taobao_ll = (LinearLayout) findViewById(R.id.bingding_taobao_ll);
		
		taobao_lv = (MyListView) findViewById(R.id.bingding_taobao_lv);
		
		taobao_ll.setOnClickListener(this);

		// The adapter is given this handler so its rows can send messages back to it, such as 111.
		lvAdapter = new BingdingTaobaoLvAdapter(this, handler);
		taobao_lv.setAdapter(lvAdapter);
		
		taobao_tv.setText(GlobalParams.SM_TBH_BQZL);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bingding_taobao_ll:
			// Set before leaving for the browser so onStart reloads the list when the user
			// returns.
			isclick = true;
			//跳转浏览器
		     Intent intent = new Intent("android.intent.action.VIEW",
		    		Uri.parse("https://oauth.taobao.com/authorize?response_type=token&client_id="+GlobalParams.SYS_TAOBAO_APPID+"&redirect_uri=http://app.shop.example/tboauth/test.aspx?token="+GlobalParams.TOKEN+"&state=1&view=wap"));
		     startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	
	private void refresh() {
		// Clearing first keeps addSubList from appending to old rows. The handler calls
		// notifyDataSetChanged once the new data arrives.
		lvAdapter.clear();
		new Thread(getBingdingBackcardRunnable).start();
	}
	
	Runnable getBingdingBackcardRunnable = new Runnable() {
		public void run() {
			try {
				// Without a network the request is skipped and only a toast is shown. Any
				// exception from the fetch is reported as a failure, which shows the add row.
				if (!NetWorkHelper.isNetworkAvailable(MyBingdingTaobaoActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					
					list = myData.getTaobaoList();
					Log.v("evaluation_list", (list == null) + "");
					// A null or empty result goes to the failure case, which shows only the add
					// row.
					if (list == null || list.isEmpty()) {
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);// 没有数据，只显示添加项
					} else {// 加载成功，会进行数据渲染
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
					}
				}
			} catch (Exception e) {
				Log.v("获取已绑定的淘宝帐号列表", e.toString());
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
			}

		}
	};
}
