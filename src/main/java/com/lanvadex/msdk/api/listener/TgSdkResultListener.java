package com.lanvadex.msdk.api.listener;

import android.os.Bundle;

public interface TgSdkResultListener {

	public void onCallback(int code, Bundle bundle);
}
