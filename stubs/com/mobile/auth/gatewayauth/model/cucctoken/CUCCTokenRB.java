/* Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth), not served here: the Unicom sign-in result read from its JSON. */

package com.mobile.auth.gatewayauth.model.cucctoken;

import org.json.JSONException;
import org.json.JSONObject;

public class CUCCTokenRB {
    private int resultCode;
    private String resultMsg;
    private String traceId;
    private ResultData resultData;

    public static CUCCTokenRB fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        CUCCTokenRB rb = new CUCCTokenRB();
        rb.resultCode = o.getInt("resultCode");
        rb.resultMsg = o.optString("resultMsg");
        rb.traceId = o.optString("traceId");
        JSONObject data = o.optJSONObject("resultData");
        if (data != null) {
            rb.resultData = new ResultData();
            rb.resultData.accessCode = data.optString("accessCode");
            rb.resultData.mobile = data.optString("mobile");
            rb.resultData.expires = data.optLong("expires");
        }
        return rb;
    }

    public int getResultCode() { return resultCode; }
    public String getResultMsg() { return resultMsg; }
    public String getTraceId() { return traceId; }
    public ResultData getResultData() { return resultData; }

    public static class ResultData {
        private String accessCode;
        private String mobile;
        private long expires;

        public String getAccessCode() { return accessCode; }
        public String getMobile() { return mobile; }
        public long getExpires() { return expires; }
    }
}
