/*
 * Drives Chartboost interstitials and the more-apps page through one static Chartboost instance,
 * shared by every adapter and by ChartBoostListener. The constructor stores the Activity and runs
 * init, which gets the shared instance, registers the delegate and starts caching an interstitial.
 * Until then, each call sees a null instance and either does nothing or reports true. The
 * lifecycle methods onStart, onStop and onDestroy pass the Activity on to the SDK.
 */
package com.bellebex.op.ad.adapter;

import android.app.Activity;

import com.bellebex.op.OpMain;
import com.bellebex.op.ad.AdAdapter;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

public final class ChartBoostAdapter implements AdAdapter
{
	private static final String TAG = "ChartBoostAdapter";
	private Activity activity;
	private ChartboostDelegate delegate = new ChartBoostListener(this);
	/**
	 * Static, so the listener and the static helpers reach the same instance. It stays null when
	 * init only ever gets blank credentials.
	 */
	static Chartboost chartBoost = null;

	private Activity getActivity()
	{
		return this.activity;
	}

	public ChartBoostAdapter(Activity activity, String appId, String appSignature)
	{
		this.activity = activity;
		init(appId, appSignature);
	}

	public void init(String appId, String appSignature)
	{
		// Both credentials must be non-null and non-empty; otherwise chartBoost keeps whatever
		// value it already had.
		if ((appId != null) && (!appId.trim().equals("")) && (appSignature != null) && (!appSignature.equals("")))
		{
			chartBoost = Chartboost.sharedChartboost();
			chartBoost.onCreate(getActivity(), appId, appSignature, this.delegate);
			loadAd();
		}
	}

	@Override
	public boolean loadAd()
	{
		if (chartBoost == null) {
			return true;
		}
		chartBoost.cacheInterstitial();
		return false;
	}

	@Override
	public boolean isReady()
	{
		return chartBoost != null && chartBoost.hasCachedInterstitial();
	}

	public static Chartboost getChartBoost()
	{
		return chartBoost;
	}

	private static void showInterstitial(String location)
	{
		if (getChartBoost() != null)
		{
			OpMain.sCancelInterstitial = false;

			if (location == null) {
				getChartBoost().showInterstitial();
			}
			else
				getChartBoost().showInterstitial(location);
		}
	}

	@Override
	public boolean show()
	{
		// Cleared first so that ChartBoostListener.shouldDisplayInterstitial lets the interstitial
		// display.
		OpMain.sCancelInterstitial = false;

		if (chartBoost == null) {
			return true;
		}
		chartBoost.showInterstitial();
		return false;
	}

	public static void showMoreApps()
	{
		if (getChartBoost() != null)
			getChartBoost().showMoreApps();
	}

	public static boolean onBackPressed()
	{
		return getChartBoost() != null && getChartBoost().onBackPressed();
	}

	public void onDestroy()
	{
		if (getChartBoost() != null)
			getChartBoost().onDestroy(getActivity());
	}

	public void onStart()
	{
		if (getChartBoost() != null)
		{
			getChartBoost().onStart(getActivity());

			getChartBoost().startSession();
		}
	}

	public void onStop()
	{
		if (getChartBoost() != null)
			getChartBoost().onStop(getActivity());
	}
}
