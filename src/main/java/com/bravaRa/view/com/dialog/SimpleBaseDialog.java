/*
 * Two-button prompt dialog in which the text passed as title fills the message view. Either button
 * dismisses the dialog and then reports to the listener with an empty Bundle: code 1 for the left
 * button and 2 for the right.
 */
package com.bravaRa.view.com.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.api.listener.TgSdkResultListener;
import com.bravaRa.view.com.Tg_com_dialog;

public class SimpleBaseDialog extends Tg_com_dialog {
	TgSdkResultListener tgSdkResultListener;


	public SimpleBaseDialog(Context context, String title, String leftButtonText, String rightButtonText
			, TgSdkResultListener dialogButtonListener) {
		super(context);
		this.tgSdkResultListener = dialogButtonListener;
		// The style, layout and view ids are resolved by name at runtime, so the host app must
		// ship resources under exactly these names.
		getContext().setTheme(OutilTool.getIdByName("zs_style_dialog", "style", context.getPackageName(), context));

		View root = View.inflate(context,
				OutilTool.getIdByName("tg_hymayi_layout_dialog_type_view", "layout", context.getPackageName(), context),
				null);

		setContentView(root);

		Button leftbtn = findViewById(
				OutilTool.getIdByName("button1", "id", context.getPackageName(), context));
		Button rightbtn = findViewById(
				OutilTool.getIdByName("button2", "id", context.getPackageName(), context));

		TextView message = findViewById(OutilTool.getIdByName("hxmayi_id_dialog_message", "id", context.getPackageName(), context));
		message.setText(title);

		leftbtn.setText(leftButtonText);
		rightbtn.setText(rightButtonText);

		leftbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The dialog is dismissed before the callback runs, so a listener that opens
				// another dialog does not stack it over this one.
				dismiss();
				tgSdkResultListener.onCallback(1,new Bundle());
			}
		});

		rightbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
				tgSdkResultListener.onCallback(2,new Bundle());
			}
		});

	}


}
