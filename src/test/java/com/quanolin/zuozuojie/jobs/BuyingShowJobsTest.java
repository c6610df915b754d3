/*
 * Robolectric tests that drive the buyer-show (买家秀) screens the way a user would: each test signs
 * in, scripts the backend's answers by request name with reply, write or fail, builds or opens
 * activities, taps their views and then checks toasts, popups, screen text and the parameters the
 * app sent. ITEM, DETAILS and order() build the JSON rows the tests share, while hub(), detail()
 * and item() open the three common starting screens and pickFromGallery() finishes the picture
 * chooser. Replies are scripted before the screen that asks for them is built or pulled, and
 * waitUntil and settle let the asynchronous answers land before the next tap. The tests after the
 * section marker each pin one rule: refusal codes, empty or failing replies, filter resets,
 * picture caps and paging.
 */
package com.quanolin.zuozuojie.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.quanolin.zuozuojie.AppTestBase;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.BuyShowOrderDetailActivity;
import com.quanolin.zuozuojie.activity.BuyingShowApplyActivity;
import com.quanolin.zuozuojie.activity.BuyingShowListActivity;
import com.quanolin.zuozuojie.activity.BuyingShowReturngoodInfoActivitys;
import com.quanolin.zuozuojie.activity.CommonImageSelectedActivity;
import com.quanolin.zuozuojie.activity.MainTabActivity;
import com.quanolin.zuozuojie.activity.MaijiaxiuApplicationProcessActivity;
import com.quanolin.zuozuojie.activity.MaijiaxiuCheckEvaluationActivity;
import com.quanolin.zuozuojie.activity.MaijiaxiuCommodityDetailsActivity;
import com.quanolin.zuozuojie.activity.MaijiaxiuComplaintManagementActivity;
import com.quanolin.zuozuojie.activity.MaijiaxiuComplaintMerchantActivity;
import com.quanolin.zuozuojie.activity.MaijiaxiuComplaintParticularsActivity;
import com.quanolin.zuozuojie.activity.MaijiaxiuMessageBoardActivity;
import com.quanolin.zuozuojie.activity.MaijiaxiuOperationRequirementsActivity;
import com.quanolin.zuozuojie.activity.MaijiaxiuReturnAddressActivity;
import com.quanolin.zuozuojie.activity.MaijiaxiuSubmitEvaluationActivityS;
import com.quanolin.zuozuojie.activity.MaijiaxiuSubmitToReturnActivity;
import com.quanolin.zuozuojie.activity.MyMaijiaxiuActivity;
import com.quanolin.zuozuojie.activity.MyMaijiaxiuReceiveComplaintActivity;
import com.quanolin.zuozuojie.activity.VideoActivity;
import com.quanolin.zuozuojie.imageselect.LoadImageAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test signs in first, through loggedIn(), hub(), detail(), item() or logIn itself, and then
 * reads what was sent from backend.lastRequest or backend.requests, whose get(key) gives one named
 * parameter of that request.
 */
public class BuyingShowJobsTest extends AppTestBase {

    /** An item of the buyer-show list and the details of it (ID-3000, ID-3001). */
    private static final String ITEM = "{\"pkid\":\"31\",\"sproduct_name\":\"连衣裙\",\"sproduct_pic\":\"upload/p.png\",\"spay_amount\":\"99\","
            + "\"sreturn_amount\":\"99\",\"sact_platform\":\"淘宝\",\"sact_verify\":\"A\",\"napp_number\":\"3\",\"nprobability\":\"10\","
            + "\"is_return\":\"N\",\"is_video\":\"N\",\"is_pay_hb\":\"N\",\"is_pay_card\":\"N\",\"is_coupon\":\"否\",\"zhiding\":\"N\"";
    /**
     * ITEM leaves its object open, so a list reply closes it with "}" itself, as "[" + ITEM + "}]"
     * does. DETAILS appends the detail-only fields and closes the object, and item() cuts that
     * final brace off again to append overrides, so the brace must stay the last character.
     */
    private static final String DETAILS = ITEM + ",\"is_model\":\"N\",\"model_type\":\"N\",\"is_up_pic\":\"N\",\"appbtn_status\":\"N\","
            + "\"norder_id\":\"\",\"sproduct_pic_list\":\"\",\"sproduct_detail\":\"\",\"srefuse_express\":\"\",\"ndeep_recommand_cash\":\"0\","
            + "\"ntotal_amount\":\"99\",\"nstorage_number\":\"5\",\"npub_number\":\"10\",\"nsale_number\":\"1\",\"dresult_hour\":\"24\","
            + "\"sproduct_tkl_url\":\"https://item.example/31\",\"ssaller_tabao_name\":\"掌柜甲\",\"sact_mode\":\"A\"}";

    /** A buyer-show order (list row and details) in the given status. */
    private static String order(String pkid, String nstatus, String more) {
        // more is spliced in right before the closing brace with no comma added, so callers start
        // it with one, as in ",\"is_video\":\"Y\"". The derived fields follow pkid and nstatus:
        // order("41", "2006", "") gives sorder_num "MJX41" and status_str "状态2006", which is the
        // text the order detail's state view is checked against.
        return "{\"pkid\":\"" + pkid + "\",\"nstatus\":\"" + nstatus + "\",\"sorder_num\":\"MJX" + pkid + "\",\"nshow_id\":\"31\","
                + "\"sact_platform\":\"淘宝\",\"sact_mode\":\"B\",\"sact_mode_str\":\"关键词\",\"sact_style\":\"拍A发A\",\"sact_verify\":\"B\","
                + "\"ssaller_tabao_name\":\"掌柜甲\",\"ssaller_taobao_shop\":\"甲店\",\"sbuyer_taobao_name\":\"\",\"sproduct_name\":\"连衣裙\","
                + "\"sproduct_pic\":\"upload/p.png\",\"sproduct_tkl_url\":\"https://item.example/31\",\"is_coupon\":\"否\",\"scoupon_url\":\"\","
                + "\"is_show_coupon\":\"N\",\"is_pay_hb\":\"N\",\"is_pay_card\":\"N\",\"is_video\":\"N\",\"is_return\":\"Y\",\"is_up_pic\":\"N\","
                + "\"is_model\":\"N\",\"model_type\":\"N\",\"spay_amount\":\"99\",\"sreturn_amount\":\"99\",\"status_str\":\"状态" + nstatus + "\","
                + "\"dcreate_time\":\"2024-05-01 10:00:00\",\"dbuyer_evel_up_stataus\":\"N\",\"dbuyer_return_up_stataus\":\"N\","
                + "\"staobao_order_num\":\"\",\"spush_remark\":\"\",\"istousu\":\"Y\",\"report\":\"\",\"iseveltime\":\"N\",\"ndeep_recommand_cash\":0"
                + more + "}";
    }

    /** What sign-in leaves behind (AppTestBase.logIn): token, pkid and the user's profile. */
    private void loggedIn() {
        // The profile's pkid 7 matches the first argument; spay_pwd, sphone and nsecret_question1
        // are filled so the profile is complete for these screens.
        logIn("7", "{\"pkid\":7,\"suser_name\":\"buyer1\",\"spay_pwd\":\"Y\",\"sphone\":\"13800000000\",\"nsecret_question1\":\"1\"}");
    }

    /** Opens the buyer-show hub: app start, My tab, 买家秀 (the server's switch is on). */
    private MyMaijiaxiuActivity hub() throws Exception {
        // Signs in before MainTabActivity is built, so the My tab opens as a signed-in user.
        loggedIn();
        // A "Y" for getSystemDeploy1 is the switch the Javadoc names; with it on, the 买家秀 entry is
        // tapped on the My tab.
        reply("getSystemDeploy1", "Y");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Opening the My tab is what sends getSystemDeploy1, which the next line waits for.
        main.findViewById(R.id.main_tab_my_tv).performClick();
        waitUntil(() -> backend.lastRequest("getSystemDeploy1") != null);
        // The request having been sent does not mean its reply has been applied, so a short settle
        // follows before the hub entry is tapped.
        settle(500);
        // open() taps the view and returns the screen it started, here the buyer-show hub.
        return open(main, main.findViewById(R.id.my_body_maijiaxiu_ll), MyMaijiaxiuActivity.class);
    }

    /** The order detail as an order list opens it. */
    private BuyShowOrderDetailActivity detail(String orderJson) throws Exception {
        loggedIn();
        // The detail reply is a one-element array; every caller passes an order() string, so its
        // pkid is 41 unless the caller changes it.
        reply("getBuyingShowApplyOrderDetail", "[" + orderJson + "]");
        // The extras are those an order list passes: the order id "41" and the list type "已申请的订单".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyShowOrderDetailActivity.class)
                .putExtra("id", "41").putExtra("type", "已申请的订单");
        BuyShowOrderDetailActivity d = Robolectric.buildActivity(BuyShowOrderDetailActivity.class, intent).setup().get();
        // The title reads "连衣裙", the sproduct_name in order(), only once the detail reply has been
        // applied, so callers get a screen whose buttons already reflect the order's status.
        waitUntil(() -> text(d, R.id.buyingshow_order_detail_title_tv).equals("连衣裙"));
        return d;
    }

    /** Chooses 相册 in the picture popup, picks the file in the gallery screen and hands the result back. */
    private void pickFromGallery(Activity a, String path) {
        // The caller must already have tapped the add control that shows the picture popup; this
        // taps its 相册 entry.
        popup(R.id.pw_select_picture_select_tv).performClick();
        // The 相册 entry starts a screen for a result, and the assertion checks that it is
        // CommonImageSelectedActivity.
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CommonImageSelectedActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The result below carries no data, so the picked path reaches the screen through
        // LoadImageAdapter's static mSelectedImage list, and it has to be added before the result
        // is delivered.
        LoadImageAdapter.mSelectedImage.add(path);
        // Delivers RESULT_OK with a null intent back to the screen that asked, completing the
        // pick.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void browseAndApply() throws Exception {
        loggedIn();
        reply("getSystemDeploy1", "Y");
        // ITEM is left open, so "}" closes the row before the array's bracket; the list then shows
        // exactly one item, pkid 31.
        reply("ID-3000", "[" + ITEM + "}]");
        reply("ID-3001", "[" + DETAILS + "]");
        // The ID-3011 check answers with an empty body in this flow, and tapping the buy entry
        // still reaches the apply screen.
        reply("ID-3011", "");
        // The third argument of write is the text the app shows, as the 申请成功 popup later in this
        // test bears out; ID-3008 answers "Y" with no text, and the name check toasts 核对成功.
        write("ID-3008", "Y", "", "");
        write("ID-3002", "Y", "申请成功", "");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // No tab is tapped here, yet getSystemDeploy1 is still sent once the main screen starts;
        // the wait and settle let its "Y" be applied before the home entry is tapped.
        waitUntil(() -> backend.lastRequest("getSystemDeploy1") != null);
        settle(500);

        // The home tab's 买家秀 entry opens the item list, which loads through ID-3000.
        BuyingShowListActivity list = open(main, main.findViewById(R.id.home_maijiaxiu_mjx_ll), BuyingShowListActivity.class);
        AdapterView<?> gv = list.findViewById(R.id.list_gv);
        // One row means the ITEM reply has been parsed; clicking earlier would find an empty grid.
        waitUntil(() -> rowCount(gv) == 1);
        // performItemClick with a null view at position 0 stands for the user's tap on the first
        // row.
        gv.performItemClick(null, 0, 0);
        // next() returns the activity the list started, here the item's details.
        MaijiaxiuCommodityDetailsActivity details = next(list, MaijiaxiuCommodityDetailsActivity.class);
        // The buy button reads "立即申请" only after the DETAILS reply has been applied.
        waitUntil(() -> text(details, R.id.maijiaxiu_commodityd_details_buy_tv).equals("立即申请"));

        // Tapping buy, with ID-3011 answered, opens the application steps.
        MaijiaxiuApplicationProcessActivity apply = open(details, details.findViewById(R.id.maijiaxiu_commodityd_details_buy_ll), MaijiaxiuApplicationProcessActivity.class);
        waitUntil(() -> text(apply, R.id.application_process_name_tv).length() > 0);
        ((EditText) apply.findViewById(R.id.application_process_checks_et)).setText("掌柜甲");
        // The entered name equals DETAILS' ssaller_tabao_name "掌柜甲"; the check has to succeed
        // before submitting, as anApplyCodeOpensTheScreenItNames shows with its refusal toast.
        apply.findViewById(R.id.application_process_check_tv).performClick();
        waitUntil(() -> "核对成功".equals(toastAfterIdle()));
        // Submitting sends ID-3002, whose write message 申请成功 comes back in the popup.
        apply.findViewById(R.id.application_process_submit_ll).performClick();
        waitUntil(() -> "申请成功".equals(popupText(R.id.pw_iknow_content_tv)));
        // The application carries the item's pkid 31 as its id.
        assertEquals("31", backend.lastRequest("ID-3002").get("id"));
    }

    @Test
    public void myOrdersDownToTheReturnShipment() throws Exception {
        // Only ysqCount is 1, so the hub's applied-orders count reads "1" and every other counter
        // is zero.
        reply("BuyingShowNumber", "[{\"ysqCount\":\"1\",\"yczCount\":\"0\",\"tjpjCount\":\"0\",\"tjthCount\":\"0\",\"ywcCount\":\"0\",\"tsCount\":\"0\",\"btsCount\":\"0\"}]");
        // The list and the detail get the same order, status 2006, so the row tapped and the
        // detail shown agree.
        reply("getBuyingShowApplyOrder", "[" + order("41", "2006", "") + "]");
        reply("getBuyingShowApplyOrderDetail", "[" + order("41", "2006", "") + "]");
        reply("returngoodsExpress", "[{\"sexpress_com\":\"顺丰\",\"sexpress_num\":\"SF100\"}]");
        reply("returngoodsExpressInfo", "{\"meta\":{\"message\":\"Success\"},\"data\":{\"items\":[{\"origin_info\":{\"trackinfo\":"
                + "[{\"Date\":\"2024-05-03\",\"StatusDescription\":\"已签收\",\"Details\":\"\",\"checkpoint_status\":\"delivered\"}]}}]}}");
        MyMaijiaxiuActivity hub = hub();
        // The count text comes from BuyingShowNumber, so waiting for "1" means the hub has loaded.
        waitUntil(() -> text(hub, R.id.maijiaxiu_havaapply_tv).equals("1"));

        BuyingShowApplyActivity list = open(hub, hub.findViewById(R.id.maijiaxiu_havaapply_ll), BuyingShowApplyActivity.class);
        AdapterView<?> lv = list.findViewById(R.id.buyingshow_apply_lv);
        waitUntil(() -> rowCount(lv) == 1);
        // The applied-orders list asks for type "10".
        assertEquals("10", backend.lastRequest("getBuyingShowApplyOrder").get("type"));
        lv.performItemClick(null, 0, 0);
        BuyShowOrderDetailActivity d = next(list, BuyShowOrderDetailActivity.class);
        // The state view shows status_str, here "状态2006", once the detail has loaded.
        waitUntil(() -> text(d, R.id.buyingshow_order_detail_state_tv).equals("状态2006"));

        // The return-info entry of a status 2006 order opens the return-shipment screen for it.
        BuyingShowReturngoodInfoActivitys info = open(d, d.findViewById(R.id.item_buyingshow_apply_returninfo_tv), BuyingShowReturngoodInfoActivitys.class);
        // Both replies must be in: 已签收 comes from the tracking reply's first trackinfo entry, 顺丰
        // from the courier reply.
        waitUntil(() -> text(info, R.id.info_exper1_tv2).equals("已签收") && text(info, R.id.info_tv1).equals("顺丰"));
        assertEquals("SF100", text(info, R.id.info_tv2));
    }

    @Test
    public void carryOutAWonTask() throws Exception {
        // Storage and camera are granted before any picture control is tapped in this flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        reply("getSystemDeploy1", "按要求操作");
        write("maijiaxiuCheckBabys", "Y", "", "");
        write("submitOperationrequirements", "Y", "", "");
        BuyShowOrderDetailActivity d = detail(order("41", "2002", ""));
        MaijiaxiuOperationRequirementsActivity task = open(d, d.findViewById(R.id.item_buyingshow_apply_requirement_tvs), MaijiaxiuOperationRequirementsActivity.class);
        waitUntil(() -> text(task, R.id.operation_requirements_name_tv).equals("连衣裙"));

        // Submitting with nothing filled in is refused before any request goes out: the toast is
        // asked for right after the tap, and it asks first for the 宝贝 screenshot.
        task.findViewById(R.id.operation_requirements_submit_ll).performClick();
        // toastAfterIdle reads the toast once the main looper has run, so a toast posted by the
        // click is seen.
        assertEquals("请提交宝贝截图", toastAfterIdle());
        // Each add icon opens the picture popup, and pickFromGallery finishes it with a named
        // picture file.
        task.findViewById(R.id.operation_requirements_find_baby_add_iv).performClick();
        pickFromGallery(task, picture("baby"));
        ((EditText) task.findViewById(R.id.operation_requirements_checks_et)).setText("掌柜甲");
        task.findViewById(R.id.operation_requirements_check_tv).performClick();
        waitUntil(() -> "核对成功".equals(toastAfterIdle()));
        task.findViewById(R.id.operation_requirements_collect_add_iv).performClick();
        pickFromGallery(task, picture("collect"));
        task.findViewById(R.id.operation_requirements_focus_add_iv).performClick();
        pickFromGallery(task, picture("focus"));
        ((EditText) task.findViewById(R.id.operation_requirements_ordernumber_et)).setText("TB2024");
        task.findViewById(R.id.operation_requirements_ordernumber_add_iv).performClick();
        pickFromGallery(task, picture("order"));
        // With all four pictures, the checked name and an order number in place, the submit goes
        // out as submitOperationrequirements.
        task.findViewById(R.id.operation_requirements_submit_ll).performClick();

        waitUntil(() -> "提交操作成功".equals(toastAfterIdle()));
        // The name check sends the entered name as checkName.
        assertEquals("掌柜甲", backend.lastRequest("maijiaxiuCheckBabys").get("checkName"));
        java.util.Map<String, String> sent = backend.lastRequest("submitOperationrequirements");
        assertEquals("TB2024", sent.get("orderNumber"));
        // base64(name) is compared with each list parameter, so the collect and order groups each
        // send exactly the encoding of their one picture.
        assertEquals(base64("collect"), sent.get("collect_piclist"));
        assertEquals(base64("order"), sent.get("order_piclist"));
        // A successful submission finishes the task screen.
        assertTrue(task.isFinishing());
    }

    @Test
    public void submitAndCheckTheEvaluation() throws Exception {
        reply("getSystemDeploy1", "");
        write("submitEvaluate", "Y", "", "");
        // The appended is_video "Y" repeats a key order() already set to "N"; the later value is
        // the one that takes effect, which makes this evaluation ask for a video.
        BuyShowOrderDetailActivity d = detail(order("41", "2003", ",\"is_video\":\"Y\""));
        MaijiaxiuSubmitEvaluationActivityS form = open(d, d.findViewById(R.id.item_buyingshow_apply_submitevaluation_tv), MaijiaxiuSubmitEvaluationActivityS.class);

        ((EditText) form.findViewById(R.id.maijiaxiu_submit_evaluation_et)).setText("很好看");
        // The three grids each take one picture through their first cell; only the first grid, p0,
        // is what piclist carries.
        int[] grids = {R.id.maijiaxiu_submit_evaluation_pic_gv, R.id.maijiaxiu_submit_evaluation_confirm_pic_gv, R.id.maijiaxiu_submit_evaluation_confirm_pic_gvs};
        for (int i = 0; i < grids.length; i++) {
            AdapterView<?> gv = form.findViewById(grids[i]);
            gv.performItemClick(null, 0, 0);
            pickFromGallery(form, picture("p" + i));
        }
        // With is_video "Y", confirming with pictures but no video is refused with "请选择视频".
        form.findViewById(R.id.maijiaxiu_submit_evaluation_confirm_tv).performClick();
        assertEquals("请选择视频", toastAfterIdle());

        String video = picture("video");
        // The video icon starts the media picker for a result, and the next lines answer it.
        form.findViewById(R.id.maijiaxiu_submit_evaluation_video_iv).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        // One LocalMedia built from the picture path, passed as both its first and third argument,
        // is the only selection.
        chosen.add(new LocalMedia(video, null, video));
        // The selection goes back under PictureConfig.EXTRA_RESULT_SELECTION with RESULT_OK.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        // The delete icon becomes visible once the video has been accepted, so confirming earlier
        // would hit the video check again.
        waitUntil(() -> form.findViewById(R.id.maijiaxiu_submit_evaluation_video_delete_iv).getVisibility() == View.VISIBLE);
        form.findViewById(R.id.maijiaxiu_submit_evaluation_confirm_tv).performClick();

        waitUntil(() -> backend.lastRequest("submitEvaluate") != null);
        java.util.Map<String, String> sent = backend.lastRequest("submitEvaluate");
        assertEquals("很好看", sent.get("evaluation"));
        // The evaluation sends the first grid's single picture as piclist and the video's encoding
        // as video_path.
        assertEquals(base64("p0"), sent.get("piclist"));
        assertEquals(base64("video"), sent.get("video_path"));

        reply("getBuyingshowVideo", "[{\"pkid\":\"1\",\"svideo_name\":\"upload/v.mp4\",\"spic_name\":\"upload/v.jpg\"}]");
        reply("getBuyingshowPic", "[{\"pkid\":\"2\",\"spic_name\":\"upload/a.jpg\"}]");
        // Status 2004 with dbuyer_evel_up_stataus "Y" gives the detail a view-evaluation entry
        // instead of the submit one.
        BuyShowOrderDetailActivity checked = detail(order("41", "2004", ",\"is_video\":\"Y\",\"dbuyer_evel_up_stataus\":\"Y\""));
        MaijiaxiuCheckEvaluationActivity check = open(checked, checked.findViewById(R.id.item_buyingshow_apply_lookvaluation_tv), MaijiaxiuCheckEvaluationActivity.class);
        waitUntil(() -> backend.lastRequest("getBuyingshowVideo") != null);
        settle(500);
        // Tapping the video view opens VideoActivity, and its intent is read directly.
        Intent play = open(check, check.findViewById(R.id.video), VideoActivity.class).getIntent();
        // svideo_name is passed as video_url exactly as the server gave it, with no prefix added.
        assertEquals("upload/v.mp4", play.getStringExtra("video_url"));
    }

    @Test
    public void returnTheGoods() throws Exception {
        // One return address; its saddress is what the screen shows and what the copy button puts
        // on the clipboard.
        reply("returngoodsAddress", "[{\"sperson\":\"王五\",\"stelphone\":\"13900000000\",\"saddress\":\"杭州市西湖区1号\"}]");
        reply("getExpressRetungood", "[{\"sname\":\"顺丰\"},{\"sname\":\"圆通\"}]");
        write("buyingShowReturngoodsReturn", "Y", "", "");
        BuyShowOrderDetailActivity d = detail(order("41", "2005", ""));

        MaijiaxiuReturnAddressActivity address = open(d, d.findViewById(R.id.item_buyingshow_apply_returngoodsaddress_tv), MaijiaxiuReturnAddressActivity.class);
        waitUntil(() -> text(address, R.id.maijiaxiu_return_address_tv).equals("杭州市西湖区1号"));
        // The copy button toasts and also writes the address to the clipboard, which the next
        // lines read back.
        address.findViewById(R.id.maijiaxiu_return_address_copy_tv).performClick();
        assertEquals("复制退货地址成功", toastAfterIdle());
        // ClipboardUtil.paste reads the clipboard through the address screen.
        assertEquals("杭州市西湖区1号", com.quanolin.zuozuojie.util.ClipboardUtil.paste(address));

        // The return form is opened from the order detail, not from the address screen.
        MaijiaxiuSubmitToReturnActivity form = open(d, d.findViewById(R.id.item_buyingshow_apply_submitreturngoods_tv), MaijiaxiuSubmitToReturnActivity.class);
        waitUntil(() -> backend.lastRequest("getExpressRetungood") != null);
        settle(500);
        // Without a courier chosen, submitting is refused with "请选择物流公司" before the number is
        // checked.
        form.findViewById(R.id.maijiaxiu_submit_to_return_submit_tv).performClick();
        assertEquals("请选择物流公司", toastAfterIdle());
        // The courier row opens a popup listing the getExpressRetungood names in reply order.
        form.findViewById(R.id.maijiaxiu_submit_to_return_expre_ll).performClick();
        AdapterView<?> couriers = (AdapterView<?>) popup(R.id.pw_bankcard_select_lv);
        // Position 1 is the second name in the reply, 圆通, which is the courierCompany checked
        // below.
        couriers.performItemClick(null, 1, 1);
        ((EditText) form.findViewById(R.id.maijiaxiu_submit_to_return_exprenumber_et)).setText("YT200");
        form.findViewById(R.id.maijiaxiu_submit_to_return_submit_tv).performClick();

        waitUntil(() -> "提交退货成功".equals(toastAfterIdle()));
        // The chosen courier and the typed number are sent as courierCompany and courierNumber.
        assertEquals("圆通", backend.lastRequest("buyingShowReturngoodsReturn").get("courierCompany"));
        assertEquals("YT200", backend.lastRequest("buyingShowReturngoodsReturn").get("courierNumber"));
    }

    @Test
    public void complainAboutTheMerchant() throws Exception {
        reply("getComplaintCauseInfoS", "[{\"pkid\":\"7\",\"sreason_title\":\"拒绝返款\",\"sremark\":\"请上传聊天截图\",\"smobile_pic\":\"\"}]");
        write("addComplaintS", "Y", "", "");
        BuyShowOrderDetailActivity d = detail(order("41", "2004", ""));
        // The order detail's more button shows a popup whose complaint entry opens the complaint
        // form.
        d.findViewById(R.id.item_hava_bought_order_move_tv).performClick();
        // The form loads its causes through getComplaintCauseInfoS, which the next lines wait for.
        MaijiaxiuComplaintMerchantActivity form = open(d, popup(R.id.pw_more_complaint_tv), MaijiaxiuComplaintMerchantActivity.class);
        waitUntil(() -> backend.lastRequest("getComplaintCauseInfoS") != null);
        settle(500);

        form.findViewById(R.id.complaint_merchant_cause_ll).performClick();
        ((AdapterView<?>) popup(R.id.pw_bankcard_select_lv)).performItemClick(null, 0, 0);
        assertEquals("拒绝返款", text(form, R.id.complaint_merchant_cause_tv));
        // Validation runs in a fixed order: a cause is already set, so the first refusal asks for
        // the explanation and the second for a picture.
        form.findViewById(R.id.complaint_merchant_confirm_tv).performClick();
        assertEquals("请输入投诉说明", toastAfterIdle());
        ((EditText) form.findViewById(R.id.complaint_merchant_explain_et)).setText("商家不返款");
        form.findViewById(R.id.complaint_merchant_confirm_tv).performClick();
        // With cause and explanation in place, the missing picture is the only remaining reason
        // for refusal.
        assertEquals("请上传凭证图片", toastAfterIdle());
        ((AdapterView<?>) form.findViewById(R.id.complaint_merchant_select_gv)).performItemClick(null, 0, 0);
        pickFromGallery(form, picture("proof"));
        form.findViewById(R.id.complaint_merchant_confirm_tv).performClick();

        waitUntil(() -> backend.lastRequest("addComplaintS") != null);
        java.util.Map<String, String> sent = backend.lastRequest("addComplaintS");
        // A first complaint sends pkid "0"; complaint_id is the chosen cause's pkid 7 and orderid
        // the order's 41.
        assertEquals("0", sent.get("pkid"));
        assertEquals("7", sent.get("complaint_id"));
        assertEquals("41", sent.get("orderid"));
        assertEquals(base64("proof"), sent.get("piclist"));
        // After the request, the form shows its success popup with the review notice.
        waitUntil(() -> "投诉信息提交成功,请等待客服审核!".equals(popupText(R.id.pw_iknow_content_tv)));
    }

    @Test
    public void followMyComplaintToItsMessageBoard() throws Exception {
        // sext1 holds two texts joined by "|"; the particulars screen shows "待处理", the part before
        // it, as the state.
        String complaint = "{\"pkid\":\"61\",\"norder_id\":\"41\",\"scomplain_num\":\"TS61\",\"sorder_num\":\"MJX41\",\"nstatus\":\"4001\","
                + "\"sext1\":\"待处理|等待商家\",\"sproduct_name\":\"连衣裙\",\"sproduct_pic\":\"upload/p.png\",\"sact_platform\":\"淘宝\","
                + "\"is_coupon\":\"否\",\"is_video\":\"N\",\"is_pay_hb\":\"N\",\"is_pay_card\":\"N\",\"is_model\":\"N\",\"istousu\":\"N\","
                + "\"istimeout\":\"\",\"dcomplain_time\":\"2024-05-04\",\"scomplain_reason\":\"拒绝返款\"}";
        reply("BuyingShowNumber", "[{\"ysqCount\":\"0\",\"yczCount\":\"0\",\"tjpjCount\":\"0\",\"tjthCount\":\"0\",\"ywcCount\":\"0\",\"tsCount\":\"1\",\"btsCount\":\"0\"}]");
        reply("getMaijiaxiuSendComplaintsInfo", "[" + complaint + "]");
        reply("getMaijiaxiuReceiveComplaintslistInfoS", "[" + complaint + "]");
        reply("getBuyingShowApplyOrderDetail", "[" + order("41", "2004", "") + "]");
        reply("getMaijiaxiuMessageBoardInfoS", "[{\"pkid\":\"1\",\"scontent\":\"请尽快处理\",\"screate_name\":\"buyer1\",\"dcreate_time\":\"2024-05-05\",\"stype\":\"1\",\"piclist\":\"\"}]");
        MyMaijiaxiuActivity hub = hub();

        MaijiaxiuComplaintManagementActivity list = open(hub, hub.findViewById(R.id.maijiaxiu_manager_initiate_ll), MaijiaxiuComplaintManagementActivity.class);
        AdapterView<?> lv = list.findViewById(R.id.complaint_management_lv);
        waitUntil(() -> rowCount(lv) == 1);
        lv.performItemClick(null, 0, 0);
        MaijiaxiuComplaintParticularsActivity p = next(list, MaijiaxiuComplaintParticularsActivity.class);
        // The state view shows only the text before the "|" of sext1.
        waitUntil(() -> text(p, R.id.complaint_particulars_state_tv).equals("待处理"));

        MaijiaxiuMessageBoardActivity board = open(p, p.findViewById(R.id.complaint_particulars_board_tv), MaijiaxiuMessageBoardActivity.class);
        AdapterView<?> messages = board.findViewById(R.id.message_board_lv);
        waitUntil(() -> rowCount(messages) == 1);
        // The message board asks with the complaint's pkid 61, not the order's 41.
        assertEquals("61", backend.lastRequest("getMaijiaxiuMessageBoardInfoS").get("pkid"));
    }

    @Test
    public void complaintsReceived() throws Exception {
        reply("BuyingShowNumber", "[{\"ysqCount\":\"0\",\"yczCount\":\"0\",\"tjpjCount\":\"0\",\"tjthCount\":\"0\",\"ywcCount\":\"0\",\"tsCount\":\"0\",\"btsCount\":\"1\"}]");
        // Here sext1 has no "|", and the whole "待回复" is what the particulars screen shows.
        reply("getMaijiaxiuReceiveComplaintslistInfo", "[{\"pkid\":\"62\",\"norder_id\":\"41\",\"scomplain_num\":\"TS62\",\"nstatus\":\"4104\","
                + "\"sext1\":\"待回复\",\"sproduct_name\":\"连衣裙\",\"sproduct_pic\":\"upload/p.png\",\"sact_platform\":\"淘宝\",\"is_coupon\":\"否\","
                + "\"is_video\":\"N\",\"is_pay_hb\":\"N\",\"is_pay_card\":\"N\",\"is_model\":\"N\",\"dcomplain_time\":\"2024-05-04\"}]");
        reply("getBuyingShowApplyOrderDetail", "[" + order("41", "2004", "") + "]");
        MyMaijiaxiuActivity hub = hub();
        MyMaijiaxiuReceiveComplaintActivity list = open(hub, hub.findViewById(R.id.maijiaxiu_manager_received_ll), MyMaijiaxiuReceiveComplaintActivity.class);
        AdapterView<?> lv = list.findViewById(R.id.receive_complaint_lv);
        waitUntil(() -> rowCount(lv) == 1);
        // Position 1 is the one that opens the single complaint in this list, as the particulars
        // screen loading "待回复" confirms.
        lv.performItemClick(null, 1, 1);
        MaijiaxiuComplaintParticularsActivity p = next(list, MaijiaxiuComplaintParticularsActivity.class);
        waitUntil(() -> text(p, R.id.complaint_particulars_state_tv).equals("待回复"));
        // The last request under this name carries the complaint's own pkid 62.
        assertEquals("62", backend.lastRequest("getMaijiaxiuReceiveComplaintslistInfo").get("pkid"));
    }

    // ---- rules and branches the buyer-show jobs rest on ----

    /** The details of item 31 as the list opens them, with the given fields added. */
    private MaijiaxiuCommodityDetailsActivity item(String more) throws Exception {
        loggedIn();
        // Cutting DETAILS' closing brace lets more be appended; a repeated key comes later and
        // wins, so item(",\"sact_verify\":\"B\"") turns the item's "A" into "B".
        reply("ID-3001", "[" + DETAILS.substring(0, DETAILS.length() - 1) + more + "}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaijiaxiuCommodityDetailsActivity.class).putExtra("id", "31");
        MaijiaxiuCommodityDetailsActivity d = Robolectric.buildActivity(MaijiaxiuCommodityDetailsActivity.class, intent).setup().get();
        // The buy button reads "立即申请" only once the details reply is in, so callers tap a loaded
        // screen.
        waitUntil(() -> text(d, R.id.maijiaxiu_commodityd_details_buy_tv).equals("立即申请"));
        return d;
    }

    @Test
    public void aRefusalOfTheJoinCheckOnlyClosesItsPopup() throws Exception {
        // ID-3011 answers "N", and its text is what the refusal popup shows.
        write("ID-3011", "N", "您的账号暂不能参加", "");
        MaijiaxiuCommodityDetailsActivity d = item("");
        d.findViewById(R.id.maijiaxiu_commodityd_details_buy_ll).performClick();
        waitUntil(() -> "您的账号暂不能参加".equals(popupText(R.id.pw_iknow_content_tv)));
        // Dismissing the popup is the only thing this tap should do.
        popup(R.id.pw_iknow_tv).performClick();
        settle(300);
        // One ID-3011 request in all: closing the popup sends no further check.
        assertEquals(1, backend.requests("ID-3011").size());
    }

    @Test
    public void anItemOfAnotherPlatformLeadsAUserWithoutAnAccountToBindOne() throws Exception {
        // 京东 has no title icon; an sact_verify "B" item needs a Taobao account, and ID-0302 finds none.
        // The fields item() adds come after ITEM's, and Gson keeps the last of a repeated key.
        write("ID-3011", "Y", "", "");
        // Both overrides land on keys ITEM already has, replacing 淘宝 and "A".
        MaijiaxiuCommodityDetailsActivity d = item(",\"sact_platform\":\"京东\",\"sact_verify\":\"B\"");
        d.findViewById(R.id.maijiaxiu_commodityd_details_buy_ll).performClick();
        waitUntil(() -> "立即绑定".equals(popupText(R.id.pw_cancel_and_confirm_confirm_tv)));
        // The popup's 立即绑定 button opens the Taobao binding screen.
        open(d, popup(R.id.pw_cancel_and_confirm_confirm_tv), com.quanolin.zuozuojie.activity.MyBingdingTaobaoActivity.class);
    }

    @Test
    public void theApplyStepsOfAnItemWhoseDetailsFailedSayTheresNothingToCopy() throws Exception {
        loggedIn();
        // The details request fails with that message, so the screen never receives the item's
        // link.
        fail("ID-3001", "活动已结束");
        // An empty tbname is passed along with the item id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaijiaxiuApplicationProcessActivity.class).putExtra("id", "31").putExtra("tbname", "");
        MaijiaxiuApplicationProcessActivity apply = Robolectric.buildActivity(MaijiaxiuApplicationProcessActivity.class, intent).setup().get();
        waitUntil(() -> backend.lastRequest("ID-3001") != null);
        settle(300);
        // With no sproduct_tkl_url loaded, both copy buttons give the same empty-link toast
        // instead of copying.
        apply.findViewById(R.id.application_process_copy_tv).performClick();
        assertEquals("复制链接失败，当前链接为空", toastAfterIdle());
        apply.findViewById(R.id.application_process_search_name_tv).performClick();
        assertEquals("复制链接失败，当前链接为空", toastAfterIdle());
    }

    @Test
    public void anApplyCodeOpensTheScreenItNames() throws Exception {
        loggedIn();
        reply("ID-3001", "[" + DETAILS + "]");
        write("ID-3008", "Y", "", "");
        // Code "B" from ID-3011 comes with the text the popup later shows under its 立即设置 button.
        write("ID-3011", "B", "请先绑定银行卡", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaijiaxiuApplicationProcessActivity.class).putExtra("id", "31").putExtra("tbname", "");
        MaijiaxiuApplicationProcessActivity apply = Robolectric.buildActivity(MaijiaxiuApplicationProcessActivity.class, intent).setup().get();
        waitUntil(() -> text(apply, R.id.application_process_name_tv).length() > 0);
        // Submitting before the shop-keeper name is entered and checked is refused with a toast.
        apply.findViewById(R.id.application_process_submit_ll).performClick();
        assertEquals("请输入商家掌柜名称", toastAfterIdle());
        ((EditText) apply.findViewById(R.id.application_process_checks_et)).setText("掌柜甲");
        apply.findViewById(R.id.application_process_check_tv).performClick();
        waitUntil(() -> "核对成功".equals(toastAfterIdle()));
        // After a successful name check, the submit runs into the "B" answer and shows a
        // two-button popup rather than the success notice.
        apply.findViewById(R.id.application_process_submit_ll).performClick();
        waitUntil(() -> "立即设置".equals(popupText(R.id.pw_cancel_and_confirm_confirm_tv)));
        assertEquals("请先绑定银行卡", popupText(R.id.pw_cancel_and_confirm_content_tv));
        // The popup's confirm button opens the bank-card binding screen, the screen code "B"
        // stands for here.
        open(apply, popup(R.id.pw_cancel_and_confirm_confirm_tv), com.quanolin.zuozuojie.activity.MyBindinBackCardActivity.class);
    }

    @Test
    public void reportTheItem() throws Exception {
        write("ID-3013", "Y", "", "");
        // ID-3012 is scripted with "Y" both as code and as text; ID-3013 only answers "Y".
        write("ID-3012", "Y", "Y", "");
        MaijiaxiuCommodityDetailsActivity d = item("");
        View report = d.findViewById(R.id.maijiaxiu_commodity_details_report_ll);
        // The report check's "Y" makes the entry read 举报 and take clicks.
        waitUntil(() -> report.getVisibility() == View.VISIBLE && report.hasOnClickListeners()
                && "举报".equals(text(d, R.id.maijiaxiu_commodity_details_report_tv)));
        com.quanolin.zuozuojie.activity.MaijiaxiuCommodityReportActivity form = open(d, report, com.quanolin.zuozuojie.activity.MaijiaxiuCommodityReportActivity.class);
        // Confirming the report form sends ID-3012 right away; no field has to be filled.
        form.findViewById(R.id.maijiaxiu_report_confirm_ll).performClick();
        waitUntil(() -> backend.lastRequest("ID-3012") != null);
        // The report carries the item's pkid 31 as id.
        assertEquals("31", backend.lastRequest("ID-3012").get("id"));
        waitUntil(() -> "举报成功，请等待客服处理！".equals(popupText(R.id.pw_iknow_content_tv)));
    }

    @Test
    public void shareTheItemWithItsShareCode() throws Exception {
        // cmd_str is the share code that the copy entry puts on the clipboard.
        reply("getMaijiaxiuShareInfo", "[{\"cmd_id\":\"c1\",\"cmd_str\":\"#ZZJ31#\",\"show_url\":\"http://m.example/s/31\",\"nshow_id\":\"31\","
                + "\"sproduct_name\":\"连衣裙\",\"sproduct_pic\":\"upload/p.png\",\"spay_amount\":\"99\",\"sreturn_amount\":\"99\"}]");
        MaijiaxiuCommodityDetailsActivity d = item("");
        com.quanolin.zuozuojie.activity.MaijiaxiuShareActivity share = open(d, d.findViewById(R.id.maijiaxiu_commodityd_details_share_ll), com.quanolin.zuozuojie.activity.MaijiaxiuShareActivity.class);
        waitUntil(() -> backend.lastRequest("getMaijiaxiuShareInfo") != null);
        settle(500);
        // Tapping the code entry copies cmd_str and shows the share popup the next lines use.
        share.findViewById(R.id.maijiaxiu_share_kl_ll).performClick();
        assertEquals("#ZZJ31#", com.quanolin.zuozuojie.util.ClipeBoardUtil.getClipeBoardContent(share));
        popup(R.id.pw_share_weixin).performClick();
        // No WeChat client is installed in the test environment, so choosing WeChat only shows the
        // install toast.
        assertEquals("您还没有安装微信，请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allEvaluationsOfTheItem() throws Exception {
        reply("ID-3017", "[{\"pkid\":\"5\",\"sbuyer_username\":\"b***1\",\"svideo_name\":\"\",\"spic_name_list\":\"\",\"spic_name_list_b\":\"\",\"spic_name_list_s\":\"\"}]");
        // A comment_count of "1" is what makes the see-all entry visible.
        MaijiaxiuCommodityDetailsActivity d = item(",\"comment_count\":\"1\"");
        View all = d.findViewById(R.id.maijiaxiu_commodity_details_evaluation_looktv);
        waitUntil(() -> all.getVisibility() == View.VISIBLE);
        // The see-all entry opens the full evaluation list, loaded through ID-3017.
        com.quanolin.zuozuojie.activity.BuyingshowEvaluationMoveActivity list = open(d, all, com.quanolin.zuozuojie.activity.BuyingshowEvaluationMoveActivity.class);
        AdapterView<?> lv = list.findViewById(R.id.maijiaxiu_commodity_details_isevaluation_lv);
        waitUntil(() -> rowCount(lv) == 1);
    }

    @Test
    public void theReturnsListOpensItsFirstOrderWithoutANotice() throws Exception {
        loggedIn();
        // An empty getSystemDeploy1 means no notice to show, so tapping a row opens its order
        // straight away.
        reply("getSystemDeploy1", "");
        reply("getBuyingShowReturngoodsOrder", "[" + order("41", "2005", "") + "]");
        com.quanolin.zuozuojie.activity.BuyingShowReturngoodsActivity list = Robolectric.buildActivity(com.quanolin.zuozuojie.activity.BuyingShowReturngoodsActivity.class).setup().get();
        AdapterView<?> lv = list.findViewById(R.id.buyingshow_returngoods_lv);
        waitUntil(() -> rowCount(lv) == 1);
        lv.performItemClick(null, 0, 0);
        // The started intent carries the order's pkid "41" as id, with no popup in between.
        assertEquals("41", shadowOf(list).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void aResetOfTheFiltersIsWhatTheNextLoadSends() throws Exception {
        loggedIn();
        reply("getSystemDeploy1", "");
        com.quanolin.zuozuojie.activity.BuyingShowReturngoodsActivity returns = Robolectric.buildActivity(com.quanolin.zuozuojie.activity.BuyingShowReturngoodsActivity.class).setup().get();
        // The first load must be done before the filter is typed, or the counts below would be off
        // by one.
        waitUntil(() -> backend.lastRequest("getBuyingShowReturngoodsOrder") != null);
        settle(300);
        type(returns, R.id.buyingshow_right_jhorder_et, "JH9");
        // Submitting the filter panel reloads with the typed jh_order "JH9", the second request.
        returns.findViewById(R.id.buyingshow_right_submit_tv).performClick();
        waitUntil(() -> backend.requests("getBuyingShowReturngoodsOrder").size() == 2);
        assertEquals("JH9", backend.lastRequest("getBuyingShowReturngoodsOrder").get("jh_order"));
        settle(300);
        // Reset clears the filters; the pull-to-refresh that follows is what sends them, now with
        // an empty jh_order.
        returns.findViewById(R.id.buyingshow_right_reset_tv).performClick();
        pull(returns, R.id.buyingshow_returngoods_sw);
        waitUntil(() -> backend.requests("getBuyingShowReturngoodsOrder").size() == 3);
        // After reset and pull, the third request carries jh_order as an empty string.
        assertEquals("", backend.lastRequest("getBuyingShowReturngoodsOrder").get("jh_order"));

        // The same reset-and-pull is checked on the won-orders list.
        com.quanolin.zuozuojie.activity.BuyingShowWinalotteryActivity won = Robolectric.buildActivity(com.quanolin.zuozuojie.activity.BuyingShowWinalotteryActivity.class).setup().get();
        waitUntil(() -> backend.lastRequest("getBuyingShowWinalotteryOrder") != null);
        settle(300);
        // Resetting here must not touch the list's own type.
        won.findViewById(R.id.buyingshow_right_reset_tv).performClick();
        pull(won, R.id.buyingshow_winalottery_sw);
        waitUntil(() -> backend.requests("getBuyingShowWinalotteryOrder").size() == 2);
        // The won-orders list still asks for type "20" after its filters were reset.
        assertEquals("20", backend.lastRequest("getBuyingShowWinalotteryOrder").get("type"));
    }

    @Test
    public void theReturnShipmentShowsEachItemsOwnTrackAndEndsItsLoadingOnAnyReply() throws Exception {
        loggedIn();
        // No returngoodsExpress reply: the courier lookup fails.
        reply("returngoodsExpressInfo", "{\"meta\":{\"message\":\"Success\"},\"data\":{\"items\":["
                + "{\"origin_info\":{\"trackinfo\":[{\"Date\":\"2024-05-03\",\"StatusDescription\":\"已签收\",\"checkpoint_status\":\"delivered\"}]}},"
                + "{\"origin_info\":{\"trackinfo\":[{\"Date\":\"2024-05-02\",\"StatusDescription\":\"派送中\",\"checkpoint_status\":\"pickup\"}]}}]}}");
        // The intent is kept and reused below to open a second screen for the same order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyingShowReturngoodInfoActivitys.class).putExtra("id", "41");
        BuyingShowReturngoodInfoActivitys info = Robolectric.buildActivity(BuyingShowReturngoodInfoActivitys.class, intent).setup().get();
        // The courier request is waited on too; with no reply scripted for it, it fails.
        waitUntil(() -> text(info, R.id.info_exper1_tv2).equals("已签收") && backend.lastRequest("returngoodsExpress") != null);
        settle(300);
        // The second track item fills the second row with its own status, "派送中", rather than
        // repeating the first.
        assertEquals("派送中", text(info, R.id.info_exper2_tv2));
        // With the courier lookup failed there is no number to copy, so the tap only toasts
        // "获取不到数据".
        info.findViewById(R.id.info_tv2s).performClick();
        assertEquals("获取不到数据", toastAfterIdle());

        // A reply without the expected keys ends the loading with the no-logistics layout.
        reply("returngoodsExpressInfo", "{\"data\":{}}");
        // A second screen is built with the same intent after the tracking reply was swapped for
        // one without items.
        BuyingShowReturngoodInfoActivitys none = Robolectric.buildActivity(BuyingShowReturngoodInfoActivitys.class, intent).setup().get();
        // The no-logistics layout shows once the keyless reply has been handled.
        waitUntil(() -> none.findViewById(R.id.info_exper_not_ll).getVisibility() == View.VISIBLE);
        // The loading layout is hidden again, so a reply without the expected keys does not leave
        // the screen spinning.
        assertEquals(View.GONE, none.findViewById(R.id.common_loadling_ll).getVisibility());
    }

    @Test
    public void theCameraAddsNoPictureOverAGroupsCap() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        reply("getSystemDeploy1", "");
        BuyShowOrderDetailActivity d = detail(order("41", "2003", ""));
        MaijiaxiuSubmitEvaluationActivityS form = open(d, d.findViewById(R.id.item_buyingshow_apply_submitevaluation_tv), MaijiaxiuSubmitEvaluationActivityS.class);
        // The product pictures take five, the sign-for pictures three; at the cap the add tile goes.
        int[][] groups = {{R.id.maijiaxiu_submit_evaluation_pic_gv, 5}, {R.id.maijiaxiu_submit_evaluation_confirm_pic_gv, 3}};
        for (int[] g : groups) {
            for (int i = 0; i < g[1]; i++) {
                AdapterView<?> gv = form.findViewById(g[0]);
                // The add tile is the last cell, so rowCount - 1 taps it: position 0 on an empty
                // grid, position 4 once four pictures are in.
                gv.performItemClick(null, rowCount(gv) - 1, 0);
                // The camera entry of the picture popup starts a capture for a result.
                popup(R.id.pw_select_picture_take_tv).performClick();
                // The capture result comes back as RESULT_OK with a null intent, adding one
                // picture.
                shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
            }
            // At the cap the add tile is gone, so the cell count equals the cap: 5 cells after
            // five pictures, not 6.
            assertEquals(g[1], rowCount(form.findViewById(g[0])));
        }
    }

    @Test
    public void anEmptyPageLetsTheListBePulledAgain() throws Exception {
        loggedIn();
        // No reply is scripted for the first load, so the list starts empty.
        BuyingShowApplyActivity list = Robolectric.buildActivity(BuyingShowApplyActivity.class).setup().get();
        waitUntil(() -> backend.lastRequest("getBuyingShowApplyOrder") != null);
        settle(500);
        // The one-row reply is scripted only after the empty first load.
        reply("getBuyingShowApplyOrder", "[" + order("41", "2001", "") + "]");
        // A pull after an empty page still reloads, and the new row appears.
        pull(list, R.id.buyingshow_apply_sw);
        AdapterView<?> lv = list.findViewById(R.id.buyingshow_apply_lv);
        waitUntil(() -> rowCount(lv) == 1);
    }

    @Test
    public void anEmptyComplaintListLeadsHomeAndCanBePulledAgain() throws Exception {
        loggedIn();
        MaijiaxiuComplaintManagementActivity list = Robolectric.buildActivity(MaijiaxiuComplaintManagementActivity.class).setup().get();
        // No complaints have been scripted, so the list shows its empty layout.
        waitUntil(() -> list.findViewById(R.id.common_nohint_ll).getVisibility() == View.VISIBLE);
        // Pulling the empty list sends a second request, so the refresh stays usable.
        pull(list, R.id.complaint_management_sw);
        waitUntil(() -> backend.requests("getMaijiaxiuSendComplaintsInfo").size() == 2);
        settle(300);
        // Without filters the empty list's button goes to the home tab.
        list.findViewById(R.id.common_nohine_click_tv).performClick();
        // The empty layout's button starts MainTabActivity, as the comment above says for a list
        // without filters.
        assertEquals(MainTabActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // A complaint is scripted only now, so the next pull is the one that fills the list.
        reply("getMaijiaxiuSendComplaintsInfo", "[{\"pkid\":\"61\",\"norder_id\":\"41\",\"scomplain_num\":\"TS61\",\"sorder_num\":\"MJX41\",\"nstatus\":\"4001\","
                + "\"sext1\":\"待处理|等待商家\",\"sproduct_name\":\"连衣裙\",\"sproduct_pic\":\"upload/p.png\",\"sact_platform\":\"淘宝\",\"is_coupon\":\"否\","
                + "\"is_video\":\"N\",\"is_pay_hb\":\"N\",\"is_pay_card\":\"N\",\"is_model\":\"N\",\"istousu\":\"N\",\"istimeout\":\"\",\"dcomplain_time\":\"2024-05-04\"}]");
        // This third load gets the scripted row and replaces the empty layout.
        pull(list, R.id.complaint_management_sw);
        AdapterView<?> lv = list.findViewById(R.id.complaint_management_lv);
        waitUntil(() -> rowCount(lv) == 1);
    }

    @Test
    public void aComplaintWhoseDetailsFailedTakesTapsOnItsCopyFields() throws Exception {
        loggedIn();
        // The particulars request fails, so the screen has no complaint details when it is tapped.
        fail("getMaijiaxiuReceiveComplaintslistInfoS", "投诉不存在");
        // The extras are the complaint pkid, the order id and the list type "买家秀发起投诉".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaijiaxiuComplaintParticularsActivity.class)
                .putExtra("pkid", "61").putExtra("norder_id", "41").putExtra("type", "买家秀发起投诉");
        MaijiaxiuComplaintParticularsActivity p = Robolectric.buildActivity(MaijiaxiuComplaintParticularsActivity.class, intent).setup().get();
        // Waiting for the failed request and settling makes sure the taps below hit the screen
        // after the failure was handled.
        waitUntil(() -> backend.lastRequest("getMaijiaxiuReceiveComplaintslistInfoS") != null);
        settle(300);
        // Neither tap may throw while the complaint's details are missing.
        p.findViewById(R.id.complaint_particulars_seller_tv).performClick();
        p.findViewById(R.id.complaint_particulars_copy_tv).performClick();
    }

    @Test
    public void aRefiledComplaintWithoutStoredPicturesAsksForOne() throws Exception {
        loggedIn();
        // A stored complaint with cause 7, an explanation and an empty smobile_pic: it has no
        // pictures to carry over.
        reply("getMaijiaxiuReceiveComplaintslistInfoS", "[{\"pkid\":\"61\",\"ncomplain_reason_id\":\"7\",\"scomplain_rrmark\":\"商家不返款\",\"smobile_pic\":\"\",\"nstatus\":\"4003\"}]");
        reply("getComplaintCauseInfoS", "[{\"pkid\":\"7\",\"sreason_title\":\"拒绝返款\",\"sremark\":\"请上传聊天截图\",\"smobile_pic\":\"\"}]");
        reply("getBuyingShowApplyOrderDetail", "[" + order("41", "2004", "") + "]");
        // again_complaint true makes the form load the stored complaint identified by pkid 61.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaijiaxiuComplaintMerchantActivity.class)
                .putExtra("pkid", "61").putExtra("orderid", "41").putExtra("again_complaint", true);
        MaijiaxiuComplaintMerchantActivity form = Robolectric.buildActivity(MaijiaxiuComplaintMerchantActivity.class, intent).setup().get();
        // The cause text shows the title of cause 7 matched from the cause list, and the picture
        // request is awaited as well.
        waitUntil(() -> text(form, R.id.complaint_merchant_cause_tv).equals("拒绝返款") && backend.lastRequest("getBuyingshowPic") != null);
        settle(500);
        // With no stored pictures and none added, the refiled complaint is refused at the picture
        // step.
        form.findViewById(R.id.complaint_merchant_confirm_tv).performClick();
        assertEquals("请上传凭证图片", toastAfterIdle());
    }

    @Test
    public void anOrderReloadedOnReturnShowsItsNewButtonsAndKeepsItsOrder() throws Exception {
        // The profile holds only pkid, name and notice_wq "0".
        logIn("7", "{\"pkid\":7,\"suser_name\":\"buyer1\",\"notice_wq\":\"0\"}");
        reply("getBuyingShowApplyOrderDetail", "[" + order("41", "2101", "") + "]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyShowOrderDetailActivity.class)
                .putExtra("id", "41").putExtra("type", "已申请的订单");
        // The controller is kept so the test can drive the screen away and back again below.
        org.robolectric.android.controller.ActivityController<BuyShowOrderDetailActivity> c = Robolectric.buildActivity(BuyShowOrderDetailActivity.class, intent).setup();
        BuyShowOrderDetailActivity d = c.get();
        View cancelApply = d.findViewById(R.id.item_buyingshow_apply_cancalapply_tv);
        // In status 2101 the cancel-application button is visible.
        waitUntil(() -> cancelApply.getVisibility() == View.VISIBLE);
        // Back from another screen, the application has been won: its cancel button goes.
        reply("getBuyingShowApplyOrderDetail", "[" + order("41", "2002", "") + "]");
        // Going from pause back to resume reloads the order, and the second detail reply has
        // status 2002.
        c.pause().stop().restart().start().resume();
        // Status 2002 shows the task-requirements entry, and the cancel button goes.
        waitUntil(() -> d.findViewById(R.id.item_buyingshow_apply_requirement_tvs).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cancelApply.getVisibility());
        // A reload that fails keeps the order on screen and its buttons working.
        fail("getBuyingShowApplyOrderDetail", "");
        c.pause().stop().restart().start().resume();
        // Three detail requests: the first load and the two returns to the screen.
        waitUntil(() -> backend.requests("getBuyingShowApplyOrderDetail").size() == 3);
        settle(300);
        // After the failed reload the order from before is still held, so copying its number
        // succeeds.
        d.findViewById(R.id.buyingshow_order_detail_copy_tv).performClick();
        assertEquals("复制订单编号成功", toastAfterIdle());
    }

    @Test
    public void theFinishedOrdersSendNoFilterThatWasClearedOrReset() throws Exception {
        loggedIn();
        // No reply is scripted for the finished list, so it stays empty throughout.
        com.quanolin.zuozuojie.activity.BuyingShowFinishActivity list = Robolectric.buildActivity(com.quanolin.zuozuojie.activity.BuyingShowFinishActivity.class).setup().get();
        waitUntil(() -> backend.lastRequest("getBuyingShowFinishOrder") != null);
        settle(300);
        ((AdapterView<?>) list.findViewById(R.id.buyingshow_right_platform_lv)).performItemClick(null, 1, 1);
        list.findViewById(R.id.buyingshow_right_reset_tv).performClick();
        // Position 1 of the platform list was chosen, then reset, so the submit sends platform as
        // an empty string.
        list.findViewById(R.id.buyingshow_right_submit_tv).performClick();
        waitUntil(() -> backend.requests("getBuyingShowFinishOrder").size() == 2);
        // The second request carries no platform filter.
        assertEquals("", backend.lastRequest("getBuyingShowFinishOrder").get("platform"));

        // 全部订单 on the empty list drops a return-goods filter too.
        ((AdapterView<?>) list.findViewById(R.id.buyingshow_right_returngoods_lv)).performItemClick(null, 1, 1);
        // Position 1 of the return-goods filter is sent as returngoods "Y".
        list.findViewById(R.id.buyingshow_right_submit_tv).performClick();
        waitUntil(() -> backend.requests("getBuyingShowFinishOrder").size() == 3);
        // The third request carries the chosen filter.
        assertEquals("Y", backend.lastRequest("getBuyingShowFinishOrder").get("returngoods"));
        // The empty list shows its button, which here is 全部订单.
        waitUntil(() -> list.findViewById(R.id.common_nohine_click_tv).getVisibility() == View.VISIBLE);
        // The button clears the return-goods filter and loads again.
        list.findViewById(R.id.common_nohine_click_tv).performClick();
        waitUntil(() -> backend.requests("getBuyingShowFinishOrder").size() == 4);
        // The fourth request sends returngoods as an empty string.
        assertEquals("", backend.lastRequest("getBuyingShowFinishOrder").get("returngoods"));
    }

    @Test
    public void anOrderListOpenedOfflineStopsLoadingAndCanBePulledLater() throws Exception {
        loggedIn();
        reply("getSystemDeploy1", "");
        reply("getBuyingShowApplyOrder", "[" + order("41", "2001", "") + "]");
        reply("getBuyingShowEvaluateOrder", "[" + order("41", "2003", "") + "]");
        reply("getBuyingShowFinishOrder", "[" + order("41", "2006", "") + "]");
        reply("ID-3000", "[" + ITEM + "}]");
        // Four list screens are checked the same way; the item list also gets an empty key and a
        // name.
        Intent[] screens = {new Intent(RuntimeEnvironment.getApplication(), BuyingShowApplyActivity.class),
                new Intent(RuntimeEnvironment.getApplication(), com.quanolin.zuozuojie.activity.BuyingShowEvaluateActivity.class),
                new Intent(RuntimeEnvironment.getApplication(), com.quanolin.zuozuojie.activity.BuyingShowFinishActivity.class),
                new Intent(RuntimeEnvironment.getApplication(), BuyingShowListActivity.class).putExtra("key", "").putExtra("name", "买家秀")};
        // Each pair is the screen's pull-to-refresh layout and its list, in the same order as the
        // intents.
        int[][] views = {{R.id.buyingshow_apply_sw, R.id.buyingshow_apply_lv}, {R.id.buyingshow_evaluate_sw, R.id.buyingshow_evaluate_lv},
                {R.id.buyingshow_finish_sw, R.id.buyingshow_finish_lv}, {R.id.list_sw, R.id.list_gv}};
        for (int i = 0; i < screens.length; i++) {
            // Going offline before the screen is built makes its first load fail.
            offline();
            // The class is read back from each intent so one loop can build all four screen types.
            Activity a = Robolectric.buildActivity(Class.forName(screens[i].getComponent().getClassName()).asSubclass(Activity.class), screens[i]).setup().get();
            // The loading layout is hidden even though the load failed.
            waitUntil(() -> a.findViewById(R.id.common_loadling_ll).getVisibility() == View.GONE);
            online();
            // Back online, a pull reloads and the scripted row appears.
            pull(a, views[i][0]);
            AdapterView<?> rows = a.findViewById(views[i][1]);
            waitUntil(() -> rowCount(rows) == 1);
        }
    }

    @Test
    public void aFullPageOfTheMessageBoardAsksForTheNextOne() throws Exception {
        loggedIn();
        // Eight rows, built as one JSON array, fill a page so the list asks for the next one.
        StringBuilder rows = new StringBuilder();
        // The first row opens the bracket and each later one adds a comma before itself.
        for (int i = 1; i <= 8; i++) {
            rows.append(i == 1 ? "[" : ",").append("{\"pkid\":\"").append(i).append("\",\"scontent\":\"留言").append(i)
                    .append("\",\"screate_name\":\"buyer1\",\"dcreate_time\":\"2024-05-05\",\"stype\":\"1\",\"piclist\":\"\"}");
        }
        // The same eight rows answer every page.
        reply("getMaijiaxiuMessageBoardInfo", rows + "]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaijiaxiuMessageBoardActivity.class)
                .putExtra("pkid", "62").putExtra("type", "我收到投诉");
        MaijiaxiuMessageBoardActivity board = Robolectric.buildActivity(MaijiaxiuMessageBoardActivity.class, intent).setup().get();
        android.widget.ListView lv = board.findViewById(R.id.message_board_lv);
        // All eight rows are shown, and the first request asked for pageIndex "1".
        waitUntil(() -> rowCount(lv) == 8);
        assertEquals("1", backend.lastRequest("getMaijiaxiuMessageBoardInfo").get("pageIndex"));
        // Scrolling to the last row of a full page triggers loading the next page.
        scrollToEnd(lv);
        waitUntil(() -> backend.requests("getMaijiaxiuMessageBoardInfo").size() == 2);
        // The second request asks for pageIndex "2", one past the first.
        assertEquals("2", backend.lastRequest("getMaijiaxiuMessageBoardInfo").get("pageIndex"));
    }
}
