package com.tellaza.zgh5.tanggu;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 游戏页面的X5 WebView：页面内的链接在本页打开
 */
public class X5WebView extends WebView {

	@SuppressLint("SetJavaScriptEnabled")
	public X5WebView(Context context) {
		super(context);
		setWebViewClient(new WebViewClient());
		getSettings().setJavaScriptEnabled(true);
	}
}
