/*
 * Parses brace-wrapped key=value strings such as "{a=1}{b=2}" and checks whether ad SDK classes
 * can be loaded. The load check goes through Class.forName in isClassAvailable.
 */
package com.bellebex.op.util;

/**
 * 配置信息解析类
 */
public final class ConfigUtil {

	private final static String	unityAdsClassName	= "com.unity3d.ads.android.UnityAds";

	private final static String	vungleClassName		= "com.vungle.publisher.VunglePub";
	
	private final static String	tapjoyClassName		= "com.tapjoy.TapjoyConnect";

	/**
	 * Example: "{a=1} {b=2}" splits on "}" into "{a=1" and " {b=2", since split drops the trailing
	 * empty piece. Each piece is then trimmed and cut after its "{" to give "a=1" and "b=2". Blank
	 * input gives an empty array.
	 */
	public static String[] parseConfigItems(String configItemstring) {
		String[] resultArray = new String[0];
		if (!configItemstring.trim().equals("")) {
			resultArray = configItemstring.split("\\}");
		} else {
			return resultArray;
		}
		for (int i = 0; i < resultArray.length; i++) {
			resultArray[i] = resultArray[i].trim();
			int openBraceIndex = resultArray[i].indexOf("{");
			resultArray[i] = resultArray[i].substring(openBraceIndex + 1, resultArray[i].length());
		}
		return resultArray;
	}

	/**
	 * 判断类是否可用
	 * @param className 包名+类名
	 */
	public static boolean isClassAvailable(String className) {
		boolean isAvailable = false;
		try {
			Class.forName(className);
			isAvailable = true;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return isAvailable;
	}

	/**
	 * Returns the text after the first "=" of the first item that contains "{key=". For example,
	 * key "cb" on "{admob=x}{cb=p*q}" gives "p*q". No match, or a blank source, gives "".
	 */
	public static String getString(String key, String source) {
		if (!source.trim().equals("")) {
			String[] cfglist = source.split("\\}");
			for (int i = 0; i < cfglist.length; i++) {
				cfglist[i] = cfglist[i].trim();
				int startIndex = cfglist[i].indexOf("{" + key + "=");
				if (startIndex != -1) {
					int equalIndex = cfglist[i].indexOf("=");
					if (equalIndex != -1) {
						return cfglist[i].substring(equalIndex + 1, cfglist[i].length());
					}
				}
			}
		}
		return "";
	}

	public static boolean isUnityAdsAvailable() {
		return isClassAvailable(unityAdsClassName);
	}

	public static boolean isVungleAvailable() {
		return isClassAvailable(vungleClassName);
	}
	
	public static boolean isTapjoyAvailable() {
		return isClassAvailable(tapjoyClassName);
	}

}
