/*
 * Robolectric tests of the app's wallet features: funds and withdrawal, withdrawal records, bank
 * card and Alipay receiving accounts, wallet transfers, statements and coupons, all run against
 * the backend stub kept by AppTestBase. Each test registers the backend answers, logs in through
 * loggedIn (which also sets the getUserInfo reply), and reaches screens either directly through
 * open or through the My tab by openFunds. Then it clicks, types and checks toasts, popups and the
 * requests sent. Popups are told apart by a view they contain, because a loading popup can also be
 * the latest one shown. Picture uploads are checked against the Base64 of the two-byte file that
 * picture writes.
 */
package com.quanolin.zuozuojie.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.quanolin.zuozuojie.AppTestBase;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.AddZfbActivity;
import com.quanolin.zuozuojie.activity.ConfirmReceiptActivity;
import com.quanolin.zuozuojie.activity.MainTabActivity;
import com.quanolin.zuozuojie.activity.MyAccomplishVerificationActivity;
import com.quanolin.zuozuojie.activity.MyAddBackCardSuccessActivity;
import com.quanolin.zuozuojie.activity.MyAddBankCardActivity;
import com.quanolin.zuozuojie.activity.MyAddTryActivity;
import com.quanolin.zuozuojie.activity.MyBindinBackCardActivity;
import com.quanolin.zuozuojie.activity.MyBingdingZfbActivity;
import com.quanolin.zuozuojie.activity.MyEarningsActivity;
import com.quanolin.zuozuojie.activity.MyExpensesActivity;
import com.quanolin.zuozuojie.activity.MyExpensexDetailsActivity;
import com.quanolin.zuozuojie.activity.MyFundsManagementActivity;
import com.quanolin.zuozuojie.activity.MyGatheringActivity;
import com.quanolin.zuozuojie.activity.MyIWantToWithdrawActivity;
import com.quanolin.zuozuojie.activity.MyToMoneyActivity;
import com.quanolin.zuozuojie.activity.MyTopVolumeActivity;
import com.quanolin.zuozuojie.activity.MyVerificationSuccess;
import com.quanolin.zuozuojie.activity.MyVolumeDetailsActivity;
import com.quanolin.zuozuojie.activity.MyWithdrawRecordActivity;
import com.quanolin.zuozuojie.activity.MyWithdrawSuccessActivity;
import com.quanolin.zuozuojie.activity.MyWraparoundActivity;
import com.quanolin.zuozuojie.activity.MyZuoWalletActivity;
import com.quanolin.zuozuojie.activity.MyZuoWalletActivitys;
import com.quanolin.zuozuojie.activity.VerficationdDefeated;
import com.quanolin.zuozuojie.activity.WeishoudaoZijinActivity;
import com.quanolin.zuozuojie.activity.ZfbLookCodeActivity;
import com.quanolin.zuozuojie.activity.ZfbLookCodeActivitys;
import com.quanolin.zuozuojie.imageselect.LoadImageAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletJobsTest extends AppTestBase {

    /**
     * The user that loggedIn serves both to logIn and to the My tab's getUserInfo;
     * nable_return_amount 120.5 shows as the withdrawable "120.50", and sreal_name pre-fills the
     * bank card form.
     */
    private static final String USER = "{\"pkid\":7,\"suser_name\":\"zhang\",\"spay_pwd\":\"Y\",\"sphone\":\"13800000000\","
            + "\"nsecret_question1\":\"1\",\"sreal_name\":\"张三\",\"sid_code\":\"110101199003071234\","
            + "\"nable_return_amount\":120.5,\"nunused_amount\":10,\"nfreezing_amount\":5,\"ninfo1\":30,\"ninfo5\":20,\"ninfo3\":8,\"ninfo4\":3}";
    /**
     * One withdrawal record; tests switch is_deal and is_complian by string replace to choose
     * which buttons a row shows.
     */
    private static final String ROW = "{\"pkid\":\"9\",\"namount\":\"100.00\",\"is_deal\":\"Y\",\"dapplay_time\":\"2024-01-02\","
            + "\"ddeal_time\":\"2024-01-03\",\"swithdrawals_way\":\"支付宝\",\"sdeal_serial_number\":\"S1\",\"sext3\":\"\","
            + "\"is_sure\":\"Y\",\"is_complian\":\"Y\",\"sure_endtime\":\"\"}";
    private static final String RECORD = "[" + ROW + "]";

    /** Logged in (AppTestBase.logIn), with the user that the My tab's getUserInfo reads. */
    private void loggedIn() throws Exception {
        // Registered before logIn, so the My tab's own profile fetch returns the same USER.
        reply("getUserInfo", "[" + USER + "]");
        logIn("7", USER);
    }

    private <T extends Activity> T open(Class<T> type) {
        // Builds and fully sets up the activity with no extras, for screens that need only the
        // login.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** The latest popup shows and is the one holding the given view (not the loading one). */
    private static boolean showingWith(int id) {
        // A loading popup can be the latest one, so a popup only counts when it holds the given
        // view.
        return showing() && popup().getContentView().findViewById(id) != null;
    }

    private static boolean showing() {
        // popup() is checked for null first because no popup may have been shown yet.
        return popup() != null && popup().isShowing();
    }

    /** Whether each of the views with these ids is shown in a laid-out row. */
    private static String shown(View row, int... ids) {
        boolean[] shown = new boolean[ids.length];
        for (int i = 0; i < ids.length; i++) {
            shown[i] = row.findViewById(ids[i]).isShown();
        }
        // Gives one string, e.g. "[false, true, false]", so a whole row state is checked in a
        // single assertEquals.
        return Arrays.toString(shown);
    }

    private static File picture(Activity a, String name) throws Exception {
        File file = new File(a.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file holds only the bytes of "qr", whose Base64 "cXI=" is what the upload checks
            // expect.
            out.write("qr".getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** My tab → 我的账户 (funds check "Y") → 资金管理. */
    private MyFundsManagementActivity openFunds() throws Exception {
        loggedIn();
        // AuthenticateduserS answers "Y", which opens 资金管理 from the account row.
        write("AuthenticateduserS", "Y", "", "");
        // Cleared so the wait below sees the value loaded by the My tab itself rather than one
        // left from logIn.
        GlobalParams.personInfo = null;
        MainTabActivity main = open(MainTabActivity.class);
        main.findViewById(R.id.main_tab_my_tv).performClick();
        waitUntil(() -> GlobalParams.personInfo != null);
        // Extra time for the tab's other loads before the account row is clicked.
        settle(100);
        main.findViewById(R.id.my_body_account_ll).performClick();
        MyFundsManagementActivity funds = next(main, MyFundsManagementActivity.class);
        // Returns only once the account balance "130.50" is shown, so callers start from a loaded
        // screen.
        waitUntil(() -> text(funds, R.id.funds_management_account_tv).equals("130.50"));
        return funds;
    }

    // ---- 1. funds and withdrawal

    @Test
    public void withdrawToAlipayAndSeeTheRecord() throws Exception {
        MyFundsManagementActivity funds = openFunds();
        // A card count of "1" lets withdrawal go ahead without the bind-card popup.
        write("getBackCardNumber", "Y", "1", "");
        reply("getZfbInfo", "[{\"saccount\":\"a@b.com\",\"alipayPic\":\"upload/qr.png\",\"alipayAddMsg\":\"\",\"sbank_id\":\"55\","
                + "\"sbank_account\":\"a@b.com\",\"sbank_username\":\"张三\",\"swithdrawals_bank_remark\":\"\",\"swithdrawals_way\":\"支付宝\"}]");
        write("applyCash", "Y", "提现申请已提交", "");
        reply("getWithdrawalRecordInfo", RECORD);

        funds.findViewById(R.id.funds_management_withdraw_ll).performClick();
        MyIWantToWithdrawActivity withdraw = next(funds, MyIWantToWithdrawActivity.class);
        // Waits for both the account and the withdrawable amount, since both load in the
        // background.
        waitUntil(() -> text(withdraw, R.id.iwant_to_withdraw_bancard_tv).contains("a@b.com"));
        waitUntil(() -> text(withdraw, R.id.iwant_to_withdraw_can_carry_tv).equals("120.50"));
        // An empty amount is stopped with a toast.
        withdraw.findViewById(R.id.iwant_to_withdraw_confirm_tv).performClick();
        assertEquals("请输入提现金额", toast());

        type(withdraw, R.id.iwant_to_withdraw_withdraw_et, "100");
        type(withdraw, R.id.iwant_to_withdraw_password_et, "123456");
        withdraw.findViewById(R.id.iwant_to_withdraw_confirm_tv).performClick();
        MyWithdrawSuccessActivity done = next(withdraw, MyWithdrawSuccessActivity.class);
        assertEquals("100", backend.lastRequest("applyCash").get("withdraw"));
        // selectpkid is the sbank_id 55 from getZfbInfo, so the request names the receiving
        // account shown on screen.
        assertEquals("55", backend.lastRequest("applyCash").get("selectpkid"));
        assertEquals("提现申请已提交", text(done, R.id.common_success_content_tv));

        // The success page's button leads to the withdrawal record list, which shows the one
        // RECORD row.
        done.findViewById(R.id.common_success_button_tv).performClick();
        MyWithdrawRecordActivity record = next(done, MyWithdrawRecordActivity.class);
        ListView lv = record.findViewById(R.id.withdraw_record_lv);
        waitUntil(() -> lv.getAdapter().getCount() == 1);
    }

    @Test
    public void bankWithdrawalOverTheLimitShowsTheServerMessageAndSendsNothing() throws Exception {
        loggedIn();
        reply("getZfbInfo", "[{\"saccount\":\"\",\"alipayPic\":\"\",\"alipayAddMsg\":\"\",\"sbank_id\":\"56\",\"sbank_account\":\"6222\","
                + "\"sbank_username\":\"张三\",\"swithdrawals_bank_remark\":\"\",\"swithdrawals_way\":\"银行卡\"}]");
        // A "B" answer carries the limit message; the popup shows it without the 「」 marks, so
        // "提现金额不能超过「120.50」元" becomes "提现金额不能超过120.50元".
        write("getmoneyIsMin", "B", "提现金额不能超过「120.50」元", "");
        MyIWantToWithdrawActivity withdraw = open(MyIWantToWithdrawActivity.class);
        waitUntil(() -> text(withdraw, R.id.iwant_to_withdraw_bancard_tv).contains("6222"));

        type(withdraw, R.id.iwant_to_withdraw_withdraw_et, "500");
        type(withdraw, R.id.iwant_to_withdraw_password_et, "123456");
        withdraw.findViewById(R.id.iwant_to_withdraw_confirm_tv).performClick();
        // Waits for both the check request and the confirm popup, so the loading popup is not read
        // by mistake.
        waitUntil(() -> backend.lastRequest("getmoneyIsMin") != null && showingWith(R.id.pw_cancel_and_confirm_content_tv));
        assertEquals("500", backend.lastRequest("getmoneyIsMin").get("withdraw"));
        assertEquals("提现金额不能超过120.50元", popupText(R.id.pw_cancel_and_confirm_content_tv));
        popup().getContentView().findViewById(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        // Confirming only closes the message; the settle gives any stray apply time to show up
        // before checking that applyCash never went out.
        settle(200);
        assertNull(backend.lastRequest("applyCash"));
    }

    @Test
    public void withdrawWithoutAVerifiedCardOffersToBindOne() throws Exception {
        loggedIn();
        // An "N" answer adds "，等待成功绑定后才能提现哦！" to the server message in the popup, and its confirm
        // button opens card binding.
        write("getBackCardNumber", "N", "没有成功绑定的银行卡", "");
        MyFundsManagementActivity funds = open(MyFundsManagementActivity.class);
        funds.findViewById(R.id.funds_management_withdraw_ll).performClick();
        waitUntil(() -> backend.lastRequest("getBackCardNumber") != null
                && popup().getContentView().findViewById(R.id.pw_cancel_and_confirm_confirm_tv) != null);
        assertEquals("没有成功绑定的银行卡，等待成功绑定后才能提现哦！", popupText(R.id.pw_cancel_and_confirm_content_tv));
        popup().getContentView().findViewById(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        next(funds, MyBindinBackCardActivity.class);
    }

    @Test
    public void confirmReceiptOfAWithdrawalFromTheRecord() throws Exception {
        loggedIn();
        reply("getWithdrawalRecordInfo", RECORD);
        // raw is used because joinzfbS carries the remark texts in its content; the hint shows
        // swithdrawals_sure_received_top_remark.
        raw("joinzfbS", "{\"success\":\"Y\",\"msg\":\"\",\"content\":[{\"pkid\":\"9\",\"sdeal_trade_number\":\"T123456\","
                + "\"swithdrawals_sure_received_top_remark\":\"请核对\",\"swithdrawals_sure_received_time_remark\":\"填交易时间\","
                + "\"swithdrawals_sure_received_num_remark\":\"填交易号\"}]}");
        write("joinzfbSS", "Y", "确认收到成功", "");
        MyWithdrawRecordActivity record = open(MyWithdrawRecordActivity.class);
        ListView lv = record.findViewById(R.id.withdraw_record_lv);
        waitUntil(() -> lv.getAdapter().getCount() == 1);

        lv.getAdapter().getView(0, null, lv).findViewById(R.id.item_withdraw_confirn_tv).performClick();
        ConfirmReceiptActivity confirm = next(record, ConfirmReceiptActivity.class);
        // The detail request uses the record's pkid 9 as its id.
        assertEquals("9", backend.lastRequest("joinzfbS").get("id"));
        assertEquals("请核对", text(confirm, R.id.confirm_receipt_hint_tv));
        confirm.findViewById(R.id.confirm_receipt_submit_ll).performClick();
        // Submitting before a time is chosen gives a toast and sends nothing.
        assertEquals("请选择交易创建时间", toast());

        confirm.findViewById(R.id.confirm_receipt_jytime_ll).performClick();
        // Confirming the date popup without changes keeps its starting value; that label text is
        // read back and must be the value sent.
        popup().getContentView().findViewById(R.id.pw_common_date_confirm).performClick();
        String time = text(confirm, R.id.confirm_receipt_jytime_tv);
        confirm.findViewById(R.id.confirm_receipt_submit_ll).performClick();
        waitUntil(() -> backend.lastRequest("joinzfbSS") != null && showingWith(R.id.pw_iknow_content_tv));
        // Type "0" goes with the time field.
        assertEquals("0", backend.lastRequest("joinzfbSS").get("type"));
        assertEquals(time, backend.lastRequest("joinzfbSS").get("value"));
        assertEquals("确认收到成功", popupText(R.id.pw_iknow_content_tv));
    }

    @Test
    public void complainOfFundsNotReceivedWithAPicture() throws Exception {
        loggedIn();
        reply("getWithdrawalRecordInfo", RECORD);
        write("joinzfb", "Y", "", "");
        write("getWeishoudaoInfo", "N", "未投诉", "");
        write("weishoudaoToushu", "Y", "投诉已提交", "");
        MyWithdrawRecordActivity record = open(MyWithdrawRecordActivity.class);
        ListView lv = record.findViewById(R.id.withdraw_record_lv);
        waitUntil(() -> lv.getAdapter().getCount() == 1);

        lv.getAdapter().getView(0, null, lv).findViewById(R.id.item_withdraw_zijin_tv).performClick();
        WeishoudaoZijinActivity complaint = next(record, WeishoudaoZijinActivity.class);
        GridView gv = complaint.findViewById(R.id.weishoudao_gv);
        // The picture grid gets its adapter only after getWeishoudaoInfo answers.
        waitUntil(() -> gv.getAdapter() != null);
        assertEquals("9", backend.lastRequest("getWeishoudaoInfo").get("id"));
        complaint.findViewById(R.id.weishoudao_submit_tv).performClick();
        assertEquals("请提交凭证", toast());

        // Tapping the first grid cell opens the picture popup, whose select button starts the
        // picker for a result.
        gv.performItemClick(gv.getAdapter().getView(0, null, gv), 0, 0);
        popup().getContentView().findViewById(R.id.pw_select_picture_select_tv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(complaint).getNextStartedActivityForResult();
        File file = picture(complaint, "proof.jpg");
        // The choice goes through the static LoadImageAdapter.mSelectedImage list, since the
        // result intent passed back here is null.
        LoadImageAdapter.mSelectedImage.add(file.getPath());
        shadowOf(complaint).receiveResult(pick.intent, Activity.RESULT_OK, null);
        complaint.findViewById(R.id.weishoudao_submit_tv).performClick();
        waitUntil(() -> backend.lastRequest("weishoudaoToushu") != null && showingWith(R.id.pw_iknow_content_tv));
        // The sent picture list is the Base64 of the file contents, here "cXI=".
        assertEquals(Base64.getEncoder().encodeToString("qr".getBytes(StandardCharsets.UTF_8)),
                backend.lastRequest("weishoudaoToushu").get("trialreport_piclist"));
        assertEquals("投诉已提交", popupText(R.id.pw_iknow_content_tv));
    }

    @Test
    public void onlyARecordOpenToComplaintOffersFundsNotReceived() throws Exception {
        loggedIn();
        // Two records that differ only in is_complian: the "Y" row offers the complaint button and
        // the "N" row does not, though it still offers confirmation.
        reply("getWithdrawalRecordInfo", "[" + ROW + "," + ROW.replace("\"is_complian\":\"Y\"", "\"is_complian\":\"N\"") + "]");
        ListView lv = open(MyWithdrawRecordActivity.class).findViewById(R.id.withdraw_record_lv);
        assertTrue(row(lv, 0).findViewById(R.id.item_withdraw_zijin_tv).isShown());
        assertFalse(row(lv, 1).findViewById(R.id.item_withdraw_zijin_tv).isShown());
        assertTrue(row(lv, 1).findViewById(R.id.item_withdraw_confirn_tv).isShown());
    }

    @Test
    public void rowsScrolledIntoViewShowOnlyTheirOwnButtonsAndDealTime() throws Exception {
        loggedIn();
        // Three undealt rows come first and four dealt, non-complaint rows follow, so rows reused
        // while scrolling must switch to the other state.
        String open = ROW.replace("\"is_deal\":\"Y\"", "\"is_deal\":\"N\"");
        String done = ROW.replace("\"is_complian\":\"Y\"", "\"is_complian\":\"N\"");
        reply("getWithdrawalRecordInfo", "[" + open + "," + open + "," + open + "," + done + "," + done + "," + done + "," + done + "]");
        ListView lv = open(MyWithdrawRecordActivity.class).findViewById(R.id.withdraw_record_lv);
        assertTrue(row(lv, 0).findViewById(R.id.item_withdraw_zijin_tv).isShown());
        assertFalse(row(lv, 0).findViewById(R.id.item_withdraw_system_ll).isShown());
        // Scrolling past the open records hands their rows back to the adapter for the dealt-with ones.
        for (int k = 0; k < 100 && lv.getFirstVisiblePosition() < 3; k++) {
            lv.scrollListBy(40);
            settle(0);
        }
        assertTrue(lv.getFirstVisiblePosition() >= 3);
        // Every row still visible must show only the dealt-with state: confirm and system blocks
        // shown, complaint button hidden.
        for (int i = 0; i < lv.getChildCount(); i++) {
            View row = lv.getChildAt(i);
            assertTrue(row.findViewById(R.id.item_withdraw_confirn_tv).isShown());
            assertFalse(row.findViewById(R.id.item_withdraw_zijin_tv).isShown());
            assertTrue(row.findViewById(R.id.item_withdraw_system_ll).isShown());
        }
    }

    // ---- 2. receiving accounts

    @Test
    public void addABankCardFromTheReceivingAccounts() throws Exception {
        MyFundsManagementActivity funds = openFunds();
        // Bank list with one bank, whose bcode ICBC must come back in the add request.
        reply("getBankList", "[{\"bname\":\"工商银行\",\"bcode\":\"ICBC\"}]");
        write("addBankCardsNew", "Y", "", "");
        funds.findViewById(R.id.funds_management_gathering_ll).performClick();
        MyGatheringActivity gathering = next(funds, MyGatheringActivity.class);
        gathering.findViewById(R.id.gathering_bingding_ll).performClick();
        MyBindinBackCardActivity cards = next(gathering, MyBindinBackCardActivity.class);
        // The card list's fetch has to finish, plus a settle, before its add button is clicked.
        waitUntil(() -> backend.lastRequest("getBankCardInfo") != null);
        settle(100);

        cards.findViewById(R.id.bindin_backcard_ll).performClick();
        MyAddBankCardActivity add = next(cards, MyAddBankCardActivity.class);
        waitUntil(() -> backend.lastRequest("getBankList") != null);
        settle(100);
        // The holder name comes pre-filled from USER's sreal_name.
        assertEquals("张三", text(add, R.id.add_back_card_real_name_et));
        add.findViewById(R.id.add_back_card_confirm_tv).performClick();
        // Without a chosen bank, submit stops at a toast.
        assertEquals("请选择银行", toast());

        add.findViewById(R.id.add_back_card_select_ll).performClick();
        // Picks the first bank from the picker popup's list.
        clickRow(popup().getContentView().findViewById(R.id.pw_bankcard_select_lv), 0);
        type(add, R.id.add_back_card_number_et, "6222020000001234");
        type(add, R.id.add_back_card_phone_et, "13900000000");
        type(add, R.id.add_back_card_password_et, "123456");
        add.findViewById(R.id.add_back_card_confirm_tv).performClick();
        MyAddBackCardSuccessActivity done = next(add, MyAddBackCardSuccessActivity.class);
        assertEquals("ICBC", backend.lastRequest("addBankCardsNew").get("bcode"));
        assertEquals("6222020000001234", backend.lastRequest("addBankCardsNew").get("bankcode"));
        assertEquals("13900000000", backend.lastRequest("addBankCardsNew").get("phone"));
        // The success page offers a button to view the cards.
        assertEquals("查看银行卡", text(done, R.id.common_success_button_tv));
    }

    @Test
    public void theBankPickerDoesNothingUntilTheBankListLoads() throws Exception {
        loggedIn();
        MyAddBankCardActivity add = open(MyAddBankCardActivity.class);
        // No getBankList reply is registered in this test, so after the request the bank list
        // stays empty and the picker must not open.
        waitUntil(() -> backend.lastRequest("getBankList") != null);
        settle(100);
        add.findViewById(R.id.add_back_card_select_ll).performClick();
        assertFalse(showing());
    }

    @Test
    public void verifyACardWithTheAmountReceived() throws Exception {
        loggedIn();
        // Cards with nstatus 9 and 2; only the second row's verify control is used.
        reply("getBankCardInfo", "[" + card("1", "9") + "," + card("2", "2") + "]");
        write("verifyBankCards", "Y", "", "");
        MyBindinBackCardActivity cards = open(MyBindinBackCardActivity.class);
        ListView lv = cards.findViewById(R.id.bindin_backcard_lv);
        waitUntil(() -> lv.getAdapter().getCount() == 2);

        lv.getAdapter().getView(1, null, lv).findViewById(R.id.item_bind_backcard_verification_ll).performClick();
        MyAccomplishVerificationActivity verify = next(cards, MyAccomplishVerificationActivity.class);
        verify.findViewById(R.id.accomplish_verfication_confirm_tv).performClick();
        assertEquals("请输入收到的金额", toast());
        type(verify, R.id.accomplish_verfication_money_et, "0.12");
        verify.findViewById(R.id.accomplish_verfication_confirm_tv).performClick();
        next(verify, MyVerificationSuccess.class);
        // The typed amount is sent as entered, "0.12".
        assertEquals("0.12", backend.lastRequest("verifyBankCards").get("money"));
    }

    private static String card(String pkid, String status) {
        // The account number ends with the pkid, e.g. card("2", ...) gives "6222020000001232".
        return "{\"pkid\":\"" + pkid + "\",\"sbank_type\":\"工商银行\",\"sbank_account\":\"622202000000123" + pkid
                + "\",\"sbank_username\":\"张三\",\"sbank_area\":\"ICBC\",\"nstatus\":\"" + status + "\",\"is_delete\":\"N\",\"sext4\":\"\"}";
    }

    @Test
    public void failedVerificationCodesLeadToTheFailurePage() throws Exception {
        loggedIn();
        // An "N" answer whose message has a code before a "|" sends the user to the failure page.
        write("verifyBankCards", "N", "4|验证失败", "");
        MyAccomplishVerificationActivity verify = open(MyAccomplishVerificationActivity.class);
        type(verify, R.id.accomplish_verfication_money_et, "0.50");
        verify.findViewById(R.id.accomplish_verfication_confirm_tv).performClick();
        next(verify, VerficationdDefeated.class);
    }

    @Test
    public void bindAlipayWithItsQrPicture() throws Exception {
        loggedIn();
        write("getzfbquanxian", "Y", "", "");
        reply("getJiaoyiPeizhiInfo", "[{\"salipay_add_remark\":\"请上传收款码\",\"salipay_code_help\":\"\",\"salipay_account_help\":\"\"}]");
        write("getZfbYanzheng", "Y", "", "");
        write("addZfb", "Y", "提交成功，等待审核", "");
        MyGatheringActivity gathering = open(MyGatheringActivity.class);
        gathering.findViewById(R.id.gathering_bingdingzfb_ll).performClick();
        MyBingdingZfbActivity list = next(gathering, MyBingdingZfbActivity.class);
        // The list's fetch and a settle come before its add button is clicked.
        waitUntil(() -> backend.lastRequest("getZfbCardInfo") != null);
        settle(100);

        list.findViewById(R.id.bindin_zfb_ll).performClick();
        AddZfbActivity add = next(list, AddZfbActivity.class);
        // The top label shows salipay_add_remark from getJiaoyiPeizhiInfo.
        waitUntil(() -> text(add, R.id.add_zfb_top_tv).equals("请上传收款码"));
        // Without a QR picture, submit stops at a toast.
        add.findViewById(R.id.maijiaxiu_submit_evaluation_confirm_tv).performClick();
        assertEquals("请选择支付宝商户收款码", toast());

        // Granting the permission first lets the picture tap start the picker for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        add.findViewById(R.id.add_zfb_pic_iv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        String path = picture(add, "qr.png").getPath();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(path, null, path));
        // The picker's answer carries a single LocalMedia under
        // PictureConfig.EXTRA_RESULT_SELECTION.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        // Once a picture is set, tapping it opens the viewer, which has one page.
        add.findViewById(R.id.add_zfb_pic_iv).performClick();
        ZfbLookCodeActivity look = next(add, ZfbLookCodeActivity.class);
        assertEquals(1, ((ViewPager) look.findViewById(R.id.zfb_look_code_vp)).getAdapter().getCount());

        type(add, R.id.add_zfb_et, "13800000000");
        type(add, R.id.add_zfb_paypassword_et, "123456");
        add.findViewById(R.id.maijiaxiu_submit_evaluation_confirm_tv).performClick();
        waitUntil(() -> backend.lastRequest("addZfb") != null && showingWith(R.id.pw_iknow_content_tv));
        assertEquals("13800000000", backend.lastRequest("addZfb").get("account"));
        assertEquals(Base64.getEncoder().encodeToString("qr".getBytes(StandardCharsets.UTF_8)), backend.lastRequest("addZfb").get("fmz_piclist"));
        assertEquals("提交成功，等待审核", popupText(R.id.pw_iknow_content_tv));
        // Closing the success popup finishes the add screen and makes the list fetch
        // getZfbCardInfo a second time.
        popup().getContentView().findViewById(R.id.pw_iknow_tv).performClick();
        assertTrue(add.isFinishing());
        waitUntil(() -> backend.requests("getZfbCardInfo").size() == 2);
    }

    @Test
    public void aBoundAlipayRowShowsItsQrCode() throws Exception {
        loggedIn();
        reply("getZfbCardInfo", "[" + alipay("3", "9") + "]");
        MyBingdingZfbActivity list = open(MyBingdingZfbActivity.class);
        ListView lv = list.findViewById(R.id.bindin_zfb_lv);
        waitUntil(() -> lv.getAdapter().getCount() == 1);
        // A bound row's look button opens the QR viewer with one page, for the alipayPic path.
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.item_bingding_zfb_look_tv).performClick();
        ZfbLookCodeActivitys look = next(list, ZfbLookCodeActivitys.class);
        assertEquals(1, ((ViewPager) look.findViewById(R.id.zfb_look_code_vp)).getAdapter().getCount());
    }

    private static String alipay(String pkid, String status) {
        // Bound account JSON whose nstatus picks which block of the row is shown.
        return "{\"pkid\":\"" + pkid + "\",\"sreal_name\":\"张三\",\"saccount\":\"a@b.com\",\"nstatus\":\"" + status + "\","
                + "\"dbind_time\":\"2024-01-01\",\"sremark\":\"\",\"alipayPic\":\"upload/qr.png\"}";
    }

    @Test
    public void aCardOrAlipayRowShowsOnlyTheBlockOfItsState() throws Exception {
        loggedIn();
        reply("getBankCardInfo", "[" + card("1", "9") + "," + card("2", "2") + "]");
        reply("getZfbCardInfo", "[" + alipay("3", "9") + "," + alipay("4", "1") + "]");
        ListView cards = open(MyBindinBackCardActivity.class).findViewById(R.id.bindin_backcard_lv);
        // Card rows: status 9 shows none of the three blocks, and status 2 shows only the
        // have-money block.
        int[] card = {R.id.item_bind_backcard_await_ll, R.id.item_bind_backcard_have_money_ll, R.id.item_bind_backcard_defeated_ll};
        assertEquals("[false, false, false]", shown(row(cards, 0), card));
        assertEquals("[false, true, false]", shown(row(cards, 1), card));
        ListView accounts = open(MyBingdingZfbActivity.class).findViewById(R.id.bindin_zfb_lv);
        // Account rows: status 9 shows only the bind time, and status 1 shows only the waiting
        // block.
        int[] account = {R.id.item_bingding_zfb_time_tv, R.id.item_bingding_zfb_dengdaishenhe_ll, R.id.item_bingding_zfb_shenheshibai_ll};
        assertEquals("[true, false, false]", shown(row(accounts, 0), account));
        assertEquals("[false, true, false]", shown(row(accounts, 1), account));
    }

    // ---- 3. wallet and statement

    @Test
    public void moveTrialFundsOutOfTheWallet() throws Exception {
        MyFundsManagementActivity funds = openFunds();
        // Both calls return "30.00", the figure for the trial funds section.
        write("convertibleFunds", "Y", "30.00", "");
        write("rollOutmoney", "Y", "30.00", "");
        funds.findViewById(R.id.funds_management_zqb_ll).performClick();
        MyZuoWalletActivitys wallet = next(funds, MyZuoWalletActivitys.class);
        // The first section waits for "30.00", and the second section is then expected to read
        // "20.00".
        waitUntil(() -> text(wallet, R.id.zuo_wallet_money_tv1).equals("30.00"));
        assertEquals("20.00", text(wallet, R.id.zuo_wallet_money_tv2));

        wallet.findViewById(R.id.zuo_wallet_out_tv1).performClick();
        MyToMoneyActivity out = next(wallet, MyToMoneyActivity.class);
        // The cap label is built from the convertibleFunds value, "30.00".
        waitUntil(() -> text(out, R.id.to_money_most_tv).equals("最多可转出30.00元"));
        out.findViewById(R.id.to_money_submit_ll).performClick();
        assertEquals("请输入转出金额", toast());
        // to_money_to_tv fills in the whole cap, so the submit sends "30.00" without typing.
        out.findViewById(R.id.to_money_to_tv).performClick();
        out.findViewById(R.id.to_money_submit_ll).performClick();
        waitUntil(() -> backend.lastRequest("rollOutmoney") != null && showingWith(R.id.pw_iknow_content_tv));
        assertEquals("30.00", backend.lastRequest("rollOutmoney").get("money"));
        assertEquals("转出资金成功，共转出30.00元", popupText(R.id.pw_iknow_content_tv));
    }

    @Test
    public void buyerShowFundsUseTheirOwnCalls() throws Exception {
        loggedIn();
        write("getBuyingShowmoney", "Y", "20.00", "");
        // The buyer-show section uses getBuyingShowmoney and rollOutBuyingShowmoney; the "N"
        // answer's message is shown as it is.
        write("rollOutBuyingShowmoney", "N", "今日已转出", "");
        MyZuoWalletActivitys wallet = open(MyZuoWalletActivitys.class);
        wallet.findViewById(R.id.zuo_wallet_out_tv2).performClick();
        MyToMoneyActivity out = next(wallet, MyToMoneyActivity.class);
        waitUntil(() -> text(out, R.id.to_money_most_tv).equals("最多可转出20.00元"));
        type(out, R.id.to_money_et, "5");
        out.findViewById(R.id.to_money_submit_ll).performClick();
        waitUntil(() -> backend.lastRequest("rollOutBuyingShowmoney") != null && showingWith(R.id.pw_iknow_content_tv));
        assertEquals("5", backend.lastRequest("rollOutBuyingShowmoney").get("money"));
        assertEquals("今日已转出", popupText(R.id.pw_iknow_content_tv));
        // The trial-funds call is never used for this section.
        assertNull(backend.lastRequest("rollOutmoney"));
    }

    @Test
    public void anUnloadedBalanceOrAnUnansweredTransferIsNotTakenForAResult() throws Exception {
        loggedIn();
        // A non-JSON balance answer leaves the balance unread.
        raw("convertibleFunds", "<html>");
        write("rollOutmoney", "Y", "5.00", "");
        // The type extra "试用资金" chooses the trial-funds calls for this screen.
        MyToMoneyActivity out = Robolectric.buildActivity(MyToMoneyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyToMoneyActivity.class).putExtra("type", "试用资金")).setup().get();
        waitUntil(() -> backend.lastRequest("convertibleFunds") != null);
        settle(100);
        // With no balance loaded, filling in the whole amount does nothing; the typed 5 is what
        // gets sent, and the "Y" answer "5.00" is shown.
        out.findViewById(R.id.to_money_to_tv).performClick();
        type(out, R.id.to_money_et, "5");
        out.findViewById(R.id.to_money_submit_ll).performClick();
        waitUntil(() -> showingWith(R.id.pw_iknow_content_tv));
        assertEquals("转出资金成功，共转出5.00元", popupText(R.id.pw_iknow_content_tv));
        popup().getContentView().findViewById(R.id.pw_iknow_tv).performClick();

        // The second transfer gets a non-JSON answer and must report failure, not success.
        raw("rollOutmoney", "<html>");
        type(out, R.id.to_money_et, "5");
        out.findViewById(R.id.to_money_submit_ll).performClick();
        // Waiting for a second request keeps the first transfer's popup from being read as the
        // answer.
        waitUntil(() -> backend.requests("rollOutmoney").size() == 2 && showingWith(R.id.pw_iknow_content_tv));
        assertEquals("转出资金失败，请稍后重试", popupText(R.id.pw_iknow_content_tv));
    }

    @Test
    public void aCardWhoseBindTimeDoesNotReadShowsNoTime() throws Exception {
        loggedIn();
        // A date-only sext4 leaves the bind-time label hidden.
        reply("getBankCardInfo", "[" + card("1", "9").replace("\"sext4\":\"\"", "\"sext4\":\"2024-01-02\"") + "]");
        ListView cards = open(MyBindinBackCardActivity.class).findViewById(R.id.bindin_backcard_lv);
        assertFalse(row(cards, 0).findViewById(R.id.item_bind_backcard_time_tv).isShown());
    }

    @Test
    public void earningsListAndTransfer() throws Exception {
        loggedIn();
        // Two earnings rows of 1.50 each; the convertible total is expected as "3.00".
        reply("getEarningsInfo", "[{\"pkid\":\"1\",\"ninterest_amount\":\"1.50\",\"dcalcule_date\":\"2024-01-01\",\"sremark\":\"利息\"},"
                + "{\"pkid\":\"2\",\"ninterest_amount\":\"1.50\",\"dcalcule_date\":\"2024-01-02\",\"sremark\":\"利息\"}]");
        write("transferIncome", "Y", "", "");
        MyZuoWalletActivity wallet = open(MyZuoWalletActivity.class);
        wallet.findViewById(R.id.zuo_wallet_my_earnings_ll).performClick();
        MyEarningsActivity earnings = next(wallet, MyEarningsActivity.class);
        ListView lv = earnings.findViewById(R.id.earnings_lv);
        // The accumulated total "8.00" loads with the list, so both are awaited together.
        waitUntil(() -> lv.getAdapter().getCount() == 2 && "8.00".equals(text(earnings, R.id.earnings_accumulative_tv)));
        assertEquals("3.00", text(earnings, R.id.earnings_convertible_tv));

        earnings.findViewById(R.id.earnings_convertible_ll).performClick();
        // Confirming the popup sends transferIncome; the settle lets the success toast appear.
        popup().getContentView().findViewById(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        waitUntil(() -> backend.lastRequest("transferIncome") != null);
        settle(200);
        assertEquals("转出收益成功", toast());
    }

    @Test
    public void statementRowsOpenTheirDetails() throws Exception {
        MyFundsManagementActivity funds = openFunds();
        reply("getTransactionDetail", "[{\"pkid\":\"31\",\"is_in\":\"Y\",\"stype\":\"活动返款\",\"namount\":\"12.00\",\"sext1\":\"已到账\","
                + "\"dcreate_time\":\"2024-01-05\",\"srmoney\":\"12.00\",\"zcmoney\":\"0.00\"}]");
        funds.findViewById(R.id.funds_management_expenses_ll).performClick();
        MyExpensesActivity expenses = next(funds, MyExpensesActivity.class);
        ListView lv = expenses.findViewById(R.id.expenses_lv);
        waitUntil(() -> lv.getAdapter().getCount() == 1);
        // The income total shows the single inbound 12.00 row.
        assertEquals("12.00", text(expenses, R.id.expenses_income_tv));

        clickRow(lv, 0);
        MyExpensexDetailsActivity details = next(expenses, MyExpensexDetailsActivity.class);
        // An is_in "Y" row shows a "+" before its amount in the detail view.
        assertEquals("+12.00", text(details, R.id.expensex_details_money_tv));
        // The detail's number field shows the row's pkid.
        assertEquals("31", text(details, R.id.expensex_details_number_tv));
    }

    // ---- 4. coupons

    @Test
    public void couponDetailsOpenedOfflineStopLoading() throws Exception {
        // Offline, the details screen must still hide its loading view.
        offline();
        MyVolumeDetailsActivity details = Robolectric.buildActivity(MyVolumeDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyVolumeDetailsActivity.class).putExtra("id", "41").putExtra("type", "1")).setup().get();
        waitUntil(() -> details.findViewById(R.id.common_loadling_ll).getVisibility() == View.GONE);
    }

    @Test
    public void couponsFromTheMyTab() throws Exception {
        loggedIn();
        reply("getWraparoundNumber", "[{\"zdqCount\":\"1\",\"zsqCount\":\"2\"}]");
        reply("getWraparoundListInfo", "[{\"pkid\":\"41\",\"sgain_type\":\"签到赠送\",\"dcreate_time\":\"2024-01-01\","
                + "\"dcoupon_endtime\":\"2024-02-01\",\"dused_time\":\"\",\"nstatus\":\"N\",\"sext1\":\"\"}]");
        reply("getWraparoundDetailsInfo", "[{\"pkid\":\"41\",\"sgain_type\":\"签到赠送\",\"dcreate_time\":\"2024-01-01\","
                + "\"dcoupon_endtime\":\"2024-02-01\",\"dused_time\":\"\",\"nstatus\":\"N\",\"sext1\":\"\"}]");
        MainTabActivity main = open(MainTabActivity.class);
        main.findViewById(R.id.main_tab_my_tv).performClick();
        settle(300);
        main.findViewById(R.id.my_body_wrap_ll).performClick();
        MyWraparoundActivity wrap = next(main, MyWraparoundActivity.class);
        // The two counters load together; zsqCount 2 shows as "2张" and zdqCount 1 as "1张".
        waitUntil(() -> text(wrap, R.id.wraparound_add_try_tv).equals("2张"));
        assertEquals("1张", text(wrap, R.id.wraparound_stick_tv));

        wrap.findViewById(R.id.wraparound_stick_ll).performClick();
        MyTopVolumeActivity top = next(wrap, MyTopVolumeActivity.class);
        ListView topLv = top.findViewById(R.id.top_volume_lv);
        waitUntil(() -> topLv.getAdapter().getCount() == 1);
        // The list reached from the stick row asks getWraparoundListInfo with type "1000".
        assertEquals("1000", backend.lastRequest("getWraparoundListInfo").get("type"));
        clickRow(topLv, 0);
        MyVolumeDetailsActivity details = next(top, MyVolumeDetailsActivity.class);
        waitUntil(() -> text(details, R.id.volume_details_title_tv).equals("签到赠送"));
        // The detail request sends the coupon's pkid 41 as its id.
        assertEquals("41", backend.lastRequest("getWraparoundDetailsInfo").get("id"));

        wrap.findViewById(R.id.wraparound_add_try_ll).performClick();
        MyAddTryActivity addTry = next(wrap, MyAddTryActivity.class);
        ListView tryLv = addTry.findViewById(R.id.add_try_lv);
        waitUntil(() -> tryLv.getAdapter().getCount() == 1);
        // The add-try list asks with type "1001".
        assertEquals("1001", backend.lastRequest("getWraparoundListInfo").get("type"));
        clickRow(tryLv, 0);
        // An add-try row starts its next screen with type "2".
        assertEquals("2", shadowOf(addTry).getNextStartedActivity().getStringExtra("type"));
    }
}
