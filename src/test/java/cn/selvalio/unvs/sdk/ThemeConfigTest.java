package cn.selvalio.unvs.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ThemeConfigTest {

    @Test
    public void settersReachTheAuthConfig() {
        ThemeConfig config = new ThemeConfig.Builder()
                .setLogBtn(300, 48)
                .setLogBtnText("本机号码一键登录", 16, 0xffffffff, true)
                .setCheckBoxImgPath("umcsdk_check_image", "umcsdk_uncheck_image", 20, 20)
                .setAuthPageActIn("in_activity", "out_activity")
                .setPrivacyState(true)
                .build();
        assertEquals(300, config.getLogBtnWidth());
        assertEquals(48, config.getLogBtnHeight());
        assertEquals("本机号码一键登录", config.getLogBtnText());
        assertTrue(config.isLogBtnTextBold());
        assertEquals("umcsdk_uncheck_image", config.getUncheckedImgPath());
        assertEquals(20, config.getCheckedImgWidth());
        assertEquals("in_activity", config.getAuthPageActIn());
        assertEquals("out_activity", config.getActivityOut());
        assertTrue(config.isPrivacyState());
    }
}
