/*
 * Shows the rule text for one game. onCreate reads pkid, sets up the header and starts
 * getNoticeInfoRunnable on a new thread. The runnable fetches the rule list for pkid into the
 * shared list field and posts a result code. handler, on the main thread, then puts the first
 * entry's scomment into the text view or, on failure, only hides the loading view; the back area
 * finishes the activity.
 */
package com.quanolin.zuozuojie.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.HomeData;
import com.quanolin.zuozuojie.model.YouxiRuleInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;

import java.util.List;

public class YouxiRuleActivity extends CommonActivity {
    private TextView details_title,help_center_details_tv;
    private LinearLayout details_left;

    private HomeData homeData;
    private String pkid = "";
    /**
     * Written by the worker before it posts success, and read by handler only after that message
     * arrives.
     */
    private List<YouxiRuleInfo> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youxi_rule);
        homeData = new HomeData();
        pkid = getIntent().getStringExtra("pkid");
        initView();
        initTips();
        ll_load.setVisibility(View.VISIBLE);
        // Single fetch at start; this screen has no retry and no pull-to-refresh.
        new Thread(getNoticeInfoRunnable).start();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        details_left = (LinearLayout)findViewById(R.id.help_center_details_left);
        details_title = (TextView)findViewById(R.id.help_center_details_title);
        details_title.setText("游戏规则");
        help_center_details_tv = (TextView)findViewById(R.id.help_center_details_tv);

        details_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    //刷新数据
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case HandlerKeys.COMMON_REQUEST_SUCCESS: {// 网络请求列表正常
                        ll_load.setVisibility(View.GONE);
                        // Only the first entry is shown. Success is posted only for a non-empty
                        // list, so index 0 exists.
                        help_center_details_tv.setText(list.get(0).getScomment());

                        break;
                    }
                    // No network and a failed or empty request are handled alike: the loading view
                    // goes away and the text view is left unchanged.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case HandlerKeys.COMMON_REQUEST_FAILD: {// 服务器繁忙，请稍后再试
                        ll_load.setVisibility(View.GONE);
                        break;
                    }

                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: "+e.toString());
            }

        }
    };

    Runnable getNoticeInfoRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(YouxiRuleActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    list = homeData.getYouxiRuleInfo(pkid);
                    if (list == null || list.isEmpty()) {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
                    } else {
                        handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_SUCCESS);
                    }
                }
            } catch (Exception e) {
                Log.v("获取官方公告", e.toString());
                // Exceptions fall into the failure branch, so the loading view is still hidden.
                handler.sendEmptyMessage(HandlerKeys.COMMON_REQUEST_FAILD);
            }
        }
    };


}
