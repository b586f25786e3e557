/*
 * Runs four account requests through a RequestManager (auto-login, registration, password login
 * and temporary-account lookup) and turns each JSON reply into TgLoginView callbacks. Each success
 * handler first stamps login time and memory on the shared InitBeanmayi, then branches on the
 * reply's boolean "status". On true it stores a JSON summary through setOufo, publishes account,
 * uid and token in LoginInfomayi's static fields, sends the logininfo statistics request and calls
 * the view's success method. On false it sets status "0", stores the server's info text, clears
 * the static token and reports failure with that request's flag. loginPower is sent after either
 * branch. Both statistics calls ignore their results.
 */
package com.bravaRa.view.presenter;

import android.content.Context;
import android.os.Bundle;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.bravaRa.view.com.TgLogin_welcome_dialog;
import com.bravaRa.view.imview.TgLoginView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**登录模块流程控制器若干
 *
 */
public class LoginPresenter extends TgBasePresenter<TgLoginView> {

	/**
	 * Receives every outcome from the asynchronous callbacks below; the constructor sets it.
	 */
	public TgLoginView loginview;
	/**
	 * Failure flags passed to setOnFailure, one per request: get_account for getAutoAccount,
	 * register_fail for registerAccount, login_fail for loginAccount, and FIND_TEMP_ACCOUNT_FAIL
	 * for findTempAccount.
	 */
	public static final int get_account=2;
	public static final int register_fail=1;
	public static final int login_fail=3;
	public static final int FIND_TEMP_ACCOUNT_FAIL=4;

	/**
	 * The view is held only in loginview; the base class constructor is called with no arguments.
	 */
	public LoginPresenter(TgLoginView v) {
		super();
		loginview=v;
	}

	/**自动登录接口
	 * @param context
	 * @param init
	 * @param rManager
	 * @param loginListener
	 */
	public void getAutoAccount(final Context context, final InitBeanmayi init,
                               final RequestManager rManager, final TgPlatFormListener loginListener)  {
		// pdata is built once and reused for the request and both statistics calls, so all three
		// carry the same payload.
		String pdata = OutilTool.addcommantinfo(context, init.getWifiIp(),
				init.getversion());
		// No user name or password is sent; the reply has to supply the account and password that
		// setAutoAccount receives.
		rManager.loginAuto(init, pdata, new RequestCallBack() {

			@Override
			public void onRequestTimeout(String errorMsg) {
				// Timeouts and network errors report get_account with fixed text, and no
				// statistics request is sent.
				loginview.setOnFailure(get_account, "网络超时");


			}

			@Override
			public void onRequestSuccess(String content) {
				try {

					// Time and memory are stamped before parsing, so they are recorded even when
					// the reply is a rejection or is malformed.
					init.setLogintime2(System.currentTimeMillis());// 获取当前时间
					init.setLoginmemory2(OutilTool.getMemory(context));
					JSONObject jsonObj = new JSONObject(content);

					// getBoolean throws JSONException when status is missing or not a boolean, and
					// the catch below handles it.
					boolean loginback = jsonObj.getBoolean("status");
					if (loginback) {// 成功
						init.setStatus("1");
						// content is parsed a second time to read info as an object; in the
						// rejection branch info is read as a string instead.
						JSONObject data = new JSONObject(content).getJSONObject("info");
						// The summary holds status, flag and url from the top level, with uid,
						// account, password and token nested under info. jsonObj.get throws on a
						// missing key, so a reply without flag or url fails the whole success
						// path.
						HashMap<String, Object> loginMap = new HashMap<String, Object>();
						HashMap<String, Object> loginMap1 = new HashMap<String, Object>();
						loginMap.put("status",jsonObj.get("status"));
						loginMap.put("flag",jsonObj.get("flag"));
						loginMap.put("url",jsonObj.get("url"));
						loginMap1.put("uid", data.get("uid"));
						loginMap1.put("account", data.get("account"));
						loginMap1.put("password", data.get("password"));
						loginMap1.put("token", data.get("token"));
						loginMap.put("info", loginMap1);
						String outinfo = OutilTool.mapToJson(loginMap);
						init.setOufo(outinfo);
						Bundle mBundle = new Bundle();
						// Unlike the other flows, this Bundle has no name entry; the account and
						// password reach the view as separate arguments.
						mBundle.putString("uid", "" + data.getString("uid"));
						mBundle.putString("token",
								"" + data.getString("token"));
						// The session is published in LoginInfomayi's static fields so code that
						// has no reference to this presenter can read it.
						LoginInfomayi.zhongshangAccount = data.getString("account");
						LoginInfomayi.zhongshangUid = data.getString("uid");
						LoginInfomayi.zhongshangToken = data.getString("token");
						// The statistics request is sent before the view callback, and its outcome
						// never reaches the view.
						logininfo(rManager, context, init, pdata);
						loginview.setAutoAccount(loginListener, mBundle, ""+ data.get("account"), ""+data.get("password"));

					} else {// 失败
						// On rejection, info is taken as the server's message: setOufo stores it,
						// and it is shown to the view.
						init.setStatus("0");
						JSONObject data = new JSONObject(content);
						init.setOufo("" + data.getString("info"));
						// Only the token is cleared; account and uid keep the values from any
						// earlier session.
						LoginInfomayi.zhongshangToken = "";

						loginview.setOnFailure(get_account, data.getString("info"));

					}
					// Runs after success or rejection, but not after a parse exception, timeout or
					// network error.
					loginPower(rManager, context, init, pdata);
				} catch (JSONException e) {

					e.printStackTrace();
					// This can be reached after init was already set to status "1", if a key was
					// missing in the success branch.
					loginview.setOnFailure(get_account, "失败");
				}

			}

			@Override
			public void onRequestError(String errorMsg) {
				loginview.setOnFailure(get_account, "网络错误");

			}
		}, true);

	}


	/**注册
	 * @param loginListener
	 * @param names
	 * @param pw
	 * @param init
	 */
	public void registerAccount(final Context context,
                                final RequestManager rManager,
                                final TgPlatFormListener loginListener,
                                final String names,
                                final String pw,
                                final InitBeanmayi init) {


		// 封装对象
		final LoginInfomayi info = new LoginInfomayi();
		// The password is encrypted with encryptByPublic before it is sent; loginAccount and
		// findTempAccount send theirs as given.
		info.putUserName(names);
		info.putpwWord(OutilTool.encryptByPublic(pw));
		info.putthisIp(init.getWifiIp());
		info.putgameId(init.getGameid());
		info.putplamId(init.getplatform());
		info.putchannel(init.getchannel());
		info.putareaId(init.getarea());
		String pdata = OutilTool.addcommantinfo(context, init.getWifiIp(),
				init.getversion());
		info.putPdata(pdata);
		rManager.loginRegist(init, info, new RequestCallBack() {

			@Override
			public void onRequestTimeout(String errorMsg) {
				loginview.setOnFailure(register_fail, "网络超时");

			}

			@Override
			public void onRequestSuccess(String content) {
				try {

					init.setLogintime2(System.currentTimeMillis());// 获取当前时间
					init.setLoginmemory2(OutilTool.getMemory(context));
					JSONObject jsonObj = new JSONObject(content);

					boolean loginback = jsonObj.getBoolean("status");
					if (loginback) {// 成功
						init.setStatus("1");
						// Here the summary nests only uid and account, with no password or token.
						JSONObject data = new JSONObject(content).getJSONObject("info");
						HashMap<String, Object> loginMap = new HashMap<String, Object>();
						HashMap<String, Object> loginMap1 = new HashMap<String, Object>();
						loginMap.put("status",jsonObj.get("status"));
						loginMap.put("flag",jsonObj.get("flag"));
						loginMap.put("url",jsonObj.get("url"));
						loginMap1.put("uid", data.get("uid"));
						loginMap1.put("account", data.get("account"));
						loginMap.put("info", loginMap1);
						String outinfo = OutilTool.mapToJson(loginMap);
						init.setOufo(outinfo);
						// The welcome dialog shows the account name before registOnsuccess is
						// called.
						new TgLogin_welcome_dialog(
                                context,
								""+ data.getString("account")+"欢迎回来，祝您游戏愉快！").show();
						// The Bundle carries uid, token and name, the same keys loginAccount and
						// findTempAccount use.
						Bundle mBundle = new Bundle();
						mBundle.putString("uid", "" + data.getString("uid"));
						mBundle.putString("token",
								"" + data.getString("token"));
						mBundle.putString("name",
								"" + data.getString("account"));
						System.out.println("account:"+ data.getString("account")+"   uid:"+data.getString("uid"));
						LoginInfomayi.zhongshangAccount = data.getString("account");
						LoginInfomayi.zhongshangUid = data.getString("uid");
						LoginInfomayi.zhongshangToken = data.getString("token");
						logininfo(rManager, context, init, pdata);
						loginview.registOnsuccess(loginListener, mBundle);

					} else {// 失败
						init.setStatus("0");
						JSONObject data = new JSONObject(content);
						init.setOufo("" + data.getString("info"));
						LoginInfomayi.zhongshangToken = "";
						loginview.setOnFailure(register_fail, data.getString("info"));

					}
					// Sent after either branch, as in getAutoAccount.
					loginPower(rManager, context, init, pdata);
				} catch (Exception e) {
					// This catch takes any Exception, so a runtime error in the success path, not
					// only a JSON error, reports register_fail.
					loginview.setOnFailure(register_fail, "失败");
				}

			}

			@Override
			public void onRequestError(String errorMsg) {
				loginview.setOnFailure(register_fail, "网络错误");
			}
		}, true);

	}


	/**登录
	 * @param rManager
	 * @param name
	 * @param pass
	 */
	public void loginAccount(final Context context,
                             final RequestManager rManager, String name,
                             String pass, final InitBeanmayi init,
                             final TgPlatFormListener loginListener) {
		// 封装对象
		LoginInfomayi info = new LoginInfomayi();
		// name and pass go into the request exactly as received.
		info.putUserName(name);
		info.putpwWord(pass);
		info.putthisIp(init.getWifiIp());
		info.putgameId(init.getGameid());
		info.putplamId(init.getplatform());
		info.putchannel(init.getchannel());
		info.putareaId(init.getarea());
		String pdata = OutilTool.addcommantinfo(
				context, init.getWifiIp(), init.getversion());
		info.putPdata(pdata);
		rManager.loginRequst(
				init, info, new RequestCallBack() {

					@Override
					public void onRequestTimeout(String errorMsg) {
						loginview.setOnFailure(login_fail, "网络超时");

					}

					@Override
					public void onRequestSuccess(String content) {
						try {

							init.setLogintime2(System.currentTimeMillis());// 获取当前时间
							init.setLoginmemory2(OutilTool.getMemory(context));
							JSONObject jsonObj = new JSONObject(content);

							boolean loginback = jsonObj.getBoolean("status");
							// The success path matches registerAccount: a summary with uid and
							// account, a welcome dialog, then the static session fields.
							if (loginback) {// 成功
								init.setStatus("1");
								JSONObject data = new JSONObject(content).getJSONObject("info");
								HashMap<String, Object> loginMap = new HashMap<String, Object>();
								HashMap<String, Object> loginMap1 = new HashMap<String, Object>();
								loginMap.put("status",jsonObj.get("status"));
								loginMap.put("flag",jsonObj.get("flag"));
								loginMap.put("url",jsonObj.get("url"));
								loginMap1.put("uid", data.get("uid"));
								loginMap1.put("account", data.get("account"));
								loginMap.put("info", loginMap1);
								String outinfo = OutilTool.mapToJson(loginMap);
								init.setOufo(outinfo);
								new TgLogin_welcome_dialog(
                                        context,
										""
												+ data.getString("account")
												+ "欢迎回来，祝您游戏愉快！").show();

								// Same keys as the registration Bundle: uid, name and token.
								Bundle mBundle = new Bundle();
								mBundle.putString("uid", ""
										+ data.getString("uid"));
								mBundle.putString("name", ""
										+ data.getString("account"));
								mBundle.putString("token",
										"" + data.getString("token"));
								LoginInfomayi.zhongshangAccount = data
										.getString("account");
								LoginInfomayi.zhongshangUid = data
										.getString("uid");

								LoginInfomayi.zhongshangToken = data
										.getString("token");
								// Statistics are sent before loginOnsuccess, so the view callback
								// does not wait on them.
								logininfo(
										rManager,
										context,
										init,
										pdata);
								loginview.loginOnsuccess(
										loginListener, mBundle);

							} else {// 失败

								JSONObject data = new JSONObject(content);
								// Status "0" is set only after the message object parses, so a
								// parse failure here leaves the status unchanged.
								init.setStatus("0");
								init.setOufo("" + data.getString("info"));
								LoginInfomayi.zhongshangToken = "";
								loginview.setOnFailure(login_fail, ""
										+ data.getString("info"));

							}
							loginPower(
									rManager,
									context,
									init,
									pdata);
						} catch (Exception e) {
							// Any Exception in the handler, not only a JSON error, ends here with
							// login_fail.
							loginview.setOnFailure(login_fail, "失败");
						}

					}

					@Override
					public void onRequestError(String errorMsg) {
						loginview.setOnFailure(login_fail, "网络错误");
					}
				}, true);

	}



	// 日志统计方法

	/**该方法用于呢个统计用户登录日志
	 * @param rManager
	 * @param context
	 * @param init
	 * @param pdata
	 */
	public void logininfo(final RequestManager rManager, final Context context,
			InitBeanmayi init,String pdata) {
		// Fire-and-forget: all three callbacks are empty, so success, errors and timeouts are
		// ignored and nothing reaches the view.
		rManager.statisticsLoginInfo(init,
				new RequestCallBack() {
					@Override
					public void onRequestSuccess(String content) {

					}

					@Override
					public void onRequestError(String errorMsg) {

					}

					@Override
					public void onRequestTimeout(String errorMsg) {

					}
				}, pdata);
	}
	/**该方法用于呢个统计用户登录记录
	 * @param rManager
	 * @param context
	 * @param init
	 * @param pdata
	 */
	public void loginPower(final RequestManager rManager, final Context context,
			InitBeanmayi init, String pdata) {
		// Same fire-and-forget pattern against statisticsLoginPower; each flow calls it once for
		// each reply it parses.
		rManager.statisticsLoginPower(
				init, new RequestCallBack() {
					@Override
					public void onRequestSuccess(String content) {
					}
					@Override
					public void onRequestError(String errorMsg) {

					}

					@Override
					public void onRequestTimeout(String errorMsg) {

					}
				}, pdata);

	}

	/**临时账号升级（获取临时账号上的数据让游戏添加到新账号上）
	 * @param context
	 * @param requestManager
	 * @param init
	 * @param name
	 * @param pass
	 * @param isshow
	 */
	public void findTempAccount(final Context context
			, final RequestManager requestManager,
			final InitBeanmayi init,
			String name,
			String pass,
			final boolean isshow) {
		// The request is built like loginAccount's, with the password sent as given.
		LoginInfomayi info = new LoginInfomayi();
		info.putUserName(name);
		info.putpwWord(pass);
		info.putthisIp(init.getWifiIp());
		info.putgameId(init.getGameid());
		info.putplamId(init.getplatform());
		info.putchannel(init.getchannel());
		info.putareaId(init.getarea());
		String pdata = OutilTool.addcommantinfo(context, init.getWifiIp(), init.getversion());
		info.putPdata(pdata);

		requestManager.findTempAccount(init, info, new RequestCallBack() {
			@Override
			public void onRequestTimeout(String errorMsg) {
				// Timeouts and errors pass the manager's own message through instead of fixed
				// text.
				loginview.setOnFailure(FIND_TEMP_ACCOUNT_FAIL, errorMsg);

			}
			@Override
			public void onRequestSuccess(String content) {
				try {
					init.setLogintime2(System.currentTimeMillis());//获取当前时间
					init.setLoginmemory2(OutilTool.getMemory(context));
					JSONObject jsonObj = new JSONObject(content);

					boolean loginback = jsonObj.getBoolean("status");
					if (loginback) {// 成功
						init.setStatus("1");
						// The success path matches loginAccount's, but it ends in
						// findTempAccountSuccess, which takes no listener.
						JSONObject data = new JSONObject(content).getJSONObject("info");
						HashMap<String, Object> loginMap = new HashMap<String, Object>();
						HashMap<String, Object> loginMap1 = new HashMap<String, Object>();
						loginMap.put("status",jsonObj.get("status"));
						loginMap.put("flag",jsonObj.get("flag"));
						loginMap.put("url",jsonObj.get("url"));
						loginMap1.put("uid", data.get("uid"));
						loginMap1.put("account", data.get("account"));
						loginMap.put("info", loginMap1);
						String outinfo = OutilTool.mapToJson(loginMap);
						init.setOufo(outinfo);

						new TgLogin_welcome_dialog(
                                context,
								""+ data.getString("account")+"欢迎回来，祝您游戏愉快！").show();


						Bundle mBundle = new Bundle();
						mBundle.putString("uid", "" + data.getString("uid"));
						mBundle.putString("name",
								"" + data.getString("account"));
						mBundle.putString("token",
								"" + data.getString("token"));

						LoginInfomayi.zhongshangAccount = data.getString("account");
						LoginInfomayi.zhongshangUid = data.getString("uid");
						LoginInfomayi.zhongshangToken = data.getString("token");
						// logininfo runs before the view hears of success, as in the other flows.
						logininfo(requestManager, context, init, pdata);
						loginview.findTempAccountSuccess(mBundle);

					} else {// 失败
						JSONObject data = new JSONObject(content);
						init.setStatus("0");
						init.setOufo("" + data.getString("info"));
						LoginInfomayi.zhongshangToken = "";

						// jsonObj parsed the same content, so this message is the same text stored
						// through setOufo.
						loginview.setOnFailure(FIND_TEMP_ACCOUNT_FAIL, jsonObj.getString("info"));

					}
					// Sent after either branch, but skipped when parsing throws.
					loginPower(requestManager, context, init, pdata);
				} catch (JSONException e) {
					// JSON errors report FIND_TEMP_ACCOUNT_FAIL with fixed text; unlike
					// registerAccount, other exceptions are not caught here.
					loginview.setOnFailure(FIND_TEMP_ACCOUNT_FAIL, "网络错误");
				}

			}
			@Override
			public void onRequestError(String errorMsg) {
				loginview.setOnFailure(FIND_TEMP_ACCOUNT_FAIL, errorMsg);

			}
		}, true);


	}

}
