/*
 * Robolectric tests that drive the complaint, rights-claim and notice screens from the first tap
 * to the final request, using canned backend answers. Each test scripts the answers by request
 * name with reply, write, fail or raw before the screens load. It then clicks through real
 * activities, passing each started Intent into the next built activity. Finally it asserts on the
 * toasts, popups and view states that result, and on the fields recorded in the last request of
 * each name. The private helpers build the shared starting points: the complaint hub, one sent
 * complaint and one received complaint.
 */
package com.quanolin.zuozuojie.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanolin.zuozuojie.AppTestBase;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.ComplaintSampleActivity;
import com.quanolin.zuozuojie.activity.EceiveComplaintDetailActivity;
import com.quanolin.zuozuojie.activity.LoginActivity;
import com.quanolin.zuozuojie.activity.MainTabActivity;
import com.quanolin.zuozuojie.activity.MyApplyForServiceActivity;
import com.quanolin.zuozuojie.activity.MyComplaintManagementActivity;
import com.quanolin.zuozuojie.activity.MyComplaintManagementAllActivity;
import com.quanolin.zuozuojie.activity.MyComplaintMerchantActivity;
import com.quanolin.zuozuojie.activity.MyComplaintParticularsActivity;
import com.quanolin.zuozuojie.activity.MyComplaintReceivedActivity;
import com.quanolin.zuozuojie.activity.MyMessagDeliveredActivity;
import com.quanolin.zuozuojie.activity.MyMessageBoardActivity;
import com.quanolin.zuozuojie.activity.MyOrderParticularsActivity;
import com.quanolin.zuozuojie.activity.MyReceiveComplaintActivity;
import com.quanolin.zuozuojie.activity.MyReceiveMessagDeliveredActivity;
import com.quanolin.zuozuojie.activity.MyReceiveMessageBoardActivity;
import com.quanolin.zuozuojie.activity.MyTheRightsOfActivity;
import com.quanolin.zuozuojie.activity.ToushuActivity;
import com.quanolin.zuozuojie.model.ComplainManagementListInfo;
import com.quanolin.zuozuojie.model.ComplaintCauseInfo;
import com.quanolin.zuozuojie.model.ComplaintMerchanDetailsInfo;
import com.quanolin.zuozuojie.model.OrderDetailInfo;
import com.quanolin.zuozuojie.model.OrderInfo;
import com.quanolin.zuozuojie.model.ReceiveComplaintDetailsInfo;
import com.quanolin.zuozuojie.model.ReceiveComplaintInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ComplaintJobsTest extends AppTestBase {

    /**
     * Reports whether any request recorded under nid carried field equal to value. A request that
     * lacks the field gives a null get, which never matches. value must not be null, because
     * equals is called on it.
     */
    private boolean sent(String nid, String field, String value) {
        for (Map<String, String> r : backend.requests(nid)) {
            if (value.equals(r.get(field))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the complaint hub from the "my" tab and checks its two counters before returning. The
     * wait is needed because the counts arrive after the screen is built. It waits for 2 initiated
     * complaints and then expects 1 received.
     */
    private MyComplaintManagementAllActivity complaintHub() throws Exception {
        MainTabActivity main = myTabWithCounts();
        MyComplaintManagementAllActivity hub = open(main, main.findViewById(R.id.my_body_complaint_ll), MyComplaintManagementAllActivity.class);
        waitUntil(() -> text(hub, R.id.my_complaint_management_all_initiate_num_tv).equals("2"));
        assertEquals("1", text(hub, R.id.my_complaint_management_all_receive_num_tv));
        return hub;
    }

    /** A complaint I sent, on order 9, loaded in its details screen. */
    private MyComplaintParticularsActivity complaintDetails(String sext1, String... more) throws Exception {
        // The fixed key/value pairs come first and the caller's extra pairs are appended after
        // them. For example, 8 fixed entries plus 8 extra give a 16-entry array passed to rows.
        String[] fields = {"pkid", "C1", "scomplain_num", "TS1", "sext1", sext1, "norder_id", "9"};
        String[] all = java.util.Arrays.copyOf(fields, fields.length + more.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        reply("getComplaintMerchanDetailsInfo", rows(ComplaintMerchanDetailsInfo.class, all));
        reply("getOrderDetails", rows(OrderDetailInfo.class, "pkid", "9", "sproduct_name", "保温杯"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyComplaintParticularsActivity.class).putExtra("pkid", "C1");
        MyComplaintParticularsActivity d = Robolectric.buildActivity(MyComplaintParticularsActivity.class, i).setup().get();
        // The state label shows only the text before the first "|" of sext1. "审核失败|(凭证无效)" must
        // therefore be waited for as "审核失败", and a value with no "|" is compared whole.
        waitUntil(() -> text(d, R.id.complaint_particulars_state_tv).equals(sext1.split("\\|")[0]));
        return d;
    }

    /** A complaint a merchant filed against me, loaded in its details screen. */
    private EceiveComplaintDetailActivity receivedDetails() throws Exception {
        // Pins the global time to one day before the reply's checkendtime, so the details screen
        // sees a fixed time rather than the real clock.
        GlobalParams.TIME = "2024-05-20 10:00:00";
        reply("getReceiveComplaintDetailsInfo", rows(ReceiveComplaintDetailsInfo.class, "pkid", "R1", "scomplain_num", "TS9",
                "sext1", "待试客处理", "nstatus", "4102", "norder_id", "9", "checkendtime", "2024-05-21 10:00:00"));
        reply("getOrderDetails", rows(OrderDetailInfo.class, "pkid", "9", "sproduct_name", "保温杯"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EceiveComplaintDetailActivity.class).putExtra("pkid", "R1");
        EceiveComplaintDetailActivity d = Robolectric.buildActivity(EceiveComplaintDetailActivity.class, i).setup().get();
        waitUntil(() -> text(d, R.id.complaint_particulars_state_tv).equals("待试客处理"));
        return d;
    }

    /**
     * Covers searching and filtering the rights list, opening a rights order, and submitting a
     * customer-service request with a picture.
     */
    @Test
    public void rightsOrderAsksCustomerServiceToStepIn() throws Exception {
        reply("getRightsOrder", rows(OrderInfo.class, "pkid", "9", "sext1", "维权中|(已拒绝)", "sproduct_name", "保温杯"));
        reply("getOrderDetails", rows(OrderDetailInfo.class, "pkid", "9", "sext1", "维权中|(已拒绝)", "nstatus", "0"));
        // The success answer for applyService is queued before any screen exists, so it is ready
        // when the form submits later.
        write("applyService", "Y", "", "");
        MainTabActivity main = myTabWithCounts();
        MyTheRightsOfActivity rights = open(main, main.findViewById(R.id.my_body_rights_ll), MyTheRightsOfActivity.class);
        ListView lv = rights.findViewById(R.id.the_rights_of_body_lv);
        row(lv, 0);
        rights.findViewById(R.id.the_rights_of_body_in_ll).performClick();
        // The in-progress filter must reload the list with type 41 before the buyer search is
        // exercised.
        waitUntil(() -> sent("getRightsOrder", "type", "41"));
        type(rights, R.id.the_right_of_right_buyer_et, "买家A");
        rights.findViewById(R.id.the_rights_of_right_submit_tv).performClick();
        // Submitting the buyer field sends it on the same getRightsOrder request, which is then
        // awaited.
        waitUntil(() -> sent("getRightsOrder", "buyer", "买家A"));
        View r = row(lv, 0);
        assertEquals("保温杯", ((TextView) r.findViewById(R.id.item_hava_bought_order_title_tv)).getText().toString());
        lv.performItemClick(r, 0, 0);
        Intent next = shadowOf(rights).getNextStartedActivity();
        // Opening an order from the rights list passes type "40" to the order details screen.
        assertEquals("40", next.getStringExtra("type"));
        MyOrderParticularsActivity order = Robolectric.buildActivity(MyOrderParticularsActivity.class, next).setup().get();
        // "维权中|(已拒绝)" is shown as "维权中", the part before "|".
        waitUntil(() -> text(order, R.id.order_particulars_state_tv).equals("维权中"));

        MyApplyForServiceActivity form = open(order, order.findViewById(R.id.item_order_applyservice_tv), MyApplyForServiceActivity.class);
        // Submitting an empty description is rejected locally with a toast, before any request is
        // made.
        form.findViewById(R.id.apply_for_service_confirm_tv).performClick();
        assertEquals("请输入维权内容描述", toast());
        ((GridView) form.findViewById(R.id.apply_for_service_select_gv)).performItemClick(null, 0, 0);
        popup(R.id.pw_select_picture_select_tv).performClick();
        pickPicture(form, "chat.jpg");
        type(form, R.id.apply_for_service_describe_et, "商家拒绝返款");
        form.findViewById(R.id.apply_for_service_confirm_tv).performClick();
        waitUntil(() -> backend.lastRequest("applyService") != null);
        Map<String, String> req = backend.lastRequest("applyService");
        assertEquals("9", req.get("pkid"));
        assertEquals("商家拒绝返款", req.get("describeContent"));
        // The picked picture is sent base64-encoded in piclist.
        assertEquals(base64("chat.jpg"), req.get("piclist"));
        waitUntil(() -> popupText(R.id.pw_iknow_content_tv).equals("申请客服介入成功，请等待客服处理！")
                && popup(R.id.pw_iknow_content_tv).isShown());
    }

    /**
     * With storage granted but camera denied, the form must not start the camera.
     */
    @Test
    public void aDeniedCameraKeepsTheServiceFormFromOpeningTheCamera() throws Exception {
        MyApplyForServiceActivity form = Robolectric.buildActivity(MyApplyForServiceActivity.class, new Intent().putExtra("pkid", "9")).setup().get();
        ((GridView) form.findViewById(R.id.apply_for_service_select_gv)).performItemClick(null, 0, 0);
        popup(R.id.pw_select_picture_take_tv).performClick();
        // Drains every intent started so far, so the null check after the permission result sees
        // only intents started by that result.
        while (shadowOf(form).getNextStartedActivity() != null) {
            // the permission request
        }
        // Request code 1 with two permissions, where the second result is denied.
        form.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED, android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals(null, shadowOf(form).getNextStartedActivity());
        assertEquals("需要存储权限", toast());
    }

    @Test
    public void refuseAndConfirmAMerchantsRightsClaim() throws Exception {
        // refuseRights answers with a failure; its message is expected as the toast. confirmRights
        // succeeds.
        fail("refuseRights", "已超过处理时间");
        write("confirmRights", "Y", "", "");
        // Opens order 9 with type "40" and the state "维权中|(等待确认)". The refuse and confirm buttons
        // both ask for confirmation through the cancel/confirm popup.
        MyOrderParticularsActivity order = openOrder("40", "维权", "维权中|(等待确认)");
        order.findViewById(R.id.item_order_refuse_tv).performClick();
        popup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        waitUntil(() -> "已超过处理时间".equals(toast()));
        order.findViewById(R.id.item_order_confirm_tv).performClick();
        popup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        waitUntil(() -> "确认维权成功!".equals(toast()));
        assertEquals("9", backend.lastRequest("confirmRights").get("pkid"));
    }

    /**
     * Checks how the order fields map to icons. ssearch_way "关键词搜索" shows the search icon and
     * hides the straight one. is_pay_hb "Y" shows support1, and is_pay_card "N" hides support2.
     */
    @Test
    public void theComplaintDetailsShowTheOrdersSearchAndPaymentIcons() throws Exception {
        reply("getComplaintMerchanDetailsInfo", rows(ComplaintMerchanDetailsInfo.class, "pkid", "C1", "sext1", "等待客服审核", "norder_id", "9"));
        reply("getOrderDetails", rows(OrderDetailInfo.class, "pkid", "9", "sorder_num", "D9", "ssearch_way", "关键词搜索", "is_pay_hb", "Y", "is_pay_card", "N"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyComplaintParticularsActivity.class).putExtra("pkid", "C1");
        MyComplaintParticularsActivity d = Robolectric.buildActivity(MyComplaintParticularsActivity.class, i).setup().get();
        // The order number label filling in shows that getOrderDetails, the second load, has
        // completed.
        waitUntil(() -> text(d, R.id.complaint_particulars_order_number_tv).equals("D9"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.complaint_particulars_search_iv).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.complaint_particulars_straight_iv).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.complaint_particulars_support1_iv).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.complaint_particulars_support2_iv).getVisibility());
    }

    /**
     * Goes from the hub to the list of sent complaints, opens one, and cancels it through the
     * confirm popup.
     */
    @Test
    public void cancelAComplaintISent() throws Exception {
        reply("getComplainManagementListInfo", rows(ComplainManagementListInfo.class, "pkid", "C1", "sext1", "等待客服审核", "sproduct_name", "保温杯"));
        reply("getComplaintMerchanDetailsInfo", rows(ComplaintMerchanDetailsInfo.class, "pkid", "C1", "sext1", "等待客服审核", "norder_id", "9"));
        reply("getOrderDetails", rows(OrderDetailInfo.class, "pkid", "9", "sproduct_name", "保温杯"));
        write("cancelComplain", "Y", "", "");
        MyComplaintManagementAllActivity hub = complaintHub();
        MyComplaintManagementActivity mine = open(hub, hub.findViewById(R.id.my_complaint_management_all_initiate_ll), MyComplaintManagementActivity.class);
        ListView lv = mine.findViewById(R.id.complaint_management_lv);
        View r = row(lv, 0);
        assertEquals("保温杯", ((TextView) r.findViewById(R.id.item_complain_management_title_tv)).getText().toString());
        lv.performItemClick(r, 0, 0);
        // The intent from the list tap is fed straight into the details activity, so that screen
        // receives the pkid chosen by the list.
        Intent next = shadowOf(mine).getNextStartedActivity();
        MyComplaintParticularsActivity d = Robolectric.buildActivity(MyComplaintParticularsActivity.class, next).setup().get();
        waitUntil(() -> text(d, R.id.complaint_particulars_state_tv).equals("等待客服审核"));
        d.findViewById(R.id.complaint_particulars_cancel_tv).performClick();
        popup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        waitUntil(() -> "取消投诉成功".equals(toast()));
        assertEquals("C1", backend.lastRequest("cancelComplain").get("pkid"));
    }

    /**
     * A cancelled complaint is deleted first. A failed one is then refiled, reusing its earlier
     * picture.
     */
    @Test
    public void deleteAComplaintAndComplainAgain() throws Exception {
        write("delectComplain", "Y", "", "");
        MyComplaintParticularsActivity cancelled = complaintDetails("已取消");
        cancelled.findViewById(R.id.complaint_particulars_delect_tv).performClick();
        popup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        waitUntil(() -> "删除投诉信息成功".equals(toast()));

        reply("getComplaintCauseInfo", rows(ComplaintCauseInfo.class, "pkid", "K1", "sreason_title", "未返款"));
        write("addComplaint", "Y", "", "");
        // getuPic returns one stored picture, which the refile form loads into its grid next to
        // the add slot.
        reply("getuPic", "[{\"spic_name\":\"upload/old.jpg\"}]");
        // nstatus 4003 with istousu "Y" is the combination used here to expose the "complain
        // again" button. The remark and cause id pre-fill the form.
        MyComplaintParticularsActivity failed = complaintDetails("审核失败|(凭证无效)", "nstatus", "4003", "istousu", "Y",
                "scomplain_rrmark", "一直未返款", "ncomplain_reason_id", "K1");
        MyComplaintMerchantActivity again = open(failed, failed.findViewById(R.id.complaint_particulars_anew_tv), MyComplaintMerchantActivity.class);
        waitUntil(() -> text(again, R.id.complaint_merchant_explain_et).equals("一直未返款"));
        GridView gv = again.findViewById(R.id.complaint_merchant_select_gv);
        // A grid count of 3 marks the point where the stored picture from getuPic has been added,
        // so later picks append after it.
        waitUntil(() -> gv.getAdapter() != null && gv.getAdapter().getCount() == 3);
        gv.performItemClick(null, 1, 1);
        popup(R.id.pw_select_picture_select_tv).performClick();
        pickPicture(again, "bank.jpg");
        again.findViewById(R.id.complaint_merchant_confirm_tv).performClick();
        waitUntil(() -> backend.lastRequest("addComplaint") != null);
        Map<String, String> req = backend.lastRequest("addComplaint");
        assertEquals("C1", req.get("pkid"));
        assertEquals("K1", req.get("complaint_id"));
        // Kept and new pictures are joined with "|": the stored path first, then the base64 of the
        // new file.
        assertEquals("upload/old.jpg|" + base64("bank.jpg"), req.get("piclist"));
    }

    /**
     * Files a new complaint from an order's "more" popup. It checks both local validations, one
     * picture upload and the sample screen.
     */
    @Test
    public void fileAComplaintWithAPictureAndTheExample() throws Exception {
        reply("getComplaintCauseInfo", rows(ComplaintCauseInfo.class, "pkid", "K1", "sreason_title", "未返款", "smobile_pic", "upload/sample.png"));
        write("addComplaint", "Y", "", "");
        MyOrderParticularsActivity order = openOrder("10", "已购买", "待返现|(已提交评价图)", "istousu", "Y");
        order.findViewById(R.id.item_order_more_tv).performClick();
        MyComplaintMerchantActivity form = open(order, popup(R.id.pw_more_complaint_tv), MyComplaintMerchantActivity.class);
        // The first cause returned by getComplaintCauseInfo is selected by default.
        waitUntil(() -> text(form, R.id.complaint_merchant_cause_tv).equals("未返款"));
        form.findViewById(R.id.complaint_merchant_confirm_tv).performClick();
        // Validation order: the explanation is checked first, then the pictures.
        assertEquals("请输入投诉说明", toast());
        type(form, R.id.complaint_merchant_explain_et, "返款未到账");
        form.findViewById(R.id.complaint_merchant_confirm_tv).performClick();
        assertEquals("请上传凭证图片", toast());
        GridView gv = form.findViewById(R.id.complaint_merchant_select_gv);
        gv.performItemClick(null, 0, 0);
        popup(R.id.pw_select_picture_select_tv).performClick();
        pickPicture(form, "proof.jpg");
        // Once one picture is added, grid position 2 opens the sample screen instead of the
        // picker.
        gv.performItemClick(null, 2, 2);
        Intent sample = shadowOf(form).getNextStartedActivity();
        assertEquals(ComplaintSampleActivity.class.getName(), sample.getComponent().getClassName());
        // The sample screen receives the cause's smobile_pic path under complaint_pic.
        assertEquals("upload/sample.png", sample.getStringExtra("complaint_pic"));
        Robolectric.buildActivity(ComplaintSampleActivity.class, sample).setup();
        form.findViewById(R.id.complaint_merchant_confirm_tv).performClick();
        waitUntil(() -> backend.lastRequest("addComplaint") != null);
        Map<String, String> req = backend.lastRequest("addComplaint");
        // A new complaint is sent with an empty pkid. The refile test sends the existing id "C1"
        // instead.
        assertEquals("", req.get("pkid"));
        assertEquals("9", req.get("order_pkid"));
        assertEquals("返款未到账", req.get("explain"));
        assertEquals(base64("proof.jpg"), req.get("piclist"));
        waitUntil(() -> popupText(R.id.pw_iknow_content_tv).equals("投诉信息提交成功,请等待客服审核!"));
    }

    /**
     * When causes and pictures both fail to load, the refile form still opens with the remark and
     * still demands a picture before submitting.
     */
    @Test
    public void aComplaintFormWithoutItsCausesOrPictures() throws Exception {
        fail("getComplaintCauseInfo", "无数据");
        fail("getuPic", "无数据");
        reply("getComplaintMerchanDetailsInfo", rows(ComplaintMerchanDetailsInfo.class, "pkid", "C1", "scomplain_rrmark", "一直未返款"));
        reply("getOrderDetails", rows(OrderDetailInfo.class, "pkid", "9", "sproduct_name", "保温杯"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyComplaintMerchantActivity.class)
                .putExtra("pkid", "C1").putExtra("order_pkid", "9").putExtra("again_complaint", true);
        MyComplaintMerchantActivity again = Robolectric.buildActivity(MyComplaintMerchantActivity.class, i).setup().get();
        // Both the details load and the picture request must have happened before the form is
        // poked.
        waitUntil(() -> text(again, R.id.complaint_merchant_explain_et).equals("一直未返款") && backend.lastRequest("getuPic") != null);
        // Gives pending work time to run, so the failed replies are handled before the clicks.
        settle(100);
        // Tapping the cause row with no causes loaded must not stop the submit check that follows.
        again.findViewById(R.id.complaint_merchant_cause_ll).performClick();
        again.findViewById(R.id.complaint_merchant_confirm_tv).performClick();
        assertEquals("请上传凭证图片", toast());
    }

    /**
     * An empty sent list shows the hint with a home button. A search with no results shows an "all
     * complaints" button that clears the search.
     */
    @Test
    public void theHintButtonsOfEmptyComplaintLists() throws Exception {
        reply("getComplainManagementListInfo", "[]");
        MyComplaintManagementActivity mine = Robolectric.buildActivity(MyComplaintManagementActivity.class).setup().get();
        waitUntil(() -> mine.findViewById(R.id.common_nohint_ll).getVisibility() == View.VISIBLE);
        assertEquals("去首页看看", text(mine, R.id.common_nohine_click_tv));
        mine.findViewById(R.id.common_nohine_click_tv).performClick();
        assertEquals(MainTabActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

        // This list screen shares getComplainManagementListInfo with the sent list; its search
        // sends complaint_number.
        MyComplaintReceivedActivity received = Robolectric.buildActivity(MyComplaintReceivedActivity.class).setup().get();
        type(received, R.id.complaint_management_complaint_number_et, "TS404");
        received.findViewById(R.id.complaint_management_submit_tv).performClick();
        waitUntil(() -> text(received, R.id.common_nohine_click_tv).equals("全部投诉"));
        assertEquals("TS404", backend.lastRequest("getComplainManagementListInfo").get("complaint_number"));
        received.findViewById(R.id.common_nohine_click_tv).performClick();
        // The "all complaints" button reloads with complaint_number set to the empty string, not
        // omitted.
        waitUntil(() -> "".equals(backend.lastRequest("getComplainManagementListInfo").get("complaint_number")));
    }

    /**
     * On the received list, clearing a fruitless search returns the hint button to its home text,
     * and that button then starts MainTabActivity.
     */
    @Test
    public void theHintButtonOfAnEmptyReceivedComplaintList() throws Exception {
        reply("getReceiveComplainList", "[]");
        MyReceiveComplaintActivity received = Robolectric.buildActivity(MyReceiveComplaintActivity.class).setup().get();
        type(received, R.id.receive_complaint_complaint_number_et, "TS404");
        received.findViewById(R.id.receive_complaint_submit_tv).performClick();
        waitUntil(() -> text(received, R.id.common_nohine_click_tv).equals("全部投诉"));
        received.findViewById(R.id.common_nohine_click_tv).performClick();
        waitUntil(() -> text(received, R.id.common_nohine_click_tv).equals("去首页看看"));
        // The reload after clearing sends an empty complaint_number.
        assertEquals("", backend.lastRequest("getReceiveComplainList").get("complaint_number"));
        received.findViewById(R.id.common_nohine_click_tv).performClick();
        assertEquals(MainTabActivity.class.getName(), shadowOf(received).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the received list from the hub and confirms handling of complaint R1 through the
     * confirm popup.
     */
    @Test
    public void answerAComplaintIReceived() throws Exception {
        reply("getReceiveComplainList", rows(ReceiveComplaintInfo.class, "pkid", "R1", "sext1", "待试客处理", "nstatus", "4102", "sproduct_name", "保温杯"));
        write("confirmReceiveComplaint", "Y", "已确认处理", "");
        MyComplaintManagementAllActivity hub = complaintHub();
        MyReceiveComplaintActivity received = open(hub, hub.findViewById(R.id.my_complaint_management_all_receive_ll), MyReceiveComplaintActivity.class);
        ListView lv = received.findViewById(R.id.receive_complaint_lv);
        // In this list the data row is at position 1, and the click below uses the same position.
        View r = row(lv, 1);
        assertEquals("保温杯", ((TextView) r.findViewById(R.id.item_complain_management_title_tv)).getText().toString());
        // The details screen is built directly, while the list tap is checked only for the pkid it
        // passes.
        EceiveComplaintDetailActivity d = receivedDetails();
        lv.performItemClick(r, 1, 0);
        assertEquals("R1", shadowOf(received).getNextStartedActivity().getStringExtra("pkid"));
        d.findViewById(R.id.complaint_particulars_anew_tv).performClick();
        popup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        // The message from confirmReceiveComplaint's reply is shown as the toast.
        waitUntil(() -> "已确认处理".equals(toast()));
        assertEquals("R1", backend.lastRequest("confirmReceiveComplaint").get("pkid"));
    }

    /**
     * Reads the message board of a sent complaint and posts a message with a picture, after the
     * empty-message check.
     */
    @Test
    public void writeOnTheMessageBoardOfAComplaintISent() throws Exception {
        reply("getMessageBoardInfo", "[{\"screate_name\":\"客服\",\"scontent\":\"请补充凭证\",\"dcreate_time\":\"2024-05-20\"}]");
        write("addComplaintMessage", "Y", "", "");
        MyComplaintParticularsActivity d = complaintDetails("等待客服审核");
        MyMessageBoardActivity board = open(d, d.findViewById(R.id.complaint_particulars_board_tv), MyMessageBoardActivity.class);
        View r = row(board.findViewById(R.id.message_board_lv), 0);
        assertEquals("请补充凭证", ((TextView) r.findViewById(R.id.item_message_board_content_tv)).getText().toString());
        MyMessagDeliveredActivity post = open(board, board.findViewById(R.id.message_board_publish_tv), MyMessagDeliveredActivity.class);
        post.findViewById(R.id.message_delivered_confirm_tv).performClick();
        // An empty message is refused locally before the picture and text are added.
        assertEquals("请输入留言内容", toast());
        post.findViewById(R.id.message_delivered_select_iv).performClick();
        popup(R.id.pw_select_picture_select_tv).performClick();
        pickPicture(post, "more.jpg");
        type(post, R.id.message_delivered_message_et, "已补充");
        post.findViewById(R.id.message_delivered_confirm_tv).performClick();
        waitUntil(() -> "留言提交成功".equals(toast()));
        // The message is posted against the complaint's pkid C1, with the picture base64-encoded
        // in piclist.
        Map<String, String> req = backend.lastRequest("addComplaintMessage");
        assertEquals("C1", req.get("pkid"));
        assertEquals("已补充", req.get("message"));
        assertEquals(base64("more.jpg"), req.get("piclist"));
    }

    /**
     * On a received complaint, the publish button first asks isaddReceiveComplaintMessage whether
     * posting is allowed.
     */
    @Test
    public void writeOnTheMessageBoardOfAComplaintIReceived() throws Exception {
        reply("receiveComplaintMessageBoardList", "[{\"screate_name\":\"商家\",\"scontent\":\"请尽快处理\",\"dcreate_time\":\"2024-05-20\"}]");
        fail("isaddReceiveComplaintMessage", "请等待对方回复");
        write("addReceiveComplaintMessage", "Y", "", "");
        EceiveComplaintDetailActivity d = receivedDetails();
        MyReceiveMessageBoardActivity board = open(d, d.findViewById(R.id.complaint_particulars_board_tv), MyReceiveMessageBoardActivity.class);
        View r = row(board.findViewById(R.id.message_board_lv), 0);
        assertEquals("请尽快处理", ((TextView) r.findViewById(R.id.item_message_board_content_tv)).getText().toString());
        board.findViewById(R.id.message_board_publish_tv).performClick();
        waitUntil(() -> popupText(R.id.pw_iknow_content_tv).equals("请等待对方回复"));
        // After the check is switched to success, the same button opens the posting form.
        write("isaddReceiveComplaintMessage", "Y", "", "");
        MyReceiveMessagDeliveredActivity post = open(board, board.findViewById(R.id.message_board_publish_tv), MyReceiveMessagDeliveredActivity.class);
        type(post, R.id.message_delivered_message_et, "已处理");
        post.findViewById(R.id.message_delivered_confirm_tv).performClick();
        waitUntil(() -> "留言提交成功".equals(toast()));
        assertEquals("R1", backend.lastRequest("addReceiveComplaintMessage").get("pkid"));
        assertEquals("已处理", backend.lastRequest("addReceiveComplaintMessage").get("message"));
    }

    /**
     * Logs in, reads the badge counts on the service tab, opens the complaint notices and clears
     * them.
     */
    @Test
    public void complaintNoticesFromTheMessageTab() throws Exception {
        logIn("u1", "{\"spay_pwd\":\"Y\",\"sphone\":\"13800000000\",\"nsecret_question1\":\"1\"}");
        // Sent as a full raw envelope; tsxx_count and txxx_count feed the two badges.
        raw("ID-5202", "{\"success\":\"Y\",\"msg\":\"\",\"content\":[{\"tsxx_count\":\"3\",\"txxx_count\":\"120\"}]}");
        reply("ID-5201", "[{\"scontent\":\"您的投诉已受理\",\"dpublish_time\":\"2024-05-20\"}]");
        write("ID-5204", "Y", "清空成功", "");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_tab_service_tv).performClick();
        waitUntil(() -> text(main, R.id.toushu_tv).equals("3"));
        // A count of 120 is above 99, so it is shown as "99+". A count of 3 is shown as is.
        assertEquals("99+", text(main, R.id.tixian_tv));
        ToushuActivity notices = open(main, main.findViewById(R.id.toushu_ll), ToushuActivity.class);
        View r = row(notices.findViewById(R.id.toushu_lv), 0);
        assertEquals("您的投诉已受理", ((TextView) r.findViewById(R.id.item_toushu_content_tv)).getText().toString());
        // The complaint notices list is requested with get_toushu "0".
        assertEquals("0", backend.lastRequest("ID-5201").get("get_toushu"));
        // After the clear, the list reload fails with no data, so the screen shows its empty hint.
        fail("ID-5201", "无数据");
        notices.findViewById(R.id.title_right_tv).performClick();
        popup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        waitUntil(() -> "清空成功".equals(toast()));
        // Clearing the complaint notices sends stype "0".
        assertEquals("0", backend.lastRequest("ID-5204").get("stype"));
        waitUntil(() -> text(notices, R.id.common_nohine_tips_tv).equals("当前没有投诉消息哦~"));
    }

    /**
     * Before login, the notices entry opens the login screen. After login, the withdrawal entry
     * opens the same notices screen in its withdrawal mode.
     */
    @Test
    public void withdrawalNoticesAndTheSignInGate() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_tab_service_tv).performClick();
        // Lets the tab switch finish before the entry is tapped.
        settle(100);
        open(main, main.findViewById(R.id.toushu_ll), LoginActivity.class);
        logIn("u1", "{}");
        ToushuActivity notices = open(main, main.findViewById(R.id.tixian_ll), ToushuActivity.class);
        waitUntil(() -> text(notices, R.id.common_nohine_tips_tv).equals("当前没有提现消息哦~"));
        // Withdrawal notices are requested with stype "1" and with no get_toushu field, unlike the
        // complaint notices.
        assertEquals("1", backend.lastRequest("ID-5201").get("stype"));
        assertTrue(backend.lastRequest("ID-5201").get("get_toushu") == null);
    }
}
