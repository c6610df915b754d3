/*
 * Offers two buttons, and each makes one Tencent IM SDK call: one gives a fixed user the admin
 * role in a fixed group, and the other asks to join the group whose ID is read from QunInfo.name.
 * Both calls are asynchronous and their results only go to the log; nothing on screen changes.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.quanolin.zuozuojie.QunInfo;
import com.quanolin.zuozuojie.R;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupSettingActivity extends AppCompatActivity implements View.OnClickListener {

    private Button setting_guanliyuan_bt, setting_tianjiaqun_bt;
    IUIKitCallBack callBack;
    private GroupInfo mGroupInfo;
    private List<GroupMemberInfo> mGroupMembers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_setting);
        initView();
    }

    private void initView() {
        //设置管理员
        setting_guanliyuan_bt = findViewById(R.id.setting_guanliyuan_bt);
        setting_guanliyuan_bt.setOnClickListener(this);
        //添加群
        setting_tianjiaqun_bt = findViewById(R.id.setting_tianjiaqun_bt);
        setting_tianjiaqun_bt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_guanliyuan_bt:
                //设置管理员
                String groupID = "@TGS#2NHAYLBHG";
                String userId = "管理员1";
                // The admin role constant from the SDK's group member info is the role that gets
                // assigned.
                int role = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;

                // The callback may run after this method returns; a failure reaches onError and is
                // only logged.
                V2TIMManager.getGroupManager().setGroupMemberRole(groupID, userId, role, new V2TIMCallback() {
                    @Override
                    public void onError(int i, String s) {
                        // The error code and description are dropped; only the fact of failure is
                        // logged.
                        Log.i("onError","onError");
                    }

                    @Override
                    public void onSuccess() {
                        Log.i("onSuccess","onSuccess");
                    }
                });

                break;
            case R.id.setting_tianjiaqun_bt:
                //添加群

                String groupId = QunInfo.name;
                // Sent as the message that goes with the join request.
                String msg = "普通成员11";

                V2TIMManager.getInstance().joinGroup(groupId, msg, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        // Only the error code is logged; desc is dropped.
                        Log.i("onError",code + "..");
                    }

                    @Override
                    public void onSuccess() {
                        Log.i("onSuccess","..");
                    }
                });

                break;
        }
    }
}
