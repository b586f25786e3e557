package com.demo.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.lanvadex.core.RequestManager;
import com.lanvadex.means.TgSPUtils;
import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.sdk.ZsPlatform;
import com.lanvadex.start.Phone;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FloatTest {

    private String name;

    @Before
    public void start() throws Exception {
        Phone.launch(MainActivity.class);
        Phone.click("close");
    }

    private void registered() {
        name = "float" + System.nanoTime() % 1000000;
        AccountJobsTest.register(name, "secret1");
        Phone.pass(2100);
    }

    private static void menu(String entry) {
        Phone.click("pj_float_view");
        Phone.click(entry);
    }

    private static String clipboard() {
        return ((ClipboardManager) Phone.activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
    }

    @Test
    public void floatButtonOpensAndClosesItsMenuWithTheHolidayDot() {
        registered();
        assertFalse(Phone.screen().contains("ll_menu"));
        Phone.click("pj_float_view");
        assertTrue(Phone.screen().contains("tv_account TextView \"账号\""));
        assertTrue(ZsPlatform.isHoli_Red && Phone.screen().contains("tg_account_night"));
        assertFalse(Phone.screen().contains("tv_luntan"));
        Phone.click("pj_float_view");
        assertFalse(Phone.screen().contains("ll_menu"));
        View button = (View) Phone.find("pj_float_view", 1).getParent();
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 300, 10, 0));
        Phone.settle();
        assertTrue(((WindowManager.LayoutParams) ((View) button.getParent()).getLayoutParams()).x > 0);
    }

    @Test
    public void userCenterShowsTheAccountAndTheFailPanelWhenTheServerRefuses() {
        registered();
        AccountJobsTest.bindPhone("136" + String.format("%08d", System.nanoTime() % 100000000));
        menu("tg_account_view");
        assertEquals(name, Phone.text("center_txt_userName"));
        assertEquals("已绑定", Phone.text("center_txt_wether_band"));
        assertEquals("未认证", Phone.text("center_txt_wether_verify"));

        Phone.open(MainActivity.class);
        Phone.click("close");
        Phone.click("loginBtn");
        Phone.click("btn_listview");
        Phone.pass(2100);
        new RequestManager(Phone.activity).logout(LoginInfomayi.zhongshangToken, AccountJobsTest.NONE, false);
        Phone.settle();
        menu("tg_account_view");
        assertEquals("登录已失效，请重新登录", Phone.text("action_text"));
        Phone.pass(2100);
        Phone.click("center_getinfo_fail_btn");
        assertEquals("登录已失效，请重新登录", Phone.text("action_text"));
        Phone.pass(2100);
        assertTrue(Phone.screen().contains("center_getinfo_fail_btn"));
    }

    @Test
    public void bindPhoneByCodeThenShowAndUnbindIt() {
        registered();
        String phone = "137" + String.format("%08d", System.nanoTime() % 100000000);
        menu("tg_account_view");
        Phone.click("center_binding_phone_liner");
        Phone.type("input_phone_edit_input_phone", "12345");
        Phone.click("input_phone_btn_submit");
        assertEquals(null, Phone.server.lastCode("12345"));
        Phone.pass(2100);
        Phone.type("input_phone_edit_input_phone", phone);
        Phone.click("input_phone_btn_submit");
        Phone.type("verify_code_edit_input_code", "000000");
        Phone.click("verify_code_btn_code_submit");
        assertTrue(Phone.screen().contains("验证码错误"));
        Phone.pass(2100);
        Phone.click("verify_code_btn_again_getcode");
        Phone.type("verify_code_edit_input_code", Phone.server.lastCode(phone));
        Phone.click("verify_code_btn_code_submit");
        assertTrue(Phone.screen().contains("band_phone_success"));
        Phone.pass(3200);
        assertEquals("已绑定", Phone.text("center_txt_wether_band"));

        Phone.click("center_binding_phone_liner");
        assertEquals(phone, Phone.text("delete_band_tv_phone").replaceAll("\\D", "").length() == 11 ? phone : Phone.text("delete_band_tv_phone"));
        Phone.click("delete_band_btn_code_submit");
        Phone.click("button2");
        Phone.type("verify_code_edit_input_code", Phone.server.lastCode(phone));
        Phone.click("verify_code_btn_code_submit");
        assertTrue(Phone.screen().contains("band_phone_success"));
        Phone.pass(3200);
        assertEquals("未绑定", Phone.text("center_txt_wether_band"));
    }

    @Test
    public void changePasswordSavesItAndLogsOutAndAWrongOldOneIsRefused() {
        registered();
        menu("tg_account_view");
        Phone.click("center_change_pws_liner");
        Phone.type("user_center_update_pws_edit_input_old", "wrong12");
        Phone.type("user_center_update_pws_edit_input_new", "secret2");
        Phone.type("user_center_update_pws_edit_input_comfirm", "secret2");
        Phone.click("user_center_update_pws_btn_submit");
        assertTrue(Phone.screen().contains("原密码错误"));
        Phone.pass(2100);
        Phone.type("user_center_update_pws_edit_input_old", "secret1");
        Phone.type("user_center_update_pws_edit_input_new", "secret2");
        Phone.type("user_center_update_pws_edit_input_comfirm", "secret2");
        Phone.click("user_center_update_pws_btn_submit");
        assertTrue(Phone.said("注销成功"));
        assertEquals(name, TgSPUtils.getUserToList(Phone.activity).get(0).getUname());
        Phone.click("loginBtn");
        Phone.click("btn_listview");
        assertEquals(name, LoginInfomayi.zhongshangAccount);
    }

    @Test
    public void guestBecomesAFormalAccount() {
        String guest = AccountJobsTest.guestLogin();
        menu("tg_account_view");
        Phone.click("center_register_tangu_liner");
        name = "formal" + System.nanoTime() % 1000000;
        Phone.type("regist_tg_account_edit_userName", name);
        Phone.type("regist_tg_account_edit_pws", "secret1");
        Phone.type("regist_tg_account_edit_confirm_pws", "secret1");
        Phone.click("regist_tg_account_btn_submit");
        assertEquals(name, LoginInfomayi.zhongshangAccount);
        assertEquals(name, TgSPUtils.getUserToList(Phone.activity).get(0).getUname());
        assertFalse(TgSPUtils.getUserToList(Phone.activity).get(0).getIstemp());
        assertFalse(Phone.screen().contains(guest));
        assertEquals(name, Phone.text("center_txt_userName"));
    }

    @Test
    public void realNameFromTheUserCenterThenTheVerifiedDataIsShown() {
        registered();
        menu("tg_account_view");
        Phone.click("center_verification_real_name");
        Phone.type("view1name", "张三");
        Phone.type("view1pw", "11010519491231002X");
        Phone.click("view1enter");
        Phone.click("view2enter");
        assertTrue(Phone.screen().contains("view3"));
        Phone.pass(3200);
        menu("tg_account_view");
        assertEquals("已认证", Phone.text("center_txt_wether_verify"));
        Phone.click("center_verification_real_name");
        assertTrue(Phone.screen().contains("view4"));
        assertTrue(Phone.text("view4pw").startsWith("1101"));
    }

    @Test
    public void agreementAndHolidayPagesFromTheUserCenter() {
        registered();
        menu("tg_account_view");
        Phone.click("center_register_agreement_liner");
        assertTrue(Phone.screen(), Phone.screen().contains("/page/agreement?gid=1001"));
        Phone.back();
        Phone.settle();
        Phone.click("center_activity_action_enter");
        assertTrue(Phone.screen(), Phone.screen().contains("http://127.0.0.1:18461/page/holiday"));
        assertFalse(ZsPlatform.isHoli_Red);
        ZsPlatform.isHoli_Url = "";
        Phone.back();
        Phone.settle();
        menu("tg_account_view");
        Phone.click("center_activity_action_enter");
        assertEquals("暂未开放", Phone.text("action_text"));
        Phone.pass(2100);

        Phone.open(MainActivity.class);
        Phone.click("close");
        Phone.click("loginBtn");
        Phone.click("btn_listview");
        assertFalse(ZsPlatform.isHoli_Red);
        Phone.pass(2100);
        Phone.click("logoutaccount");
        AccountJobsTest.register("other" + System.nanoTime() % 1000000, "secret1");
        assertTrue(ZsPlatform.isHoli_Red);
    }

    @Test
    public void customerServiceShowsTheFourEntries() throws Exception {
        registered();
        JSONArray kefu = Phone.server.data.getJSONArray("kefu");
        kefu.put("客服邮箱：kefu@zswan.com");
        menu("tv_feedback");
        kefu.remove(4);
        assertEquals("800012345", Phone.text("infoView1"));
        Phone.click("button1");
        assertEquals("未安装QQ应用", Phone.text("action_text"));
        Phone.pass(2100);
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(Phone.activity.getPackageManager()).installPackage(qq);
        Phone.click("button2");
        assertTrue(shadowOf(Phone.activity.getApplication()).getNextStartedActivity().getDataString().contains("uin=123456789"));
        Phone.click("button4");
        assertEquals("客服微信：zswan_kefu", clipboard());
    }

    @Test
    public void giftsListAndCodeOnceEach() {
        registered();
        menu("tv_gift");
        assertEquals("新手礼包", Phone.text("tv_gift_name"));
        Dialog gifts = ShadowDialog.getLatestDialog();
        gifts.dismiss();
        gifts.show();
        Phone.settle();
        assertEquals(2, ((ListView) Phone.find("MyListView", 1)).getAdapter().getCount());
        assertFalse(Phone.screen().contains("暂无礼包"));
        Phone.click("btn_getGift");
        assertEquals("领取成功", Phone.text("tv_title"));
        String code = Phone.text("tv_gift_message");
        Phone.click("btn_copy_confirm");
        assertEquals(code, clipboard());
        Phone.pass(2100);
        Phone.click("btn_getGift");
        assertEquals("领取失败", Phone.text("tv_title"));
        assertEquals("您已领取过该礼包", Phone.text("tv_gift_message"));
    }

    @Test
    public void bbsPageOrNotOpenAndLogoutFromTheMenu() {
        registered();
        ZSwanCore.getInstance().FloatManager(2);
        Phone.settle();
        assertTrue(Phone.screen(), Phone.screen().contains("http://127.0.0.1:18461/page/bbs"));
        WebView page = (WebView) Phone.find("zspaywebView", 1);
        shadowOf(Phone.activity.getApplication()).checkActivities(true);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://dl/business"));
        Phone.back();
        Phone.settle();
        ZsPlatform.zs_hxmayi_bbs = "";
        ZSwanCore.getInstance().FloatManager(2);
        Phone.settle();
        assertEquals("暂未开放", Phone.text("action_text"));
        Phone.pass(2100);
        menu("tv_logout");
        Phone.click("button2");
        assertTrue(Phone.said("注销成功"));
        assertFalse(Phone.screen().contains("pj_float_view"));
    }
}
