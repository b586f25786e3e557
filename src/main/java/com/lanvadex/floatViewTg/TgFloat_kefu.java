/*
 * Shows a full-height contact dialog pinned to the left edge that loads up to four contact strings
 * from the server and lets the user open them in a messaging app or copy them. Three stacked
 * frames (loading, content and failure) are switched by changeLayout. show() and the retry button
 * both switch to loading and call kefuGetinfo. Its callback fills infoview1 to infoview4 and
 * switches to the content frame. On a timeout, an error, bad JSON or a false status it switches to
 * the failure frame instead. The four values pass through the static strArray, which all instances
 * share.
 */
package com.lanvadex.floatViewTg;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.core.RequestManager;
import com.lanvadex.means.OutilTool;
import com.bravaRa.view.com.TgFloatShowActionDialog;
import com.bravaRa.view.com.TgShowActionDialog;
import com.bravaRa.view.com.Tg_com_dialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class TgFloat_kefu extends Tg_com_dialog {

	private View root;
	private Context context;
	private View rootView;

	/**
	 * These are the codes changeLayout accepts; any other value leaves the frames as they are.
	 */
	private final int loading_kefu = 1;
	private final int center_kefu = 2;
	private final int fail_kefu = 3;

	
	/**
	 * Because this is static, values outlive a single dialog: a slot that a later response does
	 * not fill keeps the number from an earlier response.
	 */
	private static String[] strArray = {"","","",""};
	private FrameLayout kefu_loading;
	private FrameLayout kefu_fail;
	private FrameLayout kefu_center;

	private TextView infoview1,infoview2,infoview3,infoview4;
	private Button button1,button2,button3,button4,button5;

	public TgFloat_kefu(Context context) {
		super(context);
		this.context = context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getContext().setTheme(OutilTool.getIdByName("ZS_Mdialog", "style", context.getPackageName(), context));
		root = View.inflate(context, OutilTool.getIdByName("tg_landport_float_kefu", "layout", context.getPackageName(), context),
				null);
		setContentView(root);
		getWindow().setWindowAnimations(OutilTool.getIdByName("zs_dialog_Animation", "style", context.getPackageName(), context));
		setCancelable(true);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.height = ViewGroup.LayoutParams.MATCH_PARENT;
		p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		p.gravity = Gravity.LEFT;
		dialogWindow.setAttributes(p);
		setCanceledOnTouchOutside(true);
		// These frames must be bound before show() calls changeLayout. onCreate runs inside
		// super.show() on the first show, so the frames are ready in time.
		kefu_loading = findViewById(OutilTool.getIdByName("kefu_Loading", "id", context.getPackageName(), context));
		kefu_fail = findViewById(OutilTool.getIdByName("kefu_fail", "id", context.getPackageName(), context));
		kefu_center = findViewById(OutilTool.getIdByName("kefu_center", "id", context.getPackageName(), context));
		
		
		oncreateView();
		oncreateListener();
	}

	/**
	 * Makes exactly one of the three frames visible and hides the other two.
	 */
	public void changeLayout(int type) {
		switch (type) {
		case loading_kefu:
			kefu_loading.setVisibility(View.VISIBLE);
			kefu_fail.setVisibility(View.GONE);
			kefu_center.setVisibility(View.GONE);
			break;
		case center_kefu:
			kefu_loading.setVisibility(View.GONE);
			kefu_fail.setVisibility(View.GONE);
			kefu_center.setVisibility(View.VISIBLE);
			break;
		case fail_kefu:
			kefu_loading.setVisibility(View.GONE);
			kefu_fail.setVisibility(View.VISIBLE);
			kefu_center.setVisibility(View.GONE);
			break;
		}

	}

	private void oncreateView() {
		rootView = findViewById(OutilTool.getIdByName("rootview", "id", context.getPackageName(), context));
		infoview1 = findViewById(OutilTool.getIdByName("infoView1", "id", context.getPackageName(), context));
		infoview2 = findViewById(OutilTool.getIdByName("infoView2", "id", context.getPackageName(), context));
		infoview3 = findViewById(OutilTool.getIdByName("infoView3", "id", context.getPackageName(), context));
		infoview4 = findViewById(OutilTool.getIdByName("infoView4", "id", context.getPackageName(), context));
		
		button1 = findViewById(OutilTool.getIdByName("button1", "id", context.getPackageName(), context));
		button2 = findViewById(OutilTool.getIdByName("button2", "id", context.getPackageName(), context));
		button3 = findViewById(OutilTool.getIdByName("button3", "id", context.getPackageName(), context));
		button4 = findViewById(OutilTool.getIdByName("button4", "id", context.getPackageName(), context));
		button5 = findViewById(OutilTool.getIdByName("center_getinfo_fail_btn", "id", context.getPackageName(), context));
	
		// Lets the fourth text scroll inside its view when it is longer than the view.
		infoview4.setMovementMethod(ScrollingMovementMethod.getInstance());  
	}

	private void oncreateListener() {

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

		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The chat link opens only when the messaging app's package is installed;
				// otherwise a dialog says the app is missing. The text shown in infoview1 goes
				// directly into the uin parameter.
				if(checkApkExist(context, "com.tencent.mobileqq")){
						String url="mqqwpa://im/chat?chat_type=wpa&uin="+infoview1.getText().toString()+"&version=1";
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						context.startActivity(intent);
					}
					else{
						TgShowActionDialog toast = new TgShowActionDialog(context);
						toast.show();
						toast.setActionText("未安装QQ应用");
					}
			}
		});

		button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(checkApkExist(context, "com.tencent.mobileqq")){
					// Uses the same install check as button1, but opens a group card for the
					// number shown in infoview2.
					String url11="mqqapi://card/show_pslcard?src_type=internal&version=1&uin="+infoview2.getText().toString()+"&card_type=group&source=qrcode";
			        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url11)));
				}else{
					TgShowActionDialog toast = new TgShowActionDialog(context);
					toast.show();
					toast.setActionText("未安装QQ应用");
				}
			}
		});

		button3.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				// Copies the shown text as a plain-text clip labelled text, then confirms with a
				// toast; button4 does the same for infoview4.
				ClipboardManager myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				String text = infoview3.getText().toString();
				ClipData myClip = ClipData.newPlainText("text", text);
				myClipboard.setPrimaryClip(myClip);
				showToast("已复制到粘贴板");
			}
		});

		button4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				ClipboardManager myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				String text = infoview4.getText().toString();
				ClipData myClip = ClipData.newPlainText("text", text);
				myClipboard.setPrimaryClip(myClip);
				showToast("已复制到粘贴板");
			}
		});

		button5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// This is the retry from the failure frame. It switches back to loading first, so
				// the failure frame is hidden while the new request runs.
				changeLayout(loading_kefu);
				kefuGetinfo();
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
		// The loading frame goes up first, so the old content or failure frame stays hidden until
		// the callback picks the next state.
		changeLayout(loading_kefu);

		kefuGetinfo();
	}
	
	public void kefuGetinfo() {
		
		// Each call sends a new request. Every outcome ends in changeLayout, and the content frame
		// appears only for a parsed response whose status is true.
		new RequestManager(context).getFloatKefuInfo("all", new RequestCallBack() {
			
			@Override
			public void onRequestTimeout(String errorMsg) { 
				// 请求超时
				showToast("网络超时");
				changeLayout(fail_kefu);
			}
			
			@Override
			public void onRequestSuccess(String content) { 
				try {
					JSONObject jsonDatas = new JSONObject(content);
					boolean loginback = jsonDatas.optBoolean("status");
					if (loginback) {
						JSONObject jsonObj=new JSONObject(content).optJSONObject("info");
						int count=jsonObj.optInt("count");
						JSONArray data=jsonObj.optJSONArray("data");
						// The loop stops at the smallest of count, the four slots and the array
						// length. Example: count 6 with three entries fills slots 0 to 2, and slot
						// 3 keeps its earlier value.
						for (int i = 0; i < count && i < strArray.length && i < data.length(); i++) {
							// Each entry is read as a string and parsed again as an object, so an
							// entry that is not object text throws and ends in the failure frame.
							JSONObject jsi=new JSONObject(data.getString(i));
							strArray[i]=jsi.optString("number");
						}
						infoview1.setText(strArray[0]);
						infoview2.setText(strArray[1]);
						infoview3.setText(strArray[2]);	
						infoview4.setText(strArray[3]);

						changeLayout(center_kefu);
					}
					else{
						changeLayout(fail_kefu);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Malformed JSON goes to this callback's own onRequestError, which shows the
					// error toast and the failure frame.
					onRequestError("网络错误");
				}
			}

			@Override
			public void onRequestError(String errorMsg) {
				// 请求错误
				showToast("网络错误");
				changeLayout(fail_kefu);
			}
		}, false);
		
	}
	
	/**
	 * Returns true only when the package manager resolves the package. A null or empty name
	 * returns false, and an unknown package is caught as NameNotFoundException, which also returns
	 * false.
	 */
	public boolean checkApkExist(Context context, String packageName) {  
		if (packageName == null || "".equals(packageName))  
			return false;  
		try {  
			context.getPackageManager()  
					.getApplicationInfo(packageName,  
							PackageManager.GET_UNINSTALLED_PACKAGES);  
			return true;  
		} catch (NameNotFoundException e) {  
			return false;  
		}  
	} 

}
