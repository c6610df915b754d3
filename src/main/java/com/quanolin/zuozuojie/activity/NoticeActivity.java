/*
 * Lists official notices a page at a time: pulling down starts over, and scrolling to the last row
 * fetches the next page. refresh resets pageIndex, islast and the adapter and then calls loadMore,
 * which runs getNoticeInfoRunnable on a new thread. That runnable stores the page in list and
 * posts a result code to handler, which appends the rows on the main thread and clears the loading
 * indicators. isRefresh is true while a load is pending and islast once a short page arrives;
 * scrolling starts a load only when both are false, pulling only when isRefresh is false. Tapping
 * a row opens NoticeDetailsActivity.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.NoticeAdapter;
import com.quanolin.zuozuojie.http.HomeData;
import com.quanolin.zuozuojie.model.NoticeInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

/**
 * 官方公告
 */
public class NoticeActivity extends CommonActivity{
    private TitleView titleview;
    private SwipeRefreshLayout notice_sw;
    private ListView notice_lv;
    private NoticeAdapter lvAdapter;
    // 页数
    private int pageIndex = 1;
    // 每页的个数
    private int pageSize = 8;
    private HomeData homeData;
    /**
     * Page from the last request, written on the worker thread and read by handler when the
     * success code arrives.
     */
    private List<NoticeInfo> list;
    private View listviewFooter;
    private boolean isRefresh;
    /**
     * Set by message 104 and cleared only by refresh, so once a short page arrives, scrolling
     * stops fetching.
     */
    private boolean islast;
    /**
     * Index of the last visible row, updated by onScroll and compared when scrolling stops.
     */
    private int visibleLastIndex = 0;
    private LinearLayout notice_bottom_ll;
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what)
                {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        ll_no_hint.setVisibility(View.GONE);
                        // Rows are appended, never replaced; refresh clears the adapter before
                        // page 1, so a refresh does not duplicate rows.
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();

                        notice_sw.setRefreshing(false);
                        isRefresh = false;
                        // The footer is removed on every outcome, so it shows only while a
                        // scroll-triggered load runs.
                        notice_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        ll_load.setVisibility(View.GONE);
                        notice_sw.setRefreshing(false);
                        isRefresh = false;
                        notice_lv.removeFooterView(listviewFooter);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        // An empty or failed page keeps the rows already shown; the "no notices"
                        // hint appears only when the adapter holds none.
                        if(lvAdapter != null && lvAdapter.getCount() != 0){
                            ll_no_hint.setVisibility(View.GONE);
                        }else{
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("当前没有公告~");
                        }
                        click_tv.setVisibility(View.GONE);
                            ll_load.setVisibility(View.GONE);
                            notice_sw.setRefreshing(false);
                            isRefresh = false;
                            notice_lv.removeFooterView(listviewFooter);
                        break;
                    case 104:
                        islast = true;
                        break;
                }
            }catch (Exception e){
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        homeData = new HomeData();
        initTips();
        initView();
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.notice_titleview);
        titleview.setTitleText("官方公告");
        notice_sw = (SwipeRefreshLayout) findViewById(R.id.notice_sw);
        notice_sw.setColorSchemeResources(R.color.common_tone);
        notice_lv = (ListView) findViewById(R.id.notice_lv);
        notice_bottom_ll = (LinearLayout) findViewById(R.id.notice_bottom_ll);
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);
        lvAdapter = new NoticeAdapter(this);
        notice_lv.setAdapter(lvAdapter);
        //上拉加载，滚动监听
        notice_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: with 8 rows itemsLastIndex is 7, so stopping with row 7 visible at the
                // bottom requests the next page.
                int itemsLastIndex = lvAdapter.getCount() - 1;
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (visibleLastIndex == itemsLastIndex) {
                        // isRefresh blocks a second load while one is running. It is set before
                        // the thread starts and cleared by the 101, 100 and 102 handlers.
                        if(!islast && !isRefresh) {
                            notice_lv.addFooterView(listviewFooter);
                            isRefresh = true;
                            loadMore();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        //  下拉刷新
        notice_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // refresh sets isRefresh itself, so a pull during a running load is ignored and
                // the spinner stops when that load's reply reaches handler.
                synchronized (this) {
                    if (!isRefresh) {
                        refresh();
                    }
                }
            }
        });
        //点击跳转详情
        notice_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row sits at position getCount(), so a tap on it is ignored instead of
                // indexing past the list.
                if (position >= lvAdapter.getCount()) return;
                Intent intent = new Intent(NoticeActivity.this, NoticeDetailsActivity.class);
                // These extra keys are the ones NoticeDetailsActivity reads; pkid is turned into a
                // string by concatenation.
                intent.putExtra("pkid", "" + lvAdapter.getList().get(position).getPkid());
                intent.putExtra("title", lvAdapter.getList().get(position).getStitle());
                intent.putExtra("time", lvAdapter.getList().get(position).getDcreatedate());
                startActivity(intent);
            }
        });

    }
    /*重置数据*/
    private void refresh(){
        // isRefresh is set before the list is cleared, so no scroll-triggered load can start while
        // page 1 is fetched.
        isRefresh = true;
        islast = false;
        pageIndex = 1;
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }
    /*加载更多数据*/
    private void loadMore(){
        new Thread(getNoticeInfoRunnable).start();
    }
    //获取官方公告状态信息
    Runnable getNoticeInfoRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if(!NetWorkHelper.isNetworkAvailable(NoticeActivity.this)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else{
                    // Uses pageIndex as it stands when the thread runs; only a full page moves it
                    // on.
                    list = homeData.getoticeInfo(pageIndex,pageSize);
                    if(list != null && !list.isEmpty()){
                        // 101 is posted after 104 and after pageIndex moves on, so a load that
                        // 101 allows finds the paging settled. For example, with pageSize 8, a
                        // reply of 5 items ends paging, and a reply of 8 moves pageIndex from 1 to 2.
                        if (list.size()<pageSize){
                            handler.sendEmptyMessage(104);
                        }else {
                            pageIndex ++;
                        }
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    }else{
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            }catch (Exception e){
                Log.v("获取官方公告",e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };
}
