// Stands in for the Tencent IM SDK's V2TIMConversation (com.tencent.imsdk:imsdk-plus, not served by any registry
// here): one user's conversation with a group ("group_" + group ID): last message, unread count, @ mentions, draft.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String conversationID;
    String groupID;
    String owner;
    String draftText;
    int unreadCount;
    V2TIMMessage lastMessage;
    long orderKey;
    final List<V2TIMGroupAtInfo> atInfoList = new ArrayList<>();

    public int getType() {
        return V2TIM_GROUP;
    }

    public String getGroupID() {
        return groupID;
    }

    /** The group's name, or its ID while it has none. */
    public String getShowName() {
        V2TIMGroupInfo group = V2TIMManager.groups.get(groupID);
        return group == null || group.getGroupName().isEmpty() ? groupID : group.getGroupName();
    }

    public String getFaceUrl() {
        V2TIMGroupInfo group = V2TIMManager.groups.get(groupID);
        return group == null ? "" : group.getFaceUrl();
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public String getDraftText() {
        return draftText;
    }

    public List<V2TIMGroupAtInfo> getGroupAtInfoList() {
        return new ArrayList<>(atInfoList);
    }
}
