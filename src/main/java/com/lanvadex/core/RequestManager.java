package com.lanvadex.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.bravaRa.view.com.TgWaitProgressDialog;
import com.lanvadex.means.OutilString;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 平台接口请求：在后台线程请求配置的平台地址(serverUrl)，在主线程回调
 */
public class RequestManager {

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private Context context;
	private String serverUrl;

	public RequestManager(Context context) {
		this.context = context;
		this.serverUrl = OutilTool.readProperties(context, OutilString.CONFIG_FILE).getProperty("serverUrl", "");
	}

	private String androidId() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	private static RequestParams params(String... keysAndValues) {
		RequestParams params = new RequestParams();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			params.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return params;
	}

	private RequestParams login(LoginInfomayi info) {
		return params("userName", info.userName, "pwWord", info.pwWord, "thisIp", info.thisIp, "gameId", info.gameId,
				"plamId", info.plamId, "channel", info.channel, "areaId", info.areaId, "pdata", info.pdata);
	}

	private RequestParams game(InitBeanmayi init, String... keysAndValues) {
		RequestParams params = params(keysAndValues);
		params.put("gameId", init.getGameid());
		params.put("plamId", init.getplatform());
		params.put("channel", init.getchannel());
		params.put("areaId", init.getarea());
		return params;
	}

	/** 初始化：取游戏的设置 **/
	public void initPlatform(InitBeanmayi init, RequestCallBack callBack) {
		post("init", game(init, "version", init.getversion(), "androidId", androidId()), callBack, false);
	}

	public void loginAuto(InitBeanmayi init, String pdata, RequestCallBack callBack, boolean isShow) {
		post("loginAuto", game(init, "pdata", pdata), callBack, isShow);
	}

	public void loginRegist(InitBeanmayi init, LoginInfomayi info, RequestCallBack callBack, boolean isShow) {
		post("loginRegist", login(info), callBack, isShow);
	}

	public void loginRequst(InitBeanmayi init, LoginInfomayi info, RequestCallBack callBack, boolean isShow) {
		post("loginRequst", login(info), callBack, isShow);
	}

	public void findTempAccount(InitBeanmayi init, LoginInfomayi info, RequestCallBack callBack, boolean isShow) {
		post("findTempAccount", login(info), callBack, isShow);
	}

	public void statisticsLoginInfo(InitBeanmayi init, RequestCallBack callBack, String pdata) {
		post("statisticsLoginInfo", game(init, "uid", LoginInfomayi.zhongshangUid, "pdata", pdata), callBack, false);
	}

	public void statisticsLoginPower(InitBeanmayi init, RequestCallBack callBack, String pdata) {
		post("statisticsLoginPower", game(init, "pdata", pdata, "login", init.loginStatistics()), callBack, false);
	}

	public void statisticsOnline(boolean online, Context context, InitBeanmayi init, RequestCallBack callBack) {
		post("statisticsOnline", game(init, "uid", LoginInfomayi.zhongshangUid, "online", online + ""), callBack,
				false);
	}

	public void Smcode(String account, String phone, String androidId, String type, RequestCallBack callBack,
			boolean isShow) {
		post("Smcode", params("account", account, "phone", phone, "androidId", androidId, "type", type), callBack,
				isShow);
	}

	public void checkYzm(String phone, String code, String androidId, RequestCallBack callBack, boolean isShow) {
		post("checkYzm", params("phone", phone, "code", code, "androidId", androidId), callBack, isShow);
	}

	public void Smxiugai(String phone, String password, String androidId, RequestCallBack callBack, boolean isShow) {
		post("Smxiugai", params("phone", phone, "password", password, "androidId", androidId), callBack, isShow);
	}

	public void Smbangding(String code, String account, String phone, String androidId, RequestCallBack callBack,
			boolean isShow) {
		post("Smbangding", params("code", code, "account", account, "phone", phone, "androidId", androidId), callBack,
				isShow);
	}

	public void deletebangding(String code, String token, String account, String androidId,
			RequestCallBack callBack, boolean isShow) {
		post("deletebangding", params("code", code, "token", token, "account", account, "androidId", androidId),
				callBack, isShow);
	}

	public void getOneUserInfo(String account, String uid, String token, String extend, RequestCallBack callBack,
			boolean isShow) {
		post("getOneUserInfo", params("account", account, "uid", uid, "token", token, "extend", extend), callBack,
				isShow);
	}

	public void tempAccountToFormal(String tempAccount, String account, String password, String confirm,
			RequestCallBack callBack, boolean isShow) {
		post("tempAccountToFormal", params("tempAccount", tempAccount, "account", account, "password", password,
				"confirm", confirm), callBack, isShow);
	}

	public void UpdatePws(String account, String uid, String token, String type, String oldPassword,
			String newPassword, RequestCallBack callBack, boolean isShow) {
		post("UpdatePws", params("account", account, "uid", uid, "token", token, "type", type, "oldPassword",
				oldPassword, "newPassword", newPassword), callBack, isShow);
	}

	public void getrealname(String account, String uid, String token, String extend, RequestCallBack callBack,
			boolean isShow) {
		post("getrealname", params("account", account, "uid", uid, "token", token, "extend", extend), callBack,
				isShow);
	}

	public void getFloatGiftInfo(String type, RequestCallBack callBack, boolean isShow) {
		post("getFloatGiftInfo", params("type", type), callBack, isShow);
	}

	public void getFloatGiftCode(String type, int giftId, RequestCallBack callBack, boolean isShow) {
		post("getFloatGiftCode", params("type", type, "giftId", giftId + ""), callBack, isShow);
	}

	public void getFloatKefuInfo(String type, RequestCallBack callBack, boolean isShow) {
		post("getFloatKefuInfo", params("type", type), callBack, isShow);
	}

	/** 渠道登录：用渠道的uid和token登录平台账号 **/
	public void loginPlatformRequst(RequestParams loginParams, String uid, String token, String userName,
			LoginInfomayi info, RequestCallBack callBack, InitBeanmayi init, boolean isShow) {
		RequestParams params = game(init, "channelUid", uid, "channelToken", token, "channelUserName", userName,
				"pdata", info.pdata);
		params.putAll(loginParams);
		post("loginPlatformRequst", params, callBack, isShow);
	}

	public void logout(String token, RequestCallBack callBack, boolean isShow) {
		post("logout", params("token", token), callBack, isShow);
	}

	/** 游戏上报(选服、登录服务器、创角、升级、进入游戏) **/
	public void sendInfoAboutGame(InitBeanmayi init, String scene, HashMap<String, String> infos,
			RequestCallBack callBack) {
		RequestParams params = game(init, "scene", scene, "uid", LoginInfomayi.zhongshangUid);
		params.putAll(infos);
		post("sendInfoAboutGame", params, callBack, false);
	}

	/** 下单 **/
	public void createOrder(InitBeanmayi init, HashMap<String, String> payInfo, RequestCallBack callBack,
			boolean isShow) {
		RequestParams params = game(init, "uid", LoginInfomayi.zhongshangUid);
		params.putAll(payInfo);
		post("createOrder", params, callBack, isShow);
	}

	/** 订单的支付页面 **/
	public void payPage(HashMap<String, String> payInfo, RequestCallBack callBack, boolean isShow) {
		RequestParams params = params();
		params.putAll(payInfo);
		post("payPage", params, callBack, isShow);
	}

	/** QQ会员页面 **/
	public void qqVipPage(HashMap<String, String> infos, RequestCallBack callBack) {
		RequestParams params = params("uid", LoginInfomayi.zhongshangUid);
		params.putAll(infos);
		post("qqVipPage", params, callBack, false);
	}

	private void post(final String api, final RequestParams params, final RequestCallBack callBack,
			final boolean isShow) {
		if (!params.containsKey("token")) {
			params.put("token", LoginInfomayi.zhongshangToken);
		}
		final TgWaitProgressDialog[] progress = new TgWaitProgressDialog[1];
		if (isShow) {
			MAIN.post(new Runnable() {
				@Override
				public void run() {
					progress[0] = new TgWaitProgressDialog(context);
					progress[0].show();
				}
			});
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				String body = null;
				String error = null;
				boolean timeout = false;
				try {
					body = send(api, params);
				} catch (SocketTimeoutException e) {
					timeout = true;
					error = "网络超时";
				} catch (Exception e) {
					error = "网络错误:" + e;
				}
				final String content = body, errorMsg = error;
				final boolean isTimeout = timeout;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						if (progress[0] != null && progress[0].isShowing()) {
							progress[0].dismiss();
						}
						if (content != null) {
							callBack.onRequestSuccess(content);
						} else if (isTimeout) {
							callBack.onRequestTimeout(errorMsg);
						} else {
							callBack.onRequestError(errorMsg);
						}
					}
				});
			}
		});
	}

	private String send(String api, Map<String, String> params) throws Exception {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl + "/api/" + api).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(15000);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		try (OutputStream out = conn.getOutputStream()) {
			out.write(form.toString().getBytes("UTF-8"));
		}
		if (conn.getResponseCode() != 200) {
			conn.disconnect();
			throw new Exception("HTTP " + conn.getResponseCode());
		}
		try (InputStream in = conn.getInputStream()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toString("UTF-8");
		}
	}
}
