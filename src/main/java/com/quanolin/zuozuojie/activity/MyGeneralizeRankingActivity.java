/*
 * Shows the promotion ranking list with pull-to-refresh, plus a header text taken from the ranking
 * config. onCreate starts the config worker and then a list load through refresh. It sets
 * isRefresh first, so pulls are ignored until the first reply. refresh empties the adapter and
 * starts getListRunnable, which stores its result in lists and posts a HandlerKeys code. The
 * handler appends those rows, stops the spinner and clears isRefresh. The config worker stores
 * info and posts GET_CONFIG codes, and the handler shows or hides the header text from them.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.MyGeneralizeRankingLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.MyGeneralizeConfigInfo;
import com.quanolin.zuozuojie.model.MyGeneralizeConfigListInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

/**
 * 推广排行
 */
public class MyGeneralizeRankingActivity extends CommonActivity {
	private TitleView titleView;
	private SwipeRefreshLayout sw;
	private ListView lv;
	// 推广排行适配器
	private MyGeneralizeRankingLvAdapter lvAdapter;
	private MyData myData;

	private View headView;
	private LinearLayout text_ll;
	private TextView text_tv;
	
	// listview尾部布局
	private View listviewFooterEnd;
	// 是否正在下拉刷新标识
	private boolean isRefresh;

	private int visibleLastIndex = 0;
	private boolean islast;
	private boolean goHome = false;
	private boolean allCommodty = false;

	// 服务器返回数据
	private List<MyGeneralizeConfigInfo> info;
	// 服务器返回数据
	private List<MyGeneralizeConfigListInfo> lists;

	public static final int GET_CONFIG_SUCCESS = 0x003;
	public static final int GET_CONFIG_FALL = 0x004;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_generalize_ranking);
		myData = new MyData();
		initView();
		initTips();
		ll_load.setVisibility(View.VISIBLE);
		new Thread(getConfigRunnable).start();
		// Set before the first load so onRefresh ignores pulls until this load's reply clears the
		// flag.
		isRefresh = true;
		refresh();
	}

	private void refresh() {
		// Emptying the adapter before each load makes a reload replace the rows rather than add to
		// them. With 10 rows shown, a pull clears them and the reply adds the new list, leaving 10
		// rows rather than 20.
		lv.removeFooterView(listviewFooterEnd);
		islast = false;
		lvAdapter.clear();
		lvAdapter.notifyDataSetInvalidated();
		loadMore();
	}

	private void loadMore() {
		Log.i("loadMore", "loadMore");
		// Each call starts a new thread. getMyGeneralizeConfigListInfo takes no page argument, so
		// every load fetches the full list.
		new Thread(getListRunnable).start();

	}

	private void initView() {
		titleView = (TitleView) findViewById(R.id.generalize_ranking_titleview);
		titleView.setTitleText("推广排行");

		sw = (SwipeRefreshLayout) findViewById(R.id.generalize_ranking_sw);
		sw.setColorSchemeResources(R.color.common_tone); // 设置下拉刷新时的颜色值
		lv = (ListView) findViewById(R.id.generalize_ranking_lv);
		// listview尾部布局
		listviewFooterEnd = getLayoutInflater().inflate(
				R.layout.common_bottom_end, null, false);

		// headView
		headView = View.inflate(this, R.layout.hava_bought_head, null);
		text_ll = (LinearLayout) headView.findViewById(R.id.hava_bought_ll);
		text_tv = (TextView) headView.findViewById(R.id.hava_bought_tv);
		// The header is added before setAdapter below, which is the order older ListView versions
		// require for header views.
		lv.addHeaderView(headView);

		sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// isRefresh blocks a second pull until the handler clears it on 100, 101 or 102. Only
				// one list request therefore runs per refresh.
				synchronized (this) {
					if (!isRefresh) {
						isRefresh = true;
						refresh();
					}
				}
			}
		});
		lvAdapter = new MyGeneralizeRankingLvAdapter(this);
		lv.setAdapter(lvAdapter);
	}

	// 获取推广排行列表
	Runnable getListRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(MyGeneralizeRankingActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					lists = myData.getMyGeneralizeConfigListInfo();
					if (lists != null&&!lists.isEmpty()) {
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
					} else {
						// An empty list is handled the same way as a failed request.
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
					}
				}
			} catch (Exception e) {
				Log.v("已购买订单列表", e.toString());
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
			}
		}
	};
	// 推广排行配置
	Runnable getConfigRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(MyGeneralizeRankingActivity.this)) {
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					info = myData.getPromoteRankingConfiguration();
					if (info != null&&!info.isEmpty()) {
						handler.sendEmptyMessage(GET_CONFIG_SUCCESS);
					} else {
						handler.sendEmptyMessage(GET_CONFIG_FALL);
					}
				}
			} catch (Exception e) {
				Log.v("获取推广排行配置", e.toString());
				handler.sendEmptyMessage(GET_CONFIG_FALL);
			}
		}
	};

	// 处理子线程发过来的数据
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case GET_CONFIG_SUCCESS:
					// Only the first config entry counts. A non-empty sext3 is shown as header
					// text; null or empty hides the header row.
					if (info.get(0).getSext3() != null&&!info.get(0).getSext3().equals("")) {
						text_ll.setVisibility(View.VISIBLE);
						text_tv.setText(info.get(0).getSext3());
					}else{
						text_ll.setVisibility(View.GONE);
					}
					ll_load.setVisibility(View.GONE);
					break;
				case GET_CONFIG_FALL:
					ll_load.setVisibility(View.GONE);
					break;
				// Both workers post this code when offline. It stops the spinner and clears
				// isRefresh, so a later pull can retry.
				case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
					sw.setRefreshing(false);
					isRefresh = false;
					ll_load.setVisibility(View.GONE);
					break;
				case HandlerKeys.COMMON_REQUEST_SUCCESS:
					ll_no_hint.setVisibility(View.GONE);
					// addSubList appends, which relies on refresh having emptied the adapter
					// before the request.
					lvAdapter.addSubList(lists);
					lvAdapter.notifyDataSetChanged();
					sw.setRefreshing(false);
					isRefresh = false;
					lv.removeFooterView(listviewFooterEnd);
					ll_load.setVisibility(View.GONE);
					break;
				case HandlerKeys.COMMON_REQUEST_FAILD:
					// refresh empties the adapter before each list request, so a failed request
					// finds no rows and shows the no-data hint.
					if (lvAdapter == null || lvAdapter.getCount() == 0) {
						ll_no_hint.setVisibility(View.VISIBLE);
						tips_tv.setText("没有相关的数据哦~");
					} else {
						ll_no_hint.setVisibility(View.GONE);
					}
					sw.setRefreshing(false);
					isRefresh = false;
					lv.removeFooterView(listviewFooterEnd);
					ll_load.setVisibility(View.GONE);
					break;
				default:
					break;
				}
			} catch (Exception e) {
				Log.v("handler异常提示", e.toString());
			}
		};
	};
}
