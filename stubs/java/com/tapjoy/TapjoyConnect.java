/*
 * Stand-in for the Tapjoy SDK (the offer wall service is not rebuilt here): it connects at once,
 * opens and closes the offer wall, and keeps the user's balance of points, which starts at 0. The
 * balance and spend answers come later, posted to the main looper, as the service answers over the
 * network. Only earnTapPoints, which no app code calls, adds points: a test's own call, standing
 * for the points a user earns on the wall.
 */
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public final class TapjoyConnect {
	private static final String TAG = "TapjoyConnect";
	private static final String CURRENCY = "points";
	private static TapjoyConnect instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private int balance = 0;
	private TapjoyEarnedPointsNotifier earnedPointsNotifier;
	private TapjoyViewNotifier viewNotifier;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable<String, String> flags, TapjoyConnectNotifier notifier) {
		instance = new TapjoyConnect();
		TapjoyLog.i(TAG, "connect " + appId);
		// connectFail is never called here; the SDK calls it when the connect fails.
		notifier.connectSuccess();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedPointsNotifier = notifier;
	}

	public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
		viewNotifier = notifier;
	}

	public void earnTapPoints(int amount) {
		balance += amount;
		if (earnedPointsNotifier != null) {
			earnedPointsNotifier.earnedTapPoints(amount);
		}
	}

	/** Opens the offer wall (view type 0) and closes it again. */
	public void showOffers(TapjoyOffersNotifier notifier) {
		TapjoyLog.i(TAG, "showOffers");
		notifier.getOffersResponse();
		if (viewNotifier != null) {
			viewNotifier.viewWillOpen(0);
			viewNotifier.viewDidOpen(0);
			viewNotifier.viewWillClose(0);
			viewNotifier.viewDidClose(0);
		}
	}

	public void getTapPoints(final TapjoyNotifier notifier) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				notifier.getUpdatePoints(CURRENCY, balance);
			}
		});
	}

	public void spendTapPoints(final int amount, final TapjoySpendPointsNotifier notifier) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (amount > balance) {
					notifier.getSpendPointsResponseFailed("balance " + balance + " is less than " + amount);
					return;
				}
				balance -= amount;
				TapjoyLog.i(TAG, "spent " + amount + ", balance " + balance);
				notifier.getSpendPointsResponse(CURRENCY, balance);
			}
		});
	}
}
