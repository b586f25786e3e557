package com.bravaRa.view.presenter;

import android.content.Context;
import android.os.Bundle;

import com.bravaRa.view.com.PayWebDialog;
import com.bravaRa.view.imview.TgPayView;
import com.lanvadex.core.RequestCallBack;
import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付流程控制器：向平台取订单的支付页面并打开
 */
public class PayPresenter extends TgBasePresenter<TgPayView> {

	public PayPresenter(TgPayView payView, Context context) {
		attachView(payView);
	}

	/** 支付宝 payType 12 **/
	public void singlePay(Context context, HashMap<String, String> infos, TgPlatFormListener listener,
			RequestManager requestManager) {
		openPayPage(context, infos, listener, requestManager);
	}

	/** 微信 payType 11 **/
	public void singlePay_newweixin(Context context, HashMap<String, String> infos, TgPlatFormListener listener,
			RequestManager requestManager) {
		openPayPage(context, infos, listener, requestManager);
	}

	private void openPayPage(final Context context, final HashMap<String, String> infos,
			final TgPlatFormListener listener, RequestManager requestManager) {
		requestManager.payPage(infos, new RequestCallBack() {
			@Override
			public void onRequestSuccess(String content) {
				try {
					JSONObject json = new JSONObject(content);
					if (json.getBoolean("status")) {
						JSONObject info = json.getJSONObject("info");
						new PayWebDialog(context, info.getString("url"), infos.get("order"), info.optString("pinfo"),
								listener).show();
					} else {
						fail(context, listener, json.getString("info"));
					}
				} catch (JSONException e) {
					fail(context, listener, "支付数据错误");
				}
			}

			@Override
			public void onRequestError(String errorMsg) {
				fail(context, listener, "网络错误");
			}

			@Override
			public void onRequestTimeout(String errorMsg) {
				fail(context, listener, "网络超时");
			}
		}, true);
	}

	private void fail(Context context, TgPlatFormListener listener, String msg) {
		OutilTool.showToast_zs(context, msg);
		Bundle bundle = new Bundle();
		bundle.putString("errorMessage", msg);
		listener.payCallback(2, bundle);
	}
}
