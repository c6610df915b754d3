// Stands in for TUIKit's ConversationManagerKit (Tencent's chat UI kit, not served by any registry here): reads the
// logged-in user's conversations from the IM service into the conversation list on show, pinned ones first, and
// reloads that list when the service reports a change. Pins are kept per user for this process.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();
    private final Set<String> mTops = new HashSet<>();
    private ConversationListLayout mShown;

    private ConversationManagerKit() {
        V2TIMManager.getConversationManager().setConversationListener(new V2TIMConversationListener() {
            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                refresh();
            }
        });
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Shows the conversations in list and keeps it up to date from now on. */
    void loadConversation(ConversationListLayout list) {
        mShown = list;
        refresh();
    }

    public boolean isTop(String id) {
        return mTops.contains(V2TIMManager.getInstance().getLoginUser() + "|" + id);
    }

    public void setConversationTop(String id, boolean top) {
        String key = V2TIMManager.getInstance().getLoginUser() + "|" + id;
        if (top) {
            mTops.add(key);
        } else {
            mTops.remove(key);
        }
        refresh();
    }

    public void deleteConversation(String id, boolean isGroup) {
        V2TIMManager.getConversationManager().deleteConversation((isGroup ? "group_" : "c2c_") + id, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                refresh();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    void refresh() {
        final ConversationListLayout list = mShown;
        if (list == null) {
            return;
        }
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                List<ConversationInfo> tops = new ArrayList<>();
                List<ConversationInfo> others = new ArrayList<>();
                for (V2TIMConversation c : result.getConversationList()) {
                    ConversationInfo info = new ConversationInfo(c, isTop(c.getGroupID()));
                    (info.isTop() ? tops : others).add(info);
                }
                tops.addAll(others);
                list.setDataSource(tops);
            }

            @Override
            public void onError(int code, String desc) {
                list.setDataSource(new ArrayList<ConversationInfo>());
            }
        });
    }
}
