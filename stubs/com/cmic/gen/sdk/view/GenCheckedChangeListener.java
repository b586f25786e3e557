/* Stand-in for the China Mobile one-click login SDK (com.cmic.gen.sdk), not served here: told when the privacy checkbox changes. */
package com.cmic.gen.sdk.view;

public interface GenCheckedChangeListener {
    void onCheckedChanged(boolean isChecked);
}
