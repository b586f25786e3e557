package com.lanvadex.means;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvadex.msdk.api.UserInfomayi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地保存的账号列表(最新的在前)和活动记录
 */
public class TgSPUtils {

	private static SharedPreferences sp(Context context) {
		return context.getSharedPreferences("tg_sdk_accounts", Context.MODE_PRIVATE);
	}

	public static void putUserToList(Context context, String name, String pwd, boolean isTemp) {
		List<UserInfomayi> list = getUserToList(context);
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).getUname().equals(name)) {
				list.remove(i);
			}
		}
		UserInfomayi user = new UserInfomayi();
		user.setUname(name);
		user.setUpwd(pwd);
		user.setLoginTime(System.currentTimeMillis() + "");
		user.setIstemp(isTemp);
		list.add(0, user);
		putUserList(context, list);
	}

	public static List<UserInfomayi> getUserToList(Context context) {
		List<UserInfomayi> list = new ArrayList<UserInfomayi>();
		try {
			JSONArray array = new JSONArray(sp(context).getString("accounts", "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				UserInfomayi user = new UserInfomayi();
				user.setUname(o.getString("uname"));
				user.setUpwd(o.getString("upwd"));
				user.setLoginTime(o.optString("loginTime"));
				user.setIstemp(o.optBoolean("istemp"));
				list.add(user);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	public static void putUserList(Context context, List<UserInfomayi> list) {
		JSONArray array = new JSONArray();
		try {
			for (UserInfomayi user : list) {
				array.put(new JSONObject().put("uname", user.getUname()).put("upwd", user.getUpwd())
						.put("loginTime", user.getLoginTime()).put("istemp", user.getIstemp()));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sp(context).edit().putString("accounts", array.toString()).apply();
	}

	/** 该用户的活动记录 {"holid","show"}，没有时为null **/
	public static String getHolidayUid(Context context, String uid) {
		return sp(context).getString("holiday_" + uid, null);
	}

	public static void putHolidayUid(Context context, String uid, String holid, boolean show) {
		try {
			sp(context).edit().putString("holiday_" + uid,
					new JSONObject().put("holid", holid).put("show", show).toString()).apply();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
