/* Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth), not served here: the SDK's configuration, holding its logger. */

package com.mobile.auth.gatewayauth.manager;

import com.mobile.auth.gatewayauth.model.MonitorStruct;
import com.mobile.auth.logging.MonitorLogger;

public class ConfigManager {
    private final MonitorLogger logger;

    public ConfigManager(MonitorLogger logger) {
        this.logger = logger;
    }

    public MonitorLogger getLogger() {
        return logger;
    }

    public String formatMonitor(MonitorStruct monitor) {
        return monitor.toString();
    }
}
