/*
 * Shows the return address (consignee, phone and address) fetched for the "id" in the Intent, and
 * lets each field be copied to the clipboard. onCreate shows the inherited ll_load view and starts
 * returngoodsAddressRunnable on a new thread. That runnable stores the result in
 * returngoodsAddressInfo and posts a handler code, and the handler fills the text views and hides
 * ll_load. The copy buttons read the same field and do nothing while it is still null.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.ReturngoodsAddressInfo;
import com.quanolin.zuozuojie.util.ClipboardUtil;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.ToastUtil;

public class MaijiaxiuReturnAddressActivity extends CommonActivity implements View.OnClickListener {


    private ImageView close_iv;
    private TextView title_tv;
    private TextView consignee_copy_tv;
    private TextView consignee_tv;
    private TextView phone_copy_tv;
    private TextView phone_tv;
    private TextView address_copy_tv;
    private TextView address_tv;

    private MyData myData;
    private String id;
    /**
     * Stays null until a fetch succeeds. Written on the worker thread, and read on the main thread
     * only after the success message or a copy click.
     */
    private ReturngoodsAddressInfo returngoodsAddressInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maijiaxiu_return_address);

        myData = new MyData();
        id = getIntent().getStringExtra("id");

        initView();
        initTips();

        // The loading view stays visible until the handler receives one of the three result codes.
        ll_load.setVisibility(View.VISIBLE);
        new Thread(returngoodsAddressRunnable).start();
    }

    private void initView() {
        close_iv = (ImageView) findViewById(R.id.maijiaxiu_return_address_close_iv);
        title_tv = (TextView) findViewById(R.id.maijiaxiu_return_address_title_tv);
        consignee_copy_tv = (TextView) findViewById(R.id.maijiaxiu_return_address_consignee_copy_tv);
        consignee_tv = (TextView) findViewById(R.id.maijiaxiu_return_address_consignee_tv);
        phone_copy_tv = (TextView) findViewById(R.id.maijiaxiu_return_address_phone_copy_tv);
        phone_tv = (TextView) findViewById(R.id.maijiaxiu_return_address_phone_tv);
        address_copy_tv = (TextView) findViewById(R.id.maijiaxiu_return_address_copy_tv);
        address_tv = (TextView) findViewById(R.id.maijiaxiu_return_address_tv);

        close_iv.setOnClickListener(this);
        consignee_copy_tv.setOnClickListener(this);
        phone_copy_tv.setOnClickListener(this);
        address_copy_tv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.maijiaxiu_return_address_close_iv) {
            finish();

        } else if (i == R.id.maijiaxiu_return_address_consignee_copy_tv) {
            // 复制收货人
            if (returngoodsAddressInfo != null) {
                ClipboardUtil.copy(returngoodsAddressInfo.getSperson(), this);
                ToastUtil.showToast(MaijiaxiuReturnAddressActivity.this, "复制收货人成功");
            }


        } else if (i == R.id.maijiaxiu_return_address_phone_copy_tv) {
            // 复制联系电话
            if (returngoodsAddressInfo != null) {
                ClipboardUtil.copy(returngoodsAddressInfo.getStelphone(), this);
                ToastUtil.showToast(MaijiaxiuReturnAddressActivity.this, "复制联系电话成功");
            }


        } else if (i == R.id.maijiaxiu_return_address_copy_tv) {
            // 复制退货地址
            if (returngoodsAddressInfo != null) {
                ClipboardUtil.copy(returngoodsAddressInfo.getSaddress(), this);
                ToastUtil.showToast(MaijiaxiuReturnAddressActivity.this, "复制退货地址成功");
            }


        }
    }


    /* 获取退货地址 */
    Runnable returngoodsAddressRunnable = new Runnable() {
        @Override
        public void run() {
            try {

                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuReturnAddressActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);

                } else {
                    // Network I/O runs here, off the main thread; views are filled only later, by
                    // the handler.
                    returngoodsAddressInfo = myData.returngoodsAddress(id);
                    if (returngoodsAddressInfo != null) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("获取地址", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };

    /**
     * Bound to the main Looper because the activity is constructed on the main thread, so it may
     * update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Any exception while filling the views is logged only, and the screen stays as it is.
            try {
                switch (msg.what) {

                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:// 无网络
                        ll_load.setVisibility(View.GONE);
                        ToastUtil.showToast(MaijiaxiuReturnAddressActivity.this, "网络不可用，请检查网络连接");
                        break;

                    case HandlerKeys.COMMON_REQUEST_SUCCESS://退货地址
                        consignee_tv.setText(returngoodsAddressInfo.getSperson());
                        phone_tv.setText(returngoodsAddressInfo.getStelphone());
                        address_tv.setText(returngoodsAddressInfo.getSaddress());
                        ll_load.setVisibility(View.GONE);
                        break;

                    // A failed fetch only hides the loading view; the fields stay empty and no
                    // toast is shown.
                    case HandlerKeys.COMMON_REQUEST_FAILD:// 获取退货地址失败

                        ll_load.setVisibility(View.GONE);
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }

        }
    };
}
