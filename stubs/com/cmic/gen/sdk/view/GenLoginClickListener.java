/* Stand-in for the China Mobile one-click login SDK (com.cmic.gen.sdk), not served here: the login-button listener type of the auth page. */
package com.cmic.gen.sdk.view;

public interface GenLoginClickListener {
}
