/* Stand-in for QuickSDK (com.quicksdk), a channel sign-in and pay service not served here: the InitNotifier the game sets. */
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
