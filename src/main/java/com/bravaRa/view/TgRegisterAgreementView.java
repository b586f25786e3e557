/*
 * A dialog that shows a registration agreement page in a WebView and reports the user's decision
 * through a ZSResultListener. Tapping the accept button closes it and calls onSuccess with an
 * empty Bundle. The return icon and the back key close it and call onFailture with an empty
 * message. While the page loads, progress callbacks and an error flag switch between a loading
 * panel, the page panel and a failure panel. The page URL uses a test or production base chosen by
 * init, with a query built from init fields and an agreement type read from the config properties.
 */
package com.bravaRa.view;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvadex.means.OutilString;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.ZSResultListener;
import com.bravaRa.view.imview.TgLoginView;
import com.bravaRa.view.presenter.LoginPresenter;

import java.util.Properties;

public class TgRegisterAgreementView extends TgBaseDialog<TgLoginView, LoginPresenter> implements TgLoginView{
	private LoginPresenter presenter;
	Button btn_register_submit;
	Button regist_agreement_load_again;
	WebView regist_agreement_text_webview;
	/**
	 * These three panels are switched by showLoadingView, showWebView and showfaillayout, each
	 * leaving exactly one of them visible.
	 */
	private FrameLayout zapaywebView_loadingLinear,zapaywebView_layout,register_agreement_load_fail;
	/**
	 * 是否加载页面 错误
	 */
	private boolean isError=false;
	private Context context;
	private View root;
	private ZSResultListener zeListener;
	private InitBeanmayi init;
	
	public TgRegisterAgreementView(Context context,
			ZSResultListener zspla_listener,InitBeanmayi init) {
		super(context);
		this.context = context;
		this.zeListener = zspla_listener;
		this.init = init;
	}
	/**
	 * The layout must be set as content before initView, since initView looks up every widget with
	 * findViewById.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getContext().setTheme(
				OutilTool.getIdByName("zs_style_dialog",
						"style", context
								.getPackageName(), context));
		root = View.inflate(context,
				OutilTool.getIdByName("tg_register_agreemment_text_layout",
						"layout", context
								.getPackageName(), context), null);
		setContentView(root);
		initView();
	}
	@Override
	protected LoginPresenter createPresenter() {
		presenter = new LoginPresenter (this);
		return presenter;
	}
	/**
	 * 初始化控件
	 */
	public void initView(){
		ImageView  img_return= findViewById(OutilTool.getIdByName("img_return",
				"id", context.getPackageName(), context));
		btn_register_submit = findViewById(OutilTool.getIdByName("btn_register_agreemment",
				"id", context.getPackageName(), context));
		
		regist_agreement_load_again = findViewById(OutilTool.getIdByName("regist_agreement_load_again",
				"id", context.getPackageName(), context));
		regist_agreement_text_webview = findViewById(OutilTool.getIdByName("zspaywebView",
				"id", context.getPackageName(), context));
		zapaywebView_loadingLinear = findViewById(OutilTool.getIdByName("zapaywebView_loadingLinear",
				"id", context.getPackageName(), context));
		register_agreement_load_fail = findViewById(OutilTool.getIdByName("register_agreement_load_fail",
				"id", context.getPackageName(), context));
		zapaywebView_layout = findViewById(OutilTool.getIdByName("zapaywebView_layout",
				"id", context.getPackageName(), context));
		
		// Return dismisses first, so the WebView is destroyed in dismiss before the listener hears
		// of the refusal.
		img_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dismiss();
				zeListener.onFailture("");
			}
		});
		btn_register_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dismiss();
				zeListener.onSuccess(new Bundle());
				
			}
		});
		
		// isError is cleared before reloading, so the next completion at 100 shows the page unless
		// onReceivedError fires again during the reload.
		regist_agreement_load_again.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						isError = false;
						regist_agreement_text_webview.reload();
					}
				});
		// The loading panel is shown before any URL is loaded, so the user never sees an empty
		// page panel.
		showLoadingView();
		regist_agreement_text_webview.getSettings().setJavaScriptEnabled(true);
		//设置是否支持缩放
		regist_agreement_text_webview.getSettings().setSupportZoom(true);
		regist_agreement_text_webview.getSettings().setBuiltInZoomControls(true); 
		regist_agreement_text_webview.getSettings().setUseWideViewPort(true);
		regist_agreement_text_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		regist_agreement_text_webview.getSettings().setLoadWithOverviewMode(true);
		regist_agreement_text_webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		regist_agreement_text_webview.setWebChromeClient(new WebChromeClient(){
			// Alerts and confirms are confirmed at once and reported as handled, so no JavaScript
			// dialog is ever shown.
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				result.confirm();
				return true;
			}
			
			/**
			 * js 弹窗
			 */
			@Override
			public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
				result.confirm();
				return true;
			}
			
			/**
			 * 加载进度
			 */
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress 100 picks the panel from isError: a load that hit onReceivedError shows
				// the failure panel, and any other completion shows the page.
				if (newProgress == 100) {
					// 网页加载完成
					if (!isError) {
						showWebView();
					}else{
						showfaillayout() ;
					}
				} else {
					// 加载中
					showLoadingView();
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		regist_agreement_text_webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// URLs beginning with "http", which includes https, load inside the WebView; any
				// other scheme is blocked by returning true.
				if (url.startsWith("http") || url.startsWith("https")) {
					return false;
				} else {
					return true;
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				isError=true;
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
		String registerType = "1" ;
		Properties whc = OutilTool.readProperties(context, OutilString.CONFIG_FILE);
		// Only the value "2" selects type 2; a missing key, "1" or any other text becomes "1".
		registerType = whc.getProperty("registerType", "1");
		
		if ("2".equals(registerType)) {
			registerType = "2";
		}else{
			registerType = "1";
		}
		// A test value of 1 selects the test base URL; both branches append the same query,
		// including osid fixed at 1.
		if(1 == init.getTest()){
			regist_agreement_text_webview.loadUrl(OutilString.ApiGetRegisterAgreementUrltest
					+ "?" + "gid=" + init.getGameid()
					+  "&" + "gid=" + init.getGameid()
				  	+ "&" + "aid=" + init.getAdid()
					+ "&" + "cid=" + init.getchannel()
				  	+ "&" + "osid=" + "1"
				  	+ "&" + "pid=" + init.getplatform()
					+ "&" + "agreement_type=" + registerType);
		}else{
			regist_agreement_text_webview.loadUrl(OutilString.ApiGetRegisterAgreementUrl
					+ "?" + "gid=" + init.getGameid()
					+  "&" + "gid=" + init.getGameid()
				  	+ "&" + "aid=" + init.getAdid()
					+ "&" + "cid=" + init.getchannel()
				  	+ "&" + "osid=" + "1"
				  	+ "&" + "pid=" + init.getplatform()
					+ "&" + "agreement_type=" + registerType);
		}
		
	}
	String userName;
	public void userRegister(String userName, String userPass){
		
	}
	
	@Override
	public void registOnsuccess(final TgPlatFormListener registerListener,
			Bundle bundle_temp) {
		
	}
	@Override
	public void show() {
		super.show();
	}
	@Override
	public void loginOnsuccess(TgPlatFormListener registerListener,
			Bundle bundle_temp) {
		
		
	}
	@Override
	public void setOnFailure(int type, String error) {
	
		
	}
	@Override
	public void findTempAccountSuccess(Bundle bundle_temp) {
		
		
	}
	@Override
	public void setAutoAccount(TgPlatFormListener Listener,
			Bundle bundle_temp, String name, String pass) {
		
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
        boolean result = false ;
        // Only the first back event (repeat count 0) is handled: it dismisses if showing, reports
        // failure even if already hidden, and consumes the key; repeats fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {   
            if (isShowing()) {
            	dismiss();
			}
            zeListener.onFailture("");
            result = true;
        } else {  
            result = super.onKeyDown(keyCode, event);  
        }  
        return result;
    }  
	
	private void showLoadingView(){
		zapaywebView_loadingLinear.setVisibility(View.VISIBLE);
		zapaywebView_layout.setVisibility(View.GONE);
		register_agreement_load_fail.setVisibility(View.GONE);
	}
	private void showWebView(){
		zapaywebView_loadingLinear.setVisibility(View.GONE);
		register_agreement_load_fail.setVisibility(View.GONE);
		zapaywebView_layout.setVisibility(View.VISIBLE);
	}
	private void showfaillayout(){
		zapaywebView_loadingLinear.setVisibility(View.GONE);
		zapaywebView_layout.setVisibility(View.GONE);
		register_agreement_load_fail.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void dismiss() {
		// Every closing path (return icon, accept button, back key) runs through here, so the
		// WebView is always torn down before the dialog closes.
		regist_agreement_text_webview.removeAllViews();
		regist_agreement_text_webview.destroy();
		super.dismiss();
	}
}
