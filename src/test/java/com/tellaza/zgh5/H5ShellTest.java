package com.tellaza.zgh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;

import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.start.Phone;
import com.tellaza.zgh5.tanggu.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H5ShellTest {

    private static final String ROLE = "\"serverID\":\"1\",\"serverName\":\"一区\",\"roleID\":\"9\",\"roleName\":\"小明\","
            + "\"roleLevel\":\"3\",\"vipLevel\":\"0\"";

    @Before
    public void startAndLogin() throws Exception {
        Phone.launch(MainActivity.class);
        Phone.click("quickgame");
        Phone.click("button2");
        Phone.click("close");
    }

    private static String page() {
        return shadowOf(MainActivity.instance.mWebView).getLastEvaluatedJavascript();
    }

    @Test
    public void afterLoginTheGamePageLoadsWithTheBridgeAndLoginAnswersAtOnce() {
        assertTrue(Phone.said("登陆成功"));
        assertEquals("file:///android_asset/game.html", shadowOf(MainActivity.instance.mWebView).getLastLoadedUrl());
        assertTrue(Phone.screen().contains("pj_float_view"));
        Phone.js("JniTool", "login", "{}");
        assertEquals("javascript:__login_result(\"{\\\"uid\\\":\\\"" + LoginInfomayi.zhongshangUid + "\\\",\\\"token\\\":\\\""
                + LoginInfomayi.zhongshangToken + "\\\",\\\"plantform\\\":\\\"ZsPlatform\\\"}\")", page());
    }

    @Test
    public void theBridgeAnswersItsQuestions() {
        assertEquals("1001", Phone.js("JniTool", "getSDKAID", null));
        assertEquals("ZsPlatform", Phone.js("JniTool", "getSDKPlatformID", null));
        assertEquals(LoginInfomayi.zhongshangUid, Phone.js("JniTool", "getOpenid", null));
        assertTrue(((String) Phone.js("JniTool", "getPhoneInfo", null)).contains("\"model\""));
        Phone.js("JniTool", "loginState", "{}");
        assertEquals("javascript:__loginState_result(\"{\\\"isLogin\\\":true}\")", page());
        Phone.js("JniTool", "tips", "加载资源");
        assertTrue(Phone.screen().contains("\"加载资源\""));
        assertEquals(Gravity.START, MainActivity.instance.mTips.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
        Phone.js("JniTool", "enterGame", "{}");
        assertFalse(Phone.screen().contains("游戏加载中"));
    }

    @Test
    public void payFromThePageEndsInItsResult() {
        Phone.js("JniTool", "pay", "{" + ROLE + ",\"rmb\":\"6\",\"chargeId\":\"60\",\"buyTitle\":\"钻石\",\"buyName\":\"60钻石\",\"goodNum\":\"1\",\"objJson\":\"{}\"}");
        assertFalse(Phone.screen().contains("pay_select_balance"));
        assertEquals("javascript:__pay_result(\"{\\\"result\\\":0}\")", page());
        Phone.js("JniTool", "pay", "{" + ROLE + ",\"rmb\":\"6\",\"chargeId\":\"60\",\"buyTitle\":\"钻石\",\"buyName\":\"60钻石\","
                + "\"goodNum\":\"1\",\"objJson\":\"{\\\"gameorder\\\":\\\"G1\\\",\\\"ext1\\\":\\\"x\\\"}\"}");
        assertEquals("6(钻石)", Phone.text("pay_select_balance"));
        Phone.click("img_close");
        Phone.click("button2");
        assertEquals("javascript:__pay_result(\"{\\\"result\\\":0}\")", page());
    }

    @Test
    public void reportsOfTheFiveTypesReachTheServerAndOthersDoNot() {
        int before = Phone.server.reports.size();
        Phone.js("JniTool", "report", "{" + ROLE + ",\"roleCreatTime\":\"1\",\"roleLevelChangeTime\":\"2\",\"type\":3,"
                + "\"oldZoneId\":0,\"openId\":\"x\"}");
        assertEquals(before + 1, Phone.server.reports.size());
        assertTrue(Phone.server.reports.get(before).contains("\"scene\":\"createRoleInfo\""));
        assertTrue(Phone.server.reports.get(before).contains("\"rolename\":\"小明\""));
        Phone.js("JniTool", "report", "{" + ROLE + ",\"roleCreatTime\":\"1\",\"roleLevelChangeTime\":\"2\",\"type\":9,"
                + "\"oldZoneId\":0,\"openId\":\"x\"}");
        assertEquals(before + 1, Phone.server.reports.size());
    }

    @Test
    public void logoutLogsInAgainReloadsThePageAndTheWaitingPageGetsTheLogin() {
        Phone.pass(2100);
        Phone.click("pj_float_view");
        Phone.click("tv_logout");
        Phone.click("button2");
        assertEquals(1, shadowOf(MainActivity.instance.mWebView).getReloadInvocations());
        Phone.js("JniTool", "login", "{}");
        assertEquals(null, page());
        Phone.click("btn_listview");
        assertTrue(page().startsWith("javascript:__login_result(\"{\\\"uid\\\":\\\"" + LoginInfomayi.zhongshangUid));
    }

    @Test
    public void changeAccountLogsInAgainAndExitFinishesTheShell() {
        ZSwanCore.getInstance().changeAccount(MainActivity.instance);
        Phone.settle();
        Phone.click("btn_listview");
        assertTrue(Phone.said("切换账号成功"));
        assertEquals(1, shadowOf(MainActivity.instance.mWebView).getReloadInvocations());
        Phone.pass(2100);
        Phone.click("btn_listview");
        Phone.pass(2100);

        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            Phone.back();
            Phone.settle();
            Phone.click("button2");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        assertTrue(MainActivity.instance.isFinishing());
    }
}
