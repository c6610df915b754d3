/*
 * Backs a ListView of received complaints: the page passes in its Activity and Handler, rows are
 * appended with addSubList, and getView binds each ReceiveComplaintInfo into a recycled row whose
 * action buttons depend on the record's status code. A shared click listener stores the tapped
 * row's pkid and an action type in fields. It then either opens the message-board activity or
 * shows one reusable confirm popup. Confirming starts a background thread that checks the network,
 * calls MyData and posts a result code to the adapter's own handler. That handler shows a toast
 * and, on success, sends 111 to the page's handler so the page can reload.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.activity.MyReceiveMessageBoardActivity;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.ReceiveComplaintInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收投诉列表适配器
 */
public class ReceiveComplaintAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private List<ReceiveComplaintInfo> list;// 投诉列表
    private Activity act = null;

    /**
     * Page handler supplied by the caller; it receives 111 after a successful confirm or delete.
     */
    private Handler mHandler;// 通知页面刷新
    private MyData myData;// 获取接口里的数据方法类

    /**
     * 数据加载中 悬浮窗口
     */
    private PopupWindow pw_load;
    /**
     * Result of the last confirm request; it is written on the worker thread and read by handler
     * when the result message arrives.
     */
    private CommonJsonResult cancel_msg;
    /**
     * Primary key of the row last tapped. It is set in onClickListener before the popup opens and
     * read later by the worker Runnables, so a second tap before confirming replaces the target.
     */
    private String pkid;
    /**
     * Action chosen for the confirm popup; pwOnclick acts only on 3 and 4, so 1 (message board)
     * and the initial 0 start nothing.
     */
    private int confirm_type = 0;// 1、进入留言板 3、确认已处理 4、删除
    /**
     * The worker threads post these what codes to handler, and they share handleMessage with
     * HandlerKeys.COMMON_CONNECT_NETWORK_FAILD, so that key must not equal any of these four
     * values.
     */
    private static final int CANCEL_COMPLAIN_SUCCESS = 1;
    private static final int CANCEL_COMPLAIN_FALL = 2;
    private static final int DELECT_COMPLAIN_SUCCESS = 3;
    private static final int DELECT_COMPLAIN_FALL = 4;
    /**
     * Raw reply of the delete call; it is shown as the toast text when deletion fails.
     */
    private String delect_msg = "";

    /**
     * 判断确认弹出框
     */
    private PopupWindow pw_refuse;
    private TextView content_tv;
    private TextView refuse_cancel;
    private TextView refuse_confirm;
    private String order_pkid;
    private PopupWindowUtil pu;
    private View v_refuse;

    /**
     * The popup is built once here so every row reuses the same confirm window; initPwRefuse uses
     * act, so act must be assigned before that call.
     */
    public ReceiveComplaintAdapter(Activity act, Handler handler) {
        inflater = LayoutInflater.from(act);
        this.act = act;
        this.mHandler = handler;
        myData = new MyData();
        list = new ArrayList<ReceiveComplaintInfo>();
        pu = new PopupWindowUtil(act);
        initPwRefuse();
    }

    /**
     * 增加分类集合
     *
     * @param list_new
     */
    public void addSubList(List<ReceiveComplaintInfo> list_new) {
        // Appends without notifying the view; the caller must call notifyDataSetChanged for the
        // ListView to show the new rows.
        list.addAll(list_new);
    }

    /**
     * 清除数据
     */
    public void clear() {
        if (list != null && list.size() > 0)
            list.clear();
    }

    public List<ReceiveComplaintInfo> getList() {
        return list;
    }

    /**
     * Replaces the backing list by reference, so later addSubList or clear calls change the
     * caller's list too.
     */
    public void setList(List<ReceiveComplaintInfo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the record; use getList().get(position) to reach
        // the data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Inflates and looks up views only for a new row; a recycled row reuses the Holder stored
        // in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_receive_complaint,
                    null);
            holder = new Holder();
            holder.complain_number_tv = (TextView) convertView
                    .findViewById(R.id.item_complain_management_complain_number_tv);
            holder.taobao_number_tv = (TextView) convertView
                    .findViewById(R.id.item_complain_management_taobao_number_tv);
            holder.state_tv = (TextView) convertView
                    .findViewById(R.id.item_complain_management_state_tv);
            holder.apply_time_tv = (TextView) convertView
                    .findViewById(R.id.item_complain_management_apply_time_tv);
            holder.cause_tv = (TextView) convertView
                    .findViewById(R.id.item_complain_management_cause_tv);

            holder.order_iv = (ImageView) convertView
                    .findViewById(R.id.item_complain_management_iv);
            holder.title_tv = (TextView) convertView
                    .findViewById(R.id.item_complain_management_title_tv);
            holder.payment_tv = (TextView) convertView
                    .findViewById(R.id.item_complain_management_payment_tv);
            holder.return_money_tv = (TextView) convertView
                    .findViewById(R.id.item_complain_management_return_money_tv);

            holder.phone_iv = (ImageView) convertView
                    .findViewById(R.id.item_complain_management_phone_iv);
            holder.computer_iv = (ImageView) convertView
                    .findViewById(R.id.item_complain_management_computer_iv);
            holder.roll_iv = (ImageView) convertView
                    .findViewById(R.id.item_complain_management_roll_iv);
            holder.straight_iv = (ImageView) convertView
                    .findViewById(R.id.item_complain_management_straight_iv);
            holder.search_iv = (ImageView) convertView
                    .findViewById(R.id.item_complain_management_search_iv);
            holder.support1_iv = (ImageView) convertView
                    .findViewById(R.id.item_complain_management_support1_iv);
            holder.support2_iv = (ImageView) convertView
                    .findViewById(R.id.item_complain_management_support2_iv);

            holder.wait_review_ll = (LinearLayout) convertView
                    .findViewById(R.id.item_complain_management_wait_review_ll);
            holder.lm_tv = (TextView) convertView
                    .findViewById(R.id.item_complain_management_lm_tv);
            holder.anew_tv = (TextView) convertView
                    .findViewById(R.id.item_complain_management_anew_tv);
            holder.cancel_tv = (TextView) convertView
                    .findViewById(R.id.item_complain_management_cancel_tv);
            holder.delects_tv = (TextView) convertView
                    .findViewById(R.id.item_complain_management_delects_tv);

            holder.top_ll = (LinearLayout) convertView
                    .findViewById(R.id.item_complain_management_top_ll);
            holder.bottom_ll = (LinearLayout) convertView
                    .findViewById(R.id.item_complain_management_wait_review_ll);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Every action button is hidden first, because a recycled row may still show buttons left
        // from the status of the item it displayed before.
        holder.lm_tv.setVisibility(View.GONE);
        holder.anew_tv.setVisibility(View.GONE);
        holder.cancel_tv.setVisibility(View.GONE);
        holder.delects_tv.setVisibility(View.GONE);

        // Tags are reset on each bind because a recycled view may now show another position;
        // onClickListener reads the tag to find the row's record.
        holder.lm_tv.setOnClickListener(onClickListener);
        holder.lm_tv.setTag(position);
        holder.anew_tv.setOnClickListener(onClickListener);
        holder.anew_tv.setTag(position);
        holder.cancel_tv.setOnClickListener(onClickListener);
        holder.cancel_tv.setTag(position);
        holder.delects_tv.setOnClickListener(onClickListener);
        holder.delects_tv.setTag(position);
        holder.top_ll.setOnClickListener(onClickListener);
        holder.top_ll.setTag(position);
        holder.bottom_ll.setOnClickListener(onClickListener);
        holder.bottom_ll.setTag(position);

        // Every string field compared below with equals must be non-null, or binding throws.
        ReceiveComplaintInfo itemInfo = list.get(position);

        holder.complain_number_tv.setText("投诉编号：" + itemInfo.getScomplain_num());
        holder.taobao_number_tv.setText("淘宝编号：" + itemInfo.getStaobao_order_num());
        // sext1 is split on a literal '|', which is escaped because split takes a regex. For "X|Y"
        // the state shows X and the cause shows Y; with no '|' the array has one element and the
        // cause is cleared.
        String[] sext1_stringArray = itemInfo.getSext1().split("\\|");
        holder.state_tv.setText(sext1_stringArray[0]);
        if (sext1_stringArray.length > 1) {
            holder.cause_tv.setText(sext1_stringArray[1]);
        } else {
            holder.cause_tv.setText("");
        }
        holder.apply_time_tv.setText("申请时间：" + itemInfo.getDcomplain_time());

        // The image URL is the fixed Urls.PICTURE_URL prefix followed by the record's picture
        // path.
        LoadImageUtils.loadImage(act,Urls.PICTURE_URL
                + itemInfo.getSproduct_pic(), holder.order_iv);
        holder.title_tv.setText(itemInfo.getSproduct_name());
        holder.payment_tv.setText("¥" + itemInfo.getNpay_amount());
        holder.return_money_tv.setText("¥" + itemInfo.getNreturn_amount());

        // 手机单
        if (itemInfo.getSbuy_way().equals("手机单")) {
            holder.phone_iv.setVisibility(View.VISIBLE);
        } else {
            holder.phone_iv.setVisibility(View.GONE);
        }
        // 电脑单
        if (itemInfo.getSbuy_way().equals("电脑单")) {
            holder.computer_iv.setVisibility(View.VISIBLE);
        } else {
            holder.computer_iv.setVisibility(View.GONE);
        }
        // 是否优惠券
        if (itemInfo.getIs_coupon().equals("否")) {
            // Any value other than exactly "否" shows the coupon icon.
            holder.roll_iv.setVisibility(View.GONE);
        } else {
            holder.roll_iv.setVisibility(View.VISIBLE);
        }
        // 搜索方式
        if (itemInfo.getSsearch_way().equals("关键词搜索")) {
            // Exactly one of the two search icons is visible: a keyword-search match shows
            // search_iv, and anything else shows straight_iv.
            holder.search_iv.setVisibility(View.VISIBLE);
            holder.straight_iv.setVisibility(View.GONE);
        } else {
            holder.search_iv.setVisibility(View.GONE);
            holder.straight_iv.setVisibility(View.VISIBLE);
        }
        // 是否支持花呗or信用卡支付
        if (itemInfo.getIs_pay_hb().equals("Y")) {
            // Only an exact "Y" shows each payment icon; the two flags are checked independently,
            // so both, one or neither icon may show.
            holder.support1_iv.setVisibility(View.VISIBLE);// 支持花呗支付
        } else {
            holder.support1_iv.setVisibility(View.GONE);// 不支持花呗支付
        }
        if (itemInfo.getIs_pay_card().equals("Y")) {
            holder.support2_iv.setVisibility(View.VISIBLE);// 支持信用卡支付
        } else {
            holder.support2_iv.setVisibility(View.GONE);// 不支持信用卡支付
        }

        // The message-board button is shown for every row regardless of status.
        holder.lm_tv.setVisibility(View.VISIBLE);// 进入留言板
        // Status codes are first mapped to a small index. A code not listed leaves -1, which
        // matches no case below, so only the message-board button remains.
        int state_int = -1;
        switch (itemInfo.getNstatus()) {
            case "4102":
                state_int = 0;
                break;
            case "4104":
                state_int = 1;
                break;
            case "4106":
                state_int = 3;
                break;
            case "4105":
                state_int = 2;
                break;
            case "4195":
                state_int = 4;
                break;
            case "4197":
                state_int = 5;
                break;
        }
        // 根据状态显示操作按钮
        switch (state_int) {
            // Index 0 shows the confirm-handled button, 1 adds no button, and 2 to 5 show delete;
            // for example, nstatus "4105" maps to 2 and shows delete.
            case 0:
                holder.anew_tv.setVisibility(View.VISIBLE);// 确认已处理
                break;
            case 1:
                break;
            case 2:
                holder.delects_tv.setVisibility(View.VISIBLE);// 删除信息
                break;
            case 3:
                holder.delects_tv.setVisibility(View.VISIBLE);// 删除信息
                break;
            case 4:
                holder.delects_tv.setVisibility(View.VISIBLE);// 删除信息
                break;
            case 5:
                holder.delects_tv.setVisibility(View.VISIBLE);// 删除信息
                break;
        }
        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs only once per inflated row.
     */
    public class Holder {
        private TextView complain_number_tv;
        private TextView taobao_number_tv;
        private TextView state_tv;
        private TextView apply_time_tv;
        private ImageView order_iv;
        private TextView title_tv;
        private TextView return_money_tv;
        private TextView payment_tv;
        private TextView cause_tv;

        private ImageView phone_iv;
        private ImageView computer_iv;
        private ImageView straight_iv;
        private ImageView search_iv;
        private ImageView roll_iv;
        private ImageView support1_iv;
        private ImageView support2_iv;

        private LinearLayout wait_review_ll;
        private TextView delects_tv;
        private TextView anew_tv;
        private TextView cancel_tv;
        private TextView lm_tv;
        private LinearLayout top_ll;
        private LinearLayout bottom_ll;
    }

    /**
     * listview 里item里面的按钮监听事件
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each case reads the row index from the tag set in getView; for example, tapping
            // delete on the third row gives tag 2, so pkid becomes list.get(2).getPkid().
            switch (v.getId()) {
                case R.id.item_complain_management_lm_tv:// 进入留言板
                    confirm_type = 1;// 1 进入留言板
                    pkid = list.get((int) v.getTag()).getPkid();
                    // The message board needs no confirmation, so it opens at once with pkid
                    // passed as the extra.
                    Intent i = new Intent(act, MyReceiveMessageBoardActivity.class);
                    i.putExtra("pkid", pkid);
                    act.startActivity(i);
                    break;
                case R.id.item_complain_management_anew_tv:// 确认已处理
                    confirm_type = 3;// 3、确认已处理
                    pkid = list.get((int) v.getTag()).getPkid();
                    content_tv.setText("您确认已处理此投诉吗?");
                    // One popup serves both actions; content_tv text and confirm_type are set
                    // before it opens so pwOnclick knows which request to run.
                    pu.OpenNewPopWindow(pw_refuse, v);
                    break;
                case R.id.item_complain_management_delects_tv:// 删除投诉信息
                    confirm_type = 4;// 4删除
                    pkid = list.get((int) v.getTag()).getPkid();
                    content_tv.setText("确定要删除投诉信息吗?\n删除后不可恢复,请谨慎操作!");
                    pu.OpenNewPopWindow(pw_refuse, v);
                    break;
            }

        }
    };

    /**
     * 初始化确认弹出框
     */
    private void initPwRefuse() {
        // The popup fills the parent and takes focus; touches outside it do not dismiss it, while
        // the cancel and confirm buttons do.
        v_refuse = act.getLayoutInflater().inflate(
                R.layout.pw_cancel_and_confirm, null, false);
        pw_refuse = new PopupWindow(v_refuse, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pw_refuse.setFocusable(true);
        pw_refuse.setOutsideTouchable(false);
        pw_refuse.setBackgroundDrawable(new BitmapDrawable());
        content_tv = (TextView) v_refuse
                .findViewById(R.id.pw_cancel_and_confirm_content_tv);
        refuse_cancel = (TextView) v_refuse
                .findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        refuse_confirm = (TextView) v_refuse
                .findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        refuse_cancel.setOnClickListener(pwOnclick);
        refuse_confirm.setOnClickListener(pwOnclick);

    }

    /**
     * 确认弹出框按钮监听事件
     */
    View.OnClickListener pwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pu.DismissPopWindow(pw_refuse);
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    // The popup is dismissed first, then the chosen request runs on a new thread
                    // so the main thread does not wait for MyData.
                    pu.DismissPopWindow(pw_refuse);
                    switch (confirm_type) {
                        case 3:// 确认已处理
                            new Thread(confirmReceiveComplaintRunnable).start();
                            break;
                        case 4:// 确定要删除投诉信息吗?
                            new Thread(delectComplainRunnable).start();
                            break;

                    }
                    break;
            }
        }
    };

    /**
     * 该页面主线程，该方法为 后台进程返回的刷新UI
     */
    Handler handler = new Handler() {
        // Created with the no-argument constructor, so it is bound to the looper of the thread
        // that constructs the adapter; worker Runnables post here so the toasts run on that
        // thread.
        @Override
        public void handleMessage(Message msg) {
            // Exceptions raised while showing toasts are caught and logged so a bad result object
            // does not crash the page.
            try {
                switch (msg.what) {
                    case CANCEL_COMPLAIN_SUCCESS:// 确认已处理成功
                        ToastUtil.showToast(act, cancel_msg.getMsg());
                        // 111 tells the page's handler to refresh; CANCEL_COMPLAIN_SUCCESS is
                        // posted only when cancel_msg is non-null.
                        mHandler.sendEmptyMessage(111);
                        break;
                    case CANCEL_COMPLAIN_FALL:
                        // cancel_msg may be null here when the request threw or returned nothing,
                        // so a fixed text is used in that case.
                        ToastUtil.showToast(act, cancel_msg != null ? cancel_msg.getMsg() : "操作失败");
                        break;
                    case DELECT_COMPLAIN_SUCCESS:// 删除成功
                        ToastUtil.showToast(act, "删除投诉信息成功");
                        mHandler.sendEmptyMessage(111);
                        break;
                    case DELECT_COMPLAIN_FALL:
                        ToastUtil.showToast(act, delect_msg);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:// 无网络
                        ToastUtil.showToast(act, "网络不可用，请检查网络连接");
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    // 确认已处理投诉
    Runnable confirmReceiveComplaintRunnable = new Runnable() {

        @Override
        public void run() {

            try {
                // With no network, no request is sent and only the network-failed message is
                // posted.
                if (!NetWorkHelper.isNetworkAvailable(act)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                    return;
                }
                Log.i("pkid", pkid);
                // Success requires a non-null reply whose getSuccess() is exactly "Y"; any
                // exception, including one thrown during that check, also posts failure.
                cancel_msg = myData.confirmReceiveComplaint(pkid);
                if (cancel_msg != null
                        && cancel_msg.getSuccess().equals("Y")) {// 反馈成功
                    handler.sendEmptyMessage(CANCEL_COMPLAIN_SUCCESS);
                } else {
                    handler.sendEmptyMessage(CANCEL_COMPLAIN_FALL);
                }
            } catch (Exception e) {
                Log.v("确认投诉", e.toString());
                handler.sendEmptyMessage(CANCEL_COMPLAIN_FALL);
            }
        }
    };

    // 删除投诉信息
    Runnable delectComplainRunnable = new Runnable() {

        @Override
        public void run() {

            try {
                if (!NetWorkHelper.isNetworkAvailable(act)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                    return;
                }
                Log.i("pkid", pkid);
                // The delete call returns a string; only an exact "Y" counts as success, and any
                // other value becomes the failure toast text.
                delect_msg = myData.delectReceiveComplain(pkid);
                if (delect_msg != null
                        && delect_msg.equals("Y")) {// 删除成功
                    handler.sendEmptyMessage(DELECT_COMPLAIN_SUCCESS);
                } else {
                    handler.sendEmptyMessage(DELECT_COMPLAIN_FALL);
                }
            } catch (Exception e) {
                Log.v("删除投诉", e.toString());
                handler.sendEmptyMessage(DELECT_COMPLAIN_FALL);
            }
        }
    };
}
