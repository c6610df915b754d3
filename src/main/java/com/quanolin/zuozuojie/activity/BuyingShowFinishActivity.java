/*
 * Shows a paged, filterable list of finished buyer-show orders, and tapping a row opens that
 * order's detail screen. refresh() resets paging, advances loadGeneration and calls loadMore(),
 * which runs getHavaBoughtOrderRunnable on a new thread. The runnable records the generation and
 * page, queries MyData with the current filter fields, and posts the outcome to handler tagged
 * with that generation. On the main thread, handler drops stale messages, appends rows, advances
 * pageIndex and sets the footers and the isRefresh and islast flags that gate the scroll
 * listener's load-more. Filters are edited in a right-side drawer: option lists map labels to
 * request codes, text boxes are read on submit, and two popup date pickers fill start_Data and
 * end_Data.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
 * 买家秀订单Activity
 */
public class BuyingShowFinishActivity extends CommonActivity implements
        OnClickListener {
    // 布局组件声明
    private TitleView titleview;
    /**
     * Drawer that holds the filter panel on its right edge; initView locks it closed, so it first
     * opens through OpenRightMenu.
     */
    private DrawerLayout order_dl;
    private ListView body_lv;
    private LinearLayout bottom_ll;
    /**
     * Pull-to-refresh wrapper; its spinner is switched off only by a success, failure or
     * no-network message that the handler accepts.
     */
    private SwipeRefreshLayout body_sw;
    /**
     * Holds every row loaded so far for the current generation; refresh() empties it and each
     * success message appends one page. Its count, which never includes footer rows, drives both
     * the scroll check and the empty-state check.
     */
    private BuyingshowApplyAdapter lvAdapter;
    private LinearLayout common_loadling_ll;
    private TextView reset_tv;// 筛选重置
    private TextView submit_tv;// 提交筛选

    //买家淘宝号
    private ClearEditText maijiataobaonumber;// 买家淘宝号
    /**
     * Buyer account filter sent with each request; it is copied from maijiataobaonumber only on
     * submit and emptied by reset and clearData.
     */
    private String sbuyer_taobao_name = "";
    private LinearLayout close_ll;
    // 平台挑选
    private LinearLayout platform_ll;
    private TextView platform_tv;
    private ImageView platform_iv;
    private MyListView platform_lv;
    private CommonScreenLvAdapter platformLvAdapter;
    /**
     * true while the platform option list is collapsed; each tap on its header flips this flag,
     * the arrow icon and the list's visibility. The other *State flags follow the same rule for
     * their own lists.
     */
    private boolean platformState = true;
    private List<String> platform_list = null;
    /**
     * Label shown in the header. The value actually sent is platform, which is empty for 全部.
     */
    private String platform_select = "全部";
    private String platform = "";
    // 类型挑选
    private LinearLayout type_ll;
    private TextView type_tv;
    private ImageView type_iv;
    private MyListView type_lv;
    private CommonScreenLvAdapter typeLvAdapter;
    private boolean typeState = true;
    private List<String> type_list = null;
    private String type_select = "全部";
    /**
     * Request code for the type filter: empty, N or Y, set by the type list's click handler.
     */
    private String typeS = "";

    // 是否退货挑选
    private LinearLayout returngoods_ll;
    private TextView returngoods_tv;
    private ImageView returngoods_iv;
    private MyListView returngoods_lv;
    private CommonScreenLvAdapter returngoodsLvAdapter;
    private boolean returngoodsState = true;
    private List<String> returngoods_list = null;
    private String returngoods_select = "全部";
    /**
     * Y for 是, N for 否, empty for 全部; an empty value sends no return-goods filter.
     */
    private String returngoods = "";
    // 是否评价挑选
    private LinearLayout evaluate_ll;
    private TextView evaluate_tv;
    private ImageView evaluate_iv;
    private MyListView evaluate_lv;
    private CommonScreenLvAdapter evaluateLvAdapter;
    private boolean evaluateState = true;
    private List<String> evaluate_list = null;
    private String evaluate_select = "全部";
    /**
     * Same coding as returngoods: Y, N or empty.
     */
    private String evaluate = "";
    // 中奖与商家审核挑选
    private LinearLayout act_ll;
    private TextView act_tv;
    private ImageView act_iv;
    private MyListView act_lv;
    private CommonScreenLvAdapter actLvAdapter;
    private boolean actState = true;
    private List<String> act_list = null;
    private String act_select = "全部";
    /**
     * A for 中奖方式, B for 商家自主审核, empty for 全部.
     */
    private String act = "";

    // 日期选择框
    private PopupWindow popupWindowStartdate;// 开始日期选择框
    private DatePicker start_date_dp;// 开始日期选择
    private LinearLayout s_date_cancel;// 开始日期框的取消按钮
    private LinearLayout s_date_confirm;// 开始日期框的确定按钮
    private TextView start_tv;
    /**
     * Start bound as yyyy-MM-dd, set by the start popup's confirm button; empty means no bound.
     * Clearing it also restores start_tv's placeholder text and colour.
     */
    private String start_Data = "";

    private PopupWindow popupWindowEnddate;
    private DatePicker end_date_dp;
    private LinearLayout e_date_cancel;
    private LinearLayout e_date_confirm;
    private TextView end_tv;
    /**
     * End bound in the same format, set by the end popup's confirm button.
     */
    private String end_Data = "";
    // 筛选搜索
    private EditText seller_et;// 卖家id
    /**
     * The plain-text filters below hold the last submitted values, not what is currently typed;
     * onClick copies the boxes into them only on submit.
     */
    private String seller = "";
    private EditText name_et;// 买家姓名
    private String name = "";
    private EditText order_et;// 订单号
    private String order = "";
    private EditText mall_order_et;
    private EditText taobao_et;// 淘宝订单号
    private String taobao_order = "";
    private EditText jh_et;// 参谋订单号
    private String jh_order = "";

    // View对象声明
    private View startDateview;
    private View endDateview;
    private View headView;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it receives broadcasts only while
     * this screen exists.
     */
    private refreshBroad broadcastReceiver;
    /**
     * Loading row added when a scroll-triggered load starts; every success, failure or no-network
     * message removes it.
     */
    private View listviewFooter;
    /**
     * End-of-list row, added by message 104 and removed by refresh().
     */
    private View listviewFooterEnd;
    private LinearLayout text_ll;
    private LinearLayout taobao_ll;
    private LinearLayout jh_ll;
    // 参数声明
    private MyData myData;
    /**
     * 1-based page that the next load requests. refresh() resets it to 1, and the handler advances
     * it only after a full page arrives.
     */
    private int pageIndex = 1;
    /**
     * Advanced by refresh(); each load carries the value it started with, and the handler drops
     * messages from an older value.
     */
    private int loadGeneration = 0;
    /**
     * Page length sent to the server; a page shorter than this is treated as the last.
     */
    private int pageSize = 8;// 每次加载条数
    /**
     * ListView position of the last row on screen, updated on every scroll callback and compared
     * against the adapter's last index when scrolling stops.
     */
    private int visibleLastIndex = 0; // 最后的可视项索引
    /**
     * Set by message 104 and cleared by refresh(); while it is true, scrolling to the bottom
     * starts no load.
     */
    private boolean islast;// 是否已加载到底部最后一项
    /**
     * true from the moment a load starts until the handler accepts its success, failure or
     * no-network message. The scroll trigger and the swipe gesture both skip starting a load while
     * it is set.
     */
    private boolean isRefresh;
    /**
     * Status code sent with every request; only clearData assigns it, and it puts back the same
     * 50.
     */
    private String type = "50";// 当前的页面状态

    /**
     * Set by the handler in case 101 from the page carried by that message.
     */
    private List<BuyingShowOrderInfo> list;
    /**
     * When true, the empty-state button opens MainTabActivity instead of reloading.
     */
    private boolean goHome = false;// 是否可以点击回到主页
    /**
     * Set when the first page comes back empty; it makes the 全部订单 button clear all filters and
     * reload.
     */
    private boolean allCommodty = false;// 是否可以点击回到全部订单
    private LinearLayout common_nohint_ll;
    private TextView text_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying_show_finish);

        myData = new MyData();
        broadcastReceiver = new refreshBroad();
        // 动态注册刷新广播
        IntentFilter filter = new IntentFilter();
        // Any broadcast with this action reloads the list from page one through refreshBroad.
        filter.addAction(GlobalParams.MAIJIAXIU_LIST_REFRESH);
        this.registerReceiver(broadcastReceiver, filter);

        initTips();
        // initView must run before refresh(), because the load path uses body_lv, lvAdapter and
        // the footers that it creates.
        initView();
        // Both date popups are built up front, so start_tv and end_tv can open them as soon as
        // they are tapped.
        initStartPwDate();
        initEndPwDate();
        // The full-screen loader stays up until the first accepted success, failure or no-network
        // message hides it.
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }


    /**
     * Looks up the list, drawer and filter views, creates both footers once, wires every click,
     * item, scroll and refresh listener, and fills the five option lists with their labels.
     */
    private void initView() {
        titleview = (TitleView) findViewById(R.id.buying_show_finish_titleview);
        titleview.setTitleText("已完成的订单");
        titleview.showImageView(true);


        order_dl = (DrawerLayout) findViewById(R.id.buyingshow_finish_dl);
        // Locked closed so an edge swipe cannot open the filter panel before the title's right
        // icon is tapped.
        order_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                Gravity.RIGHT);

        common_loadling_ll = (LinearLayout) findViewById(R.id.common_loadling_ll);
        body_sw = (SwipeRefreshLayout) findViewById(R.id.buyingshow_finish_sw);
        body_sw.setColorSchemeResources(R.color.common_tone);
        body_lv = (ListView) findViewById(R.id.buyingshow_finish_lv);
        bottom_ll = (LinearLayout) findViewById(R.id.buyingshow_finish_bottom_ll);


        close_ll = (LinearLayout) findViewById(R.id.buyingshow_right_close_ll);

        platform_ll = (LinearLayout) findViewById(R.id.buyingshow_right_platform_ll);
        platform_tv = (TextView) findViewById(R.id.buyingshow_right_platform_tv);
        platform_iv = (ImageView) findViewById(R.id.buyingshow_right_platform_iv);
        platform_lv = (MyListView) findViewById(R.id.buyingshow_right_platform_lv);

        type_ll = (LinearLayout) findViewById(R.id.buyingshow_right_type_ll);
        type_tv = (TextView) findViewById(R.id.buyingshow_right_type_tv);
        type_iv = (ImageView) findViewById(R.id.buyingshow_right_type_iv);
        type_lv = (MyListView) findViewById(R.id.buyingshow_right_type_lv);

        returngoods_ll = (LinearLayout) findViewById(R.id.buyingshow_right_returngoods_ll);
        returngoods_tv = (TextView) findViewById(R.id.buyingshow_right_returngoods_tv);
        returngoods_iv = (ImageView) findViewById(R.id.buyingshow_right_returngoods_iv);
        returngoods_lv = (MyListView) findViewById(R.id.buyingshow_right_returngoods_lv);

        evaluate_ll = (LinearLayout) findViewById(R.id.buyingshow_right_evaluate_ll);
        evaluate_tv = (TextView) findViewById(R.id.buyingshow_right_evaluate_tv);
        evaluate_iv = (ImageView) findViewById(R.id.buyingshow_right_evaluate_iv);
        evaluate_lv = (MyListView) findViewById(R.id.buyingshow_right_evaluate_lv);

        act_ll = (LinearLayout) findViewById(R.id.buyingshow_right_act_ll);
        act_tv = (TextView) findViewById(R.id.buyingshow_right_act_tv);
        act_iv = (ImageView) findViewById(R.id.buyingshow_right_act_iv);
        act_lv = (MyListView) findViewById(R.id.buyingshow_right_act_lv);


        seller_et = (EditText) findViewById(R.id.buyingshow_right_seller_et);
        maijiataobaonumber = (ClearEditText) findViewById(R.id.buyingshow_right_maijiataobaonumber_et);//淘宝号
        taobao_ll = (LinearLayout)findViewById(R.id.buyingshow_right_taobao_order_ll);
        // Both order-number rows are made visible here, so their text boxes count among this
        // screen's filters and are read on submit.
        taobao_ll.setVisibility(View.VISIBLE);
        taobao_et = (EditText) findViewById(R.id.buyingshow_right_taobao_order_et);

        jh_ll = (LinearLayout)findViewById(R.id.buyingshow_right_jhorder_ll);
        jh_ll.setVisibility(View.VISIBLE);
        jh_et = (EditText)findViewById(R.id.buyingshow_right_jhorder_et);
        name_et = (EditText) findViewById(R.id.buyingshow_right_name_et);//买家名字
        order_et = (EditText) findViewById(R.id.buyingshow_right_order_et);

        start_tv = (TextView) findViewById(R.id.buyingshow_right_start_tv);
        end_tv = (TextView) findViewById(R.id.buyingshow_right_end_tv);

        reset_tv = (TextView) findViewById(R.id.buyingshow_right_reset_tv);
        submit_tv = (TextView) findViewById(R.id.buyingshow_right_submit_tv);

        // Each footer is inflated once and later added or removed by the scroll listener, the
        // handler and refresh().
        listviewFooter = getLayoutInflater().inflate(
                R.layout.common_bottom_load, null, false);
        listviewFooterEnd = getLayoutInflater().inflate(
                R.layout.common_bottom_end, null, false);


        // click_tv is the empty-state button; what it does depends on goHome and allCommodty in
        // homeOnclick.
        click_tv.setOnClickListener(homeOnclick);
        titleview.setRightIvListener(screenOnclick);
        close_ll.setOnClickListener(this);
        platform_ll.setOnClickListener(this);
        returngoods_ll.setOnClickListener(this);
        evaluate_ll.setOnClickListener(this);
        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        type_ll.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        act_ll.setOnClickListener(this);

        // The adapter is given handler, so it can post to the same queue. Message 111 is the one
        // kind the handler accepts regardless of generation.
        lvAdapter = new BuyingshowApplyAdapter(this, handler, "已完成的订单", "Y");
        body_lv.setAdapter(lvAdapter);

        body_lv.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // There is no header, so position maps directly onto the adapter list; positions
                // past its end belong to a footer row and open nothing.
                if (position < lvAdapter.getList().size()) {
                    Intent intent = new Intent(BuyingShowFinishActivity.this,
                            BuyShowOrderDetailActivity.class);
                    // The order's pkid is passed as "id", and the screen label is passed as
                    // "type".
                    intent.putExtra("id", lvAdapter.getList().get(position)
                            .getPkid());
                    intent.putExtra("type", "已完成的订单");
                    startActivity(intent);

                }
            }
        });

        // Each label here needs a matching case in the switch below; otherwise, picking it leaves
        // typeS at its previous value.
        type_list = new ArrayList<String>();
        type_list.add("全部");
        type_list.add("买家秀");
        type_list.add("模特秀");
        typeLvAdapter = new CommonScreenLvAdapter(this, type_list);
        type_lv.setAdapter(typeLvAdapter);
        typeLvAdapter.notifyDataSetChanged();
        type_lv.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Example: tapping row 2 selects 模特秀, which sets typeS to Y. Picking a row only
                // updates fields and labels; the runnable reads typeS on the next load it runs.
                type_select = type_list.get(position);
                switch (type_select) {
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
                Log.i("type_select", type_select);
                type_tv.setText(type_select);
                typeLvAdapter.setSelectItem(position);
                typeLvAdapter.notifyDataSetChanged();
            }
        });

        platform_list = new ArrayList<String>();
        platform_list.add("全部");
        platform_list.add("淘宝");
        platform_list.add("天猫");
        platformLvAdapter = new CommonScreenLvAdapter(this, platform_list);
        platform_lv.setAdapter(platformLvAdapter);
        platformLvAdapter.notifyDataSetChanged();
        platform_lv.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                platform_select = platform_list.get(position);
                switch (platform_select) {
                    case "全部":
                        platform = "";
                        break;

                    // Any label other than 全部 is sent unchanged as the platform code, so 淘宝 and 天猫
                    // go to the server as written.
                    default:
                        platform = platform_select;
                        break;

                }
                Log.i("platform_select", platform_select);
                platform_tv.setText(platform_select);
                platformLvAdapter.setSelectItem(position);
                platformLvAdapter.notifyDataSetChanged();
            }
        });
        returngoods_list = new ArrayList<String>();
        returngoods_list.add("全部");
        returngoods_list.add("是");
        returngoods_list.add("否");
        returngoodsLvAdapter = new CommonScreenLvAdapter(this, returngoods_list);
        returngoods_lv.setAdapter(returngoodsLvAdapter);
        returngoodsLvAdapter.notifyDataSetChanged();
        returngoods_lv.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Maps the display label to Y, N or empty; as with the other lists, nothing
                // reloads until a load is started.
                returngoods_select = returngoods_list.get(position);
                switch (returngoods_select) {
                    case "是":
                        returngoods = "Y";
                        break;
                    case "否":
                        returngoods = "N";
                        break;
                    case "全部":
                        returngoods = "";
                        break;
                }
                Log.i("platform_select", returngoods_select);
                returngoods_tv.setText(returngoods_select);
                returngoodsLvAdapter.setSelectItem(position);
                returngoodsLvAdapter.notifyDataSetChanged();
            }
        });
        evaluate_list = new ArrayList<String>();
        evaluate_list.add("全部");
        evaluate_list.add("是");
        evaluate_list.add("否");
        evaluateLvAdapter = new CommonScreenLvAdapter(this, evaluate_list);
        evaluate_lv.setAdapter(evaluateLvAdapter);
        evaluateLvAdapter.notifyDataSetChanged();
        evaluate_lv.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                evaluate_select = evaluate_list.get(position);
                switch (evaluate_select) {
                    case "是":
                        evaluate = "Y";
                        break;
                    case "否":
                        evaluate = "N";
                        break;
                    case "全部":
                        evaluate = "";
                        break;
                }
                Log.i("platform_select", evaluate_select);
                evaluate_tv.setText(evaluate_select);
                evaluateLvAdapter.setSelectItem(position);
                evaluateLvAdapter.notifyDataSetChanged();
            }
        });

        act_list = new ArrayList<String>();
        act_list.add("全部");
        act_list.add("中奖方式");
        act_list.add("商家自主审核");
        actLvAdapter = new CommonScreenLvAdapter(this, act_list);
        act_lv.setAdapter(actLvAdapter);
        actLvAdapter.notifyDataSetChanged();
        act_lv.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Maps the display label to A, B or empty for the act filter.
                act_select = act_list.get(position);
                switch (act_select) {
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
                Log.i("act_select", act_select);
                act_tv.setText(act_select);
                actLvAdapter.setSelectItem(position);
                actLvAdapter.notifyDataSetChanged();
            }
        });

        body_lv.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: with 8 rows and no footer, positions 3 to 7 on screen give
                // visibleLastIndex 7, which equals 8 - 1, so a load starts once scrolling stops.
                int itemsLastIndex = lvAdapter.getCount() - 1; // 数据集最后一项的索引
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == itemsLastIndex) {
                    // islast stops requests after a short page, and isRefresh stops a second load
                    // while one is running.
                    if (!islast) {
                        if (!isRefresh) {
                            // The loading footer and the flag are set before the thread starts, so
                            // a quick second scroll sees isRefresh and does nothing.
                            body_lv.addFooterView(listviewFooter);
                            isRefresh = true;
                            loadMore();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Counts ListView positions, which include any footer currently attached.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1; // 视图可示见的最后一项索引
            }
        });

        body_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    // While a load is running, the gesture starts nothing; the spinner keeps
                    // turning until that load's success, failure or no-network message switches it
                    // off.
                    if (!isRefresh) {
                        refresh();
                    }
                }
            }
        });

    }

    /**
     * Order matters: pageIndex must be 1 and loadGeneration advanced before loadMore(), because
     * the runnable reads both when its thread starts, and messages from loads started earlier are
     * then dropped.
     */
    private void refresh() {
        // Removing the end marker here keeps it from showing under the rows of the new list.
        body_lv.removeFooterView(listviewFooterEnd);
        islast = false;
        loadGeneration++;
        pageIndex = 1;
        isRefresh = true;
        // The old rows are cleared at once, so the new first page is not appended after them.
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    /**
     * Each call starts a fresh thread running the shared runnable. refresh() can call it while
     * another load is still running; the generation check then discards the older load's output.
     */
    private void loadMore() {
        Log.i("loadMore", "loadMore");
        new Thread(getHavaBoughtOrderRunnable).start();
    }

    /**
     * Returns every filter field, label and box to its default without reloading; homeOnclick
     * calls refresh() right after it so the defaults take effect.
     */
    private void clearData() {

        type = "50";
        platform = "";
        seller = "";
        evaluate = "";
        name = "";
        order = "";
        taobao_order = "";
        typeS="";
        returngoods = "";
        act = "";
        jh_order = "";
        sbuyer_taobao_name = "";
        maijiataobaonumber.setText("");
        returngoods_select = "全部";
        returngoods_tv.setText("全部");
        returngoodsLvAdapter.setSelectItem(0);
        act_select = "全部";
        act_tv.setText("全部");
        actLvAdapter.setSelectItem(0);

        seller_et.setText("");
        name_et.setText("");
        taobao_et.setText("");
        jh_et.setText("");
        order_et.setText("");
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
        platformLvAdapter.setSelectItem(0);
        platform_lv.setVisibility(View.GONE);

        type_select = "全部";
        type_tv.setText("全部");
        typeState = true;
        type_iv.setImageResource(R.drawable.common_bottom);
        typeLvAdapter.notifyDataSetChanged();
        typeLvAdapter.setSelectItem(0);
        type_lv.setVisibility(View.GONE);

        evaluate_select = "全部";
        evaluate_tv.setText("全部");
        evaluateState = true;
        evaluate_iv.setImageResource(R.drawable.common_bottom);
        evaluateLvAdapter.notifyDataSetChanged();
        evaluateLvAdapter.setSelectItem(0);
        evaluate_lv.setVisibility(View.GONE);
    }


    /**
     * Created during construction on the main thread, so messages are handled on the main looper;
     * this is where the views are touched after each background load.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                // Every message except 111 carries its load's generation in arg1. Example: a
                // submit during a page-2 load moves loadGeneration from 3 to 4, so the old load's
                // messages with arg1 3 are dropped and its rows never mix into the new list.
                if (msg.what != 111 && msg.arg1 != loadGeneration) {
                    return;
                }
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:// 加载进来
                        ll_no_hint.setVisibility(View.GONE);
                        // Appends the page in arrival order; pages come back one at a time because
                        // the scroll trigger waits for isRefresh to clear.
                        list = (List<BuyingShowOrderInfo>) msg.obj;
                        lvAdapter.addSubList(list);

                        lvAdapter.notifyDataSetChanged();
                        // Example with pageSize 8: a page of 8 moves pageIndex from 1 to 2; a
                        // page of 5 leaves it at 1 and is followed by 104.
                        if (list.size() >= pageSize) {
                            pageIndex++; // 当前页码+1
                        }
                        // Each accepted success, failure or no-network message ends the load the
                        // same way: the spinner stops, isRefresh clears and the loading footer
                        // goes.
                        body_sw.setRefreshing(false);
                        isRefresh = false;

                        body_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    // Without network, existing rows stay and no empty hint is shown; the next
                    // gesture or scroll can try again.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:// 断网
                        ll_load.setVisibility(View.GONE);
                        body_sw.setRefreshing(false);
                        body_lv.removeFooterView(listviewFooter);
                        isRefresh = false;
                        break;
                    // Sent for a null or empty page and for any exception thrown during the
                    // request.
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        Log.v("Count", lvAdapter.getCount() + "");
                        // Example: after a full first page of 8, pageIndex is 2; if page 2 comes
                        // back empty, the adapter still has 8 rows, so the hint stays hidden,
                        // islast stays false, and scrolling to the end again asks for page 2.
                        if (lvAdapter == null || lvAdapter.getCount() == 0) {
                            // On an empty list, shows the hint and the 全部订单 button and sets
                            // allCommodty, so that button clears the filters and reloads.
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的订单哦~");
                            if (seller.equals("") && name.equals("")
                                    && order.equals("") && start_Data.equals("")
                                    && end_Data.equals("") && taobao_order.equals("") && jh_order.equals("")) {
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部订单");
                                allCommodty = true;
                            } else {
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部订单");
                                allCommodty = true;
                            }
                        } else {
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        ll_load.setVisibility(View.GONE);
                        body_sw.setRefreshing(false);
                        body_lv.removeFooterView(listviewFooter);
                        isRefresh = false;
                        break;
                    // Posted right after the success message for a short page, so it is handled
                    // after those rows are appended. It leaves isRefresh alone because the success
                    // message has already cleared it.
                    case 104:
                        body_lv.addFooterView(listviewFooterEnd);
                        islast = true;
                        break;
                    // Accepted regardless of generation, and it reloads from page one.
                    case 111:
                        refresh();

                        break;

                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };
    Runnable getHavaBoughtOrderRunnable = new Runnable() {

        @Override
        public void run() {
            // Records the generation and page at the start, so results are tagged with the load
            // they belong to even if refresh() changes the fields while the request runs.
            final int generation = loadGeneration;
            final int page = pageIndex;
            try {
                if (NetWorkHelper.isNetworkAvailable(BuyingShowFinishActivity.this)) {

                    List<BuyingShowOrderInfo> result = myData.getBuyingShowFinishOrder(
                            page, pageSize, type, platform, returngoods,
                            evaluate, name, order, start_Data, end_Data,
                            taobao_order, seller, typeS, jh_order,act,sbuyer_taobao_name);
                    // A null or empty result is reported as a failure, which is also how the end
                    // of a list made only of full pages is detected.
                    if (result != null && !result.isEmpty()) {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, generation, 0, result).sendToTarget();// 加载进来
                        // Example: with 8 per page, 5 rows produce a success message and then 104.
                        // Exactly 8 rows never produce 104, so the end shows up only as a later
                        // empty page.
                        if (result.size() < pageSize) {
                            handler.obtainMessage(104, generation, 0).sendToTarget();
                        }
                    } else {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, generation, 0).sendToTarget();// 没有信息
                    }

                } else {
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, generation, 0).sendToTarget();// 断网
                }
            } catch (Exception e) {
                Log.v("已购买订单列表", e.toString());
                // Any exception from the request becomes a failure message with the same
                // generation, so the load still ends on the main thread.
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, generation, 0).sendToTarget();// 没有信息
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Dispatches drawer clicks by view id: five headers fold their option lists, two labels
        // open the date popups, and the reset and submit buttons act on the filters.
        int id = v.getId();
        if (id == R.id.buyingshow_right_close_ll) {
            CloseRightMenu();

        } else if (id == R.id.buyingshow_right_platform_ll) {
            if (platformState) {
                platform_iv.setImageResource(R.drawable.common_top);
                platform_lv.setVisibility(View.VISIBLE);
                platformState = false;
            } else {
                platform_iv.setImageResource(R.drawable.common_bottom);
                platform_lv.setVisibility(View.GONE);
                platformState = true;
            }

        } else if (id == R.id.buyingshow_right_returngoods_ll) {
            if (returngoodsState) {
                returngoods_iv.setImageResource(R.drawable.common_top);
                returngoods_lv.setVisibility(View.VISIBLE);
                returngoodsState = false;
            } else {
                returngoods_iv.setImageResource(R.drawable.common_bottom);
                returngoods_lv.setVisibility(View.GONE);
                returngoodsState = true;
            }

        } else if (id == R.id.buyingshow_right_act_ll) {
            if (actState) {
                act_iv.setImageResource(R.drawable.common_top);
                act_lv.setVisibility(View.VISIBLE);
                actState = false;
            } else {
                act_iv.setImageResource(R.drawable.common_bottom);
                act_lv.setVisibility(View.GONE);
                actState = true;
            }

        } else if (id == R.id.buyingshow_right_type_ll) {
            if (typeState) {
                type_iv.setImageResource(R.drawable.common_top);
                type_lv.setVisibility(View.VISIBLE);
                typeState = false;
            } else {
                type_iv.setImageResource(R.drawable.common_bottom);
                type_lv.setVisibility(View.GONE);
                typeState = true;
            }

        } else if (id == R.id.buyingshow_right_evaluate_ll) {
            if (evaluateState) {
                evaluate_iv.setImageResource(R.drawable.common_top);
                evaluate_lv.setVisibility(View.VISIBLE);
                evaluateState = false;
            } else {
                evaluate_iv.setImageResource(R.drawable.common_bottom);
                evaluate_lv.setVisibility(View.GONE);
                evaluateState = true;
            }

        } else if (id == R.id.buyingshow_right_start_tv) {
            // Opens the full-screen start-date popup. A date takes effect only when its confirm
            // button is tapped.
            popupWindowStartdate.showAtLocation(startDateview,
                    Gravity.CENTER, -2, -2);
        } else if (id == R.id.buyingshow_right_end_tv) {
            popupWindowEnddate.showAtLocation(endDateview, Gravity.CENTER,
                    -2, -2);
        } else if (id == R.id.buyingshow_right_reset_tv) {
            jh_et.setText("");
            act = "";
            platform = "";
            typeS = "";
            returngoods = "";
            evaluate = "";
            sbuyer_taobao_name = "";
            seller_et.setText("");
            name_et.setText("");
            maijiataobaonumber.setText("");
            order_et.setText("");
            taobao_et.setText("");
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
            platformLvAdapter.setSelectItem(0);
            platform_lv.setVisibility(View.GONE);

            act_select = "全部";
            act_tv.setText("全部");
            actState = true;
            act_iv.setImageResource(R.drawable.common_bottom);
            actLvAdapter.notifyDataSetChanged();
            actLvAdapter.setSelectItem(0);
            act_lv.setVisibility(View.GONE);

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
        } else if (id == R.id.buyingshow_right_submit_tv) {
            // Each box is trimmed, so input made only of spaces is sent as an empty value.
            seller = seller_et.getText().toString().trim();
            name = name_et.getText().toString().trim();
            order = order_et.getText().toString().trim();
            sbuyer_taobao_name = maijiataobaonumber.getText().toString().trim();
            taobao_order = taobao_et.getText().toString().trim();
            jh_order = jh_et.getText().toString().trim();
            // Reloads from page one with the new filters, then closes the drawer.
            refresh();
            CloseRightMenu();
        }
    }

    // 开始时间选择框初始化
    @SuppressWarnings("deprecation")
    private void initStartPwDate() {
        // Builds the start-date popup once; later taps only show and dismiss it, so the picker
        // keeps the last date the user chose.
        startDateview = getLayoutInflater().inflate(R.layout.pw_common_date,
                null, false);
        popupWindowStartdate = new PopupWindow(startDateview,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Focusable, so the popup takes input while shown; touches outside it do not dismiss it.
        popupWindowStartdate.setFocusable(true);
        popupWindowStartdate.setOutsideTouchable(false);
        popupWindowStartdate.setBackgroundDrawable(new BitmapDrawable());
        start_date_dp = (DatePicker) startDateview
                .findViewById(R.id.pw_common_date_dp);
        // 修改datepicker样式
        DatePickerUitl.setDatePickerDividerColor(start_date_dp, this);
        s_date_cancel = (LinearLayout) startDateview
                .findViewById(R.id.pw_common_date_cancel);
        s_date_confirm = (LinearLayout) startDateview
                .findViewById(R.id.pw_common_date_confirm);
        s_date_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowStartdate.dismiss();
            }
        });
        s_date_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String month;
                String day;
                // DatePicker months start at 0, so 1 is added first. Month index 2 becomes "03",
                // and day 7 becomes "07" through the padding below.
                if ((start_date_dp.getMonth() + 1) <= 9) {
                    month = "0" + (start_date_dp.getMonth() + 1);
                } else {
                    month = String.valueOf(start_date_dp.getMonth() + 1);
                }
                if (start_date_dp.getDayOfMonth() <= 9) {
                    day = "0" + start_date_dp.getDayOfMonth();
                } else {
                    day = String.valueOf(start_date_dp.getDayOfMonth());
                }
                // The yyyy-MM-dd string is sent as the start bound. The colour change marks a
                // chosen date, and reset or clearData restores common_b.
                start_Data = start_date_dp.getYear() + "-" + month + "-" + day;
                start_tv.setText(start_Data);
                start_tv.setTextColor(getResources()
                        .getColor(R.color.common_three));
                popupWindowStartdate.dismiss();
            }
        });
    }

    @SuppressWarnings("deprecation")
    private void initEndPwDate() {
        // Builds the end-date popup the same way as the start one, but its confirm button writes
        // end_Data and end_tv.
        endDateview = getLayoutInflater().inflate(R.layout.pw_common_date,
                null, false);
        popupWindowEnddate = new PopupWindow(endDateview,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        popupWindowEnddate.setFocusable(true);
        popupWindowEnddate.setOutsideTouchable(false);
        popupWindowEnddate.setBackgroundDrawable(new BitmapDrawable());
        end_date_dp = (DatePicker) endDateview
                .findViewById(R.id.pw_common_date_dp);
        // 修改datepicker样式
        DatePickerUitl.setDatePickerDividerColor(end_date_dp, this);
        e_date_cancel = (LinearLayout) endDateview
                .findViewById(R.id.pw_common_date_cancel);
        e_date_confirm = (LinearLayout) endDateview
                .findViewById(R.id.pw_common_date_confirm);
        e_date_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowEnddate.dismiss();
            }
        });
        e_date_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String month;
                String day;
                if ((end_date_dp.getMonth() + 1) <= 9) {
                    month = "0" + (end_date_dp.getMonth() + 1);
                } else {
                    month = String.valueOf(end_date_dp.getMonth() + 1);
                }
                if (end_date_dp.getDayOfMonth() <= 9) {
                    day = "0" + end_date_dp.getDayOfMonth();
                } else {
                    day = String.valueOf(end_date_dp.getDayOfMonth());
                }
                // Same zero-padded yyyy-MM-dd format as the start bound.
                end_Data = end_date_dp.getYear() + "-" + month + "-" + day;
                end_tv.setText(end_Data);
                end_tv.setTextColor(getResources()
                        .getColor(R.color.common_three));
                popupWindowEnddate.dismiss();
            }
        });
    }

    OnClickListener screenOnclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Opens the filter drawer from the title's right icon.
            OpenRightMenu();
        }
    };
    OnClickListener homeOnclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // goHome takes priority; otherwise allCommodty clears every filter and reloads. When
            // neither flag is set, the tap does nothing.
            if (goHome == true) {
                Intent intent = new Intent(BuyingShowFinishActivity.this,
                        MainTabActivity.class);
                intent.putExtra("fragment_id", 1);
                startActivity(intent);
            } else if (allCommodty == true) {
                clearData();
                refresh();
            }

        }
    };

    // 打开右菜单
    public void OpenRightMenu() {
        // Unlocking also lets the drawer be swiped. It stays unlocked after CloseRightMenu, so
        // later edge swipes can open it as well.
        order_dl.openDrawer(Gravity.RIGHT);
        order_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
                Gravity.RIGHT);
    }

    // 关闭右菜单
    public void CloseRightMenu() {
        // Closes the panel but leaves the filters as they are; only submit reloads with them.
        order_dl.closeDrawer(Gravity.RIGHT);
        order_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
                Gravity.RIGHT);
    }

    // **************广播接收者接收广播刷新列表信息
    private class refreshBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive", "onReceive");
            // Shows the full-screen loader, then reloads from page one; the loader hides when the
            // new load's message arrives.
            ll_load.setVisibility(View.VISIBLE);
            refresh();

        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy(), pairing with the registration in onCreate.
        if (broadcastReceiver != null) {
            this.unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

}
