/*
 * Shows the user's activity orders in a paged list, filtered by a status tab and by a right-side
 * drawer of text, status and date fields. A filter change, swipe, broadcast or handler message 111
 * goes through refresh(), which bumps loadGeneration, clears the adapter and starts a background
 * thread running getActivityOrderRunnable. Scrolling to the end calls loadMore() instead, which
 * fetches the next page. The thread reads the shared filter fields and pageIndex, queries MyData,
 * and posts results tagged with its generation to handler. The handler appends rows, advances
 * pageIndex and updates the loading, empty and footer views on the main thread, while isRefresh
 * and islast decide when another page may be requested.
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
import com.quanolin.zuozuojie.adapter.OrderManagementLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.ActivityOrderInfo;
import com.quanolin.zuozuojie.util.DatePickerUitl;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-活动订单管理模块
 */
public class MyActivityOrderManagementActivity extends CommonActivity implements View.OnClickListener {

    /**
     * Registered in onCreate and unregistered in onDestroy; on its broadcast action it calls
     * refresh(), so the list reloads from page 1.
     */
    private OrderDetailsBroad broadcastReceiver;
    private refauseBroad refauseReceiver;
    private MyData myData;
    private List<ActivityOrderInfo> list;
    private DrawerLayout dl;
    private TitleView titleview;
    private TextView all_tv,unionized_staff_tv,cancel_in_tv,safeguard_legal_rights_tv,sc_all_tv;
    private LinearLayout all_ll, unionized_staff_ll, cancel_in_ll, safeguard_legal_rights_ll,close_ll,
            deal_ll,common_nohint_ll,common_loadling_ll,s_date_cancel,s_date_confirm,e_date_cancel,e_date_confirm;
    /**
     * Filter values sent with every request. type is the status code written by showBottom(), "0"
     * for the all tab. The date strings stay empty until a picker is confirmed, and allOnclick and
     * reset empty them again.
     */
    private String start_Data="",end_Data="",type="0";
    /**
     * The page the next load asks for; refresh() resets it to 1 and the handler advances it only
     * when a full page arrives.
     */
    private int pageIndex = 1;//首页
    private int pageSize = 8;//加载条目
    private int visibleLastIndex = 0;   //最后的可视项索引
    private SwipeRefreshLayout sw;
    private ListView lv;
    private View listviewFooter;
    private OrderManagementLvAdapter lvAdapter;
    /**
     * isRefresh is true while a load is running and blocks both swipe and scroll loads. islast is
     * set by message 104 once a short page arrives and stops scroll loads until the next
     * refresh(). dealState true means the drawer's status list is collapsed.
     */
    private boolean isRefresh,dealState=true,islast;
    /**
     * Incremented by refresh(). Loader messages carry the value they started with, and the handler
     * drops those from an older load.
     */
    private int loadGeneration = 0;
    private ImageView deal_iv;
    private MyListView deal_lv;
    private EditText buyer_et,seller_et,name_et,order_et;
    private TextView start_tv,end_tv,reset_tv,submit_tv;
    private DatePicker start_date_dp,end_date_dp;
    private View startDateview,endDateview;
    private PopupWindow popupWindowStartdate,popupWindowEnddate;
    /**
     * Text filters copied from the drawer's edit boxes only when submit is tapped, so typed but
     * unsubmitted text is not sent. pkid is passed with each request and stays empty in this
     * class.
     */
    private String buyer = "",seller  = "", name  = "",order = "",pkid ="";
    private List<String> screen_list =null;
    private CommonScreenLvAdapter screebLvAdapter;
    /**
     * Label of the status row picked in the drawer. Submit maps it to a showBottom() code by exact
     * string match, so it must equal one of the screen_list labels.
     */
    private String screen_select = "全部";
    private LinearLayout bottom_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_management);
        myData = new MyData();

        // Both receivers end in refresh(), so an order changed elsewhere reloads this list.
        broadcastReceiver = new OrderDetailsBroad();
        IntentFilter filter = new IntentFilter();
        filter.addAction(GlobalParams.ACTION_INTENT_REFRESH);
        this.registerReceiver(broadcastReceiver, filter);

        refauseReceiver = new refauseBroad();
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(GlobalParams.ACTION_REFUSE_REFRESH);
        this.registerReceiver(refauseReceiver, filter1);

        initTips();//初始化无数据布局
        initView();
        initStartPwDate();
        initEndPwDate();

        ll_load.setVisibility(View.VISIBLE);
        // initView must run first because refresh() clears lvAdapter, which initView creates. The
        // loading overlay stays visible until a network-failure, success or failure message
        // arrives for this generation.
        refresh();
    }

    private void initView() {
        dl = (DrawerLayout) findViewById(R.id.order_management_dl);
        titleview = (TitleView) findViewById(R.id.order_management_titleview);
        titleview.setTitleText("活动订单管理");
        titleview.showImageView(true);
        titleview.setRightIvListener(rightOnclick);

        all_ll = (LinearLayout) findViewById(R.id.order_management_all_ll);
        all_tv = (TextView) findViewById(R.id.order_management_all_tv);
        unionized_staff_ll = (LinearLayout) findViewById(R.id.order_management_unionized_staff_ll);
        unionized_staff_tv = (TextView) findViewById(R.id.order_management_unionized_staff_tv);
        cancel_in_ll = (LinearLayout) findViewById(R.id.order_management_cancel_in_ll);
        cancel_in_tv = (TextView) findViewById(R.id.order_management_cancel_in_tv);
        safeguard_legal_rights_ll = (LinearLayout) findViewById(R.id.order_management_safeguard_legal_rights_ll);
        safeguard_legal_rights_tv = (TextView) findViewById(R.id.order_management_safeguard_legal_rights_tv);

        common_nohint_ll = (LinearLayout) findViewById(R.id.common_nohint_ll);
        common_loadling_ll = (LinearLayout) findViewById(R.id.common_loadling_ll);
        sw = (SwipeRefreshLayout) findViewById(R.id.order_management_sw);
        sw.setColorSchemeResources(R.color.common_tone);
        lv = (ListView) findViewById(R.id.order_management_lv);

        bottom_ll  = (LinearLayout) findViewById(R.id.order_management_bottom_ll);

        close_ll = (LinearLayout) findViewById(R.id.order_management_close_ll);
        deal_ll = (LinearLayout) findViewById(R.id.order_management_deal_ll);
        sc_all_tv = (TextView) findViewById(R.id.order_management_sc_all_tv);
        deal_iv = (ImageView) findViewById(R.id.order_management_all_iv);
        deal_lv = (MyListView) findViewById(R.id.order_management_deal_lv);

        buyer_et = (EditText) findViewById(R.id.order_management_buyer_et);
        seller_et = (EditText) findViewById(R.id.order_management_seller_et);
        name_et = (EditText) findViewById(R.id.order_management_name_et);
        order_et = (EditText) findViewById(R.id.order_management_order_et);
        start_tv = (TextView) findViewById(R.id.order_management_start_tv);
        end_tv = (TextView) findViewById(R.id.order_management_end_tv);
        reset_tv = (TextView) findViewById(R.id.order_management_reset_tv);
        submit_tv = (TextView) findViewById(R.id.order_management_submit_tv);


        // Footer row with a loading indicator; it is attached to lv only while a scroll-triggered
        // page is loading.
        listviewFooter = this.getLayoutInflater().inflate(
                R.layout.common_bottom_load, null, false);


        all_ll.setOnClickListener(this);
        unionized_staff_ll.setOnClickListener(this);
        cancel_in_ll.setOnClickListener(this);
        safeguard_legal_rights_ll.setOnClickListener(this);
        close_ll.setOnClickListener(this);
        deal_ll.setOnClickListener(this);
        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        // click_tv is the link in the empty-state view; allOnclick clears the stored filters and
        // reloads the all tab.
        click_tv.setOnClickListener(allOnclick);

        // The adapter is given handler, the same handler the loader thread posts to.
        lvAdapter = new OrderManagementLvAdapter(this,handler);
        lv.setAdapter(lvAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyActivityOrderManagementActivity.this, MyOrderParticularsActivityManagementActivity.class);
                // A position equal to the list size is the loading footer, which has no order
                // behind it. For example, with 8 rows and the footer shown, tapping position 8
                // does nothing.
                if (position >= lvAdapter.getList().size()) {
                    return;
                }
                intent.putExtra("pkid",lvAdapter.getList().get(position).getPkid());
                Log.i("pkid",lvAdapter.getList().get(position).getPkid());
                startActivity(intent);
            }
        });

        // Row order here matches the drawer rows. The click listener uses the row position as an
        // index into this list, and submit compares against these exact strings.
        screen_list = new ArrayList<String>();
        screen_list.add("全部");
        screen_list.add("已参加");
        screen_list.add("商家取消中");
        screen_list.add("维权");
        screen_list.add("已完成");
        screen_list.add("已关闭");
        screebLvAdapter = new CommonScreenLvAdapter(this,screen_list);
        deal_lv.setAdapter(screebLvAdapter);
        screebLvAdapter.notifyDataSetChanged();
        deal_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only records the choice and highlights the row; no request is made until submit.
                screen_select =  screen_list.get(position);
                Log.i("screen_select",screen_select);
                sc_all_tv.setText(screen_select);
                screebLvAdapter.setSelectItem(position);
                screebLvAdapter.notifyDataSetChanged();
            }
        });

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                int itemsLastIndex = lvAdapter.getCount() - 1; //数据集最后一项的索引
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == itemsLastIndex
                        && islast == false
                        && isRefresh == false) {
                    // The footer is added before the request starts. Cases 100, 101 and 102
                    // remove it again.
                    lv.addFooterView(listviewFooter);
                    // Set before the thread starts so repeated idle events or a swipe refresh
                    // cannot start a second request. Cases 100, 101 and 102 clear it.
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Index of the last visible row. For example, first visible 3 with 6 rows shown
                // gives 8. With 9 rows in the adapter, itemsLastIndex is also 8, so the next idle state
                // loads more.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }

        });

        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refresh() sets isRefresh, so a swipe during any running load is ignored. The
                // spinner is then cleared by whichever result message ends that load.
                synchronized (this) {
                    if (isRefresh == false) {
                        refresh();
                    }
                }
            }
        });

    }

    /**
     * Resets the stored filter fields but not the drawer's edit boxes or date labels, then reloads
     * the all tab through showBottom(1).
     */
    View.OnClickListener allOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            screen_select = "全部";
            buyer = "";
            seller = "" ;
            name = "";
            order = "";
            start_Data = "";
            end_Data = "";
            showBottom(1);
        }
    };

    /**
     * The title bar's right icon opens the filter drawer.
     */
    View.OnClickListener rightOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OpenRightMenu();
        }
    };



    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops stale results: loader messages carry their generation in arg1, and anything
            // from before the latest refresh() is ignored. For example, refresh() moves
            // loadGeneration from 3 to 4, and a page from the thread started under 3 arrives with
            // arg1 3 and is discarded. Message 111 skips this check and always reloads.
            if (msg.what != 111 && msg.arg1 != loadGeneration) {
                return;
            }
            try {
                switch (msg.what) {
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        // No network: loading state ends and the footer is removed, but rows
                        // already shown stay.
                        ll_load.setVisibility(View.GONE);
                        sw.setRefreshing(false);
                        isRefresh = false;
                        lv.removeFooterView(listviewFooter);
                        break;
                    case 111:
                        refresh();
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        //说明有数据
                        ll_no_hint.setVisibility(View.GONE);
                        list = (List<ActivityOrderInfo>) msg.obj;
                        // A full page means more may follow, so the next load asks for the
                        // following page. For example, 8 rows with pageSize 8 move pageIndex from
                        // 1 to 2, while 5 rows leave it at 1 and the loader also sends 104.
                        if (list.size() >= pageSize) {
                            pageIndex++;
                        }
                        // Rows are appended, not replaced. refresh() clears the adapter first, so
                        // a reload starts from an empty list.
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();
                        sw.setRefreshing(false);
                        isRefresh = false;
                        lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        // The no-data hint shows only when nothing is listed yet, so an empty or
                        // failed later page keeps the earlier rows visible.
                        if (lvAdapter == null || lvAdapter.getCount() == 0) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的活动订单哦~");
                            // The 全部订单 link appears only when a text or date filter is set,
                            // offering a way back to the unfiltered list through allOnclick.
                            if(buyer.equals("")&&seller.equals("")&&name.equals("")&&order.equals("")&&start_Data.equals("")&&end_Data.equals("")){
                                click_tv.setVisibility(View.GONE);
                            }else{
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部订单");
                            }
                        }
                        ll_load.setVisibility(View.GONE);
                        sw.setRefreshing(false);
                        isRefresh = false;
                        lv.removeFooterView(listviewFooter);
                        break;
                    case 104:
                        // Sent right after the success message for a short page, so the rows are
                        // added before scroll loading stops for good.
                        islast = true;
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception while updating the views is logged and not rethrown.
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    /**
     * 线程
     */
    Runnable getActivityOrderRunnable = new Runnable() {
        // Background loader. Each page travels in its 101 message together with the load
        // generation, and the handler stores it in `list` on the main thread. Message
        // codes: 101 means rows arrived, 102 means empty result or exception, 104 means last page,
        // 100 means no network.
        @Override
        public void run() {
            // Captured when the thread starts, so if refresh() runs during the request, every
            // message from this run is stale.
            final int generation = loadGeneration;
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyActivityOrderManagementActivity.this)) {
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, generation, 0).sendToTarget();
                } else {
                    Log.i("seller",seller);
                    // Reads the filter fields and pageIndex as they are when the request begins;
                    // the query itself runs on this background thread, not the main thread.
                    List<ActivityOrderInfo> list = myData.getActivityOrder(pageIndex, pageSize,pkid,type,
                            buyer,
                            seller,
                            order,
                            name,
                            start_Data,
                            end_Data);
                    if (list != null && !list.isEmpty()) {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, generation, 0, list).sendToTarget();
                        //判断是否加载完毕,或者说是下一页的内容能不能加载出来。
                        if (list.size() < pageSize) {
                            handler.obtainMessage(104, generation, 0).sendToTarget();
                        }
                    } else {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, generation, 0).sendToTarget();
                    }
                }
            } catch (Exception e) {
                Log.v("活动订单列表", e.toString());
                // Errors from the query are reported the same way as an empty result.
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, generation, 0).sendToTarget();
            }
        }
    };

    //刷新
    private void refresh() {
        // The generation is bumped first so results from earlier loads are dropped. isRefresh is
        // set before the thread starts so that scroll and swipe do not begin another load
        // alongside this one.
        loadGeneration++;
        isRefresh = true;
        islast = false;
        pageIndex = 1;
        lvAdapter.clear();
        // The shown rows are removed at once; invalidating redraws the list as empty while the new
        // page loads.
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    //加载更多
    private void loadMore() {
        // Each call starts a new thread. Scroll callers set isRefresh and add the footer before
        // calling this.
        new Thread(getActivityOrderRunnable).start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The four tabs reload at once with their status. The drawer's text boxes are not read
        // here, so a tab switch reuses the last submitted filters.
        if (id == R.id.order_management_all_ll) {
            showBottom(1);

        } else if (id == R.id.order_management_unionized_staff_ll) {
            showBottom(2);

        } else if (id == R.id.order_management_cancel_in_ll) {
            showBottom(3);

        } else if (id == R.id.order_management_safeguard_legal_rights_ll) {
            showBottom(4);

        } else if (id == R.id.order_management_close_ll) {
            CloseRightMenu();

        } else if (id == R.id.order_management_deal_ll) {
            // Toggles the drawer's status list: from the collapsed state it shows the list and
            // switches the arrow to the up icon.
            if (dealState == true) {
                //打开
                deal_iv.setImageResource(R.drawable.common_top);
                deal_lv.setVisibility(View.VISIBLE);
                dealState = false;
            } else {
                //关闭
                deal_iv.setImageResource(R.drawable.common_bottom);
                deal_lv.setVisibility(View.GONE);
                dealState = true;
            }

        } else if (id == R.id.order_management_start_tv) {
            // Shows the full-screen start date popup centred over the window.
            popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, -2, -2);


        } else if (id == R.id.order_management_end_tv) {
            popupWindowEnddate.showAtLocation(endDateview, Gravity.CENTER, -2, -2);


        } else if (id == R.id.order_management_reset_tv) {
            // Reset clears the drawer inputs and selected status but makes no request. buyer,
            // seller, name and order keep their values until submit reads the emptied boxes.
            buyer_et.setText("");
            seller_et.setText("");
            name_et.setText("");
            order_et.setText("");
            start_tv.setText("开始时间");
            end_tv.setText("结束时间");
            start_Data = "";
            end_Data = "";
            start_tv.setTextColor(getResources().getColor(R.color.common_b));
            end_tv.setTextColor(getResources().getColor(R.color.common_b));


            screen_select = "全部";
            dealState = true;
            all_tv.setText("全部");
            sc_all_tv.setText("全部");
            deal_iv.setImageResource(R.drawable.common_bottom);
            screebLvAdapter.notifyDataSetChanged();
            // Row 0 is 全部, matching the screen_select value set above.
            screebLvAdapter.setSelectItem(0);
            deal_lv.setVisibility(View.GONE);

        } else if (id == R.id.order_management_submit_tv) {
            // Submit copies the text boxes into the filter fields, maps the status label to a
            // showBottom() code, which reloads the list, then closes the drawer.
            buyer = buyer_et.getText().toString().trim();
            seller = seller_et.getText().toString().trim();
            name = name_et.getText().toString().trim();
            order = order_et.getText().toString().trim();

            if (screen_select.equals("全部")) {
                showBottom(1);


            } else if (screen_select.equals("已参加")) {
                showBottom(2);


            } else if (screen_select.equals("商家取消中")) {
                showBottom(3);

            }else if (screen_select.equals("维权")) {
                showBottom(4);

            }
            else if (screen_select.equals("已完成")) {
                // 已完成 maps to code 6 and 已关闭 to code 5, following showBottom()'s codes rather than
                // their order in screen_list.
                showBottom(6);

            }else if (screen_select.equals("已关闭")) {
                showBottom(5);

            }
            CloseRightMenu();
        }
    }

    private void initStartPwDate() {
        startDateview = this.getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowStartdate = new PopupWindow(startDateview, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);

        // Full-screen focusable popup; outside touches do not dismiss it, so the cancel or confirm
        // row closes it.
        popupWindowStartdate.setFocusable(true);
        popupWindowStartdate.setOutsideTouchable(false);
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());
        start_date_dp = (DatePicker) startDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(start_date_dp,this);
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
                String month;
                // DatePicker months are 0-based, so 1 is added and single digits are zero-padded.
                // Month index 2 gives "03" and day 5 gives "05", joined with the year as
                // year-month-day.
                if (start_date_dp.getMonth() + 1 <= 9) {
                    month = "0" + (start_date_dp.getMonth() + 1);
                } else {
                    month = String.valueOf(start_date_dp.getMonth() + 1);
                }

                String date_;
                if (start_date_dp.getDayOfMonth() <= 9) {
                    date_ = "0" + start_date_dp.getDayOfMonth();
                } else {
                    date_ = String.valueOf(start_date_dp.getDayOfMonth());
                }
                start_Data = start_date_dp.getYear() + "-" + month + "-" + date_;
                start_tv.setText(start_Data);
                start_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowStartdate.dismiss();
            }
        });

    }

    /**
     * Mirrors initStartPwDate but fills end_Data and end_tv. The two pickers are separate
     * inflations of the same layout, so each keeps its own selection.
     */
    private void initEndPwDate(){
        endDateview = this.getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowEnddate = new PopupWindow(endDateview, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);

        popupWindowEnddate.setFocusable(true);
        popupWindowEnddate.setOutsideTouchable(false);
        popupWindowEnddate.setBackgroundDrawable(new BitmapDrawable());
        end_date_dp = (DatePicker) endDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(end_date_dp,this);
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
                String month;
                // Same 0-based month and zero padding as the start picker.
                if (end_date_dp.getMonth() + 1 <= 9) {
                    month = "0" + (end_date_dp.getMonth() + 1);
                } else {
                    month = String.valueOf(end_date_dp.getMonth() + 1);
                }

                String date_;
                if (end_date_dp.getDayOfMonth() <= 9) {
                    date_ = "0" + end_date_dp.getDayOfMonth();
                } else {
                    date_ = String.valueOf(end_date_dp.getDayOfMonth());
                }
                end_Data = end_date_dp.getYear() + "-" + month + "-" + date_;
                end_tv.setText(end_Data);
                end_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowEnddate.dismiss();
            }
        });

    }


    /**
     * 1代表全部  2代表已参加  3代表商家取消中  4代表维权  5已关闭  6已完成
     * @param type
     */
    private void showBottom(int type) {
        // Clears every tab highlight first, then highlights one tab and sets this.type; the
        // parameter shadows the field. Codes map to type as 1 to "0", 2 to "1", 3 to "3", 4 to
        // "4", 5 to "5" and 6 to "6".
        all_ll.setBackgroundResource(0);
        unionized_staff_ll.setBackgroundResource(0);
        cancel_in_ll.setBackgroundResource(0);
        safeguard_legal_rights_ll.setBackgroundResource(0);

        all_tv.setTextColor(getResources().getColor(R.color.common_three));
        unionized_staff_tv.setTextColor(getResources().getColor(R.color.common_three));
        cancel_in_tv.setTextColor(getResources().getColor(R.color.common_three));
        safeguard_legal_rights_tv.setTextColor(getResources().getColor(R.color.common_three));

        switch (type) {

            case 1:
                this.type = "0";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;

            case 2:
                this.type = "1";
                unionized_staff_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                unionized_staff_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;

            case 3:
                this.type = "3";
                cancel_in_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                cancel_in_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;

            case 4:
                this.type = "4";
                safeguard_legal_rights_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                safeguard_legal_rights_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
                //已关闭
            case 5:
                // Codes 5 and 6 have no tab of their own, so the all tab is highlighted while the
                // request carries their status.
                this.type = "5";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
                //已完成
            case 6:
                this.type = "6";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;

            default:
                break;

        }
        // Every status change reloads from page 1 with the loading overlay shown.
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }

    public void OpenRightMenu() {
        dl.openDrawer(Gravity.RIGHT);
        // The drawer is left unlocked on both open and close, so the user can also swipe it open
        // or shut.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    public void CloseRightMenu() {
        dl.closeDrawer(Gravity.RIGHT);
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }


    @Override
    protected void onDestroy() {
        // Both receivers are registered in onCreate and are unregistered together before the
        // activity is destroyed.
        if (broadcastReceiver != null||refauseReceiver!=null) {
            unregisterReceiver(broadcastReceiver);
            unregisterReceiver(refauseReceiver);
        }
        super.onDestroy();
    }

    /**
     * Both receiver classes act the same way: any broadcast of their action reloads the list from
     * page 1 through refresh().
     */
    private class refauseBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive", "onReceive");
            refresh();
        }
    }
    private class OrderDetailsBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive", "onReceive");
            refresh();
        }
    }
}
