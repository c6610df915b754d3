/*
 * Shows a paged list of operation records that can be filtered by an account and a start date,
 * both entered in a right-hand drawer. refresh() resets paging and clears the adapter, then
 * loadMore() runs getApplyRecordRunnable on a new thread. That worker fetches one page using the
 * current pageIndex, pageSize, tbname and start_Data, and posts the outcome to handler, which
 * updates the list and loading views on the main thread. The scroll listener, the worker and the
 * handler share isRefresh, islast, pageIndex and loadGen: isRefresh blocks a second load while one
 * runs, islast stops paging after a short page, and loadGen lets the handler ignore results from a
 * replaced load.
 */
package com.quanolin.zuozuojie.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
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
import com.quanolin.zuozuojie.adapter.MyApplyActOperationRecordsLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.MyApplyActOperationRecordsInfo;
import com.quanolin.zuozuojie.util.DatePickerUitl;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

public class MyApplyActOperationRecordsActivity extends CommonActivity implements View.OnClickListener {
    //抽屉布局
    private DrawerLayout records_dl;
    //列表
    private ListView records_lv;
    //适配器
    private MyApplyActOperationRecordsLvAdapter lvAdapter;
    //下拉刷新控件
    private SwipeRefreshLayout records_sw;
    //布局TitleView
    private TitleView titleview;
    /**
     * Fixed notice under the title; initView sets its text once.
     */
    private TextView hint_tv;
    //右侧侧拉布局
    private LinearLayout bottom_ll, close_ll;
    /**
     * Filter controls in the drawer: the date label, which opens the date popup, the reset button
     * and the submit button.
     */
    private TextView records_time_tv, records_reset_tv, records_submit_tv;
    //网络请求
    private MyData myData;
    //实体类集合
    private List<MyApplyActOperationRecordsInfo> list;
    /**
     * listviewFooter is added only while a next-page load runs and is removed by every handler
     * outcome except 104; startDateview is the date popup's content and its anchor.
     */
    private View listviewFooter, startDateview;
    //输入框
    private ClearEditText tbnumber_et;
    //日期
    private DatePicker start_date_dp;
    //日期有关
    private PopupWindow popupWindowStartdate;
    //日期选择弹框操作
    private LinearLayout s_date_cancel, s_date_confirm;
    /**
     * start_Data and tbname are the filters the worker sends; empty strings mean no filter, and
     * the handler also checks them to decide whether to offer the full-list button.
     */
    private String current_Data = "", start_Data = "";
    private String tbname = "";
    /**
     * Pages are 1-based. A page shorter than pageSize marks the end of the data.
     */
    private int pageIndex = 1, pageSize = 8;
    /**
     * Raised by refresh(). The worker's messages carry the value read when it started, and the
     * handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;
    /**
     * islast is set by message 104 and cleared by refresh(). isRefresh is true from the start of
     * any load until the handler handles a network-failure, success or failure message.
     */
    private boolean islast, isRefresh;
    /**
     * Updated on every scroll so that onScrollStateChanged can tell whether the last adapter row
     * is on screen.
     */
    private int visibleLastIndex = 0; // 最后的可视项索引

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_apply_act_operation_records);
        myData = new MyData();
        initView();
        initTips();
        initStartPwDate();
        // Loads the first page as soon as the views and the date popup exist; refresh() needs
        // lvAdapter from initView.
        refresh();
    }

    //初始化布局控件
    private void initView() {
        records_dl = findViewById(R.id.my_apply_act_operation_records_dl);
        titleview = findViewById(R.id.my_apply_act_operation_records_titleview);
        titleview.setTitleText("操作记录");
        titleview.showImageView(true);
        titleview.setRightIvListener(onclick);
        hint_tv = findViewById(R.id.my_apply_act_operation_records_title_tv);
        hint_tv.setText("目前只显示最近30天的操作记录");
        records_sw = findViewById(R.id.my_apply_act_operation_records_sw);
        records_sw.setColorSchemeResources(R.color.common_tone);
        records_lv = findViewById(R.id.my_apply_act_operation_records_lv);
        bottom_ll = findViewById(R.id.my_apply_act_operation_records_bottom_ll);
        close_ll = findViewById(R.id.my_apply_act_operation_records_close_ll);
        tbnumber_et = findViewById(R.id.my_apply_act_operation_records_tbnumber_et);
        records_time_tv = findViewById(R.id.my_apply_act_operation_records_time_tv);
        records_reset_tv = findViewById(R.id.my_apply_act_operation_records_reset_tv);
        records_submit_tv = findViewById(R.id.my_apply_act_operation_records_submit_tv);
        // Inflated once and reused, so addFooterView and removeFooterView always work on the same
        // view.
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);
        close_ll.setOnClickListener(this);
        records_time_tv.setOnClickListener(this);
        records_reset_tv.setOnClickListener(this);
        records_submit_tv.setOnClickListener(this);
        lvAdapter = new MyApplyActOperationRecordsLvAdapter(this);
        records_lv.setAdapter(lvAdapter);
        records_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: with 8 loaded rows this is 7, and when onScroll last saw rows 0 to 7 on
                // screen, the next page is requested once scrolling stops.
                int itemsLastIndex = lvAdapter.getCount() - 1; //数据集最后一项的索引
                // 停止滚动且未加载完、未在加载时加载下一页
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == itemsLastIndex && !islast && !isRefresh) {
                    // The footer is shown, and isRefresh is set here on the main thread before the
                    // worker starts, so further idle events cannot start a duplicate load.
                    records_lv.addFooterView(listviewFooter);
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Position of the bottom row currently on screen, e.g. first 3 with 5 visible
                // gives 7.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        //下拉刷新事件
        records_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    // A pull while a load is running is ignored; the spinner is stopped later by
                    // whichever handler case ends the running load.
                    if (!isRefresh) {
                        refresh();
                    }
                }
            }
        });
    }

    //刷新数据
    private void refresh() {
        ll_load.setVisibility(View.VISIBLE);
        isRefresh = true;
        // Any message still coming from an older worker now carries a stale generation and is
        // dropped in handleMessage.
        loadGen++;
        islast = false;
        // Page 1 is requested and pageIndex advances again only after full pages. islast is reset
        // so paging can resume under new filters.
        pageIndex = 1;
        // The adapter is cleared before the worker starts, which lets the success case append
        // without checking which page arrived.
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    //加载更多
    private void loadMore() {
        // Each call starts a fresh thread that reads the shared paging and filter fields when it
        // runs, not when it is started.
        new Thread(getApplyRecordRunnable).start();
    }

    //TitleView打开右侧侧拉
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            OpenRightMenu();
        }
    };
    //查看所有记录
    View.OnClickListener clickOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Drops both filters and reloads, so the list shows all records again.
            clearData();
            refresh();
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.my_apply_act_operation_records_close_ll) {//关闭右侧
            CloseRightMenu();
        } else if (id == R.id.my_apply_act_operation_records_time_tv) {//开始时间弹框
            // The popup fills the screen (MATCH_PARENT in initStartPwDate), so the anchor and
            // gravity only place it.
            popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } else if (id == R.id.my_apply_act_operation_records_reset_tv) {//清空
            clearData();
        } else if (id == R.id.my_apply_act_operation_records_submit_tv) {//提交
            // The filters are read from the drawer only on submit, so edits that are not submitted
            // do not affect later page loads.
            tbname = tbnumber_et.getText().toString().trim();
            start_Data = records_time_tv.getText().toString().trim();
            // Both filters are required; a toast is shown and nothing loads if either is empty.
            if (tbname.equals("")) {
                ToastUtil.showToast(this, "请输入淘宝账号");
            } else {
                if (start_Data.equals("")) {
                    ToastUtil.showToast(this, "请选择操作时间");
                } else {
                    // refresh() is called even if a load is running; the loadGen bump makes the
                    // older load's results be ignored.
                    refresh();
                    CloseRightMenu();
                }
            }
        }
    }

    //清空
    private void clearData() {
        // Only the form and the filter fields are reset; the list keeps its rows until the next
        // refresh.
        tbnumber_et.setText("");
        records_time_tv.setText("");
        pageIndex = 1;
        pageSize = 8;
        start_Data = "";
        tbname = "";
    }

    //获取接口数据
    Runnable getApplyRecordRunnable = new Runnable() {
        @Override
        public void run() {
            // The generation is captured first, so every message from this run can be matched
            // against the current loadGen.
            final int gen = loadGen;
            try {
                // With no network, no request is made and the handler just clears the loading
                // state.
                if (!NetWorkHelper.isNetworkAvailable(MyApplyActOperationRecordsActivity.this)) {
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                    return;
                }
                Log.i("start_Data", start_Data);
                // The page goes to the handler with message 101.
                List<MyApplyActOperationRecordsInfo> page = myData.getMyApplyActOperationRecordsInfo(pageIndex, pageSize, tbname, start_Data);
                // A null or empty page is handled as a failure, which also covers an empty page
                // after the last full one.
                if (page == null || page.isEmpty()) {
                    handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                } else {
                    handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                    //加载完毕无更多数据
                    if (page.size() < pageSize) {
                        // Sent after the success message for a short page, so the rows are added
                        // before islast stops further paging.
                        handler.obtainMessage(104, gen, 0).sendToTarget();
                    }
                }
            } catch (Exception e) {
                // Any exception from the request also ends as a failure message, so the loading
                // state is always cleared.
                Log.v("获取操作记录", e.toString());
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                // arg1 holds the generation set by the worker; only messages from the newest
                // refresh() are applied.
                if (msg.arg1 != loadGen) {
                    return;
                }
                switch (msg.what) {
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        records_sw.setRefreshing(false);
                        // Clearing isRefresh allows both pull-to-refresh and scroll paging to
                        // start a new load.
                        isRefresh = false;
                        ll_load.setVisibility(View.GONE);
                        records_lv.removeFooterView(listviewFooter);
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        ll_no_hint.setVisibility(View.GONE);
                        // Appends rather than replaces, because refresh() has already cleared the
                        // adapter for page 1. pageIndex moves forward only after a full page, so
                        // the next load asks for the following page.
                        list = (List<MyApplyActOperationRecordsInfo>) msg.obj;
                        // Example: with pageSize 8, a page of 8 moves pageIndex from 1 to 2, while
                        // a page of 5 leaves it unchanged and is followed by message 104.
                        if (list.size() >= pageSize) {
                            pageIndex++;
                        }
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();
                        records_sw.setRefreshing(false);
                        isRefresh = false;
                        records_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        // The empty hint is shown only when nothing is loaded; a failed next-page
                        // load keeps the rows already shown.
                        if (lvAdapter == null || lvAdapter.getCount() == 0) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的操作记录哦~");
                            // The full-list button is offered only when both filters are set,
                            // because it clears them and reloads unfiltered.
                            if (!tbname.equals("") && !start_Data.equals("")) {
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部记录");
                                click_tv.setOnClickListener(clickOnclick);
                            }
                        } else {
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        records_sw.setRefreshing(false);
                        isRefresh = false;
                        ll_load.setVisibility(View.GONE);
                        records_lv.removeFooterView(listviewFooter);
                        break;
                    // Only marks the end of the data; the success message already cleared the
                    // loading state.
                    case 104:
                        islast = true;
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    //日期弹框初始化
    private void initStartPwDate() {
        // Built once in onCreate and reused each time the date label is clicked.
        startDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        // 创建PopupWindow对象
        popupWindowStartdate = new PopupWindow(startDateview, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindowStartdate.setFocusable(true);// 表示拉取焦点
        popupWindowStartdate.setOutsideTouchable(false);
        // A background drawable is set together with setFocusable(true) so the popup handles
        // touches and the back key as a focused window.
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());
        start_date_dp = startDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(start_date_dp, MyApplyActOperationRecordsActivity.this);
        s_date_cancel = startDateview.findViewById(R.id.pw_common_date_cancel);
        s_date_confirm = startDateview.findViewById(R.id.pw_common_date_confirm);
        s_date_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowStartdate.dismiss();
            }
        });
        s_date_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取日期
                String month = start_date_dp.getMonth() + 1 <= 9 ? "0"
                        + (start_date_dp.getMonth() + 1) : String
                        .valueOf((start_date_dp.getMonth() + 1));
                // DatePicker months are 0-based, hence the +1 above; month and day are
                // zero-padded, so month index 2 and day 5 become "03" and "05".
                String day = start_date_dp.getDayOfMonth() <= 9 ? "0"
                        + start_date_dp.getDayOfMonth() : String.valueOf(start_date_dp
                        .getDayOfMonth());
                // The chosen date is stored and shown before validation, so the label and
                // start_Data keep it even if a check below keeps the popup open.
                start_Data = start_date_dp.getYear() + "-" + month + "-" + day;
                records_time_tv.setText(start_Data);
                records_time_tv.setTextColor(getResources().getColor(R.color.common_three));
                //获取计算机当前时间
                current_Data = DateUtil.nowS();
                Log.i("获取计算机当前时间", current_Data);
                // The code treats a negative result as a start date later than today.
                long after_time = DateUtil.getDays(current_Data, start_Data);
                Log.i("after_time", after_time + "");
                //当前时间往前推一个月
                String natural_month = DateUtil.getNaturalMonthOfNumber1S(GlobalParams.TIME, 1);
                Log.i("获取过去一个月数", natural_month);
                Log.i("获取当前所选时间", start_Data);
                // The code treats a negative result as a start date earlier than the
                // one-month-back limit computed just above.
                long natural_time = DateUtil.getDays(start_Data, natural_month);
                Log.i("获取当前所选时间减去,过去一个月数时间等于=", natural_time + "天");
                // The range check runs before the future-date check, and the popup closes only
                // when both pass.
                if (natural_time < 0) {
                    ToastUtil.showToast(MyApplyActOperationRecordsActivity.this, "目前仅可查询最近30天的操作记录，即：" + natural_month + "日到今天！");
                } else {
                    if (after_time < 0) {
                        ToastUtil.showToast(MyApplyActOperationRecordsActivity.this, "选择时间不能晚于当前时间");
                    } else {
                        popupWindowStartdate.dismiss();//关闭
                    }
                }
            }
        });
    }

    //打开侧拉
    public void OpenRightMenu() {
        // Opening the drawer also unlocks it, so it can then be closed by swiping as well.
        records_dl.openDrawer(Gravity.RIGHT);
        records_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    //关闭侧拉
    public void CloseRightMenu() {
        // The drawer stays unlocked after closing, so it can still be swiped open as well as
        // opened from the title icon.
        records_dl.closeDrawer(Gravity.RIGHT);
        records_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }
}
