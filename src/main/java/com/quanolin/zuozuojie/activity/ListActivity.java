/*
 * Shows a paged grid of trial products that the user can narrow with sort tabs, a sort popup and a
 * right-side drawer of filters. Filter and sort choices live in string fields of the activity.
 * Each load runs getListRunnable on a new thread, which sends all of them with pageIndex and
 * pageSize to ClassifyData.getListInfo and reports back through handler messages. The handler runs
 * on the main thread: it appends results to the grid adapter, shows the empty hint, and clears the
 * loading, refresh and footer indicators. With a login token, an account check decides whether the
 * show switch appears before the first load, both at start-up and after a login change on restart;
 * category, notice and configuration requests run in parallel on their own threads.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.CommonScreenLvAdapter;
import com.quanolin.zuozuojie.adapter.ListClassifyLvAdapter;
import com.quanolin.zuozuojie.adapter.ListLvAdapter;
import com.quanolin.zuozuojie.adapter.ListMovePwAdapter;
import com.quanolin.zuozuojie.http.ClassifyData;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.ClassifyInfo;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.ListInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleInputView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 * Activity子类侧拉菜单功能
 */

public class ListActivity extends CommonActivity implements View.OnClickListener {
    /**
     * Query values sent with every list request. key is the search text, ca1 and ca2 are category
     * ids, order is the sort code, lq, ml and xy are the row positions picked in the whether,
     * buy-type and ask-for sections, smoney and emoney are the price bounds, jp comes from the
     * starting intent, and dp is the shop type code. Positions are stored as strings, so the first
     * row of a section gives "0", while the drawer's reset stores "" instead.
     */
    private String key = "", ca1 = "", ca2 = "", order = "7", ml = "0", lq = "0", xy = "0",
            smoney = "", emoney = "", jp = "", dp = "";
    /**
     * ishb and iscard are the two support toggles in the drawer, sent as "Y" or "". isShow is sent
     * as "Y" or "N" and is also passed on to the detail screen and, as "1" or "2", to the search
     * screen.
     */
    private boolean ishb = false, iscard = false, isShow = false;
    /**
     * Both come from the starting intent. type picks the sort tab for the first load (1 to 3 are
     * the plain tabs, 4 the popup tab). isShowType 0 or 1 lets the account check set isShow.
     */
    private int isShowType = 0, type;
    /**
     * submit becomes "yes" after the drawer's submit button and from then on makes the empty hint
     * offer the all-products button. SystemDeploy1 holds the notice text; SystemDeploy2 is sent
     * with every list request.
     */
    private String submit = "", SystemDeploy1, SystemDeploy2;
    /**
     * pageIndex is the 1-based page requested next. It advances only after a full page of pageSize
     * (8) items, and goes back to 1 in refresh and in the all-products click.
     */
    private int pageIndex = 1, pageSize = 8, visibleLastIndex = 0;
    /**
     * Each flag is true while its drawer section is collapsed; a tap on that section's header
     * flips it.
     */
    private boolean classifyState = true, whetherState = true, buytypeState = true, askforState = true, dptypeState = true;
    /**
     * Row labels of the drawer sections. For whether, buy-type and ask-for, the index of the
     * chosen row is what gets stored and sent, so the order of these lists fixes the codes.
     */
    private List<String> whether_list = null, dptype_list = null, buytype_list = null, askfor_list = null;

    //popuwindows
    private View PwView = null;
    /**
     * Sort popup, built once by initPwMove and shown below the sort header on each tap of the move
     * tab.
     */
    private PopupWindow popupWindow = null;
    private ListView pw_common_listview;
    private LinearLayout pw_common_lv_item_ll;
    private ListMovePwAdapter PwLvAdapter;
    private boolean visible = true;
    /**
     * The two rows of the sort popup: row 0 maps to order "3" and row 1 to order "6".
     */
    private List<String> move_list = null;
    private String move_select = "付款金额从高到低";

    private TitleInputView list_titleview;
    private DrawerLayout list_dl;
    private LinearLayout list_tips_ll;
    private TextView list_tips_tv;
    private ImageView list_tips_close_tv;

    private LinearLayout list_ll, list_head_ll, comprehensive_ll, sales_ll, new_ll,
            move_ll, close_ll, classify_ll, whether_ll, buy_type_ll,
            ask_for_ll, botton_ll, show_ll, buy_dptype_ll;

    private TextView comprehensive_tv, sales_tv, new_tv, move_tv, reset_tv, submit_tv;
    private ImageView move_iv, classify_iv, whether_iv, buy_type_iv, ask_for_iv, buy_type_dpiv;

    private ListClassifyLvAdapter classifyLvAdapter;
    private CommonScreenLvAdapter whetherLvAdapter, buytypeLvAdapter, askforLvAdapter, dptypeLvAdapter;
    private TextView sc_tv1, sc_tv2, sc_tv3, sc_tv4, sc_dptv3;

    private MyListView classify_lv, whether_lv, buy_type_lv, ask_for_lv, buy_type_dplv;
    private SwipeRefreshLayout list_sw;
    private GridView list_gv;

    private ListLvAdapter lvAdapter;

    private TextView support1_tv, support2_tv, show1_tv, show2_tv;
    private ClearEditText start_money_et, end_money_et;

    //左侧最外层ScrollView
    private ScrollView list_sv;

    private View listviewFooter;
    /**
     * Page fetched by the latest getListRunnable run. It is written on the worker thread just
     * before the success message is sent, and read by the handler when that message arrives.
     */
    private List<ListInfo> data_list;
    private ClassifyData data;
    private MyData mData;
    /**
     * isRefresh is true while a request started by scrolling or pull-to-refresh is running, and
     * blocks another from those two sources. islast is set once a short page has arrived; it stops
     * scroll-triggered loads until refresh clears it.
     */
    private boolean isRefresh, islast;
    /**
     * Top-level categories. The handler inserts a 全部 entry with an empty id at index 0, so drawer
     * row positions index straight into this list.
     */
    private List<ClassifyInfo> list_one;
    /**
     * Reply of the account check; a getSuccess value of "N" hides the show switch.
     */
    private CommonJsonResult havaziliao;
    /**
     * Message codes for the handler. The list request also uses the HandlerKeys codes 100 (no
     * network), 101 (page loaded), 102 (failed or empty) and the literal 104 (last page).
     */
    private static final int GET_ONECLASSIFY_SUCCESS = 1, GET_ONECLASSIFY_FALL = 2, GET_SYSTEMPARAMETER_SUCCESS1 = 3, GET_SYSTEMPARAMETER_FAILD1 = 4, GET_SYSTEMPARAMETER_SUCCESS2 = 5, GET_SYSTEMPARAMETER_FAILD2 = 6, HAVA_ZILIAO_SUCCESS = 7, HAVA_ZILIAO_FALL = 8;

    /**
     * Reads the starting extras into the query fields, then builds the views and the popup before
     * any thread can post to the handler, which touches those views. The extras must come first
     * because initView shows key in the title. A missing extra leaves its default: for example, no
     * SearchName keeps key empty and the title shows the placeholder.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        Intent intent = getIntent();
        String nparams_id = intent.getStringExtra("nparams_id");
        String catalogs_id = intent.getStringExtra("catalogs_id");
        String jp_w = intent.getStringExtra("jp");
        String SearchName = intent.getStringExtra("SearchName");

        isShowType = getIntent().getIntExtra("isShowType", 0);
        isShow = getIntent().getBooleanExtra("isShow", false);
        // type defaults to 1, the first sort tab.
        type = getIntent().getIntExtra("type", 1);
        Log.v("isShow", isShow + "");
        Log.v("isShowType", isShowType + "");
        Log.v("type", type + "");
        // Each extra overrides its field only when present, so a plain start keeps the field
        // defaults.
        if (nparams_id != null) {
            ca1 = nparams_id;
        }
        if (catalogs_id != null) {
            ca2 = catalogs_id;
        }
        if (jp_w != null) {
            jp = jp_w;
        }
        if (SearchName != null) {
            key = SearchName;
        }
        // Created before the threads below, which reach the network through these two objects.
        data = new ClassifyData();
        mData = new MyData();
        initTips();
        initView();
        initPwMove();
        // Without a token the show switch is hidden and forced off and the list loads at once. With
        // one, its visibility and the first list load wait for the havaziliao reply, whose handler
        // calls showBottom(type).
        if(GlobalParams.TOKEN==null){
            setShow(false);
            show_ll.setVisibility(View.GONE);
            showBottom(type);
        }else {
            new Thread(havaziliaoRunnable).start();
        }

        // The loading view is shown on every start. It is hidden by the list, empty-configuration,
        // no-network or account-check replies, but not by the category or notice replies.
        ll_load.setVisibility(View.VISIBLE);
        // These three requests do not depend on the list load or on each other. The first fills
        // the drawer's categories, and the third the notice bar. getSystemParameterRunnable posts
        // no message on a successful reply.
        new Thread(getClassifyOneRunnable).start();
        new Thread(getSystemParameterRunnable).start();
        new Thread(getSystemParameterRunnable1).start();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (GlobalParams.LOGIN_STATE_CHANGE) {
            GlobalParams.LOGIN_STATE_CHANGE = false;

            // Without a token, resets to page 1 and reloads here, and showBottom forces isShow off.
            // With one, the havaziliao reply reloads the list.
            if (GlobalParams.TOKEN == null) {//记录登录状态  刷新数据
                setShow(false);
                show_ll.setVisibility(View.GONE);
                showBottom(type);
            } else {
                new Thread(havaziliaoRunnable).start();
            }
            // The loader is shown in both branches and is hidden by the list or account-check
            // reply.
            ll_load.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the views and wires listeners and adapters. It must run before initPwMove and before
     * any load, because showBottom and the handler use the tabs and grid adapter set up here.
     * Filter rows only change fields; the grid reloads on a tab change, a popup choice,
     * pull-to-refresh, reaching the bottom, or the drawer's submit button.
     */
    private void initView() {
        //顶部搜索
        list_titleview = (TitleInputView) findViewById(R.id.list_tv);
        list_titleview.showTwoll(true);
        list_titleview.showTwoTv("搜索您想要的试用品");
        list_titleview.setTwollListener(twollOnclcik);
        list_titleview.showScreen(true);
        list_titleview.setScreenListener(searchOnclick);

        //提示
        if (!key.equals("")) {
            list_titleview.showTwoTv(key);
            list_titleview.showTwoTvColor();
        } else {
            list_titleview.showTwoTv("搜索您想要的试用品");
        }

        //轮播
        list_tips_ll = (LinearLayout) findViewById(R.id.list_tips_ll);
        list_tips_tv = (TextView) findViewById(R.id.list_tips_tv);
        // A TextView with marquee ellipsizing starts scrolling only while selected; the handler
        // sets the notice text later.
        list_tips_tv.setSelected(true);
        list_tips_close_tv = (ImageView) findViewById(R.id.list_tips_close_tv);
        list_dl = (DrawerLayout) findViewById(R.id.list_dl);

        list_ll = (LinearLayout) findViewById(R.id.list_ll);
        //排序
        list_head_ll = (LinearLayout) findViewById(R.id.list_head_ll);
        comprehensive_ll = (LinearLayout) findViewById(R.id.list_comprehensive_ll);
        comprehensive_tv = (TextView) findViewById(R.id.list_comprehensive_tv);
        sales_ll = (LinearLayout) findViewById(R.id.list_sales_ll);
        sales_tv = (TextView) findViewById(R.id.list_sales_tv);
        new_ll = (LinearLayout) findViewById(R.id.list_new_ll);
        new_tv = (TextView) findViewById(R.id.list_new_tv);
        move_ll = (LinearLayout) findViewById(R.id.list_move_ll);
        move_tv = (TextView) findViewById(R.id.list_move_tv);
        move_iv = (ImageView) findViewById(R.id.list_move_iv);
        //刷新
        list_sw = (SwipeRefreshLayout) findViewById(R.id.list_sw);
        list_sw.setColorSchemeResources(R.color.common_tone);

        //商品GRIDVIEW
        list_gv = (GridView) findViewById(R.id.list_gv);
        botton_ll = (LinearLayout) findViewById(R.id.list_botton_ll);
        //右侧
        close_ll = (LinearLayout) findViewById(R.id.list_close_ll);
        classify_ll = (LinearLayout) findViewById(R.id.list_classify_ll);
        sc_tv1 = (TextView) findViewById(R.id.list_right_sc_tv1);
        classify_iv = (ImageView) findViewById(R.id.list_classify_iv);
        classify_lv = (MyListView) findViewById(R.id.list_classify_lv);
        whether_ll = (LinearLayout) findViewById(R.id.list_whether_ll);
        sc_tv2 = (TextView) findViewById(R.id.list_right_sc_tv2);
        whether_iv = (ImageView) findViewById(R.id.list_whether_iv);
        whether_lv = (MyListView) findViewById(R.id.list_whether_lv);
        buy_type_ll = (LinearLayout) findViewById(R.id.list_buy_type_ll);
        sc_tv3 = (TextView) findViewById(R.id.list_right_sc_tv3);
        buy_type_iv = (ImageView) findViewById(R.id.list_buy_type_iv);
        buy_type_lv = (MyListView) findViewById(R.id.list_buy_type_lv);

        buy_dptype_ll = (LinearLayout) findViewById(R.id.list_buy_dptype_ll);
        sc_dptv3 = (TextView) findViewById(R.id.list_right_sc_dptv3);
        buy_type_dpiv = (ImageView) findViewById(R.id.list_buy_type_dpiv);
        buy_type_dplv = (MyListView) findViewById(R.id.list_buy_type_dplv);


        ask_for_ll = (LinearLayout) findViewById(R.id.list_ask_for_ll);
        sc_tv4 = (TextView) findViewById(R.id.list_right_sc_tv4);
        ask_for_iv = (ImageView) findViewById(R.id.list_ask_for_iv);
        ask_for_lv = (MyListView) findViewById(R.id.list_ask_for_lv);
        support1_tv = (TextView) findViewById(R.id.list_support1_tv);
        support2_tv = (TextView) findViewById(R.id.list_support2_tv);
        show1_tv = (TextView) findViewById(R.id.list_show1_tv);
        show2_tv = (TextView) findViewById(R.id.list_show2_tv);
        show_ll = (LinearLayout) findViewById(R.id.list_show_ll);
        start_money_et = (ClearEditText) findViewById(R.id.list_start_money_et);
        end_money_et = (ClearEditText) findViewById(R.id.list_end_money_et);
        reset_tv = (TextView) findViewById(R.id.list_reset_tv);
        submit_tv = (TextView) findViewById(R.id.list_submit_tv);

        //scrollview左侧上下滚动
        list_sv = (ScrollView) findViewById(R.id.list_sv);

        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);

        list_tips_close_tv.setOnClickListener(this);
        comprehensive_ll.setOnClickListener(this);
        sales_ll.setOnClickListener(this);
        new_ll.setOnClickListener(this);
        move_ll.setOnClickListener(this);
        close_ll.setOnClickListener(this);
        classify_ll.setOnClickListener(this);
        whether_ll.setOnClickListener(this);
        buy_type_ll.setOnClickListener(this);
        ask_for_ll.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        support1_tv.setOnClickListener(this);
        support2_tv.setOnClickListener(this);
        show1_tv.setOnClickListener(this);
        show2_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        buy_dptype_ll.setOnClickListener(this);

        // click_tv belongs to the empty-result hint; it resets the query fields and reloads from
        // the first tab.
        click_tv.setOnClickListener(clickOnclick);
        //商品适配器
        lvAdapter = new ListLvAdapter(this);
        list_gv.setAdapter(lvAdapter);
        list_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Opens the detail screen with the tapped product's pkid and the current isShow
                // value.
                Intent intent = new Intent(ListActivity.this, CommoditydDetailsActivity.class);
                intent.putExtra("pkid", lvAdapter.getList().get(position).getPkid());
                intent.putExtra("isShow", isShow);
                startActivity(intent);
            }
        });
        //分类适配器

        classifyLvAdapter = new ListClassifyLvAdapter(this);
        classify_lv.setAdapter(classifyLvAdapter);
        classifyLvAdapter.setSelectItem(0);
        classify_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores only the category id and label; the grid reloads on the drawer's submit
                // button. Row 0 is the 全部 entry with an empty id, which clears ca1.
                ca1 = list_one.get(position).getNcatalogs_id();
                Log.i("ca1", ca1);
                sc_tv1.setText(list_one.get(position).getScatalogs_name());
                classifyLvAdapter.setSelectItem(position);
                classifyLvAdapter.notifyDataSetChanged();
            }
        });

        // Row order sets lq: 不限制 gives "0", 是 gives "1" and 否 gives "2".
        whether_list = new ArrayList<>();
        whether_list.add("不限制");
        whether_list.add("是");
        whether_list.add("否");

        whetherLvAdapter = new CommonScreenLvAdapter(this, whether_list);
        whether_lv.setAdapter(whetherLvAdapter);

        whetherLvAdapter.notifyDataSetChanged();
        //是否包邮适配器
        whether_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lq = position + "";
                Log.i("lq", lq);
                sc_tv2.setText(whether_list.get(position));
                whetherLvAdapter.setSelectItem(position);
                whetherLvAdapter.notifyDataSetChanged();
            }
        });

        //店铺类型适配器
        dptype_list = new ArrayList<>();
        dptype_list.add("不限制");
        dptype_list.add("淘宝");
        dptype_list.add("天猫");

        dptypeLvAdapter = new CommonScreenLvAdapter(this, dptype_list);
        buy_type_dplv.setAdapter(dptypeLvAdapter);

        dptypeLvAdapter.notifyDataSetChanged();
        buy_type_dplv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sc_dptv3.setText(dptype_list.get(position));
                String str=dptype_list.get(position);
                Log.i("1111",str);
                // A label outside these three cases would leave dp unchanged.
                switch (str){
                    case "不限制":
                        dp="0";
                        break;
                    case "淘宝":
                        dp="1";
                        break;
                    case "天猫":
                        dp="2";
                        break;
                }
                Log.i("222",dp);
                dptypeLvAdapter.setSelectItem(position);
                dptypeLvAdapter.notifyDataSetChanged();
            }
        });

        //使用类型
        buytype_list = new ArrayList<>();
        buytype_list.add("不限制");
        buytype_list.add("搜索试用");
        buytype_list.add("直拍试用");
        buytypeLvAdapter = new CommonScreenLvAdapter(this, buytype_list);
        buy_type_lv.setAdapter(buytypeLvAdapter);

        buytypeLvAdapter.notifyDataSetChanged();
        buy_type_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ml = position + "";
                Log.i("ml", ml);
                sc_tv3.setText(buytype_list.get(position));
                buytypeLvAdapter.setSelectItem(position);
                buytypeLvAdapter.notifyDataSetChanged();
            }
        });

        //信用要求适配器
        askfor_list = new ArrayList<>();
        askfor_list.add("不限制");
        askfor_list.add("钻石");
        askfor_list.add("五星");
        askfor_list.add("四星");
        askfor_list.add("三星以下");

        askforLvAdapter = new CommonScreenLvAdapter(this, askfor_list);
        ask_for_lv.setAdapter(askforLvAdapter);

        askforLvAdapter.notifyDataSetChanged();

        ask_for_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                xy = position + "";
                Log.i("xy", xy);
                sc_tv4.setText(askfor_list.get(position));
                askforLvAdapter.setSelectItem(position);
                askforLvAdapter.notifyDataSetChanged();
            }
        });

        // Loads the next page only when scrolling stops with the last item visible, no short page
        // has arrived, and no scroll or pull load is running. isRefresh is set before loadMore, so
        // a second idle event cannot start a parallel request.
        list_gv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                //滚动到底部时，如果不处于刷新状态
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && absListView.getLastVisiblePosition() == absListView.getCount() - 1
                        && !islast
                        && !isRefresh) {

                    // botton_ll is the footer shown during a load; every handler outcome of the
                    // list request hides it again.
                    botton_ll.setVisibility(View.VISIBLE);
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        // The lock is on the listener object, not the activity. The isRefresh check is what keeps
        // a pull from starting while a scroll load runs; refresh then restarts from page 1.
        list_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    if (!isRefresh) {
                        isRefresh = true;
                        refresh();
                    }
                }
            }
        });

        // Only the upper bound gets the 1500 cap; the start amount is not limited here.
        end_money_et.addTextChangedListener(editclick);
    }

    /**
     * Caps the end price at 1500: typing 2000 leaves "1500" in the field. setText fires this
     * watcher again, which then reads 1500 and stops. An empty field returns at once.
     */
    private TextWatcher editclick = new TextWatcher() {//结束金额最多为1500

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


        }

        @Override
        public void afterTextChanged(Editable editable) {
            String s = end_money_et.getText().toString();
            if (s.equals("")) {
                return;
            }
            int end = Integer.parseInt(s);
            if (end > 1500) {
                end_money_et.setText("1500");
            }
        }
    };
    /**
     * The title's screen button opens the filter drawer.
     */
    View.OnClickListener searchOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            OpenRightMenu();
        }
    };

    /**
     * Returns the query fields to their defaults and reloads through showBottom(1), which sets
     * order to "7" again and restarts from page 1. jp, ishb, iscard, submit and the drawer's
     * visible selections keep their values.
     */
    View.OnClickListener clickOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            key = "";
            dp="";
            ca1 = "";
            ca2 = "";
            order = "7";
            ml = "0";
            lq = "0";
            xy = "0";
            smoney = "";
            emoney = "";
            pageIndex = 1;
            pageSize = 8;
            showBottom(1);
        }
    };
    /**
     * Opens the search screen with the current text. isShowType is passed as the String "1" when
     * isShow is on and "2" when it is off.
     */
    View.OnClickListener twollOnclcik = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(ListActivity.this, SearchActivity.class);
            intent.putExtra("key", key);
            intent.putExtra("shopptype", 1);
            intent.putExtra("isShowType", isShow ? "1" : "2");
            Log.i("list_onclick_isShowType", isShow ? "1" : "2");
            startActivity(intent);
        }
    };

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the main
     * thread; every view update from the worker threads goes through it. An exception in any case
     * is caught and logged, which leaves the indicators as they were.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    //获取一级分类集合
                    case GET_ONECLASSIFY_SUCCESS:
                        // Prepends an all-categories entry with an empty id, then hands the list
                        // to the adapter. list_one keeps the entry, so click positions match
                        // adapter rows.
                        ClassifyInfo info = new ClassifyInfo();
                        info.setScatalogs_name("全部");
                        info.setNcatalogs_id("");
                        list_one.add(0, info);
                        classifyLvAdapter.addSubList(list_one);
                        classifyLvAdapter.notifyDataSetChanged();
                        break;
                    case GET_ONECLASSIFY_FALL:
                        break;
                    case GET_SYSTEMPARAMETER_SUCCESS1:

                        // A null or empty notice hides the notice bar.
                        if (SystemDeploy1 != null && !SystemDeploy1.equals("")) {
                            list_tips_ll.setVisibility(View.VISIBLE);
                            list_tips_tv.setText(SystemDeploy1);
                        } else {
                            list_tips_ll.setVisibility(View.GONE);
                        }
                        break;
                    case GET_SYSTEMPARAMETER_FAILD1:
                        break;
                    case GET_SYSTEMPARAMETER_SUCCESS2:
                        // A non-empty SystemDeploy2 starts a list request directly. An empty one
                        // is handled like a failure and shows the empty hint if the grid has
                        // nothing.
                        if (SystemDeploy2!=null&&!SystemDeploy2.equals("")) {
                            new Thread(getListRunnable).start();
                        } else {
                            // The empty hint appears only when the grid has no items. The click_tv
                            // checks run in order, so after a submit the all-products button shows
                            // even when both category ids are set.
                            if (lvAdapter == null || lvAdapter.getCount() == 0) {
                                ll_no_hint.setVisibility(View.VISIBLE);
                                tips_tv.setText("没有找到相关的商品哦~");
                                if (!ca1.equals("") && !ca2.equals("")) {
                                    click_tv.setVisibility(View.GONE);
                                }
                                if (submit.equals("yes")) {
                                    Log.i("yes", "yes");
                                    click_tv.setVisibility(View.VISIBLE);
                                    click_tv.setText("全部商品");
                                }
                            }
                            ll_load.setVisibility(View.GONE);
                            list_sw.setRefreshing(false);

                            botton_ll.setVisibility(View.GONE);
                        }
                        break;
                    case GET_SYSTEMPARAMETER_FAILD2:

                        // Same empty-state handling as the empty SystemDeploy2 case.
                        if (lvAdapter == null || lvAdapter.getCount() == 0) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有找到相关的商品哦~");
                            if (!ca1.equals("") && !ca2.equals("")) {
                                click_tv.setVisibility(View.GONE);
                            }
                            if (submit.equals("yes")) {
                                Log.i("yes", "yes");
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部商品");
                            }
                        }
                        ll_load.setVisibility(View.GONE);
                        list_sw.setRefreshing(false);

                        botton_ll.setVisibility(View.GONE);
                        break;
                    //没有网络
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        // Every request thread sends this code when offline, so it can hide the
                        // indicators while a list load is still running. Clearing isRefresh lets
                        // the next scroll or pull try again; the grid keeps its items.
                        ll_load.setVisibility(View.GONE);
                        list_sw.setRefreshing(false);
                        isRefresh = false;
                        botton_ll.setVisibility(View.GONE);

                        break;
                    //获取商品列表成功
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        // After refresh, which clears the adapter first, the first page fills an
                        // empty grid; later pages are appended to it.
                        ll_no_hint.setVisibility(View.GONE);
                        lvAdapter.addSubList(data_list);
                        lvAdapter.notifyDataSetChanged();

                        list_sw.setRefreshing(false);
                        isRefresh = false;
                        botton_ll.setVisibility(View.GONE);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HAVA_ZILIAO_SUCCESS:
                        Log.i("SYS_IS_PROD_ZP_A", GlobalParams.SYS_IS_PROD_ZP_A);
                        // A getSuccess of "N" hides the show switch. Otherwise isShow follows
                        // SYS_IS_PROD_ZP_A when isShowType is 0 or 1, and SYS_IS_PROD_SHOW_OPEN_A
                        // decides the switch's visibility last.
                        if (havaziliao.getSuccess().equals("N")) {
                            show_ll.setVisibility(View.GONE);
                        } else {
                            show_ll.setVisibility(View.VISIBLE);
                            if (isShowType == 0) {
                                if (GlobalParams.SYS_IS_PROD_ZP_A.equals("Y")) {
                                    setShow(true);
                                } else {
                                    setShow(false);
                                }
                            } else if(isShowType == 1){
                                if (GlobalParams.SYS_IS_PROD_ZP_A.equals("Y")) {
                                    setShow(true);
                                } else {
                                    setShow(false);
                                }
                            }
                            if(GlobalParams.SYS_IS_PROD_SHOW_OPEN_A.equals("Y")){
                                show_ll.setVisibility(View.VISIBLE);
                            }else {
                                show_ll.setVisibility(View.GONE);
                            }
                        }
                        // For types 1 to 3, showBottom sets isShow again from that tab's flag and
                        // then starts the first load; for other types the choice made above is
                        // what the request carries.
                        showBottom(type);

                        ll_load.setVisibility(View.GONE);

                        break;
                    case HAVA_ZILIAO_FALL:
                        // A failed check hides the loader but starts no list load here, so the
                        // grid stays empty until a tab, pull or submit triggers one.
                        ll_load.setVisibility(View.GONE);
                        break;
                    //最后一页
                    case 104:
                        // Sent right after the success message for a page shorter than pageSize.
                        // The looper handles both in the order sent, so the items are added before
                        // loads stop.
                        islast = true;
                        break;
                    //获取商品列表失败
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        // An empty or failed page. Example with 16 items in all: pages 1 and 2 are
                        // full and move pageIndex to 3, page 3 comes back empty and lands here,
                        // islast stays false, and the next scroll to the bottom asks for page 3
                        // again.
                        isRefresh = false;
                        if (lvAdapter == null || lvAdapter.getCount() == 0) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有找到相关的商品哦~");
                            if (!ca1.equals("") && !ca2.equals("")) {
                                click_tv.setVisibility(View.GONE);
                            }
                            if (submit.equals("yes")) {
                                Log.i("yes", "yes");
                                click_tv.setVisibility(View.VISIBLE);
                                click_tv.setText("全部商品");
                            }
                        }
                        ll_load.setVisibility(View.GONE);
                        list_sw.setRefreshing(false);

                        botton_ll.setVisibility(View.GONE);
                        break;


                    default:
                        break;
                }

            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };


    //    获取搜索商品列表
    Runnable getListRunnable = new Runnable() {
        // Runs on a new thread per loadMore call or per non-empty SystemDeploy2 reply. It reads
        // the query fields as they are at that moment, so a change made while a request runs only
        // affects the next one.
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(ListActivity.this)) {
                    //没有网络
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("key",key + "...");
                    Log.i("ca1",ca1 + "...");
                    Log.i("ca2",ca2 + "...");
                    Log.i("order",order + "...");
                    Log.i("lq",lq + "...");
                    Log.i("ml",ml + "...");
                    Log.i("xy",xy + "...");
                    Log.i("smoney",smoney + "...");
                    Log.i("emoney",emoney + "...");
                    Log.i("jp",jp + "...");
                    Log.i("ishb",ishb ? "Y" : "" + "...");
                    Log.i("iscard",iscard ? "Y" : "" + "...");
                    Log.i("isShow",isShow ? "Y" : "N" + "...");
                    Log.i("isShow",isShow + "...");
                    Log.i("SystemDeploy2",SystemDeploy2 + "...");

                    Log.i("dp",dp + "...");
                    // Boolean filters become strings here: ishb and iscard as "Y" or "", isShow as
                    // "Y" or "N". The fifth argument is always empty.
                    data_list = data.getListInfo(key, ca1, ca2, order, "", lq, ml, xy, smoney, emoney, jp, ishb ? "Y" : "", iscard ? "Y" : "", isShow ? "Y" : "N", pageIndex, pageSize,SystemDeploy2,dp);
                    // A null and an empty reply both count as failure, so an empty last page is
                    // reported the same way as an error.
                    if (data_list == null || data_list.isEmpty()) {
                        //请求失败
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    } else {
                        //请求成功
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                        // Example with pageSize 8: a page of 5 items sends 104 and pageIndex
                        // stays; a page of 8 moves pageIndex on by one. pageIndex changes on this
                        // worker thread after the success message is already queued.
                        if (data_list.size() < pageSize) {
                            //最后一页
                            handler.sendEmptyMessage(104);
                        } else {
                            pageIndex++;
                        }
                    }
                }
            } catch (Exception e) {
                Log.v("获取商品列表", e.toString());
                //请求失败
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };


    //获取商品分类一级
    Runnable getClassifyOneRunnable = new Runnable() {
        // Stores the reply of getClassifyInfo in list_one before posting. A null or empty reply
        // and an exception both post GET_ONECLASSIFY_FALL, which changes nothing on screen.
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(ListActivity.this)) {
                    //没有网络
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    list_one = data.getClassifyInfo(1, 1000, "0");

                    if (list_one == null || list_one.isEmpty()) {
                        //请求失败
                        handler.sendEmptyMessage(GET_ONECLASSIFY_FALL);
                    } else {
                        //请求成功
                        handler.sendEmptyMessage(GET_ONECLASSIFY_SUCCESS);
                    }
                }
            } catch (Exception e) {
                Log.v(" 获取商品分类一级", e.toString());
                //请求失败
                handler.sendEmptyMessage(GET_ONECLASSIFY_FALL);
            }
        }
    };

//    获取系统参数相关信息
    Runnable getSystemParameterRunnable = new Runnable() {
        // Requests the configuration keys in one pipe-separated string. The reply is not passed to
        // the handler; the key names match the GlobalParams flags that showBottom, the popup and
        // the account check read. An exception is only logged.
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(ListActivity.this)) {
                    //没有网络
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    mData.getSystemDeployNew("SYS_IS_PROD_ZP_A|SYS_IS_PROD_ZP_XL_A|SYS_IS_PROD_ZP_ZX_A|SYS_IS_PROD_ZP_JJDDG_A|SYS_IS_PROD_ZP_JLGDD_A");
                }
            } catch (Exception e) {
                Log.v("获取系统参数", e.toString());
            }
        }
    };

    Runnable getSystemParameterRunnable1 = new Runnable() {
        // Fetches the notice text. Null posts the failure code, which changes nothing; any
        // non-null value, even "", posts success and the handler decides visibility. An exception
        // only logs and posts nothing.
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(ListActivity.this)) {
                    //没有网络
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    SystemDeploy1 = mData.getSystemDeploy1("SM_PROD_LIST_NOTICE");
                    if (SystemDeploy1 != null) {
                        //请求成功
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_SUCCESS1);
                    } else {
                        //请求失败
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD1);
                    }
                }
            } catch (Exception e) {
                Log.v("获取系统参数", e.toString());
            }
        }
    };

    Runnable getSystemParameterRunnable2 = new Runnable() {
        // Fetches SystemDeploy2. A non-null reply posts success, whose handler starts the list
        // request when the value is non-empty; null posts the failure that shows the empty hint.
        // An exception is only logged, so the loader stays visible.
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(ListActivity.this)) {
                    //没有网络
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    SystemDeploy2 = mData.getSystemDeploy1("SYS_PROD_XZCODE");
                    if (SystemDeploy2 != null) {
                        //请求成功
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_SUCCESS2);
                    } else {
                        //请求失败
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD2);
                    }
                }
            } catch (Exception e) {
                Log.v("获取系统参数", e.toString());
            }
        }
    };

    //判断当前账号是否有淘宝补全资料
    Runnable havaziliaoRunnable = new Runnable() {
        // Runs the havaziliao account check. A null reply or an exception posts HAVA_ZILIAO_FALL,
        // and success leaves the reply in havaziliao for the handler.
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(ListActivity.this)) {
                    //没有网络
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    havaziliao = mData.havaziliao();
                    if (havaziliao != null) {
                        //请求成功
                        handler.sendEmptyMessage(HAVA_ZILIAO_SUCCESS);
                    } else {
                        //请求失败
                        handler.sendEmptyMessage(HAVA_ZILIAO_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 判断当前账号是否有淘宝补全资料", e.toString());
                //请求失败
                handler.sendEmptyMessage(HAVA_ZILIAO_FALL);
            }
        }
    };

    /**
     * Restarts paging: clears islast and the adapter, then requests page 1. It does not set
     * isRefresh; the scroll and pull listeners set it themselves, while tab, popup and submit
     * calls start a load without it.
     */
    private void refresh() {
        islast = false;
        pageIndex = 1;
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
        list_gv.scrollTo(0, 0);
    }

    /**
     * Each call starts a new thread with no guard of its own; only the scroll and pull listeners
     * check isRefresh first.
     */
    private void loadMore() {
        new Thread(getListRunnable).start();
    }


    /**
     * Dispatches taps by view id. Tab taps reload at once, section headers only expand or
     * collapse, and the support and show buttons change fields and styles but wait for submit.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.list_comprehensive_ll:
                showBottom(1);
                break;
            case R.id.list_sales_ll:
                showBottom(2);
                break;
            case R.id.list_new_ll:
                showBottom(3);
                break;
            case R.id.list_move_ll:
                // Below Android 7.0 the popup drops below the header at its full-window size. From
                // 7.0 on, its height is set to the space between the header's bottom and the
                // screen's bottom before it is shown, e.g. 1920 - 400 = 1520 pixels.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    popupWindow.showAsDropDown(list_head_ll);
                } else {
                    Rect visibleFrame = new Rect(); // 获取可见区域高度
                    list_head_ll.getGlobalVisibleRect(visibleFrame);
                    int height = list_head_ll.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                    popupWindow.setHeight(height);
                    popupWindow.showAsDropDown(list_head_ll, 0, 0);
                }
                // showBottom1 only restyles the move tab; order and the list stay as they are
                // until a popup row is picked.
                showBottom1(4);
                break;

            case R.id.list_close_ll:
                CloseRightMenu();
                break;
            case R.id.list_classify_ll:
                // A header tap toggles its list between shown (arrow common_top) and hidden
                // (common_bottom); the next four sections repeat this pattern.
                if (classifyState) {
                    classify_iv.setImageResource(R.drawable.common_top);
                    classify_lv.setVisibility(View.VISIBLE);
                    classifyState = false;
                } else {
                    classify_iv.setImageResource(R.drawable.common_bottom);
                    classify_lv.setVisibility(View.GONE);
                    classifyState = true;
                }
                break;
            case R.id.list_whether_ll:
                if (whetherState) {
                    whether_iv.setImageResource(R.drawable.common_top);
                    whether_lv.setVisibility(View.VISIBLE);
                    whetherState = false;
                } else {
                    whether_iv.setImageResource(R.drawable.common_bottom);
                    whether_lv.setVisibility(View.GONE);
                    whetherState = true;
                }
                break;
            case R.id.list_buy_type_ll:
                if (buytypeState) {
                    buy_type_iv.setImageResource(R.drawable.common_top);
                    buy_type_lv.setVisibility(View.VISIBLE);
                    buytypeState = false;
                } else {
                    buy_type_iv.setImageResource(R.drawable.common_bottom);
                    buy_type_lv.setVisibility(View.GONE);
                    buytypeState = true;
                }
                break;
            case R.id.list_ask_for_ll:
                if (askforState) {
                    ask_for_iv.setImageResource(R.drawable.common_top);
                    ask_for_lv.setVisibility(View.VISIBLE);
                    askforState = false;
                } else {
                    ask_for_iv.setImageResource(R.drawable.common_bottom);
                    ask_for_lv.setVisibility(View.GONE);
                    askforState = true;
                }
                break;
            case R.id.list_buy_dptype_ll:
                if (dptypeState) {
                    buy_type_dpiv.setImageResource(R.drawable.common_top);
                    buy_type_dplv.setVisibility(View.VISIBLE);
                    dptypeState = false;
                } else {
                    buy_type_dpiv.setImageResource(R.drawable.common_bottom);
                    buy_type_dplv.setVisibility(View.GONE);
                    dptypeState = true;
                }
                break;
            case R.id.list_support1_tv:
                // Each support toggle flips its flag and swaps its style between common_tone (on)
                // and common_three (off).
                if (ishb) {
                    ishb = false;
                    support1_tv.setTextColor(getResources().getColor(R.color.common_three));
                    support1_tv.setBackgroundResource(R.drawable.support2_bg);
                } else {
                    ishb = true;
                    support1_tv.setTextColor(getResources().getColor(R.color.common_tone));
                    support1_tv.setBackgroundResource(R.drawable.support1_bg);
                }
                break;
            case R.id.list_support2_tv:
                if (iscard) {
                    iscard = false;
                    support2_tv.setTextColor(getResources().getColor(R.color.common_three));
                    support2_tv.setBackgroundResource(R.drawable.support2_bg);
                } else {
                    iscard = true;
                    support2_tv.setTextColor(getResources().getColor(R.color.common_tone));
                    support2_tv.setBackgroundResource(R.drawable.support1_bg);
                }
                break;
            case R.id.list_show1_tv:
                // The show buttons only set isShow; the grid reloads after submit or a tab change.
                setShow(false);
                break;
            case R.id.list_show2_tv:
                setShow(true);
                break;
            case R.id.list_reset_tv:
                // Clears the price inputs, but smoney and emoney keep their values until submit
                // reads the fields again. Reset does not reload the grid.
                start_money_et.setText("");
                end_money_et.setText("");

                support1_tv.setTextColor(getResources().getColor(R.color.common_three));
                support1_tv.setBackgroundResource(R.drawable.support2_bg);
                support2_tv.setTextColor(getResources().getColor(R.color.common_three));
                support2_tv.setBackgroundResource(R.drawable.support2_bg);


                // Runs the per-section reset unless all five codes are already "", as after an
                // earlier reset. The first reset always runs it, since lq, ml and xy start as "0".
                // Codes become "" here rather than "0", and ishb and iscard are cleared only
                // inside this branch.
                if (ca1.equals("") && lq.equals("") && ml.equals("") && xy.equals("")&&dp.equals("")) {
                } else {
                    ca1 = "";
                    classifyLvAdapter.setSelectItem(0);
                    classifyLvAdapter.notifyDataSetChanged();
                    classifyState = true;
                    classify_lv.setVisibility(View.GONE);
                    classify_iv.setImageResource(R.drawable.common_bottom);

                    lq = "";
                    whetherLvAdapter.setSelectItem(0);
                    whetherLvAdapter.notifyDataSetChanged();
                    whetherState = true;
                    whether_lv.setVisibility(View.GONE);
                    whether_iv.setImageResource(R.drawable.common_bottom);

                    ml = "";
                    buytypeLvAdapter.setSelectItem(0);
                    buytypeLvAdapter.notifyDataSetChanged();
                    buytypeState = true;
                    buy_type_lv.setVisibility(View.GONE);
                    buy_type_iv.setImageResource(R.drawable.common_bottom);

                    dp = "";
                    dptypeLvAdapter.setSelectItem(0);
                    dptypeLvAdapter.notifyDataSetChanged();
                    dptypeState = true;
                    buy_type_dplv.setVisibility(View.GONE);
                    buy_type_dpiv.setImageResource(R.drawable.common_bottom);

                    xy = "";
                    askforLvAdapter.setSelectItem(0);
                    askforLvAdapter.notifyDataSetChanged();
                    askforState = true;
                    ask_for_lv.setVisibility(View.GONE);
                    ask_for_iv.setImageResource(R.drawable.common_bottom);

                    ishb = false;
                    iscard = false;

                    sc_tv1.setText("全部");
                    sc_tv2.setText("不限制");
                    sc_tv3.setText("不限制");
                    sc_tv4.setText("不限制");
                    sc_dptv3.setText("不限制");
                }

                break;
            case R.id.list_submit_tv:
                // Reads the price bounds as typed, trimmed, and marks the result as filtered. It
                // then restarts from page 1 and closes the drawer.
                smoney = start_money_et.getText().toString().trim();
                emoney = end_money_et.getText().toString().trim();
                ll_load.setVisibility(View.VISIBLE);
                submit = "yes";
                refresh();
                CloseRightMenu();
                break;
            case R.id.list_tips_close_tv:
                list_tips_ll.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the sort popup once at full window size. It is focusable, and a non-null background
     * with outside touch enabled lets a touch outside close it. Row 0 is highlighted at first.
     */
    private void initPwMove() {
        PwView = getLayoutInflater().inflate(R.layout.pw_common_listview, null, false);
        popupWindow = new PopupWindow(PwView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        pw_common_listview = (ListView) PwView.findViewById(R.id.pw_common_listview);
        pw_common_lv_item_ll = (LinearLayout) PwView.findViewById(R.id.pw_common_lv_item_ll);

        move_list = new ArrayList<>();
        move_list.add("商品价值从低到高");
        move_list.add("奖励从高到低");

        PwLvAdapter = new ListMovePwAdapter(ListActivity.this, move_list);
        pw_common_listview.setAdapter(PwLvAdapter);

        PwLvAdapter.notifyDataSetChanged();
        PwLvAdapter.setSelectItem(0);
        //选择点击context外dismiss
        pw_common_lv_item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Picking a row sets order ("3" for row 0, "6" for row 1) and sets isShow from that row's
        // configuration flag, then restarts from page 1. The move tab keeps the highlight given by
        // showBottom1.
        pw_common_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // move_select records the chosen row's label; the move tab's text is not changed
                // here.
                move_select = move_list.get(position);
                Log.i("move_select", move_select);

                PwLvAdapter.setSelectItem(position);
                PwLvAdapter.notifyDataSetChanged();
                PwLvAdapter.setSelectItem(position);
                popupWindow.dismiss();
                if (position == 0) {
                    order = "3";
                    if(GlobalParams.SYS_IS_PROD_ZP_JJDDG_A.equals("Y")){
                        isShow=true;
                        setShow(true);
                    }else {
                        isShow=false;
                        setShow(false);
                    }
                }

                if (position == 1) {
                    order = "6";
                    if(GlobalParams.SYS_IS_PROD_ZP_JLGDD_A.equals("Y")){
                        isShow=true;
                        setShow(true);
                    }else {
                        isShow=false;
                        setShow(false);
                    }
                }

                // This check comes after the row's flag, so a logged-out user always loads with
                // isShow off.
                if(GlobalParams.TOKEN==null){
                    isShow=false;
                    setShow(false);
                }

                refresh();
            }
        });
    }

    /**
     * Marks one sort tab, sets order and isShow for it, and reloads from page 1. Codes 1 to 3 set
     * order to "7", "0" or "1" and read SYS_IS_PROD_ZP_A, SYS_IS_PROD_ZP_XL_A or
     * SYS_IS_PROD_ZP_ZX_A. Code 4 only highlights the move tab and keeps order and isShow; any
     * other code clears every highlight and still reloads. Example: code 2 with
     * SYS_IS_PROD_ZP_XL_A "Y" and a token loads with order "0" and isShow on.
     */
    private void showBottom(int code) {
        // Every tab returns to the plain style first, so only the chosen one ends up highlighted.
        comprehensive_ll.setBackgroundResource(0);
        sales_ll.setBackgroundResource(0);
        new_ll.setBackgroundResource(0);
        move_ll.setBackgroundResource(0);
        move_iv.setImageResource(R.drawable.list_bottom_back);

        comprehensive_tv.setTextColor(getResources().getColor(R.color.common_three));
        sales_tv.setTextColor(getResources().getColor(R.color.common_three));
        new_tv.setTextColor(getResources().getColor(R.color.common_three));
        move_tv.setTextColor(getResources().getColor(R.color.common_three));

        switch (code) {
            case 1:
                order = "7";
                comprehensive_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                comprehensive_tv.setTextColor(getResources().getColor(R.color.common_tone));
                Log.i("isShowType", isShowType+"");
                Log.i("SYS_IS_PROD_ZP_A", GlobalParams.SYS_IS_PROD_ZP_A+"");
                if (GlobalParams.SYS_IS_PROD_ZP_A.equals("Y")) {
                    isShow = true;
                    setShow(true);
                } else {
                    isShow = false;
                    setShow(false);
                }
                break;
            case 2:
                order = "0";
                sales_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                sales_tv.setTextColor(getResources().getColor(R.color.common_tone));
                if (GlobalParams.SYS_IS_PROD_ZP_XL_A.equals("Y")) {
                    isShow = true;
                    setShow(true);
                } else {
                    isShow = false;
                    setShow(false);
                }
                break;
            case 3:
                order = "1";
                new_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                new_tv.setTextColor(getResources().getColor(R.color.common_tone));
                if (GlobalParams.SYS_IS_PROD_ZP_ZX_A.equals("Y")) {
                    isShow = true;
                    setShow(true);
                } else {
                    isShow = false;
                    setShow(false);
                }
                break;
            case 4:
                move_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                move_iv.setImageResource(R.drawable.list_bottom_theme);
                move_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
        }
        ll_load.setVisibility(View.VISIBLE);
        // Without a token, isShow is forced off whatever the tab flag said. This runs before
        // refresh, so the request carries "N".
        if(GlobalParams.TOKEN==null){
            isShow=false;
            setShow(false);
        }
        refresh();
    }

    /**
     * Same styling and order choice as showBottom, but with no isShow change and no reload; used
     * when the sort popup opens.
     */
    private void showBottom1(int code) {
        comprehensive_ll.setBackgroundResource(0);
        sales_ll.setBackgroundResource(0);
        new_ll.setBackgroundResource(0);
        move_ll.setBackgroundResource(0);
        move_iv.setImageResource(R.drawable.list_bottom_back);

        comprehensive_tv.setTextColor(getResources().getColor(R.color.common_three));
        sales_tv.setTextColor(getResources().getColor(R.color.common_three));
        new_tv.setTextColor(getResources().getColor(R.color.common_three));
        move_tv.setTextColor(getResources().getColor(R.color.common_three));

        switch (code) {
            case 1:
                order = "7";
                comprehensive_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                comprehensive_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2:
                order = "0";
                sales_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                sales_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 3:
                order = "1";
                new_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                new_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 4:
                move_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                move_iv.setImageResource(R.drawable.list_bottom_theme);
                move_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
        }

    }

    /**
     * Stores isShow and swaps the two show buttons' styles so the selected one uses common_tone
     * and support1_bg; it does not reload.
     */
    private void setShow(boolean code) {
        Log.v("setShow_show",code+"");
        isShow = code;
        if (code) {
            show1_tv.setTextColor(getResources().getColor(R.color.common_three));
            show1_tv.setBackgroundResource(R.drawable.support2_bg);

            show2_tv.setTextColor(getResources().getColor(R.color.common_tone));
            show2_tv.setBackgroundResource(R.drawable.support1_bg);
        } else {
            show1_tv.setTextColor(getResources().getColor(R.color.common_tone));
            show1_tv.setBackgroundResource(R.drawable.support1_bg);

            show2_tv.setTextColor(getResources().getColor(R.color.common_three));
            show2_tv.setBackgroundResource(R.drawable.support2_bg);
        }
    }


    //侧拉menu
    public void OpenRightMenu() {
        // Scrolls the drawer's content to the top before opening, so each opening starts at the
        // first section; the drawer is then left unlocked.
        list_sv.scrollTo(0, 0);
        list_dl.openDrawer(Gravity.RIGHT); //打开右边的抽屉
        list_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT); //右边的抽屉可以拉开
    }

    public void CloseRightMenu() {
        // Closes the right drawer and leaves it unlocked, so it can still be dragged open.
        list_dl.closeDrawer(Gravity.RIGHT); //关闭右边的抽屉
        list_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

}
