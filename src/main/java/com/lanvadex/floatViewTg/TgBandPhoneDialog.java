/*
 * A dialog that walks the user through binding a phone number across three panels: phone entry,
 * SMS code entry, and a success notice. Click handlers check input and pass requests to the
 * TgFloatWindowPresenter created in createPresenter, and results come back through the view
 * callbacks getCodeOnsuccess, onFailure and bandingPhoneOnSuccess. Those callbacks switch panels
 * and drive the countdown Handler. The fields type and phone carry state between these steps: type
 * is the visible panel and steers the back key, and phone is the number the later requests use.
 * Leaving the dialog hands a user center dialog to ZSwanCore's showDialog.
 */
package com.lanvadex.floatViewTg;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.bravaRa.view.TgBaseDialog;
import com.bravaRa.view.com.TgFloatShowActionDialog;
import com.bravaRa.view.imview.TgFloatWindowUserCenterView;
import com.bravaRa.view.presenter.TgBasePresenter;
import com.bravaRa.view.presenter.TgFloatWindowPresenter;

public class TgBandPhoneDialog extends TgBaseDialog<TgFloatWindowUserCenterView, TgBasePresenter<TgFloatWindowUserCenterView>> implements
		TgFloatWindowUserCenterView {
	private Context context;
	private RequestManager rManager;
	private View root;
	private TgPlatFormListener tgPlatFormListener;
	private FrameLayout band_phone_input_phone;
	private FrameLayout band_phone_verify_code;
	private FrameLayout band_phone_success;
	public ImageView input_phone_img_return;
	private EditText input_phone_edit_input_phone;
	private Button input_phone_btn_submit;
	public ImageView verify_code_img_return;
	private TextView verify_code_tv_phone;
	private EditText verify_code_edit_input_code;
	private Button verify_code_btn_again_getcode;
	private Button verify_code_btn_code_submit;
	public ImageView band_phone_success_img_return;
	/**
	 * Set only in createPresenter; the click handlers call getConfirmCode and BandPhone on it
	 * directly.
	 */
	TgFloatWindowPresenter windowPresenter;

	/**
	 * Seconds left in the resend countdown; messages 1 and 4 set it to 60 and each what-2 tick
	 * lowers it by one.
	 */
	private int num = 0;
	/**
	 * Trimmed number from the first panel's submit click; the resend and bind requests reuse it,
	 * so it stays fixed while the code panel is shown.
	 */
	private String phone = "";
	/**
	 * Panel currently shown (1 phone, 2 code, 3 success), written by changeLayout; it is -1 until
	 * the first changeLayout call.
	 */
	private int type = -1;
	private TextView input_phone_action_text;

	private TextView input_code_action_text;
	private InitBeanmayi init;
	private TgFloatShowActionDialog tgShowActionDialog;


	public TgBandPhoneDialog(  Context context, RequestManager rManager,  TgPlatFormListener tgPlatFormListener, InitBeanmayi init) {
		super(context);
		this.context=context;
		this.rManager=rManager;
		this.tgPlatFormListener=tgPlatFormListener;
		this.init=init;
	}

	/**
	 * 验证码60秒倒计时，每秒刷新一次
	 */
	Handler timeHandler = new Handler() {
		// what 1 starts a countdown, what 2 is one tick, and what 4 cancels. Example: after what 1
		// both buttons read "60…" and are disabled. Each tick one second later lowers num, so the
		// tick that brings num to 0 comes 60 seconds after the start and restores the labels and
		// enables both buttons.
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case 1:
				num = 60;
				verify_code_btn_again_getcode.setText(num + "秒");
				verify_code_btn_again_getcode.setEnabled(false);

				input_phone_btn_submit.setText(num + "重新发送");
				input_phone_btn_submit.setEnabled(false);

				Message message = new Message();
				message.what = 2;

				// Drops any pending tick first; otherwise a restart during a running countdown
				// would leave two tick chains and num would fall twice per second.
				timeHandler.removeMessages(2);
				timeHandler.sendMessageDelayed(message, 1000);

				break;

			case 2:
				// Only this branch and what 4 re-enable the buttons; the else branch changes the
				// label text only, so the buttons stay disabled.
				num--;
				if (num == 0) {
					verify_code_btn_again_getcode.setText("发送验证码");
					verify_code_btn_again_getcode.setEnabled(true);

					input_phone_btn_submit.setText("确定");
					input_phone_btn_submit.setEnabled(true);

					timeHandler.removeMessages(2);
				} else {
					verify_code_btn_again_getcode.setText(num + "秒");
					input_phone_btn_submit.setText(num + "重新发送");
					Message message1 = new Message();
					message1.what = 2;
					timeHandler.sendMessageDelayed(message1, 1000);
				}
				break;

			case 4:
				num = 60;
				// Removing the pending tick ends the chain; num is reset but not shown, since the
				// labels go back to their idle text.
				timeHandler.removeMessages(2);

				verify_code_btn_again_getcode.setText("发送验证码");
				verify_code_btn_again_getcode.setEnabled(true);

				input_phone_btn_submit.setText("确定");
				input_phone_btn_submit.setEnabled(true);
				break;

			default:
				break;
			}
		};
	};
	/**
	 * Cached user center dialog shared by the success-panel return, the delayed return after
	 * binding and the back key on panel 3.
	 */
	private TgFloatWindowUserCenterDialog tgFloatWindowUserCenterDialog;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Style and layout ids are looked up by resource name at run time through OutilTool, using
		// the host context's package name.
		getContext().setTheme(OutilTool.getIdByName("zs_floatniew_style_dialog", "style", context.getPackageName(), context));
		root = View.inflate(context,OutilTool.getIdByName("tg_landport_find_band_phone", "layout", context.getPackageName(), context), null);
		getWindow().setWindowAnimations(OutilTool.getIdByName("zs_dialog_Animation", "style", context.getPackageName(),context));

		// The content view must be set before initView, because every findViewById there searches
		// this inflated root.
		setContentView(root);
		Window dialogWindow = getWindow();
		LayoutParams wl = dialogWindow.getAttributes();
		// 设置宽高
		wl.height = LayoutParams.MATCH_PARENT;
		// Full-height, content-wide window pinned to the left edge.
		wl.width = LayoutParams.WRAP_CONTENT;
		wl.gravity = Gravity.LEFT;
		dialogWindow.setAttributes(wl);
		setCanceledOnTouchOutside(true);

		initView();
	}

	@Override
	protected TgBasePresenter<TgFloatWindowUserCenterView> createPresenter() {
		// Kept in a field as the concrete presenter type so presenter-specific calls are available
		// without a cast.
		windowPresenter=new TgFloatWindowPresenter(this);
		return windowPresenter;
	}
	
	/**
	 * Resolves each view by name, attaches its listener, and ends by showing the phone-entry
	 * panel.
	 */
	public void initView() {
		band_phone_input_phone = findViewById(OutilTool.getIdByName("band_phone_input_phone",
						"id", context.getPackageName(), context));
		band_phone_verify_code = findViewById(OutilTool.getIdByName("band_phone_verify_code",
						"id", context.getPackageName(), context));
		band_phone_success = findViewById(OutilTool.getIdByName("band_phone_success", "id",
				context.getPackageName(), context));

		input_phone_img_return = findViewById(OutilTool.getIdByName(
						"input_phone_img_return", "id", context.getPackageName(), context));
		input_phone_img_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Builds a new user center dialog on every click instead of using the cached
				// field.
				TgFloatWindowUserCenterDialog tgFloatWindowUserCenterDialog = new TgFloatWindowUserCenterDialog(
						context, rManager, tgPlatFormListener,init);
				ZSwanCore.getInstance().showDialog(tgFloatWindowUserCenterDialog);
			}
		});
		input_phone_edit_input_phone = findViewById(OutilTool.getIdByName(
						"input_phone_edit_input_phone", "id", context.getPackageName(),
						context));
		input_phone_action_text = findViewById(OutilTool.getIdByName("input_phone_action_text", "id", context.getPackageName(), context));
		input_code_action_text = findViewById(OutilTool.getIdByName("input_code_action_text", "id", context.getPackageName(), context));
		input_phone_edit_input_phone.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				// Any edit to the number hides the earlier validation error.
				input_phone_action_text.setVisibility(View.GONE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
		
		input_phone_btn_submit = findViewById(OutilTool.getIdByName("input_phone_btn_submit", "id", context.getPackageName(), context));
		input_phone_btn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Stored in the field, not a local, because the code panel, resend and bind steps
				// all read phone later.
				phone = input_phone_edit_input_phone.getText().toString()
						.trim();
				// An empty number is reported first; only a non-empty number is checked with
				// OutilTool.isPhone.
				if (TextUtils.isEmpty(phone) || "".equals(phone)) {
					input_phone_action_text.setVisibility(View.VISIBLE);
					input_phone_action_text.setText("电话号码不能为空");
				} else if (!OutilTool.isPhone(phone)) {
					input_phone_action_text.setVisibility(View.VISIBLE);
					input_phone_action_text.setText("请输入正确的手机号码");
				} else {
					// Passes 1 for a first request; getCodeOnsuccess treats 1 as the step that
					// opens the code panel.
					windowPresenter.getConfirmCode(1,
							rManager, phone, context, "update_phone", true);

				}
			}
		});

		verify_code_img_return = findViewById(OutilTool.getIdByName(
						"verify_code_img_return", "id", context.getPackageName(), context));
		verify_code_img_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Returning to panel 1 also clears the number box, so the user has to type the
				// number again.
				changeLayout(1);
			}
		});
		
		verify_code_tv_phone = findViewById(OutilTool.getIdByName(
						"verify_code_tv_phone", "id", context.getPackageName(), context));
		verify_code_edit_input_code = findViewById(OutilTool.getIdByName(
						"verify_code_edit_input_code", "id", context.getPackageName(),
						context));
		verify_code_btn_again_getcode = findViewById(OutilTool.getIdByName(
						"verify_code_btn_again_getcode", "id", context.getPackageName(),
						context));
		verify_code_btn_code_submit = findViewById(OutilTool.getIdByName(
						"verify_code_btn_code_submit", "id", context.getPackageName(),
						context));
		verify_code_btn_again_getcode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Passes 2 so a success only restarts the countdown; the number sent is the stored
				// phone, not whatever the first box holds now.
				windowPresenter.getConfirmCode(2,
						rManager, phone, context, "update_phone", true);
			}
		});
		
		verify_code_edit_input_code.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				// The error is hidden in beforeTextChanged, so it goes away as soon as any edit
				// starts.
				input_code_action_text.setVisibility(View.GONE);
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
		verify_code_btn_code_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (TextUtils.isEmpty(verify_code_edit_input_code.getText().toString()) || "".equals(verify_code_edit_input_code.getText().toString())) {
					input_code_action_text.setVisibility(View.VISIBLE);
					input_code_action_text.setText("验证码不能为空");
				}else {
					// Binds the stored phone with the trimmed code text.
					windowPresenter.BandPhone(rManager, phone, context, verify_code_edit_input_code.getText().toString().trim());
				}
			}
		});
		
		band_phone_success_img_return = findViewById(OutilTool.getIdByName("band_phone_success_img_return",
						"id", context.getPackageName(), context));
		band_phone_success_img_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Moves on only while this dialog is still showing.
				if (isShowing()) {
					if (tgFloatWindowUserCenterDialog == null) {
						tgFloatWindowUserCenterDialog = new TgFloatWindowUserCenterDialog(
								context, rManager, tgPlatFormListener,init);
					}
					ZSwanCore.getInstance().showDialog(tgFloatWindowUserCenterDialog);
				}
			}
		});

		// Starts on the phone panel and sets type to 1.
		changeLayout(1);
	}
	
	public void changeLayout(int type) {
		this.type = type;
		switch (type) {
		case 1:
			band_phone_input_phone.setVisibility(View.VISIBLE);
			band_phone_verify_code.setVisibility(View.GONE);
			band_phone_success.setVisibility(View.GONE);

			// Clearing the box hides the error message through the text watcher.
			input_phone_edit_input_phone.setText(""); // 清空输入框
			break;

		case 2:
			band_phone_input_phone.setVisibility(View.GONE);
			band_phone_verify_code.setVisibility(View.VISIBLE);
			band_phone_success.setVisibility(View.GONE);

			verify_code_edit_input_code.setText("");
			// Shows the bare number; getCodeOnsuccess replaces it with a prefixed message right
			// after.
			verify_code_tv_phone.setText(phone);
			break;

		case 3:
			band_phone_input_phone.setVisibility(View.GONE);
			band_phone_verify_code.setVisibility(View.GONE);
			band_phone_success.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public void getCodeOnsuccess(int type, Bundle bundle) {
		switch (type) {
		case 1:
			String text = "验证码已发送至： " + phone;
			changeLayout(2);
			verify_code_tv_phone.setText(text);
			timeHandler.sendEmptyMessage(1);
			break;
		case 2:
			timeHandler.sendEmptyMessage(1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(int code, String data) {
		if (tgShowActionDialog==null) {
			tgShowActionDialog = new TgFloatShowActionDialog(context);
		}
		if (tgShowActionDialog!=null&&!tgShowActionDialog.isShowing()) {
			tgShowActionDialog.show();
			tgShowActionDialog.setActionText(data);
			tgShowActionDialog.setCancelable(false);
		}
		timeHandler.sendEmptyMessage(4);
	}

	@Override
	public void bandingPhoneOnSuccess(Bundle bundle) {
		// Shows the success panel, then after 3000 ms opens the user center dialog if this one is
		// still showing.
		changeLayout(3);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (isShowing()) {
					if (tgFloatWindowUserCenterDialog == null) {
						tgFloatWindowUserCenterDialog = new TgFloatWindowUserCenterDialog(
								context,
								rManager, tgPlatFormListener, init);
					}
					ZSwanCore.getInstance().showDialog(tgFloatWindowUserCenterDialog);
				}
			}
		}, 3000);

	}

	@Override
	public void getUserInfo(Bundle bundle) {
	}

	@Override
	public void tempAccountToFormalSuccess(Bundle bundle) {
	}

	@Override
	public void deletePhoneOnSuccess(Bundle bundle) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on the first back event, not on key repeats, and returns true even when type
		// matches no branch, so back never reaches the base dialog. Panel 1 opens a new user
		// center dialog, panel 2 goes back to panel 1, and panel 3 uses the cached dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) {
			if (type == 1) {
				TgFloatWindowUserCenterDialog tgFloatWindowUserCenterDialog = new TgFloatWindowUserCenterDialog(
						context, rManager, tgPlatFormListener,init);
				ZSwanCore.getInstance().showDialog(tgFloatWindowUserCenterDialog);
			} else if (type == 2) {
				changeLayout(1);
			} else if (type == 3) {
				if (isShowing()) {
					if (tgFloatWindowUserCenterDialog == null) {
						tgFloatWindowUserCenterDialog = new TgFloatWindowUserCenterDialog(
								context, rManager, tgPlatFormListener,init);
					}
					ZSwanCore.getInstance().showDialog(tgFloatWindowUserCenterDialog);
				}
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void updatePwsONSuccess(Bundle bundle) {
	}

	@Override
	public void show() {
		// Every show starts again on the phone panel with an empty number box; the countdown state
		// is not reset here.
		super.show();
		changeLayout(1);
	}
	
	
}
