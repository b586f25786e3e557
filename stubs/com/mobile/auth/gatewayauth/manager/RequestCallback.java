/* Stand-in for the Aliyun number-auth SDK (com.mobile.auth.gatewayauth), not served here: the result callback of a token request. */

package com.mobile.auth.gatewayauth.manager;

public interface RequestCallback<S, E> {
    void onSuccess(S result);

    void onError(E error);
}
