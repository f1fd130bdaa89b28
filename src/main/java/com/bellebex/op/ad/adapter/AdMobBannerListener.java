/*
 * After every banner load, hides and then re-shows the banner on the activity's UI thread.
 * Visibility therefore ends up following the adapter's current autoShow and online show flag.
 */
package com.bellebex.op.ad.adapter;

import com.google.android.gms.ads.AdListener;

final class AdMobBannerListener extends AdListener {
    AdMobBannerAdapter adapter;

    AdMobBannerListener(AdMobBannerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
	public final void onAdLoaded() {
		super.onAdLoaded();
		adapter.activity.runOnUiThread(new Runnable() {
			public final void run() {
				adapter.hideBanner();
				adapter.showBanner();
			}
		});
	}
}
