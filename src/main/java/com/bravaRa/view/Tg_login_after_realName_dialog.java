/*
 * Collects a real name and an ID number after login, with the fields prefilled from the
 * constructor's name and cardNum, and checks them on submit. onCreate applies a theme and a layout
 * looked up by resource name, then init binds the views and wires the submit button. Empty fields,
 * or an ID that IndentyIDCard.IDCardValidate rejects, raise a reusable TgShowActionDialog carrying
 * the message. A valid pair dismisses this dialog and opens Tg_login_after_realName_confirm_dialog
 * with the same type, listener and the entered values.
 */
package com.bravaRa.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvadex.core.RequestManager;
import com.lanvadex.means.IndentyIDCard;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.listener.TgListener_real_name_single;
import com.bravaRa.view.com.TgShowActionDialog;
import com.bravaRa.view.com.Tg_com_dialog;

@SuppressLint("NewApi")
public class Tg_login_after_realName_dialog extends Tg_com_dialog {

	EditText edit_realName;
	EditText edit_indentifyNum;
	Button edit_realname_btn_submit;

	private Tg_login_after_realName_confirm_dialog tg_login_after_realName_confirm_dialog;
	private TgShowActionDialog tgShowActionDialog;

	TgListener_real_name_single realNameListener;
	private Context context;
	InitBeanmayi init;

	RequestManager rManager;
	private View root;
	private String name;
	private String cardNum;
	/**
	 * Not read here beyond being passed through to the confirmation dialog.
	 */
	private int type;

	/**
	 * Only stores values; nothing touches views until onCreate inflates the layout and init runs.
	 */
	public Tg_login_after_realName_dialog(Context context, int type,
			RequestManager rManager,
			TgListener_real_name_single realNameListener, InitBeanmayi init,
			String name, String cardNum) {
		super(context);
		this.context = context;
		this.realNameListener = realNameListener;
		this.type = type;
		this.name = name;
		this.cardNum = cardNum;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getContext().setTheme(
				OutilTool.getIdByName("zs_style_dialog", "style",
						context.getPackageName(), context));
		root = View.inflate(
				context,
				OutilTool.getIdByName("tg_landport_real_name_layout", "layout",
						context.getPackageName(), context), null);

		setContentView(root);
		// Not cancelable, so the user cannot back out; the submit path is the way out of this
		// dialog.
		setCancelable(false);

		// init must follow setContentView, because its findViewById calls resolve against the
		// inflated root.
		init();
	}

	public void init() {
		edit_realName = findViewById(OutilTool.getIdByName(
				"edit_realName", "id", context.getPackageName(), context));
		edit_indentifyNum = findViewById(OutilTool
				.getIdByName("edit_indentifyNum", "id",
						context.getPackageName(), context));
		edit_realname_btn_submit = findViewById(OutilTool
				.getIdByName("edit_realname_btn_submit", "id",
						context.getPackageName(), context));

		// A null or empty name leaves the field blank.
		if (!"".equals(name) && !TextUtils.isEmpty(name)) {
			edit_realName.setText(name);
		} else {
			edit_realName.setText("");
		}
		if (!"".equals(cardNum) && !TextUtils.isEmpty(cardNum)) {
			edit_indentifyNum.setText(cardNum);
		} else {
			edit_indentifyNum.setText("");
		}

		edit_realname_btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (TextUtils.isEmpty(edit_realName.getText().toString())
						|| "".equals(edit_realName.getText().toString())
						|| "".equals(edit_indentifyNum.getText().toString())
						|| TextUtils.isEmpty(edit_indentifyNum.getText()
								.toString())) {
					// The prompt dialog is created lazily once and reused for both the empty-field
					// message and the ID validation message.
					if (tgShowActionDialog == null) {
						tgShowActionDialog = new TgShowActionDialog(context);
					}
					if (tgShowActionDialog != null
							&& !tgShowActionDialog.isShowing()) {
						tgShowActionDialog.show();
						tgShowActionDialog
								.setActionText("请将信息填写完整！");
						tgShowActionDialog.setCancelable(false);
						// The click stops here only when the prompt has just been shown.
						return;
					}
				}

				// An empty result means the number passed; any other string is the message to
				// display. The number is trimmed here and again when handed on.
				String idInfo = IndentyIDCard.IDCardValidate(edit_indentifyNum
						.getText().toString().trim());

				if (!"".equals(idInfo)) {
					if (tgShowActionDialog == null) {
						tgShowActionDialog = new TgShowActionDialog(context);
					}
					if (tgShowActionDialog != null
							&& !tgShowActionDialog.isShowing()) {
						tgShowActionDialog.show();
						tgShowActionDialog.setActionText(idInfo);
						tgShowActionDialog.setCancelable(false);
					}
				} else {

					tg_login_after_realName_confirm_dialog = new Tg_login_after_realName_confirm_dialog(
							context, type, rManager, realNameListener, init,
							edit_realName.getText().toString(),
							edit_indentifyNum.getText().toString().trim());
					if (tg_login_after_realName_confirm_dialog != null
							&& !tg_login_after_realName_confirm_dialog
									.isShowing()) {
						// Dismissed before the confirmation is shown, so only the confirmation
						// stays on screen.
						dismiss();
						tg_login_after_realName_confirm_dialog.show();
					}

				}

			}

		});
	}
}
