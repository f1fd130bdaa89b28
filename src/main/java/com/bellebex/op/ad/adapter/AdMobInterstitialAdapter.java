/*
 * Manages one AdMob interstitial whose unit id comes from UMengUtil.sAdmobInterstialUnitID. The
 * constructor builds the request and listener, then calls reset. reset creates the ad when the id
 * is non-empty and preloads it when UMengUtil.getPopupCount for the admob type is above zero.
 * AdMobInterstitialListener reloads the ad with the same shared request after each close.
 */
package com.bellebex.op.ad.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.bellebex.op.OpConstants;
import com.bellebex.op.ad.AdAdapter;
import com.bellebex.op.util.UMengUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdMobInterstitialAdapter implements AdAdapter {
	private static final String TAG = "AdMobInterstitialAdapter";
	/**
	 * Package-private, like the public adRequest below, so AdMobInterstitialListener can reload
	 * the ad directly.
	 */
	InterstitialAd interstitialAd = null;
	public AdRequest adRequest;
	private Activity activity;
    private AdListener adListener;
    private RelativeLayout.LayoutParams bannerLayoutParams;


	public AdMobInterstitialAdapter(Activity activity) {
		adRequest = new AdRequest.Builder().build();
        // Created before reset so createInterstitial can attach it to the new ad.
        adListener = new AdMobInterstitialListener(this);
		this.activity = activity;
		reset();
	}

	private void createInterstitial() {
		if (!TextUtils.isEmpty(UMengUtil.sAdmobInterstialUnitID)) {
			interstitialAd = new InterstitialAd(activity);
			interstitialAd.setAdUnitId(UMengUtil.sAdmobInterstialUnitID);
			interstitialAd.setAdListener(adListener);
		}
	}

	@Override
	public final boolean loadAd() {
		if (interstitialAd == null) return true;
		interstitialAd.loadAd(adRequest);
		return false;
	}

	@Override
	public final boolean isReady() {
		// False both when no ad object exists and when the ad has not finished loading.
		return interstitialAd != null && interstitialAd.isLoaded();
	}

	public final void reset() {
		if (interstitialAd == null) {
			createInterstitial();

			// With a popup count of 0 the ad is created but not loaded, so a later loadAd call is
			// needed before it can become ready.
			if (interstitialAd != null && UMengUtil.getPopupCount(OpConstants.admobType) > 0) {
				loadAd();
			}
		}
	}

    @Override
    public final boolean show() {
        // Returns true when there is no ad object and false after asking it to show.
        if (interstitialAd == null) return true;
        interstitialAd.show();
        return false;
    }
}
