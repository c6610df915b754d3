/*
 * Shows the user's income and expense records in a paged list, with a right-hand drawer of filters
 * for period, user category, money direction, record type, amount range and custom start and end
 * dates. refresh() resets paging, bumps a generation counter and starts a worker thread running
 * getTransactionDetailRunnable. That worker asks MyData for one page using the current filter
 * fields and posts the outcome to handler on the main thread. The handler appends rows, moves
 * pageIndex on after a full page and marks the last page; scrolling to the bottom row calls
 * loadMore() for the next page. The worker only reads the shared filter and paging fields, which
 * are written on the main thread.
 */
package com.quanolin.zuozuojie.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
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

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.CommonScreenLvAdapter;
import com.quanolin.zuozuojie.adapter.ExpensexLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.TransactionDetailInfo;
import com.quanolin.zuozuojie.util.DatePickerUitl;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的-收支明细
 */
public class MyExpensesActivity extends CommonActivity implements OnClickListener {

    /**
     * Drawer that holds the right-hand filter menu, opened by the title bar's right icon and
     * closed by close_ll or a successful submit.
     */
    private DrawerLayout dl;
    private TitleView titleview;
    private TextView income_tv, expenditure_tv;
    private LinearLayout common_nohint_ll, common_loadling_ll;
    private ListView expenses_lv;
    private LinearLayout bottom_ll, close_ll, time_ll, time_lls, classify_ll, money_ll, type_ll;
    private TextView time_tv, start_tv, end_tv, classify_tv, money_tv, type_tv, reset_tv, submit_tv;
    private ImageView time_iv, classify_iv, money_iv, type_iv;
    private MyListView time_lv, classify_lv, money_lv, type_lv;
    private ClearEditText min_et, max_et;
    /**
     * Labels offered in each filter list. A tap stores the chosen label in the matching *_select
     * string, and onClick translates labels into request codes only on submit.
     */
    private List<String> time_list = null;
    private View listviewFooter;// 底部加载布局
    /**
     * Starts equal to the first time option. Reset sets it and the other *_select strings to "",
     * which matches no label at submit, so the codes reset wrote stay in force.
     */
    private String time_select = "最近一周";
    private List<String> classify_list = null;
    private String classify_select = "全部";
    private List<String> money_list = null;
    private String money_select = "全部";
    private List<String> type_list = null;
    private String type_select = "全部";
    /**
     * True means the section is collapsed. onClick flips it to expand or collapse the section's
     * option list.
     */
    private boolean timeState = true;
    private boolean classifyState = true;
    private boolean moneyState = true;
    private boolean typeState = true;
    /**
     * Each adapter highlights the row passed to setSelectItem. Reset moves every highlight back to
     * row 0.
     */
    private CommonScreenLvAdapter timeAdapter, classifyAdapter, moneyAdapter, typeAdapter;
    /**
     * Becomes "yes" after a submit passes the date check. From then on, an empty result also shows
     * click_tv as a "全部明细" button and zeroes both totals.
     */
    private String confirm = "";
    /**
     * One-based page requested next. refresh() puts it back to 1, and the handler adds one after
     * each full page.
     */
    private int pageIndex = 1;// 当前页
    /**
     * Rows asked for per request. A page shorter than this is treated as the last one.
     */
    private int pageSize = 8;// 每页记录数
    /**
     * Set by message 104 and cleared by refresh(). While it is true, reaching the bottom starts no
     * request.
     */
    private boolean islast;// 是否为最后一页
    /**
     * True while a request is in flight. refresh() and the scroll listener set it; the handler
     * clears it on success, request failure and network failure.
     */
    private boolean isRefresh;// 判断是否正在加载数据
    /**
     * Raised by refresh(). The worker's messages carry the value read when it started, and the
     * handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;
    /**
     * Written by onScroll and compared with the adapter's last index when scrolling stops.
     */
    private int visibleLastIndex = 0;//当前可见的最后一条数据的position
    private PopupWindow popupWindowStartdate, popupWindowEnddate;
    private DatePicker start_date_dp, end_date_dp;
    private LinearLayout s_date_cancel, s_date_confirm, e_date_cancel, e_date_confirm;
    private View startDateview, endDateview;
    /**
     * Client whose getTransactionDetail call runs on the worker thread, never on the main thread.
     */
    private MyData myData;
    private ExpensexLvAdapter lvAdapter;
    /**
     * Holds only the page most recently delivered to the handler. The accumulated rows live in
     * lvAdapter.
     */
    private List<TransactionDetailInfo> list;

    // 用于全部明细和条件筛选传值
    private String utype = "", isIn = "", ctype = "", price1 = "", price2 = "", time = "", start_Data = "", end_Data = "";

    /**
     * The order of the calls matters. refresh() clears lvAdapter, which initView creates, so
     * initView must run first. ll_load, click_tv, tips_tv and ll_no_hint are inherited from
     * CommonActivity and are used both here and in the handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_expenses);
        myData = new MyData();
        initTips();
        initView();
        initStartPwDate();
        initEndPwDate();
        // Shows the loading panel for the first page. The handler hides it whatever the outcome.
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        dl = ((DrawerLayout) findViewById(R.id.expenses_dl));
        titleview = ((TitleView) findViewById(R.id.expenses_titleview));
        titleview.setTitleText("收支明细");
        titleview.showImageView(true);
        income_tv = ((TextView) findViewById(R.id.expenses_income_tv));
        expenditure_tv = ((TextView) findViewById(R.id.expenses_expenditure_tv));
        common_nohint_ll = ((LinearLayout) findViewById(R.id.common_nohint_ll));
        common_loadling_ll = ((LinearLayout) findViewById(R.id.common_loadling_ll));
        expenses_lv = ((ListView) findViewById(R.id.expenses_lv));
        bottom_ll = ((LinearLayout) findViewById(R.id.expenses_bottom_ll));
        close_ll = ((LinearLayout) findViewById(R.id.expenses_right_close_ll));
        time_ll = ((LinearLayout) findViewById(R.id.expensex_time_ll));
        time_tv = ((TextView) findViewById(R.id.expensex_time_tv));
        time_iv = ((ImageView) findViewById(R.id.expensex_time_iv));
        time_lv = ((MyListView) findViewById(R.id.expensex_time_lv));
        time_lls = ((LinearLayout) findViewById(R.id.expensex_time_lls));
        start_tv = ((TextView) findViewById(R.id.expensex_start_tv));
        end_tv = ((TextView) findViewById(R.id.expensex_end_tv));
        classify_ll = ((LinearLayout) findViewById(R.id.expensex_classify_ll));
        classify_tv = ((TextView) findViewById(R.id.expensex_classify_tv));
        classify_iv = ((ImageView) findViewById(R.id.expensex_classify_iv));
        classify_lv = ((MyListView) findViewById(R.id.expensex_classify_lv));
        money_ll = ((LinearLayout) findViewById(R.id.expensex_money_ll));
        money_tv = ((TextView) findViewById(R.id.expensex_money_tv));
        money_iv = ((ImageView) findViewById(R.id.expensex_money_iv));
        money_lv = ((MyListView) findViewById(R.id.expensex_money_lv));
        type_ll = ((LinearLayout) findViewById(R.id.expensex_type_ll));
        type_tv = ((TextView) findViewById(R.id.expensex_type_tv));
        type_iv = ((ImageView) findViewById(R.id.expensex_type_iv));
        type_lv = ((MyListView) findViewById(R.id.expensex_type_lv));
        min_et = ((ClearEditText) findViewById(R.id.expensex_min_et));
        max_et = ((ClearEditText) findViewById(R.id.expensex_max_et));
        reset_tv = ((TextView) findViewById(R.id.expenses_right_reset_tv));
        submit_tv = ((TextView) findViewById(R.id.expenses_right_submit_tv));

        // One footer view is reused for every load-more. The scroll listener adds it, and each
        // handler outcome removes it.
        listviewFooter = (View) getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);

        close_ll.setOnClickListener(this);
        time_ll.setOnClickListener(this);
        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        classify_ll.setOnClickListener(this);
        money_ll.setOnClickListener(this);
        type_ll.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        // The title bar's right icon opens the filter drawer.
        titleview.setRightIvListener(rightOnclick);

        // click_tv appears as "全部明细" after a filtered query comes back empty. Tapping it drops the
        // code filters and reloads.
        click_tv.setOnClickListener(clickOnclick);

        lvAdapter = new ExpensexLvAdapter(this);
        expenses_lv.setAdapter(lvAdapter);
        expenses_lv.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // While the loading footer is attached, it sits at position getCount(). Tapping it
                // would index past the adapter's list, so the click is ignored.
                if (position >= lvAdapter.getCount()) return;
                // Hands the tapped record's fields to the detail screen as string extras. The
                // position maps straight into the list because the list has no header views.
                Intent it = new Intent(MyExpensesActivity.this, MyExpensexDetailsActivity.class);
                it.putExtra("describe", lvAdapter.getList().get(position).getStype());
                it.putExtra("state", lvAdapter.getList().get(position).getSext1());
                it.putExtra("number", lvAdapter.getList().get(position).getPkid());
                it.putExtra("isin", lvAdapter.getList().get(position).getIs_in());
                it.putExtra("money", lvAdapter.getList().get(position).getNamount());
                it.putExtra("time", lvAdapter.getList().get(position).getDcreate_time());
                startActivity(it);
            }
        });

        expenses_lv.setOnScrollListener(new OnScrollListener() {

            // Loads more only when scrolling stops with the last adapter row on screen. For
            // example, with 16 rows loaded and rows 9 to 15 visible, visibleLastIndex is 15, which
            // equals 16 − 1.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //滚动到最后一行
                int itemsLastIndex = lvAdapter.getCount() - 1;
                //判断是否到了最后一个条目
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == itemsLastIndex) {
                    //如果是最后一页，则不加载数据
                    if (islast) {
                        return;
                    }
                    //如果正在加载，则不加载数据
                    if (isRefresh) {
                        return;
                    }
                    /**
                     * 当滑至数据列表最后拉出“上拉显示更多”界面，视为获取更多动作，执行获取更多动作
                     */
                    expenses_lv.addFooterView(listviewFooter);
                    // isRefresh is set before the thread starts, so another idle event at the
                    // bottom returns early instead of requesting the same pageIndex twice.
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, a first visible position of 3 with 6 rows showing gives 3 + 6 − 1 =
                // 8.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

            }
        });

        /*---------------------------时间筛选Listview-------------------------*/
        time_list = new ArrayList<String>();
        // On submit, these two labels map to the time codes "w" and "m".
        time_list.add("最近一周");
        time_list.add("最近一个月");
        timeAdapter = new CommonScreenLvAdapter(this, time_list);
        time_lv.setAdapter(timeAdapter);
        // Refreshes the adapter so the option list draws its initial selection.
        timeAdapter.notifyDataSetChanged();
        time_lv.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records only the label and updates the section heading. No request is sent until
                // submit.
                time_select = time_list.get(position);
                Log.i("time_select", time_select);
                time_tv.setText(time_select);
                timeAdapter.setSelectItem(position);
                timeAdapter.notifyDataSetChanged();
            }
        });
        /*---------------------------分类Listview-------------------------*/
        classify_list = new ArrayList<String>();
        // On submit, these map to utype "", "B", "S" and "O".
        classify_list.add("全部");
        classify_list.add("试客");
        classify_list.add("商家");
        classify_list.add("其他");
        classifyAdapter = new CommonScreenLvAdapter(this, classify_list);
        classify_lv.setAdapter(classifyAdapter);
        classifyAdapter.notifyDataSetChanged();
        classify_lv.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                classify_select = classify_list.get(position);
                Log.i("classify_select", classify_select);
                classify_tv.setText(classify_select);
                classifyAdapter.setSelectItem(position);
                classifyAdapter.notifyDataSetChanged();
            }
        });
        /*---------------------------资金流向Listview-------------------------*/
        money_list = new ArrayList<String>();
        // On submit, these map to isIn "", "Y" and "N".
        money_list.add("全部");
        money_list.add("收入");
        money_list.add("支出");
        moneyAdapter = new CommonScreenLvAdapter(this, money_list);
        money_lv.setAdapter(moneyAdapter);
        moneyAdapter.notifyDataSetChanged();
        money_lv.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                money_select = money_list.get(position);
                Log.i("money_select", money_select);
                money_tv.setText(money_select);
                moneyAdapter.setSelectItem(position);
                moneyAdapter.notifyDataSetChanged();
            }
        });
        /*---------------------------类型Listview-------------------------*/
        type_list = new ArrayList<String>();
        type_list.add("全部");
        type_list.add("返还金额");
        // "追评有奖" is listed only when the flag equals "Y". Submit matches labels by text, so the
        // positions that shift when it is absent do not change any code.
        if (GlobalParams.SYS_IS_COMMENT_OPEN.equals("Y")) {
            type_list.add("追评有奖");
        }
        type_list.add("推广有奖");
        type_list.add("系统费用");
        type_list.add("充值");
        type_list.add("提现");
        type_list.add("其他");
        type_list.add("左钱包");
        typeAdapter = new CommonScreenLvAdapter(this, type_list);
        type_lv.setAdapter(typeAdapter);
        typeAdapter.notifyDataSetChanged();
        type_lv.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same pattern as the other lists: store the label, show it in the heading and
                // move the highlight.
                type_select = type_list.get(position);
                Log.i("type_select", type_select);
                type_tv.setText(type_select);
                typeAdapter.setSelectItem(position);
                typeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Starts over at page one with the current filter fields. It is used on first load, submit,
     * the "全部明细" button, onRestart and message 111.
     */
    private void refresh() {
        islast = false;
        pageIndex = 1;
        // Raising loadGen makes replies from an older request stale. For example, a load-more for
        // generation 3 still running when submit moves loadGen to 4 returns arg1 = 3, and the
        // handler drops it, so rows from the old filter never join the cleared list.
        loadGen++;
        // Set here, so a bottom-of-list scroll during this load starts no second request. Only the
        // reply of the current generation clears it.
        isRefresh = true;
        lvAdapter.clear();
        // Empties the list at once, so rows from the previous filter are not shown while the new
        // first page loads.
        lvAdapter.notifyDataSetInvalidated();

        loadMore();
    }

    /**
     * 获取更多数据
     */
    private void loadMore() {
        //启用多线程访问服务器
        new Thread(getTransactionDetailRunnable).start();
    }


    /**
     * 右侧筛选Click
     */
    View.OnClickListener rightOnclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Opens the drawer on the right side and unlocks it.
            OpenRightMenu();
        }
    };

    View.OnClickListener clickOnclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clears only the code filters and the amount bounds. start_Data, end_Data and the
            // drawer's selected labels stay as they were, so the next request still sends any
            // chosen dates.
            Log.i("88", "88");
            utype = "";
            isIn = "";
            ctype = "";
            price1 = "";
            price2 = "";
            time = "";
            refresh();
        }
    };

    /**
     * 获取收支信息
     */
    Runnable getTransactionDetailRunnable = new Runnable() {

        @Override
        public void run() {
            // Only the generation is captured when the worker starts. pageIndex and the filter
            // fields are read from the shared fields when the request is built below.
            final int gen = loadGen;
            try {
                // Without a connection no request is made, and the handler just ends the loading
                // state.
                if (!NetWorkHelper.isNetworkAvailable(MyExpensesActivity.this)) {
                    //提示网络未连接
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                } else {
                    Log.i("分类:", utype);
                    Log.i("资金流向:", isIn);
                    Log.i("类型:", ctype);
                    Log.i("最小价钱:", price1);
                    Log.i("最大价钱:", price2);
                    Log.i("time:", time);
                    Log.i("sdata:", start_Data);
                    Log.i("edata:", end_Data);
                    // Blocking network call on this worker thread. The result is handed to the
                    // main thread only through handler messages.
                    List<TransactionDetailInfo> page = myData.getTransactionDetail(pageIndex, pageSize, utype, isIn, ctype, price1, price2, time, start_Data, end_Data);
                    //判断是不是获取到了数据
                    if (null != page && !page.isEmpty()) {
                        // Message 101 is always queued before 104, so the main thread adds the
                        // rows and clears isRefresh first, then marks the last page. A short page
                        // (fewer than pageSize rows, e.g. 5 of 8) ends paging and leaves pageIndex
                        // unchanged; on a full page of 8 the handler advances pageIndex to request
                        // the next page.
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                        //如果返回的数据小于每页请求的数据行数则表示最后一页
                        if (page.size() < pageSize) {
                            // Message 104 is the last-page signal.
                            handler.obtainMessage(104, gen, 0).sendToTarget();
                        }
                    } else {
                        // A null or empty page counts as a failure. On a later page the adapter
                        // already has rows, so the handler only hides the hint. islast stays
                        // false, so reaching the bottom again requests the same pageIndex.
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                    }
                }
            } catch (Exception e) {
                // Any exception during the request is reported like an empty result, tagged with
                // the same generation.
                Log.v("获取交易明细", e.toString());
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };

    /**
     * 在主线程里面处理消息，更新UI
     */
    Handler handler = new Handler() {
        // Runs on the main thread because the handler is created while the activity is built
        // there, so its cases can touch views and the shared fields without extra locking.
        @Override
        public void handleMessage(Message msg) {
            try {
                // Replies whose arg1 is not the current loadGen are dropped. Message 111 skips
                // this check.
                if (msg.what != 111 && msg.arg1 != loadGen) {
                    return;
                }
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        //获取到了数据，那么更新列表
                        list = (List<TransactionDetailInfo>) msg.obj;
                        // A full page moves pageIndex on to the next page.
                        if (list.size() >= pageSize) {
                            pageIndex++;
                        }

                        //收入和支出
                        income_tv.setText(list.get(0).getSrmoney());
                        expenditure_tv.setText(list.get(0).getZcmoney());
                        ll_no_hint.setVisibility(View.GONE);
                        // Appends to the rows already shown, so pages accumulate in request order.
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();
                        // Clearing the flag lets the next bottom-of-list scroll request pageIndex,
                        // which was advanced above when this page was full.
                        isRefresh = false;
                        //移除footer
                        expenses_lv.removeFooterView(listviewFooter);

                        ll_load.setVisibility(View.GONE);
                        break;
                    // The empty hint appears only when nothing is listed, so a failed load-more
                    // keeps the existing rows and hides the hint.
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        //没有获取到数据
                        if (lvAdapter == null || (lvAdapter != null && lvAdapter.getCount() == 0)) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的收支明细~");
                            // Only after a confirmed submit does an empty result offer the "全部明细"
                            // reset and show both totals as 0.
                            if (confirm.equals("yes")) {
                                Log.i("yes", "yes");
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部明细");
                                income_tv.setText("0");
                                expenditure_tv.setText("0");
                            }
                        } else {
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        ll_load.setVisibility(View.GONE);
                        isRefresh = false;
                        expenses_lv.removeFooterView(listviewFooter);
                        break;
                    // Arrives after the success message for the same page, so the short page's
                    // rows are already in the list when paging stops.
                    case 104:
                        //到了最后一页
                        islast = true;
                        break;
                    // Nothing is shown here beyond ending the loading state; the list keeps
                    // whatever rows it had.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        //网络未连接
                        ll_load.setVisibility(View.GONE);
                        isRefresh = false;
                        expenses_lv.removeFooterView(listviewFooter);
                        break;
                    // Restarts from page one, clearing the list, with the current filters.
                    case 111:
                        refresh();
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }

        }
    };


    /**
     * Each return to this screen, for example back from the detail activity, reloads page one with
     * the current filters and discards the scrolled-in pages.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("onRestart", "onRestart");
        refresh();
    }

    /**
     * Handles the drawer's own controls: closing, expanding or collapsing sections, opening the
     * date pickers, reset and submit.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.expenses_right_close_ll) {
            CloseRightMenu();

        } else if (id == R.id.expensex_time_ll) {
            // The first tap expands the time section, showing both the option list and time_lls
            // with the up arrow; the next tap collapses both.
            if (timeState == true) {
                time_iv.setImageResource(R.drawable.common_top);
                time_lv.setVisibility(View.VISIBLE);
                time_lls.setVisibility(View.VISIBLE);
                timeState = false;
            } else if (timeState == false) {
                time_iv.setImageResource(R.drawable.common_bottom);
                time_lv.setVisibility(View.GONE);
                time_lls.setVisibility(View.GONE);
                timeState = true;
            }

        } else if (id == R.id.expensex_start_tv) {
            // Each date field opens its own full-screen popup that holds a date picker.
            popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, -2, -2);

        } else if (id == R.id.expensex_end_tv) {
            popupWindowEnddate.showAtLocation(endDateview, Gravity.CENTER, -2, -2);

        } else if (id == R.id.expensex_classify_ll) {
            if (classifyState == true) {
                classify_iv.setImageResource(R.drawable.common_top);
                classify_lv.setVisibility(View.VISIBLE);
                classifyState = false;
            } else if (classifyState == false) {
                classify_iv.setImageResource(R.drawable.common_bottom);
                classify_lv.setVisibility(View.GONE);
                classifyState = true;
            }

        } else if (id == R.id.expensex_money_ll) {
            if (moneyState == true) {
                money_iv.setImageResource(R.drawable.common_top);
                money_lv.setVisibility(View.VISIBLE);
                moneyState = false;
            } else if (moneyState == false) {
                money_iv.setImageResource(R.drawable.common_bottom);
                money_lv.setVisibility(View.GONE);
                moneyState = true;
            }

        } else if (id == R.id.expensex_type_ll) {
            if (typeState == true) {
                type_iv.setImageResource(R.drawable.common_top);
                type_lv.setVisibility(View.VISIBLE);
                typeState = false;
            } else if (typeState == false) {
                type_iv.setImageResource(R.drawable.common_bottom);
                type_lv.setVisibility(View.GONE);
                typeState = true;
            }

        } else if (id == R.id.expenses_right_reset_tv) {
            // Clears both dates and both amount boxes and restores their grey text. No request is
            // made until submit.
            start_tv.setText("开始时间");
            end_tv.setText("结束时间");
            start_Data = "";
            end_Data = "";
            start_tv.setTextColor(getResources().getColor(R.color.common_b));
            end_tv.setTextColor(getResources().getColor(R.color.common_b));
            min_et.setText("");
            max_et.setText("");
            min_et.setTextColor(getResources().getColor(R.color.common_b));
            max_et.setTextColor(getResources().getColor(R.color.common_b));

            // After one reset all four labels are "", so a second press skips this block.
            if (!time_select.equals("") || !classify_select.equals("") || !money_select.equals("") || !type_select.equals("")) {
                time_select = "";
                // Highlights row 0 in each list, which is the default label that reset puts back
                // into each heading below.
                timeAdapter.setSelectItem(0);
                timeAdapter.notifyDataSetChanged();
                timeState = true;
                time_lv.setVisibility(View.GONE);
                time_lls.setVisibility(View.GONE);
                classify_select = "";
                classifyAdapter.setSelectItem(0);
                classifyAdapter.notifyDataSetChanged();
                classifyState = true;
                classify_lv.setVisibility(View.GONE);
                money_select = "";
                moneyAdapter.setSelectItem(0);
                moneyAdapter.notifyDataSetChanged();
                moneyState = true;
                money_lv.setVisibility(View.GONE);
                type_select = "";
                typeAdapter.setSelectItem(0);
                typeAdapter.notifyDataSetChanged();
                typeState = true;
                type_lv.setVisibility(View.GONE);

                // The time code is set to "w" directly because time_select is now "". For example,
                // submit right after a reset matches no time label and sends "w", with empty
                // utype, isIn and ctype.
                time = "w";
                utype = "";
                isIn = "";
                ctype = "";

                time_iv.setImageResource(R.drawable.common_bottom);
                classify_iv.setImageResource(R.drawable.common_bottom);
                money_iv.setImageResource(R.drawable.common_bottom);
                type_iv.setImageResource(R.drawable.common_bottom);

                time_tv.setText("最近一周");
                classify_tv.setText("全部");
                money_tv.setText("全部");
                type_tv.setText("全部");
            }

        } else if (id == R.id.expenses_right_submit_tv) {
            // data2 is the boundary from DateUtil. The submit is rejected if DateUtil.getDays
            // returns a negative value for either chosen date against it.
            String data2 = DateUtil.getNaturalMonthOfNumber1(GlobalParams.TIME, 1);
            Log.v("data2", data2);
            if (DateUtil.getDays(start_Data, data2) < 0 || DateUtil.getDays(end_Data, data2) < 0) {
                // The message adds 1 to the month value it gets back for display.
                ToastUtil.showToast(this, "目前仅支持查询最近2个自然月的记录！（" + (DateUtil.getNaturalMonthOfNumber(GlobalParams.TIME, 2).getMonth() + 1) + "月1号到今天）");
            } else {
                // Labels that match no branch, such as "" after a reset, leave the previous code
                // unchanged.
                if (time_select.equals("最近一周")) {
                    time = "w";
                } else if (time_select.equals("最近一个月")) {
                    time = "m";
                }

                if (classify_select.equals("全部")) {
                    utype = "";
                } else if (classify_select.equals("试客")) {
                    utype = "B";
                } else if (classify_select.equals("商家")) {
                    utype = "S";
                } else if (classify_select.equals("其他")) {
                    utype = "O";
                }

                if (money_select.equals("全部")) {
                    isIn = "";
                } else if (money_select.equals("收入")) {
                    isIn = "Y";
                } else if (money_select.equals("支出")) {
                    isIn = "N";
                }

                if (type_select.equals("全部")) {
                    ctype = "";
                } else if (type_select.equals("返还金额")) {
                    ctype = "1";
                } else if (type_select.equals("追评有奖")) {
                    ctype = "2";
                } else if (type_select.equals("推广有奖")) {
                    ctype = "3";
                } else if (type_select.equals("系统费用")) {
                    ctype = "4";
                } else if (type_select.equals("充值")) {
                    ctype = "5";
                } else if (type_select.equals("提现")) {
                    ctype = "6";
                } else if (type_select.equals("其他")) {
                    ctype = "7";
                } else if (type_select.equals("左钱包")) {
                    // "左钱包" maps to code "10", while the other types use "1" to "7".
                    ctype = "10";
                }
                Log.i("time", time);
                Log.i("utype", utype);
                Log.i("isIn", isIn);
                Log.i("ctype", ctype);
                // The amount bounds are sent as trimmed text, so a blank box gives "".
                price1 = min_et.getText().toString().trim();
                price2 = max_et.getText().toString().trim();
                ll_load.setVisibility(View.VISIBLE);
                // confirm is set after refresh() here, but the reply is handled on this same main
                // thread only after onClick returns, so the handler already sees "yes".
                refresh();
                CloseRightMenu();
                confirm = "yes";
            }
        }
    }

    /**
     * 右侧开始时间
     */
    @SuppressLint("InflateParams")
    private void initStartPwDate() {
        // Builds the start-date popup once. Its picker, cancel and confirm controls come from the
        // shared pw_common_date layout.
        startDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowStartdate = new PopupWindow(startDateview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindowStartdate.setFocusable(true);
        // The popup takes focus and ignores touches outside its window.
        popupWindowStartdate.setOutsideTouchable(false);

        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());

        start_date_dp = ((DatePicker) startDateview.findViewById(R.id.pw_common_date_dp));

        DatePickerUitl.setDatePickerDividerColor(start_date_dp, this);

        s_date_cancel = ((LinearLayout) startDateview.findViewById(R.id.pw_common_date_cancel));
        s_date_confirm = ((LinearLayout) startDateview.findViewById(R.id.pw_common_date_confirm));

        s_date_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindowStartdate.dismiss();
            }
        });
        s_date_confirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Date datenormal = new Date(System.currentTimeMillis());
                // Compares only month-of-year numbers and ignores the year. For example, the
                // current month 5 with picker month 0 gives 5 > 3 and is rejected, while the
                // current month 1 with picker month 11 gives −10 and is accepted.
                if (datenormal.getMonth() - start_date_dp.getMonth() > 3) {
                    ToastUtil.showToast(MyExpensesActivity.this, "目前仅支持查询最近4个月的记录!");
                } else {
                    String mm, dd;
                    // DatePicker months are zero-based, so one is added. For example, picker month
                    // 2 with day 5 gives mm "03" and dd "05".
                    if (start_date_dp.getMonth() + 1 <= 9) {
                        mm = "0" + (start_date_dp.getMonth() + 1);
                    } else {
                        mm = String.valueOf(start_date_dp.getMonth() + 1);
                    }
                    if (start_date_dp.getDayOfMonth() <= 9) {
                        dd = "0" + start_date_dp.getDayOfMonth();
                    } else {
                        dd = String.valueOf(start_date_dp.getDayOfMonth());
                    }
                    // The stored value uses the "yyyy-MM-dd" form, for example year + "-03-05".
                    // The field turns dark to show a date is set.
                    start_Data = start_date_dp.getYear() + "-" + mm + "-" + dd;
                    start_tv.setText(start_Data);
                    start_tv.setTextColor(getResources().getColor(R.color.common_three));
                    popupWindowStartdate.dismiss();
                }
            }
        });
    }

    /**
     * 右侧结束时间
     */
    @SuppressLint("InflateParams")
    private void initEndPwDate() {
        // Mirrors initStartPwDate for the end date, with its own popup and picker built from the
        // same layout.
        endDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowEnddate = new PopupWindow(endDateview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindowEnddate.setFocusable(true);
        popupWindowEnddate.setOutsideTouchable(false);

        popupWindowEnddate.setBackgroundDrawable(new BitmapDrawable());

        end_date_dp = ((DatePicker) endDateview.findViewById(R.id.pw_common_date_dp));

        DatePickerUitl.setDatePickerDividerColor(end_date_dp, this);

        e_date_cancel = ((LinearLayout) endDateview.findViewById(R.id.pw_common_date_cancel));
        e_date_confirm = ((LinearLayout) endDateview.findViewById(R.id.pw_common_date_confirm));

        e_date_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindowEnddate.dismiss();
            }
        });
        e_date_confirm.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Date datenormal = new Date(System.currentTimeMillis());
                // Same month-only check as the start date, applied to the end picker.
                if (datenormal.getMonth() - end_date_dp.getMonth() > 3) {
                    ToastUtil.showToast(MyExpensesActivity.this, "目前仅支持查询最近4个月的记录!");
                } else {
                    String mm, dd;
                    if (end_date_dp.getMonth() + 1 <= 9) {
                        mm = "0" + (end_date_dp.getMonth() + 1);
                    } else {
                        mm = String.valueOf(end_date_dp.getMonth() + 1);
                    }
                    if (end_date_dp.getDayOfMonth() <= 9) {
                        dd = "0" + end_date_dp.getDayOfMonth();
                    } else {
                        dd = String.valueOf(end_date_dp.getDayOfMonth());
                    }
                    // Formats the end date the same zero-padded way and writes it to end_Data,
                    // which the next submit's date check and request use.
                    end_Data = end_date_dp.getYear() + "-" + mm + "-" + dd;
                    end_tv.setText(end_Data);
                    end_tv.setTextColor(getResources().getColor(R.color.common_three));
                    popupWindowEnddate.dismiss();
                }
            }
        });
    }

    // 打开右侧菜单
    public void OpenRightMenu() {
        // Opens the right-hand drawer and leaves it unlocked, so it can also be swiped.
        dl.openDrawer(Gravity.RIGHT);
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    // 关闭右侧菜单
    public void CloseRightMenu() {
        // Closes the right-hand drawer. The lock mode stays unlocked, so a swipe can reopen it.
        dl.closeDrawer(Gravity.RIGHT);
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }
}
