package com.velvalin.ktyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.velvalin.ktyx.wxapi.WXEntryActivity;
import com.velvalin.ktyx.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeChatEntryAndResourcesTest {

    @Test
    public void weChatEntriesStartAndClose() {
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().isFinishing());
    }

    @Test
    public void namesResolveThroughTheAppResources() {
        assertEquals(com.example.mayidemopaltform_quick.R.string.app_name, R.string.app_name);
        assertNotEquals(0, R.id.close);
        assertEquals(0, R.anim.in_activity);
    }
}
