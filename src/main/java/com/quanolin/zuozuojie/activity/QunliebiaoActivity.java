/*
 * Shows the IM UIKit conversation list under a "群列表" title. Tapping a row opens ChatActivity for
 * that conversation and records its ID as the current group in QunInfo.name and in the "QunInfo"
 * shared preferences, which other screens such as the announcement editor read. The title bar's
 * right icon toggles a Menu. initPopMenuAction prepares a one-entry "delete conversation" action
 * list, and showItemPopMenu renders that list in a popup anchored to mBaseView. startPopShow
 * derives the popup's position from a row view.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quanolin.zuozuojie.QunInfo;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.ZuozuojieApplication;
import com.quanolin.zuozuojie.chat.ChatActivity;
import com.quanolin.zuozuojie.menu.Menu;
import com.quanolin.zuozuojie.view.TitleView;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;

import java.util.ArrayList;
import java.util.List;

public class QunliebiaoActivity extends CommonActivity {
    private ConversationLayout mConversationLayout;
    private PopupWindow mConversationPopWindow;
    private ListView mConversationPopList;
    private PopDialogAdapter mConversationPopAdapter;
    /**
     * Actions shown by showItemPopMenu. initPopMenuAction fills it, and the adapter index maps
     * straight back into it.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private Menu mMenu;
    private View mBaseView;
    private TitleView qunliebiao_titleview;
    private TitleView titleview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qunliebiao);
        // A second inflation of the activity layout, separate from the content view. It serves as
        // the popup anchor and as the View used to post the delayed dismiss.
        mBaseView = LayoutInflater.from(this).inflate(R.layout.activity_qunliebiao, null);
        initView();
    }

    private void initView() {
        qunliebiao_titleview = findViewById(R.id.qunliebiao_titleview);
        qunliebiao_titleview.setTitleText("群列表");
        mConversationLayout = findViewById(R.id.conversation_layout);
        mMenu = new Menu(this, mConversationLayout.getTitleBar(), 2);
        // Called before the list listeners are set, since getConversationList() supplies the list
        // they are attached to.
        mConversationLayout.initDefault();


        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() { // 会话列表点击事件
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                startChatActivity(conversationInfo);
            }
        });

        mConversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() { // 长按会话列表事件
            @Override
            public void OnItemLongClick(View view, final int position, final ConversationInfo conversationInfo) {
            }
        });

        initTitleAction();
        initPopMenuAction();
    }

    private void initTitleAction() {
        mConversationLayout.getTitleBar().setOnRightClickListener(new View.OnClickListener() { // 右上角图标点击事件
            @Override
            public void onClick(View v) {
                // Each tap flips the menu between shown and hidden.
                if (mMenu.isShowing()) {
                    mMenu.hide();
                } else {
                    mMenu.show();
                }
            }
        });
    }

    private void initPopMenuAction() {
        Log.i("zzz","zzzz");

        // 长按弹框
        List<PopMenuAction> conversationPopList = new ArrayList<>();


        // 删除会话
        PopMenuAction delete = new PopMenuAction();

        delete.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // Removes the conversation at the given list position, using the ConversationInfo
                // passed through as data.
                mConversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        delete.setActionName(getResources().getString(R.string.chat_delete));

        conversationPopList.add(delete);
        // Clearing first keeps repeated calls from accumulating duplicate actions.
        mConversationPopActions.clear();
        mConversationPopActions.addAll(conversationPopList);
    }

    private void showItemPopMenu(final int position, final ConversationInfo data, float x, float y) {
        // Without actions there is nothing to list, so no popup is built.
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }

        View itemPopView = LayoutInflater.from(this).inflate(R.layout.pop_menu_layout, null); // 加载布局
        mConversationPopList = (ListView) itemPopView.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                PopMenuAction menu = mConversationPopActions.get(pos);
                if (menu.getActionClickListener() != null) {
                    // Passes along the conversation position and data captured when the popup
                    // opened, not the row index inside the popup.
                    menu.getActionClickListener().onActionClick(position, data);
                }
                mConversationPopWindow.dismiss();
            }
        });

        // Relabels a pin action to match the conversation's pinned state. Actions whose name
        // matches neither string, such as the delete action, are left unchanged.
        for (int i = 0; i < mConversationPopActions.size(); ++i) { // 按置顶状态切换置顶菜单名称
            PopMenuAction action = mConversationPopActions.get(i);
            if (data.isTop()) {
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
        // Shifts the popup 500 px up from the given y. startPopShow adds 800 before this, so the
        // net offset is 300 px below the row's centre.
        mConversationPopWindow = PopWindowUtil.popupWindow(itemPopView, mBaseView, (int) x, (int) y-500);
        // Closes the popup automatically after 10000 ms (10 seconds) if the user has not already
        // chosen an action.
        mBaseView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mConversationPopWindow.dismiss();
            }
        }, 10000);
    }

    private void startPopShow(View view, final int position, ConversationInfo conversationInfo) {
        Log.i("assssss",""+(view.getY()+view.getHeight() / 2));
        // Example: a row with getY() 200 and height 100 gives y = 200 + 50 + 800 = 1050.
        // showItemPopMenu then subtracts 500, giving 550.
        showItemPopMenu(position, conversationInfo, view.getX(), view.getY()+view.getHeight() / 2+800);
    }

    private void startChatActivity(ConversationInfo conversationInfo) {
        Log.v("getCaogaoxiang1", "getCaogaoxiang");
        ChatInfo chatInfo = new ChatInfo();
        // Group conversations open as group chats, and all others open as one-to-one (C2C) chats.
        chatInfo.setType(conversationInfo.isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());

        Intent chatIntent = new Intent(ZuozuojieApplication.instance(), ChatActivity.class);
        chatIntent.putExtra("chatInfo", chatInfo);
        // Passes an empty qunid extra; the group ID travels inside chatInfo instead.
        chatIntent.putExtra("qunid","");
        // Required because the activity is started from the application context, not from this
        // activity.
        chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZuozuojieApplication.instance().startActivity(chatIntent);
        // Stored after the chat is launched. commit() writes the preference synchronously, so the
        // saved group ID is on disk before this method returns.
        QunInfo.name=chatInfo.getId();
        SharedPreferences sharedPreferences = getSharedPreferences("QunInfo",MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("qunid",QunInfo.name);
        edit.commit();
    }
}
