/*
 * Drives the home tab of MainTabActivity and the screens it opens under Robolectric, checking what
 * the UI shows and which Intent each tap starts against canned backend replies set by request
 * name. Each test sets its replies first, then builds the activity, then waits for the
 * asynchronous loads with waitUntil or settle before asserting. A reply therefore has to be
 * registered before the screen that sends that request is built or refreshed. Taps are read back
 * from the shadow activity's queue of started Intents, and each deeper screen is built from the
 * captured Intent, so values reach it only through that Intent's extras. The QR helpers hand
 * scanned text to the home tab in one of two ways: a real scanner run on a generated bitmap, or a
 * direct activity result.
 */
package com.quanolin.zuozuojie.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quanolin.zuozuojie.AppTestBase;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.BrowserActivity;
import com.quanolin.zuozuojie.activity.BuyingShowListActivity;
import com.quanolin.zuozuojie.activity.CommoditydDetailsActivity;
import com.quanolin.zuozuojie.activity.HelpCenterActivity;
import com.quanolin.zuozuojie.activity.HelpCenterDetailsActivity;
import com.quanolin.zuozuojie.activity.LoginActivity;
import com.quanolin.zuozuojie.activity.MainTabActivity;
import com.quanolin.zuozuojie.activity.MaijiaxiuCommodityDetailsActivity;
import com.quanolin.zuozuojie.activity.NoticeActivity;
import com.quanolin.zuozuojie.activity.NoticeDetailsActivity;
import com.quanolin.zuozuojie.activity.RegisterActivity;
import com.quanolin.zuozuojie.activity.ShoppDetailsActivity;
import com.quanolin.zuozuojie.activity.XiuxianYouxiActivity;
import com.quanolin.zuozuojie.activity.YouxiPaimingActivity;
import com.quanolin.zuozuojie.activity.YouxiRuleActivity;
import com.quanolin.zuozuojie.util.SPUtils;
import com.quanolin.zuozuojie.view.ImageCycleView;
import com.quanolin.zuozuojie.zxing.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home feed, QR scan, notices, help articles, casual games. */
public class HomeJobsTest extends AppTestBase {

    /**
     * Two goods for the good and like grids; the second one (pkid 2, price 129, sext2 5) is the
     * row browseTheHomeFeed taps and whose like-cell price it checks.
     */
    private static final String GOODS = "[{\"pkid\":\"1\",\"sproduct_name\":\"保温杯\",\"sproduct_pic\":\"upload/g1.png\",\"sproduct_price\":\"39.90\",\"sext2\":\"5\",\"nmonth_sale\":\"12\"},"
            + "{\"pkid\":\"2\",\"sproduct_name\":\"蓝牙耳机\",\"sproduct_pic\":\"upload/g2.png\",\"sproduct_price\":\"129\",\"sext2\":\"5\",\"nmonth_sale\":\"3\"}]";
    /**
     * Three notices: the ticker pairs them two to a page, so they make two flipper pages, and the
     * notice list shows all three rows.
     */
    private static final String NOTICES = "[{\"pkid\":1,\"stitle\":\"规则更新\",\"dcreatedate\":\"2026-12-01\"},"
            + "{\"pkid\":2,\"stitle\":\"双十二公告\",\"dcreatedate\":\"2026-12-10\"},{\"pkid\":3,\"stitle\":\"停服通知\",\"dcreatedate\":\"2026-12-12\"}]";

    /**
     * Builds and fully starts a new MainTabActivity on each call and lets its startup requests
     * run, so a test that calls it twice gets two separate activities.
     */
    private MainTabActivity home() throws Exception {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        settle(100);
        return activity;
    }

    private Intent click(Activity activity, int id) {
        return click(activity, activity.findViewById(id));
    }

    /**
     * Looks the id up inside parent, for views that live in popups or list cells rather than in
     * the activity's own layout.
     */
    private Intent click(Activity activity, View parent, int id) {
        return click(activity, parent.findViewById(id));
    }

    /**
     * Returns the Intent the click started, or null if none; reading pops the shadow queue, so a
     * second read with no new tap returns null.
     */
    private Intent click(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a tile that ignores a second tap within a second: lets that second pass first. */
    private Intent tapTile(Activity activity, int id) {
        // Idling the main looper for two seconds moves the clock past the one-second window, so a
        // tile tapped earlier in the same test does not swallow this tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return click(activity, id);
    }

    private Intent waitForStart(Activity activity) throws Exception {
        // A one-element array because the lambda cannot assign a local; each poll pops the queue,
        // so the Intent is kept in the same step that finds it.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Bitmap qr(String text) throws Exception {
        // Encodes the text as a 200x200 QR matrix, then paints each set module opaque black and
        // each clear one opaque white, giving the scanner a bitmap to decode in place of a camera
        // frame.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                bitmap.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        return bitmap;
    }

    /** Home → scan; the scanner hands text back to the home tab as it would after a scan. */
    private void scan(MainTabActivity activity, String text) {
        // The scan tile starts the scanner; the test does not run it and instead answers that
        // request with RESULT_OK and the text under codedContent.
        Intent scanner = click(activity, R.id.home_goClassify_ll);
        shadowOf(activity).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("codedContent", text));
    }

    // ---- 1. home feed ----

    @Test
    public void browseTheHomeFeed() throws Exception {
        reply("ID-0202", "[{\"id\":1,\"btitle\":\"b1\",\"bimageurl\":\"upload/b1.png\",\"burl\":\"\"},{\"id\":2,\"btitle\":\"b2\",\"bimageurl\":\"upload/b2.png\",\"burl\":\"\"}]");
        reply("ID-0203", NOTICES);
        reply("ID-0403", GOODS);
        // One floor entry carrying one product in its lists, which gives the floor adapter a count
        // of 1.
        reply("ID-0207", "[{\"pkid\":\"1\",\"nclass\":\"12\",\"ssimg_url\":\"upload/f1.png\",\"lists\":[{\"pkid\":5,\"sproduct_name\":\"帆布包\",\"sproduct_pic\":\"upload/g3.png\",\"sproduct_price\":\"59\",\"sext2\":\"5\"}]}]");
        MainTabActivity activity = home();
        GridView good = activity.findViewById(R.id.home_good_gv);
        GridView like = activity.findViewById(R.id.home_like_gv);
        RecyclerView floors = activity.findViewById(R.id.home_floor_rv);
        ViewFlipper ticker = activity.findViewById(R.id.home_new_vf);
        ImageCycleView banners = activity.findViewById(R.id.home_index_icv);
        // Each section loads from its own request, so the test waits for all five to bind; the
        // ticker reaching two children shows the three notices were paged two per flipper child.
        waitUntil(() -> good.getAdapter() != null && like.getAdapter() != null && floors.getAdapter() != null
                && ticker.getChildCount() == 2 && ((ViewPager) banners.getChildAt(0)).getAdapter() != null);

        // Both banners become pager pages, and the good and like grids each take both goods.
        assertEquals(2, ((ViewPager) banners.getChildAt(0)).getAdapter().getCount());
        assertEquals(2, good.getAdapter().getCount());
        assertEquals(2, like.getAdapter().getCount());
        View cell = like.getAdapter().getView(1, null, like);
        assertEquals("蓝牙耳机", ((TextView) cell.findViewById(R.id.item_home_like_name_tv)).getText().toString());
        // The like cell shows sproduct_price less sext2, formatted with two decimals: 129 - 5 =
        // 124.00.
        assertEquals("￥124.00", ((TextView) cell.findViewById(R.id.item_home_like_money_tv)).getText().toString());
        assertEquals(1, floors.getAdapter().getItemCount());
        // Page one starts with notice 1 and page two with notice 3, the leftover of 3 = 2 + 1.
        assertEquals("规则更新", ((TextView) ticker.getChildAt(0).findViewById(R.id.home_notice_one_tv)).getText().toString());
        assertEquals("停服通知", ((TextView) ticker.getChildAt(1).findViewById(R.id.home_notice_one_tv)).getText().toString());

        // Position 1 of the good grid is the second product, so the detail screen gets pkid "2" as
        // a String extra.
        good.performItemClick(good.getAdapter().getView(1, null, good), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoppDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("pkid"));
        // Logged out, this tile leads to login, while playACasualGame shows it opening the games
        // list after logIn.
        next = click(activity, R.id.home_shangjiaruzhu_ll_mjx);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theLauncherRebuiltAfterARotationShowsOneCopyOfTheTab() throws Exception {
        // Keeps the controller so the same activity can be recreated, as on a configuration
        // change.
        org.robolectric.android.controller.ActivityController<MainTabActivity> c = Robolectric.buildActivity(MainTabActivity.class).setup();
        settle(100);
        c.recreate();
        settle(100);
        // Counts visible fragments attached to the tab container; a restored fragment left showing
        // next to a newly added one would make this 2.
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.main_tab_content_fl && !f.isHidden()).count());
    }

    @Test
    public void loggedOutTheOtherLoginTilesLeadToLogin() throws Exception {
        // Logged out, the home_shipinxiu_mjx_ll tile and home_my_ll start LoginActivity directly,
        // while the search tile opens a notice popup whose button does.
        MainTabActivity activity = home();
        assertEquals(LoginActivity.class.getName(), tapTile(activity, R.id.home_shipinxiu_mjx_ll).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), click(activity, R.id.home_my_ll).getComponent().getClassName());

        tapTile(activity, R.id.home_search_mjx_ll);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("您未登陆账号，请先登陆账号！", ((TextView) popup.findViewById(R.id.pw_iknow_content_tv)).getText().toString());
        assertEquals(LoginActivity.class.getName(), click(activity, popup, R.id.pw_iknow_tv).getComponent().getClassName());
    }

    @Test
    public void buyerShowTileFollowsTheServerSwitch() throws Exception {
        // With no getSystemDeploy1 reply set, the tile only shows the not-yet-open toast.
        tapTile(home(), R.id.home_maijiaxiu_mjx_ll);
        assertEquals("功能测试中，关注公众号‘示例商城’留意开放时间！", toast());

        reply("getSystemDeploy1", "Y");
        MainTabActivity activity = home();
        // A second home tab sends getSystemDeploy1 with name SHOW_BUYER_OPEN; once its Y reply is
        // handled, the same tile opens the buyer-show list with 买家秀 as its name extra.
        waitUntil(() -> backend.lastRequest("getSystemDeploy1") != null);
        settle(100);
        assertEquals("SHOW_BUYER_OPEN", backend.lastRequest("getSystemDeploy1").get("name"));
        Intent next = tapTile(activity, R.id.home_maijiaxiu_mjx_ll);
        assertEquals(BuyingShowListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("买家秀", next.getStringExtra("name"));
    }

    @Test
    public void bannerAndTickerOpenTheNoticeTheyName() throws Exception {
        // The banner's burl names a notice as 公告|5, and the part after the bar becomes the pkid
        // the detail screen receives.
        reply("ID-0202", "[{\"id\":1,\"bimageurl\":\"upload/b1.png\",\"burl\":\"公告|5\"}]");
        reply("ID-0203", NOTICES);
        MainTabActivity activity = home();
        ViewPager pager = (ViewPager) ((ImageCycleView) activity.findViewById(R.id.home_index_icv)).getChildAt(0);
        ViewFlipper ticker = activity.findViewById(R.id.home_new_vf);
        // One banner gives one pager child; the test waits for it and for the two ticker pages.
        waitUntil(() -> pager.getChildCount() == 1 && ticker.getChildCount() == 2);

        Intent next = click(activity, pager.getChildAt(0));
        assertEquals(NoticeDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("pkid"));
        // The first ticker page holds notices 1 and 2, and its second text view carries notice 2's
        // pkid and title.
        next = click(activity, ticker.getChildAt(0), R.id.home_notice_two_tv);
        assertEquals("2", next.getStringExtra("pkid"));
        assertEquals("双十二公告", next.getStringExtra("title"));
    }

    @Test
    public void pullToRefreshReplacesTheNoticePages() throws Exception {
        reply("ID-0203", NOTICES);
        MainTabActivity activity = home();
        ViewFlipper ticker = activity.findViewById(R.id.home_new_vf);
        waitUntil(() -> ticker.getChildCount() == 2);

        reply("ID-0203", "[{\"pkid\":4,\"stitle\":\"新公告\"}]");
        // SwipeRefreshLayout offers no public way to run its listener, so the test reads the
        // private mListener field and calls onRefresh directly, as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.home_swiperefreshlayout))).onRefresh();
        // With one notice the ticker is rebuilt to a single page, so the old two pages are
        // replaced, not appended to.
        waitUntil(() -> ticker.getChildCount() == 1);
        assertEquals("新公告", ((TextView) ticker.getChildAt(0).findViewById(R.id.home_notice_one_tv)).getText().toString());
    }

    @Test
    public void customerServiceOpensOneQqChatOnlyWhereQqIsInstalled() throws Exception {
        GlobalParams.QQ = "";
        MainTabActivity activity = home();
        // Without the chat package installed, the tap starts nothing and only toasts.
        assertNull(click(activity, R.id.home_lianxikefu_mjx_ll));
        assertEquals("请安装QQ", ShadowToast.getTextOfLatestToast());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        // Registers the package with the shadow package manager, which is where the tap looks
        // before starting the chat Intent.
        shadowOf(activity.getPackageManager()).installPackage(qq);
        Intent chat = click(activity, R.id.home_lianxikefu_mjx_ll);
        assertTrue(chat.getDataString().startsWith("mqqwpa://im/chat?chat_type=crm&uin=800123456&"));
        // Nothing else was queued after the chat Intent, so one tap starts exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unreadMessagesShowTheDot() throws Exception {
        logIn("7", "{}");
        // getMyInfo answers Y with 3 in its second field, after which the home tab shows the
        // home_info_ivs dot.
        write("getMyInfo", "Y", "3", "");
        MainTabActivity activity = home();
        waitUntil(() -> activity.findViewById(R.id.home_info_ivs).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedOrOfflineEntranceCheckTakesTheLoadingDown() throws Exception {
        logIn("7", "{}");
        // Both entrance checks get non-JSON replies, and each tile must still take its loading
        // popup down once the request returns.
        raw("Authenticateduser", "not json");
        raw("homeisMotexiu", "not json");
        MainTabActivity activity = home();

        tapTile(activity, R.id.home_search_mjx_ll);
        assertTrue(popup().isShowing());
        // The loading popup is up right after the tap; the wait covers both the request being sent
        // and the popup going away.
        waitUntil(() -> backend.lastRequest("Authenticateduser") != null && !popup().isShowing());
        tapTile(activity, R.id.home_shipinxiu_mjx_ll);
        assertTrue(popup().isShowing());
        waitUntil(() -> backend.lastRequest("homeisMotexiu") != null && !popup().isShowing());

        // Offline, the tap leaves no loading popup up and sends nothing, so Authenticateduser is
        // still counted once after going back online.
        offline();
        tapTile(activity, R.id.home_search_mjx_ll);
        waitUntil(() -> !popup().isShowing());
        online();
        assertEquals(1, backend.requests("Authenticateduser").size());
    }

    @Test
    public void aBannerWithoutALinkOrLeftFromAFailedReloadOpensNothing() throws Exception {
        reply("ID-0202", "[{\"id\":1,\"bimageurl\":\"upload/b1.png\"}]");
        MainTabActivity activity = home();
        ViewPager pager = (ViewPager) ((ImageCycleView) activity.findViewById(R.id.home_index_icv)).getChildAt(0);
        waitUntil(() -> pager.getChildCount() == 1);
        // A banner with no burl opens nothing when tapped.
        assertNull(click(activity, pager.getChildAt(0)));

        // The banner reload fails; the test waits for the second ID-0202 request and then taps the
        // page still shown, which must open nothing as well.
        fail("ID-0202", "");
        pull(activity, R.id.home_swiperefreshlayout);
        waitUntil(() -> backend.requests("ID-0202").size() == 2);
        settle(300);
        assertNull(click(activity, pager.getChildAt(0)));
    }

    // ---- 2. QR scan ----

    @Test
    public void scanAProductShareCode() throws Exception {
        // Logged in, and both entrance checks get a reply that lets the scan go on to the decode
        // request.
        logIn("7", "{}");
        reply("Authenticateduser", "");
        reply("havaziliao", "");
        reply("commodityKoulinJiemi", "[{\"nshow_id\":\"88\",\"nuser_id\":\"5\"}]");
        MainTabActivity activity = home();

        // Here CaptureActivity is really built and fed a generated QR bitmap rather than answered
        // by scan(), so the camera permission is granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent next = click(activity, R.id.home_goClassify_ll);
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, next).setup().get();
        // scanBitmap reports true once it has decoded the bitmap.
        assertTrue(scanner.scanBitmap(qr("https://m.shop.example/d?C123")));
        // Passes the scanner's own result code and Intent back to the home tab, the step scan()
        // skips.
        shadowOf(activity).receiveResult(next, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());

        Intent opened = waitForStart(activity);
        assertEquals(CommoditydDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("88", opened.getStringExtra("pkid"));
        // The text after the ? of the scanned URL, C123, is sent as comdoityxiutext, and the
        // decoded nshow_id 88 becomes the detail screen's pkid.
        assertEquals("C123", backend.lastRequest("commodityKoulinJiemi").get("comdoityxiutext"));
        Robolectric.buildActivity(CommoditydDetailsActivity.class, opened).setup();
        waitUntil(() -> backend.lastRequest("ID-0300") != null);
        // Building the detail screen from that Intent shows the pkid reaches its ID-0300 request.
        assertEquals("88", backend.lastRequest("ID-0300").get("pkid"));
    }

    @Test
    public void scannedBuyerShowCodeOpensTheShowItem() throws Exception {
        reply("maijiaxiuKoulinJiemi", "[{\"nshow_id\":\"66\",\"nuser_id\":\"5\"}]");
        MainTabActivity activity = home();
        // This code, AB$12 after the ?, goes to the buyer-show decode request rather than the
        // product one, and it is also kept under cmd_id.
        scan(activity, "https://m.shop.example/d?AB$12");

        Intent next = waitForStart(activity);
        assertEquals(MaijiaxiuCommodityDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("66", next.getStringExtra("id"));
        assertEquals("AB$12", backend.lastRequest("maijiaxiuKoulinJiemi").get("maijiaxiutext"));
        assertEquals("AB$12", SPUtils.get(activity, "cmd_id", ""));
    }

    @Test
    public void scannedInviteLinkOpensRegistrationWithTheInviter() throws Exception {
        MainTabActivity activity = home();
        // An invite link carries the inviter in its path: logged out, /r/57.html stores 57 as
        // user_id and opens registration.
        scan(activity, "http://m.shop.example/r/57.html");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("57", SPUtils.get(activity, "user_id", ""));
    }

    @Test
    public void loggedInScansThatNameNoShareSayWhy() throws Exception {
        logIn("7", "{}");
        MainTabActivity activity = home();
        scan(activity, "http://m.shop.example/r/57.html");
        // Logged in, the invite link is turned down with a toast, and text that is not a platform
        // link gets its own toast.
        assertEquals("你已经登录账号无需重新注册！", toast());
        scan(activity, "hello");
        assertEquals("该二维码非平台推广活动！", toast());
    }

    @Test
    public void loggedOutProductCodeIsKeptAndAsksForLogin() throws Exception {
        reply("commodityKoulinJiemi", "[{\"nshow_id\":\"88\",\"nuser_id\":\"5\"}]");
        MainTabActivity activity = home();
        scan(activity, "https://m.shop.example/d?C123");

        // The popup is read only once cmd_id holds the scanned code.
        waitUntil(() -> "C123".equals(SPUtils.get(activity, "cmd_id", "")));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("您未登录账号，请先登录", ((TextView) popup.findViewById(R.id.pw_cancel_and_confirm_content_tv)).getText().toString());
        assertEquals(LoginActivity.class.getName(), click(activity, popup, R.id.pw_cancel_and_confirm_confirm_tv).getComponent().getClassName());
    }

    @Test
    public void productCodePassesTheIdentityAndProfileChecksFirst() throws Exception {
        logIn("7", "{}");
        // The identity check answers N, so the scan stops at a toast.
        write("Authenticateduser", "N", "", "");
        MainTabActivity activity = home();
        scan(activity, "https://m.shop.example/d?C123");
        // Waits for any toast, because the identity reply arrives asynchronously.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("修复中，无法进入！", toast());

        reply("Authenticateduser", "");
        // Identity now passes and the profile check answers N: the profile popup shows and
        // commodityKoulinJiemi is never requested, so both checks run before decoding.
        write("havaziliao", "N", "", "");
        scan(activity, "https://m.shop.example/d?C123");
        waitUntil(() -> backend.lastRequest("havaziliao") != null);
        settle(100);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("您账号未补全资料，请先完善账号资料！", ((TextView) popup.findViewById(R.id.pw_iknow_content_tv)).getText().toString());
        assertNull(backend.lastRequest("commodityKoulinJiemi"));
    }

    @Test
    public void refusedProductCodeShowsTheServerMessageAndOtherActivities() throws Exception {
        logIn("7", "{}");
        reply("Authenticateduser", "");
        reply("havaziliao", "");
        // The decode answers D with a message: the popup shows the server's text, and confirming
        // opens the buyer-show list instead of a product.
        write("commodityKoulinJiemi", "D", "活动已结束", "[{\"nshow_id\":\"88\",\"nuser_id\":\"5\"}]");
        MainTabActivity activity = home();
        scan(activity, "https://m.shop.example/d?C123");

        waitUntil(() -> "C123".equals(SPUtils.get(activity, "cmd_id", "")));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("活动已结束", ((TextView) popup.findViewById(R.id.pw_cancel_and_confirm_content_tv)).getText().toString());
        Intent next = click(activity, popup, R.id.pw_cancel_and_confirm_confirm_tv);
        assertEquals(BuyingShowListActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---- 3. notices ----

    @Test
    public void readOfficialNotices() throws Exception {
        reply("ID-0203", NOTICES);
        MainTabActivity activity = home();

        // The notices icon starts NoticeActivity, which is built from that Intent and asks for
        // pages of 8.
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, click(activity, R.id.home_new_iv)).setup().get();
        ListView lv = notices.findViewById(R.id.notice_lv);
        waitUntil(() -> lv.getAdapter().getCount() == 3);
        assertEquals("8", backend.lastRequest("ID-0203").get("pageSize"));

        // Position 1 is the second notice; its details show its dcreatedate and load
        // newsdetail.aspx with pkid=2 from the backend base URL.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        Intent next = shadowOf(notices).getNextStartedActivity();
        NoticeDetailsActivity details = Robolectric.buildActivity(NoticeDetailsActivity.class, next).setup().get();
        assertEquals("2026-12-10", ((TextView) details.findViewById(R.id.notice_details_time_tv)).getText().toString());
        WebView web = details.findViewById(R.id.notice_details_wb);
        assertEquals(backend.baseUrl() + "/newsdetail.aspx?pkid=2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void noticesPageOnToTheLastShortPage() throws Exception {
        // A full first page of 8 rows, so the list treats more pages as possible.
        reply("ID-0203", "[" + String.join(",", java.util.Collections.nCopies(8, "{\"pkid\":1,\"stitle\":\"t\"}")) + "]");
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        ListView lv = notices.findViewById(R.id.notice_lv);
        waitUntil(() -> lv.getAdapter().getCount() == 8);

        reply("ID-0203", NOTICES);
        scrollToEnd(lv);
        // Page 2 returns three rows, giving 8 + 3 = 11 with pageIndex 2; being shorter than 8 it
        // ends the list, so the next scroll adds nothing.
        waitUntil(() -> lv.getAdapter().getCount() == 11);
        assertEquals("2", backend.lastRequest("ID-0203").get("pageIndex"));
        scrollToEnd(lv);
        settle(300);
        assertEquals(11, lv.getAdapter().getCount());
    }

    @Test
    public void noNoticesShowTheHint() throws Exception {
        // An empty array shows the shared no-data hint with the notice wording.
        reply("ID-0203", "[]");
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        View hint = notices.findViewById(R.id.common_nohint_ll);
        waitUntil(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals("当前没有公告~", ((TextView) notices.findViewById(R.id.common_nohine_tips_tv)).getText().toString());
    }

    // ---- 4. help articles ----

    @Test
    public void readAHelpArticle() throws Exception {
        reply("ID-0205", "[{\"pkid\":\"1\",\"shelp_name\":\"新手入门\",\"lists\":[{\"pkid\":\"11\",\"shelp_name\":\"如何申请试用\"}]}]");
        MainTabActivity activity = home();

        // The home_goods_mjx_ll tile opens the help center; tapTile lets the tile guard's window
        // pass first.
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class, tapTile(activity, R.id.home_goods_mjx_ll)).setup().get();
        ListView lv = help.findViewById(R.id.heip_center_lv);
        waitUntil(() -> lv.getAdapter().getCount() == 1);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("新手入门", ((TextView) row.findViewById(R.id.item_help_center_top_tv)).getText().toString());
        // Tapping a group header expands it, and the row is bound again with itself as convertView
        // so its inner article list reflects the expanded state.
        row.findViewById(R.id.item_help_center_top_ll).performClick();
        row = lv.getAdapter().getView(0, row, lv);
        ListView articles = row.findViewById(R.id.item_help_center_lv);
        // Article 0 has pkid 11; the details screen shows its title and loads
        // helpdetail.aspx?pkid=11.
        articles.performItemClick(articles.getAdapter().getView(0, null, articles), 0, 0);

        Intent next = shadowOf(help).getNextStartedActivity();
        HelpCenterDetailsActivity details = Robolectric.buildActivity(HelpCenterDetailsActivity.class, next).setup().get();
        assertEquals("如何申请试用", ((TextView) details.findViewById(R.id.help_center_details_title)).getText().toString());
        WebView web = details.findViewById(R.id.help_center_details_wb);
        assertEquals(backend.baseUrl() + "/helpdetail.aspx?pkid=11", shadowOf(web).getLastLoadedUrl());
    }

    // ---- 5. casual games ----

    @Test
    public void playACasualGame() throws Exception {
        // logIn("7", ...) leaves token-7 as the session token, which the games request sends and
        // the game URL carries.
        logIn("7", "{}");
        String game = backend.baseUrl() + "/game/xxl.html";
        reply("ID-9001", "[{\"pkid\":\"3\",\"stitle\":\"消消乐\",\"slogo\":\"upload/x.png\",\"scomment\":\"三消\",\"surl\":\"" + game + "\"}]");
        reply("ID-9003", "[{\"suser_name\":\"小王\",\"nscore\":\"900\",\"colnum\":\"1\",\"myself\":\"N\"},{\"suser_name\":\"小李\",\"nscore\":\"800\",\"colnum\":\"2\",\"myself\":\"Y\"}]");
        reply("ID-9002", "[{\"scomment\":\"三个相同即可消除\"}]");
        MainTabActivity activity = home();

        // Logged in, the same tile that led to login in browseTheHomeFeed opens the games list.
        XiuxianYouxiActivity games = Robolectric.buildActivity(XiuxianYouxiActivity.class, click(activity, R.id.home_shangjiaruzhu_ll_mjx)).setup().get();
        ListView lv = games.findViewById(R.id.youxi_lv);
        waitUntil(() -> lv.getAdapter().getCount() == 1);
        assertEquals("token-7", backend.lastRequest("ID-9001").get("token"));
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);

        YouxiPaimingActivity ranking = Robolectric.buildActivity(YouxiPaimingActivity.class, shadowOf(games).getNextStartedActivity()).setup().get();
        ListView ranks = ranking.findViewById(R.id.paiming_lv);
        waitUntil(() -> ranks.getAdapter().getCount() == 2);
        // The ranking screen asks for the tapped game's pkid 3 as ngame_id.
        assertEquals("3", backend.lastRequest("ID-9003").get("ngame_id"));

        // Both the rules button and the play button are on the ranking screen, and each click's
        // Intent builds the next screen.
        YouxiRuleActivity rules = Robolectric.buildActivity(YouxiRuleActivity.class, click(ranking, R.id.paiming_cancel_tv)).setup().get();
        TextView rule = rules.findViewById(R.id.help_center_details_tv);
        waitUntil(() -> rule.getText().toString().equals("三个相同即可消除"));

        BrowserActivity play = Robolectric.buildActivity(BrowserActivity.class, click(ranking, R.id.paiming_join_tv)).setup().get();
        WebView web = play.findViewById(R.id.help_center_detailssdwe);
        // The game's surl gets the token and the game id appended as its query.
        assertEquals(game + "?token=token-7&ngame_id=3", shadowOf(web).getLastLoadedUrl());
    }
}
