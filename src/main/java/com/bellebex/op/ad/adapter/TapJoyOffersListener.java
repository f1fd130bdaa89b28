/*
 * Offer-wall notifier that TapJoyAdapter passes to showOffers; it ignores both success and failure
 * responses.
 */
package com.bellebex.op.ad.adapter;

import com.tapjoy.TapjoyOffersNotifier;

final class TapJoyOffersListener
  implements TapjoyOffersNotifier
{
	private TapJoyAdapter adapter;

	  TapJoyOffersListener(TapJoyAdapter adapter)
	  {
	  }

	  public void getOffersResponseFailed(String error)
	  {
	  }

	  public void getOffersResponse()
	  {
	  }	
}
