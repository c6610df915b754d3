/*
 * Loads the help-center entries on a background thread and shows them in a list. The runnable
 * checks connectivity, fetches the entries through HomeData, stores them in the shared list field
 * and reports the outcome to the handler with one HandlerKeys code. The handler then feeds the
 * list to the adapter on success, and in every case hides the loading view. The worker writes the
 * list field before it sends the message, and only the handler reads it after the message arrives.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.HelpCenterLvAdapter;
import com.quanolin.zuozuojie.http.HomeData;
import com.quanolin.zuozuojie.model.HelpCenterInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.List;

public class HelpCenterActivity extends CommonActivity {
    private TitleView titleview;
    private ListView heip_center_lv;
    private List<HelpCenterInfo> list;
    private HelpCenterLvAdapter lvAdapter;

    private HomeData homedata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        homedata = new HomeData();
        initTips();
        initView();
        // The loading view stays visible until the handler receives 100, 101 or 102.
        ll_load.setVisibility(View.VISIBLE);
        // The fetch runs off the main thread; its only way back to the UI is the handler.
        new Thread(getHelpCenterRunnable).start();
    }

    private void initView(){
        titleview = (TitleView) findViewById(R.id.help_center_titleview);
        titleview.setTitleText("帮助中心");
        heip_center_lv = (ListView) findViewById(R.id.heip_center_lv);
        lvAdapter = new HelpCenterLvAdapter(HelpCenterActivity.this);
        heip_center_lv.setAdapter(lvAdapter);
    }


    Runnable getHelpCenterRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(HelpCenterActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    list = homedata.getHelpCenterInfo(1, 100);

                    // A null or empty result counts as a failure, so the adapter receives nothing
                    // and only the loading view is hidden.
                    if (list == null || list.isEmpty()) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    }
                }
            } catch (Exception e) {
                // Any exception, including one from the network check, is logged and reported as a
                // request failure, so the loading view is still hidden.
                Log.v("获取帮助中心", e.toString());
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };

    /**
     * Created on the main thread, so handleMessage runs there and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS:// 成功回调
                        // Appends to whatever the adapter already holds, then refreshes the list.
                        lvAdapter.addSubList(list);
                        lvAdapter.notifyDataSetChanged();
                        ll_load.setVisibility(View.GONE);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    // Both failures only hide the loading view; no message is shown to the user.
                    case HandlerKeys.COMMON_REQUEST_FAILD:
                        ll_load.setVisibility(View.GONE);
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: "+e.toString());
            }
        }
    };
}
