/*
 * Shows the user's addresses in a paged list and returns the tapped address's pkid to the caller
 * through setResult with RESULT_OK. Each load starts getAddressListRunnable on a new thread. That
 * runnable fetches page pageIndex of pageSize rows into the shared list field and posts a result
 * code to handler, which runs on the main thread, appends list to the adapter and clears the
 * loading state. refresh resets paging and empties the adapter before loading, while bringing the
 * list to rest appends the next page. Swipe, message 111 and the ACTION_ADDRESS_REFRESH broadcast
 * each reload from page one, but only when isRefresh is false.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.LuckyDrawSelectAddressLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.AddressInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

/**
 * @ClassName: LuckyDrawSelectAddressActivity
 * @Description: 选择幸运抽奖的收货地址
 */
public class LuckyDrawSelectAddressActivity extends CommonActivity implements View.OnClickListener{

    private TitleView titleview;
    private SwipeRefreshLayout address_sw;
    private ListView address_lv;
    private LinearLayout add_ll;
    private LuckyDrawSelectAddressLvAdapter lvAdapter;
    private MyData data;
    /**
     * Holds only the last page the server returned, not every row shown; the worker thread writes
     * it and handler reads it.
     */
    private List<AddressInfo> list;
    private View listviewFooter;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it reloads the list whenever
     * ACTION_ADDRESS_REFRESH is broadcast while this screen exists.
     */
    private AddressBroad broadcastReceiver;
    /**
     * 1-based number of the next page to request; refresh sets it back to 1, and the worker
     * advances it only after a full page.
     */
    private int pageIndex = 1;
    /**
     * A page shorter than this marks the end. For example, 8 rows move pageIndex from 1 to 2; then
     * 5 rows set islast, and no further loads start.
     */
    private int pageSize = 8;
    /**
     * isRefresh is set before a load starts and cleared in the 100, 101 and 102 branches. It stops
     * scroll and swipe from starting overlapping loads.
     */
    private boolean isRefresh, islast;
    private int visibleLastIndex = 0; //最后的可视项索引
    /**
     * Read from the launching intent's add_id extra and handed to the adapter; it is null when the
     * extra is absent.
     */
    private String add_id;
    private String pkid;//地址表主键id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_draw_select_address);
        data = new MyData();
        add_id  = getIntent().getStringExtra("add_id");
        broadcastReceiver = new AddressBroad();
        IntentFilter filter = new IntentFilter();

        filter.addAction(GlobalParams.ACTION_ADDRESS_REFRESH);
        registerReceiver(broadcastReceiver,filter);

        initTips();
        initView();
        // initView must run before refresh, because refresh clears lvAdapter, which initView
        // creates.
        refresh();
    }

    private void initView() {
        titleview  = (TitleView)findViewById(R.id.lucky_draw_select_address_titleview);
        titleview.setTitleText("选择收货地址");
        address_sw = (SwipeRefreshLayout)findViewById(R.id.lucky_draw_select_address_sw);
        address_sw.setColorSchemeResources(R.color.common_tone);
        address_lv = (ListView)findViewById(R.id.lucky_draw_select_address_lv);
        add_ll = (LinearLayout)findViewById(R.id.lucky_draw_select_address_add_ll);
        // Inflated once and reused for every scroll-triggered load; with a null parent, the root's
        // own layout params are not applied.
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);
        add_ll.setOnClickListener(this);
        // handler is a field initialised when the activity is constructed, so it is already
        // non-null when it is passed to the adapter here.
        lvAdapter = new LuckyDrawSelectAddressLvAdapter(this, handler, add_id);
        address_lv.setAdapter(lvAdapter);
        address_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滚动停止时，若还有下一页且未在加载中，则加载更多
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && !islast&&!isRefresh) {
                    // The footer shows a loading row while the next page is fetched. The 100, 101
                    // and 102 branches remove it.
                    address_lv.addFooterView(listviewFooter);
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });

        address_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    // A swipe made during a running load is ignored; the spinner is then cleared
                    // by that load's result branch.
                    if (!isRefresh) {
                        refresh();
                    }
                }
            }
        });

        address_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row sits after the last address, so its position equals the list
                // size; tapping it, or any index past the data, returns without a result.
                if (position >= lvAdapter.getList().size()) {
                    return;
                }
                pkid = lvAdapter.getList().get(position).getPkid();
                Intent intent = new Intent();
                intent.putExtra("pkid",pkid);
                // The caller reads pkid from the result intent, and finish closes this screen
                // right after.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lucky_draw_select_address_add_ll:
                // The new address only appears here after a refresh, for example one triggered by
                // the ACTION_ADDRESS_REFRESH broadcast.
                startActivity(new Intent(this,MyAddNewAddressActivity.class));
                break;
        }
    }

    /**
     * Built during activity construction on the main thread, so every branch runs on the UI thread
     * and may touch views; exceptions are logged, not rethrown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Keeps the rows already shown and only clears the loading indicators.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        address_sw.setRefreshing(false);
                        isRefresh = false;
                        address_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        ll_no_hint.setVisibility(View.GONE);

                        // Appends rather than replaces, so a full reload depends on refresh having
                        // cleared the adapter first.
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();
                        address_sw.setRefreshing(false);
                        isRefresh = false;
                        address_lv.removeFooterView(listviewFooter);

                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD://请求返回错误或无数据
                        // The hint depends on list, the last page fetched, not on the rows already
                        // held by the adapter.
                        if (list == null || list.isEmpty()) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的收货地址哦~");
                        } else {
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        address_sw.setRefreshing(false);
                        isRefresh = false;
                        address_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    // The worker sends this right after the success message when a page is short;
                    // it only sets islast, and the success branch resets isRefresh.
                    case 104:
                        islast = true;
                        break;
                    // Reloads from page one, and is ignored while a load is running.
                    case 111:
                        if (!isRefresh) {
                            refresh();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: "+e.toString());
            }
        }
    };

    Runnable getAddressListRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // No request is made while offline; the failure branch clears the loading state
                // and keeps the existing rows.
                if (!NetWorkHelper.isNetworkAvailable(LuckyDrawSelectAddressActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // This blocking call runs on the worker thread and overwrites list before any
                    // message is posted, so handler sees this page.
                    list = data.getAddressInfo(pageIndex, pageSize);
                    if (list != null && !list.isEmpty()) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                        // Success is posted before the short-page check, so handler appends the
                        // rows first and then marks the end. pageIndex moves only after a full
                        // page, so a short last page is never requested twice.
                        if (list.size() < pageSize) {//没有下一页啦~
                            handler.sendEmptyMessage(104);
                        } else {
                            pageIndex++;
                            Log.d("pageIndex", "run: " + pageIndex);
                        }
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }

            } catch (Exception e) {
                Log.v("获取地址列表", e.toString());
                // Any exception is reported as a failed request, so the loading state is still
                // cleared.
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };

    /**
     * 刷新地址列表
     */
    private void refresh() {
        // isRefresh is set before the thread starts, so swipes, broadcasts and message 111 that
        // arrive in the meantime are ignored.
        ll_load.setVisibility(View.VISIBLE);
        isRefresh = true;
        islast = false;
        pageIndex = 1;
        // Clearing and invalidating first means the next success branch, which appends, shows only
        // page one.
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Each call starts a new thread running the same shared runnable, which reads pageIndex
        // when it runs, not when it is started.
        new Thread(getAddressListRunnable).start();
    }

    @Override
    protected void onDestroy() {
        // broadcastReceiver is assigned in onCreate just before registration, so this unregisters
        // that same receiver.
        if(broadcastReceiver!=null){
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    private class AddressBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive","onReceive");
            // A broadcast that arrives mid-load is dropped, not queued.
            if (!isRefresh) {
                refresh();
            }
        }
    }
}
