package com.lanvadex.msdk.api;

/**
 * 本地保存的一个账号
 */
public class UserInfomayi {

	private String uname;
	private String upwd;
	private String loginTime;
	private boolean istemp;

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	/** 加密后的密码 **/
	public String getUpwd() {
		return upwd;
	}

	public void setUpwd(String upwd) {
		this.upwd = upwd;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

	public boolean getIstemp() {
		return istemp;
	}

	public void setIstemp(boolean istemp) {
		this.istemp = istemp;
	}
}
