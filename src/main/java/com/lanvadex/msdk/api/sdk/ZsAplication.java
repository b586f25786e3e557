package com.lanvadex.msdk.api.sdk;

import android.app.Application;

/**
 * SDK的Application基类
 */
public class ZsAplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
