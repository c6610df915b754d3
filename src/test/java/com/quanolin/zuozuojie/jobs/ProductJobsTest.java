/*
 * Robolectric tests that walk the app's product flows: keyword search, the discounted product list
 * and details, and free-trial products. The trial tests cover the list filters, details, applying,
 * sharing a poster and reporting, and further tests cover share codes read from the clipboard.
 * Each test first stages backend replies keyed by request id (reply, replyAt, write, fail) and
 * sets any login state in GlobalParams, because screens read both while they are built. It then
 * builds a screen, taps views, and opens the next screen from the intent the app started. Checks
 * read views, toasts, the latest popup window and the fields of the newest request sent under each
 * id.
 */
package com.quanolin.zuozuojie.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quanolin.zuozuojie.AppTestBase;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.CommoditydDetailsActivity;
import com.quanolin.zuozuojie.activity.CommondityDetailsShareActivity;
import com.quanolin.zuozuojie.activity.EncodingHandler;
import com.quanolin.zuozuojie.activity.ListActivity;
import com.quanolin.zuozuojie.activity.LoginActivity;
import com.quanolin.zuozuojie.activity.MainTabActivity;
import com.quanolin.zuozuojie.activity.MyAccountSecurityActivity;
import com.quanolin.zuozuojie.activity.MyApplyActActivity;
import com.quanolin.zuozuojie.activity.MyBingdingTaobaoActivity;
import com.quanolin.zuozuojie.activity.MySelectAddressActivity;
import com.quanolin.zuozuojie.activity.ReportActivity;
import com.quanolin.zuozuojie.activity.SearchActivity;
import com.quanolin.zuozuojie.activity.ShoppDetailsActivity;
import com.quanolin.zuozuojie.activity.ShoppListActivity;
import com.quanolin.zuozuojie.model.PersonInfo;
import com.quanolin.zuozuojie.view.FlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Uses the base class's backend, data folder and its reply, wait, row, text and toast helpers, so
 * each test only stages what its flow needs.
 */
public class ProductJobsTest extends AppTestBase {
    /**
     * One discounted product: a price of 59.00 with sext2 10 is listed as ¥49.00, so the list and
     * details show the price minus sext2.
     */
    private static final String SHOPP = "{\"pkid\":\"31\",\"sproduct_name\":\"保温杯\",\"sproduct_pic\":\"//p/1.jpg\","
            + "\"sproduct_price\":\"59.00\",\"sext2\":\"10\",\"nmonth_sale\":\"12\",\"ssite_type\":\"天猫\"}";

    /** What sign-in leaves behind: MyData.login keeps the token, getUserInfo the user. */
    private void loggedIn() {
        // Goes straight into the static fields the screens read, so it must run before the first
        // activity is built.
        GlobalParams.TOKEN = "t1";
        GlobalParams.pkid = "7";
        // spay_pwd "Y" counts as a complete profile; the apply test sets it to "N" to reach the
        // incomplete-profile prompt.
        GlobalParams.personInfo = new Gson().fromJson("{\"pkid\":7,\"suser_name\":\"buyer1\",\"spay_pwd\":\"Y\","
                + "\"sphone\":\"13800000000\",\"nsecret_question1\":\"1\",\"notice_wq\":\"0\"}", PersonInfo.class);
    }

    /** A success reply that also carries the server's time, as the details replies do. */
    private void replyAt(String nid, String content, String time) throws Exception {
        // The four properties form the reply envelope: success flag, message, content string and
        // server time; content is kept as a JSON string, not a nested array.
        JsonObject e = new JsonObject();
        e.addProperty("success", "Y");
        e.addProperty("msg", "");
        e.addProperty("content", content);
        e.addProperty("time", time);
        // The file is named by request id in the data folder, so a later reply for the same id
        // replaces this one.
        Files.write(new File(data, nid + ".json").toPath(), e.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Clicks the view and opens the screen the app started, with the app's own intent. */
    private <T extends Activity> T openNow(Activity from, View v, Class<T> type) {
        // The click has to come first, because nextNow reads the activity that this click started.
        v.performClick();
        return nextNow(from, type);
    }

    /** A field of the newest request with this nid, or null before one came. */
    private String last(String nid, String field) {
        // Looks up the request twice, and the null check guards the first lookup before any
        // request with this id has been sent.
        return backend.lastRequest(nid) == null ? null : backend.lastRequest(nid).get(field);
    }

    /** Opens the search type menu, which is built once the real-name check has answered. */
    private View typeMenu(SearchActivity search, int id) throws Exception {
        // performClick returns false while the type bar has no listener, and && then skips the
        // popup check, so the wait keeps tapping until the listener is attached and the menu
        // shows.
        waitUntil(() -> search.findViewById(R.id.search_type_ll).performClick() && shownPopup(id) != null);
        return shownPopup(id);
    }

    /** A view of the popup shown last, or null when none is showing. */
    private static View shownPopup(int id) {
        // Only the most recent popup is looked at, so an older popup still on screen is invisible
        // to these helpers.
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A window that was dismissed but is still the latest one also yields null, which lets
        // waits tell an open popup from a closed one.
        return pw == null || !pw.isShowing() ? null : pw.getContentView().findViewById(id);
    }

    /**
     * Assumes the popup is showing and the view is a TextView; called with no popup, the cast of
     * null passes and getText fails.
     */
    private static String shownPopupText(int id) {
        return ((TextView) shownPopup(id)).getText().toString();
    }

    // ---- 1. search -------------------------------------------------------------------------

    @Test
    public void searchFromHomeShowsTheResultsOfTheTypedKeyword() throws Exception {
        // ID-0201 feeds the hot keywords and ID-0401 the discounted results; both must be staged
        // before MainTabActivity is built.
        reply("ID-0201", "[{\"sword\":\"茶杯\"}]");
        reply("ID-0401", "[" + SHOPP + "]");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        SearchActivity search = openNow(main, main.findViewById(R.id.home_search_top_ll), SearchActivity.class);
        FlowLayout hot = search.findViewById(R.id.flowlayout_hot);
        // The hot keyword list fills in asynchronously, so the wait holds until its single tag is
        // added.
        waitUntil(() -> hot.getChildCount() == 1);
        assertEquals("茶杯", ((TextView) hot.getChildAt(0)).getText().toString());

        // Tapping search with an empty field only toasts and starts no screen.
        search.findViewById(R.id.search_search_ll).performClick();
        assertEquals("请输入您想找的商品", toast());

        ((EditText) search.findViewById(R.id.search_search_et)).setText("保温杯");
        ShoppListActivity list = openNow(search, search.findViewById(R.id.search_search_ll), ShoppListActivity.class);
        View row = row(list.findViewById(R.id.list_gv), 0);
        assertEquals("保温杯", text(row, R.id.item_shopp_list_name_tv));
        // 59.00 minus sext2 10 gives the ¥49.00 shown in the row.
        assertEquals("¥49.00", text(row, R.id.item_shopp_list_price_tv));
        assertEquals("保温杯", backend.lastRequest("ID-0401").get("keyword"));
        FlowLayout history = search.findViewById(R.id.flowlayout_history);
        // The search just made is recorded at position 0 of the history on the search screen that
        // stays behind.
        assertEquals("保温杯", ((TextView) history.getChildAt(0)).getText().toString());
    }

    /**
     * With no hot keywords the hot header is hidden, yet the search button must still respond.
     */
    @Test
    public void searchButtonStaysEnabledWithoutHotKeywords() throws Exception {
        reply("ID-0201", "[]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("key", "");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        waitUntil(() -> search.findViewById(R.id.search_goods_hots_search_tv).getVisibility() == View.GONE);
        ((EditText) search.findViewById(R.id.search_search_et)).setText("保温杯");
        // checkedPerformClick fails the test when the view is not shown or not enabled, which a
        // plain performClick would not check.
        shadowOf((View) search.findViewById(R.id.search_search_ll)).checkedPerformClick();
        assertEquals(ShoppListActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Tapping a hot keyword opens the discounted list by default; once the trial type is chosen
     * from the menu, the same tap opens the trial list.
     */
    @Test
    public void hotKeywordAndTheChosenTypePickTheResultList() throws Exception {
        reply("ID-0201", "[{\"sword\":\"茶杯\"}]");
        reply("ID-0200", "[{\"pkid\":\"41\",\"sproduct_name\":\"电动牙刷\",\"spay_amount\":\"99.00\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("key", "");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        FlowLayout hot = search.findViewById(R.id.flowlayout_hot);
        // Waiting for the Authenticateduser request makes sure the real-name check was sent before
        // the type menu is used.
        waitUntil(() -> hot.getChildCount() == 1 && backend.lastRequest("Authenticateduser") != null);
        hot.getChildAt(0).performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(ShoppListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("茶杯", next.getStringExtra("SearchName"));

        // Type 1 in the menu is the trial type, labelled 试用商品 on the bar.
        typeMenu(search, R.id.pw_search_type1_ll).performClick();
        assertEquals("试用商品", text(search, R.id.search_type_tv));
        ListActivity list = openNow(search, hot.getChildAt(0), ListActivity.class);
        assertEquals("电动牙刷", text(row(list.findViewById(R.id.list_gv), 0), R.id.item_list_name_tv));
        // The trial list sends the keyword as "key", while the discounted list sends it as
        // "keyword".
        assertEquals("茶杯", backend.lastRequest("ID-0200").get("key"));
    }

    /**
     * A failed real-name check for a logged-in user hides the trial entry, and the wait still
     * needs the menu itself to open.
     */
    @Test
    public void trialTypeIsHiddenForALoggedInUserWithoutRealName() throws Exception {
        loggedIn();
        fail("Authenticateduser", "未实名认证");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("key", "");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertEquals(View.GONE, typeMenu(search, R.id.pw_search_type1_ll).getVisibility());
    }

    // ---- 2. discounted products ------------------------------------------------------------

    @Test
    public void discountedProductFromHomeShowsItsDetailsAndBuyLink() throws Exception {
        // The list row comes from ID-0401, and ID-0402 gives the full details, including a server
        // time so the coupon countdown has a start.
        reply("ID-0401", "[" + SHOPP + "]");
        replyAt("ID-0402", "[{\"pkid\":\"31\",\"sproduct_name\":\"保温杯\",\"sproduct_pic\":\"//p/1.jpg\",\"sproduct_price\":\"59.00\","
                + "\"sext2\":\"10\",\"sext1\":\"Y\",\"nmonth_sale\":\"12\",\"ncard_total_count\":\"300\",\"scard_etime\":\"2030-01-03\","
                + "\"scard_url2\":\"https://coupon.example/31\",\"sproduct_url\":\"https://item.example/31\"}]", "2030-01-01 10:00:00");
        // The card ends at 2030-01-03 and the server time is 2030-01-01 10:00:00, 1 day 14 hours
        // earlier.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ShoppListActivity list = openNow(main, main.findViewById(R.id.home_good_move_ll), ShoppListActivity.class);
        GridView grid = list.findViewById(R.id.list_gv);
        View row = row(grid, 0);
        // The home entry opens this list sorted with order "3".
        assertEquals("3", backend.lastRequest("ID-0401").get("order"));

        // The item click only starts the details screen; the test builds it from that intent so
        // the pkid extra travels as the app set it.
        grid.performItemClick(row, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("31", next.getStringExtra("pkid"));
        ShoppDetailsActivity details = Robolectric.buildActivity(ShoppDetailsActivity.class, next).setup().get();
        waitUntil(() -> text(details, R.id.commodityd_details_name_tv).equals("保温杯"));
        // The price is split over two views, and this one holds the whole part with the dot,
        // "49.", from 59.00 minus 10.
        assertEquals("49.", text(details, R.id.commodityd_details_price_tv));
        assertEquals("剩余300张", text(details, R.id.commodityd_details_lingquannum_tv));
        // The countdown is ticking, so the hours field shows 13 just below the 14 whole hours, and
        // the days field shows 01.
        waitUntil(() -> text(details, R.id.commodityd_details_countdown2_tv).equals("13"));
        assertEquals("01", text(details, R.id.commodityd_details_countdown1_tv));

        details.findViewById(R.id.commodityd_details_share_ll).performClick();
        // In the test environment WeChat is not installed, so the WeChat share entry only toasts.
        shownPopup(R.id.pw_share_weixin).performClick();
        assertEquals("您还没有安装微信，请先安装微信客户端", toast());
        details.findViewById(R.id.commodityd_details_service_ll).performClick();
        assertEquals("请安装QQ", toast());
        // Once the details have loaded, Buy opens the coupon link scard_url2 in a viewer, not the
        // item's sproduct_url.
        details.findViewById(R.id.commodityd_details_buy_ll).performClick();
        Intent buy = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals("https://coupon.example/31", buy.getDataString());
    }

    /**
     * No ID-0402 reply is staged and the tap comes at once, so nothing can be opened yet.
     */
    @Test
    public void buyTapBeforeTheDetailsLoadedDoesNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppDetailsActivity.class).putExtra("pkid", "31");
        ShoppDetailsActivity details = Robolectric.buildActivity(ShoppDetailsActivity.class, intent).setup().get();
        details.findViewById(R.id.commodityd_details_buy_ll).performClick();
        assertTrue(shadowOf(details).getNextStartedActivity() == null);
    }

    /**
     * Paging, sorting, price order and category filter all go through ID-0401, and each choice
     * shows up as a field of its newest request.
     */
    @Test
    public void discountedListSortsFiltersByCategoryAndLoadsTheNextPage() throws Exception {
        // Eight copies of the product fill one page, which is the count the list treats as full
        // when it asks for the next one.
        StringBuilder page = new StringBuilder("[" + SHOPP);
        for (int i = 1; i < 8; i++) {
            page.append(",").append(SHOPP);
        }
        reply("ID-0401", page + "]");
        reply("ID-0206", "[{\"ncatalogs_id\":\"5\",\"scatalogs_name\":\"家居\"}]");
        ShoppListActivity list = Robolectric.buildActivity(ShoppListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ShoppListActivity.class)).setup().get();
        GridView grid = list.findViewById(R.id.list_gv);
        waitUntil(() -> grid.getAdapter().getCount() == 8);
        // Scrolling to the last row, letting the main looper run, then reporting an idle scroll
        // state is what makes the list ask for page 2, and 8 more rows take it to 16.
        grid.setSelection(7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(grid).getOnScrollListener().onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil(() -> grid.getAdapter().getCount() == 16);
        assertEquals("2", last("ID-0401", "pageIndex"));

        // Changing the sort goes back to page 1 with order "1", so the 16 rows are replaced by 8.
        list.findViewById(R.id.list_sales_ll).performClick();
        waitUntil(() -> "1".equals(last("ID-0401", "order")) && grid.getAdapter().getCount() == 8);
        assertEquals("1", last("ID-0401", "pageIndex"));
        list.findViewById(R.id.list_move_ll).performClick();
        ListView prices = (ListView) shownPopup(R.id.pw_common_listview);
        // Row 1 of the price popup sends order "up".
        prices.performItemClick(row(prices, 1), 1, 1);
        waitUntil(() -> "up".equals(last("ID-0401", "order")));

        list.findViewById(R.id.title_input_right_screen_iv).performClick();
        // Row 1 picks category id 5, the only one ID-0206 returned, so row 0 is an entry placed
        // before the server's categories.
        list.findViewById(R.id.list_classify_ll).performClick();
        ListView categories = list.findViewById(R.id.list_classify_lv);
        categories.performItemClick(row(categories, 1), 1, 1);
        waitUntil(() -> "5".equals(last("ID-0401", "protype")));
    }

    // ---- 3. free-trial products: list, details, apply, share ---------------------------------

    private static final String TRIAL = "{\"pkid\":\"41\",\"sproduct_name\":\"电动牙刷\",\"sext12\":\"电动牙刷\",\"sproduct_pic\":\"p/41.png\","
            + "\"ssearch_pic\":\"p/41.png\",\"spay_amount\":\"99.00\",\"sreturn_amount\":\"99.00\",\"is_pay_hb\":\"\",\"is_pay_card\":\"\","
            + "\"nsale_number\":\"5\",\"ssaller_tabao_name\":\"小王的店\",\"order_status\":\"\",\"nstatus\":\"1003\",\"hasadd\":\"N\","
            + "\"is_coupon\":\"否\",\"ssearch_way\":\"关键词搜索\",\"nstorage_number\":\"20\",\"sbuy_way\":\"普通单\",\"sreputation\":\"不限\","
            + "\"sexpress_com\":\"圆通\",\"sproduct_detail\":\"\",\"is_sex\":\"\",\"is_age\":\"\",\"sage_val\":\"\",\"ssex_val\":\"\","
            + "\"isdetail\":\"N\",\"dend_time\":\"2030-01-03 12:00:00\"}";

    /** The trial details screen as the app opens it from the home tab's trial list. */
    private CommoditydDetailsActivity trialDetails() throws Exception {
        // Stages every reply the trial details screen asks for, so each trial test starts from a
        // loaded screen.
        reply("havaziliao", "");
        reply("ID-0200", "[{\"pkid\":\"41\",\"sproduct_name\":\"电动牙刷\",\"sproduct_pic\":\"p/41.png\",\"spay_amount\":\"99.00\","
                + "\"sreturn_amount\":\"99.00\",\"nstorage_number\":\"20\"}]");
        // The trial ends 2030-01-03 12:00:00 and the server time is 2030-01-01 10:00:00, which is
        // 2 days 2 hours.
        replyAt("ID-0300", "[" + TRIAL + "]", "2030-01-01 10:00:00");
        reply("ID-0204", "[{\"pkid\":\"42\",\"sproduct_name\":\"牙膏\",\"sproduct_pic\":\"p/42.png\",\"spay_amount\":\"9.90\",\"nsale_number\":\"3\"}]");
        reply("ID-0309", "");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ListActivity list = openNow(main, main.findViewById(R.id.home_search_ll), ListActivity.class);
        GridView grid = list.findViewById(R.id.list_gv);
        View row = row(grid, 0);
        assertEquals("电动牙刷", text(row, R.id.item_list_name_tv));
        // The row shows the return amount sreturn_amount with the 返¥ prefix.
        assertEquals("返¥99.00", text(row, R.id.item_list_return_tv));
        grid.performItemClick(row, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("41", next.getStringExtra("pkid"));
        CommoditydDetailsActivity details = Robolectric.buildActivity(CommoditydDetailsActivity.class, next).setup().get();
        // Returning only once the days field reads 02 makes sure the details reply has been
        // applied.
        waitUntil(() -> text(details, R.id.commodityd_details_countdown1_tv).equals("02"));
        return details;
    }

    /**
     * With two bound Taobao accounts, the one picked in the popup is the one sent with the
     * application.
     */
    @Test
    public void freeTrialFromHomeIsAppliedForWithTheChosenTaobaoAccount() throws Exception {
        loggedIn();
        // ID-0302 lists the user's bound Taobao accounts, which fill the picker on Buy.
        reply("ID-0302", "[{\"staobao_name\":\"tb_one\"},{\"staobao_name\":\"tb_two\"}]");
        write("ID-0303", "Y", "ok", "");
        CommoditydDetailsActivity details = trialDetails();
        assertEquals("99.", text(details, R.id.commodityd_details_price_tv));
        // 2 days 2 hours less the first tick leaves 01 in the hours field.
        assertEquals("01", text(details, R.id.commodityd_details_countdown2_tv));
        View like = row(details.findViewById(R.id.commodity_details_like_gv), 0);
        assertEquals("牙膏", text(like, R.id.item_home_like_name_tv));

        details.findViewById(R.id.commodityd_details_buy_ll).performClick();
        waitUntil(() -> shownPopup(R.id.pw_select_taobao_user_gv) != null);
        GridView users = (GridView) shownPopup(R.id.pw_select_taobao_user_gv);
        // Row 1 is tb_two, the second account in the ID-0302 reply.
        users.performItemClick(row(users, 1), 1, 1);
        shownPopup(R.id.pw_select_taobao_confirm_tv).performClick();
        waitUntil(() -> shownPopup(R.id.pw_iknow_content_tv) != null);
        assertEquals("tb_two", backend.lastRequest("ID-0303").get("tbname"));
        assertEquals("41", backend.lastRequest("ID-0303").get("id"));
        assertEquals("申请成功，请查看宝贝链接或领卷链接，按商家要求操作完成下单！", shownPopupText(R.id.pw_iknow_content_tv));
        // After a successful application the buy button reads 已经申请.
        assertEquals("已经申请", text(details, R.id.commodityd_details_buy_tv));
    }

    /**
     * The end price field caps itself: typing 2000 leaves 1500, and that capped value is what gets
     * sent.
     */
    @Test
    public void trialListFiltersFromTheDrawerWithTheEndPriceCappedAt1500() throws Exception {
        reply("ID-0200", "[{\"pkid\":\"41\",\"sproduct_name\":\"电动牙刷\",\"spay_amount\":\"99.00\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListActivity.class).putExtra("type", 1);
        ListActivity list = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
        row(list.findViewById(R.id.list_gv), 0);
        list.findViewById(R.id.title_input_right_screen_iv).performClick();
        list.findViewById(R.id.list_whether_ll).performClick();
        ListView whether = list.findViewById(R.id.list_whether_lv);
        // Row 1 of the coupon choice is sent as lq "1"; show stays "N".
        whether.performItemClick(row(whether, 1), 1, 1);
        ((EditText) list.findViewById(R.id.list_start_money_et)).setText("10");
        EditText end = list.findViewById(R.id.list_end_money_et);
        end.setText("2000");
        assertEquals("1500", end.getText().toString());
        list.findViewById(R.id.list_submit_tv).performClick();
        waitUntil(() -> "10".equals(last("ID-0200", "smoney")));
        assertEquals("1500", last("ID-0200", "emoney"));
        assertEquals("1", last("ID-0200", "lq"));
        assertEquals("N", last("ID-0200", "show"));
    }

    /** Applies with the preselected account and waits for the two-button reply popup. */
    private String apply(CommoditydDetailsActivity details) throws Exception {
        details.findViewById(R.id.commodityd_details_buy_ll).performClick();
        // With one account it is already selected, so confirm can be pressed without picking a
        // row.
        waitUntil(() -> shownPopup(R.id.pw_select_taobao_confirm_tv) != null);
        shownPopup(R.id.pw_select_taobao_confirm_tv).performClick();
        waitUntil(() -> shownPopup(R.id.pw_cancel_and_confirm_content_tv) != null);
        return shownPopupText(R.id.pw_cancel_and_confirm_content_tv);
    }

    /**
     * Each success code in the apply reply pairs its message with a screen, and confirming the
     * popup opens that screen: H my applications, D address, W the trial list, Q Taobao binding.
     */
    @Test
    public void applyReplyCodesOpenTheScreensTheyName() throws Exception {
        loggedIn();
        reply("ID-0302", "[{\"staobao_name\":\"tb_one\"}]");
        CommoditydDetailsActivity details = trialDetails();
        Object[][] cases = {{"H", "该商品今日不能申请", MyApplyActActivity.class}, {"D", "请先填写收货地址", MySelectAddressActivity.class},
                {"W", "该淘宝号未完成指派任务", ListActivity.class}, {"Q", "您还未绑定买家淘宝号，无此操作权限！", MyBingdingTaobaoActivity.class}};
        // The same details screen is reused, and restaging ID-0303 before each apply makes the
        // next reply carry the next code.
        for (Object[] c : cases) {
            write("ID-0303", (String) c[0], (String) c[1], "");
            assertEquals(c[1], apply(details));
            assertEquals("tb_one", last("ID-0303", "tbname"));
            shownPopup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
            assertEquals(((Class<?>) c[2]).getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * A price of "99" without decimals must still give "99." and "00" and let the countdown fill
     * in.
     */
    @Test
    public void aWholeNumberPriceStillShowsTheRestOfTheDetails() throws Exception {
        reply("havaziliao", "");
        reply("ID-0204", "[]");
        reply("ID-0309", "");
        replyAt("ID-0300", "[" + TRIAL.replace("\"spay_amount\":\"99.00\"", "\"spay_amount\":\"99\"") + "]", "2030-01-01 10:00:00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommoditydDetailsActivity.class).putExtra("pkid", "41");
        CommoditydDetailsActivity details = Robolectric.buildActivity(CommoditydDetailsActivity.class, intent).setup().get();
        waitUntil(() -> text(details, R.id.commodityd_details_countdown1_tv).equals("02"));
        assertEquals("99.", text(details, R.id.commodityd_details_price_tv));
        assertEquals("00", text(details, R.id.commodityd_details_price_tvs));
    }

    /**
     * Without a bound Taobao account, and then with spay_pwd "N", Buy only shows a prompt that
     * leads to binding or to account security; ID-0303 is never requested.
     */
    @Test
    public void applyNeedsACompleteProfileAndABoundTaobaoAccount() throws Exception {
        loggedIn();
        // No ID-0302 reply is staged here, so the user has no bound account.
        CommoditydDetailsActivity details = trialDetails();
        details.findViewById(R.id.commodityd_details_buy_ll).performClick();
        waitUntil(() -> shownPopup(R.id.pw_cancel_and_confirm_content_tv) != null);
        assertEquals(" 您还未绑定淘宝账号，无法申请商品，请先绑定淘宝账号再申请商品！", shownPopupText(R.id.pw_cancel_and_confirm_content_tv));
        shownPopup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        assertEquals(MyBingdingTaobaoActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        GlobalParams.personInfo.setSpay_pwd("N");
        details.findViewById(R.id.commodityd_details_buy_ll).performClick();
        // No wait is needed, because the profile check is decided before any request and the popup
        // is already showing.
        assertEquals("您的账户资料未完善，无法申请商品，请先完善资料再申请商品!", shownPopupText(R.id.pw_cancel_and_confirm_content_tv));
        shownPopup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        assertEquals(MyAccountSecurityActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, backend.lastRequest("ID-0303"));
    }

    /**
     * The poster combines the product picture with a QR code built from the download address and
     * cmd_id, and the copy button puts cmd_str on the clipboard.
     */
    @Test
    public void trialIsSharedWithAPosterWhoseQrCodeCarriesTheShareCode() throws Exception {
        loggedIn();
        // A 200 by 200 image is written where sproduct_pic points, so the poster has a picture to
        // load.
        BufferedImage pic = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        new File(data, "p").mkdirs();
        ImageIO.write(pic, "png", new File(data, "p/41.png"));
        reply("getSystemDeployNew", "{\"SYS_SHARE_DROWLOAD\":\"http://dl.example/app\"}");
        String code = "我正在【左左街】领取商品#K41#，长按复制此内容";
        reply("getCommodityShareInfo", "[{\"cmd_id\":\"C41\",\"cmd_str\":\"" + code + "\",\"sproduct_name\":\"电动牙刷\",\"sproduct_pic\":\"p/41.png\"}]");
        // The screen sends the user to the app's settings for this permission until it is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommoditydDetailsActivity details = trialDetails();
        CommondityDetailsShareActivity share = openNow(details, details.findViewById(R.id.commodityd_details_share_ll), CommondityDetailsShareActivity.class);
        ImageView poster = share.findViewById(R.id.commodity_qrcode_share_iv);
        waitUntil(() -> poster.getDrawable() != null);
        assertEquals(code, text(share, R.id.commodity_share_text_tv));
        Bitmap b = ((BitmapDrawable) poster.getDrawable()).getBitmap();
        // The poster is 600 pixels taller than it is wide.
        assertEquals(b.getWidth() + 600, b.getHeight());
        List<ShadowLog.LogItem> qr = ShadowLog.getLogsForTag("code");
        // The QR content is logged under tag "code" as the download address, "?", then cmd_id.
        assertEquals("http://dl.example/app?C41", qr.get(qr.size() - 1).msg);

        share.findViewById(R.id.commodity_share_kl_ll).performClick();
        ClipboardManager cm = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, cm.getPrimaryClip().getItemAt(0).getText().toString());
        shownPopup(R.id.pw_share_weixin).performClick();
        assertEquals("您还没有安装微信，请先安装微信客户端", toast());
    }

    /**
     * Without the storage permission the screen sends the user to this app's settings page and
     * explains why in a toast.
     */
    @Test
    public void sharePosterWaitsForTheStoragePermissionFromSettings() throws Exception {
        loggedIn();
        reply("getSystemDeployNew", "{\"SYS_SHARE_DROWLOAD\":\"http://dl.example/app\"}");
        reply("getCommodityShareInfo", "[{\"cmd_id\":\"C41\",\"cmd_str\":\"#K41#\",\"sproduct_pic\":\"p/41.png\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommondityDetailsShareActivity.class).putExtra("id", "41");
        CommondityDetailsShareActivity share = Robolectric.buildActivity(CommondityDetailsShareActivity.class, intent).setup().get();
        waitUntil(() -> shadowOf(share).peekNextStartedActivity() != null);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(share).getNextStartedActivity().getAction());
        assertEquals("请开启存储空间权限，才能显示图片", toast());
    }

    /**
     * With no share info staged, cmd_str is still empty when the copy button is tapped.
     */
    @Test
    public void theShareCommandSaysItIsEmptyBeforeTheShareInfoArrives() throws Exception {
        loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommondityDetailsShareActivity.class).putExtra("id", "41");
        CommondityDetailsShareActivity share = Robolectric.buildActivity(CommondityDetailsShareActivity.class, intent).setup().get();
        share.findViewById(R.id.commodity_share_kl_ll).performClick();
        assertEquals("左口令为空，分享失败", toast());
    }

    // ---- 4. report ---------------------------------------------------------------------------

    @Test
    public void trialIsReportedFromItsDetailsWithTheChosenReason() throws Exception {
        // "Y" as the message of the ID-0307 reply is what this screen takes as a report accepted.
        loggedIn();
        write("ID-0307", "Y", "Y", "");
        CommoditydDetailsActivity details = trialDetails();
        // The report button gets its listener only after the details load, so the test waits for
        // it before opening ReportActivity.
        waitUntil(() -> details.findViewById(R.id.commodityd_details_report_ll).hasOnClickListeners());
        assertEquals("举报", text(details, R.id.commodityd_details_report_tv));
        ReportActivity report = openNow(details, details.findViewById(R.id.commodityd_details_report_ll), ReportActivity.class);
        report.findViewById(R.id.report_item3_ll).performClick();
        report.findViewById(R.id.report_confirm_ll).performClick();
        waitUntil(() -> shownPopup(R.id.pw_iknow_content_tv) != null);
        assertEquals("举报成功，请等待客服处理！", shownPopupText(R.id.pw_iknow_content_tv));
        // Choosing item 3 sends reason "3", and the product id travels as "id".
        assertEquals("3", backend.lastRequest("ID-0307").get("reason"));
        assertEquals("41", backend.lastRequest("ID-0307").get("id"));
        shownPopup(R.id.pw_iknow_tv).performClick();
        // Closing the success popup finishes the report screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());
        assertTrue(report.isFinishing());
    }

    @Test
    public void reportRepliesShowAlreadyReportedOrTheServerMessage() throws Exception {
        loggedIn();
        // Each case has the failure message, the text shown and whether the screen returns
        // RESULT_OK; only an already-reported product counts as success.
        String[][] cases = {{"已举报", "您已经举报过该产品！", "true"}, {"该商品不能举报", "该商品不能举报", "false"}};
        for (String[] c : cases) {
            fail("ID-0307", c[0]);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("id", "41");
            ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
            report.findViewById(R.id.report_confirm_ll).performClick();
            // The popup can be found before its text is set, so the wait also needs non-empty
            // text.
            waitUntil(() -> shownPopup(R.id.pw_iknow_content_tv) != null && ((TextView) shownPopup(R.id.pw_iknow_content_tv)).getText().length() > 0);
            assertEquals(c[1], shownPopupText(R.id.pw_iknow_content_tv));
            // When no reason is chosen, reason "1" is sent.
            assertEquals("1", backend.lastRequest("ID-0307").get("reason"));
            shownPopup(R.id.pw_iknow_tv).performClick();
            assertEquals(Boolean.parseBoolean(c[2]), shadowOf(report).getResultCode() == Activity.RESULT_OK);
        }
    }

    // ---- 5. clipboard share code --------------------------------------------------------------

    private static final String PLATE = "[{\"nshow_id\":\"41\",\"nuser_id\":\"9\",\"suser_name\":\"小红\",\"sproduct_name\":\"电动牙刷\",\"sproduct_pic\":\"p/41.png\"}]";

    /** Opens a screen of the app (search, from home), copies text, and comes back to it. */
    private SearchActivity returnWithCopied(String text) throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.home_search_top_ll).performClick();
        // The search screen is built from the intent home started, and the controller is kept so
        // the test can drive its lifecycle by hand.
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The clipboard is changed only while the screen is stopped, so the check that runs on
        // coming back is the one that reads it.
        c.pause().stop();
        ClipboardManager cm = (ClipboardManager) c.get().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        c.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Waits until the copied text has been sent to the share-code request before returning.
        waitUntil(() -> backend.lastRequest("commodityKoulinJiemi") != null);
        return c.get();
    }

    /**
     * A logged-in user who comes back with a share code sees the product in a popup, and Look
     * opens its trial details.
     */
    @Test
    public void copiedShareCodeOpensItsProductOnReturningToTheApp() throws Exception {
        loggedIn();
        write("commodityKoulinJiemi", "Y", "", PLATE);
        write("Authenticateduser", "Y", "", "");
        write("havaziliao", "Y", "", "");
        SearchActivity search = returnWithCopied("我正在【左左街】领取商品#AB12#，长按复制此内容");
        // Only the part between the two # marks, #AB12#, is sent.
        assertEquals("#AB12#", backend.lastRequest("commodityKoulinJiemi").get("comdoityxiutext"));
        waitUntil(() -> shownPopup(R.id.share_open_look_tv) != null);
        assertEquals("电动牙刷", shownPopupText(R.id.share_open_product_name_tv));

        shownPopup(R.id.share_open_look_tv).performClick();
        waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(CommoditydDetailsActivity.class.getName(), next.getComponent().getClassName());
        // nshow_id from the reply becomes the pkid of the details screen.
        assertEquals("41", next.getStringExtra("pkid"));
        ClipboardManager cm = (ClipboardManager) search.getSystemService(Context.CLIPBOARD_SERVICE);
        // Opening the product clears the clipboard to "", so the same code is not read again.
        assertEquals("", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /**
     * The login screen reads the clipboard too, and with no user logged in it asks them to log in.
     */
    @Test
    public void copiedShareCodeIsReadOnTheLoginScreen() throws Exception {
        write("commodityKoulinJiemi", "Y", "", PLATE);
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", "我正在【左左街】领取商品#AB12#，长按复制此内容"));
        Robolectric.buildActivity(LoginActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil(() -> shownPopup(R.id.pw_cancel_and_confirm_content_tv) != null);
        assertEquals("#AB12#", backend.lastRequest("commodityKoulinJiemi").get("comdoityxiutext"));
        assertEquals("您未登录账号，请先登录", shownPopupText(R.id.pw_cancel_and_confirm_content_tv));
    }

    /**
     * Logged out, the share code popup leads to LoginActivity rather than to the product.
     */
    @Test
    public void copiedShareCodeWhileLoggedOutAsksToLogIn() throws Exception {
        write("commodityKoulinJiemi", "Y", "", PLATE);
        SearchActivity search = returnWithCopied("我正在【左左街】领取商品#AB12#，长按复制此内容");
        waitUntil(() -> shownPopup(R.id.pw_cancel_and_confirm_content_tv) != null);
        assertEquals("您未登录账号，请先登录", shownPopupText(R.id.pw_cancel_and_confirm_content_tv));
        shownPopup(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qrCodeOfThePosterReadsBackAsItsContent() throws Exception {
        // Builds a 180 pixel QR code the same way the poster's QR code is built, then reads it
        // back.
        Bitmap b = EncodingHandler.createQRCode("http://dl.example/app?C41", 180);
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        for (int i = 0; i < px.length; i++) {
            // RGBLuminanceSource ignores alpha, so a fully transparent pixel (0) would read as
            // black; setting those pixels to white gives the reader a light background.
            px[i] = px[i] == 0 ? Color.WHITE : px[i];
        }
        LuminanceSource src = new RGBLuminanceSource(b.getWidth(), b.getHeight(), px);
        // The decoded text must match the encoded address exactly, query part included.
        assertEquals("http://dl.example/app?C41", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(src))).getText());
    }
}
