/*
 * Callbacks LoginPresenter invokes: register, login and auto-login successes also carry the
 * caller's TgPlatFormListener, and every failure arrives through setOnFailure tagged with one of
 * the presenter's flag constants.
 */
package com.bravaRa.view.imview;

import android.os.Bundle;

import com.lanvadex.msdk.api.listener.TgPlatFormListener;

public interface TgLoginView {
	/**设置注册成功
	 * */
	void	registOnsuccess(TgPlatFormListener loginListener,Bundle mBundle);
	/**设置登录成功
	 * */
	void	loginOnsuccess(TgPlatFormListener loginListener,Bundle bundle);
	/**查询临时账号
	 * */

	void findTempAccountSuccess(Bundle mBundle);
  /**设置自动登录成功
     * */
	void setAutoAccount(TgPlatFormListener loginListener,
			Bundle bundle,String name,String pass);
	/**错误 ，操作失败
	 * */
	void setOnFailure(int flag,String msg);
}
