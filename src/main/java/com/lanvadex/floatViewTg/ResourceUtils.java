package com.lanvadex.floatViewTg;

import android.content.Context;

import com.lanvadex.means.OutilTool;

/**
 * 按名字取悬浮窗的资源id
 */
public class ResourceUtils {

	public static int getLayoutId(Context context, String name) {
		return OutilTool.getIdByName(name, "layout", context.getPackageName(), context);
	}

	public static int getId(Context context, String name) {
		return OutilTool.getIdByName(name, "id", context.getPackageName(), context);
	}

	public static int getDrawableId(Context context, String name) {
		return OutilTool.getIdByName(name, "drawable", context.getPackageName(), context);
	}
}
