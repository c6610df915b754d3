/*
 * Styles a chat conversation list by taking the list from the given layout and setting fixed text
 * sizes for the item title, preview and date, the avatar corner radius, and keeping unread dots
 * visible.
 */
package com.quanolin.zuozuojie.helper;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

public class ConversationLayoutHelper {
    // ##############和UI界面有关的配置#################
    public static void customizeConversation(ConversationLayout layout) {
        //会话列表列表页
        ConversationListLayout listLayout = layout.getConversationList();

        //会话列表字体大小
        listLayout.setItemTopTextSize(16);
        //会话列表前置文字的大小
        listLayout.setItemBottomTextSize(12);
        //会话列表消息时间的大小
        listLayout.setItemDateTextSize(10);
        //会话列表item头像的半径
        listLayout.setItemAvatarRadius(5);

        //不隐藏未读红点
        listLayout.disableItemUnreadDot(false);
    }
}
