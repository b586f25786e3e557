/* Stand-in for Tencent X5's WebViewClient (com.tencent.smtt.sdk), a browser engine not served here: the framework's own client. */

package com.tencent.smtt.sdk;

public class WebViewClient extends android.webkit.WebViewClient {
}
