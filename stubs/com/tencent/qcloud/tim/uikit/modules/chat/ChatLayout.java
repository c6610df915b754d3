// Stands in for TUIKit's ChatLayout (Tencent's chat UI kit, not served by any registry here): a title bar, the @
// notice line, the message list and the input, built in code so that a layout file can hold it as an empty element.
// setChatInfo opens the chat: it names the group in the input package's QunInfo.qunid, which the app's picture
// screens send to, and loads the messages.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.QunInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatLayout extends LinearLayout {
    private final TitleBarLayout mTitleBar;
    private final TextView mAtInfoLayout;
    private final MessageLayout mMessageLayout;
    private final InputLayout mInputLayout;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(context);
        addView(mTitleBar);
        mAtInfoLayout = new TextView(context);
        mAtInfoLayout.setVisibility(GONE);
        addView(mAtInfoLayout);
        mMessageLayout = new MessageLayout(context);
        addView(mMessageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mInputLayout = new InputLayout(context);
        addView(mInputLayout);
    }

    /** Lets the input send through the chat manager. */
    public void initDefault() {
        mTitleBar.getRightIcon().setVisibility(GONE);
        mInputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                getChatManager().sendMessage(msg, null);
            }
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mTitleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        mInputLayout.setChatInfo(chatInfo);
        if (chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            QunInfo.qunid = chatInfo.getId();
        }
        GroupChatManagerKit.getInstance().setChat(chatInfo, mMessageLayout);
        GroupChatManagerKit.getInstance().load(20, null, null);
    }

    public GroupChatManagerKit getChatManager() {
        return GroupChatManagerKit.getInstance();
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public TextView getAtInfoLayout() {
        return mAtInfoLayout;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    public void exitChat() {
        GroupChatManagerKit.getInstance().destroyChat();
    }
}
