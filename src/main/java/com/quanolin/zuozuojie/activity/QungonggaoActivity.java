/*
 * Shows a group's announcements as a paged list and lets the group owner or an admin add new ones.
 * Worker threads fetch pages through MyData and post results to the main-thread handler, which
 * appends rows and advances the page counter. The handler drops list messages whose generation no
 * longer matches loadGen, so each refresh() supersedes any load still in flight. Through the IM
 * SDK, it pages through the group member list to find the current user's role, and shows the add
 * button only for owner or admin. A successful add reloads the list, sends an @-everyone text
 * message to the group, and closes the screen once that send succeeds.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.QungonggaoLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.QungonggaoInfo;
import com.quanolin.zuozuojie.util.DialogFragmentQungonggao;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.face.GlobalParams;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.Accounts;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.QunInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 群公告
 */
public class QungonggaoActivity extends CommonActivity {
    /**
     * Group ID taken from the launching intent; every MyData request and the edit screen's intent
     * use it.
     */
    private String qunid = "";
    private String qunname = "";
    private String qunnicheng = "";
    /**
     * Role reported by the IM SDK for the current user; it stays 0 until getInfo finds that user
     * in a member page.
     */
    private int identity = 0;//当前群身份
    /**
     * One-based page that the next load requests. refresh() resets it to 1, and the handler
     * advances it only after a full page.
     */
    private int pageIndex = 1;
    /**
     * Also serves as the end test: a page shorter than this is treated as the last page.
     */
    private int pageSize = 20;

    private TitleView titleview;//标题栏
    private SwipeRefreshLayout sw;
    private ListView qungonggao_lv;//群公告列表
    /**
     * Updated on every scroll event and compared with the adapter's last index when scrolling
     * stops, to detect the bottom.
     */
    private int visibleLastIndex = 0;
    private QungonggaoLvAdapter lvAdapter;
    /**
     * True while a list load is outstanding. It blocks scroll-triggered loads and swipe refreshes,
     * and only the handler's success and failure cases clear it.
     */
    private boolean isRefresh;
    /**
     * Raised by refresh(). The list worker's messages carry the value read when it started, and
     * the handler drops those of a load that a newer refresh() replaced.
     */
    private int loadGen;
    /**
     * Set by message 104 and cleared by refresh(); once set, reaching the bottom starts no further
     * load.
     */
    private boolean islast;
    /**
     * Shown under the list only while a scroll-triggered load runs; the handler removes it when
     * that load answers.
     */
    private View listviewFooter;
    private DialogFragmentQungonggao dialog1;
    private String id = "";//添加群公告传递的id
    /**
     * Set on the main thread just before lookGonggao starts, and read by that worker.
     */
    private String pkid = "";//查看群公告传递的id
    /**
     * Written on the main thread by the dialog or popup, read by the addqungonggao worker, and
     * reused by the handler for the @-everyone message after a successful add.
     */
    private String qungonggaoContent = "";//群公告内容
    private PopupWindow pw_cancel;
    private EditText pw_settingqunnicheng_et;
    private TextView tv_pw_cancel_cancel;
    private TextView tv_pw_cancel_confirm;
    private View v_cancel;
    /**
     * Assigned by the add worker and read by the handler once the success or failure message
     * arrives.
     */
    private CommonJsonResult addgonggao;//添加群公告实体类
    private CommonJsonResult lookgonggao;//查看群公告实体类

    private List<QungonggaoInfo> list;

    private static final int ADD_QUNQUNGONGGAO_SUCCESS = 1;
    private static final int ADD_QUNQUNGONGGAO_FALL = 2;
    private static final int LOOKSUCCESS = 3;
    private MyData myData;
    private AddressBroad broadcastReceiver;
    /**
     * Paging cursor for the member list. 0 requests the first page; each callback stores the SDK's
     * next cursor, and paging stops when that cursor is 0.
     */
    private long isEnd1 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qungonggao);
        qunid = getIntent().getStringExtra("qunid");
        qunname = getIntent().getStringExtra("qunname");
        qunnicheng = getIntent().getStringExtra("qunnicheng");
        //初始化数据
        myData = new MyData();
        initTips();
        // Must run before refresh(), because refresh() clears lvAdapter, which initView creates.
        initView();
        dialog1 = new DialogFragmentQungonggao();
        dialog1.setDialogOnclick(ck1);
        broadcastReceiver = new AddressBroad();
        // 创建IntentFilter
        IntentFilter filter = new IntentFilter();
        // 指定BroadcastReceiver监听的Action
        filter.addAction(com.quanolin.zuozuojie.GlobalParams.UPDATE_QUNGONGGAO);
        // 注册BroadcastReceiver
        registerReceiver(broadcastReceiver, filter);
        ll_load.setVisibility(View.VISIBLE);
        // refresh() leaves the loading indicator to its caller, so it is shown first.
        refresh();
    }

    @Override
    protected void onDestroy() {
        if (broadcastReceiver != null)
            unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Starts over from page 1. The adapter is emptied first so the rows from page 1 are not
     * appended after the old rows. It sets isRefresh itself; the caller shows its own loading
     * indicator.
     */
    private void refresh() {
        islast = false;
        pageIndex = 1;
        // Stamps the new load. Messages from an older worker still carry the previous value and
        // are ignored by the handler.
        loadGen++;
        isRefresh = true;
        lvAdapter.clear();
        lvAdapter.notifyDataSetInvalidated();
        loadMore();
    }

    private void loadMore() {
        // Each call starts a fresh thread with no cancellation. Results from a superseded thread
        // are filtered by their generation stamp.
        new Thread(getAddressListRunnable).start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        titleview = findViewById(R.id.qungonggao_titleview);
        titleview.setTitleText("群公告");
        sw = findViewById(R.id.qungonggao_sw);
        sw.setColorSchemeResources(R.color.common_tone);
        qungonggao_lv = findViewById(R.id.qungonggao_lv);
        //初始化群公告列表
        listviewFooter = getLayoutInflater().inflate(R.layout.common_bottom_load, null, false);
        lvAdapter = new QungonggaoLvAdapter(this);
        qungonggao_lv.setAdapter(lvAdapter);
        qungonggao_lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Example: with 20 rows this is 19. When the last visible row is also 19 and
                // scrolling stops, page 2 is requested.
                int itemsLastIndex = lvAdapter.getCount() - 1;    //数据集最后一项的索引
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == itemsLastIndex) {
                    Log.i("111", "111");
                    if (islast || isRefresh) {
                        return;
                    }
                    qungonggao_lv.addFooterView(listviewFooter);
                    // Set before the thread starts, so further idle events cannot start a second
                    // load for the same page.
                    isRefresh = true;
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        sw.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                synchronized (this) {
                    // A swipe during a load starts nothing new; the running load's answer stops
                    // the spinner.
                    if (!isRefresh) {
                        refresh();
                    }
                }
            }
        });
        qungonggao_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Positions at or past the adapter count belong to the footer and are ignored.
                if (position >= lvAdapter.getCount()) return;
                pkid = lvAdapter.getList().get(position).getPkid();
                // The view request reads the pkid just set. Its success triggers a reload of this
                // list while the edit screen opens.
                new Thread(lookGonggao).start();
                Intent intent = new Intent(QungonggaoActivity.this, QungonggaoEditActivity.class);
                //name:昵称时间    content：内容    qunid:群ID   id：此群公告的ID
                intent.putExtra("name", lvAdapter.getList().get(position).getSbind_user() + lvAdapter.getList().get(position).getDbind_time());
                intent.putExtra("content", lvAdapter.getList().get(position).getScomment());
                intent.putExtra("qunid", qunid);
                intent.putExtra("id", lvAdapter.getList().get(position).getPkid());
                startActivity(intent);
            }
        });
        // First member-list request, starting from cursor 0.
        getInfo();

    }

    private void getInfo() {
        // Requests one page of all members of the group identified by
        // com.quanolin.zuozuojie.QunInfo.name, starting at cursor isEnd1.
        V2TIMManager.getGroupManager().getGroupMemberList(com.quanolin.zuozuojie.QunInfo.name, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, isEnd1, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                isEnd1 = v2TIMGroupMemberInfoResult.getNextSeq();
                Log.i("获取群成员信息", "onSuccess" + isEnd1);
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i);
                    Log.i("getAccount1sss", v2TIMGroupMemberFullInfo.getUserID());
                    // Matches each member against GlobalParams.pkid, the current user's ID, to
                    // learn that user's role.
                    if (v2TIMGroupMemberFullInfo.getUserID().equals(com.quanolin.zuozuojie.GlobalParams.pkid)) {
                        identity = v2TIMGroupMemberFullInfo.getRole();
                        Log.i("当前身份", identity + "....");
                        // Only the two highest roles get the add button, whose click opens
                        // dialog1. Other roles leave the title bar unchanged.
                        if (identity == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN || identity == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER) {//群主或管理员
                            titleview.showImageViews(true);
                            titleview.setImageViews(R.drawable.add_white);
                            titleview.setRightIvListeners(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog1.show(getFragmentManager(), "dialog1");
                                }
                            });
                        }
                    }
                }//end for
                // Recurses for the next page. For example, if the SDK returns next cursor 100, the
                // following call starts from 100, and paging continues until the cursor comes back
                // as 0.
                if (isEnd1 != 0) {
                    getInfo();
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    private void initPwCancel() {
        v_cancel = getLayoutInflater().inflate(R.layout.pw_qungonggao, null, false);
        pw_cancel = new PopupWindow(v_cancel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_cancel.setFocusable(true);
        pw_cancel.setOutsideTouchable(false);
        pw_cancel.setBackgroundDrawable(new BitmapDrawable());
        pw_settingqunnicheng_et = v_cancel.findViewById(R.id.pw_qungonggao_et);
        tv_pw_cancel_cancel = v_cancel.findViewById(R.id.pw_qungonggao_cancel_tv);
        tv_pw_cancel_confirm = v_cancel.findViewById(R.id.pw_qungonggao_confirm_tv);
        // Both buttons share one listener, which dispatches on the clicked view's ID.
        tv_pw_cancel_cancel.setOnClickListener(pwcancelOnclick);
        tv_pw_cancel_confirm.setOnClickListener(pwcancelOnclick);
    }

    DialogFragmentQungonggao.DialogOnclick ck1 = new DialogFragmentQungonggao.DialogOnclick() {
        @Override
        public void dialog(boolean isConfirm, String popString) {
            // Stored before the empty check because the add worker reads this field, not the
            // parameter.
            qungonggaoContent = popString;
            Log.i("qungonggaoContent", qungonggaoContent);
            if (isConfirm) {
                if (!qungonggaoContent.equals("")) {
                    // Empty text shows a toast and keeps the dialog open; a cancel only dismisses
                    // it.
                    new Thread(addqungonggao).start();
                    dialog1.dismiss();
                } else {
                    ToastUtil.showToast(QungonggaoActivity.this, "请输入群公告");
                }

            } else {
                dialog1.dismiss();
            }
        }
    };
    View.OnClickListener pwcancelOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.pw_qungonggao_cancel_tv://取消
                    pw_cancel.dismiss();
                    break;
                case R.id.pw_qungonggao_confirm_tv://确认
                    // Empty text returns early, so the popup stays open for another try.
                    qungonggaoContent = pw_settingqunnicheng_et.getText().toString();
                    if (qungonggaoContent.equals("")) {
                        ToastUtil.showToast(QungonggaoActivity.this, "请输入群公告");
                        return;
                    }
                    new Thread(addqungonggao).start();
                    pw_cancel.dismiss();
                    break;
            }
        }
    };

    /**
     * Created during activity construction on the main thread, so every message posted here is
     * handled on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Only the four list-load codes are checked against loadGen. Add and view results
                // pass through regardless of the current generation.
                if ((msg.what == HandlerKeys.COMMON_CONNECT_NETWORK_FAILD || msg.what == HandlerKeys.COMMON_REQUEST_SUCCESS || msg.what == HandlerKeys.COMMON_REQUEST_FAILD || msg.what == 104)
                        && msg.arg1 != loadGen) {
                    return;
                }
                switch (msg.what) {
                    case ADD_QUNQUNGONGGAO_SUCCESS://添加群公告  成功..
                        Log.i("添加成功..", "添加成功...");
                        //清空群公告
                        dialog1.setEdiText();
                        ToastUtil.showToast(QungonggaoActivity.this, addgonggao.getMsg());
                        ll_load.setVisibility(View.VISIBLE);
                        // The list reload starts at once, but a successful send below finishes the
                        // activity anyway.
                        refresh();

                        // The announcement text, prefixed with an @-everyone line, is serialized
                        // to JSON with Gson and carried as the text of an at-message.
                        Accounts accounts = new Accounts("@全体成员" + "\n" + qungonggaoContent, 3);
                        Gson gson = new Gson();
                        String content = gson.toJson(accounts);//自定义消息
                        Log.i("发送类型自定义消息普通文本并且带@的", content);
                        List<String> atUserList = new ArrayList<>();
                        // A single at-everyone marker, so the message mentions the whole group.
                        atUserList.add("__kImSDK_MesssageAtALL__");
                        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextAtMessage(content, atUserList);
                        V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
                        // The offline push title is the group name, or QunInfo.qunid when the name
                        // is empty.
                        if (!qunname.equals(""))
                            info.setTitle(qunname);
                        else
                            info.setTitle(QunInfo.qunid);
                        info.setDesc(qunnicheng + ":@全体成员 " + qungonggaoContent);
                        // Sends to the group QunInfo.qunid. On success it broadcasts SEND_PIC and
                        // closes this screen; on error the screen stays open.
                        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, QunInfo.qunid, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, info, new V2TIMSendCallback<V2TIMMessage>() {
                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {
                                Log.i("发送类型自定义消息普通文本", "onSuccess1");
                                Intent intent = new Intent(GlobalParams.SEND_PIC);
                                sendBroadcast(intent);
                                finish();
                            }

                            @Override
                            public void onError(int i, String desc) {
                                Log.i("发送类型自定义消息普通文本", "onError1" + desc);
                            }

                            @Override
                            public void onProgress(int i) {
                            }

                        });
                        break;
                    case ADD_QUNQUNGONGGAO_FALL:
                        // addgonggao is null when the request threw before assignment or returned
                        // nothing, so a fixed message is shown instead.
                        ToastUtil.showToast(QungonggaoActivity.this, addgonggao != null ? addgonggao.getMsg() : "添加群公告失败");
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        ll_no_hint.setVisibility(View.GONE);
                        // list is the page that the worker thread sent with 101. That list is
                        // appended here, not replacing the adapter's contents. A full page moves
                        // pageIndex forward.
                        list = (List<QungonggaoInfo>) msg.obj;
                        // Example: a 20-row page moves pageIndex from 1 to 2, and a 5-row page
                        // leaves it unchanged.
                        if (list.size() >= pageSize)
                            pageIndex++;
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();
                        sw.setRefreshing(false);
                        // Cleared together with every load indicator, so the next scroll or swipe
                        // can start a load.
                        isRefresh = false;
                        qungonggao_lv.removeFooterView(listviewFooter);
                        ll_load.setVisibility(View.GONE);
                        common_top_ll.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        // An empty or failed page after earlier rows keeps those rows. For
                        // example, with exactly 40 announcements, page 3 comes back empty, the
                        // hint stays hidden, and islast remains false, so reaching the bottom
                        // again retries page 3.
                        if (lvAdapter == null || lvAdapter.getCount() == 0) {
                            ll_no_hint.setVisibility(View.VISIBLE);
                            tips_tv.setText("没有相关的群公告哦~");
                        } else {
                            ll_no_hint.setVisibility(View.GONE);
                        }
                        ll_load.setVisibility(View.GONE);
                        sw.setRefreshing(false);
                        qungonggao_lv.removeFooterView(listviewFooter);
                        isRefresh = false;
                        break;
                    // Follows the success message of the same short page, with the same
                    // generation. Both come from one thread to one handler, so the rows are
                    // appended before the end is marked.
                    case 104:
                        islast = true;
                        break;
                    case 111:
                        refresh();
                        break;
                    // The list reloads only on a successful view; a failed view posts nothing.
                    case LOOKSUCCESS://查看群公告成功
                        refresh();
                        break;
                }
            } catch (Exception e) {
                // Any exception while handling a message is logged and otherwise ignored.
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };
    Runnable getAddressListRunnable = new Runnable() {
        @Override
        public void run() {
            final int gen = loadGen;
            try {
                if (!NetWorkHelper.isNetworkAvailable(QungonggaoActivity.this)) {
                    handler.obtainMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, gen, 0).sendToTarget();
                } else {
                    // A blocking network call that reads pageIndex as it stands when the worker
                    // reaches this line.
                    List<QungonggaoInfo> page = myData.getQungongaoinfo(qunid, pageIndex, pageSize);
                    // A full page moves pageIndex forward in the handler. A short page marks the
                    // end and leaves pageIndex unchanged. For example, with 45 announcements and
                    // pageSize 20, pages 1 and 2 are full and page 3 returns 5, which sends 104.
                    if (page != null && !page.isEmpty()) {
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_SUCCESS, gen, 0, page).sendToTarget();
                        if (page.size() < pageSize)
                            handler.obtainMessage(104, gen, 0).sendToTarget();
                    } else
                        handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
                }
            } catch (Exception e) {
                Log.v("获取地址列表", e.toString());
                // The failure carries the same generation, so a superseded load's error is dropped
                // too.
                handler.obtainMessage(HandlerKeys.COMMON_REQUEST_FAILD, gen, 0).sendToTarget();
            }
        }
    };
    Runnable addqungonggao = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(QungonggaoActivity.this)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else {
                    // Success is the "Y" flag in the result; a null result or any other flag
                    // counts as failure.
                    addgonggao = myData.addqungonggao(qunid, qungonggaoContent,id);
                    if (addgonggao != null && addgonggao.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(ADD_QUNQUNGONGGAO_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(ADD_QUNQUNGONGGAO_FALL);
                    }
                }

            }catch (Exception e){
                Log.v("添加群公告", e.toString());
                handler.sendEmptyMessage(ADD_QUNQUNGONGGAO_FALL);
            }
        }
    };
    Runnable lookGonggao = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(QungonggaoActivity.this)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else {
                    lookgonggao = myData.lookqungonggao(qunid,pkid);
                    // A null result throws here and is caught below. Like any non-"Y" result, it
                    // only logs and posts no message.
                    if (lookgonggao.getSuccess().equals("Y")){
                        handler.sendEmptyMessage(LOOKSUCCESS);
                    }
                }

            }catch (Exception e){
                Log.v("添加群公告", e.toString());
            }
        }
    };

    /**
     * Receives the announcement-update broadcast on the main thread. refresh() ignores isRefresh,
     * so an update during a load supersedes that load through loadGen.
     */
    private class AddressBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("onReceive", "onReceive");
            refresh();
        }
    }
}
