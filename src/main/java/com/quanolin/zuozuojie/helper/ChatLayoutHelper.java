/*
 * Registers one draw listener on a chat layout. For each custom message, the listener decodes the
 * payload bytes as UTF-8 JSON, reads businessID, and hands the message to LiveGroupTIMUIController
 * or CustomHelloTIMUIController.
 */
package com.quanolin.zuozuojie.helper;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.LiveMessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.nio.charset.StandardCharsets;

/**
 * Fits the chat layout to the app: custom messages are drawn as a live-room card (businessID "group_live") or a link
 * card (any other businessID; one that cannot be read shows the card's "not supported" text).
 */
public class ChatLayoutHelper {
    public ChatLayoutHelper(Context context) {
    }

    public void customizeChatLayout(ChatLayout layout) {
        layout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw());
    }

    private static class CustomMessageDraw implements IOnCustomMessageDrawListener {
        private final Gson gson = new Gson();

        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo info) {
            String data = new String(info.getTimMessage().getCustomElem().getData(), StandardCharsets.UTF_8);
            try {
                // The payload is parsed twice: first loosely, to read businessID, then into the
                // class of the chosen card.
                JsonObject json = gson.fromJson(data, JsonObject.class);
                // A missing businessID makes json.get return null, so this line throws and ends in
                // the catch, the same as malformed JSON.
                if ("group_live".equals(json.get("businessID").getAsString())) {
                    LiveGroupTIMUIController.onDraw(parent, gson.fromJson(data, LiveMessageInfo.class), info.getTimMessage().getGroupID());
                } else {
                    CustomHelloTIMUIController.onDraw(parent, gson.fromJson(data, CustomHelloMessage.class));
                }
            } catch (Exception e) {
                // Passing null makes the link card draw its fallback text.
                CustomHelloTIMUIController.onDraw(parent, null);
            }
        }
    }
}
