package com.demo.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.example.mayidemopaltform_quick.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemoLayoutTest {

    @Test
    public void demoLayoutInflatesWithThePinnedIds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View main = LayoutInflater.from(activity).inflate(R.layout.zhongshang_sdk_main, null);
        activity.setContentView(main);
        assertEquals(com.nearme.onlinesdk.demo2.R.layout.zhongshang_sdk_main, R.layout.zhongshang_sdk_main);
        int[] quick = {R.id.loginBtn, R.id.changeAccountBtn, R.id.payBtn, R.id.logoutaccount, R.id.logoutBtn,
                R.id.loginserver, R.id.logincreate, R.id.loginRoleLevel, R.id.loginRoleInfo, R.id.loginServerBefore,
                R.id.entryGameView, R.id.tg_other};
        int[] demo2 = {com.nearme.onlinesdk.demo2.R.id.loginBtn, com.nearme.onlinesdk.demo2.R.id.changeAccountBtn,
                com.nearme.onlinesdk.demo2.R.id.payBtn, com.nearme.onlinesdk.demo2.R.id.logoutaccount,
                com.nearme.onlinesdk.demo2.R.id.logoutBtn, com.nearme.onlinesdk.demo2.R.id.loginserver,
                com.nearme.onlinesdk.demo2.R.id.logincreate, com.nearme.onlinesdk.demo2.R.id.loginRoleLevel,
                com.nearme.onlinesdk.demo2.R.id.loginRoleInfo, com.nearme.onlinesdk.demo2.R.id.loginServerBefore,
                com.nearme.onlinesdk.demo2.R.id.entryGameView, com.nearme.onlinesdk.demo2.R.id.tg_other};
        for (int n = 0; n < quick.length; n++) {
            assertEquals(demo2[n], quick[n]);
            assertNotNull(activity.findViewById(quick[n]));
        }
    }
}
