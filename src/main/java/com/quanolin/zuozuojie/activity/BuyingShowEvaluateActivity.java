/*
 * Shows a paged list of buyer-show orders with submitted evaluations, with four status tabs and a
 * right-hand drawer of filters that choose which orders are requested. Every reload goes through
 * refresh, which clears the adapter and starts getHavaBoughtOrderRunnable on a new thread; that
 * thread calls MyData with the current page and filter fields and posts the result to handler. The
 * handler runs on the main thread, appends pages, toggles the loading, empty, footer and swipe
 * views, and clears isRefresh so that the next load can start. Filter choices and drawer text only
 * change fields; nothing is fetched until a tab, the submit button, the empty-state button, a
 * swipe, a scroll to the bottom or the refresh broadcast calls refresh or loadMore.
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
import com.quanolin.zuozuojie.adapter.BuyingshowApplyAdapter;
import com.quanolin.zuozuojie.adapter.CommonScreenLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.BuyingShowOrderInfo;
import com.quanolin.zuozuojie.util.DatePickerUitl;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 买家秀-提交评价的订单
 */
public class BuyingShowEvaluateActivity extends CommonActivity implements View.OnClickListener{

    /**
     * 标题
     */
    private TitleView titleview;
    /**
     * 抽屉式
     */
    private DrawerLayout order_dl;
    /**
     * 关闭筛选
     */
    private LinearLayout close_ll;
    /**
     * 全部、待评价、待重新评价、已评价等状态条目
     */
    private LinearLayout all_ll,tobeevaluated_ll,reappraisal_ll,alreadyevaluated_ll;
    /**
     * Text labels of the four status tabs; showBottom paints the selected one in the theme colour
     * and the others in the plain colour.
     */
    private TextView all_tv,tobeevaluated_tv,reappraisal_tv,alreadyevaluated_tv;
    /**
     * 数据加载
     */
    private LinearLayout common_loadling_ll;
    /**
     * 无数据展示
     */
    private LinearLayout common_nohint_ll;
    /**
     * 列表数据
     */
    private SwipeRefreshLayout body_sw;
    /**
     * Order list inside body_sw; its adapter holds every page loaded since the last refresh.
     */
    private ListView body_lv;

    /**
     * Footer views: listviewFooter is shown while a scroll load runs, and listviewFooterEnd once a
     * short page marks the end; headView is not assigned in this class.
     */
    private View listviewFooter,listviewFooterEnd,headView;

    /**
     * Bound in initView but not otherwise used by this class.
     */
    private LinearLayout bottom_ll;
    /**
     * 筛选条目
     */
    private LinearLayout platform_ll,type_ll,returngoods_ll,evaluate_ll,act_ll;
    private TextView platform_tv,type_tv,returngoods_tv,evaluate_tv,act_tv;
    private ImageView platform_iv,type_iv,returngoods_iv,evaluate_iv,act_iv;
    /**
     * Option lists of the five drawer filters; each stays GONE until its header row is tapped.
     */
    private MyListView platform_lv,type_lv,returngoods_lv,evaluate_lv,act_lv;
    /**
     * Buyer account field; its trimmed text goes into sbuyer_taobao_name on submit.
     */
    private ClearEditText maijiataobaonumber;
    /**
     * Free-text filter fields; their trimmed text is copied into the matching string fields only
     * when submit is tapped.
     */
    private EditText seller_et,name_et,order_et,taobao_order_et;
    private LinearLayout taobao_order_ll;
    /**
     * Date labels that open the date popups, plus the reset and submit buttons of the drawer.
     */
    private TextView start_tv,end_tv,reset_tv,submit_tv;

    /**
     * Text filters sent with every request; each stays empty until submit copies text in, and
     * clearData empties them again.
     */
    private String seller = "",name = "",order = "",staobao_order_num = "";
    /**
     * One adapter per drawer option list; setSelectItem marks the highlighted row.
     */
    private CommonScreenLvAdapter platformLvAdapter,typeLvAdapter,returngoodsLvAdapter,evaluateLvAdapter,actLvAdapter;
    /**
     * True while the matching option list is collapsed; each header tap flips it together with the
     * arrow icon and the list visibility.
     */
    private boolean platformState = true;
    private boolean typeState = true;
    private boolean returngoodsState = true;
    private boolean evaluateState = true;
    private boolean actState = true;
    private List<String> platform_list = null;
    /**
     * Each filter keeps two values: the *_select label shown in the drawer, and the plain field
     * holding the value that is sent to MyData.
     */
    private String platform_select = "全部";
    /**
     * Sent value for the platform; empty for 全部, otherwise the chosen label itself.
     */
    private String platform = "";
    private List<String> type_list = null;
    private String type_select = "全部";
    /**
     * Sent value for the show type: empty, N or Y. It is kept apart from type, which holds the
     * status-tab code.
     */
    private String typeS = "";
    private List<String> returngoods_list = null;
    private String returngoods_select = "全部";
    /**
     * Sent value for the return filter: empty for 全部, Y for 是, N for 否.
     */
    private String returngoods = "";
    /**
     * 评价条件
     */
    private List<String> evaluate_list = null;
    private String evaluate_select = "全部";
    /**
     * Sent value for the evaluation filter: empty, Y or N, mapped like returngoods.
     */
    private String evaluate = "";
    private List<String> act_list = null;
    private String act_select = "全部";
    /**
     * Sent value for the award filter: empty for 全部, A for 中奖方式, B for 商家自主审核.
     */
    private String act = "";
    /**
     * Buyer account filter, filled from maijiataobaonumber on submit.
     */
    private String sbuyer_taobao_name = "";


    /**
     * Chosen dates as year-month-day text with a two-digit month and day; empty until confirmed in
     * a popup, and reset to empty by clearData.
     */
    private String start_Data = "",end_Data = "";

    /**
     * 时间选择
     */
    private View startDateview,endDateview;
    private DatePicker start_date_dp,end_date_dp;
    private LinearLayout s_date_cancel,s_date_confirm,e_date_cancel,e_date_confirm;
    /**
     * Start and end popups, built once in initStartPwDate and initEndPwDate and reused each time a
     * date label is tapped.
     */
    private PopupWindow popupWindowStartdate,popupWindowEnddate;



    /**
     * 类型  30-全部    31-待评价    32-待重新评价   33-已评价
     */
    private String type = "30";
    /**
     * 当前页
     */
    private int pageIndex = 1;

    /**
     * Page length asked of MyData; a returned page smaller than this counts as the last page.
     */
    private int pageSize = 8;
    /**
     * 刷新开始
     */
    private boolean isRefresh;

    /**
     * Raised by each refresh. Messages from loads started before the latest refresh are ignored.
     */
    private int loadGeneration;

    /**
     * Holds the most recently fetched page. It is set on the main thread by case 101 from the
     * message sent by the worker thread.
     */
    private List<BuyingShowOrderInfo> list;

    /**
     * Created with handler so that list rows can reach this screen; holds the rows appended page
     * by page.
     */
    private BuyingshowApplyAdapter lvAdapter;

    /**
     * Data source called from the worker thread in getHavaBoughtOrderRunnable.
     */
    private MyData myData;

    /**
     * 滑动到最后
     */
    private boolean islast;
    /**
     * Registered in onCreate for GlobalParams.MAIJIAXIU_LIST_REFRESH and unregistered in
     * onDestroy.
     */
    private BuyingShowEvaluateActivity.refreshBroad broadcastReceiver;

    private LinearLayout text_ll;
    /**
     * Declared but not bound in this class.
     */
    private TextView text_tv;


    /**
     * 滑动时列表最后一个可见Item的位置
     */
    private int visibleLastIndex = 0;
    /**
     * 点击后是否返回首页
     */
    private boolean goHome = false;
    /**
     * 展示全部订单
     */
    private boolean allCommodty = false;

    /**
     * Sets up the layout, data source and broadcast receiver, builds the views and both date
     * popups, then starts the first load. initView must run before refresh, because refresh uses
     * body_lv and lvAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying_show_evaluate);

        // Created before any load, since the worker thread reads myData.
        myData = new MyData();
        broadcastReceiver = new BuyingShowEvaluateActivity.refreshBroad();
        IntentFilter filter = new IntentFilter();
        filter.addAction(GlobalParams.MAIJIAXIU_LIST_REFRESH);
        // The receiver is live from here until onDestroy, so a matching broadcast reloads the list
        // whenever the activity exists.
        registerReceiver(broadcastReceiver, filter);

        initTips();
        initView();
        initStartPwDate();
        initEndPwDate();
        // The loading view shows until the first handler message for this load hides it.
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }

    /**
     * Binds every view, wires the click, item, scroll and refresh listeners, and fills the five
     * filter option lists with their labels.
     */
    private void initView(){

        titleview = (TitleView)findViewById(R.id.buying_show_evaluate_titleview);
        titleview.setTitleText("提交评价的订单");
        titleview.showImageView(true);

        order_dl = (DrawerLayout)findViewById(R.id.buyingshow_evaluate_dl);
        // Locked closed so the drawer cannot be swiped open; it opens only through the title-bar
        // filter icon, and OpenRightMenu or CloseRightMenu unlock it afterwards.
        order_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                Gravity.RIGHT);

        all_ll = (LinearLayout)findViewById(R.id.buyingshow_evaluate_all_ll);
        all_tv = (TextView)findViewById(R.id.buyingshow_evaluate_all_tv);
        tobeevaluated_ll = (LinearLayout)findViewById(R.id.buyingshow_evaluate_tobeevaluated_ll);
        tobeevaluated_tv = (TextView)findViewById(R.id.buyingshow_evaluate_tobeevaluated_tv);
        reappraisal_ll = (LinearLayout)findViewById(R.id.buyingshow_evaluate_reappraisal_ll);
        reappraisal_tv = (TextView)findViewById(R.id.buyingshow_evaluate_reappraisal_tv);
        alreadyevaluated_ll = (LinearLayout)findViewById(R.id.buyingshow_evaluate_alreadyevaluated_ll);
        alreadyevaluated_tv = (TextView)findViewById(R.id.buyingshow_evaluate_alreadyevaluated_tv);

        common_loadling_ll = (LinearLayout)findViewById(R.id.common_loadling_ll);

        body_sw = (SwipeRefreshLayout)findViewById(R.id.buyingshow_evaluate_sw);
        body_sw.setColorSchemeResources(R.color.common_tone);
        body_lv = (ListView)findViewById(R.id.buyingshow_evaluate_lv);

        bottom_ll = (LinearLayout)findViewById(R.id.buyingshow_evaluate_bottom_ll);

        close_ll = (LinearLayout)findViewById(R.id.buyingshow_right_close_ll);

        platform_ll = (LinearLayout)findViewById(R.id.buyingshow_right_platform_ll);
        platform_tv = (TextView)findViewById(R.id.buyingshow_right_platform_tv);
        platform_iv = (ImageView)findViewById(R.id.buyingshow_right_platform_iv);
        platform_lv = (MyListView)findViewById(R.id.buyingshow_right_platform_lv);

        type_ll = (LinearLayout)findViewById(R.id.buyingshow_right_type_ll);
        type_tv = (TextView)findViewById(R.id.buyingshow_right_type_tv);
        type_iv = (ImageView)findViewById(R.id.buyingshow_right_type_iv);
        type_lv = (MyListView)findViewById(R.id.buyingshow_right_type_lv);

        returngoods_ll = (LinearLayout)findViewById(R.id.buyingshow_right_returngoods_ll);
        returngoods_tv = (TextView)findViewById(R.id.buyingshow_right_returngoods_tv);
        returngoods_iv = (ImageView)findViewById(R.id.buyingshow_right_returngoods_iv);
        returngoods_lv = (MyListView)findViewById(R.id.buyingshow_right_returngoods_lv);

        evaluate_ll = (LinearLayout)findViewById(R.id.buyingshow_right_evaluate_ll);
        evaluate_tv = (TextView)findViewById(R.id.buyingshow_right_evaluate_tv);
        evaluate_iv = (ImageView)findViewById(R.id.buyingshow_right_evaluate_iv);
        evaluate_lv = (MyListView)findViewById(R.id.buyingshow_right_evaluate_lv);

        act_ll = (LinearLayout)findViewById(R.id.buyingshow_right_act_ll);
        act_tv = (TextView)findViewById(R.id.buyingshow_right_act_tv);
        act_iv = (ImageView)findViewById(R.id.buyingshow_right_act_iv);
        act_lv = (MyListView)findViewById(R.id.buyingshow_right_act_lv);

        seller_et = (EditText)findViewById(R.id.buyingshow_right_seller_et);
        maijiataobaonumber = (ClearEditText) findViewById(R.id.buyingshow_right_maijiataobaonumber_et);
        name_et = (EditText)findViewById(R.id.buyingshow_right_name_et);
        order_et = (EditText)findViewById(R.id.buyingshow_right_order_et);
        taobao_order_ll = (LinearLayout)findViewById(R.id.buyingshow_right_taobao_order_ll);
        // The order-number field of the drawer is always shown on this screen.
        taobao_order_ll.setVisibility(View.VISIBLE);
        taobao_order_et = (EditText)findViewById(R.id.buyingshow_right_taobao_order_et);
        start_tv = (TextView)findViewById(R.id.buyingshow_right_start_tv);
        end_tv = (TextView)findViewById(R.id.buyingshow_right_end_tv);
        reset_tv = (TextView)findViewById(R.id.buyingshow_right_reset_tv);
        submit_tv = (TextView)findViewById(R.id.buyingshow_right_submit_tv);



        // Both footers are inflated once and added or removed by the scroll listener, refresh and
        // handler as loading state changes.
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null,
                false);
        listviewFooterEnd = getLayoutInflater().inflate(R.layout.common_bottom_end,
                null, false);


        /**
         * 按钮点击事件
         */
        click_tv.setOnClickListener(homeOnclick);
        // 右上角筛选菜单点击事件
        titleview.setRightIvListener(screenOnclick);
        // One onClick switch handles all tabs, filter headers, date labels and drawer buttons,
        // keyed by view id.
        all_ll.setOnClickListener(this);
        tobeevaluated_ll.setOnClickListener(this);
        reappraisal_ll.setOnClickListener(this);
        alreadyevaluated_ll.setOnClickListener(this);
        close_ll.setOnClickListener(this);
        platform_ll.setOnClickListener(this);
        type_ll.setOnClickListener(this);
        returngoods_ll.setOnClickListener(this);
        evaluate_ll.setOnClickListener(this);
        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        act_ll.setOnClickListener(this);



        // The list title and flag passed here are the ones this adapter receives for this screen;
        // the same title is sent on to the detail screen.
        lvAdapter = new BuyingshowApplyAdapter(this,handler,"提交评价的订单","Y");
        body_lv.setAdapter(lvAdapter);
        body_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the adapter size belong to a footer view, so taps on a
                // footer open nothing.
                if(position < lvAdapter.getList().size()){
                    Intent intent = new Intent(BuyingShowEvaluateActivity.this,BuyShowOrderDetailActivity.class);
                    intent.putExtra("id",lvAdapter.getList().get(position).getPkid());
                    intent.putExtra("type","提交评价的订单");
                    startActivity(intent);
                }
            }
        });

        // 平台列表
        platform_list = new ArrayList<>();
        platform_list.add("全部");
        platform_list.add("淘宝");
        platform_list.add("天猫");
        platformLvAdapter = new CommonScreenLvAdapter(this,platform_list);
        platform_lv.setAdapter(platformLvAdapter);
        platformLvAdapter.notifyDataSetChanged();
        platform_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The label is stored for display and mapped to the sent value. For example, 淘宝 is
                // sent as itself, while 全部 clears the platform filter to empty.
                platform_select = platform_list.get(position);
                switch (platform_select){
                    case "全部":
                        platform = "";
                        break;
                    case "淘宝":
                    case"天猫":
                    default:
                        platform = platform_select;
                        break;
                }
                Log.i("platform_select",platform_select);
                platform_tv.setText(platform_select);
                platformLvAdapter.setSelectItem(position);
                platformLvAdapter.notifyDataSetChanged();

            }
        });
        // 类型列表
        type_list = new ArrayList<>();
        type_list.add("全部");
        type_list.add("买家秀");
        type_list.add("模特秀");
        typeLvAdapter = new CommonScreenLvAdapter(this,type_list);
        type_lv.setAdapter(typeLvAdapter);
        typeLvAdapter.notifyDataSetChanged();
        type_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Maps labels to the Y/N flag: 买家秀 gives N and 模特秀 gives Y. Nothing reloads here;
                // the value waits for submit.
                type_select = type_list.get(position);
                switch (type_select){
                    case "全部":
                        typeS = "";
                        break;
                    case "买家秀":
                        typeS = "N";
                        break;
                    case "模特秀":
                        typeS = "Y";
                        break;
                }
                Log.i("type_select",type_select);
                type_tv.setText(type_select);
                typeLvAdapter.setSelectItem(position);
                typeLvAdapter.notifyDataSetChanged();
            }
        });

        // 是否退货列表
        returngoods_list = new ArrayList<>();
        returngoods_list.add("全部");
        returngoods_list.add("是");
        returngoods_list.add("否");
        returngoodsLvAdapter = new CommonScreenLvAdapter(this,returngoods_list);
        returngoods_lv.setAdapter(returngoodsLvAdapter);
        returngoodsLvAdapter.notifyDataSetChanged();
        returngoods_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 是 becomes Y, 否 becomes N and 全部 becomes empty; the log tag reuses
                // platform_select.
                returngoods_select = returngoods_list.get(position);
                switch (returngoods_select){
                    case "全部":
                        returngoods = "";
                        break;
                    case "是":
                        returngoods = "Y";
                        break;
                    case "否":
                        returngoods = "N";
                        break;
                }
                Log.i("platform_select",returngoods_select);
                returngoods_tv.setText(returngoods_select);
                returngoodsLvAdapter.setSelectItem(position);
                returngoodsLvAdapter.notifyDataSetChanged();

            }
        });
        // 评价列表
        evaluate_list = new ArrayList<>();
        evaluate_list.add("全部");
        evaluate_list.add("是");
        evaluate_list.add("否");
        evaluateLvAdapter = new CommonScreenLvAdapter(this,evaluate_list);
        evaluate_lv.setAdapter(evaluateLvAdapter);
        evaluateLvAdapter.notifyDataSetChanged();
        evaluate_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Same mapping as the return filter, stored in evaluate.
                evaluate_select = evaluate_list.get(position);
                switch (evaluate_select){
                    case "全部":
                        evaluate = "";
                        break;
                    case "是":
                        evaluate = "Y";
                        break;
                    case "否":
                        evaluate = "N";
                        break;
                }
                Log.i("platform_select",evaluate_select);
                evaluate_tv.setText(evaluate_select);
                evaluateLvAdapter.setSelectItem(position);
                evaluateLvAdapter.notifyDataSetChanged();

            }
        });

        // 中奖方式
        act_list = new ArrayList<>();
        act_list.add("全部");
        act_list.add("中奖方式");
        act_list.add("商家自主审核");
        actLvAdapter = new CommonScreenLvAdapter(this,act_list);
        act_lv.setAdapter(actLvAdapter);
        actLvAdapter.notifyDataSetChanged();
        act_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Maps the award choice to a one-letter code, A or B, or to empty for 全部.
                act_select = act_list.get(position);
                switch (act_select){
                    case "全部":
                        act = "";
                        break;
                    case "中奖方式":
                        act = "A";
                        break;
                    case "商家自主审核":
                        act = "B";
                        break;
                }
                Log.i("act_select",act_select);
                act_tv.setText(act_select);
                actLvAdapter.setSelectItem(position);
                actLvAdapter.notifyDataSetChanged();

            }
        });


        /**
         * 上拉加载
         */
        body_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Index of the last data row; footer views are not counted by the adapter.
                int lastVisibleIndex = lvAdapter.getCount() - 1;
                // A scroll load starts only when scrolling stops on the last data row, the end has
                // not been reached and no other load is running. For example, with 8 rows loaded,
                // first visible 3 and 5 rows visible, visibleLastIndex is 7, which equals 8 - 1,
                // so a load starts.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == lastVisibleIndex && !islast
                        && !isRefresh) {
                    // The footer is added before the thread starts, and every handler outcome
                    // removes it again.
                    body_lv.addFooterView(listviewFooter);
                    // Set before loadMore so that a second idle event or a swipe refresh cannot
                    // start a parallel load while this one runs.
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Stored for onScrollStateChanged, which only learns the scroll state and not the
                // visible range.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        body_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Locks the listener object; the real guard against overlapping loads is the
                // isRefresh check, which leaves the spinner to be stopped by the load already
                // running.
                synchronized (this) {
                    if (!isRefresh) {
                        refresh();
                    }
                }
            }
        });

    }
    /**
     * Restarts loading from page 1 with the current filters. The generation bump makes the handler
     * ignore any reply from a load started earlier, so old pages are not appended to the cleared
     * list.
     */
    private void refresh() {
        loadGeneration++;
        isRefresh = true;
        // The end footer from a previous short page is removed, and islast is cleared so that
        // scroll loads are allowed again.
        body_lv.removeFooterView(listviewFooterEnd);
        islast = false;
        pageIndex = 1;
        // Rows are dropped at once, so while the first page loads the list is empty rather than
        // showing stale orders.
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }
    /**
     * Starts one fetch on a new thread using whatever pageIndex and filters are set when the
     * runnable runs; the handler receives the result.
     */
    private void loadMore() {
        Log.i("loadMore", "loadMore");
        new Thread(getHavaBoughtOrderRunnable).start();
    }
    /**
     * Resets every filter value, text field, date and option list to its 全部 state and collapses
     * the lists. It only changes state: homeOnclick follows it with showBottom(1) to reload, while
     * the reset button does not reload.
     */
    private void clearData(){
        type = "30";
        platform = "";
        seller = "";
        returngoods = "";
        evaluate = "";
        name = "";
        typeS = "";
        order = "";
        staobao_order_num = "";
        act = "";
        sbuyer_taobao_name = "";
        // Editor text is cleared along with the fields, so a later submit reads empty strings and
        // does not bring the old filters back.
        taobao_order_et.setText("");
        seller_et.setText("");
        name_et.setText("");
        maijiataobaonumber.setText("");
        order_et.setText("");
        // Date labels go back to their placeholder text and plain colour; start_Data and end_Data
        // are emptied, so no date range is sent.
        start_tv.setText("开始时间");
        end_tv.setText("结束时间");
        start_Data = "";
        end_Data = "";
        start_tv.setTextColor(getResources().getColor(R.color.common_b));
        end_tv.setTextColor(getResources().getColor(R.color.common_b));
        platform_select = "全部";
        platform_tv.setText("全部");
        platformState = true;
        platform_iv.setImageResource(R.drawable.common_bottom);
        platformLvAdapter.notifyDataSetChanged();
        // setSelectItem(0) highlights the 全部 row again; the list is hidden just after.
        platformLvAdapter.setSelectItem(0);
        platform_lv.setVisibility(View.GONE);
        type_select = "全部";
        type_tv.setText("全部");
        typeState = true;
        type_iv.setImageResource(R.drawable.common_bottom);
        typeLvAdapter.notifyDataSetChanged();
        typeLvAdapter.setSelectItem(0);
        type_lv.setVisibility(View.GONE);
        returngoods_select = "全部";
        returngoods_tv.setText("全部");
        returngoodsState = true;
        returngoods_iv.setImageResource(R.drawable.common_bottom);
        returngoodsLvAdapter.notifyDataSetChanged();
        returngoodsLvAdapter.setSelectItem(0);
        returngoods_lv.setVisibility(View.GONE);
        evaluate_select = "全部";
        evaluate_tv.setText("全部");
        evaluateState = true;
        evaluate_iv.setImageResource(R.drawable.common_bottom);
        evaluateLvAdapter.notifyDataSetChanged();
        evaluateLvAdapter.setSelectItem(0);
        evaluate_lv.setVisibility(View.GONE);
        act_select = "全部";
        act_tv.setText("全部");
        actState = true;
        act_iv.setImageResource(R.drawable.common_bottom);
        actLvAdapter.notifyDataSetChanged();
        actLvAdapter.setSelectItem(0);
        act_lv.setVisibility(View.GONE);
    }


    /**
     * Dispatches taps from the tabs and drawer controls; tab taps and submit reload through
     * showBottom, while reset and the filter headers only change local state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.buyingshow_evaluate_all_ll:
                showBottom(1);
                break;
            case R.id.buyingshow_evaluate_tobeevaluated_ll:
                showBottom(2);
                break;
            case R.id.buyingshow_evaluate_reappraisal_ll:
                showBottom(3);
                break;
            case R.id.buyingshow_evaluate_alreadyevaluated_ll:
                showBottom(4);
                break;
            case R.id.buyingshow_right_close_ll:
                CloseRightMenu();
                break;
            case R.id.buyingshow_right_act_ll:
                // Each header works as a toggle: the first tap shows the options with the up
                // arrow, the next hides them with the down arrow.
                if(actState){
                    act_iv.setImageResource(R.drawable.common_top);
                    act_lv.setVisibility(View.VISIBLE);
                    actState = false;
                }else{
                    act_iv.setImageResource(R.drawable.common_bottom);
                    act_lv.setVisibility(View.GONE);
                    actState = true;
                }
                break;
            case R.id.buyingshow_right_platform_ll:
                if(platformState){
                    platform_iv.setImageResource(R.drawable.common_top);
                    platform_lv.setVisibility(View.VISIBLE);
                    platformState = false;
                }else{
                    platform_iv.setImageResource(R.drawable.common_bottom);
                    platform_lv.setVisibility(View.GONE);
                    platformState = true;
                }
                break;
            case R.id.buyingshow_right_type_ll:
                if(typeState){
                    type_iv.setImageResource(R.drawable.common_top);
                    type_lv.setVisibility(View.VISIBLE);
                    typeState = false;
                }else{
                    type_iv.setImageResource(R.drawable.common_bottom);
                    type_lv.setVisibility(View.GONE);
                    typeState = true;
                }
                break;
            case R.id.buyingshow_right_returngoods_ll:
                if(returngoodsState){
                    returngoods_iv.setImageResource(R.drawable.common_top);
                    returngoods_lv.setVisibility(View.VISIBLE);
                    returngoodsState = false;
                }else{
                    returngoods_iv.setImageResource(R.drawable.common_bottom);
                    returngoods_lv.setVisibility(View.GONE);
                    returngoodsState = true;
                }
                break;
            case R.id.buyingshow_right_evaluate_ll:
                if(evaluateState){
                    evaluate_iv.setImageResource(R.drawable.common_top);
                    evaluate_lv.setVisibility(View.VISIBLE);
                    evaluateState = false;
                }else{
                    evaluate_iv.setImageResource(R.drawable.common_bottom);
                    evaluate_lv.setVisibility(View.GONE);
                    evaluateState = true;
                }
                break;
            // Shows the start-date popup in the centre; the chosen date is stored only when its
            // confirm button is tapped.
            case R.id.buyingshow_right_start_tv:
                popupWindowStartdate.showAtLocation(startDateview, Gravity.CENTER,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.buyingshow_right_end_tv:
                popupWindowEnddate.showAtLocation(endDateview, Gravity.CENTER,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                break;
            // Clears the drawer without reloading; the list keeps its current rows until the next
            // load.
            case R.id.buyingshow_right_reset_tv:
                clearData();
                break;
            // Copies the trimmed text of the five fields into the filter strings; dates and list
            // choices were stored when picked.
            case R.id.buyingshow_right_submit_tv:
                seller = seller_et.getText().toString().trim();
                name = name_et.getText().toString().trim();
                order = order_et.getText().toString().trim();
                sbuyer_taobao_name = maijiataobaonumber.getText().toString().trim();
                staobao_order_num = taobao_order_et.getText().toString().trim();
                // Submitting always returns to the 全部 tab and reloads from page 1 with the new
                // filters.
                showBottom(1);
                CloseRightMenu();
                break;
        }
    }
    /**
     * 弹窗显示选择开始日期
     */
    private void initStartPwDate(){

        // Builds the start-date popup once; cancel only dismisses it, and confirm writes
        // start_Data and the label.
        startDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null,
                false);
        // The popup fills the screen and is focusable, so it takes input until cancel or confirm
        // dismisses it.
        popupWindowStartdate = new PopupWindow(startDateview,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindowStartdate.setFocusable(true);
        popupWindowStartdate
                .setOutsideTouchable(false);
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());
        start_date_dp = (DatePicker) startDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(start_date_dp, BuyingShowEvaluateActivity.this);

        s_date_cancel = (LinearLayout)startDateview.findViewById(R.id.pw_common_date_cancel);
        s_date_confirm = (LinearLayout)startDateview.findViewById(R.id.pw_common_date_confirm);
        s_date_cancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                popupWindowStartdate.dismiss();
            }
        });
        s_date_confirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                String month = "";
                // DatePicker months start at 0, so 1 is added before padding. Month index 2 gives
                // 3, which is padded to "03"; month index 10 gives "11" unpadded.
                if(start_date_dp.getMonth()+1 <=9){
                    month = "0"+(start_date_dp.getMonth()+1);
                }else{
                    month = String.valueOf((start_date_dp.getMonth() + 1));
                }
                String day = "";
                if(start_date_dp.getDayOfMonth() <=9){
                    day = "0"+start_date_dp.getDayOfMonth();
                }else{
                    day = String.valueOf(start_date_dp.getDayOfMonth());
                }
                // Day 5 pads to "05", so month index 2 and day 5 give the year followed by
                // "-03-05".
                start_Data = String.valueOf(start_date_dp.getYear()) + "-"
                        + month + "-" + day ;
                start_tv.setText(start_Data);
                // The label switches from the placeholder colour to the normal text colour to show
                // that a date is set.
                start_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowStartdate.dismiss();
            }
        });

    }
    /**
     * 弹窗显示选择结束日期
     */
    private void initEndPwDate(){

        // Mirror of initStartPwDate for the end date, with its own popup and DatePicker inflated
        // from the same layout.
        endDateview = getLayoutInflater().inflate(R.layout.pw_common_date, null, false);
        popupWindowEnddate = new PopupWindow(endDateview,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindowEnddate.setFocusable(true);
        popupWindowEnddate
                .setOutsideTouchable(false);
        popupWindowEnddate.setBackgroundDrawable(new BitmapDrawable());
        end_date_dp = (DatePicker)endDateview.findViewById(R.id.pw_common_date_dp);
        DatePickerUitl.setDatePickerDividerColor(end_date_dp, BuyingShowEvaluateActivity.this);

        e_date_cancel = (LinearLayout)endDateview.findViewById(R.id.pw_common_date_cancel);
        e_date_confirm = (LinearLayout)endDateview.findViewById(R.id.pw_common_date_confirm);
        e_date_cancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                popupWindowEnddate.dismiss();
            }
        });
        e_date_confirm.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                String month = "";
                // Same zero-based month padding as the start date, written into end_Data.
                if(end_date_dp.getMonth()+1 <=9){
                    month = "0"+(end_date_dp.getMonth()+1);
                }else{
                    month = String.valueOf((end_date_dp.getMonth() + 1));
                }
                String day = "";
                if(end_date_dp.getDayOfMonth() <=9){
                    day = "0"+end_date_dp.getDayOfMonth();
                }else{
                    day = String.valueOf(end_date_dp.getDayOfMonth());
                }
                end_Data = String.valueOf(end_date_dp.getYear()) + "-"
                        + month + "-" + day ;
                end_tv.setText(end_Data);
                end_tv.setTextColor(getResources().getColor(R.color.common_three));
                popupWindowEnddate.dismiss();
            }
        });

    }
    /**
     * Selects a status tab by number, 1 to 4, sets the matching type code and reloads. Tab 3, for
     * example, sets type to "32". Any other number leaves type unchanged but still clears every
     * highlight and reloads.
     */
    private void showBottom(int type){
        // All four tabs are reset to plain first, so exactly one highlight remains after the
        // switch for tabs 1 to 4.
        all_ll.setBackgroundResource(0);
        tobeevaluated_ll.setBackgroundResource(0);
        reappraisal_ll.setBackgroundResource(0);
        alreadyevaluated_ll.setBackgroundResource(0);

        all_tv.setTextColor(getResources().getColor(R.color.common_three));
        tobeevaluated_tv.setTextColor(getResources().getColor(R.color.common_three));
        reappraisal_tv.setTextColor(getResources().getColor(R.color.common_three));
        alreadyevaluated_tv.setTextColor(getResources().getColor(R.color.common_three));

        switch (type){
            case 1:
                this.type = "30";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2:
                this.type = "31";
                tobeevaluated_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                tobeevaluated_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 3:
                this.type = "32";
                reappraisal_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                reappraisal_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 4:
                this.type = "33";
                alreadyevaluated_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                alreadyevaluated_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
        }
        // The loading view is shown for every tab change and hidden by whichever handler message
        // answers the load.
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }


    /**
     * 打开筛选菜单
     */
    public void OpenRightMenu() {
        // Opens the drawer and then unlocks it; it stays unlocked afterwards, so the drawer can
        // also be dragged.
        order_dl.openDrawer(Gravity.RIGHT);
        order_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }
    /**
     * 关闭筛选菜单
     */
    public void CloseRightMenu() {
        // Closing also leaves the lock mode at UNLOCKED, so the drawer keeps responding to drags
        // after its first use.
        order_dl.closeDrawer(Gravity.RIGHT);
        order_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }
    /**
     * Bound to the right icon of the title bar in initView; it opens the filter drawer.
     */
    View.OnClickListener screenOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OpenRightMenu();
        }
    };
    /**
     * 主界面
     */
    View.OnClickListener homeOnclick = new View.OnClickListener() {
        // Handles the empty-state button. goHome is checked first and opens the main tab screen;
        // otherwise, once the empty state has set allCommodty, it clears all filters and reloads
        // the 全部 tab.
        @Override
        public void onClick(View view) {
            if(goHome){
                Intent intent = new Intent(BuyingShowEvaluateActivity.this,
                        MainTabActivity.class);
                intent.putExtra("fragment_id", 1);
                startActivity(intent);
            }else if(allCommodty){
                clearData();
                showBottom(1);
            }
        }
    };

    /**
     * 数据加载后更新数据
     */
    Handler handler = new Handler() {
        // Runs on the main thread and applies each load outcome to the views; any exception thrown
        // here is only logged, so one bad message does not stop later ones.
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        // A reply whose generation is not the current one belongs to a load
                        // replaced by a later refresh, and it is dropped without touching views or
                        // isRefresh.
                        if (msg.arg1 != loadGeneration) break;
                        ll_load.setVisibility(View.GONE);
                        body_sw.setRefreshing(false);
                        body_lv.removeFooterView(listviewFooter);
                        isRefresh = false;
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        if (msg.arg1 != loadGeneration) break;
                        // Each page is appended, so after refresh the first successful reply fills
                        // the cleared list and later scroll loads add to it.
                        list = (List<BuyingShowOrderInfo>) msg.obj;
                        // pageIndex advances only after a full page. After a short page it stays
                        // the same, and islast, set by message 104, keeps further scroll loads
                        // from running.
                        if (list.size() >= pageSize) {
                            pageIndex++;
                        }
                        // Any successful page hides the empty-state view that an earlier empty
                        // result may have shown.
                        ll_no_hint.setVisibility(View.GONE);
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();
                        body_sw.setRefreshing(false);
                        isRefresh = false;
                        body_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD: {
                        if (msg.arg1 != loadGeneration) break;
                        Log.v("Count",lvAdapter.getCount()+"");
                        // Failure covers a null or empty page as well as an exception. It shows
                        // the empty state only if the list has no rows, so running out of pages
                        // during a scroll load keeps the existing rows on screen.
                        if (lvAdapter == null || lvAdapter.getCount() == 0) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的订单哦~");
                            // Both branches show the same 全部订单 button and set allCommodty, so a
                            // tap on it clears the filters and reloads tab 1 whether or not text
                            // filters or dates were set.
                            if(seller.equals("")&& name.equals("") && order.equals("")
                                    && staobao_order_num.equals("")&&start_Data.equals("")&&end_Data.equals("")){
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部订单");
                                allCommodty = true;
                            }else{
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部订单");
                                allCommodty = true;
                            }
                        } else {
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        // These resets run after every failure, so isRefresh is false again and
                        // both swipe and scroll loads can start.
                        ll_load.setVisibility(View.GONE);
                        body_sw.setRefreshing(false);
                        body_lv.removeFooterView(listviewFooter);
                        isRefresh = false;
                        break;
                    }
                    // Sent after a short page; the end footer stays until refresh removes it and
                    // clears islast.
                    case 104:
                        if (msg.arg1 != loadGeneration) break;
                        body_lv.addFooterView(listviewFooterEnd);
                        islast = true;
                        break;
                    // Calls refresh directly, which starts a new generation; this message carries
                    // no generation check.
                    case 111:
                        refresh();
                        break;
                }
            } catch (Exception e) {
                // Errors inside message handling are only logged; if one happens before isRefresh
                // is cleared, later loads stay blocked until a path that sets isRefresh runs.
                Log.i("Exception", "handleMessage: "+e.toString());
            }

        }
    };

    /**
     * 加载数据
     */
    Runnable getHavaBoughtOrderRunnable = new Runnable() {

        // Runs on its own thread for each load; it only reads the paging and filter fields and
        // reports every outcome through handler messages.
        @Override
        public void run() {
            // Captures the generation once, so every message from this run carries the same arg1,
            // which the handler compares with the current loadGeneration.
            final int gen = loadGeneration;
            try {
                // With no network, no request is made, and the handler clears the loading state
                // without changing the list.
                if (!NetWorkHelper.isNetworkAvailable(BuyingShowEvaluateActivity.this)) {
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                } else {
                    // The page is sent with the message to case 101, which stores it in list on
                    // the main thread, together with the load generation it belongs to.
                    List<BuyingShowOrderInfo> page = myData.getBuyingShowEvaluateOrder(pageIndex, pageSize, type,
                            seller,platform,returngoods,evaluate,
                            name,order,start_Data,end_Data,typeS,staobao_order_num,
                            act,sbuyer_taobao_name);
                    // A null or empty page is reported as a failure, which the handler turns into
                    // the empty state only when no rows are loaded yet.
                    if (page == null || page.isEmpty()) {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                    } else {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                        // A page shorter than pageSize is treated as the last page. With pageSize
                        // 8, a full page of 8 makes case 101 move pageIndex from 1 to 2 for the
                        // next scroll load. A page of 5 leaves pageIndex as it is and sends 104,
                        // which shows the end footer and sets islast.
                        if (page.size() < pageSize) {
                            handler.obtainMessage(104, gen, 0).sendToTarget();
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception from the request is logged and reported as a failure, so the
                // handler still removes the footer and clears isRefresh.
                Log.v("已购买订单列表", e.toString());
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };
    /**
     * Receives GlobalParams.MAIJIAXIU_LIST_REFRESH broadcasts and reloads from page 1 with the
     * current tab and filters, showing the loading view first.
     */
    private class refreshBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive", "onReceive");
            ll_load.setVisibility(View.VISIBLE);
            refresh();
        }

    }
    /**
     * Unregisters the receiver registered in onCreate; the null check covers the case where
     * onCreate never created it.
     */
    @Override
    protected void onDestroy() {
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }
}
