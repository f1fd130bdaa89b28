/*
 * Loads Umeng online config parameters into public static fields that other code reads: ad unit
 * ids and keys, node counts, per-action popup counts, banner visibility and share text. Each field
 * keeps its default or last value unless its parameter is present and well formed.
 * initOnlineConfig can first parse the values already stored. It then asks Umeng for fresh ones
 * and registers a listener that parses them again when they arrive.
 */
package com.bellebex.op.util;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public abstract class UMengUtil {

	private static final String			TAG					= "UMengUtil";

	public static boolean				sIsAdmobBannerShow	= false;

	public static String				sAdmobBannerUnitID	= "";

	public static String				sAdmobInterstialUnitID	= "";

	public static String				sUnity3dVideoUnitId	= "";

	public static String				sVungleVideoUnitId	= "";

	public static String				sChartboostAppID	= "";

	public static String				sChartboostAppSignature	= "";

	public static int					sVungleUseNum		= 0;

	public static String				sTapjoyAppId	= "";

	public static String				sTapjoySecretKey	= "";

	public static String				sShareTitle			= "%s - Best game to Play!";

	public static String				sShareText			= "Can you beat me on this game?Find  \"%s\" on Google play! %u";

	public static int					NODE_WIN			= 3;

	public static int					NODE_FAILE			= 3;

	public static int					NODE_PAUSE			= 3;

	public static int					NODE_LAUNCH			= 0;

	public static int					NODE_OPEN			= 1;

	public static Map<String, Integer>	sPopupMap;

	/**
	 * 初始化友盟在线参数
	 */
	public static void initOnlineConfig(Context context, boolean isBack) {
		if (isBack) {
			parseNodeConfig(context);
			parseBannerConfig(context);
			parsePopupConfig(context);
			parseMyIdConfig(context);
			parseShareConfig(context);
		}
		MobclickAgent.flush(context);
		MobclickAgent.updateOnlineConfig(context);
		MobclickAgent.setOnlineConfigureListener(new OnlineConfigListener(context));
	}

	/**
	 * Example: "{win=5}{open=2}" sets NODE_WIN to 5 and NODE_OPEN to 2. Both "fail" and "faile"
	 * set NODE_FAILE, and unknown keys are ignored.
	 */
	static final void parseNodeConfig(Context context) {
		String cfg = MobclickAgent.getConfigParams(context, "node");
		if (cfg.trim().equals("")) {
			return;
		}
		String[] items = ConfigUtil.parseConfigItems(cfg);
		for (int i = 0; i < items.length; i++) {
			if (items[i].trim().equals("")) {
				continue;
			}
			// An item without "=" or with a non-numeric value is skipped.
			String key = items[i].split("=")[0];
			int value = 0;
			try {
				value = Integer.parseInt(items[i].split("=")[1]);
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
				continue;
			}
			if (key.equals("win")) {
				NODE_WIN = value;
			} else if (key.equals("faile")) {
				NODE_FAILE = value;
			} else if (key.equals("pause")) {
				NODE_PAUSE = value;
			} else if (key.equals("launch")) {
				NODE_LAUNCH = value;
			} else if (key.equals("fail")) {
				NODE_FAILE = value;
			} else if (key.equals("open")) {
				NODE_OPEN = value;
			}
		}
	}

	/**
	 * Returns 0 both before parsePopupConfig has built the map and for an action that is absent
	 * from it.
	 */
	public static int getPopupCount(String action) {
		if (sPopupMap != null) {
			if (sPopupMap.get(action) != null)
				return sPopupMap.get(action);
			else
				return 0;
		}
		return 0;
	}

	static final void parsePopupConfig(Context context) {
		// A fresh map on each parse drops keys removed from the config. A blank parameter leaves
		// the map empty, so every count is 0. Example: "{win=2}{pause=x}" maps win to 2 and pause
		// to 0.
		sPopupMap = new HashMap<String, Integer>();
		String cfg = MobclickAgent.getConfigParams(context, "popup");
		if (cfg.trim().equals("")) {
			return;
		}
		String[] items = ConfigUtil.parseConfigItems(cfg);
		for (int i = 0; i < items.length; i++) {
			if (items[i].trim().equals("")) {
				continue;
			}
			String key = items[i].split("=")[0];
			int value = 0;
			try {
				value = Integer.parseInt(items[i].split("=")[1]);
				sPopupMap.put(key, value);
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
				// A missing or non-numeric value still records the key, with count 0.
				sPopupMap.put(key, 0);
				continue;
			}
		}
	}

	/**
	 * 初始互动平台参数
	 */
	static final void parseMyIdConfig(Context context) {
		String str = MobclickAgent.getConfigParams(context, "myid");
		String admobInfo = ConfigUtil.getString("admob", str);
		if (!"".equals(admobInfo)) {
			String[] array = admobInfo.split("\\*");
			if (array.length >= 2) {
				sAdmobBannerUnitID = array[0].trim();
				sAdmobInterstialUnitID = array[1].trim();
			}
		}
		String cbInfo = ConfigUtil.getString("cb", str);
		if (!"".equals(cbInfo)) {
			String[] array = cbInfo.split("\\*");
			if (array.length >= 2) {
				sChartboostAppID = array[0].trim();
				sChartboostAppSignature = array[1].trim();
			}
		}
		String videoInfo = ConfigUtil.getString("video", str);
		if (!"".equals(videoInfo)) {
			String[] array = videoInfo.split("\\*");
			if (array.length >= 2) {
				sUnity3dVideoUnitId = array[0].trim();
				sVungleVideoUnitId = array[1].trim();
			}
		}

		String tapjoyInfo = ConfigUtil.getString("tapjoy", str);
		if (!"".equals(tapjoyInfo)) {
			String[] array = tapjoyInfo.split("\\*");
			if (array.length >= 2) {
				sTapjoyAppId = array[0].trim();
				sTapjoySecretKey = array[1].trim();
			}
		}
	}

	/**
	 * Example: "{admob=1}" shows the banner, while "0", a negative or a non-numeric value hides
	 * it. A missing admob key leaves the flag as it was.
	 */
	static final void parseBannerConfig(Context context) {
		String isBannerShowStr = MobclickAgent.getConfigParams(context, "banner");
		String cfg = ConfigUtil.getString("admob", isBannerShowStr);
		if (!cfg.equals("")) {
			int isShow = 0;
			try {
				isShow = Integer.valueOf(cfg);
			} catch (NumberFormatException e) {

			}
			if (isShow > 0) {
				sIsAdmobBannerShow = true;
			} else {
				sIsAdmobBannerShow = false;
			}
		}
	}

	/**
	 * An empty or absent parameter keeps the current title or text.
	 */
	static final void parseShareConfig(Context context) {
		String share_title = MobclickAgent.getConfigParams(context, "share_title");
		if (!TextUtils.isEmpty(share_title)) {
			sShareTitle = share_title;
		}
		String share_text = MobclickAgent.getConfigParams(context, "share_text");
		if (!TextUtils.isEmpty(share_text)) {
			sShareText = share_text;
		}
	}

}
