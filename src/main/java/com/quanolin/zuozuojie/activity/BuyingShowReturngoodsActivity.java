/*
 * Shows a paged list of show orders at the return stage, with four status tabs and a right-hand
 * drawer of filters. Tabs, filter submit, pull-to-refresh, a broadcast and handler message 111 all
 * lead into refresh, which resets paging and starts getHavaBoughtOrderRunnable on a new thread.
 * That runnable reads the shared filter fields and pageIndex, then posts its page back to handler
 * tagged with loadGen. The handler appends pages, advances pageIndex, adds the end footer or shows
 * the empty hint, and drops any result whose tag no longer matches loadGen. A second thread
 * fetches an optional notice that is shown as a list header.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.BuyingshowApplyAdapter;
import com.quanolin.zuozuojie.adapter.CommonScreenLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.BuyingShowOrderInfo;
import com.quanolin.zuozuojie.util.DatePickerUitl;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 买家秀 提交退货的订单
 */
public class BuyingShowReturngoodsActivity extends CommonActivity implements OnClickListener{
	private MyData myData;
	private TitleView titleview;//标题
	private LinearLayout all_ll,tobereturngoods_ll,rereturngoods_ll,alreadyreturngoods_ll,common_loadling_ll;
	private TextView all_tv,tobereturngoods_tv,rereturngoods_tv,alreadyreturngoods_tv;

	private SwipeRefreshLayout body_sw;
	private ListView body_lv;

	private LinearLayout bottom_ll;
	private DrawerLayout order_dl;

	private LinearLayout close_ll;
	private LinearLayout platform_ll,returngoods_ll,evaluate_ll,type_ll,act_ll;
	private TextView platform_tv,evaluate_tv,type_tv,act_tv,reset_tv,submit_tv,start_tv,end_tv;
	private ImageView platform_iv,evaluate_iv,type_iv,act_iv;
	private MyListView platform_lv,evaluate_lv,type_lv,act_lv;

	private BuyingshowApplyAdapter lvAdapter;

	private CommonScreenLvAdapter platformLvAdapter,typeLvAdapter,evaluateLvAdapter,actLvAdapter;

	private EditText buyer_et,seller_et,order_et,name_et,mall_order_et,taobao_et,jh_et;
	private ClearEditText maijiataobaonumber;
	private LinearLayout taobao_ll,jh_ll;
	/**
	 * Filter values sent with every load. They take the text fields' contents only when the
	 * drawer's submit is tapped, so typing alone does not change the query.
	 */
	private String seller="",name="",order="",taobao_order="" , jh_order="";
	/**
	 * Each flag tracks one collapsible option list in the drawer. onClick flips it together with
	 * the arrow icon and the list's visibility.
	 */
	private boolean platformState=true,typeState=true,evaluateState=true,actState=true;//true收起，false展开


	private List<String> platform_list = null;
	/**
	 * platform_select holds the label shown in the drawer and platform holds the value sent.
	 * Choosing 全部 sends an empty string, and any other label is sent as written.
	 */
	private String platform_select="全部";
	private String platform="";

	private List<String> type_list = null;
	private String type_select="全部";
	private String typeS="";//秀的类型：N=买家秀，Y=模特秀


	private List<String> evaluate_list = null;
	private String evaluate_select="全部";
	private String evaluate = "";//状态:Y=已评，N-未评

	private List<String> act_list = null;
	private String act_select="全部";
	private String act = "";//活动类型：A：中奖方式,B:商家自主审核

	private String sbuyer_taobao_name = "";//买手淘宝
	private PopupWindow popupWindowStartdate,popupWindowEnddate;
	private DatePicker start_date_dp,end_date_dp;
	private LinearLayout s_date_cancel,s_date_confirm,e_date_cancel,e_date_confirm;
	private  View startDateview,endDateview;
	/**
	 * Dates as year-MM-dd strings, set by the date popups' confirm buttons. An empty string means
	 * no bound, and clearData puts both back to empty.
	 */
	private String start_Data="",end_Data="";

	/**
	 * showBottom maps tabs 1 to 4 onto 40 to 43, and submit and clearData both return it to 40.
	 */
	private String type = "40";//加载订单列表的类型
	/**
	 * Next page number to request. refresh sets it to 1, and the handler raises it only after a
	 * full page, so a short page leaves it in place.
	 */
	private int pageIndex=1;
	private int pageSize=8;
	private int visibleLastIndex=0;
	/**
	 * Counts list loads started by refresh. Results tagged with an older count are ignored.
	 */
	private int loadGen=0;


	/**
	 * Notice text written on a worker thread and read on the main thread by the handler; it stays
	 * null until that fetch returns.
	 */
	private String SystemDeploy1;

	private LinearLayout text_ll;
	private TextView text_tv;
	private View headView;

	/**
	 * Set by message 104 when a page comes back short, and cleared by refresh; while it is true,
	 * scrolling does not load.
	 */
	private boolean islast;// 是否到达最后一页
	/**
	 * True while a list load is in flight. The scroll and pull-to-refresh listeners skip starting
	 * another, and the handler clears it on success or failure.
	 */
	private boolean isRefresh;
	/**
	 * listviewFooter shows while a scroll load runs; listviewFooterEnd marks the last page and is
	 * removed by refresh.
	 */
	private View listviewFooter,listviewFooterEnd;

	private boolean goHome=false;//判断是否有返回首页键
	/**
	 * Set when an empty result shows the 全部订单 button, so that tapping it clears the filters and
	 * reloads the first tab.
	 */
	private boolean allCommodty=false;//全部订单

	/**
	 * Private result codes for the notice fetch; of the two, only the success code has a case in
	 * the handler.
	 */
	private static final int GET_SYSTEMPARAMETER_SUCCESS1 = 3;
	private static final int GET_SYSTEMPARAMETER_FAILD1 = 4;

	/**
	 * Registered in onCreate for GlobalParams.MAIJIAXIU_LIST_REFRESH and unregistered in
	 * onDestroy.
	 */
	private refreshBroad broadcastReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buying_show_returngoods);

		myData = new MyData();
		broadcastReceiver = new BuyingShowReturngoodsActivity.refreshBroad();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(GlobalParams.MAIJIAXIU_LIST_REFRESH);
		this.registerReceiver(broadcastReceiver, intentFilter);

		initTips();
		// initView has to run before refresh, because refresh uses body_lv, listviewFooterEnd and
		// lvAdapter, all of which are set up there.
		initView();
		// Both date popups are built up front so the start and end fields' click handlers can show
		// them directly.
		initStartPwDate();
		initEndPwDate();
		ll_load.setVisibility(View.VISIBLE);
		// The list load and the notice fetch run on separate threads, so their messages may arrive
		// in either order. The header is added whenever the notice turns up.
		refresh();
		new Thread(getSystemParameterRunnable1).start();
	}
	/*
		初始化控件
	 */
	private void initView() {
		titleview = (TitleView) findViewById(R.id.buying_show_returngoods_titleview);
		titleview.setTitleText("提交退货的订单");
		titleview.showImageView(true);


		// 从右边滑出的布局
		order_dl = (DrawerLayout) findViewById(R.id.buyingshow_returngoods_dl);
		//设置DrawerLayout右边滑出的菜单滑动无效
		order_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

		all_ll = (LinearLayout) findViewById(R.id.buyingshow_returngoods_all_ll);
		all_tv = (TextView) findViewById(R.id.buyingshow_returngoods_all_tv);
		tobereturngoods_ll = (LinearLayout) findViewById(R.id.buyingshow_returngoods_tobereturngoods_ll);
		tobereturngoods_tv = (TextView) findViewById(R.id.buyingshow_returngoods_tobereturngoods_tv);
		rereturngoods_ll = (LinearLayout) findViewById(R.id.buyingshow_returngoods_rereturngoods_ll);
		rereturngoods_tv = (TextView) findViewById(R.id.buyingshow_returngoods_rereturngoods_tv);
		alreadyreturngoods_ll = (LinearLayout) findViewById(R.id.buyingshow_returngoods_alreadyreturngoods_ll);
		alreadyreturngoods_tv = (TextView) findViewById(R.id.buyingshow_returngoods_alreadyreturngoods_tv);

		common_loadling_ll = (LinearLayout) findViewById(R.id.common_loadling_ll);

		body_sw = (SwipeRefreshLayout) findViewById(R.id.buyingshow_returngoods_sw);
		body_sw.setColorSchemeResources(R.color.common_tone);
		body_lv = (ListView) findViewById(R.id.buyingshow_returngoods_lv);
		bottom_ll = (LinearLayout) findViewById(R.id.buyingshow_returngoods_bottom_ll);

		close_ll = (LinearLayout) findViewById(R.id.buyingshow_right_close_ll);

		platform_ll = (LinearLayout) findViewById(R.id.buyingshow_right_platform_ll);
		platform_tv = (TextView) findViewById(R.id.buyingshow_right_platform_tv);
		platform_iv = (ImageView) findViewById(R.id.buyingshow_right_platform_iv);
		platform_lv = (MyListView) findViewById(R.id.buyingshow_right_platform_lv);

		type_ll = (LinearLayout) findViewById(R.id.buyingshow_right_type_ll);
		type_tv = (TextView) findViewById(R.id.buyingshow_right_type_tv);
		type_iv = (ImageView) findViewById(R.id.buyingshow_right_type_iv);
		type_lv = (MyListView) findViewById(R.id.buyingshow_right_type_lv);

		returngoods_ll = (LinearLayout) findViewById(R.id.buyingshow_right_returngoods_ll);
		returngoods_ll.setVisibility(View.GONE);

		evaluate_ll = (LinearLayout) findViewById(R.id.buyingshow_right_evaluate_ll);
		evaluate_tv = (TextView) findViewById(R.id.buyingshow_right_evaluate_tv);
		evaluate_iv = (ImageView) findViewById(R.id.buyingshow_right_evaluate_iv);
		evaluate_lv = (MyListView) findViewById(R.id.buyingshow_right_evaluate_lv);

		act_ll = (LinearLayout) findViewById(R.id.buyingshow_right_act_ll);
		act_tv = (TextView) findViewById(R.id.buyingshow_right_act_tv);
		act_iv = (ImageView) findViewById(R.id.buyingshow_right_act_iv);
		act_lv = (MyListView) findViewById(R.id.buyingshow_right_act_lv);

		buyer_et = (EditText) findViewById(R.id.hava_bought_order_right_buyer_et);
		maijiataobaonumber = (ClearEditText) findViewById(R.id.buyingshow_right_maijiataobaonumber_et);
		seller_et = (EditText) findViewById(R.id.buyingshow_right_seller_et);
		taobao_ll = (LinearLayout) findViewById(R.id.buyingshow_right_taobao_order_ll);
		taobao_ll.setVisibility(View.VISIBLE);
		taobao_et = (EditText) findViewById(R.id.buyingshow_right_taobao_order_et);
		jh_ll = (LinearLayout) findViewById(R.id.buyingshow_right_jhorder_ll);
		jh_ll.setVisibility(View.VISIBLE);
		jh_et = (EditText) findViewById(R.id.buyingshow_right_jhorder_et);
		name_et = (EditText) findViewById(R.id.buyingshow_right_name_et);
		order_et = (EditText) findViewById(R.id.buyingshow_right_order_et);
		start_tv = (TextView) findViewById(R.id.buyingshow_right_start_tv);
		end_tv = (TextView) findViewById(R.id.buyingshow_right_end_tv);


		reset_tv = (TextView) findViewById(R.id.buyingshow_right_reset_tv);
		submit_tv = (TextView) findViewById(R.id.buyingshow_right_submit_tv);

		// Footers are inflated once, then added or removed as the list state changes; removing a
		// footer that is not attached has no effect.
		listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null,
				false);
		listviewFooterEnd = getLayoutInflater().inflate(R.layout.common_bottom_end, null,
				false);

		// The notice header is built here but added to the list only when a non-empty notice
		// arrives.
		headView = View.inflate(this, R.layout.hava_bought_head, null);
		text_ll = (LinearLayout) headView.findViewById(R.id.hava_bought_ll);
		text_ll.setVisibility(View.VISIBLE);
		text_tv = (TextView) headView.findViewById(R.id.hava_bought_tv);

		// click_tv is the button on the empty-result hint, and homeOnclick decides what it does.
		click_tv.setOnClickListener(homeOnclick);
		titleview.setRightIvListener(screenOnclick);
		all_ll.setOnClickListener(this);
		tobereturngoods_ll.setOnClickListener(this);
		rereturngoods_ll.setOnClickListener(this);
		alreadyreturngoods_ll.setOnClickListener(this);
		type_ll.setOnClickListener(this);
		close_ll.setOnClickListener(this);
		platform_ll.setOnClickListener(this);
		returngoods_ll.setOnClickListener(this);
		evaluate_ll.setOnClickListener(this);
		start_tv.setOnClickListener(this);
		end_tv.setOnClickListener(this);
		reset_tv.setOnClickListener(this);
		submit_tv.setOnClickListener(this);
		act_ll.setOnClickListener(this);


		// The adapter is given this activity's handler, so it can post messages that the handler's
		// switch reads.
		lvAdapter = new BuyingshowApplyAdapter(
				BuyingShowReturngoodsActivity.this, handler,"已购买","Y");
		body_lv.setAdapter(lvAdapter);
		body_lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// The notice header, added only for a non-empty notice, comes before the rows, so
				// the list index is the position less the header count. Positions past the list
				// size fall on a footer view and are ignored.
				int location = position - body_lv.getHeaderViewsCount();
				if(location>=0){
					if(location<lvAdapter.getList().size()){
						Intent intent=new Intent(BuyingShowReturngoodsActivity.this, BuyShowOrderDetailActivity.class);
						intent.putExtra("id", lvAdapter.getList().get(location).getPkid());
						intent.putExtra("type", "提交退货的订单");
						startActivity(intent);
					}
				}

			}
		});

		//平台筛选
		platform_list = new ArrayList<>();
		platform_list.add("全部");
		platform_list.add("淘宝");
		platform_list.add("天猫");
		platformLvAdapter = new CommonScreenLvAdapter(this, platform_list);
		platform_lv.setAdapter(platformLvAdapter);
		platformLvAdapter.notifyDataSetChanged();
		platform_lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Picking an item only records the choice and marks it in the list. Nothing
				// reloads until submit is tapped, and the same holds for the other three option
				// lists.
				platform_select=platform_list.get(position);
				switch (platform_select){
					case "全部":
						platform="";
						break;
					default:
						platform=platform_select;
						break;
				}
				Log.i("platform_select", platform_select);
				platform_tv.setText(platform_select);
				platformLvAdapter.setSelectItem(position);
				platformLvAdapter.notifyDataSetChanged();
			}
		});

		//评价筛选
		evaluate_list = new ArrayList<>();
		evaluate_list.add("全部");
		evaluate_list.add("是");
		evaluate_list.add("否");
		evaluateLvAdapter = new CommonScreenLvAdapter(this, evaluate_list);
		evaluate_lv.setAdapter(evaluateLvAdapter);
		evaluateLvAdapter.notifyDataSetChanged();
		evaluate_lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				evaluate_select=evaluate_list.get(position);
				// Labels map to the codes sent: 是 gives Y, 否 gives N, and 全部 gives an empty
				// string.
				switch (evaluate_select){
					case "全部":
						evaluate="";
						break;
					case "是":
						evaluate="Y";
						break;
					case "否":
						evaluate="N";
						break;
					default:
						break;
				}
				Log.i("platform_select", evaluate_select);
				evaluate_tv.setText(evaluate_select);
				evaluateLvAdapter.setSelectItem(position);
				evaluateLvAdapter.notifyDataSetChanged();
			}
		});

		//买家秀/模特秀筛选
		type_list = new ArrayList<>();
		type_list.add("全部");
		type_list.add("买家秀");
		type_list.add("模特秀");
		typeLvAdapter = new CommonScreenLvAdapter(this, type_list);
		type_lv.setAdapter(typeLvAdapter);
		typeLvAdapter.notifyDataSetChanged();
		type_lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				type_select=type_list.get(position);
				// 买家秀 maps to N and 模特秀 to Y, following the field comment on typeS; 全部 gives an
				// empty string.
				switch (type_select){
					case "全部":
						typeS="";
						break;
					case "买家秀":
						typeS="N";
						break;
					case "模特秀":
						typeS="Y";
						break;
					default:
						break;
				}
				Log.i("type_select", type_select);
				type_tv.setText(type_select);
				typeLvAdapter.setSelectItem(position);
				typeLvAdapter.notifyDataSetChanged();
			}
		});

		// 活动类型：A：中奖方式,B:商家自主审核
		act_list = new ArrayList<>();
		act_list.add("全部");
		act_list.add("中奖方式");
		act_list.add("商家自主审核");
		actLvAdapter = new CommonScreenLvAdapter(this, act_list);
		act_lv.setAdapter(actLvAdapter);
		actLvAdapter.notifyDataSetChanged();
		act_lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				act_select=act_list.get(position);
				switch (act_select){
					case "全部":
						act="";
						break;
					case "中奖方式":
						act="A";
						break;
					case "商家自主审核":
						act="B";
						break;
					default:
						break;
				}
				Log.i("act_select", act_select);
				act_tv.setText(act_select);
				actLvAdapter.setSelectItem(position);
				actLvAdapter.notifyDataSetChanged();
			}
		});

		//listView的滑动监听
		body_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				// Any stop of scrolling starts the next page if no load is running and the last
				// page has not arrived. The footer goes in first, and isRefresh is set before the
				// thread starts, so a second stop cannot start a duplicate load.
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
					if (!islast && !isRefresh) {
						body_lv.addFooterView(listviewFooter);
						isRefresh = true;
						loadMore();
					}
				}
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
			}
		});

		// 下拉刷新
		body_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The isRefresh check is what keeps a pull made during a running load from
				// starting a second one.
				synchronized (this) {
					if (!isRefresh) {
						isRefresh = true;
						refresh();
					}
				}
			}
		});
	}

	private void refresh() {
		body_lv.removeFooterView(listviewFooterEnd);
		islast = false;
		pageIndex = 1;
		// Bumping loadGen makes the handler drop any page still in flight from the previous query,
		// which would otherwise be appended to the new list. Example: a page tagged 3 returns
		// after a tab change has moved loadGen to 4, and the success, failure and last-page cases
		// all skip it.
		loadGen++;
		// The adapter is emptied before the first page is requested, so that page is not appended
		// to old rows.
		lvAdapter.clear();
		lvAdapter.notifyDataSetInvalidated();
		loadMore();
	}


	/**
	 * Only starts the thread and does no guarding of its own; callers set isRefresh or reset
	 * paging first where that is needed.
	 */
	private void loadMore() {
		Log.i("loadMore", "loadMore");
		new Thread(getHavaBoughtOrderRunnable).start();
	}

	/**
	 * Puts every filter back to its default, in both the stored strings and the drawer widgets,
	 * and returns type to 40. It does not reload: the reset button leaves the list as it is until
	 * submit, while homeOnclick follows it with showBottom(1).
	 */
	private void clearData(){
		type="40";

		platform="";
		seller="";
		evaluate="";
		name="";
		order="";
		taobao_order="";
		jh_order="";
		typeS="";
		act="";
		sbuyer_taobao_name = "";

		seller_et.setText("");
		name_et.setText("");
		maijiataobaonumber.setText("");
		taobao_et.setText("");
		jh_et.setText("");
		order_et.setText("");
		start_tv.setText("开始时间");
		end_tv.setText("结束时间");
		start_Data="";
		end_Data="";
		start_tv.setTextColor(getResources().getColor(R.color.common_b));
		end_tv.setTextColor(getResources().getColor(R.color.common_b));

		platform_select="全部";
		platform_tv.setText("全部");
		platformState=true;
		platform_iv.setImageResource(R.drawable.common_bottom);
		platformLvAdapter.notifyDataSetChanged();
		// Index 0 of each option list is 全部, so this marks the default as chosen again.
		platformLvAdapter.setSelectItem(0);
		platform_lv.setVisibility(View.GONE);

		type_select="全部";
		type_tv.setText("全部");
		typeState=true;
		type_iv.setImageResource(R.drawable.common_bottom);
		typeLvAdapter.notifyDataSetChanged();
		typeLvAdapter.setSelectItem(0);
		type_lv.setVisibility(View.GONE);

		evaluate_select="全部";
		evaluate_tv.setText("全部");
		evaluateState=true;
		evaluate_iv.setImageResource(R.drawable.common_bottom);
		evaluateLvAdapter.notifyDataSetChanged();
		evaluateLvAdapter.setSelectItem(0);
		evaluate_lv.setVisibility(View.GONE);

		act_select="全部";
		act_tv.setText("全部");
		actState=true;
		act_iv.setImageResource(R.drawable.common_bottom);
		actLvAdapter.notifyDataSetChanged();
		actLvAdapter.setSelectItem(0);
		act_lv.setVisibility(View.GONE);

	}

	/**
	 * Created on the main thread, so it applies the worker threads' results to the views there.
	 * Each list-result case first compares msg.arg1 with loadGen.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			try {
				switch (msg.what) {
					case GET_SYSTEMPARAMETER_SUCCESS1:
						// Only a non-empty notice adds the header. From then on it shifts list
						// positions by one in the item click listener.
						if(SystemDeploy1!=null&&!SystemDeploy1.equals("")){
							text_ll.setVisibility(View.VISIBLE);
							text_tv.setText(SystemDeploy1);
							body_lv.addHeaderView(headView);
						}
						break;
					case 104:// 最后一页
						if (msg.arg1 != loadGen) break;
						// Reached only when the last page had fewer than pageSize rows. The end
						// footer goes under that page, and islast stops further scroll loads.
						body_lv.addFooterView(listviewFooterEnd);
						islast = true;
						break;
					case HandlerKeys.COMMON_REQUEST_FAILD:// 没有数据或加载失败
						if (msg.arg1 != loadGen) break;
						Log.v("Count", lvAdapter.getCount() + "");
						// An empty adapter means nothing was loaded for this query, so the no-data
						// hint replaces the list. A failure after earlier pages keeps those rows
						// and only clears the loading state.
						if (lvAdapter == null || lvAdapter.getCount() == 0) {
							ll_no_hint.setVisibility(View.VISIBLE);
							tips_tv.setText("没有相关的订单哦~");
							if(SystemDeploy1!=null&&!SystemDeploy1.equals("")){
								common_top_ll.setVisibility(View.VISIBLE);
								common_top_tv.setText(SystemDeploy1);
							}else{
								common_top_ll.setVisibility(View.GONE);
							}
							if(seller.equals("")&&name.equals("")&&order.equals("")&&start_Data.equals("")
									&&end_Data.equals("")&&taobao_order.equals("")&&jh_order.equals("")){
								click_tv.setVisibility(View.VISIBLE);
								click_tv.setText("全部订单");
								allCommodty=true;
							}else{
								click_tv.setVisibility(View.VISIBLE);
								click_tv.setText("全部订单");
								allCommodty=true;
							}
						}
						// These steps run for every current failure, so the spinner, the pull
						// indicator and the scroll footer all stop, and the next scroll can load
						// again.
						ll_load.setVisibility(View.GONE);
						body_sw.setRefreshing(false);
						isRefresh = false;
						body_lv.removeFooterView(listviewFooter);
						break;
					case HandlerKeys.COMMON_REQUEST_SUCCESS:// 列表加载成功
						if (msg.arg1 != loadGen) break;
						ll_no_hint.setVisibility(View.GONE);
						// The page is appended to whatever the adapter already holds; refresh
						// empties the adapter first when a new query starts.
						List<BuyingShowOrderInfo> page = (List<BuyingShowOrderInfo>) msg.obj;
						lvAdapter.addSubList(page);
						if (page.size() >= pageSize)
							pageIndex++;
						lvAdapter.notifyDataSetChanged();
						body_sw.setRefreshing(false);
						isRefresh = false;
						body_lv.removeFooterView(listviewFooter);
						ll_load.setVisibility(View.GONE);
						// Hides the notice bar that the empty-result case may have shown.
						common_top_ll.setVisibility(View.GONE);
						break;
					// This case does not check loadGen; it restarts the list from page 1 under the
					// current tab and filters.
					case 111:
						refresh();
						break;
				}
			} catch (Exception ce) {
				Log.i("Exception", "handleMessage: "+ce.toString());
			}
		}
	};

	/**
	 * Fetches the notice stored under SHOW_SM_ORDER_REBACK. A missing network, a null result or an
	 * exception each posts a code that no handler case reads, so no header appears.
	 */
	Runnable getSystemParameterRunnable1 = new Runnable() {
		@Override
		public void run() {
			try {
				if(!NetWorkHelper.isNetworkAvailable(BuyingShowReturngoodsActivity.this)){
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
					return;
				}
				SystemDeploy1=myData.getSystemDeploy1("SHOW_SM_ORDER_REBACK");
				if(SystemDeploy1!=null){
					handler.sendEmptyMessage(GET_SYSTEMPARAMETER_SUCCESS1);
				}else{
					handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD1);
				}
			} catch (Exception ce) {
				Log.v("获取系统参数",ce.toString());
				handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD1);
			}
		}
	};

	/**
	 * 加载订单列表的线程
	 */
	Runnable getHavaBoughtOrderRunnable = new Runnable() {
		@Override
		public void run() {
			// The generation is read when the thread starts running and is sent in arg1 of every
			// message. This lets the handler tell whether the result still belongs to the current
			// query.
			final int gen = loadGen;
			try {
				if(!NetWorkHelper.isNetworkAvailable(BuyingShowReturngoodsActivity.this)){
					// With no network, the load is reported as a failure, which shows the no-data
					// hint if the list is empty.
					handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
					return;
				}
				// This runs on the worker thread and passes the page in the message, which the
				// handler reads in case 101. Filters and pageIndex are read here at the moment the
				// thread runs, so they must be set before loadMore is called.
				List<BuyingShowOrderInfo> page = myData.getBuyingShowReturngoodsOrder(pageIndex, pageSize, type, seller,
						platform, evaluate, name, order, start_Data, end_Data,taobao_order ,typeS,jh_order,act,sbuyer_taobao_name);
				// Posting 101 before 104 matters because the handler runs messages in order: the
				// page is appended first, then the end footer goes below it. With pageSize 8, the
				// handler moves pageIndex to 2 after a full page of 8, while 5 items mean the last
				// page, and pageIndex stays as it is.
				if (page != null&&!page.isEmpty()) {
					handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
					if (page.size() < pageSize)
						handler.obtainMessage(104, gen, 0).sendToTarget();
				} else {
					// A null or empty page goes to the failure case, which leaves islast and
					// pageIndex unchanged.
					handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
				}
			} catch (Exception ce) {
				Log.v("已购买订单列表",ce.toString());
				handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
			}
		}
	};

	// 查看全部订单
	OnClickListener homeOnclick=new OnClickListener() {

		@Override
		public void onClick(View view) {
			// With goHome set, the button opens the main tab screen at fragment 1. Otherwise, once
			// an empty result has set allCommodty, it clears all filters and reloads the first
			// tab.
			if (goHome) {
				Intent intent = new Intent(BuyingShowReturngoodsActivity.this, MainTabActivity.class);
				intent.putExtra("fragment_id", 1);
				startActivity(intent);
			}else if (allCommodty){
				clearData();
				showBottom(1);
			}
		}
	};

	OnClickListener screenOnclick=new OnClickListener() {

		@Override
		public void onClick(View view) {
			OpenRightMenu();
		}
	};

	@Override
	public void onClick(View v) {
		// Tab taps go through showBottom, which sets type and reloads. The drawer rows only
		// toggle, pick or reset filters, and of these only submit starts a reload.
		switch (v.getId()) {
			case R.id.buyingshow_returngoods_all_ll:
				showBottom(1);
				break;
			case R.id.buyingshow_returngoods_tobereturngoods_ll:
				showBottom(2);
				break;
			case R.id.buyingshow_returngoods_rereturngoods_ll:
				showBottom(3);
				break;
			case R.id.buyingshow_returngoods_alreadyreturngoods_ll:
				showBottom(4);
				break;
			case R.id.buyingshow_right_close_ll:
				CloseRightMenu();
				break;
			case R.id.buyingshow_right_act_ll:
				// Each collapsible group flips between shown with an up arrow and hidden with a
				// down arrow, and its state flag records which.
				if (actState) {
					act_iv.setImageResource(R.drawable.common_top);
					act_lv.setVisibility(View.VISIBLE);
					actState = false;
				} else {
					act_iv.setImageResource(R.drawable.common_bottom);
					act_lv.setVisibility(View.GONE);
					actState = true;
				}
				break;
			case R.id.buyingshow_right_platform_ll:
				if (platformState) {
					platform_iv.setImageResource(R.drawable.common_top);
					platform_lv.setVisibility(View.VISIBLE);
					platformState = false;
				} else {
					platform_iv.setImageResource(R.drawable.common_bottom);
					platform_lv.setVisibility(View.GONE);
					platformState = true;
				}
				break;
			case R.id.buyingshow_right_type_ll:
				if(typeState){
					type_iv.setImageResource(R.drawable.common_top);
					type_lv.setVisibility(View.VISIBLE);
					typeState=false;
				}else{
					type_iv.setImageResource(R.drawable.common_bottom);
					type_lv.setVisibility(View.GONE);
					typeState=true;
				}
				break;
			case R.id.buyingshow_right_evaluate_ll:
				if(evaluateState){
					evaluate_iv.setImageResource(R.drawable.common_top);
					evaluate_lv.setVisibility(View.VISIBLE);
					evaluateState=false;
				}else{
					evaluate_iv.setImageResource(R.drawable.common_bottom);
					evaluate_lv.setVisibility(View.GONE);
					evaluateState=true;
				}
				break;
			case R.id.buyingshow_right_start_tv:
				// Both popups fill the screen and are centred. The pickers are created once, so
				// they keep their last value between openings.
				popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, -2, -2);
				break;
			case R.id.buyingshow_right_end_tv:
				popupWindowEnddate.showAtLocation(endDateview, Gravity.CENTER, -2, -2);
				break;
			case R.id.buyingshow_right_reset_tv:
				clearData();
				break;
			case R.id.buyingshow_right_submit_tv:
				// The text fields are read into the filter strings only here. showBottom(1) then
				// moves to the first tab with type 40 and reloads using them.
				seller = seller_et.getText().toString().trim();
				name = name_et.getText().toString().trim();
				order = order_et.getText().toString().trim();
				taobao_order = taobao_et.getText().toString().trim();
				jh_order = jh_et.getText().toString().trim();
				sbuyer_taobao_name = maijiataobaonumber.getText().toString().trim();
				showBottom(1);
				CloseRightMenu();
				break;
			default:
				break;
		}
	}

	/**
	 * Builds the start-date popup once. initEndPwDate repeats the same layout and logic for the
	 * end date, with its own picker, popup and fields.
	 */
	private void initStartPwDate() {
		startDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
		popupWindowStartdate = new PopupWindow(startDateview,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Being focusable lets the popup take key events, so the back key can dismiss it. Outside
		// taps do not close it, which leaves cancel or confirm as the way out.
		popupWindowStartdate.setFocusable(true);
		popupWindowStartdate.setOutsideTouchable(false);
		popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());
		start_date_dp = (DatePicker) startDateview.findViewById(R.id.pw_common_date_dp);
		DatePickerUitl.setDatePickerDividerColor(start_date_dp, BuyingShowReturngoodsActivity.this);
		s_date_cancel = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_cancel);
		s_date_confirm = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_confirm);
		s_date_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindowStartdate.dismiss();
			}
		});
		s_date_confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// DatePicker months are 0-based, so 1 is added, and values up to 9 get a leading
				// zero. Example: month index 2 and day 5 give 03 and 05, so the result reads
				// year-03-05.
				String month=start_date_dp.getMonth()+1<=9?"0"+(start_date_dp.getMonth()+1):String.valueOf(start_date_dp.getMonth()+1);
				String day=start_date_dp.getDayOfMonth()<=9?"0"+start_date_dp.getDayOfMonth():String.valueOf(start_date_dp.getDayOfMonth());
				start_Data=start_date_dp.getYear()+"-"+month+"-"+day;
				start_tv.setText(start_Data);
				// The darker colour marks a chosen date; clearData restores the placeholder text
				// and its colour.
				start_tv.setTextColor(getResources().getColor(R.color.common_three));
				popupWindowStartdate.dismiss();
			}
		});
	}

	private void initEndPwDate() {
		endDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
		popupWindowEnddate = new PopupWindow(endDateview,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindowEnddate.setFocusable(true);
		popupWindowEnddate.setOutsideTouchable(false);
		popupWindowEnddate.setBackgroundDrawable(new BitmapDrawable());
		end_date_dp = (DatePicker) endDateview.findViewById(R.id.pw_common_date_dp);
		DatePickerUitl.setDatePickerDividerColor(end_date_dp, BuyingShowReturngoodsActivity.this);
		e_date_cancel = (LinearLayout) endDateview.findViewById(R.id.pw_common_date_cancel);
		e_date_confirm = (LinearLayout) endDateview.findViewById(R.id.pw_common_date_confirm);
		e_date_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindowEnddate.dismiss();
			}
		});
		e_date_confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				String month=end_date_dp.getMonth()+1<=9?"0"+(end_date_dp.getMonth()+1):String.valueOf(end_date_dp.getMonth()+1);
				String day=end_date_dp.getDayOfMonth()<=9?"0"+end_date_dp.getDayOfMonth():String.valueOf(end_date_dp.getDayOfMonth());
				end_Data=end_date_dp.getYear()+"-"+month+"-"+day;
				end_tv.setText(end_Data);
				end_tv.setTextColor(getResources().getColor(R.color.common_three));
				popupWindowEnddate.dismiss();
			}
		});
	}
	/**
	 * 切换顶部订单状态标签并重新加载列表
	 * @param page
	 */
	private void showBottom(int page){
		// All four tabs are reset to plain before the chosen one gets the underline and accent
		// colour, so exactly one tab is highlighted for pages 1 to 4.
		all_ll.setBackgroundResource(0);
		tobereturngoods_ll.setBackgroundResource(0);
		rereturngoods_ll.setBackgroundResource(0);
		alreadyreturngoods_ll.setBackgroundResource(0);
		all_tv.setTextColor(getResources().getColor(R.color.common_three));
		tobereturngoods_tv.setTextColor(getResources().getColor(R.color.common_three));
		rereturngoods_tv.setTextColor(getResources().getColor(R.color.common_three));
		alreadyreturngoods_tv.setTextColor(getResources().getColor(R.color.common_three));
		// Example: page 3 sets type 42 and highlights the rereturngoods tab. Any other page number
		// leaves type unchanged and no tab highlighted, yet the list still reloads.
		switch (page){
			case 1:
				type="40";
				all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
				all_tv.setTextColor(getResources().getColor(R.color.common_tone));
				break;
			case 2:
				type="41";
				tobereturngoods_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
				tobereturngoods_tv.setTextColor(getResources().getColor(R.color.common_tone));
				break;
			case 3:
				type="42";
				rereturngoods_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
				rereturngoods_tv.setTextColor(getResources().getColor(R.color.common_tone));
				break;
			case 4:
				type="43";
				alreadyreturngoods_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
				alreadyreturngoods_tv.setTextColor(getResources().getColor(R.color.common_tone));
				break;
		}
		// The loading view is shown before refresh, and the handler hides it when that load's
		// result arrives.
		ll_load.setVisibility(View.VISIBLE);
		refresh();
	}

	/**
	 * Opening also unlocks the drawer, which initView locked closed so it could not be swiped in
	 * from the edge.
	 */
	public void OpenRightMenu() {
		order_dl.openDrawer(Gravity.RIGHT);
		order_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,Gravity.RIGHT);
	}

	public void CloseRightMenu() {
		// The drawer stays unlocked after closing, so once it has been opened with the title icon,
		// it can later be swiped open from the right edge as well.
		order_dl.closeDrawer(Gravity.RIGHT);
		order_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,Gravity.RIGHT);
	}

	/**
	 * 接收列表刷新广播
	 */
	private  class  refreshBroad extends BroadcastReceiver{

		/**
		 * Reloads from page 1 whenever the refresh broadcast arrives, keeping the current tab and
		 * filters. It runs on the main thread, so it can touch the views directly.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i("onReceive", "onReceive");
			ll_load.setVisibility(View.VISIBLE);
  			refresh();
		}

	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate, so the destroyed activity no longer receives
		// the refresh broadcast.
		if (broadcastReceiver != null) {
			this.unregisterReceiver(broadcastReceiver);
		}
		super.onDestroy();
	}
}
