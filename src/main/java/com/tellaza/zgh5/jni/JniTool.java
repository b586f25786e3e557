/*
 * Bridges the X5 WebView page and native code in both directions. initJSCallAndroid registers an
 * object under the JavaScript name "JniTool". Its methods parse JSON strings sent by the page with
 * stringToJson and forward them to the MainActivity.instance singleton, or return values read from
 * SdkTool.instance. The static result methods work the other way: each calls AndroidCallJS with a
 * fixed page function name, which builds a javascript: call and runs it on
 * MainActivity.instance.mWebView. Both directions rely on MainActivity.instance and its mWebView
 * being set before use.
 */
package com.tellaza.zgh5.jni;

import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.ValueCallback;
import com.tellaza.zgh5.sdk.SdkTool;
import com.tellaza.zgh5.tanggu.MainActivity;
import com.tellaza.zgh5.tanggu.WebViewJavaScriptFunction;
import com.tellaza.zgh5.tanggu.X5WebView;

import org.json.JSONException;
import org.json.JSONObject;

public class JniTool {
    static  private final  String TAG="JniTools";

    /**
     * Each wrapper only fixes the page-side function name, so the page must define a global
     * function with exactly that name, such as __login_result, for the call to reach it.
     */
    public static void loginStateResult(JSONObject obj){
        AndroidCallJS("__loginState_result",obj);
    }

    public static void loginResult(JSONObject obj){
        AndroidCallJS("__login_result",obj);
    }

    public static void testPay(JSONObject obj){
        AndroidCallJS("__testpay",obj);
    }

    public static void payResult(JSONObject obj){
        AndroidCallJS("__pay_result",obj);
    }

    public static void showADResult(JSONObject obj){
        AndroidCallJS("__showAD_result",obj);
    }

    public static void pageVisibility(JSONObject obj){
        AndroidCallJS("__pageVisibility",obj);
    }


    public static void initJSCallAndroid(X5WebView mWebView){
        // Each method marked @JavascriptInterface becomes callable from page script as
        // JniTool.methodName(...), with the name given as the last argument.
        mWebView.addJavascriptInterface(new WebViewJavaScriptFunction() {
            @JavascriptInterface
            public void enterGame(String obj) {
                Log.d(TAG,"-----------enterGame");
                   // The page sends a JSON string. stringToJson passes null onward when that
                   // string is null or is not a JSON object, so the MainActivity methods receive
                   // either an object or null.
                   MainActivity.instance.enterGame(stringToJson(obj));
            }
            @JavascriptInterface
            public void loginState(String obj) {
                MainActivity.instance.loginState(stringToJson(obj));
            }
            @JavascriptInterface
            public void login(String obj) {
                MainActivity.instance.login(stringToJson(obj));
            }
            @JavascriptInterface
            public void pay(String obj) {
                MainActivity.instance.pay(stringToJson(obj));
            }
            @JavascriptInterface
            public void report(String obj) {
                MainActivity.instance.report(stringToJson(obj));
            }

            @JavascriptInterface
            public String getSDKAID() {
               // Returns the current field values of the SdkTool singleton each time they are
               // called, so the page sees any later change.
               return SdkTool.instance.aid;
            }

            @JavascriptInterface
            public String getSDKPlatformID() {
                return SdkTool.instance.platform;
            }

            @JavascriptInterface
            public int getSDKPlatformSystem() {
                return 1;
            }

            @JavascriptInterface
            public String getOpenid() {
                JSONObject info = SdkTool.instance.loginInfo;
                String openID = "";
                try {
                    // If loginInfo has no "uid" key, the exception is caught and the empty string
                    // set above is returned.
                    openID = info.getString("uid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return openID;
            }

            @JavascriptInterface
            public String getPhoneInfo() {
                return MainActivity.instance.getPhoneInfo();
            }

            @JavascriptInterface
            public void tips(String obj) {
                Log.d(TAG,"-----------tips---"+obj);
                // Bridge methods are not called on the UI thread, so the text and counter are set
                // here while the view changes are posted through runOnUiThread.
                MainActivity.instance.tipsText= obj;
                MainActivity.instance.loadSection++;
                MainActivity.instance.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MainActivity.instance.mTips.setGravity(Gravity.START);
                        MainActivity.instance.showTips();
                    }
                });
            }

            @Override
            public void onJsFunctionCalled(String tag) {

            }


        },"JniTool");
    }

    /**
     * For example, the method __pay_result with param {"code":0} produces
     * javascript:__pay_result("{\"code\":0}"). The page function therefore receives a string that
     * it must parse itself, and a null param arrives as the string "null".
     */
    public static void AndroidCallJS(final String  method,final JSONObject param)
    {
        Log.d(TAG,"AndroidCallJS--"+method);
        Log.d(TAG,"param--"+param);

        final X5WebView mWebView=MainActivity.instance.mWebView;
        int version = Build.VERSION.SDK_INT;
        // Below API 18 the javascript: URL is loaded directly on the calling thread. From API 18
        // on, the call is posted to the WebView and run through evaluateJavascript, and the value
        // it returns is ignored.
        if (version < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Log.d(TAG,"version < 18-----"+version);
            // the parameter is passed as an escaped JS string literal
            String  jsStr= "javascript:"+method+"("+ JSONObject.quote(String.valueOf(param)) +")";
            mWebView.loadUrl(jsStr);
        } else {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    String  jsStr= "javascript:"+method+"("+  JSONObject.quote(String.valueOf(param)) +")";
                    Log.d(TAG,jsStr);
                    MainActivity.instance.mWebView.evaluateJavascript(jsStr, new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object value) {

                        }
                    });
                }
            });
        }
    }

    /**
     * Returns null both for null input and for text that is not a JSON object, logging the input
     * either way, so every caller has to handle null.
     */
    public static JSONObject  stringToJson(String str){
        JSONObject obj = null;
        try {
            Log.d(TAG, "stringToJson:"+str);
            if (str != null) {
                obj = new JSONObject(str);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JniLog(obj);
        return obj;
    }

    public static void JniLog(JSONObject obj){
        if (obj != null){
            Log.d(TAG,obj.toString());
        } else {
            Log.d(TAG,"obj is null!!!");
        }
    }


}
