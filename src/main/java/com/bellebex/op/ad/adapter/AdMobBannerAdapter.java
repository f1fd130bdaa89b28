/*
 * Wraps one AdMob smart banner, laid over the activity's content at the bottom centre unless
 * setBannerPos supplies other rules. The constructor builds a single AdRequest and listener and
 * then calls reset. reset creates the banner only when UMengUtil.sAdmobBannerUnitID is non-empty,
 * and loads it only when autoShow and UMengUtil.sIsAdmobBannerShow are both true. showBanner
 * retries creation through reset while no view exists. After each load, AdMobBannerListener calls
 * hideBanner and then showBanner on the UI thread. loadAd and show both return true exactly when
 * there is no view.
 */
package com.bellebex.op.ad.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.bellebex.op.ad.AdAdapter;
import com.bellebex.op.util.UMengUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobBannerAdapter implements AdAdapter {
	private static final String TAG = "AdMobBannerAdapter";
	private static boolean DEBUG = true;

	private AdView adView = null;
	private AdRequest adRequest;
	Activity activity;
	private boolean autoShow;
	private boolean bannerVisible;
	private RelativeLayout.LayoutParams bannerLayoutParams;
    private AdListener adListener;

	/**
	 * Leaves activity, request and listener unset; only the three-argument constructor prepares
	 * the fields that reset and createBanner read.
	 */
	public AdMobBannerAdapter() {
	}

	public AdMobBannerAdapter(Activity activity, boolean autoShow, boolean needTest) {
		adRequest = new AdRequest.Builder().build();
        // The listener must exist before reset runs, because createBanner attaches it to the new
        // view.
        adListener = new AdMobBannerListener(this);
		this.activity = activity;
		this.autoShow = autoShow;
		// Runs last because createBanner needs activity and reset reads autoShow, both assigned
		// above.
		reset();
	}

	private void createBanner() {
		// Without a configured unit id (empty until the online parameters give one) no banner is
		// created, and later calls find adView null until one is.
		if (!TextUtils.isEmpty(UMengUtil.sAdmobBannerUnitID)) {
            adView = new AdView(activity);
            adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(UMengUtil.sAdmobBannerUnitID);
			adView.setFocusable(false);
            // The container fills the whole content area, so the banner's alignment rules are
            // measured against the full screen.
            RelativeLayout adContainer = new RelativeLayout(activity);
            adContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
            adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Rules stored by an earlier setBannerPos call take precedence over the bottom-centre
            // default.
            adView.setLayoutParams(bannerLayoutParams != null ? bannerLayoutParams : adParams);
            adContainer.addView(adView);
            // addContentView adds the container on top of the existing content instead of
            // replacing it.
            activity.addContentView(adContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));

            adView.setAdListener(adListener);
		}
	}

	public final void setAutoShow(boolean autoShow) {
		this.autoShow = autoShow;
	}

	@Override
	public final boolean loadAd() {
		// Returns true when there is no banner to load and false after the request is issued; the
		// interstitial adapter uses the same convention.
		if (adView == null) return true;
		adView.loadAd(adRequest);
		return false;
	}

	public final void hideBanner() {
		if (adView != null && View.GONE != adView.getVisibility()) {
			adView.setVisibility(View.GONE);
		}
	}

	@Override
	public final boolean isReady() {
		// Reports ready in every case, whether or not a banner exists or has loaded.
		return true;
	}

	public final void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
	}

	/**
	 * Acts only while no banner exists, so repeated calls never add a second container.
	 */
	public final void reset() {
		if (adView == null) {
			createBanner();
			// adView is tested again because createBanner leaves it null when no unit id is
			// configured.
			if (autoShow && UMengUtil.sIsAdmobBannerShow && adView != null) {
				loadAd();
			}
		}
	}

	/**
	 * Takes two RelativeLayout rule verbs, for example ALIGN_PARENT_TOP and CENTER_HORIZONTAL.
	 * They are applied at once to an existing banner and kept for a banner created later.
	 */
	public final void setBannerPos(int verticalPos, int horizontalPos) {
        bannerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerLayoutParams.addRule(verticalPos);
        bannerLayoutParams.addRule(horizontalPos);
        if (adView != null) {
            adView.setLayoutParams(bannerLayoutParams);
        }
    }

	@Override
	public final boolean show() {
		// Changes no visibility; it only reports true when no banner view exists.
		return adView == null;
	}

	public final void showBanner() {
		// Both flags must be true. If either is false the banner keeps its current visibility, so
		// after AdMobBannerListener hides it, it stays hidden.
		if (!autoShow || !UMengUtil.sIsAdmobBannerShow) {
			return ;
		}

		// With no view, showing goes through reset, which may create and load a banner; otherwise
		// the existing view is made visible.
		if (adView == null) {
			reset();
		} else if (adView.getVisibility() != View.VISIBLE) {
			adView.setVisibility(View.VISIBLE);
		}
	}
}
