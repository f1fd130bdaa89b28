/*
 * Drives the app's screens under Robolectric. It covers the exit view raised by back presses, in
 * both orientations and from both activities; the rate dialog's launch counting and waiting; the
 * hourly return reminder and its entries; the home-screen widget; and how the activity lifecycle
 * reaches OpMain's ad, analytics, billing and receiver calls. State is read through shadows of
 * dialogs, alarms, notifications and registered receivers, and through the libraries' log tags.
 * Each test starts from reset statics because launches share one sandbox.
 */
package com.valravio.magictreasure;

import static com.valravio.magictreasure.AppTestSupport.log;
import static com.valravio.magictreasure.AppTestSupport.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bellebex.op.OpMain;
import com.bellebex.op.OpReceiver;
import com.bellebex.op.ad.adapter.AdMobMRectAdapter;
import com.bellebex.op.ad.adapter.AdViewCreator;
import com.bellebex.op.common.Widget;
import com.bellebex.op.regression.RegressionReceiver;
import com.bellebex.op.ui.RateView;
import com.example.opbilllib.R;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Before
	public void setUp() throws Exception {
		AppTestSupport.reset();
	}

	private static LinearLayout exitView(Activity activity) {
		// addContentView appends, so the exit view is the last child of the content.
		ViewGroup content = activity.findViewById(android.R.id.content);
		return (LinearLayout) content.getChildAt(content.getChildCount() - 1);
	}

	/** The exit view holds the rectangle ad in its slot (its second part) and Cancel, More, Quit. */
	private static List<Button> checkExitView(LinearLayout exit, int orientation) {
		assertEquals(orientation, exit.getOrientation());
		assertEquals(1, views(exit, AdView.class).size());
		// The ad sits inside the slot, which is the second child, not directly in the exit view.
		assertTrue(((ViewGroup) exit.getChildAt(1)).getChildAt(0) instanceof AdView);
		List<Button> buttons = views(exit, Button.class);
		assertEquals(3, buttons.size());
		return buttons;
	}

	@Test
	public void backPressShowsTheExitViewWhoseButtonsCancelShowMoreAndQuit() throws Exception {
		// Chartboost ids are stored so that More reaches Chartboost.
		AppTestSupport.storedParams("{\"myid\":\"{cb=cbid*cbsig}{admob=ban1*int1}\"}");
		Activity activity = AppTestSupport.launch().get();
		// The content's child count before the first back press, used to prove that later presses
		// add no second exit view.
		int contentViews = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount();

		activity.onBackPressed();
		LinearLayout exit = exitView(activity);
		List<Button> buttons = checkExitView(exit, LinearLayout.VERTICAL);
		// Cancel hides the view with GONE rather than removing it.
		buttons.get(0).performClick();
		assertEquals(View.GONE, exit.getVisibility());
		activity.onBackPressed();
		// The second press shows the same view again: one child more than at the start, still
		// holding one ad.
		assertSame(exit, exitView(activity));
		assertEquals(View.VISIBLE, exit.getVisibility());
		assertEquals(contentViews + 1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
		assertEquals(1, views(exit, AdView.class).size());

		buttons.get(1).performClick();
		assertTrue(log("Chartboost").contains("showMoreApps"));
		assertFalse(activity.isFinishing());
		// Setting jniCall first makes Quit finish the activity instead of ending the process the
		// test runs in.
		OpMain.jniCall = true;
		buttons.get(2).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "land")
	public void inLandscapeTheExitViewIsHorizontal() throws Exception {
		AppTestSupport.storedParams("{\"myid\":\"{admob=ban1*int1}\"}");
		Activity activity = AppTestSupport.launch().get();
		activity.onBackPressed();
		List<Button> buttons = checkExitView(exitView(activity), LinearLayout.HORIZONTAL);
		buttons.get(0).performClick();
		assertEquals(View.GONE, exitView(activity).getVisibility());
		// The other layout, built with the same rectangle ad, takes the ad over.
		AdMobMRectAdapter adapter = AppTestSupport.part("adMobMRectAdapter");
		checkExitView((LinearLayout) AdViewCreator.createVerticalExitView(OpMain.getOpMain(), adapter, activity),
				LinearLayout.VERTICAL);
		// Once the vertical view has taken the ad, the landscape exit view holds no shown AdView.
		assertEquals(0, views(exitView(activity), AdView.class).size());
	}

	@Test
	public void mainActivityLeavesTheBackPressToOpMain() throws Exception {
		AppTestSupport.storedParams("{\"myid\":\"{admob=ban1*int1}\"}");
		// MainActivity is built directly, not through the launcher intent; its back press still
		// reaches OpMain, and the activity is not finishing.
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		checkExitView(exitView(activity), LinearLayout.VERTICAL);
	}

	private static int dialogs() {
		return ShadowDialog.getShownDialogs().size();
	}

	@Test
	public void thirdLaunchAsksForARatingAndRatingOpensTheStoreForGood() throws Exception {
		Activity activity = null;
		for (int launch = 1; launch <= 3; launch++) {
			activity = AppTestSupport.launch().get();
			assertEquals(launch < 3 ? 0 : 1, dialogs());
		}
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The title, message and button texts; Rate now is the negative button and No, thanks the
		// positive one.
		assertEquals("Rate Magic Treasure", shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.rate_content), shadowOf(dialog).getMessage().toString());
		assertEquals("No, thanks", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("Later", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		Button rate = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Rate now", rate.getText().toString());

		// Rate now opens this package's store page; idle first runs the work the click posted.
		rate.performClick();
		AppTestSupport.idle();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.valravio.magictreasure", market.getDataString());
		// After rating, seven more launches raise no new dialog.
		for (int launch = 4; launch <= 10; launch++) {
			AppTestSupport.launch();
		}
		assertEquals(1, dialogs());
	}

	private static void click(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		AppTestSupport.idle();
	}

	@Test
	public void laterAsksAgainAfterFiveLaunchesAndNoKeepsQuietForTwoDays() throws Exception {
		// The launch plus the two direct calls make three counts, so the prompt shows once.
		Activity activity = AppTestSupport.launch().get();
		RateView.createAdQuitView(OpMain.getOpMain(), activity);
		RateView.createAdQuitView(OpMain.getOpMain(), activity);
		assertEquals(1, dialogs());
		// Later restarts the count: the fifth call after it shows the dialog again.
		click(AlertDialog.BUTTON_NEUTRAL);
		for (int launch = 1; launch <= 5; launch++) {
			RateView.createAdQuitView(OpMain.getOpMain(), activity);
			assertEquals(launch < 5 ? 1 : 2, dialogs());
		}

		// After No, six more calls show nothing, and neither does a call with the isNoRateTime
		// stored in rate_view set 47 hours back.
		click(AlertDialog.BUTTON_POSITIVE);
		for (int launch = 1; launch <= 6; launch++) {
			RateView.createAdQuitView(OpMain.getOpMain(), activity);
		}
		AppTestSupport.storeTimeAgo("rate_view", "isNoRateTime", Duration.ofHours(47));
		RateView.createAdQuitView(OpMain.getOpMain(), activity);
		assertEquals(2, dialogs());
		// With the No time 49 hours back, past two days, the fifth call shows the prompt again.
		AppTestSupport.storeTimeAgo("rate_view", "isNoRateTime", Duration.ofHours(49));
		for (int launch = 1; launch <= 5; launch++) {
			RateView.createAdQuitView(OpMain.getOpMain(), activity);
			assertEquals(launch < 5 ? 2 : 3, dialogs());
		}
	}

	private static ShadowNotificationManager notifications() {
		Context context = AppTestSupport.context();
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** Delivers the alarm's broadcast; a copy, as a device delivers, since the receiver rewrites it. */
	private static Notification fire(ShadowAlarmManager alarms) {
		// The saved intent of the next scheduled alarm, as OpMain set it with the activity name
		// extra.
		Intent alarm = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
		AppTestSupport.context().sendBroadcast(new Intent(alarm));
		AppTestSupport.idle();
		// The reminder posted under NOTIFICATION_ID, or null if none has been posted.
		return notifications().getNotification(RegressionReceiver.NOTIFICATION_ID);
	}

	@Test
	public void anHourAfterLaunchTheReminderOpensTheGame() throws Exception {
		Activity activity = AppTestSupport.launch().get();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		// The repeating alarm fires hourly; delivered right after launch, it posts nothing because
		// the stored launch time is new.
		assertEquals(AlarmManager.INTERVAL_HOUR, alarms.peekNextScheduledAlarm().interval);
		assertNull(fire(alarms));

		// With the stored launch time moved 61 minutes back, the next delivery posts the reminder.
		AppTestSupport.storeTimeAgo("luanch", "lastLuanchTime", Duration.ofMinutes(61));
		Notification notification = fire(alarms);
		assertEquals("The treasure is waiting", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come back and open today's chest.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Tapping the reminder opens the activity named in the alarm's extra, here MagicTreasure.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MagicTreasure.class.getName(), tap.getComponent().getClassName());
	}

	@Test
	public void reminderStepsThroughItsIntervalsAndEntriesThenCyclesBack() throws Exception {
		Activity activity = AppTestSupport.launch().get();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		// The regression string holds entries split by $$, each entry a title and text split by
		// ||.
		String[] entries = activity.getString(R.string.regression).split("\\$\\$");
		Notification last = null;
		// The loop runs one step past the length of HOUR_DAY, so the last step wraps to the first
		// interval and checks the cycle back.
		for (int step = 0; step <= RegressionReceiver.HOUR_DAY.length; step++) {
			int hours = RegressionReceiver.HOUR_DAY[step % RegressionReceiver.HOUR_DAY.length];
			// A minute short of the step's interval posts nothing new, so the notification is
			// still the last one (null at first); a minute past it posts the next entry's title.
			AppTestSupport.storeTimeAgo("luanch", "lastLuanchTime", Duration.ofHours(hours).minusMinutes(1));
			assertSame(last, fire(alarms));
			AppTestSupport.storeTimeAgo("luanch", "lastLuanchTime", Duration.ofHours(hours).plusMinutes(1));
			last = fire(alarms);
			assertEquals(entries[step % entries.length].split("\\|\\|")[0], last.extras.getString(Notification.EXTRA_TITLE));
		}
	}

	@Test
	public void blankOrMalformedReminderEntriesAreSkipped() throws Exception {
		final String[] regression = { " " };
		final Context app = AppTestSupport.context();
		// Resources whose getString returns regression[0] for any id, so the receiver reads
		// whatever entries the test sets.
		final Resources resources = new Resources(app.getAssets(), app.getResources().getDisplayMetrics(),
				app.getResources().getConfiguration()) {
			@Override
			public String getString(int id) {
				return regression[0];
			}
		};
		// Wraps the application so that the receiver gets those resources.
		Context context = new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return resources;
			}
		};
		// onReceive is called directly, with the activity name extra OpMain would set and a last
		// launch two hours back.
		Intent alarm = new Intent().putExtra("avtivityName", MagicTreasure.class.getName());
		AppTestSupport.storeTimeAgo("luanch", "lastLuanchTime", Duration.ofHours(2));
		// A blank entry list posts nothing.
		new RegressionReceiver().onReceive(context, alarm);
		assertTrue(notifications().getAllNotifications().isEmpty());

		// Each delivery takes the next entry: the blank one and the one without || post nothing,
		// and the third delivery posts Title under id 1.
		regression[0] = " $$no separator$$Title||Text";
		new RegressionReceiver().onReceive(context, alarm);
		new RegressionReceiver().onReceive(context, alarm);
		assertTrue(notifications().getAllNotifications().isEmpty());
		new RegressionReceiver().onReceive(context, alarm);
		assertEquals("Title", notifications().getNotification(1).extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void tappingTheWidgetStartsTheGame() {
		Context context = AppTestSupport.context();
		org.robolectric.shadows.ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
		// A widget built from layout_widget; clicking its icon starts MagicTreasure.
		int widget = widgets.createWidget(Widget.class, R.layout.layout_widget);
		widgets.getViewFor(widget).findViewById(R.id.app_icon).performClick();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MagicTreasure.class.getName(), started.getComponent().getClassName());
	}

	private static boolean receiverRegistered() {
		// True while any registered receiver is an OpReceiver.
		for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (wrapper.broadcastReceiver instanceof OpReceiver) {
				return true;
			}
		}
		return false;
	}

	private static void checkLifecycle(ActivityController<? extends Activity> controller) {
		// The order of calls in Chartboost's log after launch: onCreate with the stored ids, a
		// cached interstitial, onStart, then startSession.
		assertEquals(List.of("onCreate cbid cbsig", "cacheInterstitial Default", "onStart", "startSession"),
				log("Chartboost"));
		AdView banner = views(controller.get().getWindow().getDecorView(), AdView.class).get(0);
		// Pause hides the banner and resume shows it, through OpMain's onPause and onResume.
		controller.pause();
		assertEquals(View.GONE, banner.getVisibility());
		controller.resume();
		assertEquals(View.VISIBLE, banner.getVisibility());
		controller.pause().stop();
		assertTrue(log("Chartboost").contains("onStop"));
		// finish flushes analytics exactly once more.
		int flushes = Collections.frequency(log("MobclickAgent"), "flush");
		controller.get().finish();
		assertEquals(flushes + 1, Collections.frequency(log("MobclickAgent"), "flush"));
		assertTrue(receiverRegistered());
		// Destroy reaches Chartboost, both AdViews built with ban1 (the banner and the rectangle)
		// and billing's dispose, and unregisters OpReceiver.
		controller.destroy();
		assertTrue(log("Chartboost").contains("onDestroy"));
		assertEquals(2, Collections.frequency(log("AdView"), "destroy " + "ban1"));
		assertTrue(log("IabHelper").contains("dispose"));
		assertFalse(receiverRegistered());
	}

	@Test
	public void lifecycleOfBothActivitiesReachesOpMain() throws Exception {
		String params = "{\"myid\":\"{cb=cbid*cbsig}{admob=ban1*int1}\",\"banner\":\"{admob=1}\"}";
		AppTestSupport.storedParams(params);
		// The same checks run for the launcher activity and for MainActivity; between the two runs
		// the statics and the log are reset and the parameters stored again, so each run's log
		// starts empty.
		checkLifecycle(AppTestSupport.launch());
		AppTestSupport.reset();
		org.robolectric.shadows.ShadowLog.reset();
		AppTestSupport.storedParams(params);
		checkLifecycle(Robolectric.buildActivity(MainActivity.class).setup());
	}
}
