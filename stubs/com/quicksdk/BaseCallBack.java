/* Stand-in for QuickSDK (com.quicksdk), a channel sign-in and pay service not served here: the callback of an extended function. */

package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
