package com.valravio.magictreasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Before
	public void setUp() throws Exception {
		AppTestSupport.reset();
	}

	@Test
	public void launcherStartsTheGameWithItsBannerAndBilling() throws Exception {
		Activity activity = AppTestSupport.launch().get();

		assertTrue(activity instanceof MagicTreasure);
		List<View> views = new ArrayList<View>();
		collect(activity.getWindow().getDecorView(), views);
		assertEquals(1, count(views, Cocos2dxGLSurfaceView.class));
		assertEquals(1, count(views, AdView.class));
		List<String> billing = AppTestSupport.log("GooglePlayBillingUtil");
		assertTrue(billing.toString(), billing.contains("Setup successful. Querying inventory."));
		assertTrue(billing.toString(), billing.contains("Initial inventory query finished; enabling main UI."));
	}

	static void collect(View view, List<View> views) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		views.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), views);
			}
		}
	}

	static int count(List<View> views, Class<?> type) {
		int n = 0;
		for (View view : views) {
			n += type.isInstance(view) ? 1 : 0;
		}
		return n;
	}
}
