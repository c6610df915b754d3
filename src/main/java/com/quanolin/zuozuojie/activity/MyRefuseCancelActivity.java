/*
 * Lets the user file a complaint that refuses an activity cancellation. The complaint is a
 * description of up to 200 characters plus up to three pictures, taken with the camera or picked
 * from the album, sent with the pkid passed in the starting Intent. The pictures live in piclist,
 * which ends with an "add" placeholder cell whenever it holds fewer than three pictures, and the
 * grid adapter is rebuilt from it after each change. Submission runs refuseCancelRunnable on a
 * worker thread that reports back through handler on the main thread. A "Y" reply shows the
 * success popup, whose button broadcasts a refresh and finishes the activity.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.CommonImageGridViewAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.imageselect.LoadImageAdapter;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyRefuseCancelActivity extends CommonActivity implements View.OnClickListener {

    private TitleView titleview;    //标题view
    private EditText describe_et;   //描述文本框
    private TextView number_tv;     //字数控制
    private ImageView select_iv;    //上传图片
    private GridView select_gv;     //显示图片
    private TextView confirm_tv;    //确认按钮
    private String pkid = ""; //pkid
    private String describeContent;     //描述内容
    /**
     * Picture paths followed by the "add" placeholder while there are fewer than three entries;
     * the whole list, placeholder included when present, is passed to refuseCancel.
     */
    public List<String> piclist;   //图片链接，传输用
    private PopupWindow loading;    //上传过程中的popupview
    private PopupWindowUtil pu;     //popupview对象
    private MyData myData;          //数据获取对象
    /**
     * Reply from refuseCancel: "Y" means success, and any other value is shown as the text of the
     * failure toast.
     */
    private String refuse = "";     //提交结果

    private PopupWindow pw_select;// 选择方式的popupwindow
    private View v_select; // 选择view
    private TextView select_take;// 拍照
    private TextView select_picture;// 从相册选择
    private TextView select_cancel;// 取消
    /**
     * Set just before the camera starts and read when request 1001 returns; it is saved in
     * onSaveInstanceState so it survives the activity being recreated while the camera is open.
     */
    public String mCameraFilePath;// 图片保存路径

    private PopupWindow pw_success;// 成功提示的popupwindow
    private View v_success; // 成功view
    private TextView success_content;// 成功内容
    private TextView success_ok;// 确定

    /**
     * Request code matched in onRequestPermissionsResult to start the camera once access is
     * granted.
     */
    private static final int MY_PERMISSIONS_CAMERA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_refuse_cancel);
        pu = new PopupWindowUtil(this);
        loading = pu.uploading();
        myData = new MyData();
        pu = new PopupWindowUtil(this);
        pw_loading = pu.loading();

        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        pkid = getIntent().getStringExtra("pkid");
        // Restores the photo path so a camera result that arrives after recreation still knows
        // which file was written.
        if (savedInstanceState != null) {
            mCameraFilePath = savedInstanceState.getString("mCameraFilePath");
        }
        initView();
        setEditextListener();
        initPwSelect();
        initPwSuccess();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCameraFilePath", mCameraFilePath);
    }


    /**
     * 初始化视图
     */
    private void initView() {
        titleview = (TitleView) findViewById(R.id.refuse_cancel_titleview);
        titleview.setTitleText("拒绝取消活动维权");
        describe_et = (EditText) findViewById(R.id.refuse_cancel_describe_et);
        number_tv = (TextView) findViewById(R.id.refuse_cancel_number_tv);
        select_iv = (ImageView) findViewById(R.id.refuse_cancel_select_iv);
        select_gv = (GridView) findViewById(R.id.refuse_cancel_select_gv);
        confirm_tv = (TextView) findViewById(R.id.refuse_cancel_confirm_tv);
        select_iv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);
        piclist = new ArrayList<String>();
        // Seeds the list with the placeholder so an empty grid still shows one add cell.
        piclist.add(0, "add");
        setAdapter();
        select_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the placeholder cell opens the picture-source popup; tapping an existing
                // picture does nothing here.
                if (piclist.get(position).equals("add")) {
                    pu.OpenNewPopWindow(pw_select, describe_et);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refuse_cancel_confirm_tv:     //确认提交
                // The text is trimmed, so input made only of whitespace counts as empty and is
                // rejected.
                describeContent = describe_et.getText().toString().trim();
                if (describeContent.equals("")) {
                    ToastUtil.showToast(MyRefuseCancelActivity.this, "请输入维权描述内容");
                } else {
                    pu.OpenNewPopWindow(loading, confirm_tv);
                    // Stops repeat submits. Only a failure (100 or 102) re-enables the button; on success
                    // the activity finishes.
                    confirm_tv.setClickable(false);
                    // The runnable reads describeContent, assigned just above, so the assignment
                    // must come before the thread starts.
                    new Thread(refuseCancelRunnable).start();
                }
                break;
            case R.id.pw_select_picture_take_tv:
                // From Android 6.0 the camera permission is granted at run time; when it is
                // missing, the camera starts later from onRequestPermissionsResult instead of
                // here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  // 6.0需要动态权限申请
                    // 1.拍照功能
                    int needPermission = ContextCompat.checkSelfPermission(this,
                            android.Manifest.permission.CAMERA);

                    if (needPermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{
                                        Manifest.permission.CAMERA},
                                MY_PERMISSIONS_CAMERA);

                    } else {
                        getCameraPic();
                    }
                } else {            // 6.0以下不需要动态权限申请
                    getCameraPic();
                }
                // The source popup closes straight away on every path, even while the permission
                // dialog is still showing.
                pw_select.dismiss();
                break;
            case R.id.pw_select_picture_select_tv:
                getLocalpic();

                pw_select.dismiss();
                break;
            case R.id.pw_select_picture_cancel_tv:
                pw_select.dismiss();
                break;
            case R.id.pw_iknow_tv:  // 确定
                // The broadcast tells listening screens to refresh before this one closes.
                Intent intent = new Intent(GlobalParams.ACTION_REFUSE_REFRESH);
                MyRefuseCancelActivity.this.sendBroadcast(intent);
                pw_success.dismiss();
                finish();
                break;
        }
    }

    private void initPwSelect() {
        v_select = getLayoutInflater().inflate(R.layout.pw_select_picture, null, false);
        // Full-screen and focusable, so it takes input until one of its three buttons dismisses
        // it.
        pw_select = new PopupWindow(v_select, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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

    private void initPwSuccess() {
        v_success = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_success = new PopupWindow(v_success, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_success.setFocusable(true);
        pw_success.setOutsideTouchable(false);
        pw_success.setBackgroundDrawable(new BitmapDrawable());

        success_content = v_success.findViewById(R.id.pw_iknow_content_tv);
        // The success text is fixed here once, because the popup is only used for this result.
        success_content.setText("拒绝取消活动维权成功，请等待客服处理！");
        success_ok = v_success.findViewById(R.id.pw_iknow_tv);
        success_ok.setOnClickListener(this);
    }

    /**
     * 屏幕变黑
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the camera or album screen closes the source popup if it is still open.
        pw_select.dismiss();
    }

    /**
     * 处理提交结果
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerKeys.COMMON_REQUEST_SUCCESS:       // 提交成功
                    pu.DismissPopWindow(loading);
                    pw_success.showAtLocation(v_success, Gravity.CENTER, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    pu.DismissPopWindow(pw_loading);
                    break;
                case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    pu.DismissPopWindow(loading);
                    confirm_tv.setClickable(true);
                    break;
                case HandlerKeys.COMMON_REQUEST_FAILD:       // 提交失败
                    pu.DismissPopWindow(loading);
                    confirm_tv.setClickable(true);
                    pu.DismissPopWindow(pw_loading);
                    ToastUtil.showToast(MyRefuseCancelActivity.this, refuse);
                    break;
            }

        }

    };

    Runnable refuseCancelRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                // With no network the request is skipped and only the button comes back.
                if (!NetWorkHelper.isNetworkAvailable(MyRefuseCancelActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {

                    try {
                        // Waits one second before sending; an interruption is only logged and the
                        // request still goes ahead.
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        Log.i("Exception", e.getMessage());
                    }
                    Log.i("pkid", pkid);
                    Log.i("describeContent", describeContent);
                    Log.i("trialreport_piclist", piclist.get(0));
                    Log.v("***", "" + refuse);
                    // Blocking network call on this worker thread, whose reply decides which
                    // message the handler gets.
                    refuse = myData.refuseCancel(pkid, describeContent, piclist);
                    // A null reply counts as a failure, as does any value other than "Y".
                    if (refuse != null && refuse.equals("Y")) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("拒绝取消", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };


    /**
     * 打开图片选择界面
     */
    private void getLocalpic() {
        // Copies the current pictures, skipping the placeholder, into the shared static selection
        // so the album screen starts with them; the 1002 result then rebuilds piclist from that
        // same list.
        for (int i = 0; i < piclist.size(); i++) {
            if (!piclist.get(i).equals("add")) {
                LoadImageAdapter.mSelectedImage.add(piclist.get(i));
            }
        }
        Intent intent = new Intent(MyRefuseCancelActivity.this,
                CommonImageSelectedActivity.class);
        // Caps the selection at three through both the extra and the static field, matching the
        // grid limit.
        intent.putExtra("size", 3);
        LoadImageAdapter.imagesize = 3;
        startActivityForResult(intent, 1002);
    }


    /**
     * 打开系统相机拍照
     */
    private void getCameraPic() {
        // A millisecond timestamp gives each photo its own file name in the save folder.
        mCameraFilePath = GlobalParams.LOCAL_SAVE_PATH1 + "/" + System.currentTimeMillis() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        File file = new File(mCameraFilePath);
        Uri uri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or album result leaves piclist unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {   // 拍照的相机返回

                try {
                    Log.v("提示", "拍照的回调");
                    // A photo is added only when the list ends with the placeholder, that is, when
                    // there are fewer than three pictures. For example, [a, add] becomes [a,
                    // photo, add], and [a, b, add] becomes [a, b, photo] with no placeholder
                    // because the size reaches three.
                    if (piclist.size() > 0 && piclist.get(piclist.size() - 1).equals("add")) {
                        piclist.remove(piclist.size() - 1);
                        piclist.add(mCameraFilePath);
                        if (piclist.size() < 3) {
                            piclist.add("add");
                        }
                        setAdapter();
                        pu.DismissPopWindow(pw_select);
                    }
                } catch (Exception e) {
                    Log.v("提示", e.toString());
                }
            } else if (requestCode == 1002) {    // 相册选择回调
                try {
                    Log.v("提示", "相册的回调");
                    // The album result replaces the whole list, since getLocalpic already seeded
                    // the selection with the existing pictures. Two chosen images give [x, y,
                    // add]; three give [x, y, z].
                    piclist.clear();
                    List<String> mSelectedImage = LoadImageAdapter.mSelectedImage;
                    if (piclist.size() > 0 && piclist.size() < 3 && piclist.get(piclist.size() - 1).equals("add")) {
                        piclist.remove(piclist.size() - 1);
                    }
                    piclist.addAll(mSelectedImage);
                    if (piclist.size() < 3) {
                        piclist.add("add");
                    }
                    setAdapter();
                    // Emptied after use so the next pick starts only from what getLocalpic copies
                    // in.
                    LoadImageAdapter.mSelectedImage.clear();
                    pu.DismissPopWindow(pw_select);
                } catch (Exception e) {
                    Log.v("提示", e.toString());
                }
            }
        }
    }

    /**
     * 刷新Adapter
     */
    private void setAdapter() {
        // A new adapter is built on every change instead of notifying the old one, and 3 is passed
        // as the picture limit.
        CommonImageGridViewAdapter adapter = new CommonImageGridViewAdapter(
                MyRefuseCancelActivity.this, piclist, 3);
        select_gv.setAdapter(adapter);

        select_gv.getLayoutParams();
    }


    // 文本输入监听
    private void setEditextListener() {
        // Keeps the counter in step with the text and holds the description to 200 characters.
        describe_et.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // temp holds the full text after the change; afterTextChanged reads its length.
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = describe_et.getSelectionStart();
                editEnd = describe_et.getSelectionEnd();
                // The counter shows the raw length before any trimming below.
                number_tv.setText("" + temp.length());

                // Past 200 characters, removes the character just before the cursor, which is the
                // one just typed when input comes one character at a time; for example, typing a
                // 201st character brings the length back to 200.
                if (temp.length() > 200) {
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    describe_et.setText(s);
                    describe_et.setSelection(tempSelection);
                }

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only the camera request is handled here; any other code goes to the superclass.
        if (requestCode == MY_PERMISSIONS_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCameraPic();
            } else {
                // On denial nothing is taken, and the user is asked to enable the permission.
                Toast.makeText(this, "请打开拍照权限", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
