/*
 * Single-method callback that receives a string tag, so each implementer decides what to do for
 * each tag value.
 */
package com.tellaza.zgh5.tanggu;

public interface WebViewJavaScriptFunction {
	public void onJsFunctionCalled(String tag);

}
