/*
 * Lets a user file or re-file a complaint against a merchant for one order: it shows the order
 * summary, a chosen complaint reason, a text explanation of at most 100 characters and up to three
 * evidence pictures, then submits them. Each network call runs on its own background Thread and
 * reports back by posting a message code to handler, which does the view updates on the main
 * thread. onCreate starts the order and reason loads; when the again_complaint extra is true,
 * initView also loads the existing complaint's details and pictures. The picture grid is driven by
 * piclist, which mixes image paths with the "add" and "look" tile strings that setAdapter and the
 * camera and gallery results keep in order. Submission reads complaint_id, explain and piclist,
 * and the result popup closes the screen only after a "Y" reply.
 */
package com.quanolin.zuozuojie.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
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
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.adapter.CommonImageGridViewAdapters;
import com.quanolin.zuozuojie.adapter.ComplaintCauseSelectLvAdapter;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.imageselect.LoadImageAdapter;
import com.quanolin.zuozuojie.model.ComplaintCauseInfo;
import com.quanolin.zuozuojie.model.ComplaintMerchanDetailsInfo;
import com.quanolin.zuozuojie.model.EvaluatePicInfo;
import com.quanolin.zuozuojie.model.OrderDetailInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能:投诉商家
 */
public class MyComplaintMerchantActivity extends CommonActivity implements View.OnClickListener{


    private TitleView titleview;
    private LinearLayout invalid_ll;
    private TextView number_tv,time_tv,title_tv,payment_tv,return_money_tv,cause_tv,font_number_tv,confirm_tv;
    /**
     * Order-summary views filled by setOrderInfoData; the icon views are badges shown or hidden
     * from flags on the order.
     */
    private ImageView order_iv,phone_iv,computer_iv,roll_iv,straight_iv,search_iv,support1_iv,support2_iv,look_iv;
    private LinearLayout cause_ll;
    private EditText explain_et;
    private GridView select_gv;

    /**
     * loading is the same popup as pw_loading and serves as the submit spinner; pw_select stays
     * null until the reason list has loaded.
     */
    private PopupWindow loading,pw_success,pw_select,pw_selectp;
    private View v_success,v_select,v_selectp;
    private ListView select_lv;
    private TextView success_content,success_ok;
    private TextView selectp_take,selectp_picture,selectp_cancel;

    /**
     * Complaint reasons from the server, assigned on the reason-list thread before
     * GET_CAUSE_SUCCESS is posted and then read by the handler and the reason popup.
     */
    private List<ComplaintCauseInfo> list;
    private List<EvaluatePicInfo> pc_list;
    private ComplaintCauseSelectLvAdapter selectAdapter=null;
    private String selectType="",sremark="";
    private PopupWindowUtil pu;
    private MyData myData;
    /**
     * Details of the existing complaint, assigned on a background thread before
     * GET_DETAILS_SUCCESS is posted.
     */
    private ComplaintMerchanDetailsInfo info;
    private OrderDetailInfo orderInfo;
    private String pkid="";
    private String order_pkid="";
    /**
     * pkid of the selected reason, sent with the complaint; set by the default reason, the reason
     * popup or the existing complaint's details.
     */
    private String complaint_id="";
    /**
     * Sample-picture value of the selected reason, handed to ComplaintSampleActivity when the
     * "look" tile is tapped.
     */
    private String complaint_pic="";
    private String explain="";
    /**
     * Reply from addComplaint: exactly "Y" means accepted; any other text is shown as the failure
     * message in the result popup.
     */
    private String add_msg;
    private boolean again_complaint;
    /**
     * Grid entries: picture paths or server picture names first, then the "add" tile while fewer
     * than three pictures are held, then one trailing "look" tile; e.g. two pictures give [p1, p2,
     * "add", "look"].
     */
    public ArrayList<String> piclist;
    private ArrayList<String> downloadlist=new ArrayList<>();
    /**
     * Camera target file; saved in onSaveInstanceState so the REQUEST_CAMERA result still finds it
     * if the activity is recreated while the camera app is open.
     */
    private File file;
    private int i=0;
    private String complaint_ids="",explains="";
    private boolean isApplyQx;
    //消息处理
    private static final int GET_DETAILS_SUCCESS = 1;
    private static final int GET_DETAILS_FALL = 2;
    private static final int GET_CAUSE_SUCCESS = 3;
    private static final int GET_CAUSE_FALL = 4;
    private static final int ADD_COMPLAINT_SUCCESS=5;
    private static final int ADD_COMPLAINT_FALL=6;
    /**
     * Used as the startActivityForResult request code for the camera, not as a handler message;
     * the gallery uses the literal 1002.
     */
    private static final int REQUEST_CAMERA = 7;
    private static final int GET_PIC_SUCCESS = 8;
    private static final int GET_PIC_FAILD = 9;
    private static final int DOWLOADPHOTO_SUCCESS = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_complaint_merchant);
        pkid=getIntent().getStringExtra("pkid");
        order_pkid=getIntent().getStringExtra("order_pkid");
        again_complaint=getIntent().getBooleanExtra("again_complaint",false);
        Log.i("pkid",pkid);
        Log.i("order_pkid",order_pkid);
        Log.i("again_complaint",String.valueOf(again_complaint));
        myData=new MyData();
        // Restores the camera file so a photo taken before recreation can still be added in
        // onActivityResult.
        if (savedInstanceState != null) {
            file = (File) savedInstanceState.getSerializable("camera_file");
        }
        pu=new PopupWindowUtil(this);
        pw_loading=pu.loading();
        loading=pw_loading;
        // Popups are built before any thread starts, so handler cases that show pw_success or set
        // success_content find them ready; pw_select is the exception and is built only when
        // reasons arrive.
        initTips();
        initView();
        initPwSuccess();
        initPwSelectPicture();
        setEditextListener();
        // ll_load stays visible until an order-details or complaint-details message hides it.
        ll_load.setVisibility(View.VISIBLE);
        // Order details and the reason list load in parallel, so their messages can reach the
        // handler in either order.
        new Thread(getOrderDetailsRunnable).start();
        new Thread(getComplaintCauseListRunnable).start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("camera_file", file);
    }

    private void initView(){
        titleview= (TitleView) findViewById(R.id.complaint_merchant_titleview);
        titleview.setTitleText("投诉商家");

        invalid_ll= (LinearLayout) findViewById(R.id.complaint_merchant_invalid_ll);
        number_tv= (TextView) findViewById(R.id.complaint_merchant_number_tv);
        time_tv= (TextView) findViewById(R.id.complaint_merchant_time_tv);
        order_iv= (ImageView) findViewById(R.id.complaint_merchant_order_iv);
        title_tv= (TextView) findViewById(R.id.complaint_merchant_title_tv);
        payment_tv= (TextView) findViewById(R.id.complaint_merchant_payment_tv);
        return_money_tv= (TextView) findViewById(R.id.complaint_merchant_return_money_tv);
        phone_iv= (ImageView) findViewById(R.id.complaint_merchant_phone_iv);
        computer_iv= (ImageView) findViewById(R.id.complaint_merchant_computer_iv);
        roll_iv= (ImageView) findViewById(R.id.complaint_merchant_roll_iv);
        straight_iv= (ImageView) findViewById(R.id.complaint_merchant_straight_iv);
        search_iv= (ImageView) findViewById(R.id.complaint_merchant_search_iv);
        support1_iv= (ImageView) findViewById(R.id.complaint_merchant_support1_iv);
        support2_iv= (ImageView) findViewById(R.id.complaint_merchant_support2_iv);
        cause_ll= (LinearLayout) findViewById(R.id.complaint_merchant_cause_ll);
        cause_tv= (TextView) findViewById(R.id.complaint_merchant_cause_tv);
        explain_et= (EditText) findViewById(R.id.complaint_merchant_explain_et);
        font_number_tv= (TextView) findViewById(R.id.complaint_merchant_font_number_tv);
        select_gv= (GridView) findViewById(R.id.complaint_merchant_select_gv);
        look_iv = (ImageView) findViewById(R.id.complaint_merchant_look_iv);
        confirm_tv= (TextView) findViewById(R.id.complaint_merchant_confirm_tv);

        cause_ll.setOnClickListener(this);
        look_iv.setOnClickListener(this);
        confirm_tv.setOnClickListener(this);

        // A new complaint starts with only the "add" tile, to which setAdapter appends "look"; a
        // repeat complaint shows invalid_ll and fills the form and grid from the server, so
        // piclist stays null until GET_PIC_SUCCESS or GET_PIC_FAILD arrives.
        if (!again_complaint){
            piclist=new ArrayList<>();
            piclist.add(0,"add");
            setAdapter();
        } else {
            invalid_ll.setVisibility(View.VISIBLE);
            new Thread(getComplaintDetailsRunnable).start();
            new Thread(getComplaintPicRunnable).start();
        }

        select_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tile strings pick the action; any other entry is a picture.
                if (piclist.get(position).equals("add")){//选择图片
                    pu.OpenNewPopWindow(pw_selectp,order_iv);
                } else if (piclist.get(position).equals("look")){//查看例图
                    Intent intent = new Intent(MyComplaintMerchantActivity.this, ComplaintSampleActivity.class);
                    intent.putExtra("complaint_pic",complaint_pic);
                    startActivity(intent);
                } else {
                    // Collects only the real pictures for the pager; position also indexes this
                    // list because picture entries always come before the "add" and "look" tiles
                    // in piclist.
                    ArrayList<String> piclists = new ArrayList<>();
                    for (int i=0;i<piclist.size();i++){
                        if (!piclist.get(i).equals("add") && !piclist.get(i).equals("look")){
                            piclists.add(piclist.get(i));
                            Log.i("pic*****************",piclists.get(i));
                        }
                    }
                    // Repeat complaints open photoview.ImagePagerActivity and new ones
                    // ImagePagerActivitys, each with the same extras.
                    if (again_complaint){
                        Intent intent = new Intent(MyComplaintMerchantActivity.this, com.quanolin.zuozuojie.photoview.ImagePagerActivity.class);
                        intent.putExtra("image_index",position);
                        intent.putExtra("nohttp","nohttp");
                        intent.putStringArrayListExtra("image_urls",piclists);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MyComplaintMerchantActivity.this, ImagePagerActivitys.class);
                        intent.putExtra("image_index",position);
                        intent.putExtra("nohttp","nohttp");
                        intent.putStringArrayListExtra("image_urls",piclists);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.complaint_merchant_cause_ll:
                // pw_select is built only on GET_CAUSE_SUCCESS, so taps before the reasons load do
                // nothing.
                if (pw_select!=null){
                    pw_select.showAtLocation(v,Gravity.CENTER, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                break;
            case R.id.complaint_merchant_look_iv:
                break;
            case R.id.complaint_merchant_confirm_tv:
                explain=explain_et.getText().toString().trim();
                // Needs a non-blank explanation and at least one picture: with none, piclist is
                // ["add", "look"] (size 2) and is refused; one picture gives [p, "add", "look"]
                // (size 3), which passes.
                if (explain.equals("")){
                    ToastUtil.showToast(this,"请输入投诉说明");
                } else if (piclist.size()< 3){
                    ToastUtil.showToast(this,"请上传凭证图片");
                } else {
                    pu.OpenNewPopWindow(loading,confirm_tv);
                    // The button stays disabled until a failure message re-enables it; after
                    // success it stays off and the result popup closes the screen.
                    confirm_tv.setClickable(false);
                    new Thread(addComplaintRunnable).start();
                }
                break;
        }
    }

    /**
     * Created on the main thread with the field initializers, so every case runs on the UI thread
     * and may touch views. An exception in any case is caught and only logged, leaving the
     * remaining updates of that case undone.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg){
            try {
                switch (msg.what) {
                    case GET_DETAILS_SUCCESS:
                        // Fills the form from the existing complaint; complaint_pic set here can
                        // be replaced by the reason-list lookup if GET_CAUSE_SUCCESS arrives after
                        // this message.
                        cause_tv.setText(info.getScomplain_reason());
                        explain_et.setText(info.getScomplain_rrmark());
                        complaint_id=info.getNcomplain_reason_id();
                        explain=info.getScomplain_rrmark();
                        complaint_pic=info.getSmobile_pic();
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_DETAILS_FALL:
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_CAUSE_SUCCESS:
                        // list is non-empty here because the loader posts this code only then, so
                        // list.get(0) below has an element.
                        initPwSelect();
                        // For a new complaint whose first reason has a title, that reason is
                        // preselected and its remark toasted. Otherwise complaint_id is matched
                        // against each reason's pkid to refresh complaint_pic; with no match
                        // complaint_pic keeps its value.
                        if (!again_complaint && !list.get(0).getSreason_title().equals("")){
                            cause_tv.setText(list.get(0).getSreason_title());
                            complaint_id=list.get(0).getPkid();
                            complaint_pic=list.get(0).getSmobile_pic();
                            Log.i("complaint_id:",complaint_id);
                            ToastUtil.showToast(MyComplaintMerchantActivity.this,list.get(0).getSremark());
                        } else {
                            for (int i=0;i<list.size();i++){
                                if (list.get(i).getPkid().equals(complaint_id)){
                                    complaint_pic=list.get(i).getSmobile_pic();
                                }
                            }
                            ToastUtil.showToast(MyComplaintMerchantActivity.this,list.get(0).getSremark());
                        }
                        break;
                    case GET_CAUSE_FALL:
                        break;
                    case ADD_COMPLAINT_SUCCESS:
                        // confirm_tv stays unclickable; pressing OK in pw_success then sees
                        // add_msg "Y" and closes the screen.
                        pu.DismissPopWindow(loading);
                        success_content.setText("投诉信息提交成功,请等待客服审核!");
                        pw_success.showAtLocation(titleview,Gravity.CENTER, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        break;
                    case ADD_COMPLAINT_FALL:
                        pu.DismissPopWindow(loading);
                        confirm_tv.setClickable(true);
                        // Shows the server's reply text as the failure reason and lets the user
                        // submit again.
                        success_content.setText(add_msg);
                        pw_success.showAtLocation(titleview,Gravity.CENTER, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        // The loader checks orderInfo for null before posting this code, which
                        // setOrderInfoData relies on.
                        setOrderInfoData();
                        ll_load.setVisibility(View.GONE);
                        break;
                    // Posted when the network is down for the details or submit threads;
                    // re-enables submit and hides the spinner.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        confirm_tv.setClickable(true);
                        pu.DismissPopWindow(loading);
                        break;
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        ll_load.setVisibility(View.GONE);
                        break;
                    case GET_PIC_SUCCESS:
                        // Rebuilds the grid from the existing complaint's pictures, adding "add"
                        // only while fewer than three are present; e.g. three pictures end up as
                        // [a, b, c, "look"].
                        piclist=new ArrayList<>();
                        for (int i=0;i<pc_list.size();i++){
                            piclist.add(pc_list.get(i).getSpic_name());
                        }
                        if (piclist.size()<3){
                            piclist.add("add");
                        }
                        setAdapter();
                        break;
                    case GET_PIC_FAILD:
                        // With no pictures loaded the grid falls back to the new-complaint layout
                        // of ["add", "look"].
                        piclist=new ArrayList<>();
                        piclist.add("add");
                        setAdapter();
                        break;
                    case DOWLOADPHOTO_SUCCESS:
                        piclist=new ArrayList<>();
                        // piclist becomes the downloadlist object itself, so appending "add" and
                        // "look" also changes downloadlist.
                        piclist = downloadlist;//下载图片
                        if (piclist.size()<3){
                            piclist.add("add");
                        }
                        setAdapter();
                        break;
                }
            } catch (Exception e){
                Log.i("Exception","handleMessage: "+e.toString());
            }
        }
    };

    Runnable getComplaintDetailsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Every failure path, including exceptions, posts GET_DETAILS_FALL, which only
                // hides the loading layout and leaves the form empty.
                if (!NetWorkHelper.isNetworkAvailable(MyComplaintMerchantActivity.this)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    info=myData.getComplaintMerchanDetailsInfo(pkid);
                    if (info!=null){
                        handler.sendEmptyMessage(GET_DETAILS_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_DETAILS_FALL);
                    }
                }
            }catch (Exception e){
                Log.v("投诉详情",e.toString());
                handler.sendEmptyMessage(GET_DETAILS_FALL);
            }
        }
    };

    Runnable getOrderDetailsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // No network, a null result and exceptions all post COMMON_REQUEST_FAILD, which
                // only hides ll_load, so the order summary stays empty.
                if (NetWorkHelper.isNetworkAvailable(MyComplaintMerchantActivity.this)){
                    orderInfo=myData.getOrderDetails(order_pkid,"");
                    if (orderInfo!=null){
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                } else {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                }
            }catch (Exception e){
                Log.v("获取订单信息",e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };

    Runnable getComplaintCauseListRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Without network this thread posts nothing and exceptions are only logged, so in
                // those cases the reason popup is not built and the cause row ignores taps.
                if (NetWorkHelper.isNetworkAvailable(MyComplaintMerchantActivity.this)){
                    list=myData.getComplaintCauseInfo(order_pkid);
                    if (list!=null && !list.isEmpty()){
                        handler.sendEmptyMessage(GET_CAUSE_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_CAUSE_FALL);
                    }
                }
            }catch (Exception e){
                Log.v("投诉原因列表",e.toString());
            }
        }
    };

    Runnable addComplaintRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyComplaintMerchantActivity.this)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("again_complaint",again_complaint+"");
                    Log.i("pkid",pkid);
                    Log.i("complaint_id",complaint_id);
                    Log.i("explain",explain);
                    Log.i("trialreport_piclist",piclist.toString());
                    Log.i("order_pkid",order_pkid);
                    try {
                        // Waits one second before submitting; an interrupt is only logged and the
                        // submit still goes ahead.
                        Thread.sleep(1000);
                    }catch (Exception e){
                        Log.i("Exception",e.getMessage());
                    }
                    // The existing complaint's pkid is sent only for a repeat complaint, an empty
                    // string otherwise; piclist is passed as it stands, "add" and "look" entries
                    // included.
                    add_msg=myData.addComplaint(again_complaint ? pkid : "",complaint_id,explain,piclist,order_pkid);
                    // Only the exact reply "Y" counts as success; null or any other text goes to
                    // ADD_COMPLAINT_FALL with add_msg kept for display.
                    if (add_msg!=null && add_msg.equals("Y")){
                        handler.sendEmptyMessage(ADD_COMPLAINT_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(ADD_COMPLAINT_FALL);
                    }
                }
            }catch (Exception e){
                Log.v("添加投诉",e.toString());
                handler.sendEmptyMessage(ADD_COMPLAINT_FALL);
            }
        }
    };

    Runnable getComplaintPicRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyComplaintMerchantActivity.this)){
                    handler.sendEmptyMessage(GET_PIC_FAILD);
                } else {
                    // Loads the pictures of the complaint identified by pkid with the fixed code
                    // "4001"; a null or empty list, no network and exceptions all post
                    // GET_PIC_FAILD.
                    pc_list=myData.getuPic(pkid, "4001");
                    if (pc_list!=null && !pc_list.isEmpty()){
                        handler.sendEmptyMessage(GET_PIC_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_PIC_FAILD);
                    }
                }
            }catch (Exception e){
                Log.v("投诉图 ",e.toString());
                handler.sendEmptyMessage(GET_PIC_FAILD);
            }
        }
    };

    /**
     * Runs on the main thread after COMMON_REQUEST_SUCCESS; the product picture path is appended
     * to Urls.PICTURE_URL. Each badge is chosen by an exact string compare on the order field, so
     * a null field throws, and the handler's catch skips the remaining badges.
     */
    private void setOrderInfoData(){
        number_tv.setText("订单编号: "+orderInfo.getSorder_num());
        time_tv.setText("下单时间: "+orderInfo.getDcreate_time());
        LoadImageUtils.loadImage(this,Urls.PICTURE_URL+orderInfo.getSproduct_pic(),order_iv);
        title_tv.setText(orderInfo.getSproduct_name());
        payment_tv.setText("￥"+orderInfo.getNpay_amount());
        return_money_tv.setText("￥"+orderInfo.getNreturn_amount());
        // phone_iv and computer_iv each show only for their own exact value, so a buy way matching
        // neither hides both.
        if (orderInfo.getSbuy_way().equals("手机单")){
            phone_iv.setVisibility(View.VISIBLE);
        } else {
            phone_iv.setVisibility(View.GONE);
        }
        if (orderInfo.getSbuy_way().equals("电脑单")){
            computer_iv.setVisibility(View.VISIBLE);
        } else {
            computer_iv.setVisibility(View.GONE);
        }
        // The coupon badge hides only for the exact value "否"; any other value shows it.
        if (orderInfo.getIs_coupon().equals("否")){
            roll_iv.setVisibility(View.GONE);
        } else {
            roll_iv.setVisibility(View.VISIBLE);
        }
        // Exactly one of search_iv and straight_iv is visible: search_iv for the keyword-search
        // value, straight_iv for anything else.
        if (orderInfo.getSsearch_way().equals("关键词搜索")){
            search_iv.setVisibility(View.VISIBLE);
            straight_iv.setVisibility(View.GONE);
        } else {
            search_iv.setVisibility(View.GONE);
            straight_iv.setVisibility(View.VISIBLE);
        }
        if (orderInfo.getIs_pay_hb().equals("Y")){
            support1_iv.setVisibility(View.VISIBLE);
        } else {
            support1_iv.setVisibility(View.GONE);
        }
        if (orderInfo.getIs_pay_card().equals("Y")){
            support2_iv.setVisibility(View.VISIBLE);
        } else {
            support2_iv.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a full-screen focusable popup listing the reasons in list; called only from
     * GET_CAUSE_SUCCESS, which the loader posts at most once per screen.
     */
    private void initPwSelect() {
        v_select=getLayoutInflater().inflate(R.layout.pw_bankcard_select,null,false);
        pw_select=new PopupWindow(v_select, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        pw_select.setFocusable(true);
        pw_select.setOutsideTouchable(false);
        pw_select.setBackgroundDrawable(new BitmapDrawable());
        select_lv= (ListView) v_select.findViewById(R.id.pw_bankcard_select_lv);
        selectAdapter=new ComplaintCauseSelectLvAdapter(this);
        select_lv.setAdapter(selectAdapter);
        selectAdapter.addSubList(list);
        select_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // complaint_id and complaint_pic follow the tapped row even when its title is
                // empty; cause_tv, its colour and the remark toast change only for a non-empty
                // title.
                selectType=list.get(position).getSreason_title();
                sremark=list.get(position).getSremark();
                complaint_id=list.get(position).getPkid();
                complaint_pic=list.get(position).getSmobile_pic();
                Log.i("complaint_id",complaint_id);
                // Marks the tapped row so the adapter can show it as the current choice when the
                // popup opens again.
                selectAdapter.setSelectItem(position);
                selectAdapter.notifyDataSetChanged();
                pw_select.dismiss();
                if (!selectType.equals("")){
                    Log.i("selectType",selectType);
                    cause_tv.setText(selectType);
                    cause_tv.setTextColor(getResources().getColor(R.color.common_three));
                    ToastUtil.showToast(MyComplaintMerchantActivity.this,sremark);
                }
            }
        });

    }

    /* 拍照与选择图片 */
    private void initPwSelectPicture() {
        // Full-screen picker popup opened from an "add" tile; its three buttons share
        // selectPictureOnclick, which switches on the clicked view's id.
        v_selectp = getLayoutInflater().inflate(R.layout.pw_select_picture, null, false);
        pw_selectp = new PopupWindow(v_selectp, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        pw_selectp.setFocusable(true);
        pw_selectp.setOutsideTouchable(false);
        pw_selectp.setBackgroundDrawable(new BitmapDrawable());
        selectp_take = (TextView) v_selectp.findViewById(R.id.pw_select_picture_take_tv);
        selectp_picture = (TextView) v_selectp.findViewById(R.id.pw_select_picture_select_tv);
        selectp_cancel = (TextView) v_selectp.findViewById(R.id.pw_select_picture_cancel_tv);
        selectp_take.setOnClickListener(selectPictureOnclick);
        selectp_picture.setOnClickListener(selectPictureOnclick);
        selectp_cancel.setOnClickListener(selectPictureOnclick);
    }

    private void setAdapter() {
        // Moves "look" to the end: remove drops the first "look" if present and one is appended,
        // so repeated calls keep a single trailing tile. A new adapter is set over the same
        // piclist object on each call.
        piclist.remove("look");
        piclist.add("look");
        Log.i("trialreport_piclist",piclist.toString());
        select_gv.setAdapter(new CommonImageGridViewAdapters(this, piclist, 4));
        select_gv.getLayoutParams();
    }

    View.OnClickListener selectPictureOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_select_picture_take_tv:
                    //拍照
                    String[] strings = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                    // From API 23 both storage and camera permissions must already be granted;
                    // otherwise they are requested with code 2 and the camera is not opened, so
                    // the user taps again after granting.
                    if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.M){
                        int check1=ContextCompat.checkSelfPermission(MyComplaintMerchantActivity.this,strings[0]);
                        int check2=ContextCompat.checkSelfPermission(MyComplaintMerchantActivity.this,strings[1]);
                        if (check1 == PackageManager.PERMISSION_GRANTED && check2 == PackageManager.PERMISSION_GRANTED){
                            useCamera();
                        }else {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA},2);
                        }
                    }else{
                        useCamera();
                    }
                    // The picker popup closes on every branch, including while a permission dialog
                    // is up.
                    pw_selectp.dismiss();
                    break;
                case R.id.pw_select_picture_select_tv:
                    //选择图片
                    getLocalpic();
                    pw_selectp.dismiss();
                    break;
                case R.id.pw_select_picture_cancel_tv:
                    //点击取消
                    pw_selectp.dismiss();
                    break;
            }
        }
    };

    private void useCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The millisecond timestamp gives each photo its own .jpg name; file is kept so
        // onActivityResult can add the same path.
        file = new File(GlobalParams.PHOTO_SAVE_PATHsS + "/" +  System.currentTimeMillis() + ".jpg");
        // Only the parent directories are created; the camera app writes the image to the output
        // Uri itself.
        if (!file.exists()){
            file.getParentFile().mkdirs();
        }
        // getUriForFile runs on every version, but its content Uri is used only from API 24 on,
        // with a read grant; older versions get a plain file Uri.
        Uri uri= FileProvider.getUriForFile(this,getApplicationContext().getPackageName() + ".fileProvider",file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        else{
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        }
        Log.i("uri:",""+uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 功能:本地相册
     */
    private void getLocalpic() {
        // Preloads the picker's shared static selection with every current entry except the "add"
        // and "look" tiles.
        for (int i= 0;i<piclist.size();i++){
            if (!piclist.get(i).equals("add") && !piclist.get(i).equals("look")){
                LoadImageAdapter.mSelectedImage.add(piclist.get(i));
            }
        }
        // The selector reads its current selection and limit from these static fields, so they are
        // set before it starts; onActivityResult clears mSelectedImage after reading it.
        Intent intent = new Intent(this, CommonImageSelectedActivity.class);
        intent.putExtra("size",3);
        LoadImageAdapter.imagesize=4;
        startActivityForResult(intent, 1002);
    }

    private void initPwSuccess() {
        // Result popup shared by success and failure; the handler sets success_content before
        // showing it.
        v_success=getLayoutInflater().inflate(R.layout.pw_iknow,null,false);
        pw_success=new PopupWindow(v_success, ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
        pw_success.setFocusable(true);
        pw_success.setOutsideTouchable(false);
        pw_success.setBackgroundDrawable(new BitmapDrawable());
        success_content=(TextView) v_success.findViewById(R.id.pw_iknow_content_tv);
        success_ok=(TextView) v_success.findViewById(R.id.pw_iknow_tv);
        success_ok.setOnClickListener(pwOnclick);
    }

    View.OnClickListener pwOnclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only after a "Y" reply does OK broadcast ACTION_INTENT_REFRESH and close the screen;
            // on failure it just closes the popup so the user can edit and resubmit.
            if ("Y".equals(add_msg)){
                Intent intent = new Intent(GlobalParams.ACTION_INTENT_REFRESH);
                sendBroadcast(intent);
                finish();
            }
            pw_success.dismiss();
        }
    };

    private void setEditextListener(){
        // Caps the explanation at 100 characters and shows the current length in font_number_tv.
        explain_et.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置
            final int charMaxNum = 100;//最大输入长度

            @Override
            public void beforeTextChanged( CharSequence s,  int start,  int count,  int after) {

            }

            @Override
            public void onTextChanged( CharSequence s,  int start,  int before,  int count) {
                // temp keeps the text seen by onTextChanged so afterTextChanged can measure it.
                temp = s;
            }

            @Override
            public void afterTextChanged( Editable s) {
                editStart = explain_et.getSelectionStart();
                editEnd = explain_et.getSelectionEnd();
                font_number_tv.setText(temp.length()+"");
                // Over 100 characters, the character just before the cursor is deleted; e.g.
                // typing a 101st character at the cursor removes that character again. Changing s
                // fires the watcher again, which updates the counter to the trimmed length.
                if (temp.length() > charMaxNum) {
                    s.delete(editStart-1, editEnd);
                    int tempSelection = editStart;
                    explain_et.setText(s);
                    explain_et.setSelection(tempSelection);
                }
            }
        });
    }

    /**
     * Opens this app's details page in system settings so the user can grant permissions by hand.
     * The explicit settings component is tried first; if no activity matches it, the component is
     * cleared and the plain ACTION_APPLICATION_DETAILS_SETTINGS intent with the package Uri is
     * started. isApplyQx records that this page was opened.
     */
    private void setPerssion() {
        isApplyQx = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
        intent.setData(Uri.parse("package:" + getPackageName()));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setComponent(null);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a cancelled camera or gallery leaves piclist
        // unchanged.
        if (resultCode==RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    try {
                        Log.e("TAG", "---------" + FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", file));
                        Log.v("提示","拍照的回调");
                        // Swaps the "add" tile for the new photo. E.g. [p1, "add", "look"]: remove
                        // gives [p1, "look"], appending gives [p1, "look", p2], size 3 < 4 so
                        // "add" returns, and setAdapter yields [p1, p2, "add", "look"]. From [p1,
                        // p2, "add", "look"] the size reaches 4, no "add" is added, and three
                        // photos fill the grid.
                        if (piclist.size()>0 && piclist.size()<=4){
                            piclist.remove("add");
                            piclist.add(file.getAbsolutePath());
                            if (piclist.size()<4){
                                piclist.add("add");
                            }
                            setAdapter();
                            pu.DismissPopWindow(pw_select);
                        }
                        // Asks the media scanner to index the new photo so it appears in the
                        // device gallery.
                        Intent intent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(file);
                        intent1.setData(uri);
                        sendBroadcast(intent1);
                    }catch (Exception e){
                        Log.v("提示",e.toString());
                    }
                    break;
                case 1002:
                    try {
                        Log.v("提示","相册的回调");
                        // piclist is rebuilt from the selector's result, which getLocalpic seeded
                        // with the current pictures, so earlier pictures remain only if still
                        // selected.
                        piclist.clear();
                        List<String> list = LoadImageAdapter.mSelectedImage;
                        if (piclist.size()>0 && piclist.size()<=4 && piclist.get(piclist.size()-1).equals("add")){
                            piclist.remove(piclist.size()-1);
                        }
                        piclist.addAll(list);
                        // Adds "add" while fewer than three pictures are chosen; e.g. two give [a,
                        // b, "add", "look"] and three give [a, b, c, "look"].
                        if (piclist.size()<3){
                            piclist.add("add");
                        }
                        setAdapter();
                        // Clears the shared static selection so the next getLocalpic seeds only
                        // the pictures then in piclist.
                        LoadImageAdapter.mSelectedImage.clear();
                        pu.DismissPopWindow(pw_select);
                    }catch (Exception e){
                        Log.v("提示",e.toString());
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, for storage, is checked; on denial the app-settings page opens
        // and a toast asks for the storage permission. A grant does not open the camera; the user
        // taps take photo again.
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("申请成功", "申请成功");
            } else {
                setPerssion();
                Toast.makeText(this, "请开启存储空间权限，才能操作图片", Toast.LENGTH_LONG).show();
            }
        }
    }
}
