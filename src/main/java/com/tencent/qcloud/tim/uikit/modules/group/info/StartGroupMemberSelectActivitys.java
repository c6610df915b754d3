/*
 * Lets the user pick members from a group's contact list and removes them from the group through
 * the IM SDK group manager. The selection listener keeps mMembers in step with checked rows. The
 * right title-bar button turns mMembers into the delect id list and passes it to kickGroupMember
 * along with the static QunInfo.qunid. On success the removed ids are broadcast and the screen
 * closes, while the search box only reloads the list with a keyword.
 */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.face.GlobalParams;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.QunInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.contact.User;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择并踢出群成员页面
 */
public class StartGroupMemberSelectActivitys extends Activity {

    private static final String TAG = StartGroupMemberSelectActivitys.class.getSimpleName();

    private TitleBarLayout mTitleBar;
    private ContactListView mContactListView;
    private ArrayList<GroupMemberInfo> mMembers;
    private EditText home_search_top_et;

    /**
     * Account ids sent in the last removal request; filled only as a side effect of
     * getMembersUserId and reused as the broadcast payload.
     */
    private List<String> delect = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMembers = new ArrayList<>();

        setContentView(R.layout.popup_start_group_select_activity);
        init();
    }

    private String keyword = "";

    private String getMembersNameCard() {
        String nameCardString = "";
        if (mMembers.size() == 0) {
            return nameCardString;
        }
        for (int i = 0; i < mMembers.size(); i++) {
            nameCardString += mMembers.get(i).getNameCard();
            nameCardString += " ";
        }
        Log.i("nameCardString", nameCardString);
        return nameCardString;
    }

    /**
     * Joins every selected account with a trailing comma and appends each to delect, e.g. members
     * a and b give "a,b," and delect [a, b]; an empty selection returns "" and leaves delect
     * unchanged.
     */
    private String getMembersUserId() {
        String userIdString = "";
        if (mMembers.size() == 0) {
            return userIdString;
        }
        for (int i = 0; i < mMembers.size(); i++) {
            userIdString += mMembers.get(i).getAccount();
            userIdString += ",";
            delect.add(mMembers.get(i).getAccount());
        }
        Log.i("userIdString", userIdString);
        return userIdString;
    }

    private void init() {
        mMembers.clear();
        Bundle bundle = getIntent().getExtras();
        // Requires the launching intent to carry extras holding a serializable GroupInfo under
        // "groupInfo"; with no extras, bundle is null and this line throws.
        GroupInfo info = (GroupInfo) bundle.getSerializable("groupInfo");

        mTitleBar = findViewById(R.id.group_create_title_bar);
        mTitleBar.setTitle(getResources().getString(R.string.sure), ITitleBarLayout.POSITION.RIGHT);
        mTitleBar.setTitle("踢出群聊", ITitleBarLayout.POSITION.MIDDLE);
        mTitleBar.getRightTitle().setTextColor(getResources().getColor(R.color.title_bar_font_color));
        mTitleBar.getRightIcon().setVisibility(View.GONE);

        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first because getMembersUserId appends to delect, so a second tap
                // without this would send each id twice.
                if(delect.size()!=0){
                    delect.clear();
                }
                // The returned string is only checked for emptiness; the real output is the delect
                // list this call fills.
                if (!getMembersUserId().isEmpty()){
                    Log.i("sdasdasrwer..",delect.toString());
                    Log.i("sdasdasrwer..",QunInfo.qunid);

                    // The group id comes from the static QunInfo.qunid, not from the GroupInfo
                    // passed in the intent, so it must already be set when this button is tapped.
                    V2TIMManager.getGroupManager().kickGroupMember(QunInfo.qunid, delect, "", new V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>>() {
                        @Override
                        public void onSuccess(List<V2TIMGroupMemberOperationResult> v2TIMGroupMemberOperationResults) {
                            Toast.makeText(StartGroupMemberSelectActivitys.this,"移除成员成功",Toast. LENGTH_SHORT).show();
                            Intent intent =new Intent(GlobalParams.DELECTCHENGYUAN);
                            // The cast holds because delect is created as an ArrayList.
                            intent.putStringArrayListExtra("delect", (ArrayList<String>) delect);
                            sendBroadcast(intent);
                            finish();
                        }
                        @Override
                        public void onError(int code, String desc) {
                            // Every failure code shows the same permission message; the code and
                            // description only reach the log.
                            Toast.makeText(StartGroupMemberSelectActivitys.this,"操作权限不足",Toast. LENGTH_SHORT).show();
                            Log.i("kickGroupMember","code"+code+".."+desc);
                        }
                    });

                }else{
                    Toast.makeText(StartGroupMemberSelectActivitys.this,"请选择要踢出的成员",Toast. LENGTH_SHORT).show();
                }
            }
        });
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        home_search_top_et=findViewById(R.id.home_search_top_et);
        home_search_top_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled and consumed; returning false leaves
                // other actions to their default handling.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    keyword= v.getText().toString().trim();
                    Log.i("keyword",keyword);
                    if(!keyword.equals("")){
                        // mContactListView is assigned further down in init, which works because
                        // this runs only on a later key action, after init has finished.
                        mContactListView.loadDataSource(5, keyword);
                    }else{
                        mContactListView.loadDataSource(5, "");
                    }

                    return true;
                }
                return false;
            }
        });

        mContactListView = findViewById(R.id.group_create_member_list);

        mContactListView.setGroupInfo(info);
        // Fills the list with an empty keyword, the same call the search box makes when its text
        // is blank.
        mContactListView.loadDataSource(5, "");
        mContactListView.setOnSelectChangeListener(new ContactListView.OnSelectChangedListeners() {
            @Override
            public void onSelectChanged(User user, boolean isSelected) {
                if (isSelected) {
                    // Only the account is set, which is all getMembersUserId reads.
                    GroupMemberInfo member = new GroupMemberInfo();
                    member.setAccount(user.getId());
                    mMembers.add(member);
                } else {
                    // Walks backwards so removing an entry doesn't shift indices still to visit,
                    // and drops every copy of the id.
                    for (int i = mMembers.size() - 1; i >= 0 ; i--) {
                        if (mMembers.get(i).getAccount().equals(user.getId())) {
                            mMembers.remove(i);
                        }
                    }
                }
            }
        });
    }
}
