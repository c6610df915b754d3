package com.quanolin.zuozuojie.scenes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.scenes.net.RoomManager;

/**
 * The anchor's screen of a group's live room ("group_id"). Live video is not rebuilt here: the screen keeps the room
 * open while it is shown and closes it when the anchor ends the live or leaves.
 */
public class LiveRoomAnchorActivity extends Activity {
    private String mGroupId;

    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, LiveRoomAnchorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("group_id", groupId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGroupId = getIntent().getStringExtra("group_id");
        RoomManager.getInstance().createRoom(mGroupId, "groupLive");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("直播中：" + mGroupId);
        root.addView(title);
        Button end = new Button(this);
        end.setText("结束直播");
        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(end);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        RoomManager.getInstance().destroyRoom(mGroupId, "groupLive");
        super.onDestroy();
    }
}
