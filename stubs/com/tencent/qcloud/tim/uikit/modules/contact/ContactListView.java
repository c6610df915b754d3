// Stands in for TUIKit's ContactListView (Tencent's chat UI kit, not served by any registry here): a list with a
// check box per entry. Only the group-member source (5) is kept here: the members of the group, other than the
// logged-in user, whose name card, nickname or ID contains the keyword.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A ListView with one plain check box per member, unlike TUIKit, whose ContactListView is a
 * LinearLayout holding a RecyclerView and an index bar.
 */
public class ContactListView extends ListView {
    public static final int GROUP_MEMBER_LIST = 5;

    private final List<User> mUsers = new ArrayList<>();
    private final Set<String> mSelected = new HashSet<>();
    private final Adapter mAdapter = new Adapter();
    private GroupInfo mGroupInfo;
    private OnSelectChangedListeners mListener;

    public interface OnSelectChangedListeners {
        void onSelectChanged(User user, boolean isSelected);
    }

    public ContactListView(Context context) {
        this(context, null);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(mAdapter);
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                User user = mUsers.get(position);
                boolean selected = mSelected.add(user.getId()) || !mSelected.remove(user.getId());
                mAdapter.notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onSelectChanged(user, selected);
                }
            }
        });
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        mGroupInfo = groupInfo;
    }

    public void setOnSelectChangeListener(OnSelectChangedListeners listener) {
        mListener = listener;
    }

    public void loadDataSource(int dataSource, final String keyword) {
        if (dataSource != GROUP_MEMBER_LIST || mGroupInfo == null) {
            return;
        }
        V2TIMManager.getGroupManager().getGroupMemberList(mGroupInfo.getId(), V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        mUsers.clear();
                        for (V2TIMGroupMemberFullInfo m : result.getMemberInfoList()) {
                            String name = !m.getNameCard().isEmpty() ? m.getNameCard() : !m.getNickName().isEmpty() ? m.getNickName() : m.getUserID();
                            if (!m.getUserID().equals(V2TIMManager.getInstance().getLoginUser())
                                    && (name.contains(keyword) || m.getUserID().contains(keyword))) {
                                mUsers.add(new User(m.getUserID(), name));
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mUsers.size();
        }

        @Override
        public User getItem(int position) {
            return mUsers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckBox box = new CheckBox(parent.getContext());
            box.setClickable(false);
            box.setFocusable(false);
            box.setText(getItem(position).getName());
            box.setChecked(mSelected.contains(getItem(position).getId()));
            return box;
        }
    }
}
