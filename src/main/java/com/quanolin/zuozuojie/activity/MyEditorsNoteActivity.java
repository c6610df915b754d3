/*
 * Lets the user edit the remark on one order. The order id, current flag and current remark arrive
 * as intent extras and are pre-filled into the form, while the order's details load on a
 * background thread. Two Runnables do the network work: one loads the order details and one
 * submits the remark. Each reports back by sending a message code to the Handler, which updates
 * the views on the main thread. The fields info, level, remark and remark_msg are shared between
 * the worker threads and the UI. The six flag CheckBoxes act as one single-choice group through
 * setCheck.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.OrderDetailInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.TitleView;

public class MyEditorsNoteActivity extends CommonActivity implements View.OnClickListener{

    private TitleView titleView;
    private TextView number_tv,time_tv,title_tv;
    private ImageView order_iv,phone_iv,computer_iv,roll_iv,straight_iv,search_iv;
    private TextView payment_tv,return_money_tv,sign_tv;
    private LinearLayout body_ll,sign_ll;
    private GridView sign_gv;
    private EditText note_et;
    private TextView confirm_bt;

    private MyData myData;
    /**
     * Read from the intent in onCreate. comment and type must be non-null: initView calls equals
     * on comment and switches on type, and both throw NullPointerException on null.
     */
    private String pkid,type,comment;
    /**
     * Stays null until the detail request returns an object, so readers must expect null.
     */
    private OrderDetailInfo info;

    /**
     * level holds the chosen flag as a string, "1" to "6", and stays "" until a flag is chosen.
     * remark is the trimmed text being submitted. remark_msg holds the server reply, or the local
     * failure text, that the failure toast shows.
     */
    private String level="",remark,remark_msg;
    private CheckBox flag1_cb,flag2_cb,flag3_cb,flag4_cb,flag5_cb,flag6_cb;

    /**
     * These share the handler's msg.what switch with the HandlerKeys codes.
     */
    public static final int REMARK_ORDER_SUCCESS=1;
    public static final int REMARK_ORDER_FAILD=2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_editors_note);
        myData=new MyData();
        pkid=getIntent().getStringExtra("pkid");
        type=getIntent().getStringExtra("type");
        comment=getIntent().getStringExtra("comment");
        initView();
        // The detail request runs off the main thread; setData is only reached later, through the
        // handler.
        new Thread(getOrderDetailsRunnable).start();
    }

    private void initView(){
        titleView=(TitleView)findViewById(R.id.editors_note_titleView);
        titleView.setTitleText("编辑备注信息");

        number_tv=(TextView)findViewById(R.id.deditors_note_number_tv);
        time_tv=(TextView)findViewById(R.id.deditors_note_time_tv);
        body_ll=(LinearLayout)findViewById(R.id.editors_note_body_ll);
        order_iv=(ImageView)findViewById(R.id.deditors_note_order_iv);
        title_tv=(TextView)findViewById(R.id.deditors_note_title_tv);
        payment_tv=(TextView)findViewById(R.id.deditors_note_payment_tv);
        return_money_tv=(TextView)findViewById(R.id.deditors_note_return_money_tv);
        phone_iv=(ImageView)findViewById(R.id.deditors_note_phone_iv);
        computer_iv=(ImageView)findViewById(R.id.deditors_note_computer_iv);
        roll_iv=(ImageView)findViewById(R.id.deditors_note_roll_iv);
        straight_iv=(ImageView)findViewById(R.id.deditors_note_straight_iv);
        search_iv=(ImageView)findViewById(R.id.deditors_note_search_iv);
        sign_ll=(LinearLayout)findViewById(R.id.deditors_note_sign_ll);
        sign_tv=(TextView)findViewById(R.id.deditors_note_sign_tv);
        sign_gv=(GridView)findViewById(R.id.deditors_note_sign_gv);
        note_et=(EditText)findViewById(R.id.deditors_note_et);
        confirm_bt=(TextView) findViewById(R.id.deditors_note_confirm_bt);

        flag1_cb=(CheckBox)findViewById(R.id.deditors_note_flag1_cb);
        flag2_cb=(CheckBox)findViewById(R.id.deditors_note_flag2_cb);
        flag3_cb=(CheckBox)findViewById(R.id.deditors_note_flag3_cb);
        flag4_cb=(CheckBox)findViewById(R.id.deditors_note_flag4_cb);
        flag5_cb=(CheckBox)findViewById(R.id.deditors_note_flag5_cb);
        flag6_cb=(CheckBox)findViewById(R.id.deditors_note_flag6_cb);
        confirm_bt.setOnClickListener(this);
        flag1_cb.setOnClickListener(this);
        flag2_cb.setOnClickListener(this);
        flag3_cb.setOnClickListener(this);
        flag4_cb.setOnClickListener(this);
        flag5_cb.setOnClickListener(this);
        flag6_cb.setOnClickListener(this);
        body_ll.setOnClickListener(this);
        // An empty comment leaves the EditText as the layout defines it.
        if(!comment.equals("")){
            note_et.setText(comment);
        }

        // The incoming flag pre-selects a box. For example, type "3" calls setCheck(3), which
        // checks flag3_cb and sets level to "3". Any value outside "1" to "6" checks nothing and
        // leaves level "", so the user must pick a flag before confirming.
        switch (type){
            case "1":
                setCheck(1);
                break;
            case "2":
                setCheck(2);
                break;
            case "3":
                setCheck(3);
                break;
            case "4":
                setCheck(4);
                break;
            case "5":
                setCheck(5);
                break;
            case "6":
                setCheck(6);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.deditors_note_confirm_bt){
            // Trimming makes a remark of only spaces count as empty, so it is rejected below.
            remark=note_et.getText().toString().trim();
            if(remark.equals("")){
                ToastUtil.showToast(this,"请输入备注信息");
            }else if(level.equals("")){
                ToastUtil.showToast(this,"请选择标记颜色");
            }else{
                // The runnable reads remark and level as they are set at this moment.
                new Thread(remarksOrderRunnable).start();
            }
        }else if(v.getId() == R.id.deditors_note_flag1_cb){
            setCheck(1);
        }else if(v.getId() == R.id.deditors_note_flag2_cb){
            setCheck(2);
        }else if(v.getId() == R.id.deditors_note_flag3_cb){
            setCheck(3);
        }else if(v.getId() == R.id.deditors_note_flag4_cb){
            setCheck(4);
        }else if(v.getId() == R.id.deditors_note_flag5_cb){
            setCheck(5);
        }else if(v.getId() == R.id.deditors_note_flag6_cb){
            setCheck(6);
        }else if(v.getId() == R.id.editors_note_body_ll){
            // order details may not have been loaded yet
            if(info == null){
                return;
            }
            // Opens the product page using the order's task id, not the order's pkid.
            Intent intent = new Intent(this,CommoditydDetailsActivity.class);
            intent.putExtra("pkid", info.getNtask_id());
            startActivity(intent);
        }
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Any exception from setData, for example a null field in info, is logged and
            // swallowed here rather than crashing the screen.
            try {
                switch (msg.what) {
                    case REMARK_ORDER_SUCCESS:
                        ToastUtil.showToast(MyEditorsNoteActivity.this,"备注信息成功");
                        // Closes the screen only after a confirmed save; a failure keeps the form
                        // open so the user can retry.
                        finish();
                        break;
                    case REMARK_ORDER_FAILD:
                        // Shows the server's reply as returned, or the fallback text set in the
                        // catch block.
                        ToastUtil.showToast(MyEditorsNoteActivity.this,remark_msg);
                        break;
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:
                        setData();
                        break;
                }

            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    private void setData(){
        number_tv.setText("订单编号: "+info.getSorder_num());
        time_tv.setText("下单时间: "+info.getDcreate_time());

        // The product picture field is relative; PICTURE_URL is prepended to form the full
        // address.
        LoadImageUtils.loadImage(this, Urls.PICTURE_URL + info.getSproduct_pic(), order_iv);

        title_tv.setText(info.getSproduct_name());
        payment_tv.setText("￥"+info.getNpay_amount());
        return_money_tv.setText("￥"+info.getNreturn_amount());

        // The phone and computer icons are checked independently, so a buy way matching neither
        // string hides both.
        if(info.getSbuy_way().equals("手机单")){
            phone_iv.setVisibility(View.VISIBLE);
        }else{
            phone_iv.setVisibility(View.GONE);
        }
        if(info.getSbuy_way().equals("电脑单")){
            computer_iv.setVisibility(View.VISIBLE);
        }else{
            computer_iv.setVisibility(View.GONE);
        }
        // The coupon icon is hidden only for the exact value "否"; any other value shows it.
        if(info.getIs_coupon().equals("否")){
            roll_iv.setVisibility(View.GONE);
        }else{
            roll_iv.setVisibility(View.VISIBLE);
        }
        // Exactly one of the search and straight icons is visible after this block.
        if(info.getSsearch_way().equals("关键词搜索")){
            search_iv.setVisibility(View.VISIBLE);
            straight_iv.setVisibility(View.GONE);
        }else{
            search_iv.setVisibility(View.GONE);
            straight_iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the six CheckBoxes behave like radio buttons. It unchecks all of them, then checks the
     * one matching type. level is set as the decimal string of type, so setCheck(4) gives "4".
     */
    private void setCheck(int type){
        flag1_cb.setChecked(false);
        flag2_cb.setChecked(false);
        flag3_cb.setChecked(false);
        flag4_cb.setChecked(false);
        flag5_cb.setChecked(false);
        flag6_cb.setChecked(false);
        // level is set before the switch, so it takes the passed number even when no box matches.
        level=type+"";
        switch (type){
            case 1:
                flag1_cb.setChecked(true);
                break;
            case 2:
                flag2_cb.setChecked(true);
                break;
            case 3:
                flag3_cb.setChecked(true);
                break;
            case 4:
                flag4_cb.setChecked(true);
                break;
            case 5:
                flag5_cb.setChecked(true);
                break;
            case 6:
                flag6_cb.setChecked(true);
                break;
        }
    }

    Runnable getOrderDetailsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // 是否有可用的网络
                if (NetWorkHelper.isNetworkAvailable(MyEditorsNoteActivity.this)) {
                    info = myData.getOrderDetails(pkid,"");
                    // A null result sends COMMON_REQUEST_FAILD, for which the handler has no case.
                    if (info != null) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("获取订单信息", e.toString());
            }
        }
    };

    Runnable remarksOrderRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // 是否有可用的网络
                if (NetWorkHelper.isNetworkAvailable(MyEditorsNoteActivity.this)) {
                    remark_msg = myData.remarksOrder(pkid,level,remark);
                    // Only the exact reply "Y" counts as success; any other non-null string
                    // becomes the failure message.
                    if(remark_msg!=null && remark_msg.equals("Y")){
                        handler.sendEmptyMessage(REMARK_ORDER_SUCCESS);
                    }else{
                        handler.sendEmptyMessage(REMARK_ORDER_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("获取银行卡列表", e.toString());
                // An exception replaces any partial reply with a fixed failure text so the toast
                // has something to show.
                remark_msg = "备注信息失败";
                handler.sendEmptyMessage(REMARK_ORDER_FAILD);
            }
        }
    };
}
