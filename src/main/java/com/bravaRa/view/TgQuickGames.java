/*
 * A dialog that lets the player pick quick login with a temporary account or go to the
 * account-and-password login dialog. Quick login closes the dialog, stores the login time and
 * memory in init, and asks the presenter for an automatic account. The presenter answers through
 * setAutoAccount or setOnFailure. On success the name and encrypted password are saved to the user
 * list, and a temporary-account dialog reports its result to zspla_listener. Failure and back
 * press clear the shared token and report failure to zspla_listener. Both paths report code 1 when
 * the static loginType is 1 and code 2 otherwise.
 */
package com.bravaRa.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilTool;
import com.lanvadex.means.TgSPUtils;
import com.lanvadex.msdk.BaseZHwanCore;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgListener_real_name_single;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.ZSResultListener;
import com.bravaRa.view.com.TgShowActionDialog;
import com.bravaRa.view.com.dialog.tg_sdk_dialog_type_linshi;
import com.bravaRa.view.imview.TgLoginView;
import com.bravaRa.view.presenter.LoginPresenter;

import java.sql.Date;

public class TgQuickGames extends TgBaseDialog<TgLoginView, LoginPresenter> implements TgLoginView {


	/**
	 * Set only in createPresenter; TimeOut dereferences it, so createPresenter must have run
	 * before quickLogin is used.
	 */
	private LoginPresenter presenter;
	private Context context;

	private InitBeanmayi init;
	private TgPlatFormListener listener;
	RelativeLayout logintop;
	private TgListener_real_name_single zspla_listener;
	private RequestManager rManager;
	/**
	 * Built lazily on the first tap of the login button and reused on later taps, so the same
	 * account dialog instance is shown each time.
	 */
	private TgLoginAccountPass loginAccount;
	public TgQuickGames(Context context,
			TgPlatFormListener listener, InitBeanmayi init,RequestManager rManager,
			TgListener_real_name_single zspla_listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		this.init = init;
		this.rManager = rManager;
		this.zspla_listener = zspla_listener;
	}

	@Override
	protected LoginPresenter createPresenter() {
		presenter = new LoginPresenter(this);
		return presenter;
	}

	View root;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Style, layout and view ids are all looked up by resource name in the host package at
		// runtime, not through generated constants.
		getContext().setTheme(
				OutilTool.getIdByName("ZS_Mdialog",
						"style", context
								.getPackageName(), context));
		root = View.inflate(context,
				OutilTool.getIdByName("tg_landport_dialog_login_choose", "layout",
						context.getPackageName(), context), null);
		setContentView(root);
		logintop = findViewById(OutilTool.getIdByName("textView12",
				"id", context.getPackageName(), context));
		oncreateview();
	}

	@Override
	public void show() {
		super.show();
	}

	private void oncreateview() {
		Button quick = findViewById(OutilTool.getIdByName("quickgame", "id",
				context.getPackageName(), context));
		Button login = findViewById(OutilTool.getIdByName("tglogin", "id",
				context.getPackageName(), context));
		quick.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {

						quickLogin();
					}
				});

		login.setOnClickListener(new View.OnClickListener() {
					public void onClick(View arg0) {
						// This chooser closes first, and the isShowing check keeps repeated taps
						// from calling show on an already visible account dialog.
						dismiss();
						System.out.println("到登陆界面");
						if (loginAccount == null) {
							loginAccount = new TgLoginAccountPass (context,
								listener, init, rManager, zspla_listener);
						}
						
						if (loginAccount != null && !loginAccount.isShowing()) {
							loginAccount.show();
						}
					}
				});

	}

	public void quickLogin() {
		dismiss();
		TimeOut();
	}

	// 记录登陆时间和内存后获取临时账号
	public void TimeOut() {



		// The same millisecond value is stored twice: as a long in logintime1 and as its decimal
		// text in logintime3, so 1234 becomes "1234".
		Date curDate = new Date(System.currentTimeMillis());//获取当前时间
		init.setLogintime1(curDate.getTime()); //登陆1,
		init.setLogintime3(curDate.getTime() + "");//登陆3 (毫秒)

		init.setLoginmemory1(OutilTool.getMemory(context));//登陆内存.


		// The result comes back later through setAutoAccount on success or setOnFailure on error,
		// not as a return value.
		presenter.getAutoAccount(context, init, rManager, listener);

	}

	public void registOnsuccess(TgPlatFormListener registerListener,
			Bundle bundle_temp) {

	}

	public void loginOnsuccess(TgPlatFormListener registerListener,
			Bundle bundle_temp) {
	}

	public void showToast(String show) {
		TgShowActionDialog toast = new TgShowActionDialog(context);
		toast.show();
		toast.setActionText(show);
	}

	@Override
	public void setOnFailure(int type, String error) {
		// The shared static token is cleared so a failed attempt leaves no token behind.
		LoginInfomayi.zhongshangToken="";
		showToast(error);

		Bundle bundle = new Bundle();
		bundle.putString("errorMessage", "登陆失败");
		// Any loginType other than 1, such as 0 or 3, is reported with code 2.
		if (loginType == 1) {
			zspla_listener.onCallback_fail(1, bundle);
		} else {
			zspla_listener.onCallback_fail(2, bundle);
		}
	}

	@Override
	public void findTempAccountSuccess(Bundle bundle_temp) {

	}

	

	@Override
	public void setAutoAccount(final TgPlatFormListener Listener,
			Bundle bundle_temp, final String name, final String pass) {
		BaseZHwanCore.sendLog("临时账号登陆成功");
		// Only the public-key-encrypted form of the password is written to the saved user list.
		TgSPUtils.putUserToList(context, name,
				OutilTool.encryptByPublic(pass), true);

		// The temporary-account dialog is created once and reused; its success result is forwarded
		// with code 1 or 2 following the same loginType rule.
		if (linshiTemp == null) {
			linshiTemp = new tg_sdk_dialog_type_linshi(
					context, new ZSResultListener() {
						public void onSuccess(Bundle bundle) {
							if (TgQuickGames.loginType == 1) {
								zspla_listener.onCallback_success(1, bundle);
							} else {
								zspla_listener.onCallback_success(2, bundle);
							}
						}

						// A failure from the temporary-account dialog is ignored, so
						// zspla_listener gets no callback on that path.
						public void onFailture(String msg) {
						}
					}, init);
		}
		if (linshiTemp != null && !linshiTemp.isShowing()) {
			linshiTemp.show();
			// setTemp runs after show, so on first display the dialog's onCreate has already run
			// when the name, password and bundle are handed over.
			linshiTemp.setTemp(name, pass, bundle_temp);
		}

	}

	private tg_sdk_dialog_type_linshi linshiTemp;

	@Override
	public void onBackPressed() {
		// Back press closes the dialog, clears the token and then reports the cancel through the
		// same 1-or-2 code rule used for failures.
		super.onBackPressed();
		// 关闭页面.
		
		LoginInfomayi.zhongshangToken="";
		Bundle bundle = new Bundle();
		bundle.putString("errorMessage", "登陆取消");
		if (loginType == 1) {
			zspla_listener.onCallback_fail(1, bundle);
		} else {
			zspla_listener.onCallback_fail(2, bundle);
		}
		
	}
}
