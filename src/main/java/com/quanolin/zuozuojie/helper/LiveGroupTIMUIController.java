/*
 * Draws a live-room card in a group chat and decides where a tap on it leads. onDraw inflates the
 * card and fills the title and live or ended status from the message. On tap it compares the
 * message's anchor id with the logged-in user id. If they match, the user is sent to start a room
 * for the group. Anyone else first has the room checked through RoomManager and enters it as
 * audience only if that check succeeds.
 */
package com.quanolin.zuozuojie.helper;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.ZuozuojieApplication;
import com.quanolin.zuozuojie.scenes.LiveRoomAnchorActivity;
import com.quanolin.zuozuojie.scenes.LiveRoomAudienceActivity;
import com.quanolin.zuozuojie.scenes.net.RoomManager;
import com.tencent.liteav.login.ProfileManager;
import com.tencent.qcloud.tim.tuikit.live.TUIKitLive;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.LiveMessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class LiveGroupTIMUIController {
    private static final String TAG = LiveGroupTIMUIController.class.getSimpleName();

    public static void onDraw(ICustomMessageViewGroup parent, final LiveMessageInfo data, final String groupId) {
        final View rootView = LayoutInflater.from(ZuozuojieApplication.instance()).inflate(R.layout.message_adapter_content_trtc, null, false);
        parent.addMessageContentView(rootView);
        TextView name = rootView.findViewById(R.id.msg_tv_live_name);
        TextView status = rootView.findViewById(R.id.msg_tv_live_status);

        //默认文案，兼容旧版本
        final String noSupport = ZuozuojieApplication.instance().getString(R.string.no_support_msg);
        // With null data both text views keep the text the layout already holds, and a tap only
        // shows the fallback toast.
        if (data != null) {
            // The title is the anchor name followed by the "live" string, or just the room name
            // when the anchor name is null or empty.
            if (!TextUtils.isEmpty(data.anchorName)) {
                name.setText(data.anchorName + ZuozuojieApplication.instance().getString(R.string.live));
            } else {
                name.setText(data.roomName);
            }
            // Only status 1 counts as live; any other value, such as 0 or 2, shows the ended text.
            status.setText(data.roomStatus == 1
                    ? ZuozuojieApplication.instance().getString(R.string.living)
                    : ZuozuojieApplication.instance().getString(R.string.stop_live));
        }
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data == null) {
                    ToastUtil.toastShortMessage(noSupport); // 老版本
                    return;
                }

                String userId = ProfileManager.getInstance().getUserModel().userId;
                // anchorId goes through String.valueOf so it can be compared with the string user
                // id whatever its own type is.
                if (String.valueOf(data.anchorId).equals(userId)) {
                    createRoom(groupId);
                } else {
                    checkRoomExist(data);
                }
            }
        });
    }

    private static void checkRoomExist(final LiveMessageInfo data) {
        // updateRoom serves as the existence check. Success leads to enterRoom, and any failure,
        // whatever its error code, shows the live-is-over toast.
        RoomManager.getInstance().updateRoom(data.roomId, "groupLive", new RoomManager.ActionCallback() {
            @Override
            public void onSuccess() {
                enterRoom(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                ToastUtil.toastShortMessage(TUIKitLive.getAppContext().getString(R.string.live_is_over));
            }
        });
    }

    private static void createRoom(String groupId) {
        LiveRoomAnchorActivity.start(ZuozuojieApplication.instance(), groupId);
    }

    /**
     * Passes the room to the audience screen as extras. The room id goes under group_id, CDN play
     * is off, and the room cover is sent as both cover_pic and pusher_avatar. The new-task flag is
     * needed because the start comes from the application context.
     */
    private static void enterRoom(final LiveMessageInfo data) {
        Intent intent = new Intent(ZuozuojieApplication.instance(), LiveRoomAudienceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("room_title", data.roomName);
        intent.putExtra("group_id", data.roomId);
        intent.putExtra("use_cdn_play", false);
        intent.putExtra("anchor_id", data.anchorId);
        intent.putExtra("pusher_name", data.anchorName);
        intent.putExtra("cover_pic", data.roomCover);
        intent.putExtra("pusher_avatar", data.roomCover);
        ZuozuojieApplication.instance().startActivity(intent);
    }
}
