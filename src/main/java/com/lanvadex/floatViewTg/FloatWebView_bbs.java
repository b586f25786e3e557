package com.lanvadex.floatViewTg;

import android.content.Context;

import com.bravaRa.view.com.Tg_QQ_vip_WebView_bbs;

/**
 * 论坛、活动页面
 */
public class FloatWebView_bbs extends Tg_QQ_vip_WebView_bbs {

	public FloatWebView_bbs(Context context, String url) {
		super(context, url);
	}
}
