/* Stand-in for QuickSDK (com.quicksdk), a channel sign-in and pay service not served here: the SwitchAccountNotifier the game sets. */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
