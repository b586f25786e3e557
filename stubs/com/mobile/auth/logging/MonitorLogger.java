/* Stand-in for the Aliyun number-auth SDK's logger (com.mobile.auth.logging), not served here: prints, and keeps the uploaded monitor records. */

package com.mobile.auth.logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MonitorLogger {
    public final List<String> uploaded = new CopyOnWriteArrayList<>();

    public void info(String... parts) {
        System.out.println(String.join(" ", parts));
    }

    public void error(String... parts) {
        System.err.println(String.join(" ", parts));
    }

    public void uploadMonitorLog(String record, int urgency) {
        uploaded.add(record);
    }
}
