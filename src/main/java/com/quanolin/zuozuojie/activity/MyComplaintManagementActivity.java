/*
 * Shows a paged list of the complaints this user has filed, with status tabs along the top and a
 * right-hand drawer of filters (buyer, seller, name, order, complaint number, date range and
 * status). refresh() resets the paging state and calls loadMore(), which runs
 * getComplainManagementListRunnable on a new thread. That thread queries MyData with the current
 * filter fields and posts the result to handler, tagged with the loadGeneration it started under.
 * On the main thread, handler appends rows, advances pageIndex, marks the last page or shows the
 * empty hint. Scrolling to the end loads the next page; a swipe, the refresh broadcast or message
 * 111 start again from page 1.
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
import android.view.WindowManager;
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
import com.quanolin.zuozuojie.adapter.ComplainManagementLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.ComplainManagementListInfo;
import com.quanolin.zuozuojie.util.DatePickerUitl;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * ll_load, ll_no_hint, tips_tv, click_tv and initTips() are not declared here and so come from
 * CommonActivity; onCreate calls initTips() before initView(), and initView() sets a listener on
 * click_tv.
 */
public class MyComplaintManagementActivity extends CommonActivity implements View.OnClickListener {

    private TitleView titleview;

    /**
     * Holds the filter form; it starts locked closed, so an edge swipe cannot open it until
     * OpenRightMenu() unlocks it.
     */
    private DrawerLayout dl;

    private LinearLayout all_ll;
    private TextView all_tv;

    private LinearLayout check_pending_ll;
    private TextView check_pending_tv;

    private LinearLayout failure_audit_ll;
    private TextView failure_audit_tv;

    private LinearLayout dispose_ll;
    private TextView dispose_tv;

    private LinearLayout confirm_ll;
    private TextView confirm_tv;

    private LinearLayout common_nohint_ll;

    private LinearLayout common_loadling_ll;

    private SwipeRefreshLayout sw;
    private ListView lv;

    /**
     * Accumulates rows across pages; only refresh() clears it, so each loaded page is appended
     * after the previous one.
     */
    private ComplainManagementLvAdapter lvAdapter;

    private MyData myData;

    private ImageView complaint_state_iv;
    private MyListView state_lv;//投诉状态列表
    private TextView states_tv;


    private LinearLayout close_ll;
    private LinearLayout complaint_state_ll;

    private ClearEditText buyer_et;
    private ClearEditText seller_et;
    private ClearEditText name_et;
    private ClearEditText order_et;
    private ClearEditText complaint_number_et;
    private TextView start_tv;
    private TextView end_tv;
    /**
     * An empty string means no bound. The date popups store a yyyy-MM-dd value here right away,
     * and the load thread reads these fields directly, so a picked date applies to the next load
     * even without pressing submit.
     */
    private String start_Data="";
    private String end_Data="";

    private TextView reset_tv;
    private TextView submit_tv;

    private PopupWindow popupWindowStartdate;
    private View startDateview;
    private DatePicker start_date_dp;
    private LinearLayout s_date_cancel;
    private LinearLayout s_date_confirm;

    private PopupWindow popupWindowEnddate;
    private View endDateview;
    private DatePicker end_date_dp;
    private LinearLayout e_date_cancel;
    private LinearLayout e_date_confirm;


    private LinearLayout bottom_ll;
    /**
     * True while a page load is in flight. The swipe and scroll paths set it, and both result
     * messages clear it; while it is true neither path starts another load.
     */
    private boolean isRefresh;
    /**
     * Set by message 104 after a short page; it stops scroll-triggered loads until refresh()
     * clears it.
     */
    private boolean islast;
    private View listviewFooter;
    /**
     * Next page to request, counted from 1; refresh() resets it, and handler advances it only
     * after a full page.
     */
    private int pageIndex = 1;
    /**
     * Advanced by refresh(). Messages from a load started before the last refresh are ignored.
     */
    private int loadGeneration = 0;
    private int pageSize = 8;
    /**
     * Adapter position of the last visible row, kept by onScroll and compared in
     * onScrollStateChanged.
     */
    private int visibleLastIndex = 0;
    private OrderDetailsBroad broadcastReceiver;//列表刷新广播

    /**
     * Status code sent to the server; showBottom() sets it to selectId - 1 as text, so the default
     * "0" matches tab 1.
     */
    private String type = "0";
    /**
     * These query fields are copied from the inputs only on submit and cleared by homeOnclick; the
     * load thread and the empty-state check read them.
     */
    private String buyer = "";
    private String seller = "";
    private String name = "";
    private String order = "";
    private String complaint_number = "";
    /**
     * True means the status list in the drawer is collapsed; each tap on its header flips it.
     */
    private boolean complaintState = true;

    private boolean goHome = false;//点击提示按钮时是否跳转到首页
    private boolean allCommodty = false;//点击提示按钮时是否清空筛选条件显示全部投诉

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_complaint_management);
        myData = new MyData();
        broadcastReceiver = new OrderDetailsBroad();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GlobalParams.ACTION_INTENT_REFRESH);
        // Any ACTION_INTENT_REFRESH broadcast reloads from page 1 through OrderDetailsBroad;
        // onDestroy unregisters it.
        registerReceiver(broadcastReceiver, intentFilter); // 注册刷新广播
        initTips();
        initView();
        initStartPwDate();
        initEndPwDate();
        // Runs last because refresh() needs lvAdapter and ll_load, which the calls above create or
        // use.
        refresh();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.complaint_management_titleview);
        titleview.setTitleText("我发起的投诉");
        titleview.showImageView(true);


        dl = (DrawerLayout) findViewById(R.id.complaint_management_dl);
        // Locking closed keeps the filter drawer from opening by swipe before the title button is
        // tapped.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

        all_ll = (LinearLayout) findViewById(R.id.complaint_management_all_ll);
        all_tv = (TextView) findViewById(R.id.complaint_management_all_tv);

        check_pending_ll = (LinearLayout) findViewById(R.id.complaint_management_check_pending_ll);
        check_pending_tv = (TextView) findViewById(R.id.complaint_management_check_pending_tv);

        failure_audit_ll = (LinearLayout) findViewById(R.id.complaint_management_failure_audit_ll);
        failure_audit_tv = (TextView) findViewById(R.id.complaint_management_failure_audit_tv);

        dispose_ll = (LinearLayout) findViewById(R.id.complaint_management_dispose_ll);
        dispose_tv = (TextView) findViewById(R.id.complaint_management_dispose_tv);

        confirm_ll = (LinearLayout) findViewById(R.id.complaint_management_confirm_ll);
        confirm_tv = (TextView) findViewById(R.id.complaint_management_confirm_tv);

        common_nohint_ll = (LinearLayout) findViewById(R.id.common_nohint_ll);
        common_loadling_ll = (LinearLayout) findViewById(R.id.common_loadling_ll);

        sw = (SwipeRefreshLayout) findViewById(R.id.complaint_management_sw);
        sw.setColorSchemeResources(R.color.common_tone);
        lv = (ListView) findViewById(R.id.complaint_management_lv);
        bottom_ll = (LinearLayout) findViewById(R.id.complaint_management_bottom_ll);
        close_ll = (LinearLayout) findViewById(R.id.complaint_management_close_ll);
        complaint_state_ll = (LinearLayout) findViewById(R.id.complaint_management_complaint_state_ll);
        states_tv = findViewById(R.id.complaint_management_complaint_states_iv);
        complaint_state_iv = (ImageView) findViewById(R.id.complaint_management_complaint_state_iv);
        state_lv = (MyListView) findViewById(R.id.complaint_management_state_lv);
        buyer_et = (ClearEditText) findViewById(R.id.complaint_management_buyer_et);
        seller_et = (ClearEditText) findViewById(R.id.complaint_management_seller_et);
        name_et = (ClearEditText) findViewById(R.id.complaint_management_name_et);
        order_et = (ClearEditText) findViewById(R.id.complaint_management_order_et);
        complaint_number_et = (ClearEditText) findViewById(R.id.complaint_management_complaint_number_et);
        start_tv = (TextView) findViewById(R.id.complaint_management_start_tv);
        end_tv = (TextView) findViewById(R.id.complaint_management_end_tv);
        reset_tv = (TextView) findViewById(R.id.complaint_management_reset_tv);
        submit_tv = (TextView) findViewById(R.id.complaint_management_submit_tv);

        // Inflated once; the scroll listener adds it before each page load, and both result
        // messages remove it again.
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);

        all_ll.setOnClickListener(this);
        check_pending_ll.setOnClickListener(this);
        failure_audit_ll.setOnClickListener(this);
        dispose_ll.setOnClickListener(this);
        confirm_ll.setOnClickListener(this);
        close_ll.setOnClickListener(this);
        complaint_state_ll.setOnClickListener(this);
        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);

        titleview.setRightIvListener(screenOnclick);//打开筛选菜单
        click_tv.setOnClickListener(homeOnclick);//提示按钮点击

        // The adapter receives this activity's handler, so it can post messages to the same switch
        // that handles load results.
        lvAdapter = new ComplainManagementLvAdapter(MyComplaintManagementActivity.this, handler);
        lv.setAdapter(lvAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The loading footer has no row behind it.
                if (position >= lvAdapter.getList().size()) {
                    return;
                }
                Intent intent = new Intent(MyComplaintManagementActivity.this, MyComplaintParticularsActivity.class);
                intent.putExtra("pkid", lvAdapter.getList().get(position).getPkid());
                startActivity(intent);

            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // With 16 rows, itemsLastIndex is 15. If the list stops scrolling with row 15
                // visible, not on the last page and with no load running, the next page is
                // requested.
                int itemsLastIndex = lvAdapter.getCount() - 1;
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == itemsLastIndex && !islast && !isRefresh) {
                    // The footer goes on before isRefresh is set and the load starts, so the user
                    // sees the loading row while the thread runs.
                    lv.addFooterView(listviewFooter);
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Example: first visible 10 with 6 rows visible gives 10 + 6 - 1 = 15.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The isRefresh check keeps a swipe from starting a second reload while a load is
                // still running.
                synchronized (this) {
                    if (!isRefresh) {
                        isRefresh = true;
                        refresh();
                    }
                }
            }


        });

        // The label order sets the position used by state_lv and must match the text comparisons
        // in the submit branch of onClick.
        screen_list = new ArrayList<String>();
        screen_list.add("全部");
        screen_list.add("等待客服审核");
        screen_list.add("审核失败");
        screen_list.add("等待商家处理");
        screen_list.add("等待客服确定");
        screen_list.add("已完成");
        screen_list.add("已取消");



        screenLvAdapter = new CommonScreenLvAdapter(MyComplaintManagementActivity.this, screen_list);
        state_lv.setAdapter(screenLvAdapter);
        screenLvAdapter.notifyDataSetChanged();

        state_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Choosing a status only updates the label and the highlight; the query changes
                // only when submit maps screen_select to a tab.
                screen_select = screen_list.get(position);
                Log.i("screen_select",screen_select);
                states_tv.setText(screen_select);
                screenLvAdapter.setSelectItem(position);
                screenLvAdapter.notifyDataSetChanged();
            }
        });



    }


    /**
     * Shows the loading view, clears the last-page flag, returns to page 1, empties the adapter
     * and bumps loadGeneration before loading, so rows from an older query cannot be mixed into
     * the new list.
     */
    private void refresh() {
        ll_load.setVisibility(View.VISIBLE);
        islast = false;
        pageIndex = 1;
        loadGeneration++;
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    /**
     * Each call starts a new thread; the runnable reads pageIndex and the filter fields at the
     * moment it runs, not when loadMore() is called.
     */
    private void loadMore() {
        Log.i("loadMore", "loadMore");
        new Thread(getComplainManagementListRunnable).start();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.complaint_management_all_ll) {//全部
            // Tabs 1 to 5 reload right away with whatever query fields were last submitted.
            showBottom(1);
        } else if (id == R.id.complaint_management_check_pending_ll) {//等待审核
            showBottom(2);
        } else if (id == R.id.complaint_management_failure_audit_ll) {//审核失败
            showBottom(3);
        } else if (id == R.id.complaint_management_dispose_ll) {//等待商家处理
            showBottom(4);
        } else if (id == R.id.complaint_management_confirm_ll) {//等待客服确定
            showBottom(5);
        } else if (id == R.id.complaint_management_close_ll) {//关闭
            CloseRightMenu();
        } else if (id == R.id.complaint_management_complaint_state_ll) {//投诉状态
            // Expands the status list and points the arrow up on the first tap; collapses it on
            // the next.
            if(complaintState){
                complaint_state_iv.setImageResource(R.drawable.common_top);
                state_lv.setVisibility(View.VISIBLE);
                complaintState = false;
            }else{
                complaint_state_iv.setImageResource(R.drawable.common_bottom);
                state_lv.setVisibility(View.GONE);
                complaintState = true;
            }
        } else if (id == R.id.complaint_management_start_tv) {//开始日期
            // The popup is built once in initStartPwDate() and shown again on each tap, so the
            // picker keeps its last position.
            popupWindowStartdate.showAtLocation(startDateview,
                    Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        } else if (id == R.id.complaint_management_end_tv) {//结束日期
            popupWindowEnddate.showAtLocation(endDateview,
                    Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        } else if (id == R.id.complaint_management_reset_tv) {//重置

            // Clears the inputs, the date fields and the status choice; start_Data and end_Data
            // take effect on the next load, while buyer and the other query fields keep their old
            // values until submit.
            buyer_et.setText("");
            seller_et.setText("");
            name_et.setText("");
            order_et.setText("");
            complaint_number_et.setText("");
            start_tv.setText("开始时间");
            end_tv.setText("结束时间");
            start_Data="";
            end_Data="";
            start_tv.setTextColor(getResources().getColor(R.color.common_b));
            end_tv.setTextColor(getResources().getColor(R.color.common_b));

            screen_select = "全部";
            states_tv.setText(screen_select);
            complaintState = true;
            complaint_state_iv.setImageResource(R.drawable.common_bottom);
            screenLvAdapter.notifyDataSetChanged();
            // Moves the highlight in the status list back to its first entry, "全部".
            screenLvAdapter.setSelectItem(0);
            state_lv.setVisibility(View.GONE);

        } else if (id == R.id.complaint_management_submit_tv) {

            // Takes a trimmed snapshot of each input; the load thread reads these fields, not the
            // inputs.
            buyer = buyer_et.getText().toString().trim();
            seller = seller_et.getText().toString().trim();
            name = name_et.getText().toString().trim();
            order = order_et.getText().toString().trim();
            complaint_number = complaint_number_et.getText().toString().trim();

            // Maps the chosen label to a tab id; ids 6 and 7 (completed and cancelled) can be
            // reached only through this path. Each branch reloads through showBottom().
            if(screen_select.equals("全部")){
                showBottom(1);
            }else if(screen_select.equals("等待客服审核")){
                showBottom(2);
            }else if(screen_select.equals("审核失败")){
                showBottom(3);
            }else if(screen_select.equals("等待商家处理")){
                showBottom(4);
            }else if(screen_select.equals("等待客服确定")){
                showBottom(5);
            }else if(screen_select.equals("已完成")){
                showBottom(6);
            }else if(screen_select.equals("已取消")){
                showBottom(7);
            }

            // Closing the drawer also unlocks it, so later edge swipes can open it.
            CloseRightMenu();

        }
    }

    /**
     * Builds the start-date popup once: full screen and focusable, with a cancel button that just
     * dismisses it and a confirm button that writes start_Data.
     */
    private void initStartPwDate() {
        startDateview = getLayoutInflater().inflate(R.layout.pw_common_date,
                null, false);
        popupWindowStartdate = new PopupWindow(startDateview,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindowStartdate.setFocusable(true);
        popupWindowStartdate.setOutsideTouchable(false);
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());
        start_date_dp = startDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(start_date_dp,MyComplaintManagementActivity.this);
        s_date_cancel = startDateview.findViewById(R.id.pw_common_date_cancel);
        s_date_confirm = startDateview.findViewById(R.id.pw_common_date_confirm);
        s_date_cancel.setOnClickListener(new View.OnClickListener() {// 取消
            @Override
            public void onClick(View v) {
                popupWindowStartdate.dismiss();
            }
        });
        s_date_confirm.setOnClickListener(new View.OnClickListener() {// 确定
            @Override
            public void onClick(View v) {


                String month="";
                String dayOfMonth="";
                // DatePicker months start at 0, so index 2 becomes "03" and index 10 becomes "11";
                // days below 10 get the same leading zero.
                if(start_date_dp.getMonth()+1<=9){
                    month = "0"+(start_date_dp.getMonth()+1);
                }else{
                    month = String.valueOf(start_date_dp.getMonth()+1);
                }

                if(start_date_dp.getDayOfMonth()<=9){
                    dayOfMonth="0"+start_date_dp.getDayOfMonth();
                }else{
                    dayOfMonth=String.valueOf(start_date_dp.getDayOfMonth());
                }

                // Produces a zero-padded year-month-day string; for example, month index 0 and day
                // 5 give "-01-05" after the year.
                start_Data = start_date_dp.getYear() + "-" + month + "-"
                        + dayOfMonth;

                start_tv.setText(start_Data);
                start_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowStartdate.dismiss();


            }
        });
    }

    /**
     * Uses the same popup layout as the start date, but in a separate instance, so the two pickers
     * keep separate values.
     */
    private void initEndPwDate() {
        endDateview = getLayoutInflater().inflate(R.layout.pw_common_date,
                null, false);
        popupWindowEnddate = new PopupWindow(endDateview,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindowEnddate.setFocusable(true);
        popupWindowEnddate.setOutsideTouchable(false);
        popupWindowEnddate.setBackgroundDrawable(new BitmapDrawable());
        end_date_dp = endDateview.findViewById(R.id.pw_common_date_dp);

        DatePickerUitl.setDatePickerDividerColor(end_date_dp,MyComplaintManagementActivity.this);

        e_date_cancel = endDateview.findViewById(R.id.pw_common_date_cancel);
        e_date_confirm = endDateview.findViewById(R.id.pw_common_date_confirm);
        e_date_cancel.setOnClickListener(new View.OnClickListener() {// 取消
            @Override
            public void onClick(View v) {
                popupWindowEnddate.dismiss();
            }
        });
        e_date_confirm.setOnClickListener(new View.OnClickListener() {// 确定
            @Override
            public void onClick(View v) {
                String month="";
                String dayOfMonth="";
                if(end_date_dp.getMonth()+1<=9){
                    month = "0"+(end_date_dp.getMonth()+1);
                }else{
                    month = String.valueOf(end_date_dp.getMonth()+1);
                }

                if(end_date_dp.getDayOfMonth()<=9){
                    dayOfMonth="0"+end_date_dp.getDayOfMonth();
                }else{
                    dayOfMonth=String.valueOf(end_date_dp.getDayOfMonth());
                }

                // Same formatting as start_Data; the two dates are not compared with each other.
                end_Data = end_date_dp.getYear() + "-" + month + "-"
                        + dayOfMonth;

                end_tv.setText(end_Data);
                end_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowEnddate.dismiss();

            }
        });
    }


    /**
     * Created on the main thread during field setup, so every case below runs on the UI thread and
     * may touch views.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            try {
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS://设置数据
                        // Drops results from a load that started before the latest refresh(),
                        // because loadGeneration has moved on since then.
                        if (msg.arg1 != loadGeneration) {
                            break;
                        }
                        List<ComplainManagementListInfo> page = (List<ComplainManagementListInfo>) msg.obj;
                        ll_no_hint.setVisibility(View.GONE);
                        // The rows of this page arrive with message 101.
                        lvAdapter.addSubList(page);
                        lvAdapter.notifyDataSetChanged();
                        // With pageSize 8, a page of 8 rows moves pageIndex from 1 to 2; a page of
                        // 5 leaves it unchanged, and message 104 ends paging.
                        if (page.size() >= pageSize) {
                            pageIndex++;
                        }
                        sw.setRefreshing(false);
                        isRefresh = false;
                        // Removing the footer here pairs with the addFooterView in the scroll
                        // listener.
                        lv.removeFooterView(listviewFooter);

                        ll_load.setVisibility(View.GONE);

                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD://没有数据
                        if (msg.arg1 != loadGeneration) {
                            break;
                        }
                        // The hint appears only when the list is empty; a failed later page leaves
                        // the rows already shown in place.
                        if (lvAdapter == null || lvAdapter.getCount() == 0) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的投诉哦~");
                            click_tv.setText("去首页看看");
                            goHome = true;
                            allCommodty = false;

                            // If any query field is non-empty, the hint button offers to clear the
                            // filters instead of going to the home screen.
                            if(!buyer.equals("")||!seller.equals("")||!name.equals("")||
                                    !order.equals("")||!complaint_number.equals("")||!start_Data.equals("")||!end_Data.equals("")){
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部投诉");
                                allCommodty=true;
                                goHome = false;
                            }

                        } else {
                            ll_no_hint.setVisibility(View.GONE);
                        }

                        // Both outcomes end the same way: loading view hidden, swipe spinner
                        // stopped, footer removed, and new loads allowed.
                        ll_load.setVisibility(View.GONE);
                        sw.setRefreshing(false);
                        lv.removeFooterView(listviewFooter);
                        isRefresh = false;

                        break;
                    // The load thread posts 104 after the rows message, so the rows are appended
                    // before islast blocks further scroll loads.
                    case 104:
                        if (msg.arg1 == loadGeneration) {
                            islast = true;
                        }
                        break;
                    // Reloads from page 1; nothing in this class posts 111, but the adapter holds
                    // this handler and can.
                    case 111://刷新
                        refresh();
                        break;
                }
            } catch (Exception e) {
                // Any exception in a case is logged, and the rest of that message is skipped.
                Log.i("Exception", "handleMessage: "+e.toString());

            }
        }

    };

    Runnable getComplainManagementListRunnable = new Runnable() {

        @Override
        public void run() {
            // Captured at the start so every message from this run is tagged with the generation
            // it was asked for, even if refresh() runs meanwhile.
            int generation = loadGeneration;
            try {
                // 网络加载
                if (!NetWorkHelper.isNetworkAvailable(MyComplaintManagementActivity.this)) {
                    // No network is reported the same way as an empty page.
                    handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, generation, 0).sendToTarget();
                } else {
                    Log.i("pageIndex:", pageIndex+"");
                    Log.i("pageSize:", pageSize+"");
                    Log.i("type:", type);
                    Log.i("start_Data:", start_Data);
                    Log.i("end_Data:", end_Data);
                    Log.i("name:", name);
                    Log.i("order:", order);
                    Log.i("complaint_number:", complaint_number);
                    Log.i("seller:", seller);
                    Log.i("buyer:", buyer);
                    // A blocking call on this worker thread; its page and filters come from the
                    // fields as they are at this moment.
                    List<ComplainManagementListInfo> result = myData.getComplainManagementListInfo(pageIndex, pageSize, type, start_Data, end_Data, name,
                            order, complaint_number, seller, buyer);
                    // Message 101 carries the rows; pageIndex advances when it is handled.
                    if (result != null && !result.isEmpty()) {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, generation, 0, result).sendToTarget();
                        // A page shorter than pageSize is treated as the last one; exactly
                        // pageSize rows leaves paging open, so the next scroll may fetch an empty
                        // page and post the failure message.
                        if (result.size() < pageSize) {
                            handler.obtainMessage(104, generation, 0).sendToTarget();
                        }
                    } else {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, generation, 0).sendToTarget();
                    }
                }
            } catch (Exception e) {
                Log.v("投诉管理列表", e.toString());
                // An exception in the fetch is handled the same way as an empty result.
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, generation, 0).sendToTarget();
            }
        }
    };

    /**
     * Clears the highlight on all five tabs, then highlights one, sets type and reloads from page
     * 1.
     */
    private void showBottom(int selectId){
        all_ll.setBackgroundResource(0);
        check_pending_ll.setBackgroundResource(0);
        failure_audit_ll.setBackgroundResource(0);
        dispose_ll.setBackgroundResource(0);
        confirm_ll.setBackgroundResource(0);

        all_tv.setTextColor(getResources().getColor(R.color.common_three));
        check_pending_tv.setTextColor(getResources().getColor(R.color.common_three));
        failure_audit_tv.setTextColor(getResources().getColor(R.color.common_three));
        dispose_tv.setTextColor(getResources().getColor(R.color.common_three));
        confirm_tv.setTextColor(getResources().getColor(R.color.common_three));

        // selectId 3 sets type "2" and highlights the failed-audit tab; selectId 1 sets type "0".
        switch (selectId){
            case 1:
                type="0";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2:
                type="1";
                check_pending_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                check_pending_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 3:
                type="2";
                failure_audit_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                failure_audit_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 4:
                type="3";
                dispose_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                dispose_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 5:
                type="4";
                confirm_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                confirm_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            // Ids 6 and 7 have no tab of their own, so the "all" tab carries the highlight while
            // type is "5" or "6".
            case 6:
                type="5";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 7:
                type="6";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
        }

        Log.i("弄到了","弄到了");

        // Every tab or status change reloads from page 1.
        refresh();
    }

    //打开右侧菜单
    public void OpenRightMenu() {

        // Unlocking after opening lets the user close the drawer by swipe as well as with the
        // close button.
        dl.openDrawer(Gravity.RIGHT);
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    /**
     * Opens the filter drawer from the title bar's right icon.
     */
    View.OnClickListener screenOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            OpenRightMenu();
        }
    };
    View.OnClickListener homeOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Set by the empty-state branch when no filters are active; opens MainTabActivity with
            // fragment_id 1.
            if(goHome){
                Intent intent = new Intent(MyComplaintManagementActivity.this, MainTabActivity.class);
                intent.putExtra("fragment_id",1);//设置fragmentid
                startActivity(intent);
                return;
            }

            // Clears the query fields but not the drawer inputs, then reloads tab 1 with every
            // complaint.
            if(allCommodty){
                buyer = "";
                seller = "";
                name = "";
                order = "";
                complaint_number = "";
                start_Data="";
                end_Data="";
                showBottom(1);

            }


        }
    };

    //关闭右侧菜单
    public void CloseRightMenu() {

        // Closing also leaves the drawer unlocked, so a later edge swipe can reopen it.
        dl.closeDrawer(Gravity.RIGHT);
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    @Override
    protected void onDestroy() {
        // The receiver registered in onCreate is released here.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * Filled with the status labels in initView(); the label at each position is what
     * screen_select takes.
     */
    private List<String> screen_list = null;
    /**
     * Defaults to the first label, so submitting without choosing a status selects tab 1.
     */
    private String screen_select="全部";
    private CommonScreenLvAdapter screenLvAdapter;

    /**
     * Reloads the list on each broadcast it receives; onReceive runs on the main thread, so
     * refresh() may touch views.
     */
    private class OrderDetailsBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive","onReceive");
            refresh();
        }

    }

}
