/*
 * Binds received complaint records into list rows: order type, numbers, state, product image,
 * amounts, and platform and payment icons, with action buttons chosen by the record's status code.
 * The message-board button opens MaijiaxiuMessageBoardActivity directly. The confirm and delete
 * buttons store the row's pkid and an action type in shared fields, then open one shared
 * full-screen confirmation popup. The popup's confirm button starts a background Runnable that
 * calls MyData with that pkid and posts the outcome to an internal Handler. That Handler shows a
 * toast and, on success, sends 111 to the Handler the owner passed in.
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
import com.quanolin.zuozuojie.activity.MaijiaxiuMessageBoardActivity;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.MaijiaxiuReceiveComplaintslistInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MaijiaxiuReceiveComplaintAdapter extends BaseAdapter {


    private LayoutInflater inflater = null;
    private Activity act = null;
    private List<MaijiaxiuReceiveComplaintslistInfo> list;
    private Handler mHandler;
    /**
     * Scratch array for the last split of Sext1; it is overwritten on every bind.
     */
    private String[] top=null;
    /**
     * Primary key of the row whose button was last tapped. onClickListener writes it on the UI
     * side and both Runnables read it on their worker threads, so the row tap has to come before
     * the popup's confirm.
     */
    private String pkid="";
    /**
     * Root view of the confirmation popup, inflated once in initPwRefuse.
     */
    private View v_refuse;
    /**
     * 确认弹窗
     */
    private PopupWindow pw_load, pw_refuse;
    /**
     * 弹窗的取消、确定按钮
     */
    private TextView refuse_cancel, refuse_confirm;
    //弹窗封装类
    private PopupWindowUtil pu;
    /**
     * Message text inside the shared popup; each row button rewrites it before opening the popup.
     */
    private TextView content_tv;
    /**
     * Holds either 'confirm' or 'delect', set when a row button opens the popup. The popup's
     * confirm button switches on it; while it is still empty, that button only dismisses the
     * popup.
     */
    private String confirm_type="";
    /**
     * Last server responses. They are written on the worker thread and read afterwards by the
     * internal handler to show their messages.
     */
    private CommonJsonResult confirmComplaint,delectComplaint;
    /**
     * What-codes the Runnables post to the internal handler; a network failure uses
     * HandlerKeys.COMMON_CONNECT_NETWORK_FAILD instead.
     */
    private static final int CONFIRM_COMPLAINT_SUCCESS = 1;
    private static final int CONFIRM_COMPLAINT_FALL = 2;
    private static final int DELECT_COMPLAINT_SUCCESS = 3;
    private static final int DELECT_COMPLAINT_FALL= 4;
    private MyData myData;

    /**
     * mHandler belongs to the owner and receives 111 after a successful confirm or delete. The
     * popup is built here once, so pw_refuse and content_tv exist before any row can be clicked.
     */
    public MaijiaxiuReceiveComplaintAdapter(Activity act,Handler mHandler) {
        this.inflater = LayoutInflater.from(act);
        this.act = act;
        this.list = new ArrayList<MaijiaxiuReceiveComplaintslistInfo>();
        this.mHandler=mHandler;
        pu = new PopupWindowUtil(act);
        initPwRefuse();
        myData=new MyData();
    }

    /**
     * Appends without notifying observers; the caller refreshes the list view.
     */
    public void addSubList(List<MaijiaxiuReceiveComplaintslistInfo> list){
        this.list.addAll(list);
    }

    //清除数据
    public void clear() {
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    public List<MaijiaxiuReceiveComplaintslistInfo> getList() {
        return list;
    }

    /**
     * Keeps the given reference, so later addSubList and clear calls act directly on the caller's
     * list.
     */
    public void setList(List<MaijiaxiuReceiveComplaintslistInfo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Caches the child views of one row, so findViewById runs only when a row is first inflated.
     */
    public class Holder {


        //投诉信息
         private TextView type_tv,type_tvs,number_tv,state_tv,taobao_number_tv,cause_tv,apply_time_tv,
                title_tv,payment_tv,return_money_tv,lm_tv,anew_tv,delects_tv;
        //布局
        private LinearLayout  top_ll,wait_review_ll;
        //设置平台标志
         private ImageView taobao_iv,tianmao_iv,jingdong_iv,pinduoduo_iv,shipin_iv,huabei_iv,qianbao_iv,juan_iv,management_iv;

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        Holder holder = null;
        // A new row is inflated and its views cached in a Holder set as the tag; a recycled row
        // reuses the Holder from its tag.
        if (view == null) {
            holder= new Holder();

            view = inflater.inflate(R.layout.item_maijiaxiu_receive_complaint, null);

            //获取信息
            holder.top_ll = view.findViewById(R.id.item_complain_management_top_ll);
            holder.type_tv=view.findViewById(R.id.item_complain_management_apply_type_tv);
            holder.type_tvs=view.findViewById(R.id.item_complain_management_apply_types_tv);
            holder.number_tv=view.findViewById(R.id.item_complain_management_complain_number_tv);
            holder.state_tv=view.findViewById(R.id.item_complain_management_state_tv);
            holder.taobao_number_tv=view.findViewById(R.id.item_complain_management_taobao_number_tv);
            holder.cause_tv=view.findViewById(R.id.item_complain_management_cause_tv);
            holder.apply_time_tv=view.findViewById(R.id.item_complain_management_apply_time_tv);
            holder.management_iv=view.findViewById(R.id.item_complain_management_iv);
            holder.title_tv=view.findViewById(R.id.item_complain_management_title_tv);
            holder.payment_tv=view.findViewById(R.id.item_complain_management_payment_tv);
            holder.return_money_tv=view.findViewById(R.id.item_complain_management_return_money_tv);


            //电商平台标志
            holder.taobao_iv=view.findViewById(R.id.item_complain_management_taobao_iv);
            holder.juan_iv=view.findViewById(R.id.item_complain_management_juan_iv);
            holder.tianmao_iv=view.findViewById(R.id.item_complain_management_tianmao_iv);
            holder.shipin_iv=view.findViewById(R.id.item_complain_management_shipin_iv);
            holder.jingdong_iv=view.findViewById(R.id.item_complain_management_jingdong_iv);
            holder.pinduoduo_iv=view.findViewById(R.id.item_complain_management_pinduoduo_iv);
            holder.huabei_iv=view.findViewById(R.id.item_complain_management_huabei_iv);
            holder.qianbao_iv=view.findViewById(R.id.item_complain_management_qianbao_iv);


            //设置按钮
            holder.wait_review_ll=view.findViewById(R.id.item_complain_management_wait_review_ll);
            holder.lm_tv=view.findViewById(R.id.item_complain_management_lm_tv);
            holder.anew_tv=view.findViewById(R.id.item_complain_management_anew_tv);
            holder.delects_tv=view.findViewById(R.id.item_complain_management_delects_tvs);





            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // Listeners and tags are set on every bind, not only at inflation, so a recycled row
        // reports the position it currently shows.
        holder.lm_tv.setOnClickListener(onClickListener);
        holder.lm_tv.setTag(i);
        holder.anew_tv.setOnClickListener(onClickListener);
        holder.anew_tv.setTag(i);
        holder.delects_tv.setOnClickListener(onClickListener);
        holder.delects_tv.setTag(i);
        holder.wait_review_ll.setOnClickListener(onClickListener);
        holder.wait_review_ll.setTag(i);


        // All three action buttons are hidden first because a recycled row may still show buttons
        // from another status. The status switch below turns on only the ones it needs.
        holder.lm_tv.setVisibility(View.GONE);
        holder.anew_tv.setVisibility(View.GONE);
        holder.delects_tv.setVisibility(View.GONE);

        // list.get(i) stays in range because getCount reports list.size().
        final MaijiaxiuReceiveComplaintslistInfo mInfo = list.get(i);
        // Cleared on every bind, since only the child-model case sets it.
        holder.type_tvs.setText("");

        /**
         * 订单类型是否是模特秀
         */
        if (mInfo.getIs_model() != null && mInfo.getIs_model().equals("Y")) {
            holder.type_tv.setText("订单类型：模特秀");
            if (mInfo.getModel_type() != null && mInfo.getModel_type().equals("Y")) {
                holder.type_tvs.setText("(儿童模特)");
            }
        } else {
            holder.type_tv.setText("订单类型：买家秀");
        }
        holder.number_tv.setText("投诉编号：" + mInfo.getScomplain_num());
        holder.taobao_number_tv.setText("淘宝单号：" + mInfo.getStaobao_order_num());
        holder.apply_time_tv.setText("申请时间：" + mInfo.getDcomplain_time());
        // Sext1 holds "state|cause". With a single part the cause is cleared; a null Sext1 clears
        // both fields.
        if (mInfo.getSext1() != null) {
            top = mInfo.getSext1().split("\\|");
            holder.state_tv.setText(top[0]);
            if (top.length > 1) {
                holder.cause_tv.setText(top[1]);
            } else {
                holder.cause_tv.setText("");
            }
        } else {
            holder.state_tv.setText("");
            holder.cause_tv.setText("");
        }
        //拼接,判断是否是https
        if (mInfo.getSproduct_pic().contains("https")) {
            LoadImageUtils.loadImage(act, mInfo.getSproduct_pic(), holder.management_iv);
        } else if (mInfo.getSproduct_pic().contains("http")) {
            LoadImageUtils.loadImage(act, mInfo.getSproduct_pic(), holder.management_iv);
        } else {

            LoadImageUtils.loadImage(act, "http:" + mInfo.getSproduct_pic(), holder.management_iv);
        }
        holder.title_tv.setText(mInfo.getSproduct_name());
        holder.payment_tv.setText("¥" + mInfo.getSpay_amount());
        holder.return_money_tv.setText("¥" + mInfo.getSreturn_amount());
        // All four platform icons are hidden, then at most one is shown. A platform value other
        // than the four cases leaves them all hidden.
        holder.tianmao_iv.setVisibility(View.GONE);
        holder.pinduoduo_iv.setVisibility(View.GONE);
        holder.taobao_iv.setVisibility(View.GONE);
        holder.jingdong_iv.setVisibility(View.GONE);
        switch (mInfo.getSact_platform()) {
            case "天猫":
                holder.tianmao_iv.setVisibility(View.VISIBLE);
                break;
            case "拼多多":
                holder.pinduoduo_iv.setVisibility(View.VISIBLE);
                break;
            case "淘宝":
                holder.taobao_iv.setVisibility(View.VISIBLE);
                break;
            case "京东":
                holder.jingdong_iv.setVisibility(View.VISIBLE);
                break;
        }
        // The video, huabei and qianbao icons show only for 'Y'. The coupon icon works the other
        // way: it shows for any value except '否'.
        if (mInfo.getIs_video().equals("Y")) {
            holder.shipin_iv.setVisibility(View.VISIBLE);
        } else {
            holder.shipin_iv.setVisibility(View.GONE);
        }
        if (mInfo.getIs_coupon().equals("否")) {
            holder.juan_iv.setVisibility(View.GONE);
        } else {
            holder.juan_iv.setVisibility(View.VISIBLE);
        }
        if (mInfo.getIs_pay_hb().equals("Y")) {
            holder.huabei_iv.setVisibility(View.VISIBLE);
        } else {
            holder.huabei_iv.setVisibility(View.GONE);
        }
        if (mInfo.getIs_pay_card().equals("Y")) {
            holder.qianbao_iv.setVisibility(View.VISIBLE);
        } else {
            holder.qianbao_iv.setVisibility(View.GONE);
        }

        // The status code picks the buttons. 4102 shows message board and confirm, 4104 only
        // message board, and 4105 and 4106 message board and delete. Any other code leaves all
        // three hidden from the reset above.
        switch (mInfo.getNstatus()) {
            case "4102":
                holder.lm_tv.setVisibility(View.VISIBLE);
                holder.anew_tv.setVisibility(View.VISIBLE);

                break;
            case "4104":
                holder.lm_tv.setVisibility(View.VISIBLE);
                break;
            case "4105":
                holder.lm_tv.setVisibility(View.VISIBLE);
                holder.delects_tv.setVisibility(View.VISIBLE);

                break;
            case "4106":
                holder.lm_tv.setVisibility(View.VISIBLE);
                holder.delects_tv.setVisibility(View.VISIBLE);

                break;
        }
        return view;
    }

    /**
     * One listener serves every row; it reads the row position from the tag set in getView.
     */
    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                /**
                 * 留言板
                 */
                case R.id.item_complain_management_lm_tv:
                    int position = (int) view.getTag();
                    // pkid goes into the shared field here too; the message-board screen receives
                    // it together with the type '我收到投诉'.
                    pkid = list.get(position).getPkid();
                    Intent intent = new Intent(act, MaijiaxiuMessageBoardActivity.class);
                    //跳转到留言板页面
                    intent.putExtra("pkid", pkid);
                    intent.putExtra("type", "我收到投诉");
                    act.startActivity(intent);
                    break;
                /**
                 * 确认已处理投诉
                 */
                case R.id.item_complain_management_anew_tv:

                    // Only records the pending action, pkid and prompt text. Nothing is sent until
                    // the popup's confirm button is tapped.
                    confirm_type="confirm";
                    position = (int) view.getTag();
                    pkid = list.get(position).getPkid();
                    content_tv.setText("确定已处理此投诉了吗?");
                    pu.OpenNewPopWindow(pw_refuse, view);

                    break;
                /**
                 * 删除投诉信息
                 */
                case R.id.item_complain_management_delects_tvs:

                    Log.i("删除","删除");

                    confirm_type="delect";
                    position = (int) view.getTag();
                    pkid = list.get(position).getPkid();
                    content_tv.setText("确定要删除投诉信息吗?\n删除后不可恢复，请谨慎操作！");
                    pu.OpenNewPopWindow(pw_refuse, view);

                    break;
            }
        }
    };



    /**
     * 初始化确认弹窗
     */
    private void initPwRefuse() {
        // Built once and shared by confirm and delete. Only the prompt text in content_tv changes
        // between uses.
        v_refuse = act.getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        // Width and height are both MATCH_PARENT, so the popup covers the whole window.
        pw_refuse = new PopupWindow(v_refuse, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key input, while outside touches are not set to dismiss
        // it.
        pw_refuse.setFocusable(true);
        pw_refuse.setOutsideTouchable(false);
        pw_refuse.setBackgroundDrawable(new BitmapDrawable());
        content_tv = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        refuse_cancel = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        refuse_confirm = (TextView) v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        // Cancel and confirm share pwOnclick, which tells them apart by view id.
        refuse_cancel.setOnClickListener(pwOnclick);
        refuse_confirm.setOnClickListener(pwOnclick);
    }

    /**
     * 弹窗单击事件
     */
    View.OnClickListener pwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                /**
                 * 取消
                 */
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    pu.DismissPopWindow(pw_refuse);

                    break;
                /**
                 * 确定
                 */
                case R.id.pw_cancel_and_confirm_confirm_tv:

                    // The popup is dismissed before the work starts. The request runs on a new
                    // thread so network I/O stays off the thread handling the click.
                    pu.DismissPopWindow(pw_refuse);
                    switch (confirm_type) {
                        /**
                         * 确认已处理投诉
                         */
                        case "confirm":
                            new Thread(confirmComplaintRunnable).start();

                            break;
                        /**
                         * 删除投诉信息
                         */
                        case "delect":
                            new Thread(delectComplainRunnable).start();
                            break;
                    }


                    break;
            }
        }
    };

    //处理子线程结果
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // On success the server's message is shown and the owner's handler is sent
                    // 111.
                    case CONFIRM_COMPLAINT_SUCCESS:
                        //确认投诉信息
                        ToastUtil.showToast(act, confirmComplaint.getMsg());
                        mHandler.sendEmptyMessage(111);
                        break;
                    // confirmComplaint is null when the request returned nothing, hence the
                    // fallback text.
                    case CONFIRM_COMPLAINT_FALL:
                        //确认投诉信息
                        ToastUtil.showToast(act, confirmComplaint != null ? confirmComplaint.getMsg() : "操作失败");
                        break;
                    case DELECT_COMPLAINT_SUCCESS:
                        //删除投诉信息
                        ToastUtil.showToast(act, delectComplaint.getMsg());
                        mHandler.sendEmptyMessage(111);

                        break;
                    case DELECT_COMPLAINT_FALL:
                        //删除投诉信息
                        ToastUtil.showToast(act, delectComplaint != null ? delectComplaint.getMsg() : "操作失败");
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        ToastUtil.showToast(act, "网络不可用，请检查网络");
                        break;
                }
            }catch (Exception e){
                // Any exception here is only logged.
                Log.i("Exception","handleMessage: "+e.toString());
            }

        }


    };


    //确认投诉信息子线程
    Runnable confirmComplaintRunnable=new Runnable() {
        // Checks connectivity first and only then calls the server with the current pkid. A null
        // result, or a success flag other than 'Y', counts as failure; for example, success 'N'
        // posts CONFIRM_COMPLAINT_FALL. Any exception also posts that failure code.
        @Override
        public void run() {
            try {
                boolean networkAvailable = NetWorkHelper.isNetworkAvailable(act);
                if (!networkAvailable) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    confirmComplaint=myData.maijiaxiuConfirmReceiveComplaint(pkid);//确认投诉信息
                    if (confirmComplaint==null ||!confirmComplaint.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(CONFIRM_COMPLAINT_FALL);
                    } else {
                        handler.sendEmptyMessage(CONFIRM_COMPLAINT_SUCCESS);
                    }
                }

            } catch (Exception e) {
                Log.v("确认投诉",e.toString());
                handler.sendEmptyMessage(CONFIRM_COMPLAINT_FALL);
            }
        }
    };

    //删除投诉信息子线程
    Runnable delectComplainRunnable=new Runnable() {
        // Same flow as the confirm Runnable, except it calls maijiaxiuDelectComplaint and posts
        // the DELECT codes.
        @Override
        public void run() {
            try {

                boolean networkAvailable = NetWorkHelper.isNetworkAvailable(act);
                if (!networkAvailable) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    delectComplaint=myData.maijiaxiuDelectComplaint(pkid);
                    if (delectComplaint==null ||!delectComplaint.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(DELECT_COMPLAINT_FALL);
                    } else {
                        handler.sendEmptyMessage(DELECT_COMPLAINT_SUCCESS);
                    }
                }

            } catch (Exception e) {
                Log.v("删除投诉",e.toString());
                handler.sendEmptyMessage(DELECT_COMPLAINT_FALL);
            }
        }
    };

}
