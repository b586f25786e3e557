/*
 * Shows a list of saved accounts in a full-width popup whose list is sized by hand to at most
 * three rows. The constructor inflates a layout looked up by name and attaches an AccountAdapter
 * to the ListView. It forwards the adapter's success and failure results to the onPopListener set
 * through setOnChangeListListener, after re-measuring the list each time. The context must be an
 * Activity, because it is cast to get the window manager and the layout inflater.
 */
package com.bravaRa.view.com;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanvadex.means.OutilString;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.api.AccountAdapter;
import com.lanvadex.msdk.api.UserInfomayi;
import com.lanvadex.msdk.api.listener.ZSResultListener;

import java.util.List;

public class Tg_AccountWindow extends PopupWindow{
	private View view;
	private boolean clickOutSideClose = true;
	Context context;
	List<UserInfomayi> accountList1 = null;
	ListView lv ;
	AccountAdapter accountAdapter ;
	@SuppressLint("NewApi")
	public Tg_AccountWindow(Context mContext,List<UserInfomayi> accountList) {
		super(mContext);
		context=mContext;
		accountList1 =  accountList;
		View contentView =View.inflate(mContext, OutilTool.getIdByName("tg_hxmayi_add_popup_dialog", "layout", context.getPackageName(), context), null);
		// 获取屏幕尺寸
		int screenWidth = ((Activity)context).getWindowManager().getDefaultDisplay().getWidth();
	
		// 判断需要安卓版本
		if("0".equals(OutilTool.readProperties(context, OutilString.CONFIG_FILE).getProperty("isFullscreen", "0"))){
			 // The immersive flags are applied when isFullscreen is "0" or absent, because "0" is
			 // the default passed to getProperty.
			 int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		   if (currentapiVersion >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
		    	contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//锁原生虚拟键状态
		    }
		}

		this.setContentView(contentView);
		view = contentView;
		
		System.out.println(screenWidth);
		// 设置弹出窗体的宽、高
		this.setWidth(screenWidth);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// Together with the background drawable set below, these settings let a touch outside the
		// popup dismiss it.
		this.setOutsideTouchable(true);
		
		this.update();		
		
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		
		this.setBackgroundDrawable(dw);

		// 设置弹出窗体动画效果
		this.setAnimationStyle(OutilTool.getIdByName("zs_AnimationPreview", "style", context.getPackageName(), context));
		lv=contentView.findViewById(OutilTool.getIdByName("listaccuont", "id", context.getPackageName(), context));
		// Every result from the adapter re-measures the list before it is forwarded, so the popup
		// height follows any change to the rows.
		accountAdapter = new AccountAdapter(context, this, ((Activity)context).getLayoutInflater(), accountList, new ZSResultListener() {
			
			@Override
			public void onSuccess(Bundle bundle) {
				String nameString = bundle.getString("uname");
				String passWordfile = bundle.getString("upwd");
				boolean istemp = bundle.getBoolean("istemp");
				setListViewHeightBasedOnChildren(lv,accountAdapter);
				// onpoplistener must be set before any result arrives, because it is called
				// without a null check.
				onpoplistener.onSuccess(nameString, passWordfile, istemp);
				
				
			}
			
			@Override
			public void onFailture(String msg) {
				setListViewHeightBasedOnChildren(lv,accountAdapter);
				onpoplistener.onFailed();
			}
		});
		lv.setAdapter(accountAdapter);
		accountAdapter.notifyDataSetChanged();
		// The list is sized here, after setAdapter, because setListViewHeightBasedOnChildren
		// returns early while the list has no adapter.
		setListViewHeightBasedOnChildren(lv,accountAdapter);
	}
	
	/**
	 * The flag starts as true and is read at click time, so it can still be changed after
	 * setClickDismiss.
	 */
	public void clickOutSideClose(boolean b) {
		this.clickOutSideClose = b;
	}

	public void setClickDismiss() {
		// Only clicks on the content root dismiss the popup, and only while clickOutSideClose is
		// true.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (clickOutSideClose)
					dismiss();
			}
		});
	}
	public View getView(){
		return view;
	}
	
	/**
	 * Adds up the measured heights of the first three rows only, each plus the divider height
	 * minus one pixel. With 100 px rows and a 2 px divider, five rows give 3 × 101 = 303 px, and
	 * the remaining rows scroll; no rows give a height of 0.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView,AccountAdapter accountAdapter) {

		    ListAdapter listAdapter = listView.getAdapter();
 
		    if (listAdapter == null) {
 
		      // pre-condition

		      return;

		    }
 
		    int totalHeight = 0;

		    for (int i = 0; i < listAdapter.getCount(); i++) {

		      View listItem = accountAdapter.getView(i, null, listView);

		      listItem.measure(0, 0);
		      // 只按前三项计算列表高度
		      if(i<3){
		      totalHeight += listItem.getMeasuredHeight() + listView.getDividerHeight() -1;
		      
		      }
		      
		    }
		    
		    ViewGroup.LayoutParams params = listView.getLayoutParams();

		    params.height = totalHeight;
 
		   
		    listView.setLayoutParams(params);
	}
	/**
	 * Multiplies dp by the display density and adds 0.5 before the cast so the result rounds: 3 dp
	 * at density 1.5 gives 4.5 + 0.5 = 5 px.
	 */
	public int Dp2Px(Context context, float dp) { 

		final float scale  = context.getResources().getDisplayMetrics().density; 
		return (int) (dp * scale + 0.5f); 

	}
	   /**
     * 更新监听接口
     */
    public interface onPopListener {

        /**
         * 登陆成功
         * @param nameString 用户名
         * @param passWordfile 密码
         * @param istemp 是否临时账号
         */
    	public void onSuccess(String nameString, String passWordfile, boolean istemp) ;

        /**
         * 登陆失败
         */
        public void onFailed();
    }
    
    private onPopListener onpoplistener;
    
    /**
     * 设置回调监听
     * @param onCancelLoginListener
     */
    public void setOnChangeListListener(onPopListener onCancelLoginListener) {

        this.onpoplistener = onCancelLoginListener;

    }
	
}
