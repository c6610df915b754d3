/*
 * Opens images passed in one intent extra in the doodle editor, then, steered by static DouPeizhi
 * flags read after editing, either crops the edited image and reopens it for drawing, reports it
 * saved, or sends it as a group image message through the IM SDK. Control moves through activity
 * results: the doodle result (101) may start a crop (103), and the crop result restarts the editor
 * under 101, so one image can loop through crop and redraw before reaching the save or send
 * branch. mCutUri carries the crop output across that round trip and is kept in the saved-state
 * bundle. The sendPic methods form a chain, each starting the next on success while the next path
 * is non-empty.
 */
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import cn.hzw.doodle.DoodleActivity;
import cn.hzw.doodle.DoodleParams;
import cn.hzw.doodle.DouPeizhi;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.GlobalParams;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.QunInfo;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TuyaActivitss extends AppCompatActivity{
    /**
     * Full-screen popup with send, save and cancel entries, built once in initPwSelectPicture.
     */
    private PopupWindow pw_selectp;
    private TextView selectp_send,selectp_cancel,selectp_sava;
    private View v_selectp;
    /**
     * Holds the raw extra until onCreate splits it; an empty string yields no images and no editor
     * launch.
     */
    private String sdcard="";
    private int pic_type=1;
    /**
     * path1 receives the editor's output file for the first image and is what sendPic1 uploads and
     * later deletes; pathN feeds sendPicN, and an empty path3, path4 or path5 stops the send chain
     * before that step.
     */
    private String path1="",path2="",path3="",path4="",path5="";//图片路径
    private static final int SHZ_PLAYPHOTO_CUT_SUCCESSS = 103;//裁剪完成，进入图涂
    /**
     * Ordered image paths; index n-1 is opened by tuyaN, so tuyaN needs at least n entries or
     * pic.get throws IndexOutOfBoundsException.
     */
    private List<String> pic=new ArrayList<>();
    private Uri mCutUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the crop target so a crop result delivered after the activity is recreated
            // still knows which file to reopen.
            mCutUri = savedInstanceState.getParcelable("mCutUri");
        }
        setContentView(R.layout.activity_tuya_activits);
        initPwSelectPicture();
        sdcard=getIntent().getStringExtra("sdcard");
        Log.i("sdcard",sdcard);
        // These flags are static, so values left from an earlier session would otherwise still
        // steer onRestart and onActivityResult; clearing them makes every branch start from the
        // not-Y case.
        DouPeizhi.isccancel="";
        DouPeizhi.iscaijian="";
        DouPeizhi.issend="";
        DouPeizhi.issava="";

        if(!sdcard.equals("")){//sdcard:图片路径，以|分隔
            // The bar is escaped because split takes a regex, where a bare | matches the empty
            // string and would split between every character; "a.jpg|b.jpg" gives ["a.jpg",
            // "b.jpg"].
            String[] str=sdcard.split("\\|");
            for (int i = 0; i <str.length ; i++) {
                pic.add(str[i]);
            }
        }
        // Only the first image is opened here; later entries are reached only through tuya2 to
        // tuya5.
        if(pic.size()!=0){
            tuya1();//第一张图片直接进入涂鸦
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("DouPeizhi.iscaijian",DouPeizhi.iscaijian+"...."+DouPeizhi.issend+"      ");
        // With either flag at Y the activity stays open to take the crop or editor result;
        // otherwise returning to it closes it.
        if(DouPeizhi.iscaijian.equals("Y")||DouPeizhi.issend.equals("Y")){

        }else{
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the restore in onCreate can hand the crop output back to the 103 branch.
        outState.putParcelable("mCutUri", mCutUri);
    }

    private void initPwSelectPicture() {
        v_selectp = getLayoutInflater().inflate(R.layout.pw_sava_pics, null, false);
        pw_selectp = new PopupWindow(v_selectp, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pw_selectp.setFocusable(true);
        pw_selectp.setOutsideTouchable(false);
        pw_selectp.setBackgroundDrawable(new BitmapDrawable());
        selectp_send = (TextView) v_selectp.findViewById(R.id.pw_select_picture_take_tv);
        selectp_sava = (TextView) v_selectp.findViewById(R.id.pw_select_picture_select_tv);
        selectp_cancel = (TextView) v_selectp.findViewById(R.id.pw_select_picture_cancel_tv);

        selectp_send.setOnClickListener(selectPictureOnclick);
        selectp_sava.setOnClickListener(selectPictureOnclick);
        selectp_cancel.setOnClickListener(selectPictureOnclick);

    }

    View.OnClickListener selectPictureOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All three branches do the same thing, dismissing the popup; none of them starts a
            // send or save.
            int id = v.getId();
            if (id == R.id.pw_select_picture_take_tv) {//发送
                pw_selectp.dismiss();
            } else if (id == R.id.pw_select_picture_select_tv) {//保存
                pw_selectp.dismiss();
            } else if (id == R.id.pw_select_picture_cancel_tv) {//取消
                pw_selectp.dismiss();
            }
        }
    };

    /**
     * One code per tuya method, 101 for the first image through 105 for the fifth.
     */
    public static final int REQ_CODE_DOODLE1 = 101,REQ_CODE_DOODLE2 = 102,REQ_CODE_DOODLE3 = 103,
            REQ_CODE_DOODLE4 = 104,REQ_CODE_DOODLE5 = 105;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_DOODLE1 && resultCode == RESULT_OK) {//图涂完成后
            // path1 now points at the editor's output file, not at the original entry in pic.
            path1 = data.getStringExtra("key_image_path");
            Log.i("path1",path1);
            // Crop takes priority over save and send: while iscaijian is Y the other checks are
            // skipped, and they run only when the cropped and redrawn image comes back through
            // this branch.
            if (DouPeizhi.iscaijian.equals("Y")){

                File fl=new File(path1);
                // The authority is the package name plus .fileProvider and must match a
                // FileProvider declared for the app, or getUriForFile throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(TuyaActivitss.this, getApplicationContext().getPackageName()+".fileProvider", fl);
                cropPhoto(uri);
            }else{
                // An empty path leaves nothing to save or send, so the result is dropped and the
                // activity stays as it is.
                if (!TextUtils.isEmpty(path1)){
                    if (DouPeizhi.issava.equals("Y")){
                        Toast.makeText(this,"\u4fdd\u5b58\u6210\u529f",Toast.LENGTH_LONG).show();
                        // Broadcast under GlobalParams.SAVAEDITPIC so other parts of the app can
                        // react to the saved edit before this screen closes.
                        Intent intent = new Intent(GlobalParams.SAVAEDITPIC);
                        sendBroadcast(intent);
                        finish();
                    }else{
                        // Without save or crop, the edited image goes straight to the group chat.
                        sendPic1();
                    }
                }
            }
        }
        // This code equals REQ_CODE_DOODLE3, so any successful result with 103 lands here. The
        // cropped file at mCutUri is reopened for doodling.
        if(requestCode==SHZ_PLAYPHOTO_CUT_SUCCESSS && resultCode == RESULT_OK){//裁剪完成
            Log.i("\u88c1\u526a\u540e",mCutUri+"......"+mCutUri.getPath());
            DoodleParams params = new DoodleParams();
            // 是否是全屏
            params.mIsFullScreen = true;
            // getPath yields a plain filesystem path because mCutUri was built with Uri.fromFile
            // in cropPhoto.
            params.mImagePath = mCutUri.getPath();
            // 初始画笔的大小
            params.mPaintUnitSize = 6;
            // 画笔颜色
            params.mPaintColor = Color.RED;
            // 是否支持缩放涂鸦功能
            params.mSupportScaleItem = true;
            // Reusing REQ_CODE_DOODLE1 routes the next result back into its branch, so a
            // cropped and redrawn image goes through the same crop, save or send checks again.
            DoodleActivity.startActivityForResult(TuyaActivitss.this, params, REQ_CODE_DOODLE1);
            // The editor now works on the cropped copy, so the earlier edited file at path1 is
            // removed; the crop output itself stays on disk.
            FileUtil.deleteFile(path1);
        }
    }
    private void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Both grants are needed: the crop screen reads the input URI and writes into the output
        // URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 读取Uri时，添加的flag
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // 写入Uri时，添加的flag
        intent.setDataAndType(uri, "image/*"); // 设置要读取的Uri数据，并指定文件类型
        intent.putExtra("scale", true); // 支持缩放
        intent.putExtra("noFaceDetection", true); // 不使用人脸识别
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 返回数据格式
        // 设置为不返回数据(Bitmap)
        intent.putExtra("return-data", false);
        // Named by the current millisecond count, so crops started at different milliseconds never
        // overwrite each other.
        File file = new File(GlobalParams.PHOTO_SAVE_PATHsSS, System.currentTimeMillis() + ".jpeg");
        // The save directory may not exist yet; mkdirs creates it and any missing parents.
        file.getParentFile().mkdirs();
        // Kept as a file URI for this activity's own later use, while the crop screen gets the
        // content URI below.
        mCutUri = Uri.fromFile(file); // 图片输出地址
        Uri outputUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // Putting the output URI into the clip data makes the grant flags above cover it too, as
        // they apply to the data URI and the clip data URIs.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri));
        // The result returns to the SHZ_PLAYPHOTO_CUT_SUCCESSS branch of onActivityResult.
        startActivityForResult(intent,  SHZ_PLAYPHOTO_CUT_SUCCESSS);
    }

    //发送图片
    private void sendPic1() {
        // The image file is read from path1, the editor's output for the first picture.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(path1);
        V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
        // Offline push title falls back to the group ID when the group has no name.
        if(!QunInfo.qunname.equals("")){
            info.setTitle(QunInfo.qunname);
        }else{
            info.setTitle(QunInfo.qunid);
        }
        // Push body is the sender nickname from QunInfo followed by a fixed image tag.
        info.setDesc(QunInfo.duifangnicheng+":[\u56fe\u7247]");//自定义离线推送内容
        String chatId = QunInfo.qunid;
        V2TIMSendCallback<V2TIMMessage> sendCallback = new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                // Runs only after the SDK confirms delivery, so the file deleted below is no
                // longer needed for upload.
                Log.i("\u53d1\u9001\u56fe\u7247","onSuccess1");
                Intent intent = new Intent(GlobalParams.SEND_PIC1);
                sendBroadcast(intent);
                // Static shared state: the send marker is set and totalDy reset for other screens
                // to read.
                GlobalParams.iszijisend="Y";
                GlobalParams.totalDy=0;
                FileUtil.deleteFile(path1);
                finish();

            }

            @Override
            public void onError(int code, String desc) {
                // On failure a toast is shown and the edited file at path1 is left in place.
                Log.i("sss","onError1"+desc);
                ToastUtil.toastLongMessage("\u53d1\u9001\u5931\u8d25");
                finish();
            }

            @Override
            public void onProgress(int progress) {
                Log.i("sss",progress+"...");
            }
        };
        // Receiver is null and chatId fills the group ID argument, so this is a group message;
        // onlineUserOnly false means offline members get it through the push info above.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, chatId, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, info, sendCallback);
        // finish runs right after the send is queued, so the screen closes without waiting for the
        // callback.
        finish();
    }
    private void sendPic2() {
        // Same flow as sendPic1, reading path2 and broadcasting SEND_PIC2 on success.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(path2);
        V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
        if(!QunInfo.qunname.equals("")){
            info.setTitle(QunInfo.qunname);
        }else{
            info.setTitle(QunInfo.qunid);
        }
        info.setDesc(QunInfo.duifangnicheng+":[\u56fe\u7247]");//自定义离线推送内容
        String chatId = QunInfo.qunid;
        V2TIMSendCallback<V2TIMMessage> sendCallback = new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.i("\u53d1\u9001\u56fe\u7247","onSuccess1");
                Intent intent = new Intent(GlobalParams.SEND_PIC2);
                sendBroadcast(intent);
                GlobalParams.iszijisend="Y";
                GlobalParams.totalDy=0;
                // Chains the next image only after this one succeeds, keeping the messages in
                // order; an empty path3 ends the chain here.
                if (!path3.equals("")){
                    sendPic3();
                }
            }

            @Override
            public void onError(int code, String desc) {
                Log.i("sss","onError1"+desc);
                ToastUtil.toastLongMessage("\u53d1\u9001\u5931\u8d25");
                finish();
            }

            @Override
            public void onProgress(int progress) {
                Log.i("sss",progress+"...");
            }
        };
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, chatId, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, info, sendCallback);
        finish();
    }
    private void sendPic3() {
        // Reads path3 and continues the chain to sendPic4 on success.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(path3);
        V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
        if(!QunInfo.qunname.equals("")){
            info.setTitle(QunInfo.qunname);
        }else{
            info.setTitle(QunInfo.qunid);
        }
        info.setDesc(QunInfo.duifangnicheng+":[\u56fe\u7247]");//自定义离线推送内容
        String chatId = QunInfo.qunid;
        V2TIMSendCallback<V2TIMMessage> sendCallback = new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.i("\u53d1\u9001\u56fe\u7247","onSuccess1");
                Intent intent = new Intent(GlobalParams.SEND_PIC3);
                sendBroadcast(intent);
                GlobalParams.iszijisend="Y";
                GlobalParams.totalDy=0;
                // An empty path4 ends the chain after the third image.
                if (!path4.equals("")){
                    sendPic4();
                }
            }

            @Override
            public void onError(int code, String desc) {
                Log.i("sss","onError1"+desc);
                ToastUtil.toastLongMessage("\u53d1\u9001\u5931\u8d25");
                finish();
            }

            @Override
            public void onProgress(int progress) {
                Log.i("sss",progress+"...");
            }
        };
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, chatId, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, info, sendCallback);
        finish();
    }
    private void sendPic4() {
        // Reads path4 and continues the chain to sendPic5 on success.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(path4);
        V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
        if(!QunInfo.qunname.equals("")){
            info.setTitle(QunInfo.qunname);
        }else{
            info.setTitle(QunInfo.qunid);
        }
        info.setDesc(QunInfo.duifangnicheng+":[\u56fe\u7247]");//自定义离线推送内容
        String chatId = QunInfo.qunid;
        V2TIMSendCallback<V2TIMMessage> sendCallback = new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.i("\u53d1\u9001\u56fe\u7247","onSuccess1");
                Intent intent = new Intent(GlobalParams.SEND_PIC4);
                sendBroadcast(intent);
                GlobalParams.iszijisend="Y";
                GlobalParams.totalDy=0;
                // An empty path5 ends the chain after the fourth image.
                if (!path5.equals("")){
                    sendPic5();
                }
            }

            @Override
            public void onError(int code, String desc) {
                Log.i("sss","onError1"+desc);
                ToastUtil.toastLongMessage("\u53d1\u9001\u5931\u8d25");
                finish();
            }

            @Override
            public void onProgress(int progress) {
                Log.i("sss",progress+"...");
            }
        };
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, chatId, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, info, sendCallback);
        finish();
    }
    private void sendPic5() {
        // Last link of the chain: on success it only broadcasts SEND_PIC5 and updates the shared
        // state, starting nothing further.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(path5);
        V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
        if(!QunInfo.qunname.equals("")){
            info.setTitle(QunInfo.qunname);
        }else{
            info.setTitle(QunInfo.qunid);
        }
        info.setDesc(QunInfo.duifangnicheng+":[\u56fe\u7247]");//自定义离线推送内容
        String chatId = QunInfo.qunid;
        V2TIMSendCallback<V2TIMMessage> sendCallback = new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.i("\u53d1\u9001\u56fe\u7247","onSuccess1");
                Intent intent = new Intent(GlobalParams.SEND_PIC5);
                sendBroadcast(intent);
                GlobalParams.iszijisend="Y";
                GlobalParams.totalDy=0;
            }

            @Override
            public void onError(int code, String desc) {
                Log.i("sss","onError1"+desc);
                ToastUtil.toastLongMessage("\u53d1\u9001\u5931\u8d25");
                finish();
            }

            @Override
            public void onProgress(int progress) {
                Log.i("sss",progress+"...");
            }
        };
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, chatId, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, info, sendCallback);
        finish();
    }

    private void tuya1() {
        // Editor settings here match the crop-restart branch in onActivityResult: full screen,
        // paint size 6, red, scalable items.
        DoodleParams params = new DoodleParams();
        // 是否是全屏
        params.mIsFullScreen = true;
        params.mImagePath = pic.get(0);
        // 初始画笔的大小
        params.mPaintUnitSize = 6;
        // 画笔颜色
        params.mPaintColor = Color.RED;
        // 是否支持缩放涂鸦功能
        params.mSupportScaleItem = true;


        // The result arrives under 101, the only editor code whose branch reads the output path.
        DoodleActivity.startActivityForResult(TuyaActivitss.this, params, REQ_CODE_DOODLE1);//进入图涂
    }
    private void tuya2() {
        DoodleParams params = new DoodleParams();
        // 是否是全屏
        params.mIsFullScreen = true;
        // Second image, returned under 102.
        params.mImagePath = pic.get(1);
        // 初始画笔的大小
        params.mPaintUnitSize = 6;
        // 画笔颜色
        params.mPaintColor = Color.RED;
        // 是否支持缩放涂鸦功能
        params.mSupportScaleItem = true;


        DoodleActivity.startActivityForResult(TuyaActivitss.this, params, REQ_CODE_DOODLE2);//进入图涂
    }
    private void tuya3() {
        DoodleParams params = new DoodleParams();
        // 是否是全屏
        params.mIsFullScreen = true;
        // Third image, returned under 103, the same value the crop branch listens for.
        params.mImagePath = pic.get(2);
        // 初始画笔的大小
        params.mPaintUnitSize = 6;
        // 画笔颜色
        params.mPaintColor = Color.RED;
        // 是否支持缩放涂鸦功能
        params.mSupportScaleItem = true;


        DoodleActivity.startActivityForResult(TuyaActivitss.this, params, REQ_CODE_DOODLE3);//进入图涂
    }
    private void tuya4() {
        DoodleParams params = new DoodleParams();
        // 是否是全屏
        params.mIsFullScreen = true;
        // Fourth image, returned under 104.
        params.mImagePath = pic.get(3);
        // 初始画笔的大小
        params.mPaintUnitSize = 6;
        // 画笔颜色
        params.mPaintColor = Color.RED;
        // 是否支持缩放涂鸦功能
        params.mSupportScaleItem = true;


        DoodleActivity.startActivityForResult(TuyaActivitss.this, params, REQ_CODE_DOODLE4);//进入图涂
    }
    private void tuya5() {
        DoodleParams params = new DoodleParams();
        // 是否是全屏
        params.mIsFullScreen = true;
        // Fifth image, returned under 105; pic must hold at least five entries.
        params.mImagePath = pic.get(4);
        // 初始画笔的大小
        params.mPaintUnitSize = 6;
        // 画笔颜色
        params.mPaintColor = Color.RED;
        // 是否支持缩放涂鸦功能
        params.mSupportScaleItem = true;


        DoodleActivity.startActivityForResult(TuyaActivitss.this, params, REQ_CODE_DOODLE5);//进入图涂
    }
}
