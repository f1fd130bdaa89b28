/*
 * Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt here): it shows the
 * game's surface and stands in for the Google Play Games calls that the game's activity makes,
 * logging each under the tag "GameServices".
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
	private static final String TAG = "GameServices";

	private boolean signedIn = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout frame = new FrameLayout(this);
		frame.addView(onCreateView());
		setContentView(frame);
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}

	/** No GL thread runs here: the task runs at once. */
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}

	public void beginUserInitiatedSignIn() {
		// Sign-in succeeds at once here; real Play Games sign-in is asynchronous and may fail.
		signedIn = true;
		Log.i(TAG, "signIn");
	}

	public void signOut() {
		signedIn = false;
		Log.i(TAG, "signOut");
	}

	public void callRank() {
		Log.i(TAG, "rank signedIn=" + signedIn);
	}

	public void callAchievements() {
		Log.i(TAG, "achievements signedIn=" + signedIn);
	}

	public void callSubmitRankInfo(String leaderboard, int score) {
		Log.i(TAG, "submit " + leaderboard + " " + score + " signedIn=" + signedIn);
	}

	public void callAchievementsUnlock(String achievement) {
		Log.i(TAG, "unlock " + achievement + " signedIn=" + signedIn);
	}
}
