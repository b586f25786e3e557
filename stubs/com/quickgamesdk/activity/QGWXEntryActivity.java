/* Stand-in for the QuickGame SDK's WeChat entry activity (com.quickgamesdk), not served here: WeChat starts it with its result, which it hands to nobody, and it closes. */

package com.quickgamesdk.activity;

import android.app.Activity;
import android.os.Bundle;

public class QGWXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
