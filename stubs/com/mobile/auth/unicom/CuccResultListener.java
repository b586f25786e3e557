/* Stand-in for China Unicom's sign-in SDK (com.mobile.auth.unicom), a carrier service not served here: told the JSON result of a request. */

package com.mobile.auth.unicom;

public interface CuccResultListener {
    void onResult(String result);
}
