/*
 * Collects a new delivery address from a form, checks it when submit is tapped, and sends it to
 * the server on a background thread. The region picker (MyUsActivity) returns its names through
 * onActivityResult, which builds allAddress and shows it in select_tv. The worker stores the reply
 * in fields and posts one message to the main-thread handler. On success the handler shows the
 * server message, sends the GlobalParams.ACTION_ADDRESS_REFRESH broadcast and closes the screen;
 * on either failure message it shows a toast and enables submit again.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;
import com.quanolin.zuozuojie.view.TitleView;

public class MyAddNewAddressActivity extends CommonActivity implements View.OnClickListener{

    private TitleView titleview;
    /**
     * Form inputs, read and trimmed into the String fields on each submit tap.
     */
    private ClearEditText name_et,phone_et,address_et,code_et;
    private RelativeLayout select_ll;
    private TextView select_tv;
    private CheckBox checkBox;
    private LinearLayout default_ll;
    private LinearLayout submit_ll;
    /**
     * Last server reply. The worker sets it before posting COMMON_REQUEST_SUCCESS, so the handler
     * reads it only after the request ends.
     */
    private CommonJsonResult commonResult;

    private String name = "";
    private String phone = "";
    private String address = "";
    private String particulars_address = "";
    private String code = "";
    /**
     * Default-address flag sent with the request, "Y" or "N". It starts at "N" and follows the
     * checkbox through the listener set in initView.
     */
    private String isCheck = "N";
    private String province_name = "";
    private String city_name = "";
    private String district_name = "";
    /**
     * The ids are stored from the picker result, but only the names go into allAddress and the
     * request.
     */
    private String province_id = "";
    private String city_id = "";
    private String district_id = "";
    /**
     * Region text built in onActivityResult as "province-city" or "province-city-district" and
     * used in both address strings the worker sends. It stays empty until a region is picked.
     */
    private String allAddress = "";
    private String allAddresss = "";
    private MyData data;
    /**
     * On success, holds the server's message text.
     */
    private String pkid;
    /**
     * Text the handler shows for COMMON_REQUEST_FAILD. The worker sets it before posting that
     * message.
     */
    private String address_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_add_new_address);
        // Created before initView so it exists before any submit can start the worker.
        data=new MyData();

      initView();
    }

    private void initView() {
        titleview=findViewById(R.id.add_new_address_titleview);
        titleview.setTitleText("添加新地址");
        name_et=findViewById(R.id.my_add_new_address_name_et);
        phone_et=findViewById(R.id.my_add_new_address_phone_et);
        select_ll=findViewById(R.id.my_add_new_address_select_ll);
        select_tv=findViewById(R.id.my_add_new_address_select_tv);
        address_et=findViewById(R.id.my_add_new_address_address_et);
        code_et=findViewById(R.id.my_add_new_address_code_et);
        checkBox=findViewById(R.id.my_add_new_address_checkBox);
        submit_ll=findViewById(R.id.my_add_new_address_cinfirm_submit_ll);
        select_ll.setOnClickListener(this);
        submit_ll.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkBox.isChecked()){
                    isCheck = "Y";
                }else {
                    isCheck = "N";
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Request code 1 is the one onActivityResult checks for.
        if (id == R.id.my_add_new_address_select_ll) {///选择省份市际区
                Intent intent=new Intent(this,MyUsActivity.class);
                startActivityForResult(intent,1);
        } else if (id == R.id.my_add_new_address_cinfirm_submit_ll) {///提交
                 // The values are copied into fields because the worker thread reads them later.
                 name=name_et.getText().toString().trim();
                 phone=phone_et.getText().toString().trim();
                address=select_tv.getText().toString().trim();
                particulars_address=address_et.getText().toString().trim();
                code=code_et.getText().toString().trim();

                // The checks run in order and stop at the first failure with a toast. For example,
                // phone "2345678901" (10 chars) gets the 11-digit message. "23456789012" passes
                // the length check but starts with 2, so it gets the format message. Only length
                // under 11 is rejected, so 12 digits pass.
                if(name.equals("")){
                    ToastUtil.showToast(this,"请输入收货人姓名");
                }else if(phone.equals("")){
                    ToastUtil.showToast(this,"请输入手机号码");
                }else if(phone.length()<11){
                    ToastUtil.showToast(this,"请输入11位手机号码");
                }else if(!phone.substring(0,1).equals("1")){
                    ToastUtil.showToast(this,"手机号码格式有误，请重新输入");
                }else if(address.equals("")){
                    ToastUtil.showToast(this,"请选择收货地址");
                }
                else if(particulars_address.equals("")){
                    ToastUtil.showToast(this,"请输入详细地址");
                }
                else if(code.equals("")){
                    ToastUtil.showToast(this,"请输入邮政编码");
                }
                else if(code.length()<6){
                    ToastUtil.showToast(this,"邮政编码不能小于6位数字");
                }
                else {

                    // Disabled before the thread starts, so a second tap cannot send a second
                    // request. The handler enables it again only on failure, because success
                    // closes the screen.
                    submit_ll.setEnabled(false);
                    new Thread(getAddAddressRunnable).start();
                }
        }
    }

    /**
     * Created during field setup on the main thread, so handleMessage runs on the UI thread and
     * can touch views.
     */
    Handler handler=new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerKeys.COMMON_REQUEST_SUCCESS:///成功
                    ToastUtil.showToast(MyAddNewAddressActivity.this, commonResult.getMsg());
                    // The broadcast tells any listener of GlobalParams.ACTION_ADDRESS_REFRESH to
                    // reload before this screen finishes.
                    Intent intent = new Intent(GlobalParams.ACTION_ADDRESS_REFRESH);
                   sendBroadcast(intent);
                    MyAddNewAddressActivity.this.finish();
                    break;
                case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:///无网络
                    ToastUtil.showToast(MyAddNewAddressActivity.this,"网络异常");
                    submit_ll.setEnabled(true);
                    break;
                case HandlerKeys.COMMON_REQUEST_FAILD:///失败
                    ToastUtil.showToast(MyAddNewAddressActivity.this,address_msg);
                    submit_ll.setEnabled(true);
                    break;
            }
        };
    };

    Runnable getAddAddressRunnable=new Runnable() {
        @Override
        public void run() {
            try {
                // With no network, the failure message is posted without calling the server.
                if (!NetWorkHelper.isNetworkAvailable(MyAddNewAddressActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else {
                    // Two joined strings are sent. With allAddress "A-B-C" and detail "Room 5",
                    // the first is "A-B-C-Room 5" and the last is "A-B-C|Room 5".
                    commonResult=data.addAddress(allAddress + "-" + particulars_address,code,name,phone,isCheck,allAddress+"|"+particulars_address);
                    if(commonResult==null){
                        address_msg="网络异常";
                    }
                    // A reply counts as success only when getSuccess() equals "Y". Its message
                    // then goes to pkid; otherwise it goes to address_msg for the failure toast.
                    if(commonResult!=null&&commonResult.getSuccess().equals("Y")){
                        pkid=commonResult.getMsg();
                    }else {
                        address_msg=commonResult.getMsg();
                    }
                    if(commonResult!=null&&commonResult.getSuccess().equals("Y")){
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    }else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            }catch (Exception e){
                // Any exception during the request ends in the failure message, so the submit
                // button is enabled again.
                Log.v("添加地址",e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to request code 1 changes the region; a cancelled pick leaves the
        // earlier choice in place.
        if (requestCode==1){
            if (resultCode==RESULT_OK){
                province_name=data.getStringExtra("province_name");
                city_name=data.getStringExtra("city_name");
                district_name=data.getStringExtra("district_name");
                province_id=data.getStringExtra("province_id");
                city_id=data.getStringExtra("city_id");
                district_id=data.getStringExtra("district_id");
                Log.i("province_name",province_name);
                Log.i("city_name",city_name);
                Log.i("province_id",province_id);
                Log.i("city_id",city_id);
                // The district part is optional: "P", "C" and a null district give "P-C".
                if (district_name!=null){
                    allAddress = province_name + "-" + city_name + "-" + district_name;
                }else {
                    allAddress = province_name + "-" + city_name;
                }
                select_tv.setText(allAddress);

            }
        }
        // Passed on to the superclass for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
