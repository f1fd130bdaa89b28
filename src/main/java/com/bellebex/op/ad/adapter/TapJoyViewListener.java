/*
 * Watches Tapjoy views opening and closing, and logs each close by its type name.
 */
package com.bellebex.op.ad.adapter;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoyViewNotifier;

final class TapJoyViewListener
  implements TapjoyViewNotifier
{
	private TapJoyConnectListener connectListener;

	  TapJoyViewListener(TapJoyConnectListener connectListener)
	  {
	    this.connectListener = connectListener;
	  }

	  public void viewWillOpen(int viewType)
	  {
	  }

	  public void viewDidOpen(int viewType)
	  {
	  }

	  public void viewWillClose(int viewType)
	  {
	  }

	  public void viewDidClose(int viewType)
	  {
	    TapjoyLog.i("TapJoyAdapter", TapJoyAdapter.getTypeName(viewType) + " did close");
	    // Type 0 is the offer wall, according to getTypeName. Closing it fetches the point
	    // balance, so TapJoyPointsListener can spend and grant it.
	    if (viewType == 0)
	      TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this.connectListener.adapter.pointsNotifier);
	}
}
