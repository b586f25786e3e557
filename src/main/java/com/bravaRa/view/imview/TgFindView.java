/*
 * View callbacks TgFindPresenter uses to report a sent code, a verified code, a changed password,
 * or a flagged failure.
 */
package com.bravaRa.view.imview;

import android.os.Bundle;

public interface TgFindView {
	/**修改密码成功
	 * */
void	changePwsSuccess(Bundle mBundle);
	
	
	/**获取验证码接口  **/
void	getCodeOnsuccess(int flag,Bundle mBundle);
	/**验证验证码接口  **/
void	verifyCodesuccess(Bundle mBundle);
	/**错误 ，操作失败
	 * */
	void onFailure(int flag,String msg);
}
