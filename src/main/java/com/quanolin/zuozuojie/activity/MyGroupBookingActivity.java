/*
 * Shows the user's group-buying orders as a paged list with four status tabs, pull-to-refresh and
 * load-more on scroll. refresh() resets paging and calls loadMore(), which runs
 * getGroupBookingRunnable on a new thread. The runnable fetches one page through myData and posts
 * the outcome to handler, which appends rows, advances pageIndex and clears isRefresh on the UI
 * thread. isRefresh keeps a second load from starting while one is still running. Tapping a row
 * opens MyGroupBookingParticulars for that order.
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
import com.quanolin.zuozuojie.adapter.GroupBookingLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.MyGroupBookInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

/**
 * 我的拼团界面
 * ClassName: MyGroupBookingActivity
 */
public class MyGroupBookingActivity extends CommonActivity implements View.OnClickListener {

    private TitleView titleview;
    // 底部提示“全部”
    private LinearLayout all_ll;
    private TextView all_tv;
    // 底部提示“待成团”
    private LinearLayout await_ll;
    private TextView await_tv;
    // 底部提示“已成团”
    private LinearLayout hava_ll;
    private TextView hava_tv;
    // 底部提示“拼团失败”
    private LinearLayout defeated_ll;
    private TextView defeated_tv;

    private LinearLayout common_nohint_ll;
    private LinearLayout common_loadling_ll;
    // “我的拼团list”外包层
    private SwipeRefreshLayout group_booking_sw;
    // “我的拼团list”
    private ListView group_booking_lv;
    // 底部提示
    private LinearLayout bottom_ll;

    /**
     * Used from the worker thread for every page request.
     */
    private MyData myData;
    // “list”适配器
    private GroupBookingLvAdapter lvAdapter;
    // 页码  从第几页开始加载
    private int pageIndex = 1;
    /**
     * Rows asked for per request; a page shorter than this is taken as the last page.
     */
    private int pageSize = 8;
    /**
     * Page last handed over by message 101, which the handler appends.
     */
    private List<MyGroupBookInfo> list;
    private int visibleLastIndex = 0;   // 最后的可视项索引
    // 是否正在刷新
    private boolean isRefresh;
    /**
     * Raised by refresh(). The worker's messages carry the value read when it started, and the
     * handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;
    // 是否最后一页
    private boolean islast;
    // 上拉加载更多
    private View listviewFooter;
    // 拼团状态
    private String sstatus = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group_booking);
        myData = new MyData();
        initTips();
        // Must run before refresh(), which clears lvAdapter and which is created here.
        initView();
        // The loading view stays visible until the handler processes message 100, 101 or 102.
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.group_booking_titleview);
        titleview.setTitleText("我的拼团");
        all_ll = (LinearLayout) findViewById(R.id.group_booking_all_ll);
        all_tv = (TextView) findViewById(R.id.group_booking_all_tv);
        await_ll = (LinearLayout) findViewById(R.id.group_booking_await_ll);
        await_tv = (TextView) findViewById(R.id.group_booking_await_tv);
        hava_ll = (LinearLayout) findViewById(R.id.group_booking_hava_ll);
        hava_tv = (TextView) findViewById(R.id.group_booking_hava_tv);
        defeated_ll = (LinearLayout) findViewById(R.id.group_booking_defeated_ll);
        defeated_tv = (TextView) findViewById(R.id.group_booking_defeated_tv);
        common_nohint_ll = (LinearLayout) findViewById(R.id.common_nohint_ll);
        common_loadling_ll = (LinearLayout) findViewById(R.id.common_loadling_ll);
        group_booking_sw = (SwipeRefreshLayout) findViewById(R.id.group_booking_sw);
        group_booking_sw.setColorSchemeResources(R.color.common_tone);
        group_booking_lv = (ListView) findViewById(R.id.group_booking_lv);
        bottom_ll = (LinearLayout) findViewById(R.id.group_booking_bottom_ll);
        // Inflated once, then added as a list footer for each load-more and removed again when the
        // handler gets a result.
        listviewFooter = this.getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);
        all_ll.setOnClickListener(this);
        await_ll.setOnClickListener(this);
        hava_ll.setOnClickListener(this);
        defeated_ll.setOnClickListener(this);
        lvAdapter = new GroupBookingLvAdapter(this);
        group_booking_lv.setAdapter(lvAdapter);
        group_booking_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While the footer is attached, its row sits at position list size, so tapping it
                // falls out here instead of reading past the end of the list.
                if (position >= lvAdapter.getList().size()) {
                    return;
                }
                Intent intent = new Intent(MyGroupBookingActivity.this, MyGroupBookingParticulars.class);
                // The order number is the only key the details screen gets; it uses it to request
                // the order.
                intent.putExtra("sorder_num", lvAdapter.getList().get(position).getSorder_num());
                startActivity(intent);
            }
        });
        group_booking_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滚动停止时加载下一页
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && !islast && !isRefresh) {
                    // 如果是自动加载,可以在这里放置异步加载数据的代码
                    group_booking_lv.addFooterView(listviewFooter);
                    // Set before the thread starts, so later idle events skip loading until the
                    // handler clears the flag on success or failure.
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        group_booking_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull is ignored while any load is running; refresh() itself sets isRefresh
                // again.
                synchronized (this) {
                    if (!isRefresh) {
                        refresh();
                    }
                }
            }
        });
    }

    /**
     * Starts over from page 1 by clearing the rows and the last-page flag, and sets isRefresh.
     * Callers show the loading view before calling.
     */
    private void refresh() {
        isRefresh = true;
        loadGen++;
        islast = false;
        pageIndex = 1;
        // Rows are dropped before page 1 is requested, so the new result replaces the old list
        // instead of being appended to it.
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    private void loadMore() {
        // Each call starts its own thread. The runnable reads pageIndex and sstatus when it runs,
        // so they must be set before this call.
        new Thread(getGroupBookingRunnable).start();
    }

    Runnable getGroupBookingRunnable = new Runnable() {
        @Override
        public void run() {
            // Captured before the network call, so a refresh() during the request leaves this load
            // with an older number than loadGen.
            final int gen = loadGen;
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyGroupBookingActivity.this)) {
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                } else {
                    // sstatus is the tab filter set by showBottom, empty for the "all" tab.
                    List<MyGroupBookInfo> page = myData.getGroupBookInfo(sstatus, "", pageIndex, pageSize);
                    if (page != null && !page.isEmpty()) {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                        // A short page means no more data. pageIndex advances (in the handler)
                        // only after a full page: 8 of 8 moves on, while 3 of 8 stops further
                        // loading.
                        if (page.size() < pageSize) {
                            // Posted after the success message, so rows are appended first and
                            // islast is set afterwards; both carry the same gen.
                            handler.obtainMessage(104, gen, 0).sendToTarget();
                        }
                    } else {
                        // A null or empty page is reported as a failure. For example, if page 1
                        // held exactly 8 rows, page 2 comes back empty, the rows stay, and islast
                        // stays false.
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                    }
                }
            } catch (Exception e) {
                Log.v("我的拼团", e.toString());
                // Any exception in the check or request is turned into a failure, so isRefresh is
                // still cleared and loading can resume.
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };

    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // Message 111 is handled whatever its arg1; every other message is compared to the
                // current loadGen.
                if (msg.what != 111 && msg.arg1 != loadGen) {
                    return;
                }
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        ll_no_hint.setVisibility(View.GONE);
                        list = (List<MyGroupBookInfo>) msg.obj;
                        if (list.size() >= pageSize) {
                            pageIndex++;
                        }
                        // Appended, not replaced: refresh() already emptied the adapter for page
                        // 1.
                        lvAdapter.addSubList(list);
                        // 更新
                        lvAdapter.notifyDataSetChanged();
                        // 停止刷新
                        group_booking_sw.setRefreshing(false);
                        isRefresh = false;
                        group_booking_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        // The empty hint shows only when no rows are loaded; a failed load-more on
                        // a filled list just hides it.
                        if (lvAdapter == null || lvAdapter.getCount() == 0) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的拼团哦~");
                        } else {
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        ll_load.setVisibility(View.GONE);
                        group_booking_sw.setRefreshing(false);
                        isRefresh = false;
                        group_booking_lv.removeFooterView(listviewFooter);
                        break;
                    case 104:
                        // Every later idle scroll skips loading until refresh() resets the flag.
                        islast = true;
                        break;
                    case 111:
                        // Runs on the UI thread and starts over from page 1 with the current tab
                        // filter.
                        refresh();
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Each tab maps to an index in showBottom, 1 to 4 in the order of the four tabs.
        switch (v.getId()) {
            case R.id.group_booking_all_ll:
                showBottom(1);
                break;
            case R.id.group_booking_await_ll:
                showBottom(2);
                break;
            case R.id.group_booking_hava_ll:
                showBottom(3);
                break;
            case R.id.group_booking_defeated_ll:
                showBottom(4);
                break;
        }
    }

    /**
     * 底部导航点击事件
     *
     * @param chengk 选中的导航项（1-4）
     */
    private void showBottom(int chengk) {
        // All four tabs are reset to the unselected look first, so only the chosen one ends up
        // highlighted.
        all_ll.setBackgroundResource(0);
        await_ll.setBackgroundResource(0);
        hava_ll.setBackgroundResource(0);
        defeated_ll.setBackgroundResource(0);
        all_tv.setTextColor(getResources().getColor(R.color.common_three));
        await_tv.setTextColor(getResources().getColor(R.color.common_three));
        hava_tv.setTextColor(getResources().getColor(R.color.common_three));
        defeated_tv.setTextColor(getResources().getColor(R.color.common_three));
        switch (chengk) {
            case 1:
                // The value is sent to the server as the status filter; the other three tabs send
                // their status text.
                sstatus = "";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2:
                sstatus = "待成团";
                await_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                await_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 3:
                sstatus = "已成团";
                hava_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                hava_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 4:
                sstatus = "拼团失败";
                defeated_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                defeated_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
        }
        // Switching tabs always reloads from page 1. Results of a load still in flight are
        // dropped, because refresh() raises loadGen.
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }
}
