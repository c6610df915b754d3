/*
 * Shows the user's checked orders as a paged list, with tabs, a right-hand filter drawer and two
 * date pickers that all choose what the list loads. Each load runs getHavaBoughtOrderRunnable on a
 * new thread, and that thread reports back through handler with message codes tagged with the
 * current loadGen. refresh() resets paging, clears the list and starts page 1. loadMore() fetches
 * the next page when scrolling stops. The list fields (type, pageIndex and the filter strings) are
 * read by the worker at request time, so they must be set before refresh() is called. Both
 * broadcast receivers and every tab or filter change end in refresh().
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
import android.view.View.OnClickListener;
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
import com.quanolin.zuozuojie.adapter.HavaBoughtLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.OrderInfo;
import com.quanolin.zuozuojie.util.DatePickerUitl;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 已核对的订单
 */
public class MyValidatedActivity extends CommonActivity implements OnClickListener{



    /**
     * Holds the right-hand filter menu. It starts locked closed, so it opens only through
     * OpenRightMenu().
     */
    private DrawerLayout dl;

    /*右侧筛选菜单*/
    private LinearLayout close_ll;
    private LinearLayout deal_ll;
    private ImageView all_iv;
    private ListView deal_lv;//成交
    /**
     * Bound to the same view id as deal_lv, so both fields refer to one list view.
     */
    private MyListView screen_lv;
    private ClearEditText buyer_et;
    private ClearEditText seller_et;
    private ClearEditText name_et;
    private ClearEditText order_et;
    private ClearEditText taobao_et;//淘宝订单号
    private TextView start_tv;
    private TextView end_tv;

    private TextView reset_tv;
    private TextView submit_tv;

    /**
     * These five filter strings are sent with every request. Submitting the drawer sets them, and
     * the hint button's "全部订单" action clears them; typing alone changes nothing.
     */
    private String buyer="";//采购人
    private String seller="";//卖家
    private String name="";//商品名
    private String order="";//PT订单号
    private String taobao_order="";//淘宝订单号

    /*下部内容*/
    private LinearLayout all_ll;
    private TextView all_tv;
    private LinearLayout the_rights_of_ll;
    private TextView the_rights_of_tv;
    private LinearLayout uncommitted_ll;
    private TextView uncommitted_tv;

    private LinearLayout text_ll;
    private TextView text_tv;
    /**筛选按钮*/
    private boolean dealState=true;//筛选是否已收起
    private TextView sc_all_tv;
    private List<String> screen_list=null;
    private CommonScreenLvAdapter screenLvAdapter;
    private String screen_select="全部";//默认为全部
    /**
     * One-based index passed to showBottom() on submit: drawer row 0 gives 1, row 4 gives 5. It
     * stays 0 until a row is picked, and reset sets it to 1.
     */
    private int screen_index=0;

    private LinearLayout validated_ll;



    private ListView lv;
    private MyData myData;
    private HavaBoughtLvAdapter lvAdapter;
    private List<OrderInfo> list;
    private SwipeRefreshLayout sw;
    /**
     * Header row added at list position 0, so every adapter row sits one position lower in the
     * ListView.
     */
    private View headView;

    private LinearLayout bottom_ll;
    private OrderDetailsBroad broadcastReceiver;
    private SubmitPictueBroad picture_broadcastReceiver;
    private PopupWindow popupWindowStartdate;
    private PopupWindow popupWindowEnddate;

    private View startDateview;
    private View endDateview;
    private DatePicker start_date_dp;
    private DatePicker end_date_dp;
    private LinearLayout s_date_cancel;
    private LinearLayout s_date_confirm;
    private LinearLayout e_date_cancel;
    private LinearLayout e_date_confirm;
    /**
     * Date filters in yyyy-MM-dd form as built by the picker confirm buttons; empty means no date
     * filter.
     */
    private String start_Data="";
    private String end_Data="";
    private TitleView titleview;

    /**
     * Type code sent to getCheckedOrder. It starts as the value that showBottom(1) sets for the 全部
     * tab.
     */
    private String type="20";
    /**
     * One-based page number for the next request. refresh() resets it to 1, and the handler
     * advances it only after a full page.
     */
    private int pageIndex=1;
    /**
     * Rows per request. It is also the full-page threshold: a page of exactly 10 advances
     * pageIndex, and fewer marks the end.
     */
    private int pageSize=10;
    /**
     * Position of the last visible ListView row, counting the header, as updated by onScroll.
     */
    private int visibleLastIndex = 0;
    private View listviewFooter;//底部加载
    private boolean isRefresh = false;
    /**
     * Raised by refresh(). The worker's messages carry the value read when it started, and the
     * handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;
    /**
     * Set by message 104 after a short page and cleared by refresh(). While true, scrolling
     * requests nothing more.
     */
    private boolean islast=false;
    private boolean goHome=false;
    /**
     * Set when a filtered load comes back empty. It makes the hint button clear all filters and
     * reload the 全部 tab.
     */
    private boolean allCommodty=false;

    /**
     * Registers both refresh receivers, builds the views and the two date popups, then shows the
     * loading view and starts the first page. onDestroy() unregisters the receivers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_validated);
        myData = new MyData();
        broadcastReceiver = new OrderDetailsBroad();
        IntentFilter filter = new IntentFilter();
        filter.addAction(GlobalParams.ACTION_INTENT_REFRESH);
        registerReceiver(broadcastReceiver, filter );
        picture_broadcastReceiver = new SubmitPictueBroad();
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction(GlobalParams.ACTION_PICTURE_REFRESH);
        registerReceiver(picture_broadcastReceiver, filter2 );
        initTips();
        initView();
        initStartPwDate();
        initEndPwDate();
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }

    private void initView() {
        titleview=(TitleView)findViewById(R.id.validated_titleview);
        titleview.setTitleText("已核对的订单");
        titleview.showImageView(true);
        dl = (DrawerLayout)findViewById(R.id.validated_dl);
        // Locking the drawer closed stops an edge swipe from opening it before the title button is
        // used.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,Gravity.RIGHT);
        all_ll=(LinearLayout)findViewById(R.id.validated_body_all_ll);
        all_tv=(TextView)findViewById(R.id.validated_body_all_tv);
        the_rights_of_ll=(LinearLayout)findViewById(R.id.validated_body_the_rights_of_ll);
        the_rights_of_tv=(TextView)findViewById(R.id.validated_body_the_rights_of_tv);
        uncommitted_ll=(LinearLayout)findViewById(R.id.validated_body_uncommitted_ll);
        uncommitted_tv=(TextView)findViewById(R.id.validated_body_uncommitted_tv);
        uncommitted_tv.setText("未提交"+GlobalParams.NAME_ORDER_SHPJT1);
        sw = (SwipeRefreshLayout)this.findViewById(R.id.validated_body_sw);
        sw.setColorSchemeResources(R.color.common_tone);
        lv = (ListView)findViewById(R.id.validated_body_lv);

        bottom_ll=(LinearLayout)findViewById(R.id.validated_body_bottom_ll);

        /*右侧筛选菜单*/
        validated_ll=(LinearLayout)findViewById(R.id.validated_ll);
        close_ll=(LinearLayout)findViewById(R.id.validated_right_close_ll);
        deal_ll=(LinearLayout)findViewById(R.id.validated_right_body_deal_ll);
        sc_all_tv=(TextView)findViewById(R.id.validated_right_body_all_tv);
        all_iv=(ImageView)findViewById(R.id.validated_right_body_all_iv);
        deal_lv=(ListView)findViewById(R.id.validated_right_body_deal_lv);
        screen_lv=(MyListView)findViewById(R.id.validated_right_body_deal_lv);
        buyer_et=(ClearEditText)findViewById(R.id.validated_right_body_buyer_et);
        seller_et=(ClearEditText)findViewById(R.id.validated_right_body_seller_et);
        name_et=(ClearEditText)findViewById(R.id.validated_right_body_name_et);
        order_et=(ClearEditText)findViewById(R.id.validated_right_body_order_et);
        taobao_et=(ClearEditText)findViewById(R.id.validated_right_body_taobao_et);
        start_tv=(TextView)findViewById(R.id.validated_right_body_start_tv);
        end_tv=(TextView)findViewById(R.id.validated_right_body_end_tv);
        reset_tv=(TextView)findViewById(R.id.validated_right_reset_tv);
        submit_tv=(TextView)findViewById(R.id.validated_right_submit_tv);




        /*底部添加*/
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load,null,false);

        // The header carries a fixed reminder line and is added before setAdapter, so it scrolls
        // with the rows.
        headView = View.inflate(this, R.layout.hava_bought_head, null);
        text_ll=(LinearLayout)headView.findViewById(R.id.hava_bought_ll);
        text_tv = (TextView)headView.findViewById(R.id.hava_bought_tv);
        text_ll.setVisibility(View.VISIBLE);
        text_tv.setText("提醒：必须等物品收到且物流信息显示签收才可以确定收货，提前收货一律冻结保证金！");
        lv.addHeaderView(headView);

        titleview.setRightIvListener(screenOnclick);
        all_ll.setOnClickListener(this);
        the_rights_of_ll.setOnClickListener(this);
        uncommitted_ll.setOnClickListener(this);
        close_ll.setOnClickListener(this);
        deal_ll.setOnClickListener(this);
        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        click_tv.setOnClickListener(homeOnclick);

        // The adapter is given the same handler, so any messages it sends go through the loadGen
        // check.
        lvAdapter = new HavaBoughtLvAdapter(this, handler,"已核对");
        lv.setAdapter(lvAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, and positions beyond the list size are the loading
                // footer, so both are ignored. Position 3, for example, opens the order at list
                // index 2.
                if(position!=0 && position <= lvAdapter.getList().size()) {
                    Intent intent = new Intent(MyValidatedActivity.this, MyOrderParticularsActivity.class);
                    intent.putExtra("pkid", lvAdapter.getList().get(position - 1).getPkid());
                    intent.putExtra("deleState", "已核对");
                    intent.putExtra("type", "20");
                    startActivity(intent);
                }
            }
        });
        //筛选
        screen_list=new ArrayList<String>();
        screen_list.add("全部");
        screen_list.add("维权中");
        screen_list.add("未提交"+GlobalParams.NAME_ORDER_SHPJT1);
        screen_list.add("图片不符");
        screen_list.add("已提交"+GlobalParams.NAME_ORDER_SHPJT1);
        screenLvAdapter=new CommonScreenLvAdapter(MyValidatedActivity.this,screen_list);
        screen_lv.setAdapter(screenLvAdapter);
        screenLvAdapter.notifyDataSetChanged();
        screen_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only records the choice and highlights the row. The list reloads on submit, when
                // showBottom(screen_index) maps this position plus one to a type code.
                screen_select=screen_list.get(position);
                screen_index=position+1;
                Log.i("screen_select", screen_select);
                sc_all_tv.setText(screen_select);
                screenLvAdapter.setSelectItem(position);
                screenLvAdapter.notifyDataSetChanged();
            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Runs on every scroll stop, not only at the bottom. The isRefresh and islast
                // checks below are what limit requests.
                int lastIndex = lvAdapter.getCount() - 1;

                // 滚动停止时加载下一页
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastIndex == lastIndex) {
                    Log.i("isRefresh", isRefresh + "");
                    Log.i("islast", islast + "");
                    // isRefresh is set here and cleared only by messages 100 to 102. It stops a
                    // second load from starting while one is running, and islast stops loading
                    // once a short page has arrived.
                    if (!islast && !isRefresh) {
                        // The footer is removed again by the handler on success or failure.
                        lv.addFooterView(listviewFooter);
                        isRefresh = true;
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Example: first visible 4 with 6 visible gives index 9.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                Log.i("isRefresh", isRefresh + "");
                Log.i("islast", islast + "");
                // A pull while a load is running starts nothing new. That load's handler message
                // later turns the spinner off.
                synchronized (this) {
                    if (isRefresh == false) {
                        refresh();
                    }
                }
            }
        });

    }
    /**
     * Raising loadGen before the worker starts makes messages from any older load ignored.
     * Clearing the adapter means page 1 replaces the old rows instead of being appended to them.
     */
    private void refresh() {
        isRefresh = true;
        loadGen++;
        islast = false;
        pageIndex = 1;
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }
    /**
     * Each call starts a fresh thread. Callers set isRefresh first, which keeps a second one from
     * starting from scroll or pull.
     */
    private void loadMore() {
        new Thread(getHavaBoughtOrderRunnable).start();
    }



    /**
     * Tab clicks and drawer clicks share this handler. Only tab selection and submit reload the
     * list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.validated_body_all_ll://全部
                showBottom(1);
                break;
            case R.id.validated_body_the_rights_of_ll://维权中
                showBottom(2);
                break;
            case R.id.validated_body_uncommitted_ll://未提交
                showBottom(3);
                break;
            case  R.id.validated_right_close_ll:
                CloseRightMenu();
                break;
            case R.id.validated_right_body_deal_ll:
                // Toggles the status list and its arrow icon together. Because deal_lv and
                // screen_lv are one view, this shows or hides the selectable filter rows.
                if(dealState){//展开
                    all_iv.setImageResource(R.drawable.common_top);
                    deal_lv.setVisibility(View.VISIBLE);
                    dealState=false;
                }else{//隐藏
                    all_iv.setImageResource(R.drawable.common_bottom);
                    deal_lv.setVisibility(View.GONE);
                    dealState=true;
                }
                break;
            case R.id.validated_right_body_start_tv:
                // The popups fill the screen, so the size arguments here act only as x and y
                // offsets.
                popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.validated_right_body_end_tv:
                popupWindowEnddate.showAtLocation(endDateview, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.validated_right_reset_tv:
                // Clears only the input views and the date strings. The buyer, seller, name and
                // order fields keep their last submitted values until submit reads the cleared
                // inputs.
                buyer_et.setText("");
                seller_et.setText("");
                name_et.setText("");
                order_et.setText("");
                taobao_et.setText("");
                start_tv.setText("开始时间");
                end_tv.setText("结束时间");
                start_Data="";
                end_Data="";
                start_tv.setTextColor(getResources().getColor(R.color.common_b));
                end_tv.setTextColor(getResources().getColor(R.color.common_b));

                screen_select="全部";//默认为全部
                // Index 1 makes the next submit load the 全部 tab.
                screen_index=1;
                sc_all_tv.setText(screen_select);
                dealState=true;
                all_iv.setImageResource(R.drawable.common_bottom);
                screenLvAdapter.notifyDataSetChanged();
                screenLvAdapter.setSelectItem(0);
                screen_lv.setVisibility(View.GONE);
                break;
            case R.id.validated_right_submit_tv:
                // Copies the trimmed inputs into the filter fields before showBottom() triggers
                // the refresh that reads them. With screen_index still 0, showBottom matches no
                // tab: type stays unchanged and no tab is highlighted, but the list still reloads.
                buyer=buyer_et.getText().toString().trim();
                seller=seller_et.getText().toString().trim();
                name=name_et.getText().toString().trim();
                order=order_et.getText().toString().trim();
                taobao_order=taobao_et.getText().toString().trim();
                showBottom(screen_index);
                CloseRightMenu();
                break;
        }
    }
    /**
     * Builds the start-date popup once. Confirm writes start_Data and the label text, and cancel
     * only dismisses, so the earlier value stays.
     */
    private void initStartPwDate() {
        startDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowStartdate = new PopupWindow(startDateview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindowStartdate.setFocusable(true);
        popupWindowStartdate.setOutsideTouchable(false);
        // 设置一个透明的背景
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());

        start_date_dp= (DatePicker) startDateview.findViewById(R.id.pw_common_date_dp);//日期选择器
        DatePickerUitl.setDatePickerDividerColor(start_date_dp, this);
        s_date_cancel = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_cancel);
        s_date_confirm = (LinearLayout) startDateview.findViewById(R.id.pw_common_date_confirm);

        //取消事件
        s_date_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowStartdate.dismiss();
            }
        });
        //确定事件
        s_date_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months count from 0, hence the plus one. Month index 2 and day 5
                // become "03" and "05", giving year-03-05.
                String month=start_date_dp.getMonth()+1<=9 ? "0"+(start_date_dp.getMonth()+1):String.valueOf(start_date_dp.getMonth()+1);
                String day=start_date_dp.getDayOfMonth()<=9 ? "0"+start_date_dp.getDayOfMonth():String.valueOf(start_date_dp.getDayOfMonth());
                start_Data=start_date_dp.getYear()+"-"+month+"-"+day;
                start_tv.setText(start_Data);
                start_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowStartdate.dismiss();
            }
        });
    }
    /**
     * Same as the start popup, but it writes end_Data and end_tv instead.
     */
    private void initEndPwDate() {
        endDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowEnddate = new PopupWindow(endDateview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        popupWindowEnddate.setFocusable(true);
        popupWindowEnddate.setOutsideTouchable(false);
        // 设置一个透明的背景
        popupWindowEnddate.setBackgroundDrawable(new BitmapDrawable());

        end_date_dp= (DatePicker) endDateview.findViewById(R.id.pw_common_date_dp);//日期选择器
        DatePickerUitl.setDatePickerDividerColor(end_date_dp, this);
        e_date_cancel = (LinearLayout) endDateview.findViewById(R.id.pw_common_date_cancel);
        e_date_confirm = (LinearLayout) endDateview.findViewById(R.id.pw_common_date_confirm);
        //取消事件
        e_date_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowEnddate.dismiss();
            }
        });
        //确定事件
        e_date_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same zero-padding as the start date: month index 10 becomes "11", and day 9
                // becomes "09".
                String month=end_date_dp.getMonth()+1<=9 ? "0"+(end_date_dp.getMonth()+1):String.valueOf(end_date_dp.getMonth()+1);
                String day=end_date_dp.getDayOfMonth()<=9 ? "0"+end_date_dp.getDayOfMonth():String.valueOf(end_date_dp.getDayOfMonth());
                end_Data = end_date_dp.getYear() + "-" + month + "-"+ day;
                end_tv.setText(end_Data);
                end_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowEnddate.dismiss();
            }
        });
    }
    /**
     * Resets all three tabs to plain style, then highlights one and sets type from type_index. It
     * always finishes with a full refresh.
     */
    private void showBottom(int type_index) {
        all_ll.setBackgroundResource(0);
        the_rights_of_ll.setBackgroundResource(0);
        uncommitted_ll.setBackgroundResource(0);
        all_tv.setTextColor(getResources().getColor(R.color.common_three));
        the_rights_of_tv.setTextColor(getResources().getColor(R.color.common_three));
        uncommitted_tv.setTextColor(getResources().getColor(R.color.common_three));
        // An index outside 1–5, such as 0, leaves type and all highlights as just reset.
        switch (type_index){
            case 1://全部
                type="20";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2://维权中
                type="22";
                the_rights_of_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                the_rights_of_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 3://未提交
                type="24";
                uncommitted_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                uncommitted_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            // Drawer statuses 4 and 5 have no tab of their own, so they highlight the 全部 tab.
            case 4:
                type="25";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 5:
                type="26";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
        }
        // The loading view stays up until the handler hides it on success or failure.
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }

    /*添加右侧筛选菜单点击事件*/
    View.OnClickListener screenOnclick=new  OnClickListener(){
        @Override
        public void onClick(View v) {
            // 打开右边菜单
            OpenRightMenu();
        }
    };
    /**
     * Action for the button in the empty-result hint. When allCommodty is set, it drops every
     * filter, dates included, and reloads the 全部 tab.
     */
    View.OnClickListener homeOnclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if(goHome){//跳到首页
                Intent intent = new Intent(MyValidatedActivity.this,MainTabActivity.class);
                intent.putExtra("fragment_id", 1);
                startActivity(intent);
            }else if(allCommodty) {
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
    /**
     * Unregisters both receivers that onCreate registered, before the superclass teardown.
     */
    @Override
    protected void onDestroy() {

        if(broadcastReceiver != null || picture_broadcastReceiver != null){
            unregisterReceiver(broadcastReceiver);
            unregisterReceiver(picture_broadcastReceiver);
        }
        super.onDestroy();
    }


    // 打开右边菜单
    public void OpenRightMenu() {
        dl.openDrawer(Gravity.RIGHT);// 打开右边菜单
        // Unlocking lets the user swipe the open drawer closed.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    // 关闭右边菜单
    public void CloseRightMenu() {
        dl.closeDrawer(Gravity.RIGHT);// 关闭右边菜单
        // The drawer stays unlocked after closing, so an edge swipe can reopen it from then on.
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    /**
     * Runs on the main thread and is the only place the list, spinner, footer and isRefresh are
     * updated after a load. Any exception here is logged and the message is dropped.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try {
                // arg1 holds the loadGen the worker read. For example, if refresh() moved loadGen
                // from 3 to 4, a late message tagged 3 is discarded.
                if (msg.arg1 != loadGen) {
                    return;
                }
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        ll_no_hint.setVisibility(View.GONE);
                        // The page arrives with 101. A full page moves pageIndex on.
                        list = (List<OrderInfo>) msg.obj;
                        if (list.size() >= pageSize)
                            pageIndex += 1;
                        // Appends the page, so the rows from page 2 follow those from page 1 until
                        // refresh() clears the adapter.
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();
                        sw.setRefreshing(false);
                        isRefresh = false;
                        lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        common_top_ll.setVisibility(View.GONE);
                        break;

                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        // An empty or failed first load shows the no-orders hint. An empty later
                        // page, for instance page 3 after two full pages of 10, only removes the
                        // footer; islast stays false, so the next scroll stop asks for page 3
                        // again.
                        if (lvAdapter == null || lvAdapter.getCount() == 0) {//首次数据加载为空时
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的订单哦~");
                            Log.i("111","1111");
                            common_top_ll.setVisibility(View.VISIBLE);
                            common_top_tv.setText("提醒：必须等物品收到且物流信息显示签收才可以确定收货，提前收货一律冻结保证金！");
                            // The "全部订单" button appears only when at least one filter or date is
                            // set, so an unfiltered empty result shows just the hint.
                            if(!buyer.equals("")||!seller.equals("")||!name.equals("")||!order.equals("")||
                                    !start_Data.equals("")||!end_Data.equals("")||!taobao_order.equals("")){
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部订单");
                                allCommodty=true;
                            }
                        } else {
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        // These steps run for both failure codes, so the loader, spinner, footer
                        // and isRefresh are always released.
                        ll_load.setVisibility(View.GONE);
                        sw.setRefreshing(false);
                        lv.removeFooterView(listviewFooter);
                        isRefresh = false;
                        break;
                    // Marks the last page so scrolling stops requesting more.
                    case 104:
                        islast = true;
                        break;
                }
            }catch (Exception e){
                Log.i("Exception", "handleMessage: "+e.toString());
            }
        }
    };
    /**
     * Runs off the main thread and touches no views. Each outcome is posted to handler tagged with
     * gen, so results reach the list only in handleMessage.
     */
    Runnable getHavaBoughtOrderRunnable = new Runnable() {
        @Override
        public void run() {
            // Read once at start, so every message from this run carries the same generation even
            // if refresh() runs meanwhile.
            final int gen = loadGen;
            try {
                    // With no network, no request is made and the handler gets the
                    // connection-failure code instead.
                    if (!NetWorkHelper.isNetworkAvailable(MyValidatedActivity.this)) {
                        handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                    } else {
                        // Uses the current pageIndex, type and filter fields. The handler advances
                        // pageIndex only after this result arrives, which keeps the next scroll
                        // from asking for the same page early.
                        List<OrderInfo> page = myData.getCheckedOrder(pageIndex, pageSize,type,buyer,seller,name,order,start_Data,end_Data,taobao_order);
                        // A null or empty page is reported as a request failure rather than as
                        // success with no rows.
                        if (page != null && !page.isEmpty()) {
                            handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                            // A page shorter than pageSize is taken as the last page. For example,
                            // 7 rows with pageSize 10 marks islast, while 10 rows advances
                            // pageIndex (in the handler) to the next page. Message 101 is posted
                            // before 104, so the rows are added before islast is set.
                            if (page.size() < pageSize)
                                handler.obtainMessage(104, gen, 0).sendToTarget();
                        } else {
                            // Reaching this failure also clears isRefresh in the handler, so a
                            // later scroll or pull can try again.
                            handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                        }
                    }
            } catch (Exception e) {
                Log.v("已核对的订单列表", e.toString());
                // Any exception from the request is reported the same way as an empty page.
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };
    /**
     * Registered for GlobalParams.ACTION_INTENT_REFRESH. Each broadcast restarts the list from
     * page 1 with the current tab and filters.
     */
    public class OrderDetailsBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive", "onReceive");
            refresh();
        } };
    /**
     * Registered for GlobalParams.ACTION_PICTURE_REFRESH. Like OrderDetailsBroad, it simply
     * reloads from page 1.
     */
    public class SubmitPictueBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceivesss", "onReceive");
            refresh();
        } };
}
