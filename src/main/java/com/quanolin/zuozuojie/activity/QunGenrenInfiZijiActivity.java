/*
 * Lets the current user view and change their own avatar and nickname within a group. On create
 * and on each restart it asks the IM group manager for the current user's member record in the
 * group named by QunInfo.name and shows its face and nickname. Tapping a row starts a server
 * permission check on a worker thread, and the handler turns the result into a picker popup, the
 * nickname editor, or a toast. A picked, square-cropped image flows from onActivityResult into
 * piclist, is uploaded on another thread, and the handler then builds its URL, shows it, pushes it
 * to the IM profile through updateProfile, sets GlobalParams.isupdateHead and sends a broadcast.
 * Worker threads write isupdatehead, isupdatenicheng and list_one before posting the message whose
 * case reads them.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.QunInfo;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.login.UserInfo;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.util.GlideEngine;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.tuikit.live.TUIKitLive;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：群个人信息---自己
 */
public class QunGenrenInfiZijiActivity extends AppCompatActivity implements View.OnClickListener {
    private TitleView details_infos_ziji_titlevbiew;
    /**
     * Client for the server calls; every use of it runs inside one of the Runnables on a worker
     * thread.
     */
    private MyData myData;
    private PopupWindow pw_select;
    /**
     * Inflated content of pw_select; it is also the anchor passed to showAtLocation.
     */
    private View v_select;
    private TextView select_take, select_picture, select_cancel;
    /**
     * Also used as the request code for both the permission request and the camera picker
     * (forResult(REQUEST_CAMERA)), so onActivityResult treats a camera result as REQUEST_CAMERA.
     */
    private static final int REQUEST_CAMERA = 1;
    /**
     * Full avatar URL, set by the handler before updateProfile runs and read again in that
     * method's success callback.
     */
    private String mIconUrl = "";
    private File file;
    /**
     * Relative path returned by the upload; null posts GET_ONECLASSIFY_FALL, and an empty string
     * skips the avatar refresh but still sets the flag and broadcasts.
     */
    private String list_one = "";
    /**
     * Group id from the intent, forwarded to the nickname editor.
     */
    private String qunid = "";
    private long isEnd = 0;
    /**
     * Paths to upload; both picker results clear it before adding, so it holds one cropped path
     * per upload.
     */
    public List<String> piclist = new ArrayList<>();
    /**
     * Written on the worker thread by isupdateS and read in the handler's YUNSUUPDATE cases after
     * the message arrives.
     */
    private CommonJsonResult isupdatehead;
    /**
     * Current group nickname from getQunChengyuanInfo, passed to the editor as the "qunname"
     * extra.
     */
    private String nicheng="";

    private LinearLayout details_infos_ziji_head_ll;
    private ImageView details_infos_ziji_head_lv;
    private LinearLayout details_infos_ziji_nicheng_ll;
    private TextView  details_infos_ziji_nicheng_tv;
    private CommonJsonResult isupdatenicheng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // myData must exist and the views must be bound before getQunChengyuanInfo, whose callback
        // writes into them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qun_genren_infi_ziji);
        myData = new MyData();
        qunid = getIntent().getStringExtra("qunid");
        Log.i("qunid", qunid);
        initView();
        initPwSelect();
        getQunChengyuanInfo();
    }

    @Override
    protected void onRestart() {
        // Reloads on return, for example from the nickname editor, so an edited nickname or avatar
        // is shown.
        super.onRestart();
        Log.i("onRestart","onRestart");
        getQunChengyuanInfo();
    }

    private void initView() {
        details_infos_ziji_titlevbiew = findViewById(R.id.details_infos_ziji_titlevbiew);
        details_infos_ziji_titlevbiew.setTitleText("个人信息");

        details_infos_ziji_head_ll = findViewById(R.id.details_infos_ziji_head_ll);
        details_infos_ziji_head_lv = findViewById(R.id.details_infos_ziji_head_lv);
        details_infos_ziji_head_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission check makes a network call, so it runs off the main thread, and
                // its outcome returns through handler.
                new Thread(isupdateS).start();
            }
        });


        details_infos_ziji_nicheng_ll = findViewById(R.id.details_infos_ziji_nicheng_ll);
        details_infos_ziji_nicheng_tv = findViewById(R.id.details_infos_ziji_nicheng_tv);
        details_infos_ziji_nicheng_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(isupdatenichengS).start();
            }
        });
    }

    private  void getQunChengyuanInfo(){
        List<String> memberInfoSet = new ArrayList<>();
        memberInfoSet.add(GlobalParams.pkid);
        // Requests only the current user (GlobalParams.pkid), so a successful result holds at most
        // that one member and get(0) reads it.
        V2TIMManager.getGroupManager().getGroupMembersInfo(QunInfo.name, memberInfoSet, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onError(int code, String desc) {
                Log.i("onError",code+desc);
            }

            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                // Any exception here, such as an empty result list, is swallowed and the views
                // keep their previous content.
                try {
                    V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = v2TIMGroupMemberFullInfos.get(0);
                    nicheng = v2TIMGroupMemberFullInfo.getNickName();
                    // The avatar loads only while connected, but the nickname text is set either
                    // way.
                    if (NetworkUtils.isConnected()) {
                        LoadImageUtils.loadImage(QunGenrenInfiZijiActivity.this, v2TIMGroupMemberFullInfo.getFaceUrl(), details_infos_ziji_head_lv);
                    }
                    details_infos_ziji_nicheng_tv.setText(v2TIMGroupMemberFullInfo.getNickName());
                } catch (Exception e) {

                }
            }
        });
    }
    private void initPwSelect() {
        v_select = getLayoutInflater().inflate(R.layout.pw_select_picture, null, false);
        // Full-screen, focusable popup; the activity itself listens for clicks on its three
        // options, which onClick dispatches by view id.
        pw_select = new PopupWindow(v_select,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pw_select.setFocusable(true);
        pw_select.setOutsideTouchable(false);
        pw_select.setBackgroundDrawable(new BitmapDrawable());
        select_take = v_select.findViewById(R.id.pw_select_picture_take_tv);
        select_picture = v_select.findViewById(R.id.pw_select_picture_select_tv);
        select_cancel = v_select.findViewById(R.id.pw_select_picture_cancel_tv);
        select_take.setOnClickListener(this);
        select_picture.setOnClickListener(this);
        select_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the popup's buttons reach this method; the two rows use their own anonymous
        // listeners.
        switch (v.getId()) {
            case R.id.pw_select_picture_cancel_tv:
                pw_select.dismiss();
                break;
            case R.id.pw_select_picture_select_tv:
                getLocalpic();
                pw_select.dismiss();
                break;
            case R.id.pw_select_picture_take_tv:
                String[] mPermissionList = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                // From API 23 on, the camera opens only if storage and camera are both granted;
                // otherwise both are requested under REQUEST_CAMERA. The popup closes in every
                // branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int mStorage = ContextCompat.checkSelfPermission(this, mPermissionList[0]);
                    int mCamera = ContextCompat.checkSelfPermission(this, mPermissionList[1]);
                    if (mStorage == PackageManager.PERMISSION_GRANTED &&
                            mCamera == PackageManager.PERMISSION_GRANTED) {
                        useCamera();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA}, REQUEST_CAMERA);
                    }
                } else {
                    useCamera();
                }
                pw_select.dismiss();
                break;
        }
    }

    /**
     * Uploads piclist through myData and reports the result to handler; an exception is reported
     * the same way as a null result.
     */
    Runnable chatupdateHead = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(QunGenrenInfiZijiActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // list_one is assigned before the message is posted, so the handler reads this
                    // upload's value.
                    list_one = myData.chatupdateHead(piclist);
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

    //检测是否允许修改头像
    Runnable isupdateS=new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(QunGenrenInfiZijiActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // A null response or null success flag throws here, and the catch reports it
                    // as COMMON_REQUEST_FAILD.
                    isupdatehead = myData.isupdategerentouxiang();
                    // Success "Y" posts YUNSUUPDATE_SUCCESS, where the handler still checks the
                    // message text; any other flag shows the server message.
                    if (isupdatehead.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(YUNSUUPDATE_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(YUNSUUPDATE_FALL);
                    }
                }
            } catch (Exception e) {
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }

        }
    };

    /**
     * Message codes for handler; they must stay distinct from each other and from 100 and 102,
     * which the runnables send when offline or when a request fails.
     */
    private static final int GET_ONECLASSIFY_SUCCESS = 3;
    private static final int GET_ONECLASSIFY_FALL = 4;
    private  static final  int IS_UPDATE_HEAD_SUCCESS=5;
    private static  final  int IS_UPDATE_HEAD_FALL=6;

    private  static final  int IS_UPDATE_NICHENG_SUCCESS=7;
    private static  final  int IS_UPDATE_NICHENG_FALL=8;

    private static  final  int YUNSUUPDATE_SUCCESS=9;
    private static  final  int YUNSUUPDATE_FALL=10;

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there and
     * may touch views and show toasts. An exception in any case is logged and the message is
     * dropped.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case GET_ONECLASSIFY_SUCCESS:
                        Log.i(" 上传图片成功", list_one + ".");
                        if(!list_one.equals("")){
                            String userinfo = GlobalParams.pkid;
                            // The server returns a relative path, so the URL is Urls.PICTURE_URL
                            // followed by it; for example, "a.jpg" becomes PICTURE_URL + "a.jpg".
                            mIconUrl=Urls.PICTURE_URL+list_one;
                            Log.i("mIconUrl",mIconUrl+"-----");
                            LoadImageUtils.loadImage(QunGenrenInfiZijiActivity.this, mIconUrl, details_infos_ziji_head_lv);
                            updateProfile();
                        }
                        // QunchengyuanActivity.onRestart reads this flag and reloads its member
                        // grid when it is "Y".
                        GlobalParams.isupdateHead = "Y";
                        // Sends the UI kit's SEND_PIC action with no extras after every successful
                        // upload result.
                        Intent intent = new Intent(com.tencent.qcloud.tim.uikit.component.face.GlobalParams.SEND_PIC);
                        sendBroadcast(intent);
                        break;

                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        ToastUtil.showToast(QunGenrenInfiZijiActivity.this, "请求失败，请检查网络");
                        break;
                    case YUNSUUPDATE_SUCCESS:
                        // Only this exact message text opens the picker popup; any other text,
                        // even with success "Y", is shown as a toast.
                        if(isupdatehead.getMsg().equals("允许修改")){
                            pw_select.showAtLocation(v_select, Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        }else {
                            ToastUtil.showToast(QunGenrenInfiZijiActivity.this, isupdatehead.getMsg());
                        }
                        break;
                    case YUNSUUPDATE_FALL:
                        ToastUtil.showToast(QunGenrenInfiZijiActivity.this, isupdatehead.getMsg());
                        break;
                    case IS_UPDATE_NICHENG_SUCCESS:
                        // The same rule applies to nicknames: the exact text opens
                        // UpdateGerenNichengActivity with the group id and current nickname, and
                        // anything else is toasted.
                        if(isupdatenicheng.getMsg().equals("允许修改")){
                            Intent intent1=new Intent(QunGenrenInfiZijiActivity.this,UpdateGerenNichengActivity.class);
                            intent1.putExtra("qunid",qunid);
                            intent1.putExtra("qunname",nicheng);
                            startActivity(intent1);
                        }else {
                            ToastUtil.showToast(QunGenrenInfiZijiActivity.this, isupdatenicheng.getMsg());
                        }
                        break;
                    case IS_UPDATE_NICHENG_FALL:
                        ToastUtil.showToast(QunGenrenInfiZijiActivity.this, isupdatenicheng.getMsg());
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    /**
     * Mirrors isupdateS for nicknames: it checks the network, stores the response in
     * isupdatenicheng, and posts the success, fail or request-failed code.
     */
    Runnable isupdatenichengS=new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(QunGenrenInfiZijiActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    isupdatenicheng = myData.isupodatenicheng();
                    if (isupdatenicheng.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(IS_UPDATE_NICHENG_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(IS_UPDATE_NICHENG_FALL);
                    }
                }
            } catch (Exception e) {
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };


    private void getLocalpic() {

        // Single image from the gallery with the picker's own camera hidden, cropped 1:1 and
        // uncompressed. The result comes back under request code 1002, and its crop path is what
        // gets uploaded.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .withAspectRatio(1,1)
                .compress(false)
                .forResult(1002);

    }

    private void useCamera() {

        // The camera result comes back under REQUEST_CAMERA and is
        // cropped square like the gallery path.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .withAspectRatio(1,1)
                .forResult(REQUEST_CAMERA);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Both branches replace piclist with the crop path of
        // the first selected item and start the upload thread. An empty or missing result throws,
        // and the exception is only logged, so no upload happens.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    try {
                        piclist.clear();
                        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                        piclist.add(list.get(0).getCutPath());
                        Log.i("提示选择拍照的",list.get(0).getCutPath());
                        new Thread(chatupdateHead).start();

                    } catch (Exception e) {
                        Log.v("提示", e.toString());
                    }
                    break;

                case 1002:

                    try {
                        Log.i("提示","相册的回调");
                        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                        piclist.clear();
                        piclist.add(list.get(0).getCutPath());
                        Log.i("提示选择相册的",piclist.get(0).toString());
                        new Thread(chatupdateHead).start();
                    } catch (Exception e) {
                        Log.v("提示", e.toString());
                    }
                    break;
            }
        }
    }

    /**
     * 修改个人资料
     */
    private void updateProfile() {
        // Only the face URL is filled in, and only when mIconUrl is non-empty, so other profile
        // fields in the info object stay unset. On success, the UI kit's stored face URL and the
        // live module's login info are refreshed to match.
        Map<String, String> params = new HashMap<>();
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        if (!TextUtils.isEmpty(mIconUrl)) {
            info.setFaceUrl(mIconUrl);
            UserInfo.getInstance().setAvatar(mIconUrl);
        }
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.i("修改失败","修改失败");
            }

            @Override
            public void onSuccess() {
                Log.i("修改成功","修改成功");
                TUIKitConfigs.getConfigs().getGeneralConfig().setUserFaceUrl(mIconUrl);
                TUIKitLive.refreshLoginUserInfo(null);
            }
        });
    }
}
