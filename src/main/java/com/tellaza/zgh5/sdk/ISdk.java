/*
 * Declares what an SDK adapter must provide: setup, login, payment described by a JSON object, and
 * pause/resume hooks.
 */
package com.tellaza.zgh5.sdk;

import org.json.JSONObject;

public interface ISdk {
    void initSDK();
    void login();
    void pay(JSONObject obj);
    void onPause();
    void onResume();
}
