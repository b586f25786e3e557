/* Stand-in for QuickSDK (com.quicksdk), a channel sign-in and pay service not served here: login signs in this device's user, or switches account when one is signed in and the game listens for switches (a test's own call may refuse the next login); logout succeeds; it keeps the role last reported. */

package com.quicksdk;

import android.app.Activity;
import android.provider.Settings;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final User INSTANCE = new User();
    public GameRoleInfo roleInfo;
    public boolean roleCreated;
    private String refusal;
    UserInfo signedIn;

    public static User getInstance() {
        return INSTANCE;
    }

    /** A test's own call: the next login is refused with this message. */
    public void refuseNextLogin(String message) {
        refusal = message;
    }

    public void login(Activity activity) {
        if (refusal != null) {
            String message = refusal;
            refusal = null;
            QuickSDK.getInstance().loginNotifier.onFailed(message, "");
            return;
        }
        String id = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        String uid = "qk" + Math.abs(String.valueOf(id).hashCode());
        UserInfo user = new UserInfo(uid, UUID.randomUUID().toString(), "quick_" + uid);
        boolean switching = signedIn != null && QuickSDK.getInstance().switchAccountNotifier != null;
        signedIn = user;
        if (switching) {
            QuickSDK.getInstance().switchAccountNotifier.onSuccess(user);
        } else {
            QuickSDK.getInstance().loginNotifier.onSuccess(user);
        }
    }

    public void logout(Activity activity) {
        signedIn = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreateRole) {
        roleInfo = info;
        roleCreated = isCreateRole;
    }
}
