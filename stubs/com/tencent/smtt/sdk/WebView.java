/* Stand-in for Tencent X5's WebView (com.tencent.smtt.sdk), a browser engine not served here: the framework's own WebView. */

package com.tencent.smtt.sdk;

import android.content.Context;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }
}
