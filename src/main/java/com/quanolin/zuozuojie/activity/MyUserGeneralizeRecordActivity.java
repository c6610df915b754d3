/*
 * Shows a paged list of one user's promotion records and lets the list be filtered from a
 * right-hand drawer by a name keyword and a start and end date. refresh() resets the paging state
 * and starts a load, and scrolling to the end of the list starts further loads through loadMore().
 * Each load runs getMySpreadRunnable on a new thread, which posts its outcome to handler tagged
 * with the loadGen it read. The handler appends rows, advances pageIndex or shows the empty hint,
 * then clears isRefresh so the next load may start. The two date popups write start_Data and
 * end_Data, which the next fetch sends along with name and uid.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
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
import com.quanolin.zuozuojie.adapter.GeneralizeRecordUserLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.SpreadInfo;
import com.quanolin.zuozuojie.util.DatePickerUitl;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

/**
 *  用户推广记录页面
 */
public class MyUserGeneralizeRecordActivity extends CommonActivity implements View.OnClickListener {

    private DrawerLayout record_dl;
    private TitleView titleview;
    private TextView user_tv;
    private LinearLayout common_nohint_ll, common_loadling_ll;
    private SwipeRefreshLayout record_sw;
    private ListView record_lv;
    private LinearLayout bottom_ll, close_ll;
    private TextView start_time_tv, end_time_tv, reset_tv, submit_tv;
    private ClearEditText name_et;

    /**
     * Both come from the launching Intent; uid is sent with every fetch and both are passed on to
     * the detail screen opened from a row.
     */
    private String uid;
    private String p_username;
    /**
     * name, start_Data and end_Data are the filter sent with each fetch, where an empty string
     * means that filter is unset; the empty-result case checks all three to decide whether to
     * offer "查看全部".
     */
    private String name = "", start_Data = "", startcurrent_Data = "",end_Data = "", endcurrent_Data = "";
    private String type = "10";
    /**
     * The 1-based page the next fetch asks for; refresh() resets it to 1 and the success case
     * advances it only after a full page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private  int visibleLastIndex = 0; // 最后的可视项索引
    /**
     * islast is set by message 104 and cleared by refresh(), and it stops scroll-triggered loads.
     * isRefresh is true from the start of a load until the success, no-network or failure message
     * clears it, so a second load cannot start meanwhile.
     */
    private boolean islast, isRefresh;
    /**
     * Raised by refresh(). The worker's messages carry the value read when it started, and the
     * handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;
    /**
     * Added as a list footer when a scroll starts a load and removed again by each message that
     * ends that load.
     */
    private View listviewFooter;
    private GeneralizeRecordUserLvAdapter lvAdapter;

    private List<SpreadInfo> list;
    private MyData myData;
    private DatePicker start_date_dp, end_date_dp;
    private LinearLayout s_date_cancel, s_date_confirm, e_date_cancel, e_date_confirm;
    private PopupWindow popupWindowStartdate, popupWindowEnddate;
    private View startDateview, endDateview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_generalize_record);
        myData = new MyData();
        uid = getIntent().getStringExtra("uid");
        p_username = getIntent().getStringExtra("p_username");
        //初始化
        initView();
        initTips();
        //初始化起始日期弹窗
        initStartPwDate();
        //初始化结束日期弹窗
        initEndPwDate();
        //请求数据
        refresh();
    }

    private void initView() {
        record_dl = (DrawerLayout) findViewById(R.id.user_generalize_record_dl);
        titleview = (TitleView) findViewById(R.id.user_generalize_record_titleview);
        titleview.setTitleText("用户推广记录");
        titleview.setRightIvListener(rightOnclick);
        user_tv = (TextView) findViewById(R.id.user_generalize_record_user_tv);
        common_nohint_ll = (LinearLayout) findViewById(R.id.common_nohint_ll);
        common_loadling_ll = (LinearLayout) findViewById(R.id.common_loadling_ll);
        record_sw = (SwipeRefreshLayout) findViewById(R.id.user_generalize_record_sw);
        record_sw.setColorSchemeResources(R.color.common_tone);
        record_lv = (ListView) findViewById(R.id.user_generalize_record_lv);
        bottom_ll = (LinearLayout) findViewById(R.id.user_generalize_record_bottom_ll);
        // 点击关闭右侧边栏
        close_ll = (LinearLayout) findViewById(R.id.user_generalize_record_close_ll);
        //用户名称关键词
        name_et = (ClearEditText) findViewById(R.id.user_generalize_record_right_name_et);
        // 起始时间
        start_time_tv = (TextView) findViewById(R.id.user_generalize_record_right_start_time_tv);
        // 截止时间
        end_time_tv = (TextView) findViewById(R.id.user_generalize_record_right_end_time_tvs);
        // 重置
        reset_tv = (TextView) findViewById(R.id.user_generalize_record_right_reset_tv);
        // 提交
        submit_tv = (TextView) findViewById(R.id.user_generalize_record_right_submit_tv);
        // ListView底部加载布局
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);

        titleview.showImageView(true);
        //设置监听
        close_ll.setOnClickListener(this);
        start_time_tv.setOnClickListener(this);
        end_time_tv.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        user_tv.setText(p_username);
        // The adapter is handed this activity's handler, so any message it sends there goes
        // through the same handleMessage and generation check as the load results.
        lvAdapter = new GeneralizeRecordUserLvAdapter(MyUserGeneralizeRecordActivity.this,handler);
        record_lv.setAdapter(lvAdapter);
        record_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(MyUserGeneralizeRecordActivity.this,MyUserTheRewardSubsidiaryActivity.class);
                intent.putExtra("p_username",p_username);
                // Guards clicks on positions past the data rows, such as the footer while it is
                // attached; with 10 rows loaded, position 10 returns without opening the detail
                // screen.
                if (position >= lvAdapter.getList().size()) return;
                intent.putExtra("pp_username",lvAdapter.getList().get(position).getSuser_name());
                intent.putExtra("uid",uid);
                intent.putExtra("uuid",lvAdapter.getList().get(position).getNuser_id());
                startActivity(intent);
            }
        });
        record_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Counts only adapter rows, not the footer, so the check below fires when the last
                // data row is the last visible item.
                int itemsLastIndex = lvAdapter.getCount() - 1; //数据集最后一项的索引
                // Example: 10 rows, firstVisibleItem 4 and visibleItemCount 6 give
                // visibleLastIndex 9, equal to itemsLastIndex 9, so a stop here starts the next
                // page.
                if(scrollState == SCROLL_STATE_IDLE && visibleLastIndex == itemsLastIndex){//scrollState==0表示状态为停止滚动
                    if(!islast&&!isRefresh){
                        // The footer goes in before the load so its loading view shows, and
                        // isRefresh is set before loadMore() so a second scroll stop does not add
                        // another footer or start a parallel fetch.
                        record_lv.addFooterView(listviewFooter);
                        isRefresh = true;
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Recorded on every scroll so onScrollStateChanged can compare it once scrolling
                // stops.
                visibleLastIndex= firstVisibleItem + visibleItemCount-1;
            }
        });
        record_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull while a load is in flight starts nothing; the spinner is turned off by
                // the handler when that running load ends.
                synchronized (this) {
                    if (!isRefresh) {
                        refresh();
                    }
                }
            }
        });
    }
    //刷新
    private void refresh() {
        // Raising loadGen before loadMore() lets the new worker read the new value, while messages
        // still coming from an older load carry the old value and are dropped. The adapter is
        // emptied first so the rows from page 1 are not appended after stale ones.
        islast = false;
        pageIndex = 1;
        loadGen++;
        isRefresh = true;
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }
    //加载
    private void loadMore() {
        // Each call starts a fresh thread on the shared runnable, which reads pageIndex and the
        // filter fields when it runs, not when it was scheduled.
        Log.i("loadMore","loadMore");
        new Thread(getMySpreadRunnable).start();
    }

    /**
     * Runs on the main thread, so all changes to the adapter, footer and paging flags happen here
     * rather than on the worker.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Messages whose what is 111 pass regardless of arg1; every other message must
                // carry the current loadGen or it is ignored.
                if (msg.what != 111 && msg.arg1 != loadGen) {
                    return;
                }
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        // 列表加载
                        ll_no_hint.setVisibility(View.GONE);
                        list = (List<SpreadInfo>) msg.obj;
                        // Example: a full page of 10 moves pageIndex from 1 to 2; a short page of
                        // 7 leaves it at 1, and the 104 that follows marks the list as ended.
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
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        // 无网络
                        record_sw.setRefreshing(false);
                        isRefresh = false;
                        record_lv.removeFooterView(listviewFooter);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        // 没有数据
                        if(lvAdapter == null || lvAdapter.getCount() == 0){
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的推广记录哦~");
                            // "查看全部" is offered only while at least one filter is set, since with
                            // no filter there is nothing wider to show.
                            if (start_Data.equals("")&&end_Data.equals("")&& name.equals("")){
                                click_tv.setVisibility(View.GONE);
                            }else {
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("查看全部");
                            }
                        }else {
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        ll_load.setVisibility(View.GONE);
                        record_sw.setRefreshing(false);
                        isRefresh = false;
                        record_lv.removeFooterView(listviewFooter);
                        break;
                    // Sent right after the success message for a short page; it does not touch
                    // isRefresh because the success case has already cleared it.
                    case 104:
                        // 最后一页
                        islast = true;
                        break;
                }
            } catch (Exception e) {
                // Any exception while applying a message is logged here instead of reaching the
                // main loop.
                Log.i("Exception", "handleMessage: "+e.toString());
            }
        }

    };
    //右侧边栏打开
    View.OnClickListener rightOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OpenRightMenu();
        }
    };

    Runnable getMySpreadRunnable = new Runnable() {
        @Override
        public void run() {
            // Read once, so every message from this run carries the same generation even if
            // refresh() raises loadGen while the fetch is running.
            final int gen = loadGen;

            try {
                // With no network the fetch is skipped and only the no-network message is sent.
                if (!NetWorkHelper.isNetworkAvailable(MyUserGeneralizeRecordActivity.this)) {
                    // 无网络
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                } else {
                    // The fetched page goes to the main thread in message 101, which appends its
                    // rows to the adapter.
                    List<SpreadInfo> page = myData.getSpreadList(pageIndex,pageSize,start_Data,end_Data,name,uid);
                    if (null != page && !page.isEmpty()) {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                        // A page shorter than pageSize is taken as the last one. With pageSize 10,
                        // a page of 7 rows sends 104 and pageIndex stays put; on a full page of 10
                        // the handler advances pageIndex so the next scroll asks for the following
                        // page.
                        if (page.size() < pageSize)// 不足一页，最后一页
                        {
                            handler.obtainMessage(104, gen, 0).sendToTarget();
                        }
                    } else {
                        // A null or empty page is reported as failure, which the handler shows as
                        // "no records" only when the adapter is empty.
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                    }
                }
            }catch (Exception e) {
                Log.v("推广列表", e.toString());
                // An exception from the fetch is reported the same way as an empty page, tagged
                // with this run's generation.
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_generalize_record_close_ll:
                CloseRightMenu();
                break;
            case R.id.user_generalize_record_right_start_time_tv:
                //起始时间
                popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                break;
            case R.id.user_generalize_record_right_end_time_tvs:
                //结束时间
                popupWindowEnddate.showAtLocation(endDateview, Gravity.CENTER, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                break;
            case R.id.user_generalize_record_right_reset_tv:
                // Clears the drawer inputs and both date filters without reloading; name itself is
                // read from the edit text only on submit, so the list changes after the next
                // submit.
                name_et.setText("");
                start_time_tv.setText("开始时间");
                end_time_tv.setText("结束时间");
                start_Data = "";
                end_Data = "";
                start_time_tv.setTextColor(getResources().getColor(R.color.common_b));
                end_time_tv.setTextColor(getResources().getColor(R.color.common_b));
                break;
            case R.id.user_generalize_record_right_submit_tv:
                //名称
                name = name_et.getText().toString().trim();

                // temp is a bound computed by DateUtil from GlobalParams.TIME; the query runs only
                // when getDays reports a non-negative value for both the start and end date
                // against it.
                String temp = DateUtil.getNaturalMonthOfNumber1(GlobalParams.TIME,1);
                Log.v("data2",temp);
                if (DateUtil.getDays(start_Data,temp)>=0&&DateUtil.getDays(end_Data,temp)>=0){
                    CloseRightMenu();
                    refresh();
                }else {
                    // The drawer stays open and the current list is kept, with a toast naming the
                    // earliest month allowed.
                    ToastUtil.showToast(this, "目前仅支持查询最近2个自然月的记录！（" + (DateUtil.getNaturalMonthOfNumber(GlobalParams.TIME,2).getMonth() + 1) + "月1号到今天）");
                }
                break;
            default:
                break;
        }
    }

    private void initStartPwDate() {
        startDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        // Full-screen, focusable popup with a background drawable set, holding a DatePicker with
        // cancel and confirm buttons.
        popupWindowStartdate = new PopupWindow(startDateview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindowStartdate.setFocusable(true);
        popupWindowStartdate.setOutsideTouchable(false);
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());
        start_date_dp = (DatePicker) startDateview.findViewById(R.id.pw_common_date_dp);
        //为DatePicker控件设置分割线颜色
        DatePickerUitl.setDatePickerDividerColor(start_date_dp,this);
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
                String month = "";
                // DatePicker months are zero-based and each part is padded to two digits, so
                // getMonth 2 becomes "03" and day 5 becomes "05", giving year-03-05.
                if (start_date_dp.getMonth() + 1 <= 9){
                    month = "0" + (start_date_dp.getMonth() + 1);
                }else {
                    month = String.valueOf(start_date_dp.getMonth() + 1);
                }
                String day = "";
                if (start_date_dp.getDayOfMonth() <= 9){
                    day = "0" + (start_date_dp.getDayOfMonth());
                }else {
                    day = String.valueOf(start_date_dp.getDayOfMonth());
                }
                //开始时间
                startcurrent_Data = DateUtil.nowS();
                Log.i("获取计算机当前时间",startcurrent_Data);
                start_Data = start_date_dp.getYear() +"-" +month+ "-" + day;
                // A negative result from getDays(now, picked) is refused with a toast and the
                // popup stays open; otherwise the label shows the date in a darker color and the
                // popup closes.
                long after_time = DateUtil.getDays(startcurrent_Data,start_Data);
                Log.i("after_time",after_time+"");
                if (after_time < 0) {
                    ToastUtil.showToast(MyUserGeneralizeRecordActivity.this, "选择时间不能晚于当前时间");
                } else {
                    start_time_tv.setText(start_Data);
                    start_time_tv.setTextColor(getResources().getColor(R.color.common_three));
                    popupWindowStartdate.dismiss();
                }
            }
        });
    }
    /**
     * Builds the end-date popup the same way as the start one; its confirm writes end_Data and
     * end_time_tv.
     */
    private void initEndPwDate() {
        endDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowEnddate = new PopupWindow(endDateview, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindowEnddate.setFocusable(true);
        popupWindowEnddate.setOutsideTouchable(false);
        popupWindowEnddate.setBackgroundDrawable(new BitmapDrawable());
        end_date_dp = (DatePicker) endDateview.findViewById(R.id.pw_common_date_dp);
        //为DatePicker控件设置分割线颜色
        DatePickerUitl.setDatePickerDividerColor(end_date_dp,this);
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
            public void onClick(View v) {

                String month = "";
                // Same zero-padding as the start picker, turning a zero-based month and a day into
                // two-digit strings.
                if (end_date_dp.getMonth() + 1 <= 9){
                    month = "0" + (end_date_dp.getMonth() + 1);
                }else {
                    month = String.valueOf(end_date_dp.getMonth() + 1);
                }
                String day = "";
                if (end_date_dp.getDayOfMonth() <= 9){
                    day = "0" + (end_date_dp.getDayOfMonth());
                }else {
                    day = String.valueOf(end_date_dp.getDayOfMonth());
                }
                //结束时间
                endcurrent_Data = DateUtil.nowS();
                Log.i("获取计算机当前时间",endcurrent_Data);
                end_Data = end_date_dp.getYear() +"-" +month+ "-" + day;
                // Same check as for the start date: a negative value is refused with a toast and
                // the popup stays open.
                long after_time = DateUtil.getDays(endcurrent_Data,end_Data);
                Log.i("after_time",after_time+"");
                if (after_time < 0) {
                    ToastUtil.showToast(MyUserGeneralizeRecordActivity.this, "选择时间不能晚于当前时间");
                } else {
                    end_time_tv.setText(end_Data);
                    end_time_tv.setTextColor(getResources().getColor(R.color.common_three));
                    popupWindowEnddate.dismiss();
                }
            }
        });
    }

    /**
     * Opens the right-hand filter drawer and leaves it unlocked so it can also be swiped.
     */
    public void OpenRightMenu() {
        record_dl.openDrawer(Gravity.RIGHT);
        record_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,Gravity.RIGHT);
    }

    /**
     * Closes the drawer, keeping it unlocked so it can still be swiped open again.
     */
    public void CloseRightMenu() {
        record_dl.closeDrawer(Gravity.RIGHT);
        record_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,Gravity.RIGHT);
    }
}
