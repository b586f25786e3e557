package com.tellaza.zgh5.tanggu;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvadex.means.OutilString;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.tellaza.zgh5.jni.IJni;
import com.tellaza.zgh5.jni.JniTool;
import com.tellaza.zgh5.sdk.SdkTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5游戏壳：登录后在X5 WebView中加载游戏页面(配置gameUrl)，页面通过JniTool调用SDK
 */
public class MainActivity extends Activity implements IJni {

	public static MainActivity instance;
	public X5WebView mWebView;
	public TextView mTips;
	public String tipsText = "";
	public int loadSection = 0;
	private FrameLayout root;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		root = new FrameLayout(this);
		mTips = new TextView(this);
		mTips.setGravity(Gravity.CENTER);
		mTips.setText("游戏加载中…");
		root.addView(mTips, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(root);
		SdkTool.getInstance().initSDK();
	}

	/** 登录成功后：创建WebView，注册JniTool，加载游戏页面 **/
	public void initX5() {
		if (mWebView != null) {
			return;
		}
		mWebView = new X5WebView(this);
		JniTool.initJSCallAndroid(mWebView);
		root.addView(mWebView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mWebView.loadUrl(OutilTool.readProperties(this, OutilString.CONFIG_FILE).getProperty("gameUrl"));
	}

	/** 页面的加载提示 **/
	public void showTips() {
		mTips.setText(tipsText);
	}

	/** 游戏进入：隐藏加载提示 **/
	@Override
	public void enterGame(JSONObject jsonObject) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mTips.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void loginState(JSONObject jsonObject) {
		JSONObject state = new JSONObject();
		try {
			state.put("isLogin", !"".equals(LoginInfomayi.zhongshangToken));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JniTool.loginStateResult(state);
	}

	@Override
	public void login(JSONObject jsonObject) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SdkTool.getInstance().getLoginInfo();
			}
		});
	}

	@Override
	public void pay(final JSONObject jsonObject) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SdkTool.getInstance().pay(jsonObject);
			}
		});
	}

	@Override
	public void report(final JSONObject jsonObject) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SdkTool.getInstance().report(jsonObject);
			}
		});
	}

	/** 设备信息 **/
	public String getPhoneInfo() {
		JSONObject info = new JSONObject();
		try {
			info.put("brand", Build.BRAND);
			info.put("model", Build.MODEL);
			info.put("os", Build.VERSION.RELEASE);
			info.put("androidid", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return info.toString();
	}

	@Override
	public void onStart() {
		super.onStart();
		ZSwanCore.getInstance().onStart();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		ZSwanCore.getInstance().onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		ZSwanCore.getInstance().onResume();
		SdkTool.getInstance().onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		ZSwanCore.getInstance().onPause();
		SdkTool.getInstance().onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		ZSwanCore.getInstance().onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ZSwanCore.getInstance().onDestroy();
		if (mWebView != null) {
			mWebView.destroy();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ZSwanCore.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ZSwanCore.getInstance().onNewIntent(intent);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		ZSwanCore.getInstance().onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ZSwanCore.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			ZSwanCore.getInstance().exitGame(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		ZSwanCore.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
