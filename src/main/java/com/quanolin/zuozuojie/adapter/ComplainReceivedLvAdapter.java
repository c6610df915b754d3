/*
 * Fills each row of a complaint list from ComplainManagementListInfo and decides which badges and
 * action buttons appear, mainly from the state text in getSext1, split on '|'. A tap on an action
 * button either opens another activity directly or stores the row's pkid and confirm_type and then
 * opens one shared confirmation popup. Confirming starts a new thread that checks the network and
 * calls MyData. That thread posts a what code to the inner handler, which shows a toast and, on
 * success, sends empty message 111 to the Handler passed into the constructor. The fields pkid,
 * confirm_type, cancel_msg and delect_msg are shared between the click listeners, the worker
 * threads and the handler.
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
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.activity.MyComplaintMerchantActivity;
import com.quanolin.zuozuojie.activity.MyMessageBoardActivity;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.ComplainManagementListInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ComplainReceivedLvAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private Activity act = null;  //用于跳转需要
    /**
     * Rows indexed by list position; getView, the click listeners and getCount all read this same
     * reference.
     */
    private List<ComplainManagementListInfo> list;
    /**
     * Owner's Handler; it receives empty message 111 only after a cancel or delete succeeds.
     */
    private Handler mHandler;

    //===============控件部分===============//
    private TextView content_tv,refuse_cancel,refuse_confirm;
    /**
     * Root view of the confirmation popup, inflated once in initPwRefuse and reused for both
     * cancel and delete.
     */
    private View v_refuse;
    private PopupWindow pw_load,pw_refuse;  //pw_load:正在加载pw ; pw_refuse:取消/删除投诉的确认pw
    private PopupWindowUtil pu;   //弹窗工具

    //===============数据部分===============//
    private MyData myData;
    /**
     * Written by onClickListener before the popup opens and read by pwOnclick on confirm; only 3
     * and 4 start a request.
     */
    private int confirm_type = 0; //1：介入，3：取消投诉，4:删除投诉信息
    /**
     * Written on the worker thread and shown by handler on failure; on an exception the cancel
     * path overwrites it with a fixed text so the toast is not blank.
     */
    private String cancel_msg = ""; //取消投诉返回的数据
    /**
     * Written on the worker thread by delectComplainRunnable and shown by handler when the delete
     * fails.
     */
    private String delect_msg = ""; //删除投诉返回的数据

    //===============传送数据部分===============//
    private String pkid,order_pkid;

    //===============完成标识===============//
    private static final int CANCEL_COMPLAIN_SUCCESS = 1; //取消投诉成功
    /**
     * what codes sent by the two runnables and handled only by the inner handler.
     */
    private static final int CANCEL_COMPLAIN_FALL = 2; //取消投诉失败
    private static final int DELECT_COMPLAIN_SUCCESS = 3; //删除投诉成功
    private static final int DELECT_COMPLAIN_FALL = 4; //删除投诉失败


    //===============构造方法===============//
    public ComplainReceivedLvAdapter(Activity act,Handler mHandler) {
        inflater = LayoutInflater.from(act);
        this.act = act;
        this.mHandler = mHandler;

        myData  = new MyData();
        list = new ArrayList<>();
        pu = new PopupWindowUtil(act);
        // Builds the popup here so content_tv and the two popup buttons exist before any click
        // reaches onClickListener.
        initPwRefuse();
    }

    /**
     * 加载后几页数据集合
     *
     * @param data
     */
    public void addSubList(List<ComplainManagementListInfo> data) {
        // Appends to the current list without refreshing; the caller has to call
        // notifyDataSetChanged to show new rows.
        list.addAll(data);
    }

    /**
     * 清空数据集合
     */
    public void clear() {
        // The null check lets clear run even after setList(null); an empty list is left as is.
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    public List<ComplainManagementListInfo> getList() {
        return list;
    }

    public void setList(List<ComplainManagementListInfo> list) {
        // Keeps the caller's reference, so later addSubList and clear calls change the caller's
        // list too.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer rather than the row data; use
        // getList().get(position) for the info object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // View-holder reuse: views are looked up once per inflated row and cached in the tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_complain_received, null);
            holder = new Holder();
            holder.complain_number_tv = (TextView) convertView.findViewById(R.id.item_complain_management_complain_number_tv);
            holder.taobao_number_tv = (TextView) convertView.findViewById(R.id.item_complain_management_taobao_number_tv);
            holder.state_tv = (TextView) convertView.findViewById(R.id.item_complain_management_state_tv);
            holder.apply_time_tv = (TextView) convertView.findViewById(R.id.item_complain_management_apply_time_tv);
            holder.cause_tv = (TextView) convertView.findViewById(R.id.item_complain_management_cause_tv);
            holder.order_iv = (ImageView) convertView.findViewById(R.id.item_complain_management_iv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.item_complain_management_title_tv);
            holder.payment_tv = (TextView) convertView.findViewById(R.id.item_complain_management_payment_tv);
            holder.return_money_tv = (TextView) convertView.findViewById(R.id.item_complain_management_return_money_tv);
            holder.phone_iv = (ImageView) convertView.findViewById(R.id.item_complain_management_phone_iv);
            holder.computer_iv = (ImageView) convertView.findViewById(R.id.item_complain_management_computer_iv);
            holder.roll_iv = (ImageView) convertView.findViewById(R.id.item_complain_management_roll_iv);
            holder.straight_iv = (ImageView) convertView.findViewById(R.id.item_complain_management_straight_iv);
            holder.search_iv = (ImageView) convertView.findViewById(R.id.item_complain_management_search_iv);
            holder.support1_iv = (ImageView) convertView.findViewById(R.id.item_complain_management_support1_iv);
            holder.support2_iv = (ImageView) convertView.findViewById(R.id.item_complain_management_support2_iv);
            holder.wait_review_ll = (LinearLayout) convertView.findViewById(R.id.item_complain_management_wait_review_ll);
            holder.lm_tv = (TextView) convertView.findViewById(R.id.item_complain_management_lm_tv);
            holder.anew_tv = (TextView) convertView.findViewById(R.id.item_complain_management_anew_tv);
            holder.cancel_tv = (TextView) convertView.findViewById(R.id.item_complain_management_cancel_tv);
            holder.delects_tv = (TextView) convertView.findViewById(R.id.item_complain_management_delects_tv);
            holder.top_ll = (LinearLayout) convertView.findViewById(R.id.item_complain_management_top_ll);
            // Uses the same id as wait_review_ll, so bottom_ll and wait_review_ll refer to the
            // same layout.
            holder.bottom_ll = (LinearLayout) convertView.findViewById(R.id.item_complain_management_wait_review_ll);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Recycled rows keep the visibility from their previous item, so all four action buttons
        // are reset to GONE here; the checks below only turn buttons on.
        holder.lm_tv.setVisibility(View.GONE);
        holder.anew_tv.setVisibility(View.GONE);
        holder.cancel_tv.setVisibility(View.GONE);
        holder.delects_tv.setVisibility(View.GONE);

        //监听
        holder.lm_tv.setOnClickListener(onClickListener);
        // Each button's tag holds its row position, which onClickListener casts back to Integer to
        // index list.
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

        //数据
        final ComplainManagementListInfo info = list.get(position);
        holder.complain_number_tv.setText("投诉编号：" + info.getScomplain_num());
        holder.taobao_number_tv.setText("淘宝编号：" + info.getStaobao_order_num());
        // The state field packs "state|cause", e.g. "审核失败|(凭证无效)" gives state_tag[0] "审核失败" and
        // state_tag[1] "(凭证无效)"; with no '|' the array has one element and the cause is cleared.
        String[] state_tag = info.getSext1().split("\\|");
        holder.state_tv.setText(state_tag[0]);
        if (state_tag.length > 1){
            holder.cause_tv.setText(state_tag[1]);
        }else{
            holder.cause_tv.setText("");
        }
        holder.apply_time_tv.setText("申请时间：" + info.getDcomplain_time());
        // The image address is the relative path from the row prefixed with Urls.PICTURE_URL.
        LoadImageUtils.loadImage(act, Urls.PICTURE_URL + info.getSproduct_pic(), holder.order_iv);
        holder.title_tv.setText(info.getSproduct_name());
        holder.payment_tv.setText("¥" + info.getNpay_amount());
        holder.return_money_tv.setText("¥" + info.getNreturn_amount());

        // Phone and computer badges are checked independently, so any other buy-way value hides
        // both.
        if (info.getSbuy_way().equals("手机单")) {
            holder.phone_iv.setVisibility(View.VISIBLE);
        } else {
            holder.phone_iv.setVisibility(View.GONE);
        }

        if (info.getSbuy_way().equals("电脑单")) {
            holder.computer_iv.setVisibility(View.VISIBLE);
        } else {
            holder.computer_iv.setVisibility(View.GONE);
        }

        // The coupon badge shows for every value except exactly "否".
        if (info.getIs_coupon().equals("否")) {
            holder.roll_iv.setVisibility(View.GONE);
        } else {
            holder.roll_iv.setVisibility(View.VISIBLE);
        }

        // Exactly one of the search and direct icons is visible: search only for "关键词搜索", direct
        // for anything else.
        if (info.getSsearch_way().equals("关键词搜索")) {
            holder.search_iv.setVisibility(View.VISIBLE);
            holder.straight_iv.setVisibility(View.GONE);
        } else {
            holder.search_iv.setVisibility(View.GONE);
            holder.straight_iv.setVisibility(View.VISIBLE);
        }

        // Each support icon shows only for the exact value "Y".
        if (info.getIs_pay_hb().equals("Y")) {
            holder.support1_iv.setVisibility(View.VISIBLE);
        } else {
            holder.support1_iv.setVisibility(View.GONE);
        }

        if (info.getIs_pay_card().equals("Y")) {
            holder.support2_iv.setVisibility(View.VISIBLE);
        } else {
            holder.support2_iv.setVisibility(View.GONE);
        }

        // Reapply is the only button decided outside the state switch: it needs status "4003" and
        // istousu "Y".
        if (info.getNstatus().equals("4003") && !info.getIstousu().equals("") &&  info.getIstousu().equals("Y")) {
            holder.anew_tv.setVisibility(View.VISIBLE);
        } else {
            holder.anew_tv.setVisibility(View.GONE);
        }

        // Turns on actions from the state text. Waiting for review or merchant gives intervene
        // plus cancel. Waiting for confirmation gives them only with the cause "(商家已处理)". A failed
        // audit gives intervene only with "(凭证无效)". Completed or cancelled gives intervene plus
        // delete. Any other state leaves these buttons hidden.
        switch (state_tag[0]) {
            case "等待客服审核": //申请投诉成功,可以取消投诉
                holder.lm_tv.setVisibility(View.VISIBLE);
                holder.cancel_tv.setVisibility(View.VISIBLE);
                break;
            case "等待商家处理": //申请投诉成功,可以取消投诉
                holder.lm_tv.setVisibility(View.VISIBLE);
                holder.cancel_tv.setVisibility(View.VISIBLE);
                break;
            case "等待客服确定":
                if (state_tag.length > 1 && state_tag[1].equals("(商家已处理)")){
                    holder.lm_tv.setVisibility(View.VISIBLE);
                    holder.cancel_tv.setVisibility(View.VISIBLE); //可以取消投诉
                }
                break;
            case "审核失败":
                if (state_tag.length > 1 && state_tag[1].equals("(凭证无效)")){
                    holder.lm_tv.setVisibility(View.VISIBLE); //可以介入
                }
                break;
            case  "已完成":
            case  "已取消":
                holder.lm_tv.setVisibility(View.VISIBLE);
                holder.delects_tv.setVisibility(View.VISIBLE);  //可以删除
                break;
        }
        return convertView;
    }

    //监听
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()) {
                // Intervene opens the message board directly, with the row's pkid under the key
                // "pkid"; no popup or request is involved.
                case R.id.item_complain_management_lm_tv: //介入
                    confirm_type = 1;
                    pkid = list.get((Integer)v.getTag()).getPkid();
                    intent = new Intent(act,MyMessageBoardActivity.class);
                    intent.putExtra("pkid",pkid);
                    act.startActivity(intent);

                    break;

                // Reapply opens the complaint screen with pkid, the order id under "order_pkid"
                // and again_complaint true.
                case R.id.item_complain_management_anew_tv: //重新申请
                    Intent inntC;
                    pkid = list.get((Integer)v.getTag()).getPkid();
                    order_pkid = list.get((Integer)v.getTag()).getNorder_id();
                    inntC = new Intent(act,MyComplaintMerchantActivity.class);
                    inntC.putExtra("pkid",pkid);
                    inntC.putExtra("order_pkid",order_pkid);
                    inntC.putExtra("again_complaint",true); //重新申请投诉
                    act.startActivity(inntC);

                    break;

                // Cancel only records pkid and confirm_type here; the request runs after the user
                // confirms in the popup.
                case R.id.item_complain_management_cancel_tv: //取消投诉
                    confirm_type = 3;
                    pkid = list.get((Integer)v.getTag()).getPkid();
                    // The popup is shared, so its message text is rewritten on every open to match
                    // the chosen action.
                    content_tv.setText("单笔订单只有一次发起投诉机会，取消则无法再次发起对应订单投诉!");
                    pu.OpenNewPopWindow(pw_refuse,v);

                    break;

                case R.id.item_complain_management_delects_tv: //删除
                    confirm_type = 4;
                    // Delete follows the same path as cancel with confirm_type 4 and a different
                    // warning text.
                    pkid = list.get((Integer)v.getTag()).getPkid();
                    content_tv.setText("确定要删除投诉信息吗?\n删除后不可恢复,请谨慎操作!");
                    pu.OpenNewPopWindow(pw_refuse,v);
                    break;
            }
        }
    };

    //=============================取消/删除投诉弹窗布局=============================//
    private void initPwRefuse() {
        // Inflated without a parent, so the PopupWindow supplies the size instead of the layout's
        // root parameters.
        v_refuse = act.getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_refuse = new PopupWindow(v_refuse, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pw_refuse.setFocusable(true);
        pw_refuse.setOutsideTouchable(false);// 设置pop窗口不能通过触摸外边消失
        pw_refuse.setBackgroundDrawable(new BitmapDrawable());
        content_tv = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        refuse_cancel = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        refuse_confirm= (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        // Both popup buttons share pwOnclick, which tells them apart by view id.
        refuse_cancel.setOnClickListener(pwOnclick);
        refuse_confirm.setOnClickListener(pwOnclick);
    }

    //确认弹窗监听
    View.OnClickListener pwOnclick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv: //取消，关闭弹窗
                    pu.DismissPopWindow(pw_refuse);
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv: //确定，执行取消或删除投诉
                    // The popup closes before any work starts; the confirm_type left by the last
                    // click picks the runnable, and values other than 3 or 4 start nothing.
                    pu.DismissPopWindow(pw_refuse);
                    switch (confirm_type){
                        case 3:
                            // Each confirm starts a fresh Thread; its result comes back only
                            // through handler messages.
                            new Thread(cancelComplainRunnable).start();
                            break;
                        case 4:
                            new Thread(delectComplainRunnable).start();
                            break;
                    }
                    break;
            }
        }
    };

    //=============================消息处理=============================//
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any exception while toasting or notifying is logged and dropped, so a failure here
            // does not propagate out of handleMessage.
            try {
                switch (msg.what){
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        ToastUtil.showToast(act, "网络连接不可用，请检查网络");
                        break;
                    case CANCEL_COMPLAIN_SUCCESS:
                        ToastUtil.showToast(act, "取消投诉成功");
                        // Same signal for both successful actions; the owner's Handler decides
                        // what 111 triggers.
                        mHandler.sendEmptyMessage(111);
                        break;
                    case CANCEL_COMPLAIN_FALL:
                        ToastUtil.showToast(act, cancel_msg);
                        break;
                    case DELECT_COMPLAIN_SUCCESS:
                        ToastUtil.showToast(act, "删除投诉信息成功");
                        mHandler.sendEmptyMessage(111);
                        break;
                    case DELECT_COMPLAIN_FALL:
                        ToastUtil.showToast(act,delect_msg);
                        break;
                }
            }catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    //=============================取消投诉=============================//
    Runnable cancelComplainRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Without a network no request is made and only the network-failure toast is
                // shown.
                if (!NetWorkHelper.isNetworkAvailable(act)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("pkid",pkid);
                    // Success only when the reply is exactly "Y"; null or any other text goes to
                    // the failure branch, and that text becomes the toast.
                    cancel_msg = myData.cancelComplain(pkid);
                    if (cancel_msg != null && cancel_msg.equals("Y")) {
                        handler.sendEmptyMessage(CANCEL_COMPLAIN_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CANCEL_COMPLAIN_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("取消投诉", e.toString());
                cancel_msg = "取消投诉失败";
                handler.sendEmptyMessage(CANCEL_COMPLAIN_FALL);
            }
        }
    };

    //=============================删除投诉=============================//
    Runnable delectComplainRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(act)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("pkid",pkid);
                    // Mirrors the cancel flow: the reply "Y" means success, and any other reply is
                    // shown as the failure toast.
                    delect_msg = myData.delectComplain(pkid);
                    if (delect_msg != null && delect_msg.equals("Y")) {
                        handler.sendEmptyMessage(DELECT_COMPLAIN_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(DELECT_COMPLAIN_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("删除投诉", e.toString());
                handler.sendEmptyMessage(DELECT_COMPLAIN_FALL);
            }
        }
    };

    //===================================控件定义部分===================================//
    public class Holder {
        /**
         * Per-row cache of the views looked up in getView, stored in the row's tag.
         */
        private TextView complain_number_tv,taobao_number_tv,state_tv,apply_time_tv,cause_tv
                ,title_tv,payment_tv,return_money_tv,anew_tv,lm_tv,cancel_tv,delects_tv;
        private LinearLayout top_ll,bottom_ll,wait_review_ll;
        private ImageView order_iv,phone_iv,search_iv,computer_iv,roll_iv,straight_iv,support1_iv,support2_iv;
    }
}
