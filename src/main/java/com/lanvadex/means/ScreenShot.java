/*
 * Saves a PNG image of what a dialog's window currently shows to a given file, then asks the media
 * scanner to index that file.
 */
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
	/**
	 * A null file returns at once, and missing parent folders are created first. If no image can
	 * be taken, the file is still opened and left empty, and no scan broadcast is sent. Only
	 * FileNotFoundException is caught.
	 */
	public static void shoot(Context context, Dialog dialog, File file) {
		if (file == null) {
			return;
		}

		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			if (out != null) {
				Bitmap bitmap = takeScreenShot(dialog);
				if (bitmap != null) {
					// PNG is lossless, so the quality value of 100 has no effect.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					context.sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.parse("file://" + file.getAbsolutePath())));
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

	/**
	 * Copies the decor view's drawing cache, cropped from the top-left corner to the view's width
	 * and height. Returns null when the view has no size yet, e.g. 0 by 0 before layout, or when
	 * the cache is null.
	 */
	private static Bitmap takeScreenShot(Dialog dialog) {

		View view = dialog.getWindow().getDecorView();
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		Bitmap bmp = view.getDrawingCache();

		Rect frame = new Rect();
		dialog.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

		Bitmap bp = null;
		int width = dialog.getWindow().getDecorView().getWidth();
		int height = dialog.getWindow().getDecorView().getHeight();
		if (width > 0 && height > 0 && bmp != null) {
			bp = Bitmap.createBitmap(bmp, 0, 0, width, height);
			view.destroyDrawingCache();
		}
		return bp;
	}
}
