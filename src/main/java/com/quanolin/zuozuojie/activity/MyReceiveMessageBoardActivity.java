/*
 * Shows a paged list of message board entries for the pkid from the launching intent. Pages are
 * fetched on worker threads and applied on the main thread through a Handler. A load starts from
 * onCreate, a pull on the SwipeRefreshLayout, a refresh broadcast, or an idle scroll that reaches
 * the last row. refresh() resets paging and clears the adapter, while loadMore() only starts the
 * worker, which reads pageIndex and pageSize. The scroll listener, refresh() and the handler share
 * isRefresh, islast and loadGen to keep to one load at a time and to stop at the last page; the
 * publish button runs a separate check whose answer either opens the delivered screen or shows a
 * popup.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.MessageBoardLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.MessageBoardInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

public class MyReceiveMessageBoardActivity extends CommonActivity implements View.OnClickListener {
    private MyData myData;
    /**
     * pkid keys both the list request and the publish check. isadd holds the raw answer of that
     * check so the handler can show it in the popup.
     */
    private String pkid,isadd;
    private TitleView titleview;
    /**
     * Holds only the last page handed to the handler and is replaced on each 101; the rows shown
     * so far are kept in the adapter.
     */
    private List<MessageBoardInfo> list;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private OrderDetailsBroad broadcastReceiver;

    private PopupWindow pw_success;
    private View v_success;
    private TextView success_content, success_ok;

    private MessageBoardLvAdapter lvAdapter;
    /**
     * isRefresh is true from the start of a load until its 100, 101 or 102 is handled, and it
     * blocks both scroll and pull loads. islast is set by 104 and cleared only by refresh().
     */
    private boolean isRefresh, islast;
    /**
     * Raised by refresh(). The list worker's messages carry the value read when it started, and
     * the handler drops the pages of a load that a newer refresh() replaced.
     */
    private int loadGen;
    /**
     * pageIndex is the 1-based page the next request asks for. visibleLastIndex is the list
     * position of the last visible row, kept up to date by onScroll.
     */
    private int pageIndex = 1, pageSize = 8, visibleLastIndex = 0;

    private LinearLayout common_nohint_ll, common_loadling_ll, message_board_bottom_ll;
    private SwipeRefreshLayout message_board_sw;
    private ListView message_board_lv;
    private TextView message_board_publish_tv;
    /**
     * Result codes of the publish check, handled in the same handler as the HandlerKeys codes.
     */
    private static final int ISSADD_SUCCESS = 7;
    private static final int ISSADD_FALL = 8;

    /**
     * Inflated once, and attached to the list only while a bottom load runs.
     */
    private View listviewFooter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_receive_message_board);

        myData = new MyData();
        pkid = getIntent().getStringExtra("pkid");
        pu = new PopupWindowUtil(this);

        //注册广播
        broadcastReceiver = new OrderDetailsBroad();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GlobalParams.ACTION_INTENT_REFRESH);
        // Each broadcast calls refresh() even while a load is running, and loadGen makes the
        // handler drop the older load's pages.
        registerReceiver(broadcastReceiver, intentFilter);

        initTips();
        
        initView();
        // The loading view stays visible until the first 100, 101 or 102 is handled.
        ll_load.setVisibility(View.VISIBLE);
        initPwSuccess();
        refresh();
    }

    private void initView() {
        // 标题
        titleview = (TitleView) findViewById(R.id.message_board_titleview);
        titleview.setTitleText("留言板");

        common_nohint_ll = (LinearLayout) findViewById(R.id.common_nohint_ll);
        common_loadling_ll = (LinearLayout) findViewById(R.id.common_loadling_ll);

        message_board_sw = (SwipeRefreshLayout) findViewById(R.id.message_board_sw);
        message_board_sw.setColorSchemeResources(R.color.common_tone);//设置刷新的颜色
        message_board_lv = (ListView) findViewById(R.id.message_board_lv);
        message_board_bottom_ll = (LinearLayout) findViewById(R.id.message_board_bottom_ll);
        message_board_publish_tv = (TextView) findViewById(R.id.message_board_publish_tv);

        // Inflated without a parent so the same view can be added to and removed from the list
        // many times.
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);

        message_board_publish_tv.setOnClickListener(this);

        lvAdapter = new MessageBoardLvAdapter(this);
        message_board_lv.setAdapter(lvAdapter);
        message_board_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        message_board_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int itemsLastIndex = lvAdapter.getCount() - 1;    //数据集最后一项的索引
                int lastIndex = itemsLastIndex;
                // For example, with 16 rows loaded, a load starts only when scrolling stops with
                // position 15 visible, no 104 since the last refresh, and no load in flight.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == lastIndex && !islast
                        && !isRefresh) {
                    //加载更多
                    message_board_lv.addFooterView(listviewFooter);
                    // Set before the request starts so a second idle event cannot start a
                    // duplicate load. It is cleared when 100, 101 or 102 is handled.
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // 记录当前可见的最后一项
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });

        message_board_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    // While a load is in flight the pull is ignored, and the spinner keeps turning
                    // until that load's 100, 101 or 102 turns it off.
                    if (!isRefresh) {
                        refresh();
                    }
                }
            }
        });
    }

    private void initPwSuccess() {
        v_success = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        // Full screen and focusable, with outside touches off, so it stays until its OK view is
        // tapped.
        pw_success = new PopupWindow(v_success, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_success.setFocusable(true);
        pw_success.setOutsideTouchable(false);
        pw_success.setBackgroundDrawable(new BitmapDrawable());
        success_content = (TextView) v_success.findViewById(R.id.pw_iknow_content_tv);
        success_content.setText("");

        success_ok = (TextView) v_success.findViewById(R.id.pw_iknow_tv);
        success_ok.setOnClickListener(pwOnclick);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_board_publish_tv:
                // The check is a network call, so it runs on a worker and reports back as 7, 8 or
                // 100.
                new Thread(isaddReceiveComplaintMessageRunnable).start();
                break;
        }
    }

    // 下拉获取最新数据
    private void refresh() {
        common_loadling_ll.setVisibility(View.VISIBLE);
        islast = false;
        pageIndex = 1;
        // Bumped before the adapter is cleared, so any page of the previous load that is still
        // queued or in flight is discarded instead of being appended to the emptied list.
        loadGen++;
        isRefresh = true;
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    // 底部自动刷新
    private void loadMore() {

        Log.i("loadMore", "loadMore");
        // Each call starts a new thread. The worker reads pageIndex when it runs, so it asks for
        // whatever page the handler left after the last full page.
        new Thread(getRightsOrderRunnable).start();
    }


    View.OnClickListener pwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_iknow_tv:
                    pu.DismissPopWindow(pw_success);
                    break;
            }
        }
    };


    /**
     * Work threads post result codes here so that views are only touched on the main thread. 100
     * means no network and ends the load, 101 means a page arrived, 102 means nothing came back or
     * the request failed, and 104 means the last page was reached.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // 100 is also sent by the publish check, so it is not dropped.
                if ((msg.what == HandlerKeys.COMMON_REQUEST_SUCCESS || msg.what == HandlerKeys.COMMON_REQUEST_FAILD || msg.what == 104)
                        && msg.arg1 != loadGen) {
                    return;
                }
                switch (msg.what) {
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        ll_load.setVisibility(View.GONE);
                        message_board_sw.setRefreshing(false);
                        isRefresh = false;
                        message_board_lv.removeFooterView(listviewFooter);
                        break;

                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        common_nohint_ll.setVisibility(View.GONE);
                        list = (List<MessageBoardInfo>) msg.obj;
                        // Only a full page moves pageIndex on. If the last page is exactly 8 rows,
                        // the next bottom scroll asks for page n+1 and gets an empty reply, which
                        // sends 102 rather than 104. islast then stays false, and the same page is
                        // asked for again on the next bottom scroll.
                        if (list.size() >= pageSize) {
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
                        // An empty reply on the first page shows the no-data hint. An empty reply
                        // on a later page keeps the loaded rows and hides the hint.
                        if (lvAdapter == null || lvAdapter.getCount() == 0) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的留言哦~");
                        } else {
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        ll_load.setVisibility(View.GONE);
                        message_board_sw.setRefreshing(false);
                        isRefresh = false;
                        message_board_lv.removeFooterView(listviewFooter);
                        break;

                    // Sent right after its 101, so it is handled after the short page is appended.
                    // It blocks further bottom loads until refresh() clears islast.
                    case 104:
                        islast = true;
                        break;

                    case ISSADD_SUCCESS:
                        // The same pkid is forwarded so the next screen works on the same item.
                        Intent intent = new Intent(MyReceiveMessageBoardActivity.this, MyReceiveMessagDeliveredActivity.class);
                        intent.putExtra("pkid", pkid);
                        startActivity(intent);
                        break;

                    case ISSADD_FALL:
                        // The popup shows the raw answer of the check, so any answer other than Y
                        // appears on screen as it is.
                        success_content.setText(isadd);
                        pu.OpenNewPopWindow(pw_success, message_board_publish_tv);
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    //  维权的订单列表
    Runnable getRightsOrderRunnable = new Runnable() {
        @Override
        public void run() {
            // Read once at the start, and carried in arg1 by every message of this run.
            final int gen = loadGen;
            try {
                if (NetWorkHelper.isNetworkAvailable(MyReceiveMessageBoardActivity.this)) {
                    List<MessageBoardInfo> page = myData.receiveComplaintMessageBoardList(pkid,pageIndex, pageSize);
                    if (page != null && !page.isEmpty()) {
                        // The handler appends this page when it processes 101, on the main
                        // thread.
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                        // A page shorter than pageSize is the last one. With pageSize 8, a reply
                        // of 5 rows sends 104 and leaves pageIndex as it is; a full reply of 8
                        // makes the handler move pageIndex from 1 to 2 for the next call.
                        if (page.size() < pageSize) {
                            handler.obtainMessage(104, gen, 0).sendToTarget();
                        }
                    } else {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                    }
                } else {
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                }
            } catch (Exception e) {
                Log.v("维权的订单列表", e.toString());
                // A thrown error is reported as 102 so that isRefresh is cleared and later loads
                // can start.
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };

    //判断能不能添加商家投诉留言
    Runnable isaddReceiveComplaintMessageRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(MyReceiveMessageBoardActivity.this)) {
                    Log.i("pkid",pkid);
                    isadd = myData.isaddReceiveComplaintMessage(pkid);
                    // Only the exact answer Y allows publishing. Null, any other value, or a
                    // thrown error leads to 8.
                    if (isadd != null && isadd.equals("Y")) {
                        handler.sendEmptyMessage(ISSADD_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(ISSADD_FALL);
                    }
                } else {
                    // The handler treats this 100 like a list result: it hides ll_load, stops the
                    // spinner, clears isRefresh and removes the footer.
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }
            } catch (Exception e) {
                Log.v("判断能不能添加商家投诉留言", e.toString());
                handler.sendEmptyMessage(ISSADD_FALL);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Skips unregistering when no receiver was created.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    /**
     * Receives GlobalParams.ACTION_INTENT_REFRESH and reloads the list from page 1.
     */
    private class OrderDetailsBroad extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive", "onReceive");
            // Delivered on the main thread, so refresh() can touch the views directly.
            refresh();
        }

    }
}
