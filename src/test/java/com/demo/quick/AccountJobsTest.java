package com.demo.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.CheckBox;

import com.bravaRa.view.com.Tg_AccountWindow;
import com.lanvadex.core.RequestCallBack;
import com.lanvadex.core.RequestManager;
import com.lanvadex.means.TgSPUtils;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.start.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    @Before
    public void start() throws Exception {
        Phone.launch(MainActivity.class);
        Phone.click("close");
    }

    public static String guestLogin() {
        Phone.click("loginBtn");
        Phone.click("quickgame");
        String name = Phone.text("nametemp").substring(3);
        Phone.click("button2");
        return name;
    }

    public static void register(String name, String password) {
        Phone.click("loginBtn");
        if (Phone.screen().contains("quickgame Button")) {
            Phone.click("tglogin");
        } else {
            Phone.click("btn_emptyview");
        }
        Phone.click("btn_listview");
        submitRegistration(name, password);
    }

    private static void submitRegistration(String name, String password) {
        Phone.type("edit_userName", name);
        Phone.type("edit_pass", password);
        Phone.type("edit_comfirm_pass", password);
        Phone.click("register_agreement_checkbox");
        Phone.click("btn_register_submit");
    }

    private static void passwordLogin(String name, String password) {
        Phone.click("loginBtn");
        Phone.click("btn_emptyview");
        Phone.type("edit_userName", name);
        Phone.type("edit_pass", password);
        Phone.click("btn_emptyview");
    }

    @Test
    public void loginOpensQuickGamesWithoutSavedAccountsAndTheNewestSavedAccountOtherwise() {
        assertTrue(Phone.said("初始化成功"));
        Phone.click("loginBtn");
        assertTrue(Phone.screen().contains("quickgame Button \"快速游戏\""));
        Phone.click("tglogin");
        Phone.click("img_return");
        assertTrue(Phone.screen().contains("quickgame Button \"快速游戏\""));
        TgSPUtils.putUserToList(Phone.activity, "older_one", "x", false);
        TgSPUtils.putUserToList(Phone.activity, "newest_one", "y", false);
        Phone.open(MainActivity.class);
        Phone.click("close");
        Phone.click("loginBtn");
        assertEquals("newest_one", Phone.text("zs_dialog_login_username"));
    }

    @Test
    public void guestLoginCreatesSavesAndLogsInAGuestAccount() {
        String name = guestLogin();
        assertTrue(Phone.said("登陆成功"));
        assertEquals(name, LoginInfomayi.zhongshangAccount);
        assertTrue(TgSPUtils.getUserToList(Phone.activity).get(0).getIstemp());
        assertTrue(new File(Phone.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name + ".png").length() > 0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                shadowOf(Phone.activity.getApplication()).getBroadcastIntents().get(0).getAction());
        assertTrue(Phone.screen().contains("pj_float_view"));
    }

    @Test
    public void savedGuestLogsInAgainAndTheDropdownPicksAndDeletesAccounts() {
        String guest = guestLogin();
        assertTrue(Phone.screen(), Phone.screen().contains("logoutaccount"));
        Phone.click("logoutaccount");
        TgSPUtils.putUserToList(Phone.activity, "another_one", "x", false);
        Phone.click("loginBtn");
        assertEquals("another_one", Phone.text("zs_dialog_login_username"));
        Phone.click("zs_dialog_dropdown");
        Phone.click("zs_login_view", 2);
        Phone.settle();
        assertEquals(guest, Phone.text("zs_dialog_login_username"));
        Phone.click("btn_listview");
        assertEquals(guest, LoginInfomayi.zhongshangAccount);
        assertTrue(Phone.said("登陆成功"));
        Phone.pass(2100);
        Phone.click("logoutaccount");
        Phone.click("loginBtn");
        Phone.click("zs_dialog_dropdown");
        Phone.click("zs_delete");
        Phone.back();
        Phone.settle();
        assertEquals("another_one", Phone.text("zs_dialog_login_username"));
        Phone.click("zs_dialog_dropdown");
        Phone.click("zs_delete");
        assertTrue(Phone.screen().contains("edit_userName"));
        assertTrue(TgSPUtils.getUserToList(Phone.activity).isEmpty());
        Tg_AccountWindow window = new Tg_AccountWindow(Phone.activity, TgSPUtils.getUserToList(Phone.activity));
        window.showAsDropDown(Phone.activity.getWindow().getDecorView());
        window.setClickDismiss();
        window.getView().performClick();
        assertFalse(window.isShowing());
    }

    @Test
    public void registerThenPasswordLoginAndTheServerRefusesAWrongPassword() {
        String name = "user" + System.nanoTime() % 1000000;
        register(name, "secret1");
        assertEquals(name, LoginInfomayi.zhongshangAccount);
        assertTrue(Phone.said("登陆成功"));
        Phone.pass(2100);
        Phone.click("logoutaccount");

        passwordLogin(name, "wrong12");
        assertEquals("密码错误", Phone.text("action_text"));
        assertTrue(Phone.said("登陆失败"));
        Phone.pass(2100);

        passwordLogin(name, "secret1");
        assertEquals(name, LoginInfomayi.zhongshangAccount);
    }

    @Test
    public void registerChecksItsFieldsAndTheServerRefusesATakenName() {
        String name = "taken" + System.nanoTime() % 1000000;
        register(name, "secret1");
        Phone.pass(2100);
        Phone.click("logoutaccount");
        register(name, "secret1");
        assertEquals("该账号已被注册", Phone.text("action_text"));
        Phone.pass(2100);
        Phone.type("edit_userName", "abc");
        Phone.click("btn_register_submit");
        assertEquals("用户名需在6位到12位之间！", Phone.text("action_text"));
        Phone.pass(2100);
        Phone.type("edit_userName", "12345678");
        Phone.click("btn_register_submit");
        assertEquals("用户名不能为纯数字", Phone.text("action_text"));
    }

    @Test
    public void agreementPageLoadsTheServerAgreementAndTicksTheBox() {
        Phone.click("loginBtn");
        Phone.click("tglogin");
        Phone.click("btn_listview");
        Phone.click("register_agreement_text");
        assertTrue(Phone.screen(), Phone.screen().contains("http://127.0.0.1:18461/page/agreement?gid=1001"));
        Phone.click("btn_register_agreemment");
        assertTrue(((CheckBox) Phone.find("register_agreement_checkbox", 1)).isChecked());
        Phone.click("register_agreement_text");
        Phone.back();
        Phone.settle();
        assertFalse(((CheckBox) Phone.find("register_agreement_checkbox", 1)).isChecked());
    }

    @Test
    public void guestRecoveryLogsInWithTheGuestIdAndPassword() {
        Phone.click("loginBtn");
        Phone.click("quickgame");
        String name = Phone.text("nametemp").substring(3);
        String password = Phone.text("passtemp").substring(3);
        Phone.click("button2");
        Phone.click("logoutaccount");
        Phone.click("loginBtn");
        Phone.click("btn_emptyview");
        Phone.click("linshizhanghao");
        Phone.type("edit_temp_Id", name);
        Phone.type("edit_temp_Code", "000000");
        Phone.click("find_temp_accout_btn_submit");
        assertEquals("游客密码错误", Phone.text("action_text"));
        Phone.pass(2100);
        Phone.type("edit_temp_Id", name);
        Phone.type("edit_temp_Code", password);
        Phone.click("find_temp_accout_btn_submit");
        assertEquals(name, LoginInfomayi.zhongshangAccount);
        assertTrue(Phone.said("登陆成功"));
    }

    /** Binds a phone to the logged-in account through the platform, as the user center does. */
    public static void bindPhone(String phone) {
        RequestManager requests = new RequestManager(Phone.activity);
        requests.Smcode(LoginInfomayi.zhongshangAccount, phone, "", "update_phone", NONE, false);
        Phone.settle();
        requests.Smbangding(Phone.server.lastCode(phone), LoginInfomayi.zhongshangAccount, phone, "", NONE, false);
        Phone.settle();
    }

    public static final RequestCallBack NONE = new RequestCallBack() {
        public void onRequestSuccess(String content) {
        }

        public void onRequestError(String errorMsg) {
        }

        public void onRequestTimeout(String errorMsg) {
        }
    };

    @Test
    public void passwordResetBySmsCodeLogsInWithTheNewPassword() {
        String name = "reset" + System.nanoTime() % 1000000;
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
        register(name, "secret1");
        bindPhone(phone);
        Phone.pass(2100);
        Phone.click("logoutaccount");
        Phone.click("loginBtn");
        Phone.click("btn_emptyview");
        Phone.click("fogotpass");
        Phone.type("find_word_edit_input_phone", phone);
        Phone.click("find_word_btn_submit");
        assertTrue(Phone.screen().contains("find_word_edit_input_code"));
        Phone.type("find_word_edit_input_code", "000000");
        Phone.click("find_word_btn_code_submit");
        assertEquals("验证码错误", Phone.text("action_text"));
        Phone.pass(2100);
        Phone.type("find_word_edit_input_code", Phone.server.lastCode(phone));
        Phone.click("find_word_btn_code_submit");
        Phone.type("find_pwd_input_new", "newpass1");
        Phone.type("find_pwd_input_verify", "newpass1");
        Phone.click("find_pwd_input_new_btn_submit");
        assertEquals(name, LoginInfomayi.zhongshangAccount);
        assertTrue(Phone.said("登陆成功"));
        Phone.pass(2100);
        Phone.click("logoutaccount");
        passwordLogin(name, "newpass1");
        assertEquals(name, LoginInfomayi.zhongshangAccount);
    }

    @Test
    public void realNameAfterLoginChecksTheIdNumberAndThenLogsIn() throws Exception {
        Phone.server.settings.put("realname", true);
        try {
            Phone.launch(MainActivity.class);
            Phone.click("close");
            guestLogin();
            assertFalse(Phone.said("登陆成功"));
            Phone.type("edit_realName", "张三");
            Phone.type("edit_indentifyNum", "110105194912310021");
            Phone.click("edit_realname_btn_submit");
            assertEquals("身份证无效，不是合法的身份证号码。", Phone.text("action_text"));
            Phone.pass(2100);
            Phone.type("edit_indentifyNum", "110105491231002");
            Phone.click("edit_realname_btn_submit");
            assertEquals("110105491231002", Phone.text("edit_realname_confirm_NUM"));
            Phone.click("edit_realname_confirm_btn_submit");
            assertTrue(Phone.said("登陆成功"));
        } finally {
            Phone.server.settings.put("realname", false);
        }
    }

    @Test
    public void changeAccountLogoutExitAndGameReports() {
        guestLogin();
        Phone.click("loginserver");
        Phone.click("logincreate");
        Phone.click("loginRoleLevel");
        Phone.click("loginServerBefore");
        Phone.click("entryGameView");
        String reports = String.join("\n", Phone.server.reports);
        for (String scene : new String[] {"loginServer", "createRoleInfo", "postRoleLevel", "loginServerBefore", "enterGameView"}) {
            assertTrue(scene, reports.contains("\"scene\":\"" + scene + "\""));
        }
        assertTrue(reports.contains("statisticsLoginInfo") && reports.contains("statisticsLoginPower"));

        Phone.click("changeAccountBtn");
        Phone.click("btn_emptyview");
        Phone.click("btn_listview");
        String name = "change" + System.nanoTime() % 1000000;
        submitRegistration(name, "secret1");
        assertTrue(Phone.said("切换账号成功"));
        assertEquals(name, LoginInfomayi.zhongshangAccount);
        Phone.pass(2100);

        Phone.click("logoutaccount");
        assertTrue(Phone.said("注销成功"));
        assertEquals("", LoginInfomayi.zhongshangToken);
        assertFalse(Phone.screen().contains("pj_float_view"));

        Phone.click("logoutBtn");
        Phone.click("button1");
        assertFalse(Phone.said("退出成功?"));
        Phone.back();
        Phone.settle();
        Phone.click("button2");
        assertTrue(Phone.said("退出成功?"));
        assertTrue(String.join("\n", Phone.server.reports).contains("\"online\":\"false\""));
    }
}
