/*
 * Opens an image, given by the "sdcard" intent extra, in a doodle editor as soon as the activity
 * starts, then acts on the result the editor returns. The editor reports the user's choice through
 * the static DouPeizhi flags. These are reset in onCreate and read in onActivityResult and
 * onRestart. If crop was chosen, the edited file goes to the system crop activity, and the doodle
 * editor is reopened on the cropped file. If save was chosen, the activity just closes. Otherwise
 * the image is sent as a group image message through the IM SDK to the group held in QunInfo, and
 * the activity finishes when the send succeeds or fails.
 */
package com.tencent.qcloud.tim.uikit.component.photoview;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import cn.hzw.doodle.DoodleActivity;
import cn.hzw.doodle.DoodleActivitys;
import cn.hzw.doodle.DoodleParams;
import cn.hzw.doodle.DouPeizhi;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.GlobalParams;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.QunInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TuyaActivits extends AppCompatActivity {
    private String sdcard = "";
    private int pic_type = 1;
    /**
     * Absolute path of the image the doodle editor last returned; sendPic sends it, and the crop
     * step falls back to it.
     */
    private String path = "";

    public static final int REQ_CODE_DOODLE = 101;
    //裁剪图片回调
    private static final int SHZ_PLAYPHOTO_CUT_SUCCESSS = 103;
    /**
     * Grows on each getFilesAllName call and is never cleared here, so earlier listings stay in it
     * for later contains checks.
     */
    private String wenjianming = "";
    private String cpath = "";
    private Uri mCutUri;
    private PopupWindow pw_selectp;
    private View v_selectp;
    private TextView selectp_send;
    private TextView selectp_sava;
    private TextView selectp_cancel;
    private LinearLayout paizhao_ll;
    private RelativeLayout paizhao_tishi_ll;
    private LinearLayout paizhao_tanchuanhg_ll;
    private TextView paizhao_tanchuanhgqyeduing_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the crop output URI if the process was recreated while the crop activity
            // was in front; the crop result branch dereferences it.
            mCutUri = savedInstanceState.getParcelable("mCutUri");
        }
        setContentView(R.layout.activity_tuya_activits);
        paizhao_ll = (LinearLayout) findViewById(R.id.paizhao_ll);
        paizhao_tishi_ll = (RelativeLayout) findViewById(R.id.paizhao_tishi_ll);
        paizhao_tanchuanhg_ll = (LinearLayout) findViewById(R.id.paizhao_tanchuanhg_ll);
        paizhao_tanchuanhgqyeduing_tv = (TextView) findViewById(R.id.paizhao_tanchuanhgqyeduing_tv);
        paizhao_tanchuanhgqyeduing_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initPwSelectPicture();

        sdcard = getIntent().getStringExtra("sdcard");
        Log.i("sdcard", sdcard + " ..");
        // Clears the editor flags so values left by an earlier editing session cannot steer this
        // one.
        DouPeizhi.isccancel = "";
        DouPeizhi.iscaijian = "";
        DouPeizhi.issend = "";
        DouPeizhi.issava = "";
        DouPeizhi.isclose = "";
        DoodleParams params = new DoodleParams();
        params.mIsFullScreen = true;

        params.mImagePath = sdcard;  //图片路径
        params.mPaintUnitSize = 6;
        params.mPaintColor = Color.RED;
        params.mSupportScaleItem = true; // 支持缩放
        // Uses REQ_CODE_DOODLE so onActivityResult sends the edited image down the doodle branch.
        DoodleActivitys.startActivityForResult(this, params, REQ_CODE_DOODLE);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("ceshids", DouPeizhi.isclose + ".");
        // The doodle editor sets isclose to "Y" when the user closes it, so this activity finishes
        // as soon as it comes back to the front.
        if (DouPeizhi.isclose.equals("Y")) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, keeping mCutUri across the crop round trip.
        outState.putParcelable("mCutUri", mCutUri);
    }
    //初始化选择图片弹出框

    private void initPwSelectPicture() {
        v_selectp = getLayoutInflater().inflate(R.layout.pw_sava_pics, null, false);
        // Full-screen, focusable popup; its three buttons all share selectPictureOnclick.
        pw_selectp = new PopupWindow(v_selectp, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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

    View.OnClickListener selectPictureOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the view id. Only the send button does work; save and cancel just
            // dismiss the popup.
            int id = v.getId();
            if (id == R.id.pw_select_picture_take_tv) {//发送
                sendPic();
                pw_selectp.dismiss();
            } else if (id == R.id.pw_select_picture_select_tv) {//保存
                pw_selectp.dismiss();
            } else if (id == R.id.pw_select_picture_cancel_tv) {//取消
                pw_selectp.dismiss();
            }
        }
    };

    //发送图片
    private void sendPic() {
        //创建图片消息
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(path);
        //构造离线推送需要的后台可配置字段信息
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        //设置离线推送标题。当消息接收方不在线时，通过厂商通道下发的推送消息标题
        //设置离线推送内容。当消息接收方不在线时，通过厂商通道下发的推送消息内容

        if (!QunInfo.qunname.equals("")) {
            // The push title is the group name when one is set; when the name is empty, the group
            // id is used instead.
            v2TIMOfflinePushInfo.setTitle(QunInfo.qunname);
        } else {
            v2TIMOfflinePushInfo.setTitle(QunInfo.qunid);
        }
        v2TIMOfflinePushInfo.setDesc(QunInfo.duifangnicheng + ":[" + "图片" + "]");
        // A null receiver with QunInfo.qunid as the group id sends a group message. Passing false
        // for online-only keeps the message for offline members, who then get the push info built
        // above.
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, QunInfo.qunid, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
                Log.i("sss", progress + "...");

            }

            @Override
            public void onError(int code, String desc) {
                Log.i("sss", "onError1" + desc);
                // A send failure also closes the activity, so the user is not left on a blank
                // screen.
                ToastUtil.toastLongMessage("发送失败");
                finish();
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMsg) {
                Log.i("发送图片", "onSuccess1");
                ToastUtil.toastLongMessage("发送成功");
                // Broadcasts GlobalParams.SEND_PIC1 so listeners can refresh. It also marks the
                // message as self-sent and resets the stored scroll offset before closing.
                Intent sendPrivateIntent = new Intent(GlobalParams.SEND_PIC1);
                sendBroadcast(sendPrivateIntent);
                GlobalParams.iszijisend = "Y";
                GlobalParams.totalDy = 0;
                finish();
            }
        });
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("requestCode",requestCode+"");
        switch (requestCode) {//根据requestCode区分是哪个页面返回的结果
            case REQ_CODE_DOODLE:
                // The editor returns no data when it is backed out of, and nothing is done in that
                // case.
                if (data == null) {
                    return;
                }
                if (resultCode == Activity.RESULT_OK) {
                    path = data.getStringExtra("key_image_path");
                    // Crop was chosen, so the crop activity gets a FileProvider content URI for
                    // the edited file. Its authority must match a provider declared for this
                    // package.
                    if (DouPeizhi.iscaijian.equals("Y")) {
                        File outputImagepath=new File(path);
                        Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", outputImagepath);
                        cropPhoto(imageUri);
                    } else {
                        if (!TextUtils.isEmpty(path)) {
                            // Save was chosen. The editor has already written the file, so the
                            // activity only finishes.
                            if (DouPeizhi.issava.equals("Y")) {
                                //保存图片
                                finish();
                            } else {
                                // Shows the sending view and hides the hint and popup areas while
                                // the upload runs.
                                paizhao_ll.setVisibility(View.VISIBLE);
                                paizhao_tishi_ll.setVisibility(View.GONE);
                                paizhao_tanchuanhg_ll.setVisibility(View.GONE);
                                sendPic();

                            }
                        }
                    }

                }
                break;
            // This branch does not check resultCode. If the crop is cancelled, the output file
            // never appears in the listing, and the original doodle path is used instead.
            case SHZ_PLAYPHOTO_CUT_SUCCESSS:
                getFilesAllName(GlobalParams.PHOTO_SAVE_PATHsSS);
                Log.i("裁剪后的路径...", wenjianming + "     " + mCutUri.getPath());
                // Substring test against the accumulated listing. Example: mCutUri path
                // "/d/1700.jpeg" and listing "[/d/1700.jpeg]|" contain each other, so cpath
                // becomes the cropped file.
                if (wenjianming.contains(mCutUri.getPath())) {
                    cpath = mCutUri.getPath();
                    Log.i("裁剪后的路径...", "包含");

                } else {
                    cpath = path;
                    Log.i("裁剪后的路径...", "不包含");

                }

                DoodleParams params = new DoodleParams();
                params.mIsFullScreen = true;

                params.mImagePath = cpath;  //裁剪后的图片路径，裁剪文件不存在时用原图
                params.mPaintUnitSize = 6;
                params.mPaintColor = Color.RED;
                params.mSupportScaleItem = true; // 支持缩放
                // Reuses REQ_CODE_DOODLE, so the reopened editor's result goes back through the
                // same branch. The user can crop again or send.
                DoodleActivity.startActivityForResult(this, params, REQ_CODE_DOODLE);
                break;

        }
    }

    /**
     * 获取指定目录内所有文件路径
     *
     * @param dirPath 需要查询的文件目录
     * @return 查询到的所有文件绝对路径
     */

    public List<String> getFilesAllName(String dirPath) {
        File f = new File(dirPath);

        // listFiles returns null when the path is missing, is not a directory, or cannot be read.
        File[] files = f.listFiles();// 列出所有文件
        if (files == null) {// 目录不存在或无法读取时直接退出
            Log.e("error", "空目录");
            // Returns null and leaves wenjianming unchanged, so the later contains check falls
            // back to the original path.
            return null;
        }
        // 将所有文件存入list中
        List<String> fileList = new ArrayList<String>();
        for (int i = 0; i < files.length; i++) {
            fileList.add(files[i].getAbsolutePath());

        }
        // Appends the list's toString plus a bar. Two files give "[/d/a.jpeg, /d/b.jpeg]|".
        wenjianming = wenjianming + fileList + "|";

        Log.i("wenjianming", wenjianming + "");

        return fileList;
    }

    //剪切图片

    private void cropPhoto(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The read and write grants let the crop activity read the source URI and write to the
        // output URI. The ClipData below carries the output URI so the grant also covers it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("scale", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);

        //裁剪后的图片保存路径
        File file = new File(GlobalParams.PHOTO_SAVE_PATHsSS, System.currentTimeMillis() + ".jpeg");
        // Creates the save directory if needed, so the crop activity can write its output file
        // there.
        file.getParentFile().mkdirs();
        // The output file's URI is kept so the crop result branch can find and compare the file.
        // The millisecond timestamp gives each crop its own file name.
        mCutUri = Uri.fromFile(file);
        Uri outputUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri));
        // The result comes back as SHZ_PLAYPHOTO_CUT_SUCCESSS in onActivityResult.
        startActivityForResult(intent, SHZ_PLAYPHOTO_CUT_SUCCESSS);
    }
}
