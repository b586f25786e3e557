/*
 * Hosts a payment page in a WebView inside a dialog. A loading panel covers it until page progress
 * reaches 100. Depending on the URL, the page is loaded with pinfo as a POST body or with a plain
 * GET. Links that are not http or https are handed to an external app through ACTION_VIEW. The
 * page can close the dialog through the bridge objects "android", "AndroidFunction" and "PAGE",
 * and the back key can close it too; each of these goes to closePayView. closePayView reports code
 * 1 to payListener, then destroys the WebView and dismisses through a Handler. show and dismiss
 * hide and restore the floating center and keep TgFloatManager.isshowing in step.
 */
package com.bravaRa.view.com;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.TgFloatManager;
import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.TgSdkResultListener;
import com.bravaRa.view.com.dialog.SdkDialog_Type;

import java.util.List;

import org.apache.http.util.EncodingUtils;

@SuppressLint("JavascriptInterface")
public class PayWebDialog extends Tg_com_dialog {
	private WebView webView;
	Context context;
	private String pinfo;
	RequestManager requestManager;
	LinearLayout zapaywebView_loadingLinear;
	private String purl;
	/**
	 * Stays empty when the four-argument constructor is used.
	 */
	String order = "";
	/**
	 * Holds the last value the page passed to jsToAndroidPayResult; starts as "0".
	 */
	String result = "0";

	private TgPlatFormListener payListener;

	public PayWebDialog(Context context, String purl, String pinfo,
			TgPlatFormListener payListener) {
		super(context);
		this.context = context;
		this.purl = purl;
		this.pinfo = pinfo;
		this.payListener = payListener;
	}

	public PayWebDialog(Context context, String purl, String order,
			String pinfo, TgPlatFormListener payListener) {
		super(context);
		this.context = context;
		this.purl = purl;
		this.order = order;
		this.pinfo = pinfo;
		this.payListener = payListener;
	}

	/**
	 * Both toggles need onCreate to have bound the loading panel and the WebView first.
	 */
	private void showLoadingView() {
		zapaywebView_loadingLinear.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
	}

	private void showWebView() {
		zapaywebView_loadingLinear.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {

		getContext().setTheme(
				OutilTool.getIdByName("ZS_Mdialog", "style",
						context.getPackageName(), context));
		setContentView(OutilTool.getIdByName("tg_hxmayi_pay_dialog", "layout",
				context.getPackageName(), context));
		webView = findViewById(OutilTool.getIdByName("zspaywebView",
				"id", context.getPackageName(), context));
		zapaywebView_loadingLinear = findViewById(OutilTool
				.getIdByName("zapaywebView_loadingLinear", "id",
						context.getPackageName(), context));
	
		final ProgressBar bar = findViewById(OutilTool
				.getIdByName("myProgressBar", "id", context.getPackageName(),
						context));

		requestManager = new RequestManager(context);
		// The WebView stays hidden behind the loading panel until onProgressChanged reports 100.
		showLoadingView();
		webView.setWebChromeClient(new WebChromeClient() {
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {

				// Alerts and confirms are accepted without any UI, so the page carries on as if OK
				// were pressed.
				result.confirm();
				return true;
			}

			public boolean onJsConfirm(WebView view, String url,
					String message, JsResult result) {
				result.confirm();
				return true;
			}

			// Shows the page once fully loaded, otherwise updates the progress bar
			public void onProgressChanged(WebView view, int newProgress) {
				if (newProgress == 100) {
					showWebView();
					bar.setVisibility(View.INVISIBLE);
				} else {
					// A bar hidden after a finished load is shown again when the next page starts
					// loading.
					if (View.INVISIBLE == bar.getVisibility()) {
						bar.setVisibility(View.VISIBLE);
					}
					bar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});

		webView.setWebViewClient(new WebViewClient() {

			// Non-http(s) links (e.g. WeChat / Alipay) are handed to the installed app
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load the URL itself; true means it was handled
				// here. For example, a "weixin" scheme URL whose app is missing gives a toast and
				// false; with the app installed it starts the activity and returns true. A
				// non-http URL that matches neither keyword goes straight to startActivity.
				boolean flag = false;
				if (!url.startsWith("http:") && !url.startsWith("https:")) {
					if (url.contains("weixin")) {
						boolean weixinbool = checkAppInstalled(context,
								"com.tencent.mm");
						if (!weixinbool) {
							OutilTool.showToast_zs(context, "\u9700\u8981\u5b89\u88c5\u5fae\u4fe1");
							return flag;
						}
					} else if (url.contains("alipay")) {
						boolean zfbbool = checkAppInstalled(context,
								"com.eg.android.AlipayGphone");
						if (!zfbbool) {
							OutilTool.showToast_zs(context, "\u9700\u8981\u5b89\u88c5\u652f\u4ed8\u5b9d");
							return flag;
						}
					}
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					context.startActivity(intent);
					flag = true;
				}
				return flag;
			}

			// Binds the page's cancel button to PAGE.finish()
			@Override
			public void onPageFinished(WebView view, String url) {
				// After every page load, this injects a script defining testapi, which calls
				// PAGE.finish, and binds it to clicks on the #cancel element, so tapping cancel
				// reaches closePayView.
				webView.loadUrl("javascript:function testapi(){PAGE.finish()}"
						+ "$('#cancel').bind('click',function(){" + "testapi()" + "})");
			}

		});
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setLightTouchEnabled(true);
		// 1024 * 1024 * 5 = 5,242,880 bytes.
		webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 5);
		String appCachePath = context.getApplicationContext().getCacheDir()
				.getAbsolutePath();

		webView.getSettings().setAppCachePath(appCachePath);

		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);

		WebSettings ws = webView.getSettings();
		ws.setAllowFileAccess(true);
		ws.setBuiltInZoomControls(false);

		// With LOAD_NO_CACHE, and clearCache(false) clearing only the in-memory cache, each load
		// goes to the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.clearCache(false);
		// Only URLs containing this host receive pinfo, sent as the POST body; every other URL is
		// fetched with GET and pinfo is not sent.
		if (purl.contains("checkout.gamesdk.example")) {
			webView.postUrl(purl, EncodingUtils.getBytes(pinfo, "BASE64"));
		} else {
			webView.loadUrl(purl);
		}
		webView.addJavascriptInterface(new JsAObj(context), "android");

		// Objects exposed to the page's JavaScript
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void back_mtch() {
				closePayView();
				System.out.println("\u8fd4\u56de\u5546\u5bb6");
			}

			@JavascriptInterface
			public void backKeydown() {
				closePayView();

				System.out.println("\u8fd4\u56de\u5546\u5bb61");
			}
		}, "AndroidFunction");

		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void finish() {
				closePayView();
			}
		}, "PAGE");

	}

	/**
	 * Back closes the pay view and still passes the event on to super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		System.out.println(">>>>>>>..."+webView.getUrl());
		
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closePayView();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void closePayView() {
		// Always reports 1 with an empty Bundle, whatever value the page stored in result.
		payListener.payCallback(1, new Bundle());
		dismissPay(1);

	}

	/**
	 * Bridge methods run on a WebView background thread, so the WebView teardown and dismiss are
	 * posted to this Handler on the thread that built the dialog. The WebView is destroyed before
	 * dismissing, so the dialog cannot show its page again.
	 */
	private Handler dismissPayhandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			webView.destroy();
			if (isShowing()) {
				dismiss();
			}

		};
	};

	/**
	 * Shows an SdkDialog_Type with info and two button labels. Only code 2 is acted on: it adds
	 * errorMessage, reports 2 and dismisses; other codes do nothing.
	 */
	private void checkOrder(String info) {
		SdkDialog_Type sdkDialog = new SdkDialog_Type(context,
				new TgSdkResultListener() {
					public void onCallback(int code, Bundle retBundle) {
						if (code == 2) {
							retBundle.putString("errorMessage", "\u652f\u4ed8\u5931\u8d25");
							payListener.payCallback(2, retBundle);
							if (isShowing()) {
								dismiss();
							}
							return;

						}
					}
				}, info, "\u79bb\u5f00", "\u53d6\u6d88");
		sdkDialog.show();
	}

	@SuppressLint("ViewConstructor")
	public class JsAObj {
		private Context con;

		public JsAObj(Context con) {
			this.con = con;
		}

		@JavascriptInterface
		public void jsToAndroidPayResult(String mResult) {
			// Stores the page's value before closing.
			result = mResult;
			closePayView();
			System.out.println("\u8c03\u7528andorid");
		}

		@JavascriptInterface
		public void payClose() {

		}
	}
	
	/**
	 * Scans every installed package and matches the name case-insensitively, returning true on the
	 * first hit.
	 */
	public static boolean checkAppInstalled(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);    
        for(int i=0; i<pinfo.size(); i++)    
        {    
          if (pinfo.get(i).packageName.equalsIgnoreCase(pkgName) )    
            return true;    
        }    
        return false;  
        
    }

	public void dismissPay(int i) {
		// The message code is i, but handleMessage ignores msg.what.
		dismissPayhandler.sendEmptyMessage(i);
	}

	@Override
	public void show() {
		super.show();
		// Paired with dismiss, which shows the floating center again and clears the flag.
		ZSwanCore.getInstance().hideFloatCenter();
		TgFloatManager.isshowing = true;

	}

	@Override
	public void dismiss() {
		super.dismiss();
		ZSwanCore.getInstance().showFloatCenter();
		TgFloatManager.isshowing = false;
	}

}
