/*
 * Lists spread records (SpreadInfo) page by page, with pull-to-refresh, load-more on scroll, and a
 * right-hand drawer that filters by name and by a start and end date picked in two popups.
 * refresh() resets paging and clears the adapter, then loadMore() runs getMySpreadRunnable on a
 * new thread, which fetches one page through MyData and posts the outcome to handler. On the main
 * thread, handler appends rows, advances pageIndex, marks the last page and clears the loading
 * state. isRefresh keeps a second load from starting while one runs, and loadGen lets the handler
 * drop results of a replaced load.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.GeneralizeRecordLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.SpreadInfo;
import com.quanolin.zuozuojie.util.DatePickerUitl;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

public class MyGeneralizeRecordActivity extends CommonActivity implements View.OnClickListener {
    private DrawerLayout record_dl;
    private TitleView titleview;
    private LinearLayout common_nohint_ll;
    private LinearLayout common_loadling_ll;
    private SwipeRefreshLayout record_sw;
    private ListView record_lv;
    private LinearLayout bottom_ll;
    private LinearLayout close_ll;
    private ClearEditText name_et;
    private TextView start_time_tv;
    private TextView end_time_tv;
    private TextView reset_tv;
    private TextView submit_tv;
    /**
     * Name filter sent with each request; it is read from name_et only on submit, so typing in the
     * drawer changes nothing until then.
     */
    private String name = "";
    // 时间
    private String start_Data = "";
    /**
     * Current time from DateUtil.nowS() taken at the last start-date confirm, used only to compare
     * against the picked date.
     */
    private String startcurrent_Data = "";
    private String end_Data = "";
    private String endcurrent_Data = "";
    private String type = "10";
    // 列表获取
    private int pageIndex = 1;
    private int pageSize = 8;
    /**
     * Set by message 104 when a page comes back short, which stops load-more until the next
     * refresh() clears it.
     */
    private boolean islast;
    /**
     * True from the start of a load until the handler gets a network-failure, success or failure
     * message; both the scroll listener and pull-to-refresh check it.
     */
    private boolean isRefresh;
    /**
     * Raised by refresh(). The worker's messages carry the value read when it started, and the
     * handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;
    /**
     * Position of the last row on screen, kept by onScroll and compared in onScrollStateChanged.
     */
    private int visibleLastIndex = 0;
    private MyData myData;
    /**
     * Loading row added only while a load-more runs; each end state of a load removes it.
     */
    private View listviewFooter;

    /**
     * Last page received by the handler, not the whole list; the adapter keeps the accumulated
     * rows.
     */
    private List<SpreadInfo> list;

    private GeneralizeRecordLvAdapter lvAdapter;
    /* 日期pw */
    private View startDateview;
    private View endDateview;
    private PopupWindow popupWindowStartdate;
    private PopupWindow popupWindowEnddate;
    private LinearLayout s_date_cancel;
    private LinearLayout s_date_confirm;
    private DatePicker start_date_dp;
    private LinearLayout e_date_cancel;
    private LinearLayout e_date_confirm;
    private DatePicker end_date_dp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_generalize_record);
        myData = new MyData();
        initTips();
        initView();
        initStartPwDate();
        initEndPwDate();
        refresh();
    }

    private void initView() {
        record_dl = (DrawerLayout) findViewById(R.id.generalize_record_dl);
        titleview = (TitleView) findViewById(R.id.generalize_record_titleview);
        titleview.setTitleText("推广记录");
        titleview.setRightIvListener(rightOnclick);
        common_nohint_ll = (LinearLayout) findViewById(R.id.common_nohint_ll);
        common_loadling_ll = (LinearLayout) findViewById(R.id.common_loadling_ll);
        record_sw = (SwipeRefreshLayout) findViewById(R.id.generalize_record_sw);
        record_sw.setColorSchemeResources(R.color.common_tone);
        record_lv = (ListView) findViewById(R.id.generalize_record_lv);
        bottom_ll = (LinearLayout) findViewById(R.id.generalize_record_bottom_ll);
        close_ll = (LinearLayout) findViewById(R.id.generalize_record_close_ll);
        name_et = (ClearEditText) findViewById(R.id.generalize_record_right_name_et);
        start_time_tv = (TextView) findViewById(R.id.generalize_record_right_start_time_tv);
        end_time_tv = (TextView) findViewById(R.id.generalize_record_right_end_time_tvs);
        reset_tv = (TextView) findViewById(R.id.generalize_record_right_reset_tv);
        submit_tv = (TextView) findViewById(R.id.generalize_record_right_submit_tv);
        // Inflated without a parent so it can be added to and removed from the list as a footer.
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null,
                false);
        titleview.showImageView(true);

        close_ll.setOnClickListener(this);
        start_time_tv.setOnClickListener(this);
        end_time_tv.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        click_tv.setOnClickListener(this);

        lvAdapter = new GeneralizeRecordLvAdapter(this, handler);
        record_lv.setAdapter(lvAdapter);
        record_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // While the load footer is attached its position lies past the adapter's rows,
                    // so a tap on it is ignored here.
                    if (position >= lvAdapter.getCount()) return;
                    Intent intent=new Intent(MyGeneralizeRecordActivity.this,MyTheRewardSubsidiaryActivity.class);
                    // The tapped record's user name and pkid go to MyTheRewardSubsidiaryActivity
                    // as "p_username" and "uid".
                    intent.putExtra("p_username",lvAdapter.getList().get(position).getSuser_name());
                    intent.putExtra("uid",lvAdapter.getList().get(position).getPkid());
                    startActivity(intent);
            }
        });

        record_lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                int itemsLastIndex = lvAdapter.getCount() - 1; // 数据集最后一项的索引
                // Load-more starts only when scrolling stops with the last data row on screen,
                // more pages may exist and no load runs. For example, with 8 rows itemsLastIndex
                // is 7, and stopping with rows 3 to 7 visible gives visibleLastIndex 7.
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == itemsLastIndex && !islast && !isRefresh) {
                    record_lv.addFooterView(listviewFooter);
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // For example, firstVisibleItem 3 and visibleItemCount 5 give 3 + 5 - 1 = 7.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        record_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    // Ignore a pull while a load is running. isRefresh is cleared when the load
                    // ends (100, 101 or 102).
                    if (!isRefresh) {
                        refresh();
                    }
                }
            }
        });
    }

    private void refresh() {
        // Shows the loading view and restarts paging at page 1; raising loadGen makes messages
        // from any load still running be dropped.
        ll_load.setVisibility(View.VISIBLE);
        islast = false;
        pageIndex = 1;
        loadGen++;
        isRefresh = true;
        // The list is emptied before the first page is fetched, so the handler's appends build the
        // list from nothing.
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }


    private void loadMore() {
        Log.i("loadMore", "loadMore");

        // Each call starts a new thread running the same runnable, which reads pageIndex and the
        // filters when it runs.
        new Thread(getMySpreadRunnable).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.generalize_record_close_ll:
                CloseRightMenu();
                break;
            case R.id.generalize_record_right_start_time_tv:
                // The two popups are built once in initStartPwDate and initEndPwDate and are only
                // shown here.
                popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, -2, -2);
                break;
            case R.id.generalize_record_right_end_time_tvs:
                popupWindowEnddate.showAtLocation(endDateview, Gravity.CENTER, -2, -2);
                break;
            case R.id.generalize_record_right_reset_tv:
                // Reset clears the inputs and restores the placeholder labels and grey color
                // without reloading; the list changes only on submit.
                name_et.setText("");
                start_time_tv.setText("开始时间");
                end_time_tv.setText("结束时间");
                start_Data = "";
                end_Data = "";
                start_time_tv.setTextColor(getResources().getColor(R.color.common_b));
                end_time_tv.setTextColor(getResources().getColor(R.color.common_b));
                break;
            case R.id.generalize_record_right_submit_tv:
                // Submit takes the trimmed name, then reloads only if both dates pass the getDays
                // check against data2; otherwise a toast appears and the drawer stays open.
                name = name_et.getText().toString().trim();
                String data2= DateUtil.getNaturalMonthOfNumber1(GlobalParams.TIME,1);
                Log.v("data2",data2);
                if (DateUtil.getDays(start_Data,data2)>=0&&DateUtil.getDays(end_Data,data2)>=0){
                    CloseRightMenu();
                    refresh();
                }else {
                    ToastUtil.showToast(this, "目前仅支持查询最近2个自然月的记录！（" + (DateUtil.getNaturalMonthOfNumber(GlobalParams.TIME, 2).getMonth() + 1) + "月1号到今天）");
                }
                break;

            // The "view all" link in the empty hint drops every filter and reloads, though the
            // drawer's inputs keep what they showed.
            case R.id.common_nohine_click_tv:
                name = "";
                start_Data = "";
                end_Data = "";
                refresh();
                break;
        }
    }

    /**
     * Created on the main thread, so every message, including those from the worker thread, is
     * handled there and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            try {
                // Message 111 skips the generation check; every other message is handled only if
                // its arg1 equals the current loadGen.
                if (msg.what != 111 && msg.arg1 != loadGen) {
                    return;
                }
                switch (msg.what) {
                    // No network: loading UI and footer are cleared, and the list and empty hint
                    // stay as they were.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        ll_load.setVisibility(View.GONE);
                        record_sw.setRefreshing(false);
                        isRefresh = false;
                        record_lv.removeFooterView(listviewFooter);
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        ll_no_hint.setVisibility(View.GONE);
                        // Appends the page the worker sent, clears the loading state and removes
                        // the footer added for load-more. A full page advances pageIndex.
                        list = (List<SpreadInfo>) msg.obj;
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
                        // A failure also arrives for an empty page; the empty hint shows only when
                        // no rows are loaded, so an empty later page keeps earlier rows.
                        if (lvAdapter == null || lvAdapter.getCount() == 0) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的推广记录哦~");
                            // The "view all" link is offered only when some filter is set, since
                            // without filters there is nothing to widen.
                            if (start_Data.equals("") && end_Data.equals("") && name.equals("")) {
                                click_tv.setVisibility(View.GONE);
                            } else {
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("查看全部");
                            }
                        } else {
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        ll_load.setVisibility(View.GONE);
                        record_sw.setRefreshing(false);
                        isRefresh = false;
                        record_lv.removeFooterView(listviewFooter);
                        break;
                    // Sent by the worker right after a short page, so islast is set after the rows
                    // are appended.
                    case 104:
                        islast = true;
                        break;

                    // Starts a fresh load on request; the handler is also handed to
                    // GeneralizeRecordLvAdapter in initView.
                    case 111:
                        refresh();
                        break;

                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: "+e.toString());
            }
        }
    };
    /*
     * 获取我的推广信息列表
     * */
    Runnable getMySpreadRunnable = new Runnable() {
        @Override
        public void run() {
            final int gen = loadGen;
            try {
                // Without a network no request is made and only the network-failure message is
                // posted.
                if (!NetWorkHelper.isNetworkAvailable(MyGeneralizeRecordActivity.this)) {
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                } else {
                    Log.i("start_Data", start_Data);
                    Log.i("end_Data", end_Data);
                    Log.i("name", name);

                    // Reads pageIndex and the filter fields on this thread at call time, so the
                    // values used are those the UI thread last wrote.
                    List<SpreadInfo> page = myData.getMySpreadList(pageIndex, pageSize, start_Data, end_Data, name);
                    // A null or empty page is reported as a request failure, the same as an
                    // exception.
                    if (page == null || page.isEmpty()) {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                    } else {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                        // A short page means the end of the data. A full page advances pageIndex
                        // in the handler. For example, with pageSize 8, 8 rows move to the next
                        // page and 5 rows mark the last page.
                        if (page.size() < pageSize) {
                            handler.obtainMessage(104, gen, 0).sendToTarget();
                        }
                    }
                }
            } catch (Exception e) {
                Log.v("推广列表", e.toString());
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };

    private void initStartPwDate() {
        // Each popup inflates its own copy of the date layout, so the same ids resolve to separate
        // pickers and buttons.
        startDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowStartdate = new PopupWindow(startDateview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowStartdate.setFocusable(true);
        popupWindowStartdate.setOutsideTouchable(false);
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());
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
                String m;
                // DatePicker months start at 0, so 1 is added and single digits are zero-padded;
                // month index 2 and day 5 give "03" and "05".
                if (start_date_dp.getMonth() + 1 <= 9) {
                    m = "0" + (start_date_dp.getMonth() + 1);
                } else {
                    m = String.valueOf(start_date_dp.getMonth() + 1);
                }
                String d;
                if (start_date_dp.getDayOfMonth() <= 9) {
                    d = "0" + start_date_dp.getDayOfMonth();
                } else {
                    d = String.valueOf(start_date_dp.getDayOfMonth());
                }
                startcurrent_Data = DateUtil.nowS();
                Log.i("获取计算机当前时间", startcurrent_Data);
                start_Data = start_date_dp.getYear() + "-" + m + "-" + d;
                long diffdays;

                diffdays = DateUtil.getDays(startcurrent_Data, start_Data);
                Log.i("after_time", "" + diffdays);

                // A negative getDays result rejects the pick with a toast and leaves the popup
                // open; otherwise the label shows the date in a darker color and the popup closes.
                if (diffdays < 0) {
                    ToastUtil.showToast(MyGeneralizeRecordActivity.this, "选择时间不能晚于当前时间");
                } else {
                    start_time_tv.setText(start_Data);
                    start_time_tv.setTextColor(getResources().getColor(R.color.common_three));
                    popupWindowStartdate.dismiss();
                }
            }
        });
    }

    private void initEndPwDate() {
        // Mirrors initStartPwDate for the end date, writing end_Data and end_time_tv instead.
        endDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowEnddate = new PopupWindow(endDateview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
                String m;
                if (end_date_dp.getMonth() + 1 <= 9) {
                    m = "0" + (end_date_dp.getMonth() + 1);
                } else {
                    m = String.valueOf(end_date_dp.getMonth() + 1);
                }
                String d;
                if (end_date_dp.getDayOfMonth() <= 9) {
                    d = "0" + end_date_dp.getDayOfMonth();
                } else {
                    d = String.valueOf(end_date_dp.getDayOfMonth());
                }
                endcurrent_Data = DateUtil.nowS();
                Log.i("获取计算机当前时间", endcurrent_Data);
                end_Data = end_date_dp.getYear() + "-" + m + "-" + d;
                long diffdays;

                diffdays = DateUtil.getDays(endcurrent_Data, end_Data);
                Log.i("after_time", "" + diffdays);

                if (diffdays < 0) {
                    ToastUtil.showToast(MyGeneralizeRecordActivity.this, "选择时间不能晚于当前时间");
                } else {
                    end_time_tv.setText(end_Data);
                    end_time_tv.setTextColor(getResources().getColor(R.color.common_three));
                    popupWindowEnddate.dismiss();
                }
            }
        });
    }

    View.OnClickListener rightOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OpenRightMenu();
        }
    };

    public void OpenRightMenu() {
        // The title bar's right icon opens the filter drawer; both open and close leave the right
        // drawer unlocked.
        record_dl.openDrawer(Gravity.RIGHT);
        record_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    public void CloseRightMenu() {
        record_dl.closeDrawer(Gravity.RIGHT);
        record_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }


}
