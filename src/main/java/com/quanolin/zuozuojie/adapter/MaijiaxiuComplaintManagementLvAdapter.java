/*
 * Backs a list of complaint records with row views and runs two row actions, cancelling and
 * deleting a complaint, through one shared confirmation popup. getView fills a recycled row from
 * one MaijiaxiuSendComplaintsInfo and shows action buttons according to the record's status code;
 * every row button routes to onClickListener, which reads the row index from the view's tag.
 * Cancel and delete first store the target pkid and confirm_type in adapter fields and then open
 * pw_refuse; on confirm, pwOnclick starts a worker thread whose runnable calls MyData and posts a
 * result code to the internal handler. That handler shows a toast and, on success, sends message
 * 111 to the handler supplied by the owning activity.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.ActionBar;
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
import com.quanolin.zuozuojie.activity.MaijiaxiuComplaintMerchantActivity;
import com.quanolin.zuozuojie.activity.MaijiaxiuMessageBoardActivity;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.MaijiaxiuSendComplaintsInfo;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 买家秀投诉管理列表适配器
 * */
public class MaijiaxiuComplaintManagementLvAdapter extends BaseAdapter{

    private LayoutInflater inflater = null;
    private List<MaijiaxiuSendComplaintsInfo> list;
    private Activity act = null;

    private PopupWindowUtil popupWindowUtil;
    /**
     * pw_refuse is built once in the constructor and reused for both cancel and delete; only its
     * text is changed between uses.
     */
    private PopupWindow pw_refuse,pw_load;
    private View v_refuse;
    private Handler mHandler;
    /**
     * content_tv and content_tvs are the popup's two message lines; onClickListener rewrites both
     * before each opening, so the popup text matches the pending action.
     */
    private TextView refuse_cancel, refuse_confirm, content_tv,content_tvs;

    /**
     * Scratch array for the split sext1 field, overwritten on each getView call that has a
     * non-null sext1.
     */
    private String[] top = null;
    private MyData myData;
    /**
     * Last cancel and delete responses, written by the worker threads and read afterwards by
     * handler on its own looper.
     */
    private CommonJsonResult cancelComplaint,delectComplaint;
    /**
     * Pending-action state carried from the row tap to the network call: a row tap writes pkid and
     * confirm_type, then the confirm click and the runnables read them later, so each new tap
     * replaces any earlier pending target.
     */
    private String pkid = "",orderid="",confirm_type="";

    /**
     * Appends a further page of records into the current list; elements are added to this.list, so
     * the list must be non-null, as it is unless setList(null) was called.
     */
    public void addSubList(List<MaijiaxiuSendComplaintsInfo> list) {
        this.list.addAll(list);
    }

    /**
     * Empties the list in place without notifying; rows refresh only when the caller calls
     * notifyDataSetChanged.
     */
    public void clear() {
        if ((this.list != null) && (this.list.size() > 0))
            this.list.clear();
    }


    /**
     * Returns the live list, so changes made through it change what the rows show.
     */
    public List<MaijiaxiuSendComplaintsInfo> getList() {
        return this.list;
    }

    /**
     * Replaces the reference, so later addSubList and clear calls act on the caller's list object.
     */
    public void setList(List<MaijiaxiuSendComplaintsInfo> list){
        this.list = list;
    }

    /**
     * mHandler is the owner's handler that receives 111 after a successful action; initPwRefuse
     * runs here so the popup and its text views exist before any click can reach onClickListener.
     */
    public MaijiaxiuComplaintManagementLvAdapter(Activity act, Handler mHandler){
        this.inflater = LayoutInflater.from(act);
        this.act = act;
        this.list = new ArrayList<>();
        this.mHandler = mHandler;
        this.popupWindowUtil = new PopupWindowUtil(act);
        initPwRefuse();
        this.myData = new MyData();
    }

    @Override
    public int getCount() {
        // Row count comes straight from list; click handling later looks records up by index in
        // the same list.
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder h = null;
        // Inflates and looks up the child views only when no recycled view is given; the Holder is
        // stored as the tag so recycled rows skip all findViewById calls.
        if(null == convertView){
            convertView = inflater.inflate(R.layout.item_maijiaxiu_complaint, null);
            h = new Holder();
            h.top_ll = convertView.findViewById(R.id.item_complain_management_top_ll);
            h.type_tv = convertView.findViewById(R.id.item_complain_management_apply_type_tv);
            h.type_tvs = convertView.findViewById(R.id.item_complain_management_apply_types_tv);
            h.number_tv = convertView.findViewById(R.id.item_complain_management_complain_number_tv);
            h.state_tv = convertView.findViewById(R.id.item_complain_management_state_tv);
            h.taobao_number_tv = convertView.findViewById(R.id.item_complain_management_taobao_number_tv);
            h.cause_tv = convertView.findViewById(R.id.item_complain_management_cause_tv);
            h.apply_time_tv = convertView.findViewById(R.id.item_complain_management_apply_time_tv);
            h.management_iv = convertView.findViewById(R.id.item_complain_management_iv);
            h.title_tv = convertView.findViewById(R.id.item_complain_management_title_tv);
            h.payment_tv = convertView.findViewById(R.id.item_complain_management_payment_tv);
            h.return_money_tv = convertView.findViewById(R.id.item_complain_management_return_money_tv);
            h.taobao_iv = convertView.findViewById(R.id.item_complain_management_taobao_iv);
            h.juan_iv = convertView.findViewById(R.id.item_complain_management_juan_iv);
            h.tianmao_iv = convertView.findViewById(R.id.item_complain_management_tianmao_iv);
            h.shipin_iv = convertView.findViewById(R.id.item_complain_management_shipin_iv);
            h.jingdong_iv = convertView.findViewById(R.id.item_complain_management_jingdong_iv);
            h.pinduoduo_iv = convertView.findViewById(R.id.item_complain_management_pinduoduo_iv);
            h.huabei_iv = convertView.findViewById(R.id.item_complain_management_huabei_iv);
            h.qianbao_iv = convertView.findViewById(R.id.item_complain_management_qianbao_iv);
            h.lm_tv = convertView.findViewById(R.id.item_complain_management_lm_tv);
            h.lm_ll = convertView.findViewById(R.id.item_complain_management_lm_ll);
            h.anew_tv = convertView.findViewById(R.id.item_complain_management_anew_tv);
            h.cancel_tv = convertView.findViewById(R.id.item_complain_management_cancel_tv);//取消申诉按钮
            h.delects_tvs = convertView.findViewById(R.id.item_complain_management_delect_tv);//删除申诉按钮
            convertView.setTag(h);
        }else
            h = (Holder)convertView.getTag();

        // Listeners and position tags are set on every call because a recycled row may have
        // belonged to another position; onClickListener casts the tag back to an Integer index
        // into list.
        h.lm_tv.setOnClickListener(onClickListener);
        h.lm_tv.setTag(position);
        h.anew_tv.setOnClickListener(onClickListener);
        h.anew_tv.setTag(position);
        h.cancel_tv.setOnClickListener(onClickListener);
        h.cancel_tv.setTag(position);
        h.delects_tvs.setOnClickListener(onClickListener);
        h.delects_tvs.setTag(position);
        h.lm_ll.setOnClickListener(onClickListener);
        h.lm_ll.setTag(position);

        // All four action buttons start hidden so a recycled row never keeps buttons from its
        // previous record; the status switch below turns on only those that apply.
        h.lm_tv.setVisibility(View.GONE);
        h.anew_tv.setVisibility(View.GONE);
        h.cancel_tv.setVisibility(View.GONE);
        h.delects_tvs.setVisibility(View.GONE);

        MaijiaxiuSendComplaintsInfo info = list.get(position);

        // Cleared first for the same recycling reason; the child-model suffix appears only when
        // both is_model and model_type are "Y", so is_model "Y" with model_type "N" shows the
        // model-show type with an empty suffix.
        h.type_tvs.setText("");
        if(info.getIs_model() != null && info.getIs_model().equals("Y")){
            h.type_tv.setText("订单类型：模特秀");
            if(info.getModel_type() != null && info.getModel_type().equals("Y")){
                h.type_tvs.setText("(儿童模特)");
            }
        }else{
            h.type_tv.setText("订单类型：买家秀");
        }

        h.number_tv.setText("投诉编号：" + info.getScomplain_num());
        h.taobao_number_tv.setText("淘宝单号：" + info.getStaobao_order_num());
        h.apply_time_tv.setText("申请时间：" + info.getDcomplain_time());

        if (info.getSext1() != null) {
            // sext1 carries the state and cause separated by a literal pipe, escaped because split
            // takes a regex; "A|B" gives state A and cause B, while "A" or "A|" gives length 1
            // (split drops trailing empty strings), so the cause is cleared.
            top = info.getSext1().split("\\|");
            h.state_tv.setText(top[0]);
            if (top.length > 1){
                h.cause_tv.setText(top[1]);
            }else {
                h.cause_tv.setText("");
            }
        } else {
            h.state_tv.setText("");
            h.cause_tv.setText("");
        }

        String head_string = info.getSproduct_pic();
        if (head_string.contains("https")){
            int num = head_string.indexOf("https");
        }else {
            head_string.contains("http");
        }

        if(info.getSproduct_pic().contains("https")){
            LoadImageUtils.loadImage(act,info.getSproduct_pic(),h.management_iv);
        }else if(info.getSproduct_pic().contains("http")){
            LoadImageUtils.loadImage(act,info.getSproduct_pic(),h.management_iv);
        }else {
            LoadImageUtils.loadImage(act,"http:"+info.getSproduct_pic(),h.management_iv);
        }


        h.title_tv.setText(info.getSproduct_name());
        // Amounts are shown as the server strings with a currency sign in front; no number parsing
        // or formatting is done.
        h.payment_tv.setText("¥" + info.getSpay_amount());
        h.return_money_tv.setText("¥" + info.getSreturn_amount());

        // The four platform icons are hidden first and at most one is shown, matching the platform
        // label exactly; a label matching none of the four cases leaves all four hidden.
        h.taobao_iv.setVisibility(View.GONE);
        h.tianmao_iv.setVisibility(View.GONE);
        h.jingdong_iv.setVisibility(View.GONE);
        h.pinduoduo_iv.setVisibility(View.GONE);
        switch (info.getSact_platform()) {
            case "淘宝":
                h.taobao_iv.setVisibility(View.VISIBLE);
                break;
            case "天猫":
                h.tianmao_iv.setVisibility(View.VISIBLE);
                break;
            case "京东":
                h.jingdong_iv.setVisibility(View.VISIBLE);
                break;
            case "拼多多":
                h.pinduoduo_iv.setVisibility(View.VISIBLE);
                break;
        }

        // Video, credit-payment and card-payment icons show only for the exact value "Y".
        if (info.getIs_video().equals("Y")) {
            h.shipin_iv.setVisibility(View.VISIBLE);
        } else {
            h.shipin_iv.setVisibility(View.GONE);
        }
        // Opposite sense to the flags around it: the coupon icon hides only for the exact value
        // "否" (no), so any other value, including an empty string, shows it.
        if (info.getIs_coupon().equals("否")) {
            h.juan_iv.setVisibility(View.GONE);
        } else {
            h.juan_iv.setVisibility(View.VISIBLE);
        }

        if (info.getIs_pay_hb().equals("Y")) {
            h.huabei_iv.setVisibility(View.VISIBLE);
        } else {
            h.huabei_iv.setVisibility(View.GONE);
        }


        if (info.getIs_pay_card().equals("Y")) {
            h.qianbao_iv.setVisibility(View.VISIBLE);
        } else {
            h.qianbao_iv.setVisibility(View.GONE);
        }

        // Each of the seven listed codes shows the message-board button lm_tv; a status outside
        // them leaves every action button hidden from the reset above.
        switch (info.getNstatus()) {
            case "4001":
                h.lm_tv.setVisibility(View.VISIBLE);
                h.cancel_tv.setVisibility(View.VISIBLE);
                break;

            case "4002":
                h.lm_tv.setVisibility(View.VISIBLE);
                // For 4002 the cancel button hides only when istimeout is exactly "已超时" (timed
                // out); any other text keeps it visible.
                if (info.getIstimeout().equals("已超时")){
                    h.cancel_tv.setVisibility(View.GONE);
                }else {
                    h.cancel_tv.setVisibility(View.VISIBLE);
                }
                break;

            case "4003":
                h.lm_tv.setVisibility(View.VISIBLE);
                h.delects_tvs.setVisibility(View.VISIBLE);
                // For 4003 the complain-again button shows only when istousu is "Y"; null and
                // every other value hide it.
                if (info.getIstousu() == null) {
                    h.anew_tv.setVisibility(View.GONE);
                }else if (info.getIstousu().equals("Y")) {
                    h.anew_tv.setVisibility(View.VISIBLE);
                }else {
                    h.anew_tv.setVisibility(View.GONE);
                }
                break;

            case "4004":
                h.lm_tv.setVisibility(View.VISIBLE);
                h.cancel_tv.setVisibility(View.VISIBLE);
                break;

            case "4005":
                h.lm_tv.setVisibility(View.VISIBLE);
                h.delects_tvs.setVisibility(View.VISIBLE);
                break;

            case "4006":
                h.lm_tv.setVisibility(View.VISIBLE);
                h.delects_tvs.setVisibility(View.VISIBLE);
                break;

            case "4007":
                h.lm_tv.setVisibility(View.VISIBLE);
                h.delects_tvs.setVisibility(View.VISIBLE);
                break;
        }

        return convertView;
    }

    /**
     * Per-row cache of view references, kept as the row's tag by getView.
     */
    public class Holder{
        private LinearLayout top_ll;
        private TextView type_tv,type_tvs,number_tv,state_tv,taobao_number_tv,cause_tv,apply_time_tv,title_tv,payment_tv,return_money_tv;
        private TextView lm_tv,anew_tv,cancel_tv,delects_tvs;
        private LinearLayout lm_ll;
        private ImageView management_iv, taobao_iv, juan_iv, tianmao_iv, shipin_iv, jingdong_iv, pinduoduo_iv, huabei_iv, qianbao_iv;

    }

    /**
     * Shared by every row; the button's id picks the action and its tag, set in getView, gives the
     * row index into list.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // Opens the message board for this complaint, passing its pkid and a fixed type
                // label meaning the user raised it.
                case R.id.item_complain_management_lm_tv://投诉留言
                    pkid = list.get((Integer) v.getTag()).getPkid();
                    Intent intent = new Intent(act,MaijiaxiuMessageBoardActivity.class);
                    intent.putExtra("pkid",pkid);
                    intent.putExtra("type","我发起投诉");
                    act.startActivity(intent);
                    break;
                // Reopens the complaint screen for the same record, passing its pkid, its order id
                // and again_complaint true.
                case R.id.item_complain_management_anew_tv://再次投诉
                    pkid = list.get((Integer) v.getTag()).getPkid();
                    orderid = list.get((Integer) v.getTag()).getNorder_id();
                    Intent intents = new Intent(act,MaijiaxiuComplaintMerchantActivity.class);
                    intents.putExtra("pkid",pkid);
                    intents.putExtra("orderid",orderid);
                    intents.putExtra("again_complaint",true);
                    act.startActivity(intents);
                    break;
                // confirm_type is set before the popup opens so the confirm button can tell which
                // runnable to start; the second line carries the warning that an order gets only
                // one complaint.
                case R.id.item_complain_management_cancel_tv://取消投诉
                    confirm_type = "cancel";
                    pkid = list.get((Integer) v.getTag()).getPkid();
                    content_tv.setText("确定要取消投诉吗？");
                    content_tvs.setText("单笔订单只有一次投诉机会，取消则无法再次发起对应订单投诉！");
                    content_tvs.setVisibility(View.VISIBLE);
                    popupWindowUtil.OpenNewPopWindow(pw_refuse,v);
                    break;
                case R.id.item_complain_management_delect_tv://删除投诉记录
                    confirm_type = "delect";
                    pkid = list.get((Integer) v.getTag()).getPkid();
                    content_tv.setText("确定要删除投诉信息吗？\n删除后不可恢复，请谨慎操作！");
                    // Delete uses only the first line, so the second line, possibly left visible
                    // by an earlier cancel, is hidden.
                    content_tvs.setVisibility(View.GONE);
                    popupWindowUtil.OpenNewPopWindow(pw_refuse,v);
                    break;
            }
        }
    };

    /**
     * Both popup buttons dismiss the popup first; confirm then starts a new thread chosen by
     * confirm_type, and a confirm_type matching neither case only dismisses.
     */
    View.OnClickListener pwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    popupWindowUtil.DismissPopWindow(pw_refuse);
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    popupWindowUtil.DismissPopWindow(pw_refuse);
                    switch (confirm_type){
                        case "cancel"://取消投诉
                            new Thread(cancelComplaintRunnable).start();
                            break;
                        case "delect"://删除投诉
                            new Thread(delectComplainRunnable).start();
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Created with the no-argument constructor, so it binds to the looper of the thread that
     * constructs the adapter; the runnables post here from worker threads so toasts and the owner
     * notification run on that looper.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // In the failure cases the result field can still be null if the request threw or
            // returned nothing; a generic failure toast is shown then. The catch keeps any other
            // exception from ending handleMessage abruptly.
            try {
                switch (msg.what) {
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        ToastUtil.showToast(act,"网络不可用，请检查网络连接");
                        break;
                    // The runnables send the success codes only after checking the response is
                    // non-null, so the success cases read it directly.
                    case CANCEL_COMPLAINT_SUCCESS://取消投诉成功
                        ToastUtil.showToast(act,cancelComplaint.getMsg());
                        // Signals the owning activity through its own handler; the adapter itself
                        // does not reload or remove the row.
                        mHandler.sendEmptyMessage(111);
                        break;
                    case CANCEL_COMPLAINT_FALL://取消投诉失败
                        ToastUtil.showToast(act,cancelComplaint != null ? cancelComplaint.getMsg() : "操作失败");
                        break;
                    case DELECT_COMPLAINT_SUCCESS://删除投诉成功
                        ToastUtil.showToast(act,delectComplaint.getMsg());
                        mHandler.sendEmptyMessage(111);
                        break;
                    case DELECT_COMPLAINT_FALL: //删除投诉失败
                        ToastUtil.showToast(act,delectComplaint != null ? delectComplaint.getMsg() : "操作失败");
                        break;
                }
            }catch (Exception e){
                Log.i("Exception","handleMessage: "+e.toString());
            }
        }
    };

    /**
     * Local result codes handled by the one switch in handler together with
     * HandlerKeys.COMMON_CONNECT_NETWORK_FAILD; duplicate constant case labels would not compile,
     * so these values must stay distinct from each other and from that key.
     */
    private static final int CANCEL_COMPLAINT_SUCCESS = 5;//取消投诉
    private static final int CANCEL_COMPLAINT_FALL = 6;
    private static final int DELECT_COMPLAINT_SUCCESS = 3;//删除投诉
    private static final int DELECT_COMPLAINT_FALL = 4;

    /**
     * Reads pkid when the thread runs, so it acts on whichever row was last chosen; success
     * requires a non-null response whose success field equals "Y", and a null success field throws
     * into the catch, which reports failure.
     */
    Runnable cancelComplaintRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Without a network the request is skipped and only the generic network toast is
                // shown.
                if(!NetWorkHelper.isNetworkAvailable(act)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else{
                    cancelComplaint = myData.maijiaxiuCancelComplaint(pkid);//取消投诉
                    if(cancelComplaint != null && cancelComplaint.getSuccess().equals("Y")){
                        handler.sendEmptyMessage(CANCEL_COMPLAINT_SUCCESS);
                    }else{
                        handler.sendEmptyMessage(CANCEL_COMPLAINT_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("取消投诉",e.toString());
                handler.sendEmptyMessage(CANCEL_COMPLAINT_FALL);
            }
        }
    };

    /**
     * Same check-request-post sequence as the cancel runnable, but calls the delete request and
     * posts the delete result codes.
     */
    Runnable delectComplainRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if(!NetWorkHelper.isNetworkAvailable(act)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else{
                    delectComplaint = myData.maijiaxiuDelectComplaintS(pkid);//删除投诉
                    if(delectComplaint != null && delectComplaint.getSuccess().equals("Y")){
                        handler.sendEmptyMessage(DELECT_COMPLAINT_SUCCESS);
                    }else{
                        handler.sendEmptyMessage(DELECT_COMPLAINT_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("删除投诉",e.toString());
                handler.sendEmptyMessage(DELECT_COMPLAINT_FALL);
            }
        }
    };

    private void initPwRefuse(){
        // Inflated once with no parent, since the view becomes the popup's content rather than
        // part of a layout hierarchy.
        v_refuse = act.getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm,null,false);
        // Sized to fill the screen in both directions; focusable so it takes input while open, and
        // outside touches are disabled.
        pw_refuse = new PopupWindow(v_refuse, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        pw_refuse.setFocusable(true);
        pw_refuse.setOutsideTouchable(false);
        pw_refuse.setBackgroundDrawable(new BitmapDrawable());
        content_tv = v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        content_tvs = v_refuse.findViewById(R.id.pw_cancel_and_confirm_content_tvs);
        refuse_cancel = v_refuse.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        refuse_confirm = v_refuse.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        // Both buttons share pwOnclick, which tells them apart by view id.
        refuse_cancel.setOnClickListener(pwOnclick);
        refuse_confirm.setOnClickListener(pwOnclick);
    }
}
