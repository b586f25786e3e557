/*
 * User-center view callbacks: one success method for each account action, each receiving a Bundle
 * of results, plus a shared onFailure that carries a numeric flag and a message.
 */
package com.bravaRa.view.imview;

import android.os.Bundle;

public interface TgFloatWindowUserCenterView {
	/**设置将临时账号升级成正式账号成功
	 * */
void	tempAccountToFormalSuccess(Bundle mBundle);
	/**绑定手机成功
	 * */
void	bandingPhoneOnSuccess(Bundle mBundle);
	/**解绑成功
	 * */
void	deletePhoneOnSuccess(Bundle mBundle);
	/**用户信息获取成功
	 * **/
void  getUserInfo(Bundle mBundle);
	/**更新密码成功
	 * **/
		 void  updatePwsONSuccess(Bundle mBundle);
	 /**获取验证码接口  **/
		 void	getCodeOnsuccess(int flag,Bundle mBundle);
	/**错误 ，操作失败
	 * */
	void onFailure(int flag,String msg);
}
