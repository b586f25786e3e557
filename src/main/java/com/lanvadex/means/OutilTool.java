package com.lanvadex.means;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Properties;

import javax.crypto.Cipher;

import org.json.JSONObject;

/**
 * 工具类
 */
public class OutilTool {

	/** 平台RSA公钥(配置文件publicKey)，初始化时设置 **/
	public static String publicKey = "";

	/** 按名字取资源id **/
	public static int getIdByName(String name, String type, String packageName, Context context) {
		return context.getResources().getIdentifier(name, type, packageName);
	}

	/** 读取assets下的配置文件，读不到时为空 **/
	public static Properties readProperties(Context context, String fileName) {
		Properties properties = new Properties();
		try (InputStream in = context.getAssets().open(fileName)) {
			properties.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return properties;
	}

	public static boolean isPhone(String phone) {
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	/** 用平台公钥加密 **/
	public static String encryptByPublic(String plain) {
		try {
			PublicKey key = KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException("加密失败", e);
		}
	}

	public static void showToast_zs(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** 可用内存(MB) **/
	public static long getMemory(Context context) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		return info.availMem / 1024 / 1024;
	}

	/** 设备公共信息 **/
	public static String addcommantinfo(Context context, String wifiIp, String version) {
		HashMap<String, Object> info = new HashMap<String, Object>();
		info.put("ip", wifiIp);
		info.put("version", version);
		info.put("model", Build.MODEL);
		info.put("os", Build.VERSION.RELEASE);
		info.put("androidid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		return mapToJson(info);
	}

	public static String mapToJson(HashMap<String, Object> map) {
		return new JSONObject(map).toString();
	}
}
