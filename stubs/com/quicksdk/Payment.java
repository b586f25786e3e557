/* Stand-in for QuickSDK (com.quicksdk), a channel sign-in and pay service not served here: a billing service: it answers every order unpaid. */

package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment INSTANCE = new Payment();

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
        QuickSDK.getInstance().payNotifier.onFailed(order.cpOrderID, "未支付", "");
    }
}
