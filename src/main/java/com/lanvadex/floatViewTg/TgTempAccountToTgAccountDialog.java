/*
 * Runs a dialog that turns the current temporary account into a formal one. The submit button
 * checks the username and password fields on the client, encrypts both passwords with
 * OutilTool.encryptByPublic and hands them to the presenter's tempAccountToFormal together with
 * LoginInfomayi.zhongshangAccount. The presenter then reports back through the view callbacks.
 * onFailure shows the error in a TgFloatShowActionDialog. tempAccountToFormalSuccess rewrites the
 * stored user list under the new name and opens the user center dialog. The back icon and the back
 * key also return to the user center dialog.
 */
package com.lanvadex.floatViewTg;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilTool;
import com.lanvadex.means.TgSPUtils;
import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.UserInfomayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.bravaRa.view.TgBaseDialog;
import com.bravaRa.view.com.TgFloatShowActionDialog;
import com.bravaRa.view.imview.TgFloatWindowUserCenterView;
import com.bravaRa.view.presenter.TgBasePresenter;
import com.bravaRa.view.presenter.TgFloatWindowPresenter;

import java.util.Date;
import java.util.List;

public class TgTempAccountToTgAccountDialog extends
		TgBaseDialog<TgFloatWindowUserCenterView, TgBasePresenter<TgFloatWindowUserCenterView>>
		implements TgFloatWindowUserCenterView {
	private View root;
	private Context context;
	private TextView regist_tg_account_action_text;
	private ImageView regist_tg_account_img_phone_return;
	private Button regist_tg_account_btn_submit;
	private EditText regist_tg_account_edit_userName;
	private EditText regist_tg_account_edit_pws;
	private EditText regist_tg_account_edit_confirm_pws;
	private CheckBox register_tg_account_new;
	private CheckBox register_tg_account_confirm;
	private TgFloatShowActionDialog tgShowActionDialog;
	/**
	 * Assigned only in createPresenter; the submit handler calls it directly, so it has to be set
	 * before the button can be used.
	 */
	TgFloatWindowPresenter windowPresenter;//正式调用
	/**
	 * Filled in on submit and read in tempAccountToFormalSuccess to rename the global account and
	 * the stored record.
	 */
	private String formalaccount = "";
	/**
	 * Kept as plain text between submit and success, then encrypted again before it goes into the
	 * saved user record.
	 */
	private String formalpws;
	private RequestManager rManager;
	private TgPlatFormListener tgPlatFormListener;
	private InitBeanmayi init;
	/**
	 * Keeps all four arguments so that each user center dialog opened from here gets the same
	 * request manager, listener and init bean.
	 */
	public TgTempAccountToTgAccountDialog(Context context, RequestManager rManager, 
			TgPlatFormListener tgPlatFormListener,InitBeanmayi init) {
		super(context);
		this.context=context;
		this.rManager=rManager;
		this.tgPlatFormListener=tgPlatFormListener;
		this.init=init;
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every resource is looked up by name in the host package through OutilTool.getIdByName,
		// so the style, layout and ids must exist under exactly these names.
		getContext().setTheme(OutilTool.getIdByName("zs_floatniew_style_dialog", "style",
				context.getPackageName(), context));
		root = View.inflate(context, OutilTool.getIdByName(
				"tg_landport_register_tg_account", "layout", context.getPackageName(), context), null);
		getWindow().setWindowAnimations(OutilTool.getIdByName("zs_dialog_Animation", "style", context.getPackageName(), context));
		setContentView(root);
		// 设置window属性

		Window dialogWindow = getWindow();
		// Makes the window full height but only as wide as its content, pinned to the left edge of
		// the screen.
		WindowManager.LayoutParams wl = dialogWindow.getAttributes();
		wl.height = WindowManager.LayoutParams.MATCH_PARENT;

		wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wl.gravity = Gravity.LEFT;

		dialogWindow.setAttributes(wl);

		setCanceledOnTouchOutside(true);
		// Must come after setContentView, because the findViewById calls in initView search the
		// inflated layout.
		initView();
	}
	@Override
	protected TgBasePresenter<TgFloatWindowUserCenterView> createPresenter() {
		windowPresenter=new TgFloatWindowPresenter(this);
		return windowPresenter;
	}
	
	public void initView() {
		regist_tg_account_action_text = findViewById(OutilTool.getIdByName(
				"regist_tg_account_action_text", "id", context.getPackageName(), context));

		regist_tg_account_img_phone_return = findViewById(
				OutilTool.getIdByName("regist_tg_account_img_phone_return", "id", context.getPackageName(), context));
		regist_tg_account_edit_userName = findViewById(
				OutilTool.getIdByName("regist_tg_account_edit_userName", "id", context.getPackageName(), context));
		regist_tg_account_edit_pws = findViewById(
				OutilTool.getIdByName("regist_tg_account_edit_pws", "id", context.getPackageName(), context));
		regist_tg_account_edit_confirm_pws = findViewById(
				OutilTool.getIdByName("regist_tg_account_edit_confirm_pws", "id", context.getPackageName(), context));

		regist_tg_account_btn_submit = findViewById(
				OutilTool.getIdByName("regist_tg_account_btn_submit", "id", context.getPackageName(), context));

		register_tg_account_new = findViewById(
				OutilTool.getIdByName("register_tg_account_new", "id", context.getPackageName(), context));
		register_tg_account_confirm = findViewById(
				OutilTool.getIdByName("register_tg_account_confirm", "id", context.getPackageName(), context));
		// Each checkbox switches its own password field between shown and masked text; unchecked
		// is the masked default.
		register_tg_account_new.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {// 选择状态显示
					regist_tg_account_edit_pws
							.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {// 默认状态显示
					regist_tg_account_edit_pws
							.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
		register_tg_account_confirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {// 选择状态显示
					regist_tg_account_edit_confirm_pws
							.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {// 默认状态显示
					regist_tg_account_edit_confirm_pws
							.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
		// Typing in any of the three fields hides the previous validation message.
		regist_tg_account_edit_userName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				regist_tg_account_action_text.setVisibility(View.GONE);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		regist_tg_account_edit_pws.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				regist_tg_account_action_text.setVisibility(View.GONE);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		regist_tg_account_edit_confirm_pws.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				regist_tg_account_action_text.setVisibility(View.GONE);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		// Opens a fresh user center dialog through ZSwanCore; this dialog is not dismissed here.
		regist_tg_account_img_phone_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {// 返回
				TgFloatWindowUserCenterDialog tgFloatWindowUserCenterDialog=new TgFloatWindowUserCenterDialog(context,rManager,tgPlatFormListener,init);
				ZSwanCore.getInstance().showDialog(tgFloatWindowUserCenterDialog);
			}
		});


		regist_tg_account_btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Created lazily on first submit; from then on the field is non-null, so the null
				// tests below are false and only isShowing matters.
				if (tgShowActionDialog == null) {
					tgShowActionDialog = new TgFloatShowActionDialog(context);
				}
				// 提交之前进行客户端判断
				if (((regist_tg_account_edit_userName.length() >= 6
						&& regist_tg_account_edit_userName.getText().toString().length() <= 16)
						|| (tgShowActionDialog == null || tgShowActionDialog.isShowing()))) {
					// A username of digits only, such as "123456", is rejected and the field is
					// cleared.
					if (regist_tg_account_edit_userName.getText().toString().matches("[0-9]+") && tgShowActionDialog != null
							&& !tgShowActionDialog.isShowing()) {
						regist_tg_account_action_text.setVisibility(View.VISIBLE);
						regist_tg_account_action_text.setText("用户名不能为纯数字");
						regist_tg_account_edit_userName.setText("");
					} else {

						// The password gets the same 6 to 16 character range and the same bypass
						// while the action dialog is showing.
						if ((regist_tg_account_edit_pws.getText().toString().length() >= 6
								&& regist_tg_account_edit_pws.getText().toString().length() <= 16)
								|| (tgShowActionDialog == null || tgShowActionDialog.isShowing())) {
							// When the two entries differ, both password fields are cleared so the
							// user re-enters both.
							if (!regist_tg_account_edit_pws.getText().toString()
									.equals(regist_tg_account_edit_confirm_pws.getText().toString()) && tgShowActionDialog != null
									&& !tgShowActionDialog.isShowing()) {
								regist_tg_account_edit_pws.setText("");
								regist_tg_account_edit_confirm_pws.setText("");
								// 确认密码设为空
								regist_tg_account_action_text.setVisibility(View.VISIBLE);
								regist_tg_account_action_text.setText("两次密码不一致");
							} else {
								
								String username = regist_tg_account_edit_userName.getText().toString();// 获取用户名
								formalaccount = username;
								formalpws = regist_tg_account_edit_pws.getText().toString();// 获取第一次输入的密码
								String repws = regist_tg_account_edit_confirm_pws.getText().toString();// 获取第二次次输入的密码
								// Both entries are encrypted separately and sent with the current
								// temporary account name as the account to convert.
								windowPresenter.tempAccountToFormal(rManager,LoginInfomayi.zhongshangAccount,username,OutilTool.encryptByPublic(formalpws),OutilTool.encryptByPublic(repws),true);
							}
						} else {
							regist_tg_account_action_text.setVisibility(View.VISIBLE);
							regist_tg_account_action_text.setText("密码长度为6到16位之间");
						}
					}
				} else {
					regist_tg_account_action_text.setVisibility(View.VISIBLE);
					regist_tg_account_action_text.setText("用户名需在6位到16位之间！");
				}

			}
		});
	}

	/**
	 * Empty bodies are required by TgFloatWindowUserCenterView; this dialog only acts on failure
	 * and conversion success.
	 */
	@Override
	public void getCodeOnsuccess(int code,
								 Bundle msg) {
		
	}

	/**
	 * The error is shown only if the action dialog is not already visible, so a second failure
	 * while it is open leaves the old text. The dialog is made non-cancelable.
	 */
	@Override
	public void onFailure(int code,String error) {
		if (tgShowActionDialog == null) {
			tgShowActionDialog = new TgFloatShowActionDialog(context);
		}
		if (tgShowActionDialog != null && !tgShowActionDialog.isShowing()) {

			tgShowActionDialog.show();
			tgShowActionDialog.setActionText(error);
			tgShowActionDialog.setCancelable(false);

		}
	}

	@Override
	public void bandingPhoneOnSuccess(Bundle msg) {
		
	}

	@Override
	public void getUserInfo(Bundle msg) {
		
	}


	@Override
	public void tempAccountToFormalSuccess(Bundle msg) {
		// Dismisses this dialog first; the rest updates the saved accounts and then opens the user
		// center dialog.
		dismiss();
		//把正式账号封装成应该的model
		//把正式账号保存到本地记录列表
		List<UserInfomayi> userToList = TgSPUtils.getUserToList(context);
		// Walks the list backwards so that removing an entry does not skip the next one; every
		// record with the old account name is dropped.
		for (int i=userToList.size()-1;i>=0;i--) {
			if (LoginInfomayi.zhongshangAccount.equals(userToList.get(i).getUname())) {
				userToList.remove(i);
			}
		}
		
		// Updated only after the removal loop, because that loop matches on the old temporary
		// name.
		LoginInfomayi.zhongshangAccount = formalaccount;
		
		UserInfomayi usermodel =new UserInfomayi();
		usermodel.setUname(formalaccount);
		usermodel.setUpwd(OutilTool.encryptByPublic(formalpws));
		// The login time is stored as the epoch milliseconds in decimal text, and the record is
		// marked as not temporary.
		usermodel.setLoginTime(new Date().getTime() + "");
		usermodel.setIstemp(false);
		userToList.add(usermodel);
		// Writes the whole list back, so the removals and the new record are saved together.
		TgSPUtils.putUserList(context, userToList);
		
		// Same transition as the back icon: a new user center dialog shown through ZSwanCore.
		TgFloatWindowUserCenterDialog tgFloatWindowUserCenterDialog=new TgFloatWindowUserCenterDialog(context,rManager,tgPlatFormListener,init);
		ZSwanCore.getInstance().showDialog(tgFloatWindowUserCenterDialog);
	}
	
	@Override
	public void deletePhoneOnSuccess(Bundle msg) {
		
	}
	
	@Override
	public void updatePwsONSuccess(Bundle msg) {
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event, with a repeat count of 0, opens the user center dialog
		// and consumes the key. Repeats from a held key and all other keys go to the default
		// handling.
		switch (keyCode) {
		case android.view.KeyEvent.KEYCODE_BACK:
			if (event.getRepeatCount() == 0) {
				TgFloatWindowUserCenterDialog tgFloatWindowUserCenterDialog=new TgFloatWindowUserCenterDialog(context,rManager,tgPlatFormListener,init);
				ZSwanCore.getInstance().showDialog(tgFloatWindowUserCenterDialog);
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		default:
			return super.onKeyDown(keyCode, event);
		}

	}
}
