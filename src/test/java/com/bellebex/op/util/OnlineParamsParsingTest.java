/*
 * Stores online parameters as an earlier refresh would have left them, runs each UMengUtil parser
 * on them and checks the static fields the parser sets. Each test starts from reset statics, so
 * defaults such as NODE_PAUSE begin at their first value.
 */
package com.bellebex.op.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valravio.magictreasure.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlineParamsParsingTest {
	private final Context context = AppTestSupport.context();

	@Before
	public void setUp() throws Exception {
		AppTestSupport.reset();
	}

	@Test
	public void nodeValuesTakeBothFailSpellingsAndSkipNonNumbersAndItemsWithoutValues() throws Exception {
		// win=5 and faile=7 are taken; pause=x is not a number, so NODE_PAUSE keeps its first
		// value of 3; the item launch without a value is skipped and launch=2 sets 2.
		AppTestSupport.storedParams("{\"node\":\"{win=5}{faile=7}{pause=x}{launch}{launch=2}{open=4}\"}");
		UMengUtil.parseNodeConfig(context);
		assertEquals(5, UMengUtil.NODE_WIN);
		assertEquals(7, UMengUtil.NODE_FAILE);
		assertEquals(3, UMengUtil.NODE_PAUSE);
		assertEquals(2, UMengUtil.NODE_LAUNCH);
		assertEquals(4, UMengUtil.NODE_OPEN);
		// A second parse with the fail spelling sets NODE_FAILE to 2, while NODE_WIN, now absent,
		// keeps the 5 from the first parse.
		AppTestSupport.storedParams("{\"node\":\"{fail=2}\"}");
		UMengUtil.parseNodeConfig(context);
		assertEquals(2, UMengUtil.NODE_FAILE);
		assertEquals(5, UMengUtil.NODE_WIN);
	}

	@Test
	public void popupCountsKeepNonNumbersAndMissingValuesAsZeroAndAnEmptyParameterClearsThem() throws Exception {
		// Unlike node values, popup items stay in the map with a count of 0 when their value is
		// not a number or is missing.
		AppTestSupport.storedParams("{\"popup\":\"{admob=3}{cb=x}{unity}\"}");
		UMengUtil.parsePopupConfig(context);
		assertEquals(3, UMengUtil.getPopupCount("admob"));
		assertTrue(UMengUtil.sPopupMap.containsKey("cb"));
		assertEquals(0, UMengUtil.getPopupCount("cb"));
		assertTrue(UMengUtil.sPopupMap.containsKey("unity"));
		// An empty popup parameter empties the whole map, so every count reads 0.
		AppTestSupport.storedParams("{\"popup\":\"\"}");
		UMengUtil.parsePopupConfig(context);
		assertEquals(0, UMengUtil.getPopupCount("admob"));
		assertTrue(UMengUtil.sPopupMap.isEmpty());
	}

	@Test
	public void bannerFlagIsOnOnlyForAPositiveNumberAndKeptWhenAbsent() throws Exception {
		// The cases run in order on the same statics: only a positive admob number turns the flag
		// on, "on" counts as off, and {cb=1} has no admob item, so the off value from the case
		// before is expected to remain.
		String[] values = { "{admob=1}", "{admob=0}", "{admob=5}", "{admob=on}", "{cb=1}" };
		boolean[] shown = { true, false, true, false, false };
		for (int i = 0; i < values.length; i++) {
			AppTestSupport.storedParams("{\"banner\":\"" + values[i] + "\"}");
			UMengUtil.parseBannerConfig(context);
			assertEquals(values[i], shown[i], UMengUtil.sIsAdmobBannerShow);
		}
	}

	@Test
	public void myIdEntriesNeedTwoPartsToChangeTheIds() throws Exception {
		// Each item holds two ids joined by '*'.
		AppTestSupport.storedParams("{\"myid\":\"{admob=ban1*int1}{cb=cbid*cbsig}{video=unity1*vungle1}{tapjoy=tj1*tjkey}\"}");
		UMengUtil.parseMyIdConfig(context);
		assertEquals("ban1 int1 cbid cbsig unity1 vungle1 tj1 tjkey", ids());
		// Items with only one part leave all eight ids as the first parse set them.
		AppTestSupport.storedParams("{\"myid\":\"{admob=ban2}{cb=cbid2}{video=unity2}{tapjoy=tj2}\"}");
		UMengUtil.parseMyIdConfig(context);
		assertEquals("ban1 int1 cbid cbsig unity1 vungle1 tj1 tjkey", ids());
	}

	private static String ids() {
		return UMengUtil.sAdmobBannerUnitID + " " + UMengUtil.sAdmobInterstialUnitID + " " + UMengUtil.sChartboostAppID
				+ " " + UMengUtil.sChartboostAppSignature + " " + UMengUtil.sUnity3dVideoUnitId + " "
				+ UMengUtil.sVungleVideoUnitId + " " + UMengUtil.sTapjoyAppId + " " + UMengUtil.sTapjoySecretKey;
	}

	@Test
	public void shareTextIsKeptWhenTheParameterIsEmpty() throws Exception {
		// The value before parsing is kept; assertFalse confirms it is not empty, so the equality
		// check can tell a kept value from a cleared one.
		String text = UMengUtil.sShareText;
		AppTestSupport.storedParams("{\"share_title\":\"Play %s\",\"share_text\":\"\"}");
		UMengUtil.parseShareConfig(context);
		assertEquals("Play %s", UMengUtil.sShareTitle);
		assertEquals(text, UMengUtil.sShareText);
		assertFalse(text.isEmpty());
	}
}
