package com.lanvadex.msdk.api.listener;

import android.os.Bundle;

/**
 * Success and failure of real-name verification are reported through separate methods.
 */
public interface TgListener_real_name_single {

 
	/**
	 * 实名认证成功回调
	 * 
	 * @param statuscode
	 *            状态码
	 * @param data
	 */
	public void onCallback_success(int statuscode, Bundle data);
	/**
	 * 实名认证失败回调
	 * 
	 * @param statuscode
	 *            状态码
	 * @param data
	 */
	public void onCallback_fail(int statuscode, Bundle data);
	
}
