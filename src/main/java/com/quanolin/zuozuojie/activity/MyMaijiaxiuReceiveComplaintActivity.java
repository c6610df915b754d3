/*
 * Shows the complaints the user has received as a paged, pull-to-refresh list, with three status
 * tabs and a right-hand filter drawer. Every fresh load goes through refresh(), which clears the
 * list and starts getReceiveComplaintsRunnable on a new thread. The runnable fetches one page for
 * the current filter fields through MyData and posts the result to handler, which appends the
 * rows, advances pageIndex or marks the last page, and clears the busy flags. Scrolling to idle
 * loads the next page. Tab clicks, the drawer's submit button, the empty-state button, a 111
 * message and the MAIJIAXIU_APPLY_ORDER broadcast each restart from page one. The filter fields
 * are written on the main thread and read by the worker when it builds its request.
 */
package com.quanolin.zuozuojie.activity;

import android.app.ActionBar;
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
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
import com.quanolin.zuozuojie.adapter.MaijiaxiuReceiveComplaintAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.MaijiaxiuReceiveComplaintslistInfo;
import com.quanolin.zuozuojie.util.DatePickerUitl;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MyMaijiaxiuReceiveComplaintActivity extends CommonActivity implements View.OnClickListener {
    private TitleView titleview;
    /**
     * Adapters for the drawer's four option lists (activity kind, platform, complaint state, show
     * type); each marks the chosen row through setSelectItem.
     */
    private CommonScreenLvAdapter actLvAdapter, act_platform_LvAdapter, complaints_LvAdapter, typeLvAdapter;
    private LinearLayout bottom_ll, close_ll, act_platform_ll, state_ll, confirm_ll, all_ll, dispose_ll, common_loadling_ll, common_nohint_ll, e_date_cancel, e_date_confirm, s_date_cancel, s_date_confirm, text_ll, type_ll, act_ll;
    private DrawerLayout dl;
    private TextView dispose_tv, confirm_tv, all_tv, start_tv, end_tv, reset_tv, submit_tv, text_tv, act_platform_tv, type_tv, state_tv, act_tv;
    private ImageView act_iv, type_iv, state_iv, act_platform_iv;
    private List<MaijiaxiuReceiveComplaintslistInfo> list;
    private MyListView state_lv, act_platform_lv, type_lv, act_lv;
    private SwipeRefreshLayout sw;
    private ListView lv;
    private MaijiaxiuReceiveComplaintAdapter lvAdapter;
    private DatePicker start_date_dp, end_date_dp;
    /**
     * listviewFooter is inflated once and added only for scroll-triggered loads; headView is the
     * list's first row, so every data row's list position is its data index plus one.
     */
    private View listviewFooter, headView, startDateview, endDateview;
    private PopupWindow popupWindowStartdate, popupWindowEnddate;
    private MyData myData;
    private ClearEditText maijiataobaonumber, complaint_number_et, seller_et, name_et, order_et;
    /**
     * Date bounds in year-month-day form with two-digit month and day, built by the date popups;
     * an empty string sends no bound.
     */
    private String start_Data = "";
    private String end_Data = "";
    /**
     * The 1-based page the next load asks for; refresh() resets it to 1 and the handler moves it
     * on only after a full page.
     */
    private int pageIndex = 1;
    /**
     * Rows per request; a page shorter than this marks the end of the data.
     */
    private int pageSize = 8;
    private int visibleLastIndex = 0;
    /**
     * Status code "0" to "4" set by showBottom and sent as the first query argument.
     */
    private String type = "0";
    /**
     * seller, name, order and complaint_number are copied from the drawer's edit fields only on
     * submit, so typing alone never changes the query.
     */
    private String seller = "";
    private String name = "";
    private String order = "";
    private String complaint_number = "";
    private List<String> complaints_state_list, act_platform_list, type_list, act_list;
    /**
     * The four *State flags are true while their option list is collapsed. islast is set by
     * message 104 and cleared by refresh(). isRefresh is true while a load is in flight. goHome
     * and allCommodty choose what the empty-state button does.
     */
    private boolean typeState = true, actState = true, islast, isRefresh, act_platform_State = true, complaints_state_State = true, goHome = false, allCommodty = false;
    /**
     * The *_select fields hold the chosen label; typeS ("", "N", "Y") and act ("", "A", "B") hold
     * the codes that are actually sent. act_platform_select holds the platform label, with ""
     * standing for all platforms.
     */
    private String complaints_state_select = "全部", act_platform_select = "", type_select = "全部", typeS = "", act_select = "全部", act = "";
    /**
     * Buyer account name filter, copied from its edit field on submit and cleared by reset.
     */
    private String sbuyer_taobao_name = "";
    /**
     * Raised by refresh(). The worker's messages carry the value read when it started, and the
     * handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it reloads the list only while this
     * activity exists.
     */
    private OrderDetailsBroad broadcastReceiver;
    /**
     * The steps run in order: the views and lvAdapter must exist before refresh() uses them, and
     * the date popups must be built before their buttons can be clicked.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_maijiaxiu_receive_complaint);
        myData = new MyData();
        // 注册广播
        broadcastReceiver = new OrderDetailsBroad();
        IntentFilter filter = new IntentFilter();
        filter.addAction(GlobalParams.MAIJIAXIU_APPLY_ORDER);
        registerReceiver(broadcastReceiver, filter);
        initTips();
        initView();
        initStartPwDate();
        initEndPwDate();
        refresh();
    }

    private void initView() {
        titleview = findViewById(R.id.receive_complaint_titleview);
        titleview.setTitleText("我收到的投诉");
        titleview.showImageView(true);
        dl = findViewById(R.id.receive_complaint_dl);
        // Locked closed so that a swipe cannot open the filter drawer; only the title bar's right
        // icon opens it, through OpenRightMenu.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        all_ll = findViewById(R.id.receive_complaint_all_ll);
        all_tv = findViewById(R.id.receive_complaint_all_tv);
        dispose_ll = findViewById(R.id.receive_complaint_dispose_ll);
        dispose_tv = findViewById(R.id.receive_complaint_dispose_tv);
        confirm_ll = findViewById(R.id.receive_complaint_confirm_ll);
        confirm_tv = findViewById(R.id.receive_complaint_confirm_tv);
        common_nohint_ll = findViewById(R.id.common_nohint_ll);
        common_loadling_ll = findViewById(R.id.common_loadling_ll);
        sw = findViewById(R.id.receive_complaint_sw);
        sw.setColorSchemeResources(R.color.common_tone);
        lv = findViewById(R.id.receive_complaint_lv);
        bottom_ll = findViewById(R.id.receive_complaint_bottom_ll);
        close_ll = findViewById(R.id.receive_complaint_close_ll);
        act_platform_ll = findViewById(R.id.receive_complaint_act_platform_ll);
        act_platform_tv = findViewById(R.id.receive_complaint_act_platform_tv);
        act_platform_iv = findViewById(R.id.receive_complaint_act_platform_iv);
        act_platform_lv = findViewById(R.id.receive_complaint_act_platform_lv);
        state_ll = findViewById(R.id.receive_complaint_state_ll);
        state_tv = findViewById(R.id.receive_complaint_state_tv);
        state_iv = findViewById(R.id.receive_complaint_state_iv);
        state_lv = findViewById(R.id.receive_complaint_state_lv);
        type_ll = findViewById(R.id.buyingshow_right_type_ll);
        type_tv = findViewById(R.id.buyingshow_right_type_tv);
        type_iv = findViewById(R.id.buyingshow_right_type_iv);
        type_lv = findViewById(R.id.buyingshow_right_type_lv);
        act_ll = findViewById(R.id.buyingshow_right_act_ll);
        act_tv = findViewById(R.id.buyingshow_right_act_tv);
        act_iv = findViewById(R.id.buyingshow_right_act_iv);
        act_lv = findViewById(R.id.buyingshow_right_act_lv);
        seller_et = findViewById(R.id.receive_complaint_seller_et);
        maijiataobaonumber = findViewById(R.id.buyingshow_right_maijiataobaonumber_et);
        name_et = findViewById(R.id.receive_complaint_name_et);
        order_et = findViewById(R.id.receive_complaint_order_et);
        complaint_number_et = findViewById(R.id.receive_complaint_complaint_number_et);
        start_tv = findViewById(R.id.receive_complaint_start_tv);
        end_tv = findViewById(R.id.receive_complaint_end_tv);
        reset_tv = findViewById(R.id.receive_complaint_reset_tv);
        submit_tv = findViewById(R.id.receive_complaint_submit_tv);
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);
        headView = View.inflate(this,R.layout.hava_bought_head,null);
        text_ll = (LinearLayout)headView.findViewById(R.id.hava_bought_ll);
        text_tv = (TextView)headView.findViewById(R.id.hava_bought_tv);
        text_ll.setVisibility(View.VISIBLE);
        text_tv.setText("逾期未处理商家投诉，系统将暂停试客参与活动或限制提现，需主动联系客服才可开通！");
        // The header is added before setAdapter, which older Android versions require, and it
        // takes list position 0.
        lv.addHeaderView(headView);

        all_ll.setOnClickListener(this);
        dispose_ll.setOnClickListener(this);
        confirm_ll.setOnClickListener(this);
        close_ll.setOnClickListener(this);
        act_platform_ll.setOnClickListener(this);
        state_ll.setOnClickListener(this);
        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        type_ll.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        act_ll.setOnClickListener(this);
        titleview.setRightIvListener(screenOnclick);
        // click_tv is the empty-state button; homeOnclick decides from goHome and allCommodty
        // whether it opens the home tab or clears the filters.
        click_tv.setOnClickListener(homeOnclick);

        // The adapter is given this activity's handler so it can post messages that handleMessage
        // processes.
        lvAdapter = new MaijiaxiuReceiveComplaintAdapter(this,handler);
        lv.setAdapter(lvAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it;
                // Position 0 is the header and positions past the data are the footer, so only
                // positions 1..size open details. For example, position 1 opens data row 0.
                if(position != 0 && position <= lvAdapter.getList().size()){
                    it = new Intent(MyMaijiaxiuReceiveComplaintActivity.this, MaijiaxiuComplaintParticularsActivity.class);
                    List<MaijiaxiuReceiveComplaintslistInfo> list = lvAdapter.getList();
                    it.putExtra("pkid", list.get(position-1).getPkid());
                    it.putExtra("norder_id", lvAdapter.getList().get(position-1).getNorder_id());
                    it.putExtra("type", "买家秀收到投诉");
                    startActivity(it);
                }
            }
        });
        //滚动条滑动事件
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Loads the next page once scrolling stops, unless the last page was reached
                // (islast) or a load is already running (isRefresh).
                int itemsLastIndex = lvAdapter.getCount() - 1;//数据集最后一项的索引
                int lastIndex = itemsLastIndex;
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastIndex == itemsLastIndex&&!islast&&!isRefresh) {
                    //加载更多功能的代码
                    lv.addFooterView(listviewFooter);
                    // Set before the thread starts, so a second idle event cannot start a second
                    // overlapping load of the same page.
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ignored while a load runs; the spinner then stops when that load's success or
                // failure message clears it.
                synchronized (this) {
                    if (!isRefresh) {
                        refresh();
                    }
                }
            }
        });
        act_platform_list = new ArrayList<>();
        act_platform_list.add("全部");
        act_platform_list.add("淘宝");
        act_platform_list.add("天猫");
        act_platform_LvAdapter = new CommonScreenLvAdapter(this, act_platform_list);
        act_platform_lv.setAdapter(act_platform_LvAdapter);
        act_platform_LvAdapter.notifyDataSetChanged();
        act_platform_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                act_platform_select = act_platform_list.get(position);
                Log.i("act_platform_select", act_platform_select);
                act_platform_tv.setText(act_platform_select);
                // The label is shown as picked, but "全部" is stored as "" so that no platform
                // filter is sent.
                if (act_platform_select.equals("全部")) {
                    act_platform_select = "";
                }
                act_platform_LvAdapter.setSelectItem(position);
                act_platform_LvAdapter.notifyDataSetChanged();
            }
        });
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
                // Maps the label to the code sent as typeS; for example, "模特秀" sends "Y" and "全部"
                // sends "".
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
        // The chosen state is only stored here; submit turns it into a showBottom index and so
        // into the type code.
        complaints_state_list = new ArrayList<>();
        complaints_state_list.add("全部");
        complaints_state_list.add("等待试客处理");
        complaints_state_list.add("等待客服处理");
        complaints_state_list.add("已完成");
        complaints_state_list.add("已取消");
        complaints_LvAdapter = new CommonScreenLvAdapter(this, complaints_state_list );
        state_lv.setAdapter(complaints_LvAdapter);
        complaints_LvAdapter.notifyDataSetChanged();
        state_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                complaints_state_select = complaints_state_list.get(position);
                Log.i("complaints_state_select", complaints_state_select);
                state_tv.setText(complaints_state_select);
                complaints_LvAdapter.setSelectItem(position);
                complaints_LvAdapter.notifyDataSetChanged();
            }
        });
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
                // Maps the label to the code sent as act; for example, "商家自主审核" sends "B".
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
    }


    /**
     * Starts over from page one: raising loadGen makes the handler drop any message still coming
     * from an older worker, isRefresh blocks scroll and swipe loads, and the adapter is emptied
     * before the new first page arrives.
     */
    private void refresh() {
        ll_load.setVisibility(View.VISIBLE);
        islast = false;
        pageIndex = 1;
        loadGen++;
        isRefresh = true;
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    /**
     * Each call starts a new thread. Callers set isRefresh first; the pageIndex and filters used
     * are those the thread reads when it runs.
     */
    private void loadMore() {
        Log.i("loadMore", "loadMore");
        new Thread(getReceiveComplaintsRunnable).start();
    }

    /**
     * Created while the activity is constructed on the main thread, so messages posted from the
     * worker run on the main thread and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Message 111 passes whatever its arg1 holds. Any other message from an older load
                // is dropped. For example, loadGen 3 becomes 4 on a tab click, and a late result
                // tagged 3 is ignored.
                if (msg.what != 111 && msg.arg1 != loadGen) {
                    return;
                }
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        ll_no_hint.setVisibility(View.GONE);
                        list = (List<MaijiaxiuReceiveComplaintslistInfo>) msg.obj;
                        // Only a full page moves to the next page; a short page keeps pageIndex,
                        // and message 104 stops further loads.
                        if (list.size() >= pageSize) {
                            pageIndex++;
                        }
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();
                        sw.setRefreshing(false);
                        isRefresh = false;
                        // Also called when refresh() started the load and no footer was added.
                        lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        common_top_ll.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        // The empty state is shown only when no rows are displayed; a failed later
                        // page leaves the rows already loaded in place.
                        if (lvAdapter == null || lvAdapter.getCount() == 0) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的投诉哦~");
                            Log.i("111", "1111");
                            common_top_ll.setVisibility(View.VISIBLE);
                            common_top_tv.setText("逾期未处理商家投诉，系统将暂停试客参与活动或限制提现，需主动联系客服才可开通！");
                            click_tv.setText("去首页看看");
                            // If any text or date filter is set, the empty-state button becomes
                            // "全部投诉". allCommodty then makes homeOnclick clear those filters and
                            // reload. Otherwise goHome makes it open the home tab.
                            goHome = true;
                            if (!seller.equals("")||!name.equals("")||!order.equals("")||!complaint_number.equals("")||!start_Data.equals("")||!end_Data.equals("")){
                                goHome = false;
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部投诉");
                                allCommodty = true;
                            }
                        } else {
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        ll_load.setVisibility(View.GONE);
                        sw.setRefreshing(false);
                        isRefresh = false;
                        lv.removeFooterView(listviewFooter);
                        break;
                    // Sent after a short page; it stops scroll loads until the next refresh().
                    case 104:
                        islast = true;
                        break;
                    // Reloads from page one, using the filters as they stand.
                    case 111:
                        refresh();
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };
    Runnable getReceiveComplaintsRunnable = new Runnable() {
        @Override
        public void run() {
            // Captures the generation this load belongs to; every message it sends carries this
            // value in arg1.
            final int gen = loadGen;
            try {
                // Without a network, nothing is requested, and the handler shows the empty state
                // if the list is empty.
                if (!NetWorkHelper.isNetworkAvailable(MyMaijiaxiuReceiveComplaintActivity.this)) {
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                    return;
                }
                Log.i("type:", type);
                Log.i("start_Data:", start_Data);
                Log.i("end_Data:", end_Data);
                Log.i("name:", name);
                Log.i("order:", order);
                Log.i("complaint_number:", complaint_number);
                Log.i("seller:", seller);
                Log.i("act_platform_select:", act_platform_select);
                Log.i("pageIndex:", pageIndex + "");
                Log.i("pageSize:", pageSize + "");
                // This runs on a worker thread and hands the page to the UI thread in message 101.
                List<MaijiaxiuReceiveComplaintslistInfo> page = myData.getMaijiaxiuReceiveComplaintslistInfo(type, start_Data, end_Data, name, order, complaint_number, seller, act_platform_select, pageIndex, pageSize,typeS,act,sbuyer_taobao_name);
                // A null or empty page is reported as a failure. For example, an empty page 2
                // leaves the page 1 rows shown and hides the no-data hint.
                if (page != null && !page.isEmpty()) {
                    handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                    // A full page of pageSize (8) rows makes the handler move pageIndex on to the
                    // next page. A shorter page marks the end instead. For example, 8 rows on
                    // page 1 set pageIndex to 2, while 5 rows send 104 and leave pageIndex
                    // unchanged.
                    if (page.size() < pageSize) {
                        // Sent after the success message with the same generation, so the rows are
                        // added before islast is set.
                        handler.obtainMessage(104, gen, 0).sendToTarget();
                    }
                    return;
                }
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            } catch (Exception e) {
                // Any exception while fetching becomes a request failure, so the busy flags and
                // spinner are still cleared.
                Log.v("收到投诉列表", e.toString());
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The three tabs map to status indexes 0 to 2; showBottom also reloads.
        if (id == R.id.receive_complaint_all_ll) {
            showBottom(0);
        } else if (id == R.id.receive_complaint_dispose_ll) {
            showBottom(1);
        } else if (id == R.id.receive_complaint_confirm_ll) {
            showBottom(2);
        } else if (id == R.id.receive_complaint_close_ll) {
            CloseRightMenu();
        } else if (id == R.id.receive_complaint_act_platform_ll) {
            // Each header toggles its option list; the arrow points up while the list is open.
            if (act_platform_State) {
                act_platform_iv.setImageResource(R.drawable.common_top);
                act_platform_lv.setVisibility(View.VISIBLE);
                act_platform_State = false;
            } else {
                act_platform_iv.setImageResource(R.drawable.common_bottom);
                act_platform_lv.setVisibility(View.GONE);
                act_platform_State = true;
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
            Log.i("111", "type_lltype_lltype_ll");
            if (typeState) {
                type_iv.setImageResource(R.drawable.common_top);
                type_lv.setVisibility(View.VISIBLE);
                typeState = false;
            } else {
                type_iv.setImageResource(R.drawable.common_bottom);
                type_lv.setVisibility(View.GONE);
                typeState = true;
            }
        } else if (id == R.id.receive_complaint_state_ll) {
            if (complaints_state_State) {
                state_iv.setImageResource(R.drawable.common_top);
                state_lv.setVisibility(View.VISIBLE);
                complaints_state_State = false;
            } else {
                state_iv.setImageResource(R.drawable.common_bottom);
                state_lv.setVisibility(View.GONE);
                complaints_state_State = true;
            }
        } else if (id == R.id.receive_complaint_start_tv) {
            popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, -2, -2);
        } else if (id == R.id.receive_complaint_end_tv) {
            popupWindowEnddate.showAtLocation(endDateview, Gravity.CENTER, -2, -2);
        } else if (id == R.id.receive_complaint_reset_tv) {
            // Clears the drawer's controls along with the codes held only by the drawer, without
            // reloading. seller, name, order and complaint_number keep their values until the next
            // submit reads the now-empty fields.
            seller_et.setText("");
            name_et.setText("");
            order_et.setText("");
            act = "";
            sbuyer_taobao_name = "";
            complaint_number_et.setText("");
            maijiataobaonumber.setText("");
            start_tv.setText("开始时间");
            end_tv.setText("结束时间");
            start_Data = "";
            end_Data = "";
            typeS = "";
            act_platform_select = "";
            start_tv.setTextColor(getResources().getColor(R.color.common_b));
            end_tv.setTextColor(getResources().getColor(R.color.common_b));
            act_platform_tv.setText("全部");
            act_platform_State = true;
            act_platform_iv.setImageResource(R.drawable.common_bottom);
            act_platform_LvAdapter.notifyDataSetChanged();
            act_platform_LvAdapter.setSelectItem(0);
            complaints_state_select = "全部";
            state_tv.setText("全部");
            complaints_state_State = true;
            state_iv.setImageResource(R.drawable.common_bottom);
            complaints_LvAdapter.notifyDataSetChanged();
            complaints_LvAdapter.setSelectItem(0);
            act_select = "全部";
            act_tv.setText("全部");
            actState = true;
            act_iv.setImageResource(R.drawable.common_bottom);
            actLvAdapter.notifyDataSetChanged();
            actLvAdapter.setSelectItem(0);
            act_lv.setVisibility(View.GONE);
            act_platform_select = "";
            act_platform_tv.setText("全部");
            act_platform_State = true;
            act_platform_iv.setImageResource(R.drawable.common_bottom);
            act_platform_LvAdapter.notifyDataSetChanged();
            act_platform_LvAdapter.setSelectItem(0);
            act_platform_lv.setVisibility(View.GONE);
            type_select = "";
            type_tv.setText("全部");
            typeState = true;
            type_iv.setImageResource(R.drawable.common_bottom);
            typeLvAdapter.notifyDataSetChanged();
            typeLvAdapter.setSelectItem(0);
            type_lv.setVisibility(View.GONE);
            state_lv.setVisibility(View.GONE);
        } else if (id == R.id.receive_complaint_submit_tv) {
            seller = seller_et.getText().toString().trim();
            name = name_et.getText().toString().trim();
            sbuyer_taobao_name = maijiataobaonumber.getText().toString().trim();
            order = order_et.getText().toString().trim();
            complaint_number = complaint_number_et.getText().toString().trim();
            // Maps the state label to a status index, for example "已完成" to 3, which becomes type
            // "3" and triggers a reload. The drawer is then closed.
            if (complaints_state_select.equals("全部")) {
                showBottom(0);
            } else if (complaints_state_select.equals("等待试客处理")) {
                showBottom(1);
            } else if (complaints_state_select.equals("等待客服处理")) {
                showBottom(2);
            }  else if (complaints_state_select.equals("已完成")) {
                showBottom(3);
            } else if (complaints_state_select.equals("已取消")) {
                showBottom(4);
            }
            CloseRightMenu();
        }
    }

    /**
     * 初始化开始选择时间
     */
    private void initStartPwDate() {
        // Builds a full-screen focusable popup around a date picker; confirm writes start_Data and
        // the label, and cancel just dismisses it.
        startDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowStartdate = new PopupWindow(startDateview, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        popupWindowStartdate .setFocusable(true);
        popupWindowStartdate .setOutsideTouchable(false);
        popupWindowStartdate .setBackgroundDrawable(new BitmapDrawable());
        start_date_dp = (DatePicker) startDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(start_date_dp, this);
        s_date_cancel = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_cancel);
        s_date_confirm = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_confirm);
        s_date_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowStartdate.dismiss();
            }
        });
        s_date_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months start at 0, so 1 is added, and values below 10 get a leading
                // zero. For example, month index 2 and day 7 give "03" and "07".
                String month = start_date_dp.getMonth() + 1 <= 9 ? "0" + (start_date_dp.getMonth() + 1) : String.valueOf(start_date_dp.getMonth() + 1);
                String day = start_date_dp.getDayOfMonth() <= 9 ? "0" + start_date_dp.getDayOfMonth() : String.valueOf(start_date_dp.getDayOfMonth());
                start_Data = start_date_dp.getYear() + "-" + month + "-" + day;
                // The label shows the same date unpadded with Chinese units, while start_Data
                // keeps the padded form for the query.
                start_tv.setText(start_date_dp.getYear() + "年" + (start_date_dp.getMonth() + 1) + "月" + start_date_dp.getDayOfMonth() + "日");
                start_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowStartdate.dismiss();
            }
        });
    }

    /**
     * 初始化结束选择时间
     */
    private void initEndPwDate() {
        // Same popup as the start date, writing end_Data and end_tv instead.
        endDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowEnddate = new PopupWindow(endDateview, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        popupWindowEnddate.setFocusable(true);
        popupWindowEnddate.setOutsideTouchable(false);
        popupWindowEnddate.setBackgroundDrawable(new BitmapDrawable());
        end_date_dp = (DatePicker) endDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(end_date_dp, this);
        e_date_cancel = (LinearLayout) endDateview.findViewById(R.id.pw_common_date_cancel);
        e_date_confirm = (LinearLayout) endDateview.findViewById(R.id.pw_common_date_confirm);
        e_date_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowEnddate.dismiss();
            }
        });
        e_date_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String month = end_date_dp.getMonth() + 1 <= 9 ? "0" + (end_date_dp.getMonth() + 1) : String.valueOf(end_date_dp.getMonth() + 1);
                String day = end_date_dp.getDayOfMonth() <= 9 ? "0" + end_date_dp.getDayOfMonth() : String.valueOf(end_date_dp.getDayOfMonth());
                end_Data = end_date_dp.getYear() + "-" + month + "-" + day;
                end_tv.setText(end_date_dp.getYear() + "年" + (end_date_dp.getMonth() + 1) + "月" + end_date_dp.getDayOfMonth() + "日");
                end_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowEnddate.dismiss();
            }
        });
    }

    private void showBottom(int num) {
        // Clears all three tabs first, so only the chosen tab keeps the underline and accent
        // color.
        all_ll.setBackgroundResource(0);
        dispose_ll.setBackgroundResource(0);
        confirm_ll.setBackgroundResource(0);
        all_tv.setTextColor(getResources().getColor(R.color.common_three));
        dispose_tv.setTextColor(getResources().getColor(R.color.common_three));
        confirm_tv.setTextColor(getResources().getColor(R.color.common_three));
        switch (num) {
            case 0:
                type = "0";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 1:
                type = "1";
                dispose_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                dispose_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2:
                type = "2";
                confirm_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                confirm_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            // Statuses 3 and 4 come only from the drawer and have no tab of their own, so the
            // "all" tab is highlighted for them.
            case 3:
                type = "3";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 4:
                type = "4";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
        }
        // Every status change reloads from page one.
        refresh();
    }

    /**
     * 右上角筛选
     */
    View.OnClickListener screenOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the drawer that initView locked closed.
            OpenRightMenu();
        }
    };
    public void OpenRightMenu(){
        dl.openDrawer(Gravity.RIGHT);
        // Unlocked so that the open drawer can also be swiped shut.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,Gravity.RIGHT);
    }

    public void CloseRightMenu() {
        dl.closeDrawer(Gravity.RIGHT);
        // Left unlocked after closing, so the drawer can then be opened by swiping as well.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    View.OnClickListener homeOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // goHome opens MainTabActivity with fragment_id 1. allCommodty clears the seller,
            // name, order, complaint number and dates, then reloads with status "0"; the platform,
            // type, act and buyer-name filters keep their values.
            if (goHome) {
                Intent intent = new Intent(MyMaijiaxiuReceiveComplaintActivity.this, MainTabActivity.class);
                intent.putExtra("fragment_id", 1);
                startActivity(intent);
            } else if (allCommodty) {
                seller = "";
                name = "";
                order = "";
                complaint_number = "";
                start_Data = "";
                end_Data = "";
                showBottom(0);
            }
        }
    };

    @Override
    protected void onDestroy() {

        // Unregistered before super.onDestroy(), so no broadcast reaches the activity once it is
        // destroyed.
        if(broadcastReceiver != null){
            unregisterReceiver(broadcastReceiver);
        }

        super.onDestroy();
    }

    /**
     * 买家秀订单广播
     *
     */
    private class OrderDetailsBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive","onReceive");
            // A receiver registered without a handler runs on the main thread, so refresh() can
            // update the adapter directly; the reload starts from page one with the current
            // filters.
            refresh();
        }
    }

}
