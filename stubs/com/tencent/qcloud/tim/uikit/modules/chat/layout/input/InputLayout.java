// Stands in for TUIKit's InputLayout (Tencent's chat UI kit, not served by any registry here): a text box and a send
// button. Typing "@" in a group chat asks the listener to pick members; picked members are written into the text as
// "@name " and a text that still holds them is sent as an @ message. broadcastReceiverss, registered on the activity
// (the app's chat screen unregisters it), follows the app's mute broadcasts (GlobalParams.quanjubeijinyankaiqi and
// quanjubeijinyanguanbi for the whole group, ISBEIJINYAN with the remaining "time" for the user, "0" when over) and
// closes the text box while muted.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.face.GlobalParams;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InputLayout extends LinearLayout {
    public static BroadcastReceiver broadcastReceiverss;

    private final EditText mTextInput;
    private final Button mSendButton;
    private final Map<String, String> mAtUsers = new LinkedHashMap<>();
    private MessageHandler mMessageHandler;
    private onStartActivityListener mStartActivityListener;
    private ChatInfo mChatInfo;
    private boolean mAllMuted;
    private String mMuteTime = "0";

    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    public interface onStartActivityListener {
        void onStartGroupMemberSelectActivity();

        boolean handleStartGroupLiveActivity();
    }

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mTextInput = new EditText(context);
        addView(mTextInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mSendButton = new Button(context);
        mSendButton.setText("发送");
        addView(mSendButton);
        mSendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        mTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && mStartActivityListener != null
                        && mChatInfo != null && mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
                    mStartActivityListener.onStartGroupMemberSelectActivity();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        Activity activity = activity(context);
        if (activity != null) {
            broadcastReceiverss = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    if (GlobalParams.quanjubeijinyankaiqi.equals(intent.getAction())) {
                        mAllMuted = true;
                    } else if (GlobalParams.quanjubeijinyanguanbi.equals(intent.getAction())) {
                        mAllMuted = false;
                    } else {
                        mMuteTime = String.valueOf(intent.getStringExtra("time"));
                    }
                    showMute();
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(GlobalParams.quanjubeijinyankaiqi);
            filter.addAction(GlobalParams.quanjubeijinyanguanbi);
            filter.addAction(GlobalParams.ISBEIJINYAN);
            ContextCompat.registerReceiver(activity, broadcastReceiverss, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    public void setStartActivityListener(onStartActivityListener listener) {
        mStartActivityListener = listener;
    }

    public EditText getInputText() {
        return mTextInput;
    }

    public void setInputText(String text) {
        mTextInput.setText(text);
        mTextInput.setSelection(mTextInput.getText().length());
    }

    /** Writes the picked members (names split by " ", IDs by ",") into the text after the typed "@". */
    public void updateInputText(String names, String ids) {
        if (names == null || ids == null || names.isEmpty() || ids.isEmpty()) {
            return;
        }
        String[] nameList = names.trim().split(" ");
        String[] idList = ids.split(",");
        StringBuilder text = new StringBuilder(mTextInput.getText().toString());
        for (int i = 0; i < nameList.length && i < idList.length; i++) {
            if (nameList[i].isEmpty()) {
                continue;
            }
            mAtUsers.put(nameList[i], idList[i]);
            if (i > 0 || text.length() == 0 || text.charAt(text.length() - 1) != '@') {
                text.append('@');
            }
            text.append(nameList[i]).append(' ');
        }
        setInputText(text.toString());
    }

    private void send() {
        String text = mTextInput.getText().toString();
        if (text.trim().isEmpty() || mMessageHandler == null) {
            return;
        }
        List<String> atUserList = new ArrayList<>();
        for (Map.Entry<String, String> e : mAtUsers.entrySet()) {
            if (text.contains("@" + e.getKey())) {
                atUserList.add(e.getValue());
            }
        }
        V2TIMMessage msg = atUserList.isEmpty() ? V2TIMManager.getMessageManager().createTextMessage(text)
                : V2TIMManager.getMessageManager().createTextAtMessage(text, atUserList);
        mAtUsers.clear();
        mTextInput.setText("");
        mMessageHandler.sendMessage(new MessageInfo(msg));
    }

    private void showMute() {
        boolean selfMuted = !mMuteTime.equals("0") && !mMuteTime.isEmpty() && !mMuteTime.equals("null");
        boolean muted = mAllMuted || selfMuted;
        mTextInput.setEnabled(!muted);
        mSendButton.setEnabled(!muted);
        mTextInput.setHint(mAllMuted ? "全员禁言中" : selfMuted ? "禁言中 " + mMuteTime : "");
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
