package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.activity.MyOrderParticularsActivityManagementActivity;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CanattendInfo;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CanattendLvAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * Owned by the adapter; it grows through addSubList and empties through clear. getView and the
     * row click listener index into it directly by position.
     */
    private List<CanattendInfo> list;
    /**
     * Used only from applyJoinRunnable, so its network call runs off the UI thread.
     */
    private MyData mData; // 联网请求数据
    private Activity act = null;
    private PopupWindowUtil pu; // 弹出框工具类
    /**
     * Loading popup opened when the user confirms; each case the handler handles dismisses it.
     */
    private PopupWindow pw_load; // 弹出框
    // ----------------------------------------------申请参加---------------------------------------------
    private View v_apply; // 弹出框视图
    /**
     * A single popup shared by apply and confirm rows; its text is replaced on every row click
     * before it opens.
     */
    private PopupWindow pw_apply; // 弹出框
    private TextView apply_content; // 内容
    private TextView apply_cancel; // 取消
    private TextView apply_confirm; // 确认
    // ----------------------------------------------余额不足---------------------------------------------
    private View v_insufficient; // 弹出框视图
    /**
     * Both of its buttons only dismiss it.
     */
    private PopupWindow pw_insufficient; // 弹出框
    private TextView insufficient_content; // 内容
    private TextView insufficient_cancel; // 取消
    private TextView insufficient_pay; // 确定
    // ----------------------------------------------操作成功---------------------------------------------
    private View v_success; // 弹出框视图
    /**
     * Used for both success and failure results; success_content is rewritten before each showing.
     */
    private PopupWindow pw_success; // 弹出框
    private TextView success_content; // 内容
    private TextView success_iknow; // 确定
    /**
     * Rebuilt on each row click and then wrapped in a span builder for the popup text.
     */
    String content = "";
    /**
     * pkid and oid are written on the UI thread by the row click and read by the worker thread, so
     * they always hold the ids of the row tapped last.
     */
    private String pkid;
    private String oid;
    private CommonJsonResult apply_msg;
    /**
     * Handler message codes sent by applyJoinRunnable and matched in handler.
     */
    private static final int APPLY_FAILD = 2;
    private static final int APPLY_SUCCESS = 1;
    /**
     * Holds the msg text of the last successful reply; it is sent as the "pkid" extra when opening
     * order details.
     */
    private String pkids = "";// 申请成功后返回的id
    /**
     * Supplied by the owning screen, which receives code 111 after a successful apply.
     */
    private Handler mHandler;

    /**
     * Builds every popup once, up front, so later clicks only change text and show them. It needs
     * an Activity because the popups inflate through act.getLayoutInflater().
     */
    public CanattendLvAdapter(Activity act, Handler mHandler) {
        super();
        this.inflater = LayoutInflater.from(act);
        this.act = act;
        list = new ArrayList<CanattendInfo>();
        mData = new MyData();
        this.mHandler = mHandler;
        // 弹出框初始化
        pu = new PopupWindowUtil(this.act);
        pw_load = pu.loading();
        // 申请参加
        initPwApply();
        // 余额不足
        initPwInsufficient();
        // 操作成功
        initPwSuccess();
    }

    // 添加子项
    public void addSubList(List<CanattendInfo> l) {
        // Appends without calling notifyDataSetChanged, so the list view refreshes only when that
        // is called on this adapter.
        list.addAll(l);
    }

    // 清空缓存
    public void clear() {
        // Like addSubList, this does not notify the list view.
        if (list != null && list.size() > 0)
            list.clear();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the CanattendInfo; callers needing the item must use the list
        // directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // View-holder pattern: child views are looked up once per inflated row and reused through
        // the tag when the row is recycled.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_canattend, null);
            holder = new Holder();
            holder.number_tv = (TextView) convertView.findViewById(R.id.item_canattend_number_tv);
            holder.state_tv = (TextView) convertView.findViewById(R.id.item_canattend_state_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.item_canattend_time_tv);
            holder.order_iv = (ImageView) convertView.findViewById(R.id.item_canattend_order_iv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.item_canattend_title_tv);
            holder.buyer_tv = (TextView) convertView.findViewById(R.id.item_canattend_buyer_tv);
            holder.seller_tv = (TextView) convertView.findViewById(R.id.item_canattend_seller_tv);
            holder.award_tv = (TextView) convertView.findViewById(R.id.item_canattend_award_tv);
            holder.apply_tv = (TextView) convertView.findViewById(R.id.item_canattend_apply_tv);
            holder.confirm_tv = (TextView) convertView.findViewById(R.id.item_canattend_confirm_tv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // 点击
        holder.apply_tv.setOnClickListener(onClickListener);
        // The position tags are reset on every bind because a recycled row still carries the
        // previous row's position. The click listener reads them back to find the row in list.
        holder.apply_tv.setTag(position);
        holder.confirm_tv.setOnClickListener(onClickListener);
        holder.confirm_tv.setTag(position);
        // 赋值
        CanattendInfo item = list.get(position);
        // 编号
        holder.number_tv.setText("订单编号:  " + item.getSorder_num());
        // 是否指定
        if (item.getIs_specify().equals("N")) {
            // Only the exact value "N" gets the apply button; any other value shows the confirm
            // button. Both branches set both visibilities so recycled rows don't keep a stale
            // button.
            holder.state_tv.setText("商家不指定");
            holder.apply_tv.setVisibility(View.VISIBLE);
            holder.confirm_tv.setVisibility(View.GONE);
        } else {
            holder.state_tv.setText("商家指定");
            // 只有指定时才显示 确认参加
            holder.confirm_tv.setVisibility(View.VISIBLE);
            holder.apply_tv.setVisibility(View.GONE);
        }
        // 下单时间
        holder.time_tv.setText("下单时间:  " + item.getDcreate_time());
        // 图片
        LoadImageUtils.loadImage(act, Urls.PICTURE_URL + item.getSproduct_pic(), holder.order_iv);
        // 商品名称
        holder.title_tv.setText(item.getSproduct_name());
        // 买手
        holder.buyer_tv.setText(item.getSbuyer_taobao_name());
        // 卖手
        String ssaller_tabao_name = item.getSsaller_tabao_name();
        holder.seller_tv.setText(ssaller_tabao_name);
        // 佣金
        holder.award_tv.setText("￥" + item.getNprice());
        // The image loads asynchronously through LoadImageUtils with the URL built from
        // Urls.PICTURE_URL plus the product picture path.
        return convertView;
    }

    // -----------------------------------------------申请参加---------------------------------------------
    private void initPwApply() {
        // The same layout serves the insufficient-balance popup; only the content and button text
        // differ.
        v_apply = act.getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        // MATCH_PARENT in both directions makes the popup a full-screen overlay around the dialog
        // layout.
        pw_apply = new PopupWindow(v_apply, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable with outside touches disabled, so the popup keeps input until one of its
        // buttons is used.
        pw_apply.setFocusable(true);
        pw_apply.setOutsideTouchable(false);
        pw_apply.setBackgroundDrawable(new BitmapDrawable());
        apply_content = (TextView) v_apply.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        apply_cancel = (TextView) v_apply.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        apply_confirm = (TextView) v_apply.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        apply_cancel.setOnClickListener(applyOnclick);
        apply_confirm.setOnClickListener(applyOnclick);
    }

    // -----------------------------------------------余额不足---------------------------------------------
    private void initPwInsufficient() {
        v_insufficient = act.getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_insufficient = new PopupWindow(v_insufficient, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_insufficient.setFocusable(true);
        pw_insufficient.setOutsideTouchable(false);
        pw_insufficient.setBackgroundDrawable(new BitmapDrawable());
        insufficient_content = (TextView) v_insufficient.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        // Fixed text set once here, unlike the apply popup whose text changes per row.
        insufficient_content.setText("您的账户余额不足,无法申请活动!");
        insufficient_cancel = (TextView) v_insufficient.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        insufficient_pay = (TextView) v_insufficient.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        insufficient_pay.setText("立即充值");
        insufficient_cancel.setOnClickListener(InsufficientOnclick);
        insufficient_pay.setOnClickListener(InsufficientOnclick);
    }

    // -----------------------------------------------申请成功---------------------------------------------
    private void initPwSuccess() {
        // Single-button popup whose text the handler sets for both success and failure.
        v_success = act.getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_success = new PopupWindow(v_success, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_success.setFocusable(true);
        pw_success.setOutsideTouchable(false);
        pw_success.setBackgroundDrawable(new BitmapDrawable());
        success_content = (TextView) v_success.findViewById(R.id.pw_iknow_content_tv);
        success_iknow = (TextView) v_success.findViewById(R.id.pw_iknow_tv);
        success_iknow.setOnClickListener(iknowOnclick);
    }

    // -----------------------------------------------监听器---------------------------------------------
    // 监听器
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // One listener serves both row buttons and tells them apart by view id.
            switch (v.getId()) {
                case R.id.item_canattend_apply_tv:
                    // The tag is the Integer position set in getView; it must still be a valid
                    // index into list when the click happens.
                    pkid = list.get((Integer) v.getTag()).getPkid();
                    oid = list.get((Integer) v.getTag()).getOrderid();
                    Log.i("pkid", pkid);
                    Log.i("oid", oid);
                    // 申请参加
                    content = "确定要申请参加活动吗？\n申请参加活动将从您的账户扣除系统费用" + "0.20" + "元(活动取消，费用不退回)。";
                    SpannableStringBuilder ssb1 = new SpannableStringBuilder(content);
                    // The highlight runs from the first "0" up to but not including "元". In this
                    // text the first "0" is the start of "0.20" and there is a single "元", so
                    // exactly "0.20" is coloured. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
                    // either end uncoloured.
                    int start1 = content.indexOf("0");
                    int end1 = content.lastIndexOf("元");
                    ssb1.setSpan(new ForegroundColorSpan(act.getResources().getColor(R.color.common_advertising_tv)), start1, end1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    apply_content.setText(ssb1);
                    // 弹出确认框
                    pu.OpenNewPopWindow(pw_apply, v);
                    break;
                case R.id.item_canattend_confirm_tv:
                    pkid = list.get((Integer) v.getTag()).getPkid();
                    oid = list.get((Integer) v.getTag()).getOrderid();
                    // Logs the message kept from the last successful apply, not this row's ids.
                    Log.i("pkids", pkids + "-----");
                    // 确认参加
                    content = "确定要参加活动吗？\n确认参加活动将从您的账户扣除系统费用" + "0.20" + "元(活动取消，费用不退回)。";
                    SpannableStringBuilder ssb2 = new SpannableStringBuilder(content);
                    int start2 = content.indexOf("0");
                    int end2 = content.lastIndexOf("元");
                    ssb2.setSpan(new ForegroundColorSpan(act.getResources().getColor(R.color.common_advertising_tv)), start2, end2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    apply_content.setText(ssb2);
                    // 弹出确认框
                    pu.OpenNewPopWindow(pw_apply, v);
                    break;
            }
        }
    };

    // 申请参加回调
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any exception while updating the popups is only logged, so a failure here leaves the
            // popups in their current state.
            try {
                switch (msg.what) {
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        pu.DismissPopWindow(pw_load);
                        ToastUtil.showToast(act, "网络不可用，请检查网络连接");
                        break;
                    case APPLY_SUCCESS:
                        pu.DismissPopWindow(pw_load);
                        success_content.setText("申请参加活动成功，请到活动订单管理查看此活动详情！");
                        pw_success.showAtLocation(v_success, Gravity.CENTER, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                        pkids = apply_msg.getMsg();
                        // Code 111 tells the owning screen that an apply succeeded; what it does
                        // with it is up to that handler.
                        mHandler.sendEmptyMessage(111);
                        break;
                    case APPLY_FAILD:
                        // This dialog shows the server's message. On the exception path, apply_msg
                        // is null and a general message is shown.
                        success_content.setText(apply_msg != null ? apply_msg.getMsg() : "申请失败，请检查网络后重试");
                        pw_success.showAtLocation(v_success, Gravity.CENTER, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                        pu.DismissPopWindow(pw_load);
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }

    };
    // 申请参加监听器
    View.OnClickListener applyOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pu.DismissPopWindow(pw_apply);
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    // 联网申请
                    new Thread(applyJoinRunnable).start();
                    pu.DismissPopWindow(pw_apply);
                    // 弹出动画
                    pu.OpenNewPopWindow(pw_load, v);
                    break;
            }
        }
    };
    // 余额不足监听器
    View.OnClickListener InsufficientOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pw_insufficient.dismiss();
                    break;
                // The pay button only dismisses, like cancel.
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    pw_insufficient.dismiss();
                    break;
            }
        }
    };
    // 我知道了监听器
    View.OnClickListener iknowOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_iknow_tv:
                    // The popup always closes. Navigation happens only when the last reply exists
                    // and its success is "Y", so failures and exceptions just close it.
                    pw_success.dismiss();
                    if (apply_msg != null && apply_msg.getSuccess().equals("Y")) {
                        Intent intent = new Intent(act, MyOrderParticularsActivityManagementActivity.class);
                        // Opens order details with the id text from the success reply and fixed
                        // values for deleState and type ("30").
                        intent.putExtra("pkid", pkids);
                        intent.putExtra("deleState", "已返现");
                        intent.putExtra("type", "30");
                        Log.i("pkids", pkids);
                        act.startActivity(intent);

                    }

                    break;
            }
        }
    };

    // -----------------------------------------------联网请求---------------------------------------------
    /**
     * 申请参加联网请求
     */
    Runnable applyJoinRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                // 判断网络
                if (!NetWorkHelper.isNetworkAvailable(act)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // 请求数据
                    apply_msg = mData.applyJoin(pkid, oid);
                    // 判断成功
                    if (apply_msg.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(APPLY_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(APPLY_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("申请参加活动", e.toString());
                apply_msg = null;
                handler.sendEmptyMessage(APPLY_FAILD);
            }
        }
    };

    /**
     * Caches one row's child views; it is stored as the row view's tag.
     */
    public class Holder {
        private TextView number_tv;
        private TextView state_tv;
        private TextView time_tv;
        private ImageView order_iv;
        private TextView title_tv;
        private TextView buyer_tv;
        private TextView seller_tv;
        private TextView award_tv;
        private TextView apply_tv;
        private TextView confirm_tv;
    }
}
