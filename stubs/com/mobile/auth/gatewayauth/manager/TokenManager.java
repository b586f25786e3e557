/* Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth), not served here: the base of a carrier's token provider and its result types. */

package com.mobile.auth.gatewayauth.manager;

import com.mobile.auth.gatewayauth.manager.base.ErrorResult;

public abstract class TokenManager {
    protected long timeout = 5000;

    public abstract void setLogEnabled(boolean enable);

    public abstract void release();

    public void saveAuthInfo(String key, String value) {
    }

    public abstract void requestLoginCode(RequestCallback<LoginResult, ErrorResult> callback, RequestParams param);

    public abstract void requestLoginToken(RequestCallback<LoginResult, ErrorResult> callback, RequestParams param);

    public abstract void requestVerifyToken(RequestCallback<VerifyResult, ErrorResult> callback, RequestParams param);

    public static class RequestParams {
        private final String sessionId;
        private final String requestId;

        public RequestParams(String sessionId, String requestId) {
            this.sessionId = sessionId;
            this.requestId = requestId;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getRequestId() {
            return requestId;
        }
    }

    public static class LoginResult {
        public String phoneNumber, protocolName, protocolUrl, token;
        public long expiredTime;

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private final LoginResult r = new LoginResult();

            public Builder phoneNumber(String v) { r.phoneNumber = v; return this; }
            public Builder protocolName(String v) { r.protocolName = v; return this; }
            public Builder protocolUrl(String v) { r.protocolUrl = v; return this; }
            public Builder token(String v) { r.token = v; return this; }
            public Builder expiredTime(long v) { r.expiredTime = v; return this; }
            public LoginResult build() { return r; }
        }
    }

    public static class VerifyResult {
        public String token;
        public long expiredTime;

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private final VerifyResult r = new VerifyResult();

            public Builder token(String v) { r.token = v; return this; }
            public Builder expiredTime(long v) { r.expiredTime = v; return this; }
            public VerifyResult build() { return r; }
        }
    }
}
