/*
 * AdMob ad listener that the MRect adapter creates and attaches to its banner view.
 */
package com.bellebex.op.ad.adapter;

import com.google.android.gms.ads.AdListener;

final class AdMobAdListener extends AdListener
{
	private AdMobMRectAdapter adapter;

	AdMobAdListener(AdMobMRectAdapter adapter)
	{
	}
}
