/*
 * Lists complaint or withdrawal messages page by page, the kind chosen by the "stype" extra.
 * refresh() resets paging, raises loadGen and calls loadMore(), which runs getNoticeInfoRunnable
 * on a new thread. The worker fetches page pageIndex and posts the outcome to handler, tagged with
 * the generation it started under, and the handler appends rows and resets the loading flags on
 * the main thread. Reaching the bottom while idle loads the next page, while pull-to-refresh and
 * the TOUSHUXIAOXI broadcast reload from page 1. The title's "清空" action confirms, clears on
 * another thread and reloads, and a TOUSHUCOPYNMBER broadcast opens a popup that copies its
 * number.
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.ToushuLvAdapter;
import com.quanolin.zuozuojie.http.HomeData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.ToushuInfo;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;
import com.tencent.qcloud.tim.uikit.component.face.GlobalParams;

import java.util.List;

public class ToushuActivity extends CommonActivity {

    private TitleView titleview;
    private SwipeRefreshLayout notice_sw;
    private ListView notice_lv;
    private LinearLayout notice_bottom_ll;
    private View listviewFooter;
    private ToushuLvAdapter lvAdapter;
    private int pageIndex = 1;
    private int pageSize =10;
    /**
     * Index of the last visible row, updated on every scroll. The idle check compares it with the
     * adapter's last index to detect that the bottom was reached.
     */
    private int visibleLastIndex = 0;
    /**
     * Set when a short page arrives (message 104) and cleared only by refresh(). While it is set,
     * scrolling to the end starts no further load.
     */
    private boolean islast;
    /**
     * True from the start of a load until the handler processes a request-success, request-failure
     * or network-failure message. The scroll and pull triggers check it so that a second worker is
     * not started meanwhile.
     */
    private boolean isRefresh;
    /**
     * Raised by refresh(). The list worker's messages carry the value read when it started, and
     * the handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;
    private List<ToushuInfo> list;
    private HomeData homeData;
    private refreshBroadToushu broadcastReceiverToushu;
    private refreshBroadss    broadcastReceiverss;
    /**
     * The clear-result codes are not in the handler's stale check, so they are handled whatever
     * the value of loadGen.
     */
    private static final int CLEARINFO_SUCCESS = 0x00001;
    private static final int CLEARINFO_FALL = 0x00002;  //清空广播信息失败
    /**
     * Written by the clear thread and read by the handler. It is set to null when the request
     * throws, so the failure case shows a fixed message instead.
     */
    private CommonJsonResult clearInfo;
    private PopupWindow pw_refuses;
    private TextView refuse_cancels,refuse_confirms,content_tvss,selectp_take,selectp_cancel;
    /**
     * Read from the intent in onCreate. "投诉" selects the complaint list and clear type "0"; any
     * other value selects the withdrawal list and "1".
     */
    private String stype = "";
    private View v_refuses,v_selectp;
    private PopupWindow pw_selectp;
    /**
     * Filled by the number broadcast; an empty value means there is nothing to copy.
     */
    private String copyNumber = "";
    View.OnClickListener pwOnclicks = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv: //取消
                    pw_refuses.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv: //确定
                    // The clear request runs on its own thread because it goes over the network.
                    // Its result comes back through CLEARINFO_SUCCESS or CLEARINFO_FALL.
                    new Thread(clrarINFO).start();
                    pw_refuses.dismiss();
                    break;
            }
        }
    };

    Runnable clrarINFO = new Runnable() {

        @Override
        public void run() {
            try{

                if (!NetWorkHelper.isNetworkAvailable(ToushuActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    clearInfo = homeData.cleartixianInfo(stype.equals("投诉")?"0":"1");
                    // A null result or a null success field throws here, and the catch turns that
                    // into CLEARINFO_FALL.
                    if (clearInfo.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(CLEARINFO_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CLEARINFO_FALL);
                    }
                }
            }catch(Exception e){
                clearInfo = null;
                handler.sendEmptyMessage(CLEARINFO_FALL);
            }
        }
    };

    View.OnClickListener selectPictureOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.pw_select_picture_take_tv: //复制
                    // Copies only a non-empty number; the popup closes either way.
                    if (!copyNumber.equals("")){
                        ClipboardUtil.copy(copyNumber, ToushuActivity.this  );
                        ToastUtil.showToast( ToushuActivity.this,"复制成功");
                    }
                    pw_selectp.dismiss();
                    break;
                case R.id.pw_select_picture_cancel_tv: //取消
                    pw_selectp.dismiss();
                    break;
            }
        }
    };

    /**
     * Created on the main thread with no looper argument, so messages sent from the worker threads
     * are handled on the main thread, where views may be changed.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            try{
            // The four list-load codes carry the generation in arg1, and a mismatch means
            // refresh() has started a newer load. Example: loadGen is 1 and page 2 is in flight
            // when a pull raises loadGen to 2 and clears the adapter. The old worker's success
            // message still has arg1 1 and is dropped, so stale rows never land in the new list.
            if ((msg.what == HandlerKeys.COMMON_CONNECT_NETWORK_FAILD || msg.what == HandlerKeys.COMMON_REQUEST_SUCCESS || msg.what == HandlerKeys.COMMON_REQUEST_FAILD || msg.what == 104) && msg.arg1 != loadGen) {
                return;
            }
            switch (msg.what) {
                case CLEARINFO_SUCCESS:
                    // clearInfo is non-null here, since this code is sent only after a result
                    // whose success field is "Y". The list then reloads from page 1.
                    ToastUtil.showToast( ToushuActivity.this,clearInfo.getMsg());
                    refresh();
                    break;
                case CLEARINFO_FALL:
                    ToastUtil.showToast( ToushuActivity.this,clearInfo != null ? clearInfo.getMsg() : "清空失败");
                    break;
                case 1001: //点击了号码
                    // Posted 500 ms after a number broadcast; the popup it shows offers to copy
                    // copyNumber.
                    pw_selectp.showAtLocation(v_selectp, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    break;
                case HandlerKeys.COMMON_REQUEST_SUCCESS: //获取数据成功，刷新List

                    // For 101, msg.obj holds the page just fetched. It is appended to the adapter,
                    // and isRefresh is cleared so the next scroll or pull can load again. A full
                    // page advances pageIndex.
                    ll_no_hint.setVisibility(View.GONE);
                    list = (List<ToushuInfo>) msg.obj;
                    if (list.size() >= pageSize) {
                        pageIndex++;
                    }
                    lvAdapter.addSubList(list);
                    lvAdapter.notifyDataSetChanged();
                    notice_sw.setRefreshing(false);
                    isRefresh = false;
                    // The footer was added by the scroll trigger. It is also removed on the
                    // failure paths, so it disappears however a load ends.
                    notice_lv.removeFooterView(listviewFooter);
                    ll_load.setVisibility(View.GONE);
                    if (list.size()!=0){
                        titleview.showText(true);
                        titleview.setRightText("清空");
                        // Each non-empty page sets the "清空" listener again. The listener only
                        // opens the confirm popup; the clearing itself waits for that popup's
                        // confirm button.
                        titleview.setRightTextListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //清空广播消息
                                pw_refuses.showAtLocation(v_refuses, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            }
                        });
                    }else{
                        titleview.showText(false); //不显示清空,因为没有数据
                    }
                    break;
                case HandlerKeys.COMMON_REQUEST_FAILD:


                    // Rows already shown are kept when a later page fails or comes back empty. The
                    // empty hint, with text chosen by stype, appears only when the adapter holds
                    // nothing. An empty later page sends this code rather than 104, so islast
                    // stays false and the next idle scroll at the bottom asks for the same page
                    // again.
                    if (lvAdapter != null && lvAdapter.getCount() != 0) {
                        titleview.showText(true);
                        ll_no_hint.setVisibility(View.GONE);
                    } else {
                        titleview.showText(false); //没有数据时不显示清空
                        ll_no_hint.setVisibility(View.VISIBLE);
                        if (stype.equals("投诉")){
                            tips_tv.setText("当前没有投诉消息哦~");
                        }else{
                            tips_tv.setText("当前没有提现消息哦~");
                        }

                    }

                    click_tv.setVisibility(View.GONE);

                    ll_load.setVisibility(View.GONE);
                    notice_sw.setRefreshing(false);
                    notice_lv.removeFooterView(listviewFooter);
                    isRefresh = false;

                    break;
                // Being offline only stops the loading indicators and clears isRefresh. The list
                // and the empty hint are left as they were.
                case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    ll_load.setVisibility(View.GONE);
                    notice_sw.setRefreshing(false);
                    notice_lv.removeFooterView(listviewFooter);
                    isRefresh = false;
                    break;
                // Only marks the end. isRefresh was already cleared by the success message before
                // it, so nothing else needs resetting.
                case 104:
                    islast = true;
                    break;
            }
            }catch (Exception e){
                Log.i("Exception", "handleMessage: "+e.toString());
            }
        }


    };

    /**
     * 初始化确认的popupWindow
     */
    private void initPwRefuses() {
        // Builds the full-screen clear-confirmation popup once. Both of its buttons go to
        // pwOnclicks, which tells them apart by view id.
        v_refuses = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_refuses = new PopupWindow(v_refuses, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_refuses.setFocusable(true);
        pw_refuses.setOutsideTouchable(false);
        pw_refuses.setBackgroundDrawable(new BitmapDrawable());

        content_tvss = v_refuses.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        content_tvss.setText("确定要清空消息吗？");
        refuse_cancels =  v_refuses.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        refuse_confirms =  v_refuses.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        refuse_confirms.setText("确定");
        refuse_cancels.setOnClickListener(pwOnclicks);
        refuse_confirms.setOnClickListener(pwOnclicks);
    }


    Runnable getNoticeInfoRunnable = new Runnable() {
        public void run() {
            // Read once at the start, so every message this run posts carries the same generation
            // even if refresh() raises loadGen meanwhile.
            final int gen = loadGen;

            try{
            if (!NetWorkHelper.isNetworkAvailable(ToushuActivity.this)) {
                handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
            } else {

                /**
                 *  "0" 投诉消息
                 *  "1" 提现消息
                 */
                List<ToushuInfo> page;
                // pageIndex is read here, on the worker thread. The handler advances it before
                // clearing isRefresh within the same message, so the next scroll-triggered load
                // already sees the new page.
                if (stype.equals("投诉")){
                    Log.i("11111","1111111");
                    page = homeData.getToushuInfo(pageIndex, pageSize,"0");
                }else{
                    Log.i("11111","22222222");
                    page = homeData.getTixianInfo(pageIndex, pageSize,"1");
                }


                // A full page advances pageIndex when the handler gets 101. A short page sends
                // 104 too. With pageSize 10, a 7-item page sets islast and leaves pageIndex as it
                // was. 101 is sent before 104, so the items are added first.
                if (page != null && !page.isEmpty()) {
                    handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                    if (page.size() < pageSize) {
                        handler.obtainMessage(104, gen, 0).sendToTarget();
                    }
                } else {
                    handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();

                }
            }
            }catch (Exception e){
                // Any exception, including one from the fetch, is reported as request-failed under
                // the same generation, so the loading flags are still reset.
                Log.v("获取官方公告",e.toString());
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toushu);
        stype = getIntent().getStringExtra("stype");
        homeData = new HomeData();
        initTips();

        // initView must run before refresh() below, because refresh() clears and fills lvAdapter.
        // The popups are built before the receivers are registered, since the number broadcast
        // leads to showing pw_selectp.
        initView();
        initPwSelectPicture();
        initPwRefuses();
        //注册广播
        broadcastReceiverToushu = new refreshBroadToushu();

        IntentFilter filterToushu = new IntentFilter();
        filterToushu.addAction(GlobalParams.TOUSHUXIAOXI);
        // Registered here and unregistered in onDestroy. Both receivers run on the main thread, so
        // they may call refresh() and post to handler directly.
        registerReceiver(broadcastReceiverToushu, filterToushu);

        broadcastReceiverss = new refreshBroadss();
        IntentFilter filterss = new IntentFilter();
        filterss.addAction(GlobalParams.TOUSHUCOPYNMBER);
        registerReceiver(broadcastReceiverss, filterss);

        // Shows ll_load for the first load; the handler hides it when the load ends.
        ll_load.setVisibility(View.VISIBLE);
        refresh();
    }

    /**
     * Builds the copy popup from pw_sava_pic and relabels its take button "复制". Clicks go to
     * selectPictureOnclick.
     */
    private void initPwSelectPicture() {
        v_selectp = getLayoutInflater().inflate(R.layout.pw_sava_pic, null, false);
        pw_selectp = new PopupWindow(v_selectp, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_selectp.setFocusable(true);
        pw_selectp.setOutsideTouchable(false);
        pw_selectp.setBackgroundDrawable(new BitmapDrawable());

        //初始化控件
        selectp_take = (TextView)v_selectp.findViewById(R.id.pw_select_picture_take_tv);
        selectp_take.setText("复制");
        selectp_cancel = (TextView)v_selectp.findViewById(R.id.pw_select_picture_cancel_tv);

        //设置监听
        selectp_take.setOnClickListener(selectPictureOnclick);
        selectp_cancel.setOnClickListener(selectPictureOnclick);
    }

    /**
     * 获取控件对象
     */
    private void initView() {
        titleview=(TitleView)findViewById(R.id.toushu_titleview);
        if (stype.equals("投诉")){
            titleview.setTitleText("投诉消息");
        }else{
            titleview.setTitleText("提现消息");
        }

        notice_sw = (SwipeRefreshLayout) findViewById(R.id.toushu_sw);
        notice_sw.setColorSchemeResources(R.color.common_tone);
        notice_lv = (ListView) findViewById(R.id.toushu_lv);
        notice_bottom_ll = (LinearLayout) findViewById(R.id.notice_bottom_ll);
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);

        lvAdapter = new ToushuLvAdapter(ToushuActivity.this);
        notice_lv.setAdapter(lvAdapter);

        //设置滚动监听,因为lvAdapter已经在上面方法中赋值了,所以这里不会造成空指针异常
        notice_lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Example: with 10 rows, itemsLastIndex is 9. Once onScroll has set
                // visibleLastIndex to 9 and the list stops, the footer is added, isRefresh is set
                // and the next page is fetched. This does not happen if the last page was already
                // reached or a load is running.
                int itemsLastIndex = lvAdapter.getCount() - 1; // 数据集最后一项的索引
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == itemsLastIndex && !islast && !isRefresh) {
                    notice_lv.addFooterView(listviewFooter);
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Index of the bottom visible row: with firstVisibleItem 3 and 7 visible rows it
                // is 9.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });

        notice_sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                synchronized (this) {
                    // A pull while a load is still running is ignored. isRefresh is cleared only
                    // when the handler receives 100, 101 or 102.
                    if (!isRefresh) {
                        refresh();
                    }
                }
            }
        });

        notice_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /**
     * 刷新
     */
    private void refresh() {

        // The flags and page are reset and the adapter emptied before loadMore(). That way the new
        // first page is appended to an empty list, and scroll or pull cannot start a second load
        // in between.
        isRefresh = true;
        loadGen++;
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
        // Each call starts a new thread. Overlap is prevented by the isRefresh and islast checks
        // made by the callers, and refresh() makes the handler drop an older load's messages.
        new Thread(getNoticeInfoRunnable).start();
    }

    @Override
    protected void onDestroy() {
        // Unregisters both receivers registered in onCreate. The null checks cover a creation that
        // failed before they were assigned.
        super.onDestroy();
        if (broadcastReceiverToushu!=null){
            unregisterReceiver(broadcastReceiverToushu);
        }
        if (broadcastReceiverss!=null){
            unregisterReceiver(broadcastReceiverss);
        }

    }
    /**
     * 投诉通知广播
     */
    private class refreshBroadToushu extends BroadcastReceiver {

        /**
         * Reloads the list from page 1 when a TOUSHUXIAOXI broadcast arrives, showing ll_load
         * until the load ends.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("refreshBroadToushu","refreshBroadToushu");
            ll_load.setVisibility(View.VISIBLE);
            refresh();
        }
    }

    /**
     * 点击号码通知广播
     */
    private class refreshBroadss extends BroadcastReceiver {

        /**
         * Stores the broadcast's "number" extra. When the extra is non-empty, it asks handler to
         * show the copy popup half a second later.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("点击了号码","点击了号码");
            copyNumber = intent.getStringExtra("number");
            if (!copyNumber.equals("")){
                Log.i("点击了号码",copyNumber);
                handler.sendEmptyMessageDelayed(1001,500);
            }
        }
    }
}
