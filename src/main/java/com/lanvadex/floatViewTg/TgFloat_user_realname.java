/*
 * Runs a real-name verification panel as a dialog docked to the left edge of the screen. The
 * constructor's type picks the first step: entering a name and ID number, or showing a name and ID
 * number already on record. Entered values are checked locally and echoed on a confirm step. They
 * are then sent as a JSON extend string through getrealname, along with the stored login account,
 * uid and token. A true status shows a success step that closes itself after three seconds. The
 * runtype field tracks the current step, and both the header back arrow and the system back key
 * use it to return from confirm to input, or to close the panel and open the user center dialog.
 */
package com.lanvadex.floatViewTg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.core.RequestManager;
import com.lanvadex.means.IndentyIDCard;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.bravaRa.view.com.TgFloatShowActionDialog;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class TgFloat_user_realname extends Dialog {
	
	//上下文对象
	private Context context;
	//Dialog view
	private View root;
	
	//view 1输入第一次输入
	private LinearLayout view1;
	private EditText infoview1;
	private EditText infoview2;
	private Button button1;
	//view 2确认信息
	private LinearLayout view2;
	private TextView enterview1;
	private TextView enterview2;
	private Button button2;
	//view 3 认证成功
	private LinearLayout view3;
	//view 4 已认证信息
	private LinearLayout view4;
	private TextView gotview1;
	private TextView gotview2;

	//view 1 错误显示
	private LinearLayout view1tost;
	private TextView view1tostText;
	
	//参数
	private String name="";
	private String cardnum="";
	/**
	 * Picks the starting step: 1 shows the input step and 2 shows the stored details; for any
	 * other value onCreate changes no visibility and runtype stays 1.
	 */
	private int  type=1;
	/**
	 * Current step read by both back handlers: 1 input, 2 stored details, 3 confirm, 4 success.
	 * After stepping back from confirm it becomes 2 while the input step is visible.
	 */
	private int  runtype=1;

	/**
	 * These three are only handed on to the user center dialog opened on back; Getinfo builds its
	 * own RequestManager rather than using rManager.
	 */
	RequestManager rManager;
	TgPlatFormListener tgPlatFormListener;
	InitBeanmayi init;
	
	//构造方法
	public TgFloat_user_realname(Context context,int type,RequestManager rManager,TgPlatFormListener tgPlatFormListener,InitBeanmayi init,String name,String cardnum) {
		super(context);
		this.context=context;
		this.type=type;
		this.rManager=rManager;
		this.tgPlatFormListener = tgPlatFormListener;
		this.init=init;
		this.name=name;
		this.cardnum=cardnum;
	}

	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every layout, style and view ID in this dialog is looked up by name at runtime through
		// OutilTool, so each name must exist in the host package's resources.
		getContext().setTheme(OutilTool.getIdByName("zs_floatniew_style_dialog", "style", context.getPackageName(),context));
		root = View.inflate(context,
				OutilTool.getIdByName("tg_landport_usercenter_realname", "layout",
				context.getPackageName(),context), null);
		setContentView(root);
		getWindow().setWindowAnimations(OutilTool.getIdByName("zs_dialog_Animation", "style", context.getPackageName(),context));
		setCancelable(true);
		
		view1=findViewById(OutilTool.getIdByName("view1", "id", context.getPackageName(),context));
		view2=findViewById(OutilTool.getIdByName("view2", "id", context.getPackageName(),context));
		view3=findViewById(OutilTool.getIdByName("view3", "id", context.getPackageName(),context));
		view4=findViewById(OutilTool.getIdByName("view4", "id", context.getPackageName(),context));
		view1tost=findViewById(OutilTool.getIdByName("view1tost", "id", context.getPackageName(),context));
		view1tostText=findViewById(OutilTool.getIdByName("view1tosttext", "id", context.getPackageName(),context));
		
		oncreateView();
		// Full height with content width and left gravity makes the dialog a side panel along the
		// left edge.
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams wl = dialogWindow.getAttributes();
		wl.height = WindowManager.LayoutParams.MATCH_PARENT;
		wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wl.gravity = Gravity.LEFT;
		dialogWindow.setAttributes(wl);
		this.setCanceledOnTouchOutside(true);

			if(type==1){
				view1.setVisibility(View.VISIBLE);
				view2.setVisibility(View.GONE);
				view3.setVisibility(View.GONE);
				view4.setVisibility(View.GONE);
				runtype=1;
			}else if(type==2){
				view1.setVisibility(View.GONE);
				view2.setVisibility(View.GONE);
				view3.setVisibility(View.GONE);
				view4.setVisibility(View.VISIBLE);
				runtype=2;
			} 
			

	}
	
	//初始化控件
	private void oncreateView(){ 
		ImageView back=findViewById(OutilTool.getIdByName("regist_tg_account_img_phone_return", "id", context.getPackageName(),context));
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// From the confirm step this returns to the input step; from any other tracked
				// step it closes the panel and opens the user center dialog.
				if(runtype==3){
				runtype=2;
				view1.setVisibility(View.VISIBLE);
				view2.setVisibility(View.GONE);
				view3.setVisibility(View.GONE);
				view4.setVisibility(View.GONE);
				}else if(runtype==1||runtype==2||runtype==4){
					// After the first dismiss isShowing is false, so repeated taps cannot open
					// more than one user center dialog.
					if (isShowing()) {
						dismiss();
						runtype=1;
						TgFloatWindowUserCenterDialog dialog=new TgFloatWindowUserCenterDialog(
								context, rManager, tgPlatFormListener,init);
						ZSwanCore.getInstance().showDialog(dialog);
					 }
				}
					
			} 
		}); 
		infoview1=findViewById(OutilTool.getIdByName("view1name", "id", context.getPackageName(),context));
		infoview2=findViewById(OutilTool.getIdByName("view1pw", "id", context.getPackageName(),context));
		button1=findViewById(OutilTool.getIdByName("view1enter", "id", context.getPackageName(),context));
		enterview1=findViewById(OutilTool.getIdByName("view2name", "id", context.getPackageName(),context));
		enterview2=findViewById(OutilTool.getIdByName("view2pw", "id", context.getPackageName(),context));
		button2=findViewById(OutilTool.getIdByName("view2enter", "id", context.getPackageName(),context));
	    gotview1=findViewById(OutilTool.getIdByName("view4name", "id", context.getPackageName(),context));
	    gotview2=findViewById(OutilTool.getIdByName("view4pw", "id", context.getPackageName(),context));
		
		// The constructor's name and cardnum are only displayed on the stored-details step and are
		// never submitted.
		gotview1.setText(name);
		gotview2.setText(cardnum);
		infoview1.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				 // Any edit hides the error row and resets its text to this field's own prompt.
				 view1tost.setVisibility(View.GONE);
				 view1tostText.setText("请输入真实姓名"); 
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {	
				
			}
			@Override
			public void afterTextChanged(Editable s) {
			     
			}});
		infoview2.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				 view1tost.setVisibility(View.GONE);
				 view1tostText.setText("请输入真实身份证号码"); 
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {	
				
			}
			@Override
			public void afterTextChanged(Editable s) {
			     
			}});
		
		button1.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View arg0) {
				// The name is only tested for being empty and is not trimmed, so a name of only
				// spaces passes; the ID number is trimmed before validation.
				if(infoview1.getText().toString().equals("")){
					 view1tost.setVisibility(View.VISIBLE);
					 view1tostText.setText("请输入真实姓名");
				}else {
		        	
		        	 // The code treats an empty result as a valid number; any other string is
		        	 // shown as the error message.
		        	 String s=   IndentyIDCard.IDCardValidate(infoview2.getText().toString().trim());
		        	 if(!"".equals(s)){
		        		 view1tost.setVisibility(View.VISIBLE);
						 view1tostText.setText(s);
		        	 }else{

					view1.setVisibility(View.GONE);
					view2.setVisibility(View.VISIBLE);
					view3.setVisibility(View.GONE);
					view4.setVisibility(View.GONE);
					runtype=3;
					// The raw, untrimmed field text is copied to the confirm step, and button2
					// submits these confirm-step texts rather than the input fields.
					enterview1.setText(infoview1.getText().toString());
					enterview2.setText(infoview2.getText().toString());
		        	 }
		       }
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() { 
			@Override 
			public void onClick(View arg0) {
				   JSONObject jsonObject=new JSONObject();
	      		   try {
						// The extend payload is a JSON object with update_type 2, real_name and
						// id_card, for example {"update_type":2,"real_name":"A","id_card":"B"}.
						jsonObject.put("update_type", 2);
						   jsonObject.put("real_name",enterview1.getText().toString());
		      		   jsonObject.put("id_card",enterview2.getText().toString());
		      		   String extend=jsonObject.toString();
		      		   Getinfo(extend);
				} catch (JSONException e) {
					e.printStackTrace();
				}   
			}
		});

		
	}
	
	/**
	 * Created on the first failure and reused by all three callbacks; a message is only shown when
	 * the dialog is not already visible, so a second failure during that time is not displayed.
	 */
	TgFloatShowActionDialog tgShowActionDialog;//网络错误信息提示
	public void Getinfo(String extend){
		// A new RequestManager is built for each submit, and the account, uid and token come from
		// static fields on LoginInfomayi.
		RequestManager requestManager = new RequestManager(context);
		requestManager.getrealname(LoginInfomayi.zhongshangAccount,
				LoginInfomayi.zhongshangUid,
				LoginInfomayi.zhongshangToken,
				extend,
				new RequestCallBack() {
					@Override
					public void onRequestTimeout(String errorMsg) {
						if (tgShowActionDialog == null) {
							tgShowActionDialog = new TgFloatShowActionDialog(context);
						}
						if (tgShowActionDialog != null&& !tgShowActionDialog.isShowing()) {
							tgShowActionDialog.show();
							tgShowActionDialog.setActionText("网络超时");
						}
					}

					@Override
					public void onRequestSuccess(String content) {
						
						try {
							JSONObject jsonObj = new JSONObject(content);						
							// org.json's optBoolean gives false when status is missing or not
							// boolean, so such replies take the failure branch, and optString
							// shows an empty text if info is absent.
							boolean loginback = jsonObj.optBoolean("status");
							if (loginback) {
								realnamesucess();
								// runtype is set only after realnamesucess returns, so a back
								// press during the three-second success screen closes the panel
								// and opens the user center.
								runtype=4;
							} else {
								if (tgShowActionDialog == null) {
									tgShowActionDialog = new TgFloatShowActionDialog(context);
								}
								if (tgShowActionDialog != null && !tgShowActionDialog.isShowing()) {
									tgShowActionDialog.show();
									tgShowActionDialog.setActionText(jsonObj.optString("info"));
								}
							} 
						} catch (JSONException e) {
							e.printStackTrace();
							// A reply that cannot be parsed takes the error path and shows the
							// same network-error text as a failed request.
							onRequestError("网络错误");
						}

					} 

					@Override
					public void onRequestError(String errorMsg) {
						if (tgShowActionDialog == null) {
							tgShowActionDialog = new TgFloatShowActionDialog(context);
						}
						if (tgShowActionDialog != null && !tgShowActionDialog.isShowing()) {
							tgShowActionDialog.show();
							tgShowActionDialog.setActionText("网络错误");
						}
					}  
				},true);
	}
	
	public void realnamesucess(){
		view1.setVisibility(View.GONE);
		view2.setVisibility(View.GONE);
		view3.setVisibility(View.VISIBLE);
		view4.setVisibility(View.GONE); 
		// The task runs once after 3000 ms, dismisses only if the dialog is still showing, and
		// then cancels the timer so its thread ends.
		final Timer timer=new Timer();
		timer.schedule(new TimerTask() { 
			
			public void run() {
				if (isShowing()) {
					runtype=1;
					dismiss();
				 }
				timer.cancel();
			} 
		}, 3000);
	}
	
	@Override
	public void show() {
		super.show();
	}
	
	/**
	 * Uses the same branching as the header back arrow, but closes the dialog through
	 * super.onBackPressed, which cancels it because setCancelable(true) was set; there is no
	 * isShowing guard here.
	 */
	public void onBackPressed() {
		if(runtype==3){
			runtype=2;
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
			view3.setVisibility(View.GONE);
			view4.setVisibility(View.GONE); 
		}else
			if(runtype==1||runtype==2||runtype==4){	
				super.onBackPressed();
				runtype=1;
				TgFloatWindowUserCenterDialog dialog=new TgFloatWindowUserCenterDialog(
					context, rManager, tgPlatFormListener,init);
		    ZSwanCore.getInstance().showDialog(dialog);
		}
	}
	
}
