/* Stand-in for QuickSDK (com.quicksdk), a channel sign-in and pay service not served here: the channel offers no extended function. */

package com.quicksdk;

import android.app.Activity;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public boolean isFunctionSupported(int function) {
        return false;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int function, BaseCallBack callBack) {
        callBack.onFailed("unsupported function " + function);
    }
}
