/*
 * End-to-end Robolectric tests of the account flows, driven through the real activities by clicks
 * and typing against canned server replies kept as files in the test base's data folder. Each test
 * checks both sides: the form fields the app sent, read back with sent, and what the user sees
 * next, such as a toast, a popup, the next started activity, or text on it. Results pass between
 * screens through static fields (GlobalParams.TOKEN, pkid, personInfo, the find-password fields
 * and ConstantS.ACCESS_CODE), so tests set or clear them as needed. Helpers such as tap, type,
 * next, text, toast, popup and write are inherited from the test base.
 */
package com.quanolin.zuozuojie.jobs;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.quanolin.zuozuojie.AppTestBase;
import com.quanolin.zuozuojie.GlobalParams;
import com.quanolin.zuozuojie.R;
import com.quanolin.zuozuojie.activity.FindPasswordActivity;
import com.quanolin.zuozuojie.activity.FindPasswordPhoneActivity;
import com.quanolin.zuozuojie.activity.FindPasswordQuestionActivity;
import com.quanolin.zuozuojie.activity.FindPasswordSetpasswordActivity;
import com.quanolin.zuozuojie.activity.FindPasswordVerificationModeActivity;
import com.quanolin.zuozuojie.activity.LoginActivity;
import com.quanolin.zuozuojie.activity.MainTabActivity;
import com.quanolin.zuozuojie.activity.RegisterActivity;
import com.quanolin.zuozuojie.activity.RegisterSuccessActivity;
import com.quanolin.zuozuojie.activity.WeixinLoginActivity;
import com.quanolin.zuozuojie.activity.WeixinRegisterActivity;
import com.quanolin.zuozuojie.simcpux.ConstantS;
import com.quanolin.zuozuojie.util.ClipeBoardUtil;
import com.quanolin.zuozuojie.util.DesUtil;
import com.quanolin.zuozuojie.wxapi.WXEntryActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in, register, WeChat sign-in and registration, a forgotten login password. */
public class AccountJobsTest extends AppTestBase {

    /**
     * The WeChat test leaves its auth code in this static field. LoginActivity is seen acting on
     * that code when it resumes, so clearing it keeps one test's WeChat sign-in out of the next.
     */
    @After
    public void forgetWeChatAnswer() {
        ConstantS.ACCESS_CODE = null;
    }

    // ---- helpers ----

    /** A raw reply whose content is JSON itself (getChat's callers read it as an array). */
    private void replyRaw(String nid, String contentJson) throws Exception {
        // Writes the reply envelope by hand so content is a raw JSON value. For example,
        // replyRaw("getChat", "[{...}]") writes {"success":"Y","msg":"","content":[{...}]} to
        // getChat.json in the data folder.
        Files.write(new File(data, nid + ".json").toPath(),
                ("{\"success\":\"Y\",\"msg\":\"\",\"content\":" + contentJson + "}").getBytes(StandardCharsets.UTF_8));
    }

    // ---- jobs ----

    @Test
    public void signInFromALoginPromptKeepsTheSessionLogsIntoImAndReturnsToTheTabs() throws Exception {
        // Login's content is the session token. getChat supplies the IM identity (pkid 1801 and
        // its signature), and getUserInfo supplies the profile the my tab reads later.
        reply("login", "tok-18");
        replyRaw("getChat", "[{\"pkid\":\"1801\",\"usersig\":\"sig\"}]");
        reply("getUserInfo", "[{\"suser_name\":\"buyer01\",\"spay_pwd\":\"Y\",\"sphone\":\"13812345678\",\"nsecret_question1\":\"q\"}]");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        settle(200);

        // Tapping the my entry while signed out opens the login prompt, and tap returns that
        // started activity.
        LoginActivity login = tap(main, R.id.home_my_ll, LoginActivity.class);
        type(login, R.id.login_username_et, "buyer01");
        type(login, R.id.login_password_et, "abc123");
        login.findViewById(R.id.login_login_ll).performClick();
        // The IM login is awaited as the sign-in chain's end. The assertions below rely on the
        // token and pkid already being stored once the IM SDK reports user 1801.
        waitUntil(() -> "1801".equals(V2TIMManager.getInstance().getLoginUser()));

        assertEquals("buyer01", sent("login").get("username"));
        // The password never goes out as typed. It is DES-encrypted, so the expected value is
        // built with the same DesUtil.
        assertEquals(DesUtil.encrypt("abc123"), sent("login").get("password"));
        assertEquals("tok-18", GlobalParams.TOKEN);
        assertEquals("1801", GlobalParams.pkid);
        assertEquals("tok-18", sent("getChat").get("token"));
        // The username is remembered in the "login" preferences file, presumably to prefill the
        // field next time.
        assertEquals("buyer01", login.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", ""));
        assertTrue(login.isFinishing());
        // Back on the tabs, the my tab reads the signed-in user.
        main.findViewById(R.id.main_tab_my_tv).performClick();
        // personInfo is only filled once the my tab fetches getUserInfo, which must carry the new
        // token.
        waitUntil(() -> GlobalParams.personInfo != null);
        assertEquals("buyer01", GlobalParams.personInfo.getSuser_name());
        assertEquals("tok-18", sent("getUserInfo").get("token"));
    }

    @Test
    public void signInShowsTheCodesMessageForAnEmptyFieldAndTheServersForARefusal() throws Exception {
        // Every login attempt that reaches the server is refused with this message.
        fail("login", "用户名或密码错误");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // An empty username is checked first, then an empty password. Both are local toasts sent
        // before any request.
        login.findViewById(R.id.login_login_ll).performClick();
        assertEquals("请输入用户名或手机号码", toast());
        type(login, R.id.login_username_et, "buyer01");
        login.findViewById(R.id.login_login_ll).performClick();
        assertEquals("请输入密码", toast());
        type(login, R.id.login_password_et, "wrong1");
        login.findViewById(R.id.login_login_ll).performClick();
        // A server refusal is shown in a popup with an acknowledge text, not as a toast.
        waitUntil(() -> popup() != null && popup().isShowing());

        assertEquals("用户名或密码错误", ((TextView) popup().getContentView().findViewById(R.id.pw_iknow_content_tv)).getText().toString());
        // After a refusal no token is stored and the login screen stays open.
        assertNull(GlobalParams.TOKEN);
        assertTrue(!login.isFinishing());
    }

    @Test
    public void registerFromThePromotionTabSignsInAndLeadsHome() throws Exception {
        // Registration replies empty, and the following automatic login supplies the token
        // asserted below.
        reply("register", "");
        reply("login", "tok-new");
        // fragment_id 3 opens the promotion tab (index 2 in the tab-index test), where the
        // register link lives.
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class).putExtra("fragment_id", 3);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, tab).setup().get();
        settle(200);

        RegisterActivity register = tap(main, R.id.generalize_content_register_tv, RegisterActivity.class);
        type(register, R.id.register_username_et, "newbuyer1");
        type(register, R.id.register_qq_et, "123456");
        type(register, R.id.register_password_et, "abc123");
        type(register, R.id.register_passwordagain_et, "abc123");
        ((CheckBox) register.findViewById(R.id.register_agreement_cb)).setChecked(true);
        register.findViewById(R.id.register_register_ll).performClick();
        RegisterSuccessActivity success = next(register, RegisterSuccessActivity.class);

        Map<String, String> form = sent("register");
        assertEquals("newbuyer1", form.get("username"));
        assertEquals("123456", form.get("qq"));
        assertEquals(DesUtil.encrypt("abc123"), form.get("password"));
        assertEquals("tok-new", GlobalParams.TOKEN);
        // The success screen is shared, and its text says the new user must complete their
        // profile.
        assertEquals("恭喜您,成功注册成为左左街用户!\n新用户必须完善资料才能有更多的操作权限!", text(success, R.id.common_success_content_tv));
        Intent home = tap(success, R.id.common_success_two_button_tv, MainTabActivity.class).getIntent();
        // The second button leads home with fragment_id 1, which maps to tab 0.
        assertEquals(1, home.getIntExtra("fragment_id", 0));
    }

    @Test
    public void aCopiedInviteLinkOpensRegistrationWithTheInviterWhomTheServerIsTold() throws Exception {
        // With an inviter the form goes to registerS rather than register. Here it is refused with
        // a duplicate-username message.
        fail("registerS", "用户名已存在");
        // The clipboard holds an invite text whose link ends in /r/8866.html.
        ClipeBoardUtil.setClipeBoardContent(RuntimeEnvironment.getApplication(),
                "在左左街里面好多商家做活动，免费的东西可以拿，打开链接免费注册 https://example.test/r/8866.html");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Idles the main looper for 600 ms so the delayed clipboard check can run and open
        // registration.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));

        RegisterActivity register = next(login, RegisterActivity.class);
        // The inviter id 8866 is taken from the copied link and shown with its label prefix.
        assertEquals("推荐人ID：8866", text(register, R.id.register_userId_et));
        // The checks run in this order: username format (6 to 20 mixed digits and letters), then
        // password match, then the agreement box. Each fails with a toast before any request.
        type(register, R.id.register_username_et, "abc");
        register.findViewById(R.id.register_register_ll).performClick();
        assertEquals("用户名必须为6-20位数字和字母的混合", toast());
        type(register, R.id.register_username_et, "newbuyer2");
        type(register, R.id.register_qq_et, "123456");
        type(register, R.id.register_password_et, "abc123");
        type(register, R.id.register_passwordagain_et, "abc124");
        register.findViewById(R.id.register_register_ll).performClick();
        assertEquals("密码和确认密码不一致，请重新输入", toast());
        type(register, R.id.register_passwordagain_et, "abc123");
        register.findViewById(R.id.register_register_ll).performClick();
        assertEquals("请阅读并同意《左左街用户协议》和《隐私权政策》", toast());
        ((CheckBox) register.findViewById(R.id.register_agreement_cb)).setChecked(true);
        register.findViewById(R.id.register_register_ll).performClick();

        // The inviter travels in the user_id field.
        assertEquals("8866", sent("registerS").get("user_id"));
        // The server's refusal reaches the user as a toast.
        waitUntil(() -> "用户名已存在".equals(toast()));
    }

    @Test
    public void weChatSignInWithoutALinkedAccountLeadsToBindingAndWeChatRegistration() throws Exception {
        // The replies cover the code-for-token exchange (openid and unionid), the WeChat profile,
        // a login refused because no account is linked, and WeChat registration returning a token.
        reply("getWeixinAccesstoken", "[{\"access_token\":\"at\",\"openid\":\"oid-1\",\"unionid\":\"uid-1\"}]");
        reply("getWeixinUserInfo", "[{\"nickname\":\"小微\",\"sex\":1,\"province\":\"广东\",\"city\":\"深圳\",\"country\":\"中国\",\"headimgurl\":\"upload/h.png\"}]");
        fail("WeixinLogin", "该微信尚未绑定账号");
        reply("weixinregistered", "tok-wx");
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();

        // No WeChat app here: the app says so.
        login.findViewById(R.id.login_wxlogin_ll).performClick();
        assertEquals("您还没有安装微信，请先安装微信客户端", toast());
        // WeChat's answer to a sign-in request comes through the SDK's channel to <package>.wxapi.WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token key marks the bundle as a WeChat SDK message. MMessageActV2.send then starts
        // the named target activity.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // WXEntryActivity handles the response by storing the code and finishing at once.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
        assertEquals("wx-code", ConstantS.ACCESS_CODE);

        // Pausing and resuming the login screen makes it pick up ACCESS_CODE. It then exchanges
        // the code, tries WeixinLogin, and on refusal opens the binding screen.
        controller.pause().resume();
        WeixinLoginActivity bind = next(login, WeixinLoginActivity.class);
        // The exchange sends the code as accessCode, and the openid from the reply is then sent to
        // WeixinLogin.
        assertEquals("wx-code", sent("getWeixinAccesstoken").get("accessCode"));
        assertEquals("oid-1", sent("WeixinLogin").get("openid"));
        // The binding screen shows the nickname from getWeixinUserInfo.
        assertEquals("小微", text(bind, R.id.wxlogin_name_tv));
        WeixinRegisterActivity register = tap(bind, R.id.wxlogin_register_tv, WeixinRegisterActivity.class);
        type(register, R.id.wxregister_username_et, "wxbuyer1");
        type(register, R.id.wxregister_qq_et, "654321");
        type(register, R.id.wxregister_password_et, "abc123");
        type(register, R.id.wxregister_againpassword_et, "abc123");
        ((CheckBox) register.findViewById(R.id.wxregister_agreement_cb)).setChecked(true);
        register.findViewById(R.id.wxregister_register_ll).performClick();
        next(register, MainTabActivity.class);

        // WeChat registration sends the openid and unionid from the exchange along with the typed
        // account fields and the encrypted password.
        Map<String, String> form = sent("weixinregistered");
        assertEquals("oid-1", form.get("weixin_openid"));
        assertEquals("uid-1", form.get("weixin_unionid"));
        assertEquals("wxbuyer1", form.get("username"));
        assertEquals(DesUtil.encrypt("abc123"), form.get("password"));
        assertEquals("tok-wx", GlobalParams.TOKEN);
        assertEquals("注册成功", toast());
    }

    @Test
    public void forgottenPasswordIsResetThroughAnSmsCode() throws Exception {
        // write takes the request id, success flag, content and message. Content is split on "|":
        // a first field of 1 offers only the phone mode, and the third field is the phone number.
        write("verificationUsername", "Y", "1|x|13812345678", "");
        reply("getCodeNologin", "");
        // The verification reply's content, uuid-7, is the reset key later sent with the new
        // password.
        write("findpasswordVerificationCode", "Y", "uuid-7", "");
        reply("findpasswordSetPassword", "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        FindPasswordActivity find = tap(login, R.id.login_findpassword_tv, FindPasswordActivity.class);
        find.findViewById(R.id.find_password_next_ll).performClick();
        // An empty username is refused locally before any request.
        assertEquals("请输入用户名", toast());
        type(find, R.id.find_password_username_et, "buyer01");
        FindPasswordVerificationModeActivity mode = tap(find, R.id.find_password_next_ll, FindPasswordVerificationModeActivity.class);
        assertEquals("手机号码", text(mode, R.id.find_password_verification_mode_tv));
        FindPasswordPhoneActivity phone = tap(mode, R.id.find_password_verification_next_tv, FindPasswordPhoneActivity.class);
        // The phone number is masked to its first three and last four digits, for example
        // 13812345678 becomes 138****5678.
        assertEquals("138****5678", text(phone, R.id.find_password_phone_phone_tv));
        phone.findViewById(R.id.find_password_phone_code_tv).performClick();
        waitUntil(() -> "获取验证码成功".equals(toast()));
        assertEquals("buyer01", sent("getCodeNologin").get("username"));
        type(phone, R.id.find_password_phone_code_et, "4321");
        FindPasswordSetpasswordActivity set = tap(phone, R.id.find_password_phone_next_ll, FindPasswordSetpasswordActivity.class);
        assertEquals("4321", sent("findpasswordVerificationCode").get("phoneCode"));
        type(set, R.id.find_password_setpassword_newpassword_et, "new123");
        type(set, R.id.find_password_setpassword_newpasswordagain_et, "new123");
        RegisterSuccessActivity done = tap(set, R.id.find_password_setpassword_submit_ll, RegisterSuccessActivity.class);

        assertEquals("uuid-7", sent("findpasswordSetPassword").get("uuid"));
        assertEquals(DesUtil.encrypt("new123"), sent("findpasswordSetPassword").get("password"));
        assertEquals("恭喜您,密码重置成功！", text(done, R.id.common_success_content_tv));
        // The one-button success screen returns to login.
        tap(done, R.id.common_success_one_button_tv, LoginActivity.class);
    }

    @Test
    public void bothModesLetTheUserPickSecurityQuestionsWhoseAnswersGetTheResetKey() throws Exception {
        // A first field of 0 with a fourth field of "@"-separated questions offers both modes. The
        // three questions are split on "@", so the second is the pet question.
        write("verificationUsername", "Y", "0|x|13812345678|你的小学@你的宠物@你母亲的名字", "");
        write("vreificationQuestionNologin", "Y", "uuid-9", "");
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.find_password_username_et, "buyer01");
        FindPasswordVerificationModeActivity mode = tap(find, R.id.find_password_next_ll, FindPasswordVerificationModeActivity.class);

        mode.findViewById(R.id.find_password_verification_mode_ll).performClick();
        // The mode choice pops up a list reusing the bank-card selection layout, with exactly two
        // entries.
        ListView modes = popup().getContentView().findViewById(R.id.pw_bankcard_select_lv);
        assertEquals(2, modes.getAdapter().getCount());
        // Picking the first entry selects the security-question mode, so next opens the question
        // screen instead of the phone screen.
        modes.performItemClick(null, 0, 0);
        FindPasswordQuestionActivity question = tap(mode, R.id.find_password_verification_next_tv, FindPasswordQuestionActivity.class);
        assertEquals("你的宠物", text(question, R.id.find_password_question_twoquestion_tv));
        type(question, R.id.find_password_question_oneanswer_et, "一小");
        type(question, R.id.find_password_question_twoanswer_et, "旺财");
        type(question, R.id.find_password_question_threeanswer_et, "李梅");
        FindPasswordSetpasswordActivity set = tap(question, R.id.find_password_question_next_ll, FindPasswordSetpasswordActivity.class);

        // The form carries each question's text (question3 is the mother's-name question) and each
        // answer under one, two and three.
        Map<String, String> form = sent("vreificationQuestionNologin");
        assertEquals("你母亲的名字", form.get("question3"));
        assertEquals("旺财", form.get("two"));
        // The uuid from the reply reaches the set-password screen as an intent extra.
        assertEquals("uuid-9", set.getIntent().getStringExtra("uuid"));
        set.findViewById(R.id.find_password_setpassword_submit_ll).performClick();
        // An empty new password is refused first. A purely numeric one such as 123456 is then
        // refused, since the rule is 6 to 16 characters that are not all digits.
        assertEquals("请输入新密码", toast());
        type(set, R.id.find_password_setpassword_newpassword_et, "123456");
        set.findViewById(R.id.find_password_setpassword_submit_ll).performClick();
        assertEquals("密码必须为6-16位不纯数字的混合", toast());
    }

    @Test
    public void aBirthdayQuestionWithNoDatePickedAsksForItsAnswer() throws Exception {
        // Sets the statics directly in place of the earlier steps. The third question is a
        // birthday question, whose answer is picked as a date rather than typed.
        GlobalParams.FIND_PWD_USERNAME = "buyer01";
        GlobalParams.FIND_PWD_QUESTION = new String[] {"你的小学", "你的宠物", "你的生日"};
        FindPasswordQuestionActivity question = Robolectric.buildActivity(FindPasswordQuestionActivity.class).setup().get();
        type(question, R.id.find_password_question_oneanswer_et, "一小");
        type(question, R.id.find_password_question_twoanswer_et, "旺财");
        question.findViewById(R.id.find_password_question_next_ll).performClick();
        // No date was picked, so the third answer counts as missing.
        assertEquals("请输入第三答案", toast());
        // The check stops the flow before any verification request is sent.
        assertNull(backend.lastRequest("vreificationQuestionNologin"));
    }
}
