// Stands in for TUIKit's MessageLayout (Tencent's chat UI kit, not served by any registry here): the list of a chat's
// messages, one row each (a revoked message as a notice line; others with the sender's initial as avatar, name and
// text, picture or custom view, and a "!" to resend a failed one), and the long-press menu (copy, revoke).
// Positions handed to the listener count a header row before the first message, as TUIKit's list does.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView whose rows are built anew on each call, unlike TUIKit, whose MessageLayout is a
 * RecyclerView with its own message adapter; here scrollToEnd and scrollToPosition go through
 * ListView's setSelection.
 */
public class MessageLayout extends ListView {
    private final List<MessageInfo> mData = new ArrayList<>();
    private final Adapter mAdapter = new Adapter();
    private OnItemClickListener mOnItemClickListener;
    private IOnCustomMessageDrawListener mOnCustomMessageDrawListener;

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onUserIconLongClick(View view, int position, MessageInfo messageInfo);

        void onImageClick(View view, int position, MessageInfo messageInfo);

        void onchongfaClick(View view, int position, MessageInfo messageInfo);
    }

    /** Kept for the app's field of this type; the menu here handles its entries itself. */
    public interface OnPopActionClickListener {
    }

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setAdapter(mAdapter);
    }

    public void setDataSource(List<MessageInfo> data) {
        mData.clear();
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        mOnCustomMessageDrawListener = listener;
    }

    public void scrollToEnd() {
        setSelection(mAdapter.getCount() - 1);
    }

    public void scrollToPosition(int position) {
        setSelection(position);
    }

    /**
     * Long-press menu of a message: copy for a text, revoke for one's own message or, for the owner (400) and admins
     * (300), for others' messages; the IM service decides whether a revoke is allowed.
     */
    public void showItemPopMenu(int index, final MessageInfo messageInfo, View view, int identity, String qunzhuId,
                                String qjjinyan, String gerenjinyan) {
        final V2TIMMessage msg = messageInfo.getTimMessage();
        if (messageInfo.getStatus() == MessageInfo.MSG_STATUS_REVOKE) {
            return;
        }
        LinearLayout menu = new LinearLayout(getContext());
        menu.setOrientation(LinearLayout.HORIZONTAL);
        final PopupWindow popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            menu.addView(menuItem("复制", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setPrimaryClip(ClipData.newPlainText("message", messageInfo.getExtra()));
                    popup.dismiss();
                }
            }));
        }
        if (messageInfo.isSelf() || identity == 300 || identity == 400) {
            menu.addView(menuItem("撤回", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    V2TIMManager.getMessageManager().revokeMessage(msg, new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            mAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(int code, String desc) {
                            ToastUtil.toastShortMessage("撤回失败");
                        }
                    });
                }
            }));
        }
        if (menu.getChildCount() == 0) {
            return;
        }
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));
        popup.showAsDropDown(view);
    }

    /** Sends a failed message again, unless the user or the whole group is muted ("Y"). */
    public void showItemPopMenuS(MessageInfo messageInfo, String qjjinyan, String gerenjinyan) {
        if ("Y".equals(qjjinyan) || "Y".equals(gerenjinyan)) {
            ToastUtil.toastShortMessage("禁言中，无法发送");
            return;
        }
        GroupChatManagerKit.getInstance().sendMessage(messageInfo, null);
    }

    private TextView menuItem(String name, OnClickListener click) {
        TextView item = new TextView(getContext());
        int pad = dp(10);
        item.setPadding(pad, pad, pad, pad);
        item.setTextColor(Color.WHITE);
        item.setText(name);
        item.setOnClickListener(click);
        return item;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public MessageInfo getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MessageInfo info = mData.get(position);
            final int pos = position + 1;
            Context context = parent.getContext();
            if (info.getStatus() == MessageInfo.MSG_STATUS_REVOKE) {
                TextView notice = new TextView(context);
                notice.setGravity(Gravity.CENTER);
                notice.setTextColor(Color.GRAY);
                notice.setPadding(0, dp(6), 0, dp(6));
                notice.setText(info.getExtra());
                return notice;
            }
            LinearLayout row = new LinearLayout(context);
            row.setPadding(dp(8), dp(6), dp(8), dp(6));
            row.setGravity(info.isSelf() ? Gravity.END : Gravity.START);

            TextView avatar = new TextView(context);
            avatar.setGravity(Gravity.CENTER);
            avatar.setBackgroundColor(Color.LTGRAY);
            String name = info.getSenderName();
            avatar.setText(name.isEmpty() ? "" : name.substring(0, 1));
            avatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onUserIconClick(v, pos, info);
                    }
                }
            });
            avatar.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onUserIconLongClick(v, pos, info);
                    }
                    return true;
                }
            });

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(dp(8), 0, dp(8), 0);
            if (!info.isSelf()) {
                TextView sender = new TextView(context);
                sender.setTextColor(Color.GRAY);
                sender.setText(name);
                column.addView(sender);
            }
            View content = content(context, info, pos);
            content.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onMessageLongClick(v, pos, info);
                    }
                    return true;
                }
            });
            column.addView(content);

            TextView failed = new TextView(context);
            failed.setText("!");
            failed.setTextColor(Color.RED);
            failed.setPadding(dp(6), 0, dp(6), 0);
            failed.setVisibility(info.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL ? VISIBLE : GONE);
            failed.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onchongfaClick(v, pos, info);
                    }
                }
            });

            int size = dp(40);
            if (info.isSelf()) {
                row.addView(failed);
                row.addView(column);
                row.addView(avatar, new LinearLayout.LayoutParams(size, size));
            } else {
                row.addView(avatar, new LinearLayout.LayoutParams(size, size));
                row.addView(column);
                row.addView(failed);
            }
            return row;
        }

        private View content(Context context, final MessageInfo info, final int pos) {
            V2TIMMessage msg = info.getTimMessage();
            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                ImageView image = new ImageView(context);
                image.setLayoutParams(new LinearLayout.LayoutParams(dp(120), dp(120)));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(msg.getImageElem().getPath()).into(image);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onImageClick(v, pos, info);
                        }
                    }
                });
                return image;
            }
            if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && mOnCustomMessageDrawListener != null
                    && new String(msg.getCustomElem().getData(), java.nio.charset.StandardCharsets.UTF_8).contains("\"businessID\"")) {
                CustomView custom = new CustomView(context);
                mOnCustomMessageDrawListener.onDraw(custom, info);
                return custom;
            }
            TextView text = new TextView(context);
            text.setTextColor(Color.BLACK);
            text.setBackgroundColor(info.isSelf() ? 0xFFA0E75A : Color.WHITE);
            text.setPadding(dp(8), dp(6), dp(8), dp(6));
            text.setText(info.getExtra());
            return text;
        }
    }

    /** The row part where an app draws a custom message that names its businessID. */
    private static class CustomView extends LinearLayout implements ICustomMessageViewGroup {
        CustomView(Context context) {
            super(context);
        }

        @Override
        public void addMessageContentView(View view) {
            addView(view);
        }
    }
}
