/* Stand-in for the QuickGame adapter's ActivityAdapter (com.quicksdk.apiadapter), not served here: resolves a resource name through the application's resources (0 when absent). */

package com.quicksdk.apiadapter.quickgame;

import android.app.ActivityThread;
import android.content.Context;

public class ActivityAdapter {
    public static int getResId(String name, String type) {
        Context context = ActivityThread.currentApplication();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
