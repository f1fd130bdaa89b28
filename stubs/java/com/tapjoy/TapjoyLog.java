/*
 * Stand-in for Tapjoy's log (the offer wall service is not rebuilt here): to the Android log.
 */
package com.tapjoy;

import android.util.Log;

public final class TapjoyLog {
	public static void i(String tag, String message) {
		Log.i(tag, message);
	}
}
