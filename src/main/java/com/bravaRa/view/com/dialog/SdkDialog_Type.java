package com.bravaRa.view.com.dialog;

import android.content.Context;

import com.lanvadex.msdk.api.listener.TgSdkResultListener;

/**
 * 确认框：左键回调1，右键回调2
 */
public class SdkDialog_Type extends SimpleBaseDialog {

	public SdkDialog_Type(Context context, TgSdkResultListener listener, String message, String leftText,
			String rightText) {
		super(context, message, leftText, rightText, listener);
	}
}
