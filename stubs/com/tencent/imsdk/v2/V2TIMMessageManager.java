// Stands in for the Tencent IM SDK's V2TIMMessageManager (com.tencent.imsdk:imsdk-plus, not served by any registry
// here): makes messages and keeps the sent ones in their group of the in-memory IM service (V2TIMManager). A sent
// message becomes the last message of every member's conversation and counts as unread for the others. A member
// who is muted, or an ordinary member while the whole group is muted, cannot send.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    private static int count = 0;

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        m.textElem = new V2TIMTextElem();
        m.textElem.text = text;
        return m;
    }

    /** A text that mentions the listed users (V2TIMGroupAtInfo.AT_ALL_TAG for everyone). */
    public V2TIMMessage createTextAtMessage(String text, List<String> atUserList) {
        V2TIMMessage m = createTextMessage(text);
        m.groupAtUserList.addAll(atUserList);
        return m;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        m.imageElem = new V2TIMImageElem();
        m.imageElem.path = imagePath;
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage m = create(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        m.customElem = new V2TIMCustomElem();
        m.customElem.data = data;
        return m;
    }

    /** Sends to the group groupID (messages to a single user, receiver, are not kept by this stand-in). */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        int err = V2TIMManager.check(groupID);
        String desc = "cannot send to the group";
        if (err == 0) {
            V2TIMGroupMemberFullInfo me = V2TIMManager.member(groupID, V2TIMManager.loginUser);
            boolean allMuted = V2TIMManager.groups.get(groupID).isAllMuted()
                    && me.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
            if (allMuted || me.muteUntil > System.currentTimeMillis() / 1000) {
                err = V2TIMManager.ERR_MUTED;
                desc = "muted";
            }
            message.sender = me.userID;
            message.nickName = me.getNickName();
            message.nameCard = me.getNameCard();
            message.faceUrl = me.getFaceUrl();
            message.groupID = groupID;
        }
        if (err != 0) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            V2TIMManager.fail(callback, err, desc);
            return message.msgID;
        }
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        message.timestamp = System.currentTimeMillis() / 1000;
        V2TIMManager.messages.get(groupID).add(message);
        for (String userID : V2TIMManager.members.get(groupID).keySet()) {
            V2TIMConversation c = V2TIMManager.conversation(userID, groupID);
            c.lastMessage = message;
            c.orderKey = System.currentTimeMillis();
            if (!userID.equals(message.sender)) {
                c.unreadCount++;
                boolean all = message.groupAtUserList.contains(V2TIMGroupAtInfo.AT_ALL_TAG);
                boolean me = message.groupAtUserList.contains(userID);
                if (all || me) {
                    c.atInfoList.add(new V2TIMGroupAtInfo(all && me ? V2TIMGroupAtInfo.AT_TYPE_AT_ALL_AT_ME
                            : all ? V2TIMGroupAtInfo.AT_TYPE_AT_ALL : V2TIMGroupAtInfo.AT_TYPE_AT_ME));
                }
            }
            V2TIMManager.getConversationManager().changed(c);
        }
        V2TIMManager.ok(callback, message);
        return message.msgID;
    }

    /** Up to count messages of the group older than lastMsg (or the newest when lastMsg is null), newest first. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        int err = V2TIMManager.check(groupID);
        if (err != 0) {
            V2TIMManager.fail(callback, err, "cannot read the group");
            return;
        }
        List<V2TIMMessage> all = V2TIMManager.messages.get(groupID);
        int end = lastMsg == null ? all.size() : all.indexOf(lastMsg);
        List<V2TIMMessage> list = new ArrayList<>();
        for (int i = end - 1; i >= 0 && list.size() < count; i--) {
            list.add(all.get(i));
        }
        V2TIMManager.ok(callback, list);
    }

    /** Clears the unread count and the @ mentions of the logged-in user's conversation with the group. */
    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        int err = V2TIMManager.check(groupID);
        if (err != 0) {
            V2TIMManager.fail(callback, err, "cannot read the group");
            return;
        }
        V2TIMConversation c = V2TIMManager.conversation(V2TIMManager.loginUser, groupID);
        c.unreadCount = 0;
        c.atInfoList.clear();
        V2TIMManager.ok(callback);
        V2TIMManager.getConversationManager().changed(c);
    }

    /** Revokes one's own message, or, as owner or admin, a message of a member of a lower role. */
    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        String groupID = msg.groupID;
        int err = V2TIMManager.check(groupID);
        if (err == 0 && !msg.isSelf()
                && V2TIMManager.role(groupID, V2TIMManager.loginUser) <= Math.max(V2TIMManager.role(groupID, msg.sender),
                V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER)) {
            err = V2TIMManager.ERR_NO_PERMISSION;
        }
        if (err != 0 || msg.status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
            V2TIMManager.fail(callback, err != 0 ? err : V2TIMManager.ERR_INVALID_PARAMETERS, "cannot revoke the message");
            return;
        }
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        V2TIMManager.ok(callback);
    }

    private static V2TIMMessage create(int elemType) {
        V2TIMMessage m = new V2TIMMessage();
        m.msgID = "msg-" + (++count);
        m.elemType = elemType;
        return m;
    }
}
