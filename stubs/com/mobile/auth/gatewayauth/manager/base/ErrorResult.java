/* Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth), not served here: a failed token request. */

package com.mobile.auth.gatewayauth.manager.base;

public class ErrorResult {
    public String code, msg, carrierMsg, carrierResponse;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final ErrorResult r = new ErrorResult();

        public Builder code(String v) { r.code = v; return this; }
        public Builder msg(String v) { r.msg = v; return this; }
        public Builder carrierMsg(String v) { r.carrierMsg = v; return this; }
        public Builder carrierResponse(String v) { r.carrierResponse = v; return this; }
        public ErrorResult build() { return r; }
    }
}
