/*
 * Shows a paged list of complaints fetched through MyData, narrowed by a status tab and by filters
 * entered in a right-hand drawer: buyer, seller, name, order number, complaint number, a date
 * range and a status list. Each load runs getComplainManagementListRunnable on a new thread. That
 * thread reads the current type, filter and page fields and posts its outcome to handler on the
 * main thread, where the adapter, footer, spinners and paging flags are updated. refresh()
 * restarts from page one and bumps loadGeneration so replies from older loads are dropped, and
 * each time scrolling comes to rest the next page is loaded. A broadcast with
 * GlobalParams.ACTION_INTENT_REFRESH also triggers refresh().
 */
package com.quanolin.zuozuojie.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.CommonScreenLvAdapter;
import com.quanolin.zuozuojie.adapter.ComplainManagementLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.ComplainManagementListInfo;
import com.quanolin.zuozuojie.util.DatePickerUitl;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收到的投诉
 * */
public class MyComplaintReceivedActivity extends CommonActivity implements OnClickListener{
	
	private TitleView titleview;
	private ListView lv;
	private DrawerLayout dl;
	private LinearLayout bottom_ll;
	/**
	 * check_pending_ll, failure_audit_ll and their text views are never looked up in initView, so
	 * they stay null; showBottom guards them when it resets the tab styles.
	 */
	private LinearLayout all_ll,check_pending_ll,failure_audit_ll,dispose_ll,confirm_ll;
	private TextView all_tv,check_pending_tv,failure_audit_tv,dispose_tv,confirm_tv;
	private MyListView state_lv;
	private LinearLayout close_ll;
	private LinearLayout complaint_state_ll;
	private TextView states_tv;
	private ImageView complaint_state_iv;
	
	private ClearEditText buyer_et,seller_et,name_et,order_et,complaint_number_et;
	private DatePicker start_date_dp, end_date_dp;
	private LinearLayout s_date_cancel, s_date_confirm;
	private TextView start_tv, end_tv;
	/**
	 * Both dates are "" for no bound, otherwise yyyy-MM-dd strings written by the date popups and
	 * passed as they are to the query.
	 */
	private String start_Data = "", end_Data = "";
	private LinearLayout e_date_cancel, e_date_confirm;
	private PopupWindow popupWindowStartdate, popupWindowEnddate;
	private View startDateview, endDateview;
	private TextView reset_tv,submit_tv;
	
	private SwipeRefreshLayout sw;
	private MyData myData;
	private LinearLayout common_loadling_ll,common_nohint_ll;
	private View listviewFooter;
	private ComplainManagementLvAdapter lvAdapter;
	private List<ComplainManagementListInfo> list;
	/**
	 * isRefresh is true while a load is in flight and blocks a second page load or a
	 * pull-to-refresh; every terminal handler message clears it. islast turns true once a page
	 * comes back shorter than pageSize and stops further page loads until the next refresh.
	 */
	private boolean isRefresh,islast;
	/**
	 * pageIndex counts from 1 and advances only after a page with at least pageSize rows arrives.
	 */
	private int pageIndex = 1, pageSize = 8, visibleLastIndex = 0;
	// Raised by refresh(). Messages from a load started before the latest refresh are ignored.
	private int loadGeneration = 0;
	
	/**
	 * showBottom also writes "5" and "6", for the 已完成 and 已取消 choices in the drawer's status list.
	 */
	private String type = "0";//"0" -- 全部,"1" -- 等待客服审核,"2" -- 审核失败,"3" -- 等待试客处理,"4" -- 等待客服确定
	private String buyer = "",seller = "",name = "",order = "",complaint_number = "";
	
	/**
	 * True while the drawer's status list is collapsed; each tap on its header flips it together
	 * with the arrow icon and the list's visibility.
	 */
	private boolean complaintState = true;
	private CommonScreenLvAdapter screenLvAdapter;
	private List<String> screen_list = null;
	/**
	 * Holds the text of the chosen status row; Submit maps it back to a state by exact string
	 * comparison.
	 */
	private String screen_select = "全部";
	private boolean goHome = false;
	/**
	 * Set when an empty result came back while any filter was active; then a tap on click_tv
	 * clears the stored filters and reloads every status.
	 */
	private boolean allCommodty = false;
	private OrderDetailsBroad broadcastReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_complaint_received);
		myData = new MyData();
		//注册广播接收对象
		broadcastReceiver = new OrderDetailsBroad();
		// Only GlobalParams.ACTION_INTENT_REFRESH is listened for; the receiver calls refresh()
		// and is unregistered in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction(GlobalParams.ACTION_INTENT_REFRESH);
		registerReceiver(broadcastReceiver, filter);
		
		initTips();
		initView();
		initStartPwDate();
		initEndPwDate();
		// Runs last because it clears lvAdapter, which initView creates; it starts the first load
		// for page 1 with type "0" and empty filters.
		refresh();
	}
	
	private void initView(){
		titleview = (TitleView) findViewById(R.id.complaint_management_titleview);
		titleview.setTitleText("投诉管理");
		titleview.showImageView(true);
		
		dl = (DrawerLayout) findViewById(R.id.complaint_management_dl);
		// Locked closed at start so a swipe cannot open the filter drawer; OpenRightMenu unlocks
		// it and CloseRightMenu leaves it unlocked, so after the first open the drawer can also be
		// swiped open.
		dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
		
		all_ll= (LinearLayout) findViewById(R.id.complaint_management_all_ll);
		all_tv = (TextView) findViewById(R.id.complaint_management_all_tv);
		dispose_ll = (LinearLayout) findViewById(R.id.complaint_management_dispose_ll);
		dispose_tv = (TextView) findViewById(R.id.complaint_management_dispose_tv);
		confirm_ll = (LinearLayout) findViewById(R.id.complaint_management_confirm_ll);
		confirm_tv = (TextView) findViewById(R.id.complaint_management_confirm_tv);
		
		common_nohint_ll = (LinearLayout) findViewById(R.id.common_nohint_ll);
		common_loadling_ll = (LinearLayout) findViewById(R.id.common_loadling_ll);
		sw = (SwipeRefreshLayout) findViewById(R.id.complaint_management_sw);
		sw.setColorSchemeResources(R.color.common_tone);
		lv = (ListView) findViewById(R.id.complaint_management_lv);
		
		bottom_ll = (LinearLayout) findViewById(R.id.complaint_management_bottom_ll);
		close_ll = (LinearLayout) findViewById(R.id.complaint_management_close_ll);
		complaint_state_ll = (LinearLayout) findViewById(R.id.complaint_management_complaint_state_ll);
		states_tv = (TextView) findViewById(R.id.complaint_management_complaint_states_iv);
		complaint_state_iv = (ImageView) findViewById(R.id.complaint_management_complaint_state_iv);
		state_lv = (MyListView) findViewById(R.id.complaint_management_state_lv);
		
		buyer_et = (ClearEditText) findViewById(R.id.complaint_management_buyer_et);
		seller_et = (ClearEditText) findViewById(R.id.complaint_management_seller_et);
		name_et = (ClearEditText) findViewById(R.id.complaint_management_name_et);
		order_et = (ClearEditText) findViewById(R.id.complaint_management_order_et);
		complaint_number_et = (ClearEditText) findViewById(R.id.complaint_management_complaint_number_et);
		start_tv = (TextView) findViewById(R.id.complaint_management_start_tv);
		end_tv = (TextView) findViewById(R.id.complaint_management_end_tv);
		reset_tv = (TextView) findViewById(R.id.complaint_management_reset_tv);
		submit_tv = (TextView) findViewById(R.id.complaint_management_submit_tv);
		
		// Inflated once and reused: the scroll listener adds it when a page load starts and every
		// terminal handler case removes it.
		listviewFooter = this.getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);
		
		all_ll.setOnClickListener(this);
		dispose_ll.setOnClickListener(this);
		confirm_ll.setOnClickListener(this);
		close_ll.setOnClickListener(this);
		complaint_state_ll.setOnClickListener(this);
		start_tv.setOnClickListener(this);
		end_tv.setOnClickListener(this);
		reset_tv.setOnClickListener(this);
		submit_tv.setOnClickListener(this);
		
		titleview.setRightIvListener(screenOnclick);
		// click_tv is the action under the empty-list hint; homeOnclick decides what it does.
		click_tv.setOnClickListener(homeOnclick);
		
		// The adapter is given handler; any message with what 111 on that handler reloads from
		// page one regardless of generation.
		lvAdapter = new ComplainManagementLvAdapter(this,handler);
		lv.setAdapter(lvAdapter);
		lv.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(MyComplaintReceivedActivity.this, MyComplaintParticularsActivity.class);
				// A click on the loading footer reports a position equal to the list size, so
				// positions past the data are ignored before any item is read.
				if (position >= lvAdapter.getList().size()) {
					return;
				}
				intent.putExtra("pkid", lvAdapter.getList().get(position).getPkid());
				startActivity(intent);
			}
		});
		lv.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 滚动停止时加载下一页
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					// Any stop of scrolling, not only at the bottom, starts the next page when
					// more pages may exist and no load is running; setting isRefresh first keeps
					// repeated idle events from starting parallel loads of the same page.
					if (!islast) {
						if (!isRefresh) {
							lv.addFooterView(listviewFooter);
							isRefresh = true;
							loadMore();
						}
					}

				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
			}

		});

		sw.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// While a load is in flight the swipe is ignored; the spinner then stops when that
				// load's handler case calls setRefreshing(false).
				synchronized (this) {
					if (!isRefresh) {
						refresh();
					}
				}
			}

		});
		
		// The labels double as keys: the Submit branch in onClick compares screen_select against
		// these exact strings, so a label changed here must be changed there too.
		screen_list = new ArrayList<String>();
		screen_list.add("全部");
		screen_list.add("等待试客处理");
		screen_list.add("等待客服确定");
		screen_list.add("已完成");
		screen_list.add("已取消");
		screenLvAdapter = new CommonScreenLvAdapter(MyComplaintReceivedActivity.this, screen_list);
		state_lv.setAdapter(screenLvAdapter);
		screenLvAdapter.notifyDataSetChanged();
		state_lv.setOnItemClickListener(new  OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Choosing a row only records and shows the choice; nothing reloads until Submit
				// is pressed.
				screen_select = screen_list.get(position);
				Log.i("screen_select", screen_select);
				states_tv.setText(screen_select);
				screenLvAdapter.setSelectItem(position);
				screenLvAdapter.notifyDataSetChanged();
			}
		});

	}
	
	private void refresh(){
		// Resets paging, marks a load as running and bumps loadGeneration before clearing the
		// list, so the handler drops results of any earlier load still in flight instead of
		// appending them to the new list.
		ll_load.setVisibility(View.VISIBLE);
		islast = false;
		pageIndex = 1;
		isRefresh = true;
		loadGeneration++;
		lvAdapter.clear();
		lvAdapter.notifyDataSetInvalidated();
		loadMore();
	}
	
	private void loadMore(){
		Log.i("loadMore", "loadMore");
		// Each call starts a new thread; the runnable reads pageIndex, type and the filter fields
		// when it runs, so they must be set before this is called.
		new Thread(getComplainManagementListRunnable).start();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Each tab selects its state and reloads through showBottom; the filter values last
		// submitted stay applied.
		if (id == R.id.complaint_management_all_ll) {//全部
			showBottom(0);
		} else if (id == R.id.complaint_management_check_pending_ll) {//待审核
			showBottom(1);
		} else if (id == R.id.complaint_management_failure_audit_ll) {//审核失败
			showBottom(2);
		} else if (id == R.id.complaint_management_dispose_ll) {//试客处理
			showBottom(3);
		} else if (id == R.id.complaint_management_confirm_ll) {//等代客服确定
			showBottom(4);
		} else if (id == R.id.complaint_management_close_ll) {//关闭右侧菜单
			CloseRightMenu();
		} else if (id == R.id.complaint_management_complaint_state_ll) {//投诉状态
			// complaintState true means collapsed, so this branch expands the list and turns the
			// arrow up.
			if(complaintState){
				complaint_state_iv.setImageResource(R.drawable.common_top);
				state_lv.setVisibility(View.VISIBLE);
				complaintState = false;
			}else{
				complaint_state_iv.setImageResource(R.drawable.common_bottom);
				state_lv.setVisibility(View.GONE);
				complaintState = true;
			}
		} else if (id == R.id.complaint_management_start_tv) {//投诉时间-开始
			// Shows the full-screen date popup; confirming a date there writes start_Data at once,
			// not on Submit.
			popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		} else if (id == R.id.complaint_management_end_tv) {//投诉时间-结束
			popupWindowEnddate.showAtLocation(endDateview, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		} else if (id == R.id.complaint_management_reset_tv) {//重置
			
			// Reset clears the drawer's inputs and the date strings but starts no load; buyer,
			// seller, name, order and complaint_number keep their last submitted values until
			// Submit reads the emptied fields.
			buyer_et.setText("");
			seller_et.setText("");
			name_et.setText("");
			order_et.setText("");
			complaint_number_et.setText("");
			start_tv.setText("开始时间");
			end_tv.setText("结束时间");
			start_Data = "";
			end_Data = "";
			start_tv.setTextColor(getResources().getColor(R.color.common_b));
			end_tv.setTextColor(getResources().getColor(R.color.common_b));
			
			screen_select = "全部";
			states_tv.setText("全部");
			complaintState = true;
			complaint_state_iv.setImageResource(R.drawable.common_bottom);
			screenLvAdapter.notifyDataSetChanged();
			screenLvAdapter.setSelectItem(0);
			state_lv.setVisibility(View.GONE);
		} else if (id == R.id.complaint_management_submit_tv) {//确认
			
			// Only Submit copies the text fields, trimmed, into the query fields, so typing alone
			// never changes what is loaded.
			buyer = buyer_et.getText().toString().trim();
			seller = seller_et.getText().toString().trim();
			name = name_et.getText().toString().trim();
			order = order_et.getText().toString().trim();
			complaint_number = complaint_number_et.getText().toString().trim();
			// Maps the selected label to a state; for example 已完成 gives showBottom(5), which sets
			// type "5" and reloads from page one.
			if(screen_select.equals("全部")){
				showBottom(0);
			}else if(screen_select.equals("等待客服审核")){
				showBottom(1);
			}else if(screen_select.equals("审核失败")){
				showBottom(2);
			}else if(screen_select.equals("等待试客处理")){
				showBottom(3);
			}else if(screen_select.equals("等待客服确定")){
				showBottom(4);
			}else if(screen_select.equals("已完成")){
				showBottom(5);
			}else if(screen_select.equals("已取消")){
				showBottom(6);
			}
			// The drawer closes after showBottom has already started the new load.
			CloseRightMenu();
		}
	}
	
	private void initStartPwDate() {
		startDateview = this.getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
		popupWindowStartdate = new PopupWindow(startDateview, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindowStartdate.setFocusable(true);
		popupWindowStartdate.setOutsideTouchable(false);
		popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());
		start_date_dp = (DatePicker) startDateview.findViewById(R.id.pw_common_date_dp);
		DatePickerUitl.setDatePickerDividerColor(start_date_dp, this);

		s_date_cancel = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_cancel);
		s_date_confirm = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_confirm);
		s_date_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindowStartdate.dismiss();
			}
		});
		s_date_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// getMonth() is 0-based, so index 8 becomes "09" and index 9 becomes "10"; days
				// below 10 get a leading zero too, giving a yyyy-MM-dd string.
				String s_month = (start_date_dp.getMonth() + 1) <= 9 ? ("0" + (start_date_dp.getMonth() + 1)): String.valueOf((start_date_dp.getMonth() + 1));
				String s_day = start_date_dp.getDayOfMonth() <= 9 ? ("0" + start_date_dp.getDayOfMonth()): String.valueOf(start_date_dp.getDayOfMonth());
				// start_Data is replaced at once, so the next load of any kind, including a
				// pull-to-refresh or page load, uses this date even before Submit.
				start_Data = start_date_dp.getYear() + "-" + s_month + "-"+ s_day;
				start_tv.setText(start_Data);
				start_tv.setTextColor(getResources().getColor(R.color.common_three));
				popupWindowStartdate.dismiss();
			}
		});
	}
	
	private void initEndPwDate() {
		endDateview = this.getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
		popupWindowEnddate = new PopupWindow(endDateview, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindowEnddate.setFocusable(true);
		popupWindowEnddate.setOutsideTouchable(false);
		popupWindowEnddate.setBackgroundDrawable(new BitmapDrawable());
		end_date_dp = (DatePicker) endDateview.findViewById(R.id.pw_common_date_dp);
		DatePickerUitl.setDatePickerDividerColor(end_date_dp, this);

		e_date_cancel = (LinearLayout) endDateview.findViewById(R.id.pw_common_date_cancel);
		e_date_confirm = (LinearLayout) endDateview.findViewById(R.id.pw_common_date_confirm);
		e_date_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindowEnddate.dismiss();
			}
		});
		e_date_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same padding as the start popup; end_Data likewise takes effect on the next load
				// without Submit.
				String e_month = (end_date_dp.getMonth() + 1) <= 9 ? ("0" + (end_date_dp.getMonth() + 1)): String.valueOf((end_date_dp.getMonth() + 1));
				String e_day = end_date_dp.getDayOfMonth() <= 9 ? ("0" + end_date_dp.getDayOfMonth()): String.valueOf(end_date_dp.getDayOfMonth());
				end_Data = end_date_dp.getYear() + "-" + e_month + "-"+ e_day;
				end_tv.setText(end_Data);
				end_tv.setTextColor(getResources().getColor(R.color.common_three));
				popupWindowEnddate.dismiss();
			}
		});
	}
	
	private void showBottom(int state){
		// All tabs first go back to a plain background and the normal text colour, then the chosen
		// one is highlighted; the null checks cover the two tabs that initView never looks up.
		all_ll.setBackgroundResource(0);
		if (check_pending_ll != null) check_pending_ll.setBackgroundResource(0);
		if (failure_audit_ll != null) failure_audit_ll.setBackgroundResource(0);
		dispose_ll.setBackgroundResource(0);
		confirm_ll.setBackgroundResource(0);
		
		all_tv.setTextColor(getResources().getColor(R.color.common_three));
		if (check_pending_tv != null) check_pending_tv.setTextColor(getResources().getColor(R.color.common_three));
		if (failure_audit_tv != null) failure_audit_tv.setTextColor(getResources().getColor(R.color.common_three));
		dispose_tv.setTextColor(getResources().getColor(R.color.common_three));
		confirm_tv.setTextColor(getResources().getColor(R.color.common_three));
		
		switch (state) {
		case 0:
			type = "0";
			all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
			all_tv.setTextColor(getResources().getColor(R.color.common_tone));
			break;
		case 1:
			type = "1";
			check_pending_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
			check_pending_tv.setTextColor(getResources().getColor(R.color.common_tone));
			break;
		case 2:
			type = "2";
			failure_audit_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
			failure_audit_tv.setTextColor(getResources().getColor(R.color.common_tone));
			break;
		case 3:
			type = "3";
			dispose_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
			dispose_tv.setTextColor(getResources().getColor(R.color.common_tone));
			break;
		case 4:
			type = "4";
			confirm_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
			confirm_tv.setTextColor(getResources().getColor(R.color.common_tone));
			break;
		// States 5 and 6 have no tab of their own, so the All tab is highlighted while type
		// carries the real state.
		case 5:
			type = "5";
			all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
			all_tv.setTextColor(getResources().getColor(R.color.common_tone));
			break;
		case 6:
			type = "6";
			all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
			all_tv.setTextColor(getResources().getColor(R.color.common_tone));
			break;
		}
		// Every state change reloads from page one with the new type.
		refresh();
	}
	
	//开启右边侧滑菜单
	public void OpenRightMenu() {
		// Opening also unlocks the drawer, which initView locked closed.
		dl.openDrawer(Gravity.RIGHT);
		dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
	}
	//关闭右边侧滑菜单
	public void CloseRightMenu(){
		dl.closeDrawer(Gravity.RIGHT);
		dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
	}
	
	View.OnClickListener screenOnclick = new  View.OnClickListener() {
		@Override
		public void onClick(View v) {
			OpenRightMenu();
		}
	};
	
	View.OnClickListener homeOnclick = new  View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(goHome){
				Intent intent = new Intent(MyComplaintReceivedActivity.this, MainTabActivity.class);
				intent.putExtra("fragment_id", 1);
				startActivity(intent);
			}else{
				// Only after an empty filtered result: the stored filters are cleared and the All
				// state is reloaded; the drawer's text fields keep their text, so a later Submit
				// applies them again.
				if(allCommodty){
					buyer = "";
					seller = "";
					name = "";
					order = "";
					complaint_number = "";
					start_Data = "";
					end_Data = "";
					showBottom(0);
				}
			}
		}
	};
	
	/**
	 * Created on the main thread, so messages posted by the worker thread run here and all
	 * adapter, view and paging changes happen on that thread. An exception inside a case is logged
	 * and the rest of that message is skipped.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// Every message except 111 must carry the generation of the latest refresh in
				// arg1; for example, after two refreshes loadGeneration is 2, so a late reply
				// tagged 1 is discarded.
				if (msg.what != 111 && msg.arg1 != loadGeneration) {
					return;
				}
				switch (msg.what) {
				// A reload request; it carries no generation, is never filtered and restarts from
				// page one.
				case 111://刷新数据
					refresh();
					break;
				// Offline: hides the loading indicators and clears isRefresh so a later scroll or
				// swipe can retry; islast and pageIndex are unchanged.
				case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD://网络不可用
					ll_load.setVisibility(View.GONE);
					sw.setRefreshing(false);
					isRefresh = false;
					lv.removeFooterView(listviewFooter);
					break;
				case 104://到底部
					// Sent right after a short page's success message, so it arrives second; the
					// success case has already cleared isRefresh.
					islast = true;
					break;
				case HandlerKeys.COMMON_REQUEST_SUCCESS://获取数据成功
					list = (List<ComplainManagementListInfo>) msg.obj;
					ll_no_hint.setVisibility(View.GONE);
					lvAdapter.addSubList(list);
					// With pageSize 8, a page of 8 rows moves pageIndex from 1 to 2; a page of 5
					// leaves it at 1, and message 104 then sets islast.
					if (list.size() >= pageSize) {
						pageIndex++;
					}
					lvAdapter.notifyDataSetChanged();
					sw.setRefreshing(false);
					isRefresh = false;
					lv.removeFooterView(listviewFooter);
					ll_load.setVisibility(View.GONE);
					break;
				case HandlerKeys.COMMON_REQUEST_FAILD://获取数据为空
					// An empty or failed page shows the empty hint only when the list holds
					// nothing; if earlier pages are shown they stay and the hint is hidden.
					if(lvAdapter==null||lvAdapter.getCount()==0){
						ll_no_hint.setVisibility(View.VISIBLE);
						tips_tv.setText("没有相关的投诉哦~");
						click_tv.setText("去首页看看");
						// Any non-empty filter, text or date, shows click_tv as a shortcut to all
						// complaints and sets allCommodty for homeOnclick.
						if(!buyer.equals("")||!seller.equals("")||!name.equals("")||!order.equals("")||!complaint_number.equals("")||!start_Data.equals("")||!end_Data.equals("")){
							click_tv.setVisibility(View.VISIBLE);
							click_tv.setText("全部投诉");
							allCommodty=true;
						}
					}else{
						ll_no_hint.setVisibility(View.GONE);
					}
					ll_load.setVisibility(View.GONE);
					sw.setRefreshing(false);
					isRefresh = false;
					lv.removeFooterView(listviewFooter);
					break;
				}
			} catch (Exception e) {
				Log.i("Exception", "handleMessage: "+e.toString());
			}
		}
	};
	
	Runnable getComplainManagementListRunnable = new Runnable() {
		@Override
		public void run() {
			// The generation is read once as the thread starts and tagged on every message this
			// run sends, so a refresh() after this point makes all of them stale.
			final int generation = loadGeneration;
			try {
				// Without a network no request is made; the handler only stops the indicators.
				if(!NetWorkHelper.isNetworkAvailable(MyComplaintReceivedActivity.this))
					handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, generation, 0).sendToTarget();
				else{
					Log.i("stime:", start_Data);
					Log.i("etime:", end_Data);
					// The result travels in message 101 with this load's generation, and case
					// 101 copies it into the field list when it adds the page to the adapter.
					List<ComplainManagementListInfo> result = myData.getComplainManagementListInfo(pageIndex,pageSize,type,start_Data,end_Data,name,order,complaint_number,buyer,seller);
					// null and an empty list are treated alike, as no data.
					if (result == null|| result.isEmpty()) {//数据为空
						handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, generation, 0).sendToTarget();
					}else{
						handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, generation, 0, result).sendToTarget();
						// A page shorter than pageSize is the last one; the 104 message follows
						// the success message, so the rows are added before islast is set.
						if (result.size() < pageSize) {
							handler.obtainMessage(104, generation, 0).sendToTarget();
						}
					}
				}
			} catch (Exception e) {
				Log.v("投诉管理列表",e.toString());
				// Any exception from the request is reported as no data, tagged with this run's
				// generation.
				handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, generation, 0).sendToTarget();
			}
		}
	};
	
	// 接收广播
	private class OrderDetailsBroad extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i("onReceive", "onReceive");
			// Restarts from page one with the current type and filters.
			refresh();
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in onCreate so it no longer calls refresh() after
		// the activity is destroyed.
		if (broadcastReceiver != null) {
			unregisterReceiver(broadcastReceiver);
		}
		super.onDestroy();
	}
}
