/*
 * Shows the promotion summary screen: income and count totals, rows that open related screens, and
 * two rows whose visibility depends on server data. onCreate shows the inherited ll_load view and
 * starts three independent worker threads, for spread totals, user info and ranking config. Each
 * worker writes its result to a field and posts a code. A single main-thread handler reads that
 * field and updates the views. Replies can arrive in any order, and every handled case hides
 * ll_load, so the first reply removes the loading view.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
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
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.MyGeneralizeConfigInfo;
import com.quanolin.zuozuojie.model.PersonInfo;
import com.quanolin.zuozuojie.model.SpreadinfoInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

/**
 * 我的推广
 */
public class MyGeneralizeActivity extends CommonActivity implements View.OnClickListener {

	private TitleView titleview;
	// 总收入
	private TextView income_tv;
	// 邀请人数
	private TextView population_tv;
	// 订单数
	private TextView order_number_tv;
	// 完成宝贝
	private TextView treasure_tv;
	//邀请好友
	private TextView immediately_tv;
	//分销记录
	private LinearLayout record_ll;
	//高级查询
	private LinearLayout inquire_ll;
	//规则说明
	private LinearLayout rule_ll;
	//推广排行
	private LinearLayout ranking_ll;
	//推广深度
	private LinearLayout generalize_shendu_ll;
	
	
	// 个人信息
	private PersonInfo person_Info;
	// 服务器返回数据
	private SpreadinfoInfo sInfo;
	// 服务器返回数据
	private List<MyGeneralizeConfigInfo> list;
	private MyData myData;

	/**
	 * Reply codes for the user-info and config workers. The handler switches on them together with
	 * HandlerKeys codes, so their values must differ from those.
	 */
	public static final int GET_USERINFO_SUCCESS = 0x001;
	public static final int GET_USERINFO_FALL = 0x002;
	public static final int GET_CONFIG_SUCCESS = 0x003;
	public static final int GET_CONFIG_FALL = 0x004;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_generalize);
		myData = new MyData();
		initView();
		initTips();
		// ll_load and initTips come from CommonActivity. ll_load stays visible until the first
		// handled reply, whichever request it belongs to.
		ll_load.setVisibility(View.VISIBLE);
		new Thread(getSpreadinfoRunnable).start();
		new Thread(getUserInfoRunnable).start();
		new Thread(getConfigRunnable).start();
	}

	private void initView() {
		titleview = (TitleView) findViewById(R.id.generalize_titleview);
		titleview.setTitleText("我的推广");
		
		income_tv = (TextView) findViewById(R.id.generalize_income_tv);
		population_tv = (TextView) findViewById(R.id.generalize_population_tv);
		order_number_tv = (TextView) findViewById(R.id.generalize_order_number_tv);
		treasure_tv = (TextView) findViewById(R.id.generalize_treasure_tv);
		
		immediately_tv = (TextView) findViewById(R.id.generalize_immediately_tv);
		record_ll = (LinearLayout) findViewById(R.id.generalize_record_ll);
		inquire_ll = (LinearLayout) findViewById(R.id.generalize_inquire_ll);
		rule_ll = (LinearLayout) findViewById(R.id.generalize_rule_ll);
		ranking_ll = (LinearLayout) findViewById(R.id.generalize_ranking_ll);
		generalize_shendu_ll = (LinearLayout) findViewById(R.id.generalize_shendu_ll);
		
		immediately_tv.setOnClickListener(this);
		record_ll.setOnClickListener(this);
		inquire_ll.setOnClickListener(this);
		rule_ll.setOnClickListener(this);
		ranking_ll.setOnClickListener(this);
		generalize_shendu_ll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.generalize_immediately_tv:
			Intent upgradeIntent = new Intent(MyGeneralizeActivity.this,
					MainTabActivity.class);
			upgradeIntent.putExtra("fragment_id", 3);
			startActivity(upgradeIntent);
			break;
		case R.id.generalize_record_ll:
			Intent recordIntent = new Intent(this,
					MyGeneralizeRecordActivity.class);
			startActivity(recordIntent);
			break;
		case R.id.generalize_inquire_ll:
			Intent inquireIntent = new Intent(this,
					MyAdvancedQueryActivity.class);
			startActivity(inquireIntent);
			break;
		case R.id.generalize_rule_ll:
			Intent ruleIntent = new Intent(this,
					MyGeneralizeRuleActivity.class);
			startActivity(ruleIntent);
			break;
		case R.id.generalize_ranking_ll:
			Intent rankingIntent = new Intent(this,MyGeneralizeRankingActivity.class);
			startActivity(rankingIntent);
			break;
		case R.id.generalize_shendu_ll:
			Intent shenduIntent = new Intent(this,MyPromoteActivity.class);
			startActivity(shenduIntent);
			break;
		default:
			break;
		}
	}

	// 处理子线程发过来的数据
	Handler	handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
			switch (msg.what) {
			case GET_USERINFO_SUCCESS:
				// Reads the level from GlobalParams.personInfo rather than from the fetched
				// person_Info. Level 1 shows the advanced query row; any other level hides it.
				if (GlobalParams.personInfo.getNspread_user_level()==1) {
					inquire_ll.setVisibility(View.VISIBLE);
				}else{
					inquire_ll.setVisibility(View.GONE);
				}
				ll_load.setVisibility(View.GONE);
				break;
			case GET_USERINFO_FALL:
				ll_load.setVisibility(View.GONE);
				break;
			case GET_CONFIG_SUCCESS:
				// Only the first config entry counts: sext4 "Y" shows the ranking row, and
				// anything else hides it. The worker posts this code only for a non-empty list, so
				// get(0) has an entry.
				if (list.get(0).getSext4().equals("Y")) {
					ranking_ll.setVisibility(View.VISIBLE);
				}else{
					ranking_ll.setVisibility(View.GONE);
				}
				ll_load.setVisibility(View.GONE);
				break;
			case GET_CONFIG_FALL:
				ll_load.setVisibility(View.GONE);
				break;
			case HandlerKeys.COMMON_REQUEST_SUCCESS:
				// ntotal is parsed as a double and shown with two decimals, so "12.3" becomes
				// "12.30". The format follows the default locale, so the decimal separator may be
				// a comma. A non-numeric value throws and is caught below.
				income_tv.setText(""+String.format("%.2f", Double.valueOf(sInfo.getNtotal())));
				population_tv.setText(sInfo.getNspread());
				order_number_tv.setText(sInfo.getBuyer());
				treasure_tv.setText(sInfo.getSaller());
				ll_load.setVisibility(View.GONE);
				break;
			case HandlerKeys.COMMON_REQUEST_FAILD:
				ll_load.setVisibility(View.GONE);
				break;
			default:
				break;
			}}catch (Exception e) {
				Log.v("handler异常提示",e.toString());
			}
		};
	};

	// 获取推广信息
	Runnable getSpreadinfoRunnable = new Runnable() {
		@Override
		public void run() {
			// No network check or try block here; a null result is the only failure signal this
			// worker sends.
			sInfo = myData.getSpreadinfo();
			if (sInfo != null) {
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
			} else {
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
			}
		}
	};
	// 获取用户信息
	Runnable getUserInfoRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(MyGeneralizeActivity.this)) {
					// The handler has no case for this code, so an offline start changes no view
					// through this message.
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					person_Info = myData.getUserInfo();
					if (person_Info != null) {
						handler.sendEmptyMessage(GET_USERINFO_SUCCESS);
					} else {
						handler.sendEmptyMessage(GET_USERINFO_FALL);
					}
				}
			} catch (Exception e) {
				Log.v("获取用户信息",e.toString());
				handler.sendEmptyMessage(GET_USERINFO_FALL);
			}
		}
	};
	//推广排行配置
	Runnable getConfigRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(MyGeneralizeActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					// list is written on this thread and read on the main thread after the message
					// arrives. The emptiness check guarantees the handler's get(0) finds an entry.
					list = myData.getPromoteRankingConfiguration();
					if (list != null&&!list.isEmpty()) {
						handler.sendEmptyMessage(GET_CONFIG_SUCCESS);
					} else {
						handler.sendEmptyMessage(GET_CONFIG_FALL);
					}
				}
			} catch (Exception e) {
				Log.v("获取推广排行配置",e.toString());
				handler.sendEmptyMessage(GET_CONFIG_FALL);
			}
		}
	};
}
