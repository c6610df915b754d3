/*
 * Shows a paged list of casual games that loads from HomeData on a background thread and grows as
 * the user scrolls to the bottom. refresh resets paging and clears the adapter, and loadMore
 * starts getNoticeInfoRunnable. The runnable stores the fetched page in the shared list field and
 * posts a result code to handler, which appends the page on the main thread and clears the loading
 * state. The isRefresh flag keeps loads one at a time: it is set before each load starts and
 * cleared by every handler branch except 104. Tapping a row opens YouxiPaimingActivity for that
 * game.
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
import com.quanolin.zuozuojie.adapter.XiuxianyouxiLvAdapter;
import com.quanolin.zuozuojie.http.HomeData;
import com.quanolin.zuozuojie.model.XiuianYouxiInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

/**
 * 休闲游戏
 */

public class XiuxianYouxiActivity extends CommonActivity {
    private TitleView titleview;
    private ListView notice_lv;
    private LinearLayout notice_bottom_ll;
    private SwipeRefreshLayout notice_sw;

    private XiuxianyouxiLvAdapter lvAdapter;

    private HomeData homeData;

    private View listviewFooter;

    /**
     * Latest page from the worker thread; the runnable writes it before posting the success
     * message, and handler reads it on the main thread.
     */
    private List<XiuianYouxiInfo> list;
    //当前页，和单页个数
    private int pageIndex = 1;
    /**
     * Rows per request; a shorter reply marks the last page. Example: 8 requested and 5 returned,
     * so message 104 sets islast and pageIndex stays where it is.
     */
    private int pageSize = 8;
    /**
     * Set by message 104 and cleared by refresh; while it is true, scrolling to the bottom loads
     * nothing more.
     */
    private boolean islast;
    /**
     * True while a request is in flight; the scroll and swipe listeners check it so a second load
     * cannot start on top of the first.
     */
    private boolean isRefresh;
    /**
     * Position of the last row on screen, updated on every scroll callback and compared against
     * the adapter's last index in onScrollStateChanged.
     */
    private int visibleLastIndex = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiuxian_youxi);

        homeData = new HomeData();
        initTips();
        initView();
        ll_load.setVisibility(View.VISIBLE);
        // Marked busy before the first load, so a swipe or a bottom scroll during startup cannot
        // start another request.
        isRefresh = true;
        refresh();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        titleview = (TitleView) findViewById(R.id.youxi_titleview);
        titleview.setTitleText("休闲游戏");
        notice_sw = (SwipeRefreshLayout) findViewById(R.id.youxi_sw);
        notice_sw.setColorSchemeResources(R.color.common_tone);
        notice_lv = (ListView)findViewById(R.id.youxi_lv);
        notice_bottom_ll = (LinearLayout)findViewById(R.id.notice_bottom_ll);
        // Loading footer, added only while a next page is being fetched and removed by each
        // handler result branch except 104.
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);

        lvAdapter = new XiuxianyouxiLvAdapter(this);
        notice_lv.setAdapter(lvAdapter);

        notice_lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Loads the next page only when scrolling has stopped with the last adapter row
            // visible. Example: 8 rows give finalCount 7; with firstVisibleItem 3 and 5 visible
            // rows, visibleLastIndex is 7, so the footer is added and loadMore runs.
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 根据适配器得到finalCount
                int finalCount = lvAdapter.getCount() - 1;
                // 如果finalCount和visibleLastIndex的值相同的话，说明已经滚到最底端
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == finalCount) {
                    // 如果还不是最后一页
                    if (!islast) {
                        // 如果是在没刷新的状态下，去刷新
                        if (!isRefresh) {
                            // The footer sits after the adapter rows and is not counted by
                            // lvAdapter.getCount, so it does not shift finalCount.
                            notice_lv.addFooterView(listviewFooter);
                            isRefresh = true;
                            loadMore();
                        }

                        return;
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // 将最后一个可见条目赋值给visibleLastIndex
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });

        notice_sw.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener(){
            public void onRefresh(){
                synchronized (this){
                    // Starts a reload only when no load is running; otherwise the spinner keeps
                    // turning until the running request's result reaches handler.
                    if (!isRefresh) {
                        isRefresh = true;
                        refresh();
                    }
                }
            }
        });

        notice_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the list size belong to the footer rather than a game, so
                // they are ignored.
                if (position >= lvAdapter.getList().size()) return;
                Intent intent = new Intent(XiuxianYouxiActivity.this,YouxiPaimingActivity.class);
                // pkid is sent as a String, which is the form YouxiPaimingActivity reads back with
                // getStringExtra.
                intent.putExtra("pkid",lvAdapter.getList().get(position).getPkid()+"");
                intent.putExtra("title",lvAdapter.getList().get(position).getStitle());
                intent.putExtra("url",lvAdapter.getList().get(position).getSurl());
                startActivity(intent);

            }
        });
    }

    /**
     * Restarts from page 1: clears islast and the adapter rows, then fetches. Callers set
     * isRefresh first, as onCreate and the swipe listener do.
     */
    private void refresh() {
        islast = false;
        pageIndex = 1;
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        new Thread(getNoticeInfoRunnable).start();
    }
    //刷新数据
    Handler handler = new Handler() {
        // Runs on the main thread, so the adapter and views are updated only here and not on the
        // worker. Every branch except 104 clears isRefresh, the swipe spinner and the footer.
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS: {// 网络请求列表正常
                        ll_no_hint.setVisibility(View.GONE);
                        // Appends rather than replaces; refresh has already emptied the adapter
                        // when a new first page arrives.
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();
                        notice_sw.setRefreshing(false);
                        isRefresh = false;
                        notice_lv.removeFooterView(listviewFooter);

                        ll_load.setVisibility(View.GONE);
                        break;
                    }

                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD: {
                        ll_load.setVisibility(View.GONE);
                        notice_sw.setRefreshing(false);
                        isRefresh = false;
                        notice_lv.removeFooterView(listviewFooter);
                        break;
                    }

                    case HandlerKeys.COMMON_REQUEST_FAILD: {// 服务器繁忙，请稍后再试
                        // A failed or empty request shows the no-games hint only when nothing is
                        // listed yet; rows already on screen stay visible.
                        if (lvAdapter == null || lvAdapter.getCount() == 0) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("当前没有休闲游戏哦~");
                        } else {
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        click_tv.setVisibility(View.GONE);

                        ll_load.setVisibility(View.GONE);
                        notice_sw.setRefreshing(false);
                        isRefresh = false;
                        notice_lv.removeFooterView(listviewFooter);
                        break;
                    }

                    // Sent right after the success message when the page came back short, so the
                    // rows are already queued to append when islast is set.
                    case 104: {// 到底了-最后一页
                        islast = true;
                        break;
                    }

                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: "+e.toString());
            }

        }
    };

    Runnable getNoticeInfoRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(XiuxianYouxiActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Blocking call on this worker thread. A null or empty page is reported as a
                    // failure, and pageIndex moves on only after a full page, so the next loadMore
                    // asks for the following page.
                    list = homeData.getXiuianYouxiInfo(pageIndex, pageSize);
                    if (list == null || list.isEmpty()) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                        if (list.size() < pageSize) {
                            handler.sendEmptyMessage(104);
                        } else {
                            pageIndex++;
                        }
                    }
                }
            } catch (Exception e) {
                Log.v("获取官方公告", e.toString());
                // Any exception during the fetch is handled like a failed request, so the loading
                // view, spinner and footer are still cleared.
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };
}
