/*
 * Captures one photo and passes it on to a drawing screen, and can also crop, doodle and send a
 * picture to the current group. onCreate starts paging through the group's members to find the
 * user's own display name and opens the camera at once. The camera result hands the photo to
 * TuyaActivits and closes this screen. A doodle result either goes to cropping, which returns here
 * to reopen the doodle editor, or is saved without sending, or is sent as an image message. Static
 * flags in DouPeizhi and GlobalParams choose between these paths.
 */
package com.quanolin.zuozuojie.helper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.hzw.doodle.DoodleActivity;
import cn.hzw.doodle.DoodleParams;
import cn.hzw.doodle.DouPeizhi;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.quanolin.zuozuojie.QunInfo;
import com.quanolin.zuozuojie.activity.CommonActivity;
import com.quanolin.zuozuojie.util.GlideEngine;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.face.GlobalParams;
import com.tencent.qcloud.tim.uikit.component.photoview.TuyaActivits;

import java.io.File;
import java.util.List;

public class PaizhaoActviity extends CommonActivity {
    private File file;
    public String baby_url="";
    private LinearLayout paizhao_ll;
    private String qunnicheng="";//成员群昵称
    /**
     * Paging cursor for the member list. It starts at 0 for the first page and then holds the
     * next-page sequence returned by the SDK.
     */
    private long isEnd1=0;
    /**
     * Request codes for the three screens this activity waits on: doodle editor, camera and crop.
     */
    public static final int REQ_CODE_DOODLE = 101;
    private static final int REQUEST_CAMERA = 11;
    private static final int SHZ_PLAYPHOTO_CUT_SUCCESSS = 103;
    /**
     * ishuidiao becomes "Y" once a camera result arrives, and the delayed restart check reads it.
     */
    private String path1="",ishuidiao="",istuya="";
    /**
     * Target uri the crop screen writes to. cropPhoto sets it, and the crop result branch reads it
     * back.
     */
    private Uri mCutUri;
    /**
     * Image path returned by the doodle editor, used by both the crop and the send steps.
     */
    private String path="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The name lookup is asynchronous and runs alongside the camera, so qunnicheng stays empty
        // until a page containing the user has arrived.
        getInfo();
        useCamera();
        Log.i("onCreate","onCreate");
    }

    private void getInfo() {
        // Fetches one page starting at cursor isEnd1. Each successful page calls getInfo again
        // until the SDK returns 0, and an error ends the paging with no further action.
        V2TIMManager.getGroupManager().getGroupMemberList(QunInfo.name, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL , isEnd1, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                isEnd1 = v2TIMGroupMemberInfoResult.getNextSeq();//下一页的序号，为0时已取完
                Log.i("获取群成员信息.....","onSuccess"+isEnd1);
                for(int i =0;i<v2TIMGroupMemberInfoResult.getMemberInfoList().size();i++){
                    V2TIMGroupMemberFullInfo memberFullInfo = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i);
                    Log.i("getAccount1sss",memberFullInfo.getUserID());
                    // Only the entry whose id equals GlobalParams.pkid is used. It prefers the
                    // group name card, then the nickname, then the user id, so a card "" with
                    // nickname "B" gives "B".
                    if(memberFullInfo.getUserID().equals(GlobalParams.pkid)){
                        //自己的群昵称
                        if(memberFullInfo.getNameCard().length()>0){
                            qunnicheng = memberFullInfo.getNameCard();
                        }else if(memberFullInfo.getNickName().length()>0){
                            qunnicheng = memberFullInfo.getNickName();
                        }else if(memberFullInfo.getUserID().length()>0){
                            qunnicheng = memberFullInfo.getUserID();
                        }
                    }
                    Log.i("qunnicheng",""+qunnicheng);
                }
                // A next sequence of 0 means every page has been read.
                if(isEnd1!=0)
                {
                    getInfo();
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    private void useCamera() {
        Log.v("开始拍照拉","开始拍照拉");
        // On Android 10 and above the selector's Android Q transform is enabled, and
        // onActivityResult reads its output through getAndroidQToPath.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
            PictureSelector.create(PaizhaoActviity.this)
                    .openCamera(PictureMimeType.ofImage()).
                    isAndroidQTransform(true).
                    imageEngine(GlideEngine.createGlideEngine())
                    .forResult(
                            REQUEST_CAMERA);
        }else{
            PictureSelector.create(PaizhaoActviity.this)
                    .openCamera(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera branch: only the first item of the result list is used.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA) {
            Log.v("开始拍照拉..","回调");
            ishuidiao="Y";
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                path1 = result.get(0).getAndroidQToPath();
                Log.i("video_path", result.get(0).getAndroidQToPath() + "..");
            }else{
                path1 = result.get(0).getPath();
                Log.i("video_path", result.get(0).getPath() + "..");
            }
            // An empty path leaves this screen open. Otherwise it closes and opens TuyaActivits
            // with the photo under the "sdcard" extra, so this flow ends here.
            if(!path1.equals(""))
            {
                finish();
                Intent intent1 = new Intent(PaizhaoActviity.this,
                        TuyaActivits.class);
                intent1.putExtra("sdcard",path1);
                startActivity(intent1);
            }
        }
        // Doodle result: a null intent is ignored even when the result code is OK.
        if (requestCode == REQ_CODE_DOODLE) {
            if (data == null) {
                return;
            }
            if (resultCode == RESULT_OK) {
                path = data.getStringExtra("key_image_path");
                // When cropping is requested, the doodled file is shared through the FileProvider
                // authority made of the package name plus ".fileProvider". This lets the crop
                // screen read it, and the crop result reopens the editor.
                if(DouPeizhi.iscaijian.equals("Y")) {
                    File file = new File(path);
                    String authority = getApplicationContext().getPackageName()+".fileProvider";
                    Uri uri = FileProvider.getUriForFile(this, authority, file);
                    cropPhoto(uri);
                }else if (!TextUtils.isEmpty(path)) {//普通涂鸦
                    // issava "Y" means save only, so the screen shows a toast and closes without
                    // sending.
                    if(DouPeizhi.issava.equals("Y"))//保存不发送
                    {
                        Toast.makeText(PaizhaoActviity.this,"保存成功",Toast.LENGTH_SHORT).show();
                        paizhao_ll.setVisibility(View.GONE);
                        finish();
                    }else{
                       paizhao_ll.setVisibility(View.VISIBLE);
                       sendImage1();
                    }
                }
            }
        }
        // Crop result: reopens the doodle editor full screen on the cropped file with a red brush
        // of size 6. This branch does not check the result code.
        if (requestCode == SHZ_PLAYPHOTO_CUT_SUCCESSS) {
            Log.i("裁剪后", mCutUri+"......"+mCutUri.getPath());

            DoodleParams params = new DoodleParams();
            params.mIsFullScreen = true;
            params.mImagePath = mCutUri.getPath();
            params.mPaintUnitSize = 6;
            params.mPaintColor = Color.RED;
            params.mSupportScaleItem = true;
            DoodleActivity.startActivityForResult(this, params, REQ_CODE_DOODLE);
        }
    }
    /**
     * Builds the platform crop intent with read and write grants, JPEG output and no inline bitmap
     * data. The output is a new file named by the current time in milliseconds plus ".jpeg" under
     * GlobalParams.PHOTO_SAVE_PATHsSS.
     */
    private void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("scale", true);
        // 不开启人脸识别
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//裁剪后的格式
        intent.putExtra("return-data", false);
        mCutUri = Uri.fromFile(new File(GlobalParams.PHOTO_SAVE_PATHsSS, System.currentTimeMillis()+".jpeg")); // 保存路径//本地剪切后图片绝对路径
        intent.putExtra("output", mCutUri); // 保存路径
        startActivityForResult(intent, SHZ_PLAYPHOTO_CUT_SUCCESSS);
    }

    /**
     * Sends the image at path to group QunInfo.name. Success and failure both broadcast
     * GlobalParams.SEND_PIC and close the screen, but only success sets GlobalParams.iszijisend to
     * "Y".
     */
    private void sendImage1() {
        V2TIMMessage msg = V2TIMManager.getMessageManager().createImageMessage(path);
        //构造离线推送信息
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        //会话内离线推送标题，配置以后终端可以直接使用这个标题进行显示
        if(!QunInfo.names.equals("")) {
            // The group's display name is used when it is set; otherwise the title falls back to
            // the uikit's QunInfo.qunid.
            v2TIMOfflinePushInfo.setTitle(QunInfo.names);
        }else{
            v2TIMOfflinePushInfo.setTitle(com.tencent.qcloud.tim.uikit.modules.chat.layout.input.QunInfo.qunid);
        }

        /**
         * 会话内离线推送内容，配置以后终端可以直接使用这个内容进行显示
         */
        v2TIMOfflinePushInfo.setDesc(qunnicheng+":[图片]");
        // A null receiver with a group id sends to that group, at default priority and not
        // online-only, carrying the push info built above.
        V2TIMManager.getMessageManager().sendMessage(msg, null, QunInfo.name,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        //发送方收到发送成功的回调
                        GlobalParams.iszijisend="Y";
                        Log.i("发送图片","onSuccess1");
                        Intent intentstart = new Intent(GlobalParams.SEND_PIC);
                        sendBroadcast(intentstart);
                        finish();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        //发送方收到发送失败的回调
                        Log.i("sss","onError1"+desc);
                        Intent intentstart = new Intent(GlobalParams.SEND_PIC);
                        sendBroadcast(intentstart);
                        finish();
                    }

                    @Override
                    public void onProgress(int progress) {
                        //图片等富媒体消息会有进度信息
                        Log.i("sss",progress+"...");
                    }
                });
    }
    /**
     * Handles the check posted by onRestart. It closes the screen when no camera result has
     * arrived. When istuya is "Y", it closes unless DouPeizhi.issend is "Y". Exceptions are only
     * logged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if(msg.what==1001) {
                    Log.i("onRestart","onRestart"+ishuidiao+".");
                    if(ishuidiao.equals(""))
                    {
                        finish();
                    }else{
                        if(istuya.equals("Y")) {
                            if (!DouPeizhi.issend.equals("Y")) {
                                finish();
                            }
                        }

                    }
                }
            }catch (Exception e)
            {
                Log.i("Exception", "handleMessage: "+e.toString());
            }
        }
    };
    @Override
    protected void onRestart() {
        super.onRestart();
        // The 500 ms delay gives onActivityResult, which Android delivers after onRestart, time to
        // set ishuidiao before the check runs.
        handler.sendEmptyMessageDelayed(1001, 500);
    }
}
