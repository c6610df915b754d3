/*
 * Shows a paged grid of products filtered by category (ca1), subcategory (protype2), search key
 * and sort order, with a right-side drawer of top-level categories and a popup for price ordering.
 * refresh() resets paging and empties the adapter, then loadMore() starts a worker thread running
 * getListRunnable. That worker fetches one page and posts messages to handler on the main thread,
 * which appends the items, advances pageIndex and marks the last page. isRefresh is a busy flag
 * shared by the scroll listener, the swipe listener and the handler so only one page load runs at
 * a time. The category list is fetched once at startup by getClassifyOneRunnable.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.ListClassifyLvAdapter;
import com.quanolin.zuozuojie.adapter.ListMovePwAdapter;
import com.quanolin.zuozuojie.adapter.ShoppListAdapter;
import com.quanolin.zuozuojie.http.ClassifyData;
import com.quanolin.zuozuojie.http.ShoppData;
import com.quanolin.zuozuojie.model.ClassifyInfo;
import com.quanolin.zuozuojie.model.ShoppListInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleInputView;

import java.util.ArrayList;
import java.util.List;

public class ShoppListActivity extends CommonActivity implements View.OnClickListener{
    private LinearLayout list_head_ll;

    private DrawerLayout list_dl;
    private LinearLayout list_ll;
	private GridView list_gv;
	private ScrollView list_sv;
	
	/**
	 * key, ca1, order and protype2 are the query arguments getListRunnable sends; onCreate
	 * overrides them from Intent extras, showBottom sets order to "0", "1" or "3", and the popup
	 * sets it to "down" or "up".
	 */
	private String key = "" , ca1 = "" , order = "0" , protype2 = "" , submit = "";
	private LinearLayout comprehensive_ll , sales_ll , new_ll , move_ll ;
	private TextView comprehensive_tv , sales_tv , new_tv , move_tv ;
	private ImageView move_iv ;
	
	private LinearLayout close_ll , classify_ll ;
	private TextView sc_tv1 ;
	private MyListView classify_lv ;
	private ImageView classify_iv ;
	/**
	 * True while the category list in the drawer is collapsed; each click on classify_ll flips it
	 * along with the arrow icon and list visibility.
	 */
	private boolean classifyState = true ;
	
	private SwipeRefreshLayout list_sw;
	/**
	 * Set before a load thread starts and cleared by the handler on success, failure or no
	 * network; the scroll and swipe listeners test it so a second load can't start while one runs.
	 */
	private boolean isRefresh;
	/**
	 * Raised by refresh(). The list worker's messages carry the value read when it started, and
	 * the handler drops those of a load that a newer refresh() replaced.
	 */
	private int loadGen;
	private View listviewFooter;
	//底部
	private LinearLayout botton_ll;
	private ShoppListAdapter lvAdapter;
	private ListClassifyLvAdapter classifyLvAdapter;
	
	private TitleInputView list_titleview;
	View.OnClickListener searchOnclick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			OpenRightMenu();
		}
	};
	private ListMovePwAdapter PwLvAdapter;
	private View PwView = null;
	private PopupWindow popupWindow = null;
	private boolean visible = true ;
	private LinearLayout pw_common_lv_item_ll;
	private ListView pw_common_listview ;
	private List<String> move_list = null;
	private String move_select = "付款金额从高到低";
	

	/**
	 * pageIndex is the 1-based page sent with each request and moves forward only after a full
	 * page of pageSize (8) items arrives.
	 */
	private int pageIndex = 1 , pageSize = 8 , visibleLastIndex = 0 , type ;
	private ClassifyData data ;
	private ShoppData sdata ;
	private List<ClassifyInfo> list_one ;
	/**
	 * The page most recently received by the handler.
	 */
	private List<ShoppListInfo> list ;
	/**
	 * Set by message 104 when a page shorter than pageSize arrives, which stops scroll-triggered
	 * loads; refresh() clears it.
	 */
	private boolean islast ;
	
	private static final int GET_ONECLASSIFY_SUCCESS = 1 ;
	private static final int GET_ONECLASSIFY_FALL = 2 ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopp_list);
		data = new ClassifyData();
		sdata = new ShoppData();
		
		// Every extra is optional: a missing one reads as null and leaves the field's default, so
		// no "SearchName" keeps key empty.
		String  ca11 = getIntent().getStringExtra("nparams_id");
		String  protype21 = getIntent().getStringExtra("protype2");
		String  order1 = getIntent().getStringExtra("order");
		String  key1 = getIntent().getStringExtra("SearchName");
		int type1 = getIntent().getIntExtra("type", 0);
		Log.i("ca1", ca11+"...");
		Log.i("order", order1+"...");
		Log.i("protype2", protype21+"...");
		Log.i("key", key1+"...");
		Log.i("type", type1+"...");
		if (ca11 != null) {
			ca1 = ca11;
		}
		if (protype21 != null) {
			protype2 = protype21;
		}
		if (order1 != null) {
			order = order1;
		}
		if (key1 != null) {
			key = key1;
		}

		// initView must run before showBottom, because showBottom styles the tab views and its
		// refresh() uses lvAdapter.
		initTips();
		initView();
		initPwMove();
		ll_load.setVisibility(View.VISIBLE);
		// For type 0, 1 or 3 this starts the first list load and replaces any "order" extra; for
		// example type 1 sets order to "1". Type 4 only highlights a tab, and any other value
		// loads nothing.
		showBottom(type1);
		// Categories are fetched once in the background and arrive at the handler as
		// GET_ONECLASSIFY_SUCCESS.
		new Thread(getClassifyOneRunnable).start();
	}
	/**
	 * Opens SearchActivity with the current key and shopptype 2.
	 */
	View.OnClickListener twollOnclcik = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.i("111111111111111", "111111111111");
			Intent i_search =new Intent(ShoppListActivity.this,SearchActivity.class);
			i_search.putExtra("key", key);
			i_search.putExtra("shopptype", 2);
			Log.i("list_key", key);
			startActivity(i_search);
		}
	};
	private void initView() {

		list_head_ll = (LinearLayout) findViewById(R.id.list_head_ll);
        list_titleview = (TitleInputView) findViewById(R.id.list_tv);
        // 设置搜索框
        list_titleview.showTwoll(true);
        list_titleview.showTwoTv("搜索您想要的商品");
        list_titleview.setTwollListener(twollOnclcik);
        // 设置筛选菜单
        list_titleview.showScreen(true);
        list_titleview.setScreenListener(searchOnclick);
        // A key from the Intent is shown in the search box in the highlighted color in place of
        // the placeholder text.
        if (!key.equals("")) {
			Log.i("not", "not");
			list_titleview.showTwoTv(key);
			list_titleview.showTwoTvColor();
		}else {
			list_titleview.showTwoTv("搜索您想要的商品");
		}

		list_dl = (DrawerLayout) findViewById(R.id.list_dl);
		list_ll = (LinearLayout) findViewById(R.id.list_ll);		
		//综合
		comprehensive_ll = (LinearLayout) findViewById(R.id.list_comprehensive_ll);
		comprehensive_tv = (TextView) findViewById(R.id.list_comprehensive_tv);
		//销量
		sales_ll = (LinearLayout) findViewById(R.id.list_sales_ll);
		sales_tv = (TextView) findViewById(R.id.list_sales_tv);
		//新品
		new_ll = (LinearLayout) findViewById(R.id.list_new_ll);
		new_tv = (TextView) findViewById(R.id.list_new_tv);
		//更多
		move_ll = (LinearLayout) findViewById(R.id.list_move_ll);
		move_tv = (TextView) findViewById(R.id.list_move_tv);
		move_iv = (ImageView) findViewById(R.id.list_move_iv);
		
		list_sw  = (SwipeRefreshLayout) findViewById(R.id.list_sw);
        list_sw.setColorSchemeResources(R.color.common_tone);
        list_gv = (GridView) findViewById(R.id.list_gv);
        //底部
        botton_ll = (LinearLayout) findViewById(R.id.list_botton_ll);
        //右边菜单及筛选条件
        close_ll = (LinearLayout) findViewById(R.id.list_close_ll);
		classify_ll = (LinearLayout) findViewById(R.id.list_classify_ll);
		sc_tv1 = (TextView) findViewById(R.id.list_right_sc_tv1);
		classify_iv = (ImageView) findViewById(R.id.list_classify_iv);
		classify_lv = (MyListView) findViewById(R.id.list_classify_lv);
		list_sv = (ScrollView) findViewById(R.id.list_sv);
		listviewFooter = getLayoutInflater().inflate( R.layout.common_bottom_load, null,false);
		
		comprehensive_ll.setOnClickListener(this);
		sales_ll.setOnClickListener(this);
		new_ll.setOnClickListener(this);
		move_ll.setOnClickListener(this);
		close_ll.setOnClickListener(this);
		classify_ll.setOnClickListener(this);
		
		//适配器
		lvAdapter = new ShoppListAdapter(this);
		list_gv.setAdapter(lvAdapter);
		list_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent i = new Intent(ShoppListActivity.this , ShoppDetailsActivity.class);
				ShoppListInfo vo = lvAdapter.getList().get(position);
				i.putExtra("pkid", vo.getPkid());
				startActivity(i);
			}
		});
		
		classifyLvAdapter = new ListClassifyLvAdapter(this);
		classify_lv.setAdapter(classifyLvAdapter);
		classifyLvAdapter.setSelectItem(0);
		classify_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Entry 0 of list_one is the "全部" item the handler inserts with an empty id, so
				// picking it clears the category filter; protype2 is emptied so a subcategory from
				// the Intent no longer applies.
				ca1 = list_one.get(position).getNcatalogs_id();
				Log.i("ca1", ca1);
				classifyLvAdapter.setSelectItem(position);
				classifyLvAdapter.notifyDataSetChanged();
				protype2 = "";
				refresh();
				CloseRightMenu();
			}
		});
		
		list_gv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				list_gv.getCount();
				// The next page loads only when scrolling stops with the last item visible, the
				// last page hasn't arrived and no load is running; isRefresh is set before the
				// thread starts so a second idle event can't launch another.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == (view.getCount() - 1)) {
					if(!islast && !isRefresh){
						botton_ll.setVisibility(View.VISIBLE);
						isRefresh = true;
						loadMore();
					}
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

		// 下拉刷新
        list_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            	// A swipe during a running load starts nothing; the spinner stays until that
            	// load's message clears it.
            	synchronized (this) {
					if(!isRefresh){
						 refresh();
					}
				}
            }
        });
	}
	
	/**
	 * loadGen is raised before loadMore so the new worker reads the new value and messages from
	 * older workers are dropped; pageIndex goes back to 1 and the adapter is emptied so the first
	 * page replaces the grid instead of appending.
	 */
	private void refresh(){
		isRefresh = true;
		loadGen++;
		islast = false;
		pageIndex = 1;
		lvAdapter.clear();
		lvAdapter.notifyDataSetInvalidated();
		loadMore();
		list_gv.scrollTo(0, 0);
	}
	/**
	 * Each call starts a new thread that reads the shared query fields and pageIndex when it runs.
	 */
	private void loadMore(){
		new Thread(getListRunnable).start();
	}
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// Only list-load messages are filtered by generation; the category codes 1 and 2
			// always pass. Example: two quick refresh() calls make loadGen 2, so a success from
			// the first worker, carrying arg1 1, is ignored.
			if ((msg.what == HandlerKeys.COMMON_CONNECT_NETWORK_FAILD || msg.what == HandlerKeys.COMMON_REQUEST_SUCCESS || msg.what == HandlerKeys.COMMON_REQUEST_FAILD || msg.what == 104) && msg.arg1 != loadGen) {
				return;
			}
			switch (msg.what) {
			// No network. The loading views and the busy flag are cleared.
			case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
				ll_load.setVisibility(View.GONE);
				list_sw.setRefreshing(false);
				isRefresh = false;
				botton_ll.setVisibility(View.GONE);
				break;
			// Appends the page that the worker sent, then clears the busy flag and the loading
			// views. pageIndex moves on only after a full page.
			case HandlerKeys.COMMON_REQUEST_SUCCESS:
				ll_no_hint.setVisibility(View.GONE);
				list = (List<ShoppListInfo>) msg.obj;
				// With pageSize 8, a page of 8 moves pageIndex from 1 to 2; a page of 5 leaves it,
				// and message 104 follows to set islast.
				if (list.size() >= pageSize) {
					pageIndex ++;
				}
				lvAdapter.addSubList(list);
				lvAdapter.notifyDataSetChanged();
				list_sw.setRefreshing(false);
				isRefresh = false;
				
				botton_ll.setVisibility(View.GONE);
				 ll_load.setVisibility(View.GONE);

				break;
			// The worker sends 104 right after the success message for a short page, so it is
			// handled after those items are added.
			case 104://判断底层
				islast = true;
				break;
			case HandlerKeys.COMMON_REQUEST_FAILD:				
 				// The empty-state hint appears only when the grid has no items; a failed later
 				// page keeps the items already shown. The worker reports an empty page as a
 				// failure too.
 				if(lvAdapter == null || lvAdapter.getCount() == 0){
					ll_no_hint.setVisibility(View.VISIBLE);
					tips_tv.setText("没有找到相关的商品哦~");
					if (!ca1.equals("")) {
						click_tv.setVisibility(View.GONE);	
					}
					
 					if(submit.equals("yes")){
 						Log.i("yes", "yes");
 						click_tv.setVisibility(View.VISIBLE);	
 						click_tv.setText("全部商品");
					}
				}else{
					ll_no_hint.setVisibility(View.GONE);
				}
				
				ll_load.setVisibility(View.GONE);
				list_sw.setRefreshing(false);
				isRefresh = false;
				botton_ll.setVisibility(View.GONE);
				break;
//获取商品一级分类			
			case GET_ONECLASSIFY_SUCCESS:{
				// Inserts an "all" entry with an empty id at position 0, which initView already
				// marked as the selected item.
				ClassifyInfo vo = new ClassifyInfo();
				vo.setScatalogs_name("全部");
				vo.setNcatalogs_id("");
				list_one.add(0, vo);
				classifyLvAdapter.addSubList(list_one);
				classifyLvAdapter.notifyDataSetChanged();
				break;
			}
			case GET_ONECLASSIFY_FALL :
				break;
			}
		};
	};
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		//综合
		if (id == R.id.list_comprehensive_ll) {
			showBottom(0);
			//销量
		} else if (id == R.id.list_sales_ll) {
			showBottom(1);
			//新品
		} else if (id == R.id.list_new_ll) {
			showBottom(3);
			//更多
		} else if (id == R.id.list_move_ll) {
			// Below Android N the popup is shown with resize input mode; from N on its height is
			// set to the screen space below the header before it is shown.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
				//7.0以下版本
				popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				popupWindow.showAsDropDown(list_head_ll);
			} else {
				//7.0及以上版本
				Rect rect = new Rect();//head view 的高度  
				list_head_ll.getGlobalVisibleRect(rect);
				// For example, 1920 px of screen height minus a header
				// bottom of 400 gives a 1520 px popup.
				int screenHeight = list_head_ll.getResources().getDisplayMetrics().heightPixels;
				int h = screenHeight - rect.bottom;//popwindow 的高度  
				popupWindow.setHeight(h);
				popupWindow.showAsDropDown(list_head_ll, 0, 0);
			}
			// Only restyles the 更多 tab; the list reloads after an item in the popup is picked.
			showBottom(4);
			//侧滑菜单
		} else if (id == R.id.list_close_ll) {
			CloseRightMenu();
			//分类
		} else if (id == R.id.list_classify_ll) {
			if (classifyState) {
				classify_iv.setImageResource(R.drawable.common_top);
				classify_lv.setVisibility(View.VISIBLE);
				classifyState = false ;
			}else {
				classify_iv.setImageResource(R.drawable.common_bottom);
				classify_lv.setVisibility(View.GONE);
				classifyState = true ;
			}
		}
		
	}
	
	private void initPwMove() {
		PwView = getLayoutInflater().inflate(R.layout.pw_common_listview,null, false);
		// A full-screen, focusable popup; with outside touch enabled and a background set,
		// touching outside its content dismisses it.
		popupWindow = new PopupWindow(PwView, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		popupWindow.setFocusable(true);//获取焦点
		popupWindow.setOutsideTouchable(true);//点击空白处消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());//设置背景
		
		pw_common_listview  = (ListView) PwView.findViewById(R.id.pw_common_listview);	
		pw_common_lv_item_ll  = (LinearLayout) PwView.findViewById(R.id.pw_common_lv_item_ll);
		move_list = new ArrayList<String>();
		move_list.add("价格从高到低");
		move_list.add("价格从低到高");
		
		PwLvAdapter = new ListMovePwAdapter(ShoppListActivity.this, move_list);
		pw_common_listview.setAdapter(PwLvAdapter);
		PwLvAdapter.notifyDataSetChanged();
		PwLvAdapter.setSelectItem(0);
		// Tapping this layout in the popup dismisses it without changing the order.
		pw_common_lv_item_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		pw_common_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.i("move_select", move_select);
				PwLvAdapter.setSelectItem(position);
				PwLvAdapter.notifyDataSetChanged();
				PwLvAdapter.setSelectItem(position);
				popupWindow.dismiss();
				// Positions match move_list: 0 is price high to low ("down"), 1 is low to high
				// ("up"); any pick reloads from page 1.
				if (position == 0) {
					order = "down";
					Log.i("order", order);
				}else if (position == 1) {
					order = "up";
					Log.i("order", order);
				}
				refresh();
			}
		});
	}
	private void showBottom(int type) {
		// Each tab is reset to no background and the plain text color before the chosen one is
		// highlighted, so one tab at most stays highlighted.
		comprehensive_ll.setBackgroundResource(00000);
		sales_ll.setBackgroundResource(00000);
		new_ll.setBackgroundResource(00000);
		move_ll.setBackgroundResource(00000);
		move_iv.setImageResource(R.drawable.list_bottom_back);
		comprehensive_tv.setTextColor(getResources().getColor(R.color.common_three));
		sales_tv.setTextColor(getResources().getColor(R.color.common_three));
		new_tv.setTextColor(getResources().getColor(R.color.common_three));
		move_tv.setTextColor(getResources().getColor(R.color.common_three));
		switch (type) {
		case 0:
			order = "0";
			comprehensive_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
			comprehensive_tv.setTextColor(getResources().getColor(R.color.common_tone));
			refresh();
			// The loading overlay is shown after refresh() has started the worker; a handler
			// message hides it.
			ll_load.setVisibility(View.VISIBLE);
			break;
		case 1:
			order = "1";
			sales_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
			sales_tv.setTextColor(getResources().getColor(R.color.common_tone));
			refresh();
			ll_load.setVisibility(View.VISIBLE);
			break;
		case 3:
			order = "3";
			new_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
			new_tv.setTextColor(getResources().getColor(R.color.common_tone));
			refresh();
			ll_load.setVisibility(View.VISIBLE);
			break;
		case 4:
			move_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
			move_iv.setImageResource(R.drawable.list_bottom_theme);
			move_tv.setTextColor(getResources().getColor(R.color.common_tone));
			break;
		}
	}
	
	Runnable getListRunnable = new Runnable() {
		
		@Override
		public void run() {
			// Read once when the run starts; every message this run sends carries it in arg1 for
			// the handler's check.
			final int gen = loadGen;
			try {
				if(!NetWorkHelper.isNetworkAvailable(ShoppListActivity.this)) {
					handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
					return;
				}
				
				Log.v("ca1", ca1);
				Log.v("key", key);
				Log.v("order", order);
				
				// Blocking network call on the worker thread. The page goes to the handler in
				// message 101.
				List<ShoppListInfo> page = sdata.getShoppListInfo(ca1,
							protype2, key, order, pageIndex, pageSize);
				// A null or empty page becomes a failure message; a non-empty page shorter than
				// pageSize sends success and then 104.
				if(page != null && (!page.isEmpty())){
					handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
					if(page.size() < pageSize){
						handler.obtainMessage(104, gen, 0).sendToTarget();
					}
				}else{
					handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
				}
				
			} catch (Exception e) {
				Log.v("获取商品列表", e.toString());
				handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
			}
		}
	};

	Runnable getClassifyOneRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				if(!NetWorkHelper.isNetworkAvailable(ShoppListActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
					return;
				}
				
				// list_one is written here on the worker and read by the handler only after the
				// success message is delivered.
				list_one = data.getClassifyInfo(1, 1000, "0");
				if(list_one != null && (!list_one.isEmpty())){
					handler.sendEmptyMessage(GET_ONECLASSIFY_SUCCESS);
				}else{
					handler.sendEmptyMessage(GET_ONECLASSIFY_FALL);
				}
				
			} catch (Exception e) {
				Log.v(" 获取商品分类一级", e.toString());
				handler.sendEmptyMessage(GET_ONECLASSIFY_FALL);
			}
		}
	};
	/**
	 * Opens the right drawer and unlocks it so it can also be swiped; the title bar's screen
	 * button calls this.
	 */
	public void OpenRightMenu() {
		list_dl.openDrawer(Gravity.RIGHT); // 打开右边的DrawerLayout
		list_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);// 设置右边的布局可以滑动
	}

	/**
	 * Leaves the drawer unlocked after closing so it can still be swiped open.
	 */
	public void CloseRightMenu() {
		list_dl.closeDrawer(Gravity.RIGHT); // 关闭右边的抽屉
		list_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT); // 设置右边的布局可以滑动
	}

	
	
	
}
