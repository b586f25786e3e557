/*
 * Base dialog that, on every show, puts its window into immersive full screen with the navigation
 * hidden when the isFullscreen property is "0" or missing.
 */
package com.bravaRa.view.com;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lanvadex.means.OutilString;
import com.lanvadex.means.OutilTool;

public class Tg_com_dialog extends Dialog {

    private Context context;

    public Tg_com_dialog(Context context) {
        super(context);
        this.context = context;
    }

    @SuppressLint("NewApi")
    public void show() {
        // The flags are set on the decor view after super.show(), so they act on the window now on
        // screen and are set again on every show.
        super.show();
        if ("0".equals(OutilTool.readProperties(context, OutilString.CONFIG_FILE).getProperty("isFullscreen", "0"))) {
            int currentapiVersion = android.os.Build.VERSION.SDK_INT;
            if (currentapiVersion >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);// 锁原生虚拟键状态
            }
        }

    }
}
