/*
 * Connects the Cocos2d-x game activity to online parameters, ad networks, billing, game services,
 * the rate prompt and a return reminder, and passes the activity's lifecycle on to them. The
 * constructor builds the banner and rectangle ads, billing, the connectivity receiver and the
 * hourly alarm, and keeps itself in sOpMain for the static methods. initInterstitialCall then
 * builds the interstitial and video adapters; Unity, Vungle and Tapjoy are built only when
 * ConfigUtil reports them available. resetAllState hands refreshed ids to the adapters, and
 * onBackPressed turns back presses into the exit view. onStart, onStop and onDestroy reach
 * chartBoostAdapter directly, so initInterstitialCall must run before them.
 */
package com.bellebex.op;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.bellebex.op.ad.adapter.AdMobBannerAdapter;
import com.bellebex.op.ad.adapter.AdMobInterstitialAdapter;
import com.bellebex.op.ad.adapter.AdMobMRectAdapter;
import com.bellebex.op.ad.adapter.AdViewCreator;
import com.bellebex.op.ad.adapter.ChartBoostAdapter;
import com.bellebex.op.ad.adapter.TapJoyAdapter;
import com.bellebex.op.ad.adapter.UnityVideoAdapter;
import com.bellebex.op.ad.adapter.VungleVideoAdapter;
import com.bellebex.op.regression.RegressionReceiver;
import com.bellebex.op.ui.RateView;
import com.bellebex.op.util.ConfigUtil;
import com.bellebex.op.util.GooglePlayBillingUtil;
import com.bellebex.op.util.GooglePlaySocial;
import com.bellebex.op.util.UMengUtil;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Joins the op layer to the game's activity: online parameters, ads, billing, game services, the
 * rate prompt, the exit view and the return reminder.
 */
public class OpMain {
	/**
	 * The most recently constructed instance; callViewInMarket and coinsRewardByTapjoy read it and
	 * throw NullPointerException if no OpMain has been built yet.
	 */
	private static OpMain sOpMain;

	/** Set when the game itself asks to quit; otherwise Quit on the exit view ends the process. */
	public static boolean jniCall = false;

	/** While set, Chartboost's delegate refuses to display an interstitial. */
	public static boolean sCancelInterstitial = false;

	private final Cocos2dxActivity mainActivity;
	private final AdMobBannerAdapter adMobBannerAdapter;
	private final AdMobMRectAdapter adMobMRectAdapter;
	/**
	 * This field and the four below stay null until initInterstitialCall runs; the Unity, Vungle
	 * and Tapjoy adapters stay null for good when ConfigUtil reports their network unavailable.
	 */
	private AdMobInterstitialAdapter adMobInterstitialAdapter;
	private ChartBoostAdapter chartBoostAdapter;
	private UnityVideoAdapter unityVideoAdapter;
	private VungleVideoAdapter vungleVideoAdapter;
	private TapJoyAdapter tapJoyAdapter;
	/**
	 * Registered in the constructor and unregistered in onDestroy, so those two calls must stay
	 * paired; unregistering a receiver that is not registered throws IllegalArgumentException.
	 */
	private final OpReceiver receiver = new OpReceiver();
	/**
	 * Built on the first back press and reused after that; null until then.
	 */
	private View exitView;

	public OpMain(Cocos2dxActivity activity, boolean autoShowBanner, boolean needTest, boolean googlePlay,
			String base64Key, String skus) {
		// Published before the rest of setup runs.
		sOpMain = this;
		mainActivity = activity;
		// The flag is set before init so that init sees it.
		GooglePlaySocial.launch = googlePlay;
		GooglePlaySocial.getInstance().init();
		// The parameters stored by the last refresh are parsed before any ad part is made.
		UMengUtil.initOnlineConfig(activity, true);
		adMobBannerAdapter = new AdMobBannerAdapter(activity, autoShowBanner, needTest);
		adMobMRectAdapter = new AdMobMRectAdapter(activity);
		GooglePlayBillingUtil.getInstance().init(base64Key, skus);
		activity.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		// Runs on every construction, so each app start counts as one step of the rate prompt's
		// launch counting.
		RateView.createAdQuitView(this, activity);
		startRegressionAlarm(activity);
	}

	/** Records this launch and checks every hour whether the return reminder is due. */
	private static void startRegressionAlarm(Activity activity) {
		long now = System.currentTimeMillis();
		// commit writes synchronously, so the launch time is stored before any alarm can read it;
		// the reminder measures the time since this value to decide whether to post.
		activity.getSharedPreferences("luanch", Context.MODE_PRIVATE).edit().putLong("lastLuanchTime", now).commit();
		Intent intent = new Intent(activity, RegressionReceiver.class);
		intent.putExtra("avtivityName", activity.getClass().getName());
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across launches and
		// replaces its extras, so setRepeating below replaces the earlier alarm instead of adding
		// a second one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// RTC does not wake the device; the first check comes one hour after this launch, then one
		// every hour.
		alarmManager.setRepeating(AlarmManager.RTC, now + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR,
				pendingIntent);
	}

	public static OpMain getOpMain() {
		return sOpMain;
	}

	public Cocos2dxActivity getMainActivity() {
		return mainActivity;
	}

	public void initInterstitialCall() {
		adMobInterstitialAdapter = new AdMobInterstitialAdapter(mainActivity);
		// Uses the Chartboost ids parsed from the online parameters during construction.
		chartBoostAdapter = new ChartBoostAdapter(mainActivity, UMengUtil.sChartboostAppID,
				UMengUtil.sChartboostAppSignature);
		if (ConfigUtil.isUnityAdsAvailable()) {
			unityVideoAdapter = new UnityVideoAdapter(mainActivity);
		}
		if (ConfigUtil.isVungleAvailable()) {
			vungleVideoAdapter = new VungleVideoAdapter(mainActivity);
		}
		if (ConfigUtil.isTapjoyAvailable()) {
			tapJoyAdapter = new TapJoyAdapter(mainActivity);
		}
	}

	public void setBannerPos(int verticalPos, int horizontalPos) {
		adMobBannerAdapter.setBannerPos(verticalPos, horizontalPos);
	}

	/** Called once fresh online parameters have been parsed. */
	public void resetAllState(Activity activity, boolean resetBanner, boolean resetPopup) {
		if (resetBanner) {
			adMobBannerAdapter.reset();
			adMobMRectAdapter.reset();
		}
		if (resetPopup) {
			// The popup adapters may not exist yet if initInterstitialCall has not run, hence the
			// null checks; Chartboost is initialised again with the current ids rather than reset.
			if (adMobInterstitialAdapter != null) {
				adMobInterstitialAdapter.reset();
			}
			if (chartBoostAdapter != null) {
				chartBoostAdapter.init(UMengUtil.sChartboostAppID, UMengUtil.sChartboostAppSignature);
			}
			if (unityVideoAdapter != null) {
				unityVideoAdapter.reset();
			}
			if (vungleVideoAdapter != null) {
				vungleVideoAdapter.reset();
			}
		}
	}

	public void onStart() {
		// TapJoyAdapter's lifecycle calls are static and need no instance.
		chartBoostAdapter.onStart();
		TapJoyAdapter.onStart();
	}

	public void onStop() {
		chartBoostAdapter.onStop();
		TapJoyAdapter.onStop();
	}

	public void onResume() {
		adMobBannerAdapter.showBanner();
	}

	public void onPause() {
		adMobBannerAdapter.hideBanner();
	}

	public void onDestroy() {
		adMobBannerAdapter.onDestroy();
		adMobMRectAdapter.onDestroy();
		chartBoostAdapter.onDestroy();
		GooglePlayBillingUtil.getInstance().onDestroy();
		mainActivity.unregisterReceiver(receiver);
	}

	public void finish() {
		MobclickAgent.flush(mainActivity);
	}

	/** Returns true when the back press was taken: by Chartboost, or by showing the exit view. */
	public boolean onBackPressed() {
		// Chartboost gets first claim, so an open Chartboost view closes before the exit view
		// appears.
		if (ChartBoostAdapter.onBackPressed()) {
			return true;
		}
		// The orientation at the first press picks the layout for good; later presses only show
		// the same view again, so rotating afterwards does not rebuild it.
		if (exitView == null) {
			boolean landscape = mainActivity.getResources().getConfiguration().orientation
					== Configuration.ORIENTATION_LANDSCAPE;
			exitView = landscape
					? AdViewCreator.createHorizontalExitView(this, adMobMRectAdapter, mainActivity)
					: AdViewCreator.createVerticalExitView(this, adMobMRectAdapter, mainActivity);
			mainActivity.addContentView(exitView, new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
		} else {
			exitView.setVisibility(View.VISIBLE);
		}
		// Always true: the activity's own back handling never runs, and quitting goes through the
		// exit view's Quit button.
		return true;
	}

	public void googleConnet() {
		GooglePlaySocial.getInstance().clientConnet();
	}

	public void showMoreApps() {
		ChartBoostAdapter.showMoreApps();
	}

	/** Opens this app's page in the store. */
	public static void callViewInMarket() {
		// The store address is OpConstants.marketUrlPrefix followed by the package name.
		Activity activity = sOpMain.mainActivity;
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(OpConstants.marketUrlPrefix + activity.getPackageName())));
	}

	/** Points spent on the offer wall become coins in the game, on its GL thread. */
	public static void coinsRewardByTapjoy(final int points) {
		// The native reward is posted to the GL thread, so coinsReward runs there whatever thread
		// calls this method.
		sOpMain.mainActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				coinsReward(points);
			}
		});
	}

	// Calls into the game's native library.
	public static native void coinsReward(int coins);

	public static native void coinsRewardFail();

	public static native void paySucc(String sku);
}
