/*
 * Collects a complaint against the merchant of one order: it shows the order, lets the user pick a
 * server-supplied reason, write an explanation of up to 100 characters and attach evidence
 * pictures from the camera or the gallery, then submits everything. Worker threads fetch the
 * order, the reason list and, when again_complaint is set, the earlier complaint and its stored
 * pictures. Each worker writes its result into a field and posts a message, and the main-thread
 * handler reads that field and updates the views. piclist is the shared model of the picture grid
 * and holds real picture entries followed by the sentinel cells "add" and "look". In re-complaint
 * mode the details reply starts a second reason fetch, which reselects the earlier reason.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.CommonImageGridViewAdapters;
import com.quanolin.zuozuojie.adapter.ComplaintCauseSelectLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.imageselect.LoadImageAdapter;
import com.quanolin.zuozuojie.model.BuyingShowOrderDetailInfo;
import com.quanolin.zuozuojie.model.BuyingshowPicInfo;
import com.quanolin.zuozuojie.model.ComplaintCauseInfo;
import com.quanolin.zuozuojie.model.MaijiaxiuComplaintParticularsInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//买家秀投诉商家
public class MaijiaxiuComplaintMerchantActivity extends CommonActivity implements View.OnClickListener{
    private TitleView titleview;
    private LinearLayout invalid_ll;
    private TextView  type_tv,number_tv,time_tv,need_return_tv;//已失效的订单信息
    private ImageView order_iv;
    private TextView title_tv,payment_tv,return_money_tv;
    private ImageView taobao_iv,juan_iv,tianmao_iv,shipin_iv,jingdong_iv,pinduoduo_iv,huabei_iv,qianbao_iv;
    private LinearLayout cause_ll;
    private TextView cause_tv;
    private EditText explain_et;
    private TextView font_number_tv;
    private GridView select_gv;
    private ImageView look_iv;
    private TextView confirm_tv;
    private MyData myData;
    private BuyingShowOrderDetailInfo info;
    /**
     * pw_select is only built once a reason list arrives; pw_selectp and pw_success are built in
     * onCreate.
     */
    private PopupWindow pw_select,pw_selectp,pw_success,loading;
    private View v_select,v_selectp,v_success;
    private ListView select_lv;
    private ComplaintCauseSelectLvAdapter selectAdapter = null;
    private List<ComplaintCauseInfo> list;//投诉原因分类
    private TextView selectp_take,selectp_picture,selectp_cancel,success_content,success_ok;
    /**
     * Grid model: picture paths or names first, then the optional "add" cell, then a single "look"
     * cell that setAdapter keeps last. Entry count rather than picture count drives the limits
     * used below.
     */
    public ArrayList<String> piclist;
    private PopupWindowUtil pu;
    /**
     * selectType and explain are re-read from cause_tv and explain_et when submit is tapped, so a
     * reason preselected by the handler counts the same as one picked by hand.
     */
    private String selectType = "";
    private String sremark = "";
    private String pkid = "";
    private String orderid = "";
    /**
     * complaint_id is the pkid of the chosen reason and is sent to addComplaintS; complaint_pic is
     * that reason's sample picture, shown by the "look" cell.
     */
    private String complaint_id = "";
    private String complaint_pic = "";
    private String explain = "";
    private boolean again_complaint;//重新投诉
    /**
     * Set when the app details settings screen is opened after a permission denial.
     */
    private boolean isApplyQx;
    /**
     * Target file of the last camera capture, kept across recreation through onSaveInstanceState
     * so the camera result can still find it.
     */
    private File file;
    /**
     * Message codes: each worker sends one code per outcome and handleMessage switches on them;
     * the doubled-S codes belong to the re-complaint reason chain.
     */
    private static final int GET_DETAILS_SUCCESS=1;
    private static final int GET_DETAILS_FALL=2;
    private static final int GET_CAUSE_SUCCESS=3;
    private static final int GET_CAUSE_FALL=4;
    private static final int ADD_COMPLAINT_SUCCESS=5;
    private static final int ADD_COMPLAINT_FALL=6;
    private static final int REQUEST_CAMERA=7;
    private static final int GET_PIC_SUCCESS=8;
    private static final int GET_PIC_FAILD=9;
    private static final int DOWLOADPHOTO_SUCCESS=10;
    private static final int GET_DETAILS_SUCCESSS=11;
    private static final int GET_DETAILS_FALLS=12;
    private static final int GET_CAUSE_SUCCESSS=13;
    private static final int GET_CAUSE_FALLS=14;
    /**
     * Stored pictures of the earlier complaint, filled by getComplaintPicRunnable before
     * GET_PIC_SUCCESS is posted.
     */
    private List<BuyingshowPicInfo> pc_list;
    private MaijiaxiuComplaintParticularsInfo infos;
    /**
     * Becomes piclist itself (not a copy) when DOWLOADPHOTO_SUCCESS is handled.
     */
    private ArrayList<String> downloadlist=new ArrayList<>();
    private int i=0;
    /**
     * Reason id of the earlier complaint; GET_CAUSE_SUCCESSS matches list entries against it to
     * restore complaint_id and the reason text.
     */
    private String complaint_ids = "";
    private String explains = "";

    /**
     * Server reply to the last submission: "Y" means accepted, and any other text is shown as the
     * failure message in pw_success.
     */
    private String add_msg;
    /**
     * Reads pkid, orderid and again_complaint from the intent before initView, because initView
     * branches on again_complaint. It builds the popups before starting the fetches, since their
     * replies use success_content and pw_success.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maijiaxiu_complaint_merchant);
        pkid=getIntent().getStringExtra("pkid");
        orderid=getIntent().getStringExtra("orderid");
        again_complaint=getIntent().getBooleanExtra("again_complaint",false);
        // Restores the pending camera file so onActivityResult can add it after the activity was
        // recreated while the camera was open.
        if (savedInstanceState != null) {
            file = (File) savedInstanceState.getSerializable("camera_file");
        }

        myData=new MyData();
        pu=new PopupWindowUtil(this);
        pw_loading=pu.loading();

        initTips();
        initView();
        initPwSuccess();
        initPwSelectPicture();
        setEditextListener();

        //开始获取订单信息
        ll_load.setVisibility(View.VISIBLE);
        // The order fetch and the reason fetch run in parallel; their replies may arrive in either
        // order, and each handler case touches only its own views.
        new Thread(getOrderDetailsRunnable).start();
        //获取投诉原因分类
        new Thread(getComplaintCauseListRunnable).start();

    }

    /**
     * Saves the camera target file; without it a recreated activity would have a null file when
     * the capture result arrives.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("camera_file", file);
    }

    /**
     * Binds the views and wires clicks, then fills the picture grid. A new complaint gets
     * ["add","look"] at once, while a re-complaint starts the details and picture fetches and
     * builds the grid from the picture reply.
     */
    private void initView() {
        titleview=findViewById(R.id.complaint_merchant_titleview);
        titleview.setTitleText("投诉商家");
        invalid_ll=findViewById(R.id.complaint_merchant_invalid_ll);
        type_tv=findViewById(R.id.complaint_merchant_type_tv);
        number_tv=findViewById(R.id.complaint_merchant_number_tv);
        time_tv=findViewById(R.id.complaint_merchant_time_tv);
        need_return_tv=findViewById(R.id.complaint_merchant_need_return_tv);
        order_iv=findViewById(R.id.complaint_merchant_order_iv);
        title_tv=findViewById(R.id.complaint_merchant_title_tv);
        payment_tv=findViewById(R.id.complaint_merchant_payment_tv);
        return_money_tv=findViewById(R.id.complaint_merchant_return_money_tv);
        taobao_iv=findViewById(R.id.complaint_merchant_taobao_iv);
        juan_iv=findViewById(R.id.complaint_merchant_juan_iv);
        tianmao_iv=findViewById(R.id.complaint_merchant_tianmao_iv);
        shipin_iv=findViewById(R.id.complaint_merchant_shipin_iv);
        jingdong_iv=findViewById(R.id.complaint_merchant_jingdong_iv);
        pinduoduo_iv=findViewById(R.id.complaint_merchant_pinduoduo_iv);
        huabei_iv=findViewById(R.id.complaint_merchant_huabei_iv);
        qianbao_iv=findViewById(R.id.complaint_merchant_qianbao_iv);
        cause_ll=findViewById(R.id.complaint_merchant_cause_ll);
        cause_tv=findViewById(R.id.complaint_merchant_cause_tv);
        explain_et=findViewById(R.id.complaint_merchant_explain_et);
        font_number_tv=findViewById(R.id.complaint_merchant_font_number_tv);
        select_gv=findViewById(R.id.complaint_merchant_select_gv);
        look_iv=findViewById(R.id.complaint_merchant_look_iv);
        confirm_tv=findViewById(R.id.complaint_merchant_confirm_tv);

        cause_ll.setOnClickListener(this);
        look_iv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);

        // In re-complaint mode, piclist is assigned when the stored-picture lookup answers
        // (GET_PIC_SUCCESS or GET_PIC_FAILD). Until then, grid taps and submission have no list
        // to work on.
        if (again_complaint){//重新投诉
            Log.i("重新投诉","重新投诉");
            // The invalid-order block is shown only in re-complaint mode.
            invalid_ll.setVisibility(View.VISIBLE);
            //获取投诉详情
            new Thread(getComplaintDetailsRunnable).start();
            //获取图片
            new Thread(getComplaintPicRunnable).start();
        }else{
            // The "add" cell starts at index 0, and setAdapter then appends "look", giving
            // ["add","look"].
            piclist=new ArrayList<>();
            piclist.add(0,"add");
            setAdapter();
        }

        // Dispatches on the tapped entry: sentinel cells open the source picker or the reason
        // sample, and any other entry opens the picture viewer.
        select_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the camera-or-gallery chooser anchored on order_iv.
                if (piclist.get(position).equals("add")){//添加
                    pu.OpenNewPopWindow(pw_selectp,order_iv);
                    Log.i("1","1");
                }else if (piclist.get(position).equals("look")){//查看
                    Intent intent = new Intent(MaijiaxiuComplaintMerchantActivity.this, ComplaintSampleActivity.class);
                    intent.putExtra("complaint_pic",complaint_pic);
                    startActivity(intent);
                    Log.i("2","2");
                }else {//图片详情
                    // Passes the viewer only real pictures. In the lists built in this class the
                    // pictures come before the "add" and "look" cells, so the tapped position is
                    // also the picture's index in arrayList.
                    ArrayList<String> arrayList=new ArrayList<>();
                    for (int i=0;i<piclist.size();i++) {
                        if (!piclist.get(i).equals("add") && !piclist.get(i).equals("look") ) {
                            arrayList.add(piclist.get(i));
                            Log.i("pic*****************", arrayList.get(i));
                        }
                    }
                    Log.i("3","3");
                    Intent intent = new Intent(MaijiaxiuComplaintMerchantActivity.this, MaijiaxiuImagePagerActivitys.class);
                    intent.putExtra("image_index", position);
                    intent.putStringArrayListExtra("image_urls", arrayList);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Handles the reason row and the submit button; look_iv is registered as well but has no
     * branch here.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.complaint_merchant_cause_ll) {//投诉原因
            // The reason popup is only offered once a non-empty list has arrived; until then the
            // user gets a toast.
            if (list!=null && !list.isEmpty()){
                pw_select.showAtLocation(view, Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }else {
                ToastUtil.showToast(MaijiaxiuComplaintMerchantActivity.this,"获取不到数据");
            }
        } else if (id == R.id.complaint_merchant_confirm_tv) {//提交
            // Validation order: reason text, then explanation, then picture count, and the first
            // failure shows its toast and stops.
            selectType=cause_tv.getText().toString().trim();
            explain=explain_et.getText().toString().trim();
            if (this.selectType.equals("")){
                ToastUtil.showToast(MaijiaxiuComplaintMerchantActivity.this,"请选择投诉原因");
            }else if (this.explain.equals("")){
                ToastUtil.showToast(MaijiaxiuComplaintMerchantActivity.this,"请输入投诉说明");
            }else {
                // Counts grid entries, not pictures. With "add" and "look" present, three entries
                // means one picture, e.g. [p1,"add","look"]; the empty grid ["add","look"] has two
                // and is rejected.
                if (piclist==null || piclist.size()<3){
                    ToastUtil.showToast(MaijiaxiuComplaintMerchantActivity.this,"请上传凭证图片");
                }else {
                    // Disables submit while the request runs; each handler outcome of the
                    // submission, including no network, makes it clickable again.
                    pu.OpenNewPopWindow(loading,confirm_tv);
                    confirm_tv.setClickable(false);
                    new Thread(addComplaintRunnable).start();
                }
            }
        }
    }

    /**
     * Rebuilds the grid adapter over piclist after each change, first moving "look" to the end.
     */
    private void setAdapter() {
        // Removing before adding keeps exactly one "look" cell, even when piclist already had one,
        // e.g. [p1,"look","add"] becomes [p1,"add","look"].
        piclist.remove("look");
        piclist.add("look");
        Log.i("trialreport_piclist",piclist.toString());
        select_gv.setAdapter(new CommonImageGridViewAdapters(MaijiaxiuComplaintMerchantActivity.this, piclist,4));
        ViewGroup.LayoutParams params = select_gv.getLayoutParams();
    }

    /**
     * Builds the reason chooser from list; each successful reason fetch calls it again and
     * replaces the previous popup.
     */
    private void initPwSelect() {
        v_select=getLayoutInflater().inflate(R.layout.pw_bankcard_select,null,false);
        pw_select =new PopupWindow(v_select,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        pw_select.setFocusable(true);
        pw_select.setOutsideTouchable(false);
        pw_select.setBackgroundDrawable(new BitmapDrawable());
        select_lv=v_select.findViewById(R.id.pw_bankcard_select_lv);
        selectAdapter=new ComplaintCauseSelectLvAdapter(this);
        select_lv.setAdapter(selectAdapter);
        // Hands list to the adapter, so the rows come from the same list that the item-click code
        // indexes by position.
        selectAdapter.addSubList(list);
        select_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the tapped reason's title, remark, id and sample picture into fields, so
                // submission and the "look" cell use the new reason.
                selectType=list.get(position).getSreason_title();
                sremark=list.get(position).getSremark();
                complaint_id=list.get(position).getPkid();
                complaint_pic=list.get(position).getSmobile_pic();
                Log.i("complaint_id",complaint_id);
                selectAdapter.setSelectItem(position);
                selectAdapter.notifyDataSetChanged();
                pw_select.dismiss();
                // A reason with an empty title is still recorded in complaint_id but leaves
                // cause_tv unchanged, so the submit check can still reject it.
                if (!selectType.equals("")){
                    Log.i("selectType",selectType);
                    cause_tv.setText(selectType);
                    cause_tv.setTextColor(getResources().getColor(R.color.common_three));
                    ToastUtil.showToast(MaijiaxiuComplaintMerchantActivity.this,sremark);
                }
            }
        });
    }

    /**
     * Builds the picture source popup, whose three buttons share selectPictureOnclick.
     */
    private void initPwSelectPicture() {
        v_selectp=getLayoutInflater().inflate(R.layout.pw_select_picture,null,false);
        pw_selectp =new PopupWindow(v_selectp,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        pw_selectp.setFocusable(true);
        pw_selectp.setOutsideTouchable(false);
        pw_selectp.setBackgroundDrawable(new BitmapDrawable());
        selectp_take=v_selectp.findViewById(R.id.pw_select_picture_take_tv);
        selectp_picture=v_selectp.findViewById(R.id.pw_select_picture_select_tv);
        selectp_cancel=v_selectp.findViewById(R.id.pw_select_picture_cancel_tv);

        selectp_take.setOnClickListener(selectPictureOnclick);
        selectp_picture.setOnClickListener(selectPictureOnclick);
        selectp_cancel.setOnClickListener(selectPictureOnclick);
    }

    //监听
    View.OnClickListener selectPictureOnclick=new View.OnClickListener() {
        // Starts the camera or the gallery picker; the popup is dismissed in every branch.
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pw_select_picture_take_tv) {//拍照
                String[] strings={Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
                // From API 23 both storage and camera permissions must be granted at runtime; if
                // either is missing, both are requested with code 1 and the camera is not opened.
                // Older versions grant them at install time.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                    int wp=ContextCompat.checkSelfPermission(MaijiaxiuComplaintMerchantActivity.this, strings[0]);
                    int ca=ContextCompat.checkSelfPermission(MaijiaxiuComplaintMerchantActivity.this,strings[1]);
                    if (wp!= PackageManager.PERMISSION_GRANTED ||
                            ca!=PackageManager.PERMISSION_GRANTED){
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA},1);
                    }else{
                        useCamera();
                    }
                }else {
                    useCamera();
                }
                pw_selectp.dismiss();
            } else if (id == R.id.pw_select_picture_select_tv) {//选择图片

                getLocalpic();
                pw_selectp.dismiss();

            } else if (id == R.id.pw_select_picture_cancel_tv) {//取消
                pw_selectp.dismiss();
            }
        }
    };

    /**
     * Launches the system camera to write into a new file; the result arrives in onActivityResult
     * under REQUEST_CAMERA.
     */
    private void useCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A millisecond timestamp names the file, so captures do not overwrite each other; mkdirs
        // creates the folder on first use.
        file = new File(GlobalParams.PHOTO_SAVE_PATHsS + "/" + System.currentTimeMillis() + ".jpg");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        // The FileProvider authority is the package name plus ".fileProvider", and the same
        // authority is used again when logging the result.
        Uri uri = FileProvider.getUriForFile(MaijiaxiuComplaintMerchantActivity.this,getApplicationContext().getPackageName() + ".fileProvider", file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        Log.i("uri:", "" + uri);
        this.startActivityForResult(intent, REQUEST_CAMERA);
    }


    //从相册选择图片
    private void getLocalpic() {
        // Seeds the static LoadImageAdapter.mSelectedImage with every grid entry except "add"; the
        // 1002 result reads that list back and then clears it.
        for (int i=0;i<piclist.size();i++){
            if (piclist.get(i).equals("add")){
            }else {
                LoadImageAdapter.mSelectedImage.add(piclist.get(i));
            }
        }

        Intent intent = new Intent(MaijiaxiuComplaintMerchantActivity.this, CommonImageSelectedActivity.class);
        // The picker is started for result 1002 and handled in onActivityResult.
        intent.putExtra("size", 3);
        LoadImageAdapter.imagesize = 4;
        startActivityForResult(intent, 1002);
    }

    /**
     * Builds the message popup that reports the submission result.
     */
    private void initPwSuccess() {
        v_success=getLayoutInflater().inflate(R.layout.pw_iknow,null,false);
        pw_success =new PopupWindow(v_success,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        pw_success.setFocusable(true);
        pw_success.setOutsideTouchable(false);
        pw_success.setBackgroundDrawable(new BitmapDrawable());
        success_content=v_success.findViewById(R.id.pw_iknow_content_tv);
        success_ok=v_success.findViewById(R.id.pw_iknow_tv);
        success_ok.setOnClickListener(pwOnclick);
    }

    View.OnClickListener pwOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only a successful submission ("Y") broadcasts the refresh action and closes the
            // screen; after a failure the popup just closes and the form stays editable.
            if ("Y".equals(add_msg)){
                Intent intent=new Intent(GlobalParams.ACTION_INTENT_REFRESH);
                sendBroadcast(intent);
                finish();
            }
            pw_success.dismiss();
        }
    };

    //添加投诉runnable
    Runnable addComplaintRunnable=new Runnable() {
        // Sends the complaint off the main thread and reports the outcome through
        // ADD_COMPLAINT_SUCCESS or ADD_COMPLAINT_FALL.
        @Override
        public void run() {
            try {
                // Without network only the common failure code is sent, and its handler closes the
                // loading popup and re-enables submit.
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuComplaintMerchantActivity.this)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else{
                    Log.i("again_complaint",""+again_complaint);
                    Log.i("pkid",pkid);
                    Log.i("complaint_id",complaint_id);
                    Log.i("explain",explain);
                    Log.i("trialreport_piclist",""+piclist);
                    Log.i("orderid",orderid);
                    // Waits one second before the request; an interrupt is only logged and the
                    // request still goes out.
                    try {
                        Thread.sleep(1000);
                    }catch (Exception e){
                        Log.i("Exception",e.getMessage());
                    }
                    // A re-complaint sends the earlier complaint's pkid and a new complaint sends
                    // "0". piclist still contains the "add" and "look" cells when passed here.
                    add_msg=myData.addComplaintS(again_complaint?pkid:"0",complaint_id,explain,piclist,orderid);
                    // A null or non-"Y" reply is treated as failure, and add_msg is what the
                    // failure popup then displays.
                    if (add_msg!=null && add_msg.equals("Y")){
                        handler.sendEmptyMessage(ADD_COMPLAINT_SUCCESS);
                    }else{
                        handler.sendEmptyMessage(ADD_COMPLAINT_FALL);
                    }
                }

            }catch (Exception e){
                Log.v("添加投诉",e.toString());
                handler.sendEmptyMessage(ADD_COMPLAINT_FALL);
            }
        }
    };

    //获取投诉详情
    Runnable getComplaintDetailsRunnable=new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuComplaintMerchantActivity.this)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else{
                    // Loads the earlier complaint for pkid; a null result is treated as failure.
                    infos=myData.getMaijiaxiuReceiveComplaintslistInfoS(pkid);
                    if (infos!=null){
                        handler.sendEmptyMessage(GET_DETAILS_SUCCESSS);
                    }else{
                        handler.sendEmptyMessage(GET_DETAILS_FALLS);
                    }
                }
            }catch (Exception e){
                Log.v("投诉详情",e.toString());
                handler.sendEmptyMessage(GET_DETAILS_FALLS);
            }
        }
    };

    //获取订单runnable
    Runnable getOrderDetailsRunnable=new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuComplaintMerchantActivity.this)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else{
                    // Loads the order shown in the header; a null result or an exception ends in
                    // GET_DETAILS_FALL, which hides the loading view with a toast.
                    info=myData.getBuyingShowApplyOrderDetail(orderid);
                    if (info!=null){
                        handler.sendEmptyMessage(GET_DETAILS_SUCCESS);
                    }else{
                        handler.sendEmptyMessage(GET_DETAILS_FALL);
                    }
                }
            }catch (Exception e){
                Log.v("获取详情",e.toString());
                handler.sendEmptyMessage(GET_DETAILS_FALL);
            }
        }
    };

    //获取投诉原因分类
    Runnable getComplaintCauseListRunnable=new Runnable() {
        @Override
        public void run() {
            try {
                // Without network this fetch returns silently, and exceptions are only logged, so
                // in those cases no message is sent and the reason row keeps showing its toast.
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuComplaintMerchantActivity.this)){
                    return;
                }else{
                    // Both reason fetches assign list, so in re-complaint mode whichever finishes
                    // last decides the list that the popup and the submission use.
                    list=myData.getComplaintCauseInfoS(orderid);
                    if (list!=null && !list.isEmpty()){
                        handler.sendEmptyMessage(GET_CAUSE_SUCCESS);

                    }else{
                        handler.sendEmptyMessage(GET_CAUSE_FALL);
                    }
                }
            }catch (Exception e){
                Log.v("投诉原因列表",e.toString());
            }

        }
    };

    //获取投诉原因分类
    Runnable getComplaintCauseListSRunnable=new Runnable() {
        // Second reason fetch, started only from GET_DETAILS_SUCCESSS, so complaint_ids is already
        // set when its reply is matched.
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuComplaintMerchantActivity.this)){
                    return;
                }else{
                    list=myData.getComplaintCauseInfoS(orderid);
                    if (list!=null && !list.isEmpty()){
                        handler.sendEmptyMessage(GET_CAUSE_SUCCESSS);

                    }else{
                        handler.sendEmptyMessage(GET_CAUSE_FALLS);
                    }
                }
            }catch (Exception e){
                Log.v("投诉原因列表",e.toString());
            }

        }
    };

    //获取投诉图片的runnable
    Runnable getComplaintPicRunnable=new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuComplaintMerchantActivity.this)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else {
                    // Loads the stored pictures of complaint pkid; an empty list is handled like a
                    // failure and leaves the grid with only the add cell.
                    pc_list=myData.getBuyingshowPic(pkid,"4001");
                    if (pc_list!=null && !pc_list.isEmpty()){
                        handler.sendEmptyMessage(GET_PIC_SUCCESS);
                    }else{
                        handler.sendEmptyMessage(GET_PIC_FAILD);
                    }
                }
            }catch (Exception e){
                Log.v("获取图片",e.toString());
                handler.sendEmptyMessage(GET_PIC_FAILD);
            }
        }
    };

    /**
     * Created on the main thread, so every case runs there. The worker runnables write their
     * result into a field first and then send the message that reads it. Code 100 closes the
     * loading popup and enables submit again.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Any exception inside a case is caught and logged, so a missing order field stops
            // that case at the failing line and later views in it stay unchanged.
            try{
                switch (msg.what){
                    // Shared no-network outcome: closes the loading popup and re-enables submit.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        pu.DismissPopWindow(loading);
                        confirm_tv.setClickable(true);
                        break;
                    case GET_DETAILS_SUCCESS:
                        // A null is_model counts as not "Y", so it shows the second label.
                        if (info.getIs_model()!=null && info.getIs_model().equals("Y")){
                            type_tv.setText("订单类型:  模特秀");
                        }else{
                            type_tv.setText("订单类型:  买家秀");
                        }
                        number_tv.setText("订单编号:  "+info.getSorder_num());
                        time_tv.setText("下单时间:  "+info.getDcreate_time());
                        // Only "N" shows no return; any other value, including empty, shows yes.
                        if (info.getIs_return().equals("N")){
                            need_return_tv.setText("需要退货:  否");
                        }else{
                            need_return_tv.setText("需要退货:  是");
                        }
                        // Containing "https" implies at least five characters, so substring(0,5)
                        // stays in range. A value starting with "https" loads as is, while one
                        // that has https only later gets "http:" prepended.
                        if (info.getSproduct_pic().indexOf("https")!=-1){
                            Log.i("前5位",info.getSproduct_pic().substring(0,5));
                            if (info.getSproduct_pic().substring(0,5).equals("https")){
                                Log.i("前5位有https的",info.getSproduct_name());
                                LoadImageUtils.loadImage(MaijiaxiuComplaintMerchantActivity.this,info.getSproduct_pic(),order_iv);
                            }else {
                                Log.i("前5位没https的",info.getSproduct_name());
                                LoadImageUtils.loadImage(MaijiaxiuComplaintMerchantActivity.this,"http:"+info.getSproduct_pic(),order_iv);
                            }
                        }else if (info.getSproduct_pic().indexOf("https")==-1 && info.getSproduct_pic().indexOf("http")==-1){
                            LoadImageUtils.loadImage(MaijiaxiuComplaintMerchantActivity.this,"http:"+info.getSproduct_pic(),order_iv);
                        } else {
                            LoadImageUtils.loadImage(MaijiaxiuComplaintMerchantActivity.this,info.getSproduct_pic(),order_iv);
                        }
                        title_tv.setText(info.getSproduct_name());
                        payment_tv.setText("¥"+info.getSpay_amount());
                        return_money_tv.setText("¥"+info.getSreturn_amount());
                        // Hides the four platform badges first so at most one is visible, and a
                        // platform string matching no case leaves all four hidden.
                        taobao_iv.setVisibility(View.GONE);
                        tianmao_iv.setVisibility(View.GONE);
                        jingdong_iv.setVisibility(View.GONE);
                        pinduoduo_iv.setVisibility(View.GONE);
                        switch (info.getSact_platform()){
                            case "淘宝":
                                taobao_iv.setVisibility(View.VISIBLE);
                                break;
                            case "天猫":
                                tianmao_iv.setVisibility(View.VISIBLE);
                                break;
                            case "京东":
                                jingdong_iv.setVisibility(View.VISIBLE);
                                break;
                            case "拼多多":
                                pinduoduo_iv.setVisibility(View.VISIBLE);
                                break;
                        }
                        // The video, coupon, credit and wallet badges are each set explicitly both
                        // ways. The coupon badge hides only when the value equals the "no" text,
                        // while the other three show only on "Y".
                        if (info.getIs_video().equals("Y")){
                            shipin_iv.setVisibility(View.VISIBLE);
                        }else{
                            shipin_iv.setVisibility(View.GONE);
                        }

                        if (info.getIs_coupon().equals("否")){
                            juan_iv.setVisibility(View.GONE);
                        }else {
                            juan_iv.setVisibility(View.VISIBLE);
                        }

                        if (info.getIs_pay_hb().equals("Y")){
                            huabei_iv.setVisibility(View.VISIBLE);
                        }else {
                            huabei_iv.setVisibility(View.GONE);
                        }

                        if (info.getIs_pay_card().equals("Y")){
                            qianbao_iv.setVisibility(View.VISIBLE);
                        }else {
                            qianbao_iv.setVisibility(View.GONE);
                        }
                        ll_load.setVisibility(View.GONE);
                        break;
                    // The form stays usable when the order cannot be loaded; only the header stays
                    // empty.
                    case GET_DETAILS_FALL:
                        ToastUtil.showToast(MaijiaxiuComplaintMerchantActivity.this,"获取数据异常");
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_CAUSE_SUCCESS:
                        // The popup is built before any preselection, so the reason row works even
                        // if the code below throws.
                        initPwSelect();
                        // In re-complaint mode the reason itself comes from the second fetch, and
                        // this branch only looks up the sample picture for complaint_id.
                        if (again_complaint){
                            Log.i("222","222");
                            for (int i=0;i<list.size();i++){
                                if (list.get(i).getPkid().equals(complaint_id)){
                                    complaint_pic=list.get(i).getSmobile_pic();
                                }
                            }

                        }else{
                            // If the first reason has an empty title nothing is preselected;
                            // otherwise it is preselected, e.g. a list [r1,r2] puts r1's title in
                            // cause_tv, sets complaint_id and complaint_pic from r1 and toasts
                            // r1's remark.
                            if (list.get(0).getSreason_title().equals("")){
                                Log.i("222","222");
                                for (int i=0;i<list.size();i++){
                                    if (list.get(i).getPkid().equals(complaint_id)){
                                        complaint_pic=list.get(i).getSmobile_pic();
                                    }
                                }

                            }else{
                                Log.i("111","1111");
                                cause_tv.setText(list.get(0).getSreason_title());
                                complaint_id=list.get(0).getPkid();
                                complaint_pic=list.get(0).getSmobile_pic();
                                ToastUtil.showToast(MaijiaxiuComplaintMerchantActivity.this,list.get(0).getSremark());
                            }
                        }
                        break;
                    case ADD_COMPLAINT_SUCCESS:
                        confirm_tv.setClickable(true);
                        // Broadcasts the order-list action, then shows the success text; pwOnclick
                        // closes the screen when the user confirms.
                        Intent intent=new Intent(GlobalParams.MAIJIAXIU_APPLY_ORDER);
                        sendBroadcast(intent);
                        pu.DismissPopWindow(loading);
                        success_content.setText("投诉信息提交成功,请等待客服审核!");
                        pw_success.showAtLocation(titleview,Gravity.CENTER,WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        break;
                    case ADD_COMPLAINT_FALL:
                        pu.DismissPopWindow(loading);
                        confirm_tv.setClickable(true);
                        // Shows the server's reply text as the failure reason; after an exception,
                        // add_msg keeps its earlier value.
                        success_content.setText(add_msg);
                        pw_success.showAtLocation(titleview,Gravity.CENTER,WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        break;
                    case GET_PIC_SUCCESS://获取图片成功
                        // Builds the grid from the stored picture names and adds the "add" cell
                        // only below three pictures, e.g. two names give [n1,n2,"add","look"],
                        // while three give [n1,n2,n3,"look"].
                        piclist=new ArrayList<>();
                        for (int i=0;i<pc_list.size();i++){
                            piclist.add(pc_list.get(i).getSpic_name());
                        }
                        if (piclist.size()<3){
                            piclist.add("add");
                        }
                        setAdapter();

                        break;
                    // Without stored pictures the grid starts with only the add cell, as for a
                    // new complaint.
                    case GET_PIC_FAILD:
                        piclist=new ArrayList<>();
                        piclist.add("add");
                        setAdapter();
                        break;
                    case DOWLOADPHOTO_SUCCESS://下载成功,显示在gridview
                        piclist=new ArrayList<>();
                        // Replaces the grid list with downloadlist itself, so later grid edits
                        // also change downloadlist.
                        piclist=downloadlist;
                        if (piclist.size()<3) {
                            piclist.add("add");
                        }
                        setAdapter();
                        break;
                    case GET_DETAILS_SUCCESSS:
                        // Keeps the earlier reason id for matching, then refills the explanation
                        // field and the sample picture.
                        complaint_ids = infos.getNcomplain_reason_id();
                        explain = infos.getScomplain_rrmark();
                        explain_et.setText(infos.getScomplain_rrmark());

                        complaint_pic=infos.getSmobile_pic();
                        // Starting the second reason fetch only here guarantees that complaint_ids
                        // is set before GET_CAUSE_SUCCESSS compares against it.
                        new Thread(getComplaintCauseListSRunnable).start();
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_DETAILS_FALLS:
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_CAUSE_SUCCESSS:
                        // Restores the earlier reason: the entry whose pkid equals complaint_ids
                        // sets complaint_id and cause_tv and toasts its remark, and with no match
                        // nothing changes.
                        initPwSelect();
                        for (int i=0;i<list.size();i++){
                            if (list.get(i).getPkid().equals(complaint_ids)){
                                Log.i("找到匹配:",list.get(i).getSremark());
                                complaint_id=list.get(i).getPkid();
                                Log.i("找到匹配:",complaint_id);
                                ToastUtil.showToast(MaijiaxiuComplaintMerchantActivity.this,list.get(i).getSremark());
                                cause_tv.setText(list.get(i).getSreason_title());
                            }
                        }

                        break;
                }
            }catch (Exception e){
                Log.i("Exception", "handleMessage: "+e.toString());
            }
        }
    };

    /**
     * Shows the explanation length in font_number_tv and caps the text at 100 characters.
     */
    private void setEditextListener() {
        explain_et.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The selection is read here, after the edit, so editStart is the cursor position
                // just past the character that was typed.
                editStart = explain_et.getSelectionStart();
                editEnd = explain_et.getSelectionEnd();
                font_number_tv.setText(temp.length()+"");
                // On the 101st character the one before the cursor is removed, e.g. typing at the
                // end gives editStart 101 and deletes range 100 to 101. setText then re-enters
                // this watcher with 100 characters, so no further trimming happens.
                if (temp.length() > 100) {
                    //截取新字符串
                    editable.delete(editStart-1, editEnd);
                    int tempSelection = editStart;
                    // Setting the text moves the cursor, so it is put back at the saved position.
                    explain_et.setText(editable);
                    explain_et.setSelection(tempSelection);
                }
            }
        });
    }

    /**
     * Opens this app's details page in the system settings so the user can grant the storage
     * permission by hand.
     */
    private void setPerssion() {
        isApplyQx = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Names the settings component explicitly, and the package Uri selects this app's page.
        ComponentName componentName = new ComponentName("com.android.settings",
                "com.android.settings.applications.InstalledAppDetails");
        intent.setComponent(componentName);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera or picker leaves the grid unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK) {
            try {
                if (requestCode == REQUEST_CAMERA) {
                    Log.e("TAG", "---------" + FileProvider.getUriForFile(MaijiaxiuComplaintMerchantActivity.this,getApplicationContext().getPackageName() + ".fileProvider", file));
                    // Adds the capture in place of the "add" cell, e.g. [p1,"add","look"] becomes
                    // [p1,f,"add","look"]. Once a result has four entries the "add" cell is not
                    // restored, e.g. [p1,f,g,"look"], so a fourth capture cannot be started from
                    // the grid.
                    if (piclist.size()>0 && piclist.size()<=4){
                        piclist.remove("add");
                        piclist.add(file.getAbsolutePath());
                        if (piclist.size()<4){
                            piclist.add("add");
                        }
                        setAdapter();
                        pu.DismissPopWindow(pw_select);
                    }
                    // Asks the media scanner to index the new photo even when it was not added to
                    // the grid.
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanIntent.setData(Uri.fromFile(file));
                    sendBroadcast(scanIntent);


                } else if (requestCode == 1002) {
                    try {
                        Log.v("提示", "相册的回调");
                        // The gallery result replaces the whole grid, because the picker was
                        // seeded with the existing entries; since piclist is empty right after
                        // clear, the removal check below does not run.
                        piclist.clear();
                        List<String> img_list = LoadImageAdapter.mSelectedImage;
                        if (piclist.size()>0 &&piclist.size()<=4 && piclist.get(piclist.size()-1).equals("add")){
                            piclist.remove(piclist.size()-1);
                        }
                        // Appends the selection and then the "add" cell when fewer than four
                        // entries result, e.g. two picks give [a,b,"add","look"] after setAdapter.
                        piclist.addAll(img_list);
                        if (piclist.size()<4){
                            piclist.add("add");
                        }
                        setAdapter();
                        // Clears the shared static selection so the next picker launch starts only
                        // from what getLocalpic seeds.
                        LoadImageAdapter.mSelectedImage.clear();
                        pu.DismissPopWindow(pw_select);
                    } catch (Exception e) {
                        Log.v("提示", e.toString());
                    }
                }

            } catch (Exception e) {
                Log.v("提示", e.toString());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2 is handled here; if its first result is denied, the settings page
        // opens together with a toast.
        if (requestCode==2){
            if (grantResults[0]== PackageManager.PERMISSION_GRANTED){
                Log.i("申请成功","申请成功");
            }else{
                setPerssion();
                Toast.makeText(MaijiaxiuComplaintMerchantActivity.this,"请开启存储空间权限，才能操作图片",Toast.LENGTH_LONG).show();
            }
        }
    }

}
