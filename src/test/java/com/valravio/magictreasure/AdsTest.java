/*
 * Launches the app's launcher activity with stored online parameters and checks each ad adapter
 * that OpMain built, read from OpMain's private fields. The checks use the log lines each ad
 * library writes under its own tag, and the game's reward and fail calls logged under "game". IDS
 * supplies ids for every network; tests without stored parameters show the adapters doing nothing
 * when there are no ids. Each test starts from reset statics because launches share one sandbox.
 */
package com.valravio.magictreasure;

import static com.valravio.magictreasure.AppTestSupport.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.bellebex.op.OpMain;
import com.bellebex.op.ad.AdAdapter;
import com.bellebex.op.ad.adapter.ChartBoostAdapter;
import com.bellebex.op.ad.adapter.UnityVideoAdapter;
import com.bellebex.op.util.UMengUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.tapjoy.TapjoyConnect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private static final String IDS = "\"myid\":\"{admob=ban1*int1}{cb=cbid*cbsig}{video=unity1*vungle1}{tapjoy=tj1*tjkey}\"";

	@Before
	public void setUp() throws Exception {
		AppTestSupport.reset();
	}

	private static AdView banner(Activity activity) {
		// The first shown AdView in window order; throws if none is visible.
		return AppTestSupport.views(activity.getWindow().getDecorView(), AdView.class).get(0);
	}

	@Test
	public void bannerIsPlacedLoadedAndShownAgainOnEachLoad() throws Exception {
		AppTestSupport.storedParams("{" + IDS + ",\"banner\":\"{admob=1}\"}");
		ActivityController<? extends Activity> controller = AppTestSupport.launch();
		AdView banner = banner(controller.get());
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		// The banner is placed in a RelativeLayout, and both of these rule slots must be set to
		// TRUE.
		assertEquals(RelativeLayout.TRUE, rules[12]);
		assertEquals(RelativeLayout.TRUE, rules[13]);
		// The banner loads with the banner id from myid at SMART_BANNER size.
		assertTrue(log("AdView").contains("loadAd ban1 SMART_BANNER"));
		// A load that finishes after pause has hidden the banner shows it again.
		controller.pause();
		banner.loadAd(new AdRequest.Builder().build());
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void withTheBannerParameterOffTheBannerIsNotLoadedAndStaysHidden() throws Exception {
		AppTestSupport.storedParams("{" + IDS + ",\"banner\":\"{admob=0}\"}");
		ActivityController<? extends Activity> controller = AppTestSupport.launch();
		// With the flag off, the only load is the rectangle ad, which also uses the banner id, at
		// MEDIUM_RECTANGLE size.
		assertEquals(Arrays.asList("loadAd ban1 MEDIUM_RECTANGLE"), log("AdView"));
		AdView banner = banner(controller.get());
		// While the flag is off, neither resume nor a finished load shows the banner.
		controller.pause().resume();
		banner.loadAd(new AdRequest.Builder().build());
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void interstitialLoadsAheadForAPositivePopupCountAndAgainAfterClosing() throws Exception {
		AppTestSupport.storedParams("{" + IDS + ",\"popup\":\"{admob=3}\"}");
		AppTestSupport.launch();
		AdAdapter interstitial = AppTestSupport.part("adMobInterstitialAdapter");
		// A popup count of 3 loads the interstitial at launch; show returns false, yet the log
		// records it shown and then loaded again, so it is ready once more.
		assertTrue(interstitial.isReady());
		assertFalse(interstitial.show());
		assertEquals(Arrays.asList("loadAd int1", "show int1", "loadAd int1"), log("InterstitialAd"));
		assertTrue(interstitial.isReady());

		// A fresh launch with a count of 0 loads nothing in advance.
		AppTestSupport.reset();
		AppTestSupport.storedParams("{" + IDS + ",\"popup\":\"{admob=0}\"}");
		AppTestSupport.launch();
		assertFalse(((AdAdapter) AppTestSupport.part("adMobInterstitialAdapter")).isReady());
	}

	@Test
	public void chartboostCachesShowsUnlessCancelledAndShowsMoreApps() throws Exception {
		AppTestSupport.storedParams("{" + IDS + "}");
		AppTestSupport.launch();
		ChartBoostAdapter chartboost = AppTestSupport.part("chartBoostAdapter");
		// Launch caches a Chartboost interstitial, so it is ready at once.
		assertTrue(chartboost.isReady());
		// While sCancelInterstitial is set, Chartboost's delegate refuses the display.
		OpMain.sCancelInterstitial = true;
		ChartBoostAdapter.getChartBoost().showInterstitial();
		assertFalse(log("Chartboost").contains("showInterstitial Default"));
		// show returns false, clears the cancel flag, then shows and caches again, so the log
		// holds two caches and the adapter is ready.
		assertFalse(chartboost.show());
		assertFalse(OpMain.sCancelInterstitial);
		assertEquals(2, Collections.frequency(log("Chartboost"), "cacheInterstitial Default"));
		assertTrue(log("Chartboost").contains("showInterstitial Default"));
		assertTrue(chartboost.isReady());
		// More Apps both shows the page and caches the next one.
		OpMain.getOpMain().showMoreApps();
		assertTrue(log("Chartboost").containsAll(Arrays.asList("showMoreApps", "cacheMoreApps")));
	}

	@Test
	public void withoutIdsChartboostDoesNothing() throws Exception {
		AppTestSupport.launch();
		ChartBoostAdapter chartboost = AppTestSupport.part("chartBoostAdapter");
		// Without ids, loadAd and show still return true, but nothing reaches Chartboost, nothing
		// is ready and back presses are not taken.
		assertTrue(chartboost.loadAd());
		assertTrue(chartboost.show());
		assertFalse(chartboost.isReady());
		assertFalse(ChartBoostAdapter.onBackPressed());
		OpMain.getOpMain().showMoreApps();
		assertTrue(log("Chartboost").isEmpty());
	}

	@Test
	public void rewardedVideosRewardTheGameAndPlainShowsFail() throws Exception {
		AppTestSupport.storedParams("{" + IDS + "}");
		AppTestSupport.launch();
		UnityVideoAdapter unity = AppTestSupport.part("unityVideoAdapter");
		// The rewarded Unity video and a plain Unity show both return true; showing Vungle counts
		// one use in sVungleUseNum.
		assertTrue(unity.playRewardedVideo());
		assertTrue(unity.show());
		AdAdapter vungle = AppTestSupport.part("vungleVideoAdapter");
		assertTrue(vungle.isReady());
		vungle.show();
		assertEquals(1, UMengUtil.sVungleUseNum);
		// The game gets 2 coins for the rewarded video and one fail for each plain show, in call
		// order.
		assertEquals(Arrays.asList("coinsReward 2", "coinsRewardFail", "coinsRewardFail"), log("game"));
	}

	@Test
	public void withoutIdsNoVideoIsReadyOrShown() throws Exception {
		AppTestSupport.launch();
		UnityVideoAdapter unity = AppTestSupport.part("unityVideoAdapter");
		AdAdapter vungle = AppTestSupport.part("vungleVideoAdapter");
		// Without ids no video is ready, both Unity calls return false, Vungle's show counts
		// nothing and the game hears nothing.
		assertFalse(unity.isReady() || vungle.isReady());
		assertFalse(unity.playRewardedVideo() || unity.show());
		vungle.show();
		assertEquals(0, UMengUtil.sVungleUseNum);
		assertTrue(log("game").isEmpty());
	}

	@Test
	public void offerWallPointsAreSpentAndRewardedOnce() throws Exception {
		AppTestSupport.storedParams("{" + IDS + "}");
		AppTestSupport.launch();
		// Tapjoy connects with the app id from myid.
		assertTrue(log("TapjoyConnect").contains("connect tj1"));
		AdAdapter tapjoy = AppTestSupport.part("tapJoyAdapter");
		// With no points, show rewards nothing; idle runs the work that show posted to the main
		// looper.
		tapjoy.show();
		AppTestSupport.idle();
		assertTrue(log("game").isEmpty());

		// After 30 points are earned, the first show spends all 30 and rewards 30 coins; the
		// second finds a balance of 0 and rewards nothing, so the log holds exactly one reward.
		TapjoyConnect.getTapjoyConnectInstance().earnTapPoints(30);
		tapjoy.show();
		AppTestSupport.idle();
		tapjoy.show();
		AppTestSupport.idle();
		assertEquals(Arrays.asList("coinsReward 30"), log("game"));
		assertTrue(log("TapjoyConnect").contains("spent 30, balance 0"));
	}
}
