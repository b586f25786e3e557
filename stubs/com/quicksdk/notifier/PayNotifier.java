/* Stand-in for QuickSDK (com.quicksdk), a channel sign-in and pay service not served here: the PayNotifier the game sets. */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String trace);
}
