/*
 * Shows a paged list of top-placement coupons, filtered by a status tab, and loads each page on a
 * background thread. A load starts from onCreate, from scrolling to the end, from a pull to
 * refresh, from a tab click or from message 111. The worker reads the shared fields pageIndex,
 * pageSize and nstatus and posts its result to the handler, tagged with the loadGen value it
 * started with. The handler drops any result from a load that a newer refresh() replaced. It
 * appends each page, moves pageIndex on only after a full page, and clears isRefresh so the next
 * load can start.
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
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.TopVolumeLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.WraparoundListInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

/***
 * 置顶券
 */
public class MyTopVolumeActivity extends CommonActivity implements View.OnClickListener {

    private TitleView titleview;
    private LinearLayout all_ll, unused_ll, hava_used_ll, have_expired_ll, bottom_ll;
    private TextView all_tv, unused_tv, hava_used_tv, have_expired_tv;
    private SwipeRefreshLayout top_volume_sw;
    private ListView top_volume_lv;
    private View listviewFooter;

    private TopVolumeLvAdapter adapter;

    private MyData myData;

    /**
     * Not read anywhere in this class; the status filter is nstatus.
     */
    private String type = "10";
    /**
     * pageIndex is the next page to request and starts at 1; pageSize is both the request size and
     * the threshold for a full page.
     */
    private int pageIndex = 1, pageSize = 8;
    /**
     * Updated on every scroll event and compared with the adapter's last index when scrolling
     * stops.
     */
    private int visibleLastIndex = 0;
    /**
     * Empty means all statuses; showBottom sets it to "N", "Y" or "E" for the other tabs.
     */
    private String nstatus = "";
    /**
     * isRefresh is set before a load starts so a scroll or a pull cannot start a second one; cases
     * 100, 101 and 102 clear it.
     */
    private boolean islast, isRefresh;//是否最后一页，是否处于加载
    /**
     * Raised by refresh(). The worker's messages carry the value read when it started, and the
     * handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;

    /**
     * The page that handler took from message 101.
     */
    private List<WraparoundListInfo> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_top_volume);

        myData = new MyData();

        initView();
        initTips();
        // Set before the first worker starts so a scroll or pull cannot start a second load while
        // it runs.
        isRefresh = true;
        new Thread(getWraparoundlistRunnable).start();
    }

    //初始化
    private void initView() {
        titleview = findViewById(R.id.top_volume_titleview);
        titleview.setTitleText("置顶券");

        all_ll = findViewById(R.id.top_volume_all_ll);
        all_tv = findViewById(R.id.top_volume_all_tv);
        unused_ll = findViewById(R.id.top_volume_unused_ll);
        unused_tv = findViewById(R.id.top_volume_unused_tv);
        hava_used_ll = findViewById(R.id.top_volume_hava_used_ll);
        hava_used_tv = findViewById(R.id.top_volume_hava_used_tv);
        have_expired_ll = findViewById(R.id.top_volume_have_expired_ll);
        have_expired_tv = findViewById(R.id.top_volume_have_expired_tv);

        top_volume_sw = findViewById(R.id.top_volume_sw);
        top_volume_sw.setColorSchemeResources(R.color.common_tone);
        top_volume_lv = findViewById(R.id.top_volume_lv);

        bottom_ll = findViewById(R.id.top_volume_bottom_ll);

        // Inflated once and added or removed as the loading footer; the same instance is passed to
        // removeFooterView in the handler.
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);

        all_ll.setOnClickListener(this);
        unused_ll.setOnClickListener(this);
        hava_used_ll.setOnClickListener(this);
        have_expired_ll.setOnClickListener(this);

        adapter = new TopVolumeLvAdapter(this, "是");
        top_volume_lv.setAdapter(adapter);

        top_volume_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With the footer attached, its position equals adapter.getCount(), so a click on
                // it is ignored instead of indexing past the list.
                if (position >= adapter.getCount()) return;
                Intent intent = new Intent(MyTopVolumeActivity.this, MyVolumeDetailsActivity.class);
                intent.putExtra("id", adapter.getList().get(position).getPkid());
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        top_volume_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                int itemsLastIndex = adapter.getCount() - 1;//数据集最后一项的索引
                // A load starts only when scrolling has stopped, the last visible row is the last
                // data row, more pages remain and no load is running. For example, with 8 rows
                // loaded the last index is 7, and a stop with rows 3 to 7 on screen gives 3 + 5 -
                // 1 = 7, so the next page loads.
                if (scrollState == SCROLL_STATE_IDLE && visibleLastIndex == itemsLastIndex && !islast && !isRefresh) {
                    //窗口滑动到末尾且当前滑动停止
                    top_volume_lv.addFooterView(listviewFooter);
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;//可见窗口最后一条的索引
            }
        });
        top_volume_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The lock is the anonymous listener itself. The isRefresh check makes a pull
                // during a running load do nothing, and the spinner is stopped by that load's
                // handler case.
                synchronized (this) {
                    if (!isRefresh) {
                        refresh();
                    }
                }

            }
        });
    }

    //刷新
    private void refresh() {
        // ll_load stays shown until case 100, 101 or 102 hides it.
        ll_load.setVisibility(View.VISIBLE);
        // Resets paging so the new load requests page 1 and end-of-list scrolling works again.
        islast = false;
        pageIndex = 1;
        // Bumping the generation makes messages from any worker still running carry an older arg1,
        // so the handler ignores them rather than appending a stale page to the cleared list.
        loadGen++;
        isRefresh = true;
        // The list is emptied before the new page arrives, so case 102 can tell an empty result by
        // adapter.getCount() == 0.
        adapter.clear();
        adapter.notifyDataSetInvalidated();
        loadMore();
    }

    //加载更多
    private void loadMore() {
        Log.i("loadMore", "loadMore");
        // Each call starts a new thread; callers set isRefresh first so only one load is meant to
        // be in flight.
        new Thread(getWraparoundlistRunnable).start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_volume_all_ll) {//全部
            showBottom(1);
        } else if (id == R.id.top_volume_unused_ll) {//未使用
            showBottom(2);
        } else if (id == R.id.top_volume_hava_used_ll) {//已使用
            showBottom(3);
        } else if (id == R.id.top_volume_have_expired_ll) {//已过期
            showBottom(4);
        }
    }

    //显示底部导航
    private void showBottom(int i) {

        // All four tabs are reset to the unselected look first, then the switch highlights the
        // chosen one.
        all_ll.setBackgroundResource(0);
        unused_ll.setBackgroundResource(0);
        hava_used_ll.setBackgroundResource(0);
        have_expired_ll.setBackgroundResource(0);

        all_tv.setTextColor(getResources().getColor(R.color.common_three));
        unused_tv.setTextColor(getResources().getColor(R.color.common_three));
        hava_used_tv.setTextColor(getResources().getColor(R.color.common_three));
        have_expired_tv.setTextColor(getResources().getColor(R.color.common_three));

        switch (i) {
            case 1://全部
                nstatus = "";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2://未使用
                nstatus = "N";
                unused_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                unused_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 3://已使用
                nstatus = "Y";
                hava_used_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                hava_used_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 4://已过期
                nstatus = "E";
                have_expired_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                have_expired_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
        }

        // Changing the filter always reloads from page 1 with the new nstatus.
        refresh();
    }

    /**
     * Runs on the main thread: 101 data, 102 empty or failed, 104 last page, 111 reload. Message
     * 100 (no network) only takes the loading views down.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Message 111 carries no generation and always passes; any other message whose
                // arg1 is not the current loadGen is discarded.
                if (msg.what != 111 && msg.arg1 != loadGen) {
                    return;
                }
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS://获取数据成功
                        ll_no_hint.setVisibility(View.GONE);
                        list = (List<WraparoundListInfo>) msg.obj;
                        // Only a full page advances the index. For example, with pageSize 8, a
                        // page of 8 moves pageIndex from 1 to 2, while a page of 5 leaves it at 1
                        // and the worker also sends 104.
                        if (list.size() >= pageSize) {
                            pageIndex++;
                        }
                        adapter.addSubList(list);
                        adapter.notifyDataSetChanged();
                        top_volume_sw.setRefreshing(false);
                        isRefresh = false;
                        top_volume_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD://无网络
                        ll_load.setVisibility(View.GONE);
                        top_volume_sw.setRefreshing(false);
                        isRefresh = false;
                        top_volume_lv.removeFooterView(listviewFooter);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD://数据为空
                        // The no-coupons hint shows only when nothing is listed at all; an empty
                        // later page keeps the rows already shown.
                        if (adapter == null || adapter.getCount() == 0) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的券哦~");
                        } else {
                            ll_no_hint.setVisibility(View.GONE);
                            tips_tv.setText("没有相关的劵哦~");
                        }
                        ll_load.setVisibility(View.GONE);
                        top_volume_sw.setRefreshing(false);
                        isRefresh = false;
                        top_volume_lv.removeFooterView(listviewFooter);
                        break;
                    // The worker posts 104 right after 101 from the same thread, so it is handled
                    // after the page is added. It only stops further scroll loads and leaves
                    // isRefresh to case 101.
                    case 104://最后一页
                        islast = true;
                        break;
                    case 111://刷新
                        refresh();
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    Runnable getWraparoundlistRunnable = new Runnable() {
        @Override
        public void run() {
            // The generation is captured at start, while pageIndex and nstatus are read later on
            // this thread; every message this run sends carries gen in arg1.
            final int gen = loadGen;
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyTopVolumeActivity.this)) {
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                } else {
                    // The third argument is sent as the fixed string "1000" on every request.
                    List<WraparoundListInfo> page = myData.getWraparoundListInfo(pageIndex, pageSize, "1000", nstatus);
                    // A null or empty page is reported as 102, the same as a failed request.
                    if (page != null && !page.isEmpty()) {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                        // A page shorter than pageSize is taken as the last page; a full last page
                        // is only found out when the next request comes back empty.
                        if (page.size() < pageSize) {
                            handler.obtainMessage(104, gen, 0).sendToTarget();
                        }
                    } else {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                    }
                }
            } catch (Exception e) {
                Log.v("卷包列表", e.toString());
                // Exceptions are reported as 102, so the UI treats them like an empty result.
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };


}
