/*
 * Receives Chartboost delegate callbacks for the adapter. The shouldDisplayInterstitial gate reads
 * OpMain.sCancelInterstitial, which the adapter clears before showing, and every request and
 * more-apps display query answers true. After an interstitial is dismissed, it caches a new one at
 * the same location. After the more-apps page is dismissed, it caches that page again if none is
 * cached.
 */
package com.bellebex.op.ad.adapter;

import com.bellebex.op.OpMain;
import com.chartboost.sdk.ChartboostDelegate;

final class ChartBoostListener
  implements ChartboostDelegate
{
	private ChartBoostAdapter adapter;

	  ChartBoostListener(ChartBoostAdapter adapter)
	  {
	  }

	  /**
	   * Display is allowed only while OpMain.sCancelInterstitial is false; both show paths clear
	   * it beforehand.
	   */
	  public boolean shouldDisplayInterstitial(String location)
	  {
	    return !OpMain.sCancelInterstitial;
	  }

	  public void didShowInterstitial(String location)
	  {
	  }

	  public void didCacheInterstitial(String location)
	  {
	  }

	  public void didFailToLoadInterstitial(String location)
	  {
	  }

	  public void didDismissInterstitial(String location)
	  {
	    // Reads the static instance directly. It is already assigned here, because init registers
	    // this delegate only after setting chartBoost.
	    ChartBoostAdapter.chartBoost.cacheInterstitial(location);
	  }

	  public void didCloseInterstitial(String location)
	  {
	  }

	  public void didClickInterstitial(String location)
	  {
	  }

	  public boolean shouldRequestInterstitial(String location)
	  {
	    return true;
	  }

	  public void didFailToLoadUrl(String url)
	  {
	  }

	  public void didDismissMoreApps()
	  {
	    if (!ChartBoostAdapter.chartBoost.hasCachedMoreApps())
	      ChartBoostAdapter.chartBoost.cacheMoreApps();
	  }

	  public void didCloseMoreApps()
	  {
	  }

	  public void didClickMoreApps()
	  {
	  }

	  public void didShowMoreApps()
	  {
	  }

	  public void didFailToLoadMoreApps()
	  {
	  }

	  public void didCacheMoreApps()
	  {
	  }

	  public boolean shouldDisplayLoadingViewForMoreApps()
	  {
	    return true;
	  }

	  public boolean shouldRequestMoreApps()
	  {
	    return true;
	  }

	  public boolean shouldDisplayMoreApps()
	  {
	    return true;
	  }

	  public boolean shouldRequestInterstitialsInFirstSession()
	  {
	    return true;
	  }  
}
