// Stands in for the Tencent IM SDK's V2TIMConversationResult (com.tencent.imsdk:imsdk-plus, not served by any
// registry here).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationResult {
    final List<V2TIMConversation> conversationList = new ArrayList<>();

    public List<V2TIMConversation> getConversationList() {
        return conversationList;
    }
}
