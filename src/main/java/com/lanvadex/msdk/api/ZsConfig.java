package com.lanvadex.msdk.api;

import android.content.Context;
import android.os.Bundle;

import com.lanvadex.means.OutilString;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.api.listener.ZSResultListener;

import java.util.Properties;

/**
 * 读取配置文件中的平台名(platform)和游戏id(kpid)
 */
public class ZsConfig {

	public ZsConfig(Context context, ZSResultListener listener) {
		Properties config = OutilTool.readProperties(context, OutilString.CONFIG_FILE);
		String platform = config.getProperty("platform");
		String kpid = config.getProperty("kpid");
		if (platform == null || kpid == null) {
			listener.onFailture("配置文件" + OutilString.CONFIG_FILE + "缺少platform或kpid");
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("platform", platform);
		bundle.putString("kpid", kpid);
		listener.onSuccess(bundle);
	}
}
