/*
 * Demo screen that drives a game platform SDK through its singleton. onCreate routes every button
 * to this activity's onClick and initializes the SDK with a listener, and onClick turns each
 * button into one SDK call: login, account switch, payment, logout, exit or a game event report.
 * The init callback sets the isexit field, which the logout button reads later. Each lifecycle,
 * result, intent, focus, configuration and permission hook calls its superclass first and then
 * forwards to the same singleton. The callbacks only print the outcome, except that a successful
 * login or account switch also shows the float center.
 */
package com.demo.quick;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.example.mayidemopaltform_quick.R;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;

import java.util.HashMap;

public class MainActivity extends Activity implements View.OnClickListener {

	View main;
	
	/**
	 * Stays false until the init callback succeeds and its bundle carries true under "isexit". It
	 * gates only the logout button; the back key calls exitGame whatever its value.
	 */
	private boolean isexit=false;
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(this);
		main = inflater.inflate(R.layout.zhongshang_sdk_main, null);
		setContentView(main);
		// The login button's id is looked up by name at runtime, but onClick matches it against
		// R.id.loginBtn, so both must resolve to the same id or login clicks fall to the default
		// branch.
		findViewById(OutilTool.getIdByName("loginBtn", "id", this.getPackageName(), this)).setOnClickListener(this);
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
		
		// The init call passes an empty string as its second argument. Every callback below treats
		// ret == 1 as success and any other value as failure.
		ZSwanCore.getInstance().init(this, "", new TgPlatFormListener() {

			@Override
			public void InitCallback(int ret,Bundle bundle) {
				if (ret == 1) {
					System.out.println("初始化成功");
					// Bundle.getBoolean returns false when the key is absent, so a success bundle
					// without "isexit" leaves exit disabled.
					isexit=bundle.getBoolean("isexit");
				}else {
					System.out.println("初始化失败");
				}

			}

			@Override
			public void LoginCallback(int ret,Bundle bundle) {
				if (ret == 1) {
					System.out.println("登陆成功");
					ZSwanCore.getInstance().showFloatCenter();
				}else {
					System.out.println("登陆失败");
				}
			}

			@Override
			public void ChangeAccountCallback(int ret,Bundle bundle) {
				if (ret==1) {
					ZSwanCore.getInstance().showFloatCenter();
					System.out.println("切换账号成功");
				}else{
					System.out.println("切换账号失败");
				}
			}

			@Override
			public void payCallback(int ret,Bundle bundle) {
				if (ret == 1) {
					System.out.println("支付成功");
				}else {
					System.out.println("支付失败");
				}

			}

			@Override
			public void ExitCallback(int ret,Bundle bundle) {
				if (ret==1) {
					System.out.println("退出成功?");
				}else {
					System.out.println("退出失败?");
				}
			}

			@Override
			public void LoginOutCallback(int ret,Bundle bundle) {
				if(ret==1){
					System.out.println("注销成功");
				}else{
					System.out.println("注销失败");
				}
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.loginBtn:
			ZSwanCore.getInstance().login(this);
			break;
		case R.id.changeAccountBtn:
			ZSwanCore.getInstance().changeAccount(this);
			break;
		case R.id.payBtn:
			
			// The order id is the current time in milliseconds as a string, for example
			// 1700000000123 becomes "1700000000123", so two taps in the same millisecond share an
			// id. The other fields are fixed sample values, with an empty "pext".
			HashMap<String,String> infos = new HashMap<String,String>();
			infos.put("gameOrder", System.currentTimeMillis()+"");
			infos.put("server", "1");
			infos.put("money", "1");
			infos.put("goodsId", "1");
			infos.put("goodName", "钻石");
			infos.put("gooddescribe", "钻石");
			infos.put("goodsNum", "1");
			infos.put("roleLevel", "1");
			infos.put("rolename", "小李");
			infos.put("roleid", "1");
			infos.put("serverName", "1");
			infos.put("pext","");
			infos.put("vipLevel", "1");
			ZSwanCore.getInstance().pay(this, infos);
			break;
		case R.id.logoutaccount:
			ZSwanCore.getInstance().zhuxiao(this);
			break;
		case R.id.logoutBtn:
			System.out.println("logoutBtnlogoutBtn");
			// When isexit is false this button only prints.
			if(isexit){
				ZSwanCore.getInstance().exitGame(this);
			}
			break;
		case R.id.loginserver:
			// The loginServer, createRoleInfo, postRoleLevel and enterGameView reports all send
			// the same sample role map from sendinfo.
			ZSwanCore.getInstance().sendInfoAboutGame("loginServer", sendinfo());
			break;
		case R.id.logincreate:
			ZSwanCore.getInstance().sendInfoAboutGame("createRoleInfo", sendinfo());
			break;
		case R.id.loginRoleLevel:
			ZSwanCore.getInstance().sendInfoAboutGame("postRoleLevel", sendinfo());
			break;
		case R.id.loginServerBefore:
			// The loginServerBefore report carries only a server id, because no role exists yet at
			// that step.
			HashMap<String,String> infos1 = new HashMap<String,String>();
			
			infos1.put("serverId", "1");
			ZSwanCore.getInstance().sendInfoAboutGame("loginServerBefore", infos1);
			break;
		case R.id.entryGameView:
			ZSwanCore.getInstance().sendInfoAboutGame("enterGameView", sendinfo());
			break;
		default:
			break;
		}
	}

	@Override
	public void onStart() {
		// Each hook from here on calls the superclass first and then the matching SDK method.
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
	
	public void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		ZSwanCore.getInstance().onNewIntent(intent);
	}
	
	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
		ZSwanCore.getInstance().onWindowFocusChanged(hasFocus);
	}
	
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		ZSwanCore.getInstance().onConfigurationChanged(newConfig);
		}
	
	/**
	 * Builds a new map on every call, so a receiver that changes it cannot affect later reports.
	 * The role creation time and the level change time carry the same value.
	 */
	private  HashMap<String,String>  sendinfo(){
		HashMap<String,String> infos = new HashMap<String,String>();
		infos.put("serverId", "1");
    	infos.put("serverName", "风云再起");
    	infos.put("roleid", "3");
    	infos.put("rolename", "啦啦");
    	infos.put("roleLevel", "2");
    	infos.put("roleCTime","1477895887");
    	infos.put("roleLevelMTime","1477895887");
    	infos.put("vip", "1");
		return infos;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Only the first press of the back key, with repeat count 0, goes to exitGame, and the
		 // event is consumed so the activity does not finish on its own. Auto-repeat events from a
		 // held key fall through to the superclass.
		 if (keyCode == KeyEvent.KEYCODE_BACK
		  && event.getRepeatCount() == 0) {
			 ZSwanCore.getInstance().exitGame(this);
		  return true;
		 }
		 return super.onKeyDown(keyCode, event);
		}
	
	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	// Permission results go to the SDK as well, so it can finish any permission request it started
	// from this activity.
	ZSwanCore.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);

	}
}
