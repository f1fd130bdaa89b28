package com.bellebex.op.ad.adapter;

import com.bellebex.op.OpMain;
import com.chartboost.sdk.ChartboostDelegate;

/**
 * Delegate that decides whether interstitials may display and re-caches them afterwards. The
 * adapter argument is not stored.
 */
final class ChartBoostListener
  implements ChartboostDelegate
{
	private ChartBoostAdapter adapter;

	  ChartBoostListener(ChartBoostAdapter adapter)
	  {
	  }

	  /**
	   * Display is allowed only while OpMain.sCancelInterstitial is false; both show paths clear
	   * it beforehand. The strings built here are discarded.
	   */
	  public boolean shouldDisplayInterstitial(String location)
	  {
	    new StringBuilder().append("SHOULD DISPLAY INTERSTITIAL '").append(location).append("'").toString();
	    new StringBuilder("Interstitial ad is ready, and isCancelInterstitial:").append(OpMain.sCancelInterstitial).toString();
	    return !OpMain.sCancelInterstitial;
	  }

	  public void didShowInterstitial(String location)
	  {
	    new StringBuilder().append("INTERSTITIAL '").append(location).append("' SHOWN").toString();
	  }

	  public void didCacheInterstitial(String location)
	  {
	    new StringBuilder().append("INTERSTITIAL '").append(location).append("' CACHED").toString();
	  }

	  public void didFailToLoadInterstitial(String location)
	  {
	    new StringBuilder().append("INTERSTITIAL '").append(location).append("' REQUEST FAILED").toString();
	  }

	  /**
	   * Caches the next interstitial for the same location right after dismissal, so a later show
	   * has one ready. This assumes chartBoost is non-null, which holds once init succeeded.
	   */
	  public void didDismissInterstitial(String location)
	  {
	    new StringBuilder().append("didDismissInterstitial: INTERSTITIAL '").append(location).append("' DISMISSED").toString();
	    ChartBoostAdapter.chartBoost.cacheInterstitial(location);
	  }

	  public void didCloseInterstitial(String location)
	  {
	    new StringBuilder().append("INSTERSTITIAL '").append(location).append("' CLOSED").toString();
	  }

	  public void didClickInterstitial(String location)
	  {
	    new StringBuilder().append("DID CLICK INTERSTITIAL '").append(location).append("'").toString();
	  }

	  public boolean shouldRequestInterstitial(String location)
	  {
	    new StringBuilder().append("SHOULD REQUEST INSTERSTITIAL '").append(location).append("'?").toString();
	    return true;
	  }

	  public void didFailToLoadUrl(String url)
	  {
	  }

	  /**
	   * Re-caches More Apps only when no cached copy remains.
	   */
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
