// Stands in for the Tencent IM SDK's V2TIMConversationListener (com.tencent.imsdk:imsdk-plus, not served by any
// registry here): told when a conversation of the logged-in user gets a message, is read or gets a draft.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
