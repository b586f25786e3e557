package com.lanvadex.msdk.api;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.lanvadex.means.OutilString;
import com.lanvadex.means.OutilTool;

import java.util.HashMap;
import java.util.Properties;

/**
 * 初始化信息：游戏配置及登录统计数据
 */
public class InitBeanmayi {

	private String wifiIp;
	private String version;
	private String gameid;
	private String platform;
	private String channel;
	private String area;
	private String adid;
	private int test;

	private long logintime1;
	private long logintime2;
	private String logintime3;
	private long loginmemory1;
	private long loginmemory2;
	private String status;
	private String oufo;

	public InitBeanmayi(Context context) {
		Properties config = OutilTool.readProperties(context, OutilString.CONFIG_FILE);
		gameid = config.getProperty("kpid", "");
		platform = config.getProperty("platformId", "");
		channel = config.getProperty("channel", "");
		area = config.getProperty("area", "");
		adid = config.getProperty("adid", "");
		version = config.getProperty("version", "");
		test = Integer.parseInt(config.getProperty("test", "0"));
		int ip = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
				.getConnectionInfo().getIpAddress();
		wifiIp = (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
	}

	public String getWifiIp() {
		return wifiIp;
	}

	public String getversion() {
		return version;
	}

	public String getGameid() {
		return gameid;
	}

	public String getplatform() {
		return platform;
	}

	public String getchannel() {
		return channel;
	}

	public String getarea() {
		return area;
	}

	public String getAdid() {
		return adid;
	}

	public int getTest() {
		return test;
	}

	public void setLogintime1(long logintime1) {
		this.logintime1 = logintime1;
	}

	public void setLogintime2(long logintime2) {
		this.logintime2 = logintime2;
	}

	public void setLogintime3(String logintime3) {
		this.logintime3 = logintime3;
	}

	public void setLoginmemory1(long loginmemory1) {
		this.loginmemory1 = loginmemory1;
	}

	public void setLoginmemory2(long loginmemory2) {
		this.loginmemory2 = loginmemory2;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setOufo(String oufo) {
		this.oufo = oufo;
	}

	/** 本次登录的统计数据 **/
	public String loginStatistics() {
		HashMap<String, Object> statistics = new HashMap<String, Object>();
		statistics.put("logintime1", logintime1);
		statistics.put("logintime2", logintime2);
		statistics.put("logintime3", logintime3);
		statistics.put("loginmemory1", loginmemory1);
		statistics.put("loginmemory2", loginmemory2);
		statistics.put("status", status);
		statistics.put("oufo", oufo);
		return OutilTool.mapToJson(statistics);
	}
}
