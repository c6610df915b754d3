/*
 * Robolectric tests that drive the app's message features screen by screen: the system-message
 * center, the IM conversation tab, group chat, group details and notices, member muting and
 * kicking, pictures, doodles and stickers in chat, and push notifications. Most tests first seed
 * IM state with group(), sign a user in with logIn, then build each next activity from the intent
 * the previous screen started, so every hop a user makes is checked. Async SDK reads in history()
 * and member() idle the main looper before returning, so their callbacks have filled the result
 * list by then. Push tests need runServices() after each delivery, because the started intent
 * service only runs when that helper invokes it. Static fields such as QunInfo.name,
 * LoadImageAdapter.mSelectedImage and the two GlobalParams classes are written directly, so a test
 * sets them before building the screen under test.
 */
package com.quanolin.zuozuojie.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanolin.zuozuojie.AppTestBase;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.CommonImageSelectedActivity;
import com.quanolin.zuozuojie.activity.ImagePagerActivityssss;
import com.quanolin.zuozuojie.activity.MainTabActivity;
import com.quanolin.zuozuojie.activity.MyInfoCenterActivity;
import com.quanolin.zuozuojie.activity.MyInfoParticularsActivity;
import com.quanolin.zuozuojie.DemoIntentService;
import com.quanolin.zuozuojie.activity.JinyanActivity;
import com.quanolin.zuozuojie.activity.KefuSettingActivity;
import com.quanolin.zuozuojie.activity.LoginActivity;
import com.quanolin.zuozuojie.activity.MyApplyActActivity;
import com.quanolin.zuozuojie.activity.QungonggaoActivity;
import com.quanolin.zuozuojie.activity.QungonggaoEditActivity;
import com.quanolin.zuozuojie.activity.MyHaveBoughtOrderActivity;
import com.quanolin.zuozuojie.activity.QunDetailsActivity;
import com.quanolin.zuozuojie.activity.QunGerenDetailsInfoTarenActivity;
import com.quanolin.zuozuojie.activity.QunchengyuanActivity;
import com.quanolin.zuozuojie.activity.UpdateGerenNichengActivity;
import com.quanolin.zuozuojie.adapter.QundetailsLvAdapters;
import com.quanolin.zuozuojie.chat.ChatActivity;
import com.quanolin.zuozuojie.chat.ChatFragment;
import com.quanolin.zuozuojie.helper.PaizhaoActviity;
import com.quanolin.zuozuojie.imageselect.LoadImageAdapter;
import com.quanolin.zuozuojie.util.SPUtils;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import cn.hzw.doodle.DoodleActivity;
import cn.hzw.doodle.DoodleActivitys;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.face.BiaoqingAcfd;
import com.tencent.qcloud.tim.uikit.component.photoview.ImagePagerActivityssssss;
import com.tencent.qcloud.tim.uikit.component.photoview.TuyaActivits;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.CeshiActivity;
import com.quanolin.zuozuojie.QunInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.StartGroupMemberSelectActivity;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Relies on AppTestBase for the shared helpers used throughout: logIn, reply, fail, settle,
 * waitUntil, nextNow, popup, toast, clickRow, type, backend, folder and data.
 */
public class MessageJobsTest extends AppTestBase {

    /**
     * One profile JSON is given to every logIn call here, so each signed-in test starts from the
     * same user record and differs only in the user id.
     */
    private static final String PERSON = "{\"spay_pwd\":\"Y\",\"sphone\":\"13900000000\",\"nsecret_question1\":\"1\"}";

    /** A group owned by owner, named name, that the members join and owner writes text in (IM stand-in calls). */
    private void group(String id, String name, String owner, String text, String... members) {
        V2TIMManager im = V2TIMManager.getInstance();
        // The owner signs in first, so the nickname and the new group both belong to the owner
        // rather than to whoever signed in last.
        im.login(owner, "", null);
        V2TIMUserFullInfo me = new V2TIMUserFullInfo();
        // The nickname is the owner id followed by a fixed suffix; for example, owner "tab-boss"
        // gets "tab-boss" with that suffix appended.
        me.setNickname(owner + "昵称");
        im.setSelfInfo(me, null);
        // Creates a group of type "Public" with the caller's id and name and no callback, so a
        // failed create goes unnoticed here and only shows up later as a wrong count.
        im.createGroup("Public", id, name, null);
        // joinGroup acts for the user who is signed in, so each member signs in before joining;
        // with no members passed, the loop is skipped and only the owner is in the group.
        for (String m : members) {
            im.login(m, "", null);
            im.joinGroup(id, "", null);
        }
        // Switches back to the owner. Without this, the seed message would be sent by the last
        // member who joined, and tests that count or check senders would see a different author.
        im.login(owner, "", null);
        // This single seeded text is why the chat tests wait for exactly one message before
        // acting, and for two after sending.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage(text), null, id, 0, false, null, null);
    }

    /**
     * Serves screens that are started through the application context instead of an activity, such
     * as the chat opened from the conversation list or the picture viewer. It checks the class
     * name, then builds and sets up that class with the exact intent so its extras reach it.
     */
    private <T extends Activity> T nextFromApp(Class<T> type) {
        // Taking the intent removes it from the queue, so a second call would see the next start.
        // If nothing was started, intent is null and the following line throws
        // NullPointerException.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Depth-first search in child order that returns root itself when it already has the type. It
     * returns the first match at any depth before later siblings, or null when nothing matches.
     */
    private <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // Only ViewGroups have children. A plain view that is not of the wanted type ends this
        // branch, and the search goes on with its next sibling.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Asks for up to 50 messages of the group. Tests read index 0 as the message they just sent,
     * so they rely on the list coming back newest first.
     */
    private List<V2TIMMessage> history(String groupID) {
        final List<V2TIMMessage> out = new ArrayList<>();
        V2TIMManager.getMessageManager().getGroupHistoryMessageList(groupID, 50, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            public void onSuccess(List<V2TIMMessage> list) {
                out.addAll(list);
            }

            // An error is swallowed and leaves the list empty, so a caller's get(0) then fails
            // with IndexOutOfBoundsException instead of a clear message.
            public void onError(int code, String desc) {
            }
        });
        // Runs the queued main-thread work so the success callback has already added the messages
        // before the list is returned.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return out;
    }

    @Test
    public void messageCenterListsMessagesAndDeletesOne() throws Exception {
        // The user must be signed in before MainTabActivity is built, because the screen reads the
        // session while it is being set up.
        logIn("m1", PERSON);
        // Two canned system messages, pkid 31 unread and pkid 32 read, so the list must show at
        // least two rows and row 0 is pkid 31.
        reply("getSystemInfo", "[{\"pkid\":\"31\",\"stitle\":\"系统升级\",\"is_read\":\"N\",\"dpublish_time\":\"2024-05-01\"},{\"pkid\":\"32\",\"stitle\":\"活动\",\"is_read\":\"Y\",\"dpublish_time\":\"2024-05-02\"}]");
        reply("clearInfoList", "");

        // fragment_id 4 opens the tab that holds my_info_rl; settle lets the fragment finish
        // laying out before the row is clicked.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent().putExtra("fragment_id", 4)).setup().get();
        settle(100);
        main.findViewById(R.id.my_info_rl).performClick();
        MyInfoCenterActivity center = nextNow(main, MyInfoCenterActivity.class);
        ListView lv = center.findViewById(R.id.info_center_lv);
        // The adapter is filled asynchronously after the getSystemInfo reply, so the test waits
        // for it instead of reading it at once.
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() >= 2);
        // Opening the center asks for type "1". The warning tab test further down shows that
        // another tab asks for "3".
        assertEquals("1", backend.lastRequest("getSystemInfo").get("type"));

        // Row 0 holds pkid 31, so the detail screen's title must be that entry's stitle, and a
        // delete from it must send pkid 31.
        clickRow(lv, 0);
        MyInfoParticularsActivity message = nextNow(center, MyInfoParticularsActivity.class);
        assertEquals("系统升级", ((TextView) message.findViewById(R.id.info_particulars_title_tv)).getText().toString());
        // The title's right action opens a confirm popup, and the delete request is sent only
        // after its confirm is clicked.
        message.findViewById(R.id.title_right_tv).performClick();
        popup().getContentView().findViewById(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        // The detail screen finishes only after the delete succeeds, so by the time the wait ends,
        // the request and the success toast are recorded.
        waitUntil(message::isFinishing);
        assertEquals("31", backend.lastRequest("clearInfoList").get("pkid"));
        assertEquals("删除消息成功", toast());
    }

    @Test
    public void messageTabShowsTheImConversationsAndDeletesOne() throws Exception {
        // Both groups have the same owner and the same single member, so "tab-me" has exactly two
        // conversations.
        group("g-tab-1", "福利群", "tab-boss", "早上好", "tab-me");
        group("g-tab-2", "新品群", "tab-boss", "上新了", "tab-me");
        logIn("tab-me", PERSON);

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Switching tabs by click instead of by the fragment_id extra also covers the tab bar's
        // own handler.
        main.findViewById(R.id.main_tab_service_tv).performClick();
        settle(200);
        // The conversation list sits inside a fragment with no id known to the test, so it is
        // found by type under the window's decor view.
        ConversationListLayout list = find(main.getWindow().getDecorView(), ConversationListLayout.class);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Builds row 0 on its own, without attaching it, to check that it renders at least one
        // TextView.
        View first = list.getAdapter().getView(0, null, list);
        assertTrue(find(first, TextView.class) != null);

        // The long-click listener is called directly with position 1 and id 1. The popup it opens
        // lists actions, and row 0 of that list removes the conversation, so the count drops from
        // 2 to 1.
        list.getOnItemLongClickListener().onItemLongClick(list, first, 1, 1);
        ListView actions = popup().getContentView().findViewById(R.id.pop_menu_list);
        clickRow(actions, 0);
        waitUntil(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void groupChatShowsTheMessagesAndSendsText() throws Exception {
        group("g-chat-1", "聊天群", "chat-boss", "欢迎", "chat-me");
        logIn("chat-me", PERSON);

        // fragment_id 2 opens the conversation tab directly.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent().putExtra("fragment_id", 2)).setup().get();
        settle(200);
        ConversationListLayout list = find(main.getWindow().getDecorView(), ConversationListLayout.class);
        // One group means exactly one conversation, so row 0 is "g-chat-1".
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        clickRow(list, 0);
        // The list starts the chat through the application context, so the activity is read from
        // the application's queue and not from the main activity's.
        ChatActivity chat = nextFromApp(ChatActivity.class);
        ChatLayout layout = find(chat.getWindow().getDecorView(), ChatLayout.class);
        // One message is the owner's seeded text. Waiting for it makes sure the history has loaded
        // before a new message is added.
        waitUntil(() -> layout.getMessageLayout().getAdapter() != null && layout.getMessageLayout().getAdapter().getCount() == 1);

        layout.getInputLayout().setInputText("大家好");
        // The first Button found under the input layout is used as the send button, so this step
        // depends on the layout's view order.
        find(layout.getInputLayout(), android.widget.Button.class).performClick();
        // A count of 2 means the seeded text plus the new one.
        waitUntil(() -> layout.getMessageLayout().getAdapter().getCount() == 2);
        // Index 0 is the newest message in the server history, so it must be the text just sent,
        // with "chat-me" as its sender.
        V2TIMMessage sent = history("g-chat-1").get(0);
        assertEquals("大家好", sent.getTextElem().getText());
        assertEquals("chat-me", sent.getSender());
    }

    /** Opens the message tab, taps its first conversation and returns the intent that opens its chat. */
    private Intent chatIntent() throws Exception {
        // Same opening steps as groupChatShowsTheMessagesAndSendsText. It returns the intent
        // instead of an activity, so a test can build the chat more than once or drive its
        // lifecycle itself.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent().putExtra("fragment_id", 2)).setup().get();
        settle(200);
        ConversationListLayout list = find(main.getWindow().getDecorView(), ConversationListLayout.class);
        // Waits for any number of rows above zero, since callers create one or more groups and
        // always take row 0.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        clickRow(list, 0);
        // The chat is started from the application context, which is why the application's shadow
        // holds the intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the message tab and the chat of its first conversation. */
    private ChatActivity openChat() throws Exception {
        // Builds and sets up the chat with the intent from the conversation list, so it gets the
        // same extras a real tap would give.
        return Robolectric.buildActivity(ChatActivity.class, chatIntent()).setup().get();
    }

    @Test
    public void leavingTheChatUnregistersAllItsReceivers() throws Exception {
        group("g-rcv-1", "广播群", "rcv-boss", "hi", "rcv-me");
        logIn("rcv-me", PERSON);
        // Runs the chat through pause, stop and destroy; any receiver it registered must be
        // unregistered by the end.
        Robolectric.buildActivity(ChatActivity.class, chatIntent()).setup().pause().stop().destroy();
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            String receiver = w.getBroadcastReceiver().getClass().getName();
            // Checking the name prefix also covers inner and anonymous classes such as
            // ChatFragment$1, because their names start with the outer class name.
            assertFalse(receiver, receiver.startsWith(ChatFragment.class.getName()));
        }
    }

    @Test
    public void aDraftWithABarComesBackIntoTheInputBox() throws Exception {
        group("g-draft-1", "草稿群", "draft-boss", "hi", "draft-me");
        logIn("draft-me", PERSON);
        Intent open = chatIntent();
        // The controller is kept, not just the activity, so the same instance can later be paused,
        // stopped and destroyed.
        org.robolectric.android.controller.ActivityController<ChatActivity> first = Robolectric.buildActivity(ChatActivity.class, open).setup();
        // chatLayout waits for the one seeded message, then a draft that contains the '|'
        // character is typed. This checks that the bar comes back unchanged after storage.
        chatLayout(first.get(), 1).getInputLayout().setInputText("A|B");
        // Destroying the chat is the step that stores the unsent text as a draft.
        first.pause().stop().destroy();
        // A second chat is built with the same intent, so it opens the same conversation and must
        // restore the draft into the input box.
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        settle(200);
        assertEquals("A|B", chatLayout(again, 1).getInputLayout().getInputText().getText().toString());
    }

    @Test
    public void aNicknameTheServerRefusesShowsItsReason() throws Exception {
        logIn("nick-me", PERSON);
        // The server is set to refuse the nickname update with a reason, and the screen must show
        // that reason as its toast.
        fail("updatenicheng", "昵称含敏感词");
        UpdateGerenNichengActivity edit = Robolectric.buildActivity(UpdateGerenNichengActivity.class,
                new Intent().putExtra("qunid", "g1").putExtra("qunname", "旧名")).setup().get();
        type(edit, R.id.update_nicheng_et, "新名");
        edit.findViewById(R.id.title_right_tv).performClick();
        waitUntil(() -> "昵称含敏感词".equals(toast()));
        // Even when refused, the request must have carried the new name under "nicheng".
        assertEquals("新名", backend.lastRequest("updatenicheng").get("nicheng"));
    }

    /**
     * Looks up one user in a group through the IM group manager. It returns null when the user is
     * not a member or the call fails, which the kick test uses to prove removal.
     */
    private V2TIMGroupMemberFullInfo member(String groupID, String userID) {
        final List<V2TIMGroupMemberFullInfo> out = new ArrayList<>();
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupID, java.util.Collections.singletonList(userID), new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            public void onSuccess(List<V2TIMGroupMemberFullInfo> list) {
                out.addAll(list);
            }

            public void onError(int code, String desc) {
            }
        });
        // Idles the main looper so the callback has run before the list is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return out.isEmpty() ? null : out.get(0);
    }

    @Test
    public void groupDetailsMuteAllPinAndMakeAMemberAdmin() throws Exception {
        // "qun-me" creates the group and so owns it, which gives the details screen its owner-only
        // actions (mute all, admin).
        group("g-qun-1", "管理群", "qun-me", "开会", "qun-other");
        logIn("qun-me", PERSON);
        // Empty canned replies for both update calls, so each action's server request succeeds.
        reply("updateJinyan", "");
        reply("updatequnchengyuanshenfeng", "");

        ChatActivity chat = openChat();
        settle(300);
        // The chat's title right action opens the group details.
        chat.findViewById(R.id.chat_layout_right_tv).performClick();
        QunDetailsActivity details = nextNow(chat, QunDetailsActivity.class);
        settle(300);
        assertEquals("管理群", ((TextView) details.findViewById(R.id.qun_details_name_tc)).getText().toString());

        // Turning on mute-all sends state "On" with the group id as qunid.
        details.findViewById(R.id.qun_details_jinyan_iv).performClick();
        waitUntil(() -> backend.lastRequest("updateJinyan") != null);
        assertEquals("On", backend.lastRequest("updateJinyan").get("state"));
        assertEquals("g-qun-1", backend.lastRequest("updateJinyan").get("qunid"));
        // Pinning needs no server call; the pin shows at once in ConversationManagerKit's top flag
        // for the group id.
        details.findViewById(R.id.qun_details_zhiding_iv).performClick();
        assertTrue(ConversationManagerKit.getInstance().isTop("g-qun-1"));

        details.findViewById(R.id.qun_details_cy_ll).performClick();
        QunchengyuanActivity members = nextNow(details, QunchengyuanActivity.class);
        GridView grid = members.findViewById(R.id.qunchengyuan_gv);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // The test does not fix the member order, so it looks up "qun-other" by user id. With two
        // members, the other one is at 1 whenever it is not at 0.
        int other = "qun-other".equals(((QundetailsLvAdapters) grid.getAdapter()).getList().get(0).getUserId()) ? 0 : 1;
        // performItemClick gets a freshly built view for that position, so the adapter's click
        // handling sees a real row.
        grid.performItemClick(grid.getAdapter().getView(other, null, grid), other, other);
        // The member profile is started from the application context, so nextFromApp reads it.
        QunGerenDetailsInfoTarenActivity profile = nextFromApp(QunGerenDetailsInfoTarenActivity.class);
        settle(300);
        profile.findViewById(R.id.details_infos_setting_guanliyuan_lv).performClick();
        waitUntil(() -> backend.lastRequest("updatequnchengyuanshenfeng") != null);
        // Making the member admin must change the role both in the IM group and in the server
        // request ("Admin").
        assertEquals(V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN, member("g-qun-1", "qun-other").getRole());
        assertEquals("Admin", backend.lastRequest("updatequnchengyuanshenfeng").get("role"));
    }

    @Test
    public void aCancelledExitLeavesTheReceiveOptionNoticeOpeningTheSettings() throws Exception {
        group("g-exit-1", "退群群", "exit-boss", "hi", "exit-me");
        logIn("exit-me", PERSON);
        // QunInfo.name is set to the group id before the details screen is built, so the screen
        // works on this group.
        QunInfo.name = "g-exit-1";
        QunDetailsActivity details = Robolectric.buildActivity(QunDetailsActivity.class,
                new Intent().putExtra("qunid", "g-exit-1").putExtra("qunname", "退群群")).setup().get();
        settle(300);
        // Exit opens a confirm popup; cancel closes it, so the user must still be a member at the
        // end.
        details.findViewById(R.id.qun_details_exit_ll).performClick();
        popup().getContentView().findViewById(R.id.pw_cancel_and_confirm_cancel_tv).performClick();
        // The do-not-disturb toggle then shows its own popup, which the wait below checks is
        // showing before it is confirmed.
        details.findViewById(R.id.qun_details_miandarao_iv).performClick();
        waitUntil(() -> popup().isShowing());
        popup().getContentView().findViewById(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        settle(300);
        assertTrue(member("g-exit-1", "exit-me") != null);
        // Confirming that popup opens the system's app-details settings for this app.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(details).getNextStartedActivity().getAction());
    }

    @Test
    public void pushBindsTheClientIdAtSignInAndItsNotificationOpensTheNamedScreen() throws Exception {
        // The login reply and an empty getGeTuiInfoS reply let sign-in finish and its client-id
        // report succeed.
        reply("login", "t9");
        reply("getGeTuiInfoS", "");
        // The "applyActMusic" switch must be "on"; the sid test below shows that with it off no
        // notification appears.
        SPUtils.put(RuntimeEnvironment.getApplication(), "applyActMusic", "on");
        Robolectric.setupService(DemoIntentService.class);
        // Delivering a client id starts the push intent service; runServices runs it, and the id
        // lands in GlobalParams.Clientid.
        PushManager.getInstance().deliverClientId(RuntimeEnvironment.getApplication(), "cid-42");
        runServices();
        assertEquals("cid-42", GlobalParams.Clientid);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_username_et)).setText("zhang");
        ((TextView) login.findViewById(R.id.login_password_et)).setText("abc123");
        login.findViewById(R.id.login_login_ll).performClick();
        // Signing in reports the stored client id to the server, so the request's "clientid" must
        // equal "cid-42".
        waitUntil(() -> backend.lastRequest("getGeTuiInfoS") != null);
        assertEquals("cid-42", backend.lastRequest("getGeTuiInfoS").get("clientid"));

        // A push with sid "0" sent after sign-in must show a notification titled by stitle whose
        // tap opens the bought-orders screen.
        byte[] payload = "{\"content\":{\"stitle\":\"订单提醒\",\"scontent\":\"有新订单\",\"sid\":\"0\"}}".getBytes("UTF-8");
        GTTransmitMessage msg = new GTTransmitMessage("app", "cid-42", "pkg", "task1", "msg1", payload);
        PushManager.getInstance().deliverMessage(RuntimeEnvironment.getApplication(), msg);
        runServices();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the first notification; only this one push was delivered in this test.
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("订单提醒", shadowOf(shown).getContentTitle().toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MyHaveBoughtOrderActivity.class.getName(), tap.getComponent().getClassName());
    }

    // ---- rules the message jobs rest on ----

    @Test
    public void messageCenterTabsAskForTheirTypeAndAFailedDeleteShowsTheReason() throws Exception {
        reply("getSystemInfo", "[{\"pkid\":\"41\",\"stitle\":\"信用\",\"is_read\":\"N\",\"dpublish_time\":\"2024-05-03\"}]");
        fail("clearInfoList", "消息不存在");
        // The center is built directly, without the main tab, to check the request each tab sends.
        MyInfoCenterActivity center = Robolectric.buildActivity(MyInfoCenterActivity.class).setup().get();
        waitUntil(() -> backend.lastRequest("getSystemInfo") != null);
        center.findViewById(R.id.info_center_warn_ll).performClick();
        // The warning tab reloads with type "3"; the wait holds until the latest getSystemInfo
        // request carries it.
        waitUntil(() -> "3".equals(backend.lastRequest("getSystemInfo").get("type")));

        // Extras fill the detail screen without the list. type "3" must be passed on to the delete
        // request.
        MyInfoParticularsActivity message = Robolectric.buildActivity(MyInfoParticularsActivity.class, new Intent()
                .putExtra("pkid", "41").putExtra("title", "信用").putExtra("time", "2024-05-03").putExtra("type", "3")).setup().get();
        message.findViewById(R.id.title_right_tv).performClick();
        // Confirming the delete sends clearInfoList, which the server refuses with a reason.
        popup().getContentView().findViewById(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        waitUntil(() -> backend.lastRequest("clearInfoList") != null);
        // settle gives the failure callback time to show its toast after the request is recorded.
        settle(100);
        assertEquals("消息不存在", toast());
        assertEquals("3", backend.lastRequest("clearInfoList").get("type"));
    }

    @Test
    public void customerServiceAsksToLogInFirstAndItsSettingBlocksMessages() throws Exception {
        // No logIn here, so customer service must first ask the user to sign in.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent().putExtra("fragment_id", 2)).setup().get();
        settle(100);
        main.findViewById(R.id.conversation_kefu_ll).performClick();
        assertEquals("登录后使用内置聊天工具联系客服", ((TextView) popup().getContentView().findViewById(R.id.pw_cancel_and_confirm_content_tv)).getText().toString());
        // Confirming the prompt opens LoginActivity from the main screen.
        popup().getContentView().findViewById(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The customer-service settings open even when signed out.
        main.findViewById(R.id.conversation_setting_ll).performClick();
        KefuSettingActivity setting = nextNow(main, KefuSettingActivity.class);
        // The block toggle stores "on" under "quninfonumber" and sets the static qunpinbi flag to
        // "Y"; both are checked.
        setting.findViewById(R.id.qun_details_pinbi_iv).performClick();
        assertEquals("on", SPUtils.get(setting, "quninfonumber", "off"));
        assertEquals("Y", com.tencent.qcloud.tim.uikit.component.face.GlobalParams.qunpinbi);
    }

    @Test
    public void atAMemberSendsAMentionThatTheirConversationShows() throws Exception {
        // Two members besides the owner, so the member picker lists exactly two rows.
        group("g-at-1", "提醒群", "at-boss", "你好", "at-me", "at-other");
        logIn("at-me", PERSON);
        ChatActivity chat = openChat();
        ChatLayout layout = find(chat.getWindow().getDecorView(), ChatLayout.class);
        waitUntil(() -> layout.getMessageLayout().getAdapter() != null && layout.getMessageLayout().getAdapter().getCount() == 1);

        // Typing "@" makes the chat start the member picker for a result.
        layout.getInputLayout().getInputText().setText("@");
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        StartGroupMemberSelectActivity select = Robolectric.buildActivity(StartGroupMemberSelectActivity.class, pick).setup().get();
        ListView members = find(select.getWindow().getDecorView(), ListView.class);
        waitUntil(() -> members.getAdapter() != null && members.getAdapter().getCount() == 2);
        // Checks whether row 0's first TextView contains "at-other"; if not, with two rows it must
        // be row 1.
        int other = find(members.getAdapter().getView(0, null, members), TextView.class).getText().toString().contains("at-other") ? 0 : 1;
        clickRow(members, other);
        ((View) find(select.getWindow().getDecorView(), TitleBarLayout.class).getRightTitle().getParent()).performClick();
        // The picker's result intent is handed back to the chat so the chosen member is added to
        // the text before sending.
        shadowOf(chat).receiveResult(pick, 3, shadowOf(select).getResultIntent());
        settle(100);
        find(layout.getInputLayout(), android.widget.Button.class).performClick();
        waitUntil(() -> layout.getMessageLayout().getAdapter().getCount() == 2);

        // Signing in as the mentioned member shows the conversation from their side.
        V2TIMManager.getInstance().login("at-other", "", null);
        final List<V2TIMConversation> seen = new ArrayList<>();
        // Group conversation ids are the group id with the "group_" prefix.
        V2TIMManager.getConversationManager().getConversation("group_g-at-1", new V2TIMValueCallback<V2TIMConversation>() {
            public void onSuccess(V2TIMConversation c) {
                seen.add(c);
            }

            public void onError(int code, String desc) {
            }
        });
        settle(50);
        // The mention must show as exactly one at-info entry in that member's conversation.
        assertEquals(1, seen.get(0).getGroupAtInfoList().size());
    }

    @Test
    public void tappingAChatPictureOpensTheViewerOnIt() throws Exception {
        group("g-pic-1", "图片群", "pic-boss", "看图", "pic-me");
        // The image URL points at the test backend, so the viewer gets a link it can load.
        String url = backend.baseUrl() + "/upload/p1.png";
        // group() ends signed in as the owner, so the owner sends the image and it becomes message
        // 2 after the seeded text.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createImageMessage(url), null, "g-pic-1", 0, false, null, null);
        logIn("pic-me", PERSON);
        ChatActivity chat = openChat();
        ChatLayout layout = find(chat.getWindow().getDecorView(), ChatLayout.class);
        waitUntil(() -> layout.getMessageLayout().getAdapter() != null && layout.getMessageLayout().getAdapter().getCount() == 2);
        settle(200);
        // Row 1 is the image message; its first ImageView is the picture that opens the viewer.
        View row = layout.getMessageLayout().getAdapter().getView(1, null, layout.getMessageLayout());
        find(row, android.widget.ImageView.class).performClick();
        ImagePagerActivityssssss viewer = nextFromApp(ImagePagerActivityssssss.class);
        // The viewer gets the list under "image_urls" and the position under "image_index"; the
        // entry at that position must be the tapped URL.
        assertEquals(url, viewer.getIntent().getStringArrayListExtra("image_urls").get(viewer.getIntent().getIntExtra("image_index", -1)));
    }

    /** Clicks the first shown view under root whose text holds text. */
    private void tap(View root, String text) {
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case. If
        // nothing matches, get(0) throws IndexOutOfBoundsException.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** A small picture file in dir. */
    private String png(File dir, String name) throws Exception {
        // Parent folders are created first, so a path under a new folder such as "upload" or
        // "storage" can be written.
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        // try-with-resources closes the stream before the path is returned, so the file is
        // complete when a screen reads it.
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8x8 ARGB bitmap written as PNG at quality 100 gives a small, valid image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /**
     * Finds the chat layout and waits until its message list holds exactly the given number of
     * messages, so callers act only once the history has loaded.
     */
    private ChatLayout chatLayout(ChatActivity chat, int messages) throws Exception {
        ChatLayout layout = find(chat.getWindow().getDecorView(), ChatLayout.class);
        waitUntil(() -> layout.getMessageLayout().getAdapter() != null && layout.getMessageLayout().getAdapter().getCount() == messages);
        return layout;
    }

    @Test
    public void picturesPickedFromTheAlbumAreSentToTheGroup() throws Exception {
        group("g-album-1", "相册群", "album-boss", "来图", "album-me");
        logIn("album-me", PERSON);
        ChatActivity chat = openChat();
        ChatLayout layout = chatLayout(chat, 1);

        // "+" opens the extra panel; the next text entry in it starts the album screen.
        tap(layout.getInputLayout(), "+");
        tap(layout.getInputLayout(), "图片");
        CeshiActivity album = nextNow(chat, CeshiActivity.class);
        // The album screen immediately starts the shared image picker for a result.
        ShadowActivity.IntentForResult picker = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(CommonImageSelectedActivity.class.getName(), picker.intent.getComponent().getClassName());
        String picture = png(folder.getRoot(), "a1.png");
        // The picker's selection is read from the static mSelectedImage list, so the file is added
        // there before the result is delivered.
        LoadImageAdapter.mSelectedImage.add(picture);
        shadowOf(album).receiveResult(picker.intent, Activity.RESULT_OK, null);
        waitUntil(() -> layout.getMessageLayout().getAdapter().getCount() == 2);
        // The sent message keeps the local file path, so the newest history entry must point at
        // the picked file.
        assertEquals(picture, history("g-album-1").get(0).getImageElem().getPath());
    }

    @Test
    public void aPhotoTakenInTheChatIsDrawnOnAndSent() throws Exception {
        group("g-photo-1", "拍照群", "photo-boss", "拍一张", "photo-me");
        logIn("photo-me", PERSON);
        ChatActivity chat = openChat();
        ChatLayout layout = chatLayout(chat, 1);

        tap(layout.getInputLayout(), "+");
        tap(layout.getInputLayout(), "拍照");
        // The camera entry opens PaizhaoActviity, which starts the capture for a result.
        PaizhaoActviity camera = nextNow(chat, PaizhaoActviity.class);
        ShadowActivity.IntentForResult shot = shadowOf(camera).getNextStartedActivityForResult();
        String photo = png(folder.getRoot(), "p1.png");
        ArrayList<LocalMedia> media = new ArrayList<>();
        media.add(new LocalMedia(photo, null, photo));
        // The capture result carries the taken photo as a LocalMedia list under
        // EXTRA_RESULT_SELECTION.
        shadowOf(camera).receiveResult(shot.intent, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, media));
        // The camera screen then opens TuyaActivits, which starts the doodle editor for a result.
        TuyaActivits tuya = nextNow(camera, TuyaActivits.class);
        ShadowActivity.IntentForResult draw = shadowOf(tuya).getNextStartedActivityForResult();
        DoodleActivitys doodle = Robolectric.buildActivity(DoodleActivitys.class, draw.intent).setup().get();
        // The doodle's send button sets its result, and that result is handed back to TuyaActivits
        // by hand.
        tap(doodle.getWindow().getDecorView(), "发送");
        shadowOf(tuya).receiveResult(draw.intent, Activity.RESULT_OK, shadowOf(doodle).getResultIntent());
        waitUntil(() -> layout.getMessageLayout().getAdapter().getCount() == 2);
        // The image that is sent is the doodle's output file named under KEY_IMAGE_PATH, not the
        // original photo.
        String drawn = shadowOf(doodle).getResultIntent().getStringExtra(DoodleActivity.KEY_IMAGE_PATH);
        assertEquals(drawn, history("g-photo-1").get(0).getImageElem().getPath());
    }

    @Test
    public void aChatPictureIsSavedAndSentAgainDrawnOn() throws Exception {
        group("g-view-1", "看图群", "view-boss", "看图", "view-me");
        // The file goes into the backend's upload folder, so the image URL below can be served.
        png(new File(data, "upload"), "v1.png");
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createImageMessage(backend.baseUrl() + "/upload/v1.png"), null, "g-view-1", 0, false, null, null);
        logIn("view-me", PERSON);
        // Write permission is granted so saving the picture to the device can succeed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity chat = openChat();
        // Two messages: the seeded text and the owner's image.
        ChatLayout layout = chatLayout(chat, 2);
        settle(200);
        find(layout.getMessageLayout().getAdapter().getView(1, null, layout.getMessageLayout()), android.widget.ImageView.class).performClick();
        ImagePagerActivityssssss viewer = nextFromApp(ImagePagerActivityssssss.class);

        // The pager's first child is the shown photo; its drawable is set only once the download
        // finishes.
        android.widget.ImageView photo = (android.widget.ImageView) ((ViewGroup) viewer.findViewById(R.id.photoview_image_pager_vp1s)).getChildAt(0);
        waitUntil(() -> photo.getDrawable() != null);
        long now = android.os.SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent; idling one second with the finger still down turns it into a
        // long press, which opens the save popup.
        photo.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The popup's take_tv entry saves the picture and then shows a success toast.
        popup().getContentView().findViewById(R.id.pw_select_picture_take_tv).performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        viewer.findViewById(R.id.photoview_image_pager_edit_tv).performClick();
        // A one-slot array lets the lambda keep the intent it took off the queue.
        ShadowActivity.IntentForResult[] draw = new ShadowActivity.IntentForResult[1];
        // Each check takes the next started activity, which skips earlier starts until the doodle
        // editor comes up.
        waitUntil(() -> (draw[0] = shadowOf(viewer).getNextStartedActivityForResult()) != null
                && DoodleActivity.class.getName().equals(draw[0].intent.getComponent().getClassName()));
        DoodleActivity doodle = Robolectric.buildActivity(DoodleActivity.class, draw[0].intent).setup().get();
        tap(doodle.getWindow().getDecorView(), "发送");
        shadowOf(viewer).receiveResult(draw[0].intent, Activity.RESULT_OK, shadowOf(doodle).getResultIntent());
        // Three messages: text, the original image and the drawn copy.
        waitUntil(() -> layout.getMessageLayout().getAdapter().getCount() == 3);
        assertEquals(shadowOf(doodle).getResultIntent().getStringExtra(DoodleActivity.KEY_IMAGE_PATH), history("g-view-1").get(0).getImageElem().getPath());
        // After sending the drawn copy, the viewer closes itself.
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aPictureOnTheDeviceOpensInTheEditorFromTheViewer() throws Exception {
        logIn("view-me", PERSON);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Resets the static lastClickTime by reflection. The value is shared across tests in one
        // JVM, so without this the edit click could be measured against a click time left by an
        // earlier test.
        java.lang.reflect.Field last = ImagePagerActivityssssss.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        ArrayList<String> urls = new ArrayList<>();
        urls.add(png(new File(folder.getRoot(), "storage"), "l1.png"));
        // "nohttp" with a local file path makes the viewer treat the entry as a file on the
        // device.
        Intent open = new Intent().putExtra("image_index", 0).putExtra("nohttp", "nohttp").putStringArrayListExtra("image_urls", urls);
        ImagePagerActivityssssss viewer = Robolectric.buildActivity(ImagePagerActivityssssss.class, open).setup().get();
        settle(200);

        viewer.findViewById(R.id.photoview_image_pager_edit_tv).performClick();
        ShadowActivity.IntentForResult[] draw = new ShadowActivity.IntentForResult[1];
        waitUntil(() -> (draw[0] = shadowOf(viewer).getNextStartedActivityForResult()) != null);
        assertEquals(DoodleActivity.class.getName(), draw[0].intent.getComponent().getClassName());
        // The editor must stay open with that path. A finishing activity here would mean the file
        // could not be loaded.
        assertFalse(Robolectric.buildActivity(DoodleActivity.class, draw[0].intent).setup().get().isFinishing());
    }

    @Test
    public void theMemberPictureViewerShowsAnUploadPathFromTheSite() throws Exception {
        png(new File(data, "upload"), "m1.png");
        ArrayList<String> urls = new ArrayList<>();
        // A path with no host is given, so the viewer must resolve it against the site before it
        // can load the image.
        urls.add("/upload/m1.png");
        Intent open = new Intent().putExtra("image_index", 0).putExtra("nohttp", "nohttp").putStringArrayListExtra("image_urls", urls);
        ImagePagerActivityssss viewer = Robolectric.buildActivity(ImagePagerActivityssss.class, open).setup().get();
        android.widget.ImageView photo = (android.widget.ImageView) ((ViewGroup) viewer.findViewById(R.id.photoview_image_pager_vp1s)).getChildAt(0);
        // The test passes only once the image has loaded into the first pager child.
        waitUntil(() -> photo.getDrawable() != null);
    }

    @Test
    public void aCropEndingAfterTheDrawingScreenWasRebuiltOpensTheCroppedPicture() throws Exception {
        // The drawing screen's save path is set to a folder on external storage; the crop output
        // is written into this folder below.
        com.tencent.qcloud.tim.uikit.component.face.GlobalParams.PHOTO_SAVE_PATHsSS = android.os.Environment.getExternalStorageDirectory() + "/zuozuojiesava/zzjphoto/";
        logIn("photo-me", PERSON);
        org.robolectric.android.controller.ActivityController<TuyaActivits> screen =
                Robolectric.buildActivity(TuyaActivits.class, new Intent().putExtra("sdcard", png(folder.getRoot(), "c1.png"))).setup();
        ShadowActivity.IntentForResult draw = shadowOf(screen.get()).getNextStartedActivityForResult();
        DoodleActivitys doodle = Robolectric.buildActivity(DoodleActivitys.class, draw.intent).setup().get();
        // Choosing crop in the doodle returns a result that makes the screen start the system crop
        // action.
        tap(doodle.getWindow().getDecorView(), "裁剪");
        shadowOf(screen.get()).receiveResult(draw.intent, Activity.RESULT_OK, shadowOf(doodle).getResultIntent());
        ShadowActivity.IntentForResult crop = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());

        // Rebuilding the screen while the crop is still open simulates the activity being
        // recreated mid-flow.
        screen.recreate();
        // The rebuilt screen starts the doodle again on creation. The loop drains those starts so
        // the next read sees only what the crop result causes.
        while (shadowOf(screen.get()).getNextStartedActivityForResult() != null) {
            // the rebuilt screen's own start of the drawing screen
        }
        // the crop app writes its picture to the file it was given
        android.net.Uri out = crop.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The file is named after the last segment of the output URI, matching the file the crop
        // was told to write.
        png(new File(com.tencent.qcloud.tim.uikit.component.face.GlobalParams.PHOTO_SAVE_PATHsSS), out.getLastPathSegment());
        // The crop result carries no data; the rebuilt screen must still find the cropped file and
        // open it in the editor.
        shadowOf(screen.get()).receiveResult(crop.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult again = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(DoodleActivity.class.getName(), again.intent.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(DoodleActivity.class, again.intent).setup().get().isFinishing());
    }

    @Test
    public void aStickerAddedToTheCollectionIsSentFromTheFacePanel() throws Exception {
        group("g-face-1", "表情群", "face-boss", "斗图", "face-me");
        logIn("face-me", PERSON);
        ChatActivity chat = openChat();
        ChatLayout layout = chatLayout(chat, 1);

        // The face entry opens the sticker panel, whose tile 0 opens the collection screen.
        tap(layout.getInputLayout(), "表情");
        GridView faces = find(layout.getInputLayout(), GridView.class);
        faces.performItemClick(null, 0, 0);
        BiaoqingAcfd collection = nextNow(chat, BiaoqingAcfd.class);
        GridView collected = collection.findViewById(R.id.collect_biaoqing_gv1);
        // Tile 0 of the collection is the add tile, which starts the image picker.
        collected.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult picker = shadowOf(collection).getNextStartedActivityForResult();
        LoadImageAdapter.mSelectedImage.add(png(folder.getRoot(), "s1.png"));
        shadowOf(collection).receiveResult(picker.intent, Activity.RESULT_OK, null);
        // Two tiles: the add tile plus the one new sticker.
        assertEquals(2, collected.getAdapter().getCount());

        // The panel is closed and opened again so its grid shows the new sticker: two items, the
        // add tile and the sticker.
        tap(layout.getInputLayout(), "表情");
        tap(layout.getInputLayout(), "表情");
        assertEquals(2, faces.getAdapter().getCount());
        // Item 1 is the collected sticker, and clicking it sends it as an image message.
        faces.performItemClick(null, 1, 1);
        waitUntil(() -> layout.getMessageLayout().getAdapter().getCount() == 2);
        // The sent path must be the copy stored in PHOTO_SAVEFACE_PATH, not the picked file;
        // listFiles returns null if that folder is missing.
        File sticker = new File(com.tencent.qcloud.tim.uikit.component.face.GlobalParams.PHOTO_SAVEFACE_PATH).listFiles()[0];
        assertEquals(sticker.getPath(), history("g-face-1").get(0).getImageElem().getPath());
    }

    @Test
    public void theStickerCollectionShowsItsDeleteControlsOnlyInEditMode() throws Exception {
        logIn("face-me", PERSON);
        BiaoqingAcfd collection = Robolectric.buildActivity(BiaoqingAcfd.class).setup().get();
        View edit = collection.findViewById(R.id.collect_biaoqing_gv2);
        View delete = collection.findViewById(R.id.collect_biaoqing_delect_ll);
        // Outside edit mode, the edit grid and the delete bar are both hidden.
        assertFalse(edit.isShown() || delete.isShown());
        collection.findViewById(R.id.chat_layout_right_tv).performClick();
        assertTrue(edit.isShown() && delete.isShown());
        // In edit mode, the normal grid is hidden while the edit grid and delete bar are shown.
        assertFalse(collection.findViewById(R.id.collect_biaoqing_gv1).isShown());
    }

    @Test
    public void theStickerCollectionKeepsItsAddTileAfterEachPick() throws Exception {
        logIn("face-me", PERSON);
        BiaoqingAcfd collection = Robolectric.buildActivity(BiaoqingAcfd.class).setup().get();
        GridView collected = collection.findViewById(R.id.collect_biaoqing_gv1);
        // The count before picking includes the add tile, so two picks must add exactly two.
        int before = collected.getAdapter().getCount();
        for (String name : new String[]{"s1.png", "s2.png"}) {
            collected.performItemClick(null, 0, 0);
            ShadowActivity.IntentForResult picker = shadowOf(collection).getNextStartedActivityForResult();
            LoadImageAdapter.mSelectedImage.add(png(folder.getRoot(), name));
            shadowOf(collection).receiveResult(picker.intent, Activity.RESULT_OK, null);
            // Keeps the two picks at different clock times.
            Thread.sleep(5);
        }
        assertEquals(before + 2, collected.getAdapter().getCount());
    }

    @Test
    public void ownerMutesAMemberForTenMinutesAndKicksThem() throws Exception {
        // "mute-me" owns the group, so muting and kicking are allowed.
        group("g-mute-1", "禁言群", "mute-me", "规则", "mute-other");
        logIn("mute-me", PERSON);
        QunInfo.name = "g-mute-1";
        reply("updatejinyantime", "");
        reply("tiqun", "");
        // "id" is the member shown, "identity" 400 is passed as the viewer's identity and "qunid"
        // is the group.
        Intent open = new Intent().putExtra("id", "mute-other").putExtra("identity", 400).putExtra("qunid", "g-mute-1");
        QunGerenDetailsInfoTarenActivity profile = Robolectric.buildActivity(QunGerenDetailsInfoTarenActivity.class, open).setup().get();
        settle(300);
        profile.findViewById(R.id.details_infos_setting_jinyan_ll).performClick();
        JinyanActivity mute = nextNow(profile, JinyanActivity.class);
        // The first duration option is ten minutes, which is sent as 600 seconds.
        mute.findViewById(R.id.jinyan_ll1).performClick();
        mute.findViewById(R.id.jinyan_submit_ll).performClick();
        waitUntil(() -> backend.lastRequest("updatejinyantime") != null);
        assertEquals("600", backend.lastRequest("updatejinyantime").get("seconds"));
        // muteUntil is in epoch seconds. The time left must be between 591 and 600; for example, a
        // check 3 s after muting gives 597.
        long left = member("g-mute-1", "mute-other").getMuteUntil() - System.currentTimeMillis() / 1000;
        assertTrue(left > 590 && left <= 600);

        profile.findViewById(R.id.details_infos_tichu_ll).performClick();
        waitUntil(() -> backend.lastRequest("tiqun") != null);
        assertEquals("已踢出群聊", toast());
        // After the kick, member() finds no such member and returns null.
        assertEquals(null, member("g-mute-1", "mute-other"));
    }

    @Test
    public void noticesListAndAnEditGoesToTheServerButAnEmptyOneIsRefused() throws Exception {
        // No members are passed, so only the owner is in the group.
        group("g-note-1", "公告群", "note-me", "hi");
        logIn("note-me", PERSON);
        QunInfo.name = "g-note-1";
        // One notice with pkid 5, so row 0 opens it and an edit must send id "5".
        reply("getQungongaoinfo", "[{\"pkid\":\"5\",\"scomment\":\"周五停课\",\"sbind_user\":\"老师\",\"dbind_time\":\"2024-05-01\",\"is_read\":\"N\"}]");
        reply("updateQungonggao", "");
        QungonggaoActivity notices = Robolectric.buildActivity(QungonggaoActivity.class,
                new Intent().putExtra("qunid", "g-note-1").putExtra("qunname", "公告群").putExtra("qunnicheng", "")).setup().get();
        ListView lv = notices.findViewById(R.id.qungonggao_lv);
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        clickRow(lv, 0);
        QungonggaoEditActivity edit = nextNow(notices, QungonggaoEditActivity.class);
        assertEquals("周五停课", ((TextView) edit.findViewById(R.id.qungonggaoedit_content_tv)).getText().toString());

        edit.findViewById(R.id.qungonggaoedit_update_ll).performClick();
        TextView text = popup().getContentView().findViewById(R.id.pw_qungonggao_et);
        // An empty notice is refused with a toast before any request. This is why the later wait
        // proves that only the non-empty text was sent.
        text.setText("");
        popup().getContentView().findViewById(R.id.pw_qungonggao_confirm_tv).performClick();
        assertEquals("请输入群公告", toast());
        text.setText("周六停课");
        popup().getContentView().findViewById(R.id.pw_qungonggao_confirm_tv).performClick();
        waitUntil(() -> backend.lastRequest("updateQungonggao") != null);
        assertEquals("周六停课", backend.lastRequest("updateQungonggao").get("qungonggaoContent"));
        assertEquals("5", backend.lastRequest("updateQungonggao").get("id"));
    }

    @Test
    public void aRefusedNoticeAddShowsTheServersReason() throws Exception {
        group("g-add-1", "加公告群", "add-me", "hi");
        logIn("add-me", PERSON);
        QunInfo.name = "g-add-1";
        // An empty notice list, and adding is set to fail with a reason.
        reply("getQungongaoinfo", "[]");
        fail("addqungonggao", "公告数量已达上限");
        QungonggaoActivity notices = Robolectric.buildActivity(QungonggaoActivity.class,
                new Intent().putExtra("qunid", "g-add-1").putExtra("qunname", "加公告群").putExtra("qunnicheng", "")).setup().get();
        View add = notices.findViewById(R.id.title_right_ivs);
        // The add button is shown only after the notice list has loaded.
        waitUntil(() -> add.getVisibility() == View.VISIBLE);
        add.performClick();
        settle(100);
        // The add form is a dialog, not a popup window, so it is read through ShadowDialog.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.pw_qungonggao_et)).setText("周六停课");
        dialog.findViewById(R.id.pw_qungonggao_confirm_tv).performClick();
        waitUntil(() -> "公告数量已达上限".equals(toast()));
        assertEquals("周六停课", backend.lastRequest("addqungonggao").get("qungonggaoContent"));
    }

    private void push(String sid) throws Exception {
        // Builds a JSON payload whose content has a fixed title and text and the given sid; the
        // sid picks the screen the notification opens.
        byte[] payload = ("{\"content\":{\"stitle\":\"提醒\",\"scontent\":\"内容\",\"sid\":\"" + sid + "\"}}").getBytes("UTF-8");
        PushManager.getInstance().deliverMessage(RuntimeEnvironment.getApplication(), new GTTransmitMessage("app", "c", "pkg", "t", "m", payload));
        runServices();
    }

    private String tapTarget() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // Returns null when no notification is shown; otherwise it returns the class its tap
        // intent starts.
        return all.isEmpty() ? null : shadowOf(all.get(0).contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void pushIsShownOnlyWithTheSwitchOnAndItsTapDependsOnSidAndLogin() throws Exception {
        Robolectric.setupService(DemoIntentService.class);
        // With the switch off, a push adds no notification.
        push("0");
        assertEquals(null, tapTarget());
        SPUtils.put(RuntimeEnvironment.getApplication(), "applyActMusic", "on");
        // An empty sid opens the main tab.
        push("");
        assertEquals(MainTabActivity.class.getName(), tapTarget());
        push("1");
        // sid "1" while signed out opens the sign-in screen.
        assertEquals(LoginActivity.class.getName(), tapTarget());
        logIn("p1", PERSON);
        push("1");
        // The same sid while signed in opens the applied-activities screen.
        assertEquals(MyApplyActActivity.class.getName(), tapTarget());
    }

    @Test
    public void aPlainTextTestPushIsSkippedAndTheNextPushIsShown() throws Exception {
        Robolectric.setupService(DemoIntentService.class);
        SPUtils.put(RuntimeEnvironment.getApplication(), "applyActMusic", "on");
        // A payload that is not JSON must be skipped without a notification and without stopping
        // later pushes.
        byte[] payload = "收到一条透传测试消息".getBytes("UTF-8");
        PushManager.getInstance().deliverMessage(RuntimeEnvironment.getApplication(), new GTTransmitMessage("app", "c", "pkg", "t", "m", payload));
        runServices();
        assertEquals(null, tapTarget());
        push("");
        assertEquals(MainTabActivity.class.getName(), tapTarget());
    }

    /** Runs the intent services that the push stand-in started, as the system would. */
    private void runServices() throws Exception {
        // Loops until no started service remains, so services started while one is handled are
        // also run.
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // Only DemoIntentService is run; any other started service is taken off the queue and
            // ignored.
            if (started.getComponent().getClassName().equals(DemoIntentService.class.getName())) {
                DemoIntentService service = Robolectric.setupService(DemoIntentService.class);
                // onHandleIntent is protected in IntentService, so it is called by reflection with
                // the started intent. The service's work then runs at once on the test thread.
                java.lang.reflect.Method handle = android.app.IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
                handle.setAccessible(true);
                handle.invoke(service, started);
            }
        }
        // Idles the main looper so work the service posted there, such as showing a notification,
        // runs before the caller checks it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
