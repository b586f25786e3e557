package com.lanvadex.msdk;

/**
 * SDK入口基类
 */
public abstract class BaseZHwanCore {

	/** SDK日志 **/
	public static void sendLog(String msg) {
		System.out.println("[ZSwanSDK] " + msg);
	}
}
