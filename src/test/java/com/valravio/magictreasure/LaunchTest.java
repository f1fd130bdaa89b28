/*
 * Launches the app as the launcher would, with a stored banner id and banner flag. It then checks
 * that the started activity is MagicTreasure, that its window shows one game surface and one
 * banner, and that the billing log records both a finished setup and the first inventory query.
 */
package com.valravio.magictreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Before
	public void setUp() throws Exception {
		AppTestSupport.reset();
	}

	@Test
	public void launcherStartsTheGameWithItsBannerAndBilling() throws Exception {
		// A banner id plus a positive banner flag make the banner shown, so the window holds
		// exactly one shown AdView.
		AppTestSupport.storedParams("{\"myid\":\"{admob=ban1*int1}\",\"banner\":\"{admob=1}\"}");
		Activity activity = AppTestSupport.launch().get();

		assertTrue(activity instanceof MagicTreasure);
		View window = activity.getWindow().getDecorView();
		assertEquals(1, AppTestSupport.views(window, Cocos2dxGLSurfaceView.class).size());
		assertEquals(1, AppTestSupport.views(window, AdView.class).size());
		// The list of messages is passed as the assertion text, so a failure prints every billing
		// line.
		List<String> billing = AppTestSupport.log("GooglePlayBillingUtil");
		assertTrue(billing.toString(), billing.contains("Setup successful. Querying inventory."));
		assertTrue(billing.toString(), billing.contains("Initial inventory query finished; enabling main UI."));
	}
}
