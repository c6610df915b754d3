/*
 * Binds a list of purchased orders to list rows and runs each row's order actions. getView fills a
 * recycled row from an OrderInfo, hides every action button, then shows only the ones that the
 * order's status code and flags allow, and tags each button with its row position. onClickListener
 * reads that tag, stores the order's pkid in a shared field, and then either starts an activity or
 * opens one of the popups and dialogs built once in the constructor. Confirming a popup starts a
 * Runnable on a new thread that calls MyData or CommodityDetailsData, stores the reply in a field
 * and posts a result code to the inner handler. That handler updates popups and toasts and, after
 * each success, posts 111 to the Handler passed in by the caller.
 */
package com.quanolin.zuozuojie.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.HandlerKeys;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.activity.EceiveComplaintDetailActivity;
import com.quanolin.zuozuojie.activity.MyApplyForServiceActivity;
import com.quanolin.zuozuojie.activity.MyComplaintMerchantActivity;
import com.quanolin.zuozuojie.activity.MySubmitDocuments;
import com.quanolin.zuozuojie.activity.MySubmitReceivingPictuerActivity;
import com.quanolin.zuozuojie.activity.MyViewImagectivity;
import com.quanolin.zuozuojie.activity.ReportActivity;
import com.quanolin.zuozuojie.http.CommodityDetailsData;
import com.quanolin.zuozuojie.http.MyData;
import com.quanolin.zuozuojie.model.CommonJsonResult;
import com.quanolin.zuozuojie.model.OrderInfo;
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
 * As a BaseAdapter it is driven by the ListView through getCount and getView. Every popup, dialog
 * and action field below belongs to the adapter instance and is shared by all rows, so only one
 * action's state is held at a time.
 */
public class HavaBoughtLvAdapter extends BaseAdapter {

    /**
     * Backing list, indexed by the position tags stored on row views. A tag read after the list
     * changes points at whatever order now sits at that index.
     */
    private List<OrderInfo> list;
    /**
     * Inflater for row layouts, taken from the activity in the constructor.
     */
    private LayoutInflater inflater = null;
    private Activity act = null;
    /**
     * Request helpers called only from the worker Runnables: myData for order actions,
     * commodityData for the report lookup.
     */
    private MyData myData;
    private CommodityDetailsData commodityData;
    /**
     * Handler supplied by the caller; the inner handler posts 111 to it after each successful
     * order change.
     */
    private Handler mHandler;
    /**
     * Opens and closes the popups below and builds the loading popup pw_load.
     */
    private PopupWindowUtil popupUtil;
    /**
     * Popups created once in the constructor and reused for every row; a click only changes their
     * text before showing them.
     */
    private PopupWindow pw_success, pw_cancel, pw_load, pw_update, pw_confirm, pw_check, pw_more;
    private View v_success, v_cancel, v_update, v_confirm, v_check, v_more;
    private ListView cancel_lv;
    private ClearEditText pw_check_et;
    private TextView success_content, confirm_content, success_ok, tv_pw_cancel_cancel, tv_pw_cancel_confirm,
            tv_pw_ckeck_cancel, tv_pw_check_confirm, confirm_cancel, confirm_confirm, update_tv, update_submit_tv;
    private ImageView update_close_iv;
    /**
     * Replies written by the worker threads and read by the inner handler, which shows them as the
     * failure text for their action.
     */
    private String cancel_msg = "";
    private String remindercheck_msg = "";
    /**
     * Label given to the constructor; deleteOrderRunnable maps it to one of two delete requests.
     */
    private String deleState = "";
    /**
     * When true, tapping OK on pw_success shows dialog1 again so the order number can be
     * re-entered. Only the "S" branch of COMPLETE_OPERATION_FALL sets it; the other result
     * branches reset it to false.
     */
    private boolean tbNumberIsrepeat = false;
    private DialogFragmentUtil dialog;
    private DialogFragmentUtil1 dialog1;
    private CancelPwLvAdapter cancelAdapter = null;
    /**
     * Order id of the last tapped row. It is set on the UI thread before a popup, dialog or thread
     * is started and read later by the Runnables, so each request uses the id of the most recent
     * tap.
     */
    private String pkid;
    private String order_pkid;
    /**
     * Order number of the tapped row, used to decide between dialog1 and pw_update.
     */
    private String staobao_order_num;
    /**
     * Row position saved when the more menu opens, because the menu's own views carry no position
     * tag.
     */
    private int select_tag;
    /**
     * Cancel reason sent to cancelOrder: the selected reason index plus one, as a string.
     */
    private String cancelType = "";
    /**
     * Chooses what pw_confirm's confirm button starts: 1 confirms rights, 2 refuses rights and 3
     * deletes the order. With 0, nothing is started.
     */
    private int confirm_type = 0;
    private String confirmDelete_msg = "";
    private String confirmRights_msg = "";
    private String refuseRights_msg = "";
    /**
     * Name typed into the check dialog, read by checkManagerRunnable and checkShopRunnable.
     */
    private String checkName = "";
    private String checkManager_msg = "";
    /**
     * Number typed into dialog1, sent by completeOperationRunnable.
     */
    private String taobaoNumber = "";
    /**
     * Full reply of completeOperation. Its success code selects the branch of
     * COMPLETE_OPERATION_FALL that handles it.
     */
    private CommonJsonResult ompleteOperation_msg;
    private TextView tv_more_complaint, tv_more_flag, tv_more_jubao;
    private ImageView iv_more_triangle, iv_more_triangle1;
    /**
     * Result codes posted by the Runnables to the inner handler, paired as success then failure
     * for each action.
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
    /**
     * Report lookup results. These are kept private because only the inner handler and
     * getReportRunnable use them.
     */
    private static final int GET_REPORT_SUCCESS = 25;
    private static final int GET_REPORT_FALL = 26;

    /**
     * Builds every popup and dialog once. popupUtil must exist before loading() creates pw_load,
     * and both dialog listeners are attached before any click can show a dialog. Each init method
     * inflates its layout with the activity's inflater and wires its buttons to pwOnclick or
     * moreOnclickListener.
     */
    public HavaBoughtLvAdapter(Activity activity, Handler handler, String deleState) {
        super();
        inflater = LayoutInflater.from(activity);
        act = activity;
        list = new ArrayList<OrderInfo>();
        myData = new MyData();
        commodityData = new CommodityDetailsData();
        mHandler = handler;
        this.deleState = deleState;
        popupUtil = new PopupWindowUtil(act);
        // pw_load is the loading popup that several result cases dismiss; it is built here so it
        // exists before any request.
        pw_load = popupUtil.loading();
        dialog = new DialogFragmentUtil();
        // dialog collects the name for the check action; its answer goes to checkDialogListener.
        dialog.setDialogOnclick(checkDialogListener);
        dialog1 = new DialogFragmentUtil1();
        // dialog1 collects the order number for the complete action; its answer goes to
        // taobaoDialogListener.
        dialog1.setDialogOnclick(taobaoDialogListener);
        initPwSuccess();
        initPwConfirm();
        initPwCancel();
        initPwCheck();
        initPwUpdate();
        initMore();
    }

    /**
     * Appends a page of orders. The ListView only sees them after notifyDataSetChanged is called,
     * and this method does not call it.
     */
    public void addSubList(List<OrderInfo> subList) {
        this.list.addAll(subList);
    }

    /**
     * Empties the list in place, so a list given to setList is emptied as well. Does nothing when
     * the list is null or already empty.
     */
    public void clear() {
        if (list != null && list.size() > 0)
            list.clear();
    }

    public List<OrderInfo> getList() {
        return list;
    }

    /**
     * Keeps the given list itself rather than a copy, so later addSubList and clear calls change
     * the caller's list.
     */
    public void setList(List<OrderInfo> list) { this.list = list; }

    @Override
    public int getCount() {
        // Row count is the list size; setting a null list through setList would make this throw.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the OrderInfo. To read the order, use
        // getList().get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * When the ListView recycles a row, convertView comes back with its Holder, so every view
     * state set below must be written on every call. The visibility resets and the rebinding of
     * listeners and tags do that.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            // Inflates with a null parent, so layout attributes on the row's root element are not
            // applied from the XML.
            convertView = inflater.inflate(R.layout.item_hava_bought_order, null);
            holder = new Holder();
            holder.number_tv = (TextView) convertView.findViewById(R.id.item_hava_bought_order_number_tv);
            holder.state_tv = (TextView) convertView.findViewById(R.id.item_hava_bought_order_state_tv);
            holder.time_tv = (TextView) convertView.findViewById(R.id.item_hava_bought_order_time_tv);
            holder.cause_tv = (TextView) convertView.findViewById(R.id.item_hava_bought_order_cause_tv);
            holder.order_ll = (LinearLayout) convertView.findViewById(R.id.item_hava_bought_order_ll);
            holder.order_iv = (ImageView) convertView.findViewById(R.id.item_hava_bought_order_iv);
            holder.title_tv = (TextView) convertView.findViewById(R.id.item_hava_bought_order_title_tv);
            holder.payment_tv = (TextView) convertView.findViewById(R.id.item_hava_bought_order_payment_tv);
            holder.return_money_tv = (TextView) convertView.findViewById(R.id.item_hava_bought_order_return_money_tv);
            holder.phone_iv = (ImageView) convertView.findViewById(R.id.item_hava_bought_order_phone_iv);
            holder.computer_iv = (ImageView) convertView.findViewById(R.id.item_hava_bought_order_computer_iv);
            holder.roll_iv = (ImageView) convertView.findViewById(R.id.item_hava_bought_order_roll_iv);
            holder.straight_iv = (ImageView) convertView.findViewById(R.id.item_hava_bought_order_straight_iv);
            holder.search_iv = (ImageView) convertView.findViewById(R.id.item_hava_bought_order_search_iv);
            holder.support1_iv = (ImageView) convertView.findViewById(R.id.item_hava_bought_order_support1_iv);
            holder.support2_iv = (ImageView) convertView.findViewById(R.id.item_hava_bought_order_support2_iv);
            holder.wancheng_tv = (TextView) convertView.findViewById(R.id.item_order_wancheng_tvs);
            holder.check_tv = (TextView) convertView.findViewById(R.id.item_order_check_tv);
            holder.cancal_tv = (TextView) convertView.findViewById(R.id.item_order_cancal_tv);
            holder.server_tv = (TextView) convertView.findViewById(R.id.item_order_server_tv);
            holder.submit_tv = (TextView) convertView.findViewById(R.id.item_order_submit_tv);
            // Labels built from GlobalParams are set once, when the row is inflated, because they
            // do not depend on the order.
            holder.submit_tv.setText("提交"+ GlobalParams.NAME_ORDER_SHPJT1);
            holder.update_tv = (TextView) convertView.findViewById(R.id.item_order_update_tv);
            holder.update_tv.setText("修改"+ GlobalParams.NAME_ORDER_SHPJT1);
            holder.refuse_tv = (TextView) convertView.findViewById(R.id.item_order_refuse_tv);
            holder.confirm_tv = (TextView) convertView.findViewById(R.id.item_order_confirm_tv);
            holder.applyservice_tv = (TextView) convertView.findViewById(R.id.item_order_applyservice_tv);
            holder.submitvoucher_tv = (TextView) convertView.findViewById(R.id.item_order_submitvoucher_tv);
            holder.complaint_tv = (TextView) convertView.findViewById(R.id.item_order_complaint_tv);
            holder.pic_tv = (TextView) convertView.findViewById(R.id.item_order_pic_tv);
            holder.pic_tv.setText("查看"+ GlobalParams.NAME_ORDER_SHPJT2);
            holder.looks_tv = (TextView) convertView.findViewById(R.id.item_order_looks_tv);
            holder.delect_tv = (TextView) convertView.findViewById(R.id.item_order_delect_tv);
            holder.looktoushu_tv = (TextView) convertView.findViewById(R.id.item_order_looktoushu_tv);
            holder.more_tv = (TextView) convertView.findViewById(R.id.item_order_more_tv);
            holder.flag_iv = (ImageView)convertView.findViewById(R.id.item_hava_bought_order_flag_iv);
            holder.top_ll = (LinearLayout)convertView.findViewById(R.id.item_hava_bought_order_top_ll);
            holder.bottom_ll = (LinearLayout)convertView.findViewById(R.id.item_hava_bought_order_await_ll);
            convertView.setTag(holder);
        } else {
            // Recycled row: reuses the Holder stored in the tag at inflate time.
            holder = (Holder) convertView.getTag();
        }

        // The listener and position tag are set on every call, because a recycled row may now show
        // another position; onClickListener reads the tag to find the order.
        holder.wancheng_tv.setOnClickListener(onClickListener);
        holder.wancheng_tv.setTag(position);
        holder.cancal_tv.setOnClickListener(onClickListener);
        holder.cancal_tv.setTag(position);
        holder.check_tv.setOnClickListener(onClickListener);
        holder.check_tv.setTag(position);
        holder.server_tv.setOnClickListener(onClickListener);
        holder.server_tv.setTag(position);
        holder.submit_tv.setOnClickListener(onClickListener);
        holder.submit_tv.setTag(position);
        holder.update_tv.setOnClickListener(onClickListener);
        holder.update_tv.setTag(position);
        holder.refuse_tv.setOnClickListener(onClickListener);
        holder.refuse_tv.setTag(position);
        holder.confirm_tv.setOnClickListener(onClickListener);
        holder.confirm_tv.setTag(position);
        holder.applyservice_tv.setOnClickListener(onClickListener);
        holder.applyservice_tv.setTag(position);
        holder.submitvoucher_tv.setOnClickListener(onClickListener);
        holder.submitvoucher_tv.setTag(position);
        holder.pic_tv.setOnClickListener(onClickListener);
        holder.pic_tv.setTag(position);
        holder.looks_tv.setOnClickListener(onClickListener);
        holder.looks_tv.setTag(position);
        holder.delect_tv.setOnClickListener(onClickListener);
        holder.delect_tv.setTag(position);
        holder.looktoushu_tv.setOnClickListener(onClickListener);
        holder.looktoushu_tv.setTag(position);
        holder.complaint_tv.setOnClickListener(onClickListener);
        holder.complaint_tv.setTag(position);
        holder.more_tv.setOnClickListener(onClickListener);
        holder.more_tv.setTag(position);
        holder.flag_iv.setOnClickListener(onClickListener);
        holder.flag_iv.setTag(position);
        holder.top_ll.setOnClickListener(onClickListener);
        holder.top_ll.setTag(position);
        holder.bottom_ll.setOnClickListener(onClickListener);
        holder.bottom_ll.setTag(position);

        // Order shown by this row; each setter below writes a value that a recycled row would
        // otherwise keep.
        OrderInfo add = list.get(position);
        holder.number_tv.setText("订单编号:  " + add.getSorder_num());
        // Sext1 holds the status text and an optional cause, separated by a pipe. The escape is
        // needed because split takes a regex, in which a bare | means alternation. For example,
        // "A|(B)" gives state "A" and cause "(B)", while "A" alone gives one element, and the else
        // branch then clears the cause.
        String ext = add.getSext1();
        String[] exts = ext.split("\\|");
        holder.state_tv.setText(exts[0]);
        if(exts.length > 1)
            holder.cause_tv.setText(exts[1]);
        else
            holder.cause_tv.setText("");
        holder.time_tv.setText("下单时间:  " + add.getDcreate_time());
        // Loads the product picture from PICTURE_URL plus the stored path into the row image.
        LoadImageUtils.loadImage(act, Urls.PICTURE_URL + add.getSproduct_pic(), holder.order_iv);
        holder.title_tv.setText(add.getSproduct_name());
        // Pay and return amounts are shown with a "¥" prefix and without further formatting.
        holder.payment_tv.setText("¥" + add.getNpay_amount());
        holder.return_money_tv.setText("¥" + add.getNreturn_amount());

        // The buy-way, coupon and payment flags each toggle one badge icon. Both branches are
        // written so that a recycled row never keeps the previous order's badge.
        if(add.getSbuy_way().equals("手机单"))
            holder.phone_iv.setVisibility(View.VISIBLE);
        else
            holder.phone_iv.setVisibility(View.GONE);

        if(add.getSbuy_way().equals("电脑单"))
            holder.computer_iv.setVisibility(View.VISIBLE);
        else
            holder.computer_iv.setVisibility(View.GONE);

        // The coupon badge is hidden only for "否"; any other value, including an empty one, shows
        // it.
        if(add.getIs_coupon().equals("否"))
            holder.roll_iv.setVisibility(View.GONE);
        else
            holder.roll_iv.setVisibility(View.VISIBLE);

        // A search way containing "搜索" anywhere shows the search badge; any other value shows the
        // direct badge, so exactly one of the two is visible.
        if(add.getSsearch_way().indexOf("搜索") != -1){
            holder.search_iv.setVisibility(View.VISIBLE);
            holder.straight_iv.setVisibility(View.GONE);
        }else{
            holder.search_iv.setVisibility(View.GONE);
            holder.straight_iv.setVisibility(View.VISIBLE);
        }

        // The payment badges show only for the exact value "Y".
        if(add.getIs_pay_hb().equals("Y"))
            holder.support1_iv.setVisibility(View.VISIBLE);
        else
            holder.support1_iv.setVisibility(View.GONE);

        if(add.getIs_pay_card().equals("Y"))
            holder.support2_iv.setVisibility(View.VISIBLE);
        else
            holder.support2_iv.setVisibility(View.GONE);

        // All action buttons start hidden. The more-menu checks and the status switch then show
        // only those this order allows.
        holder.wancheng_tv.setVisibility(View.GONE);
        holder.check_tv.setVisibility(View.GONE);
        holder.cancal_tv.setVisibility(View.GONE);
        holder.server_tv.setVisibility(View.GONE);
        holder.submit_tv.setVisibility(View.GONE);
        holder.update_tv.setVisibility(View.GONE);
        holder.refuse_tv.setVisibility(View.GONE);
        holder.confirm_tv.setVisibility(View.GONE);
        holder.applyservice_tv.setVisibility(View.GONE);
        holder.submitvoucher_tv.setVisibility(View.GONE);
        holder.complaint_tv.setVisibility(View.GONE);
        holder.pic_tv.setVisibility(View.GONE);
        holder.looks_tv.setVisibility(View.GONE);
        holder.delect_tv.setVisibility(View.GONE);
        holder.more_tv.setVisibility(View.GONE);

        // more_tv appears when at least one of its three menu entries would show. These conditions
        // match the ones applied to the menu entries when it opens, so an opened menu always has
        // an entry.
        if(!add.getIstousu().equals("") && add.getIstousu().equals("Y"))
            holder.more_tv.setVisibility(View.VISIBLE);
        if (!add.getSbuyer_comment().equals(""))
            holder.more_tv.setVisibility(View.VISIBLE);
        // getIscanreport is checked for null first, so a missing report flag hides this entry
        // instead of throwing.
        if(add.getIscanreport()!=null && add.getIscanreport().equals("Y"))
            holder.more_tv.setVisibility(View.VISIBLE);

        // The status code string chooses the buttons; a code not listed leaves every action button
        // hidden.
        switch (add.getNstatus()) {
            case "2001":
                holder.check_tv.setVisibility(View.VISIBLE);
                // 2001 offers check, cancel and the complete button, whose label depends on the
                // stored order number.
                holder.cancal_tv.setVisibility(View.VISIBLE);
                holder.wancheng_tv.setVisibility(View.VISIBLE);
                // A non-empty stored order number relabels the button to view it and uses the
                // order_bt_wancheng background. An empty one gets the complete-operation label and
                // the orange background. The click handler makes the same empty check to choose
                // between pw_update and dialog1.
                if(!add.getStaobao_order_num().equals("")){
                    holder.wancheng_tv.setText("查看淘单");
                    // The background is changed only from API 16 up; on older devices the row
                    // keeps whatever background its view last had.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        holder.wancheng_tv.setBackgroundResource(R.drawable.order_bt_wancheng);
                }else{
                    holder.wancheng_tv.setText("完成操作");
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                        holder.wancheng_tv.setBackgroundResource(R.drawable.order_bt_orange);
                }
                if(exts.length > 1){
                    if (exts[1].equals("(48小时未核对)")){

                    }
                }
                break;
            // For 2002, getSevel_up_stataus decides: "N" offers submitting pictures, "F" offers
            // updating and viewing, and "Y" offers viewing only. For "F" and "Y", those buttons
            // are hidden again when getComplainId is not "0".
            case "2002":
                if (add.getSevel_up_stataus().equals("N"))
                    holder.submit_tv.setVisibility(View.VISIBLE);
                if (add.getSevel_up_stataus().equals("F")) {
                    holder.update_tv.setVisibility(View.VISIBLE);
                    holder.pic_tv.setVisibility(View.VISIBLE);
                    if (add.getComplainId().equals("0")) {
                        holder.update_tv.setVisibility(View.VISIBLE);
                        holder.pic_tv.setVisibility(View.VISIBLE);
                    }else {
                        holder.update_tv.setVisibility(View.GONE);
                        holder.pic_tv.setVisibility(View.GONE);
                    }
                }
                if (add.getSevel_up_stataus().equals("Y")) {
                    holder.pic_tv.setVisibility(View.VISIBLE);
                    if (add.getComplainId().equals("0")) {
                        holder.pic_tv.setVisibility(View.VISIBLE);
                    }else
                        holder.pic_tv.setVisibility(View.GONE);
                }
                break;
            // 2004 shows refuse and confirm, which open pw_confirm with confirm_type 2 and 1.
            case "2004":
                holder.refuse_tv.setVisibility(View.VISIBLE);
                holder.confirm_tv.setVisibility(View.VISIBLE);
                break;
            // When the buyer flag is "Y", the early break leaves both buttons hidden. Otherwise
            // the seller flag decides: "Y" offers submitting a voucher, and any other value offers
            // applying for service.
            case "2005":
                if (add.getIs_right_buyer().equals("Y"))
                    break;
                if (add.getIs_right_saller().equals("Y")) {
                    holder.submitvoucher_tv.setVisibility(View.VISIBLE);
                } else {
                    holder.applyservice_tv.setVisibility(View.VISIBLE);
                }
                break;
            // Both branches show delete, so for 2003 getIs_saller_success does not change the row.
            case "2003":
                if (add.getIs_saller_success().equals("N"))
                    holder.delect_tv.setVisibility(View.VISIBLE);
                else
                    holder.delect_tv.setVisibility(View.VISIBLE);
                break;
            // These status codes offer only deletion, which goes through pw_confirm with
            // confirm_type 3.
            case "2006":
                holder.delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2050":
                holder.delect_tv.setVisibility(View.VISIBLE);
                break;
            // 2051 also shows the contact button, handled by the item_order_server_tv case.
            case "2051":
                holder.delect_tv.setVisibility(View.VISIBLE);
                holder.server_tv.setVisibility(View.VISIBLE);
                break;
            case "2089":
                holder.delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2090":
                holder.delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2091":
                holder.delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2092":
                holder.delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2093":
                holder.delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2094":
                holder.delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2095":
                holder.delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2096":
                holder.delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2097":
                holder.delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2098":
                holder.delect_tv.setVisibility(View.VISIBLE);
                break;
            case "2099":
                holder.delect_tv.setVisibility(View.VISIBLE);
                break;
        }

        // looktoushu_tv is not in the reset list above, so both branches set it here. It is
        // visible only when getComplainId is non-null and not "0".
        if(!(add.getComplainId()==null)){
            if(add.getComplainId().equals("0")){
                holder.looktoushu_tv.setVisibility(View.GONE);
            }else {
                holder.looktoushu_tv.setVisibility(View.VISIBLE);
            }
        }else {
            holder.looktoushu_tv.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Shared by every row. Each case reads the row position from the tag set in getView and stores
     * the order's pkid before opening the popup, dialog or activity that uses it.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_hava_bought_order_ll:
                    break;
                case R.id.item_order_cancal_tv://取消订单
                    // pkid is saved now because the cancel popup's confirm button, tapped later,
                    // has no row tag.
                    pkid = list.get((int)view.getTag()).getPkid();
                    Log.v("pkid", pkid+"***********");
                    popupUtil.OpenNewPopWindow(pw_cancel,view);
                    break;
                case R.id.item_order_wancheng_tvs://完成操作
                    pkid = list.get((int)view.getTag()).getPkid();
                    // The stored order number chooses the path: when it is empty, dialog1 asks for
                    // one; otherwise pw_update shows it first.
                    staobao_order_num = list.get((int) view.getTag()).getStaobao_order_num();
                    if(staobao_order_num.equals("")){
                        // Tapping while dialog1 is already attached removes it instead of showing
                        // it again, because showing an already added DialogFragment throws.
                        if(dialog1.isAdded()){
                            act.getFragmentManager().beginTransaction().remove(dialog1).commit();
                        }else {
                            dialog1.show(act.getFragmentManager(), "dialog1");
                        }
                    }else {
                        // Puts the stored number into pw_update's message. Its submit button then
                        // shows dialog1 for a new number.
                        update_tv.setText(staobao_order_num+"如输入有误，请点击修改");
                        popupUtil.OpenNewPopWindow(pw_update,view);
                    }
                    break;
                case R.id.item_order_check_tv://核对单号
                    pkid = list.get((int)view.getTag()).getPkid();
                    // Same show-or-remove toggle as dialog1, so a second tap on an attached dialog
                    // removes it.
                    if(dialog.isAdded()){
                        act.getFragmentManager().beginTransaction().remove(dialog).commit();
                    }else {
                        dialog.show(act.getFragmentManager(), "dialog");
                    }
                    break;
                case R.id.item_order_confirm_tv://确认维权
                    // confirm_type is set before pw_confirm opens, because the popup's confirm
                    // button reads it to pick the Runnable. The message text is set here too,
                    // since one popup serves three actions.
                    confirm_type = 1;
                    pkid = list.get((int)view.getTag()).getPkid();
                    confirm_content.setText("确定要确认维权此订单吗?\n确认后,此订单将维权成功!");
                    popupUtil.OpenNewPopWindow(pw_confirm,view);
                    break;
                case R.id.item_order_refuse_tv://拒绝维权
                    confirm_type = 2;
                    pkid = list.get((int)view.getTag()).getPkid();
                    confirm_content.setText("确定要拒绝维权此订单吗?\n拒绝后,您可以申请客服介入处理!");
                    popupUtil.OpenNewPopWindow(pw_confirm,view);
                    break;
                case R.id.item_order_applyservice_tv://申请客服
                    pkid = list.get((int)view.getTag()).getPkid();
                    // The service request screen receives the order id under "pkid".
                    Intent intent = new Intent(act, MyApplyForServiceActivity.class);
                    intent.putExtra("pkid",pkid);
                    act.startActivity(intent);
                    break;
                case R.id.item_order_submitvoucher_tv://提交凭证
                    pkid = list.get((int)view.getTag()).getPkid();
                    // The voucher screen receives the order id under "pkid".
                    Intent submitVoucher = new Intent(act, MySubmitDocuments.class);
                    submitVoucher.putExtra("pkid",pkid);
                    act.startActivity(submitVoucher);
                    break;
                case R.id.item_order_submit_tv://提交收货图片
                    pkid = list.get((int)view.getTag()).getPkid();
                    // Submitting and updating open the same screen; the update case adds
                    // isupdate=true.
                    Intent submitReceivingPictuer = new Intent(act, MySubmitReceivingPictuerActivity.class);
                    submitReceivingPictuer.putExtra("pkid",pkid);
                    act.startActivity(submitReceivingPictuer);
                    break;
                case R.id.item_order_update_tv://修改
                    pkid = list.get((int)view.getTag()).getPkid();
                    Intent update = new Intent(act, MySubmitReceivingPictuerActivity.class);
                    update.putExtra("pkid", pkid);
                    update.putExtra("isupdate", true);
                    act.startActivity(update);
                    break;
                case R.id.item_order_pic_tv://查看图片
                    pkid = list.get((int) view.getTag()).getPkid();
                    Intent pic_intent = new Intent(act, MyViewImagectivity.class);
                    pic_intent.putExtra("pkid", pkid);
                    // Passes getSevel_up_stataus as "type" together with the order id.
                    pic_intent.putExtra("type",list.get((int) view.getTag()).getSevel_up_stataus());
                    act.startActivity(pic_intent);
                    break;
                case R.id.item_order_server_tv://联系客服
                    Log.i("QQ", GlobalParams.QQ+"......");
                    if(GlobalParams.QQ==null||GlobalParams.QQ.equals("")){
                        Intent kinMailIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("mqqwpa://im/chat?chat_type=crm&uin=800000000&version=1&src_type=web&web_src=http://wpa.b.qq.com"));
                        ActivityUtils.startActivity(kinMailIntent);
                    }

                    // The chat intent built from GlobalParams.QQ is started only when
                    // isApkInstalled finds the package com.tencent.mobileqq; otherwise a toast
                    // asks the user to install it.
                    if(isApkInstalled(act,"com.tencent.mobileqq")){
                        String url = "mqqwpa://im/chat?chat_type=crm&uin="+GlobalParams.QQ+"&version=1&src_type=web&web_src=http://wpa.b.qq.com";
                        Intent kinMailIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));

                        act.startActivity(kinMailIntent);
                    }else{
                        Toast.makeText(act, "请安装QQ", Toast.LENGTH_SHORT).show();
                    }

                    break;
                case R.id.item_order_complaint_tv://投诉商家
                    pkid = list.get((int) view.getTag()).getPkid();
                    Intent complaint_intent = new Intent(act, MyComplaintMerchantActivity.class);
                    // The complaint id is passed empty, the order id goes under "order_pkid", and
                    // again_complaint is false.
                    complaint_intent.putExtra("pkid", "");
                    complaint_intent.putExtra("order_pkid", pkid);
                    complaint_intent.putExtra("again_complaint", false);
                    act.startActivity(complaint_intent);
                    break;
                case R.id.item_order_delect_tv://删除订单
                    confirm_type = 3;
                    pkid = list.get((int) view.getTag()).getPkid();
                    confirm_content.setText("确定删除订单吗?\n删除后不可恢复,请谨慎操作!");
                    popupUtil.OpenNewPopWindow(pw_confirm,view);
                    break;
                case R.id.item_order_looktoushu_tv://查看投诉
                    pkid = list.get((int) view.getTag()).getPkid();
                    Intent looktoushu_intent = new Intent(act, EceiveComplaintDetailActivity.class);
                    // The complaint screen receives getComplainId under the key "pkid", not the
                    // order's pkid.
                    looktoushu_intent.putExtra("pkid", list.get((int) view.getTag()).getComplainId());
                    act.startActivity(looktoushu_intent);
                    break;
                case R.id.item_order_more_tv:
                    // Saves the position in select_tag because the menu buttons handled by
                    // moreOnclickListener carry no tag. The three visibility checks below repeat
                    // the ones in getView for this order.
                    select_tag = (int)view.getTag();
                    if (list.get(select_tag).getIstousu().equals("")||!list.get(select_tag).getIstousu().equals("Y")) {
                        tv_more_complaint.setVisibility(View.GONE);
                    } else
                        tv_more_complaint.setVisibility(View.VISIBLE);

                    if (list.get(select_tag).getSbuyer_comment().equals("")) {
                        tv_more_flag.setVisibility(View.GONE);
                    } else
                        tv_more_flag.setVisibility(View.VISIBLE);

                    if(list.get(select_tag).getIscanreport()!=null && list.get(select_tag).getIscanreport().equals("Y"))
                        tv_more_jubao.setVisibility(View.VISIBLE);
                    else
                        tv_more_jubao.setVisibility(View.GONE);
                    // The menu is shown only after its entries are set, so its measured size
                    // matches the visible entries.
                    showPopupWindow(view);
                    break;
                case R.id.item_hava_bought_order_flag_iv:
                    // Closes any loading popup first, then shows the buyer comment in pw_success.
                    popupUtil.DismissPopWindow(pw_load);
                    success_content.setText(list.get((int) view.getTag()).getSbuyer_comment());
                    popupUtil.OpenNewPopWindow(pw_success,view);
                    break;
            }
        }
    };

    /**
     * Handles the three entries of pw_more. Each one closes the menu first and then reads the
     * order at select_tag.
     */
    private View.OnClickListener moreOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pw_more_complaint_tv://投诉商家
                    popupUtil.DismissPopWindow(pw_more);
                    // Same complaint screen and extras as the row's complaint button.
                    pkid = list.get(select_tag).getPkid();
                    Intent complaint_intent = new Intent(act, MyComplaintMerchantActivity.class);
                    complaint_intent.putExtra("pkid", "");
                    complaint_intent.putExtra("order_pkid", pkid);
                    complaint_intent.putExtra("again_complaint", false);
                    act.startActivity(complaint_intent);
                    break;
                case R.id.pw_more_flag_tv:
                    popupUtil.DismissPopWindow(pw_more);
                    popupUtil.DismissPopWindow(pw_load);
                    success_content.setText(list.get(select_tag).getSbuyer_comment());
                    popupUtil.OpenNewPopWindow(pw_success, v);
                    // Resets tbNumberIsrepeat so that OK on this comment popup does not reopen
                    // dialog1.
                    tbNumberIsrepeat = false;
                    break;
                case R.id.pw_more_jubao_tv:
                    popupUtil.DismissPopWindow(pw_more);
                    // jb_pkid is written before the thread starts; getReportRunnable reads it on
                    // the worker thread.
                    jb_pkid = list.get(select_tag).getNtask_id();
                    new Thread(getReportRunnable).start();
                    break;
            }
        }
    };

    /**
     * Builds the more menu once; its three entries are shown or hidden per order each time more_tv
     * is tapped.
     */
    private void initMore(){
        v_more = act.getLayoutInflater().inflate(R.layout.pw_more, null, false);
        // Both sizes are WRAP_CONTENT, so the menu sizes to its content. The full-screen popups
        // below use MATCH_PARENT.
        pw_more = new PopupWindow(v_more, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the menu takes key and touch focus while it is open.
        pw_more.setFocusable(true);
        pw_more.setOutsideTouchable(false);
        iv_more_triangle = (ImageView) v_more.findViewById(R.id.pw_more_triangle_iv);
        iv_more_triangle1 = (ImageView) v_more.findViewById(R.id.pw_more_triangle1_iv);
        tv_more_complaint = (TextView) v_more.findViewById(R.id.pw_more_complaint_tv);
        tv_more_complaint.setOnClickListener(moreOnclickListener);
        tv_more_flag = (TextView) v_more.findViewById(R.id.pw_more_flag_tv);
        tv_more_flag.setOnClickListener(moreOnclickListener);
        tv_more_jubao = (TextView) v_more.findViewById(R.id.pw_more_jubao_tv);
        tv_more_jubao.setOnClickListener(moreOnclickListener);
        // Sets a non-null background; on older platform versions a PopupWindow closes on back or
        // an outside touch only when it has one.
        pw_more.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Gets the menu position from calculatePopWindowPos for the anchor and the menu view, then
     * shifts it 80 px left and 20 px down. For example, a result of (500, 300) shows the menu at
     * (420, 320).
     */
    private void showPopupWindow(View anchor) {
        int[] location = PopupWindowUtil.calculatePopWindowPos(anchor, v_more);
        location[0] -= 80;
        location[1] += 20;
        // 根据弹出方向显示对应的三角标
        if(location[2]==0){
            iv_more_triangle.setVisibility(View.GONE);
            iv_more_triangle1.setVisibility(View.VISIBLE);
        }else {
            iv_more_triangle.setVisibility(View.VISIBLE);
            iv_more_triangle1.setVisibility(View.GONE);
        }
        // TOP | START gravity makes the coordinates count from the window's top-left corner.
        pw_more.showAtLocation(anchor, Gravity.TOP | Gravity.START, location[0], location[1]);
    }

    /**
     * Full-screen message popup, reused for every result message and for the buyer comment.
     * success_content is overwritten before each show, and the OK button goes to the pw_iknow_tv
     * case of pwOnclick.
     */
    private void initPwSuccess() {
        v_success = act.getLayoutInflater().inflate(R.layout.pw_iknow, null, false);
        pw_success = new PopupWindow(v_success, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_success.setFocusable(true);
        pw_success.setOutsideTouchable(false);
        pw_success.setBackgroundDrawable(new BitmapDrawable());
        success_content = (TextView) v_success.findViewById(R.id.pw_iknow_content_tv);
        success_ok = (TextView) v_success.findViewById(R.id.pw_iknow_tv);
        success_ok.setOnClickListener(pwOnclick);
    }

    /**
     * One confirm popup serves confirming rights, refusing rights and deleting; the click that
     * opens it sets confirm_content and confirm_type.
     */
    private void initPwConfirm(){
        v_confirm = act.getLayoutInflater().inflate(R.layout.pw_cancel_and_confirm, null, false);
        pw_confirm = new PopupWindow(v_confirm, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_confirm.setFocusable(true);
        pw_confirm.setOutsideTouchable(false);
        pw_confirm.setBackgroundDrawable(new BitmapDrawable());
        confirm_content = (TextView) v_confirm.findViewById(R.id.pw_cancel_and_confirm_content_tv);
        confirm_cancel = (TextView) v_confirm.findViewById(R.id.pw_cancel_and_confirm_cancel_tv);
        confirm_confirm = (TextView) v_confirm.findViewById(R.id.pw_cancel_and_confirm_confirm_tv);
        confirm_cancel.setOnClickListener(pwOnclick);
        confirm_confirm.setOnClickListener(pwOnclick);
    }

    /**
     * Cancel-reason popup. CancelPwLvAdapter keeps the selected index, which the confirm button
     * turns into cancelType.
     */
    private void initPwCancel(){
        v_cancel = act.getLayoutInflater().inflate(R.layout.pw_order_cancel_rg, null, false);
        pw_cancel = new PopupWindow(v_cancel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_cancel.setFocusable(true);
        pw_cancel.setOutsideTouchable(false);
        pw_cancel.setBackgroundDrawable(new BitmapDrawable());
        tv_pw_cancel_cancel = (TextView) v_cancel.findViewById(R.id.pw_order_cancel_rg_cancel_tv);
        tv_pw_cancel_confirm = (TextView) v_cancel.findViewById(R.id.pw_order_cancel_rg_confirm_tv);
        cancel_lv = (ListView) v_cancel.findViewById(R.id.pw_order_cancel_rglv);
        cancelAdapter = new CancelPwLvAdapter(act);
        cancel_lv.setAdapter(cancelAdapter);
        cancel_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long l) {
                Log.i("cancelType", cancelType);
                // The selection is stored before notifyDataSetChanged so that the redraw shows the
                // new choice.
                cancelAdapter.setSelectItem(position);
                cancelAdapter.notifyDataSetChanged();
                cancelAdapter.setSelectItem(position);
            }
        });
        tv_pw_cancel_cancel.setOnClickListener(pwOnclick);
        tv_pw_cancel_confirm.setOnClickListener(pwOnclick);
    }

    /**
     * Name-entry popup. Its confirm button rejects a blank trimmed name and otherwise starts
     * checkManagerRunnable behind the loading popup.
     */
    private void initPwCheck(){
        v_check = act.getLayoutInflater().inflate(R.layout.pw_check, null, false);
        pw_check = new PopupWindow(v_check, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_check.setFocusable(true);
        pw_check.setOutsideTouchable(false);
        pw_check.setBackgroundDrawable(new BitmapDrawable());
        pw_check_et = (ClearEditText) v_check.findViewById(R.id.pw_check_et);
        tv_pw_ckeck_cancel = (TextView) v_check.findViewById(R.id.pw_check_cancel_tv);
        tv_pw_check_confirm = (TextView) v_check.findViewById(R.id.pw_check_confirm_tv);
        tv_pw_ckeck_cancel.setOnClickListener(pwOnclick);
        tv_pw_check_confirm.setOnClickListener(pwOnclick);
    }

    /**
     * Shows the order number already stored. Submit closes it and opens dialog1 to enter a new
     * one; the close icon only dismisses it.
     */
    private void initPwUpdate(){
        v_update = act.getLayoutInflater().inflate(R.layout.pw_tb_update, null, false);
        pw_update = new PopupWindow(v_update, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pw_update.setFocusable(true);
        pw_update.setOutsideTouchable(false);
        pw_update.setBackgroundDrawable(new BitmapDrawable());
        update_tv = (TextView) v_update.findViewById(R.id.pw_tv_update_tv);
        update_submit_tv = (TextView) v_update.findViewById(R.id.pw_tv_update_submit_tv);
        update_close_iv = (ImageView) v_update.findViewById(R.id.pw_tv_update_close_iv);
        update_submit_tv.setOnClickListener(pwOnclick);
        update_close_iv.setOnClickListener(pwOnclick);
    }

    /**
     * Handles the buttons of every popup built by the init methods, chosen by view id.
     */
    View.OnClickListener pwOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.pw_iknow_tv:
                    // When the last completeOperation reply had success "S", dialog1 is shown
                    // again so the number can be re-entered; then the message popup closes.
                    if(tbNumberIsrepeat){
                        dialog1.show(act.getFragmentManager(), "dialog1");
                    }
                    popupUtil.DismissPopWindow(pw_success);
                    break;
                case R.id.pw_cancel_and_confirm_cancel_tv:
                    popupUtil.DismissPopWindow(pw_confirm);
                    break;
                case R.id.pw_cancel_and_confirm_confirm_tv:
                    // pw_confirm closes before the worker starts. Results for these three actions
                    // come back as toasts, not popups.
                    popupUtil.DismissPopWindow(pw_confirm);
                    switch (confirm_type){
                        case 1:
                            new Thread(confirmRightsRunnable).start();
                            break;
                        case 2:
                            new Thread(refuseRightsRunnable).start();
                            break;
                        case 3:
                            new Thread(deleteOrderRunnable).start();
                            break;
                    }
                    break;
                case R.id.pw_order_cancel_rg_cancel_tv:
                    popupUtil.DismissPopWindow(pw_cancel);
                    break;
                case R.id.pw_order_cancel_rg_confirm_tv:
                    // cancelType is the selected index plus one. An index of -1 would give "0",
                    // which shows the prompt and starts nothing. Choosing the second reason, index
                    // 1, sends "2".
                    cancelType = (cancelAdapter.getSelectItem() + 1) + "";
                    if (cancelType.equals("0")) {
                        ToastUtil.showToast(act, "请选择取消订单的理由");
                    }else {
                        // The thread starts before the popups change, but its result is handled on
                        // the inner handler's thread. With the adapter built on the main thread,
                        // the loading popup is therefore already open when a CANCEL_ORDER result
                        // dismisses it.
                        new Thread(cancelOrderRunnable).start();
                        popupUtil.DismissPopWindow(pw_cancel);
                        popupUtil.OpenNewPopWindow(pw_load,view);
                    }
                    break;
                case R.id.pw_check_cancel_tv:
                    Log.i("123","123");
                    popupUtil.DismissPopWindow(pw_check);
                    break;
                case R.id.pw_check_confirm_tv:
                    // Surrounding spaces are trimmed, so input made only of spaces counts as
                    // blank.
                    checkName = pw_check_et.getText().toString().trim();
                    if(checkName.equals("")){
                        ToastUtil.showToast(act, "请输入掌柜名称");
                    }else {
                        // Here the loading popup opens before the thread starts; CHECK_MANAGER
                        // results close it.
                        popupUtil.DismissPopWindow(pw_check);
                        popupUtil.OpenNewPopWindow(pw_load, view);
                        new Thread(checkManagerRunnable).start();
                    }
                    break;
                case R.id.pw_tv_update_submit_tv:
                    pw_update.dismiss();
                    // The new number goes through taobaoDialogListener, which runs
                    // completeOperationRunnable.
                    dialog1.show(act.getFragmentManager(), "dialog1");
                    break;
                case R.id.pw_tv_update_close_iv:
                    pw_update.dismiss();
                    break;
            }
        }
    };


    /**
     * Caches a row's child views in the row's tag so getView does not repeat findViewById on
     * recycled rows.
     */
    public class Holder {
        private TextView number_tv, state_tv, time_tv, cause_tv, title_tv, payment_tv, return_money_tv, wancheng_tv,
                check_tv, cancal_tv, server_tv, submit_tv, update_tv, refuse_tv, confirm_tv, applyservice_tv, submitvoucher_tv,
                complaint_tv, pic_tv, looks_tv, delect_tv, looktoushu_tv, more_tv;
        private ImageView flag_iv, order_iv, phone_iv, computer_iv, roll_iv, straight_iv, search_iv, support1_iv, support2_iv;
        private LinearLayout top_ll, bottom_ll, order_ll;
    }

    /**
     * Receives the name from dialog. A blank name keeps the dialog open with a prompt.
     * get_is_manager chooses checkManager or checkShopname, and both Runnables report through the
     * same CHECK_MANAGER codes and checkManager_msg.
     */
    DialogFragmentUtil.DialogOnclick checkDialogListener = new DialogFragmentUtil.DialogOnclick() {
        @Override
        public void dialog(boolean isPositive, String shopname) {
            checkName = shopname;
            if(isPositive){
                if(!shopname.equals("")) {
                    if(dialog.get_is_manager()){
                        new Thread(checkManagerRunnable).start();
                    }else {
                        new Thread(checkShopRunnable).start();
                    }
                }else {
                    ToastUtil.showToast(act, "请输入掌柜名称");
                }
            }else {
                dialog.dismiss();
            }
        }
    };

    /**
     * A non-empty number closes dialog1 before completeOperationRunnable runs with pkid and
     * taobaoNumber. Blank input only shows a prompt, and the negative button just closes the
     * dialog.
     */
    DialogFragmentUtil1.DialogOnclick taobaoDialogListener = new DialogFragmentUtil1.DialogOnclick() {
        @Override
        public void dialog(boolean isPositive, String number) {
            taobaoNumber = number;
            if(isPositive){
                if(!number.equals("")) {
                    dialog1.dismiss();
                    new Thread(completeOperationRunnable).start();
                }else {
                    ToastUtil.showToast(act, "请输入淘宝订单号");
                }
            }else {
                dialog1.dismiss();
            }
        }
    };

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the adapter. The Runnables post here so that popups and toasts are changed on
     * that thread. Any exception in a case is caught and logged, so a failing case does not end
     * the app.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case HandlerKeys.COMMON_CONNECT_NETWORK_FAILD:
                        // The network failure code closes the loading popup in case one was opened
                        // before the thread started.
                        popupUtil.DismissPopWindow(pw_load);
                        ToastUtil.showToast(act, "网络不可用，请检查网络连接");
                        break;
                    case CANCEL_ORDER_SUCCESS:
                        popupUtil.DismissPopWindow(pw_load);
                        success_content.setText("取消订单成功!");
                        pw_success.showAtLocation(v_success, Gravity.CENTER,-1,-1);
                        // The same 111 is posted after every successful action below, so the
                        // caller's handler receives one code for any change.
                        mHandler.sendEmptyMessage(111);
                        tbNumberIsrepeat = false;
                        break;
                    case CANCEL_ORDER_FAILD:
                        popupUtil.DismissPopWindow(pw_load);
                        success_content.setText(cancel_msg);
                        pw_success.showAtLocation(v_success, Gravity.CENTER,-1,-1);
                        tbNumberIsrepeat = false;
                        break;
                    case REMINDER_CHECKED_SUCCESS:
                        popupUtil.DismissPopWindow(pw_load);
                        success_content.setText("提醒商家核对订单成功!");
                        pw_success.showAtLocation(v_success, Gravity.CENTER,-1,-1);
                        mHandler.sendEmptyMessage(111);
                        tbNumberIsrepeat = false;
                        break;
                    case REMINDER_CHECKED_FAILD:
                        popupUtil.DismissPopWindow(pw_load);
                        success_content.setText(remindercheck_msg);
                        pw_success.showAtLocation(v_success, Gravity.CENTER,-1,-1);
                        tbNumberIsrepeat = false;
                        break;
                    case DELETE_ORDER_SUCCESS:
                        ToastUtil.showToast(act, "删除订单成功!");
                        mHandler.sendEmptyMessage(111);
                        break;
                    case DELETE__ORDER_FAILD:
                        ToastUtil.showToast(act, confirmDelete_msg);
                        break;
                    case CHECK_MANAGER_SUCCESS:
                        // The check dialog closes on success only. On failure it stays open behind
                        // the message so the name can be corrected.
                        dialog.dismiss();
                        popupUtil.DismissPopWindow(pw_load);
                        success_content.setText("核对成功!");
                        // Anchors pw_success to the dialog's root view. If the dialog has no view,
                        // the exception is caught below and the popup is not shown.
                        pw_success.showAtLocation(dialog.getView().getRootView(), Gravity.CENTER,0,0);
                        mHandler.sendEmptyMessage(111);
                        tbNumberIsrepeat = false;
                        break;
                    case CHECK_MANAGER_FAILD:
                        popupUtil.DismissPopWindow(pw_load);
                        success_content.setText(checkManager_msg);
                        pw_success.showAtLocation(dialog.getView().getRootView(), Gravity.CENTER,0,0);
                        tbNumberIsrepeat = false;
                        break;
                    case CONFIRM_RIGHTS_SUCCESS:
                        ToastUtil.showToast(act, "确认维权成功!");
                        mHandler.sendEmptyMessage(111);
                        break;
                    case CONFIRM_RIGHTS_FAILD:
                        ToastUtil.showToast(act, confirmRights_msg);
                        break;
                    case REFUSE_RIGHTS_SUCCESS:
                        ToastUtil.showToast(act, "拒绝维权成功!");
                        mHandler.sendEmptyMessage(111);
                        break;
                    case REFUSE_RIGHTS_FAILD:
                        ToastUtil.showToast(act, refuseRights_msg);
                        break;
                    case COMPLETE_OPERATION_SUCCESS:
                        ToastUtil.showToast(act, "提交淘宝订单号成功!");
                        mHandler.sendEmptyMessage(111);
                        dialog1.dismiss();
                        break;
                    case COMPLETE_OPERATION_FALL:
                        // The request resets this field to null before calling, so null means the
                        // call threw. A non-"Y" code chooses the branch: "O" shows the message,
                        // "S" shows it with OK relabelled and sets tbNumberIsrepeat, and any other
                        // code becomes a toast.
                        if (ompleteOperation_msg == null) {
                            ToastUtil.showToast(act, "提交淘宝订单号失败!");
                        } else if ("O".equals(ompleteOperation_msg.getSuccess())) {
                            success_content.setText(ompleteOperation_msg.getMsg());
                            pw_success.showAtLocation(v_success, Gravity.CENTER, -1, -1);
                            tbNumberIsrepeat = false;
                        } else if("S".equals(ompleteOperation_msg.getSuccess())){
                            tbNumberIsrepeat = true;
                            success_content.setText(ompleteOperation_msg.getMsg());
                            success_ok.setText("确定");
                            pw_success.showAtLocation(v_success, Gravity.CENTER, -1, -1);
                        }else {
                            ToastUtil.showToast(act, ompleteOperation_msg.getMsg());
                        }
                        // dialog1 is dismissed in every branch; in the "S" case, OK on the popup
                        // reopens it.
                        dialog1.dismiss();
                        break;
                    case GET_REPORT_SUCCESS:
                        // When success is "Y", opens ReportActivity with the task id of the row
                        // saved in select_tag. "F" shows the server message instead; a null code
                        // throws and is logged by the catch.
                        if (report_msg.getSuccess().equals("Y")) {
                            String id = list.get(select_tag).getNtask_id();
                            Intent id_intent = new Intent(act, ReportActivity.class);
                            id_intent.putExtra("id", id);
                            act.startActivity(id_intent);
                        } else if(report_msg.getSuccess().equals("F")){
                            ToastUtil.showToast(act, report_msg.getMsg());
                        }
                        break;
                }
            } catch (Exception e) {
                Log.i("Exception", "handleMessage: " + e.toString());
            }
        }
    };

    /**
     * Runs on a new thread and sends pkid and cancelType. Only the reply "Y" counts as success;
     * any other reply, null or exception posts CANCEL_ORDER_FAILD, and the reply becomes that
     * popup's text.
     */
    Runnable cancelOrderRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // With no network, code 100 is posted. The inner handler closes the loading popup
                // for it and shows a network notice.
                if(!NetWorkHelper.isNetworkAvailable(act)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else {
                    cancel_msg = myData.cancelOrder(pkid, cancelType);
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
     * Same pattern for a check reminder on pkid. "Y" posts REMINDER_CHECKED_SUCCESS; anything else
     * posts REMINDER_CHECKED_FAILD, and remindercheck_msg is shown.
     */
    Runnable remindedCheckedRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if(!NetWorkHelper.isNetworkAvailable(act)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else {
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

    Runnable deleteOrderRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if(!NetWorkHelper.isNetworkAvailable(act)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else {
                    // deleState, fixed at construction, picks the request. "已购买" maps to
                    // deleteOrder, while "已核对", "已返现" and "维权" map to deleteReturnOrder. Any other
                    // value leaves i at -1 and calls neither, so the result then comes from
                    // whatever confirmDelete_msg already holds.
                    int i = -1;
                    switch (deleState) {
                        case "已购买":
                            i = 0;
                            break;
                        case "已核对":
                            i = 1;
                            break;
                        case "已返现":
                            i = 2;
                            break;
                        case "维权":
                            i = 3;
                            break;
                    }
                    switch (i) {
                        case 0:
                            confirmDelete_msg = myData.deleteOrder(pkid);
                            break;
                        case 1:
                        case 2:
                        case 3:
                            Log.i("confirmDelete_msg", confirmDelete_msg);
                            confirmDelete_msg = myData.deleteReturnOrder(pkid);
                            break;
                    }
                    // Success and failure are both reported as toasts; the failure toast shows the
                    // reply text.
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
     * Sends pkid and the entered checkName, and stores the reply in checkManager_msg, which the
     * inner handler shows on failure.
     */
    Runnable checkManagerRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if(!NetWorkHelper.isNetworkAvailable(act)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else {
                    checkManager_msg = myData.checkManager(pkid, checkName);
                    if (checkManager_msg != null && checkManager_msg.equals("Y")) {
                        handler.sendEmptyMessage(CHECK_MANAGER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CHECK_MANAGER_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("核对掌柜", e.toString());
                handler.sendEmptyMessage(CHECK_MANAGER_FAILD);
            }
        }
    };

    /**
     * Same as checkManagerRunnable but calls checkShopname; both share the result codes and the
     * message field.
     */
    Runnable checkShopRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if(!NetWorkHelper.isNetworkAvailable(act)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else {
                    checkManager_msg = myData.checkShopname(pkid, checkName);
                    if (checkManager_msg != null && checkManager_msg.equals("Y")) {
                        handler.sendEmptyMessage(CHECK_MANAGER_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CHECK_MANAGER_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("核对掌柜", e.toString());
                handler.sendEmptyMessage(CHECK_MANAGER_FAILD);
            }
        }
    };

    /**
     * pkid and taobaoNumber are read when the thread runs. A CommonJsonResult rather than a string
     * decides success, and only a getSuccess of "Y" counts.
     */
    Runnable completeOperationRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if(!NetWorkHelper.isNetworkAvailable(act)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else {
                    Log.i("pkid",pkid);
                    Log.i("taobaoNumber",taobaoNumber);
                    ompleteOperation_msg = null;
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
     * Confirms rights for pkid; only the reply "Y" posts CONFIRM_RIGHTS_SUCCESS, and other replies
     * become the failure toast.
     */
    Runnable confirmRightsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if(!NetWorkHelper.isNetworkAvailable(act)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else {
                    confirmRights_msg = myData.confirmRights(pkid);
                    if (confirmRights_msg != null && confirmRights_msg.equals("Y")) {
                        handler.sendEmptyMessage(CONFIRM_RIGHTS_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(CONFIRM_RIGHTS_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("确认维权", e.toString());
                handler.sendEmptyMessage(CONFIRM_RIGHTS_FAILD);
            }
        }
    };

    /**
     * Refuses rights for pkid, with the same reply rule and a failure toast showing
     * refuseRights_msg.
     */
    Runnable refuseRightsRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if(!NetWorkHelper.isNetworkAvailable(act)){
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                }else {
                    refuseRights_msg = myData.refuseRights(pkid);
                    if (refuseRights_msg != null && refuseRights_msg.equals("Y")) {
                        handler.sendEmptyMessage(REFUSE_RIGHTS_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(REFUSE_RIGHTS_FAILD);
                    }
                }
            } catch (Exception e) {
                Log.v("拒绝维权", e.toString());
                handler.sendEmptyMessage(REFUSE_RIGHTS_FAILD);
            }
        }
    };

    /**
     * Reply of getReport and the task id it was requested for, both set through the report entry
     * of the more menu.
     */
    private CommonJsonResult report_msg;
    private String jb_pkid;

    /**
     * Asks commodityData about the task in jb_pkid. A null reply or an exception posts
     * GET_REPORT_FALL; otherwise the inner handler checks the reply's success code.
     */
    Runnable getReportRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (!NetWorkHelper.isNetworkAvailable(act)) {
                    handler.sendEmptyMessage(HandlerKeys.COMMON_CONNECT_NETWORK_FAILD);
                } else {
                    report_msg = commodityData.getReport(jb_pkid);
                    if (report_msg != null && !report_msg.equals("N")) {
                        handler.sendEmptyMessage(GET_REPORT_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(GET_REPORT_FALL);
                    }
                }
            } catch (Exception e) {
                Log.v("举报", e.toString());
                handler.sendEmptyMessage(GET_REPORT_FALL);
            }
        }
    };

    /**
     * Checks a package by asking PackageManager for its ApplicationInfo. A found package gives
     * true, and NameNotFoundException gives false. It is static, so it needs only a Context.
     */
    public static final boolean isApkInstalled(Context context, String packageName){
        boolean  hasInstalled= false;
        PackageManager pm = context.getPackageManager();
        try {
            pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            hasInstalled=true;
        } catch (PackageManager.NameNotFoundException e) {
            hasInstalled=false;
        }
        return hasInstalled;
    }
}
