/*
 * Robolectric tests that drive the model-profile and promotion screens, from the main tab down
 * through their sub-screens, with canned JSON answers to backend calls. Each test checks what the
 * screens show and which fields the app sends. Every test logs in the same promoter, user id 7,
 * through loggedIn or logIn. It then opens MainTabActivity or a single screen with
 * Robolectric.buildActivity and waits on backend.lastRequest or on view text before asserting,
 * because screens load their data away from the test thread. Picture and camera results go back
 * through the shadow activity in pickWithSelector and takePhoto, and each must run right after the
 * tap that launched the picker or camera.
 */
package com.quanolin.zuozuojie.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.quanolin.zuozuojie.AppTestBase;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.ImagePagerActivitys;
import com.quanolin.zuozuojie.activity.MainTabActivity;
import com.quanolin.zuozuojie.activity.MisMotexiusActivity;
import com.quanolin.zuozuojie.activity.MyGeneralizeActivity;
import com.quanolin.zuozuojie.activity.MyGeneralizeRankingActivity;
import com.quanolin.zuozuojie.activity.MyGeneralizeRecordActivity;
import com.quanolin.zuozuojie.activity.MyGeneralizeRuleActivity;
import com.quanolin.zuozuojie.activity.MyShareQRCode;
import com.quanolin.zuozuojie.activity.MyTheRewardSubsidiaryActivity;
import com.quanolin.zuozuojie.activity.MyToPromoteQCodeActivity;
import com.quanolin.zuozuojie.activity.MyisMoteActivity;
import com.quanolin.zuozuojie.util.ClipeBoardUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PromotionJobsTest extends AppTestBase {

    /**
     * Profile JSON used both for login and for the getUserInfo reply, so the screens and the
     * stored login agree; pkid 7 is the same id that logIn receives and that ends up in the
     * promotion link. spay_pwd is Y here, and anIncompleteProfileIsSentToCompleteIt changes only
     * that field to N to reach the blocking prompt.
     */
    private static final String PERSON = "{\"pkid\":7,\"suser_name\":\"promoter\",\"spay_pwd\":\"Y\",\"sphone\":\"13800000000\","
            + "\"nsecret_question1\":\"1\",\"nspread_user_level\":1}";

    /** What sign-in leaves behind (AppTestBase.logIn), and the My tab's profile reply. */
    private void loggedIn() throws Exception {
        logIn("7", PERSON);
        reply("getUserInfo", "[" + PERSON + "]");
    }

    /**
     * Logs in before building the activity so MainTabActivity finds the signed-in state during
     * setup(), which takes it through create, start and resume.
     */
    private MainTabActivity start() throws Exception {
        loggedIn();
        return Robolectric.buildActivity(MainTabActivity.class).setup().get();
    }

    /** Chooses 相册 in the picture popup and hands back the picture selector's result for path. */
    private void pickWithSelector(Activity a, String path) {
        // Must follow a tap that showed the picture popup; the selector launch it records is read
        // as the next for-result start, so any other start in between would be answered instead.
        popup(R.id.pw_select_picture_select_tv).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(new LocalMedia(path, path, path));
        // The result is delivered against the launching intent, so the activity's onActivityResult
        // receives its own request code together with a one-item selection list.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
    }

    /** Lets the camera that the tap opened write the photo and hands the result back. */
    private void takePhoto(Activity a, View v, String content) throws Exception {
        v.performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        // Checks that the tap really opened the camera before reading EXTRA_OUTPUT, so a wrong
        // launch fails here rather than with a null Uri.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes where the FileProvider address leads: the app's photo folder.
        Files.write(new File(GlobalParams.PHOTO_SAVE_PATHsS, out.getLastPathSegment()).toPath(), content.getBytes("UTF-8"));
        // No data intent is passed because the screen reads the photo from the file written above;
        // that write therefore has to come before the result.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void fillInTheModelProfile() throws Exception {
        // Both permissions are granted up front; the picture popup and the ID-card camera steps
        // below rely on them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        write("homeisMotexiuS", "Y", "", "");
        // The age and sex on the form come from this reply and are not typed; the sage of 25 in
        // the sent form is checked against it further down.
        reply("getAgeAndSex", "{\"age\":\"25\",\"sex\":\"女\"}");
        write("ImproveModelInformation", "Y", "提交成功，请等待审核", "");
        MainTabActivity main = start();
        main.findViewById(R.id.main_tab_my_tv).performClick();
        // Waits until the My tab has asked for the profile before tapping its model entry.
        waitUntil(() -> backend.lastRequest("getUserInfo") != null);
        MisMotexiusActivity hub = open(main, main.findViewById(R.id.my_body_motexiu_ll), MisMotexiusActivity.class);
        MyisMoteActivity form = open(hub, hub.findViewById(R.id.motexius_ll1), MyisMoteActivity.class);
        // The form is ready once the sex field shows the reply's value and the existing model
        // record has been requested; settle then lets later callbacks land before the first tap.
        waitUntil(() -> text(form, R.id.myis_mote_sex_tv).equals("女") && backend.lastRequest("getMotexiuInfoList") != null);
        settle(500);

        // First submit with everything empty: the nickname is the first field the form checks.
        form.findViewById(R.id.mote_submit_tv).performClick();
        assertEquals("请输入昵称", toastAfterIdle());
        ((EditText) form.findViewById(R.id.myis_mote_name_et)).setText("小美");
        ((EditText) form.findViewById(R.id.myis_mote_cm_et)).setText("165");
        ((EditText) form.findViewById(R.id.myis_mote_tizhong_et)).setText("48");
        ((EditText) form.findViewById(R.id.myis_mote_xuanyan_et)).setText("热爱生活");
        // The cover image is chosen through the picture popup that this tap opens.
        form.findViewById(R.id.myis_mote_fmz_iv).performClick();
        pickWithSelector(form, picture("cover"));
        AdapterView<?> life = form.findViewById(R.id.myis_mote_shz_gv);
        // Tapping the first, still empty cell of the life-photo grid opens the same popup; after
        // the photo is in, the same tap opens the viewer instead, as the end of the test shows.
        life.performItemClick(null, 0, 0);
        pickWithSelector(form, picture("life"));
        form.findViewById(R.id.mote_submit_tv).performClick();
        // With nickname, height, weight, manifesto, cover and one life photo filled, the front of
        // the ID card is the next missing item.
        assertEquals("请上传个人身份证正面", toastAfterIdle());
        takePhoto(form, form.findViewById(R.id.myis_mote_icardz_iv), "front");
        takePhoto(form, form.findViewById(R.id.myis_mote_icardf_iv), "back");
        // Third submit, with every required part present, is the one that reaches
        // ImproveModelInformation.
        form.findViewById(R.id.mote_submit_tv).performClick();

        waitUntil(() -> backend.lastRequest("ImproveModelInformation") != null);
        Map<String, String> sent = backend.lastRequest("ImproveModelInformation");
        assertEquals("小美", sent.get("snick_name"));
        assertEquals("25", sent.get("sage"));
        // Each picture field is compared with base64 of the same label the picture was made from;
        // the back of the ID card travels as newPic2.
        assertEquals(base64("cover"), sent.get("fmz_piclist"));
        assertEquals(base64("life"), sent.get("shz_piclist"));
        assertEquals(base64("back"), sent.get("newPic2"));
        // Success appears as the server's message in the acknowledge popup, not as a toast.
        waitUntil(() -> "提交成功，请等待审核".equals(popupText(R.id.pw_iknow_content_tv)));

        // The grid now holds one chosen photo, so its first cell opens ImagePagerActivitys with
        // exactly that one URL.
        life.performItemClick(null, 0, 0);
        Intent photos = shadowOf(form).getNextStartedActivity();
        assertEquals(ImagePagerActivitys.class.getName(), photos.getComponent().getClassName());
        assertEquals(1, photos.getStringArrayListExtra("image_urls").size());
    }

    @Test
    public void promotionTab() throws Exception {
        // is_open Y is what lets the ranking entry become visible later; the wait before opening
        // the ranking board depends on it.
        reply("getPromoteRankingConfiguration", "[{\"is_open\":\"Y\",\"sext3\":\"本周排行\",\"sext4\":\"Y\"}]");
        reply("getMyGeneralizeConfigListInfo", "[{\"num\":\"1\",\"rankcount\":\"12\",\"susername\":\"promoter\"}]");
        // SYS_CPBYM supplies the host of the promotion link and SM_SPREAD_RULE the rule text shown
        // on the tab.
        reply("getSystemDeployNew", "{\"SYS_CPBYM\":\"m.shop.example\",\"SM_SPREAD_RULE\":\"邀请好友注册即得奖励\"}");
        MainTabActivity main = start();
        // Waits for the main tab's configuration load so the promotion tab already has the host
        // and rule when first shown.
        waitUntil(() -> backend.lastRequest("getSystemDeployNew") != null);
        settle(300);
        main.findViewById(R.id.main_tab_generalize_tv).performClick();
        settle(300);

        // The link is assembled from the SYS_CPBYM host, the path segment r, the logged-in user id
        // 7 and the suffix .html.
        assertEquals("http://m.shop.example/r/7.html", text(main, R.id.generalize_content_copy_text_tv));
        assertEquals("邀请好友注册即得奖励", text(main, R.id.generalize_content_rule_tv));
        main.findViewById(R.id.generalize_content_copy_tv).performClick();
        assertEquals("复制推广链接成功", toastAfterIdle());
        // The lead-in is the text by which a friend's app, logged out, opens registration with the
        // referrer (CommonActivity.jsonData).
        assertEquals("在左左街里面好多商家做活动，免费的东西可以拿，打开链接免费注册http://m.shop.example/r/7.html",
                ClipeBoardUtil.getClipeBoardContent(main));
        // Under Robolectric no messaging client is installed, so sharing stops at the
        // not-installed toast.
        main.findViewById(R.id.generalize_content_share_tv).performClick();
        assertEquals("您还没有安装微信，请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        androidx.swiperefreshlayout.widget.SwipeRefreshLayout sl = main.findViewById(R.id.generalize_generalize_sl);
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling its
        // onRefresh replays a pull without simulating the swipe gesture.
        java.lang.reflect.Field listener = sl.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        // The reply is replaced before the refresh, so the rule text turning into 新规则 proves that
        // a fresh request was made.
        reply("getSystemDeployNew", "{\"SM_SPREAD_RULE\":\"新规则\"}");
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(sl)).onRefresh();
        waitUntil(() -> text(main, R.id.generalize_content_rule_tv).equals("新规则"));

        View ranking = main.findViewById(R.id.generalize_ranking_ll);
        // The ranking entry appears only after the ranking configuration has loaded.
        waitUntil(() -> ranking.getVisibility() == View.VISIBLE);
        MyGeneralizeRankingActivity board = open(main, ranking, MyGeneralizeRankingActivity.class);
        AdapterView<?> lv = board.findViewById(R.id.generalize_ranking_lv);
        // One row on the board for the single record in the getMyGeneralizeConfigListInfo reply.
        waitUntil(() -> rowCount(lv) == 1);
    }

    @Test
    public void myPromotionRecordsAndRewards() throws Exception {
        // ntotal 12.5 is shown as 12.50 with two decimals, and nspread 3 is shown as the head
        // count.
        reply("getSpreadinfo", "[{\"ntotal\":\"12.5\",\"nspread\":\"3\",\"buyer\":\"2\",\"saller\":\"1\"}]");
        reply("getMySpreadList", "[{\"pkid\":\"71\",\"nuser_id\":\"8\",\"suser_name\":\"friend1\",\"dreg_date\":\"2024-05-01\",\"receivestatus\":\"N\"}]");
        reply("getMySpreadDetailList", "[{\"dtime\":\"2024-05-02\",\"ntype\":\"1\",\"namount\":\"2.00\",\"bamount\":\"1.00\"}]");
        reply("getSystemDeployNew", "{\"SYS_CPBYM\":\"m.shop.example\",\"SM_SPREAD_RULE\":\"邀请好友注册即得奖励\"}");
        MainTabActivity main = start();
        main.findViewById(R.id.main_tab_my_tv).performClick();
        // Both the profile and the configuration must have been requested before the promotion
        // entry is tapped, because the rule screen later shows SM_SPREAD_RULE.
        waitUntil(() -> backend.lastRequest("getUserInfo") != null && backend.lastRequest("getSystemDeployNew") != null);
        settle(500);

        MyGeneralizeActivity mine = open(main, main.findViewById(R.id.my_body_generalize_ll), MyGeneralizeActivity.class);
        waitUntil(() -> text(mine, R.id.generalize_income_tv).equals("12.50"));
        assertEquals("3", text(mine, R.id.generalize_population_tv));
        MyGeneralizeRuleActivity rules = open(mine, mine.findViewById(R.id.generalize_rule_ll), MyGeneralizeRuleActivity.class);
        assertEquals("邀请好友注册即得奖励", text(rules, R.id.generalize_rule_tv));
        MyGeneralizeRecordActivity records = open(mine, mine.findViewById(R.id.generalize_record_ll), MyGeneralizeRecordActivity.class);
        AdapterView<?> lv = records.findViewById(R.id.generalize_record_lv);
        waitUntil(() -> rowCount(lv) == 1);
        // Tapping the only record opens its reward detail for that record.
        lv.performItemClick(null, 0, 0);
        MyTheRewardSubsidiaryActivity rewards = next(records, MyTheRewardSubsidiaryActivity.class);
        AdapterView<?> detail = rewards.findViewById(R.id.the_reward_subsidiary_lv);
        waitUntil(() -> rowCount(detail) == 1);
        // uid is the row's pkid 71, not its nuser_id 8; the advanced-query path in
        // advancedQueryDownToAUsersRewards sends nuser_id instead.
        assertEquals("71", backend.lastRequest("getMySpreadDetailList").get("uid"));
    }

    /**
     * Builds a JSON array of count rows whose pkid and friend name run from from to from+count-1,
     * with a comma before every row but the first; spreadRows(9, 3) gives pkids 9, 10 and 11, and
     * a count of 0 gives an empty array.
     */
    private static String spreadRows(int from, int count) {
        StringBuilder sb = new StringBuilder("[");
        for (int i = from; i < from + count; i++) {
            sb.append(i == from ? "" : ",").append("{\"pkid\":\"").append(i).append("\",\"suser_name\":\"friend").append(i)
                    .append("\",\"dreg_date\":\"2024-05-01\",\"receivestatus\":\"Y\"}");
        }
        return sb.append("]").toString();
    }

    /** Scrolling to rest on the last row asks for the next page after a full page, and not after a short one. */
    @Test
    public void recordsPageOnAfterAFullPageAndStopAfterAShortOne() throws Exception {
        loggedIn();
        reply("getMySpreadList", spreadRows(1, 8));
        // The record screen is built on its own; its first load gets the 8 rows of page 1.
        MyGeneralizeRecordActivity records = Robolectric.buildActivity(MyGeneralizeRecordActivity.class).setup().get();
        android.widget.AbsListView lv = records.findViewById(R.id.generalize_record_lv);
        waitUntil(() -> rowCount(lv) == 8);
        // AbsListView keeps its scroll listener in the private field mOnScrollListener; reading it
        // lets the test feed scroll positions straight to the screen.
        java.lang.reflect.Field field = android.widget.AbsListView.class.getDeclaredField("mOnScrollListener");
        field.setAccessible(true);
        android.widget.AbsListView.OnScrollListener scroll = (android.widget.AbsListView.OnScrollListener) field.get(lv);

        reply("getMySpreadList", spreadRows(9, 3));
        // First visible 3 plus 5 visible equals the 8 in total, so the last row is in view; going
        // idle then asks for the next page because the 8 rows made a full page.
        scroll.onScroll(lv, 3, 5, 8);
        scroll.onScrollStateChanged(lv, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitUntil(() -> rowCount(lv) == 11);
        // The second request asks for page 2, and its 3 rows bring the list to 11.
        assertEquals("2", backend.lastRequest("getMySpreadList").get("pageIndex"));
        settle(200);

        // 6 plus 5 again reaches the last of 11 rows, but the previous page brought only 3, so no
        // third request follows and the count stays at 2.
        scroll.onScroll(lv, 6, 5, 11);
        scroll.onScrollStateChanged(lv, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle(500);
        assertEquals(2, backend.requests("getMySpreadList").size());
    }

    @Test
    public void referralQrPoster() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The template row names /upload/t1.png; the file placed at that path under data is what
        // the poster screen downloads.
        File template = new File(data, "upload/t1.png");
        template.getParentFile().mkdirs();
        // A 64 by 64 bitmap written as PNG gives the download a decodable image, which the
        // drawable check on the poster needs.
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        try (OutputStream o = new java.io.FileOutputStream(template)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, o);
        }
        reply("getExtensionTemplate", "[{\"pkid\":\"1\",\"spic_title\":\"模板一\",\"spic_name\":\"/upload/t1.png\",\"spic_name_s\":\"/upload/t1.png\"}]");
        reply("getSystemDeploy1", "m.example");
        MainTabActivity main = start();
        main.findViewById(R.id.main_tab_generalize_tv).performClick();
        settle(300);

        MyToPromoteQCodeActivity templates = open(main, main.findViewById(R.id.generalize_content_share_ll), MyToPromoteQCodeActivity.class);
        AdapterView<?> gv = templates.findViewById(R.id.to_promote_qcode_gv);
        waitUntil(() -> rowCount(gv) == 1);
        gv.performItemClick(null, 0, 0);
        MyShareQRCode poster = next(templates, MyShareQRCode.class);
        // The download is stored in the photo folder under the template's own file name.
        assertTrue(new File(GlobalParams.PHOTO_SAVE_PATHsS + "t1.png").isFile());
        waitUntil(() -> ((android.widget.ImageView) poster.findViewById(R.id.share_qrcode_share_iv)).getDrawable() != null);

        poster.findViewById(R.id.share_qrcode_save_tv).performClick();
        assertEquals("保存成功", toastAfterIdle());
        // Saving writes a second file named after the template file followed by template.jpg.
        assertTrue(new File(GlobalParams.PHOTO_SAVE_PATHsS + "t1.pngtemplate.jpg").isFile());
    }

    // ---- rules and branches the model and promotion jobs rest on ----

    private static final String MODEL = "{\"pkid\":\"3\",\"snick_name\":\"小美\",\"sex\":\"女\",\"sheight\":\"165\",\"sweight\":\"48\","
            + "\"sage\":\"25\",\"smanifesto\":\"热爱生活\",\"sface_pic\":\"/upload/face.jpg\",\"slife_pic\":\"/upload/l1.jpg\","
            + "\"sidcard_pic1\":\"/upload/i1.jpg\",\"sidcard_pic2\":\"/upload/i2.jpg\",\"sis_open\":\"N\",\"sremark\":\"\",\"sstatus\":";

    @Test
    public void underReviewTheModelFormIsLocked() throws Exception {
        loggedIn();
        // MODEL leaves sstatus open so each test appends the status and closing brace; N here puts
        // the record under review.
        reply("getMotexiuInfoList", "[" + MODEL + "\"N\"}]");
        MyisMoteActivity form = Robolectric.buildActivity(MyisMoteActivity.class).setup().get();
        EditText name = form.findViewById(R.id.myis_mote_name_et);
        waitUntil(() -> name.getText().toString().equals("小美"));
        // Under review the loaded fields are shown but disabled.
        assertTrue(!name.isEnabled());
        // No camera is launched: the ID-card slot is locked while the record is under review.
        form.findViewById(R.id.myis_mote_icardz_iv).performClick();
        assertEquals(null, shadowOf(form).getNextStartedActivityForResult());
        // The shown cover opens the viewer with the record's sface_pic path as the first URL.
        form.findViewById(R.id.myis_mote_fmz_ivs).performClick();
        assertEquals("/upload/face.jpg", shadowOf(form).getNextStartedActivity().getStringArrayListExtra("image_urls").get(0));
    }

    @Test
    public void theChildModelProfileOpensWhenTheServerAllowsIt() throws Exception {
        loggedIn();
        // The child entry on the hub appears only when this check answers Y.
        write("getchildrenMotexiuInfoList", "Y", "", "");
        MisMotexiusActivity hub = Robolectric.buildActivity(MisMotexiusActivity.class).setup().get();
        View child = hub.findViewById(R.id.motexius_ll1s);
        waitUntil(() -> child.getVisibility() == View.VISIBLE);
        com.quanolin.zuozuojie.activity.MyisChildrenMoteActivity form = open(hub, child, com.quanolin.zuozuojie.activity.MyisChildrenMoteActivity.class);
        waitUntil(() -> backend.lastRequest("getMotexiuInfoList") != null);
        settle(500);
        // Submitting the empty child form fails first on the child's nickname.
        form.findViewById(R.id.myis_children_submit_tv).performClick();
        assertEquals("请输入儿童昵称", toastAfterIdle());
    }

    @Test
    public void aModelRecordWithNoStatusOrWithoutItsLifePhotosStillTakesTheForm() throws Exception {
        loggedIn();
        // An empty sstatus still loads the record into the child form, whose life-photo grid ends
        // up holding the record's single slife_pic.
        reply("getMotexiuInfoList", "[" + MODEL + "\"\"}]");
        com.quanolin.zuozuojie.activity.MyisChildrenMoteActivity child = Robolectric.buildActivity(com.quanolin.zuozuojie.activity.MyisChildrenMoteActivity.class).setup().get();
        AdapterView<?> life = child.findViewById(R.id.myis_children_mote_shz_gv);
        waitUntil(() -> child.findViewById(R.id.common_loadling_ll).getVisibility() == View.GONE && rowCount(life) == 1);

        // Approved, but without the storage permission its life photos are not downloaded.
        reply("getMotexiuInfoList", "[" + MODEL + "\"Y\"}]");
        reply("getAgeAndSex", "{\"age\":\"25\",\"sex\":\"女\"}");
        MyisMoteActivity form = Robolectric.buildActivity(MyisMoteActivity.class).setup().get();
        waitUntil(() -> text(form, R.id.myis_mote_name_et).equals("小美") && text(form, R.id.myis_mote_age_et).equals("25"));
        form.findViewById(R.id.mote_submit_tv).performClick();
        // Name and age are in place from the record and the reply, so the missing life photo is
        // what stops the submit.
        assertEquals("请选择生活照", toastAfterIdle());
    }

    @Test
    public void aPosterTemplateThatDoesNotDownloadOpensNoPoster() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // gone.png is never placed under data, so its download fails.
        reply("getExtensionTemplate", "[{\"pkid\":\"1\",\"spic_title\":\"模板一\",\"spic_name\":\"/upload/gone.png\",\"spic_name_s\":\"/upload/gone.png\"}]");
        MyToPromoteQCodeActivity templates = Robolectric.buildActivity(MyToPromoteQCodeActivity.class).setup().get();
        AdapterView<?> gv = templates.findViewById(R.id.to_promote_qcode_gv);
        waitUntil(() -> rowCount(gv) == 1);
        gv.performItemClick(null, 0, 0);
        waitUntil(() -> "下载失败".equals(toast()));
        // After the failed download no poster screen is started.
        assertEquals(null, shadowOf(templates).getNextStartedActivity());
    }

    @Test
    public void theModelSettingSwitchGoesToTheServer() throws Exception {
        loggedIn();
        reply("getMotexiuInfoList", "[" + MODEL + "\"Y\"}]");
        write("isJoin", "Y", "", "");
        MisMotexiusActivity hub = Robolectric.buildActivity(MisMotexiusActivity.class).setup().get();
        com.quanolin.zuozuojie.activity.MyisMoteSettingActivity settings = open(hub, hub.findViewById(R.id.motexius_ll2), com.quanolin.zuozuojie.activity.MyisMoteSettingActivity.class);
        android.widget.ImageView sw = settings.findViewById(R.id.myis_mote_join_iv);
        // The switch starts on the off drawable; the tap sends isJoin and the image turns to on
        // once it answers.
        waitUntil(() -> sw.getDrawable() != null && shadowOf(sw.getDrawable()).getCreatedFromResId() == R.drawable.off);
        sw.performClick();
        waitUntil(() -> sw.getDrawable() != null && shadowOf(sw.getDrawable()).getCreatedFromResId() == R.drawable.on);
        assertEquals("Y", backend.lastRequest("isJoin").get("isClose"));
    }

    @Test
    public void advancedQueryDownToAUsersRewards() throws Exception {
        loggedIn();
        reply("getHighSpreadList", "[{\"pkid\":\"1\",\"nuser_id\":\"8\",\"suser_name\":\"friend1\",\"ntotal_people_num\":\"2\"}]");
        reply("getSpreadList", "[{\"pkid\":\"81\",\"nuser_id\":\"9\",\"suser_name\":\"friend2\",\"receivestatus\":\"N\"}]");
        reply("getSpreadDetailList", "[{\"dtime\":\"2024-05-02\",\"ntype\":\"1\",\"namount\":\"2.00\",\"bamount\":\"1.00\"}]");
        MyGeneralizeActivity mine = Robolectric.buildActivity(MyGeneralizeActivity.class).setup().get();
        View inquire = mine.findViewById(R.id.generalize_inquire_ll);
        // Waits for the advanced-query entry to become visible before opening it.
        waitUntil(() -> inquire.getVisibility() == View.VISIBLE);
        com.quanolin.zuozuojie.activity.MyAdvancedQueryActivity query = open(mine, inquire, com.quanolin.zuozuojie.activity.MyAdvancedQueryActivity.class);
        AdapterView<?> lv = query.findViewById(R.id.advanced_query_lv);
        waitUntil(() -> rowCount(lv) == 1);
        lv.performItemClick(null, 0, 0);
        com.quanolin.zuozuojie.activity.MyUserGeneralizeRecordActivity user = next(query, com.quanolin.zuozuojie.activity.MyUserGeneralizeRecordActivity.class);
        AdapterView<?> records = user.findViewById(R.id.user_generalize_record_lv);
        waitUntil(() -> rowCount(records) == 1);
        // getSpreadList takes the chosen row's nuser_id 8, not its pkid 1.
        assertEquals("8", backend.lastRequest("getSpreadList").get("uid"));
        records.performItemClick(null, 0, 0);
        com.quanolin.zuozuojie.activity.MyUserTheRewardSubsidiaryActivity rewards = next(user, com.quanolin.zuozuojie.activity.MyUserTheRewardSubsidiaryActivity.class);
        AdapterView<?> detail = rewards.findViewById(R.id.user_the_reward_subsidiary_lv);
        waitUntil(() -> rowCount(detail) == 1);
        // The reward detail sends uuid from the record row's nuser_id 9, whereas the own-records
        // path sent the row's pkid.
        assertEquals("9", backend.lastRequest("getSpreadDetailList").get("uuid"));
    }

    @Test
    public void deepPromotionTabsFilterByState() throws Exception {
        loggedIn();
        // One row answers the deep-promotion request, so the list is known to be loaded before the
        // tab is switched.
        reply("ID-3018", "[{\"pro_title\":\"连衣裙\",\"pro_name\":\"friend1\",\"pay_money\":\"99\",\"rew_money\":\"3\",\"pub_time\":\"2024-05-01\",\"pro_state\":\"进行中\"}]");
        MyGeneralizeActivity mine = Robolectric.buildActivity(MyGeneralizeActivity.class).setup().get();
        com.quanolin.zuozuojie.activity.MyPromoteActivity deep = open(mine, mine.findViewById(R.id.generalize_shendu_ll), com.quanolin.zuozuojie.activity.MyPromoteActivity.class);
        AdapterView<?> lv = deep.findViewById(R.id.my_promote_lv);
        waitUntil(() -> rowCount(lv) == 1);
        deep.findViewById(R.id.my_promote_ongoing_ll).performClick();
        // The ongoing tab requests the list again with protype 1000.
        waitUntil(() -> "1000".equals(backend.lastRequest("ID-3018").get("protype")));
    }

    @Test
    public void aNameFilterAfterAStateTabKeepsTheState() throws Exception {
        loggedIn();
        reply("ID-3018", "[]");
        com.quanolin.zuozuojie.activity.MyPromoteActivity deep = Robolectric.buildActivity(com.quanolin.zuozuojie.activity.MyPromoteActivity.class).setup().get();
        deep.findViewById(R.id.my_promote_ongoing_ll).performClick();
        waitUntil(() -> "1000".equals(backend.lastRequest("ID-3018").get("protype")));
        type(deep, R.id.my_promete_right_pname_et, "friend1");
        deep.findViewById(R.id.my_promete_right_submit_tv).performClick();
        waitUntil(() -> "friend1".equals(backend.lastRequest("ID-3018").get("pro_name")));
        // The name filter is sent together with the protype of the tab chosen before, so filtering
        // keeps the state tab.
        assertEquals("1000", backend.lastRequest("ID-3018").get("protype"));
    }

    @Test
    public void anIncompleteProfileIsSentToCompleteIt() throws Exception {
        // The same person except spay_pwd N, which is enough to block the records entry.
        String person = PERSON.replace("\"spay_pwd\":\"Y\"", "\"spay_pwd\":\"N\"");
        logIn("7", person);
        reply("getUserInfo", "[" + person + "]");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.main_tab_generalize_tv).performClick();
        settle(300);
        // The records entry on the promotion tab opens nothing and shows the complete-profile
        // prompt instead.
        main.findViewById(R.id.generalize_content_jilu_ll).performClick();
        assertEquals("未补全资料，无法进入，请先补全后，再进行操作！", popupText(R.id.pw_cancel_and_confirm_content_tv));
        open(main, popup(R.id.pw_cancel_and_confirm_confirm_tv), com.quanolin.zuozuojie.activity.MyAccountSecurityActivity.class);
    }

    /** Quick taps on claim buttons send one claim, for the row tapped first, and end its loading; in both record lists. */
    @Test
    public void aRewardClaimIsSentOnceForTheRowTappedFirst() throws Exception {
        loggedIn();
        // Two unclaimed rows, 71 and 72, serve both record lists.
        String two = "[{\"pkid\":\"71\",\"suser_name\":\"friend1\",\"receivestatus\":\"N\"},{\"pkid\":\"72\",\"suser_name\":\"friend2\",\"receivestatus\":\"N\"}]";
        reply("getMySpreadList", two);
        reply("getSpreadList", two);
        write("spreadReceive", "Y", "", "");
        Intent user = new Intent(RuntimeEnvironment.getApplication(), com.quanolin.zuozuojie.activity.MyUserGeneralizeRecordActivity.class).putExtra("uid", "8");
        Activity[] screens = {Robolectric.buildActivity(MyGeneralizeRecordActivity.class).setup().get(),
                Robolectric.buildActivity(com.quanolin.zuozuojie.activity.MyUserGeneralizeRecordActivity.class, user).setup().get()};
        int[] lists = {R.id.generalize_record_lv, R.id.user_generalize_record_lv};
        // Each pass works one screen; the backend log keeps the earlier pass's requests, so after
        // pass i the total claim count must be exactly i + 1.
        for (int i = 0; i < screens.length; i++) {
            android.widget.AbsListView lv = screens[i].findViewById(lists[i]);
            View first = row(lv, 0).findViewById(R.id.item_generalize_record_receive_ll);
            View second = row(lv, 1).findViewById(R.id.item_generalize_record_receive_ll);
            // First, second, first in quick succession: only the first tap may reach the backend,
            // and it must carry row 71's pkid.
            first.performClick();
            second.performClick();
            first.performClick();
            int sent = i + 1;
            waitUntil(() -> backend.requests("spreadReceive").size() >= sent);
            // settle gives any late duplicate claim time to show up before the exact count is
            // checked.
            settle(300);
            assertEquals(sent, backend.requests("spreadReceive").size());
            assertEquals("71", backend.lastRequest("spreadReceive").get("pkid"));
            assertEquals("领取成功", toast());
            // The loading popup opened for the claim has been dismissed by the time the success
            // toast shows.
            assertTrue(!popup().isShowing());
        }
    }
}
