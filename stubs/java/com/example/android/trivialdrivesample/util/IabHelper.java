/*
 * Stand-in for the in-app billing helper (the billing service is not rebuilt here). The store
 * answers unpaid: a purchase flow fails unless markPaid, which no app code calls, was given that sku
 * by a test's own call. A paid sku stays owned, and in the inventory, until it is consumed. The
 * flow's answer comes later, posted to the main looper, or at once when the activity result for
 * the flow's request code arrives.
 */
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {
	private static final String TAG = "IabHelper";
	private static final Set<String> paid = new HashSet<String>();

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private boolean disposed = false;
	private int flowRequestCode;
	private String flowSku;
	private String flowPayload;
	private OnIabPurchaseFinishedListener flowListener;

	public IabHelper(Context context, String base64PublicKey) {
	}

	public static void markPaid(String sku) {
		paid.add(sku);
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful."));
	}

	/**
	 * Answers at once on the caller's thread, unlike TrivialDrive's helper, which queries on a
	 * background thread; consumeAsync does the same.
	 */
	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		Inventory inventory = new Inventory();
		for (String sku : paid) {
			inventory.addPurchase(new Purchase(sku, ""));
		}
		listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "Inventory refresh successful."), inventory);
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		Log.i(TAG, "launchPurchaseFlow " + sku);
		flowRequestCode = requestCode;
		flowSku = sku;
		flowPayload = extraData;
		flowListener = listener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				finishFlow();
			}
		});
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (disposed || flowListener == null || requestCode != flowRequestCode) {
			return false;
		}
		finishFlow();
		return true;
	}

	private void finishFlow() {
		OnIabPurchaseFinishedListener listener = flowListener;
		if (disposed || listener == null) {
			return;
		}
		flowListener = null;
		if (paid.contains(flowSku)) {
			listener.onIabPurchaseFinished(new IabResult(IabResult.OK, "Success"), new Purchase(flowSku, flowPayload));
		} else {
			listener.onIabPurchaseFinished(new IabResult(IabResult.NOT_PAID, "Not paid: " + flowSku), null);
		}
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		paid.remove(purchase.getSku());
		listener.onConsumeFinished(purchase, new IabResult(IabResult.OK, "Successful consume of sku " + purchase.getSku()));
	}

	public void dispose() {
		disposed = true;
		Log.i(TAG, "dispose");
	}
}
