/*
 * Lists the user's withdrawal records page by page, with a right-hand drawer of filters for time
 * span, payout mode, processing state and amount range. refresh() resets paging and clears the
 * list, then loadMore() starts a worker thread that fetches one page with the current filter
 * fields and posts the result to handler, which appends rows, advances pageIndex and ends the
 * loading state. The isRefresh and islast flags gate further loads from pull-to-refresh and from
 * scrolling to the bottom, and loadGen tags each load so results of a replaced load are dropped.
 * Submitting the drawer, the "全部明细" button and a TIXIANJILU broadcast all end in refresh().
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
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.CommonScreenLvAdapter;
import com.quanolin.zuozuojie.adapter.WithdrawRecordLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.WithdrawalRecordInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 提现记录
 */
public class MyWithdrawRecordActivity extends CommonActivity implements View.OnClickListener {
    private DrawerLayout record_dl;
    private TitleView record_titleview;
    private LinearLayout common_nohint_ll, common_loadling_ll;
    private SwipeRefreshLayout record_sw;
    private ListView record_lv;
    private View listviewFooter;
    private LinearLayout bottom_ll, close_ll;
    private LinearLayout time_ll;
    private TextView time_tv;
    private ImageView time_iv;
    private MyListView time_lv;
    private LinearLayout mode_ll;
    private TextView mode_tv;
    private ImageView mode_iv;
    private MyListView mode_lv;
    private LinearLayout state_ll;
    private TextView state_tv;
    private ImageView state_iv;
    private MyListView state_lv;
    private ClearEditText min_et, max_et;
    private TextView reset_tv, submit_tv;

    private MyData myData;
    private WithdrawRecordLvAdapter lvAdapter;
    private List<WithdrawalRecordInfo> list;
    /**
     * Registered in onCreate for the TIXIANJILU action and unregistered in onDestroy; each
     * broadcast reloads the list from page one.
     */
    private refreshBroad broadcastReceiver;
    /**
     * isRefresh is true while a load is in flight: refresh() and the scroll listener set it, and
     * the handler clears it on success, on an empty or failed request and on no network. islast is
     * set by the 104 message after a short page and stops scroll loads until refresh() clears it.
     */
    private boolean isRefresh, islast;
    /**
     * Raised by refresh(). The worker's messages carry the value read when it started, and the
     * handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;
    /**
     * Filter values sent with every request. The submit branch of onClick fills them from the
     * *_select labels and the amount boxes, and clickOnclick empties them again.
     */
    private String tway = "", dealway = "", minAmount = "", maxAmount = "", t = "";
    /**
     * pageIndex is the next page to request, starting at 1; pageSize is both the row count asked
     * for and the size that counts as a full page.
     */
    private int pageIndex = 1, pageSize = 8;
    /**
     * Index of the last row on screen, updated by onScroll and compared with the adapter's last
     * index when scrolling comes to rest.
     */
    private int visibleLastIndex = 0;
    private List<String> time_list = null;
    private CommonScreenLvAdapter timeAdapter;
    /**
     * The *_select strings hold the label picked in each option list; the submit branch matches
     * them by text, and reset sets them to empty.
     */
    private String time_select = "最近一周";
    private List<String> mode_list = null;
    private CommonScreenLvAdapter modeApter;
    private String mode_select = "全部";
    private List<String> state_list = null;
    private CommonScreenLvAdapter stateAapter;
    private String state_select = "全部";
    /**
     * True while the matching option list is hidden; each header click flips it together with the
     * list's visibility and the arrow icon.
     */
    private boolean timeState = true;
    private boolean modeState = true;
    private boolean stateState = true;
    /**
     * Becomes "yes" once the drawer has been submitted; from then on an empty result also shows
     * click_tv as a "全部明细" button.
     */
    private String confirm = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_withdraw_record);
        this.myData = new MyData();
        this.broadcastReceiver = new refreshBroad();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GlobalParams.TIXIANJILU);
        registerReceiver(this.broadcastReceiver, intentFilter);

        initTips();

        initView();

        // The loading view stays visible until the first result of any kind reaches the handler.
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }

    @Override
    protected void onDestroy() {
        if (this.broadcastReceiver != null) {
            // Pairs with the registerReceiver call in onCreate; a receiver left registered after
            // destroy keeps a reference to this activity.
            unregisterReceiver(this.broadcastReceiver);
        }

        super.onDestroy();
    }

    private void initView() {
        this.record_dl = findViewById(R.id.withdraw_record_dl);

        this.record_titleview = findViewById(R.id.withdraw_record_titleview);
        this.record_titleview.setTitleText("提现记录");
        this.record_titleview.showImageView(true);

        this.common_nohint_ll = findViewById(R.id.common_nohint_ll);
        this.common_loadling_ll = findViewById(R.id.common_loadling_ll);
        this.record_sw = findViewById(R.id.withdraw_record_sw);
        this.record_sw.setColorSchemeResources(R.color.common_tone);
        this.record_lv = findViewById(R.id.withdraw_record_lv);

        this.bottom_ll = findViewById(R.id.withdraw_record_bottom_ll);
        this.close_ll = findViewById(R.id.withdraw_record_right_close_ll);
        this.time_ll = findViewById(R.id.withdraw_record_right_time_ll);
        this.time_tv = findViewById(R.id.withdraw_record_right_time_tv);
        this.time_iv = findViewById(R.id.withdraw_record_right_time_iv);
        this.time_lv = findViewById(R.id.withdraw_record_right_time_lv);
        this.mode_ll = findViewById(R.id.withdraw_record_right_mode_ll);
        this.mode_tv = findViewById(R.id.withdraw_record_right_mode_tv);
        this.mode_iv = findViewById(R.id.withdraw_record_right_mode_iv);
        this.mode_lv = findViewById(R.id.withdraw_record_right_mode_lv);
        this.state_ll = findViewById(R.id.withdraw_record_right_state_ll);
        this.state_tv = findViewById(R.id.withdraw_record_right_state_tv);
        this.state_iv = findViewById(R.id.withdraw_record_right_state_iv);
        this.state_lv = findViewById(R.id.withdraw_record_right_state_lv);
        this.min_et = findViewById(R.id.withdraw_record_right_min_et);
        this.max_et = findViewById(R.id.withdraw_record_right_max_et);
        this.reset_tv = findViewById(R.id.withdraw_record_right_reset_tv);
        this.submit_tv = findViewById(R.id.withdraw_record_right_submit_tv);

        // Footer row shown while a further page loads; the scroll listener adds it and every
        // finishing branch of the handler removes it.
        this.listviewFooter = this.getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);

        this.close_ll.setOnClickListener(this);
        this.time_ll.setOnClickListener(this);
        this.mode_ll.setOnClickListener(this);
        this.state_ll.setOnClickListener(this);
        this.reset_tv.setOnClickListener(this);
        this.submit_tv.setOnClickListener(this);
        this.record_titleview.setRightIvListener(Onclick);
        // click_tv, shown as "全部明细" after a filtered search finds nothing, clears the request
        // fields and reloads.
        click_tv.setOnClickListener(clickOnclick);
        this.lvAdapter = new WithdrawRecordLvAdapter(this);
        this.record_lv.setAdapter(this.lvAdapter);
        this.record_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // The adapter's own count is used, so the footer view is not included in this
                // index.
                int itemsLastIndex = MyWithdrawRecordActivity.this.lvAdapter.getCount() - 1;    //数据集最后一项的索引
                // 滚动停在最后一项时加载下一页
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == itemsLastIndex && !islast && !isRefresh) {
                    // Example: firstVisibleItem 3 and visibleItemCount 6 give visibleLastIndex 8;
                    // with 9 rows loaded the last index is also 8, so the next page is requested.
                    // isRefresh is set before loadMore() so a second idle event cannot start
                    // another load.
                    MyWithdrawRecordActivity.this.record_lv.addFooterView(listviewFooter);
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });

        this.time_list = new ArrayList<>();
        time_list.add("最近一周");
        time_list.add("最近一个月");
        this.timeAdapter = new CommonScreenLvAdapter(this, time_list);
        this.time_lv.setAdapter(timeAdapter);
        timeAdapter.notifyDataSetChanged();
        // Picking an option only records and highlights the label; nothing is loaded until the
        // drawer is submitted. The mode and state lists below work the same way.
        time_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                time_select = time_list.get(position);
                Log.i("time_select", time_select);
                time_tv.setText(time_select);
                timeAdapter.setSelectItem(position);
                timeAdapter.notifyDataSetChanged();
            }
        });

        this.mode_list = new ArrayList<>();
        mode_list.add("全部");
        mode_list.add("银行卡");
        mode_list.add("支付宝");
        this.modeApter = new CommonScreenLvAdapter(this, mode_list);
        this.mode_lv.setAdapter(modeApter);
        modeApter.notifyDataSetChanged();
        mode_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mode_select = mode_list.get(position);
                Log.i("mode_select", mode_select);
                mode_tv.setText(mode_select);
                modeApter.setSelectItem(position);
                modeApter.notifyDataSetChanged();
            }
        });

        this.state_list = new ArrayList<>();
        state_list.add("全部");
        state_list.add("未处理");
        state_list.add("已处理");
        state_list.add("异常");
        this.stateAapter = new CommonScreenLvAdapter(this, state_list);
        this.state_lv.setAdapter(stateAapter);
        stateAapter.notifyDataSetChanged();
        state_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                state_select = state_list.get(position);
                Log.i("state_select", state_select);
                state_tv.setText(state_select);
                stateAapter.setSelectItem(position);
                stateAapter.notifyDataSetChanged();
            }
        });

        this.record_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during a running load is ignored; that load's result stops the spinner
                // when it arrives.
                synchronized (this) {
                    if (!isRefresh) {
                        refresh();
                    }
                }
            }
        });
    }

    /**
     * Starts over from page one: marks a load as running, raises loadGen so messages from any load
     * still in flight are ignored, clears islast and the rows, then fetches page 1 with the
     * current filter fields.
     */
    private void refresh() {
        isRefresh = true;
        loadGen++;
        this.islast = false;
        this.pageIndex = 1;
        this.lvAdapter.clear();
        // Tells the list its data is gone so the old rows stop showing before the first page
        // arrives.
        lvAdapter.notifyDataSetInvalidated();

        loadMore();
    }

    /**
     * Each call starts a new thread. It reads pageIndex, the filter fields and loadGen when it
     * runs, not when it is queued.
     */
    private void loadMore() {
        Thread thread = new Thread(getWithdrawalRecordRunnable);
        thread.start();
    }

    /**
     * Result codes from the worker: 101 carries the rows loaded, 102 means nothing was
     * loaded or the request threw, and 104 means the page was the last. All view updates happen
     * here, on the thread that created the handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Example: a scroll load starts with loadGen 3, then a submit raises it to 4; the
                // older thread's 101 still carries 3 and is dropped here, so its rows never mix
                // into the new list.
                if (msg.arg1 != loadGen) {
                    return;
                }
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        ll_no_hint.setVisibility(View.GONE);

                        // The worker sends the page with 101. A full page moves pageIndex on.
                        list = (List<WithdrawalRecordInfo>) msg.obj;
                        // With pageSize 8, a page of 8 rows moves pageIndex from 1 to 2; a page of
                        // 5 leaves it, and the 104 that follows marks the end.
                        if (list.size() >= pageSize) {
                            pageIndex++;
                        }
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();

                        record_sw.setRefreshing(false);
                        isRefresh = false;

                        record_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);

                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        // With no rows shown, the empty hint appears. With rows already shown, a
                        // failed or empty later page only ends loading; islast is not set and
                        // pageIndex not advanced, so reaching the bottom again asks for the same
                        // page.
                        if (lvAdapter == null || lvAdapter.getCount() == 0) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的提现记录哦~");
                            // The submit branch sets confirm right after calling refresh();
                            // results arrive later on this thread, so the first filtered empty
                            // result already sees "yes".
                            if (confirm.equals("yes")) {
                                Log.i("yes", "yes");
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部明细");
                            }
                        } else {
                            ll_no_hint.setVisibility(View.GONE);
                        }

                        record_sw.setRefreshing(false);
                        isRefresh = false;
                        ll_load.setVisibility(View.GONE);

                        record_lv.removeFooterView(listviewFooter);

                        break;
                    // No network: loading ends, but the rows and the hint are left as they were.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        record_sw.setRefreshing(false);
                        isRefresh = false;
                        ll_load.setVisibility(View.GONE);
                        record_lv.removeFooterView(listviewFooter);
                        break;
                    // Posted by the same worker right after the 101 of a short page, so it is
                    // handled after those rows are added; it does not touch isRefresh.
                    case 104:
                        islast = true;
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    Runnable getWithdrawalRecordRunnable = new Runnable() {
        @Override
        public void run() {
            // Read once when the thread starts and placed in arg1 of every message this run posts.
            final int gen = loadGen;
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyWithdrawRecordActivity.this)) {
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                } else {
                    // Runs on the worker thread; pageIndex and the filters are read here, not when
                    // loadMore() was called.
                    List<WithdrawalRecordInfo> page = myData.getWithdrawalRecordInfo(pageIndex, pageSize, tway, dealway, minAmount, maxAmount, t);

                    // A null or empty page is reported as 102, the same code used when the request
                    // throws.
                    if (page == null || page.isEmpty()) {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                    } else {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();

                        // A page shorter than pageSize is the last one; with pageSize 8, a page of
                        // 3 rows sends 101 and then 104.
                        if (page.size() < pageSize) {
                            handler.obtainMessage(104, gen, 0).sendToTarget();
                        }
                    }
                }
            } catch (Exception e) {
                Log.v("获取提现记录", e.toString());
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };

    /**
     * A receiver registered without a handler has onReceive called on the main thread, where
     * refresh() can clear the adapter.
     */
    private class refreshBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive", "onReceive");
            refresh();
        }
    }

    @Override
    public void onClick(View view) {
        // Handles the drawer's close button, header toggles, reset and submit; picks inside the
        // option lists go to their own item listeners.
        switch (view.getId()) {
            case R.id.withdraw_record_right_close_ll:
                CloseRightMenu();
                break;
            case R.id.withdraw_record_right_time_ll:
                // timeState true means the list is closed: this click opens it with the up arrow,
                // and the next click closes it again.
                if (timeState) {
                    time_iv.setImageResource(R.drawable.common_top);
                    time_lv.setVisibility(View.VISIBLE);
                    timeState = false;
                } else {
                    time_iv.setImageResource(R.drawable.common_bottom);
                    time_lv.setVisibility(View.GONE);
                    timeState = true;
                }
                break;
            case R.id.withdraw_record_right_mode_ll:
                if (modeState) {
                    mode_iv.setImageResource(R.drawable.common_top);
                    mode_lv.setVisibility(View.VISIBLE);
                    modeState = false;
                } else {
                    mode_iv.setImageResource(R.drawable.common_bottom);
                    mode_lv.setVisibility(View.GONE);
                    modeState = true;
                }
                break;
            case R.id.withdraw_record_right_state_ll:
                if (stateState) {
                    state_iv.setImageResource(R.drawable.common_top);
                    state_lv.setVisibility(View.VISIBLE);
                    stateState = false;
                } else {
                    state_iv.setImageResource(R.drawable.common_bottom);
                    state_lv.setVisibility(View.GONE);
                    stateState = true;
                }
                break;
            case R.id.withdraw_record_right_reset_tv:
                // Reset clears the boxes and selections, collapses all lists and empties t, tway
                // and dealway without reloading. minAmount and maxAmount keep their values until
                // the next submit reads the now empty boxes.
                min_et.setText("");
                max_et.setText("");
                min_et.setTextColor(getResources().getColor(R.color.common_b));
                max_et.setTextColor(getResources().getColor(R.color.common_b));
                // False only when all three selections are already empty, that is after a reset
                // with nothing picked since.
                if (!time_select.equals("") || !mode_select.equals("") || !state_select.equals("")) {
                    time_select = "";
                    timeAdapter.setSelectItem(0);
                    timeAdapter.notifyDataSetChanged();
                    timeState = true;
                    time_lv.setVisibility(View.GONE);
                    mode_select = "";
                    modeApter.setSelectItem(0);
                    modeApter.notifyDataSetChanged();
                    modeState = true;
                    mode_lv.setVisibility(View.GONE);
                    state_select = "";
                    stateAapter.setSelectItem(0);
                    stateAapter.notifyDataSetChanged();
                    stateState = true;
                    state_lv.setVisibility(View.GONE);

                    t = "";
                    tway = "";
                    dealway = "";

                    time_iv.setImageResource(R.drawable.common_bottom);
                    mode_iv.setImageResource(R.drawable.common_bottom);
                    state_iv.setImageResource(R.drawable.common_bottom);
                    time_tv.setText("最近一周");
                    mode_tv.setText("全部");
                    state_tv.setText("全部");
                }
                break;
            case R.id.withdraw_record_right_submit_tv:
                // Maps the chosen labels to request codes, e.g. "支付宝" gives tway "2" and "异常"
                // gives dealway "T". An empty time label leaves t as it was.
                if (time_select.equals("最近一周")) {
                    t = "w";
                } else if (time_select.equals("最近一个月")) {
                    t = "m";
                }

                if (mode_select.equals("全部")) {
                    tway = "";
                } else if (mode_select.equals("银行卡")) {
                    tway = "1";
                } else if (mode_select.equals("支付宝")) {
                    tway = "2";
                }

                if (state_select.equals("全部")) {
                    dealway = "";
                } else if (state_select.equals("未处理")) {
                    dealway = "N";
                } else if (state_select.equals("已处理")) {
                    dealway = "Y";
                } else if (state_select.equals("异常")) {
                    dealway = "T";
                }
                Log.i("t", t);
                Log.i("tway", tway);
                Log.i("dealway", dealway);

                // Amounts are sent as typed, only trimmed; no number parsing happens here.
                minAmount = min_et.getText().toString().trim();
                maxAmount = max_et.getText().toString().trim();

                // Shows the loading view and closes the drawer, then reloads from page one with
                // the new filters.
                ll_load.setVisibility(View.VISIBLE);
                CloseRightMenu();

                refresh();
                confirm = "yes";
                break;
        }
    }

    View.OnClickListener Onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OpenRightMenu();
        }
    };

    /**
     * Opens the drawer on the right edge and unlocks it so it can also be swiped.
     */
    public void OpenRightMenu() {
        record_dl.openDrawer(Gravity.RIGHT);

        record_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    /**
     * Closes the drawer but leaves it unlocked, so it can still be swiped open from the right
     * edge.
     */
    public void CloseRightMenu() {
        record_dl.closeDrawer(Gravity.RIGHT);

        record_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    View.OnClickListener clickOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears only the request fields; the drawer's labels and highlighted options keep
            // what they showed.
            tway = "";
            dealway = "";
            minAmount = "";
            maxAmount = "";
            t = "";
            refresh();
        }
    };
}
