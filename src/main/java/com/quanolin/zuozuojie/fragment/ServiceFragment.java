/*
 * Builds the service tab: a customer-service entry, complaint and withdrawal shortcuts with unread
 * badges, links to the group list and settings, and the IM conversation list with a long-press
 * delete menu. Each creation, each resume and each complaint broadcast starts a worker thread.
 * That thread fetches the badge counts as JSON into a shared field and posts a success or failure
 * message to the handler. The handler parses the counts on its own thread and updates the badges.
 * Three receivers are registered in onCreateView and unregistered in onDestroy; they delete a
 * conversation, rebuild the views, or refetch the counts. Login state is read from
 * GlobalParams.TOKEN at each click, so a null token sends actions to LoginActivity or to the
 * contact dialog.
 */
package com.quanolin.zuozuojie.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.QunInfo;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.ZuozuojieApplication;
import com.quanolin.zuozuojie.activity.KefuSettingActivity;
import com.quanolin.zuozuojie.activity.LoginActivity;
import com.quanolin.zuozuojie.activity.ToushuActivity;
import com.quanolin.zuozuojie.chat.ChatActivity;
import com.quanolin.zuozuojie.contact.GroupListActivity;
import com.quanolin.zuozuojie.http.HomeData;
import com.quanolin.zuozuojie.menu.Menu;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServiceFragment extends CommonFragment {
    private View mBaseView;
    private ConversationLayout mConversationLayout;
    private TitleView titleview;
    private Menu mMenu;
    private LinearLayout tixian_ll, toushu_ll;
    private TextView tixian_tv, toushu_tv;
    /**
     * Full-screen two-button dialog, built once by initPwTwo. Its buttons are handled by twoClick,
     * and its texts are set by the customer-service click just before it is shown.
     */
    private PopupWindow pw_two;
    private View v_two;
    private TextView two_content, two_cancel, two_confirm;
    private refreshBroadsss broadcastReceiversss;
    private refreshBroadSHUAXIN refreshBroadshuaxin;
    private refreshBroadToushu broadcastReceiverToushu;
    private LinearLayout conversation_kefu_ll;
    private LinearLayout conversation_nologin_ll;
    private TextView conversation_liebiao_ll;
    private TextView conversation_setting_ll;
    /**
     * Actions offered on a long press. initPopMenuAction fills it with a single delete action, and
     * showItemPopMenu reads it both to build the list and to map a tapped row back to its action
     * by position.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private ListView mConversationPopList;
    private PopDialogAdapter mConversationPopAdapter;
    private PopupWindow mConversationPopWindow;
    private HomeData homeData;
    /**
     * Raw JSON reply of the count request. The worker runnable writes it before posting the
     * success message, so the handler reads a reply that is already stored.
     */
    private String toushucount = "";
    /**
     * Last parsed count strings. If a reply has an empty content array they keep their previous
     * values, which start empty and make parseInt throw.
     */
    String toushucOUNT = "";
    String tixianCount = "";
    /**
     * Sum of the complaint and withdrawal counts, also copied to GlobalParams.zongheCount for use
     * elsewhere.
     */
    private int zonghecount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.service_fragement, container, false);
        homeData = new HomeData();
        // initView finds every view through mBaseView, so the inflate must come first. The dialog
        // fields used in the customer-service click are only read when that click happens, after
        // initPwTwo below has run.
        initView();
        initPwTwo();

        // On the delete-conversation broadcast, the receiver removes the conversation whose id
        // arrives in the qunid extra.
        broadcastReceiversss = new refreshBroadsss();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(com.tencent.qcloud.tim.uikit.component.face.GlobalParams.DELECYHUIHUA);
        registerAppReceiver(broadcastReceiversss, intentFilter);

        // The complaint-message broadcast triggers a fresh count fetch.
        broadcastReceiverToushu = new refreshBroadToushu();
        IntentFilter intentFiltertoushu = new IntentFilter();
        intentFiltertoushu.addAction(com.tencent.qcloud.tim.uikit.component.face.GlobalParams.TOUSHUXIAOXI);
        registerAppReceiver(broadcastReceiverToushu, intentFiltertoushu);

        // The refresh broadcast rebuilds all views and listeners.
        refreshBroadshuaxin = new refreshBroadSHUAXIN();
        IntentFilter intentFiltershuixn = new IntentFilter();
        intentFiltershuixn.addAction(com.tencent.qcloud.tim.uikit.component.face.GlobalParams.SHAUXINHUAHUA);
        registerAppReceiver(refreshBroadshuaxin, intentFiltershuixn);
        // Counts are fetched off the main thread; results arrive only through handler.
        new Thread(getNoticeInfoRunnable).start();

        return mBaseView;

    }

    /**
     * Registers with the host activity rather than the fragment, so onDestroy must unregister
     * through getActivity() as well. From API 33 the RECEIVER_NOT_EXPORTED overload is used, so
     * only this app's broadcasts are delivered; older versions lack that overload.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("onResume", "onResume");
        // Refetches the counts each time the tab returns to the foreground, so the badges are
        // refreshed.
        new Thread(getNoticeInfoRunnable).start();
        // When logged out only the panel is hidden. initView is rerun only when logged in, which
        // reattaches the listeners and reinitialises the conversation list.
        if (GlobalParams.TOKEN == null) {
            conversation_nologin_ll.setVisibility(View.GONE);
        } else {
            initView();
            conversation_nologin_ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        Log.i("onStart", "onStart");
        super.onStart();
    }

    private void initPwTwo() {
        // Inflated with a null parent, so the size comes from the PopupWindow below, which fills
        // the screen in both directions.
        v_two = this.getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_two = new PopupWindow(v_two, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        pw_two.setFocusable(true);
        pw_two.setOutsideTouchable(false);
        // A background drawable is set because PopupWindow on older Android versions only handles
        // back presses and outside touches when it has one.
        pw_two.setBackgroundDrawable(new BitmapDrawable());
        two_content = (TextView) v_two.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        two_cancel = (TextView) v_two.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        two_confirm = (TextView) v_two.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        two_cancel.setOnClickListener(twoClick);
        two_confirm.setOnClickListener(twoClick);
    }

    View.OnClickListener twoClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                // In the logged-out flow this button is relabelled for direct contact and opens a
                // QQ chat without logging in.
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    //打开qq 对话界面，实现客服功能
                    if (isApkInstalled(getActivity(), "com.tencent.mobileqq")) {
                        // An unset or empty GlobalParams.QQ falls back to a fixed default uin in
                        // the link. Otherwise its value is placed in the uin parameter.
                        if (GlobalParams.QQ == null || GlobalParams.QQ.equals("")) {
                            startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=800000000&version=1&src_type=web&web_src=http://wpa.b.qq.com")));
                        } else {
                            String url = "mqqwpa://im/chat?chat_type=crm&uin=" + GlobalParams.QQ + "&version=1&src_type=web&web_src=http://wpa.b.qq.com";
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        }

                    } else {
                        Toast.makeText(getActivity(), "请安装QQ", Toast.LENGTH_SHORT).show();
                    }
                    // The dialog is dismissed on both paths, including when QQ is missing.
                    pw_two.dismiss();

                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    // 未登录调整登录页面
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    pw_two.dismiss();
                    break;
            }
        }
    };

    /**
     * Asks PackageManager for the package's application info and treats NameNotFoundException as
     * not installed. GET_UNINSTALLED_PACKAGES also matches packages that were removed but kept
     * their data.
     */
    public static final boolean isApkInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the fragment; the badge views are touched only here, never on the worker thread.
     * Only the success message is acted on. Failure and no-network messages leave the badges
     * unchanged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == HandlerKeys.COMMON_REQUEST_SUCCESS) {
                    // Expects an object with a content array whose items carry tsxx_count and
                    // txxx_count strings. A missing key makes getString throw, and the catch below
                    // only logs it.
                    JSONArray contentJson = new JSONObject(toushucount).getJSONArray("content");
                    // With several items, each one overwrites the previous values, so only the
                    // final item's counts are kept.
                    for (int i = 0; i < contentJson.length(); i++) {
                        toushucOUNT = contentJson.getJSONObject(i).getString("tsxx_count");
                        tixianCount = contentJson.getJSONObject(i).getString("txxx_count");
                    }

                    Log.i("toushucOUN", toushucOUNT);
                    Log.i("tixianCount", tixianCount);
                    // Empty or non-numeric strings throw NumberFormatException here, which skips
                    // every badge update for this message.
                    int toushu = Integer.parseInt(toushucOUNT);
                    int tixian = Integer.parseInt(tixianCount);

                    zonghecount = Integer.parseInt(toushucOUNT) + Integer.parseInt(tixianCount);
                    Log.i("zonghecount", zonghecount + "");
                    GlobalParams.zongheCount = zonghecount;

                    // Badge rule: zero or negative hides the badge, 1 to 98 shows the number, and
                    // 99 or more shows 99+. For example, 98 gives 98 and 150 gives 99+.
                    if (toushu > 0) {
                        toushu_tv.setVisibility(View.VISIBLE);
                        if (toushu >= 99) {
                            toushu_tv.setText("99+");
                        } else {
                            toushu_tv.setText(toushu + "");
                        }

                    } else {
                        toushu_tv.setVisibility(View.GONE);
                    }

                    // The withdrawal badge follows the same rule as the complaint badge.
                    if (tixian > 0) {
                        tixian_tv.setVisibility(View.VISIBLE);
                        if (tixian >= 99) {
                            tixian_tv.setText("99+");
                        } else {
                            tixian_tv.setText(tixian + "");
                        }

                    } else {
                        tixian_tv.setVisibility(View.GONE);

                    }
                }

            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());

            }
        }
    };


    /**
     * Each start runs on a new Thread, so runs from create, resume and broadcasts may overlap.
     * Each run stores its reply in toushucount before posting, and the handler parses whatever
     * reply was stored last.
     */
    Runnable getNoticeInfoRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                // With no network, a distinct message is posted and no request is made.
                if (!NetWorkHelper.isNetworkAvailable(getActivity())) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    toushucount = homeData.getToushuCOunt();
                    // A null reply posts failure. Any exception thrown by the request also ends in
                    // a failure message in the catch below.
                    if (toushucount != null) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("获取官方公告", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };

    /**
     * Rebuilds the views whenever the tab is shown again; hiding it does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {

        if (!hidden) {
            initView();

        }
    }

    /**
     * Called from onCreateView, onResume, onHiddenChanged and the refresh receiver. Each call
     * finds the views again, replaces their listeners, and reinitialises the conversation layout,
     * title menu and pop actions.
     */
    private void initView() {
        conversation_kefu_ll = (LinearLayout) mBaseView.findViewById(R.id.conversation_kefu_ll);
        conversation_nologin_ll = (LinearLayout) mBaseView.findViewById(R.id.conversation_nologin_ll);
        conversation_liebiao_ll = (TextView) mBaseView.findViewById(R.id.conversation_liebiao_ll);
        conversation_setting_ll = (TextView) mBaseView.findViewById(R.id.conversation_setting_ll);
        toushu_ll = (LinearLayout) mBaseView.findViewById(R.id.toushu_ll);
        toushu_tv = (TextView) mBaseView.findViewById(R.id.toushu_tv);
        tixian_ll = (LinearLayout) mBaseView.findViewById(R.id.tixian_ll);
        tixian_tv = (TextView) mBaseView.findViewById(R.id.tixian_tv);

        conversation_setting_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), KefuSettingActivity.class);
                startActivity(intent);
            }
        });



        // The complaint and withdrawal entries open the same ToushuActivity, told apart by the
        // stype extra. Without a token both go to login instead.
        toushu_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (GlobalParams.TOKEN == null) {
                    // 未登录调整登录页面
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(getActivity(), ToushuActivity.class);
                    intent.putExtra("stype", "投诉");
                    startActivity(intent);
                }


            }
        });

        tixian_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (GlobalParams.TOKEN == null) {
                    // 未登录调整登录页面
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(getActivity(), ToushuActivity.class);
                    intent.putExtra("stype", "提现");
                    startActivity(intent);
                }


            }
        });
        conversation_liebiao_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GlobalParams.TOKEN == null) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), GroupListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                }
            }
        });


        // The panel is visible only while a token is set.
        if (GlobalParams.TOKEN == null) {
            conversation_nologin_ll.setVisibility(View.GONE);
        } else {
            conversation_nologin_ll.setVisibility(View.VISIBLE);
        }

        conversation_kefu_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged out, the two-button dialog offers login or direct QQ contact. Logged in,
                // QQ opens directly, with the same fallback uin and toast rules as the dialog's
                // cancel button.
                if (GlobalParams.TOKEN == null) {
                    two_content.setText("登录后使用内置聊天工具联系客服");
                    two_cancel.setText("直接联系客服");
                    pw_two.showAtLocation(view, Gravity.CENTER, -1, -1);
                } else {
                    //@@ 客服入口 @@
                    if (isApkInstalled(getActivity(), "com.tencent.mobileqq")) {
                        if (GlobalParams.QQ == null || GlobalParams.QQ.equals("")) {
                            startActivity(new Intent("android.intent.action.VIEW",
                                    Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=800000000&version=1&src_type=web&web_src=http://wpa.b.qq.com")));
                        } else {
                            String url = "mqqwpa://im/chat?chat_type=crm&uin=" + GlobalParams.QQ + "&version=1&src_type=web&web_src=http://wpa.b.qq.com";
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        }

                    } else {
                        Toast.makeText(getActivity(), "请安装QQ", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        mConversationLayout = mBaseView.findViewById(R.id.conversation_layout);
        // A new Menu bound to the title bar is created on each call; initTitleAction's
        // right-button listener toggles the one from the latest call.
        mMenu = new Menu(getActivity(), mConversationLayout.getTitleBar(), 2);

        // initDefault prepares the conversation list before the item listeners are attached to it.
        mConversationLayout.initDefault();
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                startChatActivity(conversationInfo);
            }
        });
        // A long press opens the per-item action menu near the pressed row.
        mConversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
                startPopShow(view, position, conversationInfo);
            }
        });
        // Both steps use mConversationLayout and mMenu, so they must follow the assignments above.
        initTitleAction();
        initPopMenuAction();
    }

    private void initTitleAction() {
        mConversationLayout.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMenu.isShowing()) {
                    mMenu.hide();
                } else {
                    mMenu.show();
                }
            }
        });
    }

    /**
     * Builds a fresh action list and copies it into mConversationPopActions with clear and addAll.
     * This keeps the same list object that showItemPopMenu and its adapter read.
     */
    private void initPopMenuAction() {
        Log.i("zzz", "zzzz");
        List<PopMenuAction> conversationPopActions = new ArrayList<PopMenuAction>();

        new PopMenuAction();

        // 删除聊天
        PopMenuAction delAction = new PopMenuAction();
        delAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // position and data are the index and ConversationInfo that showItemPopMenu passes
                // when a row is tapped.
                mConversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        delAction.setActionName(getResources().getString(R.string.chat_delete));
        conversationPopActions.add(delAction);
        mConversationPopActions.clear();
        mConversationPopActions.addAll(conversationPopActions);
    }

    private void showItemPopMenu(final int index, final ConversationInfo conversationInfo, float x, float y) {
        // With no actions there is nothing to show, so no popup is created.
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = popView.findViewById(R.id.pop_menu_list);
        // The row position maps straight to an index in the action list, because the adapter below
        // is fed that same list.
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PopMenuAction action = mConversationPopActions.get(position);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(index, conversationInfo);
                }
                mConversationPopWindow.dismiss();
            }
        });
        for (int i = 0; i < mConversationPopActions.size(); ++i) {
            PopMenuAction action = mConversationPopActions.get(i);
            // Switches any pin or unpin label to match the conversation's pin state. With only the
            // delete action present, no label changes.
            if (conversationInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }

        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);
        // The coordinates are truncated to int, so 1050.7 becomes 1050.
        mConversationPopWindow = PopWindowUtil.popupWindow(popView, mBaseView, (int) x, (int) y);
        // 10 秒后自动消失
        mBaseView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mConversationPopWindow.dismiss();
            }
        }, 10000);
    }

    private void startPopShow(View view, int position, ConversationInfo conversationInfo) {
        float x = view.getX() ;
        Log.i("assssss", "" + (view.getY() + view.getHeight() / 2));
        // x is the row's left edge. y is the row's vertical centre plus 800 px; for example, getY
        // 200 and height 101 give 200 + 50 + 800 = 1050, because height / 2 is integer division.
        float y = (view.getY() + view.getHeight() / 2) + 800;

        showItemPopMenu(position, conversationInfo, x, y);
    }

    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // Group conversations get type 2, all others type 1.
        chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        // The activity is started from the application context, which has no task, so
        // FLAG_ACTIVITY_NEW_TASK is required.
        Intent intent = new Intent(ZuozuojieApplication.instance(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZuozuojieApplication.instance().startActivity(intent);
        // The chat id and name go into the QunInfo statics and are also written to the QunInfo
        // preferences. commit writes synchronously on the calling thread.
        QunInfo.name = chatInfo.getId();
        QunInfo.names = chatInfo.getChatName();
        Log.i("startChatActivity", QunInfo.name);
        Log.i("startChatActivity", QunInfo.names);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("QunInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("qunid", QunInfo.name);
        editor.putString("qunname", QunInfo.names);
        editor.commit();
    }

    @Override
    public void onDestroy() {
        // Each receiver registered in onCreateView is unregistered through the activity it was
        // registered with. The null checks cover receivers that were never created.
        if (broadcastReceiversss != null) {
            getActivity().unregisterReceiver(broadcastReceiversss);
        }

        if (broadcastReceiverToushu != null) {
            getActivity().unregisterReceiver(broadcastReceiverToushu);
        }

        if (refreshBroadshuaxin != null) {
            getActivity().unregisterReceiver(refreshBroadshuaxin);
        }

        super.onDestroy();
    }

    private class refreshBroadsss extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The id of the conversation to delete arrives in the qunid extra and is passed on to
            // ConversationManagerKit.
            String qunid = intent.getStringExtra("qunid");
            Log.i("删除会话刷新拉", qunid);
            ConversationManagerKit.getInstance().deleteConversation(qunid, true);
        }

    }

    private class refreshBroadSHUAXIN extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("花心话", "花心话");
            // Rebuilds all views and listeners, including the login-dependent panel visibility.
            initView();
        }

    }

    private class refreshBroadToushu extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("refreshBroadToushu", "refreshBroadToushu");
            // Refetches the counts on a new worker thread; the result reaches the badges through
            // handler.
            new Thread(getNoticeInfoRunnable).start();


        }

    }


}
