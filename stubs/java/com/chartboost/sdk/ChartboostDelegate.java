/*
 * Stand-in for Chartboost's delegate (the ad service is not rebuilt here): the callbacks the
 * stand-in makes.
 */
package com.chartboost.sdk;

public interface ChartboostDelegate {
	boolean shouldDisplayInterstitial(String location);

	void didShowInterstitial(String location);

	void didDismissInterstitial(String location);

	void didDismissMoreApps();
}
