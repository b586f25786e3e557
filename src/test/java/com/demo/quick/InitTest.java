package com.demo.quick;

import static org.junit.Assert.assertTrue;

import com.lanvadex.server.PlatformServer;
import com.lanvadex.start.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InitTest {

    @Test
    public void initFailsWhenTheServerCannotBeReached() {
        PlatformServer.stop();
        Phone.open(MainActivity.class);
        assertTrue(Phone.said("初始化失败"));
    }
}
