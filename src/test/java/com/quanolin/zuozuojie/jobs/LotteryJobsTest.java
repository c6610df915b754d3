/*
 * Walks the prize-draw, group-buy and discount-coupon screens under Robolectric against canned
 * backend replies, checking the requests each screen sends, what it shows and which screen it
 * opens next. The long tests chain screens: each one is reached by clicking in the previous screen
 * and taking the started Intent with nextNow. That way order number, product id, group id,
 * activity id and address id pass from screen to screen, and each is checked in the next request
 * sent. The shorter tests build one screen straight from a hand-made Intent to pin a single rule,
 * such as which buttons a row shows, how pages and list headers count, and what empty or refused
 * input does. Replies are set before the screen that sends the request is built.
 */
package com.quanolin.zuozuojie.jobs;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quanolin.zuozuojie.AppTestBase;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.CommonCopyLinkActivity;
import com.quanolin.zuozuojie.activity.CommonCouponQRCodeActivity;
import com.quanolin.zuozuojie.activity.CommonNewPasswordCouponActivity;
import com.quanolin.zuozuojie.activity.CommonNewpassword;
import com.quanolin.zuozuojie.activity.CommonQRCodeActivity;
import com.quanolin.zuozuojie.activity.MyAddNewAddressActivity;
import com.quanolin.zuozuojie.activity.MyFreeprizedrawActivity;
import com.quanolin.zuozuojie.activity.DiscountpurchaseActivity;
import com.quanolin.zuozuojie.activity.MainTabActivity;
import com.quanolin.zuozuojie.activity.MyLuckyDrawActivity;
import com.quanolin.zuozuojie.activity.LuckyDrawSelectAddressActivity;
import com.quanolin.zuozuojie.activity.MyGroupBookingActivity;
import com.quanolin.zuozuojie.activity.MyGroupBookingParticulars;
import com.quanolin.zuozuojie.activity.MyLotteryCommodityDetailsActivity;
import com.quanolin.zuozuojie.activity.MyLotteryConfirmPayActivity;
import com.quanolin.zuozuojie.activity.MyWinningParticularsActivity;
import com.quanolin.zuozuojie.activity.WaitingforthecloudsActivity;
import com.quanolin.zuozuojie.simcpux.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LotteryJobsTest extends AppTestBase {

    /**
     * Profile passed to logIn by each test that needs a logged-in user.
     */
    private static final String PERSON = "{\"spay_pwd\":\"Y\",\"sphone\":\"13900000000\",\"nsecret_question1\":\"1\"}";

    @Test
    public void wonDrawLeadsToTheDiscountCouponCode() throws Exception {
        logIn("u1", PERSON);
        reply("getLuckyDrawInfo", "[{\"sorder_num\":\"P100\",\"is_win\":\"Y\",\"sproduct_title\":\"水杯\",\"spay_amount\":\"9.9\",\"nprice\":\"29\",\"sproperty_text\":\"红\",\"sproduct_url\":\"\"}]");
        reply("getGroupBookOrderPaticularInfo", "[{\"sorder_num\":\"P100\",\"is_win\":\"Y\",\"nproduct_id\":\"55\",\"sproduct_title\":\"水杯\",\"zj_sexpress_pic\":\"\",\"zj_suser_name\":\"张三\",\"zj_sorder_num\":\"P100\",\"sproduct_url\":\"\",\"zj_pic\":\"\"}]");
        // Of the channel fields only staobao_yhqkl is non-empty, so the taobao list gets one row,
        // the one that opens the copyable code.
        reply("getDiscountInfo", "[{\"pkid\":\"55\",\"sproduct_title\":\"水杯\",\"sproduct_url\":\"\",\"sshop_name\":\"店\",\"nprice\":\"29\",\"staobao_ewm\":\"\",\"staobao_kl\":\"\",\"staobao_yhqewm\":\"\",\"staobao_yhqkl\":\"￥ABC￥\",\"sjd_ewm\":\"\",\"sjd_lj\":\"\",\"sjd_yhqewm\":\"\",\"sjd_yhqlj\":\"\",\"spdd_ewm\":\"\",\"spdd_lj\":\"\",\"spdd_yhqewm\":\"\",\"spdd_yhqlj\":\"\"}]");

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Switches to the My tab so its entries exist before the lottery entry is clicked.
        main.findViewById(R.id.main_tab_my_tv).performClick();
        settle(100);
        main.findViewById(R.id.my_body_lotto_ll).performClick();
        MyLuckyDrawActivity draws = nextNow(main, MyLuckyDrawActivity.class);
        ListView lv = draws.findViewById(R.id.lucky_draw_lv);
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        // The draw list asks for drawn entries with is_kai Y.
        assertEquals("Y", backend.lastRequest("getLuckyDrawInfo").get("is_kai"));

        clickRow(lv, 0);
        MyWinningParticularsActivity won = nextNow(draws, MyWinningParticularsActivity.class);
        waitUntil(() -> backend.lastRequest("getGroupBookOrderPaticularInfo") != null);
        // The request is seen to go out, then settle lets its reply bind before the views are
        // read; later steps repeat this pair.
        settle(200);
        // The draw's order number P100 travels to the winning screen and is sent back as
        // sorder_num.
        assertEquals("P100", backend.lastRequest("getGroupBookOrderPaticularInfo").get("sorder_num"));
        assertEquals("张三", ((TextView) won.findViewById(R.id.winning_particulars_name_tv)).getText().toString());

        won.findViewById(R.id.winning_particulars_buy_tv).performClick();
        DiscountpurchaseActivity buy = nextNow(won, DiscountpurchaseActivity.class);
        ListView taobao = buy.findViewById(R.id.discount_purchase_taobao_lv);
        waitUntil(() -> taobao.getAdapter() != null);
        // The buy button passes the won product's nproduct_id 55 on as the discount screen's pkid.
        assertEquals("55", backend.lastRequest("getDiscountInfo").get("pkid"));
        assertEquals(1, taobao.getAdapter().getCount());

        clickRow(taobao, 0);
        CommonNewpassword code = nextNow(buy, CommonNewpassword.class);
        code.findViewById(R.id.common_new_password_click_tv).performClick();
        assertEquals("复制淘口令成功", toast());
        ClipboardManager cm = (ClipboardManager) code.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the staobao_yhqkl text on the clipboard unchanged.
        assertEquals("￥ABC￥", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void groupBuyGoesFromMyGroupsToCheckoutAndPaymentStaysUnpaid() throws Exception {
        logIn("u1", PERSON);
        reply("getGroupBookInfo", "[{\"sorder_num\":\"G1\",\"ntuan_id\":\"T9\",\"pin_sstatus\":\"待成团\",\"act_sstatus\":\"进行中\",\"sproduct_title\":\"水杯\"}]");
        reply("getGroupBookOrderPaticularInfo", "[{\"sorder_num\":\"G1\",\"ntuan_id\":\"T9\",\"pin_sstatus\":\"待成团\",\"act_sstatus\":\"进行中\"}]");
        // Group data: 3 places in total and 1 taken, so the waiting screen shows 3 - 1 = 2 left;
        // the huodong pkid A7 is the activity id used from here on.
        reply("ID-3002", "[{\"huodong\":[{\"pkid\":\"A7\"}],\"product\":[{\"pkid\":\"55\",\"spay_amount\":\"9.9\",\"nprice\":\"29\"}],"
                + "\"tuanzhang\":[{\"ntotal_num\":\"3\",\"nin_num\":\"1\",\"is_check_tuan\":\"Y\"}],\"tuanyuan\":[{\"pkid\":\"1\",\"snick_name\":\"我\"}],"
                + "\"likepro\":[],\"is_join_tuan\":\"已参与\"}]");
        reply("ID-2001", "[{\"npd_pics\":[{\"surl\":\"upload/a.png\"}],\"npd_xqing\":[{\"pkid\":\"55\",\"activesstatus\":\"进行中\",\"is_collect\":\"N\","
                + "\"spay_amount\":\"9.9\",\"nprice\":\"29\",\"sproduct_title\":\"水杯\",\"tuanshu\":\"3\",\"nshop_id\":\"1\"}],\"npd_likes\":[]}]");
        // One option with nparams_id 3 and nproperty_id 12; choosing it resends ID-2005 with
        // propertyid 3_12, and the order later carries 12.
        reply("ID-2005", "[{\"check_npostage\":\"10\",\"select_list\":[{\"sproperty_name\":\"颜色\",\"nproperty_sepc\":"
                + "[{\"nproperty_id\":\"12\",\"nparams_id\":\"3\",\"sproperty_name\":\"红\",\"npostage\":\"5\"}]}]}]");
        // The open-group check answers Y in both fields, which leads to the spec picker;
        // productPage varies the second field to get a refusal.
        write("ID-200101", "Y", "Y", "");
        // Address 8 is the default (sext2 Y), so checkout first asks ID-3001 with address_id 8;
        // address 9 is at position 1.
        reply("getAddressInfo", "[{\"pkid\":\"8\",\"sperson\":\"李四\",\"sext2\":\"Y\"},{\"pkid\":\"9\",\"sperson\":\"王五\",\"sext2\":\"N\"}]");
        reply("ID-3001", "[{\"npd_xqing\":{\"pkid\":\"55\",\"sproduct_title\":\"水杯\",\"nactive_price\":\"9.9\"},\"user_address\":[{\"sperson\":\"王五\"}]}]");
        reply("ID-3004", "[{\"sorder_num\":\"PO1\"}]");

        // fragment_id 4 opens the My tab at launch, where the group entry lives.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, new Intent().putExtra("fragment_id", 4)).setup().get();
        settle(100);
        main.findViewById(R.id.my_body_group_booking_ll).performClick();
        MyGroupBookingActivity groups = nextNow(main, MyGroupBookingActivity.class);
        ListView lv = groups.findViewById(R.id.group_booking_lv);
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);

        clickRow(lv, 0);
        MyGroupBookingParticulars order = nextNow(groups, MyGroupBookingParticulars.class);
        waitUntil(() -> backend.lastRequest("getGroupBookOrderPaticularInfo") != null);
        settle(200);
        order.findViewById(R.id.group_booking_particulars_look_tv).performClick();
        WaitingforthecloudsActivity group = nextNow(order, WaitingforthecloudsActivity.class);
        waitUntil(() -> backend.lastRequest("ID-3002") != null);
        settle(200);
        // The order's ntuan_id T9 reaches the waiting screen's ID-3002 request.
        assertEquals("T9", backend.lastRequest("ID-3002").get("ntuan_id"));
        assertEquals("2", ((TextView) group.findViewById(R.id.waitingfortheclouds_places_tv)).getText().toString());

        group.findViewById(R.id.waitingfortheclouds_deseno_tv).performClick();
        MyLotteryCommodityDetailsActivity product = nextNow(group, MyLotteryCommodityDetailsActivity.class);
        waitUntil(() -> backend.lastRequest("ID-2005") != null);
        settle(200);
        // The product page asks ID-2001 for the activity id A7 from huodong, not for the product
        // id 55.
        assertEquals("A7", backend.lastRequest("ID-2001").get("pkid"));
        product.findViewById(R.id.lottert_commodity_details_one_spell_ll).performClick();
        waitUntil(() -> popup() != null
                && popup().isShowing());
        View specs = popup().getContentView();
        ListView specLv = specs.findViewById(R.id.common_select_specification_lv);
        // The first spec row holds one chip per option, and chip 0 is 红.
        ViewGroup chips = (ViewGroup) ((ViewGroup) specLv.getAdapter().getView(0, null, specLv)).findViewById(R.id.specification_lv_item_fl);
        chips.getChildAt(0).performClick();
        waitUntil(() -> "3_12".equals(backend.lastRequest("ID-2005").get("propertyid")));
        specs.findViewById(R.id.common_select_specification_confirm_tv).performClick();

        MyLotteryConfirmPayActivity checkout = nextNow(product, MyLotteryConfirmPayActivity.class);
        waitUntil(() -> backend.lastRequest("ID-3001") != null);
        settle(200);
        // Checkout starts out with the default address 8.
        assertEquals("8", backend.lastRequest("ID-3001").get("address_id"));
        checkout.findViewById(R.id.ottery_confirm_pay_address_ll).performClick();
        Intent pick = shadowOf(checkout).getNextStartedActivity();
        LuckyDrawSelectAddressActivity select = Robolectric.buildActivity(LuckyDrawSelectAddressActivity.class, pick).setup().get();
        ListView addresses = select.findViewById(R.id.lucky_draw_select_address_lv);
        waitUntil(() -> addresses.getAdapter() != null && addresses.getAdapter().getCount() > 1);
        clickRow(addresses, 1);
        // The picker's result from tapping position 1 goes back to checkout as if the picker had
        // finished, and checkout reloads with address 9.
        shadowOf(checkout).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        waitUntil(() -> "9".equals(backend.lastRequest("ID-3001").get("address_id")));
        settle(200);
        assertEquals("王五", ((TextView) checkout.findViewById(R.id.ottery_confirm_pay_name_tv)).getText().toString());

        checkout.findViewById(R.id.ottery_confirm_pay_tv).performClick();
        waitUntil(() -> backend.lastRequest("ID-3004") != null);
        settle(200);
        // The order request combines ids gathered along the path: product 55, activity A7,
        // property 12 and address 9.
        Map<String, String> sent = backend.lastRequest("ID-3004");
        assertEquals("55", sent.get("nproduct_id"));
        assertEquals("A7", sent.get("nactive_id"));
        assertEquals("12", sent.get("sproperty_id"));
        assertEquals("9", sent.get("naddr_id"));
        PayActivity pay = nextNow(checkout, PayActivity.class);
        // The payment option is found by its label text; with no payment result coming back, the
        // screen toasts 支付未完成 and does not finish.
        clickText(pay.getWindow().getDecorView(), "微信支付");
        assertEquals("支付未完成", toast());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aPickedAddressOutlivesTheReloadOnReturnFromThePicker() throws Exception {
        logIn("u1", PERSON);
        reply("getAddressInfo", "[{\"pkid\":\"8\",\"sperson\":\"李四\",\"sext2\":\"Y\"},{\"pkid\":\"9\",\"sperson\":\"王五\",\"sext2\":\"N\"}]");
        reply("ID-3001", "[{\"npd_xqing\":{\"pkid\":\"55\",\"sproduct_title\":\"水杯\",\"nactive_price\":\"9.9\"},\"user_address\":[{\"sperson\":\"王五\"}]}]");
        reply("ID-3004", "[{\"sorder_num\":\"PO1\"}]");
        Intent in = new Intent().putExtra("nproduct_id", "55").putExtra("nactive_id", "A7").putExtra("sproperty_id", "12");
        MyLotteryConfirmPayActivity checkout = Robolectric.buildActivity(MyLotteryConfirmPayActivity.class, in).setup().get();
        // Checkout is built straight from the three ids the product page would pass.
        waitUntil(() -> backend.lastRequest("ID-3001") != null);
        settle(200);
        checkout.findViewById(R.id.ottery_confirm_pay_address_ll).performClick();
        Intent pick = shadowOf(checkout).getNextStartedActivity();
        // Back from the picker, onStart reloads the addresses before the result arrives.
        new android.app.Instrumentation().callActivityOnStart(checkout);
        // The picked address 9 arrives after that reload and must still be the address the order
        // sends.
        shadowOf(checkout).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("pkid", "9"));
        settle(300);
        checkout.findViewById(R.id.ottery_confirm_pay_tv).performClick();
        waitUntil(() -> backend.lastRequest("ID-3004") != null);
        assertEquals("9", backend.lastRequest("ID-3004").get("naddr_id"));
    }

    // ---- rules the lottery and discount jobs rest on ----

    private static final String NO_CHANNELS = "\"staobao_ewm\":\"\",\"staobao_kl\":\"\",\"staobao_yhqewm\":\"\",\"staobao_yhqkl\":\"\","
            + "\"sjd_yhqewm\":\"\",\"sjd_yhqlj\":\"\",\"spdd_lj\":\"\",\"spdd_yhqewm\":\"\",\"spdd_yhqlj\":\"\"";

    @Test
    public void discountListsOnlyTheChannelsTheProductHasAndEachRowOpensItsScreen() throws Exception {
        // NO_CHANNELS blanks each channel field except sjd_ewm, sjd_lj and spdd_ewm; here only
        // sjd_lj and spdd_ewm are filled, so the taobao section hides and the jindong list has one
        // row.
        reply("getDiscountInfo", "[{\"pkid\":\"55\",\"sproduct_title\":\"水杯\",\"sproduct_url\":\"\",\"nprice\":\"29\","
                + NO_CHANNELS + ",\"sjd_ewm\":\"\",\"sjd_lj\":\"https://jd.example/item/55\",\"spdd_ewm\":\"" + backend.baseUrl() + "/upload/pdd55.png\"}]");
        DiscountpurchaseActivity buy = Robolectric.buildActivity(DiscountpurchaseActivity.class, new Intent().putExtra("pkid", "55")).setup().get();
        ListView jd = buy.findViewById(R.id.discount_purchase_jindong_lv);
        waitUntil(() -> jd.getAdapter() != null);
        assertEquals(View.GONE, buy.findViewById(R.id.discount_purchase_taobao_ll).getVisibility());
        assertEquals(View.VISIBLE, buy.findViewById(R.id.discount_purchase_jindong_ll).getVisibility());
        assertEquals(1, jd.getAdapter().getCount());

        clickRow(jd, 0);
        CommonCopyLinkActivity link = nextNow(buy, CommonCopyLinkActivity.class);
        // A link row opens the copy screen with state jindong1.
        assertEquals("jindong1", link.getIntent().getStringExtra("state"));
        link.findViewById(R.id.common_copy_link_click_tv).performClick();
        assertEquals("复制链接成功", toast());

        // Writes a 3-byte file at upload/pdd55.png under data, the path that matches the spdd_ewm
        // URL, so the saved copy can be checked by its size.
        new java.io.File(data, "upload").mkdirs();
        java.nio.file.Files.write(new java.io.File(data, "upload/pdd55.png").toPath(), new byte[]{1, 2, 3});
        ListView pdd = buy.findViewById(R.id.discount_purchase_pinduoduo_lv);
        clickRow(pdd, 0);
        CommonQRCodeActivity qr = nextNow(buy, CommonQRCodeActivity.class);
        // Storage permission is granted before the save is tapped.
        shadowOf(qr.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        qr.findViewById(R.id.common_qcode_click_tv).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null && "下载二维码成功".equals(toast()));
        // The saved file takes the URL's last segment as its name and has the 3 bytes that were
        // served.
        assertEquals(3, new java.io.File(GlobalParams.PHOTO_SAVE_PATHsS, "pdd55.png").length());
    }

    @Test
    public void lostDrawShowsNotWonAndEmptyCodesFailToCopy() throws Exception {
        reply("getGroupBookOrderPaticularInfo", "[{\"sorder_num\":\"P7\",\"is_win\":\"N\",\"nproduct_id\":\"55\"}]");
        MyWinningParticularsActivity lost = Robolectric.buildActivity(MyWinningParticularsActivity.class, new Intent().putExtra("sorder_num", "P7")).setup().get();
        TextView state = lost.findViewById(R.id.winning_particulars_one_tv);
        waitUntil(() -> state.getText().length() > 0);
        // is_win N shows the drawn-but-not-won text.
        assertEquals("已开奖，未中奖", state.getText().toString());

        // The copy screen and the save screen both get empty values and must answer with a failure
        // toast rather than copy or save.
        CommonNewPasswordCouponActivity code = Robolectric.buildActivity(CommonNewPasswordCouponActivity.class, new Intent().putExtra("kl", "")).setup().get();
        code.findViewById(R.id.common_new_password_coupon_click_tv).performClick();
        assertEquals("复制淘口令失败", toast());
        CommonCouponQRCodeActivity qr = Robolectric.buildActivity(CommonCouponQRCodeActivity.class,
                new Intent().putExtra("pic", "").putExtra("state", "taobao1")).setup().get();
        qr.findViewById(R.id.common_coupon_qrcode_click_tv).performClick();
        assertEquals("图片异常，保存二维码失败", toast());
    }

    /**
     * Opens the product page for activity A7 with one colour option and taps the single-buy
     * button, returning once a popup is shown. judgeOpenMsg becomes the open-group check's second
     * field: Y leads to the spec picker, and 开团数已达上限 is shown as a refusal in the test that passes
     * it.
     */
    private MyLotteryCommodityDetailsActivity productPage(String judgeOpenMsg) throws Exception {
        reply("ID-2001", "[{\"npd_pics\":[{\"surl\":\"upload/a.png\"}],\"npd_xqing\":[{\"pkid\":\"55\",\"activesstatus\":\"进行中\",\"is_collect\":\"N\","
                + "\"sproduct_title\":\"水杯\",\"tuanshu\":\"3\"}],\"npd_likes\":[]}]");
        reply("ID-2005", "[{\"select_list\":[{\"sproperty_name\":\"颜色\",\"nproperty_sepc\":[{\"nproperty_id\":\"12\",\"nparams_id\":\"3\",\"sproperty_name\":\"红\",\"npostage\":\"5\"}]}]}]");
        write("ID-200101", "Y", judgeOpenMsg, "");
        MyLotteryCommodityDetailsActivity product = Robolectric.buildActivity(MyLotteryCommodityDetailsActivity.class, new Intent().putExtra("pkid", "A7")).setup().get();
        waitUntil(() -> backend.lastRequest("ID-2005") != null);
        settle(200);
        product.findViewById(R.id.lottert_commodity_details_one_spell_ll).performClick();
        waitUntil(() -> popup() != null && popup().isShowing());
        return product;
    }

    @Test
    public void startingAGroupAsksForEachUnchosenSpecification() throws Exception {
        logIn("u1", PERSON);
        MyLotteryCommodityDetailsActivity product = productPage("Y");
        popup().getContentView().findViewById(R.id.common_select_specification_confirm_tv).performClick();
        // Confirming with no chip chosen toasts 请选择 followed by the unchosen sproperty_name, and
        // starts nothing.
        assertEquals("请选择颜色", toast());
        assertNull(shadowOf(product).getNextStartedActivity());
    }

    @Test
    public void serverRefusalToOpenAGroupIsShownInsteadOfThePicker() throws Exception {
        logIn("u1", PERSON);
        productPage("开团数已达上限");
        // The refusal text comes from the reply and appears in the notice popup in place of the
        // spec picker.
        assertEquals("开团数已达上限", ((TextView) popup().getContentView().findViewById(R.id.pw_iknow_content_tv)).getText().toString());
    }

    @Test
    public void checkoutWithoutAddressOffersToAddOneAndARefusedOrderOpensNoPayment() throws Exception {
        logIn("u1", PERSON);
        // No saved addresses and an empty user_address, so checkout shows the add-address panel;
        // the order request also fails with a message.
        fail("getAddressInfo", "无数据");
        reply("ID-3001", "[{\"npd_xqing\":{\"pkid\":\"55\",\"sproduct_title\":\"水杯\",\"nactive_price\":\"9.9\"},\"user_address\":[]}]");
        fail("ID-3004", "库存不足");
        MyLotteryConfirmPayActivity checkout = Robolectric.buildActivity(MyLotteryConfirmPayActivity.class,
                new Intent().putExtra("nproduct_id", "55").putExtra("nactive_id", "A7").putExtra("sproperty_id", "0")).setup().get();
        waitUntil(() -> backend.lastRequest("ID-3001") != null);
        settle(200);
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.ottery_confirm_pay_null_address_ll).getVisibility());
        // The amount shown is nactive_price 9.9 with a ¥ sign.
        assertEquals("¥9.9", ((TextView) checkout.findViewById(R.id.ottery_confirm_pay_actual_payment_tv)).getText().toString());
        checkout.findViewById(R.id.ottery_confirm_pay_tv).performClick();
        waitUntil(() -> backend.lastRequest("ID-3004") != null);
        settle(200);
        // A failed order opens no payment screen.
        assertNull(shadowOf(checkout).getNextStartedActivity());
        checkout.findViewById(R.id.ottery_confirm_pay_null_address_ll).performClick();
        assertEquals(MyAddNewAddressActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeDrawListShowsTheProductsAndOpensOne() throws Exception {
        reply("ID-1001", "[{\"ewm\":\"upload/head.png\",\"product_list\":[{\"pkid\":\"A7\",\"sproduct_title\":\"水杯\",\"sproduct_url\":\"\",\"nprice\":\"29\",\"spay_amount\":\"9.9\"},"
                + "{\"pkid\":\"A8\",\"sproduct_title\":\"雨伞\",\"sproduct_url\":\"\",\"nprice\":\"39\",\"spay_amount\":\"19.9\"}]}]");
        MyFreeprizedrawActivity free = Robolectric.buildActivity(MyFreeprizedrawActivity.class).setup().get();
        ListView lv = free.findViewById(R.id.freeprizedraw_lv);
        // The list carries a header, so its adapter is a HeaderViewListAdapter, and the wrapped
        // adapter counts products only.
        waitUntil(() -> ((android.widget.HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount() == 2);
        // Positions include the header: header count 1 + 1 = 2 is the second product, A8.
        int row = lv.getHeaderViewsCount() + 1;
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        Intent open = shadowOf(free).getNextStartedActivity();
        assertEquals(MyLotteryCommodityDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("A8", open.getStringExtra("pkid"));
    }

    @Test
    public void aFullFirstPageOfFreeDrawsKeepsItsHeader() throws Exception {
        StringBuilder products = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            products.append(i == 1 ? "" : ",").append("{\"pkid\":\"P").append(i).append("\",\"sproduct_title\":\"品").append(i)
                    .append("\",\"sproduct_url\":\"\",\"nprice\":\"29\",\"spay_amount\":\"9.9\"}");
        }
        reply("ID-1001", "[{\"ewm\":\"upload/head.png\",\"product_list\":[" + products + "]}]");
        MyFreeprizedrawActivity free = Robolectric.buildActivity(MyFreeprizedrawActivity.class).setup().get();
        ListView lv = free.findViewById(R.id.freeprizedraw_lv);
        waitUntil(() -> rowCount(lv) == 8);
        // Eight products, a full page, still leave exactly one header.
        assertEquals(1, lv.getHeaderViewsCount());
        // clickRow counts the header here, so position 1 is the first product, P1.
        clickRow(lv, 1);
        assertEquals("P1", shadowOf(free).getNextStartedActivity().getStringExtra("pkid"));
    }

    @Test
    public void scrollingFreeDrawsAsksForTheNextPageAndTheHeaderOpensNothing() throws Exception {
        StringBuilder products = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            products.append(i == 1 ? "" : ",").append("{\"pkid\":\"P").append(i).append("\",\"sproduct_title\":\"品").append(i).append("\"}");
        }
        reply("ID-1001", "[{\"ewm\":\"upload/head.png\",\"product_list\":[" + products + "]}]");
        MyFreeprizedrawActivity free = Robolectric.buildActivity(MyFreeprizedrawActivity.class).setup().get();
        ListView lv = free.findViewById(R.id.freeprizedraw_lv);
        waitUntil(() -> rowCount(lv) == 8);
        settle(100);
        scrollToEnd(lv);
        // Scrolling to the end loads page 2: the requests carry pageIndex 1 and then 2, and the
        // rows become 8 + 8 = 16.
        waitUntil(() -> rowCount(lv) == 16);
        assertEquals("1", backend.requests("ID-1001").get(0).get("pageIndex"));
        assertEquals("2", backend.requests("ID-1001").get(1).get("pageIndex"));
        // Position 0 is the header, which opens nothing.
        clickRow(lv, 0);
        assertNull(shadowOf(free).getNextStartedActivity());
    }

    /**
     * Depth-first search from view that clicks the first TextView whose text equals text; it
     * returns performClick's result, so a match whose click is not handled lets the search go on
     * to later views.
     */
    private boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void eachGroupRowOffersOnlyTheButtonsOfItsState() throws Exception {
        logIn("u1", PERSON);
        // G1 is still forming (待成团) and G2 is drawn (已抽奖); each row's buttons follow those states.
        reply("getGroupBookInfo", "[{\"sorder_num\":\"G1\",\"ntuan_id\":\"T9\",\"pin_sstatus\":\"待成团\",\"act_sstatus\":\"进行中\",\"sproduct_title\":\"水杯\"},"
                + "{\"sorder_num\":\"G2\",\"ntuan_id\":\"T8\",\"pin_sstatus\":\"已成团\",\"act_sstatus\":\"已抽奖\",\"sproduct_title\":\"雨伞\"}]");
        MyGroupBookingActivity groups = Robolectric.buildActivity(MyGroupBookingActivity.class).setup().get();
        ListView lv = groups.findViewById(R.id.group_booking_lv);
        waitUntil(() -> rowCount(lv) == 2);
        // A group still forming only invites; a drawn one shows its win, also in the first row's recycled view.
        View waiting = lv.getAdapter().getView(0, null, lv);
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.item_group_booking_invitation_tv).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.item_group_booking_winning_tv).getVisibility());
        assertEquals(View.GONE, waiting.findViewById(R.id.item_group_booking_look_tv).getVisibility());
        // Binding G2 into G1's view checks that each state sets its buttons' visibility itself
        // rather than keeping the recycled row's.
        View drawn = lv.getAdapter().getView(1, waiting, lv);
        assertEquals(View.GONE, drawn.findViewById(R.id.item_group_booking_invitation_tv).getVisibility());
        assertEquals(View.VISIBLE, drawn.findViewById(R.id.item_group_booking_winning_tv).getVisibility());
    }

    @Test
    public void thePrizeAddressPickerBadgesOnlyTheDefaultAndSurvivesAnUnreadableDeleteReply() throws Exception {
        logIn("u1", PERSON);
        reply("getAddressInfo", "[{\"pkid\":\"8\",\"sperson\":\"李四\",\"sext2\":\"Y\"},{\"pkid\":\"9\",\"sperson\":\"王五\",\"sext2\":\"N\"}]");
        raw("delectAddress", "not json");
        // Opened with add_id 8, so address 9 at position 1 shows no default badge; delectAddress
        // answers with non-JSON.
        LuckyDrawSelectAddressActivity select = Robolectric.buildActivity(LuckyDrawSelectAddressActivity.class, new Intent().putExtra("add_id", "8")).setup().get();
        ListView lv = select.findViewById(R.id.lucky_draw_select_address_lv);
        View other = row(lv, 1);
        assertEquals(View.GONE, other.findViewById(R.id.item_lucky_select_address_default_iv).getVisibility());
        other.findViewById(R.id.item_lucky_select_address_delect_ll).performClick();
        // Deleting asks for confirmation in a popup, and confirming sends the row's pkid 9.
        popup(R.id.pw_common_dialog_box_confirm_tv).performClick();
        assertEquals("9", sent("delectAddress").get("pkid"));
        // The unreadable reply still ends in the delete-failed toast.
        waitUntil(() -> "删除失败".equals(toast()));
    }
}
