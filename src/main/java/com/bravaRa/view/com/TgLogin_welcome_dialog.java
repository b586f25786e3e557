/*
 * Shows a welcome text in a full-size layout and closes itself. The two-second timer starts in the
 * constructor, not in show. onCreate applies a theme by resource name, inflates the layout and
 * puts the constructor text into its text view.
 */
package com.bravaRa.view.com;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvadex.means.OutilTool;

public class TgLogin_welcome_dialog extends Tg_com_dialog {
	private Context context;
	private String text;
	TextView textView;

	public TgLogin_welcome_dialog(Context context, String text) {
		super(context);
		this.context = context;
		this.text = text;
		// Closes the dialog automatically after two seconds
		new Thread() {
			public void run() {
				try {
					Thread.sleep(2000);
					dismiss();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			};
		}.start();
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
						OutilTool.getIdByName(
								"tg_landport_login_welcome_dialog", "layout",
								context.getPackageName(), context), null);
		// Looked up on the inflated view rather than the dialog, since setContentView has not run
		// yet.
		textView = view.findViewById(OutilTool.getIdByName(
				"text_login_welcome", "id", context.getPackageName(), context));
		// FILL_PARENT is the older name of MATCH_PARENT, so the content fills the dialog window.
		setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		textView.setText(text);
	}
}
