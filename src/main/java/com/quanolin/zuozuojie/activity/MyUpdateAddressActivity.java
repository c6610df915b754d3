/*
 * Edits an existing delivery address. The current values arrive as intent extras, the region can
 * be changed by picking it in MyUsActivity, and the form is checked before it is sent. The address
 * extra is split at its last "-" into region and detail; on submit the two are joined again with
 * "-" and with "|" and sent on a worker thread. The handler shows the outcome. On success it
 * broadcasts GlobalParams.ACTION_ADDRESS_REFRESH and closes; on failure it enables the submit
 * button again.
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

public class MyUpdateAddressActivity extends CommonActivity implements View.OnClickListener {

    private TitleView titleview;
    private ClearEditText name_et, phone_et, particular_address_et, code_et;
    private RelativeLayout sz_address_rl;
    private CheckBox checkBox;
    private TextView sz_address_tv;
    private LinearLayout submit_ll;

    private MyData data;
    private CommonJsonResult commonResult;

    /**
     * These defaults are replaced in onCreate by getStringExtra, which yields null for a missing
     * extra. Callers must pass address and sext2, because initView calls equals on them.
     */
    private String name = "", phone = "", address = "", smailid = "", sext2 = "N", sext3 = "", pkid = "";
    /**
     * Filled from the form on submit and read by the worker thread, which starts only after they
     * are set.
     */
    private String names = "", phones = "", sz_addresss = "", xx_addresss = "", smailids = "";

    private String province_name = "", city_name = "", district_name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_update_address);

        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        address = getIntent().getStringExtra("address");
        smailid = getIntent().getStringExtra("smailid");
        sext2 = getIntent().getStringExtra("sext2");
        sext3 = getIntent().getStringExtra("sext3");
        pkid = getIntent().getStringExtra("pkid");

        Log.i("info:", name + "  " + phone + "  " + address + "  " + smailid + "  " + sext2 + "  " + pkid + "  " + sext3);

        data = new MyData();
        initView();
    }

    //初始化
    private void initView() {
        titleview = findViewById(R.id.update_address_titleview);
        titleview.setTitleText("修改收货地址");

        name_et = findViewById(R.id.update_address_name_et);
        phone_et = findViewById(R.id.update_address_phone_et);
        sz_address_rl = findViewById(R.id.update_address_sz_address_rl);
        sz_address_tv = findViewById(R.id.update_address_sz_address_tv);
        particular_address_et = findViewById(R.id.update_address_particular_address_et);
        code_et = findViewById(R.id.update_address_code_et);
        checkBox = findViewById(R.id.update_address_checkBox);
        submit_ll = findViewById(R.id.update_address_submit_ll);

        submit_ll.setOnClickListener(this);
        sz_address_rl.setOnClickListener(this);

        name_et.setText(name);
        phone_et.setText(phone);
        code_et.setText(smailid);

        // A non-empty address must contain "-". For example, "P-C-D-12 Main St" splits at the last
        // dash into region "P-C-D" and detail "12 Main St".
        if (!address.equals("")) {
            String sz_address = address.substring(0, address.lastIndexOf("-"));
            String px_address = address.substring(address.lastIndexOf("-") + 1);
            sz_address_tv.setText(sz_address);
            particular_address_et.setText(px_address);
        }

        // "Y" starts the box checked. The listener is attached afterwards, so this initial
        // setChecked does not run it, and sext2 already holds the matching value.
        if (sext2.equals("Y")) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);

        }

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // sext2 is sent as-is with the update, "Y" when checked and "N" otherwise.
                sext2 = isChecked ? "Y" : "N";
                Log.i("sext2", sext2);
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.update_address_sz_address_rl) {
            Intent intent = new Intent(MyUpdateAddressActivity.this, MyUsActivity.class);
            // Request code 1 is the one onActivityResult checks to read the picked region.
            startActivityForResult(intent, 1);
        } else if (id == R.id.update_address_submit_ll) {
            names = name_et.getText().toString().trim();
            phones = phone_et.getText().toString().trim();
            sz_addresss = sz_address_tv.getText().toString();
            xx_addresss = particular_address_et.getText().toString();
            smailids = code_et.getText().toString().trim();

            // Checks run in order and only the first failing one shows a toast. The phone must
            // have at least 11 characters and start with "1", and the postal code at least 6
            // characters.
            if (names.equals("")) {
                ToastUtil.showToast(MyUpdateAddressActivity.this, "请输入收件人");
            } else if (phones.equals("")) {
                ToastUtil.showToast(MyUpdateAddressActivity.this, "请输入手机号码");
            } else if (phones.length() < 11) {
                ToastUtil.showToast(MyUpdateAddressActivity.this, "请输入11位数字手机号码");
            } else if (!phones.substring(0, 1).equals("1")) {
                ToastUtil.showToast(MyUpdateAddressActivity.this, "手机号码格式有误，请重新输入");
            } else if (sz_addresss.equals("")) {
                ToastUtil.showToast(MyUpdateAddressActivity.this, "请选择所在地区");
            } else if (xx_addresss.equals("")) {
                ToastUtil.showToast(MyUpdateAddressActivity.this, "请输入详细地址");
            } else if (smailids.equals("")) {
                ToastUtil.showToast(MyUpdateAddressActivity.this, "请输入邮政编码");
            } else if (smailids.length() < 6) {
                ToastUtil.showToast(MyUpdateAddressActivity.this, "邮政编码不能小于6位数字");
            } else {
                // Disabled so repeated taps cannot send the update twice; the failure and
                // no-network cases enable it again, and success closes the screen.
                submit_ll.setEnabled(false);
                new Thread(updateAddAddressRunnable).start();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            province_name = data.getStringExtra("province_name");
            city_name = data.getStringExtra("city_name");
            district_name = data.getStringExtra("district_name");
            Log.i("province_name", province_name);
            Log.i("city_name", city_name);

            // Without a district the region has two parts, for example "P-C" instead of "P-C-D".
            if(district_name!=null){
                sz_addresss = province_name + "-" + city_name + "-" + district_name;
            }else{
                sz_addresss = province_name + "-" + city_name ;
            }

            // The picked region replaces the region text that came from the address extra, and
            // submit reads it back from this view.
            sz_address_tv.setText(sz_addresss);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerKeys.COMMON_REQUEST_SUCCESS://修改地址成功
                    // commonResult is assigned by the worker before it sends 101, so it is not
                    // null here.
                    ToastUtil.showToast(MyUpdateAddressActivity.this, commonResult.getMsg());
                    Intent intent = new Intent(GlobalParams.ACTION_ADDRESS_REFRESH);
                    sendBroadcast(intent);// 发送广播
                    finish();
                    break;
                case HandlerKeys.COMMON_REQUEST_FAILD://修改地址失败
                    // commonResult stays null if the request threw before returning, so a fixed
                    // message is shown instead.
                    ToastUtil.showToast(MyUpdateAddressActivity.this, commonResult != null ? commonResult.getMsg() : "修改地址失败");
                    submit_ll.setEnabled(true);
                    break;
                case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD://网络不可用
                    ToastUtil.showToast(MyUpdateAddressActivity.this, "网络不可用，请检查网络连接");
                    submit_ll.setEnabled(true);
                    break;
            }
        }
    };

    Runnable updateAddAddressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MyUpdateAddressActivity.this)) {
                    // Message 100 reports that the network is unavailable.
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {

                    Log.v("names", names);
                    Log.v("phones", phones);
                    Log.v("sz_addresss", sz_addresss + "-" + xx_addresss);
                    Log.v("smailids", smailids);
                    Log.v("sext2", sext2);
                    Log.v("pkid", pkid);
                    Log.v("sz_addresss", sz_addresss + "|" + xx_addresss);

                    // The address goes in two forms, region and detail joined with "-" and joined
                    // with "|". For example, "P-C" and "12 Main St" become "P-C-12 Main St" and
                    // "P-C|12 Main St".
                    commonResult = data.updatesAddress(names, phones, sz_addresss + "-" + xx_addresss, smailids, sext2, pkid, sz_addresss + "|" + xx_addresss);
                    // Only a success value of exactly "Y" counts as saved; any other value goes to
                    // the failure path.
                    if (commonResult.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("修改地址", e.toString());
                // Any exception, including a null result from the update call, is reported as a
                // failed update.
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };
}
