/*
 * Base for dialogs that each own a presenter: subclasses supply it through createPresenter,
 * onCreate attaches it to the dialog and dismiss detaches it. show can also hide the system bars
 * depending on a config setting, and one static login type is shared by every subclass.
 */
package com.bravaRa.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.lanvadex.means.OutilString;
import com.lanvadex.means.OutilTool;
import com.bravaRa.view.presenter.TgBasePresenter;

import java.util.Properties;

/**
 * dialog基类
 */
public abstract class TgBaseDialog<V, T extends TgBasePresenter<V>> extends
		Dialog {
	/**
	 * Null until onCreate runs, which Dialog triggers on the first show.
	 */
	protected T presenter;
	/**
	 * Static, so one value is shared by every dialog built on this class; TgFindPassInputNewDialog
	 * reports 1 as callback code 1 and any other value as code 2.
	 */
	protected  static int loginType =1;
	public TgBaseDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		presenter = createPresenter();
		presenter.attachView(this);

	}

	/**
	 * Called once per onCreate; the result is attached with this dialog as its view.
	 */
	protected abstract T createPresenter();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false leaves every key unhandled here, so any Back handling is left to
		// subclasses.
		return false;
	}

	private Context context;

	@SuppressLint("NewApi")
	@Override
	public void show() {
		super.show();
		Properties pass_setting = OutilTool.readProperties(context, OutilString.CONFIG_FILE); // 读取配置文件
		// A missing property defaults to "0", so the system bars are hidden unless the config file
		// sets isFullscreen to some other value.
		String isFullscreen = pass_setting.getProperty("isFullscreen", "0");
		if ("0".equals(isFullscreen)) {
			int osVersion = android.os.Build.VERSION.SDK_INT;
			if (osVersion >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				this.getWindow().getDecorView()
						.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_FULLSCREEN
								| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
								| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
								| View.SYSTEM_UI_FLAG_IMMERSIVE);
			}

		}
	}

	@SuppressLint("NewApi")
	@Override
	public void dismiss() {
		super.dismiss();
		presenter.detachView();
	}
	
public void setLoginType(int type){
	// Writes the static field, so the new value applies to all dialogs, not only this instance.
	this.loginType = type;
}
}
