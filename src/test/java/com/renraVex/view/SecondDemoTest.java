package com.renraVex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.demo.quick.AccountJobsTest;
import com.lanvadex.means.OutilString;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.ZsConfig;
import com.lanvadex.msdk.api.listener.ZSResultListener;
import com.lanvadex.start.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecondDemoTest {

    private static Object platformOf(MainActivity demo) throws Exception {
        Field pid = MainActivity.class.getDeclaredField("pid");
        pid.setAccessible(true);
        return pid.get(demo);
    }

    @Test
    public void zsConfigGivesThePlatformOrFailsWithoutTheAsset() throws Exception {
        MainActivity demo = Phone.launch(MainActivity.class);
        assertEquals("ZsPlatform", platformOf(demo));
        Phone.click("close");
        Phone.click("loginBtn");
        assertTrue(Phone.screen().contains("quickgame Button"));

        final String[] failure = new String[1];
        OutilString.CONFIG_FILE = "missing";
        try {
            new ZsConfig(demo, new ZSResultListener() {
                public void onSuccess(Bundle bundle) {
                }

                public void onFailture(String msg) {
                    failure[0] = msg;
                }
            });
        } finally {
            OutilString.CONFIG_FILE = "ZSmultil";
        }
        assertEquals("配置文件missing缺少platform或kpid", failure[0]);
    }

    @Test
    public void qqVipPageOpensForTheRoleAndReportsItsClosing() throws Exception {
        Phone.launch(MainActivity.class);
        Phone.click("close");
        Phone.click("tg_other");
        assertTrue(Phone.said("打开会员界面失败了"));
        AccountJobsTest.guestLogin();
        Phone.click("tg_other");
        assertTrue(Phone.screen(), Phone.screen().contains("/page/qqvip?uid=" + LoginInfomayi.zhongshangUid + "&roleid=3"));
        Phone.back();
        Phone.settle();
        assertTrue(Phone.said("会员界面关闭了"));
    }

    @Test
    public void backKeyReleasesTheSdkAndFinishes() throws Exception {
        Phone.launch(MainActivity.class);
        Phone.click("close");
        AccountJobsTest.guestLogin();
        Phone.click("pj_float_view");
        Phone.click("tv_gift");
        assertTrue(Phone.screen().contains("tv_gift_name"));
        Phone.activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        Phone.settle();
        assertTrue(Phone.activity.isFinishing());
        assertFalse(Phone.screen().contains("pj_float_view"));
        assertFalse(Phone.screen().contains("tv_gift_name"));
        assertEquals("", LoginInfomayi.zhongshangToken);
        assertTrue(String.join("\n", Phone.server.reports).contains("\"online\":\"false\""));
    }
}
