package com.bravaRa.view.com.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.bravaRa.view.com.Tg_com_dialog;
import com.lanvadex.means.OutilTool;
import com.lanvadex.means.ScreenShot;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.listener.ZSResultListener;

import java.io.File;

/**
 * 显示新的临时账号和密码，并截图保存到相册
 */
public class tg_sdk_dialog_type_linshi extends Tg_com_dialog {

	private Context context;
	private ZSResultListener listener;
	private TextView nametemp, passtemp;
	private Bundle loginBundle;

	public tg_sdk_dialog_type_linshi(Context context, ZSResultListener listener, InitBeanmayi init) {
		super(context);
		this.context = context;
		this.listener = listener;
		getContext().setTheme(OutilTool.getIdByName("zs_style_dialog", "style", context.getPackageName(), context));
		setContentView(View.inflate(context, OutilTool.getIdByName("tg_hymayi_layout_dialog_view_linshi", "layout",
				context.getPackageName(), context), null));
		setCancelable(false);
		nametemp = findViewById(OutilTool.getIdByName("nametemp", "id", context.getPackageName(), context));
		passtemp = findViewById(OutilTool.getIdByName("passtemp", "id", context.getPackageName(), context));
		findViewById(OutilTool.getIdByName("button2", "id", context.getPackageName(), context))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						listener.onSuccess(loginBundle);
					}
				});
	}

	public void setTemp(String name, String password, Bundle bundle) {
		loginBundle = bundle;
		nametemp.setText("账号：" + name);
		passtemp.setText("密码：" + password);
		getWindow().getDecorView().post(new Runnable() {
			@Override
			public void run() {
				ScreenShot.shoot(context, tg_sdk_dialog_type_linshi.this, new File(
						context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name + ".png"));
			}
		});
	}
}
