/*
 * Shows a paged message board for the item whose "pkid" comes in the launching intent. Pages of 8
 * are fetched on a background thread and appended through a main-thread Handler. refresh() resets
 * paging and clears the list, and it runs on start, on a swipe and on a
 * GlobalParams.ACTION_INTENT_REFRESH broadcast; a scroll coming to rest loads the next page.
 * isRefresh keeps loads from overlapping, islast stops paging after a short page, and loadGen tags
 * each worker's messages. The publish button opens MyMessagDeliveredActivity for the same pkid.
 */
package com.quanolin.zuozuojie.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.MessageBoardLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.MessageBoardInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

public class MyMessageBoardActivity extends CommonActivity implements View.OnClickListener {
    private TitleView titleview;
    /**最后一个可见项的位置*/
    private int visibleLastIndex = 0;
    private SwipeRefreshLayout message_board_sw;
    private ListView message_board_lv;
    private LinearLayout message_board_bottom_ll;
    private TextView message_board_publish_tv;
    private LinearLayout common_loadling_ll;
    /**
     * Holds only the most recent page taken from message 101; the whole list lives in the adapter.
     */
    private List<MessageBoardInfo> list;
    private MessageBoardLvAdapter lvAdapter;
    /**
     * 1-based page number sent with each request. refresh() resets it to 1 and only the handler
     * advances it, after a full page, while the worker thread reads it.
     */
    private int pageIndex=1;
    private int pageSize=8;
    /**
     * Set by message 104 when a page came back shorter than pageSize, and cleared by refresh().
     */
    private boolean islast;
    /**
     * True while a request is in flight. It is set on the main thread before the worker starts and
     * cleared by messages 100, 101 and 102.
     */
    private boolean isRefresh;
    /**
     * Raised by refresh(). The worker's messages carry the value read when it started, and the
     * handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;
    /**
     * Loading row put under the list for a scroll-triggered load and taken off by messages 100,
     * 101 and 102.
     */
    private View listviewFooter;
    private MyData myData;
    /**
     * Item id from the launching intent, used for every page request and for the publish screen;
     * it is null if the extra is absent.
     */
    private String pkid;
    private LinearLayout common_nohint_ll;
    private OrderDetailsBroad broadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message_board);
        myData=new MyData();
        // Each broadcast with this action calls refresh(), so other screens can make this list
        // reload; the receiver stays registered until onDestroy.
        pkid=getIntent().getStringExtra("pkid");
        broadcastReceiver=new OrderDetailsBroad();
        IntentFilter filter=new IntentFilter();
        filter.addAction(GlobalParams.ACTION_INTENT_REFRESH);
        registerReceiver(broadcastReceiver, filter);
        initTips();
        // initView() must run before refresh(), which clears lvAdapter and shows
        // common_loadling_ll.
        initView();
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.message_board_titleview);
        titleview.setTitleText("留言板");
        common_nohint_ll = (LinearLayout) findViewById(R.id.common_nohint_ll);
        common_loadling_ll = (LinearLayout) findViewById(R.id.common_loadling_ll);
        message_board_sw = (SwipeRefreshLayout) findViewById(R.id.message_board_sw);
        message_board_sw.setColorSchemeResources(R.color.common_tone);
        message_board_lv = (ListView) findViewById(R.id.message_board_lv);
        message_board_bottom_ll = (LinearLayout) findViewById(R.id.message_board_bottom_ll);
        message_board_publish_tv = (TextView) findViewById(R.id.message_board_publish_tv);
        // Inflated once and reused: the same view is added and removed as the footer on each
        // scroll load.
        listviewFooter =getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);//获取底部布局
        message_board_publish_tv.setOnClickListener(this);

        lvAdapter=new MessageBoardLvAdapter(this);
        message_board_lv.setAdapter(lvAdapter);
        message_board_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            }
        });
        message_board_lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This fires every time scrolling stops, not only at the bottom. islast stops it
                // after a short page. isRefresh is set before the request, so another stop cannot
                // start a second request until message 101 or 102 clears it.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&!islast&&!isRefresh) {
                    message_board_lv.addFooterView(listviewFooter);
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }

        });
        message_board_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //正在加载时不重复刷新
                synchronized (this) {
                    // A swipe during a load is ignored; the spinner it started stops when the
                    // running load's message calls setRefreshing(false).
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
            case R.id.message_board_publish_tv:
                Intent intent=new Intent(this,MyMessagDeliveredActivity.class);
                // pkid ties the new message to this board, and "type" is sent as the fixed string
                // shown.
                intent.putExtra("pkid",pkid);
                intent.putExtra("type","非买家秀");
                startActivity(intent);
                break;
        }
    }

    /**
     * 刷新
     */
    private void refresh() {
        common_loadling_ll.setVisibility(View.VISIBLE);
        isRefresh = true;
        // Worked example: a refresh at loadGen 3 makes it 4, so a late 101 still carrying arg1 3
        // from the earlier worker is dropped.
        loadGen++;
        islast=false;
        pageIndex = 1;
        // The list is emptied before the request and stays empty until 101 arrives; if the request
        // fails, 102 then finds no items and shows the no-messages hint.
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }
    /**
     * 加载留言数据
     */
    private void loadMore() {
        Log.i("loadMore","loadMore");
        // Starts a new thread on each call with no cancellation, so overlap is held off only by
        // isRefresh and stale results only by loadGen.
        new Thread(getRightsOrderRunnable).start();
    }
    /**用于获取数据*/
    Handler handler = new Handler(){
        // Runs on the main thread. 100 means no network and ends the loading. 101 appends the page
        // it carries and moves pageIndex on after a full page. 102 means empty or failed, and
        // shows the hint only when nothing is loaded yet. 104 marks the last page. Messages of a
        // load that a newer refresh() replaced are dropped.
        public void handleMessage(Message msg) {
            try {
                if (msg.arg1 != loadGen) {
                    return;
                }
                switch(msg.what){
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        ll_load.setVisibility(View.GONE);
                        message_board_sw.setRefreshing(false);
                        isRefresh = false;
                        message_board_lv.removeFooterView(listviewFooter);
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        common_nohint_ll.setVisibility(View.GONE);
                        list = (List<MessageBoardInfo>) msg.obj;
                        // Example: pageIndex 1 with 8 rows becomes 2 for the next scroll; 5 rows
                        // leave it at 1, and the 104 sent after it stops further loads.
                        if (list.size() >= pageSize){
                            pageIndex++;
                        }
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();
                        message_board_sw.setRefreshing(false);
                        isRefresh = false;
                        message_board_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        if (lvAdapter == null || lvAdapter.getCount() == 0) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的留言哦~");
                        }else{
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        ll_load.setVisibility(View.GONE);
                        message_board_sw.setRefreshing(false);
                        isRefresh = false;
                        message_board_lv.removeFooterView(listviewFooter);
                        break;
                    // 104 leaves the footer and isRefresh alone, because the 101 posted just
                    // before it from the same worker has already cleared them.
                    case 104:
                        islast=true;
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception","handleMessage: "+e.toString());
            }
        };
    };
    /**获取留言数据*/
    Runnable getRightsOrderRunnable = new Runnable() {
        @Override
        public void run() {
            // Read once at the start so every message from this run carries the same generation,
            // even if refresh() raises loadGen while the request runs.
            final int gen = loadGen;
            try {
                // No network ends the load with 100 and leaves the list as it was.
                if (!NetWorkHelper.isNetworkAvailable(MyMessageBoardActivity.this)) {
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                } else {
                    // Sent with message 101, which the handler appends.
                    List<MessageBoardInfo> page =myData.getMessageBoardInfo(pkid,pageIndex, pageSize);
                    if (page != null && !page.isEmpty()) {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                        // A short page ends paging. With pageSize 8, a page of 5 sends 104 and
                        // leaves pageIndex as it is, while a full page of 8 moves on to the next
                        // page when the handler gets 101.
                        if (page.size() < pageSize){
                            handler.obtainMessage(104, gen, 0).sendToTarget();
                        }
                    } else {
                        // A null or empty page is reported as 102, the same as a failed request.
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                    }
                }
            } catch (Exception e) {
                Log.v("维权的订单列表", e.toString());
                // Exceptions from the request also end as 102, so the handler still clears
                // isRefresh and the footer for this run.
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };
    /**
     * 动态注册广播
     */
    private class OrderDetailsBroad extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive","onReceive");
            // Receivers registered this way run on the main thread, where refresh() can touch the
            // adapter and views.
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        if(broadcastReceiver!=null){
            // Pairs with registerReceiver in onCreate.
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }
}
