/*
 * Shows the details page for one group member and lets the viewer manage that member or change
 * their own avatar. onCreate reads the member id, group id and the viewer's role from the intent,
 * then initView picks a branch: the viewer's own row (avatar and name card) or the other member's
 * card. Two background runnables page through the owner and admin lists of QunInfo.name and record
 * whether the shown member is owner or admin. They post handler messages 1 and 2, which show or
 * hide the admin, mute and remove rows by the viewer's role. An avatar change goes from the popup
 * to camera or gallery, then onActivityResult, then the chatupdateHead upload thread, then handler
 * message 3, then updateProfile.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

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
import com.quanolin.zuozuojie.util.GlideEngine;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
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

public class QunchengyuanDetailsActivity extends CommonActivity {

    /**
     * User id of the member being shown, from the "qunchengyuanId" extra; it is compared against
     * GlobalParams.pkid to tell self from others and against each owner and admin entry.
     */
    private String qunchengyuanId = "";
    /**
     * Group id from the "qunid" extra. It is used for the member list in getQunInfo and passed to
     * the nickname editor, while the owner, admin and single-member lookups use QunInfo.name
     * instead.
     */
    private String qunid = "";
    /**
     * Full avatar URL built after an upload: Urls.PICTURE_URL plus the returned path.
     * updateProfile reads it.
     */
    private String mIconUrl = "";
    /**
     * Path string returned by the upload in chatupdateHead; handler case 3 only builds mIconUrl
     * when it is not the empty string.
     */
    private String list_one = "";


    /**
     * Viewer's own group role, compared with the SDK's V2TIM_GROUP_MEMBER_ROLE_SUPER and
     * ROLE_ADMIN; it defaults to 0 when the extra is absent, so neither branch of getSinQ or
     * getSinG runs and the management rows keep their layout visibility.
     */
    private int identity = 0;
    /**
     * Face URL of the viewer's own entry, set in getQunInfo and opened full screen when head_lv is
     * tapped.
     */
    private String zihead = "";
    /**
     * Face URL of the other member, set in getInfo and opened full screen when head_iv is tapped.
     */
    private String tarenhead = "";


    private TitleView titleView;

    private LinearLayout geren_ll, head_ll, nicheng_ll;
    private ImageView head_lv, head_iv;
    private TextView nicheng_tv, name_tv;


    private LinearLayout taren_ll, guanliyuan_ll, jinyan_ll, tichu_ll;
    private TextView guanliyuan_tv, jinyan_tv;
    private ImageView guanliyuan_lv;


    /**
     * Request code for the camera capture. It must match the REQUEST_CAMERA case in
     * onActivityResult, just as 1002 is shared by getLocalpic and the gallery case.
     */
    private static final int REQUEST_CAMERA = 101;
    private File file;

    private View v_select;
    private PopupWindow pw_select;
    private TextView select_take, select_picture, select_cancel;

    private MyData myData;

    /**
     * Holds exactly one local image path at upload time: each result branch clears it before
     * adding the cropped path, and chatupdateHead sends the whole list.
     */
    public List<String> piclist = new ArrayList<>();


    /**
     * "Y" or "N" rather than a boolean; getSinQ compares it with equals("Y").
     */
    private String isqunzhu = "N";
    private String isguanliyuan = "N";
    /**
     * Mirrors whether the admin switch icon currently shows on; only getSinG writes it.
     */
    private boolean isSettingGuanliyuan = false;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qunchengyuan_details);

        qunchengyuanId = getIntent().getStringExtra("qunchengyuanId");
        qunid = getIntent().getStringExtra("qunid");
        identity = getIntent().getIntExtra("identity", 0);
        Log.i("GlobalParams.pkid", GlobalParams.pkid + ".....");
        Log.i("qunchengyuanId", qunchengyuanId + ".....");
        Log.i("identity", identity + "////");
        myData = new MyData();


        // initView must run before the two threads start, because it sets isseif, which getSinQ
        // and getSinG read when messages 1 and 2 arrive.
        initView();
        initPwSelect();
        new Thread(getQunzhu).start();
        new Thread(getGuanliyuan).start();

    }

    /**
     * Paging cursor for the owner query: it starts at 0 for the first page and is replaced by
     * getNextSeq after each page, with 0 meaning no more pages.
     */
    private long isEnd1 = 0;


    /**
     * Asks the IM SDK for owners of QunInfo.name from the isEnd1 cursor and compares each owner's
     * user id with qunchengyuanId.
     */
    Runnable getQunzhu = new Runnable() {
        @Override
        public void run() {

            V2TIMManager.getGroupManager().getGroupMemberList(QunInfo.name, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_OWNER, isEnd1, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                @Override
                public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                    isEnd1 = v2TIMGroupMemberInfoResult.getNextSeq();
                    Log.i("获取群成员信息", "onSuccess" + isEnd1);

                    for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                        V2TIMGroupMemberFullInfo info = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i);
                        if (info.getUserID().equals(qunchengyuanId)) {
                            Log.i("getAccount1", "当前点击是群主");
                            isqunzhu = "Y";
                        } else {
                            isqunzhu = "N";
                            Log.i("getAccount1", "当前点击不是群主");
                        }
                    }

                    // The 500 ms delay lets the handler apply the result on the handler's thread;
                    // message 1 leads to getSinQ.
                    handler.sendEmptyMessageDelayed(1, 500);

                    // A non-zero next sequence means more pages remain, so the same runnable is
                    // started again on a new thread with the updated cursor; each page posts its
                    // own message 1.
                    if (isEnd1 != 0) {
                        new Thread(getQunzhu).start();
                    }

                }

                @Override
                public void onError(int i, String s) {

                }
            });


        }
    };


    /**
     * Paging cursor for the admin query, with the same 0-start, 0-end rule as isEnd1.
     */
    private long isEnd2 = 0;

    /**
     * Same paging pattern as getQunzhu, but it filters for admins and ends in message 2.
     */
    Runnable getGuanliyuan = new Runnable() {
        @Override
        public void run() {

            V2TIMManager.getGroupManager().getGroupMemberList(QunInfo.name, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ADMIN, isEnd2, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                @Override
                public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                    isEnd2 = v2TIMGroupMemberInfoResult.getNextSeq();
                    Log.i("获取群成员信息", "onSuccess" + isEnd2);

                    for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                        V2TIMGroupMemberFullInfo info = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i);
                        if (info.getUserID().equals(qunchengyuanId)) {
                            Log.i("getAccount1", "当前点击是管理员");
                            isguanliyuan = "Y";
                            // The break keeps "Y" once the shown member is found in this page;
                            // without it a later entry would reset the flag to "N".
                            break;
                        } else {
                            Log.i("getAccount1", "当前点击不是管理员");
                            isguanliyuan = "N";
                        }
                    }
                    handler.sendEmptyMessageDelayed(2, 500);

                    if (isEnd2 != 0) {
                        new Thread(getGuanliyuan).start();
                    }

                }

                @Override
                public void onError(int i, String s) {

                }
            });

        }
    };


    /**
     * Handler codes posted by chatupdateHead after an avatar upload, alongside 1 and 2 from the
     * role checks.
     */
    private final static int GET_ONECLASSIFY_SUCCESS = 3;
    private final static int GET_ONECLASSIFY_FALL = 4;

    /**
     * Message 1 refreshes rows from the owner check, 2 from the admin check, and 3 after an avatar
     * upload. 4 and 100 tell the user the upload failed or the network is unavailable. Any other
     * code falls through to default with no action. Exceptions thrown here are
     * only logged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {

                switch (msg.what) {
                    case 1:
                        getSinQ();
                        break;
                    case 2:
                        getSinG();
                        break;
                    case GET_ONECLASSIFY_SUCCESS:
                        Log.i(" 上传图片成功", list_one + ".");

                        // Only a non-empty upload result builds a URL, shows the new avatar in
                        // head_lv and pushes it to the IM profile.
                        if (!list_one.equals("")) {

                            String pkid = GlobalParams.pkid;
                            // For example a returned path "a/b.jpg" gives Urls.PICTURE_URL +
                            // "a/b.jpg", used both for display and for setSelfInfo.
                            mIconUrl = Urls.PICTURE_URL + list_one;
                            Log.i("mIconUrl", mIconUrl + "-----");

                            LoadImageUtils.loadImage(QunchengyuanDetailsActivity.this, mIconUrl, head_lv);
                            updateProfile();
                        }
                        break;
                    case GET_ONECLASSIFY_FALL:
                        ToastUtil.showToast(QunchengyuanDetailsActivity.this, "上传失败");
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        ToastUtil.showToast(QunchengyuanDetailsActivity.this, "网络不可用");
                        break;
                    default:

                }

            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };


    /**
     * Applies the owner check to the three management rows. An owner viewer sees them for anyone
     * but themselves. An admin viewer sees them only when the shown member is neither themselves
     * nor the owner.
     */
    private void getSinQ() {
        Log.i("getAccount1", isqunzhu);
        // Other viewer roles fall through both branches and leave the rows as the layout defines
        // them.
        if (identity == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER) {
            if (isseif) {
                guanliyuan_ll.setVisibility(View.GONE);
                jinyan_ll.setVisibility(View.GONE);
                tichu_ll.setVisibility(View.GONE);
            } else {
                guanliyuan_ll.setVisibility(View.VISIBLE);
                jinyan_ll.setVisibility(View.VISIBLE);
                tichu_ll.setVisibility(View.VISIBLE);
            }
        } else if (identity == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
            Log.i("ssss", "000");
            Log.i("ssss", isqunzhu + ".....");
            if (isseif) {
                Log.i("ssss", "111");
                guanliyuan_ll.setVisibility(View.GONE);
                jinyan_ll.setVisibility(View.GONE);
                tichu_ll.setVisibility(View.GONE);
            } else {
                // An admin viewer must not manage the owner, so all three rows are hidden when
                // isqunzhu is "Y".
                if (isqunzhu.equals("Y")) {
                    Log.i("ssss", "222");
                    guanliyuan_ll.setVisibility(View.GONE);
                    jinyan_ll.setVisibility(View.GONE);
                    tichu_ll.setVisibility(View.GONE);
                } else {
                    Log.i("ssss", "3333");
                    guanliyuan_ll.setVisibility(View.VISIBLE);
                    jinyan_ll.setVisibility(View.VISIBLE);
                    tichu_ll.setVisibility(View.VISIBLE);
                }

            }

        }
    }


    /**
     * Applies the admin check, and it acts only when the viewer is the owner. For another member
     * it shows the rows and sets the admin switch icon and isSettingGuanliyuan from isguanliyuan.
     * For the viewer's own entry it hides the rows.
     */
    private void getSinG() {

        Log.i("getAccount1", isguanliyuan);
        if (identity == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER) {
            if (isseif) {
                guanliyuan_ll.setVisibility(View.GONE);
                jinyan_ll.setVisibility(View.GONE);
                tichu_ll.setVisibility(View.GONE);
            } else {
                guanliyuan_ll.setVisibility(View.VISIBLE);
                jinyan_ll.setVisibility(View.VISIBLE);
                tichu_ll.setVisibility(View.VISIBLE);
                if (isguanliyuan.equals("Y")) {
                    isSettingGuanliyuan = true;
                    guanliyuan_lv.setImageResource(R.drawable.on);
                } else {
                    Log.i("getAccounssst1", isguanliyuan);
                    guanliyuan_lv.setImageResource(R.drawable.off);
                    isSettingGuanliyuan = false;
                }
            }

        }

    }

    private void initView() {

        titleView = findViewById(R.id.qunchengyuandetails_titleview);

        geren_ll = findViewById(R.id.qunchengyuandetails_geren_ll);
        head_ll = findViewById(R.id.details_infos_ziji_head_ll);
        head_lv = findViewById(R.id.details_infos_ziji_head_lv);
        nicheng_ll = findViewById(R.id.details_infos_ziji_nicheng_ll);
        nicheng_tv = findViewById(R.id.details_infos_ziji_nicheng_tv);


        taren_ll = findViewById(R.id.qunchengyuandetails_taren_ll);
        head_iv = findViewById(R.id.details_infos_head_iv);
        name_tv = findViewById(R.id.details_infos_name_tv);


        guanliyuan_ll = findViewById(R.id.details_infos_setting_guanliyuan_ll);
        guanliyuan_tv = findViewById(R.id.details_infos_setting_guanliyuan_tv);
        guanliyuan_lv = findViewById(R.id.details_infos_setting_guanliyuan_lv);

        jinyan_ll = findViewById(R.id.details_infos_setting_jinyan_ll);
        jinyan_tv = findViewById(R.id.details_infos_setting_jinyan_tv);

        tichu_ll = findViewById(R.id.details_infos_tichu_ll);


        // Tapping the viewer's own avatar opens the image pager on a one-element list holding
        // zihead, at index 0, with the "nohttp" extra.
        head_lv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(zihead);
                Intent intent = new Intent(QunchengyuanDetailsActivity.this, ImagePagerActivityssss.class);
                int index = 0;
                intent.putExtra("image_index", index);
                intent.putExtra("nohttp", "nohttp");
                intent.putStringArrayListExtra("image_urls", imageUrls);
                startActivity(intent);
                imageUrls.clear();

            }
        });

        // Same pager launch for the other member's avatar, using tarenhead.
        head_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ArrayList<String> imageUrlss = new ArrayList<>();
                imageUrlss.add(tarenhead);
                Intent intents = new Intent(QunchengyuanDetailsActivity.this, ImagePagerActivityssss.class);
                int indexs = 0;
                intents.putExtra("image_index", indexs);
                intents.putExtra("nohttp", "nohttp");
                intents.putStringArrayListExtra("image_urls", imageUrlss);
                startActivity(intents);
                imageUrlss.clear();

            }
        });


        // The own-avatar row opens the camera or gallery popup; only the self branch makes this
        // row visible.
        head_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw_select.showAtLocation(view, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

        // Opens the name-card editor for this group, passing qunid.
        nicheng_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QunchengyuanDetailsActivity.this, UpdateGerenNichengActivity.class);
                intent.putExtra("qunid", qunid);
                startActivity(intent);
            }
        });



        // Self when the logged-in id matches the shown member. That branch loads from the full
        // member list, while the other branch fetches only the one member.
        if (GlobalParams.pkid.equals(qunchengyuanId)) {
            Log.i("当前是自己", "当前是自己");
            getQunInfo();
            isseif = true;
        } else {
            Log.i("当前是他人", "当前是他人");
            isseif = false;
            getInfo();
        }

    }


    /**
     * Builds the full-screen avatar-source popup once; head_ll only shows it. The take, gallery
     * and cancel buttons each dismiss it.
     */
    @SuppressLint("InflateParams")
    private void initPwSelect() {

        v_select = getLayoutInflater().inflate(R.layout.pw_select_picture, null, false);
        pw_select = new PopupWindow(v_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, with a non-null background drawable set, so the popup takes focus while it is
        // shown.
        pw_select.setFocusable(true);
        pw_select.setOutsideTouchable(false);
        pw_select.setBackgroundDrawable(new BitmapDrawable());
        select_take = v_select.findViewById(R.id.pw_select_picture_take_tv);

        select_picture = v_select.findViewById(R.id.pw_select_picture_select_tv);
        select_cancel = v_select.findViewById(R.id.pw_select_picture_cancel_tv);

        select_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // WRITE_EXTERNAL_STORAGE and CAMERA are both checked on API 23 and up; below that
                // runtime permission checks do not exist and the camera opens directly.
                String[] mPermissionList = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA};
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permissionStorage = ContextCompat.checkSelfPermission(QunchengyuanDetailsActivity.this, mPermissionList[0]);
                    int permissionCamera = ContextCompat.checkSelfPermission(QunchengyuanDetailsActivity.this, mPermissionList[1]);
                    if (permissionStorage == PackageManager.PERMISSION_GRANTED
                            && permissionCamera == PackageManager.PERMISSION_GRANTED) {
                        useCamera();
                    } else {
                        // If either permission is missing, they are requested with code 1 and the
                        // camera is not opened on this tap.
                        QunchengyuanDetailsActivity.this.requestPermissions(
                                new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA},
                                1);
                    }
                } else {
                    useCamera();
                }
                pw_select.dismiss();

            }
        });

        select_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getLocalpic();
                pw_select.dismiss();

            }

        });

        select_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw_select.dismiss();
            }
        });

    }


    /**
     * 选择图片
     */
    private void getLocalpic() {
        // Gallery picker for exactly one image, cropped to 1:1 and left uncompressed; the result
        // comes back to onActivityResult with code 1002.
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
                .withAspectRatio(1, 1)
                .compress(false)
                .forResult(1002);
    }

    /**
     * 相机
     */
    private void useCamera() {
        // Camera capture cropped to 1:1; onActivityResult reads the cropped path under
        // REQUEST_CAMERA.
        PictureSelector.create(QunchengyuanDetailsActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(REQUEST_CAMERA);
    }


    /**
     * True when the shown member is the logged-in user; set in initView and read by getSinQ and
     * getSinG.
     */
    private boolean isseif;


    /**
     * Paging cursor for getQunInfo, 0 for the first page and 0 again when the list is exhausted.
     */
    private long isEnd3 = 0;


    /**
     * Pages through every member of qunid looking for the logged-in user. On a match it shows the
     * personal section, stores and loads the face URL, and shows the name card.
     */
    private void getQunInfo() {

        V2TIMManager.getGroupManager().getGroupMemberList(qunid, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, isEnd3, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onError(int i, String s) {
                Log.i("onError", "onError");
            }

            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {

                Log.i("onSuccess", "onSuccess");

                isEnd3 = v2TIMGroupMemberInfoResult.getNextSeq();
                Log.i("获取群成员信息", "onSuccess" + isEnd3);

                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    V2TIMGroupMemberFullInfo info = v2TIMGroupMemberInfoResult.getMemberInfoList().get(i);
                    Log.i("getUserID", info.getUserID() + "...");
                    // GlobalParams.pkid is the receiver here, so a member entry with a null user
                    // id does not throw.
                    if (GlobalParams.pkid.equals(info.getUserID())) {

                        Log.i("zzzzzzzzzzzzzz", info.getUserID() + "...");
                        Log.i("zzzzzzzzzzzzzz", info.getFaceUrl() + "...");


                        geren_ll.setVisibility(View.VISIBLE);
                        zihead = info.getFaceUrl();
                        LoadImageUtils.loadImage(QunchengyuanDetailsActivity.this, info.getFaceUrl(), head_lv);

                        nicheng_tv.setText(info.getNameCard());


                    }


                }

                // getQunInfo calls itself with the advanced cursor until getNextSeq returns 0.
                if (isEnd3 != 0) {

                    getQunInfo();
                }

            }
        });

    }


    /**
     * Fetches only the shown member from QunInfo.name, then fills the other-member card with the
     * avatar and a display name.
     */
    private void getInfo() {

        List<String> list = new ArrayList<>();
        list.add(qunchengyuanId);

        V2TIMManager.getGroupManager().getGroupMembersInfo(QunInfo.name, list, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onError(int code, String desc) {
                Log.i("onError", code + desc);
            }

            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {

                taren_ll.setVisibility(View.VISIBLE);
                try {
                    // An empty result list makes get(0) throw; the catch below then toasts that
                    // the member does not exist and closes the page.
                    V2TIMGroupMemberFullInfo v2TIMGroupMemberFullInfo = v2TIMGroupMemberFullInfos.get(0);
                    String head = v2TIMGroupMemberFullInfo.getFaceUrl();
                    tarenhead = v2TIMGroupMemberFullInfo.getFaceUrl();
                    Log.i("onSuccess", v2TIMGroupMemberFullInfo.getFaceUrl() + "......");
                    Log.i("onSuccess", v2TIMGroupMemberFullInfo.getUserID() + "......");
                    LoadImageUtils.loadImageS(QunchengyuanDetailsActivity.this, v2TIMGroupMemberFullInfo.getFaceUrl(), head_iv);


                    // Display name priority is name card, then nickname, then user id. For example
                    // an empty card with nickname "Li" shows "Li". If all three are empty, name_tv
                    // keeps its layout text.
                    if (v2TIMGroupMemberFullInfo.getNameCard().length() > 0) {

                        name_tv.setText(v2TIMGroupMemberFullInfo.getNameCard());

                    } else if (v2TIMGroupMemberFullInfo.getNickName().length() > 0) {

                        name_tv.setText(v2TIMGroupMemberFullInfo.getNickName());

                    } else if (v2TIMGroupMemberFullInfo.getUserID().length() > 0) {

                        name_tv.setText(v2TIMGroupMemberFullInfo.getUserID());

                    }

                } catch (Exception e) {
                    // Any exception in the block above ends here, including one from a null name
                    // field, and not only an empty list.
                    ToastUtil.showToast(QunchengyuanDetailsActivity.this, "当前成员不存在");
                    finish();
                }

            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so piclist and the current avatar stay unchanged.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                //相机
                case REQUEST_CAMERA:
                    try {
                        List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                        piclist.clear();
                        // getCutPath is the cropped file, since both pickers enable cropping; that
                        // path is the one uploaded.
                        piclist.add(localMedia.get(0).getCutPath());
                        Log.i("提示", localMedia.get(0).getCutPath());
                        new Thread(chatupdateHead).start();
                        // 最后通知图库更新
                        file = new File(localMedia.get(0).getCutPath());
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(file));
                        this.sendBroadcast(intent);
                    } catch (Exception e) {
                        Log.v("提示", e.toString());
                    }
                    break;

                //相册
                case 1002:
                    try {
                        Log.i("提示", "相册的回调");
                        List<LocalMedia> pic = PictureSelector.obtainMultipleResult(data);
                        // Clearing first keeps a single path in piclist, so a second pick replaces
                        // the first instead of adding to it.
                        piclist.clear();
                        piclist.add(pic.get(0).getCutPath());

                        Log.i("提示", piclist.get(0).toString());
                        new Thread(chatupdateHead).start();
                    } catch (Exception e) {
                        Log.v("提示", e.toString());
                    }

                    break;

                default:
                    break;
            }
        }
    }


    /**
     * Upload worker started on a new thread for each pick. It reports through the handler with
     * HandlerKeys.COMMON_CONNECT_NETWORK_FAILD when offline, 3 on a non-null result, and 4 on a
     * null result or any exception.
     */
    Runnable chatupdateHead = new Runnable() {

        @Override
        public void run() {
            try {
                // Offline is detected before any upload is attempted, so the user gets the network
                // toast instead of the failure toast.
                if (!NetWorkHelper.isNetworkAvailable(QunchengyuanDetailsActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {

                    Log.i("开始啦", "开始啦1");

                    // myData.chatupdateHead runs on this worker thread; its returned path is kept
                    // in list_one for handler case 3.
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


    /**
     * Pushes the new avatar URL to the IM SDK as the user's face URL and stores it in UserInfo. On
     * success it also updates the TUIKit general config and refreshes the live module's login user
     * info.
     */
    private void updateProfile() {

        Map<String, Object> map = new HashMap<>();
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();

        // With an empty mIconUrl no face URL is set on the info object, and it is sent with that
        // field unset.
        if (!TextUtils.isEmpty(mIconUrl)) {
            v2TIMUserFullInfo.setFaceUrl(mIconUrl);
            UserInfo.getInstance().setAvatar(mIconUrl);
        }

        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onError(int i, String s) {
                Log.i("修改失败", "修改失败");
            }

            @Override
            public void onSuccess() {
                Log.i("修改成功", "修改成功");
                // Only after the server accepts the change are the UI kit's cached face URL and
                // the live module refreshed.
                TUIKitConfigs.getConfigs().getGeneralConfig().setUserFaceUrl(mIconUrl);
                TUIKitLive.refreshLoginUserInfo(null);
            }
        });
    }


}
