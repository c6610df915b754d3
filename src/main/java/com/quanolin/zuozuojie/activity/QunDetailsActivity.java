/*
 * Shows and edits the settings of one chat group: its avatar, name and member grid, the user's own
 * name card, mute-all, the receive option, pinning, a local block switch and leaving the group.
 * getQunInfo and getQunChengyuanInfo read the group state from the IM SDK into fields and views.
 * Changes are applied through the SDK and mirrored to the app server by Runnables started on new
 * Threads. Those Runnables keep the server replies in fields and post codes to handler, which does
 * the UI work on the main thread. Two broadcast receivers and an SDK group listener reload the
 * data or leave the screen when members change, the user is kicked or the group is dismissed.
 */
package com.quanolin.zuozuojie.activity;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.QunInfo;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.ZuozuojieApplication;
import com.quanolin.zuozuojie.adapter.QundetailsLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.QunDetailsInfo;
import com.quanolin.zuozuojie.util.GlideEngine;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.SPUtils;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.MyGridView;
import com.quanolin.zuozuojie.view.TitleView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.face.GlobalParams;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.Account;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.StartGroupMemberSelectActivitys;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One onClick serves the rows registered in initView. The popup buttons use the separate listener
 * fields pwOnclick, pwcancelOnclick, pwcancelOnclicks and selectPictureOnclick.
 */
public class QunDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    //群信息
    private ImageView qun_details_iv, qun_details_miandarao_iv, qun_details_zhiding_iv, qun_details_ivs, qun_details_jinyan_iv;
    private LinearLayout qun_details_qunnicheng_ll, qun_details_cy_ll, qun_details_pinbi_ll, qun_details_qungonggao_ll, qun_details_exit_ll, qun_details_jinyan_ll, qun_details_geren_ll,
            qun_details_miandarao_ll;
    private TextView qun_details_name_tc, qun_details_numver_tv, qun_details_qunnicheng_tv;
    private MyGridView qun_details_numver_gv;
    /**
     * qunid comes from the launching intent and keys most SDK and server calls. Leaving, kick and
     * dismiss detection, and opening the own-profile screen use the static QunInfo.name instead,
     * so both must hold this group's id. qunName, also from the intent, only labels the
     * member-select screen. getQunInfo refreshes qunname and qunHead from the SDK.
     */
    private String qunid = "", qunName = "",chengyuanid="",qunHead="",qunname="";
    private int qunCoun = 0;
    /**
     * Holds the opposite of the group's mute-all state: getQunInfo stores it inverted, and onClick
     * unmutes when it is false.
     */
    private boolean isAllMuted = false;
    /**
     * RecvOpt is the receive option reported by getQunInfo. isRecvOpt is true when that option is
     * 0, and a tap then switches to option 2 through setingRecvOpt2. A tap while it is false
     * switches back to option 0.
     */
    private int RecvOpt = 0;
    private boolean isRecvOpt = false;
    /**
     * Pinned state of the conversation, read from ConversationManagerKit in initView and flipped
     * locally on each tap.
     */
    private boolean iszhiding=false;
    /**
     * The current user's role in this group, taken from the member whose userID equals the app's
     * GlobalParams.pkid while getQunChengyuanInfo runs. It stays 0 until a page containing that
     * user has arrived, and it is passed on to the member screens.
     */
    private int identity = 0;
    /**
     * Model for the member grid. Every page from getQunChengyuanInfo is appended to it, so each
     * caller clears it before reloading. For admins it also holds a sentinel item whose faceUrl is
     * "last".
     */
    private List<QunDetailsInfo> list = new ArrayList<QunDetailsInfo>();
    private ImageView qun_details_pinbi_iv;
    /**
     * Mirrors the "quninfonumber" preference: true means the stored value is "on".
     */
    private boolean btSwitch;
    /**
     * Replaced by the "delect" extra in sendPicBroad and read by the tiqun worker thread.
     */
    private List<String> deletedMemberIds = new ArrayList<>();
    private TitleView titleview;
    private QundetailsLvAdapter lvAdapter;
    private View listviewFooterEnd;
    ///通讯类
    private MyData myData;

    /**
     * Latest server replies, each written by one worker Runnable. isupdateminpian is read by
     * handler, isupdateminpians by onClick and exitQuns by the EXIT_FALL case. isupdateminpians
     * stays null until the check started in onCreate returns.
     */
    private CommonJsonResult isupdateminpian, isupdateminpians, tiqunS, updatequnnicheng, updatequnmingcheng, exitQuns, updatequnheads;
    private String updatejkinyan = "";


    /**
     * Handler message codes. The runnables post HandlerKeys.COMMON_CONNECT_NETWORK_FAILD when there
     * is no network.
     */
    private static final int GET_ONECLASSIFY_SUCCESS = 1;
    private static final int GET_ONECLASSIFY_FALL = 2;
    private static final int ISPDATE_MINPIAN = 3;
    private static final int ISPDATE_FALL = 4;
    /**
     * handleMessage has no case for ISPDATE_MINPIANS, ISPDATE_FALLS or UPDATENICHENGFALL. Those
     * results are only kept in the reply fields.
     */
    private static final int ISPDATE_FALLS = 8;
    private static final int ISPDATE_MINPIANS = 7;
    private static final int UPDATENICHENGSUCCESS = 5;
    private static final int UPDATENICHENGFALL = 6;
    private static final int EXIT_SUCCESS = 9;
    private static final int EXIT_FALL = 10;
    /**
     * Request code passed to PictureSelector.forResult and matched in onActivityResult.
     */
    private static final int SELECT_PIC_FMZ_SUCCESS = 101;

    /**
     * Raw preference value. It defaults to "off", so the block switch starts off until it is first
     * toggled.
     */
    private String btSwitchState = "";
    /**
     * 封面照片
     */
    private List<String> fmz_piclist = new ArrayList<String>();
    /**
     * Name returned by chatupdateHead for the uploaded avatar. It is appended to Urls.PICTURE_URL
     * to build the SDK face URL, and sent as-is to updatequnhead. An empty value makes the handler
     * report failure.
     */
    private String list_one = "";
    /**
     * Message area of pw_refuse. It is rewritten before each show because the same popup serves
     * the leave confirmation and the receive-option notices.
     */
    private TextView content_tv;
    /**
     * Local crop path of the newly picked avatar. While it is empty, tapping the avatar shows
     * qunHead instead.
     */
    private String imagePic="";
    //选择图片弹出
    private View v_selectp;
    /**
     * Choice popup opened by tapping the group name: rename, pick a new avatar, or cancel.
     */
    private PopupWindow pw_selectp;

    private TextView selectp_take, selectp_picture, selectp_cancel;

    //群名片弹出
    private PopupWindow pw_cancel;
    private View v_cancel;
    /**
     * Shared confirm/cancel popup. isexitQunliao decides what its confirm button does.
     */
    private PopupWindow pw_refuse;
    private View v_refuse;
    /**
     * Edit field for the user's own name card, inside pw_cancel.
     */
    private EditText pw_settingqunnicheng_et;
    private TextView tv_pw_cancel_cancel, tv_pw_cancel_confirm, pw_qungonggao_title_tv;
    private TextView refuse_cancel, refuse_confirm;


    /**
     * Edit field for the group name, inside pw_cancels.
     */
    private EditText pw_settingqunnicheng_ets;
    private TextView tv_pw_cancel_cancels, tv_pw_cancel_confirms;
    private PopupWindow pw_cancels;
    private View v_cancels;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qun_details);
        // Both extras are expected to be present. qunid is then used unchanged in every request
        // for this group.
        qunid = getIntent().getStringExtra("qunid");
        qunName = getIntent().getStringExtra("qunname");
        Log.i("qunid.....", qunid);
        Log.i("qunName.....", qunName);
        myData = new MyData();
        // View and popup setup must come before the two SDK reads below. Their callbacks write
        // into these views and into lvAdapter, which initView creates. setingRecvOpt1 and
        // setingRecvOpt2 also rely on content_tv, which initPwRefuses sets.
        initView();//初始化
        initPwUpdate();//选择图片
        initPwRefuses();//取消二次确定
        initPwCancel();//群名片
        initPwCancels();
        // Both reads are asynchronous. Their callbacks fill the header and the member grid later.
        getQunInfo();
        getQunChengyuanInfo();

        // Prefetches the name-card permission, so isupdateminpians is usually filled before the
        // name-card row is tapped.
        new Thread(isupdatequnnichengS).start();

        picReceivers = new sendPicBroad();
        IntentFilter filter = new IntentFilter();
        filter.addAction(GlobalParams.DELECTCHENGYUAN);
        // Registered as not exported, so other apps cannot deliver to it. Both receivers are
        // unregistered in onDestroy.
        ContextCompat.registerReceiver(this, picReceivers, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        picReceiverss = new updateQunzhu();
        IntentFilter filters = new IntentFilter();
        filters.addAction(GlobalParams.UPDATEQUNZHU);
        ContextCompat.registerReceiver(this, picReceiverss, filters, ContextCompat.RECEIVER_NOT_EXPORTED);
        // The group listener is installed last, after the fields it reads are in place.
        lisliner();
    }

    private void lisliner() {
        // Registers a new group listener each time this screen is created. Its callbacks react
        // only to events for the group in QunInfo.name.
        V2TIMManager.getInstance().setGroupListener(new V2TIMGroupListener() {
            @Override
            public void onMemberKicked(String groupID, V2TIMGroupMemberInfo opUser, List<V2TIMGroupMemberInfo> memberList) {
                super.onMemberKicked(groupID, opUser, memberList);
                // Reacts only when the current user (the app's GlobalParams.pkid) is among the
                // kicked members. Other members being kicked are ignored here.
                for (V2TIMGroupMemberInfo infos : memberList) {
                    String userID = infos.getUserID();
                    if (com.quanolin.zuozuojie.GlobalParams.pkid.equals(userID))
                    {
                        Log.i("lisliner..","lisliner"+groupID);
                        if (groupID.equals(QunInfo.name)) {
                            List<String> groupIds = new ArrayList<>();
                            groupIds.add(groupID);
                            // Fetches the group info before reacting. onError only logs, so a
                            // failed request means no toast, no deletion and no navigation.
                            V2TIMManager.getGroupManager().getGroupsInfo(groupIds, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                                @Override
                                public void onError(int code, String msg) {
                                    Log.i("获取群资料onError", "onError" + code + "   " + msg);
                                }

                                @Override
                                public void onSuccess(List<V2TIMGroupInfoResult> groupResultList) {
                                    Map<String, V2TIMGroupInfo> groupInfoHashMap = new HashMap<>();
                                    for (V2TIMGroupInfoResult result : groupResultList) {
                                        final V2TIMGroupInfo groupInfo = result.getGroupInfo();
                                        // When QunInfo.names is non-empty, it is appended to the
                                        // toast text.
                                        if (!QunInfo.names.equals("")) {
                                            Log.i("获取群资料onSuccessssss", "11111");
                                            Toast.makeText(TUIKit.getAppContext(), "您已被踢出群" + QunInfo.names, Toast.LENGTH_SHORT).show();
                                        } else {
                                            Log.i("获取群资料onSuccesssssss", "22222");
                                            Toast.makeText(TUIKit.getAppContext(), "您已被踢出群", Toast.LENGTH_SHORT).show();
                                        }
                                        // The local conversation id is "group_" followed by the
                                        // group id; for example, group g1 becomes "group_g1".
                                        V2TIMManager.getConversationManager().deleteConversation("group_" + groupInfo.getGroupID(), new V2TIMCallback() {
                                            @Override
                                            public void onError(int code, String desc) {
                                                Log.i("删除会话ssss", "onError");
                                            }

                                            @Override
                                            public void onSuccess() {
                                                // The DELECYHUIHUA broadcast with the group id and
                                                // the jump to MainTabActivity with fragment_id 5
                                                // wait for the deletion to succeed. If the deletion
                                                // fails, the user stays on this screen.
                                                Log.i("删除会话sssss", "onSuccess");
                                                Intent notifyIntent = new Intent(GlobalParams.DELECYHUIHUA);
                                                notifyIntent.putExtra("qunid", groupInfo.getGroupID());
                                                TUIKit.getAppContext().sendBroadcast(notifyIntent);
                                                Intent exit1 = new Intent(TUIKit.getAppContext(), MainTabActivity.class);
                                                exit1.putExtra("fragment_id", 5);
                                                startActivity(exit1);
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
                Log.i("onGroupDismissedsss", "onGroupDismissed" + groupID);
                // Same filter as onMemberKicked: only a dismissal of the group in QunInfo.name is
                // handled.
                if (groupID.equals(QunInfo.name)) {
                    List<String> groupIds = new ArrayList<>();
                    groupIds.add(groupID);
                    V2TIMManager.getGroupManager().getGroupsInfo(groupIds, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
                        @Override
                        public void onError(int code, String msg) {
                            Log.i("获取群资料onError", "onError" + code + "   " + msg);
                        }

                        @Override
                        public void onSuccess(List<V2TIMGroupInfoResult> groupResultList) {
                            Log.i("获取群资料onSuccess", "12312");
                            Map<String, V2TIMGroupInfo> groupInfoHashMap = new HashMap<>();
                            for (V2TIMGroupInfoResult result : groupResultList) {
                                final V2TIMGroupInfo groupInfo1 = result.getGroupInfo();
                                if (!QunInfo.names.equals("")) {
                                    Log.i("获取群资料onSuccess", "11111");
                                    Toast.makeText(TUIKit.getAppContext(), "当前群聊已解散" + QunInfo.names, Toast.LENGTH_SHORT).show();
                                } else {
                                    Log.i("获取群资料onSuccess", "22222");
                                    Toast.makeText(TUIKit.getAppContext(), "当前群聊已解散", Toast.LENGTH_SHORT).show();
                                }
                                // Unlike the kick path, the broadcast and navigation below run
                                // right after the deletion is requested, without waiting for its
                                // result.
                                V2TIMManager.getConversationManager().deleteConversation("group_" + groupInfo1.getGroupID(), new V2TIMCallback() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        Log.i("删除会话", "onError");
                                    }

                                    @Override
                                    public void onSuccess() {
                                        Log.i("删除会话", "onSuccess");
                                    }
                                });
                                Intent notifyIntent = new Intent(GlobalParams.DELECYHUIHUA);
                                notifyIntent.putExtra("qunid", groupInfo1.getGroupID());
                                TUIKit.getAppContext().sendBroadcast(notifyIntent);
                                Intent exit1 = new Intent(TUIKit.getAppContext(), MainTabActivity.class);
                                exit1.putExtra("fragment_id", 5);
                                startActivity(exit1);
                            }
                        }
                    });
                }
                // The superclass call comes after the handling above has been queued.
                super.onGroupDismissed(groupID, opUser);
            }
        });
    }


    //二次确认弹出
    private void initPwRefuses() {
        // Built once and reused. Each caller sets content_tv and, where needed, isexitQunliao
        // before calling showAtLocation.
        v_refuse = getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_refuse = new PopupWindow(v_refuse, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        pw_refuse.setFocusable(true);
        pw_refuse.setOutsideTouchable(false);
        // Gives the popup a background drawable, which lets the back key dismiss it on older
        // Android versions. setOutsideTouchable(false) keeps taps outside from closing it.
        pw_refuse.setBackgroundDrawable(new BitmapDrawable());

        content_tv = v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        refuse_cancel = v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        refuse_confirm = v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);

        refuse_cancel.setText("取消");
        refuse_confirm.setText("确定");
        refuse_cancel.setOnClickListener(pwOnclick);
        refuse_confirm.setOnClickListener(pwOnclick);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover an onCreate that stopped before the receivers were created.
        if (picReceivers != null) {
            unregisterReceiver(picReceivers);
        }
        if (picReceiverss != null) {
            unregisterReceiver(picReceiverss);
        }
    }

    View.OnClickListener pwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pw_refuse.dismiss();
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    // pw_refuse is shared by the exit confirmation and the receive-option notices.
                    // Only the exit row sets isexitQunliao to "Y"; setingRecvOpt1/2 reset it to "".
                    // When it is not "Y", confirm opens the system settings for this app.
                    if (isexitQunliao.equals("Y"))
                    {
                        // Leaving runs in three chained steps, each started from the previous
                        // success callback: SDK quitGroup, then local conversation deletion, then
                        // the server call in exitQun. If the deletion fails, only a log line
                        // follows: the server is not told and no EXIT_SUCCESS navigation happens.
                        V2TIMManager.getInstance().quitGroup(QunInfo.name, new V2TIMCallback() {
                            @Override
                            public void onError(int code, String desc) {
                                ToastUtil.showToast(QunDetailsActivity.this,"退群失败");
                            }

                            @Override
                            public void onSuccess() {
                                V2TIMManager.getConversationManager().deleteConversation("group_" + QunInfo.name, new V2TIMCallback() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        Log.i("删除会话ssss","onError");
                                    }

                                    @Override
                                    public void onSuccess() {
                                        Log.i("删除会话sssss","onSuccess");
                                        new Thread(exitQun).start();
                                    }
                                });
                            }
                        });
                    }else {
                        Intent mIntent = new Intent();
                        // Picks the settings screen by API level. From API 26 up, and in the
                        // oldest branch, FLAG_ACTIVITY_NEW_TASK is added and the app details page
                        // is opened with a package URI. API 21 to 25 open the notification
                        // settings with package and uid extras. API 19 uses a "package:" URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // android 8.0引导
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            mIntent.setData(Uri.fromParts("package", getPackageName(), null));

                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // android 5.0-7.0
                            mIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            mIntent.putExtra("app_package", getPackageName());
                            mIntent.putExtra("app_uid", getApplicationInfo().uid);
                        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                            // android 4.4
                            mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                            mIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            mIntent.setData(Uri.parse("package:" + getPackageName()));
                        } else {
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                                mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                mIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                                mIntent.setAction(Intent.ACTION_VIEW);
                                mIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                                mIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                            }
                        }
                        QunDetailsActivity.this.startActivity(mIntent);
                    }

                    // Closes right after the leave request or the settings screen is started,
                    // before any result arrives.
                    pw_refuse.dismiss();
                    break;
            }
        }
    };



    //修改群名称
    private void initPwCancels() {
        // Popup for renaming the group. It reuses the pw_qungonggao layout, so
        // selectPictureOnclick sets its title before showing it.
        v_cancels = getLayoutInflater().inflate(R.layout.pw_qungonggao, null, false);
        pw_cancels = new PopupWindow(v_cancels, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        pw_cancels.setFocusable(true);
        pw_cancels.setOutsideTouchable(false);
        pw_cancels.setBackgroundDrawable(new BitmapDrawable());

        pw_qungonggao_title_tv = v_cancels.findViewById(R.id.pw_qungonggao_title_tv);
        pw_settingqunnicheng_ets = v_cancels.findViewById(R.id.pw_qungonggao_et);
        tv_pw_cancel_cancels = v_cancels.findViewById(R.id.pw_qungonggao_cancel_tv);
        tv_pw_cancel_confirms = v_cancels.findViewById(R.id.pw_qungonggao_confirm_tv);

        tv_pw_cancel_cancels.setOnClickListener(pwcancelOnclicks);
        tv_pw_cancel_confirms.setOnClickListener(pwcancelOnclicks);
    }
    View.OnClickListener pwcancelOnclicks = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_qungonggao_cancel_tv:
                    pw_cancels.dismiss();
                    break;
                case R.id.pw_qungonggao_confirm_tv:
                    // Only an empty name is rejected here. Unlike the name-card dialog, spaces and
                    // line breaks are passed to the SDK, and any SDK error is reported with the
                    // length-limit toast.
                    qunmingcheng = pw_settingqunnicheng_ets.getText().toString();
                    if (qunmingcheng.equals("")) {
                        ToastUtil.showToast(QunDetailsActivity.this, "请输入群名称");
                    } else {
                        // qunmingcheng must be set before updateQunnicheng. updatemingcheng reads
                        // it again later on its worker thread.
                        updateQunnicheng();
                        pw_cancels.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Renames in the SDK first. Only on success is the title updated, the server told through
     * updatemingcheng, and SEND_PIC broadcast.
     */
    private void updateQunnicheng() {
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(qunid);
        info.setGroupName(qunmingcheng);

        V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.i("修改群昵称", "onError" + code + desc);
                // Every SDK error, whatever its code, gets the same length-limit toast, and the
                // input is cleared.
                ToastUtil.showToast(QunDetailsActivity.this, "群名称超出限制字数");
                pw_settingqunnicheng_ets.setText("");
            }

            @Override
            public void onSuccess() {
                Log.i("修改群昵称", "onSuccess1");
                ToastUtil.showToast(QunDetailsActivity.this, "修改群名称成功");
                qun_details_name_tc.setText(qunmingcheng);
                new Thread(updatemingcheng).start();
                Intent intent = new Intent(GlobalParams.SEND_PIC);
                QunDetailsActivity.this.sendBroadcast(intent);
            }
        });

    }

    private void initPwUpdate() {
        v_selectp = getLayoutInflater().inflate(R.layout.pw_select_qunnichengandhead, null, false);
        pw_selectp = new PopupWindow(v_selectp, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        pw_selectp.setFocusable(true);
        pw_selectp.setOutsideTouchable(false);
        pw_selectp.setBackgroundDrawable(new BitmapDrawable());

        selectp_take = v_selectp.findViewById(R.id.pw_select_picture_take_tv);
        selectp_picture = v_selectp.findViewById(R.id.pw_select_picture_select_tv);
        selectp_cancel = v_selectp.findViewById(R.id.pw_select_picture_cancel_tv);

        selectp_take.setOnClickListener(selectPictureOnclick);
        selectp_picture.setOnClickListener(selectPictureOnclick);
        selectp_cancel.setOnClickListener(selectPictureOnclick);
    }

    View.OnClickListener selectPictureOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_select_picture_take_tv:
                    pw_qungonggao_title_tv.setText("修改群名称");
                    // The rename dialog opens only after getQunInfo has set qunname. While qunname
                    // is empty, the tap does nothing and pw_selectp stays open.
                    if (!qunname.equals("")) {
                        pw_settingqunnicheng_ets.setText(qunname);
                        // Puts the cursor after the prefilled name; for example, for "abc" the
                        // selection is set to 3.
                        pw_settingqunnicheng_ets.setSelection(pw_settingqunnicheng_ets.getText().toString().length());
                        pw_cancels.showAtLocation(v_cancels, Gravity.CENTER, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                        pw_selectp.dismiss();
                    }
                    break;
                case R.id.pw_select_picture_select_tv:

                    // Opens the gallery for one image with a square crop, no camera entry and no
                    // compression. The result arrives in onActivityResult under
                    // SELECT_PIC_FMZ_SUCCESS.
                    PictureSelector.create(QunDetailsActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(GlideEngine.createGlideEngine())
                            .theme(R.style.picture_default_style)
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                            .previewImage(true)// 是否可预览图片
                            .isCamera(false)// 是否显示拍照按钮
                            .isZoomAnim(true)// 图片列表点击 缩放效果
                            .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                            .enableCrop(true)// 是否裁剪
                            .withAspectRatio(1, 1)        // 裁剪比例
                            .compress(false)// 是否压缩
                            .forResult(SELECT_PIC_FMZ_SUCCESS);        //结果回调onActivityResult code
                    pw_selectp.dismiss();
                    break;
                case R.id.pw_select_picture_cancel_tv:
                    pw_selectp.dismiss();
                    break;
            }
        }
    };

    /**
     * Popup for the user's own name card in this group, prefilled from qunmingpian when it is
     * opened in onClick.
     */
    private void initPwCancel() {
        v_cancel = getLayoutInflater().inflate(R.layout.pw_settingqunnicheng, null, false);
        pw_cancel = new PopupWindow(v_cancel, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        pw_cancel.setFocusable(true);
        pw_cancel.setOutsideTouchable(false);
        pw_cancel.setBackgroundDrawable(new BitmapDrawable());

        pw_settingqunnicheng_et = v_cancel.findViewById(R.id.pw_settingqunnicheng_et);
        tv_pw_cancel_cancel = v_cancel.findViewById(R.id.pw_settingqunnicheng_cancel_tv);
        tv_pw_cancel_confirm = v_cancel.findViewById(R.id.pw_settingqunnicheng_confirm_tv);
        //屏蔽回车键
        pw_settingqunnicheng_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Consuming Enter keeps the field on one line. Every other key or action is left
                // to the default handling.
                if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });


        tv_pw_cancel_cancel.setOnClickListener(pwcancelOnclick);
        tv_pw_cancel_confirm.setOnClickListener(pwcancelOnclick);
    }

    View.OnClickListener pwcancelOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_settingqunnicheng_cancel_tv:
                    pw_cancel.dismiss();
                    break;
                case R.id.pw_settingqunnicheng_confirm_tv:
                    // qunmingcheng is shared with the group-rename flow and holds whichever text
                    // was last confirmed in either dialog.
                    qunmingcheng = pw_settingqunnicheng_et.getText().toString();
                    // Rejects any text with a line feed or a plain space; for example, "a b" gets
                    // the space toast and nothing is sent. Otherwise the server re-checks the
                    // permission before the SDK is touched.
                    if (qunmingcheng.contains("\n") || qunmingcheng.contains("\r\n")) {
                        ToastUtil.showToast(QunDetailsActivity.this, "群名片禁止输入换行，请重新修改");
                    } else {
                        if (qunmingcheng.contains(" ")) {
                            ToastUtil.showToast(QunDetailsActivity.this, "群名片禁止输入空格，请重新修改");
                        } else {
                            new Thread(isupdatequnnicheng).start();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Built on the main thread with the no-argument constructor, so it binds to the main looper
     * and every case below runs there. The worker Runnables use it to hand back their results. Any
     * exception in a case, such as a null reply field, is caught, logged, and the message is
     * dropped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // updateQunhead only posts this when list_one is non-null, but an empty name
                    // still counts as a failure here.
                    case GET_ONECLASSIFY_SUCCESS:// 图片上传成功
                        Log.i(" 上传图片成功", Urls.PICTURE_URL + list_one + ".....");
                        if (!list_one.equals("")) {
                            // The preview shows the local crop path imagePic, while the SDK gets
                            // the uploaded URL built from Urls.PICTURE_URL and list_one.
                            LoadImageUtils.loadImage(QunDetailsActivity.this,imagePic,qun_details_iv);
                            ToastUtil.showToast(QunDetailsActivity.this, "修改群头像成功");
                            //修改群头像
                            V2TIMGroupInfo info = new V2TIMGroupInfo();
                            info.setGroupID(qunid);
                            info.setFaceUrl(Urls.PICTURE_URL + list_one);
                            V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
                                @Override
                                public void onError(int code, String desc) {
                                    Log.i("修改群头像", "onError" + code + desc);
                                }

                                @Override
                                public void onSuccess() {
                                    Log.i("修改群头像", "onSuccess1");
                                    // The server record is updated only after the SDK has accepted
                                    // the new face URL.
                                    new Thread(getUpdateQunhead).start();
                                }
                            });
                        } else {
                            ToastUtil.showToast(QunDetailsActivity.this, "修改群头像失败");
                        }
                        break;
                    case GET_ONECLASSIFY_FALL:
                        ToastUtil.showToast(QunDetailsActivity.this, "修改群头像失败");
                        break;
                    case ISPDATE_MINPIAN:
                        // The server gives its permission answer as message text. Only the exact
                        // text 允许修改 lets the change go ahead; any other message is shown to the
                        // user unchanged.
                        if (isupdateminpian.getMsg().equals("允许修改")) {
                            V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = new V2TIMGroupMemberFullInfo();
                            // The member being changed is the current user, identified by the
                            // app's GlobalParams.pkid.
                            v2TIMGroupMemberFullInfo.setUserID(com.quanolin.zuozuojie.GlobalParams.pkid);
                            v2TIMGroupMemberFullInfo.setNameCard(qunmingcheng);
                            V2TIMManager.getGroupManager().setGroupMemberInfo(qunid, v2TIMGroupMemberFullInfo, new V2TIMCallback() {
                                @Override
                                public void onError(int code, String desc) {
                                    Log.i("修改昵称", "onError");
                                    ToastUtil.showToast(QunDetailsActivity.this, "群名片超出限制字数");
                                }

                                @Override
                                public void onSuccess() {
                                    isupday="Y";
                                    Log.i("修改昵称..", "onSuccess");
                                    ToastUtil.showToast(QunDetailsActivity.this, "修改成功");
                                    qun_details_qunnicheng_tv.setText(qunmingcheng);
                                    qunmingpian = qunmingcheng;
                                    // list is cleared before the member reload, because that
                                    // reload appends to it.
                                    list.clear();
                                    getQunChengyuanInfo();
                                    new Thread(updatenicheng).start();
                                    Intent intent = new Intent(GlobalParams.SEND_PIC);
                                    QunDetailsActivity.this.sendBroadcast(intent);


                                }
                            });
                        } else {
                            ToastUtil.showToast(QunDetailsActivity.this, isupdateminpian.getMsg());
                        }
                        // pw_cancel closes in both branches, even while the SDK request is still
                        // pending.
                        pw_cancel.dismiss();
                        break;
                    case ISPDATE_FALL:
                        pw_cancel.dismiss();
                        // isupdateminpian is null when the check threw before any reply arrived,
                        // hence the fallback text.
                        ToastUtil.showToast(QunDetailsActivity.this, isupdateminpian != null ? isupdateminpian.getMsg() : "修改失败");
                        break;
                    case UPDATENICHENGSUCCESS:
                        // Keeps qunname in step with the name the server accepted, so the next
                        // rename dialog and QungonggaoActivity get the new value.
                        qunname = qunmingcheng;
                        break;
                    case EXIT_SUCCESS:
                        ToastUtil.showToast(QunDetailsActivity.this, "退群成功");
                        // Broadcasts DELECYHUIHUA with the left group's id, then opens
                        // MainTabActivity with fragment_id 5.
                        Intent notifyIntent = new Intent(GlobalParams.DELECYHUIHUA);
                        notifyIntent.putExtra("qunid", QunInfo.name);
                        TUIKit.getAppContext().sendBroadcast(notifyIntent);
                        Intent exit = new Intent(TUIKit.getAppContext(), MainTabActivity.class);
                        exit.putExtra("fragment_id", 5);
                        startActivity(exit);
                        break;
                    case EXIT_FALL:
                        // exitQuns is set here, because exitQun posts EXIT_FALL only after a reply
                        // has arrived.
                        ToastUtil.showToast(QunDetailsActivity.this, exitQuns.getMsg());
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:// 网络不可用
                        ToastUtil.showToast(QunDetailsActivity.this, "网络不可用，请检查网络");
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: "+e.toString());
            }

        }
    };

    /**
     * 更新群资料头像
     */
    Runnable getUpdateQunhead = new Runnable() {
        @Override
        public void run() {
            try {
                // Most worker Runnables in this class start with this check and post
                // COMMON_CONNECT_NETWORK_FAILD instead of calling the server when offline.
                if (!NetWorkHelper.isNetworkAvailable(QunDetailsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("oooooooooo",list_one);
                        // The reply is only stored and no message is posted, so the user sees no
                        // result of this server update.
                        updatequnheads = myData.updatequnhead(qunid, list_one);
                }
            } catch (Exception e) {
                Log.v("修改群昵称", e.toString());
            }
        }
    };
    /**
     * 更新群名称
     */
    Runnable updatemingcheng = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(QunDetailsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.v("修改群昵称", qunid);
                    Log.v("修改群昵称", qunmingcheng);
                    // Sends the group id with the last confirmed name. A success flag of "Y" lets
                    // handler copy the name into qunname. An exception is only logged.
                    updatequnmingcheng = myData.updatequnnicheng(qunid, qunmingcheng);
                    if (updatequnmingcheng.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(UPDATENICHENGSUCCESS);
                    } else {
                        handler.sendEmptyMessage(UPDATENICHENGFALL);
                    }
                }
            } catch (Exception e) {
                Log.v("修改群昵称", e.toString());
            }
        }
    };
    /**
     * 退群聊
     */
    Runnable exitQun = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(QunDetailsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Runs only after the SDK quit and the conversation deletion have succeeded. A
                    // "Y" success flag leads to EXIT_SUCCESS, anything else to EXIT_FALL with the
                    // server message, and an exception posts nothing.
                    exitQuns = myData.exitQunlioao(qunid);
                    if (exitQuns.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(EXIT_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(EXIT_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("修改群昵称", e.toString());
            }
        }
    };

    /**
     * 更新自己的群名片
     */
    Runnable updatenicheng = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(QunDetailsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Mirrors the name card the SDK has just accepted. The reply is only stored.
                    updatequnnicheng = myData.updatequnchengyuanminpian(qunid, qunmingcheng);
                }
            } catch (Exception e) {
                Log.v("修改群昵称", e.toString());
            }
        }
    };


    /**
     * 验证修改群名片
     */
    Runnable isupdatequnnichengS = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(QunDetailsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("asasaqsa", qunid);
                    // Same server check as isupdatequnnicheng, but the reply goes to
                    // isupdateminpians for onClick. Its result codes are not handled by
                    // handleMessage. After an exception the field stays null, so the next tap on
                    // the name-card row starts the check again.
                    isupdateminpians = myData.isupdatequnmingpian(qunid);
                    if (isupdateminpians.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(ISPDATE_MINPIANS);
                    } else {
                        handler.sendEmptyMessage(ISPDATE_FALLS);
                    }
                }
            } catch (Exception e) {
                Log.v("删除群公告", e.toString());
                handler.sendEmptyMessage(ISPDATE_FALLS);
            }
        }
    };


    /**
     * 验证修改群名片
     */
    Runnable isupdatequnnicheng = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(QunDetailsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("asasaqsa", qunid);
                    // Runs after the user confirms a new name card, so the permission is checked
                    // again at save time. The ISPDATE_MINPIAN and ISPDATE_FALL cases read
                    // isupdateminpian.
                    isupdateminpian = myData.isupdatequnmingpian(qunid);
                    if (isupdateminpian.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(ISPDATE_MINPIAN);
                    } else {
                        handler.sendEmptyMessage(ISPDATE_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("删除群公告", e.toString());
                handler.sendEmptyMessage(ISPDATE_FALL);
            }
        }
    };

    /**
     * 上传群头像图片
     */
    Runnable updateQunhead = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(QunDetailsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Uploads every path collected in fmz_piclist and gets back one name. A null
                    // return or an exception leads to GET_ONECLASSIFY_FALL.
                    list_one = myData.chatupdateHead(fmz_piclist);
                    if (list_one != null) {
                        handler.sendEmptyMessage(GET_ONECLASSIFY_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_ONECLASSIFY_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 获取商品分类一级", e.toString());
                handler.sendEmptyMessage(GET_ONECLASSIFY_FALL);
            }
        }
    };


    /**
     * 全部禁言关闭
     */
    Runnable jinyanClose = new Runnable() {
        @Override
        public void run() {
            try {
                // Offline or failing calls are skipped with no message. The SDK mute state has
                // already changed by the time this runs.
                if (NetWorkHelper.isNetworkAvailable(QunDetailsActivity.this)) {
                    updatejkinyan = myData.updateJinyan(qunid, "Off");
                }
            } catch (Exception e) {
                Log.v("禁言", e.toString());
            }
        }
    };
    /**
     * 全部禁言开启
     */
    Runnable jinyanOpen = new Runnable() {
        @Override
        public void run() {
            try {
                if (NetWorkHelper.isNetworkAvailable(QunDetailsActivity.this)) {
                    // Mirror of jinyanClose, sending "On" after mute-all was switched on in the
                    // SDK.
                    updatejkinyan = myData.updateJinyan(qunid, "On");
                }
            } catch (Exception e) {
                Log.v("禁言", e.toString());
            }
        }
    };
    //逐个踢出被删除的群成员
    Runnable tiqun = new Runnable() {
        @Override
        public void run() {
            try {

                if (!NetWorkHelper.isNetworkAvailable(QunDetailsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("rrrrrrrr", qunid);
                    // Sends one server request per removed member id, in order. Only the last
                    // reply stays in tiqunS. An exception stops the loop for the remaining ids and
                    // is swallowed.
                    for(int i=0;i<deletedMemberIds.size();i++)
                    {
                        Log.i("rrrrrrrr", deletedMemberIds.get(i));
                        tiqunS = myData.tiqun(qunid, deletedMemberIds.get(i));
                    }
                }
            } catch (Exception e) {
            }
        }
    };

    //关闭全员禁言
    private void settingQunjuJinyan1() {
        // Turns mute-all off in the SDK. On success it sends a custom group message, broadcasts
        // SEND_PIC once that message is sent, and tells the server "Off" through jinyanClose.
        Log.i("全ssss局禁言..", "onError");
        final V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(qunid);
        info.setAllMuted(false);
        V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.i("全局禁言..", "onError" + code + desc);
            }

            @Override
            public void onSuccess() {
                Log.i("全局禁言关闭......", "onSuccess1");
                // The message body is the Gson JSON of an Account whose first field is "0" for the
                // off state; settingQunjuJinyan2 sends "1".
                Account account = new Account("0", "", "", 0, "", "");
                Gson gson = new Gson();
                String s = gson.toJson(account);
                Log.i("jsonString", s + "...");
                // UTF-8 is supported by every Java platform, so the empty-array fallback is not
                // expected to be sent.
                byte[] s1 = new byte[0];
                try {
                    s1 = s.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                V2TIMManager.getInstance().sendGroupCustomMessage(s1, qunid, 2, new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.i("发送..", "onError");
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        Log.i("发送..", "onSuccess");
                        Intent intent = new Intent(GlobalParams.SEND_PIC);
                        QunDetailsActivity.this.sendBroadcast(intent);
                    }
                });
                // Starts right after the send is requested, without waiting for the custom message
                // to succeed.
                new Thread(jinyanClose).start();
            }
        });
    }

    /**
     * Mirror of settingQunjuJinyan1 that turns mute-all on, sends an Account with "1" and starts
     * jinyanOpen.
     */
    private void settingQunjuJinyan2() {
        Log.i("全ssss局禁言..", "onError");
        final V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(qunid);
        info.setAllMuted(true);
        V2TIMManager.getGroupManager().setGroupInfo(info, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.i("全局禁言..", "onError" + code + desc);
            }

            @Override
            public void onSuccess() {
                Log.i("全局禁言开启......", "onSuccess1");
                // "1" marks the on state, matching setAllMuted(true) above.
                Account account = new Account("1", "", "", 0, "", "");
                Gson gson = new Gson();
                String s = gson.toJson(account);
                Log.i("jsonString", s + "...");
                byte[] s1 = new byte[0];
                try {
                    s1 = s.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                V2TIMManager.getInstance().sendGroupCustomMessage(s1, qunid, 2, new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.i("发送..", "onError");
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        Log.i("发送..", "onSuccess");
                        Intent intent = new Intent(GlobalParams.SEND_PIC);
                        QunDetailsActivity.this.sendBroadcast(intent);
                    }
                });
                new Thread(jinyanOpen).start();
            }
        });
    }

    /**
     * Sets receive option 0 for this group. On success it shows the off icon and opens pw_refuse
     * as a notice.
     */
    private void setingRecvOpt1() {
        V2TIMManager.getGroupManager().setReceiveMessageOpt(qunid, 0, new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                Log.i("设置onError", "onError");
            }

            @Override
            public void onSuccess() {
                qun_details_miandarao_iv.setImageResource(R.drawable.off);
                Log.i("屏蔽关闭onSuccess", "onSuccess.....");
                // Clearing the flag makes the popup's confirm button open system settings instead
                // of leaving the group.
                isexitQunliao = "";
                content_tv.setText("\"左左街\"若您想开启推送消息，请到系统设置--通知管理里面进行开启");
                pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            }
        });
    }

    /**
     * Sets receive option 2. On success it shows the on icon and the second notice text in the
     * same shared popup.
     */
    private void setingRecvOpt2() {
        V2TIMManager.getGroupManager().setReceiveMessageOpt(qunid, 2, new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                Log.i("屏蔽开启onError", "onError");
            }

            @Override
            public void onSuccess() {
                qun_details_miandarao_iv.setImageResource(R.drawable.on);
                Log.i("屏蔽开启onSuccess", "onSuccess");
                isexitQunliao = "";
                content_tv.setText("\"左左街\"想要屏蔽群聊消息通知，请前往APP通知栏里面配置关闭选项");
                pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            }
        });
    }

    private void initView() {
        titleview = (TitleView) findViewById(R.id.qun_details_titleview);
        titleview.setTitleText("详细信息");
        qun_details_iv = (ImageView) findViewById(R.id.qun_details_iv);
        qun_details_ivs = (ImageView) findViewById(R.id.qun_details_ivs);
        qun_details_name_tc = (TextView) findViewById(R.id.qun_details_name_tc);
        qun_details_numver_tv = (TextView) findViewById(R.id.qun_details_numver_tv);
        qun_details_numver_gv = (MyGridView) findViewById(R.id.qun_details_numver_gv);
        qun_details_jinyan_ll = findViewById(R.id.qun_details_jinyan_ll);
        qun_details_jinyan_iv = findViewById(R.id.qun_details_jinyan_iv);
        qun_details_miandarao_ll = findViewById(R.id.qun_details_miandarao_ll);
        qun_details_miandarao_iv = findViewById(R.id.qun_details_miandarao_iv);
        qun_details_pinbi_ll = (LinearLayout) findViewById(R.id.qun_details_pinbi_ll);
        qun_details_pinbi_iv = (ImageView) findViewById(R.id.qun_details_pinbi_iv);
        qun_details_zhiding_iv=findViewById(R.id.qun_details_zhiding_iv);
        qun_details_qunnicheng_ll = (LinearLayout) findViewById(R.id.qun_details_qunnicheng_ll);
        qun_details_qungonggao_ll = (LinearLayout) findViewById(R.id.qun_details_qungonggao_ll);
        qun_details_qunnicheng_tv = (TextView) findViewById(R.id.qun_details_qunnicheng_tv);
        qun_details_cy_ll = (LinearLayout) findViewById(R.id.qun_details_cy_ll);
        qun_details_exit_ll = (LinearLayout) findViewById(R.id.qun_details_exit_ll);
        qun_details_geren_ll = (LinearLayout) findViewById(R.id.qun_details_geren_ll);
        // The block switch is read from SharedPreferences through SPUtils under "quninfonumber".
        // The key holds no group id, so one value serves every group shown here, and the imported
        // GlobalParams.qunpinbi is set to Y or N to match.
        btSwitchState=(String) SPUtils.get(this, "quninfonumber", "off");
        Log.i("btSwitchState",""+btSwitchState);
        if (btSwitchState.equals("on")) {
            qun_details_pinbi_iv.setImageResource(R.drawable.on);
            btSwitch = true;
            GlobalParams.qunpinbi="Y";
        } else {
            qun_details_pinbi_iv.setImageResource(R.drawable.off);
            btSwitch = false;
            GlobalParams.qunpinbi="N";
        }
        listviewFooterEnd = getLayoutInflater().inflate(R.layout.common_bottom_end, null, false);

        qun_details_jinyan_iv.setOnClickListener(this);
        qun_details_miandarao_iv.setOnClickListener(this);
        qun_details_zhiding_iv.setOnClickListener(this);
        qun_details_qunnicheng_ll.setOnClickListener(this);
        qun_details_iv.setOnClickListener(this);
        qun_details_cy_ll.setOnClickListener(this);
        qun_details_qungonggao_ll.setOnClickListener(this);
        qun_details_name_tc.setOnClickListener(this);
        qun_details_exit_ll.setOnClickListener(this);
        qun_details_geren_ll.setOnClickListener(this);
        qun_details_pinbi_iv.setOnClickListener(this);
        //gridview 的点击事件 添加成员
        lvAdapter = new QundetailsLvAdapter(this);
        qun_details_numver_gv.setAdapter(lvAdapter);
        qun_details_numver_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The "+" cell is recognised by the faceUrl value "last", which is set on the
                // sentinel item in getQunChengyuanInfo.
                if (lvAdapter.getList().get(position).getFaceUrl().equals("last")) {
                    // Sets the imported GlobalParams.identity to 0 and opens member selection with
                    // request code 1, passing a GroupInfo that carries qunid and qunName.
                    GlobalParams.identity = 0;
                    Log.i("最后了", "最后了");
                    Intent intent = new Intent(QunDetailsActivity.this, StartGroupMemberSelectActivitys.class);
                    GroupInfo groupInfo = new GroupInfo();
                    groupInfo.setId(qunid);
                    groupInfo.setChatName(qunName);
                    intent.putExtra("groupInfo", groupInfo);
                    QunDetailsActivity.this.startActivityForResult(intent, 1);
                    //我的
                } else {
                    // A tap on the current user's own cell opens the own-profile screen. Any other
                    // member opens the other-member screen, with this user's role and the group
                    // id.
                    if (lvAdapter.getList().get(position).getUserId().equals(com.quanolin.zuozuojie.GlobalParams.pkid)) {
                        // It is started from the application context, which requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        Intent in = new Intent(ZuozuojieApplication.instance(), QunGenrenInfiZijiActivity.class);
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.putExtra("qunid", QunInfo.name);
                        ZuozuojieApplication.instance().startActivity(in);
                    } else {
                        Intent in = new Intent(ZuozuojieApplication.instance(), QunGerenDetailsInfoTarenActivity.class);
                        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.putExtra("id", lvAdapter.getList().get(position).getUserId());
                        in.putExtra("identity", identity);
                        in.putExtra("qunid", qunid);
                        ZuozuojieApplication.instance().startActivity(in);
                    }
                }
            }
        });

        // The pinned state is read synchronously from ConversationManagerKit, so the icon is right
        // before any SDK callback arrives.
        iszhiding= ConversationManagerKit.getInstance().isTop(qunid);
        Log.i("iszhiding",iszhiding+"...");
        if (iszhiding)
        {
            qun_details_zhiding_iv.setImageResource(R.drawable.on);
        }else {
            qun_details_zhiding_iv.setImageResource(R.drawable.off);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qun_details_qunnicheng_ll://群昵称
                try {

                    // isupdateminpians is filled by the isupdatequnnichengS thread started in
                    // onCreate. Until that call returns, or if it failed, the field is null and
                    // the catch below asks the user to retry and starts the check again.
                    if (isupdateminpians.getMsg().equals("允许修改")) {
                       // Prefills the current name card, which getQunChengyuanInfo or a successful
                       // edit stored in qunmingpian.
                       pw_settingqunnicheng_et.setText(qunmingpian);
                       pw_settingqunnicheng_et.setSelection(pw_settingqunnicheng_et.getText().toString().length());


                        pw_cancel.showAtLocation(v_cancel, Gravity.CENTER, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                    } else {
                        ToastUtil.showToast(this, isupdateminpians.getMsg());
                    }
                } catch (Exception e) {
                    Log.i("Exception", "onClick: " + e.toString());
                    ToastUtil.showToast(this, "请稍后再试");
                    if (isupdateminpians == null) {
                        new Thread(isupdatequnnichengS).start();
                    }
                }
                break;
            case R.id.qun_details_jinyan_iv://全部禁言
                // isAllMuted false means the group is muted, so this branch unmutes. The icon and
                // flag change at once, before the SDK answers.
                if (!isAllMuted) {
                    qun_details_jinyan_iv.setImageResource(R.drawable.off);
                    isAllMuted = true;
                    settingQunjuJinyan1();
                } else {
                    qun_details_jinyan_iv.setImageResource(R.drawable.on);
                    isAllMuted = false;
                    settingQunjuJinyan2();
                }
                break;
            case R.id.qun_details_miandarao_iv://消息免打扰
                Log.i("isRecvOpt", isRecvOpt + "..");
                // For example, when getQunInfo saw option 0, isRecvOpt is true, so the tap takes
                // the else branch and sets option 2.
                if (!isRecvOpt) {
                    isRecvOpt = true;
                    setingRecvOpt1();
                } else {
                    isRecvOpt = false;
                    setingRecvOpt2();
                }
                break;
            case R.id.qun_details_zhiding_iv://置顶
                // Pinning is applied locally through ConversationManagerKit, with no server call.
                if (iszhiding)
                {
                    qun_details_zhiding_iv.setImageResource(R.drawable.off);
                    ConversationManagerKit.getInstance().setConversationTop(qunid,false);
                    iszhiding=false;
                }else {
                    qun_details_zhiding_iv.setImageResource(R.drawable.on);
                    ConversationManagerKit.getInstance().setConversationTop(qunid,true);
                    iszhiding=true;
                }
                break;
            case R.id.qun_details_iv:
                ArrayList<String> po = new ArrayList<String>();
                // Shows the freshly picked local image if there is one, otherwise the SDK face
                // URL. The viewer gets a one-item list, starting at index 0.
                if (imagePic.equals(""))
                {
                    po.add(qunHead);
                }else {
                    po.add(imagePic);
                }
                Intent inte = new Intent(this, ImagePagerActivityssss.class);
                inte.putExtra("image_index", 0);
                inte.putExtra("nohttp", "nohttp");
                inte.putStringArrayListExtra("image_urls", po);
                startActivity(inte);
                break;
            case R.id.qun_details_pinbi_iv:
                // Each tap writes the new value to the preference at once, so the next initView
                // reads it back.
                if (btSwitch==false) {
                    SPUtils.put(QunDetailsActivity.this, "quninfonumber", "on");
                    qun_details_pinbi_iv.setImageResource(R.drawable.on);
                    btSwitch = true;
                    GlobalParams.qunpinbi="Y";
                } else if (btSwitch==true) {
                    SPUtils.put(QunDetailsActivity.this, "quninfonumber", "off");
                    qun_details_pinbi_iv.setImageResource(R.drawable.off);
                    btSwitch = false;
                    GlobalParams.qunpinbi="N";
                }
                break;
            case R.id.qun_details_cy_ll:
                Intent intent = new Intent(QunDetailsActivity.this, QunchengyuanActivity.class);
                intent.putExtra("qunid", qunid);
                intent.putExtra("identity", identity);
                QunDetailsActivity.this.startActivity(intent);
                break;
            case R.id.qun_details_qungonggao_ll:
                Intent qungonggao = new Intent(QunDetailsActivity.this, QungonggaoActivity.class);
                qungonggao.putExtra("qunid", qunid);
                // qunmingcheng is empty unless a rename or a name-card edit was confirmed on this
                // screen.
                qungonggao.putExtra("qunname", qunname);
                qungonggao.putExtra("qunnicheng", qunmingcheng);
                QunDetailsActivity.this.startActivity(qungonggao);
                break;
            case R.id.qun_details_exit_ll://退出群聊
                // Marks pw_refuse's confirm button as the leave action, which pwOnclick checks.
                isexitQunliao="Y";
                content_tv.setText("确定要退出当前群聊吗？");
                pw_refuse.showAtLocation(v_refuse, Gravity.CENTER, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
                break;
            case R.id.qun_details_name_tc://修改群名称
                // Only admins and the owner get the pw_selectp choice between rename and a new
                // avatar. For anyone else the tap does nothing.
                if (identity == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN || identity==V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER) {
                    pw_selectp.showAtLocation(v_cancel, Gravity.CENTER, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                }
                break;
            case R.id.qun_details_geren_ll:
                Intent in = new Intent(ZuozuojieApplication.instance(), QunGenrenInfiZijiActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("qunid",QunInfo.name);
                ZuozuojieApplication.instance().startActivity(in);
                break;
        }
    }
    /**
     * Reloads the header and member grid. list is cleared first because getQunChengyuanInfo
     * appends to it.
     */
    private class updateQunzhu extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("ssssasdasdad", "ssssasdasdad");
            getQunInfo();
            list.clear();
            getQunChengyuanInfo();
        }
    }
    private updateQunzhu picReceiverss;
    private sendPicBroad picReceivers;
    /**
     * qunmingpian is the current name card, prefilled in pw_cancel. isexitQunliao selects
     * pw_refuse's confirm action. qunmingcheng is the text last confirmed in either name dialog.
     */
    private String qunmingpian="",isexitQunliao="",qunmingcheng="",isupday="";

    /**
     * Besides reloading like updateQunzhu, it removes the members listed in the "delect"
     * string-list extra on the server through tiqun. The extra is expected to be present, since
     * its size is read right away.
     */
    private class sendPicBroad extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("zasasasqwqwqw", "zzzzaaaaaaa");
            getQunInfo();
            list.clear();
            getQunChengyuanInfo();
            // The field is replaced, not merged, before tiqun starts, so the worker sees only this
            // broadcast's ids.
            deletedMemberIds = intent.getStringArrayListExtra("delect");
            Log.i("zasasasqwqwqw", "" + intent.getStringArrayListExtra("delect").size());
            new Thread(tiqun).start();
        }
    }

    //获取群资料
    private void getQunInfo() {
        //拉取最新群资料
        List<String> groupIDList = new ArrayList<>();
        groupIDList.add(qunid);
        // Requests a single group, so the loop normally runs once. onError only logs, leaving the
        // fields and views as they were.
        V2TIMManager.getGroupManager().getGroupsInfo(groupIDList, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onError(int code, String desc) {
                Log.i("onError", "onError");
            }

            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> groupResultList) {
                Map<String, V2TIMGroupInfo> groupInfoHashMap = new HashMap<>();
                for (V2TIMGroupInfoResult result : groupResultList) {
                    final V2TIMGroupInfo groupInfo = result.getGroupInfo();
                    qunHead = groupInfo.getFaceUrl();
                    qunname = groupInfo.getGroupName();
                    qunCoun = groupInfo.getMemberCount();
                    isAllMuted = groupInfo.isAllMuted();
                    RecvOpt = groupInfo.getRecvOpt();

                    // skipMemoryCache keeps Glide from serving the avatar out of its memory cache.
                    // default_commodity shows while loading and on error.
                    Glide.with(getApplicationContext()).load(qunHead).skipMemoryCache(true).placeholder(R.drawable.default_commodity).error(R.drawable.default_commodity).into(qun_details_iv);
                    qun_details_name_tc.setText(qunname);
                    qun_details_numver_tv.setText(qunCoun + "人");
                    // The icon shows the real state, on for muted, while isAllMuted stores the
                    // opposite. For example, a muted group sets isAllMuted to false, so the next
                    // tap in onClick unmutes.
                    if (isAllMuted) {
                        qun_details_jinyan_iv.setImageResource(R.drawable.on);
                        isAllMuted = false;
                    } else {
                        qun_details_jinyan_iv.setImageResource(R.drawable.off);
                        isAllMuted = true;
                    }
                    // Option 0 shows the off icon and sets isRecvOpt true, so the next tap
                    // switches to option 2. Any other option shows the on icon, and the next tap
                    // sets option 0.
                    if (RecvOpt == 0) {
                        qun_details_miandarao_iv.setImageResource(R.drawable.off);
                        isRecvOpt = true;
                    } else {
                        qun_details_miandarao_iv.setImageResource(R.drawable.on);
                        isRecvOpt = false;
                    }
                }
            }
        });
    }

    //群成员
    private long isEnd1 = 0;

    /**
     * Loads members page by page. isEnd1 is the cursor, and the code treats a returned next-seq of
     * 0 as the last page. After each page it calls itself again while the cursor is non-zero. Each
     * page appends to list and then refills the adapter with all of list, so the grid grows as
     * pages arrive.
     */
    private void getQunChengyuanInfo() {
        V2TIMManager.getGroupManager().getGroupMemberList(qunid, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, isEnd1,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                        Log.i("onSuccess", "onSuccess");
                        // Storing the cursor before the recursive call lets the next request
                        // continue after this page. Once a load finishes it is back at 0, so the
                        // next reload starts from the first page.
                        isEnd1 = v2TIMGroupMemberInfoResult.getNextSeq();
                        Log.i("获取群成员信息1", "onSuccess" + isEnd1);
                        // Becomes the "+" sentinel for admins. A new one is created for each page.
                        QunDetailsInfo info = new QunDetailsInfo();
                        for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                            QunDetailsInfo infos=new QunDetailsInfo();
                            V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i);
                            Log.i("getNickName",v2TIMGroupMemberFullInfo.getNickName()+"...");
                            Log.i("getNameCard",v2TIMGroupMemberFullInfo.getNameCard()+"...");
                            Log.i("getFaceUrl",v2TIMGroupMemberFullInfo.getFaceUrl()+"...");
                            Log.i("getUserID",v2TIMGroupMemberFullInfo.getUserID()+"...");
                            // The display name falls back from name card to nickname to userID.
                            // For example, an empty card and the nickname "abc" give "abc". If all
                            // three are empty, no name is set.
                            if (v2TIMGroupMemberFullInfo.getNameCard().length() > 0) {
                                infos.setNickName(v2TIMGroupMemberFullInfo.getNameCard());
                            } else if (v2TIMGroupMemberFullInfo.getNickName().length() > 0) {
                                infos.setNickName(v2TIMGroupMemberFullInfo.getNickName());
                            } else if (v2TIMGroupMemberFullInfo.getUserID().length() > 0) {
                                infos.setNickName(v2TIMGroupMemberFullInfo.getUserID());
                            }
                            List<String> userIDList = new ArrayList<>();
                            userIDList.add(v2TIMGroupMemberFullInfo.getUserID());
                            // The profile is fetched asynchronously for the face URL and written
                            // into infos later, after infos is already in list. onSuccess reads
                            // index 0 because exactly one id was requested.
                            V2TIMManager.getInstance().getUsersInfo(userIDList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
                                @Override
                                public void onError(int code, String desc) {
                                    Log.i("头像失败","....");
                                }

                                @Override
                                public void onSuccess(List<V2TIMUserFullInfo> infoResults) {
                                    Log.i("头像成功",infoResults.get(0).getFaceUrl()+"....");
                                    infos.setFaceUrl(infoResults.get(0).getFaceUrl());
                                }
                            });
                            infos.setUserId(v2TIMGroupMemberFullInfo.getUserID());
                            // head keeps the member-level face URL, while faceUrl receives the
                            // profile one from getUsersInfo.
                            infos.setHead(v2TIMGroupMemberFullInfo.getFaceUrl());
                            list.add(infos);
                            // Only the current user's entry sets identity, the name card and the
                            // mute row's visibility.
                            if (com.quanolin.zuozuojie.GlobalParams.pkid.equals(v2TIMGroupMemberFullInfo.getUserID())) {
                                identity = v2TIMGroupMemberFullInfo.getRole();
                                qunmingpian = v2TIMGroupMemberFullInfo.getNameCard();
                                qun_details_qunnicheng_tv.setText(v2TIMGroupMemberFullInfo.getNameCard());
                                if (v2TIMGroupMemberFullInfo.getRole()==V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN||v2TIMGroupMemberFullInfo.getRole()==V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER)
                                {
                                    qun_details_jinyan_ll.setVisibility(View.VISIBLE);
                                }else {
                                    qun_details_jinyan_ll.setVisibility(View.GONE);
                                }
                            }

                        }
                        Log.i("当前身份", "" + identity);
                        // qun_details_ivs is shown for admins and the owner and hidden for
                        // everyone else.
                        if (identity==V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN||identity==V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER)
                        {
                            qun_details_ivs.setVisibility(View.VISIBLE);
                        }else {
                            qun_details_ivs.setVisibility(View.GONE);
                        }

                        // Everyone except the owner gets the leave row. This block never hides the
                        // row once it is shown.
                        if (identity != V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER) {
                            qun_details_exit_ll.setVisibility(View.VISIBLE);
                        }
                        if (identity == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN || identity==V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER) {
                            //识别所有者，或管理者的情况下。（不管当前群成员数量如何）都显示"+"号
                            if (list.size() <= 9) {
                                // For example, with 5 members list has 5 entries, so the sentinel
                                // goes at index 5 and becomes the 6th cell. With 12 members it
                                // goes at index 9 and becomes the 10th cell, and members 10 to 12
                                // move after it.
                                info.setNickName("");
                                info.setFaceUrl("last");
                                info.setUserId("");
                                list.add(list.size(), info);
                            } else {
                                info.setNickName("");
                                info.setFaceUrl("last");
                                info.setUserId("");
                                list.add(9, info);
                            }
                        }

                        Log.i("wwwwwwwwwwww", "" + list.size());
                        // The adapter is refilled from the whole list on every page, not just from
                        // the new entries.
                        if (list.size() > 0) {
                            lvAdapter.clear();
                            lvAdapter.addSubList(list, identity);
                            lvAdapter.notifyDataSetChanged();
                        }
                        // Fetches the next page from this callback, so pages load one after
                        // another.
                        if (isEnd1 != 0) {
                            getQunChengyuanInfo();
                        } else {
                            //数据拉取完成，展示数据即可
                            Log.i("ssssssss", "" + list.size());
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.i("onError", "onError");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Log.i("resultCode", "" + resultCode);
            // getCutPath is used because cropping is enabled in the
            // picker. fmz_piclist is appended to, not replaced, so it keeps paths from earlier
            // picks in this activity.
            if (resultCode == RESULT_OK) {
                if (requestCode == SELECT_PIC_FMZ_SUCCESS) {
                    Log.v("提示", "选择封面照图片的回调");
                    List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is used, matching maxSelectNum(1).
                    String selectPath = obtainMultipleResult.get(0).getCutPath();
                    fmz_piclist.add(selectPath);
                    Log.i("selectPath", obtainMultipleResult.get(0).getCutPath());
                    // The upload starts only for a non-empty crop path. imagePic is set right
                    // after the worker starts, and the handler reads it when the upload reply
                    // arrives.
                    if (!obtainMultipleResult.get(0).getCutPath().equals("")) {
                        new Thread(updateQunhead).start();
                        imagePic=obtainMultipleResult.get(0).getCutPath();
                    }
                }
            }
        } catch (Exception e) {
            Log.v("提示", e.toString());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
            Log.i("onRestart", com.quanolin.zuozuojie.GlobalParams.isupdateHead+"  ...");
            // When the app's GlobalParams.isupdateHead is "Y", returning to this screen rebuilds
            // the member grid. The flag is not reset here.
            if (com.quanolin.zuozuojie.GlobalParams.isupdateHead.equals("Y")) {
                list.clear();
                getQunChengyuanInfo();
            }
    }
}
