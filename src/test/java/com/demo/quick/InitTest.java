package com.demo.quick;

import static org.junit.Assert.assertTrue;

import com.lanvadex.server.PlatformServer;
import com.lanvadex.start.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitTest {

    @Test
    public void initShowsTheServerNoticeAndReachesTheSdk() throws Exception {
        Phone.launch(MainActivity.class);
        assertTrue(Phone.said("初始化成功"));
        assertTrue(Phone.screen().contains("欢迎来到游戏，祝您游戏愉快！"));
        Phone.click("close");
        Phone.click("loginBtn");
        assertTrue(Phone.screen().contains("quickgame Button \"快速游戏\""));
    }

    @Test
    public void initFailsWhenTheServerCannotBeReached() {
        PlatformServer.stop();
        Phone.open(MainActivity.class);
        assertTrue(Phone.said("初始化失败"));
    }
}
