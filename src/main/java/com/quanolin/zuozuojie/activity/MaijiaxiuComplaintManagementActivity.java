/*
 * Shows the buyer-show complaints the user has filed as a paged list, with status tabs across the
 * top and a right-side drawer of filters. Tab taps and the drawer's submit go through showBottom,
 * which stores a status code in type and calls refresh. refresh bumps loadGeneration, empties the
 * adapter and calls loadMore, whose Runnable fetches one page through MyData on a new thread. The
 * Runnable posts the result to handler tagged with the generation it started under; the handler
 * appends pages, advances pageIndex, marks the last page and ignores replies from superseded
 * loads. Filter fields are written on the main thread and read by the worker when it runs;
 * scrolling to the bottom, swipe-down and a broadcast also start loads.
 */
package com.quanolin.zuozuojie.activity;

import android.annotation.SuppressLint;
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
import com.quanolin.zuozuojie.adapter.MaijiaxiuComplaintManagementLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.MaijiaxiuSendComplaintsInfo;
import com.quanolin.zuozuojie.util.DatePickerUitl;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 买家秀投诉管理
 **/
public class MaijiaxiuComplaintManagementActivity extends CommonActivity implements View.OnClickListener {
    //为了动态刷新数据而定义
    private OrderDetailsBroad broadcastReceiver;
    //声明标题
    private TitleView titleview;
    /**
     * Drawer holding the filter menu on its right edge; it is locked closed at start and unlocked
     * by OpenRightMenu or CloseRightMenu.
     */
    private DrawerLayout dl;
    //声明全部投诉、待审核、审核失败、待处理、已确定、开始时间、结束时间、重置、提交	、申请人、被申请人等按钮
    private LinearLayout all_ll,check_pending_ll,failure_audit_ll,dispose_ll,confirm_ll,close_ll,act_platform_ll,complaint_state_ll,act_ll,type_ll;
    /**
     * The start and end date text views double as display for the chosen dates, and reset puts
     * their placeholder text back.
     */
    private TextView act_tv,all_tv,check_pending_tv,failure_audit_tv,dispose_tv,confirm_tv,start_tv,end_tv,reset_tv,submit_tv,act_platform_tv,complaint_state_tv,type_tv;
    /**
     * Arrow icons beside each collapsible filter list; they show common_top while the list is
     * expanded and common_bottom while it is collapsed.
     */
    private ImageView act_iv,act_platform_iv,complaint_state_iv,type_iv;
    //复选框动画判断
    private boolean actState=true,complaints_state_State=true,act_platform_State=true;
    //全商品跳转首页
    private boolean goHome=false,allCommodty=false;
    /**
     * True while the complaint-type list is collapsed; like the other three flags, it is flipped
     * by each tap on its header and set back to true by reset.
     */
    private boolean typeState=true;
    //声明复选框和列表适配器
    private MyListView act_lv,type_lv,act_platform_lv,complaint_state_lv;
    /**
     * One CommonScreenLvAdapter per filter list, each built from a fixed list of display strings
     * in initView.
     */
    private CommonScreenLvAdapter actLvAdapter,act_platform_LvAdapter,complaints_LvAdapter,typeLvAdapter;
    //输入框
    private ClearEditText seller_et,name_et,order_et,complaint_number_et,maijiataobaonumber;
    //日期选择弹窗
    private PopupWindow popupWindowStartdate,popupWindowEnddate;
    //日期弹窗的取消和确定按钮
    private LinearLayout s_date_cancel,s_date_confirm,e_date_cancel,e_date_confirm;
    //声明开始时间结束时间布局
    private View startDateview,endDateview;
    //声明自定义时间控件
    private DatePicker start_date_dp,end_date_dp;

    //返回数据类
    private MyData myData;

    //空布局
    private LinearLayout common_nohint_ll, common_loadling_ll;

    /**
     * Pull-to-refresh wrapper; its spinner is stopped by every current-generation reply in
     * handler, success or failure.
     */
    private SwipeRefreshLayout sw;
    /**
     * Complaint list backed by lvAdapter; rows open the details screen and scrolling to the end
     * requests the next page.
     */
    private ListView lv;
    /**
     * Loading footer inflated once; it is added when a scroll load starts and removed by each
     * current-generation reply.
     */
    private View listviewFooter;

    // 数据适配器
    private MaijiaxiuComplaintManagementLvAdapter lvAdapter = null;
    //开始时间
    private String start_Data="";
    //结束时间
    private String end_Data="";
    /**
     * 1-based page number sent with each request; refresh resets it to 1 and only a full page
     * moves it on.
     */
    private int pageIndex = 1;
    /**
     * Rows requested per page; a reply shorter than this marks the last page.
     */
    private int pageSize = 8;
    // lv当前的可视索引
    private int visibleLastIndex = 0;

    // 判断是否最后一页
    private boolean islast;
    //下拉刷新否
    private boolean isRefresh;
    // 当前加载批次
    private int loadGeneration = 0;

    /**
     * Status code sent as the request's first argument, "0" through "6", set only by showBottom;
     * "0" is the all-complaints tab used on first load.
     */
    private String type="0";
    //申请人
    private String seller="";
    //被申请人
    private String name="";
    //订单编号
    private String order="";
    //投诉编号
    private String complaint_number="";

    //平台集合
    private List<String>  act_platform_list=null,complaints_state_list=null;
    /**
     * act_platform_select is the request value, with empty meaning all platforms, while
     * complaints_state_select keeps the display text until submit maps it to a code.
     */
    private String act_platform_select ="",complaints_state_select ="全部";
    //买家旺旺
    private String buyer="";
    //投诉类型
    private List<String>  type_list=null;
    /**
     * Display text of the chosen complaint type; typeS holds the code actually sent.
     */
    private String type_select ="全部";
    /**
     * "N" for 买家秀, "Y" for 模特秀, empty for all; set when a type row is tapped.
     */
    private String typeS="";

    //活动区要区分
    private List<String>  act_list=null;
    /**
     * act_select is the display text and act the code sent, "A", "B" or empty.
     */
    private String act_select ="全部",act="";
    /**
     * Buyer account name sent with each request; copied from maijiataobaonumber on submit and
     * emptied by reset.
     */
    private String sbuyer_taobao_name="";

    /**
     * Registers the receiver, then builds the views, both date popups and the first load; refresh
     * needs lvAdapter and the list views created in initView, so initView must run before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maijiaxiu_complaint_management);
        myData =new MyData();
        broadcastReceiver = new OrderDetailsBroad();
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(GlobalParams.MAIJIAXIU_APPLY_ORDER);
        // Each MAIJIAXIU_APPLY_ORDER broadcast reloads the list from page one; the receiver is
        // unregistered in onDestroy.
        this.registerReceiver(broadcastReceiver, filter);

        initTips();
        initView();
        initStartPwDate();
        initEndPwDate();
        refresh();
    }

    //初始化
    private void initView() {
        // Finds the views, wires the click, scroll and refresh listeners, and builds the four
        // filter lists; tapping a filter row only stores its value, which is then used by whatever
        // load runs next.
        titleview = (TitleView) findViewById(R.id.complaint_management_titleview);
        titleview.setTitleText("我发起的投诉");
        titleview.showImageView(true);

        dl= (DrawerLayout) findViewById(R.id.complaint_management_dl);
        //设置右侧侧滑菜单不能滑动
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        all_ll=(LinearLayout)findViewById(R.id.complaint_management_all_ll); //全部投诉
        all_tv=(TextView)findViewById(R.id.complaint_management_all_tv);
        check_pending_ll=(LinearLayout)findViewById(R.id.complaint_management_check_pending_ll);//待审核
        check_pending_tv=(TextView)findViewById(R.id.complaint_management_check_pending_tv);
        failure_audit_ll=(LinearLayout)findViewById(R.id.complaint_management_failure_audit_ll);//审核失败
        failure_audit_tv=(TextView)findViewById(R.id.complaint_management_failure_audit_tv);
        dispose_ll=(LinearLayout)findViewById(R.id.complaint_management_dispose_ll);//待处理
        dispose_tv=(TextView)findViewById(R.id.complaint_management_dispose_tv);
        confirm_ll=(LinearLayout)findViewById(R.id.complaint_management_confirm_ll);//已确定
        confirm_tv=(TextView)findViewById(R.id.complaint_management_confirm_tv);

        act_ll=findViewById(R.id.buyingshow_right_act_ll);
        act_tv=findViewById(R.id.buyingshow_right_act_tv);
        act_iv=findViewById(R.id.buyingshow_right_act_iv);
        act_lv=findViewById(R.id.buyingshow_right_act_lv);
        maijiataobaonumber= findViewById(R.id.buyingshow_right_maijiataobaonumber_et);
        //空布局
        common_nohint_ll = (LinearLayout) findViewById(R.id.common_nohint_ll);
        common_loadling_ll = (LinearLayout) findViewById(R.id.common_loadling_ll);

        sw = (SwipeRefreshLayout) findViewById(R.id.complaint_management_sw);
        sw.setColorSchemeResources(R.color.common_tone);
        lv = (ListView) findViewById(R.id.complaint_management_lv);

        close_ll = (LinearLayout) findViewById(R.id.complaint_management_close_ll);//关闭右测菜单

        act_platform_ll=findViewById(R.id.complaint_management_complaint_platform_ll); //投诉平台
        act_platform_tv= findViewById(R.id.complaint_management_complaint_platform_tv);
        act_platform_iv=findViewById(R.id.complaint_management_complaint_platform_iv);
        act_platform_lv=findViewById(R.id.complaint_management_platform_lv);

        complaint_state_ll=(LinearLayout)findViewById(R.id.complaint_management_complaint_state_ll); //投诉状态
        complaint_state_tv=(TextView)findViewById(R.id.complaint_management_complaint_states_tv);
        complaint_state_iv=(ImageView)findViewById(R.id.complaint_management_complaint_state_iv);
        complaint_state_lv =findViewById(R.id.complaint_management_complaint_state_lv);

        type_ll=findViewById(R.id.buyingshow_right_type_ll);//投诉类型
        type_tv=findViewById(R.id.buyingshow_right_type_tv);
        type_iv=findViewById(R.id.buyingshow_right_type_iv);
        type_lv=findViewById(R.id.buyingshow_right_type_lv);

        //筛选输入框
        seller_et=(ClearEditText)findViewById(R.id.complaint_management_seller_et);
        name_et=(ClearEditText)findViewById(R.id.complaint_management_name_et);
        order_et=(ClearEditText)findViewById(R.id.complaint_management_order_et);
        complaint_number_et= findViewById(R.id.complaint_management_complaint_number_et);

        //开始时间，结束时间，重置和提交按钮
        start_tv= findViewById(R.id.complaint_management_start_tv);
        end_tv= findViewById(R.id.complaint_management_end_tv);
        reset_tv=findViewById(R.id.complaint_management_reset_tv);
        submit_tv=findViewById(R.id.complaint_management_submit_tv);

        listviewFooter =getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);

        //操作
        act_ll.setOnClickListener(this);
        all_ll.setOnClickListener(this);
        check_pending_ll.setOnClickListener(this);
        failure_audit_ll.setOnClickListener(this);
        dispose_ll.setOnClickListener(this);
        confirm_ll.setOnClickListener(this);

        close_ll.setOnClickListener(this);
        act_platform_ll.setOnClickListener(this);
        complaint_state_ll.setOnClickListener(this);
        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        type_ll.setOnClickListener(this);
        // The title bar's right icon opens the filter drawer.
        titleview.setRightIvListener(screenOnclick);
        // click_tv is the button in the empty-state view; homeOnclick decides what it does from
        // goHome and allCommodty, which handler sets when a load returns nothing.
        click_tv.setOnClickListener(homeOnclick);

        // The adapter is handed this activity's handler, so it can post messages to it, such as
        // 111 to reload the list.
        lvAdapter=new MaijiaxiuComplaintManagementLvAdapter(this,handler);
        lv.setAdapter(lvAdapter);
        //设置listview点击事件
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The footer row comes after the data rows, so its position equals the list size;
                // taps on it are ignored rather than read past the end of the list.
                if (position >= lvAdapter.getList().size()) {
                    return;
                }
                Intent intent = new Intent(MaijiaxiuComplaintManagementActivity.this, MaijiaxiuComplaintParticularsActivity.class);
                // The details screen gets the tapped row's pkid and norder_id plus a fixed label
                // saying the complaint came from this list.
                intent.putExtra("pkid", lvAdapter.getList().get(position).getPkid());
                intent.putExtra("norder_id", lvAdapter.getList().get(position).getNorder_id());
                intent.putExtra("type", "买家秀发起投诉");
                startActivity(intent);

            }
        });


        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滚动停止，且最后一项为可视项
                int itemsLastIndex = lvAdapter.getCount() - 1;    //数据集最后一项的索引
                // Example: 8 rows loaded and rows 3 to 7 on screen gives visibleLastIndex 7, which
                // equals itemsLastIndex 7, so when scrolling stops the next page is requested;
                // islast stops requests after the final page and isRefresh stops them while one is
                // pending.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == itemsLastIndex && !islast && !isRefresh) {
                    // Setting isRefresh before the load keeps later idle events from starting a
                    // second request; handler clears it when the reply arrives.
                    lv.addFooterView(listviewFooter);
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Index of the last row on screen, for example first 3 plus 5 visible minus 1 is
                // 7; onScrollStateChanged compares it with the adapter's last index.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        //设置下拉刷新事件
        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public synchronized void onRefresh() {
                // A swipe is ignored while another load is pending, so swipe and scroll loads
                // never overlap.
                if (!isRefresh) {
                    isRefresh = true;
                    refresh();
                }
            }
        });

        // Platform choices; "全部" is sent as an empty string and the other names are sent as shown.
        act_platform_list=new ArrayList<>();
        act_platform_list.add("全部");
        act_platform_list.add("淘宝");
        act_platform_list.add("天猫");

        act_platform_LvAdapter=new CommonScreenLvAdapter(MaijiaxiuComplaintManagementActivity.this,act_platform_list);
        act_platform_lv.setAdapter(act_platform_LvAdapter);
        act_platform_LvAdapter.notifyDataSetChanged();
        //复选框点击事件
        act_platform_lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                act_platform_select = act_platform_list.get(position);
                Log.i("act_platform_select",act_platform_select);
                act_platform_tv.setText(act_platform_select);
                // The label keeps "全部" while the request value becomes empty, meaning no platform
                // filter.
                if (act_platform_select.equals("全部")) {
                    act_platform_select = "";
                }
                act_platform_LvAdapter.setSelectItem(position);
                act_platform_LvAdapter.notifyDataSetChanged();
            }
        });

        // Complaint-type choices, mapped to typeS codes when tapped.
        type_list=new ArrayList<>();
        type_list.add("全部");
        type_list.add("买家秀");
        type_list.add("模特秀");

        typeLvAdapter=new CommonScreenLvAdapter(MaijiaxiuComplaintManagementActivity.this,type_list);
        type_lv.setAdapter(typeLvAdapter);
        typeLvAdapter.notifyDataSetChanged();
        //复选框点击事件
        type_lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                type_select = type_list.get(position);
                // Example: tapping 模特秀 sets typeS to "Y"; 全部 falls to default and clears it.
                switch (type_select){
                    case "买家秀":
                        typeS="N";
                        break;
                    case "模特秀":
                        typeS="Y";
                        break;
                    default:
                        typeS="";
                        break;
                }
                Log.i("type_select",type_select);
                type_tv.setText(type_select);
                typeLvAdapter.setSelectItem(position);
                typeLvAdapter.notifyDataSetChanged();
            }
        });

        // The order of these statuses matches showBottom indexes 0 to 6, which submit uses to pick
        // the status code.
        complaints_state_list=new ArrayList<>();
        complaints_state_list.add("全部");
        complaints_state_list.add("等待客服审核");
        complaints_state_list.add("审核失败");
        complaints_state_list.add("等待商家处理");
        complaints_state_list.add("等待客服确定");
        complaints_state_list.add("已完成");
        complaints_state_list.add("已取消");

        complaints_LvAdapter=new CommonScreenLvAdapter(MaijiaxiuComplaintManagementActivity.this,complaints_state_list);
        complaint_state_lv.setAdapter(complaints_LvAdapter);
        complaints_LvAdapter.notifyDataSetChanged();
        //复选框点击事件
        complaint_state_lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Stored as text only; the list reloads with this status after submit converts it
                // through showBottom.
                complaints_state_select = complaints_state_list.get(position);
                Log.i("complaints_state_select",complaints_state_select);
                complaint_state_tv.setText(complaints_state_select);
                complaints_LvAdapter.setSelectItem(position);
                complaints_LvAdapter.notifyDataSetChanged();
            }
        });

        // Activity-area choices, mapped to act codes when tapped.
        act_list=new ArrayList<>();
        act_list.add("全部");
        act_list.add("中奖方式");
        act_list.add("商家自主审核");

        actLvAdapter=new CommonScreenLvAdapter(MaijiaxiuComplaintManagementActivity.this,act_list);
        act_lv.setAdapter(actLvAdapter);
        actLvAdapter.notifyDataSetChanged();
        //复选框点击事件
        act_lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                act_select = act_list.get(position);
                // Example: 商家自主审核 sets act to "B"; 全部 falls to default and sends an empty code.
                switch (act_select){
                    case "中奖方式":
                        act="A";
                        break;
                    case "商家自主审核":
                        act="B";
                        break;
                    default:
                        act="";
                        break;
                }
                Log.i("act_select",act_select);
                act_tv.setText(act_select);
                actLvAdapter.setSelectItem(position);
                actLvAdapter.notifyDataSetChanged();
            }
        });
    }

    // 重新刷新
    private void refresh() {
        // Shows the loading view, clears islast and returns to page 1; the increment of
        // loadGeneration makes any reply still in flight from an earlier load fail the arg1 check
        // in handler.
        ll_load.setVisibility(View.VISIBLE);
        islast = false;
        pageIndex = 1;
        loadGeneration++;
        lvAdapter.clear();
        // The adapter is emptied before the first page is requested, so the new results are not
        // appended to the old rows.
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    // 自动加载下一页面
    private void loadMore() {
        Log.i("loadMore","loadMore");
        // Each call starts a new thread running the same Runnable; the request parameters are read
        // from the fields when the thread runs, not when loadMore is called.
        new Thread(getSendComplaintListRunnable).start();
    }

    //发起的投诉列表数据读取
    Runnable getSendComplaintListRunnable = new Runnable() {

        @Override
        public void run() {
            // Captured once at the start; if refresh runs while this request is out, the reply
            // carries the old number and handler drops it.
            final int generation = loadGeneration;
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuComplaintManagementActivity.this)){

                    // With no network the reply goes to the same handler branch as an empty
                    // result.
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, generation, 0).sendToTarget();
                }else {
                    Log.i("type:",type);
                    Log.i("start_Data:",start_Data);
                    Log.i("end_Data:",end_Data);
                    Log.i("name:",name);
                    Log.i("order:",order);
                    Log.i("complaint_number:",complaint_number);
                    Log.i("seller:",seller);
                    Log.i("act_platform_select:",act_platform_select);
                    Log.i("pageIndex:",pageIndex+"");
                    Log.i("pageSize:",pageSize+"");
                    // The worker thread hands its own result to case 101 in the message, tagged
                    // with the load it belongs to.
                    List<MaijiaxiuSendComplaintsInfo> list=myData.getMaijiaxiuSendComplaintsInfo(type,start_Data, end_Data,  name, order,  complaint_number, seller, act_platform_select, pageIndex, pageSize,typeS,act,sbuyer_taobao_name);
                    if (list != null && !list.isEmpty()) {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, generation, 0, list).sendToTarget();
                        // A page shorter than pageSize is the last one. With pageSize 8, a reply
                        // of 5 rows sends 104 after 101, so islast is set and scrolling stops
                        // requesting. A full page of 8 moves pageIndex on in case 101, for example
                        // from 1 to 2, for the next request.
                        if (list.size() < pageSize) {
                            handler.obtainMessage(104, generation, 0).sendToTarget();
                        }
                    } else { //没有数据
                        // A null or empty page is reported as a failure; handler shows the empty
                        // hint only when the adapter has no rows, so an empty later page leaves
                        // the loaded rows in place.
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, generation, 0).sendToTarget();
                    }
                }
            }catch (Exception e){
                Log.v("发起投诉列表",e.toString());
                // Any exception during the fetch is reported with the same generation, so the
                // spinner, footer and isRefresh are still cleared.
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, generation, 0).sendToTarget();
            }
        }
    };

    //操作
    @Override
    public void onClick(View v) {
        // The five tab taps call showBottom directly, reloading with whatever filters are
        // currently stored.
        switch (v.getId()){
            case R.id.complaint_management_all_ll://全部投诉
                showBottom(0);
                break;
            case R.id.complaint_management_check_pending_ll://待审核
                showBottom(1);
                break;
            case R.id.complaint_management_failure_audit_ll://审核失败
                showBottom(2);
                break;
            case R.id.complaint_management_dispose_ll://待处理
                showBottom(3);
                break;
            case R.id.complaint_management_confirm_ll://已确定
                showBottom(4);
                break;
            case R.id.complaint_management_close_ll://关闭右测菜单
                CloseRightMenu();
                break;
            case R.id.complaint_management_complaint_platform_ll://投诉平台
                // Each flag is true while its list is collapsed; a tap swaps the arrow, toggles
                // visibility and flips the flag.
                if (act_platform_State){
                    act_platform_iv.setImageResource(R.drawable.common_top);
                    act_platform_lv.setVisibility(View.VISIBLE);
                    act_platform_State=false;
                }else {
                    act_platform_iv.setImageResource(R.drawable.common_bottom);
                    act_platform_lv.setVisibility(View.GONE);
                    act_platform_State=true;
                }
                break;
            case R.id.buyingshow_right_act_ll://活动区
                if (actState){
                    act_iv.setImageResource(R.drawable.common_top);
                    act_lv.setVisibility(View.VISIBLE);
                    actState=false;
                }else {
                    act_iv.setImageResource(R.drawable.common_bottom);
                    act_lv.setVisibility(View.GONE);
                    actState=true;
                }
                break;
            case R.id.buyingshow_right_type_ll://投诉类型
                Log.i("111","type_lltype_lltype_ll");
                if (typeState){
                    type_iv.setImageResource(R.drawable.common_top);
                    type_lv.setVisibility(View.VISIBLE);
                    typeState=false;
                }else {
                    type_iv.setImageResource(R.drawable.common_bottom);
                    type_lv.setVisibility(View.GONE);
                    typeState=true;
                }
                break;
            case R.id.complaint_management_complaint_state_ll://投诉状态
                if (complaints_state_State){
                    complaint_state_iv.setImageResource(R.drawable.common_top);
                    complaint_state_lv.setVisibility(View.VISIBLE);
                    complaints_state_State=false;
                }else {
                    complaint_state_iv.setImageResource(R.drawable.common_bottom);
                    complaint_state_lv.setVisibility(View.GONE);
                    complaints_state_State=true;
                }
                break;
            case R.id.complaint_management_start_tv://开始时间
                popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER, -2, -2);
                break;
            case R.id.complaint_management_end_tv://结束时间
                popupWindowEnddate.showAtLocation(endDateview, Gravity.CENTER,  -2, -2);
                break;
            case R.id.complaint_management_reset_tv://重置
                // Reset empties the inputs, dates and dropdown choices back to 全部 but does not
                // reload; seller, name, order and complaint_number keep their values until submit
                // copies the now-empty inputs.
                seller_et.setText("");
                name_et.setText("");
                order_et.setText("");
                complaint_number_et.setText("");
                start_tv.setText("开始时间");
                end_tv.setText("结束时间");
                start_Data="";
                act="";
                sbuyer_taobao_name="";
                maijiataobaonumber.setText("");
                end_Data="";
                typeS="";
                start_tv.setTextColor(getResources().getColor(R.color.common_b));
                end_tv.setTextColor(getResources().getColor(R.color.common_b));
                act_platform_select = "";
                complaints_state_select = "全部";
                act_platform_tv.setText("全部");
                complaint_state_tv.setText("全部");
                type_tv.setText("全部");
                //置空判断
                act_platform_State=true;
                complaints_state_State=true;
                //箭头复位
                act_platform_iv.setImageResource(R.drawable.common_bottom);
                complaint_state_iv.setImageResource(R.drawable.common_bottom);
                //投诉平台
                act_platform_LvAdapter.notifyDataSetChanged();
                // Marks the 全部 row as selected again in the platform list, matching the empty
                // act_platform_select.
                act_platform_LvAdapter.setSelectItem(0);
                //投诉状态
                complaints_LvAdapter.notifyDataSetChanged();
                complaints_LvAdapter.setSelectItem(0);
                //复选框控件隐藏
                complaint_state_lv.setVisibility(View.GONE);

                typeState=true;
                //箭头复位
                type_iv.setImageResource(R.drawable.common_bottom);
                //投诉类型
                typeLvAdapter.notifyDataSetChanged();
                typeLvAdapter.setSelectItem(0);
                //复选框控件隐藏
                type_lv.setVisibility(View.GONE);
                act_select = "全部";
                act_tv.setText("全部");
                actState=true;
                //箭头复位
                act_iv.setImageResource(R.drawable.common_bottom);

                //活动区
                actLvAdapter.notifyDataSetChanged();
                actLvAdapter.setSelectItem(0);
                //复选框控件隐藏
                act_lv.setVisibility(View.GONE);
                act_platform_lv.setVisibility(View.GONE);
                break;
            case R.id.complaint_management_submit_tv://提交
                // Submit copies the trimmed inputs into the request fields, then maps the chosen
                // status text to a showBottom index, which sets type and reloads; the drawer
                // closes afterwards.
                seller=seller_et.getText().toString().trim();
                name=name_et.getText().toString().trim();
                order=order_et.getText().toString().trim();
                sbuyer_taobao_name=maijiataobaonumber.getText().toString().trim();
                complaint_number=complaint_number_et.getText().toString().trim();
                // Example: 审核失败 matches the third branch, so showBottom(2) sets type to "2" and
                // reloads page one.
                if (complaints_state_select.equals("全部")) {
                    showBottom(0);
                }else if (complaints_state_select.equals("等待客服审核")) {
                    showBottom(1);
                }
                else if (complaints_state_select.equals("审核失败")) {
                    showBottom(2);
                }
                else if (complaints_state_select.equals("等待商家处理")) {
                    showBottom(3);
                }
                else if (complaints_state_select.equals("等待客服确定")) {
                    showBottom(4);
                }
                else if (complaints_state_select.equals("已完成")) {
                    showBottom(5);
                }
                else if (complaints_state_select.equals("已取消")) {
                    showBottom(6);
                }
                CloseRightMenu();
                break;
        }

    }


    //初始化开始时间选择器
    private void initStartPwDate(){
        // The popup fills the screen and is not closed by outside touches, so only its cancel and
        // confirm buttons dismiss it.
        startDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        // 创建PopupWindow实例
        popupWindowStartdate = new PopupWindow(startDateview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowStartdate.setFocusable(true);
        // 点击外面不消失
        popupWindowStartdate.setOutsideTouchable(false);
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());
        start_date_dp= (DatePicker) startDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(start_date_dp,this);
        s_date_cancel= (LinearLayout) startDateview.findViewById(R.id.pw_common_date_cancel);
        s_date_confirm= (LinearLayout) startDateview.findViewById(R.id.pw_common_date_confirm);
        //取消按钮点击事件
        s_date_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves start_Data at its previous value.
                popupWindowStartdate.dismiss();
            }
        });
        //确定按钮点击事件
        s_date_confirm.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                String monthS, dayS;
                // DatePicker months are 0-based, so 1 is added and single digits get a leading
                // zero; month index 2 and day 5 give yyyy-03-05.
                if (start_date_dp.getMonth() + 1 <= 9) {
                    monthS = "0" + (start_date_dp.getMonth() + 1);
                } else {
                    monthS = (start_date_dp.getMonth() + 1) + "";
                }
                if (start_date_dp.getDayOfMonth() <= 9) {
                    dayS = "0" + start_date_dp.getDayOfMonth();
                } else {
                    dayS = start_date_dp.getDayOfMonth() + "";
                }
                // start_Data is only written on confirm; reset sets it back to empty, which sends
                // no start date.
                start_Data = start_date_dp.getYear() + "-" + monthS + "-" + dayS;
                start_tv.setText(start_Data);
                start_tv.setTextColor(getResources().getColor(R.color.common_three));

                popupWindowStartdate.dismiss();
            }
        });

    }

    //初始化结束时间选择器
    private void initEndPwDate(){
        // Inflated separately from the start popup, so the two pickers keep independent values.
        endDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        // 创建PopupWindow实例
        popupWindowEnddate = new PopupWindow(endDateview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindowEnddate.setFocusable(true);
        // 点击外面不消失
        popupWindowEnddate.setOutsideTouchable(false);
        popupWindowEnddate.setBackgroundDrawable(new BitmapDrawable());
        end_date_dp = endDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(end_date_dp,this);
        e_date_cancel= (LinearLayout) endDateview.findViewById(R.id.pw_common_date_cancel);
        e_date_confirm= (LinearLayout) endDateview.findViewById(R.id.pw_common_date_confirm);

        //取消按钮点击事件
        e_date_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves end_Data at its previous value.
                popupWindowEnddate.dismiss();
            }
        });
        //确定按钮点击事件
        e_date_confirm.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View view) {
                String monthS, dayS;
                // Same padding as the start date, so both dates are sent in the same yyyy-MM-dd
                // shape.
                if (end_date_dp.getMonth() + 1 <= 9) {
                    monthS = "0" + (end_date_dp.getMonth() + 1);
                } else {
                    monthS = (end_date_dp.getMonth() + 1) + "";
                }
                if (end_date_dp.getDayOfMonth() <= 9) {
                    dayS = "0" + end_date_dp.getDayOfMonth();
                } else {
                    dayS = end_date_dp.getDayOfMonth() + "";
                }
                // end_Data is only written on confirm and is sent with the next load.
                end_Data = end_date_dp.getYear() + "-" + monthS + "-" + dayS;
                end_tv.setText(end_Data);
                end_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowEnddate.dismiss();
            }
        });

    }


    //切换投诉状态栏并刷新列表
    private void showBottom(int currentSB) {
        //五个状态栏背景都默认
        all_ll.setBackgroundResource(0);
        // The highlight and text colour of all five tabs are cleared first, so exactly one tab is
        // highlighted after the switch.
        check_pending_ll.setBackgroundResource(0);
        failure_audit_ll.setBackgroundResource(0);
        dispose_ll.setBackgroundResource(0);
        confirm_ll.setBackgroundResource(0);
        //五个状态栏文字都默认颜色
        all_tv.setTextColor(getResources().getColor(R.color.common_three));
        check_pending_tv.setTextColor(getResources().getColor(R.color.common_three));
        failure_audit_tv.setTextColor(getResources().getColor(R.color.common_three));
        dispose_tv.setTextColor(getResources().getColor(R.color.common_three));
        confirm_tv.setTextColor(getResources().getColor(R.color.common_three));


        // Indexes 0 to 4 match the five tabs; 5 and 6 have no tab of their own, so the
        // all-complaints tab is highlighted while type is "5" or "6".
        switch (currentSB) {
            case 0: //  全部投诉
                //设置当前投诉状态
                type = "0";
                //当前栏背景图
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                //文字变亮
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 1: //  待审核
                //设置当前投诉状态
                type = "1";
                //当前栏背景图
                check_pending_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                //文字变亮
                check_pending_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2: //  审核失败
                //设置当前投诉状态
                type = "2";
                //当前栏背景图
                failure_audit_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                //文字变亮
                failure_audit_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 3: //  待处理
                //设置当前投诉状态
                type = "3";
                //当前栏背景图
                dispose_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                //文字变亮
                dispose_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 4: //  已确定
                //设置当前投诉状态
                type = "4";
                //当前栏背景图
                confirm_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                //文字变亮
                confirm_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 5: //  已完成
                //设置当前投诉状态
                type = "5";
                //当前栏背景图
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                //文字变亮
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 6: //  已取消
                //设置当前投诉状态
                type = "6";
                //当前栏背景图
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                //文字变亮
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
        }
        // Every call reloads from page one, even when the same tab is chosen again.
        refresh();
    }

    //处理数据更新等操作
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            try {
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS: //请求成功
                        // Replies from a load that refresh has since replaced are skipped, so old
                        // pages never mix into the new list.
                        if (msg.arg1 != loadGeneration) {
                            break;
                        }
                        ll_no_hint.setVisibility(View.GONE);
                        List<MaijiaxiuSendComplaintsInfo> page = (List<MaijiaxiuSendComplaintsInfo>) msg.obj;
                        // Pages are appended in arrival order; refresh is the only place the
                        // adapter is cleared.
                        lvAdapter.addSubList(page);
                        lvAdapter.notifyDataSetChanged();
                        if (page.size() >= pageSize) {
                            pageIndex++;
                        }
                        sw.setRefreshing(false);
                        isRefresh = false;
                        // The footer is removed whether or not it was added, which covers both
                        // scroll loads and refresh loads.
                        lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD: //无网络
                    case HandlerKeys.COMMON_REQUEST_FAILD: //请求失败或没有数据
                        if (msg.arg1 != loadGeneration) {
                            break;
                        }
                        // The empty view appears only when no rows are loaded at all; a failed
                        // later page just hides the hint.
                        if (lvAdapter == null || lvAdapter.getCount() == 0) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的投诉哦~");
                            click_tv.setText("去首页看看");
                            // Only the text and date filters count here; with none set the button
                            // leads home, otherwise it offers to show all complaints.
                            if(seller.equals("")&&name.equals("")&&order.equals("")&&complaint_number.equals("")&&start_Data.equals("")&&end_Data.equals("")){ //没有筛选条件
                                goHome=true;
                            }else{
                                goHome=false;
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部投诉");
                                allCommodty=true;
                            }
                        } else {
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        ll_load.setVisibility(View.GONE);
                        sw.setRefreshing(false);
                        isRefresh = false;
                        lv.removeFooterView(listviewFooter);
                        break;
                    case 104: //最后一页
                        // 104 arrives after 101 from the same worker, and is honoured only if its
                        // load is still current.
                        if (msg.arg1 == loadGeneration) {
                            islast = true;
                        }
                        break;
                    case 111:  //刷新
                        // 111 is not sent by this class's loader; it reloads from page one.
                        refresh();
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    //打开筛选菜单
    View.OnClickListener screenOnclick = new View.OnClickListener() {
        public void onClick(View v) {
            //打开右侧侧滑菜单
            OpenRightMenu();
        }
    };

    ///跳转到主页面
    View.OnClickListener homeOnclick = new View.OnClickListener() {
        public void onClick(View v) {

            // With no filters set the button opens MainTabActivity on fragment 1; otherwise it
            // clears the text and date request values, but not the inputs or dropdown choices, and
            // reloads the all tab.
            if (goHome) {
                Intent intent = new Intent(MaijiaxiuComplaintManagementActivity.this, MainTabActivity.class);
                intent.putExtra("fragment_id", 1);
                startActivity(intent);
            }else if (allCommodty) {
                seller="";
                name="";
                order="";
                complaint_number="";
                start_Data="";
                end_Data="";
                showBottom(0);
            }
        }
    };

//    操作右侧侧滑菜单
    /**
     * 该方法用于打开右侧菜单
     */
    public void OpenRightMenu(){
        // Opens the drawer, then unlocks it so it can also be swiped closed.
        dl.openDrawer(Gravity.RIGHT);
        //取消锁
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    /**
     * 该方法用于关闭菜单
     */
    public void CloseRightMenu(){
        // Closes the drawer and leaves it unlocked, so later edge swipes can open it.
        dl.closeDrawer(Gravity.RIGHT);
        //取消锁
        dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

//广播  --------------------------------------------------------------------------------------------
    //接收广播后刷新列表
    private class OrderDetailsBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive","onReceive");
            // Reloads from page one, discarding any page in flight through the generation check.
            refresh();
        }
    }


    // 当activity销毁时，取消广播注册
    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down, pairing the registration in onCreate.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }
}
