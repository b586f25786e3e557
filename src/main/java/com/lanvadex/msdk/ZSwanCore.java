package com.lanvadex.msdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.lanvadex.floatViewTg.FloatView;
import com.lanvadex.means.OutilString;
import com.lanvadex.means.OutilTool;
import com.lanvadex.means.PermissionUtil;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.TgQQvipListener;
import com.lanvadex.msdk.api.sdk.Quick;
import com.lanvadex.msdk.api.sdk.ZsPlatform;

import java.util.HashMap;
import java.util.Properties;

/**
 * SDK对外接口，调用转给配置(platform)指定的平台
 */
public class ZSwanCore extends BaseZHwanCore {

	private static ZSwanCore instance;

	private Activity activity;
	private ZsPlatform platform;
	private PermissionUtil permissionUtil;
	private TgFloatManager floatManager;
	private FloatView floatView;

	public static synchronized ZSwanCore getInstance() {
		if (instance == null) {
			instance = new ZSwanCore();
		}
		return instance;
	}

	public void init(Activity activity, String extend, TgPlatFormListener listener) {
		removeFloat();
		this.activity = activity;
		Properties config = OutilTool.readProperties(activity, OutilString.CONFIG_FILE);
		OutilTool.publicKey = config.getProperty("publicKey", "");
		String serverUrl = config.getProperty("serverUrl", "");
		OutilString.ApiGetRegisterAgreementUrl = serverUrl + "/page/agreement";
		OutilString.ApiGetRegisterAgreementUrltest = serverUrl + "/page/agreement_test";
		InitBeanmayi init = new InitBeanmayi(activity);
		permissionUtil = new PermissionUtil(activity);
		if ("Quick".equals(config.getProperty("platform"))) {
			// 渠道自己申请权限(一次只能有一个权限申请)
			platform = new Quick(activity, init, listener);
		} else {
			platform = new ZsPlatform(activity, init, listener);
			permissionUtil.initPermission();
		}
		floatManager = new TgFloatManager(activity, platform.getRequestManager(), listener, init);
		platform.init(!"0".equals(config.getProperty("isexit", "1")));
	}

	public void login(Activity activity) {
		platform.login(activity);
	}

	public void changeAccount(Activity activity) {
		platform.changeAccount(activity);
	}

	public void pay(Activity activity, HashMap<String, String> infos) {
		platform.pay(activity, infos);
	}

	public void sendInfoAboutGame(String name, HashMap<String, String> infos) {
		platform.sendInfoAboutGame(name, infos);
	}

	public void zhuxiao(Context context) {
		platform.zhuxiao(context);
	}

	public void exitGame(Activity activity) {
		platform.exitGame(activity);
	}

	public void tgpla_qq_members(HashMap<String, String> infos, TgQQvipListener listener) {
		platform.tgpla_qq_members(infos, listener);
	}

	/** 释放：关闭悬浮窗和SDK的弹框，下线，结束游戏界面 **/
	public void tgreleaseResource(Activity activity) {
		if (floatManager.nowDialog != null && floatManager.nowDialog.isShowing()) {
			floatManager.nowDialog.dismiss();
		}
		platform.offline();
		activity.finish();
	}

	/** 显示已登录账号的悬浮窗 **/
	public void showFloatCenter() {
		if ("".equals(LoginInfomayi.zhongshangToken)) {
			return;
		}
		if (floatView == null) {
			floatView = new FloatView(activity);
		}
		floatView.show();
	}

	public void hideFloatCenter() {
		if (floatView != null) {
			floatView.hide();
		}
	}

	/** 移除悬浮窗 **/
	public void removeFloat() {
		if (floatView != null) {
			floatView.destroy();
			floatView = null;
		}
	}

	public void FloatManager(int type) {
		floatManager.tgFloatManagerFun(type);
	}

	/** 显示SDK弹框，关闭前一个 **/
	public void showDialog(Dialog dialog) {
		floatManager.addDialog(dialog);
	}

	public void onStart() {
		platform.onStart();
	}

	public void onRestart() {
		platform.onRestart();
	}

	public void onResume() {
		permissionUtil.onResume();
		platform.onResume();
	}

	public void onPause() {
		platform.onPause();
	}

	public void onStop() {
		platform.onStop();
	}

	public void onDestroy() {
		removeFloat();
		platform.onDestroy();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		platform.onActivityResult(requestCode, resultCode, data);
	}

	public void onNewIntent(Intent intent) {
		platform.onNewIntent(intent);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus && floatView != null && floatView.getVisibility() == android.view.View.VISIBLE) {
			floatView.show();
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (floatView != null) {
			floatView.onreset();
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		permissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
		platform.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
