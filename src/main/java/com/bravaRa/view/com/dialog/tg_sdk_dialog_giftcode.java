package com.bravaRa.view.com.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravaRa.view.com.Tg_com_dialog;
import com.lanvadex.means.OutilTool;

/**
 * 礼包码结果框
 */
public class tg_sdk_dialog_giftcode extends Tg_com_dialog {

	private TextView titleView, messageView;
	private Button closeButton, copyButton;
	private boolean isCopy;

	public tg_sdk_dialog_giftcode(Context context) {
		super(context);
		getContext().setTheme(OutilTool.getIdByName("TG_Gift_Dialog", "style", context.getPackageName(), context));
		setContentView(View.inflate(context,
				OutilTool.getIdByName("tg_dialog_gift_code", "layout", context.getPackageName(), context), null));
		titleView = findViewById(OutilTool.getIdByName("tv_title", "id", context.getPackageName(), context));
		messageView = findViewById(
				OutilTool.getIdByName("tv_gift_message", "id", context.getPackageName(), context));
		closeButton = findViewById(OutilTool.getIdByName("btn_close", "id", context.getPackageName(), context));
		copyButton = findViewById(
				OutilTool.getIdByName("btn_copy_confirm", "id", context.getPackageName(), context));
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setIsCopy(boolean isCopy) {
		this.isCopy = isCopy;
	}

	public void setCloseOnclickListener(String text, final onCloseOnclickListener listener) {
		if (text != null) {
			closeButton.setText(text);
		}
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCloseClick();
			}
		});
	}

	public void setCopyWithConfirmOnclickListener(String text, final onCopyWithConfirmOnclickListener listener) {
		if (text != null) {
			copyButton.setText(text);
		}
		copyButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onCopyWithConfirmClick(isCopy, messageView.getText().toString());
			}
		});
	}

	public interface onCloseOnclickListener {
		public void onCloseClick();
	}

	public interface onCopyWithConfirmOnclickListener {
		public void onCopyWithConfirmClick(boolean isCopy, String gameCode);
	}
}
