/*
 * Shows a paged, pull-to-refresh list of messages in three categories chosen by tabs, and opens
 * the detail page for a tapped row. refresh() resets paging, clears the adapter and starts
 * getSystemInfoRunnable on a new thread. The worker fetches one page for the current pageIndex and
 * type and posts it to handler, which appends it and clears the busy flags. Stopping a scroll on
 * the last row loads the next page the same way. Every message carries the loadGen value the
 * worker read at its start, so pages from a load replaced by a newer refresh() are dropped.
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
import com.quanolin.zuozuojie.adapter.InfoCenterLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.SystemInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

public class MyInfoCenterActivity extends CommonActivity implements View.OnClickListener{

    private TitleView titleview;//标题栏

    private LinearLayout system_ll , shike_ll , warn_ll , common_nohint_ll, bottom_ll;
    private LinearLayout common_loadling_ll;
    private TextView system_tv , shike_tv , warn_tv;
    private ListView info_center_lv;
    private InfoCenterLvAdapter lvAdapter;
    private MyData myData;
    /**
     * Last page handed over by the worker; the adapter keeps the full list.
     */
    private List<SystemInfo> list;
    private SwipeRefreshLayout info_center_sw;
    /**
     * Shown under the list while a scroll-triggered page loads. The network-failure, success and
     * failure cases each remove it, but the last-page code does not.
     */
    private View listviewFooter;
    /**
     * islast is set once a page comes back shorter than pageSize, which stops further scroll
     * loads. isRefresh is set before a load starts so a second load cannot overlap it; cases 100,
     * 101 and 102 clear it.
     */
    private boolean islast, isRefresh;
    /**
     * Raised by refresh(). The worker's messages carry the value read when it started, and the
     * handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;
    /**
     * Category sent to the server and passed on to the detail page, set to 1, 2 or 3 by
     * showBottom; it starts on the first tab's value.
     */
    private String type = "1";
    /**
     * pageIndex is the next page to request and starts at 1; onScroll keeps visibleLastIndex,
     * which is compared with the adapter's last index.
     */
    private int pageIndex = 1, pageSize = 8, visibleLastIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info_center);
        myData = new MyData();
        initTips();
        initView();

        // Made visible here and hidden again by whichever handler case ends the first load.
        ll_load.setVisibility(View.VISIBLE);

        refresh();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.info_center_titleview);
        titleview.setTitleText("消息中心");//标题

        system_ll = (LinearLayout) findViewById(R.id.info_center_system_ll);//系统消息切换盒子
        system_tv = (TextView) findViewById(R.id.info_center_system_tv);
        shike_ll = (LinearLayout) findViewById(R.id.info_center_shike_ll);//拾客消息切换盒子
        shike_tv = (TextView) findViewById(R.id.info_center_shike_tv);
        warn_ll = (LinearLayout) findViewById(R.id.info_center_warn_ll);//信用消息切换盒子
        warn_tv = (TextView) findViewById(R.id.info_center_warn_tv);

        common_nohint_ll = (LinearLayout)findViewById(R.id.common_nohint_ll);
        common_loadling_ll = (LinearLayout) findViewById(R.id.common_loadling_ll);
        info_center_sw = (SwipeRefreshLayout) findViewById(R.id.info_center_sw);//下拉刷新盒子
        info_center_sw.setColorSchemeResources(R.color.common_tone);//设置刷新的颜色
        info_center_lv = (ListView) findViewById(R.id.info_center_lv);
        bottom_ll = (LinearLayout) findViewById(R.id.info_center_bottom_ll);
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);

        system_ll.setOnClickListener(this);
        shike_ll.setOnClickListener(this);
        warn_ll.setOnClickListener(this);

        lvAdapter = new InfoCenterLvAdapter(this);
        info_center_lv.setAdapter(lvAdapter);
        info_center_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores taps on the footer row, whose position equals the adapter count because
                // no header is added.
                if (position >= lvAdapter.getCount()) return;
                Intent intent = new Intent(MyInfoCenterActivity.this, MyInfoParticularsActivity.class);
                intent.putExtra("pkid", lvAdapter.getList().get(position).getPkid());
                intent.putExtra("title", lvAdapter.getList().get(position).getStitle());
                intent.putExtra("time", lvAdapter.getList().get(position).getDpublish_time());
                // The detail page passes type together with pkid when it deletes the message.
                intent.putExtra("type", type);

                Log.i("pkid", "" + lvAdapter.getList().get(position).getPkid());
                Log.i("title", "" + lvAdapter.getList().get(position).getStitle());
                Log.i("time", "" + lvAdapter.getList().get(position).getDpublish_time());
                Log.i("type", type);

                startActivity(intent);
            }
        });

        info_center_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: 8 rows give index 7. When the last visible row is 7 and scrolling
                // stops, the next page is requested unless the last page was reached or a load is
                // running.
                int itemsLastIndex = lvAdapter.getCount() - 1;    //数据集最后一项的索引
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && (visibleLastIndex == itemsLastIndex)) {
                    //如果是自动加载,可以在这里放置异步加载数据的代码
                    if (!islast && !isRefresh) {
                        info_center_lv.addFooterView(listviewFooter);
                        // Set before the thread starts, so more idle events at the bottom do not
                        // start a second load.
                        isRefresh = true;
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With the footer attached this can be one past the adapter's last index, so no
                // load starts while the footer shows.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });

        info_center_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    // A swipe during a running load does not restart it; that load's outcome stops
                    // the spinner.
                    if (!isRefresh) {
                        refresh();
                    }

                }
            }
        });
    }

    /**
     * Called from onCreate, the swipe, onRestart and the tab clicks. Raising loadGen before the
     * new thread starts makes any older worker still running stale.
     */
    private void refresh(){
        islast = false;
        pageIndex = 1;
        loadGen++;
        isRefresh = true;
        // Clearing the adapter first means the first page is appended to an empty list rather than
        // after the old rows.
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    private void loadMore(){
        // The worker reads pageIndex and type when it runs, so both must already hold the values
        // for the wanted page.
        new Thread(getSystemInfoRunnable).start();
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try {
                // Stale messages return before any case, so they neither append rows nor clear
                // isRefresh; the newer load does both.
                if (msg.arg1 != loadGen) {
                    return;
                }
                switch (msg.what){
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        ll_load.setVisibility(View.GONE);
                        info_center_sw.setRefreshing(false);
                        isRefresh = false;
                        info_center_lv.removeFooterView(listviewFooter);
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        ll_no_hint.setVisibility(View.GONE);
                        // The worker sends its page in the message. The index advances only after
                        // a full page.
                        list = (List<SystemInfo>) msg.obj;
                        // Example with pageSize 8: a page of 8 moves pageIndex from 1 to 2. A page
                        // of 5 keeps it, and the worker also sends 104, which sets islast.
                        if (list.size() >= pageSize) {
                            pageIndex++;
                        }
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();
                        info_center_sw.setRefreshing(false);
                        isRefresh = false;
                        info_center_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        // An empty or failed page keeps the rows already shown and hides the hint;
                        // with no rows, the empty-list hint shows without click_tv.
                        if(lvAdapter != null && lvAdapter.getCount() != 0){

                            ll_no_hint.setVisibility(View.GONE);
                        }else {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的消息哦~");
                            click_tv.setVisibility(View.GONE);
                        }

                        ll_load.setVisibility(View.GONE);

                        info_center_sw.setRefreshing(false);
                        isRefresh = false;
                        info_center_lv.removeFooterView(listviewFooter);
                        break;
                    case 104:
                        // Sent right after a short page's success message, so it arrives once that
                        // page is appended. It stops later scroll loads until refresh() clears it.
                        islast=true;
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    Runnable getSystemInfoRunnable = new Runnable() {
        @Override
        public void run() {
            // Read once at the start and sent as arg1 with every message, so a refresh() during
            // the request marks this result stale.
            final int gen = loadGen;
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyInfoCenterActivity.this)) {
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                } else {
                    List<SystemInfo> page = myData.getSystemInfo(pageIndex, pageSize, type);
                    // A null or empty page is reported as a failure. It therefore never advances
                    // pageIndex and never sets islast.
                    if (page == null || page.isEmpty()) {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                    } else {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                        if (page.size()<pageSize){
                            handler.obtainMessage(104, gen, 0).sendToTarget();
                            //底部加载完成
                        }
                    }
                }
            } catch (Exception e) {
                Log.v("系统消息", e.toString());
                // Any exception from the network check or the request is reported as a failed page
                // with this worker's gen.
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("onRestart","onRestart");
        ll_load.setVisibility(View.VISIBLE);
        // Each return to this screen reloads from page one, so a message deleted on the detail
        // page no longer shows.
        refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.info_center_system_ll:
                showBottom(1);
                break;
            case R.id.info_center_shike_ll:
                showBottom(2);
                break;
            case R.id.info_center_warn_ll:
                showBottom(3);
                break;
        }
    }

    /**
     * All three tabs are first reset to the plain look, then the chosen one gets the bottom line
     * and theme color. Any other value leaves all three plain and type unchanged, but the list
     * still reloads.
     */
    private void showBottom(int types) {
        system_ll.setBackgroundResource(0);
        shike_ll.setBackgroundResource(0);
        warn_ll.setBackgroundResource(0);

        system_tv.setTextColor(getResources().getColor(R.color.common_three));
        shike_tv.setTextColor(getResources().getColor(R.color.common_three));
        warn_tv.setTextColor(getResources().getColor(R.color.common_three));

        switch (types){
            case 1:
                type = "1";
                system_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                system_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2:
                type = "2";
                shike_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                shike_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 3:
                type = "3";
                warn_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                warn_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
        }

        ll_load.setVisibility(View.VISIBLE);

        // Reloads page one of the chosen category; a load of the previous category that is still
        // running is dropped by its gen.
        refresh();
    }
}
