/*
 * Shows Tapjoy offer walls and turns earned Tapjoy points into in-game coins. The Activity
 * constructor starts a Tapjoy connect when the app ID in UMengUtil is non-empty;
 * TapJoyConnectListener then sets ready and registers the view and earned-points notifiers. show
 * opens the offer wall only once ready is true. When the wall closes, TapJoyViewListener requests
 * the point balance through pointsNotifier, which spends the whole balance and records it in
 * earnedPoints. The spend response then passes that amount to OpMain and clears it.
 */
package com.bellebex.op.ad.adapter;

import android.app.Activity;
import android.content.Context;

import com.bellebex.op.ad.AdAdapter;
import com.bellebex.op.util.UMengUtil;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoyOffersNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;

import java.util.Hashtable;

public class TapJoyAdapter implements AdAdapter{
	private static String TAG = "TapJoyAdapter";
	private Activity activity;

	/**
	 * Written by TapJoyConnectListener: true after a successful connect, false after a failed one.
	 */
	boolean ready = false;

	private TapjoyOffersNotifier offersNotifier = new TapJoyOffersListener(this);

	/**
	 * Balance read by TapJoyPointsListener that is waiting to be granted.
	 * TapJoySpendPointsListener hands it to OpMain once the spend succeeds, then resets it to
	 * zero.
	 */
	int earnedPoints = 0;
	
	public TapJoyAdapter() {

	}

	public TapJoyAdapter(Activity activity) {
		this.activity = activity;

		if (!UMengUtil.sTapjoyAppId.equals(""))
		{
			Hashtable<String, String> flags = new Hashtable<String, String>();
			flags.put("enable_logging", "true");

			TapjoyConnect.requestTapjoyConnect(this.activity.getApplicationContext(), UMengUtil.sTapjoyAppId, UMengUtil.sTapjoySecretKey, flags, new TapJoyConnectListener(this));
		}
	}

	/**
	 * Package-visible so the listeners can pass them back into Tapjoy calls: TapJoyViewListener
	 * reuses pointsNotifier, and TapJoyPointsListener reuses spendNotifier.
	 */
	TapjoyNotifier pointsNotifier = new TapJoyPointsListener(this);
	TapjoySpendPointsNotifier spendNotifier = new TapJoySpendPointsListener(this);

	/**
	 * Looks up a resource ID by name and type in the app's own package; Android returns 0 when no
	 * such resource exists.
	 */
	private static int getLayoutId(Context context, String name)
	{
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	public static int getStringId(Context context, String name)
	{
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}

	private static int getDrawableId(Context context, String name)
	{
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	private static int getStyleId(Context context, String name)
	{
		return context.getResources().getIdentifier(name, "style", context.getPackageName());
	}

	private static int getViewId(Context context, String name)
	{
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	private static int getColorId(Context context, String name)
	{
		return context.getResources().getIdentifier(name, "color", context.getPackageName());
	}

	private static int getArrayId(Context context, String name)
	{
		return context.getResources().getIdentifier(name, "array", context.getPackageName());
	}

	public static void onStop()
	{
	}

	public static String getTypeName(int type)
	{
		// For example, type 2 has no case, so the method returns "undefined type: 2".
		String typeName = "undefined type: " + type;
		switch (type) {
		case 0:
			typeName = "offer wall ad";
			break;
		case 1:
			typeName = "fullscreen ad";
			break;
		case 3:
			typeName = "video ad";
			break;
		case 4:
			typeName = "event";

			break;
		}
		return typeName;
	}

	public static void onStart()
	{
	}

	public static void reset()
	{
	}

	private void requestConnect() {
		if (!UMengUtil.sTapjoyAppId.equals("")) {
			Hashtable<String, String> flags = new Hashtable<String, String>();
			flags.put("enable_logging", "true");

			TapjoyConnect.requestTapjoyConnect(activity.getApplicationContext(), UMengUtil.sTapjoyAppId,
					UMengUtil.sTapjoySecretKey, flags,
					new TapJoyConnectListener(this));
		}
	}

	private void showOffersAd()
	{
		TapjoyConnect.getTapjoyConnectInstance().showOffers(this.offersNotifier);
	}

	private boolean isManaged() {
		return activity.getIntent().getBooleanExtra("MANAGED", true);
	}

	private void fetchTapPoints()
	{
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this.pointsNotifier);
	}

	@Override
	public boolean loadAd() {
		return false;
	}

	@Override
	public boolean show() {
		if(ready){
			TapjoyConnect.getTapjoyConnectInstance().showOffers(this.offersNotifier);		
		}
		return false;
	}
	@Override
	public boolean isReady() {
		return false;
	}
}
