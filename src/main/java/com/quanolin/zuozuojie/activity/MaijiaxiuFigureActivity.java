/*
 * Shows one sample picture for the "type" extra. onCreate shows ll_load and starts a worker
 * thread, which checks the network, asks CommodityDetailsData for the sample list and posts a
 * result code to handler. Handler runs on the main thread, where the activity is built. It either
 * loads the first entry's picture into complaint_sample_iv or just hides ll_load. The worker
 * assigns list before posting, so handler reads it only after it is set.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.http.CommodityDetailsData;
import com.quanolin.zuozuojie.model.MaijiaxiuShilituInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;

import java.util.List;

public class MaijiaxiuFigureActivity extends CommonActivity {

    private LinearLayout ll_goback;
    private CommodityDetailsData data;
    private String type="";
    /**
     * Written by the worker thread and read on the main thread only after
     * MAIJIAXIU_SHILITU_SUCCESS, which is sent only when the list is non-null and non-empty.
     */
    private List<MaijiaxiuShilituInfo> list;
    private ImageView complaint_sample_iv;
    private static final int MAIJIAXIU_SHILITU_SUCCESS = 0X01;
    private static final int MAIJIAXIU_SHILITU_FALL = 0X02;
    private String pic="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maijiaxiu_figure);

        Intent intent = getIntent();
        type = intent.getStringExtra("type");

        Log.i("type",type);

        data = new CommodityDetailsData();

        initView();
        initTips();

        ll_load.setVisibility(View.VISIBLE);
        // The fetch runs off the main thread, and its outcome comes back only as a message code to
        // handler.
        new Thread(MaijiaxiuShilituRunnable).start();

    }

    private void initView() {
        ll_goback = (LinearLayout) findViewById(R.id.title_left_ll);

        complaint_sample_iv = (ImageView) findViewById(R.id.complaint_sample_iv);


        ll_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    /**
     * 买家秀示例图加载
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what){
                    case MAIJIAXIU_SHILITU_SUCCESS:

                        // Only the first entry is shown, even when the list holds more. Its path
                        // is appended to Urls.PICTURE_URL to form the image address.
                        pic = list.get(0).getSmobile_pic();
                        Log.i("pic",pic);
                        LoadImageUtils.loadImage(MaijiaxiuFigureActivity.this, Urls.PICTURE_URL + pic,complaint_sample_iv);
                        ll_load.setVisibility(View.GONE);

                        break;

                    // No network, an empty result and a failed fetch all end the same way: the
                    // image stays unset and only ll_load is hidden.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case MAIJIAXIU_SHILITU_FALL:
                        ll_load.setVisibility(View.GONE);

                        break;
                }
            }catch (Exception e){
                Log.i("Exception","handleMessage: "+e.toString());
            }
        }
    };

    Runnable MaijiaxiuShilituRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Without a network the fetch is skipped and the network-failure code is sent
                // instead.
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuFigureActivity.this)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                    return;
                }
                list=data.getMaijiaxiuShilituInfo(type);

                if (list!=null&&!list.isEmpty()) {
                    handler.sendEmptyMessage(MAIJIAXIU_SHILITU_SUCCESS);

                } else {
                    handler.sendEmptyMessage(MAIJIAXIU_SHILITU_FALL);
                }

            } catch (Exception e) {
                // Any exception from the fetch is reported as MAIJIAXIU_SHILITU_FALL, so handler
                // still hides ll_load.
                Log.v(" 买家秀示例图", e.toString());
                handler.sendEmptyMessage(MAIJIAXIU_SHILITU_FALL);
            }

        }
    };
}
