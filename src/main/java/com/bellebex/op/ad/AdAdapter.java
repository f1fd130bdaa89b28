/*
 * Contract the ad adapters implement: start a load, report readiness and show an ad.
 */
package com.bellebex.op.ad;

public interface AdAdapter {
	boolean show();
	boolean loadAd();
	boolean isReady();
}
