package com.demo.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.lanvadex.means.OutilString;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.start.Phone;
import com.quicksdk.Sdk;
import com.quicksdk.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickTest {

    @Before
    public void chooseQuick() {
        OutilString.CONFIG_FILE = "ZSmultil_quick";
    }

    @After
    public void restore() {
        OutilString.CONFIG_FILE = "ZSmultil";
        Phone.refusePermissions = false;
    }

    @Test
    public void initAsksForThePhonePermissionThenInitsTheChannel() throws Exception {
        Phone.launch(MainActivity.class);
        assertTrue(Phone.said("初始化成功"));
        assertTrue(Sdk.getInstance().lifecycle.contains("onCreate"));

        Sdk.getInstance().refuseNextInit("渠道初始化失败");
        Phone.open(MainActivity.class);
        assertTrue(Phone.said("初始化失败"));
    }

    @Test
    public void refusedPermissionExplainsItselfAndAsksAgain() throws Exception {
        Phone.refusePermissions = true;
        Phone.launch(MainActivity.class);
        assertFalse(Phone.said("初始化成功"));
        assertTrue(Phone.screen().contains("打开权限步骤提示"));
        Phone.click("button1");

        shadowOf(Phone.activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        Phone.open(MainActivity.class);
        assertTrue(Phone.screen().contains("游戏权限"));
        Phone.refusePermissions = false;
        Phone.click("button1");
        assertTrue(Phone.said("初始化成功"));
    }

    @Test
    public void loginSignsInThePlatformAccountOfTheChannelUserAndARefusedLoginIsRetried() throws Exception {
        Phone.launch(MainActivity.class);
        Phone.click("loginBtn");
        assertTrue(Phone.said("登陆成功"));
        assertTrue(LoginInfomayi.zhongshangAccount.startsWith("quick_qk"));
        Phone.click("logoutaccount");
        assertTrue(Phone.said("注销成功"));
        assertEquals("", LoginInfomayi.zhongshangToken);

        User.getInstance().refuseNextLogin("渠道登录失败");
        Phone.open(MainActivity.class);
        Phone.click("loginBtn");
        assertTrue(Phone.said("登陆失败"));
        assertTrue(Phone.said("登陆成功"));
    }

    @Test
    public void changeAccountReportsTheChannelUid() throws Exception {
        Phone.launch(com.renraVex.view.MainActivity.class);
        Phone.click("loginBtn");
        Phone.click("changeAccountBtn");
        assertTrue(Phone.printed(), Phone.printed().contains("切换账号成功qk"));
    }

    @Test
    public void payReportsAndExitGoThroughTheChannel() throws Exception {
        Phone.launch(MainActivity.class);
        Phone.click("loginBtn");
        Phone.click("payBtn");
        assertTrue(Phone.said("支付失败"));
        Phone.click("logincreate");
        assertEquals("啦啦", User.getInstance().roleInfo.get("gameRoleName"));
        assertTrue(User.getInstance().roleCreated);
        Phone.click("loginRoleLevel");
        assertFalse(User.getInstance().roleCreated);
        assertTrue(String.join("\n", Phone.server.reports).contains("\"scene\":\"postRoleLevel\""));
        ((MainActivity) Phone.activity).onActivityResult(7, 0, null);
        assertTrue(Sdk.getInstance().lifecycle.contains("onResume"));
        assertTrue(Sdk.getInstance().lifecycle.contains("onActivityResult:7"));

        Phone.back();
        Phone.settle();
        assertTrue(Phone.screen().contains("是否退出游戏?"));
        Phone.click("button1");
        assertTrue(Phone.said("退出成功?"));
        assertEquals("", LoginInfomayi.zhongshangToken);
        assertTrue(String.join("\n", Phone.server.reports), String.join("\n", Phone.server.reports).contains("\"online\":\"false\""));
    }
}
