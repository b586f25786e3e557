/*
 * Opens one of the floating-menu panels chosen by a type code and tracks the current one, so
 * opening another panel first dismisses the previous one. tgFloatManagerFun builds the dialog for
 * a type and hands it to addDialog. The show and dismiss listeners keep the static isshowing flag
 * and the floating entry in step: the entry is hidden while a panel is up and shown again when it
 * closes.
 */
package com.lanvadex.msdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.lanvadex.core.RequestManager;
import com.lanvadex.floatViewTg.FloatWebView_bbs;
import com.lanvadex.floatViewTg.TgFloatWindowUserCenterDialog;
import com.lanvadex.floatViewTg.TgFloat_gift2;
import com.lanvadex.floatViewTg.TgFloat_kefu;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.TgSdkResultListener;
import com.lanvadex.msdk.api.sdk.ZsPlatform;
import com.bravaRa.view.com.TgShowActionDialog;
import com.bravaRa.view.com.dialog.SdkDialog_Type;

/**
 * 悬浮窗管理类 
 *
 */
public class TgFloatManager {
	
	// 悬浮窗类型宏定义
	public static final int FLOAT_TYPE_USER_CENTER = 1;// 个人中心
	public static final int FLOAT_TYPE_BBS_CENTER = 2; // 社区中心
	public static final int FLOAT_TYPE_KEFU_CENTER = 3;// 客服中心
	public static final int FLOAT_TYPE_LOGOUT_CENTER = 4;// 注销账户中心
	public static final int FLOAT_TYPE_GIFT_CENTER = 5;//礼包中心
	
	
	// 定义变量
	private TgFloat_kefu tgkefu;
	private Context tgcontext;
	private RequestManager requestManager ;
	private TgPlatFormListener tgPlatFormListener;
	private InitBeanmayi init;
	private TgFloat_gift2 tggift2;
	

	/**
	 * Static, so it is shared by every instance; it is true between a managed dialog's show event
	 * and its dismiss event.
	 */
	public static boolean isshowing=false;

	/**
	 * 构造函数
	 */
	public TgFloatManager(Context context,RequestManager requestManager,
			TgPlatFormListener tgPlatFormListener, InitBeanmayi init) {
		tgcontext = context;
		this.requestManager = requestManager;
		this.tgPlatFormListener=tgPlatFormListener;
		this.init=init;
	}
	/**
	 * 设置context
	 */
	public void setContext(Context ctt){
		this.tgcontext =ctt;
	}
	

	/**
	 * 功能：打开指定悬浮窗界面
	 */
	public void tgFloatManagerFun(int type) {
		// Type codes outside 1 to 5 fall to default and do nothing.
		switch (type) {
		case FLOAT_TYPE_USER_CENTER:
			ZSwanCore.getInstance().hideFloatCenter();
			TgFloatWindowUserCenterDialog tgFloatWindowUserCenterDialog = new TgFloatWindowUserCenterDialog(tgcontext,requestManager,tgPlatFormListener,init);
			addDialog(tgFloatWindowUserCenterDialog);
			break;

		case FLOAT_TYPE_BBS_CENTER:
			
			// When ZsPlatform.zs_hxmayi_bbs is empty, a plain notice is shown instead. It does not
			// go through addDialog, so it neither replaces the current panel nor changes
			// isshowing.
			if(ZsPlatform.zs_hxmayi_bbs.equals("")){
				TgShowActionDialog actionDialog=new TgShowActionDialog(tgcontext);
				actionDialog.show();
				actionDialog.setActionText("暂未开放");
			}else{
				FloatWebView_bbs bbsDialog=new FloatWebView_bbs(tgcontext,ZsPlatform.zs_hxmayi_bbs);
				addDialog(bbsDialog);
			}	
			break;

		case FLOAT_TYPE_KEFU_CENTER:
			ZSwanCore.getInstance().hideFloatCenter();
			tgkefu = new TgFloat_kefu(tgcontext);
			addDialog(tgkefu);
			break;


		case FLOAT_TYPE_LOGOUT_CENTER:
			ZSwanCore.getInstance().hideFloatCenter();
			sdkDialog = new SdkDialog_Type(tgcontext, new TgSdkResultListener() {
				
				@Override
				public void onCallback(int statuscode, Bundle data) {
					// Only status code 2 logs the account out; any other code is ignored here.
					switch (statuscode) {
					case 2:// 确认注销
						ZSwanCore.getInstance().zhuxiao(tgcontext);
						break;
	
					default:
						break;
					}
				}

			
			}, "确认注销当前账号？", "取消", "确定");
			// Not cancelable, so the back key does not dismiss this confirmation.
			sdkDialog.setCancelable(false);
			addDialog(sdkDialog);
			break;
		case FLOAT_TYPE_GIFT_CENTER:
			ZSwanCore.getInstance().hideFloatCenter();
			tggift2=new TgFloat_gift2(tgcontext,requestManager, tgPlatFormListener,init);
			addDialog(tggift2);
			break;
		default:

			break;
		}
	}
	private SdkDialog_Type sdkDialog;

	/**
	 * 功能：显示悬浮入口
	 */
	public void show() {
		ZSwanCore.getInstance().showFloatCenter();
	}

	Dialog last,nowDialog;
	public void addDialog(Dialog cDialog){
		// Dismissing the previous dialog fires its dismiss listener first, which shows the entry
		// again and clears isshowing. The new dialog's show listener then hides the entry and sets
		// the flag again.
		if(nowDialog!=null){
			last=nowDialog;
			last.dismiss();
		}
		nowDialog=cDialog;
		// Both listeners are set before show() so that the first show event is caught.
		nowDialog.setOnDismissListener(new Dialog.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface arg0) {
				show();
				isshowing=false;
			}
		});
		nowDialog.setOnShowListener(new Dialog.OnShowListener() {
			
            @Override
            public void onShow(DialogInterface arg0) {
            	isshowing=true;
                ZSwanCore.getInstance().hideFloatCenter();
            }
        });
		
		nowDialog.show();	
	
	}
	
}
