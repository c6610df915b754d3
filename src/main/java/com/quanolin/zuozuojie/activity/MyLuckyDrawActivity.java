/*
 * Shows the user's lucky-draw entries as a paged list with three filter tabs and pull-to-refresh.
 * refresh() resets paging, raises loadGen and starts a worker thread running getLuckyDrawRunnable.
 * The worker fetches one page with the current filter and posts the result to handler, tagged with
 * the generation it started under. handler appends rows, advances pageIndex, marks the last page
 * and hides the spinners, and drops results from a replaced load. Scrolling to the last row loads
 * the next page, and the tabs change Is_win and call refresh(); the scroll and swipe paths skip
 * starting a load while isRefresh is set.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.LuckyDrawLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.MyGroupBookInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

/**
 * 描述：我的抽奖
 **/
public class MyLuckyDrawActivity extends CommonActivity implements View.OnClickListener {

	// 声明相关控件
	private TitleView titleview;
	/**
	 * Tab rows for the filters set in showBottom: all_ll clears Is_win, no_ll sets N, hava_ll sets
	 * Y.
	 */
	private LinearLayout all_ll, no_ll, hava_ll;
	private TextView all_tv, no_tv, hava_tv;

	private LinearLayout common_nohint_ll, common_loadling_ll;
	private SwipeRefreshLayout lucky_draw_sw;
	private ListView lucky_draw_lv;
	private LinearLayout bottom_ll;
	/**
	 * Footer row added only before a scroll-triggered load; both the success and the failure path
	 * remove it again.
	 */
	private View listviewFooter;

	// 声明相关变量
	private int pageIndex = 1; // 页码
	/**
	 * Used both as the request size and as the full-page threshold: a page with fewer rows ends
	 * paging.
	 */
	private int pageSize = 8; // 每页数量
	/**
	 * Set by message 104 and cleared by refresh(); while true the scroll listener starts no more
	 * loads.
	 */
	private boolean islast;  // 是否已是最后一页
	/**
	 * Set by refresh() and by the scroll trigger, cleared when a success or failure message is
	 * handled.
	 */
	private boolean isRefresh; // 是否正在刷新
	/**
	 * Raised by refresh(). The worker's messages carry the value read when it started, and the
	 * handler drops those of a load that a newer refresh() replaced.
	 */
	private int loadGen;
	/**
	 * Written in onScroll and read in onScrollStateChanged to tell whether the last data row is on
	 * screen.
	 */
	private int visibleLastIndex = 0; // 最后的可视项索引
	private String Is_win = "";  // 是否中奖筛选(Y:中奖，N:未中奖，空:全部)
	/**
	 * Sent with every request; nothing in this class changes it from Y.
	 */
	private String is_kai = "Y";  // 是否已开奖

	// 声明相关实体类
	private MyData myData;
	private LuckyDrawLvAdapter lvAdapter;

	/**
	 * Holds only the most recently received page; the adapter keeps the accumulated rows.
	 */
	private List<MyGroupBookInfo> list;
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				// Message 111 always passes; every other message must carry the current loadGen in
				// arg1. Example: refresh() raises loadGen from 3 to 4 while a gen-3 worker is
				// still running; its success message arrives with arg1 3 and is ignored, so its
				// rows never mix into the new list.
				if (msg.what != 111 && msg.arg1 != loadGen) {
					return;
				}
				switch (msg.what) {
					case HandlerKeys.COMMON_REQUEST_SUCCESS:
						// 获得我的抽奖数据成功
						ll_no_hint.setVisibility(View.GONE); // 无数据提示框
						// This appends to the adapter; for page one, refresh() has already emptied
						// it, so the rows start fresh. A full page moves pageIndex on.
						list = (List<MyGroupBookInfo>) msg.obj;
						if (list.size() >= pageSize) {
							pageIndex++;
						}
						lvAdapter.addSubList(list);
						lvAdapter.notifyDataSetChanged();
						lucky_draw_sw.setRefreshing(false);
						isRefresh = false;
						lucky_draw_lv.removeFooterView(listviewFooter);

						ll_load.setVisibility(View.GONE);
						break;
					case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
					case HandlerKeys.COMMON_REQUEST_FAILD:
						// The empty hint appears only when no rows are shown, so a failed later
						// page leaves the loaded rows in place.
						if (lvAdapter == null || lvAdapter.getCount() == 0) {
							ll_no_hint.setVisibility(View.VISIBLE); // 无数据提示框
							tips_tv.setText("\u6ca1\u6709\u76f8\u5173\u7684\u62bd\u5956\u54e6~");
						} else {
							ll_no_hint.setVisibility(View.GONE); // 无数据提示框
						}

						ll_load.setVisibility(View.GONE);
						lucky_draw_sw.setRefreshing(false);
						isRefresh = false;
						lucky_draw_lv.removeFooterView(listviewFooter);

						break;
					case 104:
						// Only sets the flag; the rows of that short page come from the success
						// message the worker sent just before.
						islast = true;
						break;
					case 111:
						//刷新页面
						refresh();
						break;
				}
			} catch (Exception e) {
				Log.i("Exception", "handleMessage: " + e.toString());
			}
		}
	};

	// 获取抽奖信息
	Runnable getLuckyDrawRunnable = new Runnable() {
		@Override
		public void run() {
			// Read once before the network call, so a refresh() during the request makes every
			// message of this run stale.
			final int gen = loadGen;
			try {
				if (NetWorkHelper.isNetworkAvailable(MyLuckyDrawActivity.this)) {
					// The worker thread sends the page with the 101 message, which the main
					// thread appends.
					List<MyGroupBookInfo> page = myData.getLuckyDrawInfo(Is_win, is_kai, pageIndex,
							pageSize);
					if (page != null && !page.isEmpty()) {
						handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
						// A short page ends paging. With pageSize 8, a page of 5 sets islast. A
						// full page of 8 moves pageIndex from 1 to 2 when 101 is handled.
						if (page.size() < pageSize) {
							handler.obtainMessage(104, gen, 0).sendToTarget();
						}

					} else {
						// A null or empty page is reported as a failure, so the handler shows the
						// no-data hint if the list is still empty.
						handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
					}
				} else {
					handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
				}
			} catch (Exception e) {
				Log.v("\u6211\u7684\u62bd\u5956", e.toString());
				// Any exception from the network check or the request becomes a request failure
				// carrying this run's generation.
				handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_lucky_draw);
		myData = new MyData();
		initTips();
		initView();

		ll_load.setVisibility(View.VISIBLE);
		// Must follow initView(), because refresh() clears lvAdapter, which initView() creates.
		refresh();

	}

	// 初始化控件
	private void initView() {
		titleview = (TitleView) findViewById(R.id.lucky_draw_titleview);
		titleview.setTitleText("\u6211\u7684\u62bd\u5956");

		all_ll = (LinearLayout) findViewById(R.id.lucky_draw_all_ll);
		all_tv = (TextView) findViewById(R.id.lucky_draw_all_tv);
		no_ll = (LinearLayout) findViewById(R.id.lucky_draw_no_ll);
		no_tv = (TextView) findViewById(R.id.lucky_draw_no_tv);
		hava_ll = (LinearLayout) findViewById(R.id.lucky_draw_hava_ll);
		hava_tv = (TextView) findViewById(R.id.lucky_draw_hava_tv);

		common_nohint_ll = (LinearLayout) findViewById(R.id.common_nohint_ll);
		common_loadling_ll = (LinearLayout) findViewById(R.id.common_loadling_ll);
		lucky_draw_sw = (SwipeRefreshLayout) findViewById(R.id.lucky_draw_sw);
		lucky_draw_sw.setColorSchemeResources(R.color.common_tone);
		lucky_draw_lv = (ListView) findViewById(R.id.lucky_draw_lv);
		bottom_ll = (LinearLayout) findViewById(R.id.lucky_draw_bottom_ll);
		listviewFooter = getLayoutInflater().inflate(
				R.layout.common_bottom_load, null, false);  // listview底部加载页面

		all_ll.setOnClickListener(this);
		no_ll.setOnClickListener(this);
		hava_ll.setOnClickListener(this);
		lvAdapter = new LuckyDrawLvAdapter(this);
		lucky_draw_lv.setAdapter(lvAdapter);

		// 我的中奖详情
		lucky_draw_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Positions at or past the data size belong to the footer row and are ignored.
				if (position >= lvAdapter.getList().size()) {
					return;
				}
				Intent intent = new Intent(MyLuckyDrawActivity.this, MyWinningParticularsActivity.class);
				intent.putExtra("sorder_num", lvAdapter.getList().get(position).getSorder_num());
				startActivity(intent);
			}
		});

		// 滑动监听加载
		lucky_draw_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 滑动到底部加载
				int itemsLastIndex = lvAdapter.getCount() - 1; // 数据集最后一项的索引
				int lastIndex = visibleLastIndex;
				// Example: firstVisibleItem 3 with 5 rows visible gives visibleLastIndex 7; with 8
				// rows in the adapter itemsLastIndex is also 7, so the next page is requested once
				// scrolling stops.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
						&& lastIndex == itemsLastIndex && !islast
						&& !isRefresh) {
					lucky_draw_lv.addFooterView(listviewFooter);
					// Set before the thread starts, so a second idle event does not start a
					// duplicate load.
					isRefresh = true;
					loadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
			}
		});

		//swipyrefreshlayout刷新
		lucky_draw_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			public void onRefresh() {
				synchronized (this) {
					// A pull during a running load is ignored; the handler stops the spinner when
					// that load finishes.
					if (!isRefresh) {
						refresh();
					}
				}
			}
		});
	}

	// 刷新列表
	private void refresh() {
		isRefresh = true;
		// Raised before the worker starts, so results of any earlier load become stale while the
		// new worker reads the new value.
		loadGen++;
		islast = false;
		pageIndex = 1;
		// Emptied here rather than on success, so the first page appends into an empty list.
		lvAdapter.clear();
		lvAdapter.notifyDataSetInvalidated();
		loadMore();
	}

	// 加载更多
	private void loadMore() {
		// Each call starts a new thread and nothing stops one already running, which is why
		// results are checked against loadGen.
		new Thread(getLuckyDrawRunnable).start();
	}

	// 对全部、未中奖、中奖的点击
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.lucky_draw_all_ll) {
			showBottom(1);
		} else if (id == R.id.lucky_draw_no_ll) {
			showBottom(2);
		} else if (id == R.id.lucky_draw_hava_ll) {
			showBottom(3);
		}
	}

	// 切换选中的选项卡
	private void showBottom(int type) {
		// 先重置所有选项卡的样式
		all_ll.setBackgroundResource(0);
		no_ll.setBackgroundResource(0);
		hava_ll.setBackgroundResource(0);

		all_tv.setTextColor(getResources().getColor(R.color.common_three));
		no_tv.setTextColor(getResources().getColor(R.color.common_three));
		hava_tv.setTextColor(getResources().getColor(R.color.common_three));

		// A type outside 1 to 3 leaves every tab plain and keeps Is_win, but the list is still
		// reloaded.
		switch (type) {
			case 1:
				all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
				all_tv.setTextColor(getResources().getColor(R.color.common_tone));
				// Is_win为输入参数 Y：中奖N：未中奖
				Is_win = "";
				break;
			case 2:
				no_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
				no_tv.setTextColor(getResources().getColor(R.color.common_tone));
				Is_win = "N";
				break;
			case 3:
				hava_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
				hava_tv.setTextColor(getResources().getColor(R.color.common_tone));
				Is_win = "Y";
				break;
		}

		ll_load.setVisibility(View.VISIBLE);  // 加载框
		// Reloads from page one even when the selected tab is tapped again or a load is running,
		// since isRefresh is not checked here.
		refresh();  //刷新
	}

}
