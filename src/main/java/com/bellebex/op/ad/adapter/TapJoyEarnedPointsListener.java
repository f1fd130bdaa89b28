/*
 * Tapjoy earned-points callback, registered after a successful connect. It only prints the amount
 * to standard output and grants nothing itself.
 */
package com.bellebex.op.ad.adapter;

import com.tapjoy.TapjoyEarnedPointsNotifier;

final class TapJoyEarnedPointsListener
  implements TapjoyEarnedPointsNotifier
{
	private TapJoyConnectListener connectListener;

	  TapJoyEarnedPointsListener(TapJoyConnectListener connectListener)
	  {
	  }

	  public void earnedTapPoints(int amount)
	  {
	    System.out.println("You've just earned " + amount + " Tap Points!");
	  }

}
