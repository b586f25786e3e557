/*
 * Shows a wait layout under a theme chosen by resource name, sized to fill the window. It keeps no
 * state beyond the context and never closes itself, so callers must both show and dismiss it.
 */
package com.bravaRa.view.com;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lanvadex.means.OutilTool;

public class TgWaitProgressDialog extends Tg_com_dialog {


	private Context context;

	public TgWaitProgressDialog(Context context) {
		super(context);
		this.context = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reads the window attributes and writes them back unchanged.
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		dialogWindow.setAttributes(p);

		super.onCreate(savedInstanceState);

		getContext().setTheme(
				OutilTool.getIdByName("ZS_Mdialog", "style",
						context.getPackageName(), context));
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater
				.inflate(
						OutilTool.getIdByName("tg_hxmayi_wait_progress_dialog",
								"layout", context.getPackageName(), context),
						null);
		// FILL_PARENT is the older name of MATCH_PARENT, so the wait layout fills the dialog
		// window.
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}
}
