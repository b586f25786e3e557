/*
 * Keeps the SDK's dialogs to one at a time. Each public method first dismisses every dialog it
 * tracks and empties the static map, then shows or hides the given dialog and records it. Dialogs
 * are keyed by class name, so a second dialog of the same class replaces the first. While a dialog
 * shown through addDialog or showOneDialog is visible, the core's floating center is hidden;
 * dismissing that dialog shows the center again.
 */
package com.lanvadex.means;

import android.app.Dialog;
import android.content.DialogInterface;

import com.lanvadex.msdk.ZSwanCore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SdkDialogManager {
	public static Map<String, Dialog> dialogMap = new HashMap<String, Dialog>();

	/**
	 * cDialog is dismissed if it is showing and may be null. dDialog is shown and must not be
	 * null, because listeners are set on it before any check. Both are stored afterwards, so the
	 * next call to any method dismisses them.
	 */
	public static void addDialog(Dialog cDialog, Dialog dDialog) {
		if (dialogMap == null) {
			dialogMap = new HashMap<String, Dialog>();
		}
		Iterator<Map.Entry<String, Dialog>> iter = dialogMap.entrySet().iterator();
		System.out.println("dialogMapdialogMap   " + dialogMap.size());
		while (iter.hasNext()) {
			Map.Entry<String, Dialog> entry = iter.next();
			Dialog val = entry.getValue();
			if (val != null && val.isShowing()) {
				val.dismiss();
			}
			// Removing through the iterator clears the map during the walk without a
			// ConcurrentModificationException.
			iter.remove();
		}
		if (cDialog != null && cDialog.isShowing()) {
			cDialog.dismiss(); 
		} 
		// Set before show() so that the very first display already hides the floating center.
		dDialog.setOnShowListener(new DialogInterface.OnShowListener() {  
            @Override  
            public void onShow(DialogInterface arg0) {  
            	ZSwanCore.getInstance().hideFloatCenter();
            }  
        }); 
		dDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {  
            @Override  
            public void onDismiss(DialogInterface arg0) {  
            	ZSwanCore.getInstance().showFloatCenter();
            }  
        });
		if (dDialog != null && !dDialog.isShowing()) {
			dDialog.show(); 
		}
		if (cDialog != null) {
			dialogMap.put(cDialog.getClass().getName(), cDialog);
		}
		dialogMap.put(dDialog.getClass().getName(), dDialog);
	}

	/**
	 * Dismisses every tracked dialog and then the given one. It stores the given one again even
	 * though it is now hidden, so the map holds it until the next call clears it.
	 */
	public static void dissOneDialog(Dialog dDialog) {
		if (dialogMap == null) {
			dialogMap = new HashMap<String, Dialog>();
		}
		Iterator<Map.Entry<String, Dialog>> iter = dialogMap.entrySet().iterator();
		System.out.println("dialogMapdialogMap   " + dialogMap.size());
		while (iter.hasNext()) {
			Map.Entry<String, Dialog> entry = iter.next();
			Dialog val = entry.getValue();
			if (val != null && val.isShowing()) {
				val.dismiss();
			}
			iter.remove();
		}
		if (dDialog != null && dDialog.isShowing()) {
			dDialog.dismiss(); 
		} 
		dialogMap.put(dDialog.getClass().getName(), dDialog);
	}
	/**
	 * Works like addDialog with no extra dialog to dismiss. A dialog that is already showing is
	 * not shown again but is still stored.
	 */
	public static void showOneDialog(Dialog dDialog) {
		if (dialogMap == null) {
			dialogMap = new HashMap<String, Dialog>();
		}
		Iterator<Map.Entry<String, Dialog>> iter = dialogMap.entrySet().iterator();
		System.out.println("dialogMapdialogMap   " + dialogMap.size());
		while (iter.hasNext()) {
			Map.Entry<String, Dialog> entry = iter.next();
			Dialog val = entry.getValue();
			if (val != null && val.isShowing()) {
				val.dismiss();
			}
			iter.remove();
		}
		dDialog.setOnShowListener(new DialogInterface.OnShowListener() {  
            @Override  
            public void onShow(DialogInterface arg0) {  
            	ZSwanCore.getInstance().hideFloatCenter();
            }  
        });
		dDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {  
            @Override  
            public void onDismiss(DialogInterface arg0) {  
            	ZSwanCore.getInstance().showFloatCenter();
            }  
        });
		if (dDialog != null && !dDialog.isShowing()) {
			dDialog.show(); 
		} 
		dialogMap.put(dDialog.getClass().getName(), dDialog);
	}
}
