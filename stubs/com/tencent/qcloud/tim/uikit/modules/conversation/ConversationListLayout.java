// Stands in for TUIKit's ConversationListLayout (Tencent's chat UI kit, not served by any registry here): one row per
// conversation with its title, the time and text of its last message (or its draft) and the unread count.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Keeps its own copy of the conversations handed to setDataSource and builds a fresh row for each
 * one in getView. The top line holds the title and the last message's time, the line below holds
 * the draft or message summary and a red unread count, and pinned rows are shaded grey. Click
 * listeners look up the conversation by position in that copy, and the text-size and unread-dot
 * setters only store the value and redraw the rows.
 */
public class ConversationListLayout extends ListView {
    private final List<ConversationInfo> mData = new ArrayList<>();
    private final Adapter mAdapter = new Adapter();
    private int mTopTextSize = 16;
    private int mBottomTextSize = 12;
    private int mDateTextSize = 10;
    private boolean mUnreadDotDisabled;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversationInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo conversationInfo);
    }

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(mAdapter);
    }

    void setDataSource(List<ConversationInfo> data) {
        mData.clear();
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(view, position, mData.get(position));
            }
        });
    }

    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        super.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                listener.OnItemLongClick(view, position, mData.get(position));
                return true;
            }
        });
    }

    public void setItemTopTextSize(int size) {
        mTopTextSize = size;
        mAdapter.notifyDataSetChanged();
    }

    public void setItemBottomTextSize(int size) {
        mBottomTextSize = size;
        mAdapter.notifyDataSetChanged();
    }

    public void setItemDateTextSize(int size) {
        mDateTextSize = size;
        mAdapter.notifyDataSetChanged();
    }

    /** The rows here show no picture, so there is no corner to round. */
    public void setItemAvatarRadius(int radius) {
    }

    public void disableItemUnreadDot(boolean disable) {
        mUnreadDotDisabled = disable;
        mAdapter.notifyDataSetChanged();
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public ConversationInfo getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            ConversationInfo info = mData.get(position);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setBackgroundColor(info.isTop() ? 0xFFF2F2F2 : Color.WHITE);

            LinearLayout top = new LinearLayout(context);
            TextView title = text(context, info.getTitle(), mTopTextSize, Color.BLACK);
            top.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (info.getLastMessage() != null) {
                String time = new SimpleDateFormat("MM-dd HH:mm").format(new Date(info.getLastMessage().getTimestamp() * 1000));
                top.addView(text(context, time, mDateTextSize, Color.GRAY));
            }
            row.addView(top);

            LinearLayout bottom = new LinearLayout(context);
            String summary = info.getDraftText() != null ? "[草稿]" + info.getDraftText()
                    : info.getLastMessage() == null ? "" : new MessageInfo(info.getLastMessage()).getExtra();
            bottom.addView(text(context, summary, mBottomTextSize, Color.GRAY), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (info.getUnRead() > 0 && !mUnreadDotDisabled) {
                TextView unread = text(context, info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()), mDateTextSize, Color.WHITE);
                unread.setBackgroundColor(Color.RED);
                unread.setPadding(pad / 2, 0, pad / 2, 0);
                bottom.addView(unread);
            }
            row.addView(bottom);
            return row;
        }

        private TextView text(Context context, String s, int sp, int color) {
            TextView view = new TextView(context);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(color);
            view.setSingleLine(true);
            view.setText(s);
            return view;
        }
    }
}
