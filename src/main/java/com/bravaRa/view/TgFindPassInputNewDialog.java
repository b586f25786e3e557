/*
 * Lets the user type and confirm a new password for a known phone number, then logs in with it.
 * The submit button checks that the trimmed password is 6 to 16 characters and that both fields
 * match, then asks TgFindPresenter to change the password; changePwsSuccess then sends a login
 * request through RequestManager, stores the account data on the init bean and on static
 * LoginInfomayi fields, and reports the result to the real-name listener. The Back key and the
 * return image both close this dialog and reopen the phone-input dialog, reusing one instance.
 * Errors appear in a lazily built TgShowActionDialog.
 */
package com.bravaRa.view;

import android.content.Context;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilTool;
import com.lanvadex.means.TgSPUtils;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgListener_real_name_single;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.bravaRa.view.com.TgLogin_welcome_dialog;
import com.bravaRa.view.com.TgShowActionDialog;
import com.bravaRa.view.imview.TgFindView;
import com.bravaRa.view.presenter.TgBasePresenter;
import com.bravaRa.view.presenter.TgFindPresenter;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 输入新密码
 */
public class TgFindPassInputNewDialog extends TgBaseDialog<TgFindView, TgBasePresenter<TgFindView>>
		implements TgFindView{
	ImageView find_pwd_input_new_img_return;
	EditText find_pwd_input_new;
	EditText find_pwd_input_verify;
	Button find_pwd_input_new_btn_submit;
	CheckBox cb_change_pass_input_new;
	CheckBox cb_change_pass_input_confirm;
	private Context context;
    private View root;
    private RequestManager requestManager;
    private String phone;
    private TgFindPassWordPhoneInputDialog tgFindPassWordPhoneInputDialog;
    private TgPlatFormListener tgPlatFormListener;
    private InitBeanmayi init;
    private TgListener_real_name_single zspla_listener;
    private TgShowActionDialog tgShowActionDialog;
    /**
     * Same object that createPresenter returns, kept with its concrete type so the submit button
     * can call passWordChange.
     */
    TgFindPresenter tgFindPresenter;

	public TgFindPassInputNewDialog(Context context,RequestManager rManager,String phone,TgPlatFormListener tgPlatFormListener,InitBeanmayi init,TgListener_real_name_single zspla_listener) {
		super(context);
		this.context = context;
		this.requestManager = rManager;
		this.phone = phone;
		this.tgPlatFormListener = tgPlatFormListener ;
		this.init = init;
		this.zspla_listener = zspla_listener;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Theme and layout are looked up by resource name at runtime through OutilTool.getIdByName
		// rather than through R constants.
		getContext().setTheme(OutilTool.getIdByName("zs_style_dialog","style",context.getPackageName(),context));
	    root = View.inflate(context, OutilTool.getIdByName( "tg_landport_find_password_input_new","layout",context.getPackageName(),context), null);
		setContentView(root);
		// Must run after setContentView, because findViewById searches the inflated root.
		initView();
	}

	@Override
	protected TgBasePresenter<TgFindView> createPresenter() {
		// Passing this makes the presenter report back through the TgFindView callbacks in this
		// class.
		tgFindPresenter = new TgFindPresenter(this);
		return tgFindPresenter;
	}

	@Override
	public void getCodeOnsuccess(int result,Bundle b) {

	}

	@Override
	public void verifyCodesuccess(Bundle b) {
		
		
		
	}

	@Override
	public void changePwsSuccess(Bundle b) {
		dismiss();
		Date date=new Date(System.currentTimeMillis());
		// Stores the login start as epoch milliseconds; setLogintime3 gets the same value as a
		// string and setLoginmemory1 the current memory reading.
		init.setLogintime1(date.getTime());
		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd hh:mm:ss:SS");
		format.format(new java.util.Date());
		init.setLogintime3(date.getTime()+"");
		init.setLoginmemory1(OutilTool.getMemory(context)); 
		dismiss();

			  
			  LoginInfomayi info =new LoginInfomayi();
			  info.putUserName(phone);
			  // The new password is read again from the field, trimmed, and passed through
			  // encryptByPublic before it is sent.
			  info.putpwWord(OutilTool.encryptByPublic(find_pwd_input_new.getText().toString().trim()));
			  info.putthisIp(init.getWifiIp());
			  info.putgameId(init.getGameid());
			  info.putplamId(init.getplatform());
		   	  info.putchannel(init.getchannel());
			  info.putareaId(init.getarea());
			  // Final so the anonymous callback can pass the same pdata to the two statistics
			  // requests.
			  final String pdata=OutilTool.addcommantinfo(context,init.getWifiIp(),init.getversion());
			  info.putPdata(pdata);
			  
			  requestManager.loginRequst(init, info, new RequestCallBack(){
					@Override
					public void onRequestTimeout(String errorMsg) {
							// tgShowActionDialog is only created by the submit button or
							// onFailure, so it can be null here; then only the listener hears of
							// the error.
							if(tgShowActionDialog != null&&!tgShowActionDialog.isShowing()){
								tgShowActionDialog.show();
								tgShowActionDialog.setActionText("网络错误！");
								tgShowActionDialog.setCancelable(false);
							}
						Bundle b = new Bundle();
						b.putString("errorMessage", "登陆失败"+errorMsg);
						// A loginType of 1 reports with code 1; any other value, such as 0 or 2,
						// reports with code 2.
						if(loginType==1){
							zspla_listener.onCallback_fail(1, b);
						}else{
							zspla_listener.onCallback_fail(2, b);
						}
					}

					@Override
					public void onRequestSuccess(String content) {
						try {
						Date date=new Date(System.currentTimeMillis());
						// Arrival time and memory are recorded before parsing, so they are set
						// even when parsing fails.
						init.setLogintime2(date.getTime());
						init.setLoginmemory2(OutilTool.getMemory(context));
						JSONObject jsonObj = new JSONObject(content);
						// getBoolean throws if "status" is absent or not a boolean, which lands in
						// the catch block and ends in onRequestError.
						Boolean loginback = jsonObj.getBoolean("status");
						if(loginback){
							init.setStatus("1");
						JSONObject data= new JSONObject(content).getJSONObject("info");
							
							// Builds a reduced copy of the response: status, flag and url at the
							// top level and only uid and account under info, serialized by
							// mapToJson and stored on init.
							HashMap<String, Object> loginMap=new HashMap<String, Object>();
							HashMap<String, Object> loginMap1=new HashMap<String, Object>();
							loginMap.put("status", jsonObj.get("status"));
							loginMap.put("flag", jsonObj.get("flag"));
							loginMap.put("url", jsonObj.get("url"));
							loginMap1.put("uid", data.get("uid"));
							loginMap1.put("account", data.get("account"));
							loginMap.put("info", loginMap1);
							String test=OutilTool.mapToJson(loginMap);
							init.setOufo(test);
							TgLogin_welcome_dialog logwel=new TgLogin_welcome_dialog(context,""+data.getString("account")+"欢迎回来，祝您游戏愉快！");
							logwel.show();
			 		 		Bundle mBundle = new Bundle();
							mBundle.putString("uid", ""+data.getString("uid"));
							mBundle.putString("name", ""+data.getString("account"));
							mBundle.putString("token", ""+data.getString("token"));
							// These static fields hold the current account for code that reads
							// LoginInfomayi directly.
							LoginInfomayi.zhongshangAccount = data.getString("account");
							LoginInfomayi.zhongshangUid = data.getString("uid");
							LoginInfomayi.zhongshangToken = data.getString("token");
							// Saves the account with the encrypted new password to the stored user
							// list.
							TgSPUtils.putUserToList(context,data.getString("account"),OutilTool.encryptByPublic(find_pwd_input_new.getText().toString().trim()),false);
							// Fire-and-forget statistics call; its callbacks are empty, so its
							// outcome never changes the login result.
							logininfo(requestManager, context, init,pdata);
							
							if(loginType==1){
								zspla_listener.onCallback_success(1, mBundle);
							}else{
								zspla_listener.onCallback_success(2, mBundle);
							}


						}else{
							// On a false status, "info" is read as a message string, the stored
							// token is cleared and the message is shown to the user.
							JSONObject data= new JSONObject(content);
								init.setStatus("0");
								init.setOufo(""+data.getString("info"));
								LoginInfomayi.zhongshangToken = "";
									if(tgShowActionDialog != null&&!tgShowActionDialog.isShowing()){
										tgShowActionDialog.show();
										tgShowActionDialog.setActionText(""+data.get("info"));
										tgShowActionDialog.setCancelable(false);
									}
									Bundle b1 =new Bundle();
									if(loginType==1){
										b1.putString("errorMessage", "登陆失败"+content);
										zspla_listener.onCallback_fail(1, b1);
									}else{
										b1.putString("errorMessage", "切换账号失败"+content);
										zspla_listener.onCallback_fail(2, b1);
									}
									
						}
						// Runs after both branches, so login-power statistics are sent whether
						// status was true or false, but not when an exception was thrown earlier.
						loginPower(requestManager, context, init,pdata);
						
					
				} catch (Exception e) {
						if(tgShowActionDialog != null&&!tgShowActionDialog.isShowing()){
							tgShowActionDialog.show();
							tgShowActionDialog.setActionText("网络错误！");
							tgShowActionDialog.setCancelable(false);
						}
						// Parsing errors reuse the network-error path with the exception message
						// appended; the isShowing check in onRequestError keeps the message dialog
						// from being shown a second time.
						onRequestError(e.getMessage());
				}
						
					}

					@Override
					public void onRequestError(String errorMsg) {
							if(tgShowActionDialog != null&&!tgShowActionDialog.isShowing()){
								tgShowActionDialog.show();
								tgShowActionDialog.setActionText("网络错误！");
								tgShowActionDialog.setCancelable(false);
							}
						Bundle b = new Bundle();
						b.putString("errorMessage", "登陆失败"+errorMsg);
						if(loginType==1){
							zspla_listener.onCallback_fail(1, b);
						}else{
							zspla_listener.onCallback_fail(2, b);
						}
						
					}

				},true);
			
			
			
		

	}

	@Override
	public void onFailure(int errorCode,String error) {
  	  // Created on first use and then reused for every later message.
  	  if(tgShowActionDialog == null){
		  tgShowActionDialog = new TgShowActionDialog(context);
		
		} 
		// If a message is already visible, the new error text is dropped rather than replacing it.
		if(tgShowActionDialog != null&&!tgShowActionDialog.isShowing()){
		  tgShowActionDialog.show();
		  tgShowActionDialog.setActionText(error);
		  tgShowActionDialog.setCancelable(false);
		}
	}

	
	
	
	public void initView(){
		find_pwd_input_new_img_return = findViewById(OutilTool.getIdByName("find_pwd_input_new_img_return",
				"id", context.getPackageName(), context));
		find_pwd_input_new = findViewById(OutilTool.getIdByName("find_pwd_input_new",
				"id", context.getPackageName(), context));
		find_pwd_input_verify = findViewById(OutilTool.getIdByName("find_pwd_input_verify",
				"id", context.getPackageName(), context));
		find_pwd_input_new_btn_submit= findViewById(OutilTool.getIdByName("find_pwd_input_new_btn_submit",
				"id", context.getPackageName(), context));
		cb_change_pass_input_new = findViewById(OutilTool.getIdByName("cb_change_pass_input_new",
				"id", context.getPackageName(), context));
		cb_change_pass_input_confirm = findViewById(OutilTool.getIdByName("cb_change_pass_input_confirm",
				"id", context.getPackageName(), context));
		
		cb_change_pass_input_new.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checked shows the password as plain text; unchecked masks it again.
				if(isChecked){
					find_pwd_input_new.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else{
					find_pwd_input_new.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				
			}
		});
		cb_change_pass_input_confirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked){
					find_pwd_input_verify.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}else{
					find_pwd_input_verify.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				
			}
		});
		// Leaves the flow one step back: this dialog closes and the phone-input dialog opens.
		find_pwd_input_new_img_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				if(tgFindPassWordPhoneInputDialog == null){
					tgFindPassWordPhoneInputDialog = new TgFindPassWordPhoneInputDialog(context,requestManager,tgPlatFormListener,init,zspla_listener);
				}
				if(tgFindPassWordPhoneInputDialog != null&&!tgFindPassWordPhoneInputDialog.isShowing()){
					tgFindPassWordPhoneInputDialog.show();
				}
				
			}
		});
		find_pwd_input_new_btn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(tgShowActionDialog == null){
					tgShowActionDialog = new TgShowActionDialog(context);
					
					} 
				// Length is measured on trimmed text, so "  abc123  " counts as 6 and passes,
				// while the match test below compares the untrimmed texts.
				if(find_pwd_input_new.getText().toString().trim().length()>=6&&find_pwd_input_new.getText().toString().trim().length()<=16){
				if(!find_pwd_input_new.getText().toString().equals(find_pwd_input_verify.getText().toString())){
					if(tgShowActionDialog != null&&!tgShowActionDialog.isShowing()){
						tgShowActionDialog.show();
						tgShowActionDialog.setActionText("两次密码不一样");
						tgShowActionDialog.setCancelable(false);
						// Both fields are cleared only when this call actually showed the mismatch
						// message.
						find_pwd_input_new.setText("");
						find_pwd_input_verify.setText("");
					}
				}else{
					// The result arrives later in changePwsSuccess or onFailure through the
					// presenter.
					tgFindPresenter.passWordChange(context, requestManager, phone, find_pwd_input_new.getText().toString().trim());
				}
				}else{
				if(tgShowActionDialog != null&&!tgShowActionDialog.isShowing()){
					tgShowActionDialog.show();
					tgShowActionDialog.setActionText("密码长度为6到16位之间");
					tgShowActionDialog.setCancelable(false);
				}
				}
			}
		});
		
	}
	
	@Override
	public void show() {
		// super.show must come first: on the first show it runs onCreate, which sets the field
		// references used below.
		super.show();
		// Clearing on every show means the fields start empty each time the dialog is reopened.
		find_pwd_input_new.setText("");
		find_pwd_input_verify.setText("");
	}
	
	
	/**
	 * Sends login statistics for init; all three callbacks are empty and context is not used.
	 */
	public void logininfo(RequestManager rManager, Context context,
			InitBeanmayi boo,String pdata){
		rManager.statisticsLoginInfo(boo, new RequestCallBack() {

			@Override
			public void onRequestSuccess(String content) {}

			@Override
			public void onRequestError(String msg) {}

			@Override
			public void onRequestTimeout(String msg) {}

		}, pdata);
	}
	
	
	/**
	 * Sends login-power statistics; as with logininfo, the result is ignored.
	 */
	public void loginPower(RequestManager rManager, Context context,
			InitBeanmayi boo,String pdata){
		rManager.statisticsLoginPower(boo, new RequestCallBack() {
 
			@Override
			public void onRequestSuccess(String content) {

			}

			@Override
			public void onRequestError(String msg) {

			}

			@Override
			public void onRequestTimeout(String msg) {

			}

		}, pdata);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean flag = true;
		// Only the first Back event (repeat count 0) is handled; held-down repeats and other keys
		// go to TgBaseDialog.onKeyDown, which returns false.
		if(keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0){
			dismiss();
			if(tgFindPassWordPhoneInputDialog == null){
				tgFindPassWordPhoneInputDialog = new TgFindPassWordPhoneInputDialog(context,requestManager,tgPlatFormListener,init,zspla_listener);
			}
			// The isShowing check avoids calling show on the phone-input dialog if it is already
			// visible.
			if(tgFindPassWordPhoneInputDialog != null&&!tgFindPassWordPhoneInputDialog.isShowing()){
				tgFindPassWordPhoneInputDialog.show();
			}
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	

	}

}
