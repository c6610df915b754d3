/*
 * Shows a list of buyer-show and model-show orders, where each row shows the order's details and
 * only the action buttons its status code allows, and it runs the order actions those buttons
 * start. getView binds each row, and all row buttons share one click listener that reads the row
 * position from the view tag. Clicks either open another activity or show one of the popup windows
 * built once in the constructor. Confirmed actions run a Runnable on a new thread that calls
 * MyData, stores the reply in a field and posts a message code to the internal handler. That
 * handler updates the popups or shows a toast, and after most successes it sends 111 to the
 * activity's handler. Click handlers must set the shared fields pkid, select_tag, confirm_type and
 * the password fields before a thread reads them.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.BuyingShowReturngoodInfoActivitys;
import com.quanolin.zuozuojie.activity.MaijiaxiuCheckEvaluationActivity;
import com.quanolin.zuozuojie.activity.MaijiaxiuCommodityReportActivity;
import com.quanolin.zuozuojie.activity.MaijiaxiuComplaintMerchantActivity;
import com.quanolin.zuozuojie.activity.MaijiaxiuOperationRequirementsActivity;
import com.quanolin.zuozuojie.activity.MaijiaxiuReturnAddressActivity;
import com.quanolin.zuozuojie.activity.MaijiaxiuSubmitEvaluationActivityS;
import com.quanolin.zuozuojie.activity.MaijiaxiuSubmitToReturnActivity;
import com.quanolin.zuozuojie.http.CommodityDetailsData;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.BuyingShowOrderInfo;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.util.DesUtil;
import com.quanolin.zuozuojie.util.DialogFragmentUtil;
import com.quanolin.zuozuojie.util.DialogFragmentUtil1;
import com.quanolin.zuozuojie.util.LoadImageUtils;
import com.quanolin.zuozuojie.util.NetWorkHelper;
import com.quanolin.zuozuojie.util.PopupWindowUtil;
import com.quanolin.zuozuojie.util.ToastUtil;
import com.quanolin.zuozuojie.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：买家秀---申请
 *
 */
public class BuyingshowApplyAdapter extends BaseAdapter {
    /**
     * Built from the activity in the constructor and used by getView to inflate the row layout
     * item_buyingshow_apply.
     */
    private LayoutInflater inflater = null;
    private Activity act = null;
    /**
     * Rows shown by the adapter; getCount returns its size, addSubList appends to it, clear
     * empties it and setList replaces it.
     */
    private List<BuyingShowOrderInfo> list;    //申请数据list
    /**
     * Holds the order of the row being bound; getView reassigns it for every position, so it only
     * means anything during one getView call.
     */
    private BuyingShowOrderInfo info;      //申请
    private MyData myData;
    /**
     * Written on worker threads by the three cancel runnables and read on the handler thread as
     * failure text; the password cancels set it to a fixed message when their request throws.
     */
    private String cancel_msg = "";
    private String yanchang_msg = "";
    private String remindercheck_msg = "";
    private CommodityDetailsData cData;
    /**
     * The order id the next action will use; click handlers set it from the tapped row, and the
     * runnables read it only when their thread runs.
     */
    private String pkid = "", orderid = "";
    private Handler mHandler;
    /**
     * deleState is compared with fixed page labels to change how rows look, and isTousu is "Y" on
     * the complaint page or "N" on the other order pages, as the check in getView shows.
     */
    private String deleState = "", isTousu = "";
    private String is_video = "", is_Mote = "", is_ChildMote = "", is_up_pic = "";   //是否有视频、是否是模特秀、是否是儿童模特、是否有上传说明图片
    /**
     * Set to 4 before pw_success is shown for a model-show notice; pwOnclick reads it when that
     * popup's button is tapped to choose what opens next.
     */
    private int confirm_type = 0;  //弹窗状态  2、3:确认后删除订单   4:模特秀提示后提交评价   5:重新提交退货信息
    private PopupWindowUtil popupWindowUtil;
    /**
     * Built once in the constructor and reused for every row, so each popup only ever holds the
     * data of the last row that opened it.
     */
    private PopupWindow pw_load, pw_cancel, pw_delete, pw_cancel_winalottery, pw_cancel_evaluate;
    /**
     * （确认-取消）pw_cancel_and_confirm
     */
    private TextView tv_pw_cancel_content, tv_pw_cancel_cancel, tv_pw_cancel_confirm;
    /**
     * （确认-取消）pw_cancel_and_confirm
     */
    private TextView tv_pw_delete_content, tv_pw_delete_cancel, tv_pw_delete_confirm;
    /**
     * 更新Dialog
     */
    private TextView update_tv, update_submit_tv;
    /**
     * Close button of pw_update; pwOnclick dismisses the popup when it is tapped.
     */
    private ImageView update_close_iv;
    /**
     * 待提交订单取消（需密码）弹窗
     */
    private TextView tv_pw_cancel_winalottery_content, tv_pw_cancel_winalottery_tips, tv_pw_cancel_winalottery_cancel, tv_pw_cancel_winalottery_confirm;
    /**
     * Password field of the pending-submission cancel popup; it is cleared each time the popup
     * opens and after a successful cancel.
     */
    private ClearEditText tv_pw_cancel_winalottery_pwd;
    /**
     * Copied from the field when confirm is tapped, then encrypted and sent by
     * BuyingShowWinalotterycancelOrderRunnable.
     */
    private String winalottery_pwd;
    /**
     * 待评价订单取消（需密码）弹窗
     */
    private TextView tv_pw_cancel_evaluate_content, tv_pw_cancel_evaluate_tips, tv_pw_cancel_evaluate_cancel, tv_pw_cancel_evaluate_confirm;
    /**
     * Password field of the pending-evaluation cancel popup, a separate view inflated from the
     * same layout as the one above.
     */
    private ClearEditText tv_pw_cancel_evaluate_pwd;
    /**
     * Copied when confirm is tapped and encrypted by BuyingShowEvaluatecancelOrderRunnable before
     * it is sent.
     */
    private String evaluate_pwd;
    /**
     * 其他弹窗
     */
    private PopupWindow pw_success, pw_check, pw_update, pw_confirm;
    /**
     * Root views of the popups; v_success also serves as the anchor passed to showAtLocation for
     * the notice popup.
     */
    private View v_more, v_cancel, v_success, v_delete, v_check, v_update, v_confirm, v_cancel_winalottery, v_cancel_evaluate;
    /**
     * success_content holds the notice text, which is swapped for each result; success_ok is the
     * single button handled in pwOnclick.
     */
    private TextView success_content, success_ok;
    private TextView confirm_content, confirm_cancel, confirm_confirm;
    private ClearEditText pw_check_et;
    private TextView tv_pw_ckeck_cancel, tv_pw_check_confirm;
    /**
     * ompleteOperation_msg keeps the whole result of completeOperation so the handler can check
     * its success flag as well as its message text.
     */
    private CommonJsonResult ompleteOperation_msg, report_msg;
    /**
     * 更多 延长评价  查看申诉  举报
     */
    private PopupWindow pw_more;
    /**
     * Entries of the more popup; onClickListener sets their visibility just before the popup is
     * shown.
     */
    private TextView tv_more_time, tv_more_complaint, tv_more_flag, tv_more_jubao;
    /**
     * 询问框
     */
    private DialogFragmentUtil dialog;
    private DialogFragmentUtil1 dialog1;
    /**
     * 一些可用参数
     */
    private String staobao_order_num, id, report, is_coupon, is_pay_hb, is_pay_card;
    /**
     * Position of the row whose more button was last tapped; the more popup's buttons have no row
     * tag, so moreOnclickListener reads the row from here.
     */
    private int select_tag;
    private String confirmDelete_msg = "";
    private String confirmRights_msg = "";
    private String refuseRights_msg = "";
    private String checkName = "";
    private String checkManager_msg = "";
    private String taobaoNumber = "";
    /**
     * The parts of the last status_str split on '|'; getView reassigns it only when a row has a
     * status string.
     */
    private String[] top = null;
    /**
     * childMsg receives the notice text fetched by getSystemParameterRunnable and shown by the
     * handler; jb_pkid is declared here alongside it.
     */
    private String childMsg = null, jb_pkid;
    private ImageView iv_more_triangle,iv_more_triangle1;

    /**
     * Report lookup codes kept next to the public codes below; the shown handler has no cases for
     * them.
     */
    private static final int GET_REPORT_SUCCESS = 25;
    private static final int GET_REPORT_FALL = 26;

    /**
     * Message "what" values posted by the runnables to handler; each action has a success code and
     * a failure code, and each code needs a unique value because the handler switches on them.
     */
    public static final int CANCEL_ORDER_SUCCESS = 1;
    public static final int CANCEL_ORDER_FAILD = 2;
    public static final int REMINDER_CHECKED_SUCCESS = 3;
    public static final int REMINDER_CHECKED_FAILD = 4;
    public static final int DELETE_ORDER_SUCCESS = 5;
    public static final int DELETE__ORDER_FAILD = 6;
    public static final int CHECK_MANAGER_SUCCESS = 7;
    public static final int CHECK_MANAGER_FAILD = 8;
    public static final int REMINDE_RETURN_SUCCESS = 9;
    public static final int REMINDE_RETURN_FAILD = 10;
    public static final int CONFIRM_RIGHTS_SUCCESS = 11;
    public static final int CONFIRM_RIGHTS_FAILD = 12;
    public static final int REFUSE_RIGHTS_SUCCESS = 13;
    public static final int REFUSE_RIGHTS_FAILD = 14;
    public static final int DELECT_RETURN_ORDER_SUCCESS = 15;
    public static final int DELECT_RETURN_ORDER_FAILD = 16;
    public static final int COMPLETE_OPERATION_SUCCESS = 17;
    public static final int COMPLETE_OPERATION_FALL = 18;
    public static final int CANCEL_WINALOTTERY_ORDER_SUCCESS = 19;
    public static final int CANCEL_WINALOTTERY_ORDER_FAILD = 20;
    public static final int CANCEL_EVALUATE_ORDER_SUCCESS = 21;
    public static final int CANCEL_EVALUATE_ORDER_FAILD = 22;
    public static final int GET_SYSTEMPARAMETER_SUCCESS = 23;
    public static final int GET_SYSTEMPARAMETER_FAILD = 24;
    public static final int YANCHANG_SUCCESS = 27;
    public static final int YANCHANG_FAILD = 28;

    /**
     * Activity传递过来的Handle
     * MyData 网络交互类
     * pw_load 使用封装的LoadingDialog
     */
    public BuyingshowApplyAdapter(Activity act, Handler mHandler, String deleState, String isTousu) {
        // Sets up shared state and builds every popup once, so the listeners can assume their
        // views are already assigned; the field handler is created during construction and binds
        // to the looper of the thread that builds the adapter.
        inflater = LayoutInflater.from(act);
        this.act = act;
        list = new ArrayList<BuyingShowOrderInfo>();
        myData = new MyData();
        cData = new CommodityDetailsData();
        this.mHandler = mHandler;
        this.deleState = deleState;
        this.isTousu = isTousu;
        popupWindowUtil = new PopupWindowUtil(act);
        // The loading popup comes from PopupWindowUtil; several handler cases dismiss it once a
        // request finishes.
        pw_load = popupWindowUtil.loading();

        // Each init method inflates one popup layout, keeps its views in fields and wires their
        // buttons to a listener; they must run before any row can be clicked.
        initPwSuccess();
        initPwCancel();
        initPwWinalotteryCancel();
        initPwEvaluateCancel();
        initPwDelete();
        initPwCheck();
        initPwUpdate();
        initMore();
    }

    /**
     * Appends a page of orders to the current list; nothing in this class calls
     * notifyDataSetChanged, so the caller has to refresh the list view.
     */
    public void addSubList(List<BuyingShowOrderInfo> sublist) {
        list.addAll(sublist);
    }

    /**
     * 简要说明 : 清空数据
     */
    public void clear() {
        // The size check only skips the call on an empty list; after setList(null) the null check
        // stops clear from throwing.
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }

    //get set
    public List<BuyingShowOrderInfo> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object itself, so later addSubList and clear calls change that same
     * list.
     */
    public void setList(List<BuyingShowOrderInfo> list) {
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

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Uses the view-holder pattern: a new row is inflated and its child views are looked up
        // once and stored in the tag, and a recycled row takes its Holder back from the tag.
        Holder holder = null;
        if (view == null) {
            // Inflating with a null parent ignores the layout params of the row's root element.
            view = inflater.inflate(R.layout.item_buyingshow_apply, null);
            holder = new Holder();
            holder.await_ll = (LinearLayout) view.findViewById(R.id.item_hava_bought_order_await_ll);
            holder.type_tv = (TextView) view.findViewById(R.id.item_buyingshow_apply_type_tv);
            holder.type_tvs = (TextView) view.findViewById(R.id.item_buyingshow_apply_types_tv);
            holder.number_tv = (TextView) view.findViewById(R.id.item_buyingshow_apply_number_tv);
            holder.state_tv = (TextView) view.findViewById(R.id.item_buyingshow_apply_state_tv);
            holder.time_tv = (TextView) view.findViewById(R.id.item_buyingshow_apply_time_tv);
            holder.cause_tv = (TextView) view.findViewById(R.id.item_buyingshow_apply_cause_tv);
            holder.returngoods_tv = (TextView) view.findViewById(R.id.item_buyingshow_apply_returngoods_tv);

            holder.order_ll = (LinearLayout) view.findViewById(R.id.item_buyingshow_apply_ll);
            holder.order_iv = (ImageView) view.findViewById(R.id.item_buyingshow_apply_iv);
            holder.title_tv = (TextView) view.findViewById(R.id.item_buyingshow_apply_title_tv);
            holder.payment_tv = (TextView) view.findViewById(R.id.item_buyingshow_apply_payment_tv);
            holder.return_money_tv = (TextView) view.findViewById(R.id.item_buyingshow_apply_return_money_tv);
            holder.taobao_iv = (ImageView) view.findViewById(R.id.item_buyingshow_apply_taobao_iv);
            holder.tianmao_iv = (ImageView) view.findViewById(R.id.item_buyingshow_apply_tianmao_iv);
            holder.jingdong_iv = (ImageView) view.findViewById(R.id.item_buyingshow_apply_jingdong_iv);
            holder.pingduoduo_iv = (ImageView) view.findViewById(R.id.item_buyingshow_apply_pinduoduo_iv);
            holder.shipin_iv = (ImageView) view.findViewById(R.id.item_buyingshow_apply_shipin_iv);
            holder.phone_iv = (ImageView) view.findViewById(R.id.item_buyingshow_apply_phone_iv);
            holder.computer_iv = (ImageView) view.findViewById(R.id.item_buyingshow_apply_computer_iv);
            holder.roll_iv = (ImageView) view.findViewById(R.id.item_buyingshow_apply_roll_iv);
            holder.straight_iv = (ImageView) view.findViewById(R.id.item_buyingshow_apply_straight_iv);
            holder.search_iv = (ImageView) view.findViewById(R.id.item_buyingshow_apply_search_iv);
            holder.support1_iv = (ImageView) view.findViewById(R.id.item_buyingshow_apply_support1_iv);
            holder.support2_iv = (ImageView) view.findViewById(R.id.item_buyingshow_apply_support2_iv);

            holder.requirement_tv = (TextView) view.findViewById(R.id.item_buyingshow_apply_requirement_tvs);
            holder.lookvaluation_tv = (TextView) view.findViewById(R.id.item_buyingshow_apply_lookvaluation_tv);
            holder.submitreturngoods_tv = (TextView) view.findViewById(R.id.item_buyingshow_apply_submitreturngoods_tv);
            holder.modifyreturngoods_tv = (TextView) view.findViewById(R.id.item_buyingshow_apply_modifyreturngoods_tv);
            holder.more_tv = (TextView) view.findViewById(R.id.item_order_more_tv);
            holder.report_tv = (TextView) view.findViewById(R.id.item_buyingshow_apply_repport_tv);

            holder.submitevaluation_tv = (TextView) view.findViewById(R.id.item_buyingshow_apply_submitevaluation_tv);
            holder.resubmit_tv = (TextView) view.findViewById(R.id.item_buyingshow_apply_resubmit_tvsss);
            holder.returngoodsaddress_tv = (TextView) view.findViewById(R.id.item_buyingshow_apply_returngoodsaddress_tv);
            holder.cancal_tv = (TextView) view.findViewById(R.id.item_buyingshow_apply_cancal_tv);
            holder.cancalapply_tv = (TextView) view.findViewById(R.id.item_buyingshow_apply_cancalapply_tv);
            holder.delete_tv = (TextView) view.findViewById(R.id.item_buyingshow_apply_delete_tv);
            holder.th_tv = (TextView) view.findViewById(R.id.item_buyingshow_apply_returnth_tv);

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Listener and tag are set again on every bind because a recycled row still carries the
        // position of the row it showed before; onClickListener casts the tag back to int to find
        // the order.
        holder.more_tv.setOnClickListener(onClickListener);
        holder.more_tv.setTag(position);
        holder.cancal_tv.setOnClickListener(onClickListener);
        holder.cancal_tv.setTag(position);
        holder.delete_tv.setOnClickListener(onClickListener);
        holder.delete_tv.setTag(position);
        holder.submitevaluation_tv.setOnClickListener(onClickListener);
        holder.submitevaluation_tv.setTag(position);
        holder.lookvaluation_tv.setOnClickListener(onClickListener);
        holder.lookvaluation_tv.setTag(position);
        holder.submitreturngoods_tv.setOnClickListener(onClickListener);
        holder.submitreturngoods_tv.setTag(position);
        holder.modifyreturngoods_tv.setOnClickListener(onClickListener);
        holder.modifyreturngoods_tv.setTag(position);
        holder.report_tv.setOnClickListener(onClickListener);
        holder.report_tv.setTag(position);
        holder.resubmit_tv.setOnClickListener(onClickListener);
        holder.resubmit_tv.setTag(position);
        holder.returngoodsaddress_tv.setOnClickListener(onClickListener);
        holder.returngoodsaddress_tv.setTag(position);
        holder.requirement_tv.setOnClickListener(onClickListener);
        holder.requirement_tv.setTag(position);
        holder.await_ll.setOnClickListener(onClickListener);
        holder.await_ll.setTag(position);
        holder.th_tv.setOnClickListener(onClickListener);
        holder.th_tv.setTag(position);
        holder.cancalapply_tv.setOnClickListener(onClickListener);
        holder.cancalapply_tv.setTag(position);

        // Everything below reads the order through info, which belongs to this position only.
        info = list.get(position);

        //买家秀完成的  状态，退货原因隐藏
        if (deleState.equals("已完成的订单")) {
            holder.state_tv.setVisibility(View.GONE);
            holder.cause_tv.setVisibility(View.GONE);
        }
        //  是否买家秀  是否是儿童模特 订单类型
        holder.type_tvs.setText("");
        if (info.getIs_model() != null && info.getIs_model().equals("Y")) {
            holder.type_tv.setText("订单类型:  模特秀");
            if (info.getModel_type() != null && info.getModel_type().equals("Y")) {
                holder.type_tvs.setText("(儿童模特)");
            }
        } else {
            holder.type_tv.setText("订单类型:  买家秀");
        }
        holder.number_tv.setText("订单编号:  " + info.getSorder_num());
        // The status string is split on '|', so "A|B" shows state "A" with cause "(B)", while "A"
        // alone shows state "A" with an empty cause.
        if (info.getStatus_str() != null) {
            top = info.getStatus_str().split("\\|");
            holder.state_tv.setText(top[0]);
            if (top.length > 1) {
                holder.cause_tv.setText("(" + top[1] + ")");
            } else {
                holder.cause_tv.setText("");
            }
        } else {
            holder.state_tv.setText("");
            holder.cause_tv.setText("");
        }
        holder.time_tv.setText("下单时间:  " + info.getDcreate_time());
        // The return flag, like the flags below, is compared directly with a literal, so a value
        // other than "Y" shows "no".
        if (info.getIs_return().equals("Y")) {
            holder.returngoods_tv.setText("需要退货:  是");
        } else {
            holder.returngoods_tv.setText("需要退货:  否");
        }
        if (info.getSproduct_pic().indexOf("https") != -1) {     //判断图片url是否包含https
            // A URL that contains "https" is at least five characters long, so substring(0, 5)
            // cannot go out of range in this branch.
            Log.i("前5位", info.getSproduct_pic().substring(0, 5));
            if (info.getSproduct_pic().substring(0, 5).equals("https")) {   //判断是否是https开头
                Log.i("前5位有https的", info.getSproduct_name());
                info.getSproduct_pic().replace("https", "http");
                LoadImageUtils.loadImage(act, info.getSproduct_pic(), holder.order_iv);
            } else {
                Log.i("前5位没https的", info.getSproduct_name());
                LoadImageUtils.loadImage(act, "http:" + info.getSproduct_pic(), holder.order_iv);
            }
        } else if (info.getSproduct_pic().indexOf("https") == -1 && info.getSproduct_pic().indexOf("http") == -1) {
            LoadImageUtils.loadImage(act, "http:" + info.getSproduct_pic(), holder.order_iv);
        } else {
            LoadImageUtils.loadImage(act, info.getSproduct_pic(), holder.order_iv);
        }
        holder.title_tv.setText(info.getSproduct_name());
        holder.payment_tv.setText("¥" + info.getSpay_amount());
        holder.return_money_tv.setText("¥" + info.getSreturn_amount());

        //设置所有按钮隐藏
        holder.more_tv.setVisibility(View.GONE);
        holder.taobao_iv.setVisibility(View.GONE);
        holder.tianmao_iv.setVisibility(View.GONE);
        holder.jingdong_iv.setVisibility(View.GONE);
        holder.pingduoduo_iv.setVisibility(View.GONE);
        holder.requirement_tv.setVisibility(View.GONE);
        holder.submitevaluation_tv.setVisibility(View.GONE);
        holder.lookvaluation_tv.setVisibility(View.GONE);
        holder.submitreturngoods_tv.setVisibility(View.GONE);
        holder.modifyreturngoods_tv.setVisibility(View.GONE);
        holder.report_tv.setVisibility(View.GONE);
        holder.resubmit_tv.setVisibility(View.GONE);
        holder.returngoodsaddress_tv.setVisibility(View.GONE);
        holder.cancal_tv.setVisibility(View.GONE);
        holder.cancalapply_tv.setVisibility(View.GONE);
        holder.delete_tv.setVisibility(View.GONE);
        holder.th_tv.setVisibility(View.GONE);

        //订单所属平台
        switch (info.getSact_platform()) {
            case "淘宝":
                holder.taobao_iv.setVisibility(View.VISIBLE);
                break;
            case "天猫":
                holder.tianmao_iv.setVisibility(View.VISIBLE);
                break;
            case "京东":
                holder.jingdong_iv.setVisibility(View.VISIBLE);
                break;
            case "拼多多":
                holder.pingduoduo_iv.setVisibility(View.VISIBLE);
                break;
        }
        //视频、优惠券、花呗、信用卡标识
        if (info.getIs_video().equals("Y")) {
            holder.shipin_iv.setVisibility(View.VISIBLE);
        } else {
            holder.shipin_iv.setVisibility(View.GONE);
        }
        if (info.getIs_coupon().equals("否")) {
            holder.roll_iv.setVisibility(View.GONE);
        } else {
            holder.roll_iv.setVisibility(View.VISIBLE);
        }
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

        //投诉订单显示更多
        if (isTousu.equals("Y")) {
            if (info.getIstousu() != null && !info.getIstousu().equals("")) {
                if (info.getIstousu().equals("Y")) {
                    holder.more_tv.setVisibility(View.VISIBLE);
                } else {
                    holder.more_tv.setVisibility(View.GONE);
                }
            } else {
                holder.more_tv.setVisibility(View.GONE);
            }
        } else if (isTousu.equals("N")) {
            holder.more_tv.setVisibility(View.GONE);
        }

        //以下是显示按钮：
        if (isTousu.equals("N")) {  //1: Y投诉订单页面  2:N全部或部分买家秀订单页面
            if (info.getReport() != null && !info.getReport().equals("")) {
                if (info.getReport().equals("N")) {
                    holder.report_tv.setVisibility(View.VISIBLE);
                } else {
                    holder.report_tv.setVisibility(View.GONE);
                }
            } else {
                holder.report_tv.setVisibility(View.GONE);
            }
        } else {
            holder.report_tv.setVisibility(View.GONE);
        }

        // The order status code decides which buttons show; a code matching no case leaves only
        // what the checks above turned on.
        switch (info.getNstatus()) {
            //买家秀
            case "2001":   //显示取消
                holder.cancal_tv.setVisibility(View.VISIBLE);
                if (top.length > 1) {
                    if (top[1].equals("(48小时未核对)")) {
                    }
                }
                break;
            // For 2002 any non-empty report value shows the report button, so a row with report
            // "M" has it hidden by the check above and shown again here, and tapping it gives the
            // already-reported toast.
            case "2002":
                // 显示取消和操作要求
                holder.cancal_tv.setVisibility(View.VISIBLE);
                holder.requirement_tv.setVisibility(View.VISIBLE);
                if (info.getReport().equals("")) {
                    holder.report_tv.setVisibility(View.GONE);
                } else {
                    holder.report_tv.setVisibility(View.VISIBLE);
                }
                break;
            // 2003 shows cancel and then either submit or view evaluation, based on whether the
            // buyer's evaluation upload status is "N".
            case "2003":
                // 显示取消，未提交评价显示提交评价，否则显示查看评价
                holder.cancal_tv.setVisibility(View.VISIBLE);
                if (info.getDbuyer_evel_up_stataus().equals("N")) {
                    holder.submitevaluation_tv.setVisibility(View.VISIBLE);
                } else {
                    holder.lookvaluation_tv.setVisibility(View.VISIBLE);
                }
                break;
            case "2004":   //显示查看评价
                holder.lookvaluation_tv.setVisibility(View.VISIBLE);
                break;
            // 2005 shows the return address, then either the first submission of return proof or
            // the resubmit button, based on the return upload status.
            case "2005":
                //显示退货地址，未提交退货凭证显示提交，否则显示重新提交
                holder.returngoodsaddress_tv.setVisibility(View.VISIBLE);
                if (info.getDbuyer_return_up_stataus().equals("N")) {
                    holder.submitreturngoods_tv.setVisibility(View.VISIBLE);
                } else {
                    holder.resubmit_tv.setVisibility(View.VISIBLE);
                }
                break;
            case "2006":
                //显示退货地址、修改退货信息和查看退货信息
                holder.returngoodsaddress_tv.setVisibility(View.VISIBLE);
                holder.modifyreturngoods_tv.setVisibility(View.VISIBLE);
                holder.th_tv.setVisibility(View.VISIBLE);
                break;

            // 2101 only allows withdrawing the application, which reuses the plain cancel popup.
            case "2101":   //显示取消申请
                holder.cancalapply_tv.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
        return view;
    }

    /**
     * Caches the child views of one inflated row; it is stored in the row's tag so recycled rows
     * skip findViewById.
     */
    public class Holder {
        private TextView cause_tv, type_tv, number_tv, state_tv, time_tv, returngoods_tv, title_tv, payment_tv, return_money_tv, cancal_tv, cancalapply_tv, requirement_tv, submitevaluation_tv, lookvaluation_tv, submitreturngoods_tv, modifyreturngoods_tv, more_tv, report_tv, resubmit_tv, returngoodsaddress_tv, delete_tv, th_tv, type_tvs;
        private ImageView order_iv, taobao_iv, tianmao_iv, jingdong_iv, pingduoduo_iv, shipin_iv, phone_iv, computer_iv, roll_iv, straight_iv, search_iv, support1_iv, support2_iv;
        private LinearLayout top_ll, order_ll, bottom_ll, await_ll;
    }

    /**
     * 点击监听事件
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_order_more_tv:   //更多
                    // The row is saved in select_tag because the more popup's own buttons carry no
                    // tag.
                    select_tag = (int) v.getTag();
                    if (!list.get(select_tag).getIstousu().equals("") && list.get(select_tag).getIstousu().equals("Y")) {
                        tv_more_complaint.setVisibility(View.VISIBLE);
                    } else {
                        tv_more_complaint.setVisibility(View.GONE);
                    }
                    //设置提交评价的过期显示（一级）
                    if (deleState.equals("提交评价的订单")) {
                        if (!list.get(select_tag).getIseveltime().equals("") && list.get(select_tag).getIseveltime().equals("Y")) {
                            tv_more_time.setVisibility(View.VISIBLE);
                        } else {
                            tv_more_time.setVisibility(View.GONE);
                        }
                    }else{
                        tv_more_time.setVisibility(View.GONE);
                    }
                    showPopupWindow(v);
                    break;
                case R.id.item_hava_bought_order_ll:
                    break;
                case R.id.item_buyingshow_apply_cancal_tv:   //取消
                    // The status picks the dialog: 2001 uses the plain confirm popup, while 2002
                    // and 2003 use separate password popups whose field and tips are cleared each
                    // time they open; any other status opens nothing.
                    pkid = list.get((int) v.getTag()).getPkid();
                    String nstatus = list.get((int) v.getTag()).getNstatus();
                    Log.v("nstatus", nstatus + "***********");
                    switch (nstatus) {
                        case "2001":    //直接确认取消
                            popupWindowUtil.OpenNewPopWindow(pw_cancel, v);
                            break;
                        case "2002":    //输入密码后取消
                            popupWindowUtil.OpenNewPopWindow(pw_cancel_winalottery, v);
                            tv_pw_cancel_winalottery_pwd.setText("");
                            tv_pw_cancel_winalottery_tips.setText("");
                            break;
                        case "2003":    //输入密码后取消
                            popupWindowUtil.OpenNewPopWindow(pw_cancel_evaluate, v);
                            tv_pw_cancel_evaluate_pwd.setText("");
                            tv_pw_cancel_evaluate_tips.setText("");
                            break;
                    }
                    break;
                case R.id.item_buyingshow_apply_cancalapply_tv:   //取消申请
                    pkid = list.get((int) v.getTag()).getPkid();
                    // Uses the same popup as status 2001, so confirming starts cancelOrderRunnable
                    // for this pkid.
                    popupWindowUtil.OpenNewPopWindow(pw_cancel, v);
                    break;
                case R.id.item_buyingshow_apply_delete_tv:   //删除
                    // The popup's confirm button starts deleteOrderRunnable, which deletes
                    // whatever pkid holds at that moment.
                    pkid = list.get((int) v.getTag()).getPkid();
                    Log.v("pkid", pkid + "***********");
                    popupWindowUtil.OpenNewPopWindow(pw_delete, v);
                    break;
                case R.id.item_buyingshow_apply_requirement_tvs:   //操作要求
                    // Only the order id is passed; the opened activity loads the requirements
                    // itself.
                    pkid = list.get((int) v.getTag()).getPkid();
                    Intent intent2 = new Intent(act, MaijiaxiuOperationRequirementsActivity.class);
                    intent2.putExtra("id", pkid);
                    act.startActivity(intent2);
                    break;
                case R.id.item_buyingshow_apply_submitevaluation_tv:   //提交评价
                    // Three paths lead to the submit screen: an order without the model flag opens
                    // it directly; an adult model order first shows a fixed notice with
                    // confirm_type 4; a child model order first fetches the notice text on a
                    // thread, and the handler then shows it with confirm_type 4. In the two notice
                    // paths pwOnclick opens the activity when the notice is closed, using the
                    // fields stored here.
                    pkid = list.get((int) v.getTag()).getPkid();
                    is_video = list.get((int) v.getTag()).getIs_video();
                    is_Mote = list.get((int) v.getTag()).getIs_model();
                    is_ChildMote = list.get((int) v.getTag()).getModel_type();
                    is_up_pic = list.get((int) v.getTag()).getIs_up_pic();
                    if (is_Mote.equals("Y")) {
                        if (is_ChildMote.equals("Y")) {    //儿童模特 需要获取系统参数中的提示内容
                            // The notice text comes from the server, so the popup appears only
                            // after the thread posts GET_SYSTEMPARAMETER_SUCCESS.
                            new Thread(getSystemParameterRunnable).start();
                        } else  {    //模特秀 显示提示框
                            confirm_type = 4;
                            success_content.setText("该活动为模特秀活动，需本人出镜穿着或者手持佩戴商品。\n提交照片视频也请保护好个人隐私！");
                            success_content.setTextColor(act.getResources().getColor(R.color.common_three));
                            pw_success.showAtLocation(v_success, Gravity.CENTER, -1, -1);
                        }
                    } else {
                        Intent intent = new Intent(act, MaijiaxiuSubmitEvaluationActivityS.class);
                        intent.putExtra("id", pkid);
                        intent.putExtra("is_video", is_video);
                        intent.putExtra("is_up_pic", is_up_pic);
                        act.startActivity(intent);
                    }
                    break;
                case R.id.item_buyingshow_apply_lookvaluation_tv:   //查看评价
                    pkid = list.get((int) v.getTag()).getPkid();
                    // The evaluation upload status goes along as "type", together with the video,
                    // model and picture flags, so the view screen knows what to show.
                    String type = list.get((int) v.getTag()).getDbuyer_evel_up_stataus();
                    is_Mote = list.get((int) v.getTag()).getIs_model();
                    is_up_pic = list.get((int) v.getTag()).getIs_up_pic();
                    Intent intent3 = new Intent(act, MaijiaxiuCheckEvaluationActivity.class);
                    intent3.putExtra("id", pkid);
                    intent3.putExtra("type", type);
                    intent3.putExtra("is_video", list.get((int) v.getTag()).getIs_video());
                    intent3.putExtra("is_Mote", is_Mote);
                    intent3.putExtra("is_up_pic", is_up_pic);
                    act.startActivity(intent3);
                    break;
                case R.id.item_buyingshow_apply_submitreturngoods_tv:   //提交退货凭证
                    // The three return screens below open the same activity and differ only in the
                    // int extra "type": 1 submits, 2 resubmits and 3 modifies; the notice path
                    // with confirm_type 5 also uses 2.
                    pkid = list.get((int) v.getTag()).getPkid();
                    Intent intent4 = new Intent(act, MaijiaxiuSubmitToReturnActivity.class);
                    intent4.putExtra("id", pkid);
                    intent4.putExtra("type", 1);
                    act.startActivity(intent4);
                    break;

                case R.id.item_buyingshow_apply_resubmit_tvsss:
                    pkid = list.get((int) v.getTag()).getPkid();
                    Intent intent6 = new Intent(act, MaijiaxiuSubmitToReturnActivity.class);
                    intent6.putExtra("id", pkid);
                    intent6.putExtra("type", 2);
                    act.startActivity(intent6);
                    break;

                case R.id.item_buyingshow_apply_modifyreturngoods_tv:   // 修改退货信息Button
                    pkid = list.get((int) v.getTag()).getPkid();
                    Intent intent7 = new Intent(act, MaijiaxiuSubmitToReturnActivity.class);
                    intent7.putExtra("id", pkid);
                    intent7.putExtra("type", 3);
                    act.startActivity(intent7);
                    break;
                case R.id.item_buyingshow_apply_returngoodsaddress_tv:   // 退货地址
                    pkid = list.get((int) v.getTag()).getPkid();
                    Intent intent8 = new Intent(act, MaijiaxiuReturnAddressActivity.class);
                    intent8.putExtra("id", pkid);
                    act.startActivity(intent8);
                    break;
                case R.id.item_buyingshow_apply_returnth_tv:   // 查看退货信息
                    // Opens the read-only return information screen for this order.
                    pkid = list.get((int) v.getTag()).getPkid();
                    Intent intent9 = new Intent(act, BuyingShowReturngoodInfoActivitys.class);
                    intent9.putExtra("id", pkid);
                    act.startActivity(intent9);
                    break;
                case R.id.item_hava_bought_order_await_ll:
                    break;

                case R.id.item_buyingshow_apply_repport_tv:   //举报
                    // Report target and payment flags are read from the row; the switch on report
                    // then either opens the report screen or shows a toast.
                    id = list.get((int) v.getTag()).getNshow_id();
                    is_coupon = list.get((int) v.getTag()).getIs_coupon();
                    report = list.get((int) v.getTag()).getReport();
                    is_pay_hb = list.get((int) v.getTag()).getIs_pay_hb();
                    is_pay_card = list.get((int) v.getTag()).getIs_pay_card();
                    // For report "N" the extra "type" is chosen as follows. Coupon "否" picks the
                    // card-or-Huabei type when either pay flag is "Y", else the plain type. Java
                    // reads the second test as (coupon "是" and Huabei "Y") or card "Y", so coupon
                    // "是" with card "Y" picks the combined type. Coupon "是" with both flags not
                    // "Y" picks the coupon type. A coupon value other than "是" or "否" with Huabei
                    // "Y" reaches the last branch. Report values other than N, M or F do nothing.
                    switch (report) {
                        case "N":   //未举报
                            if (is_coupon.equals("否")) {   //卷   假
                                if (is_pay_hb.equals("Y") || is_pay_card.equals("Y")) {   //花呗  信用卡   真
                                    Intent intentrs8 = new Intent(act, MaijiaxiuCommodityReportActivity.class);
                                    intentrs8.putExtra("id", id);
                                    intentrs8.putExtra("type", "买家秀订单列表花呗或者信用卡");
                                    act.startActivity(intentrs8);
                                } else {    //花呗  信用卡   假
                                    Intent intentrs8 = new Intent(act, MaijiaxiuCommodityReportActivity.class);
                                    intentrs8.putExtra("id", id);
                                    intentrs8.putExtra("type", "买家秀订单列表");
                                    act.startActivity(intentrs8);
                                }
                            } else if (is_coupon.equals("是") && is_pay_hb.equals("Y") || is_pay_card.equals("Y")) {    //卷真且花呗，或信用卡
                                Intent intentrs8 = new Intent(act, MaijiaxiuCommodityReportActivity.class);
                                intentrs8.putExtra("id", id);
                                intentrs8.putExtra("type", "买家秀订单列表花呗或者信用卡和优惠券");
                                act.startActivity(intentrs8);
                            } else if (!is_pay_hb.equals("Y") && !is_pay_card.equals("Y")) {    //花呗  信用卡   假
                                Intent intentrs8 = new Intent(act, MaijiaxiuCommodityReportActivity.class);
                                intentrs8.putExtra("id", id);
                                intentrs8.putExtra("type", "买家秀订单列表优惠券");
                                act.startActivity(intentrs8);
                            } else {
                                Intent intentrs8 = new Intent(act, MaijiaxiuCommodityReportActivity.class);
                                intentrs8.putExtra("id", id);
                                intentrs8.putExtra("type", "买家秀订单列表花呗或者信用卡");
                                act.startActivity(intentrs8);
                            }
                            break;
                        case "M":   //自己
                            ToastUtil.showToast(act, "您已举报，等待客服验证中！");
                            break;
                        case "F":   //其他会员
                            ToastUtil.showToast(act, "该产品已有会员进行举报，等待客服验证中！");
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * 更多弹窗
     */
    private void showPopupWindow(View view) {
        // 获取控件在屏幕的位置
        int[] location = PopupWindowUtil.calculatePopWindowPos(view, v_more);
        // The position moves 80 px left and 20 px down, so a computed (300, 500) shows the popup
        // at (220, 520).
        location[0] = location[0] - 80;
        location[1] = location[1] + 20;
        if (location[2] == 0) {
            iv_more_triangle.setVisibility(View.GONE);
            iv_more_triangle1.setVisibility(View.VISIBLE);
        } else {
            iv_more_triangle.setVisibility(View.VISIBLE);
            iv_more_triangle1.setVisibility(View.GONE);
        }
        pw_more.showAtLocation(view, Gravity.TOP | Gravity.START, location[0], location[1]);
    }

    /**
     * Builds the more popup once; its four entries share moreOnclickListener, and the flag entry
     * is hidden here and never shown again.
     */
    private void initMore() {
        //加载需要显示的布局
        v_more = act.getLayoutInflater().inflate(R.layout.pw_more, null, false);
        //新建一个PopWindow  宽高自适应
        pw_more = new PopupWindow(v_more, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes key events and is closed by the back key.
        pw_more.setFocusable(true);
        pw_more.setOutsideTouchable(false);
        iv_more_triangle = (ImageView) v_more.findViewById(R.id.pw_more_triangle_iv);
        iv_more_triangle1 = (ImageView) v_more.findViewById(R.id.pw_more_triangle1_iv);
        tv_more_complaint = (TextView) v_more.findViewById(R.id.pw_more_complaint_tv);
        tv_more_complaint.setOnClickListener(moreOnclickListener);
        tv_more_flag = (TextView) v_more.findViewById(R.id.pw_more_flag_tv);
        tv_more_time = (TextView) v_more.findViewById(R.id.pw_more_time_tv);
        tv_more_flag.setVisibility(View.GONE);
        tv_more_flag.setOnClickListener(moreOnclickListener);
        tv_more_jubao = (TextView) v_more.findViewById(R.id.pw_more_jubao_tv);
        tv_more_jubao.setOnClickListener(moreOnclickListener);
        tv_more_time.setOnClickListener(moreOnclickListener);
        // 设置空背景
        pw_more.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Handles the more popup's entries for the row in select_tag; each entry first dismisses the
     * popup.
     */
    private View.OnClickListener moreOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            switch (v.getId()) {
                case R.id.pw_more_time_tv:  //延长评价
                    popupWindowUtil.DismissPopWindow(pw_more);
                    // pkid and orderid both take the order's pkid, and yanchangRunnable sends
                    // pkid.
                    pkid = list.get(select_tag).getPkid();
                    orderid = list.get(select_tag).getPkid();
                    Log.i("pkid", pkid);
                    Log.i("orderid", orderid);
                    new Thread(yanchangRunnable).start();
                    break;
                case R.id.pw_more_complaint_tv:  //查看申诉
                    popupWindowUtil.DismissPopWindow(pw_more);
                    pkid = list.get(select_tag).getPkid();
                    orderid = list.get(select_tag).getPkid();
                    Intent in = new Intent(act, MaijiaxiuComplaintMerchantActivity.class);
                    in.putExtra("pkid", pkid);
                    in.putExtra("orderid", orderid);
                    // again_complaint false tells the complaint screen that this is a view of an
                    // existing complaint, not a new one.
                    in.putExtra("again_complaint", false);
                    act.startActivity(in);
                    Log.i("pkid", pkid);
                    Log.i("orderid", orderid);
                    break;
                case R.id.pw_more_jubao_tv:  //举报
                    popupWindowUtil.DismissPopWindow(pw_more);
                    // Same report decision as the row's report button, but the row comes from
                    // select_tag instead of a view tag.
                    id = list.get(select_tag).getNshow_id();
                    is_coupon = list.get(select_tag).getIs_coupon();
                    report = list.get(select_tag).getReport();
                    is_pay_hb = list.get(select_tag).getIs_pay_hb();
                    is_pay_card = list.get(select_tag).getIs_pay_card();
                    switch (report) {
                        case "N":   //未举报
                            if (is_coupon.equals("否")) {   //卷   假
                                if (is_pay_hb.equals("Y") || is_pay_card.equals("Y")) {   //花呗  信用卡   真
                                    Intent intentrs8 = new Intent(act, MaijiaxiuCommodityReportActivity.class);
                                    intentrs8.putExtra("id", id);
                                    intentrs8.putExtra("type", "买家秀订单列表花呗或者信用卡");
                                    act.startActivity(intentrs8);
                                } else {    //花呗  信用卡   假
                                    Intent intentrs8 = new Intent(act, MaijiaxiuCommodityReportActivity.class);
                                    intentrs8.putExtra("id", id);
                                    intentrs8.putExtra("type", "买家秀订单列表");
                                    act.startActivity(intentrs8);
                                }
                            } else if (is_coupon.equals("是") && is_pay_hb.equals("Y") || is_pay_card.equals("Y")) {    //卷真且花呗，或信用卡
                                Intent intentrs8 = new Intent(act, MaijiaxiuCommodityReportActivity.class);
                                intentrs8.putExtra("id", id);
                                intentrs8.putExtra("type", "买家秀订单列表花呗或者信用卡和优惠券");
                                act.startActivity(intentrs8);
                            } else if (!is_pay_hb.equals("Y") && !is_pay_card.equals("Y")) {    //花呗  信用卡   假
                                Intent intentrs8 = new Intent(act, MaijiaxiuCommodityReportActivity.class);
                                intentrs8.putExtra("id", id);
                                intentrs8.putExtra("type", "买家秀订单列表优惠券");
                                act.startActivity(intentrs8);
                            } else {
                                Intent intentrs8 = new Intent(act, MaijiaxiuCommodityReportActivity.class);
                                intentrs8.putExtra("id", id);
                                intentrs8.putExtra("type", "买家秀订单列表花呗或者信用卡");
                                act.startActivity(intentrs8);
                            }
                            break;
                        case "M":   //自己
                            ToastUtil.showToast(act, "您已举报，等待客服验证中！");
                            break;
                        case "F":   //其他会员
                            ToastUtil.showToast(act, "该产品已有会员进行举报，等待客服验证中！");
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Builds the shared notice popup used both for server messages and for the model-show notices;
     * its one button is handled in pwOnclick, which uses confirm_type to decide what follows.
     */
    private void initPwSuccess() {
        v_success = act.getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_success = new PopupWindow(v_success, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pw_success.setFocusable(true);
        pw_success.setOutsideTouchable(false);
        // 设置空背景
        pw_success.setBackgroundDrawable(new BitmapDrawable());
        success_content = (TextView) v_success.findViewById(R.id.pw_iknow_content_tv);
        success_ok = (TextView) v_success.findViewById(R.id.pw_iknow_tv);
        success_ok.setOnClickListener(pwOnclick);
    }

    /**
     * 弹窗：
     * 模板：
     * 订单取消
     */
    private void initPwCancel() {
        // Plain confirm popup shared by status 2001 cancel and by cancelling an application; its
        // buttons go to pwcancelOnclick.
        v_cancel = act.getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_cancel = new PopupWindow(v_cancel, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pw_cancel.setFocusable(true);
        pw_cancel.setOutsideTouchable(false);
        // 设置空背景
        pw_cancel.setBackgroundDrawable(new BitmapDrawable());
        tv_pw_cancel_content = (TextView) v_cancel.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        tv_pw_cancel_content.setText("您确定要取消申请吗? \n取消后订单将关闭,请谨慎操作。");
        tv_pw_cancel_cancel = (TextView) v_cancel.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        tv_pw_cancel_confirm = (TextView) v_cancel.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        tv_pw_cancel_cancel.setOnClickListener(pwcancelOnclick);
        tv_pw_cancel_confirm.setOnClickListener(pwcancelOnclick);
    }

    /**
     * Password popup for cancelling status 2002 orders; it is inflated from the same layout as the
     * 2003 popup but is a separate instance, so the two keep their own input and tips text.
     */
    private void initPwWinalotteryCancel() {
        v_cancel_winalottery = act.getLayoutInflater().inflate(R.layout.pw_pwd, null, false);
        pw_cancel_winalottery = new PopupWindow(v_cancel_winalottery, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pw_cancel_winalottery.setFocusable(true);
        pw_cancel_winalottery.setOutsideTouchable(false);
        // 设置空背景
        pw_cancel_winalottery.setBackgroundDrawable(new BitmapDrawable());
        tv_pw_cancel_winalottery_content = (TextView) v_cancel_winalottery.findViewById(R.id.pw_check_tv);
        tv_pw_cancel_winalottery_tips = (TextView) v_cancel_winalottery.findViewById(R.id.pw_tips_tv);
        tv_pw_cancel_winalottery_content.setText("您确定要取消此订单吗? \n取消后订单将关闭,若在商城已付款也不返回资金。");
        tv_pw_cancel_winalottery_pwd = (ClearEditText) v_cancel_winalottery.findViewById(R.id.pw_ppwd_et);
        tv_pw_cancel_winalottery_cancel = (TextView) v_cancel_winalottery.findViewById(R.id.pw_ppwd_cancel_tv);
        tv_pw_cancel_winalottery_confirm = (TextView) v_cancel_winalottery.findViewById(R.id.pw_ppwd_confirm_tv);
        tv_pw_cancel_winalottery_cancel.setOnClickListener(pwcancelwinalotteryOnclick);
        tv_pw_cancel_winalottery_confirm.setOnClickListener(pwcancelwinalotteryOnclick);
    }

    /**
     * Password popup for cancelling status 2003 orders; its buttons go to pwcancelevaluateOnclick.
     */
    private void initPwEvaluateCancel() {
        v_cancel_evaluate = act.getLayoutInflater().inflate(R.layout.pw_pwd, null, false);
        pw_cancel_evaluate = new PopupWindow(v_cancel_evaluate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pw_cancel_evaluate.setFocusable(true);
        pw_cancel_evaluate.setOutsideTouchable(false);
        // 设置空背景
        pw_cancel_evaluate.setBackgroundDrawable(new BitmapDrawable());
        tv_pw_cancel_evaluate_content = (TextView) v_cancel_evaluate.findViewById(R.id.pw_check_tv);
        tv_pw_cancel_evaluate_tips = (TextView) v_cancel_evaluate.findViewById(R.id.pw_tips_tv);
        tv_pw_cancel_evaluate_content.setText("您确定要取消此订单吗? \n取消后订单将关闭,若在商城已付款也不返回资金。");
        tv_pw_cancel_evaluate_pwd = (ClearEditText) v_cancel_evaluate.findViewById(R.id.pw_ppwd_et);
        tv_pw_cancel_evaluate_cancel = (TextView) v_cancel_evaluate.findViewById(R.id.pw_ppwd_cancel_tv);
        tv_pw_cancel_evaluate_confirm = (TextView) v_cancel_evaluate.findViewById(R.id.pw_ppwd_confirm_tv);
        tv_pw_cancel_evaluate_cancel.setOnClickListener(pwcancelevaluateOnclick);
        tv_pw_cancel_evaluate_confirm.setOnClickListener(pwcancelevaluateOnclick);
    }

    /**
     * Confirm refuses an empty password with a toast and otherwise starts the request with the
     * popup still open; the handler closes it on success or writes the failure text into its tips
     * line so the user can try again.
     */
    View.OnClickListener pwcancelwinalotteryOnclick = new View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            switch (v.getId()) {
                case R.id.pw_ppwd_cancel_tv:   //取消
                    popupWindowUtil.DismissPopWindow(pw_cancel_winalottery);
                    break;
                case R.id.pw_ppwd_confirm_tv:    //确认
                    winalottery_pwd = tv_pw_cancel_winalottery_pwd.getText().toString();
                    if (winalottery_pwd.equals("")) {
                        ToastUtil.showToast(act, "密码不能为空");
                    } else {
                        new Thread(BuyingShowWinalotterycancelOrderRunnable).start();
                    }
                    break;
            }
        }
    };

    /**
     * Same flow as the password popup above, but for status 2003 orders, using evaluate_pwd and
     * the evaluation cancel runnable.
     */
    View.OnClickListener pwcancelevaluateOnclick = new View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            switch (v.getId()) {
                case R.id.pw_ppwd_cancel_tv:   //取消
                    popupWindowUtil.DismissPopWindow(pw_cancel_evaluate);
                    break;
                case R.id.pw_ppwd_confirm_tv:    //确认
                    evaluate_pwd = tv_pw_cancel_evaluate_pwd.getText().toString();
                    if (evaluate_pwd.equals("")) {
                        ToastUtil.showToast(act, "密码不能为空");
                    } else {
                        new Thread(BuyingShowEvaluatecancelOrderRunnable).start();
                    }
                    break;
            }
        }
    };

    /**
     * 功能描述：删除
     */
    private void initPwDelete() {
        // Confirm popup for deleting an order; its buttons go to pwdeleteOnclick, which runs
        // deleteOrderRunnable with the current pkid.
        v_delete = act.getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_delete = new PopupWindow(v_delete, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pw_delete.setFocusable(true);
        pw_delete.setOutsideTouchable(false);
        // 设置空背景
        pw_delete.setBackgroundDrawable(new BitmapDrawable());
        tv_pw_delete_content = (TextView) v_delete.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        tv_pw_delete_content.setText("您确定要删除此订单吗? \n删除后不可恢复,请谨慎操作。");
        tv_pw_delete_cancel = (TextView) v_delete.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        tv_pw_delete_confirm = (TextView) v_delete.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        tv_pw_delete_cancel.setOnClickListener(pwdeleteOnclick);
        tv_pw_delete_confirm.setOnClickListener(pwdeleteOnclick);
    }

    /**
     * 功能描述：核对
     */
    private void initPwCheck() {
        // Check popup with a text field; in pwOnclick its cancel button dismisses it and its
        // confirm case does nothing.
        v_check = act.getLayoutInflater().inflate(R.layout.pw_check, null, false);
        pw_check = new PopupWindow(v_check, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pw_check.setFocusable(true);
        pw_check.setOutsideTouchable(false);
        // 设置空背景
        pw_check.setBackgroundDrawable(new BitmapDrawable());
        pw_check_et = (ClearEditText) v_check.findViewById(R.id.pw_check_et);
        tv_pw_ckeck_cancel = (TextView) v_check.findViewById(R.id.pw_check_cancel_tv);
        tv_pw_check_confirm = (TextView) v_check.findViewById(R.id.pw_check_confirm_tv);
        tv_pw_ckeck_cancel.setOnClickListener(pwOnclick);
        tv_pw_check_confirm.setOnClickListener(pwOnclick);
    }

    /**
     * 功能描述：更新弹窗
     */
    private void initPwUpdate() {
        // Update popup; its submit button dismisses it and shows dialog1, and its close icon only
        // dismisses it.
        v_update = act.getLayoutInflater().inflate(R.layout.pw_tb_update, null, false);
        pw_update = new PopupWindow(v_update, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pw_update.setFocusable(true);
        pw_update.setOutsideTouchable(false);
        // 设置空背景
        pw_update.setBackgroundDrawable(new BitmapDrawable());
        update_tv = (TextView) v_update.findViewById(R.id.pw_tv_update_tv);
        update_submit_tv = (TextView) v_update.findViewById(R.id.pw_tv_update_submit_tv);
        update_close_iv = (ImageView) v_update.findViewById(R.id.pw_tv_update_close_iv);
        update_submit_tv.setOnClickListener(pwOnclick);
        update_close_iv.setOnClickListener(pwOnclick);
    }

    // 弹窗 按钮  pwOnclick
    View.OnClickListener pwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            switch (v.getId()) {
                // 提示成功  iknow
                case R.id.pw_iknow_tv:
                    // The notice is dismissed first; then confirm_type 4 opens the evaluation
                    // submit screen with the stored pkid, video and picture flags, confirm_type 5
                    // opens the return resubmit screen, and any other value just closes it.
                    popupWindowUtil.DismissPopWindow(pw_success);
                    switch (confirm_type) {
                        case 4:
                            Intent intent = new Intent(act, MaijiaxiuSubmitEvaluationActivityS.class);
                            intent.putExtra("id", pkid);
                            intent.putExtra("is_video", is_video);
                            intent.putExtra("is_up_pic", is_up_pic);
                            act.startActivity(intent);
                            break;
                        case 5:
                            Intent intent5 = new Intent(act, MaijiaxiuSubmitToReturnActivity.class);
                            intent5.putExtra("id", pkid);
                            intent5.putExtra("type", 2);
                            act.startActivity(intent5);
                            break;
                    }
                    break;
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    popupWindowUtil.DismissPopWindow(pw_confirm);
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:   //cancel_confirm
                    popupWindowUtil.DismissPopWindow(pw_confirm);
                    switch (confirm_type) {
                        case 2:
                        case 3:
                            new Thread(deleteOrderRunnable).start();
                            break;
                    }
                    break;

                case R.id.pw_order_cancel_rg_cancel_tv:  // 原因反馈
                    popupWindowUtil.DismissPopWindow(pw_cancel);
                    break;
                case R.id.pw_order_cancel_rg_confirm_tv:   //确认取消订单
                    // The request thread starts before the cancel popup closes and the loading
                    // popup opens; the handler dismisses pw_load when the result arrives.
                    new Thread(cancelOrderRunnable).start();
                    popupWindowUtil.DismissPopWindow(pw_cancel);
                    popupWindowUtil.OpenNewPopWindow(pw_load, v);
                    break;
                case R.id.pw_check_cancel_tv:
                    Log.i("123", "123");
                    popupWindowUtil.DismissPopWindow(pw_check);
                    break;
                case R.id.pw_check_confirm_tv:
                    break;
                case R.id.pw_tv_update_submit_tv:
                    pw_update.dismiss();
                    dialog1.show(act.getFragmentManager(), "dialog1");
                    break;
                case R.id.pw_tv_update_close_iv:
                    pw_update.dismiss();
                    break;
            }
        }
    };

    /**
     * Runs on the looper of the thread that built the adapter and turns the worker threads' codes
     * into UI changes; the texts it shows are the fields the runnables wrote before posting.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Any exception while updating views is logged and swallowed, so one bad message does
            // not stop the handler.
            try {
                switch (message.what) {
                    case CANCEL_ORDER_SUCCESS:      // 取消订单成功，请稍候查看订单
                        popupWindowUtil.DismissPopWindow(pw_load);
                        ToastUtil.showToast(act, "取消订单成功!");
                        // 111 tells the activity's handler that an order changed; what it does
                        // with that is up to the activity.
                        mHandler.sendEmptyMessage(111);
                        break;
                    case CANCEL_ORDER_FAILD:       // 失败信息显示
                        popupWindowUtil.DismissPopWindow(pw_load);
                        // Shows the server's reply text, or whatever cancel_msg last held if the
                        // request threw.
                        success_content.setText(cancel_msg);
                        pw_success.showAtLocation(v_success, Gravity.CENTER, -1, -1);     //显示提示弹窗
                        break;
                    case REMINDER_CHECKED_SUCCESS:      //提醒商家核对成功
                        popupWindowUtil.DismissPopWindow(pw_load);
                        success_content.setText("提醒商家核对订单成功!");
                        pw_success.showAtLocation(v_success, Gravity.CENTER, -1, -1);     //显示提示弹窗
                        mHandler.sendEmptyMessage(111);
                        break;
                    case REMINDER_CHECKED_FAILD:       // 失败信息显示
                        popupWindowUtil.DismissPopWindow(pw_load);
                        success_content.setText(remindercheck_msg);
                        pw_success.showAtLocation(v_success, Gravity.CENTER, -1, -1);     //显示提示弹窗
                        break;
                    case DELETE_ORDER_SUCCESS:      //删除订单成功，请稍候查看订单
                        ToastUtil.showToast(act, "删除订单成功!");
                        mHandler.sendEmptyMessage(111);
                        break;
                    case DELETE__ORDER_FAILD:       // 失败信息显示
                        ToastUtil.showToast(act, confirmDelete_msg);
                        break;
                    case CHECK_MANAGER_SUCCESS:      //核对成功！
                        popupWindowUtil.DismissPopWindow(pw_load);
                        success_content.setText("核对成功!");
                        pw_success.showAtLocation(v_success, Gravity.CENTER, -1, -1);     //显示提示弹窗
                        mHandler.sendEmptyMessage(111);
                        break;
                    case CHECK_MANAGER_FAILD:       // 失败信息显示
                        popupWindowUtil.DismissPopWindow(pw_load);
                        success_content.setText(checkManager_msg);
                        pw_success.showAtLocation(v_success, Gravity.CENTER, -1, -1);     //显示提示弹窗
                        break;
                    case CONFIRM_RIGHTS_SUCCESS:      //确认维权成功！
                        ToastUtil.showToast(act, "确认维权成功!");
                        mHandler.sendEmptyMessage(111);
                        break;
                    case CONFIRM_RIGHTS_FAILD:       // 失败信息显示
                        ToastUtil.showToast(act, confirmRights_msg);
                        break;
                    case REFUSE_RIGHTS_SUCCESS:      //拒绝维权成功！
                        ToastUtil.showToast(act, "拒绝维权成功!");
                        mHandler.sendEmptyMessage(111);
                        break;
                    case REFUSE_RIGHTS_FAILD:       // 失败信息显示
                        ToastUtil.showToast(act, refuseRights_msg);
                        break;
                    case COMPLETE_OPERATION_SUCCESS:
                        ToastUtil.showToast(act, "提交淘宝订单号成功!");
                        mHandler.sendEmptyMessage(111);
                        dialog1.dismiss();
                        break;
                    case COMPLETE_OPERATION_FALL:
                        // A failed completeOperation result with success flag "O" gets the notice
                        // popup; any other failure result gets a toast. Both paths then dismiss
                        // dialog1.
                        if (ompleteOperation_msg.getSuccess().equals("O")) {
                            success_content.setText(ompleteOperation_msg.getMsg());
                            pw_success.showAtLocation(v_success, Gravity.CENTER, -1, -1);     //显示提示弹窗
                        } else {
                            ToastUtil.showToast(act, ompleteOperation_msg.getMsg());
                        }
                        dialog1.dismiss();
                        break;
                    case CANCEL_WINALOTTERY_ORDER_SUCCESS:      // 取消订单成功，请稍候查看订单
                        popupWindowUtil.DismissPopWindow(pw_load);
                        // On success the password popup is closed and its tips and password
                        // cleared, so the next cancel starts empty.
                        popupWindowUtil.DismissPopWindow(pw_cancel_winalottery);
                        tv_pw_cancel_winalottery_tips.setText("");
                        tv_pw_cancel_winalottery_pwd.setText("");
                        ToastUtil.showToast(act, "取消订单成功!");
                        mHandler.sendEmptyMessage(111);
                        break;
                    case CANCEL_WINALOTTERY_ORDER_FAILD:       // 失败信息显示
                        popupWindowUtil.DismissPopWindow(pw_load);
                        // The failure text goes into the still-open password popup instead of a
                        // toast.
                        tv_pw_cancel_winalottery_tips.setText(cancel_msg);
                        break;
                    case CANCEL_EVALUATE_ORDER_SUCCESS:      // 提交评价订单取消订单成功，请稍候查看订单
                        popupWindowUtil.DismissPopWindow(pw_load);
                        popupWindowUtil.DismissPopWindow(pw_cancel_evaluate);
                        tv_pw_cancel_evaluate_tips.setText("");
                        tv_pw_cancel_evaluate_pwd.setText("");
                        ToastUtil.showToast(act, "取消订单成功!");
                        mHandler.sendEmptyMessage(111);
                        break;
                    case CANCEL_EVALUATE_ORDER_FAILD:       // 提交评价订单失败信息显示
                        popupWindowUtil.DismissPopWindow(pw_load);
                        tv_pw_cancel_evaluate_tips.setText(cancel_msg);
                        break;
                    case GET_SYSTEMPARAMETER_SUCCESS:       // 儿童模特秀提示弹窗
                        // Sets confirm_type 4 so that closing this notice opens the evaluation
                        // screen with the fields saved by the click.
                        confirm_type = 4;
                        success_content.setText(childMsg);
                        success_content.setTextColor(act.getResources().getColor(R.color.common_three));
                        pw_success.showAtLocation(v_success, Gravity.CENTER, -1, -1);     //显示提示弹窗
                        break;
                    case GET_SYSTEMPARAMETER_FAILD:
                        ToastUtil.showToast(act, "获取参数失败");
                        break;
                    case YANCHANG_SUCCESS:
                        ToastUtil.showToast(act, "操作成功");
                        mHandler.sendEmptyMessage(111);
                        break;
                    case YANCHANG_FAILD:       // 失败信息显示
                        ToastUtil.showToast(act, yanchang_msg);
                        break;
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:       // 网络不可用
                        // Offline: the loading popup is dismissed if one was showing and a network
                        // toast is shown.
                        popupWindowUtil.DismissPopWindow(pw_load);
                        ToastUtil.showToast(act, "网络不可用，请检查网络");
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    // 取消订单弹窗按钮
    View.OnClickListener pwcancelOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    popupWindowUtil.DismissPopWindow(pw_cancel);
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:   //确认取消订单
                    new Thread(cancelOrderRunnable).start();
                    popupWindowUtil.DismissPopWindow(pw_cancel);
                    break;
            }
        }
    };

    // 删除订单弹窗按钮
    View.OnClickListener pwdeleteOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    popupWindowUtil.DismissPopWindow(pw_delete);
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:   //确认删除订单
                    new Thread(deleteOrderRunnable).start();
                    popupWindowUtil.DismissPopWindow(pw_delete);
                    break;
            }
        }
    };

    /**
     * Runnable  取消订单事件
     */
    Runnable cancelOrderRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // When offline this sends what=100, which the handler shows as a network notice.
                // Otherwise only the reply "Y" counts as success. Any other reply, null included,
                // is a failure, and the reply text becomes the message shown.
                if (!NetWorkHelper.isNetworkAvailable(act)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    cancel_msg = myData.BuyingShowcancelOrder(pkid);
                    if (cancel_msg != null && cancel_msg.equals("Y")) {
                        handler.sendEmptyMessage(CANCEL_ORDER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CANCEL_ORDER_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("取消订单", e.toString());
                handler.sendEmptyMessage(CANCEL_ORDER_FAILD);
            }
        }
    };

    /**
     * Runnable  延长评价事件
     */
    Runnable yanchangRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(act)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    yanchang_msg = myData.yanchang(pkid);
                    if (yanchang_msg != null && yanchang_msg.equals("Y")) {
                        handler.sendEmptyMessage(YANCHANG_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(YANCHANG_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("延长评价", e.toString());
                handler.sendEmptyMessage(YANCHANG_FAILD);
            }
        }
    };

    /**
     * 买家秀待提交订单取消（需密码）
     */
    Runnable BuyingShowWinalotterycancelOrderRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(act)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    // Reads winalottery_pwd and pkid as they are when the thread runs, both set by
                    // the confirm tap that started it.
                    cancel_msg = myData.BuyingShowWinalotterycancelOrder(pkid, DesUtil.encrypt(winalottery_pwd));
                    if (cancel_msg != null && cancel_msg.equals("Y")) {
                        handler.sendEmptyMessage(CANCEL_WINALOTTERY_ORDER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CANCEL_WINALOTTERY_ORDER_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("取消订单", e.toString());
                cancel_msg = "取消订单失败";
                handler.sendEmptyMessage(CANCEL_WINALOTTERY_ORDER_FAILD);
            }
        }
    };

    /**
     * 买家秀待评价订单取消（需密码）
     */
    Runnable BuyingShowEvaluatecancelOrderRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(act)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.v("pkid", pkid);
                    cancel_msg = myData.BuyingShowEvaluatecancelOrder(pkid, DesUtil.encrypt(evaluate_pwd));
                    if (cancel_msg != null && cancel_msg.equals("Y")) {
                        handler.sendEmptyMessage(CANCEL_EVALUATE_ORDER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CANCEL_EVALUATE_ORDER_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("取消订单", e.toString());
                cancel_msg = "取消订单失败";
                handler.sendEmptyMessage(CANCEL_EVALUATE_ORDER_FAILD);
            }
        }
    };

    /**
     * Runnable  提醒商家核对
     */
    Runnable remindedCheckedRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(act)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    remindercheck_msg = myData.remindedChecked(pkid);
                    if (remindercheck_msg != null && remindercheck_msg.equals("Y")) {
                        handler.sendEmptyMessage(REMINDER_CHECKED_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(REMINDER_CHECKED_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("提醒核对", e.toString());
                handler.sendEmptyMessage(REMINDER_CHECKED_FAILD);
            }
        }
    };

    /**
     * Runnable  删除订单事件
     */
    Runnable deleteOrderRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(act)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    confirmDelete_msg = myData.BuyingShowdeleteOrder(pkid);
                    if (confirmDelete_msg != null && confirmDelete_msg.equals("Y")) {
                        handler.sendEmptyMessage(DELETE_ORDER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(DELETE__ORDER_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("删除订单", e.toString());
                handler.sendEmptyMessage(DELETE__ORDER_FAILD);
            }
        }
    };


    /**
     * Runnable  完成操作（提交淘宝订单号）
     */
    Runnable completeOperationRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(act)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    Log.i("pkid", pkid);
                    Log.i("taobaoNumber", taobaoNumber);
                    ompleteOperation_msg = myData.completeOperation(pkid, taobaoNumber);
                    if (ompleteOperation_msg != null && ompleteOperation_msg.getSuccess().equals("Y")) {
                        handler.sendEmptyMessage(COMPLETE_OPERATION_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(COMPLETE_OPERATION_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("完成操作", e.toString());
                handler.sendEmptyMessage(COMPLETE_OPERATION_FALL);
            }
        }
    };

    /**
     * Asks the PackageManager for the package and returns false only when it throws
     * NameNotFoundException; the GET_UNINSTALLED_PACKAGES flag also matches packages that were
     * uninstalled but kept their data.
     */
    public static final boolean isApkInstalled(Context c, String packageName) {
        try {
            c.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 请求系统参数接口，获取儿童模特秀提示内容
     */
    Runnable getSystemParameterRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(act)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    childMsg = myData.getSystemDeploy1("SHOW_SM_CHILD_ADD_ORDER");
                    if (childMsg != null) {
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("获取系统参数", e.toString());
                handler.sendEmptyMessage(GET_SYSTEMPARAMETER_FAILD);
            }
        }
    };
}
