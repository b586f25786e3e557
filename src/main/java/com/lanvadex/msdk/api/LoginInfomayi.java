package com.lanvadex.msdk.api;

/**
 * 登录请求信息，及当前登录的账号
 */
public class LoginInfomayi {

	public static String zhongshangAccount = "";
	public static String zhongshangUid = "";
	public static String zhongshangToken = "";

	public String userName = "";
	public String pwWord = "";
	public String thisIp = "";
	public String gameId = "";
	public String plamId = "";
	public String channel = "";
	public String areaId = "";
	public String pdata = "";

	public void putUserName(String userName) {
		this.userName = userName;
	}

	public void putpwWord(String pwWord) {
		this.pwWord = pwWord;
	}

	public void putthisIp(String thisIp) {
		this.thisIp = thisIp;
	}

	public void putgameId(String gameId) {
		this.gameId = gameId;
	}

	public void putplamId(String plamId) {
		this.plamId = plamId;
	}

	public void putchannel(String channel) {
		this.channel = channel;
	}

	public void putareaId(String areaId) {
		this.areaId = areaId;
	}

	public void putPdata(String pdata) {
		this.pdata = pdata;
	}
}
