// Stands in for TUIKit's MessageInfo (Tencent's chat UI kit, not served by any registry here): a message as the chat
// list shows it.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONObject;

public class MessageInfo {
    public static final int MSG_STATUS_SENDING = 1;
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_SEND_FAIL = 3;
    public static final int MSG_STATUS_REVOKE = 275;

    private final V2TIMMessage timMessage;

    public MessageInfo(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public String getFromUser() {
        return timMessage.getSender();
    }

    public int getStatus() {
        int status = timMessage.getStatus();
        return status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED ? MSG_STATUS_REVOKE : status;
    }

    /** The sender's name card, else nickname, else user ID. */
    public String getSenderName() {
        if (!timMessage.getNameCard().isEmpty()) {
            return timMessage.getNameCard();
        }
        return timMessage.getNickName().isEmpty() ? String.valueOf(timMessage.getSender()) : timMessage.getNickName();
    }

    /**
     * The text shown for the message. The app sends some texts and custom messages as JSON (the input package's
     * Account classes): a "text" field is shown as the text, and "allMute" "1" or "0" as the group-wide mute notice.
     */
    public String getExtra() {
        if (getStatus() == MSG_STATUS_REVOKE) {
            return getSenderName() + "撤回了一条消息";
        }
        switch (timMessage.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                String text = timMessage.getTextElem().getText();
                JSONObject json = json(text);
                return json != null && json.has("text") ? json.optString("text") : text;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return "[图片]";
            default:
                JSONObject data = json(new String(timMessage.getCustomElem().getData(), java.nio.charset.StandardCharsets.UTF_8));
                if (data != null && "1".equals(data.optString("allMute"))) {
                    return "全员禁言已开启";
                }
                if (data != null && "0".equals(data.optString("allMute"))) {
                    return "全员禁言已关闭";
                }
                return "[自定义消息]";
        }
    }

    private static JSONObject json(String s) {
        try {
            return s != null && s.trim().startsWith("{") ? new JSONObject(s) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
