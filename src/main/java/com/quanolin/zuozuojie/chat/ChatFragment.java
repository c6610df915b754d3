/*
 * Shows one group chat on top of the Tencent IM SDK and its TUIKit chat layout, and keeps it in
 * step with the group: the current user's role, whether they or the whole group are muted, how
 * many messages are unread, and whether they are still a member. onCreateView wires the views,
 * calls shuaxin to build the chat layout from the "chatInfo" argument, then starts the loads that
 * need it; onStart adds a once-a-second group poll and a mute check, and onStop removes the poll.
 * Most user actions reach the fragment as app broadcasts, whose receivers refill reply state,
 * rebuild the layout or reload history. State is shared with other screens through static fields
 * of the two GlobalParams and the two QunInfo classes, with QunInfo.name as the group ID. onPause
 * saves the input and any pending reply as a "|"-joined conversation draft that getCaogaoxiang
 * reads back, and onDestroy unregisters receivers, cancels timers and resets the statics.
 */
package com.quanolin.zuozuojie.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.hzw.doodle.DoodleActivity;
import cn.hzw.doodle.DoodleParams;
import cn.hzw.doodle.DouPeizhi;

import com.blankj.utilcode.util.NetworkUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.quanolin.zuozuojie.QunInfo;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.ZuozuojieApplication;
import com.quanolin.zuozuojie.activity.QunDetailsActivity;
import com.quanolin.zuozuojie.activity.QunGenrenInfiZijiActivity;
import com.quanolin.zuozuojie.activity.QunGerenDetailsInfoTarenActivity;
import com.quanolin.zuozuojie.contact.FriendProfileActivity;
import com.quanolin.zuozuojie.helper.ChatLayoutHelper;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.QungonggaoNewInfo;
import com.quanolin.zuozuojie.scenes.LiveRoomAnchorActivity;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.DateUtil;
import com.quanolin.zuozuojie.util.GlideEngine;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberChangeInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.face.GlobalParams;
import com.tencent.qcloud.tim.uikit.component.photoview.ImagePagerActivityssssss;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.StartGroupMemberSelectActivity;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fields below are filled by asynchronous SDK callbacks and broadcasts, so each holds whatever
 * answer arrived last. identity is written by three of them: getQunzhuinfo sets the role from the
 * full member list, getqunzhu raises it to owner and getguanliyuan to admin when the current user
 * appears in their filtered lists.
 */
public class ChatFragment extends BaseFragment {

    private static final String TAG = ChatFragment.class.getSimpleName();
    private View mBaseView;
    private ChatLayout mChatLayout;

    /**
     * Each receiver instance is kept only so onDestroy can unregister the same object guangbo
     * registered; the field names do not follow the actions they handle, so pair them through
     * guangbo before changing one.
     */
    private aunatnameBroad atnameReceiver;
    private sendTextBroad atnameReceivers;
    private refreshBroadshixiao broadcastReceivershixiao;
    private refreshBroadssss broadcastReceiverssss;
    private refreshBroadss broadcastReceiverss;
    private refreshBroadsssssss broadcastReceiverssssss;
    private refreshBroadssssssss broadcastReceiversssssss;
    private refreshBroadsss broadcastReceiversss;
    private refreshBroads broadcastReceivers;
    private refreshBroad broadcastReceiver;
    private refreshBroadbeijinyan beijinyan;
    private refreshBroadbeiquxiaojinyan beiquxiaojinyan;
    private sendPicBroad picReceivers;
    private sendatnameBroad pic1Receiverss;
    private sendPic1Broad pic1Receiver;
    private sendPic2Broad pic2Receiver;
    private sendPic3Broad pic3Receiver;
    private sendPic4Broad pic4Receiver;
    private sendPic5Broad pic5Receiver;
    private qunsendpic5Broad qunsendpic5broad;
    private look5Broad lookBroad;
    private chongxinjianbiBroad chongxinjianbibroad;
    private updateguanliyuanBroad picReceiverss;
    private updatequnzhuBroad picReceiversss;
    private loadingBroad picReceiverssss;
    private infoNumberBroad picReceiversssss;
    private tiqunBroad picReceiverssssss;
    private lishijiluBroad picReceiversssssss;
    private duifangsendPicBroad picReceiverssssssss;
    private clickNotificationBroad picReceiversssssssss;
    private xiugaiminpianBroad picReceiverssssssssss;
    private updateQunidBroad picReceiversssssssssss;
    private LinearLayout chat_layout_left_ll, chat_number_ll;
    private TextView chat_layout_title_tv, chat_layout_right_tv,chat_infonumber_tvs;
    private TitleBarLayout mTitleBar;
    /**
     * The four full-screen popups: pw_ikonw shows the newest group notice, pw_refuse asks to
     * confirm a resend, pw_refuses shows a message's text with a copy button, and pw_selectp
     * offers to copy a tapped number.
     */
    private PopupWindow pw_ikonw, pw_refuse,pw_refuses, pw_selectp;
    private View v_ikonw, v_refuse,v_refuses, v_selectp;
    private TextView ikonw_content_tv, content_tvs, ikonw_tv, refuse_cancel, refuse_confirm,content_tvss, refuse_cancels, refuse_confirms, selectp_take, selectp_cancel, chat_layout_tv, chat_number_tv;

    /**
     * The current user's role in this group, compared against the V2TIM role constants. It starts
     * as plain member, is copied to GlobalParams.identity in onResume and is passed to the message
     * pop menu, the member picker and the other member's profile screen.
     */
    private int identity = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER;
    private int joinidentity = 0;
    /**
     * Owner ID from the group profile, refreshed by getQunInfo and getQunInfoS and passed to the
     * message pop menu; qunzhuid further down instead comes from the owner-filtered member list.
     */
    private String qunzhuId = "";
    private String isduanwang = "";
    /**
     * The current user's display name in the group as picked by getQunzhuinfo: name card, else
     * nickname, else user ID. It prefixes the offline push text of images this screen sends.
     */
    private String zijinicheng = "";
    private String isidentitySuccess = "";
    protected MessageLayout.OnPopActionClickListener mOnPopActionClickListener;
    private MyData myData;
    /**
     * Written on the getnewgonggao thread and read by the handler only after
     * GETNEWGONGGAO_SUCCESS, which is sent only for a non-null, non-empty list, so get(0) there
     * has an entry.
     */
    private List<QungonggaoNewInfo> getnew;
    /**
     * Re-read from the "chatInfo" argument on every shuaxin call; getLishijilu and the unread
     * banner build the conversation ID "group_" + its ID from it, so they need shuaxin to have run
     * first.
     */
    private ChatInfo mChatInfo;
    private String qunname = "";
    //群成员数量
    private int qunCoun = 0;
    private String qunid = "";
    private String jintanCTime = "";
    private String jinyanEtime = "";
    private String ctime = "";
    private Timer timers = new Timer();
    private Timer timerss;
    /**
     * The group's all-member mute flag as last read from the group profile; it only decides the
     * mute broadcast for users who are neither owner nor admin.
     */
    private boolean quanjujinyan;
    /**
     * Countdown timer for the current user's own mute. Reminder replaces it with a new Timer on
     * each mute lookup, and KJ_TIME_UPDATE cancels it once the countdown reports "0".
     */
    private Timer timer;
    private TimerTask timerTask;
    String kongge = " ";
    String nameCardString = "";
    String nameCardStringID = "";
    private String isclose = "N";
    private String allMute = "";
    private int messageType = 0;
    private String groupID = "";
    private String messageID = "";
    private String atName = "@";
    private String atId = "";
    private String isxianshi = "";
    /**
     * "Y" when the all-member mute applies to this user and "N" otherwise; getQunInfoS sets "N"
     * for owners and admins whatever the group flag says. It stays empty until the first poll
     * answers.
     */
    private String qjjinyan = "";
    /**
     * "Y" while the personal mute countdown reports time left and "N" once it reports "0"; it
     * travels with qjjinyan to both message pop menus.
     */
    private String gerenjinyan = "";
    /**
     * Image URLs and message IDs from history, kept index-aligned: lishijiluBroad reverses both
     * lists together, and onImageClick uses a message's index in jiluMessageId as its index into
     * jilupic.
     */
    private ArrayList<String> jilupic = new ArrayList<>();
    private ArrayList<String> jiluMessageId = new ArrayList<>();
    /**
     * Number of messages getLishijilu asks for. Sends and edits reset it to 20, each paging
     * broadcast adds 20, and a tap on the unread banner sets it to the jump size.
     */
    private int pageSize = 20;
    /**
     * Becomes "N" once a membership probe fails while online; the notice popup's button then
     * finishes the activity instead of only closing.
     */
    private String iszaiqunli = "Y";
    String styr = "";

    /**
     * Message count used to jump back to the first unread message. It stays 1 unless more than 20
     * are unread, in which case getNotReadCount sets it to unread minus 20; each banner tap then
     * adds tzPositionS. With 35 unread it becomes 15, and 50 after one tap.
     */
    private int tzPosition = 1;
    /**
     * Unread count of this group as summed by getNotReadCount.
     */
    private int tzPositionS = 0;
    /**
     * count numbers the paging broadcasts and loadFANGYE is count × 20; once loadFANGYE exceeds
     * the unread count the unread banner is hidden. With 45 unread the third broadcast gives 60
     * and hides it.
     */
    private int loadFANGYE = 0;
    private int count = 1;

    /**
     * Next-page cursors for the member-list queries: isEnd1 for all members, isEnd2 for owners,
     * isEnd3 for admins. 0 means both "start at the first page" and "last page read", so a
     * finished scan leaves the next one starting from the top.
     */
    private long isEnd1 = 0;
    private long isEnd2 = 0;
    private long isEnd3 = 0;
    private long isEnd4 = 0;
    private String caogaoqunid = "";

    /**
     * Text of the message last opened for viewing, shown in pw_refuses and copied by its confirm
     * button.
     */
    private String looktext = "";

    //获取点击图片的下标
    private int clickPicPosition = 0;

    /**
     * "Y" once lishijiluBroad has delivered the image lists; until then taps on images open
     * nothing.
     */
    private String getPicSuccess = "";

    private static final int REFRESH_REAL_TIME = 0x0001;
    /**
     * Handled by the handler as an online membership probe.
     */
    private static final int REFRESH_REAL_TIMES = 0x0004;

    /**
     * Results of the notice thread; only success shows anything.
     */
    private static final int GETNEWGONGGAO_SUCCESS = 0x0002;
    private static final int GETNEWGONGGAO_FALL = 0x0003;
    /**
     * Sent once a second by kjTask to move the mute countdown onto the handler's thread.
     */
    public static final int KJ_TIME_UPDATE = 0x00065;
    public static final int COMMON_CONNECT_NETWORK_FAILD = 0x00066;

    /**
     * "|"-terminated list of admin user IDs, published to GlobalParams.guanliyuanid when the admin
     * scan ends.
     */
    private String guanliyuanId = "";
    /**
     * Owner ID from the owner-filtered member scan, published to GlobalParams.qunzhuid when that
     * scan ends; onDestroy clears both shared copies.
     */
    private String qunzhuid = "";

    /**
     * handlers1 runs runnables1 when updateQunidBroad asks for a delayed group refresh; handlers2
     * carries the self-reposting once-a-second poll in runnables2. onStop and onDestroy remove
     * both.
     */
    final Handler handlers1 = new Handler();
    final Handler handlers2 = new Handler();
    Runnable runnables2;
    Runnable runnables1;

    /**
     * Pending reply; replyText empty means none. refreshBroads fills the text-reply fields,
     * refreshBroadsss the image-reply fields, refreshBroadssss and aunatnameBroad clear replyText,
     * and getCaogaoxiang refills them from a draft so onPause can write them back.
     */
    private String replyText = "";
    private String replyName = "";
    private String replyTime = "";
    private String userid = "";
    private int replyImageHeight = 0;
    private int replyImageWidth = 0;
    private String replyImageUrl = "";
    /**
     * Number tapped in a message, set by refreshBroadss and copied by pw_selectp.
     */
    private String copyNumber = "";
    private String userID = "";
    private String userName = "";
    private String clickuserID = "";

    /**
     * Request codes for results handled in onActivityResult: 13 for the system crop screen, 12 for
     * the doodle editor, 11 for the camera picker. The member picker uses the literal request code
     * 1.
     */
    private static final int SHZ_PLAYPHOTO_CUT_SUCCESSS = 13;
    public static final int REQ_CODE_DOODLE = 12;//涂鸦裁剪照片结果回调请求码
    private static final int REQUEST_CAMERA = 11;//拍照的结果回调请求码
    /**
     * path1 is the photo returned by the camera picker; path is the last doodled image, which
     * sendPic sends and which the doodle editor reopens when a crop is cancelled.
     */
    private String path1 = "";
    private String path = "";

    private String infoId = "";
    private String kaiguang = "";
    /**
     * File Uri that cropPhoto assigns and hands to the crop screen as its output; the crop result
     * reads it back, so cropPhoto must have run before that result arrives.
     */
    private Uri mCutUri;
    /**
     * Builds the view, then starts the loads in an order that matters: shuaxin sets mChatInfo and
     * mChatLayout, which getCaogaoxiang, getLishijilu and the unread banner use, while
     * getQunzhuinfo needs only QunInfo.name and may run earlier. Every load answers
     * asynchronously, so none relies on another having finished.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // From Lollipop on the status bar can be painted, so the translucent flag is cleared and
        // the bar is tinted with the app colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.common_tone));
        }
        // Debug switch from the "debug" preferences file. Only the values "on" and "off" change
        // GlobalParams.DEBUGKAIGUANG; the empty default or any other value leaves the current
        // setting.
        SharedPreferences preferences = getActivity().getSharedPreferences("debug",
                Context.MODE_PRIVATE);
        kaiguang = preferences.getString("kaiguang", "");
        Log.i("kaiguang", kaiguang+"..");
        if (kaiguang.equals("on")) {
            GlobalParams.DEBUGKAIGUANG = "on";
        } else if (kaiguang.equals("off")) {
            GlobalParams.DEBUGKAIGUANG = "off";
        }
        Log.i("kaiguang", GlobalParams.DEBUGKAIGUANG+"......");
        // Static flags read by the picture picker and the input layout for this group; onDestroy
        // resets both.
        com.quanolin.zuozuojie.GlobalParams.selectqunpic = "Y";
        com.tencent.qcloud.tim.uikit.modules.chat.layout.input.QunInfo.qunname = QunInfo.names;
        myData = new MyData();
        try {
            mBaseView = inflater.inflate(R.layout.chat_fragment, container, false);
        } catch (Exception e) {
        }
        chat_layout_left_ll = mBaseView.findViewById(R.id.chat_layout_left_ll);
        chat_layout_title_tv = mBaseView.findViewById(R.id.chat_layout_title_tv);
        chat_layout_right_tv = mBaseView.findViewById(R.id.chat_layout_right_tv);
        // Back arrow: hides the soft keyboard before finishing so it does not stay up over the
        // previous screen.
        chat_layout_left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                }
                getActivity().finish();
            }
        });
        //未读数量展示框
        chat_number_ll = mBaseView.findViewById(R.id.chat_number_ll);
        chat_number_tv = mBaseView.findViewById(R.id.chat_number_tv);

        chat_infonumber_tvs = mBaseView.findViewById(R.id.chat_infonumber_tvs);
        // Floating new-message counter: a tap jumps to the newest message and zeroes
        // GlobalParams.newinfoCount and totalDy, so counting starts again from nothing.
        chat_infonumber_tvs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChatLayout.getMessageLayout().scrollToEnd();
                chat_infonumber_tvs.setVisibility(View.GONE);
                GlobalParams.newinfoCount  = 0;
                GlobalParams.totalDy = 0;

            }
        });
        // Tap on the unread banner: loads enough history to reach the first unread message. With
        // 35 unread, getNotReadCount left tzPosition 15 and tzPositionS 35, so this sets
        // tzPosition and pageSize to 50 and passes 50 and the last message to
        // getAtInfoChatMessages; a second later message 1009 scrolls to position 1.
        chat_number_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                V2TIMManager.getConversationManager().getConversation("group_" + mChatInfo.getId(), new V2TIMValueCallback<V2TIMConversation>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.i("getConversationManager", "onError" + code + ", desc:" + desc);
                    }

                    @Override
                    public void onSuccess(V2TIMConversation v2TIMConversation) {
                        Log.i("getConversationManager", "onSuccess");
                        // A null conversation ends the jump without touching the banner.
                        if (v2TIMConversation == null) {
                            Log.i("getConversationManager", "getConversation failed");
                            return;
                        }
                        // The conversation's @ records decide which hint updateAtInfoLayout shows,
                        // both before and after the load.
                        mChatInfo.setAtInfoList(v2TIMConversation.getGroupAtInfoList());
                        Log.i("getConversationManager", mChatInfo.getAtInfoList() + "");
                        V2TIMMessage msg = v2TIMConversation.getLastMessage();
                        //是否是@消息
                        updateAtInfoLayout();
                        tzPosition = tzPosition+tzPositionS;
                        Log.i("tzPosition", tzPosition+"");
                        pageSize = tzPosition;
                        mChatLayout.getChatManager().getAtInfoChatMessages(tzPosition, msg, new IUIKitCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                Log.i("getAtInfoChatMessages", "onSuccess");
                                // After 1000 ms, message 1009 scrolls to the top, hides the banner
                                // and reloads history with the enlarged pageSize.
                                handler.sendEmptyMessageDelayed(1009,1000);
                                updateAtInfoLayout();
                            }

                            @Override
                            public void onError(String module, int errCode, String errMsg) {
                                Log.i("getAtInfoChatMessages", "onError(");
                            }
                        });
                    }
                });
            }
        });
        getQunzhuinfo();

        shuaxin();
        getCaogaoxiang();
        guangbo();
        initPwIkonw();
        getLishijilu();
        getNotReadCount();
        refreshRealTimeS();
        // MyData's notice request blocks, so it runs on its own thread and reports back through
        // handler, whose thread owns the views.
        new Thread(getnewgonggao).start();
        initPwSelectPicture();
        // Two scrolls to the newest message, 1000 ms and 1500 ms after the view is built.
        handler.sendEmptyMessageDelayed(1111, 1000);
        handler.sendEmptyMessageDelayed(1111, 1500);
        // One immediate group profile read; the repeating poll starts in onStart.
        getQunInfo();

        initPwRefuse();
        initPwRefuses();
        return mBaseView;
    }

    /**
     * The relabelled "复制" button copies copyNumber only when it is non-empty; either button closes
     * the popup.
     */
    View.OnClickListener selectPictureOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_select_picture_take_tv:
                    if (!copyNumber.equals("")) {
                        ClipboardUtil.copy(copyNumber, getActivity());
                        ToastUtil.showToast(getActivity(),"复制成功");
                    }
                    pw_selectp.dismiss();
                    break;
                case R.id.pw_select_picture_cancel_tv:
                    pw_selectp.dismiss();
                    break;
            }
        }
    };

    /**
     * Reuses the pw_sava_pic layout for copying a tapped number, with its first button relabelled
     * "复制"; it is focusable so it takes input while shown.
     */
    private void initPwSelectPicture() {
        v_selectp = getActivity().getLayoutInflater().inflate(R.layout.pw_sava_pic, null, false);
        pw_selectp = new PopupWindow(v_selectp, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_selectp.setFocusable(true);
        pw_selectp.setOutsideTouchable(false);
        pw_selectp.setBackgroundDrawable(new BitmapDrawable());
        selectp_take = v_selectp.findViewById(R.id.pw_select_picture_take_tv);
        selectp_take.setText("复制");
        selectp_cancel = v_selectp.findViewById(R.id.pw_select_picture_cancel_tv);
        selectp_take.setOnClickListener(selectPictureOnclick);
        selectp_cancel.setOnClickListener(selectPictureOnclick);
    }

    //获取群资料
    private void getQunInfo() {
        // The query is kept in runnables1 so updateQunidBroad can post it again after the group ID
        // changes; here it is run once, directly on the calling thread.
        runnables1 = new Runnable() {
            @Override
            public void run() {
                //待查询的群组ID列表
                List<String> groupIDList = new ArrayList<>();
                groupIDList.add(QunInfo.name);
                V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.i("获取群资料onError", "onError"+code+"   "+desc);
                    }

                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                        Map<String, V2TIMGroupInfo> modelMap = new HashMap<>();
                        // Only QunInfo.name is queried; each result overwrites the shared group
                        // fields, so the last result in the list wins.
                        for (V2TIMGroupInfoResult res : v2TIMGroupInfoResults) {
                            V2TIMGroupInfo groupInfo = res.getGroupInfo();
                            qunzhuId = groupInfo.getOwner();
                            qunname = groupInfo.getGroupName();
                            qunCoun = groupInfo.getMemberCount();
                            qunid = groupInfo.getGroupID();
                            quanjujinyan = res.getGroupInfo().isAllMuted();
                            Log.i("当前群主id", ""+qunzhuId);
                            Log.i("当前群名", ""+qunname);
                            Log.i("当前群人数", ""+qunCoun);
                            Log.i("当前全局禁言", ""+ quanjujinyan);
                            // TUIKit's own title bar is hidden on every answer; the fragment's
                            // title row shows the group instead.
                            mTitleBar.setVisibility(View.GONE);
                            //修改标题
                            if (qunCoun > 0) {
                                // Title reads name plus member count, e.g. "Friends(12)"; a count
                                // of 0 leaves both the title and the details button as they were.
                                chat_layout_title_tv.setText(qunname + "(" + qunCoun + ")");
                                //设置右边按钮监听
                                chat_layout_right_tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), QunDetailsActivity.class);
                                        intent.putExtra("qunid", QunInfo.name);
                                        intent.putExtra("qunname", QunInfo.names);
                                        getActivity().startActivity(intent);
                                    }
                                });
                            }

                            Log.i("adasdasdaqwe1", identity+"");
                            // Owners and admins are never held by the all-member mute, so they
                            // always get the quanjubeijinyanguanbi broadcast; other members get
                            // quanjubeijinyankaiqi or quanjubeijinyanguanbi following the group
                            // flag.
                            if (identity==V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER||identity==V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                                Intent intent = new Intent(GlobalParams.quanjubeijinyanguanbi);
                                TUIKit.getAppContext().sendBroadcast(intent);
                            }else {
                                if (quanjujinyan) {
                                    Log.i("当前有开启全局禁言1","当前有开启全局禁言1");
                                    Intent intent = new Intent(GlobalParams.quanjubeijinyankaiqi);
                                    TUIKit.getAppContext().sendBroadcast(intent);
                                }else {
                                    Log.i("当前有关闭全局禁言1","当前有关闭全局禁言1");
                                    Intent intent = new Intent(GlobalParams.quanjubeijinyanguanbi);
                                    TUIKit.getAppContext().sendBroadcast(intent);
                                }
                            }
                        }
                    }
                });
            }
        };
        runnables1.run();
    }

    /**
     * Resend confirmation. Only cancel is wired here: onchongfaClick binds the confirm button each
     * time so it acts on the message tapped, and refreshBroadshixiao reuses whichever binding is
     * current.
     */
    private void initPwRefuse() {
        v_refuse = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_refuse = new PopupWindow(v_refuse, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_refuse.setFocusable(true);
        pw_refuse.setOutsideTouchable(false);
        pw_refuse.setBackgroundDrawable(new BitmapDrawable());
        content_tvs = v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        content_tvs.setText("确定重发此消息吗");
        refuse_cancel = v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        refuse_confirm = v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        refuse_cancel.setOnClickListener(pwOnclick);
    }

    View.OnClickListener pwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    //点击取消
                    pw_refuse.dismiss();
                    break;
            }
        }
    };

    /**
     * Text viewer filled and shown by look5Broad; its confirm button is relabelled "复制" and copies
     * looktext.
     */
    private void initPwRefuses() {
        v_refuses = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_refuses = new PopupWindow(v_refuses, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_refuses.setFocusable(true);
        pw_refuses.setOutsideTouchable(false);
        pw_refuses.setBackgroundDrawable(new BitmapDrawable());
        content_tvss = v_refuses.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        refuse_cancels = v_refuses.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        refuse_confirms = v_refuses.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        refuse_confirms.setText("复制");
        refuse_cancels.setOnClickListener(pwOnclicks);
        refuse_confirms.setOnClickListener(pwOnclicks);
    }

    View.OnClickListener pwOnclicks = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    //点击取消
                    pw_refuses.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    // Empty text is not copied, though the popup still closes.
                    if (!looktext.equals("")) {
                        ClipboardUtil.copy(looktext, getActivity());
                        ToastUtil.showToast(getActivity(),"复制成功");
                    }
                    pw_refuses.dismiss();
                    break;
            }
        }
    };

    //获取群资料，每秒重复一次
    private void getQunInfoS() {
        // Same group read as getQunInfo, plus qjjinyan, and it posts itself on handlers2 every
        // 1000 ms while the screen is visible. The repost is made before the answer comes back, so
        // a slow answer can overlap the next read. onStart builds a fresh runnable and onStop
        // removes it.
        runnables2 = new Runnable() {
            @Override
            public void run() {
                //待查询的群组ID列表
                List<String> groupIDList = new ArrayList<>();
                groupIDList.add(QunInfo.name);
                V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.i("获取群资料onError", "onError"+code+"   "+desc);
                    }

                    @Override
                    public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                        Map<String, V2TIMGroupInfo> modelMap = new HashMap<>();
                        for (V2TIMGroupInfoResult res : v2TIMGroupInfoResults) {
                            V2TIMGroupInfo groupInfo = res.getGroupInfo();
                            qunzhuId = groupInfo.getOwner();
                            qunname = groupInfo.getGroupName();
                            qunCoun = groupInfo.getMemberCount();
                            qunid = groupInfo.getGroupID();
                            quanjujinyan = res.getGroupInfo().isAllMuted();
                            Log.i("当前群主id", ""+qunzhuId);
                            Log.i("当前群名", ""+qunname);
                            Log.i("当前群人数", ""+qunCoun);
                            Log.i("当前全局禁言", ""+ quanjujinyan);
                            mTitleBar.setVisibility(View.GONE);
                            //修改标题
                            if (qunCoun > 0) {
                                chat_layout_title_tv.setText(qunname + "(" + qunCoun + ")");
                                //设置右边按钮监听
                                chat_layout_right_tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), QunDetailsActivity.class);
                                        intent.putExtra("qunid", QunInfo.name);
                                        intent.putExtra("qunname", QunInfo.names);
                                        getActivity().startActivity(intent);
                                    }
                                });
                            }

                            Log.i("adasdasdaqwe2", identity+"");
                            // Same role rule as getQunInfo, with qjjinyan recording the outcome
                            // for the pop menus: "N" for owner or admin, otherwise "Y" or "N" from
                            // the group flag.
                            if (identity==V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER||identity==V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                                Intent intent = new Intent(GlobalParams.quanjubeijinyanguanbi);
                                TUIKit.getAppContext().sendBroadcast(intent);
                                qjjinyan = "N";
                            }else {
                                if (quanjujinyan) {
                                    Log.i("当前有开启全局禁言2","当前有开启全局禁言2");
                                    Intent intent = new Intent(GlobalParams.quanjubeijinyankaiqi);
                                    TUIKit.getAppContext().sendBroadcast(intent);
                                    qjjinyan = "Y";
                                }else {
                                    Log.i("当前有关闭全局禁言2","当前有关闭全局禁言2");
                                    Intent intent = new Intent(GlobalParams.quanjubeijinyanguanbi);
                                    TUIKit.getAppContext().sendBroadcast(intent);
                                    qjjinyan = "N";
                                }
                            }
                            Log.i("qjjinyan", qjjinyan+".");
                        }
                    }
                });
                // Reposting from inside run keeps the poll going until removeCallbacks drops the
                // pending post.
                handlers2.postDelayed(this, 1000);
            }
        };
        runnables2.run();
    }

    /**
     * Reloads history: fetches the group conversation for its newest message and hands that with
     * pageSize to the chat manager's getAtInfoChatMessagess; the outcome is only logged. Callers
     * set pageSize first: 20 after sends, plus 20 per page, the jump size after a banner tap.
     */
    private void getLishijilu() {
        V2TIMManager.getConversationManager().getConversation("group_" + mChatInfo.getId(), new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onError(int code, String desc) {
                Log.i("getConversationManager", "onError" + code + ", desc:" + desc);
            }

            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                Log.i("getConversationManager", "onSuccess");
                V2TIMMessage msg = v2TIMConversation.getLastMessage();
                mChatLayout.getChatManager().getAtInfoChatMessagess(pageSize, msg, new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.i("获取群历史消息.", "onSuccess"+pageSize+"条");
                    }


                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Log.i("获取群历史消息.", "onError");
                    }
                });

            }
        });
    }
    /**
     * Registers every receiver of this fragment, each on a one-action filter. All share one try
     * block, so an exception stops the rest and leaves their fields null, which onDestroy's null
     * checks then skip.
     */
    private void guangbo() {
        try {
            pic1Receiverss = new sendatnameBroad();//实例化
            IntentFilter intentFilter20 = new IntentFilter();
            intentFilter20.addAction(GlobalParams.SEND_ATNAMES);
            registerLocalReceiver(pic1Receiverss, intentFilter20);
            broadcastReceiver = new refreshBroad();//实例化
            IntentFilter intentFilter19 = new IntentFilter();
            intentFilter19.addAction(GlobalParams.SENDBIAOQING);
            registerLocalReceiver(broadcastReceiver, intentFilter19);
            atnameReceiver = new aunatnameBroad();
            IntentFilter intentFilter18 = new IntentFilter();
            intentFilter18.addAction(GlobalParams.QUNATSENDSUCCESS);
            registerLocalReceiver(atnameReceiver, intentFilter18);
            atnameReceivers = new sendTextBroad();
            IntentFilter intentFilter17 = new IntentFilter();
            intentFilter17.addAction(GlobalParams.SENDTEXT);
            registerLocalReceiver(atnameReceivers, intentFilter17);
            picReceivers = new sendPicBroad();//实例化
            IntentFilter intentFilter3 = new IntentFilter();
            intentFilter3.addAction(GlobalParams.SEND_PIC);
            registerLocalReceiver(picReceivers, intentFilter3);
            chongxinjianbibroad = new chongxinjianbiBroad();
            IntentFilter intentFilter4 = new IntentFilter();
            intentFilter4.addAction(GlobalParams.CHONGXINBIANJI);
            registerLocalReceiver(chongxinjianbibroad, intentFilter4);
            picReceiverss = new updateguanliyuanBroad();
            IntentFilter intentFilter5 = new IntentFilter();
            intentFilter5.addAction(GlobalParams.UPDATEGUANLIYUAN);
            registerLocalReceiver(picReceiverss, intentFilter5);
            picReceiversss = new updatequnzhuBroad();
            IntentFilter intentFilter6 = new IntentFilter();
            intentFilter6.addAction(GlobalParams.UPDATEQUNZHU);
            registerLocalReceiver(picReceiversss, intentFilter6);
            picReceiverssss = new loadingBroad();
            IntentFilter intentFilter7 = new IntentFilter();
            intentFilter7.addAction(GlobalParams.LOADSHUAXIN);
            registerLocalReceiver(picReceiverssss, intentFilter7);
            picReceiversssss = new infoNumberBroad();
            IntentFilter intentFilter8 = new IntentFilter();
            intentFilter8.addAction(GlobalParams.SCREEN_INFONUMBER);
            registerLocalReceiver(picReceiversssss, intentFilter8);
            picReceiverssssss = new tiqunBroad();
            IntentFilter intentFilter9 = new IntentFilter();
            intentFilter9.addAction(GlobalParams.TIQUN);
            registerLocalReceiver(picReceiverssssss, intentFilter9);
            picReceiversssssss = new lishijiluBroad();
            IntentFilter intentFilter10 = new IntentFilter();
            intentFilter10.addAction(GlobalParams.GETLISHIJILUPIC);
            registerLocalReceiver(picReceiversssssss, intentFilter10);
            picReceiverssssssss = new duifangsendPicBroad();
            IntentFilter intentFilter11 = new IntentFilter();
            intentFilter11.addAction(GlobalParams.DUIFANGSENDPIC);
            registerLocalReceiver(picReceiverssssssss, intentFilter11);
            picReceiversssssssss = new clickNotificationBroad();
            IntentFilter intentFilter12 = new IntentFilter();
            intentFilter12.addAction(GlobalParams.CLICKNOTIFATKION);
            registerLocalReceiver(picReceiversssssssss, intentFilter12);
            picReceiverssssssssss = new xiugaiminpianBroad();
            IntentFilter intentFilter13 = new IntentFilter();
            intentFilter13.addAction(GlobalParams.ZIJISEND);
            registerLocalReceiver(picReceiverssssssssss, intentFilter13);
            picReceiversssssssssss = new updateQunidBroad();
            IntentFilter intentFilter14 = new IntentFilter();
            intentFilter14.addAction(com.quanolin.zuozuojie.GlobalParams.UPDATE_QUNID);
            registerLocalReceiver(picReceiversssssssssss, intentFilter14);

            broadcastReceivers = new refreshBroads();//实例化
            IntentFilter intentFilter27 = new IntentFilter();
            intentFilter27.addAction(GlobalParams.SEND_HUIFU);
            registerLocalReceiver(broadcastReceivers, intentFilter27);
            broadcastReceiverssss = new refreshBroadssss();//实例化
            IntentFilter intentFilter28 = new IntentFilter();
            intentFilter28.addAction(GlobalParams.QINGKONGSEND_HUIFU);
            registerLocalReceiver(broadcastReceiverssss, intentFilter28);
            broadcastReceiversss = new refreshBroadsss();//实例化
            IntentFilter intentFilter29 = new IntentFilter();
            intentFilter29.addAction(GlobalParams.SEND_HUIFU_PIC);
            registerLocalReceiver(broadcastReceiversss, intentFilter29);
            broadcastReceiverss = new refreshBroadss();//实例化
            IntentFilter intentFilter30 = new IntentFilter();
            intentFilter30.addAction(GlobalParams.CLICKNUMBER);
            registerLocalReceiver(broadcastReceiverss, intentFilter30);
            broadcastReceiverssssss = new refreshBroadsssssss();//实例化
            IntentFilter intentFilter31 = new IntentFilter();
            intentFilter31.addAction(GlobalParams.YINCHANGMOVE);
            registerLocalReceiver(broadcastReceiverssssss, intentFilter31);
            broadcastReceiversssssss = new refreshBroadssssssss();//实例化
            IntentFilter intentFilter32 = new IntentFilter();
            intentFilter32.addAction(GlobalParams.XIANSHIMOVE);
            registerLocalReceiver(broadcastReceiversssssss, intentFilter32);
            beijinyan = new refreshBroadbeijinyan();
            IntentFilter intentFilter33 = new IntentFilter();
            intentFilter33.addAction(GlobalParams.BEIJINYAN);
            registerLocalReceiver(beijinyan, intentFilter33);
            beiquxiaojinyan = new refreshBroadbeiquxiaojinyan();
            IntentFilter intentFilter34 = new IntentFilter();
            intentFilter34.addAction(GlobalParams.BEIQUXIAOJINYAN);
            registerLocalReceiver(beiquxiaojinyan, intentFilter34);
            broadcastReceivershixiao = new refreshBroadshixiao();//实例化
            IntentFilter intentFilter35 = new IntentFilter();
            intentFilter35.addAction(GlobalParams.CLICKSHIXIAO);
            registerLocalReceiver(broadcastReceivershixiao, intentFilter35);
            pic1Receiver = new sendPic1Broad();//实例化
            IntentFilter intentFilter21 = new IntentFilter();
            intentFilter21.addAction(GlobalParams.SEND_PIC1);
            registerLocalReceiver(pic1Receiver, intentFilter21);
            pic2Receiver = new sendPic2Broad();//实例化
            IntentFilter intentFilter22 = new IntentFilter();
            intentFilter22.addAction(GlobalParams.SEND_PIC2);
            registerLocalReceiver(pic2Receiver, intentFilter22);
            pic3Receiver = new sendPic3Broad();//实例化
            IntentFilter intentFilter23 = new IntentFilter();
            intentFilter23.addAction(GlobalParams.SEND_PIC3);
            registerLocalReceiver(pic3Receiver, intentFilter23);
            pic4Receiver = new sendPic4Broad();//实例化
            IntentFilter intentFilter24 = new IntentFilter();
            intentFilter24.addAction(GlobalParams.SEND_PIC4);
            registerLocalReceiver(pic4Receiver, intentFilter24);
            pic5Receiver = new sendPic5Broad();//实例化
            IntentFilter intentFilter25 = new IntentFilter();
            intentFilter25.addAction(GlobalParams.SEND_PIC5);
            registerLocalReceiver(pic5Receiver, intentFilter25);
            qunsendpic5broad = new qunsendpic5Broad();
            IntentFilter intentFilter26 = new IntentFilter();
            intentFilter26.addAction(DouPeizhi.QUNPAIZHAOSEND);
            registerLocalReceiver(qunsendpic5broad, intentFilter26);
            lookBroad = new look5Broad();
            IntentFilter intentFilter36 = new IntentFilter();
            intentFilter36.addAction(GlobalParams.LOOKINFO);
            registerLocalReceiver(lookBroad, intentFilter36);
        } catch (Exception e) {
        }
    }

    /**
     * Registers on the host activity as not exported, so only broadcasts from this app or the
     * system reach the receiver; onDestroy unregisters through the same activity.
     */
    private void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        ContextCompat.registerReceiver(getActivity(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Restores the draft saved in onPause(). A draft of fewer than the five "|"-separated fields of
     * a reply layout, such as plain text with or without a "|", goes back into the input box
     * unchanged. Any other draft is treated as a pending reply and re-announced by broadcast. Its
     * reply fields are also put back, so the next onPause() writes the same layout again. Field
     * positions assume no field itself contains a "|".
     */
    private void getCaogaoxiang() {
        // Same key that onPause writes: "group_" followed by the group ID.
        final String name = "group_" + QunInfo.name;
        V2TIMManager.getConversationManager().getConversation(name, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onError(int code, String desc) {
                Log.i("getConversation", "onError");
            }

            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                String draftText = v2TIMConversation.getDraftText();
                Log.i("getConversation", "onSuccess"+draftText + name+"" );

                // A null draft leaves QunInfo.caogaoContent as it was; onDestroy empties it, so a
                // new screen starts from "".
                if (draftText != null) {
                    QunInfo.caogaoContent = draftText;
                }

                if (!QunInfo.caogaoContent.equals("")) {
                    Log.i("草稿获取成功", ""+QunInfo.caogaoContent);
                    // String.split drops trailing empty fields: "a|b|c|d|" gives 4 fields and goes
                    // back as plain text, while onPause's "a|b|c|d|null" gives 5.
                    if (QunInfo.caogaoContent.split("\\|").length >= 5) {
                        String[] huizhi = QunInfo.caogaoContent.split("\\|");
                        if (huizhi[1] != null) {
                            // The 8-field image layout has the URL third, so "http" there selects
                            // the image-reply restore: 0 text (restored as "[图片]"), 1 name, 2 URL,
                            // 3 height, 4 width, 5 time, 6 user ID; field 7, the typed text, is
                            // not read here.
                            if (huizhi[2].contains("http")) {
                                Intent intent = new Intent(GlobalParams.SEND_HUIFUASDS);
                                //回复文字内容
                                intent.putExtra("huifutext", "[图片]");
                                //回复人昵称
                                intent.putExtra("nicheng", huizhi[1]);
                                intent.putExtra("userid", huizhi[6]);
                                intent.putExtra("replyImageUrl", huizhi[2]);
                                // Height and width were written as ints by onPause, so parseInt
                                // reads them back.
                                intent.putExtra("replyImageHeight", Integer.parseInt(huizhi[3]));
                                intent.putExtra("replyImageWidth", Integer.parseInt(huizhi[4]));
                                intent.putExtra("shijian", huizhi[5]);
                                getContext().sendBroadcast(intent);
                                replyText = "[图片]";
                                replyName = huizhi[1];
                                replyImageUrl = huizhi[2];
                                replyImageHeight = Integer.parseInt(huizhi[3]);
                                replyImageWidth = Integer.parseInt(huizhi[4]);
                                replyTime = huizhi[5];
                                userid = huizhi[6];
                            }else {
                                Log.i("13dsadasd", "2222");
                                Intent intent = new Intent(GlobalParams.SEND_HUIFUASD);
                                //回复文字内容
                                intent.putExtra("huifutext", huizhi[0].toString());
                                //回复人昵称
                                intent.putExtra("nicheng", huizhi[1]);
                                intent.putExtra("shijian", huizhi[2]);
                                intent.putExtra("userid", huizhi[3]);
                                intent.putExtra("content", huizhi[4]);
                                getContext().sendBroadcast(intent);
                                replyText = huizhi[0].toString();
                                replyName = huizhi[1];
                                replyTime = huizhi[2];
                                userid = huizhi[3];
                            }


                        }
                    }else {
                        // A draft with fewer than five fields is plain text and goes back into the
                        // input box unchanged.
                        Log.i("13dsadasd", "3333");
                        //把草稿内容放回输入框
                        mChatLayout.getInputLayout().setInputText(QunInfo.caogaoContent);
                    }

                }
            }
        });
    }

    /**
     * Sums unread counts over the first 50 conversations whose group ID is this group; a group
     * outside that page counts 0. More than 20 unread shows the banner and sets the jump: 35 gives
     * tzPosition 15 and "35条新消息". 20 or fewer hides the banner and leaves tzPosition unchanged.
     */
    private void getNotReadCount() {
        V2TIMManager.getConversationManager().getConversationList(0, 50, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int code, String desc) {
                Log.i("聊天未读数", "onError===..................");
            }
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                List<V2TIMConversation> conversations = v2TIMConversationResult.getConversationList();
                int totalUnreadCount = 0;
                for (V2TIMConversation v2TIMConversation : conversations) {
                    if (QunInfo.name.equals(v2TIMConversation.getGroupID())) {
                        totalUnreadCount += v2TIMConversation.getUnreadCount();
                    }
                }
                Log.i("聊天未读数", "onSuccess=="+totalUnreadCount);
                tzPositionS = totalUnreadCount;
                if (totalUnreadCount > 20) {
                    tzPosition = totalUnreadCount - 20;
                    Log.i("要跳转的具体坐标", "onSuccess=="+tzPosition);
                }
                if (totalUnreadCount > 20) {
                    chat_number_ll.setVisibility(View.VISIBLE);
                    chat_number_tv.setText(totalUnreadCount+"条新消息");
                }else {
                    chat_number_ll.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Pages through all members with the isEnd1 cursor, calling itself for each next page, to find
     * the current user's role and display name. Only when the cursor returns 0 is the name
     * published to the input layer's duifangnicheng; a failed page leaves isEnd1 mid-scan, so the
     * next call resumes from there.
     */
    private void getQunzhuinfo() {
        V2TIMManager.getGroupManager().getGroupMemberList(QunInfo.name, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, isEnd1, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                Log.i("onSuccess", "onSuccess");
                isEnd1 = v2TIMGroupMemberInfoResult.getNextSeq();
                Log.i("获取群成员信息", "onSuccess"+isEnd1);
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    V2TIMGroupMemberFullInfo info = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i);
                    if (info.getUserID().equals(com.quanolin.zuozuojie.GlobalParams.pkid)) {
                        // The role set here may be overwritten by getqunzhu or getguanliyuan if
                        // they answer later.
                        identity = info.getRole();
                        if (info.getNameCard().length() > 0) {
                            zijinicheng = info.getNameCard();
                        }else if (info.getNickName().length() > 0){
                            zijinicheng = info.getNickName();
                        }else {
                            zijinicheng = info.getUserID();
                        }
                    }
                }
                if (isEnd1 != 0) {
                    getQunzhuinfo();
                }else {
                    com.tencent.qcloud.tim.uikit.modules.chat.layout.input.QunInfo.duifangnicheng = zijinicheng;
                }
            }

            @Override
            public void onError(int code, String desc) {
                Log.i("onError", "onError" + code + desc + "...");
            }
        });
    }

    /**
     *打开相机
     */
    private void useCamera() {
        Log.v("开始拍照拉","开始拍照拉");
        // On Android Q and later the picker copies the photo to a readable path
        // (isAndroidQTransform), which onActivityResult reads with getAndroidQToPath; older
        // versions read getPath. Both return under REQUEST_CAMERA.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q) {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .isAndroidQTransform(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(REQUEST_CAMERA);
        }else {
            PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(REQUEST_CAMERA);
        }

    }

    /**
     * After a failed membership probe ("N") the notice button also finishes the activity;
     * otherwise it only closes the popup.
     */
    View.OnClickListener ikonwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (iszaiqunli.equals("N")) {
                getActivity().finish();
            }
            pw_ikonw.dismiss();
        }
    };

    /**
     * 获取最新的群公告
     */
    Runnable getnewgonggao = new Runnable() {
        @Override
        public void run() {
            // Offline shows a toast through COMMON_CONNECT_NETWORK_FAILD. A null or empty result
            // or any exception sends GETNEWGONGGAO_FALL, which does nothing, so the notice popup
            // appears only when at least one notice comes back.
            try {
                if (!NetworkUtils.isConnected()) {
                    handler.sendEmptyMessage(COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    getnew = myData.getnewQungongaoinfo(QunInfo.name);
                    if (getnew != null && !getnew.isEmpty()) {
                        handler.sendEmptyMessage(GETNEWGONGGAO_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GETNEWGONGGAO_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("获取最新群公告", e.toString());
                handler.sendEmptyMessage(GETNEWGONGGAO_FALL);
            }
        }
    };

    /**
     * 处理Handler
     */
    Handler handler = new Handler() {
        // Handler() takes the looper of the thread that builds the fragment, so the timer and
        // notice threads reach the views through it. The switch sits in a try block, so a message
        // arriving after the fragment lost its activity is logged instead of thrown.
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Only the first list entry is shown, in the notice popup.
                    case GETNEWGONGGAO_SUCCESS:
                        //获取最新群公告成功
                        String scomment = getnew.get(0).getScomment();
                        Log.i("content", scomment);
                        ikonw_content_tv.setText(scomment);
                        pw_ikonw.showAtLocation(v_ikonw, Gravity.CENTER, -1, -1);
                        break;
                    case GETNEWGONGGAO_FALL:
                        //获取最新群公告失败
                        break;
                    // Scroll to the newest message; sent after the view is built and after an @
                    // message is sent.
                    case 1111:
                        mChatLayout.getMessageLayout().scrollToEnd();
                        break;
                    // Final step of the unread jump started by the banner tap.
                    case 1009:
                        mChatLayout.getMessageLayout().scrollToPosition(1);
                        chat_number_ll.setVisibility(View.GONE);
                        getLishijilu();
                        break;
                    // Membership probe: a failed first-page member query marks the user as out of
                    // the group and schedules 1001 after 500 ms; success only logs IDs. It runs
                    // only while GlobalParams.TOKEN is set.
                    case REFRESH_REAL_TIMES:

                        if (com.quanolin.zuozuojie.GlobalParams.TOKEN != null) {
                            V2TIMManager.getGroupManager().getGroupMemberList(QunInfo.name,
                                    V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL,0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                                        @Override
                                        public void onError(int code, String desc) {
                                            Log.i("getAccount1sssonError", ".....");
                                            iszaiqunli = "N";
                                            handler.sendEmptyMessageDelayed(1001, 500);
                                        }

                                        @Override
                                        public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                                            for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                                                Log.i("getAccount1sssonSuccess", v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getUserID());
                                            }
                                        }
                                    });
                        }

                        break;

                    // Exit after removal from the group: toast, hide the keyboard, delete the
                    // local conversation without waiting for the result, and finish the activity.
                    case 1001:
                        ToastUtil.showToast(getActivity(),"您已被管理员踢出群聊，当前无法在此群进行聊天");
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                        }
                        String conversationID1 = "group_"+QunInfo.name;
                        V2TIMManager.getConversationManager().deleteConversation(conversationID1, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                Log.i("删除会话", "onSuccess");
                            }

                            @Override
                            public void onError(int code, String desc) {
                                Log.i("删除会话", "onError");
                            }
                        });
                        getActivity().finish();
                        break;
                    case KJ_TIME_UPDATE:
                        Log.i("kj_time", ctime);
                        Intent intents = new Intent(GlobalParams.ISBEIJINYAN);
                        // DateUtil's "0" ends the mute: gerenjinyan goes to "N", the countdown
                        // timer stops and ISBEIJINYAN carries "0". Any other value is forwarded as
                        // the remaining time with gerenjinyan "Y".
                        if (ctime.equals("0")) {
                            gerenjinyan = "N";
                            Log.i("kj_time", "0");
                            if (timer != null) {
                                timer.cancel();
                            }
                            intents.putExtra("time","0");
                        }else {
                            gerenjinyan =  "Y";
                            intents.putExtra("time",ctime);
                        }
                        getActivity().sendBroadcast(intents);
                        break;
                    case COMMON_CONNECT_NETWORK_FAILD:
                        //网络连接失败
                        ToastUtil.showToast(getActivity(),"似乎已断开互联网连接");
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: "+e.toString());
            }

        }
    };

    /**
     * Notice popup, filled and shown by GETNEWGONGGAO_SUCCESS.
     */
    private void initPwIkonw() {
        v_ikonw = getActivity().getLayoutInflater().inflate(R.layout.pw_iknows, null, false);
        pw_ikonw = new PopupWindow(v_ikonw, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_ikonw.setFocusable(true);
        pw_ikonw.setOutsideTouchable(false);
        pw_ikonw.setBackgroundDrawable(new BitmapDrawable());
        ikonw_content_tv = v_ikonw.findViewById(R.id.pw_iknow_content_tv);
        ikonw_tv = v_ikonw.findViewById(R.id.pw_iknow_tv);
        ikonw_tv.setOnClickListener(ikonwOnclick);
    }

    /**
     * Stops the group reads while the screen is hidden; onStart creates and starts a new
     * runnables2.
     */
    @Override
    public void onStop() {
        super.onStop();
        handlers1.removeCallbacks(runnables1);
        handlers2.removeCallbacks(runnables2);
    }

    /**
     * Membership probe run at startup and on the TIQUN broadcast. An error counts as removal only
     * while the network is connected, so a dropped connection does not close the chat. Success
     * only logs.
     */
    private void refreshRealTimeS() {
        if (com.quanolin.zuozuojie.GlobalParams.TOKEN != null) {
            Log.i("cesdass", QunInfo.name);
            V2TIMManager.getGroupManager().getGroupMemberList(QunInfo.name,
                    V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL,0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                        @Override
                        public void onError(int code, String desc) {
                            Log.i("getGroupMemberError", ".....");
                            if (NetworkUtils.isConnected()) {
                                iszaiqunli = "N";
                                handler.sendEmptyMessageDelayed(1001, 500);
                            }
                        }

                        @Override
                        public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                            Log.i("getGroupMemberonSuccess", "...");
                        }
                    });
        }


    }
    /**
     * Runs on every shuaxin call, so each refresh installs a new group listener, re-runs the
     * owner, admin and mute lookups and binds every listener again on a freshly initialised chat
     * layout.
     */
    private void initView() {
        Listening();
        getqunzhu();
        getguanliyuan();
        getJinyanTimeCuo();
        mChatLayout = mBaseView.findViewById(R.id.chat_layout);
        chat_layout_tv = mBaseView.findViewById(R.id.chat_layout_tv);
        mChatLayout.initDefault();
        mChatLayout.setChatInfo(mChatInfo);

        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // 单聊 注册点击事件
        if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ZuozuojieApplication.instance(), FriendProfileActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("content", mChatInfo);
                    ZuozuojieApplication.instance().startActivity(intent);
                }
            });
        }

        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            // Long press opens the message menu, passing position minus one together with
            // identity, the owner ID and both mute flags.
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                Log.i("qjjinyan", qjjinyan+"..");
                Log.i("gerenjinyan", gerenjinyan+"..");
                mChatLayout.getMessageLayout().showItemPopMenu(position-1, messageInfo, view, identity, qunzhuId, qjjinyan, gerenjinyan);
            }

            // Avatar tap: opens the user's own group profile, or another member's profile after
            // checking they are still in the group.
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (messageInfo == null) {
                    return;
                }
                // Set before leaving for a profile screen; onDestroy clears it.
                GlobalParams.isstop = "Y";
                // Messages from the "administrator" account have no member profile, so only a
                // toast is shown.
                if (messageInfo.getTimMessage().getSender().equals("administrator")) {
                    ToastUtil.showToast(getActivity(), "无法查看不在群中的成员信息");
                }else {
                    if (messageInfo.isSelf()) {
                        //群资料内部
                        Intent intent = new Intent(ZuozuojieApplication.instance(), QunGenrenInfiZijiActivity.class);
                        // The screens are started from the application context, which is not an
                        // activity and so needs FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("qunid", QunInfo.name);
                        ZuozuojieApplication.instance().startActivity(intent);
                    } else {
                        // 点击他人 注册点击事件
                        List<String> getAccount = new ArrayList<>();
                        getAccount.add(messageInfo.getFromUser());
                        V2TIMManager.getGroupManager().getGroupMembersInfo(QunInfo.name, getAccount, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                            @Override
                            public void onError(int code, String desc) {
                                Log.i("点击他人的", code + desc);

                            }

                            @Override
                            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                                // If the sender has left, the list is empty, get(0) throws, and
                                // the catch shows the not-in-group toast instead of opening the
                                // profile.
                                try {
                                    Log.i("点击他人的1", "onSuccess" + v2TIMGroupMemberFullInfos.get(0));
                                    shuaxin();
                                    Intent intent = new Intent(ZuozuojieApplication.instance(), QunGerenDetailsInfoTarenActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("id", messageInfo.getFromUser());
                                    intent.putExtra("isseif", messageInfo.isSelf());
                                    intent.putExtra("identity", identity);
                                    intent.putExtra("qunid", qunid);
                                    ZuozuojieApplication.instance().startActivity(intent);
                                } catch (Exception e) {
                                    Log.i("点击他人的2", "onSuccess");
                                    ToastUtil.showToast(getActivity(), "无法查看不在群中的成员信息");
                                }
                            }
                        });

                    }
                    Log.i("点击了头像", "点击了头像");
                }


            }

            // Avatar long press: adds the sender to the pending @ list and asks the input area to
            // show the mention. Own messages and "administrator" messages are ignored.
            @Override
            public void onUserIconLongClick(final View view, final int position, final MessageInfo messageInfo) {
                Log.i("获取最后文字", GlobalParams.inputText);
                if (messageInfo.isSelf()) {
                    return;
                }
                V2TIMMessage v2TIMMessage = messageInfo.getTimMessage();
                if (v2TIMMessage.getSender().equals("administrator")) {
                    return;
                }
                // atId collects sender IDs as "id," entries, skipped when atId already contains
                // the ID: "" becomes "u1," then "u1,u2,". aunatnameBroad resets it after the @
                // message is sent.
                if (v2TIMMessage.getSender() != null && !atId.contains(v2TIMMessage.getSender())) {
                    atId += v2TIMMessage.getSender() + ",";
                }
                List<String> getAccount = new ArrayList<>();
                getAccount.add(messageInfo.getTimMessage().getSender());
                // Looked up in the input layer's QunInfo.qunid rather than QunInfo.name.
                V2TIMManager.getGroupManager().getGroupMembersInfo(com.tencent.qcloud.tim.uikit.modules.chat.layout.input.QunInfo.qunid, getAccount, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.i("onError", code + desc);
                    }

                    @Override
                    public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                        try {
                            V2TIMGroupMemberFullInfo info = v2TIMGroupMemberFullInfos.get(0);
                            String txt = "";
                            if (info.getUserID().equals(messageInfo.getTimMessage().getSender())) {
                                // Mention text uses the name card, else the nickname, else the
                                // user ID: name card "Tom" gives "@Tom @".
                                if (!TextUtils.isEmpty(info.getNameCard())) {
                                    txt = info.getNameCard();
                                    atName = "@" + txt + " @";
                                } else if (!TextUtils.isEmpty(info.getNickName())) {
                                    txt = info.getNickName();
                                    atName = "@" + txt + " @";
                                } else {
                                    txt = info.getUserID();
                                    atName = "@" + txt + " @";
                                }
                                Log.i("onSuccess", atName + "");

                                Log.i("我是长按onUserIconLongClick", styr + "......");

                                Log.i("我是长按onUserIconLongClick", atName + "......");
                                // userName grows by "@name,id|" per long press, e.g.
                                // "@Tom,u1|@Ann,u2|", is shared through GlobalParams.userName and
                                // is reset only in onDestroy.
                                if (info.getNameCard().length() > 0) {
                                    userName+="@"+info.getNameCard()+","+info.getUserID()+"|";
                                }else if (info.getNickName().length() > 0) {
                                    userName+="@"+info.getNickName()+","+info.getUserID()+"|";
                                }else if (info.getUserID().length() > 0){
                                    userName+="@"+info.getUserID()+","+info.getUserID()+"|";
                                }
                                GlobalParams.userName = userName;
                                Log.i("所有用户信息", ""+GlobalParams.userName);

                                //当用户长按头像时，通知群聊页面输入区域要显示@某人
                                Intent intent = new Intent(GlobalParams.QUNATNAME);
                                // The input layout shows the mention from this QUNATNAME
                                // broadcast; the shared input text is cleared afterwards.
                                intent.putExtra("atName", atName);
                                intent.putExtra("atId", atId);
                                getActivity().sendBroadcast(intent);
                                GlobalParams.inputText = "";
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }

            // Image tap: opens the image pager at the tapped image's index in the history lists.
            @Override
            public void onImageClick(View view, int position, MessageInfo messageInfo) {
                messageID = messageInfo.getTimMessage().getMsgID();
                Log.i("onImageClick", messageID);
                Log.i("getPicSuccess", getPicSuccess+"..");
                Log.i("getPicSuccess", messageInfo.getStatus()+"");
                // Status 3 is treated as a failed send, which has no viewable image.
                if (messageInfo.getStatus() == 3) {
                    ToastUtil.showToast(getActivity(),"图片发送失败，无法查看");
                }else {
                    if (!messageID.equals("") && getPicSuccess.equals("Y")) {
                        // The last matching ID wins; with no match clickPicPosition keeps its
                        // previous value, so the pager opens at the index used last time.
                        for (int i = 0; i < jiluMessageId.size(); i++) {
                            if (messageID.equals(jiluMessageId.get(i))) {
                                clickPicPosition = i;
                            }
                        }
                        Log.i("clickPicPosition", clickPicPosition+"");
                        Log.i("clickPicPositionss", jilupic+"");
                        // The pager gets the whole URL list with the start index and is started
                        // from the application context with NEW_TASK.
                        Intent intent = new Intent(TUIKit.getAppContext(), ImagePagerActivityssssss.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("image_index", clickPicPosition);
                        intent.putExtra("nohttp", "nohttp");
                        intent.putStringArrayListExtra("image_urls",jilupic);
                        TUIKit.getAppContext().startActivity(intent);
                    }
                }
            }

            // Resend: shows the confirm popup and rebinds its confirm button to this message, so
            // the menu opened on confirm acts on it with the current mute flags.
            @Override
            public void onchongfaClick(View view, int position, MessageInfo messageInfo) {
                Log.i("onchongfaClick", "onchongfaClick..");
                pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, -1, -1);
                refuse_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mChatLayout.getMessageLayout().showItemPopMenuS(messageInfo, qjjinyan, gerenjinyan);
                        pw_refuse.dismiss();
                    }
                });
            }
        });

        mChatLayout.getInputLayout().setStartActivityListener(new InputLayout.onStartActivityListener() {
            // Member picker for @ mentions, started with request code 1; onActivityResult reads
            // its answer under result code 3.
            @Override
            public void onStartGroupMemberSelectActivity() {
                Log.i("开始执行", "onStartGroupMemberSelectActivity");
                Log.i("开始执行", mChatInfo.getId());
                Log.i("开始执行", mChatInfo.getChatName());
                Intent intent = new Intent(ZuozuojieApplication.instance(), StartGroupMemberSelectActivity.class);
                GroupInfo info = new GroupInfo();
                info.setId(mChatInfo.getId());
                info.setChatName(mChatInfo.getChatName());
                intent.putExtra("groupInfo", info);
                intent.putExtra("identity", identity);
                startActivityForResult(intent, 1);
            }

            @Override
            public boolean handleStartGroupLiveActivity() {
                LiveRoomAnchorActivity.start(ZuozuojieApplication.instance(), mChatInfo.getId());
                return true;
            }
        });
    }

    /**
     * Pages through the admin-filtered member list with the isEnd3 cursor, calling itself for each
     * next page. guanliyuanId is cleared at the start of every call and gets "id|" per admin, so
     * two admins A and B on the final page give "A|B|"; that string goes to
     * GlobalParams.guanliyuanid when the cursor returns 0. Finding the current user marks them
     * admin.
     */
    private void getguanliyuan(){
        Log.i("管理员ids", "getguanliyuan");
        guanliyuanId = "";
        V2TIMManager.getGroupManager().getGroupMemberList(QunInfo.name, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ADMIN, isEnd3, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {

                isEnd3 = v2TIMGroupMemberInfoResult.getNextSeq();
                Log.i("getguanliyuan", "onSuccess"+isEnd3);
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    V2TIMGroupMemberFullInfo info = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i);
                    if (info.getRole() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                        guanliyuanId += info.getUserID()+"|";
                    }
                    Log.i("getAccount1sss", info.getUserID());
                    if (info.getUserID().equals(com.quanolin.zuozuojie.GlobalParams.pkid)) {
                        Log.i("车市之星", "当前自己是管理员");
                        identity = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
                        GlobalParams.identity = identity;
                        isidentitySuccess = "Y";
                    }

                }
                if (isEnd3 != 0) {
                    getguanliyuan();
                }else {
                    GlobalParams.guanliyuanid = guanliyuanId;
                    Log.i("管理员ids:", GlobalParams.guanliyuanid+"....");
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }
    /**
     * Pages through the owner-filtered list with the isEnd2 cursor. qunzhuid is cleared for every
     * listed member and set only if that member's role is owner, so after a page it holds the last
     * listed member's ID when that member is owner; the value goes to GlobalParams.qunzhuid when
     * the cursor returns 0. Finding the current user marks them owner.
     */
    private void getqunzhu() {
        V2TIMManager.getGroupManager().getGroupMemberList(QunInfo.name, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_OWNER, isEnd2, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                isEnd2 = v2TIMGroupMemberInfoResult.getNextSeq();
                Log.i("获取群成员信息", "onSuccess"+isEnd2);
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    V2TIMGroupMemberFullInfo info = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i);
                    Log.i("getAccount1sss", info.getUserID());
                    qunzhuid = "";
                    if (info.getRole() == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER) {
                        qunzhuid = qunzhuid+info.getUserID();
                    }
                    if (info.getUserID().equals(com.quanolin.zuozuojie.GlobalParams.pkid)) {
                        Log.i("车市之星", "当前自己是群主");
                        identity = V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER;
                        GlobalParams.identity = identity;
                        isidentitySuccess = "Y";
                    }
                }
                if (isEnd2 != 0) {
                    getqunzhu();
                }else {
                    GlobalParams.qunzhuid = qunzhuid;
                    Log.i("群主ids:", GlobalParams.qunzhuid+"..........");
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    /**
     * Reads the current user's member record for the time their mute ends, formats it and the
     * current time as "yyyy-MM-dd HH:mm:ss", then restarts the one-second countdown. Called from
     * onStart, from every initView, on the mute and unmute broadcasts, and when the user's member
     * info changes.
     */
    private void getJinyanTimeCuo() {
        List<String> getAccount1 = new ArrayList<>();
        getAccount1.add(com.quanolin.zuozuojie.GlobalParams.pkid);
        V2TIMManager.getGroupManager().getGroupMembersInfo(QunInfo.name, getAccount1, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onError(int code, String desc) {
                Log.i("onError", code+desc);
            }

            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                // stampToDate reads a 10-digit value as seconds and any other length as
                // milliseconds.
                String s = String.valueOf(v2TIMGroupMemberFullInfos.get(0).getMuteUntil());
                jinyanEtime = stampToDate(s);
                Log.i("当前被禁言的时间结束时间为:", jinyanEtime+"...");
                // The current time comes from the device clock.
                long ss = System.currentTimeMillis();
                Log.i("当前服务器的时间搓为", ss+"...");
                jintanCTime = timeStamp2Date(ss, "yyyy-MM-dd HH:mm:ss");
                Log.i("当前服务器的时间为", jintanCTime+"...");
                // Reminder(0) starts the countdown at once.
                Reminder(0);
            }
        });
    }

    /**
     * 时间戳转日期格式(例如："yyyy-MM-dd HH:mm:ss")
     */
    public static String timeStamp2Date(long timeStamp, String formatStr) {
        String datetime;
        String dateFormat = formatStr;
        // A null or empty format falls back to "yyyy-MM-dd HH:mm:ss"; formatting uses the device's
        // default time zone.
        if (formatStr == null || formatStr.isEmpty()){
            dateFormat = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date mDate = new Date(timeStamp);
        datetime = sdf.format(mDate);

        return datetime;
    }

    /**
     * 时钟提醒
     * @param isExpired 为0时开始每秒计时
     */
    public void Reminder(int isExpired) {
        // Only one countdown runs at a time: any previous timer is cancelled first. Only isExpired
        // 0 schedules kjTask, at once and every 1000 ms; any other value leaves a new timer with
        // nothing scheduled. Exceptions are swallowed.
        try {
            if (null != timer) {
                timer.cancel();      //移除当前定时器，为下次定时做准备
            }
            timer = new Timer();
            if (isExpired == 0) {
                timer.schedule(new kjTask(), 0, 1000);     //立即开始，每秒执行一次
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the Timer thread, so it only computes ctime and hands UI work to handler. l counts
     * the ticks since this countdown started, 0 on the first run, and is passed to
     * DateUtil.getTimeSS with both times.
     */
    class kjTask extends TimerTask {
        long l = 0;
        @Override
        public void run() {
            Log.i("jinyanEtime", jinyanEtime);
            Log.i("jintanCTime", jintanCTime);
            ctime = DateUtil.getTimeSS(jinyanEtime, jintanCTime, 0,l);
            l=l+1;
            handler.sendEmptyMessage(KJ_TIME_UPDATE);
        }
    }

    //时间戳转时间
    public static String stampToDate(String s) {
        String res;
        // A 10-digit value gets "000" appended, turning seconds into milliseconds; any other
        // length is taken as milliseconds. A muteUntil of 0 has one digit and formats as the epoch
        // in the local time zone.
        if (s.length() == 10) {
            s = s + "000";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * Installs the group listener that reacts to invitations, removal, dissolution, admin changes
     * and member changes for the current user; initView calls it on every refresh.
     */
    private void Listening() {
        Log.i("Listening", "Listening");
        V2TIMManager.getInstance().setGroupListener(new V2TIMGroupListener() {
            // When the logged-in user is among the invitees, TUIKit's group chat kit is told they
            // joined that group.
            @Override
            public void onMemberInvited(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                for (V2TIMGroupMemberInfo info : memberList) {
                    String s = info.getUserID();
                    if (s != null && s.equals(V2TIMManager.getInstance().getLoginUser())) {
                        GroupChatManagerKit.getInstance().notifyJoinGroup(groupID, true);
                        break;
                    }
                }
            }
            @Override
            public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberEnter(groupID, memberList);
                Log.i("onGrantAdministrator", "....");
            }

            // Removal of the current user from this group: shows a toast, deletes the conversation
            // and, once that succeeds, broadcasts DELECYHUIHUA with the group ID. The activity is
            // finished right away without waiting for either step.
            @Override
            public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberKicked(groupID, opUser, memberList);
                for (V2TIMGroupMemberInfo info : memberList) {
                    String s = info.getUserID();
                    if (com.quanolin.zuozuojie.GlobalParams.pkid.equals(s)) {
                        Log.i("onMemberKicked..", "onMemberKicked"+groupID);
                        if (groupID.equals(QunInfo.name)) {
                            List<String> groupIDList = new ArrayList<>();
                            groupIDList.add(groupID);
                            V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                                @Override
                                public void onError(int code, String desc) {
                                    Log.i("获取群资料onError", "onError"+code+"   "+desc);
                                }

                                @Override
                                public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                                    Map<String, V2TIMGroupInfo> modelMap = new HashMap<>();
                                    for (V2TIMGroupInfoResult res : v2TIMGroupInfoResults) {
                                        V2TIMGroupInfo groupInfo = res.getGroupInfo();
                                        // The toast names the group only when QunInfo.names is
                                        // non-empty.
                                        if (!QunInfo.names.equals("")) {
                                            Log.i("获取群资料onSuccess", "11111");
                                            Toast.makeText(TUIKit.getAppContext(),"您已被踢出群" + QunInfo.names, Toast.LENGTH_SHORT).show();
                                        }else {
                                            Log.i("获取群资料onSuccess", "22222");
                                            Toast.makeText(TUIKit.getAppContext(),"您已被踢出群",Toast.LENGTH_SHORT).show();
                                        }
                                        V2TIMManager.getConversationManager().deleteConversation("group_"+groupInfo.getGroupID(), new V2TIMCallback() {
                                            @Override
                                            public void onSuccess() {
                                                Log.i("删除会话", "onSuccess");
                                                Intent intent = new Intent(GlobalParams.DELECYHUIHUA);
                                                intent.putExtra("qunid", groupInfo.getGroupID());
                                                TUIKit.getAppContext().sendBroadcast(intent);
                                            }

                                            @Override
                                            public void onError(int code, String desc) {
                                                Log.i("删除会话", "onError");

                                            }
                                        });
                                    }
                                }
                            });
                            // getActivity() returns null once the fragment is detached, and this
                            // listener can still fire then; the try block absorbs that.
                            try {
                                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(chat_layout_left_ll.getWindowToken(), 0);
                                getActivity().finish();
                            }catch (Exception e){

                            }
                        }
                    }
                }
            }

            // Dissolution of this group: toast, delete the conversation, and broadcast
            // DELECYHUIHUA whatever the delete result; the activity is finished without waiting.
            @Override
            public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
                Log.i("onGroupDismissedsss", "onGroupDismissed"+groupID);
                if (groupID.equals(QunInfo.name)) {
                    List<String> groupIDList = new ArrayList<>();
                    groupIDList.add(groupID);
                    V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                        @Override
                        public void onError(int code, String desc) {
                            Log.i("获取群资料onError", "onError"+code+"   "+desc);
                        }

                        @Override
                        public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                            Log.i("获取群资料onSuccess", "12312");
                            Map<String, V2TIMGroupInfo> modelMap = new HashMap<>();
                            for (V2TIMGroupInfoResult res : v2TIMGroupInfoResults) {
                                V2TIMGroupInfo groupInfo = res.getGroupInfo();
                                if (!QunInfo.names.equals("")) {
                                    Log.i("获取群资料onSuccess", "11111");
                                    Toast.makeText(TUIKit.getAppContext(),"当前群聊已解散" + QunInfo.names, Toast.LENGTH_SHORT).show();
                                }else {
                                    Log.i("获取群资料onSuccess", "22222");
                                    Toast.makeText(TUIKit.getAppContext(),"当前群聊已解散",Toast.LENGTH_SHORT).show();
                                }
                                V2TIMManager.getConversationManager().deleteConversation("group_"+groupInfo.getGroupID(), new V2TIMCallback() {
                                    @Override
                                    public void onSuccess() {
                                        Log.i("删除会话", "onSuccess");
                                    }

                                    @Override
                                    public void onError(int code, String desc) {
                                        Log.i("删除会话", "onError");

                                    }
                                });
                                Intent intent = new Intent(GlobalParams.DELECYHUIHUA);
                                intent.putExtra("qunid", groupInfo.getGroupID());
                                TUIKit.getAppContext().sendBroadcast(intent);
                            }
                        }
                    });
                    try {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(chat_layout_left_ll.getWindowToken(), 0);
                        getActivity().finish();
                    }catch (Exception e){

                    }

                }
                super.onGroupDismissed(groupID, opUser);
            }

            // An admin grant or revoke rebuilds the chat through shuaxin, which re-runs the role
            // lookups.
            @Override
            public void onGrantAdministrator(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                super.onGrantAdministrator(groupID, opUser, memberList);
                Log.i("onGrantAdministrator", "....");
                shuaxin();
            }

            @Override
            public void onRevokeAdministrator(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                super.onRevokeAdministrator(groupID, opUser, memberList);
                Log.i("onRevokeAdministrator", "....");
                shuaxin();
            }

            @Override
            public void onGroupInfoChanged(String groupID, List<V2TIMGroupChangeInfo> changeInfos) {
                super.onGroupInfoChanged(groupID, changeInfos);
                Log.i("onGroupInfoChanged", "....");
            }

            @Override
            public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {
                super.onGroupAttributeChanged(groupID, groupAttributeMap);
                Log.i("onGroupAttributeChanged", "....");
            }

            @Override
            public void onReceiveRESTCustomData(String groupID, byte[] customData) {
                super.onReceiveRESTCustomData(groupID, customData);
                Log.i("onReceiveRESTCustomData", "....");
            }

            @Override
            public void onGroupCreated(String groupID) {}
            // Only the first changed member is checked; when it is the logged-in user, the mute
            // end time is re-read.
            @Override
            public void onMemberInfoChanged(String groupID, List<V2TIMGroupMemberChangeInfo> v2TIMGroupMemberChangeInfoList) {
                String zijiId = V2TIMManager.getInstance().getLoginUser();
                Log.i("ssssssss", zijiId+"....");
                Log.i("ssssssss", "有人被修改了1s");
                Log.i("ssssssss", "当前"+v2TIMGroupMemberChangeInfoList.get(0).getUserID()+"被禁言了");
                Log.i("ssssssss", "当前"+v2TIMGroupMemberChangeInfoList.get(0).getUserID()+"被禁言了"+v2TIMGroupMemberChangeInfoList.get(0).getMuteTime());
                if (zijiId.equals(v2TIMGroupMemberChangeInfoList.get(0).getUserID())) {
                    Log.i("ssssssss", "哎，当前我被禁言了");
                    getJinyanTimeCuo();
                }
                Log.i("zzzzzzzzzzzzzzzzzzzzzzz", v2TIMGroupMemberChangeInfoList.get(0).getMuteTime()+"...............");

            }
        });

    }


    /**
     * 根据成员身份获取@类型
     *
     * @param atInfoList 群@消息
     *
     * @return @类型
     */
    private int getAtInfoType(List<V2TIMGroupAtInfo> atInfoList) {
        boolean atMeFlag = false;
        boolean atAllMeFlag = false;
        if (atInfoList == null || atInfoList.isEmpty()) {
            return 0;
        }
        // Folds all @ records into one kind: 1 only @me, 2 only @all, 3 both (from separate
        // records or one AT_ALL_AT_ME), 0 for none or a null or empty list. One AT_ME and one
        // AT_ALL record give 3.
        for (V2TIMGroupAtInfo atInfo : atInfoList) {
            if (atInfo.getAtType() == V2TIMGroupAtInfo.AT_TYPE_AT_ME) {
                atMeFlag = true;
            } else if (atInfo.getAtType() == V2TIMGroupAtInfo.AT_TYPE_AT_ALL) {
                atAllMeFlag = true;
            } else if (atInfo.getAtType() == V2TIMGroupAtInfo.AT_TYPE_AT_ALL_AT_ME) {
                atMeFlag = true;
                atAllMeFlag = true;
            }
        }
        if (atMeFlag && atAllMeFlag) {
            return 3;
        }
        if (atAllMeFlag) {
            return 2;
        }
        if (atMeFlag) {
            return 1;
        }
        return 0;
    }

    /**
     * 更新@提醒布局
     */
    private void updateAtInfoLayout() {
        // 0 hides the hint; 1, 2 and 3 show it with the @me, @all or combined string.
        switch (getAtInfoType(mChatInfo.getAtInfoList())) {
            case 0:
                mChatLayout.getAtInfoLayout().setVisibility(View.GONE);
                break;
            case 1:
                mChatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                mChatLayout.getAtInfoLayout().setText(ZuozuojieApplication.instance().getString(R.string.ui_at_me));
                break;
            case 2:
                mChatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                mChatLayout.getAtInfoLayout().setText(ZuozuojieApplication.instance().getString(R.string.ui_at_all));
                break;
            case 3:
                mChatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                mChatLayout.getAtInfoLayout().setText(ZuozuojieApplication.instance().getString(R.string.ui_at_all_me));
                break;
        }
    }

    /**
     * Handles results of the member picker (request 1, result 3), the camera picker, the doodle
     * editor and the crop screen. Doodle and crop alternate: with DouPeizhi.iscaijian "Y" a
     * doodled image goes to crop, and the crop result reopens the doodle editor.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("requestCode", requestCode  +"....resultCode"+ resultCode);
        // The picked member is inserted as a mention. If the text then has no " @", every "@" gets
        // a leading space: "hi@Tom" becomes "hi @Tom".
        if (requestCode == 1 && resultCode == 3) {
            String id = data.getStringExtra("user_id_select");
            String name = data.getStringExtra("user_namecard_select");
            mChatLayout.getInputLayout().updateInputText(name, id);
            Log.i("result_name", name);
            String a = mChatLayout.getInputLayout().getInputText().getText().toString();
            if (!a.contains(" @")) {
                String b = a.replaceAll("@", kongge +"@");
                Log.i("result_name", b);
                mChatLayout.getInputLayout().setInputText(b);
            }
        }

        // Camera picker result; an empty path ends handling here.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CAMERA) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                path1 = selectList.get(0).getAndroidQToPath();
                Log.i("video_path", selectList.get(0).getAndroidQToPath()+"..");
            }else {
                path1 = selectList.get(0).getPath();
                Log.i("video_path", selectList.get(0).getPath()+"..");
            }
            if(path1.equals(""))
                return;
        }

        if (requestCode == REQ_CODE_DOODLE) {
            Log.i("执行啊1", path+"..");
            // A doodle result without data is ignored.
            if (data == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                String imagePath = data.getStringExtra("key_image_path");
                path = imagePath;
                Log.i("执行啊2", path+"..");
                //涂鸦后图片保存的地址
                if (DouPeizhi.iscaijian.equals("Y")) {
                    File file = new File(path);//将Path转换为file
                    String name = getActivity().getPackageName() + ".fileProvider";
                    Uri contentUri = FileProvider.getUriForFile(getActivity(), name, file);
                    cropPhoto(contentUri);//调用system的裁剪方法
                }else {
                    // With crop off, an empty path does nothing; with DouPeizhi.issava "Y" the
                    // image was only saved, otherwise it is sent to the group.
                    if (!TextUtils.isEmpty(imagePath)) {
                        //返回的涂鸦路径
                        if (DouPeizhi.issava.equals("Y")) {
                            Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                        }else {
                            sendPic();
                        }
                    }
                }

            }
        }
        //裁剪图片返回
        if (requestCode == SHZ_PLAYPHOTO_CUT_SUCCESSS) {
            // The crop output is the file Uri set in cropPhoto(), so mCutUri.getPath() is a plain
            // file path the doodle editor can open. A cancelled crop wrote no file, so the editor
            // reopens on the doodled image in path instead.
            Log.i("裁剪后", mCutUri+"......"+mCutUri.getPath());
            //裁剪后拿到照片的Uri转String进行涂鸦添加
            DoodleParams params = new DoodleParams();
            // Doodle editor settings: full screen, red paint of unit size 6, scalable items; its
            // result returns under REQ_CODE_DOODLE.
            params.mIsFullScreen = true;
            //Uri的path 设置图片地址
            params.mImagePath = resultCode == Activity.RESULT_OK ? mCutUri.getPath() : path;
            params.mPaintUnitSize = 6;
            params.mPaintColor = Color.RED;
            params.mSupportScaleItem = true;
            DoodleActivity.startActivityForResult(getActivity(), params, REQ_CODE_DOODLE);
        }
    }

    /**
     * Sends the doodled image in path to the group. The offline push title falls back to the group
     * ID when the group name is empty, and the text reads "<own name>:[图片]". On success the layout
     * is rebuilt and history reloaded from 20 messages.
     */
    private void sendPic() {
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(path);
        V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
        if (!QunInfo.names.equals("")) {
            info.setTitle(QunInfo.names);
        }else {
            info.setTitle(QunInfo.name);
        }
        info.setDesc( zijinicheng + ":[图片]");
        // A null receiver with the group ID sends to the group; onlineUserOnly false makes it a
        // normal stored message, so the offline push info applies. Send errors are ignored.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, QunInfo.name, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, info, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // Shared flag marking a send by this user; onDestroy clears it.
                GlobalParams.iszijisend = "Y";
                shuaxin();
                pageSize = 20;
                getLishijilu();
            }

            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onProgress(int progress) {
                Log.i("sss", progress+"...");

            }
        });
    }


    /**
     * 裁剪照片
     */
    private void cropPhoto(Uri uri) {
        // System crop screen. The read and write grants let it open the FileProvider Uri and write
        // its output; return-data false means the cropped image comes back only through the file
        // at mCutUri, named by the current time in milliseconds under
        // GlobalParams.PHOTO_SAVE_PATHsSS.
        Intent intent = new Intent("com.android.camera.action.CROP");
        //临时授予读取许可
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //临时授予写入许可
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        //比例选择
        intent.putExtra("scale", true);
        //去除人脸识别
        intent.putExtra("noFaceDetection", true);
        //设置裁剪后存放照片文件的Uri
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri = Uri.fromFile(new File(GlobalParams.PHOTO_SAVE_PATHsSS, System.currentTimeMillis() + ".jpeg")));
        // 设置输出的格式
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        //是否把返回的数据放入Intent中
        intent.putExtra("return-data", false);
        ChatFragment.this.startActivityForResult(intent, SHZ_PLAYPHOTO_CUT_SUCCESSS);
    }

    /**
     * Publishes the role for other screens each time this one resumes; onDestroy resets it to 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        GlobalParams.identity = identity;
        Log.i("onResumeonResume", GlobalParams.identity+"");
    }

    /**
     * Full rebuild: re-reads "chatInfo" from the arguments, re-runs initView and reapplies
     * ChatLayoutHelper's customisation. A missing argument returns before touching the layout.
     * Called from onCreateView, after sends and edits, on admin changes and before opening another
     * member's profile.
     */
    private void shuaxin() {
        Log.i("shuaxin", "shuaxin");
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        if (null == mChatInfo) {
            return;
        }
        initView();
        new ChatLayoutHelper(getActivity()).customizeChatLayout(mChatLayout);
    }

    /**
     * Each start begins the once-a-second group poll and re-reads the mute end time.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.i("onStart", "onStart");
        getQunInfoS();
        getJinyanTimeCuo();
    }

    /**
     * Saves the input as the conversation draft, stopping audio first. No reply gives the raw
     * text; a text reply gives text|name|time|user|input; an image reply gives
     * text|name|url|height|width|time|user|input; a reply with empty input uses the 5-field form
     * ending in "null", because concatenating a null reference writes "null". getCaogaoxiang
     * parses these back.
     */
    @Override
    public void onPause() {
        super.onPause();
        AudioPlayer.getInstance().stopPlay();
        String draft = "";
        if (replyText.equals("")) {
            Log.i("pppppp", "1");
           draft = mChatLayout.getInputLayout().getInputText().getText().toString();
        }else {
            if (!mChatLayout.getInputLayout().getInputText().getText().toString().equals("")) {
                if (replyImageUrl.equals("")) {
                    draft = replyText+"|"+replyName+"|"+replyTime+"|"+userid+"|"+mChatLayout.getInputLayout().getInputText().getText().toString();
                }else {
                    draft = replyText+"|"+replyName+"|"+replyImageUrl+"|"+replyImageHeight+"|"+replyImageWidth+"|"+replyTime+"|"+userid+"|"+mChatLayout.getInputLayout().getInputText().getText().toString();
                }

            }else {
                Log.i("pppppp", "3");
                draft = replyText+"|"+replyName+"|"+replyTime+"|"+userid+"|"+null;
            }
        }

        Log.i("pppppp",QunInfo.name);
        Log.i("pppppp",draft);
        Log.i("pppppp",String.format("group_%s", QunInfo.name));
        V2TIMManager.getConversationManager().setConversationDraft(String.format("group_%s", QunInfo.name), draft, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.i("草稿保存失败", code + ", desc:" + desc);
            }

            @Override
            public void onSuccess() {
                Log.i("草稿保存成功", "onSuccess");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a built layout is exited; the shared owner and admin lists are cleared with it.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
            GlobalParams.qunzhuid = "";
            GlobalParams.guanliyuanid = "";
        }
        if (picReceivers != null) {
            getActivity().unregisterReceiver(picReceivers);
        }
        if (picReceiverss != null) {
            getActivity().unregisterReceiver(picReceiverss);
        }
        if (broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
        }
        if (picReceiversss != null) {
            getActivity().unregisterReceiver(picReceiversss);
        }
        if (picReceiverssss != null) {
            getActivity().unregisterReceiver(picReceiverssss);
        }
        if (picReceiversssss != null) {
            getActivity().unregisterReceiver(picReceiversssss);
        }
        if (picReceiverssssss != null) {
            getActivity().unregisterReceiver(picReceiverssssss);
        }

        if (picReceiversssssss != null) {
            getActivity().unregisterReceiver(picReceiversssssss);
        }
        if (picReceiverssssssss != null) {
            getActivity().unregisterReceiver(picReceiverssssssss);
        }
        if (picReceiversssssssss != null) {
            getActivity().unregisterReceiver(picReceiversssssssss);
        }
        if (picReceiverssssssssss != null) {
            getActivity().unregisterReceiver(picReceiverssssssssss);
        }
        if (pic1Receiver != null) {
            getActivity().unregisterReceiver(pic1Receiver);
        }
        if (pic2Receiver != null) {
            getActivity().unregisterReceiver(pic2Receiver);
        }
        if (pic3Receiver != null) {
            getActivity().unregisterReceiver(pic3Receiver);
        }
        if (pic4Receiver != null) {
            getActivity().unregisterReceiver(pic4Receiver);
        }
        if (pic5Receiver != null) {
            getActivity().unregisterReceiver(pic5Receiver);
        }
        if (qunsendpic5broad != null) {
            getActivity().unregisterReceiver(qunsendpic5broad);
        }
        if (lookBroad != null) {
            getActivity().unregisterReceiver(lookBroad);
        }
        if (broadcastReceivers != null) {
            getActivity().unregisterReceiver(broadcastReceivers);
        }
        if (broadcastReceiverssss != null) {
            getActivity().unregisterReceiver(broadcastReceiverssss);
        }
        if (broadcastReceiversss != null) {
            getActivity().unregisterReceiver(broadcastReceiversss);
        }
        if (broadcastReceiverss != null) {
            getActivity().unregisterReceiver(broadcastReceiverss);
        }
        if (broadcastReceiverssssss != null) {
            getActivity().unregisterReceiver(broadcastReceiverssssss);
        }
        if (broadcastReceiversssssss != null) {
            getActivity().unregisterReceiver(broadcastReceiversssssss);
        }
        if (broadcastReceivershixiao != null) {
            getActivity().unregisterReceiver(broadcastReceivershixiao);
        }
        if (pic1Receiverss != null) {
            getActivity().unregisterReceiver(pic1Receiverss);
        }
        if (chongxinjianbibroad!= null) {
            getActivity().unregisterReceiver(chongxinjianbibroad);
        }
        if (atnameReceiver != null) {
            getActivity().unregisterReceiver(atnameReceiver);
        }
        if (atnameReceivers != null) {
            getActivity().unregisterReceiver(atnameReceivers);
        }
        if (picReceiversssssssssss != null) {
            getActivity().unregisterReceiver(picReceiversssssssssss);
        }
        if (beijinyan != null) {
            getActivity().unregisterReceiver(beijinyan);
        }
        if (beiquxiaojinyan != null) {
            getActivity().unregisterReceiver(beiquxiaojinyan);
        }

        if (timerss != null) {
            timerss.cancel();
        }
        if (timers != null) {
            timers.cancel();
            timers=null;
        }
        // A receiver kept statically by InputLayout is unregistered from this activity as well.
        if (InputLayout.broadcastReceiverss != null) {
            getActivity().unregisterReceiver(InputLayout.broadcastReceiverss);
        }
        // These statics outlive the fragment, so they are reset for the next chat screen.
        GlobalParams.identity = 0;
        GlobalParams.inputText = "";
        GlobalParams.newinfoCount = 0;
        GlobalParams.totalDy = 0;
        GlobalParams.iszijisend = "";
        GlobalParams.isstop = "";
        GlobalParams.isclickMove = "N";
        GlobalParams.userID = "";
        GlobalParams.userName = "";
        com.tencent.qcloud.tim.uikit.modules.chat.layout.input.QunInfo.qunname = "";
        com.tencent.qcloud.tim.uikit.modules.chat.layout.input.QunInfo.duifangnicheng = "";
        DouPeizhi.isclickqunpaizhao = "";
        com.quanolin.zuozuojie.GlobalParams.isupdateHead = "";
        QunInfo.caogaoContent = "";
        com.quanolin.zuozuojie.GlobalParams.selectqunpic = "";
        GlobalParams.clickselectpic = "";
        isclose = "Y";
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
        handlers1.removeCallbacks(runnables1);
        handlers2.removeCallbacks(runnables2);
        // Leaving the screen marks the group's messages as read.
        V2TIMManager.getMessageManager().markGroupMessageAsRead(QunInfo.name, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.i("markGroup1", "onSuccess");
            }

            @Override
            public void onError(int code, String desc) {
                Log.i("markGroup1", "onError");

            }
        });
    }

    private void refreshRealTime() {}

    //历史记录中的图片列表
    private class lishijiluBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both lists are reversed together so a message ID and its URL keep the same index;
            // getPicSuccess then enables image taps.
            jilupic = intent.getStringArrayListExtra("faceurllist");
            Collections.reverse(jilupic);
            jiluMessageId = intent.getStringArrayListExtra("messageIdlist");
            Collections.reverse(jiluMessageId);
            Log.i("jilupic", jilupic.size()+"");
            Log.i("jiluMessageId", jiluMessageId.size()+"");
            getPicSuccess = "Y";
        }
    }
    //对方发送了图片广播
    private class duifangsendPicBroad extends BroadcastReceiver {
        /**
         * Another member sent an image, so history is reloaded with the current pageSize.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("对方发送了图片", "对方发送了图片");
            getLishijilu();
        }
    }

    //点击通知广播
    private class clickNotificationBroad extends BroadcastReceiver {
        /**
         * A tapped notification closes this chat.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            getActivity().finish();
        }
    }

    /**
     * On ZIJISEND it re-broadcasts SEND_PIC, which sendPicBroad in this fragment answers with a
     * rebuild and a 20-message reload.
     */
    private class xiugaiminpianBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent intents = new Intent(GlobalParams.SEND_PIC);
            getActivity().sendBroadcast(intents);
        }
    }
    //资料修改QunID
    private class updateQunidBroad extends BroadcastReceiver {
        /**
         * The group ID changed elsewhere: the new ID becomes QunInfo.name and both group reads are
         * posted again after 1000 ms. Posting runnables2 here adds another pending run of the
         * poll.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("updateQunidBroad", "updateQunidBroad");
            String getQunid = intent.getStringExtra("qunid");
            Log.i("updateQunidBroad", getQunid);
            QunInfo.name = getQunid;
           handlers1.postDelayed(runnables1, 1000);
            handlers2.postDelayed(runnables2, 1000);

        }
    }
    //翻页加载
    private class loadingBroad extends BroadcastReceiver {
        /**
         * Paging: each broadcast adds 20 to pageSize and reloads; the unread banner is hidden once
         * count × 20 passes the unread count.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("监听到翻页了", "监听到翻页了");
            Log.i("监听到翻页了", "监听到翻页了当前未读"+tzPositionS);
            loadFANGYE = count *20;
            Log.i("监听到翻页了", ""+loadFANGYE);
            count++;
            if (loadFANGYE > tzPositionS) {
                chat_number_ll.setVisibility(View.GONE);
            }
            pageSize = pageSize+20;
           getLishijilu();
        }
    }

    //新消息数量
    private class infoNumberBroad extends BroadcastReceiver {
        /**
         * Counter of unseen new messages: when GlobalParams.isclickMove is "Y" the list jumps to
         * the end; otherwise a positive count is shown 60 dp above the bottom (180 px at density
         * 3, truncated to int), and 0 hides it and zeroes the shared count.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("infoNumberBroad", GlobalParams.isclickMove+".");
            if (GlobalParams.isclickMove.equals("Y")) {
                mChatLayout.getMessageLayout().scrollToEnd();
            }else {
                int newinfoCount = intent.getIntExtra("newinfoCount", 0);
                Log.i("监听到消息数量", newinfoCount+".");
                if (newinfoCount > 0) {
                    chat_infonumber_tvs.setVisibility(View.VISIBLE);
                    chat_infonumber_tvs.setText(""+newinfoCount);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chat_infonumber_tvs.getLayoutParams();
                    params.setMargins(0,0,0,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,60, getResources().getDisplayMetrics()));
                }else {
                    chat_infonumber_tvs.setVisibility(View.GONE);
                    GlobalParams.newinfoCount = 0;
                }
            }

        }
    }
    //被踢出群广播
    private class tiqunBroad extends BroadcastReceiver {
        /**
         * A possible removal from the group runs the membership probe.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("监听到被踢群了", "监听到被踢群了");
            refreshRealTimeS();
        }
    }

    //群主管理员身份变化
    private class updatequnzhuBroad extends BroadcastReceiver {
        /**
         * Roles changed: re-reads the user's own role and rescans the owner and admin lists from
         * cleared strings.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("修改了群主管理员身份", "修改了群主管理员身份");
            //修改了群主管理员身份
            getQunzhuinfo();
            guanliyuanId = "";
            qunzhuid = "";
            getguanliyuan();
            getqunzhu();
        }
    }


    //管理员变化
    private class updateguanliyuanBroad extends BroadcastReceiver {
        /**
         * Admin list changed: rebuild the chat.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("sasasasasa", "v");
            shuaxin();
        }
    }
    //@消息发送成功
    private class aunatnameBroad extends BroadcastReceiver {
        /**
         * After an @ message is sent, the mention state and pending reply are cleared and the list
         * scrolls to the newest message twice.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("zzzzaaa", "zzzzaaa");
            atName = "@";
            atId = "";
            replyText = "";
            handler.sendEmptyMessageDelayed(1111, 1000);
            handler.sendEmptyMessageDelayed(1111, 1500);
        }
    }
    //点击重新编辑广播
    private class chongxinjianbiBroad extends BroadcastReceiver {
        /**
         * Re-edit: rebuild and reload 20 messages.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("点击了重新编辑" , "zzzzaaaaaaa");
            shuaxin();
            pageSize = 20;
            getLishijilu();
        }
    }
    //发送文字
    private class sendTextBroad extends BroadcastReceiver {
        /**
         * Text sent: rebuild only; history is not reloaded here.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("zzzzaaaaaaa", "zzzzaaaaaaa");
            shuaxin();
        }
    }
    //发送表情
    private class refreshBroad extends BroadcastReceiver {
        /**
         * Emoji sent: rebuild and reload 20 messages.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            shuaxin();
            pageSize = 20;
            getLishijilu();
        }
    }

    /**
     * Sends a photo from the doodle library's group camera flow (DouPeizhi.QUNPAIZHAOSEND) the
     * same way sendPic does; an empty path sends nothing.
     */
    private class qunsendpic5Broad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String picpath = intent.getStringExtra("picpath");
            Log.i("拍照", ""+picpath);
            if (!picpath.equals("")) {
                V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(picpath);
                V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
                if (!QunInfo.names.equals("")) {
                    info.setTitle(QunInfo.names);
                }else {
                    info.setTitle(QunInfo.name);
                }
                info.setDesc(zijinicheng + ":[图片]");
                V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, QunInfo.name, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, info, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        GlobalParams.iszijisend = "Y";
                        shuaxin();
                        pageSize = 20;
                        getLishijilu();
                    }

                    @Override
                    public void onError(int code, String desc) {

                    }

                    @Override
                    public void onProgress(int progress) {
                        Log.i("sss", progress+"...");
                    }
                });
            }
        }
    }
    //发送图片
    private class sendPicBroad extends BroadcastReceiver {
        /**
         * Image sent: rebuild and reload 20 messages.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("发送图片", "zzzzaaaaaaa");
            shuaxin();
            pageSize = 20;
            getLishijilu();
        }
    }

    //选择@的成员
    private class sendatnameBroad extends BroadcastReceiver {
        /**
         * A member chosen elsewhere is inserted into the input as a mention.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("sendatnameBroad", "sendatnameBroad");
            String name =  intent.getStringExtra("name");
            String id = intent.getStringExtra("id");
            mChatLayout.getInputLayout().updateInputText(name, id);
        }
    }
    //发送图片
    private class sendPic1Broad extends BroadcastReceiver {
        /**
         * SEND_PIC1 through SEND_PIC5 each rebuild and reload 20 messages.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("发送图片1" , "发送图片1");
            shuaxin();
            pageSize = 20;
            getLishijilu();
        }
    }

    //发送图片
    private class sendPic2Broad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("发送图片2" , "发送图片2");
            shuaxin();
            pageSize = 20;
            getLishijilu();
        }
    }

    //发送图片
    private class sendPic3Broad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("发送图片3" , "发送图片3");
            shuaxin();
            pageSize = 20;
            getLishijilu();
        }
    }

    //发送图片
    private class sendPic4Broad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("发送图片4" , "发送图片4");
            shuaxin();
            pageSize = 20;
            getLishijilu();
        }
    }

    //发送图片
    private class sendPic5Broad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("发送图片5" , "发送图片5");
            shuaxin();
            pageSize = 20;
            getLishijilu();
        }
    }

    //查看文字内容
    private class look5Broad extends BroadcastReceiver {
        /**
         * Shows a message's text in the copy popup; empty text shows nothing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            looktext = intent.getStringExtra("str");
            Log.i("looktext", looktext+"..");
            if (!looktext.equals("")) {
                content_tvss.setText(looktext);
                pw_refuses.showAtLocation(v_refuses, Gravity.CENTER, -1, -1);
            }
        }
    }

    //被禁言
    private class refreshBroadbeijinyan extends BroadcastReceiver {
        /**
         * Mute set (here) or lifted (next receiver): both re-read the end time and restart the
         * countdown.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("被禁言", "被禁言");
            getJinyanTimeCuo();
        }
    }

    //被取消禁言
    private class refreshBroadbeiquxiaojinyan extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("被取消禁言", "被取消禁言");
            getJinyanTimeCuo();
        }
    }

    //点击了失效
    private class refreshBroadshixiao extends BroadcastReceiver {
        /**
         * A "失效" tap reuses the resend popup; its confirm acts on the message last bound by
         * onchongfaClick.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("点击了失效", "点击了失效");
            pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, -1, -1);
        }
    }

    private class refreshBroadsssssss extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    private class refreshBroadssssssss extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    //点击号码
    private class refreshBroadss extends BroadcastReceiver {
        /**
         * Number tapped: kept for copying and the copy popup shown; an empty number shows nothing.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("点击了号码", "点击了号码");
            copyNumber = intent.getStringExtra("number");
            if (!copyNumber.equals("")) {
                Log.i("点击了号码", ""+copyNumber);
                pw_selectp.showAtLocation(v_selectp, Gravity.CENTER, -1, -1);
            }
        }
    }

    //清空回复
    private class refreshBroadssss extends BroadcastReceiver {
        /**
         * Clears the reply so onPause saves the plain input; replyName, replyTime and userid keep
         * their values but are only written to the draft while replyText is non-empty.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            replyText = "";
            replyImageUrl = "";
        }
    }


    //回复图片内容
    private class refreshBroadsss extends BroadcastReceiver {
        /**
         * Image reply: sets every image-reply field; onPause then uses the 8-field layout because
         * replyImageUrl is non-empty.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            replyText = intent.getStringExtra("huifutext");
            replyName = intent.getStringExtra("nicheng");
            replyImageUrl = intent.getStringExtra("replyImageUrl");
            replyImageHeight = intent.getIntExtra("replyImageHeight", 0);
            replyImageWidth = intent.getIntExtra("replyImageWidth", 0);
            replyTime = intent.getStringExtra("shijian");
            userid = intent.getStringExtra("userid");
            Log.i("replyText",replyText);
            Log.i("replyName",replyName);
            Log.i("replyImageUrl",replyImageUrl);
            Log.i("replyImageHeight",replyImageHeight+"");
            Log.i("replyImageWidth",replyImageWidth+"");
            Log.i("shijian",replyTime);
            Log.i("userid",userid);
        }
    }

    //回复内容
    private class refreshBroads extends BroadcastReceiver {
        /**
         * Text reply: sets the text-reply fields only; replyImageUrl is left as it is.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            replyText = intent.getStringExtra("huifutext");
            replyName = intent.getStringExtra("nicheng");
            replyTime = intent.getStringExtra("shijian");
            userid = intent.getStringExtra("userid");
            Log.i("refreshBroads",replyText);
            Log.i("refreshBroads",replyName);
            Log.i("refreshBroads",replyTime);
            Log.i("refreshBroads",userid);
        }
    }


}
