/*
 * Shows a paged list of messages for one complaint, identified by the pkid and type extras, and
 * opens a separate screen for posting a new message. Each load runs getMessageBoardRunnable on a
 * new thread. The runnable fetches one page of up to pageSize items into the shared list field and
 * posts a result code to handler. The handler then appends that page on the main thread and clears
 * isRefresh. A full reload starts from onCreate, from a pull-to-refresh or from a
 * MAIJIAXIU_APPLY_ORDER broadcast, and scrolling to the last row loads the next page until a short
 * page marks the end.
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
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.MaijiaxiuMessageBoardLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.MaijiaxiuMessageBoardInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

/**
 * 类描述：留言板
 */
public class MaijiaxiuMessageBoardActivity extends CommonActivity implements View.OnClickListener {
    private TitleView titleview;
    private LinearLayout common_nohint_ll;//没有获取到数据
    private LinearLayout common_loadling_ll;//加载中
    private SwipeRefreshLayout message_board_sw;//刷新
    private ListView message_board_lv;//列表
    private LinearLayout message_board_bottom_ll;//底部LinearLayout
    private TextView message_board_publish_tv;//我要发布
    private View listviewFooter;
    /**
     * Last page fetched by the worker thread; the handler reads it on success and appends it to
     * lvAdapter, which holds all rows shown.
     */
    private List<MaijiaxiuMessageBoardInfo> list;
    private MaijiaxiuMessageBoardLvAdapter lvAdapter;

    /**
     * Next page to request, starting at 1; the worker advances it only after a full page, and
     * refresh resets it.
     */
    private int pageIndex = 1;// 页码
    private int pageSize = 8;// 每页记录数
    /**
     * Set by code 104 after a page shorter than pageSize; it stops scroll-triggered loads until
     * refresh clears it.
     */
    private boolean islast = false;// 是否是最后一页数据
    private boolean isRefresh = false;// 是否正在刷新
    /**
     * Updated by onScroll and compared with the adapter's last index when scrolling stops.
     */
    private int visibleLastIndex = 0;// 最后可见项的索引

    private String pkid = "";
    /**
     * Chooses which of the two MyData requests the worker calls, and which label onClick forwards.
     */
    private String type = "";

    private MyData myData;//数据请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maijiaxiu_message_board);
        myData = new MyData();
        Intent intent = getIntent();
        pkid = intent.getStringExtra("pkid");
        type = intent.getStringExtra("type");
        // Registered here and unregistered in onDestroy; each broadcast reloads the list from page
        // 1.
        broadcastReceiver = new OrderDetailsBroad();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GlobalParams.MAIJIAXIU_APPLY_ORDER);
        registerReceiver(broadcastReceiver, intentFilter);
        initTips();
        initView();
        // The loading view stays visible until the handler receives the first result.
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }

    private void initView() {
        titleview = findViewById(R.id.message_board_titleview);
        titleview.setTitleText("留言板");
        common_nohint_ll = findViewById(R.id.common_nohint_ll);
        common_loadling_ll = findViewById(R.id.common_loadling_ll);
        message_board_sw = findViewById(R.id.message_board_sw);
        message_board_sw.setColorSchemeResources(R.color.common_tone);
        message_board_lv = findViewById(R.id.message_board_lv);
        message_board_bottom_ll = findViewById(R.id.message_board_bottom_ll);
        message_board_publish_tv = findViewById(R.id.message_board_publish_tv);
        //listview底部
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);
        //添加底部点击事件
        message_board_publish_tv.setOnClickListener(this);
        lvAdapter = new MaijiaxiuMessageBoardLvAdapter(this);
        message_board_lv.setAdapter(lvAdapter);
        message_board_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        message_board_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int itemsLastIndex = lvAdapter.getCount() - 1;// 数据集最后一项的索引

                // Loads only when scrolling has stopped with the last data row on screen; with 8
                // rows, first visible 2 and 6 visible, visibleLastIndex is 7, which equals the
                // last index 7.
                if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == itemsLastIndex) {
                    if (!islast && !isRefresh) {
                        // The footer shows loading at the bottom of the list; both the success
                        // case and the failure case in handler remove it.
                        message_board_lv.addFooterView(listviewFooter);
                        // isRefresh blocks a second load while one is running. The 101 and 102
                        // cases in handler clear it.
                        isRefresh = true;
                        loadMore();
                    }
                }

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        //下拉刷新
        message_board_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    // A pull while a load is running is ignored; the flag is cleared by handler
                    // when that load ends.
                    if (!isRefresh) {
                        isRefresh = true;
                        refresh();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.message_board_publish_tv) {
            Intent intent = new Intent(MaijiaxiuMessageBoardActivity.this, MyMessagDeliveredActivity.class);
            intent.putExtra("pkid", pkid);
            // Only the two complaint labels are forwarded; any other type leaves the intent
            // carrying pkid alone.
            switch (type) {
                case "我收到投诉":
                    intent.putExtra("type", "我收到投诉");
                    break;
                case "我发起投诉":
                    intent.putExtra("type", "我发起投诉");
                    break;
            }
            startActivity(intent);
        }

    }

    /**
     * This handler is created with the activity, so its messages are handled on the main thread
     * where the views may be touched. Codes: 101 means a page was received, 102 means an empty
     * result or an error, and 104 means the last page was reached. 100 (offline) is handled like 102.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        common_nohint_ll.setVisibility(View.GONE);
                        //填充数据
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();
                        message_board_sw.setRefreshing(false);
                        isRefresh = false;
                        message_board_lv.removeFooterView(listviewFooter);
                        //加载完毕，隐藏加载按钮
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        //加载出错，显示没有获得数据，请下拉刷新
                        if (lvAdapter == null || lvAdapter.getCount() == 0) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的留言哦~");
                        } else {
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        //隐藏加载按钮
                        ll_load.setVisibility(View.GONE);
                        message_board_sw.setRefreshing(false);
                        isRefresh = false;
                        //移除底部
                        message_board_lv.removeFooterView(listviewFooter);
                        break;
                    case 104:
                        // Arrives right after 101 for the same short page, because the worker
                        // sends both in that order.
                        islast = true;
                        break;

                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };
    Runnable getMessageBoardRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuMessageBoardActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // A null type makes this switch throw, and the catch below turns that into a
                    // failure message.
                    switch (type) {
                        case "我收到投诉":
                            list = myData.getMaijiaxiuMessageBoardInfo(pkid, pageIndex, pageSize);
                            break;
                        case "我发起投诉":
                            list = myData.getMaijiaxiuMessageBoardInfoS(pkid, pageIndex, pageSize);
                            break;
                    }
                    if (list == null || list.isEmpty()) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                        // A page shorter than pageSize is taken as the last one; 5 of 8 items
                        // sends 104, while 8 of 8 moves pageIndex on to the next page.
                        if (list.size() < pageSize) {
                            handler.sendEmptyMessage(104);
                        } else {
                            pageIndex++;
                        }
                    }
                }
            } catch (Exception e) {
                Log.v("买家秀投诉留言列表", e.toString());
                // Any exception during the fetch is reported the same way as an empty result.
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);

            }
        }
    };

    /**
     * Restarts from page 1 by clearing the end flag and the shown rows before fetching, so the
     * first page is not appended to old rows.
     */
    private void refresh() {
        common_loadling_ll.setVisibility(View.VISIBLE);
        islast = false;
        pageIndex = 1;
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    private void loadMore() {
        Log.i("loadMore", "loadMore");
        //请求网络
        Thread thread = new Thread(getMessageBoardRunnable);
        thread.start();
    }

    @Override
    protected void onDestroy() {
        if (broadcastReceiver != null) {
            // Pairs with the registration in onCreate so the receiver does not outlive the
            // activity.
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    private OrderDetailsBroad broadcastReceiver;

    //广播接收者(在这里实现刷新)
    private class OrderDetailsBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive", "onReceive");
            // A receiver registered without its own handler is called on the main thread, so
            // refresh can clear the adapter here.
            refresh();
        }
    }
}
