/*
 * Stand-in for Tapjoy's TapjoyEarnedPointsNotifier (the offer wall service is not rebuilt here).
 */
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
