/* Stand-in for QuickSDK (com.quicksdk), a channel sign-in and pay service not served here: the LogoutNotifier the game sets. */
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
