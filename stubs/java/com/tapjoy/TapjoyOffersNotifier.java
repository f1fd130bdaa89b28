/*
 * Stand-in for Tapjoy's TapjoyOffersNotifier (the offer wall service is not rebuilt here).
 */
package com.tapjoy;

public interface TapjoyOffersNotifier {
	void getOffersResponse();
	void getOffersResponseFailed(String error);
}
