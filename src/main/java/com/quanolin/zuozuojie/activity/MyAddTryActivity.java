/*
 * Shows a paged list of coupons for the fixed code "1001", filtered by the selected status tab,
 * loaded on a worker thread and delivered to a main-thread handler. refresh() clears the adapter,
 * sets pageIndex back to 1, raises loadGen and starts a load. Swipe-to-refresh, the four tabs and
 * message 111 all go through refresh(). Scrolling to the end calls loadMore() for the next page.
 * isRefresh, islast and pageIndex hold the paging state between loads. Tapping a row opens
 * MyVolumeDetailsActivity with that row's pkid.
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

public class MyAddTryActivity extends CommonActivity implements View.OnClickListener{

    private TitleView titleview;
    private LinearLayout all_ll,unused_ll,hava_used_ll,have_expired_ll;
    private TextView all_tv,unused_tv,hava_used_tv,have_expired_tv;
    private SwipeRefreshLayout add_try_sw;
    private ListView add_try_lv;
    private LinearLayout bottom_ll;
    private MyData myData;
    private List<WraparoundListInfo> list;
    private TopVolumeLvAdapter adapter;
    private String type="10";
    /**
     * Next page to request, starting at 1. refresh() sets it back to 1, and the handler raises it
     * only after a full page.
     */
    private int pageIndex = 1;
    /**
     * Page length asked of the server. A shorter page marks the end of the list.
     */
    private int pageSize = 8;
    /**
     * True while a load is running. It blocks a second refresh or load-more and is cleared when a
     * load ends (message 100, 101 or 102).
     */
    private boolean isRefresh;
    /**
     * Raised by refresh(). The worker's messages carry the value read when it started, and the
     * handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;
    /**
     * Index of the last row on screen, written in onScroll and compared when scrolling stops.
     */
    private int visibleLastIndex = 0;
    /**
     * Inflated once and reused: it is added for each load-more and removed when the load ends.
     */
    private View listviewFooter;
    /**
     * Set by message 104 after a short page, so scrolling to the end stops loading more. refresh()
     * clears it.
     */
    private boolean islast;
    /**
     * Status filter sent with every request: "" for all, and "N", "Y" or "E" for tabs 2 to 4, as
     * set in showBottom.
     */
    private String nstatus="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_add_try);
        myData=new MyData();
        initView();
        initTips();
        // Set before the first load so a swipe or scroll-end during it is ignored. loadGen is
        // still 0, so the worker's messages pass the handler's check.
        isRefresh = true;
        new Thread(getAddtrylistRunnable).start();
    }

    private void initView() {
        titleview=findViewById(R.id.add_try_titleview);
        titleview.setTitleText("增试券");
        all_ll=findViewById(R.id.add_try_all_ll);
        all_tv=findViewById(R.id.add_try_all_tv);
        unused_ll=findViewById(R.id.add_try_unused_ll);
        unused_tv=findViewById(R.id.add_try_unused_tv);
        hava_used_ll=findViewById(R.id.add_try_hava_used_ll);
        hava_used_tv=findViewById(R.id.add_try_hava_used_tv);
        have_expired_ll=findViewById(R.id.add_try_have_expired_ll);
        have_expired_tv=findViewById(R.id.add_try_have_expired_tv);
        add_try_sw = findViewById(R.id.add_try_sw);
        add_try_sw.setColorSchemeResources(R.color.common_tone);
        add_try_lv = findViewById(R.id.add_try_lv);
        bottom_ll= findViewById(R.id.add_try_bottom_ll);
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);
        all_ll.setOnClickListener(this);
        unused_ll.setOnClickListener(this);
        hava_used_ll.setOnClickListener(this);
        have_expired_ll.setOnClickListener(this);
        adapter = new TopVolumeLvAdapter(this,"否");
        add_try_lv.setAdapter(adapter);
        add_try_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyAddTryActivity.this, MyVolumeDetailsActivity.class);
                intent.putExtra("id", adapter.getList().get(position).getPkid());
                intent.putExtra("type","2");
                startActivity(intent);
            }
        });
        add_try_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads more only when scrolling stops with the last adapter row visible. For
                // example, with 8 rows, first visible 3 and 5 visible, visibleLastIndex is 7,
                // which equals itemsLastIndex 7. The footer is not counted, because it is not part of
                // the adapter.
                int itemsLastIndex = adapter.getCount() - 1;
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == itemsLastIndex) {// 符合刷新条件
                    if (!islast && !isRefresh) {
                        // The footer stays until the handler removes it on message 100, 101 or
                        // 102.
                        add_try_lv.addFooterView(listviewFooter);
                        isRefresh = true;
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The footer row, when shown, also counts, so the index can then pass the last
                // adapter row.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        add_try_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    // A swipe while a load runs does nothing, so only one load runs at a time.
                    if (!isRefresh) {
                        refresh();
                    }
                }
            }
        });
    }
    /**
     * Order matters. loadGen is raised before the new thread starts, so the new worker captures
     * the new value and messages from an older worker still running are dropped.
     */
    private void refresh(){
        ll_load.setVisibility(View.VISIBLE);
        islast = false;
        pageIndex = 1;
        loadGen++;
        isRefresh = true;
        // Emptied before the page-1 load, so the new results append to an empty list.
        adapter.clear();
        adapter.notifyDataSetInvalidated();
        loadMore();
    }
    private void loadMore(){
        Log.i("loadMore","loadMore");
        // Each call starts a new thread. The runnable reads pageIndex, nstatus and loadGen when it
        // runs, not when this is called.
        new Thread(getAddtrylistRunnable).start();
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.add_try_all_ll) {//全部
                showBottom(1);
        } else if (id == R.id.add_try_unused_ll) {//未使用
                showBottom(2);
        } else if (id == R.id.add_try_hava_used_ll) {//已使用
                showBottom(3);
        } else if (id == R.id.add_try_have_expired_ll) {//已过期
                showBottom(4);
        }
    }

    /**
     * Clears the highlight on all four tabs, highlights the chosen one, sets nstatus and reloads
     * from page 1. It calls refresh() even while a load runs; the loadGen check then drops the
     * older load's messages.
     */
    private void showBottom(int type){
        all_ll.setBackgroundResource(0);
        unused_ll.setBackgroundResource(0);
        hava_used_ll.setBackgroundResource(0);
        have_expired_ll.setBackgroundResource(0);

        all_tv.setTextColor(getResources().getColor(R.color.common_three));
        unused_tv.setTextColor(getResources().getColor(R.color.common_three));
        hava_used_tv.setTextColor(getResources().getColor(R.color.common_three));
        have_expired_tv.setTextColor(getResources().getColor(R.color.common_three));
        switch (type){
            case 1://全部
                nstatus="";
                all_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                all_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 2:
                nstatus="N";
                unused_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                unused_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 3:
                nstatus="Y";
                hava_used_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                hava_used_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
            case 4:
                nstatus="E";
                have_expired_ll.setBackgroundResource(R.drawable.common_theme_bottom_line);
                have_expired_tv.setTextColor(getResources().getColor(R.color.common_tone));
                break;
        }
        refresh();
    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                // Message 111 passes without a check because it carries no generation and only
                // starts refresh(). For example, a tab tap raises loadGen from 2 to 3, and a page
                // from the worker started at 2 then arrives with arg1 2 and is ignored.
                if (msg.what != 111 && msg.arg1 != loadGen) {
                    return;
                }
                switch (msg.what) {
                    // Appends the page the worker sent, then ends both the swipe spinner and the
                    // footer spinner.
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:  //正常

                        ll_no_hint.setVisibility(View.GONE);
                        list = (List<WraparoundListInfo>) msg.obj;
                        // With pageSize 8, a page of 8 moves pageIndex from 1 to 2. A page of 5
                        // leaves it, and the worker also sends 104.
                        if (list.size() >= pageSize) {
                            pageIndex++;
                        }
                        adapter.addSubList(list);
                        adapter.notifyDataSetChanged();
                        add_try_sw.setRefreshing(false);
                        isRefresh = false;
                        add_try_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD: // no network
                        ll_load.setVisibility(View.GONE);
                        add_try_sw.setRefreshing(false);
                        add_try_lv.removeFooterView(listviewFooter);
                        isRefresh = false;
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD: // 数据获取失败
                        // The empty hint shows only when no rows are listed. An empty later page
                        // keeps the earlier rows and hides the hint, and it does not set islast,
                        // so the next scroll to the end tries again.
                        if (adapter == null || adapter.getCount() == 0) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的券哦~");
                        } else {
                            ll_no_hint.setVisibility(View.GONE);
                            tips_tv.setText("没有相关的券哦~");
                        }
                        ll_load.setVisibility(View.GONE);
                        add_try_sw.setRefreshing(false);
                        add_try_lv.removeFooterView(listviewFooter);
                        isRefresh = false;
                        break;
                    case 104://到底了
                        // Only marks the end of the list. The success message posted just before
                        // this one has already ended the load.
                        islast = true;
                        break;
                    case 111://刷新
                        // Starts a full reload from page 1 for any sender of 111.
                        refresh();
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: "+e.toString());
            }
        };
    };

    Runnable getAddtrylistRunnable=new Runnable() {
        @Override
        public void run() {
            // Captured once at the start, so every message from this run carries the generation of
            // the load that started it.
            final int gen = loadGen;
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyAddTryActivity.this)) {
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                } else {
                    // The worker thread reads pageIndex and sends the page to the handler, which
                    // moves pageIndex on only after a full page.
                    List<WraparoundListInfo> page=myData.getWraparoundListInfo(pageIndex,pageSize,"1001",nstatus);
                    // A null or empty page is reported as a failure, not as an empty success.
                    if (page==null||page.isEmpty()){
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                    }else {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                        if (page.size() < pageSize) {
                            // Posted after the success message on the same handler, so the page is
                            // appended before islast is set. If a refresh() came in between, both
                            // messages are dropped.
                            handler.obtainMessage(104, gen, 0).sendToTarget();
                        }
                    }
                }
            } catch (Exception e) {
                // An exception is reported as a failure with the same generation, so the spinners
                // stop and isRefresh clears.
                Log.v("卷包列表", e.toString());
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };


}
