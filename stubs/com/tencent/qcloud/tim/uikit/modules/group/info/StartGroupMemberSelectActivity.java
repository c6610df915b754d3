// Stands in for TUIKit's StartGroupMemberSelectActivity (Tencent's chat UI kit, not served by any registry here):
// picks the group members to @-mention. Extras: "groupInfo" (GroupInfo) and "identity" (the user's role; owners, 400,
// and admins, 300, may also pick everyone). Answers with result code 3 and the picked names ("user_namecard_select",
// split by " ") and IDs ("user_id_select", split by ",").
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.contact.User;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds its screen in code: a title bar whose left button closes with no result, and whose right
 * button answers with every picked member in the order they were first picked. Owners and admins
 * also get an everyone row. The group-member list reports each pick or unpick into mSelected,
 * which is keyed by user ID.
 */
public class StartGroupMemberSelectActivity extends Activity {
    private final Map<String, String> mSelected = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBarLayout titleBar = new TitleBarLayout(this);
        titleBar.setTitle("选择提醒的人", ITitleBarLayout.POSITION.MIDDLE);
        titleBar.setTitle("确定", ITitleBarLayout.POSITION.RIGHT);
        titleBar.getRightIcon().setVisibility(View.GONE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuilder names = new StringBuilder();
                StringBuilder ids = new StringBuilder();
                for (Map.Entry<String, String> e : mSelected.entrySet()) {
                    ids.append(ids.length() == 0 ? "" : ",").append(e.getKey());
                    names.append(names.length() == 0 ? "" : " ").append(e.getValue());
                }
                answer(names.toString(), ids.toString());
            }
        });
        root.addView(titleBar);
        int identity = getIntent().getIntExtra("identity", 0);
        if (identity == 300 || identity == 400) {
            TextView all = new TextView(this);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            all.setPadding(pad, pad, pad, pad);
            all.setText("所有人");
            all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer("所有人", V2TIMGroupAtInfo.AT_ALL_TAG);
                }
            });
            root.addView(all);
        }
        ContactListView list = new ContactListView(this);
        list.setGroupInfo((GroupInfo) getIntent().getSerializableExtra("groupInfo"));
        list.setOnSelectChangeListener(new ContactListView.OnSelectChangedListeners() {
            @Override
            public void onSelectChanged(User user, boolean isSelected) {
                if (isSelected) {
                    mSelected.put(user.getId(), user.getName());
                } else {
                    mSelected.remove(user.getId());
                }
            }
        });
        list.loadDataSource(ContactListView.GROUP_MEMBER_LIST, "");
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void answer(String names, String ids) {
        Intent intent = new Intent();
        intent.putExtra("user_namecard_select", names);
        intent.putExtra("user_id_select", ids);
        setResult(3, intent);
        finish();
    }
}
