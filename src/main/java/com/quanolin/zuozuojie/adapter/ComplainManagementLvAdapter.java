/*
 * Renders a growing list of complaint records and handles the per-row actions: leave a message,
 * file again, cancel and delete. Each row splits its pipe-separated sext1 field into a status
 * label and a reason, and these pick which action buttons appear. Message and file-again open
 * other screens at once. Cancel and delete store the row's pkid and confirm_type, then show one
 * shared confirm popup; its confirm button starts a worker thread that calls MyData, and the
 * result comes back through the private handler as a toast and, on success, empty message 111 to
 * the handler supplied by the owning screen.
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

public class ComplainManagementLvAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private List<ComplainManagementListInfo> list;
    private Activity act = null;
    /**
     * Network client used by both worker runnables to cancel or delete a complaint.
     */
    private MyData myData;
    /**
     * Pending popup action: 3 means cancel and 4 means delete; the popup's confirm button starts
     * nothing for any other value.
     */
    private int confirm_type =0;
    private Handler mHandler;
    /**
     * pkid of the row whose action was tapped last; the click handler writes it and the runnables
     * read it, so it must be set before a thread is started.
     */
    private String pkid;
    private String order_pkid;
    private TextView refuse_cancel, refuse_confirm, content_tv;
    private PopupWindowUtil pu;
    private PopupWindow pw_refuse, pw_load;
    private View v_refuse;
    /**
     * Message codes posted by the runnables and handled by the private handler on the UI thread.
     */
    private static final int CANCEL_COMPLAIN_SUCCESS = 1;
    private static final int CANCEL_COMPLAIN_FALL = 2;
    private static final int DELECT_COMPLAIN_SUCCESS = 3;
    private static final int DELECT_COMPLAIN_FALL = 4;
    /**
     * Last reply text from the server; when it is not Y it is shown as the failure toast.
     */
    private String cancel_msg = "";
    private String delect_msg = "";


    /**
     * The handler h receives empty message 111 after each successful cancel or delete; the confirm
     * popup is built once here and reused for every row.
     */
    public ComplainManagementLvAdapter(Activity a,Handler h) {
        inflater = LayoutInflater.from(a);
        this.act = a;
        this.mHandler= h;
        myData = new MyData();
        list = new ArrayList<>();
        pu = new PopupWindowUtil(act);
        initPwRefuse();//初始化确认弹窗
    }

    /**
     * Appends without notifying the view, so callers must call notifyDataSetChanged after each
     * page is added.
     */
    public void addSubList(List<ComplainManagementListInfo> list) {
        this.list.addAll(list);
    }

    /**
     * Empties the current list in place, so if setList installed a caller's list, that list is
     * emptied too.
     */
    public void clear() {
        if (list != null && list.size() > 0)
            list.clear();
    }

    public List<ComplainManagementListInfo> getList() {
        return list;
    }

    /**
     * Keeps the given reference; later addSubList and clear calls change the caller's list
     * directly.
     */
    public void setList(List<ComplainManagementListInfo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the record; use getList().get(position) for the
        // data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_complain_management, null);
            holder = new Holder();


            holder.complain_number_tv = (TextView) convertView.findViewById(R.id.item_complain_management_complain_number_tv); //投诉编号
            holder.taobao_number_tv = (TextView) convertView.findViewById(R.id.item_complain_management_taobao_number_tv); //淘宝编号
            holder.state_tv = (TextView) convertView.findViewById(R.id.item_complain_management_state_tv); //状态
            holder.apply_time_tv = (TextView) convertView.findViewById(R.id.item_complain_management_apply_time_tv); //申请时间
            holder.cause_tv = (TextView) convertView.findViewById(R.id.item_complain_management_cause_tv); //原因
            holder.order_iv = (ImageView) convertView.findViewById(R.id.item_complain_management_iv); //图片
            holder.title_tv = (TextView) convertView.findViewById(R.id.item_complain_management_title_tv); //标题
            holder.payment_tv = (TextView) convertView.findViewById(R.id.item_complain_management_payment_tv); //付款金额
            holder.return_money_tv = (TextView) convertView.findViewById(R.id.item_complain_management_return_money_tv); //返款金额
            holder.phone_iv = (ImageView) convertView.findViewById(R.id.item_complain_management_phone_iv); //手机单
            holder.computer_iv = (ImageView) convertView.findViewById(R.id.item_complain_management_computer_iv); //电脑单
            holder.roll_iv = (ImageView) convertView.findViewById(R.id.item_complain_management_roll_iv);//卷标识
            holder.straight_iv = (ImageView) convertView.findViewById(R.id.item_complain_management_straight_iv); //直接搜索icon
            holder.search_iv = (ImageView) convertView.findViewById(R.id.item_complain_management_search_iv); //关键词搜索icon
            holder.support1_iv = (ImageView) convertView.findViewById(R.id.item_complain_management_support1_iv); //支持支付红包
            holder.support2_iv = (ImageView) convertView.findViewById(R.id.item_complain_management_support2_iv); //支持支付信用卡
            holder.lm_tv = (TextView) convertView.findViewById(R.id.item_complain_management_lm_tv);//留言
            holder.anew_tv = (TextView) convertView.findViewById(R.id.item_complain_management_anew_tv); //重新投诉
            holder.cancel_tv = (TextView) convertView.findViewById(R.id.item_complain_management_cancel_tv); //取消投诉
            holder.delects_tv = (TextView) convertView.findViewById(R.id.item_complain_management_delects_tv); //删除投诉
            holder.top_ll = (LinearLayout) convertView.findViewById(R.id.item_complain_management_top_ll);
            holder.bottom_ll = (LinearLayout) convertView.findViewById(R.id.item_complain_management_wait_review_ll);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        //先隐藏按钮，再设置点击事件和位置
        holder.lm_tv.setVisibility(View.GONE);
        holder.anew_tv.setVisibility(View.GONE);
        holder.cancel_tv.setVisibility(View.GONE);
        holder.delects_tv.setVisibility(View.GONE);

        // Each clickable view gets its row position as a tag on every bind, because a recycled
        // view still carries the tag of the row it showed before; onClickListener casts the tag
        // back to find the record.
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


        // Everything below sets or hides each view in both branches, so no state from a recycled
        // row leaks into this one.
        ComplainManagementListInfo info = list.get(position);

        holder.complain_number_tv.setText("投诉编号：" + info.getScomplain_num());

        holder.taobao_number_tv.setText("淘宝编号：" + info.getStaobao_order_num());
        String str = info.getSext1();
        // sext1 is split on a literal pipe, escaped because split takes a regex; for example A|B
        // gives A in state_tv and B in cause_tv, while A or A| gives length 1 because trailing
        // empty parts are dropped, so the reason is blank.
        String[] split = str.split("\\|");
        holder.state_tv.setText(split[0]);
        if(split.length>1){
            holder.cause_tv.setText(split[1]);
        }else {
            holder.cause_tv.setText("");
        }
        holder.apply_time_tv.setText("申请时间：" + info.getDcomplain_time());
        // The product image URL is the PICTURE_URL prefix joined to the record's picture path.
        LoadImageUtils.loadImage(act, Urls.PICTURE_URL + info.getSproduct_pic(), holder.order_iv);//获取商品图

        holder.title_tv.setText(info.getSproduct_name());

        holder.payment_tv.setText("¥" + info.getNpay_amount());

        holder.return_money_tv.setText("¥" + info.getNreturn_amount());

        // The buy-way value decides the phone and computer icons independently, so any value other
        // than the two labels hides both.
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

        // Only the exact no-coupon label hides the coupon icon; any other value, including empty,
        // shows it.
        if (info.getIs_coupon().equals("否")) {
            holder.roll_iv.setVisibility(View.GONE);
        } else {
            holder.roll_iv.setVisibility(View.VISIBLE);
        }

        // Exactly one of the two search icons is visible on every row: keyword search for the
        // keyword label, direct search for anything else.
        if (info.getSsearch_way().equals("关键词搜索")) {
            holder.search_iv.setVisibility(View.VISIBLE);
            holder.straight_iv.setVisibility(View.GONE);
        } else {
            holder.search_iv.setVisibility(View.GONE);
            holder.straight_iv.setVisibility(View.VISIBLE);
        }

        // Only the exact string Y shows each payment-support icon.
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

/*
控制留言、重新投诉和撤销投诉是否显示
 */

        /*
        重新投诉：nstatus 为 4003 且 istousu 为 Y
         */
        if (info.getNstatus().equals("4003") && (!(info.getIstousu().equals(""))) && info.getIstousu().equals("Y")) {
            // Reached only when nstatus is 4003 and istousu is Y; this is the sole place the
            // file-again button turns on, and the switch below never hides it.
            holder.anew_tv.setVisibility(View.VISIBLE);
        } else {
            holder.anew_tv.setVisibility(View.GONE);
        }
        // Maps the status label to an index for the button switch; an unknown label keeps k at -1,
        // so no case matches and only the file-again check above can have shown a button.
        int k = -1;
        switch (split[0]) {
            case "等待客服审核":
                k = 0;
                break;
            case "等待商家处理":
                k = 1;
                break;
            case "等待客服确定":
                k = 2;
                break;
            case "审核失败":
            k = 3;
            break;
            case "已完成":
                k = 4;
                break;
            case "已取消":
                k = 5;
                break;
        }
        // Every button was hidden before this point, so each case only has to turn on the ones it
        // allows.
        switch (k) {
            case 0:
                /*
                等待客服审核
                以投诉、留言、可撤销
                 */
                holder.lm_tv.setVisibility(View.VISIBLE);
                holder.cancel_tv.setVisibility(View.VISIBLE);
                break;
            case 1:
                /*
                等待商家处理
                以投诉、留言、可撤销
                 */
                holder.lm_tv.setVisibility(View.VISIBLE);
                holder.cancel_tv.setVisibility(View.VISIBLE);
                break;
            case 2:
                /*
                等待客服确定
                （商家已处理）时可留言、可撤销
                 */
                if(split.length>1){
                    // The reason part must match the bracketed label exactly; a different or
                    // missing reason leaves both buttons hidden for this status.
                    if(split[1].equals("(商家已处理)")){
                        holder.lm_tv.setVisibility(View.VISIBLE);
                        holder.cancel_tv.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case 3:
               /*
                审核失败
                （凭证无效）时可留言、删除
                 */
                if(split.length>1){
                    if(split[1].equals("(凭证无效)")){
                        holder.lm_tv.setVisibility(View.VISIBLE);
                        holder.delects_tv.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Case 4 has no break, so it falls into case 5 and completed and cancelled rows both
            // get message and delete.
            case 4:
                /*
                已完成
                留言、删除
                 */
            case 5:
                /*
                已取消
                留言、删除
                 */
                holder.lm_tv.setVisibility(View.VISIBLE);
                holder.delects_tv.setVisibility(View.VISIBLE);
                break;
        }
        return convertView;
    }

    public class Holder {
        private TextView complain_number_tv, taobao_number_tv, state_tv, apply_time_tv, cause_tv,
                title_tv, payment_tv, return_money_tv;
        private LinearLayout top_ll, bottom_ll;
        private TextView lm_tv, anew_tv, cancel_tv, delects_tv; //留言，重新投诉，取消投诉，删除投诉
        private ImageView order_iv, phone_iv, computer_iv, roll_iv, straight_iv, search_iv, support1_iv, support2_iv;
    }

    /**
     * One listener serves every row and tells the buttons apart by view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_complain_management_lm_tv:
                    // The message screen gets the pkid directly; confirm_type is also set to 1
                    // here, but the popup acts only on 3 and 4.
                    confirm_type = 1;
                    pkid = list.get((int) v.getTag()).getPkid();
                    Intent lm_intent = new Intent(act, MyMessageBoardActivity.class);
                    lm_intent.putExtra("pkid", pkid);
                    act.startActivity(lm_intent);
                    break;
                case R.id.item_complain_management_anew_tv:
                    pkid = list.get((int) v.getTag()).getPkid();
                    // The file-again screen receives both the complaint pkid and the order id,
                    // with again_complaint set to true.
                    order_pkid = list.get((int) v.getTag()).getNorder_id();
                    Intent anew_intent = new Intent(act, MyComplaintMerchantActivity.class);
                    anew_intent.putExtra("pkid", pkid);
                    anew_intent.putExtra("order_pkid", order_pkid);
                    anew_intent.putExtra("again_complaint", true);
                    act.startActivity(anew_intent);
                    break;
                case R.id.item_complain_management_cancel_tv:
                    /**
                     * 取消投诉
                     */
                    confirm_type = 3;
                    pkid = list.get((int) v.getTag()).getPkid();
                    content_tv.setText("单笔订单只有一次发起投诉机会，取消则无法再次发起对应订单投诉!");
                    // The same popup serves cancel and delete: content_tv is rewritten before each
                    // show, and confirm_type records which action confirm will run.
                    pu.OpenNewPopWindow(pw_refuse, v);
                    break;
                case R.id.item_complain_management_wait_review_ll:

                    break;
                case R.id.item_complain_management_delects_tv:
                    /**
                     * 删除投诉
                     */
                    confirm_type = 4;
                    pkid = list.get((int) v.getTag()).getPkid();
                    content_tv.setText("确定要删除投诉信息吗?\n删除后不可恢复,请谨慎操作!");
                    pu.OpenNewPopWindow(pw_refuse, v);
                    break;
            }
        }
    };

    //popuwindow里面的按钮点击事件
    View.OnClickListener pwOnclick = new View.OnClickListener() {
        // Both buttons close the popup first; confirm then starts a new thread for the pending
        // confirm_type, and that thread reads pkid only once it runs.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pu.DismissPopWindow(pw_refuse);
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    // Each confirmation starts its own thread, so confirming twice sends two
                    // requests.
                    pu.DismissPopWindow(pw_refuse);
                    switch (confirm_type) {
                        case 3:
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

    /**
     * Builds the confirm popup once: full screen, focusable, and not closed by outside touches, so
     * the user has to pick cancel or confirm.
     */
    private void initPwRefuse() {
        v_refuse = act.getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_refuse =
                new PopupWindow(v_refuse, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_refuse.setFocusable(true);
        pw_refuse.setOutsideTouchable(false);
        pw_refuse.setBackgroundDrawable(new BitmapDrawable());


        content_tv = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        refuse_cancel = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        refuse_confirm = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        refuse_cancel.setOnClickListener(pwOnclick);
        refuse_confirm.setOnClickListener(pwOnclick);
    }

    /**
     * Created with no Looper argument, so it runs on the thread that built the adapter; the
     * runnables post here because toasts and the owning screen's handler must be used from that
     * thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            try {

                switch (msg.what) {
                    case CANCEL_COMPLAIN_SUCCESS:
                        ToastUtil.showToast(act, "取消投诉成功");
                        // Message 111 goes to the handler passed to the constructor, so the owning
                        // screen can react to the change.
                        mHandler.sendEmptyMessage(111);
                        break;
                    case CANCEL_COMPLAIN_FALL:
                        // Shows the server's reply text, or the fallback text set in the cancel
                        // runnable's catch block.
                        ToastUtil.showToast(act, cancel_msg);
                        break;
                    case DELECT_COMPLAIN_SUCCESS:
                        ToastUtil.showToast(act, "删除投诉信息成功");
                        mHandler.sendEmptyMessage(111);
                        break;
                    case DELECT_COMPLAIN_FALL:
                        ToastUtil.showToast(act, delect_msg);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        ToastUtil.showToast(act, "网络不可用，请检查网络连接");
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };
    /**
     * 取消投诉
     */
    Runnable cancelComplainRunnable = new Runnable() {
        // Runs on a worker thread started from the popup's confirm button and reports back only
        // through handler messages, never touching views directly.
        @Override
        public void run() {
            try {
                // With no network it posts the network-failure code and skips the request, so
                // cancel_msg keeps its previous value.
                if (!NetWorkHelper.isNetworkAvailable(act)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("pkid",pkid);
                    cancel_msg = myData.cancelComplain(pkid);
                    // Only the exact reply Y counts as success; anything else, including null, is
                    // shown as the failure toast.
                    if (cancel_msg != null && cancel_msg.equals("Y")) {
                        handler.sendEmptyMessage(CANCEL_COMPLAIN_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CANCEL_COMPLAIN_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("取消投诉", e.toString());
                // Replaces the reply with a retry message so the failure toast has text to show
                // after an exception.
                cancel_msg = "取消投诉失败，请稍后重试";
                handler.sendEmptyMessage(CANCEL_COMPLAIN_FALL);
            }
        }
    };
    /**
     * 删除投诉信息
     */
    Runnable delectComplainRunnable = new Runnable() {
        // Same flow as the cancel runnable, but it calls delectComplain and posts the delete
        // codes.
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(act)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("pkid",pkid);
                    // A Y reply means the complaint was deleted; any other reply text becomes the
                    // failure toast.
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
}
