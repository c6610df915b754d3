/*
 * Feeds a ListView with withdrawal records and runs two server actions from each row. getView
 * fills the row and shows or hides its optional sections from the record's flags. Tapping the
 * funds-problem button or the confirm-receipt button stores the record's pkid in the shared id
 * field, shows a loading popup and starts a worker thread. The worker calls MyData, keeps the
 * result in a field and posts a message code to handler. handler dismisses the loading popup and
 * then either opens the next activity or shows the server's message in a full-screen popup.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.ConfirmReceiptActivity;
import com.quanolin.zuozuojie.activity.WeishoudaoZijinActivity;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.WithdrawalRecordInfo;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WithdrawRecordLvAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<WithdrawalRecordInfo> list;
    private Activity act = null;

    /**
     * Shared between a row click and the worker it starts. The click writes the record's pkid, the
     * worker sends it, and handler reads it again when opening WeishoudaoZijinActivity. A second
     * click before handler runs replaces it.
     */
    private String id = "";

    private View v_success;
    private TextView success_iknow;

    /**
     * Field initializers such as handler, iknowOnclick and both runnables run before this body, so
     * initPwSuccess can already attach iknowOnclick. The loading popup and the message popup are
     * built once here and shared by every row.
     */
    public WithdrawRecordLvAdapter(Activity act) {
        inflater = LayoutInflater.from(act);
        this.act = act;
        list = new ArrayList<WithdrawalRecordInfo>();
        pu = new PopupWindowUtil(act);
        pw_load = pu.loading();
        myData = new MyData();
        initPwSuccess();
    }

    /**
     * Builds the message popup shown when a request reports failure. It fills the screen, takes
     * focus and ignores outside touches, and its button closes it through iknowOnclick.
     */
    private void initPwSuccess() {
        v_success = act.getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_success = new PopupWindow(v_success, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        pw_success.setFocusable(true);
        // 设置不允许在外点击消失
        pw_success.setOutsideTouchable(false);
        pw_success.setBackgroundDrawable(new BitmapDrawable());

        // handler fills this with the server's msg text before each showing.
        success_content = (TextView) v_success.findViewById(R.id.pw_iknow_content_tv);
        success_iknow = (TextView) v_success.findViewById(R.id.pw_iknow_tv);
        success_iknow.setOnClickListener(iknowOnclick);
    }

    View.OnClickListener iknowOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_iknow_tv:
                    pw_success.dismiss();
                    break;
            }
        }
    };

    /**
     * Appends without notifying. Call notifyDataSetChanged afterwards.
     */
    public void addSubList(List<WithdrawalRecordInfo> list) {
        this.list.addAll(list);
    }

    public void clear() {
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    public List<WithdrawalRecordInfo> getList() {
        return list;
    }


    /**
     * Replaces the backing list by reference. The click listeners look up rows in whichever list
     * is current when they fire.
     */
    public void setList(List<WithdrawalRecordInfo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        /**
         * 金额
         */
        private TextView money_tv;
        /**
         * 状态
         */
        private TextView state_tv;
        /**
         * 时间
         */
        private TextView time_tv;
        /**
         * 方式
         */
        private TextView mode_tv;
        /**
         * 流水号
         */
        private TextView serial_number_tv;
        /**
         * 系统
         */
        private TextView system_tv;

        private LinearLayout system_ll;

        private LinearLayout zijin_ll;
        private LinearLayout zijin_lls;
        private TextView zijin_tv;

        private LinearLayout zfbhao_ll;//支付宝交易号
        private TextView zfbhao_tv;

        private TextView confirn_tv;//确认到帐
        private TextView times_tv;//时间TEXT
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_withdraw_record, null);
            holder = new Holder();
            // 金额
            holder.money_tv = (TextView) convertView.findViewById(R.id.item_withdraw_record_money_tv);
            // 状态
            holder.state_tv = (TextView) convertView.findViewById(R.id.item_withdraw_record_state_tv);
            // 时间
            holder.time_tv = (TextView) convertView.findViewById(R.id.item_withdraw_record_time_tv);
            // 方式
            holder.mode_tv = (TextView) convertView.findViewById(R.id.item_withdraw_record_mode_tv);
            // 流水号
            holder.serial_number_tv = (TextView) convertView.findViewById(R.id.item_withdraw_serial_number_tv);
            // 系统
            holder.system_tv = (TextView) convertView.findViewById(R.id.item_withdraw_system_tv);

            holder.system_ll = (LinearLayout) convertView.findViewById(R.id.item_withdraw_system_ll);

            //资金问题
            holder.zijin_ll = (LinearLayout) convertView.findViewById(R.id.item_withdraw_zijin_ll);
            //这个是分割线
            holder.zijin_lls = (LinearLayout) convertView.findViewById(R.id.item_withdraw_zijin_lls);
            holder.zijin_tv = (TextView) convertView.findViewById(R.id.item_withdraw_zijin_tv);

            holder.zfbhao_ll = (LinearLayout) convertView.findViewById(R.id.item_withdraw_zhifubaojiaoyihao_ll);
            holder.zfbhao_tv = (TextView) convertView.findViewById(R.id.item_withdraw_zhifubaojiaoyihao_tv);

            holder.confirn_tv = (TextView) convertView.findViewById(R.id.item_withdraw_confirn_tv);

            holder.times_tv = (TextView) convertView.findViewById(R.id.item_withdraw_time_tv);
            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }
        // 金额
        WithdrawalRecordInfo info = list.get(position);
        holder.money_tv.setText(info.getNamount());
        // 状态
        holder.system_ll.setVisibility(View.VISIBLE);
        // Statuses other than N, Y, T and B leave state_tv as it was.
        switch (info.getIs_deal()) {
            case "N":
                holder.state_tv.setText("未处理");
                holder.system_ll.setVisibility(View.GONE);
                break;
            case "Y":
                holder.state_tv.setText("已处理");
                break;
            case "T":
                holder.state_tv.setText("拒绝");
                break;
            case "B":
                holder.state_tv.setText("转入银行打款");
                break;
        }
        // 时间
        holder.time_tv.setText(info.getDapplay_time());
        holder.mode_tv.setText(info.getSwithdrawals_way());
        holder.serial_number_tv.setText(info.getSdeal_serial_number());
        holder.system_tv.setText(info.getDdeal_time());

        //需要隐藏控件部分,判断内容
        holder.zijin_ll.setVisibility(View.GONE);
        holder.zijin_lls.setVisibility(View.GONE);
        holder.confirn_tv.setVisibility(View.GONE);
        holder.zijin_tv.setVisibility(View.GONE);
        // An empty sext3 hides the trade number row. Any other value is shown as it is.
        if (!info.getSext3().equals("")) {
            holder.zfbhao_ll.setVisibility(View.VISIBLE);
            holder.zfbhao_tv.setText(info.getSext3());
        } else {

            holder.zfbhao_ll.setVisibility(View.GONE);

        }
        if (info.getIs_complian().equals("Y")) {
            holder.zijin_ll.setVisibility(View.VISIBLE);
            holder.zijin_lls.setVisibility(View.VISIBLE);
            holder.zijin_tv.setVisibility(View.VISIBLE);

        }
        if (info.getIs_sure().equals("Y")) {
            holder.zijin_ll.setVisibility(View.VISIBLE);
            holder.zijin_lls.setVisibility(View.VISIBLE);
            holder.confirn_tv.setVisibility(View.VISIBLE);
        }
        //时间部分
        if (!info.getSure_endtime().equals("")) {
            holder.times_tv.setVisibility(View.VISIBLE);
            holder.times_tv.setText(info.getSure_endtime());
        } else {

            holder.times_tv.setVisibility(View.GONE);
        }
        //资金问题部分
        holder.zijin_tv.setTag(position);
        holder.zijin_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                id = list.get(pos).getPkid();
                pu.OpenNewPopWindow(pw_load, v);
                // The request runs off the UI thread. Its outcome returns to handler as
                // SUBMIT_SUCCESS, SUBMIT_FALL or the network-failure code.
                new Thread(applyJoinRunnable).start();
            }
        });
        //流水账号部分
        holder.zfbhao_tv.setTag(position);
        holder.zfbhao_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //确认到帐按钮
        holder.confirn_tv.setTag(position);
        holder.confirn_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (int) v.getTag();
                id = list.get(pos).getPkid();
                pu.OpenNewPopWindow(pw_load, v);
                // Same flow as the funds-problem button, except that applyJoinRunnableS reports
                // SUBMIT_SUCCESSS, SUBMIT_FALLS or the network-failure code.
                new Thread(applyJoinRunnableS).start();
            }
        });
        return convertView;
    }


    private MyData myData;
    private PopupWindow pw_load;
    private PopupWindow pw_success;
    private TextView success_content;
    private PopupWindowUtil pu;
    /**
     * Written by applyJoinRunnable on its worker thread and read by handler after SUBMIT_SUCCESS.
     * That code is posted only when the value is non-null.
     */
    private CommonJsonResult msgsss;

    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that
     * constructs the adapter, and every message from the workers is handled there. Any exception
     * is logged, and the rest of that case is skipped, after the loading popup has already been
     * dismissed.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case SUBMIT_SUCCESS://资金问题
                        pu.DismissPopWindow(pw_load);

                        // A success flag of "Y" opens WeishoudaoZijinActivity with the id of the
                        // clicked record. Any other value shows the server's msg in the message
                        // popup.
                        if (msgsss.getSuccess().equals("Y")) {
                            Intent intent = new Intent(act, WeishoudaoZijinActivity.class);
                            intent.putExtra("id", id);
                            act.startActivity(intent);

                        } else {
                            success_content.setText(msgsss.getMsg());
                            pw_success.showAtLocation(v_success, Gravity.CENTER, -1, -1);
                        }
                        break;
                    // Failures only close the loading popup. Nothing else is shown.
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                    case SUBMIT_FALL:
                        pu.DismissPopWindow(pw_load);
                        break;
                    case SUBMIT_SUCCESSS://确认到账

                        pu.DismissPopWindow(pw_load);
                        // msgsssS holds the raw response text. On success, the extras are read
                        // from the first element of its content array. An empty array or a missing
                        // field throws a JSONException, which ends up in the catch below.
                        JSONObject jSONObjects = new JSONObject(msgsssS);
                        String result = jSONObjects.getString("success");
                        if (result.equals("Y")) {
                            JSONObject firstContent = jSONObjects.getJSONArray("content").getJSONObject(0);
                            Intent intent1 = new Intent(act, ConfirmReceiptActivity.class);
                            //确认提现到账ID
                            intent1.putExtra("pkid", firstContent.getString("pkid"));
                            //交易流水号
                            intent1.putExtra("sdeal_trade_number", firstContent.getString("sdeal_trade_number"));
                            intent1.putExtra("swithdrawals_sure_received_top_remark", firstContent.getString("swithdrawals_sure_received_top_remark"));
                            intent1.putExtra("swithdrawals_sure_received_time_remark", firstContent.getString("swithdrawals_sure_received_time_remark"));
                            intent1.putExtra("swithdrawals_sure_received_num_remark", firstContent.getString("swithdrawals_sure_received_num_remark"));
                            act.startActivity(intent1);
                        } else {
                            success_content.setText(jSONObjects.getString("msg"));
                            pw_success.showAtLocation(v_success, Gravity.CENTER, -1, -1);
                        }
                        break;
                    case SUBMIT_FALLS:
                        pu.DismissPopWindow(pw_load);
                        break;

                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }

        }

    };

    /**
     * Message codes for the two requests: 1 and 2 belong to the funds-problem request, and 3 and 4
     * to the confirm-receipt request. HandlerKeys.COMMON_CONNECT_NETWORK_FAILD shares the same
     * switch, so as a case label it must be a constant distinct from these four.
     */
    public static final int SUBMIT_SUCCESS = 1;
    public static final int SUBMIT_FALL = 2;
    public static final int SUBMIT_SUCCESSS = 3;
    public static final int SUBMIT_FALLS = 4;

    /**
     * Runs on a worker thread. With no network it posts the network-failure code. Otherwise it
     * calls joinzfb with the current id and posts SUBMIT_SUCCESS for a non-null result, or
     * SUBMIT_FALL for a null result or any exception.
     */
    Runnable applyJoinRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(act)) {
                    /** 网络错误 */
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    msgsss = myData.joinzfb(id);
                    if (msgsss != null) {
                        handler.sendEmptyMessage(SUBMIT_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(SUBMIT_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("进去", e.toString());
                handler.sendEmptyMessage(SUBMIT_FALL);
            }
        }
    };
    /**
     * Raw response text of joinzfbS, parsed as JSON by handler under SUBMIT_SUCCESSS.
     */
    private String msgsssS;
    /**
     * Mirrors applyJoinRunnable for the confirm-receipt request. It keeps the response as text and
     * reports SUBMIT_SUCCESSS or SUBMIT_FALLS.
     */
    Runnable applyJoinRunnableS = new Runnable() {

        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(act)) {
                    /** 网络错误 */
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    msgsssS = myData.joinzfbS(id);
                    if (msgsssS != null) {
                        handler.sendEmptyMessage(SUBMIT_SUCCESSS);
                    } else {
                        handler.sendEmptyMessage(SUBMIT_FALLS);
                    }
                }
            } catch (Exception e) {
                Log.v("进去", e.toString());
                handler.sendEmptyMessage(SUBMIT_FALLS);
            }
        }
    };

}
