/*
 * Completes the points flow: once Tapjoy confirms the spend, it grants the recorded earnedPoints
 * through OpMain.
 */
package com.bellebex.op.ad.adapter;

import com.bellebex.op.OpMain;
import com.tapjoy.TapjoySpendPointsNotifier;

final class TapJoySpendPointsListener
  implements TapjoySpendPointsNotifier
{
	private TapJoyAdapter adapter;

	  TapJoySpendPointsListener(TapJoyAdapter adapter)
	  {
	    this.adapter = adapter;
	  }

	  public void getSpendPointsResponse(String currencyName, int pointTotal)
	  {
	    // The total reported by the server is ignored. Zero earnedPoints grants nothing, and
	    // resetting the field stops the same amount being granted twice.
	    if (adapter.earnedPoints > 0)
	    {
	      OpMain.coinsRewardByTapjoy(adapter.earnedPoints);
	      adapter.earnedPoints = 0;
	    }
	  }

	  public void getSpendPointsResponseFailed(String error)
	  {
	  }

}
