// Stands in for TUIKit's InputLayout (Tencent's chat UI kit, not served by any registry here), as the app's maker
// customised it: a text box, a face button, a more button and a send button. Typing "@" in a group chat asks the
// listener to pick members; picked members are written into the text as "@name " and a text that still holds them is
// sent as an @ message. The more panel offers 图片 (CeshiActivity: up to five pictures from the album, sent to the
// group) and 拍照 (the app's PaizhaoActviity: a photo drawn on and sent). The face panel shows the collected stickers
// (the pictures in GlobalParams.PHOTO_SAVEFACE_PATH, read each time it opens) after an add tile that opens
// BiaoqingAcfd; tapping a sticker sends it as a picture and broadcasts GlobalParams.SENDBIAOQING.
// broadcastReceiverss, registered on the activity (the app's chat screen unregisters it), follows the app's mute
// broadcasts (GlobalParams.quanjubeijinyankaiqi and quanjubeijinyanguanbi for the whole group, ISBEIJINYAN with the
// remaining "time" for the user, "0" when over) and closes the input while muted.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.quanolin.zuozuojie.helper.PaizhaoActviity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.face.BiaoqingAcfd;
import com.tencent.qcloud.tim.uikit.component.face.GlobalParams;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InputLayout extends LinearLayout {
    public static BroadcastReceiver broadcastReceiverss;

    private final EditText mTextInput;
    private final Button mSendButton;
    private final TextView mFaceButton;
    private final TextView mMoreButton;
    private final LinearLayout mMorePanel;
    private final GridView mFacePanel;
    private final List<String> mFaces = new ArrayList<>();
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

    /**
     * Unlike TUIKit's InputLayout, which inflates its views from a layout resource and also offers
     * voice recording and built-in emoji, this stub builds its rows in code and has neither.
     */
    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row);
        mTextInput = new EditText(context);
        row.addView(mTextInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mFaceButton = action(context, "表情");
        row.addView(mFaceButton);
        mMoreButton = action(context, "+");
        row.addView(mMoreButton);
        mSendButton = new Button(context);
        mSendButton.setText("发送");
        row.addView(mSendButton);

        mMorePanel = new LinearLayout(context);
        mMorePanel.setVisibility(GONE);
        addView(mMorePanel);
        mMorePanel.addView(action(context, "图片"), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mMorePanel.addView(action(context, "拍照"), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mMorePanel.getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMorePanel.setVisibility(GONE);
                getContext().startActivity(new Intent(getContext(), CeshiActivity.class));
            }
        });
        mMorePanel.getChildAt(1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMorePanel.setVisibility(GONE);
                getContext().startActivity(new Intent(getContext(), PaizhaoActviity.class));
            }
        });

        mFacePanel = new GridView(context);
        mFacePanel.setNumColumns(4);
        mFacePanel.setVisibility(GONE);
        addView(mFacePanel, new LayoutParams(LayoutParams.MATCH_PARENT, dp(200)));
        mFacePanel.setAdapter(new FaceAdapter());
        mFacePanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    getContext().startActivity(new Intent(getContext(), BiaoqingAcfd.class));
                } else if (mMessageHandler != null) {
                    V2TIMMessage msg = V2TIMManager.getMessageManager().createImageMessage(mFaces.get(position - 1));
                    mMessageHandler.sendMessage(new MessageInfo(msg));
                    getContext().sendBroadcast(new Intent(GlobalParams.SENDBIAOQING));
                }
            }
        });
        mMoreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mFacePanel.setVisibility(GONE);
                mMorePanel.setVisibility(mMorePanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        mFaceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mMorePanel.setVisibility(GONE);
                if (mFacePanel.getVisibility() == VISIBLE) {
                    mFacePanel.setVisibility(GONE);
                } else {
                    loadFaces();
                    mFacePanel.setVisibility(VISIBLE);
                }
            }
        });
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
        mFaceButton.setEnabled(!muted);
        mMoreButton.setEnabled(!muted);
        if (muted) {
            mMorePanel.setVisibility(GONE);
            mFacePanel.setVisibility(GONE);
        }
        mTextInput.setHint(mAllMuted ? "全员禁言中" : selfMuted ? "禁言中 " + mMuteTime : "");
    }

    /** The collected stickers: the pictures in the sticker folder. */
    private void loadFaces() {
        mFaces.clear();
        File[] files = new File(GlobalParams.PHOTO_SAVEFACE_PATH).listFiles();
        if (files != null) {
            for (File f : files) {
                String name = f.getName().toLowerCase();
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif")
                        || name.endsWith(".bmp")) {
                    mFaces.add(f.getPath());
                }
            }
        }
        ((BaseAdapter) mFacePanel.getAdapter()).notifyDataSetChanged();
    }

    private TextView action(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(10), dp(8), dp(10), dp(8));
        return view;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /** The add tile, then the stickers. */
    private class FaceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mFaces.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : mFaces.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position == 0) {
                TextView add = action(parent.getContext(), "添加");
                add.setTextColor(Color.GRAY);
                add.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dp(64)));
                return add;
            }
            ImageView face = new ImageView(parent.getContext());
            face.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dp(64)));
            face.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(parent.getContext()).load(mFaces.get(position - 1)).into(face);
            return face;
        }
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
