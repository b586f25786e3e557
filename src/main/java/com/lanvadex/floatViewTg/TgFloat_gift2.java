/*
 * Shows a full-height dialog pinned to the left edge that asks the server for the gift list each
 * time it is shown and fills a ListView with it. The request callback only reads the response
 * status and passes the raw JSON to myHandler. The handler parses the info array into GiftInfo
 * objects and sets a new adapter; in any other case it shows the tips text. Views are bound in
 * onCreate, which the dialog runs during its first show, so show() must call super.show() before
 * giftGetinfo() touches listView and tv_tips.
 */
package com.lanvadex.floatViewTg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.api.GiftAdapter;
import com.lanvadex.msdk.api.GiftInfo;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.bravaRa.view.com.TgFloatShowActionDialog;
import com.bravaRa.view.com.Tg_com_dialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class TgFloat_gift2 extends Tg_com_dialog {

	private View root;
	private Context context;
	private View rootView;
	private TgPlatFormListener tgPlatFormListener;
	private ListView listView;
	private InitBeanmayi init;
	private GiftAdapter adapter;
	private TextView tv_tips;
	private RequestManager requestManager;
	/**
	 * The same list is reused for every load: it is cleared and refilled on each successful
	 * response, then given to a new GiftAdapter.
	 */
	private List<GiftInfo> giftList = new ArrayList<GiftInfo>();
	

	public TgFloat_gift2(Context context, RequestManager requestManager, 
			TgPlatFormListener tgPlatFormListener, InitBeanmayi init) {
		super(context);
		this.context = context;
		this.requestManager = requestManager;
		this.tgPlatFormListener = tgPlatFormListener;
		this.init = init;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getContext().setTheme(OutilTool.getIdByName("ZS_Mdialog", "style", context.getPackageName(), context));
		root = View.inflate(context, OutilTool.getIdByName("tg_landport_float_gift", "layout", context.getPackageName(), context),
				null);
		setContentView(root);
		getWindow().setWindowAnimations(OutilTool.getIdByName("zs_dialog_Animation", "style", context.getPackageName(), context));
		setCancelable(true);
		// The window takes the full height, sizes its width to the content and sits against the
		// left edge.
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.height = ViewGroup.LayoutParams.MATCH_PARENT;
		p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		p.gravity = Gravity.LEFT;
		dialogWindow.setAttributes(p);
		setCanceledOnTouchOutside(true);
		oncreateView();
		oncreateListener();
	}

	private void oncreateView() {
		rootView = findViewById(OutilTool.getIdByName("rootview", "id", context.getPackageName(), context));
		listView = findViewById(OutilTool.getIdByName("MyListView", "id", context.getPackageName(), context));
		tv_tips = findViewById(OutilTool.getIdByName("tv_tg_tips", "id", context.getPackageName(), context));
	}

	private void oncreateListener() {

		// The inflated root fills the window around the content panel, so a tap on that outer area
		// closes the dialog.
		root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});

		// Swallow clicks on the content so they don't dismiss the dialog
		rootView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

			}
		});
	}

	public void showToast(String show) {
		TgFloatShowActionDialog toast = new TgFloatShowActionDialog(context);
		toast.show();
		toast.setActionText(show);
	}

	public void show() {
		super.show();
		giftGetinfo();
	}

	public void giftGetinfo() {
		new RequestManager(context).getFloatGiftInfo("all",new RequestCallBack() {

			@Override
			public void onRequestTimeout(String errorMsg) { // 请求超时
				showToast("网络超时");
			}
			
			@Override
			public void onRequestSuccess(String content) { // 请求成功；返回结果
				try {
					JSONObject jsonDatas = new JSONObject(content);
					boolean giftListback = jsonDatas.optBoolean("status");
					// Both branches send the raw content through the handler, and only the status
					// picks the message code. Example: a response with status false gives what =
					// 1, and the handler's default branch then makes the tips text visible.
					if (giftListback) {
						Message message = Message.obtain();
						message.what = 0;
						Bundle bundle = new Bundle();
						bundle.putString("json", content);
						message.setData(bundle);
						myHandler.sendMessage(message);
					}else{
						Message message = Message.obtain();
						message.what = 1;
						Bundle bundle = new Bundle();
						bundle.putString("json", content);
						bundle.putBoolean("flag", giftListback);
						message.setData(bundle);
						myHandler.sendMessage(message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Content that is not valid JSON goes to this callback's own onRequestError,
					// so the user sees the same error toast as for a failed request.
					onRequestError("网络错误");
				}
			}

			@Override
			public void onRequestError(String errorMsg) { // 请求错误
				showToast("网络错误");
			}

		}, false);
	}
	
	/**
	 * It is built with the no-argument constructor while the dialog is being constructed, so it
	 * runs on that thread's looper, and every view update from the gift response happens here.
	 */
	private Handler myHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				String content = msg.getData().getString("json", "");
				try {
					// Any missing field (info, create_time, name, id or desc) or a wrong type
					// throws JSONException and shows the tips text. Items parsed before the
					// failure stay in giftList, but no new adapter is set.
					JSONArray array = new JSONObject(content).getJSONArray("info");
					giftList.clear();
					for (int i = 0; i < array.length(); i++) {
						JSONObject o = array.getJSONObject(i);
						
						int create_time = o.getInt("create_time");
						String name = o.getString("name");
						int id = o.getInt("id");
						String desc = o.getString("desc");
						GiftInfo giftInfo = new GiftInfo(create_time, name, id, desc);
						giftList.add(giftInfo);
						
					}

					adapter = new GiftAdapter(context, giftList,
							OutilTool.getIdByName("tg_hxmayi_gift_lv_item", "layout", context.getPackageName(), context));
					listView.setAdapter(adapter);
					
				} catch (JSONException e) {
					e.printStackTrace();
					tv_tips.setVisibility(View.VISIBLE);
				}
				break;
			default:
				tv_tips.setVisibility(View.VISIBLE);
				break;
			}
		};
	};

	
	/**
	 * Returns true only when the package manager finds the package. A null or empty name returns
	 * false without any lookup.
	 */
	public boolean checkApkExist(Context context, String packageName) {
		if (packageName == null || "".equals(packageName)) {
			return false;
		}

		try {
			context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);

			return true;
		} catch (NameNotFoundException e) {
			return false;
		}
	}

}
