/*
 * Reports the Tapjoy connect result to TapJoyAdapter by setting its ready flag. On success it also
 * registers the earned-points and view notifiers on the connected instance. The view listener
 * later reaches the adapter through this listener's adapter field.
 */
package com.bellebex.op.ad.adapter;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;

final class TapJoyConnectListener
  implements TapjoyConnectNotifier
{
	TapJoyAdapter adapter;

	  TapJoyConnectListener(TapJoyAdapter adapter)
	  {
	    this.adapter = adapter;
	  }

	  public void connectFail()
	  {
	    this.adapter.ready = false;
	  }

	  public void connectSuccess()
	  {
	    this.adapter.ready = true;

	    System.out.println("------------------ Tapjoy Connect Succ...");

	    TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapJoyEarnedPointsListener(this));

	    TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new TapJoyViewListener(this));
	  }
}
