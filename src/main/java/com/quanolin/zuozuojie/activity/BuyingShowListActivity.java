/*
 * Shows a paged grid of buyer-show or model entries, chosen by the "name" launch extra, and lets
 * the user sort it with tab headers and a sort popup and filter it from a right-hand drawer. Every
 * sort and filter choice is kept in string fields that getListRunnable reads on a worker thread
 * when it calls ClassifyData.getBuyingShowListInfo; replies come back as Handler messages on the
 * main thread and are appended to BuyingShowListAdapter. A new query must go through refresh(),
 * which bumps listRequest so replies from older threads are dropped, resets pageIndex to 1 and
 * clears the grid before loadMore() starts the fetch. isRefresh and islast keep scroll paging and
 * pull-to-refresh from starting a load while one is running or after a short page has ended the
 * list. Two more threads started in onCreate fill the category list and the notice bar through the
 * same handler.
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
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.BuyingShowListAdapter;
import com.quanolin.zuozuojie.adapter.CommonScreenLvAdapter;
import com.quanolin.zuozuojie.adapter.ListClassifyLvAdapter;
import com.quanolin.zuozuojie.adapter.ListMovePwAdapter;
import com.quanolin.zuozuojie.http.ClassifyData;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.BuyingShowListInfo;
import com.quanolin.zuozuojie.model.ClassifyInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleInputView;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

public class BuyingShowListActivity extends CommonActivity implements View.OnClickListener {
    //属性
    private String key = "", name = "";
    //数据
    private String order = "1", ca1 = "", ac1 = "0", lq = "0", th = "", sppj = "", smoney = "", emoney = "",
            submit = "", SystemDeploy1;
    /**
     * ishb and iscard are the two toggle chips in the drawer and are sent to the list query as "Y"
     * when on and "" when off.
     */
    private boolean ishb = false, iscard = false, isShow = false;
    /**
     * pageIndex is the 1-based page the next fetch asks for and pageSize the rows per page; a
     * reply with fewer than pageSize rows ends paging for the current query.
     */
    private int pageIndex = 1, pageSize = 8, visibleLastIndex = 0;
    /**
     * Top-level categories filled by getClassifyOneRunnable; once GET_ONECLASSIFY_SUCCESS is
     * handled, index 0 holds a "全部" entry with an empty id, so positions here match rows of
     * classify_lv.
     */
    private List<ClassifyInfo> list_one;
    /**
     * data serves the list and category requests, mData the notice text; both are called only from
     * worker threads.
     */
    private ClassifyData data;
    private MyData mData;
    /**
     * islast is set by message 104 after a short page and blocks further scroll paging until
     * refresh() clears it; isRefresh is true while a list request is outstanding and is cleared by
     * each list reply handled for the current request.
     */
    private boolean islast, isRefresh;
    /**
     * Generation counter for list queries: refresh() increments it, each fetch thread captures it,
     * and every list reply carries it in arg1. The handler ignores replies whose number no longer
     * matches, so a slow answer to an old filter cannot land in a newer list.
     */
    private int listRequest;
    private BuyingShowListAdapter lvAdapter;
    //视图
    private TitleInputView list_titleview;
    private LinearLayout list_tips_ll, comprehensive_ll, sales_ll, new_ll, move_ll, close_ll/*关闭*/
            , classify_ll/*商品分类*/, whether_ll/*收藏状态*/, forum_ll/*论坛状态*/,
            returngoods_ll/*是否允许退货*/, video_ll, botton_ll, show_ll/*显示方式*/;
    private ImageView list_tips_close_tv, move_iv, classify_iv/*商品分类加号*/,
            whether_iv/*是收藏状态加号*/, forum_iv/*论坛状态加号*/,
            returngoods_iv/*是否允许退货加号*/, video_iv;
    private TextView list_tips_tv, comprehensive_tv, sales_tv, new_tv, move_tv,
            sc_tv1/*商品分类选项卡*/, sc_tv2/*收藏状态选项卡*/, sc_tv3/*是否允许退货选项卡*/, sc_tv4,
            sc_tv5/*论坛状态选项卡*/, money_tv;
    private ClearEditText start_money_et/*最低价*/, end_money_et;/*最高价*/
    private TextView support1_tv, support2_tv, show1_tv/*显示方式一*/, show2_tv,
            reset_tv, submit_tv;
    private MyListView classify_lv/*商品分类列表*/, whether_lv/*收藏状态列表*/, forum_lv/*论坛状态列表*/,
            returngoods_lv/*是否允许退货列表*/, video_lv;
    private DrawerLayout list_dl;
    private LinearLayout list_ll, list_head_ll;
    private GridViewWithHeaderAndFooter list_gv;
    private SwipeRefreshLayout list_sw;
    private ScrollView list_sv;
    private View listviewFooter, listviewFooterEnd;
    /**
     * One adapter per drawer section; each marks the chosen row through setSelectItem and is reset
     * to row 0 by the reset button.
     */
    private CommonScreenLvAdapter actLvAdapter, forumLvAdapter, whetherLvAdapter, returngoodsLvAdapter, videoLvAdapter, shenduLvAdapter;
    private ListClassifyLvAdapter classifyLvAdapter;
    /**
     * Each flag is true while its drawer section is collapsed; onClick flips it and swaps the
     * arrow between common_bottom (collapsed) and common_top (expanded).
     */
    private boolean classifyState = true, forumState = true, whetherState = true, returngoodsState = true, videoState = true, actState = true, shenduState = true;

    /**
     * Option labels for the drawer sections; the item listeners read the tapped label or position
     * from these lists to set the matching query field.
     */
    private List<String> forum_list = null, whether_list = null, returngoods_list = null, video_list = null, act_list = null, shendu_list = null;

    private TextView act_tv, shendu_tv;

    private ImageView act_iv, shendu_iv;

    private MyListView act_lv, shendu_lv;

    private LinearLayout act_ll, shendu_ll;

    /**
     * act_select holds the label picked in the act list and act the code sent to the server: ""
     * for no limit, "A" or "B" for the other two entries.
     */
    private String act_select = "全部", act = "";

    /**
     * shendu_select holds the picked label and shendu the code sent to the server: "" for "全部",
     * "Y" or "N" otherwise.
     */
    private String shendu_select = "全部", shendu = "";

    /**
     * These two pairs of codes are used only by the notice and category threads; list replies use
     * the HandlerKeys codes plus the literal 104.
     */
    private static final int GET_SYSTEMPARAMETER_SUCCESS1 = 3;
    private static final int GET_SYSTEMPARAMETER_FAILD1 = 4;

    private static final int GET_ONECLASSIFY_SUCCESS = 1;
    private static final int GET_ONECLASSIFY_FALL = 2;

    private View PwView = null;

    /**
     * Sort menu built once by initPwMove; onCreate calls initPwMove before any click can reach the
     * move tab, so popupWindow is set when onClick shows it.
     */
    private PopupWindow popupWindow = null;

    private ListView pw_common_listview;

    private ListMovePwAdapter PwLvAdapter;

    private LinearLayout pw_common_lv_item_ll;

    private boolean visible = true;

    private List<String> move_list = null;

    /**
     * Label of the last chosen sort entry; the order code itself is written to order in the
     * popup's item listener.
     */
    private String move_select = "价值从高到低";

    /**
     * Reads the launch extras, builds views and the sort popup, then starts the category and
     * notice threads and finally calls showBottom(1), which highlights the composite tab, sets
     * order to "1" and, through refresh(), starts the first list fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buying_show_list);
        // sppj becomes "Y" whenever a "sppj" extra is present, whatever its value, and "" when it
        // is absent; the video section can later override it.
        sppj = getIntent().getStringExtra("sppj") == null ? "" : "Y";
        key = getIntent().getStringExtra("key");
        name = getIntent().getStringExtra("name");

        data  = new ClassifyData();
        mData = new MyData();
        initTips();
        initView();
        initPwMove();

        // ll_load comes from CommonActivity and is hidden again by whichever list reply is handled
        // for the current request.
        ll_load.setVisibility(View.VISIBLE);
        // The category and notice threads touch no views; their results reach the UI only as
        // handler messages.
        new Thread(getClassifyOneRunnable).start();/*获取商品分类*/
        new Thread(getSystemParameterRunnable1).start();
        // Called last so the first list request starts after every view and adapter it relies on
        // exists.
        showBottom(1);
    }

    /**
     * Binds all views, sets the search-bar text from key or the mode, and installs the listeners:
     * drawer lists write straight into the query fields, the grid opens details on item taps,
     * scroll and swipe start paging or a refresh, and the max-price field gets the 1500 cap
     * watcher.
     */
    private void initView() {
        //头部搜索
        list_titleview = (TitleInputView) findViewById(R.id.list_tv);
        // The two-line text area opens SearchActivity and the screen button opens the filter
        // drawer.
        list_titleview.showTwoll(true);
        list_titleview.setTwollListener(twollOnclcik);
        list_titleview.showScreen(true);
        list_titleview.setScreenListener(searchOnclick);
        // A non-empty key is shown in the bar in the highlighted colour; otherwise the bar shows a
        // hint that depends on the mode.
        if (!key.equals("")) {
            list_titleview.showTwoTv(this.key);
            list_titleview.showTwoTvColor();
        } else {
            if (name.equals("买家秀"))
                list_titleview.showTwoTv("搜索您想要的商品");
            else
                list_titleview.showTwoTv("搜索您想要的模特");
        }
        /*注意事项提示*/
        list_tips_ll = (LinearLayout) findViewById(R.id.list_tips_ll);
        list_tips_tv = (TextView) findViewById(R.id.list_tips_tv);
        // Selected state is what lets marquee ellipsizing scroll, if the layout sets that mode on
        // the tip text.
        list_tips_tv.setSelected(true);
        list_tips_close_tv = (ImageView) findViewById(R.id.list_tips_close_tv);
        //DrawerLayout
        list_dl = (DrawerLayout) findViewById(R.id.list_dl);
        list_ll = (LinearLayout) findViewById(R.id.list_ll);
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
        //商品列表Grid
        list_sw = findViewById(R.id.list_sw);
        list_sw.setColorSchemeResources(R.color.common_tone);
        list_gv = (GridViewWithHeaderAndFooter) findViewById(R.id.list_gv);
        botton_ll = (LinearLayout) findViewById(R.id.list_botton_ll);
        //右边侧栏
        close_ll = (LinearLayout) findViewById(R.id.list_close_ll);
        //商品分类
        classify_ll = (LinearLayout) findViewById(R.id.list_classify_ll);
        sc_tv1 = (TextView) findViewById(R.id.list_right_sc_tv1);
        classify_iv = (ImageView) findViewById(R.id.list_classify_iv);
        classify_lv = (MyListView) findViewById(R.id.list_classify_lv);
        //是否收藏
        whether_ll = (LinearLayout) findViewById(R.id.list_whether_ll);
        sc_tv2 = (TextView) findViewById(R.id.list_right_sc_tv2);
        // Each section label starts at "不限", matching the first entry of its list and the default
        // value of its query field.
        sc_tv2.setText("不限");
        whether_iv = (ImageView) findViewById(R.id.list_whether_iv);
        whether_lv = (MyListView) findViewById(R.id.list_whether_lv);
        //是否允许退货
        returngoods_ll = (LinearLayout) findViewById(R.id.list_returngoods_ll);
        sc_tv3 = (TextView) findViewById(R.id.list_right_sc_tv3);
        sc_tv3.setText("不限");
        returngoods_iv = (ImageView) findViewById(R.id.list_returngoods_iv);
        returngoods_lv = (MyListView) findViewById(R.id.list_returngoods_lv);
        //视频评价
        video_ll = (LinearLayout) findViewById(R.id.list_video_ll);
        sc_tv4 = (TextView) findViewById(R.id.list_right_sc_tv4);
        sc_tv4.setText("不限");
        video_iv = (ImageView) findViewById(R.id.list_video_iv);
        video_lv = (MyListView) findViewById(R.id.list_video_lv);
        //价值筛选
        money_tv = (TextView) findViewById(R.id.list_start_money_tv);
        // The price section reuses list_start_money_tv as its title.
        money_tv.setText("价值筛选");
        forum_ll = (LinearLayout) findViewById(R.id.list_forum_ll);
        sc_tv5 = (TextView) findViewById(R.id.list_right_sc_tv5);
        sc_tv5.setText("不限");
        forum_iv = (ImageView) findViewById(R.id.list_forum_iv);
        forum_lv = (MyListView) findViewById(R.id.list_forum_lv);

        support1_tv = (TextView) findViewById(R.id.list_support1_tv);
        support2_tv = (TextView) findViewById(R.id.list_support2_tv);
        show1_tv = (TextView) findViewById(R.id.list_show1_tv);
        show2_tv = (TextView) findViewById(R.id.list_show2_tv);
        show_ll = (LinearLayout) findViewById(R.id.list_show_ll);
        start_money_et = (ClearEditText) findViewById(R.id.list_start_money_et);
        end_money_et = (ClearEditText) findViewById(R.id.list_end_money_et);
        reset_tv = (TextView) findViewById(R.id.list_reset_tv);
        submit_tv = (TextView) findViewById(R.id.list_submit_tv);
        list_sv = (ScrollView) findViewById(R.id.list_sv);
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);
        listviewFooterEnd = getLayoutInflater().inflate(R.layout.common_bottom_end, null, false);

        act_ll = (LinearLayout) findViewById(R.id.buyingshow_right_act_ll);
        act_tv = (TextView) findViewById(R.id.buyingshow_right_act_tv);
        act_iv = (ImageView) findViewById(R.id.buyingshow_right_act_iv);
        act_lv = (MyListView) findViewById(R.id.buyingshow_right_act_lv);
        act_tv.setText("不限");

        shendu_ll = (LinearLayout) findViewById(R.id.buyingshow_right_shendu_ll);
        shendu_tv = (TextView) findViewById(R.id.buyingshow_right_shendu_tv);
        shendu_iv = (ImageView) findViewById(R.id.buyingshow_right_shendu_iv);
        shendu_lv = (MyListView) findViewById(R.id.buyingshow_right_shendu_lv);
        shendu_tv.setText("不限");

        // Every drawer header, chip, tab and button below routes through this activity's onClick,
        // which tells them apart by view id.
        list_tips_close_tv.setOnClickListener(this);
        comprehensive_ll.setOnClickListener(this);
        sales_ll.setOnClickListener(this);
        new_ll.setOnClickListener(this);
        move_ll.setOnClickListener(this);
        close_ll.setOnClickListener(this);
        classify_ll.setOnClickListener(this);
        returngoods_ll.setOnClickListener(this);
        whether_ll.setOnClickListener(this);
        video_ll.setOnClickListener(this);
        forum_ll.setOnClickListener(this);
        reset_tv.setOnClickListener(this);
        support1_tv.setOnClickListener(this);
        support2_tv.setOnClickListener(this);
        show1_tv.setOnClickListener(this);
        show2_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        act_ll.setOnClickListener(this);
        shendu_ll.setOnClickListener(this);

        // click_tv sits in CommonActivity's empty-state area; its listener clears every query
        // field and reloads from the composite tab.
        click_tv.setOnClickListener(clickOnclick);

        // The second argument is "" in buyer-show mode and "Y" otherwise, the same flag later
        // passed to the list query.
        lvAdapter = new BuyingShowListAdapter(this, name.equals("买家秀") ? "" : "Y");
        // The grid gets an end footer; because the footer also counts as a grid position,
        // onItemClick checks the position before indexing the adapter list.
        list_gv.addFooterView(listviewFooterEnd);
        list_gv.setAdapter(lvAdapter);
        list_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The check passes positions below the adapter count: with 8 items lastPosition is
                // 9, so positions 0 through 7 give a difference of at least 2 and open details,
                // while position 8 or later gives 1 or less and is only logged.
                int lastPosition = lvAdapter.getCount()+1;

                Log.i("lastPosition", "" + lastPosition);
                Log.i("position", "" + position);

                if(lastPosition - position > 1) {
                    Intent intent = new Intent(BuyingShowListActivity.this, MaijiaxiuCommodityDetailsActivity.class);
                    // Position indexes the adapter list directly, which holds because no header
                    // view is added to this grid.
                    intent.putExtra("id", lvAdapter.getList().get(position).getPkid());
                    BuyingShowListActivity.this.startActivity(intent);
                } else {
                    Log.i("点击了尾部", "点击了尾部");
                }
            }
        });

        // Row 0 is marked selected up front; the rows themselves arrive later through
        // GET_ONECLASSIFY_SUCCESS.
        classifyLvAdapter = new ListClassifyLvAdapter(this);
        classify_lv.setAdapter(classifyLvAdapter);
        classifyLvAdapter.setSelectItem(0);
        classify_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ca1 takes the category id at the tapped position; the "全部" row at index 0
                // carries an empty id, so picking it clears the category filter. Like every drawer
                // choice, nothing reloads until the submit button.
                ca1 = list_one.get(position).getNcatalogs_id();
                Log.i("ca1", ca1);
                sc_tv1.setText(list_one.get(position).getScatalogs_name());
                classifyLvAdapter.setSelectItem(position);
                classifyLvAdapter.notifyDataSetChanged();
            }
        });

        forum_list = new ArrayList<>();
        forum_list.add("不限");
        forum_list.add("淘宝");
        forum_list.add("天猫");
        forumLvAdapter = new CommonScreenLvAdapter(this, forum_list);
        forum_lv.setAdapter(forumLvAdapter);
        forumLvAdapter.notifyDataSetChanged();
        forum_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ac1 is the position as text: "0" for no limit, "1" and "2" for the two
                // platforms.
                ac1 = position + "";
                sc_tv5.setText(forum_list.get(position));
                forumLvAdapter.setSelectItem(position);
                forumLvAdapter.notifyDataSetChanged();
            }
        });

        whether_list = new ArrayList<>();
        whether_list.add("不限");
        whether_list.add("是");
        whether_list.add("否");
        whetherLvAdapter = new CommonScreenLvAdapter(this, whether_list);
        whether_lv.setAdapter(whetherLvAdapter);
        whetherLvAdapter.notifyDataSetChanged();
        whether_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // lq is the position as text, "0", "1" or "2", in the order of whether_list.
                lq = position + "";
                sc_tv2.setText(whether_list.get(position));
                whetherLvAdapter.setSelectItem(position);
                whetherLvAdapter.notifyDataSetChanged();
            }
        });

        returngoods_list = new ArrayList<>();
        returngoods_list.add("不限");
        returngoods_list.add("是");
        returngoods_list.add("否");
        returngoodsLvAdapter = new CommonScreenLvAdapter(this, returngoods_list);
        returngoods_lv.setAdapter(returngoodsLvAdapter);
        returngoodsLvAdapter.notifyDataSetChanged();
        returngoods_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0, 1 and 2 map to "", "Y" and "N"; the list has only these three rows.
                switch (position) {
                    case 0:
                        th = "";
                        break;
                    case 1:
                        th = "Y";
                        break;
                    case 2:
                        th = "N";
                }
                sc_tv3.setText(returngoods_list.get(position));
                returngoodsLvAdapter.setSelectItem(position);
                returngoodsLvAdapter.notifyDataSetChanged();
            }
        });

        video_list = new ArrayList<>();
        video_list.add("不限");
        video_list.add("是");
        video_list.add("否");
        videoLvAdapter = new CommonScreenLvAdapter(this, video_list);
        video_lv.setAdapter(videoLvAdapter);
        videoLvAdapter.notifyDataSetChanged();
        video_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same mapping as the return-goods section, so a pick here overrides the value
                // sppj took from the launch extra.
                switch (position) {
                    case 0:
                        sppj = "";
                        break;
                    case 1:
                        sppj = "Y";
                        break;
                    case 2:
                        sppj = "N";
                }
                sc_tv4.setText(video_list.get(position));
                videoLvAdapter.setSelectItem(position);
                videoLvAdapter.notifyDataSetChanged();
            }
        });

        act_list = new ArrayList<>();
        act_list.add("不限");
        act_list.add("中奖方式");
        act_list.add("商家自主审核");
        actLvAdapter = new CommonScreenLvAdapter(this, act_list);
        act_lv.setAdapter(actLvAdapter);
        actLvAdapter.notifyDataSetChanged();
        act_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                act_select = act_list.get(position);
                // The switch is on the label rather than the position, so the codes follow the
                // entry texts; a label not named in a case leaves act unchanged.
                switch (act_select) {
                    case "不限":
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

        shendu_list = new ArrayList<>();
        shendu_list.add("全部");
        shendu_list.add("是");
        shendu_list.add("否");
        shenduLvAdapter = new CommonScreenLvAdapter(this, shendu_list);
        shendu_lv.setAdapter(shenduLvAdapter);
        shenduLvAdapter.notifyDataSetChanged();
        shendu_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                shendu_select = shendu_list.get(position);
                // Also switched on the label: "全部" gives "", "是" gives "Y" and "否" gives "N".
                switch (shendu_select) {
                    case "全部":
                        shendu = "";
                        break;
                    case "是":
                        shendu = "Y";
                        break;
                    case "否":
                        shendu = "N";
                        break;
                }
                Log.i("shendu_select", shendu_select);
                shendu_tv.setText(shendu_select);
                shenduLvAdapter.setSelectItem(position);
                shenduLvAdapter.notifyDataSetChanged();
            }
        });

        list_gv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int itemsLastIndex = list_gv.getCount(); /*数据集最后一项的索引*/
                // Paging starts only when scrolling has stopped (state 0 is idle), the last row is
                // on screen, the last page has not been reached, and no load is already running.
                // Setting isRefresh before loadMore() blocks a second request until message 101
                // or 102 clears it.
                if (scrollState == 0 && view.getLastVisiblePosition() == view.getCount() - 1
                        && !islast && !isRefresh) {
                    // The bottom loading strip stays visible until the handler processes a
                    // success, failure or network-failure reply for this request.
                    botton_ll.setVisibility(View.VISIBLE);
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        list_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The lock is on the listener object; the isRefresh check means a pull made while
                // a load is running does nothing, and its spinner is cleared only when that load's
                // reply arrives.
                synchronized (this) {/*下拉刷新*/
                    if (!isRefresh) {
                        refresh();
                    }
                }
            }
        });

        // editclick caps the maximum price at 1500 as the user types.
        end_money_et.addTextChangedListener(editclick);
    }

    /**
     * Starts a query from page 1. Incrementing listRequest first marks every reply still in flight
     * as stale; clearing the adapter before loadMore() lets the success case simply append; islast
     * is reset so paging works again. Callers set order and the filters before calling, because
     * the fetch thread reads them when it runs.
     */
    private void refresh() {
        ll_load.setVisibility(View.VISIBLE);
        isRefresh = true;
        islast = false;
        listRequest++;
        pageIndex = 1;
        lvAdapter.clear();
        // Invalidation makes the grid drop its views of the old rows before the new page arrives.
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
        // Scrolls the grid view's own content back to the origin after its data is cleared.
        list_gv.scrollTo(0, 0);
    }

    /**
     * Each call starts a new thread on the shared getListRunnable instance; runs are kept apart
     * only by the request number each copies at its start.
     */
    private void loadMore() {
        new Thread(getListRunnable).start();
    }

    /**
     * Handles every drawer and tab click by view id. Section headers toggle their list and arrow;
     * tabs 1 to 3 set the order and reload; the move tab opens the sort popup; the chips flip ishb
     * and iscard; reset restores the drawer defaults without reloading; submit reads the price
     * range and reloads.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buyingshow_right_act_ll) {
            if (actState) {
                act_iv.setImageResource(R.drawable.common_top);
                act_lv.setVisibility(View.VISIBLE);
                actState = false;
            } else {
                act_iv.setImageResource(R.drawable.common_bottom);
                act_lv.setVisibility(View.GONE);
                actState = true;
            }
        } else if (id == R.id.buyingshow_right_shendu_ll) {
            if (shenduState) {
                shendu_iv.setImageResource(R.drawable.common_top);
                shendu_lv.setVisibility(View.VISIBLE);
                shenduState = false;
            } else {
                shendu_iv.setImageResource(R.drawable.common_bottom);
                shendu_lv.setVisibility(View.GONE);
                shenduState = true;
            }
        } else if (id == R.id.list_comprehensive_ll) {/*综合*/
            showBottom(1);
        } else if (id == R.id.list_sales_ll) {/*销量*/
            showBottom(2);
        } else if (id == R.id.list_new_ll) {/*最新*/
            showBottom(3);
        } else if (id == R.id.list_move_ll) {/*价格*/
            // Below API 24 the popup is shown at its full-window size below the header; from API
            // 24 on its height is set to the space under the header. Example: a 1920-pixel screen
            // with the header bottom at 400 gives a height of 1520.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                popupWindow.showAsDropDown(list_head_ll);
            } else {
                Rect rect = new Rect();
                list_head_ll.getGlobalVisibleRect(rect);
                int h = list_head_ll.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                popupWindow.setHeight(h);
                popupWindow.showAsDropDown(list_head_ll, 0, 0);
            }
            // showBottom1 only restyles the tabs so the move tab looks active; order keeps its
            // value until an entry in the popup is picked, and that pick reloads.
            showBottom1(4);
        } else if (id == R.id.list_close_ll) {/*关闭（遮罩层）*/
            // The close area shuts the drawer without applying any filter.
            CloseRightMenu();
        } else if (id == R.id.list_classify_ll) {/*显示商品分类*/
            if (classifyState) {
                classify_iv.setImageResource(R.drawable.common_top);
                classify_lv.setVisibility(View.VISIBLE);
                classifyState = false;
            } else {
                classify_iv.setImageResource(R.drawable.common_bottom);
                classify_lv.setVisibility(View.GONE);
                classifyState = true;
            }
        } else if (id == R.id.list_forum_ll) {/*显示论坛状态*/
            if (forumState) {
                forum_iv.setImageResource(R.drawable.common_top);
                forum_lv.setVisibility(View.VISIBLE);
                forumState = false;
            } else {
                forum_iv.setImageResource(R.drawable.common_bottom);
                forum_lv.setVisibility(View.GONE);
                forumState = true;
            }
        } else if (id == R.id.list_whether_ll) {/*收藏状态*/
            if (whetherState) {
                whether_iv.setImageResource(R.drawable.common_top);
                whether_lv.setVisibility(View.VISIBLE);
                whetherState = false;
            } else {
                whether_iv.setImageResource(R.drawable.common_bottom);
                whether_lv.setVisibility(View.GONE);
                whetherState = true;
            }
        } else if (id == R.id.list_returngoods_ll) {/*是否允许退货*/
            if (returngoodsState) {
                returngoods_iv.setImageResource(R.drawable.common_top);
                returngoods_lv.setVisibility(View.VISIBLE);
                returngoodsState = false;
            } else {
                returngoods_iv.setImageResource(R.drawable.common_bottom);
                returngoods_lv.setVisibility(View.GONE);
                returngoodsState = true;
            }
        } else if (id == R.id.list_video_ll) {/*视频评价*/
            if (videoState) {
                video_iv.setImageResource(R.drawable.common_top);
                video_lv.setVisibility(View.VISIBLE);
                videoState = false;
            } else {
                video_iv.setImageResource(R.drawable.common_bottom);
                video_lv.setVisibility(View.GONE);
                videoState = true;
            }
        } else if (id == R.id.list_support1_tv) {
            if (ishb) {
                ishb = false;
                support1_tv.setTextColor(getResources().getColor(R.color.common_three));
                support1_tv.setBackgroundResource(R.drawable.support2_bg);
            } else {
                ishb = true;
                support1_tv.setTextColor(getResources().getColor(R.color.common_tone));
                support1_tv.setBackgroundResource(R.drawable.support1_bg);
            }
        } else if (id == R.id.list_support2_tv) {
            if (iscard) {
                iscard = false;
                support2_tv.setTextColor(getResources().getColor(R.color.common_three));
                support2_tv.setBackgroundResource(R.drawable.support2_bg);
            } else {
                iscard = true;
                support2_tv.setTextColor(getResources().getColor(R.color.common_tone));
                support2_tv.setBackgroundResource(R.drawable.support1_bg);
            }
        } else if (id == R.id.list_reset_tv) {/*重置*/
            // Clearing the fields does not clear smoney and emoney; those change only when submit
            // reads the fields again.
            start_money_et.setText("");
            end_money_et.setText("");
            support1_tv.setTextColor(getResources().getColor(R.color.common_three));
            support1_tv.setBackgroundResource(R.drawable.support2_bg);
            support2_tv.setTextColor(getResources().getColor(R.color.common_three));
            support2_tv.setBackgroundResource(R.drawable.support2_bg);

            if (!ca1.equals("") || !ac1.equals("") || !lq.equals("") || !th.equals("") || !sppj.equals("")) {
                ca1 = "";
                // Each section goes back to its first entry and collapses: ca1 "", ac1 and lq "0",
                // th, sppj, act and shendu "", with the chips off. Nothing here reloads, so the
                // grid keeps the old results until submit.
                classifyLvAdapter.setSelectItem(0);
                classifyLvAdapter.notifyDataSetChanged();
                classifyState = true;
                classify_lv.setVisibility(View.GONE);
                classify_iv.setImageResource(R.drawable.common_bottom);

                ac1 = "0";
                forumLvAdapter.setSelectItem(0);
                forumLvAdapter.notifyDataSetChanged();
                forumState = true;
                forum_lv.setVisibility(View.GONE);
                forum_iv.setImageResource(R.drawable.common_bottom);

                lq = "0";
                whetherLvAdapter.setSelectItem(0);
                whetherLvAdapter.notifyDataSetChanged();
                whetherState = true;
                whether_lv.setVisibility(View.GONE);
                whether_iv.setImageResource(R.drawable.common_bottom);

                th = "";
                returngoodsLvAdapter.setSelectItem(0);
                returngoodsLvAdapter.notifyDataSetChanged();
                returngoodsState = true;
                returngoods_lv.setVisibility(View.GONE);
                returngoods_iv.setImageResource(R.drawable.common_bottom);

                sppj = "";
                videoLvAdapter.setSelectItem(0);
                videoLvAdapter.notifyDataSetChanged();
                videoState = true;
                video_lv.setVisibility(View.GONE);
                video_iv.setImageResource(R.drawable.common_bottom);

                act = "";
                act_select = "全部";
                actState = true;
                act_iv.setImageResource(R.drawable.common_bottom);
                actLvAdapter.notifyDataSetChanged();
                actLvAdapter.setSelectItem(0);
                act_lv.setVisibility(View.GONE);

                shendu = "";
                shendu_select = "全部";
                shenduState = true;
                shendu_iv.setImageResource(R.drawable.common_bottom);
                shenduLvAdapter.notifyDataSetChanged();
                shenduLvAdapter.setSelectItem(0);
                shendu_lv.setVisibility(View.GONE);

                ishb = false;
                iscard = false;
                isShow = false;
                // Labels are reset to the texts of the first entries so they match the restored
                // values.
                sc_tv1.setText("全部");
                sc_tv2.setText("不限");
                sc_tv3.setText("不限");
                sc_tv4.setText("不限");
                sc_tv5.setText("不限");
                act_tv.setText("不限");
                shendu_tv.setText("不限");
            }
        } else if (id == R.id.list_submit_tv) {/*提交*/
            // Prices go to the query as the trimmed field text, so an empty field sends "".
            smoney = start_money_et.getText().toString().trim();
            emoney = end_money_et.getText().toString().trim();
            ll_load.setVisibility(View.VISIBLE);
            // submit "yes" makes a later empty result show the click_tv button that offers to
            // clear every filter.
            submit = "yes";
            refresh();
            // The drawer closes after refresh() has already started the fetch with the new
            // filters.
            CloseRightMenu();
        } else if (id == R.id.list_tips_close_tv) {
            list_tips_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the sort popup once. It fills the window, takes focus and closes on outside touches;
     * picking entry 0 to 3 sets order to "4" to "7" and refresh() reruns the query with that
     * order.
     */
    private void initPwMove() {
        PwView = getLayoutInflater().inflate(R.layout.pw_common_listview, null, false);
        popupWindow = new PopupWindow(PwView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        /*设置PopupWindow的获取焦点属性*/
        popupWindow.setFocusable(true);
        /*设置PopupWindow可否有外部点击区域触操作控件失去焦点*/
        popupWindow.setOutsideTouchable(true);
        // PopupWindow handles outside touches and the back key through its background, so one is
        // set for setOutsideTouchable and focus to dismiss it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        pw_common_listview = (ListView) PwView.findViewById(R.id.pw_common_listview);
        pw_common_lv_item_ll = (LinearLayout) PwView.findViewById(R.id.pw_common_lv_item_ll);

        move_list = new ArrayList<>();
        move_list.add("价值从高到低");
        move_list.add("价值从低到高");
        move_list.add("份数从高到低");
        move_list.add("份数从低到高");
        PwLvAdapter = new ListMovePwAdapter(this, move_list);
        pw_common_listview.setAdapter(PwLvAdapter);
        PwLvAdapter.notifyDataSetChanged();
        // Row 0 starts marked, matching the initial move_select label.
        PwLvAdapter.setSelectItem(0);
        // Tapping this container dismisses the popup without changing order.
        pw_common_lv_item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        pw_common_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                move_select = move_list.get(position);
                Log.i("move_select", move_select);
                PwLvAdapter.setSelectItem(position);
                PwLvAdapter.notifyDataSetChanged();
                PwLvAdapter.setSelectItem(position);
                popupWindow.dismiss();
                // Example: picking "份数从高到低" at position 2 sets order "6"; the move tab stays
                // highlighted from the showBottom1(4) call made when the popup opened.
                switch (position) {
                    case 0: order = "4"; break;
                    case 1: order = "5"; break;
                    case 2: order = "6"; break;
                    case 3: order = "7"; break;
                }
                refresh();
            }
        });
    }

    /**
     * Clears the style of all four tabs, highlights the one at index, sets order to "1", "2" or
     * "3" for indices 1 to 3, leaves order unchanged for 4, and then calls refresh(). An index
     * outside 1 to 4 leaves every tab plain but still reloads.
     */
    private void showBottom(int index) {
        comprehensive_ll.setBackgroundResource(0);
        sales_ll.setBackgroundResource(0);
        new_ll.setBackgroundResource(0);
        move_ll.setBackgroundResource(0);
        move_iv.setImageResource(R.drawable.list_bottom_back);
        comprehensive_tv.setTextColor(getResources().getColor(R.color.common_three));
        sales_tv.setTextColor(getResources().getColor(R.color.common_three));
        new_tv.setTextColor(getResources().getColor(R.color.common_three));
        move_tv.setTextColor(getResources().getColor(R.color.common_three));
        switch (index) {
            case 1:
                order = "1";
                comprehensive_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                comprehensive_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2:
                order = "2";
                sales_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                sales_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 3:
                order = "3";
                new_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                new_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 4:
                move_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                move_iv.setImageResource(R.drawable.list_bottom_theme);
                move_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
        }
        // Every tab change starts a new query, so the order set above is what the next fetch
        // sends.
        refresh();
    }

    /**
     * Same restyling and order rules as showBottom but with no refresh(); onClick uses it when the
     * sort popup opens so the reload waits for a choice.
     */
    private void showBottom1(int index) {
        comprehensive_ll.setBackgroundResource(0);
        sales_ll.setBackgroundResource(0);
        new_ll.setBackgroundResource(0);
        move_ll.setBackgroundResource(0);
        move_iv.setImageResource(R.drawable.list_bottom_back);
        comprehensive_tv.setTextColor(getResources().getColor(R.color.common_three));
        sales_tv.setTextColor(getResources().getColor(R.color.common_three));
        new_tv.setTextColor(getResources().getColor(R.color.common_three));
        move_tv.setTextColor(getResources().getColor(R.color.common_three));
        switch (index) {
            case 1:
                order = "1";
                comprehensive_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                comprehensive_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2:
                order = "2";
                sales_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                sales_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 3:
                order = "3";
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
     * Scrolls the drawer's ScrollView to its top before opening, so each opening starts at the
     * first section, and unlocks the drawer so it can also be swiped.
     */
    public void OpenRightMenu() {
        list_sv.scrollTo(0, 0);
        list_dl.openDrawer(Gravity.RIGHT);/*开启*/
        list_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    /**
     * The drawer is left unlocked after closing, so it can still be swiped open again.
     */
    public void CloseRightMenu() {
        list_dl.closeDrawer(Gravity.RIGHT);/*关闭*/
        list_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    //最高价限制
    private TextWatcher editclick = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Setting the text here fires this watcher again; the second pass sees 1500, which is not
        // greater than 1500, so it stops. Example: typing "1600" leaves "1500". An empty field
        // returns early so clearing it works.
        @Override
        public void afterTextChanged(Editable s) {
            String num = end_money_et.getText().toString();
            if (num.equals(""))
                return;
            if (Integer.parseInt(num) > 1500) {
                end_money_et.setText("1500");
            }
        }
    };

    /**
     * The screen button on the search bar opens the filter drawer.
     */
    View.OnClickListener searchOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OpenRightMenu();
        }
    };

    /**
     * Resets every query field to its default and reloads from the composite tab through
     * showBottom(1). key is cleared, so the next query is no longer limited by the search word.
     */
    View.OnClickListener clickOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            key = "";
            order = "1";
            ca1 = "";
            ac1 = "0";
            lq = "0";
            th = "";
            act = "";
            shendu = "";
            // sppj stays "" when empty and otherwise becomes "Y", so a "N" picked in the video
            // section turns into "Y" here.
            if (sppj.equals(""))
                sppj = "";
            else
                sppj = "Y";
            smoney = "";
            emoney = "";
            ishb = false;
            iscard = false;
            isShow = false;
            submit = "";
            // pageIndex is also reset by refresh(), which showBottom(1) calls next.
            pageIndex = 1;
            pageSize = 8;
            showBottom(1);
        }
    };

    /**
     * Opens SearchActivity with the current key; shopptype is 3 in buyer-show mode and 4
     * otherwise.
     */
    View.OnClickListener twollOnclcik = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (name.equals("买家秀")) {
                Intent intent = new Intent(BuyingShowListActivity.this, SearchActivity.class);
                intent.putExtra("key", key);
                intent.putExtra("shopptype", 3);
                startActivity(intent);
            } else {
                Intent intent = new Intent(BuyingShowListActivity.this, SearchActivity.class);
                intent.putExtra("key", key);
                intent.putExtra("shopptype", 4);
                startActivity(intent);
            }
        }
    };

    /**
     * Created as a field while the activity is constructed on the main thread, so it uses the main
     * looper and every case runs on the UI thread. List cases compare arg1 with listRequest and
     * drop stale replies; any exception inside a case is caught and logged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        // The category and notice threads send this code through sendEmptyMessage,
                        // which leaves arg1 at 0; listRequest is already 1 when the first message
                        // is handled, because onCreate's showBottom(1) runs refresh(), so those
                        // messages stop here and change nothing.
                        if (msg.arg1 != listRequest)
                            break;
                        // Clears every loading indicator and isRefresh so paging and
                        // pull-to-refresh can start again.
                        list_sw.setRefreshing(false);
                        isRefresh = false;
                        botton_ll.setVisibility(View.GONE);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        if (msg.arg1 != listRequest)
                            break;
                        ll_no_hint.setVisibility(View.GONE);
                        List<BuyingShowListInfo> page = (List<BuyingShowListInfo>) msg.obj;
                        // Appends the page that getListRunnable passed in the message. The
                        // adapter was already cleared by refresh() for a first page, so later
                        // pages add to what is shown.
                        lvAdapter.addSubList(page);
                        lvAdapter.notifyDataSetChanged();
                        // After a full page the next scroll asks for the following page. For
                        // example, with pageSize 8, a full page of 8 moves pageIndex from 1 to 2,
                        // while a page of 5 ends paging. refresh() sets it back to 1 before each
                        // new query.
                        if (page.size() >= pageSize)
                            pageIndex++;
                        list_sw.setRefreshing(false);
                        isRefresh = false;
                        botton_ll.setVisibility(View.GONE);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        if (msg.arg1 != listRequest)
                            break;
                        // No rows while the grid already shows items means paging has run out, for
                        // example an empty page 2, so the hint stays hidden; only an empty grid
                        // shows the empty-state message.
                        if (lvAdapter != null
                                && lvAdapter.getCount() != 0) {
                            ll_no_hint.setVisibility(View.GONE);
                        } else {
                            ll_no_hint.setVisibility(View.VISIBLE);

                            if (name.equals("买家秀"))
                                tips_tv.setText("没有找到相关的商品哦~");
                            else
                                tips_tv.setText("暂未有商家邀请您参加~");

                            // Both checks run in order, so with a category chosen and submit "yes"
                            // the button ends up visible.
                            if (!ca1.equals("")) {
                                click_tv.setVisibility(View.GONE);
                            }
                            if (submit.equals("yes")) {
                                click_tv.setVisibility(View.VISIBLE);

                                if (name.equals("买家秀"))
                                    click_tv.setText("全部商品");
                                else
                                    click_tv.setText("全部模特");
                            }

                        }
                        // Indicators and isRefresh are cleared here as in the success case, so a
                        // failed page can be retried by scrolling.
                        ll_load.setVisibility(View.GONE);
                        list_sw.setRefreshing(false);
                        botton_ll.setVisibility(View.GONE);
                        isRefresh = false;
                        break;
                    // Sent right after a success reply from the same thread; it sets islast so the
                    // scroll listener stops asking for pages until refresh() clears it.
                    case 104:
                        if (msg.arg1 == listRequest)
                            islast = true;
                        break;
                    case GET_ONECLASSIFY_SUCCESS:
                        // The "全部" entry with an empty id is inserted at index 0 before the list
                        // goes to the adapter, keeping list_one positions equal to classify_lv
                        // rows for the item listener.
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
                        // The notice bar shows only for non-empty text; an empty string hides it.
                        // GET_SYSTEMPARAMETER_FAILD1 changes nothing, so the bar keeps the
                        // visibility it already had.
                        if (SystemDeploy1 != null && !SystemDeploy1.equals("")) {
                            list_tips_ll.setVisibility(View.VISIBLE);
                            list_tips_tv.setText(SystemDeploy1);
                        } else {
                            list_tips_ll.setVisibility(View.GONE);
                        }
                        break;
                    case GET_SYSTEMPARAMETER_FAILD1:

                        break;
                }
            } catch (Exception e) {/*异常处理*/
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    /*买家秀/模特列表查询*/
    Runnable getListRunnable = new Runnable() {
        // Runs on a worker thread and reports only through handler messages tagged with the
        // request number it copied at its start.
        @Override
        public void run() {
            // The request number and page are copied before the network call, so the reply is
            // labelled with the query that started it even if refresh() runs in the meantime; the
            // other query fields are read from the activity when the call is made.
            int request = listRequest, page = pageIndex;
            try {
                if (!NetWorkHelper.isNetworkAvailable(BuyingShowListActivity.this)) {/*判断网络是否可用*/
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, request, 0).sendToTarget();
                } else {
                    Log.i("key", "" + key);
                    Log.i("order", "" + order);
                    Log.i("ca1", "" + ca1);
                    Log.i("ac1", "" + ac1);
                    Log.i("lq", "" + lq);
                    Log.i("th", "" + th);
                    Log.i("sppj", "" + sppj);
                    Log.i("smoney", "" + smoney);
                    Log.i("emoney", "" + emoney);
                    Log.i("ishb", ishb ? "Y" : "null");
                    Log.i("iscard", iscard ? "Y" : "null");
                    Log.i("pageIndex", "" + page);
                    Log.i("pageSize", "" + pageSize);

                    // ishb and iscard are sent as "Y" or ""; the argument after pageSize is "" in
                    // buyer-show mode and "Y" otherwise.
                    List<BuyingShowListInfo> result = data.getBuyingShowListInfo(key, order, ca1, ac1, lq,
                            th, sppj, smoney, emoney, ishb ? "Y" : "", iscard ? "Y" : "", page, pageSize,
                            name.equals("买家秀") ? "" : "Y", act, shendu);

                    // A null or empty result becomes COMMON_REQUEST_FAILD, which the handler
                    // treats as the end of paging when the grid already has items.
                    if (result != null
                            && !result.isEmpty()) {/*当返回的信息不为空时*/
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, request, 0, result).sendToTarget();/*执行向列表添加数据*/

                        // A page shorter than pageSize means the server has nothing more, so 104
                        // marks the list finished. pageIndex moves on when 101 is handled.
                        if (result.size() < pageSize) {
                            handler.obtainMessage(104, request, 0).sendToTarget();/*获取完毕*/
                        }
                    } else {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, request, 0).sendToTarget();/*隐藏底部加载视图*/
                    }
                }
            } catch (Exception ex) {
                Log.v("获取商品列表", ex.toString());
                // Any exception from the data call ends as the same failure reply with the copied
                // request number, so the loading flags are still cleared.
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, request, 0).sendToTarget();/*隐藏底部加载视图*/
            }
        }
    };

    /*获取商品分类一级*/
    Runnable getClassifyOneRunnable = new Runnable() {
        // Fetches the top-level categories once: page 1, up to 1000 rows, with the third argument
        // "0". list_one is assigned on this worker thread and read by the handler after
        // GET_ONECLASSIFY_SUCCESS; an empty or failed fetch leaves classify_lv without rows.
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(BuyingShowListActivity.this)) {/*判断网络是否可用*/
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    list_one = data.getClassifyInfo(1, 1000, "0");
                    if (list_one != null
                            && !list_one.isEmpty()) {/*当返回的信息不为空时*/
                        handler.sendEmptyMessage(GET_ONECLASSIFY_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_ONECLASSIFY_FALL);
                    }
                }
            } catch (Exception e) {/*异常处理*/
                Log.v(" 获取商品分类一级", e.toString());
                handler.sendEmptyMessage(GET_ONECLASSIFY_FALL);
            }
        }
    };

    /*获取系统参数*/
    Runnable getSystemParameterRunnable1 = new Runnable() {
        // Loads the notice text stored under "SHOW_PROD_LIST_NOTICE" into SystemDeploy1 on this
        // worker thread; the handler shows it after GET_SYSTEMPARAMETER_SUCCESS1.
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(BuyingShowListActivity.this)) {/*判断网络是否可用*/
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    SystemDeploy1 = mData.getSystemDeploy1("SHOW_PROD_LIST_NOTICE");

                    // A null result counts as a failure, while an empty string is passed on as
                    // success and hides the bar in the handler.
                    if (SystemDeploy1 != null) {
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_SUCCESS1);
                    } else {
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD1);
                    }
                }
            } catch (Exception e) {/*异常处理*/
                Log.v("获取系统参数", e.toString());
                handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD1);
            }
        }
    };
}
