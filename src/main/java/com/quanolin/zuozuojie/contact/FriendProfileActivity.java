/*
 * Shows the chat's name and ID from the intent at once. It then asks the IM SDK for that user's
 * profile and, when a non-empty nickname arrives, puts it in place of the first line.
 */
package com.quanolin.zuozuojie.contact;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.Collections;
import java.util.List;

/**
 * Profile of the other user of a one-to-one chat ("content", a ChatInfo): nickname and user ID from the IM service.
 */
public class FriendProfileActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView profile = new TextView(this);
        // 16 dp converted to pixels: at density 2.0 the padding is 32 px on each side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        profile.setPadding(pad, pad, pad, pad);
        setContentView(profile);
        // The intent must carry "content"; without it chatInfo is null and the next line throws.
        final ChatInfo chatInfo = (ChatInfo) getIntent().getSerializableExtra("content");
        profile.setText(chatInfo.getChatName() + "\n" + chatInfo.getId());
        V2TIMManager.getInstance().getUsersInfo(Collections.singletonList(chatInfo.getId()), new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> infos) {
                if (!infos.isEmpty() && !infos.get(0).getNickName().isEmpty()) {
                    profile.setText(infos.get(0).getNickName() + "\n" + chatInfo.getId());
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }
}
