/*
 * Drives the app's account screens end to end against the backend that server answers with
 * AccountApi's routes, which seedAccounts registers again before every test so a route changed by
 * one test cannot carry over. Each test starts real activities, clicks their views, then calls
 * waitFor to run the main looper until the Volley reply has been shown, and checks both the screen
 * and the records AccountApi holds. Check codes are never guessed: requestCode reads back whatever
 * code the backend issued for the phone. Tests that need a logged-in user call storeLogin with an
 * id first, and an id the backend does not know drives the error paths.
 */
package com.garviza.ecoalmall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.garviza.ecoalmall.activity.MainTabActivity;
import com.garviza.ecoalmall.activity.MessageDetailActivity;
import com.garviza.ecoalmall.activity.SplashActivity;
import com.garviza.ecoalmall.activity.UserBindPhoneAccompleteActivity;
import com.garviza.ecoalmall.activity.UserBindPhoneActivity;
import com.garviza.ecoalmall.activity.UserBindPhoneCityChooseActivity;
import com.garviza.ecoalmall.activity.UserEditMyInfoActivity;
import com.garviza.ecoalmall.activity.UserEditMyInfoPersonIntroduce;
import com.garviza.ecoalmall.activity.UserFeedbackActivity;
import com.garviza.ecoalmall.activity.UserLoginActivity;
import com.garviza.ecoalmall.activity.UserSettingAboutActivity;
import com.garviza.ecoalmall.activity.UserSettingActivity;
import com.garviza.ecoalmall.activity.UserSettingEnSureAlertDialogActivity;
import com.garviza.ecoalmall.activity.WebViewActivity;
import com.garviza.ecoalmall.sample.RequestManager;
import com.garviza.ecoalmall.view.dialog.NoticeDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /** Seeded user 10001's phone. */
    private static final String PHONE = "13800138001";

    /**
     * Runs before every test, after AppTest's reset, so each test starts from the seeded accounts
     * and AccountApi's own routes.
     */
    @Before
    public void seedAccounts() {
        AccountApi.register(server);
    }

    // ---- jobs ----

    @Test
    public void logInWithTheIssuedCode() {
        // setup() runs create, start and resume, so the views exist and listeners are attached
        // before findViewById and clicks.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // The code is whatever the backend recorded for this phone, so the test keeps working
        // however codes are made.
        String code = requestCode(login, R.id.et_user_login_account_input, R.id.tv_user_get_identify_code, PHONE);
        type(login, R.id.et_user_login_password_input, code);
        login.findViewById(R.id.btn_user_login_start).performClick();

        // The login reply comes through the main looper, and the screen finishes only after it has
        // stored the user.
        waitFor("the login", login::isFinishing);
        // A successful login leaves RESULT_OK, and the user is stored in three places: the
        // in-memory cache and the saved logger_id and logger_show_name values.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("10001", CustomApplication.mDataCache.getUserId());
        assertEquals("10001", Constant.getData(app, "logger_id", ""));
        assertEquals("张海涛", Constant.getData(app, "logger_show_name", ""));
    }

    @Test
    public void logInWithAWrongOrEmptyCodeIsRefused() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        String code = requestCode(login, R.id.et_user_login_account_input, R.id.tv_user_get_identify_code, PHONE);
        View start = login.findViewById(R.id.btn_user_login_start);
        // The code field is still empty here, which covers the "empty" half of the test: the start
        // button stays disabled without a code.
        assertFalse(start.isEnabled());

        // Picks a six-digit code that cannot match the issued one: "111111" if the issued code is
        // "000000", otherwise "000000".
        type(login, R.id.et_user_login_password_input, code.equals("000000") ? "111111" : "000000");
        start.performClick();

        waitFor("the refusal", () -> toast() != null);
        assertEquals("验证码错误，请重新输入", toast());
        // On refusal the screen stays open and no user id is stored.
        assertFalse(login.isFinishing());
        assertNull(CustomApplication.mDataCache.getUserId());
    }

    @Test
    public void aLoginReplyWithoutTheUsersDataIsRefused() {
        // A success reply that carries no user.
        server.route("/cmweb/main/user/login.do", r -> null);
        // The try/finally puts AccountApi's login route back even if an assertion here fails.
        try {
            UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
            String code = requestCode(login, R.id.et_user_login_account_input, R.id.tv_user_get_identify_code, PHONE);
            type(login, R.id.et_user_login_password_input, code);
            login.findViewById(R.id.btn_user_login_start).performClick();

            waitFor("the refusal", () -> toast() != null);
            // The reply has a success status but a null body, and the app shows its general login
            // failure instead of the wrong-code message.
            assertEquals("登录失败！", toast());
            assertFalse(login.isFinishing());
            assertNull(CustomApplication.mDataCache.getUserId());
        } finally {
            AccountApi.register(server);
        }
    }

    @Test
    public void bindAPhoneThroughToCompletion() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // Runs tasks the login screen posted during setup before its bind-phone entry is clicked.
        idleMain();
        login.findViewById(R.id.menu_bind_phone).performClick();
        UserBindPhoneActivity bind = follow(UserBindPhoneActivity.class);

        bind.findViewById(R.id.tv_user_bind_phone_license_jump).performClick();
        WebViewActivity page = follow(WebViewActivity.class);
        // The license link opens WebViewActivity on RequestManager.AGREEMENTPAGE_ALL.
        assertEquals(RequestManager.AGREEMENTPAGE_ALL, shadowOf((WebView) page.findViewById(R.id.wv_my_infomation_points_agreement)).getLastLoadedUrl());

        String phone = "13912345678";
        // This phone is not yet registered, yet the bind screen still gets a code for it, while
        // the login screen refuses unregistered numbers.
        String code = requestCode(bind, R.id.et_user_bind_phone_input, R.id.tv_user_bind_phone_get_identify_code, phone);
        type(bind, R.id.et_user_bind_phone_password_input, code);
        // Ticking the agreement panel is required before next is enabled, as
        // bindingNeedsTheAgreementAndTheRightCode checks.
        bind.findViewById(R.id.rl_user_bind_phone_license_panel).performClick();
        bind.findViewById(R.id.btn_user_bind_phone_next).performClick();
        // Next checks the code with the server first, so the completion screen is started only
        // after that reply arrives.
        waitFor("the next step", () -> shadowOf(bind).peekNextStartedActivity() != null);
        UserBindPhoneAccompleteActivity info = follow(UserBindPhoneAccompleteActivity.class);

        type(info, R.id.et_user_bind_phone_accomplete_panel_name_input, "王小明");
        info.findViewById(R.id.et_user_bind_phone_accomplete_panel_city_choose).performClick();
        UserBindPhoneCityChooseActivity cities = follow(UserBindPhoneCityChooseActivity.class);
        ListView list = (ListView) cities.findViewById(R.id.lv_city_choose_listview);
        // The club list is filled from a server reply, so its adapter is null until then.
        waitFor("the clubs", () -> list.getAdapter() != null);
        // Position 1 is the club asserted below: its name fills the city field and its id 202 is
        // saved on the user.
        shadowOf(list).performItemClick(1);
        // Robolectric does not hand results back between screens on its own, so the chosen club is
        // passed to the info screen by hand.
        returnResult(info, cities);
        assertEquals("鄂尔多斯俱乐部", text(info, R.id.et_user_bind_phone_accomplete_panel_city_choose));

        info.findViewById(R.id.btn_user_login_start).performClick();
        // Completing the info closes the info, bind and login screens together.
        waitFor("the bound user", () -> info.isFinishing() && bind.isFinishing() && login.isFinishing());
        JsonObject user = AccountApi.userWithPhone(phone);
        assertEquals("王小明", user.get("showName").getAsString());
        assertEquals("202", user.get("clubsId").getAsString());
        // The newly created user becomes the logged-in one, which the mine tab then shows.
        assertEquals(user.get("id").getAsString(), CustomApplication.mDataCache.getUserId());
        // The new user's own mine tab.
        assertEquals("王小明", text(openMineTab(), R.id.tv_fragment_mine_name));
    }

    @Test
    public void editTheIntroduction() {
        storeLogin("10002");
        // The current introduction is passed in the intent and later prefills the edit screen.
        Intent intent = new Intent(app, UserEditMyInfoActivity.class).putExtra("personal_file_introduce", "旧的介绍");
        UserEditMyInfoActivity info = Robolectric.buildActivity(UserEditMyInfoActivity.class, intent).setup().get();
        info.findViewById(R.id.rl_edit_my_info_person_intro).performClick();
        UserEditMyInfoPersonIntroduce edit = follow(UserEditMyInfoPersonIntroduce.class);
        assertEquals("旧的介绍", text(edit, R.id.et_my_info_person_introduce_input));

        type(edit, R.id.et_my_info_person_introduce_input, "专营电煤十五年");
        edit.findViewById(R.id.btn_my_info_person_introduce_ensure).performClick();
        waitFor("the saved introduction", edit::isFinishing);
        // Saving writes the new text into the user's record under the key "interoduction" before
        // the edit screen finishes.
        assertEquals("专营电煤十五年", AccountApi.user("10002").get("interoduction").getAsString());
        // The edited text returns as a result, and the info screen's label shows it.
        returnResult(info, edit);
        assertEquals("专营电煤十五年", text(info, R.id.tv_edit_my_info_person_intro));
    }

    @Test
    public void toggleMessages() {
        storeLogin("10002");
        UserSettingActivity setting = openSetting();
        View toggle = setting.findViewById(R.id.btn_accept_msg);
        // The switch starts unchecked for user 10002.
        assertFalse(((android.widget.Checkable) toggle).isChecked());

        toggle.performClick();
        // One click stores "1" both in the saved wether_accept_a_msg value and in the user's
        // refuseMsg field on the server.
        waitFor("the stored choice", () -> "1".equals(Constant.getData(app, "wether_accept_a_msg", "")));
        assertEquals("1", AccountApi.user("10002").get("refuseMsg").getAsString());
    }

    @Test
    public void sendFeedbackButNotEmpty() {
        storeLogin("10002");
        UserFeedbackActivity feedback = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        // The service phone is loaded from the server, so the label is empty until the reply
        // arrives.
        waitFor("the service phone", () -> text(feedback, R.id.tv_tel).length() > 0);
        assertEquals("400-800-1234", text(feedback, R.id.tv_tel));
        View ok = feedback.findViewById(R.id.btn_ok);
        assertFalse(ok.isEnabled());
        // Text made only of spaces keeps the send button disabled.
        type(feedback, R.id.et_feedback_text, "   ");
        assertFalse(ok.isEnabled());

        type(feedback, R.id.et_feedback_text, "希望增加港口价格");
        // The counter shows typed length over 140: the eight characters give "8/140".
        assertEquals("8/140", text(feedback, R.id.tv_feedback_text_num));
        ok.performClick();
        waitFor("the sent feedback", feedback::isFinishing);
        assertEquals("提交成功！", toast());
        // The first feedback record the backend holds carries the text and the logged-in user's
        // id.
        JsonObject sent = AccountApi.feedback().get(0);
        assertEquals("希望增加港口价格", sent.get("qesContent").getAsString());
        assertEquals("10002", sent.get("userId").getAsString());
    }

    @Test
    public void logOut() {
        storeLogin("10002");
        UserSettingActivity setting = openSetting();
        setting.findViewById(R.id.btn_user_setting_logout).performClick();

        // Clicking logout clears the local login at once, before any waiting; only the server-side
        // logout is waited for below.
        assertNull(CustomApplication.mDataCache.getUserId());
        assertEquals("", Constant.getData(app, "logger_id", ""));
        // After logout the app starts SplashActivity again.
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        waitFor("the server's logout", () -> !AccountApi.isLoggedIn("10002"));
    }

    @Test
    public void kickOffLeadsToTheLoginScreen() {
        storeLogin("10001");
        // Marks the user as logged in elsewhere, so the next request made for this user gets the
        // kicked-off reply.
        AccountApi.kickOff("10001");
        Robolectric.buildActivity(UserSettingActivity.class).setup();
        // The setting screen's requests meet that reply; the app shows a NoticeDialog and drops
        // the stored user.
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("该账号已在其他设备上登录", ((TextView) notice.findViewById(R.id.tv_dialog_notice_message)).getText().toString());
        assertNull(CustomApplication.mDataCache.getUserId());

        notice.findViewById(R.id.btn_dialog_notice_button).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The relaunched app's mine tab asks for nobody.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.rb_main_tab_mine).performClick();
        // Gives any request from the mine tab a second to come back; the name must still be empty
        // because no user is asked for.
        settle(1000);
        assertEquals("", text(main.getSupportFragmentManager().findFragmentByTag("main_tab_3").getView(), R.id.tv_fragment_mine_name));
        MessageDetailActivity needsLogin = Robolectric.buildActivity(MessageDetailActivity.class).setup().get();
        // With no user stored, MessageDetailActivity sends the user straight to the login screen.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(needsLogin).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- rules ----

    @Test
    public void aCheckCodeNeedsAMobileNumberTheServerKnows() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        TextView codeButton = (TextView) login.findViewById(R.id.tv_user_get_identify_code);
        // Seven digits fail the local format check, so no request goes out and the button stays
        // enabled.
        type(login, R.id.et_user_login_account_input, "1380013");
        codeButton.performClick();
        assertEquals("手机号格式错误，请重新输入", toast());
        assertTrue(codeButton.isEnabled());

        type(login, R.id.et_user_login_account_input, "13700000000");
        codeButton.performClick();
        // A well-formed number sends the request, and the button is disabled while the request is
        // out.
        assertFalse(codeButton.isEnabled());
        // The server refuses an unregistered number; the button comes back enabled with its
        // original label and no code is recorded.
        waitFor("the refusal", () -> codeButton.isEnabled());
        assertEquals("该手机号尚未注册，请先绑定手机", toast());
        assertEquals("获取验证码", codeButton.getText().toString());
        assertNull(AccountApi.issuedCode("13700000000"));
    }

    /** The login screen keeps its code countdown when it closes; the bind screen opened next starts with its own button ready. */
    @Test
    public void aCountdownKeptByTheLoginScreenLeavesTheBindScreensButtonReady() {
        try {
            // Runs the login screen through its whole lifecycle to destroy before the bind screen
            // is created.
            Robolectric.buildActivity(UserLoginActivity.class).setup().pause().stop().destroy();
            UserBindPhoneActivity bind = Robolectric.buildActivity(UserBindPhoneActivity.class).setup().get();
            assertTrue(bind.findViewById(R.id.tv_user_bind_phone_get_identify_code).isEnabled());
        } finally {
            // CustomApplication.map is static, so it is reset here, pass or fail, to keep this
            // test's state out of later tests.
            CustomApplication.map = null;
        }
    }

    @Test
    public void bindingNeedsTheAgreementAndTheRightCode() {
        UserBindPhoneActivity bind = Robolectric.buildActivity(UserBindPhoneActivity.class).setup().get();
        View next = bind.findViewById(R.id.btn_user_bind_phone_next);
        type(bind, R.id.et_user_bind_phone_input, "13912345678");
        // A made-up code; next stays disabled with both fields filled until the agreement is
        // ticked.
        type(bind, R.id.et_user_bind_phone_password_input, "123456");
        assertFalse(next.isEnabled());
        bind.findViewById(R.id.rl_user_bind_phone_license_panel).performClick();
        assertTrue(next.isEnabled());

        // The server rejects the code, so the bind screen shows the error toast and starts no
        // screen.
        next.performClick();
        waitFor("the check", () -> toast() != null);
        assertEquals("输入的验证码有误，请重新输入", toast());
        assertNull(shadowOf(bind).getNextStartedActivity());
    }

    @Test
    public void completingTheInfoNeedsNameCompanyAndClub() {
        Intent intent = new Intent(app, UserBindPhoneAccompleteActivity.class).putExtra(UserBindPhoneActivity.KEY_PHONE_NUM, "13912345678");
        UserBindPhoneAccompleteActivity info = Robolectric.buildActivity(UserBindPhoneAccompleteActivity.class, intent).setup().get();
        View done = info.findViewById(R.id.btn_user_login_start);
        // A one-character name is refused as incomplete.
        type(info, R.id.et_user_bind_phone_accomplete_panel_name_input, "王");
        done.performClick();
        assertEquals("姓名信息不完善，请重新填写", toast());

        type(info, R.id.et_user_bind_phone_accomplete_panel_name_input, "王小明");
        // Choosing the company option shows the company name field, which then becomes required.
        info.findViewById(R.id.rg_user_bind_phone_accomplete_panel_person_company_choose1).performClick();
        assertEquals(View.VISIBLE, info.findViewById(R.id.rl_user_bind_phone_accomplete_panel_company_name).getVisibility());
        done.performClick();
        assertEquals("企业名称信息不完善，请重新填写", toast());

        type(info, R.id.et_user_bind_phone_accomplete_panel_company_name, "晋北能源");
        done.performClick();
        // With name and company filled, the missing club is the last check, and no user is created
        // for the phone.
        assertEquals("城市俱乐部信息不完善，请重新填写", toast());
        assertNull(AccountApi.userWithPhone("13912345678"));
    }

    @Test
    public void aRefusedSwitchFlipsBack() {
        // An id the backend does not know, so the server refuses the switch change.
        storeLogin("99999");
        UserSettingActivity setting = openSetting();
        View toggle = setting.findViewById(R.id.btn_accept_msg);
        toggle.performClick();
        waitFor("the refusal", () -> toast() != null);
        assertEquals("用户不存在", toast());
        // After the refusal the switch flips back, and the saved value stays "0" (also the default
        // if nothing was saved).
        assertFalse(((android.widget.Checkable) toggle).isChecked());
        assertEquals("0", Constant.getData(app, "wether_accept_a_msg", "0"));
    }

    @Test
    public void aNewerVersionIsOfferedAndAboutShowsThisOne() {
        storeLogin("10002");
        UserSettingActivity setting = openSetting();
        // openSetting has already waited for the version reply, so the row shows the newer-version
        // text.
        assertEquals("有新版", text(setting, R.id.et_user_version_update_text));

        setting.findViewById(R.id.rl_user_setting_version_update).performClick();
        UserSettingEnSureAlertDialogActivity update = follow(UserSettingEnSureAlertDialogActivity.class);
        assertEquals("更新包大小:5.00MB", text(update, R.id.tv_version));

        setting.findViewById(R.id.rl_user_setting_about).performClick();
        UserSettingAboutActivity about = follow(UserSettingAboutActivity.class);
        assertEquals("ECoalMall V1.0", text(about, R.id.tv_setting_about_version));
        // The download URL on the about screen is built from the server's base URL, the value
        // AppTest passed in the ecoalmall.server property.
        assertEquals(server.baseUrl() + "/cmweb/pages/caption/ecoallinker_download.html", text(about, R.id.tv_setting_about_url));
    }

    // ---- helpers ----

    /** Types phone, asks for a code and returns it as the stand-in sent it. */
    private static String requestCode(Activity a, int phoneId, int buttonId, String phone) {
        type(a, phoneId, phone);
        a.findViewById(buttonId).performClick();
        // Waits until the backend has recorded a code for this phone, then reads that code.
        waitFor("the check code", () -> AccountApi.issuedCode(phone) != null);
        return AccountApi.issuedCode(phone);
    }

    private UserSettingActivity openSetting() {
        UserSettingActivity setting = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        // The version text is filled from a server reply, so waiting for it means the screen's
        // startup requests have been answered.
        waitFor("the version info", () -> text(setting, R.id.et_user_version_update_text).length() > 0);
        return setting;
    }
}
