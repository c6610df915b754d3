/*
 * Shows a paged list of orders fetched through MyData.getRightsOrder, with four tabs that each set
 * a type code and a right-hand drawer holding text filters, a status picker and two date pickers.
 * Each load runs getRightsOrderRunnable on a new thread. That thread reads pageIndex, type and the
 * filter fields, then posts the result to the main-thread handler tagged with the loadGen value it
 * saw. refresh() resets paging, raises loadGen and clears the adapter, while reaching the bottom
 * of the list calls loadMore() for the next page. Tab clicks, drawer submit, the pull gesture, the
 * refresh broadcast and message 111 all lead to refresh(). The flag isRefresh is shared by both
 * load paths, so a new scroll or pull load waits until the handler clears it on the current
 * generation's reply.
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
import android.view.ViewGroup.LayoutParams;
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
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class MyTheRightsOfActivity extends CommonActivity implements View.OnClickListener {
    private DrawerLayout dl;
    private TitleView titleview;
    private HavaBoughtLvAdapter lvAdapter;
    private OrderDetailsBroad broadcastReceiver;


    private TextView all_tv, in_tv, success_tv, defeated_tv, reset_tv, submit_tv, sc_deal_tv, start_tv, end_tv;
    private ListView lv;
    private ImageView deal_iv;
    private EditText buyer_et, seller_et, name_et, order_et,taobao_et;
    /**
     * Submitted filter values passed to every request; they change only on submit, where they are
     * read trimmed from the edit boxes, or when homeOnclick clears them, not while the user types.
     */
    private String buyer = "", seller = "", name = "", order = "";
    private String taobao_order = "";
    private LinearLayout all_ll, in_ll, success_ll, defeated_ll, close_ll, deal_ll;
    private boolean dealState = true;//点击事件状态，true为未点击状态
    private MyListView screen_lv;
    private List<String> screen_list = null;
    /**
     * Drawer status choice, set by the status list and read only at submit, where its four labels
     * map to tabs 1 to 4; it must equal one of the screen_list literals, otherwise submit picks no
     * tab, runs no query and only closes the drawer.
     */
    private String screen_select = "全部";
    private CommonScreenLvAdapter screenLvAdapter;
    private DatePicker start_date_dp, end_date_dp;
    private View startDateview, endDateview;
    private PopupWindow popupWindowStartdate, popupWindowEnddate;
    private LinearLayout s_date_cancel, s_date_confirm, e_date_cancel, e_date_confirm;
    /**
     * Empty means no bound; otherwise it holds the year-month-day text built by the date popup's
     * confirm button, and reset clears it at once rather than at submit.
     */
    private String start_Data = "";//开始时间
    private String end_Data = "";//结束时间

    //刷新的参数
    private SwipeRefreshLayout sw;
    /**
     * Status code sent with each request; showBottom maps tab 1 to "40", 2 to "41", 3 to "42" and
     * 4 to "43".
     */
    private String type = "40";//类型
    /**
     * Next page to request; refresh sets it back to 1 and the handler advances it only after a
     * page of at least pageSize rows.
     */
    private int pageIndex = 1;//页号
    private int pageSize = 8;//这页要加载的数量
    private View listviewFooter;
    /**
     * Set by onScroll as firstVisibleItem + visibleItemCount - 1; with 3 rows visible from index 5
     * it is 7, which matches the last index when the adapter holds 8 rows.
     */
    private int visibleLastIndex = 0;  //最后一个可见item的位置
    /**
     * True while a fetch is in flight; set by refresh and the scroll loader, cleared by the
     * handler's success and two failure cases, and only for the current generation, so a stale
     * reply cannot clear it.
     */
    private boolean isRefresh;//底部刷新时,判断是否已经刷新
    /**
     * Raised by refresh(). The worker's messages carry the value read when it started, and the
     * handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;
    /**
     * Set by message 104 after a short page and reset by refresh; while true, scrolling to the
     * bottom starts no load.
     */
    private boolean islast;//是否是在最后
    /**
     * Last page delivered to the handler; the adapter holds the rows built up across pages.
     */
    private List<OrderInfo> list;
    private LinearLayout bottom_ll, common_nohint_ll, common_loadling_ll;
    private MyData myData;
    private boolean goHome = false;
    /**
     * Set when an empty result came back while filters were active; then the tips button clears
     * the filters and reloads tab 1.
     */
    private boolean allCommodty = false;

    @SuppressWarnings({"deprecation", "static-access"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_rights_of);
        myData = new MyData();
        broadcastReceiver = new OrderDetailsBroad();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GlobalParams.ACTION_INTENT_REFRESH);
        // The receiver restarts the list on each GlobalParams.ACTION_INTENT_REFRESH broadcast and
        // stays registered until onDestroy.
        this.registerReceiver(broadcastReceiver, intentFilter);

        initTips();
        // initView must run before refresh(), which clears lvAdapter and shows ll_load; lvAdapter
        // is created in initView.
        initView();
        initStartPwDate();
        initEndPwDate();
        // First load: page 1 of type "40" with every filter empty.
        refresh();

        Log.i("oncreate","oncreate");
    }

    private void initView() {

        dl = (DrawerLayout) findViewById(R.id.the_rights_of_dl);
        titleview = (TitleView) findViewById(R.id.the_rights_of_titleview);
        titleview.setTitleText("维权的订单");
        titleview.showImageView(true);
        titleview.setRightIvListener(onclick);

        all_ll = (LinearLayout) findViewById(R.id.the_rights_of_body_all_ll);
        all_tv = (TextView) findViewById(R.id.the_rights_of_body_all_tv);
        in_ll = (LinearLayout) findViewById(R.id.the_rights_of_body_in_ll);
        in_tv = (TextView) findViewById(R.id.the_rights_of_body_in_tv);
        success_ll = (LinearLayout) findViewById(R.id.the_rights_of_body_success_ll);
        success_tv = (TextView) findViewById(R.id.the_rights_of_body_success_tv);
        defeated_ll = (LinearLayout) findViewById(R.id.the_rights_of_body_defeated_ll);
        defeated_tv = (TextView) findViewById(R.id.the_rights_of_body_defeated_tv);
        common_nohint_ll = (LinearLayout) findViewById(R.id.common_nohint_ll);
        common_loadling_ll = (LinearLayout) findViewById(R.id.common_loadling_ll);

        sw = (SwipeRefreshLayout) findViewById(R.id.the_rights_of_body_sw);
        sw.setColorSchemeResources(R.color.common_tone);
        lv = (ListView) findViewById(R.id.the_rights_of_body_lv);
        bottom_ll = (LinearLayout) findViewById(R.id.the_rights_of_body_bottom_ll);

        close_ll = (LinearLayout) findViewById(R.id.the_rights_of_right_close_ll);
        deal_ll = (LinearLayout) findViewById(R.id.the_right_of_right_deal_ll);
        sc_deal_tv = (TextView) findViewById(R.id.the_right_of_right_deal_tv);
        deal_iv = (ImageView) findViewById(R.id.the_right_of_right_deal_iv);
        screen_lv = (MyListView) findViewById(R.id.the_right_of_right_right_lv);

        buyer_et = (EditText) findViewById(R.id.the_right_of_right_buyer_et);
        seller_et = (EditText) findViewById(R.id.the_right_of_right_seller_et);
        name_et = (EditText) findViewById(R.id.the_right_of_right_name_et);
        order_et = (EditText) findViewById(R.id.the_right_of_right_order_et);
        taobao_et = (EditText)findViewById(R.id.the_right_of_right_taobao_et);
        start_tv = (TextView) findViewById(R.id.the_right_of_right_start_tv);
        end_tv = (TextView) findViewById(R.id.the_right_of_right_end_tv);
        reset_tv = (TextView) findViewById(R.id.the_rights_of_right_reset_tv);
        submit_tv = (TextView) findViewById(R.id.the_rights_of_right_submit_tv);

        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);

        all_ll.setOnClickListener(this);
        deal_ll.setOnClickListener(this);
        in_ll.setOnClickListener(this);
        success_ll.setOnClickListener(this);
        defeated_ll.setOnClickListener(this);
        close_ll.setOnClickListener(this);
        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        // click_tv is the tips button that the REQUEST_FAILD case labels; homeOnclick decides what
        // a tap on it does.
        click_tv.setOnClickListener(homeOnclick);

        // The adapter receives this activity's handler; any message 111 posted to it skips the
        // generation check and restarts the list.
        lvAdapter = new HavaBoughtLvAdapter(this, handler, "维权");
        lv.setAdapter(lvAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // While the loading footer is attached, a tap on it reports a position equal to
                // the row count, so positions past the list are ignored instead of indexing out of
                // bounds.
                if (position >= lvAdapter.getList().size()) return;
                Intent intent = new Intent(MyTheRightsOfActivity.this, MyOrderParticularsActivity.class);
                intent.putExtra("pkid", lvAdapter.getList().get(position).getPkid());
                intent.putExtra("deleState", "维权");
                // The detail screen always gets type "40", whichever tab is showing.
                intent.putExtra("type", "40");
                startActivity(intent);
            }
        });

        screen_list = new ArrayList<>();
        screen_list.add("全部");
        screen_list.add("维权中");
        screen_list.add("维权成功");
        screen_list.add("维权失败");
        screenLvAdapter = new CommonScreenLvAdapter(this, screen_list);
        screen_lv.setAdapter(screenLvAdapter);
        screenLvAdapter.notifyDataSetChanged();
        screen_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Only records and highlights the choice; no query runs until submit.
                screen_select = screen_list.get(position);
                Log.i("screen_select", screen_select);
                sc_deal_tv.setText(screen_select);
                screenLvAdapter.setSelectItem(position);
                screenLvAdapter.notifyDataSetChanged();
            }
        });

//        listview滚动监听
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                int itemsLastIndex = lvAdapter.getCount() - 1;
                // A next-page load starts only when scrolling has stopped, the last visible
                // position equals the last adapter row (7 when 8 rows are loaded), islast is false
                // and no fetch is in flight. The footer added here is removed by whichever handler
                // case ends the load.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == itemsLastIndex && !islast && !isRefresh) {
                    lv.addFooterView(listviewFooter);
                    // Set before the thread starts, so a second idle event arriving before the
                    // reply cannot start a duplicate load.
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        //        下拉刷新
        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public synchronized void onRefresh() {
                // isRefresh is shared with the scroll loader, so a pull is ignored while a page is
                // being fetched. Cases 100, 101 and 102 clear it.
                if (!isRefresh) {
                    refresh();
                }
            }
        });
    }


    /**
     * 刷新
     */
    private void refresh() {
        // ll_load is the loading indicator; the success and both failure cases hide it, while 104
        // leaves it alone.
        ll_load.setVisibility(View.VISIBLE);
        islast = false;
        pageIndex = 1;
        // Raised before the worker starts, so the new worker reads the new value and replies from
        // any older load are dropped by the handler.
        loadGen++;
        isRefresh = true;
        // Rows are cleared before the fetch, so the list stays empty until the first page arrives.
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        Log.i("loadMore","loadMore");
        // Each call starts a fresh thread running the shared runnable, which reads pageIndex, type
        // and the filters when it runs, not when loadMore is called.
        new Thread(getRightsOrderRunnable).start();
    }

    /**
     * Created with the no-argument constructor while the activity is being constructed on the main
     * thread, so messages are handled there and all list, flag and paging changes happen on that
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
           try {
               // A message tagged with an older loadGen is discarded: after a refresh moves gen 3
               // to 4, a late gen-3 page is not appended to the new list. Message 111 carries no
               // tag and is always accepted.
               if (msg.what != 111 && msg.arg1 != loadGen) {
                   return;
               }
               switch (msg.what) {
                   case HandlerKeys.COMMON_REQUEST_SUCCESS://请求完成

                       ll_no_hint.setVisibility(View.GONE);
                       list = (List<OrderInfo>) msg.obj;
                       // Only a full page advances pageIndex; a shorter page leaves it unchanged
                       // and is followed by 104.
                       if (list.size() >= pageSize) {
                           pageIndex++;
                       }
                       // Appends, so scroll loads build up the list; refresh emptied it
                       // beforehand.
                       lvAdapter.addSubList(list);
                       lvAdapter.notifyDataSetChanged();
                       sw.setRefreshing(false);
                       isRefresh = false;
                       lv.removeFooterView(listviewFooter);
                       ll_load.setVisibility(View.GONE);
                       break;
                   case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                       ll_load.setVisibility(View.GONE);
                       sw.setRefreshing(false);
                       isRefresh = false;
                       lv.removeFooterView(listviewFooter);
                       break;
                   case HandlerKeys.COMMON_REQUEST_FAILD:
                       // An empty page after rows were already shown, such as page 2 when there
                       // are exactly 8 rows, just hides the hint; only an empty list shows the
                       // no-orders tips.
                       if (lvAdapter != null && lvAdapter.getCount() != 0) {
                           ll_no_hint.setVisibility(View.GONE);
                       } else {
                           ll_no_hint.setVisibility(View.VISIBLE);
                           tips_tv.setText("没有相关的订单哦~");
                           click_tv.setText("去首页看看");
                           // The button switches to clearing filters when any of the five text
                           // filters or either date is non-empty; the non-short-circuit & gives
                           // the same truth value as && here. Without filters the button keeps its
                           // first text and its current visibility.
                           if (!(buyer.equals("") & seller.equals("") & name.equals("") & order.equals("") & taobao_order.equals("")) || !start_Data.equals("") || !end_Data.equals("")) {
                               click_tv.setVisibility(View.VISIBLE);
                               click_tv.setText("全部订单");
                               allCommodty = true;
                           }
                       }
                       ll_load.setVisibility(View.GONE);
                       sw.setRefreshing(false);
                       isRefresh = false;
                       lv.removeFooterView(listviewFooter);
                       break;

                   // Sent right after the success message of a short page, so islast is set once
                   // that page is appended.
                   case 104:
                       islast = true;
                       break;

                   // Restarts from page one, which also raises loadGen.
                   case 111:
                       refresh();

                       break;
               }
           }catch (Exception e){
               // Any exception is logged and swallowed; steps of the case before it stay applied
               // and the rest of that case is skipped.
               Log.i("Exception","handleMessage: "+e.toString());
           }
        }
    };

    Runnable getRightsOrderRunnable = new Runnable() {
        @Override
        public void run() {
            // Captured before the network call, so every reply is tagged with the generation this
            // load belongs to.
            final int gen = loadGen;
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyTheRightsOfActivity.this)) {
                    // With no network no request is made; the handler then only ends the loading
                    // state and leaves the list as it is.
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                } else {
                    // Runs on a worker thread and hands the page to the main-thread handler in
                    // message 101. The query uses the current tab code plus the filter strings as
                    // they stood at submit time.
                    List<OrderInfo> page = myData.getRightsOrder(pageIndex, pageSize, type, buyer, seller, name, order,start_Data,end_Data,taobao_order);
                    //加载成功
                    if (page == null || page.isEmpty()) {
                        // A null or empty page counts as a failure; the handler uses it to show
                        // the no-orders tips when the list is empty.
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                    } else {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                        // Paging rule, with pageSize 8: a full page of 8 makes the handler advance
                        // pageIndex (1 to 2) for the next scroll load, while a shorter page, such
                        // as 5 rows, sends 104 so that no further loads start.
                        if (page.size() < pageSize) {
                            handler.obtainMessage(104, gen, 0).sendToTarget();
                        }
                    }
                }
            } catch (Exception e) {
                Log.v("维权的订单列表", e.toString());
                // Request exceptions are reported the same way as an empty page.
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };

    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The title bar's right icon opens the filter drawer.
            OpenRightMenu();
        }
    };
    View.OnClickListener homeOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With allCommodty set, every submitted filter and both dates are cleared and tab 1
            // reloads; the drawer's edit boxes and date labels keep what they show.
            if (goHome) {
                Intent intent = new Intent(MyTheRightsOfActivity.this, MainTabActivity.class);
                intent.putExtra("fragment_id", 1);
                startActivity(intent);
            } else if (allCommodty) {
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

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.the_rights_of_body_all_ll) {
            showBottom(1);
        } else if (id == R.id.the_rights_of_body_in_ll) {
            showBottom(2);
        } else if (id == R.id.the_rights_of_body_success_ll) {
            showBottom(3);
        } else if (id == R.id.the_rights_of_body_defeated_ll) {
            showBottom(4);
        } else if (id == R.id.the_rights_of_right_close_ll) {
            CloseRightMenu();
        } else if (id == R.id.the_right_of_right_deal_ll) {
            // dealState true means the status list is hidden; each tap flips the arrow icon and
            // the list's visibility.
            if (dealState) {
                deal_iv.setImageResource(R.drawable.common_top);
                screen_lv.setVisibility(View.VISIBLE);
                dealState = false;
            } else {
                deal_iv.setImageResource(R.drawable.common_bottom);
                screen_lv.setVisibility(View.GONE);
                dealState = true;
            }
        } else if (id == R.id.the_right_of_right_start_tv) {
            popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else if (id == R.id.the_right_of_right_end_tv) {
            popupWindowEnddate.showAtLocation(endDateview, Gravity.CENTER, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        } else if (id == R.id.the_rights_of_right_reset_tv) {  //重置
            // Clears only the drawer's inputs and the two dates; buyer, seller, name, order and
            // taobao_order keep their submitted values until the next submit, and no reload runs
            // here.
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
            sc_deal_tv.setText("全部");
            dealState = true;
            deal_iv.setImageResource(R.drawable.common_bottom);
            screenLvAdapter.notifyDataSetChanged();
            screenLvAdapter.setSelectItem(0);
            screen_lv.setVisibility(View.GONE);
        } else if (id == R.id.the_rights_of_right_submit_tv) { //提交查询
            // Filters are read and trimmed only here, so whitespace-only input becomes empty.
            buyer = buyer_et.getText().toString().trim();
            seller = seller_et.getText().toString().trim();
            name = name_et.getText().toString().trim();
            order = order_et.getText().toString().trim();
            taobao_order = taobao_et.getText().toString().trim();

            // The chosen status becomes the tab, and showBottom reloads with the new filters; the
            // drawer closes after that load has started.
            if (screen_select.equals("全部")) {
                showBottom(1);
            } else if (screen_select.equals("维权中")) {
                showBottom(2);
            } else if (screen_select.equals("维权成功")) {
                showBottom(3);
            } else if (screen_select.equals("维权失败")) {
                showBottom(4);
            }
            CloseRightMenu();
        }
    }

    //    初始化开始时间选择器
    private void initStartPwDate() {
        startDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        // Full-screen and focusable, so it takes input until cancel or confirm dismisses it.
        popupWindowStartdate = new PopupWindow(startDateview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindowStartdate.setFocusable(true);
        popupWindowStartdate.setOutsideTouchable(false);
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());
        start_date_dp = (DatePicker) startDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(start_date_dp, this);
        s_date_cancel = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_cancel);
        s_date_confirm = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_confirm);
        s_date_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowStartdate.dismiss();
            }
        });
        s_date_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // DatePicker months are 0-based, so 1 is added, and month and day are zero-padded;
                // month index 2 and day 7 give "-03-07".
                String _month = start_date_dp.getMonth() + 1 <= 9 ? "0" + (start_date_dp.getMonth() + 1) : String.valueOf(start_date_dp.getMonth() + 1);
                String _day = start_date_dp.getDayOfMonth() <= 9 ? "0" + start_date_dp.getDayOfMonth() : String.valueOf(start_date_dp.getDayOfMonth());
                // Sent as the lower bound on later loads; choosing it does not reload.
                start_Data = start_date_dp.getYear() + "-" + _month + "-" + _day;
                start_tv.setText(start_Data);
                start_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowStartdate.dismiss();
            }
        });
    }
    //    初始化结束时间选择器
    private void initEndPwDate() {
        // Same layout and setup as the start picker, with its own view and popup, so each keeps
        // its own date.
        endDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowEnddate = new PopupWindow(endDateview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindowEnddate.setFocusable(true);
        popupWindowEnddate.setOutsideTouchable(false);
        popupWindowEnddate.setBackgroundDrawable(new BitmapDrawable());
        end_date_dp = (DatePicker) endDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(end_date_dp, this);
        e_date_cancel = (LinearLayout) endDateview.findViewById(R.id.pw_common_date_cancel);
        e_date_confirm = (LinearLayout) endDateview.findViewById(R.id.pw_common_date_confirm);
        e_date_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowEnddate.dismiss();
            }
        });
        e_date_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String _month = end_date_dp.getMonth() + 1 <= 9 ? "0" + (end_date_dp.getMonth() + 1) : String.valueOf(end_date_dp.getMonth() + 1);
                String _day = end_date_dp.getDayOfMonth() <= 9 ? "0" + end_date_dp.getDayOfMonth() : String.valueOf(end_date_dp.getDayOfMonth());
                // Same formatting as the start date; it is used as the upper bound.
                end_Data = end_date_dp.getYear() + "-" + _month + "-" + _day;
                end_tv.setText(end_Data);
                end_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowEnddate.dismiss();
            }
        });
    }

    /**
     * Clears all four tab highlights, highlights tab b, sets its type code and reloads;
     * showBottom(3) highlights the success tab, sets type "42" and refreshes. Any other b leaves
     * no tab highlighted and type unchanged, but still reloads.
     */
    private void showBottom(int b) {
        all_ll.setBackgroundResource(0);
        in_ll.setBackgroundResource(0);
        success_ll.setBackgroundResource(0);
        defeated_ll.setBackgroundResource(0);
        all_tv.setTextColor(getResources().getColor(R.color.common_three));
        in_tv.setTextColor(getResources().getColor(R.color.common_three));
        success_tv.setTextColor(getResources().getColor(R.color.common_three));
        defeated_tv.setTextColor(getResources().getColor(R.color.common_three));
        switch (b) {
            case 1:
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                type = "40";
                break;
            case 2:
                in_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                in_tv.setTextColor(getResources().getColor(R.color.common_tone));
                type = "41";
                break;
            case 3:
                success_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                success_tv.setTextColor(getResources().getColor(R.color.common_tone));
                type = "42";
                break;
            case 4:
                defeated_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                defeated_tv.setTextColor(getResources().getColor(R.color.common_tone));
                type = "43";
                break;
            default:
                break;

        }
        refresh();
    }

    public void OpenRightMenu() {
        // Both open and close leave the right drawer unlocked, so it can still be swiped.
        dl.openDrawer(Gravity.RIGHT);
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    public void CloseRightMenu() {
        dl.closeDrawer(Gravity.RIGHT);
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    private class OrderDetailsBroad extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive","onReceive");
            // Runs on the main thread for the registered action and restarts the list from page
            // one.
            refresh();
        }
    }

    protected void onDestroy() {
        if (broadcastReceiver != null) {
            // Ends the broadcast-driven refreshes before the activity is torn down.
            this.unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

}
