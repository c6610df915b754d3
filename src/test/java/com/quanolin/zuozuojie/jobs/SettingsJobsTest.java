/*
 * Robolectric tests that drive the app's address, settings, push-switch and about screens from
 * start to finish against the backend stub kept by AppTestBase. Each test first registers what
 * each named backend call answers through reply, write, raw or fail. It then opens activities,
 * either directly or by clicking through the My tab via myTab and settings. Last, it checks views,
 * toasts, popups and the form fields the app sent. Robolectric only records activities started for
 * a result and services the app starts, so the tests build those from the recorded intents
 * themselves and hand results back by hand.
 */
package com.quanolin.zuozuojie.jobs;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.igexin.sdk.PushManager;
import com.quanolin.zuozuojie.AppTestBase;
import com.quanolin.zuozuojie.DemoIntentService;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.Urls;
import com.quanolin.zuozuojie.activity.LoginActivity;
import com.quanolin.zuozuojie.activity.MainTabActivity;
import com.quanolin.zuozuojie.activity.MyAboutActivity;
import com.quanolin.zuozuojie.activity.MyAboutsActivity;
import com.quanolin.zuozuojie.activity.MyAddNewAddressActivity;
import com.quanolin.zuozuojie.activity.MyCheckCidActivity;
import com.quanolin.zuozuojie.activity.MyPrivacyActivity;
import com.quanolin.zuozuojie.activity.MySecuritySettingsActivity;
import com.quanolin.zuozuojie.activity.MySelectAddressActivity;
import com.quanolin.zuozuojie.activity.MySettingActivity;
import com.quanolin.zuozuojie.activity.MyUpdateAddressActivity;
import com.quanolin.zuozuojie.activity.MyUsActivity;
import com.quanolin.zuozuojie.activity.MyUsergreementActivity;
import com.quanolin.zuozuojie.activity.TuisongSettingActivity;
import com.quanolin.zuozuojie.service.DownloadService;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses, settings (cache, update download, logout), push setting, about, agreement and privacy. */
public class SettingsJobsTest extends AppTestBase {

    /**
     * Profile handed to logIn under user id 2001; the logout test later expects the token that
     * belongs to this id.
     */
    private static final String PERSON = "{\"suser_name\":\"buyer20\",\"spay_pwd\":\"Y\",\"sphone\":\"13812345678\",\"nsecret_question1\":\"q\"}";
    /**
     * One-row address list used as the getAddressInfo answer; saddress joins region and street
     * with "-" while sext3 puts a "|" before the street, and the add and edit tests expect exactly
     * these two strings back in the sent forms.
     */
    private static final String ADDRESS = "[{\"pkid\":\"31\",\"sperson\":\"张三\",\"stelphone\":\"13812345678\","
            + "\"saddress\":\"广东省-深圳市-南山区-科技路1号\",\"smailid\":\"518000\",\"sext2\":\"N\",\"sext3\":\"广东省-深圳市-南山区|科技路1号\"}]";

    // ---- helpers ----

    private MainTabActivity myTab() throws Exception {
        // Logs in before the main activity is built, so the activity starts with the signed-in
        // user already in place.
        logIn("2001", PERSON);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Opens the My tab, and settle(100) then gives its background loads time before callers
        // click its rows.
        main.findViewById(R.id.main_tab_my_tv).performClick();
        settle(100);
        return main;
    }

    private MySettingActivity settings() throws Exception {
        // Reaches settings the way a user does, through the settings icon on the My tab, so it
        // also carries the login from myTab.
        return tap(myTab(), R.id.my_setting_iv, MySettingActivity.class);
    }

    /** Picks the region picker's first row once it shows name there. */
    private void pick(MyUsActivity us, String name) throws Exception {
        ListView lv = us.findViewById(R.id.my_us_lv);
        // The picker loads each level in the background, so the wait checks both a single row and
        // that row's label; matching the label stops a pick from clicking a row left over from the
        // previous level.
        waitUntil(() -> lv.getAdapter().getCount() == 1 && name.equals(text(lv.getAdapter().getView(0, null, lv), R.id.city_list_tv)));
        // A null view and id 0 are enough to fire the list's item listener for position 0.
        lv.performItemClick(null, 0, 0);
    }

    /** The next service the app started of the given class (the application also starts the push service). */
    private static Intent startedService(Class<?> service) {
        Intent next;
        do {
            // getNextStartedService removes each intent it returns, so services skipped here are
            // used up and later calls see only newer starts.
            next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!service.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    // ---- jobs ----

    @Test
    public void anAddressAddedWithTheRegionPickerShowsInTheList() throws Exception {
        // The first getAddressInfo fails with "无数据", so the list opens in its empty state, which
        // is checked below.
        fail("getAddressInfo", "无数据");
        reply("getProvince", "[{\"CiTy_Id\":\"44\",\"CiTy_Name\":\"广东省\"},{\"CiTy_Id\":\"81\",\"CiTy_Name\":\"香港特别行政区\"}]");
        reply("getCity", "[{\"CiTy_Id\":\"4403\",\"CiTy_Name\":\"深圳市\"}]");
        reply("getDistrict", "[{\"CiTy_Id\":\"440305\",\"CiTy_Name\":\"南山区\"}]");
        // addAddress is set to succeed; the list's reload after the add is answered by the
        // getAddressInfo reply swapped in further down.
        write("addAddress", "Y", "31", "");
        MySecuritySettingsActivity security = tap(myTab(), R.id.my_body_security_setting_ll, MySecuritySettingsActivity.class);
        MySelectAddressActivity list = tap(security, R.id.security_settings_address_ll, MySelectAddressActivity.class);
        // Waits for the loading view to go before checking the empty state, so the checks don't
        // race the first request.
        waitUntil(() -> list.findViewById(R.id.common_loadling_ll).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.select_address_add_ll).getVisibility());
        assertEquals("没有相关的收货地址哦~", text(list, R.id.common_nohine_tips_tv));

        MyAddNewAddressActivity add = tap(list, R.id.select_address_add_ll, MyAddNewAddressActivity.class);
        add.findViewById(R.id.my_add_new_address_select_ll).performClick();
        // The region picker is started for a result, which Robolectric only records; the test
        // builds MyUsActivity from that same intent and later passes its result back with
        // receiveResult.
        ShadowActivity.IntentForResult forResult = shadowOf(add).getNextStartedActivityForResult();
        MyUsActivity us = Robolectric.buildActivity(MyUsActivity.class, forResult.intent).setup().get();
        // Three picks, for province, city and district, each answered by the matching reply
        // registered at the top.
        pick(us, "广东省");
        pick(us, "深圳市");
        pick(us, "南山区");
        assertTrue(us.isFinishing());
        // Copies the picker's result code and intent into the add screen, as the framework would
        // on a device.
        shadowOf(add).receiveResult(forResult.intent, shadowOf(us).getResultCode(), shadowOf(us).getResultIntent());
        assertEquals("广东省-深圳市-南山区", text(add, R.id.my_add_new_address_select_tv));
        type(add, R.id.my_add_new_address_name_et, "张三");
        type(add, R.id.my_add_new_address_phone_et, "13812345678");
        type(add, R.id.my_add_new_address_address_et, "科技路1号");
        type(add, R.id.my_add_new_address_code_et, "518000");
        ((CheckBox) add.findViewById(R.id.my_add_new_address_checkBox)).setChecked(true);
        // Swapped in before submitting, so the list's reload after the add returns the single
        // ADDRESS row.
        reply("getAddressInfo", ADDRESS);
        add.findViewById(R.id.my_add_new_address_cinfirm_submit_ll).performClick();

        Map<String, String> form = sent("addAddress");
        // The sent address is the picked region plus the street, joined by "-", while sext3
        // carries "|" before the street; isCheck is "Y" because the box was ticked.
        assertEquals("广东省-深圳市-南山区-科技路1号", form.get("address"));
        assertEquals("广东省-深圳市-南山区|科技路1号", form.get("sext3"));
        assertEquals("Y", form.get("isCheck"));
        assertEquals("张三", form.get("name"));
        ListView lv = list.findViewById(R.id.select_address_lv);
        waitUntil(() -> lv.getAdapter().getCount() == 1);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("张三", text(row, R.id.select_address_name_tv));
        assertEquals("广东省-深圳市-南山区-科技路1号", text(row, R.id.select_address_tv));
        // The add screen closes itself once the add succeeds.
        assertTrue(add.isFinishing());
    }

    @Test
    public void aListedAddressIsEditedAndMadeTheDefault() throws Exception {
        reply("getAddressInfo", ADDRESS);
        write("updatesAddress", "Y", "修改成功", "");
        reply("setDefaultAddress", "");
        logIn("2001", PERSON);
        // Opened directly rather than through the tabs, with the login above already in place.
        MySelectAddressActivity list = Robolectric.buildActivity(MySelectAddressActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.select_address_lv);
        waitUntil(() -> lv.getAdapter().getCount() == 1);
        View row = lv.getAdapter().getView(0, null, lv);

        // The edit control lives inside the row view built by getView, so clicking it there opens
        // the edit screen.
        row.findViewById(R.id.select_address_update_ll).performClick();
        MyUpdateAddressActivity edit = next(list, MyUpdateAddressActivity.class);
        assertEquals("广东省-深圳市-南山区", text(edit, R.id.update_address_sz_address_tv));
        assertEquals("科技路1号", text(edit, R.id.update_address_particular_address_et));
        // A ten-digit number gets the 11-digit toast on submit.
        type(edit, R.id.update_address_phone_et, "2381234567");
        edit.findViewById(R.id.update_address_submit_ll).performClick();
        assertEquals("请输入11位数字手机号码", toast());
        type(edit, R.id.update_address_phone_et, "13900001111");
        edit.findViewById(R.id.update_address_submit_ll).performClick();
        Map<String, String> form = sent("updatesAddress");
        // pkid 31 comes from ADDRESS, and the phone goes under the key "phones".
        assertEquals("31", form.get("pkid"));
        assertEquals("13900001111", form.get("phones"));
        assertEquals("广东省-深圳市-南山区-科技路1号", form.get("address"));
        // Waits for both the success toast and the reloaded list before the row is fetched again.
        waitUntil(() -> "修改成功".equals(toast()) && lv.getAdapter().getCount() == 1);

        row = lv.getAdapter().getView(0, null, lv);
        // The default icon sends the row's pkid; setDefaultAddress answers with empty content, yet
        // the success toast is still expected.
        row.findViewById(R.id.select_address_def_iv).performClick();
        assertEquals("31", sent("setDefaultAddress").get("pkid"));
        waitUntil(() -> "设置默认地址成功".equals(toast()));
    }

    @Test
    public void anAddressEditThatFailsOrIsOfflineCanBeSentAgain() throws Exception {
        // A body that is not JSON makes the edit fail with the "修改地址失败" toast.
        raw("updatesAddress", "not json");
        // The extras stand in for the list row, so the edit screen opens with no list and no
        // login.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyUpdateAddressActivity.class).putExtra("name", "张三").putExtra("phone", "13812345678")
                .putExtra("address", "广东省-深圳市-南山区-科技路1号").putExtra("smailid", "518000").putExtra("sext2", "N").putExtra("pkid", "31");
        MyUpdateAddressActivity edit = Robolectric.buildActivity(MyUpdateAddressActivity.class, i).setup().get();
        View submit = edit.findViewById(R.id.update_address_submit_ll);
        submit.performClick();
        // The wait also needs submit enabled again; the second click below depends on the button
        // being usable after a failure.
        waitUntil(() -> "修改地址失败".equals(toast()) && submit.isEnabled());
        // Offline, the same submit gets the network toast instead; online() afterwards puts the
        // network back for the rest of the run.
        offline();
        submit.performClick();
        waitUntil(() -> "网络不可用，请检查网络连接".equals(toast()) && submit.isEnabled());
        online();
        assertFalse(edit.isFinishing());
    }

    @Test
    public void anEmptySecondPageKeepsTheEightListedAddresses() throws Exception {
        // Builds one page of eight copies of ADDRESS: ADDRESS.substring(1, length-1) drops its
        // outer brackets, and "[" goes before the first copy and "," before each later one.
        StringBuilder page = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            page.append(i == 1 ? "[" : ",").append(ADDRESS, 1, ADDRESS.length() - 1);
        }
        reply("getAddressInfo", page + "]");
        MySelectAddressActivity list = Robolectric.buildActivity(MySelectAddressActivity.class).setup().get();
        ListView lv = list.findViewById(R.id.select_address_lv);
        // Eight rows fill the first page, so scrolling to the end asks for page 2.
        waitUntil(() -> rowCount(lv) == 8);
        // The second page gets "无数据", so the list must keep what it already shows.
        fail("getAddressInfo", "无数据");
        scrollToEnd(lv);
        // Waits for the second request and for the loading footer to be removed, which marks that
        // page as handled.
        waitUntil(() -> backend.requests("getAddressInfo").size() == 2 && lv.getFooterViewsCount() == 0);
        assertEquals("2", backend.lastRequest("getAddressInfo").get("pageIndex"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.select_address_sw).getVisibility());
        // The failed page neither empties the list nor adds rows.
        assertEquals(8, rowCount(lv));
    }

    @Test
    public void addingAnAddressChecksTheFormFirst() throws Exception {
        // Submitting checks the name, then the phone format, then the region, and shows one toast
        // per failed check.
        MyAddNewAddressActivity add = Robolectric.buildActivity(MyAddNewAddressActivity.class).setup().get();
        View submit = add.findViewById(R.id.my_add_new_address_cinfirm_submit_ll);
        submit.performClick();
        assertEquals("请输入收货人姓名", toast());
        type(add, R.id.my_add_new_address_name_et, "张三");
        // Eleven digits starting with 2 get the format toast; this screen's wording differs from
        // the edit screen's 11-digit toast.
        type(add, R.id.my_add_new_address_phone_et, "23812345678");
        submit.performClick();
        assertEquals("手机号码格式有误，请重新输入", toast());
        type(add, R.id.my_add_new_address_phone_et, "13812345678");
        submit.performClick();
        assertEquals("请选择收货地址", toast());
        // None of the failed checks reaches the backend.
        assertNull(backend.lastRequest("addAddress"));
    }

    @Test
    public void settingsClearTheCacheAndDownloadANewVersionFromTheServer() throws Exception {
        // nver_no 999 counts as newer, unlike the 1 in the next test, so the update popup is
        // shown.
        reply("getVersion", "[{\"nver_no\":999,\"surl\":\"" + backend.baseUrl() + "/download/zuozuojie.apk\",\"version_title\":\"发现新版本\","
                + "\"version_remark\":\"修复问题\",\"version_button\":\"立即更新\"}]");
        byte[] apk = "new version".getBytes(StandardCharsets.UTF_8);
        // Puts the apk bytes under data/download, matching the /download/ path in surl, so the
        // downloaded file can be compared byte for byte.
        new File(data, "download").mkdirs();
        Files.write(new File(data, "download/zuozuojie.apk").toPath(), apk);
        MySettingActivity settings = settings();
        // A file in the cache directory, used to prove that clearing the cache deletes it.
        File cached = new File(settings.getCacheDir(), "old.tmp");
        Files.write(cached.toPath(), apk);

        settings.findViewById(R.id.setting_cler_ll).performClick();
        popup().getContentView().findViewById(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        assertEquals("清除缓存成功", toast());
        // After clearing, the size label reads "0.0Byte".
        assertEquals("0.0Byte", text(settings, R.id.setting_cler_tv));
        assertFalse(cached.exists());

        settings.findViewById(R.id.setting_version_ll).performClick();
        waitUntil(() -> popup().isShowing() && "发现新版本".equals(text(popup().getContentView(), R.id.pw_new_version_update_tv1)));
        // The version check sends name "安卓更新包".
        assertEquals("安卓更新包", sent("getVersion").get("name"));
        popup().getContentView().findViewById(R.id.pw_new_version_update_tv).performClick();
        assertEquals("正在下载", toast());
        // The download service is only recorded as started, so it is built and run here from that
        // same intent.
        Intent start = startedService(DownloadService.class);
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
        Application app = RuntimeEnvironment.getApplication();
        // The install intent comes once the download finishes, so the test waits for it before
        // reading it.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File file = new File(service.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "zuozuojie.apk");
        // The bytes the service saved in the app's downloads folder must equal the apk written
        // above.
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aVersionThatIsNotNewerIsReportedAsLatest() throws Exception {
        reply("getVersion", "[{\"nver_no\":1,\"surl\":\"x\"}]");
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        // The label shows the installed version even before any check.
        assertEquals("当前版本V1.0", text(settings, R.id.setting_version_tv));
        settings.findViewById(R.id.setting_version_ll).performClick();
        waitUntil(() -> "您的版本已是最新版本哦".equals(toast()));
    }

    @Test
    public void logoutEndsTheSessionAndTheImLoginAndOpensSignIn() throws Exception {
        reply("cancelGeTuiInfo", "");
        MySettingActivity settings = settings();
        // Stores a username so the test can see logout blank it.
        settings.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", "buyer20").commit();

        settings.findViewById(R.id.setting_exit_tv).performClick();
        assertEquals("确定要退出登录吗?", text(popup().getContentView(), R.id.pw_cancel_and_confirm_content_tv));
        popup().getContentView().findViewById(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        // Logout is finished only when both the IM SDK user and GlobalParams.TOKEN are cleared.
        waitUntil(() -> V2TIMManager.getInstance().getLoginUser() == null && GlobalParams.TOKEN == null);

        // The token sent is the one that goes with user 2001 from logIn.
        assertEquals("token-2001", sent("cancelGeTuiInfo").get("token"));
        // The username is overwritten with "" rather than removed, since a removed key would read
        // back as the default null.
        assertEquals("", settings.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", null));
        assertEquals("退出登录成功", toast());
        Application app = RuntimeEnvironment.getApplication();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent signIn = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        // Sign-in opens with FLAG_ACTIVITY_CLEAR_TASK, clearing the task's earlier screens.
        assertTrue((signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void pushSwitchIsReadAndSavedOnTheServerAndThePushIdShows() throws Exception {
        // The switch reads "Y", so the screen should show the on drawable.
        write("getmaijiaxiuzhongjiangkaiguan", "Y", "Y", "");
        reply("updatemaijiaxiuzhongjiangkaiguan", "");
        Application app = RuntimeEnvironment.getApplication();
        // Handing the client id to the push library starts DemoIntentService, which the test must
        // run itself before GlobalParams.Clientid is set.
        PushManager.getInstance().deliverClientId(app, "cid-2020");
        Robolectric.buildService(DemoIntentService.class, startedService(DemoIntentService.class)).create().startCommand(0, 1);
        waitUntil(() -> "cid-2020".equals(GlobalParams.Clientid));
        MySettingActivity settings = settings();

        TuisongSettingActivity push = tap(settings, R.id.setting_tuisong_setting_ll, TuisongSettingActivity.class);
        ImageView iv = push.findViewById(R.id.my_apply_switch_iv);
        // The switch state arrives in the background, so the test waits for the drawable made from
        // R.drawable.on.
        waitUntil(() -> iv.getDrawable() != null && shadowOf(iv.getDrawable()).getCreatedFromResId() == R.drawable.on);
        // One click turns pushes off: a toast, a save sending type "N", and the off drawable.
        iv.performClick();
        assertEquals("您已关闭消息推送！如需推送可重新开启！", toast());
        assertEquals("N", sent("updatemaijiaxiuzhongjiangkaiguan").get("type"));
        assertEquals(R.drawable.off, shadowOf(iv.getDrawable()).getCreatedFromResId());

        MyCheckCidActivity cid = tap(settings, R.id.setting_cid_ll, MyCheckCidActivity.class);
        assertEquals("当前设备Cid为:cid-2020", text(cid, R.id.check_cid_tv));
        // Clicking the id text copies the bare client id to the clipboard, without the label text.
        cid.findViewById(R.id.check_cid_tv).performClick();
        assertEquals("复制Cid成功", toast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("cid-2020", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aboutAgreementAndPrivacyOpenFromTheMyTabAndSettings() throws Exception {
        MainTabActivity main = myTab();
        MyAboutsActivity abouts = tap(main, R.id.my_body_about_ll, MyAboutsActivity.class);
        assertTrue(abouts.findViewById(R.id.my_about_tb1_ll).isShown());
        MySettingActivity settings = tap(main, R.id.my_setting_iv, MySettingActivity.class);

        MyAboutActivity about = tap(settings, R.id.setting_about_ll, MyAboutActivity.class);
        MyUsergreementActivity agreement = tap(about, R.id.about_user_ll, MyUsergreementActivity.class);
        // The agreement page is loaded with type=3, an empty token and code=ios.
        assertEquals(Urls.PAGE_URL + "aboutdetail.aspx?type=3&token=&code=ios",
                shadowOf((android.webkit.WebView) agreement.findViewById(R.id.user_greement_wb)).getLastLoadedUrl());
        MyUsergreementActivity intro = tap(about, R.id.about_introduce_ll, MyUsergreementActivity.class);
        // The introduction row reuses the agreement screen, with type "1" in its intent.
        assertEquals("1", intro.getIntent().getStringExtra("type"));
        MyPrivacyActivity privacy = tap(settings, R.id.setting_privacy_ll, MyPrivacyActivity.class);
        assertTrue(privacy.findViewById(R.id.privacy_tv).isShown());
    }
}
