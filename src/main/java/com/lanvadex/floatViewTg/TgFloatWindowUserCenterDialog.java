/*
 * Side panel for the floating window's user center: it shows a loading, failure, full-account or
 * temporary-account view depending on the account data it loads. show() switches to the loading
 * view and asks the presenter for the user's info. The presenter answers through getUserInfo() or
 * onFailure(), which fill in the text and pick the view to show. The click handlers built in
 * initView() open the follow-up dialogs through ZSwanCore, passing on the same request manager,
 * listener and init bean. Those handlers also read the bundle and the static holiday flags in
 * ZsPlatform.
 */
package com.lanvadex.floatViewTg;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilTool;
import com.lanvadex.means.TgSPUtils;
import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.TgSdkResultListener;
import com.lanvadex.msdk.api.sdk.ZsPlatform;
import com.bravaRa.view.TgBaseDialog;
import com.bravaRa.view.com.TgFloatShowActionDialog;
import com.bravaRa.view.com.TgShowActionDialog;
import com.bravaRa.view.com.dialog.SdkDialog_Type;
import com.bravaRa.view.imview.TgFloatWindowUserCenterView;
import com.bravaRa.view.presenter.TgBasePresenter;
import com.bravaRa.view.presenter.TgFloatWindowPresenter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog that also acts as the view interface for its own presenter, so the presenter's result
 * callbacks land on the methods below.
 */
public class TgFloatWindowUserCenterDialog extends TgBaseDialog<TgFloatWindowUserCenterView, TgBasePresenter<TgFloatWindowUserCenterView>>
		implements TgFloatWindowUserCenterView {
	private Context context;
	private View root;
	private RequestManager requestManager;
	/**
	 * The four panels are alternatives in one layout; changeLayout() keeps exactly one of them
	 * visible.
	 */
	private FrameLayout usercenter_success;
	private FrameLayout usercenter_fail;
	private FrameLayout usercenter_Loading;
	private FrameLayout usercenter_temp_account;
	private TextView center_txt_userName;
	private TextView center_txt_wether_band;
	private TextView center_txt_wether_verify;
	private TextView center_txt_exit;
	private TextView center_txt_temp_account_exit;
	private TextView center_txt_temp_account_userName;
	private TextView center_activity_action_enter;
	private TextView center_temp_account_action_enter;
	private Button center_getinfo_fail_btn;
	private TgPlatFormListener tgPlatFormListener;
	private InitBeanmayi init;
	/**
	 * Null until the first getUserInfo() callback; the phone and real-name handlers read their
	 * fields from it.
	 */
	private Bundle userInfobundle;
	private LinearLayout center_register_tangu_liner;
	private LinearLayout center_binding_phone_liner;
	private LinearLayout center_change_pws_liner;
	private LinearLayout center_verification_real_name;
	private LinearLayout center_register_agreement_liner;
	private LinearLayout center_temp_register_agreement_liner;
	private ImageView center_action_news_img;
	private ImageView center_temp_account_action_news_img;
	/**
	 * Built lazily and then reused by both logout buttons, so the callback of whichever button
	 * created it first also runs on later clicks of the other button.
	 */
	private SdkDialog_Type sdkDialog;
	/**
	 * Error popup reused across failures so repeated onFailure calls do not stack new dialogs.
	 */
	private TgFloatShowActionDialog tgShowActionDialog;
	public TgFloatWindowUserCenterDialog(Context context, RequestManager requestManager,
			TgPlatFormListener tgPlatFormListener, InitBeanmayi init) {
		super(context);
		this.context = context;
		this.requestManager = requestManager;
		this.tgPlatFormListener = tgPlatFormListener;
		this.init = init;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Theme, layout and animation are looked up by resource name within the app's own package
		// rather than through generated R constants.
		getContext().setTheme(OutilTool.getIdByName("zs_floatniew_style_dialog",
				"style", context.getPackageName(), context));
		root = View.inflate(this.context, OutilTool.getIdByName("tg_landport_float_window_usercenter", "layout",
				context.getPackageName(), context), null);
		setContentView(root);

		// Window spans the full height, sizes its width to its content and is pinned to the left
		// edge, so it opens as a side panel.
		Window dialogWindow = getWindow();
		LayoutParams wl = dialogWindow.getAttributes();
		wl.height = LayoutParams.MATCH_PARENT;
		wl.width = LayoutParams.WRAP_CONTENT;
		wl.gravity = Gravity.LEFT;
		dialogWindow.setAttributes(wl);
		setCanceledOnTouchOutside(true);
		getWindow().setWindowAnimations(OutilTool.getIdByName("zs_dialog_Animation", "style", context.getPackageName(), context));
		// Must run after setContentView(), because every findViewById() in initView() searches the
		// inflated root.
		initView();

	}

	/**
	 * Assigned only in createPresenter(); show() and the retry button call it, so both depend on
	 * that having run first.
	 */
	TgFloatWindowPresenter tgPresenter;

	@Override
	protected TgBasePresenter<TgFloatWindowUserCenterView> createPresenter() {
		tgPresenter = new TgFloatWindowPresenter(this);
		return tgPresenter;
	}

	/**
	 * Binds every widget and sets up all click handlers; it does not load data and leaves each
	 * panel's visibility as the layout defines it.
	 */
	@SuppressWarnings("deprecation")
	public void initView() {
		usercenter_success = this.findViewById(OutilTool.getIdByName("usercenter_success", "id",
				this.context.getPackageName(), this.context));
		usercenter_fail = this.findViewById(OutilTool.getIdByName("usercenter_fail", "id",
				this.context.getPackageName(), this.context));
		usercenter_Loading = this.findViewById(OutilTool.getIdByName("usercenter_Loading", "id",
				this.context.getPackageName(), this.context));
		usercenter_temp_account = this.findViewById(OutilTool.getIdByName("usercenter_temp_account", "id",
				this.context.getPackageName(), this.context));
		center_txt_userName = this.findViewById(OutilTool.getIdByName("center_txt_userName", "id",
				this.context.getPackageName(), this.context));
		center_txt_wether_band = this.findViewById(OutilTool.getIdByName("center_txt_wether_band", "id",
				this.context.getPackageName(), this.context));
		center_txt_wether_verify = this.findViewById(OutilTool.getIdByName("center_txt_wether_verify", "id",
				this.context.getPackageName(), this.context));
		center_txt_exit = this.findViewById(OutilTool.getIdByName("center_txt_exit", "id",
				this.context.getPackageName(), this.context));
		center_txt_temp_account_exit = this.findViewById(OutilTool.getIdByName("center_txt_temp_account_exit",
				"id", this.context.getPackageName(), this.context));
		center_txt_temp_account_userName = this.findViewById(
				OutilTool.getIdByName("center_txt_temp_account_userName", "id", this.context.getPackageName(), this.context));
		center_activity_action_enter = this.findViewById(OutilTool.getIdByName("center_activity_action_enter",
				"id", this.context.getPackageName(), this.context));
		center_temp_account_action_enter = this.findViewById(
				OutilTool.getIdByName("center_temp_account_action_enter", "id", this.context.getPackageName(), this.context));
		center_getinfo_fail_btn = this.findViewById(OutilTool.getIdByName("center_getinfo_fail_btn", "id",
				this.context.getPackageName(), this.context));
		center_temp_account_action_news_img = this.findViewById(OutilTool.getIdByName("center_temp_account_action_news_img", "id",
				this.context.getPackageName(), this.context));
		center_action_news_img = this.findViewById(OutilTool.getIdByName("center_action_news_img", "id",
				this.context.getPackageName(), this.context));
		// Logout from the full-account panel asks for confirmation first; only callback state 2
		// closes this panel and logs out, and any other state leaves everything open.
		center_txt_exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (sdkDialog == null) {
					sdkDialog = new SdkDialog_Type(context,
							new TgSdkResultListener() {
						@Override
						public void onCallback(int state, Bundle bundle) {
							switch (state) {
							case 2://注销
								dismiss();
								ZSwanCore.getInstance().zhuxiao(context);
								break;
							}
						}
					}, "确认注销当前账号？", "取消", "确定");
				}
				// Set on every click, not only at creation, so the confirmation cannot be
				// dismissed with the back key.
				sdkDialog.setCancelable(false);
				sdkDialog.show();

			}
		});
		
		center_txt_temp_account_exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (sdkDialog == null) {
					sdkDialog = new SdkDialog_Type(context,
							new TgSdkResultListener() {
						@Override
						public void onCallback(int state, Bundle bundle) {
							switch (state) {
							case 2://注销
								// Same confirmation as the full-account logout, but here the
								// logout call runs before this panel is dismissed.
								ZSwanCore.getInstance().zhuxiao(context);
								dismiss();
						
								break;
							}
						}
					}, "确认注销当前账号？", "取消", "确定");
				}
				sdkDialog.setCancelable(false);
				sdkDialog.show();
			}
		});
		center_binding_phone_liner = this.findViewById(OutilTool.getIdByName("center_binding_phone_liner",
				"id", this.context.getPackageName(), this.context));
		center_binding_phone_liner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Clicks before the first successful info load are ignored because the bundle is
				// still null.
				if (userInfobundle != null) {
					String phone = userInfobundle.getString("phone");
					// A phone that is null, empty or the literal text "null" counts as unbound and
					// opens the binding dialog; any other value opens the already-bound dialog
					// with that number.
					if (phone == null || "".equals(phone) || "null".equals(phone) || TextUtils.isEmpty(phone)) {
						TgBandPhoneDialog tgBandPhoneDialog = new TgBandPhoneDialog(context, requestManager,
								tgPlatFormListener, init);
						ZSwanCore.getInstance().showDialog(tgBandPhoneDialog);

					} else {
						TgEverBandPhoneDialog tgEverBandPhoneDialog = new TgEverBandPhoneDialog(context, requestManager,
								tgPlatFormListener, init, phone);
						ZSwanCore.getInstance().showDialog(tgEverBandPhoneDialog);
					}
				}
			}
		});

		center_register_tangu_liner = this.findViewById(OutilTool.getIdByName("center_register_tangu_liner",
				"id", this.context.getPackageName(), this.context));
		center_register_tangu_liner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				TgTempAccountToTgAccountDialog tgAccountDialog = new TgTempAccountToTgAccountDialog(context,
						requestManager, tgPlatFormListener, init);
				ZSwanCore.getInstance().showDialog(tgAccountDialog);
			}
		});
		
		// Retry after a failure sends the same request as show() with the same stored login
		// values, but does not switch back to the loading view first.
		center_getinfo_fail_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				tgPresenter.getUserInfo(requestManager, LoginInfomayi.zhongshangAccount,
						LoginInfomayi.zhongshangUid, LoginInfomayi.zhongshangToken, "");
			}
		});
		
		center_change_pws_liner = this.findViewById(OutilTool.getIdByName("center_change_pws_liner",
				"id", this.context.getPackageName(), this.context));
		center_change_pws_liner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				TgUserCenterUpdatePwsDialog updatePwsDialog = new TgUserCenterUpdatePwsDialog(context,
						requestManager, tgPlatFormListener, init);
				ZSwanCore.getInstance().showDialog(updatePwsDialog);
			}
		});
		center_verification_real_name = this.findViewById(OutilTool.getIdByName("center_verification_real_name",
				"id", this.context.getPackageName(), this.context));
		
		center_verification_real_name.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// An empty or "null" real name opens the verification dialog in mode 1 with blank
				// fields; otherwise mode 2 receives the stored name and card number.
				if (userInfobundle.getString("realname").equals("")||
						userInfobundle.getString("realname").equals("null")) {
					TgFloat_user_realname realname = new TgFloat_user_realname(context,
							1, requestManager, tgPlatFormListener, init,"","");
					ZSwanCore.getInstance().showDialog(realname);
					
				}else {
					TgFloat_user_realname realname=new TgFloat_user_realname(context, 2, 
							requestManager, tgPlatFormListener, init,userInfobundle.getString("realname"),
							userInfobundle.getString("cardnum"));
					ZSwanCore.getInstance().showDialog(realname);
					
				}
				
			}
		});

		center_activity_action_enter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Opening the activity entry hides the red dot straight away, before the stored
				// record is checked.
				center_action_news_img.setVisibility(View.GONE);
				String holidayString = TgSPUtils.getHolidayUid(context, LoginInfomayi.zhongshangUid);
				// When a holiday record is stored for this uid, the global red-dot flag is cleared
				// and the record is written back with its "holid" and false. If the stored text is
				// not valid JSON, only the stack trace is printed and the flag stays cleared.
				if (holidayString != null && !"".equals(holidayString)) {
					ZsPlatform.isHoli_Red = false;
					JSONObject JsonObjectLocal;
					try {
						JsonObjectLocal = new JSONObject(holidayString);
						TgSPUtils.putHolidayUid(context, LoginInfomayi.zhongshangUid,
								JsonObjectLocal.optString("holid"), false);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// A non-empty activity URL opens it in the web view dialog; without one, a popup
				// shows the text "暂未开放" (not yet open).
				if (ZsPlatform.isHoli_Url != null && !"".equals(ZsPlatform.isHoli_Url)) {
					FloatWebView_bbs bbsDialog = new FloatWebView_bbs(context, ZsPlatform.isHoli_Url);
					ZSwanCore.getInstance().showDialog(bbsDialog);
				} else {
					TgShowActionDialog actionDialog = new TgShowActionDialog(context);
					actionDialog.show();
					actionDialog.setActionText("暂未开放");
				}
			}
		});
		
		center_temp_account_action_enter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Temporary-account copy of the activity entry handler above, with the same flag
				// clearing and URL fallback, but it hides the temporary panel's red dot instead.
				center_temp_account_action_news_img.setVisibility(View.GONE);
				String holidayString = TgSPUtils.getHolidayUid(context, LoginInfomayi.zhongshangUid);
				System.out.println("isSHowStringisSHowString  "+holidayString);
				if (holidayString != null && !"".equals(holidayString)) {
					ZsPlatform.isHoli_Red = false;
					JSONObject JsonObjectLocal;
					try {
						JsonObjectLocal = new JSONObject(holidayString);
						TgSPUtils.putHolidayUid(context, LoginInfomayi.zhongshangUid,
								JsonObjectLocal.optString("holid"), false);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (ZsPlatform.isHoli_Url != null && !"".equals(ZsPlatform.isHoli_Url)) {
					FloatWebView_bbs bbsDialog = new FloatWebView_bbs(context, ZsPlatform.isHoli_Url);
					ZSwanCore.getInstance().showDialog(bbsDialog);
				} else {
					TgShowActionDialog actionDialog = new TgShowActionDialog(context);
					actionDialog.show();
					actionDialog.setActionText("暂未开放");
				}
			}
		});
		
		
		center_register_agreement_liner = this.findViewById(OutilTool.getIdByName("center_register_agreement_liner",
				"id", this.context.getPackageName(), this.context));
		center_register_agreement_liner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				TgFloatRegisterAgreement agreementDialog = new TgFloatRegisterAgreement(context,
						requestManager, tgPlatFormListener, init);
				ZSwanCore.getInstance().showDialog(agreementDialog);
			}
		});
		
      center_temp_register_agreement_liner= this.findViewById(OutilTool.getIdByName("center_temp_register_agreement_liner",
				"id", this.context.getPackageName(), this.context));
      // Temporary accounts open the same agreement dialog as full accounts.
      center_temp_register_agreement_liner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				TgFloatRegisterAgreement agreementDialog = new TgFloatRegisterAgreement(context,
						requestManager, tgPlatFormListener, init);
				ZSwanCore.getInstance().showDialog(agreementDialog);
			}
		});
	}

	/**
	 * Static, so it reflects the last show() or dismiss() of any instance of this dialog.
	 */
	public static boolean isshow = false;

	@Override
	public void show() {
		// The flag is raised before the window appears, and the loading view is set before the
		// request starts, so a fast reply can still replace it.
		isshow = true;
		super.show();
		changeLayout(3);

		// The last argument is always passed as an empty string here and in the retry handler.
		tgPresenter.getUserInfo(requestManager, LoginInfomayi.zhongshangAccount,
				LoginInfomayi.zhongshangUid, LoginInfomayi.zhongshangToken, "");

	}

	@Override
	public void dismiss() {
		isshow = false;
		super.dismiss();
	}

	@Override
	public void getCodeOnsuccess(int state, Bundle bundle) {

	}

	@Override
	public void onFailure(int state, String errorMsg) {
		// Only state 2 is handled: the failure panel is shown, along with a popup carrying the
		// error message if one is not already on screen; other states change nothing.
		switch (state) {
		case 2:
			changeLayout(2);
			if (tgShowActionDialog == null) {
				tgShowActionDialog = new TgFloatShowActionDialog(context);
			}
			if ( tgShowActionDialog != null &&  !tgShowActionDialog.isShowing()) {
				tgShowActionDialog.show();
				// The text and non-cancelable mode are applied after show().
				tgShowActionDialog.setActionText(errorMsg);
				tgShowActionDialog.setCancelable(false);
			}
			break;
		}
	}

	@Override
	public void bandingPhoneOnSuccess(Bundle bundle) {

	}

	@Override
	public void getUserInfo(Bundle bundle) {
		// Stored before parsing so later clicks see the newest data, even when the state is
		// neither "1" nor "2".
		userInfobundle = bundle;
		String state = bundle.getString("state");
		String account = bundle.getString("account");
		String phone = bundle.getString("phone");
		String cardnum = bundle.getString("cardnum");
		String Activityaction = TgSPUtils.getHolidayUid(context, LoginInfomayi.zhongshangUid);
		if ( Activityaction != null  && !"".equals(Activityaction)) {
		}
		// State "1" fills the full-account panel. For example, phone "13x" with cardnum "null"
		// shows bound and unverified.
		if ("1".equals(state)) {
			center_txt_userName.setText(account);
			if (phone == null || "".equals(phone) || "null".equals(phone) || TextUtils.isEmpty(phone)) {
				center_txt_wether_band.setText("未绑定");
			} else {
				center_txt_wether_band.setText("已绑定");
			}
			//实名认证
			if (cardnum ==null || "".equals(cardnum) || "null".equals(cardnum) || TextUtils.isEmpty(cardnum)) {
				center_txt_wether_verify.setText("未认证");
			} else {
				center_txt_wether_verify.setText("已认证");
			}
			
			if (ZsPlatform.isHoli_Red) {
				center_action_news_img.setVisibility(View.VISIBLE);
			}else {
				center_action_news_img.setVisibility(View.GONE);
			}
			
			changeLayout(1);
		} else if ("2".equals(state)) {
			System.out.println("ZsPlatform.isHoli_Red  "+ZsPlatform.isHoli_Red);
			if (ZsPlatform.isHoli_Red ) {
				center_temp_account_action_news_img.setVisibility(View.VISIBLE);
			}else {
				center_temp_account_action_news_img.setVisibility(View.GONE);

			}
			center_txt_temp_account_userName.setText(account);
			changeLayout(4);
		}
	}

	/**
	 * Codes 1 to 4 map to the success, failure, loading and temporary-account panels; any other
	 * code leaves the visibility unchanged.
	 */
	public void changeLayout(int state) {
		switch (state) {
		case 1://存在已登录用户
			usercenter_success.setVisibility(View.VISIBLE);
			usercenter_fail.setVisibility(View.GONE);
			usercenter_Loading.setVisibility(View.GONE);
			usercenter_temp_account.setVisibility(View.GONE);
			break;
		case 2://获取信息失败
			usercenter_success.setVisibility(View.GONE);
			usercenter_fail.setVisibility(View.VISIBLE);
			usercenter_Loading.setVisibility(View.GONE);
			usercenter_temp_account.setVisibility(View.GONE);
			break;
		case 3://正在加载...
			usercenter_success.setVisibility(View.GONE);
			usercenter_fail.setVisibility(View.GONE);
			usercenter_Loading.setVisibility(View.VISIBLE);
			usercenter_temp_account.setVisibility(View.GONE);
			break;
			
		case 4://临时账号
			usercenter_success.setVisibility(View.GONE);
			usercenter_fail.setVisibility(View.GONE);
			usercenter_Loading.setVisibility(View.GONE);
			usercenter_temp_account.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Callbacks from the shared view interface that this panel does not act on.
	 */
	@Override
	public void tempAccountToFormalSuccess(Bundle bundle) {

	}

	@Override
	public void deletePhoneOnSuccess(Bundle bundle) {

	}

	@Override
	public void updatePwsONSuccess(Bundle bundle) {
		
	}
}
