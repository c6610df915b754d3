/*
 * Shows the user's accumulated and transferable earnings and a paged list of earnings records, and
 * lets the user move transferable earnings out after a confirmation popup. Background threads do
 * the network calls through MyData, store results in shared fields (list, result, person_Info) and
 * post message codes. The main-thread Handler turns those codes into view updates. The isRefresh
 * flag keeps list loads from overlapping: it is set before each load and cleared when the list
 * request reports a network failure, a page of data or no data. Views and popups must be built in
 * onCreate before the first threads start, because the Handler touches them.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.EarningsLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.EarningsInfo;
import com.quanolin.zuozuojie.model.PersonInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

/**
 * 我的收益
 */
public class MyEarningsActivity extends CommonActivity implements View.OnClickListener{

    /**
     * The single client behind the user-info, transfer and earnings-list requests.
     */
    private MyData myData;
    /**
     * Written by getUserInfoRunnable and only null-checked; the displayed amounts are read from
     * GlobalParams.personInfo.
     */
    private PersonInfo person_Info;
    /**
     * The last transfer response; on failure the Handler shows its message, or fixed text when it
     * is null.
     */
    private CommonJsonResult result;
    /**
     * The page most recently fetched by getEarningsRunnable, appended to the adapter when the
     * success code arrives.
     */
    private List<EarningsInfo> list;

    private TitleView titleview;
    private SwipeRefreshLayout earning_sw;
    private TextView accumulative_tv;
    private TextView convertible_tv;
    private LinearLayout convertible_ll;
    private ListView earnings_lv;//收益列表
    /**
     * One-based page requested next; refresh() resets it to 1, and it advances only after a full
     * page.
     */
    private int pageIndex = 1;
    /**
     * A page with fewer rows than this marks the end of the list.
     */
    private int pageSize = 8;
    private EarningsLvAdapter lvAdapter;
    private View listviewFooter;
    /**
     * Updated in onScroll and compared with the adapter's last index to detect reaching the
     * bottom.
     */
    private int visibleLastIndex = 0;// 最后的可视项索引
    /**
     * True while an earnings list request is in flight; it blocks both scroll-triggered and
     * pull-to-refresh loads.
     */
    private boolean isRefresh = false;
    /**
     * Set when a short page arrives, so bottom scrolls stop requesting pages; refresh() clears it.
     */
    private boolean islast = false;
    private PopupWindow pw_one;//提示弹窗
    private View v_one;
    private TextView one_content;
    private TextView one_confirm;
    private PopupWindow pw_two;//二次确认转出弹窗
    private View v_two;
    private TextView two_content;
    private TextView two_cancel;
    private TextView two_confirm;

    /**
     * Handler message codes. The network and list results use the HandlerKeys codes 100 to 102
     * and the literal 104 below.
     */
    private static final int GET_USERINFO_SUCCESS = 1;
    private static final int GET_USERINFO_FALL = 2;
    private static final int TRANSFERINCOME_SUCCESS = 3;
    private static final int TRANSFERINCOME_FALL = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_earnings);

        myData = new MyData();

        initView();//初始化控件
        initTips();//初始化提示
        initPwTwo();//初始化二次确认弹窗
        initPwOne();//初始化提示弹窗

        // isRefresh is set here so no scroll or pull can start a second list request before the
        // first one answers.
        ll_load.setVisibility(View.VISIBLE);
        isRefresh = true;
        new Thread(getUserInfoRunnable).start();
        new Thread(getEarningsRunnable).start();
    }


    private void initView(){
        titleview = (TitleView) findViewById(R.id.earning_titleview);
        titleview.setTitleText("我的收益");
        earning_sw = (SwipeRefreshLayout) findViewById(R.id.earning_sw);
        earning_sw.setColorSchemeResources(R.color.common_tone);
        accumulative_tv = (TextView) findViewById(R.id.earnings_accumulative_tv);//累积收益
        convertible_tv = (TextView) findViewById(R.id.earnings_convertible_tv);//可转收益
        convertible_ll = (LinearLayout) findViewById(R.id.earnings_convertible_ll);
        earnings_lv = (ListView) findViewById(R.id.earnings_lv);

        // Inflated once and reused: it is added when a scroll load starts and removed by every
        // list-result case in the Handler.
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);
        convertible_ll.setOnClickListener(this);
        lvAdapter = new EarningsLvAdapter(this);
        earnings_lv.setAdapter(lvAdapter);//为收益列表设置适配器
        earnings_lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: with 8 rows loaded, a stop at visible position 7 matches index 7 and
                // loads the next page. With an empty adapter both values are -1, so only the two
                // flags block a load.
                int itemsLastIndex = lvAdapter.getCount() - 1;  //数据集最后一项的索引
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == itemsLastIndex
                        && !islast && !isRefresh) {
                    earnings_lv.addFooterView(listviewFooter);
                    // Set before the threads start so a second idle scroll cannot start a
                    // duplicate load. Messages 100, 101 and 102 clear it.
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first visible 3 and 5 rows visible gives 7.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });

        earning_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this){
                    // A pull during a running load does nothing here; that load's result message
                    // stops the spinner.
                    if (!isRefresh){
                        isRefresh = true;
                        refresh();
                    }
                }
            }
        });


    }


    /**
     * 刷新收益列表
     */
    private void refresh(){
        // Clears the rows before fetching page 1, because the success case appends rows rather
        // than replacing them.
        ll_load.setVisibility(View.VISIBLE);
        islast = false;
        pageIndex = 1;
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    /**
     * 加载收益列表
     */
    private void loadMore(){
        // Starts the list page at the current pageIndex and a refresh of the amounts in parallel;
        // either may answer first.
        Log.i("loadMore","loadMore");
        new Thread(getEarningsRunnable).start();
        new Thread(getUserInfoRunnable).start();//更新累积收益、可转收益
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.earnings_convertible_ll://转出收益
                pw_two.showAtLocation(v, Gravity.CENTER,-1,-1);
                break;
        }
    }

    /**
     * 初始化二次确认转出弹窗
     */
    private void initPwTwo(){
        v_two = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_two = new PopupWindow(v_two, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_two.setFocusable(true);
        pw_two.setOutsideTouchable(false);
        // A non-null background lets the back key dismiss the popup on older platform versions.
        pw_two.setBackgroundDrawable(new BitmapDrawable());
        two_content = (TextView) v_two.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        two_content.setText("确定要把收益转出吗?\n收益转出后，您可到账户余额看看！");
        two_cancel = (TextView) v_two.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        two_confirm = (TextView) v_two.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        two_cancel.setOnClickListener(twoClick);
        two_confirm.setOnClickListener(twoClick);
    }

    /**
     * 初始化提示弹窗
     */
    private void initPwOne(){
        v_one = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_one = new PopupWindow(v_one, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_one.setFocusable(true);
        pw_one.setOutsideTouchable(false);
        pw_one.setBackgroundDrawable(new BitmapDrawable());
        one_content = (TextView) v_one.findViewById(R.id.pw_iknow_content_tv);
        one_confirm = (TextView) v_one.findViewById(R.id.pw_iknow_tv);
        one_confirm.setOnClickListener(oneOnclick);
    }

    View.OnClickListener twoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.pw_cancel_and_confirm_cancel_tv://取消转出
                    pw_two.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv://确认转出
                    // The outcome arrives later as TRANSFERINCOME_SUCCESS or TRANSFERINCOME_FALL.
                    new Thread(gettransferIncomeRunnable).start();
                    pw_two.dismiss();
                    break;
            }
        }
    };

    View.OnClickListener oneOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pw_one.dismiss();
        }
    };

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try{
                switch (msg.what){
                    case GET_USERINFO_SUCCESS://获取个人信息成功
                        // The amount strings are parsed and shown with two decimals, for example
                        // "12.5" becomes "12.50". A null or non-numeric value throws, and the
                        // catch below then leaves the loading view visible.
                        accumulative_tv.setText(String.format("%.2f",Double.valueOf(GlobalParams.personInfo.getNinfo3())));//累计收益
                        convertible_tv.setText(String.format("%.2f",Double.valueOf(GlobalParams.personInfo.getNinfo4())));//可转收益
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_USERINFO_FALL://获取信息失败
                        ll_load.setVisibility(View.GONE);
                        break;
                    case TRANSFERINCOME_SUCCESS:
                        ToastUtil.showToast(MyEarningsActivity.this,"转出收益成功");
                        // Refetches the amounts so the transferred sum leaves the transferable
                        // figure.
                        new Thread(getUserInfoRunnable).start();//更新累积收益、可转收益
                        break;
                    case TRANSFERINCOME_FALL:
                        one_content.setText(result != null ? result.getMsg() : "转出收益失败");
                        pw_one.showAtLocation(convertible_tv, Gravity.CENTER,-1,-1);
                        break;
                    // Hides the loading view, footer and refresh spinner so the list can load
                    // again.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD://连不上网络
                        ll_load.setVisibility(View.GONE);
                        earning_sw.setRefreshing(false);
                        earnings_lv.removeFooterView(listviewFooter);
                        isRefresh = false;
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS://成功获取收益列表
                        ll_no_hint.setVisibility(View.GONE);
                        lvAdapter.addSubList(list);//加到集合里
                        lvAdapter.notifyDataSetChanged();//更新列表
                        earning_sw.setRefreshing(false);
                        isRefresh = false;
                        earnings_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD://提示：没有数据
                        // An empty later page leaves islast false, so a later bottom scroll
                        // requests the same page again.
                        if (lvAdapter == null || lvAdapter.getCount() == 0){//根本就一条数据都没，不用“加载更多”
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的收益明细哦~");
                        }else{
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        ll_load.setVisibility(View.GONE);
                        earning_sw.setRefreshing(false);
                        earnings_lv.removeFooterView(listviewFooter);
                        isRefresh = false;
                        break;
                    // Posted right after the success code for a short page, so the last rows are
                    // shown before bottom scrolls stop loading.
                    case 104:
                        islast = true;
                        break;
                }

            }catch (Exception e){
                Log.i("Exception","handleMessage: "+e.toString());
            }

        }
    };


    Runnable getUserInfoRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyEarningsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else{
                    person_Info = myData.getUserInfo();
                    if (person_Info != null){
                        handler.sendEmptyMessage(GET_USERINFO_SUCCESS);
                    }else{
                        handler.sendEmptyMessage(GET_USERINFO_FALL);
                    }
                }

            } catch (Exception e) {
                // Any exception, including one from the network check, is reported as a failed
                // info fetch.
                Log.v("获取用户信息", e.toString());
                handler.sendEmptyMessage(GET_USERINFO_FALL);
            }
        }
    };

    Runnable gettransferIncomeRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyEarningsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else{
                    result = myData.transferIncome("1");
                    // Success needs a non-null result whose success field equals "Y"; a null
                    // success field throws and is reported as a failure by the catch.
                    if (result != null && result.getSuccess().equals("Y")){
                        handler.sendEmptyMessage(TRANSFERINCOME_SUCCESS);
                    }else{
                        handler.sendEmptyMessage(TRANSFERINCOME_FALL);
                    }
                }

            } catch (Exception e) {
                Log.v("转出收益", e.toString());
                handler.sendEmptyMessage(TRANSFERINCOME_FALL);
            }
        }
    };

    /**
     * 获取收益列表
     */
    Runnable getEarningsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyEarningsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else{
                    // pageIndex is read when the thread runs, so a refresh before this point
                    // fetches page 1.
                    list = myData.getEarningsInfo("1",pageIndex,pageSize);
                    if (list != null && !list.isEmpty()){
                        // Example with pageSize 8: 8 rows post success and move to page 2; 5 rows
                        // post success and then 104, keeping the page; 0 rows or null post
                        // COMMON_REQUEST_FAILD.
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                        if (list.size() < pageSize){
                            handler.sendEmptyMessage(104);
                        }else{
                            pageIndex++;
                        }
                    }else{
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("收益列表", e.toString());
                // An exception is shown the same way as an empty page.
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };
}
