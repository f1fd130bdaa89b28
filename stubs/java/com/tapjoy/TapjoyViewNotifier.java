/*
 * Stand-in for Tapjoy's TapjoyViewNotifier (the offer wall service is not rebuilt here).
 */
package com.tapjoy;

public interface TapjoyViewNotifier {
	void viewWillOpen(int viewType);
	void viewDidOpen(int viewType);
	void viewWillClose(int viewType);
	void viewDidClose(int viewType);
}
