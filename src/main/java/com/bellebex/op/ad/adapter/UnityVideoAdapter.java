/*
 * Wraps Unity Ads video behind AdAdapter and does nothing when the video unit ID in UMengUtil is
 * empty. The constructor and reset both initialise the SDK with UnityAdsListener.
 * playRewardedVideo and show play only when canShow is true, and each returns whether it played.
 * They differ in the playing flag, which tells the listener whether to grant a reward when the ad
 * closes.
 */
package com.bellebex.op.ad.adapter;

import android.app.Activity;

import com.bellebex.op.ad.AdAdapter;
import com.bellebex.op.util.UMengUtil;
import com.unity3d.ads.android.IUnityAdsListener;
import com.unity3d.ads.android.UnityAds;

public final class UnityVideoAdapter implements AdAdapter
{
	private static final String TAG = "Unity3dVideoAdapter";	
	private Activity activity;
	private IUnityAdsListener listener = new UnityAdsListener(this);
	/**
	 * Both flags are reset before each play and read by UnityAdsListener.onHide; onVideoCompleted
	 * sets rewarded.
	 */
	boolean playing = false;
	boolean rewarded = false;
		
	  public UnityVideoAdapter(Activity activity)
	  {
		System.out.println("1011142----id:" + UMengUtil.sUnity3dVideoUnitId);

		this.activity = activity;

	    if (!UMengUtil.sUnity3dVideoUnitId.equals(""))
	    {
	      UnityAds.init(this.activity, UMengUtil.sUnity3dVideoUnitId, this.listener);

	      System.out.println("1011142----end id:" + UMengUtil.sUnity3dVideoUnitId);
	    }
	  }

	  private static void changeActivity(Activity activity)
	  {
	    if (!UMengUtil.sUnity3dVideoUnitId.equals(""))
	      UnityAds.changeActivity(activity);
	  }

	  public boolean playRewardedVideo()
	  {
		boolean ret = false;

		if (!UMengUtil.sUnity3dVideoUnitId.equals(""))
		{
			if (UnityAds.canShow())
			{
				ret = true;

				playing = true;
				rewarded = false;

				UnityAds.setZone("rewardedVideo");

				UnityAds.show();
			}
		}

		return ret;
	}

	  public void reset()
	  {
	    if (!UMengUtil.sUnity3dVideoUnitId.equals(""))
	      UnityAds.init(this.activity, UMengUtil.sUnity3dVideoUnitId, this.listener);
	  }



	@Override
	public boolean loadAd() {
		// Starts no load; it reports availability and gives the same answer as isReady.
		return !UMengUtil.sUnity3dVideoUnitId.equals("") && UnityAds.canShow();
	}

	@Override
	public boolean show() {
		boolean ret = false;

		if (!UMengUtil.sUnity3dVideoUnitId.equals(""))
		{
			if (UnityAds.canShow())
			{
				ret = true;

				playing = false;
				rewarded = false;

				UnityAds.show();
			}
		}

		return ret;
	}

	@Override
	public boolean isReady() {
		return !UMengUtil.sUnity3dVideoUnitId.equals("") && UnityAds.canShow();
	}
}
