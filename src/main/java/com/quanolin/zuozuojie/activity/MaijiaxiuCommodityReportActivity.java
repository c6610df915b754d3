/*
 * Lets the user pick one report reason for an item, submits it, and shows the outcome in a
 * full-screen popup. The type extra decides which reason strings fill the list. A tap maps the
 * chosen string to the report_cause code, which is sent with the id extra. Submitting the report
 * and loading the SHOW_SM_PROD_JB notice each run on a new worker thread that posts a code to
 * handler, which updates the views on the main thread. Confirming the popup broadcasts
 * MAIJIAXIU_APPLY_ORDER and closes the screen.
 */
package com.quanolin.zuozuojie.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.adapter.MaijiaxiuCommodityReportLvAdapter;
import com.quanolin.zuozuojie.http.CommodityDetailsData;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.MyListView;
import com.quanolin.zuozuojie.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MaijiaxiuCommodityReportActivity
 * @Description: 买家秀商品举报
 */
public class MaijiaxiuCommodityReportActivity extends CommonActivity implements View.OnClickListener{

    private TitleView titleview;
    private TextView tips_tv;
    private MyListView report_lv;
    private LinearLayout confirm_ll;
    private MaijiaxiuCommodityReportLvAdapter lvAdapter;
    /**
     * Reason strings in display order; the item click looks them up by position, so the adapter's
     * positions must match this list.
     */
    private List<String> list = new ArrayList<>();
    private CommodityDetailsData data;
    private MyData myData;
    /**
     * Last submit result, written by reportRunnable and read by the failure branch; it keeps its
     * old value when the call throws.
     */
    private CommonJsonResult result;
    /**
     * report_cause defaults to "2", the code for 搜索不到商品, which every type case adds first, so
     * confirming without a tap reports that reason.
     */
    private String id = "", type = "", report_cause = "2";
    private PopupWindow pw_report;
    private View v_report;
    private TextView report_tv, iknows_tv;
    /**
     * A missing network sends 100, which is none of these codes. The handler re-enables the confirm
     * button for it.
     */
    private static final int COMMODITY_REPORT_SUCCESS = 1;
    private static final int COMMODITY_REPORT_FALL = 2;
    private static final int GET_SYSTEMPARAMETER_SUCCESS = 3;
    private static final int GET_SYSTEMPARAMETER_FAILD = 4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maijiaxiu_commodity_report);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        Log.i("id", id);
        Log.i("type", type);
        data = new CommodityDetailsData();
        myData = new MyData();
        initView();
        initTips();
        initPwReport();
        // Started after initView, so tips_tv is already bound when the success branch uses it.
        new Thread(getSystemParameterRunnable).start();
    }

    private void initView() {
        titleview = (TitleView)findViewById(R.id.maijiaxiu_report_titleview);
        titleview.setTitleText("举报");
        tips_tv = (TextView)findViewById(R.id.maijiaxiu_report_tips_tv);
        report_lv = (MyListView) findViewById(R.id.maijiaxiu_report_lv);
        // Shows any notice already held in GlobalParams before the fetch below finishes; the
        // handler sets it again after the fetch.
        if(!GlobalParams.SHOW_SM_PROD_JB.equals("")){
            tips_tv.setVisibility(View.VISIBLE);
            tips_tv.setText(GlobalParams.SHOW_SM_PROD_JB);

        }
        // An unmatched type adds nothing and leaves the list empty. For example, 买家秀订单列表优惠券 yields
        // three reasons, whose cause codes are 2, 1 and 3.
        switch (type){
            case "买家秀商品详情":
                list.add("搜索不到商品");
                break;
            case "买家秀订单列表":
            case "买家秀订单详情":
                list.add("搜索不到商品");
                list.add("商品价格不符");
                break;
            case "买家秀订单列表优惠券":
                list.add("搜索不到商品");
                list.add("商品价格不符");
                list.add("无法领券");
                break;
            case "买家秀订单列表花呗或者信用卡":
                list.add("搜索不到商品");
                list.add("商品价格不符");
                list.add("付款方式不符");
                break;
            case "买家秀订单列表花呗或者信用卡和优惠券":
                list.add("搜索不到商品");
                list.add("商品价格不符");
                list.add("付款方式不符");
                list.add("无法领券");
                break;
        }
        lvAdapter = new MaijiaxiuCommodityReportLvAdapter(this, list);
        report_lv.setAdapter(lvAdapter);
        report_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The mapping matches on the text, so renaming a list entry without updating this
                // switch leaves the previous cause in place.
                switch (list.get(position)){
                    case "商品价格不符":
                        report_cause = "1";
                        break;
                    case "搜索不到商品":
                        report_cause = "2";
                        break;
                    case "无法领券":
                        report_cause = "3";
                        break;
                    case "付款方式不符":
                        report_cause = "4";
                        break;
                }
                // Only highlights the row; report_cause has already been updated above.
                lvAdapter.setSelectItem(position);
                lvAdapter.notifyDataSetChanged();
            }
        });
        confirm_ll = (LinearLayout)findViewById(R.id.maijiaxiu_report_confirm_ll);
        confirm_ll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.maijiaxiu_report_confirm_ll:
                // Disabled to block duplicate submissions. Both results and case 100 re-enable it.
                confirm_ll.setEnabled(false);
                new Thread(reportRunnable).start();
                break;
        }
    }



    /**
     * Built during activity construction, so its branches run on the main thread and can touch
     * views; exceptions are only logged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case COMMODITY_REPORT_SUCCESS:
                        // Notifies receivers of MAIJIAXIU_LIST_REFRESH before the popup is shown.
                        Intent i = new Intent(GlobalParams.MAIJIAXIU_LIST_REFRESH);
                        sendBroadcast(i);
                        confirm_ll.setEnabled(true);
                        report_tv.setText("举报成功，请等待客服处理！");
                        // tips_tv only supplies the window token; the popup itself fills the
                        // screen and is centred.
                        pw_report.showAtLocation(tips_tv, Gravity.CENTER, -1, -1);
                        break;
                    case COMMODITY_REPORT_FALL:
                        confirm_ll.setEnabled(true);
                        // result stays null when no request has yet returned a value, because a
                        // null return throws at getMsg and lands in the catch.
                        if (result == null) {
                            report_tv.setText("举报失败，请稍后重试！");
                            pw_report.showAtLocation(tips_tv, Gravity.CENTER, -1, -1);
                        } else if (result.getMsg().equals("已举报")) {
                            report_tv.setText("您已经举报过该产品！");
                            pw_report.showAtLocation(tips_tv, Gravity.CENTER, -1, -1);
                        } else {
                            report_tv.setText(result.getMsg());
                            pw_report.showAtLocation(tips_tv, Gravity.CENTER, -1, -1);
                        }
                        break;
                    // Reads GlobalParams again rather than any fetch result, so the notice changes
                    // only if that value now holds text.
                    case GET_SYSTEMPARAMETER_SUCCESS:
                        if (GlobalParams.SHOW_SM_PROD_JB != null && !GlobalParams.SHOW_SM_PROD_JB.equals("")) {
                            tips_tv.setVisibility(View.VISIBLE);
                            tips_tv.setText(GlobalParams.SHOW_SM_PROD_JB);
                        }
                        break;
                    // A failed parameter fetch while offline sends this too, and re-enabling the
                    // untouched button then has no effect.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        confirm_ll.setEnabled(true);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: "+e.toString());
            }
        }
    };

    Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuCommodityReportActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Blocking call on the worker thread; only a message of exactly Y counts as
                    // success.
                    result = data.maijiaxiucommodityReport(id, report_cause);
                    if (result.getMsg().equals("Y")) {
                        handler.sendEmptyMessage(COMMODITY_REPORT_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(COMMODITY_REPORT_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 商品举报", e.toString());
                // A thrown error is reported as a failure, and result then holds whatever the
                // previous call left.
                handler.sendEmptyMessage(COMMODITY_REPORT_FALL);
            }
        }
    };


    private void initPwReport() {
        // Built once in onCreate; handler reuses it and only changes report_tv's text before each
        // show.
        v_report = this.getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_report = new PopupWindow(v_report, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Touches outside the popup do not close it; iknows_tv closes the popup and the screen
        // together.
        pw_report.setFocusable(true);
        pw_report.setOutsideTouchable(false);
        pw_report.setBackgroundDrawable(new BitmapDrawable());
        report_tv = (TextView) v_report.findViewById(R.id.pw_iknow_content_tv);
        iknows_tv = (TextView) v_report.findViewById(R.id.pw_iknow_tv);
        iknows_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sent on every close, after success or failure, before the screen finishes.
                Intent i = new Intent(GlobalParams.MAIJIAXIU_APPLY_ORDER);
                sendBroadcast(i);
                finish();
                pw_report.dismiss();
            }
        });
    }


    Runnable getSystemParameterRunnable = new Runnable() {
        @Override
        public void run() {
            try {

                if (!NetWorkHelper.isNetworkAvailable(MaijiaxiuCommodityReportActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // The return value is not kept; the success branch reads
                    // GlobalParams.SHOW_SM_PROD_JB afterwards.
                    myData.getSystemDeployNew("SHOW_SM_PROD_JB");
                    if (myData != null) {
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("获取系统参数", e.toString());
                // Code 4 has no handler branch, so a failed fetch leaves the notice as initView
                // set it.
                handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);
            }
        }
    };

}
