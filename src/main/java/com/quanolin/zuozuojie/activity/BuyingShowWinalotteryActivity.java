/*
 * Shows a paged list of drawn orders titled "已抽中的订单", with three bottom tabs and a right-hand
 * drawer of filters. A tab change, a filter submit, a pull-down swipe or a broadcast calls
 * refresh(), which resets paging and calls loadMore(). loadMore() starts a worker thread that runs
 * getHavaBoughtOrderRunnable. The runnable reads the current filter fields and pageIndex, calls
 * MyData, and posts result codes to handler on the main thread. The handler appends rows, advances
 * pageIndex, and swaps the list footers and empty-list hint. Filter fields, pageIndex, isRefresh,
 * islast and loadToken are shared by the click handlers, the worker thread and the handler.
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
import com.quanolin.zuozuojie.adapter.BuyingshowApplyAdapter;
import com.quanolin.zuozuojie.adapter.CommonScreenLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.BuyingShowOrderInfo;
import com.quanolin.zuozuojie.util.DatePickerUitl;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * One onClick method serves as the listener for the tabs, the drawer rows, the date fields and the
 * reset and submit buttons, and it dispatches on the view id.
 */
public class BuyingShowWinalotteryActivity extends CommonActivity implements View.OnClickListener {
    private TitleView titleview;//标题
    private DrawerLayout order_dl;//侧滑菜单
    private LinearLayout all_ll, operation_ll, closed_ll;//底部选项
    private TextView all_tv, operation_tv, closed_tv;//底部字体
    private LinearLayout common_loadling_ll; //加载中
    private SwipeRefreshLayout body_sw;//下拉刷新
    private ListView body_lv;//列表
    private LinearLayout bottom_ll;//底部

    private LinearLayout close_ll;//菜单
    private TextView reset_tv, submit_tv;
    //交易平台
    private LinearLayout platform_ll;
    private TextView platform_tv;
    private ImageView platform_iv;
    private MyListView platform_lv;
    private CommonScreenLvAdapter platformLvAdapter;
    /**
     * Each of the five *State flags is true while its option list is collapsed. A click on the
     * section row flips the flag together with the arrow image and the list visibility, and
     * clearData sets every flag back to true.
     */
    private boolean platformState = true;
    private List<String> platform_list = null;
    /**
     * The *_select field holds the label shown in the drawer, and its partner field holds the
     * value sent with the request. The label "全部" maps to an empty value, which applies no filter
     * for that section.
     */
    private String platform_select = "全部";
    private String platform = "";
    //销售情况
    private LinearLayout returngoods_ll;
    private TextView returngoods_tv;
    private ImageView returngoods_iv;
    private MyListView returngoods_lv;
    private CommonScreenLvAdapter returngoodsLvAdapter;
    private boolean returngoodsState = true;
    private List<String> returngoods_list = null;
    private String returngoods_select = "全部";
    private String returngoods = "";
    //是否评价
    private LinearLayout evaluate_ll;
    private TextView evaluate_tv;
    private ImageView evaluate_iv;
    private MyListView evaluate_lv;
    private CommonScreenLvAdapter evaluateLvAdapter;
    private boolean evaluateState = true;
    private List<String> evaluate_list = null;
    private String evaluate_select = "全部";
    private String evaluate = "";
    //分类
    private LinearLayout type_ll;
    private TextView type_tv;
    private ImageView type_iv;
    private MyListView type_lv;
    private CommonScreenLvAdapter typeLvAdapter;
    private boolean typeState = true;
    private List<String> type_list = null;
    private String type_select = "全部";
    private String typeS = "";
    //中奖方式
    private LinearLayout act_ll;
    private TextView act_tv;
    private ImageView act_iv;
    private MyListView act_lv;
    private CommonScreenLvAdapter actLvAdapter;
    private boolean actState = true;
    private List<String> act_list = null;
    private String act_select = "全部";
    private String act = "";
    //编号 店铺名称 商品标题 订单号
    private EditText seller_et, name_et, order_et;
    private ClearEditText maijiataobaonumber;
    /**
     * seller, name, order and sbuyer_taobao_name are copied from the edit texts only when submit
     * is pressed, so typing alone never changes a request.
     */
    private String seller = "", name = "", order = "",taobao_order="";
    private String sbuyer_taobao_name = "";
    //开始时间 结束时间
    private TextView start_tv, end_tv;
    /**
     * These stay empty until a date is confirmed in its popup. After that they hold
     * year-month-day, with the month and day zero-padded to two digits.
     */
    private String start_Data = "", end_Data = "";
    private View startDateview, endDateview; //layout
    private PopupWindow popupWindowStartdate, popupWindowEnddate;
    //时间
    private DatePicker start_date_dp, end_date_dp;
    private LinearLayout s_date_cancel, s_date_confirm;
    private LinearLayout e_date_cancel, e_date_confirm;

    private MyData myData;
    //数据相关
    private String type = "21";
    /**
     * The next page to request, starting at 1. refresh() resets it to 1, and the handler raises it
     * only after a full page of pageSize rows.
     */
    private int pageIndex = 1;
    private int pageSize = 8;
    /**
     * Holds the position of the last visible list row. It is updated on every scroll event and
     * compared with the adapter's last index when scrolling stops.
     */
    private int visibleLastIndex = 0;
    private boolean goHome = false, allCommodty = false;
    /**
     * isRefresh is true from the start of a fetch until the handler processes its success or
     * failure, and it stops scrolling or swiping from starting a second fetch. islast is set by
     * code 104 and blocks load-more until refresh() clears it.
     */
    private boolean isRefresh, islast;
    /**
     * Raised by refresh(). Worker messages carry the value read when the fetch started, and the
     * handler drops messages from a fetch that a newer refresh() has replaced.
     */
    private int loadToken;

    private BuyingshowApplyAdapter lvAdapter;
    private refreshBroad broadcastReceiver;
    private View headView, listviewFooter,listviewFooterEnd;
    /**
     * Holds only the most recent page from the handler. The adapter keeps all rows shown so far.
     */
    private List<BuyingShowOrderInfo> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The receiver is registered first, then views, then the two date popups, and refresh()
        // runs last. The order matters because refresh() needs body_lv and lvAdapter from
        // initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying_show_winalottery);
        myData = new MyData();

        // The receiver is unregistered in onDestroy. Any broadcast of this action while the
        // activity exists reloads the list from page 1.
        broadcastReceiver = new refreshBroad();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GlobalParams.MAIJIAXIU_LIST_REFRESH);
        registerReceiver(broadcastReceiver, intentFilter);

        initTips();
        initView();
        initStartPwDate();
        initEndPwDate();
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }


    private void initView() {
        titleview = findViewById(R.id.buyingshow_winalottery_titleview);
        titleview.setTitleText("已抽中的订单");
        titleview.showImageView(true);

        order_dl = findViewById(R.id.buyingshow_winalottery_dl);
        // The drawer starts locked closed, so an edge swipe cannot open it until OpenRightMenu
        // unlocks it.
        order_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

        all_ll = findViewById(R.id.buyingshow_winalottery_all_ll);
        all_tv = findViewById(R.id.buyingshow_winalottery_all_tv);
        operation_ll = findViewById(R.id.buyingshow_winalottery_operation_ll);
        operation_tv = findViewById(R.id.buyingshow_winalottery_operation_tv);
        closed_ll = findViewById(R.id.buyingshow_winalottery_close_ll);
        closed_tv = findViewById(R.id.buyingshow_winalottery_close_tv);
        common_loadling_ll = findViewById(R.id.common_loadling_ll);
        body_sw = findViewById(R.id.buyingshow_winalottery_sw);
        body_sw.setColorSchemeResources(R.color.common_tone);
        body_lv = findViewById(R.id.buyingshow_winalottery_lv);
        bottom_ll = findViewById(R.id.buyingshow_winalottery_bottom_ll);

        close_ll = findViewById(R.id.buyingshow_right_close_ll);
        //交易平台
        platform_ll = findViewById(R.id.buyingshow_right_platform_ll);
        platform_tv = findViewById(R.id.buyingshow_right_platform_tv);
        platform_iv = findViewById(R.id.buyingshow_right_platform_iv);
        platform_lv = findViewById(R.id.buyingshow_right_platform_lv);
        //销售情况
        returngoods_ll = findViewById(R.id.buyingshow_right_returngoods_ll);
        returngoods_tv = findViewById(R.id.buyingshow_right_returngoods_tv);
        returngoods_iv = findViewById(R.id.buyingshow_right_returngoods_iv);
        returngoods_lv = findViewById(R.id.buyingshow_right_returngoods_lv);
        //分类
        type_ll = findViewById(R.id.buyingshow_right_type_ll);
        type_tv = findViewById(R.id.buyingshow_right_type_tv);
        type_iv = findViewById(R.id.buyingshow_right_type_iv);
        type_lv = findViewById(R.id.buyingshow_right_type_lv);
        //是否评价
        evaluate_ll = findViewById(R.id.buyingshow_right_evaluate_ll);
        evaluate_tv = findViewById(R.id.buyingshow_right_evaluate_tv);
        evaluate_iv = findViewById(R.id.buyingshow_right_evaluate_iv);
        evaluate_lv = findViewById(R.id.buyingshow_right_evaluate_lv);
        //中奖方式
        act_ll = findViewById(R.id.buyingshow_right_act_ll);
        act_tv = findViewById(R.id.buyingshow_right_act_tv);
        act_iv = findViewById(R.id.buyingshow_right_act_iv);
        act_lv = findViewById(R.id.buyingshow_right_act_lv);
        //菜单
        seller_et = findViewById(R.id.buyingshow_right_seller_et);
        maijiataobaonumber = findViewById(R.id.buyingshow_right_maijiataobaonumber_et);
        name_et = findViewById(R.id.buyingshow_right_name_et);
        order_et = findViewById(R.id.buyingshow_right_order_et);
        start_tv = findViewById(R.id.buyingshow_right_start_tv);
        end_tv = findViewById(R.id.buyingshow_right_end_tv);
        reset_tv = findViewById(R.id.buyingshow_right_reset_tv);
        submit_tv = findViewById(R.id.buyingshow_right_submit_tv);

        // Both footers are inflated once and reused. listviewFooter is added while a load-more
        // runs, and listviewFooterEnd is added once the last page has arrived.
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);
        listviewFooterEnd = getLayoutInflater().inflate(R.layout.common_bottom_end, null, false);

        click_tv.setOnClickListener(homeOnclick);
        titleview.setRightIvListener(screenOnclick);
        all_ll.setOnClickListener(this);
        operation_ll.setOnClickListener(this);
        closed_ll.setOnClickListener(this);

        type_ll.setOnClickListener(this);
        close_ll.setOnClickListener(this);
        platform_ll.setOnClickListener(this);
        returngoods_ll.setOnClickListener(this);
        evaluate_ll.setOnClickListener(this);

        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        act_ll.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);


        // The adapter is given the same handler this activity uses for fetch results.
        lvAdapter = new BuyingshowApplyAdapter(this, handler, "已购买", "Y");
        body_lv.setAdapter(lvAdapter);
        body_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Footer rows come after the adapter rows, so this check ignores taps on a footer.
                // For example, with 8 rows the footer sits at position 8 and opens nothing.
                if (position < lvAdapter.getList().size()) {
                    Intent intent = new Intent(BuyingShowWinalotteryActivity.this, BuyShowOrderDetailActivity.class);
                    // The detail screen gets the pkid of the tapped row and a fixed type label.
                    intent.putExtra("id", lvAdapter.getList().get(position).getPkid());
                    intent.putExtra("type", "已抽中的订单");
                    startActivity(intent);
                }
            }
        });

        //交易平台
        platform_list = new ArrayList<>();
        platform_list.add("全部");
        platform_list.add("淘宝");
        platform_list.add("天猫");
        platformLvAdapter = new CommonScreenLvAdapter(this, platform_list);
        platform_lv.setAdapter(platformLvAdapter);
        platformLvAdapter.notifyDataSetChanged();
        platform_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The stored value takes effect on the next fetch, whether that is a refresh or a
                // load-more. For the platform section, any label other than "全部" is sent as the
                // label itself.
                platform_select = platform_list.get(position);
                switch (platform_select) {
                    case "全部":
                        platform = "";
                        break;
                    default:
                        platform = platform_select;
                        break;
                }

                Log.i("platform_select", platform_select);
                platform_tv.setText(platform_select);
                // setSelectItem marks the chosen row, and the notify call redraws the list so the
                // mark shows.
                platformLvAdapter.setSelectItem(position);
                platformLvAdapter.notifyDataSetChanged();
            }
        });
        //分类
        type_list = new ArrayList<>();
        type_list.add("全部");
        type_list.add("买家秀");
        type_list.add("模特秀");
        typeLvAdapter = new CommonScreenLvAdapter(this, type_list);
        type_lv.setAdapter(typeLvAdapter);
        typeLvAdapter.notifyDataSetChanged();
        type_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                type_select = type_list.get(position);
                // Maps "买家秀" to N and "模特秀" to Y, and "全部" to an empty value that applies no
                // filter.
                switch (type_select) {
                    case "全部":
                        typeS = "";
                        break;
                    case "买家秀":
                        typeS = "N";
                        break;
                    case "模特秀":
                        typeS = "Y";
                        break;
                }

                Log.i("type_select", type_select);
                type_tv.setText(type_select);
                typeLvAdapter.setSelectItem(position);
                typeLvAdapter.notifyDataSetChanged();
            }
        });
        //销售情况
        returngoods_list = new ArrayList<>();
        returngoods_list.add("全部");
        returngoods_list.add("是");
        returngoods_list.add("否");
        returngoodsLvAdapter = new CommonScreenLvAdapter(this, returngoods_list);
        returngoods_lv.setAdapter(returngoodsLvAdapter);
        returngoodsLvAdapter.notifyDataSetChanged();
        returngoods_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                returngoods_select = returngoods_list.get(position);
                // For this section, "是" sends Y and "否" sends N.
                switch (returngoods_select) {
                    case "全部":
                        returngoods = "";
                        break;
                    case "是":
                        returngoods = "Y";
                        break;
                    case "否":
                        returngoods = "N";
                        break;
                }

                Log.i("platform_select", returngoods_select);
                returngoods_tv.setText(returngoods_select);
                returngoodsLvAdapter.setSelectItem(position);
                returngoodsLvAdapter.notifyDataSetChanged();
            }
        });
        //是否评价
        evaluate_list = new ArrayList<>();
        evaluate_list.add("全部");
        evaluate_list.add("是");
        evaluate_list.add("否");
        evaluateLvAdapter = new CommonScreenLvAdapter(this, evaluate_list);
        evaluate_lv.setAdapter(evaluateLvAdapter);
        evaluateLvAdapter.notifyDataSetChanged();
        evaluate_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                evaluate_select = evaluate_list.get(position);
                // For this section too, "是" sends Y and "否" sends N.
                switch (evaluate_select) {
                    case "全部":
                        evaluate = "";
                        break;
                    case "是":
                        evaluate = "Y";
                        break;
                    case "否":
                        evaluate = "N";
                        break;
                }

                Log.i("platform_select", evaluate_select);
                evaluate_tv.setText(evaluate_select);
                evaluateLvAdapter.setSelectItem(position);
                evaluateLvAdapter.notifyDataSetChanged();
            }
        });
        //中奖方式
        act_list = new ArrayList<>();
        act_list.add("全部");
        act_list.add("中奖方式");
        act_list.add("商家自主审核");
        actLvAdapter = new CommonScreenLvAdapter(this, act_list);
        act_lv.setAdapter(actLvAdapter);
        actLvAdapter.notifyDataSetChanged();
        act_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                act_select = act_list.get(position);
                // Maps the two named options to A and B.
                switch (act_select) {
                    case "全部":
                        act = "";
                        break;
                    case "中奖方式":
                        act = "A";
                        break;
                    case "商家自主审核":
                        act = "B";
                        break;
                }

                Log.i("act_select", act_select);
                act_tv.setText(act_select);
                actLvAdapter.setSelectItem(position);
                actLvAdapter.notifyDataSetChanged();
            }
        });
        //滑动监听
        body_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // A load-more starts only when scrolling stops, the last adapter row is the last
                // visible row, no last page has been seen, and no fetch is running. For example,
                // with 8 rows the last index is 7, which must equal visibleLastIndex.
                int exceptionlastIndex = BuyingShowWinalotteryActivity.this.lvAdapter.getCount() - 1;
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && (exceptionlastIndex) == BuyingShowWinalotteryActivity.this.visibleLastIndex
                        && !islast && !BuyingShowWinalotteryActivity.this.isRefresh) {
                    // The loading footer is shown and isRefresh is set here before the thread
                    // starts, because loadMore() itself does not set isRefresh, so repeated scroll
                    // stops cannot start a second fetch.
                    body_lv.addFooterView(listviewFooter);
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, with first visible row 3 and 5 rows visible, the last visible
                // position is 3 + 5 - 1 = 7.
                BuyingShowWinalotteryActivity.this.visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });

        body_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    // A swipe reloads only when no fetch is running. refresh() then sets isRefresh
                    // itself.
                    if (!isRefresh) {
                        // 更新数据
                        refresh();
                    }
                }
            }
        });
    }

    //重新加载列表
    private void refresh() {
        // Resetting the end footer, islast and pageIndex lets paging start over from page 1.
        body_lv.removeFooterView(listviewFooterEnd);
        islast = false;
        pageIndex = 1;
        isRefresh = true;
        // The token is raised before the new fetch starts, so the handler drops results that
        // arrive late from an older fetch.
        loadToken++;
        // Rows are cleared first, so page 1 of the new fetch is appended to an empty adapter.
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    //刷新
    private class refreshBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive", "onReceive");
            ll_load.setVisibility(View.VISIBLE);
            refresh();
        }
    }

    private void loadMore() {
        Log.i("loadMore", "loadMore");
        // Each call starts a new thread. The runnable reads the filter fields and pageIndex when
        // it runs, not when loadMore is called.
        Thread thread = new Thread(getHavaBoughtOrderRunnable);
        thread.start();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Message codes: 101 means a page with rows, 102 means an empty page or a failed
                // fetch, 104 means the last page, 111 means reload from page 1. Code 100, sent
                // when there is no network, is handled like 102.
                if (msg.what >= 100 && msg.what <= 104 && msg.arg1 != loadToken) {
                    return;
                }
                switch (msg.what) {
                    case 111:
                        // Code 111 restarts from page 1 without showing ll_load.
                        refresh();
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        ll_no_hint.setVisibility(View.GONE);
                        // The worker thread passes the page in msg.obj, and this appends that page
                        // to the rows already shown. pageIndex advances only after a full page.
                        list = (List<BuyingShowOrderInfo>) msg.obj;
                        // With pageSize 8, a page of 8 rows moves pageIndex from 1 to 2. A page of
                        // 5 rows leaves it at 1, and the 104 that follows marks the end.
                        if (list.size() >= pageSize)
                            pageIndex++;
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();
                        // Stops the swipe spinner, ends the in-flight state and removes the
                        // loading footer, so scrolling can trigger the next page.
                        body_sw.setRefreshing(false);
                        isRefresh = false;
                        body_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        Log.v("Count", lvAdapter.getCount() + "");
                        // If earlier pages are already shown, a failed or empty fetch keeps them
                        // and hides the no-data hint.
                        if (lvAdapter != null && lvAdapter.getCount() != 0) {
                            ll_no_hint.setVisibility(View.GONE);
                        } else {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的订单哦~");
                            // Whether or not any filter text is set, the hint button reads "全部订单"
                            // and allCommodty is set, so homeOnclick will clear filters and
                            // reload.
                            if (seller.equals("") && name.equals("") && order.equals("") && start_Data.equals("") && end_Data.equals("")&& taobao_order.equals("")){
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部订单");
                                allCommodty = true;
                            }else {
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部订单");
                                allCommodty = true;
                            }
                        }
                        // Both the failure and empty paths clear the loader, the spinner, the
                        // loading footer and isRefresh, just as success does.
                        ll_load.setVisibility(View.GONE);
                        body_sw.setRefreshing(false);
                        body_lv.removeFooterView(listviewFooter);
                        isRefresh = false;
                        break;

                    case 104:
                        // The worker sends 104 after the success or failure message with the same
                        // token, and both go through one message queue, so 104 is handled second.
                        body_lv.addFooterView(listviewFooterEnd);
                        islast = true;
                        break;
                }
            } catch (Exception e) {
                // Any exception inside the message handling is logged, and the rest of that
                // message is skipped.
                Log.i("Exception", "handleMessage: " + e.toString());
            }

        }
    };

    Runnable getHavaBoughtOrderRunnable = new Runnable() {
        @Override
        public void run() {
            // The token is read first, so it matches loadToken as it was when this fetch began. If
            // refresh() runs during the fetch, these messages carry the old value and are dropped.
            final int token = loadToken;
            try {
                if (!NetWorkHelper.isNetworkAvailable(BuyingShowWinalotteryActivity.this)) {
                    // With no network, MyData is not called and only code 100 is posted.
                    handler.sendMessage(handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, token, 0));
                } else {
                    // The current pageIndex, pageSize, tab type and every filter value are passed
                    // as they stand at this moment on the worker thread.
                    List<BuyingShowOrderInfo> page = myData.getBuyingShowWinalotteryOrder(pageIndex, pageSize, type, seller, platform, returngoods, evaluate, name, order, start_Data, end_Data, typeS, act, sbuyer_taobao_name);
                    // A null page and an empty page are handled the same way.
                    if (page == null || page.isEmpty()) {
                        handler.sendMessage(handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, token, 0));
                        // An empty page after page 1 means the previous full page was the last.
                        if (pageIndex > 1)
                            handler.sendMessage(handler.obtainMessage(104, token, 0));
                    } else {
                        handler.sendMessage(handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, token, 0, page));
                        // The handler advances pageIndex only after a full page. After a short
                        // page the index stays and islast stops further requests, so no page is
                        // requested twice.
                        if (page.size() < pageSize)
                            handler.sendMessage(handler.obtainMessage(104, token, 0));
                    }
                }
            } catch (Exception e) {
                Log.v("已购买订单列表", e.toString());
                // A failure from the fetch still posts the current token, so the handler clears
                // isRefresh and the loaders.
                handler.sendMessage(handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, token, 0));
            }
        }
    };


    //清空筛选框
    private void clearData() {
        // Resets every request value, the text fields and the dropdowns, but does not fetch.
        // homeOnclick follows it with showBottom(1), which reloads.
        type = "20";//类型   20全部  21待处理 22已关闭
        platform = "";//交易平台
        seller = "";//卖家
        typeS = "";//分类
        returngoods = "";//销售状态
        evaluate = "";//评价
        name = "";//商品标题
        order = "";//订单号
        act = "";//中奖方式
        sbuyer_taobao_name = "";

        seller_et.setText("");
        name_et.setText("");
        maijiataobaonumber.setText("");
        order_et.setText("");
        // Puts back the placeholder text and color that were in place before a date was chosen.
        start_tv.setText("开始时间");
        end_tv.setText("结束时间");
        start_Data = "";
        end_Data = "";

        start_tv.setTextColor(getResources().getColor(R.color.common_b));
        end_tv.setTextColor(getResources().getColor(R.color.common_b));
        //交易平台
        platform_select = "全部";
        platform_tv.setText("全部");
        platformState = true;
        platform_iv.setImageResource(R.drawable.common_bottom);
        platformLvAdapter.notifyDataSetChanged();
        // Each dropdown returns to the label "全部", the down arrow, a collapsed list and row 0
        // selected.
        platformLvAdapter.setSelectItem(0);
        platform_lv.setVisibility(View.GONE);
        //分类
        type_select = "全部";
        type_tv.setText("全部");
        typeState = true;
        type_iv.setImageResource(R.drawable.common_bottom);
        typeLvAdapter.notifyDataSetChanged();
        typeLvAdapter.setSelectItem(0);
        type_lv.setVisibility(View.GONE);
        //销售状态
        returngoods_select = "全部";
        returngoods_tv.setText("全部");
        returngoodsState = true;
        returngoods_iv.setImageResource(R.drawable.common_bottom);
        returngoodsLvAdapter.notifyDataSetChanged();
        returngoodsLvAdapter.setSelectItem(0);
        returngoods_lv.setVisibility(View.GONE);
        //评价
        evaluate_select = "全部";
        evaluate_tv.setText("全部");
        evaluateState = true;
        evaluate_iv.setImageResource(R.drawable.common_bottom);
        evaluateLvAdapter.notifyDataSetChanged();
        evaluateLvAdapter.setSelectItem(0);
        evaluate_lv.setVisibility(View.GONE);
        //中奖方式
        act_select = "全部";
        act_tv.setText("全部");
        actState = true;
        act_iv.setImageResource(R.drawable.common_bottom);
        actLvAdapter.notifyDataSetChanged();
        actLvAdapter.setSelectItem(0);
        act_lv.setVisibility(View.GONE);
    }

    //打开筛选菜单
    View.OnClickListener screenOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OpenRightMenu();
        }
    };

    //无数据提示按钮点击
    View.OnClickListener homeOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When goHome is set, this opens MainTabActivity with fragment_id 1. Otherwise it acts
            // only after the empty-list branch has set allCommodty, and then it clears filters and
            // reloads tab 1.
            if (goHome) {
                Intent intent = new Intent(BuyingShowWinalotteryActivity.this, MainTabActivity.class);
                intent.putExtra("fragment_id", 1);
                startActivity(intent);
            } else {
                if (allCommodty) {
                    clearData();
                    showBottom(1);
                }
            }
        }
    };

    //点击事件
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buyingshow_winalottery_all_ll) {
            showBottom(1);
        } else if (id == R.id.buyingshow_winalottery_operation_ll) {
            showBottom(2);
        } else if (id == R.id.buyingshow_winalottery_close_ll) {
            showBottom(3);
        } else if (id == R.id.buyingshow_right_close_ll) {
            CloseRightMenu();
        } else if (id == R.id.buyingshow_right_platform_ll) {
            // Each section row toggles its option list open or closed and switches the arrow image
            // between top and bottom.
            if (platformState) {
                platform_iv.setImageResource(R.drawable.common_top);
                platform_lv.setVisibility(View.VISIBLE);
                platformState = false;
            } else {
                platform_iv.setImageResource(R.drawable.common_bottom);
                platform_lv.setVisibility(View.GONE);
                platformState = true;
            }
        } else if (id == R.id.buyingshow_right_act_ll) {
            if (actState) {
                act_iv.setImageResource(R.drawable.common_top);
                act_lv.setVisibility(View.VISIBLE);
                actState = false;
            } else {
                act_iv.setImageResource(R.drawable.common_bottom);
                act_lv.setVisibility(View.GONE);
                actState = true;
            }
        } else if (id == R.id.buyingshow_right_type_ll) {
            if (typeState) {
                type_iv.setImageResource(R.drawable.common_top);
                type_lv.setVisibility(View.VISIBLE);
                typeState = false;
            } else {
                type_iv.setImageResource(R.drawable.common_bottom);
                type_lv.setVisibility(View.GONE);
                typeState = true;
            }
        } else if (id == R.id.buyingshow_right_returngoods_ll) {
            if (returngoodsState) {
                returngoods_iv.setImageResource(R.drawable.common_top);
                returngoods_lv.setVisibility(View.VISIBLE);
                returngoodsState = false;
            } else {
                returngoods_iv.setImageResource(R.drawable.common_bottom);
                returngoods_lv.setVisibility(View.GONE);
                returngoodsState = true;
            }
        } else if (id == R.id.buyingshow_right_evaluate_ll) {
            if (evaluateState) {
                evaluate_iv.setImageResource(R.drawable.common_top);
                evaluate_lv.setVisibility(View.VISIBLE);
                evaluateState = false;
            } else {
                evaluate_iv.setImageResource(R.drawable.common_bottom);
                evaluate_lv.setVisibility(View.GONE);
                evaluateState = true;
            }
        } else if (id == R.id.buyingshow_right_start_tv) {
            // The date popups fill the screen and open centered. The field keeps its value until
            // confirm is pressed.
            popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, -2, -2);
        } else if (id == R.id.buyingshow_right_end_tv) {
            popupWindowEnddate.showAtLocation(endDateview, Gravity.CENTER, -2, -2);
        } else if (id == R.id.buyingshow_right_reset_tv) {
            // Reset only clears the drawer fields and does not reload. The list changes on the
            // next submit or tab change.
            clearData();
        } else if (id == R.id.buyingshow_right_submit_tv) {
            // The four text fields are read trimmed. showBottom(1) then reloads on the first tab,
            // and the drawer closes.
            seller = seller_et.getText().toString().trim();
            sbuyer_taobao_name = maijiataobaonumber.getText().toString().trim();
            name = name_et.getText().toString().trim();
            order = order_et.getText().toString().trim();
            showBottom(1);
            CloseRightMenu();
        }
    }

    //start date
    private void initStartPwDate() {
        // The popup is created once, full screen and focusable. Cancel dismisses it without
        // changing start_Data.
        startDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowStartdate = new PopupWindow(startDateview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowStartdate.setFocusable(true);
        popupWindowStartdate.setOutsideTouchable(false);
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());

        start_date_dp = startDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(start_date_dp, this);

        s_date_cancel = startDateview.findViewById(R.id.pw_common_date_cancel);
        s_date_confirm = startDateview.findViewById(R.id.pw_common_date_confirm);
        s_date_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowStartdate.dismiss();
            }
        });
        s_date_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months count from 0, so 1 is added before padding. For example, month
                // index 2 becomes "03" and day 5 becomes "05".
                String month = start_date_dp.getMonth() + 1 <= 9 ? "0" + (start_date_dp.getMonth() + 1) : String.valueOf(start_date_dp.getMonth() + 1);
                String day = start_date_dp.getDayOfMonth() <= 9 ? "0" + start_date_dp.getDayOfMonth() : String.valueOf(start_date_dp.getDayOfMonth());
                start_Data = start_date_dp.getYear() + "-" + month + "-" + day;

                start_tv.setText(start_Data);
                start_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowStartdate.dismiss();
            }
        });
    }

    //end date
    private void initEndPwDate() {
        // Works the same way as the start date popup, but writes end_Data and end_tv.
        endDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowEnddate = new PopupWindow(endDateview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowEnddate.setFocusable(true);
        popupWindowEnddate.setOutsideTouchable(false);
        popupWindowEnddate.setBackgroundDrawable(new BitmapDrawable());

        end_date_dp = endDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(end_date_dp, this);

        e_date_cancel = endDateview.findViewById(R.id.pw_common_date_cancel);
        e_date_confirm = endDateview.findViewById(R.id.pw_common_date_confirm);
        e_date_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowEnddate.dismiss();
            }
        });
        e_date_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same 0-based month correction and zero padding as the start date.
                String month = end_date_dp.getMonth() + 1 <= 9 ? "0" + (end_date_dp.getMonth() + 1) : String.valueOf(end_date_dp.getMonth() + 1);
                String day = end_date_dp.getDayOfMonth() <= 9 ? "0" + end_date_dp.getDayOfMonth() : String.valueOf(end_date_dp.getDayOfMonth());
                end_Data = end_date_dp.getYear() + "-" + month + "-" + day;

                end_tv.setText(end_Data);
                end_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowEnddate.dismiss();
            }
        });
    }

    //底部切换ui
    private void showBottom(int i) {
        // All three tabs lose their underline and highlight color before the chosen tab gets them
        // back.
        all_ll.setBackgroundResource(0);
        operation_ll.setBackgroundResource(0);
        closed_ll.setBackgroundResource(0);
        all_tv.setTextColor(getResources().getColor(R.color.common_three));
        operation_tv.setTextColor(getResources().getColor(R.color.common_three));
        closed_tv.setTextColor(getResources().getColor(R.color.common_three));
        // Tab 1 sends type 20, tab 2 sends 21 and tab 3 sends 22.
        switch (i) {
            case 1:
                type = "20";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2:
                type = "21";
                operation_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                operation_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 3:
                type = "22";
                closed_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                closed_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
        }
        // Every call shows the loader and reloads from page 1 with the new type and the current
        // filters.
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }

    //打开菜单
    public void OpenRightMenu() {
        order_dl.openDrawer(Gravity.RIGHT);
        // Unlocking after opening lets the drawer be swiped closed.
        order_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    //关闭菜单
    public void CloseRightMenu() {
        order_dl.closeDrawer(Gravity.RIGHT);
        // The drawer stays unlocked after closing, so from then on an edge swipe can reopen it.
        order_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    //关闭广播
    @Override
    protected void onDestroy() {
        if (broadcastReceiver != null) {
            // Unregisters the receiver registered in onCreate, so no broadcast reaches this
            // activity after it is destroyed.
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }
}
