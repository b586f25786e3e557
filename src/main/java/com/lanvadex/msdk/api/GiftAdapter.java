/*
 * Binds gift-pack rows to a list and lets the user claim a code for a row. Each row's button
 * starts a background thread that requests the code from the server. The response is turned into a
 * Message for myHandler, which builds a result dialog showing either the claimed code with a copy
 * button or the server's failure text. The last claimed code is kept in giftCode, and
 * copyWithconfirmStr carries the button label from the parsing step to the dialog setup.
 */
package com.lanvadex.msdk.api;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.BaseZHwanCore;
import com.bravaRa.view.com.TgFloatShowActionDialog;
import com.bravaRa.view.com.dialog.tg_sdk_dialog_giftcode;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftAdapter extends CommonAdapter<GiftInfo>{

	private Context context;
	private List<GiftInfo> list;
	private int mItemLayoutId;
	private GiftCodemayi giftCode=new GiftCodemayi();
	public GiftAdapter(Context context, List<GiftInfo> datas, int itemLayoutId) {
		super(context, datas, itemLayoutId);
		this.context=context;
		this.list=datas;
		mItemLayoutId=itemLayoutId;
	}

	@Override
	public void convert(ViewHolder holder,   GiftInfo item) {
		// View ids are resolved by name at run time through OutilTool, so the item layout must
		// define tv_gift_name, tv_gift_desc and btn_getGift.
		holder.setText(OutilTool.getIdByName("tv_gift_name", "id", context.getPackageName(), context),item.getName());
		holder.setText(OutilTool.getIdByName("tv_gift_desc", "id", context.getPackageName(), context),item.getDesc());
		Button btn_getGift=holder.getConvertView().findViewById(OutilTool.getIdByName("btn_getGift", "id", context.getPackageName(), context));
		btn_getGift.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each click starts its own thread, so repeated clicks send separate requests.
				new Thread(new Runnable() {
					public void run() {
						getGiftCode(item.getId());	
					}
				}).start();
			}
		});
		
	}
	
	protected void getGiftCode(final int id){
		RequestManager reqManage=new RequestManager(context) ;
		reqManage.getFloatGiftCode("all",id, new RequestCallBack() {
			
			@Override
			public void onRequestTimeout(String errorMsg) {
				showToast("网络超时");				
			}
			
			@Override
			public void onRequestSuccess(String content) {
				try {
					// A body such as {"status":false,"info":"..."} takes the else branch and
					// becomes message 1 carrying info. A body with status true is forwarded whole
					// as message 0 for the handler to parse.
					boolean getCodeBack=new JSONObject(content).optBoolean("status");
					if(getCodeBack){
						Message message=Message.obtain();
						message.what=0;		
						Bundle bundle=new Bundle();
						bundle.putString("json", content);
						message.setData(bundle);
						myHandler.sendMessage(message);
					}else{
						String resultStr=new JSONObject(content).optString("info");
						Message message=Message.obtain();
						message.what=1;		
						Bundle bundle=new Bundle();
						bundle.putString("resultStr", resultStr);
						message.setData(bundle);
						myHandler.sendMessage(message);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
					// Malformed JSON is reported through the same path as a network error.
					onRequestError("网络错误");
				}
			}
			
			@Override
			public void onRequestError(String errorMsg) {
				showToast("网络错误");
				
			}
		}, false);
		
	}
	

	private tg_sdk_dialog_giftcode gfDialog;
	/**
	 * The no-argument Handler binds to the Looper of the thread that creates the adapter, so
	 * dialogs are built there rather than on the request thread.
	 */
	private Handler myHandler = new Handler() {


		@Override
		public void handleMessage(Message msg) {
			gfDialog = new tg_sdk_dialog_giftcode(context);
			switch (msg.what) {
			case 0:
				try {
					// Expects info to be an object holding a string code and an integer used_time;
					// if either key is missing, an exception is thrown and the catch path runs.
					String content=msg.getData().getString("json","");
					JSONObject ob2=new JSONObject(content).getJSONObject("info");
					String code =ob2.getString("code");
					int get_time=ob2.getInt("used_time");
					CodeInfo codeInfo=new CodeInfo(code,get_time);
					giftCode.setInfo(codeInfo);
					
					gfDialog.setTitle("领取成功");
					gfDialog.setMessage("礼品码:" + giftCode.getInfo().getCode());
					gfDialog.setIsCopy(true);
					copyWithconfirmStr="复制";
				} catch (JSONException e) {
					e.printStackTrace();
					
					BaseZHwanCore.sendLog("解析礼包码JSon失败");
					showToast("网络错误");
					// Returns before the listeners are set and show() is called, so no dialog
					// appears when parsing fails.
					return;
				}
				
				break;
			default:
				String Msg = msg.getData().getString("resultStr","");
				gfDialog.setTitle("领取失败");
				gfDialog.setMessage(Msg);
				copyWithconfirmStr="确定";
				gfDialog.setIsCopy(false);
				
				break;
			}
			gfDialog.setCloseOnclickListener(null, new tg_sdk_dialog_giftcode.onCloseOnclickListener() {
				
				@Override
				public void onCloseClick() {
					gfDialog.dismiss();
				}
			});
			
			gfDialog.setCopyWithConfirmOnclickListener(copyWithconfirmStr, new tg_sdk_dialog_giftcode.onCopyWithConfirmOnclickListener() {
				
				@Override
				public void onCopyWithConfirmClick(boolean isCopy, String gameCode) {
					// isCopy comes from the dialog as set by setIsCopy; on a failure result the
					// button only dismisses the dialog.
					if(isCopy){
						ClipboardManager myClipboard; 
						myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
						String text = gameCode; 
						ClipData myClip = ClipData.newPlainText("text", text); 
						myClipboard.setPrimaryClip(myClip); 
						showToast("已复制到粘贴板");
						Toast.makeText(context, "你的"+gameCode, Toast.LENGTH_LONG).show();
					}
					gfDialog.dismiss();
				}
			});
			gfDialog.show();
		}
		
	};
	private String copyWithconfirmStr;
	

	public void showToast(String show){
		TgFloatShowActionDialog toast=new TgFloatShowActionDialog(context);
		toast.show();
		toast.setActionText(show);
	}

	
}
