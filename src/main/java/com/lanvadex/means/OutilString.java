package com.lanvadex.means;

/**
 * SDK常量
 */
public class OutilString {

	/** 配置文件(assets) **/
	public static String CONFIG_FILE = "ZSmultil";

	/** 注册协议地址，初始化时由服务器地址拼出 **/
	public static String ApiGetRegisterAgreementUrl = "";
	public static String ApiGetRegisterAgreementUrltest = "";
}
