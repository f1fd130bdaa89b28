/*
 * Stand-in for Tapjoy's TapjoyNotifier (the offer wall service is not rebuilt here).
 */
package com.tapjoy;

public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);
	void getUpdatePointsFailed(String error);
}
