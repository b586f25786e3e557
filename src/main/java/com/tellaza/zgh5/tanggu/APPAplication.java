/*
 * Application subclass whose startup only runs ZsAplication's onCreate and adds nothing of its
 * own.
 */
package com.tellaza.zgh5.tanggu;

import com.lanvadex.msdk.api.sdk.ZsAplication;

public class APPAplication extends ZsAplication {

	@Override
	public void onCreate() {
		super.onCreate();
	}

}
