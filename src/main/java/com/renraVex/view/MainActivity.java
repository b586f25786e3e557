/*
 * Demo screen that drives a game platform SDK through its core singleton. onCreate loads platform
 * config and initialises the SDK with one listener whose callbacks log each result and record
 * state. Each button then sends a login, account, pay, role-report or membership request built
 * from fixed sample data. Every lifecycle, permission, result and key event is forwarded to the
 * same singleton after the framework's own handling. The exit button's behaviour depends on the
 * flag that InitCallback stores.
 */
package com.renraVex.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.ZsConfig;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.TgQQvipListener;
import com.lanvadex.msdk.api.listener.ZSResultListener;
import com.nearme.onlinesdk.demo2.R;

import java.util.HashMap;

public class MainActivity extends Activity implements View.OnClickListener {



	/**
	 * Root view inflated from the layout and set as the content view; only onCreate uses it.
	 */
	View main;

	/** The context. */
	private Context context;
	/**
	 * Starts as "1" and is replaced by the "platform" string when the config listener reports
	 * success.
	 */
	private String pid = "1";
	/**
	 * Stays false unless InitCallback reports success, in which case it takes the boolean "isexit"
	 * from the init bundle; the logout button reads it to choose between exitGame and
	 * tgreleaseResource.
	 */
	private boolean isexit = false;
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		main	= LayoutInflater.from(this).inflate(R.layout.zhongshang_sdk_main, null);
		context = this;
		setContentView(main);
		// The login button id is looked up by resource name in the running package, while onClick
		// matches it against R.id.loginBtn, so both lookups must resolve to the same id.
		findViewById(OutilTool.getIdByName("loginBtn", "id", getPackageName(), this)).setOnClickListener(this);
		findViewById(R.id.payBtn).setOnClickListener(this);
		findViewById(R.id.logoutBtn).setOnClickListener(this);
		findViewById(R.id.loginserver).setOnClickListener(this);
		findViewById(R.id.logincreate).setOnClickListener(this);
		findViewById(R.id.loginRoleLevel).setOnClickListener(this);
		findViewById(R.id.loginRoleInfo).setOnClickListener(this);
		findViewById(R.id.changeAccountBtn).setOnClickListener(this);
		findViewById(R.id.loginServerBefore).setOnClickListener(this);
		findViewById(R.id.entryGameView).setOnClickListener(this);
		findViewById(R.id.logoutaccount).setOnClickListener(this);
		findViewById(R.id.tg_other).setOnClickListener(this);
		
		// The config instance is not kept; it is created only so that it reports through the
		// listener. On failure nothing changes, so pid keeps its default.
		new ZsConfig(context, new ZSResultListener() {
			
			@Override
			public void onSuccess(Bundle result) {
             pid	=result.getString("platform");
				
			}
			
			@Override
			public void onFailture(String result) {
				
			}
		});
		// Registered once here: every SDK result below, whichever button started it, arrives
		// through this one listener, and in each callback a code of 1 means success.
		ZSwanCore.getInstance().init(this, "", new TgPlatFormListener() {
			
			@Override
			public void payCallback(int code, Bundle msg) {
				if (code == 1) {
					System.out.println("支付成功" + msg);
				} else {
					System.out.println("支付失败");
					String errorMessage = msg.getString("errorMessage", "支付失败");
				}
			}
			
			@Override
			public void LoginOutCallback(int code, Bundle msg) {
				if (code == 1) {
					System.out.println("注销成功");
					
				} else {
					System.out.println("注销失败");
				}
				
			}
			
			@Override
			public void LoginCallback(int code, Bundle msg) {
				if (code == 1) {
					System.out.println("登陆成功"+msg.getString("uid"));
					System.out.println("bundle" + msg.toString());
					System.out.println("返回数据："+msg.getString("uid")+"   "+msg.getString("token"));
					
					// The floating center is shown after a successful login and again after a
					// successful account change, so it appears whenever a new account becomes
					// active.
					ZSwanCore.getInstance().showFloatCenter();
				} else {
					System.out.println("登陆失败");
				}
			}
			
			@Override
			public void InitCallback(int code, Bundle result) {
				System.out.println("----------初始化完成");
				if (code==1) {
					
					System.out.println("初始化成功  111"+isexit);
					isexit=result.getBoolean("isexit");
				}else {
					System.out.println("初始化失败");
				}
				
			}
			
			@Override
			public void ExitCallback(int code, Bundle msg) {
				if (code == 1) {
					System.out.println("退出成功");
				} else {
					System.out.println("退出失败");
				}
			}
			
			@Override
			public void ChangeAccountCallback(int code, Bundle msg) {
				if (code == 1) {
					ZSwanCore.getInstance().showFloatCenter();
					System.out.println("切换账号成功"+msg.getString("uid"));
				} else {
					System.out.println("切换账号失败");
				}
				
			}
		});
	}

	
	
	@Override
	public void onClick(View v) {
		// Each case makes one SDK call with fixed data; ids not listed fall through with no
		// action.
		switch (v.getId()) {
		case R.id.loginBtn:
			ZSwanCore.getInstance().login(this);
			// 掉用登陆方法
			break;
		case R.id.changeAccountBtn:
			ZSwanCore.getInstance().changeAccount(this);
			// 掉用切换账号方法
			break;
		case R.id.payBtn: {
			HashMap<String, String> infos0 = new HashMap<String, String>();
			// The current time in milliseconds is used as text, e.g. 1700000000123 becomes
			// "1700000000123", so each tap gives a new order id unless two taps land in the same
			// millisecond.
			infos0.put("gameOrder", System.currentTimeMillis() + "");
			infos0.put("server", "1");
			infos0.put("money", "0.01");
			infos0.put("goodsId", "14");
			infos0.put("goodName", "钻石");
			infos0.put("gooddescribe", "钻石");
			infos0.put("goodsNum", "1");
			infos0.put("roleLevel", "1");
			infos0.put("rolename", "小李");
			infos0.put("roleid", "1");
			infos0.put("serverName", "1");
			infos0.put("pext", "");
			infos0.put("vipLevel", "1");
			ZSwanCore.getInstance().pay(this, infos0);

			break;
		}
		case R.id.logoutaccount:
			ZSwanCore.getInstance().zhuxiao(this);
			// 请求注销登陆
			break;

		case R.id.logoutBtn:
			// If init never reported isexit as true, only SDK resources are released and the
			// activity stays open; otherwise exitGame hands the exit flow to the SDK, whose result
			// arrives in ExitCallback.
			if (!isexit) {
				ZSwanCore.getInstance().tgreleaseResource(MainActivity.this);
			}else {
				ZSwanCore.getInstance().exitGame(this);
			}
			
			
			break;
		case R.id.loginserver: {


			// The loginServer, createRoleInfo, postRoleLevel and enterGameView events all send the
			// sendinfo map and differ only in the event name.
			ZSwanCore.getInstance().sendInfoAboutGame(
					"loginServer", sendinfo());
		}
			break;
		case R.id.logincreate: {
			ZSwanCore.getInstance().sendInfoAboutGame("createRoleInfo",sendinfo());
		}

			break;
		case R.id.loginRoleLevel: {
			ZSwanCore.getInstance()
					.sendInfoAboutGame("postRoleLevel", sendinfo());
		}
			break;

		case R.id.loginServerBefore: {
			// Before server login only the server id is sent, not the full role map.
			HashMap<String, String> infos0 = new HashMap<String, String>();
			infos0.put("serverId", "1");
			ZSwanCore.getInstance().sendInfoAboutGame("loginServerBefore", infos0);
			break;
		}
		case R.id.entryGameView: {
			ZSwanCore.getInstance().sendInfoAboutGame("enterGameView",sendinfo());
			break;
		}

		case R.id.tg_other:
			// 打开QQ会员界面
			HashMap<String, String> infoh = new HashMap<String, String>();
			infoh.put("serverId", "1");
			infoh.put("roleid", "3");
			infoh.put("rolename", "啦啦");
			infoh.put("order", "");
			// The membership page reports through its own listener rather than the platform
			// listener: status 1 means the page was closed, and any other status means it failed
			// to open.
			ZSwanCore.getInstance().tgpla_qq_members(infoh, new TgQQvipListener() {
				
				@Override
				public void QQ_WEB_VIP_BACK(int status, Bundle result) {
					if (status == 1) {
						System.out.println("会员界面关闭了");
					}else {
						System.out.println("打开会员界面失败了");
					}
					
				}
			});
			break;
		}// end switch

	}// end onClick()

	/**
	 * Each lifecycle override calls super first and then forwards the same event to the SDK
	 * singleton, so the SDK sees state changes in the order the framework delivers them.
	 */
	@Override
	public void onStart() {
		super.onStart();
		ZSwanCore.getInstance().onStart();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		ZSwanCore.getInstance().onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		ZSwanCore.getInstance().onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		ZSwanCore.getInstance().onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		ZSwanCore.getInstance().onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ZSwanCore.getInstance().onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ZSwanCore.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ZSwanCore.getInstance().onNewIntent(intent);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		ZSwanCore.getInstance().onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ZSwanCore.getInstance().onConfigurationChanged(newConfig);
	}

	/**
	 * Builds a new map on every call, so no two requests share or change the same role data.
	 */
	private HashMap<String, String> sendinfo() {
		HashMap<String, String> infos0 = new HashMap<String, String>();
		infos0.put("serverId", "1");
		infos0.put("serverName", "风云再起");
		infos0.put("roleid", "3");
		infos0.put("rolename", "啦啦");
		infos0.put("roleLevel", "2");
		infos0.put("roleCTime", "1477895887");
		infos0.put("roleLevelMTime", "1477895887");
		infos0.put("vip", "1");
		return infos0;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event (repeat count 0) is handled: it releases SDK resources,
		// finishes the activity and consumes the event by returning true. Auto-repeats from a held
		// key go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

			ZSwanCore.getInstance().tgreleaseResource(MainActivity.this);
			MainActivity.this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Permission results go to the framework first and are then passed to the SDK with the
		// same request code and arrays.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		System.out.println("我是ACTIVIT啊");
		ZSwanCore.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
