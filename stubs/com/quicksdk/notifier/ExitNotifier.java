/* Stand-in for QuickSDK (com.quicksdk), a channel sign-in and pay service not served here: the ExitNotifier the game sets. */
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
