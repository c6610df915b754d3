// Stands in for the Tencent IM SDK's V2TIMConversationManager (com.tencent.imsdk:imsdk-plus, not served by any
// registry here): the logged-in user's conversations in the in-memory IM service of V2TIMManager, newest first.
// Conversation IDs have the SDK's form, "group_" + group ID; any other ID is an invalid parameter.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {
    private V2TIMConversationListener listener;

    public void setConversationListener(V2TIMConversationListener listener) {
        this.listener = listener;
    }

    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (V2TIMManager.loginUser == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all = new ArrayList<>();
        Map<String, V2TIMConversation> mine = V2TIMManager.conversations.get(V2TIMManager.loginUser);
        if (mine != null) {
            all.addAll(mine.values());
        }
        Collections.sort(all, new Comparator<V2TIMConversation>() {
            public int compare(V2TIMConversation a, V2TIMConversation b) {
                return Long.compare(b.orderKey, a.orderKey);
            }
        });
        V2TIMConversationResult result = new V2TIMConversationResult();
        for (int i = (int) nextSeq; i < all.size() && i < nextSeq + count; i++) {
            result.conversationList.add(all.get(i));
        }
        V2TIMManager.ok(callback, result);
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMConversation c = find(conversationID);
        if (c == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no conversation " + conversationID);
            return;
        }
        V2TIMManager.ok(callback, c);
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        Map<String, V2TIMConversation> mine = V2TIMManager.conversations.get(V2TIMManager.loginUser);
        if (mine == null || mine.remove(conversationID) == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no conversation " + conversationID);
            return;
        }
        V2TIMManager.ok(callback);
    }

    /** Keeps the draft; an empty one clears it. */
    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        V2TIMConversation c = find(conversationID);
        if (c == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no conversation " + conversationID);
            return;
        }
        c.draftText = draftText == null || draftText.isEmpty() ? null : draftText;
        V2TIMManager.ok(callback);
        changed(c);
    }

    /**
     * The logged-in user's conversation with that ID. A group the user is in always has one, so a deleted
     * conversation comes back, empty, as the SDK makes a new local one.
     */
    private V2TIMConversation find(String conversationID) {
        if (V2TIMManager.loginUser == null || conversationID == null || !conversationID.startsWith("group_")) {
            return null;
        }
        Map<String, V2TIMConversation> mine = V2TIMManager.conversations.get(V2TIMManager.loginUser);
        if (mine != null && mine.containsKey(conversationID)) {
            return mine.get(conversationID);
        }
        String groupID = conversationID.substring("group_".length());
        return V2TIMManager.check(groupID) == 0 ? V2TIMManager.conversation(V2TIMManager.loginUser, groupID) : null;
    }

    /** Tells the listener about a change to a conversation of the logged-in user. */
    void changed(V2TIMConversation c) {
        if (listener != null && c.owner.equals(V2TIMManager.loginUser)) {
            final V2TIMConversationListener l = listener;
            final List<V2TIMConversation> list = V2TIMManager.list(c);
            V2TIMManager.post(new Runnable() {
                public void run() {
                    l.onConversationChanged(list);
                }
            });
        }
    }
}
