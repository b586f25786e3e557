package com.demo.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.lanvadex.start.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayTest {

    @Before
    public void start() throws Exception {
        Phone.launch(MainActivity.class);
        Phone.click("close");
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(Phone.activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void payingLoggedOutFailsWithoutAnOrder() {
        Phone.click("payBtn");
        assertTrue(Phone.said("支付失败"));
        assertFalse(Phone.screen().contains("pay_select_btn_submit"));
    }

    @Test
    public void theChoiceShowsTheOrderAndTheServerSettingsChooseThePayTypes() throws Exception {
        AccountJobsTest.guestLogin();
        Phone.click("payBtn");
        assertEquals("1(钻石)", Phone.text("pay_select_balance"));
        assertTrue(Phone.screen().contains("pay_ali_rb") && Phone.screen().contains("pay_wechat_rb"));
        Phone.server.settings.put("paytype", 2);
        try {
            Phone.launch(MainActivity.class);
            Phone.click("close");
            Phone.click("loginBtn");
            Phone.click("btn_listview");
            Phone.pass(2100);
            Phone.click("payBtn");
            assertFalse(Phone.screen().contains("pay_wechat_rb"));
            assertTrue(Phone.screen().contains("支付宝支付 [x]"));
        } finally {
            Phone.server.settings.put("paytype", 0);
        }
    }

    @Test
    public void withoutThePayAppOrOnCloseThePayFails() {
        AccountJobsTest.guestLogin();
        Phone.click("payBtn");
        Phone.click("pay_select_btn_submit");
        assertEquals("需要安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(Phone.said("支付失败"));

        Phone.click("payBtn");
        Phone.click("img_close");
        Phone.click("button1");
        assertTrue(Phone.screen().contains("pay_select_btn_submit"));
        Phone.back();
        Phone.settle();
        Phone.click("button2");
        assertFalse(Phone.screen().contains("pay_select_btn_submit"));
        assertEquals(2, Phone.printed().split("支付失败").length - 1);
    }

    @Test
    public void withThePayAppThePayPageOfTheOrderOpensAndCloses() {
        install("com.eg.android.AlipayGphone");
        AccountJobsTest.guestLogin();
        Phone.click("payBtn");
        Phone.click("pay_ali_rb");
        Phone.click("pay_select_btn_submit");
        Matcher page = Pattern.compile("http://127.0.0.1:18461/page/pay\\?order=(\\w+)&payType=12").matcher(Phone.screen());
        assertTrue(Phone.screen(), page.find());
        Phone.js("PAGE", "finish", null);
        assertTrue(Phone.said("支付成功"));
        assertFalse(Phone.screen().contains("zspaywebView"));

        Phone.click("payBtn");
        Phone.click("pay_ali_rb");
        Phone.click("pay_select_btn_submit");
        Phone.js("AndroidFunction", "backKeydown", null);
        assertFalse(Phone.screen().contains("zspaywebView"));
    }
}
