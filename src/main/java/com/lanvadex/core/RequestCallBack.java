package com.lanvadex.core;

/**
 * 网络请求回调，均在主线程回调
 */
public interface RequestCallBack {

	public void onRequestSuccess(String content);

	public void onRequestError(String errorMsg);

	public void onRequestTimeout(String errorMsg);
}
