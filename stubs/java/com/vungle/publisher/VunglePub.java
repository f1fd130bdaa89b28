/*
 * Stand-in for the Vungle SDK (the ad service is not rebuilt here): once initialised an ad is
 * always playable, and a play runs one whole successful view at once, telling each listener and
 * logging the play under the tag "VunglePub".
 */
package com.vungle.publisher;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class VunglePub {
	private static final String TAG = "VunglePub";
	private static final VunglePub instance = new VunglePub();

	private final List<EventListener> listeners = new ArrayList<EventListener>();
	private boolean initialised = false;

	public static VunglePub getInstance() {
		return instance;
	}

	public void init(Context context, String appId) {
		initialised = true;
		Log.i(TAG, "init " + appId);
	}

	public void setEventListeners(EventListener... eventListeners) {
		listeners.addAll(Arrays.asList(eventListeners));
	}

	public void clearEventListeners() {
		listeners.clear();
	}

	public boolean isAdPlayable() {
		return initialised;
	}

	public void playAd() {
		playAd(new AdConfig());
	}

	public void playAd(AdConfig config) {
		Log.i(TAG, "playAd incentivized=" + config.incentivized);
		for (EventListener listener : listeners) {
			listener.onAdStart();
			// Unlike the real SDK, the ad ends before playAd returns.
			listener.onAdEnd(true, false);
		}
	}

	public void onPause() {
	}

	public void onResume() {
	}
}
