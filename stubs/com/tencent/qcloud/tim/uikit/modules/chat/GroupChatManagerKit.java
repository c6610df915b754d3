// Stands in for TUIKit's GroupChatManagerKit (Tencent's chat UI kit, not served by any registry here): loads the open
// group chat's messages from the IM service into its MessageLayout, sends what the input sends and keeps the failed
// sends of each group so that they can be sent again. After each load it marks the group read and broadcasts the
// chat's pictures (GlobalParams.GETLISHIJILUPIC, newest first, paths in "faceurllist" and message IDs in
// "messageIdlist") for the picture viewer of the app's chat screen.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Intent;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.face.GlobalParams;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupChatManagerKit {
    private static final GroupChatManagerKit INSTANCE = new GroupChatManagerKit();
    private final Map<String, List<V2TIMMessage>> mFailed = new HashMap<>();
    private ChatInfo mChatInfo;
    private MessageLayout mMessageLayout;
    private int mCount = 20;

    public static GroupChatManagerKit getInstance() {
        return INSTANCE;
    }

    void setChat(ChatInfo chatInfo, MessageLayout messageLayout) {
        mChatInfo = chatInfo;
        mMessageLayout = messageLayout;
    }

    void destroyChat() {
        mChatInfo = null;
        mMessageLayout = null;
    }

    /** Shows the newest count messages up to msg (the newest of all when msg is null). */
    public void getAtInfoChatMessages(int count, V2TIMMessage msg, IUIKitCallBack callBack) {
        load(count, msg, callBack);
    }

    public void getAtInfoChatMessagess(int count, V2TIMMessage msg, IUIKitCallBack callBack) {
        load(count, msg, callBack);
    }

    /** Tells the user that they were invited into a group. */
    public void notifyJoinGroup(String groupID, boolean isInvited) {
        if (isInvited) {
            ToastUtil.toastLongMessage("您已加入群：" + groupID);
        }
    }

    void load(final int count, final V2TIMMessage msg, final IUIKitCallBack callBack) {
        if (mChatInfo == null) {
            return;
        }
        mCount = count;
        final String groupID = mChatInfo.getId();
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(groupID, msg == null ? count : count - 1, msg,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> newestFirst) {
                        if (mChatInfo == null || !groupID.equals(mChatInfo.getId())) {
                            return;
                        }
                        List<V2TIMMessage> list = new ArrayList<>(newestFirst);
                        if (msg != null) {
                            list.add(0, msg);
                        }
                        ArrayList<String> pictures = new ArrayList<>();
                        ArrayList<String> pictureIds = new ArrayList<>();
                        List<MessageInfo> shown = new ArrayList<>();
                        for (int i = list.size() - 1; i >= 0; i--) {
                            shown.add(new MessageInfo(list.get(i)));
                        }
                        for (V2TIMMessage m : list) {
                            if (m.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                                pictures.add(m.getImageElem().getPath());
                                pictureIds.add(m.getMsgID());
                            }
                        }
                        for (V2TIMMessage m : failed(groupID)) {
                            shown.add(new MessageInfo(m));
                        }
                        mMessageLayout.setDataSource(shown);
                        mMessageLayout.scrollToEnd();
                        V2TIMManager.getMessageManager().markGroupMessageAsRead(groupID, null);
                        Intent intent = new Intent(GlobalParams.GETLISHIJILUPIC);
                        intent.putStringArrayListExtra("faceurllist", pictures);
                        intent.putStringArrayListExtra("messageIdlist", pictureIds);
                        mMessageLayout.getContext().sendBroadcast(intent);
                        if (callBack != null) {
                            callBack.onSuccess(shown);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callBack != null) {
                            callBack.onError("GroupChatManagerKit", code, desc);
                        }
                    }
                });
    }

    /** Sends to the open group; a failed send stays in the list with its resend mark. */
    public void sendMessage(MessageInfo info, final IUIKitCallBack callBack) {
        if (mChatInfo == null) {
            return;
        }
        final String groupID = mChatInfo.getId();
        final V2TIMMessage msg = info.getTimMessage();
        V2TIMOfflinePushInfo push = new V2TIMOfflinePushInfo();
        push.setTitle(mChatInfo.getChatName());
        push.setDesc(info.getExtra());
        // Unlike TUIKit, which puts a message into the shown list before sending it and then
        // updates its status, this stub shows a sent message only once the callback reloads the
        // chat. A failed message is added after the history, at the end of the list.
        V2TIMManager.getMessageManager().sendMessage(msg, null, groupID, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, push,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        failed(groupID).remove(msg);
                        load(Math.max(mCount, 20), null, null);
                        if (callBack != null) {
                            callBack.onSuccess(sent);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (!failed(groupID).contains(msg)) {
                            failed(groupID).add(msg);
                        }
                        load(Math.max(mCount, 20), null, null);
                        ToastUtil.toastShortMessage(code == 10017 ? "禁言中，无法发送" : "发送失败");
                        if (callBack != null) {
                            callBack.onError("GroupChatManagerKit", code, desc);
                        }
                    }
                });
    }

    private List<V2TIMMessage> failed(String groupID) {
        List<V2TIMMessage> list = mFailed.get(groupID);
        if (list == null) {
            list = new ArrayList<>();
            mFailed.put(groupID, list);
        }
        return list;
    }
}
