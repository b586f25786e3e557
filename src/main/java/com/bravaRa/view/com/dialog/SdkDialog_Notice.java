/*
 * Notice dialog that shows a title and a scrollable message. Its one close button dismisses the
 * dialog and reports code 1 with an empty Bundle to the listener.
 */
package com.bravaRa.view.com.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.api.listener.TgSdkResultListener;
import com.bravaRa.view.com.Tg_com_dialog;

public class SdkDialog_Notice extends Tg_com_dialog {
	TgSdkResultListener listener;




	public SdkDialog_Notice(Context context, TgSdkResultListener listener,String content,String title,
			String closeText, String closeType) {
		super(context);
		this.listener = listener;
		getContext().setTheme(OutilTool.getIdByName("zs_style_dialog", "style", context.getPackageName(), context));

		View root = View.inflate(context,
				OutilTool.getIdByName("tg_hymayi_layout_dialog_notice_view", "layout", context.getPackageName(), context),
				null);



		setContentView(root);

		Button close = findViewById(
				OutilTool.getIdByName("close", "id", context.getPackageName(), context));
		TextView message= findViewById(OutilTool.getIdByName("hxmayi_id_dialog_message", "id", context.getPackageName(), context));
		// Lets a long notice text scroll inside the TextView.
		message.setMovementMethod(ScrollingMovementMethod.getInstance());
		message.setText(content);
		TextView myTitle = findViewById(OutilTool.getIdByName("hxmayi_id_dialog_title", "id", context.getPackageName(), context));
		myTitle.setText(title);
		// closeType must not be null, because equals is called on it. "2" hides the close button,
		// leaving no button that closes the notice or sends the callback.
		if(closeType.equals("2")){
			close.setVisibility(View.GONE);
		}
		
		close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The dialog is dismissed before the listener runs, so the callback fires after
				// the dismiss request.
				dismiss();
				listener.onCallback(1,new Bundle());
			}
		});

	}

	
}
