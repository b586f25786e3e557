package com.demo.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.lanvadex.means.TgSPUtils;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.start.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void start() throws Exception {
        Phone.launch(MainActivity.class);
        Phone.click("close");
    }

    static String guestLogin() {
        Phone.click("loginBtn");
        Phone.click("quickgame");
        String name = Phone.text("nametemp").substring(3);
        Phone.click("button2");
        return name;
    }

    static void register(String name, String password) {
        Phone.click("loginBtn");
        if (Phone.screen().contains("quickgame Button")) {
            Phone.click("tglogin");
        } else {
            Phone.click("btn_emptyview");
        }
        Phone.click("btn_listview");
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
        assertTrue(Phone.printed().contains("登陆成功"));
        assertEquals(name, LoginInfomayi.zhognshangAccount);
        assertTrue(TgSPUtils.getUserToList(Phone.activity).get(0).getIstemp());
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
        assertEquals(guest, LoginInfomayi.zhognshangAccount);
        assertTrue(Phone.printed().contains("登陆成功"));
        Phone.pass(2100);
        Phone.click("logoutaccount");
        Phone.click("loginBtn");
        Phone.click("zs_dialog_dropdown");
        Phone.click("zs_delete");
        Phone.click("zs_delete");
        assertTrue(Phone.screen().contains("edit_userName"));
        assertTrue(TgSPUtils.getUserToList(Phone.activity).isEmpty());
    }

    @Test
    public void registerThenPasswordLoginAndTheServerRefusesAWrongPassword() {
        String name = "user" + System.nanoTime() % 1000000;
        register(name, "secret1");
        assertEquals(name, LoginInfomayi.zhognshangAccount);
        assertTrue(Phone.printed().contains("登陆成功"));
        Phone.pass(2100);
        Phone.click("logoutaccount");

        passwordLogin(name, "wrong12");
        assertEquals("密码错误", Phone.text("action_text"));
        assertTrue(Phone.printed().contains("登陆失败"));
        Phone.pass(2100);

        passwordLogin(name, "secret1");
        assertEquals(name, LoginInfomayi.zhognshangAccount);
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
}
