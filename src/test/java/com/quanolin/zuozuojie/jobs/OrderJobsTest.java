/*
 * Robolectric scenario tests for the order screens: joining an available activity, starting and
 * managing automatic applications, trial-order details and their follow-up actions, the cashback
 * and checked-order lists, and activity-order details. Each test first sets the backend's answer
 * for each request name with reply, raw, write or fail, then builds or opens an activity, clicks
 * views and popup buttons, and waits with waitUntil for the asynchronous result. It then checks
 * toasts, popup text, the next started Intent, and the fields of the last request the backend
 * recorded under that name. Stubs are set before the screen that loads them is built, or before
 * the click that sends them, and some tests replace a stub between two clicks to get a failure and
 * then a success. GlobalParams statics are shared across tests, so tests clear SYS_NUM_FKJE to ""
 * before limitsLoaded waits for it to become "500".
 */
package com.quanolin.zuozuojie.jobs;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quanolin.zuozuojie.AppTestBase;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.MainTabActivity;
import com.quanolin.zuozuojie.activity.MyApplyActActivity;
import com.quanolin.zuozuojie.activity.MyApplyActDetectionActivity;
import com.quanolin.zuozuojie.activity.MyApplyActOperationRecordsActivity;
import com.quanolin.zuozuojie.activity.MyCanattendActivity;
import com.quanolin.zuozuojie.activity.MyEditorsNoteActivity;
import com.quanolin.zuozuojie.activity.MyLookEvaluationActivity;
import com.quanolin.zuozuojie.activity.MySubmitDocuments;
import com.quanolin.zuozuojie.activity.MySubmitReceivingPictuerActivity;
import com.quanolin.zuozuojie.activity.MyViewImagectivity;
import com.quanolin.zuozuojie.activity.MyHaveBoughtOrderActivity;
import com.quanolin.zuozuojie.activity.MyOrderParticularsActivity;
import com.quanolin.zuozuojie.activity.MyProducttrialActivity;
import com.quanolin.zuozuojie.activity.MyHaveCashbackActivity;
import com.quanolin.zuozuojie.activity.MyValidatedActivity;
import com.quanolin.zuozuojie.activity.MyActivityOrderManagementActivity;
import com.quanolin.zuozuojie.activity.MyLookAddActivity;
import com.quanolin.zuozuojie.activity.MyRefuseCancelActivity;
import com.quanolin.zuozuojie.model.ActivityOrderDetailsInfo;
import com.quanolin.zuozuojie.model.ActivityOrderInfo;
import com.quanolin.zuozuojie.model.OrderDetailInfo;
import com.quanolin.zuozuojie.model.OrderInfo;
import com.quanolin.zuozuojie.activity.MyOrderParticularsActivityManagementActivity;

import org.junit.Test;

import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderJobsTest extends AppTestBase {

    /** The order details screen as the bought-orders list opens it, loaded. */
    private MyOrderParticularsActivity orderDetails(String sext1, String... more) throws Exception {
        // Type "10" is the value the details request is expected to send (checked in
        // cancelABoughtTrialOrder). The extra arguments are passed through as key/value pairs.
        // Tests that use this helper expect pkid "9" in their later requests.
        return openOrder("10", "已购买", sext1, more);
    }

    @Test
    public void joinAnAvailableActivity() throws Exception {
        // One available activity with orderid "o5"; the apply request has to send this value as
        // oid, not the row's pkid "5".
        reply("getCanattend", "[{\"pkid\":\"5\",\"orderid\":\"o5\",\"sorder_num\":\"PT5\",\"is_specify\":\"N\",\"sproduct_name\":\"茶杯\",\"nprice\":\"3.00\"}]");
        reply("applyJoin", "\"\"");
        // This stub comes after the reply for the same name and carries "88", the pkid the test
        // expects on the order page opened once the notice is dismissed.
        write("applyJoin", "Y", "88", "");
        MainTabActivity main = myTabWithCounts();
        // The list is reached from the participation row on the "my" tab, the same way a user
        // would open it.
        MyCanattendActivity list = open(main, main.findViewById(R.id.my_body_participation_ll), MyCanattendActivity.class);

        // Row 0 is the only row in the stubbed list.
        View r = row(list.findViewById(R.id.canattend_lv), 0);
        assertEquals("茶杯", ((TextView) r.findViewById(R.id.item_canattend_title_tv)).getText().toString());
        r.findViewById(R.id.item_canattend_apply_tv).performClick();
        popup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        // The apply request runs asynchronously, so the test polls for it before reading its
        // fields.
        waitUntil(() -> backend.lastRequest("applyJoin") != null);
        assertEquals("o5", backend.lastRequest("applyJoin").get("oid"));
        // Pending work runs first, so the result popup exists before its button is clicked.
        settle(200);
        popup(R.id.pw_iknow_tv).performClick();
        // Dismissing the notice, not the apply itself, is what starts the activity-order details
        // with the pkid from the reply.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MyOrderParticularsActivityManagementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("88", next.getStringExtra("pkid"));
    }


    @Test
    public void startAutoApply() throws Exception {
        write("theHangApply", "Y", "", "");
        // A success reply whose content is an empty array means no automatic application is
        // running, so the form stays in its start state.
        raw("theHangDetails", "{\"success\":\"Y\",\"msg\":\"\",\"freecount\":\"3\",\"content\":\"[]\",\"time\":\"2024-05-01 10:00:00\"}");
        // A single shop account "tb1", which the picker shows at position 0.
        reply("ID-0302", "[{\"staobao_name\":\"tb1\"}]");
        // SYS_NUM_FKJE "500" is the payment ceiling limitsLoaded waits for.
        reply("getSystemDeployNew", "{\"SYS_NUM_FKJE\":\"500\",\"SYS_PROD_CHEATER_MAX_REWARD\":\"50\",\"SYSKF_PROD_CHEATER\":\"2\"}");
        // It is cleared first so the wait sees the value from this load and not one left over from
        // an earlier test.
        GlobalParams.SYS_NUM_FKJE = "";
        write("submitTheHang", "Y", "", "");
        MainTabActivity main = myTabWithCounts();
        // The row is only clicked once it is visible on the tab.
        waitUntil(() -> main.findViewById(R.id.my_body_apply_act_ll).isShown());
        MyApplyActActivity act = open(main, main.findViewById(R.id.my_body_apply_act_ll), MyApplyActActivity.class);
        // The prompt text in the account field means no account is selected yet, so the pick below
        // is what fills it.
        waitUntil(() -> text(act, R.id.my_apply_select_tbnumber_tv).equals("请选择参与活动的商城号"));
        limitsLoaded();

        act.findViewById(R.id.my_apply_select_tbnumber_ll).performClick();
        ListView accounts = (ListView) popup(R.id.pw_bankcard_select_lv);
        // Position 0 picks "tb1", which the request must carry as select_tbName.
        accounts.performItemClick(null, 0, 0);
        // A maximum of 100 stays under the 500 ceiling, so the form check passes.
        type(act, R.id.my_apply_max_money_et, "100");
        type(act, R.id.my_apply_min_money_et, "5");
        type(act, R.id.my_apply_sy_title_et, "杯子");
        // The left button starts the application; it only sends after the confirm popup is
        // accepted.
        act.findViewById(R.id.my_apply_left_tv).performClick();
        popup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        waitUntil(() -> "开启申请活动成功".equals(toast()));
        // The request maps the form: account to select_tbName, maximum to max_money and title
        // keyword to key_syp.
        Map<String, String> sent = backend.lastRequest("submitTheHang");
        assertEquals("tb1", sent.get("select_tbName"));
        assertEquals("100", sent.get("max_money"));
        assertEquals("杯子", sent.get("key_syp"));
    }

    /** The payment and reward limits have arrived (the screens check the form against them). */
    private void limitsLoaded() throws Exception {
        // This only works if the caller cleared SYS_NUM_FKJE beforehand; if "500" is still there
        // from an earlier load, the wait returns at once.
        waitUntil(() -> "500".equals(GlobalParams.SYS_NUM_FKJE));
        // Gives the screens a moment after the value lands, before the form is used.
        settle(100);
    }

    /**
     * Sets up one running application "h1" in the given status, for account "tb1", with maximum
     * payment 100 and minimum reward 5.
     */
    private void hangData(String status) throws Exception {
        GlobalParams.SYS_NUM_FKJE = "";
        // The application list goes inside the reply as a JSON string, so its quotes are escaped
        // twice: the Java text \\\" becomes \" in the JSON, which decodes to a plain quote inside
        // content.
        String hang = "[{\\\"pkid\\\":\\\"h1\\\",\\\"sstatus\\\":\\\"" + status + "\\\",\\\"sbuyer_taobao_name\\\":\\\"tb1\\\",\\\"nmax_pay_amount\\\":\\\"100\\\","
                + "\\\"nmin_reward_amount\\\":\\\"5\\\",\\\"dsystime\\\":\\\"2024-05-01 10:00:00\\\",\\\"dstop_time\\\":\\\"2024-05-01 11:00:00\\\"}]";
        // The freecount of 0 is also in this reply; the one application is in content.
        raw("theHangDetails", "{\"success\":\"Y\",\"msg\":\"\",\"freecount\":\"0\",\"content\":\"" + hang + "\",\"time\":\"2024-05-01 10:00:00\"}");
        reply("ID-0302", "[{\"staobao_name\":\"tb1\"}]");
        reply("getSystemDeployNew", "{\"SYS_NUM_FKJE\":\"500\",\"SYS_PROD_CHEATER_MAX_REWARD\":\"50\",\"SM_PROD_CHEATER_CHECKSUC\":\"\"}");
    }

    @Test
    public void runningAutoApplyPausesResumesAndCancels() throws Exception {
        // Status "0" gives the running state that the wait below detects through the in-progress
        // text.
        hangData("0");
        // The first pause attempt fails, and its server message is expected as a toast.
        fail("stopTheHang", "暂停次数已用完");
        write("restorTheHang", "Y", "", "");
        write("cancelTheHang", "Y", "", "");
        MyApplyActActivity act = Robolectric.buildActivity(MyApplyActActivity.class).setup().get();
        waitUntil(() -> text(act, R.id.my_apply_in_tv).startsWith("申请活动中"));
        limitsLoaded();

        // The same left button is clicked three times: a failed pause, a successful pause, then a
        // resume once the pause has gone through.
        act.findViewById(R.id.my_apply_left_tv).performClick();
        popup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        waitUntil(() -> "暂停次数已用完".equals(toast()));
        // The stub is swapped to success before the second click, so the same button now pauses.
        write("stopTheHang", "Y", "", "");
        act.findViewById(R.id.my_apply_left_tv).performClick();
        popup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        waitUntil(() -> "暂停申请成功".equals(toast()));
        // Pause and resume both refer to the loaded application by its pkid "h1".
        assertEquals("h1", backend.lastRequest("stopTheHang").get("pkid"));
        act.findViewById(R.id.my_apply_left_tv).performClick();
        popup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        waitUntil(() -> "恢复申请成功".equals(toast()));
        // The resume sends the loaded application's maximum of 100 from nmax_pay_amount.
        assertEquals("100", backend.lastRequest("restorTheHang").get("max_money"));
        // The right button cancels the application rather than toggling it.
        act.findViewById(R.id.my_apply_right_tv).performClick();
        popup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        waitUntil(() -> "取消申请成功".equals(toast()));
    }

    @Test
    public void anUnnamedAccountAndAFailedDetailsLoadLeaveTheFormUsable() throws Exception {
        logIn("u1", "{\"suser_name\":\"buyer1\"}");
        // The details load fails with an empty message, and the form has to stay usable anyway.
        fail("theHangDetails", "");
        // The second account has no staobao_name.
        reply("ID-0302", "[{\"staobao_name\":\"tb1\"},{}]");
        reply("getSystemDeployNew", "{\"SYS_NUM_FKJE\":\"500\",\"SYS_PROD_CHEATER_MAX_REWARD\":\"50\",\"SYSKF_PROD_CHEATER\":\"2\"}");
        GlobalParams.SYS_NUM_FKJE = "";
        MyApplyActActivity act = Robolectric.buildActivity(MyApplyActActivity.class).setup().get();
        waitUntil(() -> text(act, R.id.my_apply_select_tbnumber_tv).equals("请选择参与活动的商城号"));
        limitsLoaded();

        act.findViewById(R.id.my_apply_select_tbnumber_ll).performClick();
        ListView accounts = (ListView) popup(R.id.pw_bankcard_select_lv);
        // Picking the unnamed account first, then position 0, checks that the unnamed entry does
        // not break the picker or block a later valid choice.
        accounts.performItemClick(null, 1, 1);
        accounts.performItemClick(null, 0, 0);
        type(act, R.id.my_apply_max_money_et, "100");
        type(act, R.id.my_apply_min_money_et, "5");
        act.findViewById(R.id.my_apply_left_tv).performClick();
        // No title keyword is typed. The confirm popup is expected to show 2.00元, matching the
        // SYSKF_PROD_CHEATER value "2" in the config reply.
        assertTrue(popupText(R.id.pw_cancel_and_confirm_content_tv).contains("2.00元"));
    }

    @Test
    public void detectionAndOperationRecords() throws Exception {
        // Status "2" loads an application that the detection and records screens start from.
        hangData("2");
        write("isApplyOrder", "Y", "", "");
        // The probability reply's message is "参考|35%", and the notice is only required to contain
        // the "35%" part.
        write("getApplySuccessProbability", "Y", "参考|35%", "");
        reply("getMyApplyActOperationRecordsInfo", "[{\"doperate_time\":\"2024-04-30\",\"sbuyer_taobao_name\":\"tb1\",\"soperate_comment\":\"开启\"}]");
        MyApplyActActivity act = Robolectric.buildActivity(MyApplyActActivity.class).setup().get();
        limitsLoaded();
        // Cleared after the main screen's load, so the detection screen's own config load can be
        // awaited again at the second limitsLoaded.
        GlobalParams.SYS_NUM_FKJE = "";
        MyApplyActDetectionActivity det = open(act, act.findViewById(R.id.my_apply_detection_tv), MyApplyActDetectionActivity.class);
        det.findViewById(R.id.my_apply_detection_submit_ll).performClick();
        // With the maximum field empty, submitting fails on the required-field check before any
        // limit is used.
        assertEquals("请输入最高付款金额", toast());
        limitsLoaded();
        type(det, R.id.my_apply_detection_max_money_et, "600");
        det.findViewById(R.id.my_apply_detection_submit_ll).performClick();
        // 600 is over the 500 ceiling, so the toast names that ceiling and no request is sent.
        assertEquals("最高付款金额上限为500", toast());
        type(det, R.id.my_apply_detection_max_money_et, "80");
        type(det, R.id.my_apply_detection_min_money_et, "3");
        det.findViewById(R.id.my_apply_detection_submit_ll).performClick();
        waitUntil(() -> popupText(R.id.pw_iknow_content_tv).contains("35%"));
        // The accepted maximum of 80 is sent as maxMoney.
        assertEquals("80", backend.lastRequest("getApplySuccessProbability").get("maxMoney"));

        // The records screen is opened from the title bar's right text on the application screen.
        MyApplyActOperationRecordsActivity rec = open(act, act.findViewById(R.id.title_right_tv), MyApplyActOperationRecordsActivity.class);
        View r = row(rec.findViewById(R.id.my_apply_act_operation_records_lv), 0);
        assertEquals("开启", ((TextView) r.findViewById(R.id.item_apply_act_operation_records_comment_tv)).getText().toString());
        // The filter is checked in order: the account first, then the operation time.
        rec.findViewById(R.id.my_apply_act_operation_records_submit_tv).performClick();
        assertEquals("请输入淘宝账号", toast());
        type(rec, R.id.my_apply_act_operation_records_tbnumber_et, "tb1");
        rec.findViewById(R.id.my_apply_act_operation_records_submit_tv).performClick();
        assertEquals("请选择操作时间", toast());
        // After settling there is still one records request, the one from opening; the two
        // rejected submits sent nothing.
        settle(200);
        assertEquals(1, backend.requests("getMyApplyActOperationRecordsInfo").size());
    }

    @Test
    public void cancelABoughtTrialOrder() throws Exception {
        // The bought list holds a single order "9" whose status text is "等待核对".
        reply("getHavaBoughtOrder", rows(OrderInfo.class, "pkid", "9", "sext1", "等待核对", "sproduct_name", "保温杯", "sbuy_way", "手机单"));
        reply("getOrderDetails", rows(OrderDetailInfo.class, "pkid", "9", "sorder_num", "PT9", "sext1", "等待核对", "nstatus", "0", "ssaller_tabao_name", "shop"));
        write("cancelOrder", "Y", "", "");
        MainTabActivity main = myTabWithCounts();
        MyProducttrialActivity trial = open(main, main.findViewById(R.id.my_body_product_trial_ll), MyProducttrialActivity.class);
        MyHaveBoughtOrderActivity bought = open(trial, trial.findViewById(R.id.producttrial_havaapply_ll), MyHaveBoughtOrderActivity.class);
        ListView lv = bought.findViewById(R.id.hava_bought_order_body_lv);
        // The row is read at position 1, and the click also uses position 1, so one list position
        // comes before the order.
        View r = row(lv, 1);
        assertEquals("保温杯", ((TextView) r.findViewById(R.id.item_hava_bought_order_title_tv)).getText().toString());
        lv.performItemClick(r, 1, 0);
        Intent next = shadowOf(bought).getNextStartedActivity();
        assertEquals("9", next.getStringExtra("pkid"));
        // Building the details from the captured Intent replays exactly the extras the list sent.
        MyOrderParticularsActivity order = Robolectric.buildActivity(MyOrderParticularsActivity.class, next).setup().get();
        waitUntil(() -> text(order, R.id.order_particulars_state_tv).equals("等待核对"));
        assertEquals("10", backend.lastRequest("getOrderDetails").get("type"));

        // Confirming without choosing a reason only shows a toast.
        order.findViewById(R.id.item_order_cancal_tv).performClick();
        popup(R.id.pw_order_cancel_rg_confirm_tv).performClick();
        assertEquals("请选择取消订单的理由", toast());
        ListView reasons = (ListView) popup(R.id.pw_order_cancel_rglv);
        // Choosing position 1 is expected to send cancelType "2".
        reasons.performItemClick(null, 1, 1);
        popup(R.id.pw_order_cancel_rg_confirm_tv).performClick();
        waitUntil(() -> backend.lastRequest("cancelOrder") != null);
        assertEquals("2", backend.lastRequest("cancelOrder").get("cancelType"));
        // The success notice comes after the request, so the test polls for its text.
        waitUntil(() -> "取消订单成功!".equals(popupText(R.id.pw_iknow_content_tv)));
    }

    @Test
    public void noteAndColourFlag() throws Exception {
        write("remarksOrder", "Y", "", "");
        // The details are loaded with istousu set to "Y".
        MyOrderParticularsActivity order = orderDetails("等待核对", "istousu", "Y");
        order.findViewById(R.id.item_order_more_tv).performClick();
        // The flag entry in the "more" popup opens the note editor.
        MyEditorsNoteActivity note = open(order, popup(R.id.pw_more_flag_tv), MyEditorsNoteActivity.class);
        // The note is checked before the colour, so an empty note gives its toast first.
        note.findViewById(R.id.deditors_note_confirm_bt).performClick();
        assertEquals("请输入备注信息", toast());
        type(note, R.id.deditors_note_et, "发货慢");
        note.findViewById(R.id.deditors_note_confirm_bt).performClick();
        assertEquals("请选择标记颜色", toast());
        // The third colour box sends level "3".
        note.findViewById(R.id.deditors_note_flag3_cb).performClick();
        note.findViewById(R.id.deditors_note_confirm_bt).performClick();
        waitUntil(() -> "备注信息成功".equals(toast()));
        Map<String, String> sent = backend.lastRequest("remarksOrder");
        assertEquals("3", sent.get("level"));
        assertEquals("发货慢", sent.get("remark"));
    }

    @Test
    public void receiptAndReviewPicturesGoWithTheForm() throws Exception {
        write("updateEvaluatePic", "Y", "", "");
        reply("getGetEvaluationPicInfo", "[{\"spic_name\":\"upload/sample.png\"}]");
        // This status value gives the details page the picture submit button.
        MyOrderParticularsActivity order = orderDetails("待返现|(未提交评价图)");
        MySubmitReceivingPictuerActivity form = open(order, order.findViewById(R.id.item_order_submit_tv), MySubmitReceivingPictuerActivity.class);
        // Confirming with no pictures is refused.
        form.findViewById(R.id.submit_picture_confirm_tv).performClick();
        assertEquals("请提交试用报告图片", toast());
        int[] grids = {R.id.submit_picture_select_gv, R.id.submit_picture_select_wuliu_gv, R.id.submit_picture_look_evaluation_gv};
        // Each of the three grids is filled through the same path: tap cell 0, choose "select" in
        // the popup, then pick a file named p0, p1 or p2 in grid order.
        for (int g = 0; g < 3; g++) {
            android.widget.GridView gv = form.findViewById(grids[g]);
            gv.performItemClick(null, 0, 0);
            popup(R.id.pw_select_picture_select_tv).performClick();
            pickPicture(form, "p" + g + ".jpg");
        }
        form.findViewById(R.id.submit_picture_confirm_tv).performClick();
        waitUntil(() -> backend.lastRequest("updateEvaluatePic") != null);
        Map<String, String> sent = backend.lastRequest("updateEvaluatePic");
        assertEquals("9", sent.get("pkid"));
        // The second grid is the logistics grid, so its picture p1.jpg is expected,
        // base64-encoded, as logistics_piclist.
        assertEquals(base64("p1.jpg"), sent.get("logistics_piclist"));
        waitUntil(() -> popupText(R.id.pw_iknow_content_tv).endsWith("成功，请等待商家审核！"));

        // The example viewer is opened from the form. The wait ends once the pager gets an
        // adapter, which only happens after its pictures request.
        MyLookEvaluationActivity example = open(form, form.findViewById(R.id.submit_picture_look_ll), MyLookEvaluationActivity.class);
        waitUntil(() -> ((androidx.viewpager.widget.ViewPager) example.findViewById(R.id.maijiaxiu_photoview_image_pager_vp1)).getAdapter() != null);
        // The example pictures are asked for with type "1002".
        assertEquals("1002", backend.lastRequest("getGetEvaluationPicInfo").get("type"));
    }

    @Test
    public void proofsGoToTheServerWithTheirPicture() throws Exception {
        write("submitVoucher", "Y", "", "");
        // This dispute status gives the details page the voucher button.
        MyOrderParticularsActivity order = orderDetails("维权中|(商家申请客服介入)");
        MySubmitDocuments docs = open(order, order.findViewById(R.id.item_order_submitvoucher_tv), MySubmitDocuments.class);
        // Submitting without a description is refused.
        docs.findViewById(R.id.submit_documents_confirm_tv).performClick();
        assertEquals("请输入凭证说明内容", toast());
        docs.findViewById(R.id.submit_documents_select_iv).performClick();
        popup(R.id.pw_select_picture_select_tv).performClick();
        pickPicture(docs, "proof.jpg");
        type(docs, R.id.submit_documents_content_et, "聊天记录");
        docs.findViewById(R.id.submit_documents_confirm_tv).performClick();
        // The popup has to show this text and also be displayed.
        waitUntil(() -> "提交凭证成功，请等待客服处理！".equals(popupText(R.id.pw_iknow_content_tv))
                && popup(R.id.pw_iknow_content_tv).isShown());
        Map<String, String> sent = backend.lastRequest("submitVoucher");
        assertEquals("9", sent.get("pkid"));
        assertEquals("聊天记录", sent.get("content"));
        // The picked picture goes out base64-encoded as piclist, alongside the description and the
        // order's pkid.
        assertEquals(base64("proof.jpg"), sent.get("piclist"));
    }

    @Test
    public void submittedPicturesAreShownAndDeleted() throws Exception {
        // The message of this reply is expected as the viewer's hint text.
        write("lookEvaMessage", "Y", "商家已查看", "");
        write("deleteEvaluatePic", "Y", "", "");
        // With this status and sevel_up_stataus "Y", the details page offers a button for viewing
        // the pictures.
        MyOrderParticularsActivity order = orderDetails("待返现|(已提交评价图)", "sevel_up_stataus", "Y");
        MyViewImagectivity view = open(order, order.findViewById(R.id.item_order_pic_tv), MyViewImagectivity.class);
        waitUntil(() -> text(view, R.id.view_image_hint_tv).equals("商家已查看"));
        // Deleting has to be confirmed in a popup, and the request carries the order's pkid.
        view.findViewById(R.id.view_image_delect_tv).performClick();
        popup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        waitUntil(() -> "删除成功".equals(toast()));
        assertEquals("9", backend.lastRequest("deleteEvaluatePic").get("pkid"));
    }

    @Test
    public void cashbackAndCheckedOrdersOpenTheirDetails() throws Exception {
        // Each list gets one order, with pkid 31 for cashback and 21 for checked.
        reply("getRebatesOrder", rows(OrderInfo.class, "pkid", "31", "sext1", "已返现", "sproduct_name", "水杯"));
        reply("getCheckedOrder", rows(OrderInfo.class, "pkid", "21", "sext1", "待返现", "sproduct_name", "茶壶"));
        MainTabActivity main = myTabWithCounts();
        MyProducttrialActivity trial = open(main, main.findViewById(R.id.my_body_product_trial_ll), MyProducttrialActivity.class);
        MyHaveCashbackActivity cash = open(trial, trial.findViewById(R.id.producttrial_havacomplete_ll), MyHaveCashbackActivity.class);
        ListView lv = cash.findViewById(R.id.hava_cashback_lv);
        // Cashback row 0 opens details with pkid 31 and type "30".
        lv.performItemClick(row(lv, 0), 0, 0);
        Intent next = shadowOf(cash).getNextStartedActivity();
        assertEquals("31", next.getStringExtra("pkid"));
        assertEquals("30", next.getStringExtra("type"));

        MyValidatedActivity checked = open(trial, trial.findViewById(R.id.producttrial_havacheck_ll), MyValidatedActivity.class);
        ListView vl = checked.findViewById(R.id.validated_body_lv);
        // The checked list, like the bought list, has its order at position 1, and it opens
        // details with type "20".
        vl.performItemClick(row(vl, 1), 1, 0);
        next = shadowOf(checked).getNextStartedActivity();
        assertEquals("21", next.getStringExtra("pkid"));
        assertEquals("20", next.getStringExtra("type"));
    }

    @Test
    public void anEmptyUnfilteredCashbackListLeadsHome() throws Exception {
        // An empty first page with no filter applied.
        reply("getRebatesOrder", "[]");
        MyHaveCashbackActivity cash = Robolectric.buildActivity(MyHaveCashbackActivity.class).setup().get();
        waitUntil(() -> cash.findViewById(R.id.common_nohint_ll).getVisibility() == View.VISIBLE);
        // The no-data panel's link goes to the main tab.
        cash.findViewById(R.id.common_nohine_click_tv).performClick();
        assertEquals(MainTabActivity.class.getName(), shadowOf(cash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resettingTheCheckedOrderFilterSearchesAllOrdersAgain() throws Exception {
        reply("getCheckedOrder", rows(OrderInfo.class, "pkid", "21", "sext1", "待返现", "sproduct_name", "茶壶"));
        MyValidatedActivity checked = Robolectric.buildActivity(MyValidatedActivity.class).setup().get();
        // Waits for the initial unfiltered load, so that the counts below only include the filter
        // submits.
        waitUntil(() -> backend.requests("getCheckedOrder").size() == 1);
        ((ListView) checked.findViewById(R.id.validated_right_body_deal_lv)).performItemClick(null, 1, 1);
        // After picking filter position 1, submitting sends type "22".
        checked.findViewById(R.id.validated_right_submit_tv).performClick();
        waitUntil(() -> backend.requests("getCheckedOrder").size() == 2);
        assertEquals("22", backend.lastRequest("getCheckedOrder").get("type"));
        // Reset and submit again sends type "20", the unfiltered value, so the reset has to clear
        // the chosen filter.
        checked.findViewById(R.id.validated_right_reset_tv).performClick();
        checked.findViewById(R.id.validated_right_submit_tv).performClick();
        waitUntil(() -> backend.requests("getCheckedOrder").size() == 3);
        assertEquals("20", backend.lastRequest("getCheckedOrder").get("type"));
    }

    @Test
    public void copyTapsAfterAFailedOrderLoadDoNothing() throws Exception {
        logIn("u1", "{}");
        // Both loads for A1 fail, so neither screen has content.
        fail("getActivityOrderDetails", "订单不存在");
        fail("getAdditionalreviewOrder", "订单不存在");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyOrderParticularsActivityManagementActivity.class).putExtra("pkid", "A1");
        MyOrderParticularsActivityManagementActivity d = Robolectric.buildActivity(MyOrderParticularsActivityManagementActivity.class, i).setup().get();
        waitUntil(() -> d.findViewById(R.id.common_loadling_ll).getVisibility() == View.GONE);
        // With no order loaded, neither tap may start an activity.
        d.findViewById(R.id.order_particulars_management_activity_copy_tv).performClick();
        d.findViewById(R.id.order_particulars_management_body_ll).performClick();
        assertEquals(null, shadowOf(d).getNextStartedActivity());
        MyLookAddActivity add = Robolectric.buildActivity(MyLookAddActivity.class, new Intent().putExtra("pkid", "A1").putExtra("ntemp_id", "T1")).setup().get();
        waitUntil(() -> add.findViewById(R.id.common_loadling_ll).getVisibility() == View.GONE);
        // With nothing loaded, copying gives the failure toast instead of throwing.
        add.findViewById(R.id.look_add_body_copy_tv).performClick();
        assertEquals("复制内容失败", toast());
    }

    @Test
    public void editingSavedPicturesEndsLoadingWhenOneDownloadFails() throws Exception {
        // Only r1.jpg exists under data; gone.jpg in the reply below has no file, so its download
        // fails.
        new java.io.File(data, "upload").mkdirs();
        java.nio.file.Files.write(new java.io.File(data, "upload/r1.jpg").toPath(), "jpg".getBytes("UTF-8"));
        reply("getEvaluatePic", "[{\"spic_name\":\"upload/r1.jpg\"},{\"spic_name\":\"upload/gone.jpg\"}]");
        // Writing pictures requires the storage permission, so it is granted before the screen
        // loads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // isupdate true makes the form load the pictures already saved for order 9.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MySubmitReceivingPictuerActivity.class).putExtra("pkid", "9").putExtra("isupdate", true);
        MySubmitReceivingPictuerActivity form = Robolectric.buildActivity(MySubmitReceivingPictuerActivity.class, i).setup().get();
        // The loading panel has to go away even though one of the two downloads fails.
        waitUntil(() -> form.findViewById(R.id.common_loadling_ll).getVisibility() == View.GONE);
        // The grid is expected to hold 2 entries once loading ends.
        assertEquals(2, ((android.widget.GridView) form.findViewById(R.id.submit_picture_select_gv)).getAdapter().getCount());
    }

    /** An activity order and the trial order it follows up, as the details screen loads them. */
    private void activityOrder(String sstatus) throws Exception {
        // sext1 "9" links the activity order to trial order 9. The details load is expected to ask
        // for that order as norder_id (see agreeToTheMerchantsCancellationOfAnActivityOrder), and
        // it supplies the product name.
        reply("getActivityOrderDetails", rows(ActivityOrderDetailsInfo.class, "pkid", "A1", "sorder_num", "HD1", "sstatus", sstatus,
                "sext1", "9", "ntemp_id", "T1", "qxtime", "2024-05-21 10:00:00", "wctime", "2024-05-21 10:00:00", "cswwctime", "2024-05-21 10:00:00"));
        reply("getOrderDetails", rows(OrderDetailInfo.class, "pkid", "9", "sproduct_name", "保温杯"));
    }

    private MyOrderParticularsActivityManagementActivity activityOrderDetails(String sstatus) throws Exception {
        activityOrder(sstatus);
        // A current time set before the qxtime, wctime and cswwctime values in the reply above.
        GlobalParams.TIME = "2024-05-20 10:00:00";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyOrderParticularsActivityManagementActivity.class).putExtra("pkid", "A1");
        MyOrderParticularsActivityManagementActivity d = Robolectric.buildActivity(MyOrderParticularsActivityManagementActivity.class, i).setup().get();
        // The title shows the trial order's product name, so the wait only ends once both loads
        // have arrived.
        waitUntil(() -> text(d, R.id.order_particulars_management_title_tv).equals("保温杯"));
        return d;
    }

    @Test
    public void agreeToTheMerchantsCancellationOfAnActivityOrder() throws Exception {
        // The list row and the details share the status "取消中|(商家取消)"; the state field is expected
        // to show only "取消中", the part before the bar.
        reply("getActivityOrder", rows(ActivityOrderInfo.class, "pkid", "A1", "sstatus", "取消中|(商家取消)", "sproduct_name", "保温杯", "sbuy_way", "手机单"));
        activityOrder("取消中|(商家取消)");
        // The message "缺货" is expected in the cancellation causes text.
        write("getSellerCancel", "Y", "缺货", "");
        write("takebackActivity", "Y", "", "");
        MainTabActivity main = myTabWithCounts();
        MyActivityOrderManagementActivity orders = open(main, main.findViewById(R.id.my_body_activity_order_ll), MyActivityOrderManagementActivity.class);
        ListView lv = orders.findViewById(R.id.order_management_lv);
        View r = row(lv, 0);
        assertEquals("保温杯", ((TextView) r.findViewById(R.id.item_order_management_title_tv)).getText().toString());
        lv.performItemClick(r, 0, 0);
        Intent next = shadowOf(orders).getNextStartedActivity();
        MyOrderParticularsActivityManagementActivity d = Robolectric.buildActivity(MyOrderParticularsActivityManagementActivity.class, next).setup().get();
        waitUntil(() -> text(d, R.id.order_particulars_management_causes_tvs).contains("缺货"));
        assertEquals("取消中", text(d, R.id.order_particulars_management_state_tv));
        // The trial order is asked for by the activity order's sext1, "9".
        assertEquals("9", backend.lastRequest("getOrderDetails").get("norder_id"));
        // Agreeing and confirming sends takebackActivity with the activity order's pkid.
        d.findViewById(R.id.order_particulars_management_consent_tv).performClick();
        popup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        waitUntil(() -> "同意取消活动订单成功".equals(toast()));
        assertEquals("A1", backend.lastRequest("takebackActivity").get("pkid"));
    }

    @Test
    public void aFullLastPageOfActivityOrdersLeavesPagingAndPullUsable() throws Exception {
        // Builds a single array of eight rows. Each rows() result is sliced to drop its outer
        // brackets and joined with commas, so "[{a}]" and "[{b}]" become "[{a},{b}]".
        StringBuilder page = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            String row = rows(ActivityOrderInfo.class, "pkid", "A" + i, "sproduct_name", "杯" + i);
            page.append(i == 1 ? "[" : ",").append(row, 1, row.length() - 1);
        }
        // Eight rows count as a full page here, so scrolling to the end asks for another page.
        reply("getActivityOrder", page + "]");
        MyActivityOrderManagementActivity orders = Robolectric.buildActivity(MyActivityOrderManagementActivity.class).setup().get();
        ListView lv = orders.findViewById(R.id.order_management_lv);
        waitUntil(() -> rowCount(lv) == 8);

        // The next page is empty, so paging has to stop and the footer has to be removed.
        reply("getActivityOrder", "[]");
        android.widget.AbsListView.OnScrollListener scroll = shadowOf(lv).getOnScrollListener();
        // First visible 0, 8 visible and 8 in total put the last row in view; the idle state that
        // follows is what triggers the next load.
        scroll.onScroll(lv, 0, 8, 8);
        scroll.onScrollStateChanged(lv, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Position 8 lies past the eight loaded rows; clicking it must not disturb the page load.
        lv.performItemClick(null, 8, 8);
        waitUntil(() -> backend.requests("getActivityOrder").size() == 2 && lv.getFooterViewsCount() == 0);
        // The second request asks for pageIndex "2".
        assertEquals("2", backend.lastRequest("getActivityOrder").get("pageIndex"));

        // After the refresh this one row replaces the earlier eight, as the final row count of 1
        // shows.
        reply("getActivityOrder", rows(ActivityOrderInfo.class, "pkid", "A9", "sproduct_name", "新杯"));
        // SwipeRefreshLayout gives no public way to read its listener, so the private mListener
        // field is read by reflection and its onRefresh is called directly.
        java.lang.reflect.Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(orders.findViewById(R.id.order_management_sw))).onRefresh();
        waitUntil(() -> rowCount(lv) == 1);
    }

    @Test
    public void confirmAndDeleteAnActivityOrder() throws Exception {
        // The first confirm fails and its server message is expected as a toast; the stub is then
        // swapped to success for the second attempt.
        fail("confirmActivity", "商家尚未审核");
        MyOrderParticularsActivityManagementActivity d = activityOrderDetails("已参加|");
        d.findViewById(R.id.order_particulars_management_confirm_tv).performClick();
        popup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        waitUntil(() -> "商家尚未审核".equals(toast()));
        write("confirmActivity", "Y", "", "");
        d.findViewById(R.id.order_particulars_management_confirm_tv).performClick();
        popup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        waitUntil(() -> "确认完成活动订单成功".equals(toast()));

        write("delectActivity", "Y", "", "");
        // A second details screen for the same A1 in the completed status, which offers deletion.
        MyOrderParticularsActivityManagementActivity done = activityOrderDetails("已完成|");
        done.findViewById(R.id.order_particulars_management_delect_tv).performClick();
        popup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        waitUntil(() -> "删除活动订单成功".equals(toast()));
        assertEquals("A1", backend.lastRequest("delectActivity").get("pkid"));
    }

    @Test
    public void followUpContentIsCopiedAndItsPicturesDownloaded() throws Exception {
        // The content "很好用" is both shown and copied.
        reply("getAdditionalreviewOrder", "[{\"scontent\":\"很好用\",\"ssaller_tabao_name\":\"shop\"}]");
        // The picture reply has a count of "1" and one picture. The video reply fails, and the
        // screen still has to show the content.
        write("getAdditionalreviewOrderPicture", "Y", "1", "[{\"spic_name\":\"upload/add1.jpg\"}]");
        write("getAdditionalreviewOrderVideo", "N", "", "");
        new java.io.File(data, "upload").mkdirs();
        // A local file for the listed picture, so the download can find it.
        java.nio.file.Files.write(new java.io.File(data, "upload/add1.jpg").toPath(), "jpg".getBytes("UTF-8"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyOrderParticularsActivityManagementActivity d = activityOrderDetails("已完成|");
        MyLookAddActivity add = open(d, d.findViewById(R.id.order_particulars_management_look_tv), MyLookAddActivity.class);
        waitUntil(() -> text(add, R.id.look_add_body_content_tv).equals("很好用"));
        // The pictures are requested with the activity order's ntemp_id "T1".
        assertEquals("T1", backend.lastRequest("getAdditionalreviewOrderPicture").get("ntemp_id"));
        add.findViewById(R.id.look_add_body_copy_tv).performClick();
        assertEquals("复制内容成功", toast());
        // The clipboard has to hold exactly the shown content.
        assertEquals("很好用", ((android.content.ClipboardManager) add.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        add.findViewById(R.id.look_add_body_download_tv).performClick();
        waitUntil(() -> "下载图片成功".equals(toast()));
        // The download saves the picture under its file name in GlobalParams.PHOTO_SAVE_PATHsS.
        assertTrue(new java.io.File(GlobalParams.PHOTO_SAVE_PATHsS, "add1.jpg").isFile());
    }

    @Test
    public void refuseTheMerchantsCancellationWithAPicture() throws Exception {
        // The seller's cancel reason is stubbed so the details load in the cancelling state.
        write("getSellerCancel", "Y", "缺货", "");
        write("refuseCancel", "Y", "", "");
        MyOrderParticularsActivityManagementActivity d = activityOrderDetails("取消中|(商家取消)");
        MyRefuseCancelActivity refuse = open(d, d.findViewById(R.id.order_particulars_management_refuse_tv), MyRefuseCancelActivity.class);
        // Submitting without a description is refused before any picture is checked.
        refuse.findViewById(R.id.refuse_cancel_confirm_tv).performClick();
        assertEquals("请输入维权描述内容", toast());
        ((android.widget.GridView) refuse.findViewById(R.id.refuse_cancel_select_gv)).performItemClick(null, 0, 0);
        popup(R.id.pw_select_picture_select_tv).performClick();
        pickPicture(refuse, "stock.jpg");
        type(refuse, R.id.refuse_cancel_describe_et, "商家有货");
        refuse.findViewById(R.id.refuse_cancel_confirm_tv).performClick();
        waitUntil(() -> backend.lastRequest("refuseCancel") != null);
        Map<String, String> sent = backend.lastRequest("refuseCancel");
        assertEquals("A1", sent.get("pkid"));
        assertEquals("商家有货", sent.get("describeContent"));
        // The picked picture goes out base64-encoded as piclist, with the description as
        // describeContent.
        assertEquals(base64("stock.jpg"), sent.get("piclist"));
        waitUntil(() -> "拒绝取消活动维权成功，请等待客服处理！".equals(popupText(R.id.pw_iknow_content_tv)));
    }

    /** An apply whose reply can't be read, or that is confirmed offline, ends its loading with a notice and opens no order page. */
    @Test
    public void anApplyWithoutAReplyEndsItsLoadingWithANotice() throws Exception {
        logIn("u1", "{\"suser_name\":\"buyer1\"}");
        reply("getCanattend", "[{\"pkid\":\"5\",\"orderid\":\"o5\",\"sorder_num\":\"PT5\",\"is_specify\":\"N\",\"sproduct_name\":\"茶杯\",\"nprice\":\"3.00\"}]");
        // A reply body that cannot be parsed as JSON.
        raw("applyJoin", "not json");
        MyCanattendActivity list = Robolectric.buildActivity(MyCanattendActivity.class).setup().get();
        View apply = row(list.findViewById(R.id.canattend_lv), 0).findViewById(R.id.item_canattend_apply_tv);
        apply.performClick();
        popup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        // The unreadable reply ends with a network-failure notice rather than the order page.
        waitUntil(() -> "申请失败，请检查网络后重试".equals(popupText(R.id.pw_iknow_content_tv)));
        popup(R.id.pw_iknow_tv).performClick();
        assertEquals(null, shadowOf(list).getNextStartedActivity());

        // From here on the network is treated as unavailable.
        offline();
        apply.performClick();
        popup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        // Right after confirming, a popup is still showing.
        assertTrue(popup().isShowing());
        waitUntil(() -> "网络不可用，请检查网络连接".equals(toast()));
        // The offline toast arrives, and the popup is closed by then.
        assertTrue(!popup().isShowing());
        // Still one applyJoin request, so the offline attempt sent nothing.
        assertEquals(1, backend.requests("applyJoin").size());
    }
}
