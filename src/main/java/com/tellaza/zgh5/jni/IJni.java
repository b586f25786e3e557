/*
 * Declares five operations, each taking a JSONObject payload, for implementing classes to carry
 * out.
 */
package com.tellaza.zgh5.jni;

import org.json.JSONObject;

public interface IJni {
    void enterGame(JSONObject jsonObject);

    void login(JSONObject jsonObject);
    void loginState(JSONObject jsonObject);

    void pay(JSONObject jsonObject);
    void report(JSONObject jsonObject);

}
