/*
 * Dialog that lets a logged-in user change their password from the floating user center. onCreate
 * inflates a layout found by resource name and pins the window to the left edge at full height,
 * then initView binds the views and wires the listeners. Submit checks the three fields locally,
 * stores the confirmed password in pws and hands the request to the presenter. The presenter
 * answers through updatePwsONSuccess, which rewrites the saved account list and calls zhuxiao, or
 * through onFailure, which shows the error in a separate dialog. The return arrows and the back
 * key open a TgFloatWindowUserCenterDialog through ZSwanCore.showDialog.
 */
package com.lanvadex.floatViewTg;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import android.widget.FrameLayout;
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

import org.json.JSONException;

/**
 * 用户中心修改密码弹窗
 */
public class TgUserCenterUpdatePwsDialog extends TgBaseDialog<TgFloatWindowUserCenterView, TgBasePresenter<TgFloatWindowUserCenterView>>
		implements TgFloatWindowUserCenterView {
	/**
	 * Inflated in onCreate and passed to setContentView, so it is null until the dialog is
	 * created.
	 */
	private View root; // 显示的布局
	private Context context;
	private RequestManager requestManager;
	private TgPlatFormListener tgPlatFormListener;
	private FrameLayout update_pws_input_new;
	private FrameLayout update_pws_success ;
	private TextView input_phone_action_text ; //提示信息
	private ImageView user_center_update_pws_img_return ; //返回鍵
	
	private EditText user_center_update_pws_edit_input_old ; //原始密码
	private EditText user_center_update_pws_edit_input_new ; //新密码
	private EditText user_center_update_pws_edit_input_comfirm ; //再次输入新密码
	private CheckBox check_change_pass_old ;
	private CheckBox check_change_pass_new ;
	private CheckBox check_change_pass_comfirmnew ;
	private Button user_center_update_pws_btn_submit ; //提交按钮
	/**
	 * Assigned only in createPresenter; the submit handler dereferences it directly.
	 */
	private TgFloatWindowPresenter tgFloatWindowPresenter ;
	private InitBeanmayi init ;
	/**
	 * Created lazily by the success-page return button and reused on later clicks there; the other
	 * return paths build a fresh dialog each time.
	 */
	private TgFloatWindowUserCenterDialog tgFloatWindowUserCenterDialog;
	//修改成功提示
	private ImageView update_pws_success_img_return ; //返回鍵
	/**
	 * Created on the first onFailure and reused for later failures.
	 */
	private  TgFloatShowActionDialog tgShowActionDialog ;
    /**
     * Holds the confirmed new password from the last valid submit; updatePwsONSuccess reads it, so
     * it must be set before the request is sent.
     */
    private String pws ; //密码
    
/**
 * Only stores collaborators; no views are touched here because the layout does not exist until
 * onCreate.
 */
public TgUserCenterUpdatePwsDialog(Context context, RequestManager rManager, TgPlatFormListener tgPlatFormListener, InitBeanmayi init){
	super(context);
	this.context = context;
	this.requestManager = rManager;
	this.tgPlatFormListener = tgPlatFormListener;
	this.init = init;
}
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// 设置对话框主题
	getContext().setTheme(OutilTool.getIdByName("zs_floatniew_style_dialog", "style",
		context.getPackageName(), context));
	// Layout, style and view ids are all resolved at runtime by name through OutilTool.getIdByName
	// against the context's package.
	root = View.inflate(
			context,
			OutilTool.getIdByName("tg_landport_floate_chang_pwd",
				"layout", context.getPackageName(),
				context), null);
		getWindow().setWindowAnimations(
			OutilTool.getIdByName("zs_dialog_Animation", "style",
					context.getPackageName(), context));
	setContentView(root);
	// Window attributes are set after setContentView: MATCH_PARENT height, WRAP_CONTENT width and
	// LEFT gravity make a full-height panel against the left edge.
	Window dialogWindow = getWindow();
	WindowManager.LayoutParams wl = dialogWindow.getAttributes();
	wl.height = WindowManager.LayoutParams.MATCH_PARENT;
	wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
	wl.gravity = Gravity.LEFT;
	dialogWindow.setAttributes(wl);
	setCanceledOnTouchOutside(true); // 点击空白区域关闭对话框
	// Must follow setContentView, because findViewById in initView searches the content that was
	// just set.
	initView();
}
@Override
protected TgBasePresenter<TgFloatWindowUserCenterView> createPresenter() {
	// Kept as the concrete TgFloatWindowPresenter type so the submit handler can call updatePws on
	// it.
	tgFloatWindowPresenter = new TgFloatWindowPresenter(this) ;
	return tgFloatWindowPresenter;
}
/**
 * Interface callbacks this dialog does not use are left empty.
 */
@Override
public void getCodeOnsuccess(int type, Bundle b) {
	
}
@Override
public void bandingPhoneOnSuccess(Bundle successBundle) {
	
}
@Override
public void getUserInfo(Bundle b) {
	
}
@Override
public void tempAccountToFormalSuccess(Bundle b) {
	
}
@Override
public void deletePhoneOnSuccess(Bundle b) {
	
}
@Override
public void updatePwsONSuccess(Bundle b) {
	 // Dismisses first, then replaces the stored entry for the current account and calls zhuxiao.
	 dismiss();
		// 用新密码替换已保存的当前账号，然后注销
		List<UserInfomayi> uList = TgSPUtils.getUserToList(context);
		// Walks backwards so that remove(i) only shifts entries already visited; every match is
		// removed, e.g. [a, b, a] with account a becomes [b].
		for (int i=uList.size()-1;i>=0;i--) {
				if(LoginInfomayi.zhongshangAccount.equals(uList.get(i).getUname()) ){
					uList.remove(i);
				}
		}
		// The replacement entry goes at the end of the list, with the current epoch milliseconds
		// as a string for login time and istemp set to false.
		UserInfomayi uf = new UserInfomayi();
		uf.setUname(LoginInfomayi.zhongshangAccount);
		// Stores the value that OutilTool.encryptByPublic returns for pws, not pws itself.
		uf.setUpwd(OutilTool.encryptByPublic(pws));
		uf.setLoginTime(new Date().getTime()+"");
		uf.setIstemp(false);
		uList.add(uf);
		// Persisted before zhuxiao runs, so the updated list is already saved when that call
		// starts.
		TgSPUtils.putUserList(context, uList);
		ZSwanCore.getInstance().zhuxiao(context);
}
public void initView(){
	update_pws_success = findViewById(OutilTool.getIdByName("update_pws_success",
			"id", context.getPackageName(), context));
	update_pws_input_new = findViewById(OutilTool.getIdByName("update_pws_input_new",
			"id", context.getPackageName(), context));
	input_phone_action_text = findViewById(OutilTool.getIdByName("input_phone_action_text",
			"id", context.getPackageName(), context));
	user_center_update_pws_img_return = findViewById(OutilTool.getIdByName("user_center_update_pws_img_return",
			"id", context.getPackageName(), context));
	user_center_update_pws_edit_input_old = findViewById(OutilTool.getIdByName("user_center_update_pws_edit_input_old",
			"id", context.getPackageName(), context));
	user_center_update_pws_edit_input_new = findViewById(OutilTool.getIdByName("user_center_update_pws_edit_input_new",
			"id", context.getPackageName(), context));
	user_center_update_pws_edit_input_comfirm = findViewById(OutilTool.getIdByName("user_center_update_pws_edit_input_comfirm",
			"id", context.getPackageName(), context));
	user_center_update_pws_btn_submit = findViewById(OutilTool.getIdByName("user_center_update_pws_btn_submit",
			"id", context.getPackageName(), context));
	check_change_pass_old = findViewById(OutilTool.getIdByName("check_change_pass_old",
			"id", context.getPackageName(), context));
	check_change_pass_new = findViewById(OutilTool.getIdByName("check_change_pass_new",
			"id", context.getPackageName(), context));
	check_change_pass_comfirmnew = findViewById(OutilTool.getIdByName("check_change_pass_comfirmnew",
			"id", context.getPackageName(), context));
	// Each eye checkbox controls its own field: checked shows plain text through
	// HideReturnsTransformationMethod, unchecked masks it again with PasswordTransformationMethod.
	check_change_pass_old.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				user_center_update_pws_edit_input_old.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}else{
				user_center_update_pws_edit_input_old.setTransformationMethod(PasswordTransformationMethod.getInstance()) ;
			}
		}
	});
	check_change_pass_new.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				user_center_update_pws_edit_input_new.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}else{
				user_center_update_pws_edit_input_new.setTransformationMethod(PasswordTransformationMethod.getInstance()) ;
			}
		}
	});
	check_change_pass_comfirmnew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				user_center_update_pws_edit_input_comfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}else{
				user_center_update_pws_edit_input_comfirm.setTransformationMethod(PasswordTransformationMethod.getInstance()) ;
			}
		}
	});
	// Any edit in any of the three fields hides the error text; the submit handler is what shows
	// it again.
	user_center_update_pws_edit_input_old.addTextChangedListener(new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			input_phone_action_text.setVisibility(View.GONE);
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
	});
	user_center_update_pws_edit_input_new.addTextChangedListener(new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			input_phone_action_text.setVisibility(View.GONE);
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
	});
	user_center_update_pws_edit_input_comfirm.addTextChangedListener(new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			input_phone_action_text.setVisibility(View.GONE);
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
	});
	//返回事件
	user_center_update_pws_img_return.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Each click builds a new user center dialog rather than reusing the cached field.
			TgFloatWindowUserCenterDialog tgFloatWindowUserCenterDialog = new TgFloatWindowUserCenterDialog(context, requestManager, tgPlatFormListener, init) ;
			ZSwanCore.getInstance().showDialog(tgFloatWindowUserCenterDialog);
		}
	});
	user_center_update_pws_btn_submit.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Checks run in order: all three fields non-empty, then new length, then new equals
			// confirm, and only the first failure is shown.
			if(TextUtils.isEmpty(user_center_update_pws_edit_input_old.getText()) || TextUtils.isEmpty(user_center_update_pws_edit_input_new.getText()) || TextUtils.isEmpty(user_center_update_pws_edit_input_comfirm.getText())){
				input_phone_action_text.setVisibility(View.VISIBLE);
				input_phone_action_text.setText("请将数据填写完整！");	
			}else{
				// Length is measured after trim but compared untrimmed, so new "abc123 " passes
				// with length 6 and confirm must also end in the space; "12345" gives 5 and shows
				// the length message.
				if(user_center_update_pws_edit_input_new.getText().toString().trim().length() >= 6 && user_center_update_pws_edit_input_new.getText().toString().trim().length() <= 16){
					if(!user_center_update_pws_edit_input_new.getText().toString().equals(user_center_update_pws_edit_input_comfirm.getText().toString())){
						input_phone_action_text.setVisibility(View.VISIBLE);
						input_phone_action_text.setText("两次密码不一样");	
					}else{
						try {
							//保存获取的密码
							pws = user_center_update_pws_edit_input_comfirm.getText().toString() ;
							tgFloatWindowPresenter.updatePws(requestManager, context, user_center_update_pws_edit_input_old.getText().toString(), user_center_update_pws_edit_input_comfirm.getText().toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}else{
					input_phone_action_text.setVisibility(View.VISIBLE);
					input_phone_action_text.setText("密码长度为6到16位之间");	
				}
			}
		}
	});
	//修改密码提示页面
	update_pws_success_img_return = findViewById(OutilTool.getIdByName("update_pws_success_img_return",
			"id", context.getPackageName(), context));
	update_pws_success_img_return.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// Acts only while this dialog is still showing.
			if (TgUserCenterUpdatePwsDialog.this.isShowing()) {
			    if(tgFloatWindowUserCenterDialog == null){
			    	tgFloatWindowUserCenterDialog = new TgFloatWindowUserCenterDialog(context, requestManager, tgPlatFormListener, init) ;
			    }
				ZSwanCore.getInstance().showDialog(tgFloatWindowUserCenterDialog);
			}
		}
	});
	
	//初始设置
	 changeLayout(1);
}
//------------------------------------------------------------------------------
public void changeLayout(int type){
	// Type 1 shows the input page, type 2 shows the success page, and any other value changes
	// nothing.
	switch (type) {
	case 1: //输入密码页面
		
			update_pws_success.setVisibility(View.GONE);
			update_pws_input_new.setVisibility(View.VISIBLE);
		break;
	case 2: //修改成功页面
		
			update_pws_success.setVisibility(View.VISIBLE);
			update_pws_input_new.setVisibility(View.GONE);
		
		break;
	default:
		break;
	}
}

@Override	
public void onFailure(int type, String error){
	if(tgShowActionDialog == null){
		tgShowActionDialog = new TgFloatShowActionDialog(context);
	}
	// If the error dialog is already up, a second failure neither re-shows it nor updates its
	// text.
	if (tgShowActionDialog != null && !tgShowActionDialog.isShowing()) {
		tgShowActionDialog.show();
		tgShowActionDialog.setActionText(error);
		// Made non-cancelable, so the back key does not close the error dialog.
		tgShowActionDialog.setCancelable(false);
	}
}

@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
	  // 返回键回到用户中心
	  if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){  
		  TgFloatWindowUserCenterDialog tgFloatWindowUserCenterDialog = new TgFloatWindowUserCenterDialog(context, requestManager, tgPlatFormListener, init) ;
		  ZSwanCore.getInstance().showDialog(tgFloatWindowUserCenterDialog);
		  return true;
	   }  
	  
	// Keys other than back, and repeated back events, keep the default dialog handling.
	return super.onKeyDown(keyCode, event);
}
}
