/*
 * Full-screen splash view that picks a landscape or portrait background from the islandpro
 * property and consumes all touch and key input that reaches it.
 */
package com.bravaRa.view.com;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.lanvadex.means.OutilString;
import com.lanvadex.means.OutilTool;

public class hxmayi_WelcomePage extends LinearLayout{
	
	private Activity activity;
	
	public hxmayi_WelcomePage(Activity activity) {
		super(activity);
		this.activity = activity;
		this.setBackgroundResource(OutilTool.getIdByName("hxmayi_land", "drawable", activity.getPackageName(), activity));
		
		init();
	}
	
	
	private void init(){
				
		// islandpro "0" selects the landscape image and any other value the portrait one,
		// replacing the background set in the constructor. The property must exist, because equals
		// is called on the value read.
		if (OutilTool.readProperties(activity, OutilString.CONFIG_FILE).get("islandpro").equals("0")) {
			this.setBackgroundResource(OutilTool.getIdByName("hxmayi_land", "drawable", activity.getPackageName(), activity));
		} else {
			this.setBackgroundResource(OutilTool.getIdByName("hxmayi_port", "drawable", activity.getPackageName(), activity));
		}
			
		
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);
		
		
		// Focus in touch mode lets the view receive the key events that onKeyDown then consumes.
		setFocusable(true);
		setFocusableInTouchMode(true);
	}
	
	// 拦截所有触摸事件
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Returning true consumes every touch, so no view behind the splash reacts to it.
		return true;
	}
	
	private float dpTopx(float values){
		float fSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, values, getResources().getDisplayMetrics()); 
		return fSize;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}

}
