package com.valravio.magictreasure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bellebex.op.OpMain;
import com.umeng.analytics.MobclickAgent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Test helpers: one Robolectric sandbox serves every test, so the statics of the app and of the
 * stand-ins are put back to their first values before each test.
 */
public final class AppTestSupport {
	/**
	 * Classes whose non-final statics carry state from test to test. A new class with such state
	 * must be listed here, or its state reaches the next test.
	 */
	private static final String[] STATEFUL = { "com.bellebex.op.OpMain", "com.bellebex.op.util.UMengUtil",
			"com.bellebex.op.util.GooglePlaySocial", "com.bellebex.op.util.GooglePlayBillingUtil",
			"com.bellebex.op.ad.adapter.ChartBoostAdapter", "com.valravio.magictreasure.MagicTreasure",
			"com.valravio.magictreasure.MainActivity", "com.chartboost.sdk.Chartboost", "com.tapjoy.TapjoyConnect",
			"com.unity3d.ads.android.UnityAds", "com.umeng.analytics.MobclickAgent" };
	private static Map<Field, Object> firstValues;

	/** The ad part that OpMain made, by its field's name. */
	@SuppressWarnings("unchecked")
	public static <T> T part(String name) throws Exception {
		Field field = OpMain.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(OpMain.getOpMain());
	}

	public static void reset() throws Exception {
		// Taken only once, at the first reset, so the values are those from before any test
		// changed them.
		if (firstValues == null) {
			firstValues = new HashMap<Field, Object>();
			for (String name : STATEFUL) {
				for (Field field : Class.forName(name).getDeclaredFields()) {
					// Final statics cannot be set back and are skipped, so state they hold is
					// cleared separately below.
					if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
						field.setAccessible(true);
						firstValues.put(field, field.get(null));
					}
				}
			}
		}
		for (Map.Entry<Field, Object> entry : firstValues.entrySet()) {
			// Restores references, not contents. A collection kept since the snapshot comes back
			// with whatever was added to it.
			entry.getKey().set(null, entry.getValue());
		}
		// Cleared so entries from one test do not reach the next.
		Field paid = Class.forName("com.example.android.trivialdrivesample.util.IabHelper").getDeclaredField("paid");
		paid.setAccessible(true);
		((Set<?>) paid.get(null)).clear();
		com.vungle.publisher.VunglePub.getInstance().clearEventListeners();
		// No online parameter file is served until a test asks for one.
		System.clearProperty("umeng.online.config");
	}

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the manifest's launcher activity as the launcher does. */
	@SuppressWarnings("unchecked")
	public static ActivityController<? extends Activity> launch() throws Exception {
		// The activity class comes from the manifest's launcher entry, not from a fixed class.
		Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// setup drives the activity through create, start, post-create, resume and visible.
		return Robolectric.buildActivity(activity, intent).setup();
	}

	/** Serves these online parameters to the next refresh. */
	public static void onlineParams(String json) throws Exception {
		// The property holds the file's URI for the refresh to read. The file is deleted when the
		// JVM exits.
		File file = File.createTempFile("online", ".json");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		writer.write(json);
		writer.close();
		System.setProperty("umeng.online.config", file.toURI().toString());
	}

	/** Stores these online parameters as an earlier launch's refresh left them. */
	public static void storedParams(String json) throws Exception {
		onlineParams(json);
		// idle lets the refresh finish storing. The property is then cleared, so a launch parses
		// only what was stored.
		MobclickAgent.updateOnlineConfig(context());
		idle();
		System.clearProperty("umeng.online.config");
	}

	/** Sets a time the app stored to this long before now, as if that time had passed. */
	public static void storeTimeAgo(String preferences, String key, Duration ago) {
		// For example, 61 minutes stores now minus 3,660,000 ms.
		context().getSharedPreferences(preferences, Context.MODE_PRIVATE).edit()
				.putLong(key, System.currentTimeMillis() - ago.toMillis()).commit();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The shown views of this type in the tree under root, in order. */
	public static <T> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// A view that is not VISIBLE drops its whole subtree. The walk is depth-first, parents
		// before children.
		if (root.getVisibility() == View.VISIBLE) {
			if (type.isInstance(root)) {
				found.add(type.cast(root));
			}
			for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(views(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	/**
	 * Messages logged under this tag, in the order they were logged.
	 */
	public static List<String> log(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			lines.add(item.msg);
		}
		return lines;
	}
}
