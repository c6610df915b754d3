/*
 * Shows a paged list of HighSpreadInfo rows that can be filtered by name and by start and end
 * dates from a right-hand drawer, and sorted from a popup list. Every reload goes through
 * refresh(), which resets paging, bumps loadGen and starts getMySpreadRunnable on a new thread.
 * The runnable calls MyData.getHighSpreadList and posts the result to handler, tagged with the
 * generation it read. handler runs on the main thread; it appends pages of the current generation
 * to LvAdapter, advances pageIndex, and clears the isRefresh lock, the swipe spinner and the
 * load-more footer. Scrolling to the last row while idle fetches the next page, and
 * pull-to-refresh starts again from page 1.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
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
import com.quanolin.zuozuojie.adapter.AdvancedQueryLvAdapter;
import com.quanolin.zuozuojie.adapter.AdvancedQueryPwLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.HighSpreadInfo;
import com.quanolin.zuozuojie.util.DatePickerUitl;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

/**
 * onClick serves the tab bar and the drawer's close, date, reset and submit views; the sort list
 * and the date popups set their own listeners in their init methods.
 */
public class MyAdvancedQueryActivity extends CommonActivity implements View.OnClickListener{
    private DrawerLayout query_dl;
    private TitleView titleview;

    private LinearLayout default_ll,sort_ll,close_ll,s_date_confirm,s_date_cancel,e_date_confirm,e_date_cancel;
    private TextView default_tv,sort_tv,start_time_tv,end_time_tv,reset_tv,submit_tv;
    private ImageView sort_iv;
    private LinearLayout tab_ll;
    private LinearLayout common_nohint_ll,common_loadling_ll;
    private SwipeRefreshLayout query_sw;
    private ListView query_lv;//下拉刷新，上提加载更多
    private LinearLayout bottom_ll;
    private ClearEditText name_et;

    private View listviewFooter; //listview 底部加载更多

    /**
     * Holds every row loaded so far; refresh() clears it, and each page of the current generation
     * is appended to it.
     */
    private AdvancedQueryLvAdapter LvAdapter;//主体listview适配器

    //原始列表数据
    private List<HighSpreadInfo> list;

    /**
     * Sort code sent with each request: 0 until a sort item is picked, then the item's position
     * plus one.
     */
    private int order;//排序类型
    /**
     * Set only by message 104 for the current generation and cleared by refresh(); while it is
     * true, scrolling to the bottom requests nothing.
     */
    private boolean islast=false;//是否最后一页
    /**
     * Shared by pull-to-refresh and scroll load-more so that neither starts a request while one is
     * marked in flight; handler clears it on a no-network message or a result of the current
     * generation.
     */
    private boolean isRefresh = false;// 刷新操作状态锁
    private String name="";

    private View customView;
    private PopupWindow popupWindow;
    private ListView pw_common_listview;
    private AdvancedQueryPwLvAdapter PwLvAdapter=null;
    private LinearLayout pw_common_lv_item_ll;

    private DatePicker start_date_dp,end_date_dp;
    private View startDateview,endDateview;
    private PopupWindow popupWindowStartdate,popupWindowEnddate;
    /**
     * Year-MM-dd text from the start picker, or empty when no start date is set; it is sent as the
     * start filter and checked on submit.
     */
    private String start_Data="";//开始时间
    private String startcurrent_Data="";//选择开始时间-当前时间
    private String end_Data="";//结束时间
    private String endcurrent_Data="";//选择结束时间-当前时间

    //获取参数
    private MyData myData;
    /**
     * 1-based page asked for next; refresh() resets it to 1, and handler advances it only after
     * receiving a full page.
     */
    private int pageIndex = 1;
    /**
     * Rows per request; a page shorter than this ends paging. Example: 8 rows move pageIndex from
     * 1 to 2, while 5 rows leave it unchanged and set islast.
     */
    private int pageSize = 8;
    private int loadGen = 0;// Bumped by refresh(); results of an older generation are dropped

    /**
     * List position of the last row on screen, updated on every scroll and compared with the
     * adapter's last index when scrolling stops.
     */
    private int visibleLastIndex = 0; // 最后一个显示的Item的ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_advanced_query);
        myData = new MyData();//实例化请求
        initView();
        initTips();
        initPwSort();
        initStartPwDate();
        initEndPwDate();

        // Initial load, run after initView has created LvAdapter and the footer that the load path
        // and handler use.
        refresh();
    }

    private void initView(){
        query_dl = findViewById(R.id.advanced_query_dl);
        titleview = findViewById(R.id.advanced_query_titleview);
        titleview.setTitleText("高级查询");
        titleview.showImageView(true);
        titleview.setRightIvListener(rightOnclick);

        tab_ll = findViewById(R.id.advanced_query_tab_ll);
        default_ll = findViewById(R.id.advanced_query_default_ll);
        default_tv = findViewById(R.id.advanced_query_default_tv);
        sort_ll = findViewById(R.id.advanced_query_sort_ll);
        sort_tv = findViewById(R.id.advanced_query_sort_tv);
        sort_iv = findViewById(R.id.advanced_query_sort_iv);

        common_nohint_ll = findViewById(R.id.common_nohint_ll);
        common_loadling_ll = findViewById(R.id.common_loadling_ll);
        query_sw = findViewById(R.id.advanced_query_sw);//下拉刷新和上提加载更多listview
        query_sw.setColorSchemeResources(R.color.common_tone);//样式
        query_lv = findViewById(R.id.advanced_query_lv);
        bottom_ll = findViewById(R.id.advanced_query_bottom_ll);
        close_ll = findViewById(R.id.advanced_query_close_ll);
        name_et = findViewById(R.id.advanced_query_name_et);
        start_time_tv = findViewById(R.id.advanced_query_start_time_tv);
        end_time_tv = findViewById(R.id.advanced_query_end_time_tv);
        reset_tv = findViewById(R.id.advanced_query_reset_tv);
        submit_tv = findViewById(R.id.advanced_query_submit_tv);

        // Attached only while a next-page request runs; every handler result case except 104
        // removes it again.
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);//listview 底部加载更多
        default_ll.setOnClickListener(this);
        sort_ll.setOnClickListener(this);
        close_ll.setOnClickListener(this);
        start_time_tv.setOnClickListener(this);
        end_time_tv.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);


        LvAdapter = new AdvancedQueryLvAdapter(this);
        query_lv.setAdapter(LvAdapter);//listview设置适配器
        query_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //传递页面跳转  传值
                if (position >= LvAdapter.getList().size()) return;
                // The guard above skips taps past the data rows, such as the load-more footer,
                // which sits at position getCount() while it is attached.
                Intent intent = new Intent(MyAdvancedQueryActivity.this, MyUserGeneralizeRecordActivity.class);
                // The tapped row's user id and user name are handed to
                // MyUserGeneralizeRecordActivity under the keys "uid" and "p_username".
                intent.putExtra("uid",LvAdapter.getList().get(position).getNuser_id());
                intent.putExtra("p_username",LvAdapter.getList().get(position).getSuser_name());
                startActivity(intent);
            }
        });
        query_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                int itemsLastIndex = LvAdapter.getCount() - 1; // 数据集最后一项的索引
                // Example: with 16 rows loaded, itemsLastIndex is 15; when scrolling stops with
                // visibleLastIndex at 15, islast false and no request in flight, the footer is
                // shown and page pageIndex is requested.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == itemsLastIndex && !islast&&!isRefresh) {
                    query_lv.addFooterView(listviewFooter);
                    // Set before the request starts; the handler's result cases for the current
                    // request clear it.
                    isRefresh = true;//刷新状态锁锁住
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: firstVisibleItem 10 with 6 visible items gives 15.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        query_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh() {
                // When a request is already in flight the pull is ignored; that request's result
                // then stops the spinner, because every result case for the current generation
                // calls setRefreshing(false).
                synchronized (this) {
                    if (!isRefresh) {
                        isRefresh = true;//刷新状态锁锁住
                        refresh();
                    }
                }
            }
        });
    }

    //推广列表
    private void refresh() {
        islast=false;
        pageIndex=1;
        // Bumping the generation makes handler drop any result still in flight from before this
        // call, so an old page never lands in the cleared list. Example: a page-3 result tagged 4
        // that arrives after the generation became 5 is ignored.
        loadGen++;
        // Rows are cleared at once, so the list is empty while the first page loads.
        LvAdapter.clear();
        LvAdapter.notifyDataSetInvalidated();
        // pageIndex is already 1 here, so this fetches the first page with the current filters and
        // sort.
        loadMore();//请求方法
    }

    private void loadMore() {
        Log.i("loadMore","loadMore");
        // Each call starts a new thread running the shared runnable; page, filters and order are
        // read from the fields when the thread runs, not when it is started.
        new Thread(getMySpreadRunnable).start();//开启子线程获取列表信息
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.advanced_query_default_ll) {
            // Highlights the default tab and puts the sort arrow back to its plain icon; no reload
            // happens here.
            showBottom(1);
            sort_iv.setImageResource(R.drawable.list_bottom_back);
            sort_tv.setTextColor(getResources().getColor(R.color.common_three));
        } else if (id == R.id.advanced_query_sort_ll) {
            // 如果是7.0系统，需要单独处理
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                // On this release the popup is placed with showAtLocation at x 0 and y equal to
                // the tab bar's top on screen plus its height, which puts it right under the bar.
                int[] location = new int[2];
                tab_ll.getLocationOnScreen(location);
                popupWindow.showAtLocation(tab_ll,
                        Gravity.NO_GRAVITY, 0,
                        location[1] + tab_ll.getHeight() + 0);
            } else {
                popupWindow.showAsDropDown(tab_ll,0,0);
            }
            // The tab highlight and arrow change as soon as the popup opens; the reload waits
            // until an item is picked.
            showBottom(2);
            sort_iv.setImageResource(R.drawable.list_bottom_theme);
            sort_tv.setTextColor(getResources().getColor(R.color.common_tone));
        } else if (id == R.id.advanced_query_close_ll) {
            CloseRightMenu();
        } else if (id == R.id.advanced_query_start_time_tv) {//打开时间选择框
            popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER,-2,-2);
        } else if (id == R.id.advanced_query_end_time_tv) {
            popupWindowEnddate.showAtLocation(endDateview, Gravity.CENTER,-2,-2);
        } else if (id == R.id.advanced_query_reset_tv) {//重置
            // Clears both date filters and restores the placeholder texts; the name field and the
            // list stay as they are until submit reads the box and reloads.
            name_et.setText("");
            start_time_tv.setText("开始时间");
            end_time_tv.setText("结束时间");
            start_Data="";
            end_Data="";
            start_time_tv.setTextColor(getResources().getColor(R.color.common_b));
            end_time_tv.setTextColor(getResources().getColor(R.color.common_b));
        } else if (id == R.id.advanced_query_submit_tv) {//确定
            // name is read from the box only here, so typing without submitting does not change
            // later requests.
            name = name_et.getText().toString().trim();//获取搜索名称
            String data = GlobalParams.TIME;//现在的时间
            String data2 = DateUtil.getNaturalMonthOfNumber1(data,1);
            Log.v("data2",data2);
            // The boundary date is derived from GlobalParams.TIME by
            // DateUtil.getNaturalMonthOfNumber1(data, 1). If DateUtil.getDays returns a negative
            // count for either chosen date against it, a toast names the month that starts the
            // allowed range and nothing is loaded.
            if (DateUtil.getDays(start_Data,data2)<0||DateUtil.getDays(end_Data,data2)<0){
                int month = DateUtil.getNaturalMonthOfNumber(data,2).getMonth()+1;
                ToastUtil.showToast(this, "目前仅支持查询最近2个自然月的记录！（" + month + "月1号到今天）");
            }else {
                // Accepted filters close the drawer and restart the list from page 1.
                CloseRightMenu();
                refresh();
            }
        }
    }

    //----------弹窗--------------------
    private void initPwSort() {
        customView = getLayoutInflater().inflate(R.layout.pw_common_listview, null,
                false);
        // The sort popup is built once and only shown or dismissed afterwards; tapping the
        // pw_common_lv_item_ll area dismisses it.
        popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set because PopupWindow handles outside touches only when it
        // has a background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        pw_common_listview = customView.findViewById(R.id.pw_common_listview);
        pw_common_lv_item_ll = customView.findViewById(R.id.pw_common_lv_item_ll);

        PwLvAdapter = new AdvancedQueryPwLvAdapter(this);
        pw_common_listview.setAdapter(PwLvAdapter);//listview设置适配器
        PwLvAdapter.notifyDataSetChanged();
        // The first item shows as selected from the start, while order stays 0 until an item is
        // tapped.
        PwLvAdapter.setSelectItem(0);

        pw_common_lv_item_ll.setOnClickListener(new View.OnClickListener() {//关闭弹窗
            @Override
            // v:点击的控件
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        pw_common_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {//listview点击
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                PwLvAdapter.setSelectItem(position);
                popupWindow.dismiss();
                // Example: tapping the third item sets order to 3 and reloads from page 1.
                order = position+1;//获取排序类型
                refresh();//刷新列表
            }
        });
    }

    /**
     * Start-date popup: confirm turns the picker value into year-MM-dd and accepts it only when
     * DateUtil.getDays says it is not after the device's current time.
     */
    private void initStartPwDate() {
        startDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowStartdate = new PopupWindow(startDateview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowStartdate.setFocusable(true);
        // Outside touches do not close this popup; cancel closes it, and so does confirm once the
        // date is accepted.
        popupWindowStartdate.setOutsideTouchable(false);
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());

        start_date_dp = startDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(start_date_dp,this);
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
                // DatePicker months are 0-based, so +1 gives the calendar month; month and day are
                // padded to two digits. Example: month index 2 and day 7 give "03" and "07".
                String monthString = (start_date_dp.getMonth() + 1) <= 9 ? "0"
                        + (start_date_dp.getMonth() + 1) : String
                        .valueOf((start_date_dp.getMonth() + 1));
                String dayString = (start_date_dp.getDayOfMonth()) <= 9 ? "0"
                        + (start_date_dp.getDayOfMonth()) : String
                        .valueOf((start_date_dp.getDayOfMonth()));
                startcurrent_Data = DateUtil.nowS();//获取计算机当前时间
                Log.i("获取计算机当前时间",startcurrent_Data);

                start_Data =  start_date_dp.getYear() + "-" + monthString + "-"
                        + dayString ;
                long after_time = DateUtil.getDays(startcurrent_Data,start_Data);
                Log.i("after_time",after_time+"");
                // A negative count means the picked date lies after now; a toast is shown and the
                // popup stays open.
                if (after_time<0){
                    ToastUtil.showToast(MyAdvancedQueryActivity.this,"选择时间不能晚于当前时间");
                }else {
                    // The accepted date replaces the placeholder and switches to the normal text
                    // colour.
                    start_time_tv.setText(start_Data);
                    start_time_tv.setTextColor(getResources().getColor(R.color.common_three));
                    popupWindowStartdate.dismiss();
                }
            }
        });
    }

    /**
     * Same flow as the start-date popup, but it writes end_Data and end_time_tv.
     */
    private void initEndPwDate() {
        endDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowEnddate = new PopupWindow(endDateview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowEnddate.setFocusable(true);
        popupWindowEnddate.setOutsideTouchable(false);
        popupWindowEnddate.setBackgroundDrawable(new BitmapDrawable());

        end_date_dp = endDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(end_date_dp,this);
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
                String monthString = (end_date_dp.getMonth() + 1) <= 9 ? "0"
                        + (end_date_dp.getMonth() + 1) : String
                        .valueOf((end_date_dp.getMonth() + 1));
                String dayString = (end_date_dp.getDayOfMonth()) <= 9 ? "0"
                        + (end_date_dp.getDayOfMonth()) : String
                        .valueOf((end_date_dp.getDayOfMonth()));
                endcurrent_Data = DateUtil.nowS();//获取计算机当前时间
                Log.i("获取计算机当前时间",endcurrent_Data);
                end_Data =  end_date_dp.getYear() + "-" + monthString + "-"
                        + dayString ;
                // A negative count rejects an end date after the current time, the same rule the
                // start picker applies.
                long after_time = DateUtil.getDays(endcurrent_Data,end_Data);
                Log.i("after_time",after_time+"");
                if (after_time<0){
                    ToastUtil.showToast(MyAdvancedQueryActivity.this,"选择时间不能晚于当前时间");
                }else {
                    end_time_tv.setText(end_Data);
                    end_time_tv.setTextColor(getResources().getColor(R.color.common_three));
                    popupWindowEnddate.dismiss();
                }
            }
        });
    }

    private void showBottom(int type){
        // Both tabs are reset first; type 1 then highlights the default tab, type 2 the sort tab,
        // and any other value leaves both plain.
        default_ll.setBackgroundResource(0);
        sort_ll.setBackgroundResource(0);
        default_tv.setTextColor(getResources().getColor(R.color.common_three));
        sort_tv.setTextColor(getResources().getColor(R.color.common_three));
        switch (type){
            case 1:
                default_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                default_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2:
                sort_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                sort_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
        }
    }

    //---侧边栏开关----------------------------
    public void OpenRightMenu() {
        // This opens the right-hand filter drawer.
        query_dl.openDrawer(Gravity.RIGHT);//打开侧边栏
        // Unlocked mode keeps the drawer open to swipes as well as this call.
        query_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }
    public void CloseRightMenu() {
        query_dl.closeDrawer(Gravity.RIGHT);// 关闭右侧菜单
        // The lock mode stays unlocked after closing, so a swipe can still open the drawer.
        query_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }
    //-----------------------------------------
    View.OnClickListener rightOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Wired to the title bar's right icon in initView.
            OpenRightMenu();
        }
    };


    //handle******************************************************************************************handle
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The whole switch is wrapped, so an exception while updating views is only logged.
            try {
                switch (msg.what) {
                    // The no-network message carries no generation, so it always clears the
                    // spinner, lock and footer.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD://无网络
                        ll_load.setVisibility(View.GONE);
                        query_sw.setRefreshing(false);
                        isRefresh=false;
                        query_lv.removeFooterView(listviewFooter);
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        // Pages from an earlier generation are dropped without touching the lock,
                        // spinner or footer; the current request's own result clears those.
                        if (msg.arg1 != loadGen) break;
                        // list ends up holding just this page; the accumulated rows live in the
                        // adapter.
                        list = (List<HighSpreadInfo>) msg.obj;
                        ll_no_hint.setVisibility(View.GONE);

                        LvAdapter.addSubList(list);//原有基础上增加值
                        // pageIndex moves on only after a full page; after a short page it stays
                        // put, and message 104 then ends paging.
                        if (list.size()>=pageSize) pageIndex++;
                        LvAdapter.notifyDataSetChanged();//v层更新

                        query_sw.setRefreshing(false);//取消刷新
                        isRefresh=false;// 刷新操作状态锁
                        query_lv.removeFooterView(listviewFooter);//listview删除底部刷新
                        ll_load.setVisibility(View.GONE);//页面第一次加载
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        if (msg.arg1 != loadGen) break;
                        // An empty adapter means the first page came back empty or failed. The
                        // empty hint is shown, and the 查看全部 link appears only when a name or date
                        // filter is set.
                        if(LvAdapter==null||LvAdapter.getCount()==0){
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的推广记录哦~");
                            if(start_Data.equals("")&&end_Data.equals("")&&name.equals("")){
                                click_tv.setVisibility(View.GONE);
                            }else {
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("查看全部");
                            }
                        }else{
                            // A later page that fails or comes back empty, for example after an
                            // exactly full page, keeps the rows. islast stays false, so reaching
                            // the bottom again retries.
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        ll_load.setVisibility(View.GONE);
                        query_sw.setRefreshing(false);
                        isRefresh=false;
                        query_lv.removeFooterView(listviewFooter);//listview删除底部刷新
                        break;
                    // Sent right after the success message for a short page, so it is handled
                    // after that page has been appended.
                    case 104://最后一页，停止刷新
                        if (msg.arg1 == loadGen) islast=true;
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: "+e.toString());
            }
        }
    };

    //runnable****************************************************************************************runnable
    Runnable getMySpreadRunnable=new Runnable() {
        @Override
        public void run() {
            // The generation is captured when the thread starts; every message except no-network
            // carries it in arg1 for handler's check.
            final int gen = loadGen;
            try{
                if (!NetWorkHelper.isNetworkAvailable(MyAdvancedQueryActivity.this)) {
                    // Without a network no request is made and the list is left as it is.
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else{
                    // Runs on the worker thread. The page travels in the message, and the handler
                    // stores it in the list field on the main thread.
                    List<HighSpreadInfo> result = myData.getHighSpreadList(pageIndex,pageSize,start_Data,end_Data,name,order);
                    // A null or empty result is reported as a failure.
                    if (result != null&&!result.isEmpty()) {
                        // The append and the pageIndex advance both run later on the main thread.
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, result).sendToTarget();
                        // Example with pageSize 8: 5 rows send success and then 104; 8 rows send
                        // only success, so the next scroll to the bottom asks for another page.
                        if (result.size()<pageSize){
                            handler.obtainMessage(104, gen, 0).sendToTarget();
                        }
                    } else {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                    }
                }
            }catch (Exception e){
                Log.v("推广列表",e.toString());
                // An exception from the request is reported as a failure of the same generation,
                // so the lock, spinner and footer are still cleared.
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };
}
