/*
 * Wraps one AdMob medium-rectangle AdView behind the AdAdapter interface. The Activity constructor
 * builds a shared request and listener, then calls reset. reset creates the view and loads it at
 * once, but only when the unit ID in UMengUtil is non-empty. loadAd and show return true when
 * there is no view and false otherwise, and onDestroy releases the view.
 */
package com.bellebex.op.ad.adapter;

import android.app.Activity;
import android.text.TextUtils;

import com.bellebex.op.ad.AdAdapter;
import com.bellebex.op.util.UMengUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobMRectAdapter implements AdAdapter{
	private static final String TAG = "AdMobMRectAdapter";	
	private AdListener adListener;
	private Activity activity;
	private AdRequest adRequest;
	public AdView adView = null;
		
	public AdMobMRectAdapter() {

	}

	/**
	 * The request and listener must exist before reset runs, because createAdView attaches the
	 * listener and loadAd sends the request.
	 */
	public AdMobMRectAdapter(Activity activity) {
		this.adRequest = new AdRequest.Builder().build();
		this.adListener = new AdMobAdListener(this);
		this.activity = activity;
		
		reset();		
	}

	@Override
	public boolean loadAd() {
		if (adView == null) {
			return true;
		}
		adView.loadAd(adRequest);
		return false;
	}

	@Override
	public boolean show() {
		return adView == null;
	}

	/**
	 * With a null or empty unit ID no view is built, so adView stays null and loadAd keeps returning
	 * true.
	 */
	public void createAdView() {
		if (!TextUtils.isEmpty(UMengUtil.sAdmobBannerUnitID)) {
			adView = new AdView(activity);
			adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
			adView.setAdUnitId(UMengUtil.sAdmobBannerUnitID);
			adView.setAdListener(adListener);
		}
	}

	@Override
	public boolean isReady() {
		return true;
	}

	public void onDestroy() {

		if (adView != null)
			adView.destroy();
	}

	public void reset() {
		if (adView == null) {
			createAdView();
			if (adView != null)
				loadAd();
		}
	}

}
