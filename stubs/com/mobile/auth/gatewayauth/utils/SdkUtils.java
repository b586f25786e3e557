/* Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth), not served here: small helpers. */

package com.mobile.auth.gatewayauth.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkUtils {
    public static String getStackTrace(Exception e) {
        StringWriter out = new StringWriter();
        e.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    public static void runInBackground(Runnable task) {
        new Thread(task).start();
    }
}
