/*
 * Receives the Tapjoy point balance that is requested after the offer wall closes.
 */
package com.bellebex.op.ad.adapter;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyNotifier;

final class TapJoyPointsListener
  implements TapjoyNotifier
{
	private TapJoyAdapter adapter;

	  TapJoyPointsListener(TapJoyAdapter adapter)
	  {
	    this.adapter = adapter;
	  }

	  public void getUpdatePoints(String currencyName, int pointTotal)
	  {
	    // Spends the whole balance at once and keeps the amount in earnedPoints, so the spend
	    // response can grant it.
	    TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(pointTotal, adapter.spendNotifier);

	    adapter.earnedPoints = pointTotal;
	  }

	  public void getUpdatePointsFailed(String error)
	  {
	  }

}
