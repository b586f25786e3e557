/* Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth), not served here: prints what the SDK would report. */

package com.mobile.auth.gatewayauth;

public class ExceptionProcessor {
    public static void processException(Throwable e) {
        e.printStackTrace();
    }
}
