/*
 * Stand-in for the Chartboost SDK (the ad service is not rebuilt here): it caches and shows
 * interstitials and the more-apps page at once, asking and telling its delegate as the SDK does,
 * and logs each call under the tag "Chartboost". Nothing stays on screen, so it never takes the
 * back press.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public final class Chartboost {
	private static final String TAG = "Chartboost";
	private static final String DEFAULT_LOCATION = "Default";
	private static Chartboost sharedChartboost;

	private ChartboostDelegate delegate;
	private boolean cachedInterstitial = false;
	private boolean cachedMoreApps = false;

	public static Chartboost sharedChartboost() {
		if (sharedChartboost == null) {
			sharedChartboost = new Chartboost();
		}
		return sharedChartboost;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.delegate = delegate;
		Log.i(TAG, "onCreate " + appId + " " + appSignature);
	}

	public void cacheInterstitial() {
		cacheInterstitial(DEFAULT_LOCATION);
	}

	public void cacheInterstitial(String location) {
		cachedInterstitial = true;
		Log.i(TAG, "cacheInterstitial " + location);
	}

	public boolean hasCachedInterstitial() {
		return cachedInterstitial;
	}

	public void showInterstitial() {
		showInterstitial(DEFAULT_LOCATION);
	}

	public void showInterstitial(String location) {
		if (!delegate.shouldDisplayInterstitial(location) || !cachedInterstitial) {
			return;
		}
		cachedInterstitial = false;
		Log.i(TAG, "showInterstitial " + location);
		// Show and dismiss are told at once, unlike the SDK, where the dismiss waits for the user
		// to close the ad.
		delegate.didShowInterstitial(location);
		delegate.didDismissInterstitial(location);
	}

	public void cacheMoreApps() {
		cachedMoreApps = true;
		Log.i(TAG, "cacheMoreApps");
	}

	public boolean hasCachedMoreApps() {
		return cachedMoreApps;
	}

	public void showMoreApps() {
		cachedMoreApps = false;
		Log.i(TAG, "showMoreApps");
		delegate.didDismissMoreApps();
	}

	public boolean onBackPressed() {
		return false;
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public void startSession() {
		Log.i(TAG, "startSession");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}
}
