/*
 * Shows a paged list of orders labelled 已返现, fetched on a background thread and narrowed by search
 * filters entered in a right-side drawer. refresh() resets paging, clears the list, raises loadGen
 * and starts getRebatesOrderRunnable. That runnable fetches page pageIndex with the current filter
 * fields and posts the outcome to handler, tagged with the generation it read. handler runs on the
 * main thread: it appends rows, advances pageIndex after a full page, marks the end after a short
 * page, shows the empty hint on failure, and is the only code that clears isRefresh. Scrolling to
 * the last row loads the next page, while pull-to-refresh, a submitted search, the hint button,
 * message 111 and a refresh broadcast each restart from page one.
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.quanolin.zuozuojie.adapter.HavaBoughtLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.OrderInfo;
import com.quanolin.zuozuojie.util.DatePickerUitl;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

public class MyHaveCashbackActivity extends CommonActivity implements View.OnClickListener{
    private TitleView titleview;
    private LinearLayout common_nohint_ll;//显示没有订单的布局
    private LinearLayout common_loadling_ll;
    private SwipeRefreshLayout sw;
    private ListView lv;//订单列表
    private HavaBoughtLvAdapter lvAdapter;
    private List<OrderInfo> list;
    private View listviewFooter;
    /**
     * Set by message 104 after a short page and cleared by refresh(); while true, scrolling to the
     * bottom loads nothing more.
     */
    private boolean islast;
    /**
     * True from the start of a load until handler handles its outcome; it keeps the scroll and
     * swipe triggers from starting a second load while one is running.
     */
    private boolean isRefresh;
    /**
     * Raised by refresh(). The worker's messages carry the value read when it started, and the
     * handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;
    private MyData myData;

    private DrawerLayout cashback_dl;//侧拉菜单
    private LinearLayout bottom_ll;
    private LinearLayout close_ll;
    //查询条件
    private LinearLayout deal_ll;//成交订单
    private ImageView deal_iv;
    private ListView right_lv;
    private EditText buyer_et;//买家昵称
    private EditText seller_et;//卖家昵称
    private EditText name_et;//宝贝名称
    private EditText order_et;//返利平台订单号
    private EditText taobao_order_et;//淘宝订单号
    private TextView start_tv;//开始时间
    private TextView end_tv;//结束时间
    private TextView reset_tv;
    private TextView submit_tv;
    private OrderDetailsBroad broadcastReceiver;
    private LinearLayout text_ll;
    private TextView text_tv;

    private String buyer="";
    private String seller="";
    private String name="";
    private String order="";
    private String taobao_order="";
    /**
     * True while right_lv is hidden; each tap on deal_ll flips it together with the arrow icon.
     */
    private boolean dealState=true;

    //选择日期
    private DatePicker start_date_dp;
    private LinearLayout s_date_cancel;
    private LinearLayout s_date_confirm;
    private PopupWindow popupWindowStartdate;//弹出视图
    private View startDateview;//菜单
    private String start_Data="";

    private DatePicker end_date_dp;
    private LinearLayout e_date_cancel;
    private LinearLayout e_date_confirm;
    private PopupWindow popupWindowEnddate;//弹出视图
    private View endDateview;//菜单
    private String end_Data="";

    private String type="10";//查询类型
    private int pageIndex=1;
    private int pageSize=10;
    /**
     * Index of the last visible row, including the footer row when it is shown; onScroll keeps it
     * current and the idle check compares it with the adapter's last index.
     */
    private int visibleLastIndex=0;
    /**
     * Only one of these decides what the hint button does, and goHome is checked first.
     */
    private boolean goHome=false;
    private boolean allCommodty=false;

    /**
     * Built on the main thread, so the worker's messages are handled there, and every view change
     * in this activity happens on that thread.
     */
    Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            try {
                // Message 111 skips the generation check and always reloads. The worker never
                // sends 111, so any outcome of a superseded load is dropped here.
                if (msg.what != 111 && msg.arg1 != loadGen) {
                    return;
                }
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        ll_no_hint.setVisibility(View.GONE);
                        list = (List<OrderInfo>) msg.obj;
                        // Only a full page moves to the next page. For example, 10 rows with
                        // pageSize 10 sets pageIndex from 1 to 2, while 7 rows leaves it unchanged
                        // and message 104 then stops further loading.
                        if (list.size() >= pageSize) {
                            pageIndex++;
                        }
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();
                        sw.setRefreshing(false);
                        isRefresh=false;
                        // Removes the loading footer that the scroll trigger added; this runs for
                        // every outcome, so the footer never stays after a load.
                        lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        ll_load.setVisibility(View.GONE);
                        sw.setRefreshing(false);
                        isRefresh=false;
                        lv.removeFooterView(listviewFooter);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        // When rows are already shown, as after a failed next page, they stay and
                        // only the hint is hidden.
                        if(lvAdapter==null||lvAdapter.getCount()==0){
                            //listview没有项时显示没有消息提醒
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的订单哦~");
                            click_tv.setText("去首页看看");
                            goHome=true;

                            // True when any of the seven filters is non-empty. In that case the
                            // button offers 全部订单 instead of the home page, because the empty
                            // result may come from the filter.
                            if(!(buyer.equals("")&seller.equals("")&name.equals("")&(order.equals("")&taobao_order.equals(""))&start_Data.equals("")&end_Data.equals(""))){
                                //如果进入查询时，如果查询为空则给出查询全部订单的按钮
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部订单");
                                allCommodty=true;
                                goHome=false;
                            }
                        }else{
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        ll_load.setVisibility(View.GONE);

                        sw.setRefreshing(false);
                        isRefresh=false;
                        lv.removeFooterView(listviewFooter);
                        break;
                    case 104:
                        islast=true;
                        break;
                    // A 111 message reloads from page one whatever generation it carries; the
                    // adapter is given this handler in initView.
                    case 111:
                        refresh();
                        break;
                }
            }catch (Exception e){
                Log.i("Exception","handleMessage: "+e.toString());
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_have_cashback);
        myData=new MyData();
        broadcastReceiver=new OrderDetailsBroad();
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction(GlobalParams.ACTION_INTENT_REFRESH);
        //注册广播，收到刷新通知时刷新列表
        registerReceiver(broadcastReceiver,intentFilter);
        // initTips runs before initView because initView attaches homeOnclick to click_tv. Both
        // run before refresh(), which needs lvAdapter and ll_load.
        initTips();
        initView();
        initStartPwDate();
        initEndPwDate();
        refresh();
    }
    private void initView(){
        cashback_dl= (DrawerLayout) findViewById(R.id.hava_cashback_dl);
        titleview= (TitleView) findViewById(R.id.hava_cashback_titleview);
        titleview.setTitleText("已完成的订单");
        titleview.showImageView(true);
        titleview.setRightIvListener(onclick);

        common_nohint_ll= (LinearLayout) findViewById(R.id.common_nohint_ll);
        common_loadling_ll= (LinearLayout) findViewById(R.id.common_loadling_ll);
        sw= (SwipeRefreshLayout) findViewById(R.id.hava_cashback_sw);
        sw.setColorSchemeResources(R.color.common_tone);
        lv= (ListView) findViewById(R.id.hava_cashback_lv);
        bottom_ll= (LinearLayout) findViewById(R.id.hava_cashback_bottom_ll);

        close_ll= (LinearLayout) findViewById(R.id.hava_cashback_close_ll);
        deal_ll= (LinearLayout) findViewById(R.id.hava_chshback_right_deal_ll);
        deal_ll.setVisibility(View.GONE);
        deal_iv= (ImageView) findViewById(R.id.hava_chshback_right_deal_iv);
        right_lv= (ListView) findViewById(R.id.hava_chshback_right_right_lv);
        buyer_et= (EditText) findViewById(R.id.hava_chshback_right_buyer_et);
        seller_et= (EditText) findViewById(R.id.hava_chshback_right_seller_et);
        name_et= (EditText) findViewById(R.id.hava_chshback_right_name_et);
        order_et= (EditText) findViewById(R.id.hava_chshback_right_order_et);
        taobao_order_et= (EditText) findViewById(R.id.hava_chshback_right_taobao_et);
        start_tv= (TextView) findViewById(R.id.hava_chshback_right_start_tv);
        end_tv= (TextView) findViewById(R.id.hava_chshback_right_end_tv);
        reset_tv= (TextView) findViewById(R.id.hava_cashback_reset_tv);
        submit_tv= (TextView) findViewById(R.id.hava_cashback_submit_tv);
        // Inflated once and added or removed as a footer row around each scroll-triggered load.
        listviewFooter=getLayoutInflater().inflate(R.layout.common_bottom_load,null,false);
        text_ll= (LinearLayout) findViewById(R.id.hava_bought_ll);
        text_tv= (TextView) findViewById(R.id.hava_bought_tv);
        // The header names the first month of the allowed range by adding one to the month index
        // of the DateUtil result. The submit button shows the same text as a toast when a date
        // fails its check.
        text_tv.setText("目前仅支持查询最近2个自然月的记录！（"+(DateUtil.getNaturalMonthOfNumber(GlobalParams.TIME,2).getMonth()+1)+"月1号到今天）");

        close_ll.setOnClickListener(this);
        deal_ll.setOnClickListener(this);
        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        click_tv.setOnClickListener(homeOnclick);
        lvAdapter=new HavaBoughtLvAdapter(MyHaveCashbackActivity.this, handler,"已返现");
        lv.setAdapter(lvAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks on the footer row have a position equal to the adapter count and are
                // ignored, so get(position) never goes past the list.
                if(position>=lvAdapter.getCount()) return;
                Intent intent=new Intent(MyHaveCashbackActivity.this,MyOrderParticularsActivity.class);
                intent.putExtra("pkid",lvAdapter.getList().get(position).getPkid());
                intent.putExtra("type","30");
                intent.putExtra("deleState","已返现");
                MyHaveCashbackActivity.this.startActivity(intent);
            }
        });
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                int itemsLastIndexl = lvAdapter.getCount() ;
                int lastIndex = itemsLastIndexl - 1;
                // Loads only when scrolling stops with the adapter's last row visible. For
                // example, with 10 rows, a first visible row of 5 and 5 visible rows,
                // visibleLastIndex is 9, which matches lastIndex 9.
                if (scrollState == SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
                    Log.i("111", "111");
                    // isRefresh is set before the worker starts, so another idle event cannot
                    // start a second load while this page is in flight.
                    if (!islast&&!isRefresh) {
                        lv.addFooterView(listviewFooter);     // 设置列表底部视图
                        //加载更多功能的代码
                        isRefresh=true;
                        loadMore();
                    }


                }

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                visibleLastIndex = firstVisibleItem + visibleItemCount-1;
            }
        });
        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized(this){
                    // A pull while a load is running starts nothing, and only handler clears the
                    // spinner for the running load.
                    if(!isRefresh) {
                        refresh();
                    }
                }

            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.hava_cashback_close_ll:
                CloseRightMenu();
                break;
            case R.id.hava_chshback_right_deal_ll:
                if(dealState){
                    deal_iv.setImageResource(R.drawable.common_top);
                    right_lv.setVisibility(View.VISIBLE);
                    dealState=false;
                }else{
                    deal_iv.setImageResource(R.drawable.common_bottom);
                    right_lv.setVisibility(View.GONE);
                    dealState=true;
                }
                break;
            case R.id.hava_chshback_right_start_tv:
                popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER,FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.hava_chshback_right_end_tv:
                popupWindowEnddate.showAtLocation(endDateview, Gravity.CENTER,FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                break;
            // Reset clears the date fields at once, because the worker reads start_Data and
            // end_Data directly. The five text filters keep their last submitted values until the
            // next submit.
            case R.id.hava_cashback_reset_tv:
                buyer_et.setText("");
                seller_et.setText("");
                name_et.setText("");
                order_et.setText("");
                taobao_order_et.setText("");
                start_tv.setText("开始时间");
                end_tv.setText("结束时间");
                start_Data="";
                end_Data="";
                start_tv.setTextColor(getResources().getColor(R.color.common_b));
                end_tv.setTextColor(getResources().getColor(R.color.common_b));
                break;
            case R.id.hava_cashback_submit_tv:
                // Both chosen dates are checked against a boundary date built by DateUtil from
                // GlobalParams.TIME. Only when both checks pass are the text filters taken from
                // the fields and the list reloaded.
                String data= DateUtil.getNaturalMonthOfNumber1(GlobalParams.TIME,1);
                Log.v("data2",data);
                if(DateUtil.getDays(start_Data, data)>=0&&DateUtil.getDays(end_Data,data)>=0){
                    // The text filters are copied from the fields only here, so typing alone has
                    // no effect until submit.
                    buyer=buyer_et.getText().toString().trim();
                    seller=seller_et.getText().toString().trim();
                    name=name_et.getText().toString().trim();
                    order=order_et.getText().toString().trim();
                    taobao_order=taobao_order_et.getText().toString().trim();
                    CloseRightMenu();
                    refresh();
                }else{
                    ToastUtil.showToast(MyHaveCashbackActivity.this,"目前仅支持查询最近2个自然月的记录！（"+(DateUtil.getNaturalMonthOfNumber(GlobalParams.TIME,2).getMonth()+1)+"月1号到今天）");
                }
                break;
        }
    }
    //初始化开始时间
    private void initStartPwDate() {
        startDateview= getLayoutInflater().inflate(R.layout.pw_common_date,null,false);
        popupWindowStartdate =new PopupWindow(startDateview, FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        //设置视图可获取焦点
        popupWindowStartdate.setFocusable(true);
        //设置外部不可点击
        popupWindowStartdate.setOutsideTouchable(false);
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());
        start_date_dp= (DatePicker) startDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(start_date_dp,MyHaveCashbackActivity.this);
        s_date_cancel=(LinearLayout) startDateview.findViewById(R.id.pw_common_date_cancel);
        s_date_confirm=(LinearLayout) startDateview.findViewById(R.id.pw_common_date_confirm);
        s_date_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowStartdate.dismiss();
            }
        });
        s_date_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // DatePicker months start at 0, so a month index of 2 becomes "03" and day 5
                // becomes "05". This gives a year-month-day string with two-digit month and day.
                String month=start_date_dp.getMonth()+1<=9?"0"+(start_date_dp.getMonth()+1):String.valueOf(start_date_dp.getMonth()+1);
                String day=start_date_dp.getDayOfMonth()<=9?"0"+start_date_dp.getDayOfMonth():String.valueOf(start_date_dp.getDayOfMonth());
                // The worker sends this string as the start filter. The grey-to-dark colour change
                // marks the field as chosen until reset puts back the placeholder.
                start_Data=start_date_dp.getYear()+"-"+month+"-"+day;
                start_tv.setText(start_Data);
                start_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowStartdate.dismiss();
            }
        });
    }

    //初始化结束时间
    private void initEndPwDate() {
        endDateview= getLayoutInflater().inflate(R.layout.pw_common_date,null,false);
        popupWindowEnddate =new PopupWindow(endDateview, FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        //设置视图可获取焦点
        popupWindowEnddate.setFocusable(true);
        //设置外部不可点击
        popupWindowEnddate.setOutsideTouchable(false);
        popupWindowEnddate.setBackgroundDrawable(new BitmapDrawable());
        end_date_dp= (DatePicker) endDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(end_date_dp,MyHaveCashbackActivity.this);
        e_date_cancel=(LinearLayout) endDateview.findViewById(R.id.pw_common_date_cancel);
        e_date_confirm=(LinearLayout) endDateview.findViewById(R.id.pw_common_date_confirm);
        e_date_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowEnddate.dismiss();
            }
        });
        e_date_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same padding as the start picker: a month index of 11 becomes "12" and day 31
                // stays "31".
                String month=end_date_dp.getMonth()+1<=9?"0"+(end_date_dp.getMonth()+1):String.valueOf(end_date_dp.getMonth()+1);
                String day=end_date_dp.getDayOfMonth()<=9?"0"+end_date_dp.getDayOfMonth():String.valueOf(end_date_dp.getDayOfMonth());
                end_Data=end_date_dp.getYear()+"-"+month+"-"+day;
                end_tv.setText(end_Data);
                end_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowEnddate.dismiss();
            }
        });
    }
    //侧拉菜单
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OpenRightMenu();
        }
    };
    //点击“去首页看看”跳到首页，点击“全部订单”重新查询全部订单
    View.OnClickListener homeOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // goHome is set by an empty list with no filter in use, allCommodty by one with a filter.
            if(goHome){
                Intent intent=new Intent(MyHaveCashbackActivity.this, MainTabActivity.class);
                intent.putExtra("fragment_id",1);
                MyHaveCashbackActivity.this.startActivity(intent);
            }else if(allCommodty){
                buyer="";
                seller="";
                name="";
                order="";
                taobao_order="";
                start_Data="";
                end_Data="";
                refresh();
            }
        }
    };



    /**
     * The right drawer is left unlocked after opening, so it can also be dragged closed.
     */
    public void OpenRightMenu() {
        cashback_dl.openDrawer(Gravity.RIGHT);
        cashback_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }
    public void CloseRightMenu() {
        cashback_dl.closeDrawer(Gravity.RIGHT);
        // Closing also leaves the drawer unlocked, so a swipe can reopen it besides the title
        // icon.
        cashback_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }
    /**
     * Each step resets paging before the worker starts. The worker reads pageIndex and loadGen
     * when it runs, so it fetches page 1 under the new generation.
     */
    private void refresh(){
        ll_load.setVisibility(View.VISIBLE);
        isRefresh=true;
        // Raising the generation makes handler drop any outcome still pending from an earlier
        // load, so old rows are never appended after the clear.
        loadGen++;
        islast=false;
        pageIndex=1;
        // Clearing the adapter means a failure on the first page shows the empty hint in handler.
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }
    //加载更多
    private void loadMore(){
        Log.i("loadMore","loadMore");
        // Each call starts a new thread. The fetch reads the shared fields pageIndex, loadGen and
        // the filters without locking, so calls are serialised only through isRefresh.
        new Thread(getRebatesOrderRunnable).start();
    }
    Runnable getRebatesOrderRunnable=new Runnable() {
        @Override
        public void run() {
            // The generation is captured before the network call, so a refresh() during the call
            // makes every message from this run stale.
            final int gen = loadGen;
            try {
                // With no network, handler only hides the progress views and keeps whatever rows
                // are shown.
                if(!NetWorkHelper.isNetworkAvailable(MyHaveCashbackActivity.this)){
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                }else{
                    // The page goes to case 101 on the main thread in the message itself.
                    List<OrderInfo> page=myData.getRebatesOrder(pageIndex, pageSize, "", buyer,seller,name,order,start_Data,end_Data,taobao_order);
                    // A null or empty page counts as a failure, so a later page with no rows
                    // leaves the list as it is and handler hides the hint.
                    if(page==null||page.isEmpty()){
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                    }else{
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                        // A short page is the last one, e.g. 7 rows when pageSize is 10. Only a
                        // full page moves pageIndex on to the next page (in case 101).
                        if(page.size()<pageSize){
                            Log.i("listsize",""+page.size());
                            Log.i("pageSize",""+pageSize);

                            // Sent after the success message and handled after it on the same
                            // queue, so the rows are appended before islast blocks further scroll
                            // loads.
                            handler.obtainMessage(104, gen, 0).sendToTarget();
                        }
                    }
                }
            } catch (Exception e) {
                Log.v("已返现订单列表", e.toString());
                // Any exception during the fetch is reported as a failed request under the same
                // generation, so it clears isRefresh like any other outcome.
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };
    @Override
    protected void onDestroy() {
        // The receiver registered in onCreate is unregistered here, so broadcasts stop reaching
        // this activity once it is destroyed.
        if(broadcastReceiver!=null){
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }
    private class OrderDetailsBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive","onReceive");
            // Each ACTION_INTENT_REFRESH broadcast reloads from page one with the current filters;
            // registerReceiver delivers it on the main thread.
            refresh();
        }
    }
}
