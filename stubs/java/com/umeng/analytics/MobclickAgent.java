/*
 * Small working replacement for UMeng's analytics and online parameters (Maven Central's UMeng has
 * no online-parameter calls). Events are written to the Android log under the tag "MobclickAgent".
 * The online parameters are a flat JSON object of strings read from the address in the system
 * property "umeng.online.config" (a file: or local http: URL); a refresh stores them in the app's
 * preferences and then, posted to the main looper, hands them to the listener.
 */
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;

public final class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	private static final String PREFERENCES = "umeng_online_config";
	private static UmengOnlineConfigureListener onlineConfigureListener;

	public static void onEvent(Context context, String event, HashMap<String, String> map) {
		Log.i(TAG, "onEvent " + event + " " + map + " from " + context.getClass().getName());
	}

	public static void flush(Context context) {
		Log.i(TAG, "flush");
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
		onlineConfigureListener = listener;
	}

	public static String getConfigParams(Context context, String key) {
		return preferences(context).getString(key, "");
	}

	public static void updateOnlineConfig(Context context) {
		String address = System.getProperty("umeng.online.config");
		if (address == null) {
			return;
		}
		final JSONObject data;
		try {
			// Read on the caller's thread, unlike UMeng's SDK, which fetches from its servers in
			// the background.
			data = new JSONObject(read(address));
		} catch (Exception e) {
			Log.w(TAG, "online parameters not read from " + address + ": " + e);
			return;
		}
		SharedPreferences.Editor editor = preferences(context).edit().clear();
		for (Iterator<String> keys = data.keys(); keys.hasNext();) {
			String key = keys.next();
			editor.putString(key, data.optString(key));
		}
		editor.commit();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (onlineConfigureListener != null) {
					onlineConfigureListener.onDataReceived(data);
				}
			}
		});
	}

	private static String read(String address) throws Exception {
		InputStream in = new URL(address).openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
