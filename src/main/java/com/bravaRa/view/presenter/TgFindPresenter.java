/*
 * Drives a phone-based password change in three requests: send a code, check the code, then set
 * the new password. Each request sends the device's Settings.Secure.ANDROID_ID along with the
 * phone number. Each reply is parsed for a boolean status and an info message. A true status calls
 * the matching TgFindView success method; a false status, timeout, network error or parse failure
 * calls onFailure with DEFAULT_FAIL. The presenter keeps no state between calls, so the caller
 * must hold the phone number and run the steps in order.
 */
package com.bravaRa.view.presenter;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.core.RequestManager;
import com.bravaRa.view.imview.TgFindView;

import org.json.JSONException;
import org.json.JSONObject;

public class TgFindPresenter extends TgBasePresenter<TgFindView> {
	private TgFindView tgFindView;
	public static final int FIND_TEMP_ACCOUNT_FAIL=1;
	/**
	 * Every failure path in this class reports DEFAULT_FAIL.
	 */
	public static final int DEFAULT_FAIL=2;
	
	
	public TgFindPresenter(TgFindView v){
		super();
		tgFindView=v;
		
	}
	/*
	 * 获取验证码
	 */
	public void getConfirmCode(final int code ,RequestManager requestManager, final String phone,
                               Context context) {
		
		 // code is not sent; it only returns to the view through getCodeOnsuccess. The phone is
		 // trimmed for the request, but the untrimmed value goes into the Bundle. The fixed
		 // "update_password" argument goes with every code request.
		 requestManager.Smcode("", phone.trim(),
				 Settings.Secure.getString(context.getContentResolver(),
							Settings.Secure.ANDROID_ID), "update_password",new RequestCallBack() {
			
			@Override
			public void onRequestTimeout(String errorMsg) {
				tgFindView.onFailure(DEFAULT_FAIL, errorMsg);
				
			}
			
			@Override
			public void onRequestSuccess(String content) {
				try {
					JSONObject jsonObj = new JSONObject(content);
					boolean loginback = jsonObj.getBoolean("status");
					// info is read before the status check, so a reply without info fails even
					// when status is true.
					String info = jsonObj.getString("info");
					if (loginback) {// 成功
						
						Bundle bundle=new Bundle();
						bundle.putString("phone", phone);
						tgFindView.getCodeOnsuccess( code, bundle);
					}else{
						tgFindView.onFailure(DEFAULT_FAIL, info);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					//JSON解析异常
					onRequestError("网络错误");
				}
				
			}
			
			@Override
			public void onRequestError(String errorMsg) {
				tgFindView.onFailure(DEFAULT_FAIL, errorMsg);
				
			}
		}, true);
		
		
	}
	/**
	 * 验证验证码
	 */
	public void verifyCode(final Context context ,RequestManager requestManager, final String phone, final String code) {
		// Sends the phone, the code and ANDROID_ID; info is read before the branch, as in
		// getConfirmCode.
		requestManager.checkYzm(phone, code, Settings.Secure.getString(context.getContentResolver(),
						 Settings.Secure.ANDROID_ID),
						new RequestCallBack() {
							
							@Override
							public void onRequestTimeout(String errorMsg) {
								tgFindView.onFailure(DEFAULT_FAIL, errorMsg);
							}
							
							@Override
							public void onRequestSuccess(String content) {
								try {
									JSONObject jsonObj = new JSONObject(content);
									boolean loginback = jsonObj.getBoolean("status");
									String info = jsonObj.getString("info");
									if (loginback) {// 成功
										
										Bundle bundle=new Bundle();
										
										// On success the view gets an empty Bundle.
										tgFindView.verifyCodesuccess(bundle);
									}else{
										tgFindView.onFailure(DEFAULT_FAIL, info);
									}
									
								} catch (JSONException e) {
									// Parse errors are reported with the fixed "网络超时" text.
									tgFindView.onFailure(DEFAULT_FAIL, "网络超时");
								}
								
							}
							
							@Override
							public void onRequestError(String errorMsg) {
								tgFindView.onFailure(DEFAULT_FAIL, errorMsg);
								
							}
						}, true);
	}
	/**
	 * 修改密码
	 */
	public void passWordChange(final Context context ,RequestManager requestManager, 
			final String phoneText,final String pwd1) {
		// The new password goes to Smxiugai as passed in, along with phoneText and ANDROID_ID.
		requestManager.Smxiugai(phoneText,
				pwd1, Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID), new RequestCallBack() {
					
					@Override
					public void onRequestTimeout(String errorMsg) {
						tgFindView.onFailure(DEFAULT_FAIL, errorMsg);
						
					}
					
					@Override
					public void onRequestSuccess(String content) {
						try {
							JSONObject jsonObj = new JSONObject(content);
							
							boolean loginback = jsonObj.getBoolean("status");
							String info = jsonObj.getString("info");
							if (loginback) {// 成功
								System.out.println(content);
								// Success passes a fresh empty Bundle; the reply body is only
								// printed to standard output.
								tgFindView.changePwsSuccess(new Bundle());
							}else{
								tgFindView.onFailure(DEFAULT_FAIL, info);
							}
							
						} catch (JSONException er) {
							// Parse errors, including a missing info key, report DEFAULT_FAIL with
							// fixed text.
							tgFindView.onFailure(DEFAULT_FAIL, "网络错误");
						}
						
					}
					
					@Override
					public void onRequestError(String errorMsg) {
						tgFindView.onFailure(DEFAULT_FAIL, errorMsg);
						
					}
				}, true);
	}
	
	
	
}
