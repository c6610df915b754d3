/*
 * Shows a paged list of BuyingShowOrderInfo orders, narrowed by a row of status tabs and by filter
 * choices, text fields and dates in a right-side drawer. Every load runs through loadMore, which
 * starts a worker thread running getHavaBoughtOrderRunnable; the worker calls MyData with the
 * current filter fields and posts the page back to handler, which changes the list, footers and
 * loading views on the main thread. The fields pageIndex, isRefresh, islast and loadGeneration are
 * shared by the scroll listener, refresh, the worker and handler. Each refresh starts paging again
 * from page 1 and bumps loadGeneration, so handler drops results of loads started before it.
 * Picking a filter only sets fields; the list reloads through a tab, submit, swipe-to-refresh, the
 * broadcast receiver, the empty-state button or a reload message.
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
 * Activity listing the user's applied orders. It implements OnClickListener so one onClick can
 * serve the tabs and the drawer controls. ll_load, ll_no_hint, tips_tv and click_tv are not
 * declared here and so come from CommonActivity.
 */
public class BuyingShowApplyActivity extends CommonActivity implements View.OnClickListener {

    //顶部
    private TitleView titleview;

    /**
     * The drawer holding the filter panel; initView locks it closed so a swipe cannot open it
     * before OpenRightMenu is called.
     */
    private DrawerLayout order_dl;
    private LinearLayout all_ll;
    private TextView all_tv;
    private LinearLayout publish_ll;
    private TextView publish_tv;
    private LinearLayout daishenhe_ll;
    private TextView daishenhe_tv;
    private LinearLayout closed_ll;
    private TextView closed_tv;

    private LinearLayout common_loadling_ll;
    private SwipeRefreshLayout body_sw;
    private ListView body_lv;
    private LinearLayout bottom_ll;
    private LinearLayout close_ll;

    private LinearLayout platform_ll;
    private TextView platform_tv;
    private ImageView platform_iv;
    private MyListView platform_lv;
    private LinearLayout type_ll;
    private TextView type_tv;
    private ImageView type_iv;
    private MyListView type_lv;
    private LinearLayout returngoods_ll;
    private TextView returngoods_tv;
    private ImageView returngoods_iv;
    private MyListView returngoods_lv;
    private LinearLayout evaluate_ll;
    private TextView evaluate_tv;
    private ImageView evaluate_iv;
    private MyListView evaluate_lv;
    private LinearLayout act_ll;
    private TextView act_tv;
    private ImageView act_iv;
    private MyListView act_lv;

    private EditText seller_et;
    private ClearEditText maijiataobaonumber;
    private EditText name_et;
    private EditText order_et;
    private EditText mall_order_et;

    private TextView start_tv;
    private TextView end_tv;
    private TextView reset_tv;
    private TextView submit_tv;

    /**
     * Two full-screen popups, each wrapping its own inflated date layout, so start and end dates
     * are picked and kept apart.
     */
    private PopupWindow popupWindowStartdate;
    private PopupWindow popupWindowEnddate;
    private View startDateview;
    private DatePicker start_date_dp;
    private LinearLayout s_date_cancel;
    private LinearLayout s_date_confirm;
    private View endDateview;
    private DatePicker end_date_dp;
    private LinearLayout e_date_cancel;
    private LinearLayout e_date_confirm;

    //列表
    private View headView;
    private LinearLayout text_ll;
    private TextView text_tv;
    private BuyingshowApplyAdapter lvAdapter;
    private LinearLayout common_nohint_ll;
    private View listviewFooter; // 底部加载提示
    private View listviewFooterEnd;

    /**
     * One CommonScreenLvAdapter per filter list; setSelectItem on it marks the chosen row.
     */
    private CommonScreenLvAdapter platformLvAdapter;
    private CommonScreenLvAdapter typeLvAdapter;
    private CommonScreenLvAdapter returngoodsLvAdapter;
    private CommonScreenLvAdapter evaluateLvAdapter;
    private CommonScreenLvAdapter actLvAdapter;

    //筛选条件
    private String seller = "";
    private String name = "";
    private String order = "";
    /**
     * True while the matching option list is collapsed. onClick flips it and shows or hides the
     * list, and clearData sets it back to true.
     */
    private boolean platformState = true;
    private boolean typeState = true;
    private boolean returngoodsState = true;
    private boolean evaluateState = true;
    private boolean actState = true;

    /**
     * Each filter keeps three things: the option labels, the label now shown (x_select) and the
     * value sent to the server (x). An empty value stands for the first option, "全部".
     */
    private List<String> platform_list = null;
    private String platform_select = "全部";
    private String platform = "";

    private List<String> type_list = null;
    private String type_select = "全部";
    private String typeS = "";

    private List<String> returngoods_list = null;
    private String returngoods_select = "全部";
    private String returngoods = "";

    private List<String> evaluate_list = null;
    private String evaluate_select = "全部";
    private String evaluate = "";

    private List<String> act_list = null;
    private String act_select = "全部";
    private String act = "";

    private String sbuyer_taobao_name="";
    private String start_Data = "";
    private String end_Data = "";

    /**
     * Status code sent to the server; showBottom maps tab 1 to "10", 2 to "11", 3 to "12" and 4 to
     * "100", and clearData sets it back to "10".
     */
    private String type = "10";
    /**
     * Page numbers start at 1. refresh puts this back to 1, and handler only advances it after
     * a full page of pageSize rows.
     */
    private int pageIndex = 1;
    /**
     * Bumped by every refresh. The worker stamps its messages with the value it read at start, and
     * handler ignores messages whose stamp differs, so a page from an older filter or tab never
     * lands in the new list.
     */
    private int loadGeneration = 0;
    /**
     * Rows asked for per request. A reply shorter than this is treated as the last page, for
     * example 5 rows out of 8 sets islast through message 104.
     */
    private int pageSize = 8;
    /**
     * Adapter position of the lowest visible row, updated on every scroll and compared in
     * onScrollStateChanged with the adapter's last index.
     */
    private int visibleLastIndex = 0;
    /**
     * True while a load is running. The scroll and swipe listeners start a new load only when it
     * is false, and handler clears it on the no-network, success and failure messages.
     */
    private boolean isRefresh; // 数据是否正在加载
    /**
     * Set once a short page has arrived, which stops scroll-triggered loading until refresh clears
     * it.
     */
    private boolean islast;

    /**
     * goHome decides whether the empty-state button opens MainTabActivity; allCommodty is set when
     * the empty hint is shown and lets that button clear the filters and reload.
     */
    private boolean goHome = false;
    private boolean allCommodty = false;

    //广播
    private refreshBroad broadcastReceiver;
    private MyData myData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying_show_apply);

        // The receiver is registered before the views exist but calls refresh, which needs body_lv
        // and lvAdapter. It is unregistered in onDestroy.
        myData = new MyData();
        broadcastReceiver = new refreshBroad();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GlobalParams.MAIJIAXIU_LIST_REFRESH);
        registerReceiver(broadcastReceiver, intentFilter);

        // initView has to come before refresh, which uses body_lv, listviewFooterEnd and lvAdapter
        // created there, and before the date popups are shown from start_tv and end_tv clicks.
        initTips();
        initView();
        initStartPwDate();
        initEndPwDate();

        // The first load uses the default filters: status "10" and empty values everywhere else.
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }

    private void initView() {
        titleview = findViewById(R.id.buying_show_titleview);
        titleview.setTitleText("已申请的订单");

        titleview.showImageView(true);

        // head
        order_dl = findViewById(R.id.buyingshow_apply_dl);
        // Locked closed means only OpenRightMenu can open the drawer. After it runs, the drawer is
        // unlocked and stays so, CloseRightMenu included.
        order_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

        all_ll = findViewById(R.id.buyingshow_apply_all_ll);
        all_tv = findViewById(R.id.buyingshow_apply_all_tv);
        publish_ll = findViewById(R.id.buyingshow_apply_publish_ll);
        publish_tv = findViewById(R.id.buyingshow_apply_publish_tv);
        daishenhe_ll = findViewById(R.id.buyingshow_apply_daishenhe_ll);
        daishenhe_tv = findViewById(R.id.buyingshow_apply_daishenhe_tv);
        closed_ll = findViewById(R.id.buyingshow_apply_close_ll);
        closed_tv = findViewById(R.id.buyingshow_apply_close_tv);


        // list
        common_loadling_ll = findViewById(R.id.common_loadling_ll);
        body_sw = findViewById(R.id.buyingshow_apply_sw);
        body_sw.setColorSchemeResources(R.color.common_tone);
        body_lv = findViewById(R.id.buyingshow_apply_lv);

        bottom_ll = findViewById(R.id.buyingshow_apply_bottom_ll);

        // screen
        close_ll = findViewById(R.id.buyingshow_right_close_ll);
        platform_ll = findViewById(R.id.buyingshow_right_platform_ll);
        platform_tv = findViewById(R.id.buyingshow_right_platform_tv);
        platform_iv = findViewById(R.id.buyingshow_right_platform_iv);
        platform_lv = findViewById(R.id.buyingshow_right_platform_lv);

        type_ll = findViewById(R.id.buyingshow_right_type_ll);
        type_tv = findViewById(R.id.buyingshow_right_type_tv);
        type_iv = findViewById(R.id.buyingshow_right_type_iv);
        type_lv = findViewById(R.id.buyingshow_right_type_lv);

        returngoods_ll = findViewById(R.id.buyingshow_right_returngoods_ll);
        returngoods_tv = findViewById(R.id.buyingshow_right_returngoods_tv);
        returngoods_iv = findViewById(R.id.buyingshow_right_returngoods_iv);
        returngoods_lv = findViewById(R.id.buyingshow_right_returngoods_lv);

        evaluate_ll = findViewById(R.id.buyingshow_right_evaluate_ll);
        evaluate_tv = findViewById(R.id.buyingshow_right_evaluate_tv);
        evaluate_iv = findViewById(R.id.buyingshow_right_evaluate_iv);
        evaluate_lv = findViewById(R.id.buyingshow_right_evaluate_lv);

        act_ll = findViewById(R.id.buyingshow_right_act_ll);
        act_tv = findViewById(R.id.buyingshow_right_act_tv);
        act_iv = findViewById(R.id.buyingshow_right_act_iv);
        act_lv = findViewById(R.id.buyingshow_right_act_lv);

        seller_et = findViewById(R.id.buyingshow_right_seller_et);
        maijiataobaonumber = findViewById(R.id.buyingshow_right_maijiataobaonumber_et);
        name_et = findViewById(R.id.buyingshow_right_name_et);
        order_et = findViewById(R.id.buyingshow_right_order_et);

        start_tv = findViewById(R.id.buyingshow_right_start_tv);
        end_tv = findViewById(R.id.buyingshow_right_end_tv);
        reset_tv = findViewById(R.id.buyingshow_right_reset_tv);
        submit_tv = findViewById(R.id.buyingshow_right_submit_tv);


        // 底部加载
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);
        listviewFooterEnd = getLayoutInflater().inflate(R.layout.common_bottom_end, null, false);

        // click_tv is the empty-state button; homeOnclick decides whether it leaves for the home
        // tab or resets the filters.
        click_tv.setOnClickListener(homeOnclick);
        titleview.setRightIvListener(screenOnclick);
        all_ll.setOnClickListener(this);
        publish_ll.setOnClickListener(this);
        closed_ll.setOnClickListener(this);
        close_ll.setOnClickListener(this);
        platform_ll.setOnClickListener(this);
        type_ll.setOnClickListener(this);
        returngoods_ll.setOnClickListener(this);
        evaluate_ll.setOnClickListener(this);
        act_ll.setOnClickListener(this);
        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        daishenhe_ll.setOnClickListener(this);


        // The adapter receives handler too, so messages such as 111 (reload) can come from list
        // rows as well as from the worker.
        lvAdapter = new BuyingshowApplyAdapter(this, handler, "已购买", "N");
        body_lv.setAdapter(lvAdapter);
        body_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Footer rows sit after the data rows, so positions at or past the list size are
                // footers and are ignored; only real orders open BuyShowOrderDetailActivity with
                // their pkid.
                if (position < lvAdapter.getList().size()) {
                    Intent intent = new Intent(BuyingShowApplyActivity.this, BuyShowOrderDetailActivity.class);
                    intent.putExtra("id", lvAdapter.getList().get(position).getPkid());
                    intent.putExtra("type", "已申请的订单");
                    startActivity(intent);
                }
            }
        });


        // 筛选条件
        platform_list = new ArrayList<>();
        platform_list.add("全部");
        platform_list.add("淘宝");
        platform_list.add("天猫");
        platformLvAdapter=new CommonScreenLvAdapter(this,platform_list);
        platform_lv.setAdapter(platformLvAdapter);
        platformLvAdapter.notifyDataSetChanged();
        platform_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same mapping for every filter below: read the label at the tapped position, turn
                // it into the request value, show the label in the header and mark the row in the
                // adapter.
                platform_select = platform_list.get(position);
                switch (platform_select) {
                    case "全部":
                        platform = "";
                        break;
                    default:
                        platform = platform_select;
                        break;
                }
                Log.i("platform",platform);
                platform_tv.setText(platform_select);
                platformLvAdapter.setSelectItem(position);
                platformLvAdapter.notifyDataSetChanged();
            }
        });

        // Type options: the first sends "", the second "N", the third "Y".
        type_list = new ArrayList<>();
        type_list.add("全部");
        type_list.add("买家秀");
        type_list.add("模特秀");
        typeLvAdapter=new CommonScreenLvAdapter(this,type_list);
        type_lv.setAdapter(typeLvAdapter);
        typeLvAdapter.notifyDataSetChanged();
        type_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                type_select = type_list.get(position);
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
                Log.i("type_select",type_select);
                type_tv.setText(type_select);
                typeLvAdapter.setSelectItem(position);
                typeLvAdapter.notifyDataSetChanged();
            }
        });

        // The two yes/no filters below map the first option to "", the second to "Y" and the third
        // to "N".
        returngoods_list = new ArrayList<>();
        returngoods_list.add("全部");
        returngoods_list.add("是");
        returngoods_list.add("否");
        returngoodsLvAdapter=new CommonScreenLvAdapter(this,returngoods_list);
        returngoods_lv.setAdapter(returngoodsLvAdapter);
        returngoodsLvAdapter.notifyDataSetChanged();
        returngoods_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                returngoods_select = returngoods_list.get(position);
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
                Log.i("returngoods_select",returngoods_select);
                returngoods_tv.setText(returngoods_select);
                returngoodsLvAdapter.setSelectItem(position);
                returngoodsLvAdapter.notifyDataSetChanged();
            }
        });

        evaluate_list = new ArrayList<>();
        evaluate_list.add("全部");
        evaluate_list.add("是");
        evaluate_list.add("否");
        evaluateLvAdapter=new CommonScreenLvAdapter(this,evaluate_list);
        evaluate_lv.setAdapter(evaluateLvAdapter);
        evaluateLvAdapter.notifyDataSetChanged();
        evaluate_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                evaluate_select = evaluate_list.get(position);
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
                Log.i("evaluate_select",evaluate_select);
                evaluate_tv.setText(evaluate_select);
                evaluateLvAdapter.setSelectItem(position);
                evaluateLvAdapter.notifyDataSetChanged();
            }
        });

        // Activity mode options: the first sends "", the second "A", the third "B".
        act_list = new ArrayList<>();
        act_list.add("全部");
        act_list.add("中奖方式");
        act_list.add("商家自主审核");
        actLvAdapter=new CommonScreenLvAdapter(this,act_list);
        act_lv.setAdapter(actLvAdapter);
        actLvAdapter.notifyDataSetChanged();
        act_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                act_select = act_list.get(position);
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
                Log.i("act_select",act_select);
                act_tv.setText(act_select);
                actLvAdapter.setSelectItem(position);
                actLvAdapter.notifyDataSetChanged();
            }
        });

        // Loads the next page when scrolling stops with the last row in view.
        body_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Example: with 16 rows, itemsLastIndex is 15; a scroll showing rows 10 to 15
                // gives visibleLastIndex 10 + 6 - 1 = 15, so the next page is requested.
                int itemsLastIndex = lvAdapter.getCount() - 1; // 数据集最后一项的索引
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == itemsLastIndex) {
                    if (islast) { // 已加载到最后一页

                    } else {
                        if (isRefresh == false) {
                            // The loading footer is added before the load starts; handler removes
                            // it when any result for the current generation arrives.
                            body_lv.addFooterView(listviewFooter);

                            // isRefresh is set here on the main thread before the worker starts,
                            // so a second idle event during the load cannot start another request
                            // for the same page.
                            isRefresh = true;
                            loadMore();

                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem is the first visible position and visibleItemCount the number of visible rows.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });


        // 刷新
        body_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    // A swipe while a load is running is ignored, which keeps two loads from
                    // reading and changing pageIndex at once.
                    if (isRefresh == false) {
                        isRefresh = true;
                        refresh();
                    }
                }
            }
        });

    }

    /**
     * Starts the list over with page 1. The end footer is removed because the new results may have
     * more pages, and the generation is bumped before the adapter is cleared so a reply still in
     * flight is dropped.
     */
    private void refresh() {
        body_lv.removeFooterView(listviewFooterEnd);
        islast = false;
        pageIndex = 1;
        loadGeneration++;
        lvAdapter.clear();
        // notifyDataSetInvalidated makes the list redraw empty at once, before the first page of
        // the new load arrives.
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    private void loadMore() {
        Log.i("loadMore","loadMore");
        // The network call runs off the main thread. The worker reports its result back through
        // handler, which does all view updates and keeps only the latest refresh's results.
        new Thread(getHavaBoughtOrderRunnable).start();
    }

    @Override
    public void onClick(View v) {
        // Tab rows switch status and reload through showBottom; the drawer rows toggle option
        // lists, open date pickers, reset or submit.
        switch (v.getId()) {
            case R.id.buyingshow_apply_all_ll:
                showBottom(1);
                break;
            case R.id.buyingshow_apply_publish_ll:
                showBottom(2);
                break;
            case R.id.buyingshow_apply_daishenhe_ll:
                showBottom(4);
                break;
            case R.id.buyingshow_apply_close_ll:
                showBottom(3);
                break;

            case R.id.buyingshow_right_close_ll:
                CloseRightMenu();
                break;
            case R.id.buyingshow_right_platform_ll:
                // Expanding shows the list and an up arrow and sets the flag to false; the next
                // tap collapses it again. The four blocks below work the same way.
                if (platformState == true) {
                    platform_iv.setImageResource(R.drawable.common_top);
                    platform_lv.setVisibility(View.VISIBLE);
                    platformState = false;
                } else {
                    platform_iv.setImageResource(R.drawable.common_bottom);
                    platform_lv.setVisibility(View.GONE);
                    platformState = true;
                }
                break;
            case R.id.buyingshow_right_type_ll:
                if (typeState == true) {
                    type_iv.setImageResource(R.drawable.common_top);
                    type_lv.setVisibility(View.VISIBLE);
                    typeState = false;
                } else {
                    type_iv.setImageResource(R.drawable.common_bottom);
                    type_lv.setVisibility(View.GONE);
                    typeState = true;
                }
                break;
            case R.id.buyingshow_right_returngoods_ll:
                if (returngoodsState == true) {
                    returngoods_iv.setImageResource(R.drawable.common_top);
                    returngoods_lv.setVisibility(View.VISIBLE);
                    returngoodsState = false;
                } else {
                    returngoods_iv.setImageResource(R.drawable.common_bottom);
                    returngoods_lv.setVisibility(View.GONE);
                    returngoodsState = true;
                }
                break;
            case R.id.buyingshow_right_evaluate_ll:
                if (evaluateState == true) {
                    evaluate_iv.setImageResource(R.drawable.common_top);
                    evaluate_lv.setVisibility(View.VISIBLE);
                    evaluateState = false;
                } else {
                    evaluate_iv.setImageResource(R.drawable.common_bottom);
                    evaluate_lv.setVisibility(View.GONE);
                    evaluateState = true;
                }
                break;
            case R.id.buyingshow_right_act_ll:
                if (actState == true) {
                    act_iv.setImageResource(R.drawable.common_top);
                    act_lv.setVisibility(View.VISIBLE);
                    actState = false;
                } else {
                    act_iv.setImageResource(R.drawable.common_bottom);
                    act_lv.setVisibility(View.GONE);
                    actState = true;
                }
                break;

            case R.id.buyingshow_right_start_tv:
                // Shows the start-date picker; its confirm button fills start_Data and start_tv.
                popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.buyingshow_right_end_tv:
                popupWindowEnddate.showAtLocation(endDateview, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            // Reset only clears fields and widgets; the list keeps its rows until a tab, submit or
            // refresh reloads it.
            case R.id.buyingshow_right_reset_tv:
                clearData();
                break;
            case R.id.buyingshow_right_submit_tv:
                // Submit copies the text fields into the filter values, then showBottom(1)
                // switches to the first status tab and reloads with all filters, and the drawer
                // closes.
                seller = seller_et.getText().toString().trim();
                sbuyer_taobao_name = maijiataobaonumber.getText().toString().trim();
                name = name_et.getText().toString().trim();
                order = order_et.getText().toString().trim();

                showBottom(1);

                CloseRightMenu();
                break;
        }
    }


    //清空数据
    private void clearData() {
        type = "10";

        platform ="";
        typeS = "";
        seller = "";
        returngoods = "";
        evaluate = "";
        name = "";
        order = "";
        act = "";

        sbuyer_taobao_name = "";

        seller_et.setText("");
        maijiataobaonumber.setText("");
        name_et.setText("");
        order_et.setText("");
        // Date labels and colour go back to the placeholder look, and start_Data and end_Data are
        // emptied so no date range is sent.
        start_tv.setText("开始时间");
        end_tv.setText("结束时间");
        start_Data = "";
        end_Data = "";
        //时间恢复默认
        start_tv.setTextColor(getResources().getColor(R.color.common_b));
        end_tv.setTextColor(getResources().getColor(R.color.common_b));

        //恢复默认值
        platform_select = "全部";
        platform_tv.setText("全部");
        platformState = true;
        platform_iv.setImageResource(R.drawable.common_bottom);
        platformLvAdapter.notifyDataSetChanged();
        platformLvAdapter.setSelectItem(0);
        platform_lv.setVisibility(View.GONE);

        type_select = "全部";
        type_tv.setText("全部");
        typeState = true;
        type_iv.setImageResource(R.drawable.common_bottom);
        typeLvAdapter.notifyDataSetChanged();
        typeLvAdapter.setSelectItem(0);
        type_lv.setVisibility(View.GONE);

        returngoods_select = "全部";
        returngoods_tv.setText("全部");
        returngoodsState = true;
        returngoods_iv.setImageResource(R.drawable.common_bottom);
        returngoodsLvAdapter.notifyDataSetChanged();
        returngoodsLvAdapter.setSelectItem(0);
        returngoods_lv.setVisibility(View.GONE);

        evaluate_select = "全部";
        evaluate_tv.setText("全部");
        evaluateState = true;
        evaluate_iv.setImageResource(R.drawable.common_bottom);
        evaluateLvAdapter.notifyDataSetChanged();
        evaluateLvAdapter.setSelectItem(0);
        evaluate_lv.setVisibility(View.GONE);

        act_select = "全部";
        act_tv.setText("全部");
        actState = true;
        act_iv.setImageResource(R.drawable.common_bottom);
        actLvAdapter.notifyDataSetChanged();
        actLvAdapter.setSelectItem(0);
        act_lv.setVisibility(View.GONE);
    }

    /**
     * Builds the start-date popup once. Being focusable with a background drawable lets the popup
     * take input and the back key, while setOutsideTouchable(false) keeps a touch outside from
     * dismissing it.
     */
    private void initStartPwDate() {
        startDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowStartdate = new PopupWindow(startDateview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowStartdate.setFocusable(true);
        popupWindowStartdate.setOutsideTouchable(false);
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());

        start_date_dp = (DatePicker) startDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(start_date_dp, this);
        s_date_cancel = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_cancel);
        s_date_confirm = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_confirm);

        s_date_cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                popupWindowStartdate.dismiss();
            }
        });

        // Builds a yyyy-MM-dd string. DatePicker months count from 0, so month index 2 becomes 3
        // and then "03"; day 7 becomes "07".
        s_date_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String m = "";
                if (start_date_dp.getMonth() + 1 <= 9) {
                    m = "0" + (start_date_dp.getMonth() + 1);
                } else {
                    m = String.valueOf(start_date_dp.getMonth() + 1);
                }
                String d = "";
                if (start_date_dp.getDayOfMonth() <= 9) {
                    d = "0" + start_date_dp.getDayOfMonth();
                } else {
                    d = String.valueOf(start_date_dp.getDayOfMonth());
                }
                start_Data = start_date_dp.getYear() + "-" + m + "-" + d;
                start_tv.setText(start_Data);
                // The text colour changes from the placeholder colour so the user can see a date
                // has been picked.
                start_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowStartdate.dismiss();
            }
        });
    }

    /**
     * Same setup as the start-date popup, filling end_Data and end_tv.
     */
    private void initEndPwDate() {
        endDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowEnddate = new PopupWindow(endDateview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowEnddate.setFocusable(true);
        popupWindowEnddate.setOutsideTouchable(false);
        popupWindowEnddate.setBackgroundDrawable(new BitmapDrawable());

        end_date_dp = (DatePicker) endDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(end_date_dp, this);
        e_date_cancel = (LinearLayout) endDateview.findViewById(R.id.pw_common_date_cancel);
        e_date_confirm = (LinearLayout) endDateview.findViewById(R.id.pw_common_date_confirm);

        e_date_cancel.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                popupWindowEnddate.dismiss();
            }
        });

        e_date_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String m = "";
                if (end_date_dp.getMonth() + 1 <= 9) {
                    m = "0" + (end_date_dp.getMonth() + 1);
                } else {
                    m = String.valueOf(end_date_dp.getMonth() + 1);
                }
                String d = "";
                if (end_date_dp.getDayOfMonth() <= 9) {
                    d = "0" + end_date_dp.getDayOfMonth();
                } else {
                    d = String.valueOf(end_date_dp.getDayOfMonth());
                }
                end_Data = end_date_dp.getYear() + "-" + m + "-" + d;
                end_tv.setText(end_Data);
                end_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowEnddate.dismiss();
            }
        });
    }

    /**
     * The parameter shadows the field, so the status code is written through this.type. All four
     * tabs are reset to plain first, then the chosen one is highlighted. An unknown number leaves
     * the status unchanged but still reloads.
     */
    private void showBottom(int type) {
        all_ll.setBackgroundResource(0);
        publish_ll.setBackgroundResource(0);
        daishenhe_ll.setBackgroundResource(0);
        closed_ll.setBackgroundResource(0);

        all_tv.setTextColor(getResources().getColor(R.color.common_three));
        publish_tv.setTextColor(getResources().getColor(R.color.common_three));
        daishenhe_tv.setTextColor(getResources().getColor(R.color.common_three));
        closed_tv.setTextColor(getResources().getColor(R.color.common_three));

        switch (type) {
            case 1:
                this.type = "10";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2:
                this.type = "11";
                publish_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                publish_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 3:
                this.type = "12";
                closed_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                closed_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 4:
                this.type = "100";
                daishenhe_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                daishenhe_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            default:
                break;
        }

        // Every tab change, submit included, starts again from page 1 with the loading view shown.
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }

    // 打开右边菜单
    public void OpenRightMenu() {
        order_dl.openDrawer(Gravity.RIGHT);
        order_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    // 关闭右边菜单
    public void CloseRightMenu() {
        order_dl.closeDrawer(Gravity.RIGHT);
        order_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    /**
     * Reloads the list from page 1 when a GlobalParams.MAIJIAXIU_LIST_REFRESH broadcast arrives,
     * even if a load is running; the generation bump in refresh drops the older reply.
     */
    private class refreshBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive","onReceive");
            ll_load.setVisibility(View.VISIBLE);
            refresh();
        }
    }

    //菜单点击
    View.OnClickListener screenOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            OpenRightMenu();
        }
    };

    /**
     * Handles the empty-state button. With goHome it opens MainTabActivity on fragment 1;
     * otherwise, once the empty hint has set allCommodty, it clears every filter and reloads the
     * first tab.
     */
    View.OnClickListener homeOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (goHome) {
                Intent mainintent = new Intent(BuyingShowApplyActivity.this, MainTabActivity.class);
                mainintent.putExtra("fragment_id", 1);
                startActivity(mainintent);
            } else {
                if (allCommodty == true) {
                    clearData();
                    showBottom(1);
                }
            }
        }

    };

    /**
     * Created while the activity is constructed on the main thread, so messages run there. The
     * codes are: 100, no network; 101, a page arrived; 102, empty result or failure; 104, last
     * page reached; 111, reload. Exceptions are logged and dropped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Each result case first checks msg.arg1 against loadGeneration and drops stale
                // messages before touching any view.
                switch (msg.what) {

                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        // No network: hides the loading views and footer and clears isRefresh so a
                        // later scroll or swipe can try again.
                        if (msg.arg1 != loadGeneration) break;
                        ll_load.setVisibility(View.GONE);
                        body_sw.setRefreshing(false);
                        body_lv.removeFooterView(listviewFooter);
                        isRefresh = false;
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        if (msg.arg1 != loadGeneration) break;

                        // 显示数据
                        ll_no_hint.setVisibility(View.GONE);
                        // Reads the page the worker attached to this message.
                        List<BuyingShowOrderInfo> page = (List<BuyingShowOrderInfo>) msg.obj;
                        lvAdapter.addSubList(page);
                        // pageIndex moves on only after a full page. With pageSize 8, a page of 8
                        // moves it from 1 to 2; a page of 5 leaves it, and message 104 marks the
                        // end.
                        if (page.size() >= pageSize) {
                            pageIndex += 1;
                        }
                        lvAdapter.notifyDataSetChanged();
                        body_sw.setRefreshing(false);

                        isRefresh = false;
                        body_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);

                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        if (msg.arg1 != loadGeneration) break;
                        // The empty hint appears only when nothing has loaded yet. A failed next
                        // page with rows already shown just hides the hint and keeps the rows.
                        if (lvAdapter == null || lvAdapter.getCount() == 0) {
                            ll_no_hint.setVisibility(View.VISIBLE);

                            tips_tv.setText("没有相关的订单哦~");
                            // In either branch the button reads "全部订单" and allCommodty becomes
                            // true, so a tap on click_tv resets the filters through homeOnclick.
                            if (seller.equals("") && name.equals("") && order.equals("") && start_Data.equals("") && end_Data.equals("")) {
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部订单");
                                allCommodty = true;
                            } else {
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部订单");
                                allCommodty = true;
                            }
                        } else {
                            ll_no_hint.setVisibility(View.GONE);
                        }

                        ll_load.setVisibility(View.GONE);
                        body_sw.setRefreshing(false);
                        body_lv.removeFooterView(listviewFooter);
                        isRefresh = false;
                        break;
                    // The worker sends this right after the success message, from the same thread
                    // to the same handler, so it is handled after the short page is added.
                    // isRefresh is already false by then.
                    case 104:
                        if (msg.arg1 != loadGeneration) break;
                        body_lv.addFooterView(listviewFooterEnd);
                        islast = true;
                        break;
                    // Reload request, not stamped with a generation; it runs refresh at once.
                    case 111:
                        ll_load.setVisibility(View.VISIBLE);
                        refresh();
                        break;
                }
            } catch (Exception e) {
                // Any exception in a case is logged and dropped, so the views keep whatever state
                // that case had reached.
                Log.i("Exception", "handleMessage: "+e.toString());
            }
        }
    };

    /**
     * Runs on a worker thread started by loadMore. It reads pageIndex and the filter fields as
     * they are when it runs, and reports through handler messages.
     */
    Runnable getHavaBoughtOrderRunnable = new Runnable() {
        @Override
        public void run() {
            // The generation is read before the network call, so a refresh that happens during the
            // call makes this reply stale.
            int generation = loadGeneration;
            try {
                // With no network no request is made and only the no-network message is sent.
                if (!NetWorkHelper.isNetworkAvailable(BuyingShowApplyActivity.this)) {
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, generation, 0).sendToTarget();
                } else {
                    Log.i("platform",platform);
                    List<BuyingShowOrderInfo> page = myData.getBuyingShowApplyOrder(pageIndex, pageSize, type, platform, seller, returngoods, evaluate, name, order, start_Data, end_Data, typeS, act,sbuyer_taobao_name);
                    // A null or empty page counts as failure: with an empty list it shows the
                    // empty hint, otherwise it only ends the load.
                    if (page == null || page.isEmpty()) {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, generation, 0).sendToTarget();
                    } else {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, generation, 0, page).sendToTarget();
                        // A page shorter than pageSize means there are no more pages, so 104
                        // follows the success message.
                        if (page.size() < pageSize) {
                            handler.obtainMessage(104, generation, 0).sendToTarget();
                        }
                    }
                }
            } catch (Exception e) {
                Log.v("已购买订单列表", e.toString());
                // Any exception in the request is reported as failure, so isRefresh is cleared and
                // the loading views hide.
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, generation, 0).sendToTarget();
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }
}
