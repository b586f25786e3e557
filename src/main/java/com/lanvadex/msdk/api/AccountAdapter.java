package com.lanvadex.msdk.api;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvadex.means.OutilTool;
import com.lanvadex.means.TgSPUtils;
import com.lanvadex.msdk.api.listener.ZSResultListener;

import java.util.List;

/**
 * 已保存账号下拉列表：点选账号，或删除账号(删后回调剩下的第一个账号，删完时回调onFailture)
 */
public class AccountAdapter extends BaseAdapter {

	private Context context;
	private PopupWindow window;
	private LayoutInflater inflater;
	private List<UserInfomayi> list;
	private ZSResultListener listener;

	public AccountAdapter(Context context, PopupWindow window, LayoutInflater inflater, List<UserInfomayi> list,
			ZSResultListener listener) {
		this.context = context;
		this.window = window;
		this.inflater = inflater;
		this.list = list;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(id("tg_hxmayi_account_item", "layout"), parent, false);
		final UserInfomayi user = list.get(position);
		((TextView) view.findViewById(id("zs_name", "id"))).setText(user.getUname());
		view.findViewById(id("zs_login_view", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				window.dismiss();
				listener.onSuccess(bundle(user));
			}
		});
		view.findViewById(id("zs_delete", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				list.remove(user);
				TgSPUtils.putUserList(context, list);
				notifyDataSetChanged();
				if (list.isEmpty()) {
					window.dismiss();
					listener.onFailture("");
				} else {
					listener.onSuccess(bundle(list.get(0)));
				}
			}
		});
		return view;
	}

	private Bundle bundle(UserInfomayi user) {
		Bundle bundle = new Bundle();
		bundle.putString("uname", user.getUname());
		bundle.putString("upwd", user.getUpwd());
		bundle.putBoolean("istemp", user.getIstemp());
		return bundle;
	}

	private int id(String name, String type) {
		return OutilTool.getIdByName(name, type, context.getPackageName(), context);
	}
}
