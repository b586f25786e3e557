/* Stand-in for Tencent X5's ValueCallback (com.tencent.smtt.sdk), a browser engine not served here: the framework's own callback type. */

package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
