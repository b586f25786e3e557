package com.lanvadex.msdk.api.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bravaRa.view.TgBaseDialog;
import com.bravaRa.view.TgLoginAccount;
import com.bravaRa.view.TgPayChoseDialog;
import com.bravaRa.view.TgQuickGames;
import com.bravaRa.view.Tg_login_after_realName_dialog;
import com.bravaRa.view.com.Tg_QQ_vip_WebView_bbs;
import com.bravaRa.view.com.dialog.SdkDialog_Notice;
import com.bravaRa.view.com.dialog.SdkDialog_Type;
import com.bravaRa.view.com.hxmayi_WelcomePage;
import com.lanvadex.core.RequestCallBack;
import com.lanvadex.core.RequestManager;
import com.lanvadex.means.TgSPUtils;
import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgListener_real_name_single;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.TgQQvipListener;
import com.lanvadex.msdk.api.listener.TgSdkResultListener;
import com.lanvadex.msdk.http.RequestParams;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK自有账号平台；渠道平台(如Quick)继承并替换其中的部分流程
 */
public class ZsPlatform {

	/** 论坛地址，""表示未开放 **/
	public static String zs_hxmayi_bbs = "";
	/** 活动红点 **/
	public static boolean isHoli_Red = false;
	/** 活动地址 **/
	public static String isHoli_Url = "";

	protected Context context;
	protected InitBeanmayi init;
	protected RequestManager requestManager;
	protected TgPlatFormListener tgListener;
	/** 正在登录中 **/
	protected boolean isLoggingIn = false;

	private int payType;
	private boolean realNameLogin;
	private String holid = "";
	private boolean holiRed;
	private Bundle pendingLogin;
	private int pendingType;

	public ZsPlatform(Context cxt, InitBeanmayi bean, TgPlatFormListener initListener) {
		context = cxt;
		init = bean;
		tgListener = initListener;
		requestManager = new RequestManager(cxt);
	}

	public RequestManager getRequestManager() {
		return requestManager;
	}

	public void init(boolean isexit) {
		initPlatform(tgListener, isexit);
	}

	/** 初始化：向平台取游戏设置，期间显示欢迎页 **/
	protected void initPlatform(final TgPlatFormListener listener, final boolean initType) {
		final hxmayi_WelcomePage welcome = new hxmayi_WelcomePage((Activity) context);
		((Activity) context).addContentView(welcome, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		requestManager.initPlatform(init, new RequestCallBack() {
			@Override
			public void onRequestSuccess(String content) {
				((ViewGroup) welcome.getParent()).removeView(welcome);
				try {
					JSONObject json = new JSONObject(content);
					if (!json.getBoolean("status")) {
						initFail(listener, json.getString("info"));
						return;
					}
					JSONObject info = json.getJSONObject("info");
					zs_hxmayi_bbs = info.optString("bbs");
					isHoli_Url = info.optString("holi_url");
					holiRed = info.optBoolean("holi_red");
					holid = info.optString("holid");
					payType = info.optInt("paytype");
					realNameLogin = info.optBoolean("realname");
					JSONObject notice = info.optJSONObject("notice");
					if (notice != null) {
						new SdkDialog_Notice(context, new TgSdkResultListener() {
							@Override
							public void onCallback(int code, Bundle bundle) {
							}
						}, notice.optString("content"), notice.optString("title"), "关闭",
								notice.optString("closeType", "1")).show();
					}
					Bundle bundle = new Bundle();
					bundle.putBoolean("isexit", initType);
					listener.InitCallback(1, bundle);
				} catch (JSONException e) {
					initFail(listener, "初始化数据错误");
				}
			}

			@Override
			public void onRequestError(String errorMsg) {
				((ViewGroup) welcome.getParent()).removeView(welcome);
				initFail(listener, errorMsg);
			}

			@Override
			public void onRequestTimeout(String errorMsg) {
				onRequestError(errorMsg);
			}
		});
	}

	private void initFail(TgPlatFormListener listener, String msg) {
		Bundle bundle = new Bundle();
		bundle.putString("errorMessage", msg);
		listener.InitCallback(2, bundle);
	}

	public void login(Context cxt) {
		loginPlatform(new RequestParams(), new LoginInfomayi(), 1);
	}

	/** 切换账号：重新登录(登录类型2) **/
	public void changeAccount(Context cxt) {
		changeAccount1(cxt);
		loginPlatform(new RequestParams(), new LoginInfomayi(), 2);
	}

	public void changeAccount1(Context cxt) {
		ZSwanCore.getInstance().hideFloatCenter();
	}

	/** 打开登录框：无保存账号时快速游戏，否则最近的账号 **/
	protected void loginPlatform(RequestParams params, LoginInfomayi loginInfo, final int loginType) {
		isLoggingIn = true;
		TgListener_real_name_single single = new TgListener_real_name_single() {
			@Override
			public void onCallback_success(int code, Bundle data) {
				game_more_realname_login(data, code);
			}

			@Override
			public void onCallback_fail(int code, Bundle data) {
				isLoggingIn = false;
				if (code == 1) {
					tgListener.LoginCallback(2, data);
				} else {
					tgListener.ChangeAccountCallback(2, data);
				}
			}
		};
		TgBaseDialog<?, ?> dialog;
		if (TgSPUtils.getUserToList(context).isEmpty()) {
			dialog = new TgQuickGames(context, tgListener, init, requestManager, single);
		} else {
			dialog = new TgLoginAccount(context, tgListener, init, requestManager, single);
		}
		dialog.setLoginType(loginType);
		dialog.show();
	}

	/** 登录后：游戏要求实名而账号未实名时先实名 **/
	protected void game_more_realname_login(final Bundle bundle, final int lt) {
		if (!realNameLogin) {
			loginSuccess(bundle, lt);
			return;
		}
		requestManager.getOneUserInfo(LoginInfomayi.zhongshangAccount, LoginInfomayi.zhongshangUid,
				LoginInfomayi.zhongshangToken, "", new RequestCallBack() {
					@Override
					public void onRequestSuccess(String content) {
						try {
							JSONObject info = new JSONObject(content).getJSONObject("info");
							if (!"".equals(info.optString("cardnum"))) {
								loginSuccess(bundle, lt);
								return;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						pendingLogin = bundle;
						pendingType = lt;
						game_more_realname();
					}

					@Override
					public void onRequestError(String errorMsg) {
						loginSuccess(bundle, lt);
					}

					@Override
					public void onRequestTimeout(String errorMsg) {
						loginSuccess(bundle, lt);
					}
				}, false);
	}

	/** 实名认证：认证完成后再回调登录 **/
	protected void game_more_realname() {
		new Tg_login_after_realName_dialog(context, pendingType, requestManager, new TgListener_real_name_single() {
			@Override
			public void onCallback_success(int code, Bundle data) {
				loginSuccess(pendingLogin, code);
			}

			@Override
			public void onCallback_fail(int code, Bundle data) {
				isLoggingIn = false;
				if (pendingType == 1) {
					tgListener.LoginCallback(2, data);
				} else {
					tgListener.ChangeAccountCallback(2, data);
				}
			}
		}, init, "", "").show();
	}

	private void loginSuccess(Bundle bundle, int loginType) {
		isLoggingIn = false;
		String record = TgSPUtils.getHolidayUid(context, LoginInfomayi.zhongshangUid);
		boolean seen = false;
		if (!"".equals(holid)) {
			try {
				JSONObject old = record == null ? null : new JSONObject(record);
				seen = old != null && holid.equals(old.optString("holid")) && !old.optBoolean("show");
				if (!seen) {
					TgSPUtils.putHolidayUid(context, LoginInfomayi.zhongshangUid, holid, true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		isHoli_Red = holiRed && !seen;
		if (loginType == 1) {
			tgListener.LoginCallback(1, bundle);
		} else {
			tgListener.ChangeAccountCallback(1, bundle);
		}
	}

	/** 平台登录返回 → 登录/切换账号回调 **/
	protected void loginGetCallBack(String json, int loginType) {
		Bundle bundle = new Bundle();
		try {
			JSONObject result = new JSONObject(json);
			if (result.getBoolean("status")) {
				JSONObject info = result.getJSONObject("info");
				LoginInfomayi.zhongshangAccount = info.getString("account");
				LoginInfomayi.zhongshangUid = info.getString("uid");
				LoginInfomayi.zhongshangToken = info.getString("token");
				bundle.putString("uid", LoginInfomayi.zhongshangUid);
				bundle.putString("token", LoginInfomayi.zhongshangToken);
				bundle.putString("name", LoginInfomayi.zhongshangAccount);
				loginSuccess(bundle, loginType);
				return;
			}
			bundle.putString("errorMessage", result.getString("info"));
		} catch (JSONException e) {
			bundle.putString("errorMessage", "登陆失败");
		}
		isLoggingIn = false;
		if (loginType == 1) {
			tgListener.LoginCallback(2, bundle);
		} else {
			tgListener.ChangeAccountCallback(2, bundle);
		}
	}

	/** 支付：先向平台下单，再打开支付 **/
	public void pay(final Context cxt, final HashMap<String, String> payInfo) {
		if ("".equals(LoginInfomayi.zhongshangToken)) {
			Bundle bundle = new Bundle();
			bundle.putString("errorMessage", "请先登录");
			tgListener.payCallback(2, bundle);
			return;
		}
		requestManager.createOrder(init, payInfo, new RequestCallBack() {
			@Override
			public void onRequestSuccess(String content) {
				try {
					JSONObject json = new JSONObject(content);
					if (json.getBoolean("status")) {
						payPlatform(new RequestParams(), cxt, payInfo, json.getJSONObject("info"));
					} else {
						payFail(json.getString("info"));
					}
				} catch (JSONException e) {
					payFail("下单失败");
				}
			}

			@Override
			public void onRequestError(String errorMsg) {
				payFail(errorMsg);
			}

			@Override
			public void onRequestTimeout(String errorMsg) {
				payFail(errorMsg);
			}
		}, true);
	}

	private void payFail(String msg) {
		Bundle bundle = new Bundle();
		bundle.putString("errorMessage", msg);
		tgListener.payCallback(2, bundle);
	}

	/** 选择支付方式 **/
	protected void payPlatform(RequestParams params, Context cxt, HashMap<String, String> payInfo, JSONObject data) {
		payInfo.put("order", data.optString("order"));
		new TgPayChoseDialog(cxt, requestManager, payInfo, tgListener, payType).show();
	}

	public void sendInfoAboutGame(String name, HashMap<String, String> infos) {
		requestManager.sendInfoAboutGame(init, name, infos, IGNORE);
	}

	/** 注销 **/
	public void zhuxiao(Context cxt) {
		requestManager.logout(LoginInfomayi.zhongshangToken, IGNORE, false);
		LoginInfomayi.zhongshangToken = "";
		ZSwanCore.getInstance().removeFloat();
		if (getClass() == ZsPlatform.class) {
			// 渠道平台由渠道的注销回调通知游戏
			tgListener.LoginOutCallback(1, new Bundle());
		}
	}

	/** 退出游戏：确认后下线 **/
	public void exitGame(Context cxt) {
		new SdkDialog_Type(cxt, new TgSdkResultListener() {
			@Override
			public void onCallback(int code, Bundle bundle) {
				if (code == 2) {
					offline();
					tgListener.ExitCallback(1, new Bundle());
				}
			}
		}, "确定退出游戏吗？", "取消", "确定").show();
	}

	/** 下线：注销token并统计 **/
	public void offline() {
		requestManager.logout(LoginInfomayi.zhongshangToken, IGNORE, false);
		requestManager.statisticsOnline(false, context, init, IGNORE);
		LoginInfomayi.zhongshangToken = "";
		ZSwanCore.getInstance().removeFloat();
	}

	/** 登录超时的处理 **/
	protected void overTimePlatformDeal() {
		isLoggingIn = false;
	}

	/** 登录状态轮询 **/
	protected void polling_judge() {
	}

	/** QQ会员页面，关闭时回调1，打不开时回调2 **/
	public void tgpla_qq_members(HashMap<String, String> infos, final TgQQvipListener listener) {
		if ("".equals(LoginInfomayi.zhongshangToken)) {
			qqFail(listener, "请先登录");
			return;
		}
		requestManager.qqVipPage(infos, new RequestCallBack() {
			@Override
			public void onRequestSuccess(String content) {
				try {
					JSONObject json = new JSONObject(content);
					if (!json.getBoolean("status")) {
						qqFail(listener, json.getString("info"));
						return;
					}
					Tg_QQ_vip_WebView_bbs page = new Tg_QQ_vip_WebView_bbs(context,
							json.getJSONObject("info").getString("url"));
					page.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							ZSwanCore.getInstance().showFloatCenter();
							listener.QQ_WEB_VIP_BACK(1, new Bundle());
						}
					});
					ZSwanCore.getInstance().hideFloatCenter();
					page.show();
				} catch (JSONException e) {
					qqFail(listener, "数据错误");
				}
			}

			@Override
			public void onRequestError(String errorMsg) {
				qqFail(listener, errorMsg);
			}

			@Override
			public void onRequestTimeout(String errorMsg) {
				qqFail(listener, errorMsg);
			}
		});
	}

	private void qqFail(TgQQvipListener listener, String msg) {
		Bundle bundle = new Bundle();
		bundle.putString("errorMessage", msg);
		listener.QQ_WEB_VIP_BACK(2, bundle);
	}

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	private static final RequestCallBack IGNORE = new RequestCallBack() {
		@Override
		public void onRequestSuccess(String content) {
		}

		@Override
		public void onRequestError(String errorMsg) {
		}

		@Override
		public void onRequestTimeout(String errorMsg) {
		}
	};
}
