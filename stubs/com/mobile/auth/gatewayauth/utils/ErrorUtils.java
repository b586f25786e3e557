/* Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth), not served here: the failure code the SDK reports. */

package com.mobile.auth.gatewayauth.utils;

public class ErrorUtils {
    public static String getFailRet(String code, String msg) {
        return code + ":" + msg;
    }
}
