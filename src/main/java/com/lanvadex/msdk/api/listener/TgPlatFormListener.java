package com.lanvadex.msdk.api.listener;

import android.os.Bundle;

/**
 * 平台回调给游戏的接口  1成功 2失败
 */
public interface TgPlatFormListener {

	public void InitCallback(int code, Bundle bundle);

	public void LoginCallback(int code, Bundle bundle);

	public void ChangeAccountCallback(int code, Bundle bundle);

	public void payCallback(int code, Bundle bundle);

	public void ExitCallback(int code, Bundle bundle);

	public void LoginOutCallback(int code, Bundle bundle);
}
