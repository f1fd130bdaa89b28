/*
 * Handles Unity Ads callbacks for UnityVideoAdapter and decides the reward when the ad closes.
 * onVideoCompleted marks the adapter as rewarded. onHide then runs either the reward runnable or
 * the failure runnable on the game's GL thread.
 */
package com.bellebex.op.ad.adapter;

import android.util.Log;

import com.bellebex.op.OpMain;
import com.unity3d.ads.android.IUnityAdsListener;

final class UnityAdsListener
  implements IUnityAdsListener
{
	private UnityVideoAdapter adapter;

	  UnityAdsListener(UnityVideoAdapter adapter)
	  {
	    this.adapter = adapter;
	  }

	  public void onFetchCompleted()
	  {
	    System.out.println("-----------------onFetchCompleted-------------");
	  }

	  public void onFetchFailed()
	  {
	    System.out.println("-----------------onFetchFailed-------------");
	  }

	  public void onShow()
	  {
	    System.out.println("-----------------onShow-------------");
	  }

	  public void onHide()
	  {
	    System.out.println("-----------------onHide-------------");
	    // playing is true only after playRewardedVideo, so an ad started by show ends in the
	    // failure path. A rewarded video that closes without a completion callback also fails,
	    // because rewarded stays false.
	    if (this.adapter.playing)
	    {
	      if (this.adapter.rewarded)
	      {
	        if (OpMain.getOpMain() != null)
	        {
	          // Posted to the GL thread through the main activity. When OpMain.getOpMain() is
	          // null, no callback runs at all.
	          OpMain.getOpMain().getMainActivity().runOnGLThread(new UnityRewardRunnable(this));
	        }
	      }
	      else
	      {
	        if (OpMain.getOpMain() != null)
	        {
	          OpMain.getOpMain().getMainActivity().runOnGLThread(new UnityRewardFailRunnable(this));
	        }
	      }
	    }
	    else
	    {
	      if (OpMain.getOpMain() != null)
	      {
	        OpMain.getOpMain().getMainActivity().runOnGLThread(new UnityRewardFailRunnable(this));
	      }
	    }
	  }

	  public void onVideoStarted()
	  {
	  }

	  public void onVideoCompleted(String rewardItemKey, boolean skipped)
	  {
	    Log.d("Unity3dVideoAdapter", "UnityAdsTestStartActivity->onVideoCompleted()");

	    System.out.println("UnityAdsTestStartActivity->onVideoCompleted()");
	    System.out.println("-----------------------------------------------------");
	    System.out.println("key:" + rewardItemKey + ",skip:" + skipped);
	    // Set whether or not skipped is true; the key is only printed.
	    this.adapter.rewarded = true;

	    System.out.println("end --------------------------------------------------------" );
	  }

}
