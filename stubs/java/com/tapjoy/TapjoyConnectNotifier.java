/*
 * Stand-in for Tapjoy's TapjoyConnectNotifier (the offer wall service is not rebuilt here).
 */
package com.tapjoy;

public interface TapjoyConnectNotifier {
	void connectSuccess();
	void connectFail();
}
