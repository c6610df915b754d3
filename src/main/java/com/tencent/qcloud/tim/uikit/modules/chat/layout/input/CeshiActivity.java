/*
 * Lets the user pick local images and posts them, one after another, as image messages to the
 * group whose id is stored in the "QunInfo" preferences. onCreate loads the group id and name,
 * starts paging through the group member list to find the current user's display name for the push
 * text, and opens the image picker. onActivityResult copies the picker's static selection into
 * piclist and starts sendImage1. Each sendImageN sends entry N-1 and, on success, calls the next
 * method while more entries remain, with five steps at most. Each successful send broadcasts its
 * own action and resets shared GlobalParams fields.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.quanolin.zuozuojie.activity.CommonImageSelectedActivity;
import com.tencent.qcloud.tim.uikit.component.face.GlobalParams;
import com.quanolin.zuozuojie.imageselect.LoadImageAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class CeshiActivity extends Activity {


    /**
     * Paths of the chosen images in picker order; index 0 is sent by sendImage1 and index 4 by
     * sendImage5.
     */
    public List<String> piclist = new ArrayList<>();
    /**
     * Group id read from preferences in onCreate; used both to page the members and as the target
     * group of every send. It stays empty if the key is missing.
     */
    private String qunid = "";
    /**
     * Group name from the same preferences; when it is empty, the push title falls back to the
     * static QunInfo.qunid instead.
     */
    private String qunname = "";
    /**
     * The current user's display name in this group, set by getInfo; it prefixes every push
     * description and stays empty until a matching member has been found.
     */
    private String qunnicheng = "";
    /**
     * Paging cursor for getGroupMemberList: 0 asks for the first page, and after each page it
     * holds the returned next sequence, which is 0 again once no page remains.
     */
    private long isEnd1 = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceshi);

        // Missing keys yield empty strings, which are then passed on unchanged to the member
        // lookup and the sends.
        SharedPreferences spqun = getSharedPreferences("QunInfo", Context.MODE_PRIVATE);
        qunid = spqun.getString("qunid", "");//跟群的id，即qunid(和pkid是不一样的)
        qunname = spqun.getString("qunname", "");//群名称
        Log.i("qunid",qunid+"....");
        Log.i("qunname",qunname+"....");
        // Starts the member lookup asynchronously while the picker opens, so qunnicheng can still
        // be empty when the first image is sent.
        getInfo();

        // Its sendMessage body is empty, so any message handed to this handler has no effect.
        mMessageHandler = new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo messageInfo) {

            }
        };

        // Opens the image picker; both the "size" extra and LoadImageAdapter.imagesize set the
        // limit to 5, the same count as the chained send methods.
        Intent intent = new Intent(CeshiActivity.this, CommonImageSelectedActivity.class);
        intent.putExtra("size", 5);
        LoadImageAdapter.imagesize = 5;
        // The request code must match the check in onActivityResult.
        startActivityForResult(intent, GlobalParams.REQUEST_CODE_LOCAL);

    }

    /**
     * Fetches one page of members starting at isEnd1 and calls itself from the success callback
     * until the cursor comes back as 0, so pages are requested strictly one after another. onError
     * does nothing, which ends the paging and leaves qunnicheng as it was.
     */
    private void getInfo() {

        V2TIMManager.getGroupManager().getGroupMemberList(qunid, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, isEnd1, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                // This must be stored before the recursive call below, because getInfo reads
                // isEnd1 as the start of the next page.
                isEnd1 = v2TIMGroupMemberInfoResult.getNextSeq();
                Log.i("获取群成员信息","onSuccess"+isEnd1);
                for(int i=0;i<v2TIMGroupMemberInfoResult.getMemberInfoList().size();i++){
                    V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i);
                    Log.i("getAccount1sss", v2TIMGroupMemberFullInfo.getUserID());
                    // Only the entry whose user id equals GlobalParams.pkid sets qunnicheng; every
                    // other member is only logged.
                    if(v2TIMGroupMemberFullInfo.getUserID().equals(GlobalParams.pkid)){
                        // Takes the first non-empty value of name card, nickname and user id; for
                        // example, an empty card with nickname "x1" gives "x1".
                        if(v2TIMGroupMemberFullInfo.getNameCard().length()>0 ){
                            qunnicheng = v2TIMGroupMemberFullInfo.getNameCard();
                        }else if(v2TIMGroupMemberFullInfo.getNickName().length()>0){
                            qunnicheng = v2TIMGroupMemberFullInfo.getNickName();
                        }else if(v2TIMGroupMemberFullInfo.getUserID().length()>0){
                            qunnicheng = v2TIMGroupMemberFullInfo.getUserID();
                        }
                    }
                    Log.i("qunnicheng",""+qunnicheng);

                }
                // 还有下一页时继续拉取
                if(isEnd1 != 0){
                    getInfo();
                }

            }
            @Override
            public void onError(int i, String s) {
            }
        });


    }


    @Override
    protected void onRestart() {
        super.onRestart();
        //在onStart之前执行该方法，界面由不可见变为可见时执行，从onStop状态回到onStart状态
        Log.i("ssssssssssssssssss","onRestart");
        // Whenever the activity becomes visible again while piclist is still empty, for example
        // after leaving the picker without choosing anything, it closes itself.
        if(piclist.size()==0){
            Log.i("sss","ssssssss");
            finish();
        }
    }

    private Button ceshi_bt_ll;
    private InputLayout.MessageHandler mMessageHandler;


    //get 跳转回来的数据

    @Override//调用照片选择器时返回调用内容
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result carrying the local-pick request code is handled; any other
        // result leaves piclist as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == GlobalParams.REQUEST_CODE_LOCAL) {//选择了图片
                Log.i("sss", "有选择了图片的");
                // Cleared first so that a repeated result replaces the earlier selection instead
                // of appending to it.
                piclist.clear();
                // path is the shared static list itself, not a copy, so its entries must be copied
                // into piclist before the clear below empties it.
                List<String> path = LoadImageAdapter.mSelectedImage;//取出选择的所有图片
                piclist.addAll(path);
                LoadImageAdapter.mSelectedImage.clear();//将从相册选择的图片清空，不清空，下次调起相册时会在原有基础上显示上次选择的
                // With no paths selected, no send starts.
                if (piclist.size() > 0) {
                    Log.i("sss", "图片一共有" + piclist.size() + "张");
                    sendImage1();
                }
            }
        }
    }

    /**
     * Sends piclist entry 0 as an image message to group qunid and returns at once; the outcome
     * arrives in the callback. piclist must hold at least one path, or get(0) throws
     * IndexOutOfBoundsException.
     */
    private void sendImage1() {
        final V2TIMMessage[] v2TIMMessage = {V2TIMManager.getMessageManager().createImageMessage(piclist.get(0).toString())};
        // The push banner's title is the group name, or QunInfo.qunid when the name is empty; its
        // description is the sender's display name followed by ":[图片]".
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        if(!qunname.equals("")){
            v2TIMOfflinePushInfo.setTitle(qunname);
        }else{
            // This is the static QunInfo.qunid, a separate variable from this activity's qunid
            // field read from preferences.
            v2TIMOfflinePushInfo.setTitle(QunInfo.qunid);
        }
        v2TIMOfflinePushInfo.setDesc(qunnicheng + ":[图片]");
        // A null receiver with qunid as the group id makes this a group message; false means
        // delivery is not limited to online members, and the push info is used for offline ones.
        V2TIMManager.getMessageManager().sendMessage(
                v2TIMMessage[0], null, qunid, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        // 发送失败
                        Log.i("sss", "onError1"+desc);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // 发送成功
                        Log.i("发送图片", "onSuccess1");
                        // Each step has its own broadcast action, SEND_PIC1 to SEND_PIC5, so the
                        // images of one batch can be told apart by action.
                        Intent mintent = new Intent(GlobalParams.SEND_PIC1);
                        sendBroadcast(mintent);
                        // These shared static fields are reset after every successful image, not
                        // only after the last one.
                        GlobalParams.iszijisend = "Y";
                        GlobalParams.totalDy = 0;


                        int length = piclist.size();
                        // The chain only moves on after a success. With 3 paths, sendImage1
                        // succeeds and calls sendImage2, which calls sendImage3, whose size checks
                        // find no fourth path and stop. A failure at any step only logs. Sizes
                        // outside 2 to 5 stop here.
                        if (piclist.size() == 2) {
                            sendImage2();
                        }
                        if (piclist.size() == 3) {
                            sendImage2();
                        }
                        if (piclist.size() == 4) {
                            sendImage2();
                        }
                        if (piclist.size() == 5) {
                            sendImage2();
                        }

                    }

                    @Override
                    public void onProgress(int progress) {
                        Log.i("sss", progress+"...");
                    }
                });
        // finish() runs as soon as the send is queued, not after it succeeds, so the later steps
        // of the chain start from callbacks after the activity has been asked to close.
        finish();

    }

    private void sendImage2() {
        // Second path; reached only from sendImage1's success when piclist holds at least two
        // entries.
        final V2TIMMessage[] v2TIMMessage = {V2TIMManager.getMessageManager().createImageMessage(piclist.get(1).toString())};
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        if(!qunname.equals("")){
            v2TIMOfflinePushInfo.setTitle(qunname);
        }else{
            v2TIMOfflinePushInfo.setTitle(QunInfo.qunid);
        }
        v2TIMOfflinePushInfo.setDesc(qunnicheng + ":[图片]");
        V2TIMManager.getMessageManager().sendMessage(
                v2TIMMessage[0], null, qunid, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        // 发送失败
                        Log.i("sss", "onError2"+desc);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // 发送成功
                        Intent mintent = new Intent(GlobalParams.SEND_PIC2);
                        sendBroadcast(mintent);
                        GlobalParams.iszijisend = "Y";
                        GlobalParams.totalDy = 0;
                        Log.i("发送图片", "onSuccess2");

                        int length = piclist.size();
                        // Moves on to the third image for sizes 3 to 5.
                        if (piclist.size() == 3) {
                            sendImage3();
                        }
                        if (piclist.size() == 4) {
                            sendImage3();
                        }
                        if (piclist.size() == 5) {
                            sendImage3();
                        }

                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
        finish();

    }

    private void sendImage3() {
        // Third path; reached only after the second image was sent successfully.
        final V2TIMMessage[] v2TIMMessage = {V2TIMManager.getMessageManager().createImageMessage(piclist.get(2).toString())};
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        if(!qunname.equals("")){
            v2TIMOfflinePushInfo.setTitle(qunname);
        }else{
            v2TIMOfflinePushInfo.setTitle(QunInfo.qunid);
        }
        v2TIMOfflinePushInfo.setDesc(qunnicheng + ":[图片]");
        V2TIMManager.getMessageManager().sendMessage(
                v2TIMMessage[0], null, qunid, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        // 发送失败
                        Log.i("sss", "onError3"+desc);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // 发送成功
                        Intent mintent = new Intent(GlobalParams.SEND_PIC3);
                        sendBroadcast(mintent);
                        GlobalParams.iszijisend = "Y";
                        GlobalParams.totalDy = 0;
                        Log.i("发送图片", "onSuccess3");

                        int length = piclist.size();
                        // Moves on to the fourth image for sizes 4 and 5.
                        if (piclist.size() == 4) {
                            sendImage4();
                        }
                        if (piclist.size() == 5) {
                            sendImage4();
                        }

                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
        finish();

    }
    private void sendImage4() {
        // Fourth path; its error log uses the same "onError3" text as sendImage3 and sendImage5,
        // so that text alone does not show which step failed.
        final V2TIMMessage[] v2TIMMessage = {V2TIMManager.getMessageManager().createImageMessage(piclist.get(3).toString())};
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        if(!qunname.equals("")){
            v2TIMOfflinePushInfo.setTitle(qunname);
        }else{
            v2TIMOfflinePushInfo.setTitle(QunInfo.qunid);
        }
        v2TIMOfflinePushInfo.setDesc(qunnicheng + ":[图片]");
        V2TIMManager.getMessageManager().sendMessage(
                v2TIMMessage[0], null, qunid, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        // 发送失败
                        Log.i("sss", "onError3"+desc);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // 发送成功
                        Intent mintent = new Intent(GlobalParams.SEND_PIC4);
                        sendBroadcast(mintent);
                        GlobalParams.iszijisend = "Y";
                        GlobalParams.totalDy = 0;
                        Log.i("发送图片", "onSuccess4");

                        int length = piclist.size();
                        // Only a five-image selection gets to sendImage5.
                        if (piclist.size() == 5) {
                            sendImage5();
                        }

                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
        finish();

    }
    private void sendImage5() {
        // Fifth and last path; its success callback starts no further send, so the chain always
        // ends here.
        final V2TIMMessage[] v2TIMMessage = {V2TIMManager.getMessageManager().createImageMessage(piclist.get(4).toString())};
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        if(!qunname.equals("")){
            v2TIMOfflinePushInfo.setTitle(qunname);
        }else{
            v2TIMOfflinePushInfo.setTitle(QunInfo.qunid);
        }
        v2TIMOfflinePushInfo.setDesc(qunnicheng + ":[图片]");
        V2TIMManager.getMessageManager().sendMessage(
                v2TIMMessage[0], null, qunid, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        // 发送失败
                        Log.i("sss", "onError3"+desc);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        // 发送成功
                        Intent mintent = new Intent(GlobalParams.SEND_PIC5);
                        sendBroadcast(mintent);
                        GlobalParams.iszijisend = "Y";
                        GlobalParams.totalDy = 0;
                        Log.i("发送图片", "onSuccess5");

                        int length = piclist.size();

                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
        finish();

    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                int msgWhat = msg.what;

            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Empties whatever remains in the shared static selection, for example when the activity
        // is destroyed before onActivityResult copied and cleared it.
        super.onDestroy();
        //当前活动destroy（摧毁）的时候执行代码
        if (LoadImageAdapter.mSelectedImage.size() != 0)
            LoadImageAdapter.mSelectedImage.clear();
    }
}
