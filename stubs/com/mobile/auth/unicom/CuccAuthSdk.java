/* Stand-in for China Unicom's sign-in SDK (com.mobile.auth.unicom), a carrier service not served here: once initialised it answers this device's number with a fresh access code; a test may make it fail. */

package com.mobile.auth.unicom;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class CuccAuthSdk {
    private static final CuccAuthSdk INSTANCE = new CuccAuthSdk();
    private Context context;
    private String appId;
    private int failCode;
    private String failMessage;

    public static CuccAuthSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String appSecret) {
        this.context = context;
        this.appId = appId;
    }

    /** A test's own call: the next answers carry this code and message (0 answers normally again). */
    public void failWith(int code, String message) {
        failCode = code;
        failMessage = message;
    }

    public void getLoginInfo(int timeout, CuccResultListener listener) {
        listener.onResult(answer(true));
    }

    public void getVerifyInfo(int timeout, CuccResultListener listener) {
        listener.onResult(answer(false));
    }

    private String answer(boolean withMobile) {
        JSONObject o = new JSONObject();
        try {
            o.put("traceId", UUID.randomUUID().toString());
            if (appId == null) {
                o.put("resultCode", 1).put("resultMsg", "未初始化");
            } else if (failCode != 0) {
                o.put("resultCode", failCode).put("resultMsg", failMessage);
            } else {
                String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String digits = String.format("%08d", Math.abs(String.valueOf(id).hashCode()) % 100000000);
                JSONObject data = new JSONObject().put("accessCode", UUID.randomUUID().toString()).put("expires", 600);
                if (withMobile) {
                    data.put("mobile", "186****" + digits.substring(4));
                }
                o.put("resultCode", 0).put("resultMsg", "成功").put("resultData", data);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }
}
