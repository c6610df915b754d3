/*
 * Shows a paged list of free lottery items under a header image, with pull-to-refresh and loading
 * of more pages on scroll. A worker thread fetches page pageIndex through LuckDrawData into the
 * shared list field and posts a message. The handler then appends that page's product list to the
 * adapter. isRefresh blocks overlapping loads, and islast stops paging after a short page.
 * refresh() resets paging, clears the adapter and reloads page 1.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.FraeprizedrawLvAdapter;
import com.quanolin.zuozuojie.http.LuckDrawData;
import com.quanolin.zuozuojie.model.LuckDrawHomeInfo;
import com.quanolin.zuozuojie.model.LuckDrawInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ScreenUtils;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

/**
 * 抽奖列表界面
 *
 */
public class MyFreeprizedrawActivity extends CommonActivity {
	private TitleView titleview;
	private ImageView freeprizedraw_iv;
	private ListView freeprizedraw_lv;
	private FraeprizedrawLvAdapter adapter;
	private LinearLayout bottom_ll;
	private ScrollView freeprizedraw_sv;
	private SwipeRefreshLayout body_sw;
	/**
	 * Next page to request, starting at 1. The worker increments it only after receiving a full
	 * page.
	 */
	private int pageIndex = 1;
	private int pageSize = 8;
	/**
	 * Set by message 104 when a page returns fewer than pageSize products; refresh() clears it.
	 */
	private boolean islast;
	/**
	 * True while a load started by scrolling or pulling is running; the handler clears it on
	 * success or failure.
	 */
	private boolean isRefresh;
	private int visibleLastIndex = 0; // 最后的可视项索引
	private View listviewFooter;
	private View listviewHeader;
	private LuckDrawData luckDrawData;
	/**
	 * Written by the worker thread and read by the handler; only the first element's image and
	 * product list are used.
	 */
	List<LuckDrawHomeInfo> list;
	List<LuckDrawInfo> ld_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_freeprizedraw);
		luckDrawData = new LuckDrawData();
		initView();
		refresh();
	}

	/** 初始化 **/
	private void initView() {
		titleview = findViewById(R.id.freeprizedraw_titleview);
		titleview.setTitleText("免费抽奖");
		freeprizedraw_iv = findViewById(R.id.freeprizedraw_iv);
		freeprizedraw_lv = findViewById(R.id.freeprizedraw_lv);
		bottom_ll = findViewById(R.id.freeprizedraw_lv_bottom_ll);
		body_sw = findViewById(R.id.freeprizedraw_srl);
		body_sw.setColorSchemeResources(R.color.common_tone);
		ScreenUtils.setView(freeprizedraw_iv, MyFreeprizedrawActivity.this, 2);
		listviewHeader = getLayoutInflater().inflate(R.layout.freeprizedraw_top, null, false);
		listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);
		// Rebinds the field to the header's image view, so later image loads go into the list
		// header.
		freeprizedraw_iv = listviewHeader.findViewById(R.id.freeprizedraw_iv);
		adapter = new FraeprizedrawLvAdapter(MyFreeprizedrawActivity.this);
		freeprizedraw_lv.setAdapter(adapter);
		freeprizedraw_lv.addHeaderView(listviewHeader);
		freeprizedraw_lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the header view, so list entries are offset by one; the header and
				// the loading footer after the last entry open nothing.
				if (position == 0 || position > adapter.getCount()) return;
				Intent intent = new Intent(MyFreeprizedrawActivity.this, MyLotteryCommodityDetailsActivity.class);
				intent.putExtra("pkid",adapter.getList().get(position-1).getPkid());
				startActivity(intent);
			}
		});
		freeprizedraw_lv.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Example: with 8 items and 1 header, the last data row is at list position 8, and
				// itemsLastIndex 7 plus 1 header also gives 8. Loading starts when the scroll
				// stops with that row visible.
				int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
						&& visibleLastIndex >= itemsLastIndex + freeprizedraw_lv.getHeaderViewsCount() && !islast
						&& !isRefresh) {
					// The loading footer stays until the handler's success or failure case removes
					// it.
					freeprizedraw_lv.addFooterView(listviewFooter);
					isRefresh = true;
					loadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
			}
		});
		body_sw.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh() {
				// The check and set of isRefresh together ignore a pull made while another load is
				// running.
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
		islast = false;
		pageIndex = 1;
		// The header is removed so it is added back only when page 1 arrives, together with its
		// image.
		freeprizedraw_lv.removeHeaderView(listviewHeader);
		adapter.clear();
		adapter.notifyDataSetInvalidated();
		loadMore();

	}

	private void loadMore() {
		Log.i("loadMore", "loadMore");
		new Thread(getLuckDrawListRunnable).start();
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HandlerKeys.COMMON_REQUEST_SUCCESS: // 刷新成功显示列表信息

				body_sw.setRefreshing(false);// 收起刷新图标
				isRefresh = false;
				freeprizedraw_lv.removeFooterView(listviewFooter);
				// arg1 carries the page index as it was when the message was sent, so 1 means a
				// first page after refresh.
				if (msg.arg1 == 1) {
					LoadImageUtils.loadImage(MyFreeprizedrawActivity.this, list.get(0).getEwm(), freeprizedraw_iv);
					freeprizedraw_lv.addHeaderView(listviewHeader);
					Log.v("pageIndex", pageIndex + "*******************");
				}
				// Items are appended; after refresh() the adapter was cleared, so page 1 starts an
				// empty list.
				ld_list = list.get(0).getProduct_list();
				//更新列表数据
				adapter.addSubList(ld_list);
				adapter.notifyDataSetChanged();
				break;
			case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
			case HandlerKeys.COMMON_REQUEST_FAILD:
				isRefresh = false;
				freeprizedraw_lv.removeFooterView(listviewFooter);
				body_sw.setRefreshing(false);// 收起刷新图标
				break;
			// Sent just after the success message for a short page; it blocks further scroll loads
			// until refresh() resets islast.
			case 104:
				islast = true;
				break;
			default:
				break;
			}
		};
	};

	// 获取抽奖信息
	Runnable getLuckDrawListRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				if (!NetWorkHelper.isNetworkAvailable(MyFreeprizedrawActivity.this)) {// 网络不可用
					handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
				} else {
					list = luckDrawData.getLuckDrawList(pageIndex, pageSize);
					if (list != null && !list.isEmpty()) {
						// The message captures pageIndex before it is incremented. For example,
						// with pageSize 8, a full page 1 posts arg1 1 and moves pageIndex to 2; a
						// page 2 of 5 items posts arg1 2 and then 104.
						handler.sendMessage(handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, pageIndex, 0));
						if (list.get(0).getProduct_list().size() < pageSize) {
							handler.sendEmptyMessage(104);
						} else {
							pageIndex++;
						}
					} else {
						handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
					}
				}
			} catch (Exception e) {
				Log.v(" 首页接口", e.toString());
				handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
			}
		}
	};

}
