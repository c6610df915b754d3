/*
 * Lets the user pick one of four report reasons for the item named by the "id" intent extra and
 * submit it, then shows the outcome in a full-screen popup. onCreate builds the views and the
 * popup, then starts a background thread that fetches the tips text. The confirm button starts a
 * second thread that sends the report with the chosen reason. Both threads post message codes to
 * handler, which updates the views on the thread that built the activity. The fields result,
 * report_cause and report pass data between the click handlers, the worker threads, the handler
 * and the popup button.
 */
package com.quanolin.zuozuojie.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.http.CommodityDetailsData;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.view.TitleView;

/**
 * 举报
 */
public class ReportActivity extends CommonActivity implements View.OnClickListener {

    /**
     * Message code for an accepted report; it is also the value 1, so it must differ from every
     * other code handled in handler.
     */
    private static final int COMMODITY_REPORT_SUCCESS = 1;

    /**
     * Message code for any failed report; result tells the cases apart: null means no network or
     * an exception, otherwise the server message is shown.
     */
    private static final int COMMODITY_REPORT_FALL = 2;

    private TitleView report_titleview;
    private TextView report_tips_tv; // 举报温馨提示
    private LinearLayout report_item1_ll;
    private TextView report_item1_tv;
    private ImageView report_item1_iv;
    private LinearLayout report_item2_ll;
    private TextView report_item2_tv;
    private ImageView report_item2_iv;
    private LinearLayout report_item3_ll;
    private TextView report_item3_tv;
    private ImageView report_item3_iv;
    private LinearLayout report_item4_ll;
    private TextView report_item4_tv;
    private ImageView report_item4_iv;
    private LinearLayout report_confirm_ll;
    /**
     * Sent as the first argument of commodityReport; replaced by the "id" extra in onCreate, which
     * may be null if the caller gave none.
     */
    private String id = "";
    private PopupWindow pw_report;//确认举报
    private View v_report;
    private TextView report_tv;
    private TextView iknows_tv;
    /**
     * Performs the report request in commodityReportRunnable.
     */
    private CommodityDetailsData data;
    /**
     * Performs the system parameter request whose text the handler then reads from
     * GlobalParams.SM_PROD_JB.
     */
    private MyData myData;
    /**
     * Written on a worker thread and read in handler after the message arrives; each failure path
     * sets it to null first so an older server message is not shown again.
     */
    private CommonJsonResult result;
    private boolean ispay = false;
    /**
     * Holds "1" to "4" for the highlighted item; the default "1" matches item 1, which initView
     * highlights.
     */
    private String report_cause = "1";

    /**
     * Set when the report was accepted or had already been made; makes the popup button return
     * RESULT_OK to the caller.
     */
    private boolean report = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views and popup are built before the tips thread starts, since handler writes to
        // report_tips_tv and pw_report.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        id = getIntent().getStringExtra("id");
        ispay = getIntent().getBooleanExtra("ispay", false);
        data = new CommodityDetailsData();
        myData = new MyData();
        initView();
        initPwReport();
        new Thread(getSystemParameterRunnable).start();
    }

    /**
     * Looks up the four reason rows, wires them and the confirm row to onClick, and marks item 1
     * as selected.
     */
    private void initView() {
        report_titleview = (TitleView) findViewById(R.id.report_titleview);
        report_titleview.setTitleText("举报");
        report_tips_tv = (TextView) findViewById(R.id.report_tips_tv);
        report_item1_ll = (LinearLayout) findViewById(R.id.report_item1_ll);
        report_item1_tv = (TextView) findViewById(R.id.report_item1_tv);
        report_item1_iv = (ImageView) findViewById(R.id.report_item1_iv);
        report_item2_ll = (LinearLayout) findViewById(R.id.report_item2_ll);
        report_item2_tv = (TextView) findViewById(R.id.report_item2_tv);
        report_item2_iv = (ImageView) findViewById(R.id.report_item2_iv);
        report_item3_ll = (LinearLayout) findViewById(R.id.report_item3_ll);
        report_item3_tv = (TextView) findViewById(R.id.report_item3_tv);
        report_item3_iv = (ImageView) findViewById(R.id.report_item3_iv);
        report_item4_ll = (LinearLayout) findViewById(R.id.report_item4_ll);
        report_item4_tv = (TextView) findViewById(R.id.report_item4_tv);
        report_item4_iv = (ImageView) findViewById(R.id.report_item4_iv);
        report_confirm_ll = (LinearLayout) findViewById(R.id.report_confirm_ll);
        report_item1_ll.setOnClickListener(this);
        report_item2_ll.setOnClickListener(this);
        report_item3_ll.setOnClickListener(this);
        report_item4_ll.setOnClickListener(this);
        report_confirm_ll.setOnClickListener(this);
        // Item 1 starts highlighted so the screen agrees with the default report_cause of "1".
        report_item1_tv.setTextColor(getResources().getColor(R.color.common_tone));
        report_item1_iv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Each reason row passes its 1-based index to showBottom.
        switch (v.getId()) {
            case R.id.report_item1_ll:
                showBottom(1);
                break;
            case R.id.report_item2_ll:
                showBottom(2);
                break;
            case R.id.report_item3_ll:
                showBottom(3);
                break;
            case R.id.report_item4_ll:
                showBottom(4);
                break;
            // Confirm is disabled until handler gets a success or failure message, so a second tap
            // cannot start another request while one is pending.
            case R.id.report_confirm_ll:
                //确认举报
                report_confirm_ll.setEnabled(false);
                new Thread(commodityReportRunnable).start();
                break;
        }
    }

    /**
     * 确认举报的弹窗
     */
    private void initPwReport() {
        // Inflated with no parent; the PopupWindow supplies the size.
        v_report = getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        // The popup covers the whole window, so its only way out is the button below.
        pw_report = new PopupWindow(v_report, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pw_report.setFocusable(true);
        pw_report.setOutsideTouchable(false);
        pw_report.setBackgroundDrawable(new BitmapDrawable());

        report_tv = (TextView) v_report.findViewById(R.id.pw_iknow_content_tv);
        iknows_tv = (TextView) v_report.findViewById(R.id.pw_iknow_tv);
        iknows_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the button dismisses the popup and finishes the activity; only when
                // report is true does the caller also get RESULT_OK.
                if (report) {
                    Intent intent = new Intent(ReportActivity.this, CommoditydDetailsActivity.class);
                    setResult(Activity.RESULT_OK, intent);
                    ReportActivity.this.finish();
                }
                ReportActivity.this.finish();
                pw_report.dismiss();

            }
        });
    }

    /**
     * Resets all four rows to the plain colour with their marks hidden, then highlights row i and
     * stores its reason; for example showBottom(3) sets report_cause to "3" and shows only
     * report_item3_iv. Any other i leaves every row plain and report_cause unchanged.
     */
    private void showBottom(int i) {

        report_item1_tv.setTextColor(getResources().getColor(R.color.common_three));
        report_item2_tv.setTextColor(getResources().getColor(R.color.common_three));
        report_item3_tv.setTextColor(getResources().getColor(R.color.common_three));
        report_item4_tv.setTextColor(getResources().getColor(R.color.common_three));

        report_item1_iv.setVisibility(View.GONE);
        report_item2_iv.setVisibility(View.GONE);
        report_item3_iv.setVisibility(View.GONE);
        report_item4_iv.setVisibility(View.GONE);

        switch (i) {
            case 1:
                report_cause = "1";
                report_item1_tv.setTextColor(getResources().getColor(R.color.common_tone));
                report_item1_iv.setVisibility(View.VISIBLE);
                break;
            case 2:
                report_cause = "2";
                report_item2_tv.setTextColor(getResources().getColor(R.color.common_tone));
                report_item2_iv.setVisibility(View.VISIBLE);
                break;
            case 3:
                report_cause = "3";
                report_item3_tv.setTextColor(getResources().getColor(R.color.common_tone));
                report_item3_iv.setVisibility(View.VISIBLE);
                break;
            case 4:
                report_cause = "4";
                report_item4_tv.setTextColor(getResources().getColor(R.color.common_tone));
                report_item4_iv.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so messages run
     * on that thread's looper, where view updates are allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any exception while handling a message is logged and dropped, for example a null
            // getMsg() from the server.
            try {
                switch (msg.what) {
                    case COMMODITY_REPORT_SUCCESS:
                        // Re-enables confirm so the user can send again after the popup.
                        report_confirm_ll.setEnabled(true);
                        report_tv.setText("举报成功，请等待客服处理！");
                        pw_report.showAtLocation(report_item1_ll, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // Marks the report as done so the popup button returns RESULT_OK.
                        report = true;
                        break;
                    case COMMODITY_REPORT_FALL:
                        report_confirm_ll.setEnabled(true);
                        // A null result means no network or an exception in the worker, so a
                        // network message is shown instead of a server one.
                        if (result == null) {
                            report_tv.setText("举报失败，请检查网络后重试！");
                            pw_report.showAtLocation(report_item1_ll, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            break;
                        }
                        // "已举报" means the item was reported before; it is treated like success and
                        // sets report.
                        if (result.getMsg().equals("已举报")) {
                            report_tv.setText("您已经举报过该产品！");
                            pw_report.showAtLocation(report_item1_ll, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            report = true;
                            break;
                        } else {
                            // Any other server message is shown as it came.
                            report_tv.setText(result.getMsg());
                            pw_report.showAtLocation(report_item1_ll, Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        }
                        break;
                    case GET_SYSTEMPARAMETER_SUCCESS:
                        // The tips text from the layout is kept when the parameter is null or
                        // empty.
                        if (GlobalParams.SM_PROD_JB != null && !GlobalParams.SM_PROD_JB.equals("")) {
                            report_tips_tv.setText(GlobalParams.SM_PROD_JB);
                            Log.i("111", GlobalParams.SM_PROD_JB);
                        }
                        break;
                    // A failure leaves the layout's tips text;
                    // HandlerKeys.COMMON_CONNECT_NETWORK_FAILD has no case here, so no network has
                    // the same effect.
                    case GET_SYSTEMPARAMETER_FAILD:
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }

        }
    };

    /**
     * 获取系统参数
     */
    private static final int GET_SYSTEMPARAMETER_SUCCESS = 3;
    /**
     * Codes 3 and 4 stay distinct from the report codes 1 and 2 because handler serves both
     * threads.
     */
    private static final int GET_SYSTEMPARAMETER_FAILD = 4;
    /**
     * Runs on the thread started in onCreate; it only posts messages and never touches views.
     */
    Runnable getSystemParameterRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(ReportActivity.this)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Requests the parameter under the same key that the handler reads from
                    // GlobalParams.
                    myData.getSystemDeployNew("SM_PROD_JB");
                    if (myData != null) {
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("获取系统参数", e.toString());
                // An exception in the request ends here and leaves the tips text unchanged.
                handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);
            }
        }
    };

    /**
     * 商品举报
     */
    Runnable commodityReportRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(ReportActivity.this)) {
                    // Cleared so handler shows the network message rather than a reply from an
                    // earlier attempt.
                    result = null;
                    handler.sendEmptyMessage(COMMODITY_REPORT_FALL);
                } else {
                    // A server message of "Y" means the report was accepted. Any other message, an
                    // exception or a missing network goes to COMMODITY_REPORT_FALL, where a server
                    // message is shown as is.
                    result = data.commodityReport(id, report_cause);
                    if (result.getMsg().equals("Y")) {
                        handler.sendEmptyMessage(COMMODITY_REPORT_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(COMMODITY_REPORT_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v(" 商品举报", e.toString());
                // Same as the no-network path: handler sees null and shows the network message.
                result = null;
                handler.sendEmptyMessage(COMMODITY_REPORT_FALL);
            }
        }
    };
}
