/*
 * Robolectric tests for the My tab and the account-security screens: login and pay passwords,
 * security questions, phone binding, shopping-account binding with its data completion, and
 * third-party binding. loggedIn builds the user JSON from PERSON with chosen fields overridden and
 * hands the same object to logIn and to the getUserInfo reply, so each screen loads the user the
 * test set up. Tests walk from screen to screen with tap, which hands back the screen of the named
 * class, type into fields, and then read the requests the app sent through sent or
 * backend.lastRequest. Passwords are compared with DesUtil.encrypt of the typed text. The later
 * tests check each form's validation messages and the prompts that block a route until the profile
 * is complete.
 */
package com.quanolin.zuozuojie.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.quanolin.zuozuojie.AppTestBase;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.*;
import com.quanolin.zuozuojie.util.DesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The my tab, the security hub, passwords, security questions, phone, Taobao and third-party binding. */
public class SecurityJobsTest extends AppTestBase {

    /**
     * Default user: pay password set, phone bound, all three questions set and one shopping
     * account; its amounts feed the My tab totals. Tests reach the missing cases by overriding
     * fields through loggedIn.
     */
    private static final String PERSON = "{\"suser_name\":\"小王\",\"spay_pwd\":\"Y\",\"sphone\":\"13812345678\","
            + "\"nsecret_question1\":\"你的小学\",\"nsecret_question2\":\"你的生日\",\"nsecret_question3\":\"你的宠物\","
            + "\"taobaocount\":\"1\",\"nunused_amount\":12.5,\"nable_return_amount\":3,\"nfreezing_amount\":2,"
            + "\"ninfo1\":1,\"ninfo5\":0.5,\"sreal_name\":\"王五\",\"sid_code\":\"\"}";
    /**
     * Question list as the question screens load it; its second entry differs from PERSON's
     * nsecret_question2, which is how setSecurityQuestions shows that the list, not the stored
     * profile, supplies question2.
     */
    private static final String QUESTIONS = "[{\"sname\":\"你的小学\",\"stype\":\"2001\"},"
            + "{\"sname\":\"你母亲的名字\",\"stype\":\"2002\"},{\"sname\":\"你的宠物\",\"stype\":\"2003\"}]";

    // ---- helpers ----

    /** Logged in as PERSON with the given fields changed; the screens' own getUserInfo answers the same user. */
    private void loggedIn(String... personFields) throws Exception {
        // Overrides come as name and value pairs: loggedIn("spay_pwd", "N") replaces one field,
        // and an odd number of arguments fails on the missing value. addProperty stores every
        // override as a string, even where PERSON held a number.
        JsonObject p = new Gson().fromJson(PERSON, JsonObject.class);
        for (int i = 0; i < personFields.length; i += 2) {
            p.addProperty(personFields[i], personFields[i + 1]);
        }
        // Logged in as user 1901 with the edited JSON.
        logIn("1901", p.toString());
        // GlobalParams is static, so clearing CODE_TIME at each login keeps a value left by an
        // earlier test from carrying over.
        GlobalParams.CODE_TIME = "";
        reply("getUserInfo", "[" + p + "]");
    }

    private MainTabActivity myTab() {
        // fragment_id 4 makes MainTabActivity start on the My tab, whose views these tests read.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("fragment_id", 4);
        return Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
    }

    /** The account-security hub as the security settings open it, once it has loaded the user. */
    private MyAccountSecurityActivity security() throws Exception {
        MySecuritySettingsActivity settings = Robolectric.buildActivity(MySecuritySettingsActivity.class).setup().get();
        MyAccountSecurityActivity hub = tap(settings, R.id.security_settings_account_security_ll, MyAccountSecurityActivity.class);
        // The screen writes 已绑定 or 未绑定 once the user it loads is back.
        waitUntil(() -> text(hub, R.id.account_security_phone_binding_tv).endsWith("绑定")
                && !"绑定".equals(text(hub, R.id.account_security_phone_binding_tv)));
        return hub;
    }

    private void toastIs(String expected) throws Exception {
        // Polls every 20 ms for up to 10 seconds, then asserts once more, so a timeout reports the
        // last toast seen.
        long end = System.currentTimeMillis() + 10000;
        while (!expected.equals(toast()) && System.currentTimeMillis() < end) {
            settle(20);
        }
        assertEquals(expected, toast());
    }

    /** Confirms the shown cancel/confirm prompt, which opens target. */
    private static void confirmPrompt(Activity host, Class<? extends Activity> target) {
        // Static because it only reads the shared popup and the host's recorded starts; the prompt
        // must already be showing, and the start it checks must be the next one recorded.
        popup().getContentView().findViewById(R.id.pw_cancel_and_confirm_confirm_tv).performClick();
        assertEquals(target.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- jobs ----

    @Test
    public void myTabShowsTheAccountAndOpensItsEntries() throws Exception {
        loggedIn();
        reply("getActivityNumberInfo", "[{\"ygmCount\":\"4\",\"yhdCount\":\"1\",\"yfxCount\":\"2\",\"wqCount\":\"0\","
                + "\"btsCount\":\"2\",\"tsCount\":\"3\",\"dcltsCount\":0,\"kcjCount\":\"6\",\"hdddCount\":\"7\"}]");
        write("getMyInfo", "Y", "3", "");
        reply("getSystemNoticeInfo", "[{\"scontent\":\"系统维护通知\"}]");
        MainTabActivity main = myTab();
        // Waits for the name, the bought count and the notice so every load has landed before the
        // totals are read.
        waitUntil(() -> text(main, R.id.my_body_name_tv).endsWith("小王") && text(main, R.id.my_body_purchased_tv).equals("4")
                && text(main, R.id.my_body_advertising_tv).length() > 0);

        // 15.50 equals nunused_amount 12.5 plus nable_return_amount 3, shown with two decimals.
        assertEquals("15.50", text(main, R.id.my_body_account_tv));
        assertEquals("2.00", text(main, R.id.my_body_cannot_tv));
        assertEquals("1.50", text(main, R.id.my_body_freeze_tv));
        // 5 equals btsCount 2 plus tsCount 3; the activity-order count is hdddCount 7 as given.
        assertEquals("5", text(main, R.id.my_body_complaint_tv));
        assertEquals("7", text(main, R.id.my_body_activity_order_tv));
        assertEquals("系统维护通知", text(main, R.id.my_body_advertising_tv));
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_info_iv).getVisibility());
        // Each pair is an entry's view id and the screen it must open. The loop reads one recorded
        // start per tap, so an entry that opens nothing leaves null and makes the check fail.
        Object[][] entries = {
                {R.id.my_setting_iv, MySettingActivity.class}, {R.id.my_info_rl, MyInfoCenterActivity.class},
                {R.id.my_body_cannot_ll, MyWithdrawRecordActivity.class}, {R.id.my_body_freeze_ll, MyZuoWalletActivitys.class},
                {R.id.my_body_purchased_ll, MyHaveBoughtOrderActivity.class}, {R.id.my_body_validated_ll, MyValidatedActivity.class},
                {R.id.my_body_cashback_ll, MyHaveCashbackActivity.class}, {R.id.my_body_rights_ll, MyTheRightsOfActivity.class},
                {R.id.my_body_complaint_ll, MyComplaintManagementAllActivity.class},
                {R.id.my_body_participation_ll, MyCanattendActivity.class},
                {R.id.my_body_activity_order_ll, MyActivityOrderManagementActivity.class},
                {R.id.my_body_group_booking_ll, MyGroupBookingActivity.class}, {R.id.my_body_lotto_ll, MyLuckyDrawActivity.class},
                {R.id.my_body_wrap_ll, MyWraparoundActivity.class}, {R.id.my_body_generalize_ll, MyGeneralizeActivity.class},
                {R.id.my_body_security_setting_ll, MySecuritySettingsActivity.class},
                {R.id.my_body_product_trial_ll, MyProducttrialActivity.class}, {R.id.my_body_about_ll, MyAboutsActivity.class}};
        for (Object[] e : entries) {
            main.findViewById((Integer) e[0]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void securityHubShowsWhatIsBoundAndSet() throws Exception {
        loggedIn();
        // The bank-card answer carries 2, and the card row is awaited as 已绑定 from it.
        write("getBackCardNumber", "Y", "2", "");
        MainTabActivity main = myTab();
        MySecuritySettingsActivity settings = tap(main, R.id.my_body_security_setting_ll, MySecuritySettingsActivity.class);
        MyAccountSecurityActivity hub = tap(settings, R.id.security_settings_account_security_ll, MyAccountSecurityActivity.class);
        waitUntil(() -> text(hub, R.id.account_security_back_binding_tv).equals("已绑定"));

        assertEquals("已设置", text(hub, R.id.account_security_pay_password_tv));
        assertEquals("已设置", text(hub, R.id.account_security_password_issue_tv));
        assertEquals("已绑定", text(hub, R.id.account_security_phone_binding_tv));
        assertEquals("已绑定", text(hub, R.id.account_security_taobao_binding_tv));
        // The card count is requested with type 1.
        assertEquals("1", sent("getBackCardNumber").get("type"));
    }

    @Test
    public void changeLoginPasswordWithTheOldOne() throws Exception {
        loggedIn();
        // The old-password check answers with a uuid that the change request must carry.
        write("verifyLoginPassword", "Y", "uuid-login", "");
        reply("modifyLoginPassword", "");
        MyLoginPasswordActivity menu = tap(security(), R.id.account_security_login_password_ll, MyLoginPasswordActivity.class);
        MyRememberPasswordActivity remember = tap(menu, R.id.login_password_remember_ll, MyRememberPasswordActivity.class);
        MyUpdateLoginPasswordRawActivity raw = tap(remember, R.id.remeber_password_ll, MyUpdateLoginPasswordRawActivity.class);
        type(raw, R.id.update_login_password_raw_password_et, "old123a");
        MyUpdateLoginPasswordConfirmActivity confirm = tap(raw, R.id.update_login_password_raw_nex_tv, MyUpdateLoginPasswordConfirmActivity.class);
        type(confirm, R.id.update_login_password_comfirm_new_password_et, "new456b");
        type(confirm, R.id.update_login_password_comfirm_comfirm_password_et, "new456b");
        MyUpdateLoginPassWordSuccessActivity done = tap(confirm, R.id.update_login_password_comfirm_tv, MyUpdateLoginPassWordSuccessActivity.class);

        assertEquals("恭喜您，修改登录密码成功!", text(done, R.id.common_success_content_tv));
        // The old password is sent encrypted, so the expected value is computed with the same
        // DesUtil.encrypt.
        assertEquals(DesUtil.encrypt("old123a"), sent("verifyLoginPassword").get("password"));
        assertEquals("uuid-login", sent("modifyLoginPassword").get("uuid"));
        assertEquals(DesUtil.encrypt("new456b"), sent("modifyLoginPassword").get("new_password"));
        done.findViewById(R.id.common_success_button_tv).performClick();
        // The success button returns to the account-security hub.
        assertEquals(MyAccountSecurityActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgottenLoginPasswordBySmsCode() throws Exception {
        loggedIn();
        reply("getCode", "");
        write("verifyPhone", "Y", "uuid-sms", "");
        MyLoginPasswordActivity menu = tap(security(), R.id.account_security_login_password_ll, MyLoginPasswordActivity.class);
        MyForgetLoginPassWordActivity forget = tap(menu, R.id.login_password_forget_ll, MyForgetLoginPassWordActivity.class);
        MyForgetUpdateLoginPassWordActivity sms = tap(forget, R.id.forget_login_password_note_ll, MyForgetUpdateLoginPassWordActivity.class);
        // The bound phone is shown masked: the first three and last four digits stay and the
        // middle four become asterisks.
        assertEquals("138****5678", text(sms, R.id.forget_update_login_password_phone_number_tv));
        // The full number still has to be typed before a code can be requested.
        type(sms, R.id.forget_update_login_password_phone_number_et, "13812345678");
        sms.findViewById(R.id.forget_update_login_password_code_tv).performClick();
        toastIs("获取验证码成功");
        type(sms, R.id.forget_update_login_password_code_et, "2468");
        MyUpdateLoginPasswordConfirmActivity confirm = tap(sms, R.id.forget_update_login_password_nex_tv, MyUpdateLoginPasswordConfirmActivity.class);

        // The uuid from verifyPhone reaches the confirm screen as an intent extra.
        assertEquals("uuid-sms", confirm.getIntent().getStringExtra("uuid"));
        assertEquals("13812345678", sent("getCode").get("phone"));
        assertEquals("2468", sent("verifyPhone").get("phoneCode"));
    }

    @Test
    public void forgottenLoginPasswordBySecurityQuestions() throws Exception {
        loggedIn();
        write("vreificationQuestion", "Y", "uuid-q", "");
        MyLoginPasswordActivity menu = tap(security(), R.id.account_security_login_password_ll, MyLoginPasswordActivity.class);
        MyForgetLoginPassWordActivity forget = tap(menu, R.id.login_password_forget_ll, MyForgetLoginPassWordActivity.class);
        MyForgetLoginPassWordIssueActivity issue = tap(forget, R.id.forget_login_password_issue_ll, MyForgetLoginPassWordIssueActivity.class);
        assertEquals("你的小学", text(issue, R.id.forget_login_password_issue_one_tv));
        type(issue, R.id.forget_login_password_issue_one_et, "实验小学");
        issue.findViewById(R.id.setting_password_issue_two_tvs).performClick();   // 生日: the date picker
        ((DatePicker) popup().getContentView().findViewById(R.id.pw_common_date_dp)).updateDate(1990, 2, 5);
        // DatePicker months count from 0, so month 2 is sent as 03 in issueTwo below.
        popup().getContentView().findViewById(R.id.pw_common_date_confirm).performClick();
        type(issue, R.id.forget_login_password_issue_three_et, "旺财");
        MyUpdateLoginPasswordConfirmActivity confirm = tap(issue, R.id.forget_login_password_issue_next_tv, MyUpdateLoginPasswordConfirmActivity.class);

        assertEquals("uuid-q", confirm.getIntent().getStringExtra("uuid"));
        Map<String, String> q = sent("vreificationQuestion");
        // Question two is sent as the user's stored question text.
        assertEquals("你的生日", q.get("nsecret_question2"));
        // The three answers are joined with a bar only to compare them in one assertion.
        assertEquals("实验小学|1990-03-05|旺财", q.get("issueOne") + "|" + q.get("issueTwo") + "|" + q.get("issueThree"));
    }

    @Test
    public void setThePayPasswordTheFirstTime() throws Exception {
        // spay_pwd N sends the pay-password row to the first-time setting screen instead of the
        // change menu.
        loggedIn("spay_pwd", "N");
        reply("setPaypasswrod", "");
        MySettingPayPassWordNotActivity set = tap(security(), R.id.account_security_pay_password_ll, MySettingPayPassWordNotActivity.class);
        type(set, R.id.setting_pay_password_pay_password_et, "pay123a");
        type(set, R.id.setting_pay_password_comfirm_pay_password_et, "pay123a");
        MyUpdateLoginPassWordSuccessActivity done = tap(set, R.id.setting_pay_password_comfirm_comfrim_tv, MyUpdateLoginPassWordSuccessActivity.class);

        assertEquals("恭喜您，修改支付密码成功!", text(done, R.id.common_success_content_tv));
        assertEquals(DesUtil.encrypt("pay123a"), sent("setPaypasswrod").get("password"));
    }

    @Test
    public void changeThePayPasswordWithTheOldOne() throws Exception {
        loggedIn();
        write("verifyPaypasswrod", "Y", "uuid-pay", "");
        reply("modifyPaypasswrod", "");
        // With spay_pwd Y the same row opens the change menu.
        MySettingPayPassWordAlreadyActivity menu = tap(security(), R.id.account_security_pay_password_ll, MySettingPayPassWordAlreadyActivity.class);
        MyPayPassWordRememberActivity remember = tap(menu, R.id.setting_pay_password_already_remenber_ll, MyPayPassWordRememberActivity.class);
        MyPayPassWordUpdateRawActivity raw = tap(remember, R.id.pay_password_remenber_ll, MyPayPassWordUpdateRawActivity.class);
        type(raw, R.id.pay_password_raw_password_et, "pay123a");
        MyPayPassWordUpdateConfirmActivity confirm = tap(raw, R.id.pay_password_raw_password_next_tv, MyPayPassWordUpdateConfirmActivity.class);
        type(confirm, R.id.my_pay_password_update_confirm_new_password_et, "pay456b");
        type(confirm, R.id.my_pay_password_update_confirm_comfirm_new_password_et, "pay456b");
        MyUpdateLoginPassWordSuccessActivity done = tap(confirm, R.id.my_pay_password_update_confirm_confirm_tv, MyUpdateLoginPassWordSuccessActivity.class);

        assertEquals("恭喜您，修改支付密码成功!", text(done, R.id.common_success_content_tv));
        assertEquals(DesUtil.encrypt("pay123a"), sent("verifyPaypasswrod").get("password"));
        assertEquals("uuid-pay", sent("modifyPaypasswrod").get("uuid"));
        // The new pay password travels as newpassword, where the login change uses new_password.
        assertEquals(DesUtil.encrypt("pay456b"), sent("modifyPaypasswrod").get("newpassword"));
    }

    @Test
    public void forgottenPayPasswordBySmsOrQuestions() throws Exception {
        loggedIn();
        reply("getCode", "");
        write("verifyPhone", "Y", "uuid-paysms", "");
        write("vreificationQuestion", "Y", "uuid-payq", "");
        MySettingPayPassWordAlreadyActivity menu = tap(security(), R.id.account_security_pay_password_ll, MySettingPayPassWordAlreadyActivity.class);
        MyPayPassWordForgetActivity forget = tap(menu, R.id.setting_pay_password_already_forget_ll, MyPayPassWordForgetActivity.class);

        // The SMS route here and the question route below both start from the same forget screen,
        // one after the other.
        MyForgetUpdatePayPassWordActivity sms = tap(forget, R.id.pay_password_forget_note_ll, MyForgetUpdatePayPassWordActivity.class);
        type(sms, R.id.forget_update_pay_password_phone_number_et, "13812345678");
        sms.findViewById(R.id.forget_update_pay_password_code_tv).performClick();
        toastIs("获取验证码成功");
        type(sms, R.id.forget_update_pay_password_code_et, "1357");
        MyPayPassWordUpdateConfirmActivity bySms = tap(sms, R.id.forget_update_pay_password_nex_tv, MyPayPassWordUpdateConfirmActivity.class);
        assertEquals("uuid-paysms", bySms.getIntent().getStringExtra("uuid"));
        assertEquals("1357", sent("verifyPhone").get("phoneCode"));

        MyForgetPayPassWordIssueActivity issue = tap(forget, R.id.pay_password_forget_issue_ll, MyForgetPayPassWordIssueActivity.class);
        type(issue, R.id.forget_pay_password_issue_one_et, "实验小学");
        issue.findViewById(R.id.setting_password_issue_two_tvs).performClick();
        ((DatePicker) popup().getContentView().findViewById(R.id.pw_common_date_dp)).updateDate(1991, 0, 9);
        // Month 0 becomes 01 in the sent date.
        popup().getContentView().findViewById(R.id.pw_common_date_confirm).performClick();
        type(issue, R.id.forget_pay_password_issue_three_et, "旺财");
        MyPayPassWordUpdateConfirmActivity byQuestions = tap(issue, R.id.forget_pay_password_issue_next_tv, MyPayPassWordUpdateConfirmActivity.class);
        assertEquals("uuid-payq", byQuestions.getIntent().getStringExtra("uuid"));
        assertEquals("1991-01-09", sent("vreificationQuestion").get("issueTwo"));
    }

    @Test
    public void setSecurityQuestions() throws Exception {
        // An empty first question makes the hub open the first-time setting screen rather than the
        // change route.
        loggedIn("nsecret_question1", "");
        reply("getQuestion", QUESTIONS);
        reply("bindQuestion", "");
        MySettingPassWordIssueActivity set = tap(security(), R.id.account_security_password_issue_ll, MySettingPassWordIssueActivity.class);
        // Waits for the third question label, so all three come from getQuestion before any answer
        // is typed.
        waitUntil(() -> text(set, R.id.setting_password_question_three_tv).equals("你的宠物"));
        type(set, R.id.setting_password_issue_one_et, "实验小学");
        type(set, R.id.setting_password_issue_two_et, "李梅");
        type(set, R.id.setting_password_issue_three_et, "旺财");
        MySettingPassWordIssusSuccessActivity done = tap(set, R.id.setting_password_issue_next_tv, MySettingPassWordIssusSuccessActivity.class);

        assertEquals("恭喜您，设置密保问题成功!", text(done, R.id.common_success_content_tv));
        Map<String, String> q = sent("bindQuestion");
        // question2 comes from the loaded list, not from the user's stored nsecret_question2.
        assertEquals("你母亲的名字", q.get("question2"));
        assertEquals("实验小学|李梅|旺财", q.get("issueOne") + "|" + q.get("issueTwo") + "|" + q.get("issueThree"));
    }

    @Test
    public void changeSecurityQuestionsAfterAnSmsCode() throws Exception {
        loggedIn();
        reply("getCode", "");
        write("verifyPhone", "Y", "uuid-mq", "");
        reply("getQuestion", QUESTIONS);
        reply("modifyQuestion", "");
        // With the questions already set, the same row first asks for an SMS check.
        MyUpdatePassWordIssueVerificationdActivity verify = tap(security(), R.id.account_security_password_issue_ll,
                MyUpdatePassWordIssueVerificationdActivity.class);
        type(verify, R.id.update_password_issue_phone_number_et, "13812345678");
        verify.findViewById(R.id.update_password_issue_code_tv).performClick();
        // Here the code request is awaited in the backend log rather than through its toast.
        waitUntil(() -> backend.lastRequest("getCode") != null);
        type(verify, R.id.update_password_issue_code_et, "9753");
        MyUpdatePassWordIssueActivity change = tap(verify, R.id.update_password_issue_nex_tv, MyUpdatePassWordIssueActivity.class);
        // The change screen shows the user's stored first question once it has loaded.
        waitUntil(() -> text(change, R.id.update_password_issue_one_tv).equals("你的小学"));
        type(change, R.id.update_password_issue_one_et, "第一小学");
        type(change, R.id.update_password_issue_two_et, "韩梅");
        type(change, R.id.update_password_issue_three_et, "阿黄");
        MySettingPassWordIssusSuccessActivity done = tap(change, R.id.update_password_issue_next_tv, MySettingPassWordIssusSuccessActivity.class);

        assertEquals("恭喜您，修改密保问题成功!", text(done, R.id.common_success_content_tv));
        Map<String, String> q = sent("modifyQuestion");
        assertEquals("uuid-mq", q.get("uuid"));
        assertEquals("第一小学|韩梅|阿黄", q.get("issueOne") + "|" + q.get("issueTwo") + "|" + q.get("issueThree"));
    }

    @Test
    public void bindAPhone() throws Exception {
        // An empty sphone makes the phone row open the binding screen.
        loggedIn("sphone", "");
        reply("judgePhone", "");
        reply("getCode", "");
        reply("bindPhone", "");
        MyBingdingPhoneActivity bind = tap(security(), R.id.account_security_phone_binding_ll, MyBingdingPhoneActivity.class);
        type(bind, R.id.bingding_phone_phone_et, "13900001111");
        bind.findViewById(R.id.bingding_phone_code_tv).performClick();
        toastIs("获取验证码成功");
        type(bind, R.id.bingding_phone_code_et, "8642");
        MyBingdingPhoneSuccessActivity done = tap(bind, R.id.bingding_phone_confirm_tv, MyBingdingPhoneSuccessActivity.class);

        assertEquals("恭喜您，绑定手机号码成功!", text(done, R.id.common_success_content_tv));
        // The typed number is checked with judgePhone, sent a code and then bound, each time as
        // the same value.
        assertEquals("13900001111", sent("judgePhone").get("phone"));
        assertEquals("13900001111", sent("getCode").get("phone"));
        assertEquals("13900001111|8642", sent("bindPhone").get("phoneNumber") + "|" + sent("bindPhone").get("phoneCode"));
    }

    @Test
    public void changeTheBoundPhone() throws Exception {
        loggedIn();
        GlobalParams.TIME = "2024-05-01 10:00:00";   // the server's time, which the code countdown leaves alone
        reply("getCode", "");
        write("verifyOldPhone", "Y", "uuid-phone", "");
        reply("judgePhone", "");
        reply("newPhonegetCode", "");
        reply("modifyPhone", "");
        MyUpdatePhoneNumberVerificationActivity verify = tap(security(), R.id.account_security_phone_binding_ll,
                MyUpdatePhoneNumberVerificationActivity.class);
        assertEquals("138****5678", text(verify, R.id.update_phone_number_verification_phone_number_tv));
        type(verify, R.id.update_phone_number_verification_phone_number_et, "13812345678");
        verify.findViewById(R.id.update_phone_number_verification_code_tv).performClick();
        toastIs("获取验证码成功");
        type(verify, R.id.update_phone_number_verification_code_et, "1111");
        // The verified uuid goes on to the new-number screen, and modifyPhone sends it with the
        // new number and its code.
        MyUpdatePhoneNumberActivity change = tap(verify, R.id.update_phone_number_verification_nex_tv, MyUpdatePhoneNumberActivity.class);
        type(change, R.id.update_phone_number_phone_number_et, "13700002222");
        change.findViewById(R.id.update_phone_number_code_tv).performClick();
        // The new number's code goes through newPhonegetCode, not getCode.
        waitUntil(() -> backend.lastRequest("newPhonegetCode") != null);
        type(change, R.id.update_phone_number_code_et, "2222");
        MyBingdingPhoneSuccessActivity done = tap(change, R.id.update_phone_number_confirm_tv, MyBingdingPhoneSuccessActivity.class);

        assertEquals("恭喜您，修改手机号码成功!", text(done, R.id.common_success_content_tv));
        assertEquals("1111", sent("verifyOldPhone").get("phoneCode"));
        Map<String, String> m = sent("modifyPhone");
        assertEquals("13700002222|2222|uuid-phone", m.get("phone") + "|" + m.get("phoneCode") + "|" + m.get("uuid"));
        assertEquals("2024-05-01 10:00:00", GlobalParams.TIME);
    }

    @Test
    public void bindTaobaoAndCompleteItsData() throws Exception {
        // The user gets an ID number so that completeData can send it as icard.
        loggedIn("sid_code", "110101199003071234");
        reply("getTaobaoList", "[{\"pkid\":\"31\",\"staobao_name\":\"tb_buyer\",\"is_more\":\"\",\"sprestige\":\"2\"}]");
        // The data check has to pass before the completion screen opens;
        // aFailedDataCheckTakesTheLoadingDown covers the failing case.
        write("isInData", "Y", "", "");
        reply("completeData", "");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyBingdingTaobaoActivity taobao = tap(security(), R.id.account_security_taobao_binding_ll, MyBingdingTaobaoActivity.class);
        ListView lv = taobao.findViewById(R.id.bingding_taobao_lv);
        waitUntil(() -> lv.getAdapter().getCount() == 2);   // the account and the "add" row
        // The row view is built from the adapter directly instead of being taken from the laid-out
        // list.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("tb_buyer", ((TextView) row.findViewById(R.id.item_bingding_taobao_name_tv)).getText().toString());
        assertEquals("补全资料", ((TextView) row.findViewById(R.id.item_bingding_taobao_data_tv)).getText().toString());
        row.findViewById(R.id.item_bingding_taobao_data_ll).performClick();
        MyCompletiondataActivitys data = next(taobao, MyCompletiondataActivitys.class);
        // The completion screen comes prefilled with the account name from the list and the user's
        // real name.
        assertEquals("tb_buyer", text(data, R.id.completiondata_taobao_et));
        assertEquals("王五", text(data, R.id.completiondata_name_et));
        takePhoto(data, R.id.completiondata_ic1_iv, "front.jpg");
        takePhoto(data, R.id.completiondata_ic2_iv, "back.jpg");
        type(data, R.id.completiondata_zhifubao_et, "13900001111");
        MyCompletiondataSuccess done = tap(data, R.id.completiondata_confirm_tv, MyCompletiondataSuccess.class);

        assertEquals("资料提交成功，请等待客服审核!", text(done, R.id.common_success_content_tv));
        Map<String, String> sent = sent("completeData");
        assertEquals("31|13900001111|110101199003071234", sent.get("pkid") + "|" + sent.get("zhifubao") + "|" + sent.get("icard"));
        // Both ID photos go into newPic_list joined by a bar.
        assertEquals(2, sent.get("newPic_list").split("\\|").length);
        assertEquals("31", sent("isInData").get("pkid"));
        // The second success button returns to the binding list.
        tap(done, R.id.common_success_buttons_tv, MyBingdingTaobaoActivity.class);
    }

    @Test
    public void aFailedDataCheckTakesTheLoadingDown() throws Exception {
        loggedIn();
        reply("getTaobaoList", "[{\"pkid\":\"31\",\"staobao_name\":\"tb_buyer\",\"is_more\":\"\",\"sprestige\":\"2\"}]");
        // The data check is answered with an HTML body instead of the usual reply.
        raw("isInData", "<html>");
        ListView lv = Robolectric.buildActivity(MyBingdingTaobaoActivity.class).setup().get().findViewById(R.id.bingding_taobao_lv);
        waitUntil(() -> lv.getAdapter().getCount() == 2);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.item_bingding_taobao_data_ll).performClick();
        // The loading popup shows while the check runs and must be gone once the failure toast
        // appears.
        assertTrue(popup().isShowing());
        toastIs("查询失败，请稍后重试");
        assertTrue(!popup().isShowing());
    }

    /** Takes a photo through the picture selector: the camera hands back a file. */
    private void takePhoto(Activity a, int slot, String name) throws Exception {
        a.findViewById(slot).performClick();
        // The slot's launch is recorded both as a for-result start, which supplies the intent to
        // answer, and as a plain start, which shows that it went to the picture selector.
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        File photo = new File(data, name);
        // The photo file only needs to exist; its path is handed back as the single selected item.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<LocalMedia> media = new ArrayList<>();
        media.add(new LocalMedia(photo.getPath(), null, photo.getPath()));
        // The result is matched to the launching request through camera.intent.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, media));
    }

    @Test
    public void thirdPartyBindingShowsQqAndWechatAndUndoesQq() throws Exception {
        loggedIn();
        reply("getBoundQQList", "[{\"snick_name\":\"QQ小王\",\"sopenid\":\"qq-open-1\"}]");
        reply("getBoundWXList", "[{\"snick_name\":\"微信小王\",\"sopenid\":\"wx-open-1\"}]");
        reply("cancelQQ", "");
        MySecuritySettingsActivity settings = Robolectric.buildActivity(MySecuritySettingsActivity.class).setup().get();
        MyThreeBingdingActivity three = tap(settings, R.id.security_settings_binding_ll, MyThreeBingdingActivity.class);
        // Each row shows the nickname from its own bound list.
        waitUntil(() -> text(three, R.id.three_bingding_state_tv).equals("QQ小王") && text(three, R.id.three_bingding_wx_state_tv).equals("微信小王"));

        // Tapping the bound wx row only shows a notice that begins with the undo prompt.
        three.findViewById(R.id.three_bingding_wx_ll).performClick();
        assertTrue(popupText(R.id.pw_iknow_content_tv).startsWith("要取消微信账号绑定"));
        // The QQ row instead asks for the pay password before it sends cancelQQ.
        three.findViewById(R.id.three_bingding_ll).performClick();
        ((EditText) popup().getContentView().findViewById(R.id.pw_ppwd_et)).setText("pay123a");
        popup().getContentView().findViewById(R.id.pw_ppwd_confirm_tv).performClick();
        toastIs("取消绑定成功");

        assertEquals("未绑定", text(three, R.id.three_bingding_state_tv));
        // cancelQQ carries the openid from the bound list and the encrypted pay password.
        assertEquals("qq-open-1|" + DesUtil.encrypt("pay123a"), sent("cancelQQ").get("openID") + "|" + sent("cancelQQ").get("pwd"));
    }

    // ---- rules the jobs rest on ----

    @Test
    public void myTabEntriesBehindTheProfileCheckAskToCompleteIt() throws Exception {
        // An empty sphone alone is enough to block the bought-orders entry.
        loggedIn("sphone", "");
        MainTabActivity main = myTab();

        main.findViewById(R.id.my_body_purchased_ll).performClick();
        // No screen starts; the complete-profile prompt appears instead, and its confirm leads to
        // the security hub.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("未补全资料，无法进入，请先补全后，再进行操作！", popupText(R.id.pw_cancel_and_confirm_content_tv));
        confirmPrompt(main, MyAccountSecurityActivity.class);
    }

    @Test
    public void bannersWithoutALinkOrLeftFromAFailedReloadOpenNothing() throws Exception {
        loggedIn();
        // The banner record has an image but no link field.
        reply("getMyBannerInfo", "[{\"bimageurl\":\"upload/m.png\"}]");
        MainTabActivity main = myTab();
        View banner = main.findViewById(R.id.my_body_banner_iv);
        // A click listener on the banner shows that it has loaded.
        waitUntil(banner::hasOnClickListeners);
        banner.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.my_body_product_trial_ll).performClick();
        // The product-trial screen's banner is checked the same way.
        MyProducttrialActivity trial = nextNow(main, MyProducttrialActivity.class);
        View trialBanner = trial.findViewById(R.id.producttrial_banner_iv);
        waitUntil(trialBanner::hasOnClickListeners);
        trialBanner.performClick();
        assertNull(shadowOf(trial).getNextStartedActivity());

        // After a failed reload the banner keeps its listener, yet a tap still starts nothing.
        fail("getMyBannerInfo", "");
        // Counts the earlier banner requests so that the wait below ends only on the new one the
        // pull triggers.
        int loads = backend.requests("getMyBannerInfo").size();
        pull(main, R.id.my_sw);
        waitUntil(() -> backend.requests("getMyBannerInfo").size() > loads);
        settle(300);
        banner.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void securityHubShowsWhatIsMissingAndAsksForAPhoneBeforeChangingQuestions() throws Exception {
        // Pairs: no pay password, no phone and no shopping accounts.
        loggedIn("spay_pwd", "N", "sphone", "", "taobaocount", "0");
        MyAccountSecurityActivity hub = security();

        assertEquals("未设置", text(hub, R.id.account_security_pay_password_tv));
        assertEquals("未绑定", text(hub, R.id.account_security_phone_binding_tv));
        assertEquals("未绑定", text(hub, R.id.account_security_taobao_binding_tv));
        // Changing the questions needs a bound phone, so the row shows a prompt that leads to
        // phone binding.
        hub.findViewById(R.id.account_security_password_issue_ll).performClick();
        assertEquals("还未绑定手机号码，无法使用该功能！", popupText(R.id.pw_cancel_and_confirm_content_tv));
        confirmPrompt(hub, MyBingdingPhoneActivity.class);
    }

    @Test
    public void forgetRoutesNeedABoundPhoneAndSetQuestions() throws Exception {
        // Without a phone or questions, each forget route shows its own prompt.
        loggedIn("sphone", "", "nsecret_question1", "");
        MyForgetLoginPassWordActivity login = Robolectric.buildActivity(MyForgetLoginPassWordActivity.class).setup().get();
        login.findViewById(R.id.forget_login_password_note_ll).performClick();
        assertEquals("还未绑定手机号,无法使用此功能!", popupText(R.id.pw_cancel_and_confirm_content_tv));
        login.findViewById(R.id.forget_login_password_issue_ll).performClick();
        assertEquals("还未设置密保问题,无法使用此功能", popupText(R.id.pw_cancel_and_confirm_content_tv));
        // The question route's prompt leads to setting the questions.
        confirmPrompt(login, MySettingPassWordIssueActivity.class);

        MyPayPassWordForgetActivity pay = Robolectric.buildActivity(MyPayPassWordForgetActivity.class).setup().get();
        pay.findViewById(R.id.pay_password_forget_issue_ll).performClick();
        // The pay route is blocked the same way, and no screen is started.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("还未设置密保问题,无法使用此功能", popupText(R.id.pw_cancel_and_confirm_content_tv));
    }

    @Test
    public void passwordFormsCheckTheirFieldsAndShowTheServerMessage() throws Exception {
        // The old-password check fails with a message, which the screen shows as it comes.
        fail("verifyLoginPassword", "原密码错误");
        MyUpdateLoginPasswordRawActivity raw = Robolectric.buildActivity(MyUpdateLoginPasswordRawActivity.class).setup().get();
        raw.findViewById(R.id.update_login_password_raw_nex_tv).performClick();
        toastIs("请输入原密码");
        type(raw, R.id.update_login_password_raw_password_et, "wrong1a");
        raw.findViewById(R.id.update_login_password_raw_nex_tv).performClick();
        toastIs("原密码错误");

        MyUpdateLoginPasswordConfirmActivity login = Robolectric.buildActivity(MyUpdateLoginPasswordConfirmActivity.class,
                new Intent().putExtra("uuid", "u")).setup().get();
        // Each case is new password, confirm and expected toast, in check order: empty, all
        // digits, missing confirm, mismatch.
        String[][] loginCases = {{"", "", "请输入新密码"}, {"123456", "123456", "密码必须为6-16位不纯数字的混合"},
                {"abc123", "", "请输入确认新密码"}, {"abc123", "abc124", "新密码和确认新密码不一致，请重新输入"}};
        for (String[] c : loginCases) {
            type(login, R.id.update_login_password_comfirm_new_password_et, c[0]);
            type(login, R.id.update_login_password_comfirm_comfirm_password_et, c[1]);
            login.findViewById(R.id.update_login_password_comfirm_tv).performClick();
            assertEquals(c[2], toast());
        }

        MySettingPayPassWordNotActivity pay = Robolectric.buildActivity(MySettingPayPassWordNotActivity.class).setup().get();
        // Cases in check order: empty, all digits, 17 characters where at most 16 are allowed,
        // missing confirm, mismatch; none reaches setPaypasswrod.
        String[][] payCases = {{"", "", "请输入支付密码"}, {"12345678", "", "必须为6-16位不纯数字的组合"},
                {"abcdefgh123456789", "", "支付密码最大为16位，当前已经超过16位"}, {"abc123", "", "请再次输入支付密码"},
                {"abc123", "abc12", "支付密码和确认支付密码不一致，请重新输入"}};
        for (String[] c : payCases) {
            type(pay, R.id.setting_pay_password_pay_password_et, c[0]);
            type(pay, R.id.setting_pay_password_comfirm_pay_password_et, c[1]);
            pay.findViewById(R.id.setting_pay_password_comfirm_comfrim_tv).performClick();
            assertEquals(c[2], toast());
        }
        assertNull(backend.lastRequest("setPaypasswrod"));
    }

    @Test
    public void phoneBindingChecksTheNumberAndRefusesOneAlreadyBound() throws Exception {
        // judgePhone answers with a failure, which the binding screen reports as a number already
        // bound.
        fail("judgePhone", "已绑定");
        MyBingdingPhoneActivity bind = Robolectric.buildActivity(MyBingdingPhoneActivity.class).setup().get();
        // Cases: empty number, seven digits, eleven digits that fail the format check, and a
        // missing code.
        String[][] cases = {{"", "x", "请输入手机号码"}, {"1390000", "x", "请输入11位数字手机号码"},
                {"23900001111", "x", "手机号码格式有误，请重新输入"}, {"13900001111", "", "请输入短信验证码"}};
        for (String[] c : cases) {
            type(bind, R.id.bingding_phone_phone_et, c[0]);
            type(bind, R.id.bingding_phone_code_et, c[1]);
            bind.findViewById(R.id.bingding_phone_confirm_tv).performClick();
            assertEquals(c[2], toast());
        }
        // The code button checks the number with judgePhone first; once refused, it never asks for
        // a code.
        bind.findViewById(R.id.bingding_phone_code_tv).performClick();
        toastIs("该手机已被绑定,请重新输入");
        assertNull(backend.lastRequest("getCode"));
    }

    @Test
    public void securityAnswersMustDifferAndHaveTwoCharacters() throws Exception {
        reply("getQuestion", QUESTIONS);
        MySettingPassWordIssueActivity set = Robolectric.buildActivity(MySettingPassWordIssueActivity.class).setup().get();
        waitUntil(() -> text(set, R.id.setting_password_question_one_tv).equals("你的小学"));
        // Cases: empty first answer, a one-character first answer, empty third answer, and three
        // equal answers.
        String[][] cases = {{"", "b", "c", "请输入第一答案"}, {"甲", "乙乙", "丙丙", "答案1不能低于2个汉字"},
                {"甲甲", "乙乙", "", "请输入第三答案"}, {"相同", "相同", "相同", "不能设置一样的密保答案"}};
        for (String[] c : cases) {
            type(set, R.id.setting_password_issue_one_et, c[0]);
            type(set, R.id.setting_password_issue_two_et, c[1]);
            type(set, R.id.setting_password_issue_three_et, c[2]);
            set.findViewById(R.id.setting_password_issue_next_tv).performClick();
            assertEquals(c[3], toast());
        }
        assertNull(backend.lastRequest("bindQuestion"));
    }

    @Test
    public void aBirthdayQuestionTwoTakesAPickedDateAndNextWaitsForTheQuestions() throws Exception {
        // A failed question load shows a toast, and tapping next on that screen sends nothing.
        fail("getQuestion", "无数据");
        MySettingPassWordIssueActivity early = Robolectric.buildActivity(MySettingPassWordIssueActivity.class).setup().get();
        waitUntil(() -> "获取问题失败".equals(toast()));
        early.findViewById(R.id.setting_password_issue_next_tv).performClick();
        reply("getQuestion", "[{\"sname\":\"你的小学\",\"stype\":\"2001\"},{\"sname\":\"你的生日\",\"stype\":\"2002\"},"
                + "{\"sname\":\"你的宠物\",\"stype\":\"2003\"}]");
        reply("bindQuestion", "");
        MySettingPassWordIssueActivity set = Robolectric.buildActivity(MySettingPassWordIssueActivity.class).setup().get();
        // With 你的生日 as question two, its answer comes from the date picker, not from typing.
        waitUntil(() -> text(set, R.id.setting_password_question_two_tv).equals("你的生日"));
        type(set, R.id.setting_password_issue_one_et, "实验小学");
        set.findViewById(R.id.setting_password_issue_two_tvs).performClick();
        ((DatePicker) popup().getContentView().findViewById(R.id.pw_common_date_dp)).updateDate(1991, 0, 9);
        popup().getContentView().findViewById(R.id.pw_common_date_confirm).performClick();
        type(set, R.id.setting_password_issue_three_et, "旺财");
        set.findViewById(R.id.setting_password_issue_next_tv).performClick();
        // Month 0 is sent as 01.
        assertEquals("1991-01-09", sent("bindQuestion").get("issueTwo"));
    }

    @Test
    public void aBirthdayAnswerWithNoDatePickedIsAskedFor() throws Exception {
        loggedIn();
        MyForgetLoginPassWordIssueActivity issue = Robolectric.buildActivity(MyForgetLoginPassWordIssueActivity.class).setup().get();
        // The birthday answer is never picked, so the second answer is reported missing and no
        // check is sent.
        type(issue, R.id.forget_login_password_issue_one_et, "实验小学");
        type(issue, R.id.forget_login_password_issue_three_et, "旺财");
        issue.findViewById(R.id.forget_login_password_issue_next_tv).performClick();
        assertEquals("请输入第二答案", toast());
        assertNull(backend.lastRequest("vreificationQuestion"));
    }

    @Test
    public void completingTaobaoDataNeedsPhotosAndAValidAlipayAccount() throws Exception {
        loggedIn("sid_code", "110101199003071234");
        Intent intent = new Intent().putExtra("pkid", "31").putExtra("taobao_name", "tb").putExtra("tb_level", "2");
        MyCompletiondataActivitys data = Robolectric.buildActivity(MyCompletiondataActivitys.class, intent).setup().get();
        // With no photos taken, the ID photos are the first thing checked.
        data.findViewById(R.id.completiondata_confirm_tv).performClick();
        assertEquals("请拍摄身份证", toast());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        takePhoto(data, R.id.completiondata_ic1_iv, "f.jpg");
        takePhoto(data, R.id.completiondata_ic2_iv, "b.jpg");
        // Photos are now in place, so the account is the next check and nothing is sent.
        type(data, R.id.completiondata_zhifubao_et, "not-an-account");
        data.findViewById(R.id.completiondata_confirm_tv).performClick();
        assertEquals("请输入有效支付宝账号", toast());
        assertNull(backend.lastRequest("completeData"));
    }

    @Test
    public void resubmittedTaobaoDataWithoutAnIdNumberOrRemarkLoadsItsSavedPhotos() throws Exception {
        loggedIn("sid_code", "110101199003071234");
        // The saved data has no ID number or remark; its pkid D1 is the one used to load its
        // photos.
        reply("getcompleteData", "[{\"pkid\":\"D1\",\"szfb_name\":\"a@b.cn\"}]");
        reply("getuPic", "[{\"spic_name\":\"upload/f.jpg\",\"spic_name_s\":\"upload/f.jpg\"}]");
        // is_afresh marks a resubmission, which loads the saved data instead of starting blank.
        Intent intent = new Intent().putExtra("pkid", "31").putExtra("taobao_name", "tb").putExtra("tb_level", "2").putExtra("is_afresh", true);
        MyCompletiondataActivitys data = Robolectric.buildActivity(MyCompletiondataActivitys.class, intent).setup().get();
        waitUntil(() -> backend.lastRequest("getuPic") != null);
        assertEquals("D1", backend.lastRequest("getuPic").get("pkid"));
        // With no remark saved, the tips area stays hidden.
        assertEquals(View.GONE, data.findViewById(R.id.completiondata_tips_ll).getVisibility());
    }

    @Test
    public void unbindingATaobaoAccountAsksForThePayPassword() throws Exception {
        loggedIn();
        reply("getTaobaoList", "[{\"pkid\":\"31\",\"staobao_name\":\"tb_buyer\",\"is_more\":\"Y\",\"sprestige\":\"2\"}]");
        reply("cancelTaobao", "");
        MyBingdingTaobaoActivity taobao = Robolectric.buildActivity(MyBingdingTaobaoActivity.class).setup().get();
        ListView lv = taobao.findViewById(R.id.bingding_taobao_lv);
        waitUntil(() -> lv.getAdapter().getCount() == 2);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.item_bingding_taobao_cancel_ll).performClick();
        // Confirming with no password stops at the password toast.
        popup().getContentView().findViewById(R.id.pw_ppwd_confirm_tv).performClick();
        assertEquals("请输入支付密码", toast());
        ((EditText) popup().getContentView().findViewById(R.id.pw_ppwd_et)).setText("pay123a");
        popup().getContentView().findViewById(R.id.pw_ppwd_confirm_tv).performClick();
        // Success replaces the password popup with an acknowledge popup.
        waitUntil(() -> popup().getContentView().findViewById(R.id.pw_iknow_content_tv) != null);

        assertEquals("取消绑定淘宝账号成功,您可以绑定\n其他淘宝账号", popupText(R.id.pw_iknow_content_tv));
        // cancelTaobao carries the row's pkid and the encrypted pay password.
        assertEquals("31|" + DesUtil.encrypt("pay123a"), sent("cancelTaobao").get("pkid") + "|" + sent("cancelTaobao").get("pwd"));
    }
}
