/*
 * Shows a short notice that closes itself 2000 ms after show. onCreate applies a theme and a
 * layout found by resource name. It then shifts the window horizontally by an amount that depends
 * on the "islandpro" config property. setActionText can only run after show, since the text view
 * is bound in onCreate.
 */
package com.bravaRa.view.com;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvadex.means.OutilString;
import com.lanvadex.means.OutilTool;

import java.util.Timer;
import java.util.TimerTask;

public class TgFloatShowActionDialog extends Tg_com_dialog {

	View root;
	private Context context;
	private TextView actionTextView;

	public TgFloatShowActionDialog(Context context) {
		super(context);
		this.context = context;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getContext().setTheme(
				OutilTool.getIdByName("zs_usersenter_action_Dialog", "style",
						context.getPackageName(), context));
		root = View.inflate(
				context,
				OutilTool.getIdByName("tg_landport_float_show_action_dialog",
						"layout", context.getPackageName(), context), null);
		setContentView(root);

		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();

		Window dialogWindow = getWindow();
		WindowManager.LayoutParams wl = dialogWindow.getAttributes();
		System.out.println("width:  " + px2dip(context, width) + "   height:  "
				+ height);

		// Horizontal offset depends on the configured orientation
		if ("0".equals(OutilTool.readProperties(context,
				OutilString.CONFIG_FILE).get("islandpro"))) {
			// Example for density 2 and width 1080 px: dip2px(175) = 350, dip2px(350) = 700, 700 -
			// 540 = 160, 350 - 160 = 190, so x = -190. The else branch uses 150 and 300 dp
			// instead.
			wl.x = -(dip2px(context, 175) - (dip2px(context, 350) - width / 2));
		}else{
			wl.x = -(dip2px(context, 150) - (dip2px(context, 300) - width / 2));
		}

		System.out.println("wl.x: " + wl.x + "  wl.y:" + wl.y);
		dialogWindow.setAttributes(wl);
		actionTextView = findViewById(OutilTool.getIdByName(
				"action_text", "id", context.getPackageName(), context));
	}

	public void setActionText(String actiontext) {
		actionTextView.setText(actiontext);
	}

	public void show() {
		super.show();

		// Each show creates a new Timer that fires once after 2000 ms; cancel then ends that
		// timer's thread.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				if (isShowing()) {
					dismiss();
				}
				timer.cancel();

			}

		}, 2000);

	}

	/**
	 * Adds 0.5 before truncating, which rounds to the nearest value: 301 px at density 2 gives
	 * 150.5 + 0.5, so 151. On any exception it returns the input unscaled.
	 */
	public static int px2dip(Context context, float pxValue) {
		try {
			final float scale = context.getResources().getDisplayMetrics().density;
			return (int) (pxValue / scale + 0.5f);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) pxValue;
	}

	/**
	 * Example: 175 dp at density 1.5 gives 262.5 + 0.5, truncated to 263. On an exception it
	 * returns dpValue unscaled.
	 */
	public static int dip2px(Context context, float dpValue) {
		try {
			final float scale = context.getResources().getDisplayMetrics().density;
			return (int) (dpValue * scale + 0.5f);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) dpValue;

	}

}
