// Stands in for TUIKit's ConversationInfo (Tencent's chat UI kit, not served by any registry here): one row of the
// conversation list. For a group, the ID is the group ID.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;

public class ConversationInfo {
    private final String id;
    private final String title;
    private final boolean group;
    private final boolean top;
    private final int unRead;
    private final String draftText;
    private final V2TIMMessage lastMessage;

    public ConversationInfo(V2TIMConversation conversation, boolean top) {
        this.group = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
        this.id = conversation.getGroupID();
        this.title = conversation.getShowName();
        this.top = top;
        this.unRead = conversation.getUnreadCount();
        this.draftText = conversation.getDraftText();
        this.lastMessage = conversation.getLastMessage();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isTop() {
        return top;
    }

    public int getUnRead() {
        return unRead;
    }

    public String getDraftText() {
        return draftText;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
