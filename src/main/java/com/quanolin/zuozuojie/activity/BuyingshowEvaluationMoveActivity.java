/*
 * Shows a product's reviews as a paged list that loads eight rows at a time on a worker thread,
 * filtered by three tabs. refresh() resets paging and the list, raises loadGen and starts a load;
 * scrolling to the last row starts the next page, and pull-to-refresh or a tab tap start over. The
 * worker reads id, stype, pageIndex and pageSize, fetches one page through CommodityDetailsData
 * and posts the outcome, tagged with its generation, to handler. The handler appends rows, moves
 * pageIndex on, marks the last page and clears the isRefresh flag that keeps loads from
 * overlapping.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.BuyingshowEvaluationMoveLvAdapter;
import com.quanolin.zuozuojie.http.CommodityDetailsData;
import com.quanolin.zuozuojie.model.BuyingShowEvaluationInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

public class BuyingshowEvaluationMoveActivity extends CommonActivity implements View.OnClickListener{

    private TitleView TitleView;
    private TextView all_tv,pic_tv,vedio_tv;
    private SwipeRefreshLayout SwipeRefreshLayout;
    private ListView rv;
    private BuyingshowEvaluationMoveLvAdapter lvAdapter;
    private View listviewFooter;
    private View listviewFooterEnd;
    /**
     * Filter sent with each request: empty for all reviews, "1" or "2" for the picture and video
     * tabs, set in showBottom.
     */
    private String stype="";
    /**
     * One-based page the next request asks for; reset to 1 by refresh() and advanced only by the
     * handler.
     */
    private int pageIndex = 1;
    private int pageSize = 8;
    /**
     * Set when a page came back shorter than pageSize, which stops scroll-triggered loads until
     * the next refresh().
     */
    private boolean islast;
    /**
     * True while a load is running; blocks scroll loads and pull-to-refresh from starting another
     * one.
     */
    private boolean isRefresh;
    /**
     * Raised by refresh(). The worker's messages carry the value read when it started, and the
     * handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;
    /**
     * Adapter position of the last visible row, kept up to date by onScroll and read when
     * scrolling stops.
     */
    private int visibleLastIndex = 0;
    private List<BuyingShowEvaluationInfo> list;
    private CommodityDetailsData data;
    private String id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyingshow_evaluation_move);
        data = new CommodityDetailsData();
        // Product id the reviews are fetched for; the worker reads it on every page.
        id = getIntent().getStringExtra("id");
        initView();
        initTips();
        // refresh() clears and redraws lvAdapter, so initView must have created it first.
        refresh();
    }

    /**
     * Starts over from page 1: the adapter is emptied at once, and the new loadGen makes the
     * handler ignore answers from a load still running, so old rows can't mix into the new list.
     * Example: a tab tap while generation 3 loads page 2 moves loadGen to 4, and the old worker's
     * rows tagged 3 are dropped.
     */
    private void refresh(){
        ll_load.setVisibility(View.VISIBLE);
        isRefresh = true;
        loadGen++;
        islast = false;
        pageIndex = 1;
        lvAdapter.clear();
        lvAdapter.notifyDataSetChanged();
        loadMore();
    }

    private void loadMore(){
        Log.i("loadMore","loadMore");
        // Each call starts a new thread on the shared runnable, so the page requested is whatever
        // pageIndex holds when run() reads it.
        new Thread(getEvaluationRunnable).start();
    }

    private void initView(){
        TitleView = (TitleView)findViewById(R.id.buyingshow_evaluation_move_titleview);
        TitleView.setTitleText("全部评价");

        all_tv = (TextView)findViewById(R.id.buyingshow_evaluation_move_all_tv);
        pic_tv = (TextView)findViewById(R.id.buyingshow_evaluation_move_pic_tv);
        vedio_tv = (TextView)findViewById(R.id.buyingshow_evaluation_move_vedio_tv);

        SwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.buyingshow_evaluation_move_sw);
        SwipeRefreshLayout.setColorSchemeResources(R.color.common_tone);
        rv = (ListView) findViewById(R.id.maijiaxiu_commodity_details_isevaluation_lv);
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);

        all_tv.setOnClickListener(this);
        pic_tv.setOnClickListener(this);
        vedio_tv.setOnClickListener(this);

        lvAdapter = new BuyingshowEvaluationMoveLvAdapter(BuyingshowEvaluationMoveActivity.this);
        rv.setAdapter(lvAdapter);
        rv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int itemsLastIndex = lvAdapter.getCount() - 1; //数据集最后一项的索引
                // Loads the next page only when scrolling stops with the adapter's last row
                // visible, more pages may exist and no load is running. isRefresh is set before
                // the thread starts so that further idle events don't start a second load. It is
                // cleared once the load ends.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == itemsLastIndex
                        && !islast && !isRefresh) {
                    rv.removeFooterView(listviewFooterEnd);
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: rows 5 to 12 on screen give firstVisibleItem 5 and visibleItemCount 8,
                // so visibleLastIndex is 12.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

            }
        });

        SwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The lock is the anonymous listener itself and is taken only here. The isRefresh
                // check skips a pull while a load runs, leaving the spinner up until that load's
                // message clears it.
                synchronized (this) {
                    if (!isRefresh) {
                        refresh();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.buyingshow_evaluation_move_all_tv:
                showBottom(1);
                break;
            case R.id.buyingshow_evaluation_move_pic_tv:
                showBottom(2);
                break;
            case R.id.buyingshow_evaluation_move_vedio_tv:
                showBottom(3);
                break;
        }
    }

    /**
     * Resets all three tabs to the unselected look, highlights the chosen one, sets stype to
     * match, then reloads from page 1 even if a load is running. An unknown index leaves every tab
     * unselected and stype unchanged.
     */
    private void showBottom(int index){
        all_tv.setBackgroundResource(R.drawable.common_corners_tween_toness);
        pic_tv.setBackgroundResource(R.drawable.common_corners_tween_toness);
        vedio_tv.setBackgroundResource(R.drawable.common_corners_tween_toness);
        all_tv.setTextColor(getResources().getColor(R.color.common_three));
        pic_tv.setTextColor(getResources().getColor(R.color.common_three));
        vedio_tv.setTextColor(getResources().getColor(R.color.common_three));
        switch (index){
            case 1:
                stype="";
                all_tv.setBackgroundResource(R.drawable.common_corners_tween_tones);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2:
                stype="1";
                pic_tv.setBackgroundResource(R.drawable.common_corners_tween_tones);
                pic_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 3:
                stype="2";
                vedio_tv.setBackgroundResource(R.drawable.common_corners_tween_tones);
                vedio_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
        }
        refresh();
    }

    /**
     * Every change to the list and to the paging flags happens here. A message whose arg1 differs
     * from loadGen belongs to a replaced load and is dropped; what 111 skips that check and just
     * calls refresh().
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            try {
                if (msg.what != 111 && msg.arg1 != loadGen) {
                    return;
                }
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        ll_no_hint.setVisibility(View.GONE);
                        list = (List<BuyingShowEvaluationInfo>) msg.obj;
                        // Example with pageSize 8: a page of 8 moves pageIndex from 1 to 2. A page
                        // of 5 leaves it at 1, and the 104 message sent right after it marks the
                        // list as finished.
                        if (list.size() >= pageSize) {
                            pageIndex = pageIndex + 1;
                        }
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();
                        SwipeRefreshLayout.setRefreshing(false);
                        isRefresh = false;
                        rv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case 104: // 获取的数据少于分页时，表示没有更多
                        // This message follows the success message of the same page, so the rows
                        // are already added and isRefresh already cleared when the flag is set.
                        islast = true;
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case 15:
                    case HandlerKeys.COMMON_REQUEST_FAILD: // 没有获取到数据，列表为空时显示无数据提示
                        // Network loss, an exception in the worker and an empty page all end here.
                        // The no-reviews hint shows only if the list holds nothing, and the load
                        // flags are cleared so a later scroll or pull can try again.
                        if(lvAdapter == null || lvAdapter.getCount() == 0)
                        {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的评价哦~");
                        }else
                        {
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        ll_load.setVisibility(View.GONE);
                        SwipeRefreshLayout.setRefreshing(false);
                        rv.removeFooterView(listviewFooter);
                        isRefresh = false;
                        break;
                    case 111:
                        refresh();
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    Runnable getEvaluationRunnable = new Runnable() {

        @Override
        public void run() {
            // Thread.start() makes the increment in refresh() visible here, so the tag matches the
            // load this thread was started for, unless another refresh() came first.
            final int gen = loadGen;
            try {
                if (!NetWorkHelper.isNetworkAvailable(BuyingshowEvaluationMoveActivity.this)) { //判断网络状态
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                    return;
                }
                // Runs on the worker thread. The page goes to the handler in message 101, which
                // moves pageIndex on only after a full page, so the next loadMore asks for the
                // following page.
                List<BuyingShowEvaluationInfo> page = data.getEvaluation(id,stype,pageIndex,pageSize);

                if (page != null && !page.isEmpty()) {
                    //返回数据正常
                    handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                    // Example: with 16 reviews the pages come back 8, 8 and then empty. A short
                    // page is followed by 104, while an exactly full last page lets one more
                    // request run and end in the empty-page failure path, which keeps the rows
                    // already shown.
                    if (page.size() < pageSize) {
                        handler.obtainMessage(104, gen, 0).sendToTarget();
                    }
                } else {
                    // Null or empty means no rows for this page; the handler keeps existing rows
                    // and shows the hint only for an empty list.
                    handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                }
            } catch (Exception e) {
                Log.v(" 买家秀评价",e.toString());
                // Any exception from the request is reported as 15, which the handler treats like
                // a failed request.
                handler.obtainMessage(15, gen, 0).sendToTarget();
            }
        }
    };

}
