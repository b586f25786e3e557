/*
 * Adds no members to QGWXEntryActivity, so everything this activity does is inherited from it.
 */
package com.velvalin.ktyx.wxapi;

import com.quickgamesdk.activity.QGWXEntryActivity;

public class WXEntryActivity extends QGWXEntryActivity {
}
