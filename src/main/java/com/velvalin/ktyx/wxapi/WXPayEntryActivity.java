/*
 * Also extends QGWXEntryActivity with an empty body, just like WXEntryActivity beside it.
 */
package com.velvalin.ktyx.wxapi;

import com.quickgamesdk.activity.QGWXEntryActivity;

public class WXPayEntryActivity extends QGWXEntryActivity  {
}
