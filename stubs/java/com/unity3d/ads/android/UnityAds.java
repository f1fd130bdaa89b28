/*
 * Stand-in for Unity Ads (the ad service is not rebuilt here): once initialised it can always show,
 * and a show plays one whole video at once, telling the listener each step and logging the show
 * under the tag "UnityAds".
 */
package com.unity3d.ads.android;

import android.app.Activity;
import android.util.Log;

public final class UnityAds {
	private static IUnityAdsListener listener;
	private static String zone = "defaultZone";

	public static void init(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
		listener = unityAdsListener;
		Log.i("UnityAds", "init " + gameId);
		// Fetch completes at once here; the real SDK reports it later.
		listener.onFetchCompleted();
	}

	public static void changeActivity(Activity activity) {
	}

	public static boolean canShow() {
		return listener != null;
	}

	public static void setZone(String zoneId) {
		zone = zoneId;
	}

	public static void show() {
		Log.i("UnityAds", "show " + zone);
		listener.onShow();
		listener.onVideoStarted();
		listener.onVideoCompleted(zone, false);
		listener.onHide();
	}
}
