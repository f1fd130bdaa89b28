/*
 * Reloads the interstitial with the adapter's shared request each time it is closed; the load and
 * failure callbacks do nothing.
 */
package com.bellebex.op.ad.adapter;

import com.google.android.gms.ads.AdListener;

final class AdMobInterstitialListener extends AdListener {
    AdMobInterstitialListener(AdMobInterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    private AdMobInterstitialAdapter adapter;

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public final void onAdClosed() {
        // interstitialAd is non-null here, because this listener is only attached inside
        // createInterstitial after the ad is built.
        adapter.interstitialAd.loadAd(adapter.adRequest);
    }

    @Override
    public final void onAdLoaded() {
    }
}
