/*
 * Stand-in for Tapjoy's TapjoySpendPointsNotifier (the offer wall service is not rebuilt here).
 */
package com.tapjoy;

public interface TapjoySpendPointsNotifier {
	void getSpendPointsResponse(String currencyName, int pointTotal);
	void getSpendPointsResponseFailed(String error);
}
