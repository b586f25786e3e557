/* Stand-in for the China Mobile one-click login SDK (com.cmic.gen.sdk), not served here: the back-key listener type of the auth page. */
package com.cmic.gen.sdk.view;

public interface GenBackPressedListener {
}
