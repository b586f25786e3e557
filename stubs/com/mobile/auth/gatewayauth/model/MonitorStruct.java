/* Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth), not served here: one monitoring record, kept as named values. */

package com.mobile.auth.gatewayauth.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class MonitorStruct {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, String> apiParams = new LinkedHashMap<>();
    private int urgency;

    public void putApiParam(String key, String value) { apiParams.put(key, value); }
    public void setSessionId(String v) { values.put("sessionId", v); }
    public void setRequestId(String v) { values.put("requestId", v); }
    public void setStartTime(long v) { values.put("startTime", v); }
    public void setEndTime(long v) { values.put("endTime", v); }
    public void setAction(String v) { values.put("action", v); }
    public void setCarrierTraceId(String v) { values.put("carrierTraceId", v); }
    public void setAccessCode(String v) { values.put("accessCode", v); }
    public void setPhoneNumber(String v) { values.put("phoneNumber", v); }
    public void setCarrierSdkCode(String v) { values.put("carrierSdkCode", v); }
    public void setCarrierSdkMsg(String v) { values.put("carrierSdkMsg", v); }
    public void setSuccess(boolean v) { values.put("success", v); }
    public void setFailRet(String v) { values.put("failRet", v); }
    public void setCarrierFailedResultData(String v) { values.put("carrierFailedResultData", v); }
    public void setVendorKey(String v) { values.put("vendorKey", v); }

    public void setUrgency(int v) {
        urgency = v;
    }

    public int getUrgency() {
        return urgency;
    }

    @Override
    public String toString() {
        return values + " " + apiParams;
    }
}
