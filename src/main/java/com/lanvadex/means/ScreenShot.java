package com.lanvadex.means;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ScreenShot {
	public static void shoot(Context context, Dialog a, File fileHig) {
		if (fileHig == null) {
			return;
		}

		if (!fileHig.getParentFile().exists()) {
			fileHig.getParentFile().mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(fileHig);
			if (out != null) {
				Bitmap bitmap = takeScreenShot(a);
				if (bitmap != null) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					context.sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.parse("file://" + fileHig.getAbsolutePath())));
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private static Bitmap takeScreenShot(Dialog activity) {

		View view = activity.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bmp = view.getDrawingCache();

		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

		Bitmap bp = null;
		int width = activity.getWindow().getDecorView().getWidth();
		int height = activity.getWindow().getDecorView().getHeight();
		if (width > 0 && height > 0 && bmp != null) {
			bp = Bitmap.createBitmap(bmp, 0, 0, width, height);
			view.destroyDrawingCache();
		}
		return bp;
	}
}
