package com.valravio.magictreasure;

import static com.valravio.magictreasure.AppTestSupport.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.bellebex.op.util.GooglePlayBillingUtil;
import com.bellebex.op.util.GooglePlaySocial;
import com.bellebex.op.util.UMengUtil;
import com.common.utils.UmengEvent;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.google.android.gms.ads.AdView;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	/**
	 * A flat JSON object of strings; myid packs each service's ids as {name=first*second}, which
	 * is where ban1, cbid/cbsig and tj1 in the asserts come from.
	 */
	private static final String PARAMS = "{\"myid\":\"{admob=ban1*int1}{cb=cbid*cbsig}{video=unity1*vungle1}"
			+ "{tapjoy=tj1*tjkey}\",\"node\":\"{win=5}{fail=2}{pause=4}\",\"banner\":\"{admob=1}\","
			+ "\"popup\":\"{admob=3}{cb=x}\",\"share_title\":\"Play %s\"}";
	private static final String COINS1 = "com.valravio.magictreasure.coins1";

	@Before
	public void setUp() throws Exception {
		AppTestSupport.reset();
	}

	/**
	 * Broadcasts a change for a Wi-Fi network in the given state and with the given
	 * no-connectivity flag, then idles so that the receivers and any posted answers run before the
	 * caller asserts.
	 */
	private static void connectivity(Activity activity, NetworkInfo.State state, boolean noConnectivity) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state);
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info)
				.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, noConnectivity));
		AppTestSupport.idle();
	}

	@Test
	public void aConnectionRefreshesTheOnlineParametersAndResetsTheAds() throws Exception {
		ActivityController<? extends Activity> controller = AppTestSupport.launch();
		Activity activity = controller.get();
		AppTestSupport.onlineParams(PARAMS);
		// Neither a connected state flagged as having no connectivity nor a connecting state may
		// refresh, so the unset key still reads as the empty default.
		connectivity(activity, NetworkInfo.State.CONNECTED, true);
		connectivity(activity, NetworkInfo.State.CONNECTING, false);
		assertEquals("", MobclickAgent.getConfigParams(activity, "myid"));

		// Only a connected state without the flag refreshes: win=5 and fail=2 become the node
		// counts, admob=3 becomes the popup count, and ban1 loads in both sizes.
		connectivity(activity, NetworkInfo.State.CONNECTED, false);
		assertEquals("{admob=1}", MobclickAgent.getConfigParams(activity, "banner"));
		assertEquals(5, UMengUtil.NODE_WIN);
		assertEquals(2, UMengUtil.NODE_FAILE);
		assertEquals(3, UMengUtil.getPopupCount("admob"));
		assertEquals("Play %s", UMengUtil.sShareTitle);
		assertTrue(log("Chartboost").contains("onCreate cbid cbsig"));
		assertTrue(log("AdView").containsAll(Arrays.asList("loadAd ban1 SMART_BANNER", "loadAd ban1 MEDIUM_RECTANGLE")));
		controller.pause().resume();
		assertEquals(View.VISIBLE, AppTestSupport.views(activity.getWindow().getDecorView(), AdView.class).get(0).getVisibility());

		// A fresh launch must still take the Tapjoy id tj1 from myid and connect with it.
		AppTestSupport.reset();
		AppTestSupport.launch();
		assertEquals("tj1", UMengUtil.sTapjoyAppId);
		assertTrue(log("TapjoyConnect").contains("connect tj1"));
	}

	@Test
	public void levelEventGoesToAnalyticsFromTheMainActivity() throws Exception {
		AppTestSupport.launch();
		UmengEvent.onEvent("level_win", "level", 3);
		// The newest entry has the form "onEvent <event> <map> from <context class>", so its end
		// names the sending activity.
		String event = log("MobclickAgent").get(log("MobclickAgent").size() - 1);
		assertTrue(event, event.startsWith("onEvent level_win {"));
		assertTrue(event, event.contains("level=3") && event.contains("__ct__=1"));
		assertTrue(event, event.endsWith(" from " + MagicTreasure.class.getName()));
	}

	@Test
	public void anUnpaidPurchaseFailsAndAPaidOneReachesTheGame() throws Exception {
		AppTestSupport.launch();
		GooglePlayBillingUtil billing = GooglePlayBillingUtil.getInstance();
		// The second call comes while the first flow is pending and must not reach the helper,
		// leaving one logged launch.
		billing.callLaunchPurchaseFlow(COINS1);
		billing.callLaunchPurchaseFlow(COINS1);
		assertEquals(1, log("IabHelper").size());
		// The helper's answer is posted, so only after idling does the unpaid flow fail with
		// response 1.
		AppTestSupport.idle();
		assertTrue(log("GooglePlayBillingUtil").toString(), log("GooglePlayBillingUtil").contains(
				"**** TrivialDrive Error: Error purchasing: IabResult: Not paid: " + COINS1 + " (response: 1)"));
		assertTrue(log("game").isEmpty());

		IabHelper.markPaid(COINS1);
		billing.callLaunchPurchaseFlow(COINS1);
		AppTestSupport.idle();
		assertEquals(2, log("IabHelper").size());
		assertEquals(Arrays.asList("paySucc " + COINS1), log("game"));
	}

	@Test
	public void aSkuLeftOwnedIsConsumedAtLaunch() throws Exception {
		// A paid sku stays in the inventory queried at launch, where it is consumed and credited
		// to the game.
		IabHelper.markPaid("com.valravio.magictreasure.coins4");
		AppTestSupport.launch();
		assertEquals(Arrays.asList("paySucc com.valravio.magictreasure.coins4"), log("game"));
	}

	/**
	 * The finally restores the real stream even if the runnable throws; autoflush makes every
	 * print reach the buffer.
	 */
	private static String stdout(Runnable runnable) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			runnable.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	/**
	 * Counts the output lines that equal clientConnet while the activity handles one result.
	 */
	private static int connects(final Activity activity, final int request, final int result) {
		String printed = stdout(new Runnable() {
			@Override
			public void run() {
				if (activity instanceof MagicTreasure) {
					((MagicTreasure) activity).onActivityResult(request, result, null);
				} else {
					((MainActivity) activity).onActivityResult(request, result, null);
				}
			}
		});
		return Collections.frequency(Arrays.asList(printed.split("\n")), "clientConnet");
	}

	@Test
	public void activityResultsGoToBillingFirstThenToTheGoogleConnection() throws Exception {
		Activity magicTreasure = AppTestSupport.launch().get();
		GooglePlayBillingUtil.getInstance().callLaunchPurchaseFlow(COINS1);
		// While the flow started above is pending, request 13001 goes to billing and starts no
		// connection; once that flow has finished, the same request falls through to one.
		assertEquals(0, connects(magicTreasure, 13001, Activity.RESULT_OK));
		assertEquals(Arrays.asList("onActivityResult handled by IABUtil."), log("MagicSites"));
		assertEquals(1, connects(magicTreasure, 13001, Activity.RESULT_OK));
		// For request 7, a result of 5 connects and 0, which equals RESULT_CANCELED, does not.
		assertEquals(1, connects(magicTreasure, 7, 5));
		assertEquals(0, connects(magicTreasure, 7, 0));

		Activity mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(1, connects(mainActivity, 7, Activity.RESULT_OK));
		assertEquals(0, connects(mainActivity, 7, Activity.RESULT_CANCELED));
	}

	private static void callGameServices() {
		GooglePlaySocial.callSignin();
		GooglePlaySocial.callRank();
		GooglePlaySocial.callAchievements();
		GooglePlaySocial.callSubmitRankInfo("board", 120);
		GooglePlaySocial.callAchievementsUnlock("ach1");
		GooglePlaySocial.callSignOut();
	}

	@Test
	public void gameServicesReachTheMainActivityOnlyWhenEnabled() throws Exception {
		AppTestSupport.launch();
		callGameServices();
		List<String> expected = Arrays.asList("signIn", "rank signedIn=true", "achievements signedIn=true",
				"submit board 120 signedIn=true", "unlock ach1 signedIn=true", "signOut");
		assertEquals(expected, log("GameServices"));
		// With launch cleared, a second round must add nothing to the log.
		GooglePlaySocial.launch = false;
		callGameServices();
		assertEquals(expected, log("GameServices"));
		assertFalse(log("GameServices").isEmpty());
	}
}
