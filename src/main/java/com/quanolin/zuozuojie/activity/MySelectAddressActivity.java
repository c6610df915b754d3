/*
 * Shows the user's delivery addresses as a paged list, with pull-to-refresh and loading of the
 * next page when the list is scrolled to its end. Each load runs getAddressListRunnable on a new
 * thread. That thread reads pageIndex and pageSize and posts result codes to handler, which
 * applies them on the main thread by moving pageIndex, the adapter rows and the loading views.
 * isRefresh marks a load in flight so that scroll and swipe don't start a second one, and loadGen
 * lets a refresh discard replies from the load it replaced. refresh() is started from onCreate,
 * from a swipe, from the address broadcast and from message 111.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.SelectAddressLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.AddressInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

public class MySelectAddressActivity extends CommonActivity implements View.OnClickListener {

    private LinearLayout add_ll;   //添加地址
    private SelectAddressLvAdapter LvAdapter;
    private ListView address_lv;    //地址列表
    private SwipeRefreshLayout sw;
    private TextView address_tv;    //当前地址
    private TitleView titleview;
    private MyData data;
    /**
     * pageIndex is the 1-based page the next load asks for. Only refresh() resets it and only a
     * full page in handler advances it, so an empty or failed page is requested again by the next
     * load.
     */
    private int pageIndex = 1, pageSize = 8; // 一次加载的数量
    /**
     * Written by onScroll and read in onScrollStateChanged to tell whether the last row, footer
     * included, is on screen.
     */
    private int visibleLastIndex = 0;  //最后的可视项索引
    private View listviewFooter;
    private View lvHeadView;
    /**
     * isRefresh stays true from the start of a load until handler gets a success, request-failure
     * or network-failure reply; 104 and 111 leave it alone. islast is set by 104 and cleared only
     * by refresh(), and while it is set no scroll load starts.
     */
    private boolean isRefresh, islast;
    /**
     * Raised by refresh(). The worker's messages carry the value read when it started, and the
     * handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;
    private AddressBroad broadcastReceiver;
    /**
     * Holds the page carried by the latest success message.
     */
    private List<AddressInfo> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_select_address);

        data = new MyData();

        broadcastReceiver = new AddressBroad();
        //过滤器  添加地址成功刷新
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(GlobalParams.ACTION_ADDRESS_REFRESH);
        // Until onDestroy unregisters it, a GlobalParams.ACTION_ADDRESS_REFRESH broadcast triggers
        // refresh() at any point.
        registerReceiver(broadcastReceiver, intentFilter);

        initTips();
        // initView must run before refresh(), because refresh() clears LvAdapter, which is created
        // in initView.
        initView();
        refresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void initView() {
        titleview = findViewById(R.id.select_address_titleview);
        titleview.setTitleText("收货地址");
        sw = findViewById(R.id.select_address_sw);
        sw.setColorSchemeResources(R.color.common_tone);
        address_lv = findViewById(R.id.select_address_lv);
        add_ll = findViewById(R.id.select_address_add_ll);
        address_tv = findViewById(R.id.select_address_tv);
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);

        add_ll.setOnClickListener(this);

        lvHeadView = getLayoutInflater().inflate(R.layout.select_address_body, null, false);

        // The adapter is given handler, the same one that receives the load results.
        LvAdapter = new SelectAddressLvAdapter(this, handler);
        address_lv.setAdapter(LvAdapter);

        if(!GlobalParams.SM_ADDRESS_SH.equals("")){
            address_tv.setVisibility(View.VISIBLE);
            address_tv.setText(GlobalParams.SM_ADDRESS_SH);
        }


        address_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: 8 rows and no footer give a count of 8 and lastIndex 7. Stopping with
                // rows 4 to 7 visible makes visibleLastIndex 7, which starts a load of pageIndex.
                int itemsLastIndex = address_lv.getCount() - 1;
                int lastIndex = itemsLastIndex;
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && visibleLastIndex == lastIndex && !islast) {
                    if (!isRefresh) {
                        // The footer shows a loading row while the page loads; the success,
                        // failure and network-failure replies remove it.
                        address_lv.addFooterView(listviewFooter);
                        // It is set here, not only in refresh(), so another idle stop before the
                        // reply arrives can't launch a second load of the same page.
                        isRefresh = true;
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });

        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this){
                    // A pull while a load is in flight starts nothing, and the spinner is stopped
                    // by that load's reply.
                    if(!isRefresh){
                        refresh();
                    }
                }

            }
        });

    }

    private void refresh() {
        // Shows the loading view, which the success, failure or network-failure reply of this load
        // hides again.
        ll_load.setVisibility(View.VISIBLE);
        isRefresh = true;
        islast = false;
        pageIndex = 1;
        loadGen++;
        // Clearing the rows together with raising loadGen means a reply from an older load can't
        // append its page to the fresh list.
        LvAdapter.clear();
        LvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    private void loadMore() {
        // Each call starts a new thread; isRefresh, not this method, keeps loads from overlapping.
        new Thread(getAddressListRunnable).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_address_add_ll:  // 添加地址
                Intent intent = new Intent(MySelectAddressActivity.this, MyAddNewAddressActivity.class);
                startActivity(intent);
                break;
        }
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try {
                // Message 111 skips the generation check, so it is acted on whatever arg1 holds.
                // Every other code must carry the current loadGen.
                if (msg.what != 111 && msg.arg1 != loadGen) {
                    return;
                }
                switch (msg.what){
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:  // 网络无连接
                        // The rows already shown and pageIndex are kept, so the same page is
                        // requested again on the next scroll or pull.
                        sw.setRefreshing(false);
                        isRefresh = false;
                        address_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:  //获取数据 刷新成功
                        sw.setVisibility(View.VISIBLE);  //刷新
                        ll_no_hint.setVisibility(View.GONE);   //提示
                        list = (List<AddressInfo>) msg.obj;
                        // With pageSize 8, a page of 8 moves pageIndex on. A page of 5 leaves it,
                        // and the 104 that follows stops further scroll loads.
                        if (list.size() >= pageSize) {
                            pageIndex++;
                            Log.d("pageIndex", "run: " + pageIndex);
                        }
                        LvAdapter.addSubList(list);
                        LvAdapter.notifyDataSetChanged();
                        sw.setRefreshing(false);
                        isRefresh = false;
                        address_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        if (list != null && !list.isEmpty()) {
                            add_ll.setVisibility(View.GONE);
                        } else {
                            add_ll.setVisibility(View.VISIBLE);
                        }

                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:  // 加载数据失败
                        // This shows the empty hint and add button only when the list holds
                        // no rows. Otherwise the existing list stays visible.
                        if(LvAdapter.getCount()==0){
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的收货地址哦~");
                            add_ll.setVisibility(View.VISIBLE);
                            sw.setVisibility(View.GONE);
                        }else{
                            ll_no_hint.setVisibility(View.GONE);
                            add_ll.setVisibility(View.GONE);
                            sw.setVisibility(View.VISIBLE);
                        }
                        sw.setRefreshing(false);
                        isRefresh = false;
                        address_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        break;

                    case 104: // 最后一页

                        // This only blocks scroll loads. Rows and views stay as the preceding
                        // success message left them.
                        islast = true;

                        break;

                    case 111: // 更新成功  刷新

                        // Reloads from page 1 with a new generation, dropping any load still in
                        // flight.
                        refresh();

                        break;

                }
            }catch (Exception e){
                Log.i("Exception", "handleMessage: "+e.toString());
            }

        }
    };

    /**
     * Loads one page off the main thread and reports only through handler messages. On a full
     * page the handler advances pageIndex for the next scroll load. A short page sends 104 after
     * 101, so it is appended before paging stops. Example: pageSize 8 and 5 rows returned means
     * last page, and pageIndex stays put.
     */
    Runnable getAddressListRunnable = new Runnable() {
        @Override
        public void run() {
            final int gen = loadGen;
            try {
                if(NetWorkHelper.isNetworkAvailable(MySelectAddressActivity.this)) {
                    // pageIndex is read here on the worker thread, at the value handler last left
                    // it.
                    List<AddressInfo> page = data.getAddressInfo(pageIndex, pageSize);

                    if (page != null && !page.isEmpty()) {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();

                        if (page.size() < pageSize) {

                            handler.obtainMessage(104, gen, 0).sendToTarget();

                        }
                    } else {
                        // A null or empty page is reported the same way as a failed request.
                        // Example: page 2 returns nothing after a full page 1, the 8 rows stay,
                        // and pageIndex 2 is requested again on the next scroll.
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                    }
                }else{
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                }
            } catch (Exception e) {
                Log.v("获取地址列表", e.toString());
                // Any exception in the request is reported as a failure, so isRefresh is cleared
                // and the spinner stops. Without this message, scroll and swipe loads would stay
                // blocked.
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };

    @Override
    protected void onDestroy() {
        if(broadcastReceiver!=null){
            // Pairs with the registration in onCreate.
            unregisterReceiver(broadcastReceiver);
        }
        super.onDestroy();
    }

    private class AddressBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive", "onReceive");
            // A receiver registered without a handler runs on the main thread, so refresh() can
            // touch the adapter and views directly.
            refresh();
        }
    }
}
