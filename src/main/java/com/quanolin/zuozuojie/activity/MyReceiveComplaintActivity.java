/*
 * Shows a paged, filterable list of the complaints the user has received, fetched eight rows at a
 * time on a background thread. Loads start in refresh() or in the scroll listener and go through
 * loadMore(), which runs getComplainManagementListRunnable. That worker reads pageIndex, type and
 * the filter fields, calls MyData, and posts the outcome to handler, tagged with the loadGen value
 * it started under. On the main thread, the handler appends rows, advances pageIndex, marks the
 * end of the list and clears isRefresh, which the scroll and pull-down listeners check before
 * starting another load. Status tabs, the filter drawer, message 111 and the refresh broadcast all
 * end in refresh(), directly or through showBottom(), and each of these restarts the list from
 * page 1.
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
import com.quanolin.zuozuojie.adapter.ReceiveComplaintAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.ReceiveComplaintInfo;
import com.quanolin.zuozuojie.util.DatePickerUitl;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MyReceiveComplaintActivity extends CommonActivity implements View.OnClickListener {

    //广播接收器
    private OrderDetailsBroad broadcastReceiver;

    private TitleView titleview;

    /**
     * Holds the filter menu on its right edge. It starts locked closed, so a swipe cannot open it
     * until OpenRightMenu() has run once.
     */
    private DrawerLayout dl;

    //上面的各转态

    //全部
    private LinearLayout all_ll;
    private TextView all_tv;
    //处理中
    private LinearLayout dispose_ll;
    private TextView dispose_tv;
    //待确定
    private LinearLayout confirm_ll;
    private TextView confirm_tv;

    //展示的 转态ll
    private LinearLayout common_nohint_ll;
    private LinearLayout common_loadling_ll;

    //下拉刷新 listview
    private SwipeRefreshLayout sw;
    private ListView lv;
    /**
     * Backs the rows below the list header. Positions reported by the ListView are one higher than
     * indexes into its list because headView sits at position 0.
     */
    private ReceiveComplaintAdapter lvAdapter;
    private View headView;
    /**
     * Added to the list only when the scroll listener starts a page load, and removed by the
     * success and both failure cases of the handler.
     */
    private View listviewFooter;

    //列表头部提示
    private TextView text_tv;
    private LinearLayout text_ll;

    //下面3个转态
    private LinearLayout bottom_ll;

    //筛选栏
    private LinearLayout close_ll;
    private LinearLayout complaint_state_ll;
    private TextView states_tv;
    private ImageView complaint_state_iv;
    private MyListView state_lv;
    private ClearEditText buyer_et;
    private ClearEditText seller_et;
    private ClearEditText name_et;
    private ClearEditText order_et;
    private ClearEditText complaint_number_et;

    private TextView start_tv;
    private TextView end_tv;

    private TextView reset_tv;
    private TextView submit_tv;


    /**
     * Chosen dates as year-month-day text, or empty when none is chosen. They are sent unchanged
     * with each request and cleared by reset or by the all-complaints button.
     */
    private String start_Data="";
    private String end_Data="";



    //datePicker的弹窗
    private View startDateview;
    private PopupWindow popupWindowStartdate;
    private DatePicker start_date_dp;
    private LinearLayout s_date_cancel;
    private LinearLayout s_date_confirm;
    private View endDateview;
    private PopupWindow popupWindowEnddate;
    private DatePicker end_date_dp;
    private LinearLayout e_date_cancel;
    private LinearLayout e_date_confirm;

    //分页的 上标
    private int pageIndex=1;
    /**
     * Rows asked for per request. The worker and the handler compare the size of each returned
     * page against it.
     */
    private int pageSize=8;
    //可见的最后一个item的下标
    private int visibleLastIndex = 0;
    //加载更多
    private boolean isRefresh;
    /**
     * Raised by refresh(). The worker's messages carry the value read when it started, and the
     * handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;
    /**
     * Last page handed to the handler. It is only read inside the success case.
     */
    private List<ReceiveComplaintInfo> list;
    /**
     * Set by message 104 once a page comes back shorter than pageSize, and cleared by refresh().
     * While it is set, the scroll listener stops asking for pages.
     */
    private boolean islast;

    /**
     * Status code sent as the request's type argument. showBottom() maps choices 1 to 5 onto "0"
     * to "4".
     */
    private String type="0";

    /**
     * Filter values sent with each request. They take the drawer's trimmed text only when submit
     * is pressed, so typing alone changes nothing. An empty string puts no condition on that
     * field.
     */
    private String buyer="";
    private String seller="";
    private String name="";
    private String order="";
    private String complaint_number="";

    //服务 data接口
    private MyData myData;


    /**
     * True while the status list in the drawer is collapsed. Each click on its row flips it, along
     * with the arrow icon.
     */
    private boolean complaintState=true;



    //是否返回首页
    private boolean goHome=false;
    /**
     * goHome and allCommodty decide what click_tv does in the empty-list view. The request-failed
     * case sets exactly one of them, depending on whether any filter or date is in use.
     */
    private boolean allCommodty=false;

    private CommonScreenLvAdapter screenLvAdapter;
    private List<String> screen_list=null;
    /**
     * Label of the status chosen in the drawer. Submit maps it to a showBottom() index by text, so
     * it must match one of the strings in screen_list.
     */
    private String screen_select = "全部";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_receive_complaint);

        myData = new MyData();

        //广播注册
        broadcastReceiver = new OrderDetailsBroad();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GlobalParams.ACTION_INTENT_REFRESH);
        //注册广播
        registerReceiver(broadcastReceiver, intentFilter);

        initTips();
        // initView() creates lvAdapter and the listeners, which refresh() below needs. The
        // receiver registered above is released in onDestroy().
        initView();
        initStartPwDate();
        initEndPwDate();
        // First load: page 1, type "0" and no filters.
        refresh();
    }


    private void initView() {
        titleview = (TitleView) findViewById(R.id.receive_complaint_titleview);
        titleview.setTitleText("我收到的投诉");
        titleview.showImageView(true);

        dl = (DrawerLayout) findViewById(R.id.receive_complaint_dl);
        // Locked closed so an edge swipe cannot open the filters before the title's right icon
        // does.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

        all_ll = (LinearLayout) findViewById(R.id.receive_complaint_all_ll);
        all_tv = (TextView) findViewById(R.id.receive_complaint_all_tv);
        dispose_ll = (LinearLayout) findViewById(R.id.receive_complaint_dispose_ll);
        dispose_tv = (TextView) findViewById(R.id.receive_complaint_dispose_tv);
        confirm_ll = (LinearLayout) findViewById(R.id.receive_complaint_confirm_ll);
        confirm_tv = (TextView) findViewById(R.id.receive_complaint_confirm_tv);

        common_nohint_ll = (LinearLayout) findViewById(R.id.common_nohint_ll);
        common_loadling_ll = (LinearLayout) findViewById(R.id.common_loadling_ll);

        sw = (SwipeRefreshLayout) findViewById(R.id.receive_complaint_sw);
        sw.setColorSchemeResources(R.color.common_tone);
        lv = (ListView) findViewById(R.id.receive_complaint_lv);

        bottom_ll = (LinearLayout) findViewById(R.id.receive_complaint_bottom_ll);

        close_ll = (LinearLayout) findViewById(R.id.receive_complaint_close_ll);
        complaint_state_ll = (LinearLayout) findViewById(R.id.receive_complaint_complaint_state_ll);
        states_tv = (TextView) findViewById(R.id.receive_complaint_complaint_states_iv);
        complaint_state_iv = (ImageView) findViewById(R.id.receive_complaint_complaint_state_iv);
        state_lv = (MyListView) findViewById(R.id.receive_complaint_state_lv);
        buyer_et = (ClearEditText) findViewById(R.id.receive_complaint_buyer_et);
        seller_et = (ClearEditText) findViewById(R.id.receive_complaint_seller_et);
        name_et = (ClearEditText) findViewById(R.id.receive_complaint_name_et);
        order_et = (ClearEditText) findViewById(R.id.receive_complaint_order_et);
        complaint_number_et = (ClearEditText) findViewById(R.id.receive_complaint_complaint_number_et);
        start_tv = (TextView) findViewById(R.id.receive_complaint_start_tv);
        end_tv = (TextView) findViewById(R.id.receive_complaint_end_tv);
        reset_tv = (TextView) findViewById(R.id.receive_complaint_reset_tv);
        submit_tv = (TextView) findViewById(R.id.receive_complaint_submit_tv);

        listviewFooter = getLayoutInflater().inflate(
                R.layout.common_bottom_load, null, false);


        headView = View.inflate(this, R.layout.hava_bought_head, null);

        text_ll = (LinearLayout) headView.findViewById(R.id.hava_bought_ll);
        text_tv = (TextView) headView.findViewById(R.id.hava_bought_tv);
        text_ll.setVisibility(View.VISIBLE);
        text_tv.setText("逾期未处理商家投诉，系统将暂停试客参与活动或限制提现，需主动联系客服才可开通！");


        lv.addHeaderView(headView);


        all_ll.setOnClickListener(this);
        dispose_ll.setOnClickListener(this);
        confirm_ll.setOnClickListener(this);

        close_ll.setOnClickListener(this);
        complaint_state_ll.setOnClickListener(this);
        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);


        titleview.setRightIvListener(screenOnclick);
        click_tv.setOnClickListener(homeOnclick);

        // The adapter receives the same handler that the worker posts to.
        lvAdapter = new ReceiveComplaintAdapter(this,handler);
        lv.setAdapter(lvAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //第0项是列表头部
                if (position == 0 || position > lvAdapter.getList().size()) {
                    return;
                }
                // Positions above the row count fall on the loading footer and are ignored too.
                // The remaining positions open the detail screen for that complaint's pkid.
                Intent intent = new Intent(MyReceiveComplaintActivity.this, EceiveComplaintDetailActivity.class);
                // The header shifts positions by one, so position 3 opens the item at index 2 of
                // the adapter's list.
                intent.putExtra("pkid", lvAdapter.getList().get(position - 1).getPkid());
                startActivity(intent);
            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                int itemsLastIndex = lvAdapter.getCount() - 1;
                int lastIndex = itemsLastIndex + 0;
                // When scrolling stops, another page is requested, unless message 104 has marked
                // the last page or a load is already running.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && lastIndex == itemsLastIndex) {
                    if (!islast && !isRefresh) {
                        lv.addFooterView(listviewFooter);
                        // Set before the thread starts, so a second idle event or a pull-down
                        // cannot start a parallel load. Cases 100, 101 and 102 clear it.
                        isRefresh = true;
                        loadMore();

                    }
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public synchronized void onRefresh() {
                // A pull-down during any load is ignored, which leaves pageIndex and the rows as
                // they are.
                if (!isRefresh) {
                    refresh();
                }

            }
        });

        // Order and spelling matter here. Positions drive the selection highlight, and submit
        // compares the chosen label by its text.
        screen_list = new ArrayList<String>();
        screen_list.add("全部");
        screen_list.add("等待试客处理");
        screen_list.add("等待客服确定");
        screen_list.add("已完成");
        screen_list.add("已取消");

        screenLvAdapter = new CommonScreenLvAdapter(this,screen_list);
        state_lv.setAdapter(screenLvAdapter);
        screenLvAdapter.notifyDataSetChanged();
        state_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Only records the choice. The list reloads when submit is pressed.
                screen_select = screen_list.get(position);
                Log.i("screen_select",screen_select);
                states_tv.setText(screen_select);
                screenLvAdapter.setSelectItem(position);
                screenLvAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Restarts from page 1. It raises loadGen so results from a load still running are dropped,
     * marks a load as running, empties the adapter and starts a new worker. It does not check
     * isRefresh, so it may overlap an older load.
     */
    private void refresh(){
        ll_load.setVisibility(View.VISIBLE);
        islast=false;
        pageIndex=1;
        loadGen++;
        isRefresh=true;
        lvAdapter.clear();
        // Makes the ListView drop its rows at once, before the new page arrives.
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    /**
     * Each call runs the same Runnable on a fresh thread. The page it asks for is whatever
     * pageIndex holds when the thread starts.
     */
    private void loadMore(){
        Log.i("loadMore","loadMore");
        new Thread(getComplainManagementListRunnable).start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //投诉转态 的 上面的
        if (id == R.id.receive_complaint_all_ll) {
            // Tabs 1 to 3 switch the status and reload from page 1.
            showBottom(1);
        } else if (id == R.id.receive_complaint_dispose_ll) {
            showBottom(2);
        } else if (id == R.id.receive_complaint_confirm_ll) {
            showBottom(3);
        //筛选功能
        } else if (id == R.id.receive_complaint_close_ll) {
            CloseRightMenu();
        } else if (id == R.id.receive_complaint_complaint_state_ll) {
            if(complaintState){
                complaint_state_iv.setImageResource(R.drawable.common_top);
                state_lv.setVisibility(View.VISIBLE);
                complaintState = false;
            }else{
                complaint_state_iv.setImageResource(R.drawable.common_bottom);
                state_lv.setVisibility(View.GONE);
                complaintState = true;
            }
        } else if (id == R.id.receive_complaint_start_tv) {
            // Both date pickers are pop-ups built once in initStartPwDate() and initEndPwDate().
            // Confirming one stores the date but does not reload.
            popupWindowStartdate.showAtLocation(startDateview,Gravity.CENTER,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (id == R.id.receive_complaint_end_tv) {
            popupWindowEnddate.showAtLocation(endDateview,Gravity.CENTER,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (id == R.id.receive_complaint_reset_tv) {
            // Reset clears the drawer controls, both date strings and the status choice, without
            // reloading. buyer, seller, name, order and complaint_number keep their submitted
            // values until the next submit.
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
            states_tv.setText("全部");
            complaintState = true;
            complaint_state_iv.setImageResource(R.drawable.common_bottom);
            screenLvAdapter.notifyDataSetChanged();
            screenLvAdapter.setSelectItem(0);
            state_lv.setVisibility(View.GONE);
        } else if (id == R.id.receive_complaint_submit_tv) {

            // Submit copies the trimmed drawer text into the request fields, then turns the chosen
            // label into a status index. showBottom() then reloads from page 1 with all of them.
            buyer = buyer_et.getText().toString().trim();
            seller = seller_et.getText().toString().trim();
            name = name_et.getText().toString().trim();
            order = order_et.getText().toString().trim();
            complaint_number = complaint_number_et.getText().toString().trim();


            // For example, "已完成" gives index 4, which sends type "3" and highlights the all tab.
            if (screen_select.equals("全部")) {
                showBottom(1);
            } else if (screen_select.equals("等待试客处理")) {
                showBottom(2);
            } else if (screen_select.equals("等待客服确定")) {
                showBottom(3);
            } else if (screen_select.equals("已完成")) {
                showBottom(4);
            } else if (screen_select.equals("已取消")) {
                showBottom(5);
            }
            CloseRightMenu();
        }
    }

    View.OnClickListener screenOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OpenRightMenu();
        }
    };
    /**
     * Handles click_tv in the empty-list view. With goHome set, it opens MainTabActivity on
     * fragment 1. With allCommodty set, it drops every filter and date and reloads all complaints.
     * With neither flag set, the click does nothing.
     */
    View.OnClickListener homeOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(goHome){
                Intent intent = new Intent(MyReceiveComplaintActivity.this, MainTabActivity.class);
                intent.putExtra("fragment_id", 1);
                startActivity(intent);
            }else if(allCommodty){
                buyer = "";
                seller = "";
                name = "";
                order = "";
                complaint_number = "";
                start_Data="";
                end_Data = "";
                showBottom(1);
            }
        }
    };

    /**
     * Builds the full-screen start-date pop-up once. Its confirm button writes start_Data, and its
     * cancel button only closes it.
     */
    private void initStartPwDate(){
        startDateview = getLayoutInflater().inflate(R.layout.pw_common_date,null,false);
        popupWindowStartdate = new PopupWindow(startDateview,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowStartdate.setFocusable(true);
        popupWindowStartdate.setOutsideTouchable(false);
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());
        start_date_dp = (DatePicker) startDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(start_date_dp,MyReceiveComplaintActivity.this);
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
                // DatePicker months are 0-based, so one is added, and month and day are padded to
                // two digits. For example, month index 2 and day 7 give "03" and "07", so
                // start_Data becomes the year followed by -03-07.
                String month = (start_date_dp.getMonth()+1) <= 9 ? ("0" + (start_date_dp.getMonth() + 1)) : String.valueOf((start_date_dp.getMonth() + 1));
                String day  = start_date_dp.getDayOfMonth() <= 9 ? ("0" + start_date_dp.getDayOfMonth()) : String.valueOf(start_date_dp.getDayOfMonth());
                start_Data = start_date_dp.getYear() + "-" + month + "-" + day;
                start_tv.setText(start_Data);
                start_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowStartdate.dismiss();
            }
        });
    }

    /**
     * Same as initStartPwDate(), but it writes end_Data and end_tv.
     */
    private void initEndPwDate(){
        endDateview = getLayoutInflater().inflate(R.layout.pw_common_date,null,false);
        popupWindowEnddate = new PopupWindow(endDateview,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowEnddate.setFocusable(true);
        popupWindowEnddate.setOutsideTouchable(false);
        popupWindowEnddate.setBackgroundDrawable(new BitmapDrawable());
        end_date_dp = (DatePicker) endDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(end_date_dp,MyReceiveComplaintActivity.this);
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
                String month = (end_date_dp.getMonth()+1) <= 9 ? ("0" + (end_date_dp.getMonth() + 1)) : String.valueOf((end_date_dp.getMonth() + 1));
                String day  = end_date_dp.getDayOfMonth() <= 9 ? ("0" + end_date_dp.getDayOfMonth()) : String.valueOf(end_date_dp.getDayOfMonth());
                end_Data =end_date_dp.getYear() + "-" + month + "-" + day;
                end_tv.setText(end_Data);
                end_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowEnddate.dismiss();
            }
        });
    }
    /**
     * Clears all three tab highlights, highlights the tab for index i, sets type and reloads from
     * page 1.
     */
    private void showBottom(int i){
        all_ll.setBackgroundResource(0);
        dispose_ll.setBackgroundResource(0);
        confirm_ll.setBackgroundResource(0);

        all_tv.setTextColor(getResources().getColor(R.color.common_three));
        dispose_tv.setTextColor(getResources().getColor(R.color.common_three));
        confirm_tv.setTextColor(getResources().getColor(R.color.common_three));

        // Indexes 4 and 5 come only from the drawer's finished and cancelled choices. They have no
        // tab of their own, so they highlight the all tab. An index outside 1 to 5 leaves type
        // unchanged and no tab highlighted, but still reloads.
        switch (i){
            case 1:
                type = "0";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2:
                type = "1";
                dispose_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                dispose_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 3:
                type = "2";
                confirm_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                confirm_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 4:
                type = "3";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 5:
                type = "4";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
            break;
      }

        refresh();
    }

    /**
     * Created during field setup on the main thread, so its cases run there. This is the only code
     * that clears isRefresh, which it does in the success and both failure cases, together with
     * stopping the spinner and removing the footer.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Message 111 carries no generation and passes. Any other message whose arg1
                // differs from loadGen is dropped. Example: a worker started at generation 3 that
                // finishes after a tab click raised loadGen to 4 has its rows discarded.
                if (msg.what != 111 && msg.arg1 != loadGen) {
                    return;
                }
                switch (msg.what) {
                    // Reloads the list from page 1.
                    case 111:
                        refresh();
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        ll_no_hint.setVisibility(View.GONE);
                        // The page the worker thread just fetched. A full page moves pageIndex on.
                        list = (List<ReceiveComplaintInfo>) msg.obj;
                        if (list.size() >= pageSize) {
                            pageIndex++;
                        }
                        // Rows are appended, so pages pile up until refresh() clears the adapter.
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();
                        sw.setRefreshing(false);
                        isRefresh = false;
                        lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        common_top_ll.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        // No network: the rows already shown stay, and no empty-view hint appears.
                        ll_load.setVisibility(View.GONE);
                        sw.setRefreshing(false);
                        isRefresh = false;
                        lv.removeFooterView(listviewFooter);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        // The request failed or returned no rows. With an empty adapter this shows
                        // the empty view. Otherwise, for example when the page after a full last
                        // page comes back empty, the rows already shown stay.
                        if (lvAdapter == null
                                || lvAdapter.getCount() == 0)//说明没有相关投诉
                        {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的投诉哦~");
                            click_tv.setText("去首页看看");
                            Log.i("111","1111");
                            common_top_ll.setVisibility(View.VISIBLE);
                            common_top_tv.setText("逾期未处理商家投诉，系统将暂停试客参与活动或限制提现，需主动联系客服才可开通！");
                            // Any non-empty filter or date means filtering may explain the empty
                            // result, so click_tv becomes a button that clears them. Otherwise it
                            // sends the user to the home tab.
                            if(!buyer.equals("")||!seller.equals("")||!name.equals("")||!order.equals("")||!complaint_number.equals("")||!start_Data.equals("")||!end_Data.equals("")) {
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部投诉");
                                allCommodty = true;
                                goHome = false;
                            } else {
                                goHome = true;
                                allCommodty = false;
                            }
                        } else{
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        ll_load.setVisibility(View.GONE);
                        sw.setRefreshing(false);
                        isRefresh = false;
                        lv.removeFooterView(listviewFooter);
                        break;
                    case 104:
                        // Sent after the success message for the same short page, so those rows
                        // are already added when paging stops.
                        islast=true;
                        break;
                }
            } catch (Exception e) {
                // An exception while applying a message is only logged.
                Log.i("Exception","handleMessage: "+e.toString());
            }
        }
        ;
    };

    // 投诉管理列表
    Runnable getComplainManagementListRunnable = new Runnable() {

        @Override
        public void run() {
            // Read once before any request, so every message from this run carries the same
            // generation even if refresh() raises loadGen meanwhile.
            final int gen = loadGen;
            try {
                // Without a network, no request is made.
                if (!NetWorkHelper.isNetworkAvailable(MyReceiveComplaintActivity.this)) {
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                } else {

                    Log.i("stime:",start_Data);
                    Log.i("etime:",end_Data);
                    // A blocking call, which is why this runs off the main thread. The status,
                    // filters and dates are read from the fields as they stand at this moment.
                    List<ReceiveComplaintInfo> page = myData.getReceiveComplainList(pageIndex,
                            pageSize, type,
                            start_Data, end_Data,name,order,complaint_number,seller,buyer);
                    if ((page != null) && (!page.isEmpty())) {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                        // pageIndex advances (in the handler) only on a full page. With pageSize
                        // 8, a page of 8 rows moves to page 2. A page of 5 rows marks the end of
                        // the list.
                        if (page.size() < pageSize) {
                            handler.obtainMessage(104, gen, 0).sendToTarget();
                        }

                    }else {
                        // A null or empty page is reported as a failed request, the same as the
                        // exception caught below.
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                    }

                }
            } catch (Exception e) {
                Log.v("投诉管理列表", e.toString());
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();

            }
        }
    };

    /**
     * 展开Menu
     *
     */
    public void OpenRightMenu() {

        // Unlocks the drawer after opening it, so it can also be closed by swiping.
        dl.openDrawer(Gravity.RIGHT);
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    /**
     * 收起Menu
     */
    public void CloseRightMenu() {
        // Leaves the drawer unlocked, so after the first opening it can be swiped open again.
        dl.closeDrawer(Gravity.RIGHT);
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }
    /**
     * Reloads from page 1 whenever the GlobalParams.ACTION_INTENT_REFRESH broadcast arrives, even
     * during another load. loadGen makes the older load's results drop out.
     */
    private class OrderDetailsBroad extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            Log.i("onReceive","onReceive");
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the receiver registered in onCreate().
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }
}
