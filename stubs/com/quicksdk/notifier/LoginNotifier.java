/* Stand-in for QuickSDK (com.quicksdk), a channel sign-in and pay service not served here: the LoginNotifier the game sets. */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
