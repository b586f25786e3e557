package com.lanvadex.msdk.api.listener;

import android.os.Bundle;

public interface ZSResultListener {

	public void onSuccess(Bundle bundle);

	public void onFailture(String msg);
}
