/* Stand-in for QuickSDK (com.quicksdk), a channel sign-in and pay service not served here: init succeeds when given a product code and key (a test's own call may refuse the next one), exit succeeds; it keeps the lifecycle calls it is handed. */

package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();
    public final List<String> lifecycle = new CopyOnWriteArrayList<>();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    private String refusal;

    /** A test's own call: the next init fails with this message. */
    public void refuseNextInit(String message) {
        refusal = message;
    }

    /** The game's activity starts: a new channel session, no one signed in. */
    public void onCreate(Activity activity) {
        lifecycle.add("onCreate");
        User.getInstance().signedIn = null;
        QuickSDK.getInstance().switchAccountNotifier = null;
    }

    public void init(Activity activity, String productCode, String productKey) {
        if (refusal != null) {
            QuickSDK.getInstance().initNotifier.onFailed(refusal, "");
            refusal = null;
        } else if (productCode == null || productCode.isEmpty() || productKey == null || productKey.isEmpty()) {
            QuickSDK.getInstance().initNotifier.onFailed("productCode or productKey is empty", "");
        } else {
            QuickSDK.getInstance().initNotifier.onSuccess();
        }
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }

    public void onDestroy(Activity activity) { lifecycle.add("onDestroy"); }
    public void onNewIntent(Intent intent) { lifecycle.add("onNewIntent"); }
    public void onPause(Activity activity) { lifecycle.add("onPause"); }
    public void onRestart(Activity activity) { lifecycle.add("onRestart"); }
    public void onResume(Activity activity) { lifecycle.add("onResume"); }
    public void onStart(Activity activity) { lifecycle.add("onStart"); }
    public void onStop(Activity activity) { lifecycle.add("onStop"); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        lifecycle.add("onActivityResult:" + requestCode);
    }
}
