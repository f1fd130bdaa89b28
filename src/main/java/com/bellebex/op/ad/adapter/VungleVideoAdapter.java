/*
 * Wraps Vungle video behind AdAdapter using the shared VunglePub instance, and stays inactive when
 * the Vungle unit ID in UMengUtil is empty. The constructor and reset initialise the SDK and
 * register one event listener. playIncentivizedAd sets playing before an incentivized play, while
 * show clears it. When an ad ends, the listener grants OpMain.coinsReward(2) only for a successful
 * view with playing set, and calls coinsRewardFail otherwise. Each play increments
 * UMengUtil.sVungleUseNum.
 */
package com.bellebex.op.ad.adapter;

import android.app.Activity;

import com.bellebex.op.OpMain;
import com.bellebex.op.ad.AdAdapter;
import com.bellebex.op.util.UMengUtil;
import com.vungle.publisher.AdConfig;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;

public final class VungleVideoAdapter implements AdAdapter
{

	private Activity activity;
	private VunglePub vunglePub = VunglePub.getInstance();
	private final EventListener eventListener = new EventListener()
	{
		@Override
		public void onAdEnd(final boolean wasSuccessfulView, final boolean wasCallToActionClicked)
		{
			// Example: after show, playing is false, so even a fully watched ad ends in
			// coinsRewardFail. After playIncentivizedAd, a callback with wasSuccessfulView true
			// grants the reward.
			if (VungleVideoAdapter.this.playing)
			{
				if (wasSuccessfulView)
				{
					OpMain.coinsReward(2);
				}
				else
				{
					OpMain.coinsRewardFail();
				}
			}
			else
			{
				OpMain.coinsRewardFail();
			}
		}

		@Override
		public void onAdStart()
		{
			// Called before playing an ad
		}

		@Override
		public void onAdUnavailable(final String reason)
		{
		}

		@Override
		public void onAdPlayableChanged(final boolean isAdPlayable)
		{
		}
	};
	/**
	 * Set to true by playIncentivizedAd and to false by show, just before playAd, and read when
	 * the ad ends.
	 */
	boolean playing = false;
	
	
	public VungleVideoAdapter(Activity mainActivity) {
		System.out.println("---------------------------------");
		System.out.println("vungleId:" + UMengUtil.sVungleVideoUnitId);
		this.activity = mainActivity;
		if (!UMengUtil.sVungleVideoUnitId.equals(""))
		{
			vunglePub.init(activity, UMengUtil.sVungleVideoUnitId);
			vunglePub.setEventListeners(this.eventListener);
			System.out.println("end ---------------------------------");
		}
	}

	/**
	 * When no ad is playable, nothing plays and playing keeps its previous value.
	 */
	private void playIncentivizedAd()
	{
		if (!UMengUtil.sVungleVideoUnitId.equals(""))
		{
			if (this.vunglePub.isAdPlayable())
			{
				this.playing = true;
				final AdConfig overrideConfig = new AdConfig();
				overrideConfig.setIncentivized(true);
				this.vunglePub.playAd(overrideConfig);
				UMengUtil.sVungleUseNum += 1;
			}

			System.out.println("showHasCall...5555");
		}
	}

	private void onPause()
	{
		if (!UMengUtil.sVungleVideoUnitId.equals(""))
			this.vunglePub.onPause();
	}

	private void onResume()
	{
		if (!UMengUtil.sVungleVideoUnitId.equals(""))
			this.vunglePub.onResume();
	}

	@Override
	public boolean loadAd() {
		// Starts no load; it reports whether an ad is playable, the same answer isReady gives.
		return !UMengUtil.sVungleVideoUnitId.equals("") && this.vunglePub.isAdPlayable();
	}

	@Override
	public boolean show() {
		if (!UMengUtil.sVungleVideoUnitId.equals(""))
		{
			System.out.println("vungle show...");
			if (this.vunglePub.isAdPlayable())
			{
				this.playing = false;
				final AdConfig overrideConfig = new AdConfig();
				overrideConfig.setIncentivized(false);
				this.vunglePub.playAd();
				UMengUtil.sVungleUseNum += 1;
			}
		}
		return false;
	}

	@Override
	public boolean isReady() {
		boolean isReady = false;
		if (UMengUtil.sVungleVideoUnitId.equals(""))
		{
			isReady = false;
		} else
		{
			System.out.println("vungle isReady..." + this.vunglePub.isAdPlayable());
			isReady = this.vunglePub.isAdPlayable();
		}
		return isReady;
	}
	public void reset() {
		System.out.println("vunglel..reset...Id:" + UMengUtil.sVungleVideoUnitId);
		if (!UMengUtil.sVungleVideoUnitId.equals(""))
		{
			this.vunglePub.init(activity, UMengUtil.sVungleVideoUnitId);
			// Clearing first leaves eventListener as the only registered listener, even after
			// repeated resets.
			this.vunglePub.clearEventListeners();
			this.vunglePub.setEventListeners(this.eventListener);
		}
	}

}
