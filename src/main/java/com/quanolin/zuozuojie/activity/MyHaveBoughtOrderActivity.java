/*
 * Shows the user's applied orders as a paged list with tab filters and a right-hand filter drawer.
 * refresh() resets paging, bumps loadGen and starts getHavaBoughtOrderRunnable on a new thread;
 * that worker fetches one page with the current filter fields and posts the result to handler,
 * which appends rows and clears the loading state. Scrolling to the bottom calls loadMore() for
 * the next page with the same generation, while tab clicks, filter submit, the refresh broadcast,
 * swipe and message 111 all go through refresh(). The isRefresh, islast, pageIndex and loadGen
 * fields are shared between the scroll listener, the worker and the handler, and keep one load
 * active per list state.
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
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.quanolin.zuozuojie.adapter.CommonScreenLvAdapter;
import com.quanolin.zuozuojie.adapter.HavaBoughtLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.OrderInfo;
import com.quanolin.zuozuojie.util.DatePickerUitl;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单模块--已购买
 */

public class MyHaveBoughtOrderActivity extends CommonActivity implements View.OnClickListener {

    // 选择时间的popupwindow
    private PopupWindow popupWindowStartdate;
    /**
     * Each date popup inflates its own copy of the date layout, so the start and end pickers keep
     * separate values.
     */
    private PopupWindow popupWindowEnddate;

    /**
     * ------------------布局----------------------
     **/
    private OrderDetailsBroad broadcastReceiver;
    /**
     * Title bar whose right icon opens the filter drawer through screenOnclick.
     */
    private TitleView titleview;
    private SwipeRefreshLayout body_sw;
    private ListView body_lv;
    // 右侧筛选菜单布局
    private DrawerLayout order_dl;

    /**
     * Footer row shown only while a next-page load runs; the handler removes it on success or
     * failure.
     */
    private View listviewFooter;
    /**
     * all_ll, await_ll and check_ll are the three tabs; showBottom() clears all three highlights
     * before setting one.
     */
    private LinearLayout all_ll, await_ll, check_ll, close_ll, deal_ll;
    private TextView all_tv, await_tv, check_tv, deal_tv, start_tv, end_tv, reset_tv, submit_tv, text_tv;
    private EditText buyer_et, seller_et, name_et, order_et, mall_order_et, taobao_et;
    private View headView;
    private LinearLayout common_loadling_ll, common_nohint_ll, bottom_ll, text_ll;
    /**
     * Arrow for the deal-type list; it switches between the up and down drawables as dealState
     * flips.
     */
    private ImageView deal_iv;
    // 选择成交方式的listview
    private MyListView screen_lv;

    // 参数
    private boolean isRefresh, islast;
    /**
     * Raised by refresh(). The worker's messages carry the value read when it started, and the
     * handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;

    //选择时间的View
    private View startDateview, endDateview;
    private LinearLayout s_date_cancel, s_date_confirm, e_date_cancel, e_date_confirm;
    private DatePicker start_date_dp, end_date_dp;
    /**
     * **********************参数****************************
     */
    // 买家 卖家 采购单名称 订单编号 商城订单编号 淘宝单号
    private String buyer = "", seller = "", name = "", order = "", mall_order = "", taobao_order = "";
    //成交方式的布尔值（默认为true）
    private boolean dealState = true;
    /**
     * Options of the deal-type list; the text of the chosen option is matched in onClick to pick a
     * showBottom() case.
     */
    private List<String> screen_list = null; // 成交方式字段

    /**
     * Keeps the highlighted row of screen_lv through setSelectItem(); index 0 is the first option.
     */
    private CommonScreenLvAdapter screenLvAdapter;

    /**
     * Default equals screen_list index 0, so an untouched drawer submits as showBottom(1).
     */
    private String screen_select = "全部"; // 选中的成交方式
    // 开始和结束时间
    private String start_Data = "", end_Data = "";

    /**
     * Type code sent with each request; showBottom() maps tab or option 1..6 to a code, and the
     * default matches case 1.
     */
    private String type = "10";

    /**
     * *******************分页相关参数**************************
     */
    private int pageIndex = 1;
    /**
     * Rows asked for per request; a page shorter than this marks the last page, a full one
     * advances pageIndex.
     */
    private int pageSize = 8;
    /**
     * Adapter position of the last visible row, kept by onScroll and read when scrolling stops.
     */
    private int visibleLastIndex = 0; // 用于获取当前滚动到底部itemView的位置

    /**
     * ***************其它参数*******************************
     */
    private boolean goHome = false;
    /**
     * Set when an empty result is shown, so that the hint button can clear the filters and reload
     * the first tab.
     */
    private boolean allCommodty = false; //用于判断当前是否显示全部采购单

    //----------------listview相关参数------------------------
    private HavaBoughtLvAdapter lvAdapter;
    /**
     * ****************data参数*****************************
     */
    private List<OrderInfo> list;
    /**
     * Data source called from the worker thread for each page.
     */
    private MyData myData;

    /**
     * Registers the refresh receiver, builds views and popups, then starts the first load with the
     * loading view shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_have_bought_order);

        myData = new MyData();

        // Any broadcast with ACTION_INTENT_REFRESH reloads the list from page 1; it is
        // unregistered in onDestroy().
        broadcastReceiver = new OrderDetailsBroad();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GlobalParams.ACTION_INTENT_REFRESH);
        registerReceiver(broadcastReceiver, intentFilter);

        initTips();
        // initView() has to run before refresh(), because refresh() clears lvAdapter, which
        // initView() creates.
        initView();
        initStartPwDate();
        initEndPwDate();
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }

    /**
     * ------------------------初始化控件--------------------
     */
    private void initView() {
        // Binds the tabs, list, drawer and filter controls, attaches the header and footer, and
        // wires every listener.
        titleview = (TitleView) findViewById(R.id.hava_bought_order_titleview);
        titleview.setTitleText("已申请的订单");
        titleview.showImageView(true);

        // The drawer starts locked closed; OpenRightMenu() and CloseRightMenu() unlock it.
        order_dl = (DrawerLayout) findViewById(R.id.hava_bought_order_dl);
        // 禁用侧滑
        order_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

        all_ll = (LinearLayout) findViewById(R.id.hava_bought_order_body_all_ll);
        all_tv = (TextView) findViewById(R.id.hava_bought_order_body_all_tv);
        await_ll = (LinearLayout) findViewById(R.id.hava_bought_order_body_await_ll);
        await_tv = (TextView) findViewById(R.id.hava_bought_order_body_await_tv);
        check_ll = (LinearLayout) findViewById(R.id.hava_bought_order_body_check_ll);
        check_tv = (TextView) findViewById(R.id.hava_bought_order_body_check_tv);
        common_loadling_ll = (LinearLayout) findViewById(R.id.common_loadling_ll);

        body_sw = (SwipeRefreshLayout) findViewById(R.id.hava_bought_order_body_sw);
        body_sw.setColorSchemeResources(R.color.common_tone);
        body_lv = (ListView) findViewById(R.id.hava_bought_order_body_lv);

        bottom_ll = (LinearLayout) findViewById(R.id.hava_bought_order_body_bottom_ll);
        // 以下为【右侧菜单】的控件布局
        close_ll = (LinearLayout) findViewById(R.id.hava_bought_order_right_close_ll);
        deal_ll = (LinearLayout) findViewById(R.id.hava_bought_order_right_deal_ll);
        deal_tv = (TextView) findViewById(R.id.hava_bought_order_right_deal_tv);
        deal_iv = (ImageView) findViewById(R.id.hava_bought_order_right_deal_iv);
        screen_lv = (MyListView) findViewById(R.id.hava_bought_order_right_lv);
        buyer_et = (EditText) findViewById(R.id.hava_bought_order_right_buyer_et);
        seller_et = (EditText) findViewById(R.id.hava_bought_order_right_seller_et);
        name_et = (EditText) findViewById(R.id.hava_bought_order_right_name_et);
        order_et = (EditText) findViewById(R.id.hava_bought_order_right_order_et);
        mall_order_et = (EditText) findViewById(R.id.hava_bought_order_right_mall_order_et);
        taobao_et = (EditText) findViewById(R.id.hava_bought_order_right_taobao_et);
        start_tv = (TextView) findViewById(R.id.hava_bought_order_right_start_tv);
        end_tv = (TextView) findViewById(R.id.hava_bought_order_right_end_tv);
        reset_tv = (TextView) findViewById(R.id.hava_bought_order_right_reset_tv);
        submit_tv = (TextView) findViewById(R.id.hava_bought_order_right_submit_tv);

        // listFooter 用于加载更多
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);
        // Header row at list position 0, shown only when the global hint text is non-empty; every
        // row click subtracts one for it.
        headView = View.inflate(this, R.layout.hava_bought_head, null);
        text_ll = (LinearLayout) headView.findViewById(R.id.hava_bought_ll);
        text_tv = (TextView) headView.findViewById(R.id.hava_bought_tv);
        body_lv.addHeaderView(headView);
        if (GlobalParams.SM_BUYER_ORDER_BUYED != null && !GlobalParams.SM_BUYER_ORDER_BUYED.equals("")) {
            text_ll.setVisibility(View.VISIBLE);
            text_tv.setText(GlobalParams.SM_BUYER_ORDER_BUYED);
        } else {
            text_ll.setVisibility(View.GONE);
        }
        // The hint button's action depends on goHome and allCommodty, which the failure branch of
        // the handler sets.
        click_tv.setOnClickListener(homeOnclick);
        titleview.setRightIvListener(screenOnclick);
        all_ll.setOnClickListener(this);
        await_ll.setOnClickListener(this);
        check_ll.setOnClickListener(this);
        close_ll.setOnClickListener(this);
        deal_ll.setOnClickListener(this);
        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);

        // The adapter also gets the activity's handler, so it can post messages to the same
        // handler that receives the page results.
        lvAdapter = new HavaBoughtLvAdapter(this, handler, "已购买");
        body_lv.setAdapter(lvAdapter);
        body_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // 第0项为头部视图
                if (position != 0 && position <= lvAdapter.getCount()) {
                    // The upper bound in the check above skips the footer: with 8 rows, positions
                    // 1..8 open orders and position 9, the footer, does nothing.
                    Intent intent = new Intent(MyHaveBoughtOrderActivity.this, MyOrderParticularsActivity.class);
                    // Position 0 is the header view added above, so list position maps to
                    // adapter row position - 1; tapping position 3 opens the order at index 2.
                    intent.putExtra("pkid", lvAdapter.getList().get(position - 1).getPkid());
                    intent.putExtra("deleState", "已购买");
                    intent.putExtra("type", "10");
                    startActivity(intent);
                }
            }
        });

        // 成交方式
        screen_list = new ArrayList<>();
        // The order of these options matters, because submit maps each text to showBottom(1)
        // through showBottom(6) in this order.
        screen_list.add("全部");
        screen_list.add("等待商家核对");
        screen_list.add("48小时未核对");
        screen_list.add("商家取消");
        screen_list.add("试客取消");
        screen_list.add("系统取消");
        screenLvAdapter = new CommonScreenLvAdapter(this, screen_list);
        screen_lv.setAdapter(screenLvAdapter);
        screenLvAdapter.notifyDataSetChanged();
        // Picking an option only records and highlights it; nothing loads until the submit button
        // is pressed.
        screen_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                screen_select = screen_list.get(position);
                Log.i("screen_select", screen_select);
                deal_tv.setText(screen_select);
                screenLvAdapter.setSelectItem(position);
                screenLvAdapter.notifyDataSetChanged();
            }
        });
        // -----------更新和加载更多----------------
        body_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: 8 rows and one header give itemsLastIndex 7, so a load starts only when
                // visibleLastIndex reaches 8, meaning the last data row is on screen.
                int itemsLastIndex = lvAdapter.getCount() - 1; // 数据集最后一项的索引
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex >= itemsLastIndex + body_lv.getHeaderViewsCount()) {

                    // Also reached when a load is running or the last page is known; the inner
                    // check then does nothing.
                    Log.i("111", "111");
                    // 上拉加载更多
                    if (!islast && !isRefresh) {
                        // The footer is added before the request starts so it shows while the page
                        // loads, and either result message removes it.
                        body_lv.addFooterView(listviewFooter);
                        // The flag is set before the thread starts so further idle scroll events
                        // do not start a second request. It is cleared only when the handler gets
                        // 100, 101 or 102.
                        isRefresh = true;
                        // pageIndex is not reset here, so the worker asks for the page the last
                        // full result moved it to.
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // With first visible 3 and 6 rows on screen, the last visible position is 3 + 6 -
                // 1 = 8.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        // Pull-to-refresh reloads only when no load is running; otherwise the spinner stays until
        // the running load's message clears it.
        body_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    if (!isRefresh) {
                        refresh();
                    }
                }
            }
        });
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Resets paging and clears the list before starting a page-1 load. Raising loadGen makes
        // the handler drop results from any worker started before this call.
        islast = false;
        pageIndex = 1;
        loadGen++;
        // refresh() sets the loading flag itself, so every caller blocks scroll and swipe loads
        // until a result arrives.
        isRefresh = true;
        lvAdapter.clear();
        // Invalidating redraws the list at once, so old rows don't stay on screen while page 1
        // loads.
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    /**
     * 上拉加载更多
     */
    private void loadMore() {
        // Each call starts a new thread; callers set isRefresh first, which is how they prevent a
        // second concurrent page request.
        Log.i("loadMore", "loadMore");
        new Thread(getHavaBoughtOrderRunnable).start();
    }

    /**
     * Handles the tabs, which reload at once, and the drawer controls; the drawer changes reach
     * the list only through submit.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.hava_bought_order_body_all_ll) {
            showBottom(1);
        } else if (id == R.id.hava_bought_order_body_await_ll) {
            showBottom(2);
        } else if (id == R.id.hava_bought_order_body_check_ll) {
            showBottom(3);
        // 以下为【右侧菜单】的点击事件
        } else if (id == R.id.hava_bought_order_right_close_ll) {
            // Closes without reading the inputs, so edits made in the drawer are not applied.
            CloseRightMenu();
        } else if (id == R.id.hava_bought_order_right_deal_ll) {
            // dealState true means the option list is hidden; each tap flips the list and the
            // arrow.
            if (dealState) {
                deal_iv.setImageResource(R.drawable.common_top);
                screen_lv.setVisibility(View.VISIBLE);
                dealState = false;
            } else {
                deal_iv.setImageResource(R.drawable.common_bottom);
                screen_lv.setVisibility(View.GONE);
                dealState = true;
            }
        } else if (id == R.id.hava_bought_order_right_start_tv) {
            popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, -2, -2);
        } else if (id == R.id.hava_bought_order_right_end_tv) {
            popupWindowEnddate.showAtLocation(endDateview, Gravity.CENTER, -2, -2);
        } else if (id == R.id.hava_bought_order_right_reset_tv) {
            // Clears the drawer inputs and the chosen option. start_Data and end_Data are the
            // values the worker reads, so clearing them affects the next load even without submit;
            // the text filters change only when submit reads the fields again.
            buyer_et.setText("");
            seller_et.setText("");
            name_et.setText("");
            order_et.setText("");
            taobao_et.setText("");
            start_tv.setText("开始时间");
            end_tv.setText("结束时间");
            start_Data = "";
            end_Data = "";

            start_tv.setTextColor(getResources().getColor(R.color.common_b));
            end_tv.setTextColor(getResources().getColor(R.color.common_b));

            screen_select = "全部";
            deal_tv.setText("全部");
            dealState = true;
            deal_iv.setImageResource(R.drawable.common_bottom);
            screenLvAdapter.notifyDataSetChanged();
            // The highlight goes back to option 0 to match screen_select.
            screenLvAdapter.setSelectItem(0);
            screen_lv.setVisibility(View.GONE);
        } else if (id == R.id.hava_bought_order_right_submit_tv) {
            // 判断查询日期是否合法
            String data2 = DateUtil.getNaturalMonthOfNumber1(GlobalParams.TIME, 1);
            // Both dates are compared to a bound computed by DateUtil from GlobalParams.TIME; if
            // either check fails, nothing is applied and a toast gives the supported range.
            Log.v("data2", data2);
            if (DateUtil.getDays(start_Data, data2) >= 0 && DateUtil.getDays(end_Data, data2)>= 0) {
                // The text filters are copied into the fields only here, after the date check
                // passes.
                buyer = buyer_et.getText().toString().trim();
                seller = seller_et.getText().toString().trim();
                name = name_et.getText().toString().trim();
                order = order_et.getText().toString().trim();
                mall_order = mall_order_et.getText().toString().trim();
                taobao_order = taobao_et.getText().toString().trim();
                // 判断当前订单类型
                if (screen_select.equals("全部")) {
                    showBottom(1);
                } else if (screen_select.equals("等待商家核对")) {
                    showBottom(2);
                } else if (screen_select.equals("48小时未核对")) {
                    showBottom(3);
                } else if (screen_select.equals("商家取消")) {
                    // Options 4 to 6 set their own type codes but highlight the first tab, because
                    // only three tabs exist.
                    showBottom(4);
                } else if (screen_select.equals("试客取消")) {
                    showBottom(5);
                } else if (screen_select.equals("系统取消")) {
                    showBottom(6);
                }
                // showBottom() has already started the load, so the drawer closes while the new
                // list loads.
                CloseRightMenu();
            }else {
                ToastUtil.showToast(MyHaveBoughtOrderActivity.this,"目前仅支持查询最近2个自然月的记录！（"+(DateUtil.getNaturalMonthOfNumber(GlobalParams.TIME,2).getMonth()+1)+"月1号到今天）");
            }
        }
    }

    /**
     * Runs on the main thread and applies the worker's results. Every message except 111 carries
     * the load generation in arg1 and is dropped if refresh() has raised loadGen since that worker
     * started.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // An exception while applying a message is logged and dropped, and no loading state is
            // reset.
            try {
                if (msg.what != 111 && msg.arg1 != loadGen) {
                    return;
                }
                switch (msg.what) {
                    // 请求成功
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        ll_no_hint.setVisibility(View.GONE);
                        // This reads the page the loading thread sent, which has at least one row
                        // whenever 101 is sent. A full page moves pageIndex on.
                        list = (List<OrderInfo>) msg.obj;
                        // Example: a full page of 8 rows moves pageIndex from 1 to 2; a page of 5
                        // leaves it, and the 104 that follows sets islast.
                        if (list.size() >= pageSize) {
                            pageIndex++;
                        }
                        // Rows are appended, so page 2 follows page 1 and a refresh starts from
                        // the list that refresh() cleared.
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();
                        body_sw.setRefreshing(false);
                        isRefresh = false;
                        // Removing the footer and clearing isRefresh lets the next bottom scroll
                        // start another page.
                        body_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        common_top_ll.setVisibility(View.GONE);
                        break;
                    // 请求结束
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    // No network, an empty page and a thrown request all take this path; rows
                    // already shown stay, and islast is not set, so a later bottom scroll asks for
                    // the same page again.
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        Log.v("Count", lvAdapter.getCount() + "");
                        // The empty hint appears only when the list has no rows at all, for
                        // example a page-1 load with no results.
                        if (lvAdapter == null || lvAdapter.getCount() == 0) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的订单哦~");
                            if (GlobalParams.SM_BUYER_ORDER_BUYED != null && !GlobalParams.SM_BUYER_ORDER_BUYED.equals("")) {
                                common_top_ll.setVisibility(View.VISIBLE);
                                common_top_tv.setText(GlobalParams.SM_BUYER_ORDER_BUYED);
                            } else {
                                common_top_ll.setVisibility(View.GONE);
                            }
                            // 判断当前的订单类型
                            if (buyer.equals("") && seller.equals("") && name.equals("") && order.equals("")
                                    && start_Data.equals("") && end_Data.equals("") && taobao_order.equals("")) {
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("刷新");
                                allCommodty = true;
                            } else {
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部订单");
                                allCommodty = true;
                            }
                        } else {
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        // These steps run whether or not rows exist, so the spinner, footer and
                        // loading flag always reset on failure.
                        ll_load.setVisibility(View.GONE);
                        body_sw.setRefreshing(false);
                        body_lv.removeFooterView(listviewFooter);
                        isRefresh = false;
                        break;
                    // 已是最后一页
                    case 104:
                        // Only stops further bottom-scroll loads; a refresh() resets islast to
                        // false.
                        islast = true;
                        break;
                    // 刷新
                    case 111:
                        // Not checked against loadGen, and it reloads page 1 even while another
                        // load runs; the new generation makes the handler drop the old load's
                        // results.
                        refresh();
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    /**
     * Receiver for the refresh broadcast registered in onCreate().
     */
    private class OrderDetailsBroad extends BroadcastReceiver {
        public OrderDetailsBroad() {
            super();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive", "onReceive");
            // Reloads from page 1 regardless of isRefresh, relying on loadGen to drop the replaced
            // load.
            refresh();
        }
    }

    /**
     * ------------------------初始化popupwindow------------------------
     **/
    private void initStartPwDate() {
        // Builds the start-date popup; its confirm button writes start_Data, which the next load
        // sends as the start filter.
        startDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowStartdate = new PopupWindow(startDateview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowStartdate.setFocusable(true);
        popupWindowStartdate.setOutsideTouchable(false);
        // 点击外部可关闭
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());

        // 控件
        start_date_dp = (DatePicker) startDateview.findViewById(R.id.pw_common_date_dp);
        // 设置分割线颜色
        DatePickerUitl.setDatePickerDividerColor(start_date_dp, this);

        s_date_cancel = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_cancel);

        s_date_confirm = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_confirm);

        // 确定取消
        s_date_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowStartdate.dismiss();
            }
        });
        s_date_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String month, day;
                // DatePicker months are zero-based, so month index 2 becomes "03" and day 5
                // becomes "05", giving year-03-05.
                if (1 + start_date_dp.getMonth() <= 9) {
                    month = "0" + (1 + start_date_dp.getMonth());
                } else {
                    month = String.valueOf(1 + start_date_dp.getMonth());
                }
                if (start_date_dp.getDayOfMonth() <= 9) {
                    day = "0" + start_date_dp.getDayOfMonth();
                } else {
                    day = String.valueOf(start_date_dp.getDayOfMonth());
                }
                // The formatted value is both the label text and the filter sent with each
                // request.
                start_Data = start_date_dp.getYear() + "-" + month + "-" + day;
                start_tv.setText(start_Data);
                start_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowStartdate.dismiss();
            }
        });


    }

    private void initEndPwDate() {
        // Same as the start popup, but it writes end_Data and end_tv.
        endDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowEnddate = new PopupWindow(endDateview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowEnddate.setFocusable(true);
        popupWindowEnddate.setOutsideTouchable(false);
        // 点击外部可关闭
        popupWindowEnddate.setBackgroundDrawable(new BitmapDrawable());

        // 控件
        end_date_dp = (DatePicker) endDateview.findViewById(R.id.pw_common_date_dp);
        // 设置分割线颜色
        DatePickerUitl.setDatePickerDividerColor(end_date_dp, this);

        e_date_cancel = (LinearLayout) endDateview.findViewById(R.id.pw_common_date_cancel);

        e_date_confirm = (LinearLayout) endDateview.findViewById(R.id.pw_common_date_confirm);

        // 确定取消
        e_date_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowEnddate.dismiss();
            }
        });
        e_date_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String month, day;
                // Zero-pads month and day as in the start popup, so both dates share one format.
                if (1 + end_date_dp.getMonth() <= 9) {
                    month = "0" + (1 + end_date_dp.getMonth());
                } else {
                    month = String.valueOf(1 + end_date_dp.getMonth());
                }
                if (end_date_dp.getDayOfMonth() <= 9) {
                    day = "0" + end_date_dp.getDayOfMonth();
                } else {
                    day = String.valueOf(end_date_dp.getDayOfMonth());
                }
                end_Data = end_date_dp.getYear() + "-" + month + "-" + day;
                end_tv.setText(end_Data);
                end_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowEnddate.dismiss();
            }
        });

    }

    /**
     * ---------------------AC内部方法---------------
     **/
    private void showBottom(int pos) {
        // Clears all three tab highlights first, so exactly one tab ends up marked after the
        // switch.
        all_ll.setBackgroundResource(0);
        await_ll.setBackgroundResource(0);
        check_ll.setBackgroundResource(0);
        all_tv.setTextColor(getResources().getColor(R.color.common_three));
        await_tv.setTextColor(getResources().getColor(R.color.common_three));
        check_tv.setTextColor(getResources().getColor(R.color.common_three));
        // pos 1 to 3 come from the tabs or from submit; 4 to 6 come only from submit. A pos
        // outside 1..6 leaves type and highlights unchanged but still reloads.
        switch (pos) {
            case 1:
                type = "10";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2:
                type = "11";
                await_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                await_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 3:
                type = "15";
                check_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                check_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 4:
                type = "13";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 5:
                type = "14";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 6:
                type = "17";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
        }
        // Every tab change reloads from page 1 with the new type and the current filter fields.
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }

    // 打开右菜单
    public void OpenRightMenu() {
        // Opening also unlocks the drawer, so it can then be swiped closed.
        order_dl.openDrawer(Gravity.RIGHT);
        order_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    // 关闭右菜单
    public void CloseRightMenu() {
        order_dl.closeDrawer(Gravity.RIGHT);
        // The lock stays unlocked after closing, so after the first open the drawer can also be
        // opened by swiping.
        order_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    /**
     * -------------------------筛选点击事件-----------------------
     */
    View.OnClickListener screenOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The only route to the drawer while it is still locked closed.
            OpenRightMenu();
        }
    };

    /**
     * -----------------------点击首页----------------------
     */
    View.OnClickListener homeOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // goHome takes priority and opens the main tab screen; otherwise the button acts only
            // after a failed load has set allCommodty.
            if (goHome) {
                Intent intent = new Intent(MyHaveBoughtOrderActivity.this, MainTabActivity.class);
                intent.putExtra("fragment_id", 1);
                startActivity(intent);
            } else if (allCommodty) {
                // Clears the stored filters directly, leaving the drawer fields as they are, then
                // reloads the first tab.
                buyer = "";
                seller = "";
                name = "";
                order = "";
                taobao_order = "";
                start_Data = "";
                end_Data = "";
                showBottom(1);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy() so broadcasts cannot call refresh() on a destroyed
        // activity.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * 获取已购买订单列表
     */
    Runnable getHavaBoughtOrderRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the generation once at start; every message this run sends carries it, so the
            // handler can drop results from a load that a newer refresh() replaced.
            final int gen = loadGen;
            try {
                // Without a network, no request is made and the handler treats it as a failure.
                if (!NetWorkHelper.isNetworkAvailable(MyHaveBoughtOrderActivity.this)) {
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                } else {
                    // The page goes to the main-thread handler in message 101. The page number,
                    // type and filter fields are read here as they stand when the thread runs.
                    List<OrderInfo> page = myData.getHavaBoughtOrder(pageIndex, pageSize, type, buyer, seller, name, order, start_Data, end_Data, taobao_order);
                    // A null or empty page counts as a failure: on page 1 the empty hint shows, on
                    // later pages the rows already shown stay.
                    if (page == null || page.isEmpty()) {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                    } else {
                        // Message 101 is sent before 104. On a full page of 8 rows the handler
                        // moves pageIndex from 1 to 2. A page of 5 rows sends 104 and sets
                        // islast, so scrolling stops asking for more.
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                        // 判断是否为最后
                        if (page.size() < pageSize) {
                            handler.obtainMessage(104, gen, 0).sendToTarget();
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception from the request becomes a failure message, so the loading flag
                // and footer are still reset.
                Log.v("已购买订单列表", e.toString());
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };
}
