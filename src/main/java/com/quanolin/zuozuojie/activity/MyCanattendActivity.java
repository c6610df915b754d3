/*
 * Shows the user's joinable activities as a paged list, narrowed by a type tab and by buyer,
 * seller, name, order and date filters entered in a right-side drawer. Every reload goes through
 * refresh(), which raises loadSeq, resets paging, clears the adapter and calls loadMore().
 * loadMore() runs getCanattendOrderRunnable on a new thread, which fetches one page through MyData
 * and posts the outcome, tagged with its sequence, to handler on the main thread. The handler
 * appends rows, advances pageIndex and updates the hint, loading and footer views. Scrolling to
 * the last row loads the next page; tabs, submit, swipe and message 111 restart from page 1.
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
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.CanattendLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CanattendInfo;
import com.quanolin.zuozuojie.util.DatePickerUitl;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

/**
 * 我的-可参加的活动
 */
public class MyCanattendActivity extends CommonActivity implements View.OnClickListener{

    /**
     * Hosts the right-side filter menu opened by the title bar's right icon and controlled by
     * OpenRightMenu() and CloseRightMenu().
     */
    private DrawerLayout canattend_dl;//菜单
    private TitleView titleview;//标题栏

    private LinearLayout all_ll;//全部ll
    private TextView all_tv;//全部tv
    private LinearLayout unspecified_ll;//未指定ll
    private TextView unspecified_tv;//未指定tv
    private LinearLayout assign_ll;//已指定ll
    private TextView assign_tv;//已指定tv

    private LinearLayout common_nohint_ll;//无记录ll
    private LinearLayout common_loadling_ll;//加载中ll

    private SwipeRefreshLayout sw;
    private ListView canattend_lv;//列表
    private CanattendLvAdapter lvAdapter;//适配器

    /**
     * Built once in initStartPwDate(); its confirm button writes start_Data and the text of
     * start_tv.
     */
    private PopupWindow popupWindowStartdate;//弹框日期-开始日期
    private View startDateview;
    private DatePicker start_date_dp;//时间选择器-开始日期
    private LinearLayout s_date_cancel,s_date_confirm;

    private PopupWindow popupWindowEnddate;//弹框日期-结束日期
    private View endDateview;
    private DatePicker end_date_dp;//时间选择器-结束日期
    private LinearLayout e_date_cancel,e_date_confirm;

    private LinearLayout bottom_ll;
    private LinearLayout close_ll;
    /**
     * Drawer inputs; their text reaches the request fields buyer, seller, name and order only when
     * submit is tapped, so edits without submit do not change what is requested.
     */
    private EditText buyer_et,seller_et,name_et,order_et;
    private TextView start_tv,end_tv;
    private TextView reset_tv,submit_tv;

    /**
     * Empty until the start popup is confirmed, then in year-MM-dd form; emptied again by reset
     * and by clickOnclick.
     */
    private String start_Data="";//开始日期
    private String end_Data="";//结束日期

    /**
     * Set only by showBottom(): tab 1 gives "", tab 2 gives N, tab 3 gives Y; sent with every
     * getCanattend call.
     */
    private String type="";//请求参数-N未指定Y已指定


    private View listviewFooter;//listView底部布局

    /**
     * Next page to request, 1-based. refresh() resets it to 1, and it advances only after a full
     * page.
     */
    private int pageIndex = 1; //当前页位
    /**
     * Also the full-page threshold: a page with fewer rows than this marks the end of the list.
     */
    private int pageSize  = 8;//page条数
    /**
     * Written by onScroll and compared with the adapter's last index when scrolling stops, to
     * decide whether the bottom was reached.
     */
    private int visibleLastIndex = 0;//最后可见条日
    /**
     * True while a request is outstanding; it blocks scroll-triggered loads and swipe refreshes
     * until the handler clears it on success or failure.
     */
    private boolean isRefresh;//是否加载
    /**
     * Raised by refresh(). The handler drops messages of a load started before the last refresh.
     */
    private int loadSeq;
    /**
     * Set by message 104 after a short page and cleared by refresh(); while true, reaching the
     * bottom starts no request.
     */
    private boolean islast;//是否尾页

    private MyData myData;

    /**
     * Request filters sent with every page; the handler also checks whether all of them and both
     * dates are empty to choose the empty-state button.
     */
    private String buyer="",seller="",name="",order="";

    //监听-清空
    View.OnClickListener clickOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            buyer="";
            seller="";
            name="";
            order="";
            start_Data="";
            end_Data="";
            showBottom(1);
        }
    };

    //监听-筛选
    View.OnClickListener rightOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OpenRightMenu();
        }
    };

    Handler handler=new Handler(){

        @Override
        public void handleMessage(Message message) {
            try{
                // Messages whose what lies in 100..104 carry the loadSeq read by the worker in
                // arg1; a mismatch means a refresh started since, so the stale page is dropped
                // instead of mixing into the reset list. Other values such as 111 always pass.
                if (message.what >= 100 && message.what <= 104 && message.arg1 != loadSeq) return;
                switch (message.what){
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        // obj is the page list the worker attached to the success message.
                        List<CanattendInfo> page = (List<CanattendInfo>) message.obj;
                        ll_no_hint.setVisibility(View.GONE);
                        lvAdapter.addSubList(page);
                        lvAdapter.notifyDataSetChanged();
                        // With pageSize 8, a page of 8 moves pageIndex from 1 to 2.
                        if (page.size() >= pageSize) {
                            pageIndex++;
                        }
                        // Stops the swipe spinner, allows the next load, and removes the footer
                        // added by onScrollStateChanged.
                        sw.setRefreshing(false);
                        isRefresh = false;
                        canattend_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    // No network, a failed call, and a null or empty page all arrive here; an
                    // empty later page keeps the existing rows and only hides the hint. islast is
                    // not set here.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        isRefresh = false;
                        if (lvAdapter==null||lvAdapter.getCount()==0){
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的活动哦~");
                            // With every filter and date empty the hint has no button; otherwise
                            // click_tv offers a way back to all activities through clickOnclick.
                            if (buyer.equals("")&&seller.equals("")&&name.equals("")&&order.equals("")&&start_Data.equals("")&&end_Data.equals("")){
                                click_tv.setVisibility(View.GONE);
                            }else {
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部活动");
                            }
                        }else {
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        ll_load.setVisibility(View.GONE);
                        sw.setRefreshing(false);
                        canattend_lv.removeFooterView(listviewFooter);
                        break;
                    // Posted right after the success message for a short page with the same seq,
                    // so it is dropped together with that page if a refresh intervened.
                    case 104:
                        islast = true;
                        break;
                    // Not posted anywhere in this class; since the adapter holds this handler,
                    // this case lets a message reload the list from page 1.
                    case 111:
                        refresh();
                        break;
                }
            }catch (Exception e){
                Log.i("Exception", "handleMessage: " +e.toString());
            }
        }
    };

    //请求-可参加活动订单列表
    Runnable getCanattendOrderRunnable = new Runnable() {
        @Override
        public void run() {
            // Captured when the run starts so every reply is tagged with the refresh it belongs
            // to; pageIndex, type and the filters are read later, at call time.
            final int seq = loadSeq;
            try{
                if (!NetWorkHelper.isNetworkAvailable(MyCanattendActivity.this)) {
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, seq, 0).sendToTarget();
                }else {
                    // Blocking network call on this worker thread, using fields that the main
                    // thread writes.
                    List<CanattendInfo> page = myData.getCanattend(pageIndex,pageSize,type,buyer,seller,name,order,start_Data,end_Data);
                    if (page==null||page.isEmpty()){
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, seq, 0).sendToTarget();
                    }else {
                        // Success is posted before 104 on the same handler, so the page is
                        // appended before islast is set.
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, seq, 0, page).sendToTarget();
                        // With pageSize 8, a page of 5 marks the last page and pageIndex stays.
                        if ((page.size() < pageSize)) {
                            handler.obtainMessage(104, seq, 0).sendToTarget();
                        }
                    }
                }
            }catch (Exception e){
                Log.v("可参加活动订单列表", e.toString());
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, seq, 0).sendToTarget();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_canattend);
        myData = new MyData();//初始化数据
        // Must run before initView(), which registers a listener on click_tv.
        initTips();
        initView();
        initStartPwDate();//日期选择器（弹框）-开始日期
        initEndPwDate();//日期选择器（弹框）-结束日期
        ll_load.setVisibility(View.VISIBLE);
        // Needs initView() done first, because refresh() clears lvAdapter.
        refresh();
    }

    /**
     * Binds the views, makes this activity the click listener for the tabs and drawer controls,
     * and installs paging through the scroll listener and swipe refresh.
     */
    private void initView() {
        canattend_dl= (DrawerLayout)findViewById(R.id.canattend_dl);
        titleview= (TitleView) findViewById(R.id.canattend_dl_titleview);
        titleview.setTitleText("可参加的活动");
        titleview.showImageView(true);
        titleview.setRightIvListener(rightOnclick);

        all_ll=(LinearLayout)findViewById(R.id.canattend_all_ll);
        all_tv=(TextView)findViewById(R.id.canattend_all_tv);
        unspecified_ll=(LinearLayout)findViewById(R.id.canattend_unspecified_ll);
        unspecified_tv=(TextView)findViewById(R.id.canattend_unspecified_tv);
        assign_ll=(LinearLayout)findViewById(R.id.canattend_assign_ll);
        assign_tv=(TextView)findViewById(R.id.canattend_assign_tv);

        common_nohint_ll=(LinearLayout)findViewById(R.id.common_nohint_ll);
        common_loadling_ll=(LinearLayout)findViewById(R.id.common_loadling_ll);

        sw=(SwipeRefreshLayout)findViewById(R.id.canattend_sw);
        sw.setColorSchemeResources(R.color.common_tone);
        canattend_lv=(ListView)findViewById(R.id.canattend_lv);

        bottom_ll=(LinearLayout)findViewById(R.id.canattend_assign_bottom_ll);
        close_ll=(LinearLayout)findViewById(R.id.canattend_close_ll);
        buyer_et=(EditText)findViewById(R.id.canattend_buyer_et);
        seller_et=(EditText)findViewById(R.id.canattend_seller_et);
        name_et=(EditText)findViewById(R.id.canattend_name_et);
        order_et=(EditText)findViewById(R.id.canattend_order_et);
        start_tv=(TextView)findViewById(R.id.canattend_start_tv);
        end_tv=(TextView)findViewById(R.id.canattend_end_tv);
        reset_tv=(TextView)findViewById(R.id.canattend_reset_tv);
        submit_tv=(TextView)findViewById(R.id.canattend_submit_tv);

        // Inflated once; it is added when a next-page load starts and removed when that load ends
        // either way.
        listviewFooter=getLayoutInflater().inflate(R.layout.common_bottom_load,null,false);

        all_ll.setOnClickListener(this);
        unspecified_ll.setOnClickListener(this);
        assign_ll.setOnClickListener(this);
        close_ll.setOnClickListener(this);
        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        click_tv.setOnClickListener(clickOnclick);

        // The adapter receives the same handler that the page loads post to.
        lvAdapter=new CanattendLvAdapter(this,handler);
        canattend_lv.setAdapter(lvAdapter);
        canattend_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // With 16 rows this is 15; if onScroll last reported rows 10 through 15,
                // visibleLastIndex is 15 and the next page is requested.
                int itemsLastIndex = lvAdapter.getCount() - 1; //数据集最后一项的索引
                // 滑动停止且已到最后一项时加载下一页
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == itemsLastIndex){
                    // islast stops requests past a short page and isRefresh stops a second request
                    // while one is running; the footer shows during the load.
                    if (!islast && isRefresh == false) {
                        canattend_lv.addFooterView(listviewFooter);
                        isRefresh = true;
                        loadMore();
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, first visible item 10 with 6 items visible gives 15.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });

        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The lock is on the listener object; the isRefresh check is what skips a swipe
                // while a load is running, and that load's reply stops the spinner.
                synchronized (this) {
                    if (isRefresh == false) {
                        refresh();
                    }
                }
            }
        });
    }

    /**
     * 加载
     */
    private void refresh() {
        // loadSeq must rise before the worker starts, so replies of older runs are dropped;
        // clearing the adapter makes page 1 replace the rows instead of appending to them.
        loadSeq++;
        isRefresh = true;
        islast = false;
        pageIndex = 1;
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    /**
     * Each call starts a new thread for one page at the current pageIndex; callers set isRefresh
     * first.
     */
    private void loadMore() {
        Log.i("loadMore", "loadMore");
        new Thread(getCanattendOrderRunnable).start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.canattend_all_ll) {//显示全部
            showBottom(1);
        } else if (id == R.id.canattend_unspecified_ll) {//显示未指定
            showBottom(2);
        } else if (id == R.id.canattend_assign_ll) {//显示已指定
            showBottom(3);
        } else if (id == R.id.canattend_start_tv) {//弹框-开始日期
            popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (id == R.id.canattend_end_tv) {//弹框-结束日期
            popupWindowEnddate.showAtLocation(endDateview, Gravity.CENTER,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (id == R.id.canattend_close_ll) {//关闭筛选
            CloseRightMenu();
        } else if (id == R.id.canattend_reset_tv) {//重置
            buyer_et.setText("");
            seller_et.setText("");
            name_et.setText("");
            order_et.setText("");
            start_tv.setText("开始时间");
            end_tv.setText("结束时间");
            start_Data="";
            end_Data="";
            start_tv.setTextColor(getResources().getColor(R.color.common_b));
            end_tv.setTextColor(getResources().getColor(R.color.common_b));
        } else if (id == R.id.canattend_submit_tv) {//确定
            buyer=buyer_et.getText().toString().trim();
            seller=seller_et.getText().toString().trim();
            name=name_et.getText().toString().trim();
            order=order_et.getText().toString().trim();
            refresh();
            CloseRightMenu();
        }
    }

    //日期选择器（弹框）-开始日期
    private void initStartPwDate() {
        startDateview= getLayoutInflater().inflate(R.layout.pw_common_date,null,false);
        // Width and height are both MATCH_PARENT, so the popup fills the screen.
        popupWindowStartdate=new PopupWindow(startDateview,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes key input while shown; touches outside it are not treated
        // as outside, and it fills the screen anyway.
        popupWindowStartdate.setFocusable(true);
        popupWindowStartdate.setOutsideTouchable(false);
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());

        start_date_dp=(DatePicker)startDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(start_date_dp,this);
        s_date_cancel=(LinearLayout)startDateview.findViewById(R.id.pw_common_date_cancel);
        s_date_confirm=(LinearLayout)startDateview.findViewById(R.id.pw_common_date_confirm);

        s_date_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowStartdate.dismiss();
            }
        });

        s_date_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getMonth() is 0-based, so 1 is added; values up to 9 get a leading zero, e.g.
                // month index 2 becomes 03 and day 5 becomes 05.
                String month = (start_date_dp.getMonth() + 1) <= 9 ? "0" + (start_date_dp.getMonth() + 1) : String.valueOf(start_date_dp.getMonth() + 1);
                String day = start_date_dp.getDayOfMonth() <= 9 ? "0" + start_date_dp.getDayOfMonth() : String.valueOf(start_date_dp.getDayOfMonth());
                start_Data = (start_date_dp.getYear() + "-" + month + "-" + day);
                start_tv.setText(start_Data);
                start_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowStartdate.dismiss();
            }
        });
    }

    //日期选择器（弹框）-结束日期
    private void initEndPwDate() {
        endDateview= getLayoutInflater().inflate(R.layout.pw_common_date,null,false);
        popupWindowEnddate=new PopupWindow(endDateview,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowEnddate.setFocusable(true);
        popupWindowEnddate.setOutsideTouchable(false);
        popupWindowEnddate.setBackgroundDrawable(new BitmapDrawable());

        end_date_dp=(DatePicker)endDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(end_date_dp,this);
        e_date_cancel=(LinearLayout)endDateview.findViewById(R.id.pw_common_date_cancel);
        e_date_confirm=(LinearLayout)endDateview.findViewById(R.id.pw_common_date_confirm);

        e_date_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowEnddate.dismiss();
            }
        });

        e_date_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same zero-padded year-MM-dd form as the start date, written to end_Data.
                String month = (end_date_dp.getMonth() + 1) <= 9 ? "0" + (end_date_dp.getMonth() + 1) : String.valueOf(end_date_dp.getMonth() + 1);
                String day = end_date_dp.getDayOfMonth() <= 9 ? "0" + end_date_dp.getDayOfMonth() : String.valueOf(end_date_dp.getDayOfMonth());
                end_Data = (end_date_dp.getYear() + "-" + month + "-" + day);
                end_tv.setText(end_Data);
                end_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowEnddate.dismiss();
            }
        });
    }

    /**
     * 类别选择-全部、未指定、已指定
     */
    private void showBottom(int tab) {
        all_ll.setBackgroundResource(0);
        unspecified_ll.setBackgroundResource(0);
        assign_ll.setBackgroundResource(0);

        all_tv.setTextColor(getResources().getColor(R.color.common_three));
        unspecified_tv.setTextColor(getResources().getColor(R.color.common_three));
        assign_tv.setTextColor(getResources().getColor(R.color.common_three));
        switch (tab) {
            case 1://全部
                type="";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2://未指定
                    type="N";
                    unspecified_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                    unspecified_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 3://已指定
                    type="Y";
                    assign_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                    assign_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
        }
        // Every tab tap, including the current tab, shows the loading panel and restarts from page
        // 1.
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }

    /**
     * 打开右侧菜单
     */
    public void OpenRightMenu() {
        canattend_dl.openDrawer(Gravity.RIGHT);
        canattend_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);// 设置右侧侧滑菜单解锁
    }

    /**
     * 关闭右侧菜单
     */
    public void CloseRightMenu() {
        // The drawer stays unlocked after closing, so it can still be swiped open.
        canattend_dl.closeDrawer(Gravity.RIGHT);
        canattend_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);// 设置右侧侧滑菜单解锁
    }


}
