package com.bravaRa.view.com;

import android.content.Context;

/**
 * 提示框，2秒后自动关闭
 */
public class TgShowActionDialog extends TgFloatShowActionDialog {

	public TgShowActionDialog(Context context) {
		super(context);
	}
}
